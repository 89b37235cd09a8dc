package com.aspose.email;

/**
 * Representing calendar attendees
*/
public final class MapiCalendarAttendees
{
	private MapiRecipientCollection unsendableRecipients;
	private MapiRecipientCollection appointmentRecipients;
	private boolean notAllowPropose;
	private boolean responseRequested;

	/**
	 * Constructor MapiCalendarAttendees
	*/
	public MapiCalendarAttendees()
	{
		this.unsendableRecipients = new MapiRecipientCollection();
		this.appointmentRecipients = new MapiRecipientCollection();
	}

	MapiCalendarAttendees(MapiMessageItemBase mapiMessageBase)
	{
		ArgumentChecks.requireNonNull(mapiMessageBase, zbfa.a(new byte[]{}));
		byte[] data = null;
		data = mapiMessageBase.tryGetPropertyData(mapiMessageBase.findTagByLid(0x0000825D));
		if (data != null && data.length > 0)
		{
			this.unsendableRecipients = RecipientListReader.readRecipients(data, false);
		}
		else
		{
			this.unsendableRecipients = new MapiRecipientCollection();
		}

		Boolean tempVar = mapiMessageBase.getPropertyBoolean(mapiMessageBase.findTagByLid(0x0000825A));
		this.notAllowPropose = (tempVar != null) ? tempVar : false;

		Boolean tempVar2 = mapiMessageBase.getPropertyBoolean(0x0063000BL);
		this.responseRequested = (tempVar2 != null) ? tempVar2 : false;

		this.appointmentRecipients = mapiMessageBase.getRecipients();
	}

	/**
	 * Gets if list of atendees has been request for response
	 *
	 * @return
	*/
	public final boolean getResponseRequested()
	{
		return responseRequested;
	}

	/**
	 * Sets if list of atendees has been request for response
	 *
	 * @param value
	*/
	public final void setResponseRequested(boolean value)
	{
		responseRequested = value;
	}

	/**
	 * Gets if list of atendees was not allowed to propose any change to the appointment.
	 *
	 * @return
	*/
	public final boolean getNotAllowPropose()
	{
		return notAllowPropose;
	}

	/**
	 * Sets if list of atendees was not allowed to propose any change to the appointment.
	 *
	 * @param value
	*/
	public final void setNotAllowPropose(boolean value)
	{
		notAllowPropose = value;
	}

	/**
	 * Gets the appointment recipients colletion
	 *
	 * @return
	*/
	public final MapiRecipientCollection getAppointmentRecipients()
	{
		return appointmentRecipients;
	}

	/**
	 * Sets the appointment recipients colletion
	 *
	 * @param value
	*/
	public final void setAppointmentRecipients(MapiRecipientCollection value)
	{
		this.appointmentRecipients = value;
	}

	/**
	 * Gets the atendees which cant be sent collection.
	 *
	 * @return
	*/
	public final MapiRecipientCollection getAppointmentUnsendableRecipients()
	{
		return unsendableRecipients;
	}

	/**
	 * Sets the atendees which cant be sent collection.
	 *
	 * @param value
	*/
	public final void setAppointmentUnsendableRecipients(MapiRecipientCollection value)
	{
		this.unsendableRecipients = value;
	}

	final void writeRecipients(CompoundHeader writer)
	{
		ArgumentChecks.requireNonNull(writer, zbfa.a(new byte[]{}));

		ContentLineCollection lines = writer.getLines();
		if (this.appointmentRecipients != null && this.appointmentRecipients.size() > 0)
		{
			for (MapiRecipient rec : (Iterable<MapiRecipient>) this.appointmentRecipients)
			{
				if ((writer.getProperty(ContentLine.PROPERTY_KEY) == null))
				{
					lines.add(rec.toMapiNode(true));
				}
				else
				{
					lines.add(rec.toMapiNode(false));
				}
			}
		}
	}
}
