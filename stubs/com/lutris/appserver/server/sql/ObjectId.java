/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.appserver.server.sql;

import java.io.Serializable;
import java.math.BigDecimal;

/** A row's object id: a non-negative integral number, printed as plain decimal digits. */
public class ObjectId implements Serializable {
    private final BigDecimal value;

    public ObjectId(BigDecimal value) throws ObjectIdException {
        if (value == null || value.signum() < 0 || value.stripTrailingZeros().scale() > 0) {
            throw new ObjectIdException("Invalid object id: " + value);
        }
        this.value = value.setScale(0);
    }

    public ObjectId(String value) throws ObjectIdException {
        this(parse(value));
    }

    private static BigDecimal parse(String value) throws ObjectIdException {
        try {
            return new BigDecimal(value.trim());
        } catch (RuntimeException e) {
            throw new ObjectIdException("Invalid object id: " + value);
        }
    }

    public BigDecimal toBigDecimal() {
        return value;
    }

    public String toString() {
        return value.toPlainString();
    }

    public boolean equals(Object o) {
        return o instanceof ObjectId && value.equals(((ObjectId) o).value);
    }

    public int hashCode() {
        return value.hashCode();
    }
}
