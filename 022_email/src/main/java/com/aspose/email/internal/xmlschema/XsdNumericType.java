/*
 * String-based type that reports type code 31, the same code as XsdDecimalType, and always claims
 * value facets.
 */
package com.aspose.email.internal.xmlschema;

public class XsdNumericType extends XsdStringType
{
    @Override
    public int getTypeCode()
    {
        return 31;
    }

    @Override
    public boolean hasValueFacets()
    {
        return true;
    }
}
