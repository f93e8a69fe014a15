/*
 * Maps one row of the SHKPackLevelXPDLAppTAAppDetUsr table onto a data object that can read,
 * cache, insert, update, lock and delete that row; besides its object id and version, the row has
 * two foreign-key columns, XPDL_APPOID and TOOLAGENTOID. Each instance keeps a read-only
 * originalData struct and, once a setter runs, a writable duplicate in data. After a successful
 * insert or update, syncStructs promotes that duplicate to originalData and pushes it into the
 * shared static DataStructCache. Instances come from the ceInternal and createExisting factories,
 * which look first in the transaction cache, then in the global cache, then in the database. The
 * static initializer picks the cache implementation, reads its configuration, sizes it against the
 * table's row count and may preload it through refreshCache, inside a JTA transaction when one is
 * configured.
 */
package org.enhydra.shark.appmappersistence.data;

import com.lutris.appserver.server.sql.CachedDBTransaction;
import com.lutris.appserver.server.sql.CoreDataStruct;
import com.lutris.appserver.server.sql.DBConnection;
import com.lutris.appserver.server.sql.DBQuery;
import com.lutris.appserver.server.sql.DBTransaction;
import com.lutris.appserver.server.sql.DatabaseManager;
import com.lutris.appserver.server.sql.DatabaseManagerException;
import com.lutris.appserver.server.sql.ObjectId;
import com.lutris.appserver.server.sql.StandardDatabaseManager;
import com.lutris.appserver.server.sql.standard.DatabaseConfiguration;
import com.lutris.appserver.server.sql.standard.StandardLogicalDatabase;
import com.lutris.dods.builder.generator.dataobject.GenericDO;
import com.lutris.dods.builder.generator.query.DataObjectException;
import com.lutris.dods.builder.generator.query.NonUniqueQueryException;
import com.lutris.dods.builder.generator.query.QueryBuilder;
import com.lutris.dods.builder.generator.query.QueryException;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.SQLException;

import org.enhydra.dods.Common;
import org.enhydra.dods.DODS;
import org.enhydra.dods.cache.DataStructCache;
import org.enhydra.dods.statistics.Statistics;
import org.enhydra.xml.XMLConfig;

public class PackLevelXPDLAppTAAppDetailUsrDO extends GenericDO implements PackLevelXPDLAppTAAppDetailUsrDOI, java.io.Serializable { 
  /**
   * Set by delete(dbt, rootDO) on every delete. When true, modifyDO resets the transaction's
   * deleted-DO list right after issuing the delete. It defaults to true, so the plain delete()
   * overloads, which pass rootDO=true, also trigger that reset.
   */
  private boolean isRootDeleteNode=true;
  //returns database name where original data is stored
  public String get_OriginDatabase() {
    // The database name is read from whichever struct get_DataStruct returns, so the working copy
    // wins once it exists. The constructors store either the transaction's database name or,
    // failing that, the logical DB name.
    return get_DataStruct().get_Database();
  }

  // Table Labels
  public static final String tableName = "SHKPackLevelXPDLAppTAAppDetUsr";
  /**
   * Must be declared before PrimaryKey: Java runs static initializers in textual order, and
   * PrimaryKey is built from this table object.
   */
  public static final com.lutris.dods.builder.generator.query.RDBTable table = new com.lutris.dods.builder.generator.query.RDBTable(tableName);
  /**
   * Stays null for the "Table.*" column style, or is set to TRUE or FALSE by the static block from
   * the OrderedResultSet driver property. ceInternal(ResultSet) also uses it to choose which
   * constructor builds a DO from a row.
   */
  private static Boolean useOrderedWithTable = null;
  private static boolean useBinaryStreamForLongvarchar;
  /**
   * Select-list fragment built by initColumnsNameString during static initialization, from the
   * same OrderedResultSet setting.
   */
  static String columnsNameString = null;
  // Flags 
  private static int objectIdentityType = -1;
  /**
   * Set true by the static block when the cache reports an asynchronous load priority of 0 or
   * more. __refreshCache and __enableCaching set it back to false once a load has run.
   */
  private static boolean asynchCacheLoadNeeded = false;
  /**
   * Starts true. calculateCacheParameters clears it when the table's row count reaches the
   * configured simple-cache row limit.
   */
  private static boolean simpleCacheUsed = true;
  /**
   * Column descriptor for the object-id column, named by the inherited get_primaryKeyName().
   * refresh(String) selects it and ceInternal(RDBColumnValue) checks keys against it.
   */
  public static final com.lutris.dods.builder.generator.query.RDBColumn PrimaryKey = new com.lutris.dods.builder.generator.query.RDBColumn(table, get_primaryKeyName());

  protected static final boolean notUsingOId=false; //this TableBean's original data should not be folowed by dependent ones
  //each bean instance has original data
  private PackLevelXPDLAppTAAppDetailUsrDataStruct data = null;

  //transaction
  private DBTransaction transaction=null;
  public String getTableName() {
    return tableName;
  }
  public DBTransaction get_transaction() {
    return transaction;
  }
  /**
   * Binds trans only when no transaction is bound yet. Returns true when the object ends up bound
   * to trans, either newly or because it already was, and false when a different transaction is
   * bound, in which case the binding is left unchanged.
   */
  protected boolean setTransaction(DBTransaction trans) {
    boolean isOK=false;
    if(get_transaction()==null) {
      transaction=trans;
      isOK=true;
    }
    else if(get_transaction().equals(trans)) {
      isOK=true;
    }
    return isOK;
  }
  public boolean isReadOnly() {
    // Read from the shared cache's table configuration, so the answer is the same for every
    // instance of this class.
    return getConfigurationAdministration().getTableConfiguration().isReadOnly();
  }
  public int objectIdentityType() {
    // Lazy read. Every instance sees the value captured the first time this runs, because the
    // field is static.
    if(objectIdentityType==-1) {
      objectIdentityType=getConfigurationAdministration().getTableConfiguration().getObjectIdentityType();
    }
    return objectIdentityType;
  }

  public void set_Data(Object data) {
    // Installs the struct as the working copy. cloneUnique uses this to give a clone its own
    // duplicated data.
    this.data = (PackLevelXPDLAppTAAppDetailUsrDataStruct)data;
  }
  public void originalData_set(Object value) {
    this.originalData = (PackLevelXPDLAppTAAppDetailUsrDataStruct)value;
  }
  public Object get_Data() {
    // Returns the working copy when one exists, so getters see pending, unsaved changes before
    // they are committed.
    return null!=data?data:originalData;
  }
  public PackLevelXPDLAppTAAppDetailUsrDataStruct getDataStruct() {
    return get_DataStruct();
  }
  public PackLevelXPDLAppTAAppDetailUsrDataStruct get_DataStruct() {
    // Returns null only when both data and originalData are null. Callers such as set_OId and
    // initFromResultSet test for that case.
    return (PackLevelXPDLAppTAAppDetailUsrDataStruct)get_Data();
  }
  public Object originalData_get() {
    return this.originalData;
  }
  /**
   * Loads the row when there is no originalData or it is still empty, wrapping any load failure in
   * a DataObjectException. With duplicateToo it also refuses objects already deleted from the
   * database and makes sure a writable duplicate exists; every setter depends on that before it
   * writes.
   */
  private void checkLoad(boolean duplicateToo) throws DataObjectException {
    if(null==originalData || get_DataStruct().isEmpty()) {
      //then load data
      try {
        loadData();
      }
      catch(Exception e) {
        throw new DataObjectException("Unable to load data for PackLevelXPDLAppTAAppDetailUsrDO id="+get_OId()+", error = ", e);
      }
    }
    if(duplicateToo) {
      // Set by getDeleteStatement. From then on any attempt to modify this object fails here.
      if(isDeletedFromDatabase) {
	throw new DataObjectException(
	"Object "+get_OId()+" is deleted"
	); 
      }
      //alocate duplicate if needed
      if(null==data) {
        //means we are going to make changes
        data = ((PackLevelXPDLAppTAAppDetailUsrDataStruct)originalData).duplicate();
        // The duplicate is flagged writable while originalData stays read-only, so edits never
        // touch a struct that may be shared with the global cache.
        data.readOnly=false;    
      }
    }
  }

/** 
 * Creates PackLevelXPDLAppTAAppDetailUsrDO without a transaction. 
 */
  protected PackLevelXPDLAppTAAppDetailUsrDO(boolean is_view) throws com.lutris.appserver.server.sql.ObjectIdException, DatabaseManagerException {
    // Builds a DO with no transaction. When TransactionCheck is configured for the origin
    // database, a stack trace is logged at level 4 to show where such an object was created.
    super(is_view);
    if(isTransactionCheck()) {
      printMsg(4,"DO without transaction context is created :" + (is_view ? "" : (" Database: " + get_OriginDatabase() + " PackLevelXPDLAppTAAppDetailUsrDO class, oid: " + get_Handle() + ", version: " + get_Version())) +" \n"  );
      new Throwable().printStackTrace(org.enhydra.dods.DODS.getLogChannel().getLogWriter(4));
    }
  }
/** 
 * Creates PackLevelXPDLAppTAAppDetailUsrDO bound to the given transaction
 */
  protected PackLevelXPDLAppTAAppDetailUsrDO(boolean is_view, DBTransaction dbTrans) throws com.lutris.appserver.server.sql.ObjectIdException, DatabaseManagerException {
    super(is_view);
    // Binds the transaction, stamps the struct with the transaction's database name, or with the
    // logical DB name if the transaction has none, and registers the DO in the transaction cache
    // so later lookups by handle in that transaction return this same instance.
    setTransaction(dbTrans);
    String originDatabase=null;
    if(dbTrans!=null) originDatabase=dbTrans.getDatabaseName();
    if(originDatabase==null) originDatabase=get_logicalDBName();
    get_DataStruct().set_Database(originDatabase);
    addToTransactionCache(this,dbTrans);
  }
/**
 * Creates a new PackLevelXPDLAppTAAppDetailUsrDO in the default database, auto-saving it when configured
 */
  protected PackLevelXPDLAppTAAppDetailUsrDO() throws com.lutris.appserver.server.sql.ObjectIdException, DatabaseManagerException {
    // Virgin DO in the default logical database with no bound transaction.
    super(false);
    get_DataStruct().set_Database(get_logicalDBName());
    if(isTransactionCheck()) {
      printMsg(4,"DO without transaction context is created : Database: " + get_OriginDatabase() + " PackLevelXPDLAppTAAppDetailUsrDO class, oid: " + get_Handle() + ", version: " + get_Version() +" \n"  );
      new Throwable().printStackTrace(org.enhydra.dods.DODS.getLogChannel().getLogWriter(4));
    }
    if ((autoSaveAllowed) && (isAutoSaveCreateVirgin()) && (null!=transaction)) {
      try {
        save(transaction,false);
      }
      catch (Exception ex) {
        printMsg(7,"Failed to AutoSave virgin DO: " + get_OriginDatabase() + " PackLevelXPDLAppTAAppDetailUsrDO class\n" );
      }
    }
  }  

/**
 * Creates a new PackLevelXPDLAppTAAppDetailUsrDO in the given transaction, auto-saving it when configured
 */
  protected PackLevelXPDLAppTAAppDetailUsrDO(DBTransaction dbTrans) throws com.lutris.appserver.server.sql.ObjectIdException, DatabaseManagerException {
    super(false);
    setTransaction(dbTrans);
    String originDatabase=null;
    if(dbTrans!=null) originDatabase=dbTrans.getDatabaseName();
    if(originDatabase==null) originDatabase=get_logicalDBName();
    get_DataStruct().set_Database(originDatabase);
    addToTransactionCache(this,dbTrans);
    // When AutoSaveCreateVirgin is configured for the origin database and a transaction is bound,
    // the new row is saved right away without saving references. A save failure is only logged at
    // level 7, so construction still succeeds.
    if ((autoSaveAllowed) && (isAutoSaveCreateVirgin()) && (null!=transaction)) {
      try {
        save(transaction,false);
      }
      catch (Exception ex) {
        printMsg(7,"Failed to AutoSave virgin DO: " + get_OriginDatabase() + " PackLevelXPDLAppTAAppDetailUsrDO class\n" );
      }
    }
  }  

/**
 * Returns true if data is loaded from persistent store
 */
  public boolean isLoaded() {
    // True only when a struct exists and is not empty. An object built from an id with lazy
    // loading stays unloaded until its first getter runs checkLoad.
    return ((null!=originalData) && (!get_DataStruct().isEmpty()));
  }

/**
 * Loads data from database
 */
  public void loadData() throws java.sql.SQLException, com.lutris.appserver.server.sql.ObjectIdException, DataObjectException {
    // Creates an empty struct carrying the current handle as its OId. reload() clears both structs
    // but keeps __the_handle, so a reload can rebuild the id here.
    if (null==originalData) {
      originalData = new PackLevelXPDLAppTAAppDetailUsrDataStruct();
      originalData.set_OId(new ObjectId(__the_handle));
    }
    com.lutris.appserver.server.sql.ObjectId id = get_OId();
    // With no id or no persistent row, loading stops here and leaves the empty struct in place.
    // checkLoad will then try again on its next call, because the struct is still empty.
    if (null == id) {
      //means has no identificator in database
      return;
    }
    if (!isPersistent()) {
      //No data to load from system point of view
      return;
    }
    // Queries by OId within the bound transaction, demanding a unique match. No row raises
    // DataObjectException; more than one raises ObjectIdException.
    PackLevelXPDLAppTAAppDetailUsrQuery query = new PackLevelXPDLAppTAAppDetailUsrQuery(get_transaction());
    query.setQueryOId(id);
    query.requireUniqueInstance(); //exceptional cases, though
    try {
      query.setLoadData(true);
      PackLevelXPDLAppTAAppDetailUsrDO obj = query.getNextDO();
      if (null == obj) { 
	throw new DataObjectException("PackLevelXPDLAppTAAppDetailUsrDO DO not found for id="+id);
      }
      // Takes over the struct references of the queried instance rather than copying their
      // contents.
      makeIdentical(obj);
    }
    catch (NonUniqueQueryException e) {
      throw new com.lutris.appserver.server.sql.ObjectIdException("Duplicate ObjectId");
    }
  }

  /** 
   * Creates a PackLevelXPDLAppTAAppDetailUsrDO object which has OId property 
   * @param id id of the object in the database
   */
   protected PackLevelXPDLAppTAAppDetailUsrDO(com.lutris.appserver.server.sql.ObjectId id) throws java.sql.SQLException, com.lutris.appserver.server.sql.ObjectIdException, DataObjectException, DatabaseManagerException {
     // Builds a DO for an existing id without a transaction, logging a level-4 stack trace when
     // TransactionCheck is configured.
     super(id);
     get_DataStruct().set_Database(get_logicalDBName());
    if(isTransactionCheck()) {
      printMsg(4,"DO without transaction context is created : Database: " + get_OriginDatabase() + " PackLevelXPDLAppTAAppDetailUsrDO class, oid: " + get_Handle() + ", version: " + get_Version() +" \n"  );
      new Throwable().printStackTrace(org.enhydra.dods.DODS.getLogChannel().getLogWriter(4));
    }
   }

/**
  * Creates a PackLevelXPDLAppTAAppDetailUsrDO which is connected to transaction
  */
   protected PackLevelXPDLAppTAAppDetailUsrDO(com.lutris.appserver.server.sql.ObjectId id, DBTransaction dbTrans) throws java.sql.SQLException, com.lutris.appserver.server.sql.ObjectIdException, DataObjectException, DatabaseManagerException {
     // Id constructor bound to a transaction, used by createDO and therefore by ceInternal. It
     // registers the instance in the transaction cache like the other transactional constructors.
     super(id);
     setTransaction(dbTrans);
     String originDatabase=null;
     if(dbTrans!=null) originDatabase=dbTrans.getDatabaseName();
     if(originDatabase==null) originDatabase=get_logicalDBName();
     get_DataStruct().set_Database(originDatabase);
     addToTransactionCache(this,dbTrans);
   }

  /**
   * statistics
   */
  protected static Statistics statistics;  

  /**
   * caching
   */
  protected static DataStructCache cache;  
  
