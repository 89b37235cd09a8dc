package com.aspose.email;

class CalendarHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection items, String value)
	{
		return new StringValueRecord(items, value);
	}
}
