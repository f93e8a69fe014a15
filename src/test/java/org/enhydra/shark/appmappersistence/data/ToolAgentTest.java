/*
 * Stores tool-agent users, apps, app details and the link rows between them, then reads them back
 * in fresh transactions to check what was committed. begin() opens a transaction on the default
 * database, and commit() both commits and releases it, so a test must begin again before doing
 * more work. User-app links are made and removed through the user's map and unmap helpers, while
 * detail-user links are saved as their own DOs with their references set. A link row that lacks a
 * reference is refused when it is committed.
 */
package org.enhydra.shark.appmappersistence.data;

import static org.junit.jupiter.api.Assertions.*;

import com.lutris.appserver.server.sql.DBTransaction;
import com.lutris.appserver.server.sql.DatabaseManager;
import com.lutris.dods.builder.generator.query.DataObjectException;
import com.lutris.dods.builder.generator.query.RefAssertionException;
import java.math.BigDecimal;
import org.enhydra.dods.DODS;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Tool-agent users, apps, app details and their user links, as a caller stores and reads them. */
class ToolAgentTest {

    @BeforeAll
    static void start() throws Exception {
        DODS.startup("appmapping.properties");
    }

    static DBTransaction begin() throws Exception {
        DatabaseManager dm = DODS.getDatabaseManager();
        return dm.createTransaction(dm.getDefaultDB());
    }

    static void commit(DBTransaction t) throws Exception {
        t.commit();
        t.release();
    }

    /**
     * Saves without committing; the caller's transaction decides whether the user persists.
     */
    private static ToolAgentUserDO user(String name, DBTransaction t) throws Exception {
        ToolAgentUserDO u = ToolAgentUserDO.createVirgin(t);
        u.setUSERNAME(name);
        u.setPWD("pwd");
        u.save(t);
        return u;
    }

    @Test
    void userIsStoredAndReadBackByHandle() throws Exception {
        DBTransaction t = begin();
        ToolAgentUserDO u = ToolAgentUserDO.createVirgin(t);
        u.setUSERNAME("carol");
        u.setPWD("secret");
        // The DO's own commit(t) is used here instead of save(t), and the transaction is committed
        // afterwards as well.
        u.commit(t);
        commit(t);

        t = begin();
        ToolAgentUserDO back = ToolAgentUserDO.createExisting(u.get_Handle(), t);
        assertEquals("carol", back.getUSERNAME());
        assertEquals("secret", back.getPWD());
        // reload re-reads the row, and the stored values must come back unchanged.
        back.reload();
        assertEquals("carol", back.getUSERNAME());
        ToolAgentUserQuery q = new ToolAgentUserQuery(t);
        q.setQueryUSERNAME("carol");
        // Conditions on two columns must both match for the user to be found.
        q.setQueryPWD("secret");
        assertEquals(u.get_Handle(), q.getNextDO().get_Handle());
        t.release();
    }

    @Test
    void usernameAtItsMaximumIsStoredAndOneCharacterMoreIsRefused() throws Exception {
        DBTransaction t = begin();
        // The 100-character read-back below shows USERNAME_MaxLength is 100; 101 characters throw
        // DataObjectException and leave the earlier value in place.
        ToolAgentUserDO u = user("x".repeat(ToolAgentUserDO.USERNAME_MaxLength), t);
        assertThrows(DataObjectException.class, () -> u.setUSERNAME("y".repeat(101)));
        assertEquals("x".repeat(100), u.getUSERNAME());
        commit(t);
    }

