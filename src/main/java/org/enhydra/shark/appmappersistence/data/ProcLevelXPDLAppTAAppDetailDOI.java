/*
 * Code typed by this interface reaches the row's two references only as DOs: XPDL_APPOID as a
 * ProcLevelXPDLAppDO and TOOLAGENTOID as a ToolAgentAppDetailDO. The DO's data struct keeps their
 * ObjectIds instead, and every accessor may throw DataObjectException.
 */
package org.enhydra.shark.appmappersistence.data;

import com.lutris.dods.builder.generator.query.DataObjectException;

/**
 * The public column getters and setters of ProcLevelXPDLAppTAAppDetailDO, a row of table
 * SHKProcLevelXPDLAppTAAppDetail, with the DO's signatures. A reference column is read and written
 * as the referenced DO.
 */
public interface ProcLevelXPDLAppTAAppDetailDOI
{
  public ProcLevelXPDLAppDO getXPDL_APPOID() throws DataObjectException;

  public void setXPDL_APPOID(ProcLevelXPDLAppDO value) throws DataObjectException;

  public ToolAgentAppDetailDO getTOOLAGENTOID() throws DataObjectException;

  public void setTOOLAGENTOID(ToolAgentAppDetailDO value) throws DataObjectException;
}
