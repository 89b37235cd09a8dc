/*
 * Lines keyed by sortKey become a SortKeyProperty built from items and value.
 */
package com.aspose.email;

class SortHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new SortKeyProperty(items, value);
	}
}
