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

public class ToolAgentAppDetailQuery implements ExtendedQuery {

   /**
    * Accumulates the SELECT, WHERE, ORDER BY and row limits. It also executes the statement; the
    * cache bookkeeping lives in this class.
    */
   private QueryBuilder builder;
   private String logicalDatabase;
   /**
    * Assigned by executeQuery when DBQuery runs this object. Both the row loops in _runQuery and
    * selectCount read from it.
    */
   private ResultSet resultSet = null;
   /**
    * Set by requireUniqueInstance. With this flag, a run that yields more than one DO throws
    * NonUniqueQueryException, and the database fetch size is set to 1.
    */
   private boolean uniqueInstance = false;
   /**
    * When true, caches are bypassed for finding DOs by handle, and the SELECT reads all columns
    * instead of only OId and version.
    */
   private boolean loadData = false;
   /**
    * Results of the last run; null until a run happens. getNextDO indexes into it through
    * arrayIndex.
    */
   private ToolAgentAppDetailDO[] DOs = null;
   private int arrayIndex = -1;
   /**
    * True until a run starts. getDOArray, getNextDO and getCount check it, so a query executes at
    * most once between resets.
    */
   private boolean needToRun = true;
   /**
    * Data structs copied from the full table cache in reset(). Each condition setter removes the
    * entries that fail its comparison, so what is left is the in-memory answer.
    */
   private Vector cacheHits = null;
   /**
    * Set once any OId condition is added; together with hasNonOidCond it selects the single-object
    * lookup path in _runQuery.
    */
   private boolean isQueryByOId = false;
   /**
    * True when the query has any condition other than a single OId, including a second OId
    * condition. It disables the single-object shortcut.
    */
   private boolean hasNonOidCond = false;
   private boolean hitDb = false; // if always hitDB flag - there is no need for cacheStatistics value
   /**
    * Set only by hitDatabase(), and by reset() when the cache still needs an asynchronous load. It
    * forces the database branch even when a cache produced results, but does not change which
    * query cache is chosen.
    */
   private boolean userHitDb = false;
   /**
    * 0 means no row cap for this class's checks. Any non-zero value turns off the full-cache path.
    */
   private int maxDBrows = 0;
   private boolean orderRelevant = true;
   /**
    * Describes this query (SQL id, conditions, rows read, time, completeness) for the query cache.
    * It is created by reset() only at caching level 2.
    */
   private QueryCacheItem queryItem = null;
   /**
    * Full handle (database.table.oid) from the first setQueryOId call. It is used to look the
    * object up in the transaction and table caches without SQL.
    */
   private String currentHandle = null;

   /**
    * Fetch size pushed to the builder in executeQuery. A negative value means the builder default,
    * as get_FetchSize shows.
    */
   private int iCurrentFetchSize = -1;
   private int iCurrentQueryTimeout = 0;

   /**
    * May be null. Whenever it is non-null, the cache calls cast it to CachedDBTransaction.
    */
   DBTransaction transaction = null;

   /**
    * Compared against elapsed milliseconds while rows are read. 0 or less disables the forced
    * interrupt.
    */
   private int queryTimeLimit = 0;
   /**
    * Above this many milliseconds a finished query is only logged, not stopped. 0 disables the
    * log.
    */
   private int maxExecuteTime = 0;

   /**
    * True once the transaction has changed this table. The full table cache is then ignored for
    * the rest of this query.
    */
   private boolean tableModified = false;
   private boolean unique = false;

   /**
    * Rows dropped from the front of the result. Both the cache path and the database loops apply
    * it in this class; the builder does not.
    */
   private int readSkip = 0;
   /**
    * Maximum DOs to return after skipping, with 0 meaning unlimited. Cache results are requested
    * up to readSkip + databaseLimit.
    */
   private int databaseLimit = 0;
   /**
    * Set when more rows existed beyond readSkip + databaseLimit. It is cleared again whenever
    * cached results turn out to be partial.
    */
   private boolean databaseLimitExceeded = false;

   /**
    * Reads the per-table configuration first, then binds to a logical database, then resets to
    * build the cache item. The default max rows is applied last.
    */
   public ToolAgentAppDetailQuery(DBTransaction dbTrans) {
      builder = new QueryBuilder("SHKToolAgentAppDetail",ToolAgentAppDetailDO.columnsNameString);

      // A missing time limit becomes 0, which the row loops treat as "no limit".
      Integer tmpInt =
         ToolAgentAppDetailDO.getConfigurationAdministration().
         getTableConfiguration().getQueryTimeLimit();
      if (tmpInt != null) {
         queryTimeLimit = tmpInt.intValue();
      }
      else {
         queryTimeLimit = 0;
      }

      maxExecuteTime = ToolAgentAppDetailDO.getConfigurationAdministration().
         getTableConfiguration().getMaxExecuteTime();
      iCurrentQueryTimeout = ToolAgentAppDetailDO.getConfigurationAdministration().
	                                 getTableConfiguration().getQueryTimeout();
      iCurrentFetchSize = ToolAgentAppDetailDO.getConfigurationAdministration().
	                                 getTableConfiguration().getDefaultFetchSize();
      
      // With no transaction, the DO class's default logical database name is used.
      String dbName = null;
      if (dbTrans != null) {
         dbName = dbTrans.getDatabaseName();
      } else {
         dbName = ToolAgentAppDetailDO.get_logicalDBName();
      }

      // Any failure, including an unknown vendor, falls back to the default vendor and the default
      // database. Construction therefore does not fail here.
      try {
         transaction = dbTrans;
         String vendor = DODS.getDatabaseManager().logicalDatabaseType(dbName);
         if (vendor != null) {
            builder.setDatabaseVendor(vendor);
            logicalDatabase = dbName;
         } else {
            builder.setDatabaseVendor();
            logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
         }
      } catch (java.lang.Exception e) {
         builder.setDatabaseVendor();
         logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
      }

      // Disabled by default, so user search strings pass through without an appended wildcard or
      // trimming unless a caller turns these on.
      builder.setUserStringAppendWildcard(false);
      builder.setUserStringTrim(false); 

      // Runs after logicalDatabase is set, because reset creates the query cache item for that
      // database name.
      reset();  // to set up query cache item....
      int tmpMaxRows = ToolAgentAppDetailDO.getConfigurationAdministration().
						getTableConfiguration().getDefaultMaxRows(); 
      // A negative configured default becomes 0 in maxDBrows, while the builder still gets the raw
      // value. For example, -1 gives maxDBrows 0 and builder max rows -1.
      maxDBrows = ((tmpMaxRows > -1) ? tmpMaxRows : 0);
      builder.setMaxRows(tmpMaxRows);
   }

   public String getLogicalDatabase() {
      return logicalDatabase;
   }

   public PreparedStatement getStatement() {
      return builder.getStatement();
   }

   /**
    * Set Logical Database where query conditions will be executed
    * Query conditions can be previously set but it's guaranteed that only conditions
    * after last setLogicalDatabase() will be executed.
    *
    * @param dbName logical database name
    */
   public void setLogicalDatabase(String dbName) throws SQLException, DatabaseManagerException {
      // Unknown vendors fall back to the default database, exactly as in the constructor. The
      // closing reset() is what discards earlier conditions.
      String vendor = 
         DODS.getDatabaseManager().logicalDatabaseType(dbName);
      if (vendor != null) {
         builder.setDatabaseVendor(vendor);
         logicalDatabase = dbName;
      } else {
         builder.setDatabaseVendor();
         logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
      }
      reset();
   }

   // skip and database limit part of Query API

   /**
    * Set unique flag
    * @param newUnique if true query results are without repetition
    */
   public void setUnique(boolean newUnique) {
      // When true, both the cache lookups and the database loops drop repeated handles. Skip and
      // limit then count distinct objects.
      unique = newUnique;
   }

   /**
    * Get unique flag
    * @return true if query results are without repetition
    */
   public boolean getUnique() {
      return unique;
   }

   /**
    * Skip result rows
    * @param newReadSkip number of result rows to skip
    */
   public void setReadSkip(int newReadSkip) {
      readSkip = newReadSkip;
   }

   /**
    * Get number of result rows skipped
    * @return number of result rows skipped
    */
   public int getReadSkip() {
      return readSkip;
   }

   /**
    * Set limit of maximum objects from database
    * @param newLimit maximum objects from database
    */
   public void setDatabaseLimit(int newLimit) {
      databaseLimit = newLimit;
   }

   /**
    * Get limit of maximum objects from database
    * @return limit of maximum objects from database
    */
   public int getDatabaseLimit() {
      return databaseLimit;
   }

   /**
    * Get database limit exceeded flag
    * @return database limit exceeded flag
    */
   public boolean getDatabaseLimitExceeded() {
      return databaseLimitExceeded;
   }
   // end of skip and database limit part of Query API

   /**
    * If hitDatabase() is called then query will hit database
    */
   public void hitDatabase() {
      // Only userHitDb changes, so hitDb-based choices such as the complex query cache are
      // unaffected. reset() does not clear this flag.
      userHitDb = true;
   }

