package org.enhydra.shark.appmappersistence.data;

import com.lutris.appserver.server.sql.CachedDBTransaction;
import com.lutris.appserver.server.sql.CoreDO;
import com.lutris.appserver.server.sql.CoreDataStruct;
import com.lutris.appserver.server.sql.DBConnection;
import com.lutris.appserver.server.sql.DBQuery;
import com.lutris.appserver.server.sql.DBTransaction;
import com.lutris.appserver.server.sql.DatabaseManagerException;
import com.lutris.appserver.server.sql.ExtendedQuery;
import com.lutris.appserver.server.sql.ObjectId;
import com.lutris.appserver.server.sql.ObjectIdException;
import com.lutris.dods.builder.generator.query.DataObjectException;
import com.lutris.dods.builder.generator.query.NonUniqueQueryException;
import com.lutris.dods.builder.generator.query.QueryBuilder;
import com.lutris.dods.builder.generator.query.QueryException;

import java.io.File;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.enhydra.dods.DODS;
import org.enhydra.dods.cache.Condition;
import org.enhydra.dods.cache.DOShell;
import org.enhydra.dods.cache.QueryCache;
import org.enhydra.dods.cache.QueryCacheImpl;
import org.enhydra.dods.cache.QueryCacheItem;
import org.enhydra.dods.cache.QueryResult;
import org.enhydra.dods.statistics.CacheStatistics;

/**
 * Query over the SHKProcLevelXPDLAppTAAppDetUsr table that returns
 * ProcLevelXPDLAppTAAppDetailUsrDO objects. Where possible a result comes from the transaction
 * cache, the data-struct cache, the query cache or a full-cache snapshot, and otherwise from the
 * database. Conditions are kept in three places that must stay in step: the SQL builder, the query
 * cache item, and the in-memory cacheHits filter.
 */
public class ProcLevelXPDLAppTAAppDetailUsrQuery implements ExtendedQuery {

    private QueryBuilder builder;

    private String logicalDatabase;

    private ResultSet resultSet = null;

    private boolean uniqueInstance = false;

    private boolean loadData = false;

    private ProcLevelXPDLAppTAAppDetailUsrDO[] DOs = null;

    /**
     * This is the position of the next DO for getNextDO; it is -1 until a run fills DOs.
     */
    private int arrayIndex = -1;

    private boolean needToRun = true;

    /**
     * This is the snapshot of the full cache's data structs, narrowed by each condition as it is
     * added. It is null unless full caching was active at the last reset.
     */
    private Vector cacheHits = null;

    private boolean isQueryByOId = false;

    private boolean hasNonOidCond = false;

    /**
     * Set when the query cannot be answered from the snapshot filter or the simple query cache.
     */
    private boolean hitDb = false;

    /**
     * Set only by hitDatabase(); it makes the database read happen even when a cache could answer.
     */
    private boolean userHitDb = false;

    /**
     * 0 means no row cap.
     */
    private int maxDBrows = 0;

    private boolean orderRelevant = true;

    private QueryCacheItem queryItem = null;

    /**
     * This is the handle of the first OId condition, used for the direct cache lookup.
     */
    private String currentHandle = null;

    private int iCurrentFetchSize = -1;

    private int iCurrentQueryTimeout = 0;

    DBTransaction transaction = null;

    private int queryTimeLimit = 0;

    private int maxExecuteTime = 0;

    private boolean tableModified = false;

    private boolean unique = false;

    private int readSkip = 0;

    private int databaseLimit = 0;

    /**
     * This is true only when the last run stopped at databaseLimit with more rows left.
     */
    private boolean databaseLimitExceeded = false;

    /**
     * A null transaction uses the DO's default logical database name.
     */
    public ProcLevelXPDLAppTAAppDetailUsrQuery(DBTransaction dbTrans) {
        String dbName = null;
        builder = new QueryBuilder("SHKProcLevelXPDLAppTAAppDetUsr", ProcLevelXPDLAppTAAppDetailUsrDO.columnsNameString);
        Integer tmpInt = ProcLevelXPDLAppTAAppDetailUsrDO.getConfigurationAdministration().getTableConfiguration().getQueryTimeLimit();
        // A missing query time limit means no limit.
        if (tmpInt != null) {
            queryTimeLimit = tmpInt.intValue();
        } else {
            queryTimeLimit = 0;
        }
        maxExecuteTime = ProcLevelXPDLAppTAAppDetailUsrDO.getConfigurationAdministration().getTableConfiguration().getMaxExecuteTime();
        iCurrentQueryTimeout = ProcLevelXPDLAppTAAppDetailUsrDO.getConfigurationAdministration().getTableConfiguration().getQueryTimeout();
        iCurrentFetchSize = ProcLevelXPDLAppTAAppDetailUsrDO.getConfigurationAdministration().getTableConfiguration().getDefaultFetchSize();
        if (dbTrans != null) {
            dbName = dbTrans.getDatabaseName();
        } else {
            dbName = ProcLevelXPDLAppTAAppDetailUsrDO.get_logicalDBName();
        }
        try {
            transaction = dbTrans;
            // An unknown vendor or a lookup failure falls back to the default database.
            String vendor = DODS.getDatabaseManager().logicalDatabaseType(dbName);
            if (vendor != null) {
                builder.setDatabaseVendor(vendor);
                logicalDatabase = dbName;
            } else {
                builder.setDatabaseVendor();
                logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
            }
        } catch (Exception e) {
            builder.setDatabaseVendor();
            logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
        }
        // By default no wildcard is appended and search strings are not trimmed.
        builder.setUserStringAppendWildcard(false);
        builder.setUserStringTrim(false);
        // reset() runs after logicalDatabase is set, because the query cache item it creates is
        // bound to that database.
        reset();
        int tmpMaxRows = ProcLevelXPDLAppTAAppDetailUsrDO.getConfigurationAdministration().getTableConfiguration().getDefaultMaxRows();
        // A negative default is stored as 0, which means no cap for the cache checks; the builder
        // still gets the raw value.
        maxDBrows = tmpMaxRows > -1 ? tmpMaxRows : 0;
        builder.setMaxRows(tmpMaxRows);
    }

    public String getLogicalDatabase() {
        return logicalDatabase;
    }

    public PreparedStatement getStatement() {
        return builder.getStatement();
    }

    /**
     * Sets the logical database of this query. If the type of the given database is
     * unknown, the default database is used. The query is reset afterwards.
     */
    public void setLogicalDatabase(String dbName) throws SQLException, DatabaseManagerException {
        String vendor = DODS.getDatabaseManager().logicalDatabaseType(dbName);
        if (vendor != null) {
            builder.setDatabaseVendor(vendor);
            logicalDatabase = dbName;
        } else {
            builder.setDatabaseVendor();
            logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
        }
        // The reset drops every condition already set.
        this.reset();
    }

    /**
     * Sets the unique paramter to the query.<br>
     * <br>
     * If we set this value to "true", duplicates will be removed from a returned
     * ResultSet. If we set this value to "false", only multiple occurances of a
     * whole single row will be removed from a returned ResultSet.
     *
     * @param newUnique If we set this value to "true", duplicates will be removed from a
     * returned ResultSet. If we set this value to "false", only
     * multiple occurances of a whole single row will be removed
     * from a returned ResultSet.
     */
    public void setUnique(boolean newUnique) {
        unique = newUnique;
    }

    /**
     * Gets the unique paramter to the query.<br>
     * <br>
     * If we set this value to "true", duplicates will be removed from a returned
     * ResultSet. If we set this value to "false", only multiple occurances of a
     * whole single row will be removed from a returned ResultSet.
     *
     * @return The unique paramter to the query.
     */
    public boolean getUnique() {
        return unique;
    }

    /**
     * Sets the skip result parameter to the query.<br>
     * <br>
     * If we set this value to some integer number n, firstly n rows will be skipped and
     * then will be returned all other result rows. If we set this value to 0 ali rows
     * will be returned.
     * @param newReadSkip SkipReault number of rows.
     */
    public void setReadSkip(int newReadSkip) {
        readSkip = newReadSkip;
    }

    /**
     * Gets the skip result parameter to the query.<br>
     * <br>
     * If we set this value to some integer number n, firstly n rows will be skipped and
     * then will be returned all other result rows. If we set this value to 0 ali rows
     * will be returned.
     *
     * @return The skip result parameter to the query.
     */
    public int getReadSkip() {
        return readSkip;
    }

    /**
     * Sets the limit on the number of rows we want from a database.
     *
     * @param newLimit A limit on the number of rows we want from a database.
     */
    public void setDatabaseLimit(int newLimit) {
        databaseLimit = newLimit;
    }

    /**
     * Gets the limit on the number of rows we want from a database.
     *
     * @return The limit on the number of rows we want from a database.
     */
    public int getDatabaseLimit() {
        return databaseLimit;
    }

    /**
     * @return If the database limit is exceeded, which means that maximum number of
     * rows specified with setDatabaseLimit method is returned, then the falue of
     * this attribute is 'true' and otherwiese is 'false'.
     */
    public boolean getDatabaseLimitExceeded() {
        return databaseLimitExceeded;
    }

    public void hitDatabase() {
        userHitDb = true;
    }

    /**
     * Set wildcard character for user search string When users execute search using
     * LIKE condition they can use wildcards to make their search less strict.
     */
    public void setUserStringWildcard(String newUserStringWildcard) {
        this.builder.setUserStringWildcard(newUserStringWildcard);
    }

    /**
     * Set single wildcard character for user search string When users execute search
     * using LIKE condition they can use single character wildcard to make their search
     * more flexible.
     */
    public void setUserStringSingleWildcard(String newUserStringSingleWildcard) {
        this.builder.setUserStringSingleWildcard(newUserStringSingleWildcard);
    }

    /**
     * Set escape character for the user single wildcard string.
     */
    public void setUserStringSingleWildcardEscape(String newUserStringSingleWildcardEscape) {
        this.builder.setUserStringSingleWildcardEscape(newUserStringSingleWildcardEscape);
    }

    /**
     * Set escape character for the user string.
     */
    public void setUserStringWildcardEscape(String newUserStringWildcardEscape) {
        this.builder.setUserStringWildcardEscape(newUserStringWildcardEscape);
    }

    /**
     * Specifies whether we append wild card implicitly to search string or users have to
     * add it them self when typing search string (without appending we can have more
     * control over search)
     */
    public void setUserStringAppendWildcard(boolean userStringAppendWildcard) {
        this.builder.setUserStringAppendWildcard(userStringAppendWildcard);
    }

    /**
     * Specifies whether white space in search string should be removed or not before
     * search
     */
    public void setUserStringTrim(boolean userStringTrim) {
        this.builder.setUserStringTrim(userStringTrim);
    }

    /**
     * Get wildcard character for user search string When users execute search using
     * LIKE condition they can use wildcards to make their search less strict.
     */
    public String getUserStringWildcard() {
        return this.builder.getUserStringWildcard();
    }

    /**
     * Get single wildcard character for user search string When users execute search
     * using LIKE condition they can use single character wildcard to make their search
     * more flexible.
     */
    public String getUserStringSingleWildcard() {
        return this.builder.getUserStringSingleWildcard();
    }

    /**
     * Get single wildcard escape for user search string When users execute search using
     * LIKE condition they can use escape character to specify wildcard character in
     * user search string.
     */
    public String getUserStringSingleWildcardEscape() {
        return this.builder.getUserStringSingleWildcardEscape();
    }

