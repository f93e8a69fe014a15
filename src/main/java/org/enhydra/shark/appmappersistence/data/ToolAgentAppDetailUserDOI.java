/*
 * Lets callers reach the two links of a SHKToolAgentAppDetailUser row as ToolAgentAppDetailDO and
 * ToolAgentUserDO objects without using the DO class; every accessor may throw
 * DataObjectException.
 */
package org.enhydra.shark.appmappersistence.data;

import com.lutris.dods.builder.generator.query.DataObjectException;

/**
 * The public column getters and setters of ToolAgentAppDetailUserDO, a row of table
 * SHKToolAgentAppDetailUser, with the DO's signatures. A reference column is read and written as
 * the referenced DO.
 */
public interface ToolAgentAppDetailUserDOI
{
  public ToolAgentAppDetailDO getTOOLAGENT_APPOID() throws DataObjectException;

  public void setTOOLAGENT_APPOID(ToolAgentAppDetailDO value) throws DataObjectException;

  public ToolAgentUserDO getUSEROID() throws DataObjectException;

  public void setUSEROID(ToolAgentUserDO value) throws DataObjectException;
}
