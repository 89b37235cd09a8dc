/*
 * A named barcode type identified by a numeric code and a type name, usable wherever a
 * BarcodeContext is accepted. Two instances are equal when both the code and the name match.
 */
package com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition;

import com.belvovio.parser.internal.vendor.arrays.licensing.internal.collections.PointList;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.runtime.ArrayTypes;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.system.StringUtil;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.system.PublicApi;

@PublicApi
public final class BarcodeType extends BarcodeContext
{
  private short code;
  private String typeName;

  public short getCode()
  {
    return this.code;
  }

  public String getTypeName()
  {
    return this.typeName;
  }

  public String toString()
  {
    return this.typeName;
  }

  @Override
  public boolean matchesAny(BarcodeContext... contextTypes)
  {
    // A single BarcodeType argument is compared directly. Any other input is expanded through
    // BarcodeTypeSet.buildTypeList, each entry is cast to BarcodeType and checked for equality,
    // and the method returns false when none match.
    if ((contextTypes.length == 1) && (ArrayTypes.isInstance(contextTypes[0], BarcodeType.class)))
      return contextTypes[0].equals(this);
    BarcodeTypeSet typeSet = new BarcodeTypeSet(contextTypes);
    PointList typeList = typeSet.buildTypeList();

    for (int i = 0; i < typeList.size(); i++)
    {
      if (((BarcodeType)typeList.get(i)).equals(this))
        return true;
    }
    return false;
  }

  public boolean equals(Object obj)
  {
    if (!(obj instanceof BarcodeType))
      return false;
    BarcodeType bt = (BarcodeType)obj;

    return (getCode() == bt.getCode()) && (StringUtil.equals(getTypeName(), bt.getTypeName()));
  }

  public int hashCode()
  {
    // Combines the same two fields that equals compares, so equal types get equal hashes.
    return 31 ^ getCode() ^ getTypeName().hashCode();
  }

  public BarcodeType(short code, String typeName)
  {
    this.code = code;
    this.typeName = typeName;
  }

  private BarcodeType()
  {
  }
}
