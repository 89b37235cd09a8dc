/*
 * Each call for scheduleKey returns a fresh TextValueSimple holding items and value.
 */
package com.aspose.email;

class ScheduleHandlerFactory extends ContextFactory {
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value) {
		return new TextValueSimple(items, value);
	}
}
