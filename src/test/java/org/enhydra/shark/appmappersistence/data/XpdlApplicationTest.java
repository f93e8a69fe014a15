/*
 * Tests the persistence of XPDL packages, their processes, and package- and process-level
 * applications mapped to tool-agent rows, against the database that DODS.startup opens. Each test
 * writes rows in one transaction from begin(), commits, and then reads them back in a fresh
 * transaction: by handle through createExisting, or through the query classes. Reading back in a
 * new transaction makes the checks see what the database holds rather than the objects held in
 * memory. The pkg and proc helpers and the ToolAgent fixture build the rows, and the only state
 * the tests share is the started database.
 */
package org.enhydra.shark.appmappersistence.data;

import static org.enhydra.shark.appmappersistence.data.ToolAgentTest.begin;
import static org.enhydra.shark.appmappersistence.data.ToolAgentTest.commit;
import static org.junit.jupiter.api.Assertions.*;

import com.lutris.appserver.server.sql.DBTransaction;
import com.lutris.dods.builder.generator.query.DataObjectException;
import com.lutris.dods.builder.generator.query.RefAssertionException;
import java.math.BigDecimal;
import org.enhydra.dods.DODS;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** XPDL packages, their processes, and package- and process-level applications mapped to tool agents. */
class XpdlApplicationTest {

    @BeforeAll
    static void start() throws Exception {
        DODS.startup("appmapping.properties");
    }

    /**
     * Creates and saves a package row in t. Other transactions see it only after t commits. It is
     * returned so that processes and applications can be attached to it.
     */
    private static XPDLApplicationPackageDO pkg(String id, DBTransaction t) throws Exception {
        XPDLApplicationPackageDO p = XPDLApplicationPackageDO.createVirgin(t);
        p.setPACKAGE_ID(id);
        p.save(t);
        return p;
    }

    /**
     * The process is not saved here. The tests read it back after commit, so they expect
     * addXPDLApplicationProcessDO to set its package and store it in t.
     */
    private static XPDLApplicationProcessDO proc(String id, XPDLApplicationPackageDO p, DBTransaction t)
            throws Exception {
        XPDLApplicationProcessDO pr = XPDLApplicationProcessDO.createVirgin(t);
        pr.setPROCESS_ID(id);
        p.addXPDLApplicationProcessDO(pr, t);
        return pr;
    }

    /** A tool-agent app with one detail, one user, and the user linked to both. */
    private static class ToolAgent {
        ToolAgentAppDO app;
        ToolAgentAppDetailDO detail;
        ToolAgentAppUserDO appUser;
        ToolAgentAppDetailUserDO detailUser;

        /**
         * The save order follows the references. The app row is saved before the detail and the
         * app-user that point to it, and the user is saved before both link rows. Nothing is
         * committed here; the caller's transaction owns the rows.
         */
        ToolAgent(DBTransaction t) throws Exception {
            app = ToolAgentAppDO.createVirgin(t);
            app.save(t);
            detail = ToolAgentAppDetailDO.createVirgin(t);
            detail.setAPP_MODE(BigDecimal.ONE);
            detail.setTOOLAGENT_APPOID(app);
            detail.save(t);
            ToolAgentUserDO user = ToolAgentUserDO.createVirgin(t);
            user.setUSERNAME("agent");
            user.save(t);
            appUser = ToolAgentAppUserDO.createVirgin(t);
            appUser.setTOOLAGENT_APPOID(app);
            appUser.setUSEROID(user);
            appUser.save(t);
            detailUser = ToolAgentAppDetailUserDO.createVirgin(t);
            // This setter takes the detail, not the app, so the detail-user row links the detail
            // to the user.
            detailUser.setTOOLAGENT_APPOID(detail);
            detailUser.setUSEROID(user);
            detailUser.save(t);
        }
    }

