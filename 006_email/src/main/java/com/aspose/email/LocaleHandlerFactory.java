/*
 * Lines keyed by localeKey become a UriValue from items and value; name is unused.
 */
package com.aspose.email;

class LocaleHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new UriValue(items, value);
	}
}
