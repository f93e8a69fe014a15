/*
 * Builds and runs SELECT queries over the SHKXPDLApplicationProcess table and turns the rows into
 * XPDLApplicationProcessDO objects, trying several caches before the database. Callers add
 * conditions through the setQuery, match, order-by and OR/parenthesis methods. Each one writes a
 * WHERE clause into the QueryBuilder, records a Condition on queryItem, and, while the full table
 * cache is in use, prunes the cacheHits vector in memory. getDOArray, getNextDO or getCount then
 * run the query once through runQuery and _runQuery. These take the results from a cache or read
 * resultSet, which dbQuery.query(this) fills by calling executeQuery. reset clears the conditions
 * and reloads cache state so the object can be reused.
 */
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

public class XPDLApplicationProcessQuery implements ExtendedQuery {

    /**
     * Holds the SQL under construction. Every condition method appends to it, and reset() clears
     * it. selectCount swaps its select clause for a moment.
     */
    private QueryBuilder builder;

    private String logicalDatabase;

    /**
     * Filled only by executeQuery, which runs while dbQuery.query(this) is executing. _runQuery
     * and selectCount then read it, and selectCount sets it back to null afterwards.
     */
    private ResultSet resultSet = null;

    /**
     * Set by requireUniqueInstance and cleared by reset. When true, the fetch size drops to 1 and
     * _runQuery throws NonUniqueQueryException if more than one object comes back.
     */
    private boolean uniqueInstance = false;

    /**
     * When true, the SELECT fetches every column instead of only oid and version.
     * Transaction-cache lookups are also skipped, and data-struct cache entries are accepted only
     * if they are non-empty.
     */
    private boolean loadData = false;

    /**
     * Stays null until a run finishes. After a run it holds the packed results, which getDOArray
     * returns as is and getNextDO walks with arrayIndex.
     */
    private XPDLApplicationProcessDO[] DOs = null;

    /**
     * Cursor for getNextDO. _runQuery sets it to 0 once results are packed, and each getNextDO
     * call moves it up by one.
     */
    private int arrayIndex = -1;

    /**
     * Set true by reset and cleared at the start of _runQuery, or by the early return in runQuery.
     * A query therefore runs at most once per reset.
     */
    private boolean needToRun = true;

    /**
     * Used only with the full table cache. reset fills it with data structs copied from the cache
     * content, and each setQuery method removes entries that fail its condition. What is left
     * becomes the result in the full-cache branch of _runQuery.
     */
    private Vector cacheHits = null;

    /**
     * Set by any setQueryOId call. Together with hasNonOidCond it picks the single-object lookup
     * path in _runQuery, which is taken only when an OID condition is the only condition.
     */
    private boolean isQueryByOId = false;

    /**
     * Set by every column condition and by a second setQueryOId call. Either one stops the query
     * being treated as a plain single-OID lookup.
     */
    private boolean hasNonOidCond = false;

    /**
     * Set whenever a condition cannot be checked against cached data: the x/X/u/U operators, match
     * clauses, ORDER BY, OR, parentheses, or handing out the builder. reset also sets it when the
     * simple cache is not used. It blocks the full-cache branch and chooses the complex query
     * cache instead of the simple one.
     */
    private boolean hitDb = false;

    /**
     * Set only through hitDatabase(). In _runQuery it forces the database read even when an answer
     * was already found in a cache.
     */
    private boolean userHitDb = false;

    /**
     * Row cap passed to the builder, where 0 means no cap. The constructor stores 0 for a negative
     * configured value, but setMaxRows stores whatever it is given.
     */
    private int maxDBrows = 0;

    /**
     * When true, cached results of a query marked as modified are not reused, and the database is
     * read instead.
     */
    private boolean orderRelevant = true;

    /**
     * Created in reset only when the caching level is 2. It collects this query's conditions, SQL
     * id, rows read, time and completeness so the result can be stored in the query cache.
     */
    private QueryCacheItem queryItem = null;

    /**
     * Handle of the first OID condition, in the form logical database, table name and oid joined
     * by dots. The single-object path in _runQuery looks it up in the transaction cache and the
     * data-struct cache.
     */
    private String currentHandle = null;

    /**
     * A value of -1 means the builder default, as get_FetchSize shows. executeQuery hands the raw
     * value to the builder each time it runs.
     */
    private int iCurrentFetchSize = -1;

    private int iCurrentQueryTimeout = 0;

    /**
     * May be null. Every cache-related branch casts it to CachedDBTransaction through _tr_.
     */
    DBTransaction transaction = null;

    /**
     * Limit in milliseconds on how long a run may spend reading rows, measured from the start of
     * _runQuery. 0 turns the check off, and going past the limit raises a forced SQLException.
     */
    private int queryTimeLimit = 0;

    /**
     * Runs slower than this many milliseconds are logged at level 4 after the database read. The
     * value is also passed to the builder in executeQuery. 0 disables the log.
     */
    private int maxExecuteTime = 0;

    /**
     * Set when the transaction reports that the table has changed. From then on cacheHits is
     * emptied, the setQuery methods stop pruning, and the full-cache branch is not used.
     */
    private boolean tableModified = false;

    /**
     * Drops rows whose handle has already been returned. This is separate from uniqueInstance,
     * which throws when more than one row comes back.
     */
    private boolean unique = false;

    /**
     * Number of leading result rows that are read but not returned. A non-zero value keeps the
     * query away from the full cache and from merging with transaction changes.
     */
    private int readSkip = 0;

    /**
     * Maximum number of returned objects, counted after readSkip, with 0 meaning unlimited. When
     * it is positive, getCount runs the full query instead of counting with count(*).
     */
    private int databaseLimit = 0;

    /**
     * Set by _runQuery when more rows existed beyond readSkip plus databaseLimit, whether it
     * learns this from the result set or from a cached query item.
     */
    private boolean databaseLimitExceeded = false;

    /**
     * The query can be used without a transaction; the database name then comes from
     * XPDLApplicationProcessDO, and the cache paths that need a transaction are skipped.
     */
    public XPDLApplicationProcessQuery(DBTransaction dbTrans) {
        // The builder starts with every column selected. _runQuery may narrow this to oid and
        // version before running.
        builder = new QueryBuilder("SHKXPDLApplicationProcess",
                                   XPDLApplicationProcessDO.columnsNameString);
        // A null configured limit becomes 0, which disables the time-limit checks.
        Integer tmpInt = XPDLApplicationProcessDO.getConfigurationAdministration().getTableConfiguration().getQueryTimeLimit();
        if (tmpInt != null)
            queryTimeLimit = tmpInt.intValue();
        else
            queryTimeLimit = 0;
        maxExecuteTime = XPDLApplicationProcessDO.getConfigurationAdministration().getTableConfiguration().getMaxExecuteTime();
        iCurrentQueryTimeout = XPDLApplicationProcessDO.getConfigurationAdministration().getTableConfiguration().getQueryTimeout();
        iCurrentFetchSize = XPDLApplicationProcessDO.getConfigurationAdministration().getTableConfiguration().getDefaultFetchSize();

        String dbName = null;

        // The transaction's database takes precedence over the DO class's default logical
        // database.
        if (dbTrans != null) {
            dbName = dbTrans.getDatabaseName();
        } else {
            dbName = XPDLApplicationProcessDO.get_logicalDBName();
        }

        // Any failure while looking up the vendor, including an unknown database name, falls back
        // to the default vendor and the default database rather than failing the constructor.
        try {
            transaction = dbTrans;

            // Check whether the logical database is supported
            String vendor = DODS.getDatabaseManager().logicalDatabaseType(dbName);

            if (vendor != null) {
                // we got vendor name
                builder.setDatabaseVendor(vendor);
                logicalDatabase = dbName;
            } else {
                // No database type available, use default
                builder.setDatabaseVendor();
                logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
            }
        } catch (Exception e) { // any trouble, use default
            builder.setDatabaseVendor();
            logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
        }

        // Wildcard appending and trimming are off by default, so setUserMatch values pass through
        // unchanged unless a caller turns them on.
        builder.setUserStringAppendWildcard(false);
        builder.setUserStringTrim(false);

        // Must come after logicalDatabase is set, because reset creates queryItem for that
        // database and copies the full-cache content.
        reset();

        // The builder gets the configured value as it is, while maxDBrows keeps 0 for a negative
        // one. For example, -1 becomes maxDBrows 0 but stays -1 in the builder.
        int tmpMaxRows = XPDLApplicationProcessDO.getConfigurationAdministration().getTableConfiguration().getDefaultMaxRows();
        maxDBrows = (tmpMaxRows > -1) ? tmpMaxRows : 0;
        builder.setMaxRows(tmpMaxRows);
    }

    public String getLogicalDatabase() {
        return logicalDatabase;
    }

    public PreparedStatement getStatement() {
        return builder.getStatement();
    }

    /**
     * Works like the constructor's vendor lookup, except that lookup exceptions reach the caller.
     * The reset at the end drops every condition already set, so call this before adding
     * conditions.
     */
    public void setLogicalDatabase(String dbName) throws SQLException, DatabaseManagerException {
        // Check whether the logical database is supported
        String vendor = DODS.getDatabaseManager().logicalDatabaseType(dbName);

        if (vendor != null) {
            // we got vendor name
            builder.setDatabaseVendor(vendor);
            logicalDatabase = dbName;
        } else {
            // No database type available, use default
            builder.setDatabaseVendor();
            logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
        }

        // reset the query
        reset();
    }

    public void setUnique(boolean newUnique) {
        unique = newUnique;
    }

    public boolean getUnique() {
        return unique;
    }

    public void setReadSkip(int newReadSkip) {
        readSkip = newReadSkip;
    }

    public int getReadSkip() {
        return readSkip;
    }

    public void setDatabaseLimit(int newLimit) {
        databaseLimit = newLimit;
    }

    public int getDatabaseLimit() {
        return databaseLimit;
    }

    public boolean getDatabaseLimitExceeded() {
        return databaseLimitExceeded;
    }

    /**
     * Has effect only at run time: _runQuery reads the database whenever this flag is set. reset
     * calls it itself while the full cache is still loading asynchronously. reset does not clear
     * it.
     */
    public void hitDatabase() {
        userHitDb = true;
    }

    /**
     * The wildcard settings stored in the builder drive convertUserSearchValue and
     * containsWildcards, and so decide whether setDBMatchPROCESS_ID can use the plain "=" path.
     */
    public void setUserStringWildcard(String newUserStringWildcard) {
        builder.setUserStringWildcard(newUserStringWildcard);
    }

