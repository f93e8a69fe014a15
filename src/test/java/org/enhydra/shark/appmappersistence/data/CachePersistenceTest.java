package org.enhydra.shark.appmappersistence.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lutris.appserver.server.sql.DBTransaction;
import com.lutris.appserver.server.sql.DatabaseManager;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Properties;
import org.enhydra.dods.DODS;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 11: saveCaches and loadCaches of ToolAgentUser under a CachePersistenceRoot in a temporary
 * folder, with persistence on disableCaching turned on.
 */
class CachePersistenceTest {
    @TempDir
    static Path dir;
    static DatabaseManager dm;
    static Path cacheFile;

    /** Starts with the shipped settings plus a persistence root, written to a file in dir. */
    @BeforeAll
    static void start() throws Exception {
        Properties p = new Properties();
        try (InputStream in = CachePersistenceTest.class.getClassLoader()
                .getResourceAsStream("appmapping.properties")) {
            p.load(in);
        }
        Path root = dir.resolve("caches");
        p.setProperty("DatabaseManager.CachePersistenceRoot", root.toString());
        p.setProperty("DatabaseManager.CachePersistenceOnDisableCaching", "true");
        Path settings = dir.resolve("appmapping-persistence.properties");
        try (OutputStream out = Files.newOutputStream(settings)) {
            p.store(out, null);
        }
        DODS.startup(settings.toString());
        dm = DODS.getDatabaseManager();
        cacheFile = root.resolve("org/enhydra/shark/appmappersistence/data/ToolAgentUser/ToolAgentUser");
    }

    static ToolAgentUserDO newUser(String name, String pwd) throws Exception {
        DBTransaction t = dm.createTransaction(dm.getDefaultDB());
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

    static String pwdOf(ToolAgentUserDO u) throws Exception {
        DBTransaction t = dm.createTransaction(dm.getDefaultDB());
        try {
            return ToolAgentUserDO.createExisting(u.get_Handle(), t).getPWD();
        } finally {
            t.release();
        }
    }

    /** Changes the password with plain JDBC, behind the DOs and their caches. */
    static void pwdBehind(ToolAgentUserDO u, String pwd) throws Exception {
        try (Connection c = DriverManager.getConnection(
                dm.getConfig().getString("DatabaseManager.DB.appmap.Url"), "sa", "");
             PreparedStatement s = c.prepareStatement("UPDATE SHKToolAgentUser SET PWD = ? WHERE OID = ?")) {
            s.setString(1, pwd);
            s.setBigDecimal(2, u.get_OId().toBigDecimal());
            assertEquals(1, s.executeUpdate());
        }
    }

    @Test
    void loadCachesBringsBackWhatSaveCachesWrote() throws Exception {
        ToolAgentUserDO u = newUser("paula", "saved");
        Files.deleteIfExists(cacheFile);
        ToolAgentUserDO.saveCaches();
        assertTrue(Files.isRegularFile(cacheFile));

        ToolAgentUserDO.refreshCache();
        pwdBehind(u, "behind");
        ToolAgentUserDO.loadCaches();
        assertEquals("saved", pwdOf(u), "the record comes from the loaded cache");
    }

    @Test
    void loadCachesIgnoresAFileSavedBeforeALaterWrite() throws Exception {
        ToolAgentUserDO u = newUser("quinn", "saved");
        ToolAgentUserDO.saveCaches();
        DBTransaction t = dm.createTransaction(dm.getDefaultDB());
        try {
            ToolAgentUserDO again = ToolAgentUserDO.createExisting(u.get_Handle(), t);
            again.setPWD("written");
            again.save(t);
            t.commit();
        } finally {
            t.release();
        }
        ToolAgentUserDO.refreshCache();
        ToolAgentUserDO.loadCaches();
        assertEquals("written", pwdOf(u));
    }

    @Test
    void disableCachingSavesAndEnableCachingLoadsWithPersistenceOnDisable() throws Exception {
        ToolAgentUserDO u = newUser("rita", "saved");
        Files.deleteIfExists(cacheFile);
        ToolAgentUserDO.disableCaching();
        try {
            assertTrue(Files.isRegularFile(cacheFile));
            pwdBehind(u, "behind");
        } finally {
            ToolAgentUserDO.enableCaching();
        }
        assertEquals("saved", pwdOf(u), "enableCaching loaded the cache saved by disableCaching");
    }
}
