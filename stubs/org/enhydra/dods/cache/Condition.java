/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package org.enhydra.dods.cache;

/**
 * One condition of a query: the column index (the data object's column numbering; the index after
 * the last column stands for the object id), the value compared with, and the operator ("=" or a
 * query-builder operator code).
 */
public class Condition {
    private final int columnIndex;
    private final Object value;
    private final String operator;

    public Condition(int columnIndex, Object value, String operator) {
        this.columnIndex = columnIndex;
        this.value = value;
        this.operator = operator;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public Object getValue() {
        return value;
    }

    public String getOperator() {
        return operator;
    }

    public String toString() {
        return "(" + columnIndex + " " + operator + " " + value + ")";
    }
}
