/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package org.enhydra.dods.cache;

import com.lutris.appserver.server.sql.CoreDataStruct;
import com.lutris.util.Config;
import java.util.Map;
import org.enhydra.dods.exceptions.CacheObjectException;

/**
 * The committed, read-only data structs of one table, by cache handle "db.TABLE.oid", with the
 * settings that decide how the table is loaded and queried.
 */
public interface DataStructCache extends ConfigurationAdministration {
    /** A new, empty cache of the same kind. */
    DataStructCache newInstance();

    /** Reads the table section and the cache section; either may be null (defaults apply). */
    void readConfiguration(Config tableConfig, Config cacheConfig, String database)
            throws CacheObjectException;

    /** Starts the counters anew. */
    void refreshStatistics();

    /** Negative: the table is loaded when its class loads; otherwise a loader does it later. */
    int getAsynchLoadPriority();

    /** Used by UpdateConfigurationAdministration.setAsynchLoadPriority to change it in place. */
    void setAsynchLoadPriority(int priority);

    /** The preload: null for none, "*" for every row, otherwise a WHERE condition. */
    String getInitialQueryCache();

    int getQueryTimeoutCacheInit();

    int getQueryTimeLimitCacheInit();

    int getMaxExecuteTimeCacheInit();

    /** Recomputes whether the cache is meant to hold every row of the table. */
    void checkFull();

    boolean isFull();

    int getInitialDSCacheSize();

    int getInitialCacheFetchSize();

    int getSynchLoadRowCountLimit();

    int getSimpleCacheRowCountLimit();

    int getLevelOfCaching();

    double getCachePercentage();

    /** The live map handle -> data struct; lock the map itself to read it. */
    Map<String, CoreDataStruct> getCacheContent();

    /** A row read from the database. */
    void addDataStruct(CoreDataStruct ds);

    /** A row inserted or updated: stores ds and returns the struct now held (null if none). */
    CoreDataStruct updateDataStruct(CoreDataStruct ds);

    /** A row deleted: returns the struct dropped, or null. */
    CoreDataStruct deleteDataStruct(CoreDataStruct ds);

    /** Evicts the struct of that row: returns the struct dropped, or null. */
    CoreDataStruct removeDataStruct(CoreDataStruct ds);

    /** Evicts by cache handle "db.TABLE.oid": returns the struct dropped, or null. */
    CoreDataStruct removeDataStruct(String cacheHandle);

    /** The struct held for that cache handle, or null. */
    CoreDataStruct getDataStructByHandle(String cacheHandle);
}