  /**
   * Whether the whole table is expected to be held in the cache
   */
  protected static boolean isFullCacheNeeded = false;  
  
  /**
   * Persistence root for serialized caches, read in readCacheConfiguration and passed to the query
   * class by saveCaches and _loadCaches.
   */
  private static String rootCache = null;

    /**
     * JNDI lookup name of the transaction manager
     */
    protected static String __tmln;
    
    /**
     * Set by disableCaching. __enableCaching does its work only while this is true.
     */
    private static boolean isDisabledCaching = false;

    /**
     * Defaults lazily to the database manager's default DB. setLogicalDBName can override it.
     */
    private static String logicalDbName = null;
    
    static org.enhydra.dods.DriverDependencies tweak;

    /**
     * String form of the object id, set by set_OId. Handles, cache keys, equals and hashCode are
     * all derived from it.
     */
    private String __the_handle;
    
    /**
     * Set after a successful delete, and in finalizeInsert when an insert fails for a row that was
     * never persistent. unDelete and undo clear it.
     */
    protected boolean deleted;

  
/**
 * May be called occasionally to get statistics for specific database
 */  
  public static Statistics get_statistics() {
    // Replaces the static statistics field with the cache's current object before returning it, so
    // the field stays current for the counters elsewhere.
    statistics = cache.getStatistics();
    return statistics;
  }  

/**
 * May be called occasionally to refresh statistics for specific database
 */  
  public static void refreshStatistics() {
    cache.refreshStatistics();
  }

