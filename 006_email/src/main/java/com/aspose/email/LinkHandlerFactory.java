/*
 * Registered under linkKey, it returns a new LinkRecord from items and value.
 */
package com.aspose.email;

class LinkHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new LinkRecord(items, value);
	}
}
