/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.appserver.server.sql;

import com.lutris.appserver.server.sql.standard.StandardLogicalDatabase;
import com.lutris.util.Config;
import java.sql.SQLException;

/** The logical databases named in the settings, their transactions and the object id supply. */
public abstract class DatabaseManager {

    /** A new transaction on that logical database (null means the default one). */
    public abstract DBTransaction createTransaction(String logicalDb)
        throws DatabaseManagerException, SQLException;

    /** The logical database of that name (null means the default one); unknown names throw. */
    public abstract StandardLogicalDatabase findLogicalDatabase(String logicalDb)
        throws DatabaseManagerException;

    public abstract String getDefaultDB();

    /** The vendor type of that logical database, or null when the name is null or no type is set. */
    public abstract String logicalDatabaseType(String logicalDb) throws DatabaseManagerException;

    /** The vendor type of that logical database (null means the default one), or null when unset. */
    public abstract String getType(String logicalDb) throws DatabaseManagerException;

    /** The whole settings file. */
    public abstract Config getConfig();

    /** A new object id, unique across the tables of the default logical database. */
    public abstract ObjectId allocateObjectId() throws ObjectIdException, DatabaseManagerException;

    public abstract String getObjectIdColumnName();

    public abstract String getVersionColumnName();
}
