/*
 * Runs queries against the SHKPackLevelXPDLApp table and returns PackLevelXPDLAppDO objects. Each
 * setQuery, match and order-by call does three things: it appends SQL to the QueryBuilder, records
 * a Condition in the query cache item, and, when the full data cache is in use, prunes the
 * in-memory snapshot of cached rows. getDOArray, getNextDO and getCount run the query lazily and
 * only once, through runQuery and then _runQuery. _runQuery chooses a direct lookup by OId, the
 * full cache, the query cache or the database, and many setters force the database path by setting
 * hitDb. Conditions must be added after setLogicalDatabase or reset, because both discard
 * everything built so far.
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
 * Class for query of <CODE>PackLevelXPDLApp</CODE>
 * objects<P>
 * This class implements ExtendedQuery - it can be set 
 * with persistent query parameters (cached query).  
 * 
 */
public class PackLevelXPDLAppQuery implements 
ExtendedQuery
   {
// Private members /////////////////////////////////////////

   /** The query builder */
   private QueryBuilder builder;
   private String logicalDatabase;
   /**
    * Filled by executeQuery when DBQuery.query calls back into this object; _runQuery and
    * selectCount read rows from it right after that call.
    */
   private ResultSet resultSet = null;
   private boolean uniqueInstance = false;
   private boolean loadData = false;
   /**
    * Result of the last run. getNextDO walks it with arrayIndex, and it stays null until a run
    * completes.
    */
   private PackLevelXPDLAppDO[] DOs = null;
   private int arrayIndex = -1;
   /**
    * True until the query has run; getDOArray, getNextDO and getCount check it so the query
    * executes at most once per reset.
    */
   private boolean needToRun = true;
   /**
    * Snapshot of every cached data struct taken by reset while the full cache is enabled; each
    * condition setter removes non-matching entries, and the survivors become the result when no
    * database read is needed.
    */
   private Vector cacheHits = null;
   /**
    * isQueryByOId marks that an OId condition was set; hasNonOidCond becomes true once any other
    * condition or a second OId is added, and that disables the direct handle lookup.
    */
   private boolean isQueryByOId = false;
   private boolean hasNonOidCond = false;
   /**
    * Forces the query away from the simple-query path; ordering, OR, parentheses, wildcard matches
    * and direct builder access all set it.
    */
   private boolean hitDb = false;
   /**
    * Set only by hitDatabase; when true, results found in a cache are ignored and the database is
    * read.
    */
   private boolean userHitDb = false;
   /**
    * Row cap used by the cache logic; 0 means no cap.
    */
   private int maxDBrows = 0;
   private boolean orderRelevant = true;
   /**
    * Query-cache entry built while conditions are added and rows are read; it exists only when the
    * caching level is 2.
    */
   private QueryCacheItem queryItem = null;
   /**
    * Full cache handle of the first OId condition, used by the direct lookup in _runQuery.
    */
   private String currentHandle = null;
   private int iCurrentFetchSize = -1;
   private int iCurrentQueryTimeout = 0;
   DBTransaction transaction = null;
   private int queryTimeLimit = 0;
   private int maxExecuteTime = 0;
   /**
    * True once the current transaction is known to have modified the table; the full-cache
    * snapshot is then unreliable and the database is used.
    */
   private boolean tableModified = false; 
   private boolean unique = false;
   /**
    * readSkip drops that many leading rows; databaseLimit caps the rows returned after the skip (0
    * means no cap); databaseLimitExceeded reports that more rows existed beyond the cap.
    */
   private int readSkip = 0;
   private int databaseLimit = 0;
   private boolean databaseLimitExceeded = false;
 
// Constructor /////////////////////////////////////////////

   /**
    * Creates a query bound to the given transaction.
    */
   public PackLevelXPDLAppQuery(DBTransaction dbTrans)
      {                                                                
      // The builder starts with every column of the table in its select clause; _runQuery may
      // narrow it to the key columns.
      builder = new QueryBuilder("SHKPackLevelXPDLApp", 
                                 PackLevelXPDLAppDO.columnsNameString);      

      //init query time limit
      Integer tmpInt=
        PackLevelXPDLAppDO.getConfigurationAdministration().getTableConfiguration().getQueryTimeLimit();

      // A null configured limit becomes 0, and the time checks only fire when queryTimeLimit > 0.
      if ( tmpInt!=null )
        queryTimeLimit=tmpInt.intValue();
      else
        queryTimeLimit=0;
      //init max execute time
      maxExecuteTime=PackLevelXPDLAppDO.getConfigurationAdministration().getTableConfiguration().getMaxExecuteTime();
      //init query timeout
      iCurrentQueryTimeout=PackLevelXPDLAppDO.getConfigurationAdministration().getTableConfiguration().getQueryTimeout();
      //init fetch size
      iCurrentFetchSize=PackLevelXPDLAppDO.getConfigurationAdministration().getTableConfiguration().getDefaultFetchSize();

      // With no transaction, the DO class's own logical database name is used instead.
      String dbName = null;
      if (dbTrans != null)
         dbName = dbTrans.getDatabaseName();
      else
         dbName = PackLevelXPDLAppDO.get_logicalDBName();

      // An unknown database name, or any failure while looking up its type, falls back to the
      // default vendor and the default logical database.
      try
         {
         transaction = dbTrans;
         String vendor = DODS.getDatabaseManager().logicalDatabaseType(dbName);
         //if valid logical database name passed
         if (vendor != null)
            {
            //set new vendor
            builder.setDatabaseVendor(vendor);
            //set logical database name
            logicalDatabase = dbName;
            }
         //else set default vendor
         else
            {
            builder.setDatabaseVendor();
            //set logical database name
            logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
            }
         }
      catch (Exception e)
         {
         builder.setDatabaseVendor();
         //set logical database name
         logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
         }

      // With wildcard appending off, a plain value passed to setDBMatchAPPLICATION_ID becomes an
      // equality condition instead of a LIKE match.
      builder.setUserStringAppendWildcard(false);
      builder.setUserStringTrim(false);
      // reset must follow the assignment of logicalDatabase, because it creates the query cache
      // item for that database.
      reset();
      // A negative configured default such as -1 leaves maxDBrows at 0 (no cap for the cache
      // checks), while the builder still receives the raw value.
      int tmpMaxRows=PackLevelXPDLAppDO.getConfigurationAdministration().getTableConfiguration().getDefaultMaxRows();
      maxDBrows=tmpMaxRows>-1?tmpMaxRows:0;
      builder.setMaxRows(tmpMaxRows);
      }

// Instance methods ////////////////////////////////////////

   public String getLogicalDatabase()
      {
      return logicalDatabase;
      }
      
   public PreparedStatement getStatement()
       {
         return builder.getStatement();
       }

   /**
    * Resolves the vendor the same way the constructor does, then calls reset, so any conditions
    * added earlier are lost.
    */
   public void setLogicalDatabase(String dbName) 
                                  throws SQLException,
                                         DatabaseManagerException
      {
      String vendor = DODS.getDatabaseManager().logicalDatabaseType(dbName);
      //if valid logical database name passed
      if (vendor != null)
         {
         //set new vendor
         builder.setDatabaseVendor(vendor);
         //set logical database name
         logicalDatabase = dbName;
         }
      //else set default vendor
      else
         {
         builder.setDatabaseVendor();
         //set logical database name
         logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
         }
      
      reset();
      }

    /**
     * setUnique drops rows with duplicate handles while reading; that is separate from
     * requireUniqueInstance, which throws when more than one row results.
     */
    public void setUnique(boolean newUnique) 
   {
        this.unique = newUnique;
   }
   public boolean getUnique() 
   {
        return this.unique;
   }   
   /**
    * The skip is applied in Java while reading rows and cached handles, not by the database.
    */
   public void setReadSkip(int newReadSkip) 
   {
        this.readSkip = newReadSkip;
   }   
   public int getReadSkip() 
   {
        return this.readSkip;
   }
   public void setDatabaseLimit(int newLimit) 
   {
        this.databaseLimit = newLimit;
   }   
   public int getDatabaseLimit() 
   {
        return this.databaseLimit;
   }
   /**
    * Meaningful only after the query has run with a non-zero databaseLimit.
    */
   public boolean getDatabaseLimitExceeded() 
   {
        return this.databaseLimitExceeded;
   }
   /**
    * Makes _runQuery read the database even when a cache could answer; reset does not clear this
    * flag.
    */
   public void hitDatabase() 
   {
        this.userHitDb = true;
   }   

  /**
   * The wildcard and trim accessors below delegate to the builder and affect how
   * convertUserSearchValue and containsWildcards treat user input.
   */
  public void setUserStringWildcard(String newUserStringWildcard)
    {
  builder.setUserStringWildcard(newUserStringWildcard);
    }
  public void setUserStringSingleWildcard(String newUserStringSingleWildcard)
    {
  builder.setUserStringSingleWildcard(newUserStringSingleWildcard);
    }
  public void setUserStringSingleWildcardEscape(String newUserStringSingleWildcardEscape)
    {
  builder.setUserStringSingleWildcardEscape(newUserStringSingleWildcardEscape);
    }
  public void setUserStringWildcardEscape(String newUserStringWildcardEscape)
    {
  builder.setUserStringWildcardEscape(newUserStringWildcardEscape);
    }
  public void setUserStringAppendWildcard(boolean userStringAppendWildcard)
    {
    builder.setUserStringAppendWildcard(userStringAppendWildcard);
    }
  public void setUserStringTrim(boolean userStringTrim)
    {
    builder.setUserStringTrim(userStringTrim);
    }
  public String getUserStringWildcard()
    {
  return builder.getUserStringWildcard();
    }
  public String getUserStringSingleWildcard()
    {
  return builder.getUserStringSingleWildcard();
    }
  public String getUserStringSingleWildcardEscape()
    {
  return builder.getUserStringSingleWildcardEscape();
    }
  public String getUserStringWildcardEscape()
    {
  return builder.getUserStringWildcardEscape();
    }
  public boolean getUserStringAppendWildcard()
    {
    return builder.getUserStringAppendWildcard();
    }
  public boolean getUserStringTrim()
    {
    return builder.getUserStringTrim();
    }
  
  /**
   * Fills in the DO of each lazy shell by running a separate unique query on its handle. Elapsed
   * time is measured from mainQueryStartTime, so time already spent in the calling query counts
   * toward queryTimeLimit. An empty vector returns at once and records no statistics.
   */
  private void getQueryByOIds(Vector dataObjects, Date mainQueryStartTime)
       throws DataObjectException
    {
    if (dataObjects.size() == 0)
       return;
    PackLevelXPDLAppDO             DO =    null;
    DOShell            shell = null;
    PackLevelXPDLAppQuery tmpQuery = null;
    Date               startQueryTime = new Date();
    long               queryTime = 0;
    boolean            queryTimeLimitError = false;
    
    for(int i=0; i<dataObjects.size(); i++)
       {
       shell = (DOShell)dataObjects.elementAt(i);
       
       // Each shell gets a fresh query in the same transaction, so that lookup can itself be
       // served from the transaction cache or the data cache.
       tmpQuery = new PackLevelXPDLAppQuery(transaction);
       
       try
          {
          tmpQuery.setQueryHandle(shell.handle);
          tmpQuery.requireUniqueInstance();
          DO = tmpQuery.getNextDO();
          //if query time limit exceeded
          Date currentQueryTime = new Date();
          long passedQueryTime = currentQueryTime.getTime() - mainQueryStartTime.getTime();
          // Example: a limit of 1000 ms with 1200 ms passed since the main query started aborts
          // with errID=30.
          if( queryTimeLimit > 0 && passedQueryTime > queryTimeLimit )
              {
                    PackLevelXPDLAppDO.printMsg(4,"Forced QueryByOIds Query interrupt, query time limit exceeded (errID=30).");
                    PackLevelXPDLAppDO.printMsg(7,"Forced QueryByOIds Query interrupt, query time limit exceeded (errID=30)( QueryTimeLimit = "+queryTimeLimit+" : PassedQueryTime = "+passedQueryTime+" ) SQL = "+tmpQuery.builder.getSQLwithParms() );
                    queryTimeLimitError = true;
                    throw new SQLException("Froced query interrupt in QueryByOIds (errID=30).");
              }
          if (null == DO)
             throw new DataObjectException(
               "PackLevelXPDLAppDO DO not found for id="+shell.handle);
          }
       catch (Exception e)
          {
          // Only the time-limit case keeps its message; every other failure, including a DO that
          // was not found, is rethrown with the fixed text shown.
          if( queryTimeLimitError )
            throw new DataObjectException(e.getMessage());
          else 
            throw new DataObjectException("Duplicate ObjectId");
          }
       shell.dataObject = DO;
       }
    Date stopQueryTime = new Date();
    queryTime = stopQueryTime.getTime() - startQueryTime.getTime();
    
    // The total time is averaged over the number of shells loaded.
    PackLevelXPDLAppDO.statistics.updateQueryByOIdAverageTime(new Long(queryTime).intValue(), dataObjects.size());
    }


  /** Checks if this query needs to be executed through CachedDBTransaction */
  private boolean executeQueryInsideTxCache() {
    try {
      return !hitDb && _tr_(transaction).isHolding() && !builder.isMultiTableJoin();
    } catch (Throwable t) {
      return false;
    }
  }


  /**
   * Merges the database or cache result with changes still held in the transaction, so a query
   * sees the transaction's own uncommitted DOs.
   */
  private void runQuery() throws DataObjectException, NonUniqueQueryException {
    boolean eqitc = executeQueryInsideTxCache();
      // For a unique lookup on non-OId conditions, the transaction may already hold a changed DO
      // that matches; its first match is returned without running _runQuery.
      if (eqitc && uniqueInstance && hasNonOidCond) {
        List tmp = _tr_(transaction).checkChanged("SHKPackLevelXPDLApp", queryItem, null);
        if (!tmp.isEmpty()) {
            DOs = new PackLevelXPDLAppDO[1];
            DOs[0] = (PackLevelXPDLAppDO)tmp.get(0);
            arrayIndex = 0;
            needToRun = false;
            return;
        }
    }

    _runQuery();
    // The merge is skipped when a skip or limit is set, or when the recorded query id contains an
    // OR, so windowed and disjunctive results come back as read.
    if (eqitc && databaseLimit == 0 && readSkip == 0 && (queryItem.getQueryId() == null || queryItem.getQueryId().indexOf(" OR ") < 0)) {
        List localDOs = _tr_(transaction)
                .checkChanged("SHKPackLevelXPDLApp", queryItem, DOs);
        DOs = new PackLevelXPDLAppDO[localDOs.size()];
        localDOs.toArray(DOs);
    }

  }

    /**
     * Resolves the query through one of four sources, in this order of preference: a direct OId
     * lookup in the transaction or data cache, the filtered full-cache snapshot, the query cache
     * with lazy loading, or the database. It fills DOs and resets the cursor, and it records the
     * read rows into queryItem so the query cache can answer the same SQL later.
     */
    private void _runQuery()
        throws DataObjectException,
        NonUniqueQueryException
    {
    PackLevelXPDLAppDO.printMsg
          (7,"_runQuery() 4 SHKPackLevelXPDLApp "+builder.getSQLwithParms());
    // Cleared before any work, so the cursor starts over even when the result comes from a cache.
    needToRun = false;
    arrayIndex = -1;
    DBQuery          dbQuery = null;
      Date            startQueryTime = new Date();
      long            queryTime = 0;
    boolean         readDOs    =   false;
    boolean resultsFromQCache = false;
    boolean canUseQueryCache = true;
    CacheStatistics stat = null;                             
    QueryCacheItem queryCachedItem = null;

    if (builder.isUnionTableJoin())
       throw new DataObjectException("Could not use 'UNION [ALL]' statement in query witch retrieve data object.");
        //if autowrite then write before start query
        if (transaction != null && transaction instanceof CachedDBTransaction) {
            if (((CachedDBTransaction) transaction).getAutoWrite()) {
                try {
                    transaction.write();
                }
                catch (SQLException sqle) {
                    sqle.printStackTrace();
                    throw new DataObjectException("Couldn't write transaction: "+sqle);
                }
            }
            ((CachedDBTransaction) transaction).dontAggregateDOModifications();
        }
      
      // If the transaction has modified the table, the full-cache snapshot no longer reflects what
      // the transaction sees; it is emptied and tableModified blocks the full-cache branches
      // below.
      if (PackLevelXPDLAppDO.cache.isFull() && PackLevelXPDLAppDO.isFullCacheNeeded && !tableModified)
         {
         if(transaction != null)
           {
             if (_tr_(transaction).isTableModified( "SHKPackLevelXPDLApp" ))
             {
                tableModified = true;
                cacheHits.clear();
             }
           }
         } 
      try
            {
            QueryResult                   results = null;
            DOShell             shell = null;
            
            //handle query cache hits
            if( isQueryByOId && !hasNonOidCond ) {
              builder.setCurrentFetchSize(1);
              results = new QueryResult();
              if( currentHandle != null ) {
                if( transaction != null && _tr_(transaction).getTransactionCache()!=null && !loadData )  {
                      PackLevelXPDLAppDO DO = (PackLevelXPDLAppDO) _tr_(transaction).getTransactionCache().getDOByHandle( currentHandle );
                        if( DO != null ) {
                            shell = new DOShell(DO);
                            results.DOs.add(shell);
                            resultsFromQCache = true;
                        }
                    }
                    if( !resultsFromQCache ) {
                        PackLevelXPDLAppDataStruct DS = (PackLevelXPDLAppDataStruct) PackLevelXPDLAppDO.cache.getDataStructByHandle( currentHandle );
                        // A missing struct, or an empty struct when loadData asks for full
                        // columns, leaves resultsFromQCache false, so the database is read.
                        if(DS == null) { }
                        else if (DS.isEmpty() && loadData); //core query     
                        else
                        {
                          PackLevelXPDLAppDO DO = PackLevelXPDLAppDO.ceInternal(DS.get_OId(), transaction );              
                          shell = new DOShell(DO);
                          results.DOs.add(shell);
                          resultsFromQCache = true;
                        }
                    }
            }
            } 
            else if (PackLevelXPDLAppDO.cache.isFull() && PackLevelXPDLAppDO.isFullCacheNeeded && !hitDb && maxDBrows == 0 && databaseLimit == 0 && readSkip == 0 && !builder.isMultiTableJoin() && !tableModified )
              {
              resultsFromQCache = true;                                      
              }
            else
              {
              // The statistics slot is chosen by query kind: one for joins, one for hitDb queries
              // and one for the rest, with the same split for hits below.
              if (PackLevelXPDLAppDO.cache.getLevelOfCaching() == 2)
                  {
                  if(builder.isMultiTableJoin()) 
                     {
                     stat = null;                     
                     stat = PackLevelXPDLAppDO.statistics.getCacheStatistics(3);
                     if (stat != null) stat.incrementCacheAccessNum(1);
                     }
                  else if (hitDb)
                     {
                     stat = null;                     
                     stat = PackLevelXPDLAppDO.statistics.getCacheStatistics(2);
                     if (stat != null) stat.incrementCacheAccessNum(1);
                     }
                  else
                     {
                     stat = null;                     
                     stat = PackLevelXPDLAppDO.statistics.getCacheStatistics(1);
                     if (stat != null) stat.incrementCacheAccessNum(1);
                     } 
                  }

               if (transaction != null)
                  canUseQueryCache = !transaction.preventCacheQueries();
               
              if (PackLevelXPDLAppDO.cache.getLevelOfCaching() == 2 && canUseQueryCache)
                 {                                             
                 // The SQL text with bound parameters is the key of the query cache.
                 String queryID = builder.getSQLwithParms();                  
                 int                resNum = 0;                  
                 int                evaluateNo;  
                                    
                 if (builder.isMultiTableJoin()) 
                    queryCachedItem = ((QueryCache)PackLevelXPDLAppDO.cache).getMultiJoinQueryCacheItem(this.logicalDatabase, queryID);
                 else if (hitDb)
                    queryCachedItem = ((QueryCache)PackLevelXPDLAppDO.cache).getComplexQueryCacheItem(this.logicalDatabase, queryID);
                 else
                    queryCachedItem = ((QueryCache)PackLevelXPDLAppDO.cache).getSimpleQueryCacheItem(this.logicalDatabase, queryID);
               
                  // The id is set on the current item even on a hit, so the item can be stored or
                  // replaced after a database read.
                  queryItem.setQueryId(queryID);
                  
                  // On a miss the still-empty item is registered now; rows are added to it while
                  // the result set is read.
                  if (queryCachedItem == null)
                        {
                        if (builder.isMultiTableJoin()) 
                           ((QueryCache)PackLevelXPDLAppDO.cache).addMultiJoinQuery(queryItem);
                        else if (hitDb)
                           ((QueryCache)PackLevelXPDLAppDO.cache).addComplexQuery(queryItem);
                        else
                           ((QueryCache)PackLevelXPDLAppDO.cache).addSimpleQuery(queryItem);
                        }                  
               	  else if (!this.isOrderRelevant() || !queryCachedItem.isModifiedQuery()) 
                        {
                        if (builder.isMultiTableJoin())
                           {
                           stat = null;                     
                           stat = PackLevelXPDLAppDO.statistics.getCacheStatistics(3);                                                                                          
                           if (stat != null) stat.incrementCacheHitsNum(1);
                           }
                        else if (hitDb)
                           {
                           stat = null;                     
                           stat = PackLevelXPDLAppDO.statistics.getCacheStatistics(2);                                                                                          
                           if (stat != null) stat.incrementCacheHitsNum(1);
          	                   }
                        else
                           {
                           stat = null;                     
                           stat = PackLevelXPDLAppDO.statistics.getCacheStatistics(1);                                                                                          
                           if (stat != null) stat.incrementCacheHitsNum(1);
                           }
                        // limitOfRes is minimum size of vector of SHKPackLevelXPDLApp handles if early cut of.
                        // At low of ResultOfQuery have to be "readSkip + databaseLimit" else QueryResult object
                        // returned from getXXXQueryResults() call is incomplete.
                        int limitOfRes;
                        // Example: readSkip 10 and databaseLimit 5 ask the cache for at least 15
                        // handles; with no limit, 0 asks for all of them.
                        if (this.databaseLimit == 0) {
                          limitOfRes = 0;
                        } else {
                          limitOfRes = readSkip + databaseLimit;
                        }
                        if (this.unique == false) 
                          {
                          if (builder.isMultiTableJoin())                   
                             results = ((QueryCache)PackLevelXPDLAppDO.cache).getMultiJoinQueryResults(this.logicalDatabase, queryID, limitOfRes, this.maxDBrows);
                          else if (hitDb)
                           results = ((QueryCache)PackLevelXPDLAppDO.cache).getComplexQueryResults(this.logicalDatabase, queryID, limitOfRes, this.maxDBrows);
                          else
                             results = ((QueryCache)PackLevelXPDLAppDO.cache).getSimpleQueryResults(this.logicalDatabase, queryID, limitOfRes, this.maxDBrows);
                          } 
                        else
                          { 
                          if (builder.isMultiTableJoin())                   
                             results = ((QueryCache)PackLevelXPDLAppDO.cache).getMultiJoinQueryResults(this.logicalDatabase, queryID, limitOfRes, this.maxDBrows, true);
                          else if (hitDb)
                             results = ((QueryCache)PackLevelXPDLAppDO.cache).getComplexQueryResults(this.logicalDatabase, queryID, limitOfRes, this.maxDBrows, true);
                          else
                             results = ((QueryCache)PackLevelXPDLAppDO.cache).getSimpleQueryResults(this.logicalDatabase, queryID, limitOfRes, this.maxDBrows, true);
                          } 

                        if (results != null)
                           {  
                           resNum = results.DOs.size(); 
                           // Example: 15 handles with readSkip 10 keep the last 5; 10 handles with
                           // readSkip 10 become empty.
                           if (readSkip > 0) {
                             if (results.DOs.size() > readSkip) {
                                 for (int i = 0; i < readSkip; i++) {
                                   results.DOs.remove(0);
                                 }
                             } else {
                               results.DOs.clear();
                             }
                           }
                           
                           // Turns the handle strings into shells, resolving those found in a
                           // cache and listing the rest as lazy.
                           results = this.getCachedResults(results);
                          // A full window is flagged as exceeded when the cached query holds more
                          // rows, or holds exactly that many but is not marked complete.
                          if(databaseLimit != 0 && resNum == readSkip + databaseLimit) 
                          { 
                               int cachedResultsNum = queryCachedItem.getResultNum();
                               if(resNum < cachedResultsNum) {
                                  databaseLimitExceeded = true;
                               } 
                               else if (resNum == cachedResultsNum && !queryCachedItem.isCompleteResult()) {
                                  databaseLimitExceeded = true;
                               }
                          }
                          // Cached handles are trusted when they fill the requested window, reach
                          // maxDBrows once duplicates dropped for uniqueness are counted, or form
                          // a complete cached result; otherwise the database is read.
                          if ( (databaseLimit != 0 && resNum == readSkip + databaseLimit) || (maxDBrows != 0 && resNum+results.skippedUnique == maxDBrows) || queryCachedItem.isCompleteResult())  // if finded from cache is same as asked from database, OK else go to DB
                              {                              
                                 // Loading lazy DOs one by one is chosen only if it looks no
                                 // slower than the original query. Example: a 4 ms average OId
                                 // lookup times 20 lazy shells is 80 ms, which is accepted when
                                 // the cached query took 100 ms.
                                 int lazyTime = PackLevelXPDLAppDO.statistics.getQueryByOIdAverageTime()*results.lazy.size();
                                 if (lazyTime <= queryCachedItem.getTime())
                                    {
                                    resultsFromQCache = true;
                                    this.getQueryByOIds(results.lazy, startQueryTime);
                                    }
                                 else
                                     databaseLimitExceeded = false;
                                 } 
                          else
                              databaseLimitExceeded = false;
                           }
                        } 
                 }     
              }

         // A cache answer is used unless hitDatabase was called; the full-cache case builds plain
         // DOs here, while the OId and query-cache cases already filled results with shells.
         if (!userHitDb && resultsFromQCache) {
            if (PackLevelXPDLAppDO.cache.isFull() && PackLevelXPDLAppDO.isFullCacheNeeded && !hitDb && maxDBrows == 0 && databaseLimit == 0 && readSkip == 0 && !builder.isMultiTableJoin() &&
               (currentHandle == null || !isQueryByOId || hasNonOidCond) && !tableModified)
               {
               results = new QueryResult();
               // readSkip is 0 on this path, so this only checks that the snapshot is non-empty.
               if (this.readSkip < cacheHits.size()) {
                   results.DOs = new Vector();
                   int i;
                   PackLevelXPDLAppDO DO = null;
                   PackLevelXPDLAppDataStruct DS = null;
                   String cachePrefix = getLogicalDatabase()+"."+ "SHKPackLevelXPDLApp"+ ".";
                   int resNumber = 0;
                   boolean findInTransactionCache = false;
                   Vector uniqueResults = new Vector();
                                                
                   for(i = 0; i < this.cacheHits.size(); i++ )
                     {                                                                           
                        findInTransactionCache  = false;
                       DS = (PackLevelXPDLAppDataStruct)this.cacheHits.get(i);
                       if (transaction != null && _tr_(transaction).getTransactionCache()!=null
                          && !loadData)
                             { 
                                  DO = (PackLevelXPDLAppDO) _tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix+DS.get_Handle());
                                      if (DO!= null) findInTransactionCache = true;
                             }
                        // The transaction's own copy of a DO wins over a fresh one built from the
                        // shared cache, except when loadData asks for full data.
                        if (!findInTransactionCache) DO = PackLevelXPDLAppDO.ceInternal(DS.get_OId(), transaction);
                        // With unique set, a handle seen before is skipped, so each row appears
                        // once.
                        if (unique) {
                            if (!uniqueResults.contains(cachePrefix+DS.get_Handle())) {
                                uniqueResults.add(cachePrefix+DS.get_Handle());
                                results.DOs.add(DO);
                                resNumber++;
                            }
                        } else {
                          results.DOs.add(DO);
                        resNumber++;
                        }
                     } 
                   // Marks that results holds DOs rather than DOShells, which the copy into the
                   // DOs array relies on.
                   readDOs = true;
                   }
               }
            }
            else
            {              
              PackLevelXPDLAppDO.printMsg(7,"...going to db... resultsFromQCache:"+resultsFromQCache);

                dbQuery = PackLevelXPDLAppDO.createQuery(transaction);

            // A unique lookup needs at most one row per fetch.
            if ( uniqueInstance )
            {
                    builder.setCurrentFetchSize( 1 ); 
            }
            results = new QueryResult();  
                int resultCount = 0;
              boolean bHasMoreResults = false;

              // All columns are read unless lazy loading or caching is active; in that case only
              // the OId and version are selected and each DO is built from its OId and filled
              // later, unless primary-key selection is prevented or loadData asks for full data.
              if (!(PackLevelXPDLAppDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading() ||
                isCaching()) ||
                builder.getPreventPrimaryKeySelect() ||
                loadData)
              {
                //store all columns
                builder.setSelectClause(PackLevelXPDLAppDO.columnsNameString);
              }
              else
              {
                //store only primary key
                builder.resetSelectedFields();
              
                builder.setSelectClause(
                  "SHKPackLevelXPDLApp"+ "." + PackLevelXPDLAppDO.get_OIdColumnName()+ ", "+
                  "SHKPackLevelXPDLApp"+ "." + PackLevelXPDLAppDO.get_versionColumnName());
              }
                // query calls back executeQuery, which stores the result set in resultSet.
                dbQuery.query(this);

          if(!unique) { //READ WHOLE RESULT SET
            int iteration=0;
            try
            {
                    // next() is evaluated before the limit test, so after the window fills
                    // bHasMoreResults still reports whether one more row exists. Example: readSkip
                    // 2 and limit 3 read rows 0 and 1 without keeping them, keep rows 2 to 4, then
                    // stop.
                    while ( (bHasMoreResults = resultSet.next() ) && (this.databaseLimit == 0 || results.DOs.size() < this.databaseLimit))
                    {
                   Date currentQueryTime = new Date();
                       //if query time limit exceeded
                   long passedQueryTime = currentQueryTime.getTime() - startQueryTime.getTime();
                       
                   if( queryTimeLimit > 0 && passedQueryTime > queryTimeLimit )
                       {
                              PackLevelXPDLAppDO.printMsg(4,"Forced query interrupt, query time limit exceeded (errID=10).");
                               PackLevelXPDLAppDO.printMsg(7,"Forced query interrupt, query time limit exceeded (errID=10)( QueryTimeLimit = "+queryTimeLimit+" : PassedQueryTime = "+passedQueryTime+" ) SQL = "+builder.getSQLwithParms() );
                       throw new SQLException("Forced query interrupt (errID=10).");
                       }
                PackLevelXPDLAppDO newDO;
             if (!(PackLevelXPDLAppDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading() ||
                isCaching()) ||
                builder.getPreventPrimaryKeySelect() ||
                loadData)
                {
                  newDO = PackLevelXPDLAppDO.ceInternal(resultSet, transaction);
                }
                  else
                  {
                      newDO = PackLevelXPDLAppDO.ceInternal(
                        new ObjectId(resultSet.getBigDecimal(CoreDO.get_OIdColumnName())), transaction);
                      newDO.set_Version(resultSet.getInt(
                        PackLevelXPDLAppDO.get_versionColumnName()));
                  }

                    // A DO built outside any transaction on a table that requires transaction
                    // checks is logged with a stack trace, but it is still returned.
                    if ( transaction == null && newDO != null && newDO.isTransactionCheck()){
                PackLevelXPDLAppDO.printMsg(4,
                       "DO without transaction context is created : Database: "+newDO.get_OriginDatabase()+
                       " PackLevelXPDLAppDO class, oid: " + newDO.get_Handle()+", version: "+newDO.get_Version()+" \n");
                new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
                  }
            
            // Every row read, including skipped ones, goes into the cache item so the cached query
            // can serve later windows.
            if (queryItem != null) queryItem.add((PackLevelXPDLAppDataStruct)newDO.originalData_get());   
            if (resultCount >= this.readSkip) {
                shell = new DOShell(newDO);
                results.DOs.add(shell);
              }
             resultCount++;
            iteration++;
             }
            }
            catch(SQLException e)
            {
                    DODS.getLogChannel().write
                      (3,"(SQLError):(ReadingResultSet):(errID=50):("+e.getMessage()+")");
                    DODS.getLogChannel().write
                      (7,"(SQLError):(ReadingResultSet):(errID=50):(element-at:"+iteration+") sql = "+builder.getSQLwithParms());
                    throw e;
            }
          } else { //CHECK UNIQUENESS WHILE READING RESULT SET
            int iteration=0;
            // Duplicate handles are neither kept nor counted, so readSkip and databaseLimit apply
            // to distinct rows only.
            HashSet hsResult = new HashSet(readSkip+databaseLimit);
            try
            {
              
                    while ( (bHasMoreResults = resultSet.next() ) && (this.databaseLimit == 0 || results.DOs.size() < this.databaseLimit))
                    {
                   Date currentQueryTime = new Date();
                   //if query time limit exceeded
                   long passedQueryTime = currentQueryTime.getTime() - startQueryTime.getTime();
             
                   if( queryTimeLimit > 0 && passedQueryTime > queryTimeLimit )
                       {
                              PackLevelXPDLAppDO.printMsg(4,"Forced query interrupt, query time limit exceeded (errID=20).");
                               PackLevelXPDLAppDO.printMsg(7,"Forced query interrupt, query time limit exceeded (errID=20)( QueryTimeLimit = "+queryTimeLimit+" : PassedQueryTime = "+passedQueryTime+" ) SQL = "+builder.getSQLwithParms() );
                       throw new SQLException("Forced query interrupt (errID=20).");
                      }
                PackLevelXPDLAppDO newDO;
             if (!(PackLevelXPDLAppDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading() ||
                isCaching()) ||
                builder.getPreventPrimaryKeySelect()||
                loadData)
                {
                  newDO = PackLevelXPDLAppDO.ceInternal(resultSet, transaction);
                }
                  else
                  {
                      newDO = PackLevelXPDLAppDO.ceInternal(
                        new ObjectId(resultSet.getBigDecimal(CoreDO.get_OIdColumnName())), transaction);
                      newDO.set_Version(resultSet.getInt(
                        PackLevelXPDLAppDO.get_versionColumnName()));
                  }

                    if ( transaction == null && newDO != null && newDO.isTransactionCheck()){
                PackLevelXPDLAppDO.printMsg(4,
                       "DO without transaction context is created : Database: "+newDO.get_OriginDatabase()+
                       " PackLevelXPDLAppDO class, oid: " + newDO.get_Handle()+", version: "+newDO.get_Version()+" \n");
                new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
                  }

            if (queryItem != null) queryItem.add((PackLevelXPDLAppDataStruct)newDO.originalData_get());   
            if( !hsResult.contains(newDO.get_Handle()) ) { //UNIQUE
              hsResult.add(newDO.get_Handle());
            if (resultCount >= this.readSkip) {
                shell = new DOShell(newDO);
                results.DOs.add(shell);
              }
             resultCount++;
            }
            iteration++;
             }
            }
            catch(SQLException e)
            {
                    DODS.getLogChannel().write
                      (3,"(SQLError):(ReadingResultSet):(errID=40)("+e.getMessage()+")");
                    DODS.getLogChannel().write
                      (7,"(SQLError):(ReadingResultSet):(errID=40):(element-at:"+iteration+") sql = "+builder.getSQLwithParms() );
                    throw e;
            }

          }

              // A filled window with another row waiting means more data exists; the result set is
              // closed early and the flag raised.
              if (results.DOs.size() == this.databaseLimit && bHasMoreResults) 
              {
                 resultSet.close();
                  databaseLimitExceeded = true;
               }
            // The item is marked complete only when the result set was exhausted; with a maxDBrows
            // cap, it also needs a positive limit below that cap.
            if (maxDBrows > 0) 
                       {
               if((!bHasMoreResults) && (this.databaseLimit > 0) && (this.databaseLimit< this.maxDBrows))
                    queryItem.setCompleteResult(true);  
                   }
            else           
                {
                if (!bHasMoreResults) queryItem.setCompleteResult(true);  
                }
               
                 Date stopQueryTime = new Date();
                queryTime = stopQueryTime.getTime() - startQueryTime.getTime();  

               // The measured time is stored because the lazy-load cost check compares against it
               // on later hits.
               if (queryItem != null) 
                   {
                     queryItem.setTime(new Long(queryTime).intValue());                         
                       if ( queryCachedItem != null)
                       {
                        //if prev query was incomplete then update or add selected query
                    if (queryItem.isCompleteResult() || (queryCachedItem.isModifiedQuery() && this.isOrderRelevant()) || queryCachedItem.getResultNum() < queryItem.getResultNum()) 
                     {
                        if (builder.isMultiTableJoin()) 
                           ((QueryCache)PackLevelXPDLAppDO.cache).addMultiJoinQuery(queryItem);
                        else if (hitDb)
                           ((QueryCache)PackLevelXPDLAppDO.cache).addComplexQuery(queryItem);
                        else
                           ((QueryCache)PackLevelXPDLAppDO.cache).addSimpleQuery(queryItem);
                     }
                    else if (queryCachedItem.getResultNum() < this.readSkip + this.databaseLimit && queryCachedItem.getResultNum() < this.maxDBrows)
                         queryCachedItem.setCompleteResult(true);
                     // Fewer rows than both the requested window and maxDBrows means the database
                     // had nothing more, so the item is complete.
                     if (queryItem.getResultNum() < this.readSkip + this.databaseLimit && queryItem.getResultNum() < this.maxDBrows)
                         queryItem.setCompleteResult(true);  
                       }
                     }
                  // Queries slower than the table's maxExecuteTime are logged but still return
                  // their results.
                  if( maxExecuteTime > 0 && queryTime > maxExecuteTime)
                      PackLevelXPDLAppDO.printMsg(4,"sql = "+builder.getSQLwithParms()+" execute time = "+queryTime+"max table execute time = "+maxExecuteTime );
                  
           } //end else
         if( results != null )
           {
           // requireUniqueInstance turns a multi-row result into NonUniqueQueryException, after
           // logging the result and the cache sizes.
           if ((results.DOs.size() > 1) && uniqueInstance) 
              {
              PackLevelXPDLAppDO.printMsg(4, "==================");
              PackLevelXPDLAppDO.printMsg(4, "will throw non-unique exception");
              PackLevelXPDLAppDO.printMsg(4, "results.DO.size()="+results.DOs.size());
              PackLevelXPDLAppDO.printMsg(4, "results.DO="+results.DOs);
              PackLevelXPDLAppDO.printMsg(4, "datastruct cache size "+PackLevelXPDLAppDO.cache.getCacheAdministration(0).getCacheSize());
              PackLevelXPDLAppDO.printMsg(4, "simple qry cache size "+PackLevelXPDLAppDO.cache.getCacheAdministration(1).getCacheSize());
              PackLevelXPDLAppDO.printMsg(4, "complex qy cache size "+PackLevelXPDLAppDO.cache.getCacheAdministration(2).getCacheSize());
              PackLevelXPDLAppDO.printMsg(4, "multij qry cache size "+PackLevelXPDLAppDO.cache.getCacheAdministration(3).getCacheSize());
              PackLevelXPDLAppDO.printMsg(4, "cache content "+PackLevelXPDLAppDO.cache.getCacheContent());
              PackLevelXPDLAppDO.printMsg(4, "==================");
              throw new NonUniqueQueryException("Too many\trows returned from database");
              }
              // readDOs tells whether results holds DOs or DOShells wrapping them.
              DOs = new PackLevelXPDLAppDO[results.DOs.size()];
              if( readDOs )
                  for( int i = 0; i < results.DOs.size(); i++ )
                      DOs[i] = (PackLevelXPDLAppDO)results.DOs.elementAt(i);
              else
                  for( int i = 0; i < results.DOs.size(); i++ )
                      DOs[i] = (PackLevelXPDLAppDO) ((DOShell)results.DOs.elementAt(i)).dataObject;
              arrayIndex = 0;
              }
           else
              DOs = new PackLevelXPDLAppDO[0];
            
         // OId-only lookups and general queries feed separate counters and average times.
         if( isQueryByOId && !hasNonOidCond )
            {                                                              
            PackLevelXPDLAppDO.statistics.incrementQueryByOIdNum();
            PackLevelXPDLAppDO.statistics.updateQueryByOIdAverageTime(new Long(queryTime).intValue(), 1);
            }
          else
            {
            PackLevelXPDLAppDO.statistics.incrementQueryNum();
            PackLevelXPDLAppDO.statistics.updateQueryAverageTime(new Long(queryTime).intValue());
            }  
      }
      catch(SQLException se)
      {
        // SQLExceptions are wrapped in DataObjectException with a message chosen from the SQL
        // state and vendor code; a null state gives the generic message.
        if( null == se.getSQLState() )
          throw new DataObjectException("Unknown SQLException",se);
            if ( se.getSQLState().startsWith("02") && se.getErrorCode() == 100 )
                    throw new DataObjectException("Update or delete\tDO is out of synch",se);
            else if (se.getSQLState().equals("S1000") && se.getErrorCode() == -268 )
                    throw new DataObjectException("Integrity constraint\tviolation",se);
            else
                    throw new DataObjectException("Data Object\tError",se);
      }
      catch(ObjectIdException oe)
      {
            throw new DataObjectException("Object ID Error",oe);
      }
      catch(DatabaseManagerException de)
      {
            throw new DataObjectException("Database connection\tError",de);
      }
      finally
      {
        // The DBQuery is released on every exit path, including after exceptions.
        if ( null != dbQuery )
 dbQuery.release();
      }
      }

  /**
   * Updates both the cache cap and the SQL row cap; 0 removes the cap for the cache checks.
   */
  public void setMaxRows(int maxRows) throws DataObjectException, NonUniqueQueryException {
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
  protected void setQueryTimeLimit(int qTimeLimit)
    { queryTimeLimit=qTimeLimit; }
  
   protected void setMaxExecuteTime(int maxExeTime)
    { maxExecuteTime=maxExeTime; }
  
  /**
   * Expects result.DOs to hold handle strings and replaces them with DOShells. A shell gets its DO
   * from the transaction cache or the data cache, and shells with neither go into result.lazy as
   * well. Null entries are dropped, lookup exceptions leave the shell lazy, and a null DOs vector
   * returns null.
   */
  public QueryResult getCachedResults(QueryResult result) throws DataObjectException {
    int i; 
    Vector tempVec = result.DOs;
    if (tempVec == null)  {
        return null;
    }
    result.DOs = new Vector();
    result.lazy = new Vector();
    DOShell shell = null;

    PackLevelXPDLAppDO cacheDO = null;
      PackLevelXPDLAppDataStruct cacheDS = null;
    String handle = "";
    // Cache keys take the form database.table.handle, so a handle "1000" in database "db" becomes
    // "db.SHKPackLevelXPDLApp.1000".
    String cachePrefix = getLogicalDatabase()+"."+ "SHKPackLevelXPDLApp"+ ".";
  
    for(i = 0; i < tempVec.size(); i++) {
      if (tempVec.get(i) == null)
          continue;
      
        //DOs
        cacheDO= null;
        cacheDS= null;
        
        handle = (String) tempVec.get(i);
        shell =  new DOShell(handle);
        
          if (transaction != null && _tr_(transaction).getTransactionCache()!=null
              && !loadData)
              { 
              try {
                    cacheDO = (PackLevelXPDLAppDO) _tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix+handle);
                  } catch(Exception e) {}
              }
          
          if (cacheDO == null)	 
              {
                      cacheDS = (PackLevelXPDLAppDataStruct) PackLevelXPDLAppDO.cache.getDataStructByHandle(cachePrefix+handle);
              if (cacheDS != null)
                 {
                     try {
                     cacheDO = PackLevelXPDLAppDO.ceInternal(cacheDS.get_OId(), transaction);
                         }
                     catch(Exception e){};
                 } 
                    }
      
                 if (cacheDO == null) result.lazy.add(shell);
                 else shell.dataObject=cacheDO;
            result.DOs.add(shell); 
    }
    return result;
  }
  
       /** Puts all DOs matching this query as WebRowSet into writer <CODE>ow</CODE>.
    */
    public void writeXML(java.io.Writer ow)
        throws DataObjectException, NonUniqueQueryException {
        // Runs the query if needed; the document is built in a StringWriter and written to ow in
        // one call, so ow receives nothing when building fails.
        PackLevelXPDLAppDO[] arr = getDOArray();

        try {
            java.io.Writer w = new java.io.StringWriter();
            PackLevelXPDLAppDataStruct.writeXMLhead(w);
            writeXMLProperties(w);
            PackLevelXPDLAppDataStruct.writeXMLMetadata(w);
            w.write("  <wrs:data>\n");
            for (int i = 0; i < arr.length; i++) {
                PackLevelXPDLAppDataStruct ds = arr[i].get_DataStruct();

                ds.writeXMLData(w);
            }
            w.write("  </wrs:data>\n</wrs:webRowSet>\n");
            ow.write(w.toString());
        }  
        catch (DataObjectException e)
        {
          // DataObjectException passes through unchanged; any other failure is wrapped.
          throw e;
        } 
        catch (Exception e) {
            throw new DataObjectException("Writing of WebRowSet", e);
        }
    }

    /**
     * Only the command, table name and sync-provider elements carry values; every other property
     * element is left empty.
     */
    private void writeXMLProperties(java.io.Writer w)throws DataObjectException {
        try {
            w.write("  <wrs:properties>\n");
            w.write("    <wrs:command>" +
                    escapeXml(builder.getSQLwithParms()) + "</wrs:command>\n");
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
            w.write("    <wrs:table-name>" + "SHKPackLevelXPDLApp" +
                    "</wrs:table-name>\n");
            w.write("    <wrs:url></wrs:url>\n");
            w.write("    <wrs:sync-provider>\n");
            w.write("      <wrs:sync-provider-name>" + getClass().getName() +
                    "</wrs:sync-provider-name>\n");
            w.write("      <wrs:sync-provider-vendor>" +
                    "Together Relational Objects" +
                    "</wrs:sync-provider-vendor>\n");
            w.write("      <wrs:sync-provider-version>" +
                    "7.0-5" +
                    "</wrs:sync-provider-version>\n");
            w.write("      <wrs:sync-provider-grade>LOW</wrs:sync-provider-grade>\n");
            w.write("      <wrs:data-source-lock></wrs:data-source-lock>\n");
            w.write("    </wrs:sync-provider>\n");
            w.write("  </wrs:properties>\n");
        } catch (Exception e) {
            throw new DataObjectException("Writing of WebRowSet", e);
        }
    }

    /** Escapes XML special characters in element text. */
    private static String escapeXml(String s)
        {
        if (s == null)
            return null;
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }

   /**
    * Runs the query and returns the array of DOs 
    * 
    * @return an array of PackLevelXPDLAppDO DOs 
    * that match the query.
    * @exception DataObjectException		Query failed
    * @exception NonUniqueQueryException	Too many rows returned from database
    * @see <CODE>NonUniqueQueryException</CODE>
    */
   public PackLevelXPDLAppDO[] getDOArray()
         throws DataObjectException,
                NonUniqueQueryException
      {
      // Later calls return the same array until reset; getNextDO's cursor is not moved.
      if (needToRun)
         runQuery();
      return DOs;
      }

   /**
    * Returns a <CODE>PackLevelXPDLAppDO</CODE> containing the next row in the result set.
    * <P>
    * Null is returned when no rows remain.  This method may be invoked
    * repeatedly to iterate through the result set.
    * </P>
    *
    * @return	the next PackLevelXPDLAppDO object in the result
    *		or <CODE>null</CODE> if there is no next row
    * @exception DataObjectException		Query failed
    * @exception NonUniqueQueryException	Too many rows returned from database
    * @see <CODE>NonUniqueQueryException</CODE>
    */
   public PackLevelXPDLAppDO getNextDO()
         throws DataObjectException,
                NonUniqueQueryException
      {
      // Shares the DOs array with getDOArray; once the cursor passes the end, every call returns
      // null until reset.
      if (needToRun)
         runQuery();

      if (null == DOs)
         return null;
      else if (arrayIndex < DOs.length)
         return DOs[arrayIndex++];
      return null;
      }

   /**
    * Sets the query to be executed for a unique object identifier.
    *
    * @param oid	the unique object identifier for the PackLevelXPDLAppDO to be retrieved
    * @see  <CODE>PackLevelXPDLAppQuery#getNextDO</CODE>
    */
   public void setQueryOId(ObjectId oid)
 {
   // The handle follows the cache key form, e.g. database "db" and OId 1000 give
   // "db.SHKPackLevelXPDLApp.1000".
   String handle = getLogicalDatabase()+ "." + "SHKPackLevelXPDLApp"+ "." + oid.toString();
      // The full-cache snapshot keeps only the struct with this handle; structs whose handle
      // cannot be read are kept.
      if (PackLevelXPDLAppDO.cache.isFull() && PackLevelXPDLAppDO.isFullCacheNeeded)
         {                                             
         PackLevelXPDLAppDataStruct DS = null;
     for(int i = 0; i < cacheHits.size(); i++)
           {
            DS = (PackLevelXPDLAppDataStruct)cacheHits.elementAt(i);
        String cacheHandle = null;
        try {cacheHandle = DS.get_CacheHandle();} catch(Exception e){};
        if( cacheHandle != null && !cacheHandle.equals(handle) ) {
                  cacheHits.removeElementAt(i--);
         }
           }
         }
        
     // The first OId sets currentHandle for the direct lookup; a second OId marks the query as
     // non-OId, so it no longer takes that path.
     if(this.isQueryByOId)
        hasNonOidCond = true;
     else
        currentHandle = handle;
     this.isQueryByOId = true;
     try
        {         
        // The recorded condition lets the query cache match this query by handle.
        Condition cond = new Condition(2, handle, "=");
        queryItem.addCond(cond);
        }
     catch (Exception e)
        {
        PackLevelXPDLAppDO.printMsg(7, " PackLevelXPDLAppQuery class\n : condition are not added");
	}
      // The SQL condition is added even when recording the cache condition fails.
      builder.addWhere(PackLevelXPDLAppDO.PrimaryKey,oid.toBigDecimal(),"=");
	}

    /**
     * Parses the handle string into an ObjectId; getQueryByOIds uses this with the handles of lazy
     * shells.
     */
    public void setQueryHandle(String handle) throws ObjectIdException
        {
	ObjectId oid = new ObjectId(handle);
        this.setQueryOId(oid);
        }

   		      
   /**
    * Indicates that only one DO should be returned.
    * <P>
    * Calling this method forces an exception to be thrown if more than one 
    * PackLevelXPDLAppDO meets the qualifications of the query. 
    */
   public void requireUniqueInstance()
   	   {
   	   // Makes _runQuery throw NonUniqueQueryException when more than one row results, and makes
   	   // runQuery return a matching DO held by the transaction.
   	   this.uniqueInstance = true;
	   }

  public void setLoadData(boolean newValue)
    {
    loadData = newValue;
    }
  
  /**
   * Reports true when full data was requested or when lazy loading or caching is active.
   */
  public boolean getLoadData()
    {
    if(loadData) return true;
    return PackLevelXPDLAppDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading() ||
           isCaching();
    }
    
    public void reset()
      {
      // The full cache is turned off for the whole DO class, through a static flag, once the data
      // cache holds more entries than a positive count limit.
      if(PackLevelXPDLAppDO.cache.isFull() &&
         PackLevelXPDLAppDO.isFullCacheNeeded &&
         (PackLevelXPDLAppDO.cache.getTableConfiguration().getFullCacheCountLimit() > 0) &&
         (PackLevelXPDLAppDO.cache.getCacheAdministration(0).getCacheSize() > 
          PackLevelXPDLAppDO.cache.getTableConfiguration().getFullCacheCountLimit())
          )
        {
        PackLevelXPDLAppDO.isFullCacheNeeded = false;
        }
        
      tableModified = false;
      // Takes a fresh snapshot of the full cache unless an asynchronous load is pending, which
      // forces the database, or the transaction has modified the table.
      if (PackLevelXPDLAppDO.cache.isFull() && PackLevelXPDLAppDO.isFullCacheNeeded) 
         {
         cacheHits = new Vector();                     
           if(PackLevelXPDLAppDO.isAsynchCacheLoadNeeded())
           {
              this.hitDatabase(); 
            }
           else if(transaction != null && _tr_(transaction).isTableModified( "SHKPackLevelXPDLApp"))
           {
              tableModified = true;
            }
          else 
            {
              Map m = (Map) PackLevelXPDLAppDO.cache.getCacheContent();  
              if (null != m)
                 {
                 // The copy is made while holding the cache map's lock, so concurrent cache
                 // changes do not interleave with it.
                 synchronized (m)
                    {
                    cacheHits.addAll(m.values());
                    }
                 }
           }
         }

      // Conditions, results and unique-instance state are cleared. hitDb, userHitDb, unique,
      // readSkip, databaseLimit, maxDBrows, orderRelevant and currentHandle keep their values, and
      // hitDb may be set here but is never cleared.
      DOs = null;
      uniqueInstance = false;
      needToRun = true;
      this.isQueryByOId = false;
        this.hasNonOidCond = false;
      loadData = false;
      builder.reset();
      // Each reset gets a new cache item at caching level 2; at other levels the previous item,
      // possibly null, stays.
      if (PackLevelXPDLAppDO.cache.getLevelOfCaching() == 2) queryItem = ((QueryCache)PackLevelXPDLAppDO.cache).newQueryCacheItemInstance(logicalDatabase);
      if (!PackLevelXPDLAppDO.isSimpleCacheUsed()) this.hitDb = true;
      }
    
  private boolean exactFlag(boolean exact)
      {  
      return exact;
      }

   
   /**
    * Executes the query to obtain a result set.
    * 
    * <P>This method is called through <CODE>DBQuery.query</CODE>.  It is implementation
    * details and should not be invoked directly.
    *
    * @param conn		the data base connection to be used
    * @return			the java.sql.ResultSet object for the query
    * @exception SQLException 	JDBC error occurs
    */
   public ResultSet executeQuery(DBConnection conn)
         throws SQLException
      {
	// The fetch size, timeout and maximum execution time are applied just before execution, so
	// changes made with the setters take effect on the next run.
	builder.setCurrentFetchSize(iCurrentFetchSize);
	builder.setCurrentQueryTimeout(iCurrentQueryTimeout);
    builder.setMaxExecuteTime(maxExecuteTime);
      resultSet=builder.executeQuery(conn);
      return resultSet;
      } 

   /**
    * Not supported; always throws. Use <CODE>getNextDO()</CODE> instead.
    * 
    * @param rs			the java.sql.ResultSet object returned by
    *			the executeQuery method
    * @exception ObjectIdException 	always
    */
   public Object next(ResultSet rs)
         throws SQLException, ObjectIdException
      {
      // Rows are read by _runQuery itself, not through DBQuery's iteration.
      throw new ObjectIdException("next()\tshould not be used.\t Use getNextDO() instead.");
      }
   
   public String convertUserSearchValue(String userSearchValue)
    {
    return builder.convertUserSearchValue(userSearchValue);
    }
    
   public boolean containsWildcards(String dbSearchValue)
    {
    return builder.containsWildcards(dbSearchValue);
    }
      
   /**
    * Runs the query and returns the number of rows.
    * 
    * <P>This method requires no additional parameters since the 
    * query cursor is already built internally.</P>
    * 
    * @return the number of rows returned by the query.
    * @exception SQLException		Query failed
    * @exception DatabaseManagerException Cannot obtain a database connection
    * @exception NonUniqueQueryException  Too many rows returned from database
    * @exception DataObjectException	 Query failed
    * @see <CODE>NonUniqueQueryException</CODE>
    */
   public int getCount()
      throws NonUniqueQueryException, DataObjectException, SQLException, 
	DatabaseManagerException
    { 
    int rowCount = 0;
    //SQL select count(*) optimization
    
    if (needToRun && databaseLimit == 0)
    {
    rowCount=selectCount();
    }
    else
    {
        if( needToRun )
            runQuery();
        rowCount = DOs.length;
    }
    return rowCount;
    }

