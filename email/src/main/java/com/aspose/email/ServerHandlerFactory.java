/*
 * Registered under serverKey, it builds a ValueWithParameters from items and value.
 */
package com.aspose.email;

class ServerHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new ValueWithParameters(items, value);
	}
}