    @Test
    void processesAreAddedCountedAndRemovedThroughTheirPackage() throws Exception {
        DBTransaction t = begin();
        // The package gets two processes. A third process, "elsewhere", belongs to another
        // package, so the checks below also show that it is not counted.
        XPDLApplicationPackageDO p = pkg("orders", t);
        proc("approve", p, t);
        proc("ship", p, t);
        proc("elsewhere", pkg("other", t), t);
        commit(t);

        t = begin();
        // The package is reloaded by handle in the new transaction, so the array and the count
        // come from stored rows.
        p = XPDLApplicationPackageDO.createExisting(p.get_Handle(), t);
        XPDLApplicationProcessDO[] procs = p.getXPDLApplicationProcessDOArray();
        assertEquals(2, procs.length);
        // Both the array length and the count must be 2. With "elsewhere" counted, each would be
        // 3.
        assertEquals(2, p.getXPDLApplicationProcessDOArrayCount());
        // The array order is not assumed, so "approve" is picked by its PROCESS_ID.
        XPDLApplicationProcessDO approve = "approve".equals(procs[0].getPROCESS_ID()) ? procs[0] : procs[1];
        p.removeXPDLApplicationProcessDO(approve, t);
        commit(t);

        t = begin();
        p = XPDLApplicationPackageDO.createExisting(p.get_Handle(), t);
        // After the committed removal, exactly one process is left, and it must be "ship".
        assertEquals(1, p.getXPDLApplicationProcessDOArrayCount());
        assertEquals("ship", p.getXPDLApplicationProcessDOArray()[0].getPROCESS_ID());
        // Only reads were made here, so the transaction is released without a commit.
        t.release();
    }

    @Test
    void processOfAnotherPackageIsNotRemoved() throws Exception {
        DBTransaction t = begin();
        XPDLApplicationPackageDO p = pkg("mine", t);
        XPDLApplicationProcessDO foreign = proc("foreign", pkg("other", t), t);
        // Removing a process through a package it does not belong to must throw
        // DataObjectException. Because the lambda captures t and p, they must stay effectively
        // final, which is why the second transaction below gets its own variable t2.
        assertThrows(DataObjectException.class, () -> p.removeXPDLApplicationProcessDO(foreign, t));
        // The commit keeps both packages and the foreign process, so the next step can check that
        // the failed removal deleted nothing.
        commit(t);

        DBTransaction t2 = begin();
        // createExisting on the foreign handle must still return an object, which shows the row
        // survived the refused removal.
        assertNotNull(XPDLApplicationProcessDO.createExisting(foreign.get_Handle(), t2));
        t2.release();
    }

    @Test
    void packageLevelApplicationIsMappedToAppAppUserAndDetailUser() throws Exception {
        DBTransaction t = begin();
        // The fixture's rows are written in the same transaction as the mapping, so one commit
        // stores them all.
        ToolAgent ta = new ToolAgent(t);
        XPDLApplicationPackageDO p = pkg("mail", t);
        PackLevelXPDLAppDO xa = PackLevelXPDLAppDO.createVirgin(t);
        xa.setAPPLICATION_ID("sender");
        // The application is attached through its package rather than saved directly. The query
        // below filters on PACKAGEOID, so it relies on this call setting that reference.
        p.addPackLevelXPDLAppDO(xa, t);
        // A package-level application has three link tables: to the app, to the app-user and to
        // the detail-user. Unlike the process level, it has no link to the detail.
        PackLevelXPDLAppToolAgentAppDO toApp = PackLevelXPDLAppToolAgentAppDO.createVirgin(t);
        toApp.setXPDL_APPOID(xa);
        toApp.setTOOLAGENTOID(ta.app);
        toApp.save(t);
        PackLevelXPDLAppTAAppUserDO toUser = PackLevelXPDLAppTAAppUserDO.createVirgin(t);
        toUser.setXPDL_APPOID(xa);
        toUser.setTOOLAGENTOID(ta.appUser);
        toUser.save(t);
        PackLevelXPDLAppTAAppDetailUsrDO toDetailUser = PackLevelXPDLAppTAAppDetailUsrDO.createVirgin(t);
        toDetailUser.setXPDL_APPOID(xa);
        toDetailUser.setTOOLAGENTOID(ta.detailUser);
        toDetailUser.save(t);
        commit(t);

        t = begin();
        PackLevelXPDLAppQuery aq = new PackLevelXPDLAppQuery(t);
        // The filter uses the package reloaded in this transaction, together with the application
        // id. Exactly one application must match.
        aq.setQueryPACKAGEOID(XPDLApplicationPackageDO.createExisting(p.get_Handle(), t));
        aq.setQueryAPPLICATION_ID("sender");
        PackLevelXPDLAppDO[] apps = aq.getDOArray();
        assertEquals(1, apps.length);
        PackLevelXPDLAppToolAgentAppQuery q1 = new PackLevelXPDLAppToolAgentAppQuery(t);
        q1.setQueryXPDL_APPOID(apps[0]);
        // getNextDO takes the first matching link row. Handles are compared, not objects, because
        // the reloaded rows are new objects in a new transaction.
        assertEquals(ta.app.get_Handle(), q1.getNextDO().getTOOLAGENTOID().get_Handle());
        PackLevelXPDLAppTAAppUserQuery q2 = new PackLevelXPDLAppTAAppUserQuery(t);
        q2.setQueryXPDL_APPOID(apps[0]);
        assertEquals(ta.appUser.get_Handle(), q2.getNextDO().getTOOLAGENTOID().get_Handle());
        PackLevelXPDLAppTAAppDetailUsrQuery q3 = new PackLevelXPDLAppTAAppDetailUsrQuery(t);
        q3.setQueryXPDL_APPOID(apps[0]);
        assertEquals(ta.detailUser.get_Handle(), q3.getNextDO().getTOOLAGENTOID().get_Handle());
        t.release();
    }

