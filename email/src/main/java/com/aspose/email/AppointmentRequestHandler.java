/*
 * Request handler that sends an appointment and reads one back. The public constructor sets the
 * URL from the id, the HTTP method and the appointment to send. getRequestBody serializes that
 * appointment into default-encoded bytes, and parseStream fills appointment from the response for
 * getAppointment.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.StreamReader;

class AppointmentRequestHandler extends GmailResponseReader {
	protected AppointmentRequestHandler(IBaseGmailClient client) {
		super(client);
	}

	public AppointmentRequestHandler(IBaseGmailClient client, String id, Appointment appointment) {
		super(client);
		url = StringHelper.format(zbfb.a(new byte[]{}), new Object[]{id});
		httpMethod = zbfb.a(new byte[]{});
		requestAppointment = appointment;
	}

	protected Appointment appointment;
	protected Appointment requestAppointment;

	@Override
	protected byte[] getRequestBody() {
		String ser = new AppointmentSerializer().serialize(requestAppointment);
		return EncodingProvider.getDefault().getBytes(ser);
	}

	@Override
	protected void parseStream(StreamReader reader, TextBuilder sb) {
		// The one-element array lets readAppointment replace the appointment, and whatever it
		// leaves in slot 0 becomes the result.
		Appointment[] items = new Appointment[]{appointment};
		new ReminderCalendarReader().readAppointment(reader, items);
		appointment = items[0];
	}

	public final Appointment getAppointment() {
		return appointment;
	}
}
