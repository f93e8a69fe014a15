/*
 * Maps one row of table SHKToolAgentAppDetailUser to an object. Each row holds two required
 * foreign keys, TOOLAGENT_APPOID and USEROID, plus the OID and version columns. Values live in two
 * ToolAgentAppDetailUserDataStruct copies: originalData is the committed, read-only copy that the
 * class-wide DataStructCache may also hold, and data is a writable duplicate made on the first
 * change. Instances come from ceInternal, createExisting or createVirgin, which try the
 * transaction cache, then the shared cache, then the database through ToolAgentAppDetailUserQuery.
 * save, commit and delete all route through modifyDO, which saves dirty referenced objects first
 * and queues the row on a DBTransaction. The static block at the end runs at class load; it reads
 * driver settings, builds the shared cache and may fill it from the database.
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

// -----------------------------------------------------------------------------
// Start of ToolAgentAppDetailUserDO
// -----------------------------------------------------------------------------

public class ToolAgentAppDetailUserDO extends GenericDO
		implements ToolAgentAppDetailUserDOI, Serializable {

	/**
	 * Table name used in every SQL string built here, in the reflective registration below and as
	 * the middle part of cache handles of the form database.table.oid.
	 */
	public static final String tableName = "SHKToolAgentAppDetailUser";
	public static final RDBTable table = new RDBTable(tableName);
	/**
	 * Set by delete(dbt, rootDO) before anything else runs. Only the object whose delete started a
	 * cascade keeps true; the children deleted by the cascade helpers are passed false, so only
	 * the root clears the transaction's deleted-object list at the end of modifyDO.
	 */
	private boolean isRootDeleteNode = true;
	static {
		// Registers this class with ExtendedTxFactory through reflection. The argument list
		// matches registerDO(String, String, String[], String[]): the table, this class, the two
		// classes whose rows point at this one, and the two classes this one points at.
		Method m;
		// If ExtendedTxFactory is not on the classpath, the ClassNotFoundException is swallowed
		// and registration is skipped, so the class still loads without it. Access and invocation
		// failures are only printed to standard error.
		try {
			m = Class.forName("org.enhydra.dods.dbtransaction.ExtendedTxFactory").getMethod("registerDO",new Class[] {
				tableName.getClass(),
				"org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO".getClass(),
				new String[0].getClass(),
				new String[0].getClass()
			});

			// The call is made with a null receiver.
			m.invoke(null,new Object[] {
				"SHKToolAgentAppDetailUser",
				"org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO",
                new String[] {
	"org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppDetailUsrDO",
	"org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppTAAppDetailUsrDO"
                },
                new String[] {
	"org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailDO",
	"org.enhydra.shark.appmappersistence.data.ToolAgentUserDO"
                    }
				});
		} catch (ClassNotFoundException cnfe) {}
		  catch (IllegalAccessException iae) { System.err.println("Oops!" + iae); }
		  catch (InvocationTargetException ite) { System.err.println ("Oops!"+ite);}
		  catch (IllegalArgumentException iae) { System.err.println ("Oops!"+iae);}
		  catch (SecurityException se) {}
		  catch (NoSuchMethodException nsme){}
	}
	/**
	 * Holds the OrderedResultSet driver setting. It is null when the property is absent,
	 * "oldStyle" or invalid, TRUE for "withPrefix" and FALSE for "noPrefix". ceInternal(ResultSet)
	 * builds a new object from its OID and then reads the row when this is non-null; otherwise it
	 * uses the ResultSet constructor.
	 */
	private static Boolean useOrderedWithTable = null;
	/**
	 * Set from the UseBinaryStreamForLongvarchar driver property in the static block. Only "true"
	 * or "false", in any case, change it; any other value logs a message and keeps false.
	 */
	private static boolean useBinaryStreamForLongvarchar;
	/**
	 * Select-list text built by initColumnsNameString from the OrderedResultSet setting. It stays
	 * null when that setting has an invalid value, because no branch then builds it.
	 */
	static String columnsNameString = null;
	/**
	 * -1 means the value has not yet been read; objectIdentityType() fills it on first use from
	 * the table configuration and keeps it for the life of the class.
	 */
	private static int objectIdentityType = -1;
	/**
	 * Becomes true in the static block when an asynchronous load priority of zero or more is
	 * configured, instead of loading the cache at class load. A completed refresh or enable resets
	 * it to false.
	 */
	private static boolean asynchCacheLoadNeeded = false;
	/**
	 * Cleared by calculateCacheParameters when the table's row count reaches the simple-cache row
	 * limit; it is never set back to true in this class.
	 */
	private static boolean simpleCacheUsed = true;

// DataStruct stores data fetched from the database.

	private ToolAgentAppDetailUserDataStruct data = null;
	/**
	 * The transaction this object is bound to. setTransaction binds it at most once. When it is
	 * null, save, commit and delete create, commit and release a transaction of their own.
	 */
	private DBTransaction transaction = null;
	/**
	 * Refreshed from the cache by get_statistics. The insert, update and delete statement builders
	 * and lazy loading in ceInternal add to its counters, so it must be set before those run; the
	 * static block sets it.
	 */
	protected static Statistics statistics;
	/**
	 * One cache shared by every instance of this class. It is created in the static block and is
	 * also returned as the ConfigurationAdministration. makeVisible and makeInvisible cast it to
	 * QueryCache.
	 */
	protected static DataStructCache cache;
	/**
	 * True when the whole table is expected to sit in the cache. In that mode addToCache rejects
	 * empty structs, a cache miss in ceInternal is logged, and lazy loading is not used.
	 */
	protected static boolean isFullCacheNeeded = false;
	/**
	 * Cache persistence root taken from the database manager configuration in
	 * readCacheConfiguration. It is passed to the query class's saveCache and loadCache.
	 */
	private static String rootCache = null;
	/**
	 * JNDI name of the JTA TransactionManager. __beginTx looks it up once and keeps it; __endTx
	 * relies on it being set already.
	 */
	protected static String __tmln;
	/**
	 * Set by disableCaching. __enableCaching does its work only while this is true.
	 */
	private static boolean isDisabledCaching = false;
	/**
	 * Logical database name used for cache handles, queries and transactions. It falls back to the
	 * database manager's default database when unset or set to null or an empty string.
	 */
	private static String logicalDbName;
	/**
	 * Driver-dependency object of the logical database, read in the static block.
	 */
	static DriverDependencies tweak;
        /**
         * Column object for the OID column. refresh(String) selects it, and
         * ceInternal(RDBColumnValue) checks a column value against it.
         */
        public static final RDBColumn PrimaryKey = new RDBColumn(table,get_primaryKeyName());
	protected final static boolean notUsingOId = false;

	/**
	 * The origin database is stored in the data struct by every constructor: it is the
	 * transaction's database name when there is one, otherwise the logical database name.
	 */
	public String get_OriginDatabase() { return get_DataStruct().get_Database(); }

//returns table name

	 public String getTableName() { return tableName; }

        public DBTransaction get_transaction()
        {
	  return transaction;
        }

	/**
	 * Binds the transaction only if none is bound yet. It returns true when it binds the
	 * transaction or when the same transaction is passed again, and false for a different one,
	 * which stays unbound. The constructors ignore the result.
	 */
	protected boolean setTransaction(DBTransaction trans) {
		boolean isOK = false; 
		if(get_transaction() == null) {
			transaction = trans;
			isOK = true;
		} else {
			if(get_transaction().equals(trans)) isOK = true;
		} 
		return isOK;
	}

        public boolean isReadOnly(){
            // Read from the shared cache's table configuration, so every instance gives the same
            // answer.
            return getConfigurationAdministration().getTableConfiguration().isReadOnly();
        }

        public int objectIdentityType(){
            // Lazily reads the identity type once. getInsertStatement calls this three times per
            // insert, so the value is read only on the first call.
            if (objectIdentityType == -1){
                objectIdentityType = getConfigurationAdministration().getTableConfiguration().getObjectIdentityType();
            }
            return this.objectIdentityType;
        }
        
// tells the runtime instance of this object to use the provided DataStruct to store its data

	public void set_Data(Object data) { this.data = (ToolAgentAppDetailUserDataStruct) data; }

// tells the runtime instance of this object to use the provided DataStruct as the original copy of its data

	public void originalData_set(Object value) { originalData = (ToolAgentAppDetailUserDataStruct) value; }

// returns the DataStruct used to store the object's data

	public Object get_Data() { return null !=  data ? data : originalData; }
	/**
	 * Alias of get_DataStruct.
	 */
	public ToolAgentAppDetailUserDataStruct getDataStruct() { return get_DataStruct(); }
	/**
	 * Returns the working copy when one exists, else the committed copy. Getters therefore see
	 * pending, unsaved edits, and the result is null only when both copies are null.
	 */
	public ToolAgentAppDetailUserDataStruct get_DataStruct() 
	                    { return (ToolAgentAppDetailUserDataStruct)get_Data(); }

// returns the DataStruct used to store the object's currently committed data

	public Object originalData_get() { return originalData; }

// insures the database has been called to load the data for this object and therefore the lightweight persistence
// framework is the master of the DataStruct.

  	private void checkLoad(boolean duplicateToo) throws DataObjectException {
		// Loads from the database when there is no committed copy yet or the visible struct is
		// still empty, which is how a lazily created object gets its values. Any failure is
		// wrapped in a DataObjectException that carries the OID.
		if((null == originalData) || get_DataStruct().isEmpty()) {
			try {
				loadData();
			} catch(Exception e) {
				throw new DataObjectException("Unable to load data for ToolAgentAppDetailUserDO id=" + get_OId() + ", error = ", e);
			}
		}

		// Setters pass true. A row already deleted in the database cannot be edited, and the first
		// edit duplicates the committed copy into a writable one, so the shared read-only struct
		// held by the cache is never changed in place.
		if(duplicateToo) {
			if(isDeletedFromDatabase) throw new DataObjectException("Object " + get_OId() + " is deleted"); 
			if(null == data) {
				data = ((ToolAgentAppDetailUserDataStruct)originalData).duplicate();
				data.readOnly = false;
			}
		}

	}

// These are usually automatically called by a DAO factory

	protected ToolAgentAppDetailUserDO(boolean is_view ) throws ObjectIdException, DatabaseManagerException {
		// The view constructor does not bind a transaction and does not register in any
		// transaction cache.
		super(is_view);
		// When the TransactionCheck option is on, building an object without a transaction writes
		// a level-4 message and a stack trace, so the creating call site can be found in the log.
		if (isTransactionCheck()){
			printMsg(4,"DO without transaction context is created :"+(is_view==true?"":" Database: "+get_OriginDatabase()+" ToolAgentAppDetailUserDO class, oid: "+get_Handle()+", version: "+get_Version())+" \n");
			(new Throwable()).printStackTrace(DODS.getLogChannel().getLogWriter(4));
			}
	}

	/**
	 * Binds the transaction, records the origin database and registers the object in the
	 * transaction cache, so later lookups by handle in the same transaction return this instance.
	 */
	protected ToolAgentAppDetailUserDO(boolean is_view,DBTransaction dbTrans ) throws ObjectIdException, DatabaseManagerException {
		super(is_view);
		setTransaction(dbTrans);
		String originDatabase=null;
		if (dbTrans!=null) originDatabase=dbTrans.getDatabaseName();
		// A transaction without a database name, or no transaction at all, falls back to the
		// logical database name.
		if (originDatabase==null) originDatabase=get_logicalDBName();
		get_DataStruct().set_Database(originDatabase);    
                // Registration uses the handle, so it depends on the OID that the superclass
                // constructor assigned.
                addToTransactionCache(this, dbTrans);
	}

// These are usually automatically called by a DAO factory

	protected ToolAgentAppDetailUserDO() throws ObjectIdException, DatabaseManagerException  {
		// Builds a new, unsaved object with no transaction, tied to the logical database.
		super (false);
		get_DataStruct().set_Database(get_logicalDBName());
		// Same TransactionCheck logging as the view constructor: a level-4 message plus a stack
		// trace.
		if (isTransactionCheck()){
			printMsg(4,"DO without transaction context is created : "+"Database: "+get_OriginDatabase()+" ToolAgentAppDetailUserDO class, oid: "+get_Handle()+", version: "+get_Version()+" \n");
			(new Throwable()).printStackTrace(DODS.getLogChannel().getLogWriter(4));
			 }
		 
		if (autoSaveAllowed && isAutoSaveCreateVirgin() && null !=  transaction)	
			try {
				save(transaction,false);
			}catch (Exception ex)
			{	
				printMsg(7,"Failed to AutoSave virgin DO: "+get_OriginDatabase()+" ToolAgentAppDetailUserDO class\n");
			}
	}

	/**
	 * Builds a new, unsaved object in the given transaction; createVirgin uses this constructor.
	 */
	protected ToolAgentAppDetailUserDO(DBTransaction dbTrans ) throws ObjectIdException, DatabaseManagerException {
		super (false);
		setTransaction(dbTrans);
		String originDatabase=null;
		if (dbTrans!=null) originDatabase=dbTrans.getDatabaseName();
		if (originDatabase==null) originDatabase=get_logicalDBName();
		// The origin database comes from the transaction's name, falling back to the logical
		// database name, as in the other transaction constructors.
		get_DataStruct().set_Database(originDatabase);
		addToTransactionCache(this, dbTrans);

		// With auto-save allowed, AutoSaveCreateVirgin configured and a bound transaction, the new
		// object is saved at once without its references. A failure is only logged at level 7, so
		// the caller gets an unsaved object and no exception.
		if (autoSaveAllowed && isAutoSaveCreateVirgin() && null !=  transaction)
			try {
				save(transaction,false);
			}catch (Exception ex)
			{
				printMsg(7,"Failed to AutoSave virgin DO: "+get_OriginDatabase()+" ToolAgentAppDetailUserDO class\n");
			}
	}

	public boolean isLoaded() {
		// True only when a committed copy exists and the visible struct is not empty; a lazily
		// created object reports false until it is loaded.
		return (null == originalData) || get_DataStruct().isEmpty() ? false : true;
	}

// loads the data from the database in the current transaction context

	public void loadData() throws SQLException, ObjectIdException, DataObjectException {
		// Creates a committed struct keyed by the current handle when there is none yet, unless an
		// empty working copy is already present.
		if(null == originalData && (null == get_DataStruct() || !(get_DataStruct().isEmpty()))) {
			originalData = new ToolAgentAppDetailUserDataStruct();
			originalData.set_OId(new ObjectId(__the_handle));
		}
		ObjectId id = get_OId();
		// A missing OID or a virgin object (not persistent) has no row to read, so the call
		// returns with the structs unchanged.
		if(id   == null) return; // cannot load data without an ObjectId !!!
		if(!isPersistent()) return;
		
		// Queries by OID in this object's transaction and requires exactly one row. The DO it
		// returns may be a different instance, so its structs are adopted through makeIdentical
		// instead of this object reading the row itself.
		ToolAgentAppDetailUserQuery query = new ToolAgentAppDetailUserQuery(get_transaction());
		query.setQueryOId(id);
		query.requireUniqueInstance();
		try { 
			query.setLoadData(true);
			ToolAgentAppDetailUserDO obj = query.getNextDO();
			// No row for the OID means the object was deleted or never existed; this surfaces as a
			// DataObjectException.
			if(null == obj) throw new DataObjectException("ToolAgentAppDetailUserDO DO not found for id=" + id);
			makeIdentical(obj);
		} catch(NonUniqueQueryException e) {
			// More than one row for one OID is reported as ObjectIdException("Duplicate
			// ObjectId").
			throw new ObjectIdException("Duplicate ObjectId");
		}
	}

// These are usually automatically called by a DAO factory

	protected ToolAgentAppDetailUserDO(ObjectId id) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
		// Wraps an existing OID with no transaction; the row is not read here.
		super(id);
		get_DataStruct().set_Database(get_logicalDBName());
		 // TransactionCheck logging, as in the other constructors without a transaction.
		 if (isTransactionCheck()){
			printMsg(4,"DO without transaction context is created : "+
						  "Database: "+get_OriginDatabase()+" ToolAgentAppDetailUserDO class, oid: "+get_Handle()+", version: "+get_Version()+" \n");
					  (new Throwable()).printStackTrace(DODS.getLogChannel().getLogWriter(4));
			}
		
	}

