/*
 * Checks version-based optimistic updates, deletes and their cascade, undo and unDelete, and how
 * one transaction's work is kept apart from another's. storePackage commits a package and returns
 * its handle, and committed re-reads a handle in a new short transaction, so comparisons see what
 * other transactions see. Several tests interleave transactions over one row to show which write
 * wins. The last tests show that a query in a transaction returns that transaction's own pending
 * inserts, deletes and changes rather than the stored rows. Helpers at the end count processes,
 * package-level applications and users by id.
 */
package org.enhydra.shark.appmappersistence.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lutris.appserver.server.sql.DBRowUpdateException;
import com.lutris.appserver.server.sql.DBTransaction;
import com.lutris.appserver.server.sql.DatabaseManager;
import com.lutris.dods.builder.generator.query.DataObjectException;
import java.sql.SQLException;
import org.enhydra.dods.DODS;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Optimistic updates, deletes with their cascade, undo, and what one transaction holds together. */
class UpdateDeleteTransactionTest {
    private static DatabaseManager dm;

    @BeforeAll
    static void start() {
        DODS.startup("appmapping.properties");
        dm = DODS.getDatabaseManager();
    }

    private static DBTransaction begin() throws Exception {
        return dm.createTransaction(dm.getDefaultDB());
    }

    /** Stores a package with that id, committed, and returns its handle. */
    private static String storePackage(String id) throws Exception {
        DBTransaction t = begin();
        XPDLApplicationPackageDO p = XPDLApplicationPackageDO.createVirgin(t);
        p.setPACKAGE_ID(id);
        p.save(t);
        t.commit();
        t.release();
        // The handle is read after the commit and release; the DO still answers get_Handle.
        return p.get_Handle();
    }

    /** The committed package of that handle read in a new transaction, or null. */
    private static XPDLApplicationPackageDO committed(String handle) throws Exception {
        DBTransaction t = begin();
        try {
            // Returns null when no row has the handle. The DO is handed back after its transaction
            // is released, and callers only read values already loaded.
            return XPDLApplicationPackageDO.createExisting(handle, t);
        } finally {
            t.release();
        }
    }

    private static int packagesNamed(DBTransaction t, String id) throws Exception {
        XPDLApplicationPackageQuery q = new XPDLApplicationPackageQuery(t);
        q.setQueryPACKAGE_ID(id);
        return q.getCount();
    }

    // ---- update with the optimistic version check ----

    @Test
    void ofTwoCopiesTheSecondUpdateFailsAfterTheFirstCommitted() throws Exception {
        // Both copies start from the same committed version.
        String h = storePackage("u-one");
        DBTransaction t1 = begin();
        DBTransaction t2 = begin();
        XPDLApplicationPackageDO first = XPDLApplicationPackageDO.createExisting(h, t1);
        XPDLApplicationPackageDO second = XPDLApplicationPackageDO.createExisting(h, t2);
        first.setPACKAGE_ID("u-first");
        first.save(t1);
        t1.commit();
        t1.release();
        second.setPACKAGE_ID("u-second");
        // first's commit raised the row's version, so second's update finds no row of the version
        // it read, and save throws SQLException with this message.
        SQLException e = assertThrows(SQLException.class, () -> second.save(t2));
        assertTrue(e.getMessage().contains("changed or deleted meanwhile"), e.getMessage());
        t2.release();
        XPDLApplicationPackageDO now = committed(h);
        assertEquals("u-first", now.getPACKAGE_ID());
        // The committed version is the one first ended with, so the failed save changed nothing.
        assertEquals(first.get_Version(), now.get_Version());
    }

    @Test
    void doTouchRaisesTheVersionDoLockKeepsItAndAStaleCopyCannotLock() throws Exception {
        String h = storePackage("u-touch");
        DBTransaction s = begin();
        XPDLApplicationPackageDO stale = XPDLApplicationPackageDO.createExisting(h, s);
        DBTransaction t = begin();
        XPDLApplicationPackageDO p = XPDLApplicationPackageDO.createExisting(h, t);
        int v = p.get_Version();
        // doLock locks the row and leaves the version as it is; doTouch then raises it by one,
        // from v to v+1, and the commit stores that.
        p.doLock();
        assertEquals(v, p.get_Version());
        p.doTouch();
        assertEquals(v + 1, p.get_Version());
        t.commit();
        t.release();
        assertEquals(v + 1, committed(h).get_Version());
        // the copy read before the touch finds no row of its version to lock
        assertThrows(DBRowUpdateException.class, stale::doLock);
        s.release();
    }

