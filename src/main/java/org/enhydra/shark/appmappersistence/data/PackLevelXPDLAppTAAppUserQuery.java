/*
 * Runs queries against the SHKPackLevelXPDLAppTAAppUser table and returns
 * PackLevelXPDLAppTAAppUserDO objects, trying the transaction cache, the full-table cache, the
 * query cache and finally the database. Callers first add conditions and ordering through the
 * setQuery, oid_setQuery and addOrderBy methods. Each of these appends a WHERE or ORDER BY clause
 * to the QueryBuilder, and the condition methods also record a Condition in the QueryCacheItem and
 * prune the cacheHits snapshot of cached rows. The first call to getNextDO, getDOArray, getCount
 * or writeXML then runs runQuery once, guarded by needToRun. The hitDb flag chooses which cache
 * may answer, and DBQuery calls executeQuery back to open the ResultSet. reset, run by the
 * constructor and setLogicalDatabase, clears the conditions and run state so the object can be
 * reused.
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

/**
 * Implements ExtendedQuery so that DBQuery.query(this) calls back into executeQuery. Results are
 * then read through getNextDO or getDOArray, because next(ResultSet) always throws. An instance
 * runs its query once and must be reset before it is reused with new conditions.
 */
public class PackLevelXPDLAppTAAppUserQuery implements ExtendedQuery {

  /**
   * Query to retrieve persistent data structures of logical database
   * and to construct data wrapper objects.
   */

  private QueryBuilder builder;
  /**
   * Logical database name used to pick the SQL vendor and as the first part of every cache handle,
   * in the form database.SHKPackLevelXPDLAppTAAppUser.oid.
   */
  private String logicalDatabase;
  /**
   * Set by executeQuery while DBQuery runs and read by _runQuery and selectCount; selectCount sets
   * it back to null when done.
   */
  private ResultSet           resultSet           = null;
  /**
   * Set only by requireUniqueInstance and cleared by reset. When set, more than one result raises
   * NonUniqueQueryException, the fetch size drops to 1, and runQuery may answer from the
   * transaction's changed objects.
   */
  private boolean             uniqueInstance      = false;
  /**
   * When true, transaction-cache lookups are skipped and all columns are selected, so data objects
   * are built from the full row. reset clears it, so setLoadData must come after any reset.
   */
  private boolean             loadData            = false;
  // Ensures that queries can only be executed once,
  // fill the DOs array, and thus cause allocation of memory.
  private PackLevelXPDLAppTAAppUserDO[] DOs = null;
  /**
   * Cursor into DOs for getNextDO. It is -1 while the query runs and 0 once an array has been
   * built.
   */
  private int                 arrayIndex          = -1;
  /**
   * True after reset. _runQuery, or the transaction shortcut in runQuery, clears it so the query
   * is run at most once per reset, even if that run throws.
   */
  private boolean             needToRun           = true;
  /**
   * Snapshot of every data struct in the full-table cache, taken in reset. Each condition setter
   * removes the rows that fail its test, so the rows left are the answer when the full-cache path
   * is used.
   */
  private Vector              cacheHits           = null;

  // can we use our modified cache for this query
  private boolean isQueryByOId          = false;
  /**
   * Set by any column condition or by a second primary-key condition. While it is false and
   * isQueryByOId is true, _runQuery treats the query as a single primary-key lookup.
   */
  private boolean hasNonOidCond         = false;
  /**
   * Once true, the complex query cache is used instead of the simple one, the full-table cache
   * path is skipped and runQuery does not merge transaction changes. reset never sets it back to
   * false.
   */
  private boolean hitDb                 = false;
  /**
   * Forces _runQuery to read the database even when a cache produced results. It is set by
   * hitDatabase and never cleared, not even by reset.
   */
  private boolean userHitDb             = false;
  /**
   * Row cap used in the cache logic, where 0 means unlimited. The constructor turns a negative
   * configured default into 0 here but passes the raw value to the builder.
   */
  private int  maxDBrows        = 0;
  //can query results appear in different order then results in 
  //query cache item, which is used for query
  private boolean orderRelevant         = true;
  /**
   * Cache item that collects this query's conditions, its SQL id and every row read from the
   * database. reset creates it only when the caching level is 2.
   */
  private QueryCacheItem queryItem        = null;
  /**
   * Handle of the first primary-key condition, used in _runQuery for a direct cache lookup.
   */
  private String              currentHandle       = null;
  /**
   * Fetch size and query timeout, both applied to the builder on every executeQuery call.
   */
  private int                 iCurrentFetchSize   = -1;
  private int                 iCurrentQueryTimeout = 0; 
  /**
   * May be null. Many paths cast it to CachedDBTransaction through _tr_, so another transaction
   * type fails those casts.
   */
  DBTransaction transaction       = null;
  //time in millisec
  private int   queryTimeLimit    = 0;
  /**
   * Only used to log a slow database read and passed on to the builder; it does not stop the
   * query.
   */
  private int   maxExecuteTime    = 0;
  /**
   * True once this transaction reports the table as modified. The full-table cache can then no
   * longer answer, so cacheHits is cleared.
   */
  private boolean tableModified   = false;
  /**
   * Drops rows whose handle was already seen, in both the database and full-cache paths, and asks
   * the query cache for de-duplicated results. This is separate from uniqueInstance, which throws
   * instead.
   */
  private boolean unique          = false;
  /**
   * Number of leading rows dropped before results are kept; with unique set, only distinct rows
   * are counted.
   */
  private int readSkip          = 0;
  /**
   * Maximum number of rows returned after skipping, where 0 means no limit. Any non-zero value
   * also rules out the full-table cache path and the transaction merge.
   */
  private int databaseLimit       = 0;
  /**
   * True when more rows existed beyond databaseLimit. _runQuery sets it and clears it again when a
   * cache result is not used.
   */
  private boolean databaseLimitExceeded = false;

  /**
   * Reads the timing and fetch settings from the table configuration, then picks the database name
   * from the transaction or from the class default. It resolves the vendor for that name and calls
   * reset before applying the default row cap.
   */
  public PackLevelXPDLAppTAAppUserQuery(DBTransaction dbTrans) {

    builder = new QueryBuilder("SHKPackLevelXPDLAppTAAppUser", PackLevelXPDLAppTAAppUserDO.columnsNameString);

    // A null configured limit means no time limit.
    Integer tmpInt = (PackLevelXPDLAppTAAppUserDO
                      .getConfigurationAdministration().getTableConfiguration()
                      .getQueryTimeLimit());
    if (tmpInt != null) {
      this.queryTimeLimit = tmpInt.intValue();
    } else {
      this.queryTimeLimit = 0;
    }
    maxExecuteTime = PackLevelXPDLAppTAAppUserDO
                     .getConfigurationAdministration().getTableConfiguration()
                     .getMaxExecuteTime();
    
    iCurrentQueryTimeout = PackLevelXPDLAppTAAppUserDO
      .getConfigurationAdministration().getTableConfiguration()
      .getQueryTimeout();
    iCurrentFetchSize = PackLevelXPDLAppTAAppUserDO
      .getConfigurationAdministration().getTableConfiguration()
      .getDefaultFetchSize();


    
    // A transaction's own database takes precedence over the class default.
    String dbName = null;
    if (dbTrans != null) {
       dbName = dbTrans.getDatabaseName();
    } else {
      dbName = PackLevelXPDLAppTAAppUserDO.get_logicalDBName();
    }


    
    try{
      transaction = dbTrans;
      String vendor = DODS.getDatabaseManager().
              logicalDatabaseType(dbName);
      // A null vendor, or any exception in the lookup below, falls back to the default vendor and
      // database.
      if (vendor != null) {
        builder.setDatabaseVendor(vendor);
        logicalDatabase = dbName;
      } else {
        builder.setDatabaseVendor();
        logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
      }
    } catch(Exception e) {
      builder.setDatabaseVendor();
      logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
    }
    // User search strings reach LIKE conditions untouched, with no wildcard appended and no
    // trimming, unless the setters below change this.
    builder.setUserStringAppendWildcard(false);
    builder.setUserStringTrim(false);

    // Must come after logicalDatabase is set, because reset builds the query cache item for that
    // database.
    reset();
    int tmpMaxRows = PackLevelXPDLAppTAAppUserDO
                          .getConfigurationAdministration().getTableConfiguration()
                          .getDefaultMaxRows();
    // For example, a configured default of -1 leaves maxDBrows at 0 (unlimited) while the builder
    // still receives -1.
    this.maxDBrows = (tmpMaxRows > -1) ? tmpMaxRows : 0;
    builder.setMaxRows(tmpMaxRows);
  }

  public String getLogicalDatabase() {
    return logicalDatabase;
  }

  // Be very, very, very careful!!!
  public PreparedStatement getStatement() {
    return builder.getStatement();
  }

