/*
 * Inherits from XsdNumericType and changes only the type code, to 32.
 */
package com.aspose.email.internal.xmlschema;

public class XsdPositiveIntegerType extends XsdNumericType
{
	

	@Override
	public int getTypeCode()
	{
		return 32;
	}
}
