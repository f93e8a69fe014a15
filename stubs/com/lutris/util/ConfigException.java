/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.util;

public class ConfigException extends Exception {
    public ConfigException(String message) {
        super(message);
    }
}
