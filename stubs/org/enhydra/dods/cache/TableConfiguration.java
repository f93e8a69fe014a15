/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package org.enhydra.dods.cache;

import java.sql.ResultSet;

/**
 * The settings of one table, filled by QueryCacheImpl.readConfiguration (which lists the keys).
 * The field values here are the defaults.
 */
public class TableConfiguration {
    boolean readOnly = false;
    boolean lazyLoading = false;
    boolean caseSensitive = false;
    /** 1: the object id column is written by INSERT (the only kind these tables use). */
    int objectIdentityType = 1;
    /** 0: a full cache is never needed; negative: always; positive: while fewer rows. */
    int fullCacheCountLimit = 0;
    int initCachesResultSetType = ResultSet.TYPE_FORWARD_ONLY;
    int initCachesResultSetConcurrency = ResultSet.CONCUR_READ_ONLY;
    /** Milliseconds allowed to read a query's results; null for no limit. */
    Integer queryTimeLimit = null;
    int maxExecuteTime = 0;
    int queryTimeout = 0;
    int defaultFetchSize = -1;
    int defaultMaxRows = 0;

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isLazyLoading() {
        return lazyLoading;
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public int getObjectIdentityType() {
        return objectIdentityType;
    }

    public int getFullCacheCountLimit() {
        return fullCacheCountLimit;
    }

    public int getInitCachesResultSetType() {
        return initCachesResultSetType;
    }

    public int getInitCachesResultSetConcurrency() {
        return initCachesResultSetConcurrency;
    }

    public Integer getQueryTimeLimit() {
        return queryTimeLimit;
    }

    public int getMaxExecuteTime() {
        return maxExecuteTime;
    }

    public int getQueryTimeout() {
        return queryTimeout;
    }

    public int getDefaultFetchSize() {
        return defaultFetchSize;
    }

    public int getDefaultMaxRows() {
        return defaultMaxRows;
    }
}
