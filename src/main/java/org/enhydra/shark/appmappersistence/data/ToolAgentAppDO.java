/*
 * Maps rows of the SHKToolAgentApp table, which hold only an object id and a version, to data
 * objects backed by one shared static DataStructCache and a per-transaction cache of DO instances.
 * Each instance keeps a read-only original struct and, once changed, a writable pending copy.
 * After a successful insert or update, syncStructs promotes the pending copy and publishes it to
 * the shared cache. Lookups go through ceInternal, which tries the transaction's instance, then
 * the shared cache, then a query. Writes go from save, commit or delete to modifyDO and the
 * transaction, which call back into the statement builders and finalize hooks. A static
 * initializer reads the default database's configuration, builds the cache and may load it before
 * the class can be used.
 */
package org.enhydra.shark.appmappersistence.data;

import com.lutris.appserver.server.sql.DBConnection;
import com.lutris.appserver.server.sql.DBQuery;
import com.lutris.appserver.server.sql.DBRowUpdateException;
import com.lutris.appserver.server.sql.DBTransaction;
import com.lutris.appserver.server.sql.DatabaseManager;
import com.lutris.appserver.server.sql.DatabaseManagerException;
import com.lutris.appserver.server.sql.ExtendedDBConnection;
import com.lutris.appserver.server.sql.ObjectId;
import com.lutris.appserver.server.sql.ObjectIdException;
import com.lutris.appserver.server.sql.standard.DatabaseConfiguration;
import com.lutris.appserver.server.sql.standard.StandardLogicalDatabase;
import com.lutris.classloader.MultiClassLoader;
import com.lutris.dods.builder.generator.dataobject.GenericDO;
import com.lutris.dods.builder.generator.query.DataObjectException;
import com.lutris.dods.builder.generator.query.NonUniqueQueryException;
import com.lutris.dods.builder.generator.query.QueryBuilder;
import com.lutris.dods.builder.generator.query.QueryException;
import com.lutris.dods.builder.generator.query.RDBColumn;
import com.lutris.dods.builder.generator.query.RDBTable;
import com.lutris.dods.builder.generator.query.RefAssertionException;
import com.lutris.util.Config;
import com.lutris.util.ConfigException;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.transaction.TransactionManager;

import org.enhydra.dods.Common;
import org.enhydra.dods.DODS;
import org.enhydra.dods.DriverDependencies;
import org.enhydra.dods.cache.CacheAdministration;
import org.enhydra.dods.cache.Condition;
import org.enhydra.dods.cache.ConfigurationAdministration;
import org.enhydra.dods.cache.DataStructCache;
import org.enhydra.dods.cache.QueryCacheImpl;
import org.enhydra.dods.cache.UpdateConfigurationAdministration;
import org.enhydra.dods.exceptions.AssertionDataObjectException;
import org.enhydra.dods.exceptions.CacheObjectException;
import org.enhydra.dods.statistics.Statistics;
import org.enhydra.xml.XMLConfig;

/**
 * Data object for the SHKToolAgentApp table. Its rows have no data column: only the object id and
 * the version, through which other tables refer to them.
 */
