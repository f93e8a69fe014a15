/*
 * Maps rows of SHKToolAgentAppDetail, each holding an APP_MODE value and a required reference to a
 * ToolAgentApp row, to data objects that share one static data-struct cache. The static
 * initializer reads driver and cache settings, chooses the cache implementation and may preload
 * the table through refreshCache. ceInternal and createExisting give instances: they look in the
 * transaction cache first, then in the shared cache, and read the row at once or later through
 * checkLoad and loadData. Setters edit a writable duplicate of the read-only original. commit,
 * save and delete all pass through modifyDO to the transaction. The statement builders and
 * finalize methods then turn the duplicate back into the cached original.
 */
package org.enhydra.shark.appmappersistence.data;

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
 * <p><b>TOOL_AGENT_APP_DETAIL_USER
 * and PROC_LEVEL_XPDL_APP_TA_APP_DETAIL referent</b></p>
 * */
public class ToolAgentAppDetailDO extends GenericDO implements Serializable {

    /**
     * Rows of SHKToolAgentAppDetail give one ToolAgentApp an APP_MODE; modifyDO refuses to save a
     * row that lacks the ToolAgentApp reference. The table name is also part of every cache handle
     * and of every SQL statement built here.
     */
    public static final String tableName = "SHKToolAgentAppDetail";

    public static final RDBTable table = new RDBTable(tableName);

    /**
     * null means old-style selects with table.*; true or false means an explicit column list with
     * the matching prefix.
     */
    private static Boolean useOrderedWithTable = null; // old style by default

    /**
     * Set from the driver property UseBinaryStreamForLongvarchar in the static initializer; it
     * stays false unless that property reads "true" in any case.
     */
    private static boolean useBinaryStreamForLongvarchar = false;

    /** contains table columns names */
    static String columnsNameString = null;

    /**
     * False while this DO is deleted as part of another DO's cascade.
     */
    private boolean isRootDeleteNode = true;

    private static int objectIdentityType = -1;

    /**
     * Set by the static initializer when the cache has a non-negative asynchronous load priority,
     * and cleared at the end of every __refreshCache; exposed through isAsynchCacheLoadNeeded.
     */
    private static boolean asynchCacheLoadNeeded = false;

    /**
     * Becomes false in calculateCacheParameters once the table reaches the simple-cache row limit;
     * no code in this class sets it back to true.
     */
    private static boolean simpleCacheUsed = true;

    public static final RDBColumn PrimaryKey = new RDBColumn(table, get_primaryKeyName());

    /**
     * Getters pass this false value to checkLoad, so a read may load data but never makes a
     * writable duplicate.
     */
    protected static final boolean notUsingOId = false;

    /**
     * The writable copy, null until the first setter call or initFromResultSet; syncStructs turns
     * it into originalData and sets it back to null.
     */
    private ToolAgentAppDetailDataStruct data = null;

    /**
     * Bound at most once by setTransaction and may stay null, in which case commit, save and
     * delete create their own transaction.
     */
    private DBTransaction transaction = null;

    /**
     * Assigned through get_statistics during class initialization; ceInternal and the statement
     * builders increment its counters.
     */
    protected static Statistics statistics;

    /**
     * One instance shared by all DOs and transactions; assigned in the static initializer and
     * replaced only when calculateCacheParameters sets an asynchronous priority.
     */
    protected static DataStructCache cache;

    /**
     * Set by __refreshCache. While both this and cache.isFull() hold, ceInternal loads rows at
     * once instead of lazily, addToCache refuses empty structs, and a cache miss is logged in
     * detail.
     */
    protected static boolean isFullCacheNeeded = false;

    /**
     * The JTA transaction-manager lookup name; read on the first __beginTx that reaches it and
     * reused by every later __beginTx and __endTx.
     */
    protected static String __tmln;

    /**
     * The default logical database; read in the static initializer and again by get_logicalDBName
     * while it is still null.
     */
    private static String logicalDbName = null;

    /**
     * Driver-specific settings of the default database, assigned in the static initializer and not
     * changed afterwards.
     */
    static DriverDependencies tweak;

    /**
     * Set through setDeleted: by modifyDO right after queuing a delete, and by finalizeInsert
     * after a failed insert of a DO never stored.
     */
    protected boolean deleted;

    /**
     * Off while initFromResultSet fills fields, so loading never triggers auto-save.
     */
    private boolean autoSaveAllowed = true;

    /**
     * Set once a delete statement is built; it blocks later insert, update and locking statements.
     */
    private boolean isDeletedFromDatabase = false;

