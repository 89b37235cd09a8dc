/*
 * Registered under transportKey, it builds a UriPropertyValue from items and value, ignoring name.
 */
package com.aspose.email;

class TransportHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new UriPropertyValue(items, value);
	}
}
