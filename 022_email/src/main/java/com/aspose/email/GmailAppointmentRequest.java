/*
 * Sends an appointment to a calendar through a Gmail client: the public constructor builds
 * requestPath from the calendar id and sets requestMethod, getRequestBody serializes the
 * appointment, and onStreamResponse parses the reply into parsedAppointment.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

class GmailAppointmentRequest extends GmailRequest
{
	protected Appointment parsedAppointment;
	protected Appointment appointment;

	protected GmailAppointmentRequest(IBaseGmailClient client)
	{
		super(client);
	}

	public GmailAppointmentRequest(IBaseGmailClient client, String calendarId, Appointment appointment)
	{
		super(client);

		requestPath = StringUtil.format(ByteStringDecoder.decode(new byte[] {
		}), new Object[] {calendarId});
		requestMethod = ByteStringDecoder.decode(new byte[] {
		});
		this.appointment = appointment;
	}

	@Override
	protected byte[] getRequestBody()
	{
		String appointmentBody = (new MailItemWriter()).formatAppointment(appointment);
		return TextEncoding.getDefault().getBytes(appointmentBody);
	}

	@Override
	protected void onStreamResponse(StreamReader reader, TextBuilder sb)
	{
		// readAppointment returns its result through a one-element array, which carries the
		// current value in and the parsed appointment out.
		Appointment[] dummy = new Appointment[] { parsedAppointment };
		(new AppointmentReader()).readAppointment(reader, dummy);
		parsedAppointment = dummy[0];
	}

	/**
	 * Only returns what onStreamResponse stored, so the result is null until a response has been
	 * read.
	 */
	public final Appointment sendRequest()
	{
		return parsedAppointment;
	}
}
