/*
 * Builds and runs queries over the SHKProcLevelXPDLAppTAAppUser table and returns
 * ProcLevelXPDLAppTAAppUserDO objects. Callers add conditions with the setQuery and oid_setQuery
 * methods, and ordering with addOrderBy, or() and the paren methods. Each condition goes to three
 * places: the QueryBuilder that makes the SQL, the QueryCacheItem used by the query cache, and,
 * when the full table cache is in use, the in-memory cacheHits candidate list. The first
 * getNextDO, getDOArray or getCount runs the query. runQuery then tries, in order, the transaction
 * cache, the full data-struct cache, the level-2 query cache and the database, and merges in the
 * transaction's own changes. reset clears the per-query state so the object can be reused.
 */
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

public class ProcLevelXPDLAppTAAppUserQuery implements ExtendedQuery {
	/**
	 * Collects select, where, order-by and max-rows settings, produces the SQL with parameters
	 * (also used as the query-cache key), and executes it.
	 */
	private QueryBuilder builder;
	/**
	 * Used in every cache handle prefix "<logicalDatabase>.SHKProcLevelXPDLAppTAAppUser." and for
	 * query-cache lookups, so it must be set before reset creates queryItem.
	 */
	private String logicalDatabase;
	/**
	 * Assigned by executeQuery when DBQuery.query(this) calls back into this object; _runQuery and
	 * selectCount then read rows from it.
	 */
	private ResultSet resultSet = null;

	/**
	 * Set by requireUniqueInstance; when set, more than one result makes _runQuery throw
	 * NonUniqueQueryException, and the database fetch size drops to 1.
	 */
	private boolean uniqueInstance = false;
	/**
	 * When true, all columns are selected, and lookups in the transaction cache and in empty data
	 * structs are skipped.
	 */
	private boolean loadData = false;

	/**
	 * Results of the last run; null after reset. arrayIndex is the cursor that getNextDO advances.
	 */
	private ProcLevelXPDLAppTAAppUserDO[] DOs = null;
	private int arrayIndex = -1;
	/**
	 * True after reset. It is cleared at the start of _runQuery, or by the transaction shortcut in
	 * runQuery, so a query runs at most once per reset.
	 */
	private boolean needToRun = true;
	/**
	 * Data structs from the full table cache that may still match. Each added condition removes
	 * the entries it rejects, so after all conditions the list holds the in-memory answer.
	 */
	private Vector cacheHits = null;

	/**
	 * True once setQueryOId has run. hasNonOidCond is set by any other condition or by a second
	 * OId condition. The pair selects the direct lookup by handle only for a single OId condition.
	 */
	private boolean isQueryByOId = false;

	private boolean hasNonOidCond = false;
	/**
	 * hitDb marks conditions the caches cannot evaluate; it disables the full-cache path and
	 * selects the complex rather than the simple query cache. userHitDb, set by hitDatabase,
	 * forces a database read even when a cache reports usable results.
	 */
	private boolean hitDb = false;
	private boolean userHitDb = false;
	/**
	 * 0 means no row cap; the constructor maps a negative configured default to 0 here.
	 */
	private int maxDBrows = 0;
	/**
	 * When true, a cached query item flagged as modified is not reused and is replaced after a
	 * fresh read.
	 */
	private boolean orderRelevant = true;

	/**
	 * Recreated by reset only at caching level 2; it accumulates the conditions and every row
	 * read, and is what gets stored in the query cache.
	 */
	private QueryCacheItem queryItem = null;

	/**
	 * Full handle of the first OId condition, used by the direct OId lookup in _runQuery.
	 */
	private String currentHandle = null;

	/**
	 * -1 means the QueryBuilder default (see get_FetchSize). The values are pushed into the
	 * builder each time executeQuery runs.
	 */
	private int iCurrentFetchSize = -1;
	private int iCurrentQueryTimeout = 0;


	/**
	 * May be null. When it is not null, _tr_ casts it to CachedDBTransaction wherever the
	 * transaction cache is used.
	 */
	DBTransaction transaction = null;
	/**
	 * Milliseconds, compared with elapsed wall-clock time while rows are read; 0 disables the
	 * check.
	 */
	private int queryTimeLimit = 0;
	/**
	 * Exceeding this only logs a message; it does not stop the query.
	 */
	private int maxExecuteTime = 0;
        /**
         * Set when the transaction has modified the table, after which cacheHits is cleared and
         * the full-cache path is skipped.
         */
        private boolean tableModified = false;
	/**
	 * When true, rows with a handle already seen are dropped; this happens in the database loop,
	 * the query-cache fetch and the full-cache read.
	 */
	private boolean unique = false;
	/**
	 * Number of leading rows to drop. databaseLimit caps the rows kept after the skip, with 0
	 * meaning no cap.
	 */
	private int readSkip = 0;
	private int databaseLimit = 0;
	/**
	 * Set by a run when more rows existed beyond readSkip + databaseLimit.
	 */
	private boolean databaseLimitExceeded = false;
	/**
	 * Reads the per-table defaults from the DO's configuration, chooses the database vendor, then
	 * calls reset, which needs the builder and logicalDatabase already in place.
	 */
	public ProcLevelXPDLAppTAAppUserQuery(DBTransaction dbTrans) {
		builder = new QueryBuilder("SHKProcLevelXPDLAppTAAppUser", ProcLevelXPDLAppTAAppUserDO.columnsNameString);

		Integer tmpInt = ProcLevelXPDLAppTAAppUserDO.getConfigurationAdministration().getTableConfiguration().getQueryTimeLimit();
		if (tmpInt != null) {
			queryTimeLimit = tmpInt.intValue();
		}
		else {
			queryTimeLimit = 0;
		}

		maxExecuteTime = ProcLevelXPDLAppTAAppUserDO.getConfigurationAdministration().getTableConfiguration().getMaxExecuteTime();
		iCurrentQueryTimeout = ProcLevelXPDLAppTAAppUserDO.getConfigurationAdministration().getTableConfiguration().getQueryTimeout();
		iCurrentFetchSize = ProcLevelXPDLAppTAAppUserDO.getConfigurationAdministration().getTableConfiguration().getDefaultFetchSize();

		// The transaction's database takes priority; without a transaction the DO class's logical
		// database is used.
		String dbName=null;
		if( dbTrans != null )
		 dbName = dbTrans.getDatabaseName();
		else
		 dbName = ProcLevelXPDLAppTAAppUserDO.get_logicalDBName();
		// If the vendor lookup returns null or throws, the builder uses its default vendor and the
		// manager's default database.
		try {
			transaction = dbTrans;
			String vendor = DODS.getDatabaseManager().logicalDatabaseType(dbName);
			if (vendor != null) {
				builder.setDatabaseVendor(vendor);
				logicalDatabase = dbName;
			}
			else {
				builder.setDatabaseVendor();
				logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
			}
		}
		catch(Exception e) {
			builder.setDatabaseVendor();
			logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
		}
		// User string values are neither wildcard-extended nor trimmed unless a caller turns these
		// back on.
		builder.setUserStringAppendWildcard(false);
		builder.setUserStringTrim(false);
		reset();
		int tmpMaxRows = ProcLevelXPDLAppTAAppUserDO.getConfigurationAdministration().getTableConfiguration().getDefaultMaxRows();
		// A negative default, for example -1, gives maxDBrows 0 (no cap in the cache logic), while
		// the builder receives the raw value.
		maxDBrows = (tmpMaxRows > -1) ? tmpMaxRows : 0;
		builder.setMaxRows(tmpMaxRows);
	}

	public String getLogicalDatabase() {
		return logicalDatabase;
	}

	public PreparedStatement getStatement() {
		return builder.getStatement();
	}

	/**
	 * Same vendor choice as the constructor, but a failed lookup throws instead of falling back.
	 * The trailing reset discards every condition added so far.
	 */
	public void setLogicalDatabase(String dbName)
		 throws SQLException,
			DatabaseManagerException {
		String vendor = DODS.getDatabaseManager().logicalDatabaseType(dbName);
		if (vendor != null) {
			builder.setDatabaseVendor(vendor);
			logicalDatabase = dbName;
		}
		else {
			builder.setDatabaseVendor();
			logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
		}
		reset();
	}

	public void setUnique(boolean newUnique) {
		unique = newUnique;
	}
	
	public boolean getUnique() {
		return unique;
	}

	public void setReadSkip(int newReadSkip) {
		readSkip = newReadSkip;
	}
	
	public int getReadSkip() {
		return readSkip;
	}
	
	public void setDatabaseLimit(int newLimit) {
		databaseLimit = newLimit;
	}
	
	public int getDatabaseLimit() {
		return databaseLimit;
	}
	
	public boolean getDatabaseLimitExceeded() {
		return databaseLimitExceeded;
	}
	
	/**
	 * Makes the next run read from the database even when cached results are available; reset does
	 * not clear this flag.
	 */
	public void hitDatabase() {
		userHitDb = true;
	}

	public void setUserStringWildcard(final String newUserStringWildcard) {
	builder.setUserStringWildcard(newUserStringWildcard);
	}

	public void setUserStringSingleWildcard(final String newUserStringSingleWildcard) {
	builder.setUserStringSingleWildcard(newUserStringSingleWildcard);
	}

	public void setUserStringSingleWildcardEscape (final String newUserStringSingleWildcardEscape) {
	builder.setUserStringSingleWildcardEscape(newUserStringSingleWildcardEscape);
	}

	public void setUserStringWildcardEscape (final String newUserStringWildcardEscape) {
	builder.setUserStringWildcardEscape(newUserStringWildcardEscape);
	}

	public void setUserStringAppendWildcard (final boolean userStringAppendWildcard) {
		builder.setUserStringAppendWildcard(userStringAppendWildcard);
	}

	public void setUserStringTrim (final boolean userStringTrim) {
	builder.setUserStringTrim(userStringTrim);
	}

	public String getUserStringWildcard () {
		return builder.getUserStringWildcard();
	}

	public String getUserStringSingleWildcard () {
		return builder.getUserStringSingleWildcard();
	}

	public String getUserStringSingleWildcardEscape () {
		return builder.getUserStringSingleWildcardEscape();
	}

	public String getUserStringWildcardEscape () {
		return builder.getUserStringWildcardEscape();
	}

