/*
 * Maps a row of SHKProcLevelXPDLAppTAAppUser, with two required foreign keys to ProcLevelXPDLAppDO
 * and ToolAgentAppUserDO, onto an object backed by one static DataStructCache. The static
 * initializer reads driver and cache settings, picks the cache class and preloads it. Each
 * instance keeps a read-only snapshot (originalData, the form stored in the cache) and a writable
 * copy (data) made on the first change. Lookups try the transaction cache, then the shared cache,
 * then the database. save, commit and delete choose a transaction and call modifyDO, which saves
 * dirty referenced rows first. The get*Statement methods build the SQL, and the finalize methods
 * promote the copy and update the cache.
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

public class ProcLevelXPDLAppTAAppUserDO extends GenericDO implements ProcLevelXPDLAppTAAppUserDOI,Serializable {

    
    /**
     * The table name is used in every SQL string built here and as the middle part of each cache
     * key, which has the form "<logical db>.SHKProcLevelXPDLAppTAAppUser.<oid>".
     */
    public static final String tableName = "SHKProcLevelXPDLAppTAAppUser";
    public static final RDBTable table = new RDBTable(tableName);
    /**
     * Three-state switch set from the OrderedResultSet driver property: null for the old binding
     * or a missing value, TRUE for "withPrefix", FALSE for "noPrefix". When it is non-null,
     * ceInternal(ResultSet) builds the DO by OID first and then reads the columns.
     */
    private static Boolean useOrderedWithTable = null;
    /**
     * Set only by the static initializer from the UseBinaryStreamForLongvarchar driver property.
     * It stays false unless that property is "true", ignoring case.
     */
    private static boolean useBinaryStreamForLongvarchar = false;
    /**
     * Column list built by initColumnsNameString. It stays null when OrderedResultSet has an
     * unrecognised value, because that branch does not call the initializer.
     */
    static String columnsNameString = null;
    
    /**
     * The origin database is stored in the current data struct, so this follows the working copy
     * when one exists, otherwise the snapshot.
     */
    public String get_OriginDatabase(){
       return get_DataStruct().get_Database();
    }
    
    public String getTableName(){
       return tableName;
    }
    
    private DBTransaction transaction = null;
    
    public DBTransaction get_transaction(){
       return transaction;
    }
    
    /**
     * Binds the first transaction offered and returns true. When one is already bound, it returns
     * true only for an equal transaction and never replaces the existing one. A null argument on
     * an unbound DO is "accepted" but leaves the field null. The constructors ignore the result.
     */
    protected boolean setTransaction(DBTransaction trans){
        boolean isOK = false;
        if (null == get_transaction()) {
            transaction = trans;
            isOK = true;
        } else {
            if (get_transaction().equals(trans)){
                isOK = true;
            }
        }
        return isOK;
    }
    
    
    /**
     * Read-only here means the table's cache configuration forbids changes. modifyDO uses it to
     * skip saving dirty referenced DOs, and save, commit, delete and unDelete throw when the table
     * configuration is read-only.
     */
    public boolean isReadOnly(){
       return getConfigurationAdministration().getTableConfiguration().isReadOnly();
    }
    
    /**
     * Lazily copies the identity type from the table configuration into a static field, using -1
     * as the "not read yet" marker. The value is then shared by all instances. getInsertStatement
     * adds the OID column when it is 1 and asks the extended connection for generated keys when it
     * is 2.
     */
    public int objectIdentityType(){
        if (objectIdentityType == -1) {
            objectIdentityType = getConfigurationAdministration().getTableConfiguration().getObjectIdentityType();
        }
        return objectIdentityType;
    }

    /**
     *  Working copy of the data.  Changes are placed in this data struct
     *  and moved onto originalData after a successful insert or update.
     */
    private ProcLevelXPDLAppTAAppUserDataStruct data = null;
    
    /**
     * Static, so the first instance to call objectIdentityType() fixes the value for the whole
     * class.
     */
    private static int objectIdentityType = -1;
    /**
     * Set by delete(dbt, rootDO). Only a root delete clears the transaction's list of deleted DOs
     * at the end of modifyDO, so nested deletes triggered from it do not reset that list midway.
     */
    private boolean isRootDeleteNode = true;
    
    /**
     * Set to true by the static initializer when the cache reports an asynchronous load priority
     * of 0 or more. It is cleared again once __refreshCache or __enableCaching has run.
     */
    private static boolean asynchCacheLoadNeeded = false;
    /**
     * Starts true. calculateCacheParameters turns it off and shrinks the simple query cache
     * (administration index 1) to size 0 once the table reaches simpleCacheRowCountLimit rows.
     */
    private static boolean simpleCacheUsed = true;
    /**
     * Declared before the static block, so it is already initialized when the block runs.
     * refresh(String) and ceInternal(RDBRow) read primary keys through this column.
     */
    public static final RDBColumn PrimaryKey = new RDBColumn(table, get_primaryKeyName() );
    protected static  final boolean notUsingOId = false;

    /**
     * Filled by get_statistics() from the cache. The statement builders count inserts, updates and
     * deletes on it, and ceInternal counts lazy loads.
     */
    protected static Statistics statistics;
    /**
     * The single cache shared by all instances. It also serves as the ConfigurationAdministration,
     * is cast to QueryCache by makeVisible and makeInvisible, and may be replaced by
     * calculateCacheParameters.
     */
    protected static DataStructCache cache;
    /**
     * Decides whether a data struct missing from a full cache counts as an anomaly. When true,
     * ceInternal loads eagerly and addToCache rejects empty structs. Recomputed on each cache
     * refresh or enable.
     */
    protected static boolean isFullCacheNeeded = false;
    /**
     * Root for cache persistence, read from the database manager configuration in
     * readCacheConfiguration. saveCaches and _loadCaches pass it on.
     */
    private static String rootCache = null;
    /**
     * JNDI name of the JTA transaction manager, looked up once by __beginTx. __endTx reuses it, so
     * it is only valid after __beginTx has reached that lookup.
     */
    protected static String __tmln = null;

    /**
     * Set by disableCaching. __enableCaching does nothing unless this is true.
     */
    private static boolean isDisabledCaching = false;
    /**
     * Resolved lazily to the database manager's default database when null. setLogicalDBName can
     * point it elsewhere.
     */
    private static String logicalDbName;

    /**
     * Driver-dependent settings of the logical database. Left null if reading the OrderedResultSet
     * configuration throws before this assignment.
     */
    static DriverDependencies tweak;

    static {
       // Registers the table, this class and the two referenced DO classes with an extended
       // transaction factory through reflection. A missing factory class or method is ignored, so
       // the class still loads without it. Invocation failures are only printed to stderr.
       try {
          final Method m = Class.forName("org.enhydra.dods.dbtransaction.ExtendedTxFactory").getMethod(
                "registerDO", 
                new java.lang.Class[] {String.class, String.class, new String[0].getClass(), new String[0].getClass()});
          m.invoke(null, new java.lang.Object[] {
              tableName, 
              "org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppUserDO", 
              new String[] {}, new String[] {"org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppDO","org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO"}});
       } catch (ClassNotFoundException ce) {
          /* ignore */
       } catch (java.lang.IllegalAccessException e) {
          System.err.println("Oops!" + e);
       } catch (InvocationTargetException e) {
          System.err.println("Oops!" + e);
       } catch (java.lang.IllegalArgumentException e) {
          System.err.println("Oops!" + e);
       } catch (SecurityException e) {
           // ignore
       } catch (NoSuchMethodException e) {
	   // ignore
       }
       
       
       // All cache set-up runs inside one try whose catch swallows every exception. A failure part
       // way through leaves the later steps, such as statistics and preloading, undone without any
       // report.
       try {

       Class cacheClass=null;
	// The default database is used both for reading driver properties and as the initial logical
	// name, until setLogicalDBName changes it.
	logicalDbName = (String) DODS.getDatabaseManager().getDefaultDB();
	String dbName = logicalDbName ; 
	useBinaryStreamForLongvarchar = false;
        try {
            // Accepts only "true" or "false", ignoring case. Any other value is logged at level 7,
            // and the flag keeps its false default.
            String useBinaryStreamStr = (((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDriverProperty("UseBinaryStreamForLongvarchar"));
            if (useBinaryStreamStr != null) {
                if (useBinaryStreamStr.equalsIgnoreCase("true")) {
                    useBinaryStreamForLongvarchar = true;
                } else if (useBinaryStreamStr.equalsIgnoreCase("false")) {
                    useBinaryStreamForLongvarchar = false;
                } else {
                    printMsg(7,"ProcLevelXPDLAppTAAppUserDO : Illegal value for UseBinaryStreamForLongarchar parameter. Using default. ");
                }
            }
        } catch (DatabaseManagerException ex) {
            printMsg(7,"ProcLevelXPDLAppTAAppUserDO : Unable to read configuration for UseBinaryStreamForLongarchar. Using default. ");
        }
        useOrderedWithTable = null;
        try {
            // "oldStyle" or a missing property selects the "SHKProcLevelXPDLAppTAAppUser.*" select
            // list. "withPrefix" and "noPrefix" build an explicit list with a table marker. Any
            // other value is logged and leaves the list null.
            String orderedResultSetStr = (((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDriverProperty("OrderedResultSet"));
            if (orderedResultSetStr != null) {
                if (orderedResultSetStr.equalsIgnoreCase("oldStyle")) {
                    initColumnsNameString(null);
                } else if (orderedResultSetStr.equalsIgnoreCase("withPrefix")) {
                    useOrderedWithTable = new Boolean(true);
                    initColumnsNameString(useOrderedWithTable);
                } else if (orderedResultSetStr.equalsIgnoreCase("noPrefix")) {
                    useOrderedWithTable = new Boolean(false);
                    initColumnsNameString(useOrderedWithTable);
                } else {
                    printMsg(7,"ProcLevelXPDLAppTAAppUserDO : Invalid value for OrderedResultSet parameter. Using default. ");
                }
            } else {
                initColumnsNameString(null);
            }
            // Read after the column-list step inside the same try, so a DatabaseManagerException
            // raised earlier also skips this assignment.
            tweak = (((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDriverDependencies());
        } catch (DatabaseManagerException ex) {
            printMsg(7,"ProcLevelXPDLAppTAAppUserDO : Unable to read configuration for OrderedResultSet. Using default. ");
        }
          XMLConfig  dodsConf = Common.getDodsConf();
          String cacheClassPath = null;
          String cacheClassName = null;
          // A query cache class named in the database configuration takes precedence. Only when it
          // is null are CacheJar and CacheClassName read from the DODS configuration, and only
          // when both are present is that class loaded from the jar.
          String  queryCacheImplClass = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDatabaseConfiguration().getQueryCacheImplClass();
          
          try {
            if (null == queryCacheImplClass) {
                cacheClassPath = dodsConf.getText("CacheJar");
                cacheClassName= dodsConf.getText("CacheClassName");
                if ((null!=cacheClassPath) && (null!=cacheClassName)) {
                    //instantiate cache implementation class from jar 
                    MultiClassLoader classloader = new MultiClassLoader(null);
                    // Set the class path, local only.
                    classloader.setClassPath(cacheClassPath);
                    // Specify the class.
                    cacheClass=classloader.loadClass(cacheClassName);
                    // The reflectively created object serves only as a factory:
                    // cache.newInstance() produces the instance actually kept.
                    cache = (DataStructCache)cacheClass.newInstance();
                     
                    cache=cache.newInstance();
                } else {
                    // default cache
                    cache = new QueryCacheImpl();
                }
            } else {
                //instantiate cache implementation class from configuration as usual 
                
	        cacheClass= Class.forName(queryCacheImplClass);
                cache= (DataStructCache)cacheClass.newInstance();
                 
                cache=cache.newInstance();
                
            }             
          }catch (Exception ex1) {
          }
          
          // Any failure while loading a custom cache class is swallowed above, so this fallback
          // guarantees that later steps have a QueryCacheImpl to work with.
          if (cache == null) {
            cache = new QueryCacheImpl();
          }
                    
          // Must run before refreshCache, which relies on the cache already holding the table and
          // cache configuration.
          readCacheConfiguration( get_logicalDBName() ); 

          // Called for its side effect of filling the static statistics field. That field is
          // dereferenced later, for example when statement builders count operations.
          get_statistics();

          // May switch the cache to asynchronous loading or disable the simple query cache based
          // on the current row count, so it has to run before the load-priority check below.
          calculateCacheParameters();

          // A priority of 0 or more defers loading and only records that it is needed. A negative
          // priority loads now. Both synchronous branches call refreshCache, and the first only
          // adds log lines when the data struct cache has a non-zero size.
          if ( getAsynchLoadPriority() >= 0 ) {
            asynchCacheLoadNeeded = true;
          } else {
            // synchronous cache load on startup
            if ( 0 != cache.getCacheAdministration(0).getMaxCacheSize() ) {
                DODS.getLogChannel(Thread.currentThread()).write( 6,
                                                                  "Starting synchronous cache load for class: " + "org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppUserDO");
                refreshCache();
                DODS.getLogChannel(Thread.currentThread()).write( 6,
                                                                  "Finished synchronous cache load for class: " + "org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppUserDO");
            } else {
              refreshCache();
            }
          }
	} catch (Exception edb) {
        }
     }

    /*------------------------------------------------------------------------
    * field:   XPDL_APPOID
    * table:   SHKProcLevelXPDLAppTAAppUser
    *------------------------------------------------------------------------*/
    public static final RDBColumn XPDL_APPOID = new RDBColumn(table, "XPDL_APPOID", true);
    /**
     * Set when a setter actually changes the column (colChanged from markNewValue).
     * getUpdateStatement only includes the column when this is set and then clears it.
     */
    private boolean changedXPDL_APPOID = false;
    /**
     * Holds the referenced DO once it has been resolved or passed to the setter.
     * oid_setXPDL_APPOID clears it so the next getter resolves the new key.
     */
    private ProcLevelXPDLAppDO valueOfXPDL_APPOID = null;
    /**
     * Position of this column as used by Condition indexes in compareCond.
     */
    public static final int COLUMN_XPDL_APPOID= 0;
 

    /*------------------------------------------------------------------------
    * field:   TOOLAGENTOID
    * table:   SHKProcLevelXPDLAppTAAppUser
    *------------------------------------------------------------------------*/
    public static final RDBColumn TOOLAGENTOID = new RDBColumn(table, "TOOLAGENTOID", true);
    /**
     * Change flag for TOOLAGENTOID, kept just like changedXPDL_APPOID.
     */
    private boolean changedTOOLAGENTOID = false;
    /**
     * Resolved ToolAgentAppUserDO, kept and cleared like valueOfXPDL_APPOID.
     */
    private ToolAgentAppUserDO valueOfTOOLAGENTOID = null;
    public static final int COLUMN_TOOLAGENTOID= 1;
 


    
    /**
     * String form of the OID, set by set_OId. equals, hashCode, get_Handle and every cache key
     * depend on it. get_Handle throws while it is null.
     */
    private String __the_handle;
    /**
     * Turned off while initFromResultSet fills columns through the public setters, so loading a
     * row never triggers doAutoSave.
     */
    private boolean autoSaveAllowed = true;
    
    /**
     * Logical delete flag set by modifyDO after dbt.delete, cleared by unDelete and undo.
     */
    protected boolean deleted;
    
    /**
     * Set when getDeleteStatement builds the DELETE. From then on the insert, update and locking
     * statement builders and checkLoad(true) refuse to work.
     */
    private boolean isDeletedFromDatabase = false;

    
    /**
     * View constructor without a transaction. When TransactionCheck is configured it logs the DO's
     * identity and a stack trace at level 4, to show where a DO without a transaction was created.
     */
    protected ProcLevelXPDLAppTAAppUserDO(boolean is_view)
    throws ObjectIdException, DatabaseManagerException {
        super(is_view);
        
        if (isTransactionCheck()){
           printMsg(4,"DO without transaction context is created :"+(is_view?"":" Database: "+ get_OriginDatabase()+" "+"ProcLevelXPDLAppTAAppUserDO" + " class, oid: " + get_Handle()+", version: "+get_Version())+" \n");
           new Throwable().printStackTrace(
           org.enhydra.dods.DODS.getLogChannel().getLogWriter(4));
       }
    }
    
    
    /**
     * Binds the transaction, takes the origin database from it, or from the class's logical name
     * when the transaction or its name is null, and registers the DO in that transaction's cache.
     */
    protected ProcLevelXPDLAppTAAppUserDO(boolean is_view,DBTransaction dbTrans)
    throws ObjectIdException, DatabaseManagerException {
        super(is_view);
        setTransaction(dbTrans);
        String originDatabase = null;
        if (null != dbTrans ){
           originDatabase = dbTrans.getDatabaseName();
        }
        if ( null == originDatabase ){
           originDatabase = get_logicalDBName();
        }
        get_DataStruct().set_Database(originDatabase);
        addToTransactionCache(this,dbTrans);
    }
    
    /**
     * Creates a new, not yet persistent DO in the default logical database. The auto-save branch
     * needs a bound transaction, and a save failure there is only logged.
     */
    protected ProcLevelXPDLAppTAAppUserDO()
    throws ObjectIdException, DatabaseManagerException {
        super(notUsingOId);
        get_DataStruct().set_Database(get_logicalDBName());
        if (isTransactionCheck()){
           printMsg(4,"DO without transaction context is created : Database: "+ get_OriginDatabase()+" "+"ProcLevelXPDLAppTAAppUserDO" + " class, oid: " + get_Handle()+", version: "+get_Version()+" \n");
           new Throwable().printStackTrace(
           org.enhydra.dods.DODS.getLogChannel().getLogWriter(4));
       }
       if ((autoSaveAllowed) && (isAutoSaveCreateVirgin())&&(null != transaction)){
            try{
              save(transaction,notUsingOId);
            } catch (Exception ex){
                printMsg(7,"Failed to AutoSave virgin DO: "+get_OriginDatabase()+" "+"ProcLevelXPDLAppTAAppUserDO" + " class"+"\n");
            }
        }
    }
    
    
    /**
     * Used by createVirgin. After binding and registering, it saves the new row immediately when
     * AutoSaveCreateVirgin is configured and a transaction is bound. A failure is logged, not
     * thrown.
     */
    protected ProcLevelXPDLAppTAAppUserDO(DBTransaction dbTrans)
    throws ObjectIdException, DatabaseManagerException {
        super(notUsingOId);
        setTransaction(dbTrans);
        String originDatabase = null;
        if (null != dbTrans ){
           originDatabase = dbTrans.getDatabaseName();
        }
        if ( null == originDatabase ){
           originDatabase = get_logicalDBName();
        }
        get_DataStruct().set_Database(originDatabase);
        addToTransactionCache(this, dbTrans);
        if ((autoSaveAllowed) && (isAutoSaveCreateVirgin())&&(null != transaction)){
            try{
              save(transaction,notUsingOId);
            } catch (Exception ex){
                printMsg(7,"Failed to AutoSave virgin DO: "+get_OriginDatabase()+" "+"ProcLevelXPDLAppTAAppUserDO" + " class"+"\n");
            }
        }
    }
    
    
    /**
     * Delegates with a null transaction, so the origin database falls back to the class's logical
     * name.
     */
    protected ProcLevelXPDLAppTAAppUserDO(ResultSet rs)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        this(rs, null);
    }
    
    
    /**
     * Reads all columns through initFromResultSet after the origin database is set. When a
     * transaction is given, it also asks that transaction to lock the DO.
     */
    protected ProcLevelXPDLAppTAAppUserDO(ResultSet rs,DBTransaction dbTrans)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        super(rs);
        setTransaction(dbTrans);
        String originDatabase = null;
        if (null != dbTrans ){
           originDatabase = dbTrans.getDatabaseName();
        }
        if ( null == originDatabase ){
           originDatabase = get_logicalDBName();
        }
        get_DataStruct().set_Database(originDatabase);
        initFromResultSet(rs);
        addToTransactionCache(this,dbTrans);
        if (null != dbTrans ) dbTrans.lockDO(this);
    }
    
    /**
     * True only when a snapshot exists and the current struct (working copy if present) is not
     * empty. A DO created by OID under lazy loading reports false until loadData runs.
     */
    public boolean isLoaded() {
        return (null != originalData && !get_DataStruct().isEmpty());
    }
    
    
    
    
    /**
     * Loads from the database when the snapshot is missing or the current struct is empty. With
     * duplicateToo it also makes the writable copy once: the first setter call duplicates
     * originalData into data with readOnly false, and later calls reuse it. It throws for a row
     * already deleted from the database.
     */
    private void checkLoad(boolean duplicateToo)
    throws DataObjectException {

        if (null == originalData || get_DataStruct().isEmpty()) {
            try {
                loadData();
            } catch (Exception e) {
                throw new DataObjectException("Unable to load data for ProcLevelXPDLAppTAAppUserDO"
                + " id=" + get_OId() + ", error = ", e);
            }
        }
        if (duplicateToo) {
            if ( isDeletedFromDatabase ) {
                throw new DataObjectException("Object "+get_OId()+" "+"is deleted");
            }
            if (null == data) {
                data = ((ProcLevelXPDLAppTAAppUserDataStruct)originalData).duplicate();
                data.readOnly = false;
            }
        }
    }
    
    
    /**
     * Read-only access path: ensures data is loaded but never creates a working copy.
     */
    protected void checkLoad()
    throws DataObjectException {
        checkLoad(false);
    }
    
    
    /**
     * Queries by this DO's OID, requiring exactly one row, and adopts the fetched DO's structs
     * through makeIdentical. A null OID or a virgin DO returns right after the snapshot step,
     * since there is no row to read. No row gives DataObjectException, and several rows give
     * ObjectIdException.
     */
    public void loadData()
    throws SQLException, ObjectIdException, DataObjectException {

        // Ensures a snapshot exists unless only an empty working copy is present.
        if (null == originalData && (null == get_DataStruct() || !get_DataStruct().isEmpty())) {
            originalData = new ProcLevelXPDLAppTAAppUserDataStruct();
            // Relies on __the_handle already being set; the new snapshot gets its OID from that
            // string.
            originalData.set_OId(new ObjectId(__the_handle));
        }
        
        ObjectId id = get_OId();
        if (null == id || (! isPersistent()) ) {
            return;
        }
        ProcLevelXPDLAppTAAppUserQuery query = new ProcLevelXPDLAppTAAppUserQuery(get_transaction());

        query.setQueryOId(id);
        query.requireUniqueInstance();
        
        try {
            // With loadData set, the query reads all columns, so the returned DO is fully
            // initialized rather than lazy.
            query.setLoadData(true);
            ProcLevelXPDLAppTAAppUserDO obj = query.getNextDO();
            if (null == obj) {
                throw new DataObjectException("ProcLevelXPDLAppTAAppUserDO"
                + " DO not found for id=" + id);
            }
            // The structs of the fetched DO are shared with this one, not copied.
            makeIdentical(obj);
        } catch(NonUniqueQueryException e) {
            throw new ObjectIdException("Duplicate ObjectId");
        }
        
    }
    
    
    /**
     * Builds a DO for an existing OID in the default logical database with no transaction. It only
     * logs when TransactionCheck is on; no data is read here.
     */
    protected ProcLevelXPDLAppTAAppUserDO(ObjectId oid)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        super(oid);
        get_DataStruct().set_Database(get_logicalDBName());
        if (isTransactionCheck()){
           printMsg(4,"DO without transaction context is created : Database: "+ get_OriginDatabase()+" "+"ProcLevelXPDLAppTAAppUserDO" + " class, oid: " + get_Handle()+", version: "+get_Version()+" \n");
           new Throwable().printStackTrace(
           org.enhydra.dods.DODS.getLogChannel().getLogWriter(4));
       }
    }
    
    /**
     * Used by createDO and ceInternal. It binds the transaction, sets the origin database and
     * registers the DO in the transaction cache under its handle. Loading is left to the caller.
     */
    protected ProcLevelXPDLAppTAAppUserDO(ObjectId oid, DBTransaction dbTrans)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        super(oid);
        setTransaction(dbTrans);
        String originDatabase = null;
        if (null != dbTrans ){
           originDatabase = dbTrans.getDatabaseName();
        }
        if ( null == originDatabase ){
           originDatabase = get_logicalDBName();
        }
        get_DataStruct().set_Database(originDatabase);
        addToTransactionCache(this, dbTrans);
    }

    /**
     * Refreshes the static field from the cache on each call and returns that same object.
     */
    public static Statistics get_statistics() {
        statistics = cache.getStatistics();
        return statistics;
    }

    public static void refreshStatistics() {
        cache.refreshStatistics();
    }

    public static String[] getUsedLogicalDatabases() {
        return get_UsedLogicalDatabases();
    }

    /**
     * This class only ever uses one logical database, so the array has a single entry.
     */
    public static String[] get_UsedLogicalDatabases() {
        String[] databases = { get_logicalDBName() };
        return databases;
    }
    

    /**
     * Read cache configuration from database.conf file and pass them to cache provider.
     *
     * @param database logical database name
     *
     * @exception CacheObjectException
     */
    public static void readCacheConfiguration( String database )
    throws CacheObjectException {
        // Throws when caching is disabled. The static initializer swallows this, which skips the
        // rest of cache set-up.
        if (getConfigurationAdministration().isDisabled()) {
            throw new CacheObjectException("Caching is disabled");
        }
        Config tableConfig = null;
        Config cacheConfig = null;

        try {
            // Reads the section "DB.<database>.SHKProcLevelXPDLAppTAAppUser" and, below, its
            // ".cache" subsection. A missing section is logged, and null is passed to the cache,
            // which then uses its defaults.
            tableConfig = (Config) DODS.getDatabaseManager().getConfig().getSection( "DB." + database + "." + "SHKProcLevelXPDLAppTAAppUser" );
        } catch ( Exception ex) {
            printMsg(7," ProcLevelXPDLAppTAAppUserDO" + " class\n : Using default configuration for 'SHKProcLevelXPDLAppTAAppUser' table");
        }

        try {
            cacheConfig = (Config) DODS.getDatabaseManager().getConfig().getSection( "DB." + database + "." + "SHKProcLevelXPDLAppTAAppUser" +"."+ "cache" );
        } catch ( Exception e ) {
            printMsg(7," ProcLevelXPDLAppTAAppUserDO" + " class\n : Using default cache configuration for 'SHKProcLevelXPDLAppTAAppUser' table");
        }

        cache.readConfiguration( tableConfig, cacheConfig, database );
        // Cast to StandardDatabaseManager to reach the persistence root; saveCaches and loadCaches
        // rely on this value.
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


    /**
     *  Return DODS table name associated with this cache.
     *  
     */
    public static String getCacheDodsTableName() {
        return tableName;
    }


    /**
     *  Return configuration administration for this cache.
     *  
     *  @see org.enhydra.dods.cache.ConfigurationAdministration
     */
    public static ConfigurationAdministration getConfigurationAdministration() {
        return cache;
    }



    /**
     * Begins a JTA transaction if JTA is configured and no transaction is active.
     */
    protected static boolean __beginTx( String ldb ) {
        try {
            if ( ! DODS.getDatabaseManager().getConfig().getBoolean(
                    "DB." + ldb + ".JTA",
                    DODS.getDatabaseManager().getConfig().getBoolean("defaults.JTA", false) ) )
                return( false );
            if ( null == __tmln ) {
                DatabaseConfiguration lDbConf = 
                    ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(ldb)). getDatabaseConfiguration();
                __tmln = lDbConf.getXaTransactionManagerLookupName();
            }
            InitialContext ic = new InitialContext();
            TransactionManager tm = (TransactionManager) ic.lookup( __tmln );
            if ( null == tm || (tm.getStatus() != Status.STATUS_NO_TRANSACTION) )
                return( false );
            // JTA timeouts are in seconds, so 4800 gives the cache load 80 minutes.
            tm.setTransactionTimeout(4800);
            tm.begin();
            return( true );
        } catch ( Exception e ) {
            org.enhydra.dods.DODS.getLogChannel().write(4, "", e);
            return( false );
        }
    }


    /**
     * Commits the transaction begun by __beginTx. It uses the cached __tmln, so it may only follow
     * a __beginTx that returned true. Errors are logged, not thrown.
     */
    protected static void __endTx() {
        try {
            InitialContext ic = new InitialContext();
            TransactionManager tm = (TransactionManager) ic.lookup( __tmln );
            tm.commit();
        } catch ( Exception e ) {
            org.enhydra.dods.DODS.getLogChannel().write(4, "", e);
        }
    }




    /**
     *  Save full caches to the configured cache persistence root.
     */
    public static void saveCaches() {
        // Persists the query cache under the root read by readCacheConfiguration; before that call
        // rootCache is null.
        ProcLevelXPDLAppTAAppUserQuery.saveCache(rootCache);
    }

    /**
     *  Load full caches from the configured cache persistence root.
     */
    private static void _loadCaches() {
        ProcLevelXPDLAppTAAppUserQuery.loadCache(rootCache);
    }
    
    /**
     * Wraps the cache load in a JTA transaction when __beginTx starts one, and commits it in
     * finally only in that case, so an enclosing transaction is left alone.
     */
    public static void loadCaches()
            throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {
        boolean localTx = false;
        try {
           localTx = __beginTx( get_logicalDBName() );
           org.enhydra.dods.DODS.getLogChannel().write(7, "LOAD cache started utx:"+localTx);
            _loadCaches();
           
       } finally {
           if ( localTx ) {
               __endTx();
           }
      }
    }


    /**
     *  Remove all data from caches, and reinitialize them by the initial query.
     *  readCacheConfiguration() must be called before this method.
     *
     *  @exception SQLException
     *  @exception DatabaseManagerException
     *  @exception ObjectIdException
     *  @exception DataObjectException
     */
    public static void refreshCache()
    throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {
        // Same JTA wrapping as loadCaches; the real work is in __refreshCache.
        boolean localTx = false;
       try {
           localTx = __beginTx( get_logicalDBName() );
           org.enhydra.dods.DODS.getLogChannel().write(7, "REFRESH cache started utx:"+localTx);
            __refreshCache();
           
       } finally {
           if ( localTx ) {
               __endTx();
           }
       }
    }

    //implementation
    private static void __refreshCache()
    throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {
        getConfigurationAdministration().getCacheAdministration(0).refresh();
        
        String querySnt = cache.getInitialQueryCache();
        int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();
        int queryTimeoutCacheInit = cache.getQueryTimeoutCacheInit();
        int queryTimeLimitCacheInit = cache.getQueryTimeLimitCacheInit();
        int maxExecuteTimeCacheInit = cache.getMaxExecuteTimeCacheInit();

        // A maximum size of 0 means data structs are not cached, so neither the row count nor the
        // preload is needed.
        if (maxSize != 0) {

            // if fullCacheCountLimit is set calculate number of rows in table 
            cache.checkFull();
            if ( cache.isFull() ) {
                // fullCacheCountLimit 0 means never full, a negative value means always full, and
                // a positive one means full only while the table is smaller. For example, a limit
                // of 1000 with 250 rows makes it full; with 1000 rows it does not.
                if ( cache.getTableConfiguration().getFullCacheCountLimit() == 0 ) {
                    isFullCacheNeeded = false;
                } else if ( cache.getTableConfiguration().getFullCacheCountLimit() > 0 ) {
                    int numOfRows=0;
                    DBTransaction tmpTransaction = null;
                    try{
                         // Counting uses its own short-lived transaction. Its transaction cache is
                         // emptied first so the count reflects the database, and it is released in
                         // finally even when counting fails.
                         tmpTransaction = (DBTransaction) (DODS.getDatabaseManager()).createTransaction(get_logicalDBName());
                         _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
                         ProcLevelXPDLAppTAAppUserQuery  query = new ProcLevelXPDLAppTAAppUserQuery(tmpTransaction);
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
                         } catch(NonUniqueQueryException e) {
                             throw new ObjectIdException("Duplicate ObjectId");
                         }
                     } finally {
                         if (tmpTransaction != null) {
                             tmpTransaction.release();
                         }
                     }
                    if ( numOfRows < cache.getTableConfiguration().getFullCacheCountLimit() ) {
                        isFullCacheNeeded = true;
                    } else {
                        isFullCacheNeeded = false; // count is too high
                    }
                } else {
                    isFullCacheNeeded = true;
                }
            }

            // A null initial query means no preload. "*" loads every row, and any other text is
            // added as a WHERE condition.
            if ( querySnt != null ) {
                DBTransaction tmpTransaction = null;
                try{
                    tmpTransaction = (DBTransaction) (DODS.getDatabaseManager()).createTransaction(get_logicalDBName());
                    _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
                    ProcLevelXPDLAppTAAppUserQuery  query = new ProcLevelXPDLAppTAAppUserQuery(tmpTransaction);
                    if(queryTimeoutCacheInit > 0) {
                        query.set_QueryTimeout(queryTimeoutCacheInit);
                    }        
                    // apply QueryTimeLimit
                    if(queryTimeLimitCacheInit > 0) {
                        query.setQueryTimeLimit(queryTimeLimitCacheInit);
                    }        
                    // apply MaxExecuteTime
                    if(maxExecuteTimeCacheInit > 0) {
                        query.setMaxExecuteTime(maxExecuteTimeCacheInit);
                    }        
                    query.hitDatabase();
                    // disable full cache if initialDSCacheSize restrictive
                    int initMaxSize = (cache.getInitialDSCacheSize()> 0)? cache.getInitialDSCacheSize():0;
                    if ( initMaxSize > 0 && (initMaxSize < maxSize || maxSize < 0) ) {
                        isFullCacheNeeded = false;
                        maxSize = initMaxSize;
                    }
                    // maxSize cannot be 0 here, so a positive value becomes the row limit and a
                    // negative one becomes -1, which means no limit.
                    int maxAbs = (maxSize > 0) ? maxSize : -1;
                    try {
                        query.setMaxRows(maxAbs);
                    } catch (NonUniqueQueryException nuEx) {
                        java.lang.System.err.println("NonUniqueQueryException in refreshCache() method : too many rows were "
                                + "     found.");
                    }
                    if ( ! querySnt.equals("*") ) {
                        QueryBuilder builder = query.getQueryBuilder();

                        builder.addWhere(querySnt);
                    }
                    try {
                        if ( cache.getInitialCacheFetchSize() > 0 )
                            query.set_FetchSize(cache.getInitialCacheFetchSize());
                        query.set_CursorType(cache.getTableConfiguration().getInitCachesResultSetType(), cache.getTableConfiguration().getInitCachesResultSetConcurrency());
                        query.setLoadData(true);
                        // One fetch with loadData set drives the load. Rows read into DOs go
                        // through initFromResultSet, whose syncStructs(false) adds each snapshot
                        // to the cache. The returned DO itself is not kept.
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
        cache.refreshStatistics();
        asynchCacheLoadNeeded = false;
    }


    /**
     * When the database manager asks for persistence on disable, the cache is saved first so
     * __enableCaching can reload it. Then the data struct cache is switched off.
     */
    public static void disableCaching()
    throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {
        boolean save = ((StandardDatabaseManager)DODS.getDatabaseManager()).getDatabaseManagerConfiguration().isCachePersistenceOnDisableCaching();
        if ( save ) {
            ProcLevelXPDLAppTAAppUserDO.saveCaches();
        }
        isDisabledCaching = true;
        getConfigurationAdministration().getCacheAdministration(0).disable();
    }


    /**
     * Same JTA wrapping as refreshCache.
     */
    public static void enableCaching()
    throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {
        boolean localTx = false;
        try {
           localTx = __beginTx( get_logicalDBName() );
           org.enhydra.dods.DODS.getLogChannel().write(7, "ENABLE cache started utx:"+localTx);
            __enableCaching();
       } finally {
           if ( localTx ) {
               __endTx();
           }
       }
    }

    //implementation
    public static void __enableCaching()
    throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {
        if ( isDisabledCaching ) {
            getConfigurationAdministration().getCacheAdministration(0).enable();

            int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();
            int queryTimeoutCacheInit = cache.getQueryTimeoutCacheInit();
            int queryTimeLimitCacheInit = cache.getQueryTimeLimitCacheInit();
            int maxExecuteTimeCacheInit = cache.getMaxExecuteTimeCacheInit();

            if (maxSize != 0) {

                // if fullCacheCountLimit is set calculate number of rows in table 
                if ( cache.isFull() ) {
                    if ( cache.getTableConfiguration().getFullCacheCountLimit() == 0 ) {
                        isFullCacheNeeded = false;
                    } else if ( cache.getTableConfiguration().getFullCacheCountLimit() > 0 ) {
                        int numOfRows=0;
                        DBTransaction tmpTransaction = null;
                        try{
                            tmpTransaction = (DBTransaction) (DODS.getDatabaseManager()).createTransaction(get_logicalDBName());
                            _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
                            ProcLevelXPDLAppTAAppUserQuery  query = new ProcLevelXPDLAppTAAppUserQuery(tmpTransaction);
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
                            } catch(NonUniqueQueryException e) {
                                throw new ObjectIdException("Duplicate ObjectId");
                            }
                        } finally {
                            if (tmpTransaction != null) {
                                tmpTransaction.release();
                            }
                        }
                        if ( numOfRows < cache.getTableConfiguration().getFullCacheCountLimit() ) {
                            isFullCacheNeeded = true;
                        } else {
                            isFullCacheNeeded = false; // count is too high
                        }
                    } else {
                        isFullCacheNeeded = true;
                    }
                }


                String querySnt = cache.getInitialQueryCache();
                if ( querySnt != null ) {

                    DBTransaction tmpTransaction = null;
                    try{
                        tmpTransaction = (DBTransaction) (DODS.getDatabaseManager()).createTransaction(get_logicalDBName());
                        _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();

                        ProcLevelXPDLAppTAAppUserQuery  query = new ProcLevelXPDLAppTAAppUserQuery(tmpTransaction);
                        if(queryTimeoutCacheInit > 0) {
                            query.set_QueryTimeout(queryTimeoutCacheInit);
                        }        
                        // apply QueryTimeLimit
                        if(queryTimeLimitCacheInit > 0) {
                            query.setQueryTimeLimit(queryTimeLimitCacheInit);
                        }        
                        // apply MaxExecuteTime
                        if(maxExecuteTimeCacheInit > 0) {
                            query.setMaxExecuteTime(maxExecuteTimeCacheInit);
                        }        
                        query.hitDatabase();
                        // disable full cache if initialDSCacheSize restrictive
                        int initMaxSize = (cache.getInitialDSCacheSize()> 0)? cache.getInitialDSCacheSize():0;
                        if ( initMaxSize > 0 && (initMaxSize < maxSize || maxSize < 0) ) {
                            isFullCacheNeeded = false;
                            maxSize = initMaxSize;
                        }
                        int maxAbs = (maxSize > 0) ? maxSize : -1;
                        try {
                            query.setMaxRows(maxAbs);
                        } catch (NonUniqueQueryException nuEx) {
                            java.lang.System.out.println("NonUniqueQueryException in enableCache() method : too many rows were found.");
                        }
                        if ( ! querySnt.equals("*") ){
                            QueryBuilder builder = query.getQueryBuilder();
                            builder.addWhere(querySnt);
                        }
                        try {
                            if ( cache.getInitialCacheFetchSize() > 0 )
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
            boolean save = ((StandardDatabaseManager)DODS.getDatabaseManager()).getDatabaseManagerConfiguration().isCachePersistenceOnDisableCaching();
            if ( save ) {
                loadCaches();
            }
        }
    }


    /**
     * Only read-only snapshots may enter the shared cache, and an empty one is refused when a full
     * cache is in use. Both violations are logged at level 3 and thrown as Error, not as a checked
     * exception.
     */
    public static synchronized void addToCache(ProcLevelXPDLAppTAAppUserDataStruct newDS) {
        if ( newDS.isEmpty() && cache.isFull() && isFullCacheNeeded ) {
            Error err = new Error("empty DS");
            DODS.getLogChannel().write(3, newDS.toString(), err);
            throw err;
        }
        if ( ! newDS.readOnly ) {
            Error err = new Error("not read only goes to Hollywood");
            DODS.getLogChannel().write(3, newDS.toString(), err);
            throw err;
        }
        cache.addDataStruct(newDS);

    }

    
    /**
     * Adds this DO's snapshot. syncStructs(false) uses it after a row has been read from the
     * database.
     */
    public  void addToCache(){
        addToCache((ProcLevelXPDLAppTAAppUserDataStruct) originalData_get()); 
    }

    /**
     * Returns the struct the cache now holds when it gives one back, otherwise the struct passed
     * in, so callers always receive a non-null struct.
     */
    public static synchronized ProcLevelXPDLAppTAAppUserDataStruct updateCache(ProcLevelXPDLAppTAAppUserDataStruct updDS) {
        ProcLevelXPDLAppTAAppUserDataStruct ret = (ProcLevelXPDLAppTAAppUserDataStruct)cache.updateDataStruct(updDS);
        if ( ret == null ) {
            return updDS;
        }
        return ret;
    }

    
    /**
     * Pushes this DO's snapshot to the cache after an insert or update through syncStructs(true).
     */
    public  void updateCache(){
        updateCache((ProcLevelXPDLAppTAAppUserDataStruct) originalData_get()); 
    }

    public static synchronized ProcLevelXPDLAppTAAppUserDataStruct deleteFromCache(ProcLevelXPDLAppTAAppUserDataStruct data) {
        cache.deleteDataStruct(data);
        return data;
    }

    /**
     * Builds the same "<db>.SHKProcLevelXPDLAppTAAppUser.<handle>" key that ceInternal uses. For
     * example, database D and handle 42 give "D.SHKProcLevelXPDLAppTAAppUser.42".
     */
    public static synchronized void removeFromCache(String dbName, String handle) {
        String cacheHandle = dbName + "." + "SHKProcLevelXPDLAppTAAppUser" + "." + handle;
        cache.removeDataStruct(cacheHandle);
    }

    
    /**
     * Used by finalizeDelete once the row is gone, so later lookups do not find stale data.
     */
    public void deleteFromCache(){
        deleteFromCache((ProcLevelXPDLAppTAAppUserDataStruct) originalData_get()); 
    }

    public static synchronized ProcLevelXPDLAppTAAppUserDataStruct removeFromCache(ProcLevelXPDLAppTAAppUserDataStruct data) {
        return (ProcLevelXPDLAppTAAppUserDataStruct)cache.removeDataStruct(data);
    }

    
    /**
     * Only a persistent DO is removed from the cache; others are not cached.
     */
    public void evict() {
        if ( isPersistent() ) {
            // evict from cache
            removeFromCache((ProcLevelXPDLAppTAAppUserDataStruct) originalData_get()); 
        }
    }

    
    /**
     * Evicts each given struct; a null array throws, unlike evict(String, String[]), which ignores
     * null.
     */
    public static void evict(ProcLevelXPDLAppTAAppUserDataStruct[] DSs) {
        for ( int i = 0; i < DSs.length; i++ ) {
            removeFromCache( DSs[i] );
        }
    }


    /**
     * A null array is a no-op; each handle is evicted through the key built by removeFromCache.
     */
    public static void evict( String dbName, String[] handles ) {
        if ( handles != null ) {
            for ( int i = 0; i < handles.length; i++ ) {
                removeFromCache( dbName, handles[i] );
            }
        }
    }

    /**
     * Counts the table rows when either row-count limit is positive. At or above
     * synchLoadRowCountLimit, with no priority configured, the cache gets an asynchronous priority
     * equal to the row count. At or above simpleCacheRowCountLimit, the simple query cache is
     * disabled. For example, limits 10000 and 5000 with 12000 rows trigger both.
     */
    private static void calculateCacheParameters()
    throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {
        
        int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();
        
        if (maxSize != 0) {
            int numOfRows=0;
            int synchLoadRowCountLimit = cache.getSynchLoadRowCountLimit();
            int simpleCacheRowCountLimit = cache.getSimpleCacheRowCountLimit();
            if ( synchLoadRowCountLimit > 0 || simpleCacheRowCountLimit > 0 ) {
                DBTransaction tmpTransaction = (DBTransaction) (DODS.getDatabaseManager()).createTransaction(get_logicalDBName());
                ProcLevelXPDLAppTAAppUserQuery query = new ProcLevelXPDLAppTAAppUserQuery(tmpTransaction);
                try {
                    numOfRows = query.getCount();
                } catch(NonUniqueQueryException e) {
                      throw new ObjectIdException("Duplicate ObjectId");
                } finally {
                    if (tmpTransaction != null) {
                        tmpTransaction.release();
                    }
                }
                if ( synchLoadRowCountLimit > 0 
                     && numOfRows >= synchLoadRowCountLimit
                     &&  getAsynchLoadPriority() < 0 ) { // don't use if specified in conf
                    // The update helper returns a cache object, possibly a new one, that replaces
                    // the shared cache, so later calls see the new priority. The static
                    // initializer then finds a priority of 0 or more and defers loading.
                    cache = (DataStructCache)UpdateConfigurationAdministration.setAsynchLoadPriority(cache, numOfRows);
                }
                if ( simpleCacheRowCountLimit > 0 && numOfRows >= simpleCacheRowCountLimit ) {
                    simpleCacheUsed = false;
                    CacheAdministration simpleCache = cache.getCacheAdministration(1); 
                    simpleCache = UpdateConfigurationAdministration.setMaxCacheSize(simpleCache, 0);
                }
            }
        }
    }


    /**
     * Re-reads the row by OID through loadData. Any failure, including a missing row, is wrapped
     * as DataObjectException.
     */
    public void refresh()
    throws DataObjectException {
        try {
            loadData();
        } catch (Exception e) {
            throw new DataObjectException("Unable to load data for ProcLevelXPDLAppTAAppUserDO"
            + " id=" + get_OId() + ", error = ", e);
        }
    }
    

    /**
     * Refreshes each DO in order and stops at the first failure; a null array throws.
     */
    public static void refresh(ProcLevelXPDLAppTAAppUserDO[] DOs)
    throws DataObjectException {
        for ( int i = 0; i < DOs.length; i++ ) {
            DOs[i].refresh();
        }
    }


    /**
     * Selects only the primary keys matching querySnt and evicts each matching row from the cache,
     * so the next lookup reads it again. The inner QueryException is caught by the outer handler,
     * so callers see only a message on standard output.
     */
    public static void refresh(String querySnt) throws QueryException{        
    
            try{
               QueryBuilder qb = new QueryBuilder();
               qb.select(PrimaryKey);
               qb.addWhere(querySnt);
               String database = get_logicalDBName();
               RDBRow row;
               try {
                       while( null != ( row = qb.getNextRow())) {
                               BigDecimal objId = row.get(PrimaryKey).getBigDecimal();
                               String handle = objId.toString();
                               // removes the row from cache
                               removeFromCache(database,handle);
                       }
               } catch (Exception e) {
                throw new QueryException (" Query Exception occured,");
               }
             } catch (Exception ex){
                 System.out.println("Error in refresh(String) of DO object.");
             }
    
    }


    /**
     * Returns a new, not yet persistent DO bound to dbTrans; it may already have been inserted
     * when AutoSaveCreateVirgin is on.
     */
    public static ProcLevelXPDLAppTAAppUserDO createVirgin(DBTransaction dbTrans)
    throws DatabaseManagerException, ObjectIdException {
        return new ProcLevelXPDLAppTAAppUserDO(dbTrans);
    }
    

    /**
     * A null key gives null rather than an exception; otherwise lookup follows
     * ceInternal(ObjectId).
     */
    public static ProcLevelXPDLAppTAAppUserDO ceInternal(BigDecimal bd, DBTransaction dbTrans)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        if (null == bd) {
            return null;
        }
        return ceInternal(new ObjectId(bd), dbTrans);
    }
    
    /**
     * Always runs a query through publicCreateExisting, unlike ceInternal, which first tries the
     * transaction and shared caches.
     */
    public static ProcLevelXPDLAppTAAppUserDO createExisting(BigDecimal bd, DBTransaction dbTrans)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        return publicCreateExisting(null, bd, dbTrans);
    }

    /**
     * The handle must parse as a BigDecimal. Parse errors and lookup failures are logged at level
     * 7 and give null.
     */
    public static ProcLevelXPDLAppTAAppUserDO createExisting(String handle, DBTransaction dbTrans) {
        ProcLevelXPDLAppTAAppUserDO ret = null;
        try {
            BigDecimal bd = new BigDecimal(handle);
            ret = publicCreateExisting(null, bd,dbTrans );
        } catch (Exception e) {
            printMsg(7," ProcLevelXPDLAppTAAppUserDO" + " class\n : Create existing failed");
        }
        return ret;
    }

    /**
     * Same parsing and null-on-failure behaviour as createExisting(String, DBTransaction), but it
     * goes through the caches.
     */
    public static ProcLevelXPDLAppTAAppUserDO ceInternal(String handle, DBTransaction dbTrans) {
        ProcLevelXPDLAppTAAppUserDO ret = null;
        try {
            BigDecimal bd = new BigDecimal(handle);
            ret=ceInternal(bd, dbTrans );
        } catch (Exception e) {
            printMsg(7," ProcLevelXPDLAppTAAppUserDO" + " class\n : Create existing failed");
        }
        return ret;
    }

    
    /**
     * Looks for a DO under the key "<db>.SHKProcLevelXPDLAppTAAppUser.<oid>" in the transaction
     * cache, otherwise creates one. An empty struct is filled from the shared cache when present.
     * With lazy loading off, or a full cache in use, it then loads from the database right away. A
     * DO not found in the transaction cache is marked persistent and clean, so it is not written
     * back as changed.
     */
    public static ProcLevelXPDLAppTAAppUserDO ceInternal(ObjectId id, DBTransaction dbTrans)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        boolean isNewDO = true;
        if (null == id) {
            return null;
        }
        String cacheHandle = get_logicalDBName() + "." + "SHKProcLevelXPDLAppTAAppUser" + "." + id.toString();
        ProcLevelXPDLAppTAAppUserDO ret = null;
        ProcLevelXPDLAppTAAppUserDataStruct data = null;
        if (null != dbTrans && null != _tr_(dbTrans).getTransactionCache()){
           ret = ( ProcLevelXPDLAppTAAppUserDO ) _tr_(dbTrans).getTransactionCache().getDOByHandle(cacheHandle);
           isNewDO = ( ret == null );
        }
        if ( ret == null ) {
            ret = (ProcLevelXPDLAppTAAppUserDO)createDO(id, dbTrans);
        }
        if ( ret.get_DataStruct().isEmpty() ) {
            data = findCachedObjectByHandle(cacheHandle) ;
            if (data!= null){
                ret.originalData_set(data);
            } else if ( cacheHandle.startsWith("null.") ) {
                 org.enhydra.dods.DODS.getLogChannel().write(
                 3,
                 "cache handle starts with null, get_logicalDBName()="+get_logicalDBName(), new Throwable());
            } else if ( (cache.isFull() && isFullCacheNeeded) && org.enhydra.dods.DODS.getLogChannel().isEnabled(7) ) {
                printMsg(7,"==================") ;
                printMsg(7,"datastruct cache size "+cache.getCacheAdministration(0).getCacheSize() ) ;
                printMsg(7,"simple qry cache size "+cache.getCacheAdministration(1).getCacheSize() ) ;
                printMsg(7,"complex qy cache size "+cache.getCacheAdministration(2).getCacheSize() ) ;
                printMsg(7,"multij qry cache size "+cache.getCacheAdministration(3).getCacheSize() ) ;
                printMsg(7,"cache content "+ cache.getCacheContent() ) ;
                printMsg(7,"data not found in cache for "+cacheHandle) ;
                printMsg(7,"==================") ;            
            }
        }
        if (isNewDO){
            ret.setPersistent(true);
        }
        // Under lazy loading without a full cache, the struct may stay empty; checkLoad then loads
        // it on first field access, and the lazy-load counter records the deferral.
        if ( ! cache.getTableConfiguration().isLazyLoading() || ( cache.isFull() && isFullCacheNeeded )) {
                if (ret.get_DataStruct().isEmpty()){
                    ret.loadData();
                }
        } else {
            statistics.incrementLazyLoadingNum();
        }
        if (isNewDO){
            ret.markClean();
        }
        return ret;
    }
    

    /**
     * Reuses a DO already in the transaction cache, and fills it from the row only if it is not
     * loaded, so pending changes are not overwritten. Otherwise it builds a new DO: by OID then
     * column read when ordered result sets are used, or through the ResultSet constructor, which
     * also locks the DO in the transaction.
     */
    protected static ProcLevelXPDLAppTAAppUserDO ceInternal(ResultSet rs, DBTransaction dbTrans)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        if (null == rs) {
            return null;
        }
        ProcLevelXPDLAppTAAppUserDO ret = null;
        BigDecimal tmpOid = rs.getBigDecimal(get_OIdColumnName());
        String cacheHandle = get_logicalDBName() + "." + "SHKProcLevelXPDLAppTAAppUser" + "." + tmpOid ;
        if (null != dbTrans && null != _tr_(dbTrans).getTransactionCache()){
           ret = ( ProcLevelXPDLAppTAAppUserDO ) _tr_(dbTrans).getTransactionCache().getDOByHandle(cacheHandle);
        }
        if (null != ret ) {
            if (!ret.isLoaded()){
                ret.initFromResultSet(rs);
            }
            return ret;
        }
        if (null != useOrderedWithTable) {
            ret = new ProcLevelXPDLAppTAAppUserDO(new ObjectId(tmpOid), dbTrans);
            ret.initFromResultSet(rs);
        } else {
            ret = new ProcLevelXPDLAppTAAppUserDO(rs, dbTrans);
        }
        return ret;
    }
    

    /**
     * Any failure, including a row without the primary key or a failed lookup, is reported as a
     * missing primary key.
     */
    protected static ProcLevelXPDLAppTAAppUserDO ceInternal(RDBRow row, DBTransaction dbTrans)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        if (null == row) {
            return null;
        }
        RDBColumnValue pk = null;
        try {
            pk = row.get(ProcLevelXPDLAppTAAppUserDO.PrimaryKey);
            return ceInternal(pk, dbTrans);
        } catch (Exception e) {
            throw new DataObjectException("Cannot create ProcLevelXPDLAppTAAppUserDO"
            + ", row does not contain ProcLevelXPDLAppTAAppUserDO primary key.");
        }
    }
    

    /**
     * Refuses a value that does not belong to this table's primary key column. A null value, or a
     * null key inside it, gives null.
     */
    protected static ProcLevelXPDLAppTAAppUserDO ceInternal(RDBColumnValue pk, DBTransaction dbTrans)
            throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        if (null == pk) return null;
        if (!pk.equals(ProcLevelXPDLAppTAAppUserDO.PrimaryKey)) {
            throw new DataObjectException("Cannot create ProcLevelXPDLAppTAAppUserDO"
                    + ", RDBColumnValue is not ProcLevelXPDLAppTAAppUserDO.PrimaryKey.");
        }
        
        
        BigDecimal bd = null;
        try {
            bd = pk.getBigDecimal();
        } catch (Exception e) {
            throw new DataObjectException("Cannot create ProcLevelXPDLAppTAAppUserDO, bad primary key.");
        }
        
        if (null == bd) return null;
        return ceInternal( bd, dbTrans );
    }
    

    /**
     * Wraps an existing struct as a clean view DO in dbTrans without touching the database; the
     * struct becomes the snapshot as is.
     */
    public static ProcLevelXPDLAppTAAppUserDO createCopy(ProcLevelXPDLAppTAAppUserDataStruct data, DBTransaction dbTrans)
    throws DatabaseManagerException, ObjectIdException {
        ProcLevelXPDLAppTAAppUserDO ret = new ProcLevelXPDLAppTAAppUserDO(true,dbTrans);
        ret.originalData_set(data);
        ret.markClean();        
        return ret;
    }
    
    
    
     /**
      * The copy shares orig's snapshot object, transaction and persistent state. When orig has no
      * snapshot, an empty view DO is returned.
      */
     public static ProcLevelXPDLAppTAAppUserDO createCopy(ProcLevelXPDLAppTAAppUserDO orig)
    throws DatabaseManagerException, ObjectIdException {
        if (null == orig) {
            return null;
        }
        ProcLevelXPDLAppTAAppUserDO ret = new ProcLevelXPDLAppTAAppUserDO(true);
        if (null != orig.originalData_get()) {
            ret.originalData_set(orig.originalData_get());
            ret.markClean();        
            ret.transaction = orig.transaction;
            ret.setPersistent(orig.isPersistent());
        }
        return ret;
    }
    
    /**
     * Like createCopy(orig), but the copy is bound to dbTrans instead of orig's transaction.
     */
    public static ProcLevelXPDLAppTAAppUserDO createCopy(ProcLevelXPDLAppTAAppUserDO orig, DBTransaction dbTrans)
    throws DatabaseManagerException, ObjectIdException {
        if (null == orig) {
            return null;
        }
        ProcLevelXPDLAppTAAppUserDO ret = new ProcLevelXPDLAppTAAppUserDO(true,dbTrans);
        if (null != orig.originalData_get()) {
            ret.originalData_set(orig.originalData_get());
            ret.markClean();        
            ret.setPersistent(orig.isPersistent());
        }
        return ret;
    }
    

    /**
     * Drops both structs. The next checkLoad sees no snapshot and reloads from the database by the
     * handle.
     */
    public void reload(){
        data = null;
        originalData= null;
    }
    
    
    /**
     * The working copy, when present, hides the snapshot for every read through get_DataStruct.
     */
    public Object get_Data() {
       return null != data ? data : originalData;
    }
    
    /**
     * Replaces only the working copy; the snapshot and change flags are left as they are.
     */
    public void set_Data(Object data) {
       this.data = (ProcLevelXPDLAppTAAppUserDataStruct) data; 
    }
    
    public ProcLevelXPDLAppTAAppUserDataStruct getDataStruct() {
       return get_DataStruct();
    }
    
    public ProcLevelXPDLAppTAAppUserDataStruct get_DataStruct() {
       return (ProcLevelXPDLAppTAAppUserDataStruct) get_Data();
    }
    
    public Object originalData_get() {
       return originalData;
    }
    
    public void originalData_set(Object value) {
       this.originalData = (ProcLevelXPDLAppTAAppUserDataStruct) value;
    }

    
    /**
     * Throws rather than return null, so cache keys are never built from a missing handle.
     */
    public String get_Handle() throws DatabaseManagerException {
        if (null == __the_handle) {
            throw new DatabaseManagerException("ID not set ");
        }
        return __the_handle;
    }
    
    /**
     * Uses the DO's own origin database, which can differ from the class's logical name when the
     * DO came from another transaction.
     */
    public String get_CacheHandle() throws DatabaseManagerException {
        return get_OriginDatabase()+ "." + getTableName() + "." + get_Handle();
    }
    
    
    /**
     * Factory used by ceInternal; the DO is registered in dbTrans's cache but not loaded.
     */
    public static GenericDO createDO(ObjectId oid,DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException{
        return new ProcLevelXPDLAppTAAppUserDO(oid,dbTrans);
    }
    
    
    public boolean hasMatchingHandle(String handle){
        boolean ret = false;
        // A DO whose OID has never been set matches no handle.
        if (null == __the_handle){
            return false;
        }
        ret =   __the_handle.equals(handle);
        return ret;
    }
    
    /**
     * Searches only the transaction bound to this DO; null when the DO has none or that
     * transaction has no cache.
     */
    public ProcLevelXPDLAppTAAppUserDO findTransactionCachedObjectByHandle(String cacheHandle){
        
        if (null == cacheHandle) return null;
        if (get_transaction()!=null&&_tr_(get_transaction()).getTransactionCache()!=null){
            return (ProcLevelXPDLAppTAAppUserDO) _tr_(get_transaction()).getTransactionCache().getDOByHandle(cacheHandle);
        }
        return null;
    }

    /**
     * A null key gives null instead of reaching the cache.
     */
    public static ProcLevelXPDLAppTAAppUserDataStruct findCachedObjectByHandle(String cacheHandle){
        
        if (null == cacheHandle) return null;
        return (ProcLevelXPDLAppTAAppUserDataStruct) cache.getDataStructByHandle(cacheHandle);
    }
    
    /**
     * Shares, rather than copies, both structs of orig, so later changes to one DO's working copy
     * are visible in the other.
     */
    protected void makeIdentical(ProcLevelXPDLAppTAAppUserDO orig) {
        super.makeIdentical(orig);
        originalData = orig.originalData;
        data = orig.data;
    }
    
    /**
     * A pending working copy carries the version planned for the next write, so it takes
     * precedence over the stored one.
     */
    public int get_Version() {
        return null != data ? data.get_Version() : super.get_Version();
    }
    
    public int get_NewVersion() {
        if ( null != data ) {
            return data.get_Version();
        } else {
            return super.get_Version();
        }
    }
    
    /**
     * Refuses to lower the version: with current version 3, set_Version(2) only prints a stack
     * trace and keeps 3. Equal or higher values go to the working copy when one exists.
     */
    public void set_Version(int _ver) {
        if (_ver < get_Version()){
            new Throwable("WOW, (" + get_OId() + ") oldVer:"+ get_Version() + ", new one is "+_ver).printStackTrace();
        } else {
            if(null != data) { data.set_Version(_ver); } else { super.set_Version(_ver); }
        }
    }
    
    /**
     * Raises the version through doTouch, which issues a locking update incrementing it by one.
     * Failures are only logged at level 7.
     */
    public void set_NewVersion(int _ver) {
        try{
            doTouch();
        }catch (Exception e){
            printMsg(7," ProcLevelXPDLAppTAAppUserDO" + " class\n : can't set new version ");
        }
    }
    
    /**
     * checkLoad(true) first makes a working copy when none exists yet. The flag is then set on that
     * working copy.
     */
    public void makeReadOnly() {
        if(null == data) {
           try{
              checkLoad(true);
           }catch (Exception ex){
              printMsg(7," MakeReadOnly failed: Database: "+ get_OriginDatabase()+" "+"ProcLevelXPDLAppTAAppUserDO" + " class, oid: " + get_OId()+", version: "+get_Version()+" \n");
              new Throwable().printStackTrace(
              org.enhydra.dods.DODS.getLogChannel().getLogWriter(4));           }     
        } 
        data.readOnly = true;
    }
    
    /**
     * Like makeReadOnly, a working copy is made first. The flag is cleared on the working copy.
     */
    public void makeReadWrite() {
        if(null == data) {
           try{
              checkLoad(true);
           }catch (Exception ex){
              printMsg(7," MakeReadWrite failed: Database: "+ get_OriginDatabase()+" "+"ProcLevelXPDLAppTAAppUserDO" + " class, oid: " + get_OId()+", version: "+get_Version()+" \n");
              new Throwable().printStackTrace(
              org.enhydra.dods.DODS.getLogChannel().getLogWriter(4));           
           } 
        }
        data.readOnly = false;
    }
    
    
    
    
    /**
     * The key uses the transaction's own database name, so it finds DOs registered under that
     * name, which may differ from the class's logical name.
     */
    public static ProcLevelXPDLAppTAAppUserDO retrieveFromTxCache(CachedDBTransaction cbt, Object handle) {
        if(null == handle || null == cbt || null == cbt.getTransactionCache()) return null;
        String key = cbt.getDatabaseName() + "." + "SHKProcLevelXPDLAppTAAppUser" + "." + handle.toString();
        return (ProcLevelXPDLAppTAAppUserDO) cbt.getTransactionCache().getDOByHandle(key);
    }
  
    
    //**********  CGEN DATA OBJECT INTERFACE  *****************
    
    public ObjectId get_OId(){
       // Reads the OID of the working copy when one exists, else of the snapshot.
       return get_DataStruct().get_OId();
    }
    
    /**
     * Creates a snapshot when the DO has no struct yet. The handle is recorded before
     * registration, because the transaction cache keys DOs through it.
     */
    protected void set_OId(ObjectId _oId){
        if (get_DataStruct() == null){
           originalData = new ProcLevelXPDLAppTAAppUserDataStruct();
        }
        get_DataStruct().set_OId(_oId);
        __the_handle =  _oId.toString();
        addToTransactionCache(this,get_transaction());
    }
    
    /**
     * Unique cloning of the object including copying columns into newly, not persistent object.
     */
    public synchronized Object cloneUnique()
    throws DatabaseManagerException, ObjectIdException {
        ProcLevelXPDLAppTAAppUserDO _clone = new ProcLevelXPDLAppTAAppUserDO(get_transaction());
        try {
            checkLoad(false);
            ProcLevelXPDLAppTAAppUserDataStruct toClone = null != get_Data() ? (ProcLevelXPDLAppTAAppUserDataStruct)get_Data() : (ProcLevelXPDLAppTAAppUserDataStruct)originalData_get();
            if(null != toClone) {
                _clone.set_Data(toClone.duplicate());
                // the clone keeps the OId of its own original data
                ((ProcLevelXPDLAppTAAppUserDataStruct)_clone.get_Data()).set_OId(((ProcLevelXPDLAppTAAppUserDataStruct)_clone.originalData_get()).get_OId());
                ((ProcLevelXPDLAppTAAppUserDataStruct)_clone.get_Data()).set_Version(0);
                changedFlags_set(true);
            }
        } catch (Exception e) {
            printMsg(7," cloneUnique failed: Database: "+ get_OriginDatabase()+" "+"ProcLevelXPDLAppTAAppUserDO" + " class, oid: " + get_Handle()+", version: "+get_Version()+" \n");
            new Throwable().printStackTrace(
            org.enhydra.dods.DODS.getLogChannel().getLogWriter(4));           
        }
        return _clone;
    }
    
    public boolean isDeleted() {
       return ( deleted );
    }
    
    public void setDeleted(boolean flag) {
       deleted = flag;
    }
       
    /**
     * A failed insert of a virgin DO marks it deleted, so it is not treated as live. On success
     * the working copy becomes the snapshot and the cache is updated.
     */
    public void finalizeInsert(boolean success) {
       
       if (!success && !isPersistent()) {
            setDeleted(true);
       }
       super.finalizeInsert(success);
       if (success) {
            syncStructs(true);
       }
       
    }
    
    /**
     * Only a successful update promotes the working copy; after a failure it remains, keeping the
     * pending changes.
     */
    public void finalizeUpdate(boolean success) {
       
       super.finalizeUpdate(success);
       if (success) {
            syncStructs(true);
       }
       
    }
    
    /**
     * The cache entry is removed only when the delete succeeded.
     */
    public void finalizeDelete(boolean success) {
       
       super.finalizeDelete(success);
       if (success) {
            deleteFromCache();
       }
       
    }
    
    /**
     * Promotes the working copy to be the snapshot, clears change flags and marks the snapshot
     * read-only, as addToCache requires. For example, after an update, data holding the new
     * foreign keys becomes originalData and data becomes null. true updates the cache entry, and
     * false adds a new one.
     */
    private synchronized void syncStructs(boolean _updateCache) {
        if (null != data){
           originalData = data;     
        }
        data = null;
        changedFlags_set(false);
        ((ProcLevelXPDLAppTAAppUserDataStruct)originalData).readOnly = true;  
        if (_updateCache) {
           updateCache();  
        } else {
           addToCache();
        } 
    }
    
    /**
     * Virgin means no row has been written for this DO yet.
     */
    public boolean isVirgin() {
       return !isPersistent();
    }
    
    /**
     * Needs the cache to be a QueryCache; the handle lookup fails only when the OID was never set,
     * which is printed to stderr.
     */
    public void makeVisible() {
        try {
            ((QueryCache)cache).makeVisible(get_CacheHandle());
        }
        catch ( DatabaseManagerException dme ) {
            java.lang.System.err.println( "makeVisible for " + super.toString() + "failed" );
        }
    }

    public void makeInvisible() {
        try {
            ((QueryCache)cache).makeInvisible(get_CacheHandle());
        }
        catch ( DatabaseManagerException dme ) {
            java.lang.System.err.println( "makeInvisible for " + super.toString() + "failed" );
        }
    }
    
    /**
     * Nothing is written for a clean DO. After a write the change flags are cleared so the next
     * update starts empty.
     */
    public synchronized void executeInsert(DBConnection conn)
    throws java.sql.SQLException {
       if (dirty){
          super.executeInsert(conn);
          changedFlags_set(false);
       }
    }
    
    /**
     * Same dirty check and flag clearing as executeInsert.
     */
    public synchronized void executeUpdate(DBConnection conn)
    throws java.sql.SQLException {
       if (dirty){
           super.executeUpdate(conn);
           changedFlags_set(false);
       }
    }
    
    /**
     * Each configuration reader below returns false when the database or setting cannot be read,
     * so a missing configuration turns the feature off.
     */
    protected boolean isAutoSave(){
        boolean flag = false;
        try{
           flag = ((StandardLogicalDatabase)(StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getAutoSave();
        } catch (Exception ex){
        }
        return flag;
    }
    
    protected boolean isAutoSaveCreateVirgin(){
        boolean flag = false;
        try{
           flag = ((StandardLogicalDatabase)(StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getAutoSaveCreateVirgin();
        } catch (Exception ex){
        }
        return flag;
    }
    
    protected boolean isTransactionCheck(){
        boolean flag = false;
        try{
           flag = ((StandardLogicalDatabase)(StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getTransactionCheck();
        } catch (Exception ex){
        }
        return flag;
    }
    
    protected boolean isTransactionCaches(){
        boolean flag = false;
        try{
           flag = ((StandardLogicalDatabase)(StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getTransactionCaches();
        } catch (Exception ex){
        }
        return flag;
    }

    protected boolean isDeleteCheckVersion() {
        boolean flag = false;
        try{
           flag = ((StandardLogicalDatabase)(StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getDeleteCheckVersion();
        } catch (Exception ex){
        }
        return flag;
    }
    
    protected static boolean isAllReadOnly() {
        boolean flag = false;
        try{
           flag = ((StandardLogicalDatabase)(StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_logicalDBName())).getDatabaseConfiguration().isAllReadOnly();
        } catch (Exception ex){
        }
        return flag;
    }
    
    /**
     * Needs a bound transaction. A DO marked deleted but still in the database is undeleted. One
     * already deleted from the database gets a working copy from its snapshot and is made virgin
     * again, so the next save inserts it. Otherwise pending changes are replaced by the snapshot.
     * The version is kept, and auto-save writes immediately. Any failure becomes
     * DataObjectException.
     */
    public void undo() throws DataObjectException{
        try{
           if (null == transaction){
              throw new DataObjectException("Error during Undo operation");
           } else if ((data != null)||( (data==null) && isDeleted())){
              int tempVersion = get_Version();
              if ((isDeleted()) && (!isDeletedFromDatabase)){
                 unDelete(transaction);
              } else if ((isDeleted()) && (isDeletedFromDatabase)) {
                 data = ((ProcLevelXPDLAppTAAppUserDataStruct)originalData).duplicate();
                 set_Version(tempVersion);
                 persistent = false;
                 deleted = false;
                 isDeletedFromDatabase = false;
                 if (isAutoSave()){
                   save(transaction,notUsingOId);
                 }
              } else {
                 data = ((ProcLevelXPDLAppTAAppUserDataStruct)originalData).duplicate();
                 set_Version(tempVersion);
                 if (isAutoSave()){
                   save(transaction,notUsingOId);
                 }
              }
           }
       } catch (Exception ex) {
         throw new DataObjectException("Error during Undo operation");
       }
    }
    
    
    /**
     * Writes immediately only when auto-save is configured, allowed and a transaction is bound;
     * save failures are rethrown with the cause.
     */
    private void doAutoSave()
    throws DataObjectException {
       if ((autoSaveAllowed)&&(null != transaction)&&(isAutoSave())){
            try {
              save(transaction,notUsingOId);
            }  catch (Exception ex){
                 throw new DataObjectException("Error during transaction's writting data into database",ex);
            }
       }     
    }
    
    
    /**
     * Throws away both structs but keeps OID and version, plus one when asked: version 5 with
     * dumpData(true) leaves version 6. set_OId recreates an empty snapshot, so the next access
     * reloads.
     */
    public void dumpData(boolean incrementVersion) {
        ObjectId _oid = get_OId();
        int _version = (incrementVersion ? 1 : 0) + get_Version();

        data = null;
        originalData = null;
        set_OId(_oid);
        set_Version(_version);
    }


    /**
     * Unlike refresh(), it first drops all cached state, so loadData always starts from an empty
     * snapshot.
     */
    public void reloadData()
    throws SQLException, ObjectIdException, DataObjectException {
        dumpData(false);
        loadData();
    }
    
    /**
     * With no transaction given and JTA configured for the database, it creates one for the query.
     * Configuration errors are ignored and other errors printed. The query must return at most one
     * row; more give DataObjectException, and none gives null.
     */
    private static ProcLevelXPDLAppTAAppUserDO publicCreateExisting(String _dbName, BigDecimal _oid, DBTransaction dbt)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException{
        if (null == _oid) { return null; }
        if (null == _dbName) { _dbName = get_logicalDBName(); }
        try {
            if ( null == dbt ) {
                if (DODS.getDatabaseManager().getConfig().getBoolean( "DB." + _dbName + ".JTA",
                        DODS.getDatabaseManager().getConfig().getBoolean("defaults.JTA", false) )) {
                    dbt = (DBTransaction) (DODS.getDatabaseManager()).createTransaction(_dbName);
                }
            }
        } catch (ConfigException ce) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        ProcLevelXPDLAppTAAppUserQuery  qry = new ProcLevelXPDLAppTAAppUserQuery(dbt);
        qry.setLogicalDatabase(_dbName);
        qry.setQueryOId(new ObjectId(_oid));
        qry.requireUniqueInstance();
        try {
            return qry.getNextDO();
        } catch (NonUniqueQueryException nuqe) {
            throw new DataObjectException("Query didn't give unique result.");
        }
    }
    
    
     /**
      * Consistent with equals: both use the handle string, so DOs for the same OID are equal and
      * hash alike.
      */
     public int hashCode() { 
        return __the_handle.hashCode(); 
    }
    
    /**
     * Writes the WebRowSet properties block. The command selects all columns when the DO is
     * loaded, otherwise only OID and version. It is pinned to this row's handle and current
     * version.
     */
    void writeXMLProperties(Writer w) throws DataObjectException {
        try{
           w.write("  <wrs:properties>\n"); 
           w.write("    <wrs:command>SELECT ");
           w.write(((null != originalData) && (! get_DataStruct().isEmpty()))? "*" : (get_OIdColumnName()+", "+get_versionColumnName()));
           w.write(" FROM " + tableName + " WHERE " + get_OIdColumnName() + "=" + get_Handle()+ " AND " + get_versionColumnName() + "=" + get_Version()+
                                "</wrs:command>\n");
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
     * Assembles the whole document in a StringWriter and writes it to ow in one call, so nothing
     * partial reaches ow if any step fails.
     */
    public void writeXML(Writer ow ) throws DataObjectException {
        try{
           Writer w = new StringWriter();
           ProcLevelXPDLAppTAAppUserDataStruct.writeXMLhead(w);
           writeXMLProperties(w);
           ProcLevelXPDLAppTAAppUserDataStruct.writeXMLMetadata(w);
           w.write("  <wrs:data>\n");
           get_DataStruct().writeXMLData(w);
           w.write("  </wrs:data>\n"+
                      "</wrs:webRowSet>\n");
           ow.write(w.toString());
        } catch (DataObjectException e){
           throw e;
        } catch (Exception e) {
          throw new DataObjectException("Writing of WebRowSet", e);
        }
    }
    
    
    
    //Compare two objects
    public boolean equals(Object obj) {
            // Identity is by handle only, ignoring the version and column values.
            return obj instanceof ProcLevelXPDLAppTAAppUserDO && __the_handle.equals(((ProcLevelXPDLAppTAAppUserDO)obj).__the_handle);
    }
    
    
    /*---------------------------------------------------------------
       FOREIGN KEY XPDL_APPOID 
     *--------------------------------------------------------------*/
    
    public ProcLevelXPDLAppDO getXPDL_APPOID()
            throws DataObjectException {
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

    /**
     * Reads the key from the working copy when there is one, so a pending change is visible before
     * saving.
     */
    public ObjectId objectId_getXPDL_APPOID() throws DataObjectException {

        checkLoad(false);

        return get_DataStruct().getXPDL_APPOID();

    }

    public java.math.BigDecimal oid_getXPDL_APPOID() throws DataObjectException {
        ObjectId ret = objectId_getXPDL_APPOID();
        return (null == ret) ? null : ret.toBigDecimal();
    }

    /**
     * Resolves the reference from the snapshot, the last saved value, on every call without
     * keeping it.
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

    /**
     * Reads from the snapshot, ignoring any pending change in the working copy.
     */
    public ObjectId originalData_objectId_getXPDL_APPOID() throws DataObjectException {
        checkLoad(false);
        return ((ProcLevelXPDLAppTAAppUserDataStruct) originalData_get()).getXPDL_APPOID();
    }

    public java.math.BigDecimal originalData_oid_getXPDL_APPOID() throws DataObjectException {
        ObjectId ret = originalData_objectId_getXPDL_APPOID();
        return (null == ret) ? null : ret.toBigDecimal();
    }

    public void setXPDL_APPOID(ProcLevelXPDLAppDO value) throws DataObjectException {
        _setXPDL_APPOID(value);
    }

    /**
     * Refuses a DO bound to a different transaction. The key is set before the field is
     * reassigned, because oid_setXPDL_APPOID clears that field.
     */
    protected void _setXPDL_APPOID(ProcLevelXPDLAppDO value) throws DataObjectException {
 
        if (transaction != null && value != null && value.get_transaction() != null) {
            if (!value.get_transaction().equals(transaction)) {
                throw new DataObjectException("Referenced DO doesn't belong this transaction ");
            }
        }
        oid_setXPDL_APPOID(value == null ? null : value.get_OId());
        valueOfXPDL_APPOID= value;
    }

    /**
     * Works on the writable copy and marks it non-empty. markNewValue returns the value to store
     * and sets colChanged, which is folded into the column flag, so setting the same key again
     * does not clear an earlier change. Auto-save only runs once the column has changed.
     */
    public void oid_setXPDL_APPOID(ObjectId value) throws DataObjectException {
        checkLoad(true); 
        data.set_Empty(false);
        data.setXPDL_APPOID(markNewValue(data.getXPDL_APPOID(), value));
        changedXPDL_APPOID |= colChanged;
        valueOfXPDL_APPOID= null;
        if ((autoSaveAllowed)&&(changedXPDL_APPOID)) {
           doAutoSave();
        }  
    }

    /**
     * A null value clears the key; ObjectId conversion errors are wrapped as DataObjectException.
     */
    public void oid_setXPDL_APPOID(BigDecimal value) throws DataObjectException {
        try {
            oid_setXPDL_APPOID(value == null ? (ObjectId) null : new ObjectId(value));
        } catch (DataObjectException e) {
            throw e;
        } catch (ObjectIdException e) {
            throw new DataObjectException("Failed to set", e);
        }
    }

    public void oid_setXPDL_APPOID(String value) throws DataObjectException {
        try {
            oid_setXPDL_APPOID(value == null ? (ObjectId) null : new ObjectId(value));
        } catch (DataObjectException e) {
            throw e;
        } catch (ObjectIdException e) {
            throw new DataObjectException("Failed to set", e);
        }
    }

    /*---------------------------------------------------------------
       FOREIGN KEY TOOLAGENTOID 
     *--------------------------------------------------------------*/
    
    public ToolAgentAppUserDO getTOOLAGENTOID()
            throws DataObjectException {
        // Same lazy resolution and caching as getXPDL_APPOID, for the ToolAgentAppUserDO
        // reference.
        if (null == valueOfTOOLAGENTOID) {
            ObjectId fk = objectId_getTOOLAGENTOID();
            if (null != fk) {
                try {
                    valueOfTOOLAGENTOID = ToolAgentAppUserDO.ceInternal(fk, get_transaction());
                } catch (Exception e) {
                    throw new DataObjectException("Failed to create referenced org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO with ObjectId:" + fk, e);
                }
            }
        }
        return valueOfTOOLAGENTOID;

    }

    public ObjectId objectId_getTOOLAGENTOID() throws DataObjectException {

        checkLoad(false);

        return get_DataStruct().getTOOLAGENTOID();

    }

    public java.math.BigDecimal oid_getTOOLAGENTOID() throws DataObjectException {
        ObjectId ret = objectId_getTOOLAGENTOID();
        return (null == ret) ? null : ret.toBigDecimal();
    }

    public ToolAgentAppUserDO originalData_getTOOLAGENTOID() throws DataObjectException {
        ToolAgentAppUserDO ret = null;
        ObjectId fk = originalData_objectId_getTOOLAGENTOID();

        if (null != fk) {
            try {
                ret = ToolAgentAppUserDO.ceInternal(fk, get_transaction());
            } catch (Exception e) {
                throw new DataObjectException("Failed to create referenced org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO with ObjectId:" + fk, e);
            }
        }
        return ret;
    }

    /**
     * Snapshot value, ignoring any pending change, as for the XPDL_APPOID counterpart.
     */
    public ObjectId originalData_objectId_getTOOLAGENTOID() throws DataObjectException {
        checkLoad(false);
        return ((ProcLevelXPDLAppTAAppUserDataStruct) originalData_get()).getTOOLAGENTOID();
    }

    public java.math.BigDecimal originalData_oid_getTOOLAGENTOID() throws DataObjectException {
        ObjectId ret = originalData_objectId_getTOOLAGENTOID();
        return (null == ret) ? null : ret.toBigDecimal();
    }

    public void setTOOLAGENTOID(ToolAgentAppUserDO value) throws DataObjectException {
        _setTOOLAGENTOID(value);
    }

    /**
     * Same transaction check and ordering as _setXPDL_APPOID.
     */
    protected void _setTOOLAGENTOID(ToolAgentAppUserDO value) throws DataObjectException {
 
        if (transaction != null && value != null && value.get_transaction() != null) {
            if (!value.get_transaction().equals(transaction)) {
                throw new DataObjectException("Referenced DO doesn't belong this transaction ");
            }
        }
        oid_setTOOLAGENTOID(value == null ? null : value.get_OId());
        valueOfTOOLAGENTOID= value;
    }

    /**
     * Same change tracking and auto-save rule as oid_setXPDL_APPOID.
     */
    public void oid_setTOOLAGENTOID(ObjectId value) throws DataObjectException {
        checkLoad(true); 
        data.set_Empty(false);
        data.setTOOLAGENTOID(markNewValue(data.getTOOLAGENTOID(), value));
        changedTOOLAGENTOID |= colChanged;
        valueOfTOOLAGENTOID= null;
        if ((autoSaveAllowed)&&(changedTOOLAGENTOID)) {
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

    /*
     *  Compare single value with a column
     */
    public boolean compareCond(Condition cond) {
        try {
            switch (cond.getColumnIndex()) {
                case COLUMN_XPDL_APPOID :
              if (getXPDL_APPOID()!= null) { 
                 CoreDataStruct xDataStruct = getXPDL_APPOID().get_DataStruct();
                 return QueryBuilder.compare(xDataStruct,cond.getValue(),cond.getOperator());
              } else { 
                 return QueryBuilder.compare(getXPDL_APPOID(),cond.getValue(),cond.getOperator());
              }
                case COLUMN_TOOLAGENTOID :
              if (getTOOLAGENTOID()!= null) { 
                 CoreDataStruct xDataStruct = getTOOLAGENTOID().get_DataStruct();
                 return QueryBuilder.compare(xDataStruct,cond.getValue(),cond.getOperator());
              } else { 
                 return QueryBuilder.compare(getTOOLAGENTOID(),cond.getValue(),cond.getOperator());
              }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
    
    
    /**
     * A null or empty name falls back to the default database.
     */
    public static synchronized void setLogicalDBName( String logicalDbNameInConfFile){
	if(null==logicalDbNameInConfFile || logicalDbNameInConfFile.length()==0)
	    logicalDbName=DODS.getDatabaseManager().getDefaultDB();
	else
	    logicalDbName=logicalDbNameInConfFile;
	
    }

    public static synchronized String get_logicalDBName(){
	if(null==logicalDbName)
	    logicalDbName=DODS.getDatabaseManager().getDefaultDB();

	return logicalDbName;
    }

     /**
      * The transaction is named after the logical database. On failure the message lists the
      * configuration entries that must exist for that name.
      */
     public static DBTransaction createTransaction()
    throws DatabaseManagerException, java.sql.SQLException {
        try {
            DBTransaction ret = (DBTransaction)DODS.getDatabaseManager().createTransaction(get_logicalDBName());
            ret.setDatabaseName(get_logicalDBName());
            return ret;

        } catch (DatabaseManagerException e) {
            String err = "";
            if(null!=get_logicalDBName())
                err = "ERROR: Could not create a DBTransaction.  ProcLevelXPDLAppTAAppUserDO.logicalDbName='" + get_logicalDBName() + "'.  "
                  + "The application .conf file must list this name in " +
                  "DatabaseManager.Databases[], and there must be " +
                  "DatabaseManager.DB." + get_logicalDBName() + " settings.";

            throw new DatabaseManagerException( err, e);
        }
    }

    
    public static DBQuery createQuery(DBTransaction trans)
    throws DatabaseManagerException, java.sql.SQLException {
        return trans.createQuery();
    }
    

    /**
     * Column order is XPDL_APPOID, TOOLAGENTOID, then the OID when the identity type is 1, then
     * the version. So type 1 uses four placeholders and any other type uses three. A row already
     * deleted from the database is refused.
     */
    public PreparedStatement getInsertStatement(DBConnection conn)
    throws java.sql.SQLException {
       if (isDeletedFromDatabase) {
          throw new DBRowUpdateException("Object "+get_OId()+" "+"is already deleted");
       }
       PreparedStatement stmt = null;
       String stmtStr = "insert into " + tableName + " ( XPDL_APPOID, TOOLAGENTOID " + ((objectIdentityType() == 1 )? (", "+get_OIdColumnName()) : " ") + ", "+get_versionColumnName()+" )" ; 

       if (objectIdentityType() == 1 ) {
          stmtStr = stmtStr + " values ( ?, ?, ?, ?)";
       } else {
          stmtStr = stmtStr + " values ( ?, ?, ?)";
       }

       if ( objectIdentityType() == 2) {
          stmt = ((ExtendedDBConnection)conn).prepareStatement(stmtStr, true);
       } else {
          stmt = conn.prepareStatement(stmtStr);
       }
       // The one-element array is passed to every parameter helper so they share the next
       // placeholder position, which starts at 1.
       int[] param = new int[1];
       param[0]=1;
       try {
          // The referenced DO may have received its OID after it was assigned, for example when it
          // was inserted first by modifyDO, so its current OID is copied in before binding.
          if (null != valueOfXPDL_APPOID) {
             oid_setXPDL_APPOID(valueOfXPDL_APPOID.get_OId().toBigDecimal());
          }
          setPrepStmtParam_BigDecimal( stmt, param, oid_getXPDL_APPOID() );
          if (null != valueOfTOOLAGENTOID) {
             oid_setTOOLAGENTOID(valueOfTOOLAGENTOID.get_OId().toBigDecimal());
          }
          setPrepStmtParam_BigDecimal( stmt, param, oid_getTOOLAGENTOID() );

          if ( objectIdentityType() == 1 ) {
              setPrepStmtParam_BigDecimal( stmt, param, get_OId().toBigDecimal());
          }

          // The version written is the working copy's version when there is one.
          setPrepStmtParam_int( stmt, param, get_NewVersion());
       } catch (Exception e ) {
           throw new SQLException("Data Object error: " + e.getMessage());
       }
       statistics.incrementInsertNum();
       return stmt;
    }

    /**
     * When true, executeLockingStatement issues its version update; doLock and doTouch set it only
     * for their own lock call and then restore it.
     */
    private boolean _lockDO = false;
    /**
     * Chooses between a plain lock, which keeps the version, and a touch, which raises it by one.
     */
    private boolean incrementVersionToo = true;
    
    
    
    public void doCheck(boolean value){
       _lockDO = value;
    }
    
    /**
     * Locks the row through the transaction without raising the version; without a bound
     * transaction nothing happens.
     */
    public void doLock()
    throws java.sql.SQLException {
        if (null != transaction) {
           incrementVersionToo = false;
           boolean _ol = _lockDO;
           _lockDO = true;
           transaction.lockDO(this);
           _lockDO = _ol;
        }
    }
    
    /**
     * Marks the DO changed and asks the transaction to run a locking update that raises the
     * version by one. It needs a bound transaction, otherwise it does nothing.
     */
    public void doTouch()
    throws java.sql.SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {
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
     * Checks the version and, for a touch, raises it in one UPDATE. For example, at version 4 a
     * touch runs "set version=5 where oid=? and version=4" and then sets the local version to 5. A
     * plain lock writes 4 over 4.
     */
    public void executeLockingStatement(DBConnection conn)
    throws java.sql.SQLException {
       if (!_lockDO) {
          return;
       }
       StringBuffer updateStmt = new StringBuffer();
       PreparedStatement stmt = null;
       if (isDeletedFromDatabase) {
          throw new java.sql.SQLException("SHKProcLevelXPDLAppTAAppUser ("+get_OId()+") "+"is already deleted, "+"cannot lock it.");
       }
       int[] param = new int[1];
       param[0]=1;
       try {
           updateStmt.append("Update " + tableName + " set ");
           updateStmt.append(get_versionColumnName()+" = ? ");
           updateStmt.append(" where " + get_OIdColumnName() + " = ? and "+get_versionColumnName()+" = ?");
           stmt = conn.prepareStatement(updateStmt.toString());
           setPrepStmtParam_int( stmt, param, get_Version()+(incrementVersionToo?1:0));
           setPrepStmtParam_BigDecimal( stmt, param, get_OId().toBigDecimal());
           setPrepStmtParam_int( stmt, param, get_Version());
           if (null != stmt) {
                conn.executeUpdate(stmt, "execute update");
               if (incrementVersionToo) {
                  set_Version(get_Version()+1);
              }
           }  
        } catch (Exception e ) {
           e.printStackTrace();
           throw new java.sql.SQLException("Data Object error: " + e.getMessage());
        }
    }
    
    
    /**
     * Put new column values into their SQL statement places.
     */
    public PreparedStatement getUpdateStatement(DBConnection conn)
    throws java.sql.SQLException {
       StringBuffer updateStmt = new StringBuffer();
       if (isDeletedFromDatabase) {
          throw new java.sql.SQLException("Object "+get_OId()+" "+"is already deleted");
       }

       data.set_Version(get_Version()+1);
       PreparedStatement stmt;
       int[] param = new int[1];
       param[0]=1;
       try {
          updateStmt.append("Update " + tableName + " set ");
          updateStmt.append(get_versionColumnName()+" = ? ");

          if (changedXPDL_APPOID) updateStmt.append(", XPDL_APPOID = ? ");
          if (changedTOOLAGENTOID) updateStmt.append(", TOOLAGENTOID = ? ");
          updateStmt.append(" where " + get_OIdColumnName() + " = ? and "+get_versionColumnName()+" = ?");
          stmt = conn.prepareStatement(updateStmt.toString());
          setPrepStmtParam_int( stmt, param, get_Version() );
          if (changedXPDL_APPOID) {
             // The referenced DO may have received its OID after being assigned, so its current
             // OID is copied in before binding.
             if (null != valueOfXPDL_APPOID) {
                oid_setXPDL_APPOID(valueOfXPDL_APPOID.get_OId().toBigDecimal());
             }
             setPrepStmtParam_BigDecimal( stmt, param, oid_getXPDL_APPOID() );
             changedXPDL_APPOID = false;
          }
          if (changedTOOLAGENTOID) {
             if (null != valueOfTOOLAGENTOID) {
                oid_setTOOLAGENTOID(valueOfTOOLAGENTOID.get_OId().toBigDecimal());
             }
             setPrepStmtParam_BigDecimal( stmt, param, oid_getTOOLAGENTOID() );
             changedTOOLAGENTOID = false;
          }
          setPrepStmtParam_BigDecimal( stmt, param, get_OId().toBigDecimal());
          setPrepStmtParam_int( stmt, param, get_Version()-1);
       } catch (Exception e ) {
           e.printStackTrace();
           throw new java.sql.SQLException("Data Object error: " + e.getMessage());
       }
       statistics.incrementUpdateNum();
       return stmt;
    }


    /**
     * Put OID value into the SQL statement place.
     */
    public PreparedStatement getDeleteStatement(DBConnection conn)
    throws java.sql.SQLException {
        String sql = "";
        if(isDeleteCheckVersion()) {
            sql = "delete from " + tableName + " where " + get_OIdColumnName() + " = ? and "+get_versionColumnName()+" = ?";
        } else {
            sql = "delete from " + tableName + " where " + get_OIdColumnName() + " = ?";
        }
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setBigDecimal(1, get_OId().toBigDecimal());
        if(isDeleteCheckVersion()) {
            stmt.setInt( 2, get_Version());
        }
        statistics.incrementDeleteNum();
        isDeletedFromDatabase = true;
        return stmt;
    }
    
    public String toString() {
        return toString(1);
    }

    /**
     * Each indent level adds ". ". Column values and the superclass dump are shown only for loaded
     * DOs, and a missing OID prints as "virgin".
     */
    public String toString(int indentCount){
        String indent = "";
        for(int i=0; i<indentCount; i++)
            indent = indent + ". ";
        
        StringBuffer sb = new StringBuffer();
        sb.append(indent+"ProcLevelXPDLAppTAAppUserDO:");
        ObjectId oid = get_OId();
        String id = "virgin";
        if(null != oid)
            id = oid.toString();
        sb.append(" OID="+id+",VERSION="+get_Version());
        if(isLoaded()){
            sb.append("\n" + indent + "XPDL_APPOID=" + get_DataStruct().getXPDL_APPOID());
            sb.append("\n" + indent + "TOOLAGENTOID=" + get_DataStruct().getTOOLAGENTOID());
            sb.append("\n"+indent+"SUPER="+super.toString(indentCount));
        }
        return sb.toString();
    }
    
    /**
     * Hook called first by modifyDO before a write; this class adds no check.
     */
    protected void okToCommit() throws RefAssertionException {
        //don't care
    }
    
    protected void okToDelete() throws RefAssertionException {
        //don't care
    }
    
    public void commit()
    throws java.sql.SQLException, DatabaseManagerException, DataObjectException,
           com.lutris.dods.builder.generator.query.RefAssertionException,
           DBRowUpdateException,
           com.lutris.dods.builder.generator.query.QueryException
    {
       commit((DBTransaction)null);
    }
    
    
    /**
     * Refuses writes on a read-only table. An explicit transaction must match the bound one.
     * Without either, it creates its own transaction, which it commits, rolls back on SQL failure
     * and always releases. A SQLException is rethrown with rollback errors prefixed to its
     * message.
     */
    public void commit(DBTransaction dbt)
    throws java.sql.SQLException, DatabaseManagerException, DataObjectException,
           com.lutris.dods.builder.generator.query.RefAssertionException,
           DBRowUpdateException,
           com.lutris.dods.builder.generator.query.QueryException
    {
       if (cache.getTableConfiguration().isReadOnly()) {
        throw new AssertionDataObjectException("ProcLevelXPDLAppTAAppUserDO's cache is read-only. Therefore, DML opertions are not allowed.");
       }
       DBTransaction dbtlocal = dbt;
       boolean needToCommit=false;
       try{
          if (dbtlocal==null){
             if (get_transaction() == null){
                dbtlocal = (DBTransaction) (DODS.getDatabaseManager()).createTransaction(get_OriginDatabase());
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
          modifyDO(dbtlocal,false);
          if (needToCommit){
             dbtlocal.commit();
          }
       } catch (DataObjectException e ) {
          modifyDO(dbt,false);
       } catch (java.sql.SQLException sqle) {
          StringBuffer message = new StringBuffer("Failed to commit DO: ");
          message.append(sqle.getMessage());
          if (needToCommit) {
             try {
                dbtlocal.rollback();
             } catch(java.sql.SQLException sqle2){
                message.insert(0, "\n");
                message.insert(0, sqle2.getMessage());
                message.insert(0, "Rollback failed: ");
             }
          }
          throw new java.sql.SQLException(message.toString());
       } finally {
          if (needToCommit){
             dbtlocal.release();
          }
       }
    }
    
    /**
     * Saves in the bound transaction (or a new one) and also saves dirty referenced DOs.
     */
    public void save()
    throws java.sql.SQLException, DatabaseManagerException, DataObjectException,
           com.lutris.dods.builder.generator.query.RefAssertionException,
           DBRowUpdateException,
           com.lutris.dods.builder.generator.query.QueryException
    {
        save(get_transaction(),true);
    }

    public void save(boolean references)
    throws java.sql.SQLException, DatabaseManagerException, DataObjectException,
           com.lutris.dods.builder.generator.query.RefAssertionException,
           DBRowUpdateException,
           com.lutris.dods.builder.generator.query.QueryException
    {
        save(get_transaction(),references);
    }
    
    public void save(DBTransaction dbt)
    throws java.sql.SQLException, DatabaseManagerException, DataObjectException,
           com.lutris.dods.builder.generator.query.RefAssertionException,
           DBRowUpdateException,
           com.lutris.dods.builder.generator.query.QueryException
    {
        save(dbt, true);
    }
    
    /**
     * Same transaction handling as commit. references=false skips checking and saving the
     * referenced DOs in modifyDO.
     */
    public void save(DBTransaction dbt, boolean references)
    throws java.sql.SQLException, DatabaseManagerException, DataObjectException,
           com.lutris.dods.builder.generator.query.RefAssertionException,
           DBRowUpdateException,
           com.lutris.dods.builder.generator.query.QueryException
    
    {
       if (cache.getTableConfiguration().isReadOnly()) {
        throw new AssertionDataObjectException("ProcLevelXPDLAppTAAppUserDO's cache is read-only. Therefore, DML opertions are not allowed.");
       }
       DBTransaction dbtlocal = dbt;
       boolean needToCommit = false;
       try{
          if (dbtlocal==null){
             if (get_transaction() == null){
                dbtlocal = (DBTransaction) (DODS.getDatabaseManager()).createTransaction(get_OriginDatabase());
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
          modifyDO(dbtlocal,false,references);
          if (needToCommit){
             dbtlocal.commit();
          }
       } catch (DataObjectException e ) {
          modifyDO(dbt,false);
       } catch (java.sql.SQLException sqle) {
          StringBuffer message = new StringBuffer("Failed to insert/update DO: ");
          message.append(sqle.getMessage());
          if (needToCommit) {
             try {
                dbtlocal.rollback();
             } catch(java.sql.SQLException sqle2){
                message.insert(0, "\n");
                message.insert(0, sqle2.getMessage());
                message.insert(0, "Rollback failed: ");
             }
          }
          throw new java.sql.SQLException(message.toString());
       } finally {
          if (needToCommit){
             dbtlocal.release();
          }
       }
    }
    
    
    
    /**
     * Deletes as the root of the delete, in the bound transaction or a new one.
     */
    public void delete()
    throws java.sql.SQLException, DatabaseManagerException, DataObjectException,
           com.lutris.dods.builder.generator.query.RefAssertionException,
           DBRowUpdateException,
           com.lutris.dods.builder.generator.query.QueryException
    {
       delete(get_transaction(), true);
    }
    
    public void delete(DBTransaction dbt)
    throws java.sql.SQLException, DatabaseManagerException, DataObjectException,
           com.lutris.dods.builder.generator.query.RefAssertionException,
           DBRowUpdateException,
           com.lutris.dods.builder.generator.query.QueryException
    {
       delete(dbt, true);
    }
    
    /**
     * Reinserts the DO in the bound transaction or a new one.
     */
    public void unDelete()
    throws java.sql.SQLException, DatabaseManagerException, DataObjectException,
           com.lutris.dods.builder.generator.query.RefAssertionException,
           DBRowUpdateException,
           com.lutris.dods.builder.generator.query.QueryException
    {
       unDelete(get_transaction());
    }
    
    /**
     * Records whether this is the root delete before anything else, then resolves the transaction
     * like commit and calls modifyDO in delete mode.
     */
    public void delete(DBTransaction dbt, boolean rootDO)
    throws java.sql.SQLException, DatabaseManagerException, DataObjectException,
           com.lutris.dods.builder.generator.query.RefAssertionException,
           DBRowUpdateException,
           com.lutris.dods.builder.generator.query.QueryException
    {
       isRootDeleteNode = rootDO;
       if (cache.getTableConfiguration().isReadOnly()) {
        throw new AssertionDataObjectException("ProcLevelXPDLAppTAAppUserDO's cache is read-only. Therefore, DML opertions are not allowed.");
       }
       DBTransaction dbtlocal = dbt;
       boolean needToCommit = false;
       try{
          if (dbtlocal==null){
             if (get_transaction() == null){
                dbtlocal = (DBTransaction) (DODS.getDatabaseManager()).createTransaction(get_OriginDatabase());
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
          modifyDO(dbtlocal,true);
          if (needToCommit){
             dbtlocal.commit();
          }
       } catch (DataObjectException e ) {
          modifyDO(dbt,true);
       } catch (java.sql.SQLException sqle) {
          StringBuffer message = new StringBuffer("Failed to delete DO: ");
          message.append(sqle.getMessage());
          if (needToCommit) {
             try {
                dbtlocal.rollback();
             } catch(java.sql.SQLException sqle2){
                message.insert(0, "\n");
                message.insert(0, sqle2.getMessage());
                message.insert(0, "Rollback failed: ");
             }
          }
          throw new java.sql.SQLException(message.toString());
       } finally {
          if (needToCommit){
             dbtlocal.release();
          }
       }
    }
    
    /**
     * Clears the delete flags and makes the DO virgin, so modifyDO inserts the row again. If that
     * fails with DataObjectException, the DO is set back to persistent and deleted before
     * rethrowing.
     */
    public void unDelete(DBTransaction dbt)
    throws java.sql.SQLException, DatabaseManagerException, DataObjectException,
           com.lutris.dods.builder.generator.query.RefAssertionException,
           DBRowUpdateException,
           com.lutris.dods.builder.generator.query.QueryException
    {
       if (cache.getTableConfiguration().isReadOnly()) {
        throw new AssertionDataObjectException("ProcLevelXPDLAppTAAppUserDO's cache is read-only. Therefore, DML opertions are not allowed.");
       }
       DBTransaction dbtlocal = dbt;
       boolean needToCommit = false;
       try{
          if (dbtlocal==null){
             if (get_transaction() == null){
                dbtlocal = (DBTransaction) (DODS.getDatabaseManager()).createTransaction(get_OriginDatabase());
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
          modifyDO(dbtlocal,false);
          if (needToCommit){
             dbtlocal.commit();
          }
          isDeletedFromDatabase = false;
       } catch (DataObjectException e ) {
          persistent = true;
          setDeleted(true);
          throw e;
       } catch (java.sql.SQLException sqle) {
          StringBuffer message = new StringBuffer("Failed to undelete DO: ");
          message.append(sqle.getMessage());
          if (needToCommit) {
             try {
                dbtlocal.rollback();
             } catch(java.sql.SQLException sqle2){
                message.insert(0, "\n");
                message.insert(0, sqle2.getMessage());
                message.insert(0, "Rollback failed: ");
             }
          }
          throw new java.sql.SQLException(message.toString());
       } finally {
          if (needToCommit){
             dbtlocal.release();
          }
       }
    }
    
    /* These methods are called from modifyDO() if commit of parent object should
     * be surrounded with other assert checkings.
     */
     protected void okToCommitXPDL_APPOID(ProcLevelXPDLAppDO  member) throws RefAssertionException {
          //don't care
     }    
     
           
     /**
      * Hook for checks before deleting with an XPDL_APPOID reference; no check is added.
      */
     protected void okToDeleteXPDL_APPOID(ProcLevelXPDLAppDO  member) throws RefAssertionException {
          //don't care
     }    
     
     /**
      * Hook called before a dirty ToolAgentAppUserDO reference is saved; no check is added.
      */
     protected void okToCommitTOOLAGENTOID(ToolAgentAppUserDO  member) throws RefAssertionException {
          //don't care
     }    
     
           
     /**
      * Hook for checks before deleting with a TOOLAGENTOID reference; no check is added.
      */
     protected void okToDeleteTOOLAGENTOID(ToolAgentAppUserDO  member) throws RefAssertionException {
          //don't care
     }    
         
    
    /**
     * Defaults to also handling referenced DOs.
     */
    protected void modifyDO(DBTransaction dbt,boolean delete)
    throws java.sql.SQLException, DatabaseManagerException, DataObjectException,
           com.lutris.dods.builder.generator.query.RefAssertionException,
           DBRowUpdateException,
           com.lutris.dods.builder.generator.query.QueryException
    {
       modifyDO(dbt,delete, true);
    }
    
    
    /**
     * After the hooks and transaction resolution, a delete registers the DO with the transaction
     * and deletes it. Otherwise both references must be set and must not be this DO. Each dirty
     * referenced DO is saved first so its row exists before this row points to it. Finally the row
     * is inserted when virgin or updated when persistent. An own transaction is committed or
     * rolled back here.
     */
    protected void modifyDO(DBTransaction dbt,boolean delete, boolean references)
    throws java.sql.SQLException, DatabaseManagerException, DataObjectException,
           com.lutris.dods.builder.generator.query.RefAssertionException,
           DBRowUpdateException,
           com.lutris.dods.builder.generator.query.QueryException
    {
       if ( delete ) {
          okToDelete();
       } else {
          okToCommit();
       }
       boolean ownTransaction=false;
       try {
          if (null == dbt) {
              if (null == get_transaction()) {
                  DatabaseManager dbm = DODS.getDatabaseManager();
                  dbt = (DBTransaction)dbm.createTransaction(get_OriginDatabase());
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
          } else if ( references ) {
             ProcLevelXPDLAppDO XPDL_APPOIDDO = getXPDL_APPOID();
             /*foreign not null*/
             if (null == XPDL_APPOIDDO || this.equals(XPDL_APPOIDDO) ) {
                 throw new RefAssertionException( "Cannot commit ProcLevelXPDLAppTAAppUserDO ( "+this.toString()+" ) because XPDL_APPOID" + " is not allowed to be null." );
             }
             // This DO's dirty flag is cleared while the referenced DO is saved, then restored
             // with markNewValue. This keeps any cascade reaching this DO during that save from
             // writing it early.
             if (XPDL_APPOIDDO.isDirty()) {
                boolean tmpDirty = true;
                if (this.isDirty()) {
                    this.markClean();
                    tmpDirty = false;
                }
                okToCommitXPDL_APPOID(XPDL_APPOIDDO);
                if ( ! isReadOnly() ) {
                    XPDL_APPOIDDO.save(dbt);
                    if ( ! tmpDirty ) {
                       markNewValue();
                    }
                }
             }
             ToolAgentAppUserDO TOOLAGENTOIDDO = getTOOLAGENTOID();
             /*foreign not null*/
             if (null == TOOLAGENTOIDDO || this.equals(TOOLAGENTOIDDO) ) {
                 throw new RefAssertionException( "Cannot commit ProcLevelXPDLAppTAAppUserDO ( "+this.toString()+" ) because TOOLAGENTOID" + " is not allowed to be null." );
             }
             if (TOOLAGENTOIDDO.isDirty()) {
                boolean tmpDirty = true;
                if (this.isDirty()) {
                    this.markClean();
                    tmpDirty = false;
                }
                okToCommitTOOLAGENTOID(TOOLAGENTOIDDO);
                if ( ! isReadOnly() ) {
                    TOOLAGENTOIDDO.save(dbt);
                    if ( ! tmpDirty ) {
                       markNewValue();
                    }
                }
             }
          }
          if (delete){
             dbt.delete(this);
             setDeleted(true);
             // Only the root of a delete clears the transaction's deleted DO list.
             if (isRootDeleteNode) { // only root delete node
                _tr_(dbt).resetDeletedDOs();
             }
          } else {
             // An unloaded DO has nothing to write unless AutoSaveCreateVirgin allows a bare
             // insert.
             if (isLoaded() || isAutoSaveCreateVirgin()) {
                if (isPersistent()) {
                   dbt.update(this);
                } else {
                   dbt.insert(this);
                }
             }
          }
          if (ownTransaction){
             dbt.commit();
          }
       } catch (java.sql.SQLException sqle) {
          StringBuffer message = new StringBuffer("Failed to insert/update DO: ");
          message.append(sqle.getMessage());
          if (ownTransaction) {
             try {
                dbt.rollback();
             } catch(java.sql.SQLException sqle2){
                message.insert(0, "\n");
                message.insert(0, sqle2.getMessage());
                message.insert(0, "Rollback failed: ");
             }
          }
          throw new java.sql.SQLException(message.toString());
       } finally {
          if (ownTransaction){
             dbt.release();
          }
       }
    }

    /**
     * Sets both column change flags together, after a write or when cloning.
     */
    private void changedFlags_set(boolean value) {
        changedXPDL_APPOID = value;
        changedTOOLAGENTOID = value;
    }
    
    /**
     * Auto-save is off while it runs. It fills the working copy from the row through the ordinary
     * setters, reading the version first when versioning is on. It then marks the DO persistent
     * and clean, and promotes the copy to a read-only snapshot added to the cache.
     */
    private void initFromResultSet(ResultSet rs)
    throws java.sql.SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        autoSaveAllowed = false;
        if (null == get_DataStruct()) {
            originalData = new ProcLevelXPDLAppTAAppUserDataStruct();
        }
        if (null == data) {
            data = ((ProcLevelXPDLAppTAAppUserDataStruct)originalData).duplicate();
            data.readOnly = false;
        }
        data.set_Empty(false);
        if (versioning){
           set_Version( rs.getInt(get_versionColumnName()) );
        }
        
        oid_setXPDL_APPOID(rs.getBigDecimal("XPDL_APPOID"));
        oid_setTOOLAGENTOID(rs.getBigDecimal("TOOLAGENTOID"));
        
        setPersistent(true);
        markClean();
        syncStructs(false);
        autoSaveAllowed = true;
    }
    
    private static void initColumnsNameString(Boolean para) {
        if (para == null) { // using the old binding scheme
            columnsNameString = "SHKProcLevelXPDLAppTAAppUser.*";
        } else {    // use the new ORDERED scheme
            columnsNameString = "";
            String tName;
            if (para.booleanValue() == true) {
                tName = "@T@_" + "SHKProcLevelXPDLAppTAAppUser" + "_@@.";
            } else {
                tName = "@F@_" + "SHKProcLevelXPDLAppTAAppUser" + "_@@.";
            }
            String oidStr = get_OIdColumnName();
            String verStr = get_versionColumnName();
            columnsNameString = tName + oidStr+", ";
            if ( versioning ) {
                columnsNameString += tName + verStr+", ";
            }
            columnsNameString += tName + "XPDL_APPOID, ";
            columnsNameString += tName + "TOOLAGENTOID, ";
            if ( versioning ) {
                columnsNameString += tName + verStr;
            } else {
                // remove last ", "
                columnsNameString = columnsNameString.substring(0,(columnsNameString.length()-2));
            }

        }
    }    


}
