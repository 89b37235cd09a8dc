/*
 * Each call for encodingKey returns a fresh ValueProperty holding items and value.
 */
package com.aspose.email;

class EncodingHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new ValueProperty(items, value);
	}
}
