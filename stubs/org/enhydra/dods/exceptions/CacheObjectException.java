/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package org.enhydra.dods.exceptions;

/** A table cache that cannot be set up: caching disabled, or a bad value in its settings. */
public class CacheObjectException extends Exception {
    public CacheObjectException(String message) {
        super(message);
    }
}
