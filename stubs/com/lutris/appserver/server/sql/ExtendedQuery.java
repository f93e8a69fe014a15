/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.appserver.server.sql;

import java.sql.ResultSet;
import java.sql.SQLException;

/** A query that DBQuery runs by calling it back with the connection. */
public interface ExtendedQuery {
    /** Runs the query on conn; the result set stays open until DBQuery.release(). */
    ResultSet executeQuery(DBConnection conn) throws SQLException;

    Object next(ResultSet rs) throws SQLException, ObjectIdException;
}
