package org.enhydra.shark.appmappersistence.data;

import com.lutris.appserver.server.sql.CachedDBTransaction;
import com.lutris.appserver.server.sql.CoreDO;
import com.lutris.appserver.server.sql.CoreDataStruct;
import com.lutris.appserver.server.sql.DBConnection;
import com.lutris.appserver.server.sql.DBQuery;
import com.lutris.appserver.server.sql.DBTransaction;
import com.lutris.appserver.server.sql.DatabaseManagerException;
import com.lutris.appserver.server.sql.ExtendedQuery;
import com.lutris.appserver.server.sql.ObjectId;
import com.lutris.appserver.server.sql.ObjectIdException;
import com.lutris.dods.builder.generator.query.DataObjectException;
import com.lutris.dods.builder.generator.query.NonUniqueQueryException;
import com.lutris.dods.builder.generator.query.QueryBuilder;
import com.lutris.dods.builder.generator.query.QueryException;

import java.io.File;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.enhydra.dods.DODS;
import org.enhydra.dods.cache.Condition;
import org.enhydra.dods.cache.DOShell;
import org.enhydra.dods.cache.QueryCache;
import org.enhydra.dods.cache.QueryCacheImpl;
import org.enhydra.dods.cache.QueryCacheItem;
import org.enhydra.dods.cache.QueryResult;
import org.enhydra.dods.statistics.CacheStatistics;

/**
 * Query object for ToolAgentAppDetailUserDO instances. It encapsulates a
 * QueryBuilder and uses the DODS data struct, query and transaction caches
 * where possible.
 */
public class ToolAgentAppDetailUserQuery extends java.lang.Object implements ExtendedQuery {

   /**
    * The QueryBuilder object that 'drives' this query.
    */
   private QueryBuilder builder;
   
   /**
    * Contains the name of the logical database on which this query should 
    * be performed on.
    */
   private String logicalDatabase;

   /**
    * The ResultSet object that is the result of the executed query.
    */
   private ResultSet resultSet = null;

   /**
    * True if only one instance is requested.  This will be set once a unique
    * key has been added to the builder.
    */
   private boolean uniqueInstance = false;

   /**
    * True if the data of the DOs has to be loaded by the query.
    */
   private boolean loadData = false;

   /**
    * The DO array representing the results of the query; contains DataObject
    * subclasses if the query is executed successfully and the result rows
    * are unique; the array is of length 1 if <B>uniqueInstance</B> is true or
    * it is the number of rows returned from the result set; otherwise, this attribute
    * is null if the query has not yet been executed.
    */
   private ToolAgentAppDetailUserDO[] DOs = null;

   /**
    * The index in the DOs array of the {@link #getNextDO()} method.
    */
   private int arrayIndex = -1;

   /**
    * True if the results query has <I>not</I> yet been run and thus this query
    * should be posed to the DB.  This will be initially be set to true when
    * {@link #reset} is called.
    */
   private boolean needToRun = true;
   
   /**
    * Contains data structures used to load the DOs from the full cache.
    */
   private Vector cacheHits = null;

   /**
    * Initially false and set to true if setQueryOId has
    * been executed.
    */
   private boolean isQueryByOId = false;

   /**
    * Initially false and set to true if the condition on other column which doesn't
    * belong to oId is added to query.
    */
   private boolean hasNonOidCond = false;

   /**
    * Initially false and set to true if some condition is added to query.
    */
   private boolean hitDb = false;
 
   /**
    * Set to 'true' by hitDatabase() to force the query to access the database.
    */
   private boolean userHitDb = false;
   
    /**
     * Defines max number of DO object which can be hold in
     * query cache, or be returned as result of query itself.
     */    
   private int maxDBrows = 0;
   
   /**
    * Defines will query be created with ORDER BY statement(true) or not(false).
    */
   private boolean orderRelevant = true;
 
   /**
    * Contains info about query which will be saved in cache if execution of query is full execute query.
    */
   private QueryCacheItem queryItem = null;

   /**
    * DataStructHandle via which we can obtain DO required by query if query is about DO with OID.
    */
   private String currentHandle = null;
   
   /**
    * Current fetch size used for JDBC operations
    */
   private int iCurrentFetchSize = -1;
   
   /**
    * Current query timeout used for JDBC operations
    */
   private int iCurrentQueryTimeout = 0;
   
   /**
    * DB transaction that is used to execute query
    */
   DBTransaction transaction = null;

   /**
    * Max query execution time in miliseconds.
    */  
   private int queryTimeLimit = 0;
 
   /**
    * Max query execute time accept (in milliseconds) for each table in order to provide that every query in application is under
    * that limit.
    */
   private int maxExecuteTime = 0;

  /**
    * Flag used internaly to mark if table is modified since query has been created.
    */
   private boolean tableModified = false;
 
   /**
    * Defines if all rows which have same oId has to be distinct set.
    */
   private boolean unique = false;
 
  /**
    * Defines how much record from the start of the result set to skip.
    */
   private int readSkip = 0;
 
   /**
    * Set max number of returned Data Object by query to the database.
    */  
   private int databaseLimit = 0;

   /**
    * Is database limit exceeded flag.
    */
   private boolean databaseLimitExceeded = false;
 
   
  
/**
 * Constructs the query object and sets these attributes:
 *    - the uniqueInstance to false
 *    - the logicalDatabase name associated with this query
 *    - the columnsNameString getter method target being the string
 *      that contains all of the column names to retrieve
 *    - resets all other members to their default value
 */
  public ToolAgentAppDetailUserQuery( DBTransaction dbTrans ) {
    this.builder = new QueryBuilder("SHKToolAgentAppDetailUser",
        ToolAgentAppDetailUserDO.columnsNameString);
    
    // A null query time limit becomes 0, which the time checks treat as no limit.
    Integer tmpInt = ToolAgentAppDetailUserDO.getConfigurationAdministration().getTableConfiguration().getQueryTimeLimit();
    
    if(tmpInt!=null){
      this.queryTimeLimit = tmpInt.intValue(); 
    }else{
      this.queryTimeLimit = 0; 
    }
    
    this.maxExecuteTime = ToolAgentAppDetailUserDO.getConfigurationAdministration().getTableConfiguration().getMaxExecuteTime();
    iCurrentQueryTimeout = ToolAgentAppDetailUserDO.getConfigurationAdministration().getTableConfiguration().getQueryTimeout();
    iCurrentFetchSize = ToolAgentAppDetailUserDO.getConfigurationAdministration().getTableConfiguration().getDefaultFetchSize();

    // Without a transaction, the DO class's logical database name is used.
    String dbName = null;
    if (dbTrans != null) {
        dbName = dbTrans.getDatabaseName();
    } else {
        dbName = ToolAgentAppDetailUserDO.get_logicalDBName();
    }

    // Any failure while resolving the vendor falls back to the default database and the builder's
    // default vendor, so construction does not fail here.
    try {
     transaction = dbTrans;

       String vendor = DODS.getDatabaseManager().logicalDatabaseType(dbName);
       if (vendor != null) {
           this.builder.setDatabaseVendor(vendor);
           logicalDatabase = dbName;
       } else {
           this.builder.setDatabaseVendor();
           logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
       }

    } catch (Exception e) {
        this.builder.setDatabaseVendor();
        logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
    }
       
    // Wildcard appending and trimming are switched off, so user strings reach the builder
    // unchanged unless a caller turns them on.
    this.builder.setUserStringAppendWildcard(false);
    this.builder.setUserStringTrim(false);
    // reset() must follow the logicalDatabase assignment, since it creates the query cache item
    // for that database.
    reset();    

    // A negative default max rows is stored as 0 (no limit) in maxDBrows, while the builder still
    // gets the configured value unchanged.
    int tmpMaxRows = ToolAgentAppDetailUserDO.getConfigurationAdministration().getTableConfiguration().getDefaultMaxRows();
    this.maxDBrows = (tmpMaxRows > -1) ? tmpMaxRows : 0;
    this.builder.setMaxRows(tmpMaxRows);
  }
 

  /**
   * Returns the logical database associated with this query when it executes.
   */
  public String getLogicalDatabase() {
    return this.logicalDatabase;
  }
  
 
  /**
   * Gets the PreparedStatement against which this query will run; called by the
   * DODS-generated query method.
   */
  public PreparedStatement getStatement() {
    return this.builder.getStatement();
  }


  /**
   * Sets the logical database associated with this query when it executes.
   * This will also reset (e.g. clear out the builder and set a unique requirement)
   *
   * @param dbName the logical database name.
   */
  public void setLogicalDatabase(String dbName) 
    throws SQLException, DatabaseManagerException
  {
       // Same vendor fallback as the constructor, but database manager errors propagate to the
       // caller here.
       String vendor = DODS.getDatabaseManager().logicalDatabaseType(dbName);
       if (vendor != null) {
           this.builder.setDatabaseVendor(vendor);
           logicalDatabase = dbName;
       } else {
           this.builder.setDatabaseVendor();
           logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
       }

    // Resetting drops all conditions added so far and creates the query cache item for the new
    // database.
    reset();    
  }
  
  
  /**
   * Sets unique value of query.
   *
   * @param newUnique --> if true: it means that resultset will stripped from records which has same oId
   *                      if false: it means that resultset will have all records from database which match
   *                      condition
   */
  public void setUnique( boolean newUnique ){
    // Duplicates are detected by handle. With unique set, readSkip counts distinct rows.
    this.unique=newUnique;
  }
  
  
   /**
   * Returns unique value of query.
   */
  public boolean getUnique(){
    return unique;
  }
  
   /**
   * Sets readSkip value of query.
   *
   * @param newReadSkip --> defines how much record from the start of the result set to skip.
   */
  public void setReadSkip( int newReadSkip ){
    // _runQuery drops this many rows from the start of the result; 0 skips none.
    this.readSkip=newReadSkip;
  }
  
  
   /**
   * Returns readSkip value of query.
   */
  public int getReadSkip(){
    return readSkip;
  }


   /**
   * Sets the max number of rows returned from database.
   *
   */
  public void setDatabaseLimit( int newLimit ){
    // 0 means no limit. With a non-zero limit, fetching stops after that many DOs, and
    // getDatabaseLimitExceeded tells whether rows remained.
    this.databaseLimit=newLimit;
  }
  
  
   /**
   * Returns databaseLimit value of query.
   */
  public int getDatabaseLimit(){
    return databaseLimit;
  }
  
  /**
   * Return true if database limit exceed. 
   */

  public boolean getDatabaseLimitExceeded() {
    return databaseLimitExceeded;
  }

  /**
   * Method which marks this query a touching the database.
   */
   public void hitDatabase(){
    // Makes _runQuery read from the database even when a cache holds the result. reset() does not
    // clear it.
    userHitDb = true;
   }
   
   /**
     * Set user defined string used to represents any character(s) in SQL query.
     * @param newUserStringWildcard string which represents wildcard in SQL query.
     */
    public void setUserStringWildcard(String newUserStringWildcard) {
        builder.setUserStringWildcard(newUserStringWildcard);
    }

    /**
     * Set user defined string used to represents any single character in SQL query.
     * @param newUserStringSingleWildcard string which represents single wildcard in SQL query.
     */
    public void setUserStringSingleWildcard(String newUserStringSingleWildcard) {
        builder.setUserStringSingleWildcard(newUserStringSingleWildcard);
    }
    
