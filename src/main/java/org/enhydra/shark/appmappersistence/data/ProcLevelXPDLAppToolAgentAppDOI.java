/*
 * Code typed by this interface reaches the row's two references only as DOs: XPDL_APPOID as a
 * ProcLevelXPDLAppDO and TOOLAGENTOID as a ToolAgentAppDO. The DO's data struct keeps their
 * ObjectIds instead, and every accessor may throw DataObjectException.
 */
package org.enhydra.shark.appmappersistence.data;

import com.lutris.dods.builder.generator.query.DataObjectException;

/**
 * The public column getters and setters of ProcLevelXPDLAppToolAgentAppDO, a row of table
 * SHKProcLevelXPDLAppToolAgntApp, with the DO's signatures. A reference column is read and written
 * as the referenced DO.
 */
public interface ProcLevelXPDLAppToolAgentAppDOI
{
  public ProcLevelXPDLAppDO getXPDL_APPOID() throws DataObjectException;

  public void setXPDL_APPOID(ProcLevelXPDLAppDO value) throws DataObjectException;

  public ToolAgentAppDO getTOOLAGENTOID() throws DataObjectException;

  public void setTOOLAGENTOID(ToolAgentAppDO value) throws DataObjectException;
}
