/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package org.enhydra.dods.cache;

/** A result place: either a data object already found, or only the object id of its row. */
public class DOShell {
    public Object dataObject;
    public String handle;

    /** A shell holding a data object. */
    public DOShell(Object dataObject) {
        this.dataObject = dataObject;
    }

    /** A shell holding only an object id (bare oid string); the data object is found later. */
    public DOShell(String handle) {
        this.handle = handle;
    }
}
