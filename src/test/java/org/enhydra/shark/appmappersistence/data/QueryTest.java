/*
 * Exercises the package query against one shared data set. store() commits five packages, plus two
 * that share one PACKAGE_ID, once for the whole class. Each test then builds queries in its own
 * transaction, which begin() opens and end() releases. Every query comes from query(), so it is
 * bound to that per-test transaction, and ids() reduces each result to its PACKAGE_ID strings in
 * order so they can be compared with expected lists. Because store() commits, its rows are present
 * in every later test, and the expected counts depend on exactly these seven rows.
 */
package org.enhydra.shark.appmappersistence.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lutris.appserver.server.sql.DBTransaction;
import com.lutris.appserver.server.sql.DatabaseManager;
import com.lutris.appserver.server.sql.ObjectIdException;
import com.lutris.dods.builder.generator.query.NonUniqueQueryException;
import java.util.ArrayList;
import java.util.List;
import org.enhydra.dods.DODS;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Queries over packages, as a caller builds them: conditions, wildcards, order, OR, counts, ids. */
class QueryTest {
    private static DatabaseManager dm;
    /**
     * The stored q-alpha package, kept so later tests can compare handles and look rows up by its
     * object id or handle.
     */
    private static XPDLApplicationPackageDO alpha;
    /**
     * Per-test transaction, assigned before each test and released after it; no test commits
     * through it.
     */
    private DBTransaction t;

    @BeforeAll
    static void store() throws Exception {
        DODS.startup("appmapping.properties");
        dm = DODS.getDatabaseManager();
        DBTransaction t = dm.createTransaction(dm.getDefaultDB());
        for (String id : new String[] {"q-alpha", "q-beta", "q-gamma", "q-a_c", "Q-Upper"}) {
            XPDLApplicationPackageDO p = XPDLApplicationPackageDO.createVirgin(t);
            p.setPACKAGE_ID(id);
            p.save(t);
            // Only q-alpha is remembered; the oid, handle and unique-lookup checks below compare
            // against it.
            if (id.equals("q-alpha")) {
                alpha = p;
            }
        }
        // a second package with an existing PACKAGE_ID: the column is not unique
        XPDLApplicationPackageDO twin = XPDLApplicationPackageDO.createVirgin(t);
        twin.setPACKAGE_ID("q-twin");
        twin.save(t);
        twin = XPDLApplicationPackageDO.createVirgin(t);
        twin.setPACKAGE_ID("q-twin");
        twin.save(t);
        t.commit();
        t.release();
    }

    @BeforeEach
    void begin() throws Exception {
        t = dm.createTransaction(dm.getDefaultDB());
    }

    @AfterEach
    void end() throws Exception {
        t.release();
    }

    /**
     * Keeps the array order, so assertions on the returned list also check the ordering of the
     * results.
     */
    private static List<String> ids(XPDLApplicationPackageDO[] dos) throws Exception {
        List<String> l = new ArrayList<>();
        for (XPDLApplicationPackageDO d : dos) {
            l.add(d.getPACKAGE_ID());
        }
        return l;
    }

    private XPDLApplicationPackageQuery query() {
        return new XPDLApplicationPackageQuery(t);
    }

    @Test
    void callerQueriesByValueWildcardOrderOrCountAndId() throws Exception {
        XPDLApplicationPackageQuery q = query();
        q.setQueryPACKAGE_ID("q-beta", "=");
        assertEquals(List.of("q-beta"), ids(q.getDOArray()));

        q = query();
        // The "x%" operator matches values that start with the given text. Passing false to
        // addOrderByPACKAGE_ID gives descending order, so q-alpha comes before q-a_c: in ascending
        // order q-a_c comes first, as the getCount test shows, because "_" sorts before "l".
        q.setQueryPACKAGE_ID("q-a", "x%");
        q.addOrderByPACKAGE_ID(false);
        assertEquals(List.of("q-alpha", "q-a_c"), ids(q.getDOArray()));

        q = query();
        // The condition outside the parentheses is ANDed with the group: prefix q-g AND (q-gamma
        // OR q-beta) leaves only q-gamma, because q-beta fails the prefix.
        q.setQueryPACKAGE_ID("q-g", "x%");
        q.openParen();
        q.setQueryPACKAGE_ID("q-gamma", "=");
        q.or();
        q.setQueryPACKAGE_ID("q-beta", "=");
        q.closeParen();
        assertEquals(List.of("q-gamma"), ids(q.getDOArray()));

        q = query();
        q.setQueryPACKAGE_ID("q-alpha");
        // The one-argument setter is exact equality. With requireUniqueInstance, getNextDO returns
        // the single row and then null on the next call.
        q.requireUniqueInstance();
        XPDLApplicationPackageDO found = q.getNextDO();
        assertEquals(alpha.get_Handle(), found.get_Handle());
        assertNull(q.getNextDO());

        q = query();
        q.setQueryPACKAGE_ID("q-twin");
        // Both twins match, so the count is 2; the same condition with requireUniqueInstance
        // throws in requireUniqueInstanceRefusesTwoRows.
        assertEquals(2, q.getCount());

        q = query();
        // A lookup by object id and a lookup by the handle string both reach the same single row.
        q.setQueryOId(alpha.get_OId());
        assertEquals(List.of("q-alpha"), ids(q.getDOArray()));
        q = query();
        q.setQueryHandle(alpha.get_Handle());
        assertEquals(List.of("q-alpha"), ids(q.getDOArray()));
    }

