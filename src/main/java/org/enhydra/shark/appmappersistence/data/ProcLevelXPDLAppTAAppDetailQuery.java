/*
 * Runs queries against the SHKProcLevelXPDLAppTAAppDetail table and turns the rows into
 * ProcLevelXPDLAppTAAppDetailDO objects. Callers narrow a query with the setQuery/oid_setQuery,
 * order-by and parenthesis methods. These append SQL to the QueryBuilder, record Condition objects
 * on queryItem for the query cache, and, when the table is fully cached, remove non-matching
 * entries from the in-memory candidate list cacheHits. getDOArray, getNextDO and getCount run the
 * query lazily through runQuery and _runQuery. The lookup order there is the transaction cache,
 * then the data struct cache, full cache or query cache, and finally the database through DBQuery,
 * which calls back executeQuery. reset() rebuilds the per-query state and must run before
 * conditions are added; the constructor and setLogicalDatabase both call it.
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

/**
 * Implements ExtendedQuery so that a DBQuery can run it: DBQuery.query(this) leads to
 * executeQuery, which stores the ResultSet in resultSet for _runQuery and selectCount to read.
 */
public class ProcLevelXPDLAppTAAppDetailQuery implements ExtendedQuery {

	/** Private Members */
	private QueryBuilder builder;

	/**
	 * Logical database whose vendor configures builder. Its name also starts every cache handle,
	 * in the form database.table.oid, built throughout this class.
	 */
	private String logicalDatabase;

	/**
	 * The resultSet must be declared outside of runQuery() so that next() can
	 * call it
	 */
	private ResultSet resultSet = null;

	/**
	 * If requireUniqueInstance is true, this Query object must return only one
	 * DO
	 */
	private boolean uniqueInstance = false;

	/** If loadData is true, the Query will load the attributes from database */
	private boolean loadData = false;

	/** The Array of Data Objects */
	private ProcLevelXPDLAppTAAppDetailDO[] DOs = null;

	/** The next element of the array to be returned by getNextDO() */
	private int arrayIndex = -1;

	/** Indicates if the Query needs to be run */
	private boolean needToRun = true;

	/**
	 * Candidate data structs copied from the full cache by reset(). Each condition setter removes
	 * the entries that fail its comparison, and _runQuery answers from what remains when the full
	 * cache may be used. It is only created when the table is fully cached and the full cache is
	 * still needed.
	 */
	private Vector cacheHits = null;

	/**
	 * Set by setQueryOId. While hasNonOidCond stays false, _runQuery treats the query as a
	 * single-handle lookup and first tries the transaction cache and the data struct cache.
	 */
	private boolean isQueryByOId = false;

	/**
	 * Becomes true when any non-oid condition is added, and also on a second oid condition, so a
	 * query with several conditions never takes the single-handle shortcut.
	 */
	private boolean hasNonOidCond = false;

	/**
	 * check if the query hits the Database or not. Influences the caching of
	 * the query and its results in simple case.
	 */
	private boolean hitDb = false;

	/**
	 * check if the query surelly hits the Database (if the user requested it
	 * e.g. by using some advanced features on the Query) or not.
	 */
	private boolean userHitDb = false;

	/**
	 * maximum number of rows to retrieve from database in any select (default:
	 * 0). It is set before running a query.
	 */
	private int maxDBrows = 0;

	/**
	 * When true, a cached query item marked as modified is not reused for results (see the check
	 * before reading from the query cache).
	 */
	private boolean orderRelevant = true;

	/**
	 * Holds this query's conditions, result data structs, time and completeness for the query
	 * cache. reset() creates it only when the level of caching is 2, so it can be null otherwise.
	 */
	private QueryCacheItem queryItem = null;

	/**
	 * Handle of the first oid condition, in database.table.oid form; the key for the
	 * transaction-cache and data-struct-cache lookups in _runQuery.
	 */
	private String currentHandle = null;

	/**
	 * A negative value means get_FetchSize reports QueryBuilder's default fetch size; the value
	 * itself is handed to the builder in executeQuery.
	 */
	private int iCurrentFetchSize = -1;

	/**
	 * Passed to the builder in executeQuery; set_QueryTimeout replaces negative values with the
	 * builder default.
	 */
	private int iCurrentQueryTimeout = 0;

	/** DBTransaction */
	DBTransaction transaction = null;

	/** Time limit that a query must not exceed. */
	private int queryTimeLimit = 0;

	/**
	 * Only for logging: a query that takes longer than this many milliseconds is reported at level
	 * 4 but still completes, unlike queryTimeLimit, which aborts.
	 */
	private int maxExecuteTime = 0;

	/**
	 * True once the transaction reports changes to this table. The full cache may then not match
	 * the transaction's view, so full-cache answers are disabled and cacheHits is emptied.
	 */
	private boolean tableModified = false;

	/**
	 * Removes duplicate rows by handle, both when reading the database and when answering from
	 * caches; this is unrelated to uniqueInstance, which demands at most one result.
	 */
	private boolean unique = false;

	/**
	 * Number of leading matching rows to drop before DOs are collected; applied in code, never
	 * passed to the builder.
	 */
	private int readSkip = 0;

	/**
	 * Maximum number of DOs returned after readSkip; 0 means no limit.
	 */
	private int databaseLimit = 0;

	/**
	 * Set by _runQuery when more matching rows existed beyond databaseLimit; only meaningful after
	 * the query has run.
	 */
	private boolean databaseLimitExceeded = false;

	/** Public Methods */

	public ProcLevelXPDLAppTAAppDetailQuery(DBTransaction dbTrans) {

		// The builder selects from this table using the DO's full column list until _runQuery
		// narrows the select clause.
		builder = new QueryBuilder("SHKProcLevelXPDLAppTAAppDetail",
				ProcLevelXPDLAppTAAppDetailDO.columnsNameString);

		// Table configuration supplies the time limit, execute-time threshold, timeout and fetch
		// size; a missing time limit becomes 0, which disables the check in the read loops.
		Integer tmpInt = ProcLevelXPDLAppTAAppDetailDO
				.getConfigurationAdministration().getTableConfiguration()
				.getQueryTimeLimit();

		if (tmpInt != null) {
			queryTimeLimit = Integer.valueOf(tmpInt).intValue();
		} else {
			queryTimeLimit = 0;
		}
		maxExecuteTime = ProcLevelXPDLAppTAAppDetailDO
				.getConfigurationAdministration().getTableConfiguration()
				.getMaxExecuteTime();
		iCurrentQueryTimeout = ProcLevelXPDLAppTAAppDetailDO
				.getConfigurationAdministration().getTableConfiguration()
				.getQueryTimeout();
		iCurrentFetchSize = ProcLevelXPDLAppTAAppDetailDO
				.getConfigurationAdministration().getTableConfiguration()
				.getDefaultFetchSize();

		// Without a transaction, the DO's default logical database name is used.
		String dbName = null;
		if (dbTrans != null) {
			dbName = dbTrans.getDatabaseName();
		} else {
			dbName = ProcLevelXPDLAppTAAppDetailDO.get_logicalDBName();
		}

		// An unknown vendor, or any failure while looking it up, falls back to the default
		// database with the builder's default vendor.
		try {
			this.transaction = dbTrans;
			String vendor = DODS.getDatabaseManager().logicalDatabaseType(
					dbName);
			if (vendor != null) {
				builder.setDatabaseVendor(vendor);
				logicalDatabase = dbName;
			} else {
				builder.setDatabaseVendor();
				logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
			}
		} catch (Exception e) {
			builder.setDatabaseVendor();
			logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
		}

		// User search strings are used as given: no automatic trailing wildcard and no trimming,
		// unless a caller turns these back on.
		builder.setUserStringAppendWildcard(false);
		builder.setUserStringTrim(false);

		// Must follow the assignments of transaction and logicalDatabase, because reset() consults
		// the transaction and creates queryItem for logicalDatabase.
		reset();

		// maxDBrows clamps negative values to 0, but the builder receives the raw value; for
		// example -1 gives maxDBrows 0 and builder max rows -1.
		int tmpMaxRows = ProcLevelXPDLAppTAAppDetailDO
				.getConfigurationAdministration().getTableConfiguration()
				.getDefaultMaxRows();
		maxDBrows = (tmpMaxRows > -1) ? tmpMaxRows : 0;
		builder.setMaxRows(tmpMaxRows);
	}

	public String getLogicalDatabase() {
		return logicalDatabase;
	}

	/**
	 * Exposes the builder's prepared statement, which exists only after the builder has run a
	 * query.
	 */
	public PreparedStatement getStatement() {
		return builder.getStatement();
	}

	/**
	 * Picks the vendor the same way as the constructor, but lookup exceptions propagate. The
	 * closing reset() discards every condition added so far, so call this before adding
	 * conditions.
	 */
	public void setLogicalDatabase(String dbName) throws SQLException,
			DatabaseManagerException {
		String vendor = DODS.getDatabaseManager().logicalDatabaseType(dbName);
		if (vendor != null) {
			builder.setDatabaseVendor(vendor);
			logicalDatabase = dbName;
		} else {
			builder.setDatabaseVendor();
			logicalDatabase = DODS.getDatabaseManager().getDefaultDB();
		}
		reset();
	}

	/**
	 * Takes effect on the next run, both for database reads (duplicate handles dropped) and for
	 * cache reads.
	 */
	public void setUnique(boolean newUnique) {
		unique = newUnique;
	}

	public boolean getUnique() {
		return unique;
	}

	/**
	 * Applied in _runQuery by counting rows, not in the SQL; for example 10 skips the first ten
	 * matches.
	 */
	public void setReadSkip(int newReadSkip) {
		readSkip = newReadSkip;
	}

	public int getReadSkip() {
		return readSkip;
	}

	/**
	 * When non-zero, the read loops stop once this many DOs are collected, and getCount runs the
	 * full query instead of a SELECT count(*).
	 */
	public void setDatabaseLimit(int newLimit) {
		databaseLimit = newLimit;
	}

	public int getDatabaseLimit() {
		return databaseLimit;
	}

	/**
	 * Reports the flag computed by the last run; false before any run.
	 */
	public boolean getDatabaseLimitExceeded() {
		return databaseLimitExceeded;
	}

	/**
	 * Sets userHitDb, which forces the database read in _runQuery even when the caches produced an
	 * answer; reset() does not clear it.
	 */
	public void hitDatabase() {
		userHitDb = true;
	}

	/**
	 * The wildcard setters and getters below only pass through to the builder, which uses them
	 * when it converts user search strings.
	 */
	public void setUserStringWildcard(String newUserStringWildcard) {
		builder.setUserStringWildcard(newUserStringWildcard);
	}

	public void setUserStringSingleWildcard(String newUserStringSingleWildcard) {
		builder.setUserStringSingleWildcard(newUserStringSingleWildcard);
	}

	public void setUserStringSingleWildcardEscape(
			String newUserStringSingleWildcardEscape) {
		builder
				.setUserStringSingleWildcardEscape(newUserStringSingleWildcardEscape);
	}

	public void setUserStringWildcardEscape(String newUserStringWildcardEscape) {
		builder.setUserStringWildcardEscape(newUserStringWildcardEscape);
	}