    /**
     * Get wildcard escape for user search string When users execute search using LIKE
     * condition they can use escape character to specify wildcard character in user
     * search string.
     */
    public String getUserStringWildcardEscape() {
        return this.builder.getUserStringWildcardEscape();
    }

    /**
     * Specifies whether we append wild card implicitly to search string or users have to
     * add it them self when typing search string (without appending we can have more
     * control over search)
     */
    public boolean getUserStringAppendWildcard() {
        return this.builder.getUserStringAppendWildcard();
    }

    /**
     * Specifies whether white space in search string should be removed or not before
     * search
     */
    public boolean getUserStringTrim() {
        return this.builder.getUserStringTrim();
    }

    /**
     * Loads the DOs of the given shells one by one by their handles.
     */
    private void getQueryByOIds(Vector dataObjects, Date mainQueryStartTime) throws DataObjectException {
        if (dataObjects.size() == 0) {
            return;
        }
        ProcLevelXPDLAppTAAppDetailUsrDO DO = null;
        DOShell shell = null;
        ProcLevelXPDLAppTAAppDetailUsrQuery tmpQuery = null;
        Date startQueryTime = new Date();
        Date currentQueryTime;
        long queryTime = 0;
        long passedQueryTime;
        boolean queryTimeLimitError = false;
        for (int i = 0; i < dataObjects.size(); i++) {
            shell = (DOShell) dataObjects.elementAt(i);
            tmpQuery = new ProcLevelXPDLAppTAAppDetailUsrQuery(transaction);
            try {
                tmpQuery.setQueryHandle(shell.handle);
                tmpQuery.requireUniqueInstance();
                DO = tmpQuery.getNextDO();
                currentQueryTime = new Date();
                passedQueryTime = currentQueryTime.getTime() - mainQueryStartTime.getTime();
                // The limit is measured from the start of the outer query, not from this method,
                // so time already spent there counts.
                if ((queryTimeLimit > 0) && (passedQueryTime > queryTimeLimit)) {
                    ProcLevelXPDLAppTAAppDetailUsrDO.printMsg(4,
                            "Forced QueryByOIds Query interrupt, query time limit exceeded (errID=30).");
                    ProcLevelXPDLAppTAAppDetailUsrDO.printMsg(
                            7,
                            "Forced QueryByOIds Query interrupt, query time limit exceeded (errID=30)( QueryTimeLimit = "
                                    + queryTimeLimit + " : PassedQueryTime = " + passedQueryTime + " ) SQL = "
                                    + tmpQuery.builder.getSQLwithParms());
                    queryTimeLimitError = true;
                    throw new SQLException("Froced query interrupt in QueryByOIds (errID=30).");
                }
                if (null == DO) {
                    // This exception is also caught below, so a missing DO is reported with the
                    // "Duplicate ObjectId" message.
                    throw new DataObjectException("ProcLevelXPDLAppTAAppDetailUsrDO DO not found for id=" + shell.handle);
                }
            } catch (Exception e) {
                if (queryTimeLimitError) {
                    throw new DataObjectException(e.getMessage());
                } else {
                    throw new DataObjectException("Duplicate ObjectId");
                }
            }
            shell.dataObject = DO;
        }
        Date stopQueryTime = new Date();
        queryTime = stopQueryTime.getTime() - startQueryTime.getTime();
        // The average is updated with the total time and the number of handles. For example, 120
        // ms over 6 handles updates it with 6 lookups.
        ProcLevelXPDLAppTAAppDetailUsrDO.statistics.updateQueryByOIdAverageTime(new Long(queryTime).intValue(),
                dataObjects.size());
    }

