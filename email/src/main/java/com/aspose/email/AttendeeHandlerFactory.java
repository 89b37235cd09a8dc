/*
 * Each call for attendeeKey returns a fresh TextValueHolder holding items and value.
 */
package com.aspose.email;

class AttendeeHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new TextValueHolder(items, value);
	}
}
