/*
 * Lines keyed by extendedKey become an AppointmentMethod built from items and value.
 */
package com.aspose.email;

class ExtendedHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new AppointmentMethod(items, value);
	}
}
