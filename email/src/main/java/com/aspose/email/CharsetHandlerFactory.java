/*
 * Lines keyed by charsetKey become an AddressProperty built from items and value.
 */
package com.aspose.email;

class CharsetHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new AddressProperty(items, value);
	}
}