    /**
     * Set user defined escape string used to represents single wildcard in SQL query.
     * @param newUserStringSingleWildcardEscape string which represents single wildcard escape in SQL query.
     */
    public void setUserStringSingleWildcardEscape(String newUserStringSingleWildcardEscape){
        builder.setUserStringSingleWildcardEscape(newUserStringSingleWildcardEscape);
    }
    
    /**
     * Set user defined escape string used to represents wildcard in SQL query.
     * @param newUserStringWildcardEscape string which represents wildcard escape in SQL query.
     */
    public void setUserStringWildcardEscape(String newUserStringWildcardEscape){
        builder.setUserStringWildcardEscape(newUserStringWildcardEscape);
    }
    
    /**
     * Set if it will appended additional wildcard character at end of user defined string, by default it's false.
     * @param userStringAppendWildcard if it's set 'true' it will appended additional wildcard character at end
     * of user defined string. 
     */
    public void setUserStringAppendWildcard(boolean userStringAppendWildcard){
        builder.setUserStringAppendWildcard(userStringAppendWildcard);
    }
    
    /**
     * Set if it will trim whitespace characters from user defined string, by default it's false.
     * @param userStringTrim if it's set 'true' it will trim whitespace characters from user defined string. 
     */
    public void setUserStringTrim(boolean userStringTrim){
        builder.setUserStringTrim(userStringTrim);
    }
    
    /**
     * Return user defined string used to represents any character(s) in SQL query.
     */
    public String getUserStringWildcard(){
        return builder.getUserStringWildcard();
    }
    
    /**
     * Return user defined string used to represents any single character in SQL query.
     */
    public String getUserStringSingleWildcard(){
        return builder.getUserStringSingleWildcard();
    }
    
    /**
     * Return user defined escape string used to represents single wildcard in SQL query.
     */
    public String getUserStringSingleWildcardEscape(){
        return builder.getUserStringSingleWildcardEscape();
    }
    
    /**
     * Return user defined escape string used to represents wildcard in SQL query.
     */
    public String getUserStringWildcardEscape(){
        return builder.getUserStringWildcardEscape();
    }
    
    /**
     * Return if it will appended additional wildcard character at end of user defined string, by default it's false.
     */
    public boolean getUserStringAppendWildcard(){
        return builder.getUserStringAppendWildcard();
    }
    
    /**
     * Return if it will trim whitespace characters from user defined string, by default it's false.
     */
    public boolean getUserStringTrim(){
        return builder.getUserStringTrim();
    }
  
 
  /**
   * Loads, one query by OId each, the Data Objects of the given shells.
   * @param dataObjects vector of shells whose Data Objects are not yet loaded.
   * @param mainQueryStartTime start time of the main query, used for the query time limit.
   * @exception com.lutris.dods.builder.generator.query.DataObjectException
   */
  private void getQueryByOIds( Vector dataObjects, Date mainQueryStartTime)
      throws DataObjectException 
  {
      // An empty vector returns before any timing, so the statistics are left untouched.
      if( dataObjects.size() == 0 ) {
           return;  // if there is nothing, then return !!!
      }
           
      ToolAgentAppDetailUserDO DO = null;
      DOShell shell = null;
      ToolAgentAppDetailUserQuery tmpQuery = null;
      Date startQueryTime = new Date();
      long queryTime = 0;
      boolean queryTimeLimitError = false;

    // Each shell gets its own single-row query by handle. Elapsed time is measured from the start
    // of the main query, not of this loop, so earlier work counts toward the limit.
    for( int i=0; i<dataObjects.size(); i++ ) {
        shell = (DOShell)dataObjects.elementAt(i);
        tmpQuery = new ToolAgentAppDetailUserQuery(this.transaction);
        // set query by handle
        try {
            tmpQuery.setQueryHandle( shell.handle );
            tmpQuery.requireUniqueInstance();

            DO = tmpQuery.getNextDO();
            // query time check
            Date currentQueryTime = new Date();
            long passedQueryTime = currentQueryTime.getTime() - mainQueryStartTime.getTime();
            // Example: queryTimeLimit 2000 with 2500 ms since the main query began stops the loop
            // with errID=30. A limit of 0 disables the check.
            if (queryTimeLimit > 0 && passedQueryTime > queryTimeLimit) {
                ToolAgentAppDetailUserDO.printMsg(4, "Forced QueryByOIds Query interrupt, query time limit exceeded (errID=30)." );
                ToolAgentAppDetailUserDO.printMsg(7, "Forced QueryByOIds Query interrupt, query time limit exceeded (errID=30)( QueryTimeLimit = "+
                    queryTimeLimit + " : PassedQueryTime = " + passedQueryTime + " ) SQL = " + tmpQuery.builder.getSQLwithParms());
                queryTimeLimitError = true;
                throw new SQLException("Froced query interrupt in QueryByOIds (errID=30).");
            }

            if(null == DO) {
                throw new DataObjectException(
                    "ToolAgentAppDetailUserDO DO not found for id=" + shell.handle);
            }
        } catch ( Exception exp ) {
            // Only a time limit failure keeps its own message. Every other failure, a missing DO
            // included, is rethrown with the message "Duplicate ObjectId".
            if (queryTimeLimitError) {
               throw new DataObjectException(exp.getMessage());
            } else {
               throw new DataObjectException("Duplicate ObjectId");
            }
        }

        // The DO is attached to the caller's shell in place. getCachedResults puts the same shell
        // in both lazy and DOs, so this fills the result directly.
        shell.dataObject = DO;
    }//end for

    // The elapsed time and the number of loaded shells feed the by-OId statistics, whose average
    // _runQuery uses to price lazy loading.
    Date stopQueryTime = new Date();
    queryTime = stopQueryTime.getTime() - startQueryTime.getTime();
    //set statistics for multi oID search
    ToolAgentAppDetailUserDO.statistics.updateQueryByOIdAverageTime( new Long(queryTime).intValue(), dataObjects.size() );

  }//end getQueryByOIds
  
   /**
     * Method returns 'true' if query will try to get results from transaction cache.
     * @return true if query support transaction cache
     */
    private boolean executeQueryInsideTxCache(){
      try{
            // The transaction cache is used only when no condition forced a database hit, the
            // transaction reports isHolding(), and the query covers a single table. A null or
            // non-cached transaction makes the cast or the call throw, and that is read as false.
            return !hitDb && _tr_(transaction).isHolding() && !builder.isMultiTableJoin();
      } catch( Throwable e ){
          return false;
      }
    }
  
  
  
  /**
    * Executes this query and merges the results with the changes held in
    * the transaction cache where possible.
    *
    * @exception DataObjectException 
    *            if the query business rule(s) were not met; 
    *            if a database access error occurs;
    *            if a data struct to db class (DO factory) error occurs
    * @exception NonUniqueQueryException 
    *            if the result of a query doesn't return exactly one row
    */        
    private void runQuery()
      throws DataObjectException, NonUniqueQueryException
    {
        // Evaluated once, before _runQuery, so both transaction cache steps use the same decision.
        boolean eqitc = executeQueryInsideTxCache();
        // A unique query with a non-OId condition may be answered by a changed DO in the
        // transaction that matches queryItem. The first match is returned without touching the
        // database.
        if(eqitc && uniqueInstance && hasNonOidCond){
          List tmp = _tr_(transaction).checkChanged("SHKToolAgentAppDetailUser",
              queryItem, null);
          if(!tmp.isEmpty()){
            this.DOs = new ToolAgentAppDetailUserDO[]{(ToolAgentAppDetailUserDO)tmp.get(0)};
            this.arrayIndex = 0;
            this.needToRun = false;
            return;
          }
        }
    	_runQuery();      
        // The database result is merged with the transaction's changes only when readSkip and
        // databaseLimit are 0 and the query id contains no " OR ". A null query id still merges.
        if(eqitc && databaseLimit==0 && readSkip==0
            && (queryItem.getQueryId() == null || 0 > queryItem.getQueryId().indexOf(" OR "))){
          
          List localDOs = _tr_(transaction).checkChanged("SHKToolAgentAppDetailUser",
              queryItem, this.DOs);
          this.DOs = new ToolAgentAppDetailUserDO[localDOs.size()];
          localDOs.toArray(this.DOs);
        }
    }
     

