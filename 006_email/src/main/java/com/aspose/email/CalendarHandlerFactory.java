/*
 * Lines keyed by calendarKey become a new StringValueRecord built from items and value.
 */
package com.aspose.email;

class CalendarHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new StringValueRecord(items, value);
	}
}
