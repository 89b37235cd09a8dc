package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.io.StreamReader;

/**
 Base of the calendar requests that send an appointment in the body and read the saved appointment
 from the answer of the server.
*/
class AppointmentRequestBase extends GmailRequestBase
{
	/** Appointment sent in the request body. */
	protected Appointment requestAppointment;

	private Appointment appointment;

	protected AppointmentRequestBase(IBaseGmailClient client)
	{
		super(client);
	}

	@Override
	protected byte[] buildRequestBody()
	{
		return Encodings.getTextEncoding().getBytes(new AppointmentSerializer().serialize(requestAppointment));
	}

	@Override
	protected void readResponse(StreamReader sr, HtmlStringBuilder rawResponse)
	{
		Appointment[] result = { appointment };
		new AppointmentReader().readAppointment(sr, result);
		appointment = result[0];
	}

	/** Gets the appointment the server answered with. */
	public final Appointment getAppointment()
	{
		return appointment;
	}
}
