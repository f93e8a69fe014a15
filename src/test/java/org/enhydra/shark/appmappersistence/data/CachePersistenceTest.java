/*
 * Checks that the DO cache of ToolAgentUser can be written to files and read back. start() builds
 * a settings file from the shipped properties plus the persistence keys, and starts DODS once for
 * the class. Each test creates a user through CachingTest.newUser, saves or disables caching,
 * changes the row with CachingTest.behind, and reads the password by id through CachingTest.pwdOf.
 * The value read shows whether it came from the loaded cache or from the database. The tests share
 * one cache file, so each uses its own username.
 */
package org.enhydra.shark.appmappersistence.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lutris.appserver.server.sql.DBTransaction;
import com.lutris.appserver.server.sql.DatabaseManager;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import org.enhydra.dods.DODS;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * saveCaches and loadCaches of ToolAgentUser under a CachePersistenceRoot in a temporary
 * folder, with persistence on disableCaching turned on.
 */
class CachePersistenceTest {
    /**
     * JUnit creates this static folder before start() runs and shares it with every test in the
     * class.
     */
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
            // If appmapping.properties is not on the test classpath, in is null and load fails.
            p.load(in);
        }
        Path root = dir.resolve("caches");
        p.setProperty("DatabaseManager.CachePersistenceRoot", root.toString());
        // Without this key, disableCaching writes no file and the third test fails its
        // isRegularFile check.
        p.setProperty("DatabaseManager.CachePersistenceOnDisableCaching", "true");
        Path settings = dir.resolve("appmapping-persistence.properties");
        try (OutputStream out = Files.newOutputStream(settings)) {
            p.store(out, null);
        }
        // The try block above has closed and flushed the file before DODS reads it here.
        DODS.startup(settings.toString());
        dm = DODS.getDatabaseManager();
        // The expected location of the ToolAgentUser cache file under the persistence root.
        cacheFile = root.resolve("org/enhydra/shark/appmappersistence/data/ToolAgentUser/ToolAgentUser");
    }

    @Test
    void loadCachesBringsBackWhatSaveCachesWrote() throws Exception {
        ToolAgentUserDO u = CachingTest.newUser("paula", "saved");
        // Deleting first means the check below proves that this saveCaches call wrote the file,
        // not an earlier test.
        Files.deleteIfExists(cacheFile);
        ToolAgentUserDO.saveCaches();
        assertTrue(Files.isRegularFile(cacheFile));

        // The memory cache is emptied and the database row is changed. After that, "saved" can
        // only come from the file.
        ToolAgentUserDO.refreshCache();
        CachingTest.behind(u, "PWD", "behind");
        ToolAgentUserDO.loadCaches();
        assertEquals("saved", CachingTest.pwdOf(u), "the record comes from the loaded cache");
    }

    @Test
    void loadCachesIgnoresAFileSavedBeforeALaterWrite() throws Exception {
        ToolAgentUserDO u = CachingTest.newUser("quinn", "saved");
        // The file is saved before the write below, so it is older than the data in the database.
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
        // If the stale file were loaded, the read would give "saved" instead of the committed
        // "written".
        assertEquals("written", CachingTest.pwdOf(u));
    }

    @Test
    void disableCachingSavesAndEnableCachingLoadsWithPersistenceOnDisable() throws Exception {
        ToolAgentUserDO u = CachingTest.newUser("rita", "saved");
        Files.deleteIfExists(cacheFile);
        ToolAgentUserDO.disableCaching();
        try {
            assertTrue(Files.isRegularFile(cacheFile));
            CachingTest.behind(u, "PWD", "behind");
        } finally {
            // Re-enabled in finally so that a failure here does not leave caching off for the
            // other tests.
            ToolAgentUserDO.enableCaching();
        }
        assertEquals("saved", CachingTest.pwdOf(u), "enableCaching loaded the cache saved by disableCaching");
    }
}
