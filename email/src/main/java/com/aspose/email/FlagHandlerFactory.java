/*
 * Each call for flagKey returns a fresh PairedNumberSpec holding items and value.
 */
package com.aspose.email;

class FlagHandlerFactory extends ContextFactory {
	@Override
	public ContentLine create(String name, HeaderCollection2 items,
			String value)

	{
		return new PairedNumberSpec(items, value);
	}
}
