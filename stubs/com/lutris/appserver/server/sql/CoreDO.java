/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.appserver.server.sql;

import com.lutris.dods.builder.generator.query.DataObjectException;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Objects;
import org.enhydra.dods.DODS;

/**
 * The state every data object keeps besides its columns: its committed data, whether its row
 * exists (persistent) and whether it holds changes not yet written (dirty), and the version of its
 * row. A data object writes itself through the statements it builds (the hooks below); a
 * transaction runs them and then calls the finalize methods.
 */
public abstract class CoreDO {
    /** Whether rows are read with their version column; the optimistic check needs it. */
    protected static boolean versioning = true;

    /** Whether the last markNewValue call changed the value. */
    protected static boolean colChanged = false;

    /** The committed data of the row; it may be shared with the cache, so it is not edited. */
    protected CoreDataStruct originalData;

    /** True when the row exists in the database. */
    protected boolean persistent = false;

    /** True when the object holds changes not yet written; a new object starts so. */
    protected boolean dirty = true;

    /** The row version while there is no originalData to keep it. */
    private int version = 0;

    protected CoreDO() {
    }

    /** The object-id column, one name for all tables. */
    public static String get_OIdColumnName() {
        return DODS.getDatabaseManager().getObjectIdColumnName();
    }

    /** The row-version column, one name for all tables. */
    public static String get_versionColumnName() {
        return DODS.getDatabaseManager().getVersionColumnName();
    }

    /** The primary-key column: the object-id column. */
    public static String get_primaryKeyName() {
        return get_OIdColumnName();
    }

    public static void printMsg(int level, String msg) {
        DODS.getLogChannel().write(level, msg);
    }

    /** The transaction as the cached kind every transaction here is; null stays null. */
    public static CachedDBTransaction _tr_(DBTransaction dbt) {
        return (CachedDBTransaction) dbt;
    }

    /**
     * Registers the object in the transaction's cache under "<db>.<table>.<oid>". The database is
     * the object's origin database, else the transaction's, else the default one. Does nothing
     * without a transaction or while the object has no object id.
     */
    protected static void addToTransactionCache(CoreDO d, DBTransaction dbt) {
        if (d == null || dbt == null) {
            return;
        }
        String handle;
        try {
            handle = d.get_Handle();
        } catch (DatabaseManagerException e) {
            return;
        }
        if (handle == null) {
            return;
        }
        String db = d.get_OriginDatabase();
        if (db == null) {
            db = dbt.getDatabaseName();
        }
        if (db == null) {
            db = DODS.getDatabaseManager().getDefaultDB();
        }
        _tr_(dbt).getTransactionCache().put(db + "." + d.getTableName() + "." + handle, d);
    }

    public boolean isDirty() {
        return dirty;
    }

