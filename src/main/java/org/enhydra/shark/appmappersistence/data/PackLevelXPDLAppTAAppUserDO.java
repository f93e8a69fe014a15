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
 * This class is used to manage instances of
 * <code>SHKPackLevelXPDLAppTAAppUser</code> table. Usual operations (create,
 * delete, commit, save) over the table are supported.
 *
 * <P>Provides access to the following columns, and their values:</P>
 *
 * <ul>
 *   <li>XPDL_APPOID -  : <ul><li>(<i>java type</i> ObjectId)</li>
 *       <li>(<i>Referenced DO</i> org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO)</li>
 *       </ul>
 *       </li>
 *   <li>TOOLAGENTOID -  : <ul><li>(<i>java type</i> ObjectId)</li>
 *       <li>(<i>Referenced DO</i> org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO)</li>
 *       </ul>
 *       </li>
 *  </ul>
 *
 */
public class PackLevelXPDLAppTAAppUserDO 
	extends GenericDO 
	implements PackLevelXPDLAppTAAppUserDOI, java.io.Serializable {
	/** This DO's type/tablename*/
	public static final String tableName = "SHKPackLevelXPDLAppTAAppUser";
	/** This DO's DODS Table */
	public final static com.lutris.dods.builder.generator.query.RDBTable table = 
		new com.lutris.dods.builder.generator.query.RDBTable(PackLevelXPDLAppTAAppUserDO.tableName);
	
	/**
	 * Used to configure is query made in order defined by table definition
	 * or QueryBuilder in order "prefix column name with table name then all with colum name"
	 * <br>
	 * true  -  prefix column name with table name then all with colum name.
	 * <br>
	 * false -  column name.
	 */
	private static Boolean useOrderedWithTable = null;
	
	/**
	 * Read from the UseBinaryStreamForLongvarchar driver property of the logical database.
	 * <br>
	 * true  - setBinaryStream used for LONGVARCHAR and LONGVARBINARY.
	 * <br>
	 * false - setString used for LONGVARCHAR and setBytes used for LONGVARBINARY.
	 */
	private static boolean useBinaryStreamForLongvarchar = false;
	
	/**
	 * Column list used in queries so that the table columns order is preserved.
	 * Initialized according to the OrderedResultSet driver property.
	 */
	static String columnsNameString = null;
	/**
	 * -1 means not read from the table configuration yet.
	 */
	private static int objectIdentityType = -1;
	
	private static boolean asynchCacheLoadNeeded = false;
	private static boolean simpleCacheUsed = true;

	
	/** Primary Key column */
	public final static com.lutris.dods.builder.generator.query.RDBColumn PrimaryKey =
		new com.lutris.dods.builder.generator.query.RDBColumn(PackLevelXPDLAppTAAppUserDO.table,
	                                                      PackLevelXPDLAppTAAppUserDO.get_primaryKeyName());

	protected static final boolean notUsingOId = false;
						                                  
	/** Boolean flag to show if it is supposed to full load cache or not */
	protected static boolean isFullCacheNeeded = false;
	/** JNDI lookup name of the transaction manager */
	protected static String __tmln;
	/** Cache handler */	
	protected static DataStructCache cache;
	/** contains path for root of checkpoints (from conf) */
	private static String rootCache = null;
	/** flag is set to true when caching is disabled */
	private static boolean isDisabledCaching = false;
	/** 	logical db name */
	private static String logicalDbName;
	/** driver dependencies of the logical database */
	static DriverDependencies tweak;
	
	public String get_OriginDatabase() {
		return get_DataStruct().get_Database();
	}
	
	public String getTableName() {
		return PackLevelXPDLAppTAAppUserDO.tableName;
	}
	
	private boolean isRootDeleteNode = true;
	private boolean autoSaveAllowed = true;
	static {
		try {
			// Registration goes through reflection, so the class still loads when
			// ExtendedTxFactory is absent. ClassNotFound, NoSuchMethod and Security exceptions are
			// ignored silently; the others are printed to stderr. The arguments are the table
			// name, this class, an empty array and the two referenced DO classes.
			Class factoryClass   = Class.forName("org.enhydra.dods.dbtransaction.ExtendedTxFactory");
			Method registerDO = factoryClass.getMethod("registerDO", String.class, String.class, new String[0].getClass(), new String[0].getClass()
            );
			registerDO.invoke(null, "SHKPackLevelXPDLAppTAAppUser", "org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppTAAppUserDO", new String[0],
			new String[]{"org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO" , "org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO"});
   		} catch(ClassNotFoundException exc) {
   			// nothing
   		} catch(IllegalAccessException exc) {
   			System.err.println("Oops!" + exc);
   		} catch(InvocationTargetException exc) {
   			System.err.println("Oops!" + exc);
   		} catch(IllegalArgumentException exc) {
   			System.err.println("Oops!" + exc);
   		} catch (SecurityException e) {
   			// nothing
   		} catch (NoSuchMethodException e) {
   			// nothing
   		}

		// Any exception aborts the remaining steps without a message. readCacheConfiguration, for
		// example, throws when caching is disabled, and then neither statistics nor the initial
		// load are set up.
		try {
			logicalDbName = DODS.getDatabaseManager().getDefaultDB();
			String dbName = logicalDbName;
			useBinaryStreamForLongvarchar = false;
			// Only "true" or "false", in any case, are accepted. Any other value is logged and
			// keeps the default false; a missing property keeps it silently.
			try {
				String useBinaryStreamStr = ((StandardLogicalDatabase)DODS.getDatabaseManager().
					findLogicalDatabase(dbName)).getDriverProperty("UseBinaryStreamForLongvarchar");
				if (useBinaryStreamStr != null) {
					if (useBinaryStreamStr.equalsIgnoreCase("true")) {
						useBinaryStreamForLongvarchar = true;
					} else if (useBinaryStreamStr.equalsIgnoreCase("false")) {
						useBinaryStreamForLongvarchar = false;
					} else {
						printMsg(7, "PackLevelXPDLAppTAAppUserDO : Illegal value for UseBinaryStreamForLongarchar parameter. Using default. ");
					}
				}
			} catch (DatabaseManagerException e) {
				printMsg(7, "PackLevelXPDLAppTAAppUserDO : Unable to read configuration for UseBinaryStreamForLongarchar. Using default. ");
			}
			useOrderedWithTable = null;
			try {
				String orderedResultSetStr = ((StandardLogicalDatabase)DODS.getDatabaseManager().
					findLogicalDatabase(dbName)).getDriverProperty("OrderedResultSet");
				// A missing value or "oldStyle" leaves useOrderedWithTable null and uses the
				// table.* list. "withPrefix" sets it true and "noPrefix" sets it false. An
				// unrecognised value is logged and leaves columnsNameString unset.
				// useOrderedWithTable decides which construction path ceInternal(ResultSet) takes.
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
						printMsg(7, "PackLevelXPDLAppTAAppUserDO : Invalid value for OrderedResultSet parameter. Using default. ");
					}
				} else {
					initColumnsNameString((Boolean)null);
				}
				// tweak is read only when the property lookup above succeeded.
				tweak = ((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(dbName)).getDriverDependencies();
			} catch (DatabaseManagerException e) {
				printMsg(7, "PackLevelXPDLAppTAAppUserDO : Unable to read configuration for OrderedResultSet. Using default. ");
			}
			XMLConfig dodsConf = Common.getDodsConf();
			String cacheClassPath = null;
			String cacheClassName = null;
			// Cache selection order: first a query cache class set in the database configuration.
			// Next, CacheJar plus CacheClassName from the DODS configuration, loaded by a separate
			// MultiClassLoader. Last, QueryCacheImpl. Both reflective paths create an instance,
			// call its newInstance() and keep that result.
			String queryCacheImplClass = ((StandardLogicalDatabase)DODS.getDatabaseManager().
				findLogicalDatabase(dbName)).getDatabaseConfiguration().getQueryCacheImplClass();
			try {
				if (queryCacheImplClass == null) {
					cacheClassPath = dodsConf.getText("CacheJar");
					cacheClassName = dodsConf.getText("CacheClassName");
					if (cacheClassPath != null && cacheClassName != null) {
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
			} catch (Exception e) {
				// falls back to the default cache below
			}
			if (cache == null) {
				cache = new QueryCacheImpl();
			}
			// The configuration is read before statistics are taken and before
			// calculateCacheParameters, which may switch the cache to asynchronous loading. The
			// load decision below depends on that result.
			readCacheConfiguration(get_logicalDBName());
			get_statistics();
			calculateCacheParameters();
			// A non-negative priority only sets asynchCacheLoadNeeded and leaves the load to
			// whoever checks it; a negative one loads now. The two synchronous branches differ
			// only in the level 6 start and end messages.
			if (getAsynchLoadPriority() >= 0) {
				asynchCacheLoadNeeded = true;
			} else if (0 != cache.getCacheAdministration(0).getMaxCacheSize()) {
				DODS.getLogChannel(Thread.currentThread()).write(6,
					"Starting synchronous cache load for class: org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppTAAppUserDO");
				refreshCache();
				DODS.getLogChannel(Thread.currentThread()).write(6,
					"Finished synchronous cache load for class: org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppTAAppUserDO");
			} else {
				refreshCache();
			}
		} catch (Exception e) {
			// cache initialization problems are ignored
		}
	}
	/** The datastruct instance that we maintain any changes to. */
	private PackLevelXPDLAppTAAppUserDataStruct data = null;
	/** means transaction within which the do has been retrieved */
    private DBTransaction transaction = null;
	/** statistics of this table */
	protected static Statistics statistics;

    /** DB Transaction getter
     * @return transaction 
    */
    public DBTransaction get_transaction(){
       return transaction;
     }

    /** set transaction 
     * @param trans transaction
     * @return true if set is succesfull
     */
    protected boolean setTransaction(DBTransaction trans) {
        boolean isOK = false;

        if (this.get_transaction() == null) {
            this.transaction=trans;
            isOK=true;
        } else if (this.get_transaction().equals(trans)) {
            isOK=true;
        }
        return isOK;
    }
    
    /** Is table Readonly 
     * @return true if table is readonly
    */
    public boolean isReadOnly(){
	return getConfigurationAdministration().getTableConfiguration().isReadOnly();
    }

    /** Need to implement for base class 
        @return object identity type
     */
    public int objectIdentityType(){
	// -1 means not read yet. The value is then read once from the table configuration and shared
	// by all instances.
	if (objectIdentityType == -1) {
	    objectIdentityType = getConfigurationAdministration().getTableConfiguration().getObjectIdentityType();
	}
	return objectIdentityType;
    }
    
   
	/**
	 * This is called to set new data object to the DO.
	 * Object passed is to be cast into the necessary <DO>DataStruct object type
	 * Is called from queries while processing getNextDO()
     * 
     * @param data object to be casted into DO data struct type
	 *              
	 */
	public void set_Data(Object data) {
		this.data = (PackLevelXPDLAppTAAppUserDataStruct)data;
	}

    public void originalData_set(Object value) {
      this.originalData = (PackLevelXPDLAppTAAppUserDataStruct)value;
    }

    /**
     * The working copy takes precedence, so callers see uncommitted changes; without changes the
     * original struct is returned.
     */
    public Object get_Data() {
        return null != data ? data : originalData;
	}

    
    public PackLevelXPDLAppTAAppUserDataStruct getDataStruct() {
		return get_DataStruct();
    }
    
    
    public PackLevelXPDLAppTAAppUserDataStruct get_DataStruct() {
	  return (PackLevelXPDLAppTAAppUserDataStruct)this.get_Data();
	}

	public Object originalData_get() { return originalData; }

	
    /**
     * Data is loaded when there is no original struct or the current one is empty. For a change, a
     * DO deleted from the database is refused, and a writable duplicate of the original is made
     * once. Later changes go to that copy, while the original keeps the values last read or saved,
     * which undo and the originalData_ getters rely on.
     */
    private void checkLoad(boolean forChange)
	throws DataObjectException
    {
	if ((null == this.originalData) || 
	    (this.get_DataStruct().isEmpty())) {
	    try {
		this.loadData();
	    }
	    catch (Exception e) {
		throw new DataObjectException("Unable to load data for PackLevelXPDLAppTAAppUserDO id="+
					      this.get_OId()+", error = ",e);
	    }
	}
		
	if (forChange) {
	    if (isDeletedFromDatabase) {
		    throw new DataObjectException("Object " + this.get_OId() + " is deleted");
		}
	    if (null == this.data) {
		this.data = ((PackLevelXPDLAppTAAppUserDataStruct)this.originalData).duplicate();
		this.data.readOnly = false;
	    }
	}
    }
    
    /**
	 * Creates a PackLevelXPDLAppTAAppUserDO data object,
	 * but does NOT insert it into the database.  
     * DODS auto save is not virgin DO.
	 */
	protected PackLevelXPDLAppTAAppUserDO(boolean is_view)
		throws ObjectIdException, DatabaseManagerException 
    {
		super(is_view);
		// With TransactionCheck on, a DO created without a transaction is logged with a stack
		// trace at level 4. For a view DO the message leaves out database, oid and version.
		if (this.isTransactionCheck()) {
		    printMsg(4, "DO without transaction context is created :"
			     + (is_view?"":(" Database: "+get_OriginDatabase()+" PackLevelXPDLAppTAAppUserDO class, "+
					    "oid: " + this.get_Handle()+", version: "+this.get_Version()))+" \n");
		    new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
		}
	}

    /**
     * Creates a PackLevelXPDLAppTAAppUserDO data object from given parameters
     * 
     * @param is_view if view is used 
     * @param dbTrans given transaction 
     * @exception ObjectIdException if id is not OK
     * @exception DatabaseManagerException if config is not OK
     * 
     */
    protected PackLevelXPDLAppTAAppUserDO(boolean is_view, DBTransaction dbTrans) throws ObjectIdException, DatabaseManagerException {
        super(is_view);
        setTransaction(dbTrans);
        // The origin database is the transaction's database name when it has one, else the class's
        // logical database. get_CacheHandle builds handles from it.
        String originDatabase = null;
        if (dbTrans!=null) {
            originDatabase = dbTrans.getDatabaseName();
        }
        if (originDatabase == null) {
            originDatabase = get_logicalDBName();
        }
        this.get_DataStruct().set_Database(originDatabase);
        addToTransactionCache(this,dbTrans);
	}
    
	/**
	 * Creates a PackLevelXPDLAppTAAppUserDO data object,
	 * but does NOT insert it into the database.
	 */
	protected PackLevelXPDLAppTAAppUserDO()
		throws ObjectIdException, DatabaseManagerException 
    {
		super(false);
        this.get_DataStruct().set_Database(get_logicalDBName());
		if (this.isTransactionCheck()) {
		    printMsg(4, "DO without transaction context is created : Database: "+
			                get_OriginDatabase()+" PackLevelXPDLAppTAAppUserDO class, "+
			                "oid: " + this.get_Handle()+", version: "+this.get_Version()+" \n");
		    new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
		}
        if (autoSaveAllowed && isAutoSaveCreateVirgin() && null!=transaction) {
            try {
                this.save(transaction,false);
            } catch (Exception ex) {
                printMsg(7,
                         "Failed to AutoSave virgin DO: " +
                         get_OriginDatabase() +
                         " PackLevelXPDLAppTAAppUserDO class\n");
            }
        }
	}
    
    /**
     * Creates a PackLevelXPDLAppTAAppUserDO data object,
     * but does NOT insert it into the database.
     * 
     * @param dbTrans given database transaction 
     * @exception ObjectIdException if oid is not correct format
     * @exception DatabaseManagerException if config is not OK
     * 
     */
    protected PackLevelXPDLAppTAAppUserDO(DBTransaction dbTrans)
        throws ObjectIdException, DatabaseManagerException 
    {
        super(false);
        setTransaction(dbTrans);
        String originDatabase = null;
        if (dbTrans!=null) {
            originDatabase = dbTrans.getDatabaseName();
        }
        if (originDatabase == null) {
            originDatabase = get_logicalDBName();
        }
        this.get_DataStruct().set_Database(originDatabase);
        addToTransactionCache(this,dbTrans);
        // A virgin DO is saved at once only with AutoSaveCreateVirgin and a transaction. A failed
        // save is only logged, and the DO is kept.
        if (autoSaveAllowed && isAutoSaveCreateVirgin() && null!=transaction) {
            try {
                this.save(transaction,false);
            } catch (Exception ex) {
                printMsg(7,
                         "Failed to AutoSave virgin DO: " +
                         get_OriginDatabase() +
                         " PackLevelXPDLAppTAAppUserDO class\n");
            }
        }
    }
    
    /** Are data loaded 
        @return true if data are loaded
     */
    public boolean isLoaded()
    {
	return (null != originalData) 
	    && !(this.get_DataStruct().isEmpty());
    }

    /** forces to load data */
    public void loadData()
		throws SQLException, ObjectIdException, DataObjectException 
    {
		// Without an oid, or for a DO that is not persistent, nothing is read and the defaults
		// stay. Otherwise exactly one row is required: none gives DataObjectException, several
		// give ObjectIdException "Duplicate ObjectId".
		if ((null == originalData) && ((null == data) || !(this.get_DataStruct().isEmpty()))) {
		    originalData = new PackLevelXPDLAppTAAppUserDataStruct();
		    originalData.set_OId(new ObjectId(__the_handle));
		}
		ObjectId id = get_OId();
		if (null == id)
	    	// Just leave the instance set to defaults
	    	return; 
		if (!isPersistent()) return;
		PackLevelXPDLAppTAAppUserQuery query = new PackLevelXPDLAppTAAppUserQuery(this.get_transaction());
		query.setQueryOId(id);
		query.requireUniqueInstance();
		try {
			query.setLoadData(true);
			PackLevelXPDLAppTAAppUserDO obj = query.getNextDO();
			if (null == obj)
		    	throw new DataObjectException("PackLevelXPDLAppTAAppUserDO "+
									   "DO not found for id="+id);
			this.makeIdentical(obj);
		}
		catch (NonUniqueQueryException e) {
		    throw new ObjectIdException("Duplicate ObjectId");
		}
		
    }
    
    /**
	 * Creates a PackLevelXPDLAppTAAppUserDO data object,
	 * and initializes it with the row data addressed by id.
	 */
	protected PackLevelXPDLAppTAAppUserDO(ObjectId id) 
		throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
    {
	super(id);
    this.get_DataStruct().set_Database(get_logicalDBName());
	if (this.isTransactionCheck()) {
	    printMsg(4, "DO without transaction context is created : Database: "+
		     get_OriginDatabase()+" PackLevelXPDLAppTAAppUserDO class, "+
		     "oid: " + this.get_Handle()+", version: "+this.get_Version()
		     +" \n");
	    new Throwable().printStackTrace(DODS.getLogChannel().getLogWriter(4));
	}
    }
    
    /**
     * Creates a PackLevelXPDLAppTAAppUserDO  data object from given parameters
     * 
     * @param id given object id  
     * @param dbTrans given transaction 
     * @exception ObjectIdException if oid is not correct format
     * @exception DatabaseManagerException if config is not OK
     * @exception DataObjectException if data can't be proper filled
     * @exception SQLException if physical problem occures
     */
    protected PackLevelXPDLAppTAAppUserDO(ObjectId id, DBTransaction dbTrans) 
        throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
    {
        super(id);
        setTransaction(dbTrans);
        String originDatabase = null;
        if (dbTrans!=null) {
            originDatabase = dbTrans.getDatabaseName();
        }
        if (originDatabase == null) {
            originDatabase = get_logicalDBName();
        }
        this.get_DataStruct().set_Database(originDatabase);
        addToTransactionCache(this,dbTrans);
    }

    /** returns statistics for this table 
     * @return statistics
    */
    public static Statistics get_statistics(){
	statistics = cache.getStatistics();
	return statistics;
    }
    /** Refresh statistics*/
    public static void refreshStatistics(){
	cache.refreshStatistics();
    }
    
    /**
     * @return The list of all database names used by this dataObject.
     */
    public static String[] getUsedLogicalDatabases() {
      return PackLevelXPDLAppTAAppUserDO.get_UsedLogicalDatabases();
    }
    /** returns Used logical databases 
	@return used logical databases*/
    public static String[] get_UsedLogicalDatabases() {
    	String[] databases = {PackLevelXPDLAppTAAppUserDO.get_logicalDBName()};
      	return databases;
    }
    
    
    /** readCacheConfiguration 
	@param database name (passed from conf file)*/
    public static void readCacheConfiguration(String database) throws CacheObjectException{
		// Disabled caching is reported as CacheObjectException. A missing
		// "DB.<database>.SHKPackLevelXPDLAppTAAppUser" section, or its ".cache" subsection, is
		// only logged, and the null section is passed on to the cache.
		if (getConfigurationAdministration().isDisabled())
	    	throw new CacheObjectException("Caching is disabled");
		else {
		    Config tableConfig = null;
		    Config cacheConfig = null;
		    
		    try {
			tableConfig = (Config)DODS.getDatabaseManager().getConfig().
			    getSection("DB."+database+"."+PackLevelXPDLAppTAAppUserDO.tableName);
		    } catch (Exception ex) {
			printMsg(7,
				 " PackLevelXPDLAppTAAppUserDO class\n :"+
				 " Using default configuration for '"+PackLevelXPDLAppTAAppUserDO.tableName+
				 "' table");
		    }
		    
		    try {
			cacheConfig = (Config)
			    DODS.getDatabaseManager().getConfig().getSection("DB."+database+
									     "."+PackLevelXPDLAppTAAppUserDO.tableName+
									     ".cache");
		    } catch (Exception e) {
            printMsg(7,
				 " PackLevelXPDLAppTAAppUserDO class\n :"+
				 " Using default cache configuration for '"+PackLevelXPDLAppTAAppUserDO.tableName+
				 "' table");
		    }
		    cache.readConfiguration(tableConfig,cacheConfig,database);
		    rootCache=((StandardDatabaseManager)(DODS.getDatabaseManager())).getDatabaseManagerConfiguration().getCachePersistenceRoot();
		}
    }

    /** is asynchronous cache load needed
        @return true if the cache has to be loaded asynchronously */
    public static boolean isAsynchCacheLoadNeeded() {
	return asynchCacheLoadNeeded;
    }

    /** asynchronous load priority of the cache
        @return priority, negative if loading is synchronous */
    public static int getAsynchLoadPriority() {
	return cache.getAsynchLoadPriority();
    }

    /** is simple cache used
        @return true if simple query cache is used */
    public static boolean isSimpleCacheUsed() {
	return simpleCacheUsed;
    }

    /** table name used by cache
        @return table name */
    public static String getCacheDodsTableName() {
	return "SHKPackLevelXPDLAppTAAppUser";
    }

    /** cache configuration administration
        @return configuration administration of the cache */
    public static ConfigurationAdministration getConfigurationAdministration() {
	return cache;
    }
	
	/**
	 * Starts a JTA transaction only when JTA is enabled for the database and none is active on the
	 * thread. The setting is "DB.<ldb>.JTA", falling back to "defaults.JTA", default false.
	 * Returns true only if it began one, so callers commit with __endTx only then, and nested
	 * calls run inside the outer transaction.
	 */
	protected static boolean __beginTx(String ldb)  {
		try {
			if (false==DODS.getDatabaseManager().getConfig().getBoolean("DB."+ldb+".JTA",
					DODS.getDatabaseManager().getConfig().getBoolean("defaults.JTA", false))) {
				return false;
			}
			// The lookup name is read once and kept for all later calls, whatever database they
			// pass.
			if (null==__tmln) {
				DatabaseConfiguration lDbConf=((StandardLogicalDatabase)DODS.getDatabaseManager().findLogicalDatabase(ldb)).getDatabaseConfiguration();
				__tmln=lDbConf.getXaTransactionManagerLookupName();   
			}
			TransactionManager tm = (TransactionManager)new InitialContext().lookup(__tmln);
			if (null==tm || Status.STATUS_NO_TRANSACTION!= tm.getStatus()) {
				return false;
			}
			// 4800 seconds, i.e. 80 minutes.
			tm.setTransactionTimeout(4800);                   // 80 minutes
			tm.begin();
			return true;
		} catch (Exception e) {
			DODS.getLogChannel().write(4, "", e);
			return false;
		}
	}
	/**
	 * Commits the transaction found through the kept lookup name. Failures are logged, not
	 * rethrown, so the caller's finally block completes.
	 */
	protected static void __endTx() {
		try {
			TransactionManager tm = (TransactionManager)(new InitialContext()).lookup(__tmln);
			tm.commit();
		} catch(Exception e) {
			DODS.getLogChannel().write(4, "", e);
		}
	}
	
	/**
	  * saves caches in specifed root. 
	  * Root is determined from configuration file
	  */
	public static void saveCaches(){
	    PackLevelXPDLAppTAAppUserQuery.saveCache(rootCache);
	}
	
	/**
	  * Loads caches from specified root
	  * Root is determined from configuration file
	  */
	private static void _loadCaches(){
	    PackLevelXPDLAppTAAppUserQuery.loadCache(rootCache);
	}
	
    /** Loads caches  */
    public static void loadCaches()  throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException{
    	// Only a transaction started here is committed here; otherwise the load joins whatever is
    	// already active.
    	boolean localTx = false;
    	try {
    		localTx = __beginTx(get_logicalDBName());
    		DODS.getLogChannel().write(7, "LOAD cache started utx:"+localTx);
    		_loadCaches();
    	} finally {
    		if (localTx) {
    			__endTx();
    		}
    	}
    }
    /** Refreshes the cache 
        @exception SQLException JDBC exception 
        @exception DatabaseManagerException Dods exception
        @exception ObjectIdException when ObjectId pointing to nonexisting DO 
        @exception DataObjectException queryBuilder exception 
     */
    public static void refreshCache() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {
    	boolean localTx = false;
    	try {
    		localTx = __beginTx(get_logicalDBName());
    		DODS.getLogChannel().write(7, "REFRESH cache started utx:"+localTx);
    		__refreshCache();
    	} finally {
    		if (localTx) {
    			__endTx();
    		}
    	}
    }
    private static void __refreshCache() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException{
	    getConfigurationAdministration().getCacheAdministration(0).refresh();
	    String querySnt = cache.getInitialQueryCache();
	    int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();
	    int queryTimeoutCacheInit = cache.getQueryTimeoutCacheInit();
	    int queryTimeLimitCacheInit = cache.getQueryTimeLimitCacheInit();
	    int maxExecuteTimeCacheInit = cache.getMaxExecuteTimeCacheInit();
	    
	    // A max size of 0 means the data-struct cache is off, and only statistics are refreshed.
	    if(maxSize != 0){
	    	cache.checkFull(); 
    		if (cache.isFull()){
    		    // Whether the cache must hold every row is set by FullCacheCountLimit. 0 means
    		    // never. A positive limit means only when the table has fewer rows; with limit
    		    // 1000, 800 rows gives true and 1000 rows gives false. A negative limit means
    		    // always.
    		    if (cache.getTableConfiguration().getFullCacheCountLimit() == 0){
                    isFullCacheNeeded = false;
		        } else 
                    if ( cache.getTableConfiguration().getFullCacheCountLimit() > 0){
    			    int numOfRows = 0;
        			DBTransaction tmpTransaction = null;
	        		try {
		    	        tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
			        _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();                        
			        PackLevelXPDLAppTAAppUserQuery query = new PackLevelXPDLAppTAAppUserQuery(tmpTransaction);
			        if (queryTimeoutCacheInit > 0){
			            query.set_QueryTimeout(queryTimeoutCacheInit);
			        }
			        if (queryTimeLimitCacheInit > 0){
		                query.setQueryTimeLimit(queryTimeLimitCacheInit);
		            }
		            if (maxExecuteTimeCacheInit > 0){
			            query.setMaxExecuteTime(maxExecuteTimeCacheInit);
			        }
	    		    try{
			            numOfRows = query.getCount();
	    		    } catch (NonUniqueQueryException ex) {
			            throw new ObjectIdException("Duplicate ObjectId");
			        }
			    } finally {
                    // The temporary transaction is released in finally, also when counting throws.
                    if (tmpTransaction != null)
                        tmpTransaction.release();
			    }
                if (numOfRows < cache.getTableConfiguration().getFullCacheCountLimit()){
        		    isFullCacheNeeded = true;
    	        }
    		    else
	    		    isFullCacheNeeded = false;
    		    } else {
	    		    isFullCacheNeeded = true;
    	        }
	        }
		    // A null initial query loads nothing. "*" loads without a WHERE clause, and any other
		    // text is added as a WHERE condition.
		    if (querySnt != null) {
		    	DBTransaction tmpTransaction = null;
		    	try{
		    		tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
			        _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();                        
			        PackLevelXPDLAppTAAppUserQuery query = new PackLevelXPDLAppTAAppUserQuery(tmpTransaction);
			        if (queryTimeoutCacheInit > 0){
			            query.set_QueryTimeout(queryTimeoutCacheInit);
			        }
			        if (queryTimeLimitCacheInit > 0){
		                query.setQueryTimeLimit(queryTimeLimitCacheInit);
		            }
		            if (maxExecuteTimeCacheInit > 0){
			            query.setMaxExecuteTime(maxExecuteTimeCacheInit);
			        }
			        
				    query.hitDatabase();
				    int initMaxSize = 0;
				    if (cache.getInitialDSCacheSize() > 0)
				        initMaxSize = cache.getInitialDSCacheSize();
				    // A smaller initial size caps the load, and since the cache will then not hold
				    // every row, isFullCacheNeeded is turned off. A max of -1 (unlimited) with
				    // InitialDSCacheSize 500 loads up to 500 rows. A max of 200 with initial 500
				    // stays 200.
				    if (initMaxSize > 0 && (initMaxSize < maxSize || maxSize < 0)){
				    	isFullCacheNeeded = false;
				    	maxSize = initMaxSize;
				    }
				    // A positive limit becomes the row cap; zero or negative means no cap (-1).
				    int maxAbs = maxSize > 0 ? maxSize:-1;
				    try { 
				    	query.setMaxRows(maxAbs);
				    } catch (NonUniqueQueryException nuEx){
				    	System.err.println("NonUniqueQueryException in refreshCache() method : too many rows were  "+
						    "    found.");
				    }
						                                              
				    if (!querySnt.equals("*")) {
				        QueryBuilder builder = query.getQueryBuilder();
				        builder.addWhere(querySnt);
				    }
				    try {
				        if (cache.getInitialCacheFetchSize() > 0)
				            query.set_FetchSize(cache.getInitialCacheFetchSize());
				        query.set_CursorType(cache.getTableConfiguration().getInitCachesResultSetType(),cache.getTableConfiguration().getInitCachesResultSetConcurrency());
				        query.setLoadData(true);
						// The returned DO is not used.
						query.getNextDO();
					} catch (NonUniqueQueryException ex) {
						throw new ObjectIdException("Duplicate ObjectId");
					}
		    	} finally{
		    		if (tmpTransaction != null){
                        tmpTransaction.release();
                    }
		    	}
		    }
		}
		cache.refreshStatistics();								      
		// Reaching the end clears asynchCacheLoadNeeded, whether the load ran at startup or on
		// request.
		asynchCacheLoadNeeded = false;
	}

	/**
	 * Stops cache immediately (sets maxCacheSize to 0)
	 */
	public static void disableCaching() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException{
		// Cache content is saved to the persistence root before the cache is disabled, so the
		// saved state is the last live one. enableCaching restores it under the same setting.
		boolean save = ((StandardDatabaseManager)(DODS.getDatabaseManager())).getDatabaseManagerConfiguration().isCachePersistenceOnDisableCaching();
		if (save){
		    saveCaches();
		}
		isDisabledCaching = true;
		getConfigurationAdministration().getCacheAdministration(0).disable();
	}
	
	
	/**
	 * Resumes cache from the state defined by SetMaxCacheSize method
	 */
	public static void enableCaching() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException{
		boolean localTx = false;
		try{

      		localTx = __beginTx(get_logicalDBName());
    		DODS.getLogChannel().write(7, "ENABLE cache started utx:"+localTx);
    		__enableCaching();
      	} finally {
    		if (localTx) {
    			__endTx();
    		}
    	}
      }
	
	public static void __enableCaching() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException{
		// Does nothing unless disableCaching has run. The full-cache decision and the initial
		// query follow the same rules as __refreshCache.
		if (isDisabledCaching){
			getConfigurationAdministration().getCacheAdministration(0).enable();
			int maxSize = cache.getCacheAdministration(0).getMaxCacheSize();
			int queryTimeoutCacheInit = cache.getQueryTimeoutCacheInit();
			int queryTimeLimitCacheInit = cache.getQueryTimeLimitCacheInit();
			int maxExecuteTimeCacheInit = cache.getMaxExecuteTimeCacheInit(); 
	
		    if (maxSize != 0){
			    if (cache.isFull()){
				    if (cache.getTableConfiguration().getFullCacheCountLimit() == 0){
				    	isFullCacheNeeded = false;
		    		} else {
				        if (cache.getTableConfiguration().getFullCacheCountLimit() > 0){
						    int numOfRows = 0;
				    		DBTransaction tmpTransaction = null;
				    		try {
				    			tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
				    			_tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();
				    			PackLevelXPDLAppTAAppUserQuery query = new PackLevelXPDLAppTAAppUserQuery(tmpTransaction);
				    			if (queryTimeoutCacheInit > 0){
				    				query.set_QueryTimeout(queryTimeoutCacheInit);
				    			}
				    			if (queryTimeLimitCacheInit > 0){
				    				query.setQueryTimeLimit(queryTimeLimitCacheInit);
				    			}
				    			if (maxExecuteTimeCacheInit > 0){
				    				query.setMaxExecuteTime(maxExecuteTimeCacheInit);
				    			}
				    			try{
				    				numOfRows = query.getCount();
				    			} catch (NonUniqueQueryException ex) {
				    				throw new ObjectIdException("Duplicate ObjectId");
				    			}
				    		} finally {
				    			if (tmpTransaction != null){
				    				tmpTransaction.release();
				    			}
				    		}
				    		if (numOfRows < cache.getTableConfiguration().getFullCacheCountLimit()){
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
				    try{ 				         
				    	tmpTransaction = DODS.getDatabaseManager().createTransaction(get_logicalDBName());
					    _tr_(tmpTransaction).getTransactionCache().getCacheContent().clear();                        
					    PackLevelXPDLAppTAAppUserQuery query = new PackLevelXPDLAppTAAppUserQuery(tmpTransaction);
		    			if (queryTimeoutCacheInit > 0){
				            query.set_QueryTimeout(queryTimeoutCacheInit);
				        }
				        if (queryTimeLimitCacheInit > 0){
				            query.setQueryTimeLimit(queryTimeLimitCacheInit);
				        }
	    			    if (maxExecuteTimeCacheInit > 0){
				            query.setMaxExecuteTime(maxExecuteTimeCacheInit);
				        }
	    			    query.hitDatabase();
			        	int initMaxSize = 0;
				        if (cache.getInitialDSCacheSize() > 0)
				            initMaxSize = cache.getInitialDSCacheSize();
				        if (initMaxSize > 0 && (initMaxSize < maxSize || maxSize < 0)){
				        	isFullCacheNeeded = false;
				        	maxSize = initMaxSize;
				        }
				        int maxAbs = maxSize > 0 ? maxSize:-1;
		        		try { 
				        	query.setMaxRows(maxAbs);
				        } catch (NonUniqueQueryException nuEx){
				        	System.out.println("NonUniqueQueryException in enableCache() method : "+
							 "too many rows were found.");
				        }
				        if (!querySnt.equals("*")) {
				        	QueryBuilder builder = query.getQueryBuilder();
				            builder.addWhere(querySnt);
				        }
				        try {
							if (cache.getInitialCacheFetchSize() > 0)
							    query.set_FetchSize(cache.getInitialCacheFetchSize());
                            query.set_CursorType(cache.getTableConfiguration().getInitCachesResultSetType(),cache.getTableConfiguration().getInitCachesResultSetConcurrency());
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
			boolean save = ((StandardDatabaseManager)(DODS.getDatabaseManager())).getDatabaseManagerConfiguration().isCachePersistenceOnDisableCaching();
			if (save){
			    // loadCaches calls __beginTx again. When enableCaching has already started a JTA
			    // transaction, the status check there returns false, so the nested call neither
			    // begins nor commits another one.
			    loadCaches();
	    	}
		}
    }
    
    /**
     * Adds PackLevelXPDLAppTAAppUserDataStruct data to the cache synchronously
     *
     * @exception java.lang.Error - data are empty while the cache is full and
     *                              isFullCacheNeeded is set, or data are not "readOnly".
     */
    public  static synchronized void addToCache(PackLevelXPDLAppTAAppUserDataStruct newDS)
    {
    	// An empty struct is rejected only when the cache is full and isFullCacheNeeded is set;
    	// otherwise it is accepted.
    	if (newDS.isEmpty() && cache.isFull() && isFullCacheNeeded){
    	    Error err = new Error("empty DS");
    	    DODS.getLogChannel().write(3, newDS.toString(), err);
    	    throw err;
    	}
		// Only read-only structs may be cached. Both checks log at level 3 and throw an Error
		// rather than a checked exception.
		if (!newDS.readOnly){
    	    Error err = new Error("not read only goes to Hollywood");
     	    DODS.getLogChannel().write(3, newDS.toString(), err);
    	    throw err;
    	}
    	cache.addDataStruct(newDS);
    }
    /** Adds data to cache  */
    public void addToCache(){
		addToCache((PackLevelXPDLAppTAAppUserDataStruct)originalData_get());
    }
    
    /**
     * Updates data in the cache synchronously.
     * This method is originaly used when DO was being saved and update statement has been
     * successfuly executed. Therefore data that are actual from user's view must be placed
     * to the cache with next version's number.
     *
     * @param  new data to update
     * @return Updated DataStructure
     */
    public static synchronized PackLevelXPDLAppTAAppUserDataStruct updateCache(PackLevelXPDLAppTAAppUserDataStruct updDS){
    	// When the cache returns null, the argument itself is returned.
    	PackLevelXPDLAppTAAppUserDataStruct ret = 	(PackLevelXPDLAppTAAppUserDataStruct)cache.updateDataStruct(updDS);
    	if (ret==null)
    	    return updDS;
    	else
    	    return ret;
    }
    
    /**
     * Updates this DO's original data in the cache synchronously.
     */
    public void updateCache(){
		updateCache((PackLevelXPDLAppTAAppUserDataStruct)originalData_get());
    }
    
    /**
     * Removes data from the cache synchronously.
     * 
     * @param  data to delete
     * @return Deleted datastructure 
     */
    public static synchronized PackLevelXPDLAppTAAppUserDataStruct deleteFromCache(PackLevelXPDLAppTAAppUserDataStruct data){
    	cache.deleteDataStruct(data); 
    	return data;
    }
    
    /**
     * Removes data from cache by handle.
     * 
     * @param dbName database name
     * @param handle cache Handle
     */
    public static synchronized void removeFromCache(String dbName,String handle){
		// Cache handles have the form database.table.handle. Database "appdb" and handle "1000001"
		// give "appdb.SHKPackLevelXPDLAppTAAppUser.1000001". ceInternal, retrieveFromTxCache and
		// get_CacheHandle build the same form.
		String cacheHandle = dbName+"."+"SHKPackLevelXPDLAppTAAppUser"+"."+handle;
		cache.removeDataStruct(cacheHandle);
    }
    
    /** Removes data from cache */
    public void deleteFromCache(){
		deleteFromCache((PackLevelXPDLAppTAAppUserDataStruct)originalData_get());
    }
    
    /**
     * Removes data from the cache synchronously
     *
     * @param  data datastructure
     */
    public static synchronized PackLevelXPDLAppTAAppUserDataStruct removeFromCache(PackLevelXPDLAppTAAppUserDataStruct data){
    	return (PackLevelXPDLAppTAAppUserDataStruct)cache.removeDataStruct(data); 
    }
    
    /**
     * Release cached DataStructs connected to this DO from the cache
     */
    public void evict() {
      // Only a persistent DO has its struct removed; virgin DOs are not cached.
      if (isPersistent()) 
	removeFromCache((PackLevelXPDLAppTAAppUserDataStruct)originalData_get());
    }
    
    /**
     * Release cached DataStructs connected to these DOs from the cache
     *
     * @param an array of DataStruct instances to be removed from the cache
     */
    public static void evict(PackLevelXPDLAppTAAppUserDataStruct[] DSs) {
      for (int i=0;i<DSs.length; i++) {
	removeFromCache(DSs[i]);
      }
    }
    
    /**
     * Release cached DataStructs connected to this DO from the cache
     *
     * @param a database and handle for which DataStructs are released
     * from the cache
     */
    public static void evict(String dbName,String[] handles) {
    	if (handles!=null) { 
	  	  for (int i=0;i<handles.length;i++) {
			removeFromCache(dbName,handles[i]);  
      		        }
    	}
    }
	
    /**
     * Calculates some parameters of cache for table.
     * These parameters could be useful if some table has countSynchLoadRowCountLimit elements and
     * configure that asynchronous table is needed  and that simple and complex cache merged into
     * one for this table are needed.
     */
    private static void calculateCacheParameters() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException{
    	// Rows are counted only if one of the two limits is positive. Reaching
    	// synchLoadRowCountLimit while loading is synchronous switches to asynchronous loading,
    	// e.g. 12000 rows against a limit of 10000.
    	int maxSize = getConfigurationAdministration().getCacheAdministration(0).getMaxCacheSize();
    	if (maxSize != 0){
    	   int numOfRows = 0;
    	    int synchLoadRowCountLimit = cache.getSynchLoadRowCountLimit();
    	    int simpleCacheRowCountLimit = cache.getSimpleCacheRowCountLimit();
    	    if (synchLoadRowCountLimit > 0 || simpleCacheRowCountLimit > 0){
    	    	DBTransaction tmpTransaction =  DODS.getDatabaseManager().createTransaction(get_logicalDBName());
    	   	 	PackLevelXPDLAppTAAppUserQuery query = new PackLevelXPDLAppTAAppUserQuery(tmpTransaction);
    	    	try{
    				numOfRows = query.getCount();
    			} catch (NonUniqueQueryException ex) {
    				throw new ObjectIdException("Duplicate ObjectId");
    			} finally {
    				if (tmpTransaction != null)
		    			tmpTransaction.release();
    			}
    			if (synchLoadRowCountLimit > 0 && numOfRows >= synchLoadRowCountLimit && getAsynchLoadPriority() < 0){
    			    cache = (DataStructCache)UpdateConfigurationAdministration.setAsynchLoadPriority(cache,numOfRows);
    			}
		 	 	// Reaching simpleCacheRowCountLimit turns the simple query cache (administration
		 	 	// 1) off with max size 0 and clears simpleCacheUsed.
		 	 	if (simpleCacheRowCountLimit > 0 && numOfRows >= simpleCacheRowCountLimit){
				    simpleCacheUsed = false;
				    CacheAdministration simpleCache = cache.getCacheAdministration(1);
				    simpleCache = UpdateConfigurationAdministration.setMaxCacheSize(simpleCache,0);
				}				
		    }
	    }
    }


    
    /**
     * Reload data for <i>this</i> object from the database.
     *
     * @throws DataObjectException if their is a data access error
     */
    public void refresh() throws DataObjectException 
    {
		try
		{
		    this.loadData();
		}
		catch (Exception e)
		{
		   throw new DataObjectException("Unable to load data for PackLevelXPDLAppTAAppUserDO id="+
						this.get_OId()+", error = ",e);
		}
    }

    /**
     * Reload data for specified DOs from the database.
     *
     * @throws DataObjectException if their is a data access error
     */
    public static void refresh(PackLevelXPDLAppTAAppUserDO[] DOs) throws DataObjectException {
		// Stops at the first DO that fails to load, leaving the rest unrefreshed.
		for (int i = 0; i < DOs.length; i++ ){
		    DOs[i].refresh();
		}
    }
    
    /**
     * Removes from the cache all DOs that match query.
     *
     * @param querySnt the querybuilder query to be used as the where
     * clause when searching database for occurances to be refreshed
     * @throws QueryException if their is a data access error
     */
    public static void refresh(String querySnt) throws QueryException
	{
	    try { 
		// Only primary keys matching querySnt are read, and each is removed from the cache under
		// database.table.key; no DO is reloaded. Any error is printed to stdout and not rethrown.
		QueryBuilder qb = new QueryBuilder();
			qb.select(PrimaryKey);
			qb.addWhere(querySnt);
			
			String database=get_logicalDBName();
		
			try {
		    	RDBRow row;
		    	while(null != (row = qb.getNextRow())) {

		    		BigDecimal objId = row.get(PrimaryKey).getBigDecimal();
		    		String handle = objId.toString() ;
		    		removeFromCache(database,handle);  
		    	}
			} catch(Exception e) {
			throw new QueryException(" Query Exception occured,");
		    }
			
	    }catch(Exception ex) {
			System.out.println("Error in refresh(String) of DO object.");
	    }
	}
    

    public static PackLevelXPDLAppTAAppUserDO createVirgin(DBTransaction dbTrans)
	throws DatabaseManagerException, ObjectIdException
    {
    	return new PackLevelXPDLAppTAAppUserDO(dbTrans);
    }
    
	/**
    *
    * Create a PackLevelXPDLAppTAAppUserDO data object for the row
    * addressed by the id parameter
	*
    */
    public static PackLevelXPDLAppTAAppUserDO ceInternal(BigDecimal bd, DBTransaction dbTrans)
	throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
    {
	    if (null == bd) return null;
		return ceInternal(new ObjectId(bd),dbTrans);
    }

    public static PackLevelXPDLAppTAAppUserDO createExisting(BigDecimal bd, DBTransaction dbTrans)
	throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
    {
    	return publicCreateExisting(null,bd,dbTrans);
    }
    
	/** create Existing method from Handle 
	    @param handle - handle (object id)
	    @param dbTrans - transaction
		@return created DO 
	*/
    public static PackLevelXPDLAppTAAppUserDO createExisting(String handle, DBTransaction dbTrans) {
	    PackLevelXPDLAppTAAppUserDO ret = null;
	    try {
		    // A handle that is not a number, or any other failure, gives null after logging at
		    // level 7.
		    BigDecimal bd = new BigDecimal(handle);
			ret = publicCreateExisting(null,bd,dbTrans);
		} catch (Exception e) {
		    printMsg(7, " PackLevelXPDLAppTAAppUserDO class\n :"+" Create existing failed");
		}
		return ret;
	}
	
	/**
	 * Create PackLevelXPDLAppTAAppUserDO (if missing) based on provided handle
	 *
	 * @param handle
	 * @param dbTrans
	 * @return created DO
	 */
	public static PackLevelXPDLAppTAAppUserDO ceInternal(String handle, DBTransaction dbTrans) {
		PackLevelXPDLAppTAAppUserDO ret = null;
		try {
			BigDecimal bd = new BigDecimal(handle);
			ret = ceInternal(bd,dbTrans);
		} catch (Exception e) {
			printMsg(7, " PackLevelXPDLAppTAAppUserDO class\n :"+" Create existing failed");
		}
		return ret;
	}

	/**
	 * Create PackLevelXPDLAppTAAppUserDO (if missing) based on provided ObjectId
	 *
	 * @param id
	 * @param dbTrans
	 * @return - created DO
	 * @exception rest standard Exceptions
	 */
    public static PackLevelXPDLAppTAAppUserDO ceInternal(ObjectId id, DBTransaction dbTrans)
	throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
    {
	if (null == id) return null;
	// The handle uses the class's logical database name, not the transaction's.
	String cacheHandle = get_logicalDBName()+"."+"SHKPackLevelXPDLAppTAAppUser"+"."+id.toString();
	boolean isNewDO = true;
	PackLevelXPDLAppTAAppUserDO ret = null;
	PackLevelXPDLAppTAAppUserDataStruct data = null;
	// A DO already held in the transaction cache is reused, so lookups within one transaction
	// share one instance and its pending changes. isNewDO records whether none was found.
	if (null!=dbTrans && null!= _tr_(dbTrans).getTransactionCache() ){
	    ret = (PackLevelXPDLAppTAAppUserDO) ( _tr_(dbTrans).getTransactionCache().getDOByHandle(cacheHandle) );
	    isNewDO = ret==null;
	}
	if(ret==null) {
	    ret = (PackLevelXPDLAppTAAppUserDO)createDO(id,dbTrans);
	}
    
    // An empty struct is filled from the shared data-struct cache when possible, without a query.
    if (ret.get_DataStruct().isEmpty()) {
		data = findCachedObjectByHandle(cacheHandle);
		if ( data != null ){
	        ret.originalData_set(data);
		}
		else {
		    // A handle starting with "null." means the logical database name was null. This is
		    // logged at level 3 with a stack trace, and the lookup goes on.
		    if (cacheHandle.startsWith("null.")){
        		DODS.getLogChannel().write(3, "cache handle starts with null, get_logicalDBName()=" + get_logicalDBName() ,new Throwable());
	    	} else if ( cache.isFull() && isFullCacheNeeded ){
		        if ( DODS.getLogChannel().isEnabled(7) ) {
    			    printMsg(7, "==================");
		    	    printMsg(7, "datastruct cache size "+cache.getCacheAdministration(0).getCacheSize());
	            	printMsg(7, "simple qry cache size "+cache.getCacheAdministration(1).getCacheSize());
		        	printMsg(7, "complex qy cache size "+cache.getCacheAdministration(2).getCacheSize());
		    	    printMsg(7, "multij qry cache size "+cache.getCacheAdministration(3).getCacheSize());
        			printMsg(7, "cache content "+cache.getCacheContent()); 
		    	    printMsg(7, "data not found in cache for "+cacheHandle);
    	    		printMsg(7, "==================");
	    	}
		    }
		}
    }
	// Only a newly created DO is marked persistent here and clean below. A DO taken from the
	// transaction cache keeps its own state, including unsaved changes.
	if (isNewDO) {
		ret.setPersistent(true);
	}
	// With lazy loading the row stays unloaded unless the cache is full and required to be
	// complete; only the lazy-load counter is raised. Otherwise an empty struct is loaded now, and
	// a missing row throws DataObjectException.
	if (cache.getTableConfiguration().isLazyLoading() && (!(cache.isFull()) || !isFullCacheNeeded )){
	    statistics.incrementLazyLoadingNum();	
	}
	else if (ret.get_DataStruct().isEmpty()){
	    ret.loadData();
	}
	if (isNewDO){
		ret.markClean();
	}
	return ret;
    }
    
    /**
	 * Create PackLevelXPDLAppTAAppUserDO (if missing) based on provided DBRowSet
	 *
     * @param rs ResultSet column name Must be the same name as columns in DODS table definition.
	 *
	 * @param dbTrans
	 * @return created DO
     */
    protected static PackLevelXPDLAppTAAppUserDO ceInternal(ResultSet rs, DBTransaction dbTrans)
         throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException{
         if (null == rs) {
             return null;
         }
         PackLevelXPDLAppTAAppUserDO ret = null;
         BigDecimal tmpOid = rs.getBigDecimal(get_OIdColumnName());
         String cacheHandle = get_logicalDBName() + "." + "SHKPackLevelXPDLAppTAAppUser" + "." + tmpOid;
         if (null != dbTrans &&  null!= _tr_(dbTrans).getTransactionCache() ){
            ret = (PackLevelXPDLAppTAAppUserDO) ( _tr_(dbTrans).getTransactionCache().getDOByHandle(cacheHandle) );
         }
         // A DO already in the transaction cache is returned as it is. The result set is applied
         // only if that DO has not been loaded yet, so its pending changes are not overwritten.
         if (null!=ret) {
         	if (!ret.isLoaded())
         	    ret.initFromResultSet(rs);
         	return ret;
         }
     
         // With an explicit OrderedResultSet style the DO is built from the oid and then filled.
         // Otherwise the result-set constructor reads the row itself. Only the second path calls
         // lockDO on the transaction.
         if (useOrderedWithTable != null)
		{
         ret = new PackLevelXPDLAppTAAppUserDO(new ObjectId(tmpOid),dbTrans);
		 ret.initFromResultSet(rs);
		}
		else
         ret = new PackLevelXPDLAppTAAppUserDO(rs,dbTrans);
         
         return ret;
     }
    

    /** create PackLevelXPDLAppTAAppUserDO from RDBRow 
        @param row RDBRow
        @param dbTrans transaction
        @exception rest standard
        @return created object
     */
    protected static PackLevelXPDLAppTAAppUserDO ceInternal(RDBRow row, DBTransaction dbTrans) 
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException { 
	if (null == row) return null;
	RDBColumnValue pk = null;
	try {
	    pk = row.get(PrimaryKey);
	    return ceInternal(pk,dbTrans);
	}
	catch (Exception e) {
	    throw new DataObjectException("Cannot create PackLevelXPDLAppTAAppUserDO, row does not contain PackLevelXPDLAppTAAppUserDO primary key.");
	}
    }

    /** create PackLevelXPDLAppTAAppUserDO for RDBColumnValue 
        @param pk RDBColumnValue
        @param dbTrans transaction
        @exception rest standard
        @return created object
    */
    protected static PackLevelXPDLAppTAAppUserDO ceInternal(RDBColumnValue pk, DBTransaction dbTrans)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
	if (null == pk) return null;
	// The column value must belong to this table's primary key; anything else is refused.
	if (!pk.equals(PrimaryKey)) {
	    throw new DataObjectException("Cannot create PackLevelXPDLAppTAAppUserDO, RDBColumnValue is not PackLevelXPDLAppTAAppUserDO.PrimaryKey.");
	}
	BigDecimal bd = null;
	try {
	    bd = pk.getBigDecimal();
	}
	catch (Exception e) {
	    throw new DataObjectException("Cannot create PackLevelXPDLAppTAAppUserDO, bad primary key.");
	}
	if (null == bd) return null;
	return ceInternal(bd,dbTrans);
    }

       /** create copy of data struct from this machine
        @param data data struct
       @param dbTrans transaction
       @exception rest standard
       @return created object
      */

     public static PackLevelXPDLAppTAAppUserDO createCopy(PackLevelXPDLAppTAAppUserDataStruct data,DBTransaction dbTrans)
     throws DatabaseManagerException, ObjectIdException {
	// The copy is a view DO that shares the given struct instance rather than duplicating it, and
	// it starts clean.
	PackLevelXPDLAppTAAppUserDO ret = new PackLevelXPDLAppTAAppUserDO(true,dbTrans);
	ret.originalData_set(data);
	ret.markClean();
	return ret;

    }

    /**  like above but filled with given object
        @param orig original object
        @exception rest standard
        @return created object
      */
     public static PackLevelXPDLAppTAAppUserDO createCopy(PackLevelXPDLAppTAAppUserDO orig) throws DatabaseManagerException, ObjectIdException {
	if (null == orig) return null;
	PackLevelXPDLAppTAAppUserDO ret = new PackLevelXPDLAppTAAppUserDO(true);
	if (null != orig.originalData_get()) {
	    ret.originalData_set(orig.originalData_get());
	    ret.markClean();
	    // The transaction is copied directly, so the copy belongs to the same transaction as orig.
	    // Nothing is copied when orig has no original struct.
	    ret.transaction = orig.transaction;
	    ret.setPersistent(orig.isPersistent());
		// Not sure what to do about the dirty flag here
	}
	return ret;
    }

    /**  like above but filled with given object
        @param orig original object
        @param dbTrans transaction
        @exception rest standard
        @return created object
      */
    public static PackLevelXPDLAppTAAppUserDO createCopy(PackLevelXPDLAppTAAppUserDO orig, DBTransaction dbTrans) throws DatabaseManagerException, ObjectIdException {
	if (null == orig) return null;
	PackLevelXPDLAppTAAppUserDO ret = new PackLevelXPDLAppTAAppUserDO(true,dbTrans);
	if (null != orig.originalData_get()) {
	    ret.originalData_set(orig.originalData_get());
	    ret.markClean();
	    ret.setPersistent(orig.isPersistent());
		// Not sure what to do about the dirty flag here
	}
	return ret;
    }
	
	/** deletes data  */
       public void reload(){
          data=null;
          originalData=null;
       }
      private String __the_handle;
    /** get handle of DO  
        @exception DatabaseManagerException if deeper exception occured
        @return handle of DO
     */
      public String get_Handle() throws DatabaseManagerException{
	  // The handle exists only after set_OId; before that every handle-based call throws.
	  if (null == __the_handle) {
	      throw new DatabaseManagerException("ID not set ");
	  }
	  return __the_handle; 
      }

    /**
     * Returns the handle of this DO in the cache.
     * @exception DatabaseManagerException if deeper exception occured
     * @return cacheHandle
     */
    public String get_CacheHandle() throws DatabaseManagerException{
	return get_OriginDatabase()+"."+getTableName()+"."+get_Handle();
    } 
    
    /**
     * createDO for given oid and transaction
     * 
     * @param oid object id
     * @param dbTrans transaction
     * @exception ObjectIdException if oid is not OK
     * @exception DatabaseManagerException if config is not OK
     * @exception DataObjectException if data are not OK
     * @exception SQLException if physical problem occures
     * @return GenericDO
     */
    public static GenericDO createDO(ObjectId oid,DBTransaction dbTrans)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
	return new PackLevelXPDLAppTAAppUserDO(oid,dbTrans);
    }

	/** cmp hanlde 
	    @param handle - handle (object id)
	*/
	public boolean hasMatchingHandle(String handle){
	    boolean ret = false;
	    if ( null == __the_handle ) return false;
		ret = __the_handle.equals(handle); 
		return ret;
	}
	/** find transaction cached object by handle 
	    @param cacheHandle - cached hadle
	    @return null if can't find object
	*/
	public PackLevelXPDLAppTAAppUserDO findTransactionCachedObjectByHandle(String cacheHandle){
	    
	    if ( null == cacheHandle ) return null;
	    if ( null!=get_transaction() && null!= _tr_(get_transaction()).getTransactionCache() ){
		return (PackLevelXPDLAppTAAppUserDO) ( _tr_(get_transaction()).getTransactionCache().getDOByHandle(cacheHandle) );
	    }
	    return null;
	}
    /** finds cached object by handle 
        @param cacheHandle - cached hadle
        @return null if can't find object
     */
    public static PackLevelXPDLAppTAAppUserDataStruct findCachedObjectByHandle(String cacheHandle){
		if ( null == cacheHandle ) { 
			return null;
		}
		else {
		    return (PackLevelXPDLAppTAAppUserDataStruct) cache.getDataStructByHandle(cacheHandle);
		}
	}
    
    /** make indentis with given objects
        @param orig object for make out identical
     */
	protected void makeIdentical(PackLevelXPDLAppTAAppUserDO orig){
		super.makeIdentical(orig);
		// Structs are shared by reference, not duplicated.
		this.originalData = orig.originalData;
		this.data = orig.data;
	}
    
    /** get version */
	public int  get_Version(){
		// While a working copy exists its version wins. A version raised in getUpdateStatement is
		// therefore visible here before the structs are synced.
		return null!=data?data.get_Version():super.get_Version();
	}
    
    /** get new version
        @return new version
      */
    public int get_NewVersion() {
		return null!=data?data.get_Version():super.get_Version();
    }

    /** set version */
	public void set_Version( int _ver ){
		// A version lower than the current one is rejected: a stack trace is printed and the
		// stored version stays as it was. Equal or higher values go to the working copy when one
		// exists, otherwise to the base object.
		if( _ver < this.get_Version()){
		    new Throwable("WOW, ("+this.get_OId()+") oldVer:"+this.get_Version()+", new one is " +_ver).printStackTrace();
		} else{
		    if(null!=data) {
			data.set_Version(_ver);
		    }
		    else {
			super.set_Version(_ver);
		    }
		}
	}

    /** set new version */
	public void set_NewVersion( int _ver ) {
	    try{     
	        // The argument is not used; doTouch raises the version through the locking statement.
	        // Failures are only logged at level 7.
	        doTouch();
		} catch (Exception e) {
		    printMsg(7 ,
			     " PackLevelXPDLAppTAAppUserDO class\n"+" : can't set new version ");
		}
	 }

    /** make datastruct read only */
    public void makeReadOnly() {
	if (null == data) {
	    try {
		checkLoad(true);
	    } catch (Exception ex) {
		printMsg(7,
			 " MakeReadOnly failed: Database: " +
			 get_OriginDatabase() +
			 " PackLevelXPDLAppTAAppUserDO class, " + 
			 "oid: " + this.get_OId() +
			 ", version: " + this.get_Version() + " \n");
		new Throwable().printStackTrace(DODS.getLogChannel().
		    getLogWriter(4));
	    }
	}
	data.readOnly = true;
    }
    
    /** make datastruct read / write */
    public void makeReadWrite() {
	if (null == data) {
	    try {
		checkLoad(true);
	    } catch (Exception ex) {
		printMsg(7,
			 " MakeReadWrite failed: Database: " +
			 get_OriginDatabase() +
			 " PackLevelXPDLAppTAAppUserDO class, " + 
			 "oid: " + this.get_OId() +
			 ", version: " + this.get_Version() + " \n");
		new Throwable().printStackTrace(DODS.getLogChannel().
		    getLogWriter(4));
	    }
	}
	data.readOnly = false;
    }

    /**
     * Method retrieves the DO handle from the transaction cache for database tx else null
     * If there there are > 1 datastructures in the cache with the handle, the first one
     * returned by the cache iterator is returned.
     *
     * @param CachedDBTransaction - the transaction handler
     * @param handle - the DO handle
     * @exception none
     * @return DO
     */
    public static PackLevelXPDLAppTAAppUserDO retrieveFromTxCache(CachedDBTransaction cbt, Object handle) {
        // Unlike ceInternal, the key uses the transaction's database name.
        if (null != handle && null != cbt && null!= cbt.getTransactionCache() ){
            String key = cbt.getDatabaseName()+"."+"SHKPackLevelXPDLAppTAAppUser"+"."+handle.toString();
            return (PackLevelXPDLAppTAAppUserDO )( cbt.getTransactionCache().getDOByHandle(key) );
        }
        return null;
    }
        
    /** get object id
        @return oId
     */
    public ObjectId get_OId(){
	return this.get_DataStruct().get_OId();
    }

    /** set object id
        @param _oId - object id 
     */
    protected void set_OId(ObjectId _oId){
	 
	// A missing struct is created first. The handle is the oid's string form and is set before the
	// DO is added to the transaction cache.
	if (this.get_DataStruct() == null) {
	    this.originalData= new PackLevelXPDLAppTAAppUserDataStruct();
	}
	this.get_DataStruct().set_OId(_oId);
	__the_handle = _oId.toString();
	addToTransactionCache(this,this.get_transaction());
    }
    
	/** make unique clone 
	    @return clone of DO identical to the original,
		with the id of a new DO and its version reset to initial version */
    public synchronized Object cloneUnique() throws DatabaseManagerException, ObjectIdException {
	// The clone is a new virgin DO in this DO's transaction. It gets a duplicate of the current
	// data with the clone's own oid and version 0. On failure the error is logged and the clone is
	// still returned.
	PackLevelXPDLAppTAAppUserDO _clone = new PackLevelXPDLAppTAAppUserDO(this.get_transaction());
	try {
	    this.checkLoad(false);
	    PackLevelXPDLAppTAAppUserDataStruct toClone = null != this.get_Data()
		? (PackLevelXPDLAppTAAppUserDataStruct)this.get_Data()
		:(PackLevelXPDLAppTAAppUserDataStruct)this.originalData_get();
	    if (null != toClone) {
		_clone.set_Data( toClone.duplicate());
		// Reset the Id in the clones DataStruct
		((PackLevelXPDLAppTAAppUserDataStruct)_clone.get_Data()).set_OId(
		    ((PackLevelXPDLAppTAAppUserDataStruct)_clone.originalData_get()).get_OId());
		// Remove the old version
		((PackLevelXPDLAppTAAppUserDataStruct)_clone.get_Data()).set_Version(0);
		this.changedFlags_set(true);
	    }
	} catch (Exception e) {
	    printMsg(7,
		     " cloneUnique failed: Database: " +
		     get_OriginDatabase() +
		     " PackLevelXPDLAppTAAppUserDO class, " + 
		     "oid: " + this.get_Handle() +
		     ", version: " + this.get_Version() + " \n");
	    new Throwable().printStackTrace(DODS.getLogChannel().
		getLogWriter(4));
	}
	return _clone;
    }
      
    /** deleteFlag */
      protected boolean deleted;
     /** return deleteFlag 
      @return deleteFlag 
      */
      public boolean isDeleted(){
	 return deleted;
      }
     /** set deleteFlag 
      @param flag
      */
      public void setDeleted(boolean flag) {
         this.deleted=flag;
      }

    /**
     * do something if insert was done
     *
     * @param _success true if everything ok
     */
    public void finalizeInsert(boolean _success) {
	// A failed insert of a DO that was never persistent marks it deleted. A successful insert
	// promotes the working copy and updates the shared cache.
	if (!_success && !this.isPersistent())
	    this.setDeleted(true);
	super.finalizeInsert(_success);
	if (_success)
	   this.syncStructs(true);
    }
    
    /**
     * do something if update was done
     *
     * @param _success true if everything ok
     */
    public void finalizeUpdate(boolean _success)  {
	super.finalizeUpdate(_success);
	if (_success)
	    this.syncStructs(true);
    }

    /**
     * do something if delete was done
     *
     * @param _success true if everything ok
     */
    public void finalizeDelete(boolean _success) {
	super.finalizeDelete(_success);
	if (_success)
	    this.deleteFromCache();
    }

    /** sync structs 
        @param _updateCache true if cache should be updated
     */
    private synchronized void syncStructs(boolean _updateCache) {
	// The working copy, if any, becomes the new original and is marked read-only before it reaches
	// the cache, because addToCache throws an Error for a struct that is not read-only. All column
	// change flags are cleared, since the original now matches what was written.
	if (null != data) originalData = data;
	data = null;
	changedFlags_set(false);
	((PackLevelXPDLAppTAAppUserDataStruct)originalData).readOnly = true;
	if (_updateCache) updateCache();
	else addToCache();
    }
    
    /** is virgin object */
      public boolean isVirgin() {
	  return !isPersistent();
      }
     
    /** make visible for Query */
    public void makeVisible(){
    	try{
    	    ((QueryCache)(cache)).makeVisible(get_CacheHandle());
    	} catch (DatabaseManagerException dme){
    	    System.err.println("makeVisible for "+super.toString()+"failed");
    	}
    }
    
    /** make unvisible for Query */
    public void makeInvisible(){
        try{
    	    ((QueryCache)(cache)).makeInvisible(get_CacheHandle());
    	} catch (DatabaseManagerException dme){
    	    System.err.println("makeInvisible for "+super.toString()+"failed");
    	}
    }
    
    /** if there were any changes save actual data into database. 
     * @param conn DBConnection
     * @exception SQLException if deeper exception occured 
    */
    public synchronized void executeInsert(DBConnection conn)
		throws SQLException 
    {
		// Nothing is written when the DO is not dirty. After a write, all column change flags are
		// cleared.
		if(dirty) {
	    	super.executeInsert(conn);
	    	changedFlags_set(false);
		}
    }

    /** if there were any changes update data at database 
     * @param conn DBConnection
     * @exception SQLException if deeper exception occured 
    */
    public synchronized void executeUpdate(DBConnection conn)
		throws SQLException 
    {
		if(dirty) {
	    	super.executeUpdate(conn);
	    	changedFlags_set(false);
		}
    }

    /**
     * The flag is read from the DO's origin database on every call, and any failure reads as
     * false.
     */
    protected boolean isAutoSave() {
	boolean flag = false;
	try {
	    flag = ((StandardLogicalDatabase)((StandardLogicalDatabase)DODS.getDatabaseManager().
	     findLogicalDatabase(this.get_OriginDatabase())))
		.getDatabaseConfiguration().getAutoSave();
	} catch (Exception ex) {
	}
	return flag;
    }

    protected boolean isAutoSaveCreateVirgin() {
	boolean flag = false;
	try {
	    flag = ((StandardLogicalDatabase)((StandardLogicalDatabase)DODS.getDatabaseManager().
	     findLogicalDatabase(this.get_OriginDatabase())))
		.getDatabaseConfiguration().getAutoSaveCreateVirgin();
	} catch (Exception ex) {
	}
	return flag;
    }
    
    protected boolean isTransactionCheck() {
	boolean flag = false;
	try {
	    flag = ((StandardLogicalDatabase)((StandardLogicalDatabase)DODS.getDatabaseManager().
	     findLogicalDatabase(this.get_OriginDatabase())))
		.getDatabaseConfiguration().getTransactionCheck();
	} catch (Exception ex) {
	}
	return flag;
    }

    /** transaction cache getter
     * @return transactionCaches
     */
    protected boolean isTransactionCaches() {
	boolean flag = false;
	try {
	    flag = ((StandardLogicalDatabase)((StandardLogicalDatabase)DODS.getDatabaseManager().
	     findLogicalDatabase(this.get_OriginDatabase())))
		.getDatabaseConfiguration().getTransactionCaches();
	} catch (Exception ex) {
	}
	return flag;
    }
    
    /** delete has to check version or not
     * @return deleteCheckVersion flag
     */
    protected boolean isDeleteCheckVersion() {
    boolean flag = false;
    try {
        flag = ((StandardLogicalDatabase)((StandardLogicalDatabase)DODS.getDatabaseManager().
         findLogicalDatabase(this.get_OriginDatabase())))
        .getDatabaseConfiguration().getDeleteCheckVersion();
    } catch (Exception ex) {
    }
    return flag;
	}
	
    /** is the whole logical database read-only
     * @return allReadOnly flag
     */
    protected static boolean isAllReadOnly() {
    boolean flag = false;
    try {
        flag = ((StandardLogicalDatabase)((StandardLogicalDatabase)DODS.getDatabaseManager().
         findLogicalDatabase(get_logicalDBName())))
        .getDatabaseConfiguration().isAllReadOnly();
    } catch (Exception ex) {
    }
    return flag;
	}

    /** writes send exception if enything isn't correct
     *@exception DataObjectException if deeper exception occured
    */
    protected void checkLoad() throws DataObjectException {
	checkLoad(false);
    }
    
    /**
     * Cancel the modifications done on the DO by reinitializing the modified 
     * fields with the old values.
     */    
      public void undo() throws DataObjectException {
    	// A transaction is required. A DO deleted only in memory is undeleted. One deleted from
    	// the database becomes virgin again, so a save inserts the row anew. A merely changed DO
    	// gets its working copy replaced by a duplicate of the original. Any failure becomes
    	// DataObjectException without cause.
    	try {
    	    if (null == this.transaction) {
                throw new DataObjectException("Error during Undo operation");
            }
    	    if (this.data != null || (this.data == null && isDeleted())) {
	    		// get_Version reads from the working copy while one exists, so the version is
	    		// captured before that copy is replaced and written back afterwards. A working
	    		// copy at version 7 still reports 7 after undo.
	    		int tempVersion = this.get_Version();
	    		if (isDeleted() && !isDeletedFromDatabase) {
	    		    unDelete(this.transaction);
	    		} else
                    if (isDeleted() && isDeletedFromDatabase) {
    		    	//Reset deleted flags
    		    	this.data = ((PackLevelXPDLAppTAAppUserDataStruct)this.originalData).duplicate();
    		    	this.set_Version(tempVersion);
    		    	this.persistent = false;
    		    	this.deleted = false;
    		    	this.isDeletedFromDatabase = false;
    		    	if (this.isAutoSave()) {
                        this.save(this.transaction,false);
                    }
        	    } else {
        	    	this.data = ((PackLevelXPDLAppTAAppUserDataStruct)this.originalData).duplicate();
        	    	this.set_Version(tempVersion);
        	    	if (this.isAutoSave()) {
                        this.save(this.transaction,false);
                    }
        	    }
    		}
    	} catch (Exception ex){
	    throw new DataObjectException("Error during Undo operation");
	    }
    }

    /**
	     *AutoSave
             *
	     *@exception DataObjectException if deeper exception occured
    	 */
    private void doAutoSave() throws DataObjectException {
	    // Saves only when allowed (not during initFromResultSet), when a transaction exists and
	    // when AutoSave is configured.
	    if (autoSaveAllowed && null!=this.transaction && this.isAutoSave() ) {
	    	try {
                this.save(this.transaction,false);
	    	} catch (Exception ex) {
                throw new DataObjectException("Error during transaction's writting data into database", ex);
	    	}
	    }
    }

	/**
	 * Drop all the data, and leave the object as if 
	 * the version was the one specified, and it was not loaded yet.
	 *
	 * @param incrementVersion
	 */
    public void dumpData(boolean incrementVersion) {
		ObjectId _oid = this.get_OId();
		// Version 4 with incrementVersion true leaves an unloaded DO with the same oid and version
		// 5.
		int _version = this.get_Version() + (incrementVersion ? 1 :0 );
		// Both structs are dropped before set_OId, which then creates a fresh empty original and
		// registers the DO in its transaction cache again.
		this.data = null;
		this.originalData = null;
		this.set_OId(_oid);
		this.set_Version(_version);
	}

    /** reload all data 
     @exception SQLException if deeper exception occured
     @exception ObjectIdException if ObjId was wrong 
     @exception DataObjectException if deeper exception occured
     */
    public void reloadData() throws SQLException, ObjectIdException, DataObjectException {
		// The oid and version are kept, and loadData then reads the row again.
		this.dumpData(false);
		this.loadData();
	}

    /** publicCreateExisting 
        @param _dbName db name
		@param _oid - object id
		@param dbt - transaction
        @exception SQLException if deeper exception occured
        @exception dataObjectException if deeper exception occured
		@exception ObjectIdException if ObjId was wrong 
        @exception DatabaseManagerException if config exception occurs
        @return DO found by the query
     */
    private static PackLevelXPDLAppTAAppUserDO publicCreateExisting(String _dbName,BigDecimal _oid, DBTransaction dbt)
    throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        // A null oid gives null, and a null database name means the class's logical database.
        if (null == _oid) { 
		    return null;
		}
		if (null==_dbName) {
		    _dbName=get_logicalDBName();
		}
	try {
	    // Without a transaction, one is created only when JTA is configured; otherwise the query
	    // runs with none. More than one row for the oid becomes DataObjectException.
	    if (null == dbt) {
            if ( DODS.getDatabaseManager().getConfig().getBoolean("DB."+_dbName+".JTA",
	         DODS.getDatabaseManager().getConfig().getBoolean("defaults.JTA", false)) ) {
                dbt = DODS.getDatabaseManager().createTransaction(_dbName);
            }
        }
	} catch (ConfigException ex) {
	} catch (Exception e) {
	    e.printStackTrace();
	}
    
	PackLevelXPDLAppTAAppUserQuery qry = new PackLevelXPDLAppTAAppUserQuery(dbt);
	qry.setLogicalDatabase(_dbName);
	qry.setQueryOId(new ObjectId(_oid));
	qry.requireUniqueInstance();
	try {
	    return qry.getNextDO();
	}
	catch (NonUniqueQueryException nuqe) {
	    throw new DataObjectException("Query didn't give unique result.");
	}
    }


     /*
       * Returns a hash code value for the object 
       */
    public int hashCode(){
	// Hashing and equality use only the handle string, i.e. the oid. DOs with equal oids from
	// different databases therefore compare equal.
	return __the_handle.hashCode();
    }

     /* Method writes XML properties
       * @param w writer
   */
    void writeXMLProperties(Writer w) throws DataObjectException {
	try {
			w.write("  <wrs:properties>\n");
		w.write("    <wrs:command>SELECT ");
	    // With data loaded the command selects all columns, otherwise only the oid and version
	    // columns. The WHERE part names this DO's handle and current version.
	    w.write( null != this.originalData && !(this.get_DataStruct().isEmpty()) ? "*" :
	    	this.get_OIdColumnName()+", "+this.get_versionColumnName());
	    w.write(" FROM "+this.getTableName()+" WHERE "+get_OIdColumnName()+
			"="+this.get_Handle()+" AND "+this.get_versionColumnName()+"="+this.get_Version()+"</wrs:command>\n");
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
	    w.write("    <wrs:table-name>"+this.getTableName() +"</wrs:table-name>\n");
	    w.write("    <wrs:url></wrs:url>\n");
	    w.write("    <wrs:sync-provider>\n");
	    w.write("      <wrs:sync-provider-name>"+this.getClass().getName()+"</wrs:sync-provider-name>\n");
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
    
    /** write result as xml row set  
        @param ow writer
      */
    public void writeXML(Writer ow) throws DataObjectException {
	try {
	    // The output is built in a StringWriter and written to ow in one call, so nothing reaches
	    // ow if building fails.
	    Writer w = new StringWriter();
	    PackLevelXPDLAppTAAppUserDataStruct.writeXMLhead(w);
	    writeXMLProperties(w);
	    PackLevelXPDLAppTAAppUserDataStruct.writeXMLMetadata(w);
	    w.write("  <wrs:data>\n");
	    this.get_DataStruct().writeXMLData(w);
	    w.write("  </wrs:data>\n</wrs:webRowSet>\n");
	    ow.write(w.toString());
	} catch(DataObjectException e) {
	    throw e;
	} catch(Exception e) {
	    throw new DataObjectException("Writing of WebRowSet", e);
	}
    }

     /*
       * Indicates whether some other object is "equal to" this one. 
       */
    public boolean equals(Object obj) {
	return (obj instanceof PackLevelXPDLAppTAAppUserDO)&&
	    this.__the_handle.equals(((PackLevelXPDLAppTAAppUserDO)obj).__the_handle);
    }
    
	//-------------------- begin reference block ----------------------
	/** Column XPDL_APPOID */
	public static final RDBColumn XPDL_APPOID = new RDBColumn(table, "XPDL_APPOID", true);
	/** Index of column XPDL_APPOID */
	public static final int COLUMN_XPDL_APPOID = 0;
	/** Is XPDL_APPOID changed since the last synchronization */
	private boolean changedXPDL_APPOID = false;
	/**
	 * The Value of this object's XPDL_APPOID
	 * (java type <i>ObjectId</i> of column XPDL_APPOID)
	 * 
	 * Referenced PackLevelXPDLAppDO.
	 * To be initialized by getXPDL_APPOID(), and set by setXPDL_APPOID()
	 */
	private org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO valueOfXPDL_APPOID = null;
	    
	/**
	 * @return referenced PackLevelXPDLAppDO
	 */
	public org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO getXPDL_APPOID() throws DataObjectException {
	    // The referenced DO is resolved once, in this DO's transaction, and buffered. A null
	    // foreign key yields null on every call.
	    if (null == this.valueOfXPDL_APPOID) {
		ObjectId fk = this.objectId_getXPDL_APPOID();
		if (null != fk) {
		    try{
			this.valueOfXPDL_APPOID = org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO.ceInternal(fk,this.get_transaction());
		    }catch(Exception e) {
			throw new DataObjectException(
				  "Failed to create referenced org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO with ObjectId:"+fk,e);
		    }        
		}
	    }
	    return  this.valueOfXPDL_APPOID;
	}
	
	/**
	 * @return ObjectId of PackLevelXPDLAppDO referenced by this DO.
	 * Does not return proper data if an unsaved PackLevelXPDLAppDO (one without an ObjectId) is set with {@link setXPDL_APPOID}
	 */
	public ObjectId objectId_getXPDL_APPOID() throws DataObjectException {
	    this.checkLoad(false);
	    return this.get_DataStruct().getXPDL_APPOID();
	}
	
	/** Coresponding objectid as big decimal 
	    @return objectId */
	public BigDecimal oid_getXPDL_APPOID() throws DataObjectException {
	    ObjectId ret = this.objectId_getXPDL_APPOID();
	    return null == ret ? null : ret.toBigDecimal();
	}
	
	/**
	 * @return a new referenced PackLevelXPDLAppDO based on the original value kept
     * in the data-struct underlying this DO. This is undo PackLevelXPDLAppDO reference.
     *      It could be used from PackLevelXPDLAppTAAppUserDO.getXPDL_APPOID()
     *      to obtain the referenced org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO DO as it was before any modifications
     *      has been done.
     * @see #getXPDL_APPOID() 
     */
	public org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO originalData_getXPDL_APPOID() throws DataObjectException {
	    // Unlike getXPDL_APPOID, the result is not buffered and is resolved again from the
	    // original struct on each call.
	    org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO ret = null;
	    ObjectId fk = this.originalData_objectId_getXPDL_APPOID();
	    if (null != fk) {
            try{
                ret = org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO.ceInternal(fk,this.get_transaction());
            }catch(Exception e) {
                throw new DataObjectException(
                      "Failed to create referenced org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO with ObjectId:"+fk,e);
            }        
	    }
	    return ret;
	}
	
	/**
	 * @return ObjectId of referenced PackLevelXPDLAppDO as kept in the data-struct underlying this DO. 
	 * This is undo the setXPDL_APPOID( org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO value ).
	 */
	public ObjectId originalData_objectId_getXPDL_APPOID() throws DataObjectException {
	    this.checkLoad(false);
	    return ((PackLevelXPDLAppTAAppUserDataStruct)this.originalData_get()).getXPDL_APPOID();
	}
	
	/** Coresponding objectid as big decimal 
	    @return objectId */
	public BigDecimal originalData_oid_getXPDL_APPOID() throws DataObjectException {
	    ObjectId ret = this.originalData_objectId_getXPDL_APPOID();
	    return null == ret ? null : ret.toBigDecimal();
	}
	
	/**
	 * Creates Handle between this PackLevelXPDLAppTAAppUserDO and org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO.
	 * If PackLevelXPDLAppTAAppUserDO is in persistent storage value is copied to database also.
     *  
	 * @param value  PackLevelXPDLAppDO value
	 */
    public void setXPDL_APPOID(org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO value) throws DataObjectException {
	this._setXPDL_APPOID(value);
	}
	
	/**
	 * Sets the Value of this PackLevelXPDLAppTAAppUserDO referenced XPDL_APPOID object.
	 * If autocommit is set than value is automaticaly transfered into database
	 * 
	 * @param value ObjectId for PackLevelXPDLAppDO object
	 */
	protected void _setXPDL_APPOID(org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO value) throws DataObjectException {
		// A referenced DO bound to another transaction is refused; a side without a transaction is
		// accepted.
		if (this.transaction!=null && value!=null 
		    && value.get_transaction() != null && !(value.get_transaction().equals(this.transaction))) {
			throw new  DataObjectException("Referenced DO doesn't belong this transaction ");
		}
	    // oid_setXPDL_APPOID clears the buffered referenced DO, so the object is stored only after
	    // that call.
	    this.oid_setXPDL_APPOID(null != value ? value.get_OId() : null);
	    this.valueOfXPDL_APPOID = value;
	}
	/**
	 * Sets the ObjectId value of this PackLevelXPDLAppTAAppUserDO referenced XPDL_APPOID object.
	 * If autocommit is set than value is automaticaly transfered into database
	 * 
	 * @param value ObjectId for PackLevelXPDLAppDO object
	 */
	public void oid_setXPDL_APPOID(ObjectId value) throws DataObjectException {
	    // Changes go to the writable copy made by checkLoad(true).
	    this.checkLoad(true);
	    this.data.set_Empty(false);
	    this.data.setXPDL_APPOID(this.markNewValue(this.data.getXPDL_APPOID(), value));
	    // OR-ing keeps the flag set once any assignment has changed the column, until the flags
	    // are cleared after a write.
	    this.changedXPDL_APPOID |= this.colChanged;
	    // Reset the buffered object
	    this.valueOfXPDL_APPOID = null;
	    // Autosave runs only for a column marked changed.
	    if (changedXPDL_APPOID) doAutoSave();
	}
	/**
	 * Sets the Value of this PackLevelXPDLAppTAAppUserDO referenced XPDL_APPOID object.
	 * If autocommit is set than value is automaticaly transfered into database
	 * 
	 * @param value ObjectId for PackLevelXPDLAppDO object expressed in BigDecimal format
	 */
	public void oid_setXPDL_APPOID(BigDecimal value) throws DataObjectException {
	    try {
		// A null value clears the reference, and an invalid id becomes DataObjectException.
		this.oid_setXPDL_APPOID(null == value ? (ObjectId)null : new ObjectId(value));
	    }
	    catch (DataObjectException e) {
		throw e;
	    }catch(ObjectIdException e) {
		throw new DataObjectException("Failed to set",e);
	    }
	}
	
	/**
	 * Sets the Value of this PackLevelXPDLAppTAAppUserDO referenced XPDL_APPOID object.
	 * If autocommit is set than value is automaticaly transfered into database
	 * 
	 * @param value ObjectId for PackLevelXPDLAppDO object expressed in String format
	 */
	public void oid_setXPDL_APPOID(String value) throws DataObjectException {
	    try {
		this.oid_setXPDL_APPOID(null == value ? (ObjectId)null : new ObjectId(value));
	    }
	    catch (DataObjectException e) {
		throw e;
	    }catch(ObjectIdException e) {
		throw new DataObjectException("Failed to set",e);
	    }
	}
	//-------------------- end reference block ------------------------
	//-------------------- begin reference block ----------------------
	/** Column TOOLAGENTOID */
	public static final RDBColumn TOOLAGENTOID = new RDBColumn(table, "TOOLAGENTOID", true);
	/** Index of column TOOLAGENTOID */
	public static final int COLUMN_TOOLAGENTOID = 1;
	/** Is TOOLAGENTOID changed since the last synchronization */
	private boolean changedTOOLAGENTOID = false;
	/**
	 * The Value of this object's TOOLAGENTOID
	 * (java type <i>ObjectId</i> of column TOOLAGENTOID)
	 * 
	 * Referenced ToolAgentAppUserDO.
	 * To be initialized by getTOOLAGENTOID(), and set by setTOOLAGENTOID()
	 */
	private org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO valueOfTOOLAGENTOID = null;
	    
	/**
	 * @return referenced ToolAgentAppUserDO
	 */
	public org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO getTOOLAGENTOID() throws DataObjectException {
	    // Same rules as getXPDL_APPOID: resolved once and buffered, null for a null key.
	    if (null == this.valueOfTOOLAGENTOID) {
		ObjectId fk = this.objectId_getTOOLAGENTOID();
		if (null != fk) {
		    try{
			this.valueOfTOOLAGENTOID = org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO.ceInternal(fk,this.get_transaction());
		    }catch(Exception e) {
			throw new DataObjectException(
				  "Failed to create referenced org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO with ObjectId:"+fk,e);
		    }        
		}
	    }
	    return  this.valueOfTOOLAGENTOID;
	}
	
	/**
	 * @return ObjectId of ToolAgentAppUserDO referenced by this DO.
	 * Does not return proper data if an unsaved ToolAgentAppUserDO (one without an ObjectId) is set with {@link setTOOLAGENTOID}
	 */
	public ObjectId objectId_getTOOLAGENTOID() throws DataObjectException {
	    this.checkLoad(false);
	    return this.get_DataStruct().getTOOLAGENTOID();
	}
	
	/** Coresponding objectid as big decimal 
	    @return objectId */
	public BigDecimal oid_getTOOLAGENTOID() throws DataObjectException {
	    ObjectId ret = this.objectId_getTOOLAGENTOID();
	    return null == ret ? null : ret.toBigDecimal();
	}
	
	/**
	 * @return a new referenced ToolAgentAppUserDO based on the original value kept
     * in the data-struct underlying this DO. This is undo ToolAgentAppUserDO reference.
     *      It could be used from PackLevelXPDLAppTAAppUserDO.getTOOLAGENTOID()
     *      to obtain the referenced org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO DO as it was before any modifications
     *      has been done.
     * @see #getTOOLAGENTOID() 
     */
	public org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO originalData_getTOOLAGENTOID() throws DataObjectException {
	    org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO ret = null;
	    ObjectId fk = this.originalData_objectId_getTOOLAGENTOID();
	    if (null != fk) {
            try{
                ret = org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO.ceInternal(fk,this.get_transaction());
            }catch(Exception e) {
                throw new DataObjectException(
                      "Failed to create referenced org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO with ObjectId:"+fk,e);
            }        
	    }
	    return ret;
	}
	
	/**
	 * @return ObjectId of referenced ToolAgentAppUserDO as kept in the data-struct underlying this DO. 
	 * This is undo the setTOOLAGENTOID( org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO value ).
	 */
	public ObjectId originalData_objectId_getTOOLAGENTOID() throws DataObjectException {
	    this.checkLoad(false);
	    return ((PackLevelXPDLAppTAAppUserDataStruct)this.originalData_get()).getTOOLAGENTOID();
	}
	
	/** Coresponding objectid as big decimal 
	    @return objectId */
	public BigDecimal originalData_oid_getTOOLAGENTOID() throws DataObjectException {
	    ObjectId ret = this.originalData_objectId_getTOOLAGENTOID();
	    return null == ret ? null : ret.toBigDecimal();
	}
	
	/**
	 * Creates Handle between this PackLevelXPDLAppTAAppUserDO and org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO.
	 * If PackLevelXPDLAppTAAppUserDO is in persistent storage value is copied to database also.
     *  
	 * @param value  ToolAgentAppUserDO value
	 */
    public void setTOOLAGENTOID(org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO value) throws DataObjectException {
	this._setTOOLAGENTOID(value);
	}
	
	/**
	 * Sets the Value of this PackLevelXPDLAppTAAppUserDO referenced TOOLAGENTOID object.
	 * If autocommit is set than value is automaticaly transfered into database
	 * 
	 * @param value ObjectId for ToolAgentAppUserDO object
	 */
	protected void _setTOOLAGENTOID(org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO value) throws DataObjectException {
		// Same transaction rule as for XPDL_APPOID.
		if (this.transaction!=null && value!=null 
		    && value.get_transaction() != null && !(value.get_transaction().equals(this.transaction))) {
			throw new  DataObjectException("Referenced DO doesn't belong this transaction ");
		}
	    // The setter clears the buffer, so the object is stored after it.
	    this.oid_setTOOLAGENTOID(null != value ? value.get_OId() : null);
	    this.valueOfTOOLAGENTOID = value;
	}
	/**
	 * Sets the ObjectId value of this PackLevelXPDLAppTAAppUserDO referenced TOOLAGENTOID object.
	 * If autocommit is set than value is automaticaly transfered into database
	 * 
	 * @param value ObjectId for ToolAgentAppUserDO object
	 */
	public void oid_setTOOLAGENTOID(ObjectId value) throws DataObjectException {
	    this.checkLoad(true);
	    this.data.set_Empty(false);
	    this.data.setTOOLAGENTOID(this.markNewValue(this.data.getTOOLAGENTOID(), value));
	    // Same flag rule as XPDL_APPOID: set until cleared after a write.
	    this.changedTOOLAGENTOID |= this.colChanged;
	    // Reset the buffered object
	    this.valueOfTOOLAGENTOID = null;
	    if (changedTOOLAGENTOID) doAutoSave();
	}
	/**
	 * Sets the Value of this PackLevelXPDLAppTAAppUserDO referenced TOOLAGENTOID object.
	 * If autocommit is set than value is automaticaly transfered into database
	 * 
	 * @param value ObjectId for ToolAgentAppUserDO object expressed in BigDecimal format
	 */
	public void oid_setTOOLAGENTOID(BigDecimal value) throws DataObjectException {
	    try {
		this.oid_setTOOLAGENTOID(null == value ? (ObjectId)null : new ObjectId(value));
	    }
	    catch (DataObjectException e) {
		throw e;
	    }catch(ObjectIdException e) {
		throw new DataObjectException("Failed to set",e);
	    }
	}
	
	/**
	 * Sets the Value of this PackLevelXPDLAppTAAppUserDO referenced TOOLAGENTOID object.
	 * If autocommit is set than value is automaticaly transfered into database
	 * 
	 * @param value ObjectId for ToolAgentAppUserDO object expressed in String format
	 */
	public void oid_setTOOLAGENTOID(String value) throws DataObjectException {
	    try {
		this.oid_setTOOLAGENTOID(null == value ? (ObjectId)null : new ObjectId(value));
	    }
	    catch (DataObjectException e) {
		throw e;
	    }catch(ObjectIdException e) {
		throw new DataObjectException("Failed to set",e);
	    }
	}
	//-------------------- end reference block ------------------------
	
        public boolean compareCond(Condition cond) {
        try {
            // Index 0 is XPDL_APPOID and 1 is TOOLAGENTOID, and a non-null reference is compared
            // through its data struct. Any other index, or any exception including a failed load
            // of the reference, gives false.
            switch (cond.getColumnIndex()) {
            case COLUMN_XPDL_APPOID : 
                if (this.getXPDL_APPOID() != null)
                    return QueryBuilder.compare(this.getXPDL_APPOID().get_DataStruct(),cond.getValue(),cond.getOperator());
                else
                    return QueryBuilder.compare(this.getXPDL_APPOID(),cond.getValue(),cond.getOperator());
            
            case COLUMN_TOOLAGENTOID : 
                if (this.getTOOLAGENTOID() != null)
                    return QueryBuilder.compare(this.getTOOLAGENTOID().get_DataStruct(),cond.getValue(),cond.getOperator());
                else
                    return QueryBuilder.compare(this.getTOOLAGENTOID(),cond.getValue(),cond.getOperator());
            default : return false;
            }
        } catch (Exception e) {return false; }
    }
    
    /** set logical data base name 
        @param logicalDbNameInConfFile db name
     */
    public static synchronized void setLogicalDBName(String logicalDbNameInConfFile) {
        // A null or empty name falls back to the database manager's default database.
        if (null!=logicalDbNameInConfFile && 0 != logicalDbNameInConfFile.length() ) logicalDbName = logicalDbNameInConfFile;
		else logicalDbName = DODS.getDatabaseManager().getDefaultDB();
    }

    /** get logical data base name 
        @return db name
     */
    public static synchronized String get_logicalDBName() {
		// Resolved lazily, so the class works before setLogicalDBName is called.
		if ( logicalDbName == null ) 
	    	logicalDbName = DODS.getDatabaseManager().getDefaultDB();
		return logicalDbName;
    }
    
	public static DBTransaction createTransaction()  throws DatabaseManagerException, SQLException {
		try {
			DBTransaction ret = DODS.getDatabaseManager().createTransaction(PackLevelXPDLAppTAAppUserDO.get_logicalDBName());
			ret.setDatabaseName(PackLevelXPDLAppTAAppUserDO.get_logicalDBName());
			return ret;
		} catch (DatabaseManagerException e) {
			// With a null logical name the rethrown exception has an empty message and the
			// original as cause.
			String err ="";
			if (null!=PackLevelXPDLAppTAAppUserDO.get_logicalDBName()) {
				err = "ERROR: Could not create a DBTransaction.  "+
					"PackLevelXPDLAppTAAppUserDO.logicalDbName='"+PackLevelXPDLAppTAAppUserDO.get_logicalDBName()+"'.  "+
					"The application .conf file must list this name in "+
					"DatabaseManager.Databases[], and there must be "+
					"DatabaseManager.DB."+PackLevelXPDLAppTAAppUserDO.get_logicalDBName()+" settings.";
			}
			throw new DatabaseManagerException(err, e);
		}
	}

	public static DBQuery createQuery(DBTransaction trans)  throws DatabaseManagerException, SQLException {
		return trans.createQuery();
	} 
    

    /**
     * Creates a PackLevelXPDLAppTAAppUserDO data object from given parameters
     * 
     * @param rs current ResultSet
     * @exception ObjectIdException if oid is not correct format
     * @exception DatabaseManagerException if config is not OK
     * @exception DataObjectException if data isn't correct
     * @exception SQLException if physical problem occures
     */
    protected PackLevelXPDLAppTAAppUserDO(ResultSet rs) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        this(rs,null);
    }
    
    /**
     * Creates a PackLevelXPDLAppTAAppUserDO data object from given parameters
     * 
     * @param rs 
     * @param dbTrans given database transaction
     * @exception ObjectIdException if oid is not correct format
     * @exception DatabaseManagerException if config is not OK
     * @exception DataObjectException if data isn't correct
     * @exception SQLException if physical problem occures
     */
    protected PackLevelXPDLAppTAAppUserDO(ResultSet rs, DBTransaction dbTrans) throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException {
        // The row is read before the DO is added to the transaction cache. lockDO is called only
        // when a transaction was given.
        super(rs);
        setTransaction(dbTrans);
        String originDatabase = null;
        if (dbTrans!=null) {
            originDatabase = dbTrans.getDatabaseName();
        }
        if (originDatabase == null) {
            originDatabase = get_logicalDBName();
        }
        this.get_DataStruct().set_Database(originDatabase);
        this.initFromResultSet(rs);
        addToTransactionCache(this,dbTrans);
        if (dbTrans!=null) {
            dbTrans.lockDO(this);
        }
    }
	    
	/**
	 * Initializes the PackLevelXPDLAppTAAppUserDO object based on a DBresult set
	 *
	 */
	private void initFromResultSet(ResultSet rs)
		throws SQLException, ObjectIdException, DataObjectException, DatabaseManagerException
    {
		// autoSaveAllowed is switched off while columns are set from the row. The oid setters call
		// doAutoSave and would otherwise write the freshly read values straight back.
		autoSaveAllowed=false;
		if (null == this.get_DataStruct()) {
		    this.originalData = new PackLevelXPDLAppTAAppUserDataStruct();
		}
		if (null == this.data) {
		    this.data = ((PackLevelXPDLAppTAAppUserDataStruct)this.originalData).duplicate();
		    this.data.readOnly = false;
		}
		this.data.set_Empty(false);
        // The version column is read only when versioning is on.
        if (this.versioning) {
		    this.set_Version(rs.getInt(get_versionColumnName()));
	}

		    this.oid_setXPDL_APPOID(rs.getBigDecimal("XPDL_APPOID"));
		    this.oid_setTOOLAGENTOID(rs.getBigDecimal("TOOLAGENTOID"));
		// The row came from the database, so the DO is persistent and clean. syncStructs(false)
		// then makes the working copy the read-only original and adds it to the shared cache with
		// addToCache, not updateCache.
		this.setPersistent(true);
		this.markClean();
		this.syncStructs(false);
		autoSaveAllowed=true;
    }
    
    private static void initColumnsNameString(Boolean para)
    {
	    if (para==null)
	    {
		    columnsNameString = new StringBuffer().append("").append(PackLevelXPDLAppTAAppUserDO.tableName)
			    .append(".").append("*").toString();
	    }
	    else
	    {
		     columnsNameString = "";
		     String tName;
		     if (para.booleanValue())
		     {
			     tName = "@T@_"+PackLevelXPDLAppTAAppUserDO.tableName+"_@@.";
		     }
		     else
		     {
			     tName = "@F@_"+PackLevelXPDLAppTAAppUserDO.tableName+"_@@.";
		     }
                    String oidStr = get_OIdColumnName();
                    String verStr = get_versionColumnName();

                    columnsNameString = tName + oidStr + ", ";
                    if(versioning)
                         columnsNameString += tName + verStr + ", ";
                    columnsNameString += tName + "XPDL_APPOID, ";
                    columnsNameString += tName + "TOOLAGENTOID, ";

                    // Without versioning the trailing ", " left after TOOLAGENTOID is cut; with it
                    // the list ends in the version column.
                    if(versioning)
                         columnsNameString += tName + verStr;
                    else
                         columnsNameString = columnsNameString.substring(0,columnsNameString.length() - 2);  
                }
    }
    
    
    /** if there were any changes save actual data into database. 
     * @param conn DBConnection
     * @exception SQLException if deeper exception occured
	*/
	public PreparedStatement getInsertStatement(DBConnection conn)
	   throws SQLException 
    {
	// A DO already deleted from the database cannot be inserted.
	if(isDeletedFromDatabase){
	    throw new DBRowUpdateException("Object "
					+ this.get_OId() + " is already deleted");
	}
	
	PreparedStatement stmt = null;
	String stmtStr = "insert into "+this.getTableName()+" ( "+
	    "XPDL_APPOID"+", "+"TOOLAGENTOID"+" "+
	    (objectIdentityType()==1?", "+this.get_OIdColumnName():" ")+
	    ", "+this.get_versionColumnName()+" )";
	
    // The columns are XPDL_APPOID, TOOLAGENTOID, the oid only when objectIdentityType is 1, and
    // the version. That gives 4 placeholders for type 1 and 3 otherwise.
    stmtStr += " values ( " + "?, ?";
    stmtStr += (objectIdentityType()==1?", ":"")+(objectIdentityType()==1?"?":"") + ", ?)";
		// For identity type 2 the statement is prepared through ExtendedDBConnection with a second
		// argument of true.
		if (objectIdentityType()==2){
            stmt = ((ExtendedDBConnection)conn).prepareStatement(stmtStr,true);
        } else {
            stmt = conn.prepareStatement(stmtStr);
        }
	// The shared index starts at placeholder 1, and the setters below follow the column order
	// above.
	int [] param = new int[1];
	param[0]=1;
	// A buffered referenced DO has its current oid copied into the column first, so a reference
	// that got its oid after being set is written with it. That copy also clears the buffer.
	try {
	    //org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO
	    if(null != this.valueOfXPDL_APPOID)
			this.oid_setXPDL_APPOID(this.valueOfXPDL_APPOID.get_OId().toBigDecimal());
	    this.setPrepStmtParam_BigDecimal(stmt,param,this.oid_getXPDL_APPOID());
	    //org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO
	    if(null != this.valueOfTOOLAGENTOID)
			this.oid_setTOOLAGENTOID(this.valueOfTOOLAGENTOID.get_OId().toBigDecimal());
	    this.setPrepStmtParam_BigDecimal(stmt,param,this.oid_getTOOLAGENTOID());
	    if ( objectIdentityType()==1 ) this.setPrepStmtParam_BigDecimal(stmt,param,get_OId().toBigDecimal());
        // For an insert the version is written as it is, without adding one.
        this.setPrepStmtParam_int(stmt,param,get_NewVersion());
	}
        catch (Exception e) {
    	    throw new SQLException("Data Object error: "+e.getMessage());
    	}       
	// increment the type-safe counter
	this.statistics.incrementInsertNum();
	return stmt;
    }
    
    /** do check
     * @param value
     *           If value is true it is checked that DO exists in database
	*/
    public void doCheck(boolean value) {
    	// Sets the lasting lock flag that doLock and doTouch restore after their one-off lock.
    	_lockDO = value;
    }
    
    /** do lock 
     * lock record at database
     * @exception SQLException if deeper exception occured
    */
    public void doLock() throws SQLException {
	    if (null != this.transaction) {
			// doLock locks without changing the version. incrementVersionToo stays false until
			// doTouch sets it back to true.
			this.incrementVersionToo = false;
			// The previous _lockDO value is kept and restored around lockDO, so a one-off lock
			// does not change the setting made by doCheck.
			boolean _ol = this._lockDO;
			this._lockDO = true;
			this.transaction.lockDO(this);
			this._lockDO = _ol;
	    }
    }

    /**
     * no version check will be performed
     * Do same as select for update
     * @exception SQLException if deeper exception occured
     * @exception DatabaseManagerException if dooms
     * @exception ObjectIdException 
     * @exception DataObjectException
     */
    public void doTouch() throws SQLException, DatabaseManagerException, ObjectIdException, DataObjectException {
    	// Without a transaction nothing is locked or touched, and the call returns silently.
    	if (null != this.transaction) {
	    	// The data is loaded and copied for change first. The touched DO therefore carries a
	    	// working copy, and executeLockingStatement raises that copy's version by one.
	    	this.checkLoad(true);
    	    this.markNewValue();
			this.incrementVersionToo = true;
			boolean _ol = this._lockDO;
			this._lockDO = true;
			this.transaction.lockDO(this);
			this._lockDO = _ol;
    	}
    }
    
    private boolean _lockDO = false;
    private boolean incrementVersionToo = true;
    
    /**
     * Method updates the version of this PackLevelXPDLAppTAAppUser row
     * and so locks the database record via sql statement.
     * 
     * @param conn database connection
     * @exception SQLException if problem occures
    */
	public void executeLockingStatement(DBConnection conn) throws SQLException {
	    
	    // Locking runs only while doLock or doTouch have temporarily set _lockDO, or after
	    // doCheck(true) has set it permanently.
	    if (!_lockDO) return;
	    StringBuffer updateStmt = new StringBuffer();
	    PreparedStatement stmt = null;

	    if(isDeletedFromDatabase){
	        throw new java.sql.SQLException("SHKPackLevelXPDLAppTAAppUser ("+ this.get_OId() + ") is already deleted, "+
				    "cannot lock it.");
	    }
	    
	    int [] param = new int[1];
	    param[0]=1;
	    try {
			updateStmt.append("Update "+this.getTableName()+" set ");                               
			updateStmt.append(this.get_versionColumnName()+" = ? ") ;
			updateStmt.append(" where " + this.get_OIdColumnName()+" = ? and "+
				  this.get_versionColumnName()+" = ?");
		    
			stmt = conn.prepareStatement(updateStmt.toString());
			// With incrementVersionToo set, the row's version goes from v to v+1 (e.g. 3 to 4)
			// while the WHERE clause still requires v. With it false the version is written back
			// unchanged, which only locks the row.
			this.setPrepStmtParam_int(stmt,param,get_Version()+(incrementVersionToo?1:0));
			this.setPrepStmtParam_BigDecimal(stmt,param,get_OId().toBigDecimal());
			this.setPrepStmtParam_int(stmt,param,get_Version());
		    
		    if (null != stmt) {
				conn.executeUpdate(stmt, "execute update");
				// The in-memory version follows the database only after executeUpdate has
				// returned; on an exception it stays at v.
				if(incrementVersionToo)
			    	this.set_Version(get_Version()+1);
		    }
	    }
		catch (Exception e) {
			e.printStackTrace();
			throw new SQLException("Data Object error: "+e.getMessage());
		}  
    }

        
    /** if there were any changes save actual data into database. 
     * @param conn DBConnection
     * @exception SQLException if deeper exception occured
	*/
	public PreparedStatement getUpdateStatement(DBConnection conn) throws SQLException 
    {
	StringBuffer updateStmt = new StringBuffer();
	    if(isDeletedFromDatabase){
	        throw new java.sql.SQLException("Object "+ this.get_OId() + " is already deleted");
        }
	    // The version in the working copy is raised before the statement is built, so the SET
	    // clause writes the new number and the WHERE clause matches the old one (get_Version() -
	    // 1). With a stored version of 5 the statement sets the version to 6 where oid matches and
	    // version is 5. If another writer has already moved the row to 6, no row matches.
	    this.data.set_Version(get_Version()+1);
	    
	    int [] param = new int[1];
	    param[0]=1;

	    PreparedStatement stmt = null;

	    try{
			updateStmt.append("Update "+this.getTableName()+" set ");                               
			updateStmt.append(this.get_versionColumnName()+" = ? ") ;
			if (changedXPDL_APPOID) updateStmt.append(", XPDL_APPOID = ? ");
			if (changedTOOLAGENTOID) updateStmt.append(", TOOLAGENTOID = ? ");
			updateStmt.append(" where " + this.get_OIdColumnName()+" = ? and "+
				  this.get_versionColumnName()+" = ?");
		    
		    stmt = conn.prepareStatement(updateStmt.toString());
			// Placeholders are filled strictly in the order the SQL text was built: new version,
			// each changed reference column in declaration order, oid, then old version. param is
			// a one-element array, so every setter call can advance the shared index. Adding a
			// column means adding both the SQL fragment and its setter at the matching position.
			this.setPrepStmtParam_int(stmt,param,get_Version());
		    
			if (changedXPDL_APPOID) {
			    //org.enhydra.shark.appmappersistence.data.PackLevelXPDLAppDO
			    if(null != this.valueOfXPDL_APPOID)
			    this.oid_setXPDL_APPOID(this.valueOfXPDL_APPOID.get_OId().toBigDecimal());
				this.setPrepStmtParam_BigDecimal(stmt,param,this.oid_getXPDL_APPOID());
				// Each change flag is cleared as soon as its value is bound. A second update in
				// the same transaction then writes only the columns changed again since.
				changedXPDL_APPOID = false;
			}
			if (changedTOOLAGENTOID) {
			    //org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO
			    if(null != this.valueOfTOOLAGENTOID)
			    this.oid_setTOOLAGENTOID(this.valueOfTOOLAGENTOID.get_OId().toBigDecimal());
				this.setPrepStmtParam_BigDecimal(stmt,param,this.oid_getTOOLAGENTOID());
				changedTOOLAGENTOID = false;
			}
		    
			this.setPrepStmtParam_BigDecimal(stmt,param,get_OId().toBigDecimal());
			// The old version for the optimistic check, e.g. 5 after the version was raised to 6
			// above.
			this.setPrepStmtParam_int(stmt,param,get_Version()-1);
	    } catch (Exception e) {
		e.printStackTrace();
		    throw new SQLException("Data Object error: "+e.getMessage());
	    }  
		
		// increment the type-safe counter
		this.statistics.incrementUpdateNum();
		return stmt;
    }

    /** delete actual row from database
        @param conn - db connection
        @exception SQLException if deeper exception occured
        @return PreparedStatement 
     */
    public PreparedStatement getDeleteStatement(DBConnection conn) throws SQLException 
    {
	String sql = "";
	// The version is compared only when DeleteCheckVersion is configured. The flag is read again
	// for the second parameter, and both reads must agree.
	if (isDeleteCheckVersion()) {
	    sql = "delete from "+this.getTableName()+
		" where "+
		this.get_OIdColumnName()+ " = ?"+
		" and "+
		this.get_versionColumnName() + " = ?";
	} else {
	    sql = "delete from "+this.getTableName()+
		" where "+
		this.get_OIdColumnName()+ " = ?";
	}
	PreparedStatement stmt = conn.prepareStatement(sql);
	stmt.setBigDecimal(1,this.get_OId().toBigDecimal());
	// check version concurrency is set
	if (isDeleteCheckVersion()) {
	    stmt.setInt(2,this.get_Version());
	}
	// increment the type-safe counter
	this.statistics.incrementDeleteNum();
	// Set when the statement is built, before it runs. From here on, insert, update and lock
	// statements for this DO throw.
	isDeletedFromDatabase = true;
	return stmt;
    }

    public String toString() {
	return toString(1);
    }

    /** returns object as string
        @param indentCount count of spaces
        @return data as string
     */
    public String toString(int indentCount) {
	String indent = "";
	// indentCount 2 gives ". . " in front of each line.
	for (int i=0;i<indentCount; i++) {
	    indent+=". ";
	}
	StringBuffer sb = new StringBuffer();
	sb.append(indent+"PackLevelXPDLAppTAAppUserDO:");
	ObjectId oid = get_OId();
	String id = "virgin";
	if (null != oid) id = oid.toString();
	sb.append(" OID="+id+",VERSION="+get_Version());
	// Column values and the base class text are added only for a loaded DO, so toString never
	// triggers a load.
	if (this.isLoaded()) {
		sb.append("\n"+indent+"XPDL_APPOID="+ get_DataStruct().getXPDL_APPOID());
		sb.append("\n"+indent+"TOOLAGENTOID="+ get_DataStruct().getTOOLAGENTOID());
	    sb.append("\n"+indent+"SUPER="+super.toString(indentCount));
	}
	return sb.toString();
    }

    /*
	     *Checks if DO is OK to commit
	     *It's automaticaly called from commit() method
	     *Should be implemented when inheriting
	     *Should throw RefAssertionException if for whatever reason
	     *DO can't be written in database
    */
    protected void okToCommit() throws RefAssertionException {
    }

    /*
	     *Checks if DO is OK to delete
	     *It's automaticaly called from delete() method
	     *Should be implemented when inheriting
	     *Should throw RefAssertionException if for whatever reason
	     *DO can't be deleted
    */
    protected void okToDelete() throws RefAssertionException {
    }

    /**
     * Insert / update it as needed
     *
	     * @throws SQLException
	     * @throws DataObjectException 
     */
    public void commit() throws SQLException, DatabaseManagerException, DataObjectException, 
		com.lutris.dods.builder.generator.query.RefAssertionException, 
		DBRowUpdateException, 
		QueryException {
	this.commit(null);
    }

    /**
     * Insert / update it as needed
     *
     * @param dbTrans database transaction
	     * @throws SQLException
	     * @throws DataObjectException 
     */
    public void commit(DBTransaction dbt) throws 
	SQLException, DatabaseManagerException, DataObjectException, 
	com.lutris.dods.builder.generator.query.RefAssertionException, 
		DBRowUpdateException, 
		QueryException {
	// can't commit on readonly cache
	if(this.cache.getTableConfiguration().isReadOnly()) {
	    // Read-only tables reject commit, save, delete and unDelete with
	    // AssertionDataObjectException before any transaction is touched.
	    throw new AssertionDataObjectException(
			  "PackLevelXPDLAppTAAppUserDO's cache is read-only. Therefore, DML opertions are not allowed.");
	}
	DBTransaction dbtlocal=dbt;
	boolean needToCommit=false;
	try {
	    // The given transaction is used, else the DO's own. Only when both are missing is a
	    // private one created, committed here and released in finally. A given transaction
	    // different from the DO's own is refused.
	    if (dbtlocal == null) { 
		if (this.get_transaction() == null) {
		    dbtlocal=DODS.getDatabaseManager().createTransaction(this.get_OriginDatabase());
		    dbtlocal.setDatabaseName(this.get_OriginDatabase());
		    needToCommit = true;
		} else {
		    dbtlocal=this.transaction;
		}
	    } else if (dbtlocal != null && this.get_transaction()!=null && 
			   !(this.get_transaction().equals(dbt))) {
		throw new DatabaseManagerException("DO doesn't belong this transaction.");
	    }
	    this.modifyDO(dbtlocal,false);
	    if (needToCommit) 
		dbtlocal.commit();
	} 
	catch (DataObjectException e) {
	    // On DataObjectException the modification is tried once more with the caller's dbt,
	    // possibly null. Errors of that retry propagate.
	    this.modifyDO(dbt,false);
	}
	catch (SQLException sqle) {
	    StringBuffer message = new StringBuffer("Failed to commit DO: ");
	    message.append(sqle.getMessage());
	    // Only a private transaction is rolled back. A failed rollback goes in front of the
	    // message: "Rollback failed: ", its message, a line break, then the original text.
	    if (needToCommit) {
		try {
		    dbtlocal.rollback();
		}
		catch (SQLException sqle2) {
		    message.insert(0,"\n");
		    message.insert(0, sqle2.getMessage());
		    message.insert(0, "Rollback failed: ");
		}
	    }
	    throw new SQLException(message.toString());
	}
	finally {
	    if (needToCommit) {
		dbtlocal.release();
	    }
	}	
    }
    
	/**
	     * Insert / update it as needed
             *
	     * @throws SQLException
	     * @throws dataObjectException 
	    */
	public void save() throws SQLException, DatabaseManagerException, DataObjectException,
	    com.lutris.dods.builder.generator.query.RefAssertionException, 
		DBRowUpdateException, 
		QueryException {
		this.save(this.get_transaction(),true);
	}

	/**
	     * Insert / update it as needed
	     *
	     * @param referecnes will save references.
	     * @throws SQLException
	     * @throws dataObjectException 
	 */
	     public void save(boolean references) throws SQLException, DatabaseManagerException, DataObjectException,
		 com.lutris.dods.builder.generator.query.RefAssertionException, 
		 DBRowUpdateException, 
		 QueryException{
	    this.save(this.get_transaction(),references);
    }
    
    /**
	     *Inserts / updates this object
	     *@param dbt database transaction
	     *@exception SQLException if query wasn't succeed
	     *@exception ObjectIdException if ObjId was wrong 
	     *@exception dataObjectException if deeper exception occured
    */
    public void save(DBTransaction dbt) throws 
	SQLException, DatabaseManagerException, DataObjectException, 
	com.lutris.dods.builder.generator.query.RefAssertionException, 
		DBRowUpdateException, 
		QueryException {
	this.save(dbt, true);
    }
    
    /**
     *Inserts / updates this object
     *@param dbt database transaction
     * @param references will save references.
     *@exception SQLException if query wasn't succeed
     *@exception ObjectIdException if ObjId was wrong 
     *@exception dataObjectException if deeper exception occured
     */
    public void save(DBTransaction dbt, boolean references) throws 
	SQLException, DatabaseManagerException, DataObjectException, 
	com.lutris.dods.builder.generator.query.RefAssertionException, 
		DBRowUpdateException, 
		QueryException {
	// can't save on readonly cache
	if(this.cache.getTableConfiguration().isReadOnly()) {
	    throw new AssertionDataObjectException(
			  "PackLevelXPDLAppTAAppUserDO's cache is read-only. Therefore, DML opertions are not allowed.");
	}
	DBTransaction dbtlocal=dbt;
	boolean needToCommit=false;
	try {
	    if (dbtlocal == null) { 
		if (this.get_transaction() == null) {
		    dbtlocal=DODS.getDatabaseManager().createTransaction(this.get_OriginDatabase());
		    dbtlocal.setDatabaseName(this.get_OriginDatabase());
		    needToCommit = true;
		} else {
		    dbtlocal=this.transaction;
		}
	    } else if (dbtlocal != null && this.get_transaction()!=null && 
			   !(this.get_transaction().equals(dbt))) {
		throw new DatabaseManagerException("DO doesn't belong this transaction.");
	    }
	    this.modifyDO(dbtlocal,false, references);
	    if (needToCommit) 
		dbtlocal.commit();
	} 
	catch (DataObjectException e) {
	    this.modifyDO(dbt,false);
	}
	catch (SQLException sqle) {
	    StringBuffer message = new StringBuffer("Failed to insert/update DO: ");
	    message.append(sqle.getMessage());
	    if (needToCommit) {
		try {
		    dbtlocal.rollback();
		}
		catch (SQLException sqle2) {
		    message.insert(0,"\n");
		    message.insert(0, sqle2.getMessage());
		    message.insert(0, "Rollback failed: ");
		}
	    }
	    throw new SQLException(message.toString());
	}
	finally {
	    if (needToCommit) {
		dbtlocal.release();
	    }
	}
    }

    /**
	     *Delete this object in the database transaction given
	     *if transaction is <code>null</code> try to create new transaction
	     @exception SQLException if anny reason is wrong
    */
    public void delete() throws SQLException, DatabaseManagerException, DataObjectException, 
		com.lutris.dods.builder.generator.query.RefAssertionException, 
		DBRowUpdateException, 
		QueryException {
	this.delete(this.get_transaction(), true);
    }
	
	/**
	     *Delete this object in the database transaction given
		@param dbt - db transaction
	     *if transaction is <code>null</code> try to create new transaction
             @exception SQLException if anny reason fails   
    */
    public void delete(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, 
	com.lutris.dods.builder.generator.query.RefAssertionException, 
		DBRowUpdateException, 
		QueryException {
	this.delete(dbt, true);
    }


    private boolean isDeletedFromDatabase = false;
    /**
	     *Undeletes this object in the database transaction given
		 @exception SQLException if anny reason fails
    */
    public void unDelete() throws SQLException, DatabaseManagerException, DataObjectException, 
		com.lutris.dods.builder.generator.query.RefAssertionException, 
		DBRowUpdateException, 
		QueryException {
      this.unDelete(this.get_transaction());
    }


    /**
	     *Delete this object in the database transaction given
			 *if transaction is <code>null</code> try to create new transaction
		  @param dbt - db transaction
		  @param rootDO true if this is root delete node
		  @exception SQLException if anny reason is wrong
    */
    public void delete(DBTransaction dbt, boolean rootDO) throws SQLException, DatabaseManagerException, DataObjectException, 
		com.lutris.dods.builder.generator.query.RefAssertionException, 
		DBRowUpdateException, 
		QueryException {
	// Kept for modifyDO: only a delete called with rootDO true calls resetDeletedDOs at its end.
	this.isRootDeleteNode = rootDO;
	// can't delete on readonly cache
	if(this.cache.getTableConfiguration().isReadOnly()) {
	    throw new AssertionDataObjectException(
			  "PackLevelXPDLAppTAAppUserDO's cache is read-only. Therefore, DML opertions are not allowed.");
			  
	}
	DBTransaction dbtlocal=dbt;
	boolean needToCommit=false;
	try {
	    if (dbtlocal==null) {
		if (this.get_transaction() == null) {
		    dbtlocal=DODS.getDatabaseManager().createTransaction(this.get_OriginDatabase());
		    dbtlocal.setDatabaseName(this.get_OriginDatabase());
		    needToCommit=true;
		}
		else {
		    dbtlocal=this.transaction;
		}
	    }
	    else if (dbtlocal != null && this.get_transaction()!=null && 
			   !(this.get_transaction().equals(dbtlocal))) {
		throw new DatabaseManagerException("DO doesn't belong this transaction.");
	    }
	    this.modifyDO(dbtlocal,true);
	    if (needToCommit) {
		dbtlocal.commit();
	    }
	}
	catch (DataObjectException e) {
	    this.modifyDO(dbt,true);
	}
	catch (SQLException sqle) {
	    StringBuffer message = new StringBuffer("Failed to delete DO: ");
	    message.append(sqle.getMessage());
	    if (needToCommit) {
		try {
		    dbtlocal.rollback();
		}
		catch (SQLException sqle2) {
		    message.insert(0,"\n");
		    message.insert(0, sqle2.getMessage());
		    message.insert(0, "Rollback failed: ");
		}
	    }
	    throw new SQLException(message.toString());
	}
	finally {
	    if (needToCommit) {
		dbtlocal.release();
	    }
	}	
    }
	/**
	     *UnDelete this object in the database transaction given
			 *if transaction is <code>null</code> try to create new transaction
		  @exception SQLException if anny reason is wrong
    */

    public void unDelete(DBTransaction dbt) throws SQLException, DatabaseManagerException, DataObjectException, 
		com.lutris.dods.builder.generator.query.RefAssertionException, 
		DBRowUpdateException, 
		QueryException {
	// can't undelete on readonly cache
	if(this.cache.getTableConfiguration().isReadOnly()) {
	    throw new AssertionDataObjectException(
			  "PackLevelXPDLAppTAAppUserDO's cache is read-only. Therefore, DML opertions are not allowed.");
			  
	}
	DBTransaction dbtlocal=dbt;
	boolean needToCommit=false;
	try {
	    if (dbtlocal==null) {
		if (this.get_transaction() == null) {
		    dbtlocal=DODS.getDatabaseManager().createTransaction(this.get_OriginDatabase());
		    dbtlocal.setDatabaseName(this.get_OriginDatabase());
		    needToCommit=true;
		}
		else {
		    dbtlocal=this.transaction;
		}
	    }
	    else if (dbtlocal != null && this.get_transaction()!=null && 
			   !(this.get_transaction().equals(dbtlocal))) {
		throw new DatabaseManagerException("DO didn't belong this transaction.");
	    }
            
            // change flags

            this.setDeleted(false);
            this.isDeletedFromDatabase=false;
            this.persistent = false;
	    this.modifyDO(dbtlocal,false);
	    if (needToCommit) {
		dbtlocal.commit();
	    }
	    this.isDeletedFromDatabase = false;
	}
	catch (DataObjectException e) {
            // On DataObjectException the DO is put back to persistent and deleted.
            this.persistent = true;
            this.setDeleted(true);
            throw e;
	}
	catch (SQLException sqle) {
	    StringBuffer message = new StringBuffer("Failed to undelete DO: ");
	    message.append(sqle.getMessage());
	    if (needToCommit) {
		try {
		    dbtlocal.rollback();
		}
		catch (SQLException sqle2) {
		    message.insert(0,"\n");
		    message.insert(0, sqle2.getMessage());
		    message.insert(0, "Rollback failed: ");
		}
	    }
	    throw new SQLException(message.toString());
	}
	finally {
	    if (needToCommit) {
		dbtlocal.release();
	    }
	}	
    }

		
	
    protected void okToCommitXPDL_APPOID(PackLevelXPDLAppDO member) 
	throws RefAssertionException {
    }
    protected void okToDeleteXPDL_APPOID(PackLevelXPDLAppDO member) 
	throws RefAssertionException {
    }

    protected void okToCommitTOOLAGENTOID(ToolAgentAppUserDO member) 
	throws RefAssertionException {
    }
    protected void okToDeleteTOOLAGENTOID(ToolAgentAppUserDO member) 
	throws RefAssertionException {
    }

    protected void modifyDO(DBTransaction dbt, boolean delete ) throws SQLException, DatabaseManagerException, DataObjectException, RefAssertionException, DBRowUpdateException, QueryException {
        this.modifyDO(dbt, delete, true);
    }

    protected void modifyDO(DBTransaction dbt, boolean delete, boolean references)
	throws SQLException, 
	DatabaseManagerException,
	DataObjectException, 
		com.lutris.dods.builder.generator.query.RefAssertionException, 
		DBRowUpdateException, 
		QueryException
    {
	// The ok-to hooks run first, so a RefAssertionException from them stops before any transaction
	// is created.
	if (delete) {
	    this.okToDelete();
	}
	else {
	    this.okToCommit();
	}
	boolean ownTransaction = false;
	try {
	    if (null==dbt) {
		if (null==this.get_transaction()) {
		    DatabaseManager dbm = DODS.getDatabaseManager();
		    dbt = dbm.createTransaction(this.get_OriginDatabase());
		    dbt.setDatabaseName(this.get_OriginDatabase());
		    ownTransaction = true;
		}
		else {
		    dbt = this.transaction;
		}
	    }
	    else if (dbt != null && this.get_transaction()!=null && 
		     !(this.get_transaction().equals(dbt))) {
		throw new DatabaseManagerException("DO doesn't belong this transaction.");
	    }
		
	    if (null == dbt)
		throw new DatabaseManagerException("DatabaseManager.createTransaction returned null.");
	    
	    if(delete) {
		_tr_(dbt).addDeletedDO(this);
	    }
	    // Both references are mandatory and may not point to this DO itself; otherwise
	    // RefAssertionException. references false skips these checks and the saving of referenced
	    // DOs.
	    if (references && ! delete) {
		PackLevelXPDLAppDO XPDL_APPOID_DO = this.getXPDL_APPOID();
		if (null == XPDL_APPOID_DO || equals(XPDL_APPOID_DO)) {
		    throw new RefAssertionException("Cannot commit PackLevelXPDLAppTAAppUserDO ( " +
						    this.toString()+" ) because XPDL_APPOID is not allowed to be null."); 
		}
		// A dirty referenced DO is saved first in the same transaction, so its row is written
		// before this one. This DO is marked clean while that save runs. If the table is writable
		// and this DO was dirty before, it is marked changed again afterwards.
		if (XPDL_APPOID_DO.isDirty()) {
		    // this DO is marked clean while the referenced DO is saved
		    // and marked changed again afterwards
		    boolean tmpDirty = true;
		    if (this.isDirty()) {
			this.markClean();
			tmpDirty=false;
		    }
		    this.okToCommitXPDL_APPOID(XPDL_APPOID_DO);
		    if(!this.getConfigurationAdministration().getTableConfiguration().isReadOnly()) {
			XPDL_APPOID_DO.save(dbt);
			if(!tmpDirty) this.markNewValue();
		    }
		}
		ToolAgentAppUserDO TOOLAGENTOID_DO = this.getTOOLAGENTOID();
		if (null == TOOLAGENTOID_DO || equals(TOOLAGENTOID_DO)) {
		    throw new RefAssertionException("Cannot commit PackLevelXPDLAppTAAppUserDO ( " +
						    this.toString()+" ) because TOOLAGENTOID is not allowed to be null."); 
		}
		if (TOOLAGENTOID_DO.isDirty()) {
		    // this DO is marked clean while the referenced DO is saved
		    // and marked changed again afterwards
		    boolean tmpDirty = true;
		    if (this.isDirty()) {
			this.markClean();
			tmpDirty=false;
		    }
		    this.okToCommitTOOLAGENTOID(TOOLAGENTOID_DO);
		    if(!this.getConfigurationAdministration().getTableConfiguration().isReadOnly()) {
			TOOLAGENTOID_DO.save(dbt);
			if(!tmpDirty) this.markNewValue();
		    }
		}
	    }	

	    // The DO is registered with addDeletedDO before dbt.delete, and it is marked deleted only
	    // after dbt.delete returns.
	    if (delete) {
				dbt.delete(this);
				this.setDeleted(true);
	            if (isRootDeleteNode){
			_tr_(dbt).resetDeletedDOs();
	            }
	    }
	    else if (this.isLoaded() || this.isAutoSaveCreateVirgin()) {
			if (isPersistent()){
	        	dbt.update(this);
	    	}
		else {
		    dbt.insert(this);
		}
	    }
	    if (ownTransaction)
		dbt.commit();
	}
	catch (SQLException sqle) {
	    StringBuffer message = new StringBuffer("Failed to insert/update DO: ");
	    message.append(sqle.getMessage());
	    if (ownTransaction) {
		try {
		    dbt.rollback();
		}
		catch (SQLException sqle2) {
		    message.insert(0,"\n");
		    message.insert(0, sqle2.getMessage());
		    message.insert(0, "Rollback failed: ");
		}
	    }
	    throw new SQLException(message.toString());
	}
	finally {
	    if (ownTransaction) {
		dbt.release();
	    }
	}
    }

    /**
     * Clears or sets every column change flag together; getUpdateStatement writes only flagged
     * columns.
     */
    private void changedFlags_set(boolean value) {
	this.changedXPDL_APPOID = value;
	this.changedTOOLAGENTOID = value;
    }
}
