/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.appserver.server.sql;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public interface ExtendedDBConnection extends DBConnection {
    /** With returnGeneratedKeys true, the database generates the key of the inserted row. */
    PreparedStatement prepareStatement(String sql, boolean returnGeneratedKeys) throws SQLException;
}
