package com.aspose.email;

class ResponseHandlerFactory extends ContextFactory {

	@Override
	public ContentLine create(String name, HeaderCollection items, String value) {
		return new CalendarId(items, value);
	}
}
