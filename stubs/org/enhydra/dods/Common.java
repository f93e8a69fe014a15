/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package org.enhydra.dods;

import org.enhydra.xml.XMLConfig;

/** The runtime settings DODS.<key> of the settings file. */
public final class Common {
    private Common() {
    }

    public static XMLConfig getDodsConf() {
        return new XMLConfig(DODS.getDatabaseManager().getConfig());
    }

    /** DODS.<dbType>.<key>, else DODS.<key>, else null. */
    public static String getDodsConfProperty(String key, String dbType) {
        String v = null;
        if (dbType != null) {
            v = getDodsConf().getText(dbType + "." + key);
        }
        return v != null ? v : getDodsConf().getText(key);
    }
}
