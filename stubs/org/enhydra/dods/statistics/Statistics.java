/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package org.enhydra.dods.statistics;

/** Counters of one table: writes, queries and their average times, and its four caches. */
public class Statistics {
    private final CacheStatistics[] caches;
    private long insertNum;
    private long updateNum;
    private long deleteNum;
    private long lazyLoadingNum;
    private long queryNum;
    private long queryByOIdNum;
    private long queryTimeSum;
    private long queryTimeCount;
    private long queryByOIdTimeSum;
    private long queryByOIdTimeCount;

    /** caches: 0 = data-struct cache, 1 = simple, 2 = complex, 3 = multi-join query cache. */
    public Statistics(CacheStatistics[] caches) {
        this.caches = caches;
    }

    /** The statistics of cache 0-3, or null for another index. */
    public CacheStatistics getCacheStatistics(int which) {
        return which >= 0 && which < caches.length ? caches[which] : null;
    }

    public synchronized void incrementInsertNum() {
        insertNum++;
    }

    public synchronized void incrementUpdateNum() {
        updateNum++;
    }

    public synchronized void incrementDeleteNum() {
        deleteNum++;
    }

    public synchronized void incrementLazyLoadingNum() {
        lazyLoadingNum++;
    }

    public synchronized void incrementQueryNum() {
        queryNum++;
    }

    public synchronized void incrementQueryByOIdNum() {
        queryByOIdNum++;
    }

    /** One query took ms milliseconds. */
    public synchronized void updateQueryAverageTime(int ms) {
        queryTimeSum += ms;
        queryTimeCount++;
    }

    /** count queries by object id took totalMs milliseconds together. */
    public synchronized void updateQueryByOIdAverageTime(int totalMs, int count) {
        queryByOIdTimeSum += totalMs;
        queryByOIdTimeCount += count;
    }

    /** Average milliseconds of one query by object id (0 before the first). */
    public synchronized int getQueryByOIdAverageTime() {
        return queryByOIdTimeCount == 0 ? 0 : (int) (queryByOIdTimeSum / queryByOIdTimeCount);
    }

    /** Sets every counter back to 0, those of the four caches too. */
    public void clear() {
        synchronized (this) {
            insertNum = updateNum = deleteNum = lazyLoadingNum = queryNum = queryByOIdNum = 0;
            queryTimeSum = queryTimeCount = queryByOIdTimeSum = queryByOIdTimeCount = 0;
        }
        for (CacheStatistics c : caches) {
            c.clear();
        }
    }
}
