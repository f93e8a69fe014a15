/*
 * Holds the state of one SHKToolAgentApp row for caching and writes rows of that table as
 * WebRowSet XML. duplicate() gives the writable copy that gets edited, while get_CacheHandle()
 * gives the key for the read-only original in the caches. The static writeXMLhead and
 * writeXMLMetadata run once per document and writeXMLData once per row. The metadata and the data
 * must list their columns in the same order.
 */
package org.enhydra.shark.appmappersistence.data;

import com.lutris.appserver.server.sql.CoreDO;
import com.lutris.appserver.server.sql.CoreDataStruct;

import java.io.IOException;
import java.io.Writer;
import java.sql.Types;

/**
 * One row of table SHKToolAgentApp. The table has no data column of its own, so the struct holds
 * only what CoreDataStruct keeps: object id, version, logical database and empty flag.
 * <p>
 * ToolAgentAppDO keeps a read-only original, which may be shared through the caches, and a writable
 * copy made by duplicate().
 */
public class ToolAgentAppDataStruct extends CoreDataStruct
{
  /**
   * A writable copy of every field, the empty flag included. readOnly is false on the copy, so it
   * must not enter the shared cache until the DO marks it read-only again.
   */
  public ToolAgentAppDataStruct duplicate()
  {
    ToolAgentAppDataStruct ret = new ToolAgentAppDataStruct();
    ret.set_Database(get_Database());
    // The empty flag is copied as well, so a copy of a struct that was never filled is still
    // marked empty.
    ret.set_Empty(isEmpty());
    ret.set_OId(get_OId());
    ret.set_Version(get_Version());
    return ret;
  }

  /** "<db>.SHKToolAgentApp.<oid>", the key of this row in the caches. */
  public String get_CacheHandle()
  {
    // get_Handle gives the OId text, so database X and OId 1000123 give
    // "X.SHKToolAgentApp.1000123".
    return get_Database() + ".SHKToolAgentApp." + get_Handle();
  }

  public String toString()
  {
    // readOnly is printed so that a log line shows whether this is a cached original or a writable
    // copy.
    return "ToolAgentAppDataStruct[" + get_CacheHandle()
      + ", version " + get_Version() + ", empty " + isEmpty() + ", readOnly " + this.readOnly + "]";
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
   * in the DO's select list, then no data column (the table has none).
   */
  public static void writeXMLMetadata(Writer w) throws IOException
  {
    w.write("  <wrs:metadata>\n");
    // This count must equal the number of writeXMLColumn calls below and of writeXMLValue calls in
    // writeXMLData.
    w.write("    <wrs:column-count>2</wrs:column-count>\n");
    writeXMLColumn(w, 1, CoreDO.get_OIdColumnName(), Types.DECIMAL, "DECIMAL", 0);
    writeXMLColumn(w, 2, CoreDO.get_versionColumnName(), Types.INTEGER, "INTEGER", 0);
    w.write("  </wrs:metadata>\n");
  }

  /** maxLength 0 means unknown and is left out. */
  private static void writeXMLColumn(Writer w, int index, String name, int type, String typeName,
    int maxLength) throws IOException
  {
    w.write("    <wrs:column-definition>\n");
    w.write("      <wrs:column-index>" + index + "</wrs:column-index>\n");
    w.write("      <wrs:column-name>" + name + "</wrs:column-name>\n");
    // A maxLength of 254 would write a precision of 254; both columns here pass 0, so no precision
    // is written.
    if (maxLength > 0)
      w.write("      <wrs:column-precision>" + maxLength + "</wrs:column-precision>\n");
    w.write("      <wrs:table-name>SHKToolAgentApp</wrs:table-name>\n");
    w.write("      <wrs:column-type>" + type + "</wrs:column-type>\n");
    w.write("      <wrs:column-type-name>" + typeName + "</wrs:column-type-name>\n");
    w.write("    </wrs:column-definition>\n");
  }

  /** One currentRow, with the values in the order of writeXMLMetadata. */
  public void writeXMLData(Writer w) throws IOException
  {
    w.write("    <wrs:currentRow>\n");
    // The OId is written as its handle text and the version as decimal text, in the order of
    // columns 1 and 2.
    writeXMLValue(w, get_Handle());
    writeXMLValue(w, String.valueOf(get_Version()));
    w.write("    </wrs:currentRow>\n");
  }

  /** An empty columnValue for null. The characters & < > " are written as entities. */
  private static void writeXMLValue(Writer w, String value) throws IOException
  {
    if (null == value)
      value = "";
    // & is replaced first; replacing it later would turn the & of an inserted &lt; into &amp;lt;.
    // For example, a<b becomes a&lt;b.
    w.write("      <wrs:columnValue>" + value.replace("&", "&amp;").replace("<", "&lt;")
      .replace(">", "&gt;").replace("\"", "&quot;") + "</wrs:columnValue>\n");
  }
}
