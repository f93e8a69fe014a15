package org.enhydra.shark.appmappersistence.data;

import com.lutris.appserver.server.sql.CachedDBTransaction;
import com.lutris.appserver.server.sql.CoreDataStruct;
import com.lutris.appserver.server.sql.DBConnection;
import com.lutris.appserver.server.sql.DBQuery;
import com.lutris.appserver.server.sql.DBRowUpdateException;
import com.lutris.appserver.server.sql.DBTransaction;
import com.lutris.appserver.server.sql.DatabaseManager;
import com.lutris.appserver.server.sql.DatabaseManagerException;
import com.lutris.appserver.server.sql.ExtendedDBConnection;
import com.lutris.appserver.server.sql.ObjectId;
import com.lutris.appserver.server.sql.ObjectIdException;
import com.lutris.appserver.server.sql.StandardDatabaseManager;
import com.lutris.appserver.server.sql.standard.DatabaseConfiguration;
import com.lutris.appserver.server.sql.standard.StandardLogicalDatabase;
import com.lutris.classloader.MultiClassLoader;
import com.lutris.dods.builder.generator.dataobject.GenericDO;
import com.lutris.dods.builder.generator.query.DataObjectException;
import com.lutris.dods.builder.generator.query.NonUniqueQueryException;
import com.lutris.dods.builder.generator.query.QueryBuilder;
import com.lutris.dods.builder.generator.query.QueryException;
import com.lutris.dods.builder.generator.query.RDBColumn;
import com.lutris.dods.builder.generator.query.RDBColumnValue;
import com.lutris.dods.builder.generator.query.RDBRow;
import com.lutris.dods.builder.generator.query.RDBTable;
import com.lutris.dods.builder.generator.query.RefAssertionException;
import com.lutris.util.Config;
import com.lutris.util.ConfigException;

import java.io.Serializable;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.transaction.Status;
import javax.transaction.TransactionManager;

import org.enhydra.dods.Common;
import org.enhydra.dods.DODS;
import org.enhydra.dods.DriverDependencies;
import org.enhydra.dods.cache.CacheAdministration;
import org.enhydra.dods.cache.Condition;
import org.enhydra.dods.cache.ConfigurationAdministration;
import org.enhydra.dods.cache.DataStructCache;
import org.enhydra.dods.cache.QueryCache;
import org.enhydra.dods.cache.QueryCacheImpl;
import org.enhydra.dods.cache.UpdateConfigurationAdministration;
import org.enhydra.dods.exceptions.AssertionDataObjectException;
import org.enhydra.dods.exceptions.CacheObjectException;
import org.enhydra.dods.statistics.Statistics;
import org.enhydra.xml.XMLConfig;

/**
 * Each instance stands for one row keyed by an ObjectId; besides the two reference columns the row
 * carries the id and version columns whose names come from get_OIdColumnName and
 * get_versionColumnName.
 */
public class ProcLevelXPDLAppTAAppDetailDO extends GenericDO implements ProcLevelXPDLAppTAAppDetailDOI , Serializable
{
    


    /**
     * Used both in SQL text and in cache handles, which take the form
     * "database.SHKProcLevelXPDLAppTAAppDetail.oid".
     */
    public static final String tableName = "SHKProcLevelXPDLAppTAAppDetail";
    /**
     * The RDBTable that PrimaryKey and the column constants belong to, so that QueryBuilder can
     * build selects and where clauses on this table.
     */
    public static final RDBTable table = new RDBTable("SHKProcLevelXPDLAppTAAppDetail");
    /**
     * Stays null unless the OrderedResultSet driver property is withPrefix (true) or noPrefix
     * (false); when non-null, ceInternal(ResultSet) builds the object from its oid first and fills
     * it with initFromResultSet instead of using the ResultSet constructor.
     */
    private static Boolean useOrderedWithTable = null;
    /**
     * Set once in the static initializer from the UseBinaryStreamForLongvarchar driver property;
     * it keeps false unless that property reads "true" in any letter case.
     */
    private static boolean useBinaryStreamForLongvarchar;
    /**
     * Built once by initColumnsNameString in the static initializer; it stays null when
     * OrderedResultSet holds a value the initializer does not accept.
     */
    static String columnsNameString = null;
     /**
      * Written by delete(dbt, rootDO) before modifyDO runs; when true, modifyDO resets the
      * transaction's list of deleted objects after deleting this one.
      */
     private boolean isRootDeleteNode = true;    
    /**
     * -1 means not yet read; objectIdentityType() fills it lazily from the table configuration,
     * and getInsertStatement treats 1 and 2 specially.
     */
    private static int objectIdentityType = -1;
    /**
     * Set true by the static initializer when an asynchronous load priority is configured, and
     * cleared by __refreshCache and __enableCaching once a load has run.
     */
    private static boolean asynchCacheLoadNeeded = false;
    /**
     * Cleared by calculateCacheParameters when the table has at least the configured simple-cache
     * row limit; nothing shown sets it back to true.
     */
    private static boolean simpleCacheUsed = true;
    /**
     * Named by get_primaryKeyName(); refresh(String) selects it and ceInternal(RDBRow) and
     * ceInternal(RDBColumnValue) check rows and values against it.
     */
    public static final RDBColumn PrimaryKey = new RDBColumn(table, get_primaryKeyName());
    protected static final boolean notUsingOId = false;


// ---------------------- Transient data ----------------------

    private ProcLevelXPDLAppTAAppDetailDataStruct data = null;
    /**
     * The transaction this object is bound to; setTransaction binds it only once.
     */
    private DBTransaction transaction = null;
    protected static Statistics statistics;

    public DBTransaction get_transaction() {
        return transaction;
    }
  
    /**
     * Binds a transaction only if none is bound yet; returns true when it bound this one or the
     * same one was already bound, and false, leaving the old binding, when another transaction
     * owns the object. The constructors ignore the result.
     */
    protected boolean setTransaction(DBTransaction trans) {
      boolean isOK = false;
      if (get_transaction() == null) {
        this.transaction = trans;
        isOK = true;
      }
      else {
        if (get_transaction().equals(trans)) {
          isOK = true;
        }
      }
      return isOK;
    }

// ---------------------- Cache variables ---------------------
    protected static DataStructCache cache;
    
    /**
     * When true and the cache is full, ceInternal never relies on lazy loading and addToCache
     * refuses empty data structs; __refreshCache and __enableCaching decide it.
     */
    protected static boolean isFullCacheNeeded = false;
    /**
     * Cache persistence root, read in readCacheConfiguration and passed to the query class when
     * caches are saved or loaded.
     */
    private static String rootCache = null;

    static {
       // Registers the table, this class and the two referenced object classes with
       // ExtendedTxFactory through reflection; if that class is not on the classpath the
       // ClassNotFoundException is ignored and the object works without the registration.
       try {
       Method m = Class.forName("org.enhydra.dods.dbtransaction.ExtendedTxFactory").getMethod("registerDO", new Class[] { String.class, String.class, new String[0].getClass(), new String[0].getClass() });
       m.invoke(null, new Object[] { "SHKProcLevelXPDLAppTAAppDetail", "org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppDetailDO", new String[0], new String[]{ "org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppDO", "org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailDO" }});
       } catch( ClassNotFoundException ignored) {
       } catch( IllegalAccessException e) {
      System.err.println("Oops!" + e);
       } catch( InvocationTargetException e) {
      System.err.println("Oops!" + e);
       } catch( IllegalArgumentException e) {
           System.err.println("Oops!" + e);
       } catch( SecurityException e) {
       } catch( NoSuchMethodException e) {
       }
       
     }
     

    /**
     * Set by disableCaching; __enableCaching does its work only while this is true.
     */
    private static boolean isDisabledCaching = false;
    /**
     * Resolved lazily to the database manager's default database by get_logicalDBName, or set by
     * setLogicalDBName.
     */
    private static String logicalDbName = null;
    /**
     * Driver dependencies of the logical database, read in the static initializer; left null if
     * reading the OrderedResultSet property fails first.
     */
    static DriverDependencies tweak = null;
// ---------------------- Persistent data ---------------------
    
    private String __the_handle;
    protected boolean deleted = false;
    private boolean autoSaveAllowed = true;
    /**
     * Set as soon as getDeleteStatement builds the delete; from then on insert, update, lock
     * statements and checkLoad(true) refuse to work on this object.
     */
    private boolean isDeletedFromDatabase = false;

     public static String getCacheDodsTableName() {return tableName;}
    
    public static ConfigurationAdministration getConfigurationAdministration() {
      return cache;
    }


    /**
     * Copies the cache's statistics into the static field that ceInternal and the statement
     * builders increment, which is why the static initializer calls this before any load.
     */
    public static Statistics get_statistics() { 
      statistics = cache.getStatistics();
      return statistics;
    }

    public static void refreshStatistics() { cache.refreshStatistics(); }

