/*
 * Each call for headerKey returns a new HeaderRecord from the items and value.
 */
package com.aspose.email;

class HeaderHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new HeaderRecord(items, value);
	}
}
