/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.dods.builder.generator.query;

public class QueryException extends Exception {
    public QueryException(String message) {
        super(message);
    }
}