    public void markClean() {
        dirty = false;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    /** The version of the committed row: the one originalData holds, when there is one. */
    public int get_Version() {
        return originalData != null ? originalData.get_Version() : version;
    }

    public void set_Version(int version) {
        this.version = version;
        if (originalData != null) {
            originalData.set_Version(version);
        }
    }

    /** The version an INSERT writes. */
    public int get_NewVersion() {
        return get_Version();
    }

    /** Marks the object changed without a column change. */
    protected void markNewValue() {
        dirty = true;
    }

    /** Returns the value to store (the new one); records whether it differs from the old one. */
    protected ObjectId markNewValue(ObjectId old, ObjectId nu) {
        colChanged = !Objects.equals(old, nu);
        if (colChanged) {
            dirty = true;
        }
        return nu;
    }

    /** As above; numbers of equal value but different scale count as unchanged. */
    protected BigDecimal markNewValue(BigDecimal old, BigDecimal nu) {
        colChanged = old == null ? nu != null : nu == null || old.compareTo(nu) != 0;
        if (colChanged) {
            dirty = true;
        }
        return nu;
    }

    /**
     * As above, for a string column; a value longer than maxLength is refused. The last argument
     * is not used.
     */
    protected String markNewValue(String old, String nu, int columnIndex, int maxLength,
                                  boolean flag) throws DataObjectException {
        if (nu != null && maxLength > 0 && nu.length() > maxLength) {
            throw new DataObjectException("Value of column " + columnIndex + " is "
                + nu.length() + " characters long, more than the " + maxLength + " allowed");
        }
        colChanged = !Objects.equals(old, nu);
        if (colChanged) {
            dirty = true;
        }
        return nu;
    }

    /** Takes over the base state of orig: its committed version and its flags. */
    protected void makeIdentical(CoreDO orig) {
        version = orig.originalData != null ? orig.originalData.get_Version() : orig.version;
        persistent = orig.persistent;
        dirty = orig.dirty;
    }

    public String toString(int indentCount) {
        StringBuilder indent = new StringBuilder();
        for (int i = 0; i < indentCount; i++) {
            indent.append(". ");
        }
        return indent + "persistent=" + persistent + ", dirty=" + dirty + ", version="
            + get_Version();
    }

    /** Binds value at position pos[0] and moves to the next position. */
    protected void setPrepStmtParam_String(PreparedStatement stmt, int[] pos, String value)
        throws SQLException {
        if (value == null) {
            stmt.setNull(pos[0]++, Types.VARCHAR);
        } else {
            stmt.setString(pos[0]++, value);
        }
    }

    protected void setPrepStmtParam_int(PreparedStatement stmt, int[] pos, int value)
        throws SQLException {
        stmt.setInt(pos[0]++, value);
    }

    protected void setPrepStmtParam_BigDecimal(PreparedStatement stmt, int[] pos, BigDecimal value)
        throws SQLException {
        if (value == null) {
            stmt.setNull(pos[0]++, Types.DECIMAL);
        } else {
            stmt.setBigDecimal(pos[0]++, value);
        }
    }

    /**
     * Runs the INSERT the object builds, once. When the database generates the key
     * (objectIdentityType 2), the object takes it as its object id.
     */
    public void executeInsert(DBConnection conn) throws SQLException {
        PreparedStatement stmt = getInsertStatement(conn);
        try {
            stmt.executeUpdate();
            if (objectIdentityType() == 2) {
                try (ResultSet keys = stmt.getGeneratedKeys()) {
                    if (keys.next()) {
                        set_OId(new ObjectId(keys.getBigDecimal(1)));
                    }
                } catch (ObjectIdException e) {
                    throw new SQLException("Generated key is no object id: " + e.getMessage(), e);
                }
            }
        } finally {
            stmt.close();
        }
        persistent = true;
        dirty = false;
    }

    /**
     * Runs the UPDATE the object builds, once (building it raises the version). No row changed
     * means the row was changed or deleted meanwhile.
     */
    public void executeUpdate(DBConnection conn) throws SQLException {
        PreparedStatement stmt = getUpdateStatement(conn);
        try {
            if (stmt.executeUpdate() == 0) {
                throw new DBRowUpdateException("Update of " + getTableName() + " row " + get_OId()
                    + " changed no row: it was changed or deleted meanwhile");
            }
        } finally {
            stmt.close();
        }
        dirty = false;
    }

    /**
     * Runs the DELETE the object builds, once. Its data is then stored nowhere, so the object
     * counts as changed: an unDelete or undo that makes it not persistent again inserts it.
     */
    public void executeDelete(DBConnection conn) throws SQLException {
        conn.executeUpdate(getDeleteStatement(conn), "Delete of " + getTableName() + " row "
            + get_OId());
        dirty = true;
    }

    /** After the transaction of an insert ended: committed (true) or rolled back (false). */
    public void finalizeInsert(boolean success) {
        if (success) {
            persistent = true;
            dirty = false;
        } else {
            persistent = false;
            dirty = true;
        }
    }

    public void finalizeUpdate(boolean success) {
        if (success) {
            dirty = false;
        } else {
            dirty = true;
        }
    }

    public void finalizeDelete(boolean success) {
        if (success) {
            persistent = false;
        }
    }

    // Hooks every data object defines.

    public abstract PreparedStatement getInsertStatement(DBConnection conn) throws SQLException;

    public abstract PreparedStatement getUpdateStatement(DBConnection conn) throws SQLException;

    public abstract PreparedStatement getDeleteStatement(DBConnection conn) throws SQLException;

    public abstract void executeLockingStatement(DBConnection conn) throws SQLException;

    /** 1: the INSERT writes the object id; 2: the database generates it; else it is left out. */
    public abstract int objectIdentityType();

    protected abstract void set_OId(ObjectId oid);

    public abstract ObjectId get_OId();

    public abstract String get_Handle() throws DatabaseManagerException;

    public abstract String get_CacheHandle() throws DatabaseManagerException;

    public abstract String getTableName();

    public abstract String get_OriginDatabase();

    public abstract boolean isDeleted();

    public abstract boolean isLoaded();

    public abstract DBTransaction get_transaction();
}
