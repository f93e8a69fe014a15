/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.appserver.server.sql;

import java.util.LinkedHashMap;
import java.util.Map;

/** The data objects one transaction uses, by "<db>.<table>.<oid>". */
public class TransactionCache {
    private final Map<String, CoreDO> content = new LinkedHashMap<>();

    /** The object registered under that key, or null. */
    public Object getDOByHandle(String cacheHandle) {
        return content.get(cacheHandle);
    }

    /** The registered objects themselves (not a copy). */
    public Map<String, CoreDO> getCacheContent() {
        return content;
    }

    /** Registers d under that key, in place of any object registered there before. */
    public void put(String cacheHandle, CoreDO d) {
        content.put(cacheHandle, d);
    }
}