// These are usually automatically called by a DAO factory

	protected ToolAgentAppDetailUserDO(ObjectId id,DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
		// Used by createDO and by ceInternal(ObjectId). It binds the transaction, records the
		// origin database and registers in the transaction cache, but does not read the row.
		super(id);
		setTransaction(dbTrans);
		String originDatabase=null;
		if (dbTrans!=null) originDatabase=dbTrans.getDatabaseName();
		if (originDatabase==null) originDatabase=get_logicalDBName();
		get_DataStruct().set_Database(originDatabase);
		addToTransactionCache(this, dbTrans);
	}

	public static  org.enhydra.dods.statistics.Statistics get_statistics(){
		// Takes a fresh statistics object from the cache on every call and also stores it in the
		// static field the statement builders use.
		statistics = cache.getStatistics();
		return statistics;
	}

	public static void refreshStatistics() {
		// Delegates to the shared cache.
		cache.refreshStatistics();
	}
	
	public static String[] getUsedLogicalDatabases() { return get_UsedLogicalDatabases(); }
	
	public static String[] get_UsedLogicalDatabases() { 
	
		// This class always works against a single logical database, so the array always has one
		// element.
		String[] str = { get_logicalDBName() };
		return str;
	}
	
	/**
	 * Throws when caching is disabled in the configuration. Otherwise it reads two optional
	 * sections, for example DB.main.SHKToolAgentAppDetailUser and
	 * DB.main.SHKToolAgentAppDetailUser.cache for ldb "main". A missing section is logged and
	 * passed on as null, which leaves the cache's own defaults in force.
	 */
	public static void readCacheConfiguration(String ldb) throws CacheObjectException{
		if (getConfigurationAdministration().isDisabled())	throw new CacheObjectException( "Caching is disabled" );
		Config tableConfig = null;
		Config cacheConfig = null;

		try {
			tableConfig = (Config) DODS.getDatabaseManager().getConfig().getSection("DB."+ldb+"."+tableName);
			}
		catch(Exception ex)
			{
			printMsg(7," ToolAgentAppDetailUserDO class\n : Using default configuration for '"+ tableName +"' table");
			}

		try {
			cacheConfig = (Config) DODS.getDatabaseManager().getConfig().getSection("DB."+ldb+"."+tableName+".cache");
			}
		catch(Exception e)
			{
			printMsg(7," ToolAgentAppDetailUserDO class\n : Using default cache configuration for '"+ tableName +"' table");
			}

		// Both configurations, possibly null, go to the cache with the logical database name.
		cache.readConfiguration(tableConfig, cacheConfig,ldb);

		// The persistence root is read only after the cache is configured, and it is the value
		// saveCaches and loadCaches use later.
		rootCache = ((StandardDatabaseManager) DODS.getDatabaseManager()).getDatabaseManagerConfiguration().getCachePersistenceRoot();

	}
		
	public static boolean isAsynchCacheLoadNeeded(){
		return asynchCacheLoadNeeded;
	}
	
	public static int getAsynchLoadPriority(){
		// A negative value means no asynchronous load; the static block tests for >= 0.
		return cache.getAsynchLoadPriority();
	}

	public static boolean isSimpleCacheUsed(){
		return simpleCacheUsed;
	}
	public static String getCacheDodsTableName(){
		return tableName;
	}

	public static ConfigurationAdministration getConfigurationAdministration() {
		// The cache object doubles as the configuration administration, so table settings such as
		// read-only and lazy loading are read from it.
		return cache;
	}

	/**
	 * Returns true only when it started a JTA transaction itself. That needs JTA enabled by
	 * DB.<ldb>.JTA (falling back to defaults.JTA, then false), a TransactionManager found in JNDI,
	 * and no transaction already active on the thread. Callers run __endTx only on true, so an
	 * existing transaction is joined and left for its owner to end.
	 */
	protected static boolean __beginTx(String ldb) {
		try {
			// With JTA off, no JNDI lookup happens and the method returns false.
			if (!DODS.getDatabaseManager().getConfig().getBoolean("DB."+ldb+".JTA", DODS.getDatabaseManager().getConfig().getBoolean("defaults.JTA",false)))
				return false;
			if (null == __tmln) {
				DatabaseConfiguration lDbConf =
				((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(ldb)).
				getDatabaseConfiguration();
				__tmln = lDbConf.getXaTransactionManagerLookupName();
			}
			TransactionManager tm =(TransactionManager) (new InitialContext()).lookup(__tmln);
			if (null != tm) {
				// A transaction is begun only when none is active; otherwise false is returned and
				// the outer transaction is used.
				if (Status.STATUS_NO_TRANSACTION == tm.getStatus()) {
					tm.setTransactionTimeout(4800);
					tm.begin();
					return true;
				}
			}
		} catch(Exception e) {
			DODS.getLogChannel().write(4,"", e);
		}
		return false;
	}

	/**
	 * Commits the current thread's JTA transaction. Errors are logged at level 4 and not rethrown,
	 * so callers cannot see a failed commit.
	 */
	protected static void __endTx() {
		try {
			TransactionManager tm =(TransactionManager) (new InitialContext()).lookup(__tmln);
			tm.commit();
		} catch(Exception e) {
			DODS.getLogChannel().write(4,"", e);
		}
	}
	
	public static void saveCaches()
		{
			// Delegates to the query class with the persistence root from readCacheConfiguration.
			ToolAgentAppDetailUserQuery.saveCache(rootCache);
		}	

	private static void _loadCaches()
		{
			ToolAgentAppDetailUserQuery.loadCache(rootCache);
		}	

	/**
	 * Loads persisted cache contents inside a JTA transaction started here when JTA is enabled and
	 * none is running. The finally block commits only a transaction this call began.
	 */
	public static void loadCaches() throws SQLException,DatabaseManagerException, ObjectIdException, DataObjectException{
		boolean localTx = false;
		try {
			localTx = __beginTx(get_logicalDBName());
			DODS.getLogChannel().write(7,"LOAD cache started utx:"+localTx);
			_loadCaches();
		} finally {
			if(localTx) __endTx();
		}
	}
	/**
	* refreshCache method deletes all entries from cache and refills it.
	*
	*/

	public static void refreshCache() throws SQLException,DatabaseManagerException, ObjectIdException, DataObjectException{
		// Same local-transaction pattern as loadCaches, wrapped around __refreshCache.
		boolean localTx = false;
		try {
			localTx = __beginTx(get_logicalDBName());
			DODS.getLogChannel().write(7,"REFRESH cache started utx:"+localTx);
			__refreshCache();
		} finally {
			if(localTx) __endTx();
		}
	}

	/**
	 * Clears the data-struct cache and refills it. A maximum size of 0 means caching is off, so
	 * nothing is loaded and only statistics are refreshed. Otherwise it first decides full-cache
	 * mode, then, when an initial query is configured, reads matching rows with the configured
	 * timeouts, fetch size and cursor type.
	 */
	private static void __refreshCache() throws SQLException,DatabaseManagerException, ObjectIdException, DataObjectException{
		getConfigurationAdministration().getCacheAdministration(0).refresh();

		// The initial-query setting: null means nothing is preloaded, "*" means every row, and any
		// other text is added as a WHERE clause.
		String querySnt = cache.getInitialQueryCache();

		int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();

		int queryTimeoutCacheInit = cache.getQueryTimeoutCacheInit();
		int queryTimeLimitCacheInit = cache.getQueryTimeLimitCacheInit();
		int maxExecuteTimeCacheInit = cache.getMaxExecuteTimeCacheInit();
		if (maxSize != 0){

			// Full-cache mode is only considered when the cache reports itself full after
			// checkFull.
			cache.checkFull();

			if(cache.isFull()){
				// A FullCacheCountLimit of 0 turns full-cache mode off, a positive limit turns it
				// on only for tables with fewer rows than the limit, and a negative limit turns it
				// on unconditionally.
				if (cache.getTableConfiguration().getFullCacheCountLimit() == 0){
					isFullCacheNeeded = false;
				}
				else if (cache.getTableConfiguration().getFullCacheCountLimit() > 0){
					int numOfRows = 0;
					DBTransaction tmpTransaction = null;
					try {
						tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
						// The count runs in a new transaction with an empty transaction cache.
						// That transaction is released in the finally block even when counting
						// fails.
						_tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
						ToolAgentAppDetailUserQuery query = new ToolAgentAppDetailUserQuery(tmpTransaction);
						if (queryTimeoutCacheInit > 0) query.set_QueryTimeout(queryTimeoutCacheInit);
						if (queryTimeLimitCacheInit > 0 ) query.setQueryTimeLimit(queryTimeLimitCacheInit);
						if (maxExecuteTimeCacheInit > 0) query.setMaxExecuteTime(maxExecuteTimeCacheInit);
						try {
							numOfRows = query.getCount();
						} catch(NonUniqueQueryException ex) {
							throw new ObjectIdException("Duplicate ObjectId");
						}
					} finally {
						if(null != tmpTransaction) {
							tmpTransaction.release();
						}
					}

					// For example, a limit of 1000 with 800 rows gives full-cache mode; 1000 or
					// more rows do not.
					if(numOfRows < cache.getTableConfiguration().getFullCacheCountLimit()) isFullCacheNeeded = true;
					else isFullCacheNeeded = false;
				} else isFullCacheNeeded = true;
			}

		
			if(querySnt != null){
				DBTransaction tmpTransaction = null;
				try {
					// The preload runs in its own short transaction, started with an empty
					// transaction cache and released in the finally block.
					tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
					_tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
					ToolAgentAppDetailUserQuery query = new ToolAgentAppDetailUserQuery(tmpTransaction);
					if (queryTimeoutCacheInit > 0) query.set_QueryTimeout(queryTimeoutCacheInit);
					if (queryTimeLimitCacheInit > 0 ) query.setQueryTimeLimit(queryTimeLimitCacheInit);
					if (maxExecuteTimeCacheInit > 0) query.setMaxExecuteTime(maxExecuteTimeCacheInit);
					query.hitDatabase();
	
					int initMaxSize = 0;
					if (cache.getInitialDSCacheSize() > 0) initMaxSize = cache.getInitialDSCacheSize();
					// A positive initial size smaller than the maximum, or any positive initial
					// size when the maximum is negative (unbounded), caps the preload and turns
					// off full-cache mode. With maximum 500 and initial 200, 200 rows are read;
					// with maximum -1 and initial 200, also 200.
					if (initMaxSize > 0 && (initMaxSize < maxSize || maxSize < 0)) {
						isFullCacheNeeded = false;
						maxSize = initMaxSize;
					}
					// A positive cap becomes the row limit; a negative maximum becomes -1, which
					// passes no limit to setMaxRows.
					int maxAbs = maxSize > 0 ? maxSize : -1;
					try {
							query.setMaxRows(maxAbs);
					}
					catch(NonUniqueQueryException nuEx) {
						System.err.println("NonUniqueQueryException in refreshCache() method : too many rows were      found.");
					}
					// Any text other than "*" is appended unchanged as a WHERE condition.
					if(!querySnt.equals("*")) {
						QueryBuilder builder = query.getQueryBuilder();
						builder.addWhere(querySnt);
					}
					try {
						// The fetch size is set only when a positive initial fetch size is
						// configured; the cursor type and concurrency come from the table
						// configuration.
						if (cache.getInitialCacheFetchSize() > 0 ) query.set_FetchSize(cache.getInitialCacheFetchSize());
						query.set_CursorType(cache.getTableConfiguration().getInitCachesResultSetType(),cache.getTableConfiguration().getInitCachesResultSetConcurrency());
						query.setLoadData(true);
						// A single getNextDO call with load-data set runs the preload query; its
						// result is not kept.
						query.getNextDO();
	
					} catch(NonUniqueQueryException ex) {
						throw new ObjectIdException("Duplicate ObjectId");
					}

				} finally {
					if(null != tmpTransaction) {
						tmpTransaction.release();
					}
				}
			}
		}

		// Runs whether or not rows were loaded, including when caching is off.
		cache.refreshStatistics();

	    // A synchronous refresh satisfies any pending asynchronous load.
	    asynchCacheLoadNeeded = false;
	}
	
	public static void disableCaching() throws SQLException,DatabaseManagerException, ObjectIdException, DataObjectException {
	  /** Get information from configuration file **/
	   
	  boolean save = ((StandardDatabaseManager) DODS.getDatabaseManager()).getDatabaseManagerConfiguration().isCachePersistenceOnDisableCaching();
	  
	  if (save) saveCaches();

		// The flag is set before the cache administration is disabled; __enableCaching checks it
		// to decide whether to do anything.
		isDisabledCaching = true;
		getConfigurationAdministration().getCacheAdministration(0).disable();
	}
	
	/**
	 * Same local JTA transaction wrapper as refreshCache.
	 */
	public static void enableCaching() throws SQLException,DatabaseManagerException, ObjectIdException, DataObjectException {
		boolean localTx = false;
		try {
			localTx = __beginTx(get_logicalDBName());
			DODS.getLogChannel().write(7,"ENABLE cache started utx:"+localTx);
			__enableCaching();
		} finally {
			if(localTx) __endTx();
		}
	}

	/**
	 * Acts only after disableCaching. It re-enables the data-struct cache and reloads it much as
	 * __refreshCache does, but without refreshing the administration or calling checkFull first.
	 * With CachePersistenceOnDisableCaching set, it then loads the saved cache contents.
	 */
	public static void __enableCaching() throws SQLException,DatabaseManagerException, ObjectIdException, DataObjectException{
		if(isDisabledCaching) {
			
			getConfigurationAdministration().getCacheAdministration(0).enable();

			int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();

			int queryTimeoutCacheInit = cache.getQueryTimeoutCacheInit();
			int queryTimeLimitCacheInit = cache.getQueryTimeLimitCacheInit();
			int maxExecuteTimeCacheInit = cache.getMaxExecuteTimeCacheInit();
			if (maxSize != 0){
				// isFull is read as left by earlier calls, since checkFull is not called here.
				if(cache.isFull()){
					if (cache.getTableConfiguration().getFullCacheCountLimit() == 0){
						isFullCacheNeeded = false;
					}
					else if (cache.getTableConfiguration().getFullCacheCountLimit() > 0){
						int numOfRows = 0;
						DBTransaction tmpTransaction = null;
						try {
							tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
							_tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
							ToolAgentAppDetailUserQuery query = new ToolAgentAppDetailUserQuery(tmpTransaction);
							if (queryTimeoutCacheInit > 0) query.set_QueryTimeout(queryTimeoutCacheInit);
							if (queryTimeLimitCacheInit > 0 ) query.setQueryTimeLimit(queryTimeLimitCacheInit);
							if (maxExecuteTimeCacheInit > 0) query.setMaxExecuteTime(maxExecuteTimeCacheInit);
							try {
								numOfRows = query.getCount();
							} catch(NonUniqueQueryException ex) {
								throw new ObjectIdException("Duplicate ObjectId");
							}
						} finally {
							if(null != tmpTransaction) {
								tmpTransaction.release();
							}
						}
						// Same rule as in __refreshCache: a positive limit gives full-cache mode
						// only when the row count is below it.
						if(numOfRows < cache.getTableConfiguration().getFullCacheCountLimit()) isFullCacheNeeded = true;
						else isFullCacheNeeded = false;
					} else isFullCacheNeeded = true;
				}
				String querySnt = cache.getInitialQueryCache();
				if(querySnt  != null){
					
					DBTransaction tmpTransaction = null;
					try {
					tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
					_tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
					ToolAgentAppDetailUserQuery query = new ToolAgentAppDetailUserQuery(tmpTransaction);
					if (queryTimeoutCacheInit > 0) query.set_QueryTimeout(queryTimeoutCacheInit);
					if (queryTimeLimitCacheInit > 0 ) query.setQueryTimeLimit(queryTimeLimitCacheInit);
					if (maxExecuteTimeCacheInit > 0) query.setMaxExecuteTime(maxExecuteTimeCacheInit);
					query.hitDatabase();

					int initMaxSize = 0;
					if (cache.getInitialDSCacheSize() > 0) initMaxSize = cache.getInitialDSCacheSize();
					// Same capping rule as in __refreshCache; for example, maximum 0 never reaches
					// here, and maximum -1 with initial 50 reads 50 rows.
					if (initMaxSize > 0 && (initMaxSize < maxSize || maxSize < 0)) {
						isFullCacheNeeded = false;
						maxSize = initMaxSize;
					}
					int maxAbs = maxSize > 0 ? maxSize : -1;
					try {
						query.setMaxRows(maxAbs);
					}
					catch(NonUniqueQueryException nuEx) {
						System.out.println("NonUniqueQueryException in enableCache() method : too many rows were found.");
					}
					// "*" loads every row; other text becomes a raw WHERE clause.
					if(!querySnt.equals("*")) {
						QueryBuilder builder = query.getQueryBuilder();
						builder.addWhere(querySnt);
					}
					try {
						if (cache.getInitialCacheFetchSize() > 0 ) query.set_FetchSize(cache.getInitialCacheFetchSize());
						query.set_CursorType(cache.getTableConfiguration().getInitCachesResultSetType(),cache.getTableConfiguration().getInitCachesResultSetConcurrency());
						query.setLoadData(true);
						// One getNextDO call with load-data set runs the reload query; the
						// returned object is ignored.
						query.getNextDO();
					} catch(NonUniqueQueryException ex) {
						throw new ObjectIdException("Duplicate ObjectId");
					}

					} finally {
						if(null != tmpTransaction) {
							tmpTransaction.release();
						}
					}
				}
			}
			
			asynchCacheLoadNeeded = false;
			// Reads the same persistence flag as disableCaching, so contents saved on disable are
			// loaded back on enable.
			boolean save = ((StandardDatabaseManager) DODS.getDatabaseManager()).getDatabaseManagerConfiguration().isCachePersistenceOnDisableCaching();
	  
			if (save)
			loadCaches();
		}
	}


	/**
	 * Static and synchronized so concurrent writers to the shared cache are serialized. Both
	 * guards log the struct at level 3 and throw Error rather than Exception, so the many
	 * catch(Exception) blocks in this class do not absorb them.
	 */
	public static synchronized void addToCache(ToolAgentAppDetailUserDataStruct newDS){

		// In full-cache mode an empty struct would stand in the cache for a row that was never
		// read, so it is rejected.
		if(newDS.isEmpty() && cache.isFull() && isFullCacheNeeded)
		{
			Error err = new Error("empty DS");
			DODS.getLogChannel().write(3,newDS.toString(),err);
			throw err;
		}

			// The cache only accepts committed read-only copies. syncStructs sets readOnly before
			// it calls this method, and a writable working copy passed here is a programming
			// error.
			if(!newDS.readOnly) {
				Error err = new Error("not read only goes to Hollywood");
				DODS.getLogChannel().write(3,newDS.toString(),err);
				throw err;
			}

		cache.addDataStruct(newDS);
	}

	public void addToCache()
	{
		// Adds the committed copy, so it must be read-only by now.
		addToCache((ToolAgentAppDetailUserDataStruct)originalData_get());
	}

    public static synchronized ToolAgentAppDetailUserDataStruct updateCache(ToolAgentAppDetailUserDataStruct updDS){
		// The cache may hand back the struct it already holds for that handle; when it returns
		// null, the argument itself is returned.
		ToolAgentAppDetailUserDataStruct ret = (ToolAgentAppDetailUserDataStruct)cache.updateDataStruct(updDS);
        if(ret == null) return updDS;
        return ret;
	}
	
	public void updateCache()
	{
		updateCache((ToolAgentAppDetailUserDataStruct)originalData_get());
	}

	public static synchronized ToolAgentAppDetailUserDataStruct deleteFromCache(ToolAgentAppDetailUserDataStruct data){
		// Returns the same struct it was given, whether or not it was cached.
		cache.deleteDataStruct(data);
		return data;
	}

	public static synchronized void removeFromCache(String dbName, String handle){
		// The key follows the database.table.oid format, for example
		// "main.SHKToolAgentAppDetailUser.1000001"; it must match get_CacheHandle and the keys
		// built in ceInternal.
		String cacheHandle = dbName+"."+tableName+"."+handle;

		cache.removeDataStruct(cacheHandle);
	}

    public void deleteFromCache()
    {
		// Passes the committed copy, which is the struct the cache holds.
		deleteFromCache((ToolAgentAppDetailUserDataStruct)originalData_get());
    }

	public static synchronized ToolAgentAppDetailUserDataStruct removeFromCache(ToolAgentAppDetailUserDataStruct data){
		// Returns whatever the cache removed, cast to this struct type.
		return (ToolAgentAppDetailUserDataStruct)cache.removeDataStruct(data);
	}

	public void evict()
	{
		// Only a persistent DO is evicted; others are not cached.
		if(isPersistent()) removeFromCache((ToolAgentAppDetailUserDataStruct)originalData_get());
	}

	/**
	 * Removes each struct from the shared cache; the objects that use these structs are not
	 * changed.
	 */
	public static void evict(ToolAgentAppDetailUserDataStruct[] DSs)
	{
		for(int i=0;i<DSs.length;i++)
			removeFromCache(DSs[i]);
	}

	public static void evict(String dbName, String handles[])
	{
		// A null handle array is ignored; each handle is evicted under the given database name.
		if(handles != null) {
			for(int i=0;i<handles.length;i++)
				removeFromCache(dbName, handles[i]);
		}
	}

	/**
	 * Runs from the static block. It counts rows only when caching is on and a synchronous-load or
	 * simple-cache row limit is positive. A large table then switches to asynchronous loading or
	 * gives up the simple query cache.
	 */
	private static void calculateCacheParameters() throws SQLException,DatabaseManagerException, ObjectIdException, DataObjectException{
		int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();

		if(maxSize != 0){
			int numOfRows = 0;
			int synchLoadRowCountLimit = cache.getSynchLoadRowCountLimit();
			int simpleCacheRowCountLimit = cache.getSimpleCacheRowCountLimit();

			if(synchLoadRowCountLimit > 0 || simpleCacheRowCountLimit > 0){
				// The count gets its own transaction, released in the finally block even when
				// counting throws.
				DBTransaction tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
				ToolAgentAppDetailUserQuery query = new ToolAgentAppDetailUserQuery(tmpTransaction);
				try {
					numOfRows = query.getCount();
				} catch(NonUniqueQueryException ex) {
					throw new ObjectIdException("Duplicate ObjectId");
				} finally {
					if(null != tmpTransaction) {
						tmpTransaction.release();
					}
				}

				// For example, with a limit of 10000, 12000 rows and no asynchronous priority
				// configured (negative), the cache is replaced by one whose asynchronous priority
				// is set from the row count. The static block then schedules an asynchronous load
				// instead of refreshing now.
				if((synchLoadRowCountLimit > 0 && numOfRows >= synchLoadRowCountLimit) && getAsynchLoadPriority() < 0){
					cache = (DataStructCache)UpdateConfigurationAdministration.setAsynchLoadPriority(cache,numOfRows);
				}

				// Reaching the simple-cache limit marks the simple cache as unused and sets cache
				// administration 1's maximum size to 0.
				if(simpleCacheRowCountLimit > 0 && numOfRows >= simpleCacheRowCountLimit){
					simpleCacheUsed = false;
					CacheAdministration simpleCache = cache.getCacheAdministration(1);
					simpleCache = UpdateConfigurationAdministration.setMaxCacheSize(simpleCache,0);
				}
				
			}
		}
	}
	
	/**
	 * Re-reads the row into this object; any failure, including a missing row, becomes a
	 * DataObjectException.
	 */
	public void refresh() throws DataObjectException {
		try { 
			loadData();
		} catch(Exception e) {
			throw new DataObjectException("Unable to load data for ToolAgentAppDetailUserDO id=" + get_OId() + ", error = ", e);
		}     
	}

	public static void refresh(ToolAgentAppDetailUserDO[] DOs) throws DataObjectException {
         
		// Refreshes each object in turn; the first failure stops the loop and propagates.
		for(int i=0; i<DOs.length;i++){
			DOs[i].refresh();
		}
	}

	/**
	 * Selects the OIDs of rows matching the given WHERE text and evicts each one from the shared
	 * cache under the logical database name. Nothing is reloaded, so later lookups read those rows
	 * again. Any failure, including the QueryException built inside, is caught by the outer
	 * handler and only printed to standard output.
	 */
	public static void refresh(String querySnt) throws QueryException{
		try{ 	
       		QueryBuilder qb = new QueryBuilder();
       		qb.select(PrimaryKey);
       		qb.addWhere(querySnt);
		String database = get_logicalDBName();
			try {
				RDBRow row;
				while ( null != (row = qb.getNextRow()) ) {
					BigDecimal objId = row.get(PrimaryKey).getBigDecimal();
					String handle = objId.toString();
					removeFromCache(database, handle);
				}
			} catch (Exception e) { throw new QueryException(" Query Exception occured,"); }
		} catch (Exception ex) { System.out.println("Error in refresh(String) of DO object."); }
     	}
	
// creates a virgin ToolAgentAppDetailUserDO
	
	public static ToolAgentAppDetailUserDO createVirgin(DBTransaction dbTrans) throws DatabaseManagerException, ObjectIdException{
		// The new object is unsaved and bound to dbTrans; with auto-save of virgin objects
		// configured, the constructor may already have inserted it.
		return new ToolAgentAppDetailUserDO(dbTrans);
	}

// creates and loads a ToolAgentAppDetailUserDO

	public static ToolAgentAppDetailUserDO ceInternal(BigDecimal bd, DBTransaction dbTrans) throws
		SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
		// A null key yields null instead of an exception.
		if(null == bd) return null;
		return ceInternal(new ObjectId(bd), dbTrans);
	}

	public static ToolAgentAppDetailUserDO createExisting(BigDecimal bd, DBTransaction dbTrans) throws
		SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
		 // Unlike ceInternal, this always queries by OID through publicCreateExisting, in the
		 // logical database.
		 return publicCreateExisting (null,bd,dbTrans);
	}