    @Test
    void appWithDetailAndUsersIsMappedReadBackAndUnmapped() throws Exception {
        DBTransaction t = begin();
        ToolAgentAppDO app = ToolAgentAppDO.createVirgin(t);
        app.save(t);
        ToolAgentAppDetailDO detail = ToolAgentAppDetailDO.createVirgin(t);
        detail.setAPP_MODE(new BigDecimal(2));
        // The reference is set from the app DO; the query below matches details by passing an app
        // DO in the same way.
        detail.setTOOLAGENT_APPOID(app);
        detail.save(t);
        ToolAgentUserDO u = user("dave", t);
        // Creates a ToolAgentAppUser link row between this user and the app within t.
        u.mapToolAgentApp_via_ToolAgentAppUserDO(app, t);
        ToolAgentAppDetailUserDO du = ToolAgentAppDetailUserDO.createVirgin(t);
        du.setTOOLAGENT_APPOID(detail);
        du.setUSEROID(u);
        du.save(t);
        commit(t);

        t = begin();
        u = ToolAgentUserDO.createExisting(u.get_Handle(), t);
        ToolAgentAppDO[] apps = u.getToolAgentAppDOArray_via_ToolAgentAppUser();
        assertEquals(1, apps.length);
        assertEquals(app.get_Handle(), apps[0].get_Handle());
        ToolAgentAppDetailQuery dq = new ToolAgentAppDetailQuery(t);
        // The app reference and APP_MODE together select the single detail.
        dq.setQueryTOOLAGENT_APPOID(apps[0]);
        dq.setQueryAPP_MODE(new BigDecimal(2));
        ToolAgentAppDetailDO[] details = dq.getDOArray();
        assertEquals(1, details.length);
        assertEquals(detail.get_Handle(), details[0].get_Handle());
        ToolAgentAppDetailUserQuery duq = new ToolAgentAppDetailUserQuery(t);
        duq.setQueryUSEROID(u);
        assertEquals(detail.get_Handle(), duq.getNextDO().getTOOLAGENT_APPOID().get_Handle());
        // Unmapping deletes the link row; the committed result is checked in a fresh transaction
        // below.
        u.unmapToolAgentApp_via_ToolAgentAppUserDO(apps[0], t);
        commit(t);

        t = begin();
        assertEquals(0, ToolAgentUserDO.createExisting(u.get_Handle(), t)
                .getToolAgentAppDOArray_via_ToolAgentAppUser().length);
        t.release();
    }

    @Test
    void linkRowWithNullReferenceIsRefusedAndNotWritten() throws Exception {
        DBTransaction t = begin();
        ToolAgentAppDO app = ToolAgentAppDO.createVirgin(t);
        app.save(t);
        ToolAgentAppUserDO noUser = ToolAgentAppUserDO.createVirgin(t);
        noUser.setTOOLAGENT_APPOID(app);
        // This link lacks its user reference, so commit throws RefAssertionException; the
        // detail-user link below lacks its app detail and is refused the same way.
        assertThrows(RefAssertionException.class, () -> noUser.commit(t));
        ToolAgentAppDetailUserDO noDetail = ToolAgentAppDetailUserDO.createVirgin(t);
        noDetail.setUSEROID(user("erin", t));
        assertThrows(RefAssertionException.class, () -> noDetail.commit(t));
        // Committing t still stores the app and the user, but the refused link rows are not
        // written, as the zero count in a new transaction shows.
        commit(t);

        DBTransaction t2 = begin();
        ToolAgentAppUserQuery q = new ToolAgentAppUserQuery(t2);
        q.setQueryTOOLAGENT_APPOID(ToolAgentAppDO.createExisting(app.get_Handle(), t2));
        assertEquals(0, q.getCount());
        t2.release();
    }

    @Test
    void unmapOfAPairMappedTwiceIsRefusedAndDeletesNothing() throws Exception {
        DBTransaction t = begin();
        ToolAgentAppDO app = ToolAgentAppDO.createVirgin(t);
        app.save(t);
        ToolAgentUserDO u = user("frank", t);
        u.mapToolAgentApp_via_ToolAgentAppUserDO(app, t);
        // Mapping the same pair twice creates two link rows.
        u.mapToolAgentApp_via_ToolAgentAppUserDO(app, t);
        commit(t);

        DBTransaction t2 = begin();
        ToolAgentUserDO u2 = ToolAgentUserDO.createExisting(u.get_Handle(), t2);
        ToolAgentAppDO app2 = ToolAgentAppDO.createExisting(app.get_Handle(), t2);
        // With two matching link rows, unmap throws DataObjectException, and both rows remain.
        assertThrows(DataObjectException.class, () -> u2.unmapToolAgentApp_via_ToolAgentAppUserDO(app2, t2));
        assertEquals(2, u2.getToolAgentAppUserDOArrayCount());
        t2.release();
    }
}
