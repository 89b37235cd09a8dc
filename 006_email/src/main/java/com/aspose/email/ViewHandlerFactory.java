/*
 * Lines keyed by viewKey become a DateTimePropertyValue built from items and value.
 */
package com.aspose.email;

class ViewHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new DateTimePropertyValue(items, value);
	}
}
