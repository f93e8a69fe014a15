/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.dods.builder.generator.query;

public class NonUniqueQueryException extends Exception {
    public NonUniqueQueryException(String message) {
        super(message);
    }
}
