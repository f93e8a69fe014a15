/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.dods.builder.generator.query;

public class RefAssertionException extends Exception {
    public RefAssertionException(String message) {
        super(message);
    }
}