    /**
     * Starts a JTA transaction only when DB.<ldb>.JTA (falling back to defaults.JTA, then false)
     * is true, a TransactionManager is found in JNDI and no transaction is active yet. It returns
     * true only when it began one, so callers commit only their own; any exception is logged at
     * level 4 and reported as false.
     */
    protected static boolean __beginTx(String ldb) {
    try {
    if (!DODS.getDatabaseManager().getConfig().getBoolean("DB." + ldb + ".JTA" , DODS.getDatabaseManager().getConfig().getBoolean("defaults.JTA", false))) {
      return false;
    }
    // The lookup name is read from the first logical database that reaches this point and then
    // reused for every later call, including __endTx.
    if (null == __tmln) {
        DatabaseConfiguration lDbConf = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(ldb)).getDatabaseConfiguration();
        __tmln = lDbConf.getXaTransactionManagerLookupName();
    }
    TransactionManager tm = (TransactionManager)new InitialContext().lookup(__tmln);
    if (null == tm) {
      return false;
    }
      // An already active transaction is joined rather than replaced; returning false here keeps
      // the caller from committing a transaction it did not start.
      if (Status.STATUS_NO_TRANSACTION != tm.getStatus()) {
        return false;
      }
      // The JTA timeout is in seconds, so 80*60 gives 4800 seconds, or 80 minutes, for a cache
      // load.
      tm.setTransactionTimeout(80*60);
      tm.begin();
      return true;
    } catch (Exception e) {
      DODS.getLogChannel().write(4,"",e);
      return false;
    }
    }
    /**
     * Commits the transaction started by __beginTx through the same cached lookup name; failures
     * are only logged, never thrown, so a failed commit is silent to callers.
     */
    protected static void __endTx() {
    try {
      TransactionManager tm = (TransactionManager)new InitialContext().lookup(__tmln);
      tm.commit();
    } catch (Exception e) {
      DODS.getLogChannel().write(4,"",e);
    }
    }
    protected static String __tmln = null;
    public static void saveCaches() {
      ProcLevelXPDLAppTAAppDetailQuery.saveCache(rootCache);
    }
    private static void _loadCaches() {
      ProcLevelXPDLAppTAAppDetailQuery.loadCache(rootCache);
    }
    /**
     * Runs the cache load inside a JTA transaction when __beginTx could start one; the finally
     * block commits only that transaction, even when the load throws.
     */
    public static void loadCaches() throws SQLException, DatabaseManagerException,
        ObjectIdException, DataObjectException {
      boolean localTx = false;
      try {
        localTx = __beginTx(get_logicalDBName());
        DODS.getLogChannel().write(7, "LOAD cache started utx:" + localTx);
        _loadCaches();
      } finally {
        if (localTx) { __endTx(); }
      }
    }
    /**
     * Same transaction wrapping as loadCaches, around __refreshCache.
     */
    public static void refreshCache() throws SQLException, DatabaseManagerException,
        ObjectIdException, DataObjectException {
      boolean localTx = false;
      try {
        localTx = __beginTx(get_logicalDBName());
        DODS.getLogChannel().write(7, "REFRESH cache started utx:" + localTx);
        __refreshCache();
      } finally {
        if (localTx) { __endTx(); }
      }
    } 
    /**
     * Refreshes cache administration 0, decides whether a full-table cache is needed, and, when an
     * initial query is configured, runs it with data loading on so the cache is filled; statistics
     * are refreshed and the asynchronous-load flag cleared on every path.
     */
    private static void __refreshCache() throws SQLException, DatabaseManagerException, 
        ObjectIdException, DataObjectException {

    getConfigurationAdministration().getCacheAdministration(0).refresh();

       // possible cache init
       String querySnt = cache.getInitialQueryCache();

       // estimation max number of data struct in cache.
       int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();
       int queryTimeoutCacheInit = cache.getQueryTimeoutCacheInit();
       int queryTimeLimitCacheInit = cache.getQueryTimeLimitCacheInit();
       int maxExecuteTimeCacheInit = cache.getMaxExecuteTimeCacheInit();

       // A maximum cache size of 0 means the data struct cache is off, so neither the full-cache
       // decision nor the initial load runs.
       if (maxSize != 0) {
         // estimation is there a full table cache needed.
         cache.checkFull();

         if (cache.isFull()) {
            // The full-cache row limit selects the case: 0 never needs a full cache, a negative
            // limit always does, and a positive limit needs one only when the table is smaller.
            // For example, a limit of 1000 gives true for 800 rows and false for 1000 rows.
            if (cache.getTableConfiguration().getFullCacheCountLimit() == 0) {
               isFullCacheNeeded = false;
            }  else if (cache.getTableConfiguration().getFullCacheCountLimit() > 0) {
                     // determine is loading entire table less than a specific number of records
                 int numOfRows = 0;
                 DBTransaction tmpTransaction = null;
                 try {

                    tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
                    // The temporary transaction's cache content is emptied before counting, and
                    // the transaction is released in the finally block whether or not the count
                    // succeeds.
                    _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
                    ProcLevelXPDLAppTAAppDetailQuery query = new ProcLevelXPDLAppTAAppDetailQuery(tmpTransaction);

                    // Each of the three time settings is applied only when positive; 0 or negative
                    // leaves the query's own default.
                    if(queryTimeoutCacheInit > 0)
                       query.set_QueryTimeout(queryTimeoutCacheInit);
                    if(queryTimeLimitCacheInit > 0)
                       query.setQueryTimeLimit(queryTimeLimitCacheInit);
                    if(maxExecuteTimeCacheInit > 0)
                       query.setMaxExecuteTime(maxExecuteTimeCacheInit);

                    try {
                       numOfRows = query.getCount();
                    } catch (NonUniqueQueryException ex) {
                           // A NonUniqueQueryException from the count is passed on as an
                           // ObjectIdException.
                           throw new ObjectIdException("Duplicate ObjectId");
                    }

                } finally {
                    if (tmpTransaction != null) {
                      tmpTransaction.release();
                    }
                }
                if (numOfRows < cache.getTableConfiguration().getFullCacheCountLimit())
                   isFullCacheNeeded = true;
                else
                   isFullCacheNeeded = false;
            
            } else  {
                 isFullCacheNeeded = true;
            } 
          }
          // cache init
         if (querySnt != null)  {
            DBTransaction tmpTransaction = null;
            try {

               tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
               _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
               ProcLevelXPDLAppTAAppDetailQuery query = new ProcLevelXPDLAppTAAppDetailQuery(tmpTransaction);
 
               if(queryTimeoutCacheInit > 0)
                  query.set_QueryTimeout(queryTimeoutCacheInit);
               if(queryTimeLimitCacheInit > 0)
                  query.setQueryTimeLimit(queryTimeLimitCacheInit);
               if(maxExecuteTimeCacheInit > 0)
                  query.setMaxExecuteTime(maxExecuteTimeCacheInit);

               query.hitDatabase();
               int initMaxSize = 0;
               if (cache.getInitialDSCacheSize() > 0)
                  initMaxSize = cache.getInitialDSCacheSize();

               // A positive initial size caps the load when it is below maxSize or when maxSize is
               // negative (unlimited); since not every row is then loaded, the full cache is no
               // longer needed. For example, maxSize -1 with an initial size of 500 gives maxSize
               // 500 and isFullCacheNeeded false.
               if (initMaxSize > 0 && (initMaxSize < maxSize || maxSize < 0)) {
                  isFullCacheNeeded = false;
                  maxSize = initMaxSize;
              }

               // Any non-positive size becomes -1 before setMaxRows; maxSize 0 cannot get here
               // because of the check above.
               maxSize = (maxSize > 0) ? maxSize : -1;
               try {
                  query.setMaxRows(maxSize);
               } catch(NonUniqueQueryException nuEx) {
                System.err.println("NonUniqueQueryException in refreshCache() method : too many rows were "
                      + "     found.");
               }
               if (!querySnt.equals("*")) {
                   QueryBuilder builder = query.getQueryBuilder();
                   builder.addWhere(querySnt);
               }
               try {
                 if (cache.getInitialCacheFetchSize() > 0)
                    query.set_FetchSize(cache.getInitialCacheFetchSize());

                 query.set_CursorType(cache.getTableConfiguration().getInitCachesResultSetType(),cache.getTableConfiguration().getInitCachesResultSetConcurrency());
                 query.setLoadData(true);
                 // getNextDO is called once to run the configured query with data loading on; its
                 // result is not kept here.
                 query.getNextDO();
                 
               } catch (NonUniqueQueryException ex) {
                   throw new ObjectIdException("Duplicate ObjectId");
               }
               
            } finally {
               if (tmpTransaction != null) {
               tmpTransaction.release();
               }
         }
       }
     }

    // Reached on every path, including when the cache is switched off, so statistics and the
    // asynchronous-load flag are always updated.
    cache.refreshStatistics();
    asynchCacheLoadNeeded = false;

  }


  /**
   * When cache persistence on disable is configured, the caches are saved before they are
   * disabled, so enableCaching can reload them later.
   */
  public static void disableCaching() throws SQLException, DatabaseManagerException,
        ObjectIdException, DataObjectException {
     boolean save = ((StandardDatabaseManager)DODS.getDatabaseManager()).getDatabaseManagerConfiguration().isCachePersistenceOnDisableCaching();
       if (save) {
          saveCaches();
       }
    isDisabledCaching = true;
    getConfigurationAdministration().getCacheAdministration(0).disable();
 }

  /**
   * Same JTA wrapping as refreshCache; the loadCaches call inside __enableCaching finds the
   * transaction already active, gets false from __beginTx and so leaves the commit to this method.
   */
  public static void enableCaching() throws SQLException, DatabaseManagerException,
      ObjectIdException, DataObjectException {
    boolean localTx = false;
    try {
      localTx = __beginTx(get_logicalDBName());
      DODS.getLogChannel().write(7, "ENABLE cache started utx:" + localTx);
      __enableCaching();
    } finally {
      if (localTx) { __endTx(); }
    }
  }

  /**
   * Does nothing unless disableCaching ran first. It then re-enables administration 0 and repeats
   * the full-cache decision and initial load of __refreshCache, except that checkFull is not
   * called first, and finally reloads persisted caches when persistence on disable is configured.
   */
  public static void __enableCaching() throws SQLException, DatabaseManagerException,
      ObjectIdException, DataObjectException {
    if (isDisabledCaching) {
        getConfigurationAdministration().getCacheAdministration(0).enable();

      // estimation max number of data struct in cache.
        int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();
        int queryTimeoutCacheInit = cache.getQueryTimeoutCacheInit();
        int queryTimeLimitCacheInit = cache.getQueryTimeLimitCacheInit();
        int maxExecuteTimeCacheInit = cache.getMaxExecuteTimeCacheInit();

      // As in __refreshCache, a zero maximum size skips both the full-cache decision and the
      // initial load.
      if (maxSize != 0) {
         
          if ((cache.isFull())) {
           if (cache.getTableConfiguration().getFullCacheCountLimit() == 0) {
              isFullCacheNeeded = false;
            }  else if (cache.getTableConfiguration().getFullCacheCountLimit() > 0) {
              // determine is loading entire number of records less than a specific number
              int numOfRows = 0;
              DBTransaction tmpTransaction = null;
              try {

                 tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
                 _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
                 ProcLevelXPDLAppTAAppDetailQuery query = new ProcLevelXPDLAppTAAppDetailQuery(tmpTransaction);

                  if(queryTimeoutCacheInit > 0)
                   query.set_QueryTimeout(queryTimeoutCacheInit);
                  if(queryTimeLimitCacheInit > 0)
                   query.setQueryTimeLimit(queryTimeLimitCacheInit);
                  if(maxExecuteTimeCacheInit > 0)
                    query.setMaxExecuteTime(maxExecuteTimeCacheInit);

                 try {
                   numOfRows = query.getCount();
                 } catch (NonUniqueQueryException ex) {
                     throw new ObjectIdException("Duplicate ObjectId");
                 }
              
              } finally {
                  if (tmpTransaction != null) {
                     tmpTransaction.release();
                    }
              }
              
              // Same rule as in __refreshCache: with a positive limit, the full cache is needed
              // only when the row count is below it.
              if (numOfRows < cache.getTableConfiguration().getFullCacheCountLimit())
                isFullCacheNeeded = true;
              else
                isFullCacheNeeded = false;
              
           } else
               isFullCacheNeeded = true;

         }
        
         // cache init
        String querySnt = cache.getInitialQueryCache();
        if (querySnt != null)  {
            DBTransaction tmpTransaction = null;
            try {

               tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
               _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
               ProcLevelXPDLAppTAAppDetailQuery query = new ProcLevelXPDLAppTAAppDetailQuery(tmpTransaction);

                  if(queryTimeoutCacheInit > 0)
                   query.set_QueryTimeout(queryTimeoutCacheInit);
                  if(queryTimeLimitCacheInit > 0)
                   query.setQueryTimeLimit(queryTimeLimitCacheInit);
                  if(maxExecuteTimeCacheInit > 0)
                   query.setMaxExecuteTime(maxExecuteTimeCacheInit);
               
               query.hitDatabase();

               int initMaxSize = 0;
               if (cache.getInitialDSCacheSize() > 0)
                  initMaxSize = cache.getInitialDSCacheSize();              
               
               // Same capping rule as in __refreshCache: a smaller positive initial size replaces
               // maxSize and turns the full-cache requirement off.
               if (initMaxSize > 0 && (initMaxSize < maxSize || maxSize < 0)) {
                  isFullCacheNeeded = false;
                  maxSize = initMaxSize;
              }
             
                maxSize = (maxSize > 0) ? maxSize : -1;
                try {
                   query.setMaxRows(maxSize);
                } catch(NonUniqueQueryException nuEx) {
                 System.out.println("NonUniqueQueryException in enableCache() method : too many rows were found.");
                }
               if (!querySnt.equals("*")) {
                   QueryBuilder builder = query.getQueryBuilder();
                   builder.addWhere(querySnt);
               }
               try {
                 if (cache.getInitialCacheFetchSize() > 0)
                    query.set_FetchSize(cache.getInitialCacheFetchSize());
                 
                  query.set_CursorType(cache.getTableConfiguration().getInitCachesResultSetType(), cache.getTableConfiguration().getInitCachesResultSetConcurrency());
                 query.setLoadData(true);
                 query.getNextDO();
                 
               } catch (NonUniqueQueryException ex) {
                   throw new ObjectIdException("Duplicate ObjectId");
               }
               
            } finally {
               if (tmpTransaction != null) {
                  tmpTransaction.release();
               }
            }
        }
      }
          
      asynchCacheLoadNeeded = false;
      // The persisted caches are reloaded after the initial query, so their contents are added on
      // top of what that query loaded.
      boolean save = ((StandardDatabaseManager)DODS.getDatabaseManager()).getDatabaseManagerConfiguration().isCachePersistenceOnDisableCaching();
        if (save) {
          loadCaches();
      }
    }
  }

 /**
  * Only read-only structs may enter the shared cache, so no object can change cached data in
  * place; an empty struct is also refused while a full cache is relied on. Both refusals are
  * logged at level 3 and thrown as an Error, not as a checked exception.
  */
 public static synchronized void addToCache(ProcLevelXPDLAppTAAppDetailDataStruct newDS) {
    if (newDS.isEmpty() && cache.isFull() && isFullCacheNeeded) {
      Error err = new Error("empty DS");
      DODS.getLogChannel().write(3, newDS.toString() ,err);
      throw err;
    }
    if (!newDS.readOnly) {
      Error err = new Error("not read only goes to Hollywood");
      DODS.getLogChannel().write(3, newDS.toString() ,err);
      throw err;
    }  
    cache.addDataStruct(newDS);
 }
 /**
  * Adds this object's original struct; syncStructs calls it after a row has been read, by which
  * time the struct has been made read-only.
  */
 public void addToCache() {
   addToCache((ProcLevelXPDLAppTAAppDetailDataStruct) originalData_get());
 }
 /**
  * Returns the struct the cache now holds, or the given struct itself when the cache returns null.
  */
 public static synchronized ProcLevelXPDLAppTAAppDetailDataStruct updateCache(ProcLevelXPDLAppTAAppDetailDataStruct updDS) {
   ProcLevelXPDLAppTAAppDetailDataStruct ret = (ProcLevelXPDLAppTAAppDetailDataStruct)cache.updateDataStruct(updDS);
   if (ret == null) {
     return updDS;
   }
   return ret;
 }
 public void updateCache() {
   updateCache((ProcLevelXPDLAppTAAppDetailDataStruct) originalData_get());
 }
 public static synchronized ProcLevelXPDLAppTAAppDetailDataStruct deleteFromCache(ProcLevelXPDLAppTAAppDetailDataStruct data) {
   cache.deleteDataStruct(data);
   return data;
 }
 /**
  * Builds the same handle form as ceInternal; for example, database "db1" and handle "1000001"
  * remove "db1.SHKProcLevelXPDLAppTAAppDetail.1000001".
  */
 public static synchronized void removeFromCache(String dbName, String handle) {
   String cacheHandle = dbName + "." + ProcLevelXPDLAppTAAppDetailDO.tableName + "." + handle;
   cache.removeDataStruct(cacheHandle);
 }
 public void deleteFromCache() {
   deleteFromCache((ProcLevelXPDLAppTAAppDetailDataStruct) originalData_get());
   
 }
 public static synchronized ProcLevelXPDLAppTAAppDetailDataStruct removeFromCache(ProcLevelXPDLAppTAAppDetailDataStruct data) {
   return (ProcLevelXPDLAppTAAppDetailDataStruct)cache.removeDataStruct(data);
 }
 public void evict() {
   // Only persistent DOs are held in the cache, so only they are removed from it.
   if (isPersistent()) {
     removeFromCache((ProcLevelXPDLAppTAAppDetailDataStruct) originalData_get());
   }
 }
 public static void evict(ProcLevelXPDLAppTAAppDetailDataStruct[] DSs) {
   for (int i = 0; i < DSs.length; i++) {
     removeFromCache(DSs[i]);
   }
 }
 /**
  * A null array is ignored; each handle is removed under the same database name.
  */
 public static void evict(String dbName, String[] handles) {
   if (handles != null) {
     for (int i = 0; i < handles.length; i++) {
       removeFromCache(dbName, handles[i]);
     }
   }
 }


  public String get_OriginDatabase() {return get_DataStruct().get_Database();}
  public String getTableName() {
    return ProcLevelXPDLAppTAAppDetailDO.tableName;
  }

  public boolean isReadOnly() {
    return getConfigurationAdministration().getTableConfiguration().isReadOnly();
  }

  /**
   * The identity type is read from the table configuration on the first call and kept in the
   * static field afterwards.
   */
  public int objectIdentityType() {
    if (objectIdentityType == -1) {
      objectIdentityType = getConfigurationAdministration().getTableConfiguration().getObjectIdentityType();
    }
    return objectIdentityType;
  }


// ------------------------ data access -----------------------------
  public void set_Data(Object data) {
    // Replaces the staging copy; a value of any other type fails the cast with a
    // ClassCastException.
    this.data = (ProcLevelXPDLAppTAAppDetailDataStruct) data;
  }
  public void originalData_set(Object value) {
    this.originalData = (ProcLevelXPDLAppTAAppDetailDataStruct) value;
  }
  /**
   * The staging copy wins when present, so reads through get_DataStruct see changes that are not
   * yet written.
   */
  public Object get_Data() { return (null != data) ? data : originalData; }
  public ProcLevelXPDLAppTAAppDetailDataStruct getDataStruct() {
     return get_DataStruct();
   }
  public ProcLevelXPDLAppTAAppDetailDataStruct get_DataStruct() { return (ProcLevelXPDLAppTAAppDetailDataStruct) get_Data(); }
  /**
   * Always the original struct, never the staging copy; the originalData_* getters use it to read
   * values as last loaded or written.
   */
  public Object originalData_get() { return (Object) originalData; }

