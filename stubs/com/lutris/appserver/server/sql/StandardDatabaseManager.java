/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.appserver.server.sql;

import com.lutris.appserver.server.sql.standard.StandardDBTransaction;
import com.lutris.appserver.server.sql.standard.StandardLogicalDatabase;
import com.lutris.util.Config;
import com.lutris.util.ConfigException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The database manager built from the settings: the logical databases listed in
 * DatabaseManager.Databases, each reached over JDBC.
 */
public class StandardDatabaseManager extends DatabaseManager {
    /** How many object ids one visit to the id table reserves. */
    private static final int OID_BLOCK = 100;

    private final Config config;
    private final Map<String, StandardLogicalDatabase> databases = new LinkedHashMap<>();
    private final String defaultDb;
    private final DatabaseManagerConfiguration dbmConfig;

    private BigDecimal nextOid;
    private BigDecimal oidLimit;

    public StandardDatabaseManager(Config config) {
        this.config = config;
        for (String name : config.getString("DatabaseManager.Databases", "").split(",")) {
            if (!name.trim().isEmpty()) {
                databases.put(name.trim(), new StandardLogicalDatabase(name.trim(), config));
            }
        }
        String dflt = config.getString("DatabaseManager.DefaultDatabase", "");
        if (dflt.isEmpty() && !databases.isEmpty()) {
            dflt = databases.keySet().iterator().next();
        }
        defaultDb = dflt.isEmpty() ? null : dflt;
        boolean persistOnDisable = false;
        try {
            persistOnDisable = config.getBoolean("DatabaseManager.CachePersistenceOnDisableCaching", false);
        } catch (ConfigException e) {
            // not a boolean: keep false
        }
        dbmConfig = new DatabaseManagerConfiguration(
            config.getString("DatabaseManager.CachePersistenceRoot"), persistOnDisable);
    }

    public DBTransaction createTransaction(String logicalDb)
        throws DatabaseManagerException, SQLException {
        StandardLogicalDatabase ldb = findLogicalDatabase(logicalDb);
        return new StandardDBTransaction(ldb.getName(), ldb.getConnection());
    }

    public StandardLogicalDatabase findLogicalDatabase(String logicalDb)
        throws DatabaseManagerException {
        String name = logicalDb == null ? defaultDb : logicalDb;
        StandardLogicalDatabase ldb = name == null ? null : databases.get(name);
        if (ldb == null) {
            throw new DatabaseManagerException("Unknown logical database: " + name
                + " (it must be listed in DatabaseManager.Databases)");
        }
        return ldb;
    }

    public String getDefaultDB() {
        return defaultDb;
    }

    public String logicalDatabaseType(String logicalDb) throws DatabaseManagerException {
        if (logicalDb == null) {
            return null;
        }
        return getType(logicalDb);
    }

    public String getType(String logicalDb) throws DatabaseManagerException {
        String name = findLogicalDatabase(logicalDb).getName();
        return config.getString("DatabaseManager.DB." + name + ".Type");
    }

    public Config getConfig() {
        return config;
    }

    public DatabaseManagerConfiguration getDatabaseManagerConfiguration() {
        return dbmConfig;
    }

    public String getObjectIdColumnName() {
        return config.getString("DatabaseManager.ObjectIdColumnName", "OID");
    }

    public String getVersionColumnName() {
        return config.getString("DatabaseManager.VersionColumnName", "VERSION");
    }

    /**
     * Hands out the next id of the block reserved last; when it is used up, reserves a new block
     * from the id table of the default database in a JDBC transaction of its own.
     */
    public synchronized ObjectId allocateObjectId()
        throws ObjectIdException, DatabaseManagerException {
        if (nextOid == null || nextOid.compareTo(oidLimit) >= 0) {
            reserveOidBlock();
        }
        ObjectId oid = new ObjectId(nextOid);
        nextOid = nextOid.add(BigDecimal.ONE);
        return oid;
    }

    private void reserveOidBlock() throws ObjectIdException, DatabaseManagerException {
        StandardLogicalDatabase ldb = findLogicalDatabase(defaultDb);
        String table = config.getString("DatabaseManager.DB." + ldb.getName() + ".ObjectIdTable");
        if (table == null || table.isEmpty()) {
            throw new DatabaseManagerException("No setting DatabaseManager.DB." + ldb.getName()
                + ".ObjectIdTable");
        }
        try (Connection conn = ldb.getConnection()) {
            conn.setAutoCommit(false);
            try {
                BigDecimal next;
                try (PreparedStatement select =
                         conn.prepareStatement("SELECT NEXT FROM " + table + " FOR UPDATE");
                     ResultSet rs = select.executeQuery()) {
                    if (!rs.next()) {
                        throw new ObjectIdException("The object id table " + table + " has no row");
                    }
                    next = rs.getBigDecimal(1);
                }
                BigDecimal limit = next.add(BigDecimal.valueOf(OID_BLOCK));
                try (PreparedStatement update =
                         conn.prepareStatement("UPDATE " + table + " SET NEXT = ?")) {
                    update.setBigDecimal(1, limit);
                    update.executeUpdate();
                }
                conn.commit();
                nextOid = next;
                oidLimit = limit;
            } catch (SQLException | ObjectIdException | RuntimeException e) {
                conn.rollback();
                throw e;
            }
        } catch (SQLException e) {
            throw new ObjectIdException("Could not allocate object ids from " + table, e);
        }
    }
}