	public boolean getUserStringAppendWildcard () {
		return builder.getUserStringAppendWildcard();
	}

	public boolean getUserStringTrim () {
		return builder.getUserStringTrim();
	}

	/**
	 * Loads the DOs for shells that hold only a handle, one database query per shell, each through
	 * a fresh query object that requires a unique instance. The time limit counts from the start
	 * of the calling query, not of this loop. Any failure, including a missing row, becomes a
	 * DataObjectException. The average time per OId recorded at the end feeds the lazy-loading
	 * cost estimate in _runQuery.
	 */
	private void getQueryByOIds(Vector dataObjects,
								Date      mainQueryStartTime)
	 throws DataObjectException {
		// With nothing to load, it returns without touching the statistics.
		if (dataObjects.size() == 0) {
			return;
		}

		ProcLevelXPDLAppTAAppUserDO DO = null;
		DOShell shell = null;
		ProcLevelXPDLAppTAAppUserQuery tmpQuery = null;
		Date startQueryTime = new Date();
		long queryTime = 0;
		boolean queryTimeLimitError = false;

		for (int i = 0; i < dataObjects.size(); i++) {
			shell = (DOShell) dataObjects.elementAt(i);
			// A new query object is used each time because conditions accumulate on a query object
			// until reset.
			tmpQuery = new ProcLevelXPDLAppTAAppUserQuery(transaction);
			try {
				tmpQuery.setQueryHandle(shell.handle);
				tmpQuery.requireUniqueInstance();
				DO = tmpQuery.getNextDO();

				// check queryTimeLimit
				Date currentQueryTime = new Date();
				long passedQueryTime = currentQueryTime.getTime() - mainQueryStartTime.getTime();
				if ((queryTimeLimit>0) && (passedQueryTime > queryTimeLimit)) {
					ProcLevelXPDLAppTAAppUserDO.printMsg(4, "Forced QueryByOIds Query interrupt, query time limit exceeded (errID=30).");
					ProcLevelXPDLAppTAAppUserDO.printMsg(7, "Forced QueryByOIds Query interrupt, query time limit exceeded (errID=30)( QueryTimeLimit = " + queryTimeLimit + " : PassedQueryTime = " + passedQueryTime + " ) SQL = " + tmpQuery.builder.getSQLwithParms());
					queryTimeLimitError = true;
					throw new SQLException("Froced query interrupt in QueryByOIds (errID=30).");
				}

				if (null == DO) {
					throw new DataObjectException("ProcLevelXPDLAppTAAppUserDO DO not found for id=" + shell.handle);
				}
			} catch (Exception e) {
				if (queryTimeLimitError) {
					throw new DataObjectException(e.getMessage());
				}
				throw new DataObjectException("Duplicate ObjectId");
			}
			// The shell is filled in place, so the caller's results.DOs sees the loaded DO.
			shell.dataObject = DO;
		}
		Date stopQueryTime = new Date();
		queryTime = stopQueryTime.getTime() - startQueryTime.getTime();
		// The average is taken over all shells; for example 40 ms for 4 shells counts as 10 ms per
		// OId.
		ProcLevelXPDLAppTAAppUserDO.statistics.updateQueryByOIdAverageTime(new Long(queryTime).intValue() , dataObjects.size());
	}

	/**
	 * True only when no condition forced the database, the transaction is holding, and the query
	 * is not a multi-table join. Anything thrown, such as a failed call on a null transaction,
	 * yields false.
	 */
	private boolean executeQueryInsideTxCache() {
		try	{
			return !hitDb&&_tr_(transaction).isHolding()&&!builder.isMultiTableJoin();
		}
		catch(Throwable t) {
			return false;
		}
	}

	/**
	 * Runs _runQuery and then adjusts the results with the transaction's own pending changes, so a
	 * query sees rows changed in its transaction.
	 */
	private void runQuery()
	 throws DataObjectException, NonUniqueQueryException {
		boolean eqitc=executeQueryInsideTxCache();
		// A unique query with real conditions asks the transaction first; if the transaction holds
		// a matching changed DO, that single DO is the result and the database is not touched.
		if(eqitc&&uniqueInstance&&hasNonOidCond) {
			List tmp=_tr_(transaction).checkChanged("SHKProcLevelXPDLAppTAAppUser", queryItem, null);
			if(!tmp.isEmpty()) {
				DOs = new ProcLevelXPDLAppTAAppUserDO[] {(ProcLevelXPDLAppTAAppUserDO)tmp.get(0)};
				arrayIndex=0;
				needToRun=false;
				return;
			}
		}
		_runQuery();
		// Merging happens only without paging and when the SQL key contains no " OR ".
		// checkChanged receives the fetched DOs, and its list replaces the array.
		if(eqitc&&databaseLimit==0&&readSkip==0&&
			 (queryItem.getQueryId()==null||0>queryItem.getQueryId().indexOf(" OR "))) {
			List localDOs = _tr_(transaction).checkChanged("SHKProcLevelXPDLAppTAAppUser", queryItem, DOs);
			DOs = new ProcLevelXPDLAppTAAppUserDO[localDOs.size()];
			localDOs.toArray(DOs);
		}
	}

