package com.aspose.email;

public final class MapiCalendarAttendees {
	private MapiRecipientCollection unsendableRecipients;
	private com.aspose.email.MapiRecipientCollection appointmentRecipients;
	private boolean notAllowPropose;
	private boolean responseRequested;

	/**
	 * Initializes new instance of MapiCalendarAttendees class.
	 */
	public MapiCalendarAttendees() {
		this.unsendableRecipients = new MapiRecipientCollection();
		this.appointmentRecipients = new com.aspose.email.MapiRecipientCollection();
	}

	/**
	 * Initializes new instance of MapiCalendarAttendees class.
	 */
	MapiCalendarAttendees(MapiMessageItemBase msg) {
		ArgumentValidator.requireNonNull(msg, zbpi.a(new byte[]{}));
		byte[] recipientTable = msg.tryGetPropertyData(msg.resolveTagById(33373));
		if (recipientTable != null && recipientTable.length > 0) {
			this.unsendableRecipients = RecipientTableReader.readRecipients(recipientTable, false);
		} else {
			this.unsendableRecipients = new MapiRecipientCollection();
		}

		Boolean temp = msg.getPropertyBoolean(msg.resolveTagById(33370));
		if (temp == null) {
			temp = false;
		}

		this.notAllowPropose = (boolean) temp;

		temp = msg.getPropertyBoolean(6488075L);
		if (temp == null) {
			temp = false;
		}

		this.responseRequested = (boolean) temp;
		this.appointmentRecipients = msg.getRecipients();
	}

	/**
	 * Get or set value that indicates whether a response to the MapiCalendar appointment is requested.
	 *
	 */
	public final boolean getResponseRequested() {
		return responseRequested;
	}

	public final void setResponseRequested(boolean value) {
		responseRequested = value;
	}

	/**
	 * Get or set value that indicates that attendees are not allowed to propose alternative date-times for the appointment.
	 *
	 * true if no attendee is allowed to propose a new date and/or time for the appointment; otherwise, false.
	 */
	public final boolean getNotAllowPropose() {
		return notAllowPropose;
	}

	public final void setNotAllowPropose(boolean value) {
		notAllowPropose = value;
	}

	/**
	 * Get or set the recipients(including organizer, optional and required attendees, resources) of
	 * the MapiCalendar appointment.
	 */
	public final MapiRecipientCollection getAppointmentRecipients() {
		return appointmentRecipients;
	}

	public final void setAppointmentRecipients(MapiRecipientCollection value) {
		appointmentRecipients = value;
	}

	/**
	 * Get or set the unsendable recipients of the mapiCalendar appointment.
	 */
	public final MapiRecipientCollection getAppointmentUnsendableRecipients() {
		return unsendableRecipients;
	}

	public final void setAppointmentUnsendableRecipients(MapiRecipientCollection value) {
		unsendableRecipients = value;
	}

	/**
	 * Sets the recipient information to the MapiCalendarRecurrence object.
	 *
	 * @param mapiCalendarRecurrence MapiCalendarRecurrence object associated to add recipient details.
	 */
	final void writeRecipients(RecurrenceProperty mapiCalendarRecurrence) {
		ArgumentValidator.requireNonNull(mapiCalendarRecurrence, zbpi.a(new byte[]{}));
		PropertyList calRec = mapiCalendarRecurrence.getPropertyList();
		MapiRecipientCollection toReceipents = ((appointmentRecipients != null) ? appointmentRecipients : new MapiRecipientCollection());
		for (MapiRecipient mr : toReceipents) {
			calRec.addRecipient(mr.toRecipientInfo(mapiCalendarRecurrence.getProperty(RecurrenceTags.CPID) == null));
		}

		toReceipents = ((unsendableRecipients != null) ? unsendableRecipients : new MapiRecipientCollection());
		for (MapiRecipient mr : toReceipents) {
			calRec.addRecipient(mr.toRecipientInfo(mapiCalendarRecurrence.getProperty(RecurrenceTags.CPID) == null));
		}
	}
}
