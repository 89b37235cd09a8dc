/*
 * Lines keyed by addressKey become a StringContentLine from items and value.
 */
package com.aspose.email;

class AddressHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new StringContentLine(items, value);
	}
}
