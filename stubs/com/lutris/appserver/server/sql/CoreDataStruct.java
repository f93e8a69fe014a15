/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.appserver.server.sql;

import java.io.Serializable;

/** The column values of one row, with its object id, version and logical database. */
public abstract class CoreDataStruct implements Serializable {
    /** Set before the struct is shared through a cache. */
    public boolean readOnly = false;
    private String database;
    private boolean empty = true;
    private ObjectId oid;
    private int version;

    public String get_Database() {
        return database;
    }

    public void set_Database(String database) {
        this.database = database;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void set_Empty(boolean empty) {
        this.empty = empty;
    }

    public ObjectId get_OId() {
        return oid;
    }

    public void set_OId(ObjectId oid) {
        this.oid = oid;
    }

    public int get_Version() {
        return version;
    }

    public void set_Version(int version) {
        this.version = version;
    }

    /** The object id as a string, or null while none is set. */
    public String get_Handle() {
        return oid == null ? null : oid.toString();
    }

    /** "<db>.<table>.<oid>", the key of this row in the caches. */
    public abstract String get_CacheHandle();
}
