/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.appserver.server.sql.standard;

import com.lutris.appserver.server.sql.CachedDBTransaction;
import com.lutris.appserver.server.sql.CoreDO;
import com.lutris.appserver.server.sql.DBQuery;
import com.lutris.appserver.server.sql.DBRowUpdateException;
import com.lutris.appserver.server.sql.DatabaseManagerException;
import com.lutris.appserver.server.sql.TransactionCache;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.enhydra.dods.DODS;
import org.enhydra.dods.cache.Condition;
import org.enhydra.dods.cache.QueryCacheItem;

/**
 * A transaction over one JDBC connection with auto-commit off. Each insert, update, delete and
 * lock runs on it at once; commit or rollback ends the JDBC transaction and then tells each
 * written object how it ended.
 */
public class StandardDBTransaction implements CachedDBTransaction {
    private static final int INSERT = 0;
    private static final int UPDATE = 1;
    private static final int DELETE = 2;

    /** One statement that ran: which object, and which kind of write. */
    private static final class Write {
        final CoreDO d;
        final int op;

        Write(CoreDO d, int op) {
            this.d = d;
            this.op = op;
        }
    }

    private String dbName;
    private final StandardDBConnection conn;
    private final TransactionCache cache = new TransactionCache();
    /** The writes since the last commit or rollback, in order. */
    private final List<Write> writes = new ArrayList<>();
    /** Every table this transaction wrote to. */
    private final Set<String> modifiedTables = new LinkedHashSet<>();
    private final Set<String> deletedDOs = new LinkedHashSet<>();
    /** Objects whose lock raised their row version (a touch): the shared cache holds the old one. */
    private final List<CoreDO> touched = new ArrayList<>();

    public StandardDBTransaction(String logicalDbName, Connection connection) throws SQLException {
        this.dbName = logicalDbName;
        connection.setAutoCommit(false);
        this.conn = new StandardDBConnection(connection);
    }

    public String getDatabaseName() {
        return dbName;
    }

    public void setDatabaseName(String dbName) {
        this.dbName = dbName;
    }

    /** Only a dirty object writes its row; only a statement that ran is recorded. */
    public void insert(CoreDO d) throws SQLException {
        boolean willWrite = d.isDirty();
        d.executeInsert(conn);
        if (willWrite) {
            wrote(d, INSERT);
        }
    }

    public void update(CoreDO d) throws SQLException {
        boolean willWrite = d.isDirty();
        d.executeUpdate(conn);
        if (willWrite) {
            wrote(d, UPDATE);
        }
    }

    public void delete(CoreDO d) throws SQLException {
        d.executeDelete(conn);
        wrote(d, DELETE);
    }

    /**
     * Runs the object's locking statement. The object reports a failure as a plain SQLException;
     * when its statement changed no row, that becomes DBRowUpdateException again.
     */
    public void lockDO(CoreDO d) throws SQLException {
        conn.lastUpdateCount = -1;
        int version = d.get_Version();
        try {
            d.executeLockingStatement(conn);
        } catch (SQLException e) {
            if (conn.lastUpdateCount == 0 && !(e instanceof DBRowUpdateException)) {
                DBRowUpdateException lost = new DBRowUpdateException("Lock of " + d.getTableName()
                    + " row " + d.get_OId() + ": no row changed, it was changed or deleted"
                    + " meanwhile");
                lost.initCause(e);
                throw lost;
            }
            throw e;
        }
        if (d.get_Version() != version) {
            touched.add(d);
        }
    }

    private void wrote(CoreDO d, int op) {
        writes.add(new Write(d, op));
        modifiedTables.add(d.getTableName());
    }

    /** Commits, then evicts each touched row from the shared cache, which has its old version. */
    public void commit() throws SQLException {
        conn.getConnection().commit();
        for (Write w : takeWrites()) {
            finalizeWrite(w, true);
        }
        for (CoreDO d : touched) {
            evict(d);
        }
        touched.clear();
    }

    /**
     * Rolls back, then evicts each written row from its class's shared cache, where a read inside
     * this transaction may have put it.
     */
    public void rollback() throws SQLException {
        conn.getConnection().rollback();
        touched.clear();
        List<Write> done = takeWrites();
        for (Write w : done) {
            finalizeWrite(w, false);
        }
        for (Write w : done) {
            evict(w.d);
        }
    }

