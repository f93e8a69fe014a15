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
 * Query over table SHKProcLevelXPDLAppToolAgntApp. Results come from the transaction cache, the
 * shared DataStruct cache, the query cache or the database. The query runs lazily on the first
 * getDOArray, getNextDO or getCount, and reset() starts a new query.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class ProcLevelXPDLAppToolAgentAppQuery implements ExtendedQuery {

    /** instance of QueryBuilder, used to build SQL WHERE clause */
    private QueryBuilder builder;

    /** name of connectionfactory used to connect to the database */
    private String logicalDatabase;

    /** instance of result set */
    private ResultSet resultSet = null;

    /** you can set this flag, when you need 1 aka unique instance */
    private boolean uniqueInstance = false;

    /** set to true if you want LAZY load disabled by developer */
    private boolean loadData = false;

    /** array of results returned if query made over hole data objects */
    private ProcLevelXPDLAppToolAgentAppDO[] DOs = null;

    /** pointer to current result in DOs array */
    private int arrayIndex = -1;

    /** flag internally used to rerun query */
    private boolean needToRun = true;

    /**
     * cacheHits r references to DataStructs, containing data selected
     * from cache
     */
    private Vector cacheHits = null;

    /**
     * flag internally used to mark that the query is restricted by
     * object id
     */
    private boolean isQueryByOId = false;

    /**
     * flag internally used to turn on cache, if Cache is full and no
     * additional DO conditions are used
     */
    private boolean hasNonOidCond = false;

    /** flag internally used to force database hit */
    private boolean hitDb = false;

    /** flag used by user to force database hit */
    private boolean userHitDb = false;

    /** set the maximum number of primary DO */
    private int maxDBrows = 0;

    /** set the flag for order of result, true -> no change */
    private boolean orderRelevant = true;

    /** internally used query item for query cache management */
    private QueryCacheItem queryItem = null;

    /**
     * variable that store current oid or condition similar to oids, used
     * for building query results from cashe, when db queries aren't used
     * in that operation
     */
    private String currentHandle = null;

    /** scrollable resultset cursor variables used for paging */
    private int iCurrentFetchSize = -1;

    // Handed to the builder in executeQuery on every run. The constructor stores the configured
    // value unchanged, and only set_QueryTimeout swaps a negative value for the builder default.
    private int iCurrentQueryTimeout = 0;

    /** reference to current transaction */
    DBTransaction transaction = null;
    
    /** 
     * query time limit that should be used then executing and
     * iterating query
     */
    private int queryTimeLimit = 0;
    
    /**
     * user defined  max table execute time
     */
    private int maxExecuteTime = 0;
    
    /**
     * flag used for testing if table was modified
     */
    private boolean tableModified = false;

    /** flag for selecting only results with distinct handles */
    private boolean unique = false;

    /**
     * variable that store the number of records that should be skipped
     * from the begin of result set
     */
    private int readSkip = 0;

    /**
     * variable that store the number of records that should be selected
     * from database after using readSkip few records
     */
    private int databaseLimit = 0;

    /**
     * flag that is set only if user wants to load from db more records
     * that are specified with database limit variable
     */
    private boolean databaseLimitExceeded = false;
    
    /**
     * Creates a new instance of ProcLevelXPDLAppToolAgentAppQuery which is
     * connected to the database of the given transaction, or to the
     * default database.
     */
    public ProcLevelXPDLAppToolAgentAppQuery(DBTransaction dbTrans) {
        // The builder is given the table name and the full column list used for full-row selects.
        builder = new QueryBuilder("SHKProcLevelXPDLAppToolAgntApp",
            ProcLevelXPDLAppToolAgentAppDO.columnsNameString);
        // A missing limit becomes 0, which disables the query time check.
        Integer tmpInt = ProcLevelXPDLAppToolAgentAppDO.getConfigurationAdministration().getTableConfiguration().getQueryTimeLimit();
        if (tmpInt != null){
            queryTimeLimit = tmpInt.intValue();
        } else {
            queryTimeLimit = 0;
        }
        // maxExecuteTime never stops a query: _runQuery only logs the SQL when a database run took
        // longer, and executeQuery passes the value on to the builder.
        maxExecuteTime = ProcLevelXPDLAppToolAgentAppDO.getConfigurationAdministration().
                     getTableConfiguration().getMaxExecuteTime();
        // The configured timeout and fetch size become this query's starting values;
        // set_QueryTimeout and set_FetchSize may replace them before the first run.
        iCurrentQueryTimeout = ProcLevelXPDLAppToolAgentAppDO.getConfigurationAdministration().
                     getTableConfiguration().getQueryTimeout();
        iCurrentFetchSize = ProcLevelXPDLAppToolAgentAppDO.getConfigurationAdministration().
                     getTableConfiguration().getDefaultFetchSize();
        // Without a transaction the DO's own logical database name is used.
        String dbName = null;
        if (dbTrans != null) {
            dbName = dbTrans.getDatabaseName();
        } else {
            dbName = ProcLevelXPDLAppToolAgentAppDO.get_logicalDBName();
        }
        try {
            // The transaction is stored before the vendor lookup, so it is kept even when the
            // lookup throws and the catch falls back to the default database.
            transaction = dbTrans;
            // An unknown vendor or any lookup failure falls back to the default database with the
            // default vendor.
            String vendor = DODS.getDatabaseManager().logicalDatabaseType(
                    dbName);
            if (vendor != null) {
                builder.setDatabaseVendor(vendor);
                logicalDatabase = dbName;
            } else {
                // With no vendor the builder uses its default vendor and the logical database
                // becomes the default one, so cache handles and query cache items are keyed by
                // that name instead of dbName.
                builder.setDatabaseVendor();
                logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
            }
        } catch (Exception e) {
            // Any exception from the lookup lands here, so a database manager problem does not
            // stop the query from being constructed.
            builder.setDatabaseVendor();
            logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
        }

        // default to prevent wildcard chars introduced by builder
        builder.setUserStringAppendWildcard(false);
        // Trimming is also off, so user strings reach the builder unchanged.
        builder.setUserStringTrim(false);

        // Must follow the logical database setup, because reset creates the query cache item for
        // logicalDatabase.
        reset();

        int tmpMaxRows = ProcLevelXPDLAppToolAgentAppDO.getConfigurationAdministration().
                     getTableConfiguration().getDefaultMaxRows();
        // A negative configured value becomes 0, which the cache logic reads as no row limit. The
        // builder still receives the raw value; for example, -1 gives maxDBrows 0 while the
        // builder gets -1.
        maxDBrows = tmpMaxRows > -1 ? tmpMaxRows : 0;
        // setMaxRows later overwrites both values with the same number, without this clamp.
        builder.setMaxRows(tmpMaxRows);
    }

    /**
     * Returns a string indicating the current logical database.
     * 
     * @return String returns a string indicating the current logical
     *         databasename.
     */
    public String getLogicalDatabase() {
        return logicalDatabase;
    }

    // Returns whatever statement the builder currently holds; nothing in this class prepares one
    // outside executeQuery.
    public PreparedStatement getStatement() {
        return builder.getStatement();
    }

    /**
     * Sets the current logical database.
     * 
     * @param dbName
     *            String, database name of database to use.
     */
    public void setLogicalDatabase(String dbName) throws SQLException,
            DatabaseManagerException {
        // Setting the database calls reset, which drops all conditions, so call this before adding
        // any.
        String vendor = DODS.getDatabaseManager().logicalDatabaseType(dbName);
        // Unlike the constructor, this lookup is not wrapped in a try, so a database manager
        // failure propagates to the caller and reset is not reached.
        if (vendor != null) {
            builder.setDatabaseVendor(vendor);
            logicalDatabase = dbName;
        } else {
            builder.setDatabaseVendor();
            logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
        }
        reset();
    }

    /**
     * Set the flag unique
     * 
     * @param newUnique
     *            boolean, unique variable
     */
    public void setUnique(boolean newUnique) {
        // In unique mode the database loop and the full-cache path keep only the first row for
        // each handle, and the query cache is read through its unique variants, which also report
        // skippedUnique.
        this.unique = newUnique;
    }

    /**
     * Returns the unique value
     * 
     * @return boolean, unique variable
     */
    public boolean getUnique() {
        return this.unique;
    }

    /**
     * Set readSkip variable
     * 
     * @param newReadSkip
     *            int, readSkip number
     */
    public void setReadSkip(int newReadSkip) {
        // Skipped rows are still fetched from the database and still recorded in queryItem; they
        // are only left out of the returned array. A non-zero value also rules out the full-cache
        // path and the transaction-cache merge in runQuery.
        this.readSkip = newReadSkip;
    }

    /**
     * Returns readSkip variable
     * 
     * @return int, readSkip variable
     */
    public int getReadSkip() {
        return this.readSkip;
    }

    /**
     * set databaseLimit variable
     * 
     * @param newLimit
     *            int, databaseLimit variable
     */
    public void setDatabaseLimit(int newLimit) {
        // A non-zero limit ends the reading loop after that many returned rows, makes getCount run
        // the full query instead of COUNT(*), and rules out both the full-cache path and the
        // transaction-cache merge.
        this.databaseLimit = newLimit;
    }

    /**
     * get databaseLimit variable
     * 
     * @return newLimit int, databaseLimit variable
     */
    public int getDatabaseLimit() {
        return this.databaseLimit;
    }

    /**
     * get databaseLimitExceeded flag value
     * 
     * @return databaseLimitExceeded, boolean
     */
    public boolean getDatabaseLimitExceeded() {
        // True when the database still had rows after databaseLimit was reached, or when a limited
        // cached result is known to be followed by more rows. A cache hit that falls back to the
        // database clears it, and reset leaves it as it is.
        return this.databaseLimitExceeded;
    }

    /**
     * set hitDb variable
     */
    public void hitDatabase() {
        // reset never clears userHitDb, so once set the query bypasses every cache for the rest of
        // its life; reset itself calls this when the DO class needs asynchronous cache loading.
        this.userHitDb = true;
    }

    /**
     * Set the wildcard string to use in place of % in user-entered Strings.
     * This replacement is done in the convertUserSearchValue method.
     * 
     * @param newUserStringWildcard
     *            String, wildcard string
     */
    public void setUserStringWildcard(String newUserStringWildcard) {
        // Wildcard settings live only in the builder; this query keeps no copy of them.
        builder.setUserStringWildcard(newUserStringWildcard);
    }

    /**
     * Set the single wildcard string to use in place of _ in user-entered
     * Strings. This replacement is done in the convertUserSearchValue
     * method.
     * 
     * @param newUserStringSingleWildcard
     *            String, single wildcard string
     */
    public void setUserStringSingleWildcard(String newUserStringSingleWildcard) {
        builder.setUserStringSingleWildcard(newUserStringSingleWildcard);
    }

    /**
     * Set the single wildcard escape string to use in place of escape in
     * user-entered Strings. This replacement is done in the
     * convertUserSearchValue method.
     * 
     * @param newUserStringSingleWildcardEscape
     *            String, single wildcard escape string
     */
    public void setUserStringSingleWildcardEscape(
            String newUserStringSingleWildcardEscape) {
        builder
                .setUserStringSingleWildcardEscape(newUserStringSingleWildcardEscape);
    }

    /**
     * Set the wildcard escape string to use in place of escape in
     * user-entered Strings. This replacement is done in the
     * convertUserSearchValue method.
     * 
     * @param newUserStringWildcardEscape
     *            String, wildcard escape string
     */
    public void setUserStringWildcardEscape(String newUserStringWildcardEscape) {
        builder.setUserStringWildcardEscape(newUserStringWildcardEscape);
    }

    /**
     * Set the UserStringAppendWildcard variable
     * 
     * @param userStringAppendWildcard true|false
     */
    public void setUserStringAppendWildcard(boolean userStringAppendWildcard) {
        // The constructor switches appending off, so a user string is matched as given unless the
        // caller turns this back on.
        builder.setUserStringAppendWildcard(userStringAppendWildcard);
    }

    /**
     * Set the UserStringTrim variable
     * 
     * @param userStringTrim true|false
     */
    public void setUserStringTrim(boolean userStringTrim) {
        // The constructor also switches trimming off, so leading and trailing spaces in user
        // strings stay in the value unless this is set to true.
        builder.setUserStringTrim(userStringTrim);
    }

    /**
     * Returns the current user-entered string wildcard.
     * 
     * @return String, the wildcard.
     */
    public String getUserStringWildcard() {
        return builder.getUserStringWildcard();
    }

    /**
     * Returns the current user-entered string sinle wildcard.
     * 
     * @return String, the wildcard.
     */
    public String getUserStringSingleWildcard() {
        return builder.getUserStringSingleWildcard();
    }

    /**
     * Returns the current user-entered string single wildcard escape.
     * 
     * @return String, the escape string.
     */
    public String getUserStringSingleWildcardEscape() {
        return builder.getUserStringSingleWildcardEscape();
    }

    /**
     * Returns the current user-entered string wildcard escape.
     * 
     * @return String, the escape string.
     */
    public String getUserStringWildcardEscape() {
        return builder.getUserStringWildcardEscape();
    }

    /**
     * Returns the current user-entered string append wildcard.
     * 
     * @return boolean, the append wildcard flag.
     */
    public boolean getUserStringAppendWildcard() {
        return builder.getUserStringAppendWildcard();
    }

    /**
     * Returns the current user-entered string trim.
     * 
     * @return boolean, the trim flag.
     */
    public boolean getUserStringTrim() {
        return builder.getUserStringTrim();
    }

    
    /**
     * Loads from database the data of several data objects, one query
     * per object id.
     * @param dataObjects DataObjects to load
     * @exception DataObjectException when an object can't be loaded or the
     *            query time limit is exceeded
     */    
    private void getQueryByOIds(Vector dataObjects, Date mainQueryStartTime) throws DataObjectException {

        // An empty list returns without touching the statistics.
        if (dataObjects.size() == 0)
            return;

        ProcLevelXPDLAppToolAgentAppDO DO = null;
        DOShell shell = null;
        ProcLevelXPDLAppToolAgentAppQuery tmpQuery = null;
        /* timer initialization */
        Date startQueryTime = new Date();
        long queryTime = 0;
        boolean queryTimeLimitError = false;

        /** load each requested data object by its handle */
        for (int i = 0; i < dataObjects.size(); i++) {
            // Each element is a DOShell whose handle came from a cached query result. Its
            // dataObject is filled in place, so the QueryResult that owns the vector sees the
            // loaded DOs without any copying.
            shell = (DOShell) dataObjects.elementAt(i);
            // Each object is loaded by its own single-OID, unique-instance query in the same
            // transaction.
            tmpQuery = new ProcLevelXPDLAppToolAgentAppQuery(
                    this.transaction);
            // Every failure inside this try, from parsing the handle to running the nested query,
            // becomes a DataObjectException in the catch below, which ends the whole loop.
            try {
                // setQueryHandle parses the handle into an ObjectId and adds both the cache
                // Condition and the SQL condition on the primary key.
                tmpQuery.setQueryHandle(shell.handle);
                // With a unique instance required, more than one row makes the nested query throw
                // NonUniqueQueryException, which the catch below also turns into a
                // DataObjectException.
                tmpQuery.requireUniqueInstance();
                // The nested getNextDO runs its own _runQuery, which looks in the transaction
                // cache and the DataStruct cache before it goes to the database.
                DO = tmpQuery.getNextDO();

                // check for query time limit error
                Date currentQueryTime = new Date();
                // Elapsed time is measured from the start of the main query, not this loop, so the
                // cache work done before the loop counts toward the limit.
                long passedQueryTime = currentQueryTime.getTime()
                        - mainQueryStartTime.getTime();
                if (queryTimeLimit > 0 && passedQueryTime > queryTimeLimit) {
                    ProcLevelXPDLAppToolAgentAppDO.printMsg(4,
                            "Forced QueryByOIds Query interrupt, query time limit exceeded (errID=30).");
                    ProcLevelXPDLAppToolAgentAppDO.printMsg(7, "Forced QueryByOIds Query interrupt, query time limit exceeded (errID=30)( QueryTimeLimit = "
                        + queryTimeLimit + " : PassedQueryTime = "
                        + passedQueryTime + " ) SQL = " + tmpQuery.builder.getSQLwithParms());
                    queryTimeLimitError = true;
                    // Thrown only to reach the catch below. The flag keeps the time-limit message
                    // there.
                    throw new SQLException(
                            "Froced query interrupt in QueryByOIds (errID=30).");
                }
                // A cached handle whose row can no longer be found yields null here.
                if (null == DO) {
                    throw new DataObjectException(
                            "ProcLevelXPDLAppToolAgentAppDO DO not found for id="
                                    + shell.handle);
                }
            } catch (Exception e) {
                // Every other failure, a missing DO included, is reported with the fixed message
                // "Duplicate ObjectId", and the cause is not attached.
                if(queryTimeLimitError)
                    throw new DataObjectException(e.getMessage());
                else
                    throw new DataObjectException("Duplicate ObjectId");
            }
            // Shells already filled stay filled when a later load throws, because the loop stops
            // at the first failure.
            shell.dataObject = DO;
        }

        /**
         * timer calculation, time needed to load data from database of selected
         * DOs
         */
        Date stopQueryTime = new Date();
        // Measures only this loading loop, unlike the time-limit check, which counts from
        // mainQueryStartTime.
        queryTime = stopQueryTime.getTime() - startQueryTime.getTime();
        // Records the total loading time together with the number of objects loaded.
        ProcLevelXPDLAppToolAgentAppDO.statistics.updateQueryByOIdAverageTime(new Long(queryTime)
                .intValue(), dataObjects.size());
    }

    /**
     * the method check if we can use transaction cache
     * 
     * @exception none
     */    
    private boolean executeQueryInsideTxCache(){
        // The transaction cache is usable only with no forced database hit, a holding transaction
        // and no multi-table join. Any throwable, such as a null or non-cached transaction, yields
        // false.
        try {
            return (!this.hitDb && castTransaction(transaction).isHolding() &&
                    !this.builder.isMultiTableJoin());
        }
        catch (Throwable t) {
            return false;
        }
    }
    
    /**
     * Runs the query and merges the results with DOs changed in the
     * transaction cache.
     * 
     * @exception none
     */    
    private void runQuery() throws DataObjectException, NonUniqueQueryException{
        
        /** 
         * get data from transaction cache if possible  
         */
        boolean eqitc = executeQueryInsideTxCache();
        // A unique-instance query with non-OID conditions first asks the transaction for changed
        // DOs matching it. If one is found, it becomes the only result and the database is not
        // queried.
        if (eqitc && this.uniqueInstance && this.hasNonOidCond) {
            List tmp = castTransaction(transaction).checkChanged("SHKProcLevelXPDLAppToolAgntApp",
                    this.queryItem, null);
            // Only the first matching changed DO is used, even when the transaction returns
            // several.
            if (!tmp.isEmpty()) {
                this.DOs = new ProcLevelXPDLAppToolAgentAppDO[1];
                this.DOs[0] = (ProcLevelXPDLAppToolAgentAppDO) tmp.get(0);
                this.arrayIndex = 0;
                // needToRun is cleared here because _runQuery, which normally clears it, is
                // skipped; otherwise every getNextDO call would run the query again.
                this.needToRun = false;
                return;
            }
        }
        
        // _runQuery fills DOs and sets arrayIndex. If it throws, needToRun is already false and
        // the merge below is skipped.
        _runQuery();
        
        /** 
         * if we find DOs changed in transaction cache 
         * and we that DOs match with query conditions
         * remove them out of original select result
         * and add to retur new changed DOs
         */
        if (eqitc && this.databaseLimit == 0 && this.readSkip == 0
            && (this.queryItem.getQueryId() == null  || 
                0 > this.queryItem.getQueryId().indexOf(" OR "))) {
            // Limited or skipped queries, and queries whose cached SQL text contains " OR ", skip
            // this merge and keep the result _runQuery produced.
            List localDOs = castTransaction(transaction).checkChanged("SHKProcLevelXPDLAppToolAgntApp",
                    this.queryItem, this.DOs);
            // DOs is rebuilt from the merged list, so its length can differ from the one _runQuery
            // produced; arrayIndex is not changed here.
            this.DOs = new ProcLevelXPDLAppToolAgentAppDO[localDOs.size()];
            localDOs.toArray(this.DOs);
        }
        
    }

    /**
     * This method decides if it is appropriate to consult the cache and
     * does it.
     * 
     * @exception DataObjectException
     *                when a database or object id error happens
     * @exception NonUniqueQueryException
     *                when a unique instance is required and more rows
     *                are found
     */
    private void _runQuery() throws DataObjectException,
            NonUniqueQueryException {
        // Logged at level 7 with the SQL text and its parameters filled in, before any cache
        // decision is made.
        ProcLevelXPDLAppToolAgentAppDO.printMsg(7,
                "_runQuery() 4 SHKProcLevelXPDLAppToolAgntApp " + builder.getSQLwithParms());

        // Cleared before any work, so a run that throws is not retried by later getDOArray or
        // getNextDO calls. DOs keeps its earlier value, which is null right after reset, and
        // getNextDO then returns null.
        needToRun = false;
        // arrayIndex is set to 0 only when the result array is built at the end, so it stays -1 if
        // the method throws before then.
        arrayIndex = -1;
        DBQuery dbQuery = null;
        /* timer initialization */
        Date startQueryTime = new Date();
        // queryTime stays 0 unless the database branch measures it, so runs served from a cache
        // report 0 to the statistics at the end.
        long queryTime = 0;
        /** 
         * if all datastructures are readed from query cache than
         * this flag is set to true and
         * generating of Data Objects is different 
         */
        boolean readDOs = false; 
        /** system parameter - can use query cache*/ 
        boolean canUseQueryCache = true;
        /* statistics object */
        CacheStatistics stat = null;
        /** flag is used to prevent access to dbase */
        boolean resultsFromQCache = false;
        // Holds the existing query cache entry for this SQL text. It decides whether cached
        // results are tried and, after a database run, whether queryItem replaces it.
        QueryCacheItem queryCachedItem = null;

        /* instanc of the query result */
        QueryResult results = null;
        // UNION queries are rejected before anything is written or read.
        if (builder.isUnionTableJoin()) {
            throw new DataObjectException(
                    "Could not use 'UNION [ALL]' statement in query witch retrieve data object.");
        }
        // write modifications first if the transaction writes automatically
        if (this.transaction != null) {
            // A transaction that writes automatically is flushed first so that the SELECT sees its
            // pending changes. Aggregation of DO modifications is switched off for every cached
            // transaction, auto-write or not.
            if (this.transaction instanceof CachedDBTransaction) {
                if (((CachedDBTransaction) this.transaction).getAutoWrite() == true) {
                    try {
                        // A failed write stops the query before any cache or database read; its
                        // stack trace is printed and its message is wrapped in the exception.
                        this.transaction.write();
                    } catch (java.sql.SQLException sqle) {
                        sqle.printStackTrace();
                        throw new DataObjectException(
                                "Couldn't write transaction: " + sqle);
                    }
                }
                ((CachedDBTransaction) this.transaction)
                        .dontAggregateDOModifications();
            }
        }

        // test first if cache is full than test if table was modified by
        // current transaction
        if (ProcLevelXPDLAppToolAgentAppDO.cache.isFull() &&  ProcLevelXPDLAppToolAgentAppDO.isFullCacheNeeded) {
            // Checked on every run, because the transaction may have changed the table after reset
            // took its snapshot.
            if (!this.tableModified && this.transaction != null
                    && castTransaction(transaction).
                       isTableModified("SHKProcLevelXPDLAppToolAgntApp")){
                this.tableModified = true;
                // Emptying cacheHits and setting tableModified keeps the stale snapshot from being
                // returned; both full-cache tests below then fail and the query goes on to the
                // query cache or the database.
                this.cacheHits.clear();
            }
        }
        
        try {
            // shell is reused for every DOShell built in this method.
            DOShell shell = null;
            
            /** try to get DO from cache */
            if (this.isQueryByOId && !this.hasNonOidCond) {
                /**
                 * if we are looking for with DO ID number of records for this
                 * result is 1
                 */
                builder.setCurrentFetchSize(1);
                // results is filled only if the handle is found in a cache; otherwise
                // resultsFromQCache stays false and the database branch replaces this empty
                // result.
                results = new QueryResult();
                // look into cache
                if (currentHandle != null) {
                    // look first into transaction cache
                    if (transaction != null
                            && castTransaction(transaction)
                                    .getTransactionCache() != null && !loadData) {
                        // A DO held by the transaction reflects its changes, so it wins over the
                        // shared DataStruct cache; with loadData set this lookup is skipped.
                        ProcLevelXPDLAppToolAgentAppDO DO = (ProcLevelXPDLAppToolAgentAppDO) castTransaction(
                                transaction).getTransactionCache()
                                .getDOByHandle(currentHandle);
                        if (DO != null) {
                            shell = new DOShell(DO);
                            results.DOs.add(shell);
                            resultsFromQCache = true;
                        }
                    }
                    if (!resultsFromQCache) {
                        ProcLevelXPDLAppToolAgentAppDataStruct DS = (ProcLevelXPDLAppToolAgentAppDataStruct) ProcLevelXPDLAppToolAgentAppDO.cache
                                .getDataStructByHandle(currentHandle);
                        // if avaliable in cache DS
                        if (DS != null && (!DS.isEmpty() || !loadData)) {
                            ProcLevelXPDLAppToolAgentAppDO DO = ProcLevelXPDLAppToolAgentAppDO
                                    .ceInternal(DS.get_OId(), transaction);
                            shell = new DOShell(DO);
                            results.DOs.add(shell);
                            resultsFromQCache = true;
                        }
                    }
                }
            } else {
                /**
                 * prevent dabase access when using max number of cache datastructres in cache 
                 */
                if (ProcLevelXPDLAppToolAgentAppDO.cache.isFull() &&  ProcLevelXPDLAppToolAgentAppDO.isFullCacheNeeded && !hitDb
                        && maxDBrows == 0 && databaseLimit == 0
                        && this.readSkip == 0 && !builder.isMultiTableJoin()
                        && !tableModified) {
                    // The setters have already removed non-matching entries from cacheHits, so the
                    // snapshot is itself the answer and neither the query cache nor the database
                    // is consulted.
                    resultsFromQCache = true;
                } else {
                    /** set cache access results before we test access to cache */
                    if (ProcLevelXPDLAppToolAgentAppDO.cache.getLevelOfCaching() == 2) {
                        // QueryCache is under Query statistics group
                        if (builder.isMultiTableJoin()) {
                            // Statistics group 3 is used for multi-table joins, 2 for queries that
                            // must hit the database and 1 for the rest, in step with the
                            // multi-join, complex and simple parts of the query cache below.
                            stat = ProcLevelXPDLAppToolAgentAppDO.statistics
                                    .getCacheStatistics(3);
                            if (stat != null) {
                                stat.incrementCacheAccessNum(1);
                            }
                        } else if (hitDb) {
                            stat = ProcLevelXPDLAppToolAgentAppDO.statistics
                                    .getCacheStatistics(2);
                            if (stat != null) {
                                stat.incrementCacheAccessNum(1);
                            }
                        } else {
                            stat = ProcLevelXPDLAppToolAgentAppDO.statistics
                                    .getCacheStatistics(1);
                            if (stat != null) {
                                stat.incrementCacheAccessNum(1);
                            }
                        }
                    }
                    // test if current transaction if forbidden from using
                    // cache data
                    if (transaction != null) {
                        // The transaction may forbid cached query results. It is then treated like
                        // a cache miss.
                        canUseQueryCache = !transaction
                                .preventCacheQueries();
                    }
                    // When the transaction forbids cached queries nothing is looked up or added,
                    // resultsFromQCache stays false and the database is queried.
                    if (canUseQueryCache) {
                        /** test for querycache data */
                        if (ProcLevelXPDLAppToolAgentAppDO.cache.getLevelOfCaching() == 2
                                && canUseQueryCache) {
                            // The query cache is keyed per logical database by the SQL text with
                            // its parameters filled in.
                            String queryID = builder.getSQLwithParms();
                            // resNum records how many handles the cache returned, before readSkip
                            // is applied.
                            int resNum = 0;
                            int evaluateNo = 0;
                            // try to load cached item
                            if (builder.isMultiTableJoin()) {
                                // The query cache is split into multi-join, complex and simple
                                // parts. The same choice is made when an item is added and when
                                // results are read, so the three places must stay in step.
                                queryCachedItem = ((QueryCache) ProcLevelXPDLAppToolAgentAppDO.cache)
                                        .getMultiJoinQueryCacheItem(
                                                logicalDatabase, queryID);
                            } else {
                                if (hitDb) {
                                    queryCachedItem = ((QueryCache) ProcLevelXPDLAppToolAgentAppDO.cache)
                                            .getComplexQueryCacheItem(
                                                    logicalDatabase, queryID);
                                } else {
                                    queryCachedItem = ((QueryCache) ProcLevelXPDLAppToolAgentAppDO.cache)
                                            .getSimpleQueryCacheItem(
                                                    logicalDatabase, queryID);
                                }
                            }
                            // set current cached item ID
                            queryItem.setQueryId(queryID);

                            // test if query is already cached
                            if (queryCachedItem == null) {
                                // case when querycacheditem not exist
                                // we need to add query item to query cache
                                if (builder.isMultiTableJoin()) {
                                    ((QueryCache) ProcLevelXPDLAppToolAgentAppDO.cache)
                                            .addMultiJoinQuery(queryItem);
                                } else if (hitDb) {
                                    ((QueryCache) ProcLevelXPDLAppToolAgentAppDO.cache)
                                            .addComplexQuery(queryItem);
                                } else {
                                    ((QueryCache) ProcLevelXPDLAppToolAgentAppDO.cache)
                                            .addSimpleQuery(queryItem);
                                }
                            } else if (!isOrderRelevant()
                                    || !queryCachedItem
                                            .isModifiedQuery()) {
                                // if order is not relevant and if we found
                                // queryID we can get results from cash
                                int limitOfRes;
                                // A hit is counted only once the cached item has passed the null
                                // and modified checks above.
                                if (builder.isMultiTableJoin()) {
                                    stat = ProcLevelXPDLAppToolAgentAppDO.statistics
                                            .getCacheStatistics(3);
                                    if (stat != null) {
                                        stat.incrementCacheHitsNum(1);
                                    }
                                } else {
                                    if (hitDb) {
                                        stat = ProcLevelXPDLAppToolAgentAppDO.statistics
                                                .getCacheStatistics(2);
                                        if (stat != null) {
                                            stat.incrementCacheHitsNum(1);
                                        }
                                    } else {
                                        stat = ProcLevelXPDLAppToolAgentAppDO.statistics
                                                .getCacheStatistics(1);
                                        if (stat != null) {
                                            stat.incrementCacheHitsNum(1);
                                        }
                                    }
                                }
                                // test if cushed item is in context of
                                // limited query
                                if (this.databaseLimit == 0) {
                                    // With no limit, 0 is passed. For example, readSkip 20 and
                                    // databaseLimit 10 ask the cache for the first 30 handles.
                                    limitOfRes = 0;
                                } else {
                                    limitOfRes = this.readSkip
                                            + this.databaseLimit;
                                }

                                // The unique variants pass true so that duplicate handles are
                                // dropped. skippedUnique counts the handles dropped.
                                if (!this.unique) {
                                    if (builder.isMultiTableJoin()) {
                                        results = ((QueryCache) ProcLevelXPDLAppToolAgentAppDO.cache)
                                                .getMultiJoinQueryResults(
                                                        logicalDatabase, queryID,
                                                        limitOfRes, maxDBrows);
                                    } else {
                                        if (hitDb) {
                                            results = ((QueryCache) ProcLevelXPDLAppToolAgentAppDO.cache)
                                                    .getComplexQueryResults(
                                                            logicalDatabase, queryID,
                                                            limitOfRes, maxDBrows);
                                        } else {
                                            results = ((QueryCache) ProcLevelXPDLAppToolAgentAppDO.cache)
                                                    .getSimpleQueryResults(
                                                            logicalDatabase, queryID,
                                                            limitOfRes, maxDBrows);
                                        }
                                    }
                                } else {
                                    if (builder.isMultiTableJoin()) {
                                        results = ((QueryCache) ProcLevelXPDLAppToolAgentAppDO.cache)
                                                .getMultiJoinQueryResults(
                                                        logicalDatabase, queryID,
                                                        limitOfRes, maxDBrows,
                                                        true);
                                    } else {
                                        if (hitDb) {
                                            results = ((QueryCache) ProcLevelXPDLAppToolAgentAppDO.cache)
                                                    .getComplexQueryResults(
                                                            logicalDatabase, queryID,
                                                            limitOfRes, maxDBrows,
                                                            true);
                                        } else {
                                            results = ((QueryCache) ProcLevelXPDLAppToolAgentAppDO.cache)
                                                    .getSimpleQueryResults(
                                                            logicalDatabase, queryID,
                                                            limitOfRes, maxDBrows,
                                                            true);
                                        }
                                    }
                                }
                                // When the cache returns null, nothing in this block runs,
                                // resultsFromQCache stays false and the database is queried.
                                if (results != null) {
                                    // Taken before the readSkip rows are removed, so resNum counts
                                    // skipped handles as well and can be compared with readSkip +
                                    // databaseLimit.
                                    resNum = results.DOs.size();
                                    // when skip readSkip rows ignored
                                    if (this.readSkip > 0) {
                                        // If there are not more handles than readSkip, nothing is
                                        // left. For example, 20 handles with readSkip 20 give an
                                        // empty page.
                                        if (results.DOs.size() > this.readSkip) {
                                            // Removing index 0 readSkip times drops the leading
                                            // handles; for example, 25 handles with readSkip 20
                                            // leave 5.
                                            for (int i = 0; i < this.readSkip; i++) {
                                                results.DOs.remove(0);
                                            }
                                        } else {
                                            results.DOs.clear();
                                        }
                                    }
                                    // load from query cache and
                                    // data struncts from item cach
                                    results = getCachedResults(results);
                                   /*
                                    * if limit is set, then compare
                                    * number of records in query cache
                                    * item with result set
                                    */
                                    if (this.databaseLimit != 0
                                            && resNum == this.readSkip
                                                    + this.databaseLimit) {
                                        // More recorded rows than this page reached, or an equal
                                        // count on an incomplete item, means more rows may follow.
                                        // For example, readSkip 20, databaseLimit 10, resNum 30
                                        // and 45 recorded rows set the flag.
                                        int cachedResultsNum = queryCachedItem
                                                .getResultNum();
                                        if (resNum < cachedResultsNum) {
                                            databaseLimitExceeded = true;
                                        } else if (resNum == cachedResultsNum
                                                && !queryCachedItem
                                                        .isCompleteResult()) {
                                            databaseLimitExceeded = true;
                                        }
                                    }
                                    // test if results number come from cache
                                    // is limited with databasase limit or
                                    // has cached query complete results
                                    if ((this.databaseLimit != 0
                                            && resNum == this.readSkip
                                                    + this.databaseLimit)
                                            || // database limit (with skip)
                                            ( maxDBrows != 0 && resNum + results.skippedUnique == maxDBrows ) ||
                                            // maximal number of results  
                                            queryCachedItem.isCompleteResult()) { 
                                        // query item contain all results
                                       /*
                                        * test if converting from OID is
                                        * more faster then getting from
                                        * database
                                        */
                                        int lazyTime = ProcLevelXPDLAppToolAgentAppDO.statistics
                                                .getQueryByOIdAverageTime()
                                                * results.lazy.size();
                                        // if faster than database
                                        if (lazyTime <= queryCachedItem
                                                .getTime()) {
                                            // Set before the per-OID loading. If that loading
                                            // throws, the DataObjectException propagates out of
                                            // this method and the database is not tried.
                                            resultsFromQCache = true;
                                            getQueryByOIds(results.lazy,
                                                startQueryTime);
                                        } else { // if more faster go
                                            // to database
                                            this.databaseLimitExceeded = false; 
                                        }
                                    } else { // if limit query or not
                                        // have all results
                                        this.databaseLimitExceeded = false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // hitDatabase() sets userHitDb, which overrides every cache decision made above and
            // always sends the query to the database.
            if (!userHitDb && resultsFromQCache) {
                // get from shader cache
                if (ProcLevelXPDLAppToolAgentAppDO.cache.isFull() &&  ProcLevelXPDLAppToolAgentAppDO.isFullCacheNeeded
                           && !hitDb
                           && maxDBrows == 0 && databaseLimit == 0
                           && readSkip == 0 && !builder.isMultiTableJoin()
                           && (this.currentHandle == null || !this.isQueryByOId || this.hasNonOidCond) && !this.tableModified) {

                    results = new QueryResult();
                    // readSkip is always 0 on this path, so this block runs only when cacheHits is
                    // non-empty.
                    if (this.readSkip < this.cacheHits.size()) {
                        // This vector holds DOs directly rather than DOShells. readDOs tells the
                        // copy loop below which form it contains.
                        results.DOs = new Vector();
                        ProcLevelXPDLAppToolAgentAppDO DO = null;
                        ProcLevelXPDLAppToolAgentAppDataStruct DS = null;
                        boolean findInTransactionCache;
                        // Cache handles have the form
                        // "<logicalDatabase>.SHKProcLevelXPDLAppToolAgntApp.<oid>", and the
                        // transaction cache is keyed the same way.
                        String cachePrefix = this.getLogicalDatabase() + "."
                                + "SHKProcLevelXPDLAppToolAgntApp" + ".";
                        int resNumber = 0;
                        // uniqueResults holds the prefixed handles already added; being a Vector,
                        // each contains call scans it from the start.
                        Vector uniqueResults = new Vector();

                        // No ORDER BY can apply on this path, because every ordering setter sets
                        // hitDb, which rules the path out; entries come in the order reset copied
                        // them.
                        for (int i = 0; i < this.cacheHits.size(); i++) {
                            findInTransactionCache = false;
                            DS = (ProcLevelXPDLAppToolAgentAppDataStruct) (this.cacheHits
                                    .get(i));
                            // The transaction's own copy is preferred so that changes not yet
                            // committed are seen. It is bypassed when loadData asks for the stored
                            // row.
                            if (transaction != null
                                    && castTransaction(transaction)
                                            .getTransactionCache() != null
                                    && !loadData) {
                                DO = (ProcLevelXPDLAppToolAgentAppDO) castTransaction(
                                        transaction).getTransactionCache()
                                        .getDOByHandle(
                                                cachePrefix
                                                        + DS.get_Handle());
                                if (DO != null) {
                                    findInTransactionCache = true;
                                }
                            }
                            if (!findInTransactionCache) {
                                // A DO not held by the transaction is built from the DataStruct's
                                // OID with this transaction.
                                DO = ProcLevelXPDLAppToolAgentAppDO.ceInternal(
                                        DS.get_OId(), transaction);
                            }
                            // In unique mode only the first entry for each handle is kept.
                            if (unique) {
                                if (!uniqueResults
                                        .contains(cachePrefix
                                                + DS.get_Handle())) {
                                    uniqueResults.add(cachePrefix
                                            + DS.get_Handle());
                                    // The DO itself, not a DOShell, is stored, which is what
                                    // readDOs announces to the copy loop.
                                    results.DOs.add(DO);
                                    resNumber++;
                                }
                            } else {
                                results.DOs.add(DO);
                                resNumber++;
                            }
                        }
                        // With an empty cacheHits readDOs stays false, which does no harm because
                        // the copy loop then has nothing to cast.
                        readDOs = true;
                    }
                }
            } else {
                // The reason for going to the database is logged at level 7.
                ProcLevelXPDLAppToolAgentAppDO.printMsg(7, "...going to db... resultsFromQCache:" + resultsFromQCache);
                /** get results from database */
                dbQuery = ProcLevelXPDLAppToolAgentAppDO
                        .createQuery(transaction);
                // if unique instance is required
                if (uniqueInstance) {
                    // fetched number is limited to 1
                    builder.setCurrentFetchSize(1);
                }

                results = new QueryResult();
                // resultCount counts rows toward readSkip (distinct handles in unique mode); a row
                // is returned only once resultCount has reached readSkip.
                int resultCount = 0;
                // After the loop, false means the result set ran out, which decides below whether
                // queryItem is marked complete.
                boolean bHasMoreResults = false;

                // All columns are selected when lazy loading is off and caching is not active,
                // when primary key selection is prevented, or when loadData is set. Otherwise only
                // the OID and version are read and the DO is built from its OID. The same test is
                // repeated inside both reading loops and must stay identical.
                if ((!ProcLevelXPDLAppToolAgentAppDO.getConfigurationAdministration().getTableConfiguration().
                      isLazyLoading() && !isCaching())
                        || builder.getPreventPrimaryKeySelect() || loadData) {
                    // With every column selected, ceInternal can build each DO straight from the
                    // current row.
                    builder
                            .setSelectClause(ProcLevelXPDLAppToolAgentAppDO.columnsNameString);
                } else {
                    // Otherwise only the OID and version columns are selected, and each DO is
                    // built from its OID.
                    builder.resetSelectedFields();
                    builder.setSelectClause(
                            "SHKProcLevelXPDLAppToolAgntApp" + "." + ProcLevelXPDLAppToolAgentAppDO.get_OIdColumnName()
                            + ", SHKProcLevelXPDLAppToolAgntApp" + "." + ProcLevelXPDLAppToolAgentAppDO.get_versionColumnName());
                }
                // The query call reaches back into executeQuery on this object, which stores
                // resultSet for the reading loops below.
                dbQuery.query(this);

                if (!this.unique) {
                    // iteration counts rows read and is used only in the error log.
                    int iteration = 0;
                    // got results from database
                    try {
                        // next() is evaluated before the limit test, so stopping at the limit has
                        // already advanced one row. For example, with databaseLimit 10, the 11th
                        // next() returns true and size is 10, so the loop ends with
                        // bHasMoreResults true, which marks that more rows exist.
                        while ((bHasMoreResults = resultSet.next())
                                && (this.databaseLimit == 0 || results.DOs
                                        .size() < this.databaseLimit)) {
                            // check for query time limit error
                            Date currentQueryTime = new Date();
                            long passedQueryTime = currentQueryTime
                                    .getTime()
                                    - startQueryTime.getTime();
                            // Elapsed time is measured from the start of this method, so time
                            // spent on cache lookups also counts toward queryTimeLimit. A limit of
                            // 0 disables the check.
                            if (queryTimeLimit > 0
                                    && passedQueryTime > queryTimeLimit) {
                                ProcLevelXPDLAppToolAgentAppDO.printMsg(4,
                                        "Forced query interrupt, query time limit exceeded (errID=10).");
                                ProcLevelXPDLAppToolAgentAppDO.printMsg(7, "Forced query interrupt, query time limit exceeded (errID=10)( QueryTimeLimit = "
                                    + queryTimeLimit
                                    + " : PassedQueryTime = "
                                    + passedQueryTime
                                    + " ) SQL = "
                                    + builder.getSQLwithParms());
                                throw new SQLException(
                                        "Forced query interrupt (errID=10).");
                            }
                            ProcLevelXPDLAppToolAgentAppDO newDO;
                            if ((!ProcLevelXPDLAppToolAgentAppDO.getConfigurationAdministration().getTableConfiguration().
                                    isLazyLoading() && !isCaching())
                                    || builder.getPreventPrimaryKeySelect()
                                    || loadData) {
                                // Builds the DO from the full row at the cursor.
                                newDO = ProcLevelXPDLAppToolAgentAppDO.ceInternal(
                                        resultSet, transaction);
                            } else {
                                newDO = ProcLevelXPDLAppToolAgentAppDO
                                        .ceInternal(
                                                new ObjectId(
                                                        resultSet
                                                                .getBigDecimal(CoreDO.get_OIdColumnName())),
                                                transaction);
                                // The version read alongside the OID is set on the DO built from
                                // that OID.
                                newDO
                                        .set_Version(resultSet.getInt(ProcLevelXPDLAppToolAgentAppDO.get_versionColumnName()));
                            }
                            // A DO built without a transaction while transaction checking is on is
                            // only logged, with a stack trace. It is still returned.
                            if (transaction == null && newDO != null
                                    && newDO.isTransactionCheck()) {
                                ProcLevelXPDLAppToolAgentAppDO.printMsg(4,
                                        "DO without transaction context is created : Database: "
                                                + newDO
                                                        .get_OriginDatabase()
                                                + " ProcLevelXPDLAppToolAgentAppDO class, oid: "
                                                + newDO.get_Handle()
                                                + ", version: "
                                                + newDO.get_Version()
                                                + " \n");
                                new Throwable().printStackTrace(DODS.getLogChannel()
                                        .getLogWriter(4));
                            }
                            // Every row read goes into queryItem, including rows later dropped by
                            // readSkip. The cached handle list therefore always starts at row 0,
                            // which is why the cache lookup asks for readSkip + databaseLimit
                            // handles.
                            if (queryItem != null) {
                                queryItem
                                        .add((ProcLevelXPDLAppToolAgentAppDataStruct) newDO
                                                .originalData_get());
                            }
                            // skip readSkip rows
                            if (resultCount >= this.readSkip) {
                                // Rows before readSkip are read, recorded and dropped; for
                                // example, with readSkip 2 the first row returned is the third row
                                // read.
                                shell = new DOShell(newDO);
                                results.DOs.add(shell);
                            }
                            resultCount++;
                            iteration++;
                        }
                    } catch (SQLException e) {
                        // Logged at level 3 with the message and at level 7 with the failing row
                        // number and the SQL.
                        DODS
                                .getLogChannel()
                                .write(
                                        3,
                                        "(SQLError):(ReadingResultSet):(errID=50):("
                                                + e.getMessage() + ")");
                        DODS
                                .getLogChannel()
                                .write(
                                        7,
                                        "(SQLError):(ReadingResultSet):(errID=50):(element-at:"
                                                + iteration
                                                + ") sql = "
                                                + builder
                                                        .getSQLwithParms());
                        // Rethrown to the outer catch, which maps the SQL state to a
                        // DataObjectException.
                        throw e;
                    }
                } else {
                    int iteration = 0;
                    try {
                        // hash set of already read handles, used for unique select
                        HashSet hsResult = new HashSet(this.readSkip
                                + this.databaseLimit);
                        // Here the limit counts returned distinct rows, while rows with a repeated
                        // handle are still recorded in queryItem.
                        while ((bHasMoreResults = resultSet.next())
                                && (this.databaseLimit == 0 || results.DOs
                                        .size() < this.databaseLimit)) {
                            // check for query time limit error
                            Date currentQueryTime = new Date();
                            long passedQueryTime = currentQueryTime
                                    .getTime()
                                    - startQueryTime.getTime();
                            if (queryTimeLimit > 0
                                    && passedQueryTime > queryTimeLimit) {
                                ProcLevelXPDLAppToolAgentAppDO.printMsg(4,
                                        "Forced query interrupt, query time limit exceeded (errID=20).");
                                ProcLevelXPDLAppToolAgentAppDO.printMsg(7, "Forced query interrupt, query time limit exceeded (errID=20)( QueryTimeLimit = "
                                    + queryTimeLimit
                                    + " : PassedQueryTime = "
                                    + passedQueryTime
                                    + " ) SQL = "
                                    + builder.getSQLwithParms());
                                throw new SQLException(
                                        "Forced query interrupt (errID=20).");
                            }
                            ProcLevelXPDLAppToolAgentAppDO newDO;
                            if ((!ProcLevelXPDLAppToolAgentAppDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading()
                                    && !isCaching()) || builder.getPreventPrimaryKeySelect() || loadData) {
                                newDO = ProcLevelXPDLAppToolAgentAppDO.ceInternal(resultSet, transaction);
                            } else {
                                newDO = ProcLevelXPDLAppToolAgentAppDO.ceInternal(
                                                new ObjectId(resultSet.getBigDecimal(CoreDO.get_OIdColumnName())),
                                                transaction);
                                newDO.set_Version(resultSet.getInt(ProcLevelXPDLAppToolAgentAppDO.get_versionColumnName()));
                            }
                            if (this.transaction == null && newDO != null
                                    && newDO.isTransactionCheck()) {
                                ProcLevelXPDLAppToolAgentAppDO.printMsg(4,
                                        "DO without transaction context is created : Database: "
                                                + newDO.get_OriginDatabase()
                                                + " ProcLevelXPDLAppToolAgentAppDO class, oid: "
                                                + newDO.get_Handle()
                                                + ", version: "
                                                + newDO.get_Version()
                                                + " \n");
                                new Throwable().printStackTrace(DODS.getLogChannel()
                                        .getLogWriter(4));
                            }
                            if (queryItem != null) {
                                queryItem
                                        .add((ProcLevelXPDLAppToolAgentAppDataStruct) newDO
                                                .originalData_get());
                            }
                            // if we don't have this handle in hash set
                            // result is not readed
                            if (!hsResult.contains(newDO.get_Handle())) {
                                // Only the first row for each handle is kept; later duplicates
                                // neither count toward readSkip nor appear in the result.
                                hsResult.add(newDO.get_Handle());
                                // skipped readSkip reocords
                                if (resultCount >= this.readSkip) {
                                    shell = new DOShell(newDO);
                                    results.DOs.add(shell);
                                }
                                // resultCount advances only for new handles, so readSkip skips
                                // distinct rows; for example, handles A, A, B with readSkip 1
                                // return only B.
                                resultCount++;
                            }
                            iteration++;
                        }
                    } catch (SQLException e) {
                        DODS
                                .getLogChannel()
                                .write(
                                        3,
                                        "(SQLError):(ReadingResultSet):(errID=40)("
                                                + e.getMessage()
                                                + ")");
                        DODS
                                .getLogChannel()
                                .write(
                                        7,
                                        "(SQLError):(ReadingResultSet):(errID=40):(element-at:"
                                                + iteration
                                                + ") sql = "
                                                + builder
                                                        .getSQLwithParms());
                        // Rethrown to the outer catch, as in the non-unique branch.
                        throw e;
                    }
                }
                //  if record number is equal to databaseLimit and more record exist
                //  than close resultSet it is unnecceseary to read all results
                if (results.DOs.size() == this.databaseLimit
                        && bHasMoreResults) {
                    // With databaseLimit 0 the loop only ends when next() returns false, so this
                    // applies only to a limited query that stopped early.
                    resultSet.close();
                    this.databaseLimitExceeded = true;
                }
                // With maxDBrows set, the result counts as complete only if the result set ran out
                // under a databaseLimit smaller than maxDBrows. Without maxDBrows, it is complete
                // whenever the result set was exhausted.
                if(this.maxDBrows > 0) {
                    // if less record found then possible number of records
                    // set complete results flag because database limit is set
                    if (!bHasMoreResults && this.databaseLimit > 0
                            && this.databaseLimit < this.maxDBrows) {
                        // For example, maxDBrows 100 and databaseLimit 10 with only 7 rows: the
                        // set ran out before either cap, so the item is complete. With
                        // databaseLimit 0 it is not marked here, since the row cap may have cut
                        // the result.
                        queryItem.setCompleteResult(true);
                    }
                } else {
                    // all results have been read
                    if (!bHasMoreResults) {
                        queryItem.setCompleteResult(true);
                    }
                }
                // timer calculation
                Date stopQueryTime = new Date();
                queryTime = stopQueryTime.getTime() - startQueryTime.getTime();

                if (queryItem != null) {
                    // Stored so that a later cache hit can compare this time against the cost of
                    // per-OID loading.
                    queryItem.setTime(new Long(queryTime).intValue());

                    // queryCachedItem is non-null only when this run's lookup found an entry; on a
                    // miss the same queryItem object filled above was already added to the cache.
                    if (queryCachedItem != null) {
                        // The cached entry is replaced when the new result is complete, when the
                        // old entry was modified and order matters, or when the new result holds
                        // more rows.
                        if (queryItem.isCompleteResult()
                                || ((queryCachedItem.isModifiedQuery() && this
                                        .isOrderRelevant()) || queryCachedItem
                                        .getResultNum() < queryItem
                                        .getResultNum())) {

                            // The replacement goes into the same multi-join, complex or simple
                            // part that was used for the lookup.
                            if (builder.isMultiTableJoin()) {
                                ((QueryCache) ProcLevelXPDLAppToolAgentAppDO.cache)
                                        .addMultiJoinQuery(queryItem);
                            } else {
                                if (hitDb) {
                                    ((QueryCache) ProcLevelXPDLAppToolAgentAppDO.cache)
                                            .addComplexQuery(queryItem);
                                } else {
                                    ((QueryCache) ProcLevelXPDLAppToolAgentAppDO.cache)
                                            .addSimpleQuery(queryItem);
                                }
                            }
                        } else {
                            // if results is equal and partially complete
                            // number of result is less then limit
                            // mark as complete results
                            if (queryCachedItem.getResultNum() < readSkip
                                    + this.databaseLimit
                                    && queryCachedItem.getResultNum() < maxDBrows) {
                                // For example, 25 cached rows, readSkip 0, databaseLimit 30 and
                                // maxDBrows 100: fewer rows than both caps, so the kept entry is
                                // marked complete.
                                queryCachedItem.setCompleteResult(true);
                            }
                        }
                        // if results dont exceed read skip number and
                        // maximal number of results
                        // mark as complete results
                        if (queryItem.getResultNum() < readSkip
                                + this.databaseLimit
                                && queryItem.getResultNum() < maxDBrows) {
                            // The same test marks the new item; with maxDBrows 0 it never passes,
                            // because no row count is below 0.
                            queryItem.setCompleteResult(true);
                        }
                    }
                }

                // queryTime counts from the start of this method, so the logged time includes the
                // cache work done before the SELECT.
                if (maxExecuteTime > 0 && queryTime > maxExecuteTime) {
                    ProcLevelXPDLAppToolAgentAppDO.printMsg(4, "sql = "
                            + builder.getSQLwithParms()
                            + " execute time = " + queryTime
                            + "max table execute time = "
                            + maxExecuteTime);
                }
            }

            if (results != null) {
                // if unique instance then throw out exception if more then 1
                // instance is returned
                if (results.DOs.size() > 1 && uniqueInstance) {
                    // The result and every cache size are logged at level 4 before the exception,
                    // so the state behind a non-unique result is recorded.
                    ProcLevelXPDLAppToolAgentAppDO.printMsg(4,
                            "==================");
                    ProcLevelXPDLAppToolAgentAppDO.printMsg(4,
                            "will throw non-unique exception");
                    ProcLevelXPDLAppToolAgentAppDO.printMsg(4, "results.DO.size()="
                            + results.DOs.size());
                    ProcLevelXPDLAppToolAgentAppDO.printMsg(4, "results.DO="
                            + results.DOs);
                    ProcLevelXPDLAppToolAgentAppDO.printMsg(4,
                            "datastruct cache size "
                                    + ProcLevelXPDLAppToolAgentAppDO.cache
                                            .getCacheAdministration(0)
                                            .getCacheSize());
                    ProcLevelXPDLAppToolAgentAppDO.printMsg(4, "simple qry cache size "
                            + ProcLevelXPDLAppToolAgentAppDO.cache
                                    .getCacheAdministration(1)
                                    .getCacheSize());
                    ProcLevelXPDLAppToolAgentAppDO.printMsg(4, "complex qy cache size "
                            + ProcLevelXPDLAppToolAgentAppDO.cache
                                    .getCacheAdministration(2)
                                    .getCacheSize());
                    ProcLevelXPDLAppToolAgentAppDO.printMsg(4, "multij qry cache size "
                            + ProcLevelXPDLAppToolAgentAppDO.cache
                                    .getCacheAdministration(3)
                                    .getCacheSize());
                    ProcLevelXPDLAppToolAgentAppDO.printMsg(4, "cache content "
                            + ProcLevelXPDLAppToolAgentAppDO.cache
                                    .getCacheContent());
                    ProcLevelXPDLAppToolAgentAppDO.printMsg(4,
                            "==================");
                    throw new NonUniqueQueryException(
                            "Too many\trows returned from database");
                }
                // A new array is built on every run, so arrays handed out earlier are not changed.
                DOs = new ProcLevelXPDLAppToolAgentAppDO[results.DOs.size()];
                // readDOs is true only on the full-cache path, whose vector holds DOs. Every other
                // path holds DOShells.
                if (readDOs) {
                    for (int i = 0; i < results.DOs.size(); i++) {
                        DOs[i] = (ProcLevelXPDLAppToolAgentAppDO) results.DOs
                                .elementAt(i);
                    }
                } else {
                    for (int i = 0; i < results.DOs.size(); i++) {
                        DOs[i] = (ProcLevelXPDLAppToolAgentAppDO) ((DOShell) results.DOs
                                .elementAt(i)).dataObject;
                    }
                }
                // getNextDO starts from the first result.
                arrayIndex = 0;
            } else {
                // When no path built a result, the query answers with an empty array.
                DOs = new ProcLevelXPDLAppToolAgentAppDO[0];
            }

            // Pure OID lookups feed the per-OID average that the lazy-load estimate in the cache
            // branch relies on.
            if (this.isQueryByOId && !this.hasNonOidCond) {
                // A pure OID run counts toward the per-OID average, which the cache branch
                // multiplies by the number of lazy handles to estimate loading cost.
                ProcLevelXPDLAppToolAgentAppDO.statistics.incrementQueryByOIdNum();
                ProcLevelXPDLAppToolAgentAppDO.statistics.updateQueryByOIdAverageTime(new Long(queryTime)
                        .intValue(), 1);
            } else {
                ProcLevelXPDLAppToolAgentAppDO.statistics.incrementQueryNum();
                // Every other run feeds the general query count and average time.
                ProcLevelXPDLAppToolAgentAppDO.statistics.updateQueryAverageTime(new Long(queryTime)
                        .intValue());
            }

        } catch (SQLException se) {
            // SQL states are mapped to fixed messages. A null state, class "02" with code 100, and
            // "S1000" with code -268 are told apart; everything else becomes a generic data object
            // error. The cause is always attached.
            if (null == se.getSQLState()) 
                throw new DataObjectException("Unknown SQLException",se);
            else if (se.getSQLState().startsWith("02")
                    && se.getErrorCode() == 100)
                throw new DataObjectException(
                        "Update or delete\tDO is out of synch", se);
            else if (se.getSQLState().equals("S1000")
                    && se.getErrorCode() == -268)
                throw new DataObjectException("Integrity constraint\tviolation",
                        se);
            else
                throw new DataObjectException("Data Object\tError", se);
        } catch (ObjectIdException oe) {
            // Raised when an ObjectId cannot be built from a row or a handle.
            throw new DataObjectException("Object ID Error", oe);
        } catch (DatabaseManagerException de) {
            // Raised when the database manager fails while the query is created or run.
            throw new DataObjectException("Database connection\tError", de);
        } finally {
            // Released on every exit path, including exceptions.
            if (null != dbQuery)
                dbQuery.release();
        }
    }

    /**
     * Set the maximum number of rows to return from database.
     * 
     * @param maxRows
     *            int, maximal number of primary DO
     */
    public void setMaxRows(int maxRows) throws DataObjectException,
            NonUniqueQueryException {
        // maxDBrows 0 means no limit in the cache decisions. Any other value also limits which
        // cached results may be reused.
        maxDBrows = maxRows;
        // set it for database
        builder.setMaxRows(maxRows);
    }

    /**
     * Returns max number of primary DO
     * 
     * @return int, maxDBrows
     */
    public int getMaxRows() {
        return this.maxDBrows;
    }

    /**
     * get the order of result
     * 
     * @return true|false, true -> no change false -> change
     */
    public boolean isOrderRelevant() {
        // Consulted only when a cached item is marked modified: with order not relevant a modified
        // cached result may still be reused, and only with order relevant does a new database
        // result replace a modified entry.
        return this.orderRelevant;
    }

    /**
     * set the order change flag
     * 
     * @param newOrderRelevant
     *            true -> no change false -> change
     */
    public void setOrderRelevant(boolean newOrderRelevant) {
        this.orderRelevant = newOrderRelevant;
    }
    
    /**
     * set query time limit to timeout when executing query or iterating query result
     */
    protected void setQueryTimeLimit(int qTimeLimit){
        // Milliseconds, because it is compared with differences of Date.getTime(); 0 or less turns
        // the check off.
        this.queryTimeLimit = qTimeLimit;
    }
    
    /**
     * set max time after that query is considerating as too slow
     */
    protected void setMaxExecuteTime(int maxExeTime){
        // Also milliseconds, compared with the measured database time; 0 or less turns the log
        // message off.
        this.maxExecuteTime = maxExeTime;
    }

    /**
     * get list of ProcLevelXPDLAppToolAgentAppDataStruct handles and return
     * QueryResult with DOShells
     * 
     * @param result
     *            the initial result that will be completed with cache
     *            results
     * @return QueryResult result
     * @exception DataObjectException
     *                when table id not valid
     */
    public QueryResult getCachedResults(QueryResult result)
            throws DataObjectException {

        // The incoming DOs hold handle strings without the cache prefix. On return, DOs holds
        // DOShells in the same order, and lazy holds the shells without a DO. A null vector
        // returns null, and null entries are dropped.
        Vector tempVec = result.DOs;
        if (tempVec == null)
            return null;
        result.DOs = new Vector();
        // lazy collects the shells still without a DO, which _runQuery hands to getQueryByOIds.
        result.lazy = new Vector();
        DOShell shell = null;
        ProcLevelXPDLAppToolAgentAppDO cacheDO = null;
        ProcLevelXPDLAppToolAgentAppDataStruct cacheDS = null;
        String handle = "";

        // The prefix is added before each lookup; for example, handle "123" is looked up as
        // "<logicalDatabase>.SHKProcLevelXPDLAppToolAgntApp.123".
        String cachePrefix = this.getLogicalDatabase() + "."
                + "SHKProcLevelXPDLAppToolAgntApp" + ".";

        for (int i = 0; i < tempVec.size(); i++) {
            if (tempVec.get(i) != null) {
                cacheDO = null;
                cacheDS = null;
                handle = (String) tempVec.get(i);
                // Built from the bare handle; getQueryByOIds later loads lazy shells by
                // shell.handle.
                shell = new DOShell(handle);

                if (transaction != null
                        && castTransaction(transaction)
                                .getTransactionCache() != null && !loadData) {
                    // Lookup failures are ignored, and the entry simply becomes lazy.
                    try {
                        cacheDO = (ProcLevelXPDLAppToolAgentAppDO) castTransaction(
                                transaction).getTransactionCache()
                                .getDOByHandle(cachePrefix + handle);
                    } catch (Exception e) {
                    }
                }
                // The shared DataStruct cache is consulted only when the transaction had no DO for
                // the handle.
                if (cacheDO == null) {

                    cacheDS = (ProcLevelXPDLAppToolAgentAppDataStruct) ProcLevelXPDLAppToolAgentAppDO.cache
                            .getDataStructByHandle(cachePrefix + handle);
                    if (cacheDS != null) {
                        try {
                            cacheDO = ProcLevelXPDLAppToolAgentAppDO.ceInternal(
                                    cacheDS.get_OId(), transaction);
                        } catch (Exception e) {
                        }
                    }
                }
                // For example, three handles of which only the second is cached give three shells
                // in DOs and two in lazy.
                if (cacheDO == null) {
                    result.lazy.add(shell);
                } else {
                    shell.dataObject = cacheDO;
                }
                result.DOs.add(shell);
            }
        }
        // The same QueryResult object is returned, with both of its vectors replaced.
        return result;
    }

    /**
     * Write XML WebRowSet to output writer specified in parameter.
     * 
     * @param ow
     *            java.io.Writer Java writer - it can be printwwriter also.
     */
    public void writeXML(Writer ow) throws DataObjectException,
            NonUniqueQueryException {
        // Runs the query first if it has not run yet.
        ProcLevelXPDLAppToolAgentAppDO[] arr = getDOArray();

        try {
            // The XML is built in memory first, so ow receives nothing if building fails.
            Writer w = new StringWriter();
            // head
            ProcLevelXPDLAppToolAgentAppDataStruct.writeXMLhead(w);
            // properties part
            writeXMLProperties(w);
            // metadata part
            ProcLevelXPDLAppToolAgentAppDataStruct.writeXMLMetadata(w);
            // data part
            w.write("  <wrs:data>\n");
            // Rows are written in result order, one DataStruct each.
            for (int i = 0; i < arr.length; i++) {
                arr[i].get_DataStruct().writeXMLData(w);
            }
            w.write("  </wrs:data>\n</wrs:webRowSet>\n");
            // The finished document is copied to ow in a single write.
            ow.write(w.toString());
        } catch (DataObjectException e) {
            // A DataObjectException from the rows passes through as it is; any other failure, I/O
            // included, is wrapped with the message "Writing of WebRowSet".
            throw e;
        } catch (Exception e) {
            throw new DataObjectException("Writing of WebRowSet", e);
        }
    }

    /**
     * Write properties part of XML WebRowSet to given writer.
     * 
     * @param w
     *            Writer to write part of xml to.
     */
    private void writeXMLProperties(Writer w) throws DataObjectException {
        try {
            w.write("  <wrs:properties>\n");
            // The command element holds the SQL with its parameters as the builder renders it at
            // this moment.
            w.write("    <wrs:command>" + builder.getSQLwithParms()
                    + "</wrs:command>\n");
            // The properties this query does not track are written as empty elements.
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
            w
                    .write("    <wrs:table-name>SHKProcLevelXPDLAppToolAgntApp</wrs:table-name>\n");
            w.write("    <wrs:url></wrs:url>\n");
            w.write("    <wrs:sync-provider>\n");
            // The provider name is the runtime class name, so a subclass reports its own.
            w
                    .write("      <wrs:sync-provider-name>" + this.getClass().getName()
                            + "</wrs:sync-provider-name>\n");
            w
                    .write("      <wrs:sync-provider-vendor>Together Relational Objects</wrs:sync-provider-vendor>\n");
            w.write("      <wrs:sync-provider-version>7.0-5</wrs:sync-provider-version>\n");
            w.write("      <wrs:sync-provider-grade>LOW</wrs:sync-provider-grade>\n");
            w.write("      <wrs:data-source-lock></wrs:data-source-lock>\n");
            w.write("    </wrs:sync-provider>\n");
            w.write("  </wrs:properties>\n");
        } catch (Exception e) {
            throw new DataObjectException("Writing of WebRowSet", e);
        }
    }

    /**
     * Get array of the ProcLevelXPDLAppToolAgentAppDO pointers to ProcLevelXPDLAppToolAgentAppDO
     * objects.
     * 
     * @return ProcLevelXPDLAppToolAgentAppDO[] Objects returned by this query
     * @exception DataObjectException
     *                generic Data Object Exception
     * @exception NonUniqueQueryException
     *                query suppose to return only one object
     */
    public ProcLevelXPDLAppToolAgentAppDO[] getDOArray()
            throws DataObjectException, NonUniqueQueryException {

        // The query runs once. Later calls return the same array until reset.
        if (needToRun) {
            runQuery();
        }
        return DOs;
    }

    /**
     * Get pointer to ProcLevelXPDLAppToolAgentAppDO, next ProcLevelXPDLAppToolAgentAppDO object
     * returned by this query.
     * 
     * @return ProcLevelXPDLAppToolAgentAppDO an object returned by this query
     * @exception DataObjectException
     *                generic Data Object Exception
     * @exception NonUniqueQueryException
     *                query suppose to return only one object
     */
    public ProcLevelXPDLAppToolAgentAppDO getNextDO() throws DataObjectException,
            NonUniqueQueryException {
        if (needToRun) {
            runQuery();
        }
        if (null == DOs) {
            return null;
        }
        // Returns null once all results have been handed out.
        if (arrayIndex < DOs.length) {
            // arrayIndex advances after the read, so the cursor carries over between calls until
            // the next run.
            return DOs[arrayIndex++];
        } else
            return null;
    }

    /**
     * Set the search criteria for SHKProcLevelXPDLAppToolAgntApp's handler id.
     * 
     * @param oid
     *            ObjectId
     */
    public void setQueryOId(ObjectId oid) {

        // For example, oid 123 gives "<logicalDatabase>.SHKProcLevelXPDLAppToolAgntApp.123".
        String handle = this.getLogicalDatabase() + "."
                + "SHKProcLevelXPDLAppToolAgntApp" + "."
                + oid.toString();
        int i = 0;
          
        if (ProcLevelXPDLAppToolAgentAppDO.cache.isFull() &&  ProcLevelXPDLAppToolAgentAppDO.isFullCacheNeeded) {
            ProcLevelXPDLAppToolAgentAppDataStruct DS = null;
            String cacheHandle;

            // With the full cache, every entry with a different handle is removed. i-- keeps the
            // loop on the element that moved into the freed slot. Entries whose handle cannot be
            // read stay.
            for (i = 0; i < this.cacheHits.size(); i++) {
                DS = (ProcLevelXPDLAppToolAgentAppDataStruct) this.cacheHits.elementAt(i);
                cacheHandle = null;
                try {
                    // get_CacheHandle is compared with the full prefixed handle built above.
                    cacheHandle = DS.get_CacheHandle();
                } catch (Exception ex) {
                } // just to be sure
                if ( cacheHandle != null && 
                     !cacheHandle.equals(handle)) {
                    this.cacheHits.removeElementAt(i--);
                }
            }
        }

        // A second OID condition makes this a general query (hasNonOidCond), and the first handle
        // stays in currentHandle.
        if (isQueryByOId) {
            // For example, setQueryOId(5) then setQueryOId(7) leave currentHandle at the handle
            // for 5 and set hasNonOidCond, so the single-handle lookup is not taken and the
            // snapshot keeps only entries matching both.
            hasNonOidCond = true;
        } else
            currentHandle = handle;
        // isQueryByOId together with a false hasNonOidCond selects the single-handle lookup in
        // _runQuery.
        isQueryByOId = true;

        try {
            // Condition kind 2 is the one used for the OID. The two foreign keys use kinds 0 and
            // 1.
            Condition cond = new Condition(2,
                    handle, "=");
            // queryItem, with this Condition, is what runQuery later passes to the transaction's
            // checkChanged.
            queryItem.addCond(cond);
        } catch (Exception ee) {
            // A failure to add the Condition is only logged; the SQL condition below is still
            // added.
            ProcLevelXPDLAppToolAgentAppDO.printMsg(7,
                    " ProcLevelXPDLAppToolAgentAppQuery class\n : condition are not added");
        }

        // The SQL condition is always added as well, so the database path returns the same rows
        // the cache filter keeps.
        builder.addWhere(ProcLevelXPDLAppToolAgentAppDO.PrimaryKey, oid.toBigDecimal(), "=");
    }

    /**
     * Set the search criteria for SHKProcLevelXPDLAppToolAgntApp's handler string.
     * 
     * @param handle
     *            String - ObjectId as String
     */
    public void setQueryHandle(String handle) throws ObjectIdException {
        // Throws ObjectIdException if the handle is not a valid ObjectId.
        ObjectId oid = new ObjectId(handle);
        // getQueryByOIds relies on this to load each cached handle by its own query.
        setQueryOId(oid);
    }

    /**
     * Require that the query returns at most one data object.
     */
    public void requireUniqueInstance() {
        // Enforced after results are collected, where more than one DO throws
        // NonUniqueQueryException. In runQuery it also allows an early answer from a changed DO in
        // the transaction, and reset clears it.
        uniqueInstance = true;
        return;
    }

    /**
     * Set the parameter which will determine Lazy meaning
     * 
     * @param newValue
     */
    public void setLoadData(boolean newValue) {
        // loadData forces full-row selects, skips the transaction cache lookups during a run and
        // in getCachedResults, and refuses empty DataStructs on the OID path; reset clears it.
        this.loadData = newValue;
    }

    /**
     * Returns true if loadData is set, otherwise whether lazy loading or
     * caching is active.
     */
    public boolean getLoadData() {

        // True when loadData is set, and also whenever lazy loading or caching is active.
        if (loadData == true) {
            return true;
        } else {
            // With lazy loading or caching active this reports true even when loadData is off.
            return ProcLevelXPDLAppToolAgentAppDO.getConfigurationAdministration().getTableConfiguration().
                           isLazyLoading() || isCaching();
        }

    }

    /**
     * initialize the query object
     */
    public void reset() {

        // Once the data struct cache holds more entries than a positive full-cache count limit,
        // full-cache mode is switched off for every query of this DO class, because the flag is
        // static. For example, with a limit of 1000 and 1200 entries it is switched off.
        if (ProcLevelXPDLAppToolAgentAppDO.cache.isFull() &&  ProcLevelXPDLAppToolAgentAppDO.isFullCacheNeeded
               && ProcLevelXPDLAppToolAgentAppDO.cache.getTableConfiguration().getFullCacheCountLimit() > 0 &&
               ProcLevelXPDLAppToolAgentAppDO.cache.getCacheAdministration(0).
               getCacheSize() > 
               ProcLevelXPDLAppToolAgentAppDO.cache.getTableConfiguration().getFullCacheCountLimit()) {
            // This runs before the snapshot below, so the query being reset already works without
            // the full-cache path.
            ProcLevelXPDLAppToolAgentAppDO.isFullCacheNeeded = false;
        }

        // Cleared so the check below, and the later ones in _runQuery and the setters, start
        // fresh.
        this.tableModified = false;

        if (ProcLevelXPDLAppToolAgentAppDO.cache.isFull() &&  ProcLevelXPDLAppToolAgentAppDO.isFullCacheNeeded) {
            // Each reset takes a fresh snapshot of all cached DataStructs. The query setters then
            // narrow this snapshot in place.
            this.cacheHits = new Vector();
            /** if asynch load is needed thet don't load data from cache  */
            if (ProcLevelXPDLAppToolAgentAppDO.isAsynchCacheLoadNeeded()){
                // userHitDb set here survives later resets, so the query keeps going to the
                // database.
                this.hitDatabase();
            }
            /** check first if table was modified during a session */
            else if (this.transaction != null && 
                     castTransaction(transaction).
                        isTableModified("SHKProcLevelXPDLAppToolAgntApp") ) {
                // cacheHits stays empty, and tableModified keeps both full-cache tests in
                // _runQuery from passing.
                this.tableModified = true;
            }
            else {
                Map m = ProcLevelXPDLAppToolAgentAppDO.cache
                    .getCacheContent();
                if (null != m)
                    synchronized (m) {
                        // The copy is made while holding the map's lock, so cacheHits is a
                        // separate list the setters can shrink without touching the cache.
                        this.cacheHits.addAll(m.values());
                    }
            }
        }

        // Only the conditions and run state are cleared. hitDb, userHitDb, unique, readSkip,
        // databaseLimit, maxDBrows and orderRelevant keep their values across reset.
        DOs = null;
        // uniqueInstance and loadData have to be requested again after every reset.
        uniqueInstance = false;
        needToRun = true;
        isQueryByOId = false;
        hasNonOidCond = false;
        loadData = false;
        builder.reset();

        /**
         * create new query item (this query cach item instance will be used
         * (eventually) in updating or inserting query results to query cache
         */
        if (ProcLevelXPDLAppToolAgentAppDO.cache.getLevelOfCaching() == 2) {
            // A new item is created only at caching level 2. At other levels queryItem keeps its
            // previous value, null at first.
            queryItem = ((QueryCache) ProcLevelXPDLAppToolAgentAppDO.cache)
                    .newQueryCacheItemInstance(logicalDatabase);
        }

        // Without the simple cache every query goes to the database.
        if (!ProcLevelXPDLAppToolAgentAppDO.isSimpleCacheUsed()) {
            // With the simple cache off, hitDb is set on every reset, which also selects the
            // complex query cache part and its statistics group.
            hitDb = true;
        }

    }

    private boolean exactFlag(boolean exact) {
        return exact;
    }
    
    /**
     * Method which manage execution of SQL statement.
     * 
     * @param conn
     *            Connection to Database that the SQL query will be executed on.
     */
    public ResultSet executeQuery(DBConnection conn) throws SQLException {
        // Fetch size, timeout and maximum execute time are applied on every execution. The result
        // set is kept for the reading loops.
        builder.setCurrentFetchSize(iCurrentFetchSize);
        builder.setCurrentQueryTimeout(iCurrentQueryTimeout);
        builder.setMaxExecuteTime(this.maxExecuteTime);
        // Called back through dbQuery.query for both the row query and selectCount, so both get
        // the same fetch size, timeout and execute time.
        resultSet = builder.executeQuery(conn);
        return resultSet;
    }

    /**
     * Not supported, always throws; use getNextDO() instead.
     */
    public Object next(ResultSet rs) throws SQLException, ObjectIdException {
        // Always throws; rows are read only through getNextDO.
        throw new ObjectIdException("next()\tshould not be used.\t Use getNextDO() instead.");
    }

    /**
     * Converts user search expressions into expressions usable by the
     * database.
     */
    public String convertUserSearchValue(String userSearchValue) {
        return builder.convertUserSearchValue(userSearchValue);
    }

    /**
     * Convenience method to tell if a string contains any wildcard chars
     * or unescaped wildcard escape chars. dbSearchValue should be a
     * database specific string.
     * 
     * @return boolean. True if contains wildcard characters.
     */
    public boolean containsWildcards(String dbSearchValue) {
        return builder.containsWildcards(dbSearchValue);
    }

    /**
     * Select count from database with specific search criteria
     * 
     * @return int number of records
     */
    public int getCount() throws NonUniqueQueryException, DataObjectException,
            SQLException, DatabaseManagerException {
        int rowCount = 0;

        // COUNT(*) is used only before the first run and without databaseLimit. Otherwise the full
        // query is run, so the count reflects the limit, skip and unique settings.
        if (needToRun && databaseLimit == 0) {
            // The COUNT(*) path ignores readSkip and unique and leaves needToRun set, so a later
            // getDOArray still runs the row query.
            rowCount = selectCount();
        } else {
            if (needToRun)
                runQuery();
            // For example, 50 matching rows with readSkip 20 and databaseLimit 10 give 10 here.
            rowCount = DOs.length;
        }
        return rowCount;
    }

    /**
     * The method that set cursor type to resultSetType
     * 
     * @return none
     */
    public void set_CursorType(int resultSetType, int resultSetConcurrency) {
        builder.setCursorType(resultSetType, resultSetConcurrency);
    }

    /**
     * The method that set fetch parametar
     * 
     * @return none
     */
    public void set_FetchSize(int iCurrentFetchSizeIn) {
        // The new size is applied at the next executeQuery.
        this.iCurrentFetchSize = iCurrentFetchSizeIn;
    }

    /**
     * The method that get fetch parametar
     * 
     * @return int fetch size if not defined return default fetch size
     */
    public int get_FetchSize() {
        // A negative fetch size stands for the builder default.
        return (this.iCurrentFetchSize < 0) ? QueryBuilder
                .getDefaultFetchSize() : this.iCurrentFetchSize;
    }

    /**
     * The method that get querytimeout parametar
     * 
     * @return int query timeout
     */
    public int get_QueryTimeout() {
        return this.iCurrentQueryTimeout;
    }

    /**
     * The method that set query timeout parametar
     * 
     * @return none
     */
    public void set_QueryTimeout(int iQueryTimeoutIn) {
        // A negative timeout is replaced with the builder default.
        this.iCurrentQueryTimeout = (iQueryTimeoutIn < 0) ? QueryBuilder
                .getDefaultQueryTimeout() : iQueryTimeoutIn;
    }

    /**
     * Special version of runQuery used for count, with
     * select count(*) as "counter"
     * 
     * @exception SQLException
     *                when SQLException happen
     * @exception DatabaseManagerException
     *                when DatabaseManager never init
     * @return number of records
     */
    public int selectCount() throws SQLException, DatabaseManagerException {
        int rowCount = 0;

        // save origin select clause
        String tempClause = builder.getSelectClause();
        // set select count(*)
        builder.setSelectClause(" count(*) as \"counter\" ");
        // The count query is created for the same transaction as the row query.
        DBQuery dbQuery = ProcLevelXPDLAppToolAgentAppDO
                .createQuery(transaction);
        try {
            // dbQuery.query calls back into executeQuery, which leaves the count result in
            // resultSet.
            dbQuery.query(this);
            // A COUNT query returns exactly one row.
            resultSet.next();
            // The value is read by the alias given in the select clause above.
            rowCount = resultSet.getInt("counter");
        } finally {
            dbQuery.release();

            // builder.close runs even when reading the count fails, after the query has been
            // released.
            builder.close();
        }

        // Clearing resultSet drops the reference to the count result.
        resultSet = null;
        // restore original select clause
        builder.setSelectClause(tempClause);
        return rowCount;
    }
    
    /**
     * isCaching
     * 
     * @return boolean - true - if server is caching
     */
    private boolean isCaching() {

        // -1 means never caching and 0 means always. Otherwise caching is active once used percent
        // exceeds the percentage times 100; for example, 0.5 gives a threshold of 50, so 60 used
        // percent counts as caching. A statistics failure counts as not caching.
        double cachePercentage = ProcLevelXPDLAppToolAgentAppDO.cache.getCachePercentage();
        double usedPercentage = 0;

        if ( cachePercentage == -1 ) {
           return false;
        }
        if ( cachePercentage == 0 ) {
           return true;
        }
        try {
           usedPercentage = ProcLevelXPDLAppToolAgentAppDO.getConfigurationAdministration().
           getStatistics().getCacheStatistics(0).getUsedPercents();
        } catch (Exception ex) {
           return false;
        }

        if ( usedPercentage > (ProcLevelXPDLAppToolAgentAppDO.cache.getCachePercentage() * 100) ) {
           return true;
        }
        return false;
    }

    // A plain cast: null stays null, and a transaction of another type throws ClassCastException,
    // which executeQueryInsideTxCache catches.
    private static CachedDBTransaction castTransaction(DBTransaction dbt) {
        return (CachedDBTransaction) dbt;
    }

    /*
     * - method used to change cmp_op in case when the table is configured
     * as case sensitive
     */
    private String fixCaseSensitiveCondition(String cmp_op) {
        // On a case-sensitive table the lowercase operators are mapped to their uppercase forms,
        // and "%xxxx" becomes "=".
        if(ProcLevelXPDLAppToolAgentAppDO.getConfigurationAdministration().getTableConfiguration()
        		.isCaseSensitive()) {
            if (cmp_op.equals("%x%"))
                return "%X%";
            else if (cmp_op.equals("x%"))
                return "X%";
            else if (cmp_op.equals("%x"))
                return "%X";
            else if (cmp_op.equals("%xxxx"))
                return "=";
            else if (cmp_op.equals("x"))
                return "X";
            else if (cmp_op.equals("u"))
                return "U";
        }
        // Every other operator, and every operator on a case-insensitive table, comes back
        // unchanged.
        return cmp_op;
    }

    /**
     * Set the search criteria for SHKProcLevelXPDLAppToolAgntApp's XPDL_APPOID member.
     * This setter will first check the cache for an object matching itself
     * and check against the member variables contained in datastruct while
     * looping over the cache.
     * 
     * @param x
     *            ProcLevelXPDLAppDO
     * @param cmp_op
     *            String object like: >, <, =, !=, >=, <=
     */
    public void setQueryXPDL_APPOID(ProcLevelXPDLAppDO x, String cmp_op)
            throws DataObjectException, QueryException {
        String cachePrefix;

        // This table's prefix, used to look each cached row up in the transaction cache.
        cachePrefix = this.getLogicalDatabase() + "."
                + "SHKProcLevelXPDLAppToolAgntApp" + ".";

        // A referenced DO from another transaction is rejected.
        if (transaction != null && x != null && x.get_transaction() != null
                        && !transaction.equals(x.get_transaction())) {
            // The check runs before any state changes, so a rejected DO leaves the query as it
            // was.
            throw new DataObjectException(
                    "Referenced DO doesn't belong the same transaction.");
        }
        // Any foreign key condition ends the pure OID fast path.
        hasNonOidCond = true;

        // Normalizing first keeps the cache Condition, the in-memory compare and the SQL condition
        // on the same operator.
        cmp_op = fixCaseSensitiveCondition(cmp_op);
        Condition cond = null;

        // With a non-null DO the condition compares its DataStruct. Otherwise it compares against
        // null.
        if (x != null ) {
	        // The Condition compares against the referenced DO's DataStruct.
	        CoreDataStruct xDataStruct = x.get_DataStruct();
            cond = new Condition(ProcLevelXPDLAppToolAgentAppDO.COLUMN_XPDL_APPOID,
                                 xDataStruct, cmp_op);
	} else { // x is null here
            cond = new Condition(ProcLevelXPDLAppToolAgentAppDO.COLUMN_XPDL_APPOID, x, cmp_op);
        }
        // queryItem with this Condition is what runQuery later passes to the transaction's
        // checkChanged.
        queryItem.addCond(cond);

        // case sensitive or upper case comparisons always hit the database
        if (cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U")
                || cmp_op.equals("u")) {
            // hitDb rules out the full-cache path, so an unfiltered cacheHits is never returned
            // for these operators.
            hitDb = true;
        } else {
            // Only in full-cache mode is cacheHits a snapshot to narrow; otherwise the SQL
            // condition alone restricts the result.
            if (ProcLevelXPDLAppToolAgentAppDO.cache.isFull() &&  ProcLevelXPDLAppToolAgentAppDO.isFullCacheNeeded) {

                ProcLevelXPDLAppToolAgentAppDO DO = null;
                ProcLevelXPDLAppToolAgentAppDataStruct DS = null;
                boolean findInTransactionCache;

                /** check first if table was modified during a session */
                if ( !this.tableModified && this.transaction != null &&
                    castTransaction(transaction).
                     isTableModified("") ) {
                    // A modified table empties the snapshot and sets tableModified, so this query
                    // will not be answered from the full cache.
                    this.tableModified = true;
                    this.cacheHits.clear();
                }
                if  (!tableModified) {
                // Filters the full-cache snapshot in memory, one condition at a time. Each entry
                // is resolved from the transaction cache first and removed if it does not match.
                // i-- keeps the loop from skipping the element that moves into the freed slot.
                for (int i = 0; i < this.cacheHits.size(); i++) {
                    try {
                        findInTransactionCache = false;
                        DS = (ProcLevelXPDLAppToolAgentAppDataStruct) this.cacheHits
                                .elementAt(i);
                        // The transaction's DO is compared when it has one, so its current,
                        // possibly changed foreign key decides whether the row stays.
                        if (transaction != null
                                && castTransaction(transaction)
                                        .getTransactionCache() != null) {
                            DO = (ProcLevelXPDLAppToolAgentAppDO) castTransaction(
                                             transaction).getTransactionCache()
                                             .getDOByHandle(
                                                             cachePrefix
                                                                     + DS.get_Handle());
                            if (DO != null) {
                                findInTransactionCache = true;
                            }
                        }
                        if (!findInTransactionCache) {
                            DO = ProcLevelXPDLAppToolAgentAppDO.ceInternal(DS
                                    .get_OId(), transaction);
                        }
                    } catch (Exception ex) {
                        System.out.println("Error in query member stuff");
                    }
    
                    // compute query
                    ProcLevelXPDLAppDO m = DO
                            .getXPDL_APPOID();
                    // compare applies cmp_op to the row's referenced ProcLevelXPDLAppDO and x; a
                    // non-match removes the row from the snapshot.
                    if (!QueryBuilder.compare(m, x, cmp_op)) {
                        this.cacheHits.removeElementAt(i--);
                    }
                }
                }
            }
        }
        // The SQL condition is always added too, for the database path.
        builder.addWhere(ProcLevelXPDLAppToolAgentAppDO.XPDL_APPOID, x, cmp_op);
    }

    /**
     * Set the search criteria for SHKProcLevelXPDLAppToolAgntApp's XPDL_APPOID
     * member. If the referenced DO is in the transaction cache, the DO
     * setter is used.
     * 
     * @param x
     *            ObjectId
     * @param cmp_op
     *            String object like: >, <, =, !=, >=, <=
     */
    public void oid_setQueryXPDL_APPOID(ObjectId x, String cmp_op)
            throws DataObjectException, QueryException {
        String cachePrefix;

        cachePrefix = this.getLogicalDatabase() + "."
                + "SHKProcLevelXPDLAppToolAgntApp" + ".";

        String xStr = null;
        ProcLevelXPDLAppDO fkDO = null;
        // The transaction cache is searched only if there is a transaction with a transaction
        // cache. If the referenced DO is cached there, the DO setter is used so that the condition
        // compares its DataStruct.
        if (x != null) {
            // The string form is used both for the foreign key handle and for the SQL value.
            xStr = x.toString();
            // Foreign key handles use the referenced table's prefix,
            // "<logicalDatabase>.SHKProcLevelXPDLApp.<oid>".
            String fkCachePrefix = this.getLogicalDatabase() + "."
                    + "SHKProcLevelXPDLApp" + "." + xStr;
            if (transaction != null
                    && castTransaction(transaction)
                            .getTransactionCache() != null) {
                // The DO found here is a ProcLevelXPDLApp row held by this transaction, not a row
                // of this table.
                fkDO = ((ProcLevelXPDLAppDO) (castTransaction(
                        transaction).getTransactionCache().getDOByHandle(fkCachePrefix)));
            }
        }
        // Delegating runs the DO setter's same-transaction check and compares DataStructs instead
        // of OIDs; this branch then adds no condition of its own.
        if (x != null && fkDO != null) {
            setQueryXPDL_APPOID(fkDO, cmp_op);
        } else {

            hasNonOidCond = true;

            cmp_op = fixCaseSensitiveCondition(cmp_op);
            Condition cond = null;

                // Here the Condition holds the raw ObjectId, or null for a null x.
                cond = new Condition(ProcLevelXPDLAppToolAgentAppDO.COLUMN_XPDL_APPOID, x,
                        cmp_op);
    
            // Recorded for the transaction merge, as in the DO setter.
            queryItem.addCond(cond);

            // case sensitive or upper case comparisons always hit the database
            if (cmp_op.equals("x") || cmp_op.equals("X")
                    || cmp_op.equals("U") || cmp_op.equals("u")) {
                // hitDb keeps the snapshot from being the answer for these operators.
                hitDb = true;
            } else {
                if (ProcLevelXPDLAppToolAgentAppDO.cache.isFull() &&  ProcLevelXPDLAppToolAgentAppDO.isFullCacheNeeded) {
        
                    ProcLevelXPDLAppToolAgentAppDO DO = null;
                    ProcLevelXPDLAppToolAgentAppDataStruct DS = null;
                    boolean findInTransactionCache;

                    /** check first if table was modified during a session */
                    if ( !this.tableModified && this.transaction != null &&
                        castTransaction(transaction).
                         isTableModified("") ) {
                        this.tableModified = true;
                        this.cacheHits.clear();
                    }
                    if  (!tableModified) {
                    // Narrows the snapshot the same way the DO setter does, but by OID.
                    for (int i = 0; i < this.cacheHits.size(); i++) {
                        try {
                            findInTransactionCache = false;
                            DS = (ProcLevelXPDLAppToolAgentAppDataStruct) this.cacheHits
                                    .elementAt(i);
                            if (transaction != null
                                    && castTransaction(transaction)
                                            .getTransactionCache() != null) {
                                DO = (ProcLevelXPDLAppToolAgentAppDO) castTransaction(
                                                 transaction).getTransactionCache()
                                                 .getDOByHandle(
                                                                 cachePrefix
                                                                         + DS.get_Handle());
                                if (DO != null) {
                                    findInTransactionCache = true;
                                }
                            }
                            if (!findInTransactionCache) {
                                DO = ProcLevelXPDLAppToolAgentAppDO.ceInternal(DS
                                        .get_OId(), transaction);
                            }
                        } catch (Exception ex) {
                            System.out.println("Error in query member stuff");
                        }
        
                        // compute query
                        ObjectId m = DO.objectId_getXPDL_APPOID();
                        // Compares the row's foreign key OID with x under cmp_op.
                        if (!QueryBuilder.compare(m, x, cmp_op)) {
                            this.cacheHits.removeElementAt(i--);
                        }
                    }
                    }
                }
            }
            // The OID is passed to the SQL in its string form; a null x passes null.
            builder.addWhere(ProcLevelXPDLAppToolAgentAppDO.XPDL_APPOID, xStr, cmp_op);
        }
    }

    /**
     * Set the search criteria for SHKProcLevelXPDLAppToolAgntApp's XPDL_APPOID
     * member.
     * 
     * @param x
     *            BigDecimal
     * @param cmp_op
     *            String object like: >, <, =, !=, >=, <=
     */
    public void oid_setQueryXPDL_APPOID(BigDecimal x, String cmp_op)
            throws DataObjectException, QueryException {
        try {
            // A value that is not a valid ObjectId is wrapped in a DataObjectException.
            oid_setQueryXPDL_APPOID(new ObjectId(x), cmp_op);
        } catch (ObjectIdException e) {
            // The ObjectIdException is kept as the cause.
            throw new DataObjectException("Failed to set", e);
        }
    }

    /**
     * Set the search criteria for SHKProcLevelXPDLAppToolAgntApp's XPDL_APPOID
     * member.
     * 
     * @param x
     *            String
     * @param cmp_op
     *            String object like: >, <, =, !=, >=, <=
     */
    public void oid_setQueryXPDL_APPOID(String x, String cmp_op)
            throws DataObjectException, QueryException {
        // A string that does not parse as an ObjectId fails the same way as an invalid BigDecimal.
        try {
            oid_setQueryXPDL_APPOID(new ObjectId(x), cmp_op);
        } catch (ObjectIdException e) {
            throw new DataObjectException("Failed to set", e);
        }
    }

    /**
     * Set the search criteria for SHKProcLevelXPDLAppToolAgntApp's
     * XPDL_APPOID member.
     * 
     * @param x
     *            ObjectId
     */
    public void oid_setQueryXPDL_APPOID(ObjectId x) throws DataObjectException, QueryException {
        // The single-argument forms all use "=".
        oid_setQueryXPDL_APPOID(x, "=");
    }


    /**
     * Set the search criteria for SHKProcLevelXPDLAppToolAgntApp's
     * XPDL_APPOID member.
     * 
     * @param x
     *            String
     */
    public void oid_setQueryXPDL_APPOID(String x) throws DataObjectException, QueryException {
        oid_setQueryXPDL_APPOID(x, "=");
    }

    /**
     * Set the search criteria for SHKProcLevelXPDLAppToolAgntApp's
     * XPDL_APPOID member.
     * 
     * @param x
     *            BigDecimal
     */
    public void oid_setQueryXPDL_APPOID(BigDecimal x) throws DataObjectException, QueryException {
        oid_setQueryXPDL_APPOID(x, "=");
    }

    /**
     * Set the search criteria for SHKProcLevelXPDLAppToolAgntApp's
     * XPDL_APPOID member
     * 
     * @param x
     *            ProcLevelXPDLAppDO
     */
    public void setQueryXPDL_APPOID(ProcLevelXPDLAppDO x) throws DataObjectException,
            QueryException {
        // An equality condition on the referenced DO; a null DO compares with null.
        setQueryXPDL_APPOID(x, "=");
    }

    /**
     * Add an OrderBy clause to the query using the XPDL_APPOID member.
     * 
     * @param direction_flag
     *            boolean - true is ascending, false is descending
     */
    public void addOrderByXPDL_APPOID(boolean direction_flag) {
        // Ordering is done only by the database, so the cached paths are disabled.
        hitDb = true;
        builder.addOrderByColumn("XPDL_APPOID", direction_flag ? "ASC" : "DESC");
    }

    /**
     * Add an OrderBy clause to the query using the XPDL_APPOID member.
     */
    public void addOrderByXPDL_APPOID() {
        hitDb = true;
        // Same as the flagged form, always ascending.
        builder.addOrderByColumn("XPDL_APPOID", "ASC");
    }

    /**
     * Set the search criteria for SHKProcLevelXPDLAppToolAgntApp's TOOLAGENTOID member.
     * This setter will first check the cache for an object matching itself
     * and check against the member variables contained in datastruct while
     * looping over the cache.
     * 
     * @param x
     *            ToolAgentAppDO
     * @param cmp_op
     *            String object like: >, <, =, !=, >=, <=
     */
    public void setQueryTOOLAGENTOID(ToolAgentAppDO x, String cmp_op)
            throws DataObjectException, QueryException {
        String cachePrefix;

        // This table's prefix, not the referenced one's, for the transaction cache lookups below.
        cachePrefix = this.getLogicalDatabase() + "."
                + "SHKProcLevelXPDLAppToolAgntApp" + ".";

        // A ToolAgentAppDO from another transaction is rejected before any state changes.
        if (transaction != null && x != null && x.get_transaction() != null
                        && !transaction.equals(x.get_transaction())) {
            throw new DataObjectException(
                    "Referenced DO doesn't belong the same transaction.");
        }
        hasNonOidCond = true;

        // As for XPDL_APPOID, the operator is normalized before the Condition and the SQL are
        // built.
        cmp_op = fixCaseSensitiveCondition(cmp_op);
        Condition cond = null;

        // A non-null DO contributes its DataStruct to the Condition; a null one gives a comparison
        // with null.
        if (x != null ) {
	        CoreDataStruct xDataStruct = x.get_DataStruct();
            cond = new Condition(ProcLevelXPDLAppToolAgentAppDO.COLUMN_TOOLAGENTOID,
                                 xDataStruct, cmp_op);
	} else { // x is null here
            cond = new Condition(ProcLevelXPDLAppToolAgentAppDO.COLUMN_TOOLAGENTOID, x, cmp_op);
        }
        // Stored in queryItem beside any other conditions, so the transaction merge sees all of
        // them.
        queryItem.addCond(cond);

        // case sensitive or upper case comparisons always hit the database
        if (cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U")
                || cmp_op.equals("u")) {
            // The four case operators send this query to the database.
            hitDb = true;
        } else {
            // Without the full cache only the SQL condition restricts the rows.
            if (ProcLevelXPDLAppToolAgentAppDO.cache.isFull() &&  ProcLevelXPDLAppToolAgentAppDO.isFullCacheNeeded) {

                ProcLevelXPDLAppToolAgentAppDO DO = null;
                ProcLevelXPDLAppToolAgentAppDataStruct DS = null;
                boolean findInTransactionCache;

                /** check first if table was modified during a session */
                if ( !this.tableModified && this.transaction != null &&
                    castTransaction(transaction).
                     isTableModified("") ) {
                    // Once the table is reported modified, cacheHits is cleared and the full-cache
                    // path is closed for this query.
                    this.tableModified = true;
                    this.cacheHits.clear();
                }
                if  (!tableModified) {
                // Same in-memory filtering as for XPDL_APPOID, applied to the TOOLAGENTOID member.
                for (int i = 0; i < this.cacheHits.size(); i++) {
                    try {
                        findInTransactionCache = false;
                        DS = (ProcLevelXPDLAppToolAgentAppDataStruct) this.cacheHits
                                .elementAt(i);
                        if (transaction != null
                                && castTransaction(transaction)
                                        .getTransactionCache() != null) {
                            DO = (ProcLevelXPDLAppToolAgentAppDO) castTransaction(
                                             transaction).getTransactionCache()
                                             .getDOByHandle(
                                                             cachePrefix
                                                                     + DS.get_Handle());
                            if (DO != null) {
                                findInTransactionCache = true;
                            }
                        }
                        if (!findInTransactionCache) {
                            DO = ProcLevelXPDLAppToolAgentAppDO.ceInternal(DS
                                    .get_OId(), transaction);
                        }
                    } catch (Exception ex) {
                        System.out.println("Error in query member stuff");
                    }
    
                    // compute query
                    ToolAgentAppDO m = DO
                            .getTOOLAGENTOID();
                    // A row stays in the snapshot only if compare accepts its ToolAgentAppDO
                    // against x under cmp_op.
                    if (!QueryBuilder.compare(m, x, cmp_op)) {
                        this.cacheHits.removeElementAt(i--);
                    }
                }
                }
            }
        }
        // The SQL condition is added whatever happened above, so the database path applies the
        // same restriction.
        builder.addWhere(ProcLevelXPDLAppToolAgentAppDO.TOOLAGENTOID, x, cmp_op);
    }

    /**
     * Set the search criteria for SHKProcLevelXPDLAppToolAgntApp's TOOLAGENTOID
     * member. If the referenced DO is in the transaction cache, the DO
     * setter is used.
     * 
     * @param x
     *            ObjectId
     * @param cmp_op
     *            String object like: >, <, =, !=, >=, <=
     */
    public void oid_setQueryTOOLAGENTOID(ObjectId x, String cmp_op)
            throws DataObjectException, QueryException {
        String cachePrefix;

        cachePrefix = this.getLogicalDatabase() + "."
                + "SHKProcLevelXPDLAppToolAgntApp" + ".";

        String xStr = null;
        ToolAgentAppDO fkDO = null;
        // The transaction cache is searched only if there is a transaction with a transaction
        // cache. If the referenced DO is cached there, the DO setter is used.
        if (x != null) {
            // The string form is used both for the foreign key handle and for the SQL value.
            xStr = x.toString();
            // Foreign key handles use the referenced table's prefix,
            // "<logicalDatabase>.SHKToolAgentApp.<oid>".
            String fkCachePrefix = this.getLogicalDatabase() + "."
                    + "SHKToolAgentApp" + "." + xStr;
            if (transaction != null
                    && castTransaction(transaction)
                            .getTransactionCache() != null) {
                // A DO found here is a SHKToolAgentApp row held by this transaction.
                fkDO = ((ToolAgentAppDO) (castTransaction(
                        transaction).getTransactionCache().getDOByHandle(fkCachePrefix)));
            }
        }
        // With the referenced DO at hand, the DO setter does all the work, including the SQL
        // condition.
        if (x != null && fkDO != null) {
            setQueryTOOLAGENTOID(fkDO, cmp_op);
        } else {

            hasNonOidCond = true;

            cmp_op = fixCaseSensitiveCondition(cmp_op);
            Condition cond = null;

                // The Condition holds the ObjectId, or null for a null x.
                cond = new Condition(ProcLevelXPDLAppToolAgentAppDO.COLUMN_TOOLAGENTOID, x,
                        cmp_op);
    
            // Recorded for the transaction merge, as in the DO setter.
            queryItem.addCond(cond);

            // case sensitive or upper case comparisons always hit the database
            if (cmp_op.equals("x") || cmp_op.equals("X")
                    || cmp_op.equals("U") || cmp_op.equals("u")) {
                // These operators rule out the full-cache path for this query.
                hitDb = true;
            } else {
                if (ProcLevelXPDLAppToolAgentAppDO.cache.isFull() &&  ProcLevelXPDLAppToolAgentAppDO.isFullCacheNeeded) {
        
                    ProcLevelXPDLAppToolAgentAppDO DO = null;
                    ProcLevelXPDLAppToolAgentAppDataStruct DS = null;
                    boolean findInTransactionCache;

                    /** check first if table was modified during a session */
                    if ( !this.tableModified && this.transaction != null &&
                        castTransaction(transaction).
                         isTableModified("") ) {
                        this.tableModified = true;
                        this.cacheHits.clear();
                    }
                    if  (!tableModified) {
                    // Filters the snapshot by comparing OIDs, one row at a time.
                    for (int i = 0; i < this.cacheHits.size(); i++) {
                        try {
                            findInTransactionCache = false;
                            DS = (ProcLevelXPDLAppToolAgentAppDataStruct) this.cacheHits
                                    .elementAt(i);
                            if (transaction != null
                                    && castTransaction(transaction)
                                            .getTransactionCache() != null) {
                                DO = (ProcLevelXPDLAppToolAgentAppDO) castTransaction(
                                                 transaction).getTransactionCache()
                                                 .getDOByHandle(
                                                                 cachePrefix
                                                                         + DS.get_Handle());
                                if (DO != null) {
                                    findInTransactionCache = true;
                                }
                            }
                            if (!findInTransactionCache) {
                                DO = ProcLevelXPDLAppToolAgentAppDO.ceInternal(DS
                                        .get_OId(), transaction);
                            }
                        } catch (Exception ex) {
                            System.out.println("Error in query member stuff");
                        }
        
                        // compute query
                        ObjectId m = DO.objectId_getTOOLAGENTOID();
                        // A row stays only if its TOOLAGENTOID OID satisfies cmp_op against x.
                        if (!QueryBuilder.compare(m, x, cmp_op)) {
                            this.cacheHits.removeElementAt(i--);
                        }
                    }
                    }
                }
            }
            // xStr is null for a null x, so the SQL compares with null.
            builder.addWhere(ProcLevelXPDLAppToolAgentAppDO.TOOLAGENTOID, xStr, cmp_op);
        }
    }

    /**
     * Set the search criteria for SHKProcLevelXPDLAppToolAgntApp's TOOLAGENTOID
     * member.
     * 
     * @param x
     *            BigDecimal
     * @param cmp_op
     *            String object like: >, <, =, !=, >=, <=
     */
    public void oid_setQueryTOOLAGENTOID(BigDecimal x, String cmp_op)
            throws DataObjectException, QueryException {
        try {
            // A BigDecimal that does not form a valid ObjectId ends as a DataObjectException with
            // the message "Failed to set".
            oid_setQueryTOOLAGENTOID(new ObjectId(x), cmp_op);
        } catch (ObjectIdException e) {
            throw new DataObjectException("Failed to set", e);
        }
    }

    /**
     * Set the search criteria for SHKProcLevelXPDLAppToolAgntApp's TOOLAGENTOID
     * member.
     * 
     * @param x
     *            String
     * @param cmp_op
     *            String object like: >, <, =, !=, >=, <=
     */
    public void oid_setQueryTOOLAGENTOID(String x, String cmp_op)
            throws DataObjectException, QueryException {
        try {
            // The same applies to a string value.
            oid_setQueryTOOLAGENTOID(new ObjectId(x), cmp_op);
        } catch (ObjectIdException e) {
            throw new DataObjectException("Failed to set", e);
        }
    }

    /**
     * Set the search criteria for SHKProcLevelXPDLAppToolAgntApp's
     * TOOLAGENTOID member.
     * 
     * @param x
     *            ObjectId
     */
    public void oid_setQueryTOOLAGENTOID(ObjectId x) throws DataObjectException, QueryException {
        // The single-argument forms default to equality.
        oid_setQueryTOOLAGENTOID(x, "=");
    }


    /**
     * Set the search criteria for SHKProcLevelXPDLAppToolAgntApp's
     * TOOLAGENTOID member.
     * 
     * @param x
     *            String
     */
    public void oid_setQueryTOOLAGENTOID(String x) throws DataObjectException, QueryException {
        oid_setQueryTOOLAGENTOID(x, "=");
    }

    /**
     * Set the search criteria for SHKProcLevelXPDLAppToolAgntApp's
     * TOOLAGENTOID member.
     * 
     * @param x
     *            BigDecimal
     */
    public void oid_setQueryTOOLAGENTOID(BigDecimal x) throws DataObjectException, QueryException {
        oid_setQueryTOOLAGENTOID(x, "=");
    }

    /**
     * Set the search criteria for SHKProcLevelXPDLAppToolAgntApp's
     * TOOLAGENTOID member
     * 
     * @param x
     *            ToolAgentAppDO
     */
    public void setQueryTOOLAGENTOID(ToolAgentAppDO x) throws DataObjectException,
            QueryException {
        // An equality condition on the referenced DO.
        setQueryTOOLAGENTOID(x, "=");
    }

    /**
     * Add an OrderBy clause to the query using the TOOLAGENTOID member.
     * 
     * @param direction_flag
     *            boolean - true is ascending, false is descending
     */
    public void addOrderByTOOLAGENTOID(boolean direction_flag) {
        hitDb = true;
        // Ordering is left to the database, so hitDb is set.
        builder.addOrderByColumn("TOOLAGENTOID", direction_flag ? "ASC" : "DESC");
    }

    /**
     * Add an OrderBy clause to the query using the TOOLAGENTOID member.
     */
    public void addOrderByTOOLAGENTOID() {
        hitDb = true;
        builder.addOrderByColumn("TOOLAGENTOID", "ASC");
    }

    /**
     * Re-applies a foreign key condition; col 0 is XPDL_APPOID,
     * col 1 is TOOLAGENTOID.
     */
    public static void _helperReconstrQuery(
            ProcLevelXPDLAppToolAgentAppQuery q, int col, String value, String op) {
        // Column 0 is XPDL_APPOID and column 1 is TOOLAGENTOID; other values are ignored. A null
        // value adds a null condition, and any other value must parse as a BigDecimal. Every
        // exception is printed and swallowed.
        try {
            // col values other than 0 and 1 fall through the switch and add nothing.
            switch (col) {
            case 0:
                // The cast picks the ObjectId overload for a null value, which then adds a
                // comparison with null.
                if (null == value)
                    q.oid_setQueryXPDL_APPOID((ObjectId) null, op);
                else
                    q.oid_setQueryXPDL_APPOID(new BigDecimal(value), op);
                break;

            case 1:
                if (null == value)
                    q.oid_setQueryTOOLAGENTOID((ObjectId) null, op);
                else
                    q.oid_setQueryTOOLAGENTOID(new BigDecimal(value), op);
                break;

            }
        } catch (Exception ex) {
            System.out
                    .println("**************************  _helperReconstrQuery catch blok");
        }
    }

    /**
     * get the builder protected and private attributes
     * 
     * @return instance of QueryBuilder
     */
    public QueryBuilder getQueryBuilder() {
        // Callers may add conditions the cache filter cannot see, so handing out the builder
        // forces the database.
        hitDb = true;
        // hitDb is never cleared, so every later run of this query goes to the database.
        return this.builder;
    }

    /**
     * Set builderField, or instansed queryBuilder, with additional attribute
     * <b>"OR"</b>
     */
    public void or() {
        // The cache filter removes entries per condition, which can only express AND, so OR and
        // parentheses force the database.
        hitDb = true;
        builder.addWhereOr();
    }

    /**
     * Set builderField, or instansed queryBuilder, with additional opening
     *<b>"("</b> parenthesis
     */
    public void openParen() {
        hitDb = true;
        // Parentheses force the database for the same reason as or().
        builder.addWhereOpenParen();
    }

    /**
     * Set builderField, or instansed queryBuilder, with additional closing
     * <b>")"</b> parenthesis
     */
    public void closeParen() {
        hitDb = true;
        builder.addWhereCloseParen();
    }

    /**
     * set first level cache to file
     * 
     * @param root
     *            String that is path where to store the file
     */
    public static void saveCache(String root) {
        // With '/' as the separator this gives
        // "<root>/org/enhydra/shark/appmappersistence/data/ProcLevelXPDLAppToolAgentApp/ProcLevelXPDLAppToolAgentApp".
        String path = root
                + File.separatorChar
                + "org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppToolAgentApp"
                        .replace('.', File.separatorChar);
        // The file name repeats the last path segment; for example, root "/cache" gives a path
        // ending in "ProcLevelXPDLAppToolAgentApp/ProcLevelXPDLAppToolAgentApp".
        String fileName = path + File.separatorChar
                + "ProcLevelXPDLAppToolAgentApp";
        // Only a QueryCacheImpl is saved. For any other cache this does nothing.
        if (ProcLevelXPDLAppToolAgentAppDO.cache instanceof QueryCacheImpl) {
            ((QueryCacheImpl) ProcLevelXPDLAppToolAgentAppDO.cache)
                    .saveCache(ProcLevelXPDLAppToolAgentAppDO.class, fileName);
        }
    }
    
    /**
     * load firstlevel cache form file
     * 
     * @param root
     *            String that is path where file is stored
     */
    public static void loadCache(String root) {
        // Builds the same path as saveCache, so both work on the same file for a given root.
        String path = root
                + File.separatorChar
                + "org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppToolAgentApp"
                        .replace('.', File.separatorChar);
        String fileName = path + File.separatorChar
                + "ProcLevelXPDLAppToolAgentApp";
        // Only a QueryCacheImpl is loaded. For any other cache this does nothing.
        if (ProcLevelXPDLAppToolAgentAppDO.cache instanceof QueryCacheImpl) {
            ((QueryCacheImpl) ProcLevelXPDLAppToolAgentAppDO.cache)
                    .loadCache(ProcLevelXPDLAppToolAgentAppDO.class,
                            ProcLevelXPDLAppToolAgentAppQuery.class, fileName);
        }
    }
}