public void set_CursorType( int resultSetType, int resultSetConcurrency )
        {
           builder.setCursorType( resultSetType,  resultSetConcurrency );
        }	     

public void set_FetchSize(int iCurrentFetchSizeIn)
	{
	iCurrentFetchSize = iCurrentFetchSizeIn;
	}	
        
public int get_FetchSize()
        {
        // A negative fetch size means the builder's default.
        return (iCurrentFetchSize < 0)?QueryBuilder.getDefaultFetchSize():iCurrentFetchSize;
        }
        
public int get_QueryTimeout()
        {
    return iCurrentQueryTimeout;
        }    
        
public void set_QueryTimeout( int iQueryTimeoutIn )
        {
        // A negative timeout is replaced by the builder default when it is stored.
        iCurrentQueryTimeout = (iQueryTimeoutIn < 0)? QueryBuilder.getDefaultQueryTimeout():iQueryTimeoutIn;
        }    

    /**
    * Runs the query and returns the number of rows (optimized SELECT COUNT(*) use) .
    * 
    * <P>This method requires no additional parameters since the 
    * query cursor is already built internally.</P>
    * 
    * @return the number of rows returned by the query.
    * @exception SQLException		Query failed
    * @exception DatabaseManagerException Cannot obtain a database connection
    */
   public int selectCount()
      throws SQLException, DatabaseManagerException
    { 
    int rowCount = 0;
    
    // The select clause is swapped for a count aliased "counter"; the finally block restores it,
    // closes the builder's statement and clears resultSet, even when the query fails. needToRun is
    // left unchanged.
    String tempClause = builder.getSelectClause();
      builder.setSelectClause(" count(*) as \"counter\" ");
      DBQuery dbQuery = PackLevelXPDLAppDO.createQuery(transaction);
      try
      {
          dbQuery.query(this);
          resultSet.next();
          rowCount = resultSet.getInt("counter");
      }
      finally
      {
          dbQuery.release();

          //always close the statement
          builder.close();
          resultSet = null;
          builder.setSelectClause(tempClause);
      }
	
    return rowCount;
    }

  /**
   * A percentage of -1 disables caching and 0 always enables it. Otherwise caching is active when
   * the used percent exceeds the percentage times 100; for example, 0.5 gives a threshold of 50,
   * which a used value of 60 passes. A statistics failure counts as not caching.
   */
  private boolean isCaching()
    {
     double cachePercentage = PackLevelXPDLAppDO.cache.getCachePercentage();
     double usedPercentage = 0.0;
    if (cachePercentage == -1.0)
        return false;
    if (cachePercentage == 0.0)
    {
      return true;
    }
    try
    {
      usedPercentage =  PackLevelXPDLAppDO.getConfigurationAdministration()
        .getStatistics().getCacheStatistics( 0 ).
        getUsedPercents();
    }
    catch(Exception ex)
    {
      return false;
    }
    if (usedPercentage > (PackLevelXPDLAppDO.cache.getCachePercentage() * 100) )
    {
      return true;
    }
    return false;
    }
  
  private static CachedDBTransaction _tr_(DBTransaction dbt) {
      // A plain cast: a transaction of another type throws ClassCastException, which
      // executeQueryInsideTxCache relies on catching.
      return (CachedDBTransaction) dbt;
  }


	private String fixCaseSensitiveCondition(String cmp_op)
		{
		// For a case-sensitive table, the listed lower-case operator codes map to their upper-case
		// forms and "%xxxx" maps to "="; all other codes pass through unchanged.
		if (PackLevelXPDLAppDO.getConfigurationAdministration()
        .getTableConfiguration().isCaseSensitive())
            {
            if(cmp_op.equals("%x%"))
                return "%X%";
            if(cmp_op.equals("x%"))
                return "X%";
            if(cmp_op.equals("%x"))
                return "%X";
            if(cmp_op.equals("%xxxx"))
                return "=";
            if(cmp_op.equals("x" )) 
                return "X";
            if(cmp_op.equals("u"))
                return "U";    
            }
            return cmp_op;
        }

   
	public void setQueryAPPLICATION_ID(String x, String cmp_op)
	  throws DataObjectException, QueryException
		{
		String cachePrefix = getLogicalDatabase()+"."+ "SHKPackLevelXPDLApp"+ ".";
		this.hasNonOidCond = true;
                cmp_op = fixCaseSensitiveCondition(cmp_op);
		Condition cond = null;
		// The condition is recorded with the operator after case mapping, so the query cache sees
		// the same operator the SQL gets.
		cond= new Condition(PackLevelXPDLAppDO.COLUMN_APPLICATION_ID, x, cmp_op); 
		queryItem.addCond(cond);	  
 		
                // The operators x, X, u and U are not evaluated in memory; they force the database
                // path instead.
                if (!(cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U") || cmp_op.equals("u"))) 	
                   {													  
                  PackLevelXPDLAppDO  DO = null;
                  PackLevelXPDLAppDataStruct DS = null;                      
      		  if (PackLevelXPDLAppDO.cache.isFull() && PackLevelXPDLAppDO.isFullCacheNeeded) 
      		     {
                      if(!tableModified && transaction != null)
                        {
                          if(_tr_(transaction).isTableModified(""))
                          {
                             tableModified = true;
                             cacheHits.clear();
                           }
                         }
                      if(!tableModified)
                        {
                         // Removing at i-- keeps the index on the next element. Example: values
                         // "a", "b", "a" under "=" "a" leave the two "a" structs.
                         for(int i = 0; i < this.cacheHits.size(); i++)
                           {
                        try
                          { 
                      boolean findInTransactionCache = false;        
                         DS = (PackLevelXPDLAppDataStruct)this.cacheHits.elementAt(i);
                           if (transaction != null && _tr_(transaction).getTransactionCache()!=null)
                             { 
                              DO = (PackLevelXPDLAppDO) _tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix+DS.get_Handle());
                              if (DO!= null) findInTransactionCache = true;
                              }
                            if(!findInTransactionCache) DO = PackLevelXPDLAppDO.ceInternal(DS.get_OId(), transaction);
                              }
                           catch(Exception ex)
                           {
                           System.out.println("Error in query member stuff");
                           }
          		String m = DO.getAPPLICATION_ID();                       
          		if (!QueryBuilder.compare(m, x, cmp_op))
                            this.cacheHits.removeElementAt(i--);
                            }
                          }    
                         } 			  
                 }
               else
               {
               hitDb = true;
               }
		// The SQL condition is always added, whichever path evaluated the cache.
		builder.addWhere(PackLevelXPDLAppDO.APPLICATION_ID,x,cmp_op);
		}
	public void setQueryAPPLICATION_ID(String x) 
	 throws DataObjectException, QueryException
		{
		setQueryAPPLICATION_ID(x,"=");
		}
		
	/**
	 * Ordering forces the database path, since the in-memory snapshot has no order.
	 */
	public void addOrderByAPPLICATION_ID(boolean direction_flag)
		{
        hitDb = true;
		builder.addOrderByColumn("APPLICATION_ID",direction_flag ? "ASC" : "DESC");
		}
	public void addOrderByAPPLICATION_ID()
		{
        hitDb = true;
		builder.addOrderByColumn("APPLICATION_ID","ASC");
		}
	public void setUserMatchAPPLICATION_ID(String x) 
	  throws DataObjectException, QueryException
		{                                                   
		// The user's wildcard syntax is converted to database syntax before the match is added.
		String y = convertUserSearchValue(x);
		setDBMatchAPPLICATION_ID(y);
		}
		
	public void setDBMatchAPPLICATION_ID(String x)
	  throws DataObjectException, QueryException
		{                            
		// A value with no wildcards and wildcard appending off becomes an equality; otherwise a
		// match clause is added and the database path is forced.
		if (!containsWildcards(x) && !builder.getUserStringAppendWildcard())
			setQueryAPPLICATION_ID(x,"=");
		else
                   {
		   builder.addMatchClause(PackLevelXPDLAppDO.APPLICATION_ID,x);
                   hitDb = true;
                   }
		}
	public void setQueryPACKAGEOID(XPDLApplicationPackageDO x, String cmp_op)
	  throws DataObjectException, QueryException
		{
                String cachePrefix = getLogicalDatabase()+"."+ "SHKPackLevelXPDLApp"+ ".";
                // A referenced DO bound to another transaction is rejected; with no transaction on
                // either side the check passes.
                if (transaction != null && x != null && x.get_transaction() != null && !transaction
.equals(x.get_transaction()))
                   throw new DataObjectException("Referenced DO doesn't belong the same transaction.");
                this.hasNonOidCond = true;
                cmp_op = fixCaseSensitiveCondition(cmp_op);
                Condition cond = null;
                // The condition holds the referenced DO's data struct, or null when no DO is
                // given.
                if (x!=null) {
                CoreDataStruct xDataStruct = x.get_DataStruct();
                cond = new Condition(PackLevelXPDLAppDO.COLUMN_PACKAGEOID, xDataStruct, cmp_op);                
                } else {
                cond = new Condition(PackLevelXPDLAppDO.COLUMN_PACKAGEOID, x, cmp_op);
                }
                queryItem.addCond(cond);
                
                if (!(cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U") || cmp_op.equals("u"))) { 
                   PackLevelXPDLAppDO  DO = null;
                   PackLevelXPDLAppDataStruct DS = null;                      
                   if (PackLevelXPDLAppDO.cache.isFull() && PackLevelXPDLAppDO.isFullCacheNeeded) {
                          if(!tableModified && transaction != null) {
                              if(_tr_(transaction).isTableModified("")) {
                                  tableModified = true;
                                  cacheHits.clear();
                              }
                          }

                          if (!tableModified) {
                              for(int i = 0; i < this.cacheHits.size(); i++)
                              {
                                  try
                                  { 
                                      boolean findInTransactionCache = false;        
                                      DS = (PackLevelXPDLAppDataStruct)this.cacheHits.elementAt(i);
                                      if (transaction != null && _tr_(transaction).getTransactionCache()!=null) { 
                                          DO = (PackLevelXPDLAppDO) _tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix+DS.get_Handle());
                                          if (DO!= null) findInTransactionCache = true;
                                      }
                                      if(!findInTransactionCache) DO = PackLevelXPDLAppDO.ceInternal(DS.get_OId(), transaction);
                                  }
                                  catch(Exception ex)
                                  {
                                      System.out.println("Error in query member stuff");
                                  }
                                  // The in-memory filter compares the referenced DO of each cached
                                  // row with x.
                                  XPDLApplicationPackageDO m = DO.getPACKAGEOID();                       
                                  if (!QueryBuilder.compare(m, x, cmp_op))
                                      this.cacheHits.removeElementAt(i--);
                              }
                          }    
                      } 			  
                } else {
                    hitDb = true;
                }
                builder.addWhere(PackLevelXPDLAppDO.PACKAGEOID,x,cmp_op);
		}

      public void oid_setQueryPACKAGEOID(ObjectId x, String cmp_op)
	  throws DataObjectException, QueryException
           {
	       String cachePrefix = getLogicalDatabase()+"."+ "SHKPackLevelXPDLApp"+ ".";
           String xStr = null;
           XPDLApplicationPackageDO fkDO = null;
           if (x!=null) {
               xStr = x.toString();

               // Builds the cache handle of the referenced row in the package table; when the
               // transaction holds that DO, the DO-based setter is used instead, so its
               // transaction check applies.
               String fkCachePrefix = getLogicalDatabase()+"."+ "SHKXPDLApplicationPackage" +"."+ xStr;
               if (transaction != null && _tr_(transaction).getTransactionCache() != null)
                   fkDO = (XPDLApplicationPackageDO) _tr_(transaction).getTransactionCache().getDOByHandle(fkCachePrefix);
           }
           if (x != null && fkDO != null) {
               setQueryPACKAGEOID(fkDO, cmp_op);
           } else {
                this.hasNonOidCond = true;
                cmp_op = fixCaseSensitiveCondition(cmp_op);
                Condition cond = null;
                // Without the referenced DO, the condition keeps the raw ObjectId, and each cached
                // row is compared by its stored key.
                cond = new Condition(PackLevelXPDLAppDO.COLUMN_PACKAGEOID, x, cmp_op);
                queryItem.addCond(cond);

                if (!(cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U") || cmp_op.equals("u"))) {
                    PackLevelXPDLAppDO  DO = null;
                    PackLevelXPDLAppDataStruct DS = null;
                    if (PackLevelXPDLAppDO.cache.isFull() && PackLevelXPDLAppDO.isFullCacheNeeded) {
                          if(!tableModified && transaction != null) {
                              if(_tr_(transaction).isTableModified("")) {
                                  tableModified = true;
                                  cacheHits.clear();
                              }
                          }
                          if (!tableModified) {
                              for(int i = 0; i < this.cacheHits.size(); i++) {
                                  try { 
                                      boolean findInTransactionCache = false;        
                                      DS = (PackLevelXPDLAppDataStruct)this.cacheHits.elementAt(i);
                                      if (transaction != null && _tr_(transaction).getTransactionCache()!=null) { 
                                          DO = (PackLevelXPDLAppDO) _tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix+DS.get_Handle());
                                          if (DO!= null) findInTransactionCache = true;
                                      }
                                      if(!findInTransactionCache) DO = PackLevelXPDLAppDO.ceInternal(DS.get_OId(), transaction);
                                  }
                                  catch(Exception ex)
                                  {
                                      System.out.println("Error in query member stuff");
                                  }
                                  ObjectId m = DO.objectId_getPACKAGEOID();                       
                                  if (!QueryBuilder.compare(m, x, cmp_op))
                                      this.cacheHits.removeElementAt(i--);
                              }
                          }    
                    } 			  
                } else {
                    hitDb = true;
                }
                // The SQL condition uses the id's string form, or null when no id is given.
                builder.addWhere(PackLevelXPDLAppDO.PACKAGEOID,xStr,cmp_op);
           }
        }
        
      public void oid_setQueryPACKAGEOID(BigDecimal x, String cmp_op)
	  throws DataObjectException, QueryException
           {
           try
		{
                // The BigDecimal and String forms go through ObjectId; a value that cannot be
                // parsed becomes DataObjectException.
                this.oid_setQueryPACKAGEOID(new ObjectId(x),cmp_op);
                }
            catch(ObjectIdException e)
                     {
                        throw new DataObjectException("Failed to set",e);
                     }
 		}
      public void oid_setQueryPACKAGEOID(String x, String cmp_op)
	  throws DataObjectException, QueryException
           {
           try
		{
                this.oid_setQueryPACKAGEOID(new ObjectId(x),cmp_op);
                }
            catch(ObjectIdException e)
                     {
                        throw new DataObjectException("Failed to set",e);
                     }
 		}		
      public void oid_setQueryPACKAGEOID(ObjectId x)
	  throws DataObjectException, QueryException
           {          
                this.oid_setQueryPACKAGEOID(x,"=");
 		}
      public void oid_setQueryPACKAGEOID(String x)
	  throws DataObjectException, QueryException
           {
                this.oid_setQueryPACKAGEOID(x,"=");
 		}
      public void oid_setQueryPACKAGEOID(BigDecimal x)
	  throws DataObjectException, QueryException
           {
                this.oid_setQueryPACKAGEOID(x,"=");
 		}
      
        public void setQueryPACKAGEOID(XPDLApplicationPackageDO x) 
	  throws DataObjectException, QueryException
		{
		setQueryPACKAGEOID(x,"=");
		}
    		
	public void addOrderByPACKAGEOID(boolean direction_flag)
		{
                hitDb = true;
		builder.addOrderByColumn("PACKAGEOID",direction_flag ? "ASC" : "DESC");
		}
	public void addOrderByPACKAGEOID()
		{
                hitDb = true;
		builder.addOrderByColumn("PACKAGEOID","ASC");
		}
                
    /**
     * Maps column 0 to APPLICATION_ID and column 1 to PACKAGEOID, where a non-null value is parsed
     * as a decimal key; other column numbers do nothing. Any exception is swallowed after printing
     * a line to the console.
     */
    public static void _helperReconstrQuery(PackLevelXPDLAppQuery q, int col, String value, String op)
	{
        try
                {
                        switch(col){
            case 0:q.setQueryAPPLICATION_ID(value, op); break;
                        case 1:if(null == value) q.oid_setQueryPACKAGEOID((ObjectId)null, op); else q.oid_setQueryPACKAGEOID(new BigDecimal(value), op); break;
        }
                }catch(Exception e){System.out.println("**************************  _helperReconstrQuery catch blok");}
        }
        
        public  
   QueryBuilder getQueryBuilder() 
    {
      // Changes made through the returned builder are invisible to the cache filters, so access
      // forces the database path.
      hitDb = true;
      return builder;
    }

   /**
    * The in-memory filters treat every condition as ANDed, so OR and grouping force the database
    * path.
    */
   public void or() {
      hitDb = true;
      builder.addWhereOr();
   }

   public void openParen() 
    {
      hitDb = true;
      builder.addWhereOpenParen();
    }

   public void closeParen() 
    {
      hitDb = true;
      builder.addWhereCloseParen();
    }  
 
  /**
   * The file goes under root, following the DO's package path with a final PackLevelXPDLApp
   * element, and is written only when the cache is a QueryCacheImpl. The Class object is looked up
   * once and kept in a static field.
   */
  public static void saveCache(java.lang.String root)
  {
    String path = "org.enhydra.shark.appmappersistence.data.PackLevelXPDLApp";
    String fullPath = root + File.separatorChar + path.replace('.',File.separatorChar) +
                      File.separatorChar + "PackLevelXPDLApp";
    if (PackLevelXPDLAppDO.cache instanceof QueryCacheImpl)
       ((QueryCacheImpl)PackLevelXPDLAppDO.cache).saveCache(classPackLevelXPDLAppDO == null ? classPackLevelXPDLAppDO = classForName("org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO") : classPackLevelXPDLAppDO,fullPath);
  }

  /**
   * Mirrors saveCache's path and passes both the DO class and this query class to the loader.
   */
  public static void loadCache(java.lang.String root)
  {
    String path = "org.enhydra.shark.appmappersistence.data.PackLevelXPDLApp";
    String fullPath = root + File.separatorChar + path.replace('.',File.separatorChar) +
                      File.separatorChar + "PackLevelXPDLApp";
    if (PackLevelXPDLAppDO.cache instanceof QueryCacheImpl)
      ((QueryCacheImpl)PackLevelXPDLAppDO.cache).loadCache(classPackLevelXPDLAppDO == null ? classPackLevelXPDLAppDO = classForName("org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO"):classPackLevelXPDLAppDO,
                                                           classPackLevelXPDLAppQuery == null ? classPackLevelXPDLAppQuery = classForName("org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppQuery"):classPackLevelXPDLAppQuery,
                                                           fullPath);
  }


  /**
   * A missing class becomes a NoClassDefFoundError carrying the original exception, and any
   * throwable leaves the method unchecked.
   */
  static Class classForName(String className)
  {
    try
    {
      try
      {
        return Class.forName(className);
      }
      catch(ClassNotFoundException e)
      {
        throw new NoClassDefFoundError().initCause(e);
      }
    }
    catch(Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }
  /**
   * Memoised Class objects filled on first use by saveCache and loadCache; unsynchronised, so two
   * threads may both perform the lookup.
   */
  static Class classPackLevelXPDLAppDO; 
  static Class classPackLevelXPDLAppQuery; 

 /**
  * The unchecked cast to T is erased at run time, so the original throwable is thrown as is,
  * without wrapping or a throws clause; the RuntimeException return type lets callers write throw
  * rethrowUnchecked(t).
  */
 private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) 
    throws T
 {
   throw (T)thrown; // rely on vacuous cast
 }

}