	public void setUserStringAppendWildcard(boolean userStringAppendWildcard) {
		builder.setUserStringAppendWildcard(userStringAppendWildcard);
	}

	public void setUserStringTrim(boolean userStringTrim) {
		builder.setUserStringTrim(userStringTrim);
	}

	public String getUserStringWildcard() {
		return builder.getUserStringWildcard();
	}

	public String getUserStringSingleWildcard() {
		return builder.getUserStringSingleWildcard();
	}

	public String getUserStringSingleWildcardEscape() {
		return builder.getUserStringSingleWildcardEscape();
	}

	public String getUserStringWildcardEscape() {
		return builder.getUserStringWildcardEscape();
	}

	public boolean getUserStringAppendWildcard() {
		return builder.getUserStringAppendWildcard();
	}

	public boolean getUserStringTrim() {
		return builder.getUserStringTrim();
	}

	/**
	 * Fills array of shells from QueryResult.lazy with data objects.
	 * 
	 * @param mainQueryStartTime start time of main query
	 */
	private void getQueryByOIds(Vector dataObjects, Date mainQueryStartTime)
			throws DataObjectException {
		// An empty lazy list needs no loading and leaves the statistics untouched.
		if (dataObjects.size() == 0) {
			return;
		}
		ProcLevelXPDLAppTAAppDetailDO DO = null;
		DOShell shell = null;
		ProcLevelXPDLAppTAAppDetailQuery tmpQuery = null;
		// This start time measures only this loop, for the per-oid average. The time limit, in
		// contrast, is checked against mainQueryStartTime, the start of the whole query.
		Date startQueryTime = new Date();
		long queryTime = 0;
		boolean queryTimeLimitError = false;

		for (int i = 0; i < dataObjects.size(); i++) {
			shell = (DOShell) dataObjects.elementAt(i);

			// Each shell gets its own query on the same transaction, narrowed to the shell's
			// handle and required to be unique, so each DO is loaded through the same
			// single-handle path as a plain oid query.
			tmpQuery = new ProcLevelXPDLAppTAAppDetailQuery(transaction);
			try {
				tmpQuery.setQueryHandle(shell.handle);
				tmpQuery.requireUniqueInstance();
				DO = tmpQuery.getNextDO();
				Date currentQueryTime = new Date();
				long passedQueryTime = (currentQueryTime.getTime() - mainQueryStartTime
						.getTime());
				// Checked after each fetch; for example, with a limit of 500 ms and 620 ms passed
				// since the main query began, the loop aborts.
				if ((queryTimeLimit > 0) && (passedQueryTime > queryTimeLimit)) {
					ProcLevelXPDLAppTAAppDetailDO
							.printMsg(
									4,
									"Forced QueryByOIds Query interrupt, query time limit exceeded (errID=30).");
					ProcLevelXPDLAppTAAppDetailDO
							.printMsg(
									7,
									"Forced QueryByOIds Query interrupt, query time limit exceeded (errID=30)( QueryTimeLimit = "
											+ queryTimeLimit
											+ " : PassedQueryTime = "
											+ passedQueryTime + " ) SQL = "
											+ tmpQuery.builder
													.getSQLwithParms());

					// The flag lets the catch below tell a timeout from other failures. Only a
					// timeout keeps its message; a missing DO, a non-unique result or any other
					// exception is rethrown as "Duplicate ObjectId".
					queryTimeLimitError = true;
					throw new SQLException(
							"Froced query interrupt in QueryByOIds (errID=30).");
				}
				if (null == DO) {
					throw new DataObjectException(
							"ProcLevelXPDLAppTAAppDetailDO DO not found for id="
									+ shell.handle);
				}
			} catch (Exception e) {
				if (queryTimeLimitError) {
					throw new DataObjectException(e.getMessage());
				}
				throw new DataObjectException("Duplicate ObjectId");
			}
			// The shell is the same object that getCachedResults also put into the result's DOs
			// list, so filling it here fills that list too.
			shell.dataObject = DO;
		}
		Date stopQueryTime = new Date();
		queryTime = stopQueryTime.getTime() - startQueryTime.getTime();
		// The total loop time is reported together with the number of DOs loaded, for the per-oid
		// average that _runQuery later uses to estimate lazy-loading cost.
		ProcLevelXPDLAppTAAppDetailDO.statistics.updateQueryByOIdAverageTime(
				new Long(queryTime).intValue(), dataObjects.size());
	}

	/**
	 * Any failure while checking, such as a null transaction or one that is not a
	 * CachedDBTransaction when cast by cachedTransaction, counts as not usable.
	 */
	private boolean executeQueryInsideTxCache() {
		try {
			// if it is multitable join do not use chaching
			// plus is must be holding
			return !hitDb
					&& cachedTransaction(transaction).isHolding()
					&& !builder.isMultiTableJoin();
		} catch (java.lang.Throwable t) {
			return false;
		}
	}

	/**
	 * Runs the query If the table is cached all the data objects that match the
	 * query are found. If requireUniqueInstance = true and the number of DOs
	 * found is greater than 1 a NonUniqueQueryException is thrown.
	 * @exception NonUniqueQueryException
	 */
	private void runQuery() throws DataObjectException,
			NonUniqueQueryException {

		// Computed once and used both before and after _runQuery, so the transaction-cache
		// decision stays the same for the whole run.
		boolean canModifyDOsInTX = executeQueryInsideTxCache();
		if (canModifyDOsInTX) {
			// For a unique-instance query with non-oid conditions, DOs changed inside this
			// transaction that match queryItem take priority. The first one becomes the result and
			// neither the caches nor the database are consulted.
			if (uniqueInstance && hasNonOidCond) {

				List tmp = cachedTransaction(transaction).checkChanged(
						"SHKProcLevelXPDLAppTAAppDetail", queryItem, null);
				if (!tmp.isEmpty()) {
					DOs = new ProcLevelXPDLAppTAAppDetailDO[] { (ProcLevelXPDLAppTAAppDetailDO) tmp
							.get(0) };
					arrayIndex = 0;
					// Marking the query as run makes later getNextDO calls return this DO instead
					// of running the query again.
					needToRun = false;
					return;
				}
			}
		}
		// Fills DOs from the caches or the database.
		_runQuery();
		if (canModifyDOsInTX) {
			// modify result set + new DOs created in TX that fulfill condition
			if (databaseLimit == 0 && readSkip == 0
					&& ((queryItem.getQueryId() == null)
					|| (0 > queryItem.getQueryId().indexOf(" OR ")))) //so far is not supported
			{
				// The merge runs only without databaseLimit or readSkip and when the query id
				// contains no " OR ". The list checkChanged returns for the rows just read then
				// replaces DOs.
				List localDOs = cachedTransaction(transaction).checkChanged(
						"SHKProcLevelXPDLAppTAAppDetail", queryItem, DOs);
				DOs = new ProcLevelXPDLAppTAAppDetailDO[localDOs.size()];
				localDOs.toArray(DOs);
			}
		}
	}