    /**
     * Sets single character wildcard used in user string. Use with query
     * by example string.
     */
    public void setUserStringSingleWildcard(String newUserStringSingleWildcard) {
        builder.setUserStringSingleWildcard(newUserStringSingleWildcard);
    }

    /**
     * Sets single character wildcard escape used in user string. Use with
     * query by example string.
     */
    public void setUserStringSingleWildcardEscape(String newUserStringSingleWildcardEscape) {
        builder.setUserStringSingleWildcardEscape(newUserStringSingleWildcardEscape);
    }

    /**
     * Sets multiple character wildcard escape used in user string. Use with 
     * query by example string.
     */
    public void setUserStringWildcardEscape(String newUserStringWildcardEscape) {
        builder.setUserStringWildcardEscape(newUserStringWildcardEscape);
    }

    /**
     * Sets should application append wildcards to user match values
     * in query by example string.
     */
    public void setUserStringAppendWildcard(boolean userStringAppendWildcard) {
        builder.setUserStringAppendWildcard(userStringAppendWildcard);
    }

    /**
     * Trimming applies when the builder converts user search values. The constructor turns it off.
     */
    public void setUserStringTrim(boolean userStringTrim) {
        builder.setUserStringTrim(userStringTrim);
    }

    public String getUserStringWildcard() {
        return builder.getUserStringWildcard();
    }

    /**
     * @return the query builder default character that represents a single 
     * wildcard in user query by example string.
     */
    public String getUserStringSingleWildcard() {
        return builder.getUserStringSingleWildcard();
    }

    /**
     * @return the query builder default single character wildcard escape
     * used in query by example string.
     */
    public String getUserStringSingleWildcardEscape() {
        return builder.getUserStringSingleWildcardEscape();
    }

    public String getUserStringWildcardEscape() {
        return builder.getUserStringWildcardEscape();
    }

    public boolean getUserStringAppendWildcard() {
        return builder.getUserStringAppendWildcard();
    }

    public boolean getUserStringTrim() {
        return builder.getUserStringTrim();
    }

    /**
     * Loads the shells that getCachedResults could not fill from a cache. For each handle it runs
     * a fresh query with requireUniqueInstance and stores the object in shell.dataObject. An empty
     * vector returns at once, and any failure aborts the whole batch with a DataObjectException.
     */
    private void getQueryByOIds(Vector dataObjects, Date mainQueryStartTime)
            throws DataObjectException {
        if (dataObjects.size() == 0) {
            return;
        }

        XPDLApplicationProcessDO DO = null;
        DOShell shell = null;
        XPDLApplicationProcessQuery tmpQuery = null;
        Date startQueryTime = new Date();
        long queryTime = 0;
        boolean queryTimeLimitError = false;

        // Each shell gets its own query object on the same transaction, so the lookup goes through
        // the transaction cache and data-struct cache paths in _runQuery.
        for (int i = 0; i < dataObjects.size(); i++) {
            shell = (DOShell) dataObjects.elementAt(i);
            tmpQuery =
            new XPDLApplicationProcessQuery(transaction);

            try {
                tmpQuery.setQueryHandle(shell.handle);
                tmpQuery.requireUniqueInstance();

                DO = tmpQuery.getNextDO();

                // Elapsed time counts from mainQueryStartTime, the start of the enclosing
                // _runQuery. Time spent before these lookups therefore counts toward
                // queryTimeLimit. For example, with a limit of 1000 ms and a run that started 1200
                // ms earlier, the first lookup already fails.
                Date currentQueryTime = new Date();
                long passedQueryTime =
                        currentQueryTime.getTime() - mainQueryStartTime.getTime();

                if ((queryTimeLimit > 0) && (passedQueryTime > queryTimeLimit)) {
                    // need to interupt forced
                    XPDLApplicationProcessDO.printMsg(4,
                    "Forced QueryByOIds Query interrupt, query time limit exceeded (errID=30).");
                    XPDLApplicationProcessDO.printMsg(7,
                            "Forced QueryByOIds Query interrupt, query time limit exceeded (errID=30)( " +
                                    "QueryTimeLimit = " + queryTimeLimit + " : PassedQueryTime = " +
                                    passedQueryTime + " ) SQL = " +
                                    tmpQuery.builder.getSQLwithParms());
                    queryTimeLimitError = true;
                    throw new SQLException(
                            "Froced query interrupt in QueryByOIds (errID=30).");
                }
                // A lookup that returns no object counts as a failure for the whole batch.
                if (DO != null) {
                } else {
                    throw new DataObjectException(
                            "XPDLApplicationProcessDO DO not found for id=" + shell.handle);
                }
            } catch (Exception e) {
                // Only the time-limit case keeps its message. Every other exception, including the
                // not-found case above, is rethrown with one fixed message.
                if (queryTimeLimitError)
                    throw new DataObjectException(e.getMessage());
                else
                    throw new DataObjectException("Duplicate ObjectId");
            }
            shell.dataObject = DO;
        }

        Date stopQueryTime = new Date();
        queryTime = stopQueryTime.getTime() - startQueryTime.getTime();

        // The average is updated with the total elapsed time and the number of objects. For
        // example, 3 shells loaded in 30 ms give the statistics 30 and 3. The lazy-load estimate
        // in _runQuery reads this average back.
        XPDLApplicationProcessDO.statistics
                .updateQueryByOIdAverageTime(new Long(queryTime).intValue(),
                                             dataObjects.size());
    }

    /**
     * True only when the query does not have to hit the database, the transaction holds changes,
     * and there is no multi-table join. Anything thrown, such as a null transaction or one that is
     * not a CachedDBTransaction, gives false.
     */
    private boolean executeQueryInsideTxCache() {
        boolean eqitc = false;
        try {
            eqitc = (!hitDb && _tr_(transaction).isHolding() &&
                     !builder.isMultiTableJoin());
        } catch (Throwable e) {
            eqitc = false;
        }

        return eqitc;
    }

    /**
     * Wraps _runQuery so that objects changed but not yet written in the current transaction are
     * taken into account.
     */
    private void runQuery()
            throws DataObjectException, NonUniqueQueryException {
        boolean eqitc = executeQueryInsideTxCache();

        // a unique instance may be found among the objects changed in the transaction
        if (eqitc && uniqueInstance && hasNonOidCond) {
            // For a unique-instance query with non-OID conditions, the transaction is asked for
            // changed objects matching queryItem. The first one found becomes the only result, and
            // the database is not touched.
            List tmp = _tr_(transaction).checkChanged("SHKXPDLApplicationProcess",
                                                       queryItem, null);

            if (!tmp.isEmpty()) {
                DOs = new XPDLApplicationProcessDO[] {
                      (XPDLApplicationProcessDO) tmp.get(0)
                };
                arrayIndex = 0;
                // Marks the query as run, so getNextDO and getDOArray return this single object
                // without calling _runQuery.
                needToRun = false;

                return;
            }
        }

        _runQuery();

        // The merge happens only when there is no limit and no skip, and the SQL id contains no "
        // OR ". The array is then rebuilt from the list the transaction returns.
        if (eqitc && (databaseLimit == 0) && (readSkip == 0) &&
            (queryItem.getQueryId() == null ||
             (0 > queryItem.getQueryId().indexOf(" OR ")))) {
            // merge the results with the objects changed in the transaction
            List localDOs =
                    _tr_(transaction).checkChanged("SHKXPDLApplicationProcess",
                            queryItem, DOs);
            DOs = new XPDLApplicationProcessDO[localDOs.size()];
            localDOs.toArray(DOs);
        }
    }

