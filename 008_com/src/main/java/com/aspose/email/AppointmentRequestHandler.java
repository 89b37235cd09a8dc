package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.system.io.StreamReader;

class AppointmentRequestHandler extends ResponseStreamHandler {
	protected AppointmentRequestHandler(IBaseGmailClient client) {
		super(client);
	}

	public AppointmentRequestHandler(IBaseGmailClient client, String id, Appointment appointment) {
		super(client);
		requestPath = StringHelper.format(zbfb.a(new byte[]{}), new Object[]{id});
		requestMethod = zbfb.a(new byte[]{});
		requestAppointment = appointment;
	}

	protected Appointment appointment;
	protected Appointment requestAppointment;

	@Override
	protected byte[] getBody() {
		String ser = new AppointmentSerializer().serialize(requestAppointment);
		return EncodingProvider.getDefault().getBytes(ser);
	}

	@Override
	protected void readResponse(StreamReader reader, StringBuilder sb) {
		Appointment[] items = new Appointment[]{appointment};
		new CalendarEntryReader().readAppointment(reader, items);
		appointment = items[0];
	}

	public final Appointment getAppointment() {
		return appointment;
	}
}
