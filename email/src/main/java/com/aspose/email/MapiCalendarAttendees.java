/*
 * Holds the attendee data of a calendar item: a parsed attendee list, the message recipients and
 * two flags. The package constructor reads them from a MapiMessage, resolving named property tags
 * through that message. writeAttendees later adds each appointment recipient to an event component
 * as an address.
 */
package com.aspose.email;

import com.aspose.email.system.Array;

/** 
 Provides attendees related info of a MAPI message.
 
*/
public final class MapiCalendarAttendees
{
	private MapiRecipientCollection attendees;
	private MapiRecipientCollection appointmentRecipients;
	private boolean notAllowPropose;
	private boolean responseRequested;

	public MapiCalendarAttendees()
	{
		attendees = new MapiRecipientCollection();
		appointmentRecipients = new MapiRecipientCollection();
	}

	MapiCalendarAttendees(MapiMessage msg)
	{
		byte[] propData = msg.tryGetPropertyData(msg.resolveNamedPropertyTag(33373));
		if (propData != null && Array.boxing(propData).getLength() > 0)
		{
			// Only non-empty data is parsed; missing or zero-length data gives an empty
			// collection.
			attendees = MapiRecipientParser.parseRecipients(propData);
		}
		else
		{
			attendees = new MapiRecipientCollection();
		}

		// A missing boolean property is treated as false, here and for the response flag below.
		Boolean oaHack = msg.getPropertyBoolean(msg.resolveNamedPropertyTag(33370));
		if (oaHack == null)
		{
			oaHack = false;
		}
		notAllowPropose = oaHack;

		Boolean responseRequested = msg.getPropertyBoolean(6488075L);
		if (responseRequested == null)
		{
			responseRequested = false;
		}
		this.responseRequested = responseRequested;

		this.appointmentRecipients = msg.getRecipients();
	}

	/** 
	 Indicates whether the response requested.
	 
	*/
	public final boolean getResponseRequested()
	{
		return responseRequested;
	}
	public final void setResponseRequested(boolean value)
	{
		responseRequested = value;
	}

	/** 
	 Indicates whether attendees can propose new time.
	 
	*/
	public final boolean getNotAllowPropose()
	{
		return notAllowPropose;
	}
	public final void setNotAllowPropose(boolean value)
	{
		notAllowPropose = value;
	}

	/** 
	 Gets the collection of appointments recipients with own properties set.
	 
	*/
	public final MapiRecipientCollection getAppointmentRecipients()
	{
		return appointmentRecipients;
	}
	public final void setAppointmentRecipients(MapiRecipientCollection value)
	{
		appointmentRecipients = value;
	}

	void writeAttendees(EventComponent eventComponent)
	{
		CalendarContext cc = eventComponent.getProperties();

		// A null or empty recipient collection writes nothing.
		if (appointmentRecipients != null && appointmentRecipients.size() > 0)
		{
			for (MapiRecipient recipient : appointmentRecipients)
			{
				// ORGANIZER is checked anew for each recipient, not once before the loop;
				// toAddress receives true only while the component has none.
				if (eventComponent.getProperty("ORGANIZER") == null)
				{
					cc.add(recipient.toAddress(true));
				}
				else
				{
					cc.add(recipient.toAddress(false));
				}
			}
		}
	}

}
