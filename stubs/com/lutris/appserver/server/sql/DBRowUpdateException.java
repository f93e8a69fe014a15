/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.appserver.server.sql;

import java.sql.SQLException;

/** A write that changed no row: the row was changed or deleted under it. */
public class DBRowUpdateException extends SQLException {
    public DBRowUpdateException(String message) {
        super(message);
    }
}
