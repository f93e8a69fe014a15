/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.appserver.server.sql;

/** Where the query caches are saved, and whether disabling caching saves them. */
public class DatabaseManagerConfiguration {
    private final String cachePersistenceRoot;
    private final boolean cachePersistenceOnDisableCaching;

    public DatabaseManagerConfiguration(String cachePersistenceRoot,
                                        boolean cachePersistenceOnDisableCaching) {
        this.cachePersistenceRoot = cachePersistenceRoot;
        this.cachePersistenceOnDisableCaching = cachePersistenceOnDisableCaching;
    }

    /** The folder under which saveCaches/loadCaches keep their files; null when unset. */
    public String getCachePersistenceRoot() {
        return cachePersistenceRoot;
    }

    public boolean isCachePersistenceOnDisableCaching() {
        return cachePersistenceOnDisableCaching;
    }
}
