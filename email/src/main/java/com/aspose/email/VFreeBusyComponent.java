/*
 * VFREEBUSY component; a new one starts with a DtStamp property, otherwise it takes the given
 * properties.
 */
package com.aspose.email;

final class VFreeBusyComponent extends CalendarComponent
{
	public VFreeBusyComponent()
	{
		super("VFREEBUSY");
		getProperties().add(new DtStampProperty());
	}
	
	public VFreeBusyComponent(CalendarContext properties)
	{
		super("VFREEBUSY", properties);
	}
}
