/*
 * Registered under recipientKey, it wraps items and value in a StringConstantSetting.
 */
package com.aspose.email;

class RecipientHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new StringConstantSetting(items, value);
	}
}
