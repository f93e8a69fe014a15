/*
 * Maps rows of the SHKToolAgentAppUser table, each holding a TOOLAGENT_APPOID reference to
 * ToolAgentAppDO and a USEROID reference to ToolAgentUserDO, to data objects, and manages their
 * loading, caching and writing. A static initializer runs once per class load. It reads driver and
 * cache settings, picks the one DataStructCache shared by all instances and may preload it. The
 * ceInternal factories look for an object first in its transaction's cache, then in the shared
 * cache, and otherwise query the database. Each object keeps a read-only original struct and, once
 * a setter runs, a writable duplicate that reads see first; after a successful insert or update,
 * syncStructs folds the duplicate back and republishes it. save, commit and delete pick a
 * transaction, and modifyDO then saves dirty referenced objects or cascades to the two mapping
 * tables that point here; the transaction calls back for the insert, update, delete or
 * version-locking statements.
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
 * <p><b>PACK_LEVEL_XPDL_APP_TA_APP_USER
 * and PROC_LEVEL_XPDL_APP_TA_APP_USER referent</b></p>
 * */
public class ToolAgentAppUserDO extends GenericDO implements ToolAgentAppUserDOI, Serializable {

    /**
     * Table name used in every SQL string built here and as the middle part of every cache handle,
     * which has the form "<database>.SHKToolAgentAppUser.<oid>".
     */
    public static final String tableName = "SHKToolAgentAppUser";

    /**
     * Table descriptor that every RDBColumn of this class, including PrimaryKey and the two
     * reference columns, is bound to.
     */
    public static final RDBTable table = new RDBTable(tableName);

    /**
     * Three-state setting taken from the OrderedResultSet driver property: null for "oldStyle" or
     * an absent property, true for "withPrefix", false for "noPrefix". When it is not null,
     * ceInternal(ResultSet, ...) builds objects by OId and fills them with initFromResultSet
     * instead of using the ResultSet constructor.
     */
    private static Boolean useOrderedWithTable = null; // old style by default

    /**
     * Set in the static initializer from the UseBinaryStreamForLongvarchar driver property; it
     * stays false when the property is missing, unreadable or neither "true" nor "false".
     */
    private static boolean useBinaryStreamForLongvarchar = false;

    /** contains table columns names */
    static String columnsNameString = null;

    /**
     * Set by delete(dbt, rootDO). Only the object for which it is true resets the transaction's
     * deleted-object set once its own delete is queued; cascaded deletes of referring rows pass
     * false, so the set survives while a cascade is still running.
     */
    private boolean isRootDeleteNode = true;

    /**
     * -1 means not yet read; objectIdentityType() replaces it with the table configuration value
     * on first use, and the value then holds for the whole class.
     */
    private static int objectIdentityType = -1;

    /**
     * True when the class initializer found a non-negative asynchronous load priority, so no
     * synchronous load was done; __refreshCache and __enableCaching set it back to false.
     */
    private static boolean asynchCacheLoadNeeded = false;

    /**
     * Becomes false for good when calculateCacheParameters counts at least
     * SimpleCacheRowCountLimit rows.
     */
    private static boolean simpleCacheUsed = true;

    /**
     * Primary key column, named by GenericDO.get_primaryKeyName(); ceInternal(RDBColumnValue, ...)
     * accepts only values of this column, and refresh(String) selects it.
     */
    public static final RDBColumn PrimaryKey = new RDBColumn(table, get_primaryKeyName());

    /**
     * Passed to checkLoad to mean load if needed but do not create a writable duplicate; the read
     * accessors use it.
     */
    protected static final boolean notUsingOId = false;

    /**
     * Writable duplicate of originalData, made on the first change by checkLoad(true); null while
     * the object is unchanged, and reset to null by syncStructs, reload and dumpData.
     */
    private ToolAgentAppUserDataStruct data = null;

    /**
     * Transaction this object is bound to. setTransaction sets it at most once; createCopy(orig)
     * is the only place that assigns it directly.
     */
    private DBTransaction transaction = null;

    /**
     * Statistics object taken from the shared cache by get_statistics; ceInternal and the
     * statement builders update its counters, so it must be set before they run.
     */
    protected static Statistics statistics;

    /**
     * One cache shared by all instances and all threads; the static add, update and remove methods
     * that change it are synchronized on the class.
     */
    protected static DataStructCache cache;

    /**
     * True when the shared cache is expected to hold the whole table. With a full cache that needs
     * it, ceInternal loads data at once instead of lazily, and addToCache refuses empty structs.
     */
    protected static boolean isFullCacheNeeded = false;

    /**
     * Disk location used by saveCaches and loadCaches, taken from the database manager
     * configuration in readCacheConfiguration.
     */
    private static String rootCache = null;

    /**
     * JNDI name of the JTA transaction manager. __beginTx fills it on first use, and __endTx
     * relies on it already being set.
     */
    protected static String __tmln;

    /**
     * Set by disableCaching; __enableCaching does nothing unless it is true.
     */
    private static boolean isDisabledCaching = false;

    /**
     * Logical database name shared by the class; get_logicalDBName fills it lazily from the
     * manager's default database.
     */
    private static String logicalDbName = null;

    /**
     * Driver dependencies of the logical database, assigned only when the OrderedResultSet block
     * of the initializer completes.
     */
    static DriverDependencies tweak;

    /**
     * In-memory delete flag set by modifyDO, cascades and finalizeInsert; it is separate from
     * isDeletedFromDatabase, which tracks whether a DELETE statement was built.
     */
    protected boolean deleted;

    /**
     * Cleared while initFromResultSet calls the column setters, so that filling an object from a
     * row does not trigger doAutoSave for each column.
     */
    private boolean autoSaveAllowed = true;

    /**
     * Set when getDeleteStatement builds the DELETE. From then on insert, update and lock
     * statements and checkLoad(true) fail until undo or unDelete clears it.
     */
    private boolean isDeletedFromDatabase = false;

    static {
        // Registers this class through reflection, only when the ExtendedTxFactory class exists:
        // the table name, this class, the two mapping classes that refer to this table and the two
        // classes this table refers to. A missing class or method is ignored silently; access or
        // invocation failures are only printed.
        try {
            Class factoryClass = Class.forName("org.enhydra.dods.dbtransaction.ExtendedTxFactory");
            Method m = factoryClass.getMethod("registerDO", new Class[]{
                        String.class,
                        String.class, new String[]{}.getClass(),
                        new String[]{}.getClass()
                    });
            m.invoke(null, new Object[]{
                        "SHKToolAgentAppUser", "org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO",
                        new String[]{
                            "org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppTAAppUserDO",
                            "org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppUserDO"
                        }, new String[]{
                            "org.enhydra.shark.appmappersistence.data.ToolAgentAppDO", "org.enhydra.shark.appmappersistence.data.ToolAgentUserDO"
                        }
                    });
        } catch(ClassNotFoundException e) {
        } catch(IllegalAccessException e) {
            System.err.println("Oops!" + e);
        } catch(InvocationTargetException e) {
            System.err.println("Oops!" + e);
        } catch(IllegalArgumentException e) {
            System.err.println("Oops!" + e);
        } catch(SecurityException e) {
        } catch(NoSuchMethodException e) {
        }

        // Everything below runs once at class load, and any exception ends it silently. If
        // readCacheConfiguration throws because caching is disabled, statistics, cache parameters
        // and the initial load are all skipped.
        try {
            logicalDbName = DODS.getDatabaseManager().getDefaultDB();
            String dbName = logicalDbName;

            useBinaryStreamForLongvarchar = false;
            try {
                // Only "true" or "false", in any letter case, changes the flag; other values are
                // logged and the default false is kept.
                String useBinaryStreamStr = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDriverProperty("UseBinaryStreamForLongvarchar");
                if (useBinaryStreamStr != null) {
                    if (useBinaryStreamStr.equalsIgnoreCase("true")) {
                        useBinaryStreamForLongvarchar = true;
                    } else if (useBinaryStreamStr.equalsIgnoreCase("false")) {
                        useBinaryStreamForLongvarchar = false;
                    } else {
                        printMsg(7, "ToolAgentAppUserDO : Illegal value for UseBinaryStreamForLongarchar parameter. Using default. ");
                    }
                }
            } catch(DatabaseManagerException e) {
                printMsg(7, "ToolAgentAppUserDO : Unable to read configuration for UseBinaryStreamForLongarchar. Using default. ");
            }

            useOrderedWithTable = null;
            try {
                // For an unrecognized OrderedResultSet value only a message is logged:
                // initColumnsNameString is not called and columnsNameString stays null.
                String orderedResultSetStr = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDriverProperty("OrderedResultSet");
                if (orderedResultSetStr != null) {
                    if (orderedResultSetStr.equalsIgnoreCase("oldStyle")) {
                        initColumnsNameString((Boolean)null);
                    } else if (orderedResultSetStr.equalsIgnoreCase("withPrefix")) {
                        useOrderedWithTable = new Boolean(true);
                        initColumnsNameString(useOrderedWithTable);
                    } else if (orderedResultSetStr.equalsIgnoreCase("noPrefix")) {
                        useOrderedWithTable = new Boolean(false);
                        initColumnsNameString(useOrderedWithTable);
                    } else {
                        printMsg(7, "ToolAgentAppUserDO : Invalid value for OrderedResultSet parameter. Using default. ");
                    }
                } else {
                    initColumnsNameString((Boolean)null);
                }
                // tweak is assigned only if the property lookup above did not throw.
                tweak = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDriverDependencies();
            } catch(DatabaseManagerException e) {
                printMsg(7, "ToolAgentAppUserDO : Unable to read configuration for OrderedResultSet. Using default. ");
            }

            XMLConfig dodsConf = Common.getDodsConf();
            String cacheClassPath = null;
            String cacheClassName = null;
            // Picks the cache implementation. A class named in the logical database configuration
            // wins; otherwise a class loaded from the CacheJar path named by CacheClassName is
            // used when both entries exist; otherwise QueryCacheImpl. On each class path,
            // newInstance() on the loaded object supplies the instance that is kept.
            String queryCacheImplClass = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDatabaseConfiguration().getQueryCacheImplClass();
            try {
                if (queryCacheImplClass == null) {
                    cacheClassPath = dodsConf.getText("CacheJar");
                    cacheClassName = dodsConf.getText("CacheClassName");
                    if ((cacheClassPath != null) && (cacheClassName != null)) {
                        MultiClassLoader loader = new MultiClassLoader(null);
                        loader.setClassPath(cacheClassPath);
                        Class cacheClass = loader.loadClass(cacheClassName);
                        cache = (DataStructCache)cacheClass.newInstance();
                        cache = cache.newInstance();
                    } else {
                        cache = new QueryCacheImpl();
                    }
                } else {
                    Class cacheClass = Class.forName(queryCacheImplClass);
                    cache = (DataStructCache)cacheClass.newInstance();
                    cache = cache.newInstance();
                }
            } catch(Exception e) {
            }
            // Any failure in the selection above is swallowed, so QueryCacheImpl is the last
            // fallback and cache is never null after this point.
            if (cache == null) {
                cache = new QueryCacheImpl();
            }

            // The order matters: the configuration has to be read into the new cache before
            // statistics are taken from it, and calculateCacheParameters may set the asynchronous
            // priority that the check below reads.
            readCacheConfiguration(get_logicalDBName());
            get_statistics();
            calculateCacheParameters();

            // A non-negative priority leaves loading to a later asynchronous step. In both other
            // branches refreshCache runs at once; the only difference is the start and finish log
            // lines when the maximum size is not zero.
            if (getAsynchLoadPriority() >= 0) {
                asynchCacheLoadNeeded = true;
            } else if (0 != cache.getCacheAdministration(0).getMaxCacheSize()) {
                DODS.getLogChannel(Thread.currentThread()).write(6, "Starting synchronous cache load for class: org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO");
                refreshCache();
                DODS.getLogChannel(Thread.currentThread()).write(6, "Finished synchronous cache load for class: org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO");
            } else {
                refreshCache();
            }
        } catch(Exception e) {
        }
    }

    /**
     * returns OriginDatabase of this DataObject
     */
    public String get_OriginDatabase() {
        // The name comes from whichever struct get_Data returns, so it is set in each constructor
        // right after the struct exists.
        return get_DataStruct().get_Database();
    }

    /**
     * returns conceptual table name of this DataObject
     */
    public String getTableName() {
        return tableName;
    }

    public DBTransaction get_transaction() {
        return transaction;
    }

    /**
     * Binds the object to trans only if no transaction is bound yet. Passing the bound transaction
     * again returns true; any other transaction returns false and changes nothing. The
     * constructors ignore the result.
     */
    protected boolean setTransaction(DBTransaction trans) {
        boolean isOK = false;

        if (get_transaction() == null) {
            this.transaction = trans;
            isOK = true;
        } else if (get_transaction().equals(trans)) {
            isOK = true;
        }

        return isOK;
    }

    public boolean isReadOnly() {
        // Read from the shared cache's table configuration on each call, so it reflects the
        // current setting for the whole table.
        return getConfigurationAdministration().getTableConfiguration().isReadOnly();
    }

    public int objectIdentityType() {
        // The value selects the INSERT form in getInsertStatement: 1 adds the OId column, 2 asks
        // the connection for a statement that returns generated keys.
        if (objectIdentityType == -1) {
            objectIdentityType = getConfigurationAdministration().getTableConfiguration().getObjectIdentityType();
        }

        return objectIdentityType;
    }

    public void set_Data(Object data) {
        // The cast throws ClassCastException for any other struct type; it replaces the working
        // copy without touching originalData.
        this.data = (ToolAgentAppUserDataStruct)data;
    }

    /**
     * sets originalData field value to the specified
     * value, can be called only if modification field will be empty
     * */
    public void originalData_set(Object value) {
        this.originalData = (ToolAgentAppUserDataStruct)value;
    }

    public Object get_Data() {
        // Reads prefer the working copy, so every get_DataStruct caller sees changes that are not
        // yet saved; originalData is used only while nothing has changed.
        return (null != data) ? data : originalData;
    }

    public ToolAgentAppUserDataStruct getDataStruct() {
        return get_DataStruct();
    }

    public ToolAgentAppUserDataStruct get_DataStruct() {
        return (ToolAgentAppUserDataStruct)get_Data();
    }

    /**
     * returns originalData field value
     * */
    public Object originalData_get() {
        return originalData;
    }

    /**
     * Loads from the database when there is no original struct or the current one is empty. With
     * duplicateToo it also refuses objects already deleted in the database and makes the writable
     * duplicate once. Example: the first setter on a loaded object copies originalData into data;
     * a second setter finds data set and reuses it.
     */
    private void checkLoad(boolean duplicateToo) throws DataObjectException {
        if ((null == originalData) || get_DataStruct().isEmpty()) {
            try {
                loadData();
            } catch(Exception e) {
                throw new DataObjectException("Unable to load data for ToolAgentAppUserDO id=" + get_OId() + ", error = ", e);
            }
        }

        if (duplicateToo) {
            if (isDeletedFromDatabase == true) {
                throw new DataObjectException("Object " + get_OId() + " is deleted");
            }

            if (null == data) {
                data = ((ToolAgentAppUserDataStruct)originalData).duplicate();
                data.readOnly = false;
            }
        }
    }

