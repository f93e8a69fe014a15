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
import java.sql.ResultSet;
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
 * The ProcLevelXPDLAppQuery class provides an API to query the Database
 * through a ProcLevelXPDLAppDO.  This class
 * is independent of the underlying database storage type.
 */

public class ProcLevelXPDLAppQuery implements ExtendedQuery {

    /**
    * Object with helper methods for building JDBC queries
    */
    private QueryBuilder builder;

    /**
    * Name of database used to build JDBC queries
    */
    private String logicalDatabase;

    /**
    * The ResultSet object to help grab the results out of the query.
    */
    private java.sql.ResultSet resultSet = null;

    /**
    * This boolean variable is true if the query is being asked for only one object.
    */
    private boolean uniqueInstance = false;

    /**
    * Query has being required to load data into data struct.
    */
    private boolean loadData = false;

    /**
    * DO cache of database rows.
    */
    private ProcLevelXPDLAppDO[] DOs = null;

    /**
    * Index used to keep track of what DO to return when the query is called
    * to return one.
    */
    private int arrayIndex = -1;

    /**
    * This boolean variable is true if a query has only been built, and has not been run yet.
    */
    private boolean needToRun = true;

    /**
    * This is the Vector of data structs that contains the cachedHits information.
    */
    private Vector cacheHits = null;

    /**
    * This variable tracks whether or not the query has been asked by object id.
    */
    private boolean isQueryByOId = false;

    /**
    * This variable tracks whether or not the query has non-object id conditions.
    */
    private boolean hasNonOidCond = false;

    /**
    * This variable tracks whether or not user call hits databse or it is internal call.
    */
    private boolean hitDb = false;

    /**
    * This variable tracks whether or not user call hits databse or it is internal call.
    */
    private boolean userHitDb = false;

    /**
    * User's max number of rows to retrieve.
    */
    private int maxDBrows = 0; // 0 == no limit

    /**
    * This variable tracks order is relevant to getting correct query item from QueryCache.
    */
    private boolean orderRelevant = true;

    /**
    * This variable keep a query item to be added into QueryCache.
    */
    private QueryCacheItem queryItem = null;

    /**
    * This tracks the current handle in case of isQueryByOId.
    */
    private String currentHandle = null;

    /**
    * This keeps current value of FetchSize.
    */
    private int iCurrentFetchSize = -1;

    /**
    * This keeps current value of QueryTimeout.
    */
    private int iCurrentQueryTimeout = 0;

    /**
    * Single transaction
    */
    DBTransaction transaction = null;

    /*
    * limit of time spent for last query - in miliseconds
    */
    private int queryTimeLimit = 0;

    /*
    * query execute time above which the query is logged - in miliseconds
    */
    private int maxExecuteTime = 0;

    /**
    * This variable tracks whether or not user has modified table.
    */
    private boolean tableModified = false;

    /**
    * This variable tracks whether or not applies "unique" flag for query.
    */
    private boolean unique = false;

    /**
    * User's number of skiped rows to read.
    */
    private int readSkip = 0;

    /**
    * User's database limit.
    */
    private int databaseLimit = 0;

    /**
    * This variable tracks whether or not user database limit exceeded.
    */
    private boolean databaseLimitExceeded = false;

    /**
     * These Class objects are resolved on first use by saveCache and loadCache and then reused.
     */
    static Class procLevelXPDLAppDOClass;
    static Class procLevelXPDLAppQueryClass;

    //
    // Constructors
    //

    /**
    * Constructs a ProcLevelXPDLAppQuery object initialized for getting information
    * from the database table
    * @param dbTrans transaction for the query, or null for default database
    */
    public ProcLevelXPDLAppQuery(DBTransaction dbTrans) {
        builder = new QueryBuilder("SHKProcLevelXPDLApp", ProcLevelXPDLAppDO.columnsNameString);
        // A missing limit becomes 0, which disables the time-limit checks.
        Integer tmpInt = ProcLevelXPDLAppDO.getConfigurationAdministration().getTableConfiguration().getQueryTimeLimit();
        if (tmpInt != null) {
          this.queryTimeLimit = tmpInt.intValue();
        } else {
          this.queryTimeLimit = 0;
        }
        this.maxExecuteTime = ProcLevelXPDLAppDO.getConfigurationAdministration().getTableConfiguration().getMaxExecuteTime();
        this.iCurrentQueryTimeout = ProcLevelXPDLAppDO.getConfigurationAdministration().getTableConfiguration().getQueryTimeout();
        this.iCurrentFetchSize = ProcLevelXPDLAppDO.getConfigurationAdministration().getTableConfiguration().getDefaultFetchSize();

        String dbName = null;
        if (dbTrans != null) {
            dbName = dbTrans.getDatabaseName();
        }
        else {
            dbName = ProcLevelXPDLAppDO.get_logicalDBName();
        }
        try {
            this.transaction = dbTrans;

            // An unknown database name, or any exception in the lookup, falls back to the default
            // database and the builder's default vendor.
            String vendor = DODS.getDatabaseManager().logicalDatabaseType(dbName);
            if (vendor != null) {
                builder.setDatabaseVendor(vendor);
                logicalDatabase = dbName;
            }
            else {
                builder.setDatabaseVendor();
                logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
            }

        } catch (Exception e) {
            builder.setDatabaseVendor();
            logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
        }
        // Wildcard appending and trimming are off by default; the setters can turn them on.
        builder.setUserStringAppendWildcard(false);
        builder.setUserStringTrim(false);
        // reset() must follow the choice of database, because it creates queryItem for
        // logicalDatabase.
        reset();

        int tmpMaxRows = ProcLevelXPDLAppDO.getConfigurationAdministration().getTableConfiguration().getDefaultMaxRows();
        // A negative default is stored as 0, meaning no limit, but is passed to the builder
        // unchanged; for example, -1 gives maxDBrows 0 while the builder gets -1.
        maxDBrows = (tmpMaxRows > -1)?tmpMaxRows:0;
        builder.setMaxRows(tmpMaxRows);
    }

    /**
    *
    */
    public String getLogicalDatabase() {
        return this.logicalDatabase;
    }

    /**
    *
    */
    public java.sql.PreparedStatement getStatement(){
        return builder.getStatement();
    }

    /**
    * Sets the logical database to use when building and running query,
    * and resets the query.
    * @see #reset
    */
    public void setLogicalDatabase(String dbName)
                        throws java.sql.SQLException, DatabaseManagerException {
        String vendor = DODS.getDatabaseManager().logicalDatabaseType(dbName);
        if (vendor != null) {
            builder.setDatabaseVendor(vendor);
            this.logicalDatabase = dbName;
        }
        else{
            builder.setDatabaseVendor();
            this.logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
        }
        // Changing the database discards all conditions built so far.
        reset();
    }

    /**
    * Instruct query that it is unique query..
    * @param newUnique - If false (default) 'unique' flag will not be removed from SQL query
    *        statement, true sets 'unique' flag for this query.
    */
    public void setUnique(boolean newUnique) {
        this.unique = newUnique;
    }

    /**
    * Get 'unique' flag of query..
    * If result is false (default) 'unique' flag will not be removed from SQL query statement,
    * true means that 'unique' flag was set for this query.
    */
    public boolean getUnique() {
        return this.unique;
    }

    /**
    * This method sets the readSkip for in query.
    * @param newReadSkip - number of rows to skip
    */
    public void setReadSkip(int newReadSkip) {
        this.readSkip = newReadSkip;
    }

    /**
    * This method returns user setted readSkip.
    *
    * @return int The 'readSkip' member variable
    */
    public int getReadSkip() {
        return this.readSkip;
    }

    /**
    * This method sets the databaseLimit for in query.
    * @param newLimit - max number of rows read from database, 0 means no limit
    */
    public void setDatabaseLimit(int newLimit) {
        this.databaseLimit = newLimit;
    }

    /**
    * This method returns user setted database limit.
    *
    * @return int The 'databaseLimit' member variable
    */
    public int getDatabaseLimit() {
        return this.databaseLimit;
    }

    /**
    * If query database limit is exceeded then method returns true otherwise false.
    */
    public boolean getDatabaseLimitExceeded(){
        return this.databaseLimitExceeded;
    }


    /**
    * This Method is called when user wants to hit database.
    */
    public void hitDatabase(){
        userHitDb = true;
    }

    /**
    * This method will set the wildcard string that has the wildcard character
    * used when the user wants a wildcard search.
    *
    * This method is typically used by the presentation layer to change the
    * presented user-defined value.
    * Ex.
    * <pre>
    *        setUserStringWildcard("$");
    * </pre>
    */
    public void setUserStringWildcard(String newUserStringWildcard){
        builder.setUserStringWildcard(newUserStringWildcard);
    }

    public void setUserStringSingleWildcard(String newUserStringSingleWildcard){
        builder.setUserStringSingleWildcard(newUserStringSingleWildcard);
    }

    /**
    * This method changes the default escape character used to control
    * escape sequence for the single wildcard.
    *
    */
    public void setUserStringSingleWildcardEscape(String newUserStringSingleWildcardEscape){
        builder.setUserStringSingleWildcardEscape(newUserStringSingleWildcardEscape);
    }

    /**
    * This method changes the default escape character used to control
    * escape sequence for the wildcard.
    *
    */
    public void setUserStringWildcardEscape(String newUserStringWildcardEscape){
        builder.setUserStringWildcardEscape(newUserStringWildcardEscape);
    }

    /**
    * Turns on or off automatic appending of the wildcard to user search values.
    *
    * @see #setUserStringWildcard
    */
    public void setUserStringAppendWildcard(boolean userStringAppendWildcard){
        builder.setUserStringAppendWildcard(userStringAppendWildcard);
    }

    /**
    * Turns on or off trimming of the user search string.
    */
    public void setUserStringTrim(boolean userStringTrim){
        builder.setUserStringTrim(userStringTrim);
    }