    /**
     * Any failure, such as a null transaction or one that is not a CachedDBTransaction, makes this
     * false, so the query runs without the transaction merge.
     */
    private boolean executeQueryInsideTxCache() {
        try {
            return (((hitDb == false) && cachedTransaction(transaction).isHolding()) && !(builder.isMultiTableJoin()));
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Runs the query and merges its result with the changes made inside the current
     * transaction.
     *
     * @exception DataObjectException A non-SQL error occured.
     * @exception NonUniqueQueryException More than one DataStruct found.
     */
    private void runQuery() throws DataObjectException, NonUniqueQueryException {
        // Evaluated once, so the pre-check and the merge after _runQuery use the same decision.
        boolean eqitc = executeQueryInsideTxCache();
        // A unique-instance query with non-OId conditions is answered from a changed DO of this
        // transaction that matches the query item, and the database is not read.
        if (eqitc && uniqueInstance && hasNonOidCond) {
            List tmp = cachedTransaction(transaction).checkChanged("SHKProcLevelXPDLAppTAAppDetUsr", queryItem, null);
            if (!tmp.isEmpty()) {
                DOs = new ProcLevelXPDLAppTAAppDetailUsrDO[] { (ProcLevelXPDLAppTAAppDetailUsrDO) tmp.get(0) };
                arrayIndex = 0;
                needToRun = false;
                return;
            }
        }
        _runQuery();
        // The transaction changes are merged in only when there is no skip, no limit and no " OR "
        // in the query id. With a skip or limit, the window returned by _runQuery is left as it
        // is.
        if (eqitc && databaseLimit == 0 && readSkip == 0 && (queryItem.getQueryId() == null || 0 > queryItem.getQueryId().indexOf(" OR "))) {
            List localDOs = cachedTransaction(transaction).checkChanged("SHKProcLevelXPDLAppTAAppDetUsr", queryItem, DOs);
            DOs = new ProcLevelXPDLAppTAAppDetailUsrDO[localDOs.size()];
            localDOs.toArray(DOs);
        }
    }

    /**
     * Executes the query, using the data and query caches where possible and the
     * database otherwise, and fills the array of result DOs.
     *
     * @exception DataObjectException A non-SQL error occured.
     * @exception NonUniqueQueryException More than one DataStruct found.
     */
    private void _runQuery() throws DataObjectException, NonUniqueQueryException {
        ProcLevelXPDLAppTAAppDetailUsrDO.printMsg(7, "_runQuery() 4 SHKProcLevelXPDLAppTAAppDetUsr " + builder.getSQLwithParms());
        // This is cleared before anything can fail. After an exception, getDOArray and getNextDO
        // do not run the query again; they return whatever DOs holds, which is null after reset.
        needToRun = false;
        arrayIndex = -1;
        DBQuery dbQuery = null;
        Date startQueryTime = new Date();
        Date currentQueryTime;
        long queryTime = 0;
        long passedQueryTime;
        boolean readDOs = false;
        boolean canUseQueryCache = true;
        CacheStatistics stat = null;
        boolean resultsFromQCache = false;
        QueryCacheItem queryCachedItem = null;
        // UNION queries cannot be mapped to DOs of this table and are refused before any cache or
        // database work.
        if (builder.isUnionTableJoin()) {
            throw new DataObjectException("Could not use 'UNION [ALL]' statement in" + " query witch retrieve data object.");
        }
        if ((transaction != null) && (transaction instanceof CachedDBTransaction)) {
            // Pending changes of an auto-write transaction are written first so the database read
            // sees them.
            if (((CachedDBTransaction) transaction).getAutoWrite()) {
                try {
                    transaction.write();
                } catch (SQLException sqle) {
                    sqle.printStackTrace();
                    throw new DataObjectException("Couldn't write transaction: " + sqle);
                }
            }
            ((CachedDBTransaction) transaction).dontAggregateDOModifications();
        }
        // Once this transaction has modified the table, the full-cache snapshot no longer reflects
        // it. The snapshot is emptied, and tableModified keeps the full-cache branch below from
        // being taken.
        if ((ProcLevelXPDLAppTAAppDetailUsrDO.cache.isFull()) && ProcLevelXPDLAppTAAppDetailUsrDO.isFullCacheNeeded && !tableModified
                && (transaction != null) && cachedTransaction(transaction).isTableModified("SHKProcLevelXPDLAppTAAppDetUsr")) {
            tableModified = true;
            cacheHits.clear();
        }
        try {
            QueryResult results = null;
            DOShell shell = null;
            // A query made only of one OId condition is looked up by handle, first in the
            // transaction cache and then in the data-struct cache. On a miss it falls through to
            // the database.
            if (isQueryByOId && !hasNonOidCond) {
                builder.setCurrentFetchSize(1);
                results = new QueryResult();
                if (currentHandle != null) {
                    if ((transaction != null) && (cachedTransaction(transaction).getTransactionCache() != null) && !loadData) {
                        ProcLevelXPDLAppTAAppDetailUsrDO DO = (ProcLevelXPDLAppTAAppDetailUsrDO) cachedTransaction(transaction).getTransactionCache()
                                .getDOByHandle(currentHandle);
                        if (DO != null) {
                            shell = new DOShell(DO);
                            results.DOs.add(shell);
                            resultsFromQCache = true;
                        }
                    }
                    if (!resultsFromQCache) {
                        ProcLevelXPDLAppTAAppDetailUsrDataStruct DS = (ProcLevelXPDLAppTAAppDetailUsrDataStruct) ProcLevelXPDLAppTAAppDetailUsrDO.cache
                                .getDataStructByHandle(currentHandle);
                        // An empty data struct is accepted only when full data loading was not
                        // asked for.
                        if ((DS != null) && ((DS.isEmpty() == false) || (loadData == false))) {
                            ProcLevelXPDLAppTAAppDetailUsrDO DO = ProcLevelXPDLAppTAAppDetailUsrDO.ceInternal(DS.get_OId(), transaction);
                            shell = new DOShell(DO);
                            results.DOs.add(shell);
                            resultsFromQCache = true;
                        }
                    }
                }
            } else if ((ProcLevelXPDLAppTAAppDetailUsrDO.cache.isFull()) && ProcLevelXPDLAppTAAppDetailUsrDO.isFullCacheNeeded && (hitDb == false)
                    && (maxDBrows == 0) && (databaseLimit == 0) && (readSkip == 0) && !(builder.isMultiTableJoin()) && !tableModified) {
                resultsFromQCache = true;
            } else {
                if (ProcLevelXPDLAppTAAppDetailUsrDO.cache.getLevelOfCaching() == 2) {
                    if (builder.isMultiTableJoin()) {
                        // updating cache statistics...->multitablejoin query
                        stat = null;
                        stat = ProcLevelXPDLAppTAAppDetailUsrDO.statistics.getCacheStatistics(3);
                        if (stat != null) {
                            stat.incrementCacheAccessNum(1);
                        }
                    } else if (hitDb) {
                        // updating cache statistics...->complexQuery
                        stat = null;
                        stat = ProcLevelXPDLAppTAAppDetailUsrDO.statistics.getCacheStatistics(2);
                        if (stat != null) {
                            stat.incrementCacheAccessNum(1);
                        }
                    } else {
                        // updating cache statistics...->simpleQuery
                        stat = null;
                        stat = ProcLevelXPDLAppTAAppDetailUsrDO.statistics.getCacheStatistics(1);
                        if (stat != null) {
                            stat.incrementCacheAccessNum(1);
                        }
                    }
                }
                if (transaction != null) {
                    // The transaction can forbid query-cache use; the database is then always
                    // read.
                    canUseQueryCache = !transaction.preventCacheQueries();
                }
                if ((ProcLevelXPDLAppTAAppDetailUsrDO.cache.getLevelOfCaching() == 2) && canUseQueryCache) {
                    // The SQL text with its parameters is the cache key. The same query with
                    // different parameter values is a different entry.
                    String queryID = builder.getSQLwithParms(); // used to have unique identity of the query
                    int resNum = 0;
                    int evaluateNo = 0;
                    if (builder.isMultiTableJoin()) {
                        queryCachedItem = ((QueryCache) ProcLevelXPDLAppTAAppDetailUsrDO.cache).getMultiJoinQueryCacheItem(logicalDatabase, queryID);
                    } else if (hitDb) {
                        queryCachedItem = ((QueryCache) ProcLevelXPDLAppTAAppDetailUsrDO.cache).getComplexQueryCacheItem(logicalDatabase, queryID);
                    } else {
                        queryCachedItem = ((QueryCache) ProcLevelXPDLAppTAAppDetailUsrDO.cache).getSimpleQueryCacheItem(logicalDatabase, queryID);
                    }
                    queryItem.setQueryId(queryID);
                    // This is the first time this query is seen. The fresh item is registered and
                    // filled from the database rows below.
                    if (queryCachedItem == null) {
                        if (builder.isMultiTableJoin()) {
                            ((QueryCache) ProcLevelXPDLAppTAAppDetailUsrDO.cache).addMultiJoinQuery(queryItem);
                        } else if (hitDb) {
                            ((QueryCache) ProcLevelXPDLAppTAAppDetailUsrDO.cache).addComplexQuery(queryItem);
                        } else {
                            ((QueryCache) ProcLevelXPDLAppTAAppDetailUsrDO.cache).addSimpleQuery(queryItem);
                        }
                    } else if (isOrderRelevant() && queryCachedItem.isModifiedQuery()) {
                    } else {
                        if (builder.isMultiTableJoin()) {
                            // updating cache statistics...->multitablejoin query
                            stat = null;
                            stat = ProcLevelXPDLAppTAAppDetailUsrDO.statistics.getCacheStatistics(3);
                            if (stat != null) {
                                stat.incrementCacheHitsNum(1);
                            }
                        } else if (hitDb) {
                            // updating cache statistics...->complexQuery
                            stat = null;
                            stat = ProcLevelXPDLAppTAAppDetailUsrDO.statistics.getCacheStatistics(2);
                            if (stat != null) {
                                stat.incrementCacheHitsNum(1);
                            }
                        } else {
                            // updating cache statistics...->simpleQuery
                            stat = null;
                            stat = ProcLevelXPDLAppTAAppDetailUsrDO.statistics.getCacheStatistics(1);
                            if (stat != null) {
                                stat.incrementCacheHitsNum(1);
                            }
                        }
                        // 0 asks the cache for all rows. Otherwise skipped rows are included; for
                        // example, readSkip 10 and databaseLimit 20 ask for 30 handles.
                        int limitOfRes;
                        if (databaseLimit == 0) {
                            limitOfRes = 0;
                        } else {
                            limitOfRes = readSkip + databaseLimit;
                        }
                        if (!unique) {
                            if (builder.isMultiTableJoin()) {
                                results = ((QueryCache) ProcLevelXPDLAppTAAppDetailUsrDO.cache).getMultiJoinQueryResults(logicalDatabase, queryID,
                                        limitOfRes, maxDBrows);
                            } else if (hitDb) {
                                results = ((QueryCache) ProcLevelXPDLAppTAAppDetailUsrDO.cache).getComplexQueryResults(logicalDatabase, queryID, limitOfRes,
                                        maxDBrows);
                            } else {
                                results = ((QueryCache) ProcLevelXPDLAppTAAppDetailUsrDO.cache).getSimpleQueryResults(logicalDatabase, queryID, limitOfRes,
                                        maxDBrows);
                            }
                        } else {
                            if (builder.isMultiTableJoin()) {
                                results = ((QueryCache) ProcLevelXPDLAppTAAppDetailUsrDO.cache).getMultiJoinQueryResults(logicalDatabase, queryID,
                                        limitOfRes, maxDBrows, true);
                            } else if (hitDb) {
                                results = ((QueryCache) ProcLevelXPDLAppTAAppDetailUsrDO.cache).getComplexQueryResults(logicalDatabase, queryID, limitOfRes,
                                        maxDBrows, true);
                            } else {
                                results = ((QueryCache) ProcLevelXPDLAppTAAppDetailUsrDO.cache).getSimpleQueryResults(logicalDatabase, queryID, limitOfRes,
                                        maxDBrows, true);
                            }
                        }

                        if (results != null) {
                            // resNum is taken before the skip is applied, so it is compared with
                            // readSkip + databaseLimit below.
                            resNum = results.DOs.size();
                            if (readSkip > 0) {
                                // For example, 30 handles with readSkip 10 leave 20. With 10 or
                                // fewer handles, all are dropped.
                                if (results.DOs.size() > readSkip) {
                                    for (int i = 0; i < readSkip; i++) {
                                        results.DOs.remove(0);
                                    }
                                } else {
                                    results.DOs.clear();
                                }
                            }
                            results = getCachedResults(results);
                            // The limit counts as exceeded when the cached item holds more rows
                            // than the requested window, or exactly as many but is not known to be
                            // complete. For example, a window of 30 with 35 cached rows is
                            // exceeded.
                            if ((databaseLimit != 0) && (resNum == readSkip + databaseLimit)) {
                                int cachedResultsNum = queryCachedItem.getResultNum();
                                if (resNum < cachedResultsNum) {
                                    databaseLimitExceeded = true;
                                } else if ((resNum == cachedResultsNum) && !queryCachedItem.isCompleteResult()) {
                                    databaseLimitExceeded = true;
                                }
                            }
                            // The cached result is trusted only if it filled the window, reached
                            // maxDBrows counting rows dropped as duplicates, or is complete.
                            if (((databaseLimit != 0) && (resNum == readSkip + databaseLimit))
                                    || ((maxDBrows != 0) && (resNum + results.skippedUnique == maxDBrows)) || queryCachedItem.isCompleteResult()) {
                                // This is an estimated cost of loading the handles that no cache
                                // held. For example, an average of 4 ms per OId query times 50
                                // lazy handles gives 200 ms; if the cached query took 150 ms, the
                                // database is read instead.
                                int lazyTime = ProcLevelXPDLAppTAAppDetailUsrDO.statistics.getQueryByOIdAverageTime() * results.lazy.size();
                                if (lazyTime <= queryCachedItem.getTime()) {
                                    resultsFromQCache = true;
                                    getQueryByOIds(results.lazy, startQueryTime);
                                } else {
                                    // The flag is cleared because the database read below sets it
                                    // again from the real rows.
                                    databaseLimitExceeded = false;
                                }
                            } else {
                                databaseLimitExceeded = false;
                            }
                        }
                    }
                }
            }
            // hitDatabase() forces the database branch even when a cache could answer.
            if (!userHitDb && resultsFromQCache) {
                // The full-cache rebuild is not done for a pure OId lookup, whose result was
                // already set above.
                if ((ProcLevelXPDLAppTAAppDetailUsrDO.cache.isFull()) && ProcLevelXPDLAppTAAppDetailUsrDO.isFullCacheNeeded && (hitDb == false)
                        && (maxDBrows == 0) && (databaseLimit == 0) && (readSkip == 0) && !(builder.isMultiTableJoin())
                        && ((currentHandle == null) || !isQueryByOId || hasNonOidCond) && !tableModified) {
                    // results are built from the data structs left in the full cache hits
                    results = new QueryResult();
                    // readSkip is always 0 in this branch, so this only tests that the snapshot is
                    // not empty. Otherwise results stays an empty QueryResult.
                    if (readSkip < cacheHits.size()) {
                        results.DOs = new Vector();
                        ProcLevelXPDLAppTAAppDetailUsrDO DO = null;
                        ProcLevelXPDLAppTAAppDetailUsrDataStruct DS = null;
                        // Transaction-cache keys have the form
                        // "<database>.SHKProcLevelXPDLAppTAAppDetUsr.<handle>".
                        String cachePrefix = getLogicalDatabase() + "." + "SHKProcLevelXPDLAppTAAppDetUsr" + ".";
                        int resNumber = 0;
                        Vector uniqueResults = new Vector();
                        for (int i = 0; i < cacheHits.size(); i++) {
                            boolean findInTransactionCache = false;
                            DS = (ProcLevelXPDLAppTAAppDetailUsrDataStruct) cacheHits.get(i);
                            if ((transaction != null) && (cachedTransaction(transaction).getTransactionCache() != null) && !loadData) {
                                DO = (ProcLevelXPDLAppTAAppDetailUsrDO) cachedTransaction(transaction).getTransactionCache().getDOByHandle(
                                        cachePrefix + DS.get_Handle());
                                if (DO != null) {
                                    findInTransactionCache = true;
                                }
                            }
                            if (!findInTransactionCache) {
                                DO = ProcLevelXPDLAppTAAppDetailUsrDO.ceInternal(DS.get_OId(), transaction);
                            }
                            // In unique mode a handle already added is skipped.
                            if (unique) {
                                if (!uniqueResults.contains(cachePrefix + DS.get_Handle())) {
                                    uniqueResults.add(cachePrefix + DS.get_Handle());
                                    results.DOs.add(DO);
                                    resNumber++;
                                }
                            } else {
                                results.DOs.add(DO);
                                resNumber++;
                            }
                        }
                        // Here results.DOs holds DOs, not DOShells; the copy below depends on this
                        // flag.
                        readDOs = true;
                    }
                }
            } else {
                ProcLevelXPDLAppTAAppDetailUsrDO.printMsg(7, "...going to db... resultsFromQCache:" + resultsFromQCache);
                dbQuery = ProcLevelXPDLAppTAAppDetailUsrDO.createQuery(transaction);
                // At most one row is expected, so one row per fetch is enough.
                if (uniqueInstance) {
                    builder.setCurrentFetchSize(1);
                }
                results = new QueryResult();
                int resultCount = 0;
                boolean bHasMoreResults = false;
                // With lazy loading or caching active, only the OId and version are selected and
                // the DOs are built from the OId. Otherwise all columns are read into the DO.
                if ((ProcLevelXPDLAppTAAppDetailUsrDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading() || isCaching())
                        && !(builder.getPreventPrimaryKeySelect()) && !loadData) {
                    builder.resetSelectedFields();
                    builder.setSelectClause("SHKProcLevelXPDLAppTAAppDetUsr." + ProcLevelXPDLAppTAAppDetailUsrDO.get_OIdColumnName() + ", "
                            + "SHKProcLevelXPDLAppTAAppDetUsr." + ProcLevelXPDLAppTAAppDetailUsrDO.get_versionColumnName());
                } else {
                    builder.setSelectClause(ProcLevelXPDLAppTAAppDetailUsrDO.columnsNameString);
                }
                dbQuery.query(this);
                if (!unique) {
                    int iteration = 0;
                    try {
                        // next() is called before the limit test. When the loop stops at
                        // databaseLimit, one more row has already been fetched, so bHasMoreResults
                        // tells whether the database had further rows; the check after the loop
                        // relies on this.
                        while (((bHasMoreResults = resultSet.next()) == true)
                                && ((databaseLimit == 0) || (results.DOs.size() < databaseLimit))) {
                            currentQueryTime = new Date();
                            passedQueryTime = currentQueryTime.getTime() - startQueryTime.getTime();
                            if ((queryTimeLimit > 0) && (passedQueryTime > queryTimeLimit)) {
                                ProcLevelXPDLAppTAAppDetailUsrDO.printMsg(4, "Forced query interrupt, query time limit exceeded (errID=10).");
                                ProcLevelXPDLAppTAAppDetailUsrDO.printMsg(7,
                                        "Forced query interrupt, query time limit exceeded (errID=10)( QueryTimeLimit = "
                                                + queryTimeLimit + " : PassedQueryTime = " + passedQueryTime + " ) SQL = "
                                                + builder.getSQLwithParms());
                                // A SQLException built from a message alone has no SQL state, so
                                // the catch below reports this interrupt as "Unknown
                                // SQLException".
                                throw new SQLException("Forced query interrupt (errID=10).");
                            }
                            ProcLevelXPDLAppTAAppDetailUsrDO newDO = null;
                            if ((ProcLevelXPDLAppTAAppDetailUsrDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading() || isCaching())
                                    && !(builder.getPreventPrimaryKeySelect()) && !loadData) {
                                newDO = ProcLevelXPDLAppTAAppDetailUsrDO.ceInternal(new ObjectId(resultSet.getBigDecimal(CoreDO.get_OIdColumnName())),
                                        transaction);
                                newDO.set_Version(resultSet.getInt(ProcLevelXPDLAppTAAppDetailUsrDO.get_versionColumnName()));
                            } else {
                                newDO = ProcLevelXPDLAppTAAppDetailUsrDO.ceInternal(resultSet, transaction);
                            }
                            // A DO made with no transaction while transaction checking is on is
                            // logged with a stack trace; it is still returned.
                            if ((transaction == null) && (newDO != null) && newDO.isTransactionCheck()) {
                                ProcLevelXPDLAppTAAppDetailUsrDO.printMsg(
                                        4,
                                        "DO without transaction context is created : "
                                                + "Database: " + newDO.get_OriginDatabase()
                                                + " ProcLevelXPDLAppTAAppDetailUsrDO class, oid: " + newDO.get_Handle()
                                                + ", version: " + newDO.get_Version() + " \n");
                                new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
                            }
                            // Every row read, including rows that readSkip drops, goes into the
                            // query item. The cache therefore holds the whole prefix, which is why
                            // cache reads later ask for readSkip + databaseLimit rows.
                            if (queryItem != null) {
                                queryItem.add((ProcLevelXPDLAppTAAppDetailUsrDataStruct) newDO.originalData_get());
                            }
                            // Rows before readSkip are read but not returned. With readSkip 2,
                            // rows 0 and 1 are dropped and row 2 becomes the first result.
                            if (resultCount >= readSkip) {
                                shell = new DOShell(newDO);
                                results.DOs.add(shell);
                            }
                            resultCount++;
                            iteration++;
                        }
                    } catch (SQLException e) {
                        DODS.getLogChannel().write(3, "(SQLError):(ReadingResultSet):(errID=50):(" + e.getMessage() + ")");
                        DODS.getLogChannel().write(7,
                                "(SQLError):(ReadingResultSet):(errID=50):(element-at:" + iteration + ") sql = " + builder.getSQLwithParms());
                        throw e;
                    }
                } else {
                    int iteration = 0;
                    // In unique mode rows are deduplicated by handle, and readSkip counts distinct
                    // rows only. A repeated handle neither advances resultCount nor is returned.
                    HashSet hsResult = new HashSet(readSkip + databaseLimit);
                    try {
                        while (((bHasMoreResults = resultSet.next()) == true)
                                && ((databaseLimit == 0) || (results.DOs.size() < databaseLimit))) {
                            currentQueryTime = new Date();
                            passedQueryTime = currentQueryTime.getTime() - startQueryTime.getTime();
                            if ((queryTimeLimit > 0) && (passedQueryTime > queryTimeLimit)) {
                                ProcLevelXPDLAppTAAppDetailUsrDO.printMsg(4, "Forced query interrupt, query time limit exceeded (errID=20).");
                                ProcLevelXPDLAppTAAppDetailUsrDO.printMsg(7,
                                        "Forced query interrupt, query time limit exceeded (errID=20)( QueryTimeLimit = "
                                                + queryTimeLimit + " : PassedQueryTime = " + passedQueryTime + " ) SQL = "
                                                + builder.getSQLwithParms());
                                throw new SQLException("Forced query interrupt (errID=20).");
                            }
                            ProcLevelXPDLAppTAAppDetailUsrDO newDO = null;
                            if ((ProcLevelXPDLAppTAAppDetailUsrDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading() || isCaching())
                                    && !(builder.getPreventPrimaryKeySelect()) && !loadData) {
                                newDO = ProcLevelXPDLAppTAAppDetailUsrDO.ceInternal(new ObjectId(resultSet.getBigDecimal(CoreDO.get_OIdColumnName())),
                                        transaction);
                                newDO.set_Version(resultSet.getInt(ProcLevelXPDLAppTAAppDetailUsrDO.get_versionColumnName()));
                            } else {
                                newDO = ProcLevelXPDLAppTAAppDetailUsrDO.ceInternal(resultSet, transaction);
                            }
                            if ((transaction == null) && (newDO != null) && newDO.isTransactionCheck()) {
                                ProcLevelXPDLAppTAAppDetailUsrDO.printMsg(
                                        4,
                                        "DO without transaction context is created : "
                                                + "Database: " + newDO.get_OriginDatabase()
                                                + " ProcLevelXPDLAppTAAppDetailUsrDO class, oid: " + newDO.get_Handle()
                                                + ", version: " + newDO.get_Version() + " \n");
                                new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
                            }
                            if (queryItem != null) {
                                queryItem.add((ProcLevelXPDLAppTAAppDetailUsrDataStruct) newDO.originalData_get());
                            }
                            if (!hsResult.contains(newDO.get_Handle())) {
                                hsResult.add(newDO.get_Handle());
                                if (resultCount >= readSkip) {
                                    shell = new DOShell(newDO);
                                    results.DOs.add(shell);
                                }
                                resultCount++;
                            }
                            iteration++;
                        }
                    } catch (SQLException e) {
                        DODS.getLogChannel().write(3, "(SQLError):(ReadingResultSet):(errID=40)(" + e.getMessage() + ")");
                        DODS.getLogChannel().write(7,
                                "(SQLError):(ReadingResultSet):(errID=40):(element-at:" + iteration + ") sql = " + builder.getSQLwithParms());
                        throw e;
                    }
                }
                // Set only when the limit was reached and another row was still waiting. With
                // databaseLimit 0 the loop ends only when next() returns false, so this never
                // fires.
                if ((results.DOs.size() == databaseLimit) && (bHasMoreResults == true)) {
                    resultSet.close(); // Database Limit Exceeded!!!
                    databaseLimitExceeded = true;
                }
                // With a row cap the cached item is complete only if the rows ran out under a
                // databaseLimit smaller than the cap. For example, maxDBrows 100, databaseLimit 20
                // and no further row gives a complete item. With databaseLimit 0 under a cap it is
                // never marked complete here.
                if (maxDBrows > 0) {
                    if ((bHasMoreResults != true) && (databaseLimit > 0) && (databaseLimit < maxDBrows)) {
                        queryItem.setCompleteResult(true);
                    }
                } else {
                    if (bHasMoreResults != true) {
                        queryItem.setCompleteResult(true);
                    }
                }
                Date stopQueryTime = new Date();
                queryTime = stopQueryTime.getTime() - startQueryTime.getTime();
                if (queryItem != null) {
                    queryItem.setTime(new Long(queryTime).intValue());
                    if (queryCachedItem != null) {
                        // The cached item is kept when the new one is incomplete and has no more
                        // rows than the cached one. The cached item may be marked complete if it
                        // holds fewer rows than both the window and the cap. Otherwise the new
                        // item replaces it.
                        if (!(queryItem.isCompleteResult()) && (!(queryCachedItem.isModifiedQuery()) || !isOrderRelevant())
                                && (queryCachedItem.getResultNum() >= queryItem.getResultNum())) {
                            if ((queryCachedItem.getResultNum() < (readSkip + databaseLimit)) && (queryCachedItem.getResultNum() < maxDBrows)) {
                                queryCachedItem.setCompleteResult(true);
                            }
                        } else {
                            if (builder.isMultiTableJoin()) {
                                ((QueryCache) ProcLevelXPDLAppTAAppDetailUsrDO.cache).addMultiJoinQuery(queryItem);
                            } else if (hitDb) {
                                ((QueryCache) ProcLevelXPDLAppTAAppDetailUsrDO.cache).addComplexQuery(queryItem);
                            } else {
                                ((QueryCache) ProcLevelXPDLAppTAAppDetailUsrDO.cache).addSimpleQuery(queryItem);
                            }
                        }
                        // For example, readSkip 0, databaseLimit 20, maxDBrows 100 and 12 rows
                        // mark the item complete. With maxDBrows 0 this test is never true.
                        if ((queryItem.getResultNum() < (readSkip + databaseLimit)) && (queryItem.getResultNum() < maxDBrows)) {
                            queryItem.setCompleteResult(true);
                        }
                    }
                }
                // A slow query is only logged; its result is still used.
                if (maxExecuteTime > 0) {
                    if (queryTime > maxExecuteTime) {
                        ProcLevelXPDLAppTAAppDetailUsrDO.printMsg(
                                4,
                                "sql = " + builder.getSQLwithParms() + " execute time = " + queryTime + "max table execute time = " + maxExecuteTime);
                    }
                }
            }
            if (results != null) {
                // A unique-instance query with more than one result fails. The cache sizes are
                // logged first to help trace where the extra rows came from.
                if (results.DOs.size() > 1 && uniqueInstance) {
                    ProcLevelXPDLAppTAAppDetailUsrDO.printMsg(4, "==================");
                    ProcLevelXPDLAppTAAppDetailUsrDO.printMsg(4, "will throw non-unique exception");
                    ProcLevelXPDLAppTAAppDetailUsrDO.printMsg(4, "results.DO.size()=" + results.DOs.size());
                    ProcLevelXPDLAppTAAppDetailUsrDO.printMsg(4, "results.DO=" + results.DOs);
                    ProcLevelXPDLAppTAAppDetailUsrDO.printMsg(4,
                            "datastruct cache size " + ProcLevelXPDLAppTAAppDetailUsrDO.cache.getCacheAdministration(0).getCacheSize());
                    ProcLevelXPDLAppTAAppDetailUsrDO.printMsg(4,
                            "simple qry cache size " + ProcLevelXPDLAppTAAppDetailUsrDO.cache.getCacheAdministration(1).getCacheSize());
                    ProcLevelXPDLAppTAAppDetailUsrDO.printMsg(4,
                            "complex qy cache size " + ProcLevelXPDLAppTAAppDetailUsrDO.cache.getCacheAdministration(2).getCacheSize());
                    ProcLevelXPDLAppTAAppDetailUsrDO.printMsg(4,
                            "multij qry cache size " + ProcLevelXPDLAppTAAppDetailUsrDO.cache.getCacheAdministration(3).getCacheSize());
                    ProcLevelXPDLAppTAAppDetailUsrDO.printMsg(4, "cache content " + ProcLevelXPDLAppTAAppDetailUsrDO.cache.getCacheContent());
                    ProcLevelXPDLAppTAAppDetailUsrDO.printMsg(4, "==================");
                    throw new NonUniqueQueryException("Too many\trows returned from database");
                }
                DOs = new ProcLevelXPDLAppTAAppDetailUsrDO[results.DOs.size()];
                if (readDOs) {
                    for (int i = 0; i < results.DOs.size(); i++) {
                        DOs[i] = (ProcLevelXPDLAppTAAppDetailUsrDO) results.DOs.elementAt(i);
                    }
                } else {
                    for (int i = 0; i < results.DOs.size(); i++) {
                        DOs[i] = (ProcLevelXPDLAppTAAppDetailUsrDO) ((DOShell) results.DOs.elementAt(i)).dataObject;
                    }
                }

                arrayIndex = 0;
            } else {
                // empty
                DOs = new ProcLevelXPDLAppTAAppDetailUsrDO[0];
            }
            // statistics:
            if (isQueryByOId && !hasNonOidCond) {
                ProcLevelXPDLAppTAAppDetailUsrDO.statistics.incrementQueryByOIdNum();
                ProcLevelXPDLAppTAAppDetailUsrDO.statistics.updateQueryByOIdAverageTime(new Long(queryTime).intValue(), 1);
            } else {
                ProcLevelXPDLAppTAAppDetailUsrDO.statistics.incrementQueryNum();
                ProcLevelXPDLAppTAAppDetailUsrDO.statistics.updateQueryAverageTime(new Long(queryTime).intValue());
            }
        } catch (SQLException se) {
            // The null test must come first, because the startsWith and equals calls below would
            // fail on a null state.
            if (null == se.getSQLState()) {
                throw new DataObjectException("Unknown SQLException", se);
            }
            if (se.getSQLState().startsWith("02") && se.getErrorCode() == 100) {
                throw new DataObjectException("Update or delete\tDO is out of synch", se);
            } else if (se.getSQLState().equals("S1000") && se.getErrorCode() == -268) {
                throw new DataObjectException("Integrity constraint\tviolation", se);
            } else {
                throw new DataObjectException("Data Object\tError", se);
            }
        } catch (ObjectIdException oe) {
            throw new DataObjectException("Object ID Error", oe);
        } catch (DatabaseManagerException de) {
            throw new DataObjectException("Database connection\tError", de);
        } finally {
            // The database query is always released, whether the run succeeded or failed.
            if (null != dbQuery) {
                dbQuery.release();
            }
        }
    }

    /**
     * Unlike the constructor, a negative value is stored as given. 0 means no row cap for the
     * cache checks.
     */
    public void setMaxRows(int maxRows) throws DataObjectException, NonUniqueQueryException {
        maxDBrows = maxRows;
        builder.setMaxRows(maxRows);
    }

    public int getMaxRows() {
        return maxDBrows;
    }

    /**
     * Tells whether the order condition is relevant, i.e. whether a modified cached query
     * may not be reused for this query.
     */
    public boolean isOrderRelevant() {
        return (orderRelevant);
    }

    public void setOrderRelevant(boolean newOrderRelevant) {
        orderRelevant = newOrderRelevant;
    }

    protected void setQueryTimeLimit(int qTimeLimit) {
        queryTimeLimit = qTimeLimit;
    }

    protected void setMaxExecuteTime(int maxExeTime) {
        maxExecuteTime = maxExeTime;
    }

    /**
     * Resolves the result handles to DO instances found in the transaction cache or the
     * data struct cache. Handles that are not found there are collected in the lazy list.
     *
     * @param result - a queryResult object which contains resultSet from the DB
     */
    public QueryResult getCachedResults(QueryResult result) throws DataObjectException {
        // The incoming DOs are handle strings from the query cache. They are replaced by DOShells
        // in the same order; null entries are dropped.
        Vector tempVec = (Vector) result.DOs;
        if (tempVec == null) {
            return null;
        }
        result.DOs = new Vector();
        result.lazy = new Vector();
        DOShell shell = null;
        ProcLevelXPDLAppTAAppDetailUsrDO cacheDO = null;
        ProcLevelXPDLAppTAAppDetailUsrDataStruct cacheDS = null;
        String handle = "";
        String cachePrefix = getLogicalDatabase() + "." + "SHKProcLevelXPDLAppTAAppDetUsr" + ".";
        for (int i = 0; i < tempVec.size(); i++) {
            if (tempVec.get(i) == null) {
                continue;
            }
            cacheDO = null;
            cacheDS = null;
            handle = (String) tempVec.get(i);
            shell = new DOShell(handle);
            // Lookup errors are ignored; the handle is then tried in the data-struct cache.
            if ((transaction != null) && (cachedTransaction(transaction).getTransactionCache() != null) && !loadData) {
                try {
                    cacheDO = (ProcLevelXPDLAppTAAppDetailUsrDO) cachedTransaction(transaction).getTransactionCache().getDOByHandle(cachePrefix + handle);
                } catch (Exception e) {
                }
            }

            if (cacheDO == null) {
                cacheDS = (ProcLevelXPDLAppTAAppDetailUsrDataStruct) ProcLevelXPDLAppTAAppDetailUsrDO.cache.getDataStructByHandle(cachePrefix + handle);
                if (cacheDS != null) {
                    try {
                        cacheDO = ProcLevelXPDLAppTAAppDetailUsrDO.ceInternal(cacheDS.get_OId(), transaction);
                    } catch (Exception e) {
                        // unable to create DO
                    }
                }
            }
            // A handle found in no cache stays in DOs as an empty shell and is also listed in
            // lazy, so the caller can load it and keep the order.
            if (cacheDO == null) {
                result.lazy.add(shell);
            } else {
                shell.dataObject = cacheDO;
            }
            result.DOs.add(shell);
        }
        return result;
    }

    /**
     * The document is built in a StringWriter first, so ow receives either all of it or nothing.
     */
    public void writeXML(Writer ow) throws DataObjectException, NonUniqueQueryException {
        ProcLevelXPDLAppTAAppDetailUsrDO[] arr = getDOArray();
        try {
            Writer w = new StringWriter();
            ProcLevelXPDLAppTAAppDetailUsrDataStruct.writeXMLhead(w);
            writeXMLProperties(w);
            ProcLevelXPDLAppTAAppDetailUsrDataStruct.writeXMLMetadata(w);
            w.write("  <wrs:data>\n");
            for (int i = 0; i < arr.length; i++) {
                arr[i].get_DataStruct().writeXMLData(w);
            }
            w.write("  </wrs:data>\n</wrs:webRowSet>\n");
            ow.write(w.toString());
        } catch (DataObjectException e) {
            // Errors of the query itself pass through unchanged; writing errors are wrapped.
            throw e;
        } catch (Exception e) {
            throw new DataObjectException("Writing of" + " WebRowSet", e);
        }
    }

    private void writeXMLProperties(Writer w) throws DataObjectException {
        try {
            // Only the command, table name and sync-provider entries carry values; the other
            // properties are written empty.
            w.write("  <wrs:properties>\n");

            w.write("    <wrs:command>" + builder.getSQLwithParms() + "</wrs:command>\n");
            w.write("    <wrs:concurrency></wrs:concurrency>\n");
            w.write("    <wrs:datasource></wrs:datasource>\n");
            w.write("    <wrs:escape-processing></wrs:escape-processing>\n");
            w.write("    <wrs:fetch-direction></wrs:fetch-direction>\n");
            w.write("    <wrs:fetch-size></wrs:fetch-size>\n");
            w.write("    <wrs:isolation-level></wrs:isolation-level>\n");
            w.write("    <wrs:key-columns></wrs:key-columns>\n");
            w.write("    <wrs:map></wrs:map>\n");
            w.write("    <wrs:max-field-size></wrs:max-field-size>\n");
            w.write("    <wrs:max-rows></wrs:max-rows>\n");
            w.write("    <wrs:query-timeout></wrs:query-timeout>\n");
            w.write("    <wrs:read-only></wrs:read-only>\n");
            w.write("    <wrs:rowset-type></wrs:rowset-type>\n");
            w.write("    <wrs:show-deleted></wrs:show-deleted>\n");
            w.write("    <wrs:table-name>SHKProcLevelXPDLAppTAAppDetUsr</wrs:table-name>\n");
            w.write("    <wrs:url></wrs:url>\n");
            w.write("    <wrs:sync-provider>\n");
            w.write("      <wrs:sync-provider-name>" + this.getClass().getName() + "</wrs:sync-provider-name>\n");
            w.write("      <wrs:sync-provider-vendor>Together Relational Objects</wrs:sync-provider-vendor>\n");
            w.write("      <wrs:sync-provider-version>7.0-5</wrs:sync-provider-version>\n");
            w.write("      <wrs:sync-provider-grade>LOW</wrs:sync-provider-grade>\n");
            w.write("      <wrs:data-source-lock></wrs:data-source-lock>\n");
            w.write("    </wrs:sync-provider>\n");

            w.write("  </wrs:properties>\n");
        } catch (Exception e) {
            throw new DataObjectException("Writing of" + " WebRowSet", e);
        }
    }

    /**
     * executes query and return array of DOs obtained by executing query
     */
    public ProcLevelXPDLAppTAAppDetailUsrDO[] getDOArray() throws DataObjectException, NonUniqueQueryException {
        // The query runs at most once per reset; later calls return the same array.
        if (needToRun) {
            runQuery();
        }
        return DOs;
    }

    /**
     * Returns the next DO of the query result, running the query first if needed.
     */
    public ProcLevelXPDLAppTAAppDetailUsrDO getNextDO() throws DataObjectException, NonUniqueQueryException {
        if (needToRun) {
            runQuery();
        }
        // DOs can be null only if the run failed without filling it.
        if (null == DOs) {
            return null;
        }
        // After the last DO every call returns null.
        if (arrayIndex < DOs.length) {
            return DOs[arrayIndex++];
        } else {
            return null;
        }
    }

    /**
     * Sets the search criteria for the query, to return the ProcLevelXPDLAppTAAppDetailUsrDO with
     * the id oid.
     *
     * @param oid The OId of the ProcLevelXPDLAppTAAppDetailUsrDO to be returned by this query.
     */
    public void setQueryOId(ObjectId oid) {
        // The handle has the form "<database>.SHKProcLevelXPDLAppTAAppDetUsr.<oid>" and matches
        // the cache handles of the snapshot.
        String handle = getLogicalDatabase() + "." + "SHKProcLevelXPDLAppTAAppDetUsr" + "." + oid.toString();
        if (ProcLevelXPDLAppTAAppDetailUsrDO.cache.isFull() && ProcLevelXPDLAppTAAppDetailUsrDO.isFullCacheNeeded) {
            ProcLevelXPDLAppTAAppDetailUsrDataStruct DS = null;
            // The snapshot keeps only the row with this handle. Entries whose cache handle cannot
            // be read are kept.
            for (int i = 0; i < cacheHits.size(); i++) {
                DS = (ProcLevelXPDLAppTAAppDetailUsrDataStruct) cacheHits.elementAt(i);
                String cacheHandle = null;
                try {
                    cacheHandle = DS.get_CacheHandle();
                } catch (Exception e) {
                }
                if ((cacheHandle != null) && !(cacheHandle.equals(handle))) {
                    // The index is stepped back so the element that moved into this slot is not
                    // skipped.
                    cacheHits.removeElementAt(i--);
                }
            }
        }
        // A second OId condition marks the query as more than a plain OId lookup. currentHandle
        // keeps only the first OId.
        if (isQueryByOId) {
            hasNonOidCond = true;
        } else {
            currentHandle = handle;
        }
        isQueryByOId = true;
        try {
            // The first argument follows the col numbering of _helperReconstrQuery: 0 and 1 are
            // the two reference columns, and 2 is the OId.
            Condition cond = new Condition(2, handle, "=");
            queryItem.addCond(cond);
        } catch (Exception e) {
            ProcLevelXPDLAppTAAppDetailUsrDO.printMsg(7, " ProcLevelXPDLAppTAAppDetailUsrQuery class\n : condition are not added");
        }
        builder.addWhere(ProcLevelXPDLAppTAAppDetailUsrDO.PrimaryKey, oid.toBigDecimal(), "=");
    }

    public void setQueryHandle(String handle) throws ObjectIdException {
        ObjectId oid = new ObjectId(handle);
        setQueryOId(oid);
    }

    public void requireUniqueInstance() {
        uniqueInstance = true;
    }

    /**
     * Used to set the list of data members to load.
     *
     * @param newValue Specify whether to load all data members like strings and blobs in
     * the next query.
     */
    public void setLoadData(boolean newValue) {
        loadData = newValue;
    }

    /**
     * Full data is loaded when it is asked for explicitly, or when lazy loading or caching is
     * active.
     */
    public boolean getLoadData() {
        if (loadData) {
            return true;
        } else {
            return (ProcLevelXPDLAppTAAppDetailUsrDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading() || isCaching());
        }
    }

    /**
     * Clears the conditions, results and flags so the query can be built anew. hitDb and userHitDb
     * are not cleared here, so a forced database query stays forced.
     */
    public void reset() {
        // Once the data-struct cache grows past its full-cache count limit, full-cache filtering
        // is turned off for the DO class as a whole, which affects every later query.
        if (ProcLevelXPDLAppTAAppDetailUsrDO.cache.isFull() && ProcLevelXPDLAppTAAppDetailUsrDO.isFullCacheNeeded
                && (ProcLevelXPDLAppTAAppDetailUsrDO.cache.getTableConfiguration().getFullCacheCountLimit() > 0)
                && (ProcLevelXPDLAppTAAppDetailUsrDO.cache.getCacheAdministration(0).getCacheSize() > ProcLevelXPDLAppTAAppDetailUsrDO.cache.getTableConfiguration()
                        .getFullCacheCountLimit())) {
            ProcLevelXPDLAppTAAppDetailUsrDO.isFullCacheNeeded = false;
        }
        tableModified = false;
        if (ProcLevelXPDLAppTAAppDetailUsrDO.cache.isFull() && ProcLevelXPDLAppTAAppDetailUsrDO.isFullCacheNeeded) {
            cacheHits = new Vector();
            // While the cache is still being loaded asynchronously the snapshot is incomplete, so
            // the query is sent to the database.
            if (ProcLevelXPDLAppTAAppDetailUsrDO.isAsynchCacheLoadNeeded()) {
                hitDatabase();
            } else {
                if ((transaction != null) && cachedTransaction(transaction).isTableModified("SHKProcLevelXPDLAppTAAppDetUsr")) {
                    tableModified = true;
                } else {
                    Map m = ProcLevelXPDLAppTAAppDetailUsrDO.cache.getCacheContent();
                    if (null != m) {
                        // The snapshot is copied under the map's lock so concurrent cache updates
                        // do not disturb the copy.
                        synchronized (m) {
                            cacheHits.addAll(m.values());
                        }
                    }
                }
            }
        }
        DOs = null;
        uniqueInstance = false;
        needToRun = true;
        isQueryByOId = false;
        hasNonOidCond = false;
        loadData = false;
        builder.reset();
        if (ProcLevelXPDLAppTAAppDetailUsrDO.cache.getLevelOfCaching() == 2) {
            // A fresh cache item is needed per query because conditions are added to it.
            queryItem = ((QueryCache) ProcLevelXPDLAppTAAppDetailUsrDO.cache).newQueryCacheItemInstance(logicalDatabase);
        }
        if (!ProcLevelXPDLAppTAAppDetailUsrDO.isSimpleCacheUsed()) {
            // With no simple query cache, every query is treated as a complex query.
            hitDb = true; // there is no need to store and use simple cached queries
        }
    }

    private boolean exactFlag(boolean exact) {
        return exact;
    }

    /**
     * Called back by DBQuery.query(this). The fetch size, timeout and execute time must be applied
     * before execution. The result set is kept in the field, where _runQuery and selectCount read
     * it.
     */
    public ResultSet executeQuery(DBConnection conn) throws SQLException {
        builder.setCurrentFetchSize(iCurrentFetchSize);
        builder.setCurrentQueryTimeout(iCurrentQueryTimeout);
        builder.setMaxExecuteTime(maxExecuteTime);
        resultSet = builder.executeQuery(conn);
        return resultSet;
    }

    public Object next(ResultSet rs) throws SQLException, ObjectIdException {
        // Rows are turned into DOs only by _runQuery; this path always fails.
        throw new ObjectIdException("next()\tshould not be used.\t Use getNextDO() instead.");
    }

    /**
     * Method that convert user search string (which is dependent of type of wildcard in
     * it) to a form suitable to database where wildcards have their own sintax, so the
     * wildcard should be one form in database regardless of wildcard that user use. For
     * example, user can specify '*' as wildcard in text filed in UI, but that should be
     * '%' to be suitable for database search. <br>
     *
     * <b>For advanced users</b> - Wildcard characters and escape charactes can be changed
     * with user search settings.
     *
     * @param userSearchValue that user typed in UI fields.
     * @return a user string converted to a text format suitable to database where
     * wildcards have their own sintax.
     */
    public String convertUserSearchValue(String userSearchValue) {
        return this.builder.convertUserSearchValue(userSearchValue);
    }

    public boolean containsWildcards(String dbSearchValue) {
        return this.builder.containsWildcards(dbSearchValue);
    }

    public int getCount() throws NonUniqueQueryException, DataObjectException, SQLException, DatabaseManagerException {
        int rowCount = 0;
        // With no limit and no run yet, a count(*) query is enough. Otherwise the query is run, so
        // the count respects the skip and limit.
        if (needToRun && databaseLimit == 0) {
            rowCount = selectCount();
        } else {
            if (needToRun) {
                runQuery();
            }
            rowCount = DOs.length;
        }
        return rowCount;
    }

    /**
     * Specifies a cursor type for this <code>SHKProcLevelXPDLAppTAAppDetUsr</code> query.
     *
     * @param resultSetType a <code>int</code> that shows wheather the cursor type for
     * this table is <code>ResultSet.TYPE_FORWARD_ONLY </code> or
     * <code>ResultSet.TYPE_SCROLL_INSENSITIVE</code> or <code>
     * ResultSet.TYPE_SCROLL_SENSITIVE </code>.
     * @param resultSetConcurrency - a <code> int </code> that shows wheather the
     * resultSetConcurrency used for the cursor for this table is <code>
     * ResultSet.CONCUR_READ_ONLY </code> or <code> ResultSet.CONCUR_UPDATABLE </code>.
     */
    public void set_CursorType(int resultSetType, int resultSetConcurrency) {
        builder.setCursorType(resultSetType, resultSetConcurrency);
    }

    public void set_FetchSize(int iCurrentFetchSizeIn) {
        iCurrentFetchSize = iCurrentFetchSizeIn;
    }

    public int get_FetchSize() {
        // A negative fetch size means the builder's default.
        return (iCurrentFetchSize < 0) ? QueryBuilder.getDefaultFetchSize() : iCurrentFetchSize;
    }

    public int get_QueryTimeout() {
        return (iCurrentQueryTimeout);
    }

    /**
     * Sets the query timeout in seconds.
     *
     * @param iQueryTimeoutIn The number of seconds to wait for query result.
     */
    public void set_QueryTimeout(int iQueryTimeoutIn) {
        // A negative timeout is replaced by the builder's default.
        iCurrentQueryTimeout = (iQueryTimeoutIn < 0 ? QueryBuilder.getDefaultQueryTimeout() : iQueryTimeoutIn);
    }

    public int selectCount() throws SQLException, DatabaseManagerException {
        int rowCount = 0;
        String tempClause = builder.getSelectClause();
        // The select clause is swapped out for the count and restored afterwards, so the query can
        // still be run for DOs.
        builder.setSelectClause(" count(*) as \"counter\" ");
        DBQuery dbQuery = ProcLevelXPDLAppTAAppDetailUsrDO.createQuery(transaction);
        try {
            dbQuery.query(this);
            resultSet.next();
            rowCount = resultSet.getInt("counter");
        } finally {
            dbQuery.release();
            builder.close();
            resultSet = null;
            builder.setSelectClause(tempClause);
        }
        return rowCount;
    }

    /**
     * This method is used to find out wheather caching percentage is set or not. If
     * percentage is set it checks wheather percentage of used cache is larger than
     * percentage limit.
     */
    private boolean isCaching() {
        // -1 turns this check off, and 0 always counts as caching. For example, 0.75 counts as
        // caching once more than 75 percent of the cache is used.
        double cachePercentage = ProcLevelXPDLAppTAAppDetailUsrDO.cache.getCachePercentage();
        double usedPercentage = 0;
        if (cachePercentage == -1) {
            return false;
        }
        if (cachePercentage == 0) {
            return true;
        }
        try {
            usedPercentage = ProcLevelXPDLAppTAAppDetailUsrDO.getConfigurationAdministration().getStatistics().getCacheStatistics(0)
                    .getUsedPercents();
        } catch (Exception ex) {
            // If usage cannot be read, this counts as not caching.
            return false;
        }
        if (usedPercentage > ProcLevelXPDLAppTAAppDetailUsrDO.cache.getCachePercentage() * 100) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Callers must pass a CachedDBTransaction; any other type fails the cast.
     */
    private static CachedDBTransaction cachedTransaction(DBTransaction dbt) {
        return (CachedDBTransaction) dbt;
    }

    /**
     * Only the listed operator codes are changed, and only for a case-sensitive table; any other
     * code is returned unchanged.
     */
    private String fixCaseSensitiveCondition(String cmp_op) {
        if (ProcLevelXPDLAppTAAppDetailUsrDO.getConfigurationAdministration().getTableConfiguration().isCaseSensitive()) {
            if (cmp_op.equals("%x%")) {
                return "%X%";
            }
            if (cmp_op.equals("u")) {
                return "U";
            }
            if (cmp_op.equals("x%")) {
                return "X%";
            }
            if (cmp_op.equals("%x")) {
                return "%X";
            }
            if (cmp_op.equals("%xxxx")) {
                return "=";
            }
            if (cmp_op.equals("x")) {
                return "X";
            }
        }
        return cmp_op;
    }

    /**
     * Sets the query criteria for the XPDL_APPOID column from the
     * ProcLevelXPDLAppTAAppDetUsr table to the Data Object x, using the comparison
     * operator cmp_op.
     */
    public void setQueryXPDL_APPOID(ProcLevelXPDLAppDO x, String cmp_op) throws DataObjectException, QueryException {

        String cachePrefix = getLogicalDatabase() + "." + "SHKProcLevelXPDLAppTAAppDetUsr" + ".";
        // A referenced DO must belong to this query's transaction, unless either of them has none.
        if ((transaction != null) && (x != null) && (x.get_transaction() != null) && !transaction.equals(x.get_transaction())) {
            throw new DataObjectException("Referenced DO doesn't belong the same transaction.");
        }
        hasNonOidCond = true;
        // The table's case-sensitivity setting can change the operator code before it is stored in
        // the condition and the SQL.
        cmp_op = fixCaseSensitiveCondition(cmp_op);
        Condition cond = null;
        if (x != null) {
            CoreDataStruct xDataStruct = x.get_DataStruct();
            // With a DO, the condition holds its data struct; with null, it holds null.
            cond = new Condition(ProcLevelXPDLAppTAAppDetailUsrDO.COLUMN_XPDL_APPOID, xDataStruct, cmp_op);
        } else {
            cond = new Condition(ProcLevelXPDLAppTAAppDetailUsrDO.COLUMN_XPDL_APPOID, x, cmp_op);
        }
        queryItem.addCond(cond);
        // These operators are not applied to the snapshot, so the query is marked to go to the
        // database.
        if ((cmp_op.equals("x")) || (cmp_op.equals("X")) || (cmp_op.equals("U")) || (cmp_op.equals("u"))) {
            hitDb = true;
        } else {
            if ((ProcLevelXPDLAppTAAppDetailUsrDO.cache.isFull()) && ProcLevelXPDLAppTAAppDetailUsrDO.isFullCacheNeeded) {
                ProcLevelXPDLAppTAAppDetailUsrDO DO = null;
                ProcLevelXPDLAppTAAppDetailUsrDataStruct DS = null;
                // After a change in this transaction the snapshot is emptied and no longer
                // filtered.
                if (!tableModified && (transaction != null) && cachedTransaction(transaction).isTableModified("")) {
                    tableModified = true;
                    cacheHits.clear();
                }
                if (!tableModified) {
                    // Each condition removes the non-matching rows from the snapshot, so the
                    // in-memory filter only combines conditions with AND.
                    for (int i = 0; i < cacheHits.size(); i++) {
                        try {
                            boolean findInTransactionCache = false;
                            DS = (ProcLevelXPDLAppTAAppDetailUsrDataStruct) cacheHits.elementAt(i);
                            if ((transaction != null) && (cachedTransaction(transaction).getTransactionCache() != null)) {
                                DO = (ProcLevelXPDLAppTAAppDetailUsrDO) cachedTransaction(transaction).getTransactionCache().getDOByHandle(
                                        cachePrefix + DS.get_Handle());
                                if (DO != null) {
                                    findInTransactionCache = true;
                                }
                            }
                            if (!findInTransactionCache) {
                                DO = ProcLevelXPDLAppTAAppDetailUsrDO.ceInternal(DS.get_OId(), transaction);
                            }
                        } catch (Exception ex) {
                            System.out.println("Error in query member stuff");
                        }
                        ProcLevelXPDLAppDO m = DO.getXPDL_APPOID();
                        if (!QueryBuilder.compare(m, x, cmp_op)) {
                            cacheHits.removeElementAt(i--);
                        }
                    }
                }
            }
        }
        builder.addWhere(ProcLevelXPDLAppTAAppDetailUsrDO.XPDL_APPOID, x, cmp_op);
    }

    /**
     * Sets the query criteria for the XPDL_APPOID column from the
     * ProcLevelXPDLAppTAAppDetUsr table to the ObjectId x, using the comparison operator
     * cmp_op.
     */
    public void oid_setQueryXPDL_APPOID(ObjectId x, String cmp_op) throws DataObjectException, QueryException {

        String cachePrefix = getLogicalDatabase() + "." + "SHKProcLevelXPDLAppTAAppDetUsr" + ".";
        String xStr = null;
        ProcLevelXPDLAppDO fkDO = null;
        if (x != null) {
            xStr = x.toString();
            // A referenced DO already in the transaction cache is used through the DO overload, so
            // the cache condition holds its data struct.
            String fkCachePrefix = getLogicalDatabase() + "." + "SHKProcLevelXPDLApp" + "." + xStr;
            if ((transaction != null) && (cachedTransaction(transaction).getTransactionCache() != null)) {
                fkDO = (ProcLevelXPDLAppDO) cachedTransaction(transaction).getTransactionCache().getDOByHandle(fkCachePrefix);
            }
        }
        if ((x != null) && (fkDO != null)) {
            setQueryXPDL_APPOID(fkDO, cmp_op);
        } else {
            hasNonOidCond = true;
            cmp_op = fixCaseSensitiveCondition(cmp_op);
            Condition cond = null;
            cond = new Condition(ProcLevelXPDLAppTAAppDetailUsrDO.COLUMN_XPDL_APPOID, x, cmp_op);
            queryItem.addCond(cond);
            if ((cmp_op.equals("x")) || (cmp_op.equals("X")) || (cmp_op.equals("U")) || (cmp_op.equals("u"))) {
                hitDb = true;
            } else {
                if ((ProcLevelXPDLAppTAAppDetailUsrDO.cache.isFull()) && ProcLevelXPDLAppTAAppDetailUsrDO.isFullCacheNeeded) {
                    ProcLevelXPDLAppTAAppDetailUsrDO DO = null;
                    ProcLevelXPDLAppTAAppDetailUsrDataStruct DS = null;
                    if (!tableModified && (transaction != null) && cachedTransaction(transaction).isTableModified("")) {
                        tableModified = true;
                        cacheHits.clear();
                    }
                    if (!tableModified) {
                        for (int i = 0; i < cacheHits.size(); i++) {
                            try {
                                boolean findInTransactionCache = false;
                                DS = (ProcLevelXPDLAppTAAppDetailUsrDataStruct) cacheHits.elementAt(i);
                                if ((transaction != null) && (cachedTransaction(transaction).getTransactionCache() != null)) {
                                    DO = (ProcLevelXPDLAppTAAppDetailUsrDO) cachedTransaction(transaction).getTransactionCache().getDOByHandle(
                                            cachePrefix + DS.get_Handle());
                                    if (DO != null) {
                                        findInTransactionCache = true;
                                    }
                                }
                                if (!findInTransactionCache) {
                                    DO = ProcLevelXPDLAppTAAppDetailUsrDO.ceInternal(DS.get_OId(), transaction);
                                }
                            } catch (Exception ex) {
                                System.out.println("Error in query member stuff");
                            }
                            ObjectId m = DO.objectId_getXPDL_APPOID();
                            if (!QueryBuilder.compare(m, x, cmp_op)) {
                                cacheHits.removeElementAt(i--);
                            }
                        }
                    }
                }
            }
            // The ObjectId is passed to the SQL as its string form, or null.
            builder.addWhere(ProcLevelXPDLAppTAAppDetailUsrDO.XPDL_APPOID, xStr, cmp_op);
        }
    }

    /**
     * Sets the query criteria for the XPDL_APPOID column from the
     * ProcLevelXPDLAppTAAppDetUsr table to the BigDecimal x, using the comparison
     * operator cmp_op.
     */
    public void oid_setQueryXPDL_APPOID(BigDecimal x, String cmp_op) throws DataObjectException, QueryException {
        try {
            oid_setQueryXPDL_APPOID(new ObjectId(x), cmp_op);
        } catch (ObjectIdException e) {
            throw new DataObjectException("Failed to set", e);
        }
    }

    /**
     * Sets the query criteria for the XPDL_APPOID column from the
     * ProcLevelXPDLAppTAAppDetUsr table to the String x, using the comparison operator
     * cmp_op.
     */
    public void oid_setQueryXPDL_APPOID(String x, String cmp_op) throws DataObjectException, QueryException {
        try {
            oid_setQueryXPDL_APPOID(new ObjectId(x), cmp_op);
        } catch (ObjectIdException e) {
            throw new DataObjectException("Failed to set", e);
        }
    }

    /**
     * Sets the query criteria for the XPDL_APPOID column from the
     * ProcLevelXPDLAppTAAppDetUsr table to the ObjectId x, using the comparison operator
     * =.
     */
    public void oid_setQueryXPDL_APPOID(ObjectId x) throws DataObjectException, QueryException {
        oid_setQueryXPDL_APPOID(x, "=");
    }

    /**
     * Sets the query criteria for the XPDL_APPOID column from the
     * ProcLevelXPDLAppTAAppDetUsr table to the String x, using the comparison operator
     * =.
     */
    public void oid_setQueryXPDL_APPOID(String x) throws DataObjectException, QueryException {
        oid_setQueryXPDL_APPOID(x, "=");
    }

    /**
     * Sets the query criteria for the XPDL_APPOID column from the
     * ProcLevelXPDLAppTAAppDetUsr table to the BigDecimal x, using the comparison
     * operator =.
     */
    public void oid_setQueryXPDL_APPOID(BigDecimal x) throws DataObjectException, QueryException {
        oid_setQueryXPDL_APPOID(x, "=");
    }

    /**
     * Sets the query criteria for the XPDL_APPOID column from the
     * ProcLevelXPDLAppTAAppDetUsr table to the Data Object x, using the comparison
     * operator =.
     */
    public void setQueryXPDL_APPOID(ProcLevelXPDLAppDO x) throws DataObjectException, QueryException {
        setQueryXPDL_APPOID(x, "=");
    }

    /**
     * Adds an order by clause to the queryobject that specifies that the result should be
     * ordered by XPDL_APPOID, using the order direction specified by the flag. If the
     * flag is true, we order in ascending order. Otherwise, in descending order..
     */
    public void addOrderByXPDL_APPOID(boolean direction_flag) {
        // An ordered query cannot be served from the snapshot filter, so it goes through the
        // complex query path.
        hitDb = true;
        builder.addOrderByColumn("XPDL_APPOID", direction_flag ? "ASC" : "DESC");
    }

    /**
     * Adds an order by clause to the query object that specifies that the result should
     * be ordered by XPDL_APPOID, in ascending order.
     */
    public void addOrderByXPDL_APPOID() {
        hitDb = true;
        builder.addOrderByColumn("XPDL_APPOID", "ASC");
    }

    /**
     * Sets the query criteria for the TOOLAGENTOID column from the
     * ProcLevelXPDLAppTAAppDetUsr table to the Data Object x, using the comparison
     * operator cmp_op.
     */
    public void setQueryTOOLAGENTOID(ToolAgentAppDetailUserDO x, String cmp_op) throws DataObjectException, QueryException {

        // This follows the same steps as the XPDL_APPOID setter, for the TOOLAGENTOID column.
        String cachePrefix = getLogicalDatabase() + "." + "SHKProcLevelXPDLAppTAAppDetUsr" + ".";
        if ((transaction != null) && (x != null) && (x.get_transaction() != null) && !transaction.equals(x.get_transaction())) {
            throw new DataObjectException("Referenced DO doesn't belong the same transaction.");
        }
        hasNonOidCond = true;
        cmp_op = fixCaseSensitiveCondition(cmp_op);
        Condition cond = null;
        if (x != null) {
            CoreDataStruct xDataStruct = x.get_DataStruct();
            cond = new Condition(ProcLevelXPDLAppTAAppDetailUsrDO.COLUMN_TOOLAGENTOID, xDataStruct, cmp_op);
        } else {
            cond = new Condition(ProcLevelXPDLAppTAAppDetailUsrDO.COLUMN_TOOLAGENTOID, x, cmp_op);
        }
        queryItem.addCond(cond);
        if ((cmp_op.equals("x")) || (cmp_op.equals("X")) || (cmp_op.equals("U")) || (cmp_op.equals("u"))) {
            hitDb = true;
        } else {
            if ((ProcLevelXPDLAppTAAppDetailUsrDO.cache.isFull()) && ProcLevelXPDLAppTAAppDetailUsrDO.isFullCacheNeeded) {
                ProcLevelXPDLAppTAAppDetailUsrDO DO = null;
                ProcLevelXPDLAppTAAppDetailUsrDataStruct DS = null;
                if (!tableModified && (transaction != null) && cachedTransaction(transaction).isTableModified("")) {
                    tableModified = true;
                    cacheHits.clear();
                }
                if (!tableModified) {
                    for (int i = 0; i < cacheHits.size(); i++) {
                        try {
                            boolean findInTransactionCache = false;
                            DS = (ProcLevelXPDLAppTAAppDetailUsrDataStruct) cacheHits.elementAt(i);
                            if ((transaction != null) && (cachedTransaction(transaction).getTransactionCache() != null)) {
                                DO = (ProcLevelXPDLAppTAAppDetailUsrDO) cachedTransaction(transaction).getTransactionCache().getDOByHandle(
                                        cachePrefix + DS.get_Handle());
                                if (DO != null) {
                                    findInTransactionCache = true;
                                }
                            }
                            if (!findInTransactionCache) {
                                DO = ProcLevelXPDLAppTAAppDetailUsrDO.ceInternal(DS.get_OId(), transaction);
                            }
                        } catch (Exception ex) {
                            System.out.println("Error in query member stuff");
                        }
                        ToolAgentAppDetailUserDO m = DO.getTOOLAGENTOID();
                        if (!QueryBuilder.compare(m, x, cmp_op)) {
                            cacheHits.removeElementAt(i--);
                        }
                    }
                }
            }
        }
        builder.addWhere(ProcLevelXPDLAppTAAppDetailUsrDO.TOOLAGENTOID, x, cmp_op);
    }

    /**
     * Sets the query criteria for the TOOLAGENTOID column from the
     * ProcLevelXPDLAppTAAppDetUsr table to the ObjectId x, using the comparison operator
     * cmp_op.
     */
    public void oid_setQueryTOOLAGENTOID(ObjectId x, String cmp_op) throws DataObjectException, QueryException {

        String cachePrefix = getLogicalDatabase() + "." + "SHKProcLevelXPDLAppTAAppDetUsr" + ".";
        String xStr = null;
        ToolAgentAppDetailUserDO fkDO = null;
        if (x != null) {
            xStr = x.toString();
            // The referenced DO is looked up under "<database>.SHKToolAgentAppDetailUser.<oid>".
            String fkCachePrefix = getLogicalDatabase() + "." + "SHKToolAgentAppDetailUser" + "." + xStr;
            if ((transaction != null) && (cachedTransaction(transaction).getTransactionCache() != null)) {
                fkDO = (ToolAgentAppDetailUserDO) cachedTransaction(transaction).getTransactionCache().getDOByHandle(fkCachePrefix);
            }
        }
        if ((x != null) && (fkDO != null)) {
            setQueryTOOLAGENTOID(fkDO, cmp_op);
        } else {
            hasNonOidCond = true;
            cmp_op = fixCaseSensitiveCondition(cmp_op);
            Condition cond = null;
            cond = new Condition(ProcLevelXPDLAppTAAppDetailUsrDO.COLUMN_TOOLAGENTOID, x, cmp_op);
            queryItem.addCond(cond);
            if ((cmp_op.equals("x")) || (cmp_op.equals("X")) || (cmp_op.equals("U")) || (cmp_op.equals("u"))) {
                hitDb = true;
            } else {
                if ((ProcLevelXPDLAppTAAppDetailUsrDO.cache.isFull()) && ProcLevelXPDLAppTAAppDetailUsrDO.isFullCacheNeeded) {
                    ProcLevelXPDLAppTAAppDetailUsrDO DO = null;
                    ProcLevelXPDLAppTAAppDetailUsrDataStruct DS = null;
                    if (!tableModified && (transaction != null) && cachedTransaction(transaction).isTableModified("")) {
                        tableModified = true;
                        cacheHits.clear();
                    }
                    if (!tableModified) {
                        for (int i = 0; i < cacheHits.size(); i++) {
                            try {
                                boolean findInTransactionCache = false;
                                DS = (ProcLevelXPDLAppTAAppDetailUsrDataStruct) cacheHits.elementAt(i);
                                if ((transaction != null) && (cachedTransaction(transaction).getTransactionCache() != null)) {
                                    DO = (ProcLevelXPDLAppTAAppDetailUsrDO) cachedTransaction(transaction).getTransactionCache().getDOByHandle(
                                            cachePrefix + DS.get_Handle());
                                    if (DO != null) {
                                        findInTransactionCache = true;
                                    }
                                }
                                if (!findInTransactionCache) {
                                    DO = ProcLevelXPDLAppTAAppDetailUsrDO.ceInternal(DS.get_OId(), transaction);
                                }
                            } catch (Exception ex) {
                                System.out.println("Error in query member stuff");
                            }
                            ObjectId m = DO.objectId_getTOOLAGENTOID();
                            if (!QueryBuilder.compare(m, x, cmp_op)) {
                                cacheHits.removeElementAt(i--);
                            }
                        }
                    }
                }
            }
            builder.addWhere(ProcLevelXPDLAppTAAppDetailUsrDO.TOOLAGENTOID, xStr, cmp_op);
        }
    }

    /**
     * Sets the query criteria for the TOOLAGENTOID column from the
     * ProcLevelXPDLAppTAAppDetUsr table to the BigDecimal x, using the comparison
     * operator cmp_op.
     */
    public void oid_setQueryTOOLAGENTOID(BigDecimal x, String cmp_op) throws DataObjectException, QueryException {
        try {
            oid_setQueryTOOLAGENTOID(new ObjectId(x), cmp_op);
        } catch (ObjectIdException e) {
            throw new DataObjectException("Failed to set", e);
        }
    }

    /**
     * Sets the query criteria for the TOOLAGENTOID column from the
     * ProcLevelXPDLAppTAAppDetUsr table to the String x, using the comparison operator
     * cmp_op.
     */
    public void oid_setQueryTOOLAGENTOID(String x, String cmp_op) throws DataObjectException, QueryException {
        try {
            oid_setQueryTOOLAGENTOID(new ObjectId(x), cmp_op);
        } catch (ObjectIdException e) {
            throw new DataObjectException("Failed to set", e);
        }
    }

    /**
     * Sets the query criteria for the TOOLAGENTOID column from the
     * ProcLevelXPDLAppTAAppDetUsr table to the ObjectId x, using the comparison operator
     * =.
     */
    public void oid_setQueryTOOLAGENTOID(ObjectId x) throws DataObjectException, QueryException {
        oid_setQueryTOOLAGENTOID(x, "=");
    }

    /**
     * Sets the query criteria for the TOOLAGENTOID column from the
     * ProcLevelXPDLAppTAAppDetUsr table to the String x, using the comparison operator
     * =.
     */
    public void oid_setQueryTOOLAGENTOID(String x) throws DataObjectException, QueryException {
        oid_setQueryTOOLAGENTOID(x, "=");
    }

    /**
     * Sets the query criteria for the TOOLAGENTOID column from the
     * ProcLevelXPDLAppTAAppDetUsr table to the BigDecimal x, using the comparison
     * operator =.
     */
    public void oid_setQueryTOOLAGENTOID(BigDecimal x) throws DataObjectException, QueryException {
        oid_setQueryTOOLAGENTOID(x, "=");
    }

    /**
     * Sets the query criteria for the TOOLAGENTOID column from the
     * ProcLevelXPDLAppTAAppDetUsr table to the Data Object x, using the comparison
     * operator =.
     */
    public void setQueryTOOLAGENTOID(ToolAgentAppDetailUserDO x) throws DataObjectException, QueryException {
        setQueryTOOLAGENTOID(x, "=");
    }

    /**
     * Adds an order by clause to the queryobject that specifies that the result should be
     * ordered by TOOLAGENTOID, using the order direction specified by the flag. If the
     * flag is true, we order in ascending order. Otherwise, in descending order..
     */
    public void addOrderByTOOLAGENTOID(boolean direction_flag) {
        // An ordered query cannot be served from the snapshot filter, so it goes through the
        // complex query path.
        hitDb = true;
        builder.addOrderByColumn("TOOLAGENTOID", direction_flag ? "ASC" : "DESC");
    }

    /**
     * Adds an order by clause to the query object that specifies that the result should
     * be ordered by TOOLAGENTOID, in ascending order.
     */
    public void addOrderByTOOLAGENTOID() {
        hitDb = true;
        builder.addOrderByColumn("TOOLAGENTOID", "ASC");
    }

    /**
     * Rebuilds one condition from a column index, a value string and an operator. Unknown columns
     * are ignored, and any failure is only printed.
     */
    public static void _helperReconstrQuery(ProcLevelXPDLAppTAAppDetailUsrQuery q, int col, String value, String op) {
        try {
            switch (col) {
            case 0: {
                if (null == value) {
                    q.oid_setQueryXPDL_APPOID((ObjectId) null, op);
                } else {
                    q.oid_setQueryXPDL_APPOID(new BigDecimal(value), op);
                }
                break;
            }
            case 1: {
                if (null == value) {
                    q.oid_setQueryTOOLAGENTOID((ObjectId) null, op);
                } else {
                    q.oid_setQueryTOOLAGENTOID(new BigDecimal(value), op);
                }
                break;
            }
            default:
                break;
            } //switch
        } catch (Exception e) {
            System.out.println("**************************  _helperReconstrQuery catch blok");
        }
    }

    /**
     * Returns the QueryBuilder of this query, for example to embed this query in another
     * one. After calling this method the query always goes to the database.
     *
     * @return The <code>QueryBuilder</code> object of this query
     */
    public QueryBuilder getQueryBuilder() {
        // The caller may change the SQL directly, which the cache conditions would not reflect.
        hitDb = true;
        return builder;
    }

    /**
     * After calling this method an 'OR' condition is added to the search conditions of a
     * query.
     */
    public void or() {
        // The snapshot filter can only AND conditions, so a query with OR goes to the database.
        hitDb = true;
        builder.addWhereOr();
    }

    /**
     * If we want to use queries with operator 'AND', it is allowed that they are grouped
     * logically together using parantners - '(' and ')'. This method adds one openning
     * parantner to where clause that is created.
     */
    public void openParen() {
        // The snapshot filter cannot group conditions, so grouped queries go to the database.
        hitDb = true;
        builder.addWhereOpenParen();
    }

    /**
     * If we want to use queries with operator 'AND', it is allowed that they are grouped
     * logically together using parantners - '(' and ')'.This method adds one closeing
     * parantner to where clause that is created.
     */
    public void closeParen() {
        hitDb = true;
        builder.addWhereCloseParen();
    }

    static Class doClass;

    static Class queryClass;

    public static void saveCache(String root) {
        String path = "org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppDetailUsr";
        // For example, root "/c" on a system using "/" gives
        // "/c/org/enhydra/shark/appmappersistence/data/ProcLevelXPDLAppTAAppDetailUsr/ProcLevelXPDLAppTAAppDetailUsr".
        String fullPath = root + File.separatorChar + path.replace('.', File.separatorChar) + File.separatorChar + "ProcLevelXPDLAppTAAppDetailUsr";
        // Only a QueryCacheImpl cache is saved; for any other cache this does nothing.
        if (ProcLevelXPDLAppTAAppDetailUsrDO.cache instanceof QueryCacheImpl) {
            ((QueryCacheImpl) ProcLevelXPDLAppTAAppDetailUsrDO.cache).saveCache((doClass == null ? (doClass = classForName("org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppDetailUsrDO")) : doClass), fullPath);
        }
    }

    public static void loadCache(String root) {
        String path = "org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppDetailUsr";
        String fullPath = root + File.separatorChar + path.replace('.', File.separatorChar) + File.separatorChar + "ProcLevelXPDLAppTAAppDetailUsr";
        // Only a QueryCacheImpl cache is loaded; for any other cache this does nothing.
        if (ProcLevelXPDLAppTAAppDetailUsrDO.cache instanceof QueryCacheImpl) {
            ((QueryCacheImpl) ProcLevelXPDLAppTAAppDetailUsrDO.cache).loadCache((doClass == null ? (doClass = classForName("org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppDetailUsrDO")) : doClass),
                    (queryClass == null ? (queryClass = classForName("org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppDetailUsrQuery"))
                            : queryClass), fullPath);
        }
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is reported as an error rather than a checked exception, with the
            // original exception kept as the cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
