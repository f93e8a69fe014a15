/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package org.enhydra.dods.cache;

import com.lutris.appserver.server.sql.CoreDataStruct;
import com.lutris.util.Config;
import com.lutris.util.ConfigException;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.enhydra.dods.exceptions.CacheObjectException;
import org.enhydra.dods.statistics.CacheStatistics;
import org.enhydra.dods.statistics.Statistics;

/**
 * The cache of one table: its data structs by cache handle "db.TABLE.oid" (the DO cache) and three
 * query caches (simple, complex, multi-join) that keep, per query id, the object ids of the rows a
 * query read.
 *
 * <p>Settings, read by {@link #readConfiguration}; a missing section or key gives the default.
 * <br>Table section {@code DB.<db>.<TABLE>}: ReadOnly (false), LazyLoading (false), CaseSensitive
 * (false), QueryTimeLimit (ms, none), MaxExecuteTime (ms, 0), QueryTimeout (s, 0),
 * DefaultFetchSize (-1), DefaultMaxRows (0).
 * <br>Cache section {@code DB.<db>.<TABLE>.cache}: MaxCacheSize (DO cache, 1000; 0 off, negative
 * unbounded), MaxSimpleCacheSize (100), MaxComplexCacheSize (100), MaxMultiJoinCacheSize (100),
 * InitialQueryCache (none; "*" for every row, else a WHERE condition), FullCacheCountLimit (0),
 * CachePercentage (-1), AsynchLoadPriority (-1), InitialDSCacheSize (0), InitialCacheFetchSize
 * (0), QueryTimeoutCacheInit (0), QueryTimeLimitCacheInit (0), MaxExecuteTimeCacheInit (0),
 * SynchLoadRowCountLimit (0), SimpleCacheRowCountLimit (0), InitCachesResultSetType (1003,
 * forward only), InitCachesResultSetConcurrency (1007, read only).
 * <br>Not settable: the object identity type is 1 and the level of caching is 2 (the data objects
 * of this project need exactly these).
 *
 * <p>Keeping results right: a query item is dropped whenever a write could make it wrong. An insert
 * or update of a row drops every item of its table, and the complex and multi-join items of every
 * table (their SQL may join or name other tables). A delete drops every item of every table and
 * empties the DO caches of the other tables, since the database may cascade it to their rows. An
 * item made before such a drop is not stored afterwards. The cache is "full" (answers every query
 * of the table from memory) only when unbounded and preloaded with "*"; an eviction or a cascade
 * empties that state until the table's cache is refreshed.
 */
public class QueryCacheImpl implements QueryCache {
    /** Orders item creation against drops; see QueryCacheItem.born. */
    private static final AtomicLong CLOCK = new AtomicLong();
    /** Writes (inserts, updates, deletes) seen in this run, saved with the cache. */
    private static final AtomicLong WRITES = new AtomicLong();
    /** This run of the program, saved with the cache. */
    private static final String RUN = UUID.randomUUID().toString();
    /** Every live table cache, so that a write can drop what it makes wrong in other tables. */
    private static final Set<QueryCacheImpl> LIVE =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private final Store<CoreDataStruct> structs = new Store<>(1000, true);
    private final Store<QueryCacheItem> simple = new Store<>(100, false);
    private final Store<QueryCacheItem> complex = new Store<>(100, false);
    private final Store<QueryCacheItem> multiJoin = new Store<>(100, false);
    private final CacheAdministration[] administrations = {structs, simple, complex, multiJoin};
    private final TableConfiguration table = new TableConfiguration();
    private final Statistics statistics = new Statistics(new CacheStatistics[] {
        new CacheStatistics(structs), new CacheStatistics(simple),
        new CacheStatistics(complex), new CacheStatistics(multiJoin)});
    private volatile boolean full = false;
    private volatile int asynchLoadPriority = -1;
    private String initialQueryCache = null;
    private double cachePercentage = -1;
    private int initialDSCacheSize = 0;
    private int initialCacheFetchSize = 0;
    private int queryTimeoutCacheInit = 0;
    private int queryTimeLimitCacheInit = 0;
    private int maxExecuteTimeCacheInit = 0;
    private int synchLoadRowCountLimit = 0;
    private int simpleCacheRowCountLimit = 0;

