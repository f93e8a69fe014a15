/*
 * Maps one row of the SHKPackLevelXPDLApp table onto a DODS data object: an application id plus a
 * required PACKAGEOID reference to a package row. When the class loads, it reads driver and cache
 * settings and builds a shared static DataStructCache, which is either filled at once or marked
 * for asynchronous loading. Instances come from createVirgin, createExisting or the ceInternal
 * factories, which reuse a DO the transaction already holds, attach a cached structure, or load
 * the row. Reads go through checkLoad, and writes go to a writable copy of the structure. save,
 * commit and delete choose a transaction and call modifyDO, and the statement builders and
 * finalize hooks then write the row with version checks and move the written copy into the shared
 * cache.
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
 *  Package level XPDL Application.
 *    PackLevelXPDLAppDO the table is mapped as PackLevelXPDLApp of type
 * DataObject, with a reference PACKAGEOID to XPDLApplicationPackageDO
 */
public class PackLevelXPDLAppDO
     extends GenericDO
     implements Serializable
{

    /**
    The name of a default database table
    */
    public static final String tableName = "SHKPackLevelXPDLApp";
    /**
     * The RDBTable object which corresponds to the table
     */
    public static final RDBTable table = new RDBTable("SHKPackLevelXPDLApp");
    /**
     * Three states: null stands for the table wildcard column list, while true or false mean an
     * explicit column list with the matching prefix marker. ceInternal(ResultSet, ...) chooses its
     * construction path on null versus non-null only.
     */
    private static Boolean useOrderedWithTable = null;
    private static boolean useBinaryStreamForLongvarchar = false;
    /**
     * Valuable for internal use
     */
    static String columnsNameString = null;
    /**
     * Valuable for internal use
     */
    private boolean isRootDeleteNode = true;
    /**
     * -1 means not read yet. objectIdentityType() reads the value once from the table
     * configuration and keeps it for the whole class.
     */
    private static int objectIdentityType = -1;
    /**
     * Set when the asynchronous load priority is non-negative; cleared by every cache refresh.
     */
    private static boolean asynchCacheLoadNeeded = false;
    /**
     * Starts true and is turned off only by calculateCacheParameters, once the row count reaches
     * SimpleCacheRowCountLimit. No code in this class sets it back.
     */
    private static boolean simpleCacheUsed = true;
    /**
     * Primary key column
     */
    public final static RDBColumn PrimaryKey = new RDBColumn(table, get_primaryKeyName());
    /**
     * The structure that is currently used
     */
    private PackLevelXPDLAppDataStruct data = null;
    /**
     * The transaction that is currently used
     */
    private DBTransaction transaction = null;
    /**
     * The statistics
     */
    protected static Statistics statistics;
    /**
     * The cache.
     */
    protected static DataStructCache cache;

    /**
     * Whether the shared cache is expected to hold every row. It is decided from
     * FullCacheCountLimit and InitialDSCacheSize during refresh, and read by addToCache and
     * ceInternal.
     */
    protected static boolean isFullCacheNeeded = false;
    /**
     * Lookup name of the JTA transaction manager. __beginTx reads it once and __endTx uses it
     * afterwards. __endTx is reached only after __beginTx returned true, and that happens only
     * once this name has been set.
     */
    protected static String __tmln;
    /**
     * Set from the default database in the static initializer, or lazily by get_logicalDBName.
     * Cache keys built in ceInternal and removeFromCache are prefixed with it.
     */
    private static String logicalDbName;
    /**
     * Driver dependencies of the logical database, stored by the static initializer.
     */
    static DriverDependencies tweak = null;
    /**
     * Handle of this DO: the string form of its ObjectId, written only by set_OId. get_Handle,
     * equals and hashCode all read it, so they expect an id to have been set.
     */
    private String __the_handle;

    /**
     * A property showing that the object is deleted, but not commited yet.
     */
    protected boolean deleted;

    /**
     * Column representing PackLevelXPDLApp table column APPLICATION_ID
     */
    public final static RDBColumn APPLICATION_ID;

    /**
     * Property indicating that this object's field APPLICATION_ID is changed.
     */
    private boolean changedAPPLICATION_ID = false;
    /**
     * Index of column APPLICATION_ID.
     */
    public static final int COLUMN_APPLICATION_ID = 0;
    /**
     * Maximum length for property APPLICATION_ID
     */
    public static final int APPLICATION_ID_MaxLength = 90;

    /**
     * Column representing PackLevelXPDLApp table column PACKAGEOID, the reference to
     * XPDLApplicationPackageDO
     */
    public final static RDBColumn PACKAGEOID = new RDBColumn(table, "PACKAGEOID", true);
    /**
     * Marks whether the column goes into the next UPDATE statement. It is cleared once bound, or
     * when syncStructs runs.
     */
    private boolean changedPACKAGEOID = false;
    /**
     * The resolved referenced DO. oid_setPACKAGEOID resets it to null.
     */
    private XPDLApplicationPackageDO valueOfPACKAGEOID = null;
    /**
     * Index of column PACKAGEOID.
     */
    public static final int COLUMN_PACKAGEOID = 1;

    /**
     * Flag that indicates that we are now working with this DataObject.
     */
    private boolean autoSaveAllowed = true;
    /**
     * Set as soon as a delete statement is built. While it is set, insert, locking, the writable
     * copy and the insert statement are refused.
     */
    private boolean isDeletedFromDatabase = false;

    /*
     * Used for locking
     */
    private boolean _lockDO = false;
    /**
     * Read by executeLockingStatement: when set, the locking update also raises the version.
     */
    private boolean incrementVersionToo = true;

    /*
     * Registers this DO with the extended transaction factory (if present),
     * reads the driver and cache configuration and initializes the cache.
     */
    static
    {
        // ExtendedTxFactory is reached only through reflection. When the class is absent,
        // ClassNotFoundException skips the registration and the DO works without it.
        try
        {
            // The lookup asks for a static method that takes two strings and two string arrays.
            // NoSuchMethodException and SecurityException are ignored as well, so a factory
            // without that signature is skipped silently.
            Method registerDO = Class.forName("org.enhydra.dods.dbtransaction.ExtendedTxFactory").getMethod("registerDO", new Class[] { String.class, String.class, String[].class, String[].class });
            // Registers the table, this class, the classes that refer to it and the class it
            // references.
            registerDO.invoke(null, new Object[] { "SHKPackLevelXPDLApp", "org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO", new String[] { "org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppTAAppUserDO", "org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppTAAppDetailUsrDO", "org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppToolAgentAppDO" }, new String[] { "org.enhydra.shark.appmappersistence.data.XPDLApplicationPackageDO" } });
        }
        catch (ClassNotFoundException e)
        {
        }
        catch (IllegalAccessException e)
        {
            // Failures raised by the registration call itself, or by the arguments passed to it,
            // are printed to standard error, but they still do not stop class initialization.
            System.err.println("Oops!" + e);
        }
        catch (InvocationTargetException e)
        {
            System.err.println("Oops!" + e);
        }
        catch (IllegalArgumentException e)
        {
            System.err.println("Oops!" + e);
        }
        catch (SecurityException e)
        {
        }
        catch (NoSuchMethodException e)
        {
        }
        // Every failure in the rest of the initializer is swallowed. readCacheConfiguration throws
        // when caching is disabled, and that skips statistics, the cache parameter calculation and
        // the startup cache load.
        try
        {
            // Every driver and cache setting below is read for this default database. The same
            // name is then reused by get_logicalDBName.
            logicalDbName = DODS.getDatabaseManager().getDefaultDB();
            String dbName = logicalDbName;
            // Only "true" or "false", in any case, change the setting. Any other value is logged
            // and false is kept.
            useBinaryStreamForLongvarchar = false;
            try
            {
                String useBinaryStreamStr = ((StandardLogicalDatabase) DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDriverProperty("UseBinaryStreamForLongvarchar");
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
                        printMsg(7, "PackLevelXPDLAppDO : Illegal value for UseBinaryStreamForLongarchar parameter. Using default. ");
                    }
                }
            }
            catch (DatabaseManagerException e)
            {
                printMsg(7, "PackLevelXPDLAppDO : Unable to read configuration for UseBinaryStreamForLongarchar. Using default. ");
            }
            // This decides how columnsNameString is built and, through useOrderedWithTable, which
            // path ceInternal(ResultSet, ...) takes. No property or "oldStyle" gives the table
            // wildcard and leaves useOrderedWithTable null. "withPrefix" and "noPrefix" give an
            // explicit column list. An unknown value is logged and leaves columnsNameString null.
            useOrderedWithTable = null;
            try
            {
                String orderedResultSetStr = ((StandardLogicalDatabase) DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDriverProperty("OrderedResultSet");
                if (orderedResultSetStr != null)
                {
                    if (orderedResultSetStr.equalsIgnoreCase("oldStyle"))
                    {
                        initColumnsNameString((Boolean) null);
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
                        printMsg(7, "PackLevelXPDLAppDO : Invalid value for OrderedResultSet parameter. Using default. ");
                    }
                }
                else
                {
                    initColumnsNameString((Boolean) null);
                }
                // tweak is set only when the OrderedResultSet lookup succeeds, since it shares
                // that try block.
                tweak = ((StandardLogicalDatabase) DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDriverDependencies();
            }
            catch (DatabaseManagerException e)
            {
                printMsg(7, "PackLevelXPDLAppDO : Unable to read configuration for OrderedResultSet. Using default. ");
            }
            XMLConfig dodsConf = Common.getDodsConf();
            String cacheClassPath = null;
            String cacheClassName = null;
            // A query cache class named in the database configuration wins. Otherwise CacheJar and
            // CacheClassName from the DODS configuration are loaded through a MultiClassLoader,
            // and without both of them QueryCacheImpl is used.
            String queryCacheImplClass = ((StandardLogicalDatabase) DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDatabaseConfiguration().getQueryCacheImplClass();
            try
            {
                if (queryCacheImplClass == null)
                {
                    cacheClassPath = dodsConf.getText("CacheJar");
                    cacheClassName = dodsConf.getText("CacheClassName");
                    if (cacheClassPath != null && cacheClassName != null)
                    {
                        // CacheJar becomes the loader's class path, so the cache class is looked
                        // up there by CacheClassName and needs a no-argument constructor.
                        MultiClassLoader loader = new MultiClassLoader(null);
                        loader.setClassPath(cacheClassPath);
                        Class cacheClass = loader.loadClass(cacheClassName);
                        cache = (DataStructCache) cacheClass.newInstance();
                        // The reflectively created object is only used to call newInstance(); the
                        // object that call returns becomes the cache.
                        cache = cache.newInstance();
                    }
                    else
                    {
                        cache = new QueryCacheImpl();
                    }
                }
                else
                {
                    // The configured class is loaded with Class.forName and must have a
                    // no-argument constructor. Any failure is swallowed by the catch below and
                    // leads to the QueryCacheImpl fallback.
                    Class cacheClass = Class.forName(queryCacheImplClass);
                    cache = (DataStructCache) cacheClass.newInstance();
                    cache = cache.newInstance();
                }
            }
            catch (Exception e)
            {
            }
            // Any failure while creating the configured cache falls back to QueryCacheImpl, so the
            // calls below never see a null cache.
            if (cache == null)
            {
                cache = new QueryCacheImpl();
            }
            // These steps need the cache created above and run in this order: configuration,
            // statistics, then calculateCacheParameters. That last step may switch to asynchronous
            // load before the priority is checked below.
            readCacheConfiguration(get_logicalDBName());
            get_statistics();
            calculateCacheParameters();
            // A non-negative asynchronous load priority only sets the flag and loads nothing here.
            // Otherwise the cache is refreshed now in both branches; a non-zero maximum size only
            // adds the start and finish log lines.
            if (getAsynchLoadPriority() >= 0)
            {
                asynchCacheLoadNeeded = true;
            }
            else if (0 != cache.getCacheAdministration(0).getMaxCacheSize())
            {
                DODS.getLogChannel(Thread.currentThread()).write(6, "Starting synchronous cache load for class: org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO");
                refreshCache();
                DODS.getLogChannel(Thread.currentThread()).write(6, "Finished synchronous cache load for class: org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO");
            }
            else
            {
                refreshCache();
            }
        }
        catch (Exception e)
        {
        }
        // APPLICATION_ID is a blank final and must be assigned exactly once. Placing the assignment
        // after the try keeps it even when the cache setup above fails.
        APPLICATION_ID = new RDBColumn(table, "APPLICATION_ID", true);
    }

    /**
     * Returns the name of the database this object originates from.
     */
    public String get_OriginDatabase()
    {
        // The constructors store here either the transaction's database name or the class's
        // logical database. This name selects the configuration that isAutoSave and the other flag
        // checks read.
        return get_DataStruct().get_Database();
    }

    /**
     * Returns the name of the table of this DO.
     */
    public String getTableName()
    {
        return tableName;
    }

    /**
     * Returns the transaction in this object.
    This transaction will be used only
    if no other transaction is specified for this object
    */
    public DBTransaction get_transaction()
    {
        return transaction;
    }

    /**
     * Sets the transaction that is to be used for all DB operations
     * for this object if no transaction has been set yet.
     *
     * @param trans The DBTransaction object to set.
     * @return true if the transaction was set or is already the one in use,
     * false if a different transaction has been set for this object.
     */
    protected boolean setTransaction(DBTransaction trans)
    {
        // A null transaction is accepted while none is set, so a later call can still set a real
        // one.
        boolean isOK = false;
        if (get_transaction() == null)
        {
            this.transaction = trans;
            isOK = true;
        }
        else
        {
            if (get_transaction().equals(trans))
            {
                isOK = true;
            }
        }
        return isOK;
    }

    /**
     * Reads the table configuration through the cache. modifyDO checks this before saving a dirty
     * referenced package, while commit, save and delete read the same setting directly from
     * getTableConfiguration.
     */
    public boolean isReadOnly()
    {
        return getConfigurationAdministration().getTableConfiguration().isReadOnly();
    }

    /**
     * Method for determining identity mode in which object is in.
     * Returns:
     * <ul>
     * <li> 0 - if Non Object Identity mode is used.
     * <li> 1 - if Object Identity mode is used.
     * <li> 2 - if Non Object Identity Surrogate Key mode is used.
     * </ul>
     */
    public int objectIdentityType()
    {
        // The cached value is static, so the first DO that asks fixes the identity type for every
        // instance. getInsertStatement calls this several times per insert without reading the
        // configuration again.
        if (objectIdentityType == -1)
        {
            objectIdentityType = getConfigurationAdministration().getTableConfiguration().getObjectIdentityType();
        }
        return objectIdentityType;
    }

    /**
     * ceInternal uses this to attach a structure from the shared cache without copying it. A
     * structure of any other type fails the cast with ClassCastException.
     */
    public void originalData_set(Object value)
    {
        this.originalData = (PackLevelXPDLAppDataStruct) value;
    }

    /**
     * Returns data structure for this DO: the changed one if present, otherwise the original one.
     */
    public Object get_Data()
    {
        return (null != data) ? data : originalData;
    }

    /**
     * Returns data structure for this DO.
     */
    public PackLevelXPDLAppDataStruct get_DataStruct()
    {
        return (PackLevelXPDLAppDataStruct) get_Data();
    }

    /**
     * Get the data structure in the original state.
     * @return Object the data - cast needed to specific data structure.
     */
    public Object originalData_get()
    {
        return originalData;
    }

    /**
     * Checks if loadData() is needed and load if so
     */
    private void checkLoad(boolean duplicateToo) throws DataObjectException
    {
        // Loads from the database when nothing is attached yet or the attached structure is still
        // empty, as with a DO returned unloaded under lazy loading.
        if (null == originalData || get_DataStruct().isEmpty())
        {
            try
            {
                loadData();
            }
            catch (Exception e)
            {
                // Any load failure is wrapped together with the id, including the
                // DataObjectException that loadData throws when the row is missing.
                throw new DataObjectException("Unable to load data for PackLevelXPDLAppDO id=" + get_OId() + ", error = ", e);
            }
        }
        // Writers ask for a duplicate because originalData may be the very structure held by the
        // shared cache (ceInternal attaches it without copying). Changes therefore always go to a
        // separate writable copy, made on the first write. A DO whose delete statement was already
        // built refuses write access.
        if (duplicateToo)
        {
            if (isDeletedFromDatabase)
            {
                throw new DataObjectException("Object " + get_OId() + " is deleted");
            }
            if (null == data)
            {
                data = ((PackLevelXPDLAppDataStruct) originalData).duplicate();
                data.readOnly = false;
            }
        }
    }

    /**
     * Creates an empty DO.
     * @param dbTrans transaction for DO
     */
    protected PackLevelXPDLAppDO(DBTransaction dbTrans) throws ObjectIdException, DatabaseManagerException
    {
        super(false);
        // A virgin DO is bound to the given transaction from the start, so later saves without a
        // transaction argument use that transaction.
        setTransaction(dbTrans);
        String originDatabase = null;
        // The origin database is the transaction's name when there is one, and otherwise the
        // class's logical database. It decides which configuration the AutoSave checks below read.
        if (dbTrans != null)
        {
            originDatabase = dbTrans.getDatabaseName();
        }
        if (originDatabase == null)
        {
            originDatabase = get_logicalDBName();
        }
        get_DataStruct().set_Database(originDatabase);
        // The DO is registered with the transaction as soon as it exists. set_OId registers it
        // again once an id is known.
        addToTransactionCache(this, dbTrans);
        // Only with AutoSaveCreateVirgin configured and a transaction present is the empty DO
        // saved right away; a failed save is only logged.
        if (autoSaveAllowed && isAutoSaveCreateVirgin() && null != transaction)
        {
            try
            {
                // references is false, so modifyDO skips the PACKAGEOID check. That lets an empty
                // virgin DO be written even though the package reference is not yet set.
                save(transaction, false);
            }
            catch (Exception ex)
            {
                printMsg(7, "Failed to AutoSave virgin DO: " + get_OriginDatabase() + " " + "PackLevelXPDLAppDO class" + "\n");
            }
        }
    }

    /**
     * Checks if object is loaded.
     *  @return true if loaded
     */
    public boolean isLoaded()
    {
        // Loaded means original data exists and the visible structure is not empty.
        return (null != originalData && !get_DataStruct().isEmpty());
    }

    public void loadData() throws SQLException, ObjectIdException, DataObjectException
    {
        if (null == originalData && !get_DataStruct().isEmpty())
        {
            originalData = new PackLevelXPDLAppDataStruct();
        }
        ObjectId id = get_OId();
        // A DO without an id, or one not yet persistent, has no row to read, so its data stays as
        // it is.
        if (null == id)
        {
            /*one alternate way to detect virgin DO*/
            return;
        }
        if (!isPersistent())
        {
            return;
        }
        // The row is read through a query bound to this DO's own transaction and limited to this
        // id.
        PackLevelXPDLAppQuery query = new PackLevelXPDLAppQuery(get_transaction());
        query.setQueryOId(id);
        // More than one row for the id is reported as ObjectIdException, and none as
        // DataObjectException.
        query.requireUniqueInstance();
        try
        {
            query.setLoadData(true);
            PackLevelXPDLAppDO obj = query.getNextDO();
            if (null == obj)
            {
                throw new DataObjectException("PackLevelXPDLAppDO DO not found for id=" + id);
            }
            // Takes over the structures of the freshly queried DO instead of copying its fields.
            makeIdentical(obj);
        }
        catch (NonUniqueQueryException e)
        {
            throw new ObjectIdException("Duplicate ObjectId");
        }
    }

    /**
     * Internal constructor from object id.
     * @param id object id
     * @param dbTrans transaction
     */
    protected PackLevelXPDLAppDO(ObjectId id, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
    {
        // Unlike the virgin constructor, this one never auto-saves. It records the id, the
        // transaction and the origin database, and leaves filling the data to ceInternal, a cache
        // hit or checkLoad.
        super(id);
        setTransaction(dbTrans);
        String originDatabase = null;
        if (dbTrans != null)
        {
            originDatabase = dbTrans.getDatabaseName();
        }
        if (originDatabase == null)
        {
            originDatabase = get_logicalDBName();
        }

        get_DataStruct().set_Database(originDatabase);
        addToTransactionCache(this, dbTrans);
    }

    /**
    Query Cache Implementation Dependent
    Use for statistical scoops/evaluations
    When used in single-VM environment
    Cluster-wide statistics can not be obtained
    */
    public static Statistics get_statistics()
    {
        // Re-reads the statistics object from the cache. The static initializer calls this so that
        // ceInternal and the statement builders find statistics set.
        statistics = (Statistics) cache.getStatistics();
        return statistics;
    }

    /**
     * Throws when caching is disabled; the static initializer relies on that to skip the rest of
     * the cache setup. The sections read are DB.database.SHKPackLevelXPDLApp and the same name
     * followed by .cache.
     */
    public static void readCacheConfiguration(String database) throws CacheObjectException
    {
        if (getConfigurationAdministration().isDisabled())
        {
            throw new CacheObjectException("Caching is disabled");
        }
        Config tableConfig = null;
        Config cacheConfig = null;
        try
        {
            // A missing table or cache section leaves the value null; it is passed on as is, and
            // the log says defaults are used.
            tableConfig = (Config) DODS.getDatabaseManager().getConfig().getSection("DB." + database + '.' + "SHKPackLevelXPDLApp");
        }
        catch (Exception ex)
        {
            printMsg(7, "" + " PackLevelXPDLAppDO class\n : Using default configuration for 'SHKPackLevelXPDLApp' table");
        }
        try
        {
            cacheConfig = (Config) DODS.getDatabaseManager().getConfig().getSection("DB." + database + '.' + "SHKPackLevelXPDLApp" + '.' + "cache");
        }
        catch (Exception e)
        {
            printMsg(7, "" + " PackLevelXPDLAppDO class\n : Using default cache configuration for 'SHKPackLevelXPDLApp' table");
        }
        cache.readConfiguration(tableConfig, cacheConfig, database);
    }

    /**
     * Whether asynchronous cache load has to be performed or not.<BR>
     *
     * @return true if asynch load is needed; false if not.
     */
    public static boolean isAsynchCacheLoadNeeded()
    {
        return asynchCacheLoadNeeded;
    }

    public static int getAsynchLoadPriority()
    {
        // A negative priority means synchronous load. calculateCacheParameters may swap the cache
        // for one whose priority equals the row count.
        return cache.getAsynchLoadPriority();
    }

    /**
     * Whether SimpleCache is used or not.<BR>
     *
     * @return true if yes; false if not.
     */
    public static boolean isSimpleCacheUsed()
    {
        return simpleCacheUsed;
    }

    public static ConfigurationAdministration getConfigurationAdministration()
    {
        // The cache object also serves as its own configuration administration. Every cache the
        // initializer can create must implement ConfigurationAdministration, or this cast throws.
        return (ConfigurationAdministration) cache;
    }

    // begin and end JTA TXs
    protected static boolean __beginTx(String ldb)
    {
        try
        {
            // JTA is read per logical database, falling back to defaults.JTA and then to false.
            // Without it no transaction is started.
            if (!DODS.getDatabaseManager().getConfig().getBoolean("DB." + ldb + '.' + "JTA", DODS.getDatabaseManager().getConfig().getBoolean("defaults.JTA", false)))
            {
                return false;
            }
            // The lookup name is read once and then reused for every logical database.
            if (null == __tmln)
            {
                DatabaseConfiguration lDbConf = (DatabaseConfiguration) ((StandardLogicalDatabase) DODS.getDatabaseManager().findLogicalDatabase(ldb)).getDatabaseConfiguration();
                __tmln = lDbConf.getXaTransactionManagerLookupName();
            }
            TransactionManager tm = (TransactionManager) ((javax.naming.Context) new InitialContext()).lookup(__tmln);
            // Returns false when a JTA transaction is already active, so callers commit only what
            // was begun here.
            if (null == tm || javax.transaction.Status.STATUS_NO_TRANSACTION != tm.getStatus())
            {
                return false;
            }
            // The JTA timeout is in seconds, so 4800 is 80 minutes.
            tm.setTransactionTimeout(4800);
            tm.begin();
            return true;
        }
        catch (Exception e)
        {
            DODS.getLogChannel().write(4, "", e);
        }
        return false;
    }

    protected static void __endTx()
    {
        try
        {
            // Commits the transaction the manager holds for this thread; failures are logged, not
            // thrown.
            TransactionManager tm = (TransactionManager) ((javax.naming.Context) new InitialContext()).lookup(__tmln);
            tm.commit();
        }
        catch (Exception e)
        {
            DODS.getLogChannel().write(4, "", e);
        }
    }

    public static void refreshCache() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException
    {
        boolean localTx = false;
        try
        {
            // When __beginTx returns false, the refresh runs without a JTA transaction, and the
            // finally block skips __endTx.
            localTx = __beginTx(get_logicalDBName());
            DODS.getLogChannel().write(7, "REFRESH cache started utx:" + localTx);
            __refreshCache();
        }
        finally
        {
            if (localTx)
            {
                __endTx();
            }
        }
    }

    private static void __refreshCache() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException
    {
        // Administration 0 is the data-struct cache; it is refreshed before its settings are read
        // below.
        getConfigurationAdministration().getCacheAdministration(0).refresh();
        // These settings are read after administration 0 has been refreshed, so they reflect its
        // current state. The three time values are applied to both the count query and the load
        // query below.
        String querySnt = cache.getInitialQueryCache();
        int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();
        int queryTimeoutCacheInit = cache.getQueryTimeoutCacheInit();
        int queryTimeLimitCacheInit = cache.getQueryTimeLimitCacheInit();
        int maxExecuteTimeCacheInit = cache.getMaxExecuteTimeCacheInit();
        // With a maximum size of 0, the row count and the initial load are skipped and only the
        // statistics are refreshed.
        if (maxSize != 0)
        {
            // checkFull is called right before isFull, so the branch below sees a current answer.
            cache.checkFull();
            if (cache.isFull())
            {
                // FullCacheCountLimit 0 never expects a full cache, a negative value always does,
                // and a positive value expects one only while the table has fewer rows. For
                // example, with a limit of 500, 320 rows give a full cache and 800 do not.
                if (cache.getTableConfiguration().getFullCacheCountLimit() == 0)
                {
                    isFullCacheNeeded = false;
                }
                else if (cache.getTableConfiguration().getFullCacheCountLimit() > 0)
                {
                    int numOfRows = 0;
                    DBTransaction tmpTransaction = null;
                    try
                    {
                        // The count runs in a separate transaction whose transaction cache is
                        // cleared first; it is released in finally, even when the count fails.
                        tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
                        ((CachedDBTransaction) _tr_(tmpTransaction)).getTransactionCache().getCacheContent().clear();
                        PackLevelXPDLAppQuery query = new PackLevelXPDLAppQuery(tmpTransaction);
                        // Each time limit is applied only when positive; 0 or less leaves the
                        // query's own setting.
                        if (queryTimeoutCacheInit > 0)
                        {
                            query.set_QueryTimeout(queryTimeoutCacheInit);
                        }
                        if (queryTimeLimitCacheInit > 0)
                        {
                            query.setQueryTimeLimit(queryTimeLimitCacheInit);
                        }
                        if (maxExecuteTimeCacheInit > 0)
                        {
                            query.setMaxExecuteTime(maxExecuteTimeCacheInit);
                        }
                        try
                        {
                            // The count runs with the same time limits as the load query further
                            // down.
                            numOfRows = query.getCount();
                        }
                        catch (NonUniqueQueryException ex)
                        {
                            throw new ObjectIdException("Duplicate ObjectId");
                        }
                    }
                    finally
                    {
                        if (tmpTransaction != null)
                        {
                            tmpTransaction.release();
                        }
                    }
                    if (numOfRows < cache.getTableConfiguration().getFullCacheCountLimit())
                    {
                        isFullCacheNeeded = true;
                    }
                    else
                    {
                        isFullCacheNeeded = false;
                    }
                }
                else
                {
                    isFullCacheNeeded = true;
                }
            }
            // A null initial query skips the initial load. "*" loads without a condition; anything
            // else is added as a WHERE condition.
            if (querySnt != null)
            {
                DBTransaction tmpTransaction = null;
                try
                {
                    tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
                    ((CachedDBTransaction) _tr_(tmpTransaction)).getTransactionCache().getCacheContent().clear();
                    PackLevelXPDLAppQuery query = new PackLevelXPDLAppQuery(tmpTransaction);
                    if (queryTimeoutCacheInit > 0)
                    {
                        query.set_QueryTimeout(queryTimeoutCacheInit);
                    }
                    if (queryTimeLimitCacheInit > 0)
                    {
                        query.setQueryTimeLimit(queryTimeLimitCacheInit);
                    }
                    if (maxExecuteTimeCacheInit > 0)
                    {
                        query.setMaxExecuteTime(maxExecuteTimeCacheInit);
                    }
                    query.hitDatabase();
                    int initMaxSize = 0;
                    if (cache.getInitialDSCacheSize() > 0)
                    {
                        initMaxSize = cache.getInitialDSCacheSize();
                    }
                    // A positive InitialDSCacheSize below the maximum, or with a negative maximum,
                    // caps the load, and the cache is then not treated as full. For example, a
                    // maximum of 1000 and an initial size of 200 load at most 200 rows.
                    if (initMaxSize > 0 && (initMaxSize < maxSize || maxSize < 0))
                    {
                        isFullCacheNeeded = false;
                        maxSize = initMaxSize;
                    }
                    // maxSize is never 0 here, so only a negative maximum is passed on, as -1.
                    int maxAbs = maxSize > 0 ? maxSize : -1;
                    try
                    {
                        query.setMaxRows(maxAbs);
                    }
                    catch (NonUniqueQueryException nuEx)
                    {
                        // A failure to set the row cap is only printed, and the load still goes
                        // ahead without a cap.
                        System.err.println("NonUniqueQueryException in refreshCache() method : too many rows were " + "     found.");
                    }
                    if (!querySnt.equals("*"))
                    {
                        QueryBuilder builder = query.getQueryBuilder();
                        // The configured initial query text is added to the WHERE clause as it
                        // stands.
                        builder.addWhere(querySnt);
                    }
                    try
                    {
                        if (cache.getInitialCacheFetchSize() > 0)
                        {
                            // Fetch size and cursor type come from the cache's initial-load
                            // settings. A fetch size of 0 or less leaves the driver's default.
                            query.set_FetchSize(cache.getInitialCacheFetchSize());
                        }
                        query.set_CursorType(cache.getTableConfiguration().getInitCachesResultSetType(), cache.getTableConfiguration().getInitCachesResultSetConcurrency());
                        query.setLoadData(true);
                        // A single getNextDO() call runs the query; the returned DO itself is not
                        // used.
                        query.getNextDO();
                    }
                    catch (NonUniqueQueryException ex)
                    {
                        throw new ObjectIdException("Duplicate ObjectId");
                    }
                }
                finally
                {
                    if (tmpTransaction != null)
                    {
                        tmpTransaction.release();
                    }
                }
            }
        }
        // Statistics are refreshed on every call, including the case of a maximum size of 0, where
        // no rows were loaded.
        cache.refreshStatistics();
        asynchCacheLoadNeeded = false;
    }

    /**
     * Adds a datastructure to the cache.
     *
     * @param newDS The datastructure to add.
     */
    public synchronized static void addToCache(PackLevelXPDLAppDataStruct newDS)
    {
        // An Error is thrown for an empty structure while the cache must hold every row, and for
        // any structure that is not read-only. Cached structures are shared and must not be
        // changed in place.
        if (newDS.isEmpty() && cache.isFull() && isFullCacheNeeded)
        {
            Error err = new Error("empty DS");
            DODS.getLogChannel().write(3, newDS.toString(), err);
            throw err;
        }
        if (newDS.readOnly == false)
        {
            Error err = new Error("not read only goes to Hollywood");
            DODS.getLogChannel().write(3, newDS.toString(), err);
            throw err;
        }
        cache.addDataStruct(newDS);
    }

    /**
     * Adds datastructure of this DO to the cache.
     */
    public void addToCache()
    {
        // Passes originalData, never the writable copy. syncStructs marks it read-only first, as
        // the static addToCache requires.
        addToCache((PackLevelXPDLAppDataStruct) originalData_get());
    }

    /**
     * updates given datastruct to the cache. Used in saving object.
     *
     * @param updDS The datastructure to update.
     * @return updated datastruct
     */
    public synchronized static PackLevelXPDLAppDataStruct updateCache(PackLevelXPDLAppDataStruct updDS)
    {
        PackLevelXPDLAppDataStruct ret = (PackLevelXPDLAppDataStruct) cache.updateDataStruct(updDS);
        // When the cache returns no structure, the given one is returned, so a non-null argument
        // always gives a non-null result.
        if (ret == null)
        {
            return updDS;
        }
        return ret;
    }

    /**
     * updates datastructure of this DO to the cache. Used in saving object.
     */
    public void updateCache()
    {
        // Called by syncStructs after an insert or update, once the written copy has become
        // originalData.
        updateCache((PackLevelXPDLAppDataStruct) originalData_get());
    }

    /**
     * Removes from cache a single data struct.
     *
     * @param data which we'll use for delete.
     */
    public synchronized static PackLevelXPDLAppDataStruct deleteFromCache(PackLevelXPDLAppDataStruct data)
    {
        // Returns the same structure it was given, whether or not the cache held it.
        cache.deleteDataStruct(data);
        return data;
    }

    /**
     * Removes from cache a single data struct.
     *
     * @param  dbName, the database the object is from.
     * @param  handle, the unique id of the object.
     */
    public synchronized static void removeFromCache(String dbName, String handle)
    {
        // The key must match get_CacheHandle and ceInternal: database, table and handle joined by
        // dots, for example "mydb.SHKPackLevelXPDLApp.1000001".
        String cacheHandle = dbName + "." + tableName + "." + handle;
        cache.removeDataStruct(cacheHandle);
    }

    /**
     * Removes cache data struct from this DO.
     */
    public void deleteFromCache()
    {
        // Uses originalData. It is called from finalizeDelete only after a successful delete.
        deleteFromCache((PackLevelXPDLAppDataStruct) originalData_get());
    }

    /**
     * Counts the table rows and, depending on the
     * SynchLoadRowCountLimit and SimpleCacheRowCountLimit settings,
     * switches to asynchronous cache load and/or turns the
     * simple query cache off.
     */
    private static void calculateCacheParameters() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException
    {
        // A maximum size of 0 skips the count entirely.
        int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();
        if (maxSize != 0)
        {
            int numOfRows = 0;
            int synchLoadRowCountLimit = cache.getSynchLoadRowCountLimit();
            int simpleCacheRowCountLimit = cache.getSimpleCacheRowCountLimit();
            // The table is counted only when at least one row limit is set. For example,
            // SynchLoadRowCountLimit 1000 with 1500 rows switches to asynchronous load with
            // priority 1500, unless a priority is already configured. SimpleCacheRowCountLimit
            // 1000 with the same rows turns simpleCacheUsed off and gives the simple query cache
            // (administration 1) size 0.
            if (synchLoadRowCountLimit > 0 || simpleCacheRowCountLimit > 0)
            {
                // Unlike the counts in __refreshCache, this temporary transaction's cache is not
                // cleared before counting.
                DBTransaction tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
                PackLevelXPDLAppQuery query = new PackLevelXPDLAppQuery(tmpTransaction);
                try
                {
                    numOfRows = query.getCount();
                }
                catch (NonUniqueQueryException ex)
                {
                    throw new ObjectIdException("Duplicate ObjectId");
                }
                finally
                {
                    if (tmpTransaction != null)
                    {
                        tmpTransaction.release();
                    }
                }
                if (synchLoadRowCountLimit > 0 && numOfRows >= synchLoadRowCountLimit && getAsynchLoadPriority() < 0)
                {
                    // setAsynchLoadPriority returns the cache to use from now on, so the static
                    // field is reassigned. The static initializer then reads the new priority,
                    // which is non-negative, and sets asynchCacheLoadNeeded instead of loading.
                    cache = (DataStructCache) UpdateConfigurationAdministration.setAsynchLoadPriority(cache, numOfRows);
                }
                if (simpleCacheRowCountLimit > 0 && numOfRows >= simpleCacheRowCountLimit)
                {
                    simpleCacheUsed = false;
                    CacheAdministration simpleCache = cache.getCacheAdministration(1);
                    simpleCache = UpdateConfigurationAdministration.setMaxCacheSize(simpleCache, 0); //means zero data comes in there
                }
            }
        }
    }

    public static PackLevelXPDLAppDO createVirgin(DBTransaction dbTrans) throws DatabaseManagerException, ObjectIdException
    {
        // Whether the new DO is written at once depends on AutoSaveCreateVirgin and on a
        // transaction being given; see the constructor.
        return new PackLevelXPDLAppDO(dbTrans);
    }

    /**
     * Create existing object in selected database
     * and with selected database transaction.
     * Actually the same as load
     *
     * @return find a loaded DO
     */
    public static PackLevelXPDLAppDO createExisting(BigDecimal bd, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
    {
        // A null database name makes publicCreateExisting use the class's logical database. A null
        // id returns null without a query.
        return publicCreateExisting(null, bd, dbTrans);
    }

    /**
     * Create existing object with the given handle
     * and with selected database transaction.
     *
     * @return find a loaded DO, or null on failure
     */
    public static PackLevelXPDLAppDO createExisting(String handle, DBTransaction dbTrans)
    {
        PackLevelXPDLAppDO ret = null;
        try
        {
            // A handle that is not a number makes BigDecimal throw, so "12a", for example, yields
            // null after logging.
            BigDecimal bd = new BigDecimal(handle);
            ret = publicCreateExisting(null, bd, dbTrans);
        }
        catch (Exception e)
        {
            printMsg(7, " PackLevelXPDLAppDO class\n : Create existing failed");
        }
        return ret;
    }

    /**
     * Creates PersistentObject from given primary key if it exists.
     * @param id  primary key of object to find
     * @param dbTrans the transaction which will be used for creating of DO
     * @throws SQLException when database occurs error while recovering DO's data
     * @throws ObjectIdException when object matching is not unique
     * @throws DataObjectException when fail to find object
     * @throws DatabaseManagerException
     */
    public static PackLevelXPDLAppDO ceInternal(ObjectId id, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
    {
        boolean isNewDO = true;
        if (null == id)
        {
            return null;
        }
        // Same key format as get_CacheHandle, but built from this class's logical database rather
        // than the transaction's name.
        String cacheHandle = get_logicalDBName() + "." + "SHKPackLevelXPDLApp" + "." + id.toString();
        PackLevelXPDLAppDO ret = null;
        PackLevelXPDLAppDataStruct data = null;

        // A DO already held by the transaction is reused. isNewDO stays false for it, so it is
        // neither marked persistent nor cleaned below, and its unsaved changes survive.
        if (null != dbTrans && null != ((CachedDBTransaction) _tr_(dbTrans)).getTransactionCache())
        {
            ret = (PackLevelXPDLAppDO) ((CachedDBTransaction) _tr_(dbTrans)).getTransactionCache().getDOByHandle(cacheHandle);
            isNewDO = ret == null;
        }
        if (ret == null)
        {
            // A DO created here is empty. The shared cache or a load fills it below, and isNewDO
            // stays true for it.
            ret = (PackLevelXPDLAppDO) createDO(id, dbTrans);
        }
        /**
         * If found in caches there is nothing to do here
         */
        if (ret.get_DataStruct().isEmpty())
        {
            // The shared cache's structure is attached as original data without a copy;
            // checkLoad(true) makes the copy before any change.
            data = findCachedObjectByHandle(cacheHandle);
            if (data != null)
            {
                ret.originalData_set(data);
            }
            else
            {
                // String concatenation turns a null logical database name into "null", which this
                // check reports with a stack trace.
                if (cacheHandle.startsWith("null."))
                {
                    DODS.getLogChannel().write(3, "cache handle starts with " + "null" + ", get_logicalDBName()=" + get_logicalDBName(), new Throwable());
                }
                else if (cache.isFull() && isFullCacheNeeded && DODS.getLogChannel().isEnabled(7))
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
        }
        if (isNewDO)
        {
            // The DO was built for an id that the caller took from stored data, so it is treated
            // as existing and a later save updates it instead of inserting it.
            ret.setPersistent(true);
        }
        // With lazy loading, and a cache that is not full or not needed full, an empty DO is
        // returned unloaded and filled on first access through checkLoad. Otherwise it is loaded
        // now if still empty.
        if (cache.getTableConfiguration().isLazyLoading() && (!cache.isFull() || !isFullCacheNeeded))
        {
            // Lazy loading only counts the event. Data is fetched later through checkLoad when a
            // getter or setter runs.
            statistics.incrementLazyLoadingNum();
        }
        else
        {
            if (ret.get_DataStruct().isEmpty())
            {
                ret.loadData();
            }
        }
        if (isNewDO)
        {
            ret.markClean();
        }
        return ret;
    }

    /**
     * @param rs
     * @param dbTrans the transaction which will be used for creating of DO
     * @throws SQLException when database occurs error while recovering DO's data
     * @throws ObjectIdException when object matching is not unique
     * @throws DataObjectException
     * @throws DatabaseManagerException
     */
    protected static PackLevelXPDLAppDO ceInternal(ResultSet rs, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
    {
        if (null == rs)
        {
            return null;
        }
        PackLevelXPDLAppDO ret = null;

        // The id column is read first to look for a DO already in the transaction. Such a DO is
        // filled from the row only if not yet loaded, so its changes are kept.
        BigDecimal tmpOid = rs.getBigDecimal(get_OIdColumnName());
        String cacheHandle = get_logicalDBName() + "." + "SHKPackLevelXPDLApp" + "." + tmpOid;

        if (null != dbTrans && null != ((CachedDBTransaction) _tr_(dbTrans)).getTransactionCache())
        {
            ret = (PackLevelXPDLAppDO) ((CachedDBTransaction) _tr_(dbTrans)).getTransactionCache().getDOByHandle(cacheHandle);
        }
        if (null != ret)
        {
            if (!ret.isLoaded())
            {
                // A DO from the transaction that is already loaded is returned untouched, so its
                // pending changes win over the row just read.
                ret.initFromResultSet(rs);
            }
            return ret;
        }
        else
        {
            // With an explicit column list (useOrderedWithTable set), the DO is built from its id
            // and then filled. With the wildcard list, the ResultSet constructor is used, and that
            // constructor also calls lockDO.
            if (useOrderedWithTable != null)
            {
                ret = new PackLevelXPDLAppDO(new ObjectId(tmpOid), dbTrans);
                ret.initFromResultSet(rs);
            }
            else
            {
                ret = new PackLevelXPDLAppDO(rs, dbTrans);
            }
        }
        return ret;
    }

    /**
     * Return string which uniquely identifies this DO
     */
    public String get_Handle() throws DatabaseManagerException
    {
        // Until set_OId runs, a virgin DO has no handle and this throws.
        if (null == __the_handle)
        {
            throw new DatabaseManagerException("ID not set ");
        }
        return __the_handle;
    }

    /**
     * Return string which uniquely identifies this DO in cache
     */
    public String get_CacheHandle() throws DatabaseManagerException
    {
        // Uses the DO's origin database, while ceInternal and removeFromCache use the class's
        // logical database. The two keys match only when these names agree.
        return get_OriginDatabase() + "." + getTableName() + "." + get_Handle();
    }

    /*
     * Creates a DO for the given object id and transaction.
     */
    public static GenericDO createDO(ObjectId oid, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
    {
        return new PackLevelXPDLAppDO(oid, dbTrans);
    }

    /**
     * Find object in shared cache
     */
    public static PackLevelXPDLAppDataStruct findCachedObjectByHandle(String cacheHandle)
    {
        if (null == cacheHandle)
        {
            return null;
        }
        // The shared cache's own structure is returned, not a copy, so callers must not change it
        // in place.
        return (PackLevelXPDLAppDataStruct) cache.getDataStructByHandle(cacheHandle);
    }

    protected void makeIdentical(PackLevelXPDLAppDO orig)
    {
        super.makeIdentical(orig);
        // The structures are shared with orig, not copied.
        this.originalData = orig.originalData;
        this.data = orig.data;
    }

    /**
     * Returns the version of the object.
    */
    public int get_Version()
    {
        // Prefers the writable copy's version, which getUpdateStatement raises before it builds
        // the statement.
        return (null != data) ? data.get_Version() : super.get_Version();
    }

    /**
     * Returns the value of the version field.
     * If the object is in the changed state, the new version is returned,
     * other wise, the current version is returned.
     */
    public int get_NewVersion()
    {
        if (null != data)
        {
            // Same choice as get_Version. getInsertStatement binds this value for the new row.
            return data.get_Version();
        }
        else
        {
            return super.get_Version();
        }
    }

    /**
     * Sets the version of the object; a version lower than the current one is only reported.
     */
    public void set_Version(int _ver)
    {
        if (_ver < get_Version())
        {
            new Throwable("WOW, (" + get_OId() + ") oldVer:" + get_Version() + ", new one is " + _ver).printStackTrace();
        }
        else if (null != data)
        {
            // Equal or higher versions go to the writable copy when one exists. A structure shared
            // with the cache therefore keeps its version until syncStructs promotes the copy.
            data.set_Version(_ver);
        }
        else
        {
            super.set_Version(_ver);
        }
    }

    /**
    * Get the value object identifier
    * @return ObjectId the object's id
    */
    public ObjectId get_OId()
    {
        return get_DataStruct().get_OId();
    }

    /**
    * Set the value object identifier
    * This method will also reset ID String.
    */
    protected void set_OId(ObjectId _oId)
    {
        // Creates the original structure when none is attached, so an id can be set on a bare DO.
        if (get_DataStruct() == null)
        {
            originalData = new PackLevelXPDLAppDataStruct();
        }

        get_DataStruct().set_OId(_oId);
        // The handle behind equals, hashCode and every cache key is the id's string form.
        __the_handle = _oId.toString();
        addToTransactionCache(this, get_transaction());
    }

     public boolean isDeleted()
    {
        return deleted;
    }

    public void setDeleted(boolean flag)
    {
        deleted = flag;
    }

    public void finalizeInsert(boolean success)
    {
        // A failed insert of a never-stored DO marks it deleted. A successful one promotes the
        // changed data and updates the shared cache.
        if (!success && !isPersistent())
        {
            setDeleted(true);
        }
        super.finalizeInsert(success);
        if (success)
        {
            syncStructs(true);
        }
    }

    public void finalizeUpdate(boolean success)
    {
        // A failed update leaves the writable copy in place. The column flags were already cleared
        // when the statement was built.
        super.finalizeUpdate(success);
        if (success)
        {
            syncStructs(true);
        }
    }

    public void finalizeDelete(boolean success)
    {
        super.finalizeDelete(success);
        // Only a successful delete removes the structure from the shared cache.
        if (success)
        {
            deleteFromCache();
        }
    }

    private synchronized void syncStructs(boolean _updateCache)
    {
        // Order matters here. The changed copy becomes the original, the change flags are cleared,
        // and the structure is made read-only before it reaches the cache, because addToCache
        // refuses writable structures.
        if (null != data)
        {
            originalData = data;
        }
        data = null;
        PackLevelXPDLAppDO.this.changedFlags_set(false);
        ((PackLevelXPDLAppDataStruct) originalData).readOnly = true;
        if (_updateCache)
        {
            // After an insert or update the cache entry is updated; after reading a row it is
            // added.
            updateCache();
        }
        else
        {
            addToCache();
        }
    }

    public synchronized void executeInsert(DBConnection conn) throws SQLException
    {
        // Nothing is written unless the DO is dirty; the per-column flags are cleared after the
        // write.
        if (dirty)
        {
            super.executeInsert(conn);
            PackLevelXPDLAppDO.this.changedFlags_set(false);
        }
    }

    public synchronized void executeUpdate(DBConnection conn) throws SQLException
    {
        // Same dirty guard as executeInsert: a clean DO sends no update.
        if (dirty)
        {
            super.executeUpdate(conn);
            PackLevelXPDLAppDO.this.changedFlags_set(false);
        }
    }

    protected boolean isAutoSave()
    {
        // Any failure reading the configuration counts as false; the same holds for the similar
        // checks below.
        boolean flag = false;
        try
        {
            flag = ((StandardLogicalDatabase) DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getAutoSave();
        }
        catch (Exception ex)
        {
        }
        return flag;
    }

    protected boolean isAutoSaveCreateVirgin()
    {
        boolean flag = false;
        try
        {
            flag = ((StandardLogicalDatabase) DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getAutoSaveCreateVirgin();
        }
        catch (Exception ex)
        {
        }
        return flag;
    }

    protected boolean isTransactionCheck()
    {
        boolean flag = false;
        try
        {
            // No code in this class calls this check; the transaction may read it through the
            // superclass.
            flag = ((StandardLogicalDatabase) DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getTransactionCheck();
        }
        catch (Exception ex)
        {
        }
        return flag;
    }

    protected boolean isDeleteCheckVersion()
    {
        boolean flag = false;
        try
        {
            // getDeleteStatement asks this twice, once for the SQL text and once for binding the
            // version.
            flag = ((StandardLogicalDatabase) DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getDeleteCheckVersion();
        }
        catch (Exception ex)
        {
        }
        return flag;
    }

    private void doAutoSave() throws DataObjectException
    {
        // Saves after each change only when allowed, a transaction is set and AutoSave is
        // configured.
        if (autoSaveAllowed && (null != transaction) && isAutoSave())
        {
            try
            {
                // references is false here too, so each setter can write a partly filled DO
                // without the PACKAGEOID check or saving the package.
                save(transaction, false);
            }
            catch (Exception ex)
            {
                throw new DataObjectException("Error during transaction's writting data into database", ex);
            }
        }
    }

    /**
     * Create existing found in specified DB
     * Actually the same as ceInternal method
     * @param _dbName logical database, the default one if null
     * @param _oid primary key
     * @param dbt transaction
     * @return find a loaded DO
     */
    private static PackLevelXPDLAppDO publicCreateExisting(String _dbName, BigDecimal _oid, DBTransaction dbt) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
    {
        if (null == _oid)
        {
            return null;
        }
        if (null == _dbName)
        {
            _dbName = get_logicalDBName();
        }
        try
        {
            // Without a transaction, one is created only when JTA is enabled for the database: per
            // database first, then defaults.JTA, then false.
            if (null == dbt)
            {
                if (DODS.getDatabaseManager().getConfig().getBoolean("DB." + _dbName + '.' + "JTA", DODS.getDatabaseManager().getConfig().getBoolean("defaults.JTA", false)))
                {
                    dbt = (DBTransaction) ((DatabaseManager) DODS.getDatabaseManager()).createTransaction(_dbName);
                }
            }
        }
        catch (ConfigException e)
        {
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // With no transaction given and JTA off, dbt stays null and the query runs without a
        // transaction.
        PackLevelXPDLAppQuery qry = new PackLevelXPDLAppQuery(dbt);
        qry.setLogicalDatabase(_dbName);
        qry.setQueryOId(new ObjectId(_oid));
        // More than one row for the id is reported as DataObjectException.
        qry.requireUniqueInstance();
        try
        {
            return qry.getNextDO();
        }
        catch (NonUniqueQueryException nuqe)
        {
            throw new DataObjectException("Query didn't give unique result.");
        }
    }

    /**
     * HashCode based on PK.
     */
    public int hashCode()
    {
        // Consistent with equals: both use only the handle.
        return __the_handle.hashCode();
    }

    public boolean equals(Object obj)
    {
        // Any PackLevelXPDLAppDO with the same handle is equal, whatever its database or
        // transaction.
        return (obj instanceof PackLevelXPDLAppDO) && __the_handle.equals(((PackLevelXPDLAppDO) obj).__the_handle);
    }

    /**
     * Returns the value of APPLICATION_ID.
     */
    public String getAPPLICATION_ID() throws DataObjectException
    {
        // Reading loads the row if needed but makes no writable copy, so a getter never turns the
        // DO into a changed one.
        checkLoad(false);
        return get_DataStruct().getAPPLICATION_ID();
    }

    /**
     *  sets APPLICATION_ID
     */
    public void setAPPLICATION_ID(String value) throws DataObjectException
    {
        // Setters and initFromResultSet both pass through _setAPPLICATION_ID, so the change
        // tracking and auto-save apply to both.
        _setAPPLICATION_ID(value);
    }

    protected void _setAPPLICATION_ID(String value) throws DataObjectException
    {
        // checkLoad(true) provides the writable copy. set_Empty(false) makes later checkLoad calls
        // treat it as holding data, so it is not reloaded over the new value.
        checkLoad(true);
        data.set_Empty(false);
        // The stored value is the one markNewValue returns; it is given the old value, the column
        // index and the 90-character maximum.
        data.setAPPLICATION_ID(markNewValue(data.getAPPLICATION_ID(), value, PackLevelXPDLAppDO.COLUMN_APPLICATION_ID, PackLevelXPDLAppDO.APPLICATION_ID_MaxLength, false));
        // The |= keeps a pending change when the same value is set again before saving.
        // getUpdateStatement clears the flag once the column has been written.
        changedAPPLICATION_ID |= colChanged;
        if (changedAPPLICATION_ID)
        {
            doAutoSave();
        }
    }

    /*---------------------------------------------------------------
       FOREIGN KEY PACKAGEOID
     *--------------------------------------------------------------*/

    public XPDLApplicationPackageDO getPACKAGEOID() throws DataObjectException
    {
        // Resolves the referenced DO on first use within this DO's transaction and keeps it until
        // the key is set again. A null key returns null.
        if (null == valueOfPACKAGEOID)
        {
            ObjectId fk = objectId_getPACKAGEOID();
            if (null != fk)
            {
                try
                {
                    valueOfPACKAGEOID = XPDLApplicationPackageDO.ceInternal(fk, get_transaction());
                }
                catch (Exception e)
                {
                    throw new DataObjectException("Failed to create referenced org.enhydra.shark.appmappersistence.data.XPDLApplicationPackageDO with ObjectId:" + fk, e);
                }
            }
        }
        return valueOfPACKAGEOID;
    }

    public ObjectId objectId_getPACKAGEOID() throws DataObjectException
    {
        // Reads from the writable copy when one exists, so a key set but not yet saved is
        // returned.
        checkLoad(false);
        return get_DataStruct().getPACKAGEOID();
    }

    public BigDecimal oid_getPACKAGEOID() throws DataObjectException
    {
        ObjectId ret = objectId_getPACKAGEOID();
        // The stored ObjectId is converted to BigDecimal, and a null key stays null.
        return (null == ret) ? null : ret.toBigDecimal();
    }

    public void setPACKAGEOID(XPDLApplicationPackageDO value) throws DataObjectException
    {
        _setPACKAGEOID(value);
    }

    /**
     * When both this DO and the referenced DO are bound to transactions, they must be the same
     * transaction. The OId is set first, because oid_setPACKAGEOID clears valueOfPACKAGEOID, and
     * the given DO is stored after that. A null value clears the key.
     */
    protected void _setPACKAGEOID(XPDLApplicationPackageDO value) throws DataObjectException
    {
        if (transaction != null && value != null && value.get_transaction() != null)
        {
            if (!value.get_transaction().equals(transaction))
            {
                throw new DataObjectException("Referenced DO doesn't belong this transaction ");
            }
        }
        oid_setPACKAGEOID(value == null ? null : value.get_OId());
        valueOfPACKAGEOID = value;
    }

    /**
     * Sets the foreign key by OId, creating a working copy first. The changed flag is OR-ed in, so
     * it stays set until a write or syncStructs clears it. The resolved DO is dropped here, and
     * _setPACKAGEOID restores it afterwards. Auto-save runs only when the value actually changed.
     */
    public void oid_setPACKAGEOID(ObjectId value) throws DataObjectException
    {
        checkLoad(true);
        data.set_Empty(false);
        data.setPACKAGEOID(markNewValue(data.getPACKAGEOID(), value));
        changedPACKAGEOID |= colChanged;
        valueOfPACKAGEOID = null;
        if (autoSaveAllowed && changedPACKAGEOID)
        {
            doAutoSave();
        }
    }

    public void oid_setPACKAGEOID(BigDecimal value) throws DataObjectException
    {
        try
        {
            // An ObjectIdException from building the id is wrapped in a DataObjectException, while
            // a DataObjectException from the setter passes through unchanged.
            oid_setPACKAGEOID(value == null ? (ObjectId) null : new ObjectId(value));
        }
        catch (DataObjectException e)
        {
            throw e;
        }
        catch (ObjectIdException e)
        {
            throw new DataObjectException("Failed to set", e);
        }
    }

    /**
     * This method is used for testing of cached objects.
     * For example:
     * CachedDBQuery cdbq = (CachedDBQuery)query;
     * Vector<Condition> v = cdbq.getUsedCommands(true);
     * for (Condition cond: v)
     * {
     *  if (getPackLevelXPDLAppDO().compareCond(cond))
     *  {
     *     return true;
     *  }
     * }
     * return false;
     */
    public boolean compareCond(Condition cond)
    {
        boolean compare;
        try
        {
            // APPLICATION_ID is compared by value, and PACKAGEOID through the referenced DO's
            // structure. Other columns and any failure, such as a load error, give false.
            switch (cond.getColumnIndex())
            {
                case COLUMN_APPLICATION_ID:
                    {
                        compare = QueryBuilder.compare(getAPPLICATION_ID(), cond.getValue(), cond.getOperator());
                        break;
                    }
                case COLUMN_PACKAGEOID:
                    {
                        if (getPACKAGEOID() != null)
                        {
                            CoreDataStruct xDataStruct = getPACKAGEOID().get_DataStruct();
                            compare = QueryBuilder.compare(xDataStruct, cond.getValue(), cond.getOperator());
                        }
                        else
                        {
                            // With no referenced package, the null itself is compared with the
                            // condition value.
                            compare = QueryBuilder.compare(getPACKAGEOID(), cond.getValue(), cond.getOperator());
                        }
                        break;
                    }
                default:
                    return false;
            }
        }
        catch (Exception e)
        {
            return false;
        }
        return compare;
    }

    /**
     @return current origin database name
     */
    static public synchronized String get_logicalDBName()
    {
        // Falls back to the manager's default database on first use when none was set.
        if (logicalDbName == null)
        {
            logicalDbName = DODS.getDatabaseManager().getDefaultDB();
        }
        return logicalDbName;
    }

    /**
     * Returns a query.
     * @param trans it delivers the db type
     * @return DBQuery
     */
    public static DBQuery createQuery(DBTransaction trans) throws DatabaseManagerException, SQLException
    {
        // The query object comes from the transaction, so it runs against that transaction's
        // database.
        return trans.createQuery();
    }

    /** Creates DO form result set.<br>
     * Use ceInternal() methods instead.
     * @param rs result set
     * @param dbTrans transaction for this DO
     */
    protected PackLevelXPDLAppDO(ResultSet rs, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
    {
        // GenericDO is given the row first. initFromResultSet then reads the columns, and the DO
        // is locked in the transaction only after it has been registered.
        super(rs);
        setTransaction(dbTrans);
        String originDatabase = null;
        if (dbTrans != null)
        {
            originDatabase = dbTrans.getDatabaseName();
        }
        if (originDatabase == null)
        {
            originDatabase = get_logicalDBName();
        }

        get_DataStruct().set_Database(originDatabase);
        initFromResultSet(rs);
        addToTransactionCache(this, dbTrans);
        if (dbTrans != null)
        {
            dbTrans.lockDO(this);
        }
    }

    /** Creates DO form result set.
     */
    private void initFromResultSet(ResultSet rs) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
    {
        // Auto-save is off while fields are filled from the row, so setAPPLICATION_ID and
        // oid_setPACKAGEOID do not write back what was just read. It is turned on again at the end.
        autoSaveAllowed = false;
        if (null == get_DataStruct())
        {
            originalData = new PackLevelXPDLAppDataStruct();
        }

        if (null == data)
        {
            data = ((PackLevelXPDLAppDataStruct) originalData).duplicate();
            data.readOnly = false;
        }
        data.set_Empty(false);

        // The version column is read only when versioning is on.
        if (versioning)
        {
            // The version goes through set_Version, so a row version lower than the one held is
            // only reported and not taken.
            set_Version(rs.getInt(this.get_versionColumnName()));
        }
        /*
          process Field info (retrieves from RS) */
        setAPPLICATION_ID(rs.getString("APPLICATION_ID"));
        oid_setPACKAGEOID(rs.getBigDecimal("PACKAGEOID"));
        // Marked persistent and clean before syncStructs, so values read from the row do not count
        // as changes and the structure enters the shared cache read-only.
        setPersistent(true);
        markClean();
        syncStructs(false);
        autoSaveAllowed = true;
    }

    private static void initColumnsNameString(Boolean para)
    {
        if (para == null)
        {
            columnsNameString = "SHKPackLevelXPDLApp.*";
        }
        else
        {
            columnsNameString = "";
            String tName;
            if (para.booleanValue() == true)
            {
                // The marker differs only in T versus F, matching the withPrefix and noPrefix
                // settings. Both wrap the table name and end with a dot before each column.
                tName = "@T@_" + "SHKPackLevelXPDLApp" + "_@@.";
            }
            else
            {
                tName = "@F@_" + "SHKPackLevelXPDLApp" + "_@@.";
            }
            String oidStr = get_OIdColumnName();
            String verStr = get_versionColumnName();
            // With versioning the result is "P.id, P.ver, P.APPLICATION_ID, P.PACKAGEOID, P.ver",
            // where P is the prefix above and id and ver stand for the configured column names.
            // Without versioning, the trailing ", " after PACKAGEOID is cut off, giving "P.id,
            // P.APPLICATION_ID, P.PACKAGEOID".
            columnsNameString = tName + oidStr + ", ";
            if (versioning)
            {
                columnsNameString = columnsNameString + tName + verStr + ", ";
            }
            columnsNameString = columnsNameString + tName + "APPLICATION_ID" + ", ";
            columnsNameString = columnsNameString + tName + "PACKAGEOID" + ", ";
            if (versioning)
            {
                columnsNameString = columnsNameString + tName + verStr;
            }
            else
            {
                columnsNameString = columnsNameString.substring(0, (columnsNameString.length() - 2));
            }
        }
    }

    /**
     * Creates a PreparedStatement for inserting this DataObject into the
     * database, with all its parameters set.
     *
     * @param conn a DatabaseConnection
     * @return a PreparedStatement for inserting this DataObject
     */
    public PreparedStatement getInsertStatement(DBConnection conn) throws SQLException
    {
        // A DO whose delete statement was already built cannot be inserted again.
        if (this.isDeletedFromDatabase)
        {
            throw new DBRowUpdateException("Object " + get_OId() + " is already deleted");
        }
        PreparedStatement stmt = null;
        // identity type 1: the object id column is inserted explicitly
        String stmtStr = "insert into SHKPackLevelXPDLApp ( APPLICATION_ID, PACKAGEOID " + ((objectIdentityType() == 1) ? (", " + get_OIdColumnName()) : " ") + ", " + get_versionColumnName() + " )";
        // Identity type 1 binds four values (APPLICATION_ID, PACKAGEOID, id, version); any other
        // type binds three and does not insert the id column.
        if (objectIdentityType() == 1)
        {
            stmtStr = stmtStr + " values ( ?, ?, ?, ?)";
        }
        else
        {
            stmtStr = stmtStr + " values ( ?, ?, ?)";
        }

        // identity type 2: surrogate key generated by the database
        if (objectIdentityType() == 2)
        {
            stmt = ((ExtendedDBConnection) conn).prepareStatement(stmtStr, true);
        }
        else
        {
            stmt = conn.prepareStatement(stmtStr);
        }
        // param[0] holds the next JDBC parameter index, starting at 1. It is passed to each setter
        // in turn, in placeholder order.
        int[] param = new int[1];
        param[0] = 1;
        try
        {
            setPrepStmtParam_String(stmt, param, this.getAPPLICATION_ID());
            // If a referenced DO was assigned, its current OId is copied back into the column
            // before binding, so the bound value is the DO's OId at statement time.
            if (null != valueOfPACKAGEOID)
            {
                oid_setPACKAGEOID(valueOfPACKAGEOID.get_OId().toBigDecimal());
            }
            setPrepStmtParam_BigDecimal(stmt, param, oid_getPACKAGEOID());
            if (objectIdentityType() == 1)
            {
                // For identity type 1 the id is bound as a value, so it must already be set on the
                // DO.
                setPrepStmtParam_BigDecimal(stmt, param, get_OId().toBigDecimal());
            }
            // The new version is bound, which is the changed copy's version when one exists.
            setPrepStmtParam_int(stmt, param, get_NewVersion());
        }
        catch (Exception e)
        {
            // Any binding failure, including a load error from the getters, becomes an
            // SQLException that carries only the message.
            throw new SQLException("Data Object error: " + e.getMessage());
        }
        // Counted when the statement is built, not when it runs, as are the update and delete
        // counts.
        statistics.incrementInsertNum();
        return stmt;
    }

    public void executeLockingStatement(DBConnection conn) throws SQLException
    {
        // Nothing is sent to the database while _lockDO is false.
        if (!_lockDO)
        {
            return;
        }
        StringBuffer updateStmt = new StringBuffer();
        PreparedStatement stmt = null;
        // The lock flag is checked before the delete flag, so an unlocked DO returns quietly even
        // after its delete statement has been built.
        if (isDeletedFromDatabase)
        {
            throw new SQLException("SHKPackLevelXPDLApp (" + this.get_OId() + ") is already deleted, " + "cannot lock it.");
        }
        int[] param = new int[1];
        param[0] = 1;
        try
        {
            updateStmt.append("Update " + "SHKPackLevelXPDLApp" + " set ");
            updateStmt.append(this.get_versionColumnName() + " = ? ");
            updateStmt.append(" where " + get_OIdColumnName() + " = ? and " + this.get_versionColumnName() + " = ?");
            stmt = conn.prepareStatement(updateStmt.toString());
            // With incrementVersionToo the row moves one version up, for example "set ver = 5
            // where id = ? and ver = 4". Without it the version is rewritten unchanged. Either way
            // the WHERE clause requires the stored version to equal the in-memory one.
            setPrepStmtParam_int(stmt, param, get_Version() + (incrementVersionToo ? 1 : 0));
            setPrepStmtParam_BigDecimal(stmt, param, this.get_OId().toBigDecimal());
            setPrepStmtParam_int(stmt, param, get_Version());
            if (null != stmt)
            {
                conn.executeUpdate(stmt, "execute update");
                if (incrementVersionToo)
                {
                    // The in-memory version follows the row only when it was actually raised, so
                    // later WHERE clauses keep matching.
                    set_Version(this.get_Version() + 1);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new SQLException("Data Object error: " + e.getMessage());
        }
    }

    /**
     * Creates a PreparedStatement for updating this DataObject in the
     * database, with all its parameters set.
     *
     * @param conn a DatabaseConnection
     * @return a PreparedStatement for updating this DataObject
     */
    public PreparedStatement getUpdateStatement(DBConnection conn) throws SQLException
    {
        StringBuffer updateStmt = new StringBuffer();
        PreparedStatement stmt;

        if (this.isDeletedFromDatabase)
        {
            throw new SQLException("Object " + this.get_OId() + " is already deleted");
        }
        // The new version goes into the changed copy before the statement is built, so
        // get_Version() below already returns it. For example, a row stored at version 4 is
        // written as version 5, and the WHERE clause still uses 4.
        this.data.set_Version(get_Version() + 1);
        int[] param = new int[1];
        param[0] = 1;
        try
        {
            updateStmt.append("Update " + "SHKPackLevelXPDLApp" + " set ");
            updateStmt.append(this.get_versionColumnName() + " = ? ");
            // Only changed columns are included; the version is always set.
            if (changedAPPLICATION_ID == true)
            {
                updateStmt.append(", APPLICATION_ID = ? ");
            }
            if (changedPACKAGEOID == true)
            {
                updateStmt.append(", PACKAGEOID = ? ");
            }
            updateStmt.append(" where " + get_OIdColumnName() + " = ? and " + this.get_versionColumnName() + " = ?");
            stmt = conn.prepareStatement(updateStmt.toString());
            // The first placeholder takes the raised version, and the column placeholders follow
            // in the order they were appended.
            setPrepStmtParam_int(stmt, param, get_Version());
            if (changedAPPLICATION_ID == true)
            {
                setPrepStmtParam_String(stmt, param, this.getAPPLICATION_ID());
                changedAPPLICATION_ID = false;
            }
            if (changedPACKAGEOID == true)
            {
                // If a referenced DO was assigned, its current OId is copied back into the column
                // before binding.
                if (null != valueOfPACKAGEOID)
                {
                    oid_setPACKAGEOID(valueOfPACKAGEOID.get_OId().toBigDecimal());
                }
                setPrepStmtParam_BigDecimal(stmt, param, oid_getPACKAGEOID());
                changedPACKAGEOID = false;
            }
            // The id is bound after the optional columns, matching the WHERE clause built above.
            setPrepStmtParam_BigDecimal(stmt, param, this.get_OId().toBigDecimal());
            /*
            * WARNING: this is not intuitive, but again it is the consequence of
            * the fact that we increment the version number before
            * we actually perform the update.  We must use the old version number
            * in the WHERE clause here.
            */
            setPrepStmtParam_int(stmt, param, get_Version() - 1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new SQLException("Data Object error: " + e.getMessage());
        }
        statistics.incrementUpdateNum();
        return stmt;
    }

    /**
     * Creates a PreparedStatement for deleting this DataObject from the
     * database, with all its parameters set.
     *
     * @param conn a DatabaseConnection
     * @return a PreparedStatement for deleting this DataObject
     */
    public PreparedStatement getDeleteStatement(DBConnection conn) throws SQLException
    {
        String sql = "";
        // With DeleteCheckVersion, the row is deleted only while its version still matches.
        if (isDeleteCheckVersion())
        {
            sql = "delete from SHKPackLevelXPDLApp" + " where " + this.get_OIdColumnName() + " = ? and " + this.get_versionColumnName() + " = ?";
        }
        else
        {
            sql = "delete from SHKPackLevelXPDLApp" + " where " + this.get_OIdColumnName() + " = ?";
        }
        PreparedStatement stmt = conn.prepareStatement(sql);
        // Parameter 1 is always the id. Parameter 2, the version, is bound only when
        // DeleteCheckVersion added it to the text.
        stmt.setBigDecimal(1, this.get_OId().toBigDecimal());
        if (isDeleteCheckVersion())
        {
            stmt.setInt(2, get_Version());
        }
        statistics.incrementDeleteNum();
        // Set when the statement is built, before it runs. Later insert, update and lock attempts
        // on this DO are refused.
        this.isDeletedFromDatabase = true;
        return stmt;
    }

    public String toString()
    {
        return toString(1);
    }

    public String toString(int indentCount)
    {
        // Each level adds ". ", so an indentCount of 2 gives ". . " in front of every line.
        String indent = "";
        for (int i = 0; i < indentCount; i++)
        {
            indent = indent + ". ";
        }
        StringBuffer sb = new StringBuffer();
        sb.append(indent + "PackLevelXPDLAppDO:");
        ObjectId oid = get_OId();
        String id = "virgin";
        if (null != oid)
        {
            id = oid.toString();
        }
        sb.append(" OID=" + id + ",VERSION=" + get_Version());
        // Fields are shown only when loaded. toString reads the structure directly and never
        // triggers a load.
        if (isLoaded())
        {
            sb.append("\n" + indent + "APPLICATION_ID=" + get_DataStruct().getAPPLICATION_ID());
            sb.append("\n" + indent + "PACKAGEOID=" + get_DataStruct().getPACKAGEOID());
            sb.append("\n" + indent + "SUPER=" + super.toString(indentCount));
        }
        return sb.toString();
    }

    /**
     * Reference check before commit; this table has nothing to check beyond the PACKAGEOID check
     * in modifyDO.
     */
    protected void okToCommit() throws RefAssertionException
    {
    }

    /**
     * Reference check before delete; this table has nothing to check.
     */
    protected void okToDelete() throws RefAssertionException
    {
    }

    public void commit() throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
    {
        // Passing null lets commit use the DO's own transaction, or create one when none is bound.
        commit((DBTransaction) null);
    }

    public void commit(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
    {

        // Read-only tables refuse every DML operation before any transaction is touched.
        if (cache.getTableConfiguration().isReadOnly())
        {
            throw new AssertionDataObjectException("PackLevelXPDLAppDO's cache is read-only. Therefore, DML opertions are not allowed.");
        }
        DBTransaction dbtlocal = dbt;
        boolean needToCommit = false;
        try
        {
            // This transaction choice is shared by save and delete. A given transaction
            // must be this DO's own, if it has one. With none given, the DO's own is used, or else
            // a new one is created, committed and released here.
            if (dbtlocal == null)
            {
                if (get_transaction() == null)
                {
                    dbtlocal = DODS.getDatabaseManager().createTransaction(get_OriginDatabase());
                    dbtlocal.setDatabaseName(get_OriginDatabase());
                    needToCommit = true;
                }
                else
                {
                    dbtlocal = transaction;
                }
            }
            else
            {
                if (get_transaction() != null && !get_transaction().equals(dbt))
                {
                    throw new DatabaseManagerException("DO doesn't belong this transaction.");
                }
            }
            modifyDO(dbtlocal, false);
            if (needToCommit)
            {
                // Only a transaction created in this method is committed here. A given or bound
                // transaction is left for its owner to commit.
                dbtlocal.commit();
            }
        }
        catch (DataObjectException e)
        {
            modifyDO(dbt, false);
        }
        catch (SQLException sqle)
        {
            StringBuffer message = new StringBuffer("Failed to commit DO: ");
            message.append(sqle.getMessage());
            // Only a transaction created here is rolled back; a rollback failure is put in front
            // of the original message.
            if (needToCommit)
            {
                try
                {
                    dbtlocal.rollback();
                }
                catch (SQLException sqle2)
                {
                    message.insert(0, "\n");
                    message.insert(0, sqle2.getMessage());
                    message.insert(0, "Rollback failed: ");
                }
            }
            throw new SQLException(message.toString());
        }
        finally
        {
            if (needToCommit)
            {
                dbtlocal.release();
            }
        }
    }

    public void save() throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
    {
        // Uses the bound transaction with references on, so the PACKAGEOID check applies, unlike
        // the auto-save path.
        save(get_transaction(), true);
    }

    public void save(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
    {
        save(dbt, true);
    }

    public void save(DBTransaction dbt, boolean references) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
    {

        if (cache.getTableConfiguration().isReadOnly())
        {
            throw new AssertionDataObjectException("PackLevelXPDLAppDO's cache is read-only. Therefore, DML opertions are not allowed.");
        }
        DBTransaction dbtlocal = dbt;
        boolean needToCommit = false;
        try
        {
            if (dbtlocal == null)
            {
                if (get_transaction() == null)
                {
                    dbtlocal = DODS.getDatabaseManager().createTransaction(get_OriginDatabase());
                    dbtlocal.setDatabaseName(get_OriginDatabase());
                    needToCommit = true;
                }
                else
                {
                    dbtlocal = transaction;
                }
            }
            else
            {
                if (get_transaction() != null && !get_transaction().equals(dbt))
                {
                    throw new DatabaseManagerException("DO doesn't belong this transaction.");
                }
            }
            // The references flag is passed on, so only callers that ask for it get the PACKAGEOID
            // check and the save of a dirty package.
            modifyDO(dbtlocal, false, references);
            if (needToCommit)
            {
                // As in commit, the transaction is committed and released only when it was created
                // by this method.
                dbtlocal.commit();
            }
        }
        catch (DataObjectException e)
        {
            modifyDO(dbt, false);
        }
        catch (SQLException sqle)
        {
            StringBuffer message = new StringBuffer("Failed to insert/update DO: ");
            message.append(sqle.getMessage());
            if (needToCommit)
            {
                try
                {
                    dbtlocal.rollback();
                }
                catch (SQLException sqle2)
                {
                    message.insert(0, "\n");
                    message.insert(0, sqle2.getMessage());
                    message.insert(0, "Rollback failed: ");
                }
            }
            throw new SQLException(message.toString());
        }
        finally
        {
            if (needToCommit)
            {
                dbtlocal.release();
            }
        }
    }

    /**
     * Deletes this row from the database, using the current transaction.
     */
    public void delete() throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
    {
        // rootDO is true, so this DO clears the transaction's deleted list once its own delete has
        // run.
        delete(get_transaction(), true);
    }

    /**
     * Deletes this row from the database.
     *
     * @param dbt  a Transaction to delete this object from the database.
     * @throw SQLException if a System error occurs
     * @throw DatabaseManagerException if the system is misconfigured
     * @throw DataObjectException if a User error occurs
     * @throw RefAssertionException if a reference to this object would be left
     *    hanging
     */
    public void delete(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
    {
        delete(dbt, true);
    }

    /**
     * Deletes this row from the database.
     *
     * @param dbt  a Transaction to delete this object from the database.
     * @param rootDO whether this object is the root of a cascading delete.
     * @throw SQLException if a System error occurs
     * @throw DatabaseManagerException if the system is misconfigured
     * @throw DataObjectException if a User error occurs
     */
    public void delete(DBTransaction dbt, boolean rootDO) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
    {
        // Recorded first so modifyDO knows whether this is the root of a cascade; the cascading
        // delete of the referenced XPDLApplicationPackageDO calls this with rootDO false.
        isRootDeleteNode = rootDO;
        // The read-only check comes after isRootDeleteNode has been recorded, so a refused delete
        // still leaves that flag set.
        if (cache.getTableConfiguration().isReadOnly())
        {
            throw new AssertionDataObjectException("PackLevelXPDLAppDO's cache is read-only. Therefore, DML opertions are not allowed.");
        }
        DBTransaction dbtlocal = dbt;
        boolean needToCommit = false;
        try
        {
            if (dbtlocal == null)
            {
                if (get_transaction() == null)
                {
                    dbtlocal = DODS.getDatabaseManager().createTransaction(get_OriginDatabase());
                    dbtlocal.setDatabaseName(get_OriginDatabase());
                    needToCommit = true;
                }
                else
                {
                    dbtlocal = transaction;
                }
            }
            else
            {
                if (get_transaction() != null && !get_transaction().equals(dbtlocal))
                {
                    throw new DatabaseManagerException("DO doesn't belong this transaction.");
                }
            }
            modifyDO(dbtlocal, true);
            if (needToCommit)
            {
                // A transaction created here commits right after modifyDO, so the delete and any
                // cascade it triggers become visible together.
                dbtlocal.commit();
            }
        }
        catch (DataObjectException e)
        {
            modifyDO(dbt, true);
        }
        catch (SQLException sqle)
        {
            StringBuffer message = new StringBuffer("Failed to delete DO: ");
            message.append(sqle.getMessage());
            if (needToCommit)
            {
                try
                {
                    dbtlocal.rollback();
                }
                catch (SQLException sqle2)
                {
                    message.insert(0, "\n");
                    message.insert(0, sqle2.getMessage());
                    message.insert(0, "Rollback failed: ");
                }
            }
            throw new SQLException(message.toString());
        }
        finally
        {
            if (needToCommit)
            {
                dbtlocal.release();
            }
        }
    }

    /* This method is called from modifyDO() if commit of parent object should
     * be surrounded with other assert checkings.
     */
    protected void okToCommitPACKAGEOID(XPDLApplicationPackageDO member) throws RefAssertionException
    {
        //don't care
    }

    protected void modifyDO(DBTransaction dbt, boolean delete) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
    {
        // References default to true here, so commit and the delete paths always get the full
        // PACKAGEOID handling.
        modifyDO(dbt, delete, true);
    }

    /**
     * Writes this object through a transaction. With delete=false and references=true, PACKAGEOID
     * must resolve to a DO other than this one, or a RefAssertionException is thrown. A referenced
     * DO that is dirty is saved first, in the same transaction, so its row is written before this
     * row. While it is saved, this DO is marked clean, and it is marked changed again afterwards
     * only if the cache is writable. If no transaction is passed and none is bound, a transaction
     * is created here and is committed or rolled back and released here.
     */
    protected void modifyDO(DBTransaction dbt, boolean delete, boolean references) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException
    {

        // The reference checks, empty for this table, run before any transaction is chosen.
        if (delete)
        {
            okToDelete();
        }
        else
        {
            okToCommit();
        }

        boolean ownTransaction = false;
        try
        {
            if (null == dbt)
            {
                if (null == get_transaction())
                {
                    DatabaseManager dbm = DODS.getDatabaseManager();
                    dbt = (DBTransaction) dbm.createTransaction(get_OriginDatabase());
                    dbt.setDatabaseName(get_OriginDatabase());
                    ownTransaction = true;
                }
                else
                {
                    dbt = transaction;
                }
            }
            else
            {
                if (get_transaction() != null && !get_transaction().equals(dbt))
                {
                    throw new DatabaseManagerException("DO doesn't belong this transaction.");
                }
            }

            if (null == dbt)
            {
                // Reached only when the DatabaseManager handed back null for a new transaction, or
                // a null transaction was bound to the DO.
                throw new DatabaseManagerException("DatabaseManager.createTransaction returned null.");
            }

            // The DO is registered as deleted in the transaction before its row is deleted. The
            // referring rows go with it through the schema's ON DELETE CASCADE.
            if (delete)
            {
                ((CachedDBTransaction) _tr_(dbt)).addDeletedDO(this);
            }
            else if (references)
            {
                XPDLApplicationPackageDO PACKAGEOIDDO = getPACKAGEOID();
                /*foreign not null*/
                if (null == PACKAGEOIDDO || this.equals(PACKAGEOIDDO))
                {
                    throw new RefAssertionException("Cannot commit PackLevelXPDLAppDO ( " + this.toString() + " ) because PACKAGEOID" + " is not allowed to be null.");
                }
                if (PACKAGEOIDDO.isDirty())
                {
                    boolean tmpDirty = true;
                    if (this.isDirty())
                    {
                        this.markClean();
                        tmpDirty = false;
                    }
                    okToCommitPACKAGEOID(PACKAGEOIDDO);
                    if (!isReadOnly())
                    {
                        // The package is written in this same transaction before this DO's own
                        // insert or update, so the referenced row exists when this row is written.
                        PACKAGEOIDDO.save(dbt);
                        if (!tmpDirty)
                        {
                            markNewValue();
                        }
                    }
                }
            }

            if (delete)
            {
                // The row is deleted through the transaction first. The DO is marked deleted
                // afterwards, so a failed delete leaves it unmarked.
                dbt.delete(this);
                setDeleted(true);
                // Only the root of a cascade clears the transaction's deleted list, after all
                // nested deletes have run.
                if (isRootDeleteNode)
                {
                    ((CachedDBTransaction) _tr_(dbt)).resetDeletedDOs();
                }
            }
            else
            {
                // A DO that was never loaded is written only with AutoSaveCreateVirgin. A
                // persistent one is updated; any other is inserted.
                if (isLoaded() || isAutoSaveCreateVirgin())
                {
                    // isPersistent is set by ceInternal and initFromResultSet for DOs that came
                    // from the database, so those are updated, while a virgin DO is inserted.
                    if (isPersistent())
                    {
                        dbt.update(this);
                    }
                    else
                    {
                        dbt.insert(this);
                    }
                }
            }
            if (ownTransaction)
            {
                dbt.commit();
            }

        }
        catch (SQLException sqle)
        {
            StringBuffer message = new StringBuffer("Failed to insert/update DO: ");
            message.append(sqle.getMessage());
            if (ownTransaction) //we own transaction
            {
                try
                {
                    dbt.rollback();
                }
                catch (SQLException sqle2)
                {
                    message.insert(0, "\n");
                    message.insert(0, sqle2.getMessage());
                    message.insert(0, "Rollback failed: ");
                }
            }
            throw new SQLException(message.toString());
        }
        finally
        {
            if (ownTransaction)
            {
                dbt.release();
            }
        }
    }

    /**
     * Sets both column flags together. syncStructs and the execute methods clear them after a
     * write, and getUpdateStatement clears each one as it is bound.
     */
    private void changedFlags_set(boolean value)
    {
        changedAPPLICATION_ID = value;
        changedPACKAGEOID = value;
    }

}