    // ---- delete, unDelete, undo ----

    @Test
    void deletingAPackageRemovesItsProcessesAndPackageLevelApplications() throws Exception {
        DBTransaction t = begin();
        XPDLApplicationPackageDO pkg = XPDLApplicationPackageDO.createVirgin(t);
        pkg.setPACKAGE_ID("d-pkg");
        pkg.save(t);
        XPDLApplicationProcessDO proc = XPDLApplicationProcessDO.createVirgin(t);
        proc.setPROCESS_ID("d-proc");
        // The process and the application are attached through the package's add helpers within t,
        // so all three are committed together.
        pkg.addXPDLApplicationProcessDO(proc, t);
        PackLevelXPDLAppDO app = PackLevelXPDLAppDO.createVirgin(t);
        app.setAPPLICATION_ID("d-app");
        pkg.addPackLevelXPDLAppDO(app, t);
        t.commit();
        t.release();

        t = begin();
        assertEquals(1, processesNamed(t, "d-proc"));
        assertEquals(1, applicationsNamed(t, "d-app"));
        // The process is loaded in this transaction before the delete, so the later null lookup
        // covers a row that was read earlier.
        XPDLApplicationProcessDO.createExisting(proc.get_Handle(), t);
        // Deleting the package also removes its processes and package-level applications, as the
        // checks after the commit show.
        XPDLApplicationPackageDO.createExisting(pkg.get_Handle(), t).delete(t);
        t.commit();
        t.release();

        t = begin();
        assertNull(XPDLApplicationPackageDO.createExisting(pkg.get_Handle(), t));
        // neither the query results read before the delete nor the cached rows come back
        assertEquals(0, processesNamed(t, "d-proc"));
        assertEquals(0, applicationsNamed(t, "d-app"));
        assertNull(XPDLApplicationProcessDO.createExisting(proc.get_Handle(), t));
        t.release();
    }

    @Test
    void unDeleteStoresADeletedPackageAgain() throws Exception {
        String h = storePackage("d-again");
        DBTransaction t = begin();
        XPDLApplicationPackageDO p = XPDLApplicationPackageDO.createExisting(h, t);
        p.delete(t);
        t.commit();
        // After the commit, even t itself no longer finds the deleted row.
        assertEquals(0, packagesNamed(t, "d-again"));
        // unDelete on the same DO stores it again, and committed(h) then finds it under the same
        // handle.
        p.unDelete(t);
        t.commit();
        t.release();
        assertEquals("d-again", committed(h).getPACKAGE_ID());
    }

    @Test
    void undoDropsChangesAndADeleteNotYetCommitted() throws Exception {
        String h = storePackage("d-undo");
        DBTransaction t = begin();
        XPDLApplicationPackageDO p = XPDLApplicationPackageDO.createExisting(h, t);
        p.setPACKAGE_ID("d-changed");
        // undo drops the unsaved change and restores the value that was loaded.
        p.undo();
        assertEquals("d-undo", p.getPACKAGE_ID());
        // Released without a commit, so nothing from this first attempt is stored.
        t.release();
        t = begin();
        p = XPDLApplicationPackageDO.createExisting(h, t);
        p.delete(t);
        // undo after delete cancels the pending delete, and the save then stores the object again
        // within t.
        p.undo();
        p.save(t);
        // the transaction's own query sees the row stored again, not the delete before it
        XPDLApplicationPackageQuery q = new XPDLApplicationPackageQuery(t);
        q.setQueryPACKAGE_ID("d-undo");
        // The query returns the very DO instance the transaction holds, not a fresh copy.
        assertSame(p, q.getNextDO());
        t.commit();
        t.release();
        assertEquals("d-undo", committed(h).getPACKAGE_ID());
        // undo works through the object's transaction; one read without it has none
        XPDLApplicationPackageDO loose = XPDLApplicationPackageDO.createExisting(h, null);
        assertThrows(DataObjectException.class, loose::undo);
    }

    // ---- transactions ----