    /**
     * Does the actual run, and the order of the branches matters. First the single-OID lookup in
     * the transaction and data-struct caches, then the full-cache shortcut, then the level-2 query
     * cache. The database is read when userHitDb is set or no cache produced the result. Whatever
     * was found is then packed into DOs, with a uniqueness check and statistics updates.
     */
    private void _runQuery()
            throws DataObjectException, NonUniqueQueryException {
        XPDLApplicationProcessDO.printMsg(7, "_runQuery() 4 SHKXPDLApplicationProcess " +
                                builder.getSQLwithParms());
        // Cleared before anything can fail. After an exception, getNextDO and getDOArray therefore
        // return the null DOs left by reset instead of running again.
        needToRun = false;
        arrayIndex = -1;

        DBQuery dbQuery = null;
        Date startQueryTime = new Date();
        long queryTime = 0;
        boolean readDOs = false;
        boolean canUseQueryCache = true;
        CacheStatistics stat = null;
        boolean resultsFromQCache = false;
        QueryCacheItem queryCachedItem = null;

        // A UNION query cannot be turned into data objects of this table, so it is rejected before
        // any work is done.
        if (builder.isUnionTableJoin()) {
            throw new DataObjectException(
                    "Could not use 'UNION [ALL]' statement in query witch retrieve data object.");
        }

        // With auto-write on, pending changes are written first so that the SELECT sees them. A
        // write failure becomes a DataObjectException.
        if ((transaction != null) &&
            (transaction instanceof CachedDBTransaction)) {
            if (((CachedDBTransaction) transaction).getAutoWrite()) {
                try {
                    transaction.write();
                } catch (java.sql.SQLException sqle) {
                    sqle.printStackTrace();
                    throw new DataObjectException("Couldn't write transaction: " +
                                                  sqle);
                }
            }
            ((CachedDBTransaction) transaction).dontAggregateDOModifications();
        }

        // what happens if the transaction flushes the cache?
        if (XPDLApplicationProcessDO.cache.isFull() &&
            XPDLApplicationProcessDO.isFullCacheNeeded &&
            (tableModified == false) && (transaction != null)) {
            if (_tr_(transaction).isTableModified("SHKXPDLApplicationProcess")) {
                tableModified = true;
                cacheHits.clear();
            }
        }

        try {
            QueryResult results = null;
            DOShell shell = null;

            // Plain single-OID lookup. The results start empty, and if neither cache has the
            // object, resultsFromQCache stays false and the database is read.
            if (isQueryByOId && !hasNonOidCond) {
                builder.setCurrentFetchSize(1);

                results = new QueryResult();

                if (currentHandle != null) {
                    //first try transaction cache
                    if ((transaction != null) &&
                        (_tr_(transaction).getTransactionCache() != null) &&
                        !loadData) {
                        XPDLApplicationProcessDO DO =
                                (XPDLApplicationProcessDO) _tr_(transaction)
                                .getTransactionCache()
                                .getDOByHandle(currentHandle);
                        if (DO != null) {
                            shell = new DOShell(DO);
                            results.DOs.add(shell);
                            resultsFromQCache = true;
                        }
                    }
                    //if we didn't found DataObject in transaction cache,
                    //try datastruct cache
                    if (!resultsFromQCache) {
                        XPDLApplicationProcessDataStruct DS =
                                (XPDLApplicationProcessDataStruct) XPDLApplicationProcessDO.cache.getDataStructByHandle(currentHandle);
                        // A cached data struct is accepted if it holds data or if loadData is off.
                        // With loadData on, an empty struct falls through to the database.
                        if ((DS != null) && (!DS.isEmpty() || !loadData)) {
                            XPDLApplicationProcessDO DO =
                                    XPDLApplicationProcessDO.ceInternal(DS.get_OId(),
                                                                       transaction);
                            shell = new DOShell(DO);
                            results.DOs.add(shell);
                            resultsFromQCache = true;
                        }
                    }
                    // we could not do anything now
                }
            } 
            //1. if full cache, 2. if query will hit db and it is not a muliple db
            //join query 2. find the query in query cache 3. if query cached
            // already perform it on the cached query results
            else if (XPDLApplicationProcessDO.cache.isFull() &&
                  XPDLApplicationProcessDO.isFullCacheNeeded && hitDb == false &&
                  maxDBrows == 0 && databaseLimit == 0 && readSkip == 0 &&
                  !builder.isMultiTableJoin() && tableModified == false) {
                // it is easier now to release result set
                // and go to full cache handling
                resultsFromQCache = true;
            }
            //1. not a full cache, 2. there is query result caching, 3. if query not
            // depend on transaction table state 4. perform query on cached result
            // setions more details
            //in QueryCache.java (see comments for SimpleQуeryCache and ComplexQueryCache)
            else {
                // level 2: query results are cached
                if (XPDLApplicationProcessDO.cache.getLevelOfCaching() ==
                    2) {
                    if (builder.isMultiTableJoin()) {
                        stat = null;
                        // 3: multi join, 2: complex, 1: simple query cache
                        stat =
                                XPDLApplicationProcessDO.statistics.getCacheStatistics(3);
                        if (stat != null) {
                            stat.incrementCacheAccessNum(1);
                        }
                    } else {
                        if (hitDb) {
                            stat = null;
                            stat =
                                    XPDLApplicationProcessDO.statistics.getCacheStatistics(2);
                            if (stat != null) {
                                stat.incrementCacheAccessNum(1);
                            }
                        } else {
                            stat = null;
                            stat =
                                    XPDLApplicationProcessDO.statistics.getCacheStatistics(1);
                            if (stat != null) {
                                stat.incrementCacheAccessNum(1);
                            }
                        }
                    }
                }

                // The transaction can forbid query-cache use. In that case queryItem is neither
                // registered nor consulted, and the run goes to the database.
                if (transaction != null) {
                    canUseQueryCache = !transaction.preventCacheQueries();
                }
                if (XPDLApplicationProcessDO.cache.getLevelOfCaching() ==
                    2 && canUseQueryCache) {
                    // The SQL text with its parameters is the key for the query-cache lookup and
                    // is stored on queryItem as its id.
                    String queryID = builder.getSQLwithParms();

                    int resNum = 0;
                    int evaluateNo = 0;

                    if (builder.isMultiTableJoin()) {
                        queryCachedItem =
                                ((QueryCache) XPDLApplicationProcessDO.cache).getMultiJoinQueryCacheItem(logicalDatabase,
                                queryID);
                    } else {
                        if (hitDb) {
                            queryCachedItem =
                                    ((QueryCache) XPDLApplicationProcessDO.cache).getComplexQueryCacheItem(logicalDatabase,
                                    queryID);
                        } else {
                            queryCachedItem =
                                    ((QueryCache) XPDLApplicationProcessDO.cache).getSimpleQueryCacheItem(logicalDatabase,
                                    queryID);
                        }
                    }

                    queryItem.setQueryId(queryID);
                    // On a miss, the still-empty queryItem is registered with the matching cache.
                    // The database read below fills it as rows arrive.
                    if (queryCachedItem == null) {

                        if (builder.isMultiTableJoin())
                            ((QueryCache) XPDLApplicationProcessDO.cache).addMultiJoinQuery(queryItem);
                        else {
                            if (hitDb) {
                                ((QueryCache) XPDLApplicationProcessDO.cache).addComplexQuery(queryItem);
                            } else {
                                ((QueryCache) XPDLApplicationProcessDO.cache).addSimpleQuery(queryItem);
                            }

                        }
                    }
                    else if (isOrderRelevant() &&
                             queryCachedItem.isModifiedQuery()) {
                        // cached results of a modified query can't be used when order matters
                    } else {
                        if (builder.isMultiTableJoin()) {
                            stat = null;
                            stat =
                                    XPDLApplicationProcessDO.statistics.getCacheStatistics(3);
                            if (stat != null) {
                                stat.incrementCacheHitsNum(1);
                            }
                        } else {
                            if (hitDb) {
                                stat = null;
                                stat =
                                        XPDLApplicationProcessDO.statistics.getCacheStatistics(2);
                                if (stat != null) {
                                    stat.incrementCacheHitsNum(1);
                                }
                            } else {
                                stat = null;
                                stat =
                                        XPDLApplicationProcessDO.statistics.getCacheStatistics(1);
                                if (stat != null) {
                                    stat.incrementCacheHitsNum(1);
                                }
                            }
                        }

                        // The cache is asked for readSkip plus databaseLimit entries, or for
                        // everything when there is no limit. For example, readSkip 10 and
                        // databaseLimit 5 ask for 15.
                        int limitOfRes = 0;
                        if (databaseLimit == 0)
                            limitOfRes = 0;
                        else
                            limitOfRes = readSkip + databaseLimit;

                        // The same three cache kinds are queried, with an extra true argument when
                        // duplicate handles must be dropped.
                        if (!unique) {
                            if (builder.isMultiTableJoin()) {
                                results =
                                        ((QueryCache) XPDLApplicationProcessDO.cache).getMultiJoinQueryResults(logicalDatabase,
                                        queryID, limitOfRes, maxDBrows);
                            } else {
                                if (hitDb) {
                                    results =
                                            ((QueryCache) XPDLApplicationProcessDO.cache).getComplexQueryResults(logicalDatabase,
                                            queryID, limitOfRes, maxDBrows);
                                } else {
                                    results =
                                            ((QueryCache) XPDLApplicationProcessDO.cache).getSimpleQueryResults(logicalDatabase,
                                            queryID, limitOfRes, maxDBrows);
                                }
                            }
                        } else {
                            if (builder.isMultiTableJoin()) {
                                results =
                                        ((QueryCache) XPDLApplicationProcessDO.cache).getMultiJoinQueryResults(logicalDatabase,
                                        queryID, limitOfRes, maxDBrows, true);
                            } else {
                                if (hitDb) {
                                    results =
                                            ((QueryCache) XPDLApplicationProcessDO.cache).getComplexQueryResults(logicalDatabase,
                                            queryID, limitOfRes, maxDBrows,
                                            true);
                                } else {
                                    results =
                                            ((QueryCache) XPDLApplicationProcessDO.cache).getSimpleQueryResults(logicalDatabase,
                                            queryID, limitOfRes, maxDBrows,
                                            true);
                                }
                            }
                        }

                        if (results != null) {
                            resNum = results.DOs.size();
                            // Cached entries are handle strings. The first readSkip entries are
                            // removed, or all of them when there are not more than readSkip. For
                            // example, 15 entries with readSkip 10 leave 5.
                            if (readSkip > 0) {
                                if (results.DOs.size() > readSkip) {
                                    for (int i = 0; i < readSkip; i++) {
                                        results.DOs.remove(0);
                                    }
                                } else {
                                    results.DOs.clear();
                                }
                            }
                            // Turns the handles into shells, filling those found in a cache and
                            // listing the rest in results.lazy.
                            results = getCachedResults(results);

                            // The limit counts as exceeded only when the cache returned exactly
                            // readSkip plus databaseLimit entries and the cached item holds more
                            // rows or is not a complete result.
                            if ((databaseLimit != 0) &&
                                (resNum == (readSkip + databaseLimit))) {
                                int cachedResultsNum =
                                        queryCachedItem.getResultNum();
                                if (resNum < cachedResultsNum) {
                                    databaseLimitExceeded = true;
                                } else if ((resNum == cachedResultsNum) &&
                                           !(queryCachedItem.isCompleteResult())) {
                                    databaseLimitExceeded = true;
                                }
                            }
                            // The cached answer is trusted only if it reached the requested limit,
                            // reached maxDBrows counting skipped duplicates, or is a complete
                            // result. Otherwise the database is read and the exceeded flag is
                            // reset.
                            if (((databaseLimit != 0) &&
                                 (resNum == (readSkip + databaseLimit))) ||
                                ((maxDBrows != 0) &&
                                 ((resNum + results.skippedUnique) == maxDBrows)) ||
                                    queryCachedItem.isCompleteResult()) {

                                // Estimated cost of loading the lazy shells one by one, compared
                                // with how long the cached query originally took. For example, 4
                                // lazy shells at an average of 5 ms make 20 ms. If the cached
                                // query took 50 ms, the cache is used; otherwise the database is
                                // read.
                                int lazyTime =
                                        XPDLApplicationProcessDO.statistics.getQueryByOIdAverageTime() *
                                        results.lazy.size();
                                if (lazyTime <= queryCachedItem.getTime()) {
                                    resultsFromQCache = true;
                                    getQueryByOIds(results.lazy, startQueryTime);
                                } else {
                                    databaseLimitExceeded = false;
                                }
                            } else {
                                databaseLimitExceeded = false;
                            }
                        }
                    }
                }
            }

            // Database branch. It runs when userHitDb is set or no cache produced a usable result,
            // and it replaces any partial result collected above.
            if (userHitDb || !resultsFromQCache) {
                XPDLApplicationProcessDO.printMsg(7, "...going to db... resultsFromQCache:" +
                                        resultsFromQCache);
                dbQuery =
XPDLApplicationProcessDO.createQuery(transaction);

                if (uniqueInstance) // only getting one record, set fetch size to 1
                {
                    builder.setCurrentFetchSize(1);
                }

                results = new QueryResult();

                // retrieving values from database
                int resultCount = 0;
                boolean bHasMoreResults = false;

                // With lazy loading or caching active, primary-key select allowed and loadData
                // off, only oid and version are selected, and objects are built from their OID.
                // Otherwise every column is read.
                if (((XPDLApplicationProcessDO.
                        getConfigurationAdministration().getTableConfiguration().
                        isLazyLoading() || isCaching()) && !builder.getPreventPrimaryKeySelect()) && !loadData) {
                    builder.resetSelectedFields();
                    builder.setSelectClause("SHKXPDLApplicationProcess." +
                                            XPDLApplicationProcessDO.
                                            get_OIdColumnName() +
                                            ", SHKXPDLApplicationProcess." +
                                            XPDLApplicationProcessDO.
                                            get_versionColumnName());
                } else {
                    builder.setSelectClause(XPDLApplicationProcessDO.
                            columnsNameString);
                }

                // DBQuery calls back into executeQuery on a connection, which fills resultSet for
                // the loop below.
                dbQuery.query(this);

                if (!unique) {
                    int iterator = 0;
                    try {
                        // next() is called before the limit test. When the limit stops the loop,
                        // one extra row has already been fetched and bHasMoreResults is true.
                        // Skipped rows do not count toward databaseLimit. For example, readSkip 10
                        // and limit 5 read 15 rows and then test a 16th.
                        while ((bHasMoreResults = resultSet.next()) &&
                               ((databaseLimit == 0) ||
                                (results.DOs.size() < databaseLimit))) {
                            Date currentQueryTime = new Date();
                            long passedQueryTime =
                                    currentQueryTime.getTime() -
                                    startQueryTime.getTime();

                            // Checked once per row, so a single slow row fetch can still run past
                            // the limit before it is noticed.
                            if ((queryTimeLimit > 0) &&
                                (passedQueryTime > queryTimeLimit)) {
                                // need to interupt forced
                                XPDLApplicationProcessDO.printMsg(4,
                                "Forced query interrupt, query time limit exceeded (errID=10).");
                                XPDLApplicationProcessDO.printMsg(7,
                                        "Forced query interrupt, query time limit exceeded (errID=10)( " +
                                                "QueryTimeLimit = " +
                                                queryTimeLimit +
                                                " : PassedQueryTime = " +
                                                passedQueryTime +
                                                " ) SQL = " +
                                                builder.getSQLwithParms());
                                throw new java.sql.SQLException(
                                        "Forced query interrupt (errID=10).");
                            }

                            XPDLApplicationProcessDO newDO;
                            if (((XPDLApplicationProcessDO.
                                    getConfigurationAdministration().getTableConfiguration().
                                    isLazyLoading() || isCaching()) && !builder.getPreventPrimaryKeySelect()) && !loadData) {
                                // Builds the object from its OID and version alone. The remaining
                                // columns are not read here.
                                newDO =
                                        XPDLApplicationProcessDO.ceInternal(new ObjectId(resultSet.
                                        getBigDecimal(CoreDO.
                                                get_OIdColumnName())),
                                                                           transaction);
                                newDO.set_Version(resultSet.getInt(XPDLApplicationProcessDO.
                                        get_versionColumnName()));
                            } else {
                                newDO =
                                        XPDLApplicationProcessDO.ceInternal(resultSet,
                                                                           transaction);
                            }

                            // each write DO has to know which transaction it belongs to
                            if ((transaction == null) && (newDO != null) &&
                                newDO.isTransactionCheck()) {
                                XPDLApplicationProcessDO.printMsg(4,
                                        "DO without transaction context is created : Database: " +
                                                newDO.get_OriginDatabase() +
                                                " XPDLApplicationProcessDO class, oid: " +
                                                newDO.get_Handle() +
                                                ", version: " +
                                                newDO.get_Version() +
                                                " \n");

                                new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
                            }

                            // cache query into query item
                            if (queryItem != null) {
                                queryItem.add((XPDLApplicationProcessDataStruct) newDO.originalData_get());
                            }
                            // Rows before readSkip are counted but not returned.
                            if (resultCount >= readSkip) {
                                shell = new DOShell(newDO);
                                results.DOs.add(shell);
                            }
                            resultCount++;
                            iterator++;
                        } // while
                    } catch (java.sql.SQLException e) {
                        DODS.getLogChannel().write(3, "(SQLError):(ReadingResultSet):(errID=50):(" + e.getMessage() + ")");
                        DODS.getLogChannel().write(7, "(SQLError):(ReadingResultSet):(errID=50):" + "(element-at:" + iterator + ") sql = " + builder.getSQLwithParms());
                        throw e;
                    }
                } else { // unique is TRUE 
                    int iterator = 0;
                    // Handles already seen are neither returned nor counted toward readSkip, but
                    // they still reach queryItem. iterator counts every row and is used only in
                    // the error log.
                    HashSet hsResult = new HashSet(readSkip + databaseLimit);
                    try {
                        while ((bHasMoreResults = resultSet.next()) &&
                               ((databaseLimit == 0) ||
                                (results.DOs.size() < databaseLimit))) {

                            Date currentQueryTime = new Date();
                            long passedQueryTime =
                                    currentQueryTime.getTime() -
                                    startQueryTime.getTime();

                            if ((queryTimeLimit > 0) &&
                                (passedQueryTime > queryTimeLimit)) {
                                // need to interupt forced
                                XPDLApplicationProcessDO.printMsg(4,
                                "Forced query interrupt, query time limit exceeded (errID=20).");
                                XPDLApplicationProcessDO.printMsg(7,
                                        "Forced query interrupt, query time limit exceeded (errID=20)( " +
                                                "QueryTimeLimit = " +
                                                queryTimeLimit +
                                                " : PassedQueryTime = " +
                                                passedQueryTime +
                                                " ) SQL = " +
                                                builder.getSQLwithParms());
                                throw new java.sql.SQLException(
                                        "Forced query interrupt (errID=20).");
                            }

                            XPDLApplicationProcessDO newDO;
                            if (((XPDLApplicationProcessDO.
                                    getConfigurationAdministration().getTableConfiguration().
                                    isLazyLoading() || isCaching()) && !builder.getPreventPrimaryKeySelect()) && !loadData) {
                                newDO =
                                        XPDLApplicationProcessDO.ceInternal(new ObjectId(resultSet.
                                        getBigDecimal(CoreDO.
                                                get_OIdColumnName())),
                                                                           transaction);
                                newDO.set_Version(resultSet.getInt(XPDLApplicationProcessDO.
                                        get_versionColumnName()));
                            } else {
                                newDO =
                                        XPDLApplicationProcessDO.ceInternal(resultSet,
                                                                           transaction);
                            }

                            // each write DO has to know which transaction it belongs to
                            if ((transaction == null) && (newDO != null) &&
                                newDO.isTransactionCheck()) {
                                XPDLApplicationProcessDO.printMsg(4,
                                        "DO without transaction context is created : Database: " +
                                                newDO.get_OriginDatabase() +
                                                " XPDLApplicationProcessDO class, oid: " +
                                                newDO.get_Handle() +
                                                ", version: " +
                                                newDO.get_Version() +
                                                " \n");

                                new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
                            }

                            // cache query into query item
                            if (queryItem != null) {
                                queryItem.add((XPDLApplicationProcessDataStruct) newDO.originalData_get());
                            }

                            // skip rows whose handle was already read
                            if (!hsResult.contains(newDO.get_Handle())) {
                                hsResult.add(newDO.get_Handle());
                                if (resultCount >= readSkip) {
                                    shell = new DOShell(newDO);
                                    results.DOs.add(shell);
                                }
                                resultCount++;
                            }
                            iterator++;
                        } // while
                    } catch (java.sql.SQLException e) {
                        DODS.getLogChannel().write(3, "(SQLError):(ReadingResultSet):(errID=40)(" + e.getMessage() + ")");
                        DODS.getLogChannel().write(7, "(SQLError):(ReadingResultSet):(errID=40):" + "(element-at:" + iterator + ") sql = " + builder.getSQLwithParms());
                        throw e;
                    }
                } // unique
                //if we reach the limit
                if (((results.DOs.size() == databaseLimit) &&
                     bHasMoreResults)) {
                    resultSet.close();
                    databaseLimitExceeded = true;
                }

                // With a row cap, the result counts as complete only if the rows ran out and a
                // positive databaseLimit is below maxDBrows. For example, maxDBrows 100, limit 20
                // and 12 rows qualify. Without a cap, running out of rows is enough.
                if (maxDBrows > 0) {
                    if ((!bHasMoreResults) &&
                        ((databaseLimit > 0) && (databaseLimit < maxDBrows))) {
                        // got all results from database (all rows was retrived)
                        // set complete result property
                        queryItem.setCompleteResult(true);
                    }

                } else {
                    if (!bHasMoreResults) {
                        // got all results from database (all rows was retrived)
                        // set complete result property
                        queryItem.setCompleteResult(true);
                    }
                }

                Date stopQueryTime = new Date();
                queryTime =
                        stopQueryTime.getTime() - startQueryTime.getTime();
                // Records the elapsed time on queryItem. The lazy-load estimate of later runs
                // compares against this time.
                if (queryItem != null) {
                    queryItem.setTime(new Long(queryTime).intValue());
                    if (queryCachedItem != null) {
                        // The cached item is kept when the new one is incomplete, the cached one
                        // is usable for this order setting, and it holds at least as many rows. It
                        // is marked complete when it holds fewer rows than both readSkip plus
                        // databaseLimit and maxDBrows. Otherwise the new item replaces it in the
                        // matching cache.
                        if (!queryItem.isCompleteResult() &&
                            (!queryCachedItem.isModifiedQuery() ||
                             !isOrderRelevant()) &&
                            (queryCachedItem.getResultNum() >=
                             queryItem.getResultNum())) {
                            if ((queryCachedItem.getResultNum() <
                                 (readSkip + databaseLimit)) &&
                                (queryCachedItem.getResultNum() < maxDBrows)) {
                                queryCachedItem.setCompleteResult(true);
                            }
                        } else {
                            if (builder.isMultiTableJoin())
                                ((QueryCache) XPDLApplicationProcessDO.cache).addMultiJoinQuery(queryItem);
                            else {
                                if (hitDb) {
                                    ((QueryCache) XPDLApplicationProcessDO.cache).addComplexQuery(queryItem);
                                } else {
                                    ((QueryCache) XPDLApplicationProcessDO.cache).addSimpleQuery(queryItem);
                                }
                            }
                        }

                        // The same numeric test applied to the new item. For example, 8 rows with
                        // readSkip plus limit 15 and maxDBrows 100 mark it complete. With
                        // maxDBrows 0 the test never holds.
                        if ((queryItem.getResultNum() <
                             (readSkip + databaseLimit)) &&
                            (queryItem.getResultNum() < maxDBrows)) {
                            queryItem.setCompleteResult(true);
                        }
                    }
                }

                // Exceeding maxExecuteTime only writes a level-4 log line; the results are kept.
                if ((maxExecuteTime > 0) && (queryTime > maxExecuteTime)) {
                    XPDLApplicationProcessDO.printMsg(4, "sql = " +
                                            builder.getSQLwithParms() +
                                            " execute time = " + queryTime +
                                            "max table execute time = " +
                                            maxExecuteTime);
                }
            } else {
                // full cache handling: read the objects from the cache hits
                if (XPDLApplicationProcessDO.cache.isFull() &&
                    XPDLApplicationProcessDO.isFullCacheNeeded && !hitDb &&
                    maxDBrows == 0 && databaseLimit == 0 && readSkip == 0 &&
                    !builder.isMultiTableJoin() &&
                    (currentHandle == null || !isQueryByOId || hasNonOidCond) && !tableModified) {
                    results = new QueryResult();
                    // readSkip is always 0 here, so this only requires at least one hit. With no
                    // hits, results stays an empty QueryResult.
                    if (readSkip < cacheHits.size()) {
                        results.DOs = new Vector();
                        XPDLApplicationProcessDO DO = null;
                        XPDLApplicationProcessDataStruct DS = null;
                        String cachePrefix =
                                getLogicalDatabase() + "." + "SHKXPDLApplicationProcess" + ".";
                        int resNumber = 0;
                        Vector uniqueResults = new Vector();
                        for (int i = 0; i < cacheHits.size(); i++) {
                            boolean findInTransactionCache = false;
                            DS = (XPDLApplicationProcessDataStruct) cacheHits.get(i);
                            //first try transaction cache
                            if ((transaction != null) &&
                                (_tr_(transaction).getTransactionCache() != null) &&
                                !loadData) {
                                DO =
                                        (XPDLApplicationProcessDO) _tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix +
                                        DS.get_Handle());
                                if (DO != null)
                                    findInTransactionCache = true;
                            }
                            // Cache hits are turned into objects through ceInternal unless the
                            // transaction already holds a copy.
                            if (!findInTransactionCache)
                                DO =
                                        XPDLApplicationProcessDO.ceInternal(DS.get_OId(), transaction);
                            // Duplicate handles are filtered with a linear Vector search, so the
                            // cost grows with the square of the hit count.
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
                        // Marks that results.DOs holds objects rather than DOShell wrappers, which
                        // decides how they are unpacked below.
                        readDOs = true;
                    }
                }
            }

            // continue processing
            if (results != null) {
                // need to count so we can throw appropriate error if needed.
                if ((results.DOs.size() > 1) && uniqueInstance) {
                    XPDLApplicationProcessDO.printMsg(4, "==================");
                    XPDLApplicationProcessDO.printMsg(4, "will throw non-unique exception");
                    XPDLApplicationProcessDO.printMsg(4, "results.DO.size()=" + results.DOs.size());
                    XPDLApplicationProcessDO.printMsg(4, "results.DO=" + results.DOs);
                    XPDLApplicationProcessDO.printMsg(4, "datastruct cache size " +
                            XPDLApplicationProcessDO.cache.getCacheAdministration( 0).getCacheSize());
                    XPDLApplicationProcessDO.printMsg(4, "simple qry cache size " +
                            XPDLApplicationProcessDO.cache.getCacheAdministration( 1).getCacheSize());
                    XPDLApplicationProcessDO.printMsg(4, "complex qy cache size " +
                            XPDLApplicationProcessDO.cache.getCacheAdministration( 2).getCacheSize());
                    XPDLApplicationProcessDO.printMsg(4, "multij qry cache size " +
                            XPDLApplicationProcessDO.cache.getCacheAdministration( 3).getCacheSize());
                    XPDLApplicationProcessDO.printMsg(4, "cache content " +
                            XPDLApplicationProcessDO.cache.getCacheContent());
                    XPDLApplicationProcessDO.printMsg(4, "==================");
                    throw new NonUniqueQueryException(
                            "Too many\trows returned from database");
                }

                // pack the result
                DOs = new XPDLApplicationProcessDO[results.DOs.size()];
                // The full-cache branch stores objects directly; every other branch stores shells
                // whose dataObject holds the object.
                if (readDOs) {
                    for (int i = 0; i < results.DOs.size(); i++) {
                        DOs[i] = (XPDLApplicationProcessDO) results.DOs.elementAt(i);
                    }
                } else {
                    for (int i = 0; i < results.DOs.size(); i++) {
                        DOs[i] =
(XPDLApplicationProcessDO) ((DOShell) results.DOs.elementAt(i)).dataObject;
                    }
                }
                arrayIndex = 0;
            } else {
                // No branch produced results, for example when level-2 caching is off and the
                // full-cache test failed. The run ends with an empty array, and arrayIndex stays
                // -1.
                DOs = new XPDLApplicationProcessDO[0];
            }

            // Single-OID lookups and general queries are timed in separate statistics. queryTime
            // stays 0 unless the database was read.
            if (isQueryByOId && !hasNonOidCond) {
                XPDLApplicationProcessDO.statistics.incrementQueryByOIdNum();
                XPDLApplicationProcessDO.statistics.updateQueryByOIdAverageTime(new Long(queryTime).intValue(),
                        1);
            } else {
                XPDLApplicationProcessDO.statistics.incrementQueryNum();
                XPDLApplicationProcessDO.statistics.updateQueryAverageTime(new Long(queryTime).intValue());
            }
        } catch (SQLException se) {
            // Each SQL error becomes a DataObjectException. A null SQL state and the two listed
            // state/code pairs get their own messages, and everything else gets a generic one.
            if (null == se.getSQLState()) {
                throw new DataObjectException("Unknown SQLException", se);
            }

            // if we had silent updates and we could not find a row
            if ((se.getSQLState().startsWith("02") &&
                 se.getErrorCode() == 100)) {
                throw new DataObjectException(
                        "Update or delete\tDO is out of synch", se);
            }

            // if we violated an integrity constraint
            if ((se.getSQLState().equals("S1000") &&
                 se.getErrorCode() == -268)) {
                throw new DataObjectException(
                        "Integrity constraint\tviolation", se);
            }

            throw new DataObjectException("Data Object\tError", se);
        } catch (ObjectIdException oe) {
            throw new DataObjectException("Object ID Error", oe);
        } catch (DatabaseManagerException de) {
            throw new DataObjectException("Database connection\tError", de);
        } finally {
            // Runs on every path, so the connection taken by createQuery is always released.
            if (null != dbQuery) {
                dbQuery.release();
            }
        }
    }

