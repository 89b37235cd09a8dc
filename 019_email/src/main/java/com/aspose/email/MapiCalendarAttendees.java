package com.aspose.email;

/**
 * Attendees details of {@link MapiCalendar}
 */
public final class MapiCalendarAttendees {
	private MapiRecipientCollection unsendableRecipients;
	private MapiRecipientCollection appointmentRecipients;
	private boolean notAllowPropose;
	private boolean responseRequested;

	/**
	 * Initializes a new instance of the MapiCalendarAttendees class.
	 */
	public MapiCalendarAttendees() {
		unsendableRecipients = new MapiRecipientCollection();
		appointmentRecipients = new MapiRecipientCollection();
	}

	MapiCalendarAttendees(MapiMessageItemBase msg) {
		ArgumentGuard.requireNonNull(msg, zblm.a(new byte[]{}));

		byte[] unsendableData = msg.tryGetPropertyData(msg.findTagByLongId(33373));
		if (unsendableData != null && unsendableData.length > 0) {
			unsendableRecipients = RecipientListReader.readRecipients(unsendableData, false);
		} else {
			unsendableRecipients = new MapiRecipientCollection();
		}

		Boolean holder = msg.getPropertyBoolean(msg.findTagByLongId(33370));
		if (holder == null) {
			holder = false;
		}
		notAllowPropose = holder.booleanValue();
		holder = msg.getPropertyBoolean(6488075L);
		if (holder == null) {
			holder = false;
		}
		responseRequested = holder.booleanValue();
		appointmentRecipients = msg.getRecipients();

	}

	/**
	 * @return true if the response is required
	 */
	public final boolean getResponseRequested() {
		return responseRequested;
	}

	/**
	 * @param value true if the response is required
	 */
	public final void setResponseRequested(boolean value) {
		responseRequested = value;
	}

	/**
	 * @return true if invitation not allowed to propose
	 */
	public final boolean getNotAllowPropose() {
		return notAllowPropose;
	}

	/**
	 * @param value true if the invition not allowed to propose
	 */
	public final void setNotAllowPropose(boolean value) {
		notAllowPropose = value;
	}

	/**
	 * @return Gets the appointment recipients.
	 */
	public final MapiRecipientCollection getAppointmentRecipients() {
		return appointmentRecipients;
	}

	/**
	 * @param value Sets the appointment recipients. 
	 */
	public final void setAppointmentRecipients(MapiRecipientCollection value) {
		appointmentRecipients = value;
	}

	/**
	 * @return Gets the appointment unsendable recipient collection.
	 */
	public final MapiRecipientCollection getAppointmentUnsendableRecipients() {
		return unsendableRecipients;
	}

	/**
	 * @param value Sets the appointment unsendable recipient collection.
	 */
	public final void setAppointmentUnsendableRecipients(MapiRecipientCollection value) {
		unsendableRecipients = value;
	}

	final void writeRecipients(MapiMessageContext messageContext) {
		ArgumentGuard.requireNonNull(messageContext, zblm.a(new byte[]{}));

		HeaderCollection2 headers = messageContext.getHeaders();
		Iterable recipients = appointmentRecipients != null ? appointmentRecipients : new MapiRecipientCollection();
		for (MapiRecipient recipient : (Iterable<MapiRecipient>) recipients) {
			headers.add(recipient.toRecipientNode(messageContext.getHeaderValue(HeaderField.literalQ) == null));
		}

		Iterable urecipients = unsendableRecipients != null ? unsendableRecipients : new MapiRecipientCollection();
		for (MapiRecipient recipient : (Iterable<MapiRecipient>) urecipients) {
			headers.add(recipient.toRecipientNode(messageContext.getHeaderValue(HeaderField.literalQ) == null));
		}
	}
}