// ------------------------- initialization -------------------------
  private void checkLoad(boolean duplicateToo) throws com.lutris.dods.builder.generator.query.DataObjectException {
    // check if data has loaded if not than load data
    if ((null == originalData) || get_DataStruct().isEmpty()) {
      // Loads when there is no original struct or it is still empty, as after lazy loading; any
      // failure is wrapped in a DataObjectException that names the object id.
      try {
        loadData();
      } catch (Exception e) {
        throw new DataObjectException
          ("Unable to load data for ProcLevelXPDLAppTAAppDetailDO id=" + get_OId() + ", error = ", e);
      }
    } 
    
    // The write path: a deleted-from-database object is refused, and the first write makes a
    // writable duplicate of originalData, so the shared cached struct is never changed.
    if (duplicateToo) {
      if (isDeletedFromDatabase) {
        throw new DataObjectException("Object " + get_OId() + " is deleted");
      }
      if (null == data) {
        data = ((ProcLevelXPDLAppTAAppDetailDataStruct) originalData).duplicate();
        data.readOnly = false;
      }
    }
  }


/**
 * Used for views and copies; no transaction is bound, and when transaction checking is configured
 * the creation is logged at level 4 with a stack trace.
 */
protected ProcLevelXPDLAppTAAppDetailDO(boolean is_view) throws ObjectIdException, DatabaseManagerException {
    super(is_view);
    if (isTransactionCheck()) {
      printMsg(4,"DO without transaction context is created :" + ((is_view) ? "" : (" Database: " + get_OriginDatabase() + " ProcLevelXPDLAppTAAppDetailDO class, oid: " + get_Handle() + ", version: " + get_Version())) + " \n");
      new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
    }
}


/**
 * The origin database is the transaction's database name, or the logical database when there is no
 * transaction or it has no name; the object is then entered in the transaction's cache.
 */
protected ProcLevelXPDLAppTAAppDetailDO(boolean is_view, DBTransaction dbTrans) throws ObjectIdException, DatabaseManagerException {
    super(is_view);
    setTransaction(dbTrans);
    String originDatabase = null;
    if (dbTrans != null) { 
      originDatabase = dbTrans.getDatabaseName();
    }     
    if (originDatabase == null) { 
      originDatabase = get_logicalDBName();
    }
    get_DataStruct().set_Database(originDatabase);
    addToTransactionCache(this,dbTrans);
}


/**
 * Creates a new object with no transaction, so the origin database is the logical one, and logs
 * the creation when transaction checking is on.
 */
protected ProcLevelXPDLAppTAAppDetailDO() throws ObjectIdException, DatabaseManagerException {
    super(false);
    get_DataStruct().set_Database(get_logicalDBName());
    if (isTransactionCheck()) {
      printMsg(4,"DO without transaction context is created : Database: " + get_OriginDatabase() + " ProcLevelXPDLAppTAAppDetailDO class, oid: " + get_Handle() + ", version: " + get_Version() + " \n");
      new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
    }
    if ((autoSaveAllowed) && isAutoSaveCreateVirgin() && (null != transaction)) {
      try {
        save(transaction,false);
      } catch (Exception ex) {
        printMsg(7,"Failed to AutoSave virgin DO: " + get_OriginDatabase() + " ProcLevelXPDLAppTAAppDetailDO class\n");
      }
    }
}


/**
 * Creates a new object inside a transaction; when AutoSaveCreateVirgin is configured it is saved
 * at once without its references, and a failed save is only logged at level 7.
 */
protected ProcLevelXPDLAppTAAppDetailDO(DBTransaction dbTrans) throws ObjectIdException, DatabaseManagerException {
    super(false);
    setTransaction(dbTrans);
    String originDatabase = null;
    if (dbTrans != null) { 
      originDatabase = dbTrans.getDatabaseName();
    }
    if (originDatabase == null) { 
      originDatabase = get_logicalDBName();
    }    
    get_DataStruct().set_Database(originDatabase);
    addToTransactionCache(this,dbTrans);    
    if ((autoSaveAllowed) && isAutoSaveCreateVirgin() && (null != transaction)) {
      try {
        save(transaction,false);
      } catch (Exception ex) {
        printMsg(7,"Failed to AutoSave virgin DO: " + get_OriginDatabase() + " ProcLevelXPDLAppTAAppDetailDO class\n");
      }
    }
}

  /**
   * True only when an original struct exists and has been filled, so a lazily created object
   * reports false until it is loaded.
   */
  public boolean isLoaded() {
    return ((null != originalData) && !get_DataStruct().isEmpty());
  }
  /**
   * Ensures an original struct carrying the handle's id, then returns early for objects without an
   * id or not yet persistent; otherwise it runs a unique query by id and takes over the found
   * object's structs through makeIdentical. A missing row gives a DataObjectException and
   * duplicate rows an ObjectIdException.
   */
  public void loadData() throws SQLException, ObjectIdException, DataObjectException {
    if (null == originalData) {
      originalData = new ProcLevelXPDLAppTAAppDetailDataStruct();
      originalData.set_OId(new ObjectId(__the_handle));
    }
    ObjectId id = get_OId();
     if (null == id) {
      // not yet created
      return;
    } 

    if (!isPersistent()) {
       return;
    }
    ProcLevelXPDLAppTAAppDetailQuery query = new ProcLevelXPDLAppTAAppDetailQuery(get_transaction());

    query.setQueryOId(id);
    query.requireUniqueInstance();
    try {
      query.setLoadData(true);
      ProcLevelXPDLAppTAAppDetailDO obj = query.getNextDO();
      
    if (null == obj) {
      throw new DataObjectException("ProcLevelXPDLAppTAAppDetailDO DO not found for id=" + id);
    }
    makeIdentical(obj);
    } catch (com.lutris.dods.builder.generator.query.NonUniqueQueryException e) {
	    throw new ObjectIdException("Duplicate ObjectId");
    }
    }

  /**
   * Used for an existing row, outside any transaction; the origin is always the logical database.
   */
  protected ProcLevelXPDLAppTAAppDetailDO(ObjectId id) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
    super(id);
  get_DataStruct().set_Database(get_logicalDBName());
  if (isTransactionCheck()) {
    printMsg(4,"DO without transaction context is created : Database: " + get_OriginDatabase() + " ProcLevelXPDLAppTAAppDetailDO class, oid: " + get_Handle() + ", version: " + get_Version() + " \n");
    new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
  }
}

/**
 * Same origin-database choice as the transactional view constructor; set_OId, reached through the
 * superclass, together with the explicit call here enters the object in the transaction cache.
 */
