/*
 * Registered under filterKey, it builds an EnumLikeText from items and value, ignoring name.
 */
package com.aspose.email;

class FilterHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new EnumLikeText(items, value);
	}
}
