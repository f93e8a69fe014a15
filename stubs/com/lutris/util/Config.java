/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.util;

import java.util.Properties;

/**
 * Settings read from one java.util.Properties file. A section is the view of the keys under
 * "prefix."; its keys are asked for without the prefix.
 */
public class Config {
    private final Properties props;
    private final String prefix;

    public Config(Properties props) {
        this(props, "");
    }

    private Config(Properties props, String prefix) {
        this.props = props;
        this.prefix = prefix;
    }

    /** The section under that name; throws ConfigException when no key lies in it. */
    public Config getSection(String name) throws ConfigException {
        String p = prefix + name + ".";
        for (String key : props.stringPropertyNames()) {
            if (key.startsWith(p)) {
                return new Config(props, p);
            }
        }
        throw new ConfigException("No section " + prefix + name);
    }

    /** The trimmed value of the key, or null when it is not set. */
    public String getString(String key) {
        String v = props.getProperty(prefix + key);
        return v == null ? null : v.trim();
    }

    public String getString(String key, String dflt) {
        String v = getString(key);
        return v == null ? dflt : v;
    }

    public boolean getBoolean(String key, boolean dflt) throws ConfigException {
        String v = getString(key);
        if (v == null) {
            return dflt;
        }
        if (v.equalsIgnoreCase("true") || v.equalsIgnoreCase("false")) {
            return Boolean.parseBoolean(v);
        }
        throw new ConfigException("Not a boolean: " + prefix + key + "=" + v);
    }

    public int getInt(String key, int dflt) throws ConfigException {
        String v = getString(key);
        if (v == null) {
            return dflt;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new ConfigException("Not a number: " + prefix + key + "=" + v);
        }
    }

    public double getDouble(String key, double dflt) throws ConfigException {
        String v = getString(key);
        if (v == null) {
            return dflt;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ConfigException("Not a number: " + prefix + key + "=" + v);
        }
    }
}
