/*
 * Lines keyed by searchKey become a UriProperty2 built from items and value.
 */
package com.aspose.email;

class SearchHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new UriProperty2(items, value);
	}

}
