/*
 * Registered under signatureKey, it builds an IntegerValue from items and value, ignoring name.
 */
package com.aspose.email;

class SignatureHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new IntegerValue(items, value);
	}
}