    public QueryCacheImpl() {
        LIVE.add(this);
    }

    static long now() {
        return CLOCK.get();
    }

    public DataStructCache newInstance() {
        return new QueryCacheImpl();
    }

    public void readConfiguration(Config tableConfig, Config cacheConfig, String database)
            throws CacheObjectException {
        try {
            table.readOnly = bool(tableConfig, "ReadOnly", false);
            table.lazyLoading = bool(tableConfig, "LazyLoading", false);
            table.caseSensitive = bool(tableConfig, "CaseSensitive", false);
            table.queryTimeLimit = tableConfig == null || tableConfig.getString("QueryTimeLimit") == null
                    ? null : Integer.valueOf(tableConfig.getInt("QueryTimeLimit", 0));
            table.maxExecuteTime = num(tableConfig, "MaxExecuteTime", 0);
            table.queryTimeout = num(tableConfig, "QueryTimeout", 0);
            table.defaultFetchSize = num(tableConfig, "DefaultFetchSize", -1);
            table.defaultMaxRows = num(tableConfig, "DefaultMaxRows", 0);

            structs.setMaxCacheSize(num(cacheConfig, "MaxCacheSize", 1000));
            simple.setMaxCacheSize(num(cacheConfig, "MaxSimpleCacheSize", 100));
            complex.setMaxCacheSize(num(cacheConfig, "MaxComplexCacheSize", 100));
            multiJoin.setMaxCacheSize(num(cacheConfig, "MaxMultiJoinCacheSize", 100));
            String initial = cacheConfig == null ? null : cacheConfig.getString("InitialQueryCache");
            initialQueryCache = initial == null || initial.isEmpty() ? null : initial;
            table.fullCacheCountLimit = num(cacheConfig, "FullCacheCountLimit", 0);
            cachePercentage = cacheConfig == null ? -1 : cacheConfig.getDouble("CachePercentage", -1);
            asynchLoadPriority = num(cacheConfig, "AsynchLoadPriority", -1);
            initialDSCacheSize = num(cacheConfig, "InitialDSCacheSize", 0);
            initialCacheFetchSize = num(cacheConfig, "InitialCacheFetchSize", 0);
            queryTimeoutCacheInit = num(cacheConfig, "QueryTimeoutCacheInit", 0);
            queryTimeLimitCacheInit = num(cacheConfig, "QueryTimeLimitCacheInit", 0);
            maxExecuteTimeCacheInit = num(cacheConfig, "MaxExecuteTimeCacheInit", 0);
            synchLoadRowCountLimit = num(cacheConfig, "SynchLoadRowCountLimit", 0);
            simpleCacheRowCountLimit = num(cacheConfig, "SimpleCacheRowCountLimit", 0);
            table.initCachesResultSetType =
                    num(cacheConfig, "InitCachesResultSetType", table.initCachesResultSetType);
            table.initCachesResultSetConcurrency = num(cacheConfig,
                    "InitCachesResultSetConcurrency", table.initCachesResultSetConcurrency);
        } catch (ConfigException e) {
            throw new CacheObjectException("Bad cache setting for database " + database + ": "
                    + e.getMessage());
        }
    }

    private static boolean bool(Config c, String key, boolean dflt) throws ConfigException {
        return c == null ? dflt : c.getBoolean(key, dflt);
    }

    private static int num(Config c, String key, int dflt) throws ConfigException {
        return c == null ? dflt : c.getInt(key, dflt);
    }

    // ---- settings and state

    public CacheAdministration getCacheAdministration(int which) {
        return administrations[which];
    }

