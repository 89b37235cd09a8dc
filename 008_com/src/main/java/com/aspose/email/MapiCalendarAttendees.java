package com.aspose.email;

/** 
 Stores information about the attendees of the calendar item.
*/
public final class MapiCalendarAttendees
{
	// List of attendees that represents unsendable or invalid recipients.
	private MapiRecipientCollection unsendableRecipients;

	// The collection that contains recipients of the meeting.
	private MapiRecipientCollection appointmentRecipients;

	// The calendar item is not proposed for another time or for a location other than the originally intended.
	private boolean notAllowPropose;

	// Indicates that a reply from invitees is requested.
	private boolean responseRequested;

	/** 
	 Initializes a new instance of the MapiCalendarAttendees class.
	*/
	public MapiCalendarAttendees()
	{
		unsendableRecipients = new MapiRecipientCollection();
		appointmentRecipients = new MapiRecipientCollection();
	}

	/** 
	 Initializes a new instance of the MapiCalendarAttendees class.
	 
	 @param message Message that represents appointment item
	*/
	MapiCalendarAttendees(MapiMessageItemBase message)
	{
		Guard.notNull(message, StringDecoder.decode(new byte[]{}));

		byte[] recepSequence = message.tryGetPropertyData(message.mapTag(33373));

		if (recepSequence == null || recepSequence.length <= 0)
			this.unsendableRecipients = new MapiRecipientCollection();
		else
			this.unsendableRecipients = RecipientListReader.readRecipients(recepSequence, false);


		Boolean nonpropose = message.getPropertyBoolean(message.mapTag(33370));
		if (nonpropose == null)
			nonpropose = false;
		this.notAllowPropose = (Boolean)nonpropose;

		Boolean respreq = message.getPropertyBoolean(6488075L);
		if (respreq == null)
			respreq = false;
		this.responseRequested = (boolean)respreq;

		this.appointmentRecipients = message.getRecipients();
	}

	/** 
	 Gets a value indicating whether reply from invites is requested.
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
	 Gets or sets the value that indicates whether the calendar item is not proposed for another time or for a location other than the originally intended.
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
	 Gets or sets list of the recipients of meeting.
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
	 Gets or sets list of the recipients that represent unsendable or invalid recipients
	*/
	public final MapiRecipientCollection getAppointmentUnsendableRecipients()
	{
		return unsendableRecipients;
	}
	public final void setAppointmentUnsendableRecipients(MapiRecipientCollection value)
	{
		unsendableRecipients = value;
	}

	/** 
	 Writes the appointment recipients to the headers of the target.
	 
	 @param target The element whose headers receive the recipients.
	*/
	final void writeAttendees(ElementNode target)
	{
		Guard.notNull(target, StringDecoder.decode(new byte[]{}));

		HeaderCollection2 headers = target.getHeaders();
		if (this.appointmentRecipients != null && this.appointmentRecipients.size() > 0)
		{
			for (MapiRecipient recipient : this.appointmentRecipients)
			{
				if (target.getHeader(HeaderField2.RECIPIENT_MODE_FIELD) == null)
				{
					headers.add(recipient.toEntry(true));
				}
				else
				{
					headers.add(recipient.toEntry(false));
				}
			}
		}
	}
}
