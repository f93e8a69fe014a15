/*
 * Maps one row of the SHKProcLevelXPDLAppToolAgntApp table, which holds two foreign keys
 * (XPDL_APPOID and TOOLAGENTOID), to a data object that loads, caches, edits and writes that row.
 * Each instance keeps a read-only originalData struct that can be shared with the class-wide
 * cache. On the first change it makes a writable duplicate in data, and a successful insert or
 * update promotes that copy back into originalData and refreshes the cache. Static code creates
 * and configures the cache when the class is loaded, can fill it from an initial query, and offers
 * handle-based lookup, eviction and persistence of the caches. The ceInternal factories try the
 * transaction cache, then the class cache, then the database; commit, save, delete and unDelete
 * pick a transaction and hand the work to modifyDO, while the statement builders supply the SQL.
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
 * Data object for the SHKProcLevelXPDLAppToolAgntApp table, which links a
 * ProcLevelXPDLAppDO with a ToolAgentAppDO.
 */
public class ProcLevelXPDLAppToolAgentAppDO extends GenericDO implements ProcLevelXPDLAppToolAgentAppDOI, Serializable {
    /*
     * Null for old style result sets, otherwise tells whether the column
     * names are prefixed with the table
     */
    private static Boolean useOrderedWithTable = null;

    /**
     * Set from the logical database's driver property UseBinaryStreamForLongvarchar in the second
     * static block: "true" or "false", in any letter case, selects the value; any other text keeps
     * false and logs a notice at level 7.
     */
    private static boolean useBinaryStreamForLongvarchar = false;

    /**
     * Column list built by initColumnsNameString from the OrderedResultSet driver property. It is
     * either "<table>.*" or an explicit list of columns, each carrying a prefix marker built from
     * the table name.
     */
    static String columnsNameString = null;

    /**
     * Name of the table in database.
     */
    public final static String tableName = "SHKProcLevelXPDLAppToolAgntApp";
    /**
     * Table in database.
     */
    public static final RDBTable table = new RDBTable(tableName);

    /**
     * Primary key column of the table.
     */
    public static final RDBColumn PrimaryKey = new RDBColumn(table, get_primaryKeyName());

    /**
     * Reassigned from cache.getStatistics() on every get_statistics call. The statement builders
     * and ceInternal bump its counters without a null check, so the static initializer calls
     * get_statistics right after configuring the cache.
     */
    protected static Statistics statistics;
    /**
     * Class-wide cache of data structs and queries, chosen and created in the second static block.
     * The cache helpers and the read-only checks in commit, save, delete and unDelete dereference
     * it without a null check, so they rely on that block having assigned it.
     */
    protected static DataStructCache cache;
    /**
     * True when the whole table is expected to sit in the cache. __refreshCache and
     * __enableCaching set it from the full-cache count limit and clear it when an initial cache
     * size caps the load. ceInternal and addToCache consult it together with cache.isFull().
     */
    protected static boolean isFullCacheNeeded = false;
    /**
     * Cache persistence root read in readCacheConfiguration. saveCaches and _loadCaches pass it to
     * the query class, so both depend on the configuration having been read first.
     */
    private static String rootCache = null;
    /**
     * Set by disableCaching; __enableCaching does its work only while this flag is true.
     */
    private static boolean isDisabledCaching = false;

    /**
     * Writable copy that holds pending changes. It is null until the first change, when
     * checkLoad(true) duplicates originalData into it, and syncStructs resets it to null after a
     * successful write. get_Data and the getters read it in preference to originalData.
     */
    private ProcLevelXPDLAppToolAgentAppDataStruct data = null;
    /**
     * Transaction this DO is bound to, or null. setTransaction sets it only if it is still unset.
     * save, commit, delete, undo and the referenced-DO lookups use it when no transaction is
     * passed explicitly.
     */
    private DBTransaction transaction = null;

    /**
     * returns origin database name
     *
     * @return origin database name
     */
    public String get_OriginDatabase() {
        // Reads the database name stored in the current struct. The constructors fill it from the
        // transaction's database name or, failing that, from the class's logical database name.
        return get_DataStruct().get_Database();
    }

    /**
     * returns name of the table in database.
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * Returns the transaction object for this DO.
     *
     * @return DB transaction used by this DO.
     */
    public DBTransaction get_transaction() {
        return transaction;
    }

    /**
     * -1 means the value has not been read yet; objectIdentityType reads the table configuration
     * once and keeps the result for every instance.
     */
    private static int objectIdentityType = -1;
    /**
     * Set by the static initializer when the cache reports an asynchronous load priority of 0 or
     * more. __refreshCache and __enableCaching clear it once they have loaded synchronously.
     */
    private static boolean asynchCacheLoadNeeded = false;
    /**
     * Cleared by calculateCacheParameters when the table's row count reaches the simple-cache row
     * count limit.
     */
    private static boolean simpleCacheUsed = true;

    /**
     * Sets the transaction of this DO if it has none yet.
     *
     * @param trans
     *            The new transaction value
     * @return true if the DO now belongs to the given transaction
     */
    protected boolean setTransaction(DBTransaction trans) {
        // A DO with no transaction adopts trans; when trans is null this leaves it unbound but
        // still returns true. A DO that is already bound returns true only for an equal
        // transaction and keeps its own otherwise. The constructors ignore the result.
        boolean isOK = false;
        if (this.get_transaction() == null) {
            this.transaction = trans;
            isOK = true;
        } else {
            if (this.get_transaction().equals(trans)) {
                isOK = true;
            }
        }
        return isOK;
    }

    public boolean isReadOnly() {
        // Asks the table configuration on each call. The write paths check the same flag through
        // cache.getTableConfiguration() before they do anything, because
        // getConfigurationAdministration returns the cache object itself.
        return getConfigurationAdministration().getTableConfiguration().isReadOnly();
    }

    public int objectIdentityType() {
        if (objectIdentityType == -1) {
            objectIdentityType = getConfigurationAdministration().getTableConfiguration().getObjectIdentityType();
        }
        return objectIdentityType;
    }

    /**
     * sets new value for data object
     *
     * @param data
     *            the new data value
     */
    public void set_Data(Object data) {
        // Casts without a check, so a struct of another type throws ClassCastException.
        // cloneUnique uses this method to install a duplicated struct as the clone's pending data.
        this.data = (ProcLevelXPDLAppToolAgentAppDataStruct) data;
    }

    /**
     * sets for originalData new Value
     *
     * @param value
     *            new value
     */
    public void originalData_set(Object value) {
        this.originalData = (ProcLevelXPDLAppToolAgentAppDataStruct) value;
    }

    /**
     * returns data if it is not null, otherwise originalData
     *
     * @return data if it is not null, otherwise originalData
     */
    public Object get_Data() {

        return (null != data) ? data : originalData;
    }

    /**
     * returns actual data in a form of data struct
     *
     * @return data struct
     */
    public ProcLevelXPDLAppToolAgentAppDataStruct getDataStruct() {
        return get_DataStruct();
    }

    /**
     * returns actual data in a form of data struct
     *
     * @return data struct
     */
    public ProcLevelXPDLAppToolAgentAppDataStruct get_DataStruct() {

        return (ProcLevelXPDLAppToolAgentAppDataStruct) get_Data();
    }

    /**
     * returns original data
     *
     * @return original data
     */
    public Object originalData_get() {
        return originalData;
    }

    /**
     * Loads the data if it is not loaded yet. If createDuplicate is true, it
     * also creates a writable duplicate of the data struct.
     *
     * @param createDuplicate
     *            for true create duplicate of data struct
     * @throws DataObjectException
     */
    private void checkLoad(boolean createDuplicate) throws DataObjectException {
        // Data must be loaded when nothing was ever loaded or the current struct is still marked
        // empty, for example a DO built from an ObjectId alone. Any failure, including a missing
        // row, is rethrown as a DataObjectException carrying the oid.
        if (null == originalData || get_DataStruct().isEmpty()) {
            try {
                loadData();
            } catch (Exception e) {
                throw new DataObjectException("Unable to load data for ProcLevelXPDLAppToolAgentAppDO id=" + get_OId() + ", error = ", e);
            }
        }

        // A writable copy is made once per round of changes. Later calls find data already set and
        // keep editing the same copy, while originalData stays the read-only struct that may be
        // shared with the cache. A DO whose delete statement was already built refuses to hand out
        // a writable copy.
        if (createDuplicate) {
            if (isDeletedFromDatabase) {
                throw new DataObjectException("Object " + get_OId() + " is deleted");
            }
            if (null == data) {
                data = ((ProcLevelXPDLAppToolAgentAppDataStruct) originalData).duplicate();
                data.readOnly = false;
            }
        }
    }

    /**
     * View constructor used by createCopy. It neither binds a transaction nor registers in a
     * transaction cache, and it logs a stack trace at level 4 only when the logical database
     * enables transaction checking.
     */
    protected ProcLevelXPDLAppToolAgentAppDO(boolean is_view) throws ObjectIdException, DatabaseManagerException {

        super(is_view);
        if (isTransactionCheck()) {

            printMsg(4, "DO without transaction context is created :" + (is_view ? "" : " Database: " + this.get_OriginDatabase() + " ProcLevelXPDLAppToolAgentAppDO class, oid: " + this.get_Handle() + ", version: " + get_Version())
                    + " \n");
            new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
        }
    }
    
    /**
     * Binds dbTrans and stamps the struct with the transaction's database name. It falls back to
     * the logical database when there is no transaction or it has no name. The DO is then
     * registered in the transaction cache, where ceInternal looks it up by handle.
     */
    protected ProcLevelXPDLAppToolAgentAppDO(boolean is_view, DBTransaction dbTrans) throws ObjectIdException, DatabaseManagerException {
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
     * Creates an instance of the generated class and assigns it a new
     * ObjectId.
     */
    protected ProcLevelXPDLAppToolAgentAppDO() throws ObjectIdException, DatabaseManagerException {
        // Virgin DO with no transaction. The struct is stamped with the logical database name, and
        // when transaction checking is enabled the creation is logged with a stack trace.
        super(false);
        get_DataStruct().set_Database(get_logicalDBName());
        if (isTransactionCheck()) {
            printMsg(4, "DO without transaction context is created : " + "Database: " + this.get_OriginDatabase() + " ProcLevelXPDLAppToolAgentAppDO class, oid: " + this.get_Handle() + ", version: " + get_Version() + " \n");
            new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
        }
        if (autoSaveAllowed && (isAutoSaveCreateVirgin()) && (null != transaction)) {
            try {
                save(transaction, false);
            } catch (Exception ex) {
                printMsg(7,"Failed to AutoSave virgin DO: "  
                        + this.get_OriginDatabase() + " ProcLevelXPDLAppToolAgentAppDO class\n");
            }
        }
    }

    /**
     * Create a ProcLevelXPDLAppToolAgentAppDO within the specified database
     * transaction.
     */
    protected ProcLevelXPDLAppToolAgentAppDO(DBTransaction dbTrans) throws ObjectIdException, DatabaseManagerException {
        // Same setup as the view constructor that takes a transaction, but for a real, non-view
        // DO; createVirgin and cloneUnique use it.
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
        // When autosave of virgin objects is configured and a transaction is present, the new row
        // is saved at once without saving references. A failure is only logged at level 7, so the
        // caller still gets the DO.
        if (autoSaveAllowed && (isAutoSaveCreateVirgin()) && (null != transaction)) {
            try {
                save(transaction, false);
            } catch (Exception ex) {
                printMsg(7,"Failed to AutoSave virgin DO: "  
                        + this.get_OriginDatabase() + " ProcLevelXPDLAppToolAgentAppDO class\n");
            }
        }
    }

    /**
     * A DO counts as loaded only when it has an original struct that is not marked empty. toString
     * uses this to decide what to print, modifyDO uses it to decide whether a virgin DO is
     * written, and writeXMLProperties repeats the same test inline.
     */
    public boolean isLoaded() {
        return (null != originalData && !get_DataStruct().isEmpty());
    }

    public void loadData() throws SQLException, ObjectIdException, DataObjectException {

        // Without any struct, a new one is made carrying this DO's handle as its oid. The early
        // returns below then leave it empty for virgin or non-persistent DOs.
        if (null == originalData) {
            originalData = new ProcLevelXPDLAppToolAgentAppDataStruct();
            originalData.set_OId(new ObjectId(__the_handle));
        }
        ObjectId id = get_OId();

        if (null == id) {
            // can't load data, this is a virgin object
            return;
        }
        if (!isPersistent()) {
            return;
        }

        // The row is fetched by oid through a query bound to this DO's transaction.
        // setLoadData(true) asks for the full column data, and makeIdentical then adopts the
        // fetched DO's structs into this instance.
        ProcLevelXPDLAppToolAgentAppQuery query = new ProcLevelXPDLAppToolAgentAppQuery(get_transaction());

        query.setQueryOId(id);
        query.requireUniqueInstance();
        try {

            query.setLoadData(true);
            ProcLevelXPDLAppToolAgentAppDO obj = query.getNextDO();
            // A missing row is treated as an error rather than an empty result. More than one row
            // for the same oid is reported as a duplicate ObjectId.
            if (null == obj) {
                throw new DataObjectException("ProcLevelXPDLAppToolAgentAppDO DO not found for id=" + id);
            }
            makeIdentical(obj);
        } catch (NonUniqueQueryException e) {
            throw new ObjectIdException("Duplicate ObjectId");
        }
    }

    /**
     * Create an instance of the generated class from the specified ObjectId.
     *
     * @param id
     *            ObjectId to create from.
     */
    protected ProcLevelXPDLAppToolAgentAppDO(ObjectId id) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        // Builds a DO around an existing oid without a transaction. Nothing in this constructor
        // reads the row; checkLoad does that on first access.
        super(id);
        get_DataStruct().set_Database(get_logicalDBName());
        if (isTransactionCheck()) {
            printMsg(4, "DO without transaction context is created : " + "Database: " + this.get_OriginDatabase() + " ProcLevelXPDLAppToolAgentAppDO class, oid: " + this.get_Handle() + ", version: " + get_Version() + " \n");
            new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
        }
    }
    
