/*
 * Simple type whose getCategory returns 0 and getTypeCode returns 11, and whose
 * createValueConverter returns the shared XsdNoConverter instance.
 */
package com.aspose.email.internal.xmlschema;

public class XsdAnyType extends XsdAnySimpleTypeBase
{
	@Override
	public ValueConverter createValueConverter(XmlSchemaType schemaType)
	{
		return XsdNoConverter.instance;
	}
	@Override
	public int getCategory()
	{
		return 0;
	}
	@Override
	public int getTypeCode()
	{
		return 11;
	}
}