// creates and loads a ToolAgentAppDetailUserDO

	public static ToolAgentAppDetailUserDO createExisting(String handle, DBTransaction dbTrans) {
		ToolAgentAppDetailUserDO ret = null;
		try {   
 			// A handle that is not a decimal number, or any other failure, gives null and a
 			// level-7 log message instead of an exception.
 			BigDecimal bd = new BigDecimal(handle);
			ret = publicCreateExisting (null,bd,dbTrans);
       		} catch (Exception e) { ret =null; printMsg(7," ToolAgentAppDetailUserDO class\n : Create existing failed");}
       		return ret;
     	}

	public static ToolAgentAppDetailUserDO ceInternal(String handle, DBTransaction dbTrans)  {
		ToolAgentAppDetailUserDO ret = null;
		try {  
        		// Same null-on-failure contract as createExisting(String), but it goes through the
        		// caching ceInternal path.
        		BigDecimal bd = new BigDecimal(handle);
			ret = ceInternal(bd, dbTrans);
      		} catch (Exception e) {ret = null; printMsg(7," ToolAgentAppDetailUserDO class\n : Create existing failed");}

       		return ret;
	}

// creates and loads a ToolAgentAppDetailUserDO
	public static ToolAgentAppDetailUserDO ceInternal(ObjectId id, DBTransaction dbTrans ) throws  SQLException, 
		ObjectIdException, DataObjectException, DatabaseManagerException {

		// Looks up in this order: the transaction cache under database.table.oid, then a new
		// instance whose empty struct is filled from the shared cache, then the database. Objects
		// found in the transaction cache keep their state; new ones are marked persistent and then
		// clean, so values taken from the cache do not count as edits.
		boolean isNewDO = true;
		if(null == id) return null;
		ToolAgentAppDetailUserDataStruct data = null;

		// The handle uses the logical database name, not the transaction's database name.
		String cacheHandle = get_logicalDBName()+"."+tableName+"."+id.toString();
		ToolAgentAppDetailUserDO ret = null;
		// Without a transaction, or with one that has no cache, every call builds a fresh
		// instance.
		if(null!=dbTrans && null!=_tr_(dbTrans).getTransactionCache())
			ret = (ToolAgentAppDetailUserDO)(_tr_(dbTrans).getTransactionCache().getDOByHandle(cacheHandle));
		isNewDO = (ret==null);
		if (ret==null) ret = (ToolAgentAppDetailUserDO)
		createDO(id,dbTrans);

		if (ret.get_DataStruct().isEmpty()) {
			// A cache hit shares the cached read-only struct as this object's committed copy
			// without copying it.
			data = findCachedObjectByHandle(cacheHandle);
			if(data != null)
				ret.originalData_set(data);
			else {
				// A handle beginning with "null." means the logical database name was null; this
				// is logged at level 3 with a stack trace.
				if (cacheHandle.startsWith("null."))
					DODS.getLogChannel().write(3,"cache handle starts with null, get_logicalDBName()=" + get_logicalDBName(), new Throwable());
				else if(cache.isFull() && isFullCacheNeeded) {
					if(DODS.getLogChannel().isEnabled(7)) {
						printMsg(7,"==================");
						printMsg(7,"datastruct cache size " + cache.getCacheAdministration(0).getCacheSize());
						printMsg(7,"simple qry cache size " + cache.getCacheAdministration(1).getCacheSize());
						printMsg(7,"complex qy cache size " + cache.getCacheAdministration(2).getCacheSize());
						printMsg(7,"multij qry cache size " + cache.getCacheAdministration(3).getCacheSize());
						printMsg(7,"cache content " + cache.getCacheContent());
						printMsg(7,"data not found in cache for " + cacheHandle);
						printMsg(7,"==================");
					}
				}
			}
		}

		if (isNewDO)
		ret.setPersistent(true);

		// With lazy loading configured and no full-cache mode, the row is not read now; checkLoad
		// reads it on the first access, and the statistics count the deferral. Otherwise a
		// still-empty struct is loaded at once, and a missing row then throws.
		if (cache.getTableConfiguration().isLazyLoading() && (!cache.isFull() || !isFullCacheNeeded)){
			statistics.incrementLazyLoadingNum();
		} else if (ret.get_DataStruct().isEmpty())  {
			ret.loadData();
		}

		if (isNewDO)
		ret.markClean();

		return ret;
	}


	/**
	 * Builds or reuses an object for the current row of a ResultSet, so callers must have
	 * positioned rs on a row. The OID column is read first to find a transaction-cached instance.
	 */
	protected static ToolAgentAppDetailUserDO ceInternal(ResultSet rs , DBTransaction dbTrans) throws
			SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
		if(null == rs) {
			return null;
		}

		ToolAgentAppDetailUserDO ret = null;

		BigDecimal tmpOid = rs.getBigDecimal(get_OIdColumnName());	
		String cacheHandle = get_logicalDBName()+"."+tableName+"."+tmpOid;

		if((dbTrans != null) && (_tr_(dbTrans).getTransactionCache() != null)){
			ret = (ToolAgentAppDetailUserDO) _tr_(dbTrans).getTransactionCache().getDOByHandle(cacheHandle);
		}

		if(null != ret) {
			// A cached instance is filled from the row only when it has no loaded values, so
			// pending edits in the transaction are never overwritten by database values.
			if(!(ret.isLoaded())) ret.initFromResultSet(rs);
			return ret;
		}

		// With an OrderedResultSet prefix mode, the object is built from the OID and then filled;
		// otherwise the ResultSet constructor does both and also calls lockDO on the transaction.
		if(useOrderedWithTable != null)	{
			ret = new ToolAgentAppDetailUserDO(new ObjectId(tmpOid), dbTrans);
	        	ret.initFromResultSet(rs);
		} else ret = new ToolAgentAppDetailUserDO(rs,dbTrans);

		return ret;
	}
	protected static ToolAgentAppDetailUserDO ceInternal(RDBRow row , DBTransaction dbTrans) throws
				SQLException, ObjectIdException, DataObjectException, DatabaseManagerException{
		// A null row yields null.
		if(null == row) return null;
		RDBColumnValue pk = null;
		try {
			pk = row.get(PrimaryKey);
			// Any failure while reading the key or building the object is reported as a missing
			// primary key.
			return ceInternal(pk, dbTrans);
		} catch(Exception e) {
			throw new DataObjectException("Cannot create ToolAgentAppDetailUserDO, row does not contain ToolAgentAppDetailUserDO primary key.");
		}
   	}
   	protected static ToolAgentAppDetailUserDO ceInternal(RDBColumnValue pk , DBTransaction dbTrans) throws
				SQLException, ObjectIdException, DataObjectException, DatabaseManagerException{
		if( null == pk ){
			return null;
		}
		// The value must come from this class's PrimaryKey column; a value from any other column
		// is rejected.
		if( !pk.equals(PrimaryKey) ) {
			throw new DataObjectException("Cannot create ToolAgentAppDetailUserDO, RDBColumnValue is not ToolAgentAppDetailUserDO.PrimaryKey.");
		}
		BigDecimal bd = null;

		try {
			bd = pk.getBigDecimal();
		} catch(Exception e)  { 
			throw new DataObjectException("Cannot create ToolAgentAppDetailUserDO, bad primary key.");
		}
		// A NULL key value yields null rather than an object.
		if(null == bd) return null;
		return ceInternal(bd,dbTrans);
    	}
    	public static ToolAgentAppDetailUserDO createCopy(ToolAgentAppDetailUserDataStruct data ,DBTransaction dbTrans) throws DatabaseManagerException, ObjectIdException {
		// The view object wraps the given struct as its committed copy and is marked clean. It is
		// not marked persistent here.
		ToolAgentAppDetailUserDO ret = new ToolAgentAppDetailUserDO(true, dbTrans);
		ret.originalData_set(data);
		ret.markClean();
		return ret;
	}

// creates a duplicate ToolAgentAppDetailUserDO

	public static ToolAgentAppDetailUserDO createCopy(ToolAgentAppDetailUserDO orig) throws DatabaseManagerException, ObjectIdException {
		// The copy shares orig's committed struct instead of duplicating it, along with orig's
		// transaction and persistence. When orig has no committed copy, an empty view object is
		// returned.
		if(null == orig) return null;
		ToolAgentAppDetailUserDO ret = new ToolAgentAppDetailUserDO(true);
		if(null != orig.originalData_get()) {
			ret.originalData_set(orig.originalData_get());
			ret.markClean();
			ret.transaction = orig.transaction;
			ret.setPersistent(orig.isPersistent());
		}
		return ret;
	}

	public static ToolAgentAppDetailUserDO createCopy(ToolAgentAppDetailUserDO orig , DBTransaction dbTrans) throws DatabaseManagerException, ObjectIdException {
		if(null == orig) return null;
		// Same sharing as the single-argument copy, but bound to dbTrans instead of orig's
		// transaction.
		ToolAgentAppDetailUserDO ret = new ToolAgentAppDetailUserDO(true,dbTrans);
		if(null != orig.originalData_get()) {
			ret.originalData_set(orig.originalData_get());
			ret.markClean();
			ret.setPersistent(orig.isPersistent());
		}
		return ret;
	}
	public void reload() {
     		// Drops both copies. Until values are set again, get_DataStruct returns null.
     		data	     	= null;
		originalData 	= null;
	}

