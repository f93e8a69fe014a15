/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.appserver.server.sql.standard;

import com.lutris.util.Config;

/**
 * The behaviour settings of one logical database: DatabaseManager.DB.<db>.<Key>, falling back to
 * DatabaseManager.defaults.<Key>, then to false or null.
 */
public class DatabaseConfiguration {
    private final String db;
    private final Config config;

    public DatabaseConfiguration(String db, Config config) {
        this.db = db;
        this.config = config;
    }

    private String get(String key) {
        String v = config.getString("DatabaseManager.DB." + db + "." + key);
        return v != null ? v : config.getString("DatabaseManager.defaults." + key);
    }

    private boolean flag(String key) {
        return Boolean.parseBoolean(get(key));
    }

    public boolean getAutoSave() {
        return flag("AutoSave");
    }

    public boolean getAutoSaveCreateVirgin() {
        return flag("AutoSaveCreateVirgin");
    }

    public boolean getTransactionCheck() {
        return flag("TransactionCheck");
    }

    public boolean getTransactionCaches() {
        return flag("TransactionCaches");
    }

    public boolean getDeleteCheckVersion() {
        return flag("DeleteCheckVersion");
    }

    public boolean isAllReadOnly() {
        return flag("AllReadOnly");
    }

    /** Class name of the data-object cache; null means the default one. Never throws. */
    public String getQueryCacheImplClass() {
        return get("QueryCacheImplClass");
    }

    /** JNDI name of the JTA TransactionManager, or null. */
    public String getXaTransactionManagerLookupName() {
        return get("XaTransactionManagerLookupName");
    }
}