    /**
     * Execute query, taking the results from the caches where possible,
     * otherwise from the database.
     * @exception DataObjectException 
     */
    private void _runQuery()
      throws DataObjectException, NonUniqueQueryException
    {
            
    ToolAgentAppDetailUserDO.printMsg(7, "_runQuery() 4 SHKToolAgentAppDetailUser "+builder.getSQLwithParms());
      
    // needToRun is cleared first, so a failing run is not repeated automatically by getNextDO or
    // getDOArray.
    this.needToRun = false;
    this.arrayIndex = -1;
    DBQuery dbQuery = null;
    Date startQueryTime = new Date();
    long queryTime = 0;
    boolean readDOs = false; 
    boolean canUseQueryCache = true;
    CacheStatistics stat = null;
    boolean resultsFromQCache = false;
    QueryCacheItem queryCachedItem = null;
    
    if (builder.isUnionTableJoin())
        throw new DataObjectException("Could not use 'UNION [ALL]' statement in query witch retrieve data object.");
    
    // With auto write on, the transaction's pending changes are written first so the database
    // query sees them. A write failure is wrapped in DataObjectException.
    if (transaction != null && transaction instanceof CachedDBTransaction) {
      if (((CachedDBTransaction)transaction).getAutoWrite()) {
        try {
          transaction.write();
        } catch (SQLException sqle) {
          sqle.printStackTrace();
          throw new DataObjectException("Couldn't write transaction: " + sqle);
        }
      }
      ((CachedDBTransaction)transaction).dontAggregateDOModifications();
    }
    
    //checks if table is modified if using full cache; if chache is not full we can assume
    //that table is not modified at least for now.
    if(ToolAgentAppDetailUserDO.cache.isFull() && ToolAgentAppDetailUserDO.isFullCacheNeeded &&
      !tableModified && transaction != null  && _tr_(transaction).isTableModified("SHKToolAgentAppDetailUser")) {
      // When the transaction has changed this table, the full-cache hits gathered at reset() no
      // longer apply. They are dropped, and the full-cache paths are skipped for this query from
      // then on.
      tableModified = true;
      cacheHits.clear();
    }
    
    try {
      
      QueryResult results = null;
      DOShell shell = null;
      
      // If it is possible to make reduced query, because one specific DO is
      // selected, do it !!
      if (isQueryByOId && !hasNonOidCond){
        // Reduced path: only one OId is asked for, so one row is fetched. The transaction cache is
        // tried first, then the data struct cache. With loadData set, an empty data struct is not
        // enough and the database is used.
        builder.setCurrentFetchSize(1);
        results = new QueryResult();
        if (currentHandle !=null ) {
            if ( transaction != null && _tr_(transaction).getTransactionCache() !=null && !loadData){
                ToolAgentAppDetailUserDO DO = (ToolAgentAppDetailUserDO)
                _tr_(transaction).getTransactionCache().getDOByHandle(currentHandle);
                if (DO != null) {
                    shell = new DOShell(DO);
                    results.DOs.add(shell);
                    resultsFromQCache = true;
                }
            }
            if(!resultsFromQCache){
                ToolAgentAppDetailUserDataStruct DS =
                (ToolAgentAppDetailUserDataStruct)
                ToolAgentAppDetailUserDO.cache.getDataStructByHandle(currentHandle);
                if (DS !=null && (!DS.isEmpty() || !loadData)){
                    ToolAgentAppDetailUserDO DO = ToolAgentAppDetailUserDO.ceInternal(DS.get_OId(),transaction);
                    shell = new DOShell(DO);
                    results.DOs.add(shell);
                    resultsFromQCache = true;
                }
            }
        }
      } else if (ToolAgentAppDetailUserDO.cache.isFull()
                && ToolAgentAppDetailUserDO.isFullCacheNeeded && !hitDb && maxDBrows==0 
                && databaseLimit==0 && readSkip==0 && !builder.isMultiTableJoin() && !tableModified) {
    	// Full-cache path: results stay null here and are built from cacheHits further down. It
    	// requires no paging, no row limit, no forced database hit, a single table and an
    	// unmodified table.
    	resultsFromQCache = true;    
      } else {
          // Query cache statistics are kept per cache kind, picked the same way as the cache
          // below: multi-table join, complex (hitDb) or simple.
          if(ToolAgentAppDetailUserDO.cache.getLevelOfCaching()==2){
            if(builder.isMultiTableJoin()){
              stat = null;
              stat = ToolAgentAppDetailUserDO.statistics.getCacheStatistics(3);
              if(stat != null)
                stat.incrementCacheAccessNum(1);
            }else if (hitDb){
              stat = null;
              stat = ToolAgentAppDetailUserDO.statistics.getCacheStatistics(2);
              if(stat != null)
                stat.incrementCacheAccessNum(1);
            }else{
              stat = null;
              stat = ToolAgentAppDetailUserDO.statistics.getCacheStatistics(1);
              if(stat!=null)
                stat.incrementCacheAccessNum(1);
            }
          }
          
          if(transaction != null) {
              // The transaction can refuse query cache use, and then the database is queried.
              canUseQueryCache = !transaction.preventCacheQueries();
          }
          
          if(ToolAgentAppDetailUserDO.cache.getLevelOfCaching()==2 && canUseQueryCache){
        	  String queryID = builder.getSQLwithParms();
              int resNum = 0;
              int evaluateNo = 0;
              
              if(builder.isMultiTableJoin()){
                queryCachedItem =
                ((QueryCache)ToolAgentAppDetailUserDO.cache).getMultiJoinQueryCacheItem(logicalDatabase, queryID);
	          }else if (hitDb){
                queryCachedItem =
                ((QueryCache)ToolAgentAppDetailUserDO.cache).getComplexQueryCacheItem(logicalDatabase, queryID);
	          }else{
                queryCachedItem =
                ((QueryCache)ToolAgentAppDetailUserDO.cache).getSimpleQueryCacheItem(logicalDatabase, queryID);
              } 

              // The SQL with its parameters is the key for all query cache lookups.
              queryItem.setQueryId(queryID);
              // On a first run the new item is registered, and the rows read from the database
              // below fill it.
              if(queryCachedItem==null){
                // first search
                // if it is query which will be use later put it in cache.
                if(builder.isMultiTableJoin()){
                  ((QueryCache)ToolAgentAppDetailUserDO.cache).addMultiJoinQuery(queryItem);
                } else if (hitDb){
                  ((QueryCache)ToolAgentAppDetailUserDO.cache).addComplexQuery(queryItem);
                } else {
                  ((QueryCache)ToolAgentAppDetailUserDO.cache).addSimpleQuery(queryItem);
                }
              }else if(isOrderRelevant() && queryCachedItem.isModifiedQuery()) {
                resultsFromQCache = false;
              }else{
              if(builder.isMultiTableJoin()){
                stat = null;
                stat = ToolAgentAppDetailUserDO.statistics.getCacheStatistics(3);
                if(stat != null)
                  stat.incrementCacheHitsNum(1);              
              }else if (hitDb){
                  stat = null;
                  stat = ToolAgentAppDetailUserDO.statistics.getCacheStatistics(2);
                  if(stat != null)
                  stat.incrementCacheHitsNum(1);              
              }else{
                  stat = null;
                  stat = ToolAgentAppDetailUserDO.statistics.getCacheStatistics(1);
                  if(stat!=null)
                  stat.incrementCacheHitsNum(1);              
              }
              // Example: readSkip 10 and databaseLimit 20 ask the cache for the first 30 handles.
              // A databaseLimit of 0 asks for all of them.
              int limitOfRes;
              if(databaseLimit == 0){
                limitOfRes = 0;
              }else{
                limitOfRes = readSkip+databaseLimit;
              }
              
              // With unique set, the cache call gets an extra true flag, and results.skippedUnique
              // is then added to the row count in the maxDBrows check below.
              if(!unique){
            	  if(builder.isMultiTableJoin()){
                    results =
                    ((QueryCache)ToolAgentAppDetailUserDO.cache).getMultiJoinQueryResults(logicalDatabase, queryID, limitOfRes, maxDBrows);
                  }else if (hitDb){
                    results =
                    ((QueryCache)ToolAgentAppDetailUserDO.cache).getComplexQueryResults(logicalDatabase, queryID, limitOfRes, maxDBrows);
                  }else{
                    results =
                    ((QueryCache)ToolAgentAppDetailUserDO.cache).getSimpleQueryResults(logicalDatabase, queryID, limitOfRes, maxDBrows);
                  }
              }else{
            	  if(builder.isMultiTableJoin()){
                    results =
                    ((QueryCache)ToolAgentAppDetailUserDO.cache).getMultiJoinQueryResults(logicalDatabase, queryID, limitOfRes, maxDBrows,true);
                  }else if(hitDb){
                    results =
                    ((QueryCache)ToolAgentAppDetailUserDO.cache).getComplexQueryResults(logicalDatabase, queryID, limitOfRes, maxDBrows,true);
                  }else{
                    results =
                    ((QueryCache)ToolAgentAppDetailUserDO.cache).getSimpleQueryResults(logicalDatabase, queryID, limitOfRes, maxDBrows,true);
                  }
              }
         
              if(results!=null){
                resNum = results.DOs.size();
                // Example: 5 cached handles with readSkip 2 leave the last 3. With readSkip 5 or
                // more the result is empty.
                if(readSkip>0){
                    if(results.DOs.size()>readSkip){
                      for(int i=0; i<readSkip; i++){
                        results.DOs.remove(0);
                      }
                    }else{
                      results.DOs.clear();
                    }
                  }
                  // translate results to DS
                  results = getCachedResults(results);

                  // A full page (resNum equal to readSkip+databaseLimit) means more rows may
                  // exist. The limit counts as exceeded if the cached item holds more rows, or
                  // holds exactly as many but is not a complete result.
                  if(databaseLimit!=0 && resNum==(readSkip+databaseLimit)){
                    int cachedResultsNum = queryCachedItem.getResultNum();
                    if(resNum<cachedResultsNum){
                      databaseLimitExceeded = true;
                    }else if(resNum==cachedResultsNum && !queryCachedItem.isCompleteResult()){
                      databaseLimitExceeded = true;
                    }
                  }
                  // if result is valid take it, else go to database

                  if((databaseLimit!=0 && resNum==(readSkip+databaseLimit)) ||
                    (maxDBrows!=0 && (resNum+results.skippedUnique)==maxDBrows) ||
                    queryCachedItem.isCompleteResult()){
                    // Reached only when the cached result fills the page, reaches maxDBrows or is
                    // a complete result. The lazy shells must then be loaded one by one, and that
                    // is accepted only if it costs no more than the cached item's recorded query
                    // time. Example: an average by-OId time of 5 ms times 4 lazy shells is 20 ms,
                    // which is accepted if the item took 30 ms.
                    int lazyTime = ToolAgentAppDetailUserDO.statistics.getQueryByOIdAverageTime() * results.lazy.size();
                    if( lazyTime <= queryCachedItem.getTime() ){
                      resultsFromQCache = true;
                      // get DOs from database for lazy uniqueness check
                      getQueryByOIds(results.lazy, startQueryTime);
                    }else{
                      // A rejected cache result goes to the database, so the flag set above is
                      // cleared and worked out again there.
                      databaseLimitExceeded = false;
                    }
                  }else{
                    databaseLimitExceeded = false;
                  }
                }
              }
            }
          }
          
    // userHitDb, set by hitDatabase(), overrides any cache hit.
    if(!userHitDb && resultsFromQCache) {
      // read the results from the full cache
      if(ToolAgentAppDetailUserDO.cache.isFull() && ToolAgentAppDetailUserDO.isFullCacheNeeded && !hitDb
          && maxDBrows==0 && databaseLimit==0 && readSkip==0 && !builder.isMultiTableJoin()
          && (currentHandle == null || !isQueryByOId || hasNonOidCond) && !tableModified) {
        // Rebuilt only for a plain full-cache query; the reduced OId path above has already filled
        // results. readSkip is always 0 here, so the size check only needs at least one cached
        // hit.
        results = new QueryResult();
        if(readSkip<cacheHits.size()) {
          results.DOs = new Vector();
          ToolAgentAppDetailUserDO DO = null;
          ToolAgentAppDetailUserDataStruct DS = null;
          // Transaction cache handles are the logical database, the table name and the data struct
          // handle, joined by dots.
          String cachePrefix = this.getLogicalDatabase() + ".SHKToolAgentAppDetailUser.";
          int resNumber = 0;
          Vector uniqueResults = new Vector();
          for(int i=0; i<cacheHits.size(); i++) {
            boolean findInTransactionCache = false;
            DS = (ToolAgentAppDetailUserDataStruct)cacheHits.get(i);
            if ( transaction !=null && _tr_(transaction).getTransactionCache() !=null && !loadData){
              DO = (ToolAgentAppDetailUserDO)
              _tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix+DS.get_Handle());
              if ( DO != null ) findInTransactionCache = true;
            }
            if( !findInTransactionCache ) {
              DO = ToolAgentAppDetailUserDO.ceInternal(DS.get_OId(), transaction);
            }
            // With unique set, a repeated handle is kept once, and its first occurrence wins.
            if(unique) {
              if(!uniqueResults.contains(cachePrefix+DS.get_Handle())) {
                uniqueResults.add(cachePrefix+DS.get_Handle());
                results.DOs.add(DO);
                resNumber++;
              }
            } else {
              results.DOs.add(DO);
              resNumber++;
            }
          }
          // These results hold DOs directly rather than DOShells. The array conversion at the end
          // relies on this flag.
          readDOs = true;
        }
      }
    } else {
          ToolAgentAppDetailUserDO.printMsg(7, "...going to db... resultsFromQCache:"+resultsFromQCache);
        dbQuery = ToolAgentAppDetailUserDO.createQuery(transaction);

        // A unique instance needs only one row fetched.
        if (uniqueInstance) {
          builder.setCurrentFetchSize(1);
        }
        
        results = new QueryResult();
        int resultCount = 0;
        boolean bHasMoreResults = false;
        
        // With lazy loading or automatic caching, and unless the primary key select is prevented
        // or data must be loaded, only the OId and version are selected and each DO is built from
        // its OId. Otherwise every column is read. The full select clause is set again each time,
        // since an earlier run may have narrowed it.
        if ((ToolAgentAppDetailUserDO.getConfigurationAdministration().
            getTableConfiguration().isLazyLoading() || isCaching()) &&
            !builder.getPreventPrimaryKeySelect() && !loadData) {
          builder.resetSelectedFields();
          builder.setSelectClause("SHKToolAgentAppDetailUser." + ToolAgentAppDetailUserDO.get_OIdColumnName() +
              ", SHKToolAgentAppDetailUser." + ToolAgentAppDetailUserDO.get_versionColumnName());
        }else{
          // make select string again
          builder.setSelectClause(ToolAgentAppDetailUserDO.columnsNameString);
        }
               
        // resultSet is read right after this call, so executeQuery must have filled it here.
        dbQuery.query(this);
        
        if(!unique){
          int iteration = 0; 
          try{
            // Reading stops at the last row or once databaseLimit DOs are collected.
            // bHasMoreResults then tells whether rows remained.
            while ( (bHasMoreResults = resultSet.next()) && (databaseLimit==0 || results.DOs.size()<databaseLimit)) {

              // query time check
              Date currentQueryTime = new Date();
              long passedQueryTime = currentQueryTime.getTime() - startQueryTime.getTime();
              // Example: queryTimeLimit 1000 and 1200 ms since the start aborts with errID=10. The
              // SQLException is turned into a DataObjectException below.
              if (queryTimeLimit > 0 && passedQueryTime > queryTimeLimit) {
                  ToolAgentAppDetailUserDO.printMsg(4, "Forced query interrupt, query time limit exceeded (errID=10)." );
                  ToolAgentAppDetailUserDO.printMsg(7, "Forced query interrupt, query time limit exceeded (errID=10)( QueryTimeLimit = "+
                      queryTimeLimit + " : PassedQueryTime = " + passedQueryTime + " ) SQL = " + builder.getSQLwithParms());
                  throw new SQLException("Forced query interrupt (errID=10).");
              }
    
              ToolAgentAppDetailUserDO newDO;
              if (
                  (ToolAgentAppDetailUserDO.getConfigurationAdministration().
                  getTableConfiguration().isLazyLoading() || isCaching()) &&
                  !builder.getPreventPrimaryKeySelect() && !loadData) {
                    newDO = ToolAgentAppDetailUserDO.ceInternal(
                    new ObjectId(resultSet.getBigDecimal(CoreDO.get_OIdColumnName())),transaction);
                    newDO.set_Version(
                    resultSet.getInt(ToolAgentAppDetailUserDO.get_versionColumnName()));
              } else {
                newDO = ToolAgentAppDetailUserDO.ceInternal(resultSet, transaction);
              }
              
              // A DO created without a transaction but with transaction checking on is only logged
              // with a stack trace. It is still returned.
              if ( ( transaction == null ) && (newDO != null) && newDO.isTransactionCheck() ){
                    ToolAgentAppDetailUserDO.printMsg(4,"DO without transaction context is created : Database: "+newDO.get_OriginDatabase()+
                     " ToolAgentAppDetailUserDO class, oid: "+newDO.get_Handle() +", version: "+
                     newDO.get_Version()+" \n");
                    (new Throwable()).printStackTrace(DODS.getLogChannel().getLogWriter(4));
              }
              //we have valid DO, so store it in QueryItem for later use
              if(queryItem!=null){
                // Every row read, including skipped ones, goes into queryItem, so the cached item
                // covers the rows from the first one on.
                queryItem.add((ToolAgentAppDetailUserDataStruct)newDO.originalData_get());
              }
              
              // The first readSkip rows are read but not returned. Example: readSkip 3 returns
              // rows from the fourth on.
              if(resultCount>=readSkip){
                shell = new DOShell(newDO);    
                results.DOs.add(shell);
              }
              resultCount++;
              iteration++;
            } // While
          }catch(SQLException e){
            DODS.getLogChannel().write( 3,"(SQLError):(ReadingResultSet):(errID=50):(" + e.getMessage() + ")");
            DODS.getLogChannel().write( 7,"(SQLError):(ReadingResultSet):(errID=50):(element-at:" + iteration + ") sql = " + builder.getSQLwithParms());
            // Logged with the row index, then rethrown to the outer handler.
            throw e;
          }
        }else{
          int iteration = 0;
          // Holds the handles already seen; the size given is only an initial capacity.
          HashSet hsResult = new HashSet(readSkip+databaseLimit);
          try{
            while ( (bHasMoreResults = resultSet.next()) && (databaseLimit==0 || results.DOs.size()<databaseLimit)) {
              
              // query time check
              Date currentQueryTime = new Date();
              long passedQueryTime = currentQueryTime.getTime() - startQueryTime.getTime();
              if (queryTimeLimit > 0 && passedQueryTime > queryTimeLimit) {
                  ToolAgentAppDetailUserDO.printMsg(4, "Forced query interrupt, query time limit exceeded (errID=20)." );
                  ToolAgentAppDetailUserDO.printMsg(7, "Forced query interrupt, query time limit exceeded (errID=20)( QueryTimeLimit = "+
                      queryTimeLimit + " : PassedQueryTime = " + passedQueryTime + " ) SQL = " + builder.getSQLwithParms());
                  throw new SQLException("Forced query interrupt (errID=20).");
              }
              
              ToolAgentAppDetailUserDO newDO;
              if (
                  (ToolAgentAppDetailUserDO.getConfigurationAdministration().
                  getTableConfiguration().isLazyLoading() || isCaching()) &&
                  !builder.getPreventPrimaryKeySelect() && !loadData) {
                    newDO = ToolAgentAppDetailUserDO.ceInternal(
                    new ObjectId(resultSet.getBigDecimal(CoreDO.get_OIdColumnName())),transaction);
                    newDO.set_Version(
                    resultSet.getInt(ToolAgentAppDetailUserDO.get_versionColumnName()));
              } else {
                newDO = ToolAgentAppDetailUserDO.ceInternal(resultSet, transaction);
              }
              
              if ( ( transaction == null ) && (newDO != null) && newDO.isTransactionCheck() ){
                    ToolAgentAppDetailUserDO.printMsg(4,"DO without transaction context is created : Database: "+newDO.get_OriginDatabase()+
                     " ToolAgentAppDetailUserDO class, oid: "+newDO.get_Handle() +", version: "+
                     newDO.get_Version()+" \n");
                    (new Throwable()).printStackTrace(DODS.getLogChannel().getLogWriter(4));
            	  }
                // Add DO to a queryItem;
                if(queryItem!=null){
                  queryItem.add((ToolAgentAppDetailUserDataStruct)newDO.originalData_get());
                }
                
                // A repeated handle is neither returned nor counted toward readSkip, so the skip
                // counts distinct rows.
                if(!hsResult.contains(newDO.get_Handle())) {
                hsResult.add(newDO.get_Handle());
                if(resultCount>=readSkip){
                  shell = new DOShell(newDO);    
                  results.DOs.add(shell);
                }
                resultCount++;
                }
              iteration++;
            }// while
          }catch(SQLException e){
            DODS.getLogChannel().write( 3,"(SQLError):(ReadingResultSet):(errID=40)(" + e.getMessage() + ")");
            DODS.getLogChannel().write( 7,"(SQLError):(ReadingResultSet):(errID=40):(element-at:" + iteration + ") sql = " + builder.getSQLwithParms());
            throw e;
          }
        }// -- if unique

        // A full page with a row still pending means the limit cut the result short, and the
        // result set is closed early. With databaseLimit 0 the loop ends only when no rows are
        // left, so this cannot hold then.
        if(results.DOs.size()==databaseLimit && bHasMoreResults){
          this.resultSet.close();
          databaseLimitExceeded = true;
        }
        
        // The item is marked complete when all rows were read. With maxDBrows set, this needs a
        // databaseLimit below maxDBrows that was not reached. Without maxDBrows, it holds whenever
        // the rows ran out.
        if(maxDBrows>0){
          if(!bHasMoreResults && databaseLimit>0 && databaseLimit<maxDBrows){
            queryItem.setCompleteResult(true);
          }
        }else{
          if(!bHasMoreResults){
            queryItem.setCompleteResult(true);
          }
        }
        
        Date stopQueryTime = new Date();
        queryTime = stopQueryTime.getTime() - startQueryTime.getTime();
        if(queryItem != null){
          // The run time is stored so that later runs can weigh lazy loading against it.
          queryItem.setTime( new Long(queryTime).intValue() );
          if(queryCachedItem!=null){
            // The cache entry is replaced when the new item is complete, when the cached one is
            // modified and order matters, or when the new item holds more rows than the cached
            // one.
            if(queryItem.isCompleteResult() || (queryCachedItem.isModifiedQuery() && isOrderRelevant()) ||
              queryCachedItem.getResultNum()<queryItem.getResultNum()){
              if(builder.isMultiTableJoin()){
                ((QueryCache)ToolAgentAppDetailUserDO.cache).addMultiJoinQuery(queryItem);
  	          }else if (hitDb){
                ((QueryCache)ToolAgentAppDetailUserDO.cache).addComplexQuery(queryItem);
              }else{
                ((QueryCache)ToolAgentAppDetailUserDO.cache).addSimpleQuery(queryItem);  
              }
            }else{
              // Example: a cached item with 8 rows, readSkip 0, databaseLimit 10 and maxDBrows 50
              // holds fewer rows than were asked for, so it is marked complete.
              if(queryCachedItem.getResultNum()<(readSkip+databaseLimit) && queryCachedItem.getResultNum()<maxDBrows){
                queryCachedItem.setCompleteResult(true);
              }
            }

            if(queryItem.getResultNum()<(readSkip+databaseLimit) && queryItem.getResultNum()<maxDBrows){
              queryItem.setCompleteResult(true);
            }
          }
        }
        // Going over maxExecuteTime is only logged; the result is still returned.
        if(maxExecuteTime > 0) {
          if(queryTime > maxExecuteTime) {
            ToolAgentAppDetailUserDO.printMsg(4, "sql = " + builder.getSQLwithParms() + " execute time = " + queryTime + 
                "max table execute time = " + maxExecuteTime );
          }
        }
      }
      
      if(results != null){
        // Cache sizes and cache content are logged before NonUniqueQueryException is thrown, so
        // the duplicate can be traced.
        if(results.DOs.size()>1 && uniqueInstance == true ) {
          ToolAgentAppDetailUserDO.printMsg(4,"==================");
          ToolAgentAppDetailUserDO.printMsg(4,"will throw non-unique exception");
          ToolAgentAppDetailUserDO.printMsg(4,"results.DO.size()="+results.DOs.size());
          ToolAgentAppDetailUserDO.printMsg(4,"results.DO="+results.DOs);
          ToolAgentAppDetailUserDO.printMsg(4,"datastruct cache size "+ToolAgentAppDetailUserDO.cache.getCacheAdministration(0).getCacheSize());
          ToolAgentAppDetailUserDO.printMsg(4,"simple qry cache size "+ToolAgentAppDetailUserDO.cache.getCacheAdministration(1).getCacheSize());
          ToolAgentAppDetailUserDO.printMsg(4,"complex qy cache size "+ToolAgentAppDetailUserDO.cache.getCacheAdministration(2).getCacheSize());
          ToolAgentAppDetailUserDO.printMsg(4,"multij qry cache size "+ToolAgentAppDetailUserDO.cache.getCacheAdministration(3).getCacheSize());
          ToolAgentAppDetailUserDO.printMsg(4,"cache content "+ToolAgentAppDetailUserDO.cache.getCacheContent());
          ToolAgentAppDetailUserDO.printMsg(4,"==================");
          throw new NonUniqueQueryException( "Too many\trows returned from database" );
        }
          // Convert vector to array
          this.DOs = new ToolAgentAppDetailUserDO[results.DOs.size()];
          // Full-cache results hold DOs. Every other path holds DOShells whose dataObject has been
          // set.
          if ( readDOs ) {
              for (int i=0; i<results.DOs.size(); i++) {
                this.DOs[i] = (ToolAgentAppDetailUserDO)results.DOs.elementAt(i);
              }
          } else {
              for (int i=0; i<results.DOs.size(); i++) {
                this.DOs[i] = (ToolAgentAppDetailUserDO)((DOShell)results.DOs.elementAt(i)).dataObject;
              }
          }
        this.arrayIndex = 0;
   	  } else {
   		  // With no results an empty array is stored, so getNextDO returns null instead of
   		  // failing.
   		  this.DOs = new ToolAgentAppDetailUserDO[0];
   	  }
         
      //checks if only oid is in query, and if so, set query statistics
      //to queryByOid values, if is not only oid in sql set values for query time;
      if (isQueryByOId && !hasNonOidCond){
        // Statistics count a plain OId lookup apart from other queries.
        ToolAgentAppDetailUserDO.statistics.incrementQueryByOIdNum();
        ToolAgentAppDetailUserDO.statistics.updateQueryByOIdAverageTime( new Long(queryTime).intValue(), 1);         
      } else {
        ToolAgentAppDetailUserDO.statistics.incrementQueryNum();
        ToolAgentAppDetailUserDO.statistics.updateQueryAverageTime( new Long(queryTime).intValue() );          
      }    
    } catch ( SQLException se ) {
      // SQL errors are wrapped by SQL state. A null state, state class "02" with error code 100,
      // state "S1000" with code -268, and anything else each get their own message.
      if (null == se.getSQLState()) {
        throw new DataObjectException("Unknown SQLException", se);         
      } else if (se.getSQLState().startsWith("02") && se.getErrorCode()==100) {
        throw new DataObjectException("Update or delete\tDO is out of synch", se);
      } else if (se.getSQLState().equals("S1000") && se.getErrorCode()== -268) {
        throw new DataObjectException("Integrity constraint\tviolation", se); 
      } else {
        throw new DataObjectException("Data Object\tError", se);
      }
    } catch ( ObjectIdException oe ) {
      throw new DataObjectException("Object ID Error", oe);
    } catch ( DatabaseManagerException de ) {
      throw new DataObjectException("Database connection\tError", de);
    } finally {
      // The query is released on every exit path, including errors.
      if(null != dbQuery) {
        dbQuery.release();
      }
    }
  }
  

  /**
   * Sets the max number of rows returned from database.
   *
   */
  public void setMaxRows( int maxRows) throws DataObjectException, NonUniqueQueryException {
    // Any value other than 0 keeps the query off the full-cache path and is also passed to the
    // query cache lookups.
    this.maxDBrows=maxRows;
    this.builder.setMaxRows(maxRows);
  }
  
   /**
    * Returns number of max rows value of query.
    */
  public int getMaxRows(){
    return this.maxDBrows;
  }
  
  
   /**
    * Returns order by relevance.
    */
  public boolean isOrderRelevant() {
    return orderRelevant;  
  }
  
   /**
    * Sets order by relevance.
    */
  public void setOrderRelevant(boolean newOrderRelevant) {
    this.orderRelevant = newOrderRelevant;  
  }

  /**
    * Protected method for setting max query execute time limit (in milliseconds), normaly this limit value is obtained 
    * from configuration object!
    */
  protected void setQueryTimeLimit(int qTimeLimit) {
    this.queryTimeLimit = qTimeLimit;
  }

  
   /**
    * Protected method for setting max query exceute time limit (in milliseconds), normaly this limit value is obtained 
    * from configuration object!
    */
  protected void setMaxExecuteTime(int maxExeTime) {
    this.maxExecuteTime = maxExeTime;
  }
 
 /**
 * Converts the handles of a cached query result into DO shells; shells whose
 * DO is found neither in the transaction cache nor in the data struct cache
 * are also added to the lazy list.
 *
 * @return the converted result, or null if the result has no DOs
 *
 * @exception DataObjectException If there 
 * was an exception during the conversion
 */
  public QueryResult getCachedResults(QueryResult result)
  throws DataObjectException {

  Vector tempVec = result.DOs;

  // A null handle vector gives null.
  if(tempVec == null) return null;

  // The input vector of handle strings is replaced by DOShells. lazy collects the shells whose DO
  // was found in neither cache.
  result.DOs = new Vector();
  result.lazy = new Vector();
  
  DOShell shell = null;
  ToolAgentAppDetailUserDO cacheDO = null;
  ToolAgentAppDetailUserDataStruct cacheDS = null;
  String handle = "";
  String cachePrefix = this.getLogicalDatabase() + ".SHKToolAgentAppDetailUser.";


  for (int i = 0; i < tempVec.size(); i++){
      // Null entries are dropped, so the output can be shorter than the input.
      if (tempVec.get(i) != null) {
        cacheDO = null;
        cacheDS = null;
        handle = (String)tempVec.get(i);
        shell = new DOShell(handle);

        // try to find in transaction cache
        if ( transaction !=null && _tr_(transaction).getTransactionCache() !=null && !loadData){
          // Lookup failures in either cache are ignored and leave the shell lazy.
          try{
            cacheDO = (ToolAgentAppDetailUserDO)
                _tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix+handle);
          } catch ( Exception exp ){ }
        }

        if(cacheDO==null){
          cacheDS = (ToolAgentAppDetailUserDataStruct)
              ToolAgentAppDetailUserDO.cache.getDataStructByHandle(cachePrefix+handle);
          if(cacheDS != null){
            try{
              cacheDO = ToolAgentAppDetailUserDO.ceInternal(cacheDS.get_OId(),transaction);
            } catch (Exception exp) {  }
          }
        }
        
        // Lazy shells are in DOs as well, so loading them later completes the result in place.
        if(cacheDO == null) {
          // add shell to list of lazy uniqueness checking.
          result.lazy.add(shell);
        }else{
          // set shell with referent to real DO
          shell.dataObject = cacheDO;
        }

        result.DOs.add(shell);
      }
      
  }
  return result;
}


  /**
  * Outputs to the given output writer the result set for the get() method
  * in the xml webrowset format.
  */
  public void writeXML( Writer ow )
    throws DataObjectException, NonUniqueQueryException {
    // Runs the query if needed. The XML is built in a StringWriter first, so ow receives nothing
    // when an error happens midway.
    getDOArray();
    try {
        StringWriter w = new StringWriter();
      
      ToolAgentAppDetailUserDataStruct.writeXMLhead( w );
      writeXMLProperties( w );
      ToolAgentAppDetailUserDataStruct.writeXMLMetadata( w );
      w.write( "  <wrs:data>\n" );
      for ( int i = 0; i < this.DOs.length; i++) {        
        this.DOs[i].get_DataStruct().writeXMLData(w);
      }
      w.write( "  </wrs:data>\n" + "</wrs:webRowSet>\n" );
      ow.write(w.toString());
    } catch ( DataObjectException de ){
        // DataObjectException passes through unchanged; any other failure is wrapped.
        throw de;
    } catch ( Exception exp ){
        throw new DataObjectException("Writing of WebRowSet", exp );
    }
  }


  private void writeXMLProperties( Writer w )
     throws DataObjectException {
     try{
        w.write("  <wrs:properties>\n");

        // The command element carries the SQL with its parameters. Most other properties are
        // written empty.
        w.write("    <wrs:command>" + builder.getSQLwithParms() + "</wrs:command>\n");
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
        w.write("    <wrs:table-name>SHKToolAgentAppDetailUser</wrs:table-name>\n");
        w.write("    <wrs:url></wrs:url>\n");
        w.write("    <wrs:sync-provider>\n");
        w.write("      <wrs:sync-provider-name>" + this.getClass().getName() + "</wrs:sync-provider-name>\n");
        w.write("      <wrs:sync-provider-vendor>Together Relational Objects</wrs:sync-provider-vendor>\n");
        w.write("      <wrs:sync-provider-version>7.0-5</wrs:sync-provider-version>\n");
        w.write("      <wrs:sync-provider-grade>LOW</wrs:sync-provider-grade>\n");
        w.write("      <wrs:data-source-lock></wrs:data-source-lock>\n");
        w.write("    </wrs:sync-provider>\n");

        w.write("  </wrs:properties>\n");
     }catch( Exception exp) {
         throw new DataObjectException("Writing of WebRowSet", exp );
     }
  }


 /**
   * Runs the query if it has not been run yet and returns all the retrieved
   * DO instances.
   *
   * @exception DataObjectException If there 
   * was an exception during the execution of the query
   * @exception NonUniqueQueryException If the query
   * evaluated to more than one result
   */                   
  public ToolAgentAppDetailUserDO[] getDOArray() 
  throws DataObjectException, NonUniqueQueryException  {
	        
    // The internal array itself is returned, not a copy.
    if (needToRun) {
      runQuery();
    }
    return this.DOs;
  }

