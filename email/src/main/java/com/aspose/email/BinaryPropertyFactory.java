/*
 * Wraps only the value in a TextProperty3; both name and items are ignored.
 */
package com.aspose.email;

class BinaryPropertyFactory extends ContextFactory {
	@Override
	public ContentLine create(String name, HeaderCollection2 items,
			String value)

	{
		return new TextProperty3(value);
	}
}