    @Test
    void orAndParenthesesGroupAsWritten() throws Exception {
        // A OR B AND C: AND binds first
        XPDLApplicationPackageQuery q = query();
        // This is evaluated as alpha OR (beta AND prefix q-g); beta fails the prefix, so only
        // alpha remains.
        q.setQueryPACKAGE_ID("q-alpha");
        q.or();
        q.setQueryPACKAGE_ID("q-beta");
        q.setQueryPACKAGE_ID("q-g", "x%");
        assertEquals(List.of("q-alpha"), ids(q.getDOArray()));
        // (A OR B) AND C: the condition after ")" is ANDed to the group
        q = query();
        q.openParen();
        q.setQueryPACKAGE_ID("q-alpha");
        q.or();
        q.setQueryPACKAGE_ID("q-gamma");
        q.closeParen();
        q.setQueryPACKAGE_ID("q-g", "x%");
        assertEquals(List.of("q-gamma"), ids(q.getDOArray()));
    }

    @Test
    void wildcardOperatorsTakeLikeCharactersLiterallyAndIgnoreCaseOnlyInLowerCaseCodes() throws Exception {
        XPDLApplicationPackageQuery q = query();
        q.setQueryPACKAGE_ID("_", "%x%");   // "_" is a plain character, not LIKE's any-one
        assertEquals(List.of("q-a_c"), ids(q.getDOArray()));
        q = query();
        q.setQueryPACKAGE_ID("q-u", "x%");  // lower-case code ignores case
        assertEquals(List.of("Q-Upper"), ids(q.getDOArray()));
        q = query();
        q.setQueryPACKAGE_ID("q-u", "X%");  // upper-case code keeps it
        assertEquals(0, q.getDOArray().length);
        q = query();
        q.setUserMatchPACKAGE_ID("q-?_c");  // user pattern: "?" is any one character, "_" literal
        assertEquals(List.of("q-a_c"), ids(q.getDOArray()));
    }

    @Test
    void requireUniqueInstanceRefusesTwoRows() throws Exception {
        XPDLApplicationPackageQuery q = query();
        q.setQueryPACKAGE_ID("q-twin");
        q.requireUniqueInstance();
        assertThrows(NonUniqueQueryException.class, q::getNextDO);
    }

    @Test
    void getCountIgnoresOrderByAndWithADatabaseLimitCountsTheRowsRead() throws Exception {
        XPDLApplicationPackageQuery q = query();
        // Upper-case "X%" keeps case, so Q-Upper is left out: the four lower-case single packages
        // plus both twins give 6, even with an order-by set.
        q.setQueryPACKAGE_ID("q-", "X%");
        q.addOrderByPACKAGE_ID();
        assertEquals(6, q.getCount());
        // the ordering still applies when the query then runs
        assertEquals(List.of("q-a_c", "q-alpha", "q-beta", "q-gamma", "q-twin", "q-twin"),
            ids(q.getDOArray()));
        // after a run, or with a database limit, the count is that of the rows read
        q = query();
        q.setQueryPACKAGE_ID("q-", "x%");
        // With "x%" ignoring case, all seven stored rows would match, but the limit of 2 caps the
        // rows read, and getCount reports that 2.
        q.setDatabaseLimit(2);
        assertEquals(2, q.getCount());
    }

    @Test
    void oidConditionsJoinedByOrFindEachRowAndANonNumericHandleIsRefused() throws Exception {
        XPDLApplicationPackageQuery q = query();
        q.setQueryPACKAGE_ID("q-beta");
        // Beta is fetched only to obtain its object id for the OR query below.
        XPDLApplicationPackageDO beta = q.getNextDO();
        // a second oid condition turns the lookup by one oid into a general query
        q = query();
        q.setQueryOId(alpha.get_OId());
        q.or();
        q.setQueryOId(beta.get_OId());
        q.addOrderByPACKAGE_ID();
        assertEquals(List.of("q-alpha", "q-beta"), ids(q.getDOArray()));
        q = query();
        // A numeric handle that has no row makes getNextDO return null. A non-numeric handle is
        // already refused by setQueryHandle, before any query runs.
        q.setQueryHandle("999999999");
        assertNull(q.getNextDO());
        assertThrows(ObjectIdException.class, () -> query().setQueryHandle("q-alpha"));
    }
}
