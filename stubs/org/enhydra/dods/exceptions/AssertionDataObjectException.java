/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package org.enhydra.dods.exceptions;

import com.lutris.dods.builder.generator.query.DataObjectException;

/** Thrown when a data object is asked to do what its table settings forbid (a read-only table). */
public class AssertionDataObjectException extends DataObjectException {
    public AssertionDataObjectException(String message) {
        super(message);
    }
}