// returns serialization handle (key for cache)

	public String get_Handle() throws DatabaseManagerException {
          	// The handle is the OID in string form, set only by set_OId.
          	if(null == __the_handle) throw new DatabaseManagerException("ID not set ");
          	return __the_handle;
    	}

	public String get_CacheHandle() throws  DatabaseManagerException {
		// For example "main.SHKToolAgentAppDetailUser.1000001"; the format must stay identical to
		// the keys built in ceInternal and removeFromCache.
		return get_OriginDatabase()+"."+getTableName()+"."+get_Handle();
	}

	public static GenericDO createDO(ObjectId oid,DBTransaction dbTrans) throws
				SQLException, ObjectIdException, DataObjectException, DatabaseManagerException{
		// Used by ceInternal(ObjectId) when the transaction cache has no instance.
		return new ToolAgentAppDetailUserDO(oid,dbTrans);
	}

	public boolean hasMatchingHandle(String handle){
	    boolean ret = false;
	    // An object without a handle never matches, not even a null handle.
	    if(null == __the_handle) return false;
	    ret = __the_handle.equals(handle);
	    return ret;
	}

	public ToolAgentAppDetailUserDO findTransactionCachedObjectByHandle(String cacheHandle){

		if(null == cacheHandle) return null;
		// Only this object's own transaction cache is searched; without a transaction the result
		// is null.
		if((get_transaction() != null) && (_tr_(get_transaction()).getTransactionCache() != null)) {
			return (ToolAgentAppDetailUserDO) _tr_(get_transaction()).getTransactionCache().getDOByHandle(cacheHandle);
		}
		return null;
	}

	public static ToolAgentAppDetailUserDataStruct findCachedObjectByHandle(String cacheHandle) {
		// Searches only the shared cache; a miss returns null.
		if(null == cacheHandle) return null;
		return (ToolAgentAppDetailUserDataStruct)cache.getDataStructByHandle(cacheHandle);
	}

// copies all object data from the input DO to this

	protected void makeIdentical(ToolAgentAppDetailUserDO orig) {
          	super.makeIdentical(orig);
		// The structs are shared, not copied, so this object and orig see the same data
		// afterwards.
		originalData = orig.originalData;
		data         = orig.data;
	}
	public int get_Version()
	{
		// The working copy's version wins, so after getUpdateStatement bumps it, this returns the
		// new version.
		return null != data ? data.get_Version() : super.get_Version();
	}

	public int get_NewVersion()
	{
		// Same rule as get_Version: the working copy's version when one exists, else the
		// superclass version.
		if(null != data)
			return data.get_Version();
		return super.get_Version();
	}
	public void set_Version(int _ver) 
	{
		// A lower version is refused: a stack trace is printed and the stored version is
		// unchanged. An equal or higher version is stored in the working copy when one exists,
		// else in the superclass.
		if(_ver < get_Version()){
			(new Throwable("WOW, (" 
				+ get_OId() + ") oldVer:" 
				+ get_Version()
				+ ", new one is " + _ver)).printStackTrace();
		} else {
			if(null != data) data.set_Version(_ver); else super.set_Version(_ver);
		}
	}

	public void set_NewVersion(int _ver) 
	{
		// The argument is not used; the call delegates to doTouch, which with a bound transaction
		// marks the object changed and locks it with a version increment.
		try {
			doTouch();
		} catch(Exception e){
			printMsg(7," ToolAgentAppDetailUserDO class\n : can't set new version ");
		}
	}

	/**
         * For finer grained control over the data representation in
         * memory vs. persistence, one can use makeReadOnly to preserve 
         * data from being replaced by the framework.  
         */

	public void makeReadOnly() {
		// Makes sure a working copy exists first; a load failure is only logged.
		if(null == data) {
			try { checkLoad(true); } catch(Exception ex) { printMsg(7," MakeReadOnly failed: "+"Database: "+get_OriginDatabase()+" ToolAgentAppDetailUserDO class, oid: "+get_OId()+", version: "+get_Version()+" \n");
					  (new Throwable()).printStackTrace(DODS.getLogChannel().getLogWriter(4));}
		}
		// Marks the working copy read-only.
		data.readOnly = true;
	}

    /**
         * For finer grained control over the data representation in
         * memory vs. persistence, one can use makeReadWrite to set the Read Only flag to False.
         */

   	 public void makeReadWrite() {
              // Same preparation as makeReadOnly before the flag is cleared.
              if(null == data) {
                    try { checkLoad(true); } catch(Exception ex) { printMsg(7," MakeReadWrite failed: "+"Database: "+get_OriginDatabase()+" ToolAgentAppDetailUserDO class, oid: "+get_OId()+", version: "+get_Version()+" \n");
					  (new Throwable()).printStackTrace(DODS.getLogChannel().getLogWriter(4));}
              }
              data.readOnly = false;
        }

	public static ToolAgentAppDetailUserDO retrieveFromTxCache(CachedDBTransaction cbt, Object handle) {
		// A null handle, a null transaction or a transaction without a cache all give null.
		if(null == handle || null == cbt) return null;
		if(null == cbt.getTransactionCache()) return null;
		// The key uses the transaction's own database name, so a transaction on a different
		// database finds different entries than ceInternal does.
		String key = cbt.getDatabaseName()+"."+tableName+"."+handle.toString();
		return (ToolAgentAppDetailUserDO) cbt.getTransactionCache().getDOByHandle(key);
	} 

  	public ObjectId get_OId() {
          	// Reads from the visible struct, so a pending working copy's OID is returned.
          	return get_DataStruct().get_OId();
      	}
	protected void set_OId(ObjectId _oId)
       	{
		// A committed struct is created when none exists, so an OID can be set on an empty object.
		if( get_DataStruct() == null ) originalData = new ToolAgentAppDetailUserDataStruct();
			get_DataStruct().set_OId(_oId );
		    // The handle is kept in step with the OID, and the object is registered in the
		    // transaction cache under the new handle.
		    __the_handle = _oId.toString();
		addToTransactionCache(this, get_transaction());
       	}

	public synchronized Object cloneUnique() throws DatabaseManagerException, ObjectIdException
	{
       		// The clone is a new object in the same transaction, so auto-save of virgin objects
       		// may insert it at once.
       		ToolAgentAppDetailUserDO _clone = new ToolAgentAppDetailUserDO(get_transaction());
		try {
			checkLoad(false);

			// Copies the pending values when present, otherwise the committed ones.
			ToolAgentAppDetailUserDataStruct toClone = ( null != get_Data() ? (ToolAgentAppDetailUserDataStruct)get_Data() : (ToolAgentAppDetailUserDataStruct)originalData_get());
        		if(null != toClone) {
                		// The clone gets a duplicate of the values but keeps the OID from its own
                		// committed struct, and its version starts at 0, so saving it inserts a
                		// separate row.
                		_clone.set_Data(toClone.duplicate());
                		((ToolAgentAppDetailUserDataStruct)_clone.get_Data()).set_OId(
	    				((ToolAgentAppDetailUserDataStruct)_clone.originalData_get()).get_OId());
                		((ToolAgentAppDetailUserDataStruct)_clone.get_Data()).set_Version(0);
				changedFlags_set(true);
				}
		} catch(Exception e) { printMsg(7," cloneUnique failed: "+"Database: "+get_OriginDatabase()+" ToolAgentAppDetailUserDO class, oid: "+get_Handle()+", version: "+get_Version()+" \n");
		 (new Throwable()).printStackTrace(DODS.getLogChannel().getLogWriter(4));}
        	// Errors are only logged, so the clone may come back with no values copied.
        	return _clone;
    	}

	/**
	 * Reports the in-memory deleted flag; isDeletedFromDatabase is tracked separately.
	 */
	public boolean isDeleted() { return deleted; }
        public void setDeleted(boolean flag) { deleted = flag; }
	public void finalizeInsert(boolean success) {
		// A failed insert of an object that was never persistent marks it deleted.
		if(!success && !isPersistent()) setDeleted(true);
		super.finalizeInsert(success);
		if(success) {
			// After a successful insert, the working copy becomes the committed copy and the
			// shared cache is updated.
			syncStructs(true);
		}
	}
	public void finalizeUpdate(boolean success) {
		// After a successful update, syncStructs runs with a cache update.
		super.finalizeUpdate(success);
		if(success) {
			syncStructs(true);
		}
	}
	public void finalizeDelete(boolean success) {
		super.finalizeDelete(success);
		if(success) {
			// After a successful delete, the committed struct is removed from the shared cache.
			deleteFromCache();
		}
	}
	/**
	 * Promotes pending values to the committed copy and drops the working copy. It clears the
	 * changed flags and marks the committed copy read-only before touching the cache, because
	 * addToCache rejects writable structs. true updates the cache after inserts and updates; false
	 * adds a freshly read row.
	 */
	private synchronized void syncStructs(boolean _updateCache) {

		if(null != data) originalData = data;
		data = null;
		changedFlags_set(false); // no change as is just saved
		((ToolAgentAppDetailUserDataStruct)originalData).readOnly = true;
		if(_updateCache)
			updateCache();
		else
			addToCache();
	}

	public boolean isVirgin() { return !isPersistent(); }

	public void makeVisible() {
		// ClassCastException is not caught here, so a cache that is not a QueryCache fails at this
		// call.
		try {
          	  ((QueryCache) cache).makeVisible(get_CacheHandle());
          	} catch(DatabaseManagerException dme) {
                	// A missing handle is only reported on standard error.
                	System.err.println("makeVisible for " + super.toString() + "failed");
       		}
	}

	public void makeInvisible() {
		try {
            		((QueryCache) cache).makeInvisible(get_CacheHandle());
        	} catch(DatabaseManagerException dme) {
			System.err.println("makeInvisible for " + super.toString() + "failed");
		}
    	}

    	public synchronized void executeInsert(DBConnection conn) throws SQLException {
		// Nothing is written for a clean object; after the write the per-column changed flags are
		// cleared.
		if(dirty) {
	        	super.executeInsert(conn);
			changedFlags_set(false);
		}
    	}

    	public synchronized void executeUpdate(DBConnection conn) throws SQLException {
		// Same dirty check as executeInsert. getUpdateStatement clears the per-column flags while
		// binding; they are cleared again here.
		if(dirty) {
	        	super.executeUpdate(conn);
			changedFlags_set(false);
        	}
    	}
	 protected boolean isAutoSave()
	{
		boolean flag = false;
		try	{
			flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getAutoSave();
		}catch(Exception ex){}
		return flag;
	}
	
	 protected boolean isAutoSaveCreateVirgin()
	{
		boolean flag = false;
		try	{
			flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getAutoSaveCreateVirgin();
		}catch(Exception ex){}
		return flag;
	}
	
	  protected boolean isTransactionCheck()
	{
		boolean flag = false;
		try	{
			flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getTransactionCheck();
		}catch(Exception ex){}
		return flag;
	}
	
	 protected boolean isTransactionCaches()
	{
		boolean flag = false;
		try	{
			flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getTransactionCaches();
		}catch(Exception ex){}
		return flag;
	}
		
  protected boolean isDeleteCheckVersion()
	{
		boolean flag = false;
		try	{
			flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_OriginDatabase())).getDatabaseConfiguration().getDeleteCheckVersion();
		}catch(Exception ex){}
		return flag;
	}
	
   protected static boolean isAllReadOnly()
	{
		boolean flag = false;
		try	{
			flag = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(get_logicalDBName())).getDatabaseConfiguration().isAllReadOnly();
		}catch(Exception ex){}
		return flag;
	}
		
	protected void checkLoad() throws DataObjectException {
		// Loads if needed but never creates a working copy; the getters use this form.
		checkLoad(false);
	}


    /**
     * Needs a bound transaction and acts only when there are pending edits or the object is marked
     * deleted; any failure becomes a generic DataObjectException.
     */
    public void undo() throws DataObjectException {
		try	{
	    	if (null == transaction) throw new DataObjectException("Error during Undo operation");
    	    if ((data != null || ( data == null && isDeleted() ))) 
	    	{
    	    	// The version is kept across the undo, so a later update still matches the row's
    	    	// current version.
    	    	int tempVersion = get_Version();
				// Marked deleted but not yet removed in the database: the delete is simply
				// reversed through unDelete.
				if (isDeleted() && !isDeletedFromDatabase)
					unDelete(transaction);
				else if (isDeleted() && isDeletedFromDatabase)
				{
					// Already deleted in the database: the values are rebuilt from the committed
					// copy and the object is made non-persistent, so the next save inserts the row
					// again.
					data = ((ToolAgentAppDetailUserDataStruct)originalData).duplicate();
    	    	    set_Version(tempVersion);
	    	    persistent = false;
				deleted = false;
				isDeletedFromDatabase = false;
	    	     if (isAutoSave()) save(transaction, false);
				}		
				else 
				{
	        	    // Plain edits are discarded by re-duplicating the committed copy; with
	        	    // AutoSave configured, the restored values are saved at once.
	        	    data = ((ToolAgentAppDetailUserDataStruct)originalData).duplicate();
		            set_Version(tempVersion);
        	        if (isAutoSave())  save(transaction, false);
				}
	   	    };
    	} catch (Exception ex) {
			throw new DataObjectException("Error during Undo operation");
		};
    }

	 private void doAutoSave() throws DataObjectException
	{
		// initFromResultSet turns autoSaveAllowed off, so the setters it calls do not save.
		// Objects without a transaction are never auto-saved.
		if (!autoSaveAllowed ||  transaction == null ) return;
		if (isAutoSave())
		{
			try
			{
				save(transaction,false);
			}catch (Exception ex)
			{
				// A failed auto-save surfaces as a DataObjectException from the setter that
				// triggered it.
				throw new DataObjectException("Error during transaction's writting data into database",ex);
			};
		};
	}
		
	/**
	 * Drops both copies but keeps the OID and version, optionally one higher; for example, version
	 * 3 with incrementVersion true becomes 4. set_OId builds a fresh empty committed struct, so
	 * the next access reloads from the database.
	 */
	public void dumpData(boolean incrementVersion) {
		ObjectId _oid = get_OId();
		int _version = (incrementVersion ? 1 : 0) + get_Version();
		data        = null;
		originalData= null;
		set_OId(_oid);
		set_Version(_version);
	}
	public void reloadData() throws SQLException, ObjectIdException, 
						DataObjectException {
	        // Dumps without a version bump, then reads the row again at once.
	        dumpData(false);
	        loadData();
	}

	private static ToolAgentAppDetailUserDO publicCreateExisting (String _dbName, BigDecimal _oid, DBTransaction dbt) throws
		SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
    		// A null OID yields null, and a null database name means the logical database.
    		if(null == _oid) return null;
		if(null  == _dbName) _dbName = get_logicalDBName();
		 try {
			 // Without a transaction but with JTA enabled for the database, a transaction is
			 // created for the query; this method does not release it. Configuration errors are
			 // ignored, and other errors are printed.
			 if ( null == dbt && DODS.getDatabaseManager().getConfig().
                        getBoolean("DB."+_dbName+".JTA", DODS.getDatabaseManager().getConfig().getBoolean("defaults.JTA",false)))
    			 dbt = DODS.getDatabaseManager().createTransaction( _dbName );
		} catch (ConfigException  e) { 
		} catch (Exception e) { e.printStackTrace(); }
		// A unique query by OID in the chosen database; several rows become a DataObjectException.
		ToolAgentAppDetailUserQuery qry = new ToolAgentAppDetailUserQuery(dbt);
		qry.setLogicalDatabase(_dbName);
		qry.setQueryOId(new ObjectId(_oid));
		qry.requireUniqueInstance();
		try {
			return qry.getNextDO();
		} catch(NonUniqueQueryException nuqe) {
			throw new DataObjectException("Query didn't give unique result.");
		}
	}