   /**
    * These wildcard and escape settings only shape how the builder converts user search strings.
    * The constructor sets append-wildcard and trim to false.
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
    * Fills in lazy shells, which hold only a handle, by running a separate unique by-handle query
    * for each shell in the same transaction. The time limit is measured from the start of the
    * calling query, not from this method's start. Exceeding the limit is reported with the
    * interrupt message. Any other failure, including an object that is not found, is rethrown as
    * DataObjectException("Duplicate ObjectId"). Timing statistics receive the total time and the
    * count; for example, 3 shells loaded in 30 ms call updateQueryByOIdAverageTime(30, 3).
    */
   private void getQueryByOIds(Vector dataObjects, Date mainQueryStartTime)
                               throws DataObjectException {
      // An empty vector returns at once and records no statistics.
      if (dataObjects.size() == 0) {
         return;
      }
      ToolAgentAppDetailDO DO = null;
      DOShell shell = null;
      ToolAgentAppDetailQuery tmpQuery = null;
      Date startQueryTime = new Date();
      long queryTime = 0;
      boolean queryTimeLimitError = false;

      for (int i=0; i<dataObjects.size(); i++) {
         shell = ((DOShell)dataObjects.elementAt(i));
         // A fresh query per shell keeps this query's conditions and state untouched. It shares
         // the transaction so that changes made in the transaction are seen.
         tmpQuery = new ToolAgentAppDetailQuery(transaction);
         try {
	    tmpQuery.setQueryHandle(shell.handle);
            tmpQuery.requireUniqueInstance();
            DO = tmpQuery.getNextDO();
            Date currentQueryTime = new Date();
            long passedQueryTime = (currentQueryTime.getTime() - mainQueryStartTime.getTime());
            // Checked after each object is loaded, so one slow lookup can run past the limit
            // before it is noticed.
            if (queryTimeLimit > 0 && passedQueryTime > queryTimeLimit) {
	       ToolAgentAppDetailDO.printMsg(4,"Forced QueryByOIds Query interrupt, query time limit exceeded (errID=30).");
               ToolAgentAppDetailDO.printMsg(7,"Forced QueryByOIds Query interrupt, query time limit exceeded (errID=30)"+
                        "( QueryTimeLimit = "+queryTimeLimit+" : PassedQueryTime = "+ passedQueryTime +
                        " ) SQL = "+tmpQuery.builder.getSQLwithParms());
               queryTimeLimitError = true;
               throw new SQLException("Froced query interrupt in QueryByOIds (errID=30).");
            }
	    if (null == DO) {
               throw new DataObjectException("ToolAgentAppDetailDO DO not found for id="+shell.handle);
            }
         } catch (Exception e) {
             if (queryTimeLimitError) {
                throw new DataObjectException(e.getMessage());
             } else {
                throw new DataObjectException("Duplicate ObjectId");
             }
         }
         // Filling the shell in place is what lets the caller's DOShell entries resolve without
         // another pass.
         shell.dataObject = DO;
      }
      Date stopQueryTime = new Date();
      queryTime = stopQueryTime.getTime() - startQueryTime.getTime();
      ToolAgentAppDetailDO.statistics.updateQueryByOIdAverageTime(
	 new Long(queryTime).intValue(), dataObjects.size());
   }

   /**
    * True only when hitDb is off, the transaction is holding DOs in its cache, and the query does
    * not join tables. Any throwable ends in false: a null transaction or one that is not a
    * CachedDBTransaction fails inside the try.
    */
   private boolean executeQueryInsideTxCache() {
      try {
         return (!hitDb && castToCached(transaction).isHolding() &&
            !builder.isMultiTableJoin());
      } catch (Throwable t) {
         return false;
      }
   }
 
   /**
    * Wraps _runQuery with two transaction-cache steps. Before it, a unique lookup with field
    * conditions may be answered from objects changed in this transaction. After it, the database
    * results are merged with the transaction's pending changes.
    */
   private void runQuery() throws DataObjectException, NonUniqueQueryException {
      boolean eqitc = executeQueryInsideTxCache();
      // checkChanged with a null list returns the transaction's changed DOs that match queryItem.
      // The first one becomes the only result and the database is not touched.
      if (eqitc && uniqueInstance && hasNonOidCond) {
         List tmp = castToCached(transaction).checkChanged("SHKToolAgentAppDetail", 
            queryItem, null);
         if (!tmp.isEmpty()) {
            this.DOs = new ToolAgentAppDetailDO[] { (ToolAgentAppDetailDO)tmp.get(0) };
            arrayIndex = 0;
            needToRun = false;
            return;
         }
      }

      _runQuery();

      // The merge runs only without skip or limit and when the recorded SQL id has no " OR ". A
      // null id, set only on the query-cache path, also passes. checkChanged receives this.DOs and
      // its returned list replaces the array.
      if (eqitc && this.databaseLimit == 0 && this.readSkip == 0
         && (queryItem.getQueryId() == null ||
             0 > queryItem.getQueryId().indexOf(" OR "))) {
         List localDOs = castToCached(transaction).checkChanged("SHKToolAgentAppDetail", 
            queryItem, this.DOs);
         this.DOs = new ToolAgentAppDetailDO[localDOs.size()];
         localDOs.toArray(this.DOs);
      }
   }