/**
 * Gets the next instance that was retrieved within the 
 * execution of this query.
 *
 * @return the next DataObject instance; null when there are 
 * no more instances that meet this query.
 *
 * @exception DataObjectException If there was an error 
 * during the execution of the query
 * @exception NonUniqueQueryException If the query evaluated to 
 * more than one result
 */
  public ToolAgentAppDetailUserDO getNextDO() 
  throws DataObjectException, NonUniqueQueryException {
    if (needToRun) {
        runQuery();
    }
    if (null == this.DOs) {
      return null;
    }
    // arrayIndex is 0 after a run, so each call returns the next element, and null once past the
    // end.
    if (this.arrayIndex < DOs.length) {
      return this.DOs[this.arrayIndex++];
    } else {
      return null;
    }        
  }

  /**
   * Sets the origin oID for this query.
   * @param oid the object id value
   */
  public void setQueryOId(ObjectId oid){
    // calculate handle
    String handle = this.getLogicalDatabase() + ".SHKToolAgentAppDetailUser." + oid.toString();

    // With a full cache, hits whose cache handle differs from this OId's handle are removed. Hits
    // whose cache handle cannot be read are kept.
    if(ToolAgentAppDetailUserDO.cache.isFull() && ToolAgentAppDetailUserDO.isFullCacheNeeded){
      ToolAgentAppDetailUserDataStruct DS = null;
      for(int i=0; i<this.cacheHits.size(); i++){
       DS = (ToolAgentAppDetailUserDataStruct)cacheHits.elementAt(i);
       String cacheHandle = null;
       try{
         cacheHandle = DS.get_CacheHandle();
       }catch(Exception ex){}
       if(cacheHandle != null && !cacheHandle.equals(handle )){
         // i-- keeps the index on the element that shifts into the removed slot.
         cacheHits.removeElementAt(i--);
       }
      }
    }
    
    // A second OId condition counts as a non-OId condition, so the reduced single-OId path is not
    // taken, and currentHandle keeps the first handle.
    if( isQueryByOId ) {
        this.hasNonOidCond = true;
    } else {
        this.currentHandle = handle;
    }
    this.isQueryByOId = true;
    
    try{
      // A failure to record the condition in queryItem is only logged; the where clause is still
      // added.
      Condition cond = new Condition( 2, handle, "=");
      queryItem.addCond(cond);
    } catch( Exception ex ) {
      ToolAgentAppDetailUserDO.printMsg(7, " ToolAgentAppDetailUserQuery class\n : condition are not added");
    }       
    builder.addWhere(ToolAgentAppDetailUserDO.PrimaryKey, oid.toBigDecimal(), "=");
  }

 /**
   * Sets the origin unique handle for this query.
   */
  public void setQueryHandle(String handle) throws ObjectIdException{
    // The handle text is parsed into an ObjectId, and invalid text throws ObjectIdException.
    ObjectId oid = new ObjectId(handle);
    setQueryOId(oid);
  }

  /**
   * This must be called if one instance is to be returned.
   */
  public void requireUniqueInstance(){
    this.uniqueInstance = true;
  }

  /**
   * When true, DOs are read with all columns, and the transaction cache and empty data struct
   * shortcuts are skipped.
   */
  public void setLoadData(boolean newValue){
   this.loadData = newValue;
  }
  /**
   * Returns value of data policy.
   */
  public boolean getLoadData(){
    // if it is setted in query that data will be loaded, return true
    if(loadData)
      return true;
    // if it is lazy loading --> return true
    if(ToolAgentAppDetailUserDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading() || 
      isCaching()){
      return true;
    }
    // otherwise it is not lazy loading/cache and it's not setted that data will will be loaded, return false
    return false;
  }
  
  /**
   * Resets this query instance so that it can be reused.  This method
   * should be called after executing this query and processing the results.
   * This is an efficiency option to avoid making extra, unnecessary calls
   * to the database; it is a more efficient way of resuing this query
   * than creating a new instance; in particular, the builder does not have
   * to make the setDatabaseVendor calls or set the user string wildcards.
   */
  public void reset(){
      
    // If the max number of rows has changed on the cache, we have to reevaluate the size of the cache
    if(ToolAgentAppDetailUserDO.cache.isFull() && ToolAgentAppDetailUserDO.isFullCacheNeeded && 
      ToolAgentAppDetailUserDO.cache.getTableConfiguration().getFullCacheCountLimit()>0 &&
      ToolAgentAppDetailUserDO.cache.getCacheAdministration(0).getCacheSize()>ToolAgentAppDetailUserDO.cache.getTableConfiguration().getFullCacheCountLimit()) {
        // The flag is static. Going over the count limit turns off the full cache for every query
        // of this table, not only this one.
        ToolAgentAppDetailUserDO.isFullCacheNeeded = false;
    }
    
    this.tableModified = false;
    // Check is full cache present and build a cacheHits array.
    if( ToolAgentAppDetailUserDO.cache.isFull() && ToolAgentAppDetailUserDO.isFullCacheNeeded ) {        
        // cacheHits starts as a copy of the data struct cache, taken while holding the map's lock.
        // Condition setters then remove the entries that fail their condition.
        this.cacheHits = new Vector();     
        // When an asynchronous cache load is needed, the database is forced through hitDatabase(),
        // and cacheHits stays empty.
        if (ToolAgentAppDetailUserDO.isAsynchCacheLoadNeeded()) {          
                 hitDatabase();           
        } else {
             // check if transaction is modified table
             if ( transaction !=null && _tr_(transaction).isTableModified("SHKToolAgentAppDetailUser")){
               // The table is already modified in this transaction, so cacheHits stays empty and
               // the full-cache paths are skipped.
               tableModified = true;
             } else {
               Map m = ToolAgentAppDetailUserDO.cache.getCacheContent();
               if(null != m) {
                 synchronized(m) {
                   this.cacheHits.addAll(m.values());
                 }
               }
            }
        }
     }
      
    // Conditions, uniqueness, loadData and results are cleared. readSkip, databaseLimit,
    // maxDBrows, unique and orderRelevant are kept.
    this.DOs = null;
    this.uniqueInstance = false;
    this.needToRun = true;   
    this.isQueryByOId = false;
    this.hasNonOidCond = false;
    this.loadData = false;
    this.builder.reset();
    
    if(ToolAgentAppDetailUserDO.cache.getLevelOfCaching()==2){
      // Only caching level 2 has a query cache. At other levels queryItem keeps its previous
      // value.
      queryItem = ((QueryCache)ToolAgentAppDetailUserDO.cache).newQueryCacheItemInstance(logicalDatabase); 
    }
    
    // if simple cache is NOT used, we should ALLWAYS hitDB
    if( !ToolAgentAppDetailUserDO.isSimpleCacheUsed() ) {
      // Without the simple cache, every query is treated as needing the database.
      hitDb=true;
    } 
  }

    /**
     * A utility method that Query subclasses can call from the form:
     * void addCond(boolean exact) { setCond(exactFlag(exact)) }
     */
    private boolean exactFlag(boolean exact) {
      return exact;
    }

    /**
     * Executes the built query on the given connection.
     * This is called in toDetails cases
     */
    public ResultSet executeQuery(DBConnection conn)
    throws SQLException {    
        // Fetch size, timeout and max execute time are applied on each execution, so setters
        // called before it take effect.
        builder.setCurrentFetchSize(iCurrentFetchSize);
        builder.setCurrentQueryTimeout(iCurrentQueryTimeout);
        builder.setMaxExecuteTime(maxExecuteTime);
        this.resultSet = builder.executeQuery(conn);
        return this.resultSet;
    }

    /**
     * This is called in toDetails cases.  This exists because the ExtendedQuery
     * has a generic next() method but we're using custom handling of next.
     */
    public Object next(ResultSet rs) throws SQLException, ObjectIdException {
        // Always throws; rows are read by _runQuery straight from resultSet instead.
        throw new ObjectIdException(
            "next()\tshould not be used.\t Use getNextDO() instead.");
    }

   /**
    * Returns the search value converted with the currently set wildcards.  This
    * method is generally called at the end of the setQuery method to convert
    * the user string.  Applications/DODS may need to get the converted value 
    * to insert lists within SQL statements.  Also, the converted string
    * can be used to customize where clauses.
    * @param userSearchValue the user search value
    * @return the converted string
    */
    public String convertUserSearchValue(String userSearchValue) {
        return this.builder.convertUserSearchValue(userSearchValue);
    }

   /**
    * Returns true if the given database search value contains wildcards.
    * @param dbSearchValue the converted statement to the database
    * @return true if it contains wildcards; false otherwise
    */
    public boolean containsWildcards(String dbSearchValue) {
        return this.builder.containsWildcards(dbSearchValue);
    }

   /**
    * Runs the query (if necessary) and returns a size of result set
    * @return an integer representing the size of the result
    * @exception NonUniqueQueryException
    * @exception DataObjectException
    * @exception SQLException
    * @exception DatabaseManagerException
    */
    public int getCount() throws NonUniqueQueryException, DataObjectException, SQLException, DatabaseManagerException {
       int rowCount = 0;
       // Without a databaseLimit and before any run, the count comes from SELECT COUNT(*) and
       // ignores readSkip and the caches. Otherwise the query is run and the returned DOs are
       // counted after readSkip and the limit.
       if (needToRun && databaseLimit==0) {
            rowCount = selectCount();
       } else {
        if (needToRun) {
            runQuery();
        }
        rowCount = this.DOs.length;
       }
       return rowCount;
    }

    /**
     * Sets the result set type and concurrency used by the builder.
     */
    public void set_CursorType( int resultSetType, int resultSetConcurrency){
        this.builder.setCursorType(resultSetType,resultSetConcurrency);
    }


    /**
     * Sets the fetch size used for JDBC operations.
     */
    public void set_FetchSize( int iCurrentFetchSizeIn){
        // A negative value is stored as it is; get_FetchSize then reports the builder default.
        this.iCurrentFetchSize = iCurrentFetchSizeIn;
    }


    /**
     * Returns the fetch size, or the default one if none is set.
     */
    public int get_FetchSize( ){
        // A negative stored fetch size means none was set, so the builder default is reported.
        return (this.iCurrentFetchSize<0) ? QueryBuilder.getDefaultFetchSize() : this.iCurrentFetchSize;
    }
    /**
     * Returns the query timeout.
     */
    public int get_QueryTimeout( ){
        return this.iCurrentQueryTimeout;
    }


    /**
     * Sets the query timeout; a negative value selects the default one.
     */
    public void set_QueryTimeout( int iQueryTimeoutIn){
        // A negative value stores the builder's default timeout.
        this.iCurrentQueryTimeout = (iQueryTimeoutIn<0) ? QueryBuilder.getDefaultQueryTimeout() : iQueryTimeoutIn;
    }

  
   /**
    * Runs the query (if necessary) and get count query ( select count(*) form .... ).
    * @return an integer representing the size of the result
    * @exception SQLException
    * @exception DatabaseManagerException
    */
    public int selectCount() throws SQLException, DatabaseManagerException {
	int rowCount = 0;
    // The select clause is swapped for the count and restored once the count is read.
    String tempClause = this.builder.getSelectClause();
    this.builder.setSelectClause(" count(*) as \"counter\" ");
	    
	DBQuery dbQuery = ToolAgentAppDetailUserDO.createQuery(transaction);
    try {
      dbQuery.query(this);
      // The count query returns a single row, read through the column alias "counter".
      this.resultSet.next();
      rowCount = this.resultSet.getInt("counter");
    } finally {
      dbQuery.release();
      this.builder.close();
      this.resultSet = null;
      this.builder.setSelectClause(tempClause);
    }

	return rowCount;
   }
  

  /**
   * Resolve logic of automatic cache, if this method return 'true' dos will be loaded. 
   */
   private boolean isCaching() {
     double cachePercentage  = ToolAgentAppDetailUserDO.cache.getCachePercentage();
     double usedPercentage = 0;
     // -1 never caches and 0 always does. Otherwise the used percentage of the data struct cache
     // is compared with cachePercentage times 100. Example: cachePercentage 0.8 gives 80, and 85
     // percent used returns true. If the statistics cannot be read, the result is false.
     if(cachePercentage == -1) {
       return false;
     } else if(cachePercentage == 0) {
       return true;
     } else {
       try {
          usedPercentage = ToolAgentAppDetailUserDO.getConfigurationAdministration().getStatistics().getCacheStatistics(0).getUsedPercents();
       } catch (Exception ex) {
         return false;
       }
       if(usedPercentage > (ToolAgentAppDetailUserDO.cache.getCachePercentage() * 100) ) {
         return true;
       }
     }
     return false;
  }

 
  /**
   * Return CachedDBTransaction from DBTransaction instance. 
   */  
  private static CachedDBTransaction _tr_( DBTransaction dbt ){
    // A plain cast: a null transaction gives null, which callers check, and a non-cached
    // transaction throws ClassCastException.
    return (CachedDBTransaction)dbt;
  }


   /**
   *
   * Fixes case sensitive condition.
   */
  private String fixCaseSensitiveCondition(String cmp_op) {

  // Getting some arguments in right form
  if( ToolAgentAppDetailUserDO.getConfigurationAdministration().getTableConfiguration().isCaseSensitive() ) {
     // Only for case sensitive tables: the lower case operators map to their upper case forms, and
     // "%xxxx" maps to "=". Other operators, and case insensitive tables, pass through unchanged.
     if( cmp_op.equals("%x%") ) {
        return "%X%";
     } else if ( cmp_op.equals("x%") ) {
       return "X%";
     } else if ( cmp_op.equals("%x") ) {
        return "%X";
     } else if ( cmp_op.equals("%xxxx") ) {
       return "=";
     } else if ( cmp_op.equals("x") ) {
       return "X";
     } else if ( cmp_op.equals("u") ) {
       return "U";
     }
   }
   return cmp_op;
 }