	/**
	 * Fills DOs from the cheapest source that can answer: the transaction or data-struct cache for
	 * a single OId, the full table cache, the level-2 query cache (loading missing DOs lazily when
	 * that is estimated cheaper), or the database. It also maintains the query-cache item and the
	 * statistics.
	 */
	private void _runQuery()
	 throws DataObjectException, NonUniqueQueryException {
		ProcLevelXPDLAppTAAppUserDO.printMsg(7, ("_runQuery() 4 SHKProcLevelXPDLAppTAAppUser "+builder.getSQLwithParms()));

		// Cleared first, so after an exception the query is not rerun automatically; DOs keeps
		// whatever it held before this run.
		needToRun = false;
		arrayIndex = -1;
		DBQuery dbQuery = null;
		Date startQueryTime = new Date();
		long queryTime = 0;
		boolean readDOs=false;
		boolean canUseQueryCache = true;
		CacheStatistics stat = null;

		boolean resultsFromQCache = false;
		QueryCacheItem queryCachedItem = null;

		// check to make sure that if unionJoin was set to true
		//  then we throw an exception because the un-supported feature
		//  of getting data objects querying unions.
		if (builder.isUnionTableJoin() ) {
			throw new DataObjectException("Could not use 'UNION [ALL]' statement in query witch retrieve data object.");
		}

		// With auto-write enabled, pending modifications are written first so the database read
		// sees them; a write failure aborts the query.
		if( transaction != null )
		if( transaction instanceof CachedDBTransaction ) {
		 if( ((CachedDBTransaction) transaction).getAutoWrite() ) {
			try {
			 transaction.write();
			} catch( java.sql.SQLException sqle ) {
			 sqle.printStackTrace();
			 throw new DataObjectException( "Couldn't write transaction: " + sqle );
			}
		 }
		 ((CachedDBTransaction) transaction).dontAggregateDOModifications();
		}

                //if the full cache is used and the table is modified in the transaction, the cache hits can't be used.
                if (ProcLevelXPDLAppTAAppUserDO.cache.isFull() && ProcLevelXPDLAppTAAppUserDO.isFullCacheNeeded  && !tableModified && transaction != null && _tr_(transaction).isTableModified("SHKProcLevelXPDLAppTAAppUser") ) {
                 // Once the transaction has changed the table, the full-cache candidates no longer
                 // reflect its data, so they are dropped.
                 tableModified = true;
		 cacheHits.clear();
		} 
		try {

			QueryResult results = null;
			DOShell shell = null;
			// Direct lookup for a query whose only condition is one OId: first the transaction
			// cache, then the data-struct cache. When neither has it, results stays empty and the
			// database is read below.
			if (isQueryByOId && !hasNonOidCond) {
				builder.setCurrentFetchSize(1);
				results = new QueryResult();
				if (currentHandle != null) {

					if (transaction != null && _tr_(transaction).getTransactionCache() != null && ! loadData) {
						ProcLevelXPDLAppTAAppUserDO DO = null;
                                                DO = (ProcLevelXPDLAppTAAppUserDO)_tr_(transaction).getTransactionCache().getDOByHandle(currentHandle);
						if( DO != null ) {
							shell = new DOShell(DO);
							results.DOs.add(shell);
							resultsFromQCache = true;
						}
					}
					
					if(!resultsFromQCache ) {
					ProcLevelXPDLAppTAAppUserDataStruct DS = null;
					DS = (ProcLevelXPDLAppTAAppUserDataStruct)ProcLevelXPDLAppTAAppUserDO.cache.getDataStructByHandle(currentHandle);
					// With loadData set, only a non-empty data struct is accepted; otherwise any
					// cached struct is enough to build the DO.
					if ((DS != null) && ((DS.isEmpty() == false) || (loadData == false))) {
						ProcLevelXPDLAppTAAppUserDO DO = null;
						DO = ProcLevelXPDLAppTAAppUserDO.ceInternal(DS.get_OId(), transaction);
						shell = new DOShell(DO);
						results.DOs.add(shell);
						resultsFromQCache = true;
					}
					}
				}
			} else {
				// The full-cache answer in cacheHits is used only without forced DB access, row
				// caps, skip, joins or table changes in the transaction.
				if (ProcLevelXPDLAppTAAppUserDO.cache.isFull() && ProcLevelXPDLAppTAAppUserDO.isFullCacheNeeded && !hitDb && maxDBrows == 0 && databaseLimit == 0 && readSkip == 0 && !builder.isMultiTableJoin() && !tableModified) {
					resultsFromQCache = true;
				} else {
					// Statistics slots: 3 for multi-table joins, 2 for complex (hitDb) queries, 1
					// for simple ones; each access is counted here and each hit further below.
					if (ProcLevelXPDLAppTAAppUserDO.cache.getLevelOfCaching() == 2) {
						if (builder.isMultiTableJoin())	{
							stat = null;
							stat = ProcLevelXPDLAppTAAppUserDO.statistics.getCacheStatistics(3);
							if (stat != null) {
								stat.incrementCacheAccessNum(1);
							}
						} else {
							if (hitDb) {
								stat = null;
								stat = ProcLevelXPDLAppTAAppUserDO.statistics.getCacheStatistics(2);
								if (stat != null) {
									stat.incrementCacheAccessNum(1);
								}
							} else	{
								stat = null;
								stat = ProcLevelXPDLAppTAAppUserDO.statistics.getCacheStatistics(1);
								if (stat != null) {
									stat.incrementCacheAccessNum(1);
								}
							}
						}
					}

					if (transaction != null) {
						// The transaction can forbid query-cache use for its queries.
						canUseQueryCache = !(transaction.preventCacheQueries());
					}
					if (ProcLevelXPDLAppTAAppUserDO.cache.getLevelOfCaching() == 2 && canUseQueryCache) {
						String queryID = builder.getSQLwithParms();
						int resNum = 0;
						int evaluateNo = 0;

						if (builder.isMultiTableJoin())	{
							queryCachedItem= ((QueryCache)ProcLevelXPDLAppTAAppUserDO.cache).getMultiJoinQueryCacheItem(logicalDatabase, queryID);
						} else {
							if (hitDb) {
								queryCachedItem = ((QueryCache)ProcLevelXPDLAppTAAppUserDO.cache).getComplexQueryCacheItem(logicalDatabase, queryID);
							}	else {
								queryCachedItem = ((QueryCache)ProcLevelXPDLAppTAAppUserDO.cache).getSimpleQueryCacheItem(logicalDatabase, queryID);
							}
						}
						// The new item carries the same key, so it can replace or extend the
						// cached entry after the database read.
						queryItem.setQueryId(queryID);

						// On a miss, the empty item is registered now; it fills as rows are read
						// from the database below, because each row is added to queryItem.
						if (queryCachedItem == null) {
							if (builder.isMultiTableJoin())	{
								((QueryCache)ProcLevelXPDLAppTAAppUserDO.cache).addMultiJoinQuery(queryItem);
							}	else {
								if (hitDb)
									((QueryCache)ProcLevelXPDLAppTAAppUserDO.cache).addComplexQuery(queryItem);
								else {
									((QueryCache)ProcLevelXPDLAppTAAppUserDO.cache).addSimpleQuery(queryItem);
								}
							}
						}	else {
							// A cached entry is reused unless ordering matters and the entry was
							// modified.
							if (!isOrderRelevant() || !queryCachedItem.isModifiedQuery()) {
								if (builder.isMultiTableJoin())	{
									stat = null;
									stat = ProcLevelXPDLAppTAAppUserDO.statistics.getCacheStatistics(3);
									if (stat != null) {
										stat.incrementCacheHitsNum(1);
									}
								}	else {
									if (hitDb) {
										stat = null;
										stat = ProcLevelXPDLAppTAAppUserDO.statistics.getCacheStatistics(2);
										if (stat != null) {
											stat.incrementCacheHitsNum(1);
										}
									} else {
										stat = null;
										stat = ProcLevelXPDLAppTAAppUserDO.statistics.getCacheStatistics(1);
										if (stat != null) {
											stat.incrementCacheHitsNum(1);
										}
									}
								}
								// Enough handles are requested to cover skip plus limit; for
								// example readSkip 10 and databaseLimit 5 request 15. No limit
								// requests all.
								int limitOfRes;
								if (databaseLimit == 0)
									limitOfRes = 0;
								else
									limitOfRes = readSkip + databaseLimit;
								if (!unique) {
									if (builder.isMultiTableJoin())	{
										results = ((QueryCache)ProcLevelXPDLAppTAAppUserDO.cache).getMultiJoinQueryResults(logicalDatabase, queryID, limitOfRes, maxDBrows);
									}
									else {
										if (hitDb) {
											results = ((QueryCache)ProcLevelXPDLAppTAAppUserDO.cache).getComplexQueryResults(logicalDatabase, queryID, limitOfRes, maxDBrows);
										} else {
											results = ((QueryCache)ProcLevelXPDLAppTAAppUserDO.cache).getSimpleQueryResults(logicalDatabase, queryID, limitOfRes, maxDBrows);
										}
									}
								} else {
									if (builder.isMultiTableJoin())	{
										results = ((QueryCache)ProcLevelXPDLAppTAAppUserDO.cache).getMultiJoinQueryResults(logicalDatabase, queryID, limitOfRes, maxDBrows, true);
									} else {
										if (hitDb) {
											results = ((QueryCache)ProcLevelXPDLAppTAAppUserDO.cache).getComplexQueryResults(logicalDatabase, queryID, limitOfRes, maxDBrows, true);
										} else {
											results = ((QueryCache)ProcLevelXPDLAppTAAppUserDO.cache).getSimpleQueryResults(logicalDatabase, queryID, limitOfRes, maxDBrows, true);
										}
									}
								}
								if (results != null) {
									resNum = results.DOs.size();
									// With 15 handles and readSkip 10, the first 10 are removed
									// and 5 remain; with 10 or fewer, nothing remains. resNum
									// keeps the count before the skip.
									if(readSkip>0)
										if(results.DOs.size()>readSkip) {
											for(int i=0; i<readSkip; i++)
												results.DOs.remove(0);
										} else {
											results.DOs.clear();
										}
									// Turns the cached handles into shells; those whose DO is in
									// no cache go to results.lazy.
									results = getCachedResults(results);
									// Getting exactly skip + limit handles means more rows exist
									// if the cache knows more rows, or knows exactly that many but
									// not the complete result.
									if (databaseLimit != 0 && resNum == readSkip + databaseLimit) {
										int cachedResultsNum = queryCachedItem.getResultNum();
										if (resNum < cachedResultsNum){
											databaseLimitExceeded = true;
										} else if (resNum == cachedResultsNum && !queryCachedItem.isCompleteResult()) {
											databaseLimitExceeded = true;
										}
									}
									// The cached list is trusted only when it reached the
									// requested limit or maxDBrows, or is complete; otherwise the
									// database is read.
									if ((databaseLimit != 0 && resNum == readSkip + databaseLimit) ||
										(maxDBrows != 0 && resNum + results.skippedUnique == maxDBrows) ||
										queryCachedItem.isCompleteResult()) {
										// Estimated cost of loading the lazy shells, for example 3
										// ms average × 20 shells = 60 ms, compared with the stored
										// time of the original database query. If it is dearer,
										// the database is read instead and the limit flag is
										// reset.
										int lazyTime = ProcLevelXPDLAppTAAppUserDO.statistics.getQueryByOIdAverageTime() * results.lazy.size();
										if (lazyTime <= queryCachedItem.getTime()) {
											resultsFromQCache = true;
											getQueryByOIds(results.lazy, startQueryTime);
										} else
											databaseLimitExceeded = false;
									} else
										databaseLimitExceeded = false;
								}
							}
						}
					}
				}
			}

			// hitDatabase overrides every cache decision. On the single-OId path the inner test
			// fails, and results from the direct lookup, held as shells, are used as they are.
			if(!userHitDb && resultsFromQCache) {
				// read the results from the full data struct cache
				if (ProcLevelXPDLAppTAAppUserDO.cache.isFull() && ProcLevelXPDLAppTAAppUserDO.isFullCacheNeeded && !hitDb && maxDBrows == 0 && databaseLimit == 0 && readSkip == 0 && !builder.isMultiTableJoin() && (currentHandle == null || !isQueryByOId || hasNonOidCond) && !tableModified) {
					results = new QueryResult();
					// readSkip is 0 on this path, so this only tests that there are candidates;
					// with none, results stays empty.
					if (readSkip < cacheHits.size()) {
						results.DOs = new Vector();
						ProcLevelXPDLAppTAAppUserDO DO = null;
						ProcLevelXPDLAppTAAppUserDataStruct DS = null;
						String cachePrefix = new StringBuffer().append(getLogicalDatabase()).append(".").append("SHKProcLevelXPDLAppTAAppUser").append(".").toString() ;
						int resNumber = 0;
						Vector uniqueResults = new Vector();
						for (int i = 0; i < cacheHits.size(); i++) {
							boolean findInTransactionCache = false;
							DS = (ProcLevelXPDLAppTAAppUserDataStruct)cacheHits.get(i);
							if (transaction != null && _tr_(transaction).getTransactionCache() != null && ! loadData) {
								DO = (ProcLevelXPDLAppTAAppUserDO)_tr_(transaction).getTransactionCache().getDOByHandle(cachePrefix + DS.get_Handle());
								if (DO != null) {
									findInTransactionCache = true;
								}
							}
							if (!findInTransactionCache) {
								DO = ProcLevelXPDLAppTAAppUserDO.ceInternal(DS.get_OId(), transaction);
							}
							// Duplicates are detected by full handle, so only the first DO per
							// handle is kept.
							if (unique) {
								if (!uniqueResults.contains(cachePrefix + DS.get_Handle())) {
									uniqueResults.add(cachePrefix + DS.get_Handle());
									results.DOs.add(DO);
									resNumber++;
								}
							} else {
								results.DOs.add(DO);
								resNumber++;
							}
						}
						readDOs = true;
					}
				}
			} else {
				ProcLevelXPDLAppTAAppUserDO.printMsg(7, ("...going to db... resultsFromQCache:"+resultsFromQCache));
				// Database path, taken when no cache produced usable results.
				dbQuery = ProcLevelXPDLAppTAAppUserDO.createQuery(transaction);
				if( uniqueInstance )
				 builder.setCurrentFetchSize(1);

				results = new QueryResult();
				int  resultCount = 0;
				boolean bHasMoreResults = false;
				// Whole rows are selected when lazy loading and caching are both off, when the
				// builder prevents a primary-key select, or with loadData. Otherwise only OId and
				// version are selected, and the DOs are built from the OId.
				if( !ProcLevelXPDLAppTAAppUserDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading() && !isCaching() || builder.getPreventPrimaryKeySelect() || loadData )
					builder.setSelectClause(ProcLevelXPDLAppTAAppUserDO.columnsNameString);
				else {
					builder.resetSelectedFields();
					builder.setSelectClause("SHKProcLevelXPDLAppTAAppUser."+ProcLevelXPDLAppTAAppUserDO.get_OIdColumnName()+", SHKProcLevelXPDLAppTAAppUser."+ProcLevelXPDLAppTAAppUserDO.get_versionColumnName());
				}
				// DBQuery calls executeQuery on this object, which sets resultSet before the loop
				// reads it.
				dbQuery.query(this);
				if(!unique) {
				int iteration = 0;
				try {
				// next() is called before the limit test, so when the loop stops at the limit,
				// bHasMoreResults records whether another row existed. With readSkip 10 and
				// databaseLimit 5, up to 15 rows are consumed.
				while((bHasMoreResults=resultSet.next()) &&
					  (databaseLimit == 0 || results.DOs.size() < databaseLimit)) {							// check QueryTimeLimit
							Date currentQueryTime = new Date();
							long passedQueryTime = currentQueryTime.getTime() - startQueryTime.getTime();
							if ((queryTimeLimit>0) && (passedQueryTime > queryTimeLimit)) {
								ProcLevelXPDLAppTAAppUserDO.printMsg(4, "Forced query interrupt, query time limit exceeded (errID=10).");
									ProcLevelXPDLAppTAAppUserDO.printMsg(7, "Forced query interrupt, query time limit exceeded (errID=10)( QueryTimeLimit = " + queryTimeLimit + " : PassedQueryTime = " + passedQueryTime + " ) SQL = " + builder.getSQLwithParms());
								throw new SQLException("Forced query interrupt (errID=10).");
							}
							
							ProcLevelXPDLAppTAAppUserDO newDO;
							if( !ProcLevelXPDLAppTAAppUserDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading() && !isCaching() || builder.getPreventPrimaryKeySelect()  || loadData)
								newDO = ProcLevelXPDLAppTAAppUserDO.ceInternal(resultSet, transaction);
							else {
								newDO = ProcLevelXPDLAppTAAppUserDO.ceInternal( new ObjectId(resultSet.getBigDecimal(CoreDO.get_OIdColumnName())) , transaction );
								newDO.set_Version(resultSet.getInt(ProcLevelXPDLAppTAAppUserDO.get_versionColumnName()));
							}
							if(transaction == null && newDO != null && newDO.isTransactionCheck()) {
								ProcLevelXPDLAppTAAppUserDO.printMsg(4, "DO without transaction context is created : Database: " + newDO.get_OriginDatabase() + " ProcLevelXPDLAppTAAppUserDO class, oid: " + newDO.get_Handle() + ", version: " + newDO.get_Version() + " \n");
								(new Throwable()).printStackTrace(DODS.getLogChannel().getLogWriter(4));
							}
							// Every row read, including skipped ones, is recorded in queryItem, so
							// the cached list always starts at the first row.
							if (queryItem != null) {
								queryItem.add((ProcLevelXPDLAppTAAppUserDataStruct) newDO.originalData_get());
							}
							if (resultCount>=readSkip) {
								shell = new DOShell(newDO);
								results.DOs.add(shell);
							}
							resultCount++;
							iteration++;
				}
			} catch (SQLException e) {
                DODS.getLogChannel().write(3, "(SQLError):(ReadingResultSet):(errID=50):(" + e.getMessage() + ")");
                DODS.getLogChannel().write(7, "(SQLError):(ReadingResultSet):(errID=50):(element-at:" +  iteration + ") sql = "+builder.getSQLwithParms());
				throw e;
			}
			} else {
				int  iteration = 0;
				// Duplicate handles are ignored entirely and count neither toward readSkip nor
				// toward the limit.
				HashSet hsResult=new HashSet(readSkip+databaseLimit);
				try {
					while((bHasMoreResults=resultSet.next()) &&
						  (databaseLimit == 0 || results.DOs.size() < databaseLimit)) {
						// check QueryTimeLimit
							Date currentQueryTime = new Date();
							long passedQueryTime = currentQueryTime.getTime() - startQueryTime.getTime();
							if ((queryTimeLimit>0) && (passedQueryTime > queryTimeLimit)) {
								ProcLevelXPDLAppTAAppUserDO.printMsg(4, "Forced query interrupt, query time limit exceeded (errID=20).");
									ProcLevelXPDLAppTAAppUserDO.printMsg(7, "Forced query interrupt, query time limit exceeded (errID=20)( QueryTimeLimit = " + queryTimeLimit + " : PassedQueryTime = " + passedQueryTime + " ) SQL = " + builder.getSQLwithParms());
								throw new SQLException("Forced query interrupt (errID=20).");
							}
                                                        
							ProcLevelXPDLAppTAAppUserDO newDO;
							if( !ProcLevelXPDLAppTAAppUserDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading() && !isCaching() || builder.getPreventPrimaryKeySelect()  || loadData)
								newDO = ProcLevelXPDLAppTAAppUserDO.ceInternal(resultSet, transaction);
							else {
								newDO = ProcLevelXPDLAppTAAppUserDO.ceInternal( new ObjectId(resultSet.getBigDecimal(CoreDO.get_OIdColumnName())) , transaction );
								newDO.set_Version(resultSet.getInt(ProcLevelXPDLAppTAAppUserDO.get_versionColumnName()));
							}
							if(transaction == null && newDO != null && newDO.isTransactionCheck()) {
								ProcLevelXPDLAppTAAppUserDO.printMsg(4, "DO without transaction context is created : Database: " + newDO.get_OriginDatabase() + " ProcLevelXPDLAppTAAppUserDO class, oid: " + newDO.get_Handle() + ", version: " + newDO.get_Version() + " \n");
								(new Throwable()).printStackTrace(DODS.getLogChannel().getLogWriter(4));
							}
							if (queryItem != null) {
								queryItem.add((ProcLevelXPDLAppTAAppUserDataStruct) newDO.originalData_get());
							}
							if (!hsResult.contains(newDO.get_Handle())) {
							  hsResult.add(newDO.get_Handle());
							  if (resultCount>=readSkip) {
								  shell = new DOShell(newDO);
								  results.DOs.add(shell);
							  }
							  resultCount++;
							}
							iteration++;
					}
				} catch (SQLException e) {
                    DODS.getLogChannel().write(3, "(SQLError):(ReadingResultSet):(errID=40)(" + e.getMessage() + ")");
                    DODS.getLogChannel().write(7, "(SQLError):(ReadingResultSet):(errID=40):(element-at:" +  iteration + ") sql = "+builder.getSQLwithParms());
					throw e;
				}
			}
			// Reaching exactly the limit with another row pending means the limit cut the result
			// short.
			if ((results.DOs.size()==databaseLimit) && bHasMoreResults) {
				resultSet.close();
				databaseLimitExceeded = true;
			}
			// With a row cap, the result counts as complete only when the rows ran out and
			// databaseLimit is set below the cap; without a cap, running out of rows is enough.
			if (maxDBrows > 0) {
				if (!bHasMoreResults && databaseLimit > 0 && databaseLimit < maxDBrows)
					queryItem.setCompleteResult(true);					
			} else {
				if (!bHasMoreResults)
					queryItem.setCompleteResult(true);
			}
			Date stopQueryTime = new Date();
			queryTime = stopQueryTime.getTime() - startQueryTime.getTime();
			if (queryItem != null) {
				queryItem.setTime(new Long(queryTime).intValue());
				// The new item replaces the cached entry when it is complete, when the entry was
				// modified and order matters, or when it holds more rows.
				if (queryCachedItem != null) {
					if (queryItem.isCompleteResult() ||
						(queryCachedItem.isModifiedQuery() && isOrderRelevant()) ||
						queryCachedItem.getResultNum() < queryItem.getResultNum()) {
						if (builder.isMultiTableJoin())	{
							((QueryCache)ProcLevelXPDLAppTAAppUserDO.cache).addMultiJoinQuery(queryItem);
						}	else {
							if (hitDb)
								((QueryCache)ProcLevelXPDLAppTAAppUserDO.cache).addComplexQuery(queryItem);
							else {
								((QueryCache)ProcLevelXPDLAppTAAppUserDO.cache).addSimpleQuery(queryItem);
							}
						}
					} else if (queryCachedItem.getResultNum() < readSkip + databaseLimit && queryCachedItem.getResultNum() < maxDBrows)
							queryCachedItem.setCompleteResult(true);
					// Fewer rows than both skip + limit and maxDBrows means nothing was cut off,
					// so the item is complete.
					if (queryItem.getResultNum() < readSkip + databaseLimit && queryItem.getResultNum() < maxDBrows)
						queryItem.setCompleteResult(true);
				}
			}
			if (maxExecuteTime > 0)
				if (queryTime > maxExecuteTime)
					ProcLevelXPDLAppTAAppUserDO.printMsg(4, "sql = "+ builder.getSQLwithParms() + " execute time = "
												+queryTime+"max table execute time = "+maxExecuteTime);
			}

			if(results != null) {
			// Uniqueness is checked after fetching; before throwing, the result and the four cache
			// sizes are logged.
			if( (results.DOs.size() > 1) && uniqueInstance ) {
				ProcLevelXPDLAppTAAppUserDO.printMsg(4, "==================");
				ProcLevelXPDLAppTAAppUserDO.printMsg(4, "will throw non-unique exception" );
				ProcLevelXPDLAppTAAppUserDO.printMsg(4, "results.DO.size()="+results.DOs.size());
				ProcLevelXPDLAppTAAppUserDO.printMsg(4, "results.DO="+results.DOs);

				ProcLevelXPDLAppTAAppUserDO.printMsg(4, "datastruct cache size "+ProcLevelXPDLAppTAAppUserDO.cache.getCacheAdministration( 0 ).getCacheSize() );
				ProcLevelXPDLAppTAAppUserDO.printMsg(4, "simple qry cache size "+ProcLevelXPDLAppTAAppUserDO.cache.getCacheAdministration( 1 ).getCacheSize() );
				ProcLevelXPDLAppTAAppUserDO.printMsg(4, "complex qy cache size "+ProcLevelXPDLAppTAAppUserDO.cache.getCacheAdministration( 2 ).getCacheSize() );
				ProcLevelXPDLAppTAAppUserDO.printMsg(4, "multij qry cache size "+ProcLevelXPDLAppTAAppUserDO.cache.getCacheAdministration( 3 ).getCacheSize() );
					ProcLevelXPDLAppTAAppUserDO.printMsg(4, "cache content "+ProcLevelXPDLAppTAAppUserDO.cache.getCacheContent() );

					ProcLevelXPDLAppTAAppUserDO.printMsg(4, "==================");
				throw new NonUniqueQueryException("Too many\trows returned from database");
			}

				// Full-cache results are DOs already; every other path holds DOShell wrappers
				// whose dataObject is unwrapped.
				DOs = new ProcLevelXPDLAppTAAppUserDO[results.DOs.size()];
				if(readDOs) {
					for(int i = 0; i < results.DOs.size(); i++) {
						DOs[i] = (ProcLevelXPDLAppTAAppUserDO)results.DOs.elementAt(i);
					}
				} else {
					for(int i = 0; i < results.DOs.size(); i++) {
						DOs[i] = (ProcLevelXPDLAppTAAppUserDO)(((DOShell)results.DOs.elementAt(i)).dataObject);
					}
				}
				arrayIndex = 0;
			} else {
				DOs = new ProcLevelXPDLAppTAAppUserDO[0];
			}

			// A lookup by single OId and a general query update separate counters and averages.
			if (isQueryByOId && !hasNonOidCond) {
				ProcLevelXPDLAppTAAppUserDO.statistics.incrementQueryByOIdNum();
				ProcLevelXPDLAppTAAppUserDO.statistics.updateQueryByOIdAverageTime(new Long(queryTime).intValue() , 1);
			} else {
				ProcLevelXPDLAppTAAppUserDO.statistics.incrementQueryNum();
				ProcLevelXPDLAppTAAppUserDO.statistics.updateQueryAverageTime(new Long(queryTime).intValue());
			}
		}

		catch(SQLException se) {
			// The SQL state and vendor code select one of the messages below; a null state is
			// reported as unknown.
			if(null == se.getSQLState())
				throw new DataObjectException("Unknown SQLException", se);
			if(se.getSQLState().startsWith("02") && se.getErrorCode() == 100)
				throw new DataObjectException("Update or delete\tDO is out of synch", se);
			if(se.getSQLState().equals("S1000") && se.getErrorCode() == -268)
				throw new DataObjectException("Integrity constraint\tviolation", se);
			throw new DataObjectException("Data Object\tError", se);
		}
		catch (ObjectIdException oe) {
			throw new DataObjectException("Object ID Error", oe);
		}
		catch (DatabaseManagerException de) {
			throw new DataObjectException("Database connection\tError", de);
		} finally {
			// The database query is always released, even after an exception.
			if (null != dbQuery) {
				dbQuery.release();
			}
		}
	}

