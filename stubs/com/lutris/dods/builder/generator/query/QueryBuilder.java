/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.dods.builder.generator.query;

import com.lutris.appserver.server.sql.CoreDO;
import com.lutris.appserver.server.sql.CoreDataStruct;
import com.lutris.appserver.server.sql.DBConnection;
import com.lutris.appserver.server.sql.DatabaseManagerException;
import com.lutris.appserver.server.sql.ObjectId;
import com.lutris.appserver.server.sql.standard.StandardLogicalDatabase;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import org.enhydra.dods.DODS;

/**
 * Builds and runs one SELECT over one table. Conditions are ANDed unless addWhereOr() comes
 * between them; every value is bound as a PreparedStatement parameter.
 *
 * <p>Operator codes (value = the value given to addWhere):
 * <ul>
 * <li>{@code =, !=, <, <=, >, >=}: plain comparison; a null value with = is IS NULL, with != IS
 * NOT NULL.</li>
 * <li>{@code %x%, x%, %x}: contains, starts with, ends with the value (its %, _ and \ taken
 * literally).</li>
 * <li>{@code x}: the value is a database LIKE pattern (%, _, escape \).</li>
 * <li>{@code u}: the value is a user search pattern, converted with convertUserSearchValue.</li>
 * <li>{@code %xxxx}: equal ignoring case.</li>
 * <li>The lower-case codes ignore case (UPPER() on both sides); {@code %X%, X%, %X, X, U} are
 * their case-sensitive forms.</li>
 * </ul>
 */
public class QueryBuilder {
    private static final int DEFAULT_FETCH_SIZE = 0;
    private static final int DEFAULT_QUERY_TIMEOUT = 0;
    private static final String DEFAULT_VENDOR = "Standard";
    private static final String DEFAULT_WILDCARD = "*";
    private static final String DEFAULT_SINGLE_WILDCARD = "?";
    private static final String DEFAULT_ESCAPE = "\\";
    /** The database side of patterns: LIKE wildcards and the escape named in every LIKE. */
    private static final char DB_WILDCARD = '%';
    private static final char DB_SINGLE_WILDCARD = '_';
    private static final char DB_ESCAPE = '\\';
    private static final String LIKE_ESCAPE = " ESCAPE '\\'";
    private static final Pattern TABLE_PREFIX = Pattern.compile("@T@_(.*?)_@@\\.");
    private static final Pattern NO_PREFIX = Pattern.compile("@F@_(.*?)_@@\\.");
    private static final Pattern COUNT_SELECT =
        Pattern.compile("^\\s*count\\s*\\(", Pattern.CASE_INSENSITIVE);

    /** One piece of the WHERE clause: a condition, "OR", "(" or ")". */
    private static final class Part {
        final String sql;
        final String inline;
        final List<Object> params;

        Part(String sql, String inline, List<Object> params) {
            this.sql = sql;
            this.inline = inline;
            this.params = params;
        }
    }

    private static final Part OR = new Part(null, null, null);
    private static final Part OPEN = new Part(null, null, null);
    private static final Part CLOSE = new Part(null, null, null);

    private String table;
    private final String initialSelect;
    private String selectClause;
    private final List<RDBColumn> selectedColumns = new ArrayList<>();
    private final List<Part> where = new ArrayList<>();
    private final List<String> orderBy = new ArrayList<>();
    private int maxRows = 0;
    private int fetchSize = -1;
    private int queryTimeout = -1;
    private int maxExecuteTime = 0;
    private int resultSetType = ResultSet.TYPE_FORWARD_ONLY;
    private int resultSetConcurrency = ResultSet.CONCUR_READ_ONLY;
    private String vendor = DEFAULT_VENDOR;

    private String userWildcard = DEFAULT_WILDCARD;
    private String userSingleWildcard = DEFAULT_SINGLE_WILDCARD;
    private String userWildcardEscape = DEFAULT_ESCAPE;
    private String userSingleWildcardEscape = DEFAULT_ESCAPE;
    private boolean userAppendWildcard = true;
    private boolean userTrim = true;

