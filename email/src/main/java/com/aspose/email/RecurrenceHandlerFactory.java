/*
 * Lines keyed by recurrenceKey become a StringProperty from items and value.
 */
package com.aspose.email;

class RecurrenceHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new StringProperty(items, value);
	}
}