  public static String[] getUsedLogicalDatabases() {
    return get_UsedLogicalDatabases();
  }   
  public static String[] get_UsedLogicalDatabases() {
    // Always a one-element array holding the current logical DB name.
    String[] names = {get_logicalDBName()};
    return names;
  }
  /**
   * Reads the DB.<database>.SHKPackLevelXPDLAppTAAppDetUsr table section and its .cache subsection
   * and hands both to the cache. A missing section leaves its config null, which the logged
   * messages treat as "use defaults". Throws at once when the configuration administration reports
   * caching disabled.
   */
  public static void readCacheConfiguration(String database)
    throws org.enhydra.dods.exceptions.CacheObjectException {
    
    if(getConfigurationAdministration().isDisabled()) throw new org.enhydra.dods.exceptions.CacheObjectException("Caching is disabled");
    
    com.lutris.util.Config tableConfig = null;
    com.lutris.util.Config cacheConfig = null;

    try
    {
    tableConfig = org.enhydra.dods.DODS.getDatabaseManager().getConfig().getSection("DB."+database+".SHKPackLevelXPDLAppTAAppDetUsr");
    }
    catch(Exception ex) {printMsg(7, " PackLevelXPDLAppTAAppDetailUsrDO class\n : Using default configuration for 'SHKPackLevelXPDLAppTAAppDetUsr' table");}
    try
    {
    cacheConfig = org.enhydra.dods.DODS.getDatabaseManager().getConfig().getSection("DB."+database+".SHKPackLevelXPDLAppTAAppDetUsr.cache");
    }
    catch(Exception e) {printMsg(7, " PackLevelXPDLAppTAAppDetailUsrDO class\n : Using default cache configuration for 'SHKPackLevelXPDLAppTAAppDetUsr' table");}

    cache.readConfiguration(tableConfig, cacheConfig, database);

    // Records the persistence root only after the cache has taken its configuration.
    rootCache = ((StandardDatabaseManager) org.enhydra.dods.DODS.getDatabaseManager()).getDatabaseManagerConfiguration().getCachePersistenceRoot();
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

  public static String getCacheDodsTableName() {
    return "SHKPackLevelXPDLAppTAAppDetUsr";
  }

  public static org.enhydra.dods.cache.ConfigurationAdministration getConfigurationAdministration() {
    return cache;
  }

    /**
     * Returns true only when this call itself began a JTA transaction. That requires the
     * DB.<ldb>.JTA flag (falling back to defaults.JTA, then false) and a transaction manager,
     * found through JNDI, with no transaction already active. Any exception is logged and returns
     * false, so callers simply run without JTA.
     */
    protected static boolean __beginTx(String ldb)  {
    try {  
      if ( ! ( org.enhydra.dods.DODS.getDatabaseManager().getConfig().getBoolean("DB."+ldb+".JTA", org.enhydra.dods.DODS.getDatabaseManager().getConfig().getBoolean("defaults.JTA", false) ))
         )  return false;
      
      if ( null == __tmln ) {
        DatabaseConfiguration lDbConf = ((StandardLogicalDatabase) org.enhydra.dods.DODS.getDatabaseManager().findLogicalDatabase(ldb)).getDatabaseConfiguration();
        __tmln = lDbConf.getXaTransactionManagerLookupName();
      }
      
      final javax.transaction.TransactionManager tm = (javax.transaction.TransactionManager)(new javax.naming.InitialContext()).lookup(__tmln);
      if ( null == tm || javax.transaction.Status.STATUS_NO_TRANSACTION != tm.getStatus() ) return false;
      // The JTA API takes this timeout in seconds, and it applies to transactions begun afterwards
      // on this thread, including the one begun just below.
      tm.setTransactionTimeout(4800);
      tm.begin();

      return true;
    } catch ( Exception e ) {
      org.enhydra.dods.DODS.getLogChannel().write(4, "", e );
      return false;
    }
  }
  
  /**
   * Commits through the same lookup name. Callers invoke this only after __beginTx returned true,
   * which guarantees __tmln was resolved. Failures are logged, not thrown.
   */
  protected static void __endTx()   {
    try {
      final javax.transaction.TransactionManager tm = (javax.transaction.TransactionManager)(new javax.naming.InitialContext()).lookup(__tmln);
      tm.commit();
    } catch ( Exception e ) {
      org.enhydra.dods.DODS.getLogChannel().write(4, "", e );
    }
  }
  
    
    //////////////////////////////////////////////////////////

/**
 * utility method to be called when caches needs to be saved (serialized)
 * most suitable place to call this method is in destroy() method of
 * servlet or contol in web application scenarios
 */
  public static void saveCaches() {
    // Serializes the query class's cache under the persistence root.
    PackLevelXPDLAppTAAppDetailUsrQuery.saveCache(rootCache);
  }    
  
/**
 * loads (deserializes) the saved caches
 */
  private static void _loadCaches() {
    PackLevelXPDLAppTAAppDetailUsrQuery.loadCache(rootCache);
  }

  
  /**
   * Deserializes saved caches, inside a JTA transaction when __beginTx manages to start one.
   */
  public static void loadCaches() 
    throws java.sql.SQLException,DatabaseManagerException,
           com.lutris.appserver.server.sql.ObjectIdException,DataObjectException  {

    boolean localTx = false;

    try {
    // localTx records whether this call owns the JTA transaction, so the finally block commits
    // only a transaction it started and never one that was already active.
    localTx = __beginTx( get_logicalDBName() );
    org.enhydra.dods.DODS.getLogChannel().write(7,"LOAD cache started utx:"+localTx);

    _loadCaches();
    }
    finally {
      if ( localTx ) __endTx();
    }
  } 
 
/**
 * you can use this method to refresh whole DO cache 
 */
  public static void refreshCache() 
    throws java.sql.SQLException,DatabaseManagerException,
           com.lutris.appserver.server.sql.ObjectIdException, DataObjectException {
    
    // Same wrapping as loadCaches: begin JTA if configured and none is active, run the refresh,
    // commit only if this call began the transaction.
    boolean localTx = false;
    
    try {
    localTx = __beginTx( get_logicalDBName() );
    org.enhydra.dods.DODS.getLogChannel().write(7,"REFRESH cache started utx:"+localTx);

    __refreshCache();      
    }
    finally {
      if ( localTx ) __endTx();
    }
      
  }

  

  /**
   * Refreshes the data-struct cache (administration 0), then, unless the cache's maximum size is
   * 0, decides whether the whole table is expected in the cache and, when an initial query is
   * configured, runs it to fill the cache. Timeouts and limits are applied to each query only when
   * they are positive.
   */
  private static void __refreshCache() 
    throws java.sql.SQLException,DatabaseManagerException,
           com.lutris.appserver.server.sql.ObjectIdException, DataObjectException {
    
    getConfigurationAdministration().getCacheAdministration(0).refresh();
       String querySnt = cache.getInitialQueryCache();
       int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();
  int queryTimeoutCacheInit   = cache.getQueryTimeoutCacheInit();
  int queryTimeLimitCacheInit = cache.getQueryTimeLimitCacheInit();
  int maxExecuteTimeCacheInit = cache.getMaxExecuteTimeCacheInit();
      
      /* Check for size and full of cache */
      if(maxSize != 0) {
      // Lets the cache recompute whether it counts as full before isFull is read just below.
      cache.checkFull();

	      if(cache.isFull()) {
	      
	      /* If CacheFullCountLimit is set to 0 then we do not know the real number of rows, so 
		 we need to set isFullCacheNeeded variable always to false. */
	      if (cache.getTableConfiguration().getFullCacheCountLimit() == 0) {
	      // With a count limit of 0, the real row count is never compared, so a full cache is
	      // never relied on.
	      isFullCacheNeeded = false;
	      }
	      else if (cache.getTableConfiguration().getFullCacheCountLimit() > 0) {
	      // With a positive limit, the rows are counted in a temporary transaction that the
	      // finally block always releases, even if the count fails.
	      int numOfRows = 0;
	      DBTransaction tmpTransaction = null;

	      try {
	      tmpTransaction = org.enhydra.dods.DODS.getDatabaseManager().createTransaction(get_logicalDBName());

	      /* TOTAL CLEAN OF TRANSACTION CACHE */
	      (_tr_(tmpTransaction)).getTransactionCache().getCacheContent().clear();

	      PackLevelXPDLAppTAAppDetailUsrQuery query = new PackLevelXPDLAppTAAppDetailUsrQuery(tmpTransaction);
	      if (queryTimeoutCacheInit > 0)   query.set_QueryTimeout(queryTimeoutCacheInit);    /* query setQueryTimeout */
	      if (queryTimeLimitCacheInit > 0) query.setQueryTimeLimit(queryTimeLimitCacheInit); /* query setQueryTimeLimit */
	      if (maxExecuteTimeCacheInit > 0) query.setMaxExecuteTime(maxExecuteTimeCacheInit); /* query setMaxExecuteTime */
		      try {
		      numOfRows = query.getCount();
		      } catch (NonUniqueQueryException ex) {
		      throw new com.lutris.appserver.server.sql.ObjectIdException("Duplicate ObjectId");
		      }
	      }
	      finally {
	      if(tmpTransaction != null) tmpTransaction.release();
	      }

	      // For example, with a limit of 1000, a table of 400 rows sets isFullCacheNeeded to true
	      // and a table of 1500 rows sets it to false. A negative limit falls through to the else
	      // branch and always sets it to true.
	      if (numOfRows < cache.getTableConfiguration().getFullCacheCountLimit()) isFullCacheNeeded = true;
	      else isFullCacheNeeded = false;
	      }
	      else {
	      isFullCacheNeeded = true;
	      }  	      
	      }


	      // A null initial query means no initial fill. "*" loads every row; any other text is
	      // added as the WHERE clause.
	      if (querySnt != null) {
	      /* partial cache initialized by query */
	      DBTransaction tmpTransaction = null;

	      try {
	      tmpTransaction = org.enhydra.dods.DODS.getDatabaseManager().createTransaction(get_logicalDBName());

	      /* TOTAL CLEAN OF TRANSACTION CACHE */
	      (_tr_(tmpTransaction)).getTransactionCache().getCacheContent().clear();
	      PackLevelXPDLAppTAAppDetailUsrQuery query = new PackLevelXPDLAppTAAppDetailUsrQuery(tmpTransaction);

	      if (queryTimeoutCacheInit > 0)   query.set_QueryTimeout(queryTimeoutCacheInit);    /* query setQueryTimeout */
	      if (queryTimeLimitCacheInit > 0) query.setQueryTimeLimit(queryTimeLimitCacheInit); /* query setQueryTimeLimit */
	      if (maxExecuteTimeCacheInit > 0) query.setMaxExecuteTime(maxExecuteTimeCacheInit); /* query setMaxExecuteTime */

	      query.hitDatabase();

	      /* Comes from Configuration */
	      int initMaxSize = 0;
	      if(cache.getInitialDSCacheSize() > 0) {
	      initMaxSize = cache.getInitialDSCacheSize();
	      }

	      /* If maxSize is set by OLD CacheSize, or NEW InitialDSCacheSize is less then old CacheSize use new */
	      if((initMaxSize > 0) && ( (initMaxSize < maxSize) || (maxSize < 0) )) {
	      isFullCacheNeeded = false;
	      maxSize = initMaxSize;
	      }

	      /* non-positive maxSize means no row limit */
	      int maxAbs = (maxSize > 0) ? maxSize : -1;
	      try {
	      query.setMaxRows(maxAbs);
	      } catch (NonUniqueQueryException nuEx) {
	      System.err.println("NonUniqueQueryException in refreshCache() method : too many rows were      found.");
	      }
	      if (!querySnt.equals("*")) {
	      com.lutris.dods.builder.generator.query.QueryBuilder builder = query.getQueryBuilder();
	      builder.addWhere(querySnt);
	      }
		      try {
		      // A fetch size is set only when the configured initial fetch size is positive.
		      // Cursor type and concurrency come from the table configuration's initial-cache
		      // settings.
		      if (cache.getInitialCacheFetchSize() > 0) query.set_FetchSize( cache.getInitialCacheFetchSize() );
	      /* Set cursor type and concurrency for Initial Caches */
	      query.set_CursorType( cache.getTableConfiguration().getInitCachesResultSetType(), cache.getTableConfiguration().getInitCachesResultSetConcurrency() );

	      query.setLoadData(true);
	      // Runs the query with data loading on. The object returned is not kept.
	      query.getNextDO();
		      } catch (NonUniqueQueryException ex) {
		      throw new com.lutris.appserver.server.sql.ObjectIdException("Duplicate ObjectId");
		      }
	      }
	      finally {
	      if(tmpTransaction != null) tmpTransaction.release();
	      }
	      }
      }
    
    // Statistics are refreshed and the asynchronous-load flag is cleared whether or not anything
    // was loaded above.
    cache.refreshStatistics();
    asynchCacheLoadNeeded = false;
  }

  /**
   * you can use this method to disable DO cache and clean it
   */
  public static void disableCaching()
    throws java.sql.SQLException,DatabaseManagerException,
    com.lutris.appserver.server.sql.ObjectIdException,DataObjectException {

    // When the database manager is configured to persist caches on disable, the cache is
    // serialized before being disabled, so that __enableCaching can read it back later.
    boolean save = ((StandardDatabaseManager)org.enhydra.dods.DODS.getDatabaseManager()).getDatabaseManagerConfiguration().isCachePersistenceOnDisableCaching();
    if (save) {
      saveCaches();
    }

    isDisabledCaching = true;
    // Marks caching disabled first, then disables the data-struct cache (administration 0).
    getConfigurationAdministration().getCacheAdministration(0).disable();
  }
  
    /**
     *   you can use this method to enable DO cache again and refresh it with some initial values
    */
  public static void enableCaching() 
    throws java.sql.SQLException,DatabaseManagerException,
           com.lutris.appserver.server.sql.ObjectIdException, DataObjectException {
    
    // Same JTA wrapping as refreshCache, around __enableCaching.
    boolean localTx = false;
    
    try {
    localTx = __beginTx( get_logicalDBName() );
    org.enhydra.dods.DODS.getLogChannel().write(7,"ENABLE cache started utx:"+localTx);

    __enableCaching();      
    }
    finally {
      if ( localTx ) __endTx();
    }
      
  }

    /**
     * Acts only after disableCaching. It re-enables the data-struct cache and repeats the
     * full-cache decision and initial-query fill of __refreshCache, but without calling refresh or
     * checkFull first. Finally it reloads serialized caches when persistence on disable is
     * configured.
     */
    public static void __enableCaching() 
    throws java.sql.SQLException,DatabaseManagerException,
           com.lutris.appserver.server.sql.ObjectIdException, DataObjectException {

    if(isDisabledCaching) {

      getConfigurationAdministration().getCacheAdministration(0).enable();

       int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();
  int queryTimeoutCacheInit   = cache.getQueryTimeoutCacheInit();
  int queryTimeLimitCacheInit = cache.getQueryTimeLimitCacheInit();
  int maxExecuteTimeCacheInit = cache.getMaxExecuteTimeCacheInit();
      
      /* Check for size and full of cache */
      if(maxSize != 0) {
	      if(cache.isFull()) {
	      /* If CacheFullCountLimit is set to 0 then we do not know the real number of rows, so 
		 we need to set isFullCacheNeeded variable always to false. */
	      if (cache.getTableConfiguration().getFullCacheCountLimit() == 0) {
	      // A limit of 0 means the row count is unknown, so a full cache is never relied on, as in
	      // __refreshCache.
	      isFullCacheNeeded = false;
	      }
	      else if (cache.getTableConfiguration().getFullCacheCountLimit() > 0) {
	      int numOfRows = 0;
	      DBTransaction tmpTransaction = null;

	      try {
	      tmpTransaction = org.enhydra.dods.DODS.getDatabaseManager().createTransaction(get_logicalDBName());

	      /* TOTAL CLEAN OF TRANSACTION CACHE */
	      (_tr_(tmpTransaction)).getTransactionCache().getCacheContent().clear();
	      PackLevelXPDLAppTAAppDetailUsrQuery query = new PackLevelXPDLAppTAAppDetailUsrQuery(tmpTransaction);
	      if (queryTimeoutCacheInit > 0)   query.set_QueryTimeout(queryTimeoutCacheInit);    /* query setQueryTimeout */
	      if (queryTimeLimitCacheInit > 0) query.setQueryTimeLimit(queryTimeLimitCacheInit); /* query setQueryTimeLimit */
	      if (maxExecuteTimeCacheInit > 0) query.setMaxExecuteTime(maxExecuteTimeCacheInit); /* query setMaxExecuteTime */

		      try {
		      numOfRows = query.getCount();
		      } catch (NonUniqueQueryException ex) {
		      throw new com.lutris.appserver.server.sql.ObjectIdException("Duplicate ObjectId");
		      }
	      }
	      finally {
	      if(tmpTransaction != null) tmpTransaction.release();
	      }


	      // Same rule as in __refreshCache: for example, a limit of 1000 and 400 rows give true.
	      if (numOfRows < cache.getTableConfiguration().getFullCacheCountLimit()) isFullCacheNeeded = true;
	      else isFullCacheNeeded = false;
	      }
	      else {
	      isFullCacheNeeded = true;
	      }  	      
	      }


	      // The initial query is read here rather than at the top, but null, "*" and other values
	      // are treated as in __refreshCache.
	      String querySnt = cache.getInitialQueryCache();
	      if (querySnt != null) {
	      DBTransaction tmpTransaction = null;
	      try {
	      tmpTransaction = org.enhydra.dods.DODS.getDatabaseManager().createTransaction(get_logicalDBName());

	      /* TOTAL CLEAN OF TRANSACTION CACHE */
	      (_tr_(tmpTransaction)).getTransactionCache().getCacheContent().clear();
	      PackLevelXPDLAppTAAppDetailUsrQuery query = new PackLevelXPDLAppTAAppDetailUsrQuery(tmpTransaction);
	      if (queryTimeoutCacheInit > 0)   query.set_QueryTimeout(queryTimeoutCacheInit);    /* query setQueryTimeout */
	      if (queryTimeLimitCacheInit > 0) query.setQueryTimeLimit(queryTimeLimitCacheInit); /* query setQueryTimeLimit */
	      if (maxExecuteTimeCacheInit > 0) query.setMaxExecuteTime(maxExecuteTimeCacheInit); /* query setMaxExecuteTime */

	      query.hitDatabase();

	      /* Comes from Configuration */
	      int initMaxSize = 0;
	      if(cache.getInitialDSCacheSize() > 0) {
	      initMaxSize = cache.getInitialDSCacheSize();
	      }

	      /* If maxSize is set by OLD CacheSize, or NEW InitialDSCacheSize is less then old CacheSize use new */
	      if((initMaxSize > 0) && ( (initMaxSize < maxSize) || (maxSize < 0) )) {
	      isFullCacheNeeded = false;
	      maxSize = initMaxSize;
	      }

	      /* non-positive maxSize means no row limit */
	      int maxAbs = (maxSize > 0) ? maxSize : -1;
	      try {
	      query.setMaxRows(maxAbs);
	      } catch (NonUniqueQueryException nuEx) {
	      System.out.println("NonUniqueQueryException in enableCache() method : too many rows were found.");
	      }
	      if (!querySnt.equals("*")) {
	      com.lutris.dods.builder.generator.query.QueryBuilder builder = query.getQueryBuilder();
	      builder.addWhere(querySnt);
	      }
		      try {
		      if (cache.getInitialCacheFetchSize() > 0) query.set_FetchSize( cache.getInitialCacheFetchSize() );
	      /* Set cursor type and concurrency for Initial Caches */
	      query.set_CursorType( cache.getTableConfiguration().getInitCachesResultSetType(), cache.getTableConfiguration().getInitCachesResultSetConcurrency() );

	      query.setLoadData(true);
	      query.getNextDO();
		      } catch (NonUniqueQueryException ex) {
		      throw new com.lutris.appserver.server.sql.ObjectIdException("Duplicate ObjectId");
		      }
	      }
	      finally {
	      if(tmpTransaction != null) tmpTransaction.release();
	      }
	      }
      }
    
    asynchCacheLoadNeeded = false;

    // The same configuration flag that made disableCaching save the caches decides whether they
    // are loaded back here.
    boolean save = ((StandardDatabaseManager)org.enhydra.dods.DODS.getDatabaseManager()).getDatabaseManagerConfiguration().isCachePersistenceOnDisableCaching();
    if (save) {
      // loadCaches starts its own JTA transaction only when none is active, so nesting inside
      // enableCaching's transaction starts nothing new.
      loadCaches();
    }

    }
  }  
  
/**
 * DO cache maintenance
 */
    public static synchronized void addToCache(PackLevelXPDLAppTAAppDetailUsrDataStruct newDS) {
    if (newDS.isEmpty() && (cache.isFull()) && (isFullCacheNeeded)) {
      final Error err = new Error("empty DS");
      org.enhydra.dods.DODS.getLogChannel().write(3,newDS.toString(),err);
      throw err;
    }
    if (!newDS.readOnly) {
      final Error err = new Error("not read only goes to Hollywood");
      org.enhydra.dods.DODS.getLogChannel().write(3,newDS.toString(),err);
      throw err;
    }
    cache.addDataStruct(newDS);
  }
  
  public void addToCache() {
    // Caches the committed struct, never the working copy.
    addToCache((PackLevelXPDLAppTAAppDetailUsrDataStruct)originalData_get());
  }

  /**
   * Returns the struct the cache now holds, or the given struct when the cache returns null.
   */
  public static synchronized PackLevelXPDLAppTAAppDetailUsrDataStruct updateCache(PackLevelXPDLAppTAAppDetailUsrDataStruct updDS) {
    PackLevelXPDLAppTAAppDetailUsrDataStruct ret=(PackLevelXPDLAppTAAppDetailUsrDataStruct)cache.updateDataStruct(updDS);
    if(ret==null) ret=updDS;
    return ret;
  }
  public void updateCache() {
    updateCache((PackLevelXPDLAppTAAppDetailUsrDataStruct)originalData_get());
  }
  public static synchronized PackLevelXPDLAppTAAppDetailUsrDataStruct deleteFromCache(PackLevelXPDLAppTAAppDetailUsrDataStruct data) {
    // Removes the struct from the cache and hands back the same reference it was given.
    cache.deleteDataStruct(data);
    return data;
  }

    public static synchronized void removeFromCache(String dbName, String handle) {
    // Cache keys have the form db.table.handle. For example, database myDB and handle 1000001 give
    // "myDB.SHKPackLevelXPDLAppTAAppDetUsr.1000001".
    String cacheHandle = dbName + "." + "SHKPackLevelXPDLAppTAAppDetUsr" + "." + handle;
    cache.removeDataStruct(cacheHandle);
    }

  /**
   * Called from finalizeDelete after a successful delete.
   */
  public void deleteFromCache() {
    deleteFromCache((PackLevelXPDLAppTAAppDetailUsrDataStruct)originalData_get());
  }
  public static synchronized PackLevelXPDLAppTAAppDetailUsrDataStruct removeFromCache(PackLevelXPDLAppTAAppDetailUsrDataStruct data) {
    // Returns whatever the cache reports as removed.
    return (PackLevelXPDLAppTAAppDetailUsrDataStruct)cache.removeDataStruct(data);
  }  

  /** Evicts PackLevelXPDLAppTAAppDetailUsrDataStruct from second level cache */
  public void evict() {
    // Only persistent objects are held in the cache, so only they are removed from it.
    if(isPersistent()) removeFromCache((PackLevelXPDLAppTAAppDetailUsrDataStruct)originalData_get());
  }
  /** Evicts array of PackLevelXPDLAppTAAppDetailUsrDataStructs from second level cache */
  public static void evict(PackLevelXPDLAppTAAppDetailUsrDataStruct[] DSs) {
    // Each struct in the array is removed from the cache in turn. A null array throws, unlike the
    // handle-array overload below.
    for(int i=0;i<DSs.length;i++) 
      removeFromCache(DSs[i]);
  }
  /**
   * A null handle array is ignored. Each handle is combined with dbName into a cache key.
   */
  public static void evict(String dbName, String[] handles) {
    if (handles != null) {
       for(int i=0;i<handles.length;i++)
          removeFromCache(dbName, handles[i]);
    }
  }

 /**
   * compares number of rows in DB
   * if cound in DB is bigger than simpleCacheRowCountLimit
   * cache becomes simple disabled and simpleCacheUsed = false
   */
  private static void calculateCacheParameters()
    throws java.sql.SQLException,DatabaseManagerException,
           com.lutris.appserver.server.sql.ObjectIdException,DataObjectException {
    // Does nothing when the cache's maximum size is 0, or when neither row-count limit is
    // positive. Otherwise it counts the rows once in a temporary, always released transaction and
    // applies both limits to that single count.
    int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();
    if(maxSize != 0) {
      int numOfRows = 0;
      int synchLoadRowCountLimit = cache.getSynchLoadRowCountLimit();
      int simpleCacheRowCountLimit = cache.getSimpleCacheRowCountLimit();
      if((synchLoadRowCountLimit > 0) || (simpleCacheRowCountLimit > 0)) {
	DBTransaction tmpTransaction = org.enhydra.dods.DODS.getDatabaseManager().createTransaction(get_logicalDBName());
	PackLevelXPDLAppTAAppDetailUsrQuery query = new PackLevelXPDLAppTAAppDetailUsrQuery(tmpTransaction);
	try {
	  numOfRows = query.getCount();
	} catch (NonUniqueQueryException ex) {
	  throw new com.lutris.appserver.server.sql.ObjectIdException("Duplicate ObjectId");
	}
	finally {
	  if(tmpTransaction != null) tmpTransaction.release();
	}
	if (synchLoadRowCountLimit > 0) {
	  // For example, with a synchronous-load limit of 5000 and 8000 rows, a negative load priority
	  // is replaced through setAsynchLoadPriority with one derived from the row count. The static
	  // block then finds a priority of 0 or more and defers the cache load.
	  if (numOfRows >=  synchLoadRowCountLimit) {
	    if (getAsynchLoadPriority() < 0) {
          cache = (DataStructCache)org.enhydra.dods.cache.UpdateConfigurationAdministration.setAsynchLoadPriority(cache, numOfRows);
	    }
	  }
	}
	if (simpleCacheRowCountLimit > 0) {
	  // For example, with a simple-cache limit of 1000 and 1000 or more rows, the simple query
	  // cache (administration 1) gets a maximum size of 0 and simpleCacheUsed becomes false.
	  if (numOfRows >= simpleCacheRowCountLimit) {
	    simpleCacheUsed = false;
	    org.enhydra.dods.cache.CacheAdministration simpleCache = cache.getCacheAdministration(1);
        simpleCache = org.enhydra.dods.cache.UpdateConfigurationAdministration.setMaxCacheSize(simpleCache, 0);
	  }
	}
      }
    }
  }

  /**
   * does reloading of whole data from DB
   */
  public void refresh() throws DataObjectException {
    // Reloads from the database and wraps every failure in a DataObjectException.
    try {
      loadData();
    }
    catch(Exception e) {
      throw new DataObjectException("Unable to load data for PackLevelXPDLAppTAAppDetailUsrDO id="+get_OId()+", error = ", e);
    }
  }

  /**
   * does reloading of whole data from DB for each of the given DOs
   */
  public static void refresh(PackLevelXPDLAppTAAppDetailUsrDO[] DOs) throws DataObjectException {
    // Refreshes each DO in array order. The first failure stops the loop, leaving the rest
    // unrefreshed.
    for(int i=0;i<DOs.length;i++) 
      DOs[i].refresh();
  }

   /**
    * Selects the primary keys matching the given WHERE text and evicts each matching row from the
    * global cache, so that its next lookup reads the database again. Failures are printed, not
    * thrown, despite the declared QueryException.
    */
   public static void refresh(String querySnt) throws com.lutris.dods.builder.generator.query.QueryException {
	try {
	com.lutris.dods.builder.generator.query.QueryBuilder qb
		= new com.lutris.dods.builder.generator.query.QueryBuilder();

	qb.select(PrimaryKey);
	qb.addWhere( querySnt );
	com.lutris.dods.builder.generator.query.RDBRow row;
	String database = get_logicalDBName();

	try {
		while((row=qb.getNextRow())!=null)
		{
		  // The key is read as a BigDecimal, and its string form is used as the handle in the
		  // cache key.
		  BigDecimal objId_bd = row.get(PrimaryKey).getBigDecimal();
		  String handle = objId_bd.toString();
                  removeFromCache( database, handle );
		}

	}
	catch(Exception e) { throw new com.lutris.dods.builder.generator.query.QueryException( " Query Exception occured," ); }

	} catch(Exception ex) { System.out.println("Error in refresh(String) of DO object."); }
  }

/**
  * creates virgin local DO (not persisted in DB)
  */
  public static  PackLevelXPDLAppTAAppDetailUsrDO createVirgin(DBTransaction dbTrans) throws DatabaseManagerException, com.lutris.appserver.server.sql.ObjectIdException {
    // New, non-persistent DO bound to dbTrans. It is auto-saved at once only when
    // AutoSaveCreateVirgin is configured.
    return new PackLevelXPDLAppTAAppDetailUsrDO(dbTrans);
  }  

  /** 
   * Creates a PackLevelXPDLAppTAAppDetailUsrDO which has oid property 
   * @param bd oid of the object in the database
   */
  public static  PackLevelXPDLAppTAAppDetailUsrDO createExisting(final java.math.BigDecimal bd, DBTransaction dbTrans) throws java.sql.SQLException, com.lutris.appserver.server.sql.ObjectIdException, DataObjectException, DatabaseManagerException {
    // Looks the row up by id in the logical database through publicCreateExisting. Returns null
    // for a null id.
    return publicCreateExisting(null,bd,dbTrans);
  }  

  /** 
   * Creates a PackLevelXPDLAppTAAppDetailUsrDO which has oid property 
   * @param handle referent handle (toString) of the object in the database
   */
  public static  PackLevelXPDLAppTAAppDetailUsrDO createExisting(final String handle, DBTransaction dbTrans)  {
    // Returns null when the handle does not parse as a number or when the lookup fails for any
    // reason; the failure is only logged.
    PackLevelXPDLAppTAAppDetailUsrDO ret = null;
    try {
      final java.math.BigDecimal bd = new java.math.BigDecimal(handle);
      ret = publicCreateExisting(null,bd,dbTrans);
    } catch ( Exception e ) {
      printMsg(7, " PackLevelXPDLAppTAAppDetailUsrDO class\n : Create existing failed");
    }
    return ret;
  }  

  /** 
   * Creates or retrives a PackLevelXPDLAppTAAppDetailUsrDO instance
   * @param handle handle of the object in the database
   */
  public static  PackLevelXPDLAppTAAppDetailUsrDO ceInternal(final String handle, DBTransaction dbTrans) 
   {
    // Parses the handle and delegates. Any failure, including a non-numeric handle, gives null
    // after a level-7 log message.
    PackLevelXPDLAppTAAppDetailUsrDO ret = null;
    try {
      final java.math.BigDecimal bd = new java.math.BigDecimal(handle);
      ret = ceInternal(bd,dbTrans);
    } catch ( Exception e ) {
      printMsg(7, " PackLevelXPDLAppTAAppDetailUsrDO class\n : Create existing failed");
    }
    return ret;
  }  

  public static  PackLevelXPDLAppTAAppDetailUsrDO ceInternal(final java.math.BigDecimal bd, DBTransaction dbTrans) throws java.sql.SQLException, com.lutris.appserver.server.sql.ObjectIdException, DataObjectException, DatabaseManagerException {
    // A null id gives null rather than an exception.
    if (null==bd) return null;
    return ceInternal(new com.lutris.appserver.server.sql.ObjectId(bd),dbTrans);
  }

  /**
   * Core lookup. It checks the transaction cache by handle first, otherwise builds a new DO bound
   * to dbTrans. If the DO's struct is empty, it tries the global cache. Finally it either loads
   * from the database or, under lazy loading without a complete full cache, defers loading to the
   * first getter.
   */
  public static  PackLevelXPDLAppTAAppDetailUsrDO ceInternal(com.lutris.appserver.server.sql.ObjectId id, DBTransaction dbTrans) throws java.sql.SQLException, com.lutris.appserver.server.sql.ObjectIdException, DataObjectException, DatabaseManagerException {
    boolean isNewDO = true;
    if (null==id) return null;
    // For example, logical DB myDB and id 1000001 give
    // "myDB.SHKPackLevelXPDLAppTAAppDetUsr.1000001", the same key format removeFromCache and
    // retrieveFromTxCache build.
    final String cacheHandle = get_logicalDBName() + "." + "SHKPackLevelXPDLAppTAAppDetUsr" + "." + id.toString();
    PackLevelXPDLAppTAAppDetailUsrDO ret = null;
    PackLevelXPDLAppTAAppDetailUsrDataStruct data = null;
    // search active transaction
    if (null != dbTrans && null != (_tr_(dbTrans)).getTransactionCache()) {
      ret=(PackLevelXPDLAppTAAppDetailUsrDO) (_tr_(dbTrans)).getTransactionCache().getDOByHandle(cacheHandle);
      // A DO found in the transaction cache is not new, so its persistent and dirty state is left
      // untouched further down.
      isNewDO = ret == null;
    }

    // not in transaction: create a new instance
    if (ret==null) 
    {
       ret = (PackLevelXPDLAppTAAppDetailUsrDO)createDO(id,dbTrans);
    }

    // get data structure from the global cache; otherwise it is loaded below or lazily
    if (ret.get_DataStruct().isEmpty()) {
      data = findCachedObjectByHandle(cacheHandle);
      if (data != null) {
        // Uses the cached struct itself as originalData. It is read-only, and any later edit goes
        // to a duplicate made by checkLoad(true).
        ret.originalData_set(data);
      } else {
        // check here to see what type of data was put into the cache
        if(cacheHandle.startsWith("null.")) {
          org.enhydra.dods.DODS.getLogChannel().write(3,"cache handle starts with null, get_logicalDBName()=" + get_logicalDBName(),new Throwable());
        } else if (cache.isFull() && isFullCacheNeeded && org.enhydra.dods.DODS.getLogChannel().isEnabled(7)) {
	  printMsg(7,"==================");
	  printMsg(7,"datastruct cache size "+cache.getCacheAdministration(0).getCacheSize());
	  printMsg(7,"simple qry cache size "+cache.getCacheAdministration(1).getCacheSize());
	  printMsg(7,"complex qy cache size "+cache.getCacheAdministration(2).getCacheSize());
	  printMsg(7,"multij qry cache size "+cache.getCacheAdministration(3).getCacheSize());
          printMsg(7,"cache content "+cache.getCacheContent());
          printMsg(7,"data not found in cache for "+cacheHandle);
          printMsg(7,"==================");
        }
      }
    }
    if (isNewDO ) {
      // Only freshly built DOs are marked persistent here; the row exists because it was looked up
      // by id.
      ret.setPersistent(true);
    }

    // Under lazy loading without a complete full cache, only a counter is incremented and the data
    // loads on first access through checkLoad. Otherwise an empty struct is loaded at once.
    if (cache.getTableConfiguration().isLazyLoading() && (!cache.isFull() || !isFullCacheNeeded)) {
      statistics.incrementLazyLoadingNum();
    } else {
      if (ret.get_DataStruct().isEmpty()) { 
        ret.loadData();
      }
    }
    if (isNewDO ) {
      // Freshly built DOs start clean so that nothing is written back unless a setter changes
      // them.
      ret.markClean(); // transactionCache has this instance and clones it for modifying
    }
    return ret;
  }  

 /** Creates or retrives PackLevelXPDLAppTAAppDetailUsrDO instance 
   *  When this gets called, rs is positioned on the new row, but on a right table,
   *  because in relational model several objects could be mapped on same ResultSet
   *  @param rs result set
   */
  protected static PackLevelXPDLAppTAAppDetailUsrDO ceInternal(java.sql.ResultSet rs, DBTransaction dbTrans) throws java.sql.SQLException, com.lutris.appserver.server.sql.ObjectIdException, DataObjectException, DatabaseManagerException {
    // The result set must already be positioned on a row holding this table's columns, including
    // the object-id column read first.
    if(null==rs) return null;
    PackLevelXPDLAppTAAppDetailUsrDO ret=null;
    BigDecimal tmpOid = rs.getBigDecimal(get_OIdColumnName());
    String cacheHandle = get_logicalDBName() + "." + "SHKPackLevelXPDLAppTAAppDetUsr" + "." + tmpOid;
    // check if already in transaction cache
    if((null != dbTrans)&&(null != (_tr_(dbTrans)).getTransactionCache())) {
      ret=(PackLevelXPDLAppTAAppDetailUsrDO) (_tr_(dbTrans)).getTransactionCache().getDOByHandle(cacheHandle);
    }
    if(null!=ret) {
      // if it was in transaction cache no need for dealing with caches when setting datastruct and making it clean
      if(!ret.isLoaded())  ret.initFromResultSet(rs);
      return ret;
    }
    // not in transaction cache: build the DO from the current row
    if(useOrderedWithTable != null) {
      ret = new PackLevelXPDLAppTAAppDetailUsrDO(new ObjectId(tmpOid), dbTrans);
      ret.initFromResultSet(rs);
    } else {
      ret = new PackLevelXPDLAppTAAppDetailUsrDO(rs, dbTrans);
    }
    return ret;
  }  

  protected static PackLevelXPDLAppTAAppDetailUsrDO ceInternal(com.lutris.dods.builder.generator.query.RDBRow row, DBTransaction dbTrans) throws java.sql.SQLException, com.lutris.appserver.server.sql.ObjectIdException, DataObjectException, DatabaseManagerException {
    // A null row gives null. A missing primary key or any other failure is reported as a
    // DataObjectException.
    if(null==row) return null;
    com.lutris.dods.builder.generator.query.RDBColumnValue pk = null;
    try {
      pk = row.get(PrimaryKey);
      return ceInternal(pk,dbTrans);
    }
    catch( Exception e) {
      throw new DataObjectException("Cannot create PackLevelXPDLAppTAAppDetailUsrDO, row does not contain PackLevelXPDLAppTAAppDetailUsrDO primary key.");
    }
  }
  protected static PackLevelXPDLAppTAAppDetailUsrDO ceInternal(com.lutris.dods.builder.generator.query.RDBColumnValue pk, DBTransaction dbTrans) throws java.sql.SQLException, com.lutris.appserver.server.sql.ObjectIdException, DataObjectException, DatabaseManagerException {
    if(null==pk) return null;
    // Rejects a value that does not belong to this table's PrimaryKey column.
    if(!pk.equals(PrimaryKey)) {
      throw new DataObjectException("Cannot create PackLevelXPDLAppTAAppDetailUsrDO, RDBColumnValue is not PackLevelXPDLAppTAAppDetailUsrDO.PrimaryKey.");
    }
    java.math.BigDecimal bd = null;
    try {
      bd = pk.getBigDecimal();
    }
    catch (Exception e) {
      throw new DataObjectException("Cannot create PackLevelXPDLAppTAAppDetailUsrDO, bad primary key.");
    }
    // A null key value gives null rather than a DO.
    if(null==bd) {
        return null;
    }
    return ceInternal(bd,dbTrans);
  }

  /** 
   * Creates a PackLevelXPDLAppTAAppDetailUsrDO which has already created PackLevelXPDLAppTAAppDetailUsrDataStruct
   */
  public static PackLevelXPDLAppTAAppDetailUsrDO createCopy(PackLevelXPDLAppTAAppDetailUsrDataStruct data, DBTransaction dbTrans) throws DatabaseManagerException, com.lutris.appserver.server.sql.ObjectIdException {
    // Builds a view DO bound to dbTrans and shares the given struct as its committed data, marked
    // clean, without checking the database.
    PackLevelXPDLAppTAAppDetailUsrDO ret = new PackLevelXPDLAppTAAppDetailUsrDO(true, dbTrans);    
    ret.originalData_set(data);
    ret.markClean();
    return ret;
  }

  /** 
   * Clones a PackLevelXPDLAppTAAppDetailUsrDO which has already created PackLevelXPDLAppTAAppDetailUsrDataStruct
   */
  public static PackLevelXPDLAppTAAppDetailUsrDO createCopy(PackLevelXPDLAppTAAppDetailUsrDO orig) throws DatabaseManagerException, com.lutris.appserver.server.sql.ObjectIdException {
    if(null==orig) return null;
    // The copy shares the original's committed struct and persistent flag. The transaction
    // reference is copied directly, so the copy is not registered in that transaction's cache. An
    // original with no data gives an empty view DO.
    PackLevelXPDLAppTAAppDetailUsrDO ret = new PackLevelXPDLAppTAAppDetailUsrDO(true);
    if(null!=orig.originalData_get()) {
      ret.originalData_set(orig.originalData_get());
      ret.markClean();
      ret.transaction = orig.transaction;
      ret.setPersistent(orig.isPersistent());
    }
    return ret;
  }

  /** 
   * Clones a PackLevelXPDLAppTAAppDetailUsrDO which has already created PackLevelXPDLAppTAAppDetailUsrDataStruct
   */
  public static PackLevelXPDLAppTAAppDetailUsrDO createCopy(PackLevelXPDLAppTAAppDetailUsrDO orig, DBTransaction dbTrans) throws DatabaseManagerException, com.lutris.appserver.server.sql.ObjectIdException {
    if(null==orig) return null;
    // Like the one-argument form, but the copy is bound to dbTrans through the constructor and
    // registered in its cache.
    PackLevelXPDLAppTAAppDetailUsrDO ret = new PackLevelXPDLAppTAAppDetailUsrDO(true, dbTrans);
    if(null!=orig.originalData_get()) {
      ret.originalData_set(orig.originalData_get());
      ret.markClean();
      ret.setPersistent(orig.isPersistent());
    }
    return ret;
  }

  /** 
   * Drops the data so that it is reloaded on demand 
   */
  public void reload() {
    // Both structs are dropped but __the_handle is kept, so the next checkLoad reloads the same
    // row by id.
    data=null;
    originalData=null;
  }
  
  public String get_Handle() throws DatabaseManagerException {
    // Fails with DatabaseManagerException until set_OId has assigned an id.
    if(null==__the_handle) throw new DatabaseManagerException("ID not set ");
    return __the_handle;
  }
  public String get_CacheHandle() throws DatabaseManagerException {
    // Same db.table.handle format as the global cache keys, using this DO's origin database.
    return get_OriginDatabase() + "." + getTableName() + "." + get_Handle();
  }
  public static GenericDO createDO(com.lutris.appserver.server.sql.ObjectId oid, DBTransaction dbTrans) throws java.sql.SQLException, com.lutris.appserver.server.sql.ObjectIdException, DataObjectException, DatabaseManagerException {
    // Factory used by ceInternal(ObjectId), which always goes through the transactional id
    // constructor.
    return new PackLevelXPDLAppTAAppDetailUsrDO(oid,dbTrans);
  }
  public boolean hasMatchingHandle(String handle) {
    boolean ret=false;
    // A DO with no handle never matches, even when the argument is null.
    if (null==__the_handle) return false;
    ret = __the_handle.equals(handle);
    return ret;
  }
  public PackLevelXPDLAppTAAppDetailUsrDO findTransactionCachedObjectByHandle(String cacheHandle) {
    if(null==cacheHandle) return null;
    // Searches only the cache of the bound transaction; with no bound transaction or no cache, the
    // result is null.
    if ((get_transaction() != null)&&((_tr_(get_transaction())).getTransactionCache() != null)) {
      return (PackLevelXPDLAppTAAppDetailUsrDO) (_tr_(get_transaction())).getTransactionCache().getDOByHandle(cacheHandle);
    }
    return null;
  }
  public static PackLevelXPDLAppTAAppDetailUsrDataStruct findCachedObjectByHandle(String cacheHandle) {
    if(null==cacheHandle) return null;
    // Looks only in the global data-struct cache, not in any transaction cache.
    return (PackLevelXPDLAppTAAppDetailUsrDataStruct) (cache.getDataStructByHandle(cacheHandle));
  }
  protected void makeIdentical(PackLevelXPDLAppTAAppDetailUsrDO orig) {
    // Shares the other instance's struct references, including a pending working copy, rather than
    // copying them.
    super.makeIdentical(orig);
    originalData = orig.originalData;
    data = orig.data;
  }
  public int get_Version() {
    // The working copy's version wins, so get_Version reflects a version bump made by
    // getUpdateStatement before the update completes.
    return null!=data?data.get_Version():super.get_Version();
  }
  public int get_NewVersion() {
    if(null!=data) return data.get_Version();
    return super.get_Version();
  }
  public void set_Version(int _ver) {
    // A version lower than the current one is not stored; a stack trace is printed instead. Equal
    // or higher versions go to the working copy if it exists, else to the superclass.
    if(_ver<get_Version()) {
      (new Throwable("WOW, ("+get_OId()+") oldVer:"+get_Version()+", new one is " + _ver)).printStackTrace();
    } 
    else if(null!=data) 
      data.set_Version(_ver); 
    else 
      super.set_Version(_ver);
  }
  public void set_NewVersion(int _ver) {
    // Delegates to doTouch, which checks the row's current version in the database and increments
    // it. Failures are only logged.
    try { doTouch(); } catch (Exception e) {printMsg(7 ," PackLevelXPDLAppTAAppDetailUsrDO class\n : can't set new version ");}
  }
  public void makeReadOnly() {
    // Makes sure a working copy exists before flagging it, so the committed struct is never the
    // one changed.
    if (null==data) {
      try {
        this.checkLoad(true);
      }
      catch (Exception ex) {
        printMsg(7, " MakeReadOnly failed: Database: " + get_OriginDatabase() + " PackLevelXPDLAppTAAppDetailUsrDO class, oid: " + get_OId() + ", version: " + get_Version() +" \n"  );
        new Throwable().printStackTrace(org.enhydra.dods.DODS.getLogChannel().getLogWriter(4));
      }
    }
    data.readOnly=true;
  }

  public void makeReadWrite() {
    // Same as makeReadOnly, but flags the working copy writable.
    if (null==data) {
      try {
        this.checkLoad(true);
      }
      catch (Exception ex) {
        printMsg(7, " MakeReadWrite failed: Database: " + get_OriginDatabase() + " PackLevelXPDLAppTAAppDetailUsrDO class, oid: " + get_OId() + ", version: " + get_Version() +" \n"  );
        new Throwable().printStackTrace(org.enhydra.dods.DODS.getLogChannel().getLogWriter(4));
      }
    }
    data.readOnly=false;
  }
  public static PackLevelXPDLAppTAAppDetailUsrDO retrieveFromTxCache(CachedDBTransaction cbt, Object handle) {
    PackLevelXPDLAppTAAppDetailUsrDO ret = null;
    if (handle!=null && cbt != null && cbt.getTransactionCache() != null) {
      // The key uses the transaction's own database name, not this class's logical DB name.
      String key = cbt.getDatabaseName() + "." + "SHKPackLevelXPDLAppTAAppDetUsr" + "." + handle.toString();
      return (PackLevelXPDLAppTAAppDetailUsrDO) (cbt.getTransactionCache().getDOByHandle(key));
    }
    return ret;
  }
  public com.lutris.appserver.server.sql.ObjectId get_OId(){
    return get_DataStruct().get_OId();
  }
  protected void set_OId(com.lutris.appserver.server.sql.ObjectId _oId){
    // Creates an empty committed struct when none exists. The handle is recorded before the DO is
    // registered in the transaction cache.
    if( get_DataStruct() == null ){
      this.originalData = new PackLevelXPDLAppTAAppDetailUsrDataStruct();
    }
    get_DataStruct().set_OId( _oId );
    __the_handle=_oId.toString();
    addToTransactionCache(this,get_transaction());
  }
  public synchronized Object cloneUnique()
    throws DatabaseManagerException, com.lutris.appserver.server.sql.ObjectIdException {
    // The clone is a new virgin DO in the same transaction, with its own fresh id from the
    // constructor.
    PackLevelXPDLAppTAAppDetailUsrDO _clone = new PackLevelXPDLAppTAAppDetailUsrDO(get_transaction());
    try {
      this.checkLoad( /* duplicateToo */ false);
      PackLevelXPDLAppTAAppDetailUsrDataStruct toClone = (null != get_Data()) 
        ? ((PackLevelXPDLAppTAAppDetailUsrDataStruct)get_Data()) 
        : ((PackLevelXPDLAppTAAppDetailUsrDataStruct)originalData_get());
  	  
      if(null!=toClone) {
        // The clone gets a duplicate of this DO's current data, whether working or committed. It
        // keeps its own OId and starts at version 0, so saving it inserts a separate row.
        _clone.set_Data(toClone.duplicate());
        ((PackLevelXPDLAppTAAppDetailUsrDataStruct)_clone.get_Data()).set_OId(((PackLevelXPDLAppTAAppDetailUsrDataStruct)_clone.originalData_get()).get_OId()); // they should be sync  
        ((PackLevelXPDLAppTAAppDetailUsrDataStruct)_clone.get_Data()).set_Version(0);
        changedFlags_set(true);
      }
    }
    catch(Exception e) {
      printMsg(7, " cloneUnique failed: Database: " + get_OriginDatabase() + " PackLevelXPDLAppTAAppDetailUsrDO class, oid: " + get_Handle() + ", version: " + get_Version() +" \n"  );
      new Throwable().printStackTrace(org.enhydra.dods.DODS.getLogChannel().getLogWriter(4));
    }
    return _clone;
  }
  public boolean isDeleted() { 
    return deleted;
  }
  public void setDeleted(boolean flag) {
    deleted=flag;
  }
  public void finalizeInsert(boolean success) {
    // An insert that fails for a row never made persistent leaves the DO flagged deleted.
    if(!success && !this.isPersistent()) setDeleted(true);
    super.finalizeInsert( success );
    if(success) {
      // A successful insert promotes the working copy to committed and updates the global cache.
      syncStructs(/*update cache*/true);
    }
  }
  public void finalizeUpdate(boolean success) {
    super.finalizeUpdate(success);
    if(success) {
      // A successful update is promoted and cached the same way as an insert.
      syncStructs(/*update cache*/true);
    }
  }
  public void finalizeDelete(boolean success) {
    super.finalizeDelete(success);
    if(success) {
      // Removes the committed struct from the global cache once the delete succeeded.
      deleteFromCache();
    }
  }
  private synchronized void syncStructs(boolean _updateCache) {
    // The working copy becomes the committed struct, is marked read-only and goes to the cache,
    // updating an existing entry or adding a new one. Change flags are cleared so the next update
    // writes only new changes.
    if(null!=data) this.originalData=data;
    data=null;
    changedFlags_set(false);
    ((PackLevelXPDLAppTAAppDetailUsrDataStruct)originalData).readOnly=true;
    if(_updateCache)
      updateCache();
    else
      addToCache();
  }

  /**
   * Returns true if data is not in database.
   */
  public boolean isVirgin() {
    // Virgin means not yet persistent in the database.
    return !isPersistent();
  }

  public void makeVisible() {
    try {
      ((org.enhydra.dods.cache.QueryCache)cache).makeVisible(get_CacheHandle());
    } catch(DatabaseManagerException dme) {
      System.err.println("makeVisible for " + super.toString() + "failed");
    }
  }

  public void makeInvisible() {
    try {
      ((org.enhydra.dods.cache.QueryCache)cache).makeInvisible(get_CacheHandle());
    } catch(DatabaseManagerException dme) {
      System.err.println("makeInvisible for " + super.toString() + "failed");
    }
  }

  /**
   * Saves data into database
   */
  public synchronized void executeInsert(com.lutris.appserver.server.sql.DBConnection conn) throws java.sql.SQLException {
    // Skips the insert entirely when nothing is dirty. After an insert, all column change flags
    // are cleared.
    if(dirty) {
      super.executeInsert(conn);
      changedFlags_set(false);
    }
  }

  /**
   * Saves data into database
   */
  public synchronized void executeUpdate(com.lutris.appserver.server.sql.DBConnection conn) throws java.sql.SQLException {
    // Same dirty guard as executeInsert, for updates.
    if (dirty) {
      super.executeUpdate(conn);
      changedFlags_set(false);
    }
  }
  protected boolean isAutoSave() {
    boolean flag=false;
    try {
      // Reads the AutoSave flag of the origin database's configuration. Any lookup failure counts
      // as false; the four helpers below follow the same pattern for their own flags.
      flag = ((StandardLogicalDatabase)org.enhydra.dods.DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getAutoSave();
    } catch (Exception ex) {
    }
    return flag;
  }
  protected boolean isAutoSaveCreateVirgin() {
    boolean flag=false;
    try {
      flag = ((StandardLogicalDatabase)org.enhydra.dods.DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getAutoSaveCreateVirgin();
    } catch (Exception ex) {
    }
    return flag;
  }
  protected boolean isTransactionCheck() {
    boolean flag=false;
    try {
      flag = ((StandardLogicalDatabase)org.enhydra.dods.DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getTransactionCheck();
    } catch (Exception ex) {
    }
    return flag;
  }
  protected boolean isTransactionCaches() {
    boolean flag=false;
    try {
      flag = ((StandardLogicalDatabase)org.enhydra.dods.DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getTransactionCaches();
    } catch (Exception ex) {
    }
    return flag;
  }
  protected boolean isDeleteCheckVersion() {
    boolean flag=false;
    try {
      flag = ((StandardLogicalDatabase)org.enhydra.dods.DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getDeleteCheckVersion();
    } catch (Exception ex) {
    }
    return flag;
  }
  protected static boolean isAllReadOnly() {
    boolean flag=false;
    try {
      // Unlike the instance helpers, this static one reads the class's logical database rather
      // than an instance's origin database.
      flag = ((StandardLogicalDatabase)org.enhydra.dods.DODS.getDatabaseManager().findLogicalDatabase(get_logicalDBName())).getDatabaseConfiguration().isAllReadOnly();
    } catch (Exception ex) {
    }
    return flag;
  }
  protected void checkLoad() throws DataObjectException {
    checkLoad(false);
  }

  /**
   * Requires a bound transaction. A deleted row not yet deleted in the database is undeleted. One
   * already deleted there gets a fresh copy of the committed data, its deleted flags cleared and
   * is marked non-persistent, so an auto-save re-inserts it. Otherwise pending edits are discarded
   * by re-duplicating the committed data. The version is kept in both copy cases.
   */
  public void undo() throws DataObjectException {
    try {
    if (null==transaction) throw new DataObjectException("Error during Undo operation");
      if(data!=null || (data==null && isDeleted())) {
        int tempVersion = get_Version();
        if(isDeleted() && !isDeletedFromDatabase) unDelete(transaction);
        else if(isDeleted() && isDeletedFromDatabase) {
	  this.data = ((PackLevelXPDLAppTAAppDetailUsrDataStruct) originalData).duplicate();
          set_Version(tempVersion);
	  this.persistent=false;
	  deleted=false;
	  isDeletedFromDatabase=false;
	  if (isAutoSave()) save(transaction,false); }
        else {
	  this.data = ((PackLevelXPDLAppTAAppDetailUsrDataStruct) originalData).duplicate();
          set_Version(tempVersion);
	  if (isAutoSave()) save(transaction,false); }
      }
    }
    catch (Exception ex) { 
      // Every failure in the steps above, including the missing transaction, becomes this single
      // DataObjectException.
      throw new DataObjectException("Error during Undo operation"); }
  }
  private void doAutoSave() throws DataObjectException {
    // Saves only when auto-save is allowed, a transaction is bound and the AutoSave flag is set.
    // initFromResultSet turns autoSaveAllowed off so that filling from a row does not trigger
    // saves.
    if ((this.autoSaveAllowed) && (null != transaction) && (this.isAutoSave())) {
      try {
        save(transaction,false);
      }
      catch (Exception ex) {
        throw new DataObjectException("Error during transaction's writting data into database", ex);
      }
    }
  }
  public void dumpData(boolean incrementVersion) {
    com.lutris.appserver.server.sql.ObjectId _oid = get_OId();
    // For example, version 3 with incrementVersion true gives 4; set_OId then rebuilds an empty
    // committed struct to carry the id and version.
    int _version = (incrementVersion?1:0)+get_Version();
    data=null;
    originalData=null;
    set_OId(_oid);
    set_Version(_version);
  }
  public void reloadData() throws java.sql.SQLException, com.lutris.appserver.server.sql.ObjectIdException, DataObjectException  {
    // Clears local data, keeping id and version, then reads the row again.
    dumpData(false);
    loadData();
  }
  private static PackLevelXPDLAppTAAppDetailUsrDO publicCreateExisting(String _dbName, final java.math.BigDecimal _oid, DBTransaction dbt) throws java.sql.SQLException, com.lutris.appserver.server.sql.ObjectIdException, DataObjectException, DatabaseManagerException {
    // A null id gives null; a null database name means the logical DB.
    if (null==_oid) return null;
    if(null==_dbName) _dbName=get_logicalDBName();
    try {
      // With no transaction given and JTA enabled for the database, a transaction is created so
      // the query runs inside one. Configuration errors leave dbt null.
      if ( null == dbt && 
           org.enhydra.dods.DODS.getDatabaseManager().getConfig().getBoolean("DB."+_dbName+".JTA", org.enhydra.dods.DODS.getDatabaseManager().getConfig().getBoolean("defaults.JTA", false)) ) {
        dbt = org.enhydra.dods.DODS.getDatabaseManager().createTransaction(_dbName);
      }
    } catch ( com.lutris.util.ConfigException cex ) {
      
    } catch ( Exception e ) {
      e.printStackTrace();
    }
    PackLevelXPDLAppTAAppDetailUsrQuery qry = new PackLevelXPDLAppTAAppDetailUsrQuery(dbt);
    qry.setLogicalDatabase(_dbName);
    qry.setQueryOId(new ObjectId(_oid));
    qry.requireUniqueInstance(); //exceptional cases, though
    // The query must return at most one row; several rows raise DataObjectException.
    try { return qry.getNextDO(); }
    catch(NonUniqueQueryException nuqe) { throw new DataObjectException("Query didn't give unique result."); }
    
  }
  
  public int hashCode() {
    // Identity is the handle string, matching equals; both require set_OId to have run first.
    return __the_handle.hashCode();
  }
  void writeXMLProperties(java.io.Writer w) throws DataObjectException {
     try {
        w.write("  <wrs:properties>\n");
        w.write("    <wrs:command>SELECT ");
        // A loaded DO's command selects all columns; an unloaded one selects only the id and
        // version columns.
        w.write((null!=originalData && !get_DataStruct().isEmpty())?"*":(get_OIdColumnName()+", "+get_versionColumnName()));
        w.write(" FROM SHKPackLevelXPDLAppTAAppDetUsr WHERE "+get_OIdColumnName()+"="+get_Handle()+" AND "+get_versionColumnName()+"="+get_Version()+"</wrs:command>\n");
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
        w.write("    <wrs:table-name>SHKPackLevelXPDLAppTAAppDetUsr</wrs:table-name>\n");
        w.write("    <wrs:url></wrs:url>\n");
        w.write("    <wrs:sync-provider>\n");
        w.write("      <wrs:sync-provider-name>"+getClass().getName()+"</wrs:sync-provider-name>\n");
        w.write("      <wrs:sync-provider-vendor>Together Relational Objects</wrs:sync-provider-vendor>\n");
        w.write("      <wrs:sync-provider-version>7.0-5</wrs:sync-provider-version>\n");
        w.write("      <wrs:sync-provider-grade>LOW</wrs:sync-provider-grade>\n");
        w.write("      <wrs:data-source-lock></wrs:data-source-lock>\n");
        w.write("    </wrs:sync-provider>\n");
        w.write("  </wrs:properties>\n");
     } catch (Exception e) { throw new DataObjectException("Writing of WebRowSet", e); }
  }
  public void writeXML(java.io.Writer ow) throws DataObjectException  {
    try {
      // Output is built in a StringWriter and written to the caller's writer in one call, so a
      // failure midway writes nothing to it.
      java.io.Writer w = new java.io.StringWriter();
    
      PackLevelXPDLAppTAAppDetailUsrDataStruct.writeXMLhead(w);
      writeXMLProperties(w);
      PackLevelXPDLAppTAAppDetailUsrDataStruct.writeXMLMetadata(w);
      w.write("  <wrs:data>\n");
      get_DataStruct().writeXMLData(w);   
      w.write("  </wrs:data>\n</wrs:webRowSet>\n");
      ow.write(w.toString());
    } catch (DataObjectException text) { 
      throw text;
    } catch (Exception e) { throw new DataObjectException("Writing of WebRowSet", e); }
  }

  public boolean equals(Object obj){
    return obj instanceof PackLevelXPDLAppTAAppDetailUsrDO && __the_handle.equals(((PackLevelXPDLAppTAAppDetailUsrDO)obj).__the_handle);
  }

   public org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO getXPDL_APPOID() throws DataObjectException {
      // Resolves the referenced DO once from the current foreign key, within this DO's
      // transaction, and memoizes it. Setting the key clears the memo, so the next call resolves
      // again.
      if(null==valueOfXPDL_APPOID) {
        com.lutris.appserver.server.sql.ObjectId fk = objectId_getXPDL_APPOID();
        if(null!=fk) {
          try  {
            valueOfXPDL_APPOID = org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO.ceInternal(fk,get_transaction());
          } catch (Exception e)  {
            throw new DataObjectException("Failed to create referenced org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO with ObjectId:"+fk,e);
          }
        }
      }
      return valueOfXPDL_APPOID;
    }

   public com.lutris.appserver.server.sql.ObjectId objectId_getXPDL_APPOID() throws DataObjectException {
      // Reads the key from the current data, loading the row first if needed but without making a
      // working copy.
      checkLoad(false);
      return get_DataStruct().getXPDL_APPOID();
    }

    public java.math.BigDecimal oid_getXPDL_APPOID() throws DataObjectException {
      com.lutris.appserver.server.sql.ObjectId ret = objectId_getXPDL_APPOID();
      // Converts the key to a BigDecimal, passing null through.
      return (null==ret) ? null : ret.toBigDecimal();
    }

    public org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO originalData_getXPDL_APPOID() throws DataObjectException {
      // Resolves from the committed struct, ignoring unsaved changes, and is never memoized.
      PackLevelXPDLAppDO ret = null;
      com.lutris.appserver.server.sql.ObjectId fk = originalData_objectId_getXPDL_APPOID();
      if(null!=fk) {
        try  {
          ret = org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO.ceInternal(fk,get_transaction());
        } catch (Exception e)  {
          throw new DataObjectException("Failed to create referenced org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO with ObjectId:"+fk,e);
        }
      }
      return ret;
    }

    public com.lutris.appserver.server.sql.ObjectId originalData_objectId_getXPDL_APPOID() throws DataObjectException {
      checkLoad(false);
      // Reads from the committed struct rather than from the working copy.
      return ((PackLevelXPDLAppTAAppDetailUsrDataStruct)originalData_get()).getXPDL_APPOID();
    }

    public java.math.BigDecimal originalData_oid_getXPDL_APPOID() throws DataObjectException {
      com.lutris.appserver.server.sql.ObjectId ret = originalData_objectId_getXPDL_APPOID();
      return (null==ret) ? null : ret.toBigDecimal();
    }

  public void setXPDL_APPOID(org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO value) throws DataObjectException {
    _setXPDL_APPOID(value);
  }

  protected void _setXPDL_APPOID(org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO value)   throws DataObjectException {
    // A referenced DO bound to a different transaction is rejected; a null value or an unbound
    // side is allowed.
    if(transaction!=null&&value!=null&&value.get_transaction()!=null&&!value.get_transaction().equals(transaction)) throw new DataObjectException("Referenced DO doesn't belong this transaction ");
    oid_setXPDL_APPOID(null!=value?value.get_OId():null);
    // Memoizes the given DO after oid_set has cleared the memo.
    valueOfXPDL_APPOID = value;
  }

   public void oid_setXPDL_APPOID(com.lutris.appserver.server.sql.ObjectId value) throws DataObjectException {
     // Guarantees a writable working copy, or fails for a deleted row.
     checkLoad(true);
     
     data.set_Empty(false);
     data.setXPDL_APPOID( markNewValue(data.getXPDL_APPOID(),value) );
     // ORed in, so a change stays recorded until getUpdateStatement or syncStructs clears it.
     changedXPDL_APPOID |= colChanged;
     valueOfXPDL_APPOID = null;
     // Auto-saves only when this call or an earlier one marked the column changed.
     if (changedXPDL_APPOID) {
       doAutoSave();
     }
   }

    public void oid_setXPDL_APPOID (java.math.BigDecimal value)  throws DataObjectException {
      try { 
        // A null BigDecimal clears the key; an invalid id becomes a DataObjectException.
        oid_setXPDL_APPOID(null==value?(com.lutris.appserver.server.sql.ObjectId)null:new com.lutris.appserver.server.sql.ObjectId(value)); 
      } catch (DataObjectException e) {
        throw e;
      } catch (com.lutris.appserver.server.sql.ObjectIdException oide) {
        throw new DataObjectException("Failed to set",oide);
      }
    }
    public void oid_setXPDL_APPOID (String value)  throws DataObjectException {
      try { 
       // Same as the BigDecimal overload, but parses the id from a string.
       oid_setXPDL_APPOID(null==value?(com.lutris.appserver.server.sql.ObjectId)null:new com.lutris.appserver.server.sql.ObjectId(value)); 
      } catch (DataObjectException e) {
        throw e;
      } catch (com.lutris.appserver.server.sql.ObjectIdException oide) {
        throw new DataObjectException("Failed to set",oide);
      }
    }

   public org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO getTOOLAGENTOID() throws DataObjectException {
      // Same lazy resolution and memo as getXPDL_APPOID, for the TOOLAGENTOID reference.
      if(null==valueOfTOOLAGENTOID) {
        com.lutris.appserver.server.sql.ObjectId fk = objectId_getTOOLAGENTOID();
        if(null!=fk) {
          try  {
            valueOfTOOLAGENTOID = org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO.ceInternal(fk,get_transaction());
          } catch (Exception e)  {
            throw new DataObjectException("Failed to create referenced org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO with ObjectId:"+fk,e);
          }
        }
      }
      return valueOfTOOLAGENTOID;
    }

   public com.lutris.appserver.server.sql.ObjectId objectId_getTOOLAGENTOID() throws DataObjectException {
      // Reads from the current data, like objectId_getXPDL_APPOID.
      checkLoad(false);
      return get_DataStruct().getTOOLAGENTOID();
    }

    public java.math.BigDecimal oid_getTOOLAGENTOID() throws DataObjectException {
      com.lutris.appserver.server.sql.ObjectId ret = objectId_getTOOLAGENTOID();
      return (null==ret) ? null : ret.toBigDecimal();
    }

    public org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO originalData_getTOOLAGENTOID() throws DataObjectException {
      // Resolves from the committed struct only, without memoizing.
      ToolAgentAppDetailUserDO ret = null;
      com.lutris.appserver.server.sql.ObjectId fk = originalData_objectId_getTOOLAGENTOID();
      if(null!=fk) {
        try  {
          ret = org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO.ceInternal(fk,get_transaction());
        } catch (Exception e)  {
          throw new DataObjectException("Failed to create referenced org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO with ObjectId:"+fk,e);
        }
      }
      return ret;
    }

    public com.lutris.appserver.server.sql.ObjectId originalData_objectId_getTOOLAGENTOID() throws DataObjectException {
      checkLoad(false);
      return ((PackLevelXPDLAppTAAppDetailUsrDataStruct)originalData_get()).getTOOLAGENTOID();
    }

    public java.math.BigDecimal originalData_oid_getTOOLAGENTOID() throws DataObjectException {
      com.lutris.appserver.server.sql.ObjectId ret = originalData_objectId_getTOOLAGENTOID();
      return (null==ret) ? null : ret.toBigDecimal();
    }

  public void setTOOLAGENTOID(org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO value) throws DataObjectException {
    _setTOOLAGENTOID(value);
  }

  protected void _setTOOLAGENTOID(org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO value)   throws DataObjectException {
    // Same transaction check as _setXPDL_APPOID.
    if(transaction!=null&&value!=null&&value.get_transaction()!=null&&!value.get_transaction().equals(transaction)) throw new DataObjectException("Referenced DO doesn't belong this transaction ");
    oid_setTOOLAGENTOID(null!=value?value.get_OId():null);
    valueOfTOOLAGENTOID = value;
  }

   public void oid_setTOOLAGENTOID(com.lutris.appserver.server.sql.ObjectId value) throws DataObjectException {
     // Same write path as oid_setXPDL_APPOID: working copy, change flag, memo reset, then
     // auto-save.
     checkLoad(true);
     
     data.set_Empty(false);
     data.setTOOLAGENTOID( markNewValue(data.getTOOLAGENTOID(),value) );
     changedTOOLAGENTOID |= colChanged;
     valueOfTOOLAGENTOID = null;
     if (changedTOOLAGENTOID) {
       doAutoSave();
     }
   }

    public void oid_setTOOLAGENTOID (java.math.BigDecimal value)  throws DataObjectException {
      try { 
        oid_setTOOLAGENTOID(null==value?(com.lutris.appserver.server.sql.ObjectId)null:new com.lutris.appserver.server.sql.ObjectId(value)); 
      } catch (DataObjectException e) {
        throw e;
      } catch (com.lutris.appserver.server.sql.ObjectIdException oide) {
        throw new DataObjectException("Failed to set",oide);
      }
    }
    public void oid_setTOOLAGENTOID (String value)  throws DataObjectException {
      try { 
       oid_setTOOLAGENTOID(null==value?(com.lutris.appserver.server.sql.ObjectId)null:new com.lutris.appserver.server.sql.ObjectId(value)); 
      } catch (DataObjectException e) {
        throw e;
      } catch (com.lutris.appserver.server.sql.ObjectIdException oide) {
        throw new DataObjectException("Failed to set",oide);
      }
    }

  /**
   * Evaluates a cache condition on one column chosen by index. A non-null reference is compared by
   * its data struct, a null reference by the null value itself. An unknown index or any exception
   * gives false.
   */
  public boolean compareCond(org.enhydra.dods.cache.Condition cond) {
    boolean compare;
    CoreDataStruct dataStruct;
    try {
      switch (cond.getColumnIndex()) {
        case COLUMN_XPDL_APPOID:
          if (null != getXPDL_APPOID()) {
            dataStruct = getXPDL_APPOID().get_DataStruct();
            return QueryBuilder.compare(dataStruct, cond.getValue(), cond.getOperator());
          } else {
            return QueryBuilder.compare(getXPDL_APPOID(), cond.getValue(), cond.getOperator());
          }
        case COLUMN_TOOLAGENTOID:
          if (null != getTOOLAGENTOID()) {
            dataStruct = getTOOLAGENTOID().get_DataStruct();
            return QueryBuilder.compare(dataStruct, cond.getValue(), cond.getOperator());
          } else {
            compare = QueryBuilder.compare(getTOOLAGENTOID(), cond.getValue(), cond.getOperator());
           }
          break;
        default:
          return false;
      }
      return compare;
    } catch (Exception ex) {
      return false;
    }
  }

  public static synchronized void setLogicalDBName(String logicalDbNameInConfFile) {
    // A null or empty name falls back to the database manager's default DB.
    if(null==logicalDbNameInConfFile || 0==logicalDbNameInConfFile.length()) 
      logicalDbName = org.enhydra.dods.DODS.getDatabaseManager().getDefaultDB();
    else
      logicalDbName = logicalDbNameInConfFile;
  }

  public static synchronized String get_logicalDBName() {
    // Synchronized lazy default, so concurrent first calls agree on the value.
    if(logicalDbName == null) logicalDbName = 
      org.enhydra.dods.DODS.getDatabaseManager().getDefaultDB();
    return logicalDbName;
  }

  public static DBTransaction createTransaction() throws DatabaseManagerException, java.sql.SQLException {
    try {
      // Creates a transaction on the logical DB and names it explicitly, so DOs built with it
      // record that database as their origin.
      DBTransaction ret = org.enhydra.dods.DODS.getDatabaseManager().createTransaction(get_logicalDBName());
      ret.setDatabaseName(get_logicalDBName());
      return ret;
    } catch(DatabaseManagerException e) {
      String err = "";
      // The message names the configuration entries the logical DB needs; it stays empty when the
      // name itself is null.
      if(null!=get_logicalDBName())
        err = "ERROR: Could not create a DBTransaction.  PackLevelXPDLAppTAAppDetailUsrDO.logicalDbName='" +
        get_logicalDBName() + "'.  " +
        "The application .conf file must list this name in " +
        "DatabaseManager.Databases[], and there must be " +
        "DatabaseManager.DB." + get_logicalDBName() +" settings.";
      throw new DatabaseManagerException(err,e);
    }
  }

  public static DBQuery createQuery(DBTransaction trans) throws DatabaseManagerException, java.sql.SQLException {
    return trans.createQuery();
  }

  /** Creates PackLevelXPDLAppTAAppDetailUsrDO and fills it with data from result set
   *  @param rs Result set row
   */
  protected PackLevelXPDLAppTAAppDetailUsrDO(java.sql.ResultSet rs) throws java.sql.SQLException, com.lutris.appserver.server.sql.ObjectIdException, DataObjectException, DatabaseManagerException {
    this(rs, null);
  }

  protected PackLevelXPDLAppTAAppDetailUsrDO(java.sql.ResultSet rs, DBTransaction dbTrans) throws java.sql.SQLException, com.lutris.appserver.server.sql.ObjectIdException, DataObjectException, DatabaseManagerException {
    // Fills the DO from the current row, registers it in the transaction cache and, when a
    // transaction is given, locks the DO in it.
    super(rs);
    setTransaction(dbTrans);
    String originDatabase=null;
    if(dbTrans!=null) originDatabase=dbTrans.getDatabaseName();
    if(originDatabase==null) originDatabase=get_logicalDBName();
    get_DataStruct().set_Database(originDatabase);
    initFromResultSet(rs);
    addToTransactionCache(this,dbTrans);
    if(dbTrans != null) {
      dbTrans.lockDO(this);
    }
  }  

  //flags
  private boolean isDeletedFromDatabase=false;

  private void initFromResultSet(java.sql.ResultSet rs) throws java.sql.SQLException, com.lutris.appserver.server.sql.ObjectIdException, DataObjectException, DatabaseManagerException {
    // Auto-save is off while the columns are copied in, so the setters below do not write back
    // what was just read.
    this.autoSaveAllowed=false;
    if(null==get_DataStruct()) {
      originalData = new PackLevelXPDLAppTAAppDetailUsrDataStruct();
    }
    if(null==data) {
      data = ((PackLevelXPDLAppTAAppDetailUsrDataStruct)originalData).duplicate();
      data.readOnly=false;
    }
    data.set_Empty(false);
    // The version column is read only when versioning is on.
    if(versioning) this.set_Version(rs.getInt(get_versionColumnName()));
     oid_setXPDL_APPOID(rs.getBigDecimal("XPDL_APPOID"));
     oid_setTOOLAGENTOID(rs.getBigDecimal("TOOLAGENTOID"));
    setPersistent(true);
    markClean();
    // After markClean, the row's values become the committed struct and are added to the global
    // cache, not updated.
    syncStructs(/*update cache*/false);
    this.autoSaveAllowed=true;
  }
  private static void initColumnsNameString(Boolean para) {
    // A null setting selects every column of the table with "Table.*".
    if(para == null) {
      columnsNameString = "SHKPackLevelXPDLAppTAAppDetUsr.*";
      return;
    }

    String tName, oidStr, verStr;
    columnsNameString = "";

    // TRUE picks the @T@ table prefix and FALSE the @F@ one; both are wrapped around the table
    // name.
    if(para) {
      tName = "@T@_SHKPackLevelXPDLAppTAAppDetUsr_@@.";
    } else {
      tName = "@F@_SHKPackLevelXPDLAppTAAppDetUsr_@@.";
    }

    oidStr = get_OIdColumnName();
    verStr = get_versionColumnName();

    columnsNameString = tName + oidStr + ", ";
    
    if(versioning) {
      columnsNameString = columnsNameString + tName + verStr + ", ";
    }
    columnsNameString = columnsNameString + tName + "XPDL_APPOID" + ", ";
    columnsNameString = columnsNameString + tName + "TOOLAGENTOID" + ", ";
    if(versioning) {
      columnsNameString = columnsNameString + tName + verStr;
    }
    else {
      // Without versioning, the trailing ", " is cut, so the list ends with the TOOLAGENTOID
      // column.
      columnsNameString = columnsNameString.substring(0, columnsNameString.length()-2);
    }
  }
  public java.sql.PreparedStatement getInsertStatement(com.lutris.appserver.server.sql.DBConnection conn) throws java.sql.SQLException {
    if(isDeletedFromDatabase) {
      throw new com.lutris.appserver.server.sql.DBRowUpdateException(
      "Object "+get_OId()+" is already deleted"
      );
    }

    java.sql.PreparedStatement stmt = null;
    // Identity type 1 adds the object-id column, so the statement has four placeholders; any other
    // type has three and leaves the id to the database.
    String stmtStr  = "insert into SHKPackLevelXPDLAppTAAppDetUsr ( XPDL_APPOID, TOOLAGENTOID "+(objectIdentityType()==1?", "+get_OIdColumnName():" ")+", "+get_versionColumnName()+" )";
    if(objectIdentityType()==1)
      stmtStr = stmtStr + " values ( ?, ?, ?, ?)";
    else  
      stmtStr = stmtStr + " values ( ?, ?, ?)";

    if(objectIdentityType()==2) {
      // Type 2 asks the extended connection for a special prepared statement.
      stmt = ((com.lutris.appserver.server.sql.ExtendedDBConnection)conn).prepareStatement(stmtStr,true);
    }
    else {
      stmt = conn.prepareStatement(stmtStr);
    }
    // Placeholder numbering starts at 1, and each setPrepStmtParam call takes the next one, so the
    // bind order must match the column list above.
    int[] param = {1};
    try {
      // A memoized referenced DO wins, so its id is copied into the key just before binding.
      if (null!=valueOfXPDL_APPOID)
        oid_setXPDL_APPOID(valueOfXPDL_APPOID.get_OId().toBigDecimal());
      setPrepStmtParam_BigDecimal(stmt, param, oid_getXPDL_APPOID());
      if (null!=valueOfTOOLAGENTOID)
        oid_setTOOLAGENTOID(valueOfTOOLAGENTOID.get_OId().toBigDecimal());
      setPrepStmtParam_BigDecimal(stmt, param, oid_getTOOLAGENTOID());
      // The id is bound only for identity type 1, matching the extra column in the statement.
      if(objectIdentityType()==1) setPrepStmtParam_BigDecimal(stmt, param, get_OId().toBigDecimal());
      setPrepStmtParam_int(stmt, param, get_NewVersion());    
    }
    catch(Exception e) {
      throw new java.sql.SQLException("Data Object error: " + e.getMessage());
    }
    statistics.incrementInsertNum();
    return stmt;
  }
  /**
   * True for touch, which bumps the version; doLock sets it false to lock without changing the
   * version.
   */
  private boolean incrementVersionToo=true;
  /**
   * Gate for executeLockingStatement; doLock and doTouch raise it only around their own lockDO
   * call.
   */
  private boolean _lockDO=false;
  public void doCheck(boolean value) {
    _lockDO=value;
  }
  public void doLock() throws java.sql.SQLException {
    if(null!=transaction) {
      // The previous lock flag is restored afterwards, so only this call issues the locking
      // update.
      incrementVersionToo   = false; //lock only, keep the version
      boolean _ol = _lockDO;
      _lockDO=true;
      transaction.lockDO(this);
      _lockDO = _ol;
   }
  }
  public void doTouch() throws java.sql.SQLException, DatabaseManagerException, com.lutris.appserver.server.sql.ObjectIdException, DataObjectException {
    if(null!=transaction) {
      // Touch needs a loaded, writable copy and marks the object changed before locking.
      checkLoad(true);
      markNewValue();
      incrementVersionToo   = true; //Touch generate new version
      boolean _ol = _lockDO;
      _lockDO=true;
      transaction.lockDO(this);
      _lockDO = _ol;
    }
  }
  public void executeLockingStatement(com.lutris.appserver.server.sql.DBConnection conn) throws java.sql.SQLException {
    // Does nothing unless doLock, doTouch or doCheck raised the flag.
    if(!_lockDO) return;
    StringBuffer updateStmt = new StringBuffer();
    java.sql.PreparedStatement stmt = null;
    if(isDeletedFromDatabase) {
      throw new java.sql.SQLException(tableName+" ("+get_OId()+") is already deleted, "+
				 "cannot lock it.");
    }
    int[] param = {1};

    try {
      updateStmt.append("Update " + tableName + " set ");
      updateStmt.append(get_versionColumnName()+" = ? ");
      updateStmt.append(" where "+get_OIdColumnName()+" = ? and "+get_versionColumnName()+" = ?");
      stmt = conn.prepareStatement(updateStmt.toString());
      // Optimistic check: for example, version 5 with a touch sets version 6 where id matches and
      // version is 5; a plain lock sets 5 where version is 5.
      setPrepStmtParam_int(stmt, param, get_Version()+(incrementVersionToo?1:0));
      setPrepStmtParam_BigDecimal(stmt, param, get_OId().toBigDecimal());
      setPrepStmtParam_int(stmt, param, get_Version());
      if (null != stmt) {
        conn.executeUpdate(stmt,"execute update");
        // The in-memory version follows only when the statement was built to increment it.
        if(incrementVersionToo) set_Version( get_Version()+1 );
      }
    }
    catch(Exception e) {
      e.printStackTrace();
      throw new java.sql.SQLException("Data Object error: " + e.getMessage());
    } 
  }
  public java.sql.PreparedStatement getUpdateStatement(com.lutris.appserver.server.sql.DBConnection conn) throws java.sql.SQLException {
    StringBuffer updateStmt = new StringBuffer();
    if(isDeletedFromDatabase) {
      throw new java.sql.SQLException(
      "Object "+get_OId()+" is already deleted"
      );
    }
    // For example, version 5 becomes 6 in the working copy. The statement then sets 6 and matches
    // rows at 5, so a concurrent change to the row prevents the update.
    data.set_Version ( get_Version()+1 ); // every update increments the version
    java.sql.PreparedStatement stmt;
    int[] param = {1};
    try {
      updateStmt.append("Update " + tableName + " set ");
      updateStmt.append(get_versionColumnName()+" = ? ");
      // Only changed columns enter the SET clause, and they are bound in the same order below.
      if (changedXPDL_APPOID) {
         updateStmt.append(", XPDL_APPOID = ? ");
      }
      if (changedTOOLAGENTOID) {
         updateStmt.append(", TOOLAGENTOID = ? ");
      }
      updateStmt.append(" where "+get_OIdColumnName()+" = ? and "+get_versionColumnName()+" = ?");
      stmt = conn.prepareStatement(updateStmt.toString());
      setPrepStmtParam_int(stmt, param, get_Version());
      if (changedXPDL_APPOID) {
        if (null!=valueOfXPDL_APPOID)
          oid_setXPDL_APPOID(valueOfXPDL_APPOID.get_OId().toBigDecimal());
        setPrepStmtParam_BigDecimal(stmt, param, oid_getXPDL_APPOID());
        // Each change flag is cleared once its value is bound.
        changedXPDL_APPOID=false;
      }
      if (changedTOOLAGENTOID) {
        if (null!=valueOfTOOLAGENTOID)
          oid_setTOOLAGENTOID(valueOfTOOLAGENTOID.get_OId().toBigDecimal());
        setPrepStmtParam_BigDecimal(stmt, param, oid_getTOOLAGENTOID());
        changedTOOLAGENTOID=false;
      }
      setPrepStmtParam_BigDecimal(stmt, param, get_OId().toBigDecimal());
      // get_Version now returns the bumped value, so subtracting one gives the version the row
      // must still have.
      setPrepStmtParam_int(stmt, param, get_Version()-1);
    }
    catch(Exception e) {
      e.printStackTrace();
      throw new java.sql.SQLException("Data Object error: " + e.getMessage());
    }   
    statistics.incrementUpdateNum(); 
    return stmt;
  }
  public java.sql.PreparedStatement getDeleteStatement(DBConnection conn) throws java.sql.SQLException {
    String sql="";
    // The version check in the WHERE clause applies only when DeleteCheckVersion is configured;
    // the second parameter is bound under the same test.
    if(isDeleteCheckVersion()) {
      sql = "delete from "+tableName+" where "+get_OIdColumnName()+" = ? and "+get_versionColumnName()+" = ?";
    } else {
      sql = "delete from "+tableName+" where "+get_OIdColumnName()+" = ?";
    }
    java.sql.PreparedStatement stmt = conn.prepareStatement(sql);
    stmt.setBigDecimal(1,get_OId().toBigDecimal());
    if(isDeleteCheckVersion()) stmt.setInt(2,get_Version());
      statistics.incrementDeleteNum(); 
    isDeletedFromDatabase = true; // tbd : don't make this until it is sure that delete will be succeeded
    return stmt;
  }  
  /**
   * Returns string representation
   */
  public String toString() {
    return toString(1);
  }
  /**
   * Returns string representation with indentCount levels in
   */
  public String toString(int indentCount) {
    String indent="";
    // Each level adds ". ", so indentCount 2 gives ". . ".
    for(int i=0;i<indentCount;i++) indent = indent + ". ";
    StringBuffer sb = new StringBuffer();
    sb.append(indent+"PackLevelXPDLAppTAAppDetailUsrDO:");
    com.lutris.appserver.server.sql.ObjectId _oid = get_OId();
    String _id = "virgin";
    if(null!=_oid) _id = _oid.toString();
    sb.append(" OID="+_id+",VERSION="+get_Version());
    // Field values are shown only for loaded objects; otherwise just the id, or "virgin", and the
    // version are shown.
    if(isLoaded()) {sb.append("\n"+indent+"XPDL_APPOID="+ get_DataStruct().getXPDL_APPOID()); 
sb.append("\n"+indent+"TOOLAGENTOID="+ get_DataStruct().getTOOLAGENTOID()); 
sb.append("\n"+indent+"SUPER="+super.toString(indentCount));};
    return sb.toString();
  } 
  protected void okToCommit() throws com.lutris.dods.builder.generator.query.RefAssertionException {
  }

  protected void okToDelete() throws com.lutris.dods.builder.generator.query.RefAssertionException {
  }

  public void commit()
    throws SQLException,DatabaseManagerException,DataObjectException,
      com.lutris.dods.builder.generator.query.RefAssertionException, com.lutris.appserver.server.sql.DBRowUpdateException,
      QueryException {
    commit(null);
  }

  /**
   * Uses the given transaction, which must match any bound one, or the bound transaction, or else
   * a new one. Only a transaction created here is committed, rolled back on SQLException and
   * released.
   */
  public void commit(DBTransaction dbt)
    throws SQLException,DatabaseManagerException,DataObjectException,
      com.lutris.dods.builder.generator.query.RefAssertionException, com.lutris.appserver.server.sql.DBRowUpdateException,
      QueryException {
    // A read-only table configuration forbids any write.
    if(cache.getTableConfiguration().isReadOnly()) {
      throw new org.enhydra.dods.exceptions.AssertionDataObjectException("PackLevelXPDLAppTAAppDetailUsrDO's cache is read-only. Therefore, DML opertions are not allowed.");
    }
    DBTransaction dbtlocal = dbt;
    boolean needToCommit = false;

    try {
      if(dbtlocal == null) {
        if(get_transaction() == null) {
          dbtlocal = org.enhydra.dods.DODS.getDatabaseManager().createTransaction(get_OriginDatabase());
          dbtlocal.setDatabaseName(get_OriginDatabase());
          needToCommit = true;
        }
        else {
          dbtlocal = transaction;
        }
      }
      else {
        if(get_transaction() != null && !get_transaction().equals(dbt)) {
          throw new DatabaseManagerException("DO doesn't belong this transaction.");
        }
      }

      this.modifyDO(dbtlocal, false);
      if(needToCommit) {
        dbtlocal.commit();
      }
    }
    catch(com.lutris.dods.builder.generator.query.DataObjectException e) {
      this.modifyDO(dbt,false);
    }
    catch(SQLException sqle) {
      StringBuffer message = new StringBuffer("Failed to commit DO: ");
      message.append(sqle.getMessage());

      // A failed rollback is placed at the front of the error message, before the original failure
      // text.
      if(needToCommit) {
        try {
          dbtlocal.rollback();
        }
        catch(SQLException sqle2) {
          message.insert(0,"\n");
          message.insert(0,sqle2.getMessage());
          message.insert(0,"Rollback failed: ");
        }
      }

      throw new SQLException(message.toString());
    }
    finally {
      if( needToCommit ) {
        dbtlocal.release();
      }
    }
  }
  public void save()
    throws SQLException,DatabaseManagerException,DataObjectException,
           com.lutris.dods.builder.generator.query.RefAssertionException, com.lutris.appserver.server.sql.DBRowUpdateException,
           QueryException {
    // Saves with references in the bound transaction.
    save(get_transaction(), true);
  }
  public void save(boolean references)
    throws SQLException,DatabaseManagerException,DataObjectException,
           com.lutris.dods.builder.generator.query.RefAssertionException, com.lutris.appserver.server.sql.DBRowUpdateException,
           QueryException {
    save(get_transaction(), references);
  }
  public void save(DBTransaction dbt)
    throws SQLException,DatabaseManagerException,DataObjectException,
           com.lutris.dods.builder.generator.query.RefAssertionException, com.lutris.appserver.server.sql.DBRowUpdateException,
           QueryException {
    save(dbt, true);
  }
  /**
   * Same transaction choice and error handling as commit. The references flag decides whether
   * referenced DOs are checked and saved first.
   */
  public void save(DBTransaction dbt, boolean references)
    throws SQLException,DatabaseManagerException,DataObjectException,
           com.lutris.dods.builder.generator.query.RefAssertionException, com.lutris.appserver.server.sql.DBRowUpdateException,
           QueryException {
    if( cache.getTableConfiguration().isReadOnly() ) {
      throw new org.enhydra.dods.exceptions.AssertionDataObjectException("PackLevelXPDLAppTAAppDetailUsrDO's cache is read-only. Therefore, DML opertions are not allowed.");
    }
    DBTransaction dbtlocal = dbt;
    boolean needToCommit = false;

    try {
      if( dbtlocal == null ) {
        if(get_transaction() == null) {
          dbtlocal = org.enhydra.dods.DODS.getDatabaseManager().createTransaction(get_OriginDatabase());
          dbtlocal.setDatabaseName(get_OriginDatabase());
          needToCommit = true;
        }
        else {
          dbtlocal = transaction;
        }
      }
      else {
        if( get_transaction() != null && !get_transaction().equals(dbt) ) {
          throw new DatabaseManagerException("DO doesn't belong this transaction.");
        }
      }

      this.modifyDO(dbtlocal, false, references);
      if(needToCommit) {
        dbtlocal.commit();
      }
    }
    catch(com.lutris.dods.builder.generator.query.DataObjectException e) {
      this.modifyDO(dbt,false);
    }
    catch(SQLException sqle) {
      StringBuffer message = new StringBuffer("Failed to insert/update DO: ");
      message.append(sqle.getMessage());

      if(needToCommit) {
        try {
          dbtlocal.rollback();
        }
        catch(SQLException sqle2) {
          message.insert(0,"\n");
          message.insert(0,sqle2.getMessage());
          message.insert(0,"Rollback failed: ");
        }
      }

      throw new SQLException(message.toString());
    }
    finally {
      if( needToCommit ) {
        dbtlocal.release();
      }
    }
  }
  public void delete()
    throws SQLException,DatabaseManagerException,DataObjectException,
           com.lutris.dods.builder.generator.query.RefAssertionException, com.lutris.appserver.server.sql.DBRowUpdateException,
           QueryException {
    delete(get_transaction(),true);
  }
  public void delete(DBTransaction dbt)
    throws SQLException,DatabaseManagerException,DataObjectException,
           com.lutris.dods.builder.generator.query.RefAssertionException, com.lutris.appserver.server.sql.DBRowUpdateException,
           QueryException {
    delete(dbt,true);
  }

  public void unDelete()
    throws SQLException,DatabaseManagerException,DataObjectException,
           com.lutris.dods.builder.generator.query.RefAssertionException, com.lutris.appserver.server.sql.DBRowUpdateException,
           QueryException {
    unDelete(get_transaction());
  }

  /**
   * Records whether this is the root of a delete, then removes the row through modifyDO, using the
   * same transaction choice as commit.
   */
  public void delete(DBTransaction dbt, boolean rootDO)
    throws SQLException,DatabaseManagerException,DataObjectException,
           com.lutris.dods.builder.generator.query.RefAssertionException, com.lutris.appserver.server.sql.DBRowUpdateException,
           QueryException {

     isRootDeleteNode = rootDO;

    if(cache.getTableConfiguration().isReadOnly()) {
      throw new org.enhydra.dods.exceptions.AssertionDataObjectException("PackLevelXPDLAppTAAppDetailUsrDO's cache is read-only. Therefore, DML opertions are not allowed.");
    }
    DBTransaction dbtlocal = dbt;
    boolean needToCommit = false;
    try {
      if(dbtlocal == null) {
        if(get_transaction() == null) {
          dbtlocal = org.enhydra.dods.DODS.getDatabaseManager().createTransaction(get_OriginDatabase());
          dbtlocal.setDatabaseName(get_OriginDatabase());
          needToCommit = true;
        }
        else { dbtlocal = transaction; }
      }
      else {
        if( get_transaction() != null && !get_transaction().equals(dbtlocal)) {
          throw new DatabaseManagerException("DO doesn't belong this transaction.");
        }
      }
      this.modifyDO(dbtlocal,true);
      if(needToCommit) {
        dbtlocal.commit();
      }
    }
    catch(com.lutris.dods.builder.generator.query.DataObjectException e) {
      this.modifyDO(dbt,true);
    }
    catch(SQLException sqle) {
      StringBuffer message = new StringBuffer("Failed to delete DO: ");
      message.append(sqle.getMessage());

      if(needToCommit) {
        try {
          dbtlocal.rollback();
        }
        catch(SQLException sqle2) {
          message.insert(0,"\n");
          message.insert(0,sqle2.getMessage());
          message.insert(0,"Rollback failed: ");
        }
      }
      throw new SQLException(message.toString());
    }
    finally {
      if( needToCommit ) {
        dbtlocal.release();
      }
    }
  }

  /**
   * Clears the deleted flags and marks the DO non-persistent, so modifyDO inserts the row again.
   */
  public void unDelete(DBTransaction dbt)
    throws SQLException,DatabaseManagerException,DataObjectException,
           com.lutris.dods.builder.generator.query.RefAssertionException, com.lutris.appserver.server.sql.DBRowUpdateException,
           QueryException {

    if(cache.getTableConfiguration().isReadOnly()) {
      throw new org.enhydra.dods.exceptions.AssertionDataObjectException("PackLevelXPDLAppTAAppDetailUsrDO's cache is read-only. Therefore, DML opertions are not allowed.");
    }
    DBTransaction dbtlocal = dbt;
    boolean needToCommit = false;
    try {
      if(dbtlocal == null) {
        if(get_transaction() == null) {
          dbtlocal = org.enhydra.dods.DODS.getDatabaseManager().createTransaction(get_OriginDatabase());
          dbtlocal.setDatabaseName(get_OriginDatabase());
          needToCommit = true;
        }
        else { dbtlocal = transaction; }
      }
      else {
        if( get_transaction() != null && !get_transaction().equals(dbtlocal)) {
          throw new DatabaseManagerException("DO didn't belong this transaction.");
        }
      }

      this.deleted=false;
      this.isDeletedFromDatabase=false;
      this.persistent = false;

      this.modifyDO(dbtlocal,false);

      if(needToCommit) {
        dbtlocal.commit();
      }

      this.isDeletedFromDatabase=false;
    }
    catch(com.lutris.dods.builder.generator.query.DataObjectException e) {
      // On a DataObjectException, the deleted state is restored before the exception is rethrown.
      this.persistent = true;
      this.setDeleted(true);
      throw e;
    }
    catch(SQLException sqle) {
      StringBuffer message = new StringBuffer("Failed to undelete DO: ");
      message.append(sqle.getMessage());

      if(needToCommit) {
        try {
          dbtlocal.rollback();
        }
        catch(SQLException sqle2) {
          message.insert(0,"\n");
          message.insert(0,sqle2.getMessage());
          message.insert(0,"Rollback failed: ");
        }
      }
      throw new SQLException(message.toString());
    }
    finally {
      if( needToCommit ) {
        dbtlocal.release();
      }
    }
  }
  protected void okToCommitXPDL_APPOID(org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO member) throws com.lutris.dods.builder.generator.query.RefAssertionException {
  }

  protected void okToDeleteXPDL_APPOID(org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO member) throws com.lutris.dods.builder.generator.query.RefAssertionException {
  }

  protected void okToCommitTOOLAGENTOID(org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO member) throws com.lutris.dods.builder.generator.query.RefAssertionException {
  }

  protected void okToDeleteTOOLAGENTOID(org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO member) throws com.lutris.dods.builder.generator.query.RefAssertionException {
  }

  /**
   * Shorthand that always checks and saves references.
   */
  protected void modifyDO(DBTransaction dbt, boolean delete)
    throws SQLException,DatabaseManagerException,DataObjectException,
      com.lutris.dods.builder.generator.query.RefAssertionException, com.lutris.appserver.server.sql.DBRowUpdateException,
      QueryException {
    modifyDO(dbt,delete,true);
  }

  /**
   * Runs the okTo hooks, picks or creates the transaction, then either registers a delete or
   * checks both references. Both references must exist and differ from this DO, and any dirty one
   * is saved first in the same transaction. The row is then deleted, updated or inserted.
   */
  protected void modifyDO(DBTransaction dbt, boolean delete, boolean references)
    throws SQLException,DatabaseManagerException,DataObjectException,
           com.lutris.dods.builder.generator.query.RefAssertionException, com.lutris.appserver.server.sql.DBRowUpdateException,
           QueryException {
    if( delete ) {
      okToDelete();
    }
    else {
      okToCommit();
    }
    boolean ownTransaction = false;

    try {
      if(null == dbt) {
        if(null == get_transaction()) {
          DatabaseManager dbm = DODS.getDatabaseManager();
          dbt = dbm.createTransaction(get_OriginDatabase());
          dbt.setDatabaseName(get_OriginDatabase());
          ownTransaction = true;
        }
        else {
          dbt=transaction;
        }
      }
      else {
        if( get_transaction() != null && !get_transaction().equals(dbt) ) {
          throw new DatabaseManagerException("DO doesn't belong this transaction.");
        }
      }

      if(null == dbt) {
        throw new DatabaseManagerException("DatabaseManager.createTransaction returned null.");
      }

      if(delete) {
        _tr_(dbt).addDeletedDO(this);
      } else if(references) {
	                      
        // Resolving the reference may load it through getXPDL_APPOID in this transaction.
        org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO XPDL_APPOID_DO = getXPDL_APPOID();
        if((null == XPDL_APPOID_DO)||(this.equals(XPDL_APPOID_DO))) {
          throw new com.lutris.dods.builder.generator.query.RefAssertionException("Cannot commit PackLevelXPDLAppTAAppDetailUsrDO ( "+ this.toString() + " ) because XPDL_APPOID is not allowed to be null.");
        }
        if(XPDL_APPOID_DO.isDirty()) {
            // This DO is marked clean while the referenced DO saves, and marked changed again
            // afterwards if it was dirty before.
            boolean tmpDirty = true;
                  if (this.isDirty()){
                     this.markClean();
                     tmpDirty = false;
                  }
        okToCommitXPDL_APPOID(XPDL_APPOID_DO);
        if (!this.getConfigurationAdministration().getTableConfiguration().isReadOnly()) { 
                XPDL_APPOID_DO.save(dbt);
                     if (!tmpDirty)
                             this.markNewValue();
        }
        }
        // The same check and save-first order applies to the TOOLAGENTOID reference.
        org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO TOOLAGENTOID_DO = getTOOLAGENTOID();
        if((null == TOOLAGENTOID_DO)||(this.equals(TOOLAGENTOID_DO))) {
          throw new com.lutris.dods.builder.generator.query.RefAssertionException("Cannot commit PackLevelXPDLAppTAAppDetailUsrDO ( "+ this.toString() + " ) because TOOLAGENTOID is not allowed to be null.");
        }
        if(TOOLAGENTOID_DO.isDirty()) {
            boolean tmpDirty = true;
                  if (this.isDirty()){
                     this.markClean();
                     tmpDirty = false;
                  }
        okToCommitTOOLAGENTOID(TOOLAGENTOID_DO);
        if (!this.getConfigurationAdministration().getTableConfiguration().isReadOnly()) { 
                TOOLAGENTOID_DO.save(dbt);
                     if (!tmpDirty)
                             this.markNewValue();
        }
        }
      }

      if(delete) {
        dbt.delete(this);
        this.setDeleted(true);
	if(isRootDeleteNode) _tr_(dbt).resetDeletedDOs();
      } else if(isLoaded()||isAutoSaveCreateVirgin()) {
        if(isPersistent()) {
          dbt.update(this);
        }
        else {
          dbt.insert(this);
        }
      }

      // Only a transaction created in this method is committed here; otherwise the caller's
      // transaction decides.
      if(ownTransaction) {
        dbt.commit();
      }
    }
    catch(SQLException sqle) {
      StringBuffer message = new StringBuffer("Failed to insert/update DO: ");
      message.append(sqle.getMessage());

      if(ownTransaction) {
        try {
          dbt.rollback();
        }
        catch(SQLException sqle2) {
          message.insert(0,"\n");
          message.insert(0,sqle2.getMessage());
          message.insert(0,"Rollback failed: ");
        }
      }

      throw new SQLException(message.toString());
    }
    finally {
      if( ownTransaction ) {
        dbt.release();
      }
    }
  }
   private void changedFlags_set(boolean value) {
     // Sets or clears every column change flag together.
     this.changedXPDL_APPOID = value;
     this.changedTOOLAGENTOID = value;
   }
  private boolean changedXPDL_APPOID=false;
  private org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO valueOfXPDL_APPOID=null;
  /**
   * Column indexes dispatched on by compareCond.
   */
  public static final int COLUMN_XPDL_APPOID=0;
  private boolean changedTOOLAGENTOID=false;
  private org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO valueOfTOOLAGENTOID=null;
  public static final int COLUMN_TOOLAGENTOID=1;

  /**
   * Cleared by initFromResultSet while it copies row values in, so doAutoSave stays silent during
   * loading.
   */
  private boolean autoSaveAllowed=true;

 static {
   try {
     // Registers the table, this class and its two referenced DO classes with an optional
     // transaction factory by reflection. An absent factory class or method is skipped without a
     // message.
     Class factoryClass =Class.forName("org.enhydra.dods.dbtransaction.ExtendedTxFactory");
     Method registerDO = factoryClass.getMethod("registerDO", new Class[] { "".getClass(),"".getClass(), new String[] {}.getClass(),new String[] {}.getClass() });
     registerDO.invoke(null,new Object[] {tableName, "org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppTAAppDetailUsrDO", new String[] { },new String[] { "org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO", "org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO" }});
   } catch (ClassNotFoundException e) {
   } catch (IllegalAccessException e1) {
    System.err.println("Oops!"+e1);
   } catch (java.lang.reflect.InvocationTargetException e2) {
    System.err.println("Oops!"+e2);
   } catch (IllegalArgumentException e3) {
    System.err.println("Oops!"+e3);
   } catch (SecurityException e4) {
   } catch (NoSuchMethodException e5) {
   }
   try {
     // Everything below runs once at class load. Any exception in it is swallowed by the outer
     // catch, so failures leave defaults in place.
     logicalDbName = org.enhydra.dods.DODS.getDatabaseManager().getDefaultDB();
     String dbName = logicalDbName;

     useBinaryStreamForLongvarchar = false;

    try {
    // Only "true" or "false", in any case, change the flag; other values are logged and ignored.
    String useBinaryStreamStr = ( (StandardLogicalDatabase) org.enhydra.dods.DODS.getDatabaseManager(). findLogicalDatabase(dbName) ).getDriverProperty("UseBinaryStreamForLongvarchar");
     if(useBinaryStreamStr != null) {
       if(useBinaryStreamStr.equalsIgnoreCase("true")) {
         useBinaryStreamForLongvarchar = true;
       }
       else if(useBinaryStreamStr.equalsIgnoreCase("false")) {
         useBinaryStreamForLongvarchar = false;
       }
       else {
         printMsg(7,"PackLevelXPDLAppTAAppDetailUsrDO : Illegal value for UseBinaryStreamForLongarchar parameter. Using default. ");
       }
     }
    }
    catch (DatabaseManagerException ex) {
     printMsg(7,"PackLevelXPDLAppTAAppDetailUsrDO : Unable to read configuration for UseBinaryStreamForLongarchar. Using default. ");
    }
     
     useOrderedWithTable = null;
    try {
     String orderedResultSetStr = ((StandardLogicalDatabase)org.enhydra.dods.DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDriverProperty("OrderedResultSet");
     if(orderedResultSetStr != null) {
       // oldStyle or an absent setting gives "Table.*"; withPrefix and noPrefix give an explicit
       // column list, TRUE and FALSE respectively; other values log and leave the list unset.
       if(orderedResultSetStr.equalsIgnoreCase("oldStyle")) {
         // <order-result-set value='oldStyle'/>
         initColumnsNameString(null); // gives "Table.*"
       }
       else if(orderedResultSetStr.equalsIgnoreCase("withPrefix")) {
         // <order-result-set value='withPrefix'/>
         // predicate to get "@T@_TABLE_@@.COLUMNNMAE" names. 
         useOrderedWithTable = new Boolean(true);
         initColumnsNameString(useOrderedWithTable);
       }
       else if(orderedResultSetStr.equalsIgnoreCase("noPrefix")) {
         // <order-result-set value='noPrefix'/>
         // predicate to get "@F@_TABLE_@@.COLUMNNMAE" names. 
         useOrderedWithTable = new Boolean(false);
         initColumnsNameString(useOrderedWithTable);
       }
       else { 
         printMsg(7,"PackLevelXPDLAppTAAppDetailUsrDO : Invalid value for OrderedResultSet parameter. Using default. ");
       }
     }
     else {
       initColumnsNameString(null); // gives "Table.*"
     }
     tweak = ((StandardLogicalDatabase)org.enhydra.dods.DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDriverDependencies();
    }
    catch (DatabaseManagerException ex) {
     printMsg(7,"PackLevelXPDLAppTAAppDetailUsrDO : Unable to read configuration for OrderedResultSet. Using default. ");
    }

  
    {  
      XMLConfig dodsConf = Common.getDodsConf();
      String cacheClassPath = null;
      String  cacheClassName = null;

      // A cache class named in the database configuration wins. Otherwise CacheJar and
      // CacheClassName from the DODS configuration are loaded through a MultiClassLoader, or else
      // QueryCacheImpl is used. A loaded class is instantiated and then asked for a new instance
      // of itself.
      String queryCacheImplClass = ( (StandardLogicalDatabase) org.enhydra.dods.DODS.getDatabaseManager(). findLogicalDatabase(dbName) ).getDatabaseConfiguration().getQueryCacheImplClass();
      try {
        if(queryCacheImplClass == null) {

      cacheClassPath = dodsConf.getText("CacheJar");
      cacheClassName = dodsConf.getText("CacheClassName");

      if( (cacheClassPath == null) || (cacheClassName == null) ) {
        cache = new org.enhydra.dods.cache.QueryCacheImpl();
      } else {
        com.lutris.classloader.MultiClassLoader loader = new com.lutris.classloader.MultiClassLoader(null);
        loader.setClassPath(cacheClassPath);
        Class cacheClass = loader.loadClass(cacheClassName);
        cache = (DataStructCache) cacheClass.newInstance();
        cache = (DataStructCache)cache.newInstance();
      }
   }
   else {
        Class cacheClass = Class.forName(queryCacheImplClass);
        cache = (DataStructCache) cacheClass.newInstance();
        cache = (DataStructCache)cache.newInstance();
   }
      } catch(Exception e) { }
    
      // Any failure while loading a cache class leaves cache null, and this line then installs the
      // default implementation.
      if(cache == null)  cache = new org.enhydra.dods.cache.QueryCacheImpl(); // there is no default CacheJar or defined in Config
    }


    // Configuration is read before statistics and before the row counts, because
    // calculateCacheParameters depends on the configured sizes and limits.
    readCacheConfiguration( get_logicalDBName() );
    get_statistics();        
    calculateCacheParameters();


    // A priority of 0 or more defers loading to an asynchronous loader. Otherwise refreshCache
    // runs now in both branches, which differ only in the log lines around a non-zero-size load.
    if(getAsynchLoadPriority() >= 0) {
    asynchCacheLoadNeeded = true;
  } else if(0 != cache.getCacheAdministration(0).getMaxCacheSize()) {
    org.enhydra.dods.DODS.getLogChannel().write(6,"Starting synchronous cache load for class: org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppTAAppDetailUsrDO");
    refreshCache();
    org.enhydra.dods.DODS.getLogChannel().write(6,"Finished synchronous cache load for class: org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppTAAppDetailUsrDO");
  }
  else {
    refreshCache();
  }



   }
   catch(Exception ex) {} // never mind

  
     
  }

  /**
   * Declared after the static block, so, by Java's textual initialization order, these descriptors
   * are still null while that block runs.
   */
  public static final com.lutris.dods.builder.generator.query.RDBColumn XPDL_APPOID = new com.lutris.dods.builder.generator.query.RDBColumn(table,"XPDL_APPOID",true);
  public static final com.lutris.dods.builder.generator.query.RDBColumn TOOLAGENTOID = new com.lutris.dods.builder.generator.query.RDBColumn(table,"TOOLAGENTOID",true);
  
}