    /**
     * Used by createDO. It binds the transaction, stamps the database name and registers the DO in
     * the transaction cache before ceInternal decides whether to fill it from the cache or from
     * the database.
     */
    protected ProcLevelXPDLAppToolAgentAppDO(ObjectId id, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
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
     * Retrieves the global cache statistic for objects of this class.
     *
     * @return Cache statistic for objects of this class.
     */
    public static Statistics get_statistics() {

        // The static field is refreshed from the cache on every call, so callers receive the
        // cache's current statistics object.
        statistics = cache.getStatistics();

        return statistics;
    }

    /**
     * Refresh statistics.
     */
    public static void refreshStatistics() {
        cache.refreshStatistics();
    }

    /**
     * Returns the logical databases used by this class.
     *
     * @return used logical databases
     */
    public static String[] getUsedLogicalDatabases() {
        return get_UsedLogicalDatabases();
    }

    /**
     * Returns the logical databases used by this class.
     *
     * @return used logical databases
     */
    public static String[] get_UsedLogicalDatabases() {
        // Always a one-element array holding the class's logical database name.
        String[] databases = { get_logicalDBName() };
        return databases;
    }

    /**
     * Read the caching configuration from the configuration data source. If
     * a section is missing, null is passed so that the default configuration
     * is used.
     *
     * @param database
     *            database name
     * @exception CacheObjectException
     *                if caching is disabled
     */
    public static void readCacheConfiguration(String database) throws CacheObjectException {
        // Reads the sections DB.<database>.<table> and DB.<database>.<table>.cache. For example,
        // database db1 gives the cache section DB.db1.SHKProcLevelXPDLAppToolAgntApp.cache. Each
        // missing section is logged at level 7 and leaves its Config null.
        if (getConfigurationAdministration().isDisabled()) {
            throw new CacheObjectException("Caching is disabled");
        }
        Config tableConfig = null, cacheConfig = null;
        try {
            tableConfig = (Config) DODS.getDatabaseManager().getConfig().getSection("DB." + database + "." + tableName);
        } catch (Exception ex) {
            printMsg(7," ProcLevelXPDLAppToolAgentAppDO class\n : Using default configuration for '" + tableName + "' table");
        }
        try {
            cacheConfig = (Config) DODS.getDatabaseManager().getConfig().getSection("DB." + database + "." + tableName + ".cache");
        } catch (Exception e) {
            printMsg(7," ProcLevelXPDLAppToolAgentAppDO class\n : Using default cache configuration for '" + tableName + "' table");
        }

        cache.readConfiguration(tableConfig, cacheConfig, database);
        // The persistence root is read here, so saveCaches and loadCaches depend on this method
        // having run; the static initializer calls it.
        rootCache = ((StandardDatabaseManager) DODS.getDatabaseManager()).getDatabaseManagerConfiguration().getCachePersistenceRoot();
    }

    /**
     * Driver dependencies of the logical database, set in the static initializer while it reads
     * the OrderedResultSet property.
     */
    static DriverDependencies tweak = null;

    public static boolean isAsynchCacheLoadNeeded() {
        return asynchCacheLoadNeeded;
    }

    public static int getAsynchLoadPriority() {
        return cache.getAsynchLoadPriority();
    }

    public static boolean isSimpleCacheUsed() {
        return simpleCacheUsed;
    }

    /**
     * This method returns name of DODS table.
     *
     * @return name of table
     */
    public static String getCacheDodsTableName() {
        return tableName;
    }

    /**
     * Retrieves the global cache administration object for objects of this class.
     *
     * @return global cache administration object for objects of this class
     */
    public static ConfigurationAdministration getConfigurationAdministration() {
        return (ConfigurationAdministration) cache;
    }

    /**
     * Begins a JTA transaction if JTA is enabled for the given logical
     * database (or in the defaults section) and no transaction is active.
     *
     * @return true if a transaction was begun here
     */
    protected static boolean __beginTx(String ldb) {
        // The per-database key DB.<ldb>.JTA wins; when it is absent, defaults.JTA applies, and
        // that falls back to false. The transaction manager's lookup name is read once and kept in
        // __tmln for later calls. A transaction is begun only when the manager reports none
        // active, with a timeout of 4800 seconds. A true result tells the caller it owns that
        // transaction and must end it. Errors are logged at level 4 and yield false.
        try {
            if (DODS.getDatabaseManager().getConfig().getBoolean("DB." + ldb + ".JTA",
                    DODS.getDatabaseManager().getConfig().getBoolean("defaults.JTA", false))) {

                if (null == __tmln) {
                    DatabaseConfiguration lDbConf = ((StandardLogicalDatabase) DODS.getDatabaseManager().findLogicalDatabase(ldb)).getDatabaseConfiguration();
                    __tmln = lDbConf.getXaTransactionManagerLookupName();
                }
                TransactionManager tm = (TransactionManager) (new InitialContext()).lookup(__tmln);
                if (null != tm && Status.STATUS_NO_TRANSACTION == tm.getStatus()) {
                    tm.setTransactionTimeout(4800);
                    tm.begin();
                    return true;
                }
            }
        } catch (Exception e) {
            DODS.getLogChannel().write(4, "", e);
        }
        return false;
    }

    /**
     * lookup name of the transaction manager
     */
    protected static String __tmln;

    /**
     * Commits through the manager found under __tmln. Callers invoke it only when __beginTx
     * returned true, so it relies on __tmln having been set there. Errors are logged at level 4,
     * not thrown.
     */
    protected static void __endTx() {
        try {
            TransactionManager tm = (TransactionManager) (new InitialContext()).lookup(__tmln);
            tm.commit();
        } catch (Exception e) {
            DODS.getLogChannel().write(4, "", e);
        }
    }

    /**
     * Saves query caches to their persistent storage under the configured
     * cache persistence root.
     */
    public static void saveCaches() {
        ProcLevelXPDLAppToolAgentAppQuery.saveCache(rootCache);
    }

    /**
     * loads caches, which are streamed to file, into their appropriate data
     * structs.
     */
    private static void _loadCaches() {
        ProcLevelXPDLAppToolAgentAppQuery.loadCache(rootCache);
    }

    /**
     * Loads caches, within a JTA transaction if one is needed.
     *
     * @throws DatabaseManagerException
     * @throws DataObjectException
     * @throws ObjectIdException
     * @throws SQLException
     */
    public static void loadCaches() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {

        // localTx records whether this call started the JTA transaction. The finally block
        // therefore commits only a transaction begun here and leaves any outer transaction alone.
        boolean localTx = false;
        try {
            localTx = __beginTx(get_logicalDBName());
            DODS.getLogChannel().write(7, "LOAD cache started utx:" + localTx);
            _loadCaches();
        } finally {
            if (localTx) {
                __endTx();
            }
        }
    }

    /**
     * Refreshes the caches, loading them with the initial query if one is
     * defined.
     *
     * @exception DatabaseManagerException
     * @exception ObjectIdException
     * @exception DataObjectException
     * @exception SQLException
     */
    public static void refreshCache() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {
        // Same ownership rule as loadCaches: a JTA transaction begun here is committed in finally,
        // even when the refresh throws.
        boolean localTx = false;
        try {
            localTx = __beginTx(get_logicalDBName());
            DODS.getLogChannel().write(7, "REFRESH cache started utx:" + localTx);
            __refreshCache();

        } finally {
            if (localTx) {
                __endTx();
            }
        }
    }

    /**
     *
     * @exception SQLException
     * @exception DatabaseManagerException
     * @exception ObjectIdException
     * @exception DataObjectException
     *
     */
    private static void __refreshCache() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {
        // Resets the data-struct cache first. It then decides whether the full table should be
        // cached and, when an initial query is configured, preloads rows. A maximum cache size of
        // 0 skips all counting and loading.
        getConfigurationAdministration().getCacheAdministration(0).refresh();

        String querySnt = cache.getInitialQueryCache();
        int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();
        int queryTimeoutCacheInit = cache.getQueryTimeoutCacheInit();
        int queryTimeLimitCacheInit = cache.getQueryTimeLimitCacheInit();
        int maxExecuteTimeCacheInit = cache.getMaxExecuteTimeCacheInit();
        if (maxSize != 0) {
            // checkFull lets the cache re-evaluate its full state before the limit checks below
            // read isFull.
            cache.checkFull();
            if (cache.isFull()) {
                // Full-cache count limit: 0 never requires a full cache, a negative limit always
                // does, and a positive limit requires one only when the table has fewer rows.
                // Example: a limit of 1000 with 400 rows gives true, and with 1000 rows gives
                // false.
                if (cache.getTableConfiguration().getFullCacheCountLimit() == 0) {
                    isFullCacheNeeded = false;
                } else {
                    if (cache.getTableConfiguration().getFullCacheCountLimit() > 0) {
                        int numOfRows = 0;
                        DBTransaction tmpTransaction = null;
                        try {
                            // A separate short-lived transaction counts the rows. Its transaction
                            // cache is cleared first, and it is released in finally whatever
                            // happens.
                            tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
                            _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
                            ProcLevelXPDLAppToolAgentAppQuery query = new ProcLevelXPDLAppToolAgentAppQuery(tmpTransaction);
                            if (queryTimeoutCacheInit > 0) {
                                query.set_QueryTimeout(queryTimeoutCacheInit);
                            }
                            if (queryTimeLimitCacheInit > 0) {
                                query.setQueryTimeLimit(queryTimeLimitCacheInit);
                            }
                            if (maxExecuteTimeCacheInit > 0) {
                                query.setMaxExecuteTime(maxExecuteTimeCacheInit);
                            }
                            try {
                                numOfRows = query.getCount();
                            } catch (NonUniqueQueryException ex) {
                                throw (new ObjectIdException("Duplicate ObjectId"));
                            }
                        } finally {
                            if (tmpTransaction != null) {
                                tmpTransaction.release();
                            }
                        }
                        if (numOfRows < cache.getTableConfiguration().getFullCacheCountLimit()) {
                            isFullCacheNeeded = true;
                        } else {
                            isFullCacheNeeded = false;
                        }
                    } else {
                        isFullCacheNeeded = true;
                    }
                }
            }
            // A configured initial query triggers a preload: "*" takes every row, and any other
            // text is added as a WHERE condition.
            if (querySnt != null) {
                DBTransaction tmpTransaction = null;
                try {
                    tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
                    _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();

                    ProcLevelXPDLAppToolAgentAppQuery query = new ProcLevelXPDLAppToolAgentAppQuery(tmpTransaction);
                    if (queryTimeoutCacheInit > 0) {
                        query.set_QueryTimeout(queryTimeoutCacheInit);
                    }
                    if (queryTimeLimitCacheInit > 0) {
                        query.setQueryTimeLimit(queryTimeLimitCacheInit);
                    }
                    if (maxExecuteTimeCacheInit > 0) {
                        query.setMaxExecuteTime(maxExecuteTimeCacheInit);
                    }
                    query.hitDatabase();
                    // A positive initial data-struct cache size caps the preload when it is below
                    // the maximum or the maximum is negative, meaning unbounded; a full cache is
                    // then no longer required. Example: maxSize -1 with initial size 200 gives
                    // maxSize 200 and isFullCacheNeeded false, while maxSize 100 with initial size
                    // 200 keeps 100.
                    int initMaxSize = 0;
                    if (cache.getInitialDSCacheSize() > 0) {
                        initMaxSize = cache.getInitialDSCacheSize();
                    }

                    if ((initMaxSize > 0) && ((initMaxSize < maxSize) || (maxSize < 0))) {
                        isFullCacheNeeded = false;
                        maxSize = initMaxSize;
                    }

                    // Non-positive sizes become -1 for setMaxRows. For example, maxSize -1 stays
                    // -1, while 200 limits the query to 200 rows.
                    int maxAbs = maxSize > 0 ? maxSize : -1;
                    try {
                        query.setMaxRows(maxAbs);
                    } catch (NonUniqueQueryException nuEx) {
                        System.err.println("NonUniqueQueryException in refreshCache() method : too many rows were " + "     found.");
                    }

                    if (!querySnt.equals("*")) {
                        QueryBuilder builder = query.getQueryBuilder();
                        builder.addWhere(querySnt);
                    }

                    // Fetch size, cursor type and concurrency come from the cache and table
                    // configuration. A single getNextDO call runs the query with full data
                    // loading; the rows are not iterated here.
                    try {
                        if (cache.getInitialCacheFetchSize() > 0) {
                            query.set_FetchSize(cache.getInitialCacheFetchSize());
                        }
                        query.set_CursorType(cache.getTableConfiguration().getInitCachesResultSetType(), cache.getTableConfiguration().getInitCachesResultSetConcurrency());
                        query.setLoadData(true);
                        query.getNextDO();
                    } catch (NonUniqueQueryException ex) {
                        throw (new ObjectIdException("Duplicate ObjectId"));
                    }
                } finally {
                    if (tmpTransaction != null) {
                        tmpTransaction.release();
                    }
                }
            }
        }
        // Statistics are refreshed and the asynchronous-load flag is cleared even when maxSize is
        // 0 and nothing was loaded.
        cache.refreshStatistics();
        asynchCacheLoadNeeded = false;
    }

    /**
     * Disables caching. If the property 'cachePersistenceOnDisableCaching' is
     * set, the caches are saved first.
     *
     * @exception SQLException
     * @exception DatabaseManagerException
     * @exception ObjectIdException
     * @exception DataObjectException
     */
    public static void disableCaching() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {
        // When cache persistence on disable is configured, the caches are written to storage
        // before the data-struct cache is disabled, so __enableCaching can load them back later.
        boolean save = ((StandardDatabaseManager) DODS.getDatabaseManager()).getDatabaseManagerConfiguration().isCachePersistenceOnDisableCaching();
        if (save) {
            saveCaches();
        }
        isDisabledCaching = true;
        getConfigurationAdministration().getCacheAdministration(0).disable();
    }

    /**
     * Enables caching. Caches are enabled and also initialized.
     *
     * @exception SQLException
     * @exception DatabaseManagerException
     * @exception ObjectIdException
     * @exception DataObjectException
     */
    public static void enableCaching() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {
        boolean localTx = false;
        try {
            localTx = __beginTx(get_logicalDBName());
            DODS.getLogChannel().write(7, "ENABLE cache started utx:" + localTx);
            __enableCaching();
        } finally {
            if (localTx) {
                __endTx();
            }
        }
    }

    /**
     *
     * @exception SQLException
     * @exception DatabaseManagerException
     * @exception ObjectIdException
     * @exception DataObjectException
     *
     */
    public static void __enableCaching() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {

        // Acts only after disableCaching. It re-enables the data-struct cache, then applies the
        // same full-cache limit rules and initial-query preload as __refreshCache, using separate
        // temporary transactions that are released in finally.
        if (isDisabledCaching) {
            getConfigurationAdministration().getCacheAdministration(0).enable();
            int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();
            int queryTimeoutCacheInit = cache.getQueryTimeoutCacheInit();
            int queryTimeLimitCacheInit = cache.getQueryTimeLimitCacheInit();
            int maxExecuteTimeCacheInit = cache.getMaxExecuteTimeCacheInit();

            if (maxSize != 0) {

                if (cache.isFull()) {
                    if (cache.getTableConfiguration().getFullCacheCountLimit() == 0) {
                        isFullCacheNeeded = false;
                    } else {
                        if (cache.getTableConfiguration().getFullCacheCountLimit() > 0) {
                            int numOfRows = 0;
                            DBTransaction tmpTransaction = null;
                            try {
                                tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
                                _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
                                ProcLevelXPDLAppToolAgentAppQuery query = new ProcLevelXPDLAppToolAgentAppQuery(tmpTransaction);
                                if (queryTimeoutCacheInit > 0) {
                                    query.set_QueryTimeout(queryTimeoutCacheInit);
                                }
                                if (queryTimeLimitCacheInit > 0) {
                                    query.setQueryTimeLimit(queryTimeLimitCacheInit);
                                }
                                if (maxExecuteTimeCacheInit > 0) {
                                    query.setMaxExecuteTime(maxExecuteTimeCacheInit);
                                }
                                try {
                                    numOfRows = query.getCount();
                                } catch (NonUniqueQueryException ex) {
                                    throw (new ObjectIdException("Duplicate ObjectId"));
                                }
                            } finally {
                                if (tmpTransaction != null) {
                                    tmpTransaction.release();
                                }
                            }
                            if (numOfRows < cache.getTableConfiguration().getFullCacheCountLimit()) {
                                isFullCacheNeeded = true;
                            } else {
                                isFullCacheNeeded = false;
                            }
                        } else {
                            isFullCacheNeeded = true;
                        }
                    }
                }

                String querySnt = cache.getInitialQueryCache();
                if (querySnt != null) {
                    DBTransaction tmpTransaction = null;
                    try {
                        tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
                        _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
                        ProcLevelXPDLAppToolAgentAppQuery query = new ProcLevelXPDLAppToolAgentAppQuery(tmpTransaction);
                        if (queryTimeoutCacheInit > 0) {
                            query.set_QueryTimeout(queryTimeoutCacheInit);
                        }
                        if (queryTimeLimitCacheInit > 0) {
                            query.setQueryTimeLimit(queryTimeLimitCacheInit);
                        }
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
                        } catch (NonUniqueQueryException nuEx) {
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
                        } catch (NonUniqueQueryException ex) {
                            throw (new ObjectIdException("Duplicate ObjectId"));
                        }
                    } finally {
                        if (tmpTransaction != null) {
                            tmpTransaction.release();
                        }
                    }
                }
            }
            asynchCacheLoadNeeded = false;

            // With persistence on disable configured, the caches saved by disableCaching are
            // loaded back after the preload, inside loadCaches' own JTA handling.
            boolean save = ((StandardDatabaseManager) DODS.getDatabaseManager()).getDatabaseManagerConfiguration().isCachePersistenceOnDisableCaching();
            if (save) {
                loadCaches();
            }
        }

    }

