/*
 * Holds the two foreign-key values of one SHKPackLevelXPDLAppTAAppUser row and writes rows as
 * WebRowSet XML. The values are plain ObjectId references. duplicate copies them, together with
 * the base-class bookkeeping, into a new struct that points to the same ObjectId instances. The
 * static XML methods write the document head and the column metadata, and writeXMLData adds one
 * row whose values must follow the order of writeXMLMetadata. get_CacheHandle joins the database
 * name and the oid handle into the cache key.
 */
package org.enhydra.shark.appmappersistence.data;

import com.lutris.appserver.server.sql.CoreDO;
import com.lutris.appserver.server.sql.CoreDataStruct;
import com.lutris.appserver.server.sql.ObjectId;

import java.io.IOException;
import java.io.Writer;
import java.sql.Types;

/**
 * Column values of one row of table SHKPackLevelXPDLAppTAAppUser (XPDL_APPOID, TOOLAGENTOID),
 * beside the object id, version, logical database and empty flag kept by CoreDataStruct. A
 * reference column holds the ObjectId of the referenced row, or null.
 * <p>
 * PackLevelXPDLAppTAAppUserDO keeps a read-only original, which may be shared through the caches,
 * and a writable copy made by duplicate(). The setters only store the value; the DO sets the empty
 * flag itself.
 */
public class PackLevelXPDLAppTAAppUserDataStruct extends CoreDataStruct
{
  /**
   * Both references are null until set, for a new row and for a row whose column is NULL alike;
   * writeXMLData writes null as an empty value.
   */
  private ObjectId XPDL_APPOID = null;
  private ObjectId TOOLAGENTOID = null;

  /** Object id of the referenced PackLevelXPDLApp row (table SHKPackLevelXPDLApp). */
  public ObjectId getXPDL_APPOID()
  {
    return this.XPDL_APPOID;
  }

  public void setXPDL_APPOID(ObjectId value)
  {
    this.XPDL_APPOID = value;
  }

  /** Object id of the referenced ToolAgentAppUser row (table SHKToolAgentAppUser). */
  public ObjectId getTOOLAGENTOID()
  {
    return this.TOOLAGENTOID;
  }

  public void setTOOLAGENTOID(ObjectId value)
  {
    this.TOOLAGENTOID = value;
  }

  /**
   * A writable copy of every field, the empty flag included. readOnly is false on the copy, so it
   * must not enter the shared cache until the DO marks it read-only again.
   */
  public PackLevelXPDLAppTAAppUserDataStruct duplicate()
  {
    PackLevelXPDLAppTAAppUserDataStruct ret = new PackLevelXPDLAppTAAppUserDataStruct();
    ret.set_Database(get_Database());
    // Copying the empty flag keeps an unloaded struct unloaded in the copy, so the DO can still
    // tell that it needs a load.
    ret.set_Empty(isEmpty());
    ret.set_OId(get_OId());
    ret.set_Version(get_Version());
    // The ObjectId references are shared with the original, not cloned. The setters here replace a
    // reference instead of changing it, so the original keeps its values.
    ret.XPDL_APPOID = this.XPDL_APPOID;
    ret.TOOLAGENTOID = this.TOOLAGENTOID;
    return ret;
  }

  /** "<db>.SHKPackLevelXPDLAppTAAppUser.<oid>", the key of this row in the caches. */
  public String get_CacheHandle()
  {
    return get_Database() + ".SHKPackLevelXPDLAppTAAppUser." + get_Handle();
  }

  public String toString()
  {
    return "PackLevelXPDLAppTAAppUserDataStruct[" + get_CacheHandle()
      + ", version " + get_Version() + ", empty " + isEmpty() + ", readOnly " + this.readOnly
      + ", XPDL_APPOID=" + this.XPDL_APPOID + ", TOOLAGENTOID=" + this.TOOLAGENTOID + "]";
  }

  // -- WebRowSet XML. The DO's or Query's writeXML writes, in this order: writeXMLhead, its own
  // <wrs:properties>, writeXMLMetadata, "<wrs:data>", writeXMLData once per row, and
  // "</wrs:data></wrs:webRowSet>".

  /** The XML declaration and the open root element. */
  public static void writeXMLhead(Writer w) throws IOException
  {
    w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    w.write("<wrs:webRowSet xmlns:wrs=\"http://java.sun.com/xml/ns/jdbc\">\n");
  }

  /**
   * One column-definition per column, numbered from 1: the object-id and version columns first, as
   * in the DO's select list, then the data columns in COLUMN_x order.
   */
  public static void writeXMLMetadata(Writer w) throws IOException
  {
    w.write("  <wrs:metadata>\n");
    // The count, 4, must equal both the number of writeXMLColumn calls below and the number of
    // values written by writeXMLData.
    w.write("    <wrs:column-count>4</wrs:column-count>\n");
    // The oid and the two references are DECIMAL and the version is INTEGER. No precision is known
    // for any of them, so maxLength is 0 throughout and no precision element is written.
    writeXMLColumn(w, 1, CoreDO.get_OIdColumnName(), Types.DECIMAL, "DECIMAL", 0);
    writeXMLColumn(w, 2, CoreDO.get_versionColumnName(), Types.INTEGER, "INTEGER", 0);
    writeXMLColumn(w, 3, "XPDL_APPOID", Types.DECIMAL, "DECIMAL", 0);
    writeXMLColumn(w, 4, "TOOLAGENTOID", Types.DECIMAL, "DECIMAL", 0);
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
    w.write("      <wrs:table-name>SHKPackLevelXPDLAppTAAppUser</wrs:table-name>\n");
    w.write("      <wrs:column-type>" + type + "</wrs:column-type>\n");
    w.write("      <wrs:column-type-name>" + typeName + "</wrs:column-type-name>\n");
    w.write("    </wrs:column-definition>\n");
  }

  /** One currentRow, with the values in the order of writeXMLMetadata. */
  public void writeXMLData(Writer w) throws IOException
  {
    w.write("    <wrs:currentRow>\n");
    // get_Handle gives the oid as text, so the first value is the oid, matching column 1 of the
    // metadata.
    writeXMLValue(w, get_Handle());
    writeXMLValue(w, String.valueOf(get_Version()));
    // A null reference is written as an empty columnValue rather than as the text "null".
    writeXMLValue(w, null == this.XPDL_APPOID ? null : this.XPDL_APPOID.toString());
    writeXMLValue(w, null == this.TOOLAGENTOID ? null : this.TOOLAGENTOID.toString());
    w.write("    </wrs:currentRow>\n");
  }

  /** An empty columnValue for null. The characters & < > " are written as entities. */
  private static void writeXMLValue(Writer w, String value) throws IOException
  {
    if (null == value)
      value = "";
    // & is replaced first; if it came later, the & of the entities already written would turn into
    // &amp;. Example: a<b&c becomes a&lt;b&amp;c.
    w.write("      <wrs:columnValue>" + value.replace("&", "&amp;").replace("<", "&lt;")
      .replace(">", "&gt;").replace("\"", "&quot;") + "</wrs:columnValue>\n");
  }
}