    /**
    * This method will return the String representation of the wildcard string.
    *
    * @return String The 'userStringWildcard' value
    */
    public String getUserStringWildcard(){
        return builder.getUserStringWildcard();
    }

    public String getUserStringSingleWildcard(){
        return builder.getUserStringSingleWildcard();
    }

    public String getUserStringSingleWildcardEscape(){
        return builder.getUserStringSingleWildcardEscape();
    }

    public String getUserStringWildcardEscape(){
        return builder.getUserStringWildcardEscape();
    }

    public boolean getUserStringAppendWildcard(){
        return builder.getUserStringAppendWildcard();
    }

    public boolean getUserStringTrim(){
        return builder.getUserStringTrim();
    }

    /**
     * Fills in lazy shells by running one unique query per handle. The time limit is measured from
     * the start of the main query, so these reads share its budget. An empty vector returns
     * without touching the statistics.
     */
    private void getQueryByOIds(Vector dataObjects, Date mainQueryStartTime)
                                                    throws DataObjectException {
        if( dataObjects.size() == 0)
            return;
        ProcLevelXPDLAppDO DO = null;
        DOShell shell = null;
        ProcLevelXPDLAppQuery tmpQuery = null;
        Date currentQueryTime;
        Date startQueryTime = new Date();
        long queryTime = 0;
        long passedQueryTime;
        boolean queryTimeLimitError = false;
        for (int i = 0; i < dataObjects.size(); i ++){
            shell = (DOShell)dataObjects.elementAt(i);
            // Each lazy object is read by its own query
            tmpQuery = new ProcLevelXPDLAppQuery(transaction);
            try {
                tmpQuery.setQueryHandle(shell.handle);
                tmpQuery.requireUniqueInstance();
                DO = tmpQuery.getNextDO();

                currentQueryTime = new Date();
                passedQueryTime = currentQueryTime.getTime()
                       - mainQueryStartTime.getTime();
                // For example, with a 500 ms limit and a main query started 480 ms ago, a lazy
                // read of 30 ms makes 510 ms, which throws.
                if(queryTimeLimit>0 && passedQueryTime > queryTimeLimit){
                    ProcLevelXPDLAppDO.printMsg(4,
                      "Forced QueryByOIds Query interrupt, query time limit exceeded (errID=30).");
                    ProcLevelXPDLAppDO.printMsg(7,
                    "Forced QueryByOIds Query interrupt, query time limit exceeded (errID=30)( QueryTimeLimit = "
                      +queryTimeLimit+" : PassedQueryTime = "+passedQueryTime+" ) SQL = "+
                      tmpQuery.builder.getSQLwithParms());
                    queryTimeLimitError = true;
                    throw new java.sql.SQLException("Froced query interrupt in QueryByOIds (errID=30).");
                }

                if (null == DO) {
                  throw new DataObjectException("ProcLevelXPDLAppDO DO not found for id=" + shell.handle );
                }
            } catch (Exception e) {
                // Only the time-limit failure keeps its message; every other failure, including a
                // missing DO, gets the same message.
                if(queryTimeLimitError){
                    throw new DataObjectException(e.getMessage());
                }else{
                    throw new DataObjectException("Duplicate ObjectId");
                }
            }
            // The shell receives its DO only after the read succeeds.
            shell.dataObject = DO;
        }
        Date stopQueryTime = new Date();
        queryTime = stopQueryTime.getTime() - startQueryTime.getTime();
        // The average is weighted by the number of objects read.
        ProcLevelXPDLAppDO.statistics.updateQueryByOIdAverageTime( new Long(queryTime).intValue(),
                                                             dataObjects.size());
    }

    /**
    * Test condition whether to execute tips "if running query is candidate to be
    * handled by TransactionCache".
    * @return true if Query is running inside Transaction, and the Transaction Cache is enabled.
    **/
    private boolean executeQueryInsideTxCache(){
        boolean b = false;
        try {
            b = !hitDb && _tr_(transaction).isHolding();
            if(builder.isMultiTableJoin()){b = false;}
        }catch (Throwable th){
            b = false;
        }
        return b;
    }

    private void runQuery()
                                                throws DataObjectException, NonUniqueQueryException {
        boolean eqitc = executeQueryInsideTxCache();
        // For a unique query with non-OID conditions, a DO changed in this transaction that
        // matches queryItem is returned directly and the database is not read. Only the first
        // match is used.
        if (eqitc && uniqueInstance && hasNonOidCond) {
            List tmp = _tr_(transaction).checkChanged("SHKProcLevelXPDLApp", queryItem, null);
            if (!tmp.isEmpty()) {
                DOs = new ProcLevelXPDLAppDO[]{(ProcLevelXPDLAppDO)tmp.get(0)};
                arrayIndex = 0;
                needToRun = false;
                return;
            }
        }

        _runQuery();

        // Changes made in the transaction are merged into the database result only when there is
        // no paging and the query ID contains no " OR ". The merged list replaces DOs entirely.
        if (eqitc && (databaseLimit == 0) && (readSkip == 0)
            && ((queryItem.getQueryId() == null) || (queryItem.getQueryId().indexOf(" OR ") < 0))) {
            List localDOs;
            localDOs = _tr_(transaction).checkChanged("SHKProcLevelXPDLApp", queryItem, DOs);
            DOs = new ProcLevelXPDLAppDO[localDOs.size()];
            localDOs.toArray(DOs);
        }
    }