    public TableConfiguration getTableConfiguration() {
        return table;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    public void refreshStatistics() {
        statistics.clear();
    }

    public boolean isDisabled() {
        return structs.isDisabled();
    }

    public int getAsynchLoadPriority() {
        return asynchLoadPriority;
    }

    public void setAsynchLoadPriority(int priority) {
        asynchLoadPriority = priority;
    }

    public String getInitialQueryCache() {
        return initialQueryCache;
    }

    public int getQueryTimeoutCacheInit() {
        return queryTimeoutCacheInit;
    }

    public int getQueryTimeLimitCacheInit() {
        return queryTimeLimitCacheInit;
    }

    public int getMaxExecuteTimeCacheInit() {
        return maxExecuteTimeCacheInit;
    }

    /**
     * Full when the DO cache is unbounded and the preload reads every row ("*", not capped by
     * InitialDSCacheSize). The data objects call this before they preload the cache.
     */
    public void checkFull() {
        full = structs.getMaxCacheSize() < 0 && "*".equals(initialQueryCache)
                && initialDSCacheSize <= 0;
    }

    public boolean isFull() {
        return full;
    }

    public int getInitialDSCacheSize() {
        return initialDSCacheSize;
    }

    public int getInitialCacheFetchSize() {
        return initialCacheFetchSize;
    }

    public int getSynchLoadRowCountLimit() {
        return synchLoadRowCountLimit;
    }

    public int getSimpleCacheRowCountLimit() {
        return simpleCacheRowCountLimit;
    }

    public int getLevelOfCaching() {
        return 2;
    }

    public double getCachePercentage() {
        return cachePercentage;
    }

    // ---- the DO cache

    public Map<String, CoreDataStruct> getCacheContent() {
        return structs.map;
    }

    /** A row read from the database; it does not replace a held struct with more data or a newer version. */
    public void addDataStruct(CoreDataStruct ds) {
        String key = ds.get_CacheHandle();
        synchronized (structs.map) {
            CoreDataStruct held = structs.map.get(key);
            if (held != null && ((ds.isEmpty() && !held.isEmpty())
                    || ds.get_Version() < held.get_Version())) {
                return;
            }
            structs.put(key, ds);
        }
    }

    public CoreDataStruct updateDataStruct(CoreDataStruct ds) {
        String key = ds.get_CacheHandle();
        structs.put(key, ds);
        rowWritten();
        return structs.get(key);
    }

    public CoreDataStruct deleteDataStruct(CoreDataStruct ds) {
        CoreDataStruct removed = structs.remove(ds.get_CacheHandle());
        rowDeleted();
        return removed;
    }

    public CoreDataStruct removeDataStruct(CoreDataStruct ds) {
        return removeDataStruct(ds.get_CacheHandle());
    }

    /**
     * Evicts one row. A full cache then no longer holds every row, and this table's query items may
     * name a row changed behind the cache, so both are given up.
     */
    public CoreDataStruct removeDataStruct(String cacheHandle) {
        CoreDataStruct removed = structs.remove(cacheHandle);
        if (removed != null) {
            full = false;
        }
        dropQueries(true);
        return removed;
    }

    public CoreDataStruct getDataStructByHandle(String cacheHandle) {
        return structs.get(cacheHandle);
    }

    // ---- invalidation

    /** A row of this table was inserted or updated. */
    private void rowWritten() {
        WRITES.incrementAndGet();
        for (QueryCacheImpl c : live()) {
            c.dropQueries(c == this);
        }
    }

    /** A row of this table was deleted; the database may have deleted rows of other tables with it. */
    private void rowDeleted() {
        WRITES.incrementAndGet();
        for (QueryCacheImpl c : live()) {
            c.dropQueries(true);
            if (c != this) {
                c.full = false;
                c.structs.clear();
            }
        }
    }

    private void dropQueries(boolean simpleToo) {
        if (simpleToo) {
            simple.clear();
        }
        complex.clear();
        multiJoin.clear();
    }

    private static List<QueryCacheImpl> live() {
        synchronized (LIVE) {
            return new ArrayList<>(LIVE);
        }
    }

    // ---- the query caches

    public void makeVisible(String cacheHandle) {
        dropQueries(true);
    }

    public void makeInvisible(String cacheHandle) {
        dropQueries(true);
    }

    public QueryCacheItem newQueryCacheItemInstance(String database) {
        return new QueryCacheItem(database);
    }

    public QueryCacheItem getSimpleQueryCacheItem(String database, String queryId) {
        return simple.get(key(database, queryId));
    }

    public QueryCacheItem getComplexQueryCacheItem(String database, String queryId) {
        return complex.get(key(database, queryId));
    }

    public QueryCacheItem getMultiJoinQueryCacheItem(String database, String queryId) {
        return multiJoin.get(key(database, queryId));
    }

    public void addSimpleQuery(QueryCacheItem item) {
        addQuery(simple, item);
    }

    public void addComplexQuery(QueryCacheItem item) {
        addQuery(complex, item);
    }

    public void addMultiJoinQuery(QueryCacheItem item) {
        addQuery(multiJoin, item);
    }

    public QueryResult getSimpleQueryResults(String database, String queryId, int limit, int maxDBrows) {
        return results(simple, database, queryId, limit, maxDBrows, false);
    }

    public QueryResult getComplexQueryResults(String database, String queryId, int limit, int maxDBrows) {
        return results(complex, database, queryId, limit, maxDBrows, false);
    }

    public QueryResult getMultiJoinQueryResults(String database, String queryId, int limit,
            int maxDBrows) {
        return results(multiJoin, database, queryId, limit, maxDBrows, false);
    }

    public QueryResult getSimpleQueryResults(String database, String queryId, int limit, int maxDBrows,
            boolean unique) {
        return results(simple, database, queryId, limit, maxDBrows, unique);
    }

    public QueryResult getComplexQueryResults(String database, String queryId, int limit, int maxDBrows,
            boolean unique) {
        return results(complex, database, queryId, limit, maxDBrows, unique);
    }

    public QueryResult getMultiJoinQueryResults(String database, String queryId, int limit,
            int maxDBrows, boolean unique) {
        return results(multiJoin, database, queryId, limit, maxDBrows, unique);
    }

    private static String key(String database, String queryId) {
        return database + "\n" + queryId;
    }

    /** Stores the item, unless a drop happened after it was made (its rows may predate a write). */
    private static void addQuery(Store<QueryCacheItem> store, QueryCacheItem item) {
        String queryId = item.getQueryId();
        if (queryId == null) {
            return;
        }
        synchronized (store.map) {
            if (item.born >= store.droppedAt) {
                store.put(key(item.getDatabase(), queryId), item);
            }
        }
    }

    private static QueryResult results(Store<QueryCacheItem> store, String database, String queryId,
            int limit, int maxDBrows, boolean unique) {
        QueryCacheItem item = store.get(key(database, queryId));
        if (item == null) {
            return null;
        }
        QueryResult result = new QueryResult();
        Set<String> seen = new HashSet<>();
        for (String handle : item.getHandles()) {
            if ((limit > 0 && result.DOs.size() >= limit)
                    || (maxDBrows > 0 && result.DOs.size() + result.skippedUnique >= maxDBrows)) {
                break;
            }
            if (unique && !seen.add(handle)) {
                result.skippedUnique++;
            } else {
                result.DOs.add(handle);
            }
        }
        return result;
    }

    // ---- persistence

    /**
     * Writes the DO cache and the query items to the file path (parent folders are made). The file
     * also records this run and its write count, so that loadCache in the same run can tell whether
     * rows changed since.
     */
    public void saveCache(Class doClass, String path) {
        File file = new File(path);
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (ObjectOutputStream out = new ObjectOutputStream(
                new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeObject(RUN);
            out.writeLong(WRITES.get());
            out.writeObject(structs.copy());
            out.writeObject(simple.copy());
            out.writeObject(complex.copy());
            out.writeObject(multiJoin.copy());
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot save the cache of " + doClass.getName()
                    + " to " + path, e);
        }
    }

    /**
     * Reads back what saveCache wrote; entries already held are kept. Nothing is read when the file
     * is missing, or when it was saved earlier in this run and rows were written since (it could
     * hold rows that are no longer true).
     */
    @SuppressWarnings("unchecked")
    public void loadCache(Class doClass, Class queryClass, String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(
                new BufferedInputStream(new FileInputStream(file)))) {
            String run = (String) in.readObject();
            long writes = in.readLong();
            if (run.equals(RUN) && writes != WRITES.get()) {
                return;
            }
            structs.putAbsent((Map<String, CoreDataStruct>) in.readObject());
            simple.putAbsent((Map<String, QueryCacheItem>) in.readObject());
            complex.putAbsent((Map<String, QueryCacheItem>) in.readObject());
            multiJoin.putAbsent((Map<String, QueryCacheItem>) in.readObject());
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot load the cache of " + doClass.getName()
                    + " from " + path, e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Cannot load the cache of " + doClass.getName()
                    + " from " + path, e);
        }
    }

    // ---- one bounded map

    /** One of the four caches: a map in insertion order, the oldest entry evicted when full. */
    private final class Store<V> implements CacheAdministration {
        /** Every access locks this map (the queries lock it too to copy the DO cache). */
        final LinkedHashMap<String, V> map = new LinkedHashMap<>();
        private final boolean isStructs;
        private int max;
        private int maxBeforeDisable;
        private boolean disabled;
        /** Clock value of the last time the whole map was emptied. */
        long droppedAt;

        Store(int max, boolean isStructs) {
            this.max = max;
            this.isStructs = isStructs;
        }

        public int getMaxCacheSize() {
            synchronized (map) {
                return max;
            }
        }

        public void setMaxCacheSize(int maxCacheSize) {
            synchronized (map) {
                max = maxCacheSize;
                if (max == 0) {
                    map.clear();
                }
                trim(max);
            }
            if (isStructs && maxCacheSize >= 0) {
                full = false;
            }
        }

        public int getCacheSize() {
            synchronized (map) {
                return map.size();
            }
        }

        public void refresh() {
            clear();
        }

        public void disable() {
            if (isStructs) {
                full = false;
            }
            synchronized (map) {
                if (!disabled) {
                    maxBeforeDisable = max;
                    disabled = true;
                }
                max = 0;
                map.clear();
                droppedAt = CLOCK.incrementAndGet();
            }
        }

        public void enable() {
            boolean enabled = false;
            synchronized (map) {
                if (disabled) {
                    max = maxBeforeDisable;
                    disabled = false;
                    enabled = true;
                }
            }
            if (enabled && isStructs) {
                checkFull();
            }
        }

        boolean isDisabled() {
            synchronized (map) {
                return disabled;
            }
        }

        V get(String key) {
            synchronized (map) {
                return map.get(key);
            }
        }

        void put(String key, V value) {
            synchronized (map) {
                if (max == 0) {
                    return;
                }
                if (!map.containsKey(key)) {
                    trim(max - 1);
                }
                map.put(key, value);
            }
        }

        void putAbsent(Map<String, V> entries) {
            synchronized (map) {
                for (Map.Entry<String, V> e : entries.entrySet()) {
                    if (!map.containsKey(e.getKey())) {
                        put(e.getKey(), e.getValue());
                    }
                }
            }
        }

        V remove(String key) {
            synchronized (map) {
                return map.remove(key);
            }
        }

        void clear() {
            synchronized (map) {
                map.clear();
                droppedAt = CLOCK.incrementAndGet();
            }
        }

        LinkedHashMap<String, V> copy() {
            synchronized (map) {
                return new LinkedHashMap<>(map);
            }
        }

        /** Evicts the oldest entries until at most size are left (a bounded cache only). */
        private void trim(int size) {
            if (max <= 0) {
                return;
            }
            Iterator<String> it = map.keySet().iterator();
            while (map.size() > size && it.hasNext()) {
                it.next();
                it.remove();
            }
        }
    }
}
