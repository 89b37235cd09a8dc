package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class AppointmentUpdateRequest extends AppointmentRequestBase {

	protected AppointmentUpdateRequest(IBaseGmailClient client) {
		super(client);
	}
	
	/**
	 * Instantiates a new appointment update request.
	 *
	 * @param client the client
	 * @param calendarId the calendar id
	 * @param appointment the appointment
	 */
	public AppointmentUpdateRequest(IBaseGmailClient client, String calendarId, Appointment appointment) {
		super(client);
		
		url = StringHelper.format(StringDecoder.decode(
		      new byte[]{}), new Object[]{calendarId});
		
		method = StringDecoder.decode(
			      new byte[]{});
		
		this.requestAppointment = appointment;
	}

}
