/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.dods.builder.generator.query;

/** A column of a table. Two columns are equal when their table and column names are. */
public class RDBColumn {
    private final RDBTable table;
    private final String name;

    public RDBColumn(RDBTable table, String name) {
        this.table = table;
        this.name = name;
    }

    /** The flag is given by the data objects per column; this runtime does not use it. */
    public RDBColumn(RDBTable table, String name, boolean flag) {
        this(table, name);
    }

    public RDBTable getTable() {
        return table;
    }

    public String getName() {
        return name;
    }

    /** "<table>.<column>", as written in SQL. */
    public String getFullColumnName() {
        return table.getName() + "." + name;
    }

    public boolean equals(Object o) {
        if (!(o instanceof RDBColumn)) {
            return false;
        }
        RDBColumn c = (RDBColumn) o;
        return table.getName().equals(c.table.getName()) && name.equals(c.name);
    }

    public int hashCode() {
        return getFullColumnName().hashCode();
    }

    public String toString() {
        return getFullColumnName();
    }
}