public class ToolAgentAppDO extends GenericDO
  implements Serializable
{
  /**
   * Static field initializers run in textual order, so this table object exists before PrimaryKey
   * is built from it. All of them run before the static block at the end of the class, so the
   * values that block assigns are the ones that stay.
   */
  public static final RDBTable table = new RDBTable("SHKToolAgentApp");

  /**
   * null sends ceInternal(ResultSet) through the ResultSet constructor. true or false sends it
   * through the OId constructor followed by initFromResultSet. The static block sets it from the
   * OrderedResultSet driver property, and it stays null for oldStyle, an unset property or an
   * invalid value.
   */
  private static Boolean useOrderedWithTable = null;

  private static boolean useBinaryStreamForLongvarchar = false;

  /**
   * Select list built once by initColumnsNameString during class initialisation. It stays null if
   * the driver configuration cannot be read.
   */
  static String columnsNameString = null;
  /**
   * Written by every delete(dbt, rootDO) call and read later by modifyDO, which clears the
   * transaction's deleted set only when it is true.
   */
  private boolean isRootDeleteNode = true;

  private static int objectIdentityType = -1;
  /**
   * Set by the static block when a non-negative async priority is configured. Cleared only at the
   * end of a __refreshCache that completes without throwing.
   */
  private static boolean asynchCacheLoadNeeded = false;
  /**
   * Starts true and is turned false by calculateCacheParameters once the table's row count reaches
   * the configured simple-cache row limit.
   */
  private static boolean simpleCacheUsed = true;
  public static final RDBColumn PrimaryKey = new RDBColumn(table, get_primaryKeyName());

  /**
   * Writable pending copy, null while the DO has no unsaved change. fillVirgin and
   * initFromResultSet create it, and syncStructs turns it into the new original and sets this
   * field back to null.
   */
  private ToolAgentAppDataStruct data = null;
  /**
   * Set at most once through setTransaction. From then on, commit, save, delete and modifyDO
   * accept only this transaction or null.
   */
  private DBTransaction transaction = null;
  protected static Statistics statistics;
  /**
   * One cache for every instance of the class. It is created in the static block, and
   * calculateCacheParameters may replace it with the object returned by setAsynchLoadPriority.
   */
  protected static DataStructCache cache;
  /**
   * Decided in __refreshCache. While it is true and the cache reports full, addToCache refuses
   * empty structs and ceInternal logs cache misses in detail.
   */
  protected static boolean isFullCacheNeeded = false;
  /**
   * JNDI name of the transaction manager. It is filled by the first __beginTx that finds JTA
   * enabled, and __endTx reuses it.
   */
  protected static String __tmln;
  private static String logicalDbName = null;
  static DriverDependencies tweak;
  /**
   * OId as text, set only by set_OId. equals, hashCode, get_Handle and get_CacheHandle all depend
   * on it.
   */
  private String __the_handle;
  protected boolean deleted;
  /**
   * Cleared only while initFromResultSet copies a row in. The virgin constructor auto-saves only
   * while it is true.
   */
  private boolean autoSaveAllowed = true;
  /**
   * Set when a delete statement is built. From then on, getInsertStatement, getUpdateStatement and
   * executeLockingStatement throw instead of building SQL for this DO.
   */
  private boolean isDeletedFromDatabase = false;
  private boolean _lockDO = false;
  /**
   * Chooses whether executeLockingStatement moves the row to the next version or rewrites the
   * current one.
   */
  private boolean incrementVersionToo = true;

  /**
   * The constructors record the transaction's database name here, falling back to the default
   * logical database. The write paths open private transactions on this database, and the
   * configuration flags read its settings.
   */
  public String get_OriginDatabase()
  {
    return get_DataStruct().get_Database();
  }

  public String getTableName()
  {
    return "SHKToolAgentApp";
  }

  /**
   * Binds the DO to a transaction only once. Rebinding to the same transaction succeeds; a
   * different one returns false and the first binding is kept. Constructors ignore the result.
   */
  protected boolean setTransaction(DBTransaction trans)
  {
    boolean isOK = false;

    if (get_transaction() == null) {
      this.transaction = trans;
      isOK = true;
    } else if (get_transaction().equals(trans)) {
      isOK = true;
    }
    return isOK;
  }

  public DBTransaction get_transaction()
  {
    return this.transaction;
  }

  /**
   * Read once from the table configuration and kept in a static, so all instances share the first
   * value read. -1 means not read yet.
   */
  public int objectIdentityType()
  {
    if (objectIdentityType == -1) {
      objectIdentityType = getConfigurationAdministration().getTableConfiguration().getObjectIdentityType();
    }
    return objectIdentityType;
  }

  /**
   * Assigns the given struct as the original without copying it. ceInternal uses this to make the
   * DO share the struct object held in the shared cache.
   */
  public void originalData_set(Object data)
  {
    this.originalData = ((ToolAgentAppDataStruct)data);
  }

  /**
   * The pending copy wins over the original once it exists, so get_DataStruct() sees edits
   * before they are written.
   */
  public Object get_Data()
  {
    return null != this.data ? this.data : this.originalData;
  }

  public ToolAgentAppDataStruct get_DataStruct()
  {
    return (ToolAgentAppDataStruct)get_Data();
  }

  public Object originalData_get()
  {
    return this.originalData;
  }

  /**
   * Constructor for a new row. The origin database is set first because isAutoSaveCreateVirgin
   * reads it through get_OriginDatabase. fillVirgin runs before the auto-save, so modifyDO sees
   * isLoaded() true and a non-persistent DO, and takes the insert branch.
   */
  protected ToolAgentAppDO(DBTransaction dbTrans)
    throws ObjectIdException, DatabaseManagerException
  {
    super(false);
    setTransaction(dbTrans);

    String originDatabase = null;

    // With no transaction, or one without a database name, the DO belongs to the default logical
    // database.
    if (dbTrans != null) {
      originDatabase = dbTrans.getDatabaseName();
    }
    if (originDatabase == null) {
      originDatabase = get_logicalDBName();
    }
    get_DataStruct().set_Database(originDatabase);
    addToTransactionCache(this, dbTrans);
    fillVirgin();

    // With auto-save of virgins configured, the empty DO is saved in dbTrans right away. A failure
    // is only logged.
    if ((this.autoSaveAllowed) && (isAutoSaveCreateVirgin()) && (null != this.transaction))
      try {
        save(this.transaction, false);
      }
      catch (Exception e) {
        printMsg(7, "Failed to AutoSave virgin DO: " + get_OriginDatabase() + " ToolAgentAppDO class\n");
      }
  }

  /**
   * A column setter makes the writable copy, marks it filled and marks the DO changed. The table
   * has no data column, so a virgin DO does this once here; otherwise it would never count as
   * loaded and save would not insert its row.
   */
  private void fillVirgin()
  {
    this.data = ((ToolAgentAppDataStruct)this.originalData).duplicate();
    this.data.readOnly = false;
    this.data.set_Empty(false);
    markNewValue();
  }

  /**
   * True only when an original struct exists and the struct in use, pending or original, is not
   * empty. fillVirgin and initFromResultSet reach that state through set_Empty(false), since this
   * table has no column whose value could do it.
   */
  public boolean isLoaded()
  {
    return (null != this.originalData) && (!get_DataStruct().isEmpty());
  }

  /**
   * Reloads the row by OId. A DO without an OId, or not yet persistent, returns without loading.
   * No row raises DataObjectException and more than one raises ObjectIdException. A found row's
   * structs replace this DO's through makeIdentical.
   */
  public void loadData()
    throws SQLException, ObjectIdException, DataObjectException
  {
    // When only a non-empty pending copy exists, an empty original is created, so the DO always
    // holds one for the cache methods and makeIdentical.
    if ((null == this.originalData) && (!get_DataStruct().isEmpty())) {
      this.originalData = new ToolAgentAppDataStruct();
    }

    // The OId and persistence checks come after the original is ensured, so even a DO that returns
    // early leaves here with an original struct.
    ObjectId id = get_OId();
    if (null == id)
      return;
    if (!isPersistent()) {
      return;
    }
    ToolAgentAppQuery query = new ToolAgentAppQuery(get_transaction());
    query.setQueryOId(id);
    query.requireUniqueInstance();
    try
    {
      query.setLoadData(true);
      ToolAgentAppDO obj = query.getNextDO();
      if (null == obj)
        throw new DataObjectException("ToolAgentAppDO DO not found for id=" + id);
      // makeIdentical shares the found DO's struct objects with this one, so both then read the
      // same version and data.
      makeIdentical(obj);
    }
    catch (NonUniqueQueryException e) {
      throw new ObjectIdException("Duplicate ObjectId");
    }
  }

  /**
   * Constructor for a known OId. It loads nothing itself; ceInternal then decides whether to take
   * a cached struct or call loadData.
   */
  protected ToolAgentAppDO(ObjectId id, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
  {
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
    addToTransactionCache(this, dbTrans);
  }

  /**
   * Replaces the static field with the cache's current statistics on every call.
   */
  public static Statistics get_statistics()
  {
    statistics = cache.getStatistics();
    return statistics;
  }

  public static void readCacheConfiguration(String database)
    throws CacheObjectException
  {
    // Throws when caching is disabled. A missing DB.<database>.SHKToolAgentApp section, or its
    // .cache section, is logged and passed as null, leaving the cache to its defaults.
    if (getConfigurationAdministration().isDisabled()) {
      // Called from the static block before statistics and row-count parameters are read. The
      // sizes, limits and queries used by __refreshCache and calculateCacheParameters therefore
      // come from this configuration.
      throw new CacheObjectException("Caching is disabled");
    }

    Config tableConfig = null;
    Config cacheConfig = null;
    try {
      tableConfig = (Config)DODS.getDatabaseManager().getConfig().getSection(new StringBuilder().append("DB.").append(database).append(".SHKToolAgentApp").toString());
    }
    catch (Exception ex)
    {
      printMsg(7, " ToolAgentAppDO class\n : Using default configuration for 'SHKToolAgentApp' table");
    }
    try {
      cacheConfig = (Config)DODS.getDatabaseManager().getConfig().getSection(new StringBuilder().append("DB.").append(database).append(".SHKToolAgentApp.cache").toString());
    }
    catch (Exception e)
    {
      printMsg(7, " ToolAgentAppDO class\n : Using default cache configuration for 'SHKToolAgentApp' table");
    }

    cache.readConfiguration(tableConfig, cacheConfig, database);
  }

  public static boolean isAsynchCacheLoadNeeded()
  {
    return asynchCacheLoadNeeded;
  }

  /**
   * A negative value means no async loading is configured. The static block and
   * calculateCacheParameters both test only its sign.
   */
  public static int getAsynchLoadPriority() {
    return cache.getAsynchLoadPriority();
  }

  public static boolean isSimpleCacheUsed() {
    return simpleCacheUsed;
  }

  /**
   * The shared cache object also serves as the configuration administration object, so this
   * returns the same instance as cache.
   */
  public static ConfigurationAdministration getConfigurationAdministration() {
    return cache;
  }

  /**
   * Starts a container transaction only when DB.<ldb>.JTA is true (falling back to defaults.JTA,
   * default false) and the transaction manager reports status 6. Returns true only when it began
   * one, and callers call __endTx exactly in that case. Any error is logged and reported as false.
   */
  protected static boolean __beginTx(String ldb) {
      boolean ret = false;
      try
      {
        // The per-database key DB.<ldb>.JTA overrides defaults.JTA. When neither is set, JTA is
        // off and no JNDI lookup happens.
        ret = DODS.getDatabaseManager().getConfig().getBoolean("DB." + ldb + 
          ".JTA", 
          DODS.getDatabaseManager().getConfig().getBoolean("defaults.JTA", false));
        if (!ret) {
          return false;
        }
        // The lookup name is kept in a static after the first call, so later calls use the name
        // configured for the first database asked.
        if (null == __tmln) {
          StandardLogicalDatabase ldd = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(ldb));
          DatabaseConfiguration lDbConf = ldd.getDatabaseConfiguration();
          __tmln = lDbConf.getXaTransactionManagerLookupName();
        }
        // A new InitialContext is created on each call, and the cached name is used even when ldb
        // names a different database.
        TransactionManager tm = (TransactionManager)new InitialContext().lookup(__tmln);
        // javax.transaction.Status defines 6 as STATUS_NO_TRANSACTION, so a transaction is begun
        // only when the calling thread has none. The timeout is given in seconds and is set just
        // before begin, so it applies to the transaction begun here.
        if ((null != tm) && (6 == tm.getStatus())) {
          tm.setTransactionTimeout(4800);
          tm.begin();
        } else {
          ret = false;
        }
      }
      catch (Exception e) {
        ret = false; DODS.getLogChannel().write(4, "", e);
      }

      return ret;
  }

  /**
   * Commits through the manager found under the cached lookup name. Failures are only logged.
   */
  protected static void __endTx()
  {
    try {
      // TransactionManager.commit acts on the transaction bound to the calling thread, so this
      // must run on the thread whose __beginTx returned true.
      TransactionManager tm = (TransactionManager)new InitialContext().lookup(__tmln);
      tm.commit();
    }
    catch (Exception e) {
      DODS.getLogChannel().write(4, "", e);
    }
  }

  public static void refreshCache()
    throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException
  {
    boolean localTx = false;
    try {
      // localTx is true only when this call began a JTA transaction. The finally block commits
      // that transaction even when __refreshCache throws.
      localTx = __beginTx(get_logicalDBName());
      DODS.getLogChannel().write(7, new StringBuilder().append("REFRESH cache started utx:").append(localTx).toString());
      __refreshCache();
    } finally {
      if (localTx)
        __endTx();
    }
  }

  /**
   * Reloads the shared cache. A max size of 0 means caching is off, and then only statistics are
   * refreshed.
   */
  private static void __refreshCache()
    throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException
  {
    // Index 0 is the data-struct cache, as the log lines in ceInternal label it. Its
    // administration is refreshed before its max size is read below.
    getConfigurationAdministration().getCacheAdministration(0).refresh();

    String querySnt = cache.getInitialQueryCache();
    int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();

    // Each of these three limits is applied to the counting and loading queries only when it is
    // positive; zero or a negative value leaves the query's own default.
    int queryTimeoutCacheInit = cache.getQueryTimeoutCacheInit();
    int queryTimeLimitCacheInit = cache.getQueryTimeLimitCacheInit();
    int maxExecuteTimeCacheInit = cache.getMaxExecuteTimeCacheInit();

    if (maxSize == 0) {
      cache.refreshStatistics();
      asynchCacheLoadNeeded = false;
      return;
    }

    // checkFull may change isFull(), so it runs before the full-cache test.
    cache.checkFull();
    if (cache.isFull())
    {
      // A full-cache count limit of 0 turns full caching off. A positive limit allows it only
      // while the table has fewer rows than the limit, and a negative limit always allows it.
      // Example: limit 1000 with 250 rows turns full caching on; with 1000 rows it stays off.
      if (cache.getTableConfiguration().getFullCacheCountLimit() == 0) {
        isFullCacheNeeded = false;
      }
      else if (cache.getTableConfiguration().getFullCacheCountLimit() > 0) {
        int numOfRows = 0;

        DBTransaction tmpTransaction = null;
        try
        {
          tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());

          // The counting transaction starts with an empty transaction cache and is released in
          // finally, even when the count fails.
          _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();

          ToolAgentAppQuery query = new ToolAgentAppQuery(tmpTransaction);
          if (queryTimeoutCacheInit > 0)
            query.set_QueryTimeout(queryTimeoutCacheInit);
          if (queryTimeLimitCacheInit > 0)
            query.setQueryTimeLimit(queryTimeLimitCacheInit);
          if (maxExecuteTimeCacheInit > 0) {
            query.setMaxExecuteTime(maxExecuteTimeCacheInit);
          }
          try
          {
            // Any other failure of the count propagates after the finally block has released the
            // counting transaction, and isFullCacheNeeded then keeps its previous value.
            numOfRows = query.getCount();
          }
          catch (NonUniqueQueryException ex) {
            throw new ObjectIdException("Duplicate ObjectId");
          }
        }
        finally {
          if (tmpTransaction != null) {
            tmpTransaction.release();
          }

        }

        if (numOfRows < cache.getTableConfiguration().getFullCacheCountLimit())
          isFullCacheNeeded = true;
        else
          isFullCacheNeeded = false;
      } else {
        isFullCacheNeeded = true;
      }
    }
    // Without an initial query, no rows are preloaded.
    if (querySnt != null) {
      DBTransaction tmpTransaction = null;
      try
      {
        tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());

        // The loading transaction also starts with an empty transaction cache, and the finally
        // block below releases it whatever the load does.
        _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();

        ToolAgentAppQuery query = new ToolAgentAppQuery(tmpTransaction);
        if (queryTimeoutCacheInit > 0)
          query.set_QueryTimeout(queryTimeoutCacheInit);
        if (queryTimeLimitCacheInit > 0)
          query.setQueryTimeLimit(queryTimeLimitCacheInit);
        if (maxExecuteTimeCacheInit > 0) {
          query.setMaxExecuteTime(maxExecuteTimeCacheInit);
        }
        query.hitDatabase();

        int initMaxSize = 0;

        // A non-positive initial size leaves initMaxSize at 0, which the test below treats as no
        // cap.
        if (cache.getInitialDSCacheSize() > 0) {
          initMaxSize = cache.getInitialDSCacheSize();
        }

        // A positive initial size caps how many rows are preloaded when it is smaller than the max
        // size or the max size is negative. Full caching is then dropped, since at most that many
        // rows are loaded. Example: max -1 with initial 500 gives max 500 and isFullCacheNeeded
        // false.
        if ((initMaxSize > 0) && ((initMaxSize < maxSize) || (maxSize < 0))) {
          isFullCacheNeeded = false;
          maxSize = initMaxSize;
        }
        // Every non-positive size is passed on as -1.
        int maxAbs = maxSize > 0 ? maxSize : -1;
        try {
          // setMaxRows is declared to throw NonUniqueQueryException. Here that only writes a line
          // to standard error, and the load carries on.
          query.setMaxRows(maxAbs);
        }
        catch (NonUniqueQueryException nuEx)
        {
          System.err.println("NonUniqueQueryException in refreshCache() method : too many rows were      found.");
        }

        // "*" loads every row. Anything else is appended verbatim as a WHERE condition.
        if (!querySnt.equals("*")) {
          QueryBuilder builder = query.getQueryBuilder();
          // The initial query text from the cache configuration becomes SQL as written, so it must
          // be a valid condition on SHKToolAgentApp.
          builder.addWhere(querySnt);
        }
        try {
          if (cache.getInitialCacheFetchSize() > 0) {
            // The fetch size is set only when a positive initial-cache fetch size is configured.
            query.set_FetchSize(cache.getInitialCacheFetchSize());
          }
          query.set_CursorType(cache.getTableConfiguration().getInitCachesResultSetType(), cache.getTableConfiguration().getInitCachesResultSetConcurrency());

          query.setLoadData(true);
          // The returned DO is not kept; the call runs the load query with data loading on.
          query.getNextDO();
        }
        catch (NonUniqueQueryException ex) {
          throw new ObjectIdException("Duplicate ObjectId");
        }

      }
      finally
      {
        if (tmpTransaction != null)
          tmpTransaction.release();
      }
    }
    // Statistics are refreshed and the async flag cleared only after a load that did not throw.
    cache.refreshStatistics();
    asynchCacheLoadNeeded = false;
  }

  /**
   * Only read-only structs may enter the shared cache. An empty struct is also refused while the
   * cache is full and full caching is needed. Both cases log and throw an Error.
   */
  public static synchronized void addToCache(ToolAgentAppDataStruct newDS)
  {
    if ((newDS.isEmpty()) && 
      (cache.isFull()) && (isFullCacheNeeded)) {
      Error err = new Error("empty DS");
      DODS.getLogChannel().write(3, newDS.toString(), err);
      throw err;
    }

    if (!newDS.readOnly) {
      Error err = new Error("not read only goes to Hollywood");
      DODS.getLogChannel().write(3, newDS.toString(), err);
      throw err;
    }
    cache.addDataStruct(newDS);
  }

  public void addToCache()
  {
    // Publishes the original struct, never the pending copy, so unsaved edits do not reach the
    // shared cache.
    addToCache((ToolAgentAppDataStruct)originalData_get());
  }

  /**
   * Returns the struct the cache holds after the update, or updDS itself when the cache returns
   * null.
   */
  public static synchronized ToolAgentAppDataStruct updateCache(ToolAgentAppDataStruct updDS)
  {
    ToolAgentAppDataStruct ret = (ToolAgentAppDataStruct)cache.updateDataStruct(updDS);
    if (ret == null) {
      return updDS;
    }

    return ret;
  }

  public void updateCache()
  {
    // Like addToCache(), this uses the original struct, which syncStructs has just replaced with
    // the saved copy.
    updateCache((ToolAgentAppDataStruct)originalData_get());
  }

  public static synchronized ToolAgentAppDataStruct deleteFromCache(ToolAgentAppDataStruct data)
  {
    // Returns its argument unchanged, whatever the cache did with it.
    cache.deleteDataStruct(data);
    return data;
  }

  /**
   * Example: database "main" and handle "1000" remove key "main.SHKToolAgentApp.1000".
   */
  public static synchronized void removeFromCache(String dbName, String handle)
  {
    String cacheHandle = dbName + "." + "SHKToolAgentApp" + "." + handle;
    cache.removeDataStruct(cacheHandle);
  }

  public void deleteFromCache()
  {
    deleteFromCache((ToolAgentAppDataStruct)originalData_get());
  }

  /**
   * Counts table rows only when a sync-load or simple-cache row limit is set. At or above the
   * sync-load limit, with no async priority configured, loading switches to async, passing the row
   * count. At or above the simple-cache limit, the simple query cache is sized to 0 and
   * simpleCacheUsed turns false.
   */
  private static void calculateCacheParameters()
    throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException
  {
    // Max size 0 means caching is off, and then no row count is taken and nothing changes.
    int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();

    if (maxSize != 0) {
      int numOfRows = 0;
      int synchLoadRowCountLimit = cache.getSynchLoadRowCountLimit();
      int simpleCacheRowCountLimit = cache.getSimpleCacheRowCountLimit();
      if ((synchLoadRowCountLimit > 0) || (simpleCacheRowCountLimit > 0)) {
        // The counting transaction is released in the finally block below even when the count
        // throws.
        DBTransaction tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());

        ToolAgentAppQuery query = new ToolAgentAppQuery(tmpTransaction);
        try {
          numOfRows = query.getCount();
        }
        catch (NonUniqueQueryException ex) {
          throw new ObjectIdException("Duplicate ObjectId");
        }
        finally {
          if (tmpTransaction != null) {
            tmpTransaction.release();
          }
        }
        if ((synchLoadRowCountLimit > 0) && (numOfRows >= synchLoadRowCountLimit) && (getAsynchLoadPriority() < 0))
        {
          // The object returned by setAsynchLoadPriority replaces the shared cache. The static
          // block's later getAsynchLoadPriority test reads the new priority, which is the row
          // count and therefore not negative.
          cache = (DataStructCache)(DataStructCache)UpdateConfigurationAdministration.setAsynchLoadPriority(cache, numOfRows);
        }

        if ((simpleCacheRowCountLimit > 0) && (numOfRows >= simpleCacheRowCountLimit))
        {
          simpleCacheUsed = false;
          CacheAdministration simpleCache = cache.getCacheAdministration(1);

          simpleCache = UpdateConfigurationAdministration.setMaxCacheSize(simpleCache, 0);
        }
      }
    }
  }

  /**
   * Runs the virgin constructor, so with auto-save of virgins configured the row may already have
   * been inserted in dbTrans when this returns.
   */
  public static ToolAgentAppDO createVirgin(DBTransaction dbTrans)
    throws DatabaseManagerException, ObjectIdException
  {
    return new ToolAgentAppDO(dbTrans);
  }

  public static ToolAgentAppDO createExisting(BigDecimal bd, DBTransaction dbTrans)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
  {
    // A null database name makes publicCreateExisting use the default logical database.
    return publicCreateExisting(null, bd, dbTrans);
  }

  /**
   * Returns null instead of throwing when the handle is not a number or the lookup fails. The
   * failure is logged.
   */
  public static ToolAgentAppDO createExisting(String handle, DBTransaction dbTrans)
  {
    ToolAgentAppDO ret = null;
    try {
      // A null or non-numeric handle makes the BigDecimal constructor throw. The catch below turns
      // that into a null result.
      BigDecimal bd = new BigDecimal(handle);
      ret = publicCreateExisting(null, bd, dbTrans);
    }
    catch (Exception e)
    {
      printMsg(7, " ToolAgentAppDO class\n : Create existing failed");
    }
    return ret;
  }

  /**
   * Resolves an OId to a DO, returning null for a null id. The transaction cache is checked first,
   * so one transaction always gets the same instance for a row. Only a DO created here is marked
   * persistent and clean, so an instance already held by the transaction keeps its pending
   * changes.
   */
  public static ToolAgentAppDO ceInternal(ObjectId id, DBTransaction dbTrans)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
  {
    boolean isNewDO = true;
    if (null == id) {
      return null;
    }
    // Cache keys have the form <logical db>.SHKToolAgentApp.<oid>. Example: oid 1000 in database
    // "main" gives "main.SHKToolAgentApp.1000".
    String cacheHandle = get_logicalDBName() + "." + "SHKToolAgentApp" + "." + id.toString();

    ToolAgentAppDO ret = null;
    ToolAgentAppDataStruct data = null;

    // The transaction cache is consulted only when a transaction with such a cache is given.
    // Without one, every call builds a new DO through createDO.
    if ((null != dbTrans) && (null != _tr_(dbTrans).getTransactionCache())) {
      ret = (ToolAgentAppDO)_tr_(dbTrans).getTransactionCache().getDOByHandle(cacheHandle);
      isNewDO = ret == null;
    }
    if (ret == null)
    {
      // createDO goes through the OId constructor, which records the origin database but loads no
      // row data.
      ret = (ToolAgentAppDO)createDO(id, dbTrans);
    }
    // An empty DO takes its original struct from the shared cache when one is there. A key
    // starting with "null." means no logical database name was set, and it is logged with a stack
    // trace.
    if (ret.get_DataStruct().isEmpty()) {
      data = findCachedObjectByHandle(cacheHandle);
      if (data != null) {
        ret.originalData_set(data);
      } else if (cacheHandle.startsWith("null.")) {
        DODS.getLogChannel().write(3, "cache handle starts with null, get_logicalDBName()=" + get_logicalDBName(), new Throwable());
      } else if ((cache.isFull()) && (isFullCacheNeeded) && (DODS.getLogChannel().isEnabled(7)))
      {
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
      // setPersistent runs before the load decision below because loadData returns early for a DO
      // that is not persistent. Without it, a new DO would never be filled.
      ret.setPersistent(true);
    }

    // With lazy loading, and unless a full cache is in use, the row stays unloaded here and is
    // loaded later through checkLoad. Otherwise an empty DO is loaded now.
    if ((cache.getTableConfiguration().isLazyLoading()) && ((!cache.isFull()) || (!isFullCacheNeeded)))
    {
      // The lazy-loading counter counts only the ceInternal calls that skip loading. It does not
      // count later loads.
      statistics.incrementLazyLoadingNum();
    } else if (ret.get_DataStruct().isEmpty()) {
      ret.loadData();
    }
    if (isNewDO) {
      // markClean comes after any load, so the loading steps do not leave a new DO marked changed.
      ret.markClean();
    }
    return ret;
  }

  /**
   * Builds a DO from the current row. A DO already in the transaction cache is reused and is
   * filled from the row only if it is not loaded yet.
   */
  protected static ToolAgentAppDO ceInternal(ResultSet rs, DBTransaction dbTrans)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
  {
    if (null == rs) {
      return null;
    }
    ToolAgentAppDO ret = null;
    // The OId is read from the row before any DO exists, so the transaction cache can be searched
    // by the same key form ceInternal(ObjectId) builds.
    BigDecimal tmpOid = rs.getBigDecimal(get_OIdColumnName());
    String cacheHandle = get_logicalDBName() + "." + "SHKToolAgentApp" + "." + tmpOid;

    if ((null != dbTrans) && (null != _tr_(dbTrans).getTransactionCache())) {
      ret = (ToolAgentAppDO)_tr_(dbTrans).getTransactionCache().getDOByHandle(cacheHandle);
    }
    if (null != ret) {
      // A DO that is already loaded keeps its in-memory state, and the row's version is not
      // applied over it.
      if (!ret.isLoaded())
        ret.initFromResultSet(rs);
      return ret;
    }

    // When OrderedResultSet chose an explicit column list, the DO is created from its OId and then
    // filled. Otherwise the ResultSet constructor is used, which also locks the DO on the
    // transaction.
    if (useOrderedWithTable != null) {
      // On this path the DO is filled but not locked on dbTrans, unlike the ResultSet constructor
      // used in the else branch.
      ret = new ToolAgentAppDO(new ObjectId(tmpOid), dbTrans);
      ret.initFromResultSet(rs);
    } else {
      ret = new ToolAgentAppDO(rs, dbTrans);
    }
    return ret;
  }

  /**
   * The handle is the OId as text. Asking for it before set_OId throws.
   */
  public String get_Handle()
    throws DatabaseManagerException
  {
    if (null == this.__the_handle) {
      throw new DatabaseManagerException("ID not set ");
    }
    return this.__the_handle;
  }

  public String get_CacheHandle()
    throws DatabaseManagerException
  {
    // Example: origin database "main" and OId 1000 give "main.SHKToolAgentApp.1000". This is the
    // same key ceInternal builds when the origin is the default database.
    return get_OriginDatabase() + "." + getTableName() + "." + get_Handle();
  }

  public static GenericDO createDO(ObjectId oid, DBTransaction dbTrans)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
  {
    // Used by ceInternal when the transaction cache has no instance for the OId.
    return new ToolAgentAppDO(oid, dbTrans);
  }

  public static ToolAgentAppDataStruct findCachedObjectByHandle(String cacheHandle)
  {
    // A null handle returns null without asking the cache.
    if (null == cacheHandle)
      return null;
    return (ToolAgentAppDataStruct)cache.getDataStructByHandle(cacheHandle);
  }

  /**
   * Shares orig's struct objects rather than copying them, so after this call both DOs see the
   * same original and the same pending copy.
   */
  protected void makeIdentical(ToolAgentAppDO orig) {
    super.makeIdentical(orig);
    this.originalData = orig.originalData;
    this.data = orig.data;
  }

    /**
     * Version of the pending copy when there is one; otherwise the one kept by the superclass.
     */
    public int get_Version()
    {
        return null != this.data ? this.data.get_Version() : super.get_Version();
    }

    /**
     * Gives the same result as get_Version. getInsertStatement uses it to bind the version of a
     * new row.
     */
    public int get_NewVersion()
    {
        if (null != this.data) {
            return this.data.get_Version();
        }
        return super.get_Version();
    }

    /**
     * Refuses to move the version backwards: a lower value only prints a stack trace. The pending
     * copy gets the version when there is one.
     */
    public void set_Version(int _ver)
    {
        if (_ver < get_Version()) {
            new Throwable("WOW, (" + get_OId() + ") oldVer:" + get_Version() + ", new one is " + _ver).printStackTrace();
        }
        else
            if (null != this.data)
                this.data.set_Version(_ver);
            else
                super.set_Version(_ver);
    }

  public ObjectId get_OId()
  {
    // Reads through the pending copy when one exists, otherwise through the original.
    return get_DataStruct().get_OId();
  }

  /**
   * Creates an original struct when the DO has none. Records the handle used by equals, hashCode
   * and cache keys, and registers the DO in the transaction cache under it.
   */
  protected void set_OId(ObjectId _oId)
  {
    if (get_DataStruct() == null) {
      this.originalData = new ToolAgentAppDataStruct();
    }
    get_DataStruct().set_OId(_oId);
    this.__the_handle = _oId.toString();

    addToTransactionCache(this, get_transaction());
  }

  public boolean isDeleted() {
    return this.deleted;
  }

  public void setDeleted(boolean flag)
  {
    this.deleted = flag;
  }

  /**
   * A failed insert of a DO that was never persisted marks it deleted. A successful one promotes
   * pending data and updates the shared cache after the superclass step.
   */
  public void finalizeInsert(boolean success)
  {
    if (!success)
    {
      if (!isPersistent()) {
        setDeleted(true);
      }
    }
    super.finalizeInsert(success);

    if (success)
      syncStructs(true);
  }

  public void finalizeUpdate(boolean success)
  {
    // After a failed update only the superclass step runs. The pending copy stays, and the cache
    // is not touched.
    super.finalizeUpdate(success);
    if (success)
      syncStructs(true);
  }

  /**
   * The row leaves the shared cache only after a successful delete.
   */
  public void finalizeDelete(boolean success)
  {
    super.finalizeDelete(success);
    if (success)
      deleteFromCache();
  }

  /**
   * Promotes the pending copy to be the new original, clears change flags and marks the struct
   * read-only before handing it to the cache. addToCache throws for a struct that is not
   * read-only, so the readOnly line must stay ahead of the cache call.
   */
  private synchronized void syncStructs(boolean _updateCache)
  {
    // Without a pending copy the existing original is published again, now marked read-only.
    if (null != this.data)
      this.originalData = this.data;
    this.data = null;
    changedFlags_set(false);
    ((ToolAgentAppDataStruct)this.originalData).readOnly = true;
    if (_updateCache)
      updateCache();
    else
      addToCache();
  }

  /**
   * Nothing is written for a clean DO. After a write, all change flags are cleared.
   */
  public synchronized void executeInsert(DBConnection conn)
    throws SQLException
  {
    if (this.dirty) {
      super.executeInsert(conn);
      changedFlags_set(false);
    }
  }

  public synchronized void executeUpdate(DBConnection conn)
    throws SQLException
  {
    // Same rule as executeInsert: a clean DO sends no UPDATE.
    if (this.dirty) {
      super.executeUpdate(conn);
      changedFlags_set(false);
    }
  }

  /**
   * Any failure, such as an origin database that cannot be found, yields false, so virgins are
   * then not auto-saved.
   */
  protected boolean isAutoSaveCreateVirgin() {
    boolean flag = false;
    try {
      flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getAutoSaveCreateVirgin();
    }
    catch (Exception ex)
    {
    }
    return flag;
  }

  /**
   * Each configuration flag reads the origin database's settings and is false when they cannot be
   * read.
   */
  protected boolean isTransactionCheck() {
    boolean flag = false;
    try {
      flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getTransactionCheck();
    }
    catch (Exception ex)
    {
    }
    return flag;
  }

  protected boolean isDeleteCheckVersion() {
    boolean flag = false;
    try {
      flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getDeleteCheckVersion();
    }
    catch (Exception ex)
    {
    }
    return flag;
  }

  /**
   * Looks up by OId in _dbName, or in the default logical database when that is null. Without a
   * transaction and with JTA configured for that database, a new transaction is created for the
   * query; configuration errors leave the query without one. A non-unique result ends in
   * DataObjectException.
   */
  private static ToolAgentAppDO publicCreateExisting(String _dbName, BigDecimal _oid, DBTransaction dbt)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
  {
    if (null == _oid) {
      return null;
    }
    if (null == _dbName) {
      _dbName = get_logicalDBName();
    }
    try
    {
      // Only a caller that passes no transaction gets one created here. That transaction is handed
      // to the query and not committed or released in this method.
      if ((null == dbt) && (DODS.getDatabaseManager().getConfig().getBoolean(new StringBuilder().append("DB.").append(_dbName).append(".JTA").toString(), DODS.getDatabaseManager().getConfig().getBoolean("defaults.JTA", false))))

        dbt = DODS.getDatabaseManager().createTransaction(_dbName);
    }
    catch (ConfigException e)
    {
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    ToolAgentAppQuery qry = new ToolAgentAppQuery(dbt);
    qry.setLogicalDatabase(_dbName);
    qry.setQueryOId(new ObjectId(_oid));
    qry.requireUniqueInstance();
    try {
      // getNextDO returning null, as when no row has the OId, is passed back to the caller as
      // null.
      return qry.getNextDO();
    } catch (NonUniqueQueryException nuqe) {
    }
    throw new DataObjectException("Query didn't give unique result.");
  }

  /**
   * Hash and equality go by handle only, so two DOs for the same OId are equal whatever their
   * data.
   */
  public int hashCode()
  {
    // set_OId must have run first. With a null handle this call throws NullPointerException.
    return this.__the_handle.hashCode();
  }

  public boolean equals(Object obj)
  {
    // instanceof is false for null, so equals(null) returns false without reading the handle.
    return ((obj instanceof ToolAgentAppDO)) && (this.__the_handle.equals(((ToolAgentAppDO)obj).__the_handle));
  }

  /**
   * The table has no data column, so no condition index matches and the result is always false.
   */
  public boolean compareCond(Condition cond)
  {
    return false;
  }

  /**
   * Falls back to the manager's default database on first use.
   */
  public static synchronized String get_logicalDBName()
  {
    if (logicalDbName == null) {
      // The default database is read only once per class load, and the static block sets the same
      // field before any instance exists.
      logicalDbName = DODS.getDatabaseManager().getDefaultDB();
    }
    return logicalDbName;
  }

  public static DBQuery createQuery(DBTransaction trans)
    throws DatabaseManagerException, SQLException
  {
    return trans.createQuery();
  }

  /**
   * Besides filling from the row, locks the DO on dbTrans when one is given.
   */
  protected ToolAgentAppDO(ResultSet rs, DBTransaction dbTrans)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
  {
    // The row is copied in before addToTransactionCache and lockDO, so the DO is already loaded
    // when it is registered and locked.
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
    addToTransactionCache(this, dbTrans);
    if (dbTrans != null)
      dbTrans.lockDO(this);
  }

  /**
   * Fills this DO from the current row of rs; with no data column, only the version is read.
   * Auto-save is off meanwhile, so copying the row in does not write it back. The DO is then
   * marked persistent and clean, and its struct goes into the shared cache through
   * syncStructs(false).
   */
  private void initFromResultSet(ResultSet rs) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
  {
    this.autoSaveAllowed = false;

    // get_DataStruct returns null only when neither struct exists, and then an empty original is
    // created to duplicate.
    if (null == get_DataStruct())
      this.originalData = new ToolAgentAppDataStruct();
    if (null == this.data) {
      this.data = ((ToolAgentAppDataStruct)this.originalData).duplicate();
      this.data.readOnly = false;
    }
    // Marking the copy non-empty is what makes isLoaded true for a row without data columns.
    this.data.set_Empty(false);
    // The version column is read only when versioning is on; otherwise the DO keeps its current
    // version.
    if (versioning)
      set_Version(rs.getInt(get_versionColumnName()));

    // setPersistent and markClean must come before syncStructs, which publishes the struct to the
    // cache.
    setPersistent(true);
    markClean();
    syncStructs(false);
    // Auto-save comes back on only after the struct has been published, so every step above runs
    // with it off.
    this.autoSaveAllowed = true;
  }

  /**
   * Builds the select list for OrderedResultSet. null selects every column as SHKToolAgentApp.*,
   * while true and false each pick a table prefix and list the columns explicitly.
   */
  private static void initColumnsNameString(Boolean para) {
    if (para == null)
    {
      // oldStyle, an unset OrderedResultSet property and a null argument all end here.
      columnsNameString = "SHKToolAgentApp.*";
    } else {
      columnsNameString = "";
      String tName;
      // The prefix depends only on para: the static block passes true for withPrefix and false for
      // noPrefix.
      if (para.booleanValue()) tName = "@T@_SHKToolAgentApp_@@.";
      else tName = "@F@_SHKToolAgentApp_@@.";

      String oidStr = get_OIdColumnName();
      String verStr = get_versionColumnName();
      columnsNameString += tName + oidStr + ", ";
      if (versioning) columnsNameString += tName + verStr + ", ";

      // Without versioning the trailing ", " is cut off. Example: with prefix P. the list
      // "P.<oid>, " becomes "P.<oid>".
      if (versioning) columnsNameString += tName + verStr; else
        columnsNameString = columnsNameString.substring(0, columnsNameString.length() - 2);
    }
  }

  public PreparedStatement getInsertStatement(DBConnection conn)
    throws SQLException
  {
    // Once a delete statement has been built for this DO, it cannot be inserted through this path.
    if (this.isDeletedFromDatabase) {
      throw new DBRowUpdateException("Object " + get_OId() + " is already deleted");
    }
    PreparedStatement stmt = null;
    // The OId column is listed only when objectIdentityType() is 1. That is why the placeholder
    // count below is 2 in that case and 1 otherwise.
    String stmtStr = "insert into SHKToolAgentApp ( " + (objectIdentityType() == 1 ? new StringBuilder().append(get_OIdColumnName()).append(", ").toString() : "") + get_versionColumnName() + " )";

    if (objectIdentityType() == 1)
      stmtStr = stmtStr + " values ( ?, ?)";
    else
      stmtStr = stmtStr + " values ( ?)";
    // Type 2 goes through ExtendedDBConnection's two-argument prepareStatement, so conn must be
    // such a connection then, or the cast fails.
    if (objectIdentityType() == 2) {
      stmt = ((ExtendedDBConnection)conn).prepareStatement(stmtStr, true);
    } else {
      stmt = conn.prepareStatement(stmtStr);
    }

    // One-element array used as the running parameter position, starting at JDBC index 1. Values
    // are bound in column order: the optional OId, then version.
    int[] param = new int[1];
    param[0] = 1;
    try {
      if (objectIdentityType() == 1)
      {
        // With type 1 this DO supplies its own OId value. With any other type the OId column is
        // left out of the statement.
        setPrepStmtParam_BigDecimal(stmt, param, get_OId().toBigDecimal());
      }
      // get_NewVersion reads the pending copy when there is one, so the inserted version is the
      // one the pending data holds.
      setPrepStmtParam_int(stmt, param, get_NewVersion());
    } catch (Exception e) {
      throw new SQLException("Data Object error: " + e.getMessage());
    }

    // The insert counter is raised when the statement is built, not when it executes.
    statistics.incrementInsertNum();
    return stmt;
  }

  public void executeLockingStatement(DBConnection conn)
    throws SQLException
  {
    // Runs only while _lockDO is set.
    if (!this._lockDO) {
      return;
    }
    StringBuffer updateStmt = new StringBuffer();
    PreparedStatement stmt = null;

    // Locking a DO whose delete statement has been built is refused before any SQL is prepared.
    if (this.isDeletedFromDatabase) {
      throw new SQLException("SHKToolAgentApp (" + get_OId() + ") is already deleted, " + "cannot lock it.");
    }

    int[] param = new int[1];
    param[0] = 1;
    try
    {
      updateStmt.append("Update SHKToolAgentApp set ");

      updateStmt.append(get_versionColumnName()).append(" = ? ");

      updateStmt.append(" where " + get_OIdColumnName() + " = ? and " + get_versionColumnName() + " = ?");

      stmt = conn.prepareStatement(updateStmt.toString());
      // With incrementVersionToo the row moves from version V to V + 1. Without it V is written
      // over V, which touches the row without changing its version. Example: at version 7, the
      // first gives "set version = 8 where version = 7" and the second "set version = 7 where
      // version = 7".
      setPrepStmtParam_int(stmt, param, get_Version() + (this.incrementVersionToo ? 1 : 0));

      setPrepStmtParam_BigDecimal(stmt, param, get_OId().toBigDecimal());

      // The WHERE version is read before the in-memory version is raised, so it is the version the
      // row is expected to have now.
      setPrepStmtParam_int(stmt, param, get_Version());

      if (null != stmt) {
        conn.executeUpdate(stmt, "execute update");
        // The in-memory version follows only after the statement has executed, so a failed update
        // leaves it unchanged.
        if (this.incrementVersionToo)
          set_Version(get_Version() + 1);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new SQLException("Data Object error: " + e.getMessage());
    }
  }

  public PreparedStatement getUpdateStatement(DBConnection conn) throws SQLException
  {
    StringBuffer updateStmt = new StringBuffer();

    if (this.isDeletedFromDatabase) {
      throw new SQLException("Object " + get_OId() + " is already deleted");
    }
    // The in-memory version is raised before the statement is built, so the SET clause writes the
    // new version while the WHERE clause matches the old one as get_Version() - 1. Example: a row
    // loaded at version 3 is written with version = 4 only where its version is still 3. A row
    // another writer has already moved to 4 is not matched.
    this.data.set_Version(get_Version() + 1);
    int[] param = new int[1];
    param[0] = 1;
    PreparedStatement stmt;
    try
    {
      updateStmt.append("Update SHKToolAgentApp set ");

      updateStmt.append(get_versionColumnName()).append(" = ? ");
      // With no data column only the version is written. Placeholders are bound below in this
      // same order: new version, OId, old version.
      updateStmt.append(" where " + get_OIdColumnName() + " = ? and " + get_versionColumnName() + " = ?");

      stmt = conn.prepareStatement(updateStmt.toString());
      // The raise above went into the pending copy, so get_Version here reads the new value from
      // it, and get_Version() - 1 below gives back the old one.
      setPrepStmtParam_int(stmt, param, get_Version());
      setPrepStmtParam_BigDecimal(stmt, param, get_OId().toBigDecimal());

      setPrepStmtParam_int(stmt, param, get_Version() - 1);
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new SQLException("Data Object error: " + e.getMessage());
    }

    // Like the insert counter, the update counter is raised when the statement is built.
    statistics.incrementUpdateNum();

    return stmt;
  }

  /**
   * With DeleteCheckVersion the row is deleted only at its current version. isDeletedFromDatabase
   * is set when the statement is built, before it runs.
   */
  public PreparedStatement getDeleteStatement(DBConnection conn) throws SQLException
  {
    String sql = "";
    // isDeleteCheckVersion is read twice, once for the SQL and once for binding, and both reads
    // must agree for the placeholder count to match.
    if (isDeleteCheckVersion()) {
      sql = "delete from SHKToolAgentApp where " + get_OIdColumnName() + " = ? and " + get_versionColumnName() + " = ?";
    }
    else {
      sql = "delete from SHKToolAgentApp where " + get_OIdColumnName() + " = ?";
    }

    PreparedStatement stmt = conn.prepareStatement(sql);
    // Parameter 1 is always the OId. Parameter 2 exists only in the version-checked form.
    stmt.setBigDecimal(1, get_OId().toBigDecimal());
    if (isDeleteCheckVersion()) {
      stmt.setInt(2, get_Version());
    }

    statistics.incrementDeleteNum();
    this.isDeletedFromDatabase = true;

    return stmt;
  }

  public String toString() {
    return toString(1);
  }

  /**
   * The superclass state appears only when the DO is loaded. A DO without an OId shows as
   * "virgin".
   */
  public String toString(int indentCount)
  {
    String indent = "";
    // Example: indentCount 2 gives the prefix ". . ", and 0 gives no prefix.
    for (int i = 0; i < indentCount; i++) {
      indent = indent + ". ";
    }
    StringBuffer sb = new StringBuffer();
    sb.append(indent + "ToolAgentAppDO:");
    ObjectId oid = get_OId();
    String id = "virgin";
    if (null != oid) {
      id = oid.toString();
    }
    // The version printed comes from the pending copy when one exists.
    sb.append(" OID=" + id + ",VERSION=" + get_Version());

    if (isLoaded()) {
      sb.append("\n" + indent + "SUPER=" + super.toString(indentCount));
    }
    return sb.toString();
  }

  protected void okToCommit() throws RefAssertionException {
  }

  protected void okToDelete() throws RefAssertionException {
  }

  public void commit() throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
  {
    // A null transaction lets commit(DBTransaction) use the bound transaction or create a private
    // one.
    commit(null);
  }

  /**
   * Uses dbt, else the bound transaction, else a private transaction that is committed, rolled
   * back on SQLException and released here. A dbt different from the bound one is refused. A
   * read-only table configuration refuses every write.
   */
  public void commit(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
  {
    if (cache.getTableConfiguration().isReadOnly()) {
      throw new AssertionDataObjectException("ToolAgentAppDO's cache is read-only. Therefore, DML opertions are not allowed.");
    }

    DBTransaction dbtlocal = dbt;
    boolean needToCommit = false;
    try
    {
      if (dbtlocal == null) {
        if (get_transaction() == null) {
          // A private transaction is opened on the DO's origin database and committed only after
          // modifyDO returns normally.
          dbtlocal = DODS.getDatabaseManager().createTransaction(get_OriginDatabase());
          dbtlocal.setDatabaseName(get_OriginDatabase());
          needToCommit = true;
        } else {
          dbtlocal = this.transaction;
        }
      }
      else if ((get_transaction() != null) && (!(get_transaction().equals(dbt)))) {
        throw new DatabaseManagerException("DO doesn't belong this transaction.");
      }

      // modifyDO repeats the transaction checks. With dbtlocal already chosen, it uses it as given
      // and does not open one of its own.
      modifyDO(dbtlocal, false);

      if (needToCommit) {
        dbtlocal.commit();
      }

    }
    catch (DataObjectException e)
    {
      // A DataObjectException repeats modifyDO with the caller's dbt, and the call returns without
      // rethrowing.
      modifyDO(dbt, false);
      return;
    }
    catch (SQLException sqle) {
      StringBuffer message = new StringBuffer("Failed to commit DO: ");
      message.append(sqle.getMessage());
      if (needToCommit)
        try {
          dbtlocal.rollback();
        }
        catch (SQLException sqle2) {
          message.insert(0, "\n");
          message.insert(0, sqle2.getMessage());
          message.insert(0, "Rollback failed: ");
        }
        // The rethrown message puts a rollback failure first, then the original cause.
        throw new SQLException(message.toString());
    } finally {
      // The finally block releases a private transaction after success and after failure alike.
      if (needToCommit)
        dbtlocal.release();
    }
  }

  public void save()
    throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
  {
    save(get_transaction(), true);
  }

  public void save(DBTransaction dbt)
    throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
  {
    save(dbt, true);
  }

  /**
   * Same transaction rules as commit(DBTransaction); references is passed on to modifyDO.
   */
  public void save(DBTransaction dbt, boolean references)
    throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
  {
    if (cache.getTableConfiguration().isReadOnly()) {
      throw new AssertionDataObjectException("ToolAgentAppDO's cache is read-only. Therefore, DML opertions are not allowed.");
    }

    DBTransaction dbtlocal = dbt;
    boolean needToCommit = false;
    try
    {
      if (dbtlocal == null) {
        if (get_transaction() == null) {
          dbtlocal = DODS.getDatabaseManager().createTransaction(get_OriginDatabase());
          // As in commit, the private transaction is named after the origin database before
          // modifyDO runs.
          dbtlocal.setDatabaseName(get_OriginDatabase());
          needToCommit = true;
        } else {
          dbtlocal = this.transaction;
        }
      }
      else if ((get_transaction() != null) && (!(get_transaction().equals(dbt)))) {
        throw new DatabaseManagerException("DO doesn't belong this transaction.");
      }

      modifyDO(dbtlocal, false, references);

      if (needToCommit) {
        dbtlocal.commit();
      }
    }
    catch (DataObjectException e)
    {
      modifyDO(dbt, false);
      return;
    }
    catch (SQLException sqle) {
      StringBuffer message = new StringBuffer("Failed to insert/update DO: ");
      message.append(sqle.getMessage());
      if (needToCommit)
        try {
          dbtlocal.rollback();
        }
        catch (SQLException sqle2) {
          message.insert(0, "\n");
          message.insert(0, sqle2.getMessage());
          message.insert(0, "Rollback failed: ");
        }
        throw new SQLException(message.toString());
    } finally {
      if (needToCommit)
        dbtlocal.release();
    }
  }

  public void delete() throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
  {
    delete(get_transaction(), true);
  }

  public void delete(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
  {
    delete(dbt, true);
  }

  /**
   * rootDO false marks a delete made as part of a cascade. Such a delete leaves the transaction's
   * deleted set for the root to clear.
   */
  public void delete(DBTransaction dbt, boolean rootDO)
    throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
  {
    // The flag is stored before the read-only check, so even a refused delete leaves it at the
    // value passed.
    this.isRootDeleteNode = rootDO;
    if (cache.getTableConfiguration().isReadOnly()) {
      throw new AssertionDataObjectException("ToolAgentAppDO's cache is read-only. Therefore, DML opertions are not allowed.");
    }

    DBTransaction dbtlocal = dbt;
    boolean needToCommit = false;
    try
    {
      if (dbtlocal == null) {
        if (get_transaction() == null) {
          dbtlocal = DODS.getDatabaseManager().createTransaction(get_OriginDatabase());
          dbtlocal.setDatabaseName(get_OriginDatabase());
          needToCommit = true;
        } else {
          dbtlocal = this.transaction;
        }
      }
      else if ((get_transaction() != null) && (!(get_transaction().equals(dbtlocal)))) {
        throw new DatabaseManagerException("DO doesn't belong this transaction.");
      }

      modifyDO(dbtlocal, true);

      if (needToCommit) {
        dbtlocal.commit();
      }
    }
    catch (DataObjectException e)
    {
      modifyDO(dbt, true);
      return;
    }
    catch (SQLException sqle) {
      StringBuffer message = new StringBuffer("Failed to delete DO: ");
      message.append(sqle.getMessage());
      if (needToCommit)
        try {
          dbtlocal.rollback();
        }
        catch (SQLException sqle2) {
          message.insert(0, "\n");
          message.insert(0, sqle2.getMessage());
          message.insert(0, "Rollback failed: ");
        }
        throw new SQLException(message.toString());
    } finally {
      if (needToCommit)
        dbtlocal.release();
    }
  }

  protected void modifyDO(DBTransaction dbt, boolean delete) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
  {
    modifyDO(dbt, delete, true);
  }

  /**
   * okToDelete and okToCommit run first on every path, and accept everything here.
   */
  protected void modifyDO(DBTransaction dbt, boolean delete, boolean references) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
  {
    if (delete) {
      okToDelete();
    }
    else {
      okToCommit();
    }

    // ownTransaction is true only when no transaction was passed and none is bound. Then this
    // method commits, rolls back and releases on its own.
    boolean ownTransaction = false;

    DatabaseManager dbm = null;
    try {
      if (null == dbt) {
        if (null == get_transaction()) {
          dbm = DODS.getDatabaseManager();
          dbt = dbm.createTransaction(get_OriginDatabase());
          dbt.setDatabaseName(get_OriginDatabase());
          ownTransaction = true;
        }
        else {
          dbt = this.transaction;
        }
      }
      else if ((get_transaction() != null) && (!(get_transaction().equals(dbt)))) {
        throw new DatabaseManagerException("DO doesn't belong this transaction.");
      }

      if (null == dbt) {
        throw new DatabaseManagerException("DatabaseManager.createTransaction returned null.");
      }

      // This DO joins the transaction's deleted set before its own delete is queued. Only the
      // root of a delete clears that set afterwards.
      if (delete) {
        _tr_(dbt).addDeletedDO(this);
      }
      if (delete) {
        // The DO is marked deleted right after dbt.delete, before any commit of dbt.
        dbt.delete(this);
        setDeleted(true);
        if (this.isRootDeleteNode)
          _tr_(dbt).resetDeletedDOs();
      } else if ((isLoaded()) || (isAutoSaveCreateVirgin())) {
        // Persistence decides between update and insert. ceInternal and initFromResultSet set it
        // for DOs built from existing rows.
        if (isPersistent())
          dbt.update(this);
        else {
          dbt.insert(this);
        }
      }
      // Only a transaction opened here is committed here. A caller's or bound transaction is left
      // for its owner to commit.
      if (ownTransaction)
        dbt.commit();
    }
    catch (SQLException sqle)
    {
      StringBuffer message = new StringBuffer("Failed to insert/update DO: ");
      message.append(sqle.getMessage());
      if (ownTransaction)
        try {
          dbt.rollback();
        }
        catch (SQLException sqle2) {
          message.insert(0, "\n");
          message.insert(0, sqle2.getMessage());
          message.insert(0, "Rollback failed: ");
        }
        throw new SQLException(message.toString());
    } finally {
      if (ownTransaction)
        dbt.release();
    }
  }

  /**
   * The table has no data column, so there is no changed flag to set.
   */
  private void changedFlags_set(boolean value)
  {
  }

  /**
   * Runs once when the class loads. After the registration, the order must stay: cache object,
   * configuration, statistics, row-count parameters, then the choice between async and immediate
   * loading.
   */
  static
  {
    // Register with the extended transaction factory when it is on the classpath.
    try
    {
      // Registration is reflective. When the factory class is absent, it is skipped without a
      // message.
      Method m = Class.forName("org.enhydra.dods.dbtransaction.ExtendedTxFactory").getMethod("registerDO", new Class[] { String.class, String.class, new String[0].getClass(), new String[0].getClass() });

      // The third argument lists the four DO classes registered with this table, and the fourth
      // argument is an empty array.
      m.invoke(null, new Object[] { "SHKToolAgentApp", "org.enhydra.shark.appmappersistence.data.ToolAgentAppDO", new String[] { "org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO", "org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailDO", "org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppToolAgentAppDO", "org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppToolAgentAppDO" }, new String[0] });
    }
    catch (ClassNotFoundException e)
    {
    }
    catch (IllegalAccessException e) {
      System.err.println("Oops!" + e);
    } catch (InvocationTargetException e) {
      System.err.println("Oops!" + e);
    } catch (IllegalArgumentException e) {
      System.err.println("Oops!" + e);
    } catch (SecurityException e) {
    }
    catch (NoSuchMethodException e) {
    }
    // Settings below come from the default logical database, read while the class is being loaded.
    try {
      logicalDbName = DODS.getDatabaseManager().getDefaultDB();

      String dbName = logicalDbName;

      useBinaryStreamForLongvarchar = false;
      try
      {
        StandardLogicalDatabase ldd = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName));
        String useBinaryStreamStr = ldd.getDriverProperty("UseBinaryStreamForLongvarchar");
        if (useBinaryStreamStr != null)
        {
          // The match ignores case. An unset property keeps false, and any other value is logged
          // and also keeps false.
          if (useBinaryStreamStr.equalsIgnoreCase("true")) {
            useBinaryStreamForLongvarchar = true;
          }
          else if (useBinaryStreamStr.equalsIgnoreCase("false")) {
            useBinaryStreamForLongvarchar = false;
          }
          else
          {
            printMsg(7, "ToolAgentAppDO : Illegal value for UseBinaryStreamForLongarchar parameter. Using default. ");
          }
        }

      }
      catch (DatabaseManagerException e)
      {
        printMsg(7, "ToolAgentAppDO : Unable to read configuration for UseBinaryStreamForLongarchar. Using default. ");
      }

      useOrderedWithTable = null;
      try {
        StandardLogicalDatabase ldd = (StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName);
        String orderedResultSetStr = ldd.getDriverProperty("OrderedResultSet");
        if (orderedResultSetStr != null) {
          // oldStyle keeps useOrderedWithTable null and selects SHKToolAgentApp.* for the column
          // list.
          if (orderedResultSetStr.equalsIgnoreCase("oldStyle"))
            initColumnsNameString(null);
          else if (orderedResultSetStr.equalsIgnoreCase("withPrefix")) {
            useOrderedWithTable = new Boolean(true);
            initColumnsNameString(useOrderedWithTable);
          }
          else if (orderedResultSetStr.equalsIgnoreCase("noPrefix")) {
            useOrderedWithTable = new Boolean(false);
            initColumnsNameString(useOrderedWithTable);
          }
          else
          {
            printMsg(7, "ToolAgentAppDO : Invalid value for OrderedResultSet parameter. Using default. ");
          }
        }
        else
        {
          initColumnsNameString(null);
        }

        ldd = (StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName);
        // The driver dependencies are stored only when the OrderedResultSet lookup above did not
        // throw.
        tweak = ldd.getDriverDependencies();
      } catch (DatabaseManagerException e) {
        printMsg(7, "ToolAgentAppDO : Unable to read configuration for OrderedResultSet. Using default. ");
      }

      XMLConfig dodsConf = Common.getDodsConf();
      String cacheClassPath = null;
      String cacheClassName = null;

      Class cacheClass = null;
      String queryCacheImplClass = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDatabaseConfiguration().getQueryCacheImplClass();

      // A query cache class named in the database configuration wins. Failing that, CacheJar and
      // CacheClassName from the DODS configuration load one through a separate class loader.
      // Failing that, QueryCacheImpl is used, and any failure here also falls back to
      // QueryCacheImpl below.
      try
      {
        if (queryCacheImplClass == null) {
          cacheClassPath = dodsConf.getText("CacheJar");
          cacheClassName = dodsConf.getText("CacheClassName");
          if ((cacheClassPath != null) && (cacheClassName != null)) {
            MultiClassLoader loader = new MultiClassLoader(null);
            loader.setClassPath(cacheClassPath);
            cacheClass = loader.loadClass(cacheClassName);
            // The loaded class is instantiated once, and that instance's own newInstance method
            // supplies the cache that is kept.
            cache = ((DataStructCache)cacheClass.newInstance());
            cache = cache.newInstance();
          } else {
            cache = new QueryCacheImpl();
          }
        } else {
          cacheClass = Class.forName(queryCacheImplClass);
          cache = ((DataStructCache)cacheClass.newInstance());
          cache = cache.newInstance();
        }

      }
      catch (Exception e)
      {
      }

      // Any failure in the try above leaves cache null, so QueryCacheImpl is the final default.
      if (cache == null) {
        cache = new QueryCacheImpl();
      }

      // The cache object must exist first, since readCacheConfiguration works through it.
      readCacheConfiguration(get_logicalDBName());

      // Sets the static statistics field behind the insert, update, delete and lazy-loading
      // counters.
      get_statistics();

      // Must follow readCacheConfiguration, since it reads the configured row limits and may
      // replace the cache object before the async test below.
      calculateCacheParameters();

      // A non-negative async priority leaves loading for later. Otherwise the cache is loaded now,
      // during class initialisation; with max size 0, refreshCache only refreshes statistics.
      if (getAsynchLoadPriority() >= 0)
      {
        asynchCacheLoadNeeded = true;
      }
      else
      {
        // Both branches call refreshCache. The size test only decides whether the load is logged.
        if (0 != cache.getCacheAdministration(0).getMaxCacheSize())
        {
          DODS.getLogChannel(Thread.currentThread()).write(6, "Starting synchronous cache load for class: org.enhydra.shark.appmappersistence.data.ToolAgentAppDO");

          refreshCache();

          DODS.getLogChannel(Thread.currentThread()).write(6, "Finished synchronous cache load for class: org.enhydra.shark.appmappersistence.data.ToolAgentAppDO");
        }
        else
        {
          refreshCache();
        }
      }
    }
    catch (Exception e) {
    }
  }
}