    /**
     * Stores the value unchanged in maxDBrows and the builder. It affects the query-cache tests
     * only on the next run.
     */
    public void setMaxRows(int maxRows) throws DataObjectException,
            NonUniqueQueryException {
        maxDBrows = maxRows;
        builder.setMaxRows(maxRows);
    }

    public int getMaxRows() {
        return maxDBrows;
    }

    public boolean isOrderRelevant() {
        return orderRelevant;
    }

    public void setOrderRelevant(boolean newOrderRelevant) {
        orderRelevant = newOrderRelevant;
    }

    /**
     * Overrides the configured limit for this query object only. 0 turns the check off.
     */
    protected void setQueryTimeLimit(int qTimeLimit) {
        queryTimeLimit = qTimeLimit;
    }

    protected void setMaxExecuteTime(int maxExeTime) {
        maxExecuteTime = maxExeTime;
    }

    /**
     * Returns all objects form query result.
     *
     * @param result - result of the query
     */
    public QueryResult getCachedResults(QueryResult result)
            throws DataObjectException {
        Vector tempVec = result.DOs;
        // A result without a DOs vector gives null, and _runQuery then ends with an empty array.
        if (tempVec == null) {
            return null;
        }
        result.DOs = new Vector();
        result.lazy = new Vector();
        DOShell shell = null;
        XPDLApplicationProcessDO cacheDO = null;
        XPDLApplicationProcessDataStruct cacheDS = null;
        String handle = "";
        String cachePrefix =
                getLogicalDatabase() + "." + "SHKXPDLApplicationProcess" + ".";

        for (int i = 0; i < tempVec.size(); i++) {
            if (tempVec.get(i) != null) {
                cacheDO = null;
                cacheDS = null;
                handle = (String) tempVec.get(i);
                shell = new DOShell(handle);
                //first try transaction cache
                if ((transaction != null) &&
                    (_tr_(transaction).getTransactionCache() != null) && !loadData) {
                    try {
                        cacheDO =
                                (XPDLApplicationProcessDO) _tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix +
                                handle);
                    } catch (Exception e) {
                    }
                }
                //if we didn't found DataObject in transaction cache,
                //try datastruct cache
                if (cacheDO == null) {
                    cacheDS =
                            (XPDLApplicationProcessDataStruct) XPDLApplicationProcessDO.cache.getDataStructByHandle(cachePrefix +
                            handle);
                    if (cacheDS != null) {
                        try {
                            cacheDO =
                                    XPDLApplicationProcessDO.ceInternal(cacheDS.get_OId(),
                                                                       transaction);
                        } catch (Exception e) {
                        }
                    }
                }
                //shells without a cached DO are loaded lazily
                if (cacheDO == null) {
                    result.lazy.add(shell);
                } else {
                    shell.dataObject = cacheDO;
                }
                result.DOs.add(shell);
            }
        }
        return result;
    }

    /**
     * Writes an XML document corresponding to the query
     * result in WebRowSet format.
     *
     * @param ow Writer to write the document to
     * 
     * @exception DataObjectException when DataObject retrieval fails
     * @exception NonUniqueQueryException when query wasn't unique
     */
    public void writeXML(Writer ow)
            throws DataObjectException, NonUniqueQueryException {
        XPDLApplicationProcessDO[] arr = getDOArray();
        try {
            Writer w = new StringWriter();
            XPDLApplicationProcessDataStruct.writeXMLhead(w);
            writeXMLProperties(w);
            XPDLApplicationProcessDataStruct.writeXMLMetadata(w);
            w.write(
                    "  <wrs:data>\n");
            for (int i = 0; i < arr.length; i++) {
                arr[i].get_DataStruct().writeXMLData(w);
            }
            w.write("  </wrs:data>\n" +
                    "</wrs:webRowSet>\n");
            ow.write(w.toString());
        } catch (DataObjectException e) {
            throw e;
        } catch (Exception e) {
            throw new DataObjectException("Writing of WebRowSet", e);
        }
    }

    /**
     * Only the command and table name carry data. The command is the SQL with its parameters
     * filled in, and most other properties are written empty.
     */
    private void writeXMLProperties(Writer w) throws DataObjectException {
        try {
            w.write("  <wrs:properties>\n");
            w.write("    <wrs:command>" + builder.getSQLwithParms() +
                    "</wrs:command>\n");
            w.write(
                    "    <wrs:concurrency></wrs:concurrency>\n");
            w.write(
                    "    <wrs:datasource></wrs:datasource>\n");
            w.write(
                    "    <wrs:escape-processing></wrs:escape-processing>\n");
            w.write(
                    "    <wrs:fetch-direction></wrs:fetch-direction>\n");
            w.write(
                    "    <wrs:fetch-size></wrs:fetch-size>\n");
            w.write(
                    "    <wrs:isolation-level></wrs:isolation-level>\n");
            w.write(
                    "    <wrs:key-columns></wrs:key-columns>\n");
            w.write(
                    "    <wrs:map></wrs:map>\n");
            w.write(
                    "    <wrs:max-field-size></wrs:max-field-size>\n");
            w.write(
                    "    <wrs:max-rows></wrs:max-rows>\n");
            w.write(
                    "    <wrs:query-timeout></wrs:query-timeout>\n");
            w.write(
                    "    <wrs:read-only></wrs:read-only>\n");
            w.write(
                    "    <wrs:rowset-type></wrs:rowset-type>\n");
            w.write(
                    "    <wrs:show-deleted></wrs:show-deleted>\n");
            w.write(
                    "    <wrs:table-name>SHKXPDLApplicationProcess</wrs:table-name>\n");
            w.write(
                    "    <wrs:url></wrs:url>\n");
            w.write(
                    "    <wrs:sync-provider>\n");
            w.write(
                    "      <wrs:sync-provider-name>" +
                    this.getClass().getName() +
                    "</wrs:sync-provider-name>\n");
            w.write(
                    "      <wrs:sync-provider-vendor>Together Relational Objects</wrs:sync-provider-vendor>\n");
            w.write(
                    "      <wrs:sync-provider-version>7.0-5</wrs:sync-provider-version>\n");
            w.write(
                    "      <wrs:sync-provider-grade>LOW</wrs:sync-provider-grade>\n");
            w.write(
                    "      <wrs:data-source-lock></wrs:data-source-lock>\n");
            w.write(
                    "    </wrs:sync-provider>\n");
            w.write(
                    "  </wrs:properties>\n");
        } catch (Exception e) {
            throw new DataObjectException("Writing of WebRowSet", e);
        }
    }

    /**
     * Returns an array of DB representations which satisfy Query
     * specification
     *
     * @exception DataObjectException when sql execution fails
     */
    public XPDLApplicationProcessDO[] getDOArray()
            throws DataObjectException, NonUniqueQueryException {
        if (needToRun) {
            runQuery();
        }
        return DOs;
    }

    /**
     * Returns the next item in a list of query returned objects. If
     * the query has not been run yet it will be run.
     *
     * @exception DataObjectException when db query fails
     * @exception NonUniqueQueryException when query has returned more then
     *            	one row while uniqueness was required
     */
    public XPDLApplicationProcessDO getNextDO()
            throws DataObjectException, NonUniqueQueryException {
        if (needToRun) {
            runQuery();
        }
        if (null == DOs) {
            return null;
        }

        if (arrayIndex < DOs.length) {
            return DOs[arrayIndex++];
        }
        return null;
    }

    /**
     * Query by OID should be used when OID field is in the where
     * clause. With full cache, the cache hits are narrowed down to the
     * object with the given OID.
     */
    public void setQueryOId(ObjectId oid) {
        String handle =
                getLogicalDatabase() + "." + "SHKXPDLApplicationProcess" + "." +
                oid.toString();
        if (XPDLApplicationProcessDO.cache.isFull() &&
            XPDLApplicationProcessDO.isFullCacheNeeded) {
            XPDLApplicationProcessDataStruct DS = null;
            String cacheHandle = null;
            for (int i = 0; i < this.cacheHits.size(); i++) {
                DS = (XPDLApplicationProcessDataStruct) this.cacheHits.elementAt(i);
                cacheHandle = null;
                try {
                    cacheHandle = DS.get_CacheHandle();
                } catch (Exception e) {
                }
                if (cacheHandle != null && !cacheHandle.equals(handle)) {
                    // The index steps back after a removal so that the element shifted into the
                    // same position is also checked.
                    this.cacheHits.removeElementAt(i--);
                }
            }
        }
        if (isQueryByOId) {
            hasNonOidCond = true;
            // then we have more than one oid in, which is complex
        } else {
            currentHandle = handle;
        }
        isQueryByOId = true;
        // Any failure to record the condition is only logged. One example is queryItem being null
        // when query results are not cached. The WHERE clause is still added.
        try {
            // 2: OID condition
            Condition cond =
                    new Condition(2,
                                  handle,
                                  "=");
            queryItem.addCond(cond);
        } catch (Exception e) {
            XPDLApplicationProcessDO.printMsg(7,
                                " XPDLApplicationProcessQuery class\n : condition are not added");
        }
        builder.addWhere(XPDLApplicationProcessDO.PrimaryKey, oid.toBigDecimal(), "=");
    }

    /**
     * Sets the handle which will be used to identify which object to 
     * be retrieved.
     *
     * @param handle	HeaderDO handle
     * @exception ObjectIdException when creation of ObjectId from handle
     *            	string fails
     */
    public void setQueryHandle(String handle)
            throws ObjectIdException {
        // The handle must parse as an ObjectId, otherwise ObjectIdException reaches the caller
        // before any condition is set.
        ObjectId oid = new ObjectId(handle);
        setQueryOId(oid);
    }

    /**
     * Forces query on object handle to return an instance of
     * only one object. By default this is off.
     */
    public void requireUniqueInstance() {
        // Cleared again by reset.
        uniqueInstance = true;
    }

    public void setLoadData(boolean newValue) {
        loadData = newValue;
    }

    /**
     * Also reports true when lazy loading or caching is active, even if loadData was never set.
     */
    public boolean getLoadData() {
        if (loadData) {
            return true;
        } else {
            return (XPDLApplicationProcessDO.getConfigurationAdministration().getTableConfiguration().
                    isLazyLoading() || isCaching());
        }
    }

    /**
     * Resets all parameters.
     */
    public void reset() {
        // Once the data-struct cache grows beyond the configured count limit, full-cache use is
        // turned off in a static flag, which affects every query of this type. For example, a
        // limit of 1000 with 1200 cached entries turns it off.
        if (XPDLApplicationProcessDO.cache.isFull() &&
            XPDLApplicationProcessDO.isFullCacheNeeded &&
            XPDLApplicationProcessDO.cache.getTableConfiguration().getFullCacheCountLimit() >
            0) {
            if (XPDLApplicationProcessDO.cache.getCacheAdministration(0).getCacheSize() >
                XPDLApplicationProcessDO.cache.getTableConfiguration().getFullCacheCountLimit()) {
                XPDLApplicationProcessDO.isFullCacheNeeded = false;
            }
        }

        tableModified = false;
        if (XPDLApplicationProcessDO.cache.isFull() &&
            XPDLApplicationProcessDO.isFullCacheNeeded) {
            // Starts from every cached data struct. The copy is taken while holding the cache
            // map's lock, so concurrent cache updates do not disturb it. If the transaction
            // already changed the table, the hits stay empty and tableModified is set.
            cacheHits = new Vector();
            // While the full cache is still loading asynchronously, the query goes straight to the
            // database.
            if (XPDLApplicationProcessDO.isAsynchCacheLoadNeeded()) {
                hitDatabase();
            } else {
                if((transaction != null) && _tr_(transaction).isTableModified("SHKXPDLApplicationProcess")) {
                    tableModified = true;
                } else {
                    Map m = XPDLApplicationProcessDO.cache.getCacheContent();
                    if (null != m) {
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

        // level 2: query results are cached
        if (XPDLApplicationProcessDO.cache.getLevelOfCaching() ==
            2) {
            queryItem =
                    ((QueryCache) XPDLApplicationProcessDO.cache).newQueryCacheItemInstance(logicalDatabase);
        }
        //without simple cache every query hits the database
        if (!XPDLApplicationProcessDO.isSimpleCacheUsed()) {
            hitDb = true;
        }
    }

    private boolean exactFlag(boolean exact) {
        return exact;
    }

    /**
     * Executes the query in the database and returns a resultset
     * containing the result. The dbconnection object used to excecute
     * the query can not be Committed after the call.
     *
     * @exception SQLException when sql fails
     */
    public ResultSet executeQuery(DBConnection conn)
            throws SQLException {
        // pass table query cap on fetch size and query timeout
        builder.setCurrentFetchSize(iCurrentFetchSize);
        builder.setCurrentQueryTimeout(iCurrentQueryTimeout);
        builder.setMaxExecuteTime(maxExecuteTime);
        resultSet = builder.executeQuery(conn);
        return resultSet;
    }

    // QUERY INTERFACES
    /**
     * Not supported, use getNextDO() instead.
     */
    @Override
    public Object next(ResultSet rs)
            throws SQLException, ObjectIdException {
        throw new ObjectIdException("next()\tshould not be used.\t Use getNextDO() instead.");
    }

    /**
     * Converts the user search value to be used as where clause search value.
     * It will append wildcards as configured.
     */
    public String convertUserSearchValue(String userSearchValue) {
        return builder.convertUserSearchValue(userSearchValue);
    }

    /**
     * @return true if dbSearchValue contains any of the wildcard characters.
     */
    public boolean containsWildcards(String dbSearchValue) {
        return builder.containsWildcards(dbSearchValue);
    }

    /**
     * Returns a number of rows satisfying Query specification
     *
     * @exception DataObjectException when any DO retrieval fails
     * @exception NonUniqueQueryException when unique query didn't return
     *            	unique result
     * @exception SQLException when sql fails
     * @exception DatabaseManagerException when can't find the database
     */
    public int getCount()
            throws NonUniqueQueryException, DataObjectException, SQLException,
            DatabaseManagerException {
        int rowCount = 0;

        if (needToRun && (databaseLimit == 0)) {
            rowCount = selectCount();
        } else {
            if (needToRun) {
                runQuery();
            }
            rowCount = DOs.length;
        }
        return rowCount;
    }

    public void set_CursorType(int resultSetType, int resultSetConcurrency) {
        builder.setCursorType(resultSetType, resultSetConcurrency);
    }

    /**
     * A negative value makes get_FetchSize report the builder default, but executeQuery still
     * passes the raw value on.
     */
    public void set_FetchSize(int iCurrentFetchSizeIn) {
        iCurrentFetchSize = iCurrentFetchSizeIn;
    }

    public int get_FetchSize() {
        return (iCurrentFetchSize < 0) ? QueryBuilder.getDefaultFetchSize() :
                iCurrentFetchSize;
    }

    public int get_QueryTimeout() {
        return iCurrentQueryTimeout;
    }

    /**
     * A negative timeout is replaced by the builder default right away.
     */
    public void set_QueryTimeout(int iQueryTimeoutIn) {
        // remember query timeout and use it with preparedStatement queries
        iCurrentQueryTimeout =
                (iQueryTimeoutIn < 0) ? QueryBuilder.getDefaultQueryTimeout() :
                iQueryTimeoutIn;
    }

    /**
     * Swaps the select clause for a counter column, runs the query once, and restores the clause
     * in finally. The count therefore does not change the later SELECT, even when it fails. It
     * does not mark the query as run.
     */
    public int selectCount()
            throws SQLException, DatabaseManagerException {
        int rowCount = 0;

        // Preserve the original select clause
        String tempClause = builder.getSelectClause();

        // Set the select clause to retrieve only the row count
        builder.setSelectClause(" count(*) as \"counter\" ");

        DBQuery dbQuery =
                XPDLApplicationProcessDO.createQuery(transaction);
        try {
            dbQuery.query(this);

            resultSet.next();
            // An empty table still returns one row, with a counter of 0.
            rowCount = resultSet.getInt("counter");
        } finally {
            dbQuery.release();
            builder.close();
            resultSet = null;

            // restore the select clause
            builder.setSelectClause(tempClause);
        }

        return rowCount;
    }

    /**
     * Returns false when cachePercentage is -1 or the statistics cannot be read, and true when it
     * is 0. Otherwise it returns true when the data-struct cache's used percentage exceeds
     * cachePercentage times 100. For example, a setting of 0.5 gives true at 60 percent used and
     * false at 40.
     */
    private boolean isCaching() {
        double cachePercentage = XPDLApplicationProcessDO.cache.getCachePercentage(); // initial cache percentage setup
        double usedPercentage = 0;

        if (cachePercentage == -1) { // caching diasbled
            return false;
        }

        if (cachePercentage == 0) { // not to throttle caching at all
            return true;
        }

        try {
            usedPercentage = XPDLApplicationProcessDO.getConfigurationAdministration().getStatistics().getCacheStatistics( 0).getUsedPercents();
        } catch (Exception ex) {
            return false;
        }

        if (usedPercentage > XPDLApplicationProcessDO.cache.getCachePercentage() * 100) {
            return true;
        }

        return false;
    }

    /**
     * A plain cast: null stays null, and any other transaction type throws ClassCastException at
     * the call site.
     */
    private static CachedDBTransaction _tr_(DBTransaction dbt) {
        return (CachedDBTransaction) dbt;
    }

    /**
     * Only for a table configured as case sensitive, the lowercase operator codes are replaced by
     * their uppercase forms and "%xxxx" becomes "="; any other operator is returned unchanged.
     */
    private String fixCaseSensitiveCondition(String cmp_op) {
        if (XPDLApplicationProcessDO.getConfigurationAdministration().getTableConfiguration().
                isCaseSensitive()) {
            if (cmp_op.equals("%x%")) {
                return "%X%";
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
            if (cmp_op.equals("u")) {
                return "U";
            }
        }
        return cmp_op;
    }

    /**
     * Query method for field PROCESS_ID
     */
    public void setQueryPROCESS_ID(String x, String cmp_op)
            throws DataObjectException, QueryException {
        String cachePrefix =
                getLogicalDatabase() + "." + "SHKXPDLApplicationProcess" + ".";

        hasNonOidCond = true;

        cmp_op = fixCaseSensitiveCondition(cmp_op);
        Condition cond = null;

        // 0: column condition
        cond =
                new Condition(XPDLApplicationProcessDO.COLUMN_PROCESS_ID,
                              x,
                              cmp_op);
        queryItem.addCond(cond);
        // for `x' & `u' & `X' & `U' don't execute query on cache
        if (cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U") ||
                cmp_op.equals("u")) {
            hitDb = true;
        } else {
            if (XPDLApplicationProcessDO.cache.isFull() &&
                XPDLApplicationProcessDO.isFullCacheNeeded) {
                XPDLApplicationProcessDO DO = null;
                XPDLApplicationProcessDataStruct DS = null;
                // Once the transaction reports a modification, the hits are dropped and this query
                // is no longer pruned in memory.
                if (!tableModified && (transaction != null)) {
                    if (_tr_(transaction).isTableModified("")) {
                        tableModified = true;
                        cacheHits.clear();
                    }
                }
                if (!tableModified) {
                    // Each hit is compared with QueryBuilder.compare using the same operator as
                    // the WHERE clause. When transaction-cache lookup applies, the transaction's
                    // copy is used. After a removal the index steps back, so with hits A, B, C and
                    // B removed at index 1, C is checked next.
                    for (int i = 0; i < this.cacheHits.size(); i++) {
                        try {
                            boolean findInTransactionCache = false;

                            DS = (XPDLApplicationProcessDataStruct) this.cacheHits.elementAt(i);
                            //first try transaction cache
                            if (transaction != null) {
                                if (_tr_(transaction).getTransactionCache() !=
                                    null) {
                                    DO =
                                            (XPDLApplicationProcessDO) _tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix +
                                            DS.get_Handle());
                                    if (DO != null)
                                        findInTransactionCache = true;
                                }
                            }
                            //if we didn't found DataObject in transaction cache,
                            //try on datastruct cache
                            if (!findInTransactionCache)
                                DO =
                                        XPDLApplicationProcessDO.ceInternal(DS.get_OId(), transaction);
                        } catch (Exception ex) {
                            System.out.println("Error in query member stuff");
                        }
                        String m = DO.getPROCESS_ID();
                        if (!QueryBuilder.compare(m, x, cmp_op)) {
                            this.cacheHits.removeElementAt(i--);
                        }
                    }
                }
            }
        }
        builder.addWhere(XPDLApplicationProcessDO.PROCESS_ID, x, cmp_op);
    }

    /**
     * Shorthand for an equality condition.
     */
    public void setQueryPROCESS_ID(String x)
            throws DataObjectException, QueryException {
        setQueryPROCESS_ID(x, "=");
    }

    /**
     * Order by method for field PROCESS_ID
     *
     * Returns query result ordered by PROCESS_ID.
     *
     * @param direction_flag Query result order ascending/descending
     *        	if true/false
     */
    public void addOrderByPROCESS_ID(boolean direction_flag) {
        // ORDER BY sets hitDb, which rules out the full-cache branch and sends the query to the
        // complex query cache or the database.
        hitDb = true;

        builder.addOrderByColumn("PROCESS_ID", ((direction_flag)?"ASC" : "DESC"));
    }

    /**
     * Order by method for field PROCESS_ID, in ascending order.
     *
     * @see addOrderByPROCESS_ID(boolean direction_flag)
     */
    public void addOrderByPROCESS_ID() {
        hitDb = true;

        builder.addOrderByColumn("PROCESS_ID", "ASC");
    }

    /**
     * The raw user value goes through the builder's wildcard and trim settings before the match is
     * applied.
     */
    public void setUserMatchPROCESS_ID(String x)
            throws DataObjectException, QueryException {
        String y = convertUserSearchValue(x);
        setDBMatchPROCESS_ID(y);
    }

    /**
     * With no wildcard in the value and appending off, this becomes a plain "=" condition that can
     * still be answered from the cache. Otherwise a match clause is added and the database is
     * used.
     */
    public void setDBMatchPROCESS_ID(String x)
            throws DataObjectException, QueryException {
        if (!containsWildcards(x) && !builder.getUserStringAppendWildcard()) {
            setQueryPROCESS_ID(x, "=");
        } else {
            builder.addMatchClause(XPDLApplicationProcessDO.PROCESS_ID, x);
            hitDb = true; 
        }
    }

    /**
     * Query method for field PACKAGEOID
     */
    public void setQueryPACKAGEOID(XPDLApplicationPackageDO x, String cmp_op)
            throws DataObjectException, QueryException {
        String cachePrefix =
                getLogicalDatabase() + "." + "SHKXPDLApplicationProcess" + ".";

        if ((transaction != null) && (x != null) && (x.get_transaction() != null)) {
            if (!transaction.equals(x.get_transaction())) {
                throw new DataObjectException(
                        "Referenced DO doesn't belong the same transaction.");
            }
        }
        hasNonOidCond = true;

        cmp_op = fixCaseSensitiveCondition(cmp_op);
        Condition cond = null;

        // 1: foreign key condition
        if (x != null) {
            // The condition stores the referenced object's data struct, so cached comparisons
            // match on the package's data rather than on an id string.
            CoreDataStruct xDataStruct = x.get_DataStruct();
            cond =
                    new Condition(XPDLApplicationProcessDO.COLUMN_PACKAGEOID,
                                  xDataStruct,
                                  cmp_op);
        }
        else {
            cond =
                    new Condition(XPDLApplicationProcessDO.COLUMN_PACKAGEOID,
                                  x,
                                  cmp_op);
        }
        queryItem.addCond(cond);
        // for `x' & `u' don't execute query on cache
        if (cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U") ||
                cmp_op.equals("u")) {
            hitDb = true;
        } else {
            if (XPDLApplicationProcessDO.cache.isFull() &&
                XPDLApplicationProcessDO.isFullCacheNeeded) {
                XPDLApplicationProcessDO DO = null;
                XPDLApplicationProcessDataStruct DS = null;
                if (!tableModified && (transaction != null)) {
                    if (_tr_(transaction).isTableModified("")) {
                        tableModified = true;
                        cacheHits.clear();
                    }
                }
                if (!tableModified) {
                    for (int i = 0; i < this.cacheHits.size(); i++) {
                        try {
                            boolean findInTransactionCache = false;

                            DS = (XPDLApplicationProcessDataStruct) this.cacheHits.elementAt(i);
                            //first try transaction cache
                            if (transaction != null) {
                                if (_tr_(transaction).getTransactionCache() !=
                                    null) {
                                    DO =
                                            (XPDLApplicationProcessDO) _tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix +
                                            DS.get_Handle());
                                    if (DO != null)
                                        findInTransactionCache = true;
                                }
                            }
                            //if we didn't found DataObject in transaction cache,
                            //try on datastruct cache
                            if (!findInTransactionCache)
                                DO =
                                        XPDLApplicationProcessDO.ceInternal(DS.get_OId(), transaction);
                        } catch (Exception ex) {
                            System.out.println("Error in query member stuff");
                        }
                        // Each remaining hit is compared through its referenced package object,
                        // using the same operator as the WHERE clause.
                        XPDLApplicationPackageDO m = DO.getPACKAGEOID();
                        if (!QueryBuilder.compare(m, x, cmp_op)) {
                            this.cacheHits.removeElementAt(i--);
                        }
                    }
                }
            }
        }
        builder.addWhere(XPDLApplicationProcessDO.PACKAGEOID, x, cmp_op);
    }

    /**
     * Query method for field PACKAGEOID
     */
    public void oid_setQueryPACKAGEOID(ObjectId x, String cmp_op)
            throws DataObjectException, QueryException {
        String cachePrefix =
                getLogicalDatabase() + "." + "SHKXPDLApplicationProcess" + ".";

        String xStr = null;
        XPDLApplicationPackageDO fkDO = null;
        if (x != null) {
            xStr = x.toString();
            String fkCachePrefix =
                    getLogicalDatabase() + "." + "SHKXPDLApplicationPackage" +
                    "." + xStr;
            if ((transaction != null) &&
                (_tr_(transaction).getTransactionCache() != null)) {
                fkDO =
                        (XPDLApplicationPackageDO) _tr_(transaction).getTransactionCache().getDOByHandle(fkCachePrefix);
            }
        }
        if ((x != null) && (fkDO != null)) {
            setQueryPACKAGEOID(fkDO, cmp_op);
            return;
        }

        hasNonOidCond = true;

        cmp_op = fixCaseSensitiveCondition(cmp_op);
        Condition cond = null;

        // 1: foreign key condition
        cond =
                new Condition(XPDLApplicationProcessDO.COLUMN_PACKAGEOID,
                              x,
                              cmp_op);
        queryItem.addCond(cond);
        // for `x' & `u' don't execute query on cache
        if (cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U") ||
                cmp_op.equals("u")) {
            hitDb = true;
        } else {
            if (XPDLApplicationProcessDO.cache.isFull() &&
                XPDLApplicationProcessDO.isFullCacheNeeded) {
                XPDLApplicationProcessDO DO = null;
                XPDLApplicationProcessDataStruct DS = null;
                if (!tableModified && (transaction != null)) {
                    if (_tr_(transaction).isTableModified("")) {
                        tableModified = true;
                        cacheHits.clear();
                    }
                }
                if (!tableModified) {
                    for (int i = 0; i < this.cacheHits.size(); i++) {
                        try {
                            boolean findInTransactionCache = false;

                            DS = (XPDLApplicationProcessDataStruct) this.cacheHits.elementAt(i);
                            //first try transaction cache
                            if (transaction != null) {
                                if (_tr_(transaction).getTransactionCache() !=
                                    null) {
                                    DO =
                                            (XPDLApplicationProcessDO) _tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix +
                                            DS.get_Handle());
                                    if (DO != null)
                                        findInTransactionCache = true;
                                }
                            }
                            //if we didn't found DataObject in transaction cache,
                            //try on datastruct cache
                            if (!findInTransactionCache)
                                DO =
                                        XPDLApplicationProcessDO.ceInternal(DS.get_OId(), transaction);
                        } catch (Exception ex) {
                            System.out.println("Error in query member stuff");
                        }
                        // Hits are compared by the package id they reference, without loading the
                        // package object.
                        ObjectId m = DO.objectId_getPACKAGEOID();
                        if (!QueryBuilder.compare(m, x, cmp_op)) {
                            this.cacheHits.removeElementAt(i--);
                        }
                    }
                }
            }
        }
        builder.addWhere(XPDLApplicationProcessDO.PACKAGEOID, xStr, cmp_op);
    }

    /**
     * The number is wrapped in an ObjectId. A value that cannot be converted becomes a
     * DataObjectException with the cause kept.
     */
    public void oid_setQueryPACKAGEOID(BigDecimal x, String cmp_op)
            throws DataObjectException, QueryException {
        try {
            this.oid_setQueryPACKAGEOID(new ObjectId(x), cmp_op);
        } catch (ObjectIdException e) {
            throw new DataObjectException("Failed to set", e);
        }
    }

    /**
     * Same as the BigDecimal overload, starting from a string id.
     */
    public void oid_setQueryPACKAGEOID(String x, String cmp_op)
            throws DataObjectException, QueryException {
        try {
            this.oid_setQueryPACKAGEOID(new ObjectId(x), cmp_op);
        } catch (ObjectIdException e) {
            throw new DataObjectException("Failed to set", e);
        }
    }

    public void oid_setQueryPACKAGEOID(ObjectId x)
            throws DataObjectException, QueryException {
        this.oid_setQueryPACKAGEOID(x, "=");
    }

    public void oid_setQueryPACKAGEOID(String x)
            throws DataObjectException, QueryException {
        this.oid_setQueryPACKAGEOID(x, "=");
    }

    public void oid_setQueryPACKAGEOID(BigDecimal x)
            throws DataObjectException, QueryException {
        this.oid_setQueryPACKAGEOID(x, "=");
    }

    public void setQueryPACKAGEOID(XPDLApplicationPackageDO x)
            throws DataObjectException, QueryException {
        setQueryPACKAGEOID(x, "=");
    }

    /**
     * Order by method for field PACKAGEOID
     *
     * Returns query result ordered by PACKAGEOID.
     *
     * @param direction_flag Query result order ascending/descending
     *        	if true/false
     */
    public void addOrderByPACKAGEOID(boolean direction_flag) {
        hitDb = true;

        builder.addOrderByColumn("PACKAGEOID", ((direction_flag)?"ASC" : "DESC"));
    }

    /**
     * Order by method for field PACKAGEOID, in ascending order.
     *
     * @see addOrderByPACKAGEOID(boolean direction_flag)
     */
    public void addOrderByPACKAGEOID() {
        hitDb = true;

        builder.addOrderByColumn("PACKAGEOID", "ASC");
    }

    /**
     * Query reconstructor
     */
    public static void _helperReconstrQuery(XPDLApplicationProcessQuery q,
                                            int col, String value,
                                            String op) {
        try {
            switch (col) {
                case 0:
                    q.setQueryPROCESS_ID(value, op);
                    break;
                case 1:
                    if (null == value) {
                        q.oid_setQueryPACKAGEOID((ObjectId) null, op);
                    } else {
                        q.oid_setQueryPACKAGEOID(new BigDecimal(value),
                                                 op);
                    }
                    break;
            }
        } catch (Exception e) {
            System.out.println("**************************  _helperReconstrQuery catch blok");
        }
    }

    /**
     * Handing out the builder sets hitDb, so a query changed directly through it skips the
     * full-cache path.
     */
    public QueryBuilder getQueryBuilder() {
        hitDb = true;
        return builder;
    }

    /**
     * Inserts ' or ' in the query where clause.
     */
    public void or() {
        // An OR sets hitDb and puts " OR " in the SQL id, which also stops runQuery from merging
        // the result with transaction changes.
        hitDb = true;
        builder.addWhereOr();
    }

    /**
     * Inserts '(' in the query where clause.
     */
    public void openParen() {
        hitDb = true;
        builder.addWhereOpenParen();
    }

    /**
     * Inserts ')' in the query where clause.
     */
    public void closeParen() {
        hitDb = true;
        builder.addWhereCloseParen();
    }

    // helper thing for cache server
    /**
     * Saves cache into persistent storage.
     *
     * @param root root directory
     */
    public static void saveCache(String root) {
        String path =
                "org.enhydra.shark.appmappersistence.data.XPDLApplicationProcess";
        String fullPath =
                root + File.separatorChar + path.replace('.', File.separatorChar) +
                File.separatorChar + "XPDLApplicationProcess";
        // The DO class is looked up only on first use and then kept in processDOClass.
        if (XPDLApplicationProcessDO.cache instanceof QueryCacheImpl)
            ((QueryCacheImpl) XPDLApplicationProcessDO.cache).saveCache(processDOClass == null ?
                              (processDOClass = classForName("org.enhydra.shark.appmappersistence.data.XPDLApplicationProcessDO")) :
                              processDOClass,       fullPath);
    }

    /**
     * Loads cace from the persistent storage.
     *
     * @param root root directory
     */
    public static void loadCache(String root) {
        String path =
                "org.enhydra.shark.appmappersistence.data.XPDLApplicationProcess";
        String fullPath =
                root + File.separatorChar + path.replace('.', File.separatorChar) +
                File.separatorChar + "XPDLApplicationProcess";
        if (XPDLApplicationProcessDO.cache instanceof QueryCacheImpl)
            ((QueryCacheImpl) XPDLApplicationProcessDO.cache).loadCache(processDOClass == null ?
                              (processDOClass =
                               classForName("org.enhydra.shark.appmappersistence.data.XPDLApplicationProcessDO")) :
                              processDOClass, processQueryClass == null ?
                              (processQueryClass =
                               classForName("org.enhydra.shark.appmappersistence.data.XPDLApplicationProcessQuery")) :
                              processQueryClass, fullPath);
    }

    /**
     * Filled on first use by saveCache or loadCache. The field is not synchronized.
     */
    static Class processDOClass;

    static Class processQueryClass;

    /**
     * A missing class becomes an unchecked NoClassDefFoundError that keeps the original exception
     * as its cause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
