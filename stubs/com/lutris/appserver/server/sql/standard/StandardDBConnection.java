/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.appserver.server.sql.standard;

import com.lutris.appserver.server.sql.DBRowUpdateException;
import com.lutris.appserver.server.sql.ExtendedDBConnection;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

/** The data objects' view of one JDBC connection. */
public class StandardDBConnection implements ExtendedDBConnection {
    private final Connection connection;

    /** Rows changed by the last executeUpdate, -1 before it ran; read by the transaction. */
    int lastUpdateCount = -1;

    public StandardDBConnection(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    public PreparedStatement prepareStatement(String sql) throws SQLException {
        return connection.prepareStatement(sql);
    }

    public PreparedStatement prepareStatement(String sql, boolean returnGeneratedKeys)
        throws SQLException {
        return returnGeneratedKeys
            ? connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)
            : connection.prepareStatement(sql);
    }

    /**
     * Runs the statement and closes it. A statement that changes no row hit a row that was
     * changed or deleted meanwhile: that raises DBRowUpdateException.
     */
    public int executeUpdate(PreparedStatement stmt, String label) throws SQLException {
        lastUpdateCount = -1;
        try {
            lastUpdateCount = stmt.executeUpdate();
        } finally {
            stmt.close();
        }
        if (lastUpdateCount == 0) {
            throw new DBRowUpdateException(label + ": no row changed, it was changed or deleted"
                + " meanwhile");
        }
        return lastUpdateCount;
    }
}