	/**
	 * Updates the cap for both the cache logic and the SQL; existing conditions are kept.
	 */
	public void setMaxRows(int maxRows) throws DataObjectException, NonUniqueQueryException {
		maxDBrows = maxRows;
		builder.setMaxRows(maxRows);
	}

	public int getMaxRows() {
		return maxDBrows;
	}

	public boolean isOrderRelevant() {
		return orderRelevant;
	}

	public void setOrderRelevant(boolean newOrderRelevant) {
		orderRelevant = newOrderRelevant;
	}

	protected void setQueryTimeLimit(int qTimeLimit)	{
		queryTimeLimit = qTimeLimit;
	}

	protected void setMaxExecuteTime(int maxExeTime){
		maxExecuteTime = maxExeTime;
	}

	/**
	 * Expects result.DOs to hold handle strings and replaces them with DOShell objects, skipping
	 * null entries. Each handle is looked up in the transaction cache (unless loadData), then in
	 * the data-struct cache. Shells found nowhere keep a null DO and are also listed in
	 * result.lazy for getQueryByOIds. Lookup exceptions are swallowed, so the shell becomes lazy.
	 * A null DOs list returns null.
	 */
	public QueryResult getCachedResults(QueryResult result)
   throws DataObjectException{
		Vector tempVec = (Vector)result.DOs ;
		if (tempVec == null)
			return null;
		result.DOs = new Vector();
		result.lazy = new Vector();
		DOShell shell = null;
		ProcLevelXPDLAppTAAppUserDO cacheDO = null;
		ProcLevelXPDLAppTAAppUserDataStruct cacheDS = null;
		String handle = "";

		String cachePrefix = new StringBuffer().append(getLogicalDatabase()).append(".").append("SHKProcLevelXPDLAppTAAppUser").append(".").toString() ;

		for(int i = 0; i < tempVec.size(); i++)	{
			if ( tempVec.get(i) != null ) {
				cacheDO= null;
				cacheDS = null;
				handle=(String)tempVec.get(i);
				shell = new DOShell(handle);
				//first try to get it from transaction cache
				if (transaction != null && _tr_(transaction).getTransactionCache() != null	&& ! loadData) {
					try {
						cacheDO = (ProcLevelXPDLAppTAAppUserDO)_tr_(transaction).getTransactionCache().getDOByHandle(new StringBuffer(cachePrefix).append(handle).toString());
					} catch(Exception e) {
					}
				}
				if( cacheDO == null ) {
					//may be it is in data struct cache
					cacheDS = (ProcLevelXPDLAppTAAppUserDataStruct)ProcLevelXPDLAppTAAppUserDO.cache.getDataStructByHandle(new StringBuffer(cachePrefix).append(handle).toString());
					if( cacheDS != null ) {
						try {
							cacheDO = ProcLevelXPDLAppTAAppUserDO.ceInternal(cacheDS.get_OId(), transaction);
						} catch(Exception e)	{
						}
					}
				}

				if( cacheDO == null ) { //not in cache
					result.lazy.add(shell);
				}	else {
					shell.dataObject = cacheDO;
				}
				result.DOs.add(shell);
			}
		}
		return result;
	}


