/*
 * Registered under threadKey, it wraps items and value in a MailAddressValue.
 */
package com.aspose.email;

class ThreadHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new MailAddressValue(items, value);
	}
}
