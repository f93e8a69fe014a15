/*
 * Runs a series of separate DODS transactions against the application-mapping tables. The first
 * transaction writes two tool-agent users and one tool-agent application, together with a detail
 * row and an app-user link. Later transactions read those rows back by handle and by query. A
 * further transaction attaches a process and two XPDL applications to a new package and maps both
 * applications to the same tool-agent application. The mappings are then read back, one password
 * is updated and the package is deleted. Writing transactions are committed before release,
 * reading ones are only released, and handles taken from DOs of an earlier transaction carry the
 * rows from one transaction to the next.
 */
import java.math.BigDecimal;

import com.lutris.appserver.server.sql.DBTransaction;
import com.lutris.appserver.server.sql.DatabaseManager;

import org.enhydra.dods.DODS;
import org.enhydra.shark.appmappersistence.data.*;

/**
 * Short example: stores tool-agent users and an application, maps XPDL applications of a
 * package and of its process to it, reads them back, updates one record and deletes the package.
 */
public class AppMappingExample {

    public static void main(String[] args) throws Exception {
        // DODS has to be started from the properties file before the database manager below can be
        // asked for.
        DODS.startup("appmapping.properties");
        DatabaseManager dm = DODS.getDatabaseManager();

        // Every transaction here is opened on the default logical database. Rows written in it
        // reach later transactions only through the commit that comes before release.
        DBTransaction t = dm.createTransaction(dm.getDefaultDB());
        ToolAgentUserDO alice = ToolAgentUserDO.createVirgin(t);
        alice.setUSERNAME("alice");
        alice.setPWD("alice-secret");
        alice.save(t);
        ToolAgentUserDO bob = ToolAgentUserDO.createVirgin(t);
        bob.setUSERNAME("bob");
        bob.setPWD("bob-secret");
        bob.save(t);
        // The application row is saved with no fields set. Only its id is used, as the target of
        // the detail, the app-user link and both mappings.
        ToolAgentAppDO app = ToolAgentAppDO.createVirgin(t);
        app.save(t);
        ToolAgentAppDetailDO detail = ToolAgentAppDetailDO.createVirgin(t);
        detail.setAPP_MODE(new BigDecimal(1));
        // The detail and the link are given the DO itself, and app was saved first, so the rows
        // that refer to it are written after it.
        detail.setTOOLAGENT_APPOID(app);
        detail.save(t);
        ToolAgentAppUserDO appUser = ToolAgentAppUserDO.createVirgin(t);
        appUser.setTOOLAGENT_APPOID(app);
        appUser.setUSEROID(alice);
        appUser.save(t);
        t.commit();
        t.release();
        // A new transaction reads the committed rows. It is released without a commit because
        // nothing is changed.
        t = dm.createTransaction(dm.getDefaultDB());
        ToolAgentUserQuery stored = new ToolAgentUserQuery(t);
        // Ordering by USERNAME lists alice before bob.
        stored.addOrderByUSERNAME();
        for (ToolAgentUserDO u : stored.getDOArray()) {
            System.out.println("Stored user " + u.getUSERNAME());
        }
        // The handle keeps the id across transactions, and createExisting builds a DO for that id
        // in the current transaction.
        ToolAgentAppDetailDO detailRead = ToolAgentAppDetailDO.createExisting(detail.get_Handle(), t);
        System.out.println("Stored detail " + detailRead.get_Handle() + " of tool-agent app "
                + detailRead.getTOOLAGENT_APPOID().get_Handle() + ", mode " + detailRead.getAPP_MODE());
        ToolAgentAppUserDO appUserRead = ToolAgentAppUserDO.createExisting(appUser.get_Handle(), t);
        System.out.println("Stored app user " + appUserRead.getUSEROID().getUSERNAME() + " of tool-agent app "
                + appUserRead.getTOOLAGENT_APPOID().get_Handle());
        t.release();

        t = dm.createTransaction(dm.getDefaultDB());
        // app is fetched again by handle, so the DO that the mappings refer to belongs to this
        // transaction and not to the one already released.
        app = ToolAgentAppDO.createExisting(app.get_Handle(), t);
        XPDLApplicationPackageDO pkg = XPDLApplicationPackageDO.createVirgin(t);
        pkg.setPACKAGE_ID("order_handling");
        pkg.save(t);
        XPDLApplicationProcessDO proc = XPDLApplicationProcessDO.createVirgin(t);
        proc.setPROCESS_ID("approve_order");
        // proc is not saved on its own; it is handed to the package within this transaction.
        pkg.addXPDLApplicationProcessDO(proc, t);
        PackLevelXPDLAppDO packApp = PackLevelXPDLAppDO.createVirgin(t);
        packApp.setAPPLICATION_ID("mail_sender");
        // A PackLevelXPDLAppDO saved with references throws while PACKAGEOID is null, so the
        // application is passed to the package instead of being saved by itself.
        pkg.addPackLevelXPDLAppDO(packApp, t);
        PackLevelXPDLAppToolAgentAppDO packMapping = PackLevelXPDLAppToolAgentAppDO.createVirgin(t);
        packMapping.setXPDL_APPOID(packApp);
        packMapping.setTOOLAGENTOID(app);
        packMapping.save(t);
        ProcLevelXPDLAppDO procApp = ProcLevelXPDLAppDO.createVirgin(t);
        procApp.setAPPLICATION_ID("approval_form");
        // procApp is tied to its process through PROCESSOID before it is saved.
        procApp.setPROCESSOID(proc);
        procApp.save(t);
        ProcLevelXPDLAppToolAgentAppDO procMapping = ProcLevelXPDLAppToolAgentAppDO.createVirgin(t);
        procMapping.setXPDL_APPOID(procApp);
        procMapping.setTOOLAGENTOID(app);
        procMapping.save(t);
        t.commit();
        t.release();
        t = dm.createTransaction(dm.getDefaultDB());
        XPDLApplicationPackageDO pkgRead = XPDLApplicationPackageDO.createExisting(pkg.get_Handle(), t);
        for (XPDLApplicationProcessDO p : pkgRead.getXPDLApplicationProcessDOArray()) {
            System.out.println("Stored package " + pkgRead.getPACKAGE_ID() + " with process " + p.getPROCESS_ID());
        }
        PackLevelXPDLAppToolAgentAppDO packRead = PackLevelXPDLAppToolAgentAppDO.createExisting(packMapping.get_Handle(), t);
        System.out.println("Mapped package-level application " + packRead.getXPDL_APPOID().getAPPLICATION_ID()
                + " to tool-agent app " + packRead.getTOOLAGENTOID().get_Handle());
        ProcLevelXPDLAppToolAgentAppDO procRead = ProcLevelXPDLAppToolAgentAppDO.createExisting(procMapping.get_Handle(), t);
        System.out.println("Mapped process-level application " + procRead.getXPDL_APPOID().getAPPLICATION_ID()
                + " to tool-agent app " + procRead.getTOOLAGENTOID().get_Handle());
        t.release();

        t = dm.createTransaction(dm.getDefaultDB());
        ToolAgentUserQuery users = new ToolAgentUserQuery(t);
        users.setQueryUSERNAME("a", "x%");
        for (ToolAgentUserDO u : users.getDOArray()) {
            System.out.println("User whose name starts with 'a': " + u.getUSERNAME());
        }
        ToolAgentUserQuery allUsers = new ToolAgentUserQuery(t);
        // getCount counts every row of the table, so rows left by earlier runs are included
        // alongside alice and bob.
        System.out.println("Number of users: " + allUsers.getCount());
        // app and proc are fetched in this transaction because the queries below filter by these
        // DOs.
        app = ToolAgentAppDO.createExisting(app.get_Handle(), t);
        proc = XPDLApplicationProcessDO.createExisting(proc.get_Handle(), t);
        PackLevelXPDLAppToolAgentAppQuery packMappings = new PackLevelXPDLAppToolAgentAppQuery(t);
        packMappings.setQueryTOOLAGENTOID(app);
        System.out.println("Package-level mappings of the tool-agent app: " + packMappings.getCount());
        ProcLevelXPDLAppQuery procApps = new ProcLevelXPDLAppQuery(t);
        procApps.setQueryPROCESSOID(proc);
        for (ProcLevelXPDLAppDO a : procApps.getDOArray()) {
            System.out.println("Process-level application of " + a.getPROCESSOID().getPROCESS_ID()
                    + ": " + a.getAPPLICATION_ID());
        }
        t.release();

        t = dm.createTransaction(dm.getDefaultDB());
        // The user is loaded by handle in a new transaction, changed and saved. The commit makes
        // the new password visible to the read that follows.
        ToolAgentUserDO bobAgain = ToolAgentUserDO.createExisting(bob.get_Handle(), t);
        bobAgain.setPWD("bob-new-secret");
        bobAgain.save(t);
        t.commit();
        t.release();
        t = dm.createTransaction(dm.getDefaultDB());
        System.out.println("Updated: " + ToolAgentUserDO.createExisting(bob.get_Handle(), t).getUSERNAME()
                + " now has password " + ToolAgentUserDO.createExisting(bob.get_Handle(), t).getPWD());
        t.release();

        t = dm.createTransaction(dm.getDefaultDB());
        // The package is loaded and deleted in one step, and the commit before release writes the
        // delete.
        XPDLApplicationPackageDO.createExisting(pkg.get_Handle(), t).delete(t);
        t.commit();
        t.release();
        t = dm.createTransaction(dm.getDefaultDB());
        // These counts are read in a fresh transaction after the commit, so they show what each
        // table holds once the package is gone, including rows that belong to other packages.
        System.out.println("After deleting the package: packages " + new XPDLApplicationPackageQuery(t).getCount()
                + ", processes " + new XPDLApplicationProcessQuery(t).getCount()
                + ", package-level applications " + new PackLevelXPDLAppQuery(t).getCount()
                + ", process-level applications " + new ProcLevelXPDLAppQuery(t).getCount()
                + ", package-level mappings " + new PackLevelXPDLAppToolAgentAppQuery(t).getCount()
                + ", process-level mappings " + new ProcLevelXPDLAppToolAgentAppQuery(t).getCount());
        t.release();
    }
}
