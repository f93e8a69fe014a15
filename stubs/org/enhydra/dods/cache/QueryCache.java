/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package org.enhydra.dods.cache;

/**
 * A data-struct cache that also keeps query results: per query id (SQL with parameter values) the
 * object ids of its rows, in three caches: simple, complex and multi-join.
 */
public interface QueryCache extends DataStructCache {
    /** The row of that cache handle may now match queries it did not: drops this table's items. */
    void makeVisible(String cacheHandle);

    /** The row of that cache handle must leave query results: drops this table's items. */
    void makeInvisible(String cacheHandle);

    /** A new empty item; never null. */
    QueryCacheItem newQueryCacheItemInstance(String database);

    QueryCacheItem getSimpleQueryCacheItem(String database, String queryId);

    QueryCacheItem getComplexQueryCacheItem(String database, String queryId);

    QueryCacheItem getMultiJoinQueryCacheItem(String database, String queryId);

    /** Stores the item itself (not a copy) under its query id, replacing an older one. */
    void addSimpleQuery(QueryCacheItem item);

    void addComplexQuery(QueryCacheItem item);

    void addMultiJoinQuery(QueryCacheItem item);

    /**
     * The object ids of the stored item, as bare oid strings in their order, at most limit of them
     * (0 = all) and at most maxDBrows (0 = no cap); null when no item is stored.
     */
    QueryResult getSimpleQueryResults(String database, String queryId, int limit, int maxDBrows);

    QueryResult getComplexQueryResults(String database, String queryId, int limit, int maxDBrows);

    QueryResult getMultiJoinQueryResults(String database, String queryId, int limit, int maxDBrows);

    /** As above; with unique, repeated object ids are left out and counted in skippedUnique. */
    QueryResult getSimpleQueryResults(String database, String queryId, int limit, int maxDBrows,
            boolean unique);

    QueryResult getComplexQueryResults(String database, String queryId, int limit, int maxDBrows,
            boolean unique);

    QueryResult getMultiJoinQueryResults(String database, String queryId, int limit, int maxDBrows,
            boolean unique);
}
