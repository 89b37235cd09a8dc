/*
 * String-based type that reports type code 31 and category 1, always claims value facets, and
 * calls setKind(11) in its constructor.
 */
package com.aspose.email.internal.xmlschema;

public class XsdDecimalType extends XsdStringType
{
    @Override
    public int getTypeCode()
    {
        return 31;
    }
    @Override
    public int getCategory()
    {
        return 1;
    }


    @Override
    public boolean hasValueFacets()
    {
        return true;
    }


	public XsdDecimalType() {
		setKind(11);
	}
}
