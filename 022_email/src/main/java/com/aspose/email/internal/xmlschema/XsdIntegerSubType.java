/*
 * Decimal type variant that overrides the type code to 32 and the category to 2.
 */
package com.aspose.email.internal.xmlschema;

public class XsdIntegerSubType extends XsdDecimalType
{
	@Override
	public int getTypeCode()
	{
		return 32;
	}
	@Override
	public int getCategory()
	{
		return 2;
	}
}
