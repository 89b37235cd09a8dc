/*
 * Registered under replyKey, it builds a TextToggleField from items and value, ignoring name.
 */
package com.aspose.email;

class ReplyHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new TextToggleField(items, value);
	}
}
