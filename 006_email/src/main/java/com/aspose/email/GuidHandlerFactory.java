/*
 * Registered under guidKey, it builds a VersionProperty from items and value; name is ignored.
 */
package com.aspose.email;

class GuidHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new VersionProperty(items, value);
	}
}
