/*
 * Wraps only the value in a StringAttribute; both name and items are ignored.
 */
package com.aspose.email;

class TextPropertyFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new StringAttribute(value);
	}
}
