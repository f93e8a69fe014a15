/*
 * Gives callers a typed way to read and set the package id column through this interface type
 * alone; both calls declare DataObjectException, so an implementation may fail while reading or
 * writing the value.
 */
package org.enhydra.shark.appmappersistence.data;

import com.lutris.dods.builder.generator.query.DataObjectException;

/**
 * The public column getters and setters of XPDLApplicationPackageDO, a row of table
 * SHKXPDLApplicationPackage, with the DO's signatures.
 */
public interface XPDLApplicationPackageDOI
{
  public String getPACKAGE_ID() throws DataObjectException;

  public void setPACKAGE_ID(String value) throws DataObjectException;
}