    private PreparedStatement statement;
    private ResultSet resultSet;
    /** Opened by the standalone form (getNextRow) and closed by it. */
    private Connection ownConnection;

    /**
     * A query over that table with that select list: "T.*", or an explicit list whose column
     * prefixes "@T@_T_@@." and "@F@_T_@@." become "T." and nothing. Null selects T.*.
     */
    public QueryBuilder(String table, String selectColumns) {
        this.table = table;
        this.initialSelect = selectColumns;
        this.selectClause = selectColumns;
    }

    /** The standalone form: select columns, add raw conditions, read with getNextRow(). */
    public QueryBuilder() {
        this(null, null);
    }

    /** Adds a column to the select list; the first column's table is the one queried. */
    public void select(RDBColumn column) {
        if (table == null) {
            table = column.getTable().getName();
        }
        selectedColumns.add(column);
    }

    public void setSelectClause(String selectClause) {
        this.selectClause = selectClause;
    }

    public String getSelectClause() {
        return selectClause;
    }

    /** Empties the select list (both the clause and the selected columns). */
    public void resetSelectedFields() {
        selectClause = null;
        selectedColumns.clear();
    }

    /** Always false: the select list may be narrowed to the object id and version. */
    public boolean getPreventPrimaryKeySelect() {
        return false;
    }

    /** Always false: the builder queries one table. */
    public boolean isMultiTableJoin() {
        return false;
    }

    /** Always false: the builder makes no UNION. */
    public boolean isUnionTableJoin() {
        return false;
    }

    /** Appends that SQL text as it is, as one condition. */
    public void addWhere(String rawCondition) {
        where.add(new Part("(" + rawCondition + ")", "(" + rawCondition + ")", List.of()));
    }

    public void addWhere(RDBColumn column, BigDecimal value, String op) {
        addCondition(column, value, op);
    }

    /** The value may be null; for a foreign key it is the object id written as a string. */
    public void addWhere(RDBColumn column, String value, String op) {
        addCondition(column, value, op);
    }

    /** Compares the column with the data object's object id (null for a null data object). */
    public void addWhere(RDBColumn column, CoreDO value, String op) {
        ObjectId oid = value == null ? null : value.get_OId();
        addCondition(column, oid == null ? null : oid.toBigDecimal(), op);
    }

    /**
     * column LIKE pattern, the pattern in database form (see convertUserSearchValue); with the
     * append-wildcard setting on, a % is added at its end.
     */
    public void addMatchClause(RDBColumn column, String pattern) {
        if (pattern != null && userAppendWildcard) {
            pattern = pattern + DB_WILDCARD;
        }
        String col = column.getFullColumnName();
        where.add(new Part(col + " LIKE ?" + LIKE_ESCAPE,
            col + " LIKE " + literal(pattern) + LIKE_ESCAPE, listOf(pattern)));
    }

    public void addWhereOr() {
        where.add(OR);
    }

    public void addWhereOpenParen() {
        where.add(OPEN);
    }

    public void addWhereCloseParen() {
        where.add(CLOSE);
    }

    /** ORDER BY column direction ("ASC" or "DESC"). */
    public void addOrderByColumn(String column, String direction) {
        orderBy.add(column + " " + direction);
    }