protected ProcLevelXPDLAppTAAppDetailDO(ObjectId id, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
    super(id);
    setTransaction(dbTrans);
    String originDatabase = null;
    if (dbTrans != null) { 
      originDatabase = dbTrans.getDatabaseName();
    }
    if (originDatabase == null) { 
      originDatabase = get_logicalDBName();
    }
    get_DataStruct().set_Database(originDatabase); 
    addToTransactionCache(this,dbTrans);
}


   public static String[] getUsedLogicalDatabases() {
      return get_UsedLogicalDatabases();
   }
 
    /**
     * This class uses exactly one database, the logical one.
     */
    public static String[] get_UsedLogicalDatabases() {
      String[] usedDbs = new String[] {ProcLevelXPDLAppTAAppDetailDO.get_logicalDBName()};   
      return usedDbs;
   }

  /**
   * Throws when caching is disabled; when the DB.<database>.SHKProcLevelXPDLAppTAAppDetail section
   * or its .cache subsection is missing, the failure is logged and null is passed so the cache
   * uses its defaults. It also records the cache persistence root.
   */
  public static void readCacheConfiguration(String database) throws CacheObjectException {
    if (getConfigurationAdministration().isDisabled()) {
        throw new CacheObjectException("Caching is disabled");
    }

    Config tableConfig = null;
    Config cacheConfig = null;
    try {
        Config c = DODS.getDatabaseManager().getConfig();
        tableConfig = (Config)c.getSection("DB." + database + "." + tableName);
    } catch (Exception ex) {
          printMsg(7," ProcLevelXPDLAppTAAppDetailDO class\n : Using default configuration for '" + tableName + "' table");
          
    }
    
    try {
        Config c = DODS.getDatabaseManager().getConfig();
        cacheConfig = (Config)c.getSection("DB." + database + "." + tableName + ".cache");
    } catch (Exception e) {
        printMsg(7," ProcLevelXPDLAppTAAppDetailDO class\n : Using default cache configuration for '" + tableName + "' table");
          
    }

    cache.readConfiguration(tableConfig, cacheConfig, database);
    rootCache = ((StandardDatabaseManager) DODS.getDatabaseManager()).getDatabaseManagerConfiguration().getCachePersistenceRoot();
  }

  public static boolean isAsynchCacheLoadNeeded() {
    return asynchCacheLoadNeeded;
  }
  public static int getAsynchLoadPriority() {
    return cache.getAsynchLoadPriority();
  }

  public static boolean isSimpleCacheUsed() {
    return simpleCacheUsed;
  }
  


  static {
     // The order matters: logical database and driver options first, then the cache
     // implementation, then its configuration, statistics and size limits, and only then the cache
     // load. Any exception in this block is swallowed, which can leave the cache only partly
     // configured.
     try {
    logicalDbName = DODS.getDatabaseManager().getDefaultDB();
        String dbName = logicalDbName;
        useBinaryStreamForLongvarchar = false;
    
    try
    {
      // Values other than "true" or "false" in any letter case are logged and leave the default
      // false in place.
      String useBinaryStreamStr = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDriverProperty("UseBinaryStreamForLongvarchar");
      if (useBinaryStreamStr != null)
      {
        if (useBinaryStreamStr.equalsIgnoreCase("true"))
        {
          useBinaryStreamForLongvarchar = true;
        }
        else if (useBinaryStreamStr.equalsIgnoreCase("false"))
        {
          useBinaryStreamForLongvarchar = false;
        }
        else
        {
          printMsg(7, "ProcLevelXPDLAppTAAppDetailDO : Illegal value for UseBinaryStreamForLongarchar parameter. Using default. ");
        }
      }
    }
    catch (DatabaseManagerException e)
    {
      printMsg(7, "ProcLevelXPDLAppTAAppDetailDO : Unable to read configuration for UseBinaryStreamForLongarchar. Using default. ");
    }
    
        useOrderedWithTable = null;
    
    try
    {
      // An absent property or "oldStyle" gives the table.* column list; "withPrefix" and
      // "noPrefix" give an explicit list; any other value is logged and leaves both
      // columnsNameString and useOrderedWithTable null.
      String orderedResultSetStr = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDriverProperty("OrderedResultSet");
      if (orderedResultSetStr != null)
      {
        if (orderedResultSetStr.equalsIgnoreCase("oldStyle"))
        {
          initColumnsNameString(null);
        }
        else if (orderedResultSetStr.equalsIgnoreCase("withPrefix"))
        {
          useOrderedWithTable = new Boolean(true);
          initColumnsNameString(useOrderedWithTable);
        }
        else if (orderedResultSetStr.equalsIgnoreCase("noPrefix"))
        {
          useOrderedWithTable = new Boolean(false);
          initColumnsNameString(useOrderedWithTable);
        }
        else
        {
          printMsg(7, "ProcLevelXPDLAppTAAppDetailDO : Invalid value for OrderedResultSet parameter. Using default. ");
        }
      }
      else
      {
        initColumnsNameString(null);
      }
      tweak = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDriverDependencies();
    }
    catch (DatabaseManagerException e)
    {
      printMsg(7, "ProcLevelXPDLAppTAAppDetailDO : Unable to read configuration for OrderedResultSet. Using default. ");
    }
        XMLConfig dodsConf = Common.getDodsConf();
        String cacheClassPath = null;
        String cacheClassName = null;
        // A query cache class named in the database configuration comes first; otherwise the
        // CacheJar and CacheClassName settings from the DODS configuration load a class through a
        // MultiClassLoader. In both cases newInstance() is called on the created cache and its
        // result is kept.
        String queryCacheImplClass = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDatabaseConfiguration().getQueryCacheImplClass();
        try {
            if (queryCacheImplClass == null) {
                cacheClassPath = dodsConf.getText("CacheJar");
                cacheClassName = dodsConf.getText("CacheClassName");
                if (cacheClassPath == null || cacheClassName == null) {
                    cache = new QueryCacheImpl();
                } else {
                    MultiClassLoader loader = new MultiClassLoader(null);
                    loader.setClassPath(cacheClassPath);
                    Class cacheClass = loader.loadClass(cacheClassName);
                    cache = (DataStructCache) cacheClass.newInstance();
                    cache = cache.newInstance();
                }
            } else {
                Class cacheClass = Class.forName(queryCacheImplClass);
                cache = (DataStructCache) cacheClass.newInstance();
                cache = cache.newInstance();
            }
        } catch (Exception e) {
        
       }
        // Any failure while creating the cache is swallowed above, so this fallback keeps the
        // cache non-null for every static method that follows.
        if (cache == null) {
            cache = new QueryCacheImpl();
       }            

          
// read cache configuration
    readCacheConfiguration(ProcLevelXPDLAppTAAppDetailDO.get_logicalDBName());

    // updating statistics information
    ProcLevelXPDLAppTAAppDetailDO.get_statistics();
    calculateCacheParameters();

     // Cache initialization.
     if(ProcLevelXPDLAppTAAppDetailDO.getAsynchLoadPriority() >= 0) {
       ProcLevelXPDLAppTAAppDetailDO.asynchCacheLoadNeeded = true; 
    } else if (0 != cache.getCacheAdministration(0).getMaxCacheSize()) {
          DODS.getLogChannel().write(6,
              "Starting synchronous cache load for class: " +  "org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppDetailDO");
          refreshCache();
          DODS.getLogChannel().write(6,
              "Finished synchronous cache load for class: " +  "org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppDetailDO" );
     } else {
          refreshCache();
     }     
 }//end try
  catch (Exception e) {;}

 }

  /**
   * Counts the table once, only when a cache is configured and one of the two limits is positive.
   * Reaching the synchronous-load limit without a configured priority switches to asynchronous
   * loading with the row count as priority; for example, a limit of 10000 and 12000 rows gives
   * priority 12000. Reaching the simple-cache limit sets administration 1 to size 0.
   */
  private static void calculateCacheParameters() throws SQLException, DatabaseManagerException,
      ObjectIdException, DataObjectException {
    int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();
    if (maxSize != 0) {
      int numOfRows = 0;
      int synchLoadRowCountLimit = cache.getSynchLoadRowCountLimit();
      int simpleCacheRowCountLimit = cache.getSimpleCacheRowCountLimit();
      if (synchLoadRowCountLimit > 0 || simpleCacheRowCountLimit > 0) {
        DBTransaction tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
        ProcLevelXPDLAppTAAppDetailQuery query = new ProcLevelXPDLAppTAAppDetailQuery(tmpTransaction);
        try {
          numOfRows = query.getCount();
        } catch (NonUniqueQueryException ex) {
          throw new ObjectIdException("Duplicate ObjectId");
        } finally {
          if (tmpTransaction != null) {
            tmpTransaction.release();
          }
        }
        // The replaced cache object returned by UpdateConfigurationAdministration takes the place
        // of the static cache for every later call.
        if (synchLoadRowCountLimit > 0 && numOfRows >= synchLoadRowCountLimit && getAsynchLoadPriority() < 0) {
          cache = (DataStructCache) UpdateConfigurationAdministration.setAsynchLoadPriority(cache, numOfRows);
        }
        if (simpleCacheRowCountLimit > 0 && numOfRows >= simpleCacheRowCountLimit) {
          simpleCacheUsed = false;
          CacheAdministration simpleCache = cache.getCacheAdministration(1);
          simpleCache = UpdateConfigurationAdministration.setMaxCacheSize(simpleCache, 0);
        }
      }
    }
  }

  /**
   * Reloads from the database, or from the cache through the query, and wraps any failure with the
   * object id.
   */
  public void refresh() throws DataObjectException {
    try {
      loadData();
    } catch (Exception e) {
      throw new DataObjectException
        ("Unable to load data for ProcLevelXPDLAppTAAppDetailDO id=" + get_OId() + ", error = ", e);
    }
  }

  public static void refresh(ProcLevelXPDLAppTAAppDetailDO[] DOs) throws DataObjectException {
    for (int i = 0; i < DOs.length; i++) {
      DOs[i].refresh();
    }
  }

  /**
   * Selects the primary keys matching the given WHERE text and removes each from the shared cache,
   * so those rows are reloaded on their next access. A failure inside the loop becomes a
   * QueryException that the outer catch only prints, so callers never see an error.
   */
  public static void refresh(String querySnt) throws QueryException {
    try {
      QueryBuilder qb = new QueryBuilder();
      qb.select(PrimaryKey);
      qb.addWhere(querySnt);
      String database = get_logicalDBName();
      try {
        RDBRow row;
        while (null != (row = qb.getNextRow())) {
          BigDecimal objId = row.get(PrimaryKey).getBigDecimal();
          String handle = objId.toString();
          removeFromCache(database, handle);
        }
      } catch (Exception e) {
        throw new QueryException(" Query Exception occured,");
      }
    } catch (Exception ex) {
      System.out.println("Error in refresh(String) of DO object.");
    }
  }

  /**
   * New, not yet persistent object bound to the given transaction; see the transactional
   * constructor for auto-saving.
   */
  public static ProcLevelXPDLAppTAAppDetailDO createVirgin(DBTransaction dbTrans) throws DatabaseManagerException, ObjectIdException {
    return new ProcLevelXPDLAppTAAppDetailDO(dbTrans);
  }

  /**
   * A null key gives null instead of an exception.
   */
  public static ProcLevelXPDLAppTAAppDetailDO ceInternal(BigDecimal bd, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
    if (null == bd) {
      return null;
    }
    return ceInternal(new ObjectId(bd), dbTrans);
  }

  /**
   * Runs a database query by id through publicCreateExisting instead of the cache-aware ceInternal
   * path.
   */
  public static ProcLevelXPDLAppTAAppDetailDO createExisting(BigDecimal bd, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
    return publicCreateExisting(null, bd, dbTrans);
  }

  /**
   * The handle must parse as a decimal number; a parse failure or any query failure is logged at
   * level 7 and null is returned.
   */
  public static ProcLevelXPDLAppTAAppDetailDO createExisting(String handle, DBTransaction dbTrans) {
    ProcLevelXPDLAppTAAppDetailDO ret = null;
    try {
      BigDecimal bd = new BigDecimal(handle);
      ret = publicCreateExisting(null, bd, dbTrans);
    } catch (Exception e) {
      printMsg(7," ProcLevelXPDLAppTAAppDetailDO class\n : Create existing failed");
    }
    return ret;
  }

  /**
   * Same parsing and null-on-failure behaviour as createExisting(String), but through the
   * cache-aware lookup.
   */
  public static ProcLevelXPDLAppTAAppDetailDO ceInternal(String handle, DBTransaction dbTrans) {
    ProcLevelXPDLAppTAAppDetailDO ret = null;
    try {
      BigDecimal bd = new BigDecimal(handle);
      ret = ceInternal(bd, dbTrans);
    } catch (Exception e) {
      printMsg(7," ProcLevelXPDLAppTAAppDetailDO class\n : Create existing failed");
    }
    return ret;
  }

  /**
   * Looks in the transaction cache first and makes a new object only if none is found. An empty
   * struct is taken from the shared cache when present; new objects are marked persistent and, at
   * the end, clean. The handle always uses the logical database name.
   */
  public static ProcLevelXPDLAppTAAppDetailDO ceInternal(ObjectId id, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
    boolean isNewDO = true;
    if (null == id) {
      return null;
    }
    String cacheHandle = get_logicalDBName() + "." + tableName + "." + id.toString();
    ProcLevelXPDLAppTAAppDetailDO ret = null;
    ProcLevelXPDLAppTAAppDetailDataStruct data = null;
    if ((null != dbTrans) && (null != _tr_(dbTrans).getTransactionCache())) {
      ret = (ProcLevelXPDLAppTAAppDetailDO) _tr_(dbTrans).getTransactionCache().getDOByHandle(cacheHandle);
      isNewDO = (ret == null);
    }
    if (ret == null) {
      ret = (ProcLevelXPDLAppTAAppDetailDO) createDO(id, dbTrans);
    }
    if (ret.get_DataStruct().isEmpty()) {
      data = findCachedObjectByHandle(cacheHandle);
      if (data != null) {
        ret.originalData_set(data);
      } else if (cacheHandle.startsWith("null.")) {
        DODS.getLogChannel().write(3, "cache handle starts with null, get_logicalDBName()=" + get_logicalDBName(), new Throwable());
      } else if (cache.isFull() && isFullCacheNeeded && DODS.getLogChannel().isEnabled(7)) {
        printMsg(7, "==================");
        printMsg(7, "datastruct cache size " + cache.getCacheAdministration(0).getCacheSize());
        printMsg(7, "simple qry cache size " + cache.getCacheAdministration(1).getCacheSize());
        printMsg(7, "complex qy cache size " + cache.getCacheAdministration(2).getCacheSize());
        printMsg(7, "multij qry cache size " + cache.getCacheAdministration(3).getCacheSize());
        printMsg(7, "cache content " + cache.getCacheContent());
        printMsg(7, "data not found in cache for " + cacheHandle);
        printMsg(7, "==================");
      }
    }
    if (isNewDO) {
      ret.setPersistent(true);
    }
    // With lazy loading on and the full cache not relied on, the struct stays empty and is loaded
    // on first access through checkLoad, counted in the statistics; otherwise an empty struct is
    // loaded now.
    if (cache.getTableConfiguration().isLazyLoading() && (!cache.isFull() || !isFullCacheNeeded)) {
      statistics.incrementLazyLoadingNum();
    } else if (ret.get_DataStruct().isEmpty()) {
      ret.loadData();
    }
    if (isNewDO) {
      ret.markClean();
    }
    return ret;
  }

  /**
   * The id is read from the oid column to build the handle; an object already in the transaction
   * cache is reused and filled from this row only if it is not yet loaded.
   */
  protected static ProcLevelXPDLAppTAAppDetailDO ceInternal(ResultSet rs, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
    if (null == rs) {
      return null;
    }
    ProcLevelXPDLAppTAAppDetailDO ret = null;
    BigDecimal tmpOid = rs.getBigDecimal(get_OIdColumnName());
    String cacheHandle = get_logicalDBName() + "." + tableName + "." + tmpOid;
    if ((null != dbTrans) && (null != _tr_(dbTrans).getTransactionCache())) {
      ret = (ProcLevelXPDLAppTAAppDetailDO) _tr_(dbTrans).getTransactionCache().getDOByHandle(cacheHandle);
    }
    if (null != ret) {
      if (!ret.isLoaded()) {
        ret.initFromResultSet(rs);
      }
      return ret;
    }
    // With an ordered result set the object is built from its id and then filled; otherwise the
    // ResultSet constructor fills it and also locks it in the transaction.
    if (useOrderedWithTable != null) {
      ret = new ProcLevelXPDLAppTAAppDetailDO(new ObjectId(tmpOid), dbTrans);
      ret.initFromResultSet(rs);
    } else {
      ret = new ProcLevelXPDLAppTAAppDetailDO(rs, dbTrans);
    }
    return ret;
  }

  /**
   * Any failure, including one from the nested lookup, is reported as a row without this table's
   * primary key.
   */
  protected static ProcLevelXPDLAppTAAppDetailDO ceInternal(RDBRow row, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
    if (null == row) {
      return null;
    }
    RDBColumnValue pk = null;
    try {
      pk = row.get(PrimaryKey);
      return ceInternal(pk, dbTrans);
    } catch (Exception e) {
      throw new DataObjectException("Cannot create ProcLevelXPDLAppTAAppDetailDO, row does not contain ProcLevelXPDLAppTAAppDetailDO primary key.");
    }
  }

  /**
   * Refuses a column value that is not for PrimaryKey; a value that cannot be read as a BigDecimal
   * is a bad key, and a null value gives null.
   */
  protected static ProcLevelXPDLAppTAAppDetailDO ceInternal(RDBColumnValue pk, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
    if (null == pk) {
      return null;
    }
    if (!pk.equals(PrimaryKey)) {
      throw new DataObjectException("Cannot create ProcLevelXPDLAppTAAppDetailDO, RDBColumnValue is not ProcLevelXPDLAppTAAppDetailDO.PrimaryKey.");
    }
    BigDecimal bd = null;
    try {
      bd = pk.getBigDecimal();
    } catch (Exception e) {
      throw new DataObjectException("Cannot create ProcLevelXPDLAppTAAppDetailDO, bad primary key.");
    }
    if (null == bd) {
      return null;
    }
    return ceInternal(bd, dbTrans);
  }

  /**
   * A view wrapping the given struct as-is and marked clean; it is not marked persistent.
   */
  public static ProcLevelXPDLAppTAAppDetailDO createCopy(ProcLevelXPDLAppTAAppDetailDataStruct data, DBTransaction dbTrans) throws DatabaseManagerException, ObjectIdException {
    ProcLevelXPDLAppTAAppDetailDO ret = new ProcLevelXPDLAppTAAppDetailDO(true, dbTrans);
    ret.originalData_set(data);
    ret.markClean();
    return ret;
  }

  /**
   * The copy shares the original struct with orig rather than duplicating it, and takes over its
   * transaction and persistence; when orig has no original struct the copy stays empty.
   */
  public static ProcLevelXPDLAppTAAppDetailDO createCopy(ProcLevelXPDLAppTAAppDetailDO orig) throws DatabaseManagerException, ObjectIdException {
    if (null == orig) {
      return null;
    }
    ProcLevelXPDLAppTAAppDetailDO ret = new ProcLevelXPDLAppTAAppDetailDO(true);
    if (null != orig.originalData_get()) {
      ret.originalData_set(orig.originalData_get());
      ret.markClean();
      ret.transaction = orig.transaction;
      ret.setPersistent(orig.isPersistent());
    }
    return ret;
  }

  /**
   * Like createCopy(orig) but bound to the given transaction instead of orig's.
   */
  public static ProcLevelXPDLAppTAAppDetailDO createCopy(ProcLevelXPDLAppTAAppDetailDO orig, DBTransaction dbTrans) throws DatabaseManagerException, ObjectIdException {
    if (null == orig) {
      return null;
    }
    ProcLevelXPDLAppTAAppDetailDO ret = new ProcLevelXPDLAppTAAppDetailDO(true, dbTrans);
    if (null != orig.originalData_get()) {
      ret.originalData_set(orig.originalData_get());
      ret.markClean();
      ret.setPersistent(orig.isPersistent());
    }
    return ret;
  }

  /**
   * Drops both structs; get_DataStruct then returns null until loadData or set_OId creates a new
   * original struct.
   */
  public void reload() {
    data = null;
    originalData = null;
  }

  /**
   * Throws instead of returning null when no id has been set.
   */
  public String get_Handle() throws DatabaseManagerException {
    if (null == __the_handle) {
      throw new DatabaseManagerException("ID not set ");
    }
    return __the_handle;
  }

  /**
   * Uses the origin database recorded in the struct, whereas ceInternal builds handles from the
   * logical database name; the two agree when the object was created in the logical database.
   */
  public String get_CacheHandle() throws DatabaseManagerException {
    return get_OriginDatabase() + "." + getTableName() + "." + get_Handle();
  }

  public static GenericDO createDO(ObjectId oid, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
      return new ProcLevelXPDLAppTAAppDetailDO(oid, dbTrans);
  }


  public boolean hasMatchingHandle(String handle) {
    boolean ret = false;
    if (null == __the_handle) return false;
    ret = __the_handle.equals(handle);
    return ret;
  }
  /**
   * Searches only this object's own transaction cache and returns null when there is no
   * transaction or no cache.
   */
  public ProcLevelXPDLAppTAAppDetailDO findTransactionCachedObjectByHandle(String cacheHandle) {
    if (null == cacheHandle) return null;
    if ((get_transaction() != null) && (_tr_(get_transaction()).getTransactionCache() != null)) {
        return (ProcLevelXPDLAppTAAppDetailDO)_tr_(get_transaction()).getTransactionCache().getDOByHandle(cacheHandle);
    } else {
        return null;
    }
  }
  public static ProcLevelXPDLAppTAAppDetailDataStruct findCachedObjectByHandle(String cacheHandle) {
    if (null == cacheHandle) return null;
    return (ProcLevelXPDLAppTAAppDetailDataStruct) cache.getDataStructByHandle(cacheHandle);	
  }



  /**
   * Takes over the other object's struct references rather than copying them, so both objects
   * share the same structs afterwards.
   */
  protected void makeIdentical(ProcLevelXPDLAppTAAppDetailDO orig) {
    super.makeIdentical(orig);
    originalData = orig.originalData;
    data = orig.data;
  }
  
  /**
   * Reads the staging copy when present, so a version raised by getUpdateStatement is seen before
   * the write completes.
   */
  public int get_Version() { 
    return (null != data) ? data.get_Version() : super.get_Version(); 
  }
  public int get_NewVersion() { 
    if (null != data) {
      return data.get_Version();
    } else {
      return super.get_Version();
    }
  }
  /**
   * Versions never go down: a lower value prints a stack trace and is ignored. For example, at
   * version 5, set_Version(4) changes nothing and set_Version(6) goes to the staging copy if there
   * is one, else to the superclass.
   */
  public void set_Version(int _ver) {
    if (_ver < get_Version()) {
      new Throwable("WOW, (" + get_OId() + 
        ") oldVer:" + get_Version() + ", new one is " + _ver).printStackTrace();
    } else if (null != data) {
      data.set_Version(_ver); 
    } else {
      super.set_Version(_ver);
    }
  }
  /**
   * The argument is not used; the version is raised through doTouch, and any failure is logged at
   * level 7.
   */
  public void set_NewVersion(int _ver) {
    try {
      doTouch(); 
    } catch (Exception e) {
      printMsg(7," ProcLevelXPDLAppTAAppDetailDO class\n : can't set new version ");
    }  
  }
  /**
   * Forces a writable staging copy to exist and then flags that copy, not the cached original, as
   * read-only.
   */
  public void makeReadOnly() { 
    if (null == data) {
      try { 
        checkLoad(true);
      } catch (Exception ex) {
        printMsg(7," MakeReadOnly failed: Database: " + get_OriginDatabase() + " ProcLevelXPDLAppTAAppDetailDO class, oid: " + get_OId() + ", version: " + get_Version() + " \n");
        new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
      }
    }  
    data.readOnly = true;
  }
  public void makeReadWrite() { 
    if (null == data) {
      try { 
        checkLoad(true);
      } catch (Exception ex) {
        printMsg(7," MakeReadWrite failed: Database: " + get_OriginDatabase() + " ProcLevelXPDLAppTAAppDetailDO class, oid: " + get_OId() + ", version: " + get_Version() + " \n");
        new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
      }
    } 
    data.readOnly = false;
  }
  /**
   * The key uses the transaction's own database name, so it finds objects registered under that
   * database.
   */
  public static ProcLevelXPDLAppTAAppDetailDO retrieveFromTxCache(CachedDBTransaction cbt,Object handle) {
    if ((null == handle) || (null == cbt) || (null == cbt.getTransactionCache())) {
      return null;
    }
    String key = cbt.getDatabaseName() + "." + ProcLevelXPDLAppTAAppDetailDO.tableName + "." + handle.toString();
    return (ProcLevelXPDLAppTAAppDetailDO)cbt.getTransactionCache().getDOByHandle(key);
  }
  public ObjectId get_OId() { return get_DataStruct().get_OId(); }
  /**
   * Creates the original struct when needed, records the handle used by equals and hashCode, and
   * enters the object in its transaction cache, so any object given an id becomes findable there.
   */
  protected void set_OId(ObjectId _oId) { 
    if (get_DataStruct() == null) {
      originalData = new ProcLevelXPDLAppTAAppDetailDataStruct();
    }
    get_DataStruct().set_OId(_oId);
    __the_handle = _oId.toString();
    addToTransactionCache(this, get_transaction());
  }
  /**
   * Creates a new object in the same transaction and gives it a duplicate of the current data
   * (staging copy or original) with the id already present in the clone's original struct and
   * version 0; failures are logged and the clone is still returned.
   */
  public synchronized Object cloneUnique() throws DatabaseManagerException,ObjectIdException {
  ProcLevelXPDLAppTAAppDetailDO _clone = new ProcLevelXPDLAppTAAppDetailDO(get_transaction());

    try {
      checkLoad(false);
      ProcLevelXPDLAppTAAppDetailDataStruct toClone = (null != get_Data()) ? (ProcLevelXPDLAppTAAppDetailDataStruct) get_Data() : (ProcLevelXPDLAppTAAppDetailDataStruct) originalData_get();
      if (null != toClone) {
        _clone.set_Data(toClone.duplicate());
        ((ProcLevelXPDLAppTAAppDetailDataStruct) _clone.get_Data()).set_OId(((ProcLevelXPDLAppTAAppDetailDataStruct) _clone.originalData_get()).get_OId());
        ((ProcLevelXPDLAppTAAppDetailDataStruct) _clone.get_Data()).set_Version(0);
        changedFlags_set(true);
      }
    } catch (Exception e) {
      printMsg(7," cloneUnique failed: Database: " + get_OriginDatabase() + " ProcLevelXPDLAppTAAppDetailDO class, oid: " + get_Handle() + ", version: " + get_Version() + " \n");
      new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
    }
    return _clone;
  }


  public boolean isDeleted() { return deleted; }

  public void setDeleted(boolean flag) {
    deleted = flag;
  }

  /**
   * A failed insert of a new object marks it deleted; a successful one promotes the staging copy
   * and updates the shared cache.
   */
  public void finalizeInsert(boolean success) {
    if ((! success) && (! isPersistent())) { 
      setDeleted(true);
    }
    super.finalizeInsert(success);
    if (success) 
      syncStructs(true);
  }

  /**
   * Only a successful update promotes the staging copy and updates the shared cache.
   */
  public void finalizeUpdate(boolean success) {
    super.finalizeUpdate(success);
    if (success) 
      syncStructs(true);
  }

  /**
   * Only a successful delete removes the original struct from the shared cache.
   */
  public void finalizeDelete(boolean success) {
    super.finalizeDelete(success);
    if (success) 
      deleteFromCache();
  }


