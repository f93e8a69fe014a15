/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package org.enhydra.dods;

/** Vendor-specific tweaks of a logical database; none are needed over H2. */
public class DriverDependencies {
}