    @Test
    void processLevelApplicationIsMappedToAppAppUserDetailAndDetailUser() throws Exception {
        DBTransaction t = begin();
        ToolAgent ta = new ToolAgent(t);
        XPDLApplicationProcessDO pr = proc("approve", pkg("forms", t), t);
        ProcLevelXPDLAppDO xa = ProcLevelXPDLAppDO.createVirgin(t);
        xa.setAPPLICATION_ID("form");
        // Unlike the package-level case, the process reference is set directly and the application
        // is saved by itself.
        xa.setPROCESSOID(pr);
        xa.save(t);
        ProcLevelXPDLAppToolAgentAppDO toApp = ProcLevelXPDLAppToolAgentAppDO.createVirgin(t);
        toApp.setXPDL_APPOID(xa);
        toApp.setTOOLAGENTOID(ta.app);
        toApp.save(t);
        ProcLevelXPDLAppTAAppUserDO toUser = ProcLevelXPDLAppTAAppUserDO.createVirgin(t);
        toUser.setXPDL_APPOID(xa);
        toUser.setTOOLAGENTOID(ta.appUser);
        toUser.save(t);
        // The process level adds a fourth link, to the detail row, alongside the same three links
        // the package level has.
        ProcLevelXPDLAppTAAppDetailDO toDetail = ProcLevelXPDLAppTAAppDetailDO.createVirgin(t);
        toDetail.setXPDL_APPOID(xa);
        toDetail.setTOOLAGENTOID(ta.detail);
        toDetail.save(t);
        ProcLevelXPDLAppTAAppDetailUsrDO toDetailUser = ProcLevelXPDLAppTAAppDetailUsrDO.createVirgin(t);
        toDetailUser.setXPDL_APPOID(xa);
        toDetailUser.setTOOLAGENTOID(ta.detailUser);
        toDetailUser.save(t);
        commit(t);

        t = begin();
        ProcLevelXPDLAppQuery aq = new ProcLevelXPDLAppQuery(t);
        aq.setQueryPROCESSOID(XPDLApplicationProcessDO.createExisting(pr.get_Handle(), t));
        aq.setQueryAPPLICATION_ID("form");
        ProcLevelXPDLAppDO[] apps = aq.getDOArray();
        assertEquals(1, apps.length);
        ProcLevelXPDLAppToolAgentAppQuery q1 = new ProcLevelXPDLAppToolAgentAppQuery(t);
        q1.setQueryXPDL_APPOID(apps[0]);
        assertEquals(ta.app.get_Handle(), q1.getNextDO().getTOOLAGENTOID().get_Handle());
        ProcLevelXPDLAppTAAppUserQuery q2 = new ProcLevelXPDLAppTAAppUserQuery(t);
        q2.setQueryXPDL_APPOID(apps[0]);
        assertEquals(ta.appUser.get_Handle(), q2.getNextDO().getTOOLAGENTOID().get_Handle());
        ProcLevelXPDLAppTAAppDetailQuery q3 = new ProcLevelXPDLAppTAAppDetailQuery(t);
        q3.setQueryXPDL_APPOID(apps[0]);
        // Each of the four link queries is filtered by the reloaded application and must point at
        // the matching fixture row.
        assertEquals(ta.detail.get_Handle(), q3.getNextDO().getTOOLAGENTOID().get_Handle());
        ProcLevelXPDLAppTAAppDetailUsrQuery q4 = new ProcLevelXPDLAppTAAppDetailUsrQuery(t);
        q4.setQueryXPDL_APPOID(apps[0]);
        assertEquals(ta.detailUser.get_Handle(), q4.getNextDO().getTOOLAGENTOID().get_Handle());
        t.release();
    }

