/*
 * Builds and runs filtered SELECT queries on the SHKToolAgentAppUser table and returns
 * ToolAgentAppUserDO objects, trying several cache layers before it goes to the database. Callers
 * add conditions through the setQuery and oid_setQuery methods and ordering through the addOrderBy
 * methods, then read results with getNextDO, getDOArray, getCount or writeXML. The first getNextDO
 * or getDOArray call runs the query, and later calls reuse the DOs array until reset sets
 * needToRun again. Each condition goes into the QueryBuilder for SQL and into a QueryCacheItem for
 * the query cache; under full caching it also prunes the cacheHits snapshot in memory. The hitDb
 * flag is set whenever a condition cannot be checked in memory.
 */
package org.enhydra.shark.appmappersistence.data;

import com.lutris.appserver.server.sql.CachedDBTransaction;
import com.lutris.appserver.server.sql.CoreDO;
import com.lutris.appserver.server.sql.CoreDataStruct;
import com.lutris.appserver.server.sql.DBConnection;
import com.lutris.appserver.server.sql.DBQuery;
import com.lutris.appserver.server.sql.DBTransaction;
import com.lutris.appserver.server.sql.DatabaseManagerException;
import com.lutris.appserver.server.sql.ExtendedQuery;
import com.lutris.appserver.server.sql.ObjectId;
import com.lutris.appserver.server.sql.ObjectIdException;
import com.lutris.dods.builder.generator.query.DataObjectException;
import com.lutris.dods.builder.generator.query.NonUniqueQueryException;
import com.lutris.dods.builder.generator.query.QueryBuilder;

import java.io.File;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.enhydra.dods.DODS;
import org.enhydra.dods.cache.Condition;
import org.enhydra.dods.cache.DOShell;
import org.enhydra.dods.cache.QueryCache;
import org.enhydra.dods.cache.QueryCacheImpl;
import org.enhydra.dods.cache.QueryCacheItem;
import org.enhydra.dods.cache.QueryResult;
import org.enhydra.dods.statistics.CacheStatistics;

public class ToolAgentAppUserQuery implements ExtendedQuery {

    /**
     * Gathers the WHERE, ORDER BY, select clause and row limits; its SQL text with parameters also
     * serves as the query-cache key and appears in log messages.
     */
    private QueryBuilder builder;
    /**
     * Chosen from the transaction or the DO's default, or the manager's default DB if the vendor
     * is unknown; it also begins every cache handle, in the form "db.SHKToolAgentAppUser.oid".
     */
    private String logicalDatabase;
    /**
     * Assigned only by executeQuery; _runQuery and selectCount read it right after
     * dbQuery.query(this), which relies on that callback having run.
     */
    private ResultSet resultSet = null;
    /**
     * Set by requireUniqueInstance; makes _runQuery use fetch size 1 and throw
     * NonUniqueQueryException when more than one result is found.
     */
    private boolean uniqueInstance = false;
    /**
     * When true, transaction-cache lookups are skipped and every column is selected instead of
     * only OID and version.
     */
    private boolean loadData = false;
    /**
     * Result array; null until a run and after reset, so getNextDO returns null in that state.
     */
    private ToolAgentAppUserDO[] DOs = null;
    /**
     * Read cursor for getNextDO: -1 before a run, 0 once results are stored, and it moves forward
     * one per returned DO.
     */
    private int arrayIndex = -1;
    /**
     * True after construction and reset; cleared when a run starts, so a failed run is not retried
     * automatically by later reads.
     */
    private boolean needToRun = true;
    /**
     * Under full caching, a copy of every cached data struct taken in reset; each condition setter
     * removes the entries that fail its condition, and it stays null when full caching is off.
     */
    private Vector cacheHits = null;
    /**
     * Set by setQueryOId; together with hasNonOidCond it marks a pure lookup by object id.
     */
    private boolean isQueryByOId = false;
    // hasNonOidCond is used to know if at least one
    // condition was not on OId... then result.DO.size() does not need
    // to be one or zero... else yes
    private boolean hasNonOidCond = false;
    /**
     * Forces the complex-query or database path. It is set by ordering, or(), parentheses,
     * getQueryBuilder, the x, X, u and U operators, and by reset when the simple cache is not
     * used; only a new object starts with it false.
     */
    private boolean hitDb = false;
    /**
     * Set only by hitDatabase; it makes _runQuery ignore every cache result and read from the
     * database. reset does not clear it.
     */
    private boolean userHitDb = false;
    /**
     * Row cap for the query; 0 means no cap. The constructor maps a negative configured default to
     * 0.
     */
    private int maxDBrows = 0;
    private boolean orderRelevant = true;
    /**
     * Records this query's conditions and fetched data structs for the query cache. reset creates
     * it only at caching level 2, so otherwise it stays null.
     */
    private QueryCacheItem queryItem = null; //for 2 version cache
    /**
     * Full handle given to the first setQueryOId call; the pure-OID path looks it up in the
     * transaction cache and the DO cache.
     */
    private String currentHandle = null; // for second version cache
    /**
     * Fetch size passed to the builder before execution; -1 means the default, as get_FetchSize
     * shows.
     */
    private int iCurrentFetchSize = -1;
    private int iCurrentQueryTimeout = 0;
    /**
     * Transaction shared with the DOs this query creates; null is allowed and then the cache
     * checks that need it are skipped.
     */
    DBTransaction transaction = null;
    /**
     * Milliseconds a result read may run before it is interrupted with an SQLException; 0 or less
     * disables the check.
     */
    private int queryTimeLimit = 0;
    /**
     * Queries that take longer than this many milliseconds are only logged, not stopped; 0
     * disables the log.
     */
    private int maxExecuteTime = 0;
    /**
     * Becomes true once the transaction reports the table modified; from then on the full-cache
     * snapshot is not used to answer this query.
     */
    private boolean tableModified = false;

    private boolean unique = false; // means the remove duplicates in result
    private int readSkip = 0; // means skip the first number of elements in result
    private int databaseLimit = 0; // means maximum number of records returned
    private boolean databaseLimitExceeded = false; // means the result size was > then databaseLimit

    /**
     * Reads the time limit, execute-time limit, timeout, fetch size and default max rows from the
     * table configuration, then picks the logical database and vendor. Wildcard appending and
     * trimming are turned off, so user strings reach the SQL unchanged unless a caller turns them
     * back on.
     */
    public ToolAgentAppUserQuery(DBTransaction dbTrans) {
        builder = new QueryBuilder("SHKToolAgentAppUser", ToolAgentAppUserDO.columnsNameString);
        Integer tmpInt = ToolAgentAppUserDO.getConfigurationAdministration().getTableConfiguration().getQueryTimeLimit();

        if (tmpInt != null) {
            queryTimeLimit = tmpInt.intValue();
        } else {
            queryTimeLimit = 0;
        }

        maxExecuteTime = ToolAgentAppUserDO.getConfigurationAdministration().getTableConfiguration().getMaxExecuteTime();

        iCurrentQueryTimeout = ToolAgentAppUserDO.getConfigurationAdministration().getTableConfiguration().getQueryTimeout();
        iCurrentFetchSize = ToolAgentAppUserDO.getConfigurationAdministration().getTableConfiguration().getDefaultFetchSize();

        String dbName = null;
        if (dbTrans != null) {
            dbName = dbTrans.getDatabaseName();
        } else {
            dbName = ToolAgentAppUserDO.get_logicalDBName();
        }
        // Any exception from the vendor lookup falls back to the default vendor and the default
        // database, so construction does not fail on it.
        try {
            transaction = dbTrans;
            String vendor = DODS.getDatabaseManager().logicalDatabaseType(dbName);
            if (vendor != null) {
                builder.setDatabaseVendor(vendor);
                logicalDatabase = dbName;
            } else {
                builder.setDatabaseVendor();
                logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
            }
        } catch (Exception e) {
            builder.setDatabaseVendor();
            logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
        }

        builder.setUserStringAppendWildcard(false);
        builder.setUserStringTrim(false);
        // reset must follow the database choice, because it creates the query cache item for
        // logicalDatabase and takes the full-cache snapshot.
        reset();
        int tmpMaxRows = ToolAgentAppUserDO.getConfigurationAdministration().getTableConfiguration().getDefaultMaxRows();
        // Example: a configured default of -1 gives maxDBrows 0 (no cap for cache decisions),
        // while the builder still receives -1.
        maxDBrows = tmpMaxRows > -1 ? tmpMaxRows : 0;
        builder.setMaxRows(tmpMaxRows);
    }

    public String getLogicalDatabase() {
        return logicalDatabase;
    }

    public java.sql.PreparedStatement getStatement() {
        return this.builder.getStatement();
    }


    /**
     * Uses the same vendor rule as the constructor, then calls reset, which drops every condition
     * and result; call it before adding conditions, not after.
     */
    public void setLogicalDatabase(String dbName) throws SQLException,
            DatabaseManagerException {
        String vendor;
        vendor = DODS.getDatabaseManager()
                .logicalDatabaseType(dbName);
        if (vendor != null) {
            builder.setDatabaseVendor(vendor);
            logicalDatabase = dbName;
        } else {
            builder.setDatabaseVendor();
            logicalDatabase = DODS.getDatabaseManager()
                    .getDefaultDB();
        }
        reset();
    }

    public void setUnique(boolean newUnique) {
        unique = newUnique;
    }

    public boolean getUnique() {
        return unique;
    }

    public void setReadSkip(int newReadSkip) {
        readSkip = newReadSkip;
    }

    public int getReadSkip() {
        return readSkip;
    }

    public void setDatabaseLimit(int newLimit) {
        databaseLimit = newLimit;
    }

    public int getDatabaseLimit() {
        return databaseLimit;
    }

    public boolean getDatabaseLimitExceeded() {
        return databaseLimitExceeded;
    }

    /**
     * Makes _runQuery bypass every cache. reset calls this itself when an asynchronous cache load
     * is still needed, and nothing clears it afterwards.
     */
    public void hitDatabase() {
        this.userHitDb = true;
    }

    public void setUserStringWildcard(String newUserStringWildcard) {
        builder.setUserStringWildcard(newUserStringWildcard);
    }

    public void setUserStringSingleWildcard(String newUserStringSingleWildcard) {
        builder.setUserStringSingleWildcard(newUserStringSingleWildcard);
    }

    public void setUserStringSingleWildcardEscape(String newUserStringSingleWildcardEscape) {
        builder.setUserStringSingleWildcardEscape(newUserStringSingleWildcardEscape);
    }