// End of static create methods

	public int hashCode() {
			// Based on the handle alone, in line with equals; it needs an assigned OID.
			return __the_handle.hashCode();
	}
	 
	/**
	 * Writes the properties section of a WebRowSet document. The command selects every column when
	 * values are loaded, otherwise only the OID and version, and is bound to the current handle
	 * and version: for OID 1000001 and version 3 it names both values in the WHERE clause.
	 */
	void writeXMLProperties(Writer w) throws DataObjectException{
		try {

			w.write("  <wrs:properties>\n");
			w.write("    <wrs:command>SELECT ");
			w.write((null != originalData && !get_DataStruct().isEmpty()) ? "*" : get_OIdColumnName()+ ", "+get_versionColumnName());
			w.write(" FROM "+this.tableName+" WHERE "+get_OIdColumnName()+"="+get_Handle()+" AND "+get_versionColumnName()+"="+get_Version()+"</wrs:command>\n");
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
			// The table-name element carries the physical table name.
			w.write("    <wrs:table-name>"+tableName+"</wrs:table-name>\n");
			w.write("    <wrs:url></wrs:url>\n");
			w.write("    <wrs:sync-provider>\n");
			w.write("      <wrs:sync-provider-name>"+this.getClass().getName()+"</wrs:sync-provider-name>\n");
			w.write("      <wrs:sync-provider-vendor>Together Relational Objects</wrs:sync-provider-vendor>\n");
			w.write("      <wrs:sync-provider-version>7.0-5</wrs:sync-provider-version>\n");
			w.write("      <wrs:sync-provider-grade>LOW</wrs:sync-provider-grade>\n");
			w.write("      <wrs:data-source-lock></wrs:data-source-lock>\n");
			w.write("    </wrs:sync-provider>\n");
			w.write("  </wrs:properties>\n");
			} catch(Exception e) { throw new DataObjectException("Writing of WebRowSet",e);}
	}
	
	public void writeXML(Writer ow) throws DataObjectException{
		try {
			// The whole document is built in a StringWriter first, so nothing reaches ow unless
			// every part is written.
			Writer w = new StringWriter();
			ToolAgentAppDetailUserDataStruct.writeXMLhead(w);
			writeXMLProperties(w);
			ToolAgentAppDetailUserDataStruct.writeXMLMetadata(w);

			w.write("  <wrs:data>\n");

			// The row is written from the visible struct, so pending edits appear in the XML.
			get_DataStruct().writeXMLData(w);
			
			w.write("  </wrs:data>\n</wrs:webRowSet>\n");

			ow.write(w.toString());
		} catch(DataObjectException e) { throw e;
		} catch(Exception e) { throw new DataObjectException("Writing of WebRowSet",e);}
	}

	public boolean equals(Object obj) {
		// Equality is by handle and only with this class, so an object of another class is never
		// equal; this object needs an assigned OID.
		return (obj instanceof ToolAgentAppDetailUserDO) && (__the_handle.equals(((ToolAgentAppDetailUserDO)obj).__the_handle));
	}

	/** routine to access the referenced ToolAgentAppDetailDO */

	public ToolAgentAppDetailDO  getTOOLAGENT_APPOID() throws DataObjectException {
		// Resolves the referenced object lazily through ToolAgentAppDetailDO.ceInternal in this
		// object's transaction and keeps it. The oid setters clear the kept value, so a changed
		// key is resolved again.
		if(null == valueOfTOOLAGENT_APPOID) {
        		ObjectId fk = objectId_getTOOLAGENT_APPOID();
			if(null != fk) { 
				try {
					valueOfTOOLAGENT_APPOID = ToolAgentAppDetailDO.ceInternal(fk, get_transaction());
                	        } catch(Exception e) { throw new DataObjectException("Failed to create referenced org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailDO with ObjectId:"+fk,e);}
			}
		}
		return valueOfTOOLAGENT_APPOID;
	}

	public ObjectId objectId_getTOOLAGENT_APPOID() throws  DataObjectException {
			// Returns the pending key when there is a working copy, otherwise the committed key.
			checkLoad(false);
			return get_DataStruct().getTOOLAGENT_APPOID();
 	}

	public BigDecimal oid_getTOOLAGENT_APPOID() throws  DataObjectException {
		ObjectId ret = objectId_getTOOLAGENT_APPOID();
		// A null key stays null instead of throwing.
		return null == ret ? null : ret.toBigDecimal();
	}

	/**
	 * Resolves the committed key each time without keeping the result, so pending edits do not
	 * affect it.
	 */
	public ToolAgentAppDetailDO originalData_getTOOLAGENT_APPOID() throws DataObjectException {

		ToolAgentAppDetailDO  ret = null;

		ObjectId fk = originalData_objectId_getTOOLAGENT_APPOID();

		if(null != fk)  {
			try {
				ret = ToolAgentAppDetailDO.ceInternal(fk, get_transaction());
			} catch(Exception e) {
				throw new DataObjectException("Failed to create referenced org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailDO with ObjectId:"+fk,e);
			}
		}
		return ret;
	}

	public ObjectId originalData_objectId_getTOOLAGENT_APPOID() throws  DataObjectException {
		checkLoad(false);
		// Reads the committed copy directly; checkLoad(false) only makes sure it has been loaded.
		return ((ToolAgentAppDetailUserDataStruct)originalData_get()).getTOOLAGENT_APPOID(); 
	}

	public BigDecimal originalData_oid_getTOOLAGENT_APPOID() throws  DataObjectException {
		ObjectId ret = originalData_objectId_getTOOLAGENT_APPOID();
		return null == ret ? null : ret.toBigDecimal(); 
	}

	public void setTOOLAGENT_APPOID(ToolAgentAppDetailDO value) throws DataObjectException {
		_setTOOLAGENT_APPOID(value);
	}

	protected void _setTOOLAGENT_APPOID(ToolAgentAppDetailDO value) throws DataObjectException {
		// When both objects are bound to transactions, those transactions must be equal; an
		// unbound value or an unbound self is accepted.
		if(transaction !=null && value != null && value.get_transaction() != null && !value.get_transaction().equals(transaction)) 
			throw new DataObjectException("Referenced DO doesn't belong this transaction ");
		// The key is stored first, because oid_setTOOLAGENT_APPOID clears the kept object;
		// assigning the value afterwards keeps it.
		oid_setTOOLAGENT_APPOID(null != value ? value.get_OId() : null );
		valueOfTOOLAGENT_APPOID = value;
	}

	public void oid_setTOOLAGENT_APPOID(ObjectId value) throws  DataObjectException {
			// Requires a working copy, which checkLoad(true) creates, and marks the struct
			// non-empty so the object counts as loaded.
			checkLoad(true);
			data.set_Empty(false);
			// markNewValue returns the value to store; the changed flag then ORs in the
			// superclass's colChanged, so once set it stays set until the update statement or
			// syncStructs clears it.
			data.setTOOLAGENT_APPOID(markNewValue(data.getTOOLAGENT_APPOID() , value));
			changedTOOLAGENT_APPOID |= colChanged;
			valueOfTOOLAGENT_APPOID =null ;
			// Auto-save is attempted only when the column is flagged as changed.
			if (changedTOOLAGENT_APPOID) doAutoSave();
	  }

	public void oid_setTOOLAGENT_APPOID(BigDecimal value) throws DataObjectException {
		try {
			// A null BigDecimal clears the key; an OID construction failure becomes
			// DataObjectException("Failed to set").
			oid_setTOOLAGENT_APPOID(null == value ? (ObjectId) null : new ObjectId(value));
		} catch(DataObjectException e) { throw e;
        	} catch(ObjectIdException e) { throw new DataObjectException("Failed to set", e); }
	}

	public void oid_setTOOLAGENT_APPOID(String value)  throws DataObjectException {
		try {
			// Same as the BigDecimal variant; an unparsable string becomes
			// DataObjectException("Failed to set").
			oid_setTOOLAGENT_APPOID(null == value ? (ObjectId) null : new ObjectId(value));
		} catch(DataObjectException e) { throw e;
                } catch(ObjectIdException e) { throw new DataObjectException("Failed to set", e); }
	}

	public ToolAgentUserDO  getUSEROID() throws DataObjectException {
		// Same lazy resolution and reuse as the TOOLAGENT_APPOID getter, through
		// ToolAgentUserDO.ceInternal.
		if(null == valueOfUSEROID) {
        		ObjectId fk = objectId_getUSEROID();
			if(null != fk) { 
				try {
					valueOfUSEROID = ToolAgentUserDO.ceInternal(fk, get_transaction());
                	        } catch(Exception e) { throw new DataObjectException("Failed to create referenced org.enhydra.shark.appmappersistence.data.ToolAgentUserDO with ObjectId:"+fk,e);}
			}
		}
		return valueOfUSEROID;
	}

	public ObjectId objectId_getUSEROID() throws  DataObjectException {
			// Pending key when edited, else the committed key.
			checkLoad(false);
			return get_DataStruct().getUSEROID();
 	}

	public BigDecimal oid_getUSEROID() throws  DataObjectException {
		ObjectId ret = objectId_getUSEROID();
		return null == ret ? null : ret.toBigDecimal();
	}

	public ToolAgentUserDO originalData_getUSEROID() throws DataObjectException {

		ToolAgentUserDO  ret = null;

		// Resolved from the committed key on every call.
		ObjectId fk = originalData_objectId_getUSEROID();

		if(null != fk)  {
			try {
				ret = ToolAgentUserDO.ceInternal(fk, get_transaction());
			} catch(Exception e) {
				throw new DataObjectException("Failed to create referenced org.enhydra.shark.appmappersistence.data.ToolAgentUserDO with ObjectId:"+fk,e);
			}
		}
		return ret;
	}

	public ObjectId originalData_objectId_getUSEROID() throws  DataObjectException {
		checkLoad(false);
		return ((ToolAgentAppDetailUserDataStruct)originalData_get()).getUSEROID(); 
	}

	public BigDecimal originalData_oid_getUSEROID() throws  DataObjectException {
		ObjectId ret = originalData_objectId_getUSEROID();
		return null == ret ? null : ret.toBigDecimal(); 
	}

	public void setUSEROID(ToolAgentUserDO value) throws DataObjectException {
		_setUSEROID(value);
	}

	protected void _setUSEROID(ToolAgentUserDO value) throws DataObjectException {
		// Same transaction-match rule as _setTOOLAGENT_APPOID.
		if(transaction !=null && value != null && value.get_transaction() != null && !value.get_transaction().equals(transaction)) 
			throw new DataObjectException("Referenced DO doesn't belong this transaction ");
		// Key first, then the kept object, because the oid setter clears the kept object.
		oid_setUSEROID(null != value ? value.get_OId() : null );
		valueOfUSEROID = value;
	}

	public void oid_setUSEROID(ObjectId value) throws  DataObjectException {
			// Same steps as the TOOLAGENT_APPOID oid setter: make a working copy, mark non-empty,
			// store through markNewValue, flag the change and auto-save when flagged.
			checkLoad(true);
			data.set_Empty(false);
			data.setUSEROID(markNewValue(data.getUSEROID() , value));
			changedUSEROID |= colChanged;
			valueOfUSEROID =null ;
			if (changedUSEROID) doAutoSave();
	  }

	public void oid_setUSEROID(BigDecimal value) throws DataObjectException {
		try {
			// A null value clears the key.
			oid_setUSEROID(null == value ? (ObjectId) null : new ObjectId(value));
		} catch(DataObjectException e) { throw e;
        	} catch(ObjectIdException e) { throw new DataObjectException("Failed to set", e); }
	}

	public void oid_setUSEROID(String value)  throws DataObjectException {
		try {
			// Parse failures surface as DataObjectException("Failed to set").
			oid_setUSEROID(null == value ? (ObjectId) null : new ObjectId(value));
		} catch(DataObjectException e) { throw e;
                } catch(ObjectIdException e) { throw new DataObjectException("Failed to set", e); }
	}

		/** Search tool
		 * routine to compare object data with given condition
		 */

	public boolean compareCond(Condition cond){
		CoreDataStruct xDataStruct;
		try {
			// The condition's column index picks the foreign key; the referenced object's struct
			// is compared when it resolves, otherwise the null reference is compared. An unknown
			// index or any exception gives false.
			switch (cond.getColumnIndex()) {
				case COLUMN_TOOLAGENT_APPOID :
					if (null != getTOOLAGENT_APPOID()) {
						xDataStruct = getTOOLAGENT_APPOID().get_DataStruct();
                        				return QueryBuilder.compare(xDataStruct, cond.getValue(), cond.getOperator());
                			}else
						return QueryBuilder.compare(getTOOLAGENT_APPOID(), cond.getValue(),cond.getOperator());
				case COLUMN_USEROID :
					if (null != getUSEROID()) {
						xDataStruct = getUSEROID().get_DataStruct();
                        				return QueryBuilder.compare(xDataStruct, cond.getValue(), cond.getOperator());
                			}else
						return QueryBuilder.compare(getUSEROID(), cond.getValue(),cond.getOperator());
				default : return false;
			}
                } catch (Exception e) { return false;}
	}

// singleton logical database name, reset by defauld from config
// add database logic may use this to override these values in order to 
// disambiguate their databases

  	public static synchronized void setLogicalDBName(String logicalDbNameInConfFile ) {
		// A null or empty name resets to the database manager's default database.
		if(null == logicalDbNameInConfFile || 0 == logicalDbNameInConfFile.length())
			logicalDbName = DODS.getDatabaseManager().getDefaultDB();
		else
			logicalDbName = logicalDbNameInConfFile;
	}

  	public static synchronized String get_logicalDBName()
    	{
		// Defaults lazily, so callers never see null unless the default itself is null.
		if (logicalDbName == null ) logicalDbName =DODS.getDatabaseManager().getDefaultDB();
		return logicalDbName;
	}

// convienince method to create a DBTransaction with the configured database name

  	public static DBTransaction createTransaction() throws 
         	DatabaseManagerException, SQLException
  	{
		try {
			// The database name is set on the transaction explicitly after creation.
			DBTransaction ret = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
	        	ret.setDatabaseName(get_logicalDBName());
			return ret;
		} catch(DatabaseManagerException e) {
			String err = "";
			// The detailed message names the configuration entries to check; when the logical name
			// is null, the error text stays empty.
			if(null != get_logicalDBName()) {
				err = "ERROR: Could not create a DBTransaction.  ToolAgentAppDetailUserDO.logicalDbName='" + get_logicalDBName() + "'.  "
				+ "The application .conf file must list this name in "
				+ "DatabaseManager.Databases[], and there must be "
				+ "DatabaseManager.DB." + get_logicalDBName() + " settings.";
			}
			throw new DatabaseManagerException(err, e);
        	}
	}

