/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.appserver.server.sql;

public class DatabaseManagerException extends Exception {
    public DatabaseManagerException(String message) {
        super(message);
    }

    public DatabaseManagerException(String message, Throwable cause) {
        super(message, cause);
    }
}
