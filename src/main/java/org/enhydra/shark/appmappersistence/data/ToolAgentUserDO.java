package org.enhydra.shark.appmappersistence.data;

import com.lutris.appserver.server.sql.CachedDBTransaction;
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
 * Fields such as originalData, dirty, persistent, colChanged and versioning are used here but not
 * declared in this class, so they come from GenericDO.
 */
public class ToolAgentUserDO extends GenericDO
  implements ToolAgentUserDOI, Serializable
{
  public static final String tableName = "SHKToolAgentUser";
  /**
   * Table descriptor that the PrimaryKey, USERNAME and PWD column descriptors are built on.
   */
  public static final RDBTable table = new RDBTable("SHKToolAgentUser");

  /**
   * Null keeps the "oldStyle" ordered result set handling; TRUE and FALSE stand for the
   * "withPrefix" and "noPrefix" settings. When it is non-null, ceInternal(ResultSet) builds the DO
   * from its OId and then fills it from the row instead of calling the ResultSet constructor.
   */
  private static Boolean useOrderedWithTable = null;

  /**
   * Set in the static initializer from the UseBinaryStreamForLongvarchar driver property; only the
   * text "true" in any case turns it on, and any value other than true or false leaves it false
   * with a log message.
   */
  private static boolean useBinaryStreamForLongvarchar = false;

  /**
   * Select list text built by initColumnsNameString to suit the OrderedResultSet driver property.
   */
  static String columnsNameString = null;
  /**
   * Set by delete(dbt, rootDO). When it is false, as for cascaded deletes of mapping rows,
   * modifyDO does not reset the transaction's list of deleted DOs, so the list survives until the
   * root delete finishes.
   */
  private boolean isRootDeleteNode = true;

  /**
   * -1 means not looked up yet; objectIdentityType() replaces it with the table configuration
   * value on first use.
   */
  private static int objectIdentityType = -1;
  /**
   * Set to true during class setup when the cache has a non-negative asynchronous load priority;
   * the refresh and enable paths set it back to false after loading.
   */
  private static boolean asynchCacheLoadNeeded = false;
  /**
   * Turned off by calculateCacheParameters when the table has at least the configured simple-cache
   * row count.
   */
  private static boolean simpleCacheUsed = true;
  /**
   * Primary key column, named by get_primaryKeyName(), which ceInternal(RDBColumnValue) requires
   * and refresh(String) selects.
   */
  public static final RDBColumn PrimaryKey = new RDBColumn(table, get_primaryKeyName());
  protected static final boolean notUsingOId = false;

  /**
   * Writable working copy; null until the first write or a row load, so reads fall back to
   * originalData.
   */
  private ToolAgentUserDataStruct data = null;
  /**
   * Owning transaction, bound once by setTransaction; null when the DO was created outside a
   * transaction.
   */
  private DBTransaction transaction = null;
  protected static Statistics statistics;
  /**
   * Class-wide row cache, created in the static initializer; getConfigurationAdministration
   * returns the same object, so configuration and cached rows live in one place.
   */
  protected static DataStructCache cache;
  /**
   * True when the cache is expected to hold every row of the table; it changes how a cache miss
   * and an empty struct are treated.
   */
  protected static boolean isFullCacheNeeded = false;
  private static String rootCache = null;
  /**
   * JNDI name of the JTA TransactionManager, looked up once by __beginTx and reused by __endTx.
   */
  protected static String __tmln;
  private static boolean isDisabledCaching = false;
  /**
   * Logical database name; falls back to the database manager's default database when unset or set
   * to an empty string.
   */
  private static String logicalDbName = null;
  static DriverDependencies tweak;
  /**
   * String form of the OId, set by set_OId; equals, hashCode, get_Handle and all cache keys are
   * built from it.
   */
  private String __the_handle;
  protected boolean deleted;
  /**
   * Assigned at the end of the static initializer.
   */
  public static final RDBColumn USERNAME;

  /**
   * Accumulates across setter calls until getUpdateStatement adds the column to an UPDATE and
   * clears the flag.
   */
  private boolean changedUSERNAME = false;

  /**
   * Column index matched against Condition.getColumnIndex() in compareCond.
   */
  public static final int COLUMN_USERNAME = 0;

  /**
   * Same limit as the literal 100 passed to markNewValue in _setUSERNAME.
   */
  public static final int USERNAME_MaxLength = 100;
  public static final RDBColumn PWD;

  private boolean changedPWD = false;

  /**
   * Column index matched against Condition.getColumnIndex() in compareCond.
   */
  public static final int COLUMN_PWD = 1;

  public static final int PWD_MaxLength = 100;
  /**
   * Cleared while initFromResultSet runs the setters, so loading a row does not trigger an
   * auto-save of that same row.
   */
  private boolean autoSaveAllowed = true;
  /**
   * Set once the delete statement has been built; insert, update and lock statements then refuse
   * this object.
   */
  private boolean isDeletedFromDatabase = false;
  /**
   * Gate for executeLockingStatement: it writes nothing unless this is true.
   */
  private boolean _lockDO = false;
  /**
   * Chooses whether the locking statement also raises the version (doTouch) or only checks it
   * (doLock).
   */
  private boolean incrementVersionToo = true;

  /**
   * Reads the database name stored in whichever struct get_DataStruct returns, so it needs a
   * struct to exist.
   */
  public String get_OriginDatabase()
  {
    return get_DataStruct().get_Database();
  }

  public String getTableName()
  {
    return "SHKToolAgentUser";
  }

  /**
   * Binds the transaction only if none is bound yet; returns true if it was bound now or is the
   * same transaction, and false, without rebinding, if a different one is already bound. The
   * constructors ignore the result.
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

  public boolean isReadOnly()
  {
    return getConfigurationAdministration().getTableConfiguration().isReadOnly();
  }

  /**
   * Caches the configured identity type after the first call; getInsertStatement reads it several
   * times per statement.
   */
  public int objectIdentityType()
  {
    if (objectIdentityType == -1) {
      objectIdentityType = getConfigurationAdministration().getTableConfiguration().getObjectIdentityType();
    }
    return objectIdentityType;
  }

  public void set_Data(Object data)
  {
    this.data = ((ToolAgentUserDataStruct)data);
  }

  public void originalData_set(Object data)
  {
    this.originalData = ((ToolAgentUserDataStruct)data);
  }

  /**
   * Prefers the working copy, so once a setter has run, reads see unsaved values rather than the
   * cached original.
   */
  public Object get_Data()
  {
    return null != this.data ? this.data : this.originalData;
  }

  public ToolAgentUserDataStruct getDataStruct() {
    return get_DataStruct();
  }

  public ToolAgentUserDataStruct get_DataStruct()
  {
    return (ToolAgentUserDataStruct)get_Data();
  }

  public Object originalData_get()
  {
    return this.originalData;
  }

  /**
   * Loads the row when there is no original struct or the current struct is marked empty. With
   * duplicateToo it also makes sure a writable copy exists: it fails if the row was already
   * deleted from the database, and duplicates originalData only when data is still null, so
   * repeated writes keep editing the same copy.
   */
  private void checkLoad(boolean duplicateToo) throws DataObjectException
  {
    if ((null == this.originalData) || (get_DataStruct().isEmpty())) {
      try {
        loadData();
      } catch (Exception e) {
        throw new DataObjectException("Unable to load data for ToolAgentUserDO id=" + get_OId() + ", error = ", e);
      }

    }

    if (duplicateToo) {
      if (this.isDeletedFromDatabase)
        throw new DataObjectException("Object " + get_OId() + " is deleted");
      if (null == this.data) {
        this.data = ((ToolAgentUserDataStruct)this.originalData).duplicate();
        this.data.readOnly = false;
      }
    }
  }

  /**
   * View constructor used by createCopy; it binds no transaction and adds nothing to a transaction
   * cache.
   */
  protected ToolAgentUserDO(boolean is_view)
    throws ObjectIdException, DatabaseManagerException
  {
    super(is_view);
    if (isTransactionCheck()) {
      printMsg(4, "DO without transaction context is created :" + (is_view ? "" : new StringBuilder(" Database: ").append(get_OriginDatabase()).append(" ToolAgentUserDO class, oid: ").append(get_Handle()).append(", version: ").append(get_Version()).toString()) + " \n");
      new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
    }
  }

  /**
   * Origin database comes from the transaction when it has a name, otherwise from the class
   * logical name; the DO is then registered in that transaction's cache so lookups by handle in
   * the same transaction find it.
   */
  protected ToolAgentUserDO(boolean is_view, DBTransaction dbTrans)
    throws ObjectIdException, DatabaseManagerException
  {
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
    addToTransactionCache(this, dbTrans);
  }

  /**
   * Creates a new, unsaved row in the default logical database without a transaction.
   */
  protected ToolAgentUserDO()
    throws ObjectIdException, DatabaseManagerException
  {
    super(false);
    get_DataStruct().set_Database(get_logicalDBName());

    if (isTransactionCheck()) {
      printMsg(4, "DO without transaction context is created : Database: " + get_OriginDatabase() + " ToolAgentUserDO class, oid: " + get_Handle() + ", version: " + get_Version() + " \n");

      new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
    }

    // Auto-save of a new row runs only when allowed, enabled for the origin database and a
    // transaction is bound; a failed save is logged, not thrown.
    if ((this.autoSaveAllowed) && (isAutoSaveCreateVirgin()) && (null != this.transaction))
      try {
        save(this.transaction, false);
      }
      catch (Exception e) {
        printMsg(7, "Failed to AutoSave virgin DO: " + get_OriginDatabase() + " ToolAgentUserDO class\n");
      }
  }

  /**
   * New row bound to dbTrans. With auto-save of new rows configured, the insert is issued right
   * away inside that transaction, and a failure is only logged.
   */
  protected ToolAgentUserDO(DBTransaction dbTrans)
    throws ObjectIdException, DatabaseManagerException
  {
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
    addToTransactionCache(this, dbTrans);

    if ((this.autoSaveAllowed) && (isAutoSaveCreateVirgin()) && (null != this.transaction))
      try {
        save(this.transaction, false);
      }
      catch (Exception e) {
        printMsg(7, "Failed to AutoSave virgin DO: " + get_OriginDatabase() + " ToolAgentUserDO class\n");
      }
  }

  /**
   * True only when a non-empty original struct is present; toString and ceInternal(ResultSet) use
   * it to decide whether row data exists.
   */
  public boolean isLoaded()
  {
    return (null != this.originalData) && (!get_DataStruct().isEmpty());
  }

  /**
   * Reads this row again through a unique OId query and copies the result into this object with
   * makeIdentical. A stub struct carrying the handle is made first when none exists, so get_OId
   * works; a DO without an OId or not yet persistent returns without querying, because it has no
   * row to read.
   */
  public void loadData()
    throws SQLException, ObjectIdException, DataObjectException
  {
    if ((null == this.originalData) && ((null == this.data) || (!get_DataStruct().isEmpty()))) {
      this.originalData = new ToolAgentUserDataStruct();
      this.originalData.set_OId(new ObjectId(this.__the_handle));
    }

    ObjectId id = get_OId();
    if (null == id)
      return;
    if (!isPersistent()) {
      return;
    }
    ToolAgentUserQuery query = new ToolAgentUserQuery(get_transaction());
    query.setQueryOId(id);
    query.requireUniqueInstance();
    try
    {
      query.setLoadData(true);
      ToolAgentUserDO obj = query.getNextDO();
      if (null == obj)
        throw new DataObjectException("ToolAgentUserDO DO not found for id=" + id);
      makeIdentical(obj);
    }
    catch (NonUniqueQueryException e) {
      // More than one row for one OId is reported as an ObjectIdException.
      throw new ObjectIdException("Duplicate ObjectId");
    }
  }

  /**
   * DO for an existing OId in the default logical database, without a transaction.
   */
  protected ToolAgentUserDO(ObjectId id) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
  {
    super(id);
    get_DataStruct().set_Database(get_logicalDBName());

    if (isTransactionCheck()) {
      printMsg(4, "DO without transaction context is created : Database: " + get_OriginDatabase() + " ToolAgentUserDO class, oid: " + get_Handle() + ", version: " + get_Version() + " \n");

      new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
    }
  }

  /**
   * DO for an existing OId bound to dbTrans; the origin database is chosen as in the other
   * transaction constructors and the DO is put in the transaction cache.
   */
  protected ToolAgentUserDO(ObjectId id, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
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
   * Also stores the statistics in the static field, which ceInternal and the statement builders
   * update.
   */
  public static Statistics get_statistics()
  {
    statistics = cache.getStatistics();
    return statistics;
  }

  public static void refreshStatistics()
  {
    cache.refreshStatistics();
  }

  public static String[] getUsedLogicalDatabases()
  {
    return get_UsedLogicalDatabases();
  }

  /**
   * Always a one-element array: this class uses a single logical database.
   */
  public static String[] get_UsedLogicalDatabases()
  {
    String[] dbNames = { get_logicalDBName() };
    return dbNames;
  }

  /**
   * Looks up the config sections "DB.<database>.SHKToolAgentUser" and
   * "DB.<database>.SHKToolAgentUser.cache"; for database db1 the second is
   * "DB.db1.SHKToolAgentUser.cache". A missing section is logged and passed as null, and the cache
   * then applies its own defaults. Afterwards rootCache is taken from the database manager for
   * saveCaches and loadCaches.
   */
  public static void readCacheConfiguration(String database)
    throws CacheObjectException
  {
    if (getConfigurationAdministration().isDisabled()) {
      throw new CacheObjectException("Caching is disabled");
    }

    Config tableConfig = null;
    Config cacheConfig = null;
    try {
      tableConfig = (Config)DODS.getDatabaseManager().getConfig().getSection(new StringBuilder().append("DB.").append(database).append(".SHKToolAgentUser").toString());
    }
    catch (Exception ex)
    {
      printMsg(7, " ToolAgentUserDO class\n : Using default configuration for 'SHKToolAgentUser' table");
    }
    try {
      cacheConfig = (Config)DODS.getDatabaseManager().getConfig().getSection(new StringBuilder().append("DB.").append(database).append(".SHKToolAgentUser.cache").toString());
    }
    catch (Exception e)
    {
      printMsg(7, " ToolAgentUserDO class\n : Using default cache configuration for 'SHKToolAgentUser' table");
    }

    cache.readConfiguration(tableConfig, cacheConfig, database);

    rootCache = ((StandardDatabaseManager)DODS.getDatabaseManager()).getDatabaseManagerConfiguration().getCachePersistenceRoot();
  }

  public static boolean isAsynchCacheLoadNeeded()
  {
    return asynchCacheLoadNeeded;
  }

  public static int getAsynchLoadPriority() {
    return cache.getAsynchLoadPriority();
  }

  public static boolean isSimpleCacheUsed() {
    return simpleCacheUsed;
  }

  public static String getCacheDodsTableName() {
    return "SHKToolAgentUser";
  }

  public static ConfigurationAdministration getConfigurationAdministration() {
    return cache;
  }

  /**
   * Starts a JTA transaction for cache work when "DB.<ldb>.JTA" is true, falling back to
   * "defaults.JTA" and then false. It begins one only when the manager reports status 6,
   * STATUS_NO_TRANSACTION in javax.transaction.Status, so a transaction already on the thread is
   * left alone. The result tells the caller whether to call __endTx afterwards.
   */
  protected static boolean __beginTx(String ldb) {
      boolean ret = false;
      try
      {
        ret = DODS.getDatabaseManager().getConfig().getBoolean("DB." + ldb + 
          ".JTA", 
          DODS.getDatabaseManager().getConfig().getBoolean("defaults.JTA", false));
        if (!ret) {
          return false;
        }
        if (null == __tmln) {
          StandardLogicalDatabase ldd = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(ldb));
          DatabaseConfiguration lDbConf = ldd.getDatabaseConfiguration();
          __tmln = lDbConf.getXaTransactionManagerLookupName();
        }
        TransactionManager tm = (TransactionManager)new InitialContext().lookup(__tmln);
        if ((null != tm) && (6 == tm.getStatus())) {
          // JTA transaction timeouts are in seconds, so the cache load gets 4800 seconds.
          tm.setTransactionTimeout(4800);
          tm.begin();
        } else {
          ret = false;
        }
      }
      catch (Exception e) {
        // Any lookup or begin failure is logged and reported as false, so the caller goes on
        // without a JTA transaction.
        ret = false; DODS.getLogChannel().write(4, "", e);
      }

      return ret;
  }

  /**
   * Commits the transaction begun by __beginTx; failures are logged and not rethrown.
   */
  protected static void __endTx()
  {
    try {
      TransactionManager tm = (TransactionManager)new InitialContext().lookup(__tmln);
      tm.commit();
    }
    catch (Exception e) {
      DODS.getLogChannel().write(4, "", e);
    }
  }

  /**
   * Cache persistence is delegated to ToolAgentUserQuery under the configured root.
   */
  public static void saveCaches() {
    ToolAgentUserQuery.saveCache(rootCache);
  }

  private static void _loadCaches() {
    ToolAgentUserQuery.loadCache(rootCache);
  }

  /**
   * Reloads persisted caches, wrapped in a JTA transaction when __beginTx starts one; the finally
   * block ends it even if loading throws.
   */
  public static void loadCaches()
    throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException
  {
    boolean localTx = false;
    try {
      localTx = __beginTx(get_logicalDBName());
      DODS.getLogChannel().write(7, new StringBuilder().append("LOAD cache started utx:").append(localTx).toString());
      _loadCaches();
    } finally {
      if (localTx)
        __endTx();
    }
  }

  /**
   * Rebuilds the cache from the database, inside a JTA transaction when configured; loading
   * happens in __refreshCache.
   */
  public static void refreshCache()
    throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException
  {
    boolean localTx = false;
    try {
      localTx = __beginTx(get_logicalDBName());
      DODS.getLogChannel().write(7, new StringBuilder().append("REFRESH cache started utx:").append(localTx).toString());
      __refreshCache();
    } finally {
      if (localTx)
        __endTx();
    }
  }

  /**
   * Rebuilds the row cache in three steps. A maximum size of 0 means caching is off, so only
   * statistics are refreshed. Otherwise it decides whether a full cache is needed, then runs the
   * configured initial query to fill the cache, each step in its own temporary transaction that is
   * released in a finally block.
   */
  private static void __refreshCache()
    throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException
  {
    getConfigurationAdministration().getCacheAdministration(0).refresh();

    String querySnt = cache.getInitialQueryCache();
    int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();

    int queryTimeoutCacheInit = cache.getQueryTimeoutCacheInit();
    int queryTimeLimitCacheInit = cache.getQueryTimeLimitCacheInit();
    int maxExecuteTimeCacheInit = cache.getMaxExecuteTimeCacheInit();

    if (maxSize == 0) {
      cache.refreshStatistics();
      asynchCacheLoadNeeded = false;
      return;
    }

    cache.checkFull();
    // Full-cache limit 0 turns full caching off, a positive limit keeps it only for smaller
    // tables, and a negative limit keeps it without counting. With limit 500 and 120 rows, 120 <
    // 500 sets isFullCacheNeeded to true; with 500 or more rows it becomes false.
    if (cache.isFull())
    {
      if (cache.getTableConfiguration().getFullCacheCountLimit() == 0) {
        isFullCacheNeeded = false;
      }
      else if (cache.getTableConfiguration().getFullCacheCountLimit() > 0) {
        int numOfRows = 0;

        DBTransaction tmpTransaction = null;
        try
        {
          tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());

          // The temporary transaction starts with an empty transaction cache.
          _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();

          ToolAgentUserQuery query = new ToolAgentUserQuery(tmpTransaction);
          // Timeouts and limits are applied only when configured as positive; zero or negative
          // values leave the query defaults.
          if (queryTimeoutCacheInit > 0)
            query.set_QueryTimeout(queryTimeoutCacheInit);
          if (queryTimeLimitCacheInit > 0)
            query.setQueryTimeLimit(queryTimeLimitCacheInit);
          if (maxExecuteTimeCacheInit > 0) {
            query.setMaxExecuteTime(maxExecuteTimeCacheInit);
          }
          try
          {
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
    // Null initial query text means no rows are loaded up front.
    if (querySnt != null) {
      DBTransaction tmpTransaction = null;
      try
      {
        tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());

        _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();

        ToolAgentUserQuery query = new ToolAgentUserQuery(tmpTransaction);
        if (queryTimeoutCacheInit > 0)
          query.set_QueryTimeout(queryTimeoutCacheInit);
        if (queryTimeLimitCacheInit > 0)
          query.setQueryTimeLimit(queryTimeLimitCacheInit);
        if (maxExecuteTimeCacheInit > 0) {
          query.setMaxExecuteTime(maxExecuteTimeCacheInit);
        }
        query.hitDatabase();

        int initMaxSize = 0;

        if (cache.getInitialDSCacheSize() > 0) {
          initMaxSize = cache.getInitialDSCacheSize();
        }

        // A positive initial size replaces maxSize when it is smaller or maxSize is unlimited
        // (negative), and full caching is then dropped because not every row will be loaded. For
        // example, maxSize -1 and initial size 200 give a row limit of 200 with isFullCacheNeeded
        // false.
        if ((initMaxSize > 0) && ((initMaxSize < maxSize) || (maxSize < 0))) {
          isFullCacheNeeded = false;
          maxSize = initMaxSize;
        }
        // Non-positive sizes become -1, which is passed to setMaxRows.
        int maxAbs = maxSize > 0 ? maxSize : -1;
        try {
          query.setMaxRows(maxAbs);
        }
        catch (NonUniqueQueryException nuEx)
        {
          System.err.println("NonUniqueQueryException in refreshCache() method : too many rows were      found.");
        }

        // "*" loads every row; any other text is added as a WHERE condition.
        if (!querySnt.equals("*")) {
          QueryBuilder builder = query.getQueryBuilder();
          builder.addWhere(querySnt);
        }
        try {
          if (cache.getInitialCacheFetchSize() > 0) {
            query.set_FetchSize(cache.getInitialCacheFetchSize());
          }
          query.set_CursorType(cache.getTableConfiguration().getInitCachesResultSetType(), cache.getTableConfiguration().getInitCachesResultSetConcurrency());

          // Loading is switched on, and getNextDO runs the configured query; the returned DO
          // itself is not kept.
          query.setLoadData(true);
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
    // Statistics are refreshed and the pending asynchronous-load flag is cleared once loading is
    // done.
    cache.refreshStatistics();
    asynchCacheLoadNeeded = false;
  }

  /**
   * When the database manager is set to persist caches on disable, the cache is saved first;
   * enableCaching reloads it under the same setting.
   */
  public static void disableCaching()
    throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException
  {
    boolean save = ((StandardDatabaseManager)DODS.getDatabaseManager()).getDatabaseManagerConfiguration().isCachePersistenceOnDisableCaching();

    if (save) {
      saveCaches();
    }
    isDisabledCaching = true;
    getConfigurationAdministration().getCacheAdministration(0).disable();
  }

  /**
   * Re-enables caching, inside a JTA transaction when __beginTx starts one.
   */
  public static void enableCaching()
    throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException
  {
    boolean localTx = false;
    try {
      localTx = __beginTx(get_logicalDBName());
      DODS.getLogChannel().write(7, new StringBuilder().append("ENABLE cache started utx:").append(localTx).toString());
      __enableCaching();
    } finally {
      if (localTx)
        __endTx();
    }
  }

  /**
   * Does nothing unless caching was turned off by disableCaching. It enables the row cache and
   * repeats the full-cache decision and initial load of __refreshCache, but uses the full-cache
   * state already held by the cache rather than calling checkFull, and ends by reloading saved
   * caches when persistence on disable is configured.
   */
  public static void __enableCaching()
    throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException
  {
    if (isDisabledCaching)
    {
      getConfigurationAdministration().getCacheAdministration(0).enable();

      int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();

      int queryTimeoutCacheInit = cache.getQueryTimeoutCacheInit();
      int queryTimeLimitCacheInit = cache.getQueryTimeLimitCacheInit();
      int maxExecuteTimeCacheInit = cache.getMaxExecuteTimeCacheInit();
      if (maxSize != 0) {
        if (cache.isFull()) {
          if (cache.getTableConfiguration().getFullCacheCountLimit() == 0) {
            isFullCacheNeeded = false;
          }
          else if (cache.getTableConfiguration().getFullCacheCountLimit() > 0) {
            int numOfRows = 0;

            DBTransaction tmpTransaction = null;
            try
            {
              tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());

              _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();

              ToolAgentUserQuery query = new ToolAgentUserQuery(tmpTransaction);
              if (queryTimeoutCacheInit > 0)
                query.set_QueryTimeout(queryTimeoutCacheInit);
              if (queryTimeLimitCacheInit > 0)
                query.setQueryTimeLimit(queryTimeLimitCacheInit);
              if (maxExecuteTimeCacheInit > 0) {
                query.setMaxExecuteTime(maxExecuteTimeCacheInit);
              }
              try
              {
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
        String querySnt = cache.getInitialQueryCache();
        if (querySnt != null) {
          DBTransaction tmpTransaction = null;
          try
          {
            tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());

            _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();

            ToolAgentUserQuery query = new ToolAgentUserQuery(tmpTransaction);
            if (queryTimeoutCacheInit > 0)
              query.set_QueryTimeout(queryTimeoutCacheInit);
            if (queryTimeLimitCacheInit > 0)
              query.setQueryTimeLimit(queryTimeLimitCacheInit);
            if (maxExecuteTimeCacheInit > 0) {
              query.setMaxExecuteTime(maxExecuteTimeCacheInit);
            }
            query.hitDatabase();

            int initMaxSize = 0;

            if (cache.getInitialDSCacheSize() > 0) {
              initMaxSize = cache.getInitialDSCacheSize();
            }

            if ((initMaxSize > 0) && ((initMaxSize < maxSize) || (maxSize < 0))) {
              isFullCacheNeeded = false;
              maxSize = initMaxSize;
            }
            int maxAbs = maxSize > 0 ? maxSize : -1;
            try {
              query.setMaxRows(maxAbs);
            }
            catch (NonUniqueQueryException nuEx)
            {
              // Too many rows for setMaxRows is printed and the load continues.
              System.out.println("NonUniqueQueryException in enableCache() method : too many rows were found.");
            }

            if (!querySnt.equals("*")) {
              QueryBuilder builder = query.getQueryBuilder();
              builder.addWhere(querySnt);
            }
            try {
              if (cache.getInitialCacheFetchSize() > 0) {
                query.set_FetchSize(cache.getInitialCacheFetchSize());
              }
              query.set_CursorType(cache.getTableConfiguration().getInitCachesResultSetType(), cache.getTableConfiguration().getInitCachesResultSetConcurrency());

              query.setLoadData(true);
              query.getNextDO();
            }
            catch (NonUniqueQueryException ex) {
              throw new ObjectIdException("Duplicate ObjectId");
            }

          }
          finally
          {
            if (tmpTransaction != null) {
              tmpTransaction.release();
            }

          }

        }

      }

      asynchCacheLoadNeeded = false;
      boolean save = ((StandardDatabaseManager)DODS.getDatabaseManager()).getDatabaseManagerConfiguration().isCachePersistenceOnDisableCaching();

      // Pairs with saveCaches in disableCaching, so cached rows saved on disable come back on
      // enable.
      if (save)
        loadCaches();
    }
  }

  /**
   * Admits only read-only structs, so cached data is not edited in place. An empty struct is also
   * refused while a full cache is expected. Both refusals are logged and thrown as Error.
   */
  public static synchronized void addToCache(ToolAgentUserDataStruct newDS)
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
    addToCache((ToolAgentUserDataStruct)originalData_get());
  }

  /**
   * Returns the struct the cache now holds; when the cache returns null, the argument itself is
   * returned.
   */
  public static synchronized ToolAgentUserDataStruct updateCache(ToolAgentUserDataStruct updDS)
  {
    ToolAgentUserDataStruct ret = (ToolAgentUserDataStruct)cache.updateDataStruct(updDS);
    if (ret == null) {
      return updDS;
    }

    return ret;
  }

  public void updateCache()
  {
    updateCache((ToolAgentUserDataStruct)originalData_get());
  }

  public static synchronized ToolAgentUserDataStruct deleteFromCache(ToolAgentUserDataStruct data)
  {
    cache.deleteDataStruct(data);
    return data;
  }

  /**
   * Removes by cache key "<dbName>.SHKToolAgentUser.<handle>", for example
   * "db1.SHKToolAgentUser.1000201".
   */
  public static synchronized void removeFromCache(String dbName, String handle)
  {
    String cacheHandle = dbName + "." + "SHKToolAgentUser" + "." + handle;
    cache.removeDataStruct(cacheHandle);
  }

  public void deleteFromCache()
  {
    deleteFromCache((ToolAgentUserDataStruct)originalData_get());
  }

  public static synchronized ToolAgentUserDataStruct removeFromCache(ToolAgentUserDataStruct data)
  {
    return (ToolAgentUserDataStruct)cache.removeDataStruct(data);
  }

  /**
   * Only persistent DOs are held in the cache, so only they are removed from it here.
   */
  public void evict()
  {
    // A DO that was never stored has no cache entry, so only persistent ones are removed.
    if (isPersistent())
      removeFromCache((ToolAgentUserDataStruct)originalData_get());
  }

  /**
   * Removes each given struct from the cache.
   */
  public static void evict(ToolAgentUserDataStruct[] DSs)
  {
    for (int i = 0; i < DSs.length; i++)
      removeFromCache(DSs[i]);
  }

  /**
   * A null array is ignored; each handle is removed under the given database name.
   */
  public static void evict(String dbName, String[] handles)
  {
    if (handles != null)
      for (int i = 0; i < handles.length; i++)
        removeFromCache(dbName, handles[i]);
  }

  /**
   * Runs once during class setup. When caching is on and either row-count limit is positive, it
   * counts the table's rows in a temporary transaction. A count at or above the synchronous-load
   * limit, with no asynchronous priority set yet, gives the cache a priority derived from that
   * count, which leads the static initializer to mark the cache for asynchronous loading instead
   * of loading it right away. A count at or above the simple-cache limit, for example 1500 rows
   * against a limit of 1000, clears simpleCacheUsed.
   */
  private static void calculateCacheParameters()
    throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException
  {
    int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();

    if (maxSize != 0) {
      int numOfRows = 0;
      int synchLoadRowCountLimit = cache.getSynchLoadRowCountLimit();
      int simpleCacheRowCountLimit = cache.getSimpleCacheRowCountLimit();
      if ((synchLoadRowCountLimit > 0) || (simpleCacheRowCountLimit > 0)) {
        DBTransaction tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());

        ToolAgentUserQuery query = new ToolAgentUserQuery(tmpTransaction);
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
   * Re-reads this row through loadData; any failure is wrapped in a DataObjectException with the
   * OId.
   */
  public void refresh()
    throws DataObjectException
  {
    try
    {
      loadData();
    } catch (Exception e) {
      throw new DataObjectException("Unable to load data for ToolAgentUserDO id=" + get_OId() + ", error = ", e);
    }
  }

  /**
   * Refreshes each DO in turn; the first failure stops the loop.
   */
  public static void refresh(ToolAgentUserDO[] DOs)
    throws DataObjectException
  {
    for (int i = 0; i < DOs.length; i++)
      DOs[i].refresh();
  }

  /**
   * Selects primary keys matching the WHERE text and removes each matching row from the cache, so
   * the next access reads it from the database. The rows themselves are untouched, and any error
   * ends in a console message; nothing is thrown to the caller.
   */
  public static void refresh(String querySnt)
    throws QueryException
  {
    try
    {
      QueryBuilder qb = new QueryBuilder();
      qb.select(PrimaryKey);
      qb.addWhere(querySnt);
      String database = get_logicalDBName();

      try
      {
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
   * New unsaved row bound to dbTrans; see the transaction constructor for auto-save.
   */
  public static ToolAgentUserDO createVirgin(DBTransaction dbTrans)
    throws DatabaseManagerException, ObjectIdException
  {
    return new ToolAgentUserDO(dbTrans);
  }

  /**
   * Null key gives null; otherwise it goes through the ObjectId overload.
   */
  public static ToolAgentUserDO ceInternal(BigDecimal bd, DBTransaction dbTrans)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
  {
    if (null == bd)
      return null;
    return ceInternal(new ObjectId(bd), dbTrans);
  }

  /**
   * Looks up an existing row by key with a unique query in the default logical database.
   */
  public static ToolAgentUserDO createExisting(BigDecimal bd, DBTransaction dbTrans)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
  {
    return publicCreateExisting(null, bd, dbTrans);
  }

  /**
   * The handle must be decimal text; a parse or lookup failure is logged and returns null instead
   * of throwing.
   */
  public static ToolAgentUserDO createExisting(String handle, DBTransaction dbTrans)
  {
    ToolAgentUserDO ret = null;
    try {
      BigDecimal bd = new BigDecimal(handle);
      ret = publicCreateExisting(null, bd, dbTrans);
    }
    catch (Exception e)
    {
      printMsg(7, " ToolAgentUserDO class\n : Create existing failed");
    }
    return ret;
  }

  /**
   * Same as the String createExisting but through the cache-aware ceInternal path; failures return
   * null.
   */
  public static ToolAgentUserDO ceInternal(String handle, DBTransaction dbTrans)
  {
    ToolAgentUserDO ret = null;
    try {
      BigDecimal bd = new BigDecimal(handle);
      ret = ceInternal(bd, dbTrans);
    }
    catch (Exception e)
    {
      printMsg(7, " ToolAgentUserDO class\n : Create existing failed");
    }
    return ret;
  }

  /**
   * Gets the DO for an OId, trying the transaction cache first so one transaction sees one
   * instance per row, then creating a new DO. An empty DO is filled from the shared cache by
   * handle. A new DO is marked persistent and, at the end, clean; a DO already in the transaction
   * keeps its state. Loading from the database is skipped under lazy loading unless a full cache
   * is expected; otherwise an empty struct is loaded at once.
   */
  public static ToolAgentUserDO ceInternal(ObjectId id, DBTransaction dbTrans)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
  {
    boolean isNewDO = true;
    if (null == id) {
      return null;
    }
    String cacheHandle = get_logicalDBName() + "." + "SHKToolAgentUser" + "." + id.toString();

    ToolAgentUserDO ret = null;
    ToolAgentUserDataStruct data = null;

    if ((null != dbTrans) && (null != _tr_(dbTrans).getTransactionCache())) {
      ret = (ToolAgentUserDO)_tr_(dbTrans).getTransactionCache().getDOByHandle(cacheHandle);
      isNewDO = ret == null;
    }
    if (ret == null)
    {
      ret = (ToolAgentUserDO)createDO(id, dbTrans);
    }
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
      ret.setPersistent(true);
    }

    // Lazy loading only counts here; the row is read later by checkLoad on first field access.
    if ((cache.getTableConfiguration().isLazyLoading()) && ((!cache.isFull()) || (!isFullCacheNeeded)))
    {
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
   * Builds a DO from the current result-set row. A DO already in the transaction is returned as is
   * when loaded, so pending changes are not overwritten, and is filled from the row only when it
   * has no data yet.
   */
  protected static ToolAgentUserDO ceInternal(ResultSet rs, DBTransaction dbTrans)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
  {
    if (null == rs) {
      return null;
    }
    ToolAgentUserDO ret = null;
    BigDecimal tmpOid = rs.getBigDecimal(get_OIdColumnName());
    String cacheHandle = get_logicalDBName() + "." + "SHKToolAgentUser" + "." + tmpOid;

    if ((null != dbTrans) && (null != _tr_(dbTrans).getTransactionCache())) {
      ret = (ToolAgentUserDO)_tr_(dbTrans).getTransactionCache().getDOByHandle(cacheHandle);
    }
    if (null != ret) {
      if (!ret.isLoaded())
        ret.initFromResultSet(rs);
      return ret;
    }

    if (useOrderedWithTable != null) {
      ret = new ToolAgentUserDO(new ObjectId(tmpOid), dbTrans);
      ret.initFromResultSet(rs);
    } else {
      ret = new ToolAgentUserDO(rs, dbTrans);
    }
    return ret;
  }

  /**
   * Any failure, whether reading the key or building the DO, becomes the "row does not contain
   * primary key" DataObjectException.
   */
  protected static ToolAgentUserDO ceInternal(RDBRow row, DBTransaction dbTrans)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
  {
    if (null == row) {
      return null;
    }
    RDBColumnValue pk = null;
    try {
      pk = row.get(PrimaryKey);
      return ceInternal(pk, dbTrans);
    }
    catch (Exception e) {
    }
    throw new DataObjectException("Cannot create ToolAgentUserDO, row does not contain ToolAgentUserDO primary key.");
  }

  /**
   * The value must belong to this class's PrimaryKey column; a null value or null decimal gives
   * null.
   */
  protected static ToolAgentUserDO ceInternal(RDBColumnValue pk, DBTransaction dbTrans)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
  {
    if (null == pk) {
      return null;
    }
    if (!(pk.equals(PrimaryKey))) {
      throw new DataObjectException("Cannot create ToolAgentUserDO, RDBColumnValue is not ToolAgentUserDO.PrimaryKey.");
    }
    BigDecimal bd = null;
    try {
      bd = pk.getBigDecimal();
    }
    catch (Exception e) {
      throw new DataObjectException("Cannot create ToolAgentUserDO, bad primary key.");
    }
    if (null == bd) {
      return null;
    }
    return ceInternal(bd, dbTrans);
  }

  /**
   * View DO sharing the given struct as its original, marked clean; it is put in dbTrans's cache
   * under that struct's handle only if the struct and the transaction allow it.
   */
  public static ToolAgentUserDO createCopy(ToolAgentUserDataStruct data, DBTransaction dbTrans)
    throws DatabaseManagerException, ObjectIdException
  {
    ToolAgentUserDO ret = new ToolAgentUserDO(true, dbTrans);
    ret.originalData_set(data);
    ret.markClean();
    return ret;
  }

  /**
   * View DO sharing orig's original struct, not a copy. The transaction field is copied directly,
   * so the copy is not registered in that transaction's cache. If orig has no data, an empty view
   * is returned.
   */
  public static ToolAgentUserDO createCopy(ToolAgentUserDO orig)
    throws DatabaseManagerException, ObjectIdException
  {
    if (null == orig) {
      return null;
    }
    ToolAgentUserDO ret = new ToolAgentUserDO(true);
    if (null == orig.originalData_get())
    {
      return ret;
    }

    ret.originalData_set(orig.originalData_get());
    ret.markClean();

    ret.transaction = orig.transaction;

    ret.setPersistent(orig.isPersistent());
    return ret;
  }

  /**
   * Like the one-argument copy, but bound to dbTrans rather than to orig's transaction.
   */
  public static ToolAgentUserDO createCopy(ToolAgentUserDO orig, DBTransaction dbTrans)
    throws DatabaseManagerException, ObjectIdException
  {
    if (null == orig) {
      return null;
    }
    ToolAgentUserDO ret = new ToolAgentUserDO(true, dbTrans);
    if (null == orig.originalData_get())
    {
      return ret;
    }

    ret.originalData_set(orig.originalData_get());
    ret.markClean();

    ret.setPersistent(orig.isPersistent());
    return ret;
  }

  /**
   * Drops both structs; __the_handle is kept, so the next checkLoad recreates a stub from it and
   * reloads the row.
   */
  public void reload() {
    this.data = null;
    this.originalData = null;
  }

  /**
   * A DO whose OId has not been set has no handle, which is reported as an exception.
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
    // Same key format used by ceInternal and removeFromCache:
    // "<database>.SHKToolAgentUser.<handle>".
    return get_OriginDatabase() + "." + getTableName() + "." + get_Handle();
  }

  public static GenericDO createDO(ObjectId oid, DBTransaction dbTrans)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
  {
    return new ToolAgentUserDO(oid, dbTrans);
  }

  /**
   * False for a DO without a handle, otherwise a plain string comparison.
   */
  public boolean hasMatchingHandle(String handle)
  {
    boolean ret = false;
    if (null == this.__the_handle) {
      return false;
    }
    ret = this.__the_handle.equals(handle);
    return ret;
  }

  /**
   * Searches only this DO's own transaction cache; null when there is no key, transaction or
   * transaction cache.
   */
  public ToolAgentUserDO findTransactionCachedObjectByHandle(String cacheHandle)
  {
    if (null == cacheHandle)
      return null;
    if ((get_transaction() != null) && (_tr_(get_transaction()).getTransactionCache() != null)) {
      return (ToolAgentUserDO)_tr_(get_transaction()).getTransactionCache().getDOByHandle(cacheHandle);
    }

    return null;
  }

  public static ToolAgentUserDataStruct findCachedObjectByHandle(String cacheHandle)
  {
    if (null == cacheHandle)
      return null;
    return (ToolAgentUserDataStruct)cache.getDataStructByHandle(cacheHandle);
  }

  /**
   * Shares the other DO's structs by reference; loadData uses this to take over a freshly queried
   * row.
   */
  protected void makeIdentical(ToolAgentUserDO orig) {
    super.makeIdentical(orig);
    this.originalData = orig.originalData;
    this.data = orig.data;
  }

    /**
     * The working copy holds the pending version, so it takes precedence over the inherited one.
     */
    public int get_Version()
    {
        return null != this.data ? this.data.get_Version() : super.get_Version();
    }

    public int get_NewVersion()
    {
        if (null != this.data) {
            return this.data.get_Version();
        }
        return super.get_Version();
    }

    /**
     * A version lower than the current one is rejected with a printed stack trace and not stored;
     * equal or higher values go into the working copy when there is one.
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

  /**
   * The argument is not read; the call goes to doTouch, which raises the version through a locking
   * statement when a transaction is bound.
   */
  public void set_NewVersion(int _ver)
  {
    try
    {
      doTouch();
    }
    catch (Exception e)
    {
      printMsg(7, " ToolAgentUserDO class\n : can't set new version ");
    }
  }

  /**
   * Ensures a writable copy exists before flagging it; if loading fails the error is logged and
   * the flag is still set on whatever copy exists.
   */
  public void makeReadOnly()
  {
    if (null == this.data)
      try {
        checkLoad(true);
      }
      catch (Exception ex)
      {
        printMsg(7, " MakeReadOnly failed: Database: " + get_OriginDatabase() + " ToolAgentUserDO class, oid: " + get_OId() + ", version: " + get_Version() + " \n");

        new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
      }

    this.data.readOnly = true;
  }

  /**
   * Ensures a writable copy exists and marks it writable again.
   */
  public void makeReadWrite() {
    if (null == this.data)
      try {
        checkLoad(true);
      }
      catch (Exception ex)
      {
        printMsg(7, " MakeReadWrite failed: Database: " + get_OriginDatabase() + " ToolAgentUserDO class, oid: " + get_OId() + ", version: " + get_Version() + " \n");

        new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
      }

    this.data.readOnly = false;
  }

  /**
   * Key uses the transaction's own database name, so it finds DOs registered under that name.
   */
  public static ToolAgentUserDO retrieveFromTxCache(CachedDBTransaction cbt, Object handle)
  {
    if ((null == handle) || (null == cbt) || (null == cbt.getTransactionCache()))
      return null;
    String key = cbt.getDatabaseName() + "." + "SHKToolAgentUser" + "." + handle.toString();
    return (ToolAgentUserDO)cbt.getTransactionCache().getDOByHandle(key);
  }

  public ObjectId get_OId()
  {
    return get_DataStruct().get_OId();
  }

  /**
   * Creates an original struct if none exists, stores the new OId and handle, and re-registers the
   * DO in the transaction cache under the new key.
   */
  protected void set_OId(ObjectId _oId)
  {
    if (get_DataStruct() == null) {
      this.originalData = new ToolAgentUserDataStruct();
    }
    get_DataStruct().set_OId(_oId);
    this.__the_handle = _oId.toString();

    addToTransactionCache(this, get_transaction());
  }

    /**
     * Makes a new unsaved DO in the same transaction holding a duplicate of this DO's current
     * values. The duplicate takes the OId from the clone's own original struct and version 0, so
     * saving it inserts a new row. Failures are logged and the possibly empty clone is still
     * returned.
     */
    public synchronized Object cloneUnique()
    throws DatabaseManagerException, ObjectIdException
    {
        ToolAgentUserDO _clone = new ToolAgentUserDO(get_transaction());
        try {
            checkLoad(false);
            ToolAgentUserDataStruct toClone = null != get_Data() ? (ToolAgentUserDataStruct)get_Data() : (ToolAgentUserDataStruct)originalData_get();

            if (null != toClone) {
                _clone.set_Data(toClone.duplicate());
                ( (ToolAgentUserDataStruct)_clone.get_Data()).set_OId(( (ToolAgentUserDataStruct)_clone.originalData_get()).get_OId());
                ( (ToolAgentUserDataStruct)_clone.get_Data()).set_Version(0);

                changedFlags_set(true);
            }
        } catch (Exception e) {
            printMsg(7, " cloneUnique failed: Database: " + get_OriginDatabase() + " ToolAgentUserDO class, oid: " + get_Handle() + ", version: " + get_Version() + " \n");

            new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
        }
        return _clone;
    }

  public boolean isDeleted() {
    return this.deleted;
  }

  public void setDeleted(boolean flag)
  {
    this.deleted = flag;
  }

  /**
   * A failed insert of a never-stored DO marks it deleted; a successful one promotes the working
   * copy and updates the cache.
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
    super.finalizeUpdate(success);
    if (success)
      syncStructs(true);
  }

  /**
   * After a successful delete the struct leaves the shared cache.
   */
  public void finalizeDelete(boolean success)
  {
    super.finalizeDelete(success);
    if (success)
      deleteFromCache();
  }

  /**
   * Promotes the working copy to originalData, clears the change flags and makes the struct
   * read-only before caching it. The read-only flag must be set first, because addToCache throws
   * on writable structs. initFromResultSet passes false to add a new entry; the finalize methods
   * pass true to update an existing one.
   */
  private synchronized void syncStructs(boolean _updateCache)
  {
    if (null != this.data)
      this.originalData = this.data;
    this.data = null;
    changedFlags_set(false);
    ((ToolAgentUserDataStruct)this.originalData).readOnly = true;
    if (_updateCache)
      updateCache();
    else
      addToCache();
  }

  /**
   * Virgin means not yet stored in the database.
   */
  public boolean isVirgin()
  {
    return !isPersistent();
  }

  /**
   * Only works with a cache that is a QueryCache, which the default QueryCacheImpl is cast to
   * here.
   */
  public void makeVisible() {
    try {
      ((QueryCache)cache).makeVisible(get_CacheHandle());
    } catch (DatabaseManagerException dme) {
      System.err.println("makeVisible for " + super.toString() + "failed");
    }
  }

  public void makeInvisible() {
    try {
      ((QueryCache)cache).makeInvisible(get_CacheHandle());
    } catch (DatabaseManagerException dme) {
      System.err.println("makeInvisible for " + super.toString() + "failed");
    }
  }

  /**
   * Skips the insert unless there are changes; afterwards the column flags are cleared.
   */
  public synchronized void executeInsert(DBConnection conn)
    throws SQLException
  {
    if (this.dirty) {
      super.executeInsert(conn);
      changedFlags_set(false);
    }
  }

  /**
   * Skips the update unless there are changes; afterwards the column flags are cleared.
   */
  public synchronized void executeUpdate(DBConnection conn)
    throws SQLException
  {
    if (this.dirty) {
      super.executeUpdate(conn);
      changedFlags_set(false);
    }
  }

  /**
   * Reads the origin database's configuration; any lookup failure counts as false. The four
   * methods below follow the same pattern for other settings.
   */
  protected boolean isAutoSave() {
    boolean flag = false;
    try {
      flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getAutoSave();
    }
    catch (Exception ex)
    {
    }
    return flag;
  }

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

  protected boolean isTransactionCaches() {
    boolean flag = false;
    try {
      flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getTransactionCaches();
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
   * Same pattern, but for the class logical database rather than the instance's origin database.
   */
  protected static boolean isAllReadOnly() {
    boolean flag = false;
    try {
      flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_logicalDBName())).getDatabaseConfiguration().isAllReadOnly();
    }
    catch (Exception ex)
    {
    }
    return flag;
  }

  protected void checkLoad() throws DataObjectException {
    checkLoad(false);
  }

  /**
   * Reverts changes within the bound transaction. A DO deleted only in memory is undeleted; one
   * already deleted in the database gets a fresh working copy and is made non-persistent so the
   * next save inserts it again; otherwise pending edits are replaced by a new copy of the
   * original. The version from before is kept, and auto-save writes the result if enabled.
   */
  public void undo() throws DataObjectException
  {
    try {
      if (null == this.transaction) {
        throw new DataObjectException("Error during Undo operation");
      }
      if ((this.data != null) || ((this.data == null) && (isDeleted())))
      {
        int tempVersion = get_Version();
        if ((isDeleted()) && (!this.isDeletedFromDatabase)) {
          unDelete(this.transaction);
        } else {
          if ((isDeleted()) && (this.isDeletedFromDatabase)) {
            this.data = ((ToolAgentUserDataStruct)this.originalData).duplicate();
            set_Version(tempVersion);
            this.persistent = false;
            this.deleted = false;
            this.isDeletedFromDatabase = false;
            if (isAutoSave())
              save(this.transaction, false);
          }
          else {
            this.data = ((ToolAgentUserDataStruct)this.originalData).duplicate();
            set_Version(tempVersion);
            if (isAutoSave())
              save(this.transaction, false);
          }
        }
      }
    }
    catch (Exception ex) {
      throw new DataObjectException("Error during Undo operation");
    }
  }

  /**
   * Saves right after a change only when allowed, a transaction is bound and auto-save is on for
   * the origin database.
   */
  private void doAutoSave() throws DataObjectException {
    if ((this.autoSaveAllowed) && (null != this.transaction) && (isAutoSave()))
      try {
        save(this.transaction, false);
      } catch (Exception ex) {
        throw new DataObjectException("Error during transaction's writting data into database", ex);
      }
  }

  /**
   * Forgets all row data but keeps the OId and the version, raised by one on request: version 3
   * becomes 4. set_OId recreates an empty original struct to carry them.
   */
  public void dumpData(boolean incrementVersion)
  {
    ObjectId _oid = get_OId();
    int _version = get_Version() + (incrementVersion ? 1 : 0);
    this.data = null;
    this.originalData = null;
    set_OId(_oid);
    set_Version(_version);
  }

    /**
     * Drops cached values without changing the version, then reads the row again.
     */
    public void reloadData()
    throws SQLException, ObjectIdException, DataObjectException
    {
        dumpData(false);
        loadData();
    }

  /**
   * Looks up one row by OId through a unique query. Without a transaction, and with JTA on for the
   * database, a transaction is created for the query. A missing JTA setting is ignored. If more
   * than one row matches, a DataObjectException is thrown.
   */
  private static ToolAgentUserDO publicCreateExisting(String _dbName, BigDecimal _oid, DBTransaction dbt)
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
      if ((null == dbt) && (DODS.getDatabaseManager().getConfig().getBoolean(new StringBuilder().append("DB.").append(_dbName).append(".JTA").toString(), DODS.getDatabaseManager().getConfig().getBoolean("defaults.JTA", false))))

        dbt = DODS.getDatabaseManager().createTransaction(_dbName);
    }
    catch (ConfigException e)
    {
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    ToolAgentUserQuery qry = new ToolAgentUserQuery(dbt);
    qry.setLogicalDatabase(_dbName);
    qry.setQueryOId(new ObjectId(_oid));
    qry.requireUniqueInstance();
    try {
      return qry.getNextDO();
    } catch (NonUniqueQueryException nuqe) {
    }
    throw new DataObjectException("Query didn't give unique result.");
  }

  /**
   * Hash and equality use only the handle, so two DO instances for the same row are equal.
   */
  public int hashCode()
  {
    return this.__the_handle.hashCode();
  }

  /**
   * Writes the WebRowSet properties. The SELECT lists only the OId and version columns when no
   * data is loaded, and all columns otherwise, and the WHERE clause pins both the handle and the
   * current version.
   */
  void writeXMLProperties(Writer w) throws DataObjectException {
    try {
      w.write("  <wrs:properties>\n");
      w.write("    <wrs:command>SELECT ");
      w.write((null == this.originalData) || (get_DataStruct().isEmpty()) ? get_OIdColumnName() + ", " + get_versionColumnName() : "*");

      w.write(" FROM SHKToolAgentUser WHERE " + get_OIdColumnName() + "=" + get_Handle() + " AND " + get_versionColumnName() + "=" + get_Version() + "</wrs:command>\n");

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

  /**
   * Builds the whole document in a StringWriter and writes it to ow only at the end, so a failure
   * leaves nothing partial in ow.
   */
  public void writeXML(Writer ow)
    throws DataObjectException
  {
    try
    {
      Writer w = new StringWriter();
      ToolAgentUserDataStruct.writeXMLhead(w);
      writeXMLProperties(w);
      ToolAgentUserDataStruct.writeXMLMetadata(w);

      w.write("  <wrs:data>\n");

      get_DataStruct().writeXMLData(w);

      w.write("  </wrs:data>\n");
      w.write("</wrs:webRowSet>\n");

      ow.write(w.toString());
    }
    catch (DataObjectException e) {
      throw e;
    } catch (Exception e) {
      throw new DataObjectException("Writing of WebRowSet", e);
    }
  }

  public boolean equals(Object obj)
  {
    return ((obj instanceof ToolAgentUserDO)) && (this.__the_handle.equals(((ToolAgentUserDO)obj).__the_handle));
  }

  /**
   * Loads the row if needed but does not create a writable copy, so reads alone keep using the
   * cached struct.
   */
  public String getUSERNAME()
    throws DataObjectException
  {
    checkLoad(false);
    return get_DataStruct().getUSERNAME();
  }

  /**
   * Returns the stored value, ignoring any unsaved change.
   */
  public String originalData_getUSERNAME()
    throws DataObjectException
  {
    checkLoad(false);
    return ((ToolAgentUserDataStruct)originalData_get()).getUSERNAME();
  }

  public void setUSERNAME(String value) throws DataObjectException {
    _setUSERNAME(value);
  }

  /**
   * Needs a writable copy, so checkLoad(true) runs first. markNewValue sets colChanged when the
   * value differs; OR-ing it in keeps the column marked until an update is written, and auto-save
   * runs only after a real change.
   */
  protected void _setUSERNAME(String value) throws DataObjectException
  {
    checkLoad(true);
    this.data.set_Empty(false);
    this.data.setUSERNAME(markNewValue(this.data.getUSERNAME(), value, 0, 100, false));

    this.changedUSERNAME |= this.colChanged;
    if (this.changedUSERNAME) {
      doAutoSave();
    }
  }

  public String getPWD()
    throws DataObjectException
  {
    checkLoad(false);
    return get_DataStruct().getPWD();
  }

  /**
   * Returns the stored PWD value, ignoring any unsaved change.
   */
  public String originalData_getPWD()
    throws DataObjectException
  {
    checkLoad(false);
    return ((ToolAgentUserDataStruct)originalData_get()).getPWD();
  }

  public void setPWD(String value) throws DataObjectException {
    _setPWD(value);
  }

  /**
   * Same steps as _setUSERNAME for PWD; the last markNewValue argument is true here and false for
   * USERNAME.
   */
  protected void _setPWD(String value) throws DataObjectException
  {
    checkLoad(true);
    this.data.set_Empty(false);
    this.data.setPWD(markNewValue(this.data.getPWD(), value, 0, 100, true));

    this.changedPWD |= this.colChanged;
    if (this.changedPWD) {
      doAutoSave();
    }
  }

  /**
   * Matches the condition against the current value of the selected column; an unknown column
   * index or any read error gives false.
   */
  public boolean compareCond(Condition cond)
  {
    try
    {
      switch (cond.getColumnIndex())
      {
      case COLUMN_USERNAME:
        return QueryBuilder.compare(getUSERNAME(), cond.getValue(), cond.getOperator());

      case COLUMN_PWD:
        return QueryBuilder.compare(getPWD(), cond.getValue(), cond.getOperator());
      }
      return false;
    }
    catch (Exception e)
    {
    }
    return false;
  }

  /**
   * Null or empty names fall back to the database manager's default database.
   */
  public static synchronized void setLogicalDBName(String logicalDbNameInConfFile)
  {
    if ((null == logicalDbNameInConfFile) || (0 == logicalDbNameInConfFile.length()))
      logicalDbName = DODS.getDatabaseManager().getDefaultDB();
    else
      logicalDbName = logicalDbNameInConfFile;
  }

  public static synchronized String get_logicalDBName()
  {
    if (logicalDbName == null) {
      logicalDbName = DODS.getDatabaseManager().getDefaultDB();
    }
    return logicalDbName;
  }

  /**
   * Creates a transaction on the class logical database and names it, so DOs built in it take that
   * database as origin; the error text says which configuration entries must exist.
   */
  public static DBTransaction createTransaction()
    throws DatabaseManagerException, SQLException
  {
    try
    {
      DBTransaction ret = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
      ret.setDatabaseName(get_logicalDBName());
      return ret;
    }
    catch (DatabaseManagerException e) {
      String err = "";
      if (null != get_logicalDBName())
        err = "ERROR: Could not create a DBTransaction.  ToolAgentUserDO.logicalDbName='" + get_logicalDBName() + "'.  " + "The application .conf file must list this name in " + "DatabaseManager.Databases[], and there must be " + "DatabaseManager.DB." + get_logicalDBName() + " settings.";

      throw new DatabaseManagerException(err, e);
    }
  }

  public static DBQuery createQuery(DBTransaction trans)
    throws DatabaseManagerException, SQLException
  {
    // Queries come from the transaction passed in; no query is made here without one.
    return trans.createQuery();
  }

  protected ToolAgentUserDO(ResultSet rs)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
  {
    this(rs, null);
  }

  /**
   * Builds a DO from the current result-set row, registers it in dbTrans's cache and asks the
   * transaction to lock it.
   */
  protected ToolAgentUserDO(ResultSet rs, DBTransaction dbTrans)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
  {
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
   * Fills the DO from a result-set row through the normal setters, with auto-save off so nothing
   * is written back. The version column is read only when versioning is on. Afterwards the DO is
   * marked persistent and clean, and syncStructs(false) makes the struct read-only and adds it to
   * the shared cache.
   */
  private void initFromResultSet(ResultSet rs) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
  {
    this.autoSaveAllowed = false;

    if (null == get_DataStruct())
      this.originalData = new ToolAgentUserDataStruct();
    if (null == this.data) {
      this.data = ((ToolAgentUserDataStruct)this.originalData).duplicate();
      this.data.readOnly = false;
    }
    this.data.set_Empty(false);
    if (versioning)
      set_Version(rs.getInt(get_versionColumnName()));
    setUSERNAME(rs.getString("USERNAME"));

    setPWD(rs.getString("PWD"));

    setPersistent(true);
    markClean();
    syncStructs(false);
    this.autoSaveAllowed = true;
  }

  private static void initColumnsNameString(Boolean para) {
    if (para == null)
    {
      columnsNameString = "SHKToolAgentUser.*";
    } else {
      columnsNameString = "";
      String tName;
      if (para.booleanValue()) tName = "@T@_SHKToolAgentUser_@@.";
      else tName = "@F@_SHKToolAgentUser_@@.";

      String oidStr = get_OIdColumnName();
      String verStr = get_versionColumnName();
      columnsNameString += tName + oidStr + ", ";
      if (versioning) columnsNameString += tName + verStr + ", ";
      columnsNameString += tName + "USERNAME, ";
      columnsNameString += tName + "PWD, ";

      if (versioning) columnsNameString += tName + verStr; else
        columnsNameString = columnsNameString.substring(0, columnsNameString.length() - 2);
    }
  }

  /**
   * Builds the INSERT. With identity type 1 the OId column and a fourth parameter are added, for
   * example "insert into SHKToolAgentUser ( USERNAME, PWD , <oid> , <ver> ) values ( ?, ?, ?, ?)";
   * with other types only three values are bound. Type 2 prepares through ExtendedDBConnection
   * with the extra true argument.
   */
  public PreparedStatement getInsertStatement(DBConnection conn)
    throws SQLException
  {
    if (this.isDeletedFromDatabase) {
      throw new DBRowUpdateException("Object " + get_OId() + " is already deleted");
    }
    PreparedStatement stmt = null;
    String stmtStr = "insert into SHKToolAgentUser ( USERNAME, PWD " + (objectIdentityType() == 1 ? new StringBuilder().append(", ").append(get_OIdColumnName()).toString() : " ") + ", " + get_versionColumnName() + " )";

    if (objectIdentityType() == 1)
      stmtStr = stmtStr + " values ( ?, ?, ?, ?)";
    else
      stmtStr = stmtStr + " values ( ?, ?, ?)";
    if (objectIdentityType() == 2) {
      stmt = ((ExtendedDBConnection)conn).prepareStatement(stmtStr, true);
    } else {
      stmt = conn.prepareStatement(stmtStr);
    }

    // One-element position counter starting at 1, shared by the setPrepStmtParam helpers so values
    // bind in column order.
    int[] param = new int[1];
    param[0] = 1;
    try {
      setPrepStmtParam_String(stmt, param, getUSERNAME());

      setPrepStmtParam_String(stmt, param, getPWD());

      if (objectIdentityType() == 1)
      {
        setPrepStmtParam_BigDecimal(stmt, param, get_OId().toBigDecimal());
      }
      setPrepStmtParam_int(stmt, param, get_NewVersion());
    } catch (Exception e) {
      throw new SQLException("Data Object error: " + e.getMessage());
    }

    statistics.incrementInsertNum();
    return stmt;
  }

  /**
   * Sets whether the next executeLockingStatement call writes anything.
   */
  public void doCheck(boolean value) {
    this._lockDO = value;
  }

  /**
   * Asks the transaction to lock this row without raising the version; the lock flag is forced on
   * only for the call and then restored.
   */
  public void doLock() throws SQLException {
    if (null != this.transaction) {
      this.incrementVersionToo = false;
      boolean _ol = this._lockDO;
      this._lockDO = true;
      this.transaction.lockDO(this);
      this._lockDO = _ol;
    }
  }

  /**
   * Like doLock but raises the version, after making sure a writable copy exists and marking the
   * DO changed.
   */
  public void doTouch() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException
  {
    if (null != this.transaction) {
      checkLoad(true);
      markNewValue();
      this.incrementVersionToo = true;
      boolean _ol = this._lockDO;
      this._lockDO = true;
      this.transaction.lockDO(this);
      this._lockDO = _ol;
    }
  }

  /**
   * Writes "Update SHKToolAgentUser set <ver> = ? where <oid> = ? and <ver> = ?". After doTouch at
   * version 5 it binds 6, the OId and 5, then sets the local version to 6; after doLock it binds 5
   * and 5, so the row is only checked against the version.
   */
  public void executeLockingStatement(DBConnection conn)
    throws SQLException
  {
    if (!this._lockDO) {
      return;
    }
    StringBuffer updateStmt = new StringBuffer();
    PreparedStatement stmt = null;

    if (this.isDeletedFromDatabase) {
      throw new SQLException("SHKToolAgentUser (" + get_OId() + ") is already deleted, " + "cannot lock it.");
    }

    int[] param = new int[1];
    param[0] = 1;
    try
    {
      updateStmt.append("Update SHKToolAgentUser set ");

      updateStmt.append(get_versionColumnName()).append(" = ? ");

      updateStmt.append(" where " + get_OIdColumnName() + " = ? and " + get_versionColumnName() + " = ?");

      stmt = conn.prepareStatement(updateStmt.toString());
      setPrepStmtParam_int(stmt, param, get_Version() + (this.incrementVersionToo ? 1 : 0));

      setPrepStmtParam_BigDecimal(stmt, param, get_OId().toBigDecimal());

      setPrepStmtParam_int(stmt, param, get_Version());

      if (null != stmt) {
        conn.executeUpdate(stmt, "execute update");
        if (this.incrementVersionToo)
          set_Version(get_Version() + 1);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new SQLException("Data Object error: " + e.getMessage());
    }
  }

  /**
   * Raises the working version first and then binds it as the new value, with the old value
   * (current minus one) in the WHERE clause. At version 7 with only PWD changed: "Update
   * SHKToolAgentUser set <ver> = ? , PWD = ? where <oid> = ? and <ver> = ?" with 8, the PWD value,
   * the OId and 7. Needs a working copy, which setters create through checkLoad(true).
   */
  public PreparedStatement getUpdateStatement(DBConnection conn) throws SQLException
  {
    StringBuffer updateStmt = new StringBuffer();

    if (this.isDeletedFromDatabase) {
      throw new SQLException("Object " + get_OId() + " is already deleted");
    }
    this.data.set_Version(get_Version() + 1);
    int[] param = new int[1];
    param[0] = 1;
    PreparedStatement stmt;
    try
    {
      updateStmt.append("Update SHKToolAgentUser set ");

      updateStmt.append(get_versionColumnName()).append(" = ? ");
      if (this.changedUSERNAME) {
        updateStmt.append(", USERNAME = ? ");
      }
      if (this.changedPWD) {
        updateStmt.append(", PWD = ? ");
      }
      updateStmt.append(" where " + get_OIdColumnName() + " = ? and " + get_versionColumnName() + " = ?");

      stmt = conn.prepareStatement(updateStmt.toString());
      setPrepStmtParam_int(stmt, param, get_Version());
      if (this.changedUSERNAME) {
        setPrepStmtParam_String(stmt, param, getUSERNAME());
        // The flag is cleared as it is bound, so the next update repeats this column only if it
        // changes again.
        this.changedUSERNAME = false;
      }
      if (this.changedPWD) {
        setPrepStmtParam_String(stmt, param, getPWD());
        this.changedPWD = false;
      }
      setPrepStmtParam_BigDecimal(stmt, param, get_OId().toBigDecimal());

      setPrepStmtParam_int(stmt, param, get_Version() - 1);
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new SQLException("Data Object error: " + e.getMessage());
    }

    statistics.incrementUpdateNum();

    return stmt;
  }

  /**
   * Includes the version in the WHERE clause only when delete version checking is configured. The
   * DO counts as deleted from the database as soon as the statement is built.
   */
  public PreparedStatement getDeleteStatement(DBConnection conn) throws SQLException
  {
    String sql = "";
    if (isDeleteCheckVersion()) {
      sql = "delete from SHKToolAgentUser where " + get_OIdColumnName() + " = ? and " + get_versionColumnName() + " = ?";
    }
    else {
      sql = "delete from SHKToolAgentUser where " + get_OIdColumnName() + " = ?";
    }

    PreparedStatement stmt = conn.prepareStatement(sql);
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
   * Indents with ". " repeated indentCount times; prints "virgin" without an OId, and column
   * values only when data is loaded.
   */
  public String toString(int indentCount)
  {
    String indent = "";
    for (int i = 0; i < indentCount; i++) {
      indent = indent + ". ";
    }
    StringBuffer sb = new StringBuffer();
    sb.append(indent + "ToolAgentUserDO:");
    ObjectId oid = get_OId();
    String id = "virgin";
    if (null != oid) {
      id = oid.toString();
    }
    sb.append(" OID=" + id + ",VERSION=" + get_Version());

    if (isLoaded()) {
      sb.append("\n" + indent + "USERNAME=" + get_DataStruct().getUSERNAME());
      sb.append("\n" + indent + "PWD=" + get_DataStruct().getPWD());
      sb.append("\n" + indent + "SUPER=" + super.toString(indentCount));
    }
    return sb.toString();
  }

  /**
   * ToolAgentAppUser rows whose USEROID is this DO, read in this DO's transaction; an empty array
   * rather than null when none are found.
   */
  public ToolAgentAppUserDO[] getToolAgentAppUserDOArray()
    throws DataObjectException, QueryException
  {
    ToolAgentAppUserDO[] ret = null;
    try {
      ToolAgentAppUserQuery q = new ToolAgentAppUserQuery(get_transaction());
      q.setQueryUSEROID(this, "=");
      ret = q.getDOArray();
    } catch (NonUniqueQueryException e) {
      throw new DataObjectException("INTERNAL ERROR: unexpected NonUniqueQueryException");
    }
    finally {
      if (null == ret) {
        ret = new ToolAgentAppUserDO[0];
      }
    }
    return ret;
  }

  /**
   * Expects at most one referring row; more than one raises NonUniqueQueryException.
   */
  public ToolAgentAppUserDO getToolAgentAppUserDO() throws DataObjectException, QueryException, NonUniqueQueryException
  {
    ToolAgentAppUserQuery q = new ToolAgentAppUserQuery(get_transaction());
    q.setQueryUSEROID(this, "=");
    q.requireUniqueInstance();
    return q.getNextDO();
  }

  /**
   * Points the referrer at this DO and saves it in the given transaction.
   */
  public void addToolAgentAppUserDO(ToolAgentAppUserDO referrer, DBTransaction tran)
    throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
  {
    referrer.setUSEROID(this);
    referrer.save(tran);
  }

  /**
   * Deletes the referrer only if its USEROID handle equals this DO's handle; otherwise throws.
   */
  public void removeToolAgentAppUserDO(ToolAgentAppUserDO referrer, DBTransaction tran) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
  {
    ToolAgentUserDO referred = referrer.getUSEROID();
    String referredHandle = referred.get_Handle();
    String mydoHandle = get_Handle();
    if ((null == referredHandle) || (null == mydoHandle) || (!(referredHandle.equals(mydoHandle)))) {
      throw new DataObjectException("Object " + referrer + " does not refer to object " + this + ", cannot be removed this way.");
    }

    referrer.delete(tran);
  }

  /**
   * Counts referring ToolAgentAppUser rows with a count query instead of loading them.
   */
  public int getToolAgentAppUserDOArrayCount() throws DataObjectException, QueryException, NonUniqueQueryException, SQLException, DatabaseManagerException
  {
    int ret = 0;
    ToolAgentAppUserQuery q = new ToolAgentAppUserQuery(get_transaction());
    q.setQueryUSEROID(this, "=");
    ret = q.getCount();
    return ret;
  }

  /**
   * ToolAgentAppDetailUser rows whose USEROID is this DO; an empty array rather than null when
   * none are found.
   */
  public ToolAgentAppDetailUserDO[] getToolAgentAppDetailUserDOArray() throws DataObjectException, QueryException
  {
    ToolAgentAppDetailUserDO[] ret = null;
    try {
      ToolAgentAppDetailUserQuery q = new ToolAgentAppDetailUserQuery(get_transaction());
      q.setQueryUSEROID(this, "=");
      ret = q.getDOArray();
    } catch (NonUniqueQueryException e) {
      throw new DataObjectException("INTERNAL ERROR: unexpected NonUniqueQueryException");
    }
    finally {
      if (null == ret) {
        ret = new ToolAgentAppDetailUserDO[0];
      }
    }
    return ret;
  }

  public ToolAgentAppDetailUserDO getToolAgentAppDetailUserDO() throws DataObjectException, QueryException, NonUniqueQueryException
  {
    ToolAgentAppDetailUserQuery q = new ToolAgentAppDetailUserQuery(get_transaction());
    q.setQueryUSEROID(this, "=");
    q.requireUniqueInstance();
    return q.getNextDO();
  }

  /**
   * Points the referrer at this DO and saves it in the given transaction.
   */
  public void addToolAgentAppDetailUserDO(ToolAgentAppDetailUserDO referrer, DBTransaction tran)
    throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
  {
    referrer.setUSEROID(this);
    referrer.save(tran);
  }

  /**
   * Deletes the referrer only if its USEROID handle equals this DO's handle; otherwise throws.
   */
  public void removeToolAgentAppDetailUserDO(ToolAgentAppDetailUserDO referrer, DBTransaction tran) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
  {
    ToolAgentUserDO referred = referrer.getUSEROID();
    String referredHandle = referred.get_Handle();
    String mydoHandle = get_Handle();
    if ((null == referredHandle) || (null == mydoHandle) || (!(referredHandle.equals(mydoHandle)))) {
      throw new DataObjectException("Object " + referrer + " does not refer to object " + this + ", cannot be removed this way.");
    }

    referrer.delete(tran);
  }

  public int getToolAgentAppDetailUserDOArrayCount() throws DataObjectException, QueryException, NonUniqueQueryException, SQLException, DatabaseManagerException
  {
    int ret = 0;
    ToolAgentAppDetailUserQuery q = new ToolAgentAppDetailUserQuery(get_transaction());
    q.setQueryUSEROID(this, "=");
    ret = q.getCount();
    return ret;
  }

  /**
   * Follows each ToolAgentAppUser mapping to its TOOLAGENT_APPOID; any failure is wrapped in a
   * DataObjectException.
   */
  public ToolAgentAppDO[] getToolAgentAppDOArray_via_ToolAgentAppUser() throws DataObjectException
  {
    ToolAgentAppDO[] ret = null;
    try {
      ToolAgentAppUserDO[] arr = getToolAgentAppUserDOArray();
      ret = new ToolAgentAppDO[arr.length];
      for (int i = 0; i < arr.length; i++)
        ret[i] = arr[i].getTOOLAGENT_APPOID();
    }
    catch (Exception e) {
      throw new DataObjectException("INTERNAL ERROR: ", e);
    }
    finally {
      if (null == ret) {
        ret = new ToolAgentAppDO[0];
      }
    }
    return ret;
  }

  public void mapToolAgentApp_via_ToolAgentAppUserDO(ToolAgentAppDO d) throws DataObjectException, DatabaseManagerException, RefAssertionException, SQLException, DBRowUpdateException, QueryException
  {
    mapToolAgentApp_via_ToolAgentAppUserDO(d, this.transaction);
  }

  /**
   * Adds a mapping row linking this DO to d. The row is created in tran, else in this DO's
   * transaction, else with no transaction, and saved in tran; a tran different from the bound
   * transaction is refused.
   */
  public void mapToolAgentApp_via_ToolAgentAppUserDO(ToolAgentAppDO d, DBTransaction tran) throws DataObjectException, DatabaseManagerException, RefAssertionException, SQLException, DBRowUpdateException, QueryException
  {
    ToolAgentAppUserDO m = null;
    try {
      if ((this.transaction != null) && (tran != null) && (!(this.transaction.equals(tran)))) {
        throw new DatabaseManagerException("This DO doesn't belong this transaction ");
      }

      if (tran != null) {
        m = ToolAgentAppUserDO.createVirgin(tran);
      } else if (this.transaction != null)
        m = ToolAgentAppUserDO.createVirgin(this.transaction);
      else
        m = ToolAgentAppUserDO.createVirgin((DBTransaction)null);
    } catch (Exception e) {
      throw new DataObjectException("org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO.createVirgin failed", e);
    }
    m.setTOOLAGENT_APPOID(d);
    m.setUSEROID(this);
    m.save(tran);
  }

  public void unmapToolAgentApp_via_ToolAgentAppUserDO(ToolAgentAppDO d) throws DataObjectException, DatabaseManagerException, RefAssertionException, SQLException, DBRowUpdateException, QueryException
  {
    unmapToolAgentApp_via_ToolAgentAppUserDO(d, this.transaction);
  }

  /**
   * Finds the single mapping between this DO and d and deletes it in tran; more than one match
   * raises a DataObjectException.
   */
  public void unmapToolAgentApp_via_ToolAgentAppUserDO(ToolAgentAppDO d, DBTransaction tran) throws DataObjectException, DatabaseManagerException, RefAssertionException, SQLException, DBRowUpdateException, QueryException
  {
    if ((this.transaction != null) && (tran != null) && (!(this.transaction.equals(tran)))) {
      throw new DatabaseManagerException("This DO doesn't belong this transaction ");
    }

    ToolAgentAppUserQuery q;
    if (tran != null) q = new ToolAgentAppUserQuery(tran); else
      q = new ToolAgentAppUserQuery(this.transaction);
    q.setQueryUSEROID(this, "=");
    q.setQueryTOOLAGENT_APPOID(d, "=");
    q.requireUniqueInstance();
    ToolAgentAppUserDO m = null;
    try {
      m = q.getNextDO();
    } catch (NonUniqueQueryException e) {
      throw new DataObjectException("Multiple mappings for " + this + " and " + d + " in org.enhydra.shark.appmappersistence.data.ToolAgentAppUser table.");
    }

    m.delete(tran);
  }
  /**
   * Follows each ToolAgentAppDetailUser mapping to its TOOLAGENT_APPOID; any failure is wrapped in
   * a DataObjectException.
   */
  public ToolAgentAppDetailDO[] getToolAgentAppDetailDOArray_via_ToolAgentAppDetailUser() throws DataObjectException {
    ToolAgentAppDetailDO[] ret = null;
    try {
      ToolAgentAppDetailUserDO[] arr = getToolAgentAppDetailUserDOArray();
      ret = new ToolAgentAppDetailDO[arr.length];
      for (int i = 0; i < arr.length; i++)
        ret[i] = arr[i].getTOOLAGENT_APPOID();
    }
    catch (Exception e) {
      throw new DataObjectException("INTERNAL ERROR: ", e);
    }
    finally {
      if (null == ret) {
        ret = new ToolAgentAppDetailDO[0];
      }
    }
    return ret;
  }

  public void mapToolAgentAppDetail_via_ToolAgentAppDetailUserDO(ToolAgentAppDetailDO d) throws DataObjectException, DatabaseManagerException, RefAssertionException, SQLException, DBRowUpdateException, QueryException
  {
    mapToolAgentAppDetail_via_ToolAgentAppDetailUserDO(d, this.transaction);
  }

  /**
   * Adds a ToolAgentAppDetailUser mapping between this DO and d, picking the transaction as in the
   * ToolAgentAppUser version.
   */
  public void mapToolAgentAppDetail_via_ToolAgentAppDetailUserDO(ToolAgentAppDetailDO d, DBTransaction tran) throws DataObjectException, DatabaseManagerException, RefAssertionException, SQLException, DBRowUpdateException, QueryException
  {
    ToolAgentAppDetailUserDO m = null;
    try {
      if ((this.transaction != null) && (tran != null) && (!(this.transaction.equals(tran)))) {
        throw new DatabaseManagerException("This DO doesn't belong this transaction ");
      }

      if (tran != null) {
        m = ToolAgentAppDetailUserDO.createVirgin(tran);
      } else if (this.transaction != null)
        m = ToolAgentAppDetailUserDO.createVirgin(this.transaction);
      else
        m = ToolAgentAppDetailUserDO.createVirgin((DBTransaction)null);
    } catch (Exception e) {
      throw new DataObjectException("org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO.createVirgin failed", e);
    }
    m.setTOOLAGENT_APPOID(d);
    m.setUSEROID(this);
    m.save(tran);
  }

  public void unmapToolAgentAppDetail_via_ToolAgentAppDetailUserDO(ToolAgentAppDetailDO d) throws DataObjectException, DatabaseManagerException, RefAssertionException, SQLException, DBRowUpdateException, QueryException
  {
    unmapToolAgentAppDetail_via_ToolAgentAppDetailUserDO(d, this.transaction);
  }

  /**
   * Finds the single ToolAgentAppDetailUser mapping for this DO and d and deletes it in tran.
   */
  public void unmapToolAgentAppDetail_via_ToolAgentAppDetailUserDO(ToolAgentAppDetailDO d, DBTransaction tran) throws DataObjectException, DatabaseManagerException, RefAssertionException, SQLException, DBRowUpdateException, QueryException
  {
    if ((this.transaction != null) && (tran != null) && (!(this.transaction.equals(tran)))) {
      throw new DatabaseManagerException("This DO doesn't belong this transaction ");
    }

    ToolAgentAppDetailUserQuery q;
    if (tran != null) q = new ToolAgentAppDetailUserQuery(tran); else
      q = new ToolAgentAppDetailUserQuery(this.transaction);
    q.setQueryUSEROID(this, "=");
    q.setQueryTOOLAGENT_APPOID(d, "=");
    q.requireUniqueInstance();
    ToolAgentAppDetailUserDO m = null;
    try {
      m = q.getNextDO();
    } catch (NonUniqueQueryException e) {
      throw new DataObjectException("Multiple mappings for " + this + " and " + d + " in org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUser table.");
    }

    m.delete(tran);
  }

  /**
   * Empty check hook run by modifyDO before inserts and updates.
   */
  protected void okToCommit() throws RefAssertionException {
  }

  /**
   * Empty check hook run by modifyDO before deletes.
   */
  protected void okToDelete() throws RefAssertionException {
  }

  public void commit() throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
  {
    commit(null);
  }

  /**
   * Writes this DO in dbt, in its own transaction or in a new one. A new one is committed here,
   * rolled back on SQL failure and released in every case. A DataObjectException from the first
   * attempt leads to one more modifyDO call with the caller's argument, whose own exceptions
   * propagate, and then a normal return.
   */
  public void commit(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
  {
    // DML is refused outright when the table's cache is configured read-only.
    if (cache.getTableConfiguration().isReadOnly()) {
      throw new AssertionDataObjectException("ToolAgentUserDO's cache is read-only. Therefore, DML opertions are not allowed.");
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
      else if ((get_transaction() != null) && (!(get_transaction().equals(dbt)))) {
        throw new DatabaseManagerException("DO doesn't belong this transaction.");
      }

      modifyDO(dbtlocal, false);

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
        throw new SQLException(message.toString());
    } finally {
      if (needToCommit)
        dbtlocal.release();
    }
  }

  public void save()
    throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
  {
    save(get_transaction(), true);
  }

  public void save(boolean references)
    throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
  {
    save(get_transaction(), references);
  }

  public void save(DBTransaction dbt)
    throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
  {
    save(dbt, true);
  }

  /**
   * Inserts or updates with the same transaction rules as commit; references is passed on to
   * modifyDO.
   */
  public void save(DBTransaction dbt, boolean references)
    throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
  {
    if (cache.getTableConfiguration().isReadOnly()) {
      throw new AssertionDataObjectException("ToolAgentUserDO's cache is read-only. Therefore, DML opertions are not allowed.");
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

  public void unDelete() throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
  {
    unDelete(get_transaction());
  }

  /**
   * Deletes this row and its mapping rows. rootDO false marks a cascaded delete that leaves the
   * transaction's deleted-DO list in place for the outer delete.
   */
  public void delete(DBTransaction dbt, boolean rootDO)
    throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
  {
    this.isRootDeleteNode = rootDO;
    if (cache.getTableConfiguration().isReadOnly()) {
      throw new AssertionDataObjectException("ToolAgentUserDO's cache is read-only. Therefore, DML opertions are not allowed.");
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

  /**
   * Clears the deleted flags and makes the DO non-persistent, so modifyDO inserts the row again.
   * If a DataObjectException occurs, the DO returns to deleted and persistent and the exception is
   * passed on.
   */
  public void unDelete(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
  {
    if (cache.getTableConfiguration().isReadOnly()) {
      throw new AssertionDataObjectException("ToolAgentUserDO's cache is read-only. Therefore, DML opertions are not allowed.");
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
        throw new DatabaseManagerException("DO didn't belong this transaction.");
      }

      setDeleted(false);
      this.isDeletedFromDatabase = false;
      this.persistent = false;

      modifyDO(dbtlocal, false);

      if (needToCommit) {
        dbtlocal.commit();

      }

      this.isDeletedFromDatabase = false;
    }
    catch (DataObjectException e)
    {
      // On DataObjectException the DO goes back to deleted and persistent, and the exception is
      // passed on.
      this.persistent = true;
      setDeleted(true);
      throw e;
    }
    catch (SQLException sqle) {
      StringBuffer message = new StringBuffer("Failed to undelete DO: ");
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
   * Resolves the transaction the same way as save, creating and owning one when needed. A delete
   * is registered in the transaction's deleted-DO list before the mapping rows are handled, then
   * passed to the transaction. Otherwise the DO is updated if persistent or inserted if not, but
   * only when it holds data or auto-save of new rows is configured.
   */
  protected void modifyDO(DBTransaction dbt, boolean delete, boolean references) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
  {
    if (delete) {
      okToDelete();
    }
    else {
      okToCommit();
    }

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

      if (delete) {
        // Registering first lets the cascade below skip rows already being deleted in this
        // transaction.
        _tr_(dbt).addDeletedDO(this);
        _performCascadingDelete_getToolAgentAppUserDOArray(dbt);
        _performCascadingDelete_getToolAgentAppDetailUserDOArray(dbt);
      }
      if (delete) {
        dbt.delete(this);
        setDeleted(true);
        if (this.isRootDeleteNode)
          _tr_(dbt).resetDeletedDOs();
      } else if ((isLoaded()) || (isAutoSaveCreateVirgin())) {
        if (isPersistent())
          dbt.update(this);
        else {
          dbt.insert(this);
        }
      }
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
   * Sets or clears both column change flags together.
   */
  private void changedFlags_set(boolean value)
  {
    this.changedUSERNAME = value;

    this.changedPWD = value;
  }

  /**
   * When the DeleteCascade property is set to anything other than "true", each mapping row not yet
   * being deleted is deleted through its own DO as a non-root delete. When it is missing or
   * "true", the mappings are only flagged deleted in memory and no delete is issued for them here.
   */
  private void _performCascadingDelete_getToolAgentAppUserDOArray(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, QueryException, RefAssertionException
  {
    if ((Common.getDodsConfProperty("DeleteCascade", DODS.getDatabaseManager().getType(get_OriginDatabase())) != null) && (!(Common.getDodsConfProperty("DeleteCascade", DODS.getDatabaseManager().getType(get_OriginDatabase()))).equalsIgnoreCase("true")))
    {
      ToolAgentAppUserDO[] mappings = getToolAgentAppUserDOArray();
      for (int i = 0; i < mappings.length; i++) {
        if ((!(_tr_(dbt).getDeletedDOs().contains(get_logicalDBName() + "." + "SHKToolAgentUser" + "." + mappings[i].get_Handle()))) && (!(mappings[i].isDeleted())))
          mappings[i].delete(dbt, false);
      }
    }
    else {
      ToolAgentAppUserDO[] mappings = getToolAgentAppUserDOArray();
      for (int i = 0; i < mappings.length; i++)
        mappings[i].setDeleted(true);
    }
  }

  private void _performCascadingDelete_getToolAgentAppDetailUserDOArray(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, QueryException, RefAssertionException
  {
    if ((Common.getDodsConfProperty("DeleteCascade", DODS.getDatabaseManager().getType(get_OriginDatabase())) != null) && (!(Common.getDodsConfProperty("DeleteCascade", DODS.getDatabaseManager().getType(get_OriginDatabase()))).equalsIgnoreCase("true")))
    {
      ToolAgentAppDetailUserDO[] mappings = getToolAgentAppDetailUserDOArray();
      for (int i = 0; i < mappings.length; i++) {
        if ((!(_tr_(dbt).getDeletedDOs().contains(get_logicalDBName() + "." + "SHKToolAgentUser" + "." + mappings[i].get_Handle()))) && (!(mappings[i].isDeleted())))
          mappings[i].delete(dbt, false);
      }
    }
    else {
      ToolAgentAppDetailUserDO[] mappings = getToolAgentAppDetailUserDOArray();
      for (int i = 0; i < mappings.length; i++)
        mappings[i].setDeleted(true);
    }
  }

  /**
   * Class setup runs before any instance exists: optional registration with the extended
   * transaction factory, driver settings, cache creation and configuration, and a synchronous or
   * deferred cache load.
   */
  static
  {
    // Register with the extended transaction factory when it is on the classpath.
    try
    {
      // Looked up by reflection so the class still loads when the factory is absent; a missing
      // class or method is ignored.
      Method m = Class.forName("org.enhydra.dods.dbtransaction.ExtendedTxFactory").getMethod("registerDO", new Class[] { String.class, String.class, new String[0].getClass(), new String[0].getClass() });

      m.invoke(null, new Object[] { "SHKToolAgentUser", "org.enhydra.shark.appmappersistence.data.ToolAgentUserDO", new String[] { "org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO", "org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO" }, new String[0] });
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
    // Every failure in this block is swallowed, so the class loads even when configuration or the
    // cache load fails.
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
          if (useBinaryStreamStr.equalsIgnoreCase("true")) {
            useBinaryStreamForLongvarchar = true;
          }
          else if (useBinaryStreamStr.equalsIgnoreCase("false")) {
            useBinaryStreamForLongvarchar = false;
          }
          else
          {
            printMsg(7, "ToolAgentUserDO : Illegal value for UseBinaryStreamForLongarchar parameter. Using default. ");
          }
        }

      }
      catch (DatabaseManagerException e)
      {
        printMsg(7, "ToolAgentUserDO : Unable to read configuration for UseBinaryStreamForLongarchar. Using default. ");
      }

      useOrderedWithTable = null;
      try {
        StandardLogicalDatabase ldd = (StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName);
        String orderedResultSetStr = ldd.getDriverProperty("OrderedResultSet");
        if (orderedResultSetStr != null) {
          // "oldStyle" and a missing property both keep the plain "SHKToolAgentUser.*" select
          // list; an unknown value only logs and leaves columnsNameString unset.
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
            printMsg(7, "ToolAgentUserDO : Invalid value for OrderedResultSet parameter. Using default. ");
          }
        }
        else
        {
          initColumnsNameString(null);
        }

        ldd = (StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName);
        tweak = ldd.getDriverDependencies();
      } catch (DatabaseManagerException e) {
        printMsg(7, "ToolAgentUserDO : Unable to read configuration for OrderedResultSet. Using default. ");
      }

      XMLConfig dodsConf = Common.getDodsConf();
      String cacheClassPath = null;
      String cacheClassName = null;

      Class cacheClass = null;
      // Cache class choice: the configured query cache class if any, else the class named by
      // CacheJar and CacheClassName in the DODS configuration, loaded through MultiClassLoader,
      // else QueryCacheImpl. The first instance is only used to create the real cache through
      // newInstance().
      String queryCacheImplClass = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDatabaseConfiguration().getQueryCacheImplClass();

      try
      {
        if (queryCacheImplClass == null) {
          cacheClassPath = dodsConf.getText("CacheJar");
          cacheClassName = dodsConf.getText("CacheClassName");
          if ((cacheClassPath != null) && (cacheClassName != null)) {
            MultiClassLoader loader = new MultiClassLoader(null);
            loader.setClassPath(cacheClassPath);
            cacheClass = loader.loadClass(cacheClassName);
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

      // Any failure while creating a configured cache falls back to QueryCacheImpl.
      if (cache == null) {
        cache = new QueryCacheImpl();
      }

      readCacheConfiguration(get_logicalDBName());

      get_statistics();

      calculateCacheParameters();

      // A non-negative priority defers loading to the asynchronous loader; otherwise refreshCache
      // runs now, logging start and end when caching is on.
      if (getAsynchLoadPriority() >= 0)
      {
        asynchCacheLoadNeeded = true;
      }
      else
      {
        if (0 != cache.getCacheAdministration(0).getMaxCacheSize())
        {
          DODS.getLogChannel(Thread.currentThread()).write(6, "Starting synchronous cache load for class: org.enhydra.shark.appmappersistence.data.ToolAgentUserDO");

          refreshCache();

          DODS.getLogChannel(Thread.currentThread()).write(6, "Finished synchronous cache load for class: org.enhydra.shark.appmappersistence.data.ToolAgentUserDO");
        }
        else
        {
          refreshCache();
        }
      }
    }
    catch (Exception e) {
    }
    // Assigned after the try block, so the final column fields are set even when the setup above
    // fails.
    USERNAME = new RDBColumn(table, "USERNAME", true);
    PWD = new RDBColumn(table, "PWD", false);
  }
}
