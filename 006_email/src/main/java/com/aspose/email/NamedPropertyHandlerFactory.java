/*
 * Registered under namedPropertyKey, it wraps items and value in a new ItemRecord.
 */
package com.aspose.email;

class NamedPropertyHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new ItemRecord(items, value);
	}
}
