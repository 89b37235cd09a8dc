/*
 * Each call for streamKey returns a fresh TextValueList holding items and value.
 */
package com.aspose.email;

class StreamHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new TextValueList(items, value);
	}
}