/**
 * The staging copy becomes the original, the change flags are cleared and the original is made
 * read-only before the cache is touched, because addToCache refuses writable structs. After a
 * write the cache entry is updated; after reading a row it is added.
 */
private synchronized void syncStructs(boolean _updateCache) {
    // sync the staging struct with the current one
    if (null != data) {
      originalData = data;
    }
    data = null;
    changedFlags_set(false);
    ((ProcLevelXPDLAppTAAppDetailDataStruct) originalData).readOnly = true;
    // cache update
    if (_updateCache) {
      // Rows written by this object replace their cache entry; rows just read are added as new
      // entries.
      updateCache();
    } else {
      addToCache();
    }
  }

  public boolean isVirgin() { return !isPersistent(); }
  /**
   * Shows or hides this row in the cache by its cache handle; a missing handle is printed to
   * standard error, not thrown.
   */
  public void makeVisible() {
    try {
      ((org.enhydra.dods.cache.QueryCache)cache).makeVisible(get_CacheHandle());
    } catch (DatabaseManagerException dme) {
      System.err.println("makeVisible for " + super.toString() + "failed");
    } 
  }
  public void makeInvisible() {
    try {
      ((org.enhydra.dods.cache.QueryCache)cache).makeInvisible(get_CacheHandle());
    } catch (DatabaseManagerException dme) {
      System.err.println("makeInvisible for " + super.toString() + "failed");
    } 
  }
  /**
   * Nothing is written when the object is not dirty; the per-column change flags are cleared after
   * the insert.
   */
  public synchronized void executeInsert(DBConnection conn) throws SQLException {
    if (dirty) {
      super.executeInsert(conn);
      changedFlags_set(false);
    }
  }
  /**
   * Same as executeInsert: an unchanged object issues no update.
   */
  public synchronized void executeUpdate(DBConnection conn) throws SQLException {
    if (dirty) {
      super.executeUpdate(conn);
      changedFlags_set(false);
    }
  }

  /* ----------------------- configuration info query ------------- */

  protected boolean isAutoSave() 
  {
    // These configuration probes look up the origin database's configuration on each call and give
    // false on any exception, such as an unknown database name.
    boolean flag = false;
    try {
      DatabaseManager dbm = DODS.getDatabaseManager();
      StandardLogicalDatabase db = (StandardLogicalDatabase) dbm.findLogicalDatabase(get_OriginDatabase());
      DatabaseConfiguration dc = db.getDatabaseConfiguration();
      flag = dc.getAutoSave();
    } catch (Exception ex) {
    }
    return flag;
  }
  protected boolean isAutoSaveCreateVirgin() 
  {
    boolean flag = false;
    try {
      DatabaseManager dbm = DODS.getDatabaseManager();
      StandardLogicalDatabase db = (StandardLogicalDatabase) dbm.findLogicalDatabase(get_OriginDatabase());
      DatabaseConfiguration dc = db.getDatabaseConfiguration();
      flag = dc.getAutoSaveCreateVirgin();
    } catch (Exception ex) {
    }
    return flag; 
  }
  
  protected boolean isTransactionCheck() 
  {
    boolean flag = false;
    try {
      DatabaseManager dbm = DODS.getDatabaseManager();
      StandardLogicalDatabase db = (StandardLogicalDatabase) dbm.findLogicalDatabase(get_OriginDatabase());
      DatabaseConfiguration dc = db.getDatabaseConfiguration();
      flag = dc.getTransactionCheck();
    } catch (Exception ex) {
    }
    return flag; 
  }
  
  protected boolean isTransactionCaches() { 
    boolean flag = false;
    try {
      DatabaseManager dbm = DODS.getDatabaseManager();
      StandardLogicalDatabase db = (StandardLogicalDatabase) dbm.findLogicalDatabase(get_OriginDatabase());
      DatabaseConfiguration dc = db.getDatabaseConfiguration();
      flag = dc.getTransactionCaches();
    } catch (Exception ex) {
    }
    return flag;
  }
  
  protected boolean isDeleteCheckVersion() { 
    boolean flag = false;
    try {
      DatabaseManager dbm = DODS.getDatabaseManager();
      StandardLogicalDatabase db = (StandardLogicalDatabase) dbm.findLogicalDatabase(get_OriginDatabase());
      DatabaseConfiguration dc = db.getDatabaseConfiguration();
      flag = dc.getDeleteCheckVersion();
    } catch (Exception ex) {
    }
    return flag;
  }
  
  /**
   * Static, so it uses the logical database instead of an object's origin database.
   */
  protected static boolean isAllReadOnly() { 
    boolean flag = false;
    try {
      DatabaseManager dbm = DODS.getDatabaseManager();
      StandardLogicalDatabase db = (StandardLogicalDatabase) dbm.findLogicalDatabase(get_logicalDBName());
      DatabaseConfiguration dc = db.getDatabaseConfiguration();
      flag = dc.isAllReadOnly();
    } catch (Exception ex) {
    }
    return flag;
  }


  protected void checkLoad() throws DataObjectException {
    checkLoad(false);

  }
  /* ----------------------- transaction ----------------------- */

  public void undo() throws DataObjectException {
    // Needs a bound transaction. An object deleted but still in the database is undeleted; one
    // already deleted from the database gets a fresh staging copy and is marked new, so the next
    // save inserts it again; otherwise the staging copy is replaced by the original, dropping all
    // pending changes. Any failure becomes a DataObjectException.
    try {
      if (null == transaction) {
        throw new DataObjectException("Error during Undo operation");
      }
      if ((data != null) || ((data == null) && (isDeleted()))) {
        // The version is captured first because replacing the staging copy would make get_Version
        // return the original's version; for example, staged 7 over original 6 gives 6 after
        // duplicate, and set_Version(7) restores it, which the no-decrease rule allows.
        int tempVersion = get_Version(); 
        if (isDeleted() && !isDeletedFromDatabase) {
          unDelete(transaction);
        } else if (isDeleted() && isDeletedFromDatabase) {
          data = ((ProcLevelXPDLAppTAAppDetailDataStruct)originalData).duplicate();
          set_Version(tempVersion);
          persistent = false;
          deleted = false;
          isDeletedFromDatabase = false;
          if (isAutoSave()) {
            save(transaction, false);
          }
        } else {
          data = ((ProcLevelXPDLAppTAAppDetailDataStruct)originalData).duplicate();
          set_Version(tempVersion);
          if (isAutoSave()) {
            save(transaction, false);
          }
        }
      }
    } catch (Exception ex) {
        throw new DataObjectException("Error during Undo operation");
    } 
  }
  /**
   * Saves without references, and only when auto-save is allowed (it is not while a row is being
   * read), a transaction is bound and AutoSave is configured.
   */
  private void doAutoSave() throws DataObjectException {
    if ((autoSaveAllowed) && (null != transaction) && isAutoSave()) {
      try {
        save(transaction, false);
      } catch (Exception ex) {
        throw new DataObjectException("Error during transaction's writting data into database", ex);
      }
    }
  }

  /**
   * Keeps the id and version, adding one when asked, drops both structs and lets set_OId create an
   * empty original; for example, version 3 with incrementVersion true leaves version 4.
   */
  public void dumpData(boolean incrementVersion) {
    ObjectId _oid = get_OId();
    int _version = get_Version() + (incrementVersion ? 1 : 0 );
    data = null;
    originalData = null;
    set_OId(_oid);
    set_Version(_version); 
  } 
  /**
   * Because dumpData leaves an empty original struct, loadData then queries the row again.
   */
  public void reloadData() throws SQLException, ObjectIdException, DataObjectException {
    dumpData( false );
    loadData();
  }

 /**
  * A null id gives null and a null database name means the logical one. Without a transaction, JTA
  * being enabled makes a new transaction for the query; a configuration error is ignored and other
  * errors are printed. A missing row gives null and duplicates a DataObjectException.
  */
 private static ProcLevelXPDLAppTAAppDetailDO publicCreateExisting(String _dbName, BigDecimal _oid, DBTransaction dbt) throws SQLException, ObjectIdException, com.lutris.dods.builder.generator.query.DataObjectException, com.lutris.appserver.server.sql.DatabaseManagerException {
    ProcLevelXPDLAppTAAppDetailDO ret = null;
    if (null == _oid) {
      return null;
    }
    if (null == _dbName)  {
      _dbName = get_logicalDBName();
    }
    try {
    if ((null == dbt) && DODS.getDatabaseManager().getConfig().getBoolean("DB." + _dbName + ".JTA" , DODS.getDatabaseManager().getConfig().getBoolean("defaults.JTA", false))) {
      dbt = DODS.getDatabaseManager().createTransaction(_dbName);
    }
    } catch (ConfigException e) {
    } catch (Exception e) {
        e.printStackTrace();
    }
    ProcLevelXPDLAppTAAppDetailQuery qry = new ProcLevelXPDLAppTAAppDetailQuery(dbt);
    qry.setLogicalDatabase(_dbName);
	    qry.setQueryOId(new ObjectId(_oid));
    qry.requireUniqueInstance();
    try {
      ret = qry.getNextDO();
    } catch (NonUniqueQueryException nuqe) {
      throw new DataObjectException("Query didn't give unique result.");
    }
    return ret;
  }
    
  public int hashCode() {
    return((__the_handle).hashCode());
  }
    
 
 /**
  * Writes the WebRowSet properties; the command selects every column when the object is loaded and
  * otherwise only the id and version columns. For example, an unloaded object with handle 42 at
  * version 3 writes "SELECT <oid>, <version> FROM SHKProcLevelXPDLAppTAAppDetail WHERE <oid>=42
  * AND <version>=3".
  */
 void writeXMLProperties(Writer w) throws DataObjectException {
    try{
 
    w.write("  <wrs:properties>\n");
    w.write("    <wrs:command>");
    w.write("SELECT ");
       w.write( ((null != originalData) && !get_DataStruct().isEmpty()) ? "*" : (get_OIdColumnName() + ", " + get_versionColumnName()) );
    w.write(" FROM " + tableName + " WHERE " + get_OIdColumnName() + "=" + get_Handle() + " AND " + get_versionColumnName() + "=" + get_Version());
    w.write("</wrs:command>\n");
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
    w.write("    <wrs:table-name>" + tableName  + "</wrs:table-name>\n");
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
     throw new DataObjectException("Writing of WebRowSet", e);
   }
  }



   /**
    * The whole document is built in a StringWriter and written to ow only at the end, so a failure
    * part way writes nothing to ow.
    */
   public void writeXML(Writer ow) throws DataObjectException {
    try{ 
    Writer w = new StringWriter();

    ProcLevelXPDLAppTAAppDetailDataStruct.writeXMLhead(w);
    writeXMLProperties(w);
    ProcLevelXPDLAppTAAppDetailDataStruct.writeXMLMetadata(w);
    w.write("  <wrs:data>\n");
    get_DataStruct().writeXMLData(w);
    w.write("  </wrs:data>\n");
    w.write("</wrs:webRowSet>\n");
    ow.write(w.toString());
    } catch (DataObjectException e) {
      throw e;
    } catch (Exception e) {
      throw new DataObjectException("Writing of WebRowSet", e);
    }
  }


    
    /**
     * Equality is by handle alone, matching hashCode; objects of other classes are never equal.
     */
    public boolean equals(Object obj) {
        return((obj instanceof ProcLevelXPDLAppTAAppDetailDO) && ((__the_handle).equals(((ProcLevelXPDLAppTAAppDetailDO)obj).__the_handle)));    
    }