	private void _runQuery() throws DataObjectException,
			NonUniqueQueryException {

		// Logs the SQL with its parameters at level 7.
		ProcLevelXPDLAppTAAppDetailDO
				.printMsg(
						7,
						"_runQuery() 4 SHKProcLevelXPDLAppTAAppDetail "
								+ builder.getSQLwithParms());
		// Cleared before any work, so if this run throws, a later getDOArray or getNextDO does not
		// run the query again.
		needToRun = false;
		arrayIndex = -1;
		DBQuery dbQuery = null;
		QueryResult results = null;
		Date startQueryTime = new Date();
		long queryTime = 0;
		boolean readDOs = false;
		// Stays true unless the transaction asks to prevent query caching.
		boolean canUseQueryCache = true;
		CacheStatistics stat = null;
		boolean resultsFromQCache = false;
		QueryCacheItem queryCachedItem = null;
		// UNION queries cannot be turned into DOs of this one table and are rejected up front.
		if (builder.isUnionTableJoin()) {
			throw new DataObjectException(
					"Could not use 'UNION [ALL]' statement in query witch retrieve data object.");
		} else {
			// first check if there are any writes to be made to synch up with
			// query results
			if (transaction != null) {
				// With auto-write on, pending changes in the transaction are written first, so
				// that the SQL sees them.
				if (((transaction instanceof CachedDBTransaction))) {
					if (((CachedDBTransaction) transaction).getAutoWrite()) {
						try {
							transaction.write();
						} catch (java.sql.SQLException sqle) {
							sqle.printStackTrace();
							throw new DataObjectException("Couldn't write transaction: " +
									sqle);
						}
					}
					((CachedDBTransaction) transaction)
							.dontAggregateDOModifications();
				}
			}
		}
		// The transaction may have changed this table since reset(); if it has, the full-cache
		// candidates are dropped and tableModified blocks full-cache answers for this run.
		if (ProcLevelXPDLAppTAAppDetailDO.cache.isFull()
				&& ProcLevelXPDLAppTAAppDetailDO.isFullCacheNeeded
				&& (!tableModified)) {
			if (transaction != null) {
				if (cachedTransaction(transaction).isTableModified("SHKProcLevelXPDLAppTAAppDetail")) {
					tableModified = true;
					cacheHits.clear();
				}
			}
		}

		try {
			DOShell shell = null;
			// A pure oid query fetches at most one row; the result is built from the handle
			// lookups below, or left empty so that the database is read.
			if ((isQueryByOId) && (!hasNonOidCond)) {
				builder.setCurrentFetchSize(1);
				results = new QueryResult();
				// try to load DO from TXcache or cache base query.
				if (currentHandle != null) {
					// try TXcache first
					if (transaction != null
							&& (cachedTransaction(transaction)).getTransactionCache() != null
							&& (!loadData)) {
						ProcLevelXPDLAppTAAppDetailDO DO = (ProcLevelXPDLAppTAAppDetailDO) (cachedTransaction(transaction))
								.getTransactionCache().getDOByHandle(currentHandle);
						if (DO != null) {
							shell = new DOShell(DO);
							results.DOs.add(shell);
							resultsFromQCache = true;
						}
					}

					// if not successful loading from TXcache - try base cache
					if (!resultsFromQCache) {
						ProcLevelXPDLAppTAAppDetailDataStruct DS = (ProcLevelXPDLAppTAAppDetailDataStruct) ProcLevelXPDLAppTAAppDetailDO.cache
								.getDataStructByHandle(currentHandle);
						// A cached struct is accepted unless it is empty while full data was
						// requested.
						if (DS != null && !(DS.isEmpty() && loadData)) {
							ProcLevelXPDLAppTAAppDetailDO DO = ProcLevelXPDLAppTAAppDetailDO
									.ceInternal(DS.get_OId(), transaction);
							shell = new DOShell(DO);
							results.DOs.add(shell);
							resultsFromQCache = true;
						}
					}
				}
			} else if ((ProcLevelXPDLAppTAAppDetailDO.cache.isFull())
					&& (ProcLevelXPDLAppTAAppDetailDO.isFullCacheNeeded)
					&& (!hitDb) && (maxDBrows == 0) && (databaseLimit == 0)
					&& (readSkip == 0)
					&& (!((builder.isMultiTableJoin()) || (tableModified)))) {
				resultsFromQCache = true;
			} else {
				// At caching level 2, an access is counted in the statistics for the kind of
				// query: 3 for a multi-table join, 2 when hitDb is set, 1 otherwise; the same
				// numbers choose the query cache below.
				if (ProcLevelXPDLAppTAAppDetailDO.cache.getLevelOfCaching() == 2) {
					if (builder.isMultiTableJoin()) {
						stat = null;
						stat = ProcLevelXPDLAppTAAppDetailDO.statistics
								.getCacheStatistics(3);
						if (stat != null) {
							stat.incrementCacheAccessNum(1);
						}
					} else if (hitDb) {
						stat = null;
						stat = ProcLevelXPDLAppTAAppDetailDO.statistics
								.getCacheStatistics(2);
						if (stat != null) {
							stat.incrementCacheAccessNum(1);
						}
					} else {
						stat = null;
						stat = ProcLevelXPDLAppTAAppDetailDO.statistics
								.getCacheStatistics(1);
						if (stat != null) {
							stat.incrementCacheAccessNum(1);
						}
					}
				}
				// check if cache global config (user case) is in use
				if (transaction != null) {
					canUseQueryCache = !transaction.preventCacheQueries();
				}

				if (ProcLevelXPDLAppTAAppDetailDO.cache.getLevelOfCaching() == 2 && canUseQueryCache) {
					// The SQL text with parameters is the key under which the query cache stores
					// this query.
					String queryID = builder.getSQLwithParms();
					int resNum = 0;
					int evaluateNo = 0;
					if (builder.isMultiTableJoin()) {
						queryCachedItem = ((QueryCache) ProcLevelXPDLAppTAAppDetailDO.cache)
								.getMultiJoinQueryCacheItem(
										logicalDatabase, queryID);
					} else if (hitDb) {
						queryCachedItem = ((QueryCache) ProcLevelXPDLAppTAAppDetailDO.cache)
								.getComplexQueryCacheItem(logicalDatabase,
										queryID);
					} else {
						queryCachedItem = ((QueryCache) ProcLevelXPDLAppTAAppDetailDO.cache)
								.getSimpleQueryCacheItem(logicalDatabase,
										queryID);
					}
					queryItem.setQueryId(queryID);
					// A query not yet cached is registered so that the database read below can
					// record its results in queryItem.
					if (queryCachedItem == null) {
						if (builder.isMultiTableJoin()) {
							((QueryCache) ProcLevelXPDLAppTAAppDetailDO.cache)
									.addMultiJoinQuery(queryItem);
						} else if (hitDb) {
							((QueryCache) ProcLevelXPDLAppTAAppDetailDO.cache)
									.addComplexQuery(queryItem);
						} else {
							((QueryCache) ProcLevelXPDLAppTAAppDetailDO.cache)
									.addSimpleQuery(queryItem);
						}
					} else if ((!isOrderRelevant())
							|| (!(queryCachedItem.isModifiedQuery()))) {
						if (builder.isMultiTableJoin()) {
							stat = null;
							stat = ProcLevelXPDLAppTAAppDetailDO.statistics
									.getCacheStatistics(3);
							if (stat != null) {
								stat.incrementCacheHitsNum(1);
							}
						} else if (hitDb) {
							stat = null;
							stat = ProcLevelXPDLAppTAAppDetailDO.statistics
									.getCacheStatistics(2);
							if (stat != null) {
								stat.incrementCacheHitsNum(1);
							}
						} else {
							stat = null;
							stat = ProcLevelXPDLAppTAAppDetailDO.statistics
									.getCacheStatistics(1);
							if (stat != null) {
								stat.incrementCacheHitsNum(1);
							}
						}
						// With a limit, the cache is asked for skip plus limit handles; for
						// example readSkip 10 and databaseLimit 20 ask for 30. Zero means no
						// limit.
						int limitOfRes;
						if (databaseLimit == 0) {
							limitOfRes = 0;
						} else {
							limitOfRes = readSkip + databaseLimit;
						}
						// For unique queries, each cache method gets an extra true argument.
						if (!unique) {
							if (builder.isMultiTableJoin()) {
								results = ((QueryCache) ProcLevelXPDLAppTAAppDetailDO.cache)
										.getMultiJoinQueryResults(
												logicalDatabase, queryID,
												limitOfRes, maxDBrows);
							} else if (hitDb) {
								results = ((QueryCache) ProcLevelXPDLAppTAAppDetailDO.cache)
										.getComplexQueryResults(
												logicalDatabase, queryID,
												limitOfRes, maxDBrows);
							} else {
								results = ((QueryCache) ProcLevelXPDLAppTAAppDetailDO.cache)
										.getSimpleQueryResults(
												logicalDatabase, queryID,
												limitOfRes, maxDBrows);
							}
						} else {
							if (builder.isMultiTableJoin()) {
								results = ((QueryCache) ProcLevelXPDLAppTAAppDetailDO.cache)
										.getMultiJoinQueryResults(
												logicalDatabase, queryID,
												limitOfRes, maxDBrows, true);
							} else if (hitDb) {
								results = ((QueryCache) ProcLevelXPDLAppTAAppDetailDO.cache)
										.getComplexQueryResults(
												logicalDatabase, queryID,
												limitOfRes, maxDBrows, true);
							} else {
								results = ((QueryCache) ProcLevelXPDLAppTAAppDetailDO.cache)
										.getSimpleQueryResults(
												logicalDatabase, queryID,
												limitOfRes, maxDBrows, true);
							}
						}
						if (results != null) {
							// resNum is the count before skipping; it is compared with readSkip +
							// databaseLimit below.
							resNum = results.DOs.size();
							// Removes the first readSkip handles; for example 30 cached handles
							// and readSkip 10 leave 20, while 5 handles and readSkip 10 leave
							// none.
							if (readSkip > 0) {
								if (results.DOs.size() > readSkip) {
									for (int i = 0; i < readSkip; i++) {
										results.DOs.remove(0);
									}
								} else {
									results.DOs.clear();
								}
							}
							// Turns the handles into shells; those not found in any cache also go
							// into results.lazy.
							results = getCachedResults(results);
							// A full page of skip plus limit suggests more rows may exist. The
							// flag is set if the cached item holds more results, or exactly as
							// many and is not complete. For example a page of 30 with 45 cached
							// gives exceeded.
							if ((databaseLimit != 0)
									&& (resNum == (readSkip + databaseLimit))) {
								int cachedResultsNum = queryCachedItem
										.getResultNum();
								if (resNum < cachedResultsNum) {
									databaseLimitExceeded = true;
								} else if (resNum == cachedResultsNum) {
									if (!(queryCachedItem
											.isCompleteResult())) {
										databaseLimitExceeded = true;
									}
								}
							}
							// The cached answer is trusted only if it filled the limit, reached
							// maxDBrows (counting duplicates skipped for uniqueness) or is known
							// complete; otherwise the database is read.
							if (((databaseLimit != 0) && (resNum == (readSkip + databaseLimit)))
									|| ((maxDBrows != 0) && ((resNum + results.skippedUnique) == maxDBrows))
									|| (queryCachedItem
											.isCompleteResult())) {
								// Estimated cost of loading the lazy DOs one by one, the average
								// per-oid time times their count. For example 4 ms × 25 = 100 ms;
								// if the cached query took 80 ms, the database is read instead.
								int lazyTime = (ProcLevelXPDLAppTAAppDetailDO.statistics
										.getQueryByOIdAverageTime() * results.lazy
										.size());
								if (lazyTime <= queryCachedItem.getTime()) {
									resultsFromQCache = true;
									getQueryByOIds(results.lazy, startQueryTime);
								} else {
									// The database read will recompute the flag, so any value from
									// the cached answer is discarded.
									databaseLimitExceeded = false;
								}
							} else {
								databaseLimitExceeded = false;
							}
						}
					}
				}

			}
			// The database is read when the user forced it or no cache produced the answer.
			if (userHitDb || (!resultsFromQCache)) {
				ProcLevelXPDLAppTAAppDetailDO
						.printMsg(
								7,
								"...going to db... resultsFromQCache:"
										+ resultsFromQCache);
				dbQuery = ProcLevelXPDLAppTAAppDetailDO.createQuery(transaction);
				if (uniqueInstance) {
					builder.setCurrentFetchSize(1);
				}
				results = new QueryResult();

				int resultCount = 0;
				boolean bHasMoreResults = false;
				// With lazy loading or caching active, only the oid and version columns are
				// selected and DOs are built from their ObjectId; otherwise every column is read.
				// The per-row test in both read loops must agree with this one.
				if (((ProcLevelXPDLAppTAAppDetailDO.getConfigurationAdministration()
						.getTableConfiguration().isLazyLoading()) || (isCaching()))
						&& (!builder.getPreventPrimaryKeySelect()) && (!loadData)) {
					builder.resetSelectedFields();
					builder
							.setSelectClause("SHKProcLevelXPDLAppTAAppDetail."
									+ ProcLevelXPDLAppTAAppDetailDO.get_OIdColumnName()
									+ ", SHKProcLevelXPDLAppTAAppDetail."
									+ ProcLevelXPDLAppTAAppDetailDO
											.get_versionColumnName());
				} else {
					builder.setSelectClause(ProcLevelXPDLAppTAAppDetailDO.columnsNameString);
				}
				// Runs executeQuery, which fills resultSet.
				dbQuery.query(this);
				if (!unique) {
					int iteration = 0;
					try {
						// Stops at the end of the rows or once databaseLimit DOs are collected
						// after skipping. bHasMoreResults keeps the last next() result, so with a
						// limit of 20 it is true if a 21st row existed.
						while (((bHasMoreResults = resultSet.next()))
								&& ((databaseLimit == 0) || (results.DOs.size() < databaseLimit))) {
							Date currentQueryTime = new Date();
							long passedQueryTime = (currentQueryTime.getTime() - startQueryTime
									.getTime());
							// Checked for every row; exceeding queryTimeLimit aborts the read with
							// an SQLException that the outer catch wraps.
							if ((queryTimeLimit > 0)
									&& (passedQueryTime > queryTimeLimit)) {
								ProcLevelXPDLAppTAAppDetailDO
										.printMsg(
												4,
												"Forced query interrupt, query time limit exceeded (errID=10).");
								ProcLevelXPDLAppTAAppDetailDO
										.printMsg(
												7,
												"Forced query interrupt, query time limit exceeded (errID=10)( QueryTimeLimit = "
														+ queryTimeLimit
														+ " : PassedQueryTime = "
														+ passedQueryTime
														+ " ) SQL = "
														+ builder
																.getSQLwithParms());

								throw new SQLException(
										"Forced query interrupt (errID=10).");
							}

							ProcLevelXPDLAppTAAppDetailDO newDO;
							if (((ProcLevelXPDLAppTAAppDetailDO
									.getConfigurationAdministration()
									.getTableConfiguration().isLazyLoading()) || (isCaching()))
									&& (!builder.getPreventPrimaryKeySelect())
									&& (!loadData)) {
								newDO = ProcLevelXPDLAppTAAppDetailDO.ceInternal(
										new ObjectId(
												resultSet
														.getBigDecimal(CoreDO.get_OIdColumnName())),
										transaction);
								newDO
										.set_Version(resultSet
												.getInt(ProcLevelXPDLAppTAAppDetailDO
														.get_versionColumnName()));
							} else {
								newDO = ProcLevelXPDLAppTAAppDetailDO.ceInternal(
										resultSet, transaction);
							}

							// A DO created outside any transaction is logged at level 4 with a
							// stack trace when its transaction check is on.
							if (transaction == null) {
								if ((newDO != null) && (newDO.isTransactionCheck())) {
									ProcLevelXPDLAppTAAppDetailDO
											.printMsg(
													4,
													"DO without transaction context is created : Database: "
															+ newDO.get_OriginDatabase()
															+ " "
															+ "ProcLevelXPDLAppTAAppDetailDO"
															+ " class, oid: "
															+ newDO.get_Handle()
															+ ", version: "
															+ newDO
																	.get_Version()
															+ " \n");
									(new Throwable()).printStackTrace(DODS
											.getLogChannel().getLogWriter(4));
								}
							}

							// Every row, including skipped ones, is recorded in queryItem, so the
							// query cache holds the whole result from the first row.
							if (queryItem != null) {
								queryItem
										.add((ProcLevelXPDLAppTAAppDetailDataStruct) newDO.originalData_get());
							}
							// Skipping by count; with readSkip 2, rows 0 and 1 are recorded but
							// not returned.
							if (resultCount >= readSkip) {
								shell = new DOShell(newDO);
								results.DOs.add(shell);
							}
							resultCount++;
							iteration++;
						}
					} catch (SQLException e) {
						DODS
								.getLogChannel()
								.write(
										3,
										"(SQLError):" + "(ReadingResultSet):"
												+ "(errID=50):" + "("
												+ e.getMessage() + ")");
						DODS
								.getLogChannel()
								.write(
										7,
										"(SQLError):"
												+ "(ReadingResultSet):"
												+ "(errID=50):"
												+ "(element-at:"
												+ iteration
												+ ") sql = "
												+ builder.getSQLwithParms());
						throw e;
					}
				} else {
					// Duplicates are detected by handle and ignored entirely, so they neither use
					// up readSkip nor count toward the limit. For example handles A, A, B with
					// readSkip 1: the first A is skipped, the second A ignored, and B returned.
					HashSet hsResult = new HashSet(readSkip + databaseLimit);
					int iteration = 0;
					try {
						while (((bHasMoreResults = resultSet.next()))
								&& ((databaseLimit == 0) || (results.DOs.size() < databaseLimit))) {
							Date currentQueryTime = new Date();
							long passedQueryTime = (currentQueryTime.getTime() - startQueryTime
									.getTime());
							if ((queryTimeLimit > 0)
									&& (passedQueryTime > queryTimeLimit)) {
								ProcLevelXPDLAppTAAppDetailDO
										.printMsg(
												4,
												"Forced query interrupt, query time limit exceeded (errID=20).");
								ProcLevelXPDLAppTAAppDetailDO
										.printMsg(
												7,
												"Forced query interrupt, query time limit exceeded (errID=20)( QueryTimeLimit = "
														+ queryTimeLimit
														+ " : PassedQueryTime = "
														+ passedQueryTime
														+ " ) SQL = "
														+ builder
																.getSQLwithParms());

								throw new SQLException(
										"Forced query interrupt (errID=20).");
							}
							ProcLevelXPDLAppTAAppDetailDO newDO;
							if (((ProcLevelXPDLAppTAAppDetailDO
									.getConfigurationAdministration()
									.getTableConfiguration().isLazyLoading()) || (isCaching()))
									&& (!builder.getPreventPrimaryKeySelect())
									&& (!loadData)) {
								newDO = ProcLevelXPDLAppTAAppDetailDO.ceInternal(
										new ObjectId(
												resultSet
														.getBigDecimal(CoreDO.get_OIdColumnName())),
										transaction);
								newDO
										.set_Version(resultSet
												.getInt(ProcLevelXPDLAppTAAppDetailDO
														.get_versionColumnName()));
							} else {
								newDO = ProcLevelXPDLAppTAAppDetailDO.ceInternal(
										resultSet, transaction);
							}

							if (transaction == null) {
								if ((newDO != null) && (newDO.isTransactionCheck())) {
									ProcLevelXPDLAppTAAppDetailDO
											.printMsg(
													4,
													"DO without transaction context is created : Database: "
															+ newDO.get_OriginDatabase()
															+ " "
															+ "ProcLevelXPDLAppTAAppDetailDO"
															+ " class, oid: "
															+ newDO.get_Handle()
															+ ", version: "
															+ newDO
																	.get_Version()
															+ " \n");
									(new Throwable()).printStackTrace(DODS
											.getLogChannel().getLogWriter(4));
								}
							}

							if (queryItem != null) {
								queryItem
										.add((ProcLevelXPDLAppTAAppDetailDataStruct) newDO.originalData_get());
							}
							if (!hsResult.contains(newDO.get_Handle())) {
								hsResult.add(newDO.get_Handle());
								if (resultCount >= readSkip) {
									shell = new DOShell(newDO);
									results.DOs.add(shell);
								}
								resultCount++;
							}
							iteration++;
						}
					} catch (SQLException e) {
						DODS
								.getLogChannel()
								.write(
										3,
										"(SQLError):" + "(ReadingResultSet):"
												+ "(errID=40)(" + e.getMessage()
												+ ")");
						DODS
								.getLogChannel()
								.write(
										7,
										"(SQLError):"
												+ "(ReadingResultSet):"
												+ "(errID=40):"
												+ "(element-at:"
												+ iteration
												+ ") sql = "
												+ builder.getSQLwithParms());
						throw e;
					}
				}
				// The limit was reached with rows left over: the result set is closed early and
				// the overflow is reported through getDatabaseLimitExceeded.
				if ((results.DOs.size() == databaseLimit) && bHasMoreResults) {
					resultSet.close();
					databaseLimitExceeded = true;
				}

				// With maxDBrows set, the result is marked complete only when the rows ran out
				// under a positive limit below maxDBrows; for example maxDBrows 100, limit 20 and
				// no more rows. Without maxDBrows, running out of rows is enough.
				if (maxDBrows > 0) {
					if (!(bHasMoreResults || (databaseLimit <= 0)
							|| (databaseLimit >= maxDBrows))) {
						queryItem.setCompleteResult(true);
					}
				} else if (!bHasMoreResults) {
					queryItem.setCompleteResult(true);
				}
				Date stopQueryTime = new Date();
				queryTime = stopQueryTime.getTime() - startQueryTime.getTime();
				// The query time is stored in queryItem; the estimate that weighs lazy loading
				// against re-querying compares against this time.
				if (queryItem != null) {
					queryItem.setTime(new Long(queryTime).intValue());
					if (queryCachedItem != null) {
						// The existing cache entry is kept when the new result is incomplete, the
						// entry is reusable and it holds at least as many results. Otherwise the
						// new queryItem is added to the matching query cache.
						if ((!(queryItem.isCompleteResult()))
								&& ((!(queryCachedItem.isModifiedQuery())) || (!isOrderRelevant()))
								&& (queryCachedItem.getResultNum() >= queryItem
										.getResultNum())) {
							// The existing entry is marked complete when it holds fewer results
							// than skip plus limit and fewer than maxDBrows; with maxDBrows 0 this
							// never happens.
							if (queryCachedItem.getResultNum() < (readSkip + databaseLimit)) {
								if (queryCachedItem.getResultNum() < maxDBrows) {
									queryCachedItem.setCompleteResult(true);
								}
							}
						} else {
							if (builder.isMultiTableJoin()) {
								((QueryCache) ProcLevelXPDLAppTAAppDetailDO.cache)
										.addMultiJoinQuery(queryItem);
							} else if (hitDb) {
								((QueryCache) ProcLevelXPDLAppTAAppDetailDO.cache)
										.addComplexQuery(queryItem);
							} else {
								((QueryCache) ProcLevelXPDLAppTAAppDetailDO.cache)
										.addSimpleQuery(queryItem);
							}
						}
						// The same rule applied to the new item; for example readSkip 0, limit 20,
						// maxDBrows 100 and 12 results mark it complete.
						if (queryItem.getResultNum() < (readSkip + databaseLimit)) {
							if (queryItem.getResultNum() < maxDBrows) {
								queryItem.setCompleteResult(true);
							}
						}
					}
				}
				// Only logs at level 4; the results are kept.
				if (maxExecuteTime > 0) {
					if (queryTime > maxExecuteTime) {
						ProcLevelXPDLAppTAAppDetailDO
								.printMsg(
										4,
										"sql = "
												+ builder.getSQLwithParms()
												+ " execute time = "
												+ queryTime
												+ "max table execute time = "
												+ maxExecuteTime);
					}
				}
			} else {
				// read the results directly from the full cache
				if ((ProcLevelXPDLAppTAAppDetailDO.cache.isFull())
						&& (ProcLevelXPDLAppTAAppDetailDO.isFullCacheNeeded)
						&& (!hitDb) && (maxDBrows == 0) && (databaseLimit == 0)
						&& (readSkip == 0) && (!builder.isMultiTableJoin())
						&& ((currentHandle == null) || (!isQueryByOId) || (hasNonOidCond)) && (!tableModified)) {
					// The pure oid case is excluded here because its results were already built
					// from the handle lookup.
					results = new QueryResult();
					if (readSkip < cacheHits.size()) {
						results.DOs = new Vector();
						ProcLevelXPDLAppTAAppDetailDO DO = null;
						ProcLevelXPDLAppTAAppDetailDataStruct DS = null;
						String cachePrefix = getLogicalDatabase() + "."
								+ "SHKProcLevelXPDLAppTAAppDetail" + ".";
						int resNumber = 0;
						Vector uniqueResults = new Vector();
						for (int i = 0; i < cacheHits.size(); i++) {
							boolean findInTransactionCache = false;
							DS = (ProcLevelXPDLAppTAAppDetailDataStruct) cacheHits.get(i);
							// A DO already present in the transaction cache is preferred to a new
							// one built from the cached struct, unless loadData is set.
							if (transaction != null
									&& (cachedTransaction(transaction)).getTransactionCache() != null
									&& (!loadData)) {
								DO = (ProcLevelXPDLAppTAAppDetailDO) (cachedTransaction(transaction))
										.getTransactionCache().getDOByHandle(
												cachePrefix + DS.get_Handle());
								if (DO != null) {
									findInTransactionCache = true;
								}
							}
							if (!findInTransactionCache) {
								DO = ProcLevelXPDLAppTAAppDetailDO.ceInternal(DS
										.get_OId(), transaction);
							}
							// For unique queries, a handle already returned is not added again.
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
						// These results hold DOs directly rather than shells; the copy into DOs
						// below relies on this flag.
						readDOs = true;
					}
				}
			}
			if (results != null) {
				// The cache sizes and contents are logged at level 4 before the exception, so the
				// state that produced the duplicates can be inspected.
				if (results.DOs.size() > 1 && uniqueInstance) {
					ProcLevelXPDLAppTAAppDetailDO
							.printMsg(
									4,
									"==================");
					ProcLevelXPDLAppTAAppDetailDO
							.printMsg(
									4,
									"will throw non-unique exception");
					ProcLevelXPDLAppTAAppDetailDO
							.printMsg(
									4,
									"results.DO.size()=" + results.DOs.size());
					ProcLevelXPDLAppTAAppDetailDO
							.printMsg(
									4,
									"results.DO=" + results.DOs);
					ProcLevelXPDLAppTAAppDetailDO
							.printMsg(
									4,
									"datastruct cache size "
											+ ProcLevelXPDLAppTAAppDetailDO.cache
													.getCacheAdministration(0)
													.getCacheSize());
					ProcLevelXPDLAppTAAppDetailDO
							.printMsg(
									4,
									"simple qry cache size "
											+ ProcLevelXPDLAppTAAppDetailDO.cache
													.getCacheAdministration(1)
													.getCacheSize());
					ProcLevelXPDLAppTAAppDetailDO
							.printMsg(
									4,
									"complex qy cache size "
											+ ProcLevelXPDLAppTAAppDetailDO.cache
													.getCacheAdministration(2)
													.getCacheSize());
					ProcLevelXPDLAppTAAppDetailDO
							.printMsg(
									4,
									"multij qry cache size "
											+ ProcLevelXPDLAppTAAppDetailDO.cache
													.getCacheAdministration(3)
													.getCacheSize());
					ProcLevelXPDLAppTAAppDetailDO
							.printMsg(
									4,
									"cache content "
											+ ProcLevelXPDLAppTAAppDetailDO.cache
													.getCacheContent());
					ProcLevelXPDLAppTAAppDetailDO
							.printMsg(
									4,
									"==================");

					throw new NonUniqueQueryException(
							"Too many\trows returned from database");
				}
				// The results are copied into the array that getDOArray returns and that getNextDO
				// walks from index 0.
				DOs = new ProcLevelXPDLAppTAAppDetailDO[results.DOs.size()];

				if (readDOs) {
					for (int i = 0; i < results.DOs.size(); i++) {
						DOs[i] = (ProcLevelXPDLAppTAAppDetailDO) results.DOs
								.elementAt(i);
					}
				} else {
					for (int i = 0; i < results.DOs.size(); i++) {
						DOs[i] = (ProcLevelXPDLAppTAAppDetailDO) ((DOShell) results.DOs
								.elementAt(i)).dataObject;
					}
				}

				arrayIndex = 0;
			} else {
				// No result object: the array is empty and arrayIndex stays -1, so getNextDO
				// returns null.
				DOs = new ProcLevelXPDLAppTAAppDetailDO[0];
			}

			// A pure oid query counts toward the per-oid statistics, where its time also feeds the
			// lazy-loading estimate; every other query counts as a general query.
			if ((isQueryByOId) && (!hasNonOidCond)) {
				ProcLevelXPDLAppTAAppDetailDO.statistics.incrementQueryByOIdNum();
				ProcLevelXPDLAppTAAppDetailDO.statistics.updateQueryByOIdAverageTime(
						new Long(queryTime).intValue(), 1);
			} else {
				ProcLevelXPDLAppTAAppDetailDO.statistics.incrementQueryNum();
				ProcLevelXPDLAppTAAppDetailDO.statistics
						.updateQueryAverageTime(new Long(queryTime).intValue());
			}

		} catch (SQLException se) {
			// A null SQL state is checked first so that the startsWith and equals tests below
			// cannot fail on it.
			if (null == se.getSQLState()) {
				throw new DataObjectException("Unknown SQLException", se);
			} else if (se.getSQLState().startsWith("02")
					&& se.getErrorCode() == 100) // cursor not found for
			// update or delete operation
			{
				throw new DataObjectException(
						"Update or delete\tDO is out of synch", se);
			} else if (se.getSQLState().equals("S1000")
					&& se.getErrorCode() == -268) // attempt to update column
			// in index
			{
				throw new DataObjectException("Integrity constraint\tviolation",
						se);
			} else {

				throw new DataObjectException("Data Object\tError", se);
			}
		} catch (ObjectIdException oe) {
			throw new DataObjectException("Object ID Error", oe);
		} catch (DatabaseManagerException de) {
			throw new DataObjectException("Database connection\tError", de);
		} finally {
			// The DBQuery is released on every path, including failures.
			if (null != dbQuery) {
				dbQuery.release();
			}
		}
	}

	/**
	 * Use this method to limit number of rows returned by query execution
	 */
	public void setMaxRows(int maxRows) throws DataObjectException,
			NonUniqueQueryException {
		// Stored without clamping. Any non-zero value, negative included, keeps _runQuery off the
		// full-cache path, which requires maxDBrows == 0.
		maxDBrows = maxRows;
		builder.setMaxRows(maxRows);
	}

	/**
	 * Returns number of rows limits of returned query.
	 */
	public int getMaxRows() {
		return maxDBrows;
	}

	/**
	 * Returns value of flag which tells if order of returned query is relevant.
	 * If it is set to true, modified cached queries are not used. Default
	 * value is true.
	 */
	public boolean isOrderRelevant() {

		return orderRelevant;
	}

	/**
	 * Sets value of flag which tells if order of returned query is relevant. If
	 * it is set to true, modified cached queries are not used. Default value
	 * is true.
	 * 
	 * @param newOrderRelevant
	 *            new value of flag which tells if order of returned query is
	 *            relevant.
	 */
	public void setOrderRelevant(boolean newOrderRelevant) {
		orderRelevant = newOrderRelevant;
	}

	/**
	 * Sets maximum time that query will be execute in milliseconds.
	 * 
	 * @param qTimeLimit
	 *            query time limit.
	 */
	protected void setQueryTimeLimit(int qTimeLimit) {
		// A value of 0 or less turns off the abort checks in the read loops and in getQueryByOIds.
		queryTimeLimit = qTimeLimit;
	}

	/**
	 * A value of 0 or less disables the slow-query log message.
	 */
	protected void setMaxExecuteTime(int maxExeTime) {
		maxExecuteTime = maxExeTime;
	}

	/**
	 * Replaces the handles in the given result with shells. Shells whose data
	 * objects are found in the transaction cache or the data struct cache are
	 * filled, the others are also put into the lazy list.
	 * 
	 * @param result
	 *            query result holding handles
	 * @return the given result, or null if it holds no handles
	 */
	public QueryResult getCachedResults(QueryResult result)
			throws DataObjectException {
		// The incoming DOs are expected to be handle strings, the cast below depends on it. Null
		// entries are dropped.
		Vector tempVec = result.DOs;
		if (tempVec == null) {
			return null;
		}

		result.DOs = new Vector();
		result.lazy = new Vector();
		DOShell shell = null;
		ProcLevelXPDLAppTAAppDetailDO cacheDO = null;
		ProcLevelXPDLAppTAAppDetailDataStruct cacheDS = null;
		// Handles are looked up with the database.table. prefix added, but the shell keeps the
		// bare handle, which getQueryByOIds later parses as an ObjectId.
		String handle = "";
		String cachePrefix = getLogicalDatabase() + "."
				+ "SHKProcLevelXPDLAppTAAppDetail" + ".";

		for (int i = 0; i < tempVec.size(); i++) {
			if (tempVec.get(i) != null) {
				cacheDO = null;
				cacheDS = null;
				handle = (String) tempVec.get(i);
				shell = new DOShell(handle);
				if (transaction != null) {
					if ((cachedTransaction(transaction)).getTransactionCache() != null
							&& (!loadData)) {
						// A failed lookup is treated like a miss, so the shell ends up in the lazy
						// list instead of failing the query.
						try {
							cacheDO = (ProcLevelXPDLAppTAAppDetailDO) (cachedTransaction(transaction))
									.getTransactionCache().getDOByHandle(
											cachePrefix + handle);
						} catch (Exception e) {
						}
					}
				}
				if (cacheDO == null) {
					cacheDS = (ProcLevelXPDLAppTAAppDetailDataStruct) ProcLevelXPDLAppTAAppDetailDO.cache
							.getDataStructByHandle(cachePrefix + handle);
					if (cacheDS != null) {
						try {
							cacheDO = ProcLevelXPDLAppTAAppDetailDO.ceInternal(
									cacheDS.get_OId(), transaction);
						} catch (Exception e) {
						}
					}
				}
				if (cacheDO == null) {

					// A lazy shell is also added to DOs below, so filling it later in
					// getQueryByOIds completes this list.
					result.lazy.add(shell);
				} else {

					shell.dataObject = cacheDO;
				}
				result.DOs.add(shell);
			}

		}

		return result;
	}

	/**
	 * Creates XML WebRowSet out of data object from this query.
	 * 
	 * @param ow
	 *            - output writer
	 * @exception DataObjectException
	 */
	public void writeXML(Writer ow) throws DataObjectException,
			NonUniqueQueryException {
		// Runs the query if it has not run yet.
		ProcLevelXPDLAppTAAppDetailDO[] arr = getDOArray();
		try {
			// Built in a StringWriter first, so nothing reaches ow if any step fails.
			Writer w = new StringWriter();
			ProcLevelXPDLAppTAAppDetailDataStruct.writeXMLhead(w);
			writeXMLProperties(w);
			ProcLevelXPDLAppTAAppDetailDataStruct.writeXMLMetadata(w);
			w.write("  <wrs:data>\n");
			for (int i = 0; i < arr.length; i++) {
				arr[i].get_DataStruct().writeXMLData(w);
			}
			w.write("  </wrs:data>\n");
			w.write("</wrs:webRowSet>\n");
			ow.write(w.toString());
		} catch (DataObjectException e) {
			// Keeps DataObjectExceptions as they are; any other failure is wrapped.
			throw e;
		} catch (Exception e) {
			throw new DataObjectException("Writing of WebRowSet", e);
		}
	}

	private void writeXMLProperties(Writer w) throws DataObjectException {
		try {
			w.write("  <wrs:properties>\n");
			// The command element holds the SQL with its parameter values; most other properties
			// are written empty.
			w.write("    <wrs:command>" + builder.getSQLwithParms()
					+ "</wrs:command>\n");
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
			w
					.write("    <wrs:table-name>SHKProcLevelXPDLAppTAAppDetail</wrs:table-name>\n");
			w.write("    <wrs:url></wrs:url>\n");
			w.write("    <wrs:sync-provider>\n");
			w.write("      <wrs:sync-provider-name>" + this.getClass().getName()
					+ "</wrs:sync-provider-name>\n");
			w
					.write("      <wrs:sync-provider-vendor>Together Relational Objects</wrs:sync-provider-vendor>\n");
			w
					.write("      <wrs:sync-provider-version>7.0-5</wrs:sync-provider-version>\n");
			w
					.write("      <wrs:sync-provider-grade>LOW</wrs:sync-provider-grade>\n");
			w
					.write("      <wrs:data-source-lock></wrs:data-source-lock>\n");
			w.write("    </wrs:sync-provider>\n");
			w.write("  </wrs:properties>\n");
		} catch (Exception e) {
			throw new DataObjectException("Writing of WebRowSet", e);
		}
	}

	/**
	 * Allows all the Data Objects to be acquired at once. If needToRun() is
	 * true, runs the query Returns an Array of Data Objects
	 */
	public ProcLevelXPDLAppTAAppDetailDO[] getDOArray()
			throws DataObjectException, NonUniqueQueryException {
		if (needToRun) {
			runQuery();
		}

		// The internal array itself is returned, and repeated calls return the same array until
		// reset(); it does not move the getNextDO cursor.
		return DOs;
	}

	/**
	 * If needToRun() is true, runs the query If there are Data Objects that
	 * have not been fetched yet, returns the next one
	 */
	public ProcLevelXPDLAppTAAppDetailDO getNextDO() throws DataObjectException,
			NonUniqueQueryException {
		if (needToRun)
			runQuery();
		if (null == DOs)
			return null;

		// arrayIndex is the cursor that getDOArray leaves unchanged; once past the end, every call
		// returns null.
		if (arrayIndex < DOs.length)
			return (DOs[arrayIndex++]);

		return null;
	}

	/** Adds the given object id to the list of query conditions. */
	public void setQueryOId(ObjectId oid) {
		// The handle has the form database.table.oid and matches the keys used by the caches.
		String handle = (getLogicalDatabase() + "." + "SHKProcLevelXPDLAppTAAppDetail"
				+ "." + oid.toString());

		// With a full cache, only candidates whose cache handle equals this handle are kept; a
		// candidate whose handle cannot be read is kept. Stepping back with i-- keeps the index
		// right after each removal.
		if ((ProcLevelXPDLAppTAAppDetailDO.cache.isFull())
				&& (ProcLevelXPDLAppTAAppDetailDO.isFullCacheNeeded)) {
			ProcLevelXPDLAppTAAppDetailDataStruct DS = null;

			for (int i = 0; i < cacheHits.size(); i++) {
				DS = (ProcLevelXPDLAppTAAppDetailDataStruct) cacheHits.elementAt(i);
				String cacheHandle = null;
				try {
					cacheHandle = DS.get_CacheHandle();
				} catch (Exception e) {
				}

				if ((cacheHandle != null) && !(cacheHandle.equals(handle))) {
					cacheHits.removeElementAt(i--);
				}
			}
		}

		// The first oid condition becomes currentHandle; a second one marks the query as having
		// non-oid conditions, which disables the single-handle shortcut.
		if (isQueryByOId) {
			hasNonOidCond = true;
		} else {
			currentHandle = handle;
		}

		isQueryByOId = true;

		try {
			// A failure to record the condition is only logged; the WHERE clause below is still
			// added.
			Condition cond = new Condition(2, handle, "=");
			queryItem.addCond(cond);
		} catch (Exception e) {
			ProcLevelXPDLAppTAAppDetailDO.printMsg(
					7,
					" ProcLevelXPDLAppTAAppDetailQuery class\n "
							+ ": condition are not added");
		}

		builder.addWhere(ProcLevelXPDLAppTAAppDetailDO.PrimaryKey, oid
				.toBigDecimal(), "=");
	}

	/** Adds the given object id to the list of query conditions */
	public void setQueryHandle(String handle) throws ObjectIdException {
		// An unparsable handle throws ObjectIdException before any condition is added.
		ObjectId oid = new ObjectId(handle);
		setQueryOId(oid);
	}

	/**
	 * Specifies that the Query can return only one DO. When runQuery() is
	 * called, it will throw a NonUniqueQueryException if the query returns more
	 * than one DO.
	 */
	public void requireUniqueInstance() {
		// Stays in effect until reset(); _runQuery then throws NonUniqueQueryException when it
		// finds more than one DO.
		uniqueInstance = true;
	}

	/**
	 * Specifies whether to load the instance variables from the database, or
	 * just the caching key. Setting this to false generally leads to a
	 * performance enhancement under conditions where lazy loading is enabled.
	 */
	public void setLoadData(boolean newValue) {
		// When true, the lazy oid-and-version select is skipped and the transaction cache is
		// bypassed.
		loadData = newValue;
	}

	/**
	 * Return whether to load full data from the database or not.
	 */
	public boolean getLoadData() {
		// Reports true also when lazy loading or caching is active, not only when the loadData
		// field is set.
		if (loadData) {
			return true;
		}
		return ProcLevelXPDLAppTAAppDetailDO.getConfigurationAdministration()
				.getTableConfiguration().isLazyLoading()
				|| (isCaching());
	}

	/**
	 * Clears the parameters for the query and reinitialise the array of objects
	 * returned by the query
	 */
	public void reset() {
		// If the full cache holds more entries than its configured count limit, the static
		// isFullCacheNeeded flag is cleared, which affects every query on this table. For example
		// a limit of 1000 and 1200 cached entries turn it off.
		if ((ProcLevelXPDLAppTAAppDetailDO.cache.isFull())
				&& (ProcLevelXPDLAppTAAppDetailDO.isFullCacheNeeded)
				&& (ProcLevelXPDLAppTAAppDetailDO.cache.getTableConfiguration()
						.getFullCacheCountLimit() > 0)) {
			if (ProcLevelXPDLAppTAAppDetailDO.cache.getCacheAdministration(
					0).getCacheSize() > ProcLevelXPDLAppTAAppDetailDO.cache
					.getTableConfiguration().getFullCacheCountLimit()) {
				ProcLevelXPDLAppTAAppDetailDO.isFullCacheNeeded = false;
			}
		}
		tableModified = false;
		if ((ProcLevelXPDLAppTAAppDetailDO.cache.isFull())
				&& (ProcLevelXPDLAppTAAppDetailDO.isFullCacheNeeded)) {
			// Candidates are filled only when no asynchronous cache load is pending and the
			// transaction has not changed the table; a pending load forces a database read
			// instead.
			cacheHits = new Vector();
			if (ProcLevelXPDLAppTAAppDetailDO.isAsynchCacheLoadNeeded()) {
				hitDatabase();
			} else if (transaction != null
					&& cachedTransaction(transaction).isTableModified("SHKProcLevelXPDLAppTAAppDetail")) {
				tableModified = true;
			} else {
				Map m = ProcLevelXPDLAppTAAppDetailDO.cache
						.getCacheContent();
				if (null != m) {
					// Values are copied while holding the cache map's lock, so the copy is not
					// taken during a concurrent change to the map.
					synchronized (m) {
						cacheHits.addAll(m.values());
					}
				}
			}
		}
		// hitDb, userHitDb, unique, readSkip, databaseLimit, maxDBrows and orderRelevant are not
		// cleared here and carry over to the next query.
		DOs = null;
		uniqueInstance = false;
		needToRun = true;
		isQueryByOId = false;
		hasNonOidCond = false;
		loadData = false;
		builder.reset();
		// queryItem is replaced only at caching level 2; at other levels it keeps its previous
		// value.
		if (ProcLevelXPDLAppTAAppDetailDO.cache.getLevelOfCaching() == 2) {
			queryItem = ((QueryCache) ProcLevelXPDLAppTAAppDetailDO.cache)
					.newQueryCacheItemInstance(logicalDatabase);
		}
		// Without the simple cache, every query is treated as needing the database.
		if (!ProcLevelXPDLAppTAAppDetailDO.isSimpleCacheUsed()) {
			hitDb = true;
		}
	}

	/** Private Methods */

	private boolean exactFlag(boolean exact) {
		return exact;
	}

	/** Implementation of the ExtendedQuery interface methods */

	/**
	 * implements executeQuery of the ExtendedQuery The QueryBuilder builds the
	 * query into the statement
	 * 
	 * @param conn
	 *            connection to the database
	 */
	public ResultSet executeQuery(DBConnection conn) throws SQLException {

		// Make sure using current fetch size and query timeout
		builder.setCurrentFetchSize(iCurrentFetchSize);
		// Applies this instance's fetch size, timeout and execute-time threshold just before the
		// statement runs, and keeps the ResultSet for the read loops.
		builder.setCurrentQueryTimeout(iCurrentQueryTimeout);
		builder.setMaxExecuteTime(maxExecuteTime);
		resultSet = builder.executeQuery(conn);
		return resultSet;
	}

	/**
	 * Not supported, its functionality is achieved in runQuery(). This method
	 * should not be used.
	 * 
	 * @param rs
	 *            ResultSet
	 */
	public Object next(ResultSet rs) throws SQLException, ObjectIdException {
		// Always throws; _runQuery reads resultSet itself.
		throw new ObjectIdException("next()\tshould not be used.\t "
				+ "Use getNextDO() instead.");
	}

	/**
	 * implements the convertUserSearchValue of the ExtededQuery This method is
	 * needed by the user to do a direct SQL query
	 * 
	 * @param userSearchValue
	 */
	public String convertUserSearchValue(String userSearchValue) {
		// Delegates to the builder, which applies the wildcard and escape settings above.
		return builder.convertUserSearchValue(userSearchValue);
	}

	/**
	 * implements containsWildcards of the ExtendedQuery
	 * 
	 */
	public boolean containsWildcards(String dbSearchValue) {
		return builder.containsWildcards(dbSearchValue);
	}

	public int getCount() throws NonUniqueQueryException, DataObjectException,
			SQLException, DatabaseManagerException {
		int rowCount = 0;
		// Before the first run and without a limit, only a SELECT count(*) is issued and no DOs
		// are loaded. The count ignores the caches and readSkip. Otherwise the query runs and the
		// array length is returned.
		if (needToRun && databaseLimit == 0) {
			rowCount = selectCount();
		} else {
			if (needToRun) {
				runQuery();
			}
			rowCount = DOs.length;
		}
		return rowCount;
	}

	public void set_CursorType(int resultSetType, int resultSetConcurrency) {
		builder.setCursorType(resultSetType, resultSetConcurrency);
	}

	/**
	 * A negative value makes get_FetchSize report the builder default.
	 */
	public void set_FetchSize(int iCurrentFetchSizeIn) {
		// Set fetch size of current instance.
		iCurrentFetchSize = iCurrentFetchSizeIn;
	}

	public int get_FetchSize() {
		return (iCurrentFetchSize < 0 ? QueryBuilder.getDefaultFetchSize()
				: iCurrentFetchSize);
	}

	public int get_QueryTimeout() {
		return iCurrentQueryTimeout;
	}

	public void set_QueryTimeout(int iQueryTimeoutIn) {
		// Negative values are replaced by QueryBuilder's default timeout.
		iCurrentQueryTimeout = (iQueryTimeoutIn < 0 ? QueryBuilder
				.getDefaultQueryTimeout() : iQueryTimeoutIn);
	}

	public int selectCount() throws SQLException, DatabaseManagerException {
		int rowCount = 0;
		// The select clause is swapped for a count and restored in the finally block, along with
		// closing the builder and clearing resultSet, so a later run uses the original columns.
		String tempClause = builder.getSelectClause();
		builder.setSelectClause(" count(*) as \"counter\" ");
		DBQuery dbQuery = ProcLevelXPDLAppTAAppDetailDO.createQuery(transaction);
		try {
			dbQuery.query(this);
			resultSet.next();
			// Reads the single row through the quoted alias counter.
			rowCount = resultSet.getInt("counter");
		} finally {
			dbQuery.release();
			builder.close();
			resultSet = null;
			builder.setSelectClause(tempClause);
		}
		return rowCount;
	}

	/**
	 * Check if caching is on, depending on the configured cache percentage and
	 * the used part of the data struct cache.
	 * 
	 * @return boolean
	 */
	private boolean isCaching() {
		// Configured percentage: -1 turns caching off and 0 means no limit. Otherwise caching
		// counts as on when the data struct cache's used percentage exceeds the configured value
		// times 100; for example 0.5 gives 50, and 60 percent used returns true.
		double cachePercentage = ProcLevelXPDLAppTAAppDetailDO.cache
				.getCachePercentage(); // 0.0 := no limit 1.0 == 100% -1 no
		// cache
		double usedPercentage = 0;
		if (cachePercentage == -1) {
			return false;
		}
		if (cachePercentage == 0) {
			return true;
		}
		try {
			usedPercentage = ProcLevelXPDLAppTAAppDetailDO
					.getConfigurationAdministration().getStatistics()
					.getCacheStatistics(0)
					.getUsedPercents();
		} catch (Exception ex) {
			// Missing statistics count as caching off.
			return false;
		}

		if (usedPercentage > ProcLevelXPDLAppTAAppDetailDO.cache
				.getCachePercentage() * 100) {
			return true;
		}
		return false;
	}

	private static CachedDBTransaction cachedTransaction(DBTransaction dbt) {
		// A plain cast: a transaction of another type throws ClassCastException, and null stays
		// null, so the next method call on it fails.
		return (CachedDBTransaction) dbt;
	}

	private String fixCaseSensitiveCondition(String cmp_op) {
		// there is no need to change case if database is not case sensitive
		if (ProcLevelXPDLAppTAAppDetailDO.getConfigurationAdministration()
				.getTableConfiguration().isCaseSensitive()) {
			if (cmp_op.equals("%x%")) {
				return "%X%";
			} else if (cmp_op.equals("x%")) {
				return "X%";
			} else if (cmp_op.equals("%x")) {
				return "%X";
			} else if (cmp_op.equals("%xxxx")) {
				return "=";
			} else if (cmp_op.equals("x")) {
				return "X";
			} else if (cmp_op.equals("u")) {
				return "U";
			}
		}
		return cmp_op;
	}

	public void setQueryXPDL_APPOID(ProcLevelXPDLAppDO x, String cmp_op)
			throws DataObjectException, QueryException {
		String cachePrefix = getLogicalDatabase() + "."
				+ "SHKProcLevelXPDLAppTAAppDetail" + ".";
		// A referenced DO that belongs to a different transaction is rejected before any state
		// changes.
		if (transaction != null) {
			if (x != null) {
				if (x.get_transaction() != null) {
					if (!transaction.equals(x.get_transaction())) {
						throw new DataObjectException(
								"Referenced DO doesn't belong the same transaction.");
					}
				}
			}
		}

		hasNonOidCond = true;

		// The operator is normalized before the null-operator test below, which accepts both
		// cases.
		cmp_op = fixCaseSensitiveCondition(cmp_op);

		Condition cond = null;
		if (x != null) {
			CoreDataStruct xDataStruct = x.get_DataStruct();
			// The condition compares against the referenced DO's data struct, or against null when
			// no DO is given.
			cond = new Condition(ProcLevelXPDLAppTAAppDetailDO.COLUMN_XPDL_APPOID, xDataStruct, cmp_op);
		} else {
			cond = new Condition(ProcLevelXPDLAppTAAppDetailDO.COLUMN_XPDL_APPOID, x, cmp_op);
		}
		queryItem.addCond(cond);
		// These operators always go to the database.
		if (cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U")
				|| cmp_op.equals("u")) { // skip null optim...
			hitDb = true;
		} else {
			if ((ProcLevelXPDLAppTAAppDetailDO.cache.isFull())
					&& (ProcLevelXPDLAppTAAppDetailDO.isFullCacheNeeded)) {
				ProcLevelXPDLAppTAAppDetailDO DO = null;
				ProcLevelXPDLAppTAAppDetailDataStruct DS = null;
				if (!tableModified) {

					if (transaction != null) {
						if (cachedTransaction(transaction).isTableModified("")) {
							tableModified = true;
							cacheHits.clear();
						}
					}
				}
				if (!tableModified) {
					// Each remaining candidate's referenced DO is compared with x; failures remove
					// the candidate, so only matching rows survive for a full-cache answer.
					for (int i = 0; i < cacheHits.size(); i++) {
						try {
							boolean findInTransactionCache = false;
							DS = (ProcLevelXPDLAppTAAppDetailDataStruct) cacheHits
									.elementAt(i);
							if (transaction != null) {
								if ((cachedTransaction(transaction)).getTransactionCache() != null) {
									DO = (ProcLevelXPDLAppTAAppDetailDO) (cachedTransaction(transaction))
											.getTransactionCache()
											.getDOByHandle(
													cachePrefix
															+ DS
																	.get_Handle());
									if (DO != null) {
										findInTransactionCache = true;
									}
								}
							}
							if (!findInTransactionCache) {
								DO = ProcLevelXPDLAppTAAppDetailDO.ceInternal(DS
										.get_OId(), transaction);
							}
						} catch (Exception ex) {
							System.out.println("Error in query member stuff");
						}
						ProcLevelXPDLAppDO m = DO.getXPDL_APPOID();
						if (!QueryBuilder.compare(m, x, cmp_op)) {
							// if it isn't properly cached we must hit the
							// database...
							cacheHits.removeElementAt(i--);
						}
					}
				}
			}
		}
		// The WHERE clause is added whatever path the cache handling took.
		builder.addWhere(ProcLevelXPDLAppTAAppDetailDO.XPDL_APPOID,
				x, cmp_op);
	}

	public void oid_setQueryXPDL_APPOID(ObjectId x, String cmp_op)
			throws DataObjectException, QueryException {
		String cachePrefix = getLogicalDatabase() + "."
				+ "SHKProcLevelXPDLAppTAAppDetail" + ".";
		String xStr = null;
		// try looking if we have a DO of specified object id in the current
		// transaction's cache
		ProcLevelXPDLAppDO fkDO = null;
		if (x != null) {
			xStr = x.toString();
		}
		String fkCachePrefix = getLogicalDatabase() + "."
				+ "SHKProcLevelXPDLApp" + ".";
		// If the transaction cache holds the referenced SHKProcLevelXPDLApp DO, the DO-based
		// setter is used, so the comparison works on that DO.
		if (x != null && transaction != null
				&& cachedTransaction(transaction).getTransactionCache() != null) {
			fkDO = (ProcLevelXPDLAppDO) cachedTransaction(transaction)
					.getTransactionCache().getDOByHandle(fkCachePrefix + xStr);
		}
		if (x != null && fkDO != null) {
			setQueryXPDL_APPOID(fkDO, cmp_op);
		} else {
			// Otherwise the same steps compare the stored referenced ObjectId with x, and the
			// WHERE clause gets x's string form, which is null when x is null.
			hasNonOidCond = true;
			cmp_op = fixCaseSensitiveCondition(cmp_op);
			Condition cond = null;
			cond = new Condition(ProcLevelXPDLAppTAAppDetailDO.COLUMN_XPDL_APPOID, x, cmp_op);
			queryItem.addCond(cond);
			if (cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U")
					|| cmp_op.equals("u")) { // skip null optim...
				hitDb = true;
			} else {
				if ((ProcLevelXPDLAppTAAppDetailDO.cache.isFull())
						&& (ProcLevelXPDLAppTAAppDetailDO.isFullCacheNeeded)) {
					ProcLevelXPDLAppTAAppDetailDO DO = null;
					ProcLevelXPDLAppTAAppDetailDataStruct DS = null;
					if (!tableModified) {
						if (transaction != null) {
							if (cachedTransaction(transaction).isTableModified("")) {
								tableModified = true;
								cacheHits.clear();
							}
						}
					}
					if (!tableModified) {
						for (int i = 0; i < cacheHits.size(); i++) {
							try {
								boolean findInTransactionCache = false;
								DS = (ProcLevelXPDLAppTAAppDetailDataStruct) cacheHits
										.elementAt(i);
								if (transaction != null) {
									if ((cachedTransaction(transaction)).getTransactionCache() != null) {
										DO = (ProcLevelXPDLAppTAAppDetailDO) (cachedTransaction(transaction))
												.getTransactionCache()
												.getDOByHandle(
														cachePrefix
																+ DS
																		.get_Handle());
										if (DO != null) {
											findInTransactionCache = true;
										}
									}
								}
								if (!findInTransactionCache) {
									DO = ProcLevelXPDLAppTAAppDetailDO.ceInternal(DS
											.get_OId(), transaction);
								}
							} catch (Exception ex) {
								System.out.println("Error in query member stuff");
							}
							ObjectId m = DO.objectId_getXPDL_APPOID();
							if (!QueryBuilder.compare(m, x, cmp_op)) {
								// if it isn't properly cached we must hit the
								// database..
								cacheHits.removeElementAt(i--);
							}
						}
					}
				}
			}

			builder.addWhere(ProcLevelXPDLAppTAAppDetailDO.XPDL_APPOID, xStr,
					cmp_op);
		}
	}

	/**
	 * The BigDecimal and String forms build an ObjectId and wrap a parse failure as
	 * DataObjectException.
	 */
	public void oid_setQueryXPDL_APPOID(BigDecimal x, String cmp_op)
			throws DataObjectException, QueryException {
		try {
			oid_setQueryXPDL_APPOID(new ObjectId(x), cmp_op);
		} catch (ObjectIdException e) {
			throw new DataObjectException("Failed to set", e);
		}
	}

	public void oid_setQueryXPDL_APPOID(String x, String cmp_op)
			throws DataObjectException, QueryException {
		try {
			oid_setQueryXPDL_APPOID(new ObjectId(x), cmp_op);
		} catch (ObjectIdException e) {
			throw new DataObjectException("Failed to set", e);
		}
	}

	/**
	 * The one-argument forms use the "=" operator.
	 */
	public void oid_setQueryXPDL_APPOID(ObjectId x) throws DataObjectException,
			QueryException {
		oid_setQueryXPDL_APPOID(x, "=");
	}

	public void oid_setQueryXPDL_APPOID(String x) throws DataObjectException,
			QueryException {
		oid_setQueryXPDL_APPOID(x, "=");
	}

	public void oid_setQueryXPDL_APPOID(BigDecimal x)
			throws DataObjectException, QueryException {
		oid_setQueryXPDL_APPOID(x, "=");
	}

	public void setQueryXPDL_APPOID(ProcLevelXPDLAppDO x)
			throws DataObjectException, QueryException {
		setQueryXPDL_APPOID(x, "=");
	}

	public void addOrderByXPDL_APPOID(boolean direction_flag) {
		// Ordering sets hitDb, which rules out the full cache and the simple query cache, since
		// both require hitDb false.
		hitDb = true;
		builder.addOrderByColumn("XPDL_APPOID",
				direction_flag ? "ASC" : "DESC");
	}

	public void addOrderByXPDL_APPOID() {
		hitDb = true;
		builder
				.addOrderByColumn("XPDL_APPOID", "ASC");
	}

	/**
	 * Mirrors setQueryXPDL_APPOID for the TOOLAGENTOID column, comparing against
	 * ToolAgentAppDetailDO references.
	 */
	public void setQueryTOOLAGENTOID(ToolAgentAppDetailDO x, String cmp_op)
			throws DataObjectException, QueryException {
		String cachePrefix = getLogicalDatabase() + "."
				+ "SHKProcLevelXPDLAppTAAppDetail" + ".";
		if (transaction != null) {
			if (x != null) {
				if (x.get_transaction() != null) {
					if (!transaction.equals(x.get_transaction())) {
						throw new DataObjectException(
								"Referenced DO doesn't belong the same transaction.");
					}
				}
			}
		}

		hasNonOidCond = true;

		cmp_op = fixCaseSensitiveCondition(cmp_op);

		Condition cond = null;
		if (x != null) {
			CoreDataStruct xDataStruct = x.get_DataStruct();
			cond = new Condition(ProcLevelXPDLAppTAAppDetailDO.COLUMN_TOOLAGENTOID, xDataStruct, cmp_op);
		} else {
			cond = new Condition(ProcLevelXPDLAppTAAppDetailDO.COLUMN_TOOLAGENTOID, x, cmp_op);
		}
		queryItem.addCond(cond);
		if (cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U")
				|| cmp_op.equals("u")) { // skip null optim...
			hitDb = true;
		} else {
			if ((ProcLevelXPDLAppTAAppDetailDO.cache.isFull())
					&& (ProcLevelXPDLAppTAAppDetailDO.isFullCacheNeeded)) {
				ProcLevelXPDLAppTAAppDetailDO DO = null;
				ProcLevelXPDLAppTAAppDetailDataStruct DS = null;
				if (!tableModified) {

					if (transaction != null) {
						if (cachedTransaction(transaction).isTableModified("")) {
							tableModified = true;
							cacheHits.clear();
						}
					}
				}
				if (!tableModified) {
					for (int i = 0; i < cacheHits.size(); i++) {
						try {
							boolean findInTransactionCache = false;
							DS = (ProcLevelXPDLAppTAAppDetailDataStruct) cacheHits
									.elementAt(i);
							if (transaction != null) {
								if ((cachedTransaction(transaction)).getTransactionCache() != null) {
									DO = (ProcLevelXPDLAppTAAppDetailDO) (cachedTransaction(transaction))
											.getTransactionCache()
											.getDOByHandle(
													cachePrefix
															+ DS
																	.get_Handle());
									if (DO != null) {
										findInTransactionCache = true;
									}
								}
							}
							if (!findInTransactionCache) {
								DO = ProcLevelXPDLAppTAAppDetailDO.ceInternal(DS
										.get_OId(), transaction);
							}
						} catch (Exception ex) {
							System.out.println("Error in query member stuff");
						}
						ToolAgentAppDetailDO m = DO.getTOOLAGENTOID();
						if (!QueryBuilder.compare(m, x, cmp_op)) {
							// if it isn't properly cached we must hit the
							// database...
							cacheHits.removeElementAt(i--);
						}
					}
				}
			}
		}
		builder.addWhere(ProcLevelXPDLAppTAAppDetailDO.TOOLAGENTOID, x,
				cmp_op);
	}

	public void oid_setQueryTOOLAGENTOID(ObjectId x, String cmp_op)
			throws DataObjectException, QueryException {
		String cachePrefix = getLogicalDatabase() + "."
				+ "SHKProcLevelXPDLAppTAAppDetail" + ".";
		String xStr = null;
		// try looking if we have a DO of specified object id in the current
		// transaction's cache
		ToolAgentAppDetailDO fkDO = null;
		if (x != null) {
			xStr = x.toString();
		}
		String fkCachePrefix = getLogicalDatabase() + "."
				+ "SHKToolAgentAppDetail" + ".";
		// Looks for the referenced DO in the transaction cache under the SHKToolAgentAppDetail
		// prefix; if it is found, the DO-based setter takes over.
		if (x != null && transaction != null
				&& cachedTransaction(transaction).getTransactionCache() != null) {
			fkDO = (ToolAgentAppDetailDO) cachedTransaction(transaction)
					.getTransactionCache().getDOByHandle(fkCachePrefix + xStr);
		}
		if (x != null && fkDO != null) {
			setQueryTOOLAGENTOID(fkDO, cmp_op);
		} else {
			hasNonOidCond = true;
			cmp_op = fixCaseSensitiveCondition(cmp_op);
			Condition cond = null;
			cond = new Condition(ProcLevelXPDLAppTAAppDetailDO.COLUMN_TOOLAGENTOID, x, cmp_op);
			queryItem.addCond(cond);
			if (cmp_op.equals("x") || cmp_op.equals("X") || cmp_op.equals("U")
					|| cmp_op.equals("u")) { // skip null optim...
				hitDb = true;
			} else {
				if ((ProcLevelXPDLAppTAAppDetailDO.cache.isFull())
						&& (ProcLevelXPDLAppTAAppDetailDO.isFullCacheNeeded)) {
					ProcLevelXPDLAppTAAppDetailDO DO = null;
					ProcLevelXPDLAppTAAppDetailDataStruct DS = null;
					if (!tableModified) {
						if (transaction != null) {
							if (cachedTransaction(transaction).isTableModified("")) {
								tableModified = true;
								cacheHits.clear();
							}
						}
					}
					if (!tableModified) {
						for (int i = 0; i < cacheHits.size(); i++) {
							try {
								boolean findInTransactionCache = false;
								DS = (ProcLevelXPDLAppTAAppDetailDataStruct) cacheHits
										.elementAt(i);
								if (transaction != null) {
									if ((cachedTransaction(transaction)).getTransactionCache() != null) {
										DO = (ProcLevelXPDLAppTAAppDetailDO) (cachedTransaction(transaction))
												.getTransactionCache()
												.getDOByHandle(
														cachePrefix
																+ DS
																		.get_Handle());
										if (DO != null) {
											findInTransactionCache = true;
										}
									}
								}
								if (!findInTransactionCache) {
									DO = ProcLevelXPDLAppTAAppDetailDO.ceInternal(DS
											.get_OId(), transaction);
								}
							} catch (Exception ex) {
								System.out.println("Error in query member stuff");
							}
							ObjectId m = DO.objectId_getTOOLAGENTOID();
							if (!QueryBuilder.compare(m, x, cmp_op)) {
								// if it isn't properly cached we must hit the
								// database..
								cacheHits.removeElementAt(i--);
							}
						}
					}
				}
			}

			builder.addWhere(ProcLevelXPDLAppTAAppDetailDO.TOOLAGENTOID, xStr,
					cmp_op);
		}
	}

	/**
	 * Same conversions and default operator as the XPDL_APPOID overloads.
	 */
	public void oid_setQueryTOOLAGENTOID(BigDecimal x, String cmp_op)
			throws DataObjectException, QueryException {
		try {
			oid_setQueryTOOLAGENTOID(new ObjectId(x), cmp_op);
		} catch (ObjectIdException e) {
			throw new DataObjectException("Failed to set", e);
		}
	}

	public void oid_setQueryTOOLAGENTOID(String x, String cmp_op)
			throws DataObjectException, QueryException {
		try {
			oid_setQueryTOOLAGENTOID(new ObjectId(x), cmp_op);
		} catch (ObjectIdException e) {
			throw new DataObjectException("Failed to set", e);
		}
	}

	public void oid_setQueryTOOLAGENTOID(ObjectId x) throws DataObjectException,
			QueryException {
		oid_setQueryTOOLAGENTOID(x, "=");
	}

	public void oid_setQueryTOOLAGENTOID(String x) throws DataObjectException,
			QueryException {
		oid_setQueryTOOLAGENTOID(x, "=");
	}

	public void oid_setQueryTOOLAGENTOID(BigDecimal x)
			throws DataObjectException, QueryException {
		oid_setQueryTOOLAGENTOID(x, "=");
	}

	public void setQueryTOOLAGENTOID(ToolAgentAppDetailDO x)
			throws DataObjectException, QueryException {
		setQueryTOOLAGENTOID(x, "=");
	}

	public void addOrderByTOOLAGENTOID(boolean direction_flag) {
		hitDb = true;
		builder.addOrderByColumn("TOOLAGENTOID",
				direction_flag ? "ASC" : "DESC");
	}

	public void addOrderByTOOLAGENTOID() {
		hitDb = true;
		builder
				.addOrderByColumn("TOOLAGENTOID", "ASC");
	}


	public static void _helperReconstrQuery(ProcLevelXPDLAppTAAppDetailQuery q,
			int col, String value, String op) {
		try {
			// Column 0 maps to XPDL_APPOID and 1 to TOOLAGENTOID; other columns are ignored.
			// Values are parsed as BigDecimal, and any failure is printed and swallowed, leaving
			// the condition unset.
			switch (col) {
			case 0:
				if (null == value) {
					q.oid_setQueryXPDL_APPOID((ObjectId) null, op);
				} else {
					q.oid_setQueryXPDL_APPOID(new BigDecimal(value),
							op);
				}
				break;
			case 1:
				if (null == value) {
					q.oid_setQueryTOOLAGENTOID((ObjectId) null, op);
				} else {
					q.oid_setQueryTOOLAGENTOID(new BigDecimal(value),
							op);
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			System.out
					.println("**************************  _helperReconstrQuery catch blok");
		}
	}

	public QueryBuilder getQueryBuilder() {
		// since we send this builder to someone outside
		// we should consider as if it has hit the database
		hitDb = true;
		return builder;
	}

	/**
	 * These change only the SQL, not queryItem's conditions; hitDb keeps the query off the simple
	 * query cache and the full cache.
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
	/* methods for caching */

	static Class daoClass;
	/**
	 * Class objects looked up on first use by saveCache and loadCache and kept for later calls.
	 */
	static Class queryClass;

	public static void saveCache(String root) {
		// The package path is turned into directories under root and ends in a directory named
		// after the table class. For example root r gives
		// r/org/enhydra/shark/appmappersistence/data/ProcLevelXPDLAppTAAppDetail/ProcLevelXPDLAppTAAppDetail,
		// with platform separators.
		String path = "org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppDetail";
		String fullPath = root + File.separatorChar
				+ path.replace('.', File.separatorChar) + File.separatorChar
				+ "ProcLevelXPDLAppTAAppDetail";
		// Only a QueryCacheImpl cache is saved; any other cache type is silently skipped.
		if (ProcLevelXPDLAppTAAppDetailDO.cache instanceof QueryCacheImpl) {
			((QueryCacheImpl) ProcLevelXPDLAppTAAppDetailDO.cache).saveCache((daoClass == null ? (daoClass = classForName("org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppDetailDO"))
					: daoClass), fullPath);
		}
	}

	public static void loadCache(String root) {
		String path = "org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppDetail";
		String fullPath = root + File.separatorChar
				+ path.replace('.', File.separatorChar) + File.separatorChar
				+ "ProcLevelXPDLAppTAAppDetail";
		// Loading needs both the DO class and this query class; as with saving, only a
		// QueryCacheImpl cache is handled.
		if (ProcLevelXPDLAppTAAppDetailDO.cache instanceof QueryCacheImpl) {
			((QueryCacheImpl) ProcLevelXPDLAppTAAppDetailDO.cache)
					.loadCache(
							(daoClass == null ? (daoClass = classForName("org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppDetailDO"))
									: daoClass),
							(queryClass == null ? (queryClass = classForName("org.enhydra.shark.appmappersistence.data.ProcLevelXPDLAppTAAppDetailQuery"))
									: queryClass), fullPath);
		}
	}

	static Class classForName(String className) {
		try {
			// A missing class becomes an unchecked NoClassDefFoundError carrying the original
			// exception as its cause.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError()
					.initCause(e);
		}
	}

}
