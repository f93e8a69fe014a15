/*
 * Two pairs of get and set accessors for the reference columns of a SHKToolAgentAppUser row.
 * Values are passed as the referenced ToolAgentAppDO and ToolAgentUserDO, not as raw object ids,
 * and every accessor may throw DataObjectException.
 */
package org.enhydra.shark.appmappersistence.data;

import com.lutris.dods.builder.generator.query.DataObjectException;

/**
 * The public column getters and setters of ToolAgentAppUserDO, a row of table SHKToolAgentAppUser,
 * with the DO's signatures. A reference column is read and written as the referenced DO.
 */
public interface ToolAgentAppUserDOI
{
  public ToolAgentAppDO getTOOLAGENT_APPOID() throws DataObjectException;

  public void setTOOLAGENT_APPOID(ToolAgentAppDO value) throws DataObjectException;

  public ToolAgentUserDO getUSEROID() throws DataObjectException;

  public void setUSEROID(ToolAgentUserDO value) throws DataObjectException;
}