    @Test
    void twoObjectsWrittenInOneTransactionAreBothThereAfterCommitAndBothAbsentAfterRollback()
        throws Exception {
        // Runs the same writes twice, committed the first time and rolled back the second, with
        // distinct names so the runs do not see each other's rows.
        for (boolean commit : new boolean[] {true, false}) {
            String name = commit ? "t-kept" : "t-undone";
            DBTransaction t = begin();
            XPDLApplicationPackageDO p = XPDLApplicationPackageDO.createVirgin(t);
            p.setPACKAGE_ID(name);
            p.save(t);
            ToolAgentUserDO u = ToolAgentUserDO.createVirgin(t);
            u.setUSERNAME(name);
            u.save(t);
            if (commit) {
                t.commit();
            } else {
                t.rollback();
            }
            t.release();
            t = begin();
            assertEquals(commit ? 1 : 0, packagesNamed(t, name));
            assertEquals(commit ? 1 : 0, usersNamed(t, name));
            // Lookups by handle agree with the query counts: the objects are present after the
            // commit and null after the rollback.
            assertEquals(commit, XPDLApplicationPackageDO.createExisting(p.get_Handle(), t) != null);
            assertEquals(commit, ToolAgentUserDO.createExisting(u.get_Handle(), t) != null);
            t.release();
        }
    }

    @Test
    void aQueryInTheTransactionSeesItsOwnRowsOnceAndOthersDoNot() throws Exception {
        DBTransaction t = begin();
        XPDLApplicationPackageDO p = XPDLApplicationPackageDO.createVirgin(t);
        p.setPACKAGE_ID("t-own");
        p.save(t);
        XPDLApplicationPackageQuery q = new XPDLApplicationPackageQuery(t);
        q.setQueryPACKAGE_ID("t-own");
        XPDLApplicationPackageDO[] found = q.getDOArray();
        assertEquals(1, found.length);
        // The row saved but not committed is found once, as the same instance p.
        assertSame(p, found[0]);
        q = new XPDLApplicationPackageQuery(t);
        q.setQueryPACKAGE_ID("t-own");
        q.requireUniqueInstance();
        assertSame(p, q.getNextDO());
        // There is no second result, so the pending row is not returned twice.
        assertNull(q.getNextDO());
        DBTransaction other = begin();
        // Another transaction does not see the uncommitted row.
        assertEquals(0, packagesNamed(other, "t-own"));
        other.release();
        t.release();
    }

    @Test
    void aQueryInTheTransactionLeavesOutRowsItDeletedOrChangedAway() throws Exception {
        String gone = storePackage("t-gone");
        String moved = storePackage("t-moved");
        DBTransaction t = begin();
        XPDLApplicationPackageDO.createExisting(gone, t).delete(t);
        XPDLApplicationPackageDO m = XPDLApplicationPackageDO.createExisting(moved, t);
        m.setPACKAGE_ID("t-elsewhere");
        m.save(t);
        // A query in t returns neither the deleted package nor the changed one under its old id.
        for (String id : new String[] {"t-gone", "t-moved"}) {
            XPDLApplicationPackageQuery q = new XPDLApplicationPackageQuery(t);
            q.setQueryPACKAGE_ID(id);
            assertEquals(0, q.getDOArray().length, id);
        }
        XPDLApplicationPackageQuery q = new XPDLApplicationPackageQuery(t);
        q.setQueryPACKAGE_ID("t-elsewhere");
        // The changed row is found under its new id, as the same instance m.
        assertSame(m, q.getNextDO());
        t.release();
    }

    private static int processesNamed(DBTransaction t, String id) throws Exception {
        XPDLApplicationProcessQuery q = new XPDLApplicationProcessQuery(t);
        q.setQueryPROCESS_ID(id);
        return q.getDOArray().length;
    }

    private static int applicationsNamed(DBTransaction t, String id) throws Exception {
        PackLevelXPDLAppQuery q = new PackLevelXPDLAppQuery(t);
        q.setQueryAPPLICATION_ID(id);
        return q.getDOArray().length;
    }

    private static int usersNamed(DBTransaction t, String name) throws Exception {
        ToolAgentUserQuery q = new ToolAgentUserQuery(t);
        q.setQueryUSERNAME(name);
        return q.getCount();
    }
}