// manufacture an DBQuery based on the current logicalDbName

	public static DBQuery createQuery(DBTransaction trans) throws 
         	DatabaseManagerException, SQLException
  	{
		// Asks the given transaction for a query; the logical name is not used here.
		return trans.createQuery();
	}

  	protected ToolAgentAppDetailUserDO(ResultSet rs) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
		// Builds from a row without a transaction, so nothing is registered or locked.
		this(rs, null);
	}

  	protected ToolAgentAppDetailUserDO(ResultSet rs,DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
     		super (rs);
	// Binds the transaction and records its database before reading the row.
	setTransaction(dbTrans);
	String originDatabase=null;
	if (dbTrans!=null) originDatabase=dbTrans.getDatabaseName();
	if (originDatabase==null) originDatabase=get_logicalDBName();
	get_DataStruct().set_Database(originDatabase);
	// Reads the row, which also puts its committed copy into the shared cache.
	initFromResultSet(rs);
    	addToTransactionCache(this, dbTrans);
    	if (dbTrans != null) {
       		// The object is handed to the transaction's lockDO; executeLockingStatement below
       		// issues no SQL unless _lockDO has been set.
       		dbTrans.lockDO(this);
		}
	}
	private void initFromResultSet(ResultSet rs) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
	{
		// Suppresses auto-save while the setters below fill the struct from the row, and restores
		// it at the end.
		autoSaveAllowed = false;
		if ( null ==  get_DataStruct()) originalData = new ToolAgentAppDetailUserDataStruct();
		// The setters below write through the working copy, so one is created if missing.
		if (null ==  data)
		{
			data = ((ToolAgentAppDetailUserDataStruct)originalData).duplicate();
			data.readOnly = false;
		}
		data.set_Empty(false);
		// The version column is read only when versioning is on.
		if(versioning)
            		set_Version(rs.getInt(get_versionColumnName()));
		oid_setTOOLAGENT_APPOID( rs.getBigDecimal("TOOLAGENT_APPOID") );
		oid_setUSEROID( rs.getBigDecimal("USEROID") );
		setPersistent(true);
		// The values just read are the database state, so they are marked clean and then promoted
		// to the committed, read-only copy that is added to the cache.
		markClean();
		syncStructs(false);
		autoSaveAllowed = true;
	}
 private static void initColumnsNameString(Boolean para)
	{
		if(para == null)
			columnsNameString = tableName+".*";
		else {
			columnsNameString = "";
			String tName;
			if(para.booleanValue() == true)
				tName = "@T@_"+tableName+"_@@.";
			else tName = "@F@_"+tableName+"_@@.";
			String oidStr = get_OIdColumnName();
			String verStr = get_versionColumnName();
			columnsNameString = tName+oidStr+", ";
			if(versioning) columnsNameString += tName+verStr+", ";
			columnsNameString += tName+"TOOLAGENT_APPOID, ";
			columnsNameString += tName+"USEROID, ";
			// With versioning the list ends with the version column, so nothing needs trimming.
			if(versioning) columnsNameString += tName+verStr;
			else columnsNameString = columnsNameString.substring(0,columnsNameString.length()-2);
		}
	}

  	public PreparedStatement getInsertStatement(DBConnection conn) throws SQLException {
		// A row already deleted in the database cannot be inserted again until undo or unDelete
		// clears the flag.
		if(isDeletedFromDatabase) throw new DBRowUpdateException("Object " + get_OId() + " is already deleted");
		PreparedStatement stmt = null;

		// object identity type 1: the OID column is inserted explicitly; type 2: the key is generated by the database
		String stmtStr = "insert into " + tableName + " ( TOOLAGENT_APPOID, USEROID "
			+ (objectIdentityType() == 1 ? ", "+get_OIdColumnName() : " ")
			+ ", " + get_versionColumnName()+" )";
		// Type 1 binds four parameters, including the OID; other types bind three. For type 1 the
		// statement reads "insert into SHKToolAgentAppDetailUser ( TOOLAGENT_APPOID, USEROID ,
		// oidcol, versioncol ) values ( ?, ?, ?, ?)".
		if (objectIdentityType() == 1)
			stmtStr += " values ( ?, ?, ?, ?)";
		else stmtStr += " values ( ?, ?, ?)";

		// Identity type 2 needs an ExtendedDBConnection; any other connection fails this cast.
		if(objectIdentityType() == 2)
			stmt = ((ExtendedDBConnection) conn).prepareStatement(stmtStr, true);
		else stmt = conn.prepareStatement(stmtStr);

		// One-element array starting at parameter index 1, passed to each setPrepStmtParam call as
		// the shared parameter position.
		int[] param = new int[1];
		param[0] = 1;
		try {
		// When a referenced object is kept, its current OID is copied into the key first, so a
		// referenced object saved earlier in this transaction contributes its own OID.
		if(null != valueOfTOOLAGENT_APPOID) { 
			oid_setTOOLAGENT_APPOID(valueOfTOOLAGENT_APPOID.get_OId().toBigDecimal());
		}
		setPrepStmtParam_BigDecimal(stmt, param, oid_getTOOLAGENT_APPOID());
		if(null != valueOfUSEROID) { 
			oid_setUSEROID(valueOfUSEROID.get_OId().toBigDecimal());
		}
		setPrepStmtParam_BigDecimal(stmt, param, oid_getUSEROID());

		if (objectIdentityType() == 1)
			setPrepStmtParam_BigDecimal (stmt, param, get_OId().toBigDecimal());

		// The version written is the working copy's version when one exists.
		setPrepStmtParam_int(stmt, param, get_NewVersion());
		} catch (Exception e) { throw new SQLException("Data Object error: "+e.getMessage());}
		// Counts the statement when it is built, not when it runs.
		statistics.incrementInsertNum();
		return stmt;
	}

	/**
	 * Gate for executeLockingStatement. doCheck sets it for good; doLock and doTouch set it only
	 * while they call lockDO and then restore the previous value.
	 */
	private boolean _lockDO = false;
	private boolean incrementVersionToo = true;  // lock can increment version too

	public void doCheck(boolean value) { _lockDO = value; }

	/**
	 * Version check without a bump: the locking statement matches the current version and writes
	 * it back unchanged. Without a transaction nothing happens.
	 */
	public void doLock() throws SQLException {
		if (null != transaction) {
			incrementVersionToo = false;
			// The previous flag is restored afterwards, so a value from doCheck survives.
			boolean _ol = _lockDO;
			_lockDO = true;
			transaction.lockDO(this);
			_lockDO = _ol;
		}
	}

	/**
	 * Marks the object changed and locks it with a version bump. Without a transaction nothing
	 * happens.
	 */
	public void doTouch() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {
		if (null != transaction) {
			checkLoad(true);
			markNewValue();
			incrementVersionToo = true;
			boolean _ol = _lockDO;
			_lockDO     = true;
			transaction.lockDO(this);
			_lockDO     = _ol;
			}
	}

  	public void executeLockingStatement(DBConnection conn) throws SQLException {
		// Nothing runs unless locking was requested, so a plain lockDO call costs no SQL.
		if(!_lockDO) return;
		StringBuffer updateStmt = new StringBuffer();
		PreparedStatement stmt = null;
		if(isDeletedFromDatabase) throw new SQLException("SHKToolAgentAppDetailUser ("+ get_OId() +
			") is already deleted, "+"cannot lock it.");
		int[] param = new int[1];
		param[0] = 1;

		try {
			updateStmt.append("Update "+tableName+" set ");
			updateStmt.append(get_versionColumnName()+" = ? ");
			// For version 5 with a bump, the statement sets the version to 6 where the OID matches
			// and the version is 5; the local version then becomes 6.
			updateStmt.append(" where "+get_OIdColumnName() + " = ?" + " and "+ get_versionColumnName() + " = ?");
			stmt = conn.prepareStatement(updateStmt.toString());
			setPrepStmtParam_int(stmt, param, get_Version()+(incrementVersionToo ? 1 : 0));
        		setPrepStmtParam_BigDecimal(stmt, param, get_OId().toBigDecimal());
			setPrepStmtParam_int(stmt, param, get_Version());
			if(null != stmt) {
				conn.executeUpdate(stmt, "execute update");
				// The local version follows the database only when the statement incremented it.
				if(incrementVersionToo) set_Version(get_Version()+1);
			}
        	} catch (Exception e) { 
			e.printStackTrace();
			throw new SQLException("Data Object error: "+e.getMessage());}
	}

  	/**
  	 * Builds an update that sets the version and only the columns flagged as changed, and matches
  	 * on OID and the old version. It expects a working copy, since the version bump below is
  	 * stored there.
  	 */
  	public PreparedStatement getUpdateStatement(DBConnection conn) throws SQLException {
          	StringBuffer updateStmt = new StringBuffer();
		if(isDeletedFromDatabase) throw new SQLException("Object " + get_OId() + 
				" is already deleted");

		// The working copy's version is bumped before binding; for example, old version 3 becomes
		// 4, so get_Version now returns 4 and the WHERE clause uses 4 - 1 = 3.
		data.set_Version(get_Version()+1);
		int[] param = new int[1];
		param[0] = 1;
        	PreparedStatement stmt  = null;

        	try {
			updateStmt.append("Update "+tableName+" set ");
			updateStmt.append(get_versionColumnName()+" = ? ");
        		// Only changed columns are included, so concurrent changes to other columns of the
        		// same row are not overwritten by stale values.
        		if(changedTOOLAGENT_APPOID) { 
            				updateStmt.append(", TOOLAGENT_APPOID = ? ");
            				}
        		if(changedUSEROID) { 
            				updateStmt.append(", USEROID = ? ");
            				}
			updateStmt.append(" where "+get_OIdColumnName() + " = ?" + " and "+ get_versionColumnName() + " = ?");
			stmt =  (PreparedStatement)
			conn.prepareStatement(updateStmt.toString());

			setPrepStmtParam_int(stmt, param, get_Version());
         		if (changedTOOLAGENT_APPOID) { 
				// A kept referenced object refreshes the key before binding, as in
				// getInsertStatement; the changed flag is cleared once the value is bound.
				if(null != valueOfTOOLAGENT_APPOID) oid_setTOOLAGENT_APPOID(valueOfTOOLAGENT_APPOID.get_OId().toBigDecimal());
			     	setPrepStmtParam_BigDecimal(stmt, param, oid_getTOOLAGENT_APPOID());
              			changedTOOLAGENT_APPOID = false;
		}
         		if (changedUSEROID) { 
				if(null != valueOfUSEROID) oid_setUSEROID(valueOfUSEROID.get_OId().toBigDecimal());
			     	setPrepStmtParam_BigDecimal(stmt, param, oid_getUSEROID());
              			changedUSEROID = false;
		}

        		setPrepStmtParam_BigDecimal(stmt, param, get_OId().toBigDecimal());
			// Matches the pre-bump version; a row whose version has moved on does not match.
			setPrepStmtParam_int(stmt, param, get_Version()-1);
        	} catch (Exception e) { 
			e.printStackTrace();
			throw new SQLException("Data Object error: "+e.getMessage());}
		// Counted when built, like inserts.
		statistics.incrementUpdateNum();
        	return stmt;
    	}

        public PreparedStatement getDeleteStatement(DBConnection conn)
						throws SQLException {
		String sql = "";
		// With DeleteCheckVersion configured, the delete matches the version too, so a row changed
		// elsewhere is not matched.
		if (isDeleteCheckVersion())
			{sql = "delete from "+tableName+" where "+get_OIdColumnName()+" = ? and "+get_versionColumnName()+" = ?";}
		else 
			{sql = "delete from "+tableName+" where "+get_OIdColumnName()+" = ?";}
		PreparedStatement stmt = conn.prepareStatement(sql); 
		stmt.setBigDecimal(1, get_OId().toBigDecimal());
		if (isDeleteCheckVersion()) {stmt.setInt(2, get_Version());};
		statistics.incrementDeleteNum();
		// Marked deleted from the database as soon as the statement is built, before it runs;
		// insert, update and lock statements then refuse this object.
		isDeletedFromDatabase = true;
        	return stmt;
    	}

    	public String toString() {
		return toString(1);
	}

	public String toString(int indentCount) {

		// Each indent level adds ". "; toString() uses one level.
		String indent = "";
		for(int i = 0; i < indentCount; i++)
			indent += ". ";

            	StringBuffer sb = new StringBuffer();
            	sb.append(indent + "ToolAgentAppDetailUserDO:");
            	ObjectId oid = get_OId();
		// "virgin" is printed when no OID is assigned.
		String id = "virgin";
            	if(null != oid) id = oid.toString();
            	sb.append(" OID=" + id + ",VERSION=" + get_Version());
            // Column values and the superclass dump are printed only for loaded objects.
            if(isLoaded()) {
              sb.append("\n" + indent + "TOOLAGENT_APPOID=" + get_DataStruct().getTOOLAGENT_APPOID());
              sb.append("\n" + indent + "USEROID=" + get_DataStruct().getUSEROID());
            sb.append("\n" + indent + "SUPER=" + super.toString(indentCount));
            }
            return sb.toString();
    }

	public ProcLevelXPDLAppTAAppDetailUsrDO[] getProcLevelXPDLAppTAAppDetailUsrDOArray() throws
		DataObjectException, QueryException {
		// Finds rows of the referring table whose TOOLAGENTOID is this object; the finally block
		// turns a null result into an empty array.
		ProcLevelXPDLAppTAAppDetailUsrDO[] ret = null;
		try {
			ProcLevelXPDLAppTAAppDetailUsrQuery q = new ProcLevelXPDLAppTAAppDetailUsrQuery(get_transaction());
			q.setQueryTOOLAGENTOID(this, "=");
			ret = q.getDOArray();
		} catch(NonUniqueQueryException e) {
			throw new DataObjectException("INTERNAL ERROR: unexpected NonUniqueQueryException");
		} finally {
			if(null == ret) ret = new ProcLevelXPDLAppTAAppDetailUsrDO[0];
		}
		return ret;
	}

	public ProcLevelXPDLAppTAAppDetailUsrDO getProcLevelXPDLAppTAAppDetailUsrDO() throws
		DataObjectException, QueryException, NonUniqueQueryException {
       		
		// Requires at most one referring row; several raise NonUniqueQueryException.
		ProcLevelXPDLAppTAAppDetailUsrQuery q = new ProcLevelXPDLAppTAAppDetailUsrQuery(get_transaction());
		q.setQueryTOOLAGENTOID(this, "=");
		q.requireUniqueInstance();

		return q.getNextDO();
	}
	public void addProcLevelXPDLAppTAAppDetailUsrDO(ProcLevelXPDLAppTAAppDetailUsrDO referrer, DBTransaction tran) throws
		SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, 
		DBRowUpdateException, QueryException {
		// Points the referrer at this object and saves it in tran, so the link is stored in that
		// transaction.
		referrer.setTOOLAGENTOID(this);
		referrer.save(tran);
	}
	public void removeProcLevelXPDLAppTAAppDetailUsrDO(ProcLevelXPDLAppTAAppDetailUsrDO referrer, DBTransaction tran) throws
		SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, 
		DBRowUpdateException, QueryException {

		// first make sure the referrer refers to this object

		ToolAgentAppDetailUserDO referred = referrer.getTOOLAGENTOID();
		// Compares handles to make sure the referrer points here; the referrer row itself is then
		// deleted, not just unlinked.
		String referredHandle = referred.get_Handle();
		String mydoHandle = get_Handle();
		if(null == referredHandle || null == mydoHandle || !referredHandle.equals(mydoHandle)) {
			throw new DataObjectException("Object "+referrer+" does not refer to object "+this+", cannot be removed this way.");	
		}
		referrer.delete(tran);
	}
	public int getProcLevelXPDLAppTAAppDetailUsrDOArrayCount() throws DataObjectException, QueryException,
		NonUniqueQueryException, SQLException, DatabaseManagerException{
		int ret = 0;
		ProcLevelXPDLAppTAAppDetailUsrQuery q = new ProcLevelXPDLAppTAAppDetailUsrQuery(get_transaction());
		q.setQueryTOOLAGENTOID(this, "=");
		// Counts the referring rows in this object's transaction.
		ret = q.getCount();
		return ret;
	}

	public PackLevelXPDLAppTAAppDetailUsrDO[] getPackLevelXPDLAppTAAppDetailUsrDOArray() throws
		DataObjectException, QueryException {
		// Same as the process-level array but for the package-level referring table; never returns
		// null.
		PackLevelXPDLAppTAAppDetailUsrDO[] ret = null;
		try {
			PackLevelXPDLAppTAAppDetailUsrQuery q = new PackLevelXPDLAppTAAppDetailUsrQuery(get_transaction());
			q.setQueryTOOLAGENTOID(this, "=");
			ret = q.getDOArray();
		} catch(NonUniqueQueryException e) {
			throw new DataObjectException("INTERNAL ERROR: unexpected NonUniqueQueryException");
		} finally {
			if(null == ret) ret = new PackLevelXPDLAppTAAppDetailUsrDO[0];
		}
		return ret;
	}

	public PackLevelXPDLAppTAAppDetailUsrDO getPackLevelXPDLAppTAAppDetailUsrDO() throws
		DataObjectException, QueryException, NonUniqueQueryException {
       		
		// At most one referring row is allowed.
		PackLevelXPDLAppTAAppDetailUsrQuery q = new PackLevelXPDLAppTAAppDetailUsrQuery(get_transaction());
		q.setQueryTOOLAGENTOID(this, "=");
		q.requireUniqueInstance();

		return q.getNextDO();
	}
	public void addPackLevelXPDLAppTAAppDetailUsrDO(PackLevelXPDLAppTAAppDetailUsrDO referrer, DBTransaction tran) throws
		SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, 
		DBRowUpdateException, QueryException {
		// Links and saves the referrer in tran.
		referrer.setTOOLAGENTOID(this);
		referrer.save(tran);
	}
	public void removePackLevelXPDLAppTAAppDetailUsrDO(PackLevelXPDLAppTAAppDetailUsrDO referrer, DBTransaction tran) throws
		SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, 
		DBRowUpdateException, QueryException {

		// first make sure the referrer refers to this object

		ToolAgentAppDetailUserDO referred = referrer.getTOOLAGENTOID();
		// Handle comparison as for the process-level referrer; on a match the referrer row is
		// deleted.
		String referredHandle = referred.get_Handle();
		String mydoHandle = get_Handle();
		if(null == referredHandle || null == mydoHandle || !referredHandle.equals(mydoHandle)) {
			throw new DataObjectException("Object "+referrer+" does not refer to object "+this+", cannot be removed this way.");	
		}
		referrer.delete(tran);
	}
	public int getPackLevelXPDLAppTAAppDetailUsrDOArrayCount() throws DataObjectException, QueryException,
		NonUniqueQueryException, SQLException, DatabaseManagerException{
		int ret = 0;
		PackLevelXPDLAppTAAppDetailUsrQuery q = new PackLevelXPDLAppTAAppDetailUsrQuery(get_transaction());
		q.setQueryTOOLAGENTOID(this, "=");
		// Counts package-level referring rows.
		ret = q.getCount();
		return ret;
	}

	public ProcLevelXPDLAppDO[] getProcLevelXPDLAppDOArray_via_ProcLevelXPDLAppTAAppDetailUsr() throws DataObjectException {
		// Follows each referring row to its XPDL_APPOID object; any failure is wrapped, and a null
		// result becomes an empty array.
		ProcLevelXPDLAppDO[] ret = null;
		try {
			ProcLevelXPDLAppTAAppDetailUsrDO[] arr = getProcLevelXPDLAppTAAppDetailUsrDOArray();
			ret = new ProcLevelXPDLAppDO[arr.length];
			for(int i = 0; i < arr.length; i ++) {
				ret[i] = arr[i].getXPDL_APPOID();
			}
		} catch(Exception e) {
			throw new DataObjectException("INTERNAL ERROR: ", e);
		} finally {
			if(null == ret) ret = new ProcLevelXPDLAppDO[0];
		}
		return ret;
	}

	public void mapProcLevelXPDLApp_via_ProcLevelXPDLAppTAAppDetailUsrDO(ProcLevelXPDLAppDO d) throws
		DataObjectException, DatabaseManagerException, RefAssertionException, SQLException,
		DBRowUpdateException, QueryException {
		// Uses this object's transaction.
		mapProcLevelXPDLApp_via_ProcLevelXPDLAppTAAppDetailUsrDO(d, get_transaction());
	}

	public void mapProcLevelXPDLApp_via_ProcLevelXPDLAppTAAppDetailUsrDO(ProcLevelXPDLAppDO d, DBTransaction tran) throws
		DataObjectException, DatabaseManagerException, RefAssertionException, SQLException,
		DBRowUpdateException, QueryException {
		ProcLevelXPDLAppTAAppDetailUsrDO m = null;
		try { 
			// A given transaction that differs from this object's bound one is rejected; the new
			// link row is created in tran, else in this object's transaction, else with none.
			if(get_transaction()!= null && tran !=null && !get_transaction().equals(tran)) 
				throw new DatabaseManagerException("This DO doesn't belong this transaction ");
			if(tran !=null) m = ProcLevelXPDLAppTAAppDetailUsrDO.createVirgin(tran);
			else if(get_transaction()!=null) m = ProcLevelXPDLAppTAAppDetailUsrDO.createVirgin(get_transaction());
				else m = ProcLevelXPDLAppTAAppDetailUsrDO.createVirgin((DBTransaction)null);
		} catch(Exception e) { throw new DataObjectException("org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppDetailUsrDO.createVirgin failed", e); }
		m.setXPDL_APPOID(d);
		m.setTOOLAGENTOID(this);
		// Both keys are set before saving, and saving also saves any dirty referenced object
		// first.
		m.save(tran);
	}

	public void unmapProcLevelXPDLApp_via_ProcLevelXPDLAppTAAppDetailUsrDO(ProcLevelXPDLAppDO d) throws
	  DataObjectException, DatabaseManagerException, RefAssertionException, SQLException,
	  DBRowUpdateException, QueryException {
	 	// Uses this object's transaction.
	 	unmapProcLevelXPDLApp_via_ProcLevelXPDLAppTAAppDetailUsrDO(d, get_transaction());
	}

	public void unmapProcLevelXPDLApp_via_ProcLevelXPDLAppTAAppDetailUsrDO(ProcLevelXPDLAppDO d, DBTransaction tran) throws
	  DataObjectException, DatabaseManagerException, RefAssertionException, SQLException,
	  DBRowUpdateException, QueryException {
		// Finds the single link row for this pair and deletes it; two or more matching rows give a
		// DataObjectException naming both objects.
		if(get_transaction()!= null && tran !=null && !get_transaction().equals(tran)) 
			throw new DatabaseManagerException("This DO doesn't belong this transaction ");
		ProcLevelXPDLAppTAAppDetailUsrQuery q;
		if(tran !=null) q = new ProcLevelXPDLAppTAAppDetailUsrQuery(tran);
		else q = new ProcLevelXPDLAppTAAppDetailUsrQuery(get_transaction());
		q.setQueryTOOLAGENTOID(this, "=");
		q.setQueryXPDL_APPOID(d, "=");
		q.requireUniqueInstance();
		
		ProcLevelXPDLAppTAAppDetailUsrDO m = null;
		try {
			m = q.getNextDO();
		}catch(NonUniqueQueryException e) {
			throw new DataObjectException("Multiple mappings for "+
			this + " and " + d + " in org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppDetailUsr table.");
		}

		m.delete(tran);
	}

	public PackLevelXPDLAppDO[] getPackLevelXPDLAppDOArray_via_PackLevelXPDLAppTAAppDetailUsr() throws DataObjectException {
		// Package-level counterpart of the process-level lookup; a null result becomes an empty
		// array.
		PackLevelXPDLAppDO[] ret = null;
		try {
			PackLevelXPDLAppTAAppDetailUsrDO[] arr = getPackLevelXPDLAppTAAppDetailUsrDOArray();
			ret = new PackLevelXPDLAppDO[arr.length];
			for(int i = 0; i < arr.length; i ++) {
				ret[i] = arr[i].getXPDL_APPOID();
			}
		} catch(Exception e) {
			throw new DataObjectException("INTERNAL ERROR: ", e);
		} finally {
			if(null == ret) ret = new PackLevelXPDLAppDO[0];
		}
		return ret;
	}

	public void mapPackLevelXPDLApp_via_PackLevelXPDLAppTAAppDetailUsrDO(PackLevelXPDLAppDO d) throws
		DataObjectException, DatabaseManagerException, RefAssertionException, SQLException,
		DBRowUpdateException, QueryException {
		mapPackLevelXPDLApp_via_PackLevelXPDLAppTAAppDetailUsrDO(d, get_transaction());
	}

	public void mapPackLevelXPDLApp_via_PackLevelXPDLAppTAAppDetailUsrDO(PackLevelXPDLAppDO d, DBTransaction tran) throws
		DataObjectException, DatabaseManagerException, RefAssertionException, SQLException,
		DBRowUpdateException, QueryException {
		PackLevelXPDLAppTAAppDetailUsrDO m = null;
		try { 
			// Same transaction rule and choice of creating transaction as the process-level map.
			if(get_transaction()!= null && tran !=null && !get_transaction().equals(tran)) 
				throw new DatabaseManagerException("This DO doesn't belong this transaction ");
			if(tran !=null) m = PackLevelXPDLAppTAAppDetailUsrDO.createVirgin(tran);
			else if(get_transaction()!=null) m = PackLevelXPDLAppTAAppDetailUsrDO.createVirgin(get_transaction());
				else m = PackLevelXPDLAppTAAppDetailUsrDO.createVirgin((DBTransaction)null);
		} catch(Exception e) { throw new DataObjectException("org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppTAAppDetailUsrDO.createVirgin failed", e); }
		m.setXPDL_APPOID(d);
		m.setTOOLAGENTOID(this);
		// The new link row is saved after both keys are set.
		m.save(tran);
	}

	public void unmapPackLevelXPDLApp_via_PackLevelXPDLAppTAAppDetailUsrDO(PackLevelXPDLAppDO d) throws
	  DataObjectException, DatabaseManagerException, RefAssertionException, SQLException,
	  DBRowUpdateException, QueryException {
	 	unmapPackLevelXPDLApp_via_PackLevelXPDLAppTAAppDetailUsrDO(d, get_transaction());
	}

	public void unmapPackLevelXPDLApp_via_PackLevelXPDLAppTAAppDetailUsrDO(PackLevelXPDLAppDO d, DBTransaction tran) throws
	  DataObjectException, DatabaseManagerException, RefAssertionException, SQLException,
	  DBRowUpdateException, QueryException {
		// Same transaction check as the process-level unmap; the unique link for the pair is
		// deleted.
		if(get_transaction()!= null && tran !=null && !get_transaction().equals(tran)) 
			throw new DatabaseManagerException("This DO doesn't belong this transaction ");
		PackLevelXPDLAppTAAppDetailUsrQuery q;
		if(tran !=null) q = new PackLevelXPDLAppTAAppDetailUsrQuery(tran);
		else q = new PackLevelXPDLAppTAAppDetailUsrQuery(get_transaction());
		q.setQueryTOOLAGENTOID(this, "=");
		q.setQueryXPDL_APPOID(d, "=");
		q.requireUniqueInstance();
		
		PackLevelXPDLAppTAAppDetailUsrDO m = null;
		try {
			m = q.getNextDO();
		}catch(NonUniqueQueryException e) {
			throw new DataObjectException("Multiple mappings for "+
			this + " and " + d + " in org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppTAAppDetailUsr table.");
		}

		m.delete(tran);
	}


   ///////////////////////////////////////////////////////////////////////////////////
   //
   // Methods needed to implement the delete pattern and referential integrity
   //
   //////////////////////////////////////////////////////////////////////////////////


  /** virtual routines - assertion based safety (optional) */ 

  /**  Implement assertion rule if needed
  *    When committing the object, this method will be called
  *    to insure that the referenced object will ok be commited
  *    with this object. Otherwise, the integrity of the rule is not 
  *    satisfied.
  *    If you don't need rule based on this object, do not make any 
  *    modification in this method.
  */
    protected void okToCommit() throws RefAssertionException {	}

  /**  Implement assertion rule if needed
  *    When deleting the object, this method will be called
  *    to insure that this referenced object nothing else references to.
  *    Otherwise, the integrity of the rule is not satisfied.
  *    If you don't need rule based on this object, do not make any 
  *    modification in this method.
  */
    protected void okToDelete() throws RefAssertionException {	}

