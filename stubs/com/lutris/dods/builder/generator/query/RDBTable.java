/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.dods.builder.generator.query;

/** A database table, named as in SQL. */
public class RDBTable {
    private final String name;

    public RDBTable(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }
}
