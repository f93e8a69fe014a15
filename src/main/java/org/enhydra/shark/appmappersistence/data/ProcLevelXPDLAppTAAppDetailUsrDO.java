/*
 * Represents one row of table SHKProcLevelXPDLAppTAAppDetUsr, which holds two required foreign
 * keys, XPDL_APPOID and TOOLAGENTOID, and manages loading, caching and writing of that row. Each
 * instance keeps a read-only original data struct, which can be the same instance held in a
 * class-wide DataStructCache, plus a writable duplicate created on the first change; syncStructs
 * promotes the duplicate after a load, insert or update and pushes it into the cache. Instances
 * come from the static factories, which consult the transaction cache, then the global cache, then
 * the database through the query class. Writes resolve a transaction, save dirty referenced rows
 * first, then hand this object to the transaction, whose callbacks build version-checked prepared
 * statements. A static initializer builds the cache from configuration and can preload it.
 */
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
 * An object of type ProcLevelXPDLAppTAAppDetailUsrDO represents a row of database table SHKProcLevelXPDLAppTAAppDetUsr.
 */
public class ProcLevelXPDLAppTAAppDetailUsrDO extends GenericDO
    implements ProcLevelXPDLAppTAAppDetailUsrDOI
     ,Serializable{

    /**
     * Used in every generated SQL statement, in cache handles of the form database.table.id and in
     * the configuration section names "DB.<database>.SHKProcLevelXPDLAppTAAppDetUsr".
     */
    public static final String tableName = "SHKProcLevelXPDLAppTAAppDetUsr";
    /**
     * Table object to which PrimaryKey and the two column constants are bound, so QueryBuilder can
     * address this table's columns.
     */
    public static final RDBTable table = new RDBTable(tableName);
    /**
     * Three-state setting read from the OrderedResultSet driver property: null keeps the plain
     * table.* selection, TRUE comes from "withPrefix" and FALSE from "noPrefix".
     * ceInternal(ResultSet) chooses its construction path from whether this is null.
     */
    private static Boolean useOrderedWithTable = null;
    /**
     * Set by the static initializer from the UseBinaryStreamForLongvarchar driver property; only
     * "true" turns it on, "false" leaves it off, and any other value is logged and keeps the
     * default false.
     */
    private static boolean useBinaryStreamForLongvarchar = false;
    /**
     * Column list built by initColumnsNameString from the OrderedResultSet setting; static, so one
     * value serves every instance.
     */
    static String columnsNameString = null;
    /**
     * Recorded by delete(dbt, rootDO); when true, modifyDO resets the transaction's deleted-DO
     * list after deleting this row. The default of true makes plain delete() calls act as the root
     * of a delete.
     */
    private boolean isRootDeleteNode = true;
    /**
     * The database name lives in the data struct, where every constructor stores either the
     * transaction's database or the default logical database; it is the first part of
     * get_CacheHandle.
     */
    public String  get_OriginDatabase(){ return get_DataStruct().get_Database(); }

    public String getTableName(){ return tableName; }

    /**
     * -1 means not read yet. objectIdentityType() fills it from the table configuration on first
     * use; being static, the first instance's read serves all instances. Value 1 puts the object
     * id column into inserts, value 2 makes inserts use the ExtendedDBConnection statement
     * variant.
     */
    private static int objectIdentityType = -1;
    /**
     * Set by the static initializer when an asynchronous load priority of zero or more is
     * configured, and cleared once __refreshCache or __enableCaching has run.
     */
    private static boolean asynchCacheLoadNeeded = false;
    /**
     * Cleared by calculateCacheParameters when the table's row count reaches the simple-cache row
     * limit.
     */
    private static boolean simpleCacheUsed = true;

    /**
     * Primary key column of the table.
     */
    public static final RDBColumn PrimaryKey = new RDBColumn(table, get_primaryKeyName());

    /**
     * Writable copy holding pending changes; null until checkLoad(true) creates it. get_Data
     * prefers it over originalData, and syncStructs moves it into originalData and sets it back to
     * null.
     */
    private ProcLevelXPDLAppTAAppDetailUsrDataStruct data = null;
    /**
     * Bound at most once through setTransaction; the constructors taking a transaction and
     * createCopy(orig) set it.
     */
    private DBTransaction transaction = null;

    /**
     * This method returns transaction to which this ProcLevelXPDLAppTAAppDetailUsrDO object belongs.
     * If there is not any transaction associated with this ProcLevelXPDLAppTAAppDetailUsrDO null will be returned.
     * @return ProcLevelXPDLAppTAAppDetailUsrDO transaction, or null if there is none.
     */
    public DBTransaction get_transaction(){ return transaction; }

    /**
     * This method sets transaction to which this object belongs.
     * @param trans transaction
     * @return if transaction is same like exists
     */
    protected boolean setTransaction(DBTransaction trans){
        // A transaction is adopted only when none is bound yet; passing the already bound one also
        // returns true, while a different one leaves the binding unchanged and returns false. The
        // constructors ignore the result.
        boolean isOK = false;
        if (get_transaction() == null){
            this.transaction = trans;
            isOK = true;
        } else if (get_transaction().equals(trans)) {
            isOK = true;
        }
        return isOK;
    }


    /**
     * This method returns true if the
     * ProcLevelXPDLAppTAAppDetailUsrDO table is configured as read only.
     * @return true if update is disabled
     */
    public boolean isReadOnly() {
        // Reads the same table configuration flag that commit, save, delete and unDelete check
        // before allowing any write.
        return getConfigurationAdministration().getTableConfiguration().isReadOnly();
    }

    /**
     * @return object identity type (stored after reading config. file)
     */
    public int objectIdentityType() {
        // Reads the configuration only once; later calls return the stored value.
        if (objectIdentityType == -1) {
            objectIdentityType = getConfigurationAdministration().getTableConfiguration().getObjectIdentityType();
        }
        return objectIdentityType;
    }

    /**
     * sets <tt>Data</tt> object.
     * @param data given Data object
     */
    public void set_Data(Object data){
        // Stores the given struct without copying; an object of another type fails the cast with
        // ClassCastException.
        this.data = (ProcLevelXPDLAppTAAppDetailUsrDataStruct)data;
    }

    /**
     * sets original <tt>Data</tt> object.
     * @param value given Data object
     */
    public void originalData_set(Object value){
        this.originalData = (ProcLevelXPDLAppTAAppDetailUsrDataStruct)value;
    }

    /**
     * @return Data object from this object if not virgin,
     * otherwise from originalData (if virgin == originalData);
     */
    public Object get_Data(){
        // A pending writable copy wins, so after oid_setXPDL_APPOID a reader sees the new key
        // before anything is saved; with no copy the committed original is returned.
        return null != data ? data : originalData;
    }

    /**
     * @return DataStruct object from this object if not virgin,
     * otherwise from originalData (if virgin == originalData);
     */
     public ProcLevelXPDLAppTAAppDetailUsrDataStruct getDataStruct(){
        return get_DataStruct();
     }

    /**
     * @return DataStruct from this object if not virgin,
     * otherwise from originalData (virgin object).
     */
    public ProcLevelXPDLAppTAAppDetailUsrDataStruct get_DataStruct(){
        return (ProcLevelXPDLAppTAAppDetailUsrDataStruct)get_Data();
    }

    /**
     * @return DataStruct object from originalData.
     */
    public Object originalData_get(){
        return originalData;
    }

    /**
     * Loads when there is no original or the current struct is empty; with duplicateToo it also
     * prepares a writable copy, refusing when the row was already deleted from the database.
     */
    private void checkLoad(boolean duplicateToo) throws DataObjectException{
        // get_DataStruct returns the writable copy when one exists, so an empty copy also triggers
        // a load; any load failure is wrapped in DataObjectException carrying the object id.
        if (null == originalData || get_DataStruct().isEmpty()){
            try { loadData();  } catch (Exception e) {
                throw new DataObjectException("Unable to load data for ProcLevelXPDLAppTAAppDetailUsrDO id="+get_OId()+", error = ", e);
            }
        }
        if (duplicateToo){
            if (isDeletedFromDatabase){
                throw new DataObjectException("Object "+get_OId()+" is deleted");
            }
            // The copy is made only once; it is marked writable because the original stays
            // read-only and can be the very instance held in the global cache.
            if (null == data){
                data = ((ProcLevelXPDLAppTAAppDetailUsrDataStruct)originalData).duplicate();
                data.readOnly = false;
            }
        }
    }

    /**
     * View constructor; when the database configuration enables transaction checking, creation
     * without a transaction is logged at level 4 with a stack trace that shows the caller.
     */
    protected ProcLevelXPDLAppTAAppDetailUsrDO(boolean is_view) throws ObjectIdException, DatabaseManagerException{
        super(is_view);
        if (isTransactionCheck()) {
            printMsg(4,
                     "DO without transaction context is created :" +
                     ((is_view)?"":" Database: "+get_OriginDatabase()+" ProcLevelXPDLAppTAAppDetailUsrDO class" +
                      ", oid: "+get_Handle()+", version: "+get_Version()) + " \n");
            new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
        }
    }

    /**
     * Creates virgin (non-modifyable) ProcLevelXPDLAppTAAppDetailUsrDO with defined transaction
     * If transaction in null, it is defined like default transaction.
     *
     * @param dbTrans transaction into which the ProcLevelXPDLAppTAAppDetailUsrDO should be created.
     */
    protected ProcLevelXPDLAppTAAppDetailUsrDO(boolean is_view, DBTransaction dbTrans)
                                            throws ObjectIdException,
                                                   DatabaseManagerException{
        // The origin database is the transaction's name, falling back to the default logical
        // database when there is no transaction or it has no name; the object is then registered
        // in that transaction's cache for lookup by handle.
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
     * Creates new ProcLevelXPDLAppTAAppDetailUsrDO without transaction.
     * @throws ObjectIdException
     * @throws DatabaseManagerException
     */
    protected ProcLevelXPDLAppTAAppDetailUsrDO() throws ObjectIdException, DatabaseManagerException{
        // Without a transaction the default logical database becomes the origin database; the
        // autosave step below requires a bound transaction.
        super(false);
        get_DataStruct().set_Database(get_logicalDBName());
        if (isTransactionCheck()) {
            printMsg(4,
                     "DO without transaction context is created : Database: " + get_OriginDatabase() +
                     " ProcLevelXPDLAppTAAppDetailUsrDO class" +
                     ", oid: "+get_Handle()+", version: "+get_Version() + " \n");
            new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
        }

        /* ---
         * call autoSave if needed
         */
                if (autoSaveAllowed && isAutoSaveCreateVirgin() && null != transaction){
      try { save(transaction, false); } catch (Exception ex) {
        printMsg(7,
                 "Failed to AutoSave virgin DO: "+get_OriginDatabase()+
                 " ProcLevelXPDLAppTAAppDetailUsrDO class\n") ;
      }
    }
            }

    /**
     * Creates virgin (non-modifyable) ProcLevelXPDLAppTAAppDetailUsrDO with defined transaction
     * If transaction in null, it is defined like default transaction.
     *
     * @param dbTrans transaction into which the ProcLevelXPDLAppTAAppDetailUsrDO should be created.
     */
    protected ProcLevelXPDLAppTAAppDetailUsrDO(DBTransaction dbTrans)
                                            throws ObjectIdException,
                                                   DatabaseManagerException{
        // Used by createVirgin. After binding and registering, a virgin object is saved at once
        // when autosave of virgins is configured and a transaction is bound; a failed save is only
        // logged at level 7.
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
        if (autoSaveAllowed && isAutoSaveCreateVirgin() && null != transaction){
            try { save(transaction, false); } catch (Exception ex) {
                printMsg(7,
                         "Failed to AutoSave virgin DO: "+get_OriginDatabase()+
                         " ProcLevelXPDLAppTAAppDetailUsrDO class\n") ;
            }
	  }
    }

    /**
     * This method returns true if DO is loaded (loadData() method was called)
     * @return true - dataObject is loaded (or is created), false overvise
     */
    public boolean isLoaded(){
        // True only when an original struct exists and the current struct, which is the writable
        // copy if present, holds data.
        return null != originalData && !get_DataStruct().isEmpty();
    }

    /**
     * Load his DO with data from database
     */
    public void loadData() throws SQLException, ObjectIdException, DataObjectException{
        /* --------------------------------------------------
         * if this DO was created in this transaction and not inserted into DB
         */
        if (null == originalData && (null == data || !get_DataStruct().isEmpty())){
            // This applies to an object created in this transaction and not yet inserted, whose data
            // exists only in the writable copy, and to one after reload(), which has neither: an
            // empty original holding the object id is set up here.
            originalData = new ProcLevelXPDLAppTAAppDetailUsrDataStruct();
            originalData.set_OId(new ObjectId(__the_handle));
        }
        /**
         * Retrieve all from table for this primary key
         */
        ObjectId id = get_OId();
        // Without an object id there is nothing to look up, so the method returns leaving the
        // empty original set up above.
        if(null == id){ return; }
        // A non-persistent object has no row yet, so no query is run.
        if(!isPersistent()) { return; }
        // The query runs in this object's transaction and is limited to this object id.
        ProcLevelXPDLAppTAAppDetailUsrQuery query = new ProcLevelXPDLAppTAAppDetailUsrQuery(get_transaction());
        query.setQueryOId(id);
        // A second matching row raises NonUniqueQueryException, which is reported as
        // ObjectIdException "Duplicate ObjectId"; no matching row raises DataObjectException.
        query.requireUniqueInstance();
        try{
            query.setLoadData(true);
            ProcLevelXPDLAppTAAppDetailUsrDO obj = query.getNextDO();
            if (null == obj){
                throw new DataObjectException("ProcLevelXPDLAppTAAppDetailUsrDO DO not found for id="+id);
            }
            // Adopts the loaded object's state; the original and data structs are shared with it,
            // not copied.
            makeIdentical(obj);
        } catch (NonUniqueQueryException e){
            throw new ObjectIdException("Duplicate ObjectId");
        }
    }

    /**
     * Create new ProcLevelXPDLAppTAAppDetailUsrDO with ObjectId.
     */
    protected ProcLevelXPDLAppTAAppDetailUsrDO(ObjectId id)
                                            throws SQLException,
                                                   ObjectIdException,
                                                   DataObjectException,
                                                   DatabaseManagerException{
        // The default logical database becomes the origin database; no transaction is bound.
        super(id);
        get_DataStruct().set_Database(get_logicalDBName());
        if (isTransactionCheck()) {
            printMsg(4,
                     "DO without transaction context is created : Database: " + get_OriginDatabase() +
                     " ProcLevelXPDLAppTAAppDetailUsrDO class" +
                     ", oid: "+get_Handle()+", version: "+get_Version() + " \n");
            new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
        }
    }

    /**
     * Create new ProcLevelXPDLAppTAAppDetailUsrDO with ObjectId in defined transaction.
     */
    protected ProcLevelXPDLAppTAAppDetailUsrDO(ObjectId id, DBTransaction dbTrans)
                                            throws SQLException,
                                                   ObjectIdException,
                                                   DataObjectException,
                                                   DatabaseManagerException{
        // Used by createDO and ceInternal: binds the transaction, picks the origin database as the
        // other transaction-aware constructors do, and registers the object in the transaction
        // cache.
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

    /**
     * Get statistics of cache.
     * @return statistic object
     */
    public static Statistics get_statistics() {
        // Replaces the static statistics field with the cache's current statistics on every call.
        statistics = cache.getStatistics();
        return statistics;
    }

    /**
     * Reset statistics of cache.
     */
    public static void refreshStatistics(){
        cache.refreshStatistics();
    }

    /**
     * Get names of databases which are accessed by this class.
     */
    public static String[] getUsedLogicalDatabases(){
        // Returns one element, the logical database name the class currently uses.
        return get_UsedLogicalDatabases();
    }

    /**
     * Get names of databases which are accessed by this class.
     */
    public static String[] get_UsedLogicalDatabases(){
        String[] databases = { get_logicalDBName() };
        return databases;
    }

    /**
     * Reads configuration for LogicalDatabase
     * @param database logical database name
     */
    public static void readCacheConfiguration(String database) throws CacheObjectException{
        // Throws when caching is disabled in configuration. A missing table or cache section is
        // logged and passed on as null, so the cache falls back to its defaults.
        if(getConfigurationAdministration().isDisabled()) {
            throw new CacheObjectException("Caching is disabled");
        }
        Config tableConfig = null;
        Config cacheConfig = null;
        try {
            tableConfig = (Config)DODS.getDatabaseManager().getConfig().getSection("DB."+database+".SHKProcLevelXPDLAppTAAppDetUsr");
        } catch (Exception ex) {
            printMsg(7, " ProcLevelXPDLAppTAAppDetailUsrDO class\n : Using default configuration for 'SHKProcLevelXPDLAppTAAppDetUsr' table");
        }
        try {
            cacheConfig = (Config)DODS.getDatabaseManager().getConfig().getSection("DB."+database+".SHKProcLevelXPDLAppTAAppDetUsr.cache");
        } catch (Exception e) {
            printMsg(7, " ProcLevelXPDLAppTAAppDetailUsrDO class\n : Using default cache configuration for 'SHKProcLevelXPDLAppTAAppDetUsr' table");
        }
        cache.readConfiguration(tableConfig, cacheConfig, database);

        // Load cache persistence path
        String cachePersistenceBaseRoot = ((StandardDatabaseManager)DODS.getDatabaseManager()).getDatabaseManagerConfiguration().getCachePersistenceRoot();
        // Root stored for saveCaches and loadCaches, which read and write the persisted cache
        // there.
        rootCache = cachePersistenceBaseRoot;
    }

    /**
     * It returns flag signalizing if asynchronous load should be done.
     * @return if asynchronous load must be actived.
     */
    public static boolean isAsynchCacheLoadNeeded() {
        return asynchCacheLoadNeeded;
    }

    /**
     * It returns thread priority, which will be used in asynchronous load.
     * @return asynchronous load priority, return negative number if
     * asynchronous load isn't necessary
     */
    public static int getAsynchLoadPriority() {
        // A negative value means no asynchronous load; the static initializer tests for zero or
        // more.
        return cache.getAsynchLoadPriority();
    }

    /**
     * It returns false value if the DO cache doesn't have use simple queries
     * cache.
     * @return true if the cache for from simple queries will be used, false otherwise
     */
    public static boolean isSimpleCacheUsed() {
        return simpleCacheUsed;
    }

    /**
     * Returns table  name
     * @return string with table name
     */
    public static String getCacheDodsTableName() {
        return tableName;
    }

    /**
     * Returns (@link ConfigurationAdministration ConfigurationAdministration}
     * for configuration this class
     * @return object with added support for configuration
     */
    public static ConfigurationAdministration getConfigurationAdministration() {
        // The cache object itself serves as configuration administration, so table configuration
        // and cache sizes are read through it.
        return cache;
    }

    /**
     * Starts a new JTA transaction if JTA is configured for the given database.
     * Returns true if a transaction was started; it must then be ended by __endTx().
     */
    protected static boolean __beginTx(String ldb) {
        // Starts a JTA transaction only when "DB.<ldb>.JTA" is true, falling back to
        // "defaults.JTA" and then false. The transaction manager lookup name is taken from the
        // database configuration once and kept in __tmln.
        try {
            if (!DODS.getDatabaseManager().getConfig().getBoolean("DB." + ldb + ".JTA", DODS.getDatabaseManager().getConfig().getBoolean("defaults.JTA", false))) return false;
            if (null == __tmln) {
                DatabaseConfiguration lDbConf = ((StandardLogicalDatabase)
                                                  DODS.getDatabaseManager().
                                                  findLogicalDatabase(ldb)).getDatabaseConfiguration();
                __tmln = lDbConf.getXaTransactionManagerLookupName();
            }
            TransactionManager tm = (TransactionManager)new InitialContext().lookup(__tmln);
            // An already active transaction is left alone and false is returned, so the caller
            // will not commit a transaction it did not start.
            if (null == tm || Status.STATUS_NO_TRANSACTION != tm.getStatus()) return false;
            // The JTA setTransactionTimeout value is in seconds.
            tm.setTransactionTimeout(4800);
            tm.begin();
            return true;
        } catch (Exception e) {
            // Any failure is logged at level 4 and reported as false, so callers continue without
            // a JTA transaction.
            DODS.getLogChannel().write(4, "", e);
        }
        return false;
    }

    /**
     * Commits a JTA transaction (must have called __beginTx() once before)
     */
    protected static void __endTx() {
        try {
            // Commits through the manager found under __tmln; a failure is only logged, not
            // thrown.
            TransactionManager tm = (TransactionManager)new InitialContext().lookup(__tmln);
            tm.commit();
        } catch (Exception e) {
            DODS.getLogChannel().write(4, "", e);
        }
    }

    /**
     * Saves the content of the caches in the configured persistence location
     */
    public static void saveCaches() {
        ProcLevelXPDLAppTAAppDetailUsrQuery.saveCache(rootCache);
    }

    /**
     * This method is called by the loadCaches method
     */
    private static void _loadCaches() {
        ProcLevelXPDLAppTAAppDetailUsrQuery.loadCache(rootCache);
    }

    /**
     * Load query cache with data saved from last caches
     */
    public static void loadCaches()
                            throws SQLException,
                                   DatabaseManagerException,
                                   ObjectIdException,
                                   DataObjectException{
        // A JTA transaction is opened around the load when configured and is committed in finally
        // only if this call started it.
        boolean localTx = false;
        try {
            localTx = __beginTx(get_logicalDBName());
            DODS.getLogChannel().write(7, "LOAD cache started utx:" + localTx);

            _loadCaches();
        } finally {
            if(localTx) __endTx(); // its JTA time
        }
    }

    /**
     * Re-initializes the cache from the initial query cache setting
     */
    public static void refreshCache()
                              throws SQLException,
                                     DatabaseManagerException,
                                     ObjectIdException,
                                     DataObjectException{
        // Same pattern as loadCaches: a JTA transaction is opened if configured and committed in
        // finally only when this call began it.
        boolean localTx = false;
        try {
            localTx = __beginTx(get_logicalDBName());
            DODS.getLogChannel().write(7, "REFRESH cache started utx:" + localTx);

            __refreshCache();
        } finally {
            if(localTx) __endTx(); // its JTA time
        }
    }

    private static void __refreshCache()
                              throws SQLException,
                                     DatabaseManagerException,
                                     ObjectIdException,
                                     DataObjectException{
        // Refreshes the data struct cache first, then decides whether a full cache is needed and
        // optionally preloads rows selected by the initial query setting.
        getConfigurationAdministration().getCacheAdministration(0).refresh();
        String querySnt = cache.getInitialQueryCache();
        int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();
        int queryTimeoutCacheInit = cache.getQueryTimeoutCacheInit();
        int queryTimeLimitCacheInit = cache.getQueryTimeLimitCacheInit();
        int maxExecuteTimeCacheInit = cache.getMaxExecuteTimeCacheInit();
        // A maximum cache size of 0 skips both the full-cache decision and the preload; only the
        // statistics reset and the flag clear below run.
        if(maxSize != 0) {
        cache.checkFull();
        if(cache.isFull()) {
            // Full-cache count limit 0 means no full cache; a positive limit compares against the
            // row count, for example limit 1000 with 400 rows gives true and 1000 rows gives
            // false; a negative limit always asks for a full cache.
            if(cache.getTableConfiguration().getFullCacheCountLimit()==0){
                isFullCacheNeeded = false;
            } else if(cache.getTableConfiguration().getFullCacheCountLimit()>0){
                int numOfRows = 0;
                DBTransaction tmpTransaction = null;
                try{
                    tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
                    // The temporary transaction's cache content is emptied before the count query
                    // runs.
                    _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
                    ProcLevelXPDLAppTAAppDetailUsrQuery query = new ProcLevelXPDLAppTAAppDetailUsrQuery(tmpTransaction);
                    if(queryTimeoutCacheInit > 0) {
                        query.set_QueryTimeout(queryTimeoutCacheInit);
                    }
                    if(queryTimeLimitCacheInit > 0) {
                        query.setQueryTimeLimit(queryTimeLimitCacheInit);
                    }
                    if(maxExecuteTimeCacheInit > 0) {
                        query.setMaxExecuteTime(maxExecuteTimeCacheInit);
                    }
                    try {
                        numOfRows = query.getCount();
                    } catch (NonUniqueQueryException ex) {
                        throw new ObjectIdException("Duplicate ObjectId");
                    }
                } finally {
                    // The temporary transaction is released even when counting fails.
                    if (tmpTransaction != null){
                        tmpTransaction.release();
                    }
                }
                if(numOfRows < cache.getTableConfiguration().getFullCacheCountLimit()){
                    isFullCacheNeeded = true;
                 } else {
                    isFullCacheNeeded = false;
                }
            } else {
                isFullCacheNeeded = true;
            }
        }
        // With no initial query configured nothing is preloaded.
        if(querySnt != null) {
            DBTransaction tmpTransaction = null;
            try {
                tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
                _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
                ProcLevelXPDLAppTAAppDetailUsrQuery query = new ProcLevelXPDLAppTAAppDetailUsrQuery(tmpTransaction);
                if(queryTimeoutCacheInit > 0) {
                    query.set_QueryTimeout(queryTimeoutCacheInit);
                }
                if(queryTimeLimitCacheInit > 0) {
                    query.setQueryTimeLimit(queryTimeLimitCacheInit);
                }
                if(maxExecuteTimeCacheInit > 0) {
                    query.setMaxExecuteTime(maxExecuteTimeCacheInit);
                }

                query.hitDatabase();
                int initMaxSize = 0;
                if(cache.getInitialDSCacheSize() > 0) {
                    initMaxSize = cache.getInitialDSCacheSize();
                }
                // A positive initial data-struct cache size caps the load: maxSize 500 with
                // initial size 200 gives 200, and an unbounded maxSize of -1 with 200 also gives
                // 200; either way the full cache is no longer required.
                if(initMaxSize > 0 && (initMaxSize < maxSize || maxSize < 0)) {
                    isFullCacheNeeded = false;
                    maxSize = initMaxSize;
                }
                // A non-positive size is passed to setMaxRows as -1.
                int maxAbs = maxSize > 0 ? maxSize : -1;
                try {
                    query.setMaxRows(maxAbs);
                } catch (NonUniqueQueryException nuEx) {
                    System.err.println("NonUniqueQueryException in refreshCache() method : too many rows were      found.");
                }
                // The initial query "*" selects the whole table; any other text is added as a
                // where clause.
                if(!querySnt.equals("*")) {
                    QueryBuilder builder = query.getQueryBuilder();
                    builder.addWhere(querySnt);
                }
                try {
                    if(cache.getInitialCacheFetchSize() > 0) {
                        query.set_FetchSize(cache.getInitialCacheFetchSize());
                    }
                    // Fetch size and cursor type come from the cache configuration; one getNextDO
                    // call with data loading switched on then executes the query.
                    query.set_CursorType(cache.getTableConfiguration().getInitCachesResultSetType(),
                                         cache.getTableConfiguration().getInitCachesResultSetConcurrency());
                    query.setLoadData(true);
                    query.getNextDO();
                } catch (NonUniqueQueryException ex) {
                    throw new ObjectIdException("Duplicate ObjectId");
                }

            } finally {
                if (tmpTransaction != null){
                    tmpTransaction.release();
                }
            }
        }
        }
        // The preload's own reads are cleared from the statistics, and the asynchronous load
        // request is marked as done.
        cache.refreshStatistics();
        asynchCacheLoadNeeded = false;
    }

    /**
     * Disables an active cache for this class at the runtime of an applicaton.
     */
    public static void disableCaching()
                                throws SQLException,
                                       DatabaseManagerException,
                                       ObjectIdException,
                                       DataObjectException{
        // If the database manager is configured to persist caches on disable, the cache content is
        // saved before caching is turned off.
        boolean save = ((StandardDatabaseManager)DODS.getDatabaseManager()).getDatabaseManagerConfiguration().isCachePersistenceOnDisableCaching();
        if (save) {
            saveCaches();
        }
        // Recorded so that __enableCaching, which does nothing otherwise, knows the cache was
        // disabled here.
        isDisabledCaching = true;
        getConfigurationAdministration().getCacheAdministration(0).disable();
    }

    /**
     * Enables non active cache for this class at the runtime of an applicaton.
     */
    public static void enableCaching()
                               throws SQLException,
                                      DatabaseManagerException,
                                      ObjectIdException,
                                      DataObjectException{
        boolean localTx = false;
        try {
            localTx = __beginTx(get_logicalDBName());
            DODS.getLogChannel().write(7, "ENABLE cache started utx:" + localTx);

            // Wrapped in a JTA transaction when configured, committed in finally only when started
            // here.
            __enableCaching();
        } finally {
            if(localTx) __endTx(); // its JTA time
        }
    }

    /**
     * Acts only after disableCaching; repeats the full-cache decision and initial preload of
     * __refreshCache, but uses the cache's current isFull value and does not call refresh() or
     * checkFull() first.
     */
    public static void __enableCaching()
                               throws SQLException,
                                      DatabaseManagerException,
                                      ObjectIdException,
                                      DataObjectException{
        if(isDisabledCaching) {
            getConfigurationAdministration().getCacheAdministration(0).enable();
            int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();
            int queryTimeoutCacheInit = cache.getQueryTimeoutCacheInit();
            int queryTimeLimitCacheInit = cache.getQueryTimeLimitCacheInit();
            int maxExecuteTimeCacheInit = cache.getMaxExecuteTimeCacheInit();
            if(maxSize != 0) {
            if(cache.isFull()) {
                if(cache.getTableConfiguration().getFullCacheCountLimit()==0){
                    isFullCacheNeeded = false;
                } else if(cache.getTableConfiguration().getFullCacheCountLimit()>0){
                    int numOfRows = 0;
                    DBTransaction tmpTransaction = null;
                    try{
                        tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
                        _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
                        ProcLevelXPDLAppTAAppDetailUsrQuery query = new ProcLevelXPDLAppTAAppDetailUsrQuery(tmpTransaction);
                        if(queryTimeoutCacheInit > 0) {
                            query.set_QueryTimeout(queryTimeoutCacheInit);
                        }
                        if(queryTimeLimitCacheInit > 0) {
                            query.setQueryTimeLimit(queryTimeLimitCacheInit);
                        }
                        if(maxExecuteTimeCacheInit > 0) {
                            query.setMaxExecuteTime(maxExecuteTimeCacheInit);
                        }
                        try {
                            numOfRows = query.getCount();
                        } catch (NonUniqueQueryException ex) {
                            throw new ObjectIdException("Duplicate ObjectId");
                        }
                    } finally {
                        if (tmpTransaction != null){
                            tmpTransaction.release();
                        }
                    }
                    if(numOfRows < cache.getTableConfiguration().getFullCacheCountLimit()){
                        isFullCacheNeeded = true;
                     } else {
                       isFullCacheNeeded = false;
                    }
                } else {
                    isFullCacheNeeded = true;
                }
            }
            String querySnt = cache.getInitialQueryCache();
            if(querySnt != null) {
                DBTransaction tmpTransaction = null;
                try {
                    tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
                    _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
                    ProcLevelXPDLAppTAAppDetailUsrQuery query = new ProcLevelXPDLAppTAAppDetailUsrQuery(tmpTransaction);
                    if(queryTimeoutCacheInit > 0) {
                        query.set_QueryTimeout(queryTimeoutCacheInit);
                    }
                    if(queryTimeLimitCacheInit > 0) {
                        query.setQueryTimeLimit(queryTimeLimitCacheInit);
                    }
                    if(maxExecuteTimeCacheInit > 0) {
                        query.setMaxExecuteTime(maxExecuteTimeCacheInit);
                    }

                    query.hitDatabase();
                    int initMaxSize = 0;
                    if(cache.getInitialDSCacheSize() > 0) {
                        initMaxSize = cache.getInitialDSCacheSize();
                    }
                    if(initMaxSize > 0 && (initMaxSize < maxSize || maxSize < 0)) {
                        isFullCacheNeeded = false;
                        maxSize = initMaxSize;
                    }
                    int maxAbs = maxSize > 0 ? maxSize : -1;
                    try {
                        query.setMaxRows(maxAbs);
                    } catch (NonUniqueQueryException nuEx) {
                        System.out.println("NonUniqueQueryException in enableCache() method : too many rows were" +
                                           " found.");
                    }
                    if(!querySnt.equals("*")) {
                        QueryBuilder builder = query.getQueryBuilder();
                        builder.addWhere(querySnt);
                    }
                    try {
                        if(cache.getInitialCacheFetchSize() > 0) {
                            query.set_FetchSize(cache.getInitialCacheFetchSize());
                        }
                        query.set_CursorType(cache.getTableConfiguration().getInitCachesResultSetType(),
                                             cache.getTableConfiguration().getInitCachesResultSetConcurrency());
                        query.setLoadData(true);
                        query.getNextDO();
                    } catch (NonUniqueQueryException ex) {
                        throw new ObjectIdException("Duplicate ObjectId");
                    }
                } finally {
                    if (tmpTransaction != null){
                        tmpTransaction.release();
                    }
                }
            }
            }
            asynchCacheLoadNeeded = false;
            // With cache persistence on disable configured, the content saved by disableCaching is
            // loaded back after the preload.
            boolean save = ((StandardDatabaseManager)DODS.getDatabaseManager()).getDatabaseManagerConfiguration().isCachePersistenceOnDisableCaching();
            if (save) {
                loadCaches();
            }
        }
    }

    /**
     * adds a dataobject to the cache of this class
     * @param newDS DataStruct which is added (or some from this DO unique structure)
     */
    public synchronized static void addToCache(ProcLevelXPDLAppTAAppDetailUsrDataStruct newDS) {
        // An empty struct is refused when the cache is full and expected to hold whole rows; the
        // failure is logged at level 3 and thrown as an Error, not an Exception.
        if(newDS.isEmpty() && cache.isFull() && isFullCacheNeeded){
          Error err = new Error("empty DS");
          DODS.getLogChannel().write(3, newDS.toString(), err);
          throw err;
        }
        // Only read-only structs may enter the shared cache; a writable copy is refused with a
        // logged Error, which is why syncStructs marks the original read-only before caching it.
        if(!newDS.readOnly){
          Error err = new Error("not read only goes to Hollywood");
          DODS.getLogChannel().write(3, newDS.toString(), err);
          throw err;
        }
        cache.addDataStruct(newDS);
    }

    /**
     * adds a dataobject to the cache of this class
     */
    public void addToCache(){
        // Adds the original struct; pending changes in the writable copy are not cached.
        addToCache((ProcLevelXPDLAppTAAppDetailUsrDataStruct)originalData_get());
    }

    /**
     * updates a dataobject in the cache of this class
     */
    public synchronized static ProcLevelXPDLAppTAAppDetailUsrDataStruct updateCache(ProcLevelXPDLAppTAAppDetailUsrDataStruct updDS){
        // Returns the instance the cache reports, or the given struct when the cache returns null.
        ProcLevelXPDLAppTAAppDetailUsrDataStruct ret = (ProcLevelXPDLAppTAAppDetailUsrDataStruct)cache.updateDataStruct(updDS);
        if (ret == null){
             return updDS;
        } else {
             return ret;
        }
    }

    /**
     * updates a dataobject in the cache of this class
     */
    public void updateCache(){
        // Updates the cache with the original struct; the returned instance is not used.
        updateCache((ProcLevelXPDLAppTAAppDetailUsrDataStruct)originalData_get());
    }

    /**
     * deletes a dataobject from the cache of this class
     */
    public synchronized static ProcLevelXPDLAppTAAppDetailUsrDataStruct deleteFromCache(ProcLevelXPDLAppTAAppDetailUsrDataStruct data){
        // Returns its argument, so callers can chain it.
        cache.deleteDataStruct(data);
        return data;
    }

    /**
     * Removes a ProcLevelXPDLAppTAAppDetailUsrDataStruct dataobject from the cache of this class.
     * @param dbName logical database name
     * @param handle handle of the ProcLevelXPDLAppTAAppDetailUsrDataStruct entry.
     */
    public synchronized static void removeFromCache(String dbName, String handle){
        // Builds the same key format as ceInternal, for example database "mydb" and handle "42"
        // give "mydb.SHKProcLevelXPDLAppTAAppDetUsr.42".
        String cacheHandle = dbName + "." + tableName + "." + handle;
        cache.removeDataStruct(cacheHandle);
    }

    /**
     * deletes a dataobject from the cache of this class
     */
    public void deleteFromCache(){
        deleteFromCache((ProcLevelXPDLAppTAAppDetailUsrDataStruct)originalData_get());
    }

    /**
     * Removes a dataobject from the cache of this class, if is cached
     */
    public synchronized static ProcLevelXPDLAppTAAppDetailUsrDataStruct removeFromCache(ProcLevelXPDLAppTAAppDetailUsrDataStruct data){
        // Returns the struct the cache reports as removed, after the cast.
        return (ProcLevelXPDLAppTAAppDetailUsrDataStruct)cache.removeDataStruct(data);
    }

    /**
     * evict self instance from Cache
     */
    public void evict(){
        // Only a persistent object is removed from the cache here.
        if(isPersistent()) {
            removeFromCache((ProcLevelXPDLAppTAAppDetailUsrDataStruct)originalData_get());
        }
    }

    /**
     * Evict dataobjects from the cache.
     * @param DSs dataobjects that shall be evicted.
     */
    public static void evict(ProcLevelXPDLAppTAAppDetailUsrDataStruct [] DSs) {
        // Evicts each struct in turn; the array itself must not be null.
        for(int i=0; i<DSs.length; i++) {
            removeFromCache(DSs[i]);
        }
    }

    /**
     * Removes entries described with given handles.
     * @param dbName logical database name
     * @param handles handles of ProcLevelXPDLAppTAAppDetailUsrDataStruct entries.
     */
    public static void evict(String dbName, String [] handles) {
        // A null handle array is ignored.
        if (handles != null) {
            for(int i=0; i<handles.length; i++) {
                removeFromCache(dbName, handles[i]);
            }
        }
    }

    private static void calculateCacheParameters()
                                           throws SQLException,
                                                  DatabaseManagerException,
                                                  ObjectIdException,
                                                  DataObjectException{
        // Does nothing when the data struct cache is disabled with size 0; otherwise counts rows
        // only if a synchronous-load or simple-cache limit is positive.
        int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();

        if(maxSize == 0) {
            return;
        }
        int numOfRows = 0;
        int synchLoadRowCountLimit = cache.getSynchLoadRowCountLimit();
        int simpleCacheRowCountLimit = cache.getSimpleCacheRowCountLimit();

        if(synchLoadRowCountLimit > 0 || simpleCacheRowCountLimit > 0) {
            // The temporary transaction is released in finally even if counting fails.
            DBTransaction tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
            ProcLevelXPDLAppTAAppDetailUsrQuery query = new ProcLevelXPDLAppTAAppDetailUsrQuery(tmpTransaction);
            try {
                numOfRows = query.getCount();
            } catch (NonUniqueQueryException ex) {
                throw new ObjectIdException("Duplicate ObjectId");
            } finally {
                if (tmpTransaction != null){
                    tmpTransaction.release();
                }
            }
            // Switches to asynchronous loading only when the count reaches the limit and no
            // priority is set yet; for example limit 5000, 8000 rows and priority -1 gives an
            // asynchronous load sized by 8000.
            if (synchLoadRowCountLimit > 0 && numOfRows >= synchLoadRowCountLimit &&
                getAsynchLoadPriority() < 0) {
                cache = (DataStructCache)UpdateConfigurationAdministration.setAsynchLoadPriority(cache, numOfRows);
            }

            // A table at or above the simple-cache limit stops using the simple query cache, whose
            // size is set to 0.
            if (simpleCacheRowCountLimit > 0 && numOfRows >= simpleCacheRowCountLimit) {
                simpleCacheUsed = false;
                CacheAdministration simpleCache =
                cache.getCacheAdministration(1);
                simpleCache = UpdateConfigurationAdministration.setMaxCacheSize(simpleCache, 0);
            }
        }
    }

    /**
     * Reloads the data of this DO from the database.
     */
    public void refresh() throws DataObjectException {
        // Reloads through loadData, so a non-persistent object keeps its data; any failure is
        // wrapped in DataObjectException with the object id.
        try {
            loadData();
        } catch (Exception e) {
            throw new DataObjectException("Unable to load data for ProcLevelXPDLAppTAAppDetailUsrDO id="+get_OId()+", error = ", e);
        }
    }

    /**
     * Reloads the data of the given DOs from the database.
     */
    public static void refresh(ProcLevelXPDLAppTAAppDetailUsrDO[] DOs) throws DataObjectException {
        // Refreshes the objects one by one; the first failure stops the loop.
        for(int i=0; i<DOs.length; i++) {
            DOs[i].refresh();
        }
    }

    /**
     * Removes from the cache all entries whose rows match the given where clause.
     */
    public static void refresh(String querySnt) throws QueryException {
        // Selects only primary keys matching the given where clause and removes each matching
        // entry from the global cache; nothing is reloaded. Every failure, including the
        // QueryException raised inside, ends in the outer catch and is reported only on standard
        // output.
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
     * Returns statistics collected for this class
     */
    protected static Statistics statistics;

    /**
     * Variable for holding cache object of this subclass.
     */
    protected static DataStructCache cache;

    /**
     * Set when the cache has to hold all data objects of the table.
     */
    protected static boolean isFullCacheNeeded = false;

    /**
     * Cache persistence root from the database manager configuration, set by
     * readCacheConfiguration.
     */
    private static String rootCache = null;

    /**
     * Transaction manager lookup name, filled on first use by __beginTx and reused by __endTx.
     */
    protected static String __tmln;

    /**
     * Logical database the class works with; fixed at class load and changeable through
     * setLogicalDBName.
     */
    private static String logicalDbName;

    /**
     * Set by disableCaching; __enableCaching only acts when it is true.
     */
    private static boolean isDisabledCaching = false;

    static {
      // Registers the table, this class and the two referenced DO classes with ExtendedTxFactory
      // through reflection; when that class is absent the registration is skipped silently, and
      // other reflective failures print a message.
      try {    
        Class
           .forName("org.enhydra.dods.dbtransaction.ExtendedTxFactory")
           .getMethod("registerDO", String.class, String.class, String[].class, String[].class)
           .invoke(null,
                   tableName,
                   "org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppDetailUsrDO",
                   new String[0],
                   new String[]{"org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppDO",
                                "org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO"});
      } catch (ClassNotFoundException e) {
      } catch (IllegalAccessException e) {
      	System.err.println("Oops!" + e);
      } catch (InvocationTargetException e) {
      	System.err.println("Oops!" + e);
      } catch (IllegalArgumentException e) {
      	System.err.println("Oops!" + e);
      } catch (SecurityException e) {
      } catch (NoSuchMethodException e) {
      }
      try {
        // The default database is read when the class loads, so the driver properties below come
        // from that database.
        logicalDbName = DODS.getDatabaseManager().getDefaultDB();
        String dbName = logicalDbName;
        String useBinaryStreamStr;
        useBinaryStreamForLongvarchar = false;
          try {
            useBinaryStreamStr = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDriverProperty("UseBinaryStreamForLongvarchar");
            if (useBinaryStreamStr != null) {
               if (useBinaryStreamStr.equalsIgnoreCase("true")) {
                  useBinaryStreamForLongvarchar = true;
               } else {
                  if (useBinaryStreamStr.equalsIgnoreCase("false")) {
                     useBinaryStreamForLongvarchar = false;
                  } else {
                      printMsg(7, "ProcLevelXPDLAppTAAppDetailUsrDO : Illegal value for UseBinaryStreamForLongarchar parameter. Using default. ");
                  }
               }
            }
          }
          catch (DatabaseManagerException ex) {
             printMsg(7, "ProcLevelXPDLAppTAAppDetailUsrDO : Unable to read configuration for UseBinaryStreamForLongarchar. Using default. ");
          }
        
        StandardLogicalDatabase stdLogDatabase;
        String orderedResultSetStr;
	// Reset to null so that "oldStyle", an absent property or an invalid value leave the plain
	// table.* handling; only "withPrefix" and "noPrefix" produce an explicit column list.
	useOrderedWithTable = null; // reinit
	try {
	  orderedResultSetStr = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDriverProperty("OrderedResultSet");
	  if (orderedResultSetStr != null)
	  {
	    if (orderedResultSetStr.equalsIgnoreCase("oldStyle"))
	      initColumnsNameString(null);
	    else
	    {
	      if (orderedResultSetStr.equalsIgnoreCase("withPrefix"))
	      {
	        useOrderedWithTable = new Boolean(true);
		initColumnsNameString(useOrderedWithTable);
	      }
	      else
	        if (orderedResultSetStr.equalsIgnoreCase("noPrefix"))
		{
		  useOrderedWithTable = new Boolean(false);
		  initColumnsNameString(useOrderedWithTable);
		}
	     	else
	     	  printMsg(7, "ProcLevelXPDLAppTAAppDetailUsrDO : Invalid value for OrderedResultSet parameter. Using default. ");
	    }
	 } // if (orderedResultSetStr != null)
	 else
	   initColumnsNameString(null);
	 stdLogDatabase = (StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName);
	 // Driver-dependent settings of the same database, stored in the static tweak field.
	 tweak = stdLogDatabase.getDriverDependencies();
        }
        catch (DatabaseManagerException ex) {
           printMsg(7, "ProcLevelXPDLAppTAAppDetailUsrDO : Unable to read configuration for OrderedResultSet. Using default. ");
        }

        XMLConfig dodsConf = Common.getDodsConf();
        String cacheClassPath = null;
        String cacheClassName = null;
        // Cache implementation choice: the query cache class named in the database configuration,
        // else the class from CacheJar and CacheClassName in the DODS configuration loaded through
        // MultiClassLoader, else QueryCacheImpl.
        String queryCacheImplClass = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName)).
                getDatabaseConfiguration().getQueryCacheImplClass();
        try {
            if (queryCacheImplClass == null) {
                cacheClassPath = dodsConf.getText("CacheJar");
                cacheClassName = dodsConf.getText("CacheClassName");
                if(cacheClassPath != null && cacheClassName != null){
                    MultiClassLoader loader = new MultiClassLoader(null);
                    loader.setClassPath(cacheClassPath);
                    Class cacheClass = loader.loadClass(cacheClassName);
                    cache = (DataStructCache)cacheClass.newInstance();
                    // The reflectively created instance is used only to obtain the actual cache
                    // through its own newInstance.
                    cache = (DataStructCache)cache.newInstance();
                } else {  // no cache class configured, use the default one
                    cache = new QueryCacheImpl();
                }
            } else {
                Class cacheClass = Class.forName(queryCacheImplClass);
                cache = (DataStructCache)cacheClass.newInstance();
                cache = (DataStructCache)cache.newInstance();
            }
        } catch (Exception e) {
        }
        // Any failure above is swallowed, and QueryCacheImpl becomes the cache when none was
        // created.
        if(cache == null) {
            cache = new QueryCacheImpl();
        }
        readCacheConfiguration(get_logicalDBName()); 
        statistics = get_statistics();
        calculateCacheParameters();
        // A configured asynchronous priority defers loading by setting the flag; otherwise a
        // non-zero cache is loaded synchronously with start and finish messages at level 6, and a
        // size-0 cache still goes through refreshCache.
        if(getAsynchLoadPriority() >= 0) {
            asynchCacheLoadNeeded = true;
        } else if(0 != cache.getCacheAdministration(0).getMaxCacheSize())
        {
            DODS.getLogChannel(
                    Thread.
                    currentThread()).
                    write(
                    6,
                    "Starting synchronous cache load for class: " +
                    ProcLevelXPDLAppTAAppDetailUsrDO.class.getName());
            refreshCache();
            DODS.getLogChannel(Thread.
                               currentThread()).
                    write(
                    6,
                    "Finished synchronous cache load for class: " +
                    ProcLevelXPDLAppTAAppDetailUsrDO.class.getName());
        }
        else{
            refreshCache();
        }

      } catch (Exception ex) {
      }
    }
    
    /**
     * Driver dependencies of the default database, set in the static initializer.
     */
    static DriverDependencies tweak;

    /**
     * Handle holds ID.
     */
    private String __the_handle;

    /**
     * Delete flag
     */

    protected boolean deleted;

    /**
     * Set when the row of this DO was deleted from the database.
     */
    private boolean isDeletedFromDatabase = false;

    /**
     * This method returns delete flag which is set if object is deleted.
     * @boolean true if yes
     */
    public boolean isDeleted(){ return deleted; }

    /**
     * This method sets delete flag.
     * @param flag value which is written to flag.
     */
    public void setDeleted(boolean flag){ deleted = flag; }

    protected ProcLevelXPDLAppTAAppDetailUsrDO( ResultSet rs ) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        // Delegates with no transaction.
        this(rs, null);
    }

    protected ProcLevelXPDLAppTAAppDetailUsrDO( ResultSet rs, DBTransaction dbTrans ) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException{
        // The row's data is read only after the transaction and origin database are set; with a
        // transaction the new object is also handed to lockDO.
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
        if(dbTrans != null){
            dbTrans.lockDO(this);
        }
    }

    /**
     * Fills this object from the current result set row, reading columns by name; autosave is off
     * meanwhile so the foreign key setters do not write back the row being read.
     */
    private void initFromResultSet(ResultSet rs ) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException{
        autoSaveAllowed = false;
        // Only when neither struct exists is a fresh original created, so the duplicate below has
        // a source.
        if (null == get_DataStruct()){ originalData = new ProcLevelXPDLAppTAAppDetailUsrDataStruct(); }
        if (null == data){
            data = ((ProcLevelXPDLAppTAAppDetailUsrDataStruct)originalData).duplicate();
            data.readOnly = false;
        }
        // Marked non-empty so isLoaded and ceInternal treat the object as loaded.
        data.set_Empty(false);

        /**
         * Version
         */
        if (versioning) { set_Version(rs.getInt(get_versionColumnName())); }

        /**
         * XPDL_APPOID type BigDecimal
         */
        oid_setXPDL_APPOID( rs.getBigDecimal("XPDL_APPOID"));

        /**
         * TOOLAGENTOID type BigDecimal
         */
        oid_setTOOLAGENTOID( rs.getBigDecimal("TOOLAGENTOID"));

        /**
         * System Columns
         */
        setPersistent(true);
        // After being marked persistent and clean, syncStructs(false) promotes the filled copy to
        // the read-only original and adds it to the global cache; autosave is allowed again
        // afterwards.
        markClean();
        syncStructs(false);
        autoSaveAllowed = true;
    }


      // builds the list of selected columns, depending on the OrderedResultSet setting
      private static void initColumnsNameString(Boolean para){
      // Null selects all columns as "SHKProcLevelXPDLAppTAAppDetUsr.*". Otherwise every column
      // gets the prefix chosen below; without versioning, id column OID gives "<prefix>OID,
      // <prefix>XPDL_APPOID, <prefix>TOOLAGENTOID" once the trailing ", " is cut. With versioning
      // the list ends with the version column instead of being trimmed.
      if (para == null)
	columnsNameString = tableName + ".*";
      else
      {
        columnsNameString = "";
  	String tName;
   	if (para.booleanValue() == true)
     	  tName = "@T@_"+tableName+"_@@.";
     	else
     	  tName = "@F@_"+tableName+"_@@.";	
        String oidStr = get_OIdColumnName();
        String verStr = get_versionColumnName();
      
      columnsNameString = tName + oidStr + ", ";
      if (versioning)
        columnsNameString = columnsNameString + tName + verStr + ", ";
      columnsNameString = columnsNameString + tName + "XPDL_APPOID" + ", ";
      columnsNameString = columnsNameString + tName + "TOOLAGENTOID" + ", ";
      if (versioning)
        columnsNameString = columnsNameString + tName + verStr;
      else
        columnsNameString = columnsNameString.substring(0, columnsNameString.length() - 2);
    }
    }

    /**
     * Refuses to insert a row already deleted from the database, throwing DBRowUpdateException.
     */
    public PreparedStatement getInsertStatement(DBConnection conn) throws SQLException{
        if(isDeletedFromDatabase) {
          throw new DBRowUpdateException("Object "+get_OId()+" is already deleted");
        }
        PreparedStatement stmt = null;
        // The id column joins the insert only for identity type 1, giving four placeholders
        // instead of three; for example type 0 produces columns XPDL_APPOID, TOOLAGENTOID and
        // version with "values ( ?, ?, ?)".
        String stmtStr = "insert into " +tableName+
             " ( XPDL_APPOID, TOOLAGENTOID "+
            (objectIdentityType() == 1 ? ", " + get_OIdColumnName() : " ")+
            ", " + get_versionColumnName() +" )";

        if(objectIdentityType() == 1) {
            stmtStr += " values ( ?, ?, ?, ?)";
        } else {
            stmtStr += " values ( ?, ?, ?)";
        }

        if(objectIdentityType() == 2) {
            // Identity type 2 uses the ExtendedDBConnection variant of prepareStatement with the
            // extra flag set.
            stmt = ((ExtendedDBConnection) conn).prepareStatement(stmtStr,true);
        }else{
            stmt = conn.prepareStatement(stmtStr);
        }

        /**
        * Prepare parameters
        */
        int[] param = new int[1]; param[0] = 1;
        // param holds the next placeholder index, starting at 1, so the values are bound in the
        // column order of the statement.
        try{
            // XPDL_APPOID type BigDecimal
            if(null != valueOfXPDL_APPOID){ oid_setXPDL_APPOID(valueOfXPDL_APPOID.get_OId().toBigDecimal()); }
            setPrepStmtParam_BigDecimal(stmt, param, oid_getXPDL_APPOID());

            // TOOLAGENTOID type BigDecimal
            if(null != valueOfTOOLAGENTOID){ oid_setTOOLAGENTOID(valueOfTOOLAGENTOID.get_OId().toBigDecimal()); }
            setPrepStmtParam_BigDecimal(stmt, param, oid_getTOOLAGENTOID());

            // ObjectId
            if(objectIdentityType() == 1){ setPrepStmtParam_BigDecimal(stmt, param, get_OId().toBigDecimal()); }
            // Version
            setPrepStmtParam_int(stmt, param, get_NewVersion());
        }
        catch(Exception e){
            // Any binding failure becomes an SQLException carrying only the message; the insert
            // counter is incremented only on success.
            throw new SQLException("Data Object error: " + e.getMessage());
        }
        statistics.incrementInsertNum();
        return stmt;

    }

        /**
     * Set when the locking statement has to be executed during commit.
     */
    private boolean _lockDO = false;

    /**
     * Flag for version increment in the locking statement.
     */
    private boolean incrementVersionToo = true;

    /**
     * This method sets the flag which makes the locking statement execute during commit.
     */
    public void doCheck(boolean value){ _lockDO = value; }

    /**
     * This method allows lock transaction in this DO. Object will not be locked during
     * commit. Locking is done by executing SQL statement now and increment
     * DO instance in memory. This increment is only to prevent Optimistic Concurrency Control error for
     * that DO instance during commit.
     *
     * @exception SQLException raised by JDBC API
     */
    public void doLock() throws SQLException {
        // Without a bound transaction nothing happens. The version stays unchanged, and _lockDO is
        // raised only for the lockDO call, then restored to its previous value.
        if(null != transaction){
            incrementVersionToo = false;
            boolean _ol = _lockDO; _lockDO = true;
            transaction.lockDO(this);
            _lockDO = _ol;
        }
    }

    /**
     * This method allows lock transaction in this DO. It takes data from data
     * table. Object touch will not be locked during commit. Locking is done
     * by executing SQL statement now and increment DO instance in memory.This increment is
     * only to prevent Optimistic Concurrency Control error for that DO instance during commit.
     *
     * @exception SQLException raised by JDBC API
     * @exception ObjectIdException ObjectId error exception
     * @exception DataObjectException DataObject creation from DB data cause exception
     * @exception DatabaseManagerException get tha data from default database exception.
     */
    public void doTouch() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException{
        // Loads and prepares a writable copy, marks the object changed and locks with a version
        // increment, so the row's version is raised now instead of at commit.
        if(null != transaction){
            checkLoad(true);
            markNewValue();
            incrementVersionToo = true;
            boolean _ol = _lockDO; _lockDO = true;
            transaction.lockDO(this);
            _lockDO = _ol;
        }
    }

    /**
     * This method executes the locking statement of this DO. It does nothing
     * unless flag "_lockDO" is set.
     *
     * @param conn Database connection
     */
    public void executeLockingStatement(DBConnection conn) throws SQLException {
        // Runs only when doLock or doTouch raised _lockDO, or doCheck(true) was called.
        if(!_lockDO){ return; }
        StringBuffer updateStmt = new StringBuffer();
        PreparedStatement stmt = null;
        // A row already deleted from the database cannot be locked.
        if(isDeletedFromDatabase) {
          throw new SQLException(tableName + " (" + get_OId() +
                                 ") is already deleted, cannot lock it.");
        }
        /**
        * Prepare parameters
        */
        int[] param = new int[1]; param[0] = 1;
        try{
            updateStmt.append("Update " + tableName+ " set ");
            updateStmt.append(get_versionColumnName() + " = ? ");
            // Optimistic lock statement: with version 7 and increment on, the row's version
            // becomes 8 only where it still is 7, and the in-memory version follows to 8; without
            // increment it writes 7 over 7.
            updateStmt.append(" where " + get_OIdColumnName() + " = ? and " + get_versionColumnName() + " = ?");
            stmt = conn.prepareStatement(updateStmt.toString());
            setPrepStmtParam_int(stmt, param, get_Version() + (incrementVersionToo ? 1 : 0));
            setPrepStmtParam_BigDecimal(stmt, param, get_OId().toBigDecimal());
            setPrepStmtParam_int(stmt, param, get_Version());
            if(null != stmt){
                conn.executeUpdate(stmt, "execute update");
                if (incrementVersionToo)
                  set_Version(get_Version() + 1);
            }
        }
        catch(Exception e){
            // Failures are printed and rethrown as SQLException carrying only the message.
            e.printStackTrace();
            throw new SQLException("Data Object error: " + e.getMessage());
        }
    }

    /**
     * Requires the writable copy, whose version is raised first; for version 4 the copy becomes 5,
     * the statement writes 5 and matches only rows still at 4.
     */
    public PreparedStatement getUpdateStatement(DBConnection conn) throws SQLException{
        StringBuffer updateStmt = new StringBuffer();
        if(isDeletedFromDatabase) {
          throw new SQLException("Object "+get_OId()+" is already deleted");
        }
        data.set_Version(get_Version() + 1);
        /**
        * Prepare parameters
        */
        int[] param = new int[1]; param[0] = 1;
        PreparedStatement stmt;
        try{
            updateStmt.append("Update " + tableName+ " set ");
            updateStmt.append(get_versionColumnName() + " = ? ");

            // Only columns flagged as changed are written, and each flag is cleared as its value
            // is bound.
            if (changedXPDL_APPOID) {
                updateStmt.append(", XPDL_APPOID = ? ");
            }
            if (changedTOOLAGENTOID) {
                updateStmt.append(", TOOLAGENTOID = ? ");
            }
            updateStmt.append(" where " + get_OIdColumnName() + " = ? and " + get_versionColumnName() + " = ?");

            stmt = conn.prepareStatement(updateStmt.toString());

            setPrepStmtParam_int(stmt, param, get_Version());

            if (changedXPDL_APPOID) {
                // update of XPDL_APPOID type BigDecimal

                if(null != valueOfXPDL_APPOID){ oid_setXPDL_APPOID(valueOfXPDL_APPOID.get_OId().toBigDecimal()); }
                setPrepStmtParam_BigDecimal(stmt, param, oid_getXPDL_APPOID());
                changedXPDL_APPOID = false;
            }
            if (changedTOOLAGENTOID) {
                // update of TOOLAGENTOID type BigDecimal

                if(null != valueOfTOOLAGENTOID){ oid_setTOOLAGENTOID(valueOfTOOLAGENTOID.get_OId().toBigDecimal()); }
                setPrepStmtParam_BigDecimal(stmt, param, oid_getTOOLAGENTOID());
                changedTOOLAGENTOID = false;
            }
            // The last two placeholders are the id and the previous version, get_Version() minus
            // one after the raise above.
            setPrepStmtParam_BigDecimal(stmt, param, get_OId().toBigDecimal());
            setPrepStmtParam_int(stmt, param, get_Version()-1);
        }
        catch(Exception e){
            e.printStackTrace();
            throw new SQLException("Data Object error: " + e.getMessage());
        }
        statistics.incrementUpdateNum();
        return stmt;
    }

    /**
     * Builds the statement which deletes this DO from database
     *
     * @param conn connection
     * @return prepared delete statement
     */
    public PreparedStatement getDeleteStatement(DBConnection conn) throws SQLException{
        String sql = "";

        // Whether the delete also checks the version is read from the database configuration; with
        // checking off the row is deleted whatever its version.
        if(isDeleteCheckVersion()) {
            sql = "delete from " + tableName + " where " + get_OIdColumnName() + " = ? and " +
                  get_versionColumnName() + " = ?";
        } else {
            sql = "delete from " + tableName + " where " + get_OIdColumnName() + " = ?";
        }
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setBigDecimal(1, get_OId().toBigDecimal());
        if(isDeleteCheckVersion()) {
            stmt.setInt(2, get_Version());
        }
        statistics.incrementDeleteNum();
        // The object counts as deleted from the database as soon as the statement is built; later
        // insert, update and lock requests are refused.
        isDeletedFromDatabase = true;
        return stmt;
    }

    public String toString(){
        return toString(1);
    }

    /**
     * Returns a String that represents the value of this object, indented by indentCount levels.
     */
    public String toString(int indentCount){
        // Each indent level adds ". ", so indentCount 2 gives ". . ".
        String indent = "";
        for (int i = 0; i < indentCount; i++) {
            indent += ". ";
        }
        StringBuffer sb = new StringBuffer();
        sb.append(indent + "ProcLevelXPDLAppTAAppDetailUsrDO:");
        ObjectId oid = get_OId();
        // An object without an id prints as "virgin"; column values and the superclass description
        // appear only when the object is loaded.
        String id = "virgin";
        if (null != oid) {
            id = oid.toString();
        }
        sb.append(" OID=" + id + ",VERSION=" + get_Version());
        if (isLoaded()) {
            sb.append("\n" + indent + "XPDL_APPOID=" + get_DataStruct().getXPDL_APPOID());
            sb.append("\n" + indent + "TOOLAGENTOID=" + get_DataStruct().getTOOLAGENTOID());
            sb.append("\n" + indent + "SUPER=" + super.toString(indentCount));
        }
        return sb.toString();
    }

    protected final static boolean notUsingOId = false;

    /**
     * Creates virgin (non-persistent) ProcLevelXPDLAppTAAppDetailUsrDO
     *
     */
   public static ProcLevelXPDLAppTAAppDetailUsrDO createVirgin(DBTransaction dbTrans)
                                                         throws DatabaseManagerException,
                                                                ObjectIdException{
        // Creates a new object bound to the given transaction; autosave of virgins may write it
        // immediately.
        return new ProcLevelXPDLAppTAAppDetailUsrDO(dbTrans);
    }

    /**
     * Returns the ProcLevelXPDLAppTAAppDetailUsrDO with the given ID, or null if the ID is null.
     *
     */
    public static ProcLevelXPDLAppTAAppDetailUsrDO ceInternal(BigDecimal bd, DBTransaction dbTrans)
                                                       throws SQLException,
                                                              ObjectIdException,
                                                              DataObjectException,
                                                              DatabaseManagerException {
        // A null id gives null; otherwise resolution goes through the ObjectId variant.
        if(null == bd) { return null; }
        return ceInternal(new ObjectId(bd), dbTrans);
    }

    /**
     * Returns the existing ProcLevelXPDLAppTAAppDetailUsrDO with the given ID, read from database.
     *
     */
    public static ProcLevelXPDLAppTAAppDetailUsrDO createExisting(java.math.BigDecimal bd, DBTransaction dbTrans)
                                                           throws SQLException,
                                                                  ObjectIdException,
                                                                  DataObjectException,
                                                                  DatabaseManagerException {
        // Always queries the database by id through publicCreateExisting, in the class's logical
        // database.
        return publicCreateExisting(null, bd, dbTrans);
    }

    public static ProcLevelXPDLAppTAAppDetailUsrDO createExisting(String handle, DBTransaction dbTrans){
        ProcLevelXPDLAppTAAppDetailUsrDO ret = null;
        try {
            // A handle that is not a number, for example "abc", fails parsing; the failure is
            // logged and null returned.
            java.math.BigDecimal bd = new java.math.BigDecimal(handle);
            ret = publicCreateExisting(null, bd, dbTrans);
        } catch (Exception e) {
          printMsg(7, " ProcLevelXPDLAppTAAppDetailUsrDO class\n : Create existing failed") ;
        }
        return ret;
    }

    public static ProcLevelXPDLAppTAAppDetailUsrDO ceInternal(String handle, DBTransaction dbTrans){
        ProcLevelXPDLAppTAAppDetailUsrDO ret = null;
        try {
            // Same parsing as createExisting(String), but resolves through ceInternal and the
            // caches.
            java.math.BigDecimal bd = new java.math.BigDecimal(handle);
            ret = ceInternal(bd, dbTrans);
        } catch (Exception e) {
          printMsg(7, " ProcLevelXPDLAppTAAppDetailUsrDO class\n : Create existing failed");
        }
        return ret;
    }

    public static ProcLevelXPDLAppTAAppDetailUsrDO ceInternal(ObjectId id, DBTransaction dbTrans)
                                                       throws SQLException,
                                                              ObjectIdException,
                                                              DataObjectException,
                                                              DatabaseManagerException {
        // Main lookup: the transaction cache by handle first, then a new object whose data comes
        // from the global cache or, when not lazy, from the database.
        if (null == id)
            return null;

        boolean isNewDO = true;  // DO was not found in trans cache

        // Key format database.table.id, for example "mydb.SHKProcLevelXPDLAppTAAppDetUsr.42".
        String cacheHandle = get_logicalDBName() + "." + tableName + "." + id.toString();
        ProcLevelXPDLAppTAAppDetailUsrDO ret = null;
        ProcLevelXPDLAppTAAppDetailUsrDataStruct data = null;
        if (null != dbTrans && null != _tr_(dbTrans).getTransactionCache())
        {
            ret = (ProcLevelXPDLAppTAAppDetailUsrDO)_tr_(dbTrans).getTransactionCache().getDOByHandle(cacheHandle);
            // An object found in the transaction cache keeps its persistence and dirty state
            // below.
            isNewDO = (ret == null);
        }
        if (ret == null){
            ret =  (ProcLevelXPDLAppTAAppDetailUsrDO)createDO(id, dbTrans);
        }

        if (ret.get_DataStruct().isEmpty())
        {
            // An empty object takes the cached struct directly, with no database access.
            data = findCachedObjectByHandle(cacheHandle);
            if(data != null) {
                ret.originalData_set(data);
            }
            else if (cacheHandle.startsWith("null.")) {
                // A handle starting with "null." shows the logical database name was unset; this
                // is logged with a stack trace at level 3.
                DODS.getLogChannel().write(3, "cache handle starts with null, get_logicalDBName()=" + get_logicalDBName(), new Throwable());
            }
            // to print out why this object was not found in data struct cache
            else if (cache.isFull() && isFullCacheNeeded && DODS.getLogChannel().isEnabled(7)) {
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
        // Only a newly created object is marked persistent and later clean; a found one, such as
        // one not yet inserted, is left as it was.
        if (isNewDO)
            ret.setPersistent(true);

        /**
         * If cache is not full or isFullCacheNeeded is false
         * loading of data into DO is controlled by "isLazyLoading"
         * Else DO must hold all data
         */
        if(!cache.getTableConfiguration().isLazyLoading() || (cache.isFull() && isFullCacheNeeded)){
            if (ret.get_DataStruct().isEmpty())
                ret.loadData();
        } else {
            statistics.incrementLazyLoadingNum();
        }
        if (isNewDO)
            ret.markClean();
        return ret;
    }

    protected static ProcLevelXPDLAppTAAppDetailUsrDO ceInternal(ResultSet rs, DBTransaction dbTrans)
                                                          throws SQLException,
                                                                 ObjectIdException,
                                                                 DataObjectException,
                                                                 DatabaseManagerException {
        // The row's object id is read from the id column, and the transaction cache is searched
        // first.
        if(null == rs) { return null; }
        ProcLevelXPDLAppTAAppDetailUsrDO ret = null;
        BigDecimal tmpOid = rs.getBigDecimal(get_OIdColumnName());
        String cacheHandle = get_logicalDBName() + "." + tableName + "." + tmpOid;
        if (null != dbTrans && null != _tr_(dbTrans).getTransactionCache())
        {
            ret = (ProcLevelXPDLAppTAAppDetailUsrDO)_tr_(dbTrans).getTransactionCache().getDOByHandle(cacheHandle);
        }
        if (null != ret)
        {
            // A cached object is filled from the row only when not yet loaded; a loaded one is
            // returned unchanged and the row's values are ignored.
            if(!ret.isLoaded())
                ret.initFromResultSet(rs);
            return ret;
        }

        // With an explicit column order the object is built from its id and then filled; otherwise
        // the ResultSet constructor is used, which also hands the object to the transaction's
        // lockDO.
        if (useOrderedWithTable != null)
        {
                ret = new ProcLevelXPDLAppTAAppDetailUsrDO(new ObjectId(tmpOid), dbTrans);
                ret.initFromResultSet(rs);
        }
        else
          ret = new ProcLevelXPDLAppTAAppDetailUsrDO(rs, dbTrans);

        return ret;
    }

    protected static ProcLevelXPDLAppTAAppDetailUsrDO ceInternal(RDBRow row, DBTransaction dbTrans)
                                                          throws SQLException,
                                                                 ObjectIdException,
                                                                 DataObjectException,
                                                                 DatabaseManagerException {
        if(null == row) { return null; }
        RDBColumnValue pk = null;
        try{
            // Any failure, including one from the nested ceInternal, is reported as a missing
            // primary key.
            pk = row.get(PrimaryKey);
            return ceInternal(pk, dbTrans);
        }catch(Exception e){
            throw new DataObjectException(
             "Cannot create ProcLevelXPDLAppTAAppDetailUsrDO, row does not contain ProcLevelXPDLAppTAAppDetailUsrDO primary key.");
        }
    }

    protected static ProcLevelXPDLAppTAAppDetailUsrDO ceInternal(RDBColumnValue pk, DBTransaction dbTrans)
                                                          throws SQLException,
                                                                 ObjectIdException,
                                                                 DataObjectException,
                                                                 DatabaseManagerException {
        if(null == pk) { return null; }
        // The value must belong to the PrimaryKey column, as decided by equals against that
        // column.
        if(!pk.equals(PrimaryKey)){
            throw new DataObjectException("Cannot create ProcLevelXPDLAppTAAppDetailUsrDO, RDBColumnValue is not ProcLevelXPDLAppTAAppDetailUsrDO.PrimaryKey.");
        }
        BigDecimal bd = null;
        try{
            bd = pk.getBigDecimal();
        }catch(Exception e){
            throw new DataObjectException(
             "Cannot create ProcLevelXPDLAppTAAppDetailUsrDO, bad primary key.");
        }
        // A null key value gives null rather than an exception.
        if(null == bd) { return null; }
        return ceInternal(bd, dbTrans);
    }

    /**
     * Creates new ProcLevelXPDLAppTAAppDetailUsrDO based on DataStruct. This copy of ProcLevelXPDLAppTAAppDetailUsrDO
     * is in connection with original one. DO is clean after copy operation.
     *
     */
    public static ProcLevelXPDLAppTAAppDetailUsrDO createCopy(ProcLevelXPDLAppTAAppDetailUsrDataStruct data, DBTransaction dbTrans)
                                                       throws DatabaseManagerException,
                                                              ObjectIdException {
        // The new view object shares the given struct without copying it and starts clean.
        ProcLevelXPDLAppTAAppDetailUsrDO ret = new ProcLevelXPDLAppTAAppDetailUsrDO(true, dbTrans);
        ret.originalData_set(data);
        ret.markClean();
        return ret;
    }

    /**
     * Creates new ProcLevelXPDLAppTAAppDetailUsrDO based on another ProcLevelXPDLAppTAAppDetailUsrDO. This copy of ProcLevelXPDLAppTAAppDetailUsrDO
     * is in connection with original one. DO is clean after copy operation.
     *
     */
    public static ProcLevelXPDLAppTAAppDetailUsrDO createCopy(ProcLevelXPDLAppTAAppDetailUsrDO orig)
                                                       throws DatabaseManagerException,
                                                              ObjectIdException {
        if(null == orig) { return null; }
        // Shares orig's original struct, not its pending copy, and takes orig's transaction and
        // persistence; an orig without an original struct gives an empty view object.
        ProcLevelXPDLAppTAAppDetailUsrDO ret = new ProcLevelXPDLAppTAAppDetailUsrDO(true);
        if (null != orig.originalData_get()){
            ret.originalData_set(orig.originalData_get());
            ret.markClean();
            ret.transaction = orig.transaction;
            ret.setPersistent(orig.isPersistent());
        }
        return ret;
    }

    /**
     * Creates new ProcLevelXPDLAppTAAppDetailUsrDO based on another ProcLevelXPDLAppTAAppDetailUsrDO. This copy of ProcLevelXPDLAppTAAppDetailUsrDO
     * is in connection with original one. DO is clean after copy operation.
     *
     */
    public static ProcLevelXPDLAppTAAppDetailUsrDO createCopy(ProcLevelXPDLAppTAAppDetailUsrDO orig, DBTransaction dbTrans)
                                                       throws DatabaseManagerException,
                                                              ObjectIdException {
        if(null == orig) { return null; }
        // Like createCopy(orig), but bound to the given transaction instead of orig's.
        ProcLevelXPDLAppTAAppDetailUsrDO ret = new ProcLevelXPDLAppTAAppDetailUsrDO(true, dbTrans);
        if (null != orig.originalData_get()) {
            ret.originalData_set(orig.originalData_get());
            ret.markClean();
            ret.setPersistent(orig.isPersistent());
        }
        return ret;
    }

    /**
     * Discards the data held by this object - all changes will be lost.
     *
     */
    public void reload(){
        // Drops both structs; the next access through checkLoad rebuilds an empty original from
        // the handle and reads the row again.
        data = null;
        originalData = null;
    }

    /**
     * This method returns the handle of this ProcLevelXPDLAppTAAppDetailUsrDO.
     * Resulting string is used with cache and transCache as hash.
     *
     */
    public String get_Handle()
                       throws DatabaseManagerException{
        // The handle exists only after set_OId; before that, this and get_CacheHandle throw.
        if(null == __the_handle) {
            throw new DatabaseManagerException("ID not set ");
        }
        return __the_handle;
    }

    /**
     * This method build the cache handle to ProcLevelXPDLAppTAAppDetailUsrDO table.
     * Resulting string is used with cache as hash.
     *
     */
    public String get_CacheHandle()
                       throws DatabaseManagerException{
        // Built from the origin database, for example "mydb.SHKProcLevelXPDLAppTAAppDetUsr.42".
        return get_OriginDatabase() + "." + getTableName() + "." + get_Handle();
    }

    /**
     * This method creates object representing row with given ObjectId.
     */
    public static GenericDO createDO(ObjectId oid, DBTransaction dbTrans)
                              throws SQLException,
                                     ObjectIdException,
                                     DataObjectException,
                                     DatabaseManagerException {
        // Factory used by ceInternal; binds the transaction and registers in its cache.
        return (GenericDO)new ProcLevelXPDLAppTAAppDetailUsrDO(oid, dbTrans);
    }

    /**
     * This method inspects whether given handle matches to object handle.
     * @param handle Handle of object.
     */
    public boolean hasMatchingHandle(String handle){
        boolean ret = false;
        // False when no handle is set; otherwise a plain string comparison with the given handle.
        if(null == __the_handle) { return false; }
        ret = __the_handle.equals(handle);
        return ret;
    }

    /**
     * Finds cached object by the handle in transaction cache.
     *
     */
    public ProcLevelXPDLAppTAAppDetailUsrDO findTransactionCachedObjectByHandle(String cacheHandle){
        if (null == cacheHandle) { return null; }
        // Without a bound transaction or transaction cache there is nothing to search and null is
        // returned.
        if (get_transaction() != null && _tr_(get_transaction()).getTransactionCache() != null) {
            return (ProcLevelXPDLAppTAAppDetailUsrDO)_tr_(get_transaction()).getTransactionCache().getDOByHandle(cacheHandle);
        } else {
            return null;
        }
    }

    /**
     * Finds cached object by the handle in global cache.
     *
     */
    public static ProcLevelXPDLAppTAAppDetailUsrDataStruct findCachedObjectByHandle(String cacheHandle){
        if (null == cacheHandle) { return null; }
        // Looks only in the global cache; a null handle gives null.
        return (ProcLevelXPDLAppTAAppDetailUsrDataStruct)cache.getDataStructByHandle(cacheHandle);
    }

    protected void makeIdentical(ProcLevelXPDLAppTAAppDetailUsrDO orig){
        super.makeIdentical(orig);
        // Both structs are shared with orig, so a later change to the writable copy is visible
        // through both objects.
        originalData = orig.originalData; data = orig.data;
    }

    /**
     * Gets the version of the object.
     *
     * @return version of the object
     */
    public int get_Version(){ return null != data ? data.get_Version() : super.get_Version(); }

    /**
     * Returns new version number. not committed new version number.
     *
     */
     public int get_NewVersion(){ if (null != data){ return data.get_Version(); } else { return super.get_Version();}}

    /**
     * Sets the version of the object; a lower version than the current one is rejected.
     */
    public void set_Version(int _ver){
        // A lower version is refused by printing a stack trace, not by throwing: current 5 and new
        // 3 leaves 5, while 5 or 6 is stored.
        if(_ver < get_Version()){
            new Throwable("WOW, ("+get_OId()+") oldVer:"+get_Version()+", new one is "+_ver).printStackTrace();
        } else {
            // The version goes into the writable copy when one exists, otherwise into the base
            // object.
            if (null != data) { data.set_Version(_ver); } else { super.set_Version(_ver); }
        }
    }

    /**
     * Touches this DO so that a new version is written; the parameter is not used.
     */
    public void set_NewVersion(int _ver){
        try{
            // The argument is ignored; the object is touched through doTouch, which raises the
            // version by one, and any failure is only logged.
            doTouch();
        }catch (Exception e){
            printMsg(7, " ProcLevelXPDLAppTAAppDetailUsrDO class\n : can't set new version ") ;
        }
    }

    /**
     * Make this DO READONLY
     */
    public void makeReadOnly(){
        // A writable copy is created first because the flag is set on the copy, never on the
        // shared original.
        if(null == data) {
            try { checkLoad(true); } catch (Exception ex) {
                printMsg(7, " MakeReadOnly failed: Database: " + get_OriginDatabase() +
                         " ProcLevelXPDLAppTAAppDetailUsrDO class, oid: "+ get_OId() + ", version: "+get_Version() +
                         " \n");
                new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
            }
        }
        data.readOnly = true;
    }

    /**
     * Make this DO READ_WRITE
     */
    public void makeReadWrite(){
        // Same as makeReadOnly: the copy is created first, then marked writable.
        if (null == data){
            try { checkLoad(true); } catch (Exception ex) {
                printMsg(7, " MakeReadWrite failed: Database: " + get_OriginDatabase() +
                         " ProcLevelXPDLAppTAAppDetailUsrDO class, oid: "+get_OId()+", version: "+get_Version()+
                         " \n");
                new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
            }
        }
        data.readOnly = false;
    }

    /**
     * Returns an object from the transaction cache, if present
     * @param cbt the db transaction witch the cache
     * @param handle PK
     */
    public static ProcLevelXPDLAppTAAppDetailUsrDO retrieveFromTxCache(CachedDBTransaction cbt, Object handle){
        // The key is built from the given transaction's database name, for example
        // "mydb.SHKProcLevelXPDLAppTAAppDetUsr.42" for handle 42.
        if (null == handle || null == cbt || null == cbt.getTransactionCache())
            return null;
        String key = cbt.getDatabaseName()+".SHKProcLevelXPDLAppTAAppDetUsr."+handle.toString();
        return (ProcLevelXPDLAppTAAppDetailUsrDO) cbt.getTransactionCache().getDOByHandle(key);
    }

    public ObjectId get_OId() {return get_DataStruct().get_OId();}
    protected void set_OId(ObjectId _oId) {
        // A new original is created only when neither struct exists; the handle is then refreshed
        // and the object registered again under it.
        if(get_DataStruct()==null) {
            originalData = new ProcLevelXPDLAppTAAppDetailUsrDataStruct();
        }
        get_DataStruct().set_OId(_oId);
        __the_handle = _oId.toString();
        addToTransactionCache(this, get_transaction());
    }

    public synchronized Object cloneUnique() throws DatabaseManagerException, ObjectIdException
    {
        // The clone is a new object in the same transaction; it receives a duplicate of this
        // object's data but keeps its own id and starts at version 0.
        ProcLevelXPDLAppTAAppDetailUsrDO _clone = new ProcLevelXPDLAppTAAppDetailUsrDO(get_transaction());
        try {
            checkLoad(false);
            ProcLevelXPDLAppTAAppDetailUsrDataStruct toClone = null != get_Data() ? (ProcLevelXPDLAppTAAppDetailUsrDataStruct)get_Data() : (ProcLevelXPDLAppTAAppDetailUsrDataStruct)originalData_get();
            if(null != toClone) {
                _clone.set_Data(toClone.duplicate());
                ((ProcLevelXPDLAppTAAppDetailUsrDataStruct)_clone.get_Data()).set_OId(((ProcLevelXPDLAppTAAppDetailUsrDataStruct)_clone.originalData_get()).get_OId());
                ((ProcLevelXPDLAppTAAppDetailUsrDataStruct)_clone.get_Data()).set_Version(0);
                changedFlags_set(true);
            }
         }
         catch (Exception e)
         {
            // Failures are logged with a stack trace; the clone is returned anyway.
            printMsg(7, " cloneUnique failed: Database: " + get_OriginDatabase() +
                     " ProcLevelXPDLAppTAAppDetailUsrDO class, oid: "+get_Handle()+", version: "+get_Version()+
                     " \n");
            new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
         }
         return _clone;
    }

    /**
     * This method is called after DO is persisted into database. All has to be done after is reset
     * of the changed flags called in this method. Then DO is inserted into the data cache.
     *
     */
    public void finalizeInsert(boolean success){
        // A failed insert of a never-persisted object marks it deleted; on success the written
        // copy becomes the cached original.
        if (!success && !isPersistent())
            setDeleted(true);
        super.finalizeInsert(success);
        if (success){ syncStructs(true); }
    }

    /**
     * This method is called after DO is persisted into database. All has to be done after is reset
     * of the changed flags called in this method. Then DO is inserted into the data cache.
     *
     */
    public void finalizeUpdate(boolean success){
        // On success the written copy becomes the original and replaces the cached entry.
        super.finalizeUpdate(success);
        if (success){ syncStructs(true); }
    }

    /**
     * This method is called after DO is deleted from database.All has to be done after is delete DO
     * from cache.
     *
     */
    public void finalizeDelete(boolean success){
        // On success the original struct is removed from the global cache.
        super.finalizeDelete(success);
        if (success){ deleteFromCache(); }
    }

    /**
     * This method is called after DO is inserted, updated or loaded.
     *
     */
    private synchronized void syncStructs(boolean _updateCache){
        // Order matters: the copy is promoted before being dropped, and marked read-only before
        // caching, because addToCache refuses writable structs. After a write the cache is
        // updated; after a load the struct is added.
        if (null != data){ originalData = data; }
        data = null;
        changedFlags_set(false);
        ((ProcLevelXPDLAppTAAppDetailUsrDataStruct)originalData).readOnly = true;
        if (_updateCache){ updateCache(); } else { addToCache(); }
    }

    //-------------------Caching-----------------------
    /**
     * This method tells whether DO differs from objects in persistent store (database) or
     * is not in persistent store at all. This is dual method to isPersistent();
     */
    public boolean isVirgin(){ return !isPersistent(); }

    /**
     * This method makes this DO visible in the query cache
     */
    public void makeVisible(){
        // The cache is cast to QueryCache; a missing handle is reported on standard error instead
        // of thrown.
        try{
            ((QueryCache)cache).makeVisible(get_CacheHandle());
        }catch(DatabaseManagerException dme){
            System.err.println("makeVisible for " + super.toString() + "failed");
        }
    }
    /**
     * This method makes this DO invisible in the query cache
     */
    public void makeInvisible(){
        try{
            ((QueryCache)cache).makeInvisible(get_CacheHandle());
        }catch(DatabaseManagerException dme){
            System.err.println("makeInvisible for " + super.toString() + "failed");
        }
    }

/**
     * This method will commit data into database without
     * commit transaction !!
     */
    public synchronized void executeInsert(DBConnection conn) throws SQLException{
        // Runs only when dirty, and clears the column change flags afterwards so the next update
        // writes only new changes.
        if(dirty) {
            super.executeInsert(conn);
            changedFlags_set(false);
        }
    }

    /**
     * This method will update data in database without
     * commit transaction !!
     */
    public synchronized void executeUpdate(DBConnection conn) throws SQLException{
        // Same guard as executeInsert: only a dirty object is updated and the change flags are
        // cleared afterwards.
        if(dirty) {
            super.executeUpdate(conn); // execute STD update
            changedFlags_set(false);
        }
    }

    /**
     * Returns autoSave mode
     */
    protected boolean isAutoSave(){
        // Read from the origin database's configuration on every call; any failure counts as
        // false. The following mode queries follow the same rule.
        boolean flag = false;
        try{
            flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getAutoSave();
        }catch(Exception ex){}
        return flag;
    }

    /**
     * Returns autoSaveCreateVirgin mode
     */
    protected boolean isAutoSaveCreateVirgin(){
        boolean flag = false;
        try{
            flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getAutoSaveCreateVirgin();
        } catch(Exception ex) {}
        return flag;
    }

    /**
     * Returns transaction mode
     */
    protected boolean isTransactionCheck(){
        boolean flag = false;
        try{
            flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getTransactionCheck();
        } catch(Exception ex){}
        return flag;
    }

    /**
     * Returns transaction caching mode
     */
    protected boolean isTransactionCaches(){
        boolean flag = false;
        try{
            flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getTransactionCaches();
        } catch(Exception ex){}
        return flag;
    }

    /**
     * Returns delete in/not in version mode
     */
    protected boolean isDeleteCheckVersion(){
        // Consulted twice in getDeleteStatement, once for the SQL text and once for binding the
        // version.
        boolean flag = false;
        try{
            flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getDeleteCheckVersion();
        } catch(Exception ex){}
        return flag;
    }

    /**
     * Returns isAllReadOnly mode
     */
    protected static boolean isAllReadOnly(){
        // Static, so it reads the class's logical database rather than an instance's origin
        // database.
        boolean flag = false;
        try{
            flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_logicalDBName())).getDatabaseConfiguration().isAllReadOnly();
        } catch(Exception ex){}
        return flag;
    }

    /**
     * Loads if needed without creating a writable copy.
     */
    protected void checkLoad() throws DataObjectException{ checkLoad(false); }


    public void undo()
              throws DataObjectException{
		// Requires a bound transaction; every failure is reported as the same DataObjectException,
		// without the cause.
		try {
    	    if(null == transaction){
    	        throw new DataObjectException("Error during Undo operation");
    	    }
    
		  // Acts only with pending changes or a set deleted flag; the current version is carried
		  // onto the restored copy.
		  if (data != null || (data == null && isDeleted())){
			int tempVersion = get_Version();
			// Deleted but not yet removed from the database is reversed by unDelete; a row already
			// deleted is rebuilt from the original and marked non-persistent, so the next save
			// inserts it again.
			if (isDeleted() && !isDeletedFromDatabase) {
			  this.unDelete(transaction);
			} else if (isDeleted() && isDeletedFromDatabase) {
			  data = ((ProcLevelXPDLAppTAAppDetailUsrDataStruct)originalData).duplicate();
			  set_Version(tempVersion);
			  persistent = false;
			  deleted = false;
			  isDeletedFromDatabase = false;
			  if(isAutoSave()){
				this.save(transaction, false);
			  }
			}else{
			  // Plain undo discards pending changes by copying the original again; autosave writes
			  // the result right away when configured.
			  data = ((ProcLevelXPDLAppTAAppDetailUsrDataStruct)originalData).duplicate();
			  set_Version(tempVersion);
			  if(isAutoSave()){
				this.save(transaction, false);
			  }
			}
	   }
		} catch (Exception ex){
	        throw new DataObjectException("Error during Undo operation");
	    }
    }

    private void doAutoSave() throws DataObjectException{
        // Saves only while autosave is allowed, a transaction is bound and the database has
        // autosave on; initFromResultSet turns it off while reading a row.
        if (autoSaveAllowed && null != transaction && isAutoSave()){
            try { save(transaction, false); } catch(Exception ex){
                throw new DataObjectException("Error during transaction's writting data into database", ex);
            }
        }
    }

    public void dumpData(boolean incrementVersion){
        ObjectId _oid = get_OId();
        // Keeps id and version and drops both structs; for example version 3 with incrementVersion
        // becomes 4.
        int _version =( incrementVersion ? 1 : 0) + get_Version();
        data = null; originalData = null;
        set_OId(_oid); set_Version(_version);
    }

    public void reloadData()
                     throws SQLException,
                            ObjectIdException,
                            DataObjectException
    {
        // Discards both structs without raising the version, then reads the row again.
        dumpData(false);
        loadData();
    }

    private static ProcLevelXPDLAppTAAppDetailUsrDO publicCreateExisting(String _dbName, java.math.BigDecimal _oid, DBTransaction dbt)
                                            throws SQLException,
                                                   ObjectIdException,
                                                   DataObjectException,
                                                   DatabaseManagerException {
        // A null id gives null; a missing database name means the class's logical database.
        if (null == _oid)
            return null;

        if (null == _dbName)
            _dbName = get_logicalDBName();

        try {
            // When no transaction is given and JTA is configured for the database, a new
            // transaction is created; configuration errors are ignored, others printed.
            if (null == dbt && DODS.getDatabaseManager().getConfig().getBoolean("DB." + _dbName + ".JTA", DODS.getDatabaseManager().getConfig().getBoolean("defaults.JTA", false)))
                dbt = DODS.getDatabaseManager().createTransaction(_dbName);
        } catch (ConfigException e) {}
        catch (Exception e) {e.printStackTrace();}

        ProcLevelXPDLAppTAAppDetailUsrQuery qry = new ProcLevelXPDLAppTAAppDetailUsrQuery(dbt);
        qry.setLogicalDatabase (_dbName);
        qry.setQueryOId( new ObjectId(_oid));
        qry.requireUniqueInstance();
        try{
            // More than one row for the id is reported as DataObjectException.
            return qry.getNextDO();
        }catch(NonUniqueQueryException nuqe){
            throw new DataObjectException("Query didn't give unique result.");
        }
    }

    public int hashCode() {
        // Uses the handle like equals, so the id must be set; two objects for the same row hash
        // alike.
        return __the_handle.hashCode();
    }

    void writeXMLProperties(Writer w) throws DataObjectException {
        try {
          w.write("  <wrs:properties>\n");
          // A loaded object writes a SELECT of all columns, otherwise only the id and version
          // columns, for example "SELECT <id>, <version> FROM SHKProcLevelXPDLAppTAAppDetUsr WHERE
          // <id>=42 AND <version>=3".
          w.write("    <wrs:command>"+
                  "SELECT " + ((null != originalData && !get_DataStruct().isEmpty())?"*":get_OIdColumnName()+", "+get_versionColumnName()) +
                   " FROM " + tableName +
                   " WHERE " + get_OIdColumnName() + "=" + get_Handle() +
                   " AND " + get_versionColumnName() + "=" + get_Version() + "</wrs:command>\n");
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
          w.write("    <wrs:table-name>" + tableName + "</wrs:table-name>\n");
          w.write("    <wrs:url></wrs:url>\n");
          w.write("    <wrs:sync-provider>\n");
          w.write("      <wrs:sync-provider-name>"+getClass().getName()+"</wrs:sync-provider-name>\n");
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

    public void writeXML(Writer ow) throws DataObjectException {
        try {
            // The document is built in a StringWriter and handed to the target in one write, so
            // nothing reaches it when a part fails.
            Writer w = new StringWriter();
            ProcLevelXPDLAppTAAppDetailUsrDataStruct.writeXMLhead(w);
            writeXMLProperties(w);
            ProcLevelXPDLAppTAAppDetailUsrDataStruct.writeXMLMetadata(w);
            w.write("  <wrs:data>\n");
            get_DataStruct().writeXMLData(w);
            w.write("  </wrs:data>\n</wrs:webRowSet>\n");
            ow.write(w.toString());
        } catch (DataObjectException e) {
            throw e;
        } catch (Exception e) {
            throw new DataObjectException("Writing of WebRowSet", e);
        }
    }

   public boolean equals(Object obj) {
        // Objects are equal when their handles, the string form of the id, match; the type must
        // match too.
        return obj instanceof ProcLevelXPDLAppTAAppDetailUsrDO &&
            __the_handle.equals(((ProcLevelXPDLAppTAAppDetailUsrDO) obj).__the_handle);
    }

    /**
     * This method allows getting DO from XPDL_APPOID. This column is a foreign key.
     */
    public ProcLevelXPDLAppDO getXPDL_APPOID() throws DataObjectException {
        // Resolves the referenced row lazily in this transaction and keeps it until the key is
        // changed; a null key gives null.
        if(null == valueOfXPDL_APPOID){
            ObjectId fk = objectId_getXPDL_APPOID();
            if (null != fk){
                try{
                    valueOfXPDL_APPOID = ProcLevelXPDLAppDO.ceInternal(fk, get_transaction());
                }catch(Exception e){
                    throw new DataObjectException(
                    "Failed to create referenced org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppDO with ObjectId:"+fk, e);
                }
            }
        }
        return valueOfXPDL_APPOID;
    }

    /**
     * Gets ObjectId from XPDL_APPOID - foreign key.
     */
    public ObjectId objectId_getXPDL_APPOID() throws DataObjectException
    {
        // Loads if needed; a pending change in the writable copy is returned before it is saved.
        checkLoad(false);
        return get_DataStruct().getXPDL_APPOID();
    }

    public java.math.BigDecimal oid_getXPDL_APPOID() throws DataObjectException
    {
       ObjectId ret = objectId_getXPDL_APPOID();
       return (null == ret ? null : ret.toBigDecimal());
    }

    /**
     * This method allows getting DO from XPDL_APPOID of originalData
     */
    public ProcLevelXPDLAppDO originalData_getXPDL_APPOID() throws DataObjectException {
        // Resolves the committed key each call, without keeping the result.
        ProcLevelXPDLAppDO ret = null;
        ObjectId fk = originalData_objectId_getXPDL_APPOID();
        if (null != fk){
            try{
                ret = ProcLevelXPDLAppDO.ceInternal(fk, get_transaction());
            }catch(Exception e){
                throw new DataObjectException(
                "Failed to create referenced org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppDO with ObjectId:"+fk, e);
            }
        }
        return ret;
    }

    /**
     * Gets ObjectId from XPDL_APPOID - foreign key of originalData.
     */
    public ObjectId originalData_objectId_getXPDL_APPOID() throws DataObjectException
    {
        // Reads the original struct, so pending changes are ignored.
        checkLoad(false);
        return ((ProcLevelXPDLAppTAAppDetailUsrDataStruct)originalData_get()).getXPDL_APPOID();
    }

    public java.math.BigDecimal originalData_oid_getXPDL_APPOID() throws DataObjectException
    {
       ObjectId ret = originalData_objectId_getXPDL_APPOID();
       return (null == ret ? null : ret.toBigDecimal());
    }

    /**
     * Sets the referenced ProcLevelXPDLAppDO.
     */
    public void setXPDL_APPOID( org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppDO value ) throws DataObjectException {
        _setXPDL_APPOID(value);
    }

    /**
     * Sets the referenced ProcLevelXPDLAppDO; it has to belong to the same transaction.
     */
        protected void _setXPDL_APPOID( org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppDO value ) throws DataObjectException {
        // A referenced object bound to a different transaction is refused; an object with no
        // transaction is accepted.
        if (transaction != null && value != null && value.get_transaction() != null && !value.get_transaction().equals(transaction)) {
          throw new DataObjectException("Referenced DO doesn't belong this transaction ");
        }
        // The key is set first because oid_setXPDL_APPOID clears the held object, which is stored
        // afterwards.
        oid_setXPDL_APPOID(null != value ? value.get_OId() : null);
        valueOfXPDL_APPOID = value;
    }

    /**
     * This method sets ObjectId (value) in referenced table foreign key.
     * @param value ObjectId value
     */
    public void oid_setXPDL_APPOID(ObjectId value) throws DataObjectException {
        // Creates the writable copy if needed; colChanged is OR-ed into the flag so an earlier
        // change stays recorded when the same value is set again.
        checkLoad( true);
        data.set_Empty(false);
        data.setXPDL_APPOID( (ObjectId)markNewValue(data.getXPDL_APPOID(), value) );
        changedXPDL_APPOID |= colChanged;
        // The held referenced object is dropped so getXPDL_APPOID resolves the new key.
        valueOfXPDL_APPOID = null;
        // Autosave runs only when the column is flagged as changed.
        if (changedXPDL_APPOID)
            doAutoSave();
    }

    public void oid_setXPDL_APPOID(java.math.BigDecimal value) throws DataObjectException {
      try {
        // A null number clears the key; otherwise it is wrapped in ObjectId.
        oid_setXPDL_APPOID(null == value ? (ObjectId) null : new ObjectId(value));
      }catch(DataObjectException e) { throw e; }
      catch(ObjectIdException e) {throw new DataObjectException("Failed to set", e);}
    }

    public void oid_setXPDL_APPOID(String value) throws DataObjectException {
      try {
        // A null string clears the key; an unparsable one raises ObjectIdException, wrapped as
        // DataObjectException.
        oid_setXPDL_APPOID(null == value ? (ObjectId)null : new ObjectId(value));
      }catch(DataObjectException e) { throw e; }
      catch(ObjectIdException e) {throw new DataObjectException("Failed to set", e);}
    }

    /**
     * This method allows getting DO from TOOLAGENTOID. This column is a foreign key.
     */
    public ToolAgentAppDetailUserDO getTOOLAGENTOID() throws DataObjectException {
        // Same lazy resolution as getXPDL_APPOID, against ToolAgentAppDetailUserDO.
        if(null == valueOfTOOLAGENTOID){
            ObjectId fk = objectId_getTOOLAGENTOID();
            if (null != fk){
                try{
                    valueOfTOOLAGENTOID = ToolAgentAppDetailUserDO.ceInternal(fk, get_transaction());
                }catch(Exception e){
                    throw new DataObjectException(
                    "Failed to create referenced org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO with ObjectId:"+fk, e);
                }
            }
        }
        return valueOfTOOLAGENTOID;
    }

    /**
     * Gets ObjectId from TOOLAGENTOID - foreign key.
     */
    public ObjectId objectId_getTOOLAGENTOID() throws DataObjectException
    {
        // Loads if needed; returns the pending value when a writable copy exists.
        checkLoad(false);
        return get_DataStruct().getTOOLAGENTOID();
    }

    public java.math.BigDecimal oid_getTOOLAGENTOID() throws DataObjectException
    {
       ObjectId ret = objectId_getTOOLAGENTOID();
       return (null == ret ? null : ret.toBigDecimal());
    }

    /**
     * This method allows getting DO from TOOLAGENTOID of originalData
     */
    public ToolAgentAppDetailUserDO originalData_getTOOLAGENTOID() throws DataObjectException {
        // Resolves the committed key each call without keeping the result.
        ToolAgentAppDetailUserDO ret = null;
        ObjectId fk = originalData_objectId_getTOOLAGENTOID();
        if (null != fk){
            try{
                ret = ToolAgentAppDetailUserDO.ceInternal(fk, get_transaction());
            }catch(Exception e){
                throw new DataObjectException(
                "Failed to create referenced org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO with ObjectId:"+fk, e);
            }
        }
        return ret;
    }

    /**
     * Gets ObjectId from TOOLAGENTOID - foreign key of originalData.
     */
    public ObjectId originalData_objectId_getTOOLAGENTOID() throws DataObjectException
    {
        // Reads the original struct, ignoring pending changes.
        checkLoad(false);
        return ((ProcLevelXPDLAppTAAppDetailUsrDataStruct)originalData_get()).getTOOLAGENTOID();
    }

    public java.math.BigDecimal originalData_oid_getTOOLAGENTOID() throws DataObjectException
    {
       ObjectId ret = originalData_objectId_getTOOLAGENTOID();
       return (null == ret ? null : ret.toBigDecimal());
    }

    /**
     * Sets the referenced ToolAgentAppDetailUserDO.
     */
    public void setTOOLAGENTOID( org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO value ) throws DataObjectException {
        _setTOOLAGENTOID(value);
    }

    /**
     * Sets the referenced ToolAgentAppDetailUserDO; it has to belong to the same transaction.
     */
        protected void _setTOOLAGENTOID( org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO value ) throws DataObjectException {
        // Same transaction rule as _setXPDL_APPOID.
        if (transaction != null && value != null && value.get_transaction() != null && !value.get_transaction().equals(transaction)) {
          throw new DataObjectException("Referenced DO doesn't belong this transaction ");
        }
        // Key first, then the object, since the key setter clears the held object.
        oid_setTOOLAGENTOID(null != value ? value.get_OId() : null);
        valueOfTOOLAGENTOID = value;
    }

    /**
     * This method sets ObjectId (value) in referenced table foreign key.
     * @param value ObjectId value
     */
    public void oid_setTOOLAGENTOID(ObjectId value) throws DataObjectException {
        // Mirrors oid_setXPDL_APPOID for the second foreign key.
        checkLoad( true);
        data.set_Empty(false);
        data.setTOOLAGENTOID( (ObjectId)markNewValue(data.getTOOLAGENTOID(), value) );
        changedTOOLAGENTOID |= colChanged;
        valueOfTOOLAGENTOID = null;
        if (changedTOOLAGENTOID)
            doAutoSave();
    }

    public void oid_setTOOLAGENTOID(java.math.BigDecimal value) throws DataObjectException {
      try {
        // A null number clears the key.
        oid_setTOOLAGENTOID(null == value ? (ObjectId) null : new ObjectId(value));
      }catch(DataObjectException e) { throw e; }
      catch(ObjectIdException e) {throw new DataObjectException("Failed to set", e);}
    }

    public void oid_setTOOLAGENTOID(String value) throws DataObjectException {
      try {
        // A null string clears the key; parse failures become DataObjectException.
        oid_setTOOLAGENTOID(null == value ? (ObjectId)null : new ObjectId(value));
      }catch(DataObjectException e) { throw e; }
      catch(ObjectIdException e) {throw new DataObjectException("Failed to set", e);}
    }

/**
* @return true if the given cache condition is evaluated to true against this cached object.
*/
    public boolean compareCond(Condition cond) {
        boolean compare;
        try {
            // The column index selects the foreign key; a loaded referenced object is compared
            // through its data struct, a missing one as null. Unknown indexes and any exception
            // give false.
            switch (cond.getColumnIndex()) {

                case COLUMN_XPDL_APPOID: {
                    if (getXPDL_APPOID() != null) {
                        CoreDataStruct xDataStruct = getXPDL_APPOID().get_DataStruct();
                        return QueryBuilder.compare(xDataStruct, cond.getValue(), cond.getOperator());
                    }
                    return QueryBuilder.compare(getXPDL_APPOID(), cond.getValue(), cond.getOperator());
                }
                case COLUMN_TOOLAGENTOID: {
                    if (getTOOLAGENTOID() != null) {
                        CoreDataStruct xDataStruct = getTOOLAGENTOID().get_DataStruct();
                        return QueryBuilder.compare(xDataStruct, cond.getValue(), cond.getOperator());
                    }
                    compare = QueryBuilder.compare(getTOOLAGENTOID(), cond.getValue(), cond.getOperator());
                    break;
                }
                default: {
                    return false;
                }
            }
        }
        catch (Exception e) {
            return false;
        }
        return compare;
    }

    public static synchronized void setLogicalDBName(String logicalDbNameInConfFile) {
        // A null or empty name falls back to the database manager's default database.
        if(null == logicalDbNameInConfFile || 0 == logicalDbNameInConfFile.length())
        {logicalDbName =  DODS.getDatabaseManager().getDefaultDB();}
        else { logicalDbName = logicalDbNameInConfFile; }
    }

    public static synchronized String get_logicalDBName(){
        // Filled lazily with the default database when unset.
        if (logicalDbName == null) {logicalDbName =  DODS.getDatabaseManager().getDefaultDB(); }
        return logicalDbName;
    }

    public static DBTransaction createTransaction()
                                    throws DatabaseManagerException,
                                           SQLException{
           try {
                  DBTransaction ret = null;
                  // The database name is set on the transaction explicitly; on failure a message
                  // naming the configuration entries to check is wrapped around the cause.
                  ret = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
                  ret.setDatabaseName(get_logicalDBName());
                  return ret;
               }
           catch (DatabaseManagerException e){
                  String err = "";
                  if (null != get_logicalDBName()){
                      err = "ERROR: Could not create a DBTransaction.  " +
                          "ProcLevelXPDLAppTAAppDetailUsrDO.logicalDbName='" + get_logicalDBName() + "'.  "
                          + "The application .conf file must list this name in "
                          + "DatabaseManager.Databases[], and there must be "
                          + "DatabaseManager.DB." + get_logicalDBName() + " settings.";
                  }
                  throw new DatabaseManagerException(err, e);
               }
          }

    public static DBQuery createQuery(DBTransaction trans)
                               throws DatabaseManagerException,
                                      SQLException{
               // Delegates to the given transaction.
               return trans.createQuery();
           }

    /**
     * Referenced ProcLevelXPDLAppDO, held until the foreign key is set again
     */
    private ProcLevelXPDLAppDO valueOfXPDL_APPOID = null;


    /**
     * Column name for prepared statement
     */
    public final static RDBColumn XPDL_APPOID;

    /**
     * Column varible to determine if column was changed
     */
    private boolean changedXPDL_APPOID = false;

    /**
     * Column number
     */
    public final static int COLUMN_XPDL_APPOID = 0;

    /**
     * Referenced ToolAgentAppDetailUserDO, held until the foreign key is set again
     */
    private ToolAgentAppDetailUserDO valueOfTOOLAGENTOID = null;


    /**
     * Column name for prepared statement
     */
    public final static RDBColumn TOOLAGENTOID;

    /**
     * Column varible to determine if column was changed
     */
    private boolean changedTOOLAGENTOID = false;

    /**
     * Column number
     */
    public final static int COLUMN_TOOLAGENTOID = 1;

    /**
     * Flag which disables autosave, e.g. while the DO is filled from a result set.
     */
    private boolean autoSaveAllowed = true;

    /**
     * Hook with no checks, run by modifyDO before a commit; an override can veto by throwing
     * RefAssertionException.
     */
    protected void okToCommit()
        throws RefAssertionException
    {
    }

    /**
     * Hook with no checks, run by modifyDO before a delete.
     */
    protected void okToDelete()
        throws RefAssertionException
    {
    }

    public void commit()
                throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException,
                       DBRowUpdateException, QueryException {
        // Commits in the bound transaction, or in a new one created and committed here.
        commit(null);
    }

    public void commit(DBTransaction dbt)
                throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException,
                       DBRowUpdateException, QueryException {
        // A read-only table refuses every write before any transaction is touched.
        if (cache.getTableConfiguration().isReadOnly()) {
            throw new AssertionDataObjectException("ProcLevelXPDLAppTAAppDetailUsrDO's cache is read-only. Therefore, DML opertions are not allowed.");
        }
        DBTransaction dbtlocal = dbt;
        boolean needToCommit = false;
        try {
            // A given transaction must match the bound one; with none given, the bound transaction
            // is used, or a new one is created and owned by this call.
            if (dbtlocal == null) {
                if (get_transaction() == null) {
                    dbtlocal = DODS.getDatabaseManager().createTransaction(get_OriginDatabase());
                    dbtlocal.setDatabaseName(get_OriginDatabase());
                    needToCommit = true;
                } else {
                    dbtlocal = transaction;
                }
            } else if (get_transaction() != null && !get_transaction().equals(dbt)) {
                throw new DatabaseManagerException("DO doesn't belong this transaction.");
            }
            modifyDO(dbtlocal, false);
            if (needToCommit) {
                dbtlocal.commit();
            }
        } catch (DataObjectException e) {
            // On DataObjectException the write is retried with the original argument, possibly
            // null; the first exception is not rethrown.
            modifyDO(dbt, false);
        } catch (SQLException sqle) {
            // Only a transaction this call created is rolled back; a rollback failure is
            // prepended, giving "Rollback failed: <rollback error>\nFailed to commit DO: <error>".
            StringBuffer message = new StringBuffer("Failed to commit DO: ");
            message.append(sqle.getMessage());
            if (needToCommit) {
                try {
                    dbtlocal.rollback();
                } catch (SQLException sqle2) {
                    message.insert(0, "\n");
                    message.insert(0, sqle2.getMessage());
                    message.insert(0, "Rollback failed: ");
                }
            }
            throw new SQLException(message.toString());
        } finally {
            // Only a transaction created here is released.
            if (needToCommit) {
                dbtlocal.release();
            }
        }
    }

    public void save()
              throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException,
                     DBRowUpdateException, QueryException {
        // Saves with referenced objects in the bound transaction.
        save(get_transaction(), true);
    }

    public void save(boolean references)
              throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException,
                     DBRowUpdateException, QueryException {
        save(get_transaction(), references);
    }

    public void save(DBTransaction dbt)
              throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException,
                     DBRowUpdateException, QueryException {
        save(dbt, true);
    }

    /**
     * Same transaction handling as commit; references decides whether dirty referenced objects are
     * saved first.
     */
    public void save(DBTransaction dbt, boolean references)
              throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException,
                     DBRowUpdateException, QueryException {
        if (cache.getTableConfiguration().isReadOnly()) {
            throw new AssertionDataObjectException("ProcLevelXPDLAppTAAppDetailUsrDO's cache is read-only. Therefore, DML opertions are not allowed.");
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
            } else if (get_transaction() != null && !get_transaction().equals(dbt)) {
                throw new DatabaseManagerException("DO doesn't belong this transaction.");
            }
            modifyDO(dbtlocal, false, references);
            if (needToCommit) {
                dbtlocal.commit();
            }
        } catch (DataObjectException e) {
            // The retry after DataObjectException uses modifyDO with references on.
            modifyDO(dbt, false);
        } catch (SQLException sqle) {
            StringBuffer message = new StringBuffer("Failed to insert/update DO: ");
            message.append(sqle.getMessage());
            if (needToCommit) {
                try {
                    dbtlocal.rollback();
                } catch (SQLException sqle2) {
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

    public void delete()
                throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException,
                       DBRowUpdateException, QueryException {
        // Deletes as the root of the delete.
        delete(get_transaction(), true);
    }

    public void delete(DBTransaction dbt)
                throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException,
                       DBRowUpdateException, QueryException {
        delete(dbt, true);
    }

    public void unDelete()
                  throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException,
                         DBRowUpdateException, QueryException {
        unDelete(get_transaction());
    }

    public void delete(DBTransaction dbt, boolean rootDO)
                throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException,
                       DBRowUpdateException, QueryException {
        // Recorded before anything else so modifyDO knows whether to reset the transaction's
        // deleted list.
        isRootDeleteNode = rootDO;
        if (cache.getTableConfiguration().isReadOnly()) {
            throw new AssertionDataObjectException("ProcLevelXPDLAppTAAppDetailUsrDO's cache is read-only. Therefore, DML opertions are not allowed.");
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
            } else if (get_transaction() != null && !get_transaction().equals(dbtlocal)) {
                throw new DatabaseManagerException("DO doesn't belong this transaction.");
            }
            // Deletion goes through modifyDO with delete set; a DataObjectException leads to one
            // retry with the original argument.
            modifyDO(dbtlocal, true);
            if (needToCommit) {
                dbtlocal.commit();
            }
        } catch (DataObjectException e) {
            modifyDO(dbt, true);
        } catch (SQLException sqle) {
            StringBuffer message = new StringBuffer("Failed to delete DO: ");
            message.append(sqle.getMessage());
            if (needToCommit) {
                try {
                    dbtlocal.rollback();
                } catch (SQLException sqle2) {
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
     * Reverses a delete by clearing the deleted flags and marking the object non-persistent, so
     * modifyDO inserts the row again.
     */
    public void unDelete(DBTransaction dbt)
                  throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException,
                         DBRowUpdateException, QueryException {
        if (cache.getTableConfiguration().isReadOnly()) {
            throw new AssertionDataObjectException("ProcLevelXPDLAppTAAppDetailUsrDO's cache is read-only. Therefore, DML opertions are not allowed.");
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
            } else if (get_transaction() != null && !get_transaction().equals(dbtlocal)) {
                throw new DatabaseManagerException("DO didn't belong this transaction.");
            }
            setDeleted(false);
            isDeletedFromDatabase = false;
            persistent = false;
            modifyDO(dbtlocal, false);
            if (needToCommit) {
                dbtlocal.commit();
            }
            isDeletedFromDatabase = false;
        } catch (DataObjectException e) {
            // On DataObjectException the deleted state is restored and the exception rethrown.
            persistent = true;
            setDeleted(true);
            throw e;
        } catch (SQLException sqle) {
            StringBuffer message = new StringBuffer("Failed to undelete DO: ");
            message.append(sqle.getMessage());
            if (needToCommit) {
                try {
                    dbtlocal.rollback();
                } catch (SQLException sqle2) {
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
     * Empty hook called before a dirty referenced ProcLevelXPDLAppDO is saved; overrides can throw
     * to stop the save.
     */
    protected void okToCommitXPDL_APPOID(ProcLevelXPDLAppDO member) throws RefAssertionException {}

    protected void okToDeleteXPDL_APPOID(ProcLevelXPDLAppDO member) throws RefAssertionException {}

    protected void okToCommitTOOLAGENTOID(ToolAgentAppDetailUserDO member) throws RefAssertionException {}

    protected void okToDeleteTOOLAGENTOID(ToolAgentAppDetailUserDO member) throws RefAssertionException {}

    protected void modifyDO(DBTransaction dbt, boolean delete)
                     throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException,
                            DBRowUpdateException, QueryException {
        // Saves with references by default.
        modifyDO(dbt, delete, true);
    }

    /**
     * Inserts, updates or deletes this DO in the given transaction; referenced
     * dirty DOs are saved first when references is true.
     */
    protected void modifyDO(DBTransaction dbt, boolean delete, boolean references)
                     throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException,
                            DBRowUpdateException, QueryException {
        // The matching veto hook runs before any transaction is resolved.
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
            } else if (get_transaction() != null && !get_transaction().equals(dbt)) {
                throw new DatabaseManagerException("DO doesn't belong this transaction.");
            }
            // Guards against the database manager returning no transaction.
            if (null == dbt) {
                throw new DatabaseManagerException("DatabaseManager.createTransaction returned null.");
            }
            if (delete) {
                // Deletes register the object with the transaction before the delete call.
                _tr_(dbt).addDeletedDO(this);
            } else if (references) {
                // Both foreign keys are required: a null or self-referencing key raises
                // RefAssertionException before anything is written.
                ProcLevelXPDLAppDO XPDL_APPOID_DO = getXPDL_APPOID();
                if (null == XPDL_APPOID_DO || equals(XPDL_APPOID_DO)) {
                    throw new RefAssertionException("Cannot commit ProcLevelXPDLAppTAAppDetailUsrDO ( " + toString() +
                                                    " ) because XPDL_APPOID is not allowed to be null.");
                }
                // A dirty referenced row is saved first in the same transaction; this object's
                // dirty state is cleared meanwhile and restored by markNewValue, so it is still
                // written below.
                if (XPDL_APPOID_DO.isDirty()) {
                    boolean tmpDirty = true;
                    if (isDirty()) {
                        markClean();
                        tmpDirty = false;
                    }
                    okToCommitXPDL_APPOID(XPDL_APPOID_DO);
                    // The referenced save is skipped when this table is configured read-only.
                    if (!getConfigurationAdministration().getTableConfiguration().isReadOnly()) {
                        XPDL_APPOID_DO.save(dbt);
                        if (!tmpDirty) {
                            markNewValue();
                        }
                    }
                }
                // Same required-key check and dirty-reference save for TOOLAGENTOID.
                ToolAgentAppDetailUserDO TOOLAGENTOID_DO = getTOOLAGENTOID();
                if (null == TOOLAGENTOID_DO || equals(TOOLAGENTOID_DO)) {
                    throw new RefAssertionException("Cannot commit ProcLevelXPDLAppTAAppDetailUsrDO ( " + toString() +
                                                    " ) because TOOLAGENTOID is not allowed to be null.");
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
            // After the delete the flag is set, and only the root of a delete resets the
            // transaction's deleted-DO list.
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
            // Only a transaction opened here is committed, rolled back or released.
            if (ownTransaction) {
                dbt.commit();
            }
        } catch (SQLException sqle) {
            StringBuffer message = new StringBuffer("Failed to insert/update DO: ");
            message.append(sqle.getMessage());
            if (ownTransaction) {
                try {
                    dbt.rollback();
                } catch (SQLException sqle2) {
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
        * RDBColumn holds RDBTable clumns for this DO
        */
       static {
				    // Static blocks run in textual order, so these columns are still null while
				    // the earlier static block runs; anything needing them during class
				    // initialization must run after this block.
				    XPDL_APPOID = new RDBColumn(table, "XPDL_APPOID", true);
				    TOOLAGENTOID = new RDBColumn(table, "TOOLAGENTOID", true);
				        
       }

/**
     * Sets changed flags on 'value'.
     * @param value boolean value for every attribute
     */
    private void changedFlags_set(boolean value){
              // Sets both column change flags at once; true makes the next update write both
              // columns, false after a write records that nothing is pending.
              changedXPDL_APPOID=value;
              changedTOOLAGENTOID=value;
    }
}
