/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.appserver.server.sql.standard;

import com.lutris.util.Config;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import org.enhydra.dods.DriverDependencies;

/** One logical database: its settings under DatabaseManager.DB.<name>, reached over JDBC. */
public class StandardLogicalDatabase {
    private final String name;
    private final Config config;
    private final String prefix;
    private final DatabaseConfiguration dbConfig;
    private final DriverDependencies driverDependencies = new DriverDependencies();

    public StandardLogicalDatabase(String name, Config config) {
        this.name = name;
        this.config = config;
        this.prefix = "DatabaseManager.DB." + name + ".";
        this.dbConfig = new DatabaseConfiguration(name, config);
    }

    /** The logical database name. */
    public String getName() {
        return name;
    }

    public DatabaseConfiguration getDatabaseConfiguration() {
        return dbConfig;
    }

    /** The setting DatabaseManager.DB.<name>.Driver.<property>, or null when unset. */
    public String getDriverProperty(String property) {
        return config.getString(prefix + "Driver." + property);
    }

    public DriverDependencies getDriverDependencies() {
        return driverDependencies;
    }

    /** A new JDBC connection with the driver, URL, user and password of the settings. */
    public Connection getConnection() throws SQLException {
        // Opens a new JDBC connection through DriverManager on every call, with no pooling, unlike
        // a DODS logical database, which hands out connections from a pool; each caller closes the
        // connection it gets.
        String driver = config.getString(prefix + "JdbcDriver");
        if (driver != null && !driver.isEmpty()) {
            try {
                Class.forName(driver);
            } catch (ClassNotFoundException e) {
                throw new SQLException("JDBC driver class not found: " + driver, e);
            }
        }
        String url = config.getString(prefix + "Url");
        if (url == null) {
            throw new SQLException("No setting " + prefix + "Url");
        }
        return DriverManager.getConnection(url, config.getString(prefix + "User", ""),
            config.getString(prefix + "Password", ""));
    }
}
