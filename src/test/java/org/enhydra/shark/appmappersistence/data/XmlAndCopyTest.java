/*
 * Serialises DOs and query results with writeXML, then parses the output with a namespace-aware
 * DOM parser to read back the table name, column names and row values. Every element lookup uses
 * the NS namespace. rows() turns each currentRow into its columnValue texts in document order, so
 * tests can compare whole rows. The last test checks that createCopy gives an independent,
 * editable DO that saves through another transaction.
 */
package org.enhydra.shark.appmappersistence.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lutris.appserver.server.sql.DBTransaction;
import com.lutris.appserver.server.sql.DatabaseManager;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.enhydra.dods.DODS;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/** writeXML of a DO and of a Query's results, and createCopy of a record. */
class XmlAndCopyTest {
    /**
     * Namespace of the elements writeXML writes; getElementsByTagNameNS finds nothing under any
     * other namespace.
     */
    static final String NS = "http://java.sun.com/xml/ns/jdbc";
    static DatabaseManager dm;

    @BeforeAll
    static void start() {
        DODS.startup("appmapping.properties");
        dm = DODS.getDatabaseManager();
    }

    static ToolAgentUserDO newUser(DBTransaction t, String name, String pwd) throws Exception {
        ToolAgentUserDO u = ToolAgentUserDO.createVirgin(t);
        u.setUSERNAME(name);
        u.setPWD(pwd);
        u.save(t);
        return u;
    }

    static Document parse(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Required for getElementsByTagNameNS; without namespace awareness those lookups return no
        // elements.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    /** The column values of each currentRow, in order. */
    static List<List<String>> rows(Document doc) {
        List<List<String>> rows = new ArrayList<>();
        NodeList rowNodes = doc.getElementsByTagNameNS(NS, "currentRow");
        for (int i = 0; i < rowNodes.getLength(); i++) {
            // columnValue elements are searched only inside this row, in document order: handle,
            // version, then the table's columns.
            NodeList values = ((Element) rowNodes.item(i)).getElementsByTagNameNS(NS, "columnValue");
            List<String> row = new ArrayList<>();
            for (int j = 0; j < values.getLength(); j++) {
                row.add(values.item(j).getTextContent());
            }
            rows.add(row);
        }
        return rows;
    }

    static String text(Document doc, String tag) {
        // Returns the text of the first element with that tag; if the tag is missing, item(0) is
        // null and this throws.
        return doc.getElementsByTagNameNS(NS, tag).item(0).getTextContent();
    }

    @Test
    void writeXmlOfADoWritesItsRow() throws Exception {
        DBTransaction t = dm.createTransaction(dm.getDefaultDB());
        try {
            // The password holds XML-special characters, so reading it back unchanged shows that
            // writeXML escapes them.
            ToolAgentUserDO u = newUser(t, "xavier", "a<b & \"c\"");
            t.commit();
            StringWriter out = new StringWriter();
            u.writeXML(out);

            Document doc = parse(out.toString());
            assertEquals("SHKToolAgentUser", text(doc, "table-name"));
            // The row starts with the handle and the version, followed by USERNAME and PWD, which
            // matches the column-name positions 2 and 3 checked below.
            assertEquals(List.of(List.of(u.get_Handle(), String.valueOf(u.get_Version()), "xavier",
                    "a<b & \"c\"")), rows(doc));
            NodeList names = doc.getElementsByTagNameNS(NS, "column-name");
            assertEquals("USERNAME", names.item(2).getTextContent());
            assertEquals("PWD", names.item(3).getTextContent());
        } finally {
            t.release();
        }
    }

    @Test
    void writeXmlOfAQueryWritesOneRowPerResult() throws Exception {
        DBTransaction t = dm.createTransaction(dm.getDefaultDB());
        try {
            newUser(t, "yara", "xml-query");
            newUser(t, "yann", "xml-query");
            t.commit();
            ToolAgentUserQuery q = new ToolAgentUserQuery(t);
            q.setQueryPWD("xml-query");
            // The ordering carries into the XML output, so the two rows come out sorted by
            // USERNAME.
            q.addOrderByUSERNAME();
            StringWriter out = new StringWriter();
            // writeXML runs the query itself; no getDOArray call comes before it.
            q.writeXML(out);

            List<List<String>> rows = rows(parse(out.toString()));
            assertEquals(2, rows.size());
            assertEquals("yann", rows.get(0).get(2));
            assertEquals("yara", rows.get(1).get(2));
        } finally {
            t.release();
        }
    }

    @Test
    void createCopyGivesAnEditableCopyThatSavesInAnotherTransaction() throws Exception {
        DBTransaction t = dm.createTransaction(dm.getDefaultDB());
        ToolAgentUserDO orig;
        try {
            orig = newUser(t, "zoe", "original");
            t.commit();
        } finally {
            t.release();
        }
        DBTransaction t2 = dm.createTransaction(dm.getDefaultDB());
        try {
            ToolAgentUserDO copy = ToolAgentUserDO.createCopy(orig, t2);
            // The copy keeps the original's object id, so its save updates that same row, as the
            // read by the original's handle below confirms.
            assertEquals(orig.get_OId(), copy.get_OId());
            assertEquals("zoe", copy.getUSERNAME());
            copy.setPWD("copied");
            // Changing the copy leaves the original DO untouched.
            assertEquals("original", orig.getPWD());
            copy.save(t2);
            t2.commit();
        } finally {
            t2.release();
        }
        DBTransaction t3 = dm.createTransaction(dm.getDefaultDB());
        try {
            assertEquals("copied", ToolAgentUserDO.createExisting(orig.get_Handle(), t3).getPWD());
        } finally {
            t3.release();
        }
    }
}
