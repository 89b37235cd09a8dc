package com.aspose.email;

/**
 * Contains information about participants of an appointment or meeting.
 */
public final class MapiCalendarAttendees
{
	/** List of recipients that failed to receive meeting message when the sender
	 * used delegate access.
	 */
	private MapiRecipientCollection unsendableRecipients;

	/** List of meeting participants. */
	private MapiRecipientCollection appointmentRecipients;

	/** Whether new participants proposed by attendees are not allowed */
	private boolean notAllowPropose;

	/** Whether a response is requested
	 */
	private boolean responseRequested;

	public MapiCalendarAttendees()
	{
		this.unsendableRecipients = new MapiRecipientCollection();
		this.appointmentRecipients = new MapiRecipientCollection();
	}

	MapiCalendarAttendees(MapiMessageItemBase msg)
	{
		MessageValidator.requireNonNull(msg, EncodedStrings.decode(new byte[]{}));

		// PidLidAppointmentUnsendableRecipients
		byte[] rawData = msg.tryGetPropertyData(msg.getPropertyTag(33373));
		if (rawData == null || rawData.length <= 0)
		{
			this.unsendableRecipients = new MapiRecipientCollection();
		}
		else
		{
			this.unsendableRecipients = RecipientParser.readRecipientsWithMode(rawData, false);
		}

		// PidLidAppointmentNotAllowPropose
		Boolean nap = msg.getPropertyBoolean(msg.getPropertyTag(33370));
		this.notAllowPropose = (nap == null) ? false : nap;
		// PR_RESPONSE_REQUESTED
		Boolean rr = msg.getPropertyBoolean(6488075L);
		this.responseRequested = (rr == null) ? false : rr;
		this.appointmentRecipients = msg.getRecipients();
	}

	public final boolean getResponseRequested()
	{
		return responseRequested;
	}
	public final void setResponseRequested(boolean value)
	{
		responseRequested = value;
	}

	public final boolean getNotAllowPropose()
	{
		return notAllowPropose;
	}
	public final void setNotAllowPropose(boolean value)
	{
		notAllowPropose = value;
	}

	public final MapiRecipientCollection getAppointmentRecipients()
	{
		return appointmentRecipients;
	}
	public final void setAppointmentRecipients(MapiRecipientCollection value)
	{
		appointmentRecipients = value;
	}

	public final MapiRecipientCollection getAppointmentUnsendableRecipients()
	{
		return unsendableRecipients;
	}
	public final void setAppointmentUnsendableRecipients(MapiRecipientCollection value)
	{
		unsendableRecipients = value;
	}

	/** 
	 Write recipients of an appointment to the ContextNode
	 
	 @param contextNode
	*/
	final void writeRecipients(ContextNode contextNode)
	{
		MessageValidator.requireNonNull(contextNode, EncodedStrings.decode(new byte[]{}));

		ElementList list = contextNode.getElementList();

		if (appointmentRecipients != null && appointmentRecipients.size() > 0)
		{
			for (MapiRecipient recipient : appointmentRecipients)
			{
				if (contextNode.getOption(OptionBase.NOT_ALLOW_PROPOSE) == null)
				{
					list.add(recipient.toRecipientNode(true));
				}
				else
				{
					list.add(recipient.toRecipientNode(false));
				}
			}
		}
	}
}
