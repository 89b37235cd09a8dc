/*
 * Restricted string type built by passing 2 to the base constructor.
 */
package com.aspose.email.internal.xmlschema;

public class XsdIdType extends XsdRestrictedStringType
{
	
    public XsdIdType()
    {
        super(2);
    }
}
