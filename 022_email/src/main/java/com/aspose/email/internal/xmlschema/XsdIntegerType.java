/*
 * Inherits category 2 from XsdIntegerSubType and overrides the type code to 33.
 */
package com.aspose.email.internal.xmlschema;

public class XsdIntegerType extends XsdIntegerSubType
{
    @Override
    public int getTypeCode()
    {
        return 33;
    }
}