    private List<Write> takeWrites() {
        List<Write> done = new ArrayList<>(writes);
        writes.clear();
        return done;
    }

    private static void finalizeWrite(Write w, boolean success) {
        if (w.op == INSERT) {
            w.d.finalizeInsert(success);
        } else if (w.op == UPDATE) {
            w.d.finalizeUpdate(success);
        } else {
            w.d.finalizeDelete(success);
        }
    }

    /** Calls the object class's public static removeFromCache(String dbName, String handle). */
    private void evict(CoreDO d) {
        try {
            Method remove = d.getClass().getMethod("removeFromCache", String.class, String.class);
            remove.invoke(null, databaseOf(d), d.get_Handle());
        } catch (ReflectiveOperationException | DatabaseManagerException e) {
            DODS.getLogChannel().write(4, "Could not evict " + d.getTableName() + " row "
                + d.get_OId() + " from the cache after rollback", e);
        }
    }

    /** Rolls back what was written and not committed, then closes the connection. */
    public void release() throws SQLException {
        try {
            if (!writes.isEmpty()) {
                rollback();
            }
        } finally {
            conn.getConnection().close();
        }
    }

    public DBQuery createQuery() {
        return new DBQuery(conn);
    }

    /**
     * Does nothing in this stub, because insert, update and delete have already run their
     * statements on the connection; in DODS, write() sends the transaction's pending modifications
     * to the database before commit.
     */
    public void write() {
    }

    public boolean preventCacheQueries() {
        return !modifiedTables.isEmpty();
    }

    public TransactionCache getTransactionCache() {
        return cache;
    }

    public boolean getAutoWrite() {
        return false;
    }

    public void dontAggregateDOModifications() {
    }

    public boolean isHolding() {
        return !writes.isEmpty();
    }

    public List<CoreDO> checkChanged(String table, QueryCacheItem item, CoreDO[] dbResult) {
        List<CoreDO> result = new ArrayList<>();
        if (dbResult != null) {
            for (CoreDO d : dbResult) {
                if (d != null && !deletedHere(d)) {
                    result.add(d);
                }
            }
        }
        List<Condition> conds = item == null ? List.of() : item.getConds();
        for (Write w : writes) {
            CoreDO d = w.d;
            if (table.equals(d.getTableName()) && !deletedHere(d) && !result.contains(d)
                && meets(d, conds)) {
                result.add(d);
            }
        }
        return result;
    }

    /** Whether d is deleted: by its own flag, or by its last write here (an insert may follow). */
    private boolean deletedHere(CoreDO d) {
        if (d.isDeleted()) {
            return true;
        }
        boolean deleted = false;
        for (Write w : writes) {
            if (w.d == d) {
                deleted = w.op == DELETE;
            }
        }
        return deleted;
    }

    /**
     * Whether d meets every condition, asked through the object class's public
     * compareCond(Condition); a class without it meets none.
     */
    private static boolean meets(CoreDO d, List<Condition> conds) {
        Method compare;
        try {
            compare = d.getClass().getMethod("compareCond", Condition.class);
        } catch (NoSuchMethodException e) {
            return false;
        }
        for (Condition cond : conds) {
            try {
                if (!Boolean.TRUE.equals(compare.invoke(d, cond))) {
                    return false;
                }
            } catch (ReflectiveOperationException e) {
                DODS.getLogChannel().write(4, "Could not compare " + d.getTableName() + " row "
                    + d.get_OId() + " with " + cond, e);
                return false;
            }
        }
        return true;
    }

    public boolean isTableModified(String table) {
        if (table == null || table.isEmpty()) {
            return !modifiedTables.isEmpty();
        }
        return modifiedTables.contains(table);
    }

    public void addDeletedDO(CoreDO d) {
        try {
            deletedDOs.add(databaseOf(d) + "." + d.getTableName() + "." + d.get_Handle());
        } catch (DatabaseManagerException e) {
            // no object id yet: no row to delete
        }
    }

    public void resetDeletedDOs() {
        deletedDOs.clear();
    }

    public Set<String> getDeletedDOs() {
        return deletedDOs;
    }

    /** The object's origin database, else this transaction's, else the default one. */
    private String databaseOf(CoreDO d) {
        String db = d.get_OriginDatabase();
        if (db == null) {
            db = dbName;
        }
        if (db == null) {
            db = DODS.getDatabaseManager().getDefaultDB();
        }
        return db;
    }
}