/**
  * 
  * Adds a condition on the TOOLAGENT_APPOID reference.
  *
  * @param x - object
  * @param cmp_op - comparator
  * @exception com.lutris.dods.builder.generator.query.DataObjectException
  */
  public void setQueryTOOLAGENT_APPOID(ToolAgentAppDetailDO x, String cmp_op )
    throws DataObjectException, QueryException
  {
	
    String cachePrefix = this.getLogicalDatabase() + ".SHKToolAgentAppDetailUser.";

    // -------------------
    // Check if Objects belong the same transaction
    // -------------------
    if( (transaction!= null) && (x!=null)  &&
      (x.get_transaction() != null) && !(transaction.equals(x.get_transaction())))
    {
      // A referenced DO bound to another transaction is rejected. A DO with no transaction is
      // accepted.
      throw new DataObjectException("Referenced DO doesn't belong the same transaction.");
    }
   
    // Any reference condition rules out the reduced OId path.
    this.hasNonOidCond = true;
    cmp_op = fixCaseSensitiveCondition(cmp_op);
    Condition cond = null;

      // queryItem gets the referenced DO's data struct, or null when x is null. Column index 0 is
      // TOOLAGENT_APPOID, as in _helperReconstrQuery.
      if(x!=null) {
          CoreDataStruct xDataStruct = x.get_DataStruct();
          cond = new Condition( ToolAgentAppDetailUserDO.COLUMN_TOOLAGENT_APPOID, xDataStruct, cmp_op);
      } else {
          cond = new Condition( ToolAgentAppDetailUserDO.COLUMN_TOOLAGENT_APPOID, x, cmp_op);
      }
    queryItem.addCond(cond);

    // Check the OID to be call, what is really valid in this query case
    if(!(cmp_op.equals("x")) && !(cmp_op.equals("X")) && !(cmp_op.equals("U")) && !(cmp_op.equals("u"))) {

      // For operators other than x, X, u and U, the full-cache hit list is filtered in memory.
      // Those four operators instead force a database hit.
      if(ToolAgentAppDetailUserDO.cache.isFull() && ToolAgentAppDetailUserDO.isFullCacheNeeded) {
        // checks which DO don't pass new condition and throws them away from
        // list of objects for next querying (hit within this list)

        ToolAgentAppDetailUserDO DO = null;
        ToolAgentAppDetailUserDataStruct DS = null;

        //we couldn't be sure when table is modified and while using full cache, so we cannot check it in
        //this way.
        if(!tableModified && transaction != null  && _tr_(transaction).isTableModified("")) {
          // This checks isTableModified with an empty table name, unlike _runQuery. Once the table
          // counts as modified, cacheHits is cleared and not filtered.
          tableModified = true;
          cacheHits.clear();
        }
        if(!tableModified){
           for(int i=0; i<this.cacheHits.size(); i++){
                try{
                 boolean findInTransactionCache = false;
                 DS = (ToolAgentAppDetailUserDataStruct)cacheHits.elementAt(i);

                 if ( transaction !=null && _tr_(transaction).getTransactionCache() !=null){
                   DO = (ToolAgentAppDetailUserDO)
                   _tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix+DS.get_Handle());
                   if ( DO != null ) findInTransactionCache = true;
                 }
                 
                 if( !findInTransactionCache ) {
                   DO = ToolAgentAppDetailUserDO.ceInternal(DS.get_OId(), transaction);
                 }
              }catch(Exception ex){
                System.out.println("Error in query member stuff");
              }
              
              ToolAgentAppDetailDO m =
              DO.getTOOLAGENT_APPOID();
              
              // Hits whose reference fails the comparison are removed, and i-- revisits the
              // shifted slot.
              if(QueryBuilder.compare(m, x, cmp_op) == false) {
                  cacheHits.removeElementAt(i--);
            }
          }
        }
      }
    } else {
      hitDb = true;
    }
    // The SQL where clause is added in every case, whatever the in-memory filtering did.
    builder.addWhere(ToolAgentAppDetailUserDO.TOOLAGENT_APPOID, x, cmp_op);
  }

  
 /**
  * 
  * Adds a condition on the TOOLAGENT_APPOID reference given by its object id.
  *
  * @param cmp_op - comparator
  * @param x - object id value
  * @exception com.lutris.dods.builder.generator.query.DataObjectException
  */
  public void oid_setQueryTOOLAGENT_APPOID(ObjectId x, String cmp_op )
    throws DataObjectException, QueryException
  {
    String cachePrefix = this.getLogicalDatabase() + ".SHKToolAgentAppDetailUser.";
    String xStr = null;
    ToolAgentAppDetailDO fkDO = null;
    if (x!=null) {
      xStr = x.toString();
      String fkCachePrefix = 
          this.getLogicalDatabase() + ".SHKToolAgentAppDetail." + xStr;      
      // If the referenced DO is found in the transaction cache, the DO form of the condition is
      // used instead.
      if (transaction != null && _tr_(transaction).getTransactionCache() != null) {
        fkDO = (ToolAgentAppDetailDO)_tr_(transaction).getTransactionCache().getDOByHandle(fkCachePrefix);
      }

    }
    // use the DO condition if the referenced DO is in the transaction cache
    if((x != null) && (fkDO != null)) {
      setQueryTOOLAGENT_APPOID(fkDO, cmp_op);
    } else {
      this.hasNonOidCond = true;      
      cmp_op = fixCaseSensitiveCondition(cmp_op);
      Condition cond = null;

      // Without a cached DO, the condition holds the ObjectId itself, or null.
      cond = new Condition( ToolAgentAppDetailUserDO.COLUMN_TOOLAGENT_APPOID, x, cmp_op);
      queryItem.addCond(cond);

      // Check the OID to be call, what is really valid in this query case
      if(!(cmp_op.equals("x")) && !(cmp_op.equals("X")) && !(cmp_op.equals("U")) && !(cmp_op.equals("u"))) {

        if(ToolAgentAppDetailUserDO.cache.isFull() && ToolAgentAppDetailUserDO.isFullCacheNeeded) {
          // checks which DO don't pass new condition and throws them away from
          // list of objects for next querying (hit within this list)

          ToolAgentAppDetailUserDO DO = null;
          ToolAgentAppDetailUserDataStruct DS = null;
          //we couldn't be sure when table is modified and while using full cache, so we cannot check it in
          //this way.
          if(!tableModified && transaction != null && _tr_(transaction).isTableModified("")) {
            tableModified = true;
            cacheHits.clear();
          }
          if(!tableModified) {
             for(int i=0; i<this.cacheHits.size(); i++){
                  try{
                   boolean findInTransactionCache = false;
                   DS = (ToolAgentAppDetailUserDataStruct)cacheHits.elementAt(i);
                   if ( transaction !=null && _tr_(transaction).getTransactionCache() !=null){
                     DO = (ToolAgentAppDetailUserDO)
                     _tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix+DS.get_Handle());
                     if ( DO != null ) findInTransactionCache = true;
                   }
                   if( !findInTransactionCache ) {
                     DO = ToolAgentAppDetailUserDO.ceInternal(DS.get_OId(), transaction);
                   }
                  
                }catch(Exception ex){
                  System.out.println("Error in query member stuff");
                }
                //get key reference type is by default returns ObjectId
                ObjectId m =
                DO.objectId_getTOOLAGENT_APPOID();

            if(QueryBuilder.compare(m, x, cmp_op) == false) {
                    cacheHits.removeElementAt(i--);
              }
            }
          }
        }
      } else {
        hitDb = true;
      }
      
      // The where value is the OId's string form, or null.
      builder.addWhere(ToolAgentAppDetailUserDO.TOOLAGENT_APPOID, xStr, cmp_op);
    }
  }


 public void oid_setQueryTOOLAGENT_APPOID(BigDecimal x, String cmp_op )
    throws DataObjectException, QueryException
  {
     try {
        // Parse failures of the value become DataObjectException.
        oid_setQueryTOOLAGENT_APPOID( new ObjectId(x), cmp_op );
     }
     catch (ObjectIdException e){
         throw new DataObjectException("Failed to set", e);
     }
  } 


 public void oid_setQueryTOOLAGENT_APPOID(String x, String cmp_op )
   throws DataObjectException, QueryException
 {
    try {
       oid_setQueryTOOLAGENT_APPOID( new ObjectId(x), cmp_op );
    }
    catch (ObjectIdException e){
        throw new DataObjectException("Failed to set", e);
    }
 } 

 public void oid_setQueryTOOLAGENT_APPOID(ObjectId x)
    throws DataObjectException, QueryException
  {
    oid_setQueryTOOLAGENT_APPOID(x, "=");
  } 

    public void oid_setQueryTOOLAGENT_APPOID(String x)
        throws DataObjectException, QueryException
    {
        oid_setQueryTOOLAGENT_APPOID(x, "=");
    } 


