/*
 * Restricted string type constructed with 32 that reports type code 23.
 */
package com.aspose.email.internal.xmlschema;

public class XsdNmtokenType extends XsdRestrictedStringType
{
    @Override
    public int getTypeCode()
    {
        return 23;
    }

    public XsdNmtokenType()
    {
        super(32);
    }
}