// -------------------------- member accessors --------------------------
// ------------------------- member member@XPDL_APPOID -------------------------
  public static final int COLUMN_XPDL_APPOID = 0;
  /**
   * Column 0, the reference to a ProcLevelXPDLAppDO.
   */
  public static final RDBColumn XPDL_APPOID = new RDBColumn(table, "XPDL_APPOID", true);
  /**
   * Set when the value actually changes; getUpdateStatement includes the column only while it is
   * set and clears it after binding.
   */
  private boolean changedXPDL_APPOID = false;
  /**
   * Cached referenced object; null means not yet resolved or the key has changed since.
   */
  private ProcLevelXPDLAppDO valueOfXPDL_APPOID = null;

  /**
   * Resolves the reference lazily in this object's transaction and keeps it until the key changes;
   * a null key gives null.
   */
  public ProcLevelXPDLAppDO getXPDL_APPOID() throws DataObjectException {
    ObjectId fk = null;
    if (null == valueOfXPDL_APPOID) { // means fk is changed or not init
      fk = objectId_getXPDL_APPOID();
      if ( null != fk ) {
        try {
	        valueOfXPDL_APPOID = ProcLevelXPDLAppDO.ceInternal(fk, get_transaction());
        } catch (Exception e) {
	    throw new DataObjectException("Failed to create referenced org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppDO with ObjectId:" + fk, e);
        }
      }
    } 
    return valueOfXPDL_APPOID;
  }
  /**
   * Returns the current value, from the staging copy when there is one.
   */
  public ObjectId objectId_getXPDL_APPOID() throws DataObjectException {
    checkLoad(false);
    return get_DataStruct().getXPDL_APPOID();
  }
  public BigDecimal oid_getXPDL_APPOID() throws DataObjectException {
    ObjectId ret = objectId_getXPDL_APPOID();
    return (null == ret) ? null : ret.toBigDecimal();
  }
  /**
   * Resolves the reference as it was last loaded or written, ignoring pending changes, and does
   * not cache the result.
   */
  public ProcLevelXPDLAppDO originalData_getXPDL_APPOID() throws DataObjectException {
    ProcLevelXPDLAppDO ret = null;
    ObjectId fk = originalData_objectId_getXPDL_APPOID();
    if (null != fk) {
      try {
        ret = ProcLevelXPDLAppDO.ceInternal(fk, get_transaction());
      } catch (Exception e) {
      throw new DataObjectException("Failed to create referenced org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppDO with ObjectId:" + fk, e);
      }
    }
    return ret;
  }
  public ObjectId originalData_objectId_getXPDL_APPOID() throws DataObjectException {
    checkLoad(false);
    return ((ProcLevelXPDLAppTAAppDetailDataStruct) originalData_get()).getXPDL_APPOID();
  }
  public BigDecimal originalData_oid_getXPDL_APPOID() throws DataObjectException {
    ObjectId ret = originalData_objectId_getXPDL_APPOID();
    return (null == ret) ? null : ret.toBigDecimal();
  }

  public void setXPDL_APPOID(ProcLevelXPDLAppDO value) throws DataObjectException {
    _setXPDL_APPOID(value);
  }
  /**
   * Refuses an object bound to a different transaction; the reference is stored after oid_set
   * because oid_set clears it.
   */
  protected void _setXPDL_APPOID(ProcLevelXPDLAppDO value) throws DataObjectException {
    if ((transaction != null) && (value != null) && (value.get_transaction() != null) && (!value.get_transaction().equals(transaction))) {
      throw new DataObjectException("Referenced DO doesn't belong this transaction ");
    }
    oid_setXPDL_APPOID( (null != value) ? value.get_OId() : ( (ObjectId) null ));
    valueOfXPDL_APPOID = value;
  }

  /**
   * Makes a writable copy, stores the value markNewValue returns, and records a change from the
   * colChanged it leaves; once the flag is set, auto-save may write the object at once.
   */
  public void oid_setXPDL_APPOID(ObjectId value) throws DataObjectException {
    checkLoad(true);
    data.set_Empty(false);
    data.setXPDL_APPOID( markNewValue(data.getXPDL_APPOID(), value) );
    changedXPDL_APPOID |= colChanged;
    valueOfXPDL_APPOID = null; // fk changed, null the reference
    if (changedXPDL_APPOID) {
      doAutoSave();
    }
  }
  /**
   * A null value clears the key; an id that cannot be built becomes a DataObjectException.
   */
  public void oid_setXPDL_APPOID(BigDecimal value) throws DataObjectException {
  try {
    oid_setXPDL_APPOID( (null == value) ? ((ObjectId) null) : new ObjectId(value));
    } catch (DataObjectException e) {
      throw e; 
    } catch (ObjectIdException e) {
      throw new DataObjectException("Failed to set", e);
    }
  }
  public void oid_setXPDL_APPOID(String value) throws DataObjectException {
  try {
    oid_setXPDL_APPOID( (null == value) ? ((ObjectId) null) : new ObjectId(value));
    } catch (DataObjectException e) {
      throw e; 
    } catch (ObjectIdException e) {
      throw new DataObjectException("Failed to set", e);
    }
  }

// ------------------------- member member@TOOLAGENTOID -------------------------
  public static final int COLUMN_TOOLAGENTOID = 1;
  /**
   * Column 1, the reference to a ToolAgentAppDetailDO; it follows the same rules as XPDL_APPOID.
   */
  public static final RDBColumn TOOLAGENTOID = new RDBColumn(table, "TOOLAGENTOID", true);
  /**
   * Set when the value changes; getUpdateStatement includes the column only while it is set and
   * then clears it.
   */
  private boolean changedTOOLAGENTOID = false;
  /**
   * Cached referenced object, cleared whenever the key is set.
   */
  private ToolAgentAppDetailDO valueOfTOOLAGENTOID = null;

  /**
   * Resolves the reference lazily in this object's transaction; a null key gives null.
   */
  public ToolAgentAppDetailDO getTOOLAGENTOID() throws DataObjectException {
    ObjectId fk = null;
    if (null == valueOfTOOLAGENTOID) { // means fk is changed or not init
      fk = objectId_getTOOLAGENTOID();
      if ( null != fk ) {
        try {
	        valueOfTOOLAGENTOID = ToolAgentAppDetailDO.ceInternal(fk, get_transaction());
        } catch (Exception e) {
	    throw new DataObjectException("Failed to create referenced org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailDO with ObjectId:" + fk, e);
        }
      }
    } 
    return valueOfTOOLAGENTOID;
  }
  public ObjectId objectId_getTOOLAGENTOID() throws DataObjectException {
    checkLoad(false);
    return get_DataStruct().getTOOLAGENTOID();
  }
  public BigDecimal oid_getTOOLAGENTOID() throws DataObjectException {
    ObjectId ret = objectId_getTOOLAGENTOID();
    return (null == ret) ? null : ret.toBigDecimal();
  }
  /**
   * Resolves the reference from the original struct without caching it.
   */
  public ToolAgentAppDetailDO originalData_getTOOLAGENTOID() throws DataObjectException {
    ToolAgentAppDetailDO ret = null;
    ObjectId fk = originalData_objectId_getTOOLAGENTOID();
    if (null != fk) {
      try {
        ret = ToolAgentAppDetailDO.ceInternal(fk, get_transaction());
      } catch (Exception e) {
      throw new DataObjectException("Failed to create referenced org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailDO with ObjectId:" + fk, e);
      }
    }
    return ret;
  }
  public ObjectId originalData_objectId_getTOOLAGENTOID() throws DataObjectException {
    checkLoad(false);
    return ((ProcLevelXPDLAppTAAppDetailDataStruct) originalData_get()).getTOOLAGENTOID();
  }
  public BigDecimal originalData_oid_getTOOLAGENTOID() throws DataObjectException {
    ObjectId ret = originalData_objectId_getTOOLAGENTOID();
    return (null == ret) ? null : ret.toBigDecimal();
  }

  public void setTOOLAGENTOID(ToolAgentAppDetailDO value) throws DataObjectException {
    _setTOOLAGENTOID(value);
  }
  /**
   * Refuses an object from another transaction and stores the reference after the key so oid_set
   * does not clear it.
   */
  protected void _setTOOLAGENTOID(ToolAgentAppDetailDO value) throws DataObjectException {
    if ((transaction != null) && (value != null) && (value.get_transaction() != null) && (!value.get_transaction().equals(transaction))) {
      throw new DataObjectException("Referenced DO doesn't belong this transaction ");
    }
    oid_setTOOLAGENTOID( (null != value) ? value.get_OId() : ( (ObjectId) null ));
    valueOfTOOLAGENTOID = value;
  }

  /**
   * Makes a writable copy, records the change and may trigger auto-save, as for XPDL_APPOID.
   */
  public void oid_setTOOLAGENTOID(ObjectId value) throws DataObjectException {
    checkLoad(true);
    data.set_Empty(false);
    data.setTOOLAGENTOID( markNewValue(data.getTOOLAGENTOID(), value) );
    changedTOOLAGENTOID |= colChanged;
    valueOfTOOLAGENTOID = null; // fk changed, null the reference
    if (changedTOOLAGENTOID) {
      doAutoSave();
    }
  }
  public void oid_setTOOLAGENTOID(BigDecimal value) throws DataObjectException {
  try {
    oid_setTOOLAGENTOID( (null == value) ? ((ObjectId) null) : new ObjectId(value));
    } catch (DataObjectException e) {
      throw e; 
    } catch (ObjectIdException e) {
      throw new DataObjectException("Failed to set", e);
    }
  }
  public void oid_setTOOLAGENTOID(String value) throws DataObjectException {
  try {
    oid_setTOOLAGENTOID( (null == value) ? ((ObjectId) null) : new ObjectId(value));
    } catch (DataObjectException e) {
      throw e; 
    } catch (ObjectIdException e) {
      throw new DataObjectException("Failed to set", e);
    }
  }


  /**
   * Compares the referenced object's struct, or null when there is no reference, against the
   * condition; an unknown column index or any exception gives false.
   */
  public boolean compareCond(Condition cond) {
    try {
    switch( cond.getColumnIndex() ) {
	    case COLUMN_XPDL_APPOID:
        if( getXPDL_APPOID()!= null ) {
          CoreDataStruct xDataStruct = getXPDL_APPOID().get_DataStruct();
	          return QueryBuilder.compare(xDataStruct, cond.getValue(), cond.getOperator());
        } else {
	          return QueryBuilder.compare(getXPDL_APPOID(), cond.getValue(), cond.getOperator());
        }
	    case COLUMN_TOOLAGENTOID:
        if( getTOOLAGENTOID()!= null ) {
          CoreDataStruct xDataStruct = getTOOLAGENTOID().get_DataStruct();
	          return QueryBuilder.compare(xDataStruct, cond.getValue(), cond.getOperator());
        } else {
	          return QueryBuilder.compare(getTOOLAGENTOID(), cond.getValue(), cond.getOperator());
        }
    }  
    } catch (Exception e) {
    } 
    return false; 
  }


// -------------------------- logical DB name --------------------------
  public static synchronized void setLogicalDBName(String logicalDbNameInConfFile) {
    // A null or empty name falls back to the database manager's default database.
    if ((null == logicalDbNameInConfFile) || (0 == logicalDbNameInConfFile.length())) {
      logicalDbName = DODS.getDatabaseManager().getDefaultDB();
    } else {
      logicalDbName = logicalDbNameInConfFile;
    }

  }

  /**
   * Resolved lazily so the class can be used before setLogicalDBName is called.
   */
  public static synchronized String get_logicalDBName() {
    if (logicalDbName == null) {
      logicalDbName = DODS.getDatabaseManager().getDefaultDB();
    }
    return(logicalDbName);
  }


// -------------------------- query features --------------------------
  // Creates a transaction on the logical database.

  public static DBTransaction createTransaction()
  throws DatabaseManagerException, SQLException {
    // The detailed message is built only when the logical name is known; otherwise the rethrown
    // exception carries an empty message.
    try {
    DatabaseManager dbm = DODS.getDatabaseManager();
    DBTransaction ret = dbm.createTransaction(get_logicalDBName());
      ret.setDatabaseName(get_logicalDBName());
    return(ret);
    } catch(DatabaseManagerException e) {
      String err = "";
      if (null != get_logicalDBName()) {
        err = "ERROR: Could not create a DBTransaction.  " + "ProcLevelXPDLAppTAAppDetailDO.logicalDbName='" + get_logicalDBName() + "'.  " + "The application .conf file must list this name in " + "DatabaseManager.Databases[], and there must be " + "DatabaseManager.DB." + get_logicalDBName() + " settings.";
      }
      throw new DatabaseManagerException(err, e);
    }
  }

  // Creates a query in the given transaction.

  public static DBQuery createQuery(DBTransaction trans)
  throws DatabaseManagerException, SQLException {
    return trans.createQuery();
  }


