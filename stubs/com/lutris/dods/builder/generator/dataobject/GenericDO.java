/* Small replacement of the missing data-object runtime, written for this project over JDBC. */
package com.lutris.dods.builder.generator.dataobject;

import com.lutris.appserver.server.sql.CoreDO;
import com.lutris.appserver.server.sql.DatabaseManagerException;
import com.lutris.appserver.server.sql.ObjectId;
import com.lutris.appserver.server.sql.ObjectIdException;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import org.enhydra.dods.DODS;

/** The superclass of the generated data objects: it gives each new object its object id. */
public abstract class GenericDO extends CoreDO {

    /** A new object (or a view) under a newly allocated object id. */
    protected GenericDO(boolean isView) throws ObjectIdException, DatabaseManagerException {
        set_OId(DODS.getDatabaseManager().allocateObjectId());
    }

    /** The object of an existing row; its data is loaded later. */
    protected GenericDO(ObjectId id) {
        set_OId(id);
    }

    /** The object of the current row of rs: its object id and version. */
    protected GenericDO(ResultSet rs) throws SQLException, ObjectIdException {
        BigDecimal oid = rs.getBigDecimal(get_OIdColumnName());
        set_OId(new ObjectId(oid));
        if (versioning) {
            super.set_Version(rs.getInt(get_versionColumnName()));
        }
    }
}