    /** At most that many rows; zero or negative means no limit. */
    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }

    /** The JDBC fetch size; negative means getDefaultFetchSize(). */
    public void setCurrentFetchSize(int fetchSize) {
        this.fetchSize = fetchSize;
    }

    /** The JDBC query timeout in seconds; negative means getDefaultQueryTimeout(). */
    public void setCurrentQueryTimeout(int queryTimeout) {
        this.queryTimeout = queryTimeout;
    }

    /** Executions slower than that many milliseconds are logged; 0 turns it off. */
    public void setMaxExecuteTime(int maxExecuteTime) {
        this.maxExecuteTime = maxExecuteTime;
    }

    /** JDBC ResultSet type and concurrency of the next statements. */
    public void setCursorType(int resultSetType, int resultSetConcurrency) {
        this.resultSetType = resultSetType;
        this.resultSetConcurrency = resultSetConcurrency;
    }

    /** 0: the driver chooses. */
    public static int getDefaultFetchSize() {
        return DEFAULT_FETCH_SIZE;
    }

    /** 0: no timeout. */
    public static int getDefaultQueryTimeout() {
        return DEFAULT_QUERY_TIMEOUT;
    }

    /** The vendor type of the logical database; the SQL built is the same for every vendor. */
    public void setDatabaseVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setDatabaseVendor() {
        this.vendor = DEFAULT_VENDOR;
    }

    /** Drops the conditions, the ordering and the row limit, and restores the select list. */
    public void reset() {
        where.clear();
        orderBy.clear();
        maxRows = 0;
        selectClause = initialSelect;
    }

    // ---- user search strings ----

    /** The user's many-character wildcard (default "*"). */
    public void setUserStringWildcard(String s) {
        userWildcard = s;
    }

    /** The user's one-character wildcard (default "?"). */
    public void setUserStringSingleWildcard(String s) {
        userSingleWildcard = s;
    }

    /** Written before the user's one-character wildcard, it stands for that text (default "\"). */
    public void setUserStringSingleWildcardEscape(String s) {
        userSingleWildcardEscape = s;
    }

    /** Written before the user's wildcard, it stands for that text (default "\"). */
    public void setUserStringWildcardEscape(String s) {
        userWildcardEscape = s;
    }

    /** Whether a wildcard is added at the end of user values and match patterns (default true). */
    public void setUserStringAppendWildcard(boolean b) {
        userAppendWildcard = b;
    }

    /** Whether user values are trimmed (default true). */
    public void setUserStringTrim(boolean b) {
        userTrim = b;
    }

    public String getUserStringWildcard() {
        return userWildcard;
    }

    public String getUserStringSingleWildcard() {
        return userSingleWildcard;
    }

    public String getUserStringSingleWildcardEscape() {
        return userSingleWildcardEscape;
    }

    public String getUserStringWildcardEscape() {
        return userWildcardEscape;
    }

    public boolean getUserStringAppendWildcard() {
        return userAppendWildcard;
    }

    public boolean getUserStringTrim() {
        return userTrim;
    }

    /**
     * The user's search value as a database LIKE pattern: the user wildcards become % and _, an
     * escaped user wildcard and the characters %, _ and \ are kept literally (escaped with \).
     * Trims and appends % as set. Null stays null.
     */
    public String convertUserSearchValue(String userValue) {
        return convertUserValue(userValue, userWildcard, userSingleWildcard, userWildcardEscape,
            userSingleWildcardEscape, userAppendWildcard, userTrim);
    }

    /** Whether the database pattern holds a LIKE wildcard (%, _) or the escape \. */
    public boolean containsWildcards(String dbValue) {
        return dbValue != null && (dbValue.indexOf(DB_WILDCARD) >= 0
            || dbValue.indexOf(DB_SINGLE_WILDCARD) >= 0 || dbValue.indexOf(DB_ESCAPE) >= 0);
    }

    // ---- running ----

    /** The same SQL with the values written in: the query-cache key and log text. */
    public String getSQLwithParms() {
        return buildSql(true);
    }

    /**
     * Prepares and runs the query on that connection, with the fetch size, timeout, cursor type
     * and row limit set. The statement stays open until close() or the next execution.
     */
    public ResultSet executeQuery(DBConnection conn) throws SQLException {
        closeStatement();
        String sql = buildSql(false);
        if (resultSetType == ResultSet.TYPE_FORWARD_ONLY
            && resultSetConcurrency == ResultSet.CONCUR_READ_ONLY) {
            statement = conn.prepareStatement(sql);
        } else {
            statement = conn.getConnection().prepareStatement(sql, resultSetType, resultSetConcurrency);
        }
        return execute();
    }

    /** The statement of the last execution. */
    public PreparedStatement getStatement() {
        return statement;
    }

    /**
     * The standalone form: runs the query on its own connection to the default database at the
     * first call, then returns one row per call, and null (closing everything) after the last.
     */
    public RDBRow getNextRow() throws SQLException, DatabaseManagerException {
        if (resultSet == null) {
            StandardLogicalDatabase db = (StandardLogicalDatabase) DODS.getDatabaseManager()
                .findLogicalDatabase(DODS.getDatabaseManager().getDefaultDB());
            ownConnection = db.getConnection();
            try {
                statement = ownConnection.prepareStatement(buildSql(false));
                execute();
            } catch (SQLException e) {
                close();
                throw e;
            }
        }
        if (!resultSet.next()) {
            close();
            return null;
        }
        List<RDBColumnValue> values = new ArrayList<>();
        for (int i = 0; i < selectedColumns.size(); i++) {
            values.add(new RDBColumnValue(selectedColumns.get(i), resultSet.getObject(i + 1)));
        }
        return new RDBRow(values);
    }

    /** Closes the result set and statement, and the connection of the standalone form. */
    public void close() throws SQLException {
        try {
            closeStatement();
        } finally {
            if (ownConnection != null) {
                Connection c = ownConnection;
                ownConnection = null;
                c.close();
            }
        }
    }

    private void closeStatement() throws SQLException {
        PreparedStatement s = statement;
        ResultSet rs = resultSet;
        statement = null;
        resultSet = null;
        try {
            if (rs != null) {
                rs.close();
            }
        } finally {
            if (s != null) {
                s.close();
            }
        }
    }

    private ResultSet execute() throws SQLException {
        int i = 1;
        for (Part p : where) {
            if (p.params != null) {
                for (Object v : p.params) {
                    if (v == null) {
                        statement.setNull(i++, Types.VARCHAR);
                    } else {
                        statement.setObject(i++, v);
                    }
                }
            }
        }
        statement.setFetchSize(fetchSize < 0 ? DEFAULT_FETCH_SIZE : fetchSize);
        statement.setQueryTimeout(queryTimeout < 0 ? DEFAULT_QUERY_TIMEOUT : queryTimeout);
        if (maxRows > 0) {
            statement.setMaxRows(maxRows);
        }
        long start = System.currentTimeMillis();
        resultSet = statement.executeQuery();
        long took = System.currentTimeMillis() - start;
        if (maxExecuteTime > 0 && took > maxExecuteTime) {
            DODS.getLogChannel().write(4, "sql = " + getSQLwithParms() + " execute time = " + took
                + " max execute time = " + maxExecuteTime);
        }
        return resultSet;
    }

    private String buildSql(boolean inline) {
        StringBuilder sql = new StringBuilder("SELECT ");
        String select = selectList();
        sql.append(select).append(" FROM ").append(table);
        if (!where.isEmpty()) {
            sql.append(" WHERE ");
            boolean needJoin = false;
            boolean or = false;
            for (Part p : where) {
                if (p == OR) {
                    or = true;
                    continue;
                }
                if (p != CLOSE && needJoin) {
                    sql.append(or ? " OR " : " AND ");
                }
                or = false;
                if (p == OPEN) {
                    sql.append("(");
                    needJoin = false;
                } else if (p == CLOSE) {
                    sql.append(")");
                    needJoin = true;
                } else {
                    sql.append(inline ? p.inline : p.sql);
                    needJoin = true;
                }
            }
        }
        // An ORDER BY would make a count(*) select invalid, and cannot change its result.
        if (!orderBy.isEmpty() && !COUNT_SELECT.matcher(select).find()) {
            sql.append(" ORDER BY ").append(String.join(", ", orderBy));
        }
        return sql.toString();
    }

    private String selectList() {
        String select = selectClause;
        if (select == null || select.trim().isEmpty()) {
            if (!selectedColumns.isEmpty()) {
                List<String> names = new ArrayList<>();
                for (RDBColumn c : selectedColumns) {
                    names.add(c.getFullColumnName());
                }
                return String.join(", ", names);
            }
            return table + ".*";
        }
        select = TABLE_PREFIX.matcher(select).replaceAll("$1.");
        return NO_PREFIX.matcher(select).replaceAll("");
    }

    private void addCondition(RDBColumn column, Object value, String op) {
        String col = column.getFullColumnName();
        String sql;
        String inline;
        if (value == null && op.equals("=")) {
            sql = inline = col + " IS NULL";
            where.add(new Part(sql, inline, List.of()));
            return;
        }
        if (value == null && op.equals("!=")) {
            sql = inline = col + " IS NOT NULL";
            where.add(new Part(sql, inline, List.of()));
            return;
        }
        switch (op) {
            case "=":
            case "<":
            case "<=":
            case ">":
            case ">=":
            case "!=": {
                String sqlOp = op.equals("!=") ? "<>" : op;
                where.add(new Part(col + " " + sqlOp + " ?", col + " " + sqlOp + " " + literal(value),
                    listOf(value)));
                return;
            }
            case "%xxxx": {
                String text = text(value);
                where.add(new Part("UPPER(" + col + ") = UPPER(?)",
                    "UPPER(" + col + ") = UPPER(" + literal(text) + ")", listOf(text)));
                return;
            }
            default:
                break;
        }
        String text = text(value);
        String pattern = likePattern(text == null ? "" : text, op, this);
        if (pattern == null) {
            throw new IllegalArgumentException("Unknown comparison operator: " + op);
        }
        if (text == null) {
            pattern = null;
        }
        if (ignoresCase(op)) {
            where.add(new Part("UPPER(" + col + ") LIKE UPPER(?)" + LIKE_ESCAPE,
                "UPPER(" + col + ") LIKE UPPER(" + literal(pattern) + ")" + LIKE_ESCAPE,
                listOf(pattern)));
        } else {
            where.add(new Part(col + " LIKE ?" + LIKE_ESCAPE,
                col + " LIKE " + literal(pattern) + LIKE_ESCAPE, listOf(pattern)));
        }
    }

    private static List<Object> listOf(Object value) {
        List<Object> l = new ArrayList<>(1);
        l.add(value);
        return l;
    }

    private static String literal(Object value) {
        if (value == null) {
            return "NULL";
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        return "'" + value.toString().replace("'", "''") + "'";
    }

    private static String text(Object value) {
        if (value == null) {
            return null;
        }
        return value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : value.toString();
    }

    /** True for the codes that ignore case. */
    private static boolean ignoresCase(String op) {
        switch (op) {
            case "%x%":
            case "x%":
            case "%x":
            case "x":
            case "u":
            case "%xxxx":
                return true;
            default:
                return false;
        }
    }

    /**
     * The database LIKE pattern of a wildcard operator code, or null for any other code. The
     * code u converts the value with the builder's user settings, or without a builder with the
     * default wildcards and no trimming or appending.
     */
    private static String likePattern(String text, String op, QueryBuilder settings) {
        switch (op) {
            case "%x%":
            case "%X%":
                return DB_WILDCARD + escapeLike(text) + DB_WILDCARD;
            case "x%":
            case "X%":
                return escapeLike(text) + DB_WILDCARD;
            case "%x":
            case "%X":
                return DB_WILDCARD + escapeLike(text);
            case "x":
            case "X":
                return text;
            case "u":
            case "U":
                return settings != null ? settings.convertUserSearchValue(text)
                    : convertUserValue(text, DEFAULT_WILDCARD, DEFAULT_SINGLE_WILDCARD,
                        DEFAULT_ESCAPE, DEFAULT_ESCAPE, false, false);
            default:
                return null;
        }
    }

    /** The text with the LIKE wildcards and the escape escaped. */
    private static String escapeLike(String text) {
        StringBuilder sb = new StringBuilder();
        appendLiteral(sb, text);
        return sb.toString();
    }

    private static void appendLiteral(StringBuilder sb, String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == DB_WILDCARD || c == DB_SINGLE_WILDCARD || c == DB_ESCAPE) {
                sb.append(DB_ESCAPE);
            }
            sb.append(c);
        }
    }

    private static String convertUserValue(String value, String wildcard, String single,
        String wildcardEscape, String singleEscape, boolean append, boolean trim) {
        if (value == null) {
            return null;
        }
        if (trim) {
            value = value.trim();
        }
        String wc = wildcard == null ? "" : wildcard;
        String swc = single == null ? "" : single;
        String escWc = wildcardEscape == null || wc.isEmpty() ? null : wildcardEscape + wc;
        String escSwc = singleEscape == null || swc.isEmpty() ? null : singleEscape + swc;
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < value.length()) {
            if (escWc != null && value.startsWith(escWc, i)) {
                appendLiteral(sb, wc);
                i += escWc.length();
            } else if (escSwc != null && value.startsWith(escSwc, i)) {
                appendLiteral(sb, swc);
                i += escSwc.length();
            } else if (!wc.isEmpty() && value.startsWith(wc, i)) {
                sb.append(DB_WILDCARD);
                i += wc.length();
            } else if (!swc.isEmpty() && value.startsWith(swc, i)) {
                sb.append(DB_SINGLE_WILDCARD);
                i += swc.length();
            } else {
                appendLiteral(sb, String.valueOf(value.charAt(i)));
                i++;
            }
        }
        if (append) {
            sb.append(DB_WILDCARD);
        }
        return sb.toString();
    }

    // ---- in memory ----

    /**
     * Evaluates "a op b" in memory with the operator codes of addWhere, as the database would:
     * a is the column value, b the value compared with. Data objects and data structs compare by
     * their object id, object ids and numbers as numbers, a number and a numeric string as
     * numbers, anything else as text. Null on either side matches only "=" with both null and
     * "!=" with b null and a not null.
     */
    public static boolean compare(Object a, Object b, String op) {
        Object x = normalize(a);
        Object y = normalize(b);
        if (op.equals("=")) {
            return y == null ? x == null : x != null && order(x, y) == 0;
        }
        if (op.equals("!=")) {
            return y == null ? x != null : x != null && order(x, y) != 0;
        }
        switch (op) {
            case "<":
                return x != null && y != null && order(x, y) < 0;
            case "<=":
                return x != null && y != null && order(x, y) <= 0;
            case ">":
                return x != null && y != null && order(x, y) > 0;
            case ">=":
                return x != null && y != null && order(x, y) >= 0;
            case "%xxxx":
                return x != null && y != null && upper(text(x)).equals(upper(text(y)));
            default:
                break;
        }
        String pattern = likePattern(y == null ? "" : text(y), op, null);
        if (pattern == null) {
            throw new IllegalArgumentException("Unknown comparison operator: " + op);
        }
        if (x == null || y == null) {
            return false;
        }
        String subject = text(x);
        if (ignoresCase(op)) {
            subject = upper(subject);
            pattern = upper(pattern);
        }
        return likeRegex(pattern).matcher(subject).matches();
    }

    private static Object normalize(Object o) {
        ObjectId oid;
        if (o instanceof CoreDO) {
            oid = ((CoreDO) o).get_OId();
        } else if (o instanceof CoreDataStruct) {
            oid = ((CoreDataStruct) o).get_OId();
        } else if (o instanceof ObjectId) {
            oid = (ObjectId) o;
        } else if (o instanceof Number && !(o instanceof BigDecimal)) {
            return new BigDecimal(o.toString());
        } else {
            return o;
        }
        return oid == null ? null : oid.toBigDecimal();
    }

    private static int order(Object x, Object y) {
        if (x instanceof BigDecimal || y instanceof BigDecimal) {
            BigDecimal bx = number(x);
            BigDecimal by = number(y);
            if (bx != null && by != null) {
                return bx.compareTo(by);
            }
        }
        return text(x).compareTo(text(y));
    }

    private static BigDecimal number(Object o) {
        if (o instanceof BigDecimal) {
            return (BigDecimal) o;
        }
        try {
            return new BigDecimal(o.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String upper(String s) {
        return s.toUpperCase(Locale.ROOT);
    }

    /** The LIKE pattern (%, _, escape \) as a regular expression. */
    private static Pattern likeRegex(String pattern) {
        StringBuilder re = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == DB_ESCAPE && i + 1 < pattern.length()) {
                re.append(Pattern.quote(String.valueOf(pattern.charAt(++i))));
            } else if (c == DB_WILDCARD) {
                re.append(".*");
            } else if (c == DB_SINGLE_WILDCARD) {
                re.append('.');
            } else {
                re.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return Pattern.compile(re.toString(), Pattern.DOTALL);
    }
}
