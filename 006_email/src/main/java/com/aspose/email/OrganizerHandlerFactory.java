/*
 * Registered under organizerKey, it builds a ReminderRecord from items and value, ignoring name.
 */
package com.aspose.email;

class OrganizerHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new ReminderRecord(items, value);
	}
}
