/*
 * Builds and runs a SELECT on SHKToolAgentUser and returns ToolAgentUserDO objects. When it can,
 * it answers from the transaction cache, the DataStruct cache, a full-table cache or the query
 * cache, and otherwise it reads the database. Each condition setter adds a WHERE clause to the
 * QueryBuilder and records a Condition in queryItem, and with the full cache it also filters
 * cacheHits. getDOArray, getNextDO, getCount or writeXML then run the query once; _runQuery picks
 * the source and fills DOs. reset() prepares reuse, while flags such as hitDb only accumulate.
 */
package org.enhydra.shark.appmappersistence.data;

import com.lutris.appserver.server.sql.CachedDBTransaction;
import com.lutris.appserver.server.sql.CoreDO;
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
 * Query class for the SHKToolAgentUser table.
 */
public class ToolAgentUserQuery implements ExtendedQuery
{

    /**
     * Holds the SQL being built. Every condition, ordering, select clause and row cap goes through
     * it, and executeQuery runs it on the connection handed in by DBQuery.
     */
    private QueryBuilder builder;
    // The query result
    private ResultSet resultSet = null;
    /**
     * Set by requireUniqueInstance and cleared by reset(). With it, more than one result throws
     * NonUniqueQueryException, and inside a holding transaction the changed DOs are checked before
     * the database.
     */
    private boolean uniqueInstance = false;
    /**
     * When true, all columns are selected, and the transaction cache and DataStructs reporting
     * isEmpty() are bypassed, so DOs come from a full row read. reset() clears it.
     */
    private boolean loadData = false;
    // data from the query: the array of data objects
    private ToolAgentUserDO[] DOs = null;
    // index into DOs
    private int arrayIndex = -1;
    // if query needs to be executed
    private boolean needToRun = true;
    // cached DataStructs matching the query (full cache only)
    private Vector cacheHits = null;
    /**
     * True once setQueryOId has run. Together with hasNonOidCond being false, it selects the oid
     * shortcut in _runQuery and the by-oid statistics.
     */
    private boolean isQueryByOId = false;
    /**
     * Set by any attribute condition or a second oid condition; it disables the oid shortcut.
     */
    private boolean hasNonOidCond = false;
    // query must go directly to the database
    private boolean hitDb = false;
    /**
     * Forces a database read even when a cache could answer.
     */
    private boolean userHitDb = false;
    /**
     * 0 means no row cap.
     */
    private int maxDBrows = 0;
    /**
     * Default true. When a cached query entry is marked modified, an order-relevant query reads
     * the database instead of using the entry, and may replace the entry afterwards.
     */
    private boolean orderRelevant = true;
    /**
     * Stays null unless the caching level is 2.
     */
    private QueryCacheItem queryItem = null;
    /**
     * Used in cache keys and handle prefixes. The constructor and setLogicalDatabase fall back to
     * the default database when the vendor type cannot be found.
     */
    private String logicalDatabase;
    /**
     * Full handle of the first oid condition; used by the oid shortcut.
     */
    private String currentHandle = null;
    // Current fetch size
    private int iCurrentFetchSize = -1;
    // Current query timeout to be set on already created statement
    private int iCurrentQueryTimeout = 0;

    /**
      * Current transaction
      */
    DBTransaction transaction = null;

    /**
     * Milliseconds; 0 disables it.
     */
    private int queryTimeLimit = 0;
    /**
     * Exceeding this time is only logged.
     */
    private int maxExecuteTime = 0;

    /**
      * Flag is used to check do transaction cache contains table
      */
    private boolean tableModified = false;

    /**
     * Set by setUnique and kept across reset(). It drops repeated handles while rows are read and
     * asks the query cache for distinct handles.
     */
    private boolean unique = false;
    private int readSkip = 0;
    private int databaseLimit = 0;
    /**
     * Set when the result was cut short by databaseLimit, either from the cache bookkeeping or
     * from an extra row seen during the read. reset() does not clear it.
     */
    private boolean databaseLimitExceeded = false;

    /**
      * Contructs the query object.
      * If transaction is specified then query will be executed on transaction connection
      *
      * @param dbTrans is transaction for query (can be null for non transactional query)
      */
    public ToolAgentUserQuery(DBTransaction dbTrans)
    {
        // columnsNameString is the default select list; _runQuery may replace it with the oid and
        // version columns only.
        builder = new QueryBuilder("SHKToolAgentUser", ToolAgentUserDO.columnsNameString);
        /* QueryTimeLimit */
        Integer tmpInt = ToolAgentUserDO.getConfigurationAdministration().getTableConfiguration().getQueryTimeLimit();
        // A missing configuration value means 0, which disables the time limit.
        if (tmpInt != null)
        {
            queryTimeLimit = tmpInt.intValue();
        }
        else
        {
            // default value
            queryTimeLimit = 0;
        }
        // maxExecuteTime is checked after the read and only produces a log line. The timeout and
        // fetch size read here are handed to the builder in executeQuery, not at construction.
        maxExecuteTime = ToolAgentUserDO.getConfigurationAdministration().getTableConfiguration().getMaxExecuteTime();
        iCurrentQueryTimeout = ToolAgentUserDO.getConfigurationAdministration().getTableConfiguration().getQueryTimeout();
        iCurrentFetchSize = ToolAgentUserDO.getConfigurationAdministration().getTableConfiguration().getDefaultFetchSize();
        // store logical database name
        String dbName = null;
        // The transaction's database wins; without a transaction the DO's logical database is
        // used.
        if (dbTrans != null)
        {
            dbName = dbTrans.getDatabaseName();
        }
        else
        {
            dbName = ToolAgentUserDO.get_logicalDBName();
        }
        try
        {
            // Assigned before the vendor lookup, so the transaction is kept even when the lookup
            // throws and the fallback below runs.
            transaction = dbTrans;
            // The vendor type selects the SQL dialect the builder generates for this logical
            // database.
            String vendor = DODS.getDatabaseManager().logicalDatabaseType(dbName);
            // An unknown vendor, or any failure, falls back to the default database.
            if (vendor != null)
            {
                builder.setDatabaseVendor(vendor);
                logicalDatabase = dbName;
            }
            else
            {
                builder.setDatabaseVendor();
                logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
            }
        }
        catch (Exception e)
        {
            builder.setDatabaseVendor();
            logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
        }
        // set default search parameters
        builder.setUserStringAppendWildcard(false);
        // With both flags off, a match value is used as given: no wildcard is appended and nothing
        // is trimmed. setDBMatchUSERNAME and setDBMatchPWD read the append flag to choose between
        // a match clause and equality.
        builder.setUserStringTrim(false);
        // reset() reads transaction and logicalDatabase, so it must come after both are set.
        reset();
        // The row cap default comes from the table configuration; a negative value is treated as
        // no cap on the query side.
        int tmpMaxRows = ToolAgentUserDO.getConfigurationAdministration().getTableConfiguration().getDefaultMaxRows();
        // A negative configured default means no row cap here (for example -1 gives 0), while the
        // builder gets the raw value.
        maxDBrows = (tmpMaxRows > -1) ? (tmpMaxRows) : 0;
        builder.setMaxRows(tmpMaxRows);
    }

    /**
      * Get the logical database used
      * by this query object
      * @return String containing name of database
      */
    public String getLogicalDatabase()
    {
        return logicalDatabase;
    }

    /**
      * Get prepared statement for last query
      * This should be called before ResultSet is closed because ResultSet need
      * prepared statement to work.
      * @return the PreparedStatement used for the query
      */
    public PreparedStatement getStatement()
    {
        return builder.getStatement();
    }

    /**
      * Sets logical database on query object.
      * @param dbName Logical database name
      * @exception SQLException Sql query object could not be created
      * @exception DatabaseManagerException Database could not be used
      */
    public void setLogicalDatabase(String dbName) throws SQLException, DatabaseManagerException
    {
        // Unlike the constructor, this method does not catch a failing lookup, so its exception
        // reaches the caller and the current database stays in place.
        String vendor = DODS.getDatabaseManager().logicalDatabaseType(dbName);
        if (vendor != null)
        {
            builder.setDatabaseVendor(vendor);
            logicalDatabase = dbName;
        }
        else
        {
            builder.setDatabaseVendor();
            logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
        }
        // reset() discards the conditions already added, so set the database before adding
        // conditions.
        reset();
    }

    /**
      * Defines is result must be Unique instance (no duplication) or not.
      * It is useful for join queries to prevent duplication caused by
      * join condition.
      * Concrete query (without joins) always returns unique instances, so this
      * atribute can be ignored.
      * Method prevent to put into resulSet duplicate instances, therefore
      * <code> getDatabaseLimit()</code> etc still refer to returned instances.
      * @param newUnique true if results must be unique
      */
    public void setUnique(boolean newUnique)
    {
        // Also passed as the trailing true to the query-cache result lookups, so both cached and
        // database results drop repeated handles.
        unique = newUnique;
    }

    /**
      * Gets unique property of the instance
      * which says does results will be unique.
      * @return true if unique.
      */
    public boolean getUnique()
    {
        return unique;
    }

    /**
      * Defines number of rows to skip from results.
      * @param newReadSkip Number of rows to skip at the begining
      */
    public void setReadSkip(int newReadSkip)
    {
        // Skipping is done while reading, not in SQL; skipped rows are still fetched.
        readSkip = newReadSkip;
    }

    /**
      * Gets number of rows to be skiped
      * from the begining of result.
      * @return number of skip rows.
      */
    public int getReadSkip()
    {
        return readSkip;
    }

    /**
      * Sets database instances limit hint.
      * DODS first try to get objects from cache inside query.
      * If there is no enough objects in cache it than performs database
      * query and returned new instances.
      * For complicated or join queries it is sometimes needed
      * to control number of instances retruned from database.
      * If it is 0 (default) maximum possible will be read.
      * @param newLimit number of database instances to be read.
      */
    public void setDatabaseLimit(int newLimit)
    {
        // 0 means no limit.
        databaseLimit = newLimit;
    }

    /**
      * Gets the database instances limit hint.
      * @return database instances limit.
      */
    public int getDatabaseLimit()
    {
        return databaseLimit;
    }

    /**
      * Tells if more objects which maches query
      * condition exists in database but are
      * not returned because of database limit hint.
      * User can detect this condition before using
      * query results.
      * @return true if database limit exceeded.
      */
    public boolean getDatabaseLimitExceeded()
    {
        return databaseLimitExceeded;
    }

    /**
      * Disable caching.
      */
    public void hitDatabase()
    {
        // Never cleared by reset().
        userHitDb = true;
    }

    /**
      * Sets the wildcard characters to use
      * in match queries.
      * @param newUserStringWildcard the String representing the wildcard character
      */
    public void setUserStringWildcard(String newUserStringWildcard)
    {
        // The wildcard settings are kept by the builder and used by later convertUserSearchValue
        // and containsWildcards calls, so set them before adding match conditions.
        builder.setUserStringWildcard(newUserStringWildcard);
    }

