/*
 * Registered under categoryKey, it wraps items and value in a new IntegerParameter.
 */
package com.aspose.email;

class CategoryHandlerFactory extends ContextFactory {
	@Override
	public ContentLine create(String name, HeaderCollection2 items,
			String value)

	{
		return new IntegerParameter(items, value);
	}
}
