/*
 * Holds an appointment's sendable and unsendable recipient collections plus two flags, whether
 * responses are requested and whether proposing another time is disallowed. The public constructor
 * starts with empty collections and false flags, the package constructor reads them from a
 * message's properties, and writeRecipients later appends both collections to a sink's recipient
 * list.
 */
package com.aspose.email;

/** 
 Contains information regarding the instance recipients.
*/
public final class MapiCalendarAttendees
{
	private MapiRecipientCollection appointmentUnsendableRecipients;
	private MapiRecipientCollection appointmentRecipients;

	public MapiCalendarAttendees()
	{
		appointmentUnsendableRecipients = new MapiRecipientCollection();
		appointmentRecipients = new MapiRecipientCollection();
	}

	MapiCalendarAttendees(com.aspose.email.MapiMessageItemBase msg)
	{
		Checks.requireNotNull(msg, ResourceStringDecoder.decode(new byte[] {}));

		// Named property 33373 holds the unsendable list as raw bytes; a missing or empty value
		// yields an empty collection instead of being parsed.
		byte[] property = msg.tryGetPropertyData(msg.getNamedPropertyTag(33373));
		if (property != null && property.length > 0)
		{
		   appointmentUnsendableRecipients = com.aspose.email.RecipientListParser.parseRecipients(property, false);
		}
		else
		{
			appointmentUnsendableRecipients = new MapiRecipientCollection();
		}

		// An absent flag property reads as null and is stored as false; the same holds for
		// property 6488075 below.
		Boolean notAllowPropose = msg.getPropertyBoolean(msg.getNamedPropertyTag(33370));
		if (notAllowPropose == null)
		{
			notAllowPropose = false;
		}
		this.notAllowPropose = notAllowPropose;

		Boolean responseRequested = msg.getPropertyBoolean(6488075L);
		if (responseRequested == null)
		{
			responseRequested = false;
		}
		this.responseRequested = responseRequested;

		// The sendable recipients come from msg's getRecipients rather than being parsed from
		// bytes like the unsendable list.
		appointmentRecipients = msg.getRecipients();
	}
	
	private boolean responseRequested;
	/** 
	 Tells whether sender asks for response from attendees.
	*/
	public final boolean getResponseRequested()
	{ 
		return responseRequested;
	}
	
	public final void setResponseRequested(boolean value)
	{
		responseRequested = value;
	}

	private boolean notAllowPropose;
	/** 
	 Tells whether recipient can propose another time.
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
	 Gets recipients.
	*/
	public final MapiRecipientCollection getAppointmentRecipients()
	{ 
		return appointmentRecipients;
	}

	public final void setAppointmentRecipients(MapiRecipientCollection value)
	{
		appointmentRecipients = value;
	}
	/** 
	 Gets unsendable attendees.
	*/
	public final MapiRecipientCollection getAppointmentUnsendableRecipients()
	{ 
		return appointmentUnsendableRecipients;
	}

	public final void setAppointmentUnsendableRecipients(MapiRecipientCollection value)
	{
		appointmentUnsendableRecipients = value;
	}

	/**
	 * Appends sendable recipients first, then unsendable ones; a null collection is treated as
	 * empty, and each recipient is converted with true only when the sink has no MIME_MARKER text
	 * property.
	 */
	final void writeRecipients(MapiPropertyContainer2 msgSink)
	{
		Checks.requireNotNull(msgSink, ResourceStringDecoder.decode(new byte[] {}));

		ContentLineCollection csRecipientsList = msgSink.getRecipientList();
		MapiRecipientCollection recipColl = appointmentRecipients != null ?
			appointmentRecipients :
			(new com.aspose.email.MapiRecipientCollection());
			for (MapiRecipient recip : recipColl)
			{
				csRecipientsList.add(recip.toMessageRecipient(msgSink.getTextProperty(ContentLine.MIME_MARKER) == null));
			}
		recipColl = appointmentUnsendableRecipients != null ?
			appointmentUnsendableRecipients :
			(new com.aspose.email.MapiRecipientCollection());
			for (MapiRecipient recip : recipColl)
			{
				csRecipientsList.add(recip.toMessageRecipient(msgSink.getTextProperty(ContentLine.MIME_MARKER) == null));
			}
	}
}
