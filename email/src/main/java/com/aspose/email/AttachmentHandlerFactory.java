/*
 * Registered under attachmentKey, it builds a MailAddressValue3 from items and value, ignoring
 * name.
 */
package com.aspose.email;

class AttachmentHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new MailAddressValue3(items, value);
	}
}