    /**
     * Only read-only structs may enter the shared cache, which is why syncStructs sets readOnly
     * before it calls here. An empty struct is also refused while the cache is full and a full
     * cache is required. Both violations are logged at level 3 and thrown as an Error, not as a
     * checked exception.
     */
    public static synchronized void addToCache(ProcLevelXPDLAppToolAgentAppDataStruct newDS) {

        // make sure no empty data structs are inserted in a full cache
        if ((newDS.isEmpty() && cache.isFull() && isFullCacheNeeded)) {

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

    /**
     * Add the original data struct of this DO to the cache.
     */
    public void addToCache() {
        // Adds originalData, not the pending copy, so uncommitted edits do not reach the cache
        // through this call.
        addToCache((ProcLevelXPDLAppToolAgentAppDataStruct) originalData_get());
    }

    /**
     * update Cache, found and updated data struct will be returned.
     */
    public static synchronized ProcLevelXPDLAppToolAgentAppDataStruct updateCache(ProcLevelXPDLAppToolAgentAppDataStruct updDS) {
        // Returns the struct the cache reports after the update, or updDS itself when the cache
        // returns null.
        ProcLevelXPDLAppToolAgentAppDataStruct ret = (ProcLevelXPDLAppToolAgentAppDataStruct) (cache.updateDataStruct(updDS));
        if (ret == null) {
            return updDS;
        } else {
            return ret;
        }
    }

    /**
     * Call this method to update an instance in all matching caches.
     *
     */

    public void updateCache() {
        updateCache((ProcLevelXPDLAppToolAgentAppDataStruct) originalData_get());
    }

    /**
     * deletes data structure from cache.
     */
    public static synchronized ProcLevelXPDLAppToolAgentAppDataStruct deleteFromCache(ProcLevelXPDLAppToolAgentAppDataStruct data) {

        // Returns its argument unchanged. The deletion is keyed by the struct itself, whereas
        // removeFromCache(String, String) works from a handle.
        cache.deleteDataStruct(data);
        return data;

    }

    public static synchronized void removeFromCache(String dbName, String handle) {
        // Handles have the form <database>.<table>.<oid>. For example, database db1 and handle
        // 1000 give db1.SHKProcLevelXPDLAppToolAgntApp.1000, the same form that ceInternal and
        // get_CacheHandle build.
        String cacheHandle = dbName + "." + tableName + "." + handle;
        cache.removeDataStruct(cacheHandle);
    }

    /**
     * Deletes the original data struct of this DO from the cache.
     */
    public void deleteFromCache() {
        deleteFromCache((ProcLevelXPDLAppToolAgentAppDataStruct) originalData_get());
    }

    /**
     * removes from cache specified data structure, returns data structure
     * which is removed from cache.
     */
    public static synchronized ProcLevelXPDLAppToolAgentAppDataStruct removeFromCache(ProcLevelXPDLAppToolAgentAppDataStruct data) {
        return (ProcLevelXPDLAppToolAgentAppDataStruct) (cache.removeDataStruct(data));
    }

    /**
     * Evicts the data structure of a persistent DO from the cache (for
     * this DO class only!).
     */
    public void evict() {
        // Only a persistent DO is cached, so only it loses its struct.
        if (isPersistent()) {
            removeFromCache((ProcLevelXPDLAppToolAgentAppDataStruct) originalData_get());
        }
    }

    /**
     * Evicts a set of structs from the cache (for this DO class only!).
     */
    public static void evict(ProcLevelXPDLAppToolAgentAppDataStruct[] DSs) {
        // A null array throws NullPointerException, whereas the handle-based overload ignores
        // null.
        for (int i = 0; i < DSs.length; i++) {
            removeFromCache(DSs[i]);
        }
    }

    /**
     * Evicts the structs with the given handles from the cache (for this DO
     * class only!).
     */
    public static void evict(String dbName, String[] handles) {
        // A null array of handles is ignored.
        if (handles != null) {
            for (int i = 0; i < handles.length; i++) {
                removeFromCache(dbName, handles[i]);
            }
        }
    }

    /**
     * With a nonzero cache size and at least one positive row-count limit, it counts the table
     * once in a temporary transaction and adjusts the cache from that count. Example: a
     * synchronous-load limit of 5000 and 8000 rows passes 8000 to
     * UpdateConfigurationAdministration.setAsynchLoadPriority.
     */
    private static void calculateCacheParameters() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {
        int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();
        if (maxSize != 0) {
            int numOfRows = 0;
            DBTransaction tmpTransaction = null;

            int synchLoadRowCountLimit = cache.getSynchLoadRowCountLimit();
            int simpleCacheRowCountLimit = cache.getSimpleCacheRowCountLimit();
            if (synchLoadRowCountLimit > 0 || simpleCacheRowCountLimit > 0) {
                tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
                ProcLevelXPDLAppToolAgentAppQuery query = new ProcLevelXPDLAppToolAgentAppQuery(tmpTransaction);

                try {
                    numOfRows = query.getCount();
                } catch (NonUniqueQueryException ex) {
                    throw (new ObjectIdException("Duplicate ObjectId"));
                } finally {
                    if (tmpTransaction != null) {
                        tmpTransaction.release();
                    }
                }
                // The priority is changed only on a cache that has none, which shows as a negative
                // value. The returned cache replaces the static one, and the static initializer
                // then reads getAsynchLoadPriority() to choose between deferred and synchronous
                // loading.
                if (synchLoadRowCountLimit > 0 && numOfRows >= synchLoadRowCountLimit) {
                    if (getAsynchLoadPriority() < 0) {
                        cache = (DataStructCache) UpdateConfigurationAdministration.setAsynchLoadPriority(cache,
                                numOfRows);
                    }
                }

                // Reaching the simple-cache limit clears simpleCacheUsed and requests a maximum
                // size of 0 for cache administration 1.
                if (simpleCacheRowCountLimit > 0 && numOfRows >= simpleCacheRowCountLimit) {
                    simpleCacheUsed = false;
                    CacheAdministration simpleCache = cache.getCacheAdministration(1);
                    simpleCache = UpdateConfigurationAdministration.setMaxCacheSize(simpleCache, 0);
                }
            }
        }
    }

    /**
     * Reloads the data structure from the database.
     */
    public void refresh() throws DataObjectException {
        // Unlike checkLoad, this reloads unconditionally, even when data is already loaded.
        try {
            loadData();
        } catch (Exception e) {
            throw new DataObjectException("Unable to load data for ProcLevelXPDLAppToolAgentAppDO id=" + get_OId() + ", error = ", e);
        }
    }

    /**
     * Reloads all instances from the database given by an array of
     * ProcLevelXPDLAppToolAgentAppDOs.
     *
     * @param DOs
     *            Array of ProcLevelXPDLAppToolAgentAppDO objects to reload.
     */
    public static void refresh(ProcLevelXPDLAppToolAgentAppDO[] DOs) throws DataObjectException {
        // Stops at the first DO that fails, so later DOs in the array are not refreshed.
        for (int i = 0; i < DOs.length; i++) {
            DOs[i].refresh();
        }
    }

    /**
     * Removes from the cache all rows given by the query.
     *
     * @param querySnt
     *            SQL statement without the keyword WHERE.
     */
    public static void refresh(String querySnt) throws QueryException {

        // Selects only the primary key of the matching rows and evicts each from the cache of the
        // class's logical database, so ceInternal no longer finds them there. Any failure, from
        // the query or from the eviction, is printed to standard output and is not passed to the
        // caller.
        try {
            QueryBuilder qb = new QueryBuilder();
            qb.select(PrimaryKey);
            qb.addWhere(querySnt);

            RDBRow row;
            BigDecimal objId;
            String database = get_logicalDBName();
            String handle;

            try {
                while (null != (row = qb.getNextRow())) {
                    objId = (row.get(PrimaryKey)).getBigDecimal();
                    handle = objId.toString();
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
     * This method creates a DO in a virgin state.
     *
     * @exception DatabaseManagerException
     * @exception ObjectIdException
     */

    public static ProcLevelXPDLAppToolAgentAppDO createVirgin(DBTransaction dbTrans) throws DatabaseManagerException, ObjectIdException {
        // Creates the DO in dbTrans without reading any data. The row is written when the DO is
        // saved or committed, or at once if autosave of virgin objects is configured.
        return new ProcLevelXPDLAppToolAgentAppDO(dbTrans);
    }

    /**
     * This method creates an object with specified ObjectId. Object is
     * searched in cache and if not found, it is read from db.
     */
    public static ProcLevelXPDLAppToolAgentAppDO ceInternal(BigDecimal bd, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        // A null key yields null rather than an exception.
        if (null == bd) {
            return null;
        } else {
            return ceInternal(new ObjectId(bd), dbTrans);
        }
    }

    /**
     * This is the public method for creating DOs.
     *
     */
    public static ProcLevelXPDLAppToolAgentAppDO createExisting(BigDecimal bd, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        // Always queries the database through publicCreateExisting, unlike ceInternal, which tries
        // the transaction cache and the class cache first.
        return publicCreateExisting(null, bd, dbTrans);
    }

    /**
     * This method creates an object with the specified handle. Returns null
     * if it fails.
     */
    public static ProcLevelXPDLAppToolAgentAppDO createExisting(String handle, DBTransaction dbTrans) {
        // A handle that is not a number, or any other failure, is logged at level 7 and returns
        // null instead of throwing.
        ProcLevelXPDLAppToolAgentAppDO ret = null;
        try {
            BigDecimal bd = new BigDecimal(handle);
            ret = publicCreateExisting(null, bd, dbTrans);
        } catch (Exception e) {
            printMsg(7," ProcLevelXPDLAppToolAgentAppDO class\n : Create existing failed");
        }
        return ret;
    }

    /**
     * Same lenient parsing as createExisting(String, DBTransaction), but it goes through the
     * cache-aware ceInternal.
     */
    public static ProcLevelXPDLAppToolAgentAppDO ceInternal(String handle, DBTransaction dbTrans) {
        ProcLevelXPDLAppToolAgentAppDO ret = null;
        try {
            BigDecimal bd = new BigDecimal(handle);
            ret = ceInternal(bd, dbTrans);
        } catch (Exception e) {
            printMsg(7," ProcLevelXPDLAppToolAgentAppDO class\n : Create existing failed");
        }
        return ret;
    }

    /**
     * Lookup order: the transaction cache by handle, then a new DO from createDO, then the class
     * cache for its data, then the database. isNewDO stays true unless the transaction cache
     * already held the instance, and only new DOs are marked persistent and clean here.
     */
    public static ProcLevelXPDLAppToolAgentAppDO ceInternal(ObjectId id, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {

        ProcLevelXPDLAppToolAgentAppDO ret = null;
        boolean isNewDO = true;

        // null is not valid here.
        if (null == id) {
            return null;
        }

        ProcLevelXPDLAppToolAgentAppDataStruct data = null;
        // Example handle: logical database db1 and oid 1000 give
        // db1.SHKProcLevelXPDLAppToolAgntApp.1000.
        String cacheHandle = get_logicalDBName() + "." + tableName + "." + id.toString();

        if ((null != dbTrans) && (null != _tr_(dbTrans).getTransactionCache())) {
            ret = (ProcLevelXPDLAppToolAgentAppDO) _tr_(dbTrans).getTransactionCache().getDOByHandle(cacheHandle);
            isNewDO = (ret == null);
        }

        if (ret == null) {
            ret = (ProcLevelXPDLAppToolAgentAppDO) createDO(id, dbTrans);
        }

        // An instance from the transaction cache that already has data keeps it. Otherwise a
        // cached struct for the handle becomes its originalData.
        if (ret.get_DataStruct().isEmpty()) {
            data = findCachedObjectByHandle(cacheHandle);
            if (data != null) {
                ret.originalData_set(data);
            } else {
                // A handle starting with "null." means no logical database name was known, and
                // this is logged at level 3 with a stack trace. Otherwise, when the full table
                // should be cached but the handle is missing, the cache sizes and contents are
                // dumped at level 7.
                if (cacheHandle.startsWith("null.")) {
                    DODS.getLogChannel().write(3, "cache handle starts with null, get_logicalDBName()=" + get_logicalDBName(), new Throwable());
                } else {
                    if (cache.isFull() && isFullCacheNeeded) {
                        if (DODS.getLogChannel().isEnabled(7)) {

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
                }
            }
        }
        if (isNewDO) {
            ret.setPersistent(true);
        }
  
        // Data is read from the database now unless lazy loading is on. With lazy loading, a full
        // cache that should hold every row still forces the read; otherwise only the lazy-load
        // counter is incremented, and checkLoad reads the row on first access.
        if (!cache.getTableConfiguration().isLazyLoading() || (cache.isFull() && isFullCacheNeeded)) {
            if (ret.get_DataStruct().isEmpty()) {
                ret.loadData();
            }
        } else {
            statistics.incrementLazyLoadingNum();
        }

        if (isNewDO) {
            ret.markClean();
        }
        return ret;
    }

    /**
     * This is the protected method for creating DOs.
     *
     */
    protected static ProcLevelXPDLAppToolAgentAppDO ceInternal(ResultSet rs, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        // Reads the oid column, then reuses an instance from the transaction cache, filling it
        // from the current row only if it has no data yet. Otherwise, with an ordered result set
        // configured (useOrderedWithTable not null), the DO is built from the oid and then filled.
        // The old-style path lets the ResultSet constructor do both steps.
        if (null == rs) {
            return null;
        } else { // get the object id

            ProcLevelXPDLAppToolAgentAppDO ret = null;
            BigDecimal tmpOid = rs.getBigDecimal(get_OIdColumnName());
            String cacheHandle = get_logicalDBName() + "." + tableName + "." + tmpOid;
            if (null != dbTrans && null != _tr_(dbTrans).getTransactionCache()) {
                ret = (ProcLevelXPDLAppToolAgentAppDO) _tr_(dbTrans).getTransactionCache().getDOByHandle(cacheHandle);
            }
            if (null != ret) {
                if (!ret.isLoaded()) {
                    ret.initFromResultSet(rs);
                }
                return ret;
            }
            if (useOrderedWithTable != null) {
                ret = new ProcLevelXPDLAppToolAgentAppDO(new ObjectId(tmpOid), dbTrans);
                ret.initFromResultSet(rs);
            } else {
                ret = new ProcLevelXPDLAppToolAgentAppDO(rs, dbTrans);
            }
            return ret;
        }
    }

    /**
     *
     * Creates an instance of the generated class that belongs to the given
     * RDBRow.
     *
     * @param row
     *            raw database row.
     */
    protected static ProcLevelXPDLAppToolAgentAppDO ceInternal(RDBRow row, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        // Any failure, including a row without the primary key column, is rethrown as a
        // DataObjectException.
        if (null == row) {
            return null;
        } else {
            RDBColumnValue pk = null;
            try {
                pk = row.get(PrimaryKey);
                return ceInternal(pk, dbTrans);
            } catch (Exception e) {
                throw new DataObjectException("Cannot create ProcLevelXPDLAppToolAgentAppDO, row does not contain ProcLevelXPDLAppToolAgentAppDO primary key.");
            }
        }
    }

    /**
     * Creates an instance of the generated class that belongs to key.
     *
     * @param pk
     *            key.
     */
    protected static ProcLevelXPDLAppToolAgentAppDO ceInternal(RDBColumnValue pk, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        // The column value must compare equal to PrimaryKey, so another column is rejected; a null
        // value or a null key yields null.
        BigDecimal bd = null;
        if (null == pk) {
            return null;
        } else if (!pk.equals(PrimaryKey)) {
            throw new DataObjectException("Cannot create ProcLevelXPDLAppToolAgentAppDO, RDBColumnValue is not ProcLevelXPDLAppToolAgentAppDO.PrimaryKey.");
        } else {
            try {
                bd = pk.getBigDecimal();
            } catch (Exception e) {
                throw new DataObjectException("Cannot create ProcLevelXPDLAppToolAgentAppDO, bad primary key.");
            }
        }
        if (null == bd) {
            return null;
        } else {
            return ceInternal(bd, dbTrans);
        }
    }

    /**
     * This method creates a not persistent copy of DO
     *
     */
    public static ProcLevelXPDLAppToolAgentAppDO createCopy(ProcLevelXPDLAppToolAgentAppDataStruct data, DBTransaction dbTrans) throws DatabaseManagerException, ObjectIdException {
        // Wraps the given struct in a view DO bound to dbTrans and marks it clean. The struct is
        // used as is, not duplicated.
        ProcLevelXPDLAppToolAgentAppDO ret = new ProcLevelXPDLAppToolAgentAppDO(true, dbTrans);
        ret.originalData_set(data);
        ret.markClean();
        return ret;
    }

    /**
     * This method creates a copy of DO
     *
     */
    public static ProcLevelXPDLAppToolAgentAppDO createCopy(ProcLevelXPDLAppToolAgentAppDO orig) throws DatabaseManagerException, ObjectIdException {
        // The copy is a view DO that shares orig's originalData object, transaction field and
        // persistent flag. It is not registered in any transaction cache, and pending changes in
        // orig's data are not carried over.
        if (null == orig) {
            return null;
        }
        ProcLevelXPDLAppToolAgentAppDO ret = new ProcLevelXPDLAppToolAgentAppDO(true);
        if (null != orig.originalData_get()) {
            ret.originalData_set(orig.originalData_get());
            ret.markClean();
            ret.transaction = orig.transaction;
            ret.setPersistent(orig.isPersistent());
        }
        return ret;
    }

    /**
     * This method creates a copy of DO within the given transaction
     *
     */
    public static ProcLevelXPDLAppToolAgentAppDO createCopy(ProcLevelXPDLAppToolAgentAppDO orig, DBTransaction dbTrans) throws DatabaseManagerException, ObjectIdException {
        // As above, but the copy is bound to dbTrans and registered in that transaction's cache
        // instead of taking orig's transaction.
        if (null == orig) {
            return null;
        }
        ProcLevelXPDLAppToolAgentAppDO ret = new ProcLevelXPDLAppToolAgentAppDO(true, dbTrans);
        if (null != orig.originalData_get()) {
            ret.originalData_set(orig.originalData_get());
            ret.markClean();
            ret.setPersistent(orig.isPersistent());
        }
        return ret;
    }

    /**
     * Drops the loaded data, so it is loaded again on next access.
     */
    public void reload() {
        // Both structs are dropped, so the next checkLoad sees no originalData and reloads from
        // the database; the handle is kept.
        data = null;
        originalData = null;
    }

    /**
     * the unique handle for this instance (or null if not yet assigned)
     */
    private String __the_handle;

    /**
     * Throws instead of returning null when no oid was ever set; set_OId is the only method in
     * this class that assigns the handle.
     */
    public String get_Handle() throws DatabaseManagerException {
        if (null == __the_handle) {
            throw new DatabaseManagerException("ID not set ");
        }
        return __the_handle;
    }

    /**
     * Same <database>.<table>.<oid> form as ceInternal, but it uses this DO's origin database.
     * That can differ from the class's logical database when the DO was created in a transaction
     * on another database.
     */
    public String get_CacheHandle() throws DatabaseManagerException {

        return get_OriginDatabase() + "." + getTableName() + "." + get_Handle();
    }

    /**
     *
     * @return a DO (GenericDO) object
     */
    public static GenericDO createDO(ObjectId oid, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        // Returns a new instance on each call; ceInternal calls it only after the transaction
        // cache had no instance for the handle.
        return new ProcLevelXPDLAppToolAgentAppDO(oid, dbTrans);
    }

    /**
     * False for a DO without an oid, even when handle is also null.
     */
    public boolean hasMatchingHandle(String handle) {
        boolean ret = false;
        if (null == __the_handle) {
            return false;
        }
        ret = __the_handle.equals(handle);
        return ret;
    }

    /**
     * Return an instance from the transaction cache with the specified
     * handle, no checking for the Db Name.
     *
     */
    public ProcLevelXPDLAppToolAgentAppDO findTransactionCachedObjectByHandle(String cacheHandle) {
        // Searches only this DO's own transaction cache. Returns null when there is no handle, no
        // transaction or no transaction cache.
        if (null == cacheHandle) {
            return null;
        }

        if (get_transaction() != null && (_tr_(get_transaction()).getTransactionCache() != null)) {
            return (ProcLevelXPDLAppToolAgentAppDO) _tr_(get_transaction()).getTransactionCache().getDOByHandle(cacheHandle);
        }
        return null;
    }

    /**
     * Find the data structure that is in the cache with the specified handle.
     *
     */
    public static ProcLevelXPDLAppToolAgentAppDataStruct findCachedObjectByHandle(String cacheHandle) {
        if (null == cacheHandle) {
            return null;
        }

        return (ProcLevelXPDLAppToolAgentAppDataStruct) cache.getDataStructByHandle(cacheHandle);
    }

    /**
     * copies internals to the originalData and data
     */
    protected void makeIdentical(ProcLevelXPDLAppToolAgentAppDO orig) {
        // Adopts orig's struct objects by reference, so after loadData both DOs hold the same
        // originalData and data objects.
        super.makeIdentical(orig);
        originalData = orig.originalData;
        data = orig.data;

    }

    /**
     * return the version of data if it is not null, otherwise the version of
     * the original data
     *
     * @return an integer value representing the version of the DOs data.
     */
    public int get_Version() {
        // The pending copy's version wins, so a version raised by getUpdateStatement is visible
        // before the write is finalized.
        return (null != data) ? data.get_Version() : super.get_Version();

    }

    /**
     * Get a new version of the ProcLevelXPDLAppToolAgentAppDataStruct that has
     * yet to be committed. This version may differ from the value stored in
     * the database.
     *
     */
    public int get_NewVersion() {
        // Same rule as get_Version; getInsertStatement binds this value to the version column.
        if (null != data) {
            return data.get_Version();
        } else {
            return super.get_Version();
        }
    }

    public void set_Version(int _ver) {

        // A version lower than the current one is refused: a stack trace is printed to standard
        // error and nothing changes. Otherwise the pending copy is updated when present, else the
        // inherited version.
        if (_ver < this.get_Version()) {
            (new Throwable("WOW, (" + this.get_OId() + ") oldVer:" + this.get_Version() + ", new one is " + _ver)).printStackTrace();
        } else {
            if (null != data) {
                data.set_Version(_ver);
            } else {
                super.set_Version(_ver);
            }
        }
    }

    /**
     * Touches the DO, which increments its version in the database. The
     * given value is ignored.
     *
     */
    public void set_NewVersion(int _ver) {

        // Failures of doTouch are only logged at level 7; without a transaction doTouch does
        // nothing.
        try {
            doTouch();
        } catch (Exception e) {

            printMsg(7," ProcLevelXPDLAppToolAgentAppDO class\n : can't set new version ");
        }
    }

    /**
     * Mark this object as read-only.
     *
     */
    public void makeReadOnly() {
        // Without pending data, a writable copy is made first so the flag has a struct to go on.
        // originalData keeps its own read-only flag.
        if (null == data) {
            try {
                checkLoad(true);
            } catch (Exception ex) {
                printMsg(7," MakeReadOnly failed: "  
                        + "Database: " + this.get_OriginDatabase() + " ProcLevelXPDLAppToolAgentAppDO class, oid: " + this.get_OId() + ", version: "
                        + this.get_Version() + " \n");
                new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
            }
        }
        data.readOnly = true;
    }

    /**
     * Mark this as read/write.
     *
     */
    public void makeReadWrite() {
        // Same preparation as makeReadOnly, after which the pending copy is made writable.
        if (null == data) {
            try {
                checkLoad(true);
            } catch (Exception ex) {
                printMsg(7," MakeReadWrite failed: "  
                        + "Database: " + this.get_OriginDatabase() + " ProcLevelXPDLAppToolAgentAppDO class, oid: " + this.get_OId() + ", version: "
                        + this.get_Version() + " \n");
                new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
            }
        }
        data.readOnly = false;
    }

    /**
     * Returns the DO with the given handle from the transaction cache of the
     * given transaction.
     *
     */
    public static ProcLevelXPDLAppToolAgentAppDO retrieveFromTxCache(CachedDBTransaction cbt, Object handle) {
        // Builds the key from the transaction's database name, not the class's logical name. For
        // example, a transaction on db2 and handle 1000 look up
        // db2.SHKProcLevelXPDLAppToolAgntApp.1000.
        if (null != handle && null != cbt && null != cbt.getTransactionCache()) {
            String key = cbt.getDatabaseName() + "." + tableName + "." + handle.toString();
            return (ProcLevelXPDLAppToolAgentAppDO) cbt.getTransactionCache().getDOByHandle(key);
        }
        return null;
    }

    /**
     * Gets the oId attribute of the ProcLevelXPDLAppToolAgentAppDO object
     *
     */
    public ObjectId get_OId() {
        // Read from the pending copy when there is one, else from originalData.
        return get_DataStruct().get_OId();
    }

    /**
     * Sets the oId attribute of the ProcLevelXPDLAppToolAgentAppDO object
     *
     */
    protected void set_OId(ObjectId _oId) {
        // When neither struct exists, a fresh originalData is created. The handle string used by
        // equals, hashCode and the cache handles is taken from the oid here, and the DO is
        // registered in its transaction cache under that handle.
        if (get_DataStruct() == null) {
            originalData = new ProcLevelXPDLAppToolAgentAppDataStruct();
        }
        get_DataStruct().set_OId(_oId);
        this.__the_handle = _oId.toString();
        addToTransactionCache(this, get_transaction());
    }

    /**
     * Creates a new DO in the same transaction with a copy of this DO's data.
     *
     */
    public synchronized Object cloneUnique() throws DatabaseManagerException, ObjectIdException {
        // The clone is a new DO in the same transaction with its own oid. It receives a duplicate
        // of this DO's current data, carrying the clone's oid and version 0. Failures are logged
        // and the clone is returned anyway, possibly without copied data.
        ProcLevelXPDLAppToolAgentAppDO _clone = new ProcLevelXPDLAppToolAgentAppDO(this.get_transaction());

        try {
            checkLoad();
            ProcLevelXPDLAppToolAgentAppDataStruct toClone = (null != get_Data()) ? (ProcLevelXPDLAppToolAgentAppDataStruct) get_Data()
                    : (ProcLevelXPDLAppToolAgentAppDataStruct) originalData_get();
            if (null != toClone) {
                _clone.set_Data(toClone.duplicate());
                ((ProcLevelXPDLAppToolAgentAppDataStruct) _clone.get_Data()).set_OId(((ProcLevelXPDLAppToolAgentAppDataStruct) _clone.originalData_get()).get_OId());
                ((ProcLevelXPDLAppToolAgentAppDataStruct) _clone.get_Data()).set_Version(0);
                changedFlags_set(true);
            }
        } catch (Exception e) {
            printMsg(7," cloneUnique failed: "  
                    + "Database: " + this.get_OriginDatabase() + " ProcLevelXPDLAppToolAgentAppDO class, oid: " + this.get_Handle() + ", version: "
                    + this.get_Version() + " \n");
            new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
        }

        return _clone;
    }

    /**
     * Set when modifyDO deletes the DO, or after a failed first insert; cleared by unDelete and
     * undo. It is separate from isDeletedFromDatabase, which records that a delete statement was
     * built.
     */
    protected boolean deleted;

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean flag) {
        deleted = flag;
    }

    /**
     * Sets the data of the Original Data to the real data, and updates the
     * cache
     *
     * @param success
     *            success of the insert operation?
     */
    public void finalizeInsert(boolean success) {
        // A failed insert of a DO that was never persistent marks it deleted. A successful insert
        // promotes the pending data and updates the cache.
        if (!success && !isPersistent()) {
            setDeleted(true);
        }
        super.finalizeInsert(success);
        if (success) {
            syncStructs(true);
        }
    }

    /**
     * Sets the data of the Original Data to the real data, and updates the
     * cache
     *
     * @param success
     *            success of the update operation?
     */
    public void finalizeUpdate(boolean success) {
        super.finalizeUpdate(success);
        if (success) {
            syncStructs(true);
        }
    }

    /**
     * Deletes the data from the cache if the delete succeeded
     *
     * @param success
     *            success of the delete operation?
     */
    public void finalizeDelete(boolean success) {
        // Only a successful delete removes originalData from the cache.
        super.finalizeDelete(success);
        if (success) {
            deleteFromCache();
        }
    }

    /**
     * Sets the data struct of the Original Data to the real data, and sets
     * the real data's Data struct to null
     *
     */
    private synchronized void syncStructs(boolean _updateCache) {
        // Promotes pending data to originalData and then marks it read-only, which addToCache
        // requires. updateCache is used after writes, and addToCache after reading a row in
        // initFromResultSet.
        if (null != data) {
            originalData = data;
        }
        data = null;
        changedFlags_set(false);
        ((ProcLevelXPDLAppToolAgentAppDataStruct) originalData).readOnly = true;
        if (_updateCache) {
            updateCache();
        } else {
            addToCache();
        }
    }

    /**
     * Returns true if this object has not yet been persisted to the database.
     *
     * @return true if this object has not yet been persisted to the database.
     */
    public boolean isVirgin() {
        return !isPersistent();
    }

    /**
     * Adds this datastruct to its matching caches
     */
    public void makeVisible() {
        // Casts the cache to QueryCache, so a cache of another type throws ClassCastException. A
        // DO without a handle is reported on standard error.
        try {
            ((QueryCache) cache).makeVisible(get_CacheHandle());
        } catch (DatabaseManagerException dme) {
            System.err.println("makeVisible for " + super.toString() + "failed");
        }
    }

    /**
     * Removes this datastruct from its matching caches
     */
    public void makeInvisible() {
        try {
            ((QueryCache) cache).makeInvisible(get_CacheHandle());
        } catch (DatabaseManagerException dme) {
            System.err.println("makeInvisible for " + super.toString() + "failed");
        }
    }

    /**
     * Insert a row for this object, if it is dirty.
     *
     */
    public synchronized void executeInsert(DBConnection conn) throws SQLException {
        // Writes nothing unless the DO is dirty, and clears both column-changed flags afterwards
        // so a later update statement does not list stale columns.
        if (dirty) {
            super.executeInsert(conn);
            changedFlags_set(false);
        }
    }

    /**
     * Update the row of this object, if it is dirty.
     *
     */
    public synchronized void executeUpdate(DBConnection conn) throws SQLException {
        if (dirty) {
            super.executeUpdate(conn);
            changedFlags_set(false);
        }
    }

    /**
     * Returns true if a modification to this object will cause it to be
     * written to the database immediately.
     *
     */

    protected boolean isAutoSave() {
        // Read from the origin database's configuration on each call; any error, such as an
        // unknown database, gives false.
        boolean flag = false;
        try {
            flag = ((StandardLogicalDatabase) (StandardLogicalDatabase) DODS.getDatabaseManager().findLogicalDatabase(this.get_OriginDatabase())).getDatabaseConfiguration()
                    .getAutoSave();
        } catch (Exception ex) {
        }
        return flag;
    }

    protected boolean isAutoSaveCreateVirgin() {
        boolean flag = false;
        try {
            flag = ((StandardLogicalDatabase) (StandardLogicalDatabase) DODS.getDatabaseManager().findLogicalDatabase(this.get_OriginDatabase())).getDatabaseConfiguration()
                    .getAutoSaveCreateVirgin();
        } catch (Exception ex) {
        }
        return flag;
    }

    /**
     * Same lookup as isAutoSave; the constructors use it to log DOs created outside a transaction.
     */
    protected boolean isTransactionCheck() {
        boolean flag = false;
        try {
            flag = ((StandardLogicalDatabase) (StandardLogicalDatabase) DODS.getDatabaseManager().findLogicalDatabase(this.get_OriginDatabase())).getDatabaseConfiguration()
                    .getTransactionCheck();
        } catch (Exception ex) {
        }
        return flag;
    }

    protected boolean isTransactionCaches() {
        boolean flag = false;
        try {
            flag = ((StandardLogicalDatabase) (StandardLogicalDatabase) DODS.getDatabaseManager().findLogicalDatabase(this.get_OriginDatabase())).getDatabaseConfiguration()
                    .getTransactionCaches();
        } catch (Exception ex) {
        }
        return flag;
    }

    /**
     * Decides whether getDeleteStatement adds a version condition; the configuration is read twice
     * for each statement.
     */
    protected boolean isDeleteCheckVersion() {
        boolean flag = false;
        try {
            flag = ((StandardLogicalDatabase) (StandardLogicalDatabase) DODS.getDatabaseManager().findLogicalDatabase(this.get_OriginDatabase())).getDatabaseConfiguration()
                    .getDeleteCheckVersion();
        } catch (Exception ex) {
        }
        return flag;
    }

    /**
     * Static variant that reads the class's logical database rather than an instance's origin
     * database.
     */
    protected static boolean isAllReadOnly() {
        boolean flag = false;
        try {
            flag = ((StandardLogicalDatabase) (StandardLogicalDatabase) DODS.getDatabaseManager().findLogicalDatabase(get_logicalDBName())).getDatabaseConfiguration()
                    .isAllReadOnly();
        } catch (Exception ex) {
        }
        return flag;
    }

    /**
     * Loads data when needed without making a writable copy; the getters use it.
     */
    protected void checkLoad() throws DataObjectException {
        checkLoad(false);
    }

    /**
     * Method for undoing changes
     *
     *
     */
    public void undo() throws DataObjectException {
        // Requires a transaction; without one, and on any failure, a DataObjectException without a
        // cause is thrown. Nothing happens unless there are pending changes or the DO is deleted.
        // A DO deleted only in memory goes through unDelete. One whose delete statement was built
        // becomes a non-persistent DO with a copy of originalData. A changed DO gets a fresh copy
        // of originalData, which drops the edits. Each case keeps the version seen on entry and,
        // with autosave configured, saves at once.
        try {
            if (null != transaction) {
                if (null != data || (null == data && isDeleted())) {
                    int tempVersion = get_Version();
                    if (isDeleted() && !isDeletedFromDatabase) {
                        unDelete(transaction);
                    } else if (isDeleted() && isDeletedFromDatabase) {
                        data = ((ProcLevelXPDLAppToolAgentAppDataStruct) originalData).duplicate();
                        set_Version(tempVersion);
                        persistent = false;
                        deleted = false;
                        isDeletedFromDatabase = false;
                        if (isAutoSave()) {
                            save(transaction, false);
                        }
                    } else {
                        data = ((ProcLevelXPDLAppToolAgentAppDataStruct) originalData).duplicate();
                        set_Version(tempVersion);
                        if (isAutoSave()) {
                            save(transaction, false);
                        }
                    }
                }
            } else {
                throw new DataObjectException("Error during Undo operation");
            }
        } catch (Exception ex) {
            throw new DataObjectException("Error during Undo operation");
        }
    }

    /**
     * Saves without references when autosave is configured and a transaction exists. This is
     * skipped while autoSaveAllowed is false, which happens only inside initFromResultSet.
     */
    private void doAutoSave() throws DataObjectException {
        if (autoSaveAllowed) {
            if ((null != transaction) && isAutoSave()) {
                try {
                    save(transaction, false);
                } catch (Exception ex) {
                    throw new DataObjectException("Error during transaction's writting data into database", ex);
                }
            }
        }
    }

    /**
     * Drops the loaded data, keeping the oid and (optionally incremented)
     * version.
     */
    public void dumpData(boolean incrementVersion) {

        // Example: version 4 with incrementVersion true. Both structs are dropped, set_OId creates
        // a fresh empty originalData carrying the same oid, and the version is set to 5, so the
        // next access reloads the row.
        ObjectId _oid = get_OId();
        int _version = (incrementVersion ? 1 : 0) + get_Version();

        data = null;
        originalData = null;
        set_OId(_oid);
        set_Version(_version);
    }

    /**
     * Drops the loaded data and loads it again from the database.
     */
    public void reloadData() throws SQLException, ObjectIdException, DataObjectException {
        // Drops both structs without changing the version, then reads the row again.
        dumpData(false);
        loadData();
    }

    /**
     * A null database name means the class's logical database. When JTA is on for that database
     * and no transaction was given, a new transaction is created for the query. A ConfigException
     * is ignored and other errors are printed. The query requires a single row for the oid.
     */
    private static ProcLevelXPDLAppToolAgentAppDO publicCreateExisting(String _dbName, BigDecimal _oid, DBTransaction dbt) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        if (null == _oid) {
            return null;
        }
        if (null == _dbName) {
            _dbName = get_logicalDBName();
        }
        try {
            // with JTA a transaction is needed even if none was given
            if (null == dbt && DODS.getDatabaseManager().getConfig().getBoolean("DB." + _dbName + ".JTA",
                    DODS.getDatabaseManager().getConfig().getBoolean("defaults.JTA", false))) {
                dbt = DODS.getDatabaseManager().createTransaction(_dbName);
            }
        } catch (ConfigException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        ProcLevelXPDLAppToolAgentAppQuery qry = new ProcLevelXPDLAppToolAgentAppQuery(dbt);
        qry.setLogicalDatabase(_dbName);
        qry.setQueryOId(new ObjectId(_oid));
        qry.requireUniqueInstance();
        try {
            return qry.getNextDO();
        } catch (NonUniqueQueryException nuqe) {
            throw new DataObjectException("Query didn't give unique result.");
        }
    }

    public int hashCode() {
        // Uses only the handle string, like equals, so both depend on the handle having been set.
        return __the_handle.hashCode();
    }

    void writeXMLProperties(Writer w) throws DataObjectException {
        try {
            w.write("  <wrs:properties>\n");
            w.write("    <wrs:command>SELECT ");
            // A loaded DO writes SELECT *; otherwise only the oid and version columns are
            // selected. For example, a loaded DO with oid 1000 and version 3 gives SELECT * FROM
            // SHKProcLevelXPDLAppToolAgntApp WHERE <oid column>=1000 AND <version column>=3.
            w.write((null != originalData && !get_DataStruct().isEmpty()) ? "*" : get_OIdColumnName() + ", " + get_versionColumnName());
            w.write(" FROM " + tableName + " WHERE " + get_OIdColumnName() + "=" + get_Handle() + " AND " + get_versionColumnName() + "="
                    + get_Version() + "</wrs:command>\n");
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
     * Writes this DO as a WebRowSet XML document.
     */
    public void writeXML(Writer ow) throws DataObjectException {
        try {
            // The document is built in a StringWriter and copied to ow only at the end, so ow
            // receives nothing when any part fails. A DataObjectException passes through
            // unchanged, and other errors are wrapped.
            Writer w = new StringWriter();
            ProcLevelXPDLAppToolAgentAppDataStruct.writeXMLhead(w);
            writeXMLProperties(w);
            ProcLevelXPDLAppToolAgentAppDataStruct.writeXMLMetadata(w);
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
        return obj instanceof ProcLevelXPDLAppToolAgentAppDO
                && __the_handle.equals(((ProcLevelXPDLAppToolAgentAppDO) obj).__the_handle);
    }

    /**
     * register DO when the class is loaded
     */
    static {
        // Registers the table, this class name and the two referenced DO classes with the extended
        // transaction factory through reflection. A missing factory class, a security error or a
        // missing method is ignored silently, while access, invocation and argument errors are
        // printed.
        try {
            Method m = Class.forName("org.enhydra.dods.dbtransaction.ExtendedTxFactory").getMethod(
                    "registerDO",
                    new Class[] { String.class, String.class, ((new String[0]).getClass()), ((new String[0]).getClass()) });
            m
                    .invoke(
                            null,
                            new Object[] { tableName,
                                    "org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppToolAgentAppDO", new String[] {},
                                    new String[] { "org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppDO",
                                            "org.enhydra.shark.appmappersistence.data.ToolAgentAppDO" } });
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
    }

    /**
     * During initialization read the configuration and set up the caches
     */
    static {
        try {

            // Order matters: the logical database and driver properties are read first, then the
            // cache object is created, then configuration, statistics and cache parameters follow,
            // and finally the cache is loaded. Any exception skips the remaining steps silently,
            // leaving later fields at their defaults.
            logicalDbName = DODS.getDatabaseManager().getDefaultDB();
            String dbName = ProcLevelXPDLAppToolAgentAppDO.logicalDbName;
            String useBinaryStreamStr = null;

            useBinaryStreamForLongvarchar = false;
            try {
                useBinaryStreamStr = (((StandardLogicalDatabase) DODS.getDatabaseManager().findLogicalDatabase(dbName))).getDriverProperty("UseBinaryStreamForLongvarchar");
                if (useBinaryStreamStr != null) {
                    if (useBinaryStreamStr.equalsIgnoreCase("true")) {
                        useBinaryStreamForLongvarchar = true;
                    } else if (useBinaryStreamStr.equalsIgnoreCase("false")) {
                        useBinaryStreamForLongvarchar = false;
                    } else {
                        printMsg(7,"ProcLevelXPDLAppToolAgentAppDO : Illegal value for " + "UseBinaryStreamForLongarchar parameter. Using default. ");
                    }
                }
            } catch (DatabaseManagerException ex) {
                printMsg(7,"ProcLevelXPDLAppToolAgentAppDO : Unable to read " + "configuration for UseBinaryStreamForLongarchar. Using default. ");
            }

            String orderedResultSetStr = null;
            useOrderedWithTable = null;
            try {
                orderedResultSetStr = (((StandardLogicalDatabase) DODS.getDatabaseManager().findLogicalDatabase(dbName))).getDriverProperty("OrderedResultSet");
                // OrderedResultSet decides how ceInternal builds DOs from result sets. "oldStyle"
                // or no value leaves useOrderedWithTable null, "withPrefix" sets it true and
                // "noPrefix" false. Any other text logs a notice, leaves it null and builds no
                // column list.
                if (orderedResultSetStr != null) {
                    if (orderedResultSetStr.equalsIgnoreCase("oldStyle")) {
                        initColumnsNameString((Boolean) null);
                    }

                    else if (orderedResultSetStr.equalsIgnoreCase("withPrefix")) {
                        useOrderedWithTable = new Boolean(true);
                        initColumnsNameString(useOrderedWithTable);
                    }

                    else if (orderedResultSetStr.equalsIgnoreCase("noPrefix")) {
                        useOrderedWithTable = new Boolean(false);
                        initColumnsNameString(useOrderedWithTable);
                    } else {
                        printMsg(7,"ProcLevelXPDLAppToolAgentAppDO : Invalid value for " + "OrderedResultSet parameter. Using default. ");
                    }
                } else {
                    initColumnsNameString((Boolean) null);
                }
                tweak = ((StandardLogicalDatabase) DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDriverDependencies();

            } catch (DatabaseManagerException ex) {
                printMsg(7,"ProcLevelXPDLAppToolAgentAppDO : Unable to read " + "configuration for OrderedResultSet. Using default. ");
            }

            XMLConfig dodsConf = Common.getDodsConf();
            String cacheClassPath = null;
            String cacheClassName = null;
            Class cacheClass = null;

            // The cache class comes from the database's query cache setting if one is given.
            // Otherwise CacheJar and CacheClassName in the DODS configuration name a class loaded
            // through a separate class loader. When neither applies, or on any exception,
            // QueryCacheImpl is used. newInstance runs twice: once reflectively and once on the
            // created cache.
            String queryCacheImplClass = (((StandardLogicalDatabase) DODS.getDatabaseManager().findLogicalDatabase(dbName))).getDatabaseConfiguration().getQueryCacheImplClass();
            try {
                if (queryCacheImplClass == null) {
                    cacheClassPath = dodsConf.getText("CacheJar");
                    cacheClassName = dodsConf.getText("CacheClassName");
                    if (cacheClassPath != null && cacheClassName != null) {
                        MultiClassLoader loader = new MultiClassLoader(null);
                        loader.setClassPath(cacheClassPath);
                        cacheClass = loader.loadClass(cacheClassName);
                        cache = (DataStructCache) cacheClass.newInstance();
                        cache = cache.newInstance();
                    } else {
                        cache = new QueryCacheImpl();
                    }
                } else {
                    cacheClass = Class.forName(queryCacheImplClass);
                    cache = (DataStructCache) cacheClass.newInstance();
                    cache = cache.newInstance();
                }

            } catch (Exception e) {
            }
            if (cache == null) {
                cache = new QueryCacheImpl();
            }

            readCacheConfiguration(ProcLevelXPDLAppToolAgentAppDO.get_logicalDBName());
            get_statistics();

            calculateCacheParameters();
            // A priority of 0 or more defers loading to an asynchronous loader. Otherwise
            // refreshCache runs now, and its start and end are logged at level 6 only when the
            // cache size is nonzero.
            if (getAsynchLoadPriority() >= 0) {
                asynchCacheLoadNeeded = true;
            } else {
                if (0 != cache.getCacheAdministration(0).getMaxCacheSize()) {
                    DODS.getLogChannel().write(6, "Starting synchronous cache load for class: org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppToolAgentAppDO");
                    refreshCache();
                    DODS.getLogChannel().write(6, "Finished synchronous cache load for class: org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppToolAgentAppDO");
                } else {
                    refreshCache();
                }
            }

        } catch (Exception e) {
        }

    }

    protected final static boolean notUsingOId = false;

    private static void initColumnsNameString(Boolean para) {
        if (para == null) {
            columnsNameString = tableName + ".*";
        } else {

            columnsNameString = "";
            String tName = "";
            if (para.booleanValue()) {
                tName = "@T@_" + tableName + "_@@.";
            } else {
                tName = "@F@_" + tableName + "_@@.";
            }
            String oidStr = get_OIdColumnName();
            String verStr = get_versionColumnName();

            columnsNameString = tName + oidStr + ", ";
            if (versioning) {
                columnsNameString = columnsNameString + tName + verStr + ", ";
            }
            columnsNameString = columnsNameString + tName + "XPDL_APPOID" + ", ";
            columnsNameString = columnsNameString + tName + "TOOLAGENTOID" + ", ";
            if (versioning) {
                columnsNameString = columnsNameString + tName + verStr;
            } else {
                columnsNameString = columnsNameString.substring(0, columnsNameString.length() - 2);
            }
        }

    }

    protected ProcLevelXPDLAppToolAgentAppDO(ResultSet rs) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        this(rs, null);
    }
    
    /**
     * Builds a DO directly from the current row. After the usual transaction and database setup,
     * the columns are read and the DO is put in the transaction cache; when there is a
     * transaction, it is also asked to lock the DO.
     */
    protected ProcLevelXPDLAppToolAgentAppDO(ResultSet rs, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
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
        if (dbTrans != null) {
            dbTrans.lockDO(this);
        }
    }

    /**
     * autoSaveAllowed is off while the columns are set, so the oid setters do not save data that
     * was just read. The row goes into the writable copy first. The DO is then marked persistent
     * and clean, and syncStructs(false) moves the copy to originalData and adds it to the cache.
     */
    private void initFromResultSet(ResultSet rs) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        autoSaveAllowed = false;

        if (null == this.get_DataStruct()) {
            this.originalData = new ProcLevelXPDLAppToolAgentAppDataStruct();
        }
        if (null == data) {
            data = ((ProcLevelXPDLAppToolAgentAppDataStruct) originalData).duplicate();
            data.readOnly = false;
        }
        data.set_Empty(false);

        if (versioning) {
            this.set_Version(rs.getInt(get_versionColumnName()));
        }
        oid_setXPDL_APPOID(rs.getBigDecimal("XPDL_APPOID"));
        oid_setTOOLAGENTOID(rs.getBigDecimal("TOOLAGENTOID"));

        this.setPersistent(true);
        this.markClean();
        this.syncStructs(false);
        autoSaveAllowed = true;

    }

    /**
     * returns prepared statement for insert.
     *
     * @param conn
     *            connection
     * @return prepared statement for insert
     * @throws SQLException
     * @see com.lutris.dods.builder.generator.dataobject.GenericDO#getInsertStatement(DBConnection)
     */
    public PreparedStatement getInsertStatement(DBConnection conn) throws SQLException {
        // Refuses to reinsert a DO whose delete statement was already built. Identity type 1 lists
        // XPDL_APPOID, TOOLAGENTOID, the oid column and the version column with four placeholders;
        // other types omit the oid column and use three.
        if (isDeletedFromDatabase) {
            throw (new DBRowUpdateException(("Object " + get_OId() + " is already deleted")));
        }

        PreparedStatement stmt = null;
        String stmtStr = "insert into " + tableName + " ( " + "XPDL_APPOID, " + "TOOLAGENTOID " + (objectIdentityType() == 1 ? ", " + get_OIdColumnName()
                : " ") + ", " + get_versionColumnName() + " )";

        if (objectIdentityType() == 1) {
            stmtStr += " values ( ?, ?, ?, ?)";
        } else {
            stmtStr += " values ( ?, ?, ?)";
        }

        // identity type 2 prepares the statement through the extended connection
        if (objectIdentityType() == 2) {
            stmt = ((ExtendedDBConnection) conn).prepareStatement(stmtStr, true);
        } else {
            stmt = conn.prepareStatement(stmtStr);
        }
        // Referenced DOs held in the valueOf fields first copy their oids into the struct. Values
        // are then bound in column order: XPDL_APPOID, TOOLAGENTOID, the oid for identity type 1
        // only, and then get_NewVersion.
        int[] param = { 1 };
        try {
            if (null != this.valueOfXPDL_APPOID) {
                oid_setXPDL_APPOID(valueOfXPDL_APPOID.get_OId().toBigDecimal());
            }
            setPrepStmtParam_BigDecimal(stmt, param, oid_getXPDL_APPOID());
            if (null != this.valueOfTOOLAGENTOID) {
                oid_setTOOLAGENTOID(valueOfTOOLAGENTOID.get_OId().toBigDecimal());
            }
            setPrepStmtParam_BigDecimal(stmt, param, oid_getTOOLAGENTOID());
            if (objectIdentityType() == 1) {
                // the oid is inserted explicitly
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
     * Empty hooks. modifyDO calls okToDelete or okToCommit before it picks a transaction, so an
     * override that throws stops the operation before anything is written.
     */
    protected void okToCommit() throws RefAssertionException {
    }

    protected void okToDelete() throws RefAssertionException {
    }

    /**
     * _lockDO gates executeLockingStatement; incrementVersionToo decides whether that statement
     * raises the version or writes the same value back.
     */
    private boolean _lockDO = false;
    private boolean incrementVersionToo = true;

    // Produces the DO lock effect.
    public void doCheck(boolean value) {
        this._lockDO = value;
    }

    /**
     * With a transaction, asks it to lock this DO with the version left unchanged. _lockDO is
     * forced true only for the duration of the lockDO call and is then restored.
     */
    public void doLock()
            throws SQLException {

        // Can be locked only DO with transaction.
        if (null != this.transaction) {
            this.incrementVersionToo = false;
            boolean _ol = this._lockDO;
            this._lockDO = true;
            this.transaction.lockDO(this);
            this._lockDO = _ol;
        }

    }

    /**
     * Like doLock, but it first makes a writable copy and marks a new value, and the locking
     * statement raises the version by one. A DO whose delete statement was already built throws
     * from checkLoad.
     */
    public void doTouch()
            throws SQLException, DatabaseManagerException, ObjectIdException,
            DataObjectException {

        // Can be locked only DO with transaction.
        if (null != this.transaction) {
            this.checkLoad(true);
            this.markNewValue();
            this.incrementVersionToo = true;
            boolean _ol = this._lockDO;
            this._lockDO = true;
            this.transaction.lockDO(this);
            this._lockDO = _ol;
        }

    }

    /**
     * Executes the locking update statement, which checks the version and
     * optionally increments it.
     *
     * @param conn
     *            connection
     * @throws SQLException
     */
    public void executeLockingStatement(DBConnection conn) throws SQLException {

        // Test lock state.
        if (!this._lockDO) {
            return;
        }
        // Example: version 5 with incrementVersionToo true gives SET version = 6 WHERE oid = ? AND
        // version = 5, and the DO's version becomes 6 after execution. With false, both values are
        // 5 and the version stays. Errors are printed and rethrown as SQLException.
        StringBuffer updateStmt = new StringBuffer();
        PreparedStatement stmt = null;
        if (isDeletedFromDatabase) {
            throw (new SQLException(tableName + " (" + get_OId() + ") is already deleted, " + "cannot lock it."));
        }
        int[] param = { 1 };
        try {
            updateStmt.append("Update " + tableName + " set ");
            updateStmt.append(get_versionColumnName()).append(" = ? ");
            updateStmt.append(" where " + get_OIdColumnName() + " = ? and " + get_versionColumnName() + " = ?");
            stmt = conn.prepareStatement(updateStmt.toString());
            setPrepStmtParam_int(stmt, param, get_Version() + (this.incrementVersionToo ? 1 : 0));
            setPrepStmtParam_BigDecimal(stmt, param, (get_OId()).toBigDecimal());
            setPrepStmtParam_int(stmt, param, get_Version());
            if (null != stmt) // execute update
            {
                conn.executeUpdate(stmt, "execute update");
                if (this.incrementVersionToo) {
                    this.set_Version(this.get_Version() + 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            throw new SQLException("Data Object error: " + e.getMessage());
        }

    }

    /**
     * Returns the prepared statement which will update the changed columns
     * of this row.
     *
     * @param conn
     *            connection
     * @return prepared update statement
     * @throws SQLException
     * @see com.lutris.dods.builder.generator.dataobject.GenericDO#getUpdateStatement(com.lutris.appserver.server.sql.DBConnection)
     */
    public PreparedStatement getUpdateStatement(DBConnection conn) throws SQLException {
        // Requires pending data, because the version is raised on that copy. Example: version 3
        // becomes 4 in the copy, giving SET version = 4 plus the changed columns, WHERE oid = ?
        // AND version = 3. Only changed columns appear, and each changed flag is cleared as its
        // column is bound.
        StringBuffer updateStmt = new StringBuffer();
        if (isDeletedFromDatabase) {
            throw (new SQLException(("Object " + get_OId() + " is already deleted")));
        }

        // Change version, so we are sure version is changed in db
        data.set_Version(get_Version() + 1);

        PreparedStatement stmt;

        int[] param = { 1 };
        try {
            updateStmt.append("Update " + tableName + " set ");
            updateStmt.append(get_versionColumnName()).append(" = ? ");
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
                if (null != this.valueOfXPDL_APPOID) {
                    oid_setXPDL_APPOID(valueOfXPDL_APPOID.get_OId().toBigDecimal());
                }
                setPrepStmtParam_BigDecimal(stmt, param, oid_getXPDL_APPOID());
                changedXPDL_APPOID = false;
            }
            if (changedTOOLAGENTOID) {
                if (null != this.valueOfTOOLAGENTOID) {
                    oid_setTOOLAGENTOID(valueOfTOOLAGENTOID.get_OId().toBigDecimal());
                }
                setPrepStmtParam_BigDecimal(stmt, param, oid_getTOOLAGENTOID());
                changedTOOLAGENTOID = false;
            }
            setPrepStmtParam_BigDecimal(stmt, param, (get_OId()).toBigDecimal());
            setPrepStmtParam_int(stmt, param, get_Version() - 1); // -1 because the row still has the old version

        } catch (Exception e) {
            e.printStackTrace();

            throw new SQLException("Data Object error: " + e.getMessage());
        }

        statistics.incrementUpdateNum();
        return stmt;

    }

    /**
     * Returns the prepared statement which will delete the row from the table.
     *
     * @param conn
     *            connection
     * @return prepared delete statement
     * @throws SQLException
     */
    public PreparedStatement getDeleteStatement(DBConnection conn) throws SQLException {
        // With version checking, the statement matches the row only while its version still equals
        // get_Version(). isDeletedFromDatabase is set as soon as the statement is built, before it
        // runs; from then on insert, update and lock statements and writable copies are refused.
        String sql = "";

        if (isDeleteCheckVersion()) {
            sql = "delete from " + tableName + " where " + get_OIdColumnName() + " = ? and " + get_versionColumnName() + " = ?";
        } else {
            sql = "delete from " + tableName + " where " + get_OIdColumnName() + " = ?";
        }

        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setBigDecimal(1, (get_OId()).toBigDecimal());
        if (isDeleteCheckVersion()) {
            stmt.setInt(2, get_Version());
        }
        statistics.incrementDeleteNum();
        isDeletedFromDatabase = true;
        return stmt;
    }

    /**
     * Returns a formatted string representing the contents of this
     * object and parameters of GenericDO.
     */
    public String toString() {

        return toString(1);
    }

    /**
     * Returns a formatted string representing the contents of this object and
     * parameters of GenericDO
     *
     */
    public String toString(int indentCount) {
        // Each indent level adds ". ", so indentCount 2 gives ". . ". A DO without an oid prints
        // OID=virgin, and the column values and inherited fields are printed only when the DO is
        // loaded.
        String indent = "";
        for (int i = 0; i < indentCount; i++) {
            indent += ". ";
        }

        StringBuffer sb = new StringBuffer();

        sb.append(indent + "ProcLevelXPDLAppToolAgentAppDO:");
        ObjectId oid 	= get_OId();
        String id 		= "virgin";
        if (null != oid) {
            id = oid.toString();
        }

        sb.append(" OID=" + id + ",VERSION=" + get_Version());
            if (this.isLoaded()) {
                sb.append("\n" + indent + "XPDL_APPOID=" + get_DataStruct().getXPDL_APPOID());
                sb.append("\n" + indent + "TOOLAGENTOID=" + get_DataStruct().getTOOLAGENTOID());
                sb.append("\n" + indent + "SUPER=" + super.toString(indentCount));
            }

        return sb.toString();
    }

    /**
     * Commits changes to the data object in the database, using the
     * transaction of this DO.
     *
     * @see #commit(DBTransaction)
     * @exception SQLException
     *                SQL exception occurs during the commit operation.
     * @exception DatabaseManagerException
     * @exception QueryException
     * @exception RefAssertionException
     * @exception DataObjectException
     */
    public void commit() throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        commit(null);
    }

    /**
     * Commits changes to the data object in the database. If no transaction
     * is given and the DO has none, a new transaction is created and
     * committed.
     *
     * @param dbt
     *            A database transaction. If you do not explicitly specify
     *            transaction, <code>get_transaction</code> is called to get
     *            it.
     * @see #commit()
     * @exception SQLException
     *                SQL exception will be thrown during the commit operation.
     * @exception DatabaseManagerException
     *                This exception will be thrown if the DO belongs to
     *                another transaction.
     * @exception QueryException
     * @exception RefAssertionException
     * @exception DataObjectException
     */
    public void commit(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {

        // Read-only tables reject every write. An explicit dbt must equal the bound transaction,
        // if there is one. Without dbt the bound transaction is used. Without either, a new
        // transaction on the origin database is created, committed here, rolled back on an SQL
        // error and released in finally.
        if (cache.getTableConfiguration().isReadOnly()) {
            throw new AssertionDataObjectException("ProcLevelXPDLAppToolAgentAppDO" + 
                    "'s cache is read-only."
                    + " Therefore, DML opertions are not allowed.");
        }

        DBTransaction dbtlocal = dbt;

        boolean needToCommit = false;

        try {
            if (dbtlocal == null) {
                if (get_transaction() == null) {
                    dbtlocal = (DBTransaction) DODS.getDatabaseManager().createTransaction(get_OriginDatabase());
                    dbtlocal.setDatabaseName(get_OriginDatabase());
                    needToCommit = true;
                } else {
                    dbtlocal = transaction;
                }
            } else {
                if (get_transaction() != null && !get_transaction().equals(dbt)) {
                    throw new DatabaseManagerException("DO " + "doesn't belong this transaction.");
                }
            }

            modifyDO(dbtlocal, false);

            if (needToCommit) {
                dbtlocal.commit();
            }
        } catch (DataObjectException e) {
            modifyDO(dbt, false);
            return;
        } catch (SQLException sqle) {
            // A rollback error is placed in front of the original message, giving "Rollback
            // failed: <rollback message>", a newline, then "Failed to commit DO: <message>".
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
            if (needToCommit) {
                dbtlocal.release();
            }
        }
    }

    /**
     * Saves changes to the data object in the database. Referenced objects
     * are saved too.
     *
     * @exception SQLException
     *                An SQL exception occurs during the persistence operation.
     * @exception DatabaseManagerException
     * @exception QueryException
     * @exception DBRowUpdateException
     * @exception RefAssertionException
     * @exception DataObjectException
     */
    public void save() throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        // Saves through the bound transaction, or a temporary one, and includes dirty referenced
        // DOs.
        save(get_transaction(), true);
    }

    /**
     * Saves changes to the data object in the database.
     *
     * @param references
     *            If true, objects that are referenced by this object are
     *            saved too.
     * @exception SQLException
     *                An SQL exception occurs during the persistence operation.
     * @exception DatabaseManagerException
     * @exception QueryException
     * @exception DBRowUpdateException
     * @exception RefAssertionException
     * @exception DataObjectException
     */
    public void save(boolean references) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        save(get_transaction(), references);
    }

    public void save(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        save(dbt, true);
    }

    /**
     * Saves changes to the data object in the database. If no transaction is
     * given and the DO has none, a new transaction is created and committed.
     *
     * @param dbt
     *            A database transaction. If you do not explicitly specify
     *            transaction, <code>get_transaction</code> is called to get
     *            it.
     * @param references
     *            If true, objects that are referenced by this object are
     *            saved too.
     * @see #commit(DBTransaction dbt)
     * @exception SQLException
     *                SQL exception occurs during the commit operation.
     * @exception DatabaseManagerException
     *                This exception will be thrown if the DO belongs to
     *                another transaction.
     * @exception QueryException
     * @exception RefAssertionException
     * @exception DataObjectException
     */
    public void save(DBTransaction dbt, boolean references) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {

        // Same transaction rules as commit(DBTransaction). references is passed on to modifyDO,
        // which saves dirty referenced DOs only when it is true.
        if (cache.getTableConfiguration().isReadOnly()) {
            throw new AssertionDataObjectException("ProcLevelXPDLAppToolAgentAppDO" + 
                    "'s cache is read-only."
                    + " Therefore, DML opertions are not allowed.");
        }

        DBTransaction dbtlocal = dbt;

        boolean needToCommit = false;

        try {
            if (dbtlocal == null) {
                if (get_transaction() == null) {
                    dbtlocal = (DBTransaction) DODS.getDatabaseManager().createTransaction(get_OriginDatabase());
                    dbtlocal.setDatabaseName(get_OriginDatabase());
                    needToCommit = true;
                } else {
                    dbtlocal = transaction;
                }
            } else {
                if (get_transaction() != null && !get_transaction().equals(dbt)) {
                    throw new DatabaseManagerException("DO " + "doesn't belong this transaction.");
                }
            }

            modifyDO(dbtlocal, false, references);
            if (needToCommit) {
                dbtlocal.commit();
            }
        } catch (DataObjectException e) {
            modifyDO(dbt, false);
            return;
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

    /**
     * Deletes the data object from the database, using the transaction of
     * this DO.
     *
     * @exception SQLException
     *                An SQL exception occurs during the persistence operation.
     * @exception DatabaseManagerException
     * @exception QueryException
     * @exception DBRowUpdateException
     * @exception RefAssertionException
     * @exception DataObjectException
     *
     */
    public void delete() throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        delete(get_transaction(), true);
    }

    /**
     * Deletes the data object from the database.
     *
     * @param dbt
     *            A database transaction. If you do not explicitly specify
     *            transaction, <code>get_transaction</code> is called to get
     *            it.
     * @exception SQLException
     *                SQL exception will be thrown during the persistence
     *                operation.
     * @exception DatabaseManagerException
     * @exception QueryException
     * @exception DBRowUpdateException
     * @exception RefAssertionException
     * @exception DataObjectException
     */
    public void delete(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        delete(dbt, true);
    }

    /**
     * Undeletes the data object, using the transaction of this DO.
     *
     * @exception SQLException
     *                An SQL exception occurs during the persistence operation.
     * @exception DatabaseManagerException
     * @exception QueryException
     * @exception DBRowUpdateException
     * @exception RefAssertionException
     * @exception DataObjectException
     *
     */
    public void unDelete() throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        unDelete(get_transaction());
    }

    /**
     * Deletes the data object from the database. If no transaction is given
     * and the DO has none, a new transaction is created and committed.
     *
     * @param dbt
     *            A database transaction. If you do not explicitly specify
     *            transaction, <code>get_transaction</code> is called to get
     *            it.
     * @param rootDO
     *            true if this DO is the root of the delete operation
     * @exception SQLException
     *                SQL exception will be thrown during the persistence
     *                operation.
     * @exception DatabaseManagerException
     *                This exception will be thrown if the DO belongs to
     *                another transaction.
     * @exception QueryException
     * @exception DBRowUpdateException
     * @exception RefAssertionException
     * @exception DataObjectException
     */
    public void delete(DBTransaction dbt, boolean rootDO) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException,
            QueryException {
        // Recorded first so modifyDO knows whether this DO started the delete and must reset the
        // transaction's list of deleted DOs; the transaction rules then match commit.
        isRootDeleteNode = rootDO;

        if (cache.getTableConfiguration().isReadOnly()) {
            throw new AssertionDataObjectException("ProcLevelXPDLAppToolAgentAppDO" + 
                    "'s cache is read-only."
                    + " Therefore, DML opertions are not allowed.");
        }

        DBTransaction dbtlocal;
        dbtlocal = dbt;

        boolean needToCommit = false;

        try {
            if (dbtlocal == null) {
                if (get_transaction() == null) {
                    dbtlocal = (DBTransaction) DODS.getDatabaseManager().createTransaction(get_OriginDatabase());
                    dbtlocal.setDatabaseName(get_OriginDatabase());
                    needToCommit = true;
                } else {
                    dbtlocal = transaction;
                }
            } else {
                if (get_transaction() != null && !get_transaction().equals(dbtlocal)) {
                    throw new DatabaseManagerException("DO doesn't" + " belong this transaction.");
                }
            }

            modifyDO(dbtlocal, true);

            if (needToCommit) {
                dbtlocal.commit();
            }
        } catch (DataObjectException e) {
            modifyDO(dbt, true);
            return;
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
     * Undeletes the data object, writing it to the database again. If no
     * transaction is given and the DO has none, a new transaction is created
     * and committed.
     *
     * @param dbt
     *            A database transaction. If you do not explicitly specify
     *            transaction, <code>get_transaction</code> is called to get
     *            it.
     * @exception SQLException
     *                SQL exception will be thrown during the persistence
     *                operation.
     * @exception DatabaseManagerException
     *                This exception will be thrown if the DO belongs to
     *                another transaction.
     * @exception QueryException
     * @exception DBRowUpdateException
     * @exception RefAssertionException
     * @exception DataObjectException
     */
    public void unDelete(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        if (cache.getTableConfiguration().isReadOnly()) {
            throw new AssertionDataObjectException("ProcLevelXPDLAppToolAgentAppDO" + 
                    "'s cache is read-only."
                    + " Therefore, DML opertions are not allowed.");
        }

        DBTransaction dbtlocal;
        dbtlocal = dbt;

        boolean needToCommit = false;

        try {
            if (dbtlocal == null) {
                if (get_transaction() == null) {
                    dbtlocal = (DBTransaction) DODS.getDatabaseManager().createTransaction(get_OriginDatabase());
                    dbtlocal.setDatabaseName(get_OriginDatabase());
                    needToCommit = true;
                } else {
                    dbtlocal = transaction;
                }
            } else {
                if (get_transaction() != null && !get_transaction().equals(dbtlocal)) {
                    throw new DatabaseManagerException("DO didn't" + " belong this transaction.");
                }
            }

            // The flags are reset before modifyDO, so the DO counts as non-persistent and is
            // inserted again. On a DataObjectException they are set back to persistent and deleted
            // before the exception is rethrown.
            this.setDeleted(false);
            isDeletedFromDatabase = false;
            persistent = false;

            modifyDO(dbtlocal, false);

            if (needToCommit) {
                dbtlocal.commit();
            }
            isDeletedFromDatabase = false;
        } catch (DataObjectException e) {
            persistent = true;
            this.setDeleted(true);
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

    protected void okToCommitXPDL_APPOID(ProcLevelXPDLAppDO member) throws RefAssertionException {
    }

    protected void okToDeleteXPDL_APPOID(ProcLevelXPDLAppDO member) throws RefAssertionException {
    }

    protected void okToCommitTOOLAGENTOID(ToolAgentAppDO member) throws RefAssertionException {
    }

    protected void okToDeleteTOOLAGENTOID(ToolAgentAppDO member) throws RefAssertionException {
    }

    /**
     * Deletes or commits the data object in the database, saving referenced
     * objects too.
     *
     * @exception SQLException
     *                SQL exception will be thrown during the persistence
     *                operation.
     * @exception RefAssertionException
     * @exception QueryException
     * @exception DBRowUpdateException
     * @exception DatabaseManagerException
     * @exception DataObjectException
     */
    protected void modifyDO(DBTransaction dbt, boolean delete) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        modifyDO(dbt, delete, true);
    }

    /**
     * Deletes or commits the data object in the database.
     * 
     * @param dbt
     *            Database transaction
     * @param delete
     *            delete data object from database
     * @param references
     *            save dirty referenced objects too
     * @exception SQLException
     *                SQL exception will be thrown during the persistence
     *                operation.
     * @exception RefAssertionException
     * @exception QueryException
     * @exception DBRowUpdateException
     * @exception DatabaseManagerException
     *                This exception will be thrown if the DO belongs to
     *                another transaction.
     * @exception DataObjectException
     */
    protected void modifyDO(DBTransaction dbt, boolean delete, boolean references) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException,
            DBRowUpdateException, QueryException {
        // The okToDelete or okToCommit hook runs before any transaction is chosen. The transaction
        // rules match commit, and a transaction created here is committed, rolled back on an SQL
        // error and released here.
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
                    dbt = (DBTransaction) dbm.createTransaction(get_OriginDatabase());
                    dbt.setDatabaseName(get_OriginDatabase());
                    // this is our new transaction, no one known about it
                    ownTransaction = true;
                } else {
                    dbt = transaction;
                }
            } else {
                if (get_transaction() != null && !get_transaction().equals(dbt)) {
                    throw new DatabaseManagerException("DO doesn't belong this transaction.");
                }
            }

            if (null == dbt) {
                throw new DatabaseManagerException("DatabaseManager.create" + "Transaction returned null.");
            }

            // A delete first registers this DO in the transaction's deleted list, which requires a
            // CachedDBTransaction.
            if (delete) {
                ((CachedDBTransaction) dbt).addDeletedDO(this);
            } else if (references) {
                {
                    // Both references are mandatory: a missing referenced DO, or one equal to this
                    // DO, stops the commit with a RefAssertionException. A dirty member is saved
                    // first in the same transaction. This DO's dirty flag is cleared for that save
                    // and restored afterwards through markNewValue.
                    ProcLevelXPDLAppDO member = this.getXPDL_APPOID();
                    if (null == member || equals(member)) {
                        throw new RefAssertionException("Cannot commit ProcLevelXPDLAppToolAgentAppDO ( " + this.toString()
                                + " ) because XPDL_APPOID is not allowed to be null.");
                    }
                    // save member only if it is dirty
                    if (member.isDirty()) {
                        // Disable my dirty flag for duration of
                        // commit of member
                        boolean tmpDirty = true;
                        if (isDirty()) {
                            markClean();
                            tmpDirty = false;
                        }
                        okToCommitXPDL_APPOID(member);

                        if (!getConfigurationAdministration().getTableConfiguration().isReadOnly()) {
                            member.save(dbt);
                            if (!tmpDirty) {
                                markNewValue();
                            }
                        }
                    }
                }
                {
                    // Same rule and steps for the tool agent reference, which is handled after the
                    // XPDL application reference.
                    ToolAgentAppDO member = this.getTOOLAGENTOID();
                    if (null == member || equals(member)) {
                        throw new RefAssertionException("Cannot commit ProcLevelXPDLAppToolAgentAppDO ( " + this.toString()
                                + " ) because TOOLAGENTOID is not allowed to be null.");
                    }
                    // save member only if it is dirty
                    if (member.isDirty()) {
                        // Disable my dirty flag for duration of
                        // commit of member
                        boolean tmpDirty = true;
                        if (isDirty()) {
                            markClean();
                            tmpDirty = false;
                        }
                        okToCommitTOOLAGENTOID(member);

                        if (!getConfigurationAdministration().getTableConfiguration().isReadOnly()) {
                            member.save(dbt);
                            if (!tmpDirty) {
                                markNewValue();
                            }
                        }
                    }
                }
            }

            // A delete hands the DO to the transaction and then marks it deleted. Otherwise
            // isPersistent chooses between update and insert.
            if (delete) {
                dbt.delete(this);
                this.setDeleted(true);
                if (this.isRootDeleteNode) {
                    ((CachedDBTransaction) dbt).resetDeletedDOs();
                }
            } else {
                // a virgin DO is saved only if autosave create virgin is set
                if (this.isLoaded() || this.isAutoSaveCreateVirgin()) {
                    if (this.isPersistent()) {
                        dbt.update(this);
                    } else {
                        dbt.insert(this);
                    }
                }
            }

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
     * Sets or clears both column-changed flags together. They are cleared after each insert,
     * update or struct sync, and set by cloneUnique.
     */
    private void changedFlags_set(boolean value) {

        changedXPDL_APPOID = value;
        changedTOOLAGENTOID = value;
    }

    /**
     * autoSaveAllowed is false only inside initFromResultSet. isDeletedFromDatabase is set when a
     * delete statement is built and cleared by undo and unDelete.
     */
    private boolean autoSaveAllowed = true;
    private boolean isDeletedFromDatabase = false;

    /**
     * Column descriptor used by queries; COLUMN_XPDL_APPOID is the index compareCond tests for it.
     */
    public static final RDBColumn XPDL_APPOID = new RDBColumn(table, "XPDL_APPOID", true);

    public static final int COLUMN_XPDL_APPOID = 0;

    /**
     * Resolves the referenced DO lazily from the stored oid through ProcLevelXPDLAppDO.ceInternal
     * in this DO's transaction. The result is kept in valueOfXPDL_APPOID until the oid is set
     * again. Returns null when no oid is stored.
     */
    public ProcLevelXPDLAppDO getXPDL_APPOID() throws DataObjectException {
        if (null == valueOfXPDL_APPOID) {
            ObjectId fk = objectId_getXPDL_APPOID();
            if (null != fk) {
                try {
                    valueOfXPDL_APPOID = ProcLevelXPDLAppDO.ceInternal(fk, get_transaction());
                } catch (Exception e) {
                    throw new DataObjectException("Failed to create referenced org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppDO with ObjectId:" + fk, e);
                }
            }
        }
        return valueOfXPDL_APPOID;
    }

    private boolean changedXPDL_APPOID = false;

    /**
     * Reads the pending value when there is one, loading data first if needed.
     */
    public ObjectId objectId_getXPDL_APPOID() throws DataObjectException {
        checkLoad();
        return get_DataStruct().getXPDL_APPOID();
    }

    public BigDecimal oid_getXPDL_APPOID() throws DataObjectException {
        ObjectId ret = objectId_getXPDL_APPOID();
        return (null == ret) ? null : ret.toBigDecimal();
    }

    /**
     * Returns the referenced DO of the original data, created within the
     * transaction of this DO.
     */
    public ProcLevelXPDLAppDO originalData_getXPDL_APPOID() throws DataObjectException {
        // Resolves from the oid in originalData, ignoring pending edits, and does not keep the
        // result.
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
        checkLoad();
        return ((ProcLevelXPDLAppToolAgentAppDataStruct) (originalData_get())).getXPDL_APPOID();
    }

    public BigDecimal originalData_oid_getXPDL_APPOID() throws DataObjectException {
        ObjectId ret = originalData_objectId_getXPDL_APPOID();
        return (null == ret) ? null : ret.toBigDecimal();
    }

    private ProcLevelXPDLAppDO valueOfXPDL_APPOID = null;

    /**
     * True unless delete was called with rootDO false. modifyDO uses it to reset the transaction's
     * deleted-DO list only at the root of a delete.
     */
    private boolean isRootDeleteNode = true;

    public void setXPDL_APPOID(ProcLevelXPDLAppDO value) throws DataObjectException {
        _setXPDL_APPOID(value);
    }

    /**
     * A value bound to a different transaction is rejected when both sides have one. The oid is
     * stored first, which clears valueOfXPDL_APPOID, and only then is the given DO kept, so the
     * order of the two steps matters.
     */
    protected void _setXPDL_APPOID(ProcLevelXPDLAppDO value) throws DataObjectException {
        // if DO transactions different but both have transaction
        if (this.transaction != null && value != null) {
            if (value.get_transaction() != null && !value.get_transaction().equals(this.transaction)) {
                throw (new DataObjectException("Referenced DO doesn't belong this transaction "));
            }
        }

        oid_setXPDL_APPOID(null != value ? value.get_OId() : null);
        this.valueOfXPDL_APPOID = value;
    }

    public void oid_setXPDL_APPOID(ObjectId value) throws DataObjectException {
        // checkLoad(true) guarantees a writable copy. markNewValue returns the value to store, and
        // the inherited colChanged flag read after it is OR-ed in, so the changed flag stays set
        // until the next write. The cached referenced DO is dropped, and autosave runs only while
        // the column is marked changed.
        checkLoad(true);
        data.set_Empty(false);
        data.setXPDL_APPOID(markNewValue(data.getXPDL_APPOID(), value) );
        changedXPDL_APPOID |= colChanged;
        this.valueOfXPDL_APPOID = null;

        if (changedXPDL_APPOID) {
            doAutoSave();
        }
    }

    /**
     * Null is acceptable value too.
     *
     */
    public void oid_setXPDL_APPOID(BigDecimal value) throws DataObjectException {
        // Null clears the reference; an ObjectIdException from the conversion is wrapped in a
        // DataObjectException.
        try {
            oid_setXPDL_APPOID(value == null ? (ObjectId) null : new ObjectId(value));
        } catch (DataObjectException e) {
            throw e;
        } catch (ObjectIdException e) {
            throw new DataObjectException("Failed to set", e);
        }
    }

    /**
     * Null is acceptable value too.
     *
     */
    public void oid_setXPDL_APPOID(String value) throws DataObjectException {
        // A string such as "1000" goes through the ObjectId string constructor; null clears the
        // reference.
        try {
            oid_setXPDL_APPOID(value == null ? (ObjectId) null : new ObjectId(value));
        } catch (DataObjectException e) {
            throw e;
        } catch (ObjectIdException e) {
            throw new DataObjectException("Failed to set", e);
        }
    }

    /**
     * Column descriptor for the tool agent key; COLUMN_TOOLAGENTOID is the index compareCond tests
     * for it.
     */
    public static final RDBColumn TOOLAGENTOID = new RDBColumn(table, "TOOLAGENTOID", true);

    public static final int COLUMN_TOOLAGENTOID = 1;

    /**
     * Same lazy lookup as getXPDL_APPOID, but through ToolAgentAppDO.ceInternal.
     */
    public ToolAgentAppDO getTOOLAGENTOID() throws DataObjectException {
        if (null == valueOfTOOLAGENTOID) {
            ObjectId fk = objectId_getTOOLAGENTOID();
            if (null != fk) {
                try {
                    valueOfTOOLAGENTOID = ToolAgentAppDO.ceInternal(fk, get_transaction());
                } catch (Exception e) {
                    throw new DataObjectException("Failed to create referenced org.enhydra.shark.appmappersistence.data.ToolAgentAppDO with ObjectId:" + fk, e);
                }
            }
        }
        return valueOfTOOLAGENTOID;
    }

    private boolean changedTOOLAGENTOID = false;

    private ToolAgentAppDO valueOfTOOLAGENTOID = null;

    public ObjectId objectId_getTOOLAGENTOID() throws DataObjectException {
        checkLoad();
        return get_DataStruct().getTOOLAGENTOID();
    }

    public BigDecimal oid_getTOOLAGENTOID() throws DataObjectException {
        ObjectId ret = objectId_getTOOLAGENTOID();
        return (null == ret) ? null : ret.toBigDecimal();
    }

    public ToolAgentAppDO originalData_getTOOLAGENTOID() throws DataObjectException {
        ToolAgentAppDO ret = null;
        ObjectId fk = originalData_objectId_getTOOLAGENTOID();
        if (null != fk) {
            try {
                ret = ToolAgentAppDO.ceInternal(fk, get_transaction());
            } catch (Exception e) {
                throw new DataObjectException("Failed to create referenced org.enhydra.shark.appmappersistence.data.ToolAgentAppDO with ObjectId:" + fk, e);
            }
        }
        return ret;
    }

    public ObjectId originalData_objectId_getTOOLAGENTOID() throws DataObjectException {
        checkLoad();
        return ((ProcLevelXPDLAppToolAgentAppDataStruct) (originalData_get())).getTOOLAGENTOID();
    }

    public BigDecimal originalData_oid_getTOOLAGENTOID() throws DataObjectException {
        ObjectId ret = originalData_objectId_getTOOLAGENTOID();
        return (null == ret) ? null : ret.toBigDecimal();
    }

    public void setTOOLAGENTOID(ToolAgentAppDO value) throws DataObjectException {
        _setTOOLAGENTOID(value);
    }

    /**
     * Same transaction check and step order as _setXPDL_APPOID.
     */
    protected void _setTOOLAGENTOID(ToolAgentAppDO value) throws DataObjectException {
        // if DO transactions different but both have transaction
        if (this.transaction != null && value != null) {
            if (value.get_transaction() != null && !value.get_transaction().equals(this.transaction)) {
                throw (new DataObjectException("Referenced DO doesn't belong this transaction "));
            }
        }

        oid_setTOOLAGENTOID(null != value ? value.get_OId() : null);
        this.valueOfTOOLAGENTOID = value;
    }

    /**
     * Same steps as oid_setXPDL_APPOID, applied to TOOLAGENTOID and its own changed flag.
     */
    public void oid_setTOOLAGENTOID(ObjectId value) throws DataObjectException {
        checkLoad(true);
        data.set_Empty(false);
        data.setTOOLAGENTOID(markNewValue(data.getTOOLAGENTOID(), value) );
        changedTOOLAGENTOID |= colChanged;
        this.valueOfTOOLAGENTOID = null;

        if (changedTOOLAGENTOID) {
            doAutoSave();
        }
    }

    public void oid_setTOOLAGENTOID(BigDecimal value) throws DataObjectException {
        try {
            oid_setTOOLAGENTOID(value == null ? (ObjectId) null : new ObjectId(value));
        } catch (DataObjectException e) {
            throw e;
        } catch (ObjectIdException e) {
            throw new DataObjectException("Failed to set", e);
        }
    }

    public void oid_setTOOLAGENTOID(String value) throws DataObjectException {
        try {
            oid_setTOOLAGENTOID(value == null ? (ObjectId) null : new ObjectId(value));
        } catch (DataObjectException e) {
            throw e;
        } catch (ObjectIdException e) {
            throw new DataObjectException("Failed to set", e);
        }
    }

    /**
     * Index 0 compares the referenced ProcLevelXPDLAppDO's struct, and index 1 the
     * ToolAgentAppDO's struct; a missing reference is compared as null. Any other index, and any
     * exception such as a failed reference lookup, gives false.
     */
    public boolean compareCond(Condition cond) {

        try {
            switch (cond.getColumnIndex()) {
            case COLUMN_XPDL_APPOID: {
                // compare with the data of the referenced DO if there is one
                if (this.getXPDL_APPOID() != null) {
                    CoreDataStruct xDataStruct = this.getXPDL_APPOID().get_DataStruct();
                    return QueryBuilder.compare(xDataStruct, cond.getValue(), cond.getOperator());
                } else {
                    return (QueryBuilder.compare(this.getXPDL_APPOID(), cond.getValue(), cond.getOperator()));
                }

            }
            case COLUMN_TOOLAGENTOID: {
                // compare with the data of the referenced DO if there is one
                if (this.getTOOLAGENTOID() != null) {
                    CoreDataStruct xDataStruct = this.getTOOLAGENTOID().get_DataStruct();
                    return QueryBuilder.compare(xDataStruct, cond.getValue(), cond.getOperator());
                } else {
                    return (QueryBuilder.compare(this.getTOOLAGENTOID(), cond.getValue(), cond.getOperator()));
                }

            }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private static String logicalDbName;

    /**
     * Null or empty input selects the database manager's default database. The static initializer
     * has already run with the default name by the time this can be called.
     */
    public synchronized static void setLogicalDBName(String logicalDbNameInConfFile) {

        if (logicalDbNameInConfFile == null || logicalDbNameInConfFile.length() == 0) {
            logicalDbName = DODS.getDatabaseManager().getDefaultDB();
        } else {
            logicalDbName = logicalDbNameInConfFile;
        }
    }

    public synchronized static String get_logicalDBName() {
        // Falls back lazily to the database manager's default database, so it returns null only
        // when that default is null.
        if (logicalDbName == null) {
            logicalDbName = DODS.getDatabaseManager().getDefaultDB();
        }
        return logicalDbName;
    }

    /**
     * Creates a transaction on the class's logical database and names it, so DOs built in it take
     * that database as their origin. On failure the message explains the required configuration;
     * it stays empty when no logical name is known.
     */
    public static DBTransaction createTransaction() throws DatabaseManagerException, SQLException {
        String err = "";
        try {
            DBTransaction ret = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
            ret.setDatabaseName(get_logicalDBName());
            return ret;
        } catch (DatabaseManagerException e) {
            if (null != get_logicalDBName()) {
                err = "ERROR: Could not create a DBTransaction.  " + "ProcLevelXPDLAppToolAgentAppDO.logicalDbName='" + get_logicalDBName() + "'.  "
                        + "The application .conf file must list this name in " + "DatabaseManager.Databases[], and there must be " + "DatabaseManager.DB." + get_logicalDBName()
                        + " settings.";
            }
            throw new DatabaseManagerException(err, e);
        }
    }

    /**
     * Plain delegation; the query belongs to trans.
     */
    public static DBQuery createQuery(DBTransaction trans) throws DatabaseManagerException, SQLException {
        DBQuery ret = null;
        ret = trans.createQuery();
        return ret;
    }
}