// -------------------------- constructor --------------------------
  protected ProcLevelXPDLAppTAAppDetailDO(ResultSet rs) throws SQLException, com.lutris.appserver.server.sql.ObjectIdException, com.lutris.dods.builder.generator.query.DataObjectException, DatabaseManagerException {
      // Same as the transactional ResultSet constructor without a transaction, so the object is
      // neither registered nor locked.
      this(rs, (DBTransaction)null);
  }
 
  /**
   * Fills the object from the current row, enters it in the transaction cache and locks it in the
   * transaction when one is given.
   */
  protected ProcLevelXPDLAppTAAppDetailDO(ResultSet rs, DBTransaction dbTrans) throws SQLException, com.lutris.appserver.server.sql.ObjectIdException, com.lutris.dods.builder.generator.query.DataObjectException, DatabaseManagerException {
        super(rs);
    setTransaction(dbTrans);
    String originDatabase = null;
    if (dbTrans != null) {
      originDatabase = dbTrans.getDatabaseName(); 
    }
    if (originDatabase == null) {
      originDatabase = get_logicalDBName();
    }
        get_DataStruct().set_Database(originDatabase);
    initFromResultSet(rs);
    addToTransactionCache(this,dbTrans);
      if (dbTrans != null) dbTrans.lockDO(this); 
   }

  /**
   * Auto-save is off while the columns are set so reading a row never writes it back. The version
   * is read only when versioning is on; then the object is marked persistent and clean and
   * syncStructs(false) makes the filled copy the read-only original and adds it to the shared
   * cache.
   */
  private void initFromResultSet(ResultSet rs) throws SQLException, com.lutris.appserver.server.sql.ObjectIdException, com.lutris.dods.builder.generator.query.DataObjectException, DatabaseManagerException {
    autoSaveAllowed = false;
    if (null == get_DataStruct()) {
      originalData = new ProcLevelXPDLAppTAAppDetailDataStruct();
    }
    if (null == data) {
      data = ((ProcLevelXPDLAppTAAppDetailDataStruct) originalData).duplicate();
      data.readOnly = false;
    }
    data.set_Empty(false);
    if (versioning) {
      set_Version(rs.getInt(get_versionColumnName()));
    }
    oid_setXPDL_APPOID(rs.getBigDecimal("XPDL_APPOID"));
    oid_setTOOLAGENTOID(rs.getBigDecimal("TOOLAGENTOID"));
   
    setPersistent(true);
    markClean();
    syncStructs(false);
    autoSaveAllowed = true;
  }
   
  /**
   * Null gives "SHKProcLevelXPDLAppTAAppDetail.*"; true or false picks one of two prefixes for
   * each column. Without versioning the list is id, XPDL_APPOID, TOOLAGENTOID, with the trailing
   * ", " trimmed; with versioning the version column is added after the id and again at the end.
   */
  private static void initColumnsNameString(Boolean para) {
    if (para == null) {
      columnsNameString = tableName + ".*";
    } else {

      columnsNameString = "";
      String tName;
      if (para.booleanValue()) {
        tName = "@T@_" + tableName + "_@@.";
      } else {
        tName = "@F@_" + tableName + "_@@.";
      }
      String oidStr = get_OIdColumnName();
      
      String verStr = get_versionColumnName();
      
      columnsNameString += tName + oidStr + ", ";
      
      if (versioning) {
        columnsNameString += tName + verStr + ", ";
      }
      
      columnsNameString += tName + "XPDL_APPOID" + ", ";
      
      columnsNameString += tName + "TOOLAGENTOID" + ", ";
      
      if (versioning) {
        columnsNameString += tName + verStr;
      } else {
        columnsNameString = columnsNameString.substring(0, columnsNameString.length() - 2);
      }
    }
  }