   private void _runQuery() throws DataObjectException, NonUniqueQueryException {
      // Logs the SQL with bound parameters before any cache decision. The same string later serves
      // as the query cache key.
      ToolAgentAppDetailDO.printMsg(7,"_runQuery() " + "4 SHKToolAgentAppDetail " + builder.getSQLwithParms());

      // Cleared before any work. If this run throws, later getNextDO and getDOArray calls do not
      // retry; they return whatever DOs held before.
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

      // UNION queries cannot be mapped to DOs here, so they are rejected before any cache or
      // database access.
      if (builder.isUnionTableJoin()) {
         throw new DataObjectException("Could not use 'UNION [ALL]' statement in "+
				       "query witch retrieve data object.");
      }

      // With auto-write on, pending changes are written to the database before it is read. Any
      // write failure aborts the query.
      if (transaction != null && transaction instanceof CachedDBTransaction) {
         if (((CachedDBTransaction)transaction).getAutoWrite()) {
            try {
               transaction.write();
            } catch(java.sql.SQLException sqle) {
               sqle.printStackTrace();
               throw new DataObjectException("Couldn't write transaction: " + sqle);
            }
         }
         ((CachedDBTransaction)transaction).dontAggregateDOModifications();
      }

      // check if cached table is modified
      if (ToolAgentAppDetailDO.cache.isFull() && ToolAgentAppDetailDO.isFullCacheNeeded &&
	  ! tableModified && transaction != null &&
          castToCached(transaction).isTableModified("SHKToolAgentAppDetail")) {
         tableModified = true;
         cacheHits.clear();
      }

	  try {
		 QueryResult results = null;
		 DOShell shell = null;
		 // Single-OId path: look in the transaction cache (unless loadData), then in the table's
		 // data struct cache. If neither has the object, results stays empty, resultsFromQCache
		 // stays false, and the database branch runs.
		 if (isQueryByOId && !hasNonOidCond) {
		   builder.setCurrentFetchSize(1);
           results = new QueryResult();
           if (currentHandle != null) {
               if (transaction != null && castToCached(transaction).getTransactionCache() != null &&
                   !loadData) {
				   ToolAgentAppDetailDO DO = (ToolAgentAppDetailDO)
                  (castToCached(transaction).getTransactionCache()).getDOByHandle(currentHandle);
				   if (DO != null) {
					   shell = new DOShell(DO);
					   results.DOs.add(shell);
					   resultsFromQCache = true;
				   }
			   }
               if (!resultsFromQCache) {
                  ToolAgentAppDetailDataStruct DS = (ToolAgentAppDetailDataStruct)
                     (ToolAgentAppDetailDO.cache.getDataStructByHandle(currentHandle));
				  // An empty data struct is accepted only when loadData is off. With loadData on,
				  // a full row is required before the database can be skipped.
				  if (DS != null && (!DS.isEmpty() || !loadData)) {
                     ToolAgentAppDetailDO DO = ToolAgentAppDetailDO.ceInternal(DS.get_OId(), transaction);
					 shell = new DOShell(DO);
					 results.DOs.add(shell);
					 resultsFromQCache = true;
				  }
			   }
		   }
		 } else {
			 // use full cache
			 if (ToolAgentAppDetailDO.cache.isFull() && ToolAgentAppDetailDO.isFullCacheNeeded &&
			     !hitDb && maxDBrows == 0 && this.databaseLimit == 0 &&
			     this.readSkip == 0 && !builder.isMultiTableJoin() && !tableModified) {
				 resultsFromQCache = true;
			 } else {
				// Access counters are kept per query kind: statistics index 3 for multi-table
				// joins, 2 when hitDb is set, and 1 otherwise. The same split picks the cache
				// below.
				if (ToolAgentAppDetailDO.cache.getLevelOfCaching() == 2) {
					if (builder.isMultiTableJoin()) {
						stat = null;
						stat = ToolAgentAppDetailDO.statistics.getCacheStatistics(3);
						if (stat != null) {
							stat.incrementCacheAccessNum(1);
						}
					} else if (hitDb) {
						stat = null;
						stat = ToolAgentAppDetailDO.statistics.getCacheStatistics(2);
						if (stat != null) {
							stat.incrementCacheAccessNum(1);
						}
					} else {
						stat = null;
						stat = ToolAgentAppDetailDO.statistics.getCacheStatistics(1);
						if (stat != null) {
							stat.incrementCacheAccessNum(1);
						}
					}
			    }
			    if (transaction != null) {
					// The transaction may forbid query-cache use; if so, this query goes to the
					// database but is still counted above.
					canUseQueryCache = !transaction.preventCacheQueries();
				}
				if (ToolAgentAppDetailDO.cache.getLevelOfCaching() == 2 &&
				    canUseQueryCache
				   ) {
					// The SQL with parameters is the cache key, looked up in the multi-join,
					// complex or simple cache according to the same split as the statistics.
					String queryID = builder.getSQLwithParms();
					int resNum = 0;
					int evaluateNo = 0;
					if (builder.isMultiTableJoin()) {
						queryCachedItem = ((QueryCache)ToolAgentAppDetailDO.cache).
								   getMultiJoinQueryCacheItem(logicalDatabase, queryID);
					} else if (hitDb) {
						queryCachedItem = ((QueryCache)ToolAgentAppDetailDO.cache).
								   getComplexQueryCacheItem(logicalDatabase, queryID);
					} else {
						queryCachedItem = ((QueryCache)ToolAgentAppDetailDO.cache).
								   getSimpleQueryCacheItem(logicalDatabase, queryID);
					}
						
					// store query
					queryItem.setQueryId(queryID);
					if (queryCachedItem == null) {
						if (builder.isMultiTableJoin()) {
							 ((QueryCache) ToolAgentAppDetailDO.cache).addMultiJoinQuery(queryItem); 
						 } else if (hitDb) {
							 ((QueryCache) ToolAgentAppDetailDO.cache).addComplexQuery(queryItem);
						 } else {
							 ((QueryCache) ToolAgentAppDetailDO.cache).addSimpleQuery(queryItem);
						 }
					} else { 
					   //query Item exists in query cache
					   if (isOrderRelevant() && queryCachedItem.isModifiedQuery()) {
					   } else {
						   if (builder.isMultiTableJoin()) {
							 stat = null;
							 stat = ToolAgentAppDetailDO.statistics.getCacheStatistics(3);
							 if (stat != null) {
								   stat.incrementCacheHitsNum(1);
							 }
						   } else if (hitDb) {
							 stat = null;
							 stat = ToolAgentAppDetailDO.statistics.getCacheStatistics(2);
							 if (stat != null) {
								   stat.incrementCacheHitsNum(1);
							 }
						   } else {
							 stat = null;
							 stat = ToolAgentAppDetailDO.statistics.getCacheStatistics(1);
							 if (stat != null) {
								   stat.incrementCacheHitsNum(1);
							 }
						   }
						   // limitOfRes asks the cache for just enough handles. For example,
						   // readSkip 10 and databaseLimit 5 ask for 15, and databaseLimit 0 asks
						   // for all.
						   int limitOfRes;
						   if (this.databaseLimit == 0) {
							   limitOfRes = 0;
						   } else {
							   limitOfRes = this.readSkip + this.databaseLimit;
						   }
						   if (!unique) {
							  if (builder.isMultiTableJoin()) {
								 results = ((QueryCache) ToolAgentAppDetailDO.cache).
										   getMultiJoinQueryResults(logicalDatabase,
										   queryID, limitOfRes, maxDBrows);
							  } else if (hitDb) {
								 results = ((QueryCache) ToolAgentAppDetailDO.cache).
										   getComplexQueryResults(logicalDatabase,
										   queryID, limitOfRes, maxDBrows);
							  } else {
								 results = ((QueryCache) ToolAgentAppDetailDO.cache).
										   getSimpleQueryResults(logicalDatabase,
										   queryID, limitOfRes, maxDBrows);
							  }                        
						   } else {
							  if (builder.isMultiTableJoin()) {
								 results = ((QueryCache) ToolAgentAppDetailDO.cache).
										   getMultiJoinQueryResults(logicalDatabase,
										   queryID, limitOfRes, maxDBrows, true);
							  } else if (hitDb) {
								 results = ((QueryCache) ToolAgentAppDetailDO.cache).
										   getComplexQueryResults(logicalDatabase,
										   queryID, limitOfRes, maxDBrows, true);
							  } else {
								 results = ((QueryCache) ToolAgentAppDetailDO.cache).
										   getSimpleQueryResults(logicalDatabase,
										   queryID, limitOfRes, maxDBrows, true);
							  }                        
						   }

						   if (results != null) {
							  resNum = results.DOs.size();
							  // resNum counts before skipping. For example, 12 cached handles with
							  // readSkip 10 leave 2, while 8 handles with readSkip 10 leave none.
							  if (readSkip > 0) {
								 if (results.DOs.size() > readSkip) {
									for (int i=0; i<readSkip; i++) {
									   results.DOs.remove(0);
									}
								 } else {
									  results.DOs.clear();
								 }
							  }
					          // Converts the cached handles into shells. Handles found in neither
					          // the transaction cache nor the table cache go to results.lazy.
					          results = getCachedResults(results);
							  // Reached only when the cache returned exactly skip + limit. The
							  // limit counts as exceeded when the cached query holds more results,
							  // or holds that many but is incomplete.
							  if (databaseLimit != 0 && resNum == readSkip+databaseLimit) {
								  int cachedResultsNum = queryCachedItem.getResultNum();
								  if (resNum < cachedResultsNum) {
									  databaseLimitExceeded = true;
								  } else if (resNum == cachedResultsNum && queryCachedItem.isCompleteResult() == false) {
									  databaseLimitExceeded = true;
								  }
							  }
					          // check lazy objects
							  if ((databaseLimit == 0 || resNum != readSkip + databaseLimit) &&
						          (maxDBrows == 0 || resNum + results.skippedUnique != maxDBrows ) &&
								  !queryCachedItem.isCompleteResult()) {
							     // results are partial, the database has to be queried
							     databaseLimitExceeded = false;
							  } else {
								 // if # of lazy objects is very high
								 // it could be good idea to execute this query
								 int lazyTime = ToolAgentAppDetailDO.statistics.getQueryByOIdAverageTime() * results.lazy.size();
								 // Estimated lazy cost = average by-OId time × lazy count,
								 // compared with the cached query's recorded time. For example, 4
								 // ms × 5 lazy = 20 ms: with a recorded time of 30 the lazy
								 // objects are loaded one by one, with 15 the database is queried.
								 if (lazyTime <= queryCachedItem.getTime()) {
									resultsFromQCache = true;
									getQueryByOIds(results.lazy, startQueryTime);
								 } else {
									// hit database
									databaseLimitExceeded = false;
								 }
							   }
						   }				  
					   }
				    }     
				}
			 }

		 }
		 // userHitDb overrides every cache decision above. The full-cache rebuild repeats the
		 // full-cache test and also excludes the pure by-handle query, whose result is already in
		 // results.
		 if (!userHitDb && resultsFromQCache) {
			// build results from the full table cache
			if (ToolAgentAppDetailDO.cache.isFull() && ToolAgentAppDetailDO.isFullCacheNeeded &&
			    !hitDb && maxDBrows == 0 && this.databaseLimit == 0 &&
			    this.readSkip == 0 && !builder.isMultiTableJoin() &&
			    (currentHandle == null || !isQueryByOId || hasNonOidCond) && !tableModified) {
			   results = new QueryResult();
			   // readSkip is 0 on this path, so this only needs at least one hit; with no hits
			   // results stays an empty QueryResult. readDOs marks that results.DOs holds DOs, not
			   // DOShells.
			   if (readSkip < cacheHits.size()) {
				  results.DOs = new Vector();
				  ToolAgentAppDetailDO DO = null;
				  ToolAgentAppDetailDataStruct DS = null;
				  String cachePrefix = getLogicalDatabase()+"."+"SHKToolAgentAppDetail"+".";
				  int resNumber = 0;
				  Vector uniqueResults = new Vector();
				  for (int i=0; i < cacheHits.size(); i++) {
					 boolean findInTransactionCache = false;
					 DS = (ToolAgentAppDetailDataStruct) cacheHits.get(i);
					 // A changed copy in the transaction cache is preferred over a fresh DO from
					 // the table cache, so the transaction sees its own edits.
					 if (transaction != null && castToCached(transaction).getTransactionCache() != null &&
						 !loadData) {
						DO = (ToolAgentAppDetailDO) castToCached(transaction).
						   getTransactionCache().getDOByHandle(cachePrefix+DS.get_Handle());
						if (DO != null) {
						   findInTransactionCache = true;
						}
					 }
					 if (!findInTransactionCache) {
						DO = ToolAgentAppDetailDO.ceInternal(DS.get_OId(), transaction);
					 }
					 // For unique queries, duplicates are detected by the prefixed cache handle.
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
				  readDOs = true;
			   }
			}
		 } else {
			ToolAgentAppDetailDO.printMsg(7,"...going to db... resultsFromQCache:"+resultsFromQCache);
			// Database path: the query runs through DBQuery, which calls executeQuery on this
			// object and so fills resultSet.
			dbQuery = ToolAgentAppDetailDO.createQuery(transaction);
			if(uniqueInstance) {
			  builder.setCurrentFetchSize(1);
			}
			results = new QueryResult();
			int resultCount = 0;
            boolean bHasMoreResults = false;
            // Full columns are selected when (not lazy loading and not caching), or primary-key
            // select is prevented, or loadData is set. Otherwise only OId and version are read,
            // and each DO is created by id. The row loops repeat this exact test.
            if (!ToolAgentAppDetailDO.getConfigurationAdministration().
				getTableConfiguration().isLazyLoading() && !isCaching() ||
				builder.getPreventPrimaryKeySelect() || loadData) {
               builder.setSelectClause(ToolAgentAppDetailDO.columnsNameString);
			} else {
			   builder.resetSelectedFields();
			   builder.setSelectClause("SHKToolAgentAppDetail."+
			               ToolAgentAppDetailDO.get_OIdColumnName() + ", SHKToolAgentAppDetail." +
			               ToolAgentAppDetailDO.get_versionColumnName());
			}
			dbQuery.query(this);
			if (!unique) {
			   int iteration=0;
			   try {
                  // next() is called before the size check. The loop therefore ends with
                  // bHasMoreResults true exactly when a row beyond the limit exists. For example,
                  // readSkip 2 and databaseLimit 3 read rows 0–4, keep rows 2–4, then see row 5.
                  while (( bHasMoreResults=resultSet.next() ) &&
                     ( databaseLimit == 0 || results.DOs.size() < databaseLimit )) {
				     Date currentQueryTime = new Date();
				     long passedQueryTime = (currentQueryTime.getTime() - startQueryTime.getTime());
                     // Checked once per row. The thrown SQLException is logged below and rethrown,
                     // and the outer catch turns it into a DataObjectException.
                     if (queryTimeLimit > 0 && passedQueryTime > queryTimeLimit) {
				        ToolAgentAppDetailDO.printMsg(4,"Forced query interrupt, query time limit exceeded (errID=10).");
                        ToolAgentAppDetailDO.printMsg(7,"Forced query interrupt, query time limit exceeded (errID=10)"+
                                 "( QueryTimeLimit = "+queryTimeLimit+" : PassedQueryTime = "+ passedQueryTime +
                                 " ) SQL = "+builder.getSQLwithParms());
                        throw new SQLException("Forced query interrupt (errID=10).");
                     }
		             ToolAgentAppDetailDO newDO;
                     if (!ToolAgentAppDetailDO.getConfigurationAdministration().
						 getTableConfiguration().isLazyLoading() &&
						 !isCaching() ||
						 builder.getPreventPrimaryKeySelect() ||
						 loadData) {
                        newDO = ToolAgentAppDetailDO.ceInternal(resultSet, transaction);
                     } else {
                        newDO = ToolAgentAppDetailDO.ceInternal(new ObjectId(
						   resultSet.getBigDecimal(CoreDO.get_OIdColumnName())), transaction);
                        newDO.set_Version(resultSet.getInt(ToolAgentAppDetailDO.get_versionColumnName()));
                     }
                     if (transaction == null && newDO != null && newDO.isTransactionCheck()) {
				        ToolAgentAppDetailDO.printMsg(4,
				                 "DO without transaction context is created : " +
                                 "Database: " +newDO.get_OriginDatabase() +
						         " ToolAgentAppDetailDO class, oid: " + newDO.get_Handle() + ", version: " + newDO.get_Version() +
			                     " "+"\n");
					    (new Throwable()).printStackTrace(DODS.getLogChannel().getLogWriter(4));
				     }
			     	 // Every row read, including skipped ones, is recorded in the cache item.
			     	 // Cached results therefore start at row 0 and the cache path can apply its
			     	 // own skip.
			     	 if (queryItem != null) {
                        queryItem.add((ToolAgentAppDetailDataStruct)newDO.originalData_get());
                     }
                     // Rows before readSkip are read and counted but not returned.
                     if (resultCount >= readSkip) {
                        shell = new DOShell(newDO);
                        results.DOs.add(shell);
                     }
                     resultCount++;
                     iteration++; 
                  }
			   } catch (SQLException e) {
                  DODS.getLogChannel().write(3,
		                                             "(SQLError):"+ "(ReadingResultSet):(errID=50):"+
		  	                                     "("+ e.getMessage() +")");
                  DODS.getLogChannel().write(7,
	                                                     "(SQLError):"+ "(ReadingResultSet):(errID=50):"+
			                                     "(element-at:" + iteration +
                                                             ") sql = "+builder.getSQLwithParms());
			      throw e;
			   }
			} else {
			   int iteration=0;
			   // Duplicates are detected by DO handle. resultCount grows only for new handles, so
			   // readSkip skips distinct objects.
			   HashSet hsResult = new HashSet(readSkip+databaseLimit);
			   try {
                  while (( bHasMoreResults=resultSet.next() ) &&
                     ( databaseLimit == 0 || results.DOs.size()<databaseLimit ) ) {
				     Date currentQueryTime = new Date();
				     long passedQueryTime = (currentQueryTime.getTime() - startQueryTime.getTime());
                     if (queryTimeLimit > 0 && passedQueryTime > queryTimeLimit) {
				        ToolAgentAppDetailDO.printMsg(4,"Forced query interrupt, query time limit exceeded (errID=20).");
                        ToolAgentAppDetailDO.printMsg(7,"Forced query interrupt, query time limit exceeded (errID=20)"+
                                 "( QueryTimeLimit = "+queryTimeLimit+" : PassedQueryTime = "+ passedQueryTime +
                                 " ) SQL = "+builder.getSQLwithParms());
                        throw new SQLException("Forced query interrupt (errID=20).");
                     }
		             ToolAgentAppDetailDO newDO;
                     if (!ToolAgentAppDetailDO.getConfigurationAdministration().
						 getTableConfiguration().isLazyLoading() &&
						 !isCaching() ||
						 builder.getPreventPrimaryKeySelect() ||
						 loadData) {
                        newDO = ToolAgentAppDetailDO.ceInternal(resultSet, transaction);
                     } else {
                        newDO = ToolAgentAppDetailDO.ceInternal(new ObjectId(
						   resultSet.getBigDecimal(CoreDO.get_OIdColumnName())), transaction);
                        newDO.set_Version(resultSet.getInt(ToolAgentAppDetailDO.get_versionColumnName()));
                     }
                     if (transaction == null && newDO != null && newDO.isTransactionCheck()) {
				        ToolAgentAppDetailDO.printMsg(4,
				                 "DO without transaction context is created : " +
                                 "Database: " +newDO.get_OriginDatabase() +
					             " ToolAgentAppDetailDO class, oid: " + newDO.get_Handle() + ", version: " + newDO.get_Version() +
			                     " "+"\n");
					    (new Throwable()).printStackTrace(DODS.getLogChannel().getLogWriter(4));
				     }
			     	 if (queryItem != null) {
                        queryItem.add((ToolAgentAppDetailDataStruct)newDO.originalData_get());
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
                     DODS.getLogChannel().write(3,
		                                                "(SQLError):"+ "(ReadingResultSet):(errID=40)"+
		  	                                        "("+ e.getMessage() +")");
                     DODS.getLogChannel().write(7,
	                                                        "(SQLError):"+ "(ReadingResultSet):(errID=40):"+
			                                        "(element-at:" + iteration +
                                                                ") sql = "+builder.getSQLwithParms());
			      throw e;
			   }			
			}
		    // check exceed readSkip + databaseLimit
		    if (results.DOs.size() == databaseLimit && bHasMoreResults) {
			   // close resultSet
			   resultSet.close();
			   // set database limit exceeded
			   databaseLimitExceeded = true;
		    }
		    
			// With a row cap, the result counts as complete only when all rows were read and a
			// databaseLimit below that cap was in force. Without a cap, reading every row is
			// enough.
			if (maxDBrows > 0) {
			   if (!bHasMoreResults && databaseLimit > 0 && databaseLimit < maxDBrows) {
				  queryItem.setCompleteResult(true);
			   }
			} else if (!bHasMoreResults) {
			   queryItem.setCompleteResult(true);
			}
			Date stopQueryTime = new Date();
			queryTime = stopQueryTime.getTime() - startQueryTime.getTime();
			// The new item replaces the cached one if it is complete, if the cached item is
			// modified and order matters, or if it holds more rows. Otherwise a cached item with
			// fewer rows than both skip + limit and maxDBrows is marked complete; for example, 7
			// cached, skip + limit 10 and maxDBrows 100.
			if (queryItem != null) {
				queryItem.setTime(new Long(queryTime).intValue());
				if (queryCachedItem != null) {
				   if (queryItem.isCompleteResult() ||
                       (queryCachedItem.isModifiedQuery() && isOrderRelevant()) ||
                        queryCachedItem.getResultNum() < queryItem.getResultNum())
                   {
                      if (builder.isMultiTableJoin()) {
                         ((QueryCache) ToolAgentAppDetailDO.cache).addMultiJoinQuery(queryItem);
                      } else if (hitDb) {
                         ((QueryCache) ToolAgentAppDetailDO.cache).addComplexQuery(queryItem);
                      } else {
                         ((QueryCache) ToolAgentAppDetailDO.cache).addSimpleQuery(queryItem);
                      }
				   } else if (queryCachedItem.getResultNum() < readSkip+databaseLimit &&
				              queryCachedItem.getResultNum() < maxDBrows)
				   {
                      queryCachedItem.setCompleteResult(true);
				   }
				   if (queryItem.getResultNum() < readSkip+databaseLimit &&
				       queryItem.getResultNum() < maxDBrows)
				   {
                      queryItem.setCompleteResult(true);
                   }
                }
			}
            // Only logs slow queries; the results are kept.
            if (maxExecuteTime > 0 && queryTime > maxExecuteTime) {
               ToolAgentAppDetailDO.printMsg( 4, "sql = " + builder.getSQLwithParms() +
                         " execute time = " + queryTime +
                         "max table execute time = " + maxExecuteTime);
            }
		 }

         if (results != null) {
            // More than one result for a unique query is logged together with the sizes of cache
            // administrations 0 to 3 and the cache content, then rejected.
            if (results.DOs.size()>1 && uniqueInstance) {
              ToolAgentAppDetailDO.printMsg( 4, "==================");
              ToolAgentAppDetailDO.printMsg( 4, "will throw non-unique exception");
              ToolAgentAppDetailDO.printMsg( 4, "results.DO.size()=" + results.DOs.size());
              ToolAgentAppDetailDO.printMsg( 4, "results.DO=" + results.DOs);
              ToolAgentAppDetailDO.printMsg( 4, "datastruct cache size " +
                        ToolAgentAppDetailDO.cache.getCacheAdministration(0).
                        getCacheSize());
              ToolAgentAppDetailDO.printMsg( 4, "simple qry cache size " +
                        ToolAgentAppDetailDO.cache.getCacheAdministration(1).
                        getCacheSize());
              ToolAgentAppDetailDO.printMsg( 4, "complex qy cache size " +
                        ToolAgentAppDetailDO.cache.getCacheAdministration(2).
                        getCacheSize());
              ToolAgentAppDetailDO.printMsg( 4, "multij qry cache size " +
                        ToolAgentAppDetailDO.cache.getCacheAdministration(3).
                        getCacheSize());
              ToolAgentAppDetailDO.printMsg( 4, "cache content " +
                        ToolAgentAppDetailDO.cache.getCacheContent());
              ToolAgentAppDetailDO.printMsg( 4, "==================");
               throw new NonUniqueQueryException("Too many\trows returned from database");
            }
            DOs = new ToolAgentAppDetailDO[results.DOs.size()];
            // Results built from the full cache hold DOs directly; all other paths hold DOShell
            // wrappers whose dataObject is unwrapped.
            if (readDOs) {
               for (int i=0; i<results.DOs.size(); i++) {
                   DOs[i]=(ToolAgentAppDetailDO)results.DOs.elementAt(i);
               }
            } else {
                for (int i=0; i<results.DOs.size(); i++) {
                    DOs[i]=(ToolAgentAppDetailDO)((DOShell)results.DOs.elementAt(i)).dataObject;
                }
            }
            arrayIndex = 0;
         }
         else {
            DOs = new ToolAgentAppDetailDO[0];
         }
         // A pure single-OId lookup is counted in the by-OId statistics, and every other run in
         // the general query statistics.
         if (isQueryByOId && !hasNonOidCond) {
            ToolAgentAppDetailDO.statistics.incrementQueryByOIdNum();
            ToolAgentAppDetailDO.statistics.updateQueryByOIdAverageTime(
               new Long(queryTime).intValue(), 1);
         } else {
            ToolAgentAppDetailDO.statistics.incrementQueryNum();
            ToolAgentAppDetailDO.statistics.updateQueryAverageTime(new Long(queryTime).intValue());
         }

      } catch (SQLException se) {
         // Specific SQLState and vendor error code pairs are mapped to distinct
         // DataObjectException messages. A missing SQLState gives "Unknown SQLException"; the
         // original exception is always kept as the cause.
         if (null == se.getSQLState()) {
             throw new DataObjectException("Unknown SQLException", se);
         }
         else if (se.getSQLState().startsWith("02") &&
                  se.getErrorCode() == 100)
         {
             throw new DataObjectException("Update or delete\tDO is out of synch", se);
         }
         else if (se.getSQLState().equals("S1000") &&
                  se.getErrorCode() == -268)
         {
             throw new DataObjectException("Integrity constraint\tviolation", se);
         }
         else {
             throw new DataObjectException("Data Object\tError", se);
         }
      } catch(ObjectIdException oe) {
         throw new DataObjectException("Object ID Error", oe);
      } catch (DatabaseManagerException de) {
         throw new DataObjectException("Database connection\tError", de);
      }	finally {
         // The DBQuery is released on every exit, including cache-only runs where none was
         // created.
         if (null != dbQuery) {
            dbQuery.release();
         }
      }
   }

   public void setMaxRows(int maxRows)
      throws DataObjectException, NonUniqueQueryException {
      // Unlike the constructor, a negative value is stored as is. Any non-zero value turns off the
      // full-cache path and changes how cached results are judged complete.
      this.maxDBrows = maxRows;
      builder.setMaxRows(maxRows);
   }

   public int getMaxRows() {
      return maxDBrows;
   }

   public boolean isOrderRelevant() {
      return orderRelevant;
   }

   /**
    * When true, a cached query marked as modified is never reused and is replaced after the
    * database run.
    */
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
    * Return new <code>QueryResult</code> with elements from cache.
    * @param   result	Update objects in this <code>QueryResult</code>
    * @return	new <code>QueryResult</code> with elements from cache
    */
   public QueryResult getCachedResults(QueryResult result) throws DataObjectException {
      Vector tempVec = result.DOs;
      if (tempVec == null) {
         return null;
      }
      result.DOs = new Vector();
      result.lazy = new Vector();
      DOShell shell = null;
      ToolAgentAppDetailDO cacheDO = null;
      ToolAgentAppDetailDataStruct cacheDS = null;
      String handle = "";
      String cachePrefix = getLogicalDatabase()+"."+"SHKToolAgentAppDetail"+".";
      for (int i=0; i < tempVec.size(); i++) {
         if (tempVec.get(i) != null) {
            cacheDO = null;
            cacheDS = null;
            handle = (String)tempVec.get(i);
            shell = new DOShell(handle);
            //get DO from transaction cache
	    if (transaction != null && (castToCached(transaction)).getTransactionCache() != null
                && !loadData) {
               try {
                  cacheDO = (ToolAgentAppDetailDO) (castToCached(transaction)).
                     getTransactionCache().getDOByHandle(cachePrefix+handle);
               } catch (Exception e) {
               }
            }
            //DO is not in transaction cache, get it over data struct from table data cache
            if (cacheDO == null) {
               cacheDS = (ToolAgentAppDetailDataStruct) ToolAgentAppDetailDO.cache.
                  getDataStructByHandle(cachePrefix+handle);
               if (cacheDS != null) {
                  try {
                     cacheDO = ToolAgentAppDetailDO.ceInternal(cacheDS.get_OId(), transaction);
		  } catch (Exception e) {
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
    * Runs the query if needed, then builds the whole WebRowSet document in a StringWriter before
    * writing it to ow. A failure part way through writes nothing. DataObjectException passes
    * through and any other exception is wrapped.
    */
   public void writeXML(Writer ow) throws
                        DataObjectException, NonUniqueQueryException {
	  ToolAgentAppDetailDO[] arr = getDOArray();
	  try {
		 Writer w = new StringWriter();
		 ToolAgentAppDetailDataStruct.writeXMLhead(w);
		 writeXMLProperties(w);
		 ToolAgentAppDetailDataStruct.writeXMLMetadata(w);
 		 w.write("  <wrs:data>\n");
		 for(int i=0; i < arr.length; i++) {
			arr[i].get_DataStruct().writeXMLData(w);
		 }
		 w.write("  </wrs:data>\n</wrs:webRowSet>\n");
		 ow.write(w.toString());
	  } catch(DataObjectException e) {
		 throw e;
	  } catch(Exception e) {
		 throw new DataObjectException("Writing of WebRowSet", e);
	  }
   }

   /**
    * Only the command (the SQL with parameters), the table name and the sync-provider block have
    * content. All other WebRowSet properties are written as empty elements.
    */
   private void writeXMLProperties(Writer w) throws DataObjectException {
	  try {
		 w.write("  <wrs:properties>\n");
		 w.write("    <wrs:command>"+builder.getSQLwithParms()+"</wrs:command>\n");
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
		 w.write("    <wrs:table-name>SHKToolAgentAppDetail</wrs:table-name>\n");
		 w.write("    <wrs:url></wrs:url>\n");
		 w.write("    <wrs:sync-provider>\n");
		 w.write("      <wrs:sync-provider-name>"+this.getClass().getName()+"</wrs:sync-provider-name>\n");
		 w.write("      <wrs:sync-provider-vendor>Together Relational Objects</wrs:sync-provider-vendor>\n");
		 w.write("      <wrs:sync-provider-version>7.0-5</wrs:sync-provider-version>\n");
		 w.write("      <wrs:sync-provider-grade>LOW</wrs:sync-provider-grade>\n");
		 w.write("      <wrs:data-source-lock></wrs:data-source-lock>\n");
		 w.write("    </wrs:sync-provider>\n");
		 w.write("  </wrs:properties>\n");
	  } catch(Exception e) {
		 throw new DataObjectException("Writing of WebRowSet",e);
	  }
   }

   /**
    * Returns the internal array itself; repeated calls do not rerun the query until reset.
    */
   public ToolAgentAppDetailDO[] getDOArray()
       throws DataObjectException, NonUniqueQueryException {
       if (needToRun) {
           runQuery();
       }
       return DOs;
   }

   /**
    * Advances arrayIndex on each call and returns null once past the end, or when the run left DOs
    * null.
    */
   public ToolAgentAppDetailDO getNextDO()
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
    * The handle has the form logicalDatabase.SHKToolAgentAppDetail.oid, for example
    * db1.SHKToolAgentAppDetail.1000. With the full cache on, every hit whose cache handle differs
    * is removed, while hits whose handle cannot be read are kept.
    */
   public void setQueryOId(ObjectId oid) {
      String handle = getLogicalDatabase()+"."+"SHKToolAgentAppDetail"+"."+oid.toString();

      if (ToolAgentAppDetailDO.cache.isFull() && ToolAgentAppDetailDO.isFullCacheNeeded) {
         ToolAgentAppDetailDataStruct DS = null;
      
         for (int i=0; i < cacheHits.size(); i++) {
            DS = (ToolAgentAppDetailDataStruct) cacheHits.elementAt(i);
            String cacheHandle = null;
            try {
               cacheHandle = DS.get_CacheHandle();
            } catch (Exception e) {
            }
            if (cacheHandle != null && !cacheHandle.equals(handle)) {
               cacheHits.removeElementAt(i--);
            }
         }
      }
      // The first OId condition is remembered as currentHandle for the cache-only lookup. A second
      // one sets hasNonOidCond, so the query then goes through the general path.
      if (isQueryByOId) {
         hasNonOidCond = true;
      } else {
         currentHandle = handle;
      }
      isQueryByOId = true;

      try {
         // If the condition cannot be recorded, the failure is only logged. The SQL condition
         // below is still added.
         Condition cond = new Condition(2, handle, "=");
         queryItem.addCond(cond);
      } catch (Exception e) {
		  ToolAgentAppDetailDO.printMsg(7," ToolAgentAppDetailQuery class\n : condition are not added");
      }
      builder.addWhere(ToolAgentAppDetailDO.PrimaryKey, oid.toBigDecimal(), "=");
   }

   /**
    * The string is parsed as an ObjectId, so a handle that cannot be parsed throws
    * ObjectIdException before any condition is added.
    */
   public void setQueryHandle(String handle) throws ObjectIdException {
      ObjectId oid = new ObjectId(handle);
      setQueryOId(oid);
   }

   /**
    * Must be called before the first fetch. reset() clears it.
    */
   public void requireUniqueInstance() {
      uniqueInstance = true;
   }

   public void setLoadData(boolean newValue) {
     loadData = newValue;
   }

   /**
    * Reports whether data is loaded with the query or fetched later. It returns true for loadData,
    * lazy loading, or an active caching threshold.
    */
   public boolean getLoadData() {
      if (loadData) {
         return true;
      }
      return (ToolAgentAppDetailDO.getConfigurationAdministration().
		getTableConfiguration().isLazyLoading() || isCaching());
   }

   /**
    * Clears conditions and per-run state but not hitDb, userHitDb, unique, readSkip, databaseLimit
    * or maxDBrows, which carry over. Exceeding the full-cache count limit clears the static
    * isFullCacheNeeded flag, which switches off the full cache for every query of this table.
    */
   public void reset() {
		if (ToolAgentAppDetailDO.cache.isFull() && ToolAgentAppDetailDO.isFullCacheNeeded &&
			ToolAgentAppDetailDO.cache.getTableConfiguration().getFullCacheCountLimit() > 0 &&
			ToolAgentAppDetailDO.cache.getCacheAdministration(0).getCacheSize() >
			ToolAgentAppDetailDO.cache.getTableConfiguration().getFullCacheCountLimit())
		{
		   ToolAgentAppDetailDO.isFullCacheNeeded = false;
		}
		// check if cached table is modified
		tableModified = false;
		// A pending asynchronous cache load forces the database for this query. A table changed in
		// the transaction makes the full cache stale. Otherwise cacheHits starts as every cached
		// data struct.
		if (ToolAgentAppDetailDO.cache.isFull() && ToolAgentAppDetailDO.isFullCacheNeeded) {
			cacheHits = new Vector();
			if (ToolAgentAppDetailDO.isAsynchCacheLoadNeeded()) {
			   hitDatabase();
			} else if (transaction != null &&
               (castToCached(transaction).isTableModified("SHKToolAgentAppDetail"))) {
			   tableModified = true;
			} else {
			   Map m = ToolAgentAppDetailDO.cache.getCacheContent();
			   if (null != m){
				   // The values are copied while holding the map's lock, so a concurrent cache
				   // update cannot change the map mid-copy.
				   synchronized(m){
					  cacheHits.addAll(m.values());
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
		// queryItem exists only at caching level 2. Condition setters call queryItem.addCond on
		// it.
		if (ToolAgentAppDetailDO.cache.getLevelOfCaching() == 2) {
			queryItem = ((QueryCache) ToolAgentAppDetailDO.cache).newQueryCacheItemInstance(logicalDatabase);
		}
		// Without a simple cache, every query is treated as complex.
		if (! ToolAgentAppDetailDO.isSimpleCacheUsed()) {
		   hitDb = true;
		}
   }

	private boolean exactFlag( boolean exact) {
	  if( exact) {
		return true;
	  } else {
		return false;
	  }
	}

    /**
     * Called back by DBQuery.query(this). The fetch size, timeout and max execute time are pushed
     * to the builder just before execution, so setter changes take effect on the next run.
     */
    public ResultSet executeQuery( DBConnection conn) throws SQLException {
        builder.setCurrentFetchSize(iCurrentFetchSize);
        builder.setCurrentQueryTimeout(iCurrentQueryTimeout);
        builder.setMaxExecuteTime(maxExecuteTime);
        resultSet = builder.executeQuery(conn);
        return resultSet;
    }

    /**
     * Always throws; rows are turned into DOs only inside _runQuery.
     */
    public Object next( ResultSet rs) throws SQLException, ObjectIdException {
        throw new ObjectIdException("next()\tshould not be used.\t Use getNextDO() instead.");
    }

    public java.lang.String convertUserSearchValue(java.lang.String userSearchValue){
        return builder.convertUserSearchValue(userSearchValue);
    }

    public boolean containsWildcards(String dbSearchValue){
        return builder.containsWildcards(dbSearchValue);
    }

   /**
    * Before a run and without databaseLimit, a SELECT count(*) is issued; it ignores readSkip and
    * the unique flag, which this class applies itself. Otherwise the query runs if needed and the
    * count is the DOs length after skip and limit.
    */
   public int getCount()
      throws NonUniqueQueryException, DataObjectException, SQLException, 
      DatabaseManagerException {
      int rowCount = 0;
      if(needToRun && this.databaseLimit == 0) {
         rowCount = selectCount();
      } else {
         if(needToRun) {
            runQuery();
         }
         rowCount = DOs.length;
      }
      return rowCount;
   }        

   public void set_CursorType(int resultSetType,
                              int resultSetConcurrency)
   {
      builder.setCursorType(resultSetType, resultSetConcurrency);
   }

	public void set_FetchSize (int iCurrentFetchSizeIn)
	{
		iCurrentFetchSize = iCurrentFetchSizeIn;
	}

	/**
	 * A negative stored value means "use the builder's default fetch size".
	 */
	public int get_FetchSize()
	{
		return iCurrentFetchSize<0 ? QueryBuilder.getDefaultFetchSize() : iCurrentFetchSize;
	}
	
	public int get_QueryTimeout()
	{
		return iCurrentQueryTimeout;
	}

	public void set_QueryTimeout(int iQueryTimeoutIn)
	{
		// A negative timeout is replaced by the builder default when set, not when read.
		iCurrentQueryTimeout = iQueryTimeoutIn<0 ? QueryBuilder.getDefaultQueryTimeout() : iQueryTimeoutIn;
	}


	/**
	 * Temporarily replaces the SELECT clause with count(*) aliased "counter". The finally block
	 * restores it and clears resultSet, so a later run uses the original columns.
	 */
	public int selectCount() throws SQLException, DatabaseManagerException {
		int rowCount = 0;
	   String tempClause = builder.getSelectClause();
	   builder.setSelectClause(" count(*) as \"counter\" ");
	   DBQuery dbQuery = ToolAgentAppDetailDO.createQuery(transaction);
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
    * A cache percentage of -1 means no caching and 0 means always caching. Otherwise caching
    * applies once usage exceeds the percentage × 100; for example, 0.5 gives a threshold of 50,
    * and 60 used returns true. A failure reading the statistics returns false.
    */
   private boolean isCaching(){
      double cachePercentage = ToolAgentAppDetailDO.cache.getCachePercentage();
      double usedPercentage = 0;
      if (cachePercentage == -1){
         return false;
      }      
      if(cachePercentage == 0){
         return true;
      }
      try{
         usedPercentage = ToolAgentAppDetailDO.getConfigurationAdministration().
            getStatistics().getCacheStatistics(0).
            getUsedPercents();
      }catch(Exception ex){
         return false;
      }
      if (usedPercentage > (ToolAgentAppDetailDO.cache.getCachePercentage()*100)){
         return true;
      }else{
		 return false;
      }
    }

   /**
    * A plain cast: null stays null, and a non-cached transaction throws ClassCastException at the
    * call site.
    */
   private static CachedDBTransaction castToCached(DBTransaction dbt) {
      return (CachedDBTransaction)dbt;
   }

   /**
    * With case-sensitive configuration, the lower-case operator codes are mapped to their
    * upper-case forms, and "%xxxx" becomes "=". Any other operator, or a case-insensitive table,
    * is returned unchanged.
    */
   private String fixCaseSensitiveCondition(String cmp_op) {
      if (ToolAgentAppDetailDO.getConfigurationAdministration().
          getTableConfiguration().isCaseSensitive()) {
         if (cmp_op.equals("%x%")) {
            return "%X%";
         } else if (cmp_op.equals("x%")) {
            return "X%";
         } else if (cmp_op.equals("%x")) {
            return "%X";
         } else if (cmp_op.equals("%xxxx")) {
            return "=";
         } else if (cmp_op.equals("x")) {
            return "X";
         } else if (cmp_op.equals("u")) {
            return "U";
         }
      }
      return cmp_op;
   }

	/**
	 * Records the condition, then chooses how it can be evaluated. The x/X/u/U operators force
	 * hitDb. Otherwise, with the full cache on and the table unchanged, each cached row's APP_MODE
	 * is compared in memory and failing rows are dropped from cacheHits. The SQL condition is
	 * always added.
	 */
	public void setQueryAPP_MODE( BigDecimal x, java.lang.String cmp_op ) 
		throws DataObjectException, QueryException {

      String cachePrefix = getLogicalDatabase()+"."+"SHKToolAgentAppDetail"+".";

      hasNonOidCond = true;
      cmp_op = fixCaseSensitiveCondition(cmp_op);
      Condition cond = null;
      cond = new Condition(ToolAgentAppDetailDO.COLUMN_APP_MODE, x, cmp_op);
      queryItem.addCond(cond);
      if (cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U") || cmp_op.equals("u")) {
         hitDb = true;
      } else if (ToolAgentAppDetailDO.cache.isFull() && ToolAgentAppDetailDO.isFullCacheNeeded) {
         ToolAgentAppDetailDO DO = null;
         ToolAgentAppDetailDataStruct DS = null;
         
		 // check if cached table is modified
		 if (! tableModified && transaction != null && 
			 castToCached(transaction).isTableModified("")) {
			tableModified = true;
			cacheHits.clear();
         }

		if (! tableModified) {
         for (int i=0; i < cacheHits.size(); i++) {
            try {
			   boolean findInTransactionCache = false;
			   DS = (ToolAgentAppDetailDataStruct) cacheHits.elementAt(i);
               // A transaction-cache copy is compared in preference to the table-cache row, so
               // pending edits in this transaction decide the match.
               if (transaction != null && 
                  (castToCached(transaction)).getTransactionCache() != null) {
                  DO = (ToolAgentAppDetailDO) (castToCached(transaction)).
                  getTransactionCache().getDOByHandle(cachePrefix+DS.get_Handle());
                  if (DO != null) {
                  findInTransactionCache = true;
                  }
               }
               if (!findInTransactionCache) {
               DO = ToolAgentAppDetailDO.ceInternal(DS.get_OId(), transaction);
               }
            }catch (Exception ex) {
               System.out.println("Error in query member stuff");
            }

			BigDecimal m = DO.getAPP_MODE();
            if (!QueryBuilder.compare(m, x, cmp_op)) {
               // Decrementing i after removal keeps the next element, which shifted into slot i,
               // from being skipped.
               cacheHits.removeElementAt(i--);
            }
         }
		}
      }
      builder.addWhere(ToolAgentAppDetailDO.APP_MODE, x, cmp_op);
   }

	public void setQueryAPP_MODE( BigDecimal x ) 
		throws DataObjectException, QueryException {
    setQueryAPP_MODE(x, "=");
  }

   /**
    * Sets hitDb, which moves the query to the complex query cache and turns off the full-cache
    * path.
    */
   public void addOrderByAPP_MODE(boolean direction_flag) {
      hitDb = true;
      builder.addOrderByColumn("APP_MODE", direction_flag ? "ASC" : "DESC");
   }

   public void addOrderByAPP_MODE() {
      hitDb = true;
      builder.addOrderByColumn("APP_MODE", "ASC");
   }

	/**
	 * Rejects a referenced DO that belongs to another transaction. The condition carries the
	 * referenced DO's data struct, or null when x is null, and the in-memory filter compares the
	 * referenced DO objects.
	 */
	public void setQueryTOOLAGENT_APPOID(ToolAgentAppDO x, java.lang.String cmp_op ) 
		throws DataObjectException, QueryException {

      String cachePrefix = getLogicalDatabase()+"."+"SHKToolAgentAppDetail"+".";

      if (transaction != null && x != null&& x.get_transaction() != null &&
          !transaction.equals(x.get_transaction())) {
         throw new DataObjectException(
            "Referenced DO doesn't belong the same transaction.");
      }
      hasNonOidCond = true;
      cmp_op = fixCaseSensitiveCondition(cmp_op);
      Condition cond = null;
      if (x != null) {
         CoreDataStruct xDataStruct = x.get_DataStruct();
         cond = new Condition(ToolAgentAppDetailDO.COLUMN_TOOLAGENT_APPOID, xDataStruct, cmp_op);
      } else {
         cond = new Condition(ToolAgentAppDetailDO.COLUMN_TOOLAGENT_APPOID, x, cmp_op);
      }
      queryItem.addCond(cond);

      if (cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U") || cmp_op.equals("u")) {
         hitDb = true;
      } else if (ToolAgentAppDetailDO.cache.isFull() && ToolAgentAppDetailDO.isFullCacheNeeded) {
         ToolAgentAppDetailDO DO = null;
         ToolAgentAppDetailDataStruct DS = null;
         
		 // check if cached table is modified
		 if (! tableModified && transaction != null && 
			 castToCached(transaction).isTableModified("")) {
			tableModified = true;
			cacheHits.clear();
         }

		 if (! tableModified) {
         for (int i=0; i < cacheHits.size(); i++) {
            try {
			   boolean findInTransactionCache = false;
			   DS = (ToolAgentAppDetailDataStruct) cacheHits.elementAt(i);
               if (transaction != null && 
                  (castToCached(transaction)).getTransactionCache() != null) {
                  DO = (ToolAgentAppDetailDO) (castToCached(transaction)).
                  getTransactionCache().getDOByHandle(cachePrefix+DS.get_Handle());
                  if (DO != null) {
                  findInTransactionCache = true;
                  }
               }
               if (!findInTransactionCache) {
               DO = ToolAgentAppDetailDO.ceInternal(DS.get_OId(), transaction);
               }
            }catch (Exception ex) {
               System.out.println("Error in query member stuff");
            }

			ToolAgentAppDO m = DO.getTOOLAGENT_APPOID();
            if (!QueryBuilder.compare(m, x, cmp_op)) {
               cacheHits.removeElementAt(i--);
            }
         }
		}
      }
      builder.addWhere( ToolAgentAppDetailDO.TOOLAGENT_APPOID, x, cmp_op);
   }

   /**
    * If the referenced DO is in this transaction's cache under
    * logicalDatabase.SHKToolAgentApp.oid, the call is handed to the DO-based variant, which also
    * checks transaction ownership. Otherwise the ObjectId is compared in memory and its string
    * form goes into the SQL, null for a null id.
    */
   public void oid_setQueryTOOLAGENT_APPOID( ObjectId x, java.lang.String cmp_op )
		throws DataObjectException, QueryException {

      String cachePrefix = getLogicalDatabase()+"."+"SHKToolAgentAppDetail"+".";

      String xStr = null;
      ToolAgentAppDO fkDO = null;
     
      if (x != null) {
         xStr = x.toString();
         String fkCachePrefix = getLogicalDatabase()+".SHKToolAgentApp."+xStr;
         if (transaction != null && (castToCached(transaction)).getTransactionCache() != null) {
            fkDO = (ToolAgentAppDO) (castToCached(transaction)).getTransactionCache().getDOByHandle(fkCachePrefix);
         }
      }
      if (x != null && fkDO != null) {
         setQueryTOOLAGENT_APPOID(fkDO, cmp_op);
      } else {
      hasNonOidCond = true;
      cmp_op = fixCaseSensitiveCondition(cmp_op);
      Condition cond = null;
      cond = new Condition(ToolAgentAppDetailDO.COLUMN_TOOLAGENT_APPOID, x, cmp_op);
      queryItem.addCond(cond);

		if (cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U") || cmp_op.equals("u") ) {
			hitDb = true;
      } else if (ToolAgentAppDetailDO.cache.isFull() && ToolAgentAppDetailDO.isFullCacheNeeded) {
         ToolAgentAppDetailDO DO = null;
         ToolAgentAppDetailDataStruct DS = null;
         
		 // check if cached table is modified
		 if (! tableModified && transaction != null && 
			 castToCached(transaction).isTableModified("")) {
			tableModified = true;
			cacheHits.clear();
         }

		 if (! tableModified) {
         for (int i=0; i < cacheHits.size(); i++) {
            try {
			   boolean findInTransactionCache = false;
			   DS = (ToolAgentAppDetailDataStruct) cacheHits.elementAt(i);
               if (transaction != null && 
                  (castToCached(transaction)).getTransactionCache() != null) {
                  DO = (ToolAgentAppDetailDO) (castToCached(transaction)).
                  getTransactionCache().getDOByHandle(cachePrefix+DS.get_Handle());
                  if (DO != null) {
                  findInTransactionCache = true;
                  }
               }
               if (!findInTransactionCache) {
               DO = ToolAgentAppDetailDO.ceInternal(DS.get_OId(), transaction);
               }
            }catch (Exception ex) {
               System.out.println("Error in query member stuff");
            }

			ObjectId m = DO.objectId_getTOOLAGENT_APPOID();
            if (!QueryBuilder.compare(m, x, cmp_op)) {
               cacheHits.removeElementAt(i--);
            }
         }
		}
      }
      builder.addWhere( ToolAgentAppDetailDO.TOOLAGENT_APPOID, xStr, cmp_op);
      } 
   }

   /**
    * Converts the value to an ObjectId and reports a conversion failure as
    * DataObjectException("Failed to set").
    */
   public void oid_setQueryTOOLAGENT_APPOID( BigDecimal x, java.lang.String cmp_op ) 
		throws DataObjectException, QueryException {
		try{
	  oid_setQueryTOOLAGENT_APPOID(new ObjectId(x), cmp_op);
		} catch( ObjectIdException e) {
		  throw new DataObjectException("Failed to set", e);
		}
  }

   public void oid_setQueryTOOLAGENT_APPOID( java.lang.String x, java.lang.String cmp_op ) 
		throws DataObjectException, QueryException {
		try{
	  oid_setQueryTOOLAGENT_APPOID(new ObjectId(x), cmp_op);
		} catch( ObjectIdException e) {
		  throw new DataObjectException("Failed to set", e);
		}
  }

   public void oid_setQueryTOOLAGENT_APPOID( ObjectId x ) 
		throws DataObjectException, QueryException {
    oid_setQueryTOOLAGENT_APPOID(x, "=");
  }

   public void oid_setQueryTOOLAGENT_APPOID( java.lang.String x ) 
		throws DataObjectException, QueryException {
    oid_setQueryTOOLAGENT_APPOID(x, "=");
  }

   public void oid_setQueryTOOLAGENT_APPOID( BigDecimal x ) 
		throws DataObjectException, QueryException {
    oid_setQueryTOOLAGENT_APPOID(x, "=");
  }

   public void setQueryTOOLAGENT_APPOID( ToolAgentAppDO x ) 
		throws DataObjectException, QueryException {
    setQueryTOOLAGENT_APPOID(x, "=");
  }

   public void addOrderByTOOLAGENT_APPOID(boolean direction_flag) {
      hitDb = true;
      builder.addOrderByColumn("TOOLAGENT_APPOID", direction_flag ? "ASC" : "DESC");
   }

   public void addOrderByTOOLAGENT_APPOID() {
      hitDb = true;
      builder.addOrderByColumn("TOOLAGENT_APPOID", "ASC");
   }

   /**
    * Rebuilds one condition from a column index and string value. Index 0 is APP_MODE, parsed as
    * BigDecimal, and index 1 is the TOOLAGENT_APPOID id. A null value gives a null condition,
    * other indexes are ignored, and any exception is printed and swallowed.
    */
   public static void _helperReconstrQuery(ToolAgentAppDetailQuery q, int col, 
      String value, String op) {
      try {
      switch (col) {
case 0: q.setQueryAPP_MODE((null==value) ? null : new BigDecimal(value), op);
		break;
case 1: { 
           if (null==value) {
              q.oid_setQueryTOOLAGENT_APPOID((ObjectId)null, op);
           } else {
              q.oid_setQueryTOOLAGENT_APPOID(new BigDecimal(value), op);
           }
        }
		break;
      }
      } catch(java.lang.Exception e) {
         System.out.println("**************************  _helperReconstrQuery catch blok");
      }
   }

   /**
    * Handing out the builder sets hitDb, so the query avoids the simple and full-cache paths.
    */
   public QueryBuilder getQueryBuilder() {
      hitDb = true;   
      return builder;
   }

   /**
    * Sets hitDb; the resulting " OR " in the SQL also stops runQuery from merging
    * transaction-cache changes.
    */
   public void or()
   {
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
    * Saves only when the table cache is a QueryCacheImpl, under
    * root/org/enhydra/shark/appmappersistence/data/ToolAgentAppDetail/ToolAgentAppDetail built
    * with the platform separator. The DO Class object is resolved on first use and kept in a
    * static field.
    */
   public static void saveCache(String root)
   {
     final String path = "org.enhydra.shark.appmappersistence.data.ToolAgentAppDetail";
     final String fullPath = root+File.separatorChar+path.replace('.',File.separatorChar)+
       File.separatorChar+"ToolAgentAppDetail";
     if (ToolAgentAppDetailDO.cache instanceof QueryCacheImpl) {
       ((QueryCacheImpl)ToolAgentAppDetailDO.cache).saveCache(toolAgentAppDetailDOClass==null ? (toolAgentAppDetailDOClass = classForName("org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailDO")) : toolAgentAppDetailDOClass, fullPath);
     }
   }
   /**
    * Builds the same path as saveCache and passes both the DO and the query Class objects, each
    * resolved once and reused.
    */
   public static void loadCache(String root)
   {
     final String path = "org.enhydra.shark.appmappersistence.data.ToolAgentAppDetail";
     final String fullPath = root+File.separatorChar+path.replace('.',File.separatorChar)+
       File.separatorChar+"ToolAgentAppDetail";
     if (ToolAgentAppDetailDO.cache instanceof QueryCacheImpl) {
       ((QueryCacheImpl)ToolAgentAppDetailDO.cache).loadCache(toolAgentAppDetailDOClass==null ? (toolAgentAppDetailDOClass = classForName("org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailDO")) : toolAgentAppDetailDOClass, toolAgentAppDetailQueryClass==null ? (toolAgentAppDetailQueryClass = classForName("org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailQuery")) : toolAgentAppDetailQueryClass, fullPath);
     }
   }
   /**
    * A missing class is rethrown as NoClassDefFoundError with the ClassNotFoundException as its
    * cause, so callers need no checked exception.
    */
   static Class classForName (String className) {
     try {
       return Class.forName(className);
     } catch(ClassNotFoundException e) {
       throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
     }
   }
   /**
    * Memoized results of classForName, filled on first use by saveCache and loadCache.
    */
   static Class toolAgentAppDetailDOClass;
   static Class toolAgentAppDetailQueryClass;
}
