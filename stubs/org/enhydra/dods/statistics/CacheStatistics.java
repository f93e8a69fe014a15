/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package org.enhydra.dods.statistics;

import org.enhydra.dods.cache.CacheAdministration;

/** Accesses and hits of one cache, and how full it is. */
public class CacheStatistics {
    private final CacheAdministration cache;
    private long accessNum;
    private long hitsNum;

    public CacheStatistics(CacheAdministration cache) {
        this.cache = cache;
    }

    public synchronized void incrementCacheAccessNum(int n) {
        accessNum += n;
    }

    public synchronized void incrementCacheHitsNum(int n) {
        hitsNum += n;
    }

    /** Entries held, in percent (0-100) of the maximum size; 0 for a cache that is off or unbounded. */
    public double getUsedPercents() {
        int max = cache.getMaxCacheSize();
        return max > 0 ? 100.0 * cache.getCacheSize() / max : 0;
    }

    /** Sets the counters back to 0. */
    public synchronized void clear() {
        accessNum = 0;
        hitsNum = 0;
    }
}