    /**
      * Sets the single wildcard to use
      * in match queries.
      * @param newUserStringSingleWildcard the String representing the wildcard character
      */
    public void setUserStringSingleWildcard(String newUserStringSingleWildcard)
    {
        builder.setUserStringSingleWildcard(newUserStringSingleWildcard);
    }

    /**
      * Sets the single wildcard escape.
      * @param newUserStringSingleWildcardEscape
      */
    public void setUserStringSingleWildcardEscape(String newUserStringSingleWildcardEscape)
    {
        builder.setUserStringSingleWildcardEscape(newUserStringSingleWildcardEscape);
    }

    /**
      * Sets the wildcard escape.
      * @param newUserStringWildcardEscape
      */
    public void setUserStringWildcardEscape(String newUserStringWildcardEscape)
    {
        builder.setUserStringWildcardEscape(newUserStringWildcardEscape);
    }

    /**
      * This method sets given string to be appended with wildcard.
      * @param userStringAppendWildcard true is string will be appended, false otherwise.
      */
    public void setUserStringAppendWildcard(boolean userStringAppendWildcard)
    {
        builder.setUserStringAppendWildcard(userStringAppendWildcard);
    }

    /**
      * This method sets given string to be trimed.
      * @param userStringTrim true is string will be trimed, false otherwise.
      */
    public void setUserStringTrim(boolean userStringTrim)
    {
        builder.setUserStringTrim(userStringTrim);
    }

    /**
      * Gets the wildcard character.
      * @return the wildcard.
      */
    public String getUserStringWildcard()
    {
        return builder.getUserStringWildcard();
    }

    /**
      * Gets the single wildcard character.
      * @return the single wildcard.
      */
    public String getUserStringSingleWildcard()
    {
        return builder.getUserStringSingleWildcard();
    }

    /**
      * Gets the single wildcard escape.
      * @return the single wildcard escape.
      */
    public String getUserStringSingleWildcardEscape()
    {
        return builder.getUserStringSingleWildcardEscape();
    }

    /**
      * Gets the wildcard escape.
      * @return the wildcard escape.
      */
    public String getUserStringWildcardEscape()
    {
        return builder.getUserStringWildcardEscape();
    }

    /**
      * This method gets value of userStringAppendWildcard.
      * @return userStringAppendWildcard value.
      */
    public boolean getUserStringAppendWildcard()
    {
        return builder.getUserStringAppendWildcard();
    }

    /**
      * This method gets value of userStringTrim.
      * @return userStringTrim value.
      */
    public boolean getUserStringTrim()
    {
        return builder.getUserStringTrim();
    }

    // loads the DOs for shells which are not in cache, one query by oid each
    private void getQueryByOIds(Vector dataObjects, Date mainQueryStartTime) throws DataObjectException
    {
        // Nothing to load; statistics are not updated.
        if (dataObjects.size() == 0)
        {
            return;
        }
        // Each shell is loaded by its own ToolAgentUserQuery on the same transaction. Each lookup
        // therefore goes through the oid shortcut and the caches before it reads the database.
        ToolAgentUserDO DO = null;
        DOShell shell = null;
        ToolAgentUserQuery tmpQuery = null;
        Date startQueryTime = new Date();
        long queryTime = 0;
        boolean queryTimeLimitError = false;
        for (int i = 0; i < dataObjects.size(); i++)
        {
            shell = (DOShell) dataObjects.elementAt(i);
            // let's do the query
            tmpQuery = new ToolAgentUserQuery(transaction);
            try
            {
                // setQueryHandle parses the bare handle as an ObjectId. A handle that does not
                // parse throws ObjectIdException, which the catch below reports as "Duplicate
                // ObjectId".
                tmpQuery.setQueryHandle(shell.handle);
                // Makes a second matching row throw NonUniqueQueryException inside getNextDO,
                // which the catch below also turns into "Duplicate ObjectId".
                tmpQuery.requireUniqueInstance();
                DO = tmpQuery.getNextDO();
                // Check query time limit
                Date currentQueryTime = new Date();
                // Elapsed time is measured from the start of the main query, so loading lazy
                // shells shares the main query's time limit.
                long passedQueryTime = currentQueryTime.getTime() - mainQueryStartTime.getTime();
                // Example: with a limit of 2000 ms and a main query that started 2100 ms ago,
                // loading stops after the current shell.
                if (queryTimeLimit > 0 && passedQueryTime > queryTimeLimit)
                {
                    ToolAgentUserDO.printMsg(4, "Forced QueryByOIds Query interrupt, query time limit exceeded (errID=30).");
                    ToolAgentUserDO.printMsg(7, "Forced QueryByOIds Query interrupt, query time limit exceeded (errID=30)" + "( QueryTimeLimit = " + queryTimeLimit + " : PassedQueryTime = " + passedQueryTime + " ) SQL = " + tmpQuery.builder.getSQLwithParms());
                    queryTimeLimitError = true;
                    // The throw reaches the catch below with queryTimeLimitError set, so the
                    // time-limit message is passed on.
                    throw new SQLException("Froced query interrupt in QueryByOIds (errID=30).");
                }
                if (null == DO)
                    throw new DataObjectException("ToolAgentUserDO DO not found for id=" + shell.handle);
            }
            catch (Exception e)
            {
                // Only the time-limit case keeps its message; every other failure, including a DO
                // not found, leaves as DataObjectException "Duplicate ObjectId".
                if (queryTimeLimitError)
                {
                    throw new DataObjectException(e.getMessage());
                }
                else
                {
                    throw new DataObjectException("Duplicate ObjectId");
                }
            }
            // The shell object is also in results.DOs, so filling it here completes that list in
            // place.
            shell.dataObject = DO;
        }
        Date stopQueryTime = new Date();
        queryTime = stopQueryTime.getTime() - startQueryTime.getTime();
        // The total time and the shell count feed a per-oid average. _runQuery multiplies that
        // average by the number of lazy shells to predict the cost of loading them.
        ToolAgentUserDO.statistics.updateQueryByOIdAverageTime(new Long(queryTime).intValue(), dataObjects.size());
    }

    /**
      * Method is used in runQuery to define if query
      * is executed with DBConnection (false, and
      * connection externaly determined) or with 
      * DBTransaction (true, and connection is one from transactionCache) 
      * @return If query uses DBConnection false else true
      */
    private boolean executeQueryInsideTxCache()
    {
        try
        {
            // Any failure here gives false, including a null transaction or one that is not a
            // CachedDBTransaction (the cast in _tr_ fails). Multi-table joins and queries that
            // must hit the database never use the transaction cache.
            return (!hitDb && _tr_(transaction).isHolding() && !builder.isMultiTableJoin());
        }
        catch (Throwable e)
        {
            return false;
        }
    }

    private void runQuery() throws DataObjectException, NonUniqueQueryException
    {
        // Computed before _runQuery runs, so both transaction-cache steps of this method use the
        // same answer.
        boolean eqitc = executeQueryInsideTxCache();

        // For a unique-instance query with attribute conditions inside a holding transaction,
        // changed DOs of the transaction are checked first (no database rows are passed). The
        // first match is returned and the database is not read.
        if (eqitc && uniqueInstance && hasNonOidCond)
        {
            // Passing null for the rows asks for the transaction's changed DOs that match the
            // conditions recorded in queryItem.
            List tmp = _tr_(transaction).checkChanged("SHKToolAgentUser", queryItem, null);
            if (!tmp.isEmpty())
            {
                // DOs gets one element and arrayIndex 0, so getNextDO returns that DO once and
                // then null.
                DOs = new ToolAgentUserDO[] { (ToolAgentUserDO) tmp.get(0) };
                arrayIndex = 0;
                needToRun = false;
                return;
            }
        }
        _runQuery();
        // Uncommitted changes of the transaction are merged into the database rows only when there
        // is no databaseLimit, no readSkip and no " OR " in the query id. Merging into a page
        // would shift its rows, and the merge matches rows against the conditions in queryItem.
        // The query id stays null when the query cache was not consulted.
        if (eqitc && databaseLimit == 0 && readSkip == 0 && (queryItem.getQueryId() == null || 0 > queryItem.getQueryId().indexOf(" OR ")))
        {
            // checkChanged merges the transaction's changed DOs into the rows read by _runQuery,
            // and the list it returns replaces DOs.
            List localDOs = _tr_(transaction).checkChanged("SHKToolAgentUser", queryItem, DOs);
            DOs = new ToolAgentUserDO[localDOs.size()];
            localDOs.toArray(DOs);
        }
    }