// commits the object
   public void commit() throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
   	// Commits without naming a transaction, so the bound one is used or a new one is created.
   	commit(null);
   }

// commits the object
   public void commit(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
	// A read-only table refuses any write before a transaction is chosen.
	if (cache.getTableConfiguration().isReadOnly())
		throw new AssertionDataObjectException("ToolAgentAppDetailUserDO's cache is read-only. Therefore, DML opertions are not allowed."); 
	DBTransaction dbtlocal = dbt;
	boolean needToCommit = false;
	try {
		// A given dbt must equal the bound transaction. Without one, the bound transaction is
		// used, or a new one is created that this method commits and releases itself.
		if(dbtlocal  == null) {
			if(get_transaction() == null) {
				dbtlocal = DODS.getDatabaseManager().createTransaction(
					get_OriginDatabase());
				dbtlocal.setDatabaseName(get_OriginDatabase());
				needToCommit = true;
			} else {
				dbtlocal = transaction;
			}
		} else if(get_transaction() != null && ! get_transaction().equals(dbt)) {
			throw new DatabaseManagerException("DO doesn't belong this transaction.");
		}
		// Passes delete=false; the three-argument modifyDO is then called with references true.
		modifyDO(dbtlocal,false);
		if(needToCommit) {
			dbtlocal.commit();
		}
	} catch (DataObjectException e) {
		// A DataObjectException is not rethrown: modifyDO runs again with the caller's dbt, which
		// may be null, and then picks or creates a transaction itself.
		modifyDO(dbt, false);
	} catch(SQLException sqle) {
		StringBuffer message = new StringBuffer("Failed to commit DO: ");
		message.append(sqle.getMessage());
		if(needToCommit) {
			try {
				// Only a transaction created here is rolled back. A rollback failure is put in
				// front of the message, giving "Rollback failed: <rollback message>\nFailed to
				// commit DO: <original message>".
				dbtlocal.rollback();
			} catch(SQLException sqle2) {
				message.insert(0, "\n");
				message.insert(0, sqle2.getMessage());
				message.insert(0, "Rollback failed: ");
			}
		}
		throw new SQLException(message.toString());
	} finally {
		if(needToCommit) {
			// A transaction created here is always released, even after a failure.
			dbtlocal.release();
		}
	}
   }
     
	/**
	 * Save this object and all objects it references.
	 */
	
	 public void save() throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
		 // Saves this object and the objects it references in the bound transaction.
		 save(get_transaction(), true);
   }
     
   /**
    * Save this object and all objects it references if
    * "references" is true, else references are not saved.
    *
    *@param references If true save all objects that this object
    *                  references else only save this object.
    */

   public void save(boolean references) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
	  // The bound transaction is used; references selects whether referenced objects are saved
	  // too.
	  save(get_transaction(), references);
   }

	/**
	 * Save this object and all objects it references in the given transaction.
	 */
	
	 public void save(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
		 // Saves with references in the given transaction.
		 save(dbt, true);
	}
	/**
	 * Save this object and all objects it references if
	 * "references" is true, else references are not saved.
	 *
	 *@param references If true save all objects that this object
	 *		  references else only save this object.
	 */

	public void save(DBTransaction dbt, boolean references) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
		// Same transaction choice and error handling as commit; the references flag goes through
		// to modifyDO.
		if (cache.getTableConfiguration().isReadOnly())
			throw new AssertionDataObjectException("ToolAgentAppDetailUserDO's cache is read-only. Therefore, DML opertions are not allowed.");
		DBTransaction dbtlocal = dbt;
		boolean needToCommit = false;
		try {
			if(dbtlocal  == null) {
				if(get_transaction() == null) {
					dbtlocal = DODS.getDatabaseManager().createTransaction(
						get_OriginDatabase());
					dbtlocal.setDatabaseName(get_OriginDatabase());
					needToCommit = true;
				} else {
					dbtlocal = transaction;
				}
			} else if(get_transaction() != null && ! get_transaction().equals(dbt)) {
				throw new DatabaseManagerException("DO doesn't belong this transaction.");
			}
			modifyDO(dbtlocal,false, references);
			if(needToCommit) {
				dbtlocal.commit();
			}
		} catch (DataObjectException e) {
			// Like commit, a DataObjectException is not rethrown; modifyDO runs again with the
			// caller's dbt, and with references.
			modifyDO(dbt, false);
		} catch(SQLException sqle) {
			StringBuffer message = new StringBuffer("Failed to insert/update DO: ");
			message.append(sqle.getMessage());
			if(needToCommit) {
				try {
					dbtlocal.rollback();
				} catch(SQLException sqle2) {
					message.insert(0, "\n");
					message.insert(0, sqle2.getMessage());
					message.insert(0, "Rollback failed: ");
				}
			}
			// The SQLException keeps only the combined message text.
			throw new SQLException(message.toString());
		} finally {
			if(needToCommit) {
				dbtlocal.release();
			}
		}
	 }

	 ///////////////////////////////////////////////////////////////////////////////////
	 //
	 // DeleteCascade configuration parameter: unless it is set to a value other
	 // than "true", referencing objects are only marked as deleted; otherwise
	 // each referencing object is deleted explicitly.
	 //
	 ///////////////////////////////////////////////////////////////////////////////////
	/**
       * Deletes this object.
       *
       */
	 
	public void delete() throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
		// Deletes as the root of any cascade.
		delete(get_transaction(), true);
   } 
	/**
	 * Deletes this object in the given transaction.
	 *
	 */
	public void delete(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
		// Root delete in the given transaction.
		delete(dbt, true);
   }

   public void unDelete() throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
		// Uses the bound transaction.
		unDelete(get_transaction());
   }

 	public void delete(DBTransaction dbt, boolean rootDO) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
		// Recorded first, so modifyDO knows whether to clear the transaction's deleted list when
		// done.
		this.isRootDeleteNode = rootDO;
		if (cache.getTableConfiguration().isReadOnly())
			throw new AssertionDataObjectException("ToolAgentAppDetailUserDO's cache is read-only. Therefore, DML opertions are not allowed.");
		DBTransaction dbtlocal = dbt;
		boolean needToCommit = false;
		try {
			if(dbtlocal  == null) {
				if(get_transaction() == null) {
					dbtlocal = DODS.getDatabaseManager().createTransaction(
						get_OriginDatabase());
					dbtlocal.setDatabaseName(get_OriginDatabase());
					needToCommit = true;
				} else {
					dbtlocal = transaction;
				}
			} else if(get_transaction() != null && ! get_transaction().equals(dbtlocal)) {
				throw new DatabaseManagerException("DO doesn't belong this transaction.");
			}
			modifyDO(dbtlocal,true);
			if(needToCommit) {
				dbtlocal.commit();
			}
		} catch (DataObjectException e) {
			// A DataObjectException leads to one more modifyDO call with delete=true and the
			// caller's dbt.
			modifyDO(dbt, true);
		} catch(SQLException sqle) {
			StringBuffer message = new StringBuffer("Failed to delete DO: ");
			message.append(sqle.getMessage());
			if(needToCommit) {
				try {
					dbtlocal.rollback();
				} catch(SQLException sqle2) {
					message.insert(0, "\n");
					message.insert(0, sqle2.getMessage());
					message.insert(0, "Rollback failed: ");
				}
			}
			// Rollback only of a transaction created here, with the same message layout as commit.
			throw new SQLException(message.toString());
		} finally {
			if(needToCommit) {
				dbtlocal.release();
			}
		}
	}
	/**
	 * Brings a deleted row back by inserting it again.
	 */
	public void unDelete(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
		if (cache.getTableConfiguration().isReadOnly())
			throw new AssertionDataObjectException("ToolAgentAppDetailUserDO's cache is read-only. Therefore, DML opertions are not allowed.");
		DBTransaction dbtlocal = dbt;
		boolean needToCommit = false;
		try {
			if(dbtlocal  == null) {
				if(get_transaction() == null) {
					dbtlocal = DODS.getDatabaseManager().createTransaction(
						get_OriginDatabase());
					dbtlocal.setDatabaseName(get_OriginDatabase());
					needToCommit = true;
				} else {
					dbtlocal = transaction;
				}
			} else if(get_transaction() != null && ! get_transaction().equals(dbtlocal)) {
				throw new DatabaseManagerException("DO didn't belong this transaction.");
			}
			// Clears both deleted flags and persistence, so modifyDO inserts the row instead of
			// updating it.
			setDeleted(false);
			this.isDeletedFromDatabase = false;
			this.persistent = false;
			modifyDO(dbtlocal,false);

			if(needToCommit) {
				dbtlocal.commit();
			}
			this.isDeletedFromDatabase = false;
		} catch (DataObjectException e) {
			// On a DataObjectException, the object returns to its persistent, deleted state and
			// the exception is rethrown.
			this.persistent = true;
			setDeleted(true);
			throw e;
		} catch(SQLException sqle) {
			StringBuffer message = new StringBuffer("Failed to undelete DO: ");
			message.append(sqle.getMessage());
			if(needToCommit) {
				try {
					dbtlocal.rollback();
				} catch(SQLException sqle2) {
					message.insert(0, "\n");
					message.insert(0, sqle2.getMessage());
					message.insert(0, "Rollback failed: ");
				}
			}
			// Transaction handling is the same as in delete.
			throw new SQLException(message.toString());
		} finally {
			if(needToCommit) {
				dbtlocal.release();
			}
		}
	}
	
  // REFERENTIAL INTEGRITY CONTROL   

  /**  Implement assertion rule if needed
  *    When committing the object, this method will be called
  *    to insure that referenced object TOOLAGENT_APPOID
  *    will ok be commited with this object.
  *    Otherwise, the integrity of the rule is not 
  *    satisfied.
  *    If you don't need rule based on this object, do not make any 
  *    modification in this method.
  *@param member The referenced org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailDO object
  */

	protected void okToCommitTOOLAGENT_APPOID(ToolAgentAppDetailDO member) throws RefAssertionException 
	{
	}

  /**  Implement assertion rule if needed
  *    When deleting the object, this method will be called
  *    to insure that this referenced object TOOLAGENT_APPOID
  *    not be deleted..
  *    Otherwise, the integrity of the rule is not 
  *    satisfied.
  *    If you don't need rule based on this object, do not make any 
  *    modification in this method.
  *@param member The referenced org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailDO object
  */

	protected void okToDeleteTOOLAGENT_APPOID(ToolAgentAppDetailDO member) throws RefAssertionException 
	{
	}

  /**  Implement assertion rule if needed
  *    When committing the object, this method will be called
  *    to insure that referenced object USEROID
  *    will ok be commited with this object.
  *    Otherwise, the integrity of the rule is not 
  *    satisfied.
  *    If you don't need rule based on this object, do not make any 
  *    modification in this method.
  *@param member The referenced org.enhydra.shark.appmappersistence.data.ToolAgentUserDO object
  */

	protected void okToCommitUSEROID(ToolAgentUserDO member) throws RefAssertionException 
	{
	}

  /**  Implement assertion rule if needed
  *    When deleting the object, this method will be called
  *    to insure that this referenced object USEROID
  *    not be deleted..
  *    Otherwise, the integrity of the rule is not 
  *    satisfied.
  *    If you don't need rule based on this object, do not make any 
  *    modification in this method.
  *@param member The referenced org.enhydra.shark.appmappersistence.data.ToolAgentUserDO object
  */

	protected void okToDeleteUSEROID(ToolAgentUserDO member) throws RefAssertionException 
	{
	}

	protected void modifyDO(DBTransaction dbt, boolean delete) throws SQLException,
        DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        	// Writes with references saved too.
        	this.modifyDO(dbt, delete, true);
    	}
 
    	/**
    	 * Does the actual work for save, commit, delete and unDelete. It runs the assertion hooks,
    	 * chooses a transaction, cascades deletes or saves dirty references, then queues delete,
    	 * update or insert on the transaction. It commits and releases only a transaction it
    	 * created.
    	 */
    	protected void modifyDO(DBTransaction dbt, boolean delete, boolean references) throws SQLException,
		DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {

		// Assertion hooks run before anything is queued; in this class they do nothing.
		if(delete) okToDelete(); else okToCommit();
		// now we are ready to commit

        	boolean ownTransaction = false;
		try { 
			// The same selection as in the public methods: the bound transaction, or a new one
			// this method owns.
			if(null == dbt) {
				if(null == get_transaction()) {
               			DatabaseManager dbm = DODS.getDatabaseManager();
               			dbt = dbm.createTransaction(get_OriginDatabase());  
               			dbt.setDatabaseName(get_OriginDatabase());  
               			ownTransaction = true;
				} else dbt = transaction;
			} else  if(get_transaction() != null && !get_transaction().equals(dbt)) {
				throw new DatabaseManagerException("DO doesn't belong this transaction.");
			}
			
			if(null == dbt)
				throw new DatabaseManagerException("DatabaseManager.createTransaction returned null.");

			if( delete ) {
				// The object is added to the deleted list first, so the cascade can skip rows
				// already being deleted.
				_tr_(dbt).addDeletedDO(this);
				// Referring rows are handled before this row's delete is queued.
				_performCascadingDelete_getProcLevelXPDLAppTAAppDetailUsrDOArray(dbt);
				_performCascadingDelete_getPackLevelXPDLAppTAAppDetailUsrDOArray(dbt);
			} else if(references) {  // else we must insert or update data as needed 
				ToolAgentAppDetailDO TOOLAGENT_APPOID_DO = getTOOLAGENT_APPOID();
				if(null != TOOLAGENT_APPOID_DO && !(equals(TOOLAGENT_APPOID_DO))){
					boolean tmpDirty = true;
					// A dirty referenced object is saved first in the same transaction, so its row
					// exists before this row points at it.
					if((TOOLAGENT_APPOID_DO.isDirty())) {
						// This object is marked clean while the referenced object saves, and
						// marked dirty again afterwards.
						if(isDirty()){ // temporarily mark this DO clean while the referenced DO is saved
							markClean();
							tmpDirty = false;
						}
						okToCommitTOOLAGENT_APPOID(TOOLAGENT_APPOID_DO);
						// When the table configuration is read-only, the referenced object is not
						// saved.
						if(!(getConfigurationAdministration().getTableConfiguration().isReadOnly())) {
							TOOLAGENT_APPOID_DO.save(dbt);
		
							if(!tmpDirty)
								markNewValue(); // restore the dirty state
						}
					}
				} else throw new RefAssertionException("Cannot commit ToolAgentAppDetailUserDO ( "+this.toString()+" ) because TOOLAGENT_APPOID is not allowed to be null.");
				ToolAgentUserDO USEROID_DO = getUSEROID();
				// The same save-first rule for the USEROID reference.
				if(null != USEROID_DO && !(equals(USEROID_DO))){
					boolean tmpDirty = true;
					if((USEROID_DO.isDirty())) {
						if(isDirty()){ // temporarily mark this DO clean while the referenced DO is saved
							markClean();
							tmpDirty = false;
						}
						okToCommitUSEROID(USEROID_DO);
						if(!(getConfigurationAdministration().getTableConfiguration().isReadOnly())) {
							USEROID_DO.save(dbt);
		
							if(!tmpDirty)
								markNewValue(); // restore the dirty state
						}
					}
				} else throw new RefAssertionException("Cannot commit ToolAgentAppDetailUserDO ( "+this.toString()+" ) because USEROID is not allowed to be null.");
			}

	  
	    		if( delete ) {
				// Queues the delete and sets the in-memory flag; only the root of a cascade clears
				// the transaction's deleted list.
				dbt.delete(this);
				setDeleted(true);
				if(this.isRootDeleteNode) {
					_tr_(dbt).resetDeletedDOs();
				}
			} else if( isLoaded() || isAutoSaveCreateVirgin()  )
			{
				if( isPersistent() ) {
					dbt.update(this);
				} else {
					dbt.insert(this);
				}
			}

			// Only a transaction created by this call is committed here; otherwise the caller or
			// the transaction's owner commits.
			if ( ownTransaction) dbt.commit();
			} catch(SQLException sqle) {
		StringBuffer message = new StringBuffer("Failed to insert/update DO: ");
		message.append(sqle.getMessage());
		// Rollback and message layout match the public methods, with "Failed to insert/update DO:
		// " as the base text even for deletes.
		if(ownTransaction) {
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
		// A transaction created by this call is always released.
		if( ownTransaction ) dbt.release();
	}
   
	}

	/**
	 * Sets both per-column flags together; they decide which columns getUpdateStatement writes.
	 */
	private void changedFlags_set(boolean value)
	{
		changedTOOLAGENT_APPOID = value;
		changedUSEROID = value;
	}
	private void _performCascadingDelete_getProcLevelXPDLAppTAAppDetailUsrDOArray(DBTransaction dbt)
   	throws SQLException, DatabaseManagerException,
   	     DataObjectException, QueryException, RefAssertionException
   	{
      		// The DeleteCascade property is looked up for the origin database's type.
      		if ((Common.getDodsConfProperty("DeleteCascade", DODS.getDatabaseManager().getType(get_OriginDatabase())) != null) && !(Common.getDodsConfProperty("DeleteCascade", DODS.getDatabaseManager().getType(get_OriginDatabase())).equalsIgnoreCase("true"))) {
		ProcLevelXPDLAppTAAppDetailUsrDO[] a = getProcLevelXPDLAppTAAppDetailUsrDOArray();
		for(int i = 0; i < a.length; i++) {
			// A referring row is skipped when its key is in the transaction's deleted list, or
			// when it is already marked deleted. The key is the logical database name, this
			// class's table name and the referrer's handle. The remaining rows are deleted as
			// non-root nodes.
			if (!(_tr_(dbt).getDeletedDOs().contains(get_logicalDBName()+"."+"SHKToolAgentAppDetailUser"+"."+a[i].get_Handle())))
			if(!(a[i].isDeleted())) {
				a[i].delete(dbt,false);
			}
		}
		} else {
		// In the other configuration, referring rows are only flagged deleted in memory; no delete
		// is queued for them.
		ProcLevelXPDLAppTAAppDetailUsrDO[] a = getProcLevelXPDLAppTAAppDetailUsrDOArray();
		for(int i = 0; i < a.length; i++) {
			a[i].setDeleted(true);
		}	
		}
   	}
	private void _performCascadingDelete_getPackLevelXPDLAppTAAppDetailUsrDOArray(DBTransaction dbt)
   	throws SQLException, DatabaseManagerException,
   	     DataObjectException, QueryException, RefAssertionException
   	{
      		// Same DeleteCascade lookup for the package-level referring rows.
      		if ((Common.getDodsConfProperty("DeleteCascade", DODS.getDatabaseManager().getType(get_OriginDatabase())) != null) && !(Common.getDodsConfProperty("DeleteCascade", DODS.getDatabaseManager().getType(get_OriginDatabase())).equalsIgnoreCase("true"))) {
		PackLevelXPDLAppTAAppDetailUsrDO[] a = getPackLevelXPDLAppTAAppDetailUsrDOArray();
		for(int i = 0; i < a.length; i++) {
			// Same skip rule as the process-level cascade; each remaining row is deleted with
			// rootDO false.
			if (!(_tr_(dbt).getDeletedDOs().contains(get_logicalDBName()+"."+"SHKToolAgentAppDetailUser"+"."+a[i].get_Handle())))
			if(!(a[i].isDeleted())) {
				a[i].delete(dbt,false);
			}
		}
		} else {
		// Only the in-memory deleted flag is set on each package-level referrer.
		PackLevelXPDLAppTAAppDetailUsrDO[] a = getPackLevelXPDLAppTAAppDetailUsrDOArray();
		for(int i = 0; i < a.length; i++) {
			a[i].setDeleted(true);
		}	
		}
   	}

	// reads the driver configuration, sets up the data cache and loads it
	static { 
		// Runs at class load. Every exception is swallowed at the end, so the class loads even
		// with a broken configuration, leaving whatever state was set before the failure.
		try { 
 	 	logicalDbName = DODS.getDatabaseManager().getDefaultDB();
		String dbName = logicalDbName;
			useBinaryStreamForLongvarchar=false;
			try{
				StandardLogicalDatabase stdLogical = (StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName);
				// Only "true" or "false" are accepted; other values are logged and the default
				// false stays.
				String prop = stdLogical.getDriverProperty("UseBinaryStreamForLongvarchar");
				if(prop != null) {
					if(prop.equalsIgnoreCase("true")) {
						useBinaryStreamForLongvarchar=true;
					} else {
						if(prop.equalsIgnoreCase("false")) {
							useBinaryStreamForLongvarchar=false;
						} else {printMsg(7,"ToolAgentAppDetailUserDO : Illegal value for UseBinaryStreamForLongarchar parameter. Using default. ");
						}
					}
				}
			} catch(DatabaseManagerException dbme) {
				printMsg(7,"ToolAgentAppDetailUserDO : Unable to read configuration for UseBinaryStreamForLongarchar. Using default. ");
			}
		
			useOrderedWithTable = null;
			try{
				StandardLogicalDatabase stdLogical = (StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName);
				// Selects how select lists are built. An absent property behaves like "oldStyle";
				// an invalid value is logged and leaves the select list unbuilt.
				String prop = stdLogical.getDriverProperty("OrderedResultSet");
				if(prop != null) {
					if(prop.equalsIgnoreCase("oldStyle")) {
						initColumnsNameString((Boolean)null);
					} else {
						if(prop.equalsIgnoreCase("withPrefix")){
							useOrderedWithTable = new Boolean(true);
							initColumnsNameString(useOrderedWithTable);
						} else {
							if(prop.equalsIgnoreCase("noPrefix")) {
								useOrderedWithTable = new Boolean(false);			
							initColumnsNameString(useOrderedWithTable);
							} else printMsg(7,"ToolAgentAppDetailUserDO : Invalid value for OrderedResultSet parameter. Using default. ");
						}
					}
				} else initColumnsNameString((Boolean)null);
				// Read only when the database lookup succeeds.
				tweak = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDriverDependencies();
			} catch(DatabaseManagerException dbme) {
					printMsg(7,"ToolAgentAppDetailUserDO : Unable to read configuration for OrderedResultSet. Using default. ");
			}

			XMLConfig dodsConf = Common.getDodsConf();

			String cacheClassPath = null;
			String cacheClassName = null;
			// A query-cache class named in the database configuration takes priority. Without one,
			// the DODS configuration's CacheJar and CacheClassName are loaded through a
			// MultiClassLoader. With neither, QueryCacheImpl is used.
			String queryCacheImplClass = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDatabaseConfiguration().getQueryCacheImplClass();

			try{
				if(queryCacheImplClass == null){

					cacheClassPath = dodsConf.getText("CacheJar");
					cacheClassName = dodsConf.getText("CacheClassName");

					if((cacheClassPath != null) && (cacheClassName != null)){
						MultiClassLoader loader = new MultiClassLoader(null);
						loader.setClassPath(cacheClassPath);
						Class cacheClass = loader.loadClass(cacheClassName);
						// The loaded class is instantiated, and that instance's newInstance then
						// supplies the cache actually used.
						cache = (DataStructCache) cacheClass.newInstance();
						cache = (DataStructCache) cache.newInstance();
						
					} else cache = new QueryCacheImpl();

				} else {
					Class cacheClass = Class.forName(queryCacheImplClass);
					cache = (DataStructCache) cacheClass.newInstance();
					cache = (DataStructCache) cache.newInstance();
				}
			} catch (Exception e){}

			// Any failure while building a configured cache falls back to QueryCacheImpl, so cache
			// is never null after this point.
			if(cache == null) cache = new QueryCacheImpl();
		
			// Configuration, statistics and size parameters must be in place before the cache is
			// filled.
			readCacheConfiguration(get_logicalDBName());

			get_statistics();

			calculateCacheParameters();										

			// A priority of zero or more defers loading to an asynchronous load; otherwise the
			// cache is refreshed now, with start and finish logged at level 6 when caching is on.
			if (getAsynchLoadPriority() >= 0) asynchCacheLoadNeeded = true;
			else if(0 != cache.getCacheAdministration(0).getMaxCacheSize()){
				DODS.getLogChannel().write(6,"Starting synchronous cache load for class: "+ToolAgentAppDetailUserDO.class.getName());
				refreshCache();
				DODS.getLogChannel().write(6,"Finished synchronous cache load for class: "+ToolAgentAppDetailUserDO.class.getName());
			}
			else refreshCache();

		}catch(Exception e){}

	}

	/**
	 * The OID as a string, set by set_OId. It is the last part of every cache handle and the basis
	 * of equals and hashCode.
	 */
	private String __the_handle;
	
	/**
	 * In-memory deleted flag, read by cascades and undo; isDeletedFromDatabase records whether the
	 * delete statement was built.
	 */
	protected boolean deleted;

	/**
	 * Column object for the TOOLAGENT_APPOID foreign key.
	 */
	public static final RDBColumn TOOLAGENT_APPOID = new RDBColumn(table, "TOOLAGENT_APPOID", true);

// Foreign DO values iff they are "plugged" (i.e. valueOf... != null)

	  private boolean changedTOOLAGENT_APPOID = false;
	  /**
	   * Filled by the getter or the setter. The oid setters clear it, and the statement builders
	   * copy its OID into the key before binding.
	   */
	  private ToolAgentAppDetailDO valueOfTOOLAGENT_APPOID    = null;

	/**
	 * Column index that compareCond switches on for TOOLAGENT_APPOID.
	 */
	public static final int COLUMN_TOOLAGENT_APPOID = 0;

	/**
	 * Column object for the USEROID foreign key.
	 */
	public static final RDBColumn USEROID = new RDBColumn(table, "USEROID", true);

	  private boolean changedUSEROID = false;
	  /**
	   * Kept ToolAgentUserDO for USEROID, with the same lifecycle as valueOfTOOLAGENT_APPOID.
	   */
	  private ToolAgentUserDO valueOfUSEROID    = null;

	/**
	 * Column index that compareCond switches on for USEROID.
	 */
	public static final int COLUMN_USEROID = 1;


	/** AutoSave option of the DODS user */
	 
	  private boolean autoSaveAllowed = true;
	  /**
	   * Set when the delete statement is built; insert, update and locking statements then refuse
	   * the object, and checkLoad(true) refuses edits. undo and unDelete clear it.
	   */
	  private boolean isDeletedFromDatabase = false;

}

// -----------------------------------------------------------------------------
// End of ToolAgentAppDetailUserDO
// -----------------------------------------------------------------------------