// ------------------------- SQL statements insert-udate-delete  ----------------------
  public PreparedStatement getInsertStatement(DBConnection conn ) throws SQLException{
  	// Refuses an object already deleted from the database. The column list is the two keys, the id
  	// column only for identity type 1, and the version, so type 1 needs four placeholders and the
  	// others three; type 2 prepares through ExtendedDBConnection with the extra true flag.
  	if (isDeletedFromDatabase) {
  		throw new DBRowUpdateException("Object " + get_OId() + " is already deleted");
  	}
    PreparedStatement stmt = null;
    String stmtStr = "insert into " + tableName + " ( " + "XPDL_APPOID, TOOLAGENTOID " + ((1 == objectIdentityType()) ? (", " + get_OIdColumnName()) : " ") + ", " + get_versionColumnName() + " )";
    if (objectIdentityType() == 1) {
      stmtStr = stmtStr + " values ( ?, ?, ?, ?)";
    } else {
      stmtStr = stmtStr + " values ( ?, ?, ?)";
    }    
    if (objectIdentityType() == 2) {
      stmt = ((ExtendedDBConnection)conn).prepareStatement(stmtStr,true);
    } else {
      stmt = conn.prepareStatement(stmtStr);
    }    
    
    // param[0] holds the next parameter index, starting at 1, and is passed to each
    // setPrepStmtParam_ call in column order.
    int[] param = new int[1];
    param[0] = 1;
    try{
      // A held referenced object's current id is copied in first, so the insert uses that object's
      // id even if it was assigned after the reference was set.
      if (null != valueOfXPDL_APPOID) {
        oid_setXPDL_APPOID(valueOfXPDL_APPOID.get_OId().toBigDecimal());
        
      }
      setPrepStmtParam_BigDecimal(stmt, param, oid_getXPDL_APPOID());
      
      if (null != valueOfTOOLAGENTOID) {
        oid_setTOOLAGENTOID(valueOfTOOLAGENTOID.get_OId().toBigDecimal());
        
      }
      setPrepStmtParam_BigDecimal(stmt, param, oid_getTOOLAGENTOID());
      
      if (objectIdentityType() == 1) {
        setPrepStmtParam_BigDecimal(stmt, param, get_OId().toBigDecimal());
     }
      // Uses the staging copy's version when there is one, so the inserted row carries the version
      // the object now reports.
      setPrepStmtParam_int(stmt, param, get_NewVersion());
    } catch (Exception e) {
      throw new SQLException("Data Object error: " + e.getMessage());
    }
    
    statistics.incrementInsertNum();
    return stmt;
   }

  
  /**
   * When false, executeLockingStatement does nothing and concurrency relies on the version check
   * in the update.
   */
  private boolean _lockDO = false;
  private boolean incrementVersionToo = true;

  public void doCheck(boolean value) {
    _lockDO = value;
  }

  /**
   * Locks without raising the version; the previous lock flag is restored after the transaction
   * has registered the lock.
   */
  public void doLock() throws SQLException {
    if (null != transaction) {
      incrementVersionToo = false;
      boolean _ol = _lockDO;
      _lockDO = true;
      transaction.lockDO(this);
      _lockDO = _ol;
    }
  }
  
  /**
   * Makes a writable copy and marks the object changed, then locks it so the version is raised.
   */
  public void doTouch() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {
    if (null != transaction) {
      checkLoad(true);
      markNewValue();

      incrementVersionToo = true;
      boolean _ol = _lockDO;
      _lockDO = true;
      transaction.lockDO(this);
      _lockDO = _ol;
    }
  }


  /**
   * Issues "Update ... set version = ? where id = ? and version = ?" with the new version, the id
   * and the current version; for example, version 5 with incrementVersionToo sets 6 where the
   * version is 5 and then records 6 locally.
   */
  public void executeLockingStatement(DBConnection conn) throws SQLException {
    if (! _lockDO) {
      // we don't lock the DO. use version check mechanism
      return;
    } 
    StringBuffer updateStmt = new StringBuffer();
    PreparedStatement stmt = null;
    if (isDeletedFromDatabase) {
      throw new SQLException(tableName + " (" + get_OId() + ") is already deleted, cannot lock it.");
    }
    int[] param = new int[1];
    param[0] = 1;
    try {
      updateStmt.append("Update " + tableName + " set ");
      updateStmt.append(get_versionColumnName() + " = ? ");
      updateStmt.append(" where " + get_OIdColumnName() + " = ? and " + get_versionColumnName() + " = ?");
    
      stmt = conn.prepareStatement(updateStmt.toString());
      setPrepStmtParam_int(stmt, param, get_Version() + ((incrementVersionToo)?1:0));
      setPrepStmtParam_BigDecimal(stmt, param, get_OId().toBigDecimal());
      setPrepStmtParam_int(stmt, param, get_Version());
      if (stmt != null) {
        conn.executeUpdate(stmt,"execute update");
        if (incrementVersionToo) {
          set_Version(get_Version()+1);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      throw new SQLException("Data Object error: " + e.getMessage());
   }
  }    
   
  /**
   * Raises the staging copy's version first, so get_Version returns the new one; only changed
   * columns are set, and the where clause matches the old version, get_Version() - 1. For example,
   * at version 5 it writes "set version = 6 ... where id = ? and version = 5". A staging copy must
   * exist.
   */
  public PreparedStatement getUpdateStatement(DBConnection conn) throws SQLException {
    PreparedStatement stmt;
    StringBuffer updateStmt = new StringBuffer();
    if (isDeletedFromDatabase) {
      throw new SQLException("Object " + get_OId() + " is already deleted");
    }
    // the update writes the incremented version; the old one is matched in the where clause
    data.set_Version(get_Version()+1);
    
    int[] param = new int[1];
    param[0] = 1;
    try {
      updateStmt.append("Update " + tableName + " set ");
      updateStmt.append(get_versionColumnName() + " = ? ");
      if (changedXPDL_APPOID) {
        updateStmt.append(", XPDL_APPOID = ? ");
      }
      
      if (changedTOOLAGENTOID) {
        updateStmt.append(", TOOLAGENTOID = ? ");
      }
      
      updateStmt.append(" where " + get_OIdColumnName() + " = ? and " + get_versionColumnName() + " = ?");
      
      stmt = conn.prepareStatement(updateStmt.toString());
      setPrepStmtParam_int(stmt, param, get_Version());
      
      
      // The change flag is cleared as each column is bound, so a later update leaves this column
      // out unless it changes again.
      if (changedXPDL_APPOID) {
        if (null != valueOfXPDL_APPOID) {
          oid_setXPDL_APPOID(valueOfXPDL_APPOID.get_OId().toBigDecimal());
        }
        setPrepStmtParam_BigDecimal(stmt, param, oid_getXPDL_APPOID());
        changedXPDL_APPOID = false;
      }
      
      if (changedTOOLAGENTOID) {
        if (null != valueOfTOOLAGENTOID) {
          oid_setTOOLAGENTOID(valueOfTOOLAGENTOID.get_OId().toBigDecimal());
        }
        setPrepStmtParam_BigDecimal(stmt, param, oid_getTOOLAGENTOID());
        changedTOOLAGENTOID = false;
      }
      
      setPrepStmtParam_BigDecimal(stmt, param, get_OId().toBigDecimal());
      
      setPrepStmtParam_int(stmt, param, get_Version() - 1);
      
    } catch (Exception e) {
          e.printStackTrace();
      throw new SQLException("Data Object error: " + e.getMessage());
    }
    
    statistics.incrementUpdateNum();
    return stmt;
    }


  /**
   * With DeleteCheckVersion configured, only a row still at this object's version is deleted.
   * isDeletedFromDatabase is set when the statement is built, before it runs.
   */
  public PreparedStatement getDeleteStatement(DBConnection conn) throws SQLException {
    String sql = "";
    if (isDeleteCheckVersion()) {
       sql = "delete from " + tableName + " where " + get_OIdColumnName() + " = ? and " + get_versionColumnName() + " = ?";
      } else {
       sql = "delete from " + tableName + " where " + get_OIdColumnName() + " = ?";
    }
    
    PreparedStatement stmt = conn.prepareStatement(sql);
    stmt.setBigDecimal(1, get_OId().toBigDecimal());
    if (isDeleteCheckVersion()) {
      stmt.setInt(2, get_Version());
    }
    statistics.incrementDeleteNum();
    isDeletedFromDatabase = true;
    return stmt;
  }
    
  public String toString() {
    return toString(1);
  }
  /**
   * Indents with one ". " per level, so 2 gives ". . "; the column values and superclass details
   * appear only when the object is loaded.
   */
  public String toString(int indentCount) {
    String indent = "";
    for (int i=0; i<indentCount; i++) {
      indent = indent + ". ";
    }
    StringBuffer sb = new StringBuffer();
    sb.append(indent + "ProcLevelXPDLAppTAAppDetailDO:");

    ObjectId oid = get_OId();
    String id = "virgin";
    if (null != oid) {
      id = oid.toString();
    }
    sb.append (" OID=" + id + 
                 ",VERSION=" + get_Version()); 
    if (isLoaded()) {
      sb.append ("\n" + indent + "XPDL_APPOID=" + get_DataStruct().getXPDL_APPOID());
      sb.append ("\n" + indent + "TOOLAGENTOID=" + get_DataStruct().getTOOLAGENTOID());
      sb.append ("\n" + indent + "SUPER=" + super.toString(indentCount));
    } 
    return sb.toString();
  }


// ---------------------- Commit and delete protection ----------

    
/* Hook: throw a RefAssertionException if this DO should not be committed. */
    protected void okToCommit() throws RefAssertionException {
  }

/* Hook: throw a RefAssertionException if this DO should not be deleted. */
  protected void okToDelete() throws RefAssertionException {
  };

  
  public void commit() throws SQLException, 
                               DatabaseManagerException, 
                               DataObjectException, 
                               RefAssertionException,
                               DBRowUpdateException,
                               QueryException 
  {
    // Uses the bound transaction, or a temporary one if none is bound.
    commit(null);
    
  }

  /**
   * Refused for a read-only table. A given transaction must match the bound one; without one the
   * bound transaction is used, and with none bound a temporary transaction is created, committed
   * and released here. On a DataObjectException modifyDO is called again with the caller's
   * transaction and the method returns; SQL errors roll back only the temporary transaction and
   * are rethrown with the rollback error put first.
   */
  public void commit(DBTransaction dbt) throws SQLException,
                                               DatabaseManagerException, 
                                               DataObjectException, 
                                               RefAssertionException,
                                               DBRowUpdateException,
                                               QueryException 
  {
 // Check the cache is_read_only flag
	if (getConfigurationAdministration().getTableConfiguration().isReadOnly()) {
	   throw new AssertionDataObjectException("ProcLevelXPDLAppTAAppDetailDO's cache is read-only. " + 
                          "Therefore, DML opertions are not allowed.");
    }
    DBTransaction dbtlocal = dbt;
    boolean needToCommit = false;    
    try {
      if (dbtlocal == null) {
        if (get_transaction() == null) {
          dbtlocal = DODS.getDatabaseManager().createTransaction(get_OriginDatabase());
          dbtlocal.setDatabaseName(get_OriginDatabase());
          needToCommit = true;
        } else {
          dbtlocal = transaction;
        }
      } else {
        if ((get_transaction() != null) && (!get_transaction().equals(dbt))) {
          throw new DatabaseManagerException("DO doesn't belong this transaction.");
        }
      }
      modifyDO(dbtlocal, false);
      if (needToCommit) {
        dbtlocal.commit();
      }
    } catch (com.lutris.dods.builder.generator.query.DataObjectException e) {
      modifyDO(dbt, false);
      return;  
    } catch (SQLException sqle) {
      StringBuffer message = new StringBuffer("Failed to commit DO: ");
      message.append(sqle.getMessage());
      if (needToCommit) {
        try {
          dbtlocal.rollback();
        } catch(SQLException sqle2) {
          message.insert(0, "\n");
          message.insert(0, sqle2.getMessage());
          message.insert(0, "Rollback failed: ");
        }
      }
      throw new SQLException(message.toString());
    } finally {
      if (needToCommit) {
        dbtlocal.release();
      }  
    }
   }

  public void save() throws SQLException,
                                    DatabaseManagerException, 
                                    DataObjectException, 
                                    RefAssertionException,
                                    DBRowUpdateException,
                                    QueryException 
  {
    save(get_transaction(), true);
  }

  public void save(boolean references) throws SQLException,
                                    DatabaseManagerException, 
                                    DataObjectException, 
                                    RefAssertionException,
                                    DBRowUpdateException,
                                    QueryException 
  {
    save(get_transaction(), references);
  }

  
  public void save(DBTransaction dbt) throws SQLException,
                                    DatabaseManagerException, 
                                    DataObjectException, 
                                    RefAssertionException,
                                    DBRowUpdateException,
                                    QueryException 
  {
    save(dbt, true);
  }

  /**
   * Same transaction handling as commit, with references choosing whether the referenced objects
   * are checked and saved.
   */
  public void save(DBTransaction dbt, boolean references) throws SQLException,
                                    DatabaseManagerException, 
                                    DataObjectException, 
                                    RefAssertionException,
                                    DBRowUpdateException,
                                    QueryException 
  {

    // Check the cache is_read_only flag
	if (getConfigurationAdministration().getTableConfiguration().isReadOnly()) {
	   throw new AssertionDataObjectException("ProcLevelXPDLAppTAAppDetailDO's cache is read-only. " + 
                          "Therefore, DML opertions are not allowed.");
       }   
    DBTransaction dbtlocal = dbt;
    boolean needToCommit = false;
    try {

      if (dbtlocal == null) {
        if (get_transaction() == null) {
          dbtlocal = DODS.getDatabaseManager().createTransaction(get_OriginDatabase());
          dbtlocal.setDatabaseName(get_OriginDatabase());
          needToCommit = true;
        } else {
          dbtlocal = transaction;
        }
      } else {
        if ((get_transaction() != null) && (!get_transaction().equals(dbt))) {
          throw new DatabaseManagerException("DO doesn't belong this transaction.");
        }
      }
    
      modifyDO(dbtlocal, false, references);
      if (needToCommit) {
        dbtlocal.commit();
      }
    } catch (com.lutris.dods.builder.generator.query.DataObjectException e) {
      // The second attempt does not pass references, so it uses modifyDO's default of true.
      modifyDO(dbt, false);
      return;  
    } catch (SQLException sqle) {
      StringBuffer message = new StringBuffer("Failed to insert/update DO: ");
      message.append(sqle.getMessage());
      if (needToCommit) {
        try {
          dbtlocal.rollback();
        } catch(SQLException sqle2) {
          message.insert(0, "\n");
          message.insert(0, sqle2.getMessage());
          message.insert(0, "Rollback failed: ");
        }
      }
      throw new SQLException(message.toString());
    } finally {
      if (needToCommit) {
        dbtlocal.release();
      }    
    }  
   }




  public void delete() throws SQLException, 
                               DatabaseManagerException, 
                               DataObjectException,
                               RefAssertionException,
                               DBRowUpdateException,
                               QueryException
  { 
    delete(get_transaction(), true); 
  }

  public void delete(DBTransaction dbt) throws SQLException, 
                               DatabaseManagerException, 
                               DataObjectException,
                               RefAssertionException,
                               DBRowUpdateException,
                               QueryException
  {
   delete(dbt, true);
  }
  
 public void unDelete() throws SQLException, 
                               DatabaseManagerException, 
                               DataObjectException,
                               RefAssertionException,
                               DBRowUpdateException,
                               QueryException
 {
     unDelete(get_transaction());
 }    
    
 /**
  * Records whether this is the root of the delete before anything else, because modifyDO reads it
  * when deciding to reset the transaction's deleted list.
  */
 public void delete(DBTransaction dbt, boolean rootDO) throws SQLException, 
                               DatabaseManagerException, 
                               DataObjectException,
                               RefAssertionException,
                               DBRowUpdateException,
                               QueryException
 {
   
     isRootDeleteNode = rootDO;
	// Check the cache is_read_only flag
	if (getConfigurationAdministration().getTableConfiguration().isReadOnly()) {
	   throw new AssertionDataObjectException("ProcLevelXPDLAppTAAppDetailDO's cache is read-only. " + 
                          "Therefore, DML opertions are not allowed.");
       }
    DBTransaction dbtlocal = dbt;
    boolean needToCommit = false;    
    try {
      if (dbtlocal == null) {
        if (get_transaction() == null) {
          dbtlocal = DODS.getDatabaseManager().createTransaction(get_OriginDatabase());
          dbtlocal.setDatabaseName(get_OriginDatabase());
          needToCommit = true;
        } else {
          dbtlocal = transaction;
        }
      } else {
        if ((get_transaction() != null) && (!get_transaction().equals(dbtlocal))) {
          throw new DatabaseManagerException("DO doesn't belong this transaction.");
        }
      }
      modifyDO(dbtlocal, true);
      if (needToCommit) {
        dbtlocal.commit();
      }
    } catch (com.lutris.dods.builder.generator.query.DataObjectException e) {
      modifyDO(dbt, true);
      return;  
    } catch (SQLException sqle) {
      StringBuffer message = new StringBuffer("Failed to delete DO: ");
      message.append(sqle.getMessage());
      if (needToCommit) {
        try {
          dbtlocal.rollback();
        } catch(SQLException sqle2) {
          message.insert(0, "\n");
          message.insert(0, sqle2.getMessage());
          message.insert(0, "Rollback failed: ");
        }
      }
      throw new SQLException(message.toString());
    } finally {
      if (needToCommit) {
        dbtlocal.release();
      }  
    }
  }

/**
 * Clears the deleted state and marks the object new, so modifyDO inserts the row again. Unlike
 * save and delete, a DataObjectException restores the deleted, persistent state and is rethrown
 * rather than retried.
 */
public void unDelete(DBTransaction dbt) throws SQLException, 
                               DatabaseManagerException, 
                               DataObjectException,
                               RefAssertionException,
                               DBRowUpdateException,
                               QueryException
 {
	// Check the cache is_read_only flag
	if (getConfigurationAdministration().getTableConfiguration().isReadOnly()) {
	   throw new AssertionDataObjectException("ProcLevelXPDLAppTAAppDetailDO's cache is read-only. " + 
                          "Therefore, DML opertions are not allowed.");
       }
    DBTransaction dbtlocal = dbt;
    boolean needToCommit = false;    
    try {
      if (dbtlocal == null) {
        if (get_transaction() == null) {
          dbtlocal = DODS.getDatabaseManager().createTransaction(get_OriginDatabase());
          dbtlocal.setDatabaseName(get_OriginDatabase());
          needToCommit = true;
        } else {
          dbtlocal = transaction;
        }
      } else {
        if ((get_transaction() != null) && (!get_transaction().equals(dbtlocal))) {
          throw new DatabaseManagerException("DO didn't belong this transaction.");
        }
      }
      
      setDeleted(false);
      isDeletedFromDatabase = false;
      persistent = false;
      modifyDO(dbtlocal, false);
      if (needToCommit) {
        dbtlocal.commit();
      }
      isDeletedFromDatabase = false;
    } catch (com.lutris.dods.builder.generator.query.DataObjectException e) {
      // On DataObjectException the deleted state is restored and the exception passed on.
      persistent = true;
      // Restores the deleted flag together with persistence so the object is left as it was before
      // the call.
      setDeleted(true);
      throw e;
    } catch (SQLException sqle) {
      StringBuffer message = new StringBuffer("Failed to undelete DO: ");
      message.append(sqle.getMessage());
      if (needToCommit) {
        try {
          dbtlocal.rollback();
        } catch(SQLException sqle2) {
          message.insert(0, "\n");
          message.insert(0, sqle2.getMessage());
          message.insert(0, "Rollback failed: ");
        }
      }
      throw new SQLException(message.toString());
    } finally {
      if (needToCommit) {
        dbtlocal.release();
      }    
    }
  }  



 /**
  * Hook: throw a RefAssertionException if the referenced XPDL_APPOID DO should not be committed.
  */
  protected void okToCommitXPDL_APPOID(ProcLevelXPDLAppDO member) throws RefAssertionException {
  }
 /**
  * Hook: throw a RefAssertionException if the referenced XPDL_APPOID DO should not be deleted.
  */
  protected void okToDeleteXPDL_APPOID(ProcLevelXPDLAppDO member) throws RefAssertionException {
  }
  
 /**
  * Hook: throw a RefAssertionException if the referenced TOOLAGENTOID DO should not be committed.
  */
  protected void okToCommitTOOLAGENTOID(ToolAgentAppDetailDO member) throws RefAssertionException {
  }
 /**
  * Hook: throw a RefAssertionException if the referenced TOOLAGENTOID DO should not be deleted.
  */
  protected void okToDeleteTOOLAGENTOID(ToolAgentAppDetailDO member) throws RefAssertionException {
  }
  protected void modifyDO(DBTransaction dbt, boolean delete) throws SQLException,
                                   DatabaseManagerException,
                                   DataObjectException,
                                   RefAssertionException,
                                   DBRowUpdateException,
                                   QueryException
  {
    // References are always checked and saved on this path.
    modifyDO(dbt, delete, true);
  }
    
  /**
   * Calls the commit or delete hook first, then resolves the transaction as the public methods do.
   * On delete the object is registered as deleted and deleted; otherwise both references must be
   * set and not this object itself, dirty references are saved first in the same transaction, and
   * the object is inserted when new or updated when persistent.
   */
  protected void modifyDO(DBTransaction dbt, boolean delete, boolean references) throws SQLException,
                                   DatabaseManagerException,
                                   DataObjectException,
                                   RefAssertionException,
                                   DBRowUpdateException,
                                   QueryException
  {

     if (delete) {    
        okToDelete();
    } else {
        okToCommit();
    }
    
    boolean ownTransaction = false;
    try {
      if (null == dbt) {
        if (null == get_transaction()) {
          DatabaseManager dbm = DODS.getDatabaseManager();
          dbt = dbm.createTransaction(get_OriginDatabase());
          dbt.setDatabaseName(get_OriginDatabase());
          ownTransaction = true;
        } else {
          dbt = transaction;
        }
      } else {
        if ((get_transaction() != null) && (!get_transaction().equals(dbt))) {
            throw new DatabaseManagerException("DO doesn't belong this transaction.");
        }
      }
      if (null == dbt) {
        throw new DatabaseManagerException("DatabaseManager.createTransaction returned null.");
      }
      if (delete) {
        _tr_(dbt).addDeletedDO(this);
      } else { 
        if (references) {
        ProcLevelXPDLAppDO XPDL_APPOID_DO = getXPDL_APPOID();
        if ((null == XPDL_APPOID_DO) ||
            equals(XPDL_APPOID_DO)) {
        throw new RefAssertionException("Cannot commit ProcLevelXPDLAppTAAppDetailDO ( " + toString() + " ) because XPDL_APPOID is not allowed to be null.");
        }
        // While a dirty referenced object is saved this object is marked clean, and afterwards it
        // is marked changed again when it was dirty before; tmpDirty records which case applies.
        if (XPDL_APPOID_DO.isDirty()) {
          boolean tmpDirty = true;
          
          if (isDirty()) {           
            markClean();
            tmpDirty = false;
          }
          
          okToCommitXPDL_APPOID(XPDL_APPOID_DO);
         if (!getConfigurationAdministration().getTableConfiguration().isReadOnly()) {
	           XPDL_APPOID_DO.save(dbt);
          
          if (!tmpDirty) {
            markNewValue();
          }
         }
        }
        ToolAgentAppDetailDO TOOLAGENTOID_DO = getTOOLAGENTOID();
        if ((null == TOOLAGENTOID_DO) ||
            equals(TOOLAGENTOID_DO)) {
        throw new RefAssertionException("Cannot commit ProcLevelXPDLAppTAAppDetailDO ( " + toString() + " ) because TOOLAGENTOID is not allowed to be null.");
        }
        if (TOOLAGENTOID_DO.isDirty()) {
          boolean tmpDirty = true;
          
          if (isDirty()) {           
            markClean();
            tmpDirty = false;
          }
          
          okToCommitTOOLAGENTOID(TOOLAGENTOID_DO);
         if (!getConfigurationAdministration().getTableConfiguration().isReadOnly()) {
	           TOOLAGENTOID_DO.save(dbt);
          
          if (!tmpDirty) {
            markNewValue();
          }
         }
        }
        }
 
      }
     
      
     if (delete) {
        dbt.delete(this);
        setDeleted(true);
        if (isRootDeleteNode) {
            _tr_(dbt).resetDeletedDOs();    
        }
      } else if (isLoaded() || isAutoSaveCreateVirgin()) {
        if (isPersistent()) {
          dbt.update(this);
        } else {
          dbt.insert(this);
        }
      }
    
      // Only a transaction created inside this call is committed here; a caller's transaction is
      // left for the caller to commit.
      if (ownTransaction) {
        dbt.commit();
      }
      
    } catch (SQLException sqle) {
      StringBuffer message = new StringBuffer("Failed to insert/update DO: ");
      message.append(sqle.getMessage());
      if (ownTransaction) {
        try {
          dbt.rollback();
        } catch(SQLException sqle2) {
          message.insert(0, "\n");
          message.insert(0, sqle2.getMessage());
          message.insert(0, "Rollback failed: ");
        }
      }
      throw new SQLException(message.toString());
    } finally {
      if (ownTransaction) {
        dbt.release();
      }      
    }
  }
  
/**
 * Sets or clears the change flags of both columns together; syncStructs and the execute methods
 * clear them after a write.
 */
private void changedFlags_set(boolean value) {
    changedXPDL_APPOID = value;
    
    changedTOOLAGENTOID = value;
  }

  
}
