/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package org.enhydra.xml;

import com.lutris.util.Config;

/** The runtime settings: the keys under DODS. in the settings file. */
public class XMLConfig {
    private final Config config;

    public XMLConfig(Config config) {
        this.config = config;
    }

    /** The setting DODS.<name>, or null when unset. */
    public String getText(String name) {
        return config.getString("DODS." + name);
    }
}
