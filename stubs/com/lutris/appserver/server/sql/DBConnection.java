/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.appserver.server.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/** A JDBC connection as the data objects and the query builder use it. */
public interface DBConnection {
    Connection getConnection();

    PreparedStatement prepareStatement(String sql) throws SQLException;

    /** Runs the statement; the label names the action in messages. */
    int executeUpdate(PreparedStatement stmt, String label) throws SQLException;
}
