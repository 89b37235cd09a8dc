/*
 * Restricted string type constructed with 128 that reports type code 25.
 */
package com.aspose.email.internal.xmlschema;

public class XsdNormalizedStringType extends XsdRestrictedStringType
{
    @Override
    public int getTypeCode()
    {
        return 25;
    }

    public XsdNormalizedStringType()
    {
        super(128);
    }
}
