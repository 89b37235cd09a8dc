/*
 * An Action that, when invoked, reads one appointment through the owner's reader and adds it to
 * the owner's first list when the read produces one.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class AppointmentCallback extends Action
{
	AppointmentCallback(PropertyReader2 parent)
	{
	owner = parent;
	}

	final PropertyReader2 owner;

	public void onAppointmentAdded(Integer itemIndex)
	{
		// The one-element array serves as an out slot that readAppointment may fill; it stays null
		// when no appointment is read.
		Appointment[] appointmentAccess = new Appointment[]{null};
		owner.owner.readAppointment(owner.reader, appointmentAccess);
		if (appointmentAccess[0] != null)
			owner.lists[0].addItem(appointmentAccess[0]);
	}

	@Override
	public void invoke(Object p)
	{
		// The argument is cast to Integer, so any other type throws ClassCastException.
		onAppointmentAdded((Integer)p);
	}
}
