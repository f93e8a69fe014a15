/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.appserver.server.sql;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import org.enhydra.dods.DODS;

/** Runs queries on one connection and keeps their results open until release(). */
public class DBQuery {
    private final DBConnection conn;
    private final List<ResultSet> results = new ArrayList<>();

    public DBQuery(DBConnection conn) {
        this.conn = conn;
    }

    /** Calls back q.executeQuery with the connection; the caller then reads the result it keeps. */
    public void query(ExtendedQuery q) throws SQLException {
        ResultSet rs = q.executeQuery(conn);
        if (rs != null) {
            results.add(rs);
        }
    }

    /** Closes the results and their statements. */
    public void release() {
        for (ResultSet rs : results) {
            try {
                Statement stmt = rs.getStatement();
                rs.close();
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
                DODS.getLogChannel().write(4, "Could not close a query result", e);
            }
        }
        results.clear();
    }
}