   //Be very, very, very careful!!!
   //could make cache consistency problems in queryByOId
  public void setLogicalDatabase(String dbName) throws SQLException,
                                                       DatabaseManagerException {
    String vendor = DODS.getDatabaseManager().
              logicalDatabaseType(dbName);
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
   * Affects only the next run, and reset does not clear it.
   */
  public void setUnique(boolean newUnique) {
    this.unique = newUnique;
  }

  // @return   unique
  public boolean getUnique() {
    return this.unique;
  }

  /**
   * Not cleared by reset; it also rules out the full-table cache path and the transaction merge.
   */
  public void setReadSkip(int newReadSkip) {
    this.readSkip = newReadSkip;
  }

  // @return   readSkip
  public int getReadSkip() {
    return this.readSkip;
  }

  /**
   * Not cleared by reset; a value of 0 lets getCount use SELECT COUNT(*).
   */
  public void setDatabaseLimit(int newLimit) {
    this.databaseLimit = newLimit;
  }

  // @return   databaseLimit
  public int getDatabaseLimit() {
    return this.databaseLimit;
  }

  // @return   databaseLimitExceeded
  public boolean getDatabaseLimitExceeded() {
    return this.databaseLimitExceeded;
  }  

  //caution: after calling this method query results will be always retrieved
  //from database
  public void hitDatabase() {
    this.userHitDb = true;
  }

  /**
   * This and the following wildcard accessors only pass through to the builder, which uses the
   * settings when converting user LIKE values.
   */
  public void setUserStringWildcard(String newUserStringWildcard) {
    builder.setUserStringWildcard(newUserStringWildcard);
  }

  public void setUserStringSingleWildcard(String newUserStringSingleWildcard) {
    builder.setUserStringSingleWildcard(newUserStringSingleWildcard);
  }

  public void setUserStringSingleWildcardEscape(String newUserStringSingleWildcardEscape) {
    builder.setUserStringSingleWildcardEscape(newUserStringSingleWildcardEscape);
  }

  public void setUserStringWildcardEscape(String newUserStringWildcardEscape) {
    builder.setUserStringWildcardEscape(newUserStringWildcardEscape);
  }

  public void setUserStringAppendWildcard(boolean userStringAppendWildcard) {
    builder.setUserStringAppendWildcard(userStringAppendWildcard);
  }

  public void setUserStringTrim(boolean userStringTrim) {
    builder.setUserStringTrim(userStringTrim);
  }

  public String getUserStringWildcard() {
    return builder.getUserStringWildcard();
  }

  public String getUserStringSingleWildcard() {
    return builder.getUserStringSingleWildcard();
  }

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
   * Fills each lazy DOShell, a handle that no cache could resolve, by running a separate
   * unique-instance query for its handle. The time limit is measured from the outer query's start,
   * so time already spent counts against it. Any failure, including a missing row, becomes a
   * DataObjectException; only the time-limit case keeps its own message.
   */
  private void getQueryByOIds(Vector dataObjects, Date mainQueryStartTime) 
                                                   throws DataObjectException {
        
    // An empty list returns at once and records no statistics.
    if (dataObjects.size() == 0) {
      return;
    }

    PackLevelXPDLAppTAAppUserDO DO = null;
    DOShell shell = null;
    PackLevelXPDLAppTAAppUserQuery tmpQuery = null;
    Date startQueryTime = new Date();
    long queryTime   = 0;
    boolean queryTimeLimitError = false;

    for (int i=0; i<dataObjects.size(); i++) {
      shell = (DOShell)dataObjects.elementAt(i);
      // A fresh query per handle, so each database read gets and releases its own DBQuery.
      tmpQuery = new PackLevelXPDLAppTAAppUserQuery(transaction);
      try {
        tmpQuery.setQueryHandle(shell.handle);        
        tmpQuery.requireUniqueInstance();
        DO = tmpQuery.getNextDO();
        Date currentQueryTime = new Date();
        // Elapsed time since the outer query began. For example, with a 500 ms limit and 520 ms
        // passed, the loop stops at this handle.
        long passedQueryTime =  currentQueryTime.getTime() 
                                - mainQueryStartTime.getTime();
        if ((queryTimeLimit > 0) && (passedQueryTime > queryTimeLimit)) {
          PackLevelXPDLAppTAAppUserDO.printMsg(4, 
            "Forced QueryByOIds Query interrupt, query time limit exceeded " +
            "(errID=30).");
          PackLevelXPDLAppTAAppUserDO.printMsg(7, 
            "Forced QueryByOIds Query interrupt, query time limit exceeded " +
             "(errID=30)( QueryTimeLimit = " + queryTimeLimit + " : " + 
             "PassedQueryTime = " + passedQueryTime + " ) SQL = "+ 
             tmpQuery.builder.getSQLwithParms());
          queryTimeLimitError = true;
          throw new java.sql.SQLException("Froced query interrupt in " +
                                          "QueryByOIds (errID=30).");
        }
        if (null == DO) {
          throw new DataObjectException(
                        "PackLevelXPDLAppTAAppUserDO DO not found for id=" + shell.handle);
        }
      } catch (Exception e) {
        if (queryTimeLimitError) {
          throw new DataObjectException(e.getMessage());
        } else {
          throw new DataObjectException("Duplicate ObjectId");
        }
      }
      // Only reached when the lookup succeeded, so every shell in the list ends up holding a data
      // object.
      shell.dataObject = DO;      
    }
    Date stopQueryTime = new Date();
    queryTime = stopQueryTime.getTime() - startQueryTime.getTime();
    // Updates the average primary-key lookup time with the total time and the number of handles
    // fetched. The outer _runQuery uses that average to decide whether this method is worth
    // calling.
    PackLevelXPDLAppTAAppUserDO.
       statistics.updateQueryByOIdAverageTime((new Long(queryTime)).intValue(), dataObjects.size());
    //every DO has own dbQuery, so every of them is released
    //after setting DO in DOShell
  }

  /**
   * True only when hitDb is off, the transaction holds pending modifications and the query joins
   * no other tables. A null or non-cached transaction makes the call throw, and the catch turns
   * that into false.
   */
  private boolean executeQueryInsideTxCache() {
    try {
      // we need transaction to get info about modified objects
      return !hitDb && _tr_(transaction).isHolding() && !builder.isMultiTableJoin();
    } catch (Throwable t) {
      return false;
    }
  }

  /**
   * Wraps _runQuery so results reflect this transaction's unsaved changes.
   */
  private void runQuery() throws DataObjectException, NonUniqueQueryException {
    boolean eqitc = executeQueryInsideTxCache();
    if (eqitc) {
      // A unique-instance query with column conditions can be answered from the transaction's
      // changed objects that match queryItem, without touching the database.
      if (uniqueInstance && hasNonOidCond) { // cache
        // could be one
        List tmp = _tr_(transaction).checkChanged("SHKPackLevelXPDLAppTAAppUser", queryItem, null);
        if (!tmp.isEmpty()) { // we have it already
          DOs = new PackLevelXPDLAppTAAppUserDO[] {(PackLevelXPDLAppTAAppUserDO)tmp.get(0)};
          arrayIndex = 0;
          needToRun = false;
          return;
        } 
      }
    }
    _runQuery();
    // Merges changed objects into the database result only when no paging is in effect and the
    // query id is null or contains no " OR ". A limit or skip would change which rows belong on
    // the page.
    if (eqitc && (databaseLimit == 0 && readSkip == 0 && (queryItem.getQueryId() == null || 0 > queryItem.getQueryId().indexOf(" OR ")))) {
      List localDOs = _tr_(transaction).checkChanged("SHKPackLevelXPDLAppTAAppUser", queryItem, DOs);
      DOs = new PackLevelXPDLAppTAAppUserDO[localDOs.size()];
      localDOs.toArray(DOs);
    }
  }

  /**
   * Main execution path. It first tries a direct primary-key cache lookup, the full-table cache or
   * the query cache, then reads the database if none answered or userHitDb is set. Finally it
   * builds DOs and records statistics, wrapping SQL, object-id and connection errors in
   * DataObjectException.
   */
  private void _runQuery() throws DataObjectException, NonUniqueQueryException {

    PackLevelXPDLAppTAAppUserDO.printMsg(7, "_runQuery() 4 SHKPackLevelXPDLAppTAAppUser "+builder.getSQLwithParms());
    // Cleared before anything can throw, so after a failure getNextDO returns the null DOs left by
    // reset instead of running again.
    needToRun = false;
    arrayIndex = -1;
    DBQuery dbQuery = null;
    Date startQueryTime = new Date();
    long queryTime   = 0;
    boolean readDOs = false;
    boolean canUseQueryCache = true;
    CacheStatistics stat = null;
    boolean resultsFromQCache = false;
    QueryCacheItem queryCachedItem = null;
    // A UNION spans several database queries and has no single cache item, so it is rejected.
    if (builder.isUnionTableJoin()) {
      //there are several queries to database and we don't have 
      //query cache item for whole query
      throw new DataObjectException ("Could not use 'UNION [ALL]'"+
                                     " statement in query witch retrieve"+
                                     " data object.");                                   
    }    

    // When the transaction auto-writes, pending changes are flushed first so that the database
    // read sees them.
    if ((transaction != null) &&
        (transaction instanceof CachedDBTransaction)) {
        if (((CachedDBTransaction)transaction).getAutoWrite()) {
            try {
                transaction.write(); // flush modifications if any
            } catch (java.sql.SQLException sqle) {
                sqle.printStackTrace();
                throw new DataObjectException("Couldn't write transaction: "+
                                              sqle);
            }
        }
        ((CachedDBTransaction)transaction).dontAggregateDOModifications();
    }
    
    // optimization for table full cache
    if (PackLevelXPDLAppTAAppUserDO.cache.isFull() &&
        PackLevelXPDLAppTAAppUserDO.isFullCacheNeeded &&
        !tableModified && transaction != null) {
        if (_tr_(transaction).isTableModified("SHKPackLevelXPDLAppTAAppUser")) {
            tableModified = true;
            cacheHits.clear();
        }
    }
    
    try {

      QueryResult results     = null;
      DOShell shell       = null;

      // Check if we can use the cache for the query??
      // if we have unique instance query and we know
      // DO then retrieve DO from cache, if it not in 
      // cache hit database
      if ((isQueryByOId) && (!hasNonOidCond)) {
        builder.setCurrentFetchSize(1);
        results = new QueryResult();
        if (currentHandle != null) {
          // try to get data struct from cache        
          // getDataStructByHandle method locks DS
          if ((transaction!=null) && (_tr_(transaction).getTransactionCache() != null) && !loadData) {
            PackLevelXPDLAppTAAppUserDO DO = (PackLevelXPDLAppTAAppUserDO)_tr_(transaction).getTransactionCache().getDOByHandle(currentHandle);
            if (DO != null) {
               shell = new DOShell(DO);
               results.DOs.add(shell);
               resultsFromQCache = true;
            }
          } 
          if (!resultsFromQCache) {
            PackLevelXPDLAppTAAppUserDataStruct DS = 
              (PackLevelXPDLAppTAAppUserDataStruct)
            PackLevelXPDLAppTAAppUserDO.cache.getDataStructByHandle(currentHandle);
            // An empty struct is acceptable only when loadData is off, because loadData needs full
            // column data.
            if ((DS != null) && (!DS.isEmpty() || !loadData)) {
              // try to get DO from cache
              // do not get it from Datastruct !!!
              PackLevelXPDLAppTAAppUserDO DO = PackLevelXPDLAppTAAppUserDO.ceInternal(DS.get_OId(), transaction);
                    
              // dataObject is null for DOShell that's contain
              // only information about handle         
              shell = new DOShell(DO);
              results.DOs.add(shell);
              resultsFromQCache = true;
            }
          }
        }
      } else if (PackLevelXPDLAppTAAppUserDO.cache.isFull() &&
                 PackLevelXPDLAppTAAppUserDO.isFullCacheNeeded &&
                 !hitDb && (maxDBrows == 0) && (databaseLimit == 0) && (readSkip == 0) &&
                 !builder.isMultiTableJoin() && !tableModified) {
        // results will be taken from the full table cache
        resultsFromQCache = true;
      } else {        
        // it is tryed for every query
        
        // complex query results are often between simple and multi 
        // table join as sizes, so if table contains more than
        // number of elements that fills complex query cache it is
        // assumed that complex cache is full when statistics
        // are calculated, simple query cache results are always
        // in complex too
        if (PackLevelXPDLAppTAAppUserDO.cache.getLevelOfCaching() == 2) {
          if (builder.isMultiTableJoin()) {
            stat = null;
            stat = PackLevelXPDLAppTAAppUserDO.
                              statistics.getCacheStatistics(3);
            if (stat != null) {
              stat.incrementCacheAccessNum(1);
            }
          } else if (hitDb) {
            stat = null;
            stat = PackLevelXPDLAppTAAppUserDO.
                              statistics.getCacheStatistics(2);
            if (stat != null) {
              stat.incrementCacheAccessNum(1);
            }
          } else {
            stat = null;
            stat = PackLevelXPDLAppTAAppUserDO.
                              statistics.getCacheStatistics(1);
            if (stat != null) {
              stat.incrementCacheAccessNum(1);
            }
          }
        }                                                        
        
        // The transaction can veto query-cache use, leaving the database as the only source.
        if (transaction != null) {
          canUseQueryCache = !transaction.preventCacheQueries(); 
        }
        
        // The query cache is keyed by the SQL text with its parameter values, within this logical
        // database.
        if ((PackLevelXPDLAppTAAppUserDO.cache.getLevelOfCaching() == 2)
             && canUseQueryCache) {
          // we could try to find query in cache
          String queryID = builder.getSQLwithParms();
          int resNum = 0;
          int evaluateNo = 0;
          
          if (builder.isMultiTableJoin()) {
            queryCachedItem = ((QueryCache)(Object)PackLevelXPDLAppTAAppUserDO.cache).
                                       getMultiJoinQueryCacheItem(logicalDatabase, queryID);
          } else if (hitDb) {
            queryCachedItem = ((QueryCache)(Object)PackLevelXPDLAppTAAppUserDO.cache).
                                       getComplexQueryCacheItem(logicalDatabase, queryID);
          } else {
            queryCachedItem = ((QueryCache)(Object)PackLevelXPDLAppTAAppUserDO.cache).
                                       getSimpleQueryCacheItem(logicalDatabase, queryID);
          }

          // The id is set even on a miss, so the item added below can be matched by later queries.
          queryItem.setQueryId(queryID);
          
          // On a miss, queryItem is registered now and gets filled as the database rows are read
          // further down.
          if (queryCachedItem == null) {
            // query isn't in cache 
            if (builder.isMultiTableJoin()) {
              ((QueryCache)(Object)PackLevelXPDLAppTAAppUserDO.cache).addMultiJoinQuery(queryItem);
            } else if (hitDb) {
              ((QueryCache)(Object)PackLevelXPDLAppTAAppUserDO.cache).addComplexQuery(queryItem);
            } else {
              ((QueryCache)(Object)PackLevelXPDLAppTAAppUserDO.cache).addSimpleQuery(queryItem);
            }
                
          } else if (!isOrderRelevant() || !queryCachedItem.isModifiedQuery()) {
            // we have result in cache
            // count all caches for statistics

            if (builder.isMultiTableJoin()) {
              stat = null;
              stat = PackLevelXPDLAppTAAppUserDO.
                statistics.getCacheStatistics(3);
              if (stat != null) {
                stat.incrementCacheHitsNum(1);
              }                
            } else if (hitDb) {
              stat = null;
              stat = PackLevelXPDLAppTAAppUserDO.
                statistics.getCacheStatistics(2);
              if (stat != null) {
                stat.incrementCacheHitsNum(1);
              }
            } else {
              stat = null;
              stat = PackLevelXPDLAppTAAppUserDO.
                statistics.getCacheStatistics(1);
              if (stat != null) {
                stat.incrementCacheHitsNum(1);
              } 
            }

            // evaluate the boolean expression using the dataStructs
            // under databaseLimit MUST be checked to throw database limit
            // exceeded exception if result is equal to databaseLimit
            // if query included WHERE clause deletions must be handled
            // even if there is no skipped rows (readSkip = 0)       

            int limitOfRes = 0;
            if (databaseLimit == 0) {
              limitOfRes = 0;
            } else {
              limitOfRes = readSkip + databaseLimit;
            }
            
            if (!unique) {
              if (builder.isMultiTableJoin()) {          
                results = ((QueryCache)(Object)PackLevelXPDLAppTAAppUserDO.cache).getMultiJoinQueryResults(
                logicalDatabase, queryID, limitOfRes, maxDBrows);
              } else if (hitDb) {
                results = ((QueryCache)(Object)PackLevelXPDLAppTAAppUserDO.cache).getComplexQueryResults(
                logicalDatabase, queryID, limitOfRes, maxDBrows);
              } else {
                results = ((QueryCache)(Object)PackLevelXPDLAppTAAppUserDO.cache).getSimpleQueryResults(
                logicalDatabase, queryID, limitOfRes, maxDBrows);
              }
            } else {
              if (builder.isMultiTableJoin()) {          
                results = ((QueryCache)(Object)PackLevelXPDLAppTAAppUserDO.cache).getMultiJoinQueryResults(
                logicalDatabase, queryID, limitOfRes, maxDBrows, true);
              } else if (hitDb) {
                results = ((QueryCache)(Object)PackLevelXPDLAppTAAppUserDO.cache).getComplexQueryResults(
                logicalDatabase, queryID, limitOfRes, maxDBrows, true);
              } else {
                results = ((QueryCache)(Object)PackLevelXPDLAppTAAppUserDO.cache).getSimpleQueryResults(
                logicalDatabase, queryID, limitOfRes, maxDBrows, true);
              }
            }          

           
            // Here results holds handle strings. For example, 15 cached handles with readSkip 10
            // leave the last 5; if there were 10 or fewer, none remain.
            if (results != null) {
              resNum = results.DOs.size();
              // skipping rows
              if (readSkip > 0) {
                if (results.DOs.size() > readSkip) {
                  for (int i=0; i < readSkip; i++) {
                    results.DOs.remove(0);
                  }
                } else {
                  // no rows will be retrieved for user
                  results.DOs.clear();
                }
              }
                
              // Turns the handles into DOShells. Those no cache could resolve go into results.lazy
              // for getQueryByOIds.
              results = getCachedResults(results);
              
              //check if database limit is exceeded
              if (databaseLimit !=0 ) {
                if (resNum == (readSkip+databaseLimit)) {
                  int cachedResultsNum = queryCachedItem.getResultNum();
                  if (resNum < cachedResultsNum) {
                    this.databaseLimitExceeded = true;
                  } else if (resNum == cachedResultsNum) {
                    if (!queryCachedItem.isCompleteResult())
                        this.databaseLimitExceeded = true;
                  }
                }
              }
                
              // The cache answers only when its rows cover the request: the limit is reached, the
              // row cap is reached counting skipped duplicates, or the item is complete. Even then
              // the lazy fetch must look cheaper. For example, an average of 3 ms × 4 lazy handles
              // = 12 ms, which is at most the cached query time of 20 ms, so the cache is used.
              if (((databaseLimit != 0) && (resNum == (readSkip+databaseLimit))) ||
                  ((maxDBrows != 0) && ((resNum + results.skippedUnique) == maxDBrows)) ||
                   queryCachedItem.isCompleteResult()) {
                //
                // everything is in cache 
                //
                int lazyTime = PackLevelXPDLAppTAAppUserDO.statistics.
                                                 getQueryByOIdAverageTime()*(results.lazy.size());
                if (lazyTime <= queryCachedItem.getTime()) {

                  resultsFromQCache = true;
                  // DOs not in transaction cache (not modified) are
                  // retrieved from datastruct cache
                  // to set handled it is used DOShell objects
                  // to set lock by handle it is used
                  // getDataStructByHandle method on cache which returns 
                  // locked DS
                  getQueryByOIds(results.lazy,startQueryTime);
                } else {
                  // time to query by oid is longer than
                  // time to run query which suppose to
                  // retrive result
                  this.databaseLimitExceeded = false;
                }
              } else {
                //not everything is in cache
                this.databaseLimitExceeded = false;
              }
            }
          }
        }
      }

      // Check if we have results after query to cache
      // if yes
        if (userHitDb || !resultsFromQCache) {
          PackLevelXPDLAppTAAppUserDO.printMsg(7, "...going to db... resultsFromQCache:"+resultsFromQCache);
          // create a DBQuery object for the transaction (or none)
          dbQuery = PackLevelXPDLAppTAAppUserDO.createQuery(transaction);

          // Query the database
          if (uniqueInstance) {
            builder.setCurrentFetchSize(1);
          }

          results           = new QueryResult();
          int   resultCount = 0;
          boolean bHasMoreResults = false;

          // reset clause to include only primary key
          if (((PackLevelXPDLAppTAAppUserDO
               .getConfigurationAdministration().getTableConfiguration()
               .isLazyLoading()) || isCaching()) &&
              (!builder.getPreventPrimaryKeySelect()) && !loadData) {
            builder.resetSelectedFields();
            builder.setSelectClause("SHKPackLevelXPDLAppTAAppUser." + PackLevelXPDLAppTAAppUserDO.get_OIdColumnName() + 
                                    ", SHKPackLevelXPDLAppTAAppUser." + PackLevelXPDLAppTAAppUserDO.get_versionColumnName());            
          } else {
            builder.setSelectClause(PackLevelXPDLAppTAAppUserDO.columnsNameString);
          }

          // DBQuery calls executeQuery back, which fills resultSet.
          dbQuery.query(this);

          if (!unique) {
            int iteration = 0;
            try {
              // next() runs before the limit test, so bHasMoreResults records whether a row exists
              // beyond the limit. For example, with databaseLimit 5 the sixth next() returns true,
              // the loop ends and the limit counts as exceeded below.
              while ((bHasMoreResults = resultSet.next()) && 
                     ((databaseLimit == 0) || (results.DOs.size() < databaseLimit))) {

                // check if query is executing more than given time
                Date currentQueryTime = new Date();
                long passedQueryTime =  currentQueryTime.getTime() 
                                        - startQueryTime.getTime();
                // The time limit is checked once per row, so a long row fetch can overrun it
                // before the check.
                if ((queryTimeLimit > 0) && (passedQueryTime > queryTimeLimit)) {
                  PackLevelXPDLAppTAAppUserDO.printMsg(4, "Forced query interrupt, query time " +
                                                    "limit exceeded (errID=10).");
                  PackLevelXPDLAppTAAppUserDO.printMsg(7, "Forced query interrupt, query time " +
                                                    "limit exceeded (errID=10)" +
                                                    "( QueryTimeLimit = " + queryTimeLimit +
                                                    " : " + "PassedQueryTime = " + passedQueryTime +
                                                    " ) SQL = "+ builder.getSQLwithParms());
                  throw new java.sql.SQLException("Forced query interrupt "+
                                                  "(errID=10).");
                }

                PackLevelXPDLAppTAAppUserDO newDO = null;
                // Get the DO from the result set (via transaction cache).
                if (((PackLevelXPDLAppTAAppUserDO
                   .getConfigurationAdministration().getTableConfiguration()
                   .isLazyLoading()) || isCaching()) &&
                  (!builder.getPreventPrimaryKeySelect()) && !loadData) {
                  newDO = PackLevelXPDLAppTAAppUserDO.ceInternal(new ObjectId(resultSet.getBigDecimal(CoreDO.get_OIdColumnName())),transaction);
                  newDO.set_Version(resultSet.getInt(PackLevelXPDLAppTAAppUserDO.get_versionColumnName()));
                } else {
                  newDO = PackLevelXPDLAppTAAppUserDO.ceInternal(resultSet, transaction);
                }
                // Logs a stack trace when an object that expects a transaction context is created
                // without one.
                if (transaction == null && newDO != null && newDO.isTransactionCheck()) {
                  PackLevelXPDLAppTAAppUserDO.printMsg(4, "DO without transaction context is created : Database: "+newDO.get_OriginDatabase()+
                  " PackLevelXPDLAppTAAppUserDO class, oid: " + newDO.get_Handle() + ", version: "+newDO.get_Version() + " \n");
                  new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
                }

                // add data to query result (if we are using the cache)
                if (queryItem != null) {
                  queryItem.add((PackLevelXPDLAppTAAppUserDataStruct)newDO.originalData_get());
                }

                // skipping rows
                if (resultCount >= readSkip) {
                  shell = new DOShell(newDO);
                  results.DOs.add(shell);
                }

                resultCount++;
                iteration++;
              } 
            } catch (SQLException e) {
              DODS.getLogChannel().write(3,"(SQLError):(ReadingResultSet):(errID=50):("+e.getMessage()+")");
              DODS.getLogChannel().write(7, "(SQLError):(ReadingResultSet):(errID=50):(element-at:"+(iteration)+") sql = "+builder.getSQLwithParms());
              throw e;
            }
          } else {
            int iteration = 0;
            // Handles already seen are dropped, and neither counted toward readSkip nor kept; all
            // rows still go to the cache item.
            HashSet hsResult = new HashSet(readSkip+databaseLimit);
            try {
              while ((bHasMoreResults = resultSet.next()) &&
                     ((databaseLimit == 0) || (results.DOs.size() < databaseLimit))) {

                  // check if query is executing more than given time
                  Date currentQueryTime = new Date();
                  long passedQueryTime =  currentQueryTime.getTime() -
                                          startQueryTime.getTime();
                  if ((queryTimeLimit > 0) && (passedQueryTime > queryTimeLimit)) {
                    PackLevelXPDLAppTAAppUserDO.printMsg(4, "Forced query interrupt, query time " +
                                                        "limit exceeded (errID=20).");
                    PackLevelXPDLAppTAAppUserDO.printMsg(7, "Forced query interrupt, query time " +
                                                       "limit exceeded (errID=20)" +
                                                                        "( QueryTimeLimit = " + queryTimeLimit +
                                                                        " : " + "PassedQueryTime = " + passedQueryTime +
                                                                        " ) SQL = "+ builder.getSQLwithParms());
                    throw new java.sql.SQLException("Forced query interrupt "+
                                                    "(errID=20).");
                  }

                  PackLevelXPDLAppTAAppUserDO newDO = null;
                  // Get the DO from the result set (via transaction cache).
                  if (((PackLevelXPDLAppTAAppUserDO
                       .getConfigurationAdministration().getTableConfiguration()
                       .isLazyLoading()) || isCaching()) &&
                      (!builder.getPreventPrimaryKeySelect()) && !loadData) {
                    newDO = PackLevelXPDLAppTAAppUserDO.ceInternal(new ObjectId(resultSet.getBigDecimal(CoreDO.get_OIdColumnName())),transaction);
                    newDO.set_Version(resultSet.getInt(PackLevelXPDLAppTAAppUserDO.get_versionColumnName()));
                  } else {
                    newDO = PackLevelXPDLAppTAAppUserDO.ceInternal(resultSet, transaction);
                  }
                  if (transaction == null && newDO != null && newDO.isTransactionCheck()) {
                    PackLevelXPDLAppTAAppUserDO.printMsg(4, "DO without transaction context is created : Database: "+newDO.get_OriginDatabase()+
                    " PackLevelXPDLAppTAAppUserDO class, oid: " + newDO.get_Handle() + ", version: "+newDO.get_Version() + " \n");
                    new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
                  }

                  // add data to query result (if we are using the cache)
                  if (queryItem != null) {
                    queryItem.add((PackLevelXPDLAppTAAppUserDataStruct)newDO.originalData_get());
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
              DODS.getLogChannel().write(3,"(SQLError):(ReadingResultSet):(errID=40)("+e.getMessage()+")");
              DODS.getLogChannel().write(7, "(SQLError):(ReadingResultSet):(errID=40):(element-at:"+(iteration)+") sql = "+builder.getSQLwithParms());
              throw e;
            }
          }

          // databaseLimitExceeded
          if ((results.DOs.size() == databaseLimit) && bHasMoreResults) {
            resultSet.close();
            this.databaseLimitExceeded = true;
          }

          // TO DO : check
          // it will be check here only if we set maxRows
          // in every other case(for clients and for qry con)
          // query item is complete result
          // set COMPLETE_RESULT in QeryItem
          if (maxDBrows > 0) {
            if (!bHasMoreResults && databaseLimit > 0 && databaseLimit < maxDBrows) {
              queryItem.setCompleteResult(true);
            }              
          } else {
            if (!bHasMoreResults) {
              queryItem.setCompleteResult(true);
            }  
          }

          Date stopQueryTime = new Date();
          queryTime = stopQueryTime.getTime() - startQueryTime.getTime();
            // add queryItem to query cache
          if (queryItem != null) {
            queryItem.setTime((new Long(queryTime)).intValue());
                  if (queryCachedItem != null) {
                    //
                    // queryItem is changed in case of ("squery where c1>10) OR (c1>11)")
                    // queryItem isn't changed in case of ("(squery where c1>10)")
                    //          
                    //incomplete result CI_3
                    if (queryItem.isCompleteResult() || 
                        (queryCachedItem.isModifiedQuery() && isOrderRelevant())  ||
                        queryCachedItem.getResultNum() < queryItem.getResultNum()) {
                      // queryItem is newer or is complete result
                      if (builder.isMultiTableJoin()) {
                        ((QueryCache)(Object)PackLevelXPDLAppTAAppUserDO.cache).addMultiJoinQuery(queryItem);
                      } else if (hitDb) {
                        ((QueryCache)(Object)PackLevelXPDLAppTAAppUserDO.cache).addComplexQuery(queryItem);
                      } else {
                        ((QueryCache)(Object)PackLevelXPDLAppTAAppUserDO.cache).addSimpleQuery(queryItem);
                      }
                    } else {
                      // If the new item is not better, the older item is marked complete when its
                      // row count is below both readSkip+databaseLimit and maxDBrows. For example,
                      // limit 10, cap 100 and 7 cached rows mark it complete.
                      if (queryCachedItem.getResultNum() >= readSkip+databaseLimit || queryCachedItem.getResultNum() >= maxDBrows) {
                        //queryItem is not complete result but
                        //queryCachedItem is long enough
                      } else {
                        //not complete result CI_2
                        //queryCachedItem is complete
                        queryCachedItem.setCompleteResult(true);
                      }
                    }
                  // The same rule applied to the new item; with maxDBrows 0 the count can never be
                  // below it.
                  if (queryItem.getResultNum() < readSkip + databaseLimit && queryItem.getResultNum() < maxDBrows) {
                    queryItem.setCompleteResult(true);
                  }
                } 
          }

          // Only logs a slow read; it does not stop the query.
          if ( (maxExecuteTime > 0) && (queryTime > maxExecuteTime) ) {
            PackLevelXPDLAppTAAppUserDO.printMsg(4,"sql = "+builder.getSQLwithParms()+" execute time = "+queryTime+"max table execute time = "+maxExecuteTime);
          } 
        } else {
          // results are taken from the full table cache
          if (PackLevelXPDLAppTAAppUserDO.cache.isFull() &&
              PackLevelXPDLAppTAAppUserDO.isFullCacheNeeded &&
              !hitDb && (maxDBrows == 0) && (databaseLimit == 0) && (readSkip == 0) &&
              !builder.isMultiTableJoin() &&
              ((currentHandle == null) || !isQueryByOId || hasNonOidCond) && !tableModified) {
            results = new QueryResult();
            if (readSkip < cacheHits.size()) {
              results.DOs = new Vector();
              PackLevelXPDLAppTAAppUserDO DO = null;
              PackLevelXPDLAppTAAppUserDataStruct DS = null;
              String cachePrefix = (new StringBuffer()).append(getLogicalDatabase())
                      .append(".").append("SHKPackLevelXPDLAppTAAppUser").append(".").toString();
              int resNumber = 0;
              Vector uniqueResults = new Vector();
              // Prefers the transaction's own instance of each row, so uncommitted changes are
              // visible. With unique set, repeated handles are added once.
              for (int i=0; i < cacheHits.size(); i++) {
                boolean findInTransactionCache = false;
                DS = (PackLevelXPDLAppTAAppUserDataStruct)cacheHits.get(i);
                if ((transaction!=null) && (_tr_(transaction).getTransactionCache() != null) && !loadData) {
                  DO = (PackLevelXPDLAppTAAppUserDO)_tr_(transaction).getTransactionCache().getDOByHandle((new StringBuffer()).append(cachePrefix).append(DS.get_Handle()).toString());
                  if (DO != null) findInTransactionCache = true;
                }
                if (!findInTransactionCache) {
                  DO = PackLevelXPDLAppTAAppUserDO.ceInternal(DS.get_OId(), transaction);
                }
                if (unique) {
                  if (!uniqueResults.contains((new StringBuffer()).append(cachePrefix).append(DS.get_Handle()).toString())) {
                    uniqueResults.add((new StringBuffer()).append(cachePrefix).append(DS.get_Handle()).toString());
                    results.DOs.add(DO);
                    resNumber++;
                  }
                } else {
                  results.DOs.add(DO);
                  resNumber++;
                }
              }
              // Marks that results.DOs holds data objects directly rather than DOShells.
              readDOs = true;
            }
          }
        }  

      // More than one result for a unique-instance query logs the sizes of cache levels 0 to 3 and
      // the cache content, then throws NonUniqueQueryException.
      if (results!=null){
        if ((results.DOs.size() > 1) && uniqueInstance) {
                PackLevelXPDLAppTAAppUserDO.printMsg(4, "==================");
                PackLevelXPDLAppTAAppUserDO.printMsg(4, "will throw non-unique exception");
                PackLevelXPDLAppTAAppUserDO.printMsg(4, "results.DO.size()="+results.DOs.size());
                PackLevelXPDLAppTAAppUserDO.printMsg(4, "results.DO="+results.DOs);
                PackLevelXPDLAppTAAppUserDO.printMsg(4, "datastruct cache size "+
                    PackLevelXPDLAppTAAppUserDO.cache.getCacheAdministration(0).getCacheSize());
                PackLevelXPDLAppTAAppUserDO.printMsg(4, "simple qry cache size "+
                    PackLevelXPDLAppTAAppUserDO.cache.getCacheAdministration(1).getCacheSize());
                PackLevelXPDLAppTAAppUserDO.printMsg(4, "complex qy cache size "+
                    PackLevelXPDLAppTAAppUserDO.cache.getCacheAdministration(2).getCacheSize());
                PackLevelXPDLAppTAAppUserDO.printMsg(4, "multij qry cache size "+
                    PackLevelXPDLAppTAAppUserDO.cache.getCacheAdministration(3).getCacheSize());
                PackLevelXPDLAppTAAppUserDO.printMsg(4, "cache content "+PackLevelXPDLAppTAAppUserDO.cache.getCacheContent());
                PackLevelXPDLAppTAAppUserDO.printMsg(4, "==================");
                throw new NonUniqueQueryException(
                    "Too many\trows returned from database");
        }

        // create the DO array
        DOs = new PackLevelXPDLAppTAAppUserDO[results.DOs.size()];

        // The full-cache path stores objects directly, and every other path stores shells.
        if (readDOs) {
          for (int i=0; i<results.DOs.size(); i++) {
            DOs[i] = (PackLevelXPDLAppTAAppUserDO)results.DOs.elementAt(i);
          }
        } else {        
          for (int i=0; i<results.DOs.size(); i++) {
            DOs[i] = (PackLevelXPDLAppTAAppUserDO)((DOShell)results.DOs.elementAt(i)).dataObject;
          }
        }

        arrayIndex  = 0;
      } else {
        DOs = new PackLevelXPDLAppTAAppUserDO[0];
      }

      // statistics
      if ((isQueryByOId) && (!hasNonOidCond)) {
        PackLevelXPDLAppTAAppUserDO.statistics.incrementQueryByOIdNum();
        PackLevelXPDLAppTAAppUserDO.
           statistics.updateQueryByOIdAverageTime((new Long(queryTime)).intValue(),1);
      } else {
        PackLevelXPDLAppTAAppUserDO.statistics.incrementQueryNum();
        PackLevelXPDLAppTAAppUserDO.statistics.updateQueryAverageTime((new Long(queryTime)).intValue());
      }

    } catch (SQLException se) {
      if (null == se.getSQLState()) {
        throw new DataObjectException("Unknown SQLException", se);
      } else if ((se.getSQLState().startsWith("02") ) &&
                 (se.getErrorCode() == 100)) {
        throw new DataObjectException("Update or delete\tDO is out of synch",
                                      se);
      } else if ((se.getSQLState().equals("S1000") )
          && (se.getErrorCode() == -268)) {
        throw new DataObjectException("Integrity constraint\tviolation", se);
      } else {
        throw new DataObjectException("Data Object\tError", se);
      }
    } catch (ObjectIdException oe) {
      throw new DataObjectException("Object ID Error", oe);
    } catch (DatabaseManagerException de) {
      throw new DataObjectException("Database connection\tError", de);
    } finally {
      // Releases the DBQuery only if the database path created one.
      if (null != dbQuery) {
        dbQuery.release();
      }
    }
  }

  /**
   * 0 means no cap in the cache logic; a non-zero cap rules out the full-table cache path.
   */
  public void setMaxRows( int maxRows ) throws DataObjectException, NonUniqueQueryException {
    this.maxDBrows = maxRows;
    builder.setMaxRows( maxRows );
  }

  public int getMaxRows() {
    return this.maxDBrows;
  }

  //can query results appear in different order then results in 
  //query cache item, which is used for query
  public boolean isOrderRelevant() {
    return this.orderRelevant;
  }

  public void setOrderRelevant(boolean newOrderRelevant) {
    this.orderRelevant = newOrderRelevant;
  }

  // set query time limit in ms
  protected void setQueryTimeLimit( int qTimeLimit) {
    this.queryTimeLimit = qTimeLimit;
  }

  // set max execute time in ms
  protected void setMaxExecuteTime( int maxExeTime) {
    this.maxExecuteTime = maxExeTime;
  }

  /**
   * take handles from query result and return DOShells with or without
   * data objects. Data objects in db or in cache are locked
   */
  public QueryResult getCachedResults(QueryResult result) 
                           throws DataObjectException {
    Vector tempVec = result.DOs;
    if (tempVec == null) {
      return null;
    }

    result.DOs = new java.util.Vector();
    result.lazy = new java.util.Vector();

    DOShell shell = null;
    PackLevelXPDLAppTAAppUserDO cacheDO = null;
    PackLevelXPDLAppTAAppUserDataStruct cacheDS = null;
    String handle = "";
    String cachePrefix = (new StringBuffer()).append(
        getLogicalDatabase()).append(".").append("SHKPackLevelXPDLAppTAAppUser").append(".").toString();


    for (int i=0; i < tempVec.size(); i++) {
      if (tempVec.get(i) != null) {
        cacheDO = null;
        cacheDS = null;
        // locked datastruct
        handle = (String)tempVec.get(i);
        shell = new DOShell(handle);

        if ((transaction!=null) && (_tr_(transaction).getTransactionCache() != null) && !loadData) {
          //search transaction cache
          try {
            cacheDO = (PackLevelXPDLAppTAAppUserDO)_tr_(transaction).
                  getTransactionCache().
                                   getDOByHandle((new StringBuffer()).
                                   append(cachePrefix).append(handle).toString());        
          } catch (Exception e){
              // if there is any error while getting DO from cache
                              }
        }
        if(cacheDO == null) {
              cacheDS = (PackLevelXPDLAppTAAppUserDataStruct)PackLevelXPDLAppTAAppUserDO.
                cache.getDataStructByHandle(
                              (new StringBuffer()).append(cachePrefix).
                              append(handle).toString());
              if(cacheDS != null) {
                try {
                   cacheDO = PackLevelXPDLAppTAAppUserDO.ceInternal(cacheDS.get_OId(), transaction);
                } catch (Exception e) {
                  // if there is any error while getting DO from cache
                }
            }               
        }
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
   * Runs the query if needed and writes a WebRowSet document. The document is built in a
   * StringWriter first, so a failure part way through writes nothing to ow. DataObjectException
   * passes through and other errors are wrapped.
   */
  public void writeXML(Writer ow) throws DataObjectException,
      NonUniqueQueryException {
    PackLevelXPDLAppTAAppUserDO[] arr = getDOArray();
    try {
      Writer w = new StringWriter();
      PackLevelXPDLAppTAAppUserDataStruct.writeXMLhead(w);
      writeXMLProperties(w);
      PackLevelXPDLAppTAAppUserDataStruct.writeXMLMetadata(w);
      w.write("  <wrs:data>\n");
      for (int i = 0; i < arr.length; i++) {
        arr[i].get_DataStruct().writeXMLData(w);
      }
      w.write("  </wrs:data>\n</wrs:webRowSet>\n");
      ow.write(w.toString());
    } catch (DataObjectException e) {
      throw e;
    } catch (Exception e) {
      throw new DataObjectException("Writing of WebRowSet", e);
    }
  }

  /**
   * Only the command, the table name and the sync-provider details carry values; the other
   * properties are written empty.
   */
  private void writeXMLProperties(Writer w) throws DataObjectException {
    try {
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
      w.write("    <wrs:table-name>SHKPackLevelXPDLAppTAAppUser</wrs:table-name>\n");
      w.write("    <wrs:url></wrs:url>\n");
      w.write("    <wrs:sync-provider>\n");
      w.write("      <wrs:sync-provider-name>" + getClass().getName() + "</wrs:sync-provider-name>\n");
      w.write("      <wrs:sync-provider-vendor>Together Relational Objects</wrs:sync-provider-vendor>\n");
      w.write("      <wrs:sync-provider-version>7.0-5</wrs:sync-provider-version>\n");
      w.write("      <wrs:sync-provider-grade>LOW</wrs:sync-provider-grade>\n");
      w.write("      <wrs:data-source-lock></wrs:data-source-lock>\n");
      w.write("    </wrs:sync-provider>\n");
      w.write("  </wrs:properties>\n");
    } catch (Exception e) {
      throw new DataObjectException("Writing of WebRowSet", e);
    }
  }

  // return the DO array
  public PackLevelXPDLAppTAAppUserDO[] getDOArray()
    throws DataObjectException, NonUniqueQueryException {
    if (needToRun) {
      runQuery();
    }
    return DOs;
  }

  // return the next DO in the ResultSet
  public PackLevelXPDLAppTAAppUserDO getNextDO()
    throws DataObjectException, NonUniqueQueryException {
    if (needToRun) {
      runQuery();
    }

    if (null == DOs) {
      return null;
    }

    if (arrayIndex < DOs.length) {
      return DOs[arrayIndex++];
    } else {
      return null;
    }
  }

  /**
   * Adds a primary-key condition using the handle database.SHKPackLevelXPDLAppTAAppUser.oid. In
   * the full-table cache, rows with a different handle are pruned; rows whose cache handle cannot
   * be read are kept. The first key sets currentHandle, and a second one marks the query as
   * non-primary-key.
   */
  public void setQueryOId(ObjectId oid) {
    String handle = (new StringBuffer()).append(getLogicalDatabase()).append(".")
            .append("SHKPackLevelXPDLAppTAAppUser").append(".").append(oid.toString()).toString();
    // optimization for table full cache
    if (PackLevelXPDLAppTAAppUserDO.cache.isFull() &&
        PackLevelXPDLAppTAAppUserDO.isFullCacheNeeded) {
            PackLevelXPDLAppTAAppUserDataStruct DS = null;
            for (int i=0; i < cacheHits.size(); i++) {
                DS = (PackLevelXPDLAppTAAppUserDataStruct)cacheHits.elementAt(i);
                String cacheHandle = null;
                try {
                    cacheHandle = DS.get_CacheHandle();
                } catch (Exception e) {
                    //query is on transaction cache only
                }
                if ((cacheHandle!=null) && (!cacheHandle.equals(handle))) {
                    // i-- keeps the loop on the element that moved into the removed slot.
                    cacheHits.removeElementAt(i--);
                }
            }
    }
    if (isQueryByOId) {    
      // now we have query by more than one primary key
      hasNonOidCond = true;
    } else {
      currentHandle = handle;
    }
    isQueryByOId = true;
    // A failure to record the condition is only logged; the WHERE clause is still added.
    try{
      Condition cond = new Condition(2,handle,"=");
      queryItem.addCond(cond);
    } catch(Exception e){
        PackLevelXPDLAppTAAppUserDO.printMsg(7,
       " PackLevelXPDLAppTAAppUserQuery class\n : condition are not added");
    }
    builder.addWhere(PackLevelXPDLAppTAAppUserDO.PrimaryKey, oid.toBigDecimal(), "=");
  }

  /**
   * set query by handle (String representation of location in database + oid). 
   * Location in database is composed of physical database name, table name and oid value 
   * e.g. production.Customer.2
   */
  public void setQueryHandle( String handle ) throws ObjectIdException
  {
      ObjectId oid = new ObjectId( handle );
     setQueryOId( oid );
  }

  /**
   * Cleared by reset.
   */
  public void requireUniqueInstance() {
    this.uniqueInstance = true;
  }

    /**
     * reset clears this, so it must be set after a reset.
     */
    public void setLoadData(boolean newValue) {
        this.loadData = newValue;
    }

    /**
     * True when loadData was set explicitly, or when lazy loading or active caching applies.
     */
    public boolean getLoadData() {
        if (loadData) return true; // override cache and table configuration if true was set with setLoadData
        return (PackLevelXPDLAppTAAppUserDO.getConfigurationAdministration().getTableConfiguration()
                .isLazyLoading() || isCaching());
    }

  /**
   * Clears run state and conditions for reuse. It leaves hitDb, userHitDb, unique, readSkip,
   * databaseLimit, maxDBrows and orderRelevant as they were.
   */
  public void reset() {

    // Switches off the full-table cache for every query of this type once the cache exceeds a
    // positive count limit. For example, 1200 cached structs against a limit of 1000 clears the
    // flag.
    if (PackLevelXPDLAppTAAppUserDO.cache.isFull() &&
        PackLevelXPDLAppTAAppUserDO.isFullCacheNeeded &&
        (PackLevelXPDLAppTAAppUserDO.
            cache.getTableConfiguration().getFullCacheCountLimit() > 0) &&
        (PackLevelXPDLAppTAAppUserDO.cache.getCacheAdministration(0).getCacheSize() >
          PackLevelXPDLAppTAAppUserDO.
          cache.getTableConfiguration().getFullCacheCountLimit())) {
        PackLevelXPDLAppTAAppUserDO.isFullCacheNeeded = false;
    }

    tableModified = false;
    if (PackLevelXPDLAppTAAppUserDO.cache.isFull() &&
        PackLevelXPDLAppTAAppUserDO.isFullCacheNeeded) {
        cacheHits = new Vector();
        // While the cache loads asynchronously, no snapshot is taken and every later run reads the
        // database.
        if (PackLevelXPDLAppTAAppUserDO.isAsynchCacheLoadNeeded()) {
            //do not add elements in cacheHits because they will
            //not be examined in getNextDO()
            hitDatabase();
        } else {
            if (transaction != null && _tr_(transaction).isTableModified("SHKPackLevelXPDLAppTAAppUser")) {
                tableModified = true;
            } else {
                Map m = PackLevelXPDLAppTAAppUserDO.cache.getCacheContent();
                if (null != m) {
                    // Copies the cache content while holding the map's lock, so concurrent cache
                    // changes do not disturb the copy.
                    synchronized (m) {
                        cacheHits.addAll(m.values());
                    }
                }
            }
        }
    }

    DOs           = null;
    uniqueInstance  = false;
    needToRun   = true;
    isQueryByOId = false;
    hasNonOidCond = false;
    loadData = false;
    builder.reset();
    // Setup query to caching object
    if (PackLevelXPDLAppTAAppUserDO.cache.getLevelOfCaching() == 2) {
            // A new cache item per reset, because the old one holds the previous conditions and
            // rows.
            queryItem = ((QueryCache)(Object)PackLevelXPDLAppTAAppUserDO.cache).
                            newQueryCacheItemInstance(logicalDatabase);
    }

    // if Simple caching is not being used.
    if (!PackLevelXPDLAppTAAppUserDO.isSimpleCacheUsed())
            hitDb = true;
  }

  /**
   * Returns its argument unchanged.
   */
  private boolean exactFlag(boolean exact) {
    //TO DO query cache doesn't take care if query 
    //is case sensitive or not
    return exact;
  }

  /**
   * Called by DBQuery; it applies the current fetch size, timeout and execute-time limit each time
   * before executing.
   */
  public ResultSet executeQuery(DBConnection conn) throws java.sql.SQLException {
        builder.setCurrentFetchSize(iCurrentFetchSize);
        builder.setCurrentQueryTimeout(iCurrentQueryTimeout);
        builder.setMaxExecuteTime(maxExecuteTime);
    resultSet = builder.executeQuery(conn);

    return resultSet;
  }

  /**
   * Always throws, so rows are never read through the generic ExtendedQuery cursor.
   */
  public Object next(ResultSet rs)
    throws java.sql.SQLException, ObjectIdException {
    throw new ObjectIdException("next()\tshould not be used.\t Use"
                                + " getNextDO() instead."); 
  }

  /**
  * Convert users LIKE wildcard characters
  * to database LIKE wildcard characters
  */
  public String convertUserSearchValue(String userSearchValue) {
      return builder.convertUserSearchValue(userSearchValue);
  }

  /**
  * Checks does the string contain any LIKE wildcards
  * with the value converted to one with database wildcard characters
  */
  public boolean containsWildcards(String dbSearchValue) {
      return builder.containsWildcards(dbSearchValue);
  }

  /**
   * Before the query runs and with no databaseLimit, the count comes from SELECT COUNT(*) over the
   * current conditions. Otherwise the query runs and the array length is returned. For example,
   * databaseLimit 10 with 25 matching rows returns 10.
   */
  public int getCount() throws NonUniqueQueryException, DataObjectException,
                               SQLException, DatabaseManagerException {
    int rowCount = 0;
    // TO DO - if query is executing or is executed select count(*) ...
    //         construct count number from number of DOs in array
    //         if and only if we have not had skipped rows
    if (needToRun && 
         (databaseLimit == 0)) {
      rowCount = selectCount();
    }  else {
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
     * A negative size makes get_FetchSize report the builder's default.
     */
    public void set_FetchSize(int iCurrentFetchSizeIn) {
        this.iCurrentFetchSize = iCurrentFetchSizeIn;
    }

    public int get_FetchSize() {
        return (this.iCurrentFetchSize < 0 ? QueryBuilder.getDefaultFetchSize() : this.iCurrentFetchSize);
    }

    public int get_QueryTimeout() {
        return this.iCurrentQueryTimeout;
    }

    /**
     * A negative timeout is replaced by the builder's default.
     */
    public void set_QueryTimeout( int iQueryTimeoutIn) {
        this.iCurrentQueryTimeout = (iQueryTimeoutIn < 0 ? QueryBuilder.getDefaultQueryTimeout() : iQueryTimeoutIn);
    }

  /**
   * Temporarily swaps the select clause for count(*) AS "counter" and reads the single row. The
   * finally block releases the query, closes the builder and restores the clause, so the query can
   * still run normally afterwards.
   */
  public int selectCount() throws SQLException, DatabaseManagerException {
    int rowCount = 0;
    //TO DO fix select count for inner join queries
      String tempClause = builder.getSelectClause();
      builder.setSelectClause(" count(*) as \"counter\" ");
      DBQuery dbQuery = PackLevelXPDLAppTAAppUserDO.createQuery(transaction);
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
   * A cache percentage of -1 means no caching and 0 means always caching. Otherwise caching counts
   * as active when the data-struct cache's used percentage exceeds percentage × 100. For example,
   * 0.5 gives a threshold of 50, so 60 percent used returns true; a statistics error returns
   * false.
   */
  private boolean isCaching() {
      double cachePercentage = PackLevelXPDLAppTAAppUserDO.cache.getCachePercentage();
      double usedPercentage = 0;

      if (cachePercentage == -1)
          return false;

      if (cachePercentage == 0)
          return true;

      try {
              usedPercentage =  PackLevelXPDLAppTAAppUserDO.getConfigurationAdministration().
                  getStatistics().getCacheStatistics(0).getUsedPercents();
      } catch (Exception ex) {
          return false;
      }

      if (usedPercentage > PackLevelXPDLAppTAAppUserDO.cache.getCachePercentage() * 100)
          return true;

      return false;
  }

    /**
     * A plain cast: null passes through and any other transaction type throws ClassCastException.
     */
    private static final CachedDBTransaction _tr_(DBTransaction dbt) { return (CachedDBTransaction)dbt; }

    // maps comparison operators to their case sensitive variants
    // if the table is configured as case sensitive
    private String fixCaseSensitiveCondition(String cmp_op){
        if (PackLevelXPDLAppTAAppUserDO
                .getConfigurationAdministration().getTableConfiguration()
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
        return cmp_op;
    }

  /**
   * Adds a condition on the XPDL_APPOID reference. It rejects a referenced object from another
   * transaction and normalizes the operator. Operators x, X, u and U force hitDb; otherwise the
   * full-table snapshot is pruned by comparing each row's referenced object. The WHERE clause is
   * always added last.
   */
  public void setQueryXPDL_APPOID(
          PackLevelXPDLAppDO x, String cmp_op)
          throws DataObjectException, QueryException {
      PackLevelXPDLAppTAAppUserDO DO = null;
      PackLevelXPDLAppTAAppUserDataStruct DS = null;
      String cachePrefix = (new StringBuffer()).append(getLogicalDatabase())
              .append(".").append("SHKPackLevelXPDLAppTAAppUser").append(".").toString();
      //Check if we use same transaction to create data object
      //and this query
      if ((transaction!=null) && 
            (x!=null) &&
            (x.get_transaction()!=null) &&
            (!transaction.equals(x.get_transaction()))) {
          throw new DataObjectException("Referenced DO doesn't belong "+
                                        "the same transaction.");
      }
      this.hasNonOidCond = true;
      cmp_op = fixCaseSensitiveCondition(cmp_op);
      Condition cond = null;
      // The condition stores the referenced object's data struct, or null when no object is given.
      if(x!= null) {
          CoreDataStruct xDataStruct = x.get_DataStruct();
          cond = new Condition(PackLevelXPDLAppTAAppUserDO.COLUMN_XPDL_APPOID, xDataStruct, cmp_op);
      } else {
          cond = new Condition(PackLevelXPDLAppTAAppUserDO.COLUMN_XPDL_APPOID, x, cmp_op);
      }
 
      queryItem.addCond(cond);
      // optimization for table full cache
      // retrieve datastruct from cache
      // retrieve DO from cache but don't preform
      // heavy heavy operation getObject in this point
      // of function
      // if not in cache retrieve one
      if (cmp_op.equals("x") || cmp_op.equals("X") || 
          cmp_op.equals("U") || cmp_op.equals("u")) {
            hitDb = true;
      } else 
            if (PackLevelXPDLAppTAAppUserDO.cache.isFull() && 
                PackLevelXPDLAppTAAppUserDO.isFullCacheNeeded) {     
                if (!tableModified && transaction != null && _tr_(transaction).isTableModified("")) {
                    tableModified = true;
                    cacheHits.clear();
                }
                if (!tableModified) {
                    for (int i=0; i < cacheHits.size(); i++) {
                        try{
                            boolean findInTransactionCache = false;
                            DS = (PackLevelXPDLAppTAAppUserDataStruct)cacheHits.elementAt(i);
                            if ((transaction!=null) && (_tr_(transaction).getTransactionCache() != null)) {
                               DO = (PackLevelXPDLAppTAAppUserDO)_tr_(transaction).getTransactionCache().getDOByHandle((new StringBuffer()).append(cachePrefix).append(DS.get_Handle()).toString());        
                               if (DO!=null) findInTransactionCache = true;
                            }

                            if(!findInTransactionCache) {
                                DO = PackLevelXPDLAppTAAppUserDO.ceInternal(DS.get_OId(),transaction);
                            }
                        } catch (Exception ex) {
                            System.out.println("Error in query member stuff");
                        }

                        // Each remaining row is read through its data object, so the comparison
                        // sees this transaction's version of the reference.
                        PackLevelXPDLAppDO m = DO.getXPDL_APPOID();

                        if (!QueryBuilder.compare(m, x,cmp_op)) {
                            cacheHits.removeElementAt(i--);
                        }
                    }
                }
            }
      builder.addWhere(PackLevelXPDLAppTAAppUserDO.XPDL_APPOID, x, cmp_op);
  }

  /**
   * When the referenced SHKPackLevelXPDLApp object is in this transaction's cache, the call
   * delegates to the object-based setter. Otherwise it records a condition on the raw id, prunes
   * the snapshot by the stored foreign-key id, and adds a WHERE on the id's string form.
   */
  public void oid_setQueryXPDL_APPOID(ObjectId x,String cmp_op) throws DataObjectException, QueryException {
      PackLevelXPDLAppTAAppUserDO DO = null;
      PackLevelXPDLAppTAAppUserDataStruct DS = null;

      String cachePrefix = (new StringBuffer()).append(getLogicalDatabase())
              .append(".").append("SHKPackLevelXPDLAppTAAppUser").append(".").toString();

      String xStr = null;
      PackLevelXPDLAppDO fkDO = null;
      if (x!=null) {
          xStr = x.toString();
        // Handle of the referenced row, in the form database.SHKPackLevelXPDLApp.id.
        String fkCachePrefix = (new StringBuffer()).append(getLogicalDatabase()).append(".").append("SHKPackLevelXPDLApp").append(".").append(xStr).toString();
        if ((transaction!=null) && (_tr_(transaction).getTransactionCache() != null)) {
          fkDO = (PackLevelXPDLAppDO)_tr_(transaction).getTransactionCache().getDOByHandle(fkCachePrefix);
        }
      }
      if (x == null || fkDO == null) {
          this.hasNonOidCond = true;
          cmp_op = fixCaseSensitiveCondition(cmp_op);
          Condition cond = null;
          cond = new Condition(PackLevelXPDLAppTAAppUserDO.COLUMN_XPDL_APPOID, x, cmp_op);
          queryItem.addCond(cond);
          if (cmp_op.equals("x") || cmp_op.equals("X") ||
                  cmp_op.equals("U") || cmp_op.equals("u")) {
                hitDb = true;
          } else
              if (PackLevelXPDLAppTAAppUserDO.cache.isFull() &&
                  PackLevelXPDLAppTAAppUserDO.isFullCacheNeeded) {
                  if (!tableModified && transaction != null && _tr_(transaction).isTableModified("")) {
                        tableModified = true;
                        cacheHits.clear();
                  }
                if (!tableModified) {
                    for (int i=0; i < cacheHits.size(); i++) {
                        try{
                            boolean findInTransactionCache = false;
                            DS = (PackLevelXPDLAppTAAppUserDataStruct)cacheHits.elementAt(i);
                            if ((transaction!=null) && (_tr_(transaction).getTransactionCache() != null)) {
                               DO = (PackLevelXPDLAppTAAppUserDO)_tr_(transaction).getTransactionCache().getDOByHandle((new StringBuffer()).append(cachePrefix).append(DS.get_Handle()).toString());
                               if (DO!=null) findInTransactionCache = true;
                            }
                            if(!findInTransactionCache) {
                                DO = PackLevelXPDLAppTAAppUserDO.ceInternal(DS.get_OId(),transaction);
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
          builder.addWhere(PackLevelXPDLAppTAAppUserDO.XPDL_APPOID,xStr,cmp_op);

      } else {
          setQueryXPDL_APPOID(fkDO,cmp_op);
      }
  }

  /**
   * Converts the value to an ObjectId; a conversion failure becomes a DataObjectException.
   */
  public void oid_setQueryXPDL_APPOID(BigDecimal x,String cmp_op) throws DataObjectException, QueryException {
      try{
          oid_setQueryXPDL_APPOID(new ObjectId(x),cmp_op);
      }catch (ObjectIdException e) {
          throw new DataObjectException("Failed to set",e);
      }
  }

  public void oid_setQueryXPDL_APPOID(String x,String cmp_op) throws DataObjectException, QueryException {
      try{
          oid_setQueryXPDL_APPOID(new ObjectId(x),cmp_op);
      }catch (ObjectIdException e) {
          throw new DataObjectException("Failed to set",e);
      }
  }

  /**
   * These single-argument overloads default the operator to equality.
   */
  public void oid_setQueryXPDL_APPOID(ObjectId x) throws DataObjectException, QueryException {
      oid_setQueryXPDL_APPOID(x,"=");
  }

  public void oid_setQueryXPDL_APPOID(String x) throws DataObjectException, QueryException {
      oid_setQueryXPDL_APPOID(x,"=");
  }

  public void oid_setQueryXPDL_APPOID(BigDecimal x) throws DataObjectException, QueryException {
      oid_setQueryXPDL_APPOID(x,"=");
  }

  public void setQueryXPDL_APPOID(PackLevelXPDLAppDO x)
          throws DataObjectException, QueryException {
      setQueryXPDL_APPOID(x,"=");
  }

  /**
   * true sorts ascending and false descending. Ordering sets hitDb, so the simple query cache and
   * the full-table path are not used.
   */
  public void addOrderByXPDL_APPOID(boolean direction_flag) {
    String orderDirection = "ASC";
    hitDb = true;

    if (!direction_flag) {
      orderDirection = "DESC";
    }

    builder.addOrderByColumn("XPDL_APPOID", orderDirection);
  }

  public void addOrderByXPDL_APPOID() {
    hitDb = true;
    builder.addOrderByColumn("XPDL_APPOID", "ASC");
  }

  /**
   * Same steps as setQueryXPDL_APPOID, applied to the TOOLAGENTOID reference and
   * ToolAgentAppUserDO.
   */
  public void setQueryTOOLAGENTOID(
          ToolAgentAppUserDO x, String cmp_op)
          throws DataObjectException, QueryException {
      PackLevelXPDLAppTAAppUserDO DO = null;
      PackLevelXPDLAppTAAppUserDataStruct DS = null;
      String cachePrefix = (new StringBuffer()).append(getLogicalDatabase())
              .append(".").append("SHKPackLevelXPDLAppTAAppUser").append(".").toString();
      //Check if we use same transaction to create data object
      //and this query
      if ((transaction!=null) &&
            (x!=null) &&
            (x.get_transaction()!=null) &&
            (!transaction.equals(x.get_transaction()))) {
          throw new DataObjectException("Referenced DO doesn't belong "+
                                        "the same transaction.");
      }
      this.hasNonOidCond = true;
      cmp_op = fixCaseSensitiveCondition(cmp_op);
      Condition cond = null;
      if(x!= null) {
          CoreDataStruct xDataStruct = x.get_DataStruct();
          cond = new Condition(PackLevelXPDLAppTAAppUserDO.COLUMN_TOOLAGENTOID, xDataStruct, cmp_op);
      } else {
          cond = new Condition(PackLevelXPDLAppTAAppUserDO.COLUMN_TOOLAGENTOID, x, cmp_op);
      }
 
      queryItem.addCond(cond);
      // optimization for table full cache
      // retrieve datastruct from cache
      // retrieve DO from cache but don't preform
      // heavy heavy operation getObject in this point
      // of function
      // if not in cache retrieve one
      if (cmp_op.equals("x") || cmp_op.equals("X") || 
          cmp_op.equals("U") || cmp_op.equals("u")) {
            hitDb = true;
      } else 
            if (PackLevelXPDLAppTAAppUserDO.cache.isFull() && 
                PackLevelXPDLAppTAAppUserDO.isFullCacheNeeded) {     
                if (!tableModified && transaction != null && _tr_(transaction).isTableModified("")) {
                    tableModified = true;
                    cacheHits.clear();
                }
                if (!tableModified) {
                    for (int i=0; i < cacheHits.size(); i++) {
                        try{
                            boolean findInTransactionCache = false;
                            DS = (PackLevelXPDLAppTAAppUserDataStruct)cacheHits.elementAt(i);
                            if ((transaction!=null) && (_tr_(transaction).getTransactionCache() != null)) {
                               DO = (PackLevelXPDLAppTAAppUserDO)_tr_(transaction).getTransactionCache().getDOByHandle((new StringBuffer()).append(cachePrefix).append(DS.get_Handle()).toString());        
                               if (DO!=null) findInTransactionCache = true;
                            }

                            if(!findInTransactionCache) {
                                DO = PackLevelXPDLAppTAAppUserDO.ceInternal(DS.get_OId(),transaction);
                            }
                        } catch (Exception ex) {
                            System.out.println("Error in query member stuff");
                        }

                        ToolAgentAppUserDO m = DO.getTOOLAGENTOID();

                        if (!QueryBuilder.compare(m, x,cmp_op)) {
                            cacheHits.removeElementAt(i--);
                        }
                    }
                }
            }
      builder.addWhere(PackLevelXPDLAppTAAppUserDO.TOOLAGENTOID, x, cmp_op);
  }

  /**
   * Same steps as oid_setQueryXPDL_APPOID, looking for the referenced SHKToolAgentAppUser row in
   * the transaction cache.
   */
  public void oid_setQueryTOOLAGENTOID(ObjectId x,String cmp_op) throws DataObjectException, QueryException {
      PackLevelXPDLAppTAAppUserDO DO = null;
      PackLevelXPDLAppTAAppUserDataStruct DS = null;

      String cachePrefix = (new StringBuffer()).append(getLogicalDatabase())
              .append(".").append("SHKPackLevelXPDLAppTAAppUser").append(".").toString();

      String xStr = null;
      ToolAgentAppUserDO fkDO = null;
      if (x!=null) {
          xStr = x.toString();
        String fkCachePrefix = (new StringBuffer()).append(getLogicalDatabase()).append(".").append("SHKToolAgentAppUser").append(".").append(xStr).toString();
        if ((transaction!=null) && (_tr_(transaction).getTransactionCache() != null)) {
          fkDO = (ToolAgentAppUserDO)_tr_(transaction).getTransactionCache().getDOByHandle(fkCachePrefix);
        }
      }
      if (x == null || fkDO == null) {
          this.hasNonOidCond = true;
          cmp_op = fixCaseSensitiveCondition(cmp_op);
          Condition cond = null;
          cond = new Condition(PackLevelXPDLAppTAAppUserDO.COLUMN_TOOLAGENTOID, x, cmp_op);
          queryItem.addCond(cond);
          if (cmp_op.equals("x") || cmp_op.equals("X") ||
                  cmp_op.equals("U") || cmp_op.equals("u")) {
                hitDb = true;
          } else
              if (PackLevelXPDLAppTAAppUserDO.cache.isFull() &&
                  PackLevelXPDLAppTAAppUserDO.isFullCacheNeeded) {
                  if (!tableModified && transaction != null && _tr_(transaction).isTableModified("")) {
                        tableModified = true;
                        cacheHits.clear();
                  }
                if (!tableModified) {
                    for (int i=0; i < cacheHits.size(); i++) {
                        try{
                            boolean findInTransactionCache = false;
                            DS = (PackLevelXPDLAppTAAppUserDataStruct)cacheHits.elementAt(i);
                            if ((transaction!=null) && (_tr_(transaction).getTransactionCache() != null)) {
                               DO = (PackLevelXPDLAppTAAppUserDO)_tr_(transaction).getTransactionCache().getDOByHandle((new StringBuffer()).append(cachePrefix).append(DS.get_Handle()).toString());
                               if (DO!=null) findInTransactionCache = true;
                            }
                            if(!findInTransactionCache) {
                                DO = PackLevelXPDLAppTAAppUserDO.ceInternal(DS.get_OId(),transaction);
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
          builder.addWhere(PackLevelXPDLAppTAAppUserDO.TOOLAGENTOID,xStr,cmp_op);

      } else {
          setQueryTOOLAGENTOID(fkDO,cmp_op);
      }
  }

  /**
   * Converts the value to an ObjectId; a conversion failure becomes a DataObjectException.
   */
  public void oid_setQueryTOOLAGENTOID(BigDecimal x,String cmp_op) throws DataObjectException, QueryException {
      try{
          oid_setQueryTOOLAGENTOID(new ObjectId(x),cmp_op);
      }catch (ObjectIdException e) {
          throw new DataObjectException("Failed to set",e);
      }
  }

  public void oid_setQueryTOOLAGENTOID(String x,String cmp_op) throws DataObjectException, QueryException {
      try{
          oid_setQueryTOOLAGENTOID(new ObjectId(x),cmp_op);
      }catch (ObjectIdException e) {
          throw new DataObjectException("Failed to set",e);
      }
  }

  /**
   * These single-argument overloads default the operator to equality.
   */
  public void oid_setQueryTOOLAGENTOID(ObjectId x) throws DataObjectException, QueryException {
      oid_setQueryTOOLAGENTOID(x,"=");
  }

  public void oid_setQueryTOOLAGENTOID(String x) throws DataObjectException, QueryException {
      oid_setQueryTOOLAGENTOID(x,"=");
  }

  public void oid_setQueryTOOLAGENTOID(BigDecimal x) throws DataObjectException, QueryException {
      oid_setQueryTOOLAGENTOID(x,"=");
  }

  public void setQueryTOOLAGENTOID(ToolAgentAppUserDO x)
          throws DataObjectException, QueryException {
      setQueryTOOLAGENTOID(x,"=");
  }

  /**
   * true sorts ascending and false descending; like the other ordering methods, it sets hitDb.
   */
  public void addOrderByTOOLAGENTOID(boolean direction_flag) {
    String orderDirection = "ASC";
    hitDb = true;

    if (!direction_flag) {
      orderDirection = "DESC";
    }

    builder.addOrderByColumn("TOOLAGENTOID", orderDirection);
  }

  public void addOrderByTOOLAGENTOID() {
    hitDb = true;
    builder.addOrderByColumn("TOOLAGENTOID", "ASC");
  }

  /**
   * Re-applies a stored condition by column index: 0 is XPDL_APPOID and 1 is TOOLAGENTOID, and
   * other indexes do nothing. A non-null value is parsed as a BigDecimal, and any exception only
   * prints a line to standard output.
   */
  public static void _helperReconstrQuery(PackLevelXPDLAppTAAppUserQuery q, int col,
                                         String value, String op) {
      try {
      switch (col) {

              case 0:
                  if (null == value)
                      q.oid_setQueryXPDL_APPOID((ObjectId) null, op);
                  else
                      q.oid_setQueryXPDL_APPOID(new java.math.BigDecimal(value), op);
                  break;
              case 1:
                  if (null == value)
                      q.oid_setQueryTOOLAGENTOID((ObjectId) null, op);
                  else
                      q.oid_setQueryTOOLAGENTOID(new java.math.BigDecimal(value), op);
                  break;
      }
      } catch(Exception e) {
          System.out.println("**************************  _helperReconstrQuery catch blok");
      }
  }

  /**
   * Sets hitDb because the caller can add clauses directly to the builder that queryItem does not
   * record.
   */
  public QueryBuilder getQueryBuilder() {
    hitDb = true;
    return builder;
  }
  
  /**
   * Boolean grouping is added only to the SQL, so hitDb is set here and in the parenthesis
   * methods.
   */
  public void or() {
        hitDb = true;
        builder.addWhereOr();
    }

  public void openParen() {
        hitDb = true;
    builder.addWhereOpenParen();
  }

  public void closeParen() {
        hitDb = true;
    builder.addWhereCloseParen();
  }
  
    /**
     * Writes the cache under root plus the package path plus PackLevelXPDLAppTAAppUser, joined
     * with the platform separator. It does this only when the cache is a QueryCacheImpl.
     */
    public static void saveCache(String root) {
        String path = "org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppTAAppUser";
        String fullPath = root + File.separatorChar +
                          path.replace('.',File.separatorChar)+File.separatorChar + "PackLevelXPDLAppTAAppUser"; 
        if(PackLevelXPDLAppTAAppUserDO.cache instanceof QueryCacheImpl) {
            ((QueryCacheImpl)PackLevelXPDLAppTAAppUserDO.cache).
                    saveCache(PackLevelXPDLAppTAAppUserDO.class,fullPath);
        }
    }

    /**
     * Reads from the same path saveCache writes to, and only when the cache is a QueryCacheImpl.
     */
    public static void loadCache(String root) {
        String path = "org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppTAAppUser";
        String fullPath = root + File.separatorChar +
                          path.replace('.',File.separatorChar)+File.separatorChar + "PackLevelXPDLAppTAAppUser"; 
        if(PackLevelXPDLAppTAAppUserDO.cache instanceof QueryCacheImpl) {
            ((QueryCacheImpl)PackLevelXPDLAppTAAppUserDO.cache).
                    loadCache(PackLevelXPDLAppTAAppUserDO.class,PackLevelXPDLAppTAAppUserQuery.class,fullPath);
        }
    }

}