	/**
	 * Runs the query if needed and builds the whole WebRowSet document in memory first, so nothing
	 * reaches ow if writing fails partway. DataObjectException passes through; any other exception
	 * is wrapped.
	 */
	public void writeXML(Writer ow) throws DataObjectException, NonUniqueQueryException {
		ProcLevelXPDLAppTAAppUserDO[] arr = getDOArray();
		try {
			Writer w=new StringWriter();
			ProcLevelXPDLAppTAAppUserDataStruct.writeXMLhead(w);
			writeXMLProperties(w);
			ProcLevelXPDLAppTAAppUserDataStruct.writeXMLMetadata(w);
			w.write("  <wrs:data>\n");
			for(int i=0; i<arr.length; i++) {
				arr[i].get_DataStruct().writeXMLData(w);
			}
			w.write("  </wrs:data>\n</wrs:webRowSet>\n");
			ow.write(w.toString());
		} catch(DataObjectException e) {
			throw e;
		} catch(Exception e) {
			throw new DataObjectException("Writing of WebRowSet", e);
		}
	}

	/**
	 * Only the command, table name and sync-provider elements carry values; the other properties
	 * are written empty.
	 */
	private void writeXMLProperties(Writer w) throws DataObjectException {
		try {
			w.write("  <wrs:properties>\n");
			w.write("    <wrs:command>"+		builder.getSQLwithParms() +"</wrs:command>\n");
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
			w.write("    <wrs:table-name>SHKProcLevelXPDLAppTAAppUser</wrs:table-name>\n");
			w.write("    <wrs:url></wrs:url>\n");
			w.write("    <wrs:sync-provider>\n");
			w.write("      <wrs:sync-provider-name>"+this.getClass().getName()+"</wrs:sync-provider-name>\n");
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
	 * Runs the query on first use and returns the result array held by this object.
	 */
	public ProcLevelXPDLAppTAAppUserDO[] getDOArray()
	   throws DataObjectException, NonUniqueQueryException{
		if(needToRun) {
			runQuery();
		}
		return DOs;
	}

	/**
	 * Returns the results one by one; null after the last one, and also when the run produced no
	 * array.
	 */
	public ProcLevelXPDLAppTAAppUserDO getNextDO()
	 throws DataObjectException, NonUniqueQueryException {
		if(needToRun) {
			runQuery();
		}
		if (null == DOs) {
			return null;
		}
		if (arrayIndex < DOs.length) {
			return DOs[arrayIndex++];
		}
		return null;
	}

	/**
	 * Builds the handle "<db>.SHKProcLevelXPDLAppTAAppUser.<oid>", for example
	 * "shark.SHKProcLevelXPDLAppTAAppUser.1000". In full-cache mode it keeps only the candidates
	 * with that handle, plus those whose handle cannot be read.
	 */
	public void setQueryOId(ObjectId oid) {
		String handle = new StringBuffer().append(getLogicalDatabase()).append(".").append("SHKProcLevelXPDLAppTAAppUser").append(".").append(oid.toString()).toString() ;
		if (ProcLevelXPDLAppTAAppUserDO.cache.isFull() &&
			ProcLevelXPDLAppTAAppUserDO.isFullCacheNeeded) {
			ProcLevelXPDLAppTAAppUserDataStruct DS = null;
			for (int i =0;i < this.cacheHits.size(); i++) {
				DS = (ProcLevelXPDLAppTAAppUserDataStruct)this.cacheHits.elementAt(i);
				String cacheHandle = null;
				try	{
					cacheHandle = DS.get_CacheHandle();
				} catch(Exception e) {
				}

				if (cacheHandle != null && ! cacheHandle.equals(handle)) {
					// Stepping i back keeps the loop on the element that moved into the removed
					// slot.
					this.cacheHits.removeElementAt(i--);
				}
			}
		}

		// Only the first OId condition sets currentHandle; a second one turns off the direct
		// handle lookup by marking a non-OId condition.
		if( isQueryByOId )
			hasNonOidCond = true;
		else
			currentHandle = handle;
		isQueryByOId = true;
		try {
			Condition cond = new Condition( 2, handle, "=" );
			queryItem.addCond( cond );
		}
		catch( Exception e ) {
			ProcLevelXPDLAppTAAppUserDO.printMsg(7, " ProcLevelXPDLAppTAAppUserQuery class\n : condition are not added");
		}
		builder.addWhere(ProcLevelXPDLAppTAAppUserDO.PrimaryKey, oid.toBigDecimal(), "=");
	}

	/**
	 * The handle string must parse as an ObjectId, or ObjectIdException is thrown before any state
	 * changes.
	 */
	public void setQueryHandle(String handle) throws ObjectIdException {
		ObjectId oid = new ObjectId(handle);
		setQueryOId(oid);
	}

	public void requireUniqueInstance() {
		uniqueInstance = true;
	}

	public void setLoadData(boolean newValue) {
		loadData = newValue;
	}

	/**
	 * Reports true not only when set explicitly but also whenever lazy loading or caching is on.
	 */
	public boolean getLoadData() {
		if(loadData) {
			return true;
		}
		return ProcLevelXPDLAppTAAppUserDO.getConfigurationAdministration().getTableConfiguration().isLazyLoading() || isCaching();
	}

	/**
	 * Prepares for a new set of conditions. The checks on the static isFullCacheNeeded flag affect
	 * every query of this DO class. hitDb and userHitDb are not cleared here, and neither are
	 * unique, readSkip, databaseLimit, maxDBrows or orderRelevant.
	 */
	public void reset() {
		if (ProcLevelXPDLAppTAAppUserDO.cache.isFull() &&
				ProcLevelXPDLAppTAAppUserDO.isFullCacheNeeded &&
				ProcLevelXPDLAppTAAppUserDO.cache.getTableConfiguration().getFullCacheCountLimit() > 0 &&
				ProcLevelXPDLAppTAAppUserDO.cache.getCacheAdministration( 0 ).getCacheSize() >
					ProcLevelXPDLAppTAAppUserDO.cache.getTableConfiguration().getFullCacheCountLimit() ) {
			// For example, with a count limit of 1000 and 1001 cached structs, full-cache mode is
			// switched off for the class from then on.
			ProcLevelXPDLAppTAAppUserDO.isFullCacheNeeded = false;
		}
                //need to reset the flag indicating that we need to find out if the table is modified or not.
                tableModified = false;
		if (ProcLevelXPDLAppTAAppUserDO.cache.isFull() && ProcLevelXPDLAppTAAppUserDO.isFullCacheNeeded) {
			cacheHits = new Vector();
			// While the cache still loads asynchronously, its content is incomplete, so the next
			// run goes to the database.
			if(ProcLevelXPDLAppTAAppUserDO.isAsynchCacheLoadNeeded()) {
				hitDatabase();
			} else {
                                if( transaction != null && _tr_(transaction).isTableModified("SHKProcLevelXPDLAppTAAppUser") )
				{
                                        tableModified = true; //set flag to indicate that the table is modifed
			        }
				else
				{
					Map m = ProcLevelXPDLAppTAAppUserDO.cache.getCacheContent();

					if(null != m) {
						// Copies the values under the map's lock so a concurrent cache update
						// cannot interfere with the copy.
						synchronized ( m )	{
							cacheHits.addAll(m.values());
						}
					}
				}
			}
		}
		DOs = null;
		uniqueInstance = false;
		needToRun = true;
		isQueryByOId = false;
		hasNonOidCond = false;
		loadData = false;
		builder.reset();
		if (ProcLevelXPDLAppTAAppUserDO.cache.getLevelOfCaching() == 2)	{
			queryItem = ((QueryCache)ProcLevelXPDLAppTAAppUserDO.cache).newQueryCacheItemInstance(logicalDatabase);
		}
		// Without the simple query cache, every query counts as complex and avoids the full-cache
		// path.
		if (!ProcLevelXPDLAppTAAppUserDO.isSimpleCacheUsed())
			hitDb = true;
	}

	private boolean exactFlag(boolean exact) {
		return exact;
	}

	/**
	 * Callback from DBQuery.query; fetch size, timeout and max execute time are applied on every
	 * execution, so setter changes take effect on the next run.
	 */
	public ResultSet executeQuery(DBConnection conn) throws SQLException {
		builder.setCurrentFetchSize(iCurrentFetchSize);
		builder.setCurrentQueryTimeout(iCurrentQueryTimeout);
		builder.setMaxExecuteTime(maxExecuteTime);
		resultSet = builder.executeQuery(conn);
		return resultSet;
	}

	/**
	 * Always throws; rows are read only through getNextDO or getDOArray.
	 */
	public Object next(ResultSet rs) throws SQLException, ObjectIdException {
		throw new ObjectIdException("next()\tshould not be used.\t Use getNextDO() instead." );
	}

	public String convertUserSearchValue(String userSearchValue) {
		return builder.convertUserSearchValue(userSearchValue);
	}

	public boolean containsWildcards(String dbSearchValue) {
		return builder.containsWildcards(dbSearchValue);
	}

	/**
	 *  Returns number of selected records based on constructed
	 *  criteria in query class. Criteria were set with setQueries methods.
	 *
	 *  @see #selectCount()
	 */

	public int getCount() throws NonUniqueQueryException,
								 DataObjectException,
								 SQLException,
								 DatabaseManagerException {
		// Before the first run and without a limit, a SELECT COUNT is issued and DOs stays
		// unloaded, so a later getNextDO still runs the query. Otherwise the query runs if needed
		// and the result array's length is returned.
		int rowCount =	0;
		if(needToRun && databaseLimit == 0)
			rowCount = selectCount();
		else {
			if(needToRun)
				runQuery();
			rowCount = DOs.length;
		}
		return rowCount;
	}

	public	void set_CursorType(int resultSetType, int resultSetConcurrency) {
		builder.setCursorType(resultSetType, resultSetConcurrency);

	}

	/**
	 * Sets fetch size for JDBC ResultSet. It is passed to the query builder when
	 * 'executeQuery(conn)' is called internally or by user.
	 *
	 *   @param	iCurrentFetchSizeIn
	 			fetch rows size for set query
	 */

	public void set_FetchSize(int iCurrentFetchSizeIn) {
			iCurrentFetchSize = iCurrentFetchSizeIn;
	}

	/**
	 * Returns fetch size. If not set returns QueryBuilder's default fetch size.
	 */

	public int get_FetchSize() {
			// A negative fetch size reports the QueryBuilder default instead.
			return (iCurrentFetchSize < 0) ? QueryBuilder.getDefaultFetchSize() : iCurrentFetchSize;
	}

	public int get_QueryTimeout() {
			return iCurrentQueryTimeout;
	}

	public void set_QueryTimeout(int iQueryTimeoutIn) {
			// A negative timeout is replaced by the QueryBuilder default when it is set.
			iCurrentQueryTimeout = (iQueryTimeoutIn < 0) ? QueryBuilder.getDefaultQueryTimeout() : iQueryTimeoutIn;
	}

	/**
	 *  Issues query that perform 'select count(*)', based on criteria
	 *  constructed in query class.
	 *
	 *  @return		number of records matching the criteria
	 */

	public int selectCount()
		 throws SQLException,
			DatabaseManagerException {
		int rowCount = 0;
		// The select clause is swapped for a count and restored in finally. The builder is closed
		// and resultSet cleared so the next run starts with a fresh statement.
		String tempClause = builder.getSelectClause();
		builder.setSelectClause(" count(*) as \"counter\" ");
		DBQuery dbQuery = null;
		try {
			dbQuery = ProcLevelXPDLAppTAAppUserDO.createQuery(transaction);
			dbQuery.query(this);
			resultSet.next();
			rowCount = resultSet.getInt("counter");
		} finally {
			if (null != dbQuery) {
				dbQuery.release();
			}
			builder.close();
			resultSet = null;
			builder.setSelectClause(tempClause);
		}
		return rowCount;
	}

	/**
	 * Cache percentage -1 means no caching and 0 means caching. Otherwise caching holds when the
	 * data-struct cache's used percentage exceeds percentage × 100: for example 0.5 gives a
	 * threshold of 50, and 60 used returns true. A failure reading the statistics returns false.
	 */
	private boolean isCaching(){
		double cachePercentage = ProcLevelXPDLAppTAAppUserDO.cache.getCachePercentage();
		double usedPercentage = 0.0;
		if (cachePercentage == -1) {
			return false;
		}
		else if (cachePercentage == 0) {
			return true;
		}
		else {
			try {
				usedPercentage = ProcLevelXPDLAppTAAppUserDO.getConfigurationAdministration().getStatistics().getCacheStatistics( 0 ).getUsedPercents();
			} catch(Exception ex) {
				return false;
			}
			if ( usedPercentage > ProcLevelXPDLAppTAAppUserDO.cache.getCachePercentage() * 100) {
				return true;
			} else {
				return false;
			}
		}
	}
	/**
	 * Plain cast: null passes through, and a transaction of another type throws
	 * ClassCastException, which callers such as executeQueryInsideTxCache catch.
	 */
	private static CachedDBTransaction _tr_(final DBTransaction dbt) {
		return (CachedDBTransaction)dbt;
	}

	/**
	 * For a case-sensitive table, the lowercase operator codes listed become their uppercase forms
	 * and "%xxxx" becomes "="; every other operator is returned unchanged.
	 */
	private String fixCaseSensitiveCondition(String cmp_op) {
		if(ProcLevelXPDLAppTAAppUserDO.getConfigurationAdministration().getTableConfiguration().isCaseSensitive()) {
			if(cmp_op.equals("%x%")) return "%X%";
			if(cmp_op.equals("x%")) return "X%";
			if(cmp_op.equals("%x")) return "%X";
			if(cmp_op.equals("%xxxx")) return "=";
			if(cmp_op.equals("x")) return "X";
			if(cmp_op.equals("u")) return "U";
		}
		return cmp_op;
	}

	

	/**
	 * Adds a condition on the XPDL_APPOID reference. The operators x, X, U and u force a database
	 * read. With any other operator, in full-cache mode, each candidate's referenced DO is tested
	 * with QueryBuilder.compare and rejected candidates are removed. The SQL condition is always
	 * added.
	 */
	public void setQueryXPDL_APPOID(org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppDO x, String cmp_op)
		 throws DataObjectException,
		QueryException {
		String cachePrefix = new StringBuffer().append(getLogicalDatabase()).append(".").append("SHKProcLevelXPDLAppTAAppUser").append(".").toString() ;
				// A referenced DO bound to a different transaction is rejected; a null DO or one
				// without a transaction is accepted.
				if (transaction != null && x != null && x.get_transaction() != null && !transaction.equals(x.get_transaction())) {
			throw new DataObjectException("Referenced DO doesn't belong the same transaction.");
		}
		hasNonOidCond = true;
		cmp_op = fixCaseSensitiveCondition(cmp_op);
		Condition cond = null;
		if(x != null) {
			CoreDataStruct xDataStruct = x.get_DataStruct();
			cond = new Condition( ProcLevelXPDLAppTAAppUserDO.COLUMN_XPDL_APPOID, xDataStruct, cmp_op );
		} else {
			cond = new Condition( ProcLevelXPDLAppTAAppUserDO.COLUMN_XPDL_APPOID, x, cmp_op );
		}
		queryItem.addCond( cond );
		// Operators in this set cannot be evaluated against the in-memory candidates, so the
		// database must answer.
		if (cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U") || cmp_op.equals("u")) {
			hitDb = true;
		}
		else {
			if (ProcLevelXPDLAppTAAppUserDO.cache.isFull() && ProcLevelXPDLAppTAAppUserDO.isFullCacheNeeded) {
				ProcLevelXPDLAppTAAppUserDO DO = null;
				ProcLevelXPDLAppTAAppUserDataStruct DS = null;
                                //if we do not yet know if the table is modifed use trans cache to determine this.
                                if( !tableModified && transaction != null && _tr_(transaction).isTableModified("") )
				{
					tableModified = true; //set flag to indicate that the table has been modified.
				        cacheHits.clear(); //clear the cachehits list.
				}

				//If table has not been modified and we add a condition, remove entities from cachehits list that don't meet the new condition.
				if(!tableModified){
					for(int i = 0; i < cacheHits.size(); i++) {
						try {
							boolean findInTransactionCache = false;
							DS = (ProcLevelXPDLAppTAAppUserDataStruct) cacheHits.elementAt(i);
							if (transaction != null && _tr_(transaction).getTransactionCache() != null)	{
								DO = (ProcLevelXPDLAppTAAppUserDO)_tr_(transaction).getTransactionCache().getDOByHandle(new StringBuffer().append(cachePrefix).append(DS.get_Handle()).toString());
								if (DO != null)	{
									findInTransactionCache = true;
								}
							}
							if (!findInTransactionCache) {
								DO = ProcLevelXPDLAppTAAppUserDO.ceInternal(DS.get_OId(), transaction);
							}
						} catch(Exception ex) {
							System.out.println("Error in query member stuff");
						}
						// DO is the candidate loaded just above, from the transaction cache or
						// through ceInternal.
						org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppDO m = DO.getXPDL_APPOID();
						if(!QueryBuilder.compare(m, x, cmp_op)) {
							cacheHits.removeElementAt(i--);
						}
					}
				}
			}
		}
		builder.addWhere(ProcLevelXPDLAppTAAppUserDO.XPDL_APPOID, x, cmp_op);
	
	}


	/**
	 * When the referenced SHKProcLevelXPDLApp row is in the transaction cache, the DO-based method
	 * handles the condition. Otherwise the same steps run, comparing ObjectIds. The SQL receives
	 * the id's string form, which is null for a null id.
	 */
	public void oid_setQueryXPDL_APPOID(ObjectId x, String cmp_op)
		 throws DataObjectException,
		QueryException {
		String cachePrefix = new StringBuffer().append(getLogicalDatabase()).append(".").append("SHKProcLevelXPDLAppTAAppUser").append(".").toString() ;
		String xStr = null;
		org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppDO fkDO = null;
		if (x != null) {
			xStr = x.toString();
			// Handle of the referenced row in the SHKProcLevelXPDLApp table, built with the same
			// "<db>.<table>.<oid>" pattern.
			String fkCachePrefix = new StringBuffer().append(getLogicalDatabase()).append(".").append("SHKProcLevelXPDLApp").append(".").append(xStr).toString();
			if (transaction != null && _tr_(transaction).getTransactionCache() != null) {
				fkDO = (org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppDO)_tr_(transaction).getTransactionCache().getDOByHandle(fkCachePrefix);
			}
		}
		if (x != null && fkDO != null) {
			setQueryXPDL_APPOID(fkDO, cmp_op);
		} else {
			
	hasNonOidCond = true;
	cmp_op = fixCaseSensitiveCondition(cmp_op);
	Condition cond = null;
	cond = new Condition( ProcLevelXPDLAppTAAppUserDO.COLUMN_XPDL_APPOID, x, cmp_op );
	queryItem.addCond( cond );
	if (cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U") || cmp_op.equals("u")) {
		hitDb = true;
	}
	else {
		if (ProcLevelXPDLAppTAAppUserDO.cache.isFull() && ProcLevelXPDLAppTAAppUserDO.isFullCacheNeeded) {
			ProcLevelXPDLAppTAAppUserDO DO = null;
			ProcLevelXPDLAppTAAppUserDataStruct DS = null;
                        //if we do not yet know if the table is modifed use trans cache to determine this.
                        if( !tableModified && transaction != null && _tr_(transaction).isTableModified("") )
			{
				tableModified = true; //set flag to indicate that the table has been modified.
				cacheHits.clear(); //clear the cachehits list.
			}
			//If table has not been modified and we add a condition, remove entities from cachehits list that don't meet the new condition.
			if(!tableModified){
			 for (int i =0;i < this.cacheHits.size(); i++) {
				try {
					boolean findInTransactionCache = false;
					DS = (ProcLevelXPDLAppTAAppUserDataStruct) this.cacheHits.elementAt(i);
					if (transaction != null && _tr_(transaction).getTransactionCache() != null)	{
						DO = (ProcLevelXPDLAppTAAppUserDO)_tr_(transaction).getTransactionCache().getDOByHandle(new StringBuffer().append(cachePrefix).append(DS.get_Handle()).toString());
						if (DO != null)	{
							findInTransactionCache = true;
						}
					}
					if (!findInTransactionCache) {
						DO = ProcLevelXPDLAppTAAppUserDO.ceInternal(DS.get_OId(), transaction);
					}
				} catch(Exception ex) {
					System.out.println("Error in query member stuff");
				}
				ObjectId m = DO.objectId_getXPDL_APPOID();
				if(!QueryBuilder.compare(m, x, cmp_op)) {
					this.cacheHits.removeElementAt(i--);
				}
			}
		     }
		}
	}
		builder.addWhere(ProcLevelXPDLAppTAAppUserDO.XPDL_APPOID, xStr, cmp_op);
		}


	}
	

	/**
	 * The BigDecimal and String overloads convert to ObjectId; a value that cannot be converted is
	 * rethrown as DataObjectException.
	 */
	public void oid_setQueryXPDL_APPOID(BigDecimal x, String cmp_op)
		 throws DataObjectException,
		QueryException {
		try	{
		 oid_setQueryXPDL_APPOID(new ObjectId(x), cmp_op);
		}
		catch(ObjectIdException e) {
			throw new DataObjectException("Failed to set",e);
		}
	}

	public void oid_setQueryXPDL_APPOID(String x, String cmp_op)
		 throws DataObjectException,
		QueryException {
		try	{
		 oid_setQueryXPDL_APPOID(new	ObjectId(x), cmp_op);
		}
		catch(ObjectIdException e) {
			throw new DataObjectException("Failed to set",e);
		}
	}

	/**
	 * The one-argument overloads compare with "=".
	 */
	public void oid_setQueryXPDL_APPOID(ObjectId x)
		 throws DataObjectException,
		QueryException {
		oid_setQueryXPDL_APPOID(x,	"=");
	}

	public void oid_setQueryXPDL_APPOID(String x)
		 throws DataObjectException,
		QueryException {
		oid_setQueryXPDL_APPOID(x,	"=");
	}

	public void oid_setQueryXPDL_APPOID(BigDecimal x)
		 throws DataObjectException,
		QueryException {
		oid_setQueryXPDL_APPOID(x,	"=");
	}

	public void setQueryXPDL_APPOID(ProcLevelXPDLAppDO x)
		 throws DataObjectException,
		QueryException {
		setQueryXPDL_APPOID(x,	"=");
	}
	/**
	 * Ordering cannot be served from the unordered candidate list, so it forces the database.
	 */
	public void addOrderByXPDL_APPOID(boolean direction_flag) {
		hitDb = true;
		builder.addOrderByColumn("XPDL_APPOID", (direction_flag ? "ASC" : "DESC"));
	}

	public void addOrderByXPDL_APPOID() {
		hitDb = true;
		builder.addOrderByColumn("XPDL_APPOID", "ASC");
	}

	

	/**
	 * Same steps as setQueryXPDL_APPOID, for the TOOLAGENTOID reference to a ToolAgentAppUserDO.
	 */
	public void setQueryTOOLAGENTOID(org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO x, String cmp_op)
		 throws DataObjectException,
		QueryException {
		String cachePrefix = new StringBuffer().append(getLogicalDatabase()).append(".").append("SHKProcLevelXPDLAppTAAppUser").append(".").toString() ;
				// A referenced DO bound to a different transaction is rejected; a null DO or one
				// without a transaction is accepted.
				if (transaction != null && x != null && x.get_transaction() != null && !transaction.equals(x.get_transaction())) {
			throw new DataObjectException("Referenced DO doesn't belong the same transaction.");
		}
		hasNonOidCond = true;
		cmp_op = fixCaseSensitiveCondition(cmp_op);
		Condition cond = null;
		if(x != null) {
			CoreDataStruct xDataStruct = x.get_DataStruct();
			cond = new Condition( ProcLevelXPDLAppTAAppUserDO.COLUMN_TOOLAGENTOID, xDataStruct, cmp_op );
		} else {
			cond = new Condition( ProcLevelXPDLAppTAAppUserDO.COLUMN_TOOLAGENTOID, x, cmp_op );
		}
		queryItem.addCond( cond );
		// Operators x, X, U and u force a database read; any other operator narrows the candidates
		// in memory.
		if (cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U") || cmp_op.equals("u")) {
			hitDb = true;
		}
		else {
			if (ProcLevelXPDLAppTAAppUserDO.cache.isFull() && ProcLevelXPDLAppTAAppUserDO.isFullCacheNeeded) {
				ProcLevelXPDLAppTAAppUserDO DO = null;
				ProcLevelXPDLAppTAAppUserDataStruct DS = null;
                                //if we do not yet know if the table is modifed use trans cache to determine this.
                                if( !tableModified && transaction != null && _tr_(transaction).isTableModified("") )
				{
					tableModified = true; //set flag to indicate that the table has been modified.
				        cacheHits.clear(); //clear the cachehits list.
				}

				//If table has not been modified and we add a condition, remove entities from cachehits list that don't meet the new condition.
				if(!tableModified){
					for(int i = 0; i < cacheHits.size(); i++) {
						try {
							boolean findInTransactionCache = false;
							DS = (ProcLevelXPDLAppTAAppUserDataStruct) cacheHits.elementAt(i);
							if (transaction != null && _tr_(transaction).getTransactionCache() != null)	{
								DO = (ProcLevelXPDLAppTAAppUserDO)_tr_(transaction).getTransactionCache().getDOByHandle(new StringBuffer().append(cachePrefix).append(DS.get_Handle()).toString());
								if (DO != null)	{
									findInTransactionCache = true;
								}
							}
							if (!findInTransactionCache) {
								DO = ProcLevelXPDLAppTAAppUserDO.ceInternal(DS.get_OId(), transaction);
							}
						} catch(Exception ex) {
							System.out.println("Error in query member stuff");
						}
						// Each candidate's referenced ToolAgentAppUserDO is compared with x, and
						// rejected candidates are removed.
						org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO m = DO.getTOOLAGENTOID();
						if(!QueryBuilder.compare(m, x, cmp_op)) {
							cacheHits.removeElementAt(i--);
						}
					}
				}
			}
		}
		builder.addWhere(ProcLevelXPDLAppTAAppUserDO.TOOLAGENTOID, x, cmp_op);
	
	}


	/**
	 * Uses the DO-based method when the referenced SHKToolAgentAppUser row is in the transaction
	 * cache; otherwise compares ObjectIds and passes the id's string form to the SQL.
	 */
	public void oid_setQueryTOOLAGENTOID(ObjectId x, String cmp_op)
		 throws DataObjectException,
		QueryException {
		String cachePrefix = new StringBuffer().append(getLogicalDatabase()).append(".").append("SHKProcLevelXPDLAppTAAppUser").append(".").toString() ;
		String xStr = null;
		org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO fkDO = null;
		if (x != null) {
			xStr = x.toString();
			// Handle of the referenced row in the SHKToolAgentAppUser table.
			String fkCachePrefix = new StringBuffer().append(getLogicalDatabase()).append(".").append("SHKToolAgentAppUser").append(".").append(xStr).toString();
			if (transaction != null && _tr_(transaction).getTransactionCache() != null) {
				fkDO = (org.enhydra.shark.appmappersistence.data.ToolAgentAppUserDO)_tr_(transaction).getTransactionCache().getDOByHandle(fkCachePrefix);
			}
		}
		if (x != null && fkDO != null) {
			setQueryTOOLAGENTOID(fkDO, cmp_op);
		} else {
			
	hasNonOidCond = true;
	cmp_op = fixCaseSensitiveCondition(cmp_op);
	Condition cond = null;
	cond = new Condition( ProcLevelXPDLAppTAAppUserDO.COLUMN_TOOLAGENTOID, x, cmp_op );
	queryItem.addCond( cond );
	if (cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U") || cmp_op.equals("u")) {
		hitDb = true;
	}
	else {
		if (ProcLevelXPDLAppTAAppUserDO.cache.isFull() && ProcLevelXPDLAppTAAppUserDO.isFullCacheNeeded) {
			ProcLevelXPDLAppTAAppUserDO DO = null;
			ProcLevelXPDLAppTAAppUserDataStruct DS = null;
                        //if we do not yet know if the table is modifed use trans cache to determine this.
                        if( !tableModified && transaction != null && _tr_(transaction).isTableModified("") )
			{
				tableModified = true; //set flag to indicate that the table has been modified.
				cacheHits.clear(); //clear the cachehits list.
			}
			//If table has not been modified and we add a condition, remove entities from cachehits list that don't meet the new condition.
			if(!tableModified){
			 for (int i =0;i < this.cacheHits.size(); i++) {
				try {
					boolean findInTransactionCache = false;
					DS = (ProcLevelXPDLAppTAAppUserDataStruct) this.cacheHits.elementAt(i);
					if (transaction != null && _tr_(transaction).getTransactionCache() != null)	{
						DO = (ProcLevelXPDLAppTAAppUserDO)_tr_(transaction).getTransactionCache().getDOByHandle(new StringBuffer().append(cachePrefix).append(DS.get_Handle()).toString());
						if (DO != null)	{
							findInTransactionCache = true;
						}
					}
					if (!findInTransactionCache) {
						DO = ProcLevelXPDLAppTAAppUserDO.ceInternal(DS.get_OId(), transaction);
					}
				} catch(Exception ex) {
					System.out.println("Error in query member stuff");
				}
				ObjectId m = DO.objectId_getTOOLAGENTOID();
				if(!QueryBuilder.compare(m, x, cmp_op)) {
					this.cacheHits.removeElementAt(i--);
				}
			}
		     }
		}
	}
		builder.addWhere(ProcLevelXPDLAppTAAppUserDO.TOOLAGENTOID, xStr, cmp_op);
		}


	}
	

	/**
	 * The BigDecimal and String overloads convert to ObjectId; a value that cannot be converted is
	 * rethrown as DataObjectException.
	 */
	public void oid_setQueryTOOLAGENTOID(BigDecimal x, String cmp_op)
		 throws DataObjectException,
		QueryException {
		try	{
		 oid_setQueryTOOLAGENTOID(new ObjectId(x), cmp_op);
		}
		catch(ObjectIdException e) {
			throw new DataObjectException("Failed to set",e);
		}
	}

	public void oid_setQueryTOOLAGENTOID(String x, String cmp_op)
		 throws DataObjectException,
		QueryException {
		try	{
		 oid_setQueryTOOLAGENTOID(new	ObjectId(x), cmp_op);
		}
		catch(ObjectIdException e) {
			throw new DataObjectException("Failed to set",e);
		}
	}

	/**
	 * The one-argument overloads compare with "=".
	 */
	public void oid_setQueryTOOLAGENTOID(ObjectId x)
		 throws DataObjectException,
		QueryException {
		oid_setQueryTOOLAGENTOID(x,	"=");
	}

	public void oid_setQueryTOOLAGENTOID(String x)
		 throws DataObjectException,
		QueryException {
		oid_setQueryTOOLAGENTOID(x,	"=");
	}

	public void oid_setQueryTOOLAGENTOID(BigDecimal x)
		 throws DataObjectException,
		QueryException {
		oid_setQueryTOOLAGENTOID(x,	"=");
	}

	public void setQueryTOOLAGENTOID(ToolAgentAppUserDO x)
		 throws DataObjectException,
		QueryException {
		setQueryTOOLAGENTOID(x,	"=");
	}
	/**
	 * Ordering forces the database, since cached candidates carry no order.
	 */
	public void addOrderByTOOLAGENTOID(boolean direction_flag) {
		hitDb = true;
		builder.addOrderByColumn("TOOLAGENTOID", (direction_flag ? "ASC" : "DESC"));
	}

	public void addOrderByTOOLAGENTOID() {
		hitDb = true;
		builder.addOrderByColumn("TOOLAGENTOID", "ASC");
	}


        
    /**
     * Rebuilds one condition from a column index, a text value and an operator: 0 is XPDL_APPOID,
     * 1 is TOOLAGENTOID, and other indexes do nothing. For example (q, 0, "1000", "=") calls
     * oid_setQueryXPDL_APPOID(new BigDecimal("1000"), "="). A null value gives a null-id
     * condition. Any exception is printed and swallowed, leaving the query without that condition.
     */
    public static void _helperReconstrQuery( ProcLevelXPDLAppTAAppUserQuery q, int col, String value, String op ) {
    try {
       switch ( col ) {
	
              
        case 0 :
        if( null==value ) q.oid_setQueryXPDL_APPOID( (ObjectId)null, op );
        else q.oid_setQueryXPDL_APPOID( new BigDecimal( value ), op );
        break;

	
              
        case 1 :
        if( null==value ) q.oid_setQueryTOOLAGENTOID( (ObjectId)null, op );
        else q.oid_setQueryTOOLAGENTOID( new BigDecimal( value ), op );
        break;

			
        }
       
     } catch( Exception e ) { System.out.println("**************************  _helperReconstrQuery catch blok");}
   }
   /**
    * Handing out the builder lets callers add conditions the caches cannot see, so the query is
    * forced to the database.
    */
   public QueryBuilder getQueryBuilder() {
      hitDb=true;
      return builder;
   }
    

	/**
	 * OR and parentheses change the condition logic in ways the in-memory filtering cannot follow,
	 * so each forces the database.
	 */
	public void or() {
	        hitDb = true;
		builder.addWhereOr();
	}
	public void openParen() {
	        hitDb = true;
		builder.addWhereOpenParen();
	}
	public void closeParen() {
	        hitDb = true;
		builder.addWhereCloseParen();
	}
	/**
	 * Resolved on first use by saveCache and loadCache, then reused.
	 */
	static Class doClass;
	static Class queryClass;
	/**
	 * Saves the query cache under root plus the package path plus the table directory, for example
	 * "cache/org/enhydra/shark/appmappersistence/data/ProcLevelXPDLAppTAAppUser/ProcLevelXPDLAppTAAppUser".
	 * It does nothing unless the cache is a QueryCacheImpl.
	 */
	public static void saveCache(String root) {
		String path = "org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppUser";
		String fullPath = root + File.separatorChar + path.replace('.',File.separatorChar) + File.separatorChar + "ProcLevelXPDLAppTAAppUser";
		if (ProcLevelXPDLAppTAAppUserDO.cache instanceof QueryCacheImpl) {
			((QueryCacheImpl)ProcLevelXPDLAppTAAppUserDO.cache).saveCache(doClass==null?(doClass=classForName("org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppUserDO")):doClass,fullPath);
		}
	}
	/**
	 * Loads the query cache from the same path as saveCache, passing both the DO class and this
	 * query class; it does nothing unless the cache is a QueryCacheImpl.
	 */
	public static void loadCache(String root) {
		String path = "org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppUser";
		String fullPath = root + File.separatorChar + path.replace('.',File.separatorChar) + File.separatorChar + "ProcLevelXPDLAppTAAppUser";
		if (ProcLevelXPDLAppTAAppUserDO.cache instanceof QueryCacheImpl) {
			((QueryCacheImpl)ProcLevelXPDLAppTAAppUserDO.cache).loadCache(doClass==null?(doClass=classForName("org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppUserDO")):doClass,queryClass==null?(queryClass=classForName("org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppUserQuery")):queryClass,fullPath);
		}
	}
        /**
         * A missing class surfaces as NoClassDefFoundError with the original
         * ClassNotFoundException as its cause.
         */
        static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException cnfe) {
			throw (NoClassDefFoundError)(new NoClassDefFoundError().initCause(cnfe));
		}
	}
}
