/*
 * Checks that tool-agent users are stored in and read from a second logical database configured
 * beside the default one. ToolAgentUserDO.setLogicalDBName sets static state that decides which
 * database createTransaction opens, so backToDefault resets it to null after each test. Row counts
 * are checked separately over plain JDBC connections built from each database's configured URL,
 * which bypasses the DO layer and its caches.
 */
package org.enhydra.shark.appmappersistence.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lutris.appserver.server.sql.DBTransaction;
import com.lutris.appserver.server.sql.DatabaseManager;
import com.lutris.appserver.server.sql.DatabaseManagerException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import org.enhydra.dods.DODS;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** With appmapping-twodb.properties: records kept in a second logical database. */
class SecondDatabaseTest {
    static DatabaseManager dm;

    @BeforeAll
    static void start() {
        DODS.startup("appmapping-twodb.properties");
        dm = DODS.getDatabaseManager();
    }

    @AfterEach
    void backToDefault() {
        // The name is static on ToolAgentUserDO; if it stayed set, later tests' transactions would
        // open on whichever database the last test chose.
        ToolAgentUserDO.setLogicalDBName(null);
    }

    /**
     * The URL is read from the DatabaseManager.DB.<name>.Url key, so only names present in the
     * configuration can be opened.
     */
    static Connection jdbc(String db) throws Exception {
        return DriverManager.getConnection(
                dm.getConfig().getString("DatabaseManager.DB." + db + ".Url"), "sa", "");
    }

    /** Rows named so in that database, counted with plain JDBC. */
    static int rowsIn(String db, String username) throws Exception {
        try (Connection c = jdbc(db);
             PreparedStatement s = c.prepareStatement("SELECT COUNT(*) FROM SHKToolAgentUser WHERE USERNAME = ?")) {
            s.setString(1, username);
            try (ResultSet rs = s.executeQuery()) {
                // COUNT(*) always yields exactly one row, so the result of next() is not checked.
                rs.next();
                return rs.getInt(1);
            }
        }
    }

    /**
     * The transaction and the query get the same database name. The finally block releases the
     * transaction even if the query throws, and the returned DOs are used after that release.
     */
    static ToolAgentUserDO[] query(String db, String username) throws Exception {
        DBTransaction t = dm.createTransaction(db);
        try {
            ToolAgentUserQuery q = new ToolAgentUserQuery(t);
            q.setLogicalDatabase(db);
            q.setQueryUSERNAME(username);
            return q.getDOArray();
        } finally {
            t.release();
        }
    }

    @Test
    void setLogicalDBNameAndSetLogicalDatabaseStoreAndReadInTheSecondDatabase() throws Exception {
        ToolAgentUserDO.setLogicalDBName("second");
        DBTransaction t = ToolAgentUserDO.createTransaction();
        try {
            ToolAgentUserDO u = ToolAgentUserDO.createVirgin(t);
            u.setUSERNAME("remote");
            u.save(t);
            t.commit();
        } finally {
            t.release();
        }
        assertEquals(1, rowsIn("second", "remote"));
        // The default database, named appmap here, has no such row: the save went only to the
        // second database.
        assertEquals(0, rowsIn("appmap", "remote"));

        ToolAgentUserDO[] found = query("second", "remote");
        assertEquals(1, found.length);
        // get_OriginDatabase reports which logical database the DO was read from.
        assertEquals("second", found[0].get_OriginDatabase());

        ToolAgentUserDO.setLogicalDBName(null);
        assertEquals(0, query("appmap", "remote").length);
    }

    @Test
    void theCachesKeepTheSameObjectIdApartPerDatabase() throws Exception {
        DBTransaction t = dm.createTransaction(dm.getDefaultDB());
        BigDecimal oid;
        try {
            ToolAgentUserDO home = ToolAgentUserDO.createVirgin(t);
            home.setUSERNAME("home");
            home.save(t);
            t.commit();
            oid = home.get_OId().toBigDecimal();
        } finally {
            t.release();
        }
        // Writes a row into the second database under the same OID as the default-database row but
        // with a different USERNAME, bypassing the DO layer.
        try (Connection c = jdbc("second");
             PreparedStatement s = c.prepareStatement(
                "INSERT INTO SHKToolAgentUser (OID, VERSION, USERNAME) VALUES (?, 0, 'away')")) {
            s.setBigDecimal(1, oid);
            s.executeUpdate();
        }

        ToolAgentUserDO.setLogicalDBName("second");
        t = ToolAgentUserDO.createTransaction();
        try {
            // Reading that OID through the second database yields that database's row, so the row
            // already loaded from the default database under the same OID is not served in its
            // place.
            assertEquals("away", ToolAgentUserDO.createExisting(oid, t).getUSERNAME());
        } finally {
            t.release();
        }
    }

    @Test
    void anUnknownLogicalDatabaseGivesNoTransaction() {
        ToolAgentUserDO.setLogicalDBName("nowhere");
        DatabaseManagerException e = assertThrows(DatabaseManagerException.class,
                ToolAgentUserDO::createTransaction);
        // The failure message names the missing configuration key, which is built from the logical
        // name.
        assertTrue(e.getMessage().contains("DatabaseManager.DB.nowhere"), e.getMessage());
    }
}
