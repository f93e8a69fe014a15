/*
 * Checks the DO cache and the query cache of ToolAgentUser under the shipped settings. The static
 * helpers are also used by CachePersistenceTest, and each runs in its own transaction, released in
 * finally. behind() changes a row with plain JDBC, which the DO layer does not see. A read that
 * still returns the old value therefore proves it came from a cache, and a new value proves the
 * row was read again.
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

/** Caching with the shipped settings: the DO cache and the query cache of ToolAgentUser. */
class CachingTest {
    static DatabaseManager dm;

    @BeforeAll
    static void start() {
        DODS.startup("appmapping.properties");
        dm = DODS.getDatabaseManager();
    }

    /**
     * Commits and returns the DO. Callers use it after the release only for its handle and object
     * id.
     */
    static ToolAgentUserDO newUser(String name, String pwd) throws Exception {
        // Goes through DODS rather than dm, because CachePersistenceTest calls this without
        // running CachingTest.start, which leaves dm unset.
        DBTransaction t = DODS.getDatabaseManager().createTransaction(DODS.getDatabaseManager().getDefaultDB());
        try {
            ToolAgentUserDO u = ToolAgentUserDO.createVirgin(t);
            u.setUSERNAME(name);
            u.setPWD(pwd);
            u.save(t);
            t.commit();
            return u;
        } finally {
            t.release();
        }
    }

    /** The password as a new transaction reads the record by id. */
    static String pwdOf(ToolAgentUserDO u) throws Exception {
        DBTransaction t = DODS.getDatabaseManager().createTransaction(DODS.getDatabaseManager().getDefaultDB());
        try {
            return ToolAgentUserDO.createExisting(u.get_Handle(), t).getPWD();
        } finally {
            t.release();
        }
    }

    /**
     * Uses dm, so it works only in this class after start() has run.
     */
    static int count(String username) throws Exception {
        DBTransaction t = dm.createTransaction(dm.getDefaultDB());
        try {
            ToolAgentUserQuery q = new ToolAgentUserQuery(t);
            q.setQueryUSERNAME(username);
            return q.getDOArray().length;
        } finally {
            t.release();
        }
    }

    /** Changes the row with plain JDBC, behind the DOs. */
    static void behind(ToolAgentUserDO u, String column, String value) throws Exception {
        try (Connection c = DriverManager.getConnection(
                DODS.getDatabaseManager().getConfig().getString("DatabaseManager.DB.appmap.Url"), "sa", "");
             PreparedStatement s = c.prepareStatement(
                "UPDATE SHKToolAgentUser SET " + column + " = ? WHERE OID = ?")) {
            s.setString(1, value);
            s.setBigDecimal(2, u.get_OId().toBigDecimal());
            assertEquals(1, s.executeUpdate());
        }
    }

    @Test
    void secondReadByIdComesFromTheDoCacheUntilEvictedOrRefreshed() throws Exception {
        ToolAgentUserDO u = newUser("dora", "one");
        assertEquals("one", pwdOf(u));
        behind(u, "PWD", "two");
        // Still "one": the read by id is answered from the DO cache.
        assertEquals("one", pwdOf(u));
        ToolAgentUserDO.evict(dm.getDefaultDB(), new String[] {u.get_Handle()});
        assertEquals("two", pwdOf(u));
        behind(u, "PWD", "three");
        assertEquals("two", pwdOf(u));
        // Refreshing the rows that match the condition rereads them, so the next read gives
        // "three".
        ToolAgentUserDO.refresh("USERNAME = 'dora'");
        assertEquals("three", pwdOf(u));
        behind(u, "PWD", "four");
        DBTransaction t = dm.createTransaction(dm.getDefaultDB());
        // Evicting through an instance drops the cached entry as well, so the next read sees
        // "four".
        ToolAgentUserDO.createExisting(u.get_Handle(), t).evict();
        t.release();
        assertEquals("four", pwdOf(u));
    }

    @Test
    void refreshCacheEmptiesTheDoCacheAndDisableCachingTurnsItOffUntilEnabled() throws Exception {
        ToolAgentUserDO u = newUser("ed", "one");
        behind(u, "PWD", "two");
        assertEquals("one", pwdOf(u));
        ToolAgentUserDO.refreshCache();
        assertEquals("two", pwdOf(u));

        ToolAgentUserDO.disableCaching();
        try {
            behind(u, "PWD", "three");
            // While caching is off, every read goes to the database.
            assertEquals("three", pwdOf(u));
        } finally {
            ToolAgentUserDO.enableCaching();
        }
        assertEquals("three", pwdOf(u));
        behind(u, "PWD", "four");
        // The read at 426 cached "three" again, so the later change to "four" stays hidden.
        assertEquals("three", pwdOf(u));
    }

    @Test
    void queryAnsweredFromTheQueryCacheIsNotStaleAfterAnUpdate() throws Exception {
        ToolAgentUserDO u = newUser("erin", "pw");
        assertEquals(1, count("erin"));
        behind(u, "USERNAME", "erin-behind");
        // The database row no longer matches "erin", yet the count stays 1.
        assertEquals(1, count("erin"), "the repeated query is answered from the query cache");

        DBTransaction t = dm.createTransaction(dm.getDefaultDB());
        try {
            ToolAgentUserDO again = ToolAgentUserDO.createExisting(u.get_Handle(), t);
            again.setUSERNAME("erin2");
            again.save(t);
            t.commit();
        } finally {
            t.release();
        }
        // A save through the DO makes the cached query result obsolete, so both queries reflect
        // the new name.
        assertEquals(0, count("erin"));
        assertEquals(1, count("erin2"));
    }
}
