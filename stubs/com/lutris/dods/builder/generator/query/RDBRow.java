/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.dods.builder.generator.query;

import java.util.List;

/** One row read by QueryBuilder.getNextRow(): the values of the selected columns. */
public class RDBRow {
    private final List<RDBColumnValue> values;

    RDBRow(List<RDBColumnValue> values) {
        this.values = values;
    }

    /** The value of that column; throws when the column was not selected. */
    public RDBColumnValue get(RDBColumn column) throws QueryException {
        for (RDBColumnValue v : values) {
            if (v.getColumn().equals(column)) {
                return v;
            }
        }
        throw new QueryException("Column " + column + " is not in the row");
    }
}
