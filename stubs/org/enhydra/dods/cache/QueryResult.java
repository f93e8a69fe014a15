/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package org.enhydra.dods.cache;

import java.util.Vector;

/**
 * Rows of one query. From the query caches DOs holds bare oid strings; the queries then replace
 * them by DOShells or data objects. lazy lists the shells whose data object no cache held.
 */
public class QueryResult {
    public Vector DOs = new Vector();
    public Vector lazy = new Vector();
    /** Duplicate rows left out by the unique variants of the result look-ups. */
    public int skippedUnique = 0;
}
