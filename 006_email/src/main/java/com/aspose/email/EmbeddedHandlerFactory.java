/*
 * Each call for embeddedKey returns a fresh EmbeddedRecord holding the items and value.
 */
package com.aspose.email;

class EmbeddedHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new EmbeddedRecord(items, value);
	}
}
