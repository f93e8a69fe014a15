/*
 * String get and set accessors for the USERNAME and PWD columns of a SHKToolAgentUser row; each
 * accessor may throw DataObjectException.
 */
package org.enhydra.shark.appmappersistence.data;

import com.lutris.dods.builder.generator.query.DataObjectException;

/**
 * The public column getters and setters of ToolAgentUserDO, a row of table SHKToolAgentUser, with
 * the DO's signatures.
 */
public interface ToolAgentUserDOI
{
  public String getUSERNAME() throws DataObjectException;

  public void setUSERNAME(String value) throws DataObjectException;

  public String getPWD() throws DataObjectException;

  public void setPWD(String value) throws DataObjectException;
}
