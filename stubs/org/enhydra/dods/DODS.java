/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package org.enhydra.dods;

import com.lutris.appserver.server.sql.DatabaseManager;
import com.lutris.appserver.server.sql.StandardDatabaseManager;
import com.lutris.logging.LogChannel;
import com.lutris.util.Config;
import com.lutris.util.ConfigException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The process-wide database manager and log channel, set up from one settings file. */
public final class DODS {
    private static volatile DatabaseManager databaseManager;
    private static volatile LogChannel logChannel = new LogChannel(3);

    private DODS() {
    }

    /**
     * Reads the settings (a file path, or else a classpath resource) and makes a new
     * StandardDatabaseManager over them the one getDatabaseManager() returns from now on.
     */
    public static synchronized void startup(String settings) {
        Properties props = new Properties();
        try (InputStream in = open(settings)) {
            props.load(in);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read settings " + settings, e);
        }
        Config config = new Config(props);
        int level = 3;
        try {
            level = config.getInt("DatabaseManager.LogLevel", 3);
        } catch (ConfigException e) {
            // not a number: keep errors only
        }
        logChannel = new LogChannel(level);
        databaseManager = new StandardDatabaseManager(config);
    }

    private static InputStream open(String settings) throws IOException {
        File file = new File(settings);
        if (file.isFile()) {
            return new FileInputStream(file);
        }
        String resource = settings.startsWith("/") ? settings.substring(1) : settings;
        InputStream in = DODS.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new IOException("No such file or classpath resource: " + settings);
        }
        return in;
    }

    /** The manager of the last startup, or null before the first one. */
    public static DatabaseManager getDatabaseManager() {
        return databaseManager;
    }

    public static LogChannel getLogChannel() {
        return logChannel;
    }

    /** The same channel for every thread. */
    public static LogChannel getLogChannel(Thread thread) {
        return logChannel;
    }
}
