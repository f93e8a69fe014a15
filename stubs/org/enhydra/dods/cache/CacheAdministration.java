/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package org.enhydra.dods.cache;

/**
 * The size and state of one cache. The maximum size is 0 when the cache is off and negative when
 * it is unbounded.
 */
public interface CacheAdministration {
    int getMaxCacheSize();

    /** Changes the maximum size in place (UpdateConfigurationAdministration.setMaxCacheSize). */
    void setMaxCacheSize(int maxCacheSize);

    /** The number of entries held now. */
    int getCacheSize();

    /** Empties the cache. */
    void refresh();

    /** Empties the cache and turns it off (maximum size 0) until enable(). */
    void disable();

    /** Gives back the maximum size in force before disable(). */
    void enable();
}
