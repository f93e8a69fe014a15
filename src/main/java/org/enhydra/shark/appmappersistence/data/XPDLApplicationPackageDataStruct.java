/*
 * Holds the single PACKAGE_ID column together with the inherited id, version, database and empty
 * flag, makes a full writable copy of itself, and builds the key used for this row in the caches.
 * It can also write itself as WebRowSet XML. The static head and metadata writers and the per-row
 * writeXMLData are meant to be called in the sequence described above the XML section. The column
 * order in writeXMLMetadata must match the value order in writeXMLData.
 */
package org.enhydra.shark.appmappersistence.data;

import com.lutris.appserver.server.sql.CoreDO;
import com.lutris.appserver.server.sql.CoreDataStruct;

import java.io.IOException;
import java.io.Writer;
import java.sql.Types;

/**
 * Column values of one row of table SHKXPDLApplicationPackage (PACKAGE_ID), beside the object id,
 * version, logical database and empty flag kept by CoreDataStruct.
 * <p>
 * XPDLApplicationPackageDO keeps a read-only original, which may be shared through the caches, and
 * a writable copy made by duplicate(). The setters only store the value; the DO sets the empty flag
 * itself.
 */
public class XPDLApplicationPackageDataStruct extends CoreDataStruct
{
  /**
   * Null until set. writeXMLData writes a null value as an empty column value.
   */
  private String PACKAGE_ID = null;

  /** At most 90 characters (PACKAGE_ID_MaxLength in the DO). */
  public String getPACKAGE_ID()
  {
    return this.PACKAGE_ID;
  }

  /**
   * No length check is made here; this class does not apply the 90-character limit.
   */
  public void setPACKAGE_ID(String value)
  {
    this.PACKAGE_ID = value;
  }

  /**
   * A writable copy of every field, the empty flag included. readOnly is false on the copy, so it
   * must not enter the shared cache until the DO marks it read-only again.
   */
  public XPDLApplicationPackageDataStruct duplicate()
  {
    // Every inherited field is copied through its accessor, so the copy has the same database, id
    // and version as this one, and therefore the same cache handle.
    XPDLApplicationPackageDataStruct ret = new XPDLApplicationPackageDataStruct();
    ret.set_Database(get_Database());
    ret.set_Empty(isEmpty());
    ret.set_OId(get_OId());
    ret.set_Version(get_Version());
    // String is immutable, so the two structures cannot affect each other through this shared
    // reference.
    ret.PACKAGE_ID = this.PACKAGE_ID;
    return ret;
  }

  /** "<db>.SHKXPDLApplicationPackage.<oid>", the key of this row in the caches. */
  public String get_CacheHandle()
  {
    // For example, database db1 and handle 1000001 give "db1.SHKXPDLApplicationPackage.1000001".
    return get_Database() + ".SHKXPDLApplicationPackage." + get_Handle();
  }

  public String toString()
  {
    return "XPDLApplicationPackageDataStruct[" + get_CacheHandle()
      + ", version " + get_Version() + ", empty " + isEmpty() + ", readOnly " + this.readOnly
      + ", PACKAGE_ID=" + this.PACKAGE_ID + "]";
  }

  // -- WebRowSet XML. The DO's or Query's writeXML writes, in this order: writeXMLhead, its own
  // <wrs:properties>, writeXMLMetadata, "<wrs:data>", writeXMLData once per row, and
  // "</wrs:data></wrs:webRowSet>".

  /** The XML declaration and the open root element. */
  public static void writeXMLhead(Writer w) throws IOException
  {
    w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    // The wrs prefix bound here is used by every element that the other writers produce.
    w.write("<wrs:webRowSet xmlns:wrs=\"http://java.sun.com/xml/ns/jdbc\">\n");
  }

  /**
   * One column-definition per column, numbered from 1: the object-id and version columns first, as
   * in the DO's select list, then the data columns in COLUMN_x order.
   */
  public static void writeXMLMetadata(Writer w) throws IOException
  {
    w.write("  <wrs:metadata>\n");
    // The count 3 must match the three writeXMLColumn calls below and the three writeXMLValue
    // calls in writeXMLData.
    w.write("    <wrs:column-count>3</wrs:column-count>\n");
    writeXMLColumn(w, 1, CoreDO.get_OIdColumnName(), Types.DECIMAL, "DECIMAL", 0);
    writeXMLColumn(w, 2, CoreDO.get_versionColumnName(), Types.INTEGER, "INTEGER", 0);
    // VARCHAR gets precision 90, its maximum length. The id and version columns pass 0 and so get
    // no precision element.
    writeXMLColumn(w, 3, "PACKAGE_ID", Types.VARCHAR, "VARCHAR", 90);
    w.write("  </wrs:metadata>\n");
  }

  /** maxLength 0 means unknown and is left out. */
  private static void writeXMLColumn(Writer w, int index, String name, int type, String typeName,
    int maxLength) throws IOException
  {
    w.write("    <wrs:column-definition>\n");
    w.write("      <wrs:column-index>" + index + "</wrs:column-index>\n");
    w.write("      <wrs:column-name>" + name + "</wrs:column-name>\n");
    if (maxLength > 0)
      w.write("      <wrs:column-precision>" + maxLength + "</wrs:column-precision>\n");
    w.write("      <wrs:table-name>SHKXPDLApplicationPackage</wrs:table-name>\n");
    // The numeric java.sql.Types code is written; for example, Types.VARCHAR is 12.
    w.write("      <wrs:column-type>" + type + "</wrs:column-type>\n");
    w.write("      <wrs:column-type-name>" + typeName + "</wrs:column-type-name>\n");
    w.write("    </wrs:column-definition>\n");
  }

  /** One currentRow, with the values in the order of writeXMLMetadata. */
  public void writeXMLData(Writer w) throws IOException
  {
    w.write("    <wrs:currentRow>\n");
    // get_Handle gives the id as text, so the first value lines up with the object-id column
    // definition.
    writeXMLValue(w, get_Handle());
    writeXMLValue(w, String.valueOf(get_Version()));
    writeXMLValue(w, this.PACKAGE_ID);
    w.write("    </wrs:currentRow>\n");
  }

  /** An empty columnValue for null. The characters & < > " are written as entities. */
  private static void writeXMLValue(Writer w, String value) throws IOException
  {
    // A null value therefore writes the same empty element as an empty string.
    if (null == value)
      value = "";
    // & is replaced first, so the ampersands of the entities added afterwards are not escaped
    // again. For example, R&D <x> becomes R&amp;D &lt;x&gt;.
    w.write("      <wrs:columnValue>" + value.replace("&", "&amp;").replace("<", "&lt;")
      .replace(">", "&gt;").replace("\"", "&quot;") + "</wrs:columnValue>\n");
  }
}
