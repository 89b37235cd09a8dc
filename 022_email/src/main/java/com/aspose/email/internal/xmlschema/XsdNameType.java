/*
 * Restricted string type built by passing 1024 to the base constructor.
 */
package com.aspose.email.internal.xmlschema;

public class XsdNameType extends XsdRestrictedStringType
{
	
    public XsdNameType()
    {
        super(1024);
    }
}
