/*
 * Restricted string type constructed with 2 that reports type code 19.
 */
package com.aspose.email.internal.xmlschema;

public class XsdNmtokenTypeB extends XsdRestrictedStringType
{
    @Override
    public int getTypeCode()
    {
        return 19;
    }

    public XsdNmtokenTypeB()
    {
        super(2);
    }
}