public void oid_setQueryTOOLAGENT_APPOID(BigDecimal x)
    throws DataObjectException, QueryException
  {
    oid_setQueryTOOLAGENT_APPOID(x, "=");
  } 


  public void setQueryTOOLAGENT_APPOID(ToolAgentAppDetailDO x) 
     throws DataObjectException, QueryException {
    setQueryTOOLAGENT_APPOID(x,"=");
  }
  public void addOrderByTOOLAGENT_APPOID(boolean direction_flag) {
    // Any ordering forces a database hit.
    this.hitDb=true;
    this.builder.addOrderByColumn("TOOLAGENT_APPOID", direction_flag ? "ASC":"DESC" );
  }
  
  
  public void addOrderByTOOLAGENT_APPOID() {
     this.hitDb=true;
     this.builder.addOrderByColumn("TOOLAGENT_APPOID",  "ASC" );
  }

/**
  * 
  * Adds a condition on the USEROID reference.
  *
  * @param x - object
  * @param cmp_op - comparator
  * @exception com.lutris.dods.builder.generator.query.DataObjectException
  */
  public void setQueryUSEROID(ToolAgentUserDO x, String cmp_op )
    throws DataObjectException, QueryException
  {
	
    String cachePrefix = this.getLogicalDatabase() + ".SHKToolAgentAppDetailUser.";

    // -------------------
    // Check if Objects belong the same transaction
    // -------------------
    if( (transaction!= null) && (x!=null)  &&
      (x.get_transaction() != null) && !(transaction.equals(x.get_transaction())))
    {
      throw new DataObjectException("Referenced DO doesn't belong the same transaction.");
    }
   
    this.hasNonOidCond = true;
    cmp_op = fixCaseSensitiveCondition(cmp_op);
    Condition cond = null;

      if(x!=null) {
          CoreDataStruct xDataStruct = x.get_DataStruct();
          // Column index 1 is USEROID; the rest mirrors the TOOLAGENT_APPOID condition.
          cond = new Condition( ToolAgentAppDetailUserDO.COLUMN_USEROID, xDataStruct, cmp_op);
      } else {
          cond = new Condition( ToolAgentAppDetailUserDO.COLUMN_USEROID, x, cmp_op);
      }
    queryItem.addCond(cond);

    // Check the OID to be call, what is really valid in this query case
    if(!(cmp_op.equals("x")) && !(cmp_op.equals("X")) && !(cmp_op.equals("U")) && !(cmp_op.equals("u"))) {

      if(ToolAgentAppDetailUserDO.cache.isFull() && ToolAgentAppDetailUserDO.isFullCacheNeeded) {
        // checks which DO don't pass new condition and throws them away from
        // list of objects for next querying (hit within this list)

        ToolAgentAppDetailUserDO DO = null;
        ToolAgentAppDetailUserDataStruct DS = null;

        //we couldn't be sure when table is modified and while using full cache, so we cannot check it in
        //this way.
        if(!tableModified && transaction != null  && _tr_(transaction).isTableModified("")) {
          tableModified = true;
          cacheHits.clear();
        }
        if(!tableModified){
           for(int i=0; i<this.cacheHits.size(); i++){
                try{
                 boolean findInTransactionCache = false;
                 DS = (ToolAgentAppDetailUserDataStruct)cacheHits.elementAt(i);

                 if ( transaction !=null && _tr_(transaction).getTransactionCache() !=null){
                   DO = (ToolAgentAppDetailUserDO)
                   _tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix+DS.get_Handle());
                   if ( DO != null ) findInTransactionCache = true;
                 }
                 
                 if( !findInTransactionCache ) {
                   DO = ToolAgentAppDetailUserDO.ceInternal(DS.get_OId(), transaction);
                 }
              }catch(Exception ex){
                System.out.println("Error in query member stuff");
              }
              
              ToolAgentUserDO m =
              DO.getUSEROID();
              
              if(QueryBuilder.compare(m, x, cmp_op) == false) {
                  cacheHits.removeElementAt(i--);
            }
          }
        }
      }
    } else {
      hitDb = true;
    }
    builder.addWhere(ToolAgentAppDetailUserDO.USEROID, x, cmp_op);
  }

  
 /**
  * 
  * Adds a condition on the USEROID reference given by its object id.
  *
  * @param cmp_op - comparator
  * @param x - object id value
  * @exception com.lutris.dods.builder.generator.query.DataObjectException
  */
  public void oid_setQueryUSEROID(ObjectId x, String cmp_op )
    throws DataObjectException, QueryException
  {
    String cachePrefix = this.getLogicalDatabase() + ".SHKToolAgentAppDetailUser.";
    String xStr = null;
    ToolAgentUserDO fkDO = null;
    if (x!=null) {
      xStr = x.toString();
      String fkCachePrefix = 
          this.getLogicalDatabase() + ".SHKToolAgentUser." + xStr;      
      // Same lookup as for TOOLAGENT_APPOID.
      if (transaction != null && _tr_(transaction).getTransactionCache() != null) {
        fkDO = (ToolAgentUserDO)_tr_(transaction).getTransactionCache().getDOByHandle(fkCachePrefix);
      }

    }
    // use the DO condition if the referenced DO is in the transaction cache
    if((x != null) && (fkDO != null)) {
      setQueryUSEROID(fkDO, cmp_op);
    } else {
      this.hasNonOidCond = true;      
      cmp_op = fixCaseSensitiveCondition(cmp_op);
      Condition cond = null;

      cond = new Condition( ToolAgentAppDetailUserDO.COLUMN_USEROID, x, cmp_op);
      queryItem.addCond(cond);

      // Check the OID to be call, what is really valid in this query case
      if(!(cmp_op.equals("x")) && !(cmp_op.equals("X")) && !(cmp_op.equals("U")) && !(cmp_op.equals("u"))) {

        if(ToolAgentAppDetailUserDO.cache.isFull() && ToolAgentAppDetailUserDO.isFullCacheNeeded) {
          // checks which DO don't pass new condition and throws them away from
          // list of objects for next querying (hit within this list)

          ToolAgentAppDetailUserDO DO = null;
          ToolAgentAppDetailUserDataStruct DS = null;
          //we couldn't be sure when table is modified and while using full cache, so we cannot check it in
          //this way.
          if(!tableModified && transaction != null && _tr_(transaction).isTableModified("")) {
            tableModified = true;
            cacheHits.clear();
          }
          if(!tableModified) {
             for(int i=0; i<this.cacheHits.size(); i++){
                  try{
                   boolean findInTransactionCache = false;
                   DS = (ToolAgentAppDetailUserDataStruct)cacheHits.elementAt(i);
                   if ( transaction !=null && _tr_(transaction).getTransactionCache() !=null){
                     DO = (ToolAgentAppDetailUserDO)
                     _tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix+DS.get_Handle());
                     if ( DO != null ) findInTransactionCache = true;
                   }
                   if( !findInTransactionCache ) {
                     DO = ToolAgentAppDetailUserDO.ceInternal(DS.get_OId(), transaction);
                   }
                  
                }catch(Exception ex){
                  System.out.println("Error in query member stuff");
                }
                //get key reference type is by default returns ObjectId
                ObjectId m =
                DO.objectId_getUSEROID();

            if(QueryBuilder.compare(m, x, cmp_op) == false) {
                    cacheHits.removeElementAt(i--);
              }
            }
          }
        }
      } else {
        hitDb = true;
      }
      
      builder.addWhere(ToolAgentAppDetailUserDO.USEROID, xStr, cmp_op);
    }
  }


 public void oid_setQueryUSEROID(BigDecimal x, String cmp_op )
    throws DataObjectException, QueryException
  {
     try {
        oid_setQueryUSEROID( new ObjectId(x), cmp_op );
     }
     catch (ObjectIdException e){
         throw new DataObjectException("Failed to set", e);
     }
  } 


 public void oid_setQueryUSEROID(String x, String cmp_op )
   throws DataObjectException, QueryException
 {
    try {
       oid_setQueryUSEROID( new ObjectId(x), cmp_op );
    }
    catch (ObjectIdException e){
        throw new DataObjectException("Failed to set", e);
    }
 } 

 public void oid_setQueryUSEROID(ObjectId x)
    throws DataObjectException, QueryException
  {
    oid_setQueryUSEROID(x, "=");
  } 

    public void oid_setQueryUSEROID(String x)
        throws DataObjectException, QueryException
    {
        oid_setQueryUSEROID(x, "=");
    } 