    /**
    * Runs a query against the Database.
    */
    private void _runQuery()
                        throws DataObjectException, NonUniqueQueryException {
        ProcLevelXPDLAppDO.printMsg(7,"_runQuery() 4 SHKProcLevelXPDLApp " + builder.getSQLwithParms());

        // This is cleared before any work, so a run that throws is not repeated by getDOArray or
        // getNextDO until reset() is called.
        this.needToRun = false;

        // Reset the array counter.
        this.arrayIndex = -1;

        DBQuery dbQuery = null;
        Date currentQueryTime;
        Date startQueryTime = new Date();
        long queryTime = 0;
        long passedQueryTime;
        boolean readDOs = false;
        QueryResult results = null;
        DOShell shell = null;
        boolean canUseQueryCache = true;
        CacheStatistics stat = null;
        boolean resultsFromQCache = false;
        QueryCacheItem queryCachedItem = null;

        if (builder.isUnionTableJoin()) throw new DataObjectException("Could not use 'UNION [ALL]' statement in query witch retrieve data object.");

        // With auto-write on, pending changes are written before the read so the query sees them,
        // and a write failure aborts the query. Modification aggregation is switched off for every
        // cached transaction, whether or not auto-write is on.
        if (transaction != null && transaction instanceof CachedDBTransaction){
            if (((CachedDBTransaction)transaction).getAutoWrite()){
                try {
                    transaction.write();
                } catch (java.sql.SQLException sqle){
                    sqle.printStackTrace();
                    throw new DataObjectException("Couldn't write transaction: " + sqle);
                }

            }
            ((CachedDBTransaction)transaction).dontAggregateDOModifications();
        }

        // If this transaction has modified the table, the full-cache hits are discarded once and
        // tableModified is set. That flag blocks the in-memory full-cache shortcut below.
        if( ProcLevelXPDLAppDO.cache.isFull()
            && ProcLevelXPDLAppDO.isFullCacheNeeded
            && !tableModified
            && (transaction != null
                && _tr_(transaction).isTableModified("SHKProcLevelXPDLApp")
                )){
                    tableModified = true;
                    cacheHits.clear();
        }


        try {
            // A pure OID query looks in the transaction cache first, then in the DO cache, and
            // goes to the database only if both miss.
            if ( (this.isQueryByOId) && (!hasNonOidCond) ) {
                // Honor QueryByOId
                builder.setCurrentFetchSize(1);
                results = new QueryResult();

                if(this.currentHandle != null){
                        if(transaction !=null && _tr_(transaction).getTransactionCache() != null && !loadData){
                            ProcLevelXPDLAppDO DO =
                                (ProcLevelXPDLAppDO)_tr_(transaction).getTransactionCache().getDOByHandle(this.currentHandle);
                            if (DO != null){
                                shell = new DOShell(DO);
                                results.DOs.add(shell);
                                resultsFromQCache = true;
                            }
                        }

                        if (!resultsFromQCache) {
                            ProcLevelXPDLAppDataStruct DS = (ProcLevelXPDLAppDataStruct)
                                                ProcLevelXPDLAppDO.cache.getDataStructByHandle(this.currentHandle);
                            // A cached data struct is used when it is not empty, or when full data
                            // is not required. With loadData set, an empty struct forces a
                            // database read.
                            if (DS != null && (!DS.isEmpty() || !loadData)) {
                                ProcLevelXPDLAppDO DO = ProcLevelXPDLAppDO.ceInternal(DS.get_OId(),
                                                                            transaction);
                                shell = new DOShell(DO);
                                results.DOs.add(shell);
                                resultsFromQCache = true;
                            }
                        }
                }
            } else if( // This is optimistic decision - if nobody modified database
                        // table then simply read results from cache.
                        ProcLevelXPDLAppDO.cache.isFull()
                        && ProcLevelXPDLAppDO.isFullCacheNeeded
                        && !hitDb
                        && maxDBrows == 0
                        && databaseLimit == 0
                        && readSkip == 0
                        && !builder.isMultiTableJoin()
                        && !tableModified
                    ){
                // All conditions have already been applied to cacheHits by the setQuery methods,
                // so the result is built from cacheHits below and the database is not read.
                resultsFromQCache = true;
            } else {

                // Statistics index 3 pairs with the multi-join query cache, 2 with the complex one
                // and 1 with the simple one, matching the cache branches below.
                if(ProcLevelXPDLAppDO.cache.getLevelOfCaching() == 2){
                    // Increment query number !
                    if (builder.isMultiTableJoin()) {
                        stat = null;
                        stat = ProcLevelXPDLAppDO.statistics.getCacheStatistics(3);
                        if(stat != null) {stat.incrementCacheAccessNum(1);}
                    }else if (hitDb) {
                        stat = null;
                        stat = ProcLevelXPDLAppDO.statistics.getCacheStatistics(2);
                        if(stat != null) {stat.incrementCacheAccessNum(1);}
                    }else{
                        stat = null;
                        stat = ProcLevelXPDLAppDO.statistics.getCacheStatistics(1);
                        if(stat != null) {stat.incrementCacheAccessNum(1);}
                    }
                }
                if (transaction != null){
                    canUseQueryCache = !transaction.preventCacheQueries();
                }

                if(ProcLevelXPDLAppDO.cache.getLevelOfCaching() == 2 && canUseQueryCache){
                    // The SQL text with its bound parameters is the key for the query cache
                    // lookup.
                    String queryID = builder.getSQLwithParms();
                    int resNum = 0;
                    int evaluateNo = 0;

                    if (builder.isMultiTableJoin()) {
                        queryCachedItem = ((QueryCache)ProcLevelXPDLAppDO.cache).getMultiJoinQueryCacheItem(logicalDatabase, queryID);
                    }else if (hitDb) {
                        queryCachedItem = ((QueryCache)ProcLevelXPDLAppDO.cache).getComplexQueryCacheItem(logicalDatabase, queryID);
                    }else{
                        queryCachedItem = ((QueryCache)ProcLevelXPDLAppDO.cache).getSimpleQueryCacheItem(logicalDatabase, queryID);
                    }
                    // add query ID to cache item
                    queryItem.setQueryId(queryID);

                    // On a miss the new item is registered now; it is filled as rows are read from
                    // the database.
                    if(queryCachedItem == null) {
                        if (builder.isMultiTableJoin()) {
                            ((QueryCache)ProcLevelXPDLAppDO.cache).addMultiJoinQuery(queryItem);
                        }else if (hitDb) {
                            ((QueryCache)ProcLevelXPDLAppDO.cache).addComplexQuery(queryItem);
                        }else{
                            ((QueryCache)ProcLevelXPDLAppDO.cache).addSimpleQuery(queryItem);
                        }
                    } else {
                        // add result DO's to cache item
                        if (// query result from cache not ordered and new ordered
                            isOrderRelevant() && queryCachedItem.isModifiedQuery()) {
                            // Do nothing
                        }else{
                            // Increment hits !
                            if (builder.isMultiTableJoin()) {
                                stat = null;
                                stat = ProcLevelXPDLAppDO.statistics.getCacheStatistics(3);
                                if(stat != null) {stat.incrementCacheHitsNum(1);}
                            }else if (hitDb) {
                                stat = null;
                                stat = ProcLevelXPDLAppDO.statistics.getCacheStatistics(2);
                                if(stat != null) {stat.incrementCacheHitsNum(1);}
                            }else{
                                stat = null;
                                stat = ProcLevelXPDLAppDO.statistics.getCacheStatistics(1);
                                if(stat != null) {stat.incrementCacheHitsNum(1);}
                            }

                            // A database limit of 0 asks the cache for all rows. Otherwise it asks
                            // for skip plus limit rows, and the skip is removed below; for
                            // example, skip 10 with limit 20 asks for 30.
                            int limitOfRes = 0;
                            if(databaseLimit == 0){
                               limitOfRes = 0;
                            }else{
                               limitOfRes = readSkip + databaseLimit;
                            }
                            if(!unique){
                                if (builder.isMultiTableJoin()) {
                                    results = ((QueryCache)ProcLevelXPDLAppDO.cache).getMultiJoinQueryResults(
                                            logicalDatabase, queryID, limitOfRes, maxDBrows);
                                }else if (hitDb) {
                                    results = ((QueryCache)ProcLevelXPDLAppDO.cache).getComplexQueryResults(
                                            logicalDatabase, queryID, limitOfRes, maxDBrows);
                                }else{
                                    results = ((QueryCache)ProcLevelXPDLAppDO.cache).getSimpleQueryResults(
                                            logicalDatabase, queryID, limitOfRes, maxDBrows);
                                }
                            }else{
                                if (builder.isMultiTableJoin()) {
                                    results = ((QueryCache)ProcLevelXPDLAppDO.cache).getMultiJoinQueryResults(
                                            logicalDatabase, queryID, limitOfRes, maxDBrows, true);
                                }else if (hitDb) {
                                    results = ((QueryCache)ProcLevelXPDLAppDO.cache).getComplexQueryResults(
                                            logicalDatabase, queryID, limitOfRes, maxDBrows, true);
                                }else{
                                    results = ((QueryCache)ProcLevelXPDLAppDO.cache).getSimpleQueryResults(
                                            logicalDatabase, queryID, limitOfRes, maxDBrows, true);
                                }
                            }
                            if(results != null) {
                                // resNum is taken before readSkip rows are removed, so it is
                                // compared against readSkip plus databaseLimit and not against the
                                // returned size.
                                resNum = results.DOs.size();
                                //only for results get from query cache
                                if(readSkip > 0){
                                   // The skipped rows are removed from the front. If the skip is
                                   // at least the result size, the result becomes empty; for
                                   // example, 5 rows with a skip of 5 gives an empty result.
                                   if(results.DOs.size() > readSkip){
                                      for(int i=0; i<readSkip; i++){
                                         results.DOs.remove(0);
                                      }
                                   }else{
                                      results.DOs.clear();
                                   }
                                }

                                // Adjust DOShell instances
                                results = getCachedResults(results);
                                // If result number is limited by database limit then we create cache item with SIZE info item.
                                // But result number can mach to SIZE result limit this cause uncertainity.
                                if(databaseLimit != 0 && resNum == readSkip + databaseLimit){
                                    // When the cached rows exactly reach readSkip plus
                                    // databaseLimit, it is uncertain whether more rows exist. The
                                    // limit counts as exceeded if the cached item holds more rows
                                    // than were returned, or holds exactly that many but is not
                                    // marked complete.
                                    int cachedResultsNum = queryCachedItem.getResultNum();
                                    if(resNum < cachedResultsNum){
                                        databaseLimitExceeded = true;
                                    }else{
                                        if(resNum == cachedResultsNum){
                                            if(!queryCachedItem.isCompleteResult()){
                                                databaseLimitExceeded = true;
                                            }
                                        }
                                    }
                                }

                                // If result get mached query model results and result from it
                                if((databaseLimit != 0 && resNum == readSkip + databaseLimit)
                                   ||(maxDBrows != 0 && resNum + results.skippedUnique == maxDBrows)
                                   || queryCachedItem.isCompleteResult()){
                                    // Read the lazy objects one by one only if that is expected
                                    // to be cheaper than running the query again
                                    int lazyTime = ( ProcLevelXPDLAppDO.statistics.getQueryByOIdAverageTime()
                                                   * results.lazy.size());

                                    // Lazy objects are read one by one only when the estimated
                                    // cost is no higher than the stored run time of the cached
                                    // query. For example, an average of 3 ms per object times 40
                                    // lazy objects is 120 ms, which is at most a stored 150 ms, so
                                    // the cache is used. Otherwise the query goes to the database
                                    // and the exceeded flag is cleared, because that result will
                                    // be exact.
                                    if ( lazyTime <= queryCachedItem.getTime()) {
                                        resultsFromQCache = true;
                                        getQueryByOIds(results.lazy, startQueryTime);
                                    }else{
                                        databaseLimitExceeded = false;
                                    }
                                }else{
                                    // If we go to database than result is exact.
                                    databaseLimitExceeded = false;
                                }
                            }
                        }
                    }
                }
            }
            // A hitDatabase() call overrides every cache result. Inside this branch the result is
            // rebuilt from cacheHits only under the same conditions as the full-cache shortcut.
            if(!userHitDb && resultsFromQCache){
                    if( ProcLevelXPDLAppDO.cache.isFull()
                        && ProcLevelXPDLAppDO.isFullCacheNeeded
                        && !hitDb
                        && maxDBrows == 0
                        && databaseLimit == 0
                        && readSkip == 0
                        && !builder.isMultiTableJoin()
                        && (currentHandle == null || !isQueryByOId || hasNonOidCond) && !tableModified){
                        // Build the result from the full cache hits
                        results = new QueryResult();
                        // Since readSkip is 0 here, this only tests that cacheHits is not empty.
                        if(readSkip < cacheHits.size()){
                            results.DOs = new Vector();
                            ProcLevelXPDLAppDO DO = null;
                            ProcLevelXPDLAppDataStruct DS = null;
                            String cachePrefix = this.getLogicalDatabase() + "." + "SHKProcLevelXPDLApp" + ".";
                            int resNumber = 0;
                            Vector uniqueResults = new Vector();
                            for(int i = 0; i < cacheHits.size(); i++){
                                boolean findInTransactionCache = false;
                                DS = (ProcLevelXPDLAppDataStruct)cacheHits.get(i);
                                if(transaction != null && _tr_(transaction).getTransactionCache() != null && !loadData){
                                    // The transaction's own instance is preferred, so the caller
                                    // gets the same object the transaction holds.
                                    DO = (ProcLevelXPDLAppDO)_tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix+DS.get_Handle());
                                    if(DO != null){
                                        findInTransactionCache = true;
                                    }
                                }
                                if(!findInTransactionCache){
                                    DO = ProcLevelXPDLAppDO.ceInternal(DS.get_OId(), transaction);
                                }
                                // For a unique query, duplicates are dropped by their full handle.
                                if(unique){
                                    if(!uniqueResults.contains(cachePrefix+DS.get_Handle())){
                                        uniqueResults.add(cachePrefix+DS.get_Handle());
                                        results.DOs.add(DO);
                                        resNumber++;
                                    }
                                }else{
                                    results.DOs.add(DO);
                                    resNumber++;
                                }
                            }
                            // This marks that results.DOs holds DOs and not DOShells, which the
                            // copy into the array relies on.
                            readDOs = true;
                        }
                    }
            }else{
                    ProcLevelXPDLAppDO.printMsg(7,"...going to db... resultsFromQCache:" + resultsFromQCache);
                    // Run the query and get the result set.
                    dbQuery = ProcLevelXPDLAppDO.createQuery(transaction);

                    // A unique-instance query fetches one row at a time.
                    if (uniqueInstance) {
                      builder.setCurrentFetchSize(1);
                    }
                    results = new QueryResult();
                    int resultCount = 0;

                    boolean bHasMoreResults = false;

                    // With lazy loading or caching only the object id and version are selected.
                    if((!ProcLevelXPDLAppDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading()&& !isCaching())
                        ||builder.getPreventPrimaryKeySelect()
                        ||loadData){
                        // All columns are selected when neither lazy loading nor caching applies,
                        // when the primary key select is prevented, or when loadData is set.
                        // Otherwise only the OID and version are selected, and each DO is built
                        // from its OID.
                        builder.setSelectClause(ProcLevelXPDLAppDO.columnsNameString);
                    }else{
                        builder.resetSelectedFields();
                        builder.setSelectClause("SHKProcLevelXPDLApp." + ProcLevelXPDLAppDO.get_OIdColumnName() + ", SHKProcLevelXPDLApp." + ProcLevelXPDLAppDO.get_versionColumnName());
                    }

                    // The resultSet read below is the one stored by executeQuery.
                    dbQuery.query(this);
                    if( !unique){

                        int iteration = 0;
                        try{
                            // The loop stops once databaseLimit rows have been kept. Because rows
                            // before readSkip are not kept, up to readSkip plus databaseLimit rows
                            // are read; for example, skip 10 with limit 20 reads 30 rows and
                            // returns the last 20. A databaseLimit of 0 reads until the result set
                            // ends.
                            while ( (bHasMoreResults = resultSet.next())
                                    && (databaseLimit == 0 || results.DOs.size() < databaseLimit) ) {
                                  currentQueryTime = new Date();
                                  passedQueryTime = currentQueryTime.getTime() - startQueryTime.getTime();
                                  // The time limit is checked on each row and measured from the
                                  // start of this method; a limit of 0 or less disables it.
                                  if(queryTimeLimit>0 && passedQueryTime > queryTimeLimit){
                                      ProcLevelXPDLAppDO.printMsg(4,"Forced query interrupt, query time limit exceeded (errID=10).");
                                      ProcLevelXPDLAppDO.printMsg(7,"Forced query interrupt, query time limit exceeded (errID=10)( QueryTimeLimit = "
                                         +queryTimeLimit+" : PassedQueryTime = "+passedQueryTime+" ) SQL = "+builder.getSQLwithParms());
                                      throw new java.sql.SQLException("Forced query interrupt (errID=10).");
                                  }
                                  ProcLevelXPDLAppDO newDO;
                                  if(!ProcLevelXPDLAppDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading()
                                     && !isCaching()
                                     || builder.getPreventPrimaryKeySelect()
                                     || loadData){
                                      newDO = ProcLevelXPDLAppDO.ceInternal(resultSet,
                                                                            transaction);
                                  }else{
                                      newDO = ProcLevelXPDLAppDO.ceInternal(
                                          new ObjectId(resultSet.getBigDecimal(CoreDO.get_OIdColumnName())),
                                          transaction);
                                      newDO.set_Version(resultSet.getInt(ProcLevelXPDLAppDO.get_versionColumnName()));
                                  }
                                  // A DO created without a transaction while transaction checking
                                  // is on is only logged with a stack trace; the query continues.
                                  if (transaction == null && newDO != null && newDO.isTransactionCheck()) {
                                    ProcLevelXPDLAppDO.printMsg(4, "DO without transaction context is created : Database: " + newDO.get_OriginDatabase() + " ProcLevelXPDLAppDO class, oid: " + newDO.get_Handle() + ", version: " + newDO.get_Version() + " \n");
                                    try {
                                      throw new Throwable();
                                    } catch (Throwable th) {
                                      th.printStackTrace(DODS.getLogChannel().getLogWriter(4));
                                    }
                                  }
                                  // Every row read is added to the query cache item, including
                                  // rows later dropped by readSkip. The cached item therefore
                                  // holds the whole prefix of readSkip plus databaseLimit rows,
                                  // which is why the cache path compares its count against that
                                  // sum.
                                  if (queryItem != null) {queryItem.add((ProcLevelXPDLAppDataStruct)newDO.originalData_get());}
                                  if (resultCount >= readSkip) {
                                    shell = new DOShell(newDO);
                                    results.DOs.add(shell);
                                  }
                                  resultCount ++;
                                  iteration++;
                            }
                        }catch(java.sql.SQLException e){
                            DODS.getLogChannel().write(3,"(SQLError):(ReadingResultSet):(errID=50):(" + e.getMessage()+")");
                            DODS.getLogChannel().write(7,"(SQLError):(ReadingResultSet):(errID=50):(element-at:"+iteration+") sql = "+builder.getSQLwithParms());
                            throw e;
                        }
                    }else{
                        int iteration = 0;
                        // In a unique query, a duplicate handle is neither returned nor counted
                        // toward readSkip, but it is still added to queryItem above. A capacity of
                        // 0 is allowed.
                        HashSet hsResult = new HashSet(readSkip + databaseLimit);
                        try{
                            while((bHasMoreResults = resultSet.next())
                                    && (databaseLimit == 0 || results.DOs.size() < databaseLimit)) {
                                currentQueryTime = new Date();
                                passedQueryTime = currentQueryTime.getTime() - startQueryTime.getTime();
                                if(queryTimeLimit > 0 && passedQueryTime > queryTimeLimit){
                                ProcLevelXPDLAppDO.printMsg(4,"Forced query interrupt, query time limit exceeded (errID=20).");
                                ProcLevelXPDLAppDO.printMsg(7,"Forced query interrupt, query time limit exceeded (errID=20)( QueryTimeLimit = "
                                                            +queryTimeLimit+" : PassedQueryTime = "+passedQueryTime+" ) SQL = "+builder.getSQLwithParms());
                                throw new java.sql.SQLException("Forced query interrupt (errID=20).");
                                }

                                ProcLevelXPDLAppDO newDO;
                                if(!ProcLevelXPDLAppDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading() && !isCaching()
                                    || builder.getPreventPrimaryKeySelect()|| loadData){
                                    newDO = ProcLevelXPDLAppDO.ceInternal(resultSet,
                                                                        transaction);
                                }else{
                                    newDO = ProcLevelXPDLAppDO.ceInternal(
                                    new ObjectId(resultSet.getBigDecimal(CoreDO.get_OIdColumnName())),
                                    transaction);
                                    newDO.set_Version(resultSet.getInt(ProcLevelXPDLAppDO.get_versionColumnName()));
                                  }

                                if (transaction == null && newDO != null && newDO.isTransactionCheck()) {
                                    ProcLevelXPDLAppDO.printMsg(4, "DO without transaction context is created : Database: " + newDO.get_OriginDatabase() + " ProcLevelXPDLAppDO class, oid: " + newDO.get_Handle() + ", version: " + newDO.get_Version() + " \n");
                                    try {
                                        throw new Throwable();
                                    } catch (Throwable th) {
                                        th.printStackTrace(DODS.getLogChannel().getLogWriter(4));
                                    }
                                }
                                if (queryItem != null) {
                                    queryItem.add((ProcLevelXPDLAppDataStruct)newDO.originalData_get());
                                }
                                if (!hsResult.contains(newDO.get_Handle())) {
                                    hsResult.add(newDO.get_Handle());
                                    if (resultCount >= readSkip) {
                                        shell = new DOShell(newDO);
                                        results.DOs.add(shell);
                                    }
                                    resultCount ++;
                                }
                                iteration++;
                            }
                        }catch(java.sql.SQLException e){
                            DODS.getLogChannel().write(3,"(SQLError):(ReadingResultSet):(errID=40)("+e.getMessage()+")");
                            DODS.getLogChannel().write(7,"(SQLError):(ReadingResultSet):(errID=40):(element-at:"+iteration+") sql = "+builder.getSQLwithParms());
                            throw e;
                        }
                    }

                    // Reaching the limit with a row still pending means more rows match. The
                    // result set is closed early and the exceeded flag is set.
                    if( (results.DOs.size() == databaseLimit) && bHasMoreResults ) {
                      resultSet.close(); // close the resultSet
                      databaseLimitExceeded = true;
                    }

                    // check if query result is complete and set flag in query item
                    if (this.maxDBrows > 0) {
                        if(!bHasMoreResults && this.databaseLimit > 0 && this.databaseLimit < maxDBrows) {
                            queryItem.setCompleteResult(true);
                        }
                    } else {
                        if(!bHasMoreResults) {
                            queryItem.setCompleteResult(true);
                        }
                    }

                    // Add query item to store.
                    Date stopQueryTime = new Date();
                    queryTime = stopQueryTime.getTime() - startQueryTime.getTime();
                    if(queryItem != null) {
                        // The stored time is what later lazy-cost estimates are compared against.
                        queryItem.setTime(new Long(queryTime).intValue());

                        if(queryCachedItem !=null){
                            // An existing cached item is kept when the new one is incomplete, the
                            // cached one holds at least as many rows, and either the cached query
                            // is unmodified or order does not matter. It is then marked complete
                            // if it holds fewer rows than both limits. In every other case the new
                            // item replaces it in the matching cache.
                            if (! queryItem.isCompleteResult()
                                 &&( !queryCachedItem.isModifiedQuery()
                                     || !isOrderRelevant())
                                 && queryCachedItem.getResultNum() >= queryItem.getResultNum()){
                                if(queryCachedItem.getResultNum() < readSkip + databaseLimit
                                   && queryCachedItem.getResultNum() < maxDBrows ){
                                    queryCachedItem.setCompleteResult(true);
                                }
                            }else{
                                if (builder.isMultiTableJoin()){
                                    ((QueryCache)ProcLevelXPDLAppDO.cache).addMultiJoinQuery(queryItem);
                                }else if (hitDb) {
                                    ((QueryCache)ProcLevelXPDLAppDO.cache).addComplexQuery(queryItem);
                                }else{
                                    ((QueryCache)ProcLevelXPDLAppDO.cache).addSimpleQuery(queryItem);
                                }
                            }
                            // An item is complete when it holds fewer rows than skip plus limit
                            // and fewer than maxDBrows. For example, skip 0, limit 50, maxDBrows
                            // 100 and 30 rows gives a complete item.
                            if(queryItem.getResultNum() < readSkip + databaseLimit
                               && queryItem.getResultNum() < maxDBrows){
                                queryItem.setCompleteResult(true);
                            }
                        }
                    }

                    if(maxExecuteTime > 0 && queryTime > maxExecuteTime){
                        ProcLevelXPDLAppDO.printMsg(4,"sql = "+builder.getSQLwithParms()+" execute time = "+queryTime+
                                        "max table execute time = "+maxExecuteTime);
                    }
            }
            if (results != null){
                    // More than one row for a unique-instance query dumps the cache sizes and
                    // content to the log, then throws.
                    if(results.DOs.size() > 1 && uniqueInstance){
                        ProcLevelXPDLAppDO.printMsg(4,"==================");
                        ProcLevelXPDLAppDO.printMsg(4,"will throw non-unique exception");
                        ProcLevelXPDLAppDO.printMsg(4,"results.DO.size()=" + results.DOs.size());
                        ProcLevelXPDLAppDO.printMsg(4,"results.DO="+results.DOs);
                        ProcLevelXPDLAppDO.printMsg(4,"datastruct cache size "+ProcLevelXPDLAppDO.cache.getCacheAdministration(0).getCacheSize());
                        ProcLevelXPDLAppDO.printMsg(4,"simple qry cache size "+ProcLevelXPDLAppDO.cache.getCacheAdministration(1).getCacheSize());
                        ProcLevelXPDLAppDO.printMsg(4,"complex qy cache size "+ProcLevelXPDLAppDO.cache.getCacheAdministration(2).getCacheSize());
                        ProcLevelXPDLAppDO.printMsg(4,"multij qry cache size "+ProcLevelXPDLAppDO.cache.getCacheAdministration(3).getCacheSize());
                        ProcLevelXPDLAppDO.printMsg(4,"cache content "+ProcLevelXPDLAppDO.cache.getCacheContent());
                        ProcLevelXPDLAppDO.printMsg(4,"==================");

                        throw new NonUniqueQueryException("Too many\trows returned from database");
                    }
                    this.DOs = new ProcLevelXPDLAppDO[results.DOs.size()];
                    if( readDOs) {
                        for (int i = 0; i < results.DOs.size(); i++) {
                            this.DOs[i] = (ProcLevelXPDLAppDO) results.DOs.elementAt(i);
                        }
                    }else{
                        for (int i = 0; i < results.DOs.size(); i++) {
                            this.DOs[i] = (ProcLevelXPDLAppDO) ((DOShell) results.DOs.elementAt(i)).dataObject;
                        }
                    }
                    this.arrayIndex = 0;
            }else{
                    // A null result gives an empty array, never null.
                    this.DOs = new ProcLevelXPDLAppDO[0];
            }

            // Pure OID queries are counted separately from other queries in the statistics.
            if ( (this.isQueryByOId) && (!hasNonOidCond)) {
                ProcLevelXPDLAppDO.statistics.incrementQueryByOIdNum();
                ProcLevelXPDLAppDO.statistics.updateQueryByOIdAverageTime(new Long(queryTime).intValue(), 1);
            }else{
                ProcLevelXPDLAppDO.statistics.incrementQueryNum();
                ProcLevelXPDLAppDO.statistics.updateQueryAverageTime(new Long(queryTime).intValue());
            }
        } catch (java.sql.SQLException se) {
                // A missing SQL state is handled first, because the checks below read it. Each
                // recognised state and error-code pair gets its own message; anything else becomes
                // a generic error.
                if( null == se.getSQLState())
                    throw new DataObjectException("Unknown SQLException", se);

                if( se.getSQLState().startsWith("02") && se.getErrorCode() == 100) {
                    throw new DataObjectException("Update or delete\tDO is out of synch", se);
                }
                if( se.getSQLState().equals("S1000") && se.getErrorCode() == -268) {
                    throw new DataObjectException("Integrity constraint\tviolation", se);
                }
                throw new DataObjectException("Data Object\tError", se);
        } catch (ObjectIdException oe) {
                throw new DataObjectException("Object ID Error", oe);
        } catch (DatabaseManagerException de) {
                throw new DataObjectException("Database connection\tError",de);
        } finally {
                // The query is released on every path, including failures.
                if (null != dbQuery){
                    dbQuery.release();
                }
        }
    }

    /**
    * set MaxRows param for JDBC
    */
    public void setMaxRows(int maxRows)
        throws DataObjectException, NonUniqueQueryException {
        // Unlike the constructor, a negative value is stored here unchanged.
        this.maxDBrows = maxRows;
        builder.setMaxRows(maxRows);
    }

    public int getMaxRows(){
        return this.maxDBrows;
    }

    /**
    * If query order is relevant for query result then
    * method returns true otherwise false.
    */
    public boolean isOrderRelevant(){
        return this.orderRelevant;
    }

    /**
    * Determine is order relevant for query result.
    * @param newOrderRelevant - By default order is relevant for query result.
    */
    public void setOrderRelevant(boolean newOrderRelevant) {
        this.orderRelevant = newOrderRelevant;
    }

    /**
    * Internal method for setting queryTimeLimit member.
    */
    protected void setQueryTimeLimit(int qTimeLimit) {
        this.queryTimeLimit = qTimeLimit;
    }

    /**
    * Internal method for setting maxExecuteTime member of query log it if query execute time
    * is bigger then set by maxExecuteTime.
    */
    protected void setMaxExecuteTime(int maxExeTime) {
        this.maxExecuteTime = maxExeTime;
    }

    /**
    * Converts strings into DOShells and assembles these into
    * a QueryResult object.
    */
    public QueryResult getCachedResults(QueryResult result)
                                                throws DataObjectException {
        // Turns the cached handle strings into DOShells in their original order. Null entries are
        // dropped, and a null vector returns null.
        Vector tempVec = result.DOs;
        if (tempVec == null)
            return null;

        result.DOs = new Vector();
        result.lazy = new Vector();

        DOShell shell = null;
        ProcLevelXPDLAppDO cacheDO = null;
        ProcLevelXPDLAppDataStruct cacheDS = null;
        String handle = "";
        // Shell object hasn't db and table information so we must add prefix
        String cachePrefix = this.getLogicalDatabase() + "." + "SHKProcLevelXPDLApp" + ".";
        for (int i = 0; i < tempVec.size(); i++) {
            if( tempVec.get(i) != null){
                cacheDO = null;
                cacheDS = null;
                handle = (String)tempVec.get(i);
                shell = new DOShell(handle);
                // Lookups here ignore errors; an object that cannot be resolved simply stays lazy.
                if (transaction != null
                   && _tr_(transaction).getTransactionCache() != null
                   && !loadData){
                    try {
                    cacheDO = (ProcLevelXPDLAppDO)_tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix+handle);
                    }catch (Exception e){
                    }
                }
                if( cacheDO == null) {
                    cacheDS = (ProcLevelXPDLAppDataStruct)
                                    ProcLevelXPDLAppDO.cache.getDataStructByHandle(cachePrefix+handle);
                    if (cacheDS != null) {
                        try{
                            cacheDO = ProcLevelXPDLAppDO.ceInternal(cacheDS.get_OId(), transaction);
                        } catch (Exception e) {
                        }
                    }
                }
                // An unresolved shell goes into both lists. It stays in DOs to keep its position,
                // and in lazy so getQueryByOIds fills it later.
                if( cacheDO == null) {
                    result.lazy.add(shell);
                }else{
                    shell.dataObject = cacheDO;
                }
                result.DOs.add(shell);
            }
        }
        return result;
    }

    /**
    * Write query results to XML representation
    *
    * @param ow the writer object
    */
    public void writeXML(Writer ow)
                        throws DataObjectException, NonUniqueQueryException {
        // The whole document is built in memory first, so ow receives nothing if any row fails. A
        // DataObjectException is rethrown unwrapped.
        ProcLevelXPDLAppDO arr[] = getDOArray();
        try {
            Writer w = new StringWriter();
            ProcLevelXPDLAppDataStruct.writeXMLhead(w);
            writeXMLProperties(w);
            ProcLevelXPDLAppDataStruct.writeXMLMetadata(w);
            w.write("  <wrs:data>\n");
            for (int i = 0; i < arr.length; i++) {
                arr[i].get_DataStruct().writeXMLData(w);
            }
            w.write("  </wrs:data>\n"
                  + "</wrs:webRowSet>\n");
            ow.write(w.toString());
        } catch (DataObjectException e) {
            throw e;
        } catch (Exception e) {
            throw new DataObjectException("Writing of WebRowSet", e);
        }
    }

    /**
    * Write XML properties for WebRowSet
    *
    * @param w the Writer object
    */
    private void writeXMLProperties(Writer w) throws DataObjectException {
        try {
            w.write("  <wrs:properties>\n"
                  + "    <wrs:command>" + builder.getSQLwithParms() + "</wrs:command>\n"
                  + "    <wrs:concurrency></wrs:concurrency>\n"
                  + "    <wrs:datasource></wrs:datasource>\n"
                  + "    <wrs:escape-processing></wrs:escape-processing>\n"
                  + "    <wrs:fetch-direction></wrs:fetch-direction>\n"
                  + "    <wrs:fetch-size></wrs:fetch-size>\n"
                  + "    <wrs:isolation-level></wrs:isolation-level>\n"
                  + "    <wrs:key-columns></wrs:key-columns>\n"
                  + "    <wrs:map></wrs:map>\n"
                  + "    <wrs:max-field-size></wrs:max-field-size>\n"
                  + "    <wrs:max-rows></wrs:max-rows>\n"
                  + "    <wrs:query-timeout></wrs:query-timeout>\n"
                  + "    <wrs:read-only></wrs:read-only>\n"
                  + "    <wrs:rowset-type></wrs:rowset-type>\n"
                  + "    <wrs:show-deleted></wrs:show-deleted>\n"
                  + "    <wrs:table-name>SHKProcLevelXPDLApp</wrs:table-name>\n"
                  + "    <wrs:url></wrs:url>\n"
                  + "    <wrs:sync-provider>\n"
                  + "      <wrs:sync-provider-name>" + ((Object)this).getClass().getName() + "</wrs:sync-provider-name>\n"
                  + "      <wrs:sync-provider-vendor>Together Relational Objects</wrs:sync-provider-vendor>\n"
                  + "      <wrs:sync-provider-version>7.0-5</wrs:sync-provider-version>\n"
                  + "      <wrs:sync-provider-grade>LOW</wrs:sync-provider-grade>\n"
                  + "      <wrs:data-source-lock></wrs:data-source-lock>\n"
                  + "    </wrs:sync-provider>\n"
                  + "  </wrs:properties>\n");
        } catch (Exception e) {
            throw new DataObjectException("Writing of WebRowSet", e);
        }
    }

    /**
    * Runs and find all elements that match the query and returns all elements.
    *
    * @return ProcLevelXPDLAppDO[]  All elements that satisfy the query.
    */
    public ProcLevelXPDLAppDO[] getDOArray()
                        throws DataObjectException, NonUniqueQueryException {
        // The query runs once; later calls return the same array until reset().
        if( this.needToRun == true)
            runQuery();

          return DOs;
    }

    /**
    * Runs the query and returns one element that meets the criteria.  When the last
    * element has been returned, null is returned.
    *
    * @return    ProcLevelXPDLAppDO   One element of the set that matched the query
    */
    public ProcLevelXPDLAppDO getNextDO()
                        throws DataObjectException, NonUniqueQueryException {
        // If query has not been run yet, then run it first.
        if( this.needToRun == true )
            runQuery();

        // If the result is null then the query returned no result.
        if (null == DOs){

          return null;
        }

        // return the next element in the array and move the index to the next
        // element.
        if ( this.arrayIndex < this.DOs.length) {

          // Each call returns the next DO, and null after the last one.
          return DOs[arrayIndex++];
        } else {
          // If here then there are no more elements.

          return null;
        }
    }

    /** Find the object with this objectId. */
    public void setQueryOId(ObjectId oid) {
      Condition cond = null;
      // The handle has the form database.table.oid, for example mydb.SHKProcLevelXPDLApp.1000.
      String handle = this.getLogicalDatabase() + "." +
                      "SHKProcLevelXPDLApp" + "." +
                      oid.toString();
      if (ProcLevelXPDLAppDO.cache.isFull() && ProcLevelXPDLAppDO.isFullCacheNeeded) {
          ProcLevelXPDLAppDataStruct DS = null;
          // Cache hits whose handle differs are removed; an entry whose handle cannot be read is
          // kept. The index is stepped back after each removal so no entry is skipped.
          for(int i = 0; i<cacheHits.size(); i++){
            DS = (ProcLevelXPDLAppDataStruct)cacheHits.elementAt(i);
            String cacheHandle = null;
            try{
                cacheHandle = DS.get_CacheHandle();
            }catch(Exception e) {
            }
            if (cacheHandle != null
                && !cacheHandle.equals(handle)) {
                cacheHits.removeElementAt(i--);
            }
          }
      }

      // A second OID condition marks the query as having non-OID conditions, which disables the
      // by-handle shortcut. currentHandle keeps the first handle.
      if(isQueryByOId){
          this.hasNonOidCond = true;
      }else{
          this.currentHandle = handle;
      }
      this.isQueryByOId = true;
      try{
         // The OID condition is recorded as index 2; if adding it fails, this is only logged and
         // the SQL condition is still added.
         cond = new Condition(2, handle, "=");
         queryItem.addCond(cond);
      }catch(Exception e){
         ProcLevelXPDLAppDO.printMsg(7," ProcLevelXPDLAppQuery class\n : condition are not added");
      }

      builder.addWhere(ProcLevelXPDLAppDO.PrimaryKey ,oid.toBigDecimal(),"=");
    }

    /** Find the object with this Handle. */
    public void setQueryHandle(String handle)
                        throws ObjectIdException {
         // The handle must parse as an ObjectId, or ObjectIdException is thrown.
         ObjectId oid = new ObjectId(handle);
         setQueryOId(oid);
    }

    /** Requires the query to return at most one object. */
    public void requireUniqueInstance() {
      uniqueInstance = true;
    }

     /**
     * Query required to load all data into data struct.
     */
     public void setLoadData(boolean newValue) {
       loadData = newValue;
     }

    /** Returns whether the query loads all data into data struct. */
    public boolean getLoadData() {
      // This is also true when loadData is off but lazy loading or caching applies.
      if(loadData){ return true;}
      else{return ProcLevelXPDLAppDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading()
        || isCaching();
      }
    }



    /**
    * Resets the query.
    *
    */
    public  void reset() {
        // Once the DO cache grows past a positive count limit, the full cache is switched off for
        // every query of this table, because the flag is static.
        if( ProcLevelXPDLAppDO.cache.isFull()
            && ProcLevelXPDLAppDO.isFullCacheNeeded
            && ProcLevelXPDLAppDO.cache.getTableConfiguration().getFullCacheCountLimit() > 0
            && (ProcLevelXPDLAppDO.cache.getCacheAdministration(0).getCacheSize()
                    > ProcLevelXPDLAppDO.cache.getTableConfiguration().getFullCacheCountLimit())){
            ProcLevelXPDLAppDO.isFullCacheNeeded = false;
        }

        tableModified = false;
        if( ProcLevelXPDLAppDO.cache.isFull()
            && ProcLevelXPDLAppDO.isFullCacheNeeded
            ){
                // cacheHits starts as a snapshot of the whole cache, copied under the map's lock.
                // If an asynchronous load is pending, the query is sent to the database instead;
                // if the transaction has modified the table, tableModified is set.
                cacheHits = new Vector();
                if( ProcLevelXPDLAppDO.isAsynchCacheLoadNeeded()) {
                   hitDatabase();
                } else
                    if(transaction !=null
                        && _tr_(transaction).isTableModified("SHKProcLevelXPDLApp")){

                            tableModified = true;
                    }else{
                        Map  m  = ProcLevelXPDLAppDO.cache.getCacheContent();
                        if (null != m){
                            synchronized (m) {
                                cacheHits.addAll(m.values());
                            }
                        }
                    }
        }

        // Only these flags are cleared. hitDb, userHitDb, unique, readSkip, databaseLimit,
        // maxDBrows and orderRelevant keep their values across reset().
        this.DOs = null;
        this.uniqueInstance = false;
        this.needToRun = true;
        this.isQueryByOId = false;
        this.hasNonOidCond = false;
        this.loadData = false;

        builder.reset();

        // A fresh query cache item is created only at caching level 2; otherwise queryItem keeps
        // its previous value.
        if(ProcLevelXPDLAppDO.cache.getLevelOfCaching() == 2){
            queryItem = ((QueryCache)ProcLevelXPDLAppDO.cache).newQueryCacheItemInstance(logicalDatabase);
        }

        // do not hit database if SimpleCache is not used
        // hitDb should be true
        if(!ProcLevelXPDLAppDO.isSimpleCacheUsed()){
            this.hitDb = true;
        }
    }

    private boolean exactFlag(boolean exact){
        return exact;
    }
    /**
    * Get connection to database where data are stored, prepare query statement and execute it.
    * This method need to be redefined in extension of this class (ie. OID version of Query class)
    * @param conn - connection to database where data are stored. In this method this connection
    *        serve to allocate prepare query statement.
    * @return ResultSet object that is query result
    */
    public ResultSet executeQuery(DBConnection conn) throws java.sql.SQLException{

        // Fetch size, timeout and maximum execute time are applied at execution time, so setters
        // called after building the query still take effect.
        this.builder.setCurrentFetchSize(this.iCurrentFetchSize);
        this.builder.setCurrentQueryTimeout(this.iCurrentQueryTimeout);
        this.builder.setMaxExecuteTime(maxExecuteTime);

        this.resultSet = this.builder.executeQuery(conn);
        return this.resultSet;
    }

    public Object next(ResultSet rs) throws java.sql.SQLException, ObjectIdException{
        // Row access through this method is not supported; results come from getNextDO() or
        // getDOArray().
        throw new ObjectIdException("next()\tshould not be used.\t Use getNextDO() instead.");
    }

    /**
    * This method takes a user defined string and converts it to the proper
    * database specific wildcard character.
    *
    * @param userSearchValue The value that the user uses for a wildcard matching
    * @return String the database specific string to be used with a LIKE matching
    **/
    public String convertUserSearchValue(String userSearchValue){
    return builder.convertUserSearchValue(userSearchValue);
    }

    /**
    * This method takes a database specific search expression and determines if
    * it contains any wildcard characters.
    *
    * @param dbSearchValue the search expression using the database specific wildcard
    *                      character
    * @return boolean flag, true if it contains any wildcards, else it returns false
    **/
    public boolean containsWildcards(String dbSearchValue){
        return builder.containsWildcards(dbSearchValue);
    }


    /*
    * Gets a count of elements that this query matches.
    *
    * @return int The number of elements in the database that match the query
    */
    public int getCount()
                        throws NonUniqueQueryException, DataObjectException,
                                java.sql.SQLException, DatabaseManagerException {
        int rowCount = 0;
        // COUNT(*) is used only before the query has run and when there is no database limit.
        // Otherwise the query is run if needed and its array length is returned.
        if( this.needToRun == true && databaseLimit == 0 ) {
            rowCount = selectCount();
        }else{
            if( this.needToRun == true)
               runQuery();
            rowCount = this.DOs.length;
        }
        return rowCount;
    }


    /** sets cursor type and concurrency for query */
    public void set_CursorType(int resultSetType, int resultSetConcurrency) {
        builder.setCursorType(resultSetType, resultSetConcurrency);
    }

    /** sets current FetchSize for query */
    public void set_FetchSize(int iCurrentFetchSizeIn){
        this.iCurrentFetchSize = iCurrentFetchSizeIn;
    }

    /** gets current FetchSize for query */
    public int get_FetchSize(){
        // A negative fetch size reports the builder's default.
        return (this.iCurrentFetchSize < 0? QueryBuilder.getDefaultFetchSize() : this.iCurrentFetchSize);
    }

    /** gets current QueryTimeout for query */
    public int get_QueryTimeout(){
        return this.iCurrentQueryTimeout;
    }

    /** sets current QueryTimeout for query */
    public void set_QueryTimeout(int iQueryTimeoutIn){
        // A negative timeout is replaced by the builder's default.
        this.iCurrentQueryTimeout  = (iQueryTimeoutIn < 0) ? QueryBuilder.getDefaultQueryTimeout() : iQueryTimeoutIn;
    }

    public int selectCount()
                        throws java.sql.SQLException, DatabaseManagerException {
        int rowCount = 0;

        // The select clause is swapped for COUNT(*) and restored afterwards. resultSet is cleared
        // so it is not reused.
        String tempClause = builder.getSelectClause();
        builder.setSelectClause(" count(*) as \"counter\" ");

        // run the query
        DBQuery dbQuery = ProcLevelXPDLAppDO.createQuery(transaction);
        try {
            dbQuery.query(this);
            resultSet.next();
            rowCount = resultSet.getInt("counter");
        } finally {
            dbQuery.release();
            builder.close(); resultSet = null;

            builder.setSelectClause(tempClause);
        }

        return rowCount;
    }

    /**
     * A setting of -1 turns caching off and 0 always counts as caching. Otherwise caching applies
     * when the used percentage is above the setting times 100; for example, 0.5 gives a threshold
     * of 50. Missing statistics give false.
     */
    private boolean isCaching(){
        double cachePercentage = ProcLevelXPDLAppDO.cache.getCachePercentage();
        double usedPercentage = 0;
        if(cachePercentage == -1){
            // Caching is turned off in configuration file.
            return false;
        }
        if(cachePercentage == 0){
            return true;
        }

        try{
            usedPercentage = ProcLevelXPDLAppDO.getConfigurationAdministration().
                getStatistics().getCacheStatistics(0).getUsedPercents();
        }catch(Exception ex){
            // cache statistics not available
            return false;
        }

        if(usedPercentage > ProcLevelXPDLAppDO.cache.getCachePercentage()*100){
            return true;
        }
        return false;
    }

    /**
     * This is a plain cast, so any transaction that is not a CachedDBTransaction throws
     * ClassCastException here.
     */
    private static CachedDBTransaction _tr_(DBTransaction dbt){
        return (CachedDBTransaction)dbt;
    }

    /**
     * With case-sensitive configuration the lowercase operator codes become uppercase, and "%xxxx"
     * becomes "="; any other operator is returned unchanged.
     */
    private String fixCaseSensitiveCondition(String cmp_op){


        if(ProcLevelXPDLAppDO.getConfigurationAdministration().getTableConfiguration().isCaseSensitive()){
            // return correct upper case for case sensitive conditions
            if(cmp_op.equals("%x%")){return "%X%";}
            if(cmp_op.equals("x%")) {return "X%";}
            if(cmp_op.equals("%x")) {return "%X";}
            if(cmp_op.equals("%xxxx")) {return "=";}
            if(cmp_op.equals("x")) {return "X";}
            if(cmp_op.equals("u")) {return "U";}
        }
        return cmp_op;
    }

    /**
     * The condition is recorded in queryItem under column index 0 and always added to the SQL.
     * With a full cache, cacheHits is also filtered in memory with the same comparison.
     */
    public void setQueryAPPLICATION_ID(java.lang.String x,String cmp_op)
                                                throws DataObjectException, QueryException {
       String cachePrefix = this.getLogicalDatabase() + "." + "SHKProcLevelXPDLApp" + ".";
       Condition cond = null;

       hasNonOidCond = true;

       cmp_op = fixCaseSensitiveCondition(cmp_op);


       cond = new Condition(ProcLevelXPDLAppDO.COLUMN_APPLICATION_ID, x, cmp_op);
       queryItem.addCond(cond);
       // conditions "x", "X", "U" and "u" are not evaluated against the cache
       if(!cmp_op.equals("x") && !cmp_op.equals("X") && !cmp_op.equals("U") && !cmp_op.equals("u")){

                if (ProcLevelXPDLAppDO.cache.isFull() && ProcLevelXPDLAppDO.isFullCacheNeeded) {
                    ProcLevelXPDLAppDO DO = null;
                    ProcLevelXPDLAppDataStruct DS = null;
                    // Updating cacheHits
                    if( tableModified == false
                        && transaction != null
                        && (_tr_(transaction).isTableModified(""))){

                            tableModified = true;
                            cacheHits.clear();
                    }
                    if( tableModified == false){
                        for(int i = 0; i<cacheHits.size(); i++){
                          try {
                            boolean findInTransactionCache = false;
                            DS = (ProcLevelXPDLAppDataStruct)cacheHits.elementAt(i);
                            // A DO in the transaction cache takes precedence, so the comparison
                            // uses the value as changed in this transaction.
                            if(transaction != null && _tr_(transaction).getTransactionCache() != null){
                                        DO = (ProcLevelXPDLAppDO)_tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix+DS.get_Handle());
                                        if (DO != null){
                                            findInTransactionCache = true;
                                        }
                            }
                            if( !findInTransactionCache) {
                                 DO = ProcLevelXPDLAppDO.ceInternal(DS.get_OId(), transaction);
                            }
                          }catch(Exception ex){
                            System.out.println("Error in query member stuff");
                          }
                          String m = DO.getAPPLICATION_ID();
                          if(!QueryBuilder.compare(m,x,cmp_op)){
                            // The index is stepped back after each removal so no entry is skipped.
                            cacheHits.removeElementAt(i--);
                          }
                        }
                    }
                }
       }else{
           // These operators cannot be checked in memory, so the query is sent to the database.
           hitDb = true;
       }

         builder.addWhere(ProcLevelXPDLAppDO.APPLICATION_ID ,x,cmp_op);

    }

    /**  Find all instances with the values matching x for the attribute APPLICATION_ID */
    public void setQueryAPPLICATION_ID(java.lang.String x)
                                throws DataObjectException, QueryException { setQueryAPPLICATION_ID(x,"="); }

    /**
     * Cached results are not ordered, so any ORDER BY sends the query to the database or the
     * complex query cache.
     */
    public void addOrderByAPPLICATION_ID(boolean direction_flag) {
        this.hitDb = true;
                builder.addOrderByColumn("APPLICATION_ID",direction_flag?"ASC":"DESC");

    }

    public void addOrderByAPPLICATION_ID() {
        this.hitDb = true;
                builder.addOrderByColumn("APPLICATION_ID","ASC");

    }

    public void setUserMatchAPPLICATION_ID(java.lang.String x)
                throws DataObjectException, QueryException {

      String y = convertUserSearchValue(x);
      setDBMatchAPPLICATION_ID(y);
    }

    public void setDBMatchAPPLICATION_ID(java.lang.String x)
                throws DataObjectException, QueryException {

      // A value with wildcards, or any value when wildcard appending is on, becomes a match clause
      // and forces the database; otherwise it is an equality condition.
      if (containsWildcards(x) || builder.getUserStringAppendWildcard()){

        builder.addMatchClause(ProcLevelXPDLAppDO.APPLICATION_ID,x);
        this.hitDb = true;
      } else {
        setQueryAPPLICATION_ID(x,"=");

      }
    }

    public void setQueryPROCESSOID(org.enhydra.shark.appmappersistence.data.XPDLApplicationProcessDO x,String cmp_op)
                                                throws DataObjectException, QueryException {
       String cachePrefix = this.getLogicalDatabase() + "." + "SHKProcLevelXPDLApp" + ".";
       Condition cond = null;

       // The referenced DO must belong to this query's transaction when both have one.
       if(transaction != null
           && x != null
           && x.get_transaction() != null
           && !transaction.equals(x.get_transaction()) ) {
           throw new DataObjectException("Referenced DO doesn't belong the same transaction.");
       }

       hasNonOidCond = true;

       cmp_op = fixCaseSensitiveCondition(cmp_op);

       // The condition stores the referenced DO's data struct, or null when no DO is given.
       if(x != null){
         CoreDataStruct xDataStruct = x.get_DataStruct();
         cond = new Condition(ProcLevelXPDLAppDO.COLUMN_PROCESSOID, xDataStruct, cmp_op);
       }else{
         cond = new Condition(ProcLevelXPDLAppDO.COLUMN_PROCESSOID, x, cmp_op);
       }
       queryItem.addCond(cond);

       // conditions "x", "X", "U" and "u" are not evaluated against the cache
       if(!cmp_op.equals("x") && !cmp_op.equals("X") && !cmp_op.equals("U") && !cmp_op.equals("u")){

                if (ProcLevelXPDLAppDO.cache.isFull() && ProcLevelXPDLAppDO.isFullCacheNeeded) {
                    ProcLevelXPDLAppDO DO = null;
                    ProcLevelXPDLAppDataStruct DS = null;
                    // Updating cacheHits
                    if( tableModified == false
                        && transaction != null
                        && (
                            _tr_(transaction).isTableModified(""))){

                            tableModified = true;
                            cacheHits.clear();
                    }
                    if( tableModified == false){
                        for(int i = 0; i<cacheHits.size(); i++){
                          try {
                            boolean findInTransactionCache = false;
                            DS = (ProcLevelXPDLAppDataStruct)cacheHits.elementAt(i);
                            if(transaction !=null && _tr_(transaction).getTransactionCache() != null){
                                        DO = (ProcLevelXPDLAppDO)_tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix+DS.get_Handle());
                                        if (DO != null){
                                            findInTransactionCache = true;
                                        }
                            }
                            if( !findInTransactionCache) {
                                 DO = ProcLevelXPDLAppDO.ceInternal(DS.get_OId(), transaction);
                            }
                          }catch(Exception ex){
                            System.out.println("Error in query member stuff");
                          }
                          org.enhydra.shark.appmappersistence.data.XPDLApplicationProcessDO m = DO.getPROCESSOID();
                          if(!QueryBuilder.compare(m,x,cmp_op)){
                            cacheHits.removeElementAt(i--);
                          }
                        }
                    }
                }
       }else{
           hitDb = true;

       }

         builder.addWhere(ProcLevelXPDLAppDO.PROCESSOID ,x,cmp_op);

    }

    /**  Find all instances with the values matching x for the relation attribute IDOfProcess */
    public void oid_setQueryPROCESSOID(java.math.BigDecimal x,String cmp_op)
                                 throws DataObjectException, QueryException {
         try {
            oid_setQueryPROCESSOID(new ObjectId(x), cmp_op);
         } catch (ObjectIdException e) {
            throw new DataObjectException("Failed to set", e);
         }
     }

    /**  Find all instances with the values matching x for the relation attribute IDOfProcess */
    public void oid_setQueryPROCESSOID(java.lang.String x,String cmp_op)
                                 throws DataObjectException, QueryException {
         try {
            oid_setQueryPROCESSOID(new ObjectId(x), cmp_op);
         } catch (ObjectIdException e) {
            throw new DataObjectException("Failed to set", e);
         }
     }

    /**
     * If the referenced DO is in the transaction cache, the DO version is used, which also checks
     * the transaction. Otherwise the SQL condition uses the OID's string form.
     */
    public void oid_setQueryPROCESSOID(ObjectId x,String cmp_op)
                                 throws DataObjectException, QueryException {
       String cachePrefix = this.getLogicalDatabase() + "." + "SHKProcLevelXPDLApp" + ".";
       Condition cond = null;

       String xStr = null;
       XPDLApplicationProcessDO fkDO = null;
       // Use the referenced DO from the transaction cache if it is there
       if(x != null) {
           xStr = x.toString();
           String fkCachePrefix = this.getLogicalDatabase() + "." + "SHKXPDLApplicationProcess" + ".";
           if (transaction != null
                   && _tr_(transaction).getTransactionCache() != null){
               fkDO = (XPDLApplicationProcessDO)_tr_(transaction).getTransactionCache().getDOByHandle(fkCachePrefix+xStr);
           }
       }
       if (x != null && fkDO != null)
          setQueryPROCESSOID(fkDO, cmp_op);
       else {
           hasNonOidCond = true;

           cmp_op = fixCaseSensitiveCondition(cmp_op);
           cond = new Condition(ProcLevelXPDLAppDO.COLUMN_PROCESSOID, x, cmp_op);
           queryItem.addCond(cond);

           // conditions "x", "X", "U" and "u" are not evaluated against the cache
           if(!cmp_op.equals("x") && !cmp_op.equals("X") && !cmp_op.equals("U") && !cmp_op.equals("u")){
                    if (ProcLevelXPDLAppDO.cache.isFull() && ProcLevelXPDLAppDO.isFullCacheNeeded) {
                        ProcLevelXPDLAppDO DO = null;
                        ProcLevelXPDLAppDataStruct DS = null;
                        // Updating cacheHits
                        if( tableModified == false
                            && transaction != null
                            && (
                                _tr_(transaction).isTableModified(""))){

                                tableModified = true;
                                cacheHits.clear();
                        }
                        if( tableModified == false){
                            for(int i = 0; i<cacheHits.size(); i++){
                              try {
                                boolean findInTransactionCache = false;
                                DS = (ProcLevelXPDLAppDataStruct)cacheHits.elementAt(i);
                                if(transaction != null && _tr_(transaction).getTransactionCache() != null){
                                            DO = (ProcLevelXPDLAppDO)_tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix+DS.get_Handle());
                                            if (DO != null){
                                                findInTransactionCache = true;
                                            }
                                }
                                if( !findInTransactionCache) {
                                     DO = ProcLevelXPDLAppDO.ceInternal(DS.get_OId(), transaction);
                                }
                              }catch(Exception ex){
                                System.out.println("Error in query member stuff");
                              }
                              ObjectId m = DO.objectId_getPROCESSOID();
                              if(!QueryBuilder.compare(m,x,cmp_op)){
                                cacheHits.removeElementAt(i--);
                              }
                            }
                        }
                    }
           }else{
               hitDb = true;
           }

            // Both branches pass xStr, which is null when x is null.
            if (x != null)
                builder.addWhere(ProcLevelXPDLAppDO.PROCESSOID ,xStr,cmp_op);
             else
                builder.addWhere(ProcLevelXPDLAppDO.PROCESSOID , xStr,cmp_op);

      }
    }

    /**  Find all instances with the values matching x for the relation attribute IDOfProcess */
    public void oid_setQueryPROCESSOID(ObjectId x)
                                 throws DataObjectException, QueryException { oid_setQueryPROCESSOID(x,"="); }

    /**  Find all instances with the values matching x for the relation attribute IDOfProcess */
    public void oid_setQueryPROCESSOID(java.lang.String x)
                                 throws DataObjectException, QueryException { oid_setQueryPROCESSOID(x,"="); }

    /**  Find all instances with the values matching x for the relation attribute IDOfProcess */
    public void oid_setQueryPROCESSOID(java.math.BigDecimal x)
                                 throws DataObjectException, QueryException { oid_setQueryPROCESSOID(x,"="); }

    /**  Find all instances with the values matching x for the relation attribute IDOfProcess */
    public void setQueryPROCESSOID(org.enhydra.shark.appmappersistence.data.XPDLApplicationProcessDO x)
                                throws DataObjectException, QueryException { setQueryPROCESSOID(x,"="); }

    public void addOrderByPROCESSOID(boolean direction_flag) {
        this.hitDb = true;
                builder.addOrderByColumn("PROCESSOID",direction_flag?"ASC":"DESC");

    }

    public void addOrderByPROCESSOID() {
        this.hitDb = true;
                builder.addOrderByColumn("PROCESSOID","ASC");

    }

    /**
    * This method is designed for internal use. It is used to save or
    * recontruct query that depends from another queryes.
    * @private
    */
    public static void _helperReconstrQuery(ProcLevelXPDLAppQuery q,
        int col , String value, String op){
      // Column 0 rebuilds an APPLICATION_ID condition and column 1 rebuilds a PROCESSOID condition
      // from a decimal OID string. Any other column is ignored, and errors are only printed.
      try{
        switch (col) {
        case 0:
            q.setQueryAPPLICATION_ID(value, op);
            break;
        case 1:
            if(null==value)
            q.oid_setQueryPROCESSOID((ObjectId)null,op);
            else
            q.oid_setQueryPROCESSOID(new java.math.BigDecimal(value),op);

            break;
        }
      }catch (Exception e){
          System.out.println("**************************  _helperReconstrQuery catch blok");
      }
    }

    /**
     * Callers may add any clause through the builder, so the query is sent to the database.
     */
    public QueryBuilder getQueryBuilder(){
      this.hitDb = true;
      return builder;
    }

    /**
    * Appends the OR clause in a WHERE clause in a query.
    */
    public void or(){
      // The in-memory filtering of cacheHits can only combine conditions with AND, so OR and
      // parentheses send the query to the database.
      this.hitDb = true;
      builder.addWhereOr();
    }

    /**
    * Appends the '(' clause in a WHERE clause in a query.
    */
    public void openParen(){
      this.hitDb = true;
      builder.addWhereOpenParen();
    }

    /**
    * Appends the ')' clause in a WHERE clause in a query.
    */
    public void closeParen(){
      this.hitDb = true;
      builder.addWhereCloseParen();
    }

    /**
     * The cache file lives at
     * root/org/enhydra/shark/appmappersistence/data/ProcLevelXPDLApp/ProcLevelXPDLApp. Only a
     * QueryCacheImpl is saved.
     */
    public static void saveCache(String root) {
            String path = "org.enhydra.shark.appmappersistence.data.ProcLevelXPDLApp";
            String fullPath = root + File.separatorChar + path.replace('.', File.separatorChar) + File.separatorChar + "ProcLevelXPDLApp";
            if( ProcLevelXPDLAppDO.cache instanceof QueryCacheImpl) {
                ((QueryCacheImpl)ProcLevelXPDLAppDO.cache).saveCache( (procLevelXPDLAppDOClass == null) ? (procLevelXPDLAppDOClass = classForName("org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppDO")) : procLevelXPDLAppDOClass, fullPath);
            }
    }

    public static void loadCache(String root) {
        String path = "org.enhydra.shark.appmappersistence.data.ProcLevelXPDLApp";
        String fullPath = root + File.separatorChar + path.replace('.', File.separatorChar) + File.separatorChar + "ProcLevelXPDLApp";
        if ( ProcLevelXPDLAppDO.cache instanceof QueryCacheImpl) {
            ((QueryCacheImpl)ProcLevelXPDLAppDO.cache).loadCache(
                (procLevelXPDLAppDOClass == null) ? (procLevelXPDLAppDOClass = classForName("org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppDO")) : procLevelXPDLAppDOClass,
                (procLevelXPDLAppQueryClass == null) ? (procLevelXPDLAppQueryClass = classForName("org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppQuery")) : procLevelXPDLAppQueryClass,
                fullPath);
        }
    }

    /**
     * A missing class is rethrown as NoClassDefFoundError with the original exception as its
     * cause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch(java.lang.ClassNotFoundException e) {
            throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
        }
    }
}
