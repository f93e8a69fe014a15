/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package org.enhydra.dods.cache;

import com.lutris.appserver.server.sql.CoreDataStruct;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One run of one query: its key (the SQL with its parameter values), its conditions, and the
 * object ids (bare oid strings) of the rows it read, in database order. A query registers its item
 * while still empty and fills it while it reads, so the caches keep this very object.
 */
public class QueryCacheItem implements Serializable {
    private final String database;
    private String queryId;
    /** Read by the transaction to merge its own changes; not saved with the cache. */
    private transient List<Condition> conds = new ArrayList<>();
    private final List<String> handles = new ArrayList<>();
    private boolean completeResult;
    private int time;
    /** Clock value when the item was made; an item older than its cache's last drop is refused. */
    final long born;

    public QueryCacheItem(String database) {
        this.database = database;
        this.born = QueryCacheImpl.now();
    }

    /** The logical database the query ran on. */
    String getDatabase() {
        return database;
    }

    public synchronized void setQueryId(String queryId) {
        this.queryId = queryId;
    }

    public synchronized String getQueryId() {
        return queryId;
    }

    public synchronized void addCond(Condition cond) {
        conds.add(cond);
    }

    /** The conditions added so far. */
    public synchronized List<Condition> getConds() {
        return new ArrayList<>(conds);
    }

    /** Appends the row of that data struct (its bare oid string). */
    public synchronized void add(CoreDataStruct ds) {
        handles.add(ds.get_Handle());
    }

    public synchronized int getResultNum() {
        return handles.size();
    }

    /** A copy of the object ids held, in the order they were read. */
    synchronized List<String> getHandles() {
        return new ArrayList<>(handles);
    }

    public synchronized boolean isCompleteResult() {
        return completeResult;
    }

    public synchronized void setCompleteResult(boolean completeResult) {
        this.completeResult = completeResult;
    }

    public synchronized int getTime() {
        return time;
    }

    public synchronized void setTime(int time) {
        this.time = time;
    }

    /**
     * Always false: the caches never edit a stored item (they drop it when a write could make it
     * wrong), so its rows are always in the order the database gave them.
     */
    public boolean isModifiedQuery() {
        return false;
    }

    private synchronized void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        conds = new ArrayList<>();
    }
}
