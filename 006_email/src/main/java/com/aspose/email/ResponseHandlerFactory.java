/*
 * Registered under responseKey, it wraps items and value in a new CalendarId.
 */
package com.aspose.email;

class ResponseHandlerFactory extends ContextFactory {

	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value) {
		return new CalendarId(items, value);
	}
}
