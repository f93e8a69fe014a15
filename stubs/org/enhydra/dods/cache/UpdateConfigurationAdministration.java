/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package org.enhydra.dods.cache;

/** Changes settings of a table cache while it runs. Both change their argument in place. */
public class UpdateConfigurationAdministration {
    private UpdateConfigurationAdministration() {
    }

    public static DataStructCache setAsynchLoadPriority(DataStructCache cache, int priority) {
        cache.setAsynchLoadPriority(priority);
        return cache;
    }

    public static CacheAdministration setMaxCacheSize(CacheAdministration admin, int size) {
        admin.setMaxCacheSize(size);
        return admin;
    }
}