public void oid_setQueryUSEROID(BigDecimal x)
    throws DataObjectException, QueryException
  {
    oid_setQueryUSEROID(x, "=");
  } 


  public void setQueryUSEROID(ToolAgentUserDO x) 
     throws DataObjectException, QueryException {
    setQueryUSEROID(x,"=");
  }
  public void addOrderByUSEROID(boolean direction_flag) {
    this.hitDb=true;
    this.builder.addOrderByColumn("USEROID", direction_flag ? "ASC":"DESC" );
  }
  
  
  public void addOrderByUSEROID() {
     this.hitDb=true;
     this.builder.addOrderByColumn("USEROID",  "ASC" );
  }
  
  

  /**
   * Re-adds a condition to the query from its column index (0 = TOOLAGENT_APPOID,
   * 1 = USEROID), value and operator.
   */
  public static void _helperReconstrQuery(final ToolAgentAppDetailUserQuery q, final int col, final String value, final String op){
     try{
          switch(col) {
		case 0  : 
                // A null value adds a null reference condition. Any other value must parse as a
                // BigDecimal.
                if(null == value) {
                    q.oid_setQueryTOOLAGENT_APPOID((ObjectId)null, op);
                } else {
                    q.oid_setQueryTOOLAGENT_APPOID(new BigDecimal(value), op);
                }  
                break;
		case 1  : 
                if(null == value) {
                    q.oid_setQueryUSEROID((ObjectId)null, op);
                } else {
                    q.oid_setQueryUSEROID(new BigDecimal(value), op);
                }  
                break;
		default:
		  break;
		}
     } catch ( Exception ex ) {
	// Any failure, a bad number included, is printed and swallowed, so the condition is then
	// missing from the query.
	System.out.println("**************************  _helperReconstrQuery catch blok");
    }
}
   
    /**
     * Returns complex query object that is used inside this query.
     * 
     * @return query builder used in this query.
     */
    public QueryBuilder getQueryBuilder() {
        // Handing out the builder lets callers add any clause, so the query is marked to hit the
        // database.
        this.hitDb = true;
        return this.builder;
    }
    
  
    /**
     * Add an "OR" to the where clause to be followed in sequence by another
     * "where" statement.  This method is called from the query condition method.
     */
    public void or() {
        // OR, and the parentheses below, force a database hit. runQuery also skips the transaction
        // merge when the query id contains " OR ".
        this.hitDb = true;
        builder.addWhereOr();
    }
    
    /**
     * Add an open parenthesis to a where clause.
     */    
    public void openParen() {
        this.hitDb = true;
        builder.addWhereOpenParen();
    }
    
    /**
     * Add an close parenthesis to a where clause.
     */    
    public void closeParen() {
        this.hitDb = true;
        builder.addWhereCloseParen();
    }
    
   /**
    * Saves cache for simple queries.
    * @param root - String parameter which represents directory for cache storage  
    */
	public static void saveCache(final String root){
      final String path = "org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUser";
      // Example: root R gives
      // R/org/enhydra/shark/appmappersistence/data/ToolAgentAppDetailUser/ToolAgentAppDetailUser,
      // using the platform separator.
      final String fullPath = root + File.separatorChar + path.replace('.', File.separatorChar) + File.separatorChar + "ToolAgentAppDetailUser";
      // Only a QueryCacheImpl cache is saved; other cache kinds are left alone.
      if ( ToolAgentAppDetailUserDO.cache instanceof QueryCacheImpl ){
        ((QueryCacheImpl)ToolAgentAppDetailUserDO.cache).saveCache( (doClass == null)?(doClass = classForName("org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO")):doClass, fullPath );
      }
    }

    /**
     * Loads cache for simple queries.
     * @param root - String parameter which represents directory where cache is saved
     */
	public static void loadCache(final String root){
       final String path = "org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUser";
	   final String fullPath = root + File.separatorChar + path.replace('.', File.separatorChar) + File.separatorChar + "ToolAgentAppDetailUser";
       if ( ToolAgentAppDetailUserDO.cache instanceof QueryCacheImpl ){
        ((QueryCacheImpl)ToolAgentAppDetailUserDO.cache).loadCache( (doClass == null)?(doClass = classForName("org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserDO")):doClass
, (queryClass == null)?(queryClass = classForName("org.enhydra.shark.appmappersistence.data.ToolAgentAppDetailUserQuery")):queryClass, fullPath );
       }
    }

    /**
     * Both Class objects are looked up on first use and kept.
     */
    private static Class doClass;
    private static Class queryClass;
static Class classForName( final String className ){
	try{
        return Class.forName(className);
    }
	catch(final ClassNotFoundException e){
		// A missing class becomes a NoClassDefFoundError with the original exception as its cause.
		throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
	}
}

}