    public void setUserStringWildcardEscape(String newUserStringWildcardEscape) {
        builder.setUserStringWildcardEscape(newUserStringWildcardEscape);
    }

    public void setUserStringAppendWildcard(boolean userStringAppendWildcard) {
        builder.setUserStringAppendWildcard(userStringAppendWildcard);
    }

    public void setUserStringTrim(boolean userStringTrim) {
        builder.setUserStringTrim(userStringTrim);
    }

    public String getUserStringWildcard() {
        return builder.getUserStringWildcard();
    }

    public String getUserStringSingleWildcard() {
        return builder.getUserStringSingleWildcard();
    }

    public String getUserStringSingleWildcardEscape() {
        return builder.getUserStringSingleWildcardEscape();
    }

    public String getUserStringWildcardEscape() {
        return builder.getUserStringWildcardEscape();
    }

    public boolean getUserStringAppendWildcard() {
        return builder.getUserStringAppendWildcard();
    }

    public boolean getUserStringTrim() {
        return builder.getUserStringTrim();
    }

    /**
     * Loads the full DO for each lazy shell by running a separate unique-instance query on its
     * handle and storing the result in shell.dataObject. The time limit is measured from the outer
     * query's start, so all these lookups share the caller's budget. A time-limit failure keeps
     * its message; any other failure, including a handle that finds no row, becomes a
     * DataObjectException with a fixed message.
     */
    private void getQueryByOIds(Vector dataObjects,
            Date mainQueryStartTime)
            throws DataObjectException {
        // An empty list returns at once and leaves the per-OID statistics unchanged.
        if (dataObjects.size() == 0) {
            return;
        }
        ToolAgentAppUserDO DO = null;
        DOShell shell = null;
        ToolAgentAppUserQuery tmpQuery = null;

        Date startQueryTime = new Date();
        long queryTime = 0;
        boolean queryTimeLimitError = false;

        for (int i = 0; i < dataObjects.size(); i++) {
            shell = (DOShell) dataObjects.elementAt(i);
            // Each handle gets its own query object on the same transaction, so the lookup can
            // itself be answered from the transaction cache or the DO cache.
            tmpQuery = new ToolAgentAppUserQuery(transaction);
            try {
                tmpQuery.setQueryHandle(shell.handle);
                tmpQuery.requireUniqueInstance();
                DO = tmpQuery.getNextDO();
                Date currentQueryTime = new Date();
                long passedQueryTime = currentQueryTime.getTime() - mainQueryStartTime.getTime();
                // Checked after each lookup, not before, so a lookup that has started still
                // completes before the limit is applied.
                if (queryTimeLimit > 0 && passedQueryTime > queryTimeLimit) {
                    ToolAgentAppUserDO.printMsg(4, "Forced QueryByOIds Query interrupt, query time limit exceeded (errID=30).");
                    ToolAgentAppUserDO.printMsg(7, "Forced QueryByOIds Query interrupt, query time limit exceeded (errID=30)"
                            + "( QueryTimeLimit = " + queryTimeLimit + " : PassedQueryTime = " + passedQueryTime + " )" + " SQL = "
                            + tmpQuery.builder.getSQLwithParms());
                    queryTimeLimitError = true;
                    throw new java.sql.SQLException("Froced query interrupt in QueryByOIds (errID=30).");
                }
                if (null == DO) {
                    throw new DataObjectException("ToolAgentAppUserDO DO not found for id="
                            + shell.handle);
                }
            } catch (Exception e) {
                if (queryTimeLimitError) {
                    throw new DataObjectException(e.getMessage());
                }
                throw new DataObjectException("Duplicate ObjectId");
            }
            shell.dataObject = DO;
        }
        Date stopQueryTime = new Date();
        queryTime = stopQueryTime.getTime() - startQueryTime.getTime();
        // The average is fed the total time and the number of objects, e.g. 30 ms for 3 objects;
        // _runQuery later multiplies this average by the lazy count to decide whether the cache is
        // worth using.
        ToolAgentAppUserDO.statistics.updateQueryByOIdAverageTime((new Long(queryTime)).intValue(), dataObjects.size());
    }