    static {
        // Registration goes through reflection, so the class still loads when that factory is
        // absent. A missing class or method and security errors are ignored silently; other
        // reflective failures only print to stderr. The first array lists the DO classes that
        // refer to this table, the second those it refers to.
        try {
            Class factoryClass = Class.forName("org.enhydra.dods.dbtransaction.ExtendedTxFactory");
            Method m = factoryClass.getMethod("registerDO", new Class[]{
                        String.class,
                        String.class, new String[]{}.getClass(),
                        new String[]{}.getClass()
                    });
            m.invoke(null, new Object[]{
                        "SHKToolAgentAppDetail", "org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailDO",
                        new String[]{
                            "org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO",
                            "org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppDetailDO"
                        }, new String[]{
                            "org.enhydra.shark.appmappersistence.data.ToolAgentAppDO"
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

        // Everything below shares one catch that discards the exception. A failure before the
        // cache is assigned leaves cache null. If readCacheConfiguration throws because caching is
        // disabled, statistics, parameter calculation and the initial load are all skipped.
        try {
            // Kept in the static so that get_logicalDBName and every cache handle use this same
            // name without asking the database manager again.
            logicalDbName = DODS.getDatabaseManager().getDefaultDB();
            String dbName = logicalDbName;

            // Only "true" or "false", in any case, change the setting; other values are logged and
            // the default false is kept.
            useBinaryStreamForLongvarchar = false;
            try {
                String useBinaryStreamStr = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDriverProperty("UseBinaryStreamForLongvarchar");
                if (useBinaryStreamStr != null) {
                    if (useBinaryStreamStr.equalsIgnoreCase("true")) {
                        useBinaryStreamForLongvarchar = true;
                    } else if (useBinaryStreamStr.equalsIgnoreCase("false")) {
                        useBinaryStreamForLongvarchar = false;
                    } else {
                        printMsg(7, "ToolAgentAppDetailDO : Illegal value for UseBinaryStreamForLongarchar parameter. Using default. ");
                    }
                }
            } catch(DatabaseManagerException e) {
                printMsg(7, "ToolAgentAppDetailDO : Unable to read configuration for UseBinaryStreamForLongarchar. Using default. ");
            }

            // OrderedResultSet "oldStyle", or no value, selects with table.* and leaves
            // useOrderedWithTable null. "withPrefix" and "noPrefix" build an explicit column list
            // and make ceInternal read columns by name. Any other value is only logged.
            useOrderedWithTable = null;
            try {
                String orderedResultSetStr = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDriverProperty("OrderedResultSet");
                if (orderedResultSetStr != null) {
                    if (orderedResultSetStr.equalsIgnoreCase("oldStyle")) {
                        // Old style still sets the select list, to "SHKToolAgentAppDetail.*",
                        // unlike an unknown value.
                        initColumnsNameString((Boolean)null);
                    } else if (orderedResultSetStr.equalsIgnoreCase("withPrefix")) {
                        // true gives every column the @T@ prefix and false the @F@ prefix, as
                        // initColumnsNameString builds them.
                        useOrderedWithTable = new Boolean(true);
                        initColumnsNameString(useOrderedWithTable);
                    } else if (orderedResultSetStr.equalsIgnoreCase("noPrefix")) {
                        useOrderedWithTable = new Boolean(false);
                        initColumnsNameString(useOrderedWithTable);
                    } else {
                        // An unknown value leaves columnsNameString null and useOrderedWithTable
                        // null, so ceInternal still uses the ResultSet constructor.
                        printMsg(7, "ToolAgentAppDetailDO : Invalid value for OrderedResultSet parameter. Using default. ");
                    }
                } else {
                    initColumnsNameString((Boolean)null);
                }
                // This sits inside the same try, so a configuration error above leaves tweak
                // unset.
                tweak = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDriverDependencies();
            } catch(DatabaseManagerException e) {
                printMsg(7, "ToolAgentAppDetailDO : Unable to read configuration for OrderedResultSet. Using default. ");
            }

            // The DODS-wide configuration, used only when the database names no
            // QueryCacheImplClass.
            XMLConfig dodsConf = Common.getDodsConf();
            String cacheClassPath = null;
            String cacheClassName = null;
            // A QueryCacheImplClass configured for the database takes precedence. Otherwise
            // CacheJar and CacheClassName from the DODS configuration load a class through its own
            // class loader; failing both, QueryCacheImpl is used. The reflectively created
            // instance only serves as a factory: its newInstance() gives the cache actually used.
            // Loading errors are ignored, and the fallback below applies.
            String queryCacheImplClass = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDatabaseConfiguration().getQueryCacheImplClass();
            try {
                if (queryCacheImplClass == null) {
                    cacheClassPath = dodsConf.getText("CacheJar");
                    cacheClassName = dodsConf.getText("CacheClassName");
                    if ((cacheClassPath != null) && (cacheClassName != null)) {
                        // The loader gets CacheJar as its class path, so the cache class is looked
                        // up there rather than on the application class path.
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
            // Any failure above leaves cache null, in which case QueryCacheImpl is used.
            if (cache == null) {
                cache = new QueryCacheImpl();
            }

            // Configuration has to be read before statistics and calculateCacheParameters, which
            // take their limits from the cache. calculateCacheParameters may switch on
            // asynchronous loading, which the check below reads.
            readCacheConfiguration(get_logicalDBName());
            get_statistics();
            calculateCacheParameters();

            // A non-negative asynchronous priority only flags the load for later; otherwise the
            // table is loaded now. The log lines are written only when data caching is on.
            if (getAsynchLoadPriority() >= 0) {
                asynchCacheLoadNeeded = true;
            } else if (0 != cache.getCacheAdministration(0).getMaxCacheSize()) {
                DODS.getLogChannel(Thread.currentThread()).write(6, "Starting synchronous cache load for class: org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailDO");
                refreshCache();
                DODS.getLogChannel(Thread.currentThread()).write(6, "Finished synchronous cache load for class: org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailDO");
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
        // The constructors set it from the transaction's database name or else from the default
        // logical database. It chooses the configuration that isAutoSave and the other flags read,
        // and the database in which commit, save and delete create a transaction.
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
     * Returns false, leaving the binding unchanged, when a different transaction is already bound;
     * the constructors ignore the result.
     */
    protected boolean setTransaction(DBTransaction trans) {
        boolean isOK = false;

        // The first transaction given binds this DO; later calls succeed only with an equal one
        // and never rebind. Passing null leaves an unbound DO unbound.
        if (get_transaction() == null) {
            this.transaction = trans;
            isOK = true;
        } else if (get_transaction().equals(trans)) {
            isOK = true;
        }

        return isOK;
    }

    public int objectIdentityType() {
        // Read once from the table configuration and kept in a static, with -1 meaning not read
        // yet, so all instances share the first value.
        if (objectIdentityType == -1) {
            objectIdentityType = getConfigurationAdministration().getTableConfiguration().getObjectIdentityType();
        }

        return objectIdentityType;
    }

    /**
     * sets originalData field value to the specified
     * value, can be called only if modification field will be empty
     * */
    public void originalData_set(Object value) {
        this.originalData = (ToolAgentAppDetailDataStruct)value;
    }

    public Object get_Data() {
        // The working copy, present only after a modification, wins over the read-only original.
        return (null != data) ? data : originalData;
    }

    /**
     * Returns null when neither a working copy nor an original exists, which set_OId and
     * initFromResultSet test for before creating one.
     */
    public ToolAgentAppDetailDataStruct get_DataStruct() {
        return (ToolAgentAppDetailDataStruct)get_Data();
    }

    /**
     * returns originalData field value
     * */
    public Object originalData_get() {
        return originalData;
    }

    /**
     * Loads when there is no original or it is empty. With duplicateToo the caller is about to
     * modify: a DO whose row was deleted is refused, and a writable duplicate of the original is
     * made so the shared cached struct is not edited.
     */
    private void checkLoad(boolean duplicateToo) throws DataObjectException {
        // Goes through get_DataStruct, so an empty working copy also causes a load, not just an
        // empty original.
        if ((null == originalData) || get_DataStruct().isEmpty()) {
            try {
                loadData();
            } catch(Exception e) {
                // Any load failure, a missing row included, reaches callers of getters and setters
                // as DataObjectException with the cause attached.
                throw new DataObjectException("Unable to load data for ToolAgentAppDetailDO id=" + get_OId() + ", error = ", e);
            }
        }

        if (duplicateToo) {
            if (isDeletedFromDatabase == true) {
                throw new DataObjectException("Object " + get_OId() + " is deleted");
            }

            if (null == data) {
                // Made only once; later setters keep editing the same copy until syncStructs turns
                // it into the original.
                data = ((ToolAgentAppDetailDataStruct)originalData).duplicate();
                data.readOnly = false;
            }
        }
    }

    protected ToolAgentAppDetailDO(DBTransaction dbTrans) throws ObjectIdException, DatabaseManagerException {
        super(false);
        // The transaction is bound before the database name is taken from it; a null dbTrans
        // leaves the DO unbound.
        this.setTransaction(dbTrans);

        String originDatabase = null;
        if (dbTrans != null) {
            originDatabase = dbTrans.getDatabaseName();
        }
        if (originDatabase == null) {
            // Without a transaction that names a database, as with createVirgin(null), the class
            // default database is used.
            originDatabase = get_logicalDBName();
        }
        // The origin database is stored in the struct, where get_OriginDatabase reads it for
        // configuration lookups and for transactions created in commit, save and delete.
        this.get_DataStruct().set_Database(originDatabase);

        // Registered in dbTrans's transaction cache, the one ceInternal searches by handle.
        addToTransactionCache(this, dbTrans);

        // A virgin DO is written at creation only when auto-save is allowed, AutoSaveCreateVirgin
        // is configured and a transaction is bound. Save failures are only logged, and the DO
        // stays virgin.
        if (autoSaveAllowed && this.isAutoSaveCreateVirgin() && (null != this.transaction)) {
            try {
                // references is false, so modifyDO skips the ToolAgentApp check; the write then
                // runs even though the DO is not loaded, because isAutoSaveCreateVirgin holds.
                this.save(this.transaction, false);
            } catch(Exception ex) {
                printMsg(7, "Failed to AutoSave virgin DO: " + this.get_OriginDatabase() +
                    " ToolAgentAppDetailDO class\n");
            }
        }
    }

    public boolean isLoaded() {
        // A DO given a non-empty struct from the shared cache counts as loaded without any
        // database read.
        return (null != originalData) && !get_DataStruct().isEmpty();
    }

    public void loadData() throws SQLException, ObjectIdException, DataObjectException {
        if ((null == originalData) && !get_DataStruct().isEmpty()) {
            originalData = new ToolAgentAppDetailDataStruct();
        }

        // There is nothing to read for a DO without an OId or one never stored; both cases return
        // without change.
        ObjectId id = get_OId();
        if (null == id) {
            return;
        }

        if (isPersistent() == false) {
            return;
        }

        // The read goes through a query in this DO's transaction that requires exactly one row. No
        // row raises DataObjectException; several raise ObjectIdException. makeIdentical adopts
        // the found DO's structs as they are.
        ToolAgentAppDetailQuery query = new ToolAgentAppDetailQuery(this.get_transaction());
        query.setQueryOId(id);
        query.requireUniqueInstance();
        try {
            query.setLoadData(true);
            ToolAgentAppDetailDO obj = query.getNextDO();
            if (null == obj) {
                throw new DataObjectException("ToolAgentAppDetailDO DO not found for id=" + id);
            }
            makeIdentical(obj);
        } catch(NonUniqueQueryException e) {
            throw new ObjectIdException("Duplicate ObjectId");
        }
    }

    /**
     * Builds a DO for an existing OId without reading its row; ceInternal then fills it from the
     * shared cache or loads it, or leaves it for lazy loading.
     */
    protected ToolAgentAppDetailDO(ObjectId id, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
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
        // Also refreshes the static statistics field that ceInternal uses for lazy-loading counts;
        // the static initializer calls this before any lookup.
        statistics = cache.getStatistics();
        return statistics;
    }

    public static void readCacheConfiguration(String database) throws CacheObjectException {
        // Throws when caching is disabled, before any configuration is read.
        if (getConfigurationAdministration().isDisabled()) {
            throw new CacheObjectException("Caching is disabled");
        }

        Config tableConfig = null;
        Config cacheConfig = null;

        try {
            // Sections are named "DB.<database>.SHKToolAgentAppDetail" and the same with ".cache".
            // A missing section is logged and passed as null, leaving the cache defaults.
            tableConfig = (Config)DODS.getDatabaseManager().getConfig().getSection("DB." + database + "." + tableName);
        } catch(Exception ex) {
            printMsg(7, " ToolAgentAppDetailDO class\n : Using default configuration for '" + tableName + "' table");
        }

        try {
            cacheConfig = (Config)DODS.getDatabaseManager().getConfig().getSection("DB." + database + "." + tableName + ".cache");
        } catch(Exception e) {
            printMsg(7, " ToolAgentAppDetailDO class\n : Using default cache configuration for '" + tableName + "' table");
        }

        cache.readConfiguration(tableConfig, cacheConfig, database);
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

    public static ConfigurationAdministration getConfigurationAdministration() {
        return (ConfigurationAdministration)cache;
    }

    protected static boolean __beginTx(String ldb) {
        try {

            // A transaction is begun only when DB.<ldb>.JTA is true (falling back to defaults.JTA,
            // then false) and the current thread has none. A true result tells the caller it owns
            // the transaction and must end it.
            if (!DODS.getDatabaseManager().getConfig().getBoolean("DB." + ldb + ".JTA", DODS.getDatabaseManager().getConfig().getBoolean("defaults.JTA", false))) {
                return false;
            }
            // The lookup name is read once and kept in a static for all later calls, including
            // __endTx.
            if (null == __tmln) {
                DatabaseConfiguration lDbConf = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(ldb)).getDatabaseConfiguration();
                __tmln = lDbConf.getXaTransactionManagerLookupName();
            }

            TransactionManager tm = (TransactionManager)(new InitialContext()).lookup(__tmln);

            // 6: no transaction is associated with the current thread
            if ((null == tm) || (6 != tm.getStatus())) {
                return false;
            }
            // JTA timeouts are in seconds: 80 * 60 = 4800 seconds, i.e. 80 minutes.
            tm.setTransactionTimeout(80 * 60);
            // The transaction begun here is bound to the current thread; __endTx later commits it
            // through the same lookup name.
            tm.begin();
            return true;
        } catch(Exception e) {
            // Any failure is logged at level 4 and reported as no transaction started.
            DODS.getLogChannel().write(4, "", e);
            return false;
        }
    }

    protected static void __endTx() {
        try {
            // Uses the name cached by __beginTx; commit failures are only logged.
            TransactionManager tm = (TransactionManager)(new InitialContext()).lookup(__tmln);

            // refreshCache calls this from finally, so it commits whether or not __refreshCache
            // completed.
            tm.commit();
        } catch(Exception e) {
            DODS.getLogChannel().write(4, "", e);
        }
    }

    /**
     * Reloads the shared cache, inside a JTA transaction when __beginTx starts one. The static
     * initializer calls it once, and being public it can be called again to reload.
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

    private static void __refreshCache() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {

        getConfigurationAdministration().getCacheAdministration(0).refresh();
        // The initial query text: null skips the preload, "*" loads all rows, and any other text
        // becomes the WHERE condition.
        String querySnt = cache.getInitialQueryCache();
        int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();
        int queryTimeoutCacheInit = cache.getQueryTimeoutCacheInit();
        int queryTimeLimitCacheInit = cache.getQueryTimeLimitCacheInit();
        int maxExecuteTimeCacheInit = cache.getMaxExecuteTimeCacheInit();

        // A maximum cache size of 0 means data caching is off, and no preload is done.
        if (maxSize != 0) {
            // isFullCacheNeeded is worked out again only when the cache reports itself full after
            // checkFull; otherwise it keeps its previous value.
            cache.checkFull();
            if (cache.isFull()) {
                // FullCacheCountLimit decides whether a full cache is relied on: 0 never, negative
                // always, positive only when the table has fewer rows than the limit. E.g. a limit
                // of 1000 gives true with 999 rows and false with 1000.
                if (cache.getTableConfiguration().getFullCacheCountLimit() == 0) {
                    isFullCacheNeeded = false;
                } else if (cache.getTableConfiguration().getFullCacheCountLimit() > 0) {
                    int numOfRows = 0;
                    DBTransaction tmpTransaction = null;
                    try {
                        // The count runs in its own short transaction, starting with an empty
                        // transaction cache. It is released in finally even when the count fails.
                        tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
                        _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
                        ToolAgentAppDetailQuery query = new ToolAgentAppDetailQuery(tmpTransaction);
                        // Timeouts and limits for the initial load apply only when positive; 0 or
                        // less leaves the query defaults.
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
                            // The query has no condition, so this counts every row of the table.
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

            if (querySnt != null) {
                DBTransaction tmpTransaction = null;
                try {
                    tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
                    _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
                    ToolAgentAppDetailQuery query = new ToolAgentAppDetailQuery(tmpTransaction);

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

                    // InitialDSCacheSize caps the preload when it is below the maximum or the
                    // maximum is unbounded (negative). The cache then holds only part of the
                    // table, so full-cache use is turned off. Examples: max 500 and initial 100
                    // load at most 100; max -1 and initial 100 load 100; max 50 and initial 100
                    // stay at 50.
                    if ((initMaxSize > 0) && ((initMaxSize < maxSize) || (maxSize < 0))) {
                        isFullCacheNeeded = false;
                        maxSize = initMaxSize;
                    }

                    int maxAbs = (maxSize > 0) ? (maxSize) : (-1); // maximum number of rows read from the database
                    try {
                        // A negative maximum becomes -1, meaning no row limit.
                        query.setMaxRows(maxAbs);
                    } catch(NonUniqueQueryException nuEx) {
                        System.err.println("NonUniqueQueryException in refreshCache() method : too many rows were" + "      found.");
                    }

                    if (!querySnt.equals("*")) { // "*" adds no condition to the query

                        QueryBuilder builder = query.getQueryBuilder();
                        // Any other initial query text from the cache configuration is added
                        // verbatim as the WHERE condition.
                        builder.addWhere(querySnt);
                    }

                    try {
                        if (cache.getInitialCacheFetchSize() > 0) {
                            // A positive InitialCacheFetchSize sets the JDBC fetch size for the
                            // preload; 0 or less leaves the driver default.
                            query.set_FetchSize(cache.getInitialCacheFetchSize());
                        }
                        // Result-set type and concurrency for the preload come from the table
                        // configuration, not from the query defaults.
                        query.set_CursorType(cache.getTableConfiguration().getInitCachesResultSetType(), cache.getTableConfiguration().getInitCachesResultSetConcurrency());
                        query.setLoadData(true);
                        // The query runs with data loading on to fill the cache; the returned DO
                        // is not used.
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

        // Statistics are refreshed and the asynchronous-load flag cleared even when nothing was
        // loaded.
        cache.refreshStatistics();
        asynchCacheLoadNeeded = false;
    }

    /**
     * Synchronized on the class, like updateCache, deleteFromCache and removeFromCache, so these
     * four never change the cache at the same time.
     */
    public static synchronized void addToCache(ToolAgentAppDetailDataStruct newDS) {
        // With a full cache in use, an empty struct is refused. Both refusals are logged at level
        // 3 and thrown as Error, not as a checked exception.
        if (newDS.isEmpty() && cache.isFull() && isFullCacheNeeded) {
            Error err = new Error("empty DS");
            DODS.getLogChannel().write(3, newDS.toString(), err);
            throw err;
        }

        // Only read-only structs may enter the shared cache; DOs take cached structs as their
        // original without duplicating them.
        if (!newDS.readOnly) {
            Error err = new Error("not read only goes to Hollywood");
            DODS.getLogChannel().write(3, newDS.toString(), err);
            throw err;
        }

        // syncStructs(false) leads here at the end of every initFromResultSet, so each row read
        // from a result set enters the shared cache.
        cache.addDataStruct(newDS);
    }

    public void addToCache() {
        // Adds the original and never the working copy, so a DO with unsaved edits only ever
        // caches the read-only version.
        addToCache((ToolAgentAppDetailDataStruct)originalData_get());
    }

    /**
     * updates cache with new Data Structure
     */
    public static synchronized ToolAgentAppDetailDataStruct updateCache(ToolAgentAppDetailDataStruct updDS) {
        // Returns the cache's current struct when it has one, else the argument.
        ToolAgentAppDetailDataStruct ret = (ToolAgentAppDetailDataStruct)cache.updateDataStruct(updDS);

        if (ret == null) {
            // null from the cache means it had no entry for this struct, and the caller gets its
            // own struct back.
            ret = updDS;
        }
        return ret;
    }

    public void updateCache() {
        updateCache((ToolAgentAppDetailDataStruct)originalData_get());
    }

    /**
     * removes specified dataStruct from cache.
     * (used for delete purposes)
     */
    public static synchronized ToolAgentAppDetailDataStruct deleteFromCache(ToolAgentAppDetailDataStruct data) {
        // Returns its argument unchanged, whether or not the cache held it.
        cache.deleteDataStruct(data);
        return data;
    }

    public static synchronized void removeFromCache(String dbName, String handle) {
        // The key must match the handle ceInternal builds: "<db>.SHKToolAgentAppDetail.<oid>".
        String cacheHandle = dbName + "." + tableName + "." + handle;
        cache.removeDataStruct(cacheHandle);
    }

    public void deleteFromCache() {
        // Removes the original. After a successful delete syncStructs has not run, so this is the
        // struct last read or saved.
        deleteFromCache((ToolAgentAppDetailDataStruct)originalData_get());
    }

    /**
     * Rows are counted only if a synchronous-load or simple-cache limit is set. A table at or
     * above the synchronous limit, with no asynchronous priority configured, switches to
     * asynchronous loading with the row count as priority. E.g. a limit of 10000 with 25000 rows
     * gives priority 25000.
     */
    private static void calculateCacheParameters() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {
        // Index 0 is the data-struct cache, the same index whose size __refreshCache and
        // ceInternal read.
        int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();
        if (maxSize != 0) { // data caching is enabled

            int numOfRows = 0;
            int synchLoadRowCountLimit = cache.getSynchLoadRowCountLimit();
            int simpleCacheRowCountLimit = cache.getSimpleCacheRowCountLimit();
            if ((synchLoadRowCountLimit > 0) || (simpleCacheRowCountLimit > 0)) {
                // The count runs in its own short transaction, released in finally even when
                // counting fails.
                DBTransaction tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
                ToolAgentAppDetailQuery query = new ToolAgentAppDetailQuery(tmpTransaction);
                try {
                    numOfRows = query.getCount();
                } catch(NonUniqueQueryException ex) {
                    throw new ObjectIdException("Duplicate ObjectId");
                } finally {
                    if (tmpTransaction != null) {
                        tmpTransaction.release();
                    }
                }

                if ((synchLoadRowCountLimit > 0) && (numOfRows >= synchLoadRowCountLimit) && (getAsynchLoadPriority() < 0)) {
                    // setAsynchLoadPriority returns the cache to use from now on, so the static
                    // field is reassigned and all later calls see it.
                    cache = (DataStructCache)UpdateConfigurationAdministration.setAsynchLoadPriority(cache, numOfRows);
                }

                // At or above the simple-cache limit, the simple query cache (administration 1)
                // gets size 0 and simpleCacheUsed becomes false.
                if ((simpleCacheRowCountLimit > 0) && (numOfRows >= simpleCacheRowCountLimit)) {
                    simpleCacheUsed = false;
                    CacheAdministration simpleCache = cache.getCacheAdministration(1);
                    simpleCache = UpdateConfigurationAdministration.setMaxCacheSize(simpleCache, 0);
                }
            }
        }
    }

    /**
     * Create a new DO not yet persisted
     */
    public static ToolAgentAppDetailDO createVirgin(DBTransaction dbTrans) throws DatabaseManagerException, ObjectIdException {
        // Passing null gives an unbound DO in the default logical database; a given transaction
        // decides both the binding and the database.
        return new ToolAgentAppDetailDO(dbTrans);
    }

    /** get Data Object for oid in the logical database of this DO */
    public static ToolAgentAppDetailDO createExisting(BigDecimal bd, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        // Uses the default logical database; a null bd returns null without a query.
        return publicCreateExisting(null, bd, dbTrans);
    }

    public static ToolAgentAppDetailDO createExisting(String handle, DBTransaction dbTrans) {
        ToolAgentAppDetailDO ret = null;
        try {
            // The handle must parse as a decimal number; a parse or lookup failure is logged and
            // gives null.
            BigDecimal bd = new BigDecimal(handle);
            ret = publicCreateExisting(null, bd, dbTrans);
        } catch(Exception e) {
            printMsg(7, " ToolAgentAppDetailDO class\n : Create existing failed");
        }

        return ret;
    }

    public static ToolAgentAppDetailDO ceInternal(ObjectId id, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        // Stays true unless the transaction cache already holds a DO for this handle.
        boolean isNewDO = true;
        if (null == id) {
            return null;
        }
        String cacheHandle = get_logicalDBName() + "." + tableName + "." + id.toString();

        ToolAgentAppDetailDO ret = null;
        ToolAgentAppDetailDataStruct data = null;
        // Lookup order is the transaction cache first, so one transaction always gets the same DO
        // instance for an OId, then a new DO. Handle format is "<logical
        // db>.SHKToolAgentAppDetail.<oid>"; e.g. OId 1000123 in database X gives
        // "X.SHKToolAgentAppDetail.1000123".
        if ((null != dbTrans) && (null != _tr_(dbTrans).getTransactionCache())) {
            ret = (ToolAgentAppDetailDO)_tr_(dbTrans).getTransactionCache().getDOByHandle(cacheHandle);
            isNewDO = (ret == null);
        }

        if (ret == null) {
            // createDO uses the OId constructor, which registers the new DO in dbTrans's
            // transaction cache, so the next call in this transaction finds it.
            ret = (ToolAgentAppDetailDO)createDO(id, dbTrans);
        }

        // A fresh DO starts empty and takes the shared read-only struct from the data cache when
        // one exists. Later writes duplicate it first through checkLoad(true).
        if (ret.get_DataStruct().isEmpty()) {
            data = findCachedObjectByHandle(cacheHandle);
            if (data != null) {
                ret.originalData_set(data);
            } else {
                // A handle starting with "null." means get_logicalDBName() returned null, so no
                // cache entry can match. This is logged at level 3 with a stack trace.
                if (cacheHandle.startsWith("null.")) {
                    DODS.getLogChannel().write(3, "cache handle starts with null, get_logicalDBName()=" + get_logicalDBName(), new Throwable());
                } else {
                    // The detailed dump is written only when level 7 is enabled and the cache is
                    // treated as holding the whole table.
                    if (cache.isFull() && isFullCacheNeeded && DODS.getLogChannel().isEnabled(7)) {
                        printMsg(7, "==================");
                        // Indexes 0 to 3 are the data-struct, simple-query, complex-query and
                        // multi-join caches, as the labels show.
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

        // Only a DO created in this call is marked persistent and, further down, clean. An
        // instance found in the transaction cache keeps its state, including pending changes.
        if (isNewDO) {
            ret.setPersistent(true);
        }

        // With lazy loading, and unless the whole table is held in the cache, the row is left
        // unread and only counted. It is read on first field access through checkLoad. Otherwise
        // an empty struct is loaded now.
        if (cache.getTableConfiguration().isLazyLoading() && !(cache.isFull() && isFullCacheNeeded)) {
            statistics.incrementLazyLoadingNum();
        } else {
            if (ret.get_DataStruct().isEmpty()) {
                // loadData throws DataObjectException when the row is gone, and ceInternal lets it
                // propagate to the caller.
                ret.loadData();
            }
        }

        if (isNewDO) {
            ret.markClean();
        }
        return ret;
    }

    /**
     * Builds or reuses the DO for the current row of rs; only columns are read, and the cursor is
     * not moved.
     */
    protected static ToolAgentAppDetailDO ceInternal(ResultSet rs, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        if (null == rs) {
            return null;
        }

        ToolAgentAppDetailDO ret = null;
        BigDecimal tmpOid = rs.getBigDecimal(get_OIdColumnName());
        // The handle uses the class logical database, as the OId overload does, so both overloads
        // find the same transaction-cache entry.
        String cacheHandle = get_logicalDBName() + "." + tableName + "." + tmpOid;

        if ((null != dbTrans) && (null != _tr_(dbTrans).getTransactionCache())) {
            ret = (ToolAgentAppDetailDO)_tr_(dbTrans).getTransactionCache().getDOByHandle(cacheHandle);
        }

        // A DO already in the transaction cache is reused. It is filled from this row only when it
        // has no data yet, so edits held in that instance are not overwritten by the row.
        if (null != ret) {
            if (!ret.isLoaded()) {
                ret.initFromResultSet(rs);
            }
            return ret;
        } else {
            // With an OrderedResultSet mode set, columns are read by name into a DO built from the
            // OId. In old style the ResultSet constructor reads them.
            if (useOrderedWithTable != null) {
                // The OId constructor reads nothing, and initFromResultSet then reads the columns
                // by name. Unlike the ResultSet constructor, this path does not call lockDO.
                ret = new ToolAgentAppDetailDO(new ObjectId(tmpOid), dbTrans);
                ret.initFromResultSet(rs);
            } else {
                ret = new ToolAgentAppDetailDO(rs, dbTrans);
            }
        }

        return ret;
    }

    /**
     * The OId text, set only by set_OId; get_Handle, get_CacheHandle, equals and hashCode all read
     * it.
     */
    private String __the_handle;

    public String get_Handle() throws DatabaseManagerException {
        // The handle is set only by set_OId and is unavailable until then.
        if (null == __the_handle) {
            throw new DatabaseManagerException("ID not set ");
        }

        return __the_handle;
    }

    public String get_CacheHandle() throws DatabaseManagerException {
        // Built from the origin database, whereas ceInternal uses the class logical database; the
        // two keys agree only when these names are equal.
        String ret = get_OriginDatabase() + "." + getTableName() + "." + get_Handle();

        return ret;
    }

    /**
     * ceInternal calls it for an OId that the transaction cache does not hold.
     */
    public static GenericDO createDO(ObjectId oid, DBTransaction dbtr) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        return new ToolAgentAppDetailDO(oid, dbtr);
    }

    public static ToolAgentAppDetailDataStruct findCachedObjectByHandle(String cacheHandle) {
        if (null == cacheHandle) {
            return null;
        }
        return (ToolAgentAppDetailDataStruct)cache.getDataStructByHandle(cacheHandle);
    }

    protected void makeIdentical(ToolAgentAppDetailDO orig) {
        super.makeIdentical(orig);

        // Taken by reference, not copied, so the two DOs share the same structs afterwards, and
        // edits to a shared working copy show in both.
        this.originalData = orig.originalData;
        this.data = orig.data;
    }

    public int get_Version() {
        // The working copy is read first, so once getUpdateStatement has raised its version, this
        // already returns the new number.
        return (null != data) ? data.get_Version() : super.get_Version();
    }

    public int get_NewVersion() {
        // Gives the same result as get_Version; getInsertStatement writes this value as the
        // version of the new row.
        if (null != this.data) {
            return this.data.get_Version();
        } else {
            return super.get_Version();
        }
    }

    public void set_Version(int _ver) {
        // A lower version is refused with a printed stack trace and nothing changes. An equal or
        // higher one goes to the working copy when one exists.
        if (_ver < this.get_Version()) {
            new Throwable("WOW, (" + this.get_OId() + ") oldVer:" + this.get_Version() + ", new one is " + _ver).printStackTrace();
        } else {
            if (null != this.data) {
                // Writing to the working copy leaves the shared original's version unchanged until
                // syncStructs runs.
                this.data.set_Version(_ver);
            } else {
                super.set_Version(_ver);
            }
        }
    }

    public ObjectId get_OId() {
        return get_DataStruct().get_OId();
    }

    protected void set_OId(ObjectId _oId) {
        // A struct is created when none exists; registration in the transaction cache follows
        // setting the handle.
        if (null == this.get_DataStruct()) {
            this.originalData = new ToolAgentAppDetailDataStruct();
        }

        this.get_DataStruct().set_OId(_oId);
        // Must be set before the DO is put in a hashed collection or compared, because hashCode
        // and equals read this handle.
        this.__the_handle = _oId.toString();
        addToTransactionCache(this, this.get_transaction());
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean flag) {
        this.deleted = flag;
    }

    public void finalizeInsert(boolean success) {
        if (!success) {
            // A failed insert marks a never-stored DO as deleted. On success the working copy is
            // promoted and the cache updated.
            if (!isPersistent()) {
                setDeleted(true);
            }
        }

        super.finalizeInsert(success);

        if (success) {
            syncStructs(true);
        }
    }

    public void finalizeUpdate(boolean success) {
        // Only a successful update makes the new values and version the cached original; after a
        // failure the working copy remains, with the version that getUpdateStatement raised.
        super.finalizeUpdate(success);

        if (success) {
            syncStructs(true);
        }
    }

    public void finalizeDelete(boolean success) {
        super.finalizeDelete(success);

        // Only a successful delete removes the row from the shared cache.
        if (success) {
            deleteFromCache();
        }
    }

    /**
     * The working copy, if any, replaces the original and all changed flags are cleared. The
     * original is made read-only because addToCache refuses writable structs. Pass true for
     * updateCache after insert or update, false for addToCache after loading.
     */
    private synchronized void syncStructs(boolean _updateCache) {
        if (null != data) {
            originalData = data;
        }
        // With data null, get_DataStruct, get_Version and the getters read the original again.
        data = null;

        changedFlags_set(false);
        ((ToolAgentAppDetailDataStruct)originalData).readOnly = true;
        if (_updateCache) {
            updateCache();
        } else {
            addToCache();
        }
    }

    public synchronized void executeInsert(DBConnection conn) throws SQLException {
        // Nothing is sent when the DO is not dirty. The changed flags are cleared after the
        // statement, so the next update only carries newer changes.
        if (dirty) {
            super.executeInsert(conn);
            changedFlags_set(false);
        }
    }

    public synchronized void executeUpdate(DBConnection conn) throws SQLException {
        if (dirty) {
            super.executeUpdate(conn);
            changedFlags_set(false);
        }
    }

    protected boolean isAutoSave() {
        boolean flag = false;
        // Any failure reading the database configuration gives false; the other configuration
        // flags below behave the same.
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

    protected boolean isDeleteCheckVersion() {
        boolean flag = false;
        try {
            flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(this.get_OriginDatabase())).getDatabaseConfiguration().getDeleteCheckVersion();
        } catch(Exception ex) {
        }

        return flag;
    }

    private void doAutoSave() throws DataObjectException {
        // Auto-save needs a bound transaction and the AutoSave setting, and is off while
        // initFromResultSet fills fields. Referenced DOs are not saved with it.
        if (autoSaveAllowed && (null != this.transaction) && this.isAutoSave()) {
            try {
                this.save(this.transaction, false);
            } catch(Exception ex) {
                // Any save failure, SQL errors included, reaches the caller of the setter as
                // DataObjectException.
                throw new DataObjectException("Error during transaction's writting data into database", ex);
            }
        }
    }

    /**
     * A null _dbName means the class default database; both createExisting overloads pass null.
     */
    private static ToolAgentAppDetailDO publicCreateExisting(String _dbName, BigDecimal _oid, DBTransaction dbt) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        if (null == _oid) {
            return null;
        }
        if (null == _dbName) {
            _dbName = get_logicalDBName();
        }

        try {
            // With no transaction given and JTA configured, a transaction is created for the
            // lookup. A ConfigException means the setting is absent, and the lookup runs without
            // one.
            if ((null == dbt) && DODS.getDatabaseManager().getConfig().getBoolean("DB." + _dbName + ".JTA", DODS.getDatabaseManager().getConfig().getBoolean("defaults.JTA", false))) {
                dbt = DODS.getDatabaseManager().createTransaction(_dbName);
            }
        } catch(ConfigException e) {
            // OK, no transaction
        } catch(Exception e) {
            e.printStackTrace();
        }

        // The query is pinned to _dbName and must find at most one row.
        ToolAgentAppDetailQuery qry = new ToolAgentAppDetailQuery(dbt);
        qry.setLogicalDatabase(_dbName);
        qry.setQueryOId(new ObjectId(_oid));
        qry.requireUniqueInstance();
        ToolAgentAppDetailDO ret = null;

        try {
            ret = qry.getNextDO();
        } catch(NonUniqueQueryException nuqe) {
            // A non-unique result becomes DataObjectException here, whereas loadData turns the
            // same case into ObjectIdException.
            throw new DataObjectException("Query didn't give unique result.");
        }
        return ret;
    }

    public int hashCode() {
        // Equality and hash use only the OId handle, so DOs for the same row in different
        // transactions are equal.
        return __the_handle.hashCode();
    }

    public boolean equals(Object obj) {
        // This DO must have a handle. The other DO's handle may be null, and then the two compare
        // unequal.
        return (obj instanceof ToolAgentAppDetailDO) && (__the_handle.equals(((ToolAgentAppDetailDO)obj).__the_handle));
    }

    /** ACCESSOR METHODS FOR COLUMNS */
    private boolean changedAPP_MODE = false;

    public static final RDBColumn APP_MODE = new RDBColumn(table, "APP_MODE", false);

    /**
     * Column indexes matched by compareCond.
     */
    public static final int COLUMN_APP_MODE = 0;

    public BigDecimal getAPP_MODE() throws DataObjectException {
        // Reads the working copy when there is one, else the original, and loads the row first if
        // it is still empty.
        checkLoad(notUsingOId);
        return get_DataStruct().getAPP_MODE();
    }

    public void setAPP_MODE(BigDecimal value) throws DataObjectException {
        _setAPP_MODE(value);
    }

    protected void _setAPP_MODE(BigDecimal value) throws DataObjectException {
        // Once set, the changed flag stays set until the update statement or changedFlags_set
        // clears it, and each setter call then tries an auto-save. null is accepted: the column
        // may be empty.
        checkLoad(true); // we are modifying this object!
        // Marking the copy as non-empty keeps checkLoad from loading the row again over this edit.
        data.set_Empty(false);
        data.setAPP_MODE(markNewValue(data.getAPP_MODE(), value));
        changedAPP_MODE |= GenericDO.colChanged;
        if (this.changedAPP_MODE) {
            doAutoSave();
        }
    }

    /** ACCESSOR METHODS FOR REFERENCES */
    private boolean changedTOOLAGENT_APPOID = false;

    public static final RDBColumn TOOLAGENT_APPOID = new RDBColumn(table, "TOOLAGENT_APPOID", true);

    private ToolAgentAppDO valueOfTOOLAGENT_APPOID = null;

    /**
     * The case value for the reference in compareCond's switch; it must differ from
     * COLUMN_APP_MODE.
     */
    public static final int COLUMN_TOOLAGENT_APPOID = 1;

    public ToolAgentAppDO getTOOLAGENT_APPOID() throws DataObjectException {
        // The referenced DO is fetched once in this DO's transaction and kept until the foreign
        // key changes. A null key gives null.
        if (null == valueOfTOOLAGENT_APPOID) {
            // The key comes from the working copy when there is one, so an unsaved change of the
            // key is followed.
            ObjectId fk = objectId_getTOOLAGENT_APPOID();
            if (null != fk) {
                try {
                    valueOfTOOLAGENT_APPOID = ToolAgentAppDO.ceInternal(fk, this.get_transaction());
                } catch(Exception e) {
                    // A lookup failure of any type becomes DataObjectException, with the key in
                    // the message.
                    throw new DataObjectException("Failed to create referenced org.enhydra.shark.appmappersistence.data.ToolAgentAppDO with ObjectId:" + fk, e);
                }
            }
        }
        return valueOfTOOLAGENT_APPOID;
    }

    public ObjectId objectId_getTOOLAGENT_APPOID() throws DataObjectException {
        checkLoad(notUsingOId);
        return get_DataStruct().getTOOLAGENT_APPOID();
    }

    public BigDecimal oid_getTOOLAGENT_APPOID() throws DataObjectException {
        // A missing key gives null rather than an exception.
        ObjectId ret = objectId_getTOOLAGENT_APPOID();
        return null == ret ? null : ret.toBigDecimal();
    }

    public void setTOOLAGENT_APPOID(ToolAgentAppDO value) throws DataObjectException {
        _setTOOLAGENT_APPOID(value);
    }

    protected void _setTOOLAGENT_APPOID(ToolAgentAppDO value) throws DataObjectException {
        // When both DOs are bound to transactions, they must be the same one; an unbound side is
        // accepted. The key is set first, which clears the kept DO, and the given DO is kept
        // afterwards.
        if ((this.transaction != null) && (value != null) && (value.get_transaction() != null)) {
            if (!value.get_transaction().equals(this.transaction)) {
                throw new DataObjectException("Referenced DO doesn't belong this transaction ");
            }
        }
        oid_setTOOLAGENT_APPOID(null != value ? value.get_OId() : null);
        valueOfTOOLAGENT_APPOID = value;
    }

    public void oid_setTOOLAGENT_APPOID(ObjectId value) throws DataObjectException {
        // Once set, the changed flag stays set until the update statement or changedFlags_set
        // clears it, and each setter call then tries an auto-save.
        checkLoad(true); // we are modifying this object!
        data.set_Empty(false);
        data.setTOOLAGENT_APPOID(markNewValue(data.getTOOLAGENT_APPOID(), value));
        changedTOOLAGENT_APPOID |= GenericDO.colChanged;
        // With the kept DO cleared, getTOOLAGENT_APPOID fetches the DO for the new key on its next
        // call.
        valueOfTOOLAGENT_APPOID = null;
        if (this.changedTOOLAGENT_APPOID) {
            doAutoSave();
        }
    }

    public void oid_setTOOLAGENT_APPOID(BigDecimal value) throws DataObjectException {
        try {
            // null clears the reference. A value that is not a valid ObjectId becomes
            // DataObjectException.
            oid_setTOOLAGENT_APPOID(null == value ? (ObjectId)null : new ObjectId(value));
        } catch(DataObjectException e) {
            throw e;
        } catch(ObjectIdException e) {
            throw new DataObjectException("Failed to set", e);
        }
    }

    /**
     * This method is used by query code when building queries in memory.
     * It is called for conditions applied to a ToolAgentAppDetail.
     * 
     * @param cond The query condition.
     * @return true=match, false=no-match
     */
    public boolean compareCond(Condition cond) {
        try {
            // Evaluates a cached query condition in memory. APP_MODE is compared by value. A
            // referenced DO is compared by its data struct, a missing one as null. Unknown columns
            // and any exception count as no match.
            switch(cond.getColumnIndex()) {
                case COLUMN_APP_MODE:
                    // The getter may load the row; a load failure is caught below and counts as no
                    // match.
                    return QueryBuilder.compare(this.getAPP_MODE(), cond.getValue(), cond.getOperator());

                case COLUMN_TOOLAGENT_APPOID:
                    // getTOOLAGENT_APPOID may fetch the referenced row, so evaluating one
                    // condition can read the database.
                    if (this.getTOOLAGENT_APPOID() != null) {
                        CoreDataStruct xDataStruct = this.getTOOLAGENT_APPOID().get_DataStruct();
                        return QueryBuilder.compare(xDataStruct, cond.getValue(), cond.getOperator());
                    } else {
                        return QueryBuilder.compare(this.getTOOLAGENT_APPOID(), cond.getValue(), cond.getOperator());
                    }

                default:
                    return false;
            }
        } catch(Exception e) {
            return false;
        }
    }

    /**
     * Synchronized, so concurrent first calls read and store the same default name; the static
     * initializer normally sets it before any call.
     */
    public static synchronized String get_logicalDBName() {
        if(logicalDbName == null){
            logicalDbName = DODS.getDatabaseManager().getDefaultDB();
        }
        
        return logicalDbName;
    }

    public static DBQuery createQuery(DBTransaction trans) throws DatabaseManagerException, SQLException {
        return trans.createQuery();
    }

    protected ToolAgentAppDetailDO(ResultSet rs, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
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

        // The row is read, marked clean and cached before the DO joins the transaction cache and
        // is locked.
        initFromResultSet(rs);
        addToTransactionCache(this, dbTrans);

        // A DO built from a result set inside a transaction is locked in that transaction after
        // loading.
        if (dbTrans != null) {
            dbTrans.lockDO(this);
        }
    }

    private void initFromResultSet(ResultSet rs) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        // Auto-save is off while fields are filled, so the setters below never write back the row
        // just read.
        autoSaveAllowed = false;
        // Creates an original when there is none, so the duplicate below has something to copy.
        if (null == get_DataStruct()) {
            originalData = new ToolAgentAppDetailDataStruct();
        }
        if (null == data) {
            // The row's values go into a working copy, which syncStructs(false) turns into the
            // original at the end, the same way a save would.
            data = ((ToolAgentAppDetailDataStruct)originalData).duplicate();
            data.readOnly = false;
        }
        data.set_Empty(false);
        if (versioning) {
            // set_Version refuses a lower number, so if the DO already holds a newer version than
            // the row, it keeps the newer one.
            this.set_Version(rs.getInt(get_versionColumnName()));
        }

        // These setters raise the changed flags, but markClean and syncStructs below clear them
        // again, and auto-save is off meanwhile.
        this.setAPP_MODE(rs.getBigDecimal("APP_MODE"));
        this.oid_setTOOLAGENT_APPOID(rs.getBigDecimal("TOOLAGENT_APPOID"));
        // The values come from the database, so the DO is marked persistent and clean before
        // syncStructs(false) makes the copy the read-only original and adds it to the shared
        // cache.
        setPersistent(true);
        markClean();
        syncStructs(false);
        autoSaveAllowed = true;
    }

    private static void initColumnsNameString(Boolean para) {
        String tName;
        String oidStr;
        String verStr;
        // null selects "SHKToolAgentAppDetail.*"; otherwise a prefixed list is built. With
        // versioning the version column appears after the OId and again at the end. Without it the
        // trailing ", " is cut, giving "<p>.<oid>, <p>.APP_MODE, <p>.TOOLAGENT_APPOID", where <p>
        // is the marker-and-table prefix built here.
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
            columnsNameString += tName + "APP_MODE, ";
            columnsNameString += tName + "TOOLAGENT_APPOID, ";
            if (versioning) {
                columnsNameString += tName + verStr;
            } else {
                columnsNameString = columnsNameString.substring(0, columnsNameString.length() - 2);
            }
        }
    }

    public PreparedStatement getInsertStatement(DBConnection conn) throws SQLException {
        // Once its delete statement has been built, a DO can no longer be inserted.
        if (isDeletedFromDatabase == true) {
            throw new DBRowUpdateException("Object " + get_OId() + " is already deleted");
        }

        PreparedStatement stmt;
        // object identity type 1: the OId is written explicitly, 2: the database generates it
        String stmtStr = "insert into " + tableName + " ( APP_MODE, TOOLAGENT_APPOID " +
            ((objectIdentityType() == 1) ? (", " + get_OIdColumnName())
                                         : (" ")) + ", " + get_versionColumnName() + " )";

        // The placeholder count must match the column list: four with an explicit OId, three
        // otherwise.
        if (objectIdentityType() == 1) {
            // With type 1 the statement reads "insert into SHKToolAgentAppDetail ( APP_MODE,
            // TOOLAGENT_APPOID , <oid>, <version> ) values ( ?, ?, ?, ?)"; without it the OId
            // column and its placeholder are absent.
            stmtStr += " values ( ?, ?, ?, ?)";
        } else {
            stmtStr += " values ( ?, ?, ?)";
        }

        if (objectIdentityType() == 2) {
            // Type 2 casts the connection to ExtendedDBConnection, so any other connection type
            // throws ClassCastException here.
            stmt = ((ExtendedDBConnection)conn).prepareStatement(stmtStr, true);
        } else {
            stmt = conn.prepareStatement(stmtStr);
        }

        // A position counter shared by the binding helpers, starting at placeholder 1. Values must
        // be bound in the order of the column list above.
        int[] param = {
                1
            };

        try {
            // Values are bound through the getters, which may load the row; any failure becomes
            // SQLException below.
            setPrepStmtParam_BigDecimal(stmt, param, getAPP_MODE());

            // Before binding, the key is taken from the kept referenced DO, so a reference
            // assigned before it had its final OId is written with that OId.
            if (null != valueOfTOOLAGENT_APPOID) {
                oid_setTOOLAGENT_APPOID(valueOfTOOLAGENT_APPOID.get_OId().toBigDecimal());
            }
            setPrepStmtParam_BigDecimal(stmt, param, oid_getTOOLAGENT_APPOID());

            if (objectIdentityType() == 1) {
                // Only with type 1 does the DO's own OId fill the fourth placeholder, ahead of the
                // version.
                this.setPrepStmtParam_BigDecimal(stmt, param, this.get_OId().toBigDecimal());
            }

            this.setPrepStmtParam_int(stmt, param, this.get_NewVersion());
        } catch(Exception e) {
            // Only the message of the cause is kept in the new SQLException; its stack trace is
            // dropped.
            throw new SQLException("Data Object error: " + e.getMessage());
        }

        // Statistics count statements built, not rows written.
        this.statistics.incrementInsertNum();
        return stmt;
    }

    /**
     * executeLockingStatement does nothing while this stays false.
     */
    private boolean _lockDO = false;

    /**
     * When false, executeLockingStatement writes the same version back instead of raising it, and
     * the in-memory version is not changed.
     */
    private boolean incrementVersionToo = true;

    public void executeLockingStatement(DBConnection conn) throws SQLException {
        // Nothing is written unless _lockDO is set.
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

            // Optimistic lock: the row is matched on OId and current version. With
            // incrementVersionToo the version goes up by one, e.g. 5 becomes 6 WHERE version = 5.
            // Without it the row is rewritten with the same version 5. Either way the statement
            // matches only while no one else has raised the version.
            this.setPrepStmtParam_int(stmt, param, this.get_Version() + (incrementVersionToo ? 1 : 0));

            this.setPrepStmtParam_BigDecimal(stmt, param, this.get_OId().toBigDecimal());
            this.setPrepStmtParam_int(stmt, param, this.get_Version());

            if (null != stmt) {
                conn.executeUpdate(stmt, "execute update");
                // The in-memory version follows only after the update has run, so a failed
                // statement leaves it as read.
                if (incrementVersionToo) {
                    this.set_Version(get_Version() + 1);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            throw new SQLException("Data Object error: " + e.getMessage());
        }
    }

    public PreparedStatement getUpdateStatement(DBConnection conn) throws SQLException {
        StringBuffer updateStmt = new StringBuffer();
        PreparedStatement stmt;

        if (isDeletedFromDatabase == true) {
            throw new SQLException("Object " + get_OId() + " is already deleted");
        }

        // The working copy's version is raised before the statement is built. SET writes the new
        // version, and the WHERE clause compares against get_Version() - 1, the version that was
        // read. Example: a row read at version 3 gives SET version = 4 ... WHERE oid = ? AND
        // version = 3. A working copy must exist here; every column setter creates one through
        // checkLoad(true).
        this.data.set_Version(this.get_Version() + 1);

        int[] param = {
                1
            };

        try {
            // Placeholders are appended in a fixed order: version first, then each changed column,
            // then OId and old version. The binding below must follow the same order and the same
            // changed-flag tests.
            updateStmt.append("Update " + tableName + " set ");
            updateStmt.append(get_versionColumnName() + " = ? ");

            // With only APP_MODE changed, the statement is "Update SHKToolAgentAppDetail set
            // <version> = ? , APP_MODE = ?  where <oid> = ? and <version> = ?", with four
            // placeholders.
            if (changedAPP_MODE) {
                updateStmt.append(", APP_MODE = ? ");
            }

            if (changedTOOLAGENT_APPOID) {
                updateStmt.append(", TOOLAGENT_APPOID = ? ");
            }

            updateStmt.append(" where " + get_OIdColumnName() + " = ? and " + get_versionColumnName() + " = ?");

            stmt = conn.prepareStatement(updateStmt.toString());

            // The first placeholder gets the raised version, since get_Version now reads the
            // working copy.
            this.setPrepStmtParam_int(stmt, param, this.get_Version());

            if (changedAPP_MODE) {
                setPrepStmtParam_BigDecimal(stmt, param, getAPP_MODE());
                // The flag is cleared while binding, so a later update only sends columns changed
                // after this one.
                changedAPP_MODE = false;
            }

            if (changedTOOLAGENT_APPOID) {
                if (null != valueOfTOOLAGENT_APPOID) {
                    // The setter called here raises changedTOOLAGENT_APPOID again, and the flag is
                    // cleared right after binding.
                    oid_setTOOLAGENT_APPOID(valueOfTOOLAGENT_APPOID.get_OId().toBigDecimal());
                }
                setPrepStmtParam_BigDecimal(stmt, param, oid_getTOOLAGENT_APPOID());
                changedTOOLAGENT_APPOID = false;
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

    public PreparedStatement getDeleteStatement(DBConnection conn) throws SQLException {
        String sql = "";

        // The version is matched only with DeleteCheckVersion on. The setting is read again for
        // binding, so the parameter count follows the SQL.
        if (isDeleteCheckVersion()) {
            sql = "delete from " + tableName + " where " + get_OIdColumnName() + " = ? and " + get_versionColumnName() + " = ?";
        } else {
            sql = "delete from " + tableName + " where " + get_OIdColumnName() + " = ?";
        }

        PreparedStatement stmt = conn.prepareStatement(sql);

        // Placeholder 1 is always the OId; placeholder 2 exists only when the version is checked.
        stmt.setBigDecimal(1, this.get_OId().toBigDecimal());
        if (isDeleteCheckVersion()) {
            stmt.setInt(2, this.get_Version());
        }

        this.statistics.incrementDeleteNum();
        // Set when the statement is built; insert, update and locking statements refuse this DO
        // from then on.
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
        // Each level adds ". ", so 2 gives ". . " before every line of this DO.
        String indent = "";
        for (int i = 0; i < indentCount; i++) {
            indent = indent + ". ";
        }
        StringBuffer sb = new StringBuffer();

        sb.append(indent + "ToolAgentAppDetailDO:");

        ObjectId oid = get_OId();
        String id = "virgin";
        if (null != oid) {
            id = oid.toString();
        }
        sb.append(" OID=" + id + ",VERSION=" + get_Version());
        // The struct is read directly, not through the getters, so these lines print only data
        // already present and cause no load.
        if (isLoaded()) {
            sb.append("\n" + indent + "APP_MODE=" + this.get_DataStruct().getAPP_MODE());
            sb.append("\n" + indent + "TOOLAGENT_APPOID=" + this.get_DataStruct().getTOOLAGENT_APPOID());
            sb.append("\n" + indent + "SUPER=" + super.toString(indentCount));
        }
        return sb.toString();
    }

    /** FOREIGN KEY CHECK METHODS */
    protected void okToCommit() throws RefAssertionException {
    }

    /**
     * Performs no check; modifyDO calls it before queuing a delete, as it calls okToCommit before
     * a write.
     */
    protected void okToDelete() throws RefAssertionException {
    }

    public void commit() throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        commit(null);
    }

    public void commit(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        // Transaction handling shared by commit, save and delete. A given transaction
        // must equal the bound one; with none given, the bound one is used. With neither, a
        // transaction is created here, committed, rolled back on SQLException and released in
        // finally. A failed rollback is put in front of the message.
        if (this.cache.getTableConfiguration().isReadOnly()) {
            // DML on a read-only table configuration is refused before any transaction is chosen
            // or created.
            throw new AssertionDataObjectException("ToolAgentAppDetailDO's cache is read-only. Therefore, DML" + " opertions are not allowed.");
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
            // modifyDO gets the chosen transaction, so it never creates another one for this call.
            modifyDO(dbtlocal, false);
            if(needToCommit) {
                dbtlocal.commit();
            }
        } catch (DataObjectException e) {
            modifyDO(dbt, false);
        } catch(SQLException sqle) {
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

            // Messages are put in front of one another. For commit error A and rollback error B
            // the result is "Rollback failed: B\nFailed to commit DO: A".
            throw new SQLException(message.toString());
        } finally {
            if (needToCommit) {
                dbtlocal.release();
            }
        }
    }

    public void save() throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        // Saving also saves dirty referenced DOs; save(tx, false), used by auto-save, skips them.
        save(get_transaction(), true);
    }

    public void save(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        // Referenced DOs are saved too; only save(dbt, false) skips them.
        save(dbt, true);
    }

    public void save(DBTransaction dbt, boolean references) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        if (this.cache.getTableConfiguration().isReadOnly()) {
            throw new AssertionDataObjectException("ToolAgentAppDetailDO's cache is read-only. Therefore, DML" + " opertions are not allowed.");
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
            // references is passed on, so save(dbt, false) skips both the ToolAgentApp check and
            // the save of a dirty referenced DO.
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
        // Both short forms delete as the root of a cascade, so the transaction's deleted-DO list
        // is reset at the end.
        delete(get_transaction(), true);
    }

    public void delete(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        delete(dbt, true);
    }

    public void delete(DBTransaction dbt, boolean rootDO) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        // Set before anything else. Only the root of a cascade clears the transaction's deleted-DO
        // list at the end; nested deletes pass false.
        this.isRootDeleteNode = rootDO;
        if (this.cache.getTableConfiguration().isReadOnly()) {
            throw new AssertionDataObjectException("ToolAgentAppDetailDO's cache is read-only. Therefore, DML" + " opertions are not allowed.");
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
            // delete=true makes modifyDO queue a delete, rather than an insert or update, and skip
            // the reference check.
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

    /** FOREIGN KEY CHECK METHODS */
    protected void okToCommitTOOLAGENT_APPOID(ToolAgentAppDO member) throws RefAssertionException {
    }

    protected void modifyDO(DBTransaction dbt, boolean delete) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        // The two-argument form always includes referenced DOs.
        modifyDO(dbt, delete, true);
    }

    protected void modifyDO(DBTransaction dbt, boolean delete, boolean references) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        if (delete) {
            // These run before any transaction is chosen and can refuse the operation by throwing
            // RefAssertionException.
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

            // The DO is recorded as deleted before its own delete is queued.
            if (delete) {
                _tr_(dbt).addDeletedDO(this);
            } else {
                if (references) {
                    // first update all referenced DO [TOOLAGENT_APPOID]
                    {
                        ToolAgentAppDO TOOLAGENT_APPOID_DO = getTOOLAGENT_APPOID();
                        // The reference is required; a null key or a reference to this DO
                        // itself is refused.
                        if (null == TOOLAGENT_APPOID_DO || this.equals(TOOLAGENT_APPOID_DO)) {
                            throw new RefAssertionException("Cannot commit ToolAgentAppDetailDO ( " + this.toString() + " ) because TOOLAGENT_APPOID is not allowed to be null.");
                        }

                        // A dirty referenced DO is saved first, in the same transaction, so its
                        // row exists before this one points at it. During that save this DO counts
                        // as clean; it is marked changed again only when the save ran.
                        if (TOOLAGENT_APPOID_DO.isDirty()) {
                            boolean tmpDirty = true;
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
                }
            }

            // after this delete or update this
            if (delete) {
                dbt.delete(this);
                // The deleted flag is set as soon as the delete is queued, before the transaction
                // commits.
                setDeleted(true);
                if (this.isRootDeleteNode) {
                    _tr_(dbt).resetDeletedDOs();
                }
            } else {
                // Only a loaded DO, or any DO when AutoSaveCreateVirgin is on, is written: updated
                // if persistent, inserted otherwise.
                if (isLoaded() || isAutoSaveCreateVirgin()) {
                    if (this.isPersistent()) {
                        // ceInternal marks the DOs it returns as persistent, so they are updated;
                        // a DO from createVirgin is inserted.
                        dbt.update(this);
                    } else {
                        dbt.insert(this);
                    }
                }
            }
            if (ownTransaction) {
                // Only a transaction created in this call is committed here; a passed or bound one
                // is left to its owner.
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

    private void changedFlags_set(boolean value) {
        // All column flags are set together; true forces every column into the next update.
        changedAPP_MODE = value;
        changedTOOLAGENT_APPOID = value;
    }

}
