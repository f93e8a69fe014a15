/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.appserver.server.sql;

import java.util.List;
import java.util.Set;
import org.enhydra.dods.cache.QueryCacheItem;

/** A transaction that keeps the data objects it uses and knows which rows it wrote. */
public interface CachedDBTransaction extends DBTransaction {
    /** The data objects of this transaction, under "<db>.<table>.<oid>". */
    TransactionCache getTransactionCache();

    /** Whether queries must call write() before they run. */
    boolean getAutoWrite();

    void dontAggregateDOModifications();

    /** True while this transaction holds written objects that checkChanged can merge. */
    boolean isHolding();

    /**
     * The query result as this transaction sees it: dbResult (may be null) without the objects
     * deleted here, plus the objects of that table this transaction inserted or updated that meet
     * every condition of the item.
     */
    List<CoreDO> checkChanged(String table, QueryCacheItem item, CoreDO[] dbResult);

    /** Whether this transaction wrote a row of that table ("" means any table). */
    boolean isTableModified(String table);

    void addDeletedDO(CoreDO d);

    void resetDeletedDOs();

    /** The "<db>.<table>.<oid>" keys of the objects given to addDeletedDO. */
    Set<String> getDeletedDOs();
}