    private void _runQuery() throws DataObjectException, NonUniqueQueryException
    {
        // Logs the SQL with its bound values at level 7 before any source is chosen.
        ToolAgentUserDO.printMsg(7, "_runQuery() 4 " + "SHKToolAgentUser" + " " + builder.getSQLwithParms());
        // This is cleared before anything can throw. After a failed run, getDOArray and getNextDO
        // do not rerun; they return whatever DOs holds, which is null after reset().
        needToRun = false;
        arrayIndex = -1;
        DBQuery dbQuery = null;
        Date startQueryTime = new Date();
        long queryTime = 0;
        boolean readDOs = false;
        // Cleared when the transaction prevents cached queries. In that case this run neither
        // reads the query cache nor registers an entry in it.
        boolean canUseQueryCache = true;
        CacheStatistics stat = null;
        // True when a cache supplied the answer. The database is read when it stays false, or in
        // any case when userHitDb is set.
        boolean resultsFromQCache = false;
        QueryCacheItem queryCachedItem = null;
        if (builder.isUnionTableJoin())
        {
            // UnionJoin is used - not supported
            throw new DataObjectException("Could not use 'UNION [ALL]' statement in query witch retrieve data object.");
        }
        if (transaction != null && (transaction instanceof CachedDBTransaction))
        {
            // with autowrite, changes of the transaction are written before reading
            if (((CachedDBTransaction) transaction).getAutoWrite())
            {
                try
                {
                    transaction.write();
                }
                catch (SQLException sqle)
                {
                    sqle.printStackTrace();
                    throw new DataObjectException("Couldn't write transaction: " + sqle);
                }
            }
            ((CachedDBTransaction) transaction).dontAggregateDOModifications();
        }
        // cache which includes all table rows
        if (!tableModified && ToolAgentUserDO.cache.isFull() && ToolAgentUserDO.isFullCacheNeeded && transaction != null && _tr_(transaction).isTableModified("SHKToolAgentUser"))
        {
            // The full-table cacheHits were filtered before this transaction touched the table, so
            // they are dropped. tableModified keeps the full-cache branch below from being taken.
            tableModified = true;
            cacheHits.clear();
        }
        try
        {
            // Stays null when no branch fills it; DOs then becomes an empty array at the end.
            QueryResult results = null;
            DOShell shell = null;
            if (isQueryByOId && !hasNonOidCond)
            {
                // query by oid: look into the transaction cache, then into the DataStruct cache
                builder.setCurrentFetchSize(1);
                // The oid shortcut is taken only for a single oid condition with no other
                // conditions.
                results = new QueryResult();
                if (currentHandle != null)
                {
                    // With loadData set, the transaction cache and empty DataStructs are skipped
                    // so the row is read from the database with all columns.
                    if (transaction != null && _tr_(transaction).getTransactionCache() != null && !loadData)
                    {
                        // The transaction cache is keyed by the full handle, database and table
                        // included, as built in setQueryOId.
                        ToolAgentUserDO DO = (ToolAgentUserDO) _tr_(transaction).getTransactionCache().getDOByHandle(currentHandle);
                        if (DO != null)
                        {
                            shell = new DOShell(DO);
                            // This check comes before the DataStruct cache, so a DO the
                            // transaction already holds is returned instead of a new one built
                            // from the shared cache.
                            results.DOs.add(shell);
                            resultsFromQCache = true;
                        }
                    }
                    if (!resultsFromQCache)
                    {
                        // A miss in both caches leaves resultsFromQCache false, so the oid
                        // condition is sent to the database below.
                        ToolAgentUserDataStruct DS = (ToolAgentUserDataStruct) ToolAgentUserDO.cache.getDataStructByHandle(currentHandle);
                        // A DataStruct reporting isEmpty() is used only when loadData is false.
                        if (DS != null && (!DS.isEmpty() || !loadData))
                        {
                            ToolAgentUserDO DO = ToolAgentUserDO.ceInternal(DS.get_OId(), transaction);
                            shell = new DOShell(DO);
                            results.DOs.add(shell);
                            resultsFromQCache = true;
                        }
                    }
                }
            }
            else if (ToolAgentUserDO.cache.isFull() && ToolAgentUserDO.isFullCacheNeeded && !hitDb && maxDBrows == 0 && databaseLimit == 0 && readSkip == 0 && !builder.isMultiTableJoin() && !tableModified)
            {
                // all table rows are cached, results are taken from cacheHits
                resultsFromQCache = true;
            }
            else
            { // condition for using simple/complex/join cache areas
                // Cache access is counted here; hits are counted only when a cached item is found
                // below.
                if (ToolAgentUserDO.cache.getLevelOfCaching() == 2)
                {
                    // Statistics areas are 1 for simple, 2 for complex (hitDb set) and 3 for
                    // multi-table joins. The same choice selects the query-cache area further
                    // down.
                    if (builder.isMultiTableJoin())
                    {
                        stat = ToolAgentUserDO.statistics.getCacheStatistics(3); // join q cache
                        if (stat != null)
                        {
                            stat.incrementCacheAccessNum(1);
                        }
                    }
                    else
                    {
                        if (hitDb)
                        {
                            stat = ToolAgentUserDO.statistics.getCacheStatistics(2); // complex q cache
                            if (stat != null)
                            {
                                stat.incrementCacheAccessNum(1);
                            }
                        }
                        else
                        {
                            stat = ToolAgentUserDO.statistics.getCacheStatistics(1); // simple q cache
                            if (stat != null)
                            {
                                stat.incrementCacheAccessNum(1);
                            }
                        }
                    }
                }
                // in TX which prevent use of query cache using uncommited data
                // it behaves as no query caching would be used
                if (transaction != null)
                {
                    // A transaction that prevents cached queries makes canUseQueryCache false, so
                    // uncommitted data neither answers from nor enters the query cache.
                    canUseQueryCache = !transaction.preventCacheQueries();
                }
                // queryCachedItem - result of cache for query
                // queryItem - item which will be put into cache - contains datastructures 
                if (ToolAgentUserDO.cache.getLevelOfCaching() == 2 && canUseQueryCache)
                { // get from cache and detect modified query
                    // The SQL with bound parameters is the cache key, and the same string becomes
                    // queryItem's id that runQuery checks for " OR ".
                    String queryID = builder.getSQLwithParms();
                    // resNum holds the number of cached handles before readSkip removes any; the
                    // limit checks below compare it with readSkip plus databaseLimit.
                    int resNum = 0;
                    int evaluateNo = 0;
                    if (builder.isMultiTableJoin())
                    {
                        queryCachedItem = ((QueryCache) ToolAgentUserDO.cache).getMultiJoinQueryCacheItem(logicalDatabase, queryID);
                    }
                    else if (hitDb)
                    {
                        // hitDb does not skip the query cache here; it selects the complex-query
                        // area. Only userHitDb forces a database read after a cache hit.
                        queryCachedItem = ((QueryCache) ToolAgentUserDO.cache).getComplexQueryCacheItem(logicalDatabase, queryID);
                    }
                    else
                    {
                        queryCachedItem = ((QueryCache) ToolAgentUserDO.cache).getSimpleQueryCacheItem(logicalDatabase, queryID);
                    }
                    // The id is set on queryItem on a hit too, so runQuery's " OR " test and a
                    // later replacement of the cached entry use the current SQL.
                    queryItem.setQueryId(queryID);
                    // A query not yet cached has its queryItem registered before the database
                    // read; rows are added to it during that read.
                    if (queryCachedItem == null)
                    {
                        // Query not in cache, will add it later to cache
                        resultsFromQCache = false;
                        // register this query to cache - simple, complex or multi
                        if (builder.isMultiTableJoin())
                        {
                            ((QueryCache) ToolAgentUserDO.cache).addMultiJoinQuery(queryItem);
                        }
                        else if (hitDb)
                        {
                            ((QueryCache) ToolAgentUserDO.cache).addComplexQuery(queryItem);
                        }
                        else
                        {
                            ((QueryCache) ToolAgentUserDO.cache).addSimpleQuery(queryItem);
                        }
                    }
                    else if (isOrderRelevant() && queryCachedItem.isModifiedQuery())
                    {
                        // An order-relevant query whose cached entry is marked modified is always
                        // read from the database.
                        resultsFromQCache = false;
                    }
                    else
                    { // queryCachedItem exists
                        if (builder.isMultiTableJoin())
                        {
                            stat = ToolAgentUserDO.statistics.getCacheStatistics(3); // multi c
                            if (stat != null)
                            {
                                stat.incrementCacheHitsNum(1);
                            }
                        }
                        else
                        {
                            if (hitDb)
                            {
                                stat = ToolAgentUserDO.statistics.getCacheStatistics(2); // complex c
                                if (stat != null)
                                {
                                    stat.incrementCacheHitsNum(1);
                                }
                            }
                            else
                            {
                                stat = ToolAgentUserDO.statistics.getCacheStatistics(1); // simple c
                                if (stat != null)
                                {
                                    stat.incrementCacheHitsNum(1);
                                }
                            }
                        }
                        // consider limit, maxRows and unique
                        int limitOfRes;
                        // Skip is applied after fetching from cache, so the cache is asked for
                        // skip + limit handles. Example: readSkip 10, databaseLimit 5 gives 15; 0
                        // means no limit.
                        if (databaseLimit == 0)
                            limitOfRes = 0;
                        else
                            limitOfRes = readSkip + databaseLimit;
                        // With unique set, the lookups below get a trailing true so the cache
                        // returns distinct handles, and results.skippedUnique later counts the
                        // duplicates that were dropped.
                        if (!unique)
                        {
                            if (builder.isMultiTableJoin())
                            {
                                // limitOfRes 0 asks for every cached handle; maxDBrows caps how
                                // many come back.
                                results = ((QueryCache) ToolAgentUserDO.cache).getMultiJoinQueryResults(logicalDatabase, queryID, limitOfRes, maxDBrows);
                            }
                            else if (hitDb)
                            {
                                results = ((QueryCache) ToolAgentUserDO.cache).getComplexQueryResults(logicalDatabase, queryID, limitOfRes, maxDBrows);
                            }
                            else
                            {
                                results = ((QueryCache) ToolAgentUserDO.cache).getSimpleQueryResults(logicalDatabase, queryID, limitOfRes, maxDBrows);
                            }
                        }
                        else
                        {
                            if (builder.isMultiTableJoin())
                            {
                                results = ((QueryCache) ToolAgentUserDO.cache).getMultiJoinQueryResults(logicalDatabase, queryID, limitOfRes, maxDBrows, true);
                            }
                            else if (hitDb)
                            {
                                results = ((QueryCache) ToolAgentUserDO.cache).getComplexQueryResults(logicalDatabase, queryID, limitOfRes, maxDBrows, true);
                            }
                            else
                            {
                                results = ((QueryCache) ToolAgentUserDO.cache).getSimpleQueryResults(logicalDatabase, queryID, limitOfRes, maxDBrows, true);
                            }
                        }
                        if (results == null)
                        {
                            // Query not in cache, will add it later to cache
                            resultsFromQCache = false;
                        }
                        else
                        {
                            // resNum is taken before readSkip is removed, so the comparisons below
                            // use the count that includes skipped rows.
                            resNum = results.DOs.size();
                            // issue of read skip - remove first readSkip querys
                            if (readSkip > 0)
                            {
                                // if limit of results is larger then readSkip
                                if (results.DOs.size() > readSkip)
                                {
                                    // remove first readSkip querys DOs's
                                    for (int i = 0; i < readSkip; i++) results.DOs.remove(0);
                                }
                                else
                                {
                                    // A skip at or beyond the cached count leaves nothing; for
                                    // example 10 cached handles with readSkip 10 give an empty
                                    // list.
                                    results.DOs.clear();
                                }
                            }
                            // Handles are turned into DOShells; those without a cached DO are
                            // listed as lazy.
                            results = getCachedResults(results);
                            if (databaseLimit != 0)
                            {
                                // The cache supplied exactly readSkip + databaseLimit handles.
                                // More rows exist if the cached item holds more, or holds exactly
                                // that many but is not complete. Example: skip 10, limit 5, cached
                                // 20 gives true.
                                if (resNum == readSkip + databaseLimit)
                                {
                                    int cachedResultsNum = queryCachedItem.getResultNum();
                                    if (resNum < cachedResultsNum)
                                        databaseLimitExceeded = true;
                                    else if (resNum == cachedResultsNum && !queryCachedItem.isCompleteResult())
                                        databaseLimitExceeded = true;
                                }
                            }
                            // if limit of results requested == readSkip + result size, or 
                            // maxRows == results returned + skipped uniques
                            if (databaseLimit != 0 && resNum == readSkip + databaseLimit || maxDBrows != 0 && resNum + results.skippedUnique == maxDBrows)
                            {
                                // && binds tighter than ||, so either a filled limit or a filled
                                // row cap is enough. Example: maxDBrows 20, 18 handles and 2
                                // skipped duplicates reach 20.
                                resultsFromQCache = true;
                            }
                            // or if cached results are complete
                            else if (queryCachedItem.isCompleteResult())
                            {
                                // A complete entry holds every matching row, so a count below the
                                // limit or cap is still the full answer.
                                resultsFromQCache = true;
                            }
                            // load lazy DO's only if it is expected to be faster than the query itself
                            // (queryCachedItem.time is used as predicted query time)
                            if (resultsFromQCache)
                            {
                                // Worked case: an average of 3 ms per oid query and 40 lazy shells
                                // predict 120 ms. If the cached query took 100 ms, the database is
                                // queried instead.
                                int lazyTime = ToolAgentUserDO.statistics.getQueryByOIdAverageTime() * results.lazy.size();
                                if (lazyTime > queryCachedItem.getTime())
                                {
                                    resultsFromQCache = false;
                                    // The cached answer is discarded, so the database read
                                    // recomputes this flag.
                                    databaseLimitExceeded = false;
                                }
                                else
                                {
                                    // The time limit is measured from the start of this run, so
                                    // time spent in the cache lookup counts against it.
                                    getQueryByOIds(results.lazy, startQueryTime);
                                }
                            }
                            else
                            {
                                databaseLimitExceeded = false;
                            }
                        } // end else-not in cache
                    }
                } // end if cache>=simple query cache
            } // end of condition for using query caches
            // database query
            if (userHitDb || !resultsFromQCache)
            {
                // userHitDb forces this read even when a cache answered; any cache results are
                // replaced.
                ToolAgentUserDO.printMsg(7, "...going to db... resultsFromQCache:" + resultsFromQCache);
                // The DBQuery is created with the transaction, which may be null; the finally
                // block releases it on every path.
                dbQuery = ToolAgentUserDO.createQuery(transaction);
                if (uniqueInstance)
                {
                    // Fetch size 1 suits the single expected row. It does not stop the loop from
                    // reading more rows, and a second row throws NonUniqueQueryException at the
                    // end.
                    builder.setCurrentFetchSize(1);
                }
                results = new QueryResult();
                // resultCount counts rows read (distinct handles when unique), while results.DOs
                // holds only those past readSkip.
                int resultCount = 0;
                // Keeps the last next() result; after the loop it tells whether a further row
                // existed beyond databaseLimit.
                boolean bHasMoreResults = false;
                // read all columns unless lazy loading or caching is used
                if (!(ToolAgentUserDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading() || isCaching()) || builder.getPreventPrimaryKeySelect() || loadData)
                { // get all attributes
                    // This condition is repeated in both row loops below. It must stay identical,
                    // or the loops read columns that were not selected.
                    builder.setSelectClause(ToolAgentUserDO.columnsNameString);
                }
                else
                { // get id & version only
                    // Only oid and version are selected; DOs are then built from the oid and
                    // loaded lazily.
                    builder.resetSelectedFields();
                    // Table-qualified names keep the two columns unambiguous when other tables are
                    // joined in.
                    builder.setSelectClause("SHKToolAgentUser" + "." + ToolAgentUserDO.get_OIdColumnName() + ", " + "SHKToolAgentUser" + "." + ToolAgentUserDO.get_versionColumnName());
                }
                // Running the query calls back executeQuery, which sets the resultSet read below.
                dbQuery.query(this);
                // The two loops differ only in duplicate handling: the unique loop drops repeated
                // handles before skip and limit are counted.
                if (!unique)
                {
                    // Counts every row fetched, skipped ones included, and is logged as the
                    // failing row index when reading fails.
                    int iteration = 0;
                    try
                    {
                        // next() is called before the limit test, so when the limit stops the loop
                        // one extra row has been fetched and bHasMoreResults is true. With limit
                        // 5: 6 rows give exceeded; exactly 5 rows end with next() false and do
                        // not.
                        while ((bHasMoreResults = resultSet.next()) && (databaseLimit == 0 || results.DOs.size() < databaseLimit))
                        {
                            // check query time limit
                            Date currentQueryTime = new Date();
                            long passedQueryTime = currentQueryTime.getTime() - startQueryTime.getTime();
                            // Milliseconds since this run started, checked once per row; 0
                            // disables the check.
                            if (queryTimeLimit > 0 && passedQueryTime > queryTimeLimit)
                            {
                                ToolAgentUserDO.printMsg(4, "Forced query interrupt, query time limit exceeded (errID=10).");
                                ToolAgentUserDO.printMsg(7, "Forced query interrupt, query time limit exceeded (errID=10)" + "( QueryTimeLimit = " + queryTimeLimit + " : PassedQueryTime = " + passedQueryTime + " ) SQL = " + builder.getSQLwithParms());
                                throw new SQLException("Forced query interrupt (errID=10).");
                            }
                            ToolAgentUserDO newDO;
                            if (!(ToolAgentUserDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading() || isCaching()) || builder.getPreventPrimaryKeySelect() || loadData)
                            {
                                // take all attributes
                                newDO = ToolAgentUserDO.ceInternal(resultSet, transaction);
                            }
                            else
                            {
                                // A lazy DO is built from the oid column and keeps the row's
                                // version.
                                newDO = ToolAgentUserDO.ceInternal(new ObjectId(resultSet.getBigDecimal(CoreDO.get_OIdColumnName())), transaction);
                                newDO.set_Version(resultSet.getInt(ToolAgentUserDO.get_versionColumnName()));
                            }
                            // A DO created outside a transaction while transaction checks are on
                            // is logged with a stack trace at level 4.
                            if ((transaction == null) && (newDO != null) && (newDO.isTransactionCheck()))
                            {
                                ToolAgentUserDO.printMsg(4, "DO without transaction context is created : " + "Database: " + newDO.get_OriginDatabase() + " ToolAgentUserDO class, oid: " + newDO.get_Handle() + ", version: " + newDO.get_Version() + " \n");
                                // The stack trace is written to the level-4 log, so it shows which
                                // caller created the DO without a transaction.
                                new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
                            }
                            // Every row read, including the ones skipped by readSkip, goes into
                            // queryItem. The cached item therefore holds the result from its first
                            // row, which is why cache lookups ask for readSkip + databaseLimit
                            // rows.
                            if (queryItem != null)
                            {
                                queryItem.add((ToolAgentUserDataStruct) newDO.originalData_get());
                            }
                            // don't read before readSkip entries (simulate limit-offset)
                            if (resultCount >= readSkip)
                            {
                                // add new DO to results
                                shell = new DOShell(newDO);
                                results.DOs.add(shell);
                            }
                            // Counts every row read, so the readSkip comparison works on row
                            // position.
                            resultCount++;
                            iteration++;
                        }
                    }
                    catch (SQLException e)
                    {
                        DODS.getLogChannel().write(3, "(SQLError):(ReadingResultSet):(errID=50):(" + e.getMessage() + ")");
                        DODS.getLogChannel().write(7, "(SQLError):(ReadingResultSet):(errID=50):" + "(element-at:" + iteration + ") sql = " + builder.getSQLwithParms());
                        // The exception is rethrown and mapped to a DataObjectException by the
                        // outer catch, and the finally block still releases the DBQuery.
                        throw e;
                    }
                }
                else
                { // unique
                    // The HashSet is sized for readSkip plus databaseLimit distinct handles; more
                    // entries only grow it.
                    int iteration = 0;
                    // Holds handles already returned. Duplicates count neither toward readSkip nor
                    // toward databaseLimit.
                    HashSet hsResult = new HashSet(readSkip + databaseLimit);
                    try
                    {
                        // Example with databaseLimit 2 and handles A, A, B, C: A is added, the
                        // second A is dropped, B is added, then next() finds C and the size test
                        // stops the loop with bHasMoreResults true.
                        while ((bHasMoreResults = resultSet.next()) && (databaseLimit == 0 || results.DOs.size() < databaseLimit))
                        {
                            // check query time limit
                            Date currentQueryTime = new Date();
                            long passedQueryTime = currentQueryTime.getTime() - startQueryTime.getTime();
                            if (queryTimeLimit > 0 && passedQueryTime > queryTimeLimit)
                            {
                                ToolAgentUserDO.printMsg(4, "Forced query interrupt, query time limit exceeded (errID=20).");
                                ToolAgentUserDO.printMsg(7, "Forced query interrupt, query time limit exceeded (errID=20)" + "( QueryTimeLimit = " + queryTimeLimit + " : PassedQueryTime = " + passedQueryTime + " ) SQL = " + builder.getSQLwithParms());
                                throw new SQLException("Forced query interrupt (errID=20).");
                            }
                            ToolAgentUserDO newDO;
                            if (!(ToolAgentUserDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading() || isCaching()) || builder.getPreventPrimaryKeySelect() || loadData)
                            {
                                // take all attributes
                                newDO = ToolAgentUserDO.ceInternal(resultSet, transaction);
                            }
                            else
                            {
                                newDO = ToolAgentUserDO.ceInternal(new ObjectId(resultSet.getBigDecimal(CoreDO.get_OIdColumnName())), transaction);
                                newDO.set_Version(resultSet.getInt(ToolAgentUserDO.get_versionColumnName()));
                            }
                            if ((transaction == null) && (newDO != null) && (newDO.isTransactionCheck()))
                            {
                                ToolAgentUserDO.printMsg(4, "DO without transaction context is created : " + "Database: " + newDO.get_OriginDatabase() + " ToolAgentUserDO class, oid: " + newDO.get_Handle() + ", version: " + newDO.get_Version() + " \n");
                                new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
                            }
                            if (queryItem != null)
                            {
                                queryItem.add((ToolAgentUserDataStruct) newDO.originalData_get());
                            }
                            // skip duplicates; don't read before readSkip entries (simulate limit-offset)
                            if (!hsResult.contains(newDO.get_Handle()))
                            {
                                // Only the first occurrence of a handle counts toward resultCount.
                                hsResult.add(newDO.get_Handle());
                                // readSkip counts distinct handles here, so a skip of 1 over A, A,
                                // B drops both A rows and the result starts at B.
                                if (resultCount >= readSkip)
                                {
                                    // add new DO to results
                                    shell = new DOShell(newDO);
                                    results.DOs.add(shell);
                                }
                                resultCount++;
                            }
                            iteration++;
                        }
                    }
                    catch (SQLException e)
                    {
                        DODS.getLogChannel().write(3, "(SQLError):(ReadingResultSet):(errID=40)(" + e.getMessage() + ")");
                        DODS.getLogChannel().write(7, "(SQLError):(ReadingResultSet):(errID=40):" + "(element-at:" + iteration + ") sql = " + builder.getSQLwithParms());
                        throw e;
                    }
                }
                // consider limit in query (only)
                if (results.DOs.size() == databaseLimit && bHasMoreResults)
                {
                    // Closing the result set ends the read, so the remaining rows are never
                    // fetched.
                    resultSet.close();
                    // With databaseLimit 0 the size equals 0 only for an empty result, where
                    // bHasMoreResults is false, so the flag comes from a real limit.
                    databaseLimitExceeded = true;
                }
                // With a row cap, the entry is complete only if the rows ran out under a limit
                // smaller than the cap; for example limit 10, cap 50 and 7 rows read.
                if (maxDBrows > 0)
                {
                    // complete results if non more objects and there is no limit
                    if (!bHasMoreResults && databaseLimit > 0 && databaseLimit < maxDBrows)
                        queryItem.setCompleteResult(true);
                }
                else
                { // maxRows==0 => complete default
                    // Without a row cap, running out of rows means every matching row was read.
                    if (!bHasMoreResults)
                        queryItem.setCompleteResult(true);
                }
                Date stopQueryTime = new Date();
                // startQueryTime was taken when the run began, so queryTime includes the cache
                // lookups made before the read.
                queryTime = stopQueryTime.getTime() - startQueryTime.getTime();
                if (queryItem != null)
                {
                    // This stored time is what a later run compares against the predicted
                    // lazy-loading time.
                    queryItem.setTime(new Long(queryTime).intValue());
                    // With no previous entry, queryItem was registered before the read and is
                    // already the cached entry, so nothing needs replacing.
                    if (queryCachedItem != null)
                    {
                        // The cached entry is replaced when the new result is complete, when the
                        // old one was modified and order matters, or when the new one holds more
                        // rows. Otherwise the old entry stays.
                        if (queryItem.isCompleteResult() || (queryCachedItem.isModifiedQuery() && isOrderRelevant()) || queryCachedItem.getResultNum() < queryItem.getResultNum())
                        {
                            if (builder.isMultiTableJoin())
                            {
                                ((QueryCache) ToolAgentUserDO.cache).addMultiJoinQuery(queryItem); // put this one to cache
                            }
                            else if (hitDb)
                            {
                                ((QueryCache) ToolAgentUserDO.cache).addComplexQuery(queryItem); // put this one to cache
                            }
                            else
                            {
                                ((QueryCache) ToolAgentUserDO.cache).addSimpleQuery(queryItem); // put this one to cache
                            }
                        }
                        else
                        { // query result is partial one (abandon)
                            // The old entry counts as complete when it holds fewer rows than both
                            // readSkip + databaseLimit and maxDBrows. Example: skip 0, limit 10,
                            // maxRows 50, cached 7. With no limit and no skip this is never true,
                            // since the count cannot be below 0.
                            if (queryCachedItem.getResultNum() < readSkip + databaseLimit && queryCachedItem.getResultNum() < maxDBrows)
                                queryCachedItem.setCompleteResult(true);
                        }
                        // query result is smaller than the requested limits - mark it as complete
                        if (queryItem.getResultNum() < readSkip + databaseLimit && queryItem.getResultNum() < maxDBrows)
                            queryItem.setCompleteResult(true);
                    }
                }
                // Check MAX table execute time
                if (maxExecuteTime > 0 && queryTime > maxExecuteTime)
                {
                    ToolAgentUserDO.printMsg(4, "sql = " + builder.getSQLwithParms() + " execute time = " + queryTime + "max table execute time = " + maxExecuteTime);
                }
            }
            else
            {
                // all table rows are cached: take the DOs of the remaining cache hits
                if (ToolAgentUserDO.cache.isFull() && ToolAgentUserDO.isFullCacheNeeded && !hitDb && maxDBrows == 0 && databaseLimit == 0 && readSkip == 0 && !builder.isMultiTableJoin() && (currentHandle == null || !isQueryByOId || hasNonOidCond) && !tableModified)
                {
                    // Reached after the full-cache branch. An oid lookup that already filled
                    // results fails this condition and keeps its results.
                    results = new QueryResult();
                    // readSkip is always 0 here, so an empty cacheHits gives an empty result.
                    if (readSkip < cacheHits.size())
                    {
                        // Here results.DOs holds DOs, not DOShells; readDOs tells the copy below
                        // which form to unwrap.
                        results.DOs = new Vector();
                        ToolAgentUserDO DO = null;
                        ToolAgentUserDataStruct DS = null;
                        // cacheHits hold DataStructs whose get_Handle is the oid text; the prefix
                        // turns it into the full key of the transaction cache.
                        String cachePrefix = getLogicalDatabase() + "." + "SHKToolAgentUser" + ".";
                        int resNumber = 0;
                        Vector uniqueResults = new Vector();
                        for (int i = 0; i < cacheHits.size(); i++)
                        {
                            boolean findInTransactionCache = false;
                            DS = (ToolAgentUserDataStruct) cacheHits.get(i);
                            // With loadData set, the transaction cache is skipped, and each DO
                            // comes from ceInternal with the cached oid.
                            if (transaction != null && _tr_(transaction).getTransactionCache() != null && !loadData)
                            {
                                DO = (ToolAgentUserDO) _tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix + DS.get_Handle());
                                if (DO != null)
                                    findInTransactionCache = true;
                            }
                            if (!findInTransactionCache)
                                DO = ToolAgentUserDO.ceInternal(DS.get_OId(), transaction);
                            if (unique)
                            {
                                // Unique keeps the first occurrence of each handle in cacheHits
                                // order.
                                if (!uniqueResults.contains(cachePrefix + DS.get_Handle()))
                                {
                                    uniqueResults.add(cachePrefix + DS.get_Handle());
                                    results.DOs.add(DO);
                                    resNumber++;
                                }
                            }
                            else
                            {
                                results.DOs.add(DO);
                                resNumber++;
                            }
                        }
                        readDOs = true;
                    }
                }
            }
            if (results != null)
            {
                // verification of oid for objects in this collection
                if (results.DOs.size() > 1 && uniqueInstance)
                {
                    // More than one row with requireUniqueInstance logs the cache sizes and
                    // throws; DOs is left unchanged.
                    ToolAgentUserDO.printMsg(4, "==================");
                    ToolAgentUserDO.printMsg(4, "will throw non-unique exception");
                    ToolAgentUserDO.printMsg(4, "results.DO.size()=" + results.DOs.size());
                    ToolAgentUserDO.printMsg(4, "results.DO=" + results.DOs);
                    ToolAgentUserDO.printMsg(4, "datastruct cache size " + ToolAgentUserDO.cache.getCacheAdministration(0).getCacheSize());
                    ToolAgentUserDO.printMsg(4, "simple qry cache size " + ToolAgentUserDO.cache.getCacheAdministration(1).getCacheSize());
                    ToolAgentUserDO.printMsg(4, "complex qy cache size " + ToolAgentUserDO.cache.getCacheAdministration(2).getCacheSize());
                    ToolAgentUserDO.printMsg(4, "multij qry cache size " + ToolAgentUserDO.cache.getCacheAdministration(3).getCacheSize());
                    ToolAgentUserDO.printMsg(4, "cache content " + ToolAgentUserDO.cache.getCacheContent());
                    ToolAgentUserDO.printMsg(4, "==================");
                    throw new NonUniqueQueryException("Too many\trows returned from database");
                }
                // The array is sized from results, so an empty result gives a zero-length array
                // with arrayIndex 0.
                DOs = new ToolAgentUserDO[results.DOs.size()];
                if (readDOs)
                {
                    for (int i = 0; i < results.DOs.size(); i++)
                    {
                        DOs[i] = (ToolAgentUserDO) results.DOs.elementAt(i);
                    }
                }
                else
                {
                    for (int i = 0; i < results.DOs.size(); i++)
                    {
                        // Lazy shells that reach this copy were filled by getQueryByOIds, because
                        // cached results are kept only after that call; database results hold
                        // loaded DOs.
                        DOs[i] = (ToolAgentUserDO) ((DOShell) results.DOs.elementAt(i)).dataObject;
                    }
                }
                // getNextDO starts from the first element.
                arrayIndex = 0;
            }
            else
            {
                // An empty array rather than null, so getNextDO returns null at once and getCount
                // gives 0.
                DOs = new ToolAgentUserDO[0];
            }
            // increment query statistics
            if (isQueryByOId && !hasNonOidCond)
            {
                // queryTime is set only by the database read, so a run answered from a cache adds
                // a time of 0 to these averages.
                ToolAgentUserDO.statistics.incrementQueryByOIdNum();
                ToolAgentUserDO.statistics.updateQueryByOIdAverageTime(new Long(queryTime).intValue(), 1);
            }
            else
            {
                ToolAgentUserDO.statistics.incrementQueryNum();
                ToolAgentUserDO.statistics.updateQueryAverageTime(new Long(queryTime).intValue());
            }
        }
        catch (SQLException se)
        {
            // SQL errors are mapped by SQLState and vendor error code to a message; every case
            // becomes a DataObjectException.
            if (null == se.getSQLState())
            {
                // Without a SQLState the error cannot be classified, so the message is generic.
                throw new DataObjectException("Unknown SQLException", se);
            }
            else if (se.getSQLState().startsWith("02") && (se.getErrorCode() == 100))
            { //oracle, sybase sql_no_data
                throw new DataObjectException("Update or delete\tDO is out of synch", se);
            }
            else if (se.getSQLState().equals("S1000") && (se.getErrorCode() == -268))
            { //informix unique_violation
                throw new DataObjectException("Integrity constraint\tviolation", se);
            }
            // default
            throw new DataObjectException("Data Object\tError", se);
        }
        catch (ObjectIdException oe)
        {
            throw new DataObjectException("Object ID Error", oe);
        }
        catch (DatabaseManagerException de)
        {
            throw new DataObjectException("Database connection\tError", de);
        }
        finally
        {
            // The DBQuery is released on every path, including errors.
            if (null != dbQuery)
            {
                dbQuery.release();
            }
        }
    }

    /**
      * Sets the max rows value.
      * If setted greater than 0, query will return at most maxRows rows.
      * @param maxRows New max rows value.
      * @exception DataObjectException Object fault
      * @exception NonUniqueQueryException More then one row is returned
      */
    public void setMaxRows(int maxRows) throws DataObjectException, NonUniqueQueryException
    {
        // 0 means no cap in the cache decisions of _runQuery.
        maxDBrows = maxRows;
        // Both the cache decisions and the SQL builder get the value. Unlike the constructor, this
        // stores a negative value as it is.
        builder.setMaxRows(maxRows);
    }

    /**
      * Gets  the max rows value.
      * @return max rows value.
      */
    public int getMaxRows()
    {
        return maxDBrows;
    }

    /**
      * An order relevant query to data base can have different result
      * order of objects when compared with query to cache dealing only
      * with DataStructutre.
      *
      * orderRelevant is given here to be set true if user think
      * that order of QueryResults objects as returned from database
      * is more relevant than speed provided by caching QueryResult
      *
      * @return orderRelevant is set true
      */
    public boolean isOrderRelevant()
    {
        return orderRelevant;
    }

    /**
      * Is the order of DataObjects fetched in a database query
      * relevant to you. By default it is assumed that order is relevant.
      * If order is irrelevant, query will first look through cache for
      * previous query result.
      *
      * @param newOrderRelevant boolean telling if order is relevant.
      */
    public void setOrderRelevant(boolean newOrderRelevant)
    {
        orderRelevant = newOrderRelevant;
    }

    /**
     * Sets value for queryTimeLimit.
     */
    protected void setQueryTimeLimit(int qTimeLimit)
    {
        // Milliseconds from the start of a run; checked once per row read and once per lazy shell
        // loaded.
        queryTimeLimit = qTimeLimit;
    }

    /**
      * Sets value for configuration's MaxExecuteTime 
      */
    protected void setMaxExecuteTime(int maxExeTime)
    {
        maxExecuteTime = maxExeTime;
    }

    /**
     * Replaces the cached handles in the given result by DOShells;
     * shells whose DO is not found in cache are also put into the lazy list.
     * @param result query result holding handles.
     * @return the result with DOShells, or null if it holds no handles.
     */
    public QueryResult getCachedResults(QueryResult result) throws DataObjectException
    {
        // The input vector holds table-relative handle strings from the query cache; it is
        // replaced by a vector of shells.
        Vector tempVec = result.DOs;
        // A result with no handle vector yields null.
        if (tempVec == null)
        {
            return null;
        }
        // Handles in the input are table-relative; they are looked up with the "database.table."
        // prefix. Null entries are dropped.
        result.DOs = new Vector();
        result.lazy = new Vector();
        DOShell shell = null;
        ToolAgentUserDO cacheDO = null;
        ToolAgentUserDataStruct cacheDS = null;
        String handle = "";
        String cachePrefix = getLogicalDatabase() + "." + "SHKToolAgentUser" + ".";
        for (int i = 0; i < tempVec.size(); i++)
        {
            if (tempVec.get(i) != null)
            {
                cacheDO = null;
                cacheDS = null;
                handle = (String) tempVec.get(i);
                // Each shell starts with only its handle; dataObject is set once a cached DO is
                // found.
                shell = new DOShell(handle);
                // look into the transaction cache first, unless all data must be loaded
                if (transaction != null && _tr_(transaction).getTransactionCache() != null && !loadData)
                {
                    // A DO removed from the transaction cache during lookup falls back to the
                    // DataStruct cache.
                    try
                    {
                        cacheDO = (ToolAgentUserDO) _tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix + handle);
                    }
                    catch (Exception e)
                    {
                        // problem: it was in cache but removed before we got it
                    }
                }
                // get DO by copying DataStruct to DataObject
                if (cacheDO == null)
                {
                    cacheDS = (ToolAgentUserDataStruct) ToolAgentUserDO.cache.getDataStructByHandle(cachePrefix + handle);
                    if (null != cacheDS)
                    {
                        try
                        {
                            cacheDO = ToolAgentUserDO.ceInternal(cacheDS.get_OId(), transaction);
                        }
                        catch (Exception e)
                        {
                            // problem: it was in cache but removed before we got it
                        }
                    }
                }
                if (cacheDO == null)
                {
                    // The same shell sits in both lazy and DOs; getQueryByOIds fills it later and
                    // the DOs list sees the DO.
                    result.lazy.add(shell); // DO will be loaded later
                }
                else
                {
                    shell.dataObject = cacheDO;
                }
                // Shells keep the handle order of the cached entry, whether they are lazy or
                // loaded.
                result.DOs.add(shell);
            }
        }
        return result;
    }

    /**
      * Produces a RowSet modeled XML output
      * from the given query.
      *
      * @param ow the Writer to insert array into
      * @exception DataObjectException Object fault
      * @exception NonUniqueQueryException More then one row is returned
      */
    public void writeXML(Writer ow) throws DataObjectException, NonUniqueQueryException
    {
        // This runs the query if needed, and may throw before anything is written.
        ToolAgentUserDO[] arr = getDOArray();
        try
        {
            // Output is buffered so ow receives nothing if writing fails partway.
            Writer w = new StringWriter();
            ToolAgentUserDataStruct.writeXMLhead(w);
            writeXMLProperties(w);
            ToolAgentUserDataStruct.writeXMLMetadata(w);
            w.write("  <wrs:data>\n");
            // Rows are written in array order, which is the order the query returned them.
            for (int i = 0; i < arr.length; i++)
            {
                arr[i].get_DataStruct().writeXMLData(w);
            }
            w.write("  </wrs:data>\n");
            w.write("</wrs:webRowSet>\n");
            ow.write(w.toString());
        }
        catch (DataObjectException e)
        {
            // A DataObjectException passes through unchanged; any other failure, such as an
            // IOException from ow, is wrapped.
            throw e;
        }
        catch (Exception e)
        {
            throw new DataObjectException("Writing of WebRowSet", e);
        }
    }

    /**
      * Writes the RowSet properties of the query.
      *
      * @param w the Writer to write into
      * @exception DataObjectException Wrapped version of the exception thrown while writing.
      */
    private void writeXMLProperties(Writer w) throws DataObjectException
    {
        try
        {
            w.write("  <wrs:properties>\n");
            w.write("    <wrs:command>" + builder.getSQLwithParms() + "</wrs:command>\n");
            // All properties except the command, the table name and the sync provider are written
            // as empty elements.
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
            w.write("    <wrs:table-name>SHKToolAgentUser</wrs:table-name>\n");
            w.write("    <wrs:url></wrs:url>\n");
            w.write("    <wrs:sync-provider>\n");
            w.write("      <wrs:sync-provider-name>" + this.getClass().getName() + "</wrs:sync-provider-name>\n");
            w.write("      <wrs:sync-provider-vendor>Together Relational Objects</wrs:sync-provider-vendor>\n");
            w.write("      <wrs:sync-provider-version>7.0-5</wrs:sync-provider-version>\n");
            w.write("      <wrs:sync-provider-grade>LOW</wrs:sync-provider-grade>\n");
            w.write("      <wrs:data-source-lock></wrs:data-source-lock>\n");
            w.write("    </wrs:sync-provider>\n");
            w.write("  </wrs:properties>\n");
        }
        catch (Exception e)
        {
            throw new DataObjectException("Writing of WebRowSet", e);
        }
    }

    /**
      * Gets the data objects array for the query.
      * May be executed multiple times without
      * requerying the database.
      * @return an array of DataObjects
      * @exception DataObjectException Error while querying database
      * @exception NonUniqueQueryException More then one row is returned
      * @see org.enhydra.dods.cache.QueryResult
      * @see #setUnique
      */
    public ToolAgentUserDO[] getDOArray() throws DataObjectException, NonUniqueQueryException
    {
        // The query runs once per reset(); later calls return the same array.
        if (needToRun)
        {
            runQuery();
        }
        // The same array instance is returned on each call, so changing its elements changes what
        // getNextDO returns.
        return DOs;
    }

    /**
      * Gets next Data Object for query. Call will cause
      * query to be run the first time.
      *
      * @return next DataObject for the query
      * @exception DataObjectException Error while querying database, result not unique
      * @exception NonUniqueQueryException More then one row is returned
      * @see #getDOArray
      * @see #setUnique
      */
    public ToolAgentUserDO getNextDO() throws DataObjectException, NonUniqueQueryException
    {
        if (needToRun)
        {
            runQuery();
        }
        if (null == DOs)
            return null;
        // After the last element, null is returned.
        if (arrayIndex < DOs.length)
        {
            // arrayIndex moves past the returned element. getNextDO and getDOArray share the
            // results, but only getNextDO moves through them.
            return DOs[arrayIndex++];
        }
        return null;
    }

    /**
      * Sets the oId to query for. This equates to an exact
      * match on obectId.
      * @param oid the key value to query for
      */
    public void setQueryOId(ObjectId oid)
    {
        // Handle format is "<logical database>.SHKToolAgentUser.<oid>".
        String handle = getLogicalDatabase() + "." + "SHKToolAgentUser" + "." + oid.toString();
        // With the full cache, cacheHits are cut to the entry with this handle. Entries whose
        // handle is null or unreadable are kept.
        if (ToolAgentUserDO.cache.isFull() && ToolAgentUserDO.isFullCacheNeeded)
        {
            ToolAgentUserDataStruct DS = null;
            for (int i = 0; i < this.cacheHits.size(); i++)
            {
                DS = (ToolAgentUserDataStruct) this.cacheHits.elementAt(i);
                String cacheHandle = null;
                try
                {
                    // The handle of a DataStruct includes the database name, so an entry from
                    // another logical database fails the comparison and is removed.
                    cacheHandle = DS.get_CacheHandle();
                }
                catch (Exception e)
                {
                    // a handle that can't be read keeps the entry
                }
                if (cacheHandle != null && !cacheHandle.equals(handle))
                {
                    // The index is stepped back so the element shifted into this slot is checked
                    // too.
                    this.cacheHits.removeElementAt(i--);
                }
            }
        }
        // A second oid condition makes the query a general one (hasNonOidCond), so the oid
        // shortcut in _runQuery applies only to exactly one oid condition. currentHandle keeps the
        // first handle.
        if (isQueryByOId)
            hasNonOidCond = true;
        else
            currentHandle = handle;
        // Set after the check above, so the first call records currentHandle and a second call
        // marks the query as general.
        isQueryByOId = true;
        try
        {
            // Column 2 is the oid in the cached conditions; columns 0 and 1 are USERNAME and PWD.
            // A failure is only logged, and the where clause below is still added.
            Condition cond = new Condition(2, handle, "=");
            queryItem.addCond(cond);
        }
        catch (Exception e)
        {
            ToolAgentUserDO.printMsg(7, " ToolAgentUserQuery class\n : condition are not added");
        }
        // PrimaryKey is compared with the oid as a BigDecimal, the type the lazy reader takes from
        // the oid column.
        builder.addWhere(ToolAgentUserDO.PrimaryKey, oid.toBigDecimal(), "=");
    }

    /**
      * Sets the handle to query for. This equates to an exact
      * match on the all keys.
      *@param handle the handle value for which query will be exected.
      */
    public void setQueryHandle(String handle) throws ObjectIdException
    {
        // The handle must parse as an ObjectId, or ObjectIdException is thrown.
        ObjectId oid = new ObjectId(handle);
        // The handle here is the bare oid text, not the "database.table.oid" form; setQueryOId
        // adds that prefix.
        setQueryOId(oid);
    }

    /**
      * Requires the query to return a unique instance or throw a
      * NonUniqueQueryException.
      *
      * @see #setUnique
      */
    public void requireUniqueInstance()
    {
        // reset() clears it, so it must be set again for each reuse.
        uniqueInstance = true;
    }

    /**
      * Sets whether all columns are loaded instead of oid and version only.
      * @param newValue boolean defined loadData.
      */
    public void setLoadData(boolean newValue)
    {
        // reset() clears it, so set it after reset and before the run.
        loadData = newValue;
    }

    /**
      * @return this loaded value
      */
    public boolean getLoadData()
    {
        // True also when lazy loading or caching is in effect, not only when the flag is set.
        if (loadData)
            return true;
        else
            return ToolAgentUserDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading() || isCaching();
    }

    /**
      * Method used for re-initialize query to its default values.
      * Should be used before query reusing.
      * It will reInitialize the cache since the cache
      * may be loaded with data from previous query instances.
      * It is important to use this method to prevent any
      * problems with old data.
      */
    public void reset()
    {
        // Once the DataStruct cache grows past the configured count limit, the full-cache mode is
        // switched off for all queries of this table. Example: limit 1000, size 1001.
        if (ToolAgentUserDO.cache.isFull() && ToolAgentUserDO.isFullCacheNeeded && ToolAgentUserDO.cache.getTableConfiguration().getFullCacheCountLimit() > 0 && ToolAgentUserDO.cache.getCacheAdministration(0).getCacheSize() > ToolAgentUserDO.cache.getTableConfiguration().getFullCacheCountLimit())
        {
            // isFullCacheNeeded belongs to the DO class, so this switch affects every query object
            // of the table, and nothing in this class sets it back to true.
            ToolAgentUserDO.isFullCacheNeeded = false;
        }
        // Cleared before the checks below, which may set it again if the transaction has changed
        // the table.
        tableModified = false;
        if (ToolAgentUserDO.cache.isFull() && ToolAgentUserDO.isFullCacheNeeded)
        {
            // cacheHits starts as every cached DataStruct; each cachable condition then filters
            // it.
            cacheHits = new Vector();
            if (ToolAgentUserDO.isAsynchCacheLoadNeeded())
            {
                // During asynchronous cache loading the cache is bypassed. userHitDb is never
                // cleared, so this lasts for the object's life.
                hitDatabase();
            }
            else if (transaction != null && _tr_(transaction).isTableModified("SHKToolAgentUser"))
            {
                // A table already changed in this transaction leaves cacheHits empty and disables
                // the full-cache branch.
                tableModified = true;
            }
            else
            {
                // The values are copied while the map's lock is held, so code that locks the same
                // map cannot change it during the copy.
                Map m = ToolAgentUserDO.cache.getCacheContent();
                if (null != m)
                    synchronized (m)
                    {
                        cacheHits.addAll(m.values());
                    }
            }
        }
        // readSkip, databaseLimit, unique, maxDBrows, orderRelevant, userHitDb and hitDb survive
        // reset.
        DOs = null;
        uniqueInstance = false;
        needToRun = true;
        isQueryByOId = false;
        hasNonOidCond = false;
        loadData = false;
        builder.reset();
        // reinit queryItem
        if (ToolAgentUserDO.cache.getLevelOfCaching() == 2)
            queryItem = ((QueryCache) ToolAgentUserDO.cache).newQueryCacheItemInstance(logicalDatabase);
        // hitDb is only ever set to true, so once set it stays for the object's life.
        if (!ToolAgentUserDO.isSimpleCacheUsed())
            hitDb = true; // cache will be not used
    }

    private boolean exactFlag(boolean exact)
    {
        return (exact == true);
    }

    /**
      * Executes the query using the proper connection maintained by the
      * transaction if the query is performed in a transactional context.
      *
      * @param conn the DBConnection to query on
      * @return the ResultSet of the query
      * @exception SQLException Error while querying database
      */
    public ResultSet executeQuery(DBConnection conn) throws SQLException
    {
        // set query parameters on builder
        builder.setCurrentFetchSize(iCurrentFetchSize);
        // These are applied on every execution, so setter changes take effect on the next run.
        builder.setCurrentQueryTimeout(iCurrentQueryTimeout);
        builder.setMaxExecuteTime(maxExecuteTime);
        // The result set is kept in a field so _runQuery and selectCount can read it after
        // dbQuery.query returns.
        resultSet = builder.executeQuery(conn);
        return resultSet;
    }

    /**
      * Not used in this implementation.
      * @param rs ResultSet to iterate over
      * @exception SQLException Error while querying database
      * @exception ObjectIdException Error in oid code
      * @return object next element to get
      */
    public Object next(ResultSet rs) throws SQLException, ObjectIdException
    {
        // Always throws; rows are read through getNextDO.
        throw new ObjectIdException("next()\tshould not be used.\t Use getNextDO() instead.");
    }

    /**
      * Converts a users search value into a value used by the
      * database for queries of like format.
      * @param userSearchValue String user strinf for search
      * @return String value used by the database for wildcards
      */
    public String convertUserSearchValue(String userSearchValue)
    {
        return builder.convertUserSearchValue(userSearchValue);
    }

    /**
      * Required for database supported wildcard queries
      * like convert into like
      *
      * @param dbSearchValue String given from db to
      * to be checked for wildcards
      * @return boolean if string contains wildcards
      */
    public boolean containsWildcards(String dbSearchValue)
    {
        return builder.containsWildcards(dbSearchValue);
    }

    /**
      * This method first performs query if necessary
      * and returns  number of satisfying DataObjects.
      * @return number of satisfying Data Objects 
      */
    public int getCount() throws NonUniqueQueryException, DataObjectException, SQLException, DatabaseManagerException
    {
        // The count(*) path is used only before a run and without databaseLimit; it does not
        // subtract readSkip.
        int rowCount = 0;
        // is the query executed - if not
        if (needToRun && databaseLimit == 0)
        {
            // a new select statement is built based on the where clause
            rowCount = selectCount();
        }
        else
        {
            if (needToRun)
                runQuery();
            // Otherwise the count is the size of the fetched array, which reflects readSkip and
            // databaseLimit.
            rowCount = DOs.length;
            // if there is cache hit no ResultSet is generated
        }
        return rowCount;
    }

    /**
      * Sets cursor type and updateability
      * @param resultSetType result set type
      * @param resultSetConcurrency result set updatebility
      */
    public void set_CursorType(int resultSetType, int resultSetConcurrency)
    {
        builder.setCursorType(resultSetType, resultSetConcurrency);
    }

    /**
     * Set the current fetch size for a query
     * @param iCurrentFetchSizeIn
     */
    public void set_FetchSize(int iCurrentFetchSizeIn)
    {
        // Stored now and handed to the builder in the next executeQuery. A negative value stays
        // stored, and get_FetchSize reports the library default for it.
        iCurrentFetchSize = iCurrentFetchSizeIn;
    }

    /**
     * Retrieves the number of rows to fetch from the database
     * during query execution.
     * @return the current fetch size currently configured.
     */
    public int get_FetchSize()
    {
        // A negative fetch size means the library default.
        return iCurrentFetchSize < 0 ? QueryBuilder.getDefaultFetchSize() : iCurrentFetchSize;
    }

    /**
     * Retrieves the current query timeout.
     * @return the current query timeout.
     */
    public int get_QueryTimeout()
    {
        return iCurrentQueryTimeout;
    }

    /**
     * Configures the query to timeout after the specified amount of time.
     * @param iQueryTimeoutIn The query timeout value. A negative value
     * selects the default query timeout.
     */
    public void set_QueryTimeout(int iQueryTimeoutIn)
    {
        // A negative timeout is replaced by the library default.
        iCurrentQueryTimeout = iQueryTimeoutIn < 0 ? QueryBuilder.getDefaultQueryTimeout() : iQueryTimeoutIn;
    }

    /**
      * Get the count of the current query, by building 
      * a new select (count(*))for the same query  
      * @return number of satisfying Data Objects 
      */
    public int selectCount() throws SQLException, DatabaseManagerException
    {
        int rowCount = 0;
        // after this query to next table there is no correlation with previous table (ie join condition)
        // from which is obtained rowCount
        // if it is needed to obtain count with consider join condition than query contains all join conditions
        // and reset method should be called before this method
        String tempClause = builder.getSelectClause();
        // The select clause is swapped for count(*) and restored after the read.
        builder.setSelectClause(" count(*) as \"counter\" ");
        DBQuery dbQuery = ToolAgentUserDO.createQuery(transaction);
        try
        {
            // The DBQuery calls back executeQuery, which runs the count(*) statement and sets
            // resultSet.
            dbQuery.query(this);
            // count(*) always yields one row.
            resultSet.next();
            rowCount = resultSet.getInt("counter");
        }
        finally
        {
            // close result set and null it
            dbQuery.release();
            // Resources are released and resultSet is cleared even when reading the count throws,
            // and the original select clause is still restored.
            builder.close();
            resultSet = null;
            // restore the previous select clause
            builder.setSelectClause(tempClause);
        }
        return rowCount;
    }

    private boolean isCaching()
    {
        // -1 means never caching and 0 means always. Otherwise caching is on once the used
        // percentage exceeds cachePercentage × 100; for example 0.5 gives above 50.
        double cachePercentage = ToolAgentUserDO.cache.getCachePercentage();
        double usedPercentage = 0;
        if (cachePercentage == -1)
        {
            return false; // meaning of strong reference not available in cache
        }
        if (cachePercentage == 0)
        {
            return true;
        }
        try
        {
            // A failure reading the statistics counts as not caching.
            usedPercentage = ToolAgentUserDO.getConfigurationAdministration().getStatistics().getCacheStatistics(0).getUsedPercents();
        }
        catch (Exception ex)
        {
            return false;
        }
        if (usedPercentage > (ToolAgentUserDO.cache.getCachePercentage() * 100))
            return true;
        else
            return false;
    }

    private static final CachedDBTransaction _tr_(DBTransaction dbt)
    {
        // Callers guard this cast with instanceof or a catch, since a plain DBTransaction fails
        // it.
        return (CachedDBTransaction) dbt;
    }

    private String fixCaseSensitiveCondition(String cmp_op)
    {
        // For a case-sensitive table configuration the lowercase operator codes are swapped for
        // their counterparts; other codes pass unchanged.
        if (ToolAgentUserDO.getConfigurationAdministration().getTableConfiguration().isCaseSensitive())
        {
            if (cmp_op.equals("%x%"))
            {
                return "%X%";
            }
            else if (cmp_op.equals("x%"))
            {
                return "X%";
            }
            else if (cmp_op.equals("%x"))
            {
                return "%X";
            }
            else if (cmp_op.equals("%xxxx"))
            {
                // Under a case-sensitive configuration, "%xxxx" becomes plain equality.
                return "=";
            }
            else if (cmp_op.equals("x"))
            {
                return "X";
            }
            else if (cmp_op.equals("u"))
            {
                return "U";
            }
        }
        return cmp_op;
    }

    public void setQueryUSERNAME(String x, String cmp_op) throws DataObjectException, QueryException
    {
        // Prefix for the transaction-cache keys used by the full-cache filter below.
        String cachePrefix = getLogicalDatabase() + "." + "SHKToolAgentUser" + ".";
        // Any attribute condition disables the oid shortcut.
        hasNonOidCond = true;
        cmp_op = fixCaseSensitiveCondition(cmp_op);
        Condition cond = null;
        cond = new Condition(ToolAgentUserDO.COLUMN_USERNAME, x, cmp_op);
        // The condition is recorded before the operator is examined, so it is kept even when the
        // operator sends the query to the database.
        queryItem.addCond(cond);
        // these operators are not evaluated against cached data
        if (!(cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U") || cmp_op.equals("u")))
        {
            if (ToolAgentUserDO.cache.isFull() && ToolAgentUserDO.isFullCacheNeeded)
            {
                ToolAgentUserDO DO = null;
                ToolAgentUserDataStruct DS = null;
                // if table in transaction changed when query starts,
                // disable entering in loop for cached objects
                if (!tableModified && transaction != null && _tr_(transaction).isTableModified(""))
                {
                    // Once the transaction reports a table change, cacheHits are emptied and no
                    // longer filtered.
                    tableModified = true;
                    this.cacheHits.clear();
                }
                if (!tableModified)
                {
                    for (int i = 0; i < this.cacheHits.size(); i++)
                    {
                        try
                        {
                            boolean findInTransactionCache = false;
                            DS = (ToolAgentUserDataStruct) this.cacheHits.elementAt(i);
                            // Inside a transaction, a DO held by the transaction is compared
                            // instead of the cached DataStruct, so the filter sees the
                            // transaction's values.
                            if (transaction != null && _tr_(transaction).getTransactionCache() != null)
                            {
                                DO = (ToolAgentUserDO) _tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix + DS.get_Handle());
                                if (null != DO)
                                    findInTransactionCache = true;
                            }
                            if (false == findInTransactionCache)
                                DO = ToolAgentUserDO.ceInternal(DS.get_OId(), transaction);
                        }
                        catch (Exception ex)
                        {
                            System.out.println("Error in query member stuff");
                        }
                        String m = DO.getUSERNAME();
                        // Only cache entries matching the condition are kept; the index steps back
                        // after a removal.
                        if (!QueryBuilder.compare(m, x, cmp_op))
                            this.cacheHits.removeElementAt(i--);
                    }
                } // if table not modified
            }
        } // cachable query
        else
        {
            hitDb = true; // for this condition go to db direct
        }
        // The where clause is always added, whether or not the cache was filtered.
        builder.addWhere(ToolAgentUserDO.USERNAME, x, cmp_op);
    }

    public void setQueryUSERNAME(String x) throws DataObjectException, QueryException
    {
        // Equality can be evaluated on cached data, so this filters the full cache when it is
        // active.
        setQueryUSERNAME(x, "=");
    }

    public void addOrderByUSERNAME(boolean direction_flag)
    {
        // Cached results carry no ORDER BY, so ordered queries are read from the database.
        hitDb = true; // for order conditions go to db direct
        // true sorts ascending and false descending.
        builder.addOrderByColumn("USERNAME", direction_flag ? "ASC" : "DESC");
    }

    public void addOrderByUSERNAME()
    {
        hitDb = true; // for order conditions go to db direct
        builder.addOrderByColumn("USERNAME", "ASC");
    }

    public void setUserMatchUSERNAME(String x) throws DataObjectException, QueryException
    {
        // User wildcards are converted to the database form before matching.
        String y = convertUserSearchValue(x);
        setDBMatchUSERNAME(y);
    }

    public void setDBMatchUSERNAME(String x) throws DataObjectException, QueryException
    {
        // A wildcard or an appended wildcard becomes a match clause that only the database
        // evaluates; otherwise it is plain equality, which can use the cache.
        if (containsWildcards(x) || builder.getUserStringAppendWildcard())
        {
            builder.addMatchClause(ToolAgentUserDO.USERNAME, x);
            hitDb = true;
        }
        else
        {
            // Equality goes through setQueryUSERNAME, so the full-cache filter and the query-cache
            // condition are recorded as for any "=" condition.
            this.setQueryUSERNAME(x, "=");
        }
    }

    public void setQueryPWD(String x, String cmp_op) throws DataObjectException, QueryException
    {
        String cachePrefix = getLogicalDatabase() + "." + "SHKToolAgentUser" + ".";
        // The same steps as setQueryUSERNAME, for the PWD column (condition column 1).
        hasNonOidCond = true;
        cmp_op = fixCaseSensitiveCondition(cmp_op);
        Condition cond = null;
        // COLUMN_PWD numbers this condition for the query cache, as COLUMN_USERNAME does for
        // USERNAME.
        cond = new Condition(ToolAgentUserDO.COLUMN_PWD, x, cmp_op);
        queryItem.addCond(cond);
        // these operators are not evaluated against cached data
        if (!(cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U") || cmp_op.equals("u")))
        {
            if (ToolAgentUserDO.cache.isFull() && ToolAgentUserDO.isFullCacheNeeded)
            {
                ToolAgentUserDO DO = null;
                ToolAgentUserDataStruct DS = null;
                // if table in transaction changed when query starts,
                // disable entering in loop for cached objects
                if (!tableModified && transaction != null && _tr_(transaction).isTableModified(""))
                {
                    tableModified = true;
                    this.cacheHits.clear();
                }
                if (!tableModified)
                {
                    for (int i = 0; i < this.cacheHits.size(); i++)
                    {
                        try
                        {
                            boolean findInTransactionCache = false;
                            DS = (ToolAgentUserDataStruct) this.cacheHits.elementAt(i);
                            if (transaction != null && _tr_(transaction).getTransactionCache() != null)
                            {
                                DO = (ToolAgentUserDO) _tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix + DS.get_Handle());
                                if (null != DO)
                                    findInTransactionCache = true;
                            }
                            if (false == findInTransactionCache)
                                DO = ToolAgentUserDO.ceInternal(DS.get_OId(), transaction);
                        }
                        catch (Exception ex)
                        {
                            System.out.println("Error in query member stuff");
                        }
                        // Each cached PWD is compared with QueryBuilder.compare using the operator
                        // the SQL also gets; entries that fail are removed.
                        String m = DO.getPWD();
                        if (!QueryBuilder.compare(m, x, cmp_op))
                            this.cacheHits.removeElementAt(i--);
                    }
                } // if table not modified
            }
        } // cachable query
        else
        {
            hitDb = true; // for this condition go to db direct
        }
        builder.addWhere(ToolAgentUserDO.PWD, x, cmp_op);
    }

    public void setQueryPWD(String x) throws DataObjectException, QueryException
    {
        setQueryPWD(x, "=");
    }

    public void addOrderByPWD(boolean direction_flag)
    {
        hitDb = true; // for order conditions go to db direct
        // Ordering by PWD also forces a database read; true sorts ascending and false descending.
        builder.addOrderByColumn("PWD", direction_flag ? "ASC" : "DESC");
    }

    public void addOrderByPWD()
    {
        hitDb = true; // for order conditions go to db direct
        builder.addOrderByColumn("PWD", "ASC");
    }

    public void setUserMatchPWD(String x) throws DataObjectException, QueryException
    {
        String y = convertUserSearchValue(x);
        setDBMatchPWD(y);
    }

    public void setDBMatchPWD(String x) throws DataObjectException, QueryException
    {
        // The same rule as setDBMatchUSERNAME: a wildcard or the append flag sends the match to
        // the database, and otherwise it becomes equality.
        if (containsWildcards(x) || builder.getUserStringAppendWildcard())
        {
            builder.addMatchClause(ToolAgentUserDO.PWD, x);
            hitDb = true;
        }
        else
        {
            this.setQueryPWD(x, "=");
        }
    }

    /**
     * Takes a column number, a value and an operator and adds the matching condition to q; each
     * call adds one condition.
     */
    public static void _helperReconstrQuery(ToolAgentUserQuery q, int col, String value, String op)
    { // string query construction
        try
        {
            // Column numbers match the Condition columns (0 is USERNAME, 1 is PWD). Other values
            // are ignored, and failures are only printed.
            switch (col)
            {
            case 0:
                q.setQueryUSERNAME(value, op);
                break;
            case 1:
                q.setQueryPWD(value, op);
                break;
            }
        }
        catch (Exception e)
        {
            System.out.println("**************************  _helperReconstrQuery catch blok");
        }
    }

    /**
      * Get direct access to the builder.
      * @return query builder
      */
    public QueryBuilder getQueryBuilder()
    {
        // Changes made directly on the builder cannot be seen by cache filtering, so the cache is
        // bypassed.
        hitDb = true;
        return builder;
    }

    /**
      * Adds an or clause.
      */
    public void or()
    {
        // Cache filtering treats every condition as ANDed, so OR and parentheses force a database
        // read.
        hitDb = true;
        builder.addWhereOr();
    }

    /**
      * Adds an open parenthesis. Can be used such that
      * w = x and (y = z1 or y = z2).
      */
    public void openParen()
    {
        // Like or(), parentheses make the cache filter's ANDed conditions incomplete, so the query
        // goes to the database.
        hitDb = true;
        builder.addWhereOpenParen();
    }

    /**
      * Adds a closed paranthesis.
      */
    public void closeParen()
    {
        hitDb = true;
        builder.addWhereCloseParen();
    }

    /**
     * Looked up on first use by saveCache or loadCache and reused afterwards.
     */
    private static Class dataObjectClass;
    private static Class queryClass;

    /**
     * Will store the datastructure cache content and simple queries content into a file under the specified directory.
     * @param root the root directory of the cache file
     */
    public static void saveCache(String root)
    {
        String path = "org.enhydra.shark.appmappersistence.data.ToolAgentUser";
        // For root "cache" with '/' as separator this gives
        // "cache/org/enhydra/shark/appmappersistence/data/ToolAgentUser/ToolAgentUser".
        String fullPath = root + File.separatorChar + path.replace('.', File.separatorChar) + File.separatorChar + "ToolAgentUser";
        // Only a QueryCacheImpl can save; with any other cache this does nothing.
        if (ToolAgentUserDO.cache instanceof QueryCacheImpl)
        {
            ((QueryCacheImpl) ToolAgentUserDO.cache).saveCache(dataObjectClass == null ? (dataObjectClass = classForName("org.enhydra.shark.appmappersistence.data.ToolAgentUserDO")) : dataObjectClass, fullPath);
        }
    }

    /**
     * Will load the datastructure cache content and simple queries content from a file under the specified directory.
     * @param root the root directory of the cache file
     */
    public static void loadCache(String root)
    {
        String path = "org.enhydra.shark.appmappersistence.data.ToolAgentUser";
        String fullPath = root + File.separatorChar + path.replace('.', File.separatorChar) + File.separatorChar + "ToolAgentUser";
        // loadCache passes the query class in addition to the DO class, unlike saveCache.
        if (ToolAgentUserDO.cache instanceof QueryCacheImpl)
        {
            ((QueryCacheImpl) ToolAgentUserDO.cache).loadCache(dataObjectClass == null ? (dataObjectClass = classForName("org.enhydra.shark.appmappersistence.data.ToolAgentUserDO")) : dataObjectClass, queryClass == null ? (queryClass = classForName("org.enhydra.shark.appmappersistence.data.ToolAgentUserQuery")) : queryClass, fullPath);
        }
    }

    static Class classForName(String className)
    {
        try
        {
            // The one-argument Class.forName uses the class loader of this class.
            return Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException e)
        {
            // A missing class becomes an unchecked NoClassDefFoundError with the original cause.
            throw (NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
        }
    }

}