    @Test
    void linkRowsWithoutTheirToolAgentSideAreRefused() throws Exception {
        DBTransaction t = begin();
        // The applications on both levels are real rows, so each link row below has a valid XPDL
        // side.
        PackLevelXPDLAppDO pa = PackLevelXPDLAppDO.createVirgin(t);
        pa.setAPPLICATION_ID("pack");
        pkg("refs", t).addPackLevelXPDLAppDO(pa, t);
        ProcLevelXPDLAppDO pr = ProcLevelXPDLAppDO.createVirgin(t);
        pr.setAPPLICATION_ID("proc");
        pr.setPROCESSOID(proc("refs", pkg("refs2", t), t));
        pr.save(t);
        // All seven link rows get their XPDL application but no setTOOLAGENTOID call, and their
        // commit must throw RefAssertionException.
        PackLevelXPDLAppToolAgentAppDO l1 = PackLevelXPDLAppToolAgentAppDO.createVirgin(t);
        l1.setXPDL_APPOID(pa);
        PackLevelXPDLAppTAAppUserDO l2 = PackLevelXPDLAppTAAppUserDO.createVirgin(t);
        l2.setXPDL_APPOID(pa);
        PackLevelXPDLAppTAAppDetailUsrDO l3 = PackLevelXPDLAppTAAppDetailUsrDO.createVirgin(t);
        l3.setXPDL_APPOID(pa);
        ProcLevelXPDLAppToolAgentAppDO l4 = ProcLevelXPDLAppToolAgentAppDO.createVirgin(t);
        l4.setXPDL_APPOID(pr);
        ProcLevelXPDLAppTAAppUserDO l5 = ProcLevelXPDLAppTAAppUserDO.createVirgin(t);
        l5.setXPDL_APPOID(pr);
        ProcLevelXPDLAppTAAppDetailDO l6 = ProcLevelXPDLAppTAAppDetailDO.createVirgin(t);
        l6.setXPDL_APPOID(pr);
        ProcLevelXPDLAppTAAppDetailUsrDO l7 = ProcLevelXPDLAppTAAppDetailUsrDO.createVirgin(t);
        l7.setXPDL_APPOID(pr);
        // assertAll runs all seven commits and reports every one that fails to throw, rather than
        // stopping at the first.
        assertAll(
                () -> assertThrows(RefAssertionException.class, () -> l1.commit(t)),
                () -> assertThrows(RefAssertionException.class, () -> l2.commit(t)),
                () -> assertThrows(RefAssertionException.class, () -> l3.commit(t)),
                () -> assertThrows(RefAssertionException.class, () -> l4.commit(t)),
                () -> assertThrows(RefAssertionException.class, () -> l5.commit(t)),
                () -> assertThrows(RefAssertionException.class, () -> l6.commit(t)),
                () -> assertThrows(RefAssertionException.class, () -> l7.commit(t)));
        // The rollback discards the packages, process and applications written in t, so this test
        // leaves nothing stored.
        t.rollback();
        t.release();
    }
}