    /**
     * View constructor without a transaction, used by createCopy(orig). With TransactionCheck
     * configured it logs a stack trace so that transaction-less creation can be traced.
     */
    protected ToolAgentAppUserDO(boolean is_view) throws ObjectIdException, DatabaseManagerException {
        super(is_view);

        if (this.isTransactionCheck()) {
            printMsg(4, "DO without transaction context is created :" +
                ((is_view) ? ""
                           : (" Database: " + this.get_OriginDatabase() + " ToolAgentAppUserDO class, oid: " + this.get_Handle() + ", version: " +
                this.get_Version())) + " \n");
            (new Throwable()).printStackTrace(DODS.getLogChannel().getLogWriter(4));
        }
    }

    /**
     * The transaction is bound first, so its database name can become the origin database; without
     * a name the class's logical database is used. The object is then registered in the
     * transaction's cache.
     */
    protected ToolAgentAppUserDO(boolean is_view, DBTransaction dbTrans) throws ObjectIdException, DatabaseManagerException {
        super(is_view);
        this.setTransaction(dbTrans);

        String originDatabase = null;
        if (dbTrans != null) {
            originDatabase = dbTrans.getDatabaseName();
        }
        if (originDatabase == null) {
            originDatabase = get_logicalDBName();
        }
        this.get_DataStruct().set_Database(originDatabase);

        addToTransactionCache(this, dbTrans);
    }

    /**
     * Constructor without a transaction; it takes the class's logical database and can autosave
     * only if a transaction got bound during super(false).
     */
    protected ToolAgentAppUserDO() throws ObjectIdException, DatabaseManagerException {
        super(false);
        this.get_DataStruct().set_Database(get_logicalDBName());

        if (this.isTransactionCheck()) {
            printMsg(4, "DO without transaction context is created : Database: " + this.get_OriginDatabase() +
                " ToolAgentAppUserDO class, oid: " + this.get_Handle() + ", version: " + this.get_Version() + " \n");
            (new Throwable()).printStackTrace(DODS.getLogChannel().getLogWriter(4));
        }

        if (autoSaveAllowed && this.isAutoSaveCreateVirgin() && (null != this.transaction)) {
            try {
                this.save(this.transaction, false);
            } catch(Exception ex) {
                printMsg(7, "Failed to AutoSave virgin DO: " + this.get_OriginDatabase() + " ToolAgentAppUserDO class\n");
            }
        }
    }

    /**
     * Virgin-object constructor behind createVirgin. With AutoSaveCreateVirgin configured it saves
     * at once in its transaction. A failed save is only logged, and the unsaved object is still
     * returned.
     */
    protected ToolAgentAppUserDO(DBTransaction dbTrans) throws ObjectIdException, DatabaseManagerException {
        super(false);
        this.setTransaction(dbTrans);

        String originDatabase = null;
        if (dbTrans != null) {
            originDatabase = dbTrans.getDatabaseName();
        }
        if (originDatabase == null) {
            originDatabase = get_logicalDBName();
        }
        this.get_DataStruct().set_Database(originDatabase);

        addToTransactionCache(this, dbTrans);

        if (autoSaveAllowed && this.isAutoSaveCreateVirgin() && (null != this.transaction)) {
            try {
                this.save(this.transaction, false);
            } catch(Exception ex) {
                printMsg(7, "Failed to AutoSave virgin DO: " + this.get_OriginDatabase() +
                    " ToolAgentAppUserDO class\n");
            }
        }
    }

    public boolean isLoaded() {
        // An object counts as loaded only when it has an original struct and the current struct is
        // not empty; lazily created objects from ceInternal are not loaded until checkLoad runs.
        return (null != originalData) && !get_DataStruct().isEmpty();
    }

    /**
     * Builds an empty original around the handle when none exists. It returns quietly for objects
     * without an OId or not yet persistent; otherwise it queries exactly one row by OId in the
     * object's own transaction and takes over that object's structs through makeIdentical.
     */
    public void loadData() throws SQLException, ObjectIdException, DataObjectException {
        if (null == originalData) {
            originalData = new ToolAgentAppUserDataStruct();
            originalData.set_OId(new ObjectId(__the_handle));
        }

        ObjectId id = get_OId();
        if (null == id) {
            return;
        }

        if (isPersistent() == false) {
            return;
        }

        ToolAgentAppUserQuery query = new ToolAgentAppUserQuery(this.get_transaction());
        query.setQueryOId(id);
        query.requireUniqueInstance();
        try {
            query.setLoadData(true);
            ToolAgentAppUserDO obj = query.getNextDO();
            if (null == obj) {
                // No row for a persistent object's OId is an error, not an empty result.
                throw new DataObjectException("ToolAgentAppUserDO DO not found for id=" + id);
            }
            makeIdentical(obj);
        } catch(NonUniqueQueryException e) {
            // More than one row for one OId is reported as ObjectIdException, not as the query's
            // own exception.
            throw new ObjectIdException("Duplicate ObjectId");
        }
    }

    /**
     * Constructor for a known OId without a transaction; it only sets the origin database and may
     * log a creation trace, and loads nothing.
     */
    protected ToolAgentAppUserDO(ObjectId id) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        super(id);
        this.get_DataStruct().set_Database(get_logicalDBName());

