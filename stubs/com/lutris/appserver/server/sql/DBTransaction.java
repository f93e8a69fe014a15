/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.appserver.server.sql;

import java.sql.SQLException;

/**
 * A unit of work on one logical database. The data objects' statements run in it at once; commit
 * or rollback ends it, release frees it. Two transactions are equal only when they are the same
 * object.
 */
public interface DBTransaction {
    /** The logical database name. */
    String getDatabaseName();

    void setDatabaseName(String dbName);

    /** Writes the object's row now (INSERT). */
    void insert(CoreDO d) throws SQLException;

    /** Writes the object's changes now (UPDATE); no row changed raises DBRowUpdateException. */
    void update(CoreDO d) throws SQLException;

    /** Deletes the object's row now; no row deleted raises DBRowUpdateException. */
    void delete(CoreDO d) throws SQLException;

    /** Runs the object's locking statement now; no row changed raises DBRowUpdateException. */
    void lockDO(CoreDO d) throws SQLException;

    void commit() throws SQLException;

    void rollback() throws SQLException;

    /** Ends the use of the transaction and closes its connection. */
    void release() throws SQLException;

    /** A query on this transaction's connection. */
    DBQuery createQuery() throws SQLException;

    /** Writes what is pending; writes run at once here, so nothing is. */
    void write() throws SQLException;

    /** True when the query cache must not answer for this transaction. */
    boolean preventCacheQueries();
}
