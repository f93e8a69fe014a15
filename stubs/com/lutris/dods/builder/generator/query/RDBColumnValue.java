/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.dods.builder.generator.query;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * The value one column had in one row. It equals the RDBColumn it was read from, so that callers
 * can check which column a value belongs to, and another value of the same column and value.
 */
public class RDBColumnValue {
    private final RDBColumn column;
    private final Object value;

    RDBColumnValue(RDBColumn column, Object value) {
        this.column = column;
        this.value = value;
    }

    public RDBColumn getColumn() {
        return column;
    }

    /** The value as a number, or null for SQL NULL. */
    public BigDecimal getBigDecimal() {
        if (value == null || value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        return new BigDecimal(value.toString());
    }

    public boolean equals(Object o) {
        if (o instanceof RDBColumn) {
            return column.equals(o);
        }
        if (o instanceof RDBColumnValue) {
            RDBColumnValue v = (RDBColumnValue) o;
            return column.equals(v.column) && Objects.equals(value, v.value);
        }
        return false;
    }

    public int hashCode() {
        return column.hashCode();
    }

    public String toString() {
        return column + "=" + value;
    }
}
