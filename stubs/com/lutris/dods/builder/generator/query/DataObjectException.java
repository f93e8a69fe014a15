/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.dods.builder.generator.query;

public class DataObjectException extends Exception {
    public DataObjectException(String message) {
        super(message);
    }

    public DataObjectException(String message, Throwable cause) {
        super(message, cause);
    }
}