        if (this.isTransactionCheck()) {
            printMsg(4, "DO without transaction context is created : Database: " + this.get_OriginDatabase() +
                " ToolAgentAppUserDO class, oid: " + this.get_Handle() + ", version: " + this.get_Version() + " \n");
            (new Throwable()).printStackTrace(DODS.getLogChannel().getLogWriter(4));
        }
    }

    /**
     * Same as the ObjectId constructor, but bound to dbTrans and registered in its cache; createDO
     * and ceInternal use it.
     */
    protected ToolAgentAppUserDO(ObjectId id, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        super(id);
        this.setTransaction(dbTrans);

        String originDatabase = null;
        if (dbTrans != null) {
            originDatabase = dbTrans.getDatabaseName();
        }
        if (originDatabase == null) {
            originDatabase = get_logicalDBName();
        }
        this.get_DataStruct().set_Database(originDatabase);

        addToTransactionCache(this, dbTrans);
    }

    /**
     * get back the statistics for this table.
     * @return The statistics instance for this table. Do not change this object.
     */
    public static Statistics get_statistics() {
        // Takes the statistics object from the cache again on every call and stores it in the
        // static field that other methods use.
        statistics = cache.getStatistics();
        return statistics;
    }

    /**
     * retrieve statistics from the in-memory cache.
     */
    public static void refreshStatistics() {
        cache.refreshStatistics();
    }

    public static String[] getUsedLogicalDatabases() {
        return get_UsedLogicalDatabases();
    }

    public static String[] get_UsedLogicalDatabases() {
        String[] databases = new String[]{
                get_logicalDBName()
            };
        return databases;
    }

    /**
     * Reads the sections "DB.<database>.SHKToolAgentAppUser" and
     * "DB.<database>.SHKToolAgentAppUser.cache"; a missing section is logged and passed to the
     * cache as null, which then uses defaults. Example: database "myDb" reads
     * "DB.myDb.SHKToolAgentAppUser.cache". It also sets rootCache.
     */
    public static void readCacheConfiguration(String database) throws CacheObjectException {
        if (getConfigurationAdministration().isDisabled()) {
            throw new CacheObjectException("Caching is disabled");
        }

        Config tableConfig = null;
        Config cacheConfig = null;

        try {
            tableConfig = (Config)DODS.getDatabaseManager().getConfig().getSection("DB." + database + "." + tableName);
        } catch(Exception ex) {
            printMsg(7, " ToolAgentAppUserDO class\n : Using default configuration for '" + tableName + "' table");
        }

        try {
            cacheConfig = (Config)DODS.getDatabaseManager().getConfig().getSection("DB." + database + "." + tableName + ".cache");
        } catch(Exception e) {
            printMsg(7, " ToolAgentAppUserDO class\n : Using default cache configuration for '" + tableName + "' table");
        }

        cache.readConfiguration(tableConfig, cacheConfig, database);

        rootCache = ((StandardDatabaseManager)DODS.getDatabaseManager()).getDatabaseManagerConfiguration().getCachePersistenceRoot();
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
        return tableName;
    }

    public static ConfigurationAdministration getConfigurationAdministration() {
        // Works only because the cache object also implements ConfigurationAdministration; an
        // implementation that does not would fail here with ClassCastException.
        return (ConfigurationAdministration)cache;
    }

    /**
     * Starts a JTA transaction only when JTA is enabled for this database (default taken from
     * defaults.JTA, else false), the manager is found, and no transaction is on the current
     * thread. Callers must call __endTx only when it returned true. Any failure is logged and
     * gives false.
     */
    protected static boolean __beginTx(String ldb) {
        try {

            // A database-specific JTA flag overrides defaults.JTA.
            if (!DODS.getDatabaseManager().getConfig().getBoolean("DB." + ldb + ".JTA", DODS.getDatabaseManager().getConfig().getBoolean("defaults.JTA", false))) {
                return false;
            }
            if (null == __tmln) {
                DatabaseConfiguration lDbConf = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(ldb)).getDatabaseConfiguration();
                __tmln = lDbConf.getXaTransactionManagerLookupName();
            }

            TransactionManager tm = (TransactionManager)(new InitialContext()).lookup(__tmln);

            // 6: no transaction is associated with the current thread
            if ((null == tm) || (6 != tm.getStatus())) {
                return false;
            }
            // JTA timeouts are in seconds, so 8 * 60 * 60 * 10 = 288000 seconds, or 80 hours, for
            // cache loading.
            tm.setTransactionTimeout(8 * 60 * 60 * 10);
            tm.begin();
            return true;
        } catch(Exception e) {
            DODS.getLogChannel().write(4, "", e);
            return false;
        }
    }

    /**
     * Commits the transaction that __beginTx started; a failure is logged, not rethrown, so cache
     * operations never fail here.
     */
    protected static void __endTx() {
        try {
            TransactionManager tm = (TransactionManager)(new InitialContext()).lookup(__tmln);

            tm.commit();
        } catch(Exception e) {
            DODS.getLogChannel().write(4, "", e);
        }
    }

    public static void saveCaches() {
        // rootCache is null until readCacheConfiguration has run.
        ToolAgentAppUserQuery.saveCache(rootCache);
    }

    private static void _loadCaches() {
        ToolAgentAppUserQuery.loadCache(rootCache);
    }

    /**
     * If a JTA transaction is already on the thread, for example when called from enableCaching,
     * __beginTx returns false and no nested transaction is started or ended here.
     */
    public static void loadCaches() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {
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
     * Same wrapper pattern as loadCaches: a local JTA transaction is used only if this call
     * started it, and it is committed in finally even when loading fails.
     */
    public static void refreshCache() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {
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
     * Reloads the shared cache. With a maximum size of 0 nothing is read and only statistics and
     * the asynchronous flag are reset. Otherwise a full cache first decides isFullCacheNeeded,
     * then rows matching the initial cache query are read in a temporary transaction.
     */
    private static void __refreshCache() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {

        getConfigurationAdministration().getCacheAdministration(0).refresh();
        String querySnt = cache.getInitialQueryCache();
        int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();
        int queryTimeoutCacheInit = cache.getQueryTimeoutCacheInit();
        int queryTimeLimitCacheInit = cache.getQueryTimeLimitCacheInit();
        int maxExecuteTimeCacheInit = cache.getMaxExecuteTimeCacheInit();

        if (maxSize != 0) {
            cache.checkFull();
            if (cache.isFull()) {
                // FullCacheCountLimit decides: 0 gives false, a negative value gives true, a
                // positive value counts the rows. Example: limit 1000 with 250 rows gives true;
                // with 1000 or more rows, false.
                if (cache.getTableConfiguration().getFullCacheCountLimit() == 0) {
                    isFullCacheNeeded = false;
                } else if (cache.getTableConfiguration().getFullCacheCountLimit() > 0) {
                    int numOfRows = 0;
                    DBTransaction tmpTransaction = null;
                    try {
                        tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
                        // The temporary transaction's own cache is emptied before counting; the
                        // transaction is released in finally whether or not getCount succeeds.
                        _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
                        ToolAgentAppUserQuery query = new ToolAgentAppUserQuery(tmpTransaction);
                        // Each limit is applied only when configured as a positive value; zero or
                        // negative leaves the query's default.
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
                        } catch(NonUniqueQueryException ex) {
                            throw new ObjectIdException("Duplicate ObjectId");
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

            // A null initial query skips the load entirely; full-cache detection above still
            // applies.
            if (querySnt != null) {
                DBTransaction tmpTransaction = null;
                try {
                    tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
                    _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
                    ToolAgentAppUserQuery query = new ToolAgentAppUserQuery(tmpTransaction);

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

                    // A positive initial size caps the load when it is smaller than the maximum or
                    // the maximum is unlimited (negative), and the table then no longer counts as
                    // fully cached. Example: maximum -1, initial 500 gives 500 rows and
                    // isFullCacheNeeded false; maximum 200, initial 500 keeps 200.
                    if (cache.getInitialDSCacheSize() > 0) {
                        initMaxSize = cache.getInitialDSCacheSize();
                    }

                    if ((initMaxSize > 0) && ((initMaxSize < maxSize) || (maxSize < 0))) {
                        isFullCacheNeeded = false;
                        maxSize = initMaxSize;
                    }

                    int maxAbs = (maxSize > 0) ? (maxSize) : (-1); // maximum number of rows read from the database
                    try {
                        // A NonUniqueQueryException here is only printed; the load goes on.
                        query.setMaxRows(maxAbs);
                    } catch(NonUniqueQueryException nuEx) {
                        System.err.println("NonUniqueQueryException in refreshCache() method : too many rows were" + "      found.");
                    }

                    if (!querySnt.equals("*")) { // "*" adds no condition to the query

                        // Any other configured text is added verbatim to the WHERE clause, so it
                        // must be valid SQL for this table.
                        QueryBuilder builder = query.getQueryBuilder();
                        builder.addWhere(querySnt);
                    }

                    try {
                        // Fetch size, cursor type and concurrency for this read come from the
                        // cache configuration, and loadData(true) asks for full rows.
                        if (cache.getInitialCacheFetchSize() > 0) {
                            query.set_FetchSize(cache.getInitialCacheFetchSize());
                        }
                        query.set_CursorType(cache.getTableConfiguration().getInitCachesResultSetType(), cache.getTableConfiguration().getInitCachesResultSetConcurrency());
                        query.setLoadData(true);
                        // The returned object is not kept.
                        query.getNextDO();
                    } catch(NonUniqueQueryException ex) {
                        throw new ObjectIdException("Duplicate ObjectId");
                    }
                } finally {
                    if (tmpTransaction != null) {
                        tmpTransaction.release();
                    }
                }
            }
        }

        // Runs whether or not rows were read, so statistics and the asynchronous flag always
        // reflect this refresh attempt.
        cache.refreshStatistics();
        asynchCacheLoadNeeded = false;
    }

    /**
     * With cache persistence on disable configured, the cache content is saved before it is
     * disabled, so a later enableCaching can restore it.
     */
    public static void disableCaching() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {
        boolean save = ((StandardDatabaseManager)DODS.getDatabaseManager()).getDatabaseManagerConfiguration().isCachePersistenceOnDisableCaching();
        if (save) {
            saveCaches();
        }
        isDisabledCaching = true;
        getConfigurationAdministration().getCacheAdministration(0).disable();
    }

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
     * Does nothing unless disableCaching ran first. It re-enables the cache and reloads it like
     * __refreshCache, but without the administration refresh and checkFull step; then, if
     * persistence on disable is configured, it also restores the saved content.
     */
    public static void __enableCaching() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {

        if (isDisabledCaching) {
            getConfigurationAdministration().getCacheAdministration(0).enable();

            int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();
            int queryTimeoutCacheInit = cache.getQueryTimeoutCacheInit();
            int queryTimeLimitCacheInit = cache.getQueryTimeLimitCacheInit();
            int maxExecuteTimeCacheInit = cache.getMaxExecuteTimeCacheInit();

            if (maxSize != 0) {
                // Same FullCacheCountLimit rule as in __refreshCache: 0 gives false, negative
                // gives true, positive compares the row count with the limit.
                if (cache.isFull()) {
                    if (cache.getTableConfiguration().getFullCacheCountLimit() == 0) {
                        isFullCacheNeeded = false;
                    } else if (cache.getTableConfiguration().getFullCacheCountLimit() > 0) {
                        int numOfRows = 0;
                        DBTransaction tmpTransaction = null;
                        try {
                            tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
                            _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
                            ToolAgentAppUserQuery query = new ToolAgentAppUserQuery(tmpTransaction);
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
                            } catch(NonUniqueQueryException ex) {
                                throw new ObjectIdException("Duplicate ObjectId");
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

                // Unlike __refreshCache, the initial query is read only after the full-cache
                // decision.
                String querySnt = cache.getInitialQueryCache();
                if (querySnt != null) {
                    DBTransaction tmpTransaction = null;
                    try {
                        tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
                        _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
                        ToolAgentAppUserQuery query = new ToolAgentAppUserQuery(tmpTransaction);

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

                        // Same cap as in __refreshCache: a positive initial size below the
                        // maximum, or with an unlimited maximum, sets the row limit and ends the
                        // full-cache requirement.
                        if ((initMaxSize > 0) && ((initMaxSize < maxSize) || (maxSize < 0))) {
                            isFullCacheNeeded = false;
                            maxSize = initMaxSize;
                        }

                        int maxAbs = (maxSize > 0) ? (maxSize) : (-1); // maximum number of rows read from the database
                        try {
                            query.setMaxRows(maxAbs);
                        } catch(NonUniqueQueryException nuEx) {
                            System.out.println("NonUniqueQueryException in enableCache() method : too many rows were found.");
                        }

                        if (!querySnt.equals("*")) { // "*" adds no condition to the query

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
                        } catch(NonUniqueQueryException ex) {
                            throw new ObjectIdException("Duplicate ObjectId");
                        }
                    } finally {
                        if (tmpTransaction != null) {
                            tmpTransaction.release();
                        }
                    }
                }
            }

            // The saved content is restored after the database reload, in the same thread and JTA
            // transaction, if any.
            asynchCacheLoadNeeded = false;
            boolean save = ((StandardDatabaseManager)DODS.getDatabaseManager()).getDatabaseManagerConfiguration().isCachePersistenceOnDisableCaching();
            if (save) {
                loadCaches();
            }
        }
    }

    /**
     * Guards the shared cache: an empty struct is refused while the table must stay fully cached,
     * and any struct not marked readOnly is refused. Both cases log and throw an Error, which the
     * catch(Exception) blocks elsewhere do not catch. syncStructs sets readOnly before it calls
     * here.
     */
    public static synchronized void addToCache(ToolAgentAppUserDataStruct newDS) {
        if (newDS.isEmpty() && cache.isFull() && isFullCacheNeeded) {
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

    public void addToCache() {
        addToCache((ToolAgentAppUserDataStruct)originalData_get());
    }

    /**
     * updates cache with new Data Structure
     */
    public static synchronized ToolAgentAppUserDataStruct updateCache(ToolAgentAppUserDataStruct updDS) {
        // Returns the instance the cache keeps, or the argument when the cache returns null, so
        // callers always get a non-null struct for a non-null input.
        ToolAgentAppUserDataStruct ret = (ToolAgentAppUserDataStruct)cache.updateDataStruct(updDS);

        if (ret == null) {
            ret = updDS;
        }
        return ret;
    }

    public void updateCache() {
        updateCache((ToolAgentAppUserDataStruct)originalData_get());
    }

    /**
     * removes specified dataStruct from cache.
     * (used for delete purposes)
     */
    public static synchronized ToolAgentAppUserDataStruct deleteFromCache(ToolAgentAppUserDataStruct data) {
        // Returns its argument, not what the cache removed.
        cache.deleteDataStruct(data);
        return data;
    }

    public static synchronized void removeFromCache(String dbName, String handle) {
        // Builds the same handle format as ceInternal. Example: database "myDb" and handle "42"
        // give "myDb.SHKToolAgentAppUser.42".
        String cacheHandle = dbName + "." + tableName + "." + handle;
        cache.removeDataStruct(cacheHandle);
    }

    public void deleteFromCache() {
        deleteFromCache((ToolAgentAppUserDataStruct)originalData_get());
    }

    public static synchronized ToolAgentAppUserDataStruct removeFromCache(ToolAgentAppUserDataStruct data) {
        // Returns what the cache gives back for this struct, cast to this struct type.
        return (ToolAgentAppUserDataStruct)cache.removeDataStruct(data);
    }

    public void evict() {
        // Only a persistent DO is removed; others are not cached.
        if (isPersistent()) {
            removeFromCache((ToolAgentAppUserDataStruct)originalData_get());
        }
    }

    /**
     * Evicts each struct in order; unlike the handle overload, a null array is not checked.
     */
    public static void evict(ToolAgentAppUserDataStruct[] DSs) {
        for (int i = 0; i < DSs.length; ++i) {
            removeFromCache(DSs[i]);
        }
    }

    /**
     * A null handles array is treated as nothing to evict.
     */
    public static void evict(String dbName, String[] handles) {
        if (handles != null) {
            for (int i = 0; i < handles.length; ++i) {
                removeFromCache(dbName, handles[i]);
            }
        }
    }

    /**
     * Counts the table rows only when the synchronous load limit or the simple cache limit is
     * positive. Example: synch limit 5000 and 8000 rows with no priority set switch the class to
     * asynchronous loading with priority 8000; simple limit 3000 and 8000 rows turn the simple
     * cache off.
     */
    private static void calculateCacheParameters() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {
        int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();
        if (maxSize != 0) { // data caching is enabled

            int numOfRows = 0;
            int synchLoadRowCountLimit = cache.getSynchLoadRowCountLimit();
            int simpleCacheRowCountLimit = cache.getSimpleCacheRowCountLimit();
            if ((synchLoadRowCountLimit > 0) || (simpleCacheRowCountLimit > 0)) {
                // The count runs in its own short-lived transaction, released in finally even when
                // counting fails.
                DBTransaction tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
                ToolAgentAppUserQuery query = new ToolAgentAppUserQuery(tmpTransaction);
                try {
                    numOfRows = query.getCount();
                } catch(NonUniqueQueryException ex) {
                    throw new ObjectIdException("Duplicate ObjectId");
                } finally {
                    if (tmpTransaction != null) {
                        tmpTransaction.release();
                    }
                }

                // The row count itself is passed as the new asynchronous load priority.
                if ((synchLoadRowCountLimit > 0) && (numOfRows >= synchLoadRowCountLimit) && (getAsynchLoadPriority() < 0)) {
                    cache = (DataStructCache)UpdateConfigurationAdministration.setAsynchLoadPriority(cache, numOfRows);
                }

                if ((simpleCacheRowCountLimit > 0) && (numOfRows >= simpleCacheRowCountLimit)) {
                    simpleCacheUsed = false;
                    // Requests a maximum size of 0 for cache administration 1, which ceInternal's
                    // debug output labels as the simple query cache.
                    CacheAdministration simpleCache = cache.getCacheAdministration(1);
                    simpleCache = UpdateConfigurationAdministration.setMaxCacheSize(simpleCache, 0);
                }
            }
        }
    }

    /**
     * Replaces both structs with freshly loaded ones through loadData and makeIdentical, so
     * unsaved changes are lost; every failure becomes DataObjectException with the cause attached.
     */
    public void refresh() throws DataObjectException {
        try {
            loadData();
        } catch(Exception e) {
            throw new DataObjectException("Unable to load data for ToolAgentAppUserDO id=" + get_OId() + ", error = ", e);
        }
    }

    /**
     * Reloads the field values of the previously cached ToolAgentAppUserDO object(s) from
     * database to cache. Any changes made to the field value of the ToolAgentAppUserDO
     * object(s) not yet written to database are lost.
     * @param DOs ToolAgentAppUserDO objects to be reloaded.
     */
    public static void refresh(ToolAgentAppUserDO[] DOs) throws DataObjectException {
        // Stops at the first failure; objects after it are not refreshed.
        for (int i = 0; i < DOs.length; ++i) {
            DOs[i].refresh();
        }
    }

    /**
     * Selects the primary keys matching the given SQL condition and removes each matching struct
     * from the shared cache under the current logical database; nothing is reloaded. Every
     * failure, including the inner QueryException, reaches the outer catch, which only prints a
     * line, so callers see no exception.
     */
    public static void refresh(String querySnt) throws QueryException {
        try {
            QueryBuilder qb = new QueryBuilder();
            qb.select(PrimaryKey);
            qb.addWhere(querySnt);

            RDBRow row;

            String database = get_logicalDBName();

            try {
                while (null != (row = qb.getNextRow())) {
                    BigDecimal objId = row.get(PrimaryKey).getBigDecimal();
                    String handle = objId.toString();

                    removeFromCache(database, handle);
                }
            } catch(Exception e) {
                throw new QueryException(" Query Exception occured,");
            }
        } catch(Exception ex) {
            System.out.println("Error in refresh(String) of DO object.");
        }
    }

    /**
     * Create a new DO not yet persisted
     */
    public static ToolAgentAppUserDO createVirgin(DBTransaction dbTrans) throws DatabaseManagerException, ObjectIdException {
        // Creates an object in dbTrans that is not persistent yet; depending on
        // AutoSaveCreateVirgin it may already be saved by the constructor.
        return new ToolAgentAppUserDO(dbTrans);
    }

    public static ToolAgentAppUserDO ceInternal(BigDecimal bd, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        // A null key gives null instead of an exception.
        if (null == bd) {
            return null;
        }
        return ceInternal(new ObjectId(bd), dbTrans);
    }

    /** get Data Object for oid in the logical database of this DO */
    public static ToolAgentAppUserDO createExisting(BigDecimal bd, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        // Looks the object up by an OId query in the class's logical database, not through the
        // transaction and shared caches directly.
        return publicCreateExisting(null, bd, dbTrans);
    }

    /**
     * Any failure, such as a handle that is not a number, is logged and gives null. Example: "abc"
     * returns null.
     */
    public static ToolAgentAppUserDO createExisting(String handle, DBTransaction dbTrans) {
        ToolAgentAppUserDO ret = null;
        try {
            BigDecimal bd = new BigDecimal(handle);
            ret = publicCreateExisting(null, bd, dbTrans);
        } catch(Exception e) {
            printMsg(7, " ToolAgentAppUserDO class\n : Create existing failed");
        }

        return ret;
    }

    /**
     * Same parsing as createExisting(String, ...), but it goes through the cache-aware ceInternal;
     * any failure is logged and gives null.
     */
    public static ToolAgentAppUserDO ceInternal(String handle, DBTransaction dbTrans) {
        ToolAgentAppUserDO ret = null;
        try {
            BigDecimal bd = new BigDecimal(handle);
            ret = ceInternal(bd, dbTrans);
        } catch(Exception e) {
            printMsg(7, " ToolAgentAppUserDO class\n : Create existing failed");
        }

        return ret;
    }

    /**
     * Main lookup. It reuses the transaction's cached object for this handle or creates a new one,
     * fills an empty one from the shared cache, then either defers loading (lazy loading without a
     * needed full cache) or loads now. Example handle: "myDb.SHKToolAgentAppUser.42". Only newly
     * created objects are marked persistent and clean, so an object from the transaction cache
     * keeps its state.
     */
    public static ToolAgentAppUserDO ceInternal(ObjectId id, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        boolean isNewDO = true;
        if (null == id) {
            return null;
        }
        String cacheHandle = get_logicalDBName() + "." + tableName + "." + id.toString();

        ToolAgentAppUserDO ret = null;
        ToolAgentAppUserDataStruct data = null;
        if ((null != dbTrans) && (null != _tr_(dbTrans).getTransactionCache())) {
            ret = (ToolAgentAppUserDO)_tr_(dbTrans).getTransactionCache().getDOByHandle(cacheHandle);
            isNewDO = (ret == null);
        }

        if (ret == null) {
            ret = (ToolAgentAppUserDO)createDO(id, dbTrans);
        }

        if (ret.get_DataStruct().isEmpty()) {
            data = findCachedObjectByHandle(cacheHandle);
            if (data != null) {
                ret.originalData_set(data);
            } else {
                // A handle starting with "null." means get_logicalDBName returned null; it is
                // logged with a stack trace instead of being diagnosed as a cache miss.
                if (cacheHandle.startsWith("null.")) {
                    DODS.getLogChannel().write(3, "cache handle starts with null, get_logicalDBName()=" + get_logicalDBName(), new Throwable());
                } else {
                    // The cache dump is written only when the table should be fully cached, since
                    // only then is a miss unexpected, and only when that log level is enabled.
                    if (cache.isFull() && isFullCacheNeeded && DODS.getLogChannel().isEnabled(7)) {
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

        if (isNewDO) {
            ret.setPersistent(true);
        }

        // With lazy loading, data is read later on first access through checkLoad; when the whole
        // table should already be cached, an empty object is loaded at once instead.
        if (cache.getTableConfiguration().isLazyLoading() && !(cache.isFull() && isFullCacheNeeded)) {
            statistics.incrementLazyLoadingNum();
        } else {
            if (ret.get_DataStruct().isEmpty()) {
                ret.loadData();
            }
        }

        if (isNewDO) {
            ret.markClean();
        }
        return ret;
    }

    /**
     * Builds an object from the current row of rs. An object already in the transaction cache is
     * reused and filled only if not loaded; otherwise the useOrderedWithTable setting picks the
     * construction path. Only the ResultSet constructor also locks the new object in dbTrans.
     */
    protected static ToolAgentAppUserDO ceInternal(ResultSet rs, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        if (null == rs) {
            return null;
        }

        ToolAgentAppUserDO ret = null;
        BigDecimal tmpOid = rs.getBigDecimal(get_OIdColumnName());
        String cacheHandle = get_logicalDBName() + "." + tableName + "." + tmpOid;

        if ((null != dbTrans) && (null != _tr_(dbTrans).getTransactionCache())) {
            ret = (ToolAgentAppUserDO)_tr_(dbTrans).getTransactionCache().getDOByHandle(cacheHandle);
        }

        if (null != ret) {
            if (!ret.isLoaded()) {
                ret.initFromResultSet(rs);
            }
            return ret;
        } else {
            if (useOrderedWithTable != null) {
                ret = new ToolAgentAppUserDO(new ObjectId(tmpOid), dbTrans);
                ret.initFromResultSet(rs);
            } else {
                ret = new ToolAgentAppUserDO(rs, dbTrans);
            }
        }

        return ret;
    }

    /**
     * Any failure, including errors from deeper lookups, is reported as the same
     * missing-primary-key DataObjectException.
     */
    protected static ToolAgentAppUserDO ceInternal(RDBRow row, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        if (null == row) {
            return null;
        }

        RDBColumnValue pk = null;
        try {
            pk = row.get(PrimaryKey);
            return ceInternal(pk, dbTrans);
        } catch(Exception e) {
            throw new DataObjectException("Cannot create ToolAgentAppUserDO, row does not contain ToolAgentAppUserDO primary key.");
        }
    }

    /**
     * Accepts only values of this class's PrimaryKey column; a null value or a null key gives
     * null.
     */
    protected static ToolAgentAppUserDO ceInternal(RDBColumnValue pk, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        BigDecimal bd;

        if (null == pk) {
            return null;
        }

        if (!pk.equals(PrimaryKey)) {
            throw new DataObjectException("Cannot create ToolAgentAppUserDO, RDBColumnValue is not ToolAgentAppUserDO.PrimaryKey.");
        }

        try {
            bd = pk.getBigDecimal();
        } catch(Exception e) {
            throw new DataObjectException("Cannot create ToolAgentAppUserDO, bad primary key.");
        }

        if (null == bd) {
            return null;
        }
        return ceInternal(bd, dbTrans);
    }

    /**
     * Wraps the given struct in a view object bound to dbTrans and marks it clean; the struct
     * object itself is used, not a duplicate.
     */
    public static ToolAgentAppUserDO createCopy(ToolAgentAppUserDataStruct data, DBTransaction dbTrans) throws DatabaseManagerException, ObjectIdException {
        ToolAgentAppUserDO ret = new ToolAgentAppUserDO(true, dbTrans);
        ret.originalData_set(data);
        ret.markClean();
        return ret;
    }

    /**
     * The copy shares orig's original struct object and takes orig's transaction by direct
     * assignment, so it is not registered in that transaction's cache. Changes to the copy first
     * duplicate the shared struct through checkLoad, leaving orig's data untouched. When orig has
     * no data, a bare view object is returned.
     */
    public static ToolAgentAppUserDO createCopy(ToolAgentAppUserDO orig) throws DatabaseManagerException, ObjectIdException {
        if (null == orig) {
            return null;
        }

        ToolAgentAppUserDO ret = new ToolAgentAppUserDO(true);
        if (null != orig.originalData_get()) {
            ret.originalData_set(orig.originalData_get());
            ret.markClean();
            ret.transaction = orig.transaction;
            ret.setPersistent(orig.isPersistent());
        }

        return ret;
    }

    /**
     * Like createCopy(orig), but the copy is bound to dbTrans through the view constructor and
     * registered in its cache.
     */
    public static ToolAgentAppUserDO createCopy(ToolAgentAppUserDO orig, DBTransaction dbTrans) throws DatabaseManagerException, ObjectIdException {
        if (null == orig) {
            return null;
        }

        ToolAgentAppUserDO ret = new ToolAgentAppUserDO(true, dbTrans);
        if (null != orig.originalData_get()) {
            ret.originalData_set(orig.originalData_get());
            ret.markClean();
            ret.setPersistent(orig.isPersistent());
        }

        return ret;
    }

    /**
     * Discards the current and the original data of this DO.
     */
    public void reload() {
        // After this, get_DataStruct returns null until loadData or a checkLoad-based accessor
        // rebuilds the original from the handle.
        data = null;
        originalData = null;
    }

    /**
     * String form of the OId, set only by set_OId; it is the last part of cache handles and the
     * basis of equals and hashCode.
     */
    private String __the_handle;

    public String get_Handle() throws DatabaseManagerException {
        if (null == __the_handle) {
            throw new DatabaseManagerException("ID not set ");
        }

        return __the_handle;
    }

    public String get_CacheHandle() throws DatabaseManagerException {
        // Uses the origin database, while ceInternal builds keys from the class's logical
        // database, so the two handles match only when those names are equal.
        String ret = get_OriginDatabase() + "." + getTableName() + "." + get_Handle();

        return ret;
    }

    /**
     * Factory used by ceInternal when the transaction cache has no object for the handle.
     */
    public static GenericDO createDO(ObjectId oid, DBTransaction dbtr) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        return new ToolAgentAppUserDO(oid, dbtr);
    }

    /**
     * Compares against the bare OId string, not against a full "<db>.<table>.<oid>" cache handle.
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
     * Expects a full cache handle; without a bound transaction or transaction cache it returns
     * null.
     */
    public ToolAgentAppUserDO findTransactionCachedObjectByHandle(String cacheHandle) {
        if (null == cacheHandle) {
            return null;
        }

        if ((this.get_transaction() != null) && (_tr_(this.get_transaction()).getTransactionCache() != null)) {
            return (ToolAgentAppUserDO)_tr_(this.get_transaction()).getTransactionCache().getDOByHandle(cacheHandle);
        } else {
            return null;
        }
    }

    /**
     * Looks only in the shared cache; a null handle gives null.
     */
    public static ToolAgentAppUserDataStruct findCachedObjectByHandle(String cacheHandle) {
        if (null == cacheHandle) {
            return null;
        }
        return (ToolAgentAppUserDataStruct)cache.getDataStructByHandle(cacheHandle);
    }

    /**
     * Takes over the other object's struct references, not copies, so after loadData both objects
     * share the same structs.
     */
    protected void makeIdentical(ToolAgentAppUserDO orig) {
        super.makeIdentical(orig);

        this.originalData = orig.originalData;
        this.data = orig.data;
    }

    public int get_Version() {
        // The working copy's version wins when one exists, so a version raised by
        // getUpdateStatement is visible before the struct is synced.
        return (null != data) ? data.get_Version() : super.get_Version();
    }

    public int get_NewVersion() {
        if (null != this.data) {
            return this.data.get_Version();
        } else {
            return super.get_Version();
        }
    }

    /**
     * A lower version is refused: only a stack trace is printed and nothing changes. Otherwise the
     * value goes to the working copy when one exists, else to the base class. Example: at version
     * 5, set_Version(4) is ignored and set_Version(6) is stored.
     */
    public void set_Version(int _ver) {
        if (_ver < this.get_Version()) {
            new Throwable("WOW, (" + this.get_OId() + ") oldVer:" + this.get_Version() + ", new one is " + _ver).printStackTrace();
        } else {
            if (null != this.data) {
                this.data.set_Version(_ver);
            } else {
                super.set_Version(_ver);
            }
        }
    }

    /**
     * Delegates to doTouch, which raises the version through a locking statement when a
     * transaction is bound; a failure is only logged.
     */
    public void set_NewVersion(int _ver) {
        try {
            this.doTouch();
        } catch(Exception e) {
            printMsg(7, " ToolAgentAppUserDO class\n : can't set new version ");
        }
    }

    /**
     * Makes sure a working copy exists, then flags that copy read-only; the shared original struct
     * is not changed.
     */
    public void makeReadOnly() {
        if (null == this.data) {
            try {
                this.checkLoad(true);
            } catch(Exception ex) {
                printMsg(7, " MakeReadOnly failed: Database: " + this.get_OriginDatabase() +
                    " ToolAgentAppUserDO class, oid: " + this.get_OId() + ", version: " + this.get_Version() + " \n");
                (new Throwable()).printStackTrace(DODS.getLogChannel().getLogWriter(4));
            }
        }

        this.data.readOnly = true;
    }

    /**
     * Counterpart of makeReadOnly, with the same handling: the working copy is created first if
     * needed, and only its flag is changed.
     */
    public void makeReadWrite() {
        if (null == this.data) {
            try {
                this.checkLoad(true);
            } catch(Exception ex) {
                printMsg(7, " MakeReadWrite failed: Database: " + this.get_OriginDatabase() +
                    " ToolAgentAppUserDO class, oid: " + this.get_OId() + ", version: " + this.get_Version() + " \n");
                (new Throwable()).printStackTrace(DODS.getLogChannel().getLogWriter(4));
            }
        }

        this.data.readOnly = false;
    }

    public static ToolAgentAppUserDO retrieveFromTxCache(CachedDBTransaction cbt, Object handle) {
        if ((null != handle) && (null != cbt) && (null != cbt.getTransactionCache())) {
            // Builds the key from the transaction's database name. Example: "myDb" and handle 42
            // give "myDb.SHKToolAgentAppUser.42".
            String key = cbt.getDatabaseName() + "." + tableName + "." + handle.toString();
            return (ToolAgentAppUserDO)cbt.getTransactionCache().getDOByHandle(key);
        }
        return null;
    }

    public ObjectId get_OId() {
        return get_DataStruct().get_OId();
    }

    /**
     * Creates an empty original when there is no struct, writes the OId into the current struct,
     * updates the handle and re-registers the object in its transaction's cache. dumpData depends
     * on this to rebuild an emptied object.
     */
    protected void set_OId(ObjectId _oId) {
        if (null == this.get_DataStruct()) {
            this.originalData = new ToolAgentAppUserDataStruct();
        }

        this.get_DataStruct().set_OId(_oId);
        this.__the_handle = _oId.toString();
        addToTransactionCache(this, this.get_transaction());
    }

    /**
     * Builds a new virgin object in the same transaction. It gets a duplicate of this object's
     * current data, but keeps its own new OId and starts at version 0. Failures are logged and the
     * clone is returned anyway.
     */
    public synchronized Object cloneUnique() throws DatabaseManagerException, ObjectIdException {
        ToolAgentAppUserDO _clone = new ToolAgentAppUserDO(this.get_transaction());

        try {
            this.checkLoad(false);

            ToolAgentAppUserDataStruct toClone = (null != get_Data()) ? (ToolAgentAppUserDataStruct)get_Data() : (ToolAgentAppUserDataStruct)originalData_get();
            if (null != toClone) {
                _clone.set_Data(toClone.duplicate());
                ((ToolAgentAppUserDataStruct)_clone.get_Data()).set_OId(((ToolAgentAppUserDataStruct)_clone.originalData_get()).get_OId());
                ((ToolAgentAppUserDataStruct)_clone.get_Data()).set_Version(0);
                changedFlags_set(true);
            }
        } catch(Exception e) {
            printMsg(7, " cloneUnique failed: Database: " + this.get_OriginDatabase() +
                " ToolAgentAppUserDO class, oid: " + this.get_Handle() + ", version: " + this.get_Version() + " \n");
            (new Throwable()).printStackTrace(DODS.getLogChannel().getLogWriter(4));
        }

        return _clone;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean flag) {
        this.deleted = flag;
    }

    /**
     * A failed insert of a non-persistent object marks it deleted. A successful one folds the
     * working copy into the original and updates the shared cache.
     */
    public void finalizeInsert(boolean success) {
        if (!success) {
            if (!isPersistent()) {
                setDeleted(true);
            }
        }

        super.finalizeInsert(success);

        if (success) {
            syncStructs(true);
        }
    }

    /**
     * Only a successful update syncs the structs and refreshes the shared cache; after a failure
     * the working copy stays for a retry or undo.
     */
    public void finalizeUpdate(boolean success) {
        super.finalizeUpdate(success);

        if (success) {
            syncStructs(true);
        }
    }

    /**
     * Only a successful delete removes the original struct from the shared cache.
     */
    public void finalizeDelete(boolean success) {
        super.finalizeDelete(success);

        if (success) {
            deleteFromCache();
        }
    }

    /**
     * Promotes the working copy to original, clears the column change flags and marks the original
     * read-only, which addToCache requires. _updateCache picks updateCache after a write and
     * addToCache for freshly read rows.
     */
    private synchronized void syncStructs(boolean _updateCache) {
        if (null != data) {
            originalData = data;
        }
        data = null;

        changedFlags_set(false);
        ((ToolAgentAppUserDataStruct)originalData).readOnly = true;
        if (_updateCache) {
            updateCache();
        } else {
            addToCache();
        }
    }

    public boolean isVirgin() {
        return isPersistent() == false;
    }

    /**
     * Casts the shared cache to QueryCache; a handle that cannot be built is only reported on
     * standard error.
     */
    public void makeVisible() {
        try {
            ((QueryCache)cache).makeVisible(get_CacheHandle());
        } catch(DatabaseManagerException dme) {
            System.err.println("makeVisible for " + super.toString() + "failed");
        }
    }

    public void makeInvisible() {
        try {
            ((QueryCache)cache).makeInvisible(get_CacheHandle());
        } catch(DatabaseManagerException dme) {
            System.err.println("makeInvisible for " + super.toString() + "failed");
        }
    }

    public synchronized void executeInsert(DBConnection conn) throws SQLException {
        // Writes only when the object is dirty, and clears the per-column change flags after a
        // successful insert.
        if (dirty) {
            super.executeInsert(conn);
            changedFlags_set(false);
        }
    }

    public synchronized void executeUpdate(DBConnection conn) throws SQLException {
        // Like executeInsert: skipped when not dirty, and the change flags are cleared only after
        // the base update returns.
        if (dirty) {
            super.executeUpdate(conn);
            changedFlags_set(false);
        }
    }

    /**
     * This and the following configuration readers return false on any failure, including an
     * unknown origin database.
     */
    protected boolean isAutoSave() {
        boolean flag = false;
        try {
            flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(this.get_OriginDatabase())).getDatabaseConfiguration().getAutoSave();
        } catch(Exception ex) {
        }

        return flag;
    }

    protected boolean isAutoSaveCreateVirgin() {
        boolean flag = false;
        try {
            flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(this.get_OriginDatabase())).getDatabaseConfiguration().getAutoSaveCreateVirgin();
        } catch(Exception ex) {
        }

        return flag;
    }

    protected boolean isTransactionCheck() {
        boolean flag = false;
        try {
            flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(this.get_OriginDatabase())).getDatabaseConfiguration().getTransactionCheck();
        } catch(Exception ex) {
        }

        return flag;
    }

    protected boolean isTransactionCaches() {
        boolean flag = false;
        try {
            flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(this.get_OriginDatabase())).getDatabaseConfiguration().getTransactionCaches();
        } catch(Exception ex) {
        }

        return flag;
    }

    protected boolean isDeleteCheckVersion() {
        boolean flag = false;
        try {
            flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(this.get_OriginDatabase())).getDatabaseConfiguration().getDeleteCheckVersion();
        } catch(Exception ex) {
        }

        return flag;
    }

    /**
     * Static variant read for the class's logical database rather than an instance's origin
     * database.
     */
    protected static boolean isAllReadOnly() {
        boolean flag = false;
        try {
            flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_logicalDBName())).getDatabaseConfiguration().isAllReadOnly();
        } catch(Exception ex) {
        }

        return flag;
    }

    protected void checkLoad() throws DataObjectException {
        // Read-only check: loads if needed without creating a working copy.
        checkLoad(notUsingOId);
    }

    /**
     * Needs a bound transaction, and does nothing unless the object was changed or deleted. A
     * deletion not yet sent to the database is reversed with unDelete. One already sent rebuilds
     * the data as a virgin object, so the next save inserts it again. Plain changes are discarded
     * by duplicating the original again. Every failure is reported without its cause.
     */
    public void undo() throws DataObjectException {
        try {
            if (null == transaction) {
                throw new DataObjectException("Error during Undo operation");
            } else if ((data != null) || ((data == null) && isDeleted())) {
                int tempVersion = get_Version();
                if (this.isDeleted() && (this.isDeletedFromDatabase == false)) {
                    this.unDelete(this.transaction);
                } else if (this.isDeleted() && (this.isDeletedFromDatabase == true)) {
                    data = ((ToolAgentAppUserDataStruct)originalData).duplicate();
                    // The version from before undo is kept. Example: a working copy at version 7
                    // over an original at 6 becomes a fresh duplicate at 6, and set_Version(7)
                    // then raises it back to 7.
                    this.set_Version(tempVersion);
                    persistent = false;
                    deleted = false;
                    isDeletedFromDatabase = false;
                    if (this.isAutoSave()) {
                        this.save(this.transaction, false);
                    }
                } else {
                    data = ((ToolAgentAppUserDataStruct)originalData).duplicate();
                    this.set_Version(tempVersion);
                    if (this.isAutoSave()) {
                        this.save(this.transaction, false);
                    }
                }
            }
        } catch(Exception ex) {
            throw new DataObjectException("Error during Undo operation");
        }
    }

    /**
     * Saves only when autosave is allowed for this object, a transaction is bound and AutoSave is
     * configured; a failed save is wrapped with its cause.
     */
    private void doAutoSave() throws DataObjectException {
        if (autoSaveAllowed && (null != this.transaction) && this.isAutoSave()) {
            try {
                this.save(this.transaction, false);
            } catch(Exception ex) {
                throw new DataObjectException("Error during transaction's writting data into database", ex);
            }
        }
    }

    /**
     * Keeps only the OId and version, optionally raised by one, and drops both structs; set_OId
     * then recreates an empty original. Example: version 3 with incrementVersion true leaves an
     * empty object at version 4.
     */
    public void dumpData(boolean incrementVersion) {
        ObjectId _oid = this.get_OId();
        int _version = this.get_Version() + (incrementVersion ? 1 : 0);

        this.data = null;
        this.originalData = null;

        this.set_OId(_oid);
        this.set_Version(_version);
    }

    /**
     * The version is kept unchanged, and the next loadData reads the row again from the database.
     */
    public void reloadData() throws SQLException, ObjectIdException, DataObjectException {
        this.dumpData(false);
        this.loadData();
    }

    /**
     * Resolves the database name, creates a transaction only when none was given and JTA is
     * configured, then runs a unique OId query. A missing JTA setting is ignored, while other
     * setup failures are printed and the query runs without a transaction.
     */
    private static ToolAgentAppUserDO publicCreateExisting(String _dbName, BigDecimal _oid, DBTransaction dbt) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        if (null == _oid) {
            return null;
        }
        if (null == _dbName) {
            _dbName = get_logicalDBName();
        }

        try {
            if ((null == dbt) && DODS.getDatabaseManager().getConfig().getBoolean("DB." + _dbName + ".JTA", DODS.getDatabaseManager().getConfig().getBoolean("defaults.JTA", false))) {
                dbt = DODS.getDatabaseManager().createTransaction(_dbName);
            }
        } catch(ConfigException e) {
            // OK, no transaction
        } catch(Exception e) {
            e.printStackTrace();
        }

        ToolAgentAppUserQuery qry = new ToolAgentAppUserQuery(dbt);
        qry.setLogicalDatabase(_dbName);
        qry.setQueryOId(new ObjectId(_oid));
        qry.requireUniqueInstance();
        ToolAgentAppUserDO ret = null;

        try {
            ret = qry.getNextDO();
        } catch(NonUniqueQueryException nuqe) {
            throw new DataObjectException("Query didn't give unique result.");
        }
        return ret;
    }

    public int hashCode() {
        // Consistent with equals, since both use only the handle.
        return __the_handle.hashCode();
    }

    /**
     * Writes the properties part of a WebRowSet document. The command selects all columns when the
     * object is loaded, otherwise only the OId and version columns, and it filters on both.
     * Example: handle 42 at version 3 gives "... FROM SHKToolAgentAppUser WHERE <oid column>=42
     * AND <version column>=3".
     */
    void writeXMLProperties(Writer w) throws DataObjectException {
        try {
            w.write("  <wrs:properties>\n");

            w.write(
                "    <wrs:command>" + "SELECT " + ((null != originalData) && !get_DataStruct().isEmpty() ? "*"
                                                                                                         : (get_OIdColumnName() + ", " +
                get_versionColumnName())) + " FROM " + tableName + " WHERE " + get_OIdColumnName() + "=" + get_Handle() + " AND " +
                get_versionColumnName() + "=" + get_Version() + "</wrs:command>\n");

            // The remaining properties are written as empty elements; only table-name and the
            // sync-provider block carry values.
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

            // The sync-provider name is the runtime class name, so a subclass reports its own
            // name.
            w.write("      <wrs:sync-provider-name>" + this.getClass().getName() + "</wrs:sync-provider-name>\n");

            w.write("      <wrs:sync-provider-vendor>Together Relational Objects</wrs:sync-provider-vendor>\n");

            w.write("      <wrs:sync-provider-version>7.0-5</wrs:sync-provider-version>\n");

            w.write("      <wrs:sync-provider-grade>LOW</wrs:sync-provider-grade>\n");

            w.write("      <wrs:data-source-lock></wrs:data-source-lock>\n");

            w.write("    </wrs:sync-provider>\n");

            w.write("  </wrs:properties>\n");
        } catch(Exception e) {
            throw new DataObjectException("Writing of WebRowSet", e);
        }
    }

    /**
     * The document is built in a StringWriter and written to ow in one call, so nothing reaches ow
     * when any step fails.
     */
    public void writeXML(Writer ow) throws DataObjectException {
        try {
            Writer w = new StringWriter();
            ToolAgentAppUserDataStruct.writeXMLhead(w);

            writeXMLProperties(w);

            ToolAgentAppUserDataStruct.writeXMLMetadata(w);

            w.write("  <wrs:data>\n");
            get_DataStruct().writeXMLData(w);
            w.write("  </wrs:data>\n" + "</wrs:webRowSet>\n");

            ow.write(w.toString());
        } catch(DataObjectException e) {
            throw e;
        } catch(Exception e) {
            throw new DataObjectException("Writing of WebRowSet", e);
        }
    }

    public boolean equals(Object obj) {
        // Equality depends only on the OId handle, so two objects for the same row in different
        // transactions are equal.
        return (obj instanceof ToolAgentAppUserDO) && (__the_handle.equals(((ToolAgentAppUserDO)obj).__the_handle));
    }

    /** ACCESSOR METHODS FOR REFERENCES */
    private boolean changedTOOLAGENT_APPOID = false;

    /**
     * Column for the reference to ToolAgentAppDO, used in queries and in the INSERT and UPDATE
     * column lists.
     */
    public static final RDBColumn TOOLAGENT_APPOID = new RDBColumn(table, "TOOLAGENT_APPOID", true);

    /**
     * Resolved ToolAgentAppDO, filled lazily by getTOOLAGENT_APPOID and cleared whenever the OId
     * setter runs.
     */
    private ToolAgentAppDO valueOfTOOLAGENT_APPOID = null;

    /**
     * Index that compareCond matches against Condition.getColumnIndex().
     */
    public static final int COLUMN_TOOLAGENT_APPOID = 0;

    /**
     * Resolves the referenced object once through ToolAgentAppDO.ceInternal in this object's
     * transaction and keeps it until the reference changes; a null key gives null.
     */
    public ToolAgentAppDO getTOOLAGENT_APPOID() throws DataObjectException {
        if (null == valueOfTOOLAGENT_APPOID) {
            ObjectId fk = objectId_getTOOLAGENT_APPOID();
            if (null != fk) {
                try {
                    valueOfTOOLAGENT_APPOID = ToolAgentAppDO.ceInternal(fk, this.get_transaction());
                } catch(Exception e) {
                    throw new DataObjectException("Failed to create referenced org.enhydra.shark.appmappersistence.data.ToolAgentAppDO with ObjectId:" + fk, e);
                }
            }
        }
        return valueOfTOOLAGENT_APPOID;
    }

    /**
     * Reads the current struct, so an unsaved new value is returned.
     */
    public ObjectId objectId_getTOOLAGENT_APPOID() throws DataObjectException {
        checkLoad(notUsingOId);
        return get_DataStruct().getTOOLAGENT_APPOID();
    }

    public BigDecimal oid_getTOOLAGENT_APPOID() throws DataObjectException {
        ObjectId ret = objectId_getTOOLAGENT_APPOID();
        return null == ret ? null : ret.toBigDecimal();
    }

    /**
     * Resolves the reference held by the original struct, that is, the value from before any
     * unsaved change.
     */
    public ToolAgentAppDO originalData_getTOOLAGENT_APPOID() throws DataObjectException {
        ToolAgentAppDO ret = null;
        ObjectId fk = originalData_objectId_getTOOLAGENT_APPOID();
        if (null != fk) {
            try {
                ret = ToolAgentAppDO.ceInternal(fk, this.get_transaction());
            } catch(Exception e) {
                throw new DataObjectException("Failed to create referenced org.enhydra.shark.appmappersistence.data.ToolAgentAppDO with ObjectId:" + fk, e);
            }
        }
        return ret;
    }

    public ObjectId originalData_objectId_getTOOLAGENT_APPOID() throws DataObjectException {
        checkLoad(notUsingOId);
        return ((ToolAgentAppUserDataStruct)originalData_get()).getTOOLAGENT_APPOID();
    }

    public BigDecimal originalData_oid_getTOOLAGENT_APPOID() throws DataObjectException {
        ObjectId ret = originalData_objectId_getTOOLAGENT_APPOID();
        return null == ret ? null : ret.toBigDecimal();
    }

    public void setTOOLAGENT_APPOID(ToolAgentAppDO value) throws DataObjectException {
        _setTOOLAGENT_APPOID(value);
    }

    /**
     * Objects bound to different transactions cannot be linked; the check applies only when both
     * have a transaction. The OId is written first because oid_setTOOLAGENT_APPOID clears the
     * cached object, which is then set to value.
     */
    protected void _setTOOLAGENT_APPOID(ToolAgentAppDO value) throws DataObjectException {
        if ((this.transaction != null) && (value != null) && (value.get_transaction() != null)) {
            if (!value.get_transaction().equals(this.transaction)) {
                throw new DataObjectException("Referenced DO doesn't belong this transaction ");
            }
        }
        oid_setTOOLAGENT_APPOID(null != value ? value.get_OId() : null);
        valueOfTOOLAGENT_APPOID = value;
    }

    /**
     * Makes sure a working copy exists and stores the value as returned by markNewValue. The
     * change flag is OR-ed with GenericDO.colChanged, so once set it stays set until the flags are
     * cleared, and it triggers autosave.
     */
    public void oid_setTOOLAGENT_APPOID(ObjectId value) throws DataObjectException {
        checkLoad(true); // we are modifying this object!
        data.set_Empty(false);
        data.setTOOLAGENT_APPOID(markNewValue(data.getTOOLAGENT_APPOID(), value));
        changedTOOLAGENT_APPOID |= GenericDO.colChanged;
        valueOfTOOLAGENT_APPOID = null;
        if (this.changedTOOLAGENT_APPOID) {
            doAutoSave();
        }
    }

    /**
     * A null BigDecimal clears the reference; an invalid OId becomes DataObjectException.
     */
    public void oid_setTOOLAGENT_APPOID(BigDecimal value) throws DataObjectException {
        try {
            oid_setTOOLAGENT_APPOID(null == value ? (ObjectId)null : new ObjectId(value));
        } catch(DataObjectException e) {
            throw e;
        } catch(ObjectIdException e) {
            throw new DataObjectException("Failed to set", e);
        }
    }

    /**
     * Same as the BigDecimal overload, for a string OId.
     */
    public void oid_setTOOLAGENT_APPOID(String value) throws DataObjectException {
        try {
            oid_setTOOLAGENT_APPOID(null == value ? (ObjectId)null : new ObjectId(value));
        } catch(DataObjectException e) {
            throw e;
        } catch(ObjectIdException e) {
            throw new DataObjectException("Failed to set", e);
        }
    }

    private boolean changedUSEROID = false;

    /**
     * Column for the reference to ToolAgentUserDO, handled the same way as TOOLAGENT_APPOID.
     */
    public static final RDBColumn USEROID = new RDBColumn(table, "USEROID", true);

    /**
     * Resolved ToolAgentUserDO, filled lazily and cleared when the OId setter runs.
     */
    private ToolAgentUserDO valueOfUSEROID = null;

    public static final int COLUMN_USEROID = 1;

    /**
     * Same lazy resolution as getTOOLAGENT_APPOID, through ToolAgentUserDO.ceInternal in this
     * object's transaction.
     */
    public ToolAgentUserDO getUSEROID() throws DataObjectException {
        if (null == valueOfUSEROID) {
            ObjectId fk = objectId_getUSEROID();
            if (null != fk) {
                try {
                    valueOfUSEROID = ToolAgentUserDO.ceInternal(fk, this.get_transaction());
                } catch(Exception e) {
                    throw new DataObjectException("Failed to create referenced org.enhydra.shark.appmappersistence.data.ToolAgentUserDO with ObjectId:" + fk, e);
                }
            }
        }
        return valueOfUSEROID;
    }

    public ObjectId objectId_getUSEROID() throws DataObjectException {
        checkLoad(notUsingOId);
        return get_DataStruct().getUSEROID();
    }

    public BigDecimal oid_getUSEROID() throws DataObjectException {
        ObjectId ret = objectId_getUSEROID();
        return null == ret ? null : ret.toBigDecimal();
    }

    /**
     * Resolves the user reference held in the original struct, ignoring any unsaved change.
     */
    public ToolAgentUserDO originalData_getUSEROID() throws DataObjectException {
        ToolAgentUserDO ret = null;
        ObjectId fk = originalData_objectId_getUSEROID();
        if (null != fk) {
            try {
                ret = ToolAgentUserDO.ceInternal(fk, this.get_transaction());
            } catch(Exception e) {
                throw new DataObjectException("Failed to create referenced org.enhydra.shark.appmappersistence.data.ToolAgentUserDO with ObjectId:" + fk, e);
            }
        }
        return ret;
    }

    public ObjectId originalData_objectId_getUSEROID() throws DataObjectException {
        checkLoad(notUsingOId);
        return ((ToolAgentAppUserDataStruct)originalData_get()).getUSEROID();
    }

    public BigDecimal originalData_oid_getUSEROID() throws DataObjectException {
        ObjectId ret = originalData_objectId_getUSEROID();
        return null == ret ? null : ret.toBigDecimal();
    }

    public void setUSEROID(ToolAgentUserDO value) throws DataObjectException {
        _setUSEROID(value);
    }

    /**
     * Same transaction check and write order as _setTOOLAGENT_APPOID.
     */
    protected void _setUSEROID(ToolAgentUserDO value) throws DataObjectException {
        if ((this.transaction != null) && (value != null) && (value.get_transaction() != null)) {
            if (!value.get_transaction().equals(this.transaction)) {
                throw new DataObjectException("Referenced DO doesn't belong this transaction ");
            }
        }
        oid_setUSEROID(null != value ? value.get_OId() : null);
        valueOfUSEROID = value;
    }

    /**
     * Same steps as oid_setTOOLAGENT_APPOID: working copy, marked value, sticky change flag, cache
     * cleared, then autosave.
     */
    public void oid_setUSEROID(ObjectId value) throws DataObjectException {
        checkLoad(true); // we are modifying this object!
        data.set_Empty(false);
        data.setUSEROID(markNewValue(data.getUSEROID(), value));
        changedUSEROID |= GenericDO.colChanged;
        valueOfUSEROID = null;
        if (this.changedUSEROID) {
            doAutoSave();
        }
    }

    /**
     * A null value clears the user reference; an invalid OId is wrapped as DataObjectException.
     */
    public void oid_setUSEROID(BigDecimal value) throws DataObjectException {
        try {
            oid_setUSEROID(null == value ? (ObjectId)null : new ObjectId(value));
        } catch(DataObjectException e) {
            throw e;
        } catch(ObjectIdException e) {
            throw new DataObjectException("Failed to set", e);
        }
    }

    public void oid_setUSEROID(String value) throws DataObjectException {
        try {
            oid_setUSEROID(null == value ? (ObjectId)null : new ObjectId(value));
        } catch(DataObjectException e) {
            throw e;
        } catch(ObjectIdException e) {
            throw new DataObjectException("Failed to set", e);
        }
    }

    /**
     * This method is used by query code when building queries in memory.
     * It is called for conditions applied to a ToolAgentAppUser.
     * 
     * @param cond The query condition.
     * @return true=match, false=no-match
     */
    public boolean compareCond(Condition cond) {
        // Compares the referenced object's data struct when the reference resolves, and the null
        // reference otherwise. Resolving may load the referenced object. An unknown column index,
        // or any exception, counts as no match.
        try {
            switch(cond.getColumnIndex()) {
                case COLUMN_TOOLAGENT_APPOID:
                    if (this.getTOOLAGENT_APPOID() != null) {
                        CoreDataStruct xDataStruct = this.getTOOLAGENT_APPOID().get_DataStruct();
                        return QueryBuilder.compare(xDataStruct, cond.getValue(), cond.getOperator());
                    } else {
                        return QueryBuilder.compare(this.getTOOLAGENT_APPOID(), cond.getValue(), cond.getOperator());
                    }

                case COLUMN_USEROID:
                    if (this.getUSEROID() != null) {
                        CoreDataStruct xDataStruct = this.getUSEROID().get_DataStruct();
                        return QueryBuilder.compare(xDataStruct, cond.getValue(), cond.getOperator());
                    } else {
                        return QueryBuilder.compare(this.getUSEROID(), cond.getValue(), cond.getOperator());
                    }

                default:
                    return false;
            }
        } catch(Exception e) {
            return false;
        }
    }

    /**
     * A null or empty name falls back to the database manager's default database.
     */
    public static synchronized void setLogicalDBName(String logicalDbNameInConfFile) {
        if ((null != logicalDbNameInConfFile) && (0 != logicalDbNameInConfFile.length())) {
            logicalDbName = logicalDbNameInConfFile;
        } else {
            logicalDbName = DODS.getDatabaseManager().getDefaultDB();
        }
    }

    /**
     * Fills the name lazily from the default database, so it is non-null once a default exists.
     */
    public static synchronized String get_logicalDBName() {
        if(logicalDbName == null){
            logicalDbName = DODS.getDatabaseManager().getDefaultDB();
        }
        
        return logicalDbName;
    }

    /**
     * Creates a transaction for the class's logical database and names it after that database, so
     * objects created in it take that name as their origin database.
     */
    public static DBTransaction createTransaction() throws DatabaseManagerException, SQLException {
        try {
            DBTransaction ret = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
            ret.setDatabaseName(get_logicalDBName());

            return ret;
        } catch(DatabaseManagerException e) {
            // The explanatory message is built only when a logical name exists; otherwise the
            // exception carries an empty message.
            String err = "";
            if (null != get_logicalDBName()) {
                err = "ERROR: Could not create a DBTransaction.  " + "ToolAgentAppUserDO.logicalDbName='" + get_logicalDBName() + "'.  " +
                    "The application .conf file must list this name in " + "DatabaseManager.Databases[], and there must be " + "DatabaseManager.DB." +
                    get_logicalDBName() + " settings.";
            }
            throw new DatabaseManagerException(err, e);
        }
    }

    public static DBQuery createQuery(DBTransaction trans) throws DatabaseManagerException, SQLException {
        return trans.createQuery();
    }

    protected ToolAgentAppUserDO(ResultSet rs) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        this(rs, /* default transaction */ null);
    }

    /**
     * Also locks the new object in dbTrans once it is filled and registered, which the ObjectId
     * constructors do not do.
     */
    protected ToolAgentAppUserDO(ResultSet rs, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        super(rs);
        this.setTransaction(dbTrans);

        String originDatabase = null;
        if (dbTrans != null) {
            originDatabase = dbTrans.getDatabaseName();
        }
        if (originDatabase == null) {
            originDatabase = get_logicalDBName();
        }
        this.get_DataStruct().set_Database(originDatabase);

        initFromResultSet(rs);
        addToTransactionCache(this, dbTrans);

        if (dbTrans != null) {
            dbTrans.lockDO(this);
        }
    }

    /**
     * Fills the object from the current row. It creates the working copy, reads the version when
     * versioning is on and sets both references by column name. It then marks the object
     * persistent and clean and uses syncStructs(false) to promote the data and add it to the
     * shared cache.
     */
    private void initFromResultSet(ResultSet rs) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        autoSaveAllowed = false;
        if (null == get_DataStruct()) {
            originalData = new ToolAgentAppUserDataStruct();
        }
        if (null == data) {
            data = ((ToolAgentAppUserDataStruct)originalData).duplicate();
            data.readOnly = false;
        }
        data.set_Empty(false);
        if (versioning) {
            this.set_Version(rs.getInt(get_versionColumnName()));
        }

        this.oid_setTOOLAGENT_APPOID(rs.getBigDecimal("TOOLAGENT_APPOID"));
        this.oid_setUSEROID(rs.getBigDecimal("USEROID"));
        setPersistent(true);
        markClean();
        syncStructs(false);
        autoSaveAllowed = true;
    }

    /**
     * Builds the select list. null gives "SHKToolAgentAppUser.*". true or false use a different
     * prefix marker before each column. Without versioning, the list is the OId column,
     * TOOLAGENT_APPOID and USEROID, and the last two characters cut the trailing ", ". With
     * versioning, the string ends in the version column, so nothing is cut.
     */
    private static void initColumnsNameString(Boolean para) {
        String tName;
        String oidStr;
        String verStr;
        if (para == null) {
            columnsNameString = tableName + ".*";
        } else {
            columnsNameString = "";
            if (para.booleanValue()) {
                tName = "@T@_" + tableName + "_@@.";
            } else {
                tName = "@F@_" + tableName + "_@@.";
            }
            oidStr = get_OIdColumnName();
            verStr = GenericDO.get_versionColumnName();
            columnsNameString = tName + oidStr + ", ";
            if (versioning) {
                columnsNameString += tName + verStr + ", ";
            }
            columnsNameString += tName + "TOOLAGENT_APPOID, ";
            columnsNameString += tName + "USEROID, ";
            if (versioning) {
                columnsNameString += tName + verStr;
            } else {
                columnsNameString = columnsNameString.substring(0, columnsNameString.length() - 2);
            }
        }
    }

    /**
     * Builds the INSERT for the TOOLAGENT_APPOID, USEROID and version columns, adding the OId
     * column when the identity type is 1. It refuses objects already deleted in the database.
     * Example for type 1: "insert into SHKToolAgentAppUser ( TOOLAGENT_APPOID, USEROID , <oid>,
     * <version> ) values ( ?, ?, ?, ?)".
     */
    public PreparedStatement getInsertStatement(DBConnection conn) throws SQLException {
        if (isDeletedFromDatabase == true) {
            throw new DBRowUpdateException("Object " + get_OId() + " is already deleted");
        }

        PreparedStatement stmt;
        // object identity type 1: the OId is written explicitly, 2: the database generates it
        String stmtStr = "insert into " + tableName + " ( TOOLAGENT_APPOID, USEROID " +
            ((objectIdentityType() == 1) ? (", " + get_OIdColumnName())
                                         : (" ")) + ", " + get_versionColumnName() + " )";

        if (objectIdentityType() == 1) {
            stmtStr += " values ( ?, ?, ?, ?)";
        } else {
            stmtStr += " values ( ?, ?, ?)";
        }

        if (objectIdentityType() == 2) {
            stmt = ((ExtendedDBConnection)conn).prepareStatement(stmtStr, true);
        } else {
            stmt = conn.prepareStatement(stmtStr);
        }

        // Parameter position starting at 1; it is passed as an array so each setPrepStmtParam_*
        // helper can move it forward.
        int[] param = {
                1
            };

        try {
            // The resolved object's OId is written back before binding, so the statement uses the
            // referenced object's current OId.
            if (null != valueOfTOOLAGENT_APPOID) {
                oid_setTOOLAGENT_APPOID(valueOfTOOLAGENT_APPOID.get_OId().toBigDecimal());
            }
            setPrepStmtParam_BigDecimal(stmt, param, oid_getTOOLAGENT_APPOID());

            if (null != valueOfUSEROID) {
                oid_setUSEROID(valueOfUSEROID.get_OId().toBigDecimal());
            }
            setPrepStmtParam_BigDecimal(stmt, param, oid_getUSEROID());

            if (objectIdentityType() == 1) {
                this.setPrepStmtParam_BigDecimal(stmt, param, this.get_OId().toBigDecimal());
            }

            // Binds the working copy's version if one exists, else the base version.
            this.setPrepStmtParam_int(stmt, param, this.get_NewVersion());
        } catch(Exception e) {
            throw new SQLException("Data Object error: " + e.getMessage());
        }

        // Counted when the statement is built, not when it is executed.
        this.statistics.incrementInsertNum();
        return stmt;
    }

    public void doCheck(boolean value) {
        this._lockDO = value;
    }

    /**
     * Queues a lock that rechecks the version without raising it; the previous lock flag is
     * restored after the transaction has taken the object.
     */
    public void doLock() throws SQLException {
        if (null != this.transaction) {
            incrementVersionToo = false;
            boolean _ol = this._lockDO;
            this._lockDO = true;
            this.transaction.lockDO(this);
            this._lockDO = _ol;
        }
    }

    /**
     * Marks the object changed and queues a lock that raises the version by one; without a bound
     * transaction nothing happens.
     */
    public void doTouch() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {
        if (null != this.transaction) {

            this.checkLoad(true);
            this.markNewValue();

            incrementVersionToo = true;
            boolean _ol = this._lockDO;
            this._lockDO = true;
            this.transaction.lockDO(this);
            this._lockDO = _ol;
        }
    }

    private boolean _lockDO = false;

    private boolean incrementVersionToo = true;

    /**
     * Runs only while a lock was requested. It sets the version column where both the OId and the
     * current version match. Example: at version 5 with increment, "set version = 6 where oid = ?
     * and version = 5", after which the object moves to 6; without increment it sets 5 where 5.
     */
    public void executeLockingStatement(DBConnection conn) throws SQLException {
        if (!this._lockDO) {
            return;
        }

        StringBuffer updateStmt = new StringBuffer();
        PreparedStatement stmt = null;

        if (isDeletedFromDatabase == true) {
            throw new SQLException(tableName + " (" + this.get_OId() + ") is already deleted, " + "cannot lock it.");
        }

        int[] param = {
                1
            };

        try {
            updateStmt.append("Update " + tableName + " set ");
            updateStmt.append(get_versionColumnName() + " = ? ");
            updateStmt.append(" where " + get_OIdColumnName() + " = ? and " + get_versionColumnName() + " = ?");

            stmt = conn.prepareStatement(updateStmt.toString());

            this.setPrepStmtParam_int(stmt, param, this.get_Version() + (incrementVersionToo ? 1 : 0));

            this.setPrepStmtParam_BigDecimal(stmt, param, this.get_OId().toBigDecimal());
            this.setPrepStmtParam_int(stmt, param, this.get_Version());

            if (null != stmt) {
                conn.executeUpdate(stmt, "execute update");
                if (incrementVersionToo) {
                    this.set_Version(get_Version() + 1);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            throw new SQLException("Data Object error: " + e.getMessage());
        }
    }

    /**
     * Raises the working copy's version first, then sets only the changed columns and matches the
     * row on the OId and the old version. Example: from version 5 it sets the version to 6 where
     * the version is 5. It expects a working copy to exist, and each change flag is cleared once
     * bound.
     */
    public PreparedStatement getUpdateStatement(DBConnection conn) throws SQLException {
        StringBuffer updateStmt = new StringBuffer();
        PreparedStatement stmt;

        if (isDeletedFromDatabase == true) {
            throw new SQLException("Object " + get_OId() + " is already deleted");
        }

        this.data.set_Version(this.get_Version() + 1);

        int[] param = {
                1
            };

        try {
            updateStmt.append("Update " + tableName + " set ");
            updateStmt.append(get_versionColumnName() + " = ? ");

            if (changedTOOLAGENT_APPOID) {
                updateStmt.append(", TOOLAGENT_APPOID = ? ");
            }

            if (changedUSEROID) {
                updateStmt.append(", USEROID = ? ");
            }

            updateStmt.append(" where " + get_OIdColumnName() + " = ? and " + get_versionColumnName() + " = ?");

            stmt = conn.prepareStatement(updateStmt.toString());

            this.setPrepStmtParam_int(stmt, param, this.get_Version());

            if (changedTOOLAGENT_APPOID) {
                if (null != valueOfTOOLAGENT_APPOID) {
                    oid_setTOOLAGENT_APPOID(valueOfTOOLAGENT_APPOID.get_OId().toBigDecimal());
                }
                setPrepStmtParam_BigDecimal(stmt, param, oid_getTOOLAGENT_APPOID());
                changedTOOLAGENT_APPOID = false;
            }

            if (changedUSEROID) {
                if (null != valueOfUSEROID) {
                    oid_setUSEROID(valueOfUSEROID.get_OId().toBigDecimal());
                }
                setPrepStmtParam_BigDecimal(stmt, param, oid_getUSEROID());
                changedUSEROID = false;
            }

            this.setPrepStmtParam_BigDecimal(stmt, param, this.get_OId().toBigDecimal());
            this.setPrepStmtParam_int(stmt, param, this.get_Version() - 1);
        } catch(Exception e) {
            e.printStackTrace();
            throw new SQLException("Data Object error: " + e.getMessage());
        }

        this.statistics.incrementUpdateNum();
        return stmt;
    }

    /**
     * The version is checked only when DeleteCheckVersion is configured. The object counts as
     * deleted from the database as soon as the statement is built, before it runs.
     */
    public PreparedStatement getDeleteStatement(DBConnection conn) throws SQLException {
        String sql = "";

        if (isDeleteCheckVersion()) {
            sql = "delete from " + tableName + " where " + get_OIdColumnName() + " = ? and " + get_versionColumnName() + " = ?";
        } else {
            sql = "delete from " + tableName + " where " + get_OIdColumnName() + " = ?";
        }

        PreparedStatement stmt = conn.prepareStatement(sql);

        stmt.setBigDecimal(1, this.get_OId().toBigDecimal());
        if (isDeleteCheckVersion()) {
            stmt.setInt(2, this.get_Version());
        }

        this.statistics.incrementDeleteNum();
        isDeletedFromDatabase = true;
        return stmt;
    }

    /**
     * get string representation of object.
     * @return string.
     */
    public String toString() {
        return toString(1);
    }

    /**
     * get string representation of object with indent.
     * Indent is specially used to output nested objects to improve readability.
     * @return string.
     */
    public String toString(int indentCount) {
        // Each indent level adds ". ". Example: toString(2) starts lines with ". . ".
        String indent = "";
        for (int i = 0; i < indentCount; i++) {
            indent = indent + ". ";
        }
        StringBuffer sb = new StringBuffer();

        sb.append(indent + "ToolAgentAppUserDO:");

        ObjectId oid = get_OId();
        String id = "virgin";
        if (null != oid) {
            id = oid.toString();
        }
        sb.append(" OID=" + id + ",VERSION=" + get_Version());
        // Column values and the base class description appear only for loaded objects, so printing
        // does not trigger a load.
        if (isLoaded()) {
            sb.append("\n" + indent + "TOOLAGENT_APPOID=" + this.get_DataStruct().getTOOLAGENT_APPOID());
            sb.append("\n" + indent + "USEROID=" + this.get_DataStruct().getUSEROID());
            sb.append("\n" + indent + "SUPER=" + super.toString(indentCount));
        }
        return sb.toString();
    }

    /** ACCESSOR METHODS FOR REFERRING OBJECTS */
    public PackLevelXPDLAppTAAppUserDO[] getPackLevelXPDLAppTAAppUserDOArray() throws DataObjectException, QueryException {
        // Finds the package-level mapping rows whose TOOLAGENTOID points to this object, in this
        // object's transaction. A null result becomes an empty array, but a QueryException still
        // propagates.
        PackLevelXPDLAppTAAppUserDO[] ret = null;
        try {
            PackLevelXPDLAppTAAppUserQuery q = new PackLevelXPDLAppTAAppUserQuery(this.get_transaction());
            q.setQueryTOOLAGENTOID(this, "=");
            ret = q.getDOArray();
        } catch(NonUniqueQueryException e) {
            throw new DataObjectException("INTERNAL ERROR: unexpected NonUniqueQueryException");
        } finally {
            if (null == ret) {
                ret = new PackLevelXPDLAppTAAppUserDO[0];
            }
        }
        return ret;
    }

    /**
     * Expects at most one mapping row; NonUniqueQueryException reaches the caller.
     */
    public PackLevelXPDLAppTAAppUserDO getPackLevelXPDLAppTAAppUserDO() throws DataObjectException, QueryException, NonUniqueQueryException {
        PackLevelXPDLAppTAAppUserQuery q = new PackLevelXPDLAppTAAppUserQuery(this.get_transaction());
        q.setQueryTOOLAGENTOID(this, "=");
        q.requireUniqueInstance();
        return q.getNextDO();
    }

    /**
     * Links the referrer to this object and saves it in tran.
     */
    public void addPackLevelXPDLAppTAAppUserDO(PackLevelXPDLAppTAAppUserDO referrer, DBTransaction tran) throws SQLException,DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        referrer.setTOOLAGENTOID(this);
        referrer.save(tran);
    }

    public void removePackLevelXPDLAppTAAppUserDO(PackLevelXPDLAppTAAppUserDO referrer, DBTransaction tran) throws SQLException,DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        // Deletes the referrer only if it points to this object by handle; otherwise it throws
        // without changing anything.
        ToolAgentAppUserDO referred = referrer.getTOOLAGENTOID();
        String referredHandle = referred.get_Handle();
        String mydoHandle = this.get_Handle();
        if (null != referredHandle && null != mydoHandle && referredHandle.equals(mydoHandle)) {
            referrer.delete(tran);
        } else {
            throw new DataObjectException("Object " + referrer + " does not refer " + "to object " +this+", cannot be removed this way.");
        }
    }

    /**
     * Counts the package-level mapping rows pointing here, without loading them.
     */
    public int getPackLevelXPDLAppTAAppUserDOArrayCount() throws DataObjectException, QueryException, NonUniqueQueryException, SQLException, DatabaseManagerException {
        int ret = 0;
        PackLevelXPDLAppTAAppUserQuery q = new PackLevelXPDLAppTAAppUserQuery(this.get_transaction());
        q.setQueryTOOLAGENTOID(this, "=");
        ret = q.getCount();
        return ret;
    }

    /**
     * Same lookup as the package-level variant, for the process-level mapping table.
     */
    public ProcLevelXPDLAppTAAppUserDO[] getProcLevelXPDLAppTAAppUserDOArray() throws DataObjectException, QueryException {
        ProcLevelXPDLAppTAAppUserDO[] ret = null;
        try {
            ProcLevelXPDLAppTAAppUserQuery q = new ProcLevelXPDLAppTAAppUserQuery(this.get_transaction());
            q.setQueryTOOLAGENTOID(this, "=");
            ret = q.getDOArray();
        } catch(NonUniqueQueryException e) {
            throw new DataObjectException("INTERNAL ERROR: unexpected NonUniqueQueryException");
        } finally {
            if (null == ret) {
                ret = new ProcLevelXPDLAppTAAppUserDO[0];
            }
        }
        return ret;
    }

    /**
     * Expects at most one process-level mapping row; a second row surfaces as
     * NonUniqueQueryException.
     */
    public ProcLevelXPDLAppTAAppUserDO getProcLevelXPDLAppTAAppUserDO() throws DataObjectException, QueryException, NonUniqueQueryException {
        ProcLevelXPDLAppTAAppUserQuery q = new ProcLevelXPDLAppTAAppUserQuery(this.get_transaction());
        q.setQueryTOOLAGENTOID(this, "=");
        q.requireUniqueInstance();
        return q.getNextDO();
    }

    /**
     * Sets this object as the referrer's target and saves the referrer in tran.
     */
    public void addProcLevelXPDLAppTAAppUserDO(ProcLevelXPDLAppTAAppUserDO referrer, DBTransaction tran) throws SQLException,DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        referrer.setTOOLAGENTOID(this);
        referrer.save(tran);
    }

    /**
     * Deletes the referrer only when its target's handle equals this object's handle; otherwise it
     * throws.
     */
    public void removeProcLevelXPDLAppTAAppUserDO(ProcLevelXPDLAppTAAppUserDO referrer, DBTransaction tran) throws SQLException,DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        ToolAgentAppUserDO referred = referrer.getTOOLAGENTOID();
        String referredHandle = referred.get_Handle();
        String mydoHandle = this.get_Handle();
        if (null != referredHandle && null != mydoHandle && referredHandle.equals(mydoHandle)) {
            referrer.delete(tran);
        } else {
            throw new DataObjectException("Object " + referrer + " does not refer " + "to object " +this+", cannot be removed this way.");
        }
    }

    /**
     * Counts the process-level mapping rows pointing here.
     */
    public int getProcLevelXPDLAppTAAppUserDOArrayCount() throws DataObjectException, QueryException, NonUniqueQueryException, SQLException, DatabaseManagerException {
        int ret = 0;
        ProcLevelXPDLAppTAAppUserQuery q = new ProcLevelXPDLAppTAAppUserQuery(this.get_transaction());
        q.setQueryTOOLAGENTOID(this, "=");
        ret = q.getCount();
        return ret;
    }

    /**
     * Follows each package-level mapping row to its XPDL_APPOID object, in the same order; any
     * failure is wrapped as an internal DataObjectException.
     */
    public PackLevelXPDLAppDO[] getPackLevelXPDLAppDOArray_via_PackLevelXPDLAppTAAppUser() throws DataObjectException {
        PackLevelXPDLAppDO[] ret = null;
        try {
            PackLevelXPDLAppTAAppUserDO[] arr = getPackLevelXPDLAppTAAppUserDOArray();
            ret = new PackLevelXPDLAppDO[arr.length];
            for (int i = 0; i < arr.length; i++) {
                ret[i] = arr[i].getXPDL_APPOID();
            }
        } catch(Exception e) {
            throw new DataObjectException("INTERNAL ERROR: ", e);
        } finally {
            if (null == ret) {
                ret = new PackLevelXPDLAppDO[0];
            }
        }
        return ret;
    }

    public void mapPackLevelXPDLApp_via_PackLevelXPDLAppTAAppUserDO(PackLevelXPDLAppDO d) throws DataObjectException, DatabaseManagerException, RefAssertionException, SQLException, DBRowUpdateException, QueryException {
        mapPackLevelXPDLApp_via_PackLevelXPDLAppTAAppUserDO(d, get_transaction());
    }

    /**
     * Creates one mapping row that joins d to this object. It uses tran if given, else this
     * object's transaction, else none, and refuses a tran that differs from a bound one. The row
     * is saved with tran as passed.
     */
    public void mapPackLevelXPDLApp_via_PackLevelXPDLAppTAAppUserDO(PackLevelXPDLAppDO d, DBTransaction tran) throws DataObjectException, DatabaseManagerException, RefAssertionException, SQLException, DBRowUpdateException, QueryException {
        PackLevelXPDLAppTAAppUserDO m = null;
        try {
            if ((this.get_transaction() != null) && (tran != null)) {
                if (!this.get_transaction().equals(tran)) {
                    throw new DatabaseManagerException("This DO doesn't belong this transaction ");
                }
            }
            if (tran != null) {
                m = PackLevelXPDLAppTAAppUserDO.createVirgin(tran);
            } else if (this.get_transaction() != null) {
                m = PackLevelXPDLAppTAAppUserDO.createVirgin(this.get_transaction());
            } else {
                m = PackLevelXPDLAppTAAppUserDO.createVirgin((DBTransaction)null);
            }
        } catch(Exception e) {
            throw new DataObjectException("org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppTAAppUserDO.createVirgin " + "failed", e);
        }
        m.setXPDL_APPOID(d);
        m.setTOOLAGENTOID(this);
        m.save(tran);
    }

    public void unmapPackLevelXPDLApp_via_PackLevelXPDLAppTAAppUserDO(PackLevelXPDLAppDO d) throws DataObjectException, DatabaseManagerException, RefAssertionException, SQLException, DBRowUpdateException, QueryException {
        unmapPackLevelXPDLApp_via_PackLevelXPDLAppTAAppUserDO(d, get_transaction());
    }

    /**
     * Finds exactly one mapping row joining this object and d, in tran or this object's
     * transaction, and deletes it; several matching rows raise DataObjectException.
     */
    public void unmapPackLevelXPDLApp_via_PackLevelXPDLAppTAAppUserDO(PackLevelXPDLAppDO d, DBTransaction tran) throws DataObjectException, DatabaseManagerException, RefAssertionException, SQLException, DBRowUpdateException, QueryException {
        if ((this.get_transaction() != null) && (tran != null)) {
            if (!this.get_transaction().equals(tran)) {
                throw new DatabaseManagerException("This DO doesn't belong this transaction ");
            }
        }
        PackLevelXPDLAppTAAppUserQuery q;
        if (tran != null) {
            q = new PackLevelXPDLAppTAAppUserQuery(tran);
        } else {
            q = new PackLevelXPDLAppTAAppUserQuery(this.get_transaction());
        }
        q.setQueryTOOLAGENTOID(this, "=");
        q.setQueryXPDL_APPOID(d, "=");
        q.requireUniqueInstance();
        PackLevelXPDLAppTAAppUserDO m = null;
        try {
            m = q.getNextDO();
        } catch(NonUniqueQueryException e) {
            throw new DataObjectException("Multiple mappings for " + this + " and " + d + " in org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppTAAppUser table.");
        }
        m.delete(tran);
    }

    /**
     * Process-level counterpart of the package-level navigation: maps each process-level row to
     * its XPDL_APPOID.
     */
    public ProcLevelXPDLAppDO[] getProcLevelXPDLAppDOArray_via_ProcLevelXPDLAppTAAppUser() throws DataObjectException {
        ProcLevelXPDLAppDO[] ret = null;
        try {
            ProcLevelXPDLAppTAAppUserDO[] arr = getProcLevelXPDLAppTAAppUserDOArray();
            ret = new ProcLevelXPDLAppDO[arr.length];
            for (int i = 0; i < arr.length; i++) {
                ret[i] = arr[i].getXPDL_APPOID();
            }
        } catch(Exception e) {
            throw new DataObjectException("INTERNAL ERROR: ", e);
        } finally {
            if (null == ret) {
                ret = new ProcLevelXPDLAppDO[0];
            }
        }
        return ret;
    }

    public void mapProcLevelXPDLApp_via_ProcLevelXPDLAppTAAppUserDO(ProcLevelXPDLAppDO d) throws DataObjectException, DatabaseManagerException, RefAssertionException, SQLException, DBRowUpdateException, QueryException {
        mapProcLevelXPDLApp_via_ProcLevelXPDLAppTAAppUserDO(d, get_transaction());
    }

    /**
     * Process-level counterpart of the package-level map method, with the same transaction choice
     * and the same save with tran as passed.
     */
    public void mapProcLevelXPDLApp_via_ProcLevelXPDLAppTAAppUserDO(ProcLevelXPDLAppDO d, DBTransaction tran) throws DataObjectException, DatabaseManagerException, RefAssertionException, SQLException, DBRowUpdateException, QueryException {
        ProcLevelXPDLAppTAAppUserDO m = null;
        try {
            if ((this.get_transaction() != null) && (tran != null)) {
                if (!this.get_transaction().equals(tran)) {
                    throw new DatabaseManagerException("This DO doesn't belong this transaction ");
                }
            }
            if (tran != null) {
                m = ProcLevelXPDLAppTAAppUserDO.createVirgin(tran);
            } else if (this.get_transaction() != null) {
                m = ProcLevelXPDLAppTAAppUserDO.createVirgin(this.get_transaction());
            } else {
                m = ProcLevelXPDLAppTAAppUserDO.createVirgin((DBTransaction)null);
            }
        } catch(Exception e) {
            throw new DataObjectException("org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppUserDO.createVirgin " + "failed", e);
        }
        m.setXPDL_APPOID(d);
        m.setTOOLAGENTOID(this);
        m.save(tran);
    }

    public void unmapProcLevelXPDLApp_via_ProcLevelXPDLAppTAAppUserDO(ProcLevelXPDLAppDO d) throws DataObjectException, DatabaseManagerException, RefAssertionException, SQLException, DBRowUpdateException, QueryException {
        unmapProcLevelXPDLApp_via_ProcLevelXPDLAppTAAppUserDO(d, get_transaction());
    }

    /**
     * Deletes the single process-level row joining this object and d; duplicates raise
     * DataObjectException.
     */
    public void unmapProcLevelXPDLApp_via_ProcLevelXPDLAppTAAppUserDO(ProcLevelXPDLAppDO d, DBTransaction tran) throws DataObjectException, DatabaseManagerException, RefAssertionException, SQLException, DBRowUpdateException, QueryException {
        if ((this.get_transaction() != null) && (tran != null)) {
            if (!this.get_transaction().equals(tran)) {
                throw new DatabaseManagerException("This DO doesn't belong this transaction ");
            }
        }
        ProcLevelXPDLAppTAAppUserQuery q;
        if (tran != null) {
            q = new ProcLevelXPDLAppTAAppUserQuery(tran);
        } else {
            q = new ProcLevelXPDLAppTAAppUserQuery(this.get_transaction());
        }
        q.setQueryTOOLAGENTOID(this, "=");
        q.setQueryXPDL_APPOID(d, "=");
        q.requireUniqueInstance();
        ProcLevelXPDLAppTAAppUserDO m = null;
        try {
            m = q.getNextDO();
        } catch(NonUniqueQueryException e) {
            throw new DataObjectException("Multiple mappings for " + this + " and " + d + " in org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppUser table.");
        }
        m.delete(tran);
    }

    /** FOREIGN KEY CHECK METHODS */
    protected void okToCommit() throws RefAssertionException {
    }

    /**
     * Empty hooks: commit and delete proceed with no extra checks from this class.
     */
    protected void okToDelete() throws RefAssertionException {
    }

    public void commit() throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        commit(null);
    }

    /**
     * Picks the transaction. The given dbt must match a bound one; without dbt the bound one is
     * used; with neither, a local transaction on the origin database is created, committed, rolled
     * back on SQL failure and always released. A read-only table configuration refuses all writes.
     */
    public void commit(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        if (this.cache.getTableConfiguration().isReadOnly()) {
            throw new AssertionDataObjectException("ToolAgentAppUserDO's cache is read-only. Therefore, DML" + " opertions are not allowed.");
        }

        DBTransaction dbtlocal = dbt;
        boolean needToCommit = false;
        try {
            if (dbtlocal == null) {
                if (this.get_transaction() == null) {
                    dbtlocal = DODS.getDatabaseManager().createTransaction(this.get_OriginDatabase());
                    dbtlocal.setDatabaseName(this.get_OriginDatabase());
                    needToCommit = true;
                } else {
                    dbtlocal = this.transaction;
                }
            } else {
                if (this.get_transaction() != null) {
                    if (!this.get_transaction().equals(dbt)) {
                        throw new DatabaseManagerException("DO doesn't belong this transaction.");
                    }
                }
            }
            modifyDO(dbtlocal, false);
            if(needToCommit) {
                dbtlocal.commit();
            }
        } catch (DataObjectException e) {
            modifyDO(dbt, false);
        } catch(SQLException sqle) {
            // A failed rollback adds its message in front of the original failure, so both reach
            // the caller.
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

    public void save() throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        save(get_transaction(), true);
    }
    public void save(boolean references) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        save(get_transaction(), references);
    }

    public void save(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        save(dbt, true);
    }

    /**
     * Same transaction handling as commit. references=false skips the null checks and saves of
     * referenced objects in modifyDO.
     */
    public void save(DBTransaction dbt, boolean references) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        if (this.cache.getTableConfiguration().isReadOnly()) {
            throw new AssertionDataObjectException("ToolAgentAppUserDO's cache is read-only. Therefore, DML" + " opertions are not allowed.");
        }

        DBTransaction dbtlocal = dbt;
        boolean needToCommit = false;
        try {
            if (dbtlocal == null) {
                if (this.get_transaction() == null) {
                    dbtlocal = DODS.getDatabaseManager().createTransaction(this.get_OriginDatabase());
                    dbtlocal.setDatabaseName(this.get_OriginDatabase());
                    needToCommit = true;
                } else {
                    dbtlocal = this.transaction;
                }
            } else {
                if (this.get_transaction() != null) {
                    if (!this.get_transaction().equals(dbt)) {
                        throw new DatabaseManagerException("DO doesn't belong this transaction.");
                    }
                }
            }
            modifyDO(dbtlocal, false, references);
            if(needToCommit) {
                dbtlocal.commit();
            }
        } catch (DataObjectException e) {
            modifyDO(dbt, false);
        } catch(SQLException sqle) {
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


    public void delete() throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        delete(get_transaction(), true);
    }

    public void delete(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        delete(dbt, true);
    }

    public void unDelete() throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        unDelete(get_transaction());
    }

    /**
     * The root flag is stored before anything else, and modifyDO reads it to decide whether to
     * reset the transaction's deleted-object set.
     */
    public void delete(DBTransaction dbt, boolean rootDO) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        this.isRootDeleteNode = rootDO;
        if (this.cache.getTableConfiguration().isReadOnly()) {
            throw new AssertionDataObjectException("ToolAgentAppUserDO's cache is read-only. Therefore, DML" + " opertions are not allowed.");
        }

        DBTransaction dbtlocal = dbt;
        boolean needToCommit = false;
        try {
            if (dbtlocal == null) {
                if (this.get_transaction() == null) {
                    dbtlocal = DODS.getDatabaseManager().createTransaction(this.get_OriginDatabase());
                    dbtlocal.setDatabaseName(this.get_OriginDatabase());
                    needToCommit = true;
                } else {
                    dbtlocal = this.transaction;
                }
            } else {
                if (this.get_transaction() != null) {
                    if (!this.get_transaction().equals(dbtlocal)) {
                        throw new DatabaseManagerException("DO doesn't belong this transaction.");
                    }
                }
            }
            modifyDO(dbtlocal, true);
            if (needToCommit) {
                dbtlocal.commit();
            }
        } catch (DataObjectException e) {
            modifyDO(dbt, true);
        } catch(SQLException sqle) {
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
     * Clears both delete flags and marks the object non-persistent, so modifyDO inserts it again.
     * A DataObjectException restores persistent and deleted and is rethrown.
     */
    public void unDelete(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        if (this.cache.getTableConfiguration().isReadOnly()) {
            throw new AssertionDataObjectException("ToolAgentAppUserDO's cache is read-only. Therefore, DML" + " opertions are not allowed.");
        }

        DBTransaction dbtlocal = dbt;
        boolean needToCommit = false;
        try {
            if (dbtlocal == null) {
                if (this.get_transaction() == null) {
                    dbtlocal = DODS.getDatabaseManager().createTransaction(this.get_OriginDatabase());
                    dbtlocal.setDatabaseName(this.get_OriginDatabase());
                    needToCommit = true;
                } else {
                    dbtlocal = this.transaction;
                }
            } else {
                if (this.get_transaction() != null) {
                    if (!this.get_transaction().equals(dbtlocal)) {
                        throw new DatabaseManagerException("DO didn't belong this transaction.");
                    }
                }
            }

            this.setDeleted(false);
            this.isDeletedFromDatabase = false;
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
        } catch(SQLException sqle) {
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

    /** FOREIGN KEY CHECK METHODS */
    protected void okToCommitTOOLAGENT_APPOID(ToolAgentAppDO member) throws RefAssertionException {
    }

    /**
     * Empty hooks for the TOOLAGENT_APPOID reference; modifyDO calls the commit hook before saving
     * a dirty referenced object.
     */
    protected void okToDeleteTOOLAGENT_APPOID(ToolAgentAppDO member) throws RefAssertionException {
    }

    /** FOREIGN KEY CHECK METHODS */
    protected void okToCommitUSEROID(ToolAgentUserDO member) throws RefAssertionException {
    }

    /**
     * Empty delete hook for the USEROID reference.
     */
    protected void okToDeleteUSEROID(ToolAgentUserDO member) throws RefAssertionException {
    }

    protected void modifyDO(DBTransaction dbt, boolean delete) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        modifyDO(dbt, delete, true);
    }

    /**
     * Core write path. It runs the hooks and picks or creates the transaction. A delete registers
     * this object as deleted, cascades to both mapping tables, then queues its own delete. A save
     * checks both references, saves dirty referenced objects first, then queues an update or
     * insert. A transaction created here is committed or rolled back and then released.
     */
    protected void modifyDO(DBTransaction dbt, boolean delete, boolean references) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        if (delete) {
            okToDelete();
        } else {
            okToCommit();
        }

        boolean ownTransaction = false;
        try {
            if (null == dbt) {
                if (null == this.get_transaction()) {
                    DatabaseManager dbm = DODS.getDatabaseManager();
                    dbt = dbm.createTransaction(this.get_OriginDatabase());
                    dbt.setDatabaseName(this.get_OriginDatabase());
                    ownTransaction = true;
                } else {
                    dbt = this.transaction;
                }
            } else {
                if (this.get_transaction() != null) {
                    if (!this.get_transaction().equals(dbt)) {
                        throw new DatabaseManagerException("DO doesn't belong this transaction.");
                    }
                }
            }
            if (null == dbt) {
                throw new DatabaseManagerException("DatabaseManager.createTransaction returned null.");
            }

            if (delete) {
                _tr_(dbt).addDeletedDO(this);
                _performCascadingDelete_getPackLevelXPDLAppTAAppUserDOArray(dbt);
                _performCascadingDelete_getProcLevelXPDLAppTAAppUserDOArray(dbt);
            } else {
                if (references) {
                    // first update all referenced DO [TOOLAGENT_APPOID]
                    {
                        ToolAgentAppDO TOOLAGENT_APPOID_DO = getTOOLAGENT_APPOID();
                        // Both references are required; a missing one or one pointing to this
                        // object itself stops the save.
                        if (null == TOOLAGENT_APPOID_DO || this.equals(TOOLAGENT_APPOID_DO)) {
                            throw new RefAssertionException("Cannot commit ToolAgentAppUserDO ( " + this.toString() + " ) because TOOLAGENT_APPOID is not allowed to be null.");
                        }

                        if (TOOLAGENT_APPOID_DO.isDirty()) {
                            boolean tmpDirty = true;
                            // This object's dirty state is cleared while the referenced object is
                            // saved in the same transaction and restored with markNewValue after
                            // that save.
                            if (this.isDirty()) {
                                this.markClean();
                                tmpDirty = false;
                            }
                            okToCommitTOOLAGENT_APPOID(TOOLAGENT_APPOID_DO);
                            if (!getConfigurationAdministration().getTableConfiguration().isReadOnly()) {
                                TOOLAGENT_APPOID_DO.save(dbt);
                                if (!tmpDirty) {
                                    this.markNewValue();
                                }
                            }
                        }
                    }

                    // first update all referenced DO [USEROID]
                    {
                        ToolAgentUserDO USEROID_DO = getUSEROID();
                        if (null == USEROID_DO || this.equals(USEROID_DO)) {
                            throw new RefAssertionException("Cannot commit ToolAgentAppUserDO ( " + this.toString() + " ) because USEROID is not allowed to be null.");
                        }

                        if (USEROID_DO.isDirty()) {
                            boolean tmpDirty = true;
                            if (this.isDirty()) {
                                this.markClean();
                                tmpDirty = false;
                            }
                            okToCommitUSEROID(USEROID_DO);
                            if (!getConfigurationAdministration().getTableConfiguration().isReadOnly()) {
                                USEROID_DO.save(dbt);
                                if (!tmpDirty) {
                                    this.markNewValue();
                                }
                            }
                        }
                    }
                }
            }

            // after this delete or update this
            if (delete) {
                dbt.delete(this);
                setDeleted(true);
                // Only the root of a cascade resets the deleted-object set, so nested deletes can
                // still see which objects are already queued.
                if (this.isRootDeleteNode) {
                    _tr_(dbt).resetDeletedDOs();
                }
            } else {
                // An object that is not loaded is written only when AutoSaveCreateVirgin is
                // configured. A persistent object is updated, any other is inserted.
                if (isLoaded() || isAutoSaveCreateVirgin()) {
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

        } catch(SQLException sqle) {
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
     * Sets both per-column change flags together; getUpdateStatement reads them to choose its SET
     * columns.
     */
    private void changedFlags_set(boolean value) {
        changedTOOLAGENT_APPOID = value;
        changedUSEROID = value;
    }

    private void _performCascadingDelete_getPackLevelXPDLAppTAAppUserDOArray(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, QueryException, RefAssertionException {
        // When DeleteCascade is configured for this database type and is not "true", each
        // referring row not already in the transaction's deleted set and not flagged deleted is
        // deleted as a non-root node. Otherwise the referring objects are only flagged deleted in
        // memory.
        if (Common.getDodsConfProperty("DeleteCascade", DODS.getDatabaseManager().getType(this.get_OriginDatabase())) != null && Common.getDodsConfProperty("DeleteCascade", DODS.getDatabaseManager().getType(this.get_OriginDatabase())).equalsIgnoreCase("true") == false) {
            PackLevelXPDLAppTAAppUserDO[] a = getPackLevelXPDLAppTAAppUserDOArray();
            for (int i = 0; i < a.length; i++) {
                if (false == _tr_(dbt).getDeletedDOs().contains(this.get_logicalDBName() + "." + tableName + "."  + a[i].get_Handle()) && a[i].isDeleted() == false) {
                    a[i].delete(dbt, false);
                }
            }
        } else {
            PackLevelXPDLAppTAAppUserDO[] a = getPackLevelXPDLAppTAAppUserDOArray();
            for (int i = 0; i < a.length; i++) {
                a[i].setDeleted(true);
            }
        }
    }

    /**
     * Same DeleteCascade rule for the process-level mapping rows that refer to this object.
     */
    private void _performCascadingDelete_getProcLevelXPDLAppTAAppUserDOArray(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, QueryException, RefAssertionException {
        if (Common.getDodsConfProperty("DeleteCascade", DODS.getDatabaseManager().getType(this.get_OriginDatabase())) != null && Common.getDodsConfProperty("DeleteCascade", DODS.getDatabaseManager().getType(this.get_OriginDatabase())).equalsIgnoreCase("true") == false) {
            ProcLevelXPDLAppTAAppUserDO[] a = getProcLevelXPDLAppTAAppUserDOArray();
            for (int i = 0; i < a.length; i++) {
                if (false == _tr_(dbt).getDeletedDOs().contains(this.get_logicalDBName() + "." + tableName + "."  + a[i].get_Handle()) && a[i].isDeleted() == false) {
                    a[i].delete(dbt, false);
                }
            }
        } else {
            ProcLevelXPDLAppTAAppUserDO[] a = getProcLevelXPDLAppTAAppUserDOArray();
            for (int i = 0; i < a.length; i++) {
                a[i].setDeleted(true);
            }
        }
    }

}