    /**
     * True only when hitDb is false, the transaction is holding and the query joins no other
     * tables. A null transaction or one that is not a CachedDBTransaction throws inside the check,
     * and the catch turns that into false.
     */
    private boolean executeQueryInsideTxCache() {
        try {
            return (!this.hitDb && _tr_(this.transaction).isHolding() && !this.builder.isMultiTableJoin());
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Wraps _runQuery with the transaction's own view of the table, so results can include rows
     * this transaction has changed but not yet written.
     */
    private void runQuery() throws DataObjectException,
            NonUniqueQueryException {
        boolean eqitc = executeQueryInsideTxCache();
        if (eqitc) {
            // A unique-instance query with a non-OID condition is first matched against the
            // transaction's changed objects; a match becomes the only result and the database is
            // not read.
            if (this.uniqueInstance && this.hasNonOidCond) {
                // data may be found in transaction cache
                List tmp = _tr_(this.transaction).checkChanged("SHKToolAgentAppUser", this.queryItem, null);
                if (!tmp.isEmpty()) {
                    this.DOs = new ToolAgentAppUserDO[]{(ToolAgentAppUserDO) tmp.get(0)};
                    this.arrayIndex = 0;
                    this.needToRun = false;
                    return;
                }
            }
        }
        this._runQuery();

        // Merging happens only without paging (databaseLimit and readSkip both 0) and when the
        // query id is null or contains no " OR "; checkChanged gets the fetched DOs and its
        // returned list replaces the array.
        if (eqitc && this.databaseLimit == 0 && this.readSkip == 0) {
            if (this.queryItem.getQueryId() == null || 0 > this.queryItem.getQueryId().indexOf(" OR ")) {
                List localDOs = _tr_(this.transaction).checkChanged("SHKToolAgentAppUser", this.queryItem, this.DOs);
                this.DOs = new ToolAgentAppUserDO[localDOs.size()];
                localDOs.toArray(this.DOs);
            }
        }
    }

    /**
     * Picks where the results come from, in this order: a pure OID lookup in the transaction cache
     * and then the DO cache; the full-cache snapshot; the query cache at caching level 2; and the
     * database. It then turns the results into the DOs array, checks the unique-instance rule,
     * records statistics and maps SQL errors to DataObjectException.
     */
    private void _runQuery() throws DataObjectException,
            NonUniqueQueryException {

        ToolAgentAppUserDO.printMsg(7, "_runQuery() 4 SHKToolAgentAppUser " + builder.getSQLwithParms());

        // Cleared before anything can throw, so a failed run leaves DOs as it was and later
        // getNextDO calls do not run the query again.
        needToRun = false;
        arrayIndex = -1;
        DBQuery dbQuery = null;
        Date startQueryTime = new Date();
        long queryTime = 0;
        boolean readDOs = false;
        boolean canUseQueryCache = true;
        CacheStatistics stat = null;
        boolean resultsFromQCache = false;
        QueryCacheItem queryCachedItem = null;

        // UNION queries are rejected because their rows cannot be mapped to this DO type.
        if (builder.isUnionTableJoin()) {
            throw new DataObjectException("Could not use 'UNION [ALL]' statement in query witch retrieve data object.");
        }
        // With auto-write on, pending changes are written first so the SELECT sees them; a write
        // failure is printed and rethrown as DataObjectException.
        if (transaction != null && transaction instanceof CachedDBTransaction) {
            if (((CachedDBTransaction) transaction).getAutoWrite()) {
                try {
                    transaction.write();
                } catch (SQLException sqle) {
                    sqle.printStackTrace();

                    throw new DataObjectException("Couldn't write transaction: "
                            + sqle);
                }
            }
            ((CachedDBTransaction) transaction).dontAggregateDOModifications();
        }
        // If the transaction changed the table after reset took its snapshot, the snapshot is
        // emptied and tableModified blocks the full-cache path for this run.
        if (ToolAgentAppUserDO.cache.isFull() && ToolAgentAppUserDO.isFullCacheNeeded && !this.tableModified && this.transaction != null && _tr_(this.transaction).isTableModified("SHKToolAgentAppUser")) {
            this.tableModified = true;
            this.cacheHits.clear();
        }
        try {
            QueryResult results = null;
            DOShell shell = null;

            // A pure OID lookup reads at most one row. The transaction cache is tried first unless
            // loadData is set; the DO cache is tried next, and it accepts an empty data struct
            // only when loadData is false.
            if (this.isQueryByOId && !this.hasNonOidCond) {
                builder.setCurrentFetchSize(1);
                results = new QueryResult();
                if (currentHandle != null) {
                    if (transaction != null && _tr_(transaction).getTransactionCache() != null && !loadData) {
                        ToolAgentAppUserDO DO = (ToolAgentAppUserDO) _tr_(transaction).getTransactionCache().getDOByHandle(currentHandle);
                        if (DO != null) {
                            shell = new DOShell(DO);
                            results.DOs.add(shell);
                            resultsFromQCache = true;
                        }
                    }
                    if (!resultsFromQCache) {
                        ToolAgentAppUserDataStruct DS = (ToolAgentAppUserDataStruct) ToolAgentAppUserDO.cache.getDataStructByHandle(currentHandle);
                        if (DS != null && (!DS.isEmpty() || !loadData)) {
                            ToolAgentAppUserDO DO = ToolAgentAppUserDO.ceInternal(DS.get_OId(), transaction);
                            shell = new DOShell(DO);
                            results.DOs.add(shell);
                            resultsFromQCache = true;
                        }
                    }
                }
            } else {
                // full cache
                if (ToolAgentAppUserDO.cache.isFull() && ToolAgentAppUserDO.isFullCacheNeeded && !this.hitDb && maxDBrows == 0 && databaseLimit == 0 && readSkip == 0 && !this.builder.isMultiTableJoin() && !this.tableModified) {
                    // take all from cache
                    resultsFromQCache = true;
                } else {
                    // query cache
                    if (ToolAgentAppUserDO.cache.getLevelOfCaching() == 2) {


                        if (this.builder.isMultiTableJoin()) {
                            stat = null;
                            stat = ToolAgentAppUserDO.statistics.getCacheStatistics(3);
                            if (stat != null) {
                                stat.incrementCacheAccessNum(1);
                            }
                        } else if (this.hitDb) {
                            stat = null;
                            stat = ToolAgentAppUserDO.statistics.getCacheStatistics(2);
                            if (stat != null) {
                                stat.incrementCacheAccessNum(1);
                            }
                        } else {
                            stat = null;
                            stat = ToolAgentAppUserDO.statistics.getCacheStatistics(1);
                            if (stat != null) {
                                stat.incrementCacheAccessNum(1);
                            }
                        }
                    }
                    // The transaction can forbid query-cache use, and then the database is read.
                    if (transaction != null) {
                        canUseQueryCache = !transaction.preventCacheQueries();
                    }
                    if (ToolAgentAppUserDO.cache.getLevelOfCaching() == 2 && canUseQueryCache) {
                        // The full SQL text with parameters is the cache key, so two queries share
                        // an entry only if their SQL text is identical.
                        String queryID = builder.getSQLwithParms();
                        int resNum = 0;
                        int evaluateNo = 0;
                        if (this.builder.isMultiTableJoin()) {
                            queryCachedItem = ((QueryCache) ToolAgentAppUserDO.cache).getMultiJoinQueryCacheItem(logicalDatabase, queryID);
                        } else if (this.hitDb) {
                            queryCachedItem = ((QueryCache) ToolAgentAppUserDO.cache).getComplexQueryCacheItem(logicalDatabase, queryID);
                        } else {
                            queryCachedItem = ((QueryCache) ToolAgentAppUserDO.cache).getSimpleQueryCacheItem(logicalDatabase, queryID);
                        }
                        this.queryItem.setQueryId(queryID);
                        // On a miss this query's item is registered in the matching cache; it is
                        // filled with data structs as rows are read from the database below.
                        if (queryCachedItem == null) {
                            if (this.builder.isMultiTableJoin()) {
                                ((QueryCache) ToolAgentAppUserDO.cache).addMultiJoinQuery(this.queryItem);
                            } else if (this.hitDb) {
                                ((QueryCache) ToolAgentAppUserDO.cache).addComplexQuery(this.queryItem);
                            } else {
                                ((QueryCache) ToolAgentAppUserDO.cache).addSimpleQuery(this.queryItem);
                            }
                        } else {
                            // A cached entry is not used when order matters and that entry has
                            // been marked as modified.
                            if (!(isOrderRelevant() && queryCachedItem.isModifiedQuery())) {
                                if (this.builder.isMultiTableJoin()) {
                                    stat = null;
                                    stat = ToolAgentAppUserDO.statistics.getCacheStatistics(3);
                                    if (stat != null) {
                                        stat.incrementCacheHitsNum(1);
                                    }
                                } else if (this.hitDb) {
                                    stat = null;
                                    stat = ToolAgentAppUserDO.statistics.getCacheStatistics(2);
                                    if (stat != null) {
                                        stat.incrementCacheHitsNum(1);
                                    }
                                } else {
                                    stat = null;
                                    stat = ToolAgentAppUserDO.statistics.getCacheStatistics(1);
                                    if (stat != null) {
                                        stat.incrementCacheHitsNum(1);
                                    }
                                }
                                // Example: readSkip 10 and databaseLimit 5 ask the cache for 15
                                // handles; a databaseLimit of 0 asks for all of them.
                                int limitOfRes = 0;
                                if (this.databaseLimit == 0) {
                                    limitOfRes = 0;
                                } else {
                                    limitOfRes = this.readSkip + this.databaseLimit;
                                }

                                if (!this.unique) {
                                    if (this.builder.isMultiTableJoin()) {
                                        results = ((QueryCache) ToolAgentAppUserDO.cache).getMultiJoinQueryResults(logicalDatabase, queryID, limitOfRes, maxDBrows);
                                    } else if (this.hitDb) {
                                        results = ((QueryCache) ToolAgentAppUserDO.cache).getComplexQueryResults(logicalDatabase, queryID, limitOfRes, maxDBrows);
                                    } else {
                                        results = ((QueryCache) ToolAgentAppUserDO.cache).getSimpleQueryResults(logicalDatabase, queryID, limitOfRes, maxDBrows);
                                    }
                                } else {
                                    if (this.builder.isMultiTableJoin()) {
                                        results = ((QueryCache) ToolAgentAppUserDO.cache).getMultiJoinQueryResults(logicalDatabase, queryID, limitOfRes, maxDBrows, true);
                                    } else if (this.hitDb) {
                                        results = ((QueryCache) ToolAgentAppUserDO.cache).getComplexQueryResults(logicalDatabase, queryID, limitOfRes, maxDBrows, true);
                                    } else {
                                        results = ((QueryCache) ToolAgentAppUserDO.cache).getSimpleQueryResults(logicalDatabase, queryID, limitOfRes, maxDBrows, true);
                                    }
                                }
                                if (results != null) {
                                    // get DOs from cache
                                    resNum = results.DOs.size();
                                    // Skipping happens on the handle list. Example: 15 handles
                                    // with readSkip 10 leaves 5; with only 8 handles the list is
                                    // emptied.
                                    if (!(this.readSkip <= 0)) {
                                        // readSkip is used
                                        if (results.DOs.size() > this.readSkip) {
                                            for (int i = 0; i < this.readSkip; i++) {
                                                results.DOs.remove(0);
                                            }
                                        } else {
                                            results.DOs.clear();
                                        }
                                    }
                                    // Handles become shells; those found in neither the
                                    // transaction cache nor the DO cache are also placed in
                                    // results.lazy.
                                    results = getCachedResults(results);
                                    // resNum counts handles before skipping. Example: skip 10,
                                    // limit 5, resNum 15; a cached entry with 20 results, or with
                                    // exactly 15 but not marked complete, means more rows may
                                    // exist, so the exceeded flag is set.
                                    if (this.databaseLimit != 0 && resNum == this.readSkip + this.databaseLimit) {
                                        int cachedResultsNum = queryCachedItem.getResultNum();
                                        if (resNum < cachedResultsNum) {
                                            // more results are cached than were requested
                                            this.databaseLimitExceeded = true;
                                        } else if (resNum == cachedResultsNum && !queryCachedItem.isCompleteResult()) {
                                            // all cached results were returned, but the cached
                                            // result is not complete, so more rows may exist
                                            this.databaseLimitExceeded = true;
                                        }
                                    }
                                    // A cached answer is accepted only if it is known to be
                                    // enough: it filled the requested window, reached maxDBrows
                                    // counting duplicates skipped for unique, or the cached entry
                                    // is complete.
                                    if ((this.databaseLimit != 0 && resNum == this.readSkip + this.databaseLimit) || (this.maxDBrows != 0 && (resNum + results.skippedUnique) == this.maxDBrows) || queryCachedItem.isCompleteResult()) {
                                        // Loading the lazy objects one by one is chosen only if it
                                        // costs no more than rereading: e.g. 4 ms average × 5 lazy
                                        // = 20 ms ≤ 35 ms cached query time. Otherwise the
                                        // database is read, and the exceeded flag is cleared so
                                        // that read can set it again.
                                        if ((ToolAgentAppUserDO.statistics.getQueryByOIdAverageTime() * results.lazy.size()) <= queryCachedItem.getTime()) {
                                            resultsFromQCache = true;
                                            // get lazy DOs from DB
                                            getQueryByOIds(results.lazy, startQueryTime);
                                        } else {
                                            this.databaseLimitExceeded = false;
                                        }
                                    } else {
                                        this.databaseLimitExceeded = false;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // userHitDb outranks every cache decision above; any results gathered so far are
            // discarded and the else branch reads the database.
            if (!userHitDb && resultsFromQCache) {
                // full cache: build the results from the cache hits
                if (ToolAgentAppUserDO.cache.isFull() && ToolAgentAppUserDO.isFullCacheNeeded && !this.hitDb && maxDBrows == 0 && databaseLimit == 0 && readSkip == 0 && !this.builder.isMultiTableJoin() && (currentHandle == null || !this.isQueryByOId || this.hasNonOidCond) && !this.tableModified) {
                    results = new QueryResult();
                    // readSkip is 0 under the test above, so this only checks that the pruned
                    // snapshot is not empty; an empty snapshot gives an empty result.
                    if (readSkip < this.cacheHits.size()) {
                        results.DOs = new Vector();
                        ToolAgentAppUserDO DO = null;
                        ToolAgentAppUserDataStruct DS = null;
                        String cachePrefix = getLogicalDatabase() + "." + "SHKToolAgentAppUser" + ".";
                        int resNumber = 0;
                        Vector uniqueResults = new Vector();
                        for (int i = 0; i < this.cacheHits.size(); i++) {
                            boolean findInTransactionCache = false;
                            DS = (ToolAgentAppUserDataStruct) this.cacheHits.get(i);
                            if (transaction != null && _tr_(transaction).getTransactionCache() != null && !loadData) {
                                DO = (ToolAgentAppUserDO) (_tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix + DS.get_Handle()));
                                if (DO != null) {
                                    findInTransactionCache = true;
                                }
                            }
                            if (!findInTransactionCache) {
                                DO = ToolAgentAppUserDO.ceInternal(DS.get_OId(), transaction);
                            }
                            // Uniqueness is by full handle, checked with a linear search in a
                            // Vector, so the cost grows with the square of the result size.
                            if (this.unique) {
                                if (!uniqueResults.contains(cachePrefix + DS.get_Handle())) {
                                    uniqueResults.add(cachePrefix + DS.get_Handle());
                                    results.DOs.add(DO);
                                    resNumber++;
                                }
                            } else {
                                results.DOs.add(DO);
                                resNumber++;
                            }
                        }
                        // Marks that results.DOs holds DOs rather than DOShells, which changes how
                        // the array is filled below.
                        readDOs = true;
                    }
                }
            } else {
                ToolAgentAppUserDO.printMsg(7, "...going to db... resultsFromQCache:" + resultsFromQCache);
                dbQuery = ToolAgentAppUserDO.createQuery(transaction);
                if (uniqueInstance) {
                    builder.setCurrentFetchSize(1);
                }
                results = new QueryResult();
                int resultCount = 0;
                boolean bHasMoreResults = false;

                // With lazy loading or caching active, primary-key selection allowed and loadData
                // off, only OID and version are selected and the rest is loaded on demand;
                // otherwise every column is selected.
                if (((ToolAgentAppUserDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading() || isCaching()) && !builder.getPreventPrimaryKeySelect()) && !loadData) {
                    builder.resetSelectedFields();
                    builder.setSelectClause("SHKToolAgentAppUser." + ToolAgentAppUserDO.get_OIdColumnName() + ", SHKToolAgentAppUser." + ToolAgentAppUserDO.get_versionColumnName());
                } else {
                    builder.setSelectClause(ToolAgentAppUserDO.columnsNameString);
                }

                // Executes through the executeQuery callback, which stores resultSet for the loop
                // below.
                dbQuery.query(this);

                if (!unique) {
                    int iteration = 0;
                    try {
                        // next() is called before the limit test, so when the loop stops at
                        // databaseLimit kept rows, bHasMoreResults tells whether one more row
                        // existed.
                        while ((bHasMoreResults = resultSet.next()) && (this.databaseLimit == 0 || results.DOs.size() < this.databaseLimit)) {
                            Date currentQueryTime = new Date();
                            long passedQueryTime = currentQueryTime.getTime() - startQueryTime.getTime();

                            // Checked once per row, so a single slow fetch can run past the limit
                            // before it is noticed.
                            if (queryTimeLimit > 0 && passedQueryTime > queryTimeLimit) {
                                ToolAgentAppUserDO.printMsg(4, "Forced query interrupt, query time limit exceeded (errID=10)." );
                                ToolAgentAppUserDO.printMsg(7, "Forced query interrupt, query time limit exceeded (errID=10)"
                                        + "( QueryTimeLimit = " + queryTimeLimit + " : PassedQueryTime = " + passedQueryTime + " )" + " SQL = "
                                        + builder.getSQLwithParms());
                                throw new java.sql.SQLException("Forced query interrupt (errID=10).");
                            }

                            ToolAgentAppUserDO newDO;
                            if ((ToolAgentAppUserDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading() || isCaching()) && !builder.getPreventPrimaryKeySelect() && !loadData) {
                                // take only OID and version
                                newDO = ToolAgentAppUserDO.ceInternal(new ObjectId(resultSet.getBigDecimal(CoreDO.get_OIdColumnName())), transaction);
                                newDO.set_Version(resultSet.getInt(ToolAgentAppUserDO.get_versionColumnName()));
                            } else {
                                // take all values
                                newDO = ToolAgentAppUserDO.ceInternal(resultSet, transaction);
                            }
                            if (transaction == null && newDO != null && newDO.isTransactionCheck()) {
                                ToolAgentAppUserDO.printMsg(4, "DO without transaction context is created : " + "Database: " + newDO.get_OriginDatabase() + " ToolAgentAppUserDO class, " + "oid: " + newDO.get_Handle() + ", version: " + newDO.get_Version() + " \n");
                                new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
                            }
                            // Every row read, including the skipped ones, goes into the cache
                            // item, so the cache holds the full prefix and later readSkip values
                            // can be served from it.
                            if (queryItem != null) {
                                queryItem.add((ToolAgentAppUserDataStruct) newDO.originalData_get());
                            }
                            // Rows before readSkip are counted but not returned. Example: readSkip
                            // 2 drops rows 0 and 1, and row 2 becomes the first result.
                            if (resultCount >= this.readSkip) {
                                shell = new DOShell(newDO);
                                results.DOs.add(shell);
                            }
                            resultCount++;
                            iteration++;
                        }
                    } catch (SQLException e) {
                        DODS.getLogChannel().write(3, "(SQLError):(ReadingResultSet):(errID=50):(" + e.getMessage() + ")");
                        DODS.getLogChannel().write(7, "(SQLError):(ReadingResultSet):(errID=50):(element-at:" + iteration + ") sql = " + builder.getSQLwithParms());
                        throw e;
                    }
                } else {
                    int iteration = 0;
                    // Duplicates are detected by handle. A repeated handle counts neither toward
                    // readSkip nor toward databaseLimit, though it is still added to the cache
                    // item.
                    HashSet hsResult = new HashSet(this.readSkip + this.databaseLimit);
                    try {
                        while ((bHasMoreResults = resultSet.next()) && (this.databaseLimit == 0 || results.DOs.size() < this.databaseLimit)) {
                            Date currentQueryTime = new Date();
                            long passedQueryTime = currentQueryTime.getTime() - startQueryTime.getTime();

                            if (queryTimeLimit > 0 && passedQueryTime > queryTimeLimit) {
                                ToolAgentAppUserDO.printMsg(4, "Forced query interrupt, query time limit exceeded (errID=20).");
                                ToolAgentAppUserDO.printMsg(7, "Forced query interrupt, query time limit exceeded (errID=20)"
                                        + "( QueryTimeLimit = " + queryTimeLimit + " : PassedQueryTime = " + passedQueryTime + " )" + " SQL = "
                                        + builder.getSQLwithParms());
                                throw new java.sql.SQLException("Forced query interrupt (errID=20).");
                            }

                            ToolAgentAppUserDO newDO;
                            if ((ToolAgentAppUserDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading() || isCaching()) && !builder.getPreventPrimaryKeySelect() && !loadData) {
                                // take only OID and version
                                newDO = ToolAgentAppUserDO.ceInternal(new ObjectId(resultSet.getBigDecimal(CoreDO.get_OIdColumnName())), transaction);
                                newDO.set_Version(resultSet.getInt(ToolAgentAppUserDO.get_versionColumnName()));
                            } else {
                                // take all values
                                newDO = ToolAgentAppUserDO.ceInternal(resultSet, transaction);
                            }
                            if (transaction == null && newDO != null && newDO.isTransactionCheck()) {
                                ToolAgentAppUserDO.printMsg(4, "DO without transaction context is created : " + "Database: " + newDO.get_OriginDatabase() + " ToolAgentAppUserDO class, " + "oid: " + newDO.get_Handle() + ", version: " + newDO.get_Version() + " \n");
                                new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
                            }
                            if (queryItem != null) {
                                queryItem.add((ToolAgentAppUserDataStruct) newDO.originalData_get());
                            }
                            if (!hsResult.contains(newDO.get_Handle())) {
                                hsResult.add(newDO.get_Handle());
                                if (resultCount >= this.readSkip) {
                                    shell = new DOShell(newDO);
                                    results.DOs.add(shell);
                                }
                                resultCount++;
                            }
                            iteration++;
                        }
                    } catch (SQLException e) {
                        DODS.getLogChannel().write(3, "(SQLError):(ReadingResultSet):(errID=40)(" + e.getMessage() + ")");
                        DODS.getLogChannel().write(7, "(SQLError):(ReadingResultSet):(errID=40):(element-at:" + iteration + ") sql = " + builder.getSQLwithParms());
                        throw e;
                    }
                }


                // Reaching the limit with a row still waiting closes the result set and reports
                // that the limit cut off the result.
                if (results.DOs.size() == this.databaseLimit && bHasMoreResults) {
                    resultSet.close();
                    this.databaseLimitExceeded = true;
                }
                // With a row cap, the result counts as complete only if the rows ran out and a
                // databaseLimit below the cap was set; without a cap, running out of rows is
                // enough.
                if (maxDBrows > 0) {
                    if (!bHasMoreResults && databaseLimit > 0 && databaseLimit < maxDBrows) {
                        queryItem.setCompleteResult(true);
                    }
                } else {
                    if (!bHasMoreResults) {
                        queryItem.setCompleteResult(true);
                    }
                }
                Date stopQueryTime = new Date();
                queryTime = stopQueryTime.getTime() - startQueryTime.getTime();
                if (queryItem != null) {
                    queryItem.setTime((new Long(queryTime)).intValue());
                    if (queryCachedItem != null) {
                        // This query's item replaces the cached one when it is complete, when the
                        // cached one is modified and order matters, or when it holds more results.
                        // Otherwise the cached item is kept, and it is marked complete if it holds
                        // fewer results than both the window and maxDBrows.
                        if (!(queryItem.isCompleteResult() || ((queryCachedItem.isModifiedQuery() && isOrderRelevant()) || (queryCachedItem.getResultNum() < queryItem.getResultNum())))) {
                            // the cached item is kept; it is complete if it holds fewer results than wanted
                            if (!(queryCachedItem.getResultNum() >= (readSkip + databaseLimit) || queryCachedItem.getResultNum() >= maxDBrows)) {
                                queryCachedItem.setCompleteResult(true);
                            }
                        } else {
                            if (this.builder.isMultiTableJoin()) {
                                ((QueryCache) ToolAgentAppUserDO.cache).addMultiJoinQuery(queryItem);
                            } else if (this.hitDb) {
                                ((QueryCache) ToolAgentAppUserDO.cache).addComplexQuery(queryItem);
                            } else {
                                ((QueryCache) ToolAgentAppUserDO.cache).addSimpleQuery(queryItem);
                            }
                        }
                        // Example: readSkip 0, limit 10, maxDBrows 50 and 7 rows read gives 7 < 10
                        // and 7 < 50, so the item is marked complete.
                        if (queryItem.getResultNum() < (readSkip + databaseLimit) && queryItem.getResultNum() < maxDBrows) {
                            queryItem.setCompleteResult(true);
                        }
                    }
                }
                // A slow query is logged with its SQL but still returns its results.
                if (maxExecuteTime > 0 && queryTime > maxExecuteTime) {
                    ToolAgentAppUserDO.printMsg(4, "sql = " + builder.getSQLwithParms()
                            + " execute time = " + queryTime
                            + "max table execute time = " + maxExecuteTime);
                }
            }
            if (results != null) {
                // a unique-instance query must not return more than one result
                if (results.DOs.size() > 1 && uniqueInstance) {
                    ToolAgentAppUserDO.printMsg(4, "==================");
                    ToolAgentAppUserDO.printMsg(4, "will throw non-unique exception");
                    ToolAgentAppUserDO.printMsg(4, "results.DO.size()=" + results.DOs.size());
                    ToolAgentAppUserDO.printMsg(4, "results.DO=" + results.DOs);
                    ToolAgentAppUserDO.printMsg(4, "datastruct cache size " + ToolAgentAppUserDO.cache.getCacheAdministration(0).getCacheSize());
                    ToolAgentAppUserDO.printMsg(4, "simple qry cache size " + ToolAgentAppUserDO.cache.getCacheAdministration(1).getCacheSize());
                    ToolAgentAppUserDO.printMsg(4, "complex qy cache size " + ToolAgentAppUserDO.cache.getCacheAdministration(2).getCacheSize());
                    ToolAgentAppUserDO.printMsg(4, "multij qry cache size " + ToolAgentAppUserDO.cache.getCacheAdministration(3).getCacheSize());
                    ToolAgentAppUserDO.printMsg(4, "cache content " + ToolAgentAppUserDO.cache.getCacheContent());
                    ToolAgentAppUserDO.printMsg(4, "==================");
                    throw new NonUniqueQueryException("Too many\trows returned from database");
                }
                // Database and query-cache results hold DOShells, while the full-cache path holds
                // DOs directly; readDOs selects the conversion.
                this.DOs = new ToolAgentAppUserDO[results.DOs.size()];
                if (readDOs) {
                    for (int i = 0; i < results.DOs.size(); i++) {
                        this.DOs[i] = (ToolAgentAppUserDO) results.DOs.elementAt(i);
                    }
                } else {
                    for (int i = 0; i < results.DOs.size(); i++) {
                        this.DOs[i] = (ToolAgentAppUserDO) ((DOShell) results.DOs.elementAt(i)).dataObject;
                    }
                }
                arrayIndex = 0;
            } else {
                // With no result object the array is empty, so getNextDO returns null at once.
                this.DOs = new ToolAgentAppUserDO[0];
            }
            // A pure OID lookup updates the per-OID average that the cost check in the query-cache
            // path uses.
            if (this.isQueryByOId && !this.hasNonOidCond) {
                ToolAgentAppUserDO.statistics.incrementQueryByOIdNum();
                ToolAgentAppUserDO.statistics.updateQueryByOIdAverageTime((new Long(queryTime)).intValue(), 1);
            } else {
                // do statistics
                ToolAgentAppUserDO.statistics.incrementQueryNum();
                ToolAgentAppUserDO.statistics.updateQueryAverageTime((new Long(queryTime)).intValue());
            }
        } catch (java.sql.SQLException se) {
            // A null SQL state is reported as unknown; the two specific state and code pairs get
            // their own messages, and everything else becomes a generic data object error.
            if (null == se.getSQLState()) {
                throw new DataObjectException(
                        "Unknown SQLException", se);
            } else if ((se.getSQLState()).startsWith("02")
                    && se.getErrorCode() == 100) {
                // Logical failure in update or delete :
                //    Affected too many rows or none at all.
                throw new DataObjectException(
                        "Update or delete\tDO is out of synch",
                        se);
            } else if ((se.getSQLState()).equals("S1000")
                    && se.getErrorCode() == -268) {
                // Unique constraint violation in table
                throw new DataObjectException(
                        "Integrity constraint\tviolation",
                        se);
            } else {
                throw new DataObjectException(
                        "Data Object\tError", se);
            }
        } catch (ObjectIdException oe) {
            throw new DataObjectException(
                    "Object ID Error", oe);
        } catch (DatabaseManagerException de) {
            throw new DataObjectException(
                    "Database connection\tError", de);
        } finally {
            // The query is released on every exit path, including exceptions.
            if (null != dbQuery) {
                dbQuery.release();
            }
        }
    }

    /**
     * Sets both the field used for cache decisions and the builder's SQL row cap; 0 removes the
     * cap for cache decisions.
     */
    public void setMaxRows(int maxRows) throws DataObjectException, NonUniqueQueryException {
        this.maxDBrows = maxRows;
        this.builder.setMaxRows(maxRows);
    }

    public int getMaxRows() {
        return this.maxDBrows;
    }

    public boolean isOrderRelevant() {
        return orderRelevant;
    }

    public void setOrderRelevant(boolean newOrderRelevant) {
        orderRelevant = newOrderRelevant;
    }

    protected void setQueryTimeLimit(int qTimeLimit) {
        queryTimeLimit = qTimeLimit;
    }

    protected void setMaxExecuteTime(int maxExeTime) {
        maxExecuteTime = maxExeTime;
    }

    /**
     * Turns a vector of handle strings into DOShells, looking each up in the transaction cache
     * (unless loadData is set) and then in the DO cache. Null entries are dropped, and lookup
     * exceptions are swallowed, so a failed lookup just makes the shell lazy. Example: ["1001",
     * null, "1002"] gives two shells, and any that were not found are also placed in result.lazy.
     */
    public QueryResult getCachedResults(QueryResult result) throws DataObjectException {
        Vector tempVec = result.DOs;
        if (tempVec == null) {
            return null;
        }
        result.DOs = new Vector();
        result.lazy = new Vector();
        DOShell shell = null;
        ToolAgentAppUserDO cacheDO = null;
        ToolAgentAppUserDataStruct cacheDS = null;
        String handle = "";
        String cachePrefix = getLogicalDatabase() + "." + "SHKToolAgentAppUser" + ".";
        for (int i = 0; i < tempVec.size(); i++) {
            if (tempVec.get(i) != null) {
                cacheDO = null;
                cacheDS = null;
                handle = (String) tempVec.get(i);
                shell = new DOShell(handle);

                if (transaction != null && _tr_(transaction).getTransactionCache() != null && !loadData) {
                    try {
                        cacheDO = (ToolAgentAppUserDO) (_tr_(transaction).getTransactionCache().getDOByHandle(
                                cachePrefix + handle));
                    } catch (Exception e) {
                        //ignore if not in transaction
                    }
                }

                if (cacheDO == null) {
                    cacheDS = (ToolAgentAppUserDataStruct) ToolAgentAppUserDO.cache.getDataStructByHandle(
                            cachePrefix + handle);
                    if (cacheDS != null) {
                        try {
                            cacheDO = ToolAgentAppUserDO.ceInternal(cacheDS.get_OId(), transaction);
                        } catch (Exception e) {
                            //ignore if not in transaction
                        }
                    }
                }
                if (cacheDO == null) {
                    result.lazy.add(shell);
                } else {
                    shell.dataObject = cacheDO;
                }
                result.DOs.add(shell);
            }
        }
        return result;
    }

    // -- Simulate com.lutris.sql.webRowSet

    public void writeXML(java.io.Writer ow)
            throws DataObjectException,
            NonUniqueQueryException {
        // Runs the query if needed and builds the whole document in a StringWriter; the target
        // writer receives it only after every row was written, so a failure leaves the target
        // untouched.
        ToolAgentAppUserDO[] arr = getDOArray();
        try {
            java.io.Writer w = new java.io.StringWriter();

            ToolAgentAppUserDataStruct.writeXMLhead(w);
            writeXMLProperties(w);
            ToolAgentAppUserDataStruct.writeXMLMetadata(w);

            w.write("  <wrs:data>\n");
            for (int i = 0; i < arr.length; i++) {
                arr[i]
                        .get_DataStruct()
                        .writeXMLData(w);
            }
            w.write("  </wrs:data>\n</wrs:webRowSet>\n");

            ow.write(w.toString());
        } catch (DataObjectException e) {
            throw e;
        } catch (Exception e) {
            throw new DataObjectException(
                    "Writing of WebRowSet", e);
        }
    }

    /**
     * Writes the properties block with the SQL text as the command and the table name; the other
     * properties are written as empty elements.
     */
    private void writeXMLProperties(java.io.Writer w)
            throws DataObjectException {
        try {
            w.write("  <wrs:properties>\n");
            w.write(
                    "    <wrs:command>" + builder.getSQLwithParms() + "</wrs:command>\n");
            w.write(
                    "    <wrs:concurrency></wrs:concurrency>\n");
            w.write(
                    "    <wrs:datasource></wrs:datasource>\n");
            w.write(
                    "    <wrs:escape-processing></wrs:escape-processing>\n");
            w.write(
                    "    <wrs:fetch-direction></wrs:fetch-direction>\n");
            w.write(
                    "    <wrs:fetch-size></wrs:fetch-size>\n");
            w.write(
                    "    <wrs:isolation-level></wrs:isolation-level>\n");
            w.write(
                    "    <wrs:key-columns></wrs:key-columns>\n");
            w.write(
                    "    <wrs:map></wrs:map>\n");
            w.write(
                    "    <wrs:max-field-size></wrs:max-field-size>\n");
            w.write(
                    "    <wrs:max-rows></wrs:max-rows>\n");
            w.write(
                    "    <wrs:query-timeout></wrs:query-timeout>\n");
            w.write(
                    "    <wrs:read-only></wrs:read-only>\n");
            w.write(
                    "    <wrs:rowset-type></wrs:rowset-type>\n");
            w.write(
                    "    <wrs:show-deleted></wrs:show-deleted>\n");
            w.write(
                    "    <wrs:table-name>SHKToolAgentAppUser</wrs:table-name>\n");
            w.write(
                    "    <wrs:url></wrs:url>\n");

            // Sync provider info
            w.write(
                    "    <wrs:sync-provider>\n");
            w.write(
                    "      <wrs:sync-provider-name>" + this.getClass().getName() + "</wrs:sync-provider-name>\n");
            w.write(
                    "      <wrs:sync-provider-vendor>Together Relational Objects</wrs:sync-provider-vendor>\n");
            w.write(
                    "      <wrs:sync-provider-version>7.0-5</wrs:sync-provider-version>\n");
            w.write(
                    "      <wrs:sync-provider-grade>LOW</wrs:sync-provider-grade>\n");
            w.write(
                    "      <wrs:data-source-lock></wrs:data-source-lock>\n");
            w.write(
                    "    </wrs:sync-provider>\n");
            w.write(
                    "  </wrs:properties>\n");
        } catch (Exception e) {
            throw new DataObjectException(
                    "Writing of WebRowSet", e);
        }
    }

    /**
     * Returns the internal array itself, so changes a caller makes to it are also seen by
     * getNextDO.
     */
    public ToolAgentAppUserDO[] getDOArray()
            throws DataObjectException,
            NonUniqueQueryException {
        if (needToRun) {
            runQuery();
        }
        return this.DOs;
    }

    /**
     * Returns each result once in order and then null; the unique-instance rule has already been
     * applied during the run.
     */
    public ToolAgentAppUserDO getNextDO() throws DataObjectException, NonUniqueQueryException {

        if (needToRun) {
            runQuery();
        }

        if (null == DOs) {
            return null;
        } else if (arrayIndex
                < DOs.length) {
            return DOs[arrayIndex++];
        } else {
            return null;
        }
    }

    /**
     * Adds an equality condition on the primary key. Under full caching, snapshot entries with a
     * different handle are removed, and entries whose handle cannot be read are kept. The first
     * call stores currentHandle; a second call sets hasNonOidCond, so two OID conditions are not
     * treated as a single lookup. A failure to record the cache condition is only logged.
     */
    public void setQueryOId(ObjectId oid) {
        String handle = getLogicalDatabase() + "." + "SHKToolAgentAppUser" + "." + oid.toString();
        if (ToolAgentAppUserDO.cache.isFull() && ToolAgentAppUserDO.isFullCacheNeeded) {
            ToolAgentAppUserDataStruct DS = null;
            for (int i = 0; i < this.cacheHits.size(); i++) {
                DS = (ToolAgentAppUserDataStruct) this.cacheHits.elementAt(i);
                String cacheHandle = null;
                try {
                    cacheHandle = DS.get_CacheHandle();
                } catch (Exception ex) {
                }
                if (cacheHandle != null && !cacheHandle.equals(handle)) {
                    // Decrementing i after removal keeps the loop on the element that moved into
                    // this index.
                    this.cacheHits.removeElementAt(i--);
                }
            }
        }
        if (isQueryByOId) {
            hasNonOidCond = true;
        } else {
            currentHandle = handle;
        }
        isQueryByOId = true;
        try {
            Condition cond = new Condition(2, handle, "=");
            queryItem.addCond(cond);
        } catch (Exception ex) {
            ToolAgentAppUserDO.printMsg(7, " ToolAgentAppUserQuery class\n : condition are not added");
        }
        builder.addWhere(ToolAgentAppUserDO.PrimaryKey, oid.toBigDecimal(), "=");
    }

    /**
     * Parses the handle string into an ObjectId; a malformed handle throws ObjectIdException
     * before any state changes.
     */
    public void setQueryHandle(String handle) throws ObjectIdException {
        ObjectId oid = new ObjectId(handle);
        setQueryOId(oid);
    }

    public void requireUniqueInstance() {
        uniqueInstance = true;
    }

    public void setLoadData(boolean newValue) {
        loadData = newValue;
    }

    /**
     * Reports the effective setting: true when it was forced, or when lazy loading or caching
     * makes the query select only OID and version.
     */
    public boolean getLoadData() {

        if (loadData) {
            return true;
        }

        return (ToolAgentAppUserDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading() || isCaching());
    }

    /**
     * Prepares the object for a fresh query. If the DO cache holds more entries than the
     * full-cache count limit, full caching is turned off in the shared static flag for every query
     * of this type. It takes a new snapshot, creates a new cache item at level 2 and clears the
     * run state. unique, readSkip, databaseLimit, maxDBrows, hitDb and userHitDb are not cleared.
     */
    public void reset() {
        if (ToolAgentAppUserDO.cache.isFull() && ToolAgentAppUserDO.isFullCacheNeeded && ToolAgentAppUserDO.cache.getTableConfiguration().getFullCacheCountLimit() > 0 && ToolAgentAppUserDO.cache.getCacheAdministration(0).getCacheSize() > ToolAgentAppUserDO.cache.getTableConfiguration().getFullCacheCountLimit()) {
            ToolAgentAppUserDO.isFullCacheNeeded = false;
        }

        this.tableModified = false;
        if (ToolAgentAppUserDO.cache.isFull() && ToolAgentAppUserDO.isFullCacheNeeded) {
            cacheHits = new Vector();
            if (ToolAgentAppUserDO.isAsynchCacheLoadNeeded()) {
                this.hitDatabase();
            } else {
                if (this.transaction != null && _tr_(this.transaction).isTableModified("SHKToolAgentAppUser")) {
                    this.tableModified = true;
                } else {
                    Map m = ToolAgentAppUserDO.cache.getCacheContent();
                    if (null != m) {
                        // The cache map is copied while holding its lock, so concurrent changes
                        // cannot corrupt the copy.
                        synchronized (m) {
                            cacheHits.addAll(m.values());
                        }
                    }
                }
            }
        }
        DOs = null;
        uniqueInstance = false;
        needToRun = true;
        isQueryByOId = false;
        hasNonOidCond = false;
        loadData = false;
        builder.reset();
        if (ToolAgentAppUserDO.cache.getLevelOfCaching() == 2) {
            queryItem = ((QueryCache) ToolAgentAppUserDO.cache).newQueryCacheItemInstance(logicalDatabase);
        }
        if (!ToolAgentAppUserDO.isSimpleCacheUsed()) {
            this.hitDb = true;
        }
    }

    private boolean exactFlag(boolean exact) {
        return exact ? true : false;
    }

    /**
     * Called back by DBQuery; fetch size, timeout and maximum execute time are applied to the
     * builder before each execution.
     */
    public java.sql.ResultSet executeQuery(DBConnection conn)
            throws java.sql.SQLException {
        builder.setCurrentFetchSize(iCurrentFetchSize);
        builder.setCurrentQueryTimeout(iCurrentQueryTimeout);
        builder.setMaxExecuteTime(maxExecuteTime);
        resultSet = builder.executeQuery(conn);
        return resultSet;
    }

    /**
     * Always throws; rows are read through getNextDO, which goes through the caches.
     */
    public Object next(ResultSet rs) throws
            java.sql.SQLException, ObjectIdException {
        throw new ObjectIdException(
                "next()\tshould not be used.\t Use getNextDO() instead.");
    }

    public String convertUserSearchValue(String userSearchValue) {
        return builder.convertUserSearchValue(userSearchValue);
    }

    public boolean containsWildcards(String dbSearchValue) {
        return builder.containsWildcards(dbSearchValue);
    }

    /**
     * When the query has not run and there is no databaseLimit, a COUNT(*) query is issued without
     * loading rows; readSkip is applied only while reading rows, so it does not reduce that count.
     * Otherwise the query runs and its array length is returned, e.g. at most 5 with databaseLimit
     * 5.
     */
    public int getCount() throws NonUniqueQueryException, DataObjectException, java.sql.SQLException, DatabaseManagerException{
        int rowCount = 0;
        if (this.needToRun && this.databaseLimit == 0){
            rowCount = this.selectCount();
        }else{
            if (needToRun) {
                runQuery();
            }
            rowCount = DOs.length;
        }
        return rowCount;
    }

    public void set_CursorType(int resultSetType, int resultSetConcurrency){
        this.builder.setCursorType(resultSetType, resultSetConcurrency);
    }
    
    public void set_FetchSize(int iCurrentFetchSizeIn) {
        iCurrentFetchSize = iCurrentFetchSizeIn;
    }

    /**
     * A negative stored size reports the QueryBuilder default instead.
     */
    public int get_FetchSize() {
        return (iCurrentFetchSize < 0) ? QueryBuilder.getDefaultFetchSize() : iCurrentFetchSize;
    }

    public int get_QueryTimeout() {
        return iCurrentQueryTimeout;
    }

    /**
     * A negative timeout is replaced by the QueryBuilder default when stored.
     */
    public void set_QueryTimeout(int iQueryTimeoutIn) {
        iCurrentQueryTimeout = (iQueryTimeoutIn < 0) ? QueryBuilder.getDefaultQueryTimeout() : iQueryTimeoutIn;
    }
    
    /**
     * Swaps in a COUNT(*) select clause, reads the single row's counter column, and in finally
     * releases the query, closes the builder and restores the previous select clause even when the
     * query fails.
     */
    public int selectCount()throws java.sql.SQLException, DatabaseManagerException {
        int rowCount = 0;
        String tempClause = builder.getSelectClause();
        builder.setSelectClause(" count(*) as \"counter\" ");
        DBQuery dbQuery = ToolAgentAppUserDO.createQuery(transaction);
        try {
            dbQuery.query(this);
            resultSet.next();
            rowCount = resultSet.getInt("counter");
        } finally {
            dbQuery.release();
            builder.close();
            resultSet = null;
            builder.setSelectClause(tempClause);
        }
        return rowCount;
    }

    /**
     * A cache percentage of -1 means no caching and 0 means caching is always on. Otherwise
     * caching counts as active when the used percentage of cache 0 exceeds that value × 100, e.g.
     * 60 > 0.5 × 100; a failed statistics lookup gives false.
     */
    private boolean isCaching() {
        double cachePercentage = ToolAgentAppUserDO.cache.getCachePercentage();
        double usedPercentage = 0;
        if (cachePercentage == -1.0) {
            return false;
        } else if (cachePercentage == 0.0) {
            return true;
        } else {
            try {
                usedPercentage = ToolAgentAppUserDO.getConfigurationAdministration().getStatistics().getCacheStatistics(0).getUsedPercents();
            } catch (Exception ex) {
                return false;
            }

            if (usedPercentage > ToolAgentAppUserDO.cache.getCachePercentage() * 100) {
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * A null transaction passes through the cast, so callers fail only when they call a method on
     * the result; a transaction of another type throws ClassCastException.
     */
    private static com.lutris.appserver.server.sql.CachedDBTransaction _tr_(com.lutris.appserver.server.sql.DBTransaction dbt) {
        return (com.lutris.appserver.server.sql.CachedDBTransaction) dbt;
    }

    /**
     * When the table is configured as case sensitive, the lower-case operator codes are replaced
     * by their upper-case forms and "%xxxx" by "="; any other operator passes through unchanged,
     * and without case sensitivity nothing changes.
     */
    private String fixCaseSensitiveCondition(String cmp_op) {
        if (ToolAgentAppUserDO.getConfigurationAdministration().getTableConfiguration().isCaseSensitive()) {
            return (cmp_op.equals("%x%")) ? "%X%"
                    : (cmp_op.equals("x%")) ? "X%"
                    : (cmp_op.equals("%x")) ? "%X"
                    : (cmp_op.equals("%xxxx")) ? "="
                    : (cmp_op.equals("x")) ? "X"
                    : (cmp_op.equals("u")) ? "U" : cmp_op;
        } else {
            return cmp_op;
        }

    }

    /**
     * Adds a condition on the referenced tool agent application. A DO from a different transaction
     * is rejected when both sides have one. The x, X, u and U operators force a database read; for
     * other operators, under full caching, each snapshot entry's referenced DO is compared with x
     * and entries that do not match are removed. The SQL WHERE clause is added in every case.
     */
    public void setQueryTOOLAGENT_APPOID(ToolAgentAppDO x, String cmp_op) throws com.lutris.dods.builder.generator.query.DataObjectException, com.lutris.dods.builder.generator.query.QueryException {

        // if full caching is active then make pre-filter to cacheHits hashtable
        String cachePrefix = this.getLogicalDatabase() + "." + "SHKToolAgentAppUser" + ".";
        // Check if objects are in the same transaction
        if (!(this.transaction == null || x == null || x.get_transaction() == null || this.transaction.equals(x.get_transaction()))) {
            throw new com.lutris.dods.builder.generator.query.DataObjectException("Referenced DO doesn't belong the same transaction.");
        }

        hasNonOidCond = true;
        cmp_op = this.fixCaseSensitiveCondition(cmp_op);
        Condition cond = null;
        if (x != null) {
            CoreDataStruct xDataStruct = x.get_DataStruct();
            cond = new Condition(ToolAgentAppUserDO.COLUMN_TOOLAGENT_APPOID, xDataStruct, cmp_op);
        } else {
            cond = new Condition(ToolAgentAppUserDO.COLUMN_TOOLAGENT_APPOID, x, cmp_op);
        }
        queryItem.addCond(cond);
        // These operators cannot be evaluated against the cached rows, so the full-cache pruning
        // is skipped for them.
        if (cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U") || cmp_op.equals("u")) {
            hitDb = true;
        } else {
            // if is full caching is active
            if (ToolAgentAppUserDO.cache.isFull() && ToolAgentAppUserDO.isFullCacheNeeded) {
                ToolAgentAppUserDO DO = null;
                ToolAgentAppUserDataStruct DS = null;

                // A table change in the transaction empties the snapshot, so the pruning loop then
                // has nothing to check.
                if (!(this.tableModified)) {
                    if (this.transaction != null && _tr_(this.transaction).isTableModified("")) {
                        this.tableModified = true;
                        this.cacheHits.clear();
                    }
                }
                if (!(this.tableModified)) {
                    // The loop removes every entry that fails the comparison, which is how
                    // successive conditions combine as AND on the snapshot.
                    for (int i = 0; i < this.cacheHits.size(); i++) {
                        try {
                            boolean findInTransactionCache = false;
                            DS = (ToolAgentAppUserDataStruct) this.cacheHits.elementAt(i);
                            if (transaction != null && _tr_(transaction).getTransactionCache() != null) {
                                DO = (ToolAgentAppUserDO) (_tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix + DS.get_Handle()));
                                if (DO != null) {
                                    findInTransactionCache = true;
                                }
                            }
                            if (!findInTransactionCache) {
                                DO = ToolAgentAppUserDO.ceInternal(DS.get_OId(), transaction);
                            }
                        } catch (Exception ex) {
                            System.out.println("Error in query member stuff");
                        }
                        ToolAgentAppDO m = DO.getTOOLAGENT_APPOID();
                        if (!QueryBuilder.compare(m, x, cmp_op)) {
                            this.cacheHits.removeElementAt(i--);
                        }
                    }
                }
            }
        }
        this.builder.addWhere(ToolAgentAppUserDO.TOOLAGENT_APPOID, x, cmp_op);
    }


    /**
     * If the referenced application's DO is already in the transaction cache, this delegates to
     * the DO-based setter so that comparisons use the DO. Otherwise the condition is applied by
     * object id: snapshot entries are compared on their stored id, and the WHERE clause uses the
     * id's string form, which is null when x is null.
     */
    public void oid_setQueryTOOLAGENT_APPOID(com.lutris.appserver.server.sql.ObjectId x, String cmp_op) throws com.lutris.dods.builder.generator.query.DataObjectException, com.lutris.dods.builder.generator.query.QueryException {

        // if full caching is active then make pre-filter to cacheHits hashtable
        String cachePrefix = this.getLogicalDatabase() + "." + "SHKToolAgentAppUser" + ".";
        String xStr = null;
        ToolAgentAppDO fkDO = null;

        if (x != null) {
            xStr = x.toString();
            
            // Handle of the referenced row in its own table, built in the same "db.table.oid" form
            // the cache uses.
            String fkCachePrefix = this.getLogicalDatabase() + ".SHKToolAgentApp." + xStr;
            if (this.transaction != null && _tr_(this.transaction).getTransactionCache() != null) {
                fkDO = (ToolAgentAppDO) _tr_(this.transaction).getTransactionCache().getDOByHandle(fkCachePrefix);
            }
        }
        
        if (x != null && fkDO != null) {
            this.setQueryTOOLAGENT_APPOID(fkDO, cmp_op);
        } else {
            hasNonOidCond = true;
            cmp_op = this.fixCaseSensitiveCondition(cmp_op);
            Condition cond = null;
            cond = new Condition(ToolAgentAppUserDO.COLUMN_TOOLAGENT_APPOID, x, cmp_op);
            queryItem.addCond(cond);
            if (cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U") || cmp_op.equals("u")) {
                hitDb = true;
            } else {
                // if is full caching is active
                if (ToolAgentAppUserDO.cache.isFull() && ToolAgentAppUserDO.isFullCacheNeeded) {
                    ToolAgentAppUserDO DO = null;
                    ToolAgentAppUserDataStruct DS = null;

                    if (!(this.tableModified)) {
                        if (this.transaction != null && _tr_(this.transaction).isTableModified("")) {
                            this.tableModified = true;
                            this.cacheHits.clear();
                        }
                    }
                    if (!(this.tableModified)) {
                        for (int i = 0; i < this.cacheHits.size(); i++) {
                            try {
                                boolean findInTransactionCache = false;
                                DS = (ToolAgentAppUserDataStruct) this.cacheHits.elementAt(i);
                                if (transaction != null && _tr_(transaction).getTransactionCache() != null) {
                                    DO = (ToolAgentAppUserDO) (_tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix + DS.get_Handle()));
                                    if (DO != null) {
                                        findInTransactionCache = true;
                                    }
                                }
                                if (!findInTransactionCache) {
                                    DO = ToolAgentAppUserDO.ceInternal(DS.get_OId(), transaction);
                                }
                            } catch (Exception ex) {
                                System.out.println("Error in query member stuff");
                            }
                            ObjectId m = DO.objectId_getTOOLAGENT_APPOID();
                            if (!QueryBuilder.compare(m, x, cmp_op)) {
                                this.cacheHits.removeElementAt(i--);
                            }
                        }
                    }
                }
            }
            this.builder.addWhere(ToolAgentAppUserDO.TOOLAGENT_APPOID, xStr, cmp_op);
        }
    }
    
    /**
     * Wraps the number as an ObjectId; a value that cannot form one becomes a DataObjectException.
     */
    public void oid_setQueryTOOLAGENT_APPOID(java.math.BigDecimal x, String cmp_op) throws com.lutris.dods.builder.generator.query.DataObjectException, com.lutris.dods.builder.generator.query.QueryException {
        try {
            this.oid_setQueryTOOLAGENT_APPOID(new com.lutris.appserver.server.sql.ObjectId(x), cmp_op);
        } catch (com.lutris.appserver.server.sql.ObjectIdException e) {
            throw new com.lutris.dods.builder.generator.query.DataObjectException("Failed to set", e);
        }
    }

    /**
     * Parses the string as an ObjectId; a bad string becomes a DataObjectException.
     */
    public void oid_setQueryTOOLAGENT_APPOID(String x, String cmp_op) throws com.lutris.dods.builder.generator.query.DataObjectException, com.lutris.dods.builder.generator.query.QueryException {
        try {
            this.oid_setQueryTOOLAGENT_APPOID(new com.lutris.appserver.server.sql.ObjectId(x), cmp_op);
        } catch (com.lutris.appserver.server.sql.ObjectIdException e) {
            throw new com.lutris.dods.builder.generator.query.DataObjectException("Failed to set", e);
        }
    }

            /**
             * Shorthand for an equality condition.
             */
            public void oid_setQueryTOOLAGENT_APPOID(ObjectId x) throws com.lutris.dods.builder.generator.query.DataObjectException, com.lutris.dods.builder.generator.query.QueryException {
                this.oid_setQueryTOOLAGENT_APPOID(x, "=");
            }

    public void oid_setQueryTOOLAGENT_APPOID(String x) throws com.lutris.dods.builder.generator.query.DataObjectException, com.lutris.dods.builder.generator.query.QueryException {
        this.oid_setQueryTOOLAGENT_APPOID(x, "=");
    }

        public void oid_setQueryTOOLAGENT_APPOID(java.math.BigDecimal x) throws com.lutris.dods.builder.generator.query.DataObjectException, com.lutris.dods.builder.generator.query.QueryException {
            this.oid_setQueryTOOLAGENT_APPOID(x, "=");
        }

            public void setQueryTOOLAGENT_APPOID(ToolAgentAppDO x) throws com.lutris.dods.builder.generator.query.DataObjectException, com.lutris.dods.builder.generator.query.QueryException {
                this.setQueryTOOLAGENT_APPOID(x, "=");
            }
/**
 * true gives ascending order and false descending; setting hitDb keeps the unordered full-cache
 * snapshot from answering.
 */
public void addOrderByTOOLAGENT_APPOID(boolean direction_flag) {
    this.hitDb = true;
    this.builder.addOrderByColumn("TOOLAGENT_APPOID", direction_flag ? "ASC" : "DESC");
}


/**
 * Ascending order on the same column; like the other ordering method, it forces the complex-query
 * or database path.
 */
public void addOrderByTOOLAGENT_APPOID() {
    this.hitDb = true;
    this.builder.addOrderByColumn("TOOLAGENT_APPOID", "ASC");
}


    /**
     * Same steps as the application setter, applied to the referenced tool agent user: a
     * transaction check, a condition recorded for the query cache, full-cache pruning by comparing
     * each entry's user DO with x, and a WHERE clause. The x, X, u and U operators skip pruning
     * and force a database read.
     */
    public void setQueryUSEROID(ToolAgentUserDO x, String cmp_op) throws com.lutris.dods.builder.generator.query.DataObjectException, com.lutris.dods.builder.generator.query.QueryException {

        // if full caching is active then make pre-filter to cacheHits hashtable
        String cachePrefix = this.getLogicalDatabase() + "." + "SHKToolAgentAppUser" + ".";
        // Check if objects are in the same transaction
        if (!(this.transaction == null || x == null || x.get_transaction() == null || this.transaction.equals(x.get_transaction()))) {
            throw new com.lutris.dods.builder.generator.query.DataObjectException("Referenced DO doesn't belong the same transaction.");
        }

        hasNonOidCond = true;
        cmp_op = this.fixCaseSensitiveCondition(cmp_op);
        Condition cond = null;
        if (x != null) {
            CoreDataStruct xDataStruct = x.get_DataStruct();
            cond = new Condition(ToolAgentAppUserDO.COLUMN_USEROID, xDataStruct, cmp_op);
        } else {
            cond = new Condition(ToolAgentAppUserDO.COLUMN_USEROID, x, cmp_op);
        }
        queryItem.addCond(cond);
        if (cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U") || cmp_op.equals("u")) {
            hitDb = true;
        } else {
            // if is full caching is active
            if (ToolAgentAppUserDO.cache.isFull() && ToolAgentAppUserDO.isFullCacheNeeded) {
                ToolAgentAppUserDO DO = null;
                ToolAgentAppUserDataStruct DS = null;

                if (!(this.tableModified)) {
                    if (this.transaction != null && _tr_(this.transaction).isTableModified("")) {
                        this.tableModified = true;
                        this.cacheHits.clear();
                    }
                }
                if (!(this.tableModified)) {
                    for (int i = 0; i < this.cacheHits.size(); i++) {
                        try {
                            boolean findInTransactionCache = false;
                            DS = (ToolAgentAppUserDataStruct) this.cacheHits.elementAt(i);
                            if (transaction != null && _tr_(transaction).getTransactionCache() != null) {
                                DO = (ToolAgentAppUserDO) (_tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix + DS.get_Handle()));
                                if (DO != null) {
                                    findInTransactionCache = true;
                                }
                            }
                            if (!findInTransactionCache) {
                                DO = ToolAgentAppUserDO.ceInternal(DS.get_OId(), transaction);
                            }
                        } catch (Exception ex) {
                            System.out.println("Error in query member stuff");
                        }
                        // DO may still hold an object from an earlier entry if the lookup above
                        // failed, since the catch only prints a message.
                        ToolAgentUserDO m = DO.getUSEROID();
                        if (!QueryBuilder.compare(m, x, cmp_op)) {
                            this.cacheHits.removeElementAt(i--);
                        }
                    }
                }
            }
        }
        this.builder.addWhere(ToolAgentAppUserDO.USEROID, x, cmp_op);
    }


    /**
     * Delegates to the DO-based setter when the referenced user is in the transaction cache;
     * otherwise the condition and the snapshot comparison use the ObjectId, and the WHERE clause
     * uses its string form.
     */
    public void oid_setQueryUSEROID(com.lutris.appserver.server.sql.ObjectId x, String cmp_op) throws com.lutris.dods.builder.generator.query.DataObjectException, com.lutris.dods.builder.generator.query.QueryException {

        // if full caching is active then make pre-filter to cacheHits hashtable
        String cachePrefix = this.getLogicalDatabase() + "." + "SHKToolAgentAppUser" + ".";
        String xStr = null;
        ToolAgentUserDO fkDO = null;

        if (x != null) {
            xStr = x.toString();
            
            String fkCachePrefix = this.getLogicalDatabase() + ".SHKToolAgentUser." + xStr;
            if (this.transaction != null && _tr_(this.transaction).getTransactionCache() != null) {
                fkDO = (ToolAgentUserDO) _tr_(this.transaction).getTransactionCache().getDOByHandle(fkCachePrefix);
            }
        }
        
        if (x != null && fkDO != null) {
            this.setQueryUSEROID(fkDO, cmp_op);
        } else {
            hasNonOidCond = true;
            cmp_op = this.fixCaseSensitiveCondition(cmp_op);
            Condition cond = null;
            cond = new Condition(ToolAgentAppUserDO.COLUMN_USEROID, x, cmp_op);
            queryItem.addCond(cond);
            if (cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U") || cmp_op.equals("u")) {
                hitDb = true;
            } else {
                // if is full caching is active
                if (ToolAgentAppUserDO.cache.isFull() && ToolAgentAppUserDO.isFullCacheNeeded) {
                    ToolAgentAppUserDO DO = null;
                    ToolAgentAppUserDataStruct DS = null;

                    if (!(this.tableModified)) {
                        if (this.transaction != null && _tr_(this.transaction).isTableModified("")) {
                            this.tableModified = true;
                            this.cacheHits.clear();
                        }
                    }
                    if (!(this.tableModified)) {
                        for (int i = 0; i < this.cacheHits.size(); i++) {
                            try {
                                boolean findInTransactionCache = false;
                                DS = (ToolAgentAppUserDataStruct) this.cacheHits.elementAt(i);
                                if (transaction != null && _tr_(transaction).getTransactionCache() != null) {
                                    DO = (ToolAgentAppUserDO) (_tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix + DS.get_Handle()));
                                    if (DO != null) {
                                        findInTransactionCache = true;
                                    }
                                }
                                if (!findInTransactionCache) {
                                    DO = ToolAgentAppUserDO.ceInternal(DS.get_OId(), transaction);
                                }
                            } catch (Exception ex) {
                                System.out.println("Error in query member stuff");
                            }
                            ObjectId m = DO.objectId_getUSEROID();
                            if (!QueryBuilder.compare(m, x, cmp_op)) {
                                this.cacheHits.removeElementAt(i--);
                            }
                        }
                    }
                }
            }
            this.builder.addWhere(ToolAgentAppUserDO.USEROID, xStr, cmp_op);
        }
    }
    
    /**
     * Converts the number to an ObjectId; a failure becomes a DataObjectException.
     */
    public void oid_setQueryUSEROID(java.math.BigDecimal x, String cmp_op) throws com.lutris.dods.builder.generator.query.DataObjectException, com.lutris.dods.builder.generator.query.QueryException {
        try {
            this.oid_setQueryUSEROID(new com.lutris.appserver.server.sql.ObjectId(x), cmp_op);
        } catch (com.lutris.appserver.server.sql.ObjectIdException e) {
            throw new com.lutris.dods.builder.generator.query.DataObjectException("Failed to set", e);
        }
    }

    /**
     * Converts the string to an ObjectId; a failure becomes a DataObjectException.
     */
    public void oid_setQueryUSEROID(String x, String cmp_op) throws com.lutris.dods.builder.generator.query.DataObjectException, com.lutris.dods.builder.generator.query.QueryException {
        try {
            this.oid_setQueryUSEROID(new com.lutris.appserver.server.sql.ObjectId(x), cmp_op);
        } catch (com.lutris.appserver.server.sql.ObjectIdException e) {
            throw new com.lutris.dods.builder.generator.query.DataObjectException("Failed to set", e);
        }
    }

            public void oid_setQueryUSEROID(ObjectId x) throws com.lutris.dods.builder.generator.query.DataObjectException, com.lutris.dods.builder.generator.query.QueryException {
                this.oid_setQueryUSEROID(x, "=");
            }

    public void oid_setQueryUSEROID(String x) throws com.lutris.dods.builder.generator.query.DataObjectException, com.lutris.dods.builder.generator.query.QueryException {
        this.oid_setQueryUSEROID(x, "=");
    }

        public void oid_setQueryUSEROID(java.math.BigDecimal x) throws com.lutris.dods.builder.generator.query.DataObjectException, com.lutris.dods.builder.generator.query.QueryException {
            this.oid_setQueryUSEROID(x, "=");
        }

            public void setQueryUSEROID(ToolAgentUserDO x) throws com.lutris.dods.builder.generator.query.DataObjectException, com.lutris.dods.builder.generator.query.QueryException {
                this.setQueryUSEROID(x, "=");
            }
/**
 * Ascending when the flag is true, otherwise descending; ordering sets hitDb for the same reason
 * as the application column.
 */
public void addOrderByUSEROID(boolean direction_flag) {
    this.hitDb = true;
    this.builder.addOrderByColumn("USEROID", direction_flag ? "ASC" : "DESC");
}


public void addOrderByUSEROID() {
    this.hitDb = true;
    this.builder.addOrderByColumn("USEROID", "ASC");
}


    /**
     * Adds one condition by column index: 0 for the application reference and 1 for the user
     * reference; other indexes add nothing. A non-null value is parsed as a BigDecimal id and null
     * becomes a null ObjectId. Any exception is only printed, so a bad value silently leaves the
     * condition out.
     */
    public static void _helperReconstrQuery(ToolAgentAppUserQuery q, int col, String value, String op) {
        try {
            switch (col) {
                case 0:
                    if (null == value) {
                        q.oid_setQueryTOOLAGENT_APPOID((ObjectId) null, op);
                    } else {
                        q.oid_setQueryTOOLAGENT_APPOID(new BigDecimal(value), op);
                    }
                    break;
                case 1:
                    if (null == value) {
                        q.oid_setQueryUSEROID((ObjectId) null, op);
                    } else {
                        q.oid_setQueryUSEROID(new BigDecimal(value), op);
                    }
                    break;
            }
        } catch (Exception e) {
            System.out.println("**************************  _helperReconstrQuery catch blok");
        }
    }

    /**
     * The caller may add conditions that the cache layer cannot see, so handing out the builder
     * forces the complex-query or database path.
     */
    public QueryBuilder getQueryBuilder() {
        hitDb = true;
        return builder;
    }

    /**
     * Each setter narrows the snapshot, which only models AND; an OR therefore forces the database
     * or complex-query path.
     */
    public void or() {
        hitDb = true;
        builder.addWhereOr();
    }

    /**
     * Grouping cannot be modelled by the in-memory pruning, so parentheses also set hitDb.
     */
    public void openParen() {
        hitDb = true;
        builder.addWhereOpenParen();
    }

    /**
     * Same reason as openParen: grouped conditions go to the database or complex-query path.
     */
    public void closeParen() {
        hitDb = true;
        builder.addWhereCloseParen();
    }

    /**
     * Writes the DO cache under root, e.g. root +
     * "/org/enhydra/shark/appmappersistence/data/ToolAgentAppUser/ToolAgentAppUser" where the
     * separator is '/', and does nothing unless the cache is a QueryCacheImpl. The DO class is
     * looked up once and kept in a static field.
     */
    public static void saveCache(String root) {
        final String path = "org.enhydra.shark.appmappersistence.data.ToolAgentAppUser".replace('.', File.separatorChar) + File.separatorChar + "ToolAgentAppUser";
        String fullPath = root + File.separatorChar + path;
        if (ToolAgentAppUserDO.cache instanceof QueryCacheImpl) {
            ((QueryCacheImpl) (ToolAgentAppUserDO.cache)).saveCache(toolAgentAppUserDOClass == null ? (toolAgentAppUserDOClass = lookupClass("org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO")) : toolAgentAppUserDOClass, fullPath);
        }
    }

    /**
     * Reads the cache back from the same path as saveCache, and also passes the query class; both
     * classes are looked up once and kept.
     */
    public static void loadCache(String root) {
        final String path = "org.enhydra.shark.appmappersistence.data.ToolAgentAppUser".replace('.', File.separatorChar) + File.separatorChar + "ToolAgentAppUser";
        String fullPath = root + File.separatorChar + path;
        if (ToolAgentAppUserDO.cache instanceof QueryCacheImpl) {
            ((QueryCacheImpl) (ToolAgentAppUserDO.cache)).loadCache(toolAgentAppUserDOClass == null ? (toolAgentAppUserDOClass = lookupClass("org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO")) : toolAgentAppUserDOClass, toolAgentAppUserQueryClass == null ? (toolAgentAppUserQueryClass = lookupClass("org.enhydra.shark.appmappersistence.data.ToolAgentAppUserQuery")) : toolAgentAppUserQueryClass, fullPath);
        }
    }

    /**
     * A missing class becomes a NoClassDefFoundError that keeps the ClassNotFoundException as its
     * cause.
     */
    static Class lookupClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException notFound) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(notFound);
        }
    }

    /**
     * Filled on first use by saveCache or loadCache; the check-then-set is not synchronized, but
     * every thread stores the same Class.
     */
    static Class toolAgentAppUserDOClass;

    static Class toolAgentAppUserQueryClass;
}
