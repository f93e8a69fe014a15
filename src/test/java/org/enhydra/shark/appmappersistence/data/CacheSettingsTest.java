/*
 * Checks caching under appmapping-caching.properties. In those settings, ToolAgentUser queries
 * load columns lazily and the package table is preloaded and answered fully from memory. start()
 * writes a package row with plain JDBC before the package DO class is initialized. sql() changes
 * rows behind the DOs, so a result that still shows the old value proves it was answered from
 * memory.
 */
package org.enhydra.shark.appmappersistence.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lutris.appserver.server.sql.DBTransaction;
import com.lutris.appserver.server.sql.DatabaseManager;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import org.enhydra.dods.DODS;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Caching with appmapping-caching.properties: lazy loading and a fully cached table. */
class CacheSettingsTest {
    static DatabaseManager dm;

    /**
     * A package row written with plain JDBC before the package DO class loads; the class's static
     * initializer then preloads it, so only the preload can bring it into memory.
     */
    @BeforeAll
    static void start() throws Exception {
        DODS.startup("appmapping-caching.properties");
        dm = DODS.getDatabaseManager();
        // This must run before the line below. If the class were initialized earlier, its preload
        // would have seen an empty table.
        sql("INSERT INTO SHKXPDLApplicationPackage (OID, VERSION, PACKAGE_ID) VALUES (1, 0, 'preloaded')");
        // Class.forName with one argument initializes the class, which runs its preload now rather
        // than at the class's first use in a test.
        Class.forName(XPDLApplicationPackageDO.class.getName());
    }

    /** Plain JDBC on the settings' URL, behind the DOs. */
    static void sql(String statement) throws Exception {
        try (Connection c = DriverManager.getConnection(
                dm.getConfig().getString("DatabaseManager.DB.appmap.Url"), "sa", "");
             PreparedStatement s = c.prepareStatement(statement)) {
            // Each statement must change exactly one row. A WHERE clause that matches nothing
            // fails the test.
            assertEquals(1, s.executeUpdate());
        }
    }

    static int packages(String packageId) throws Exception {
        DBTransaction t = dm.createTransaction(dm.getDefaultDB());
        try {
            XPDLApplicationPackageQuery q = new XPDLApplicationPackageQuery(t);
            q.setQueryPACKAGE_ID(packageId);
            // The transaction is only released, never committed, since the query reads and does
            // not write.
            return q.getDOArray().length;
        } finally {
            t.release();
        }
    }

    @Test
    void lazyLoadingQueryLoadsTheColumnsOnFirstAccess() throws Exception {
        DBTransaction t = dm.createTransaction(dm.getDefaultDB());
        try {
            ToolAgentUserDO u = ToolAgentUserDO.createVirgin(t);
            u.setUSERNAME("lazy");
            u.setPWD("before");
            u.save(t);
            t.commit();
        } finally {
            t.release();
        }
        // Emptying the DO cache makes the query below build a fresh DO instead of reusing the
        // fully loaded one from the save.
        ToolAgentUserDO.refreshCache();

        t = dm.createTransaction(dm.getDefaultDB());
        try {
            ToolAgentUserQuery q = new ToolAgentUserQuery(t);
            q.setQueryUSERNAME("lazy");
            ToolAgentUserDO found = q.getDOArray()[0];
            // The update runs after the query has returned.
            sql("UPDATE SHKToolAgentUser SET PWD = 'after' WHERE USERNAME = 'lazy'");
            // Getting "after" shows that the columns are read on first access and not by the
            // query.
            assertEquals("after", found.getPWD());
        } finally {
            t.release();
        }
    }

    @Test
    void fullyCachedTableAnswersFromMemoryUntilAnEvictionAndAgainAfterRefreshCache() throws Exception {
        // After this rename behind the DOs, the database no longer has a row named "preloaded".
        sql("UPDATE SHKXPDLApplicationPackage SET PACKAGE_ID = 'renamed' WHERE OID = 1");
        assertEquals(1, packages("preloaded"), "answered from the preloaded rows in memory");
        assertEquals(0, packages("renamed"));

        // "1" is the handle of the row inserted in start().
        XPDLApplicationPackageDO.evict(dm.getDefaultDB(), new String[] {"1"});
        assertEquals(1, packages("renamed"), "after an eviction the table is read from the database");

        XPDLApplicationPackageDO.refreshCache();
        // This change happens after the preload by refreshCache, so the memory copy keeps the name
        // "renamed".
        sql("UPDATE SHKXPDLApplicationPackage SET PACKAGE_ID = 'renamed-again' WHERE OID = 1");
        assertEquals(1, packages("renamed"), "refreshCache preloads and answers from memory again");
        assertEquals(0, packages("renamed-again"));
    }
}
