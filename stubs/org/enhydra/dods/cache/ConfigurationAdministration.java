/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package org.enhydra.dods.cache;

import org.enhydra.dods.statistics.Statistics;

/** The settings, caches and statistics of one table. */
public interface ConfigurationAdministration {
    /** 0 = data-struct (DO) cache, 1 = simple, 2 = complex, 3 = multi-join query cache. */
    CacheAdministration getCacheAdministration(int which);

    TableConfiguration getTableConfiguration();

    Statistics getStatistics();

    /** True while the data-struct cache is disabled (between disable() and enable()). */
    boolean isDisabled();
}
