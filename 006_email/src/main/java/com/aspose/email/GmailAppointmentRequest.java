/*
 * Builds a Gmail request that sends an appointment to a folder and reads back the appointment the
 * server returns. The constructor fills in the request address from the folder id and sets the
 * request method. serializeBody turns the stored appointment into the request body, and
 * readResponse parses the reply into result, which getResult then exposes.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.StreamReader;

class GmailAppointmentRequest extends GmailRequest
{
	/**
	 * Null until readResponse has run, so getResult gives null before a response is read.
	 */
	protected Appointment result;

	protected Appointment appointment;

	protected GmailAppointmentRequest(IBaseGmailClient client)
	{
		super(client);
	}

	public GmailAppointmentRequest(IBaseGmailClient client, String folderId, Appointment draft)
	{
		super(client);
		// The folder id is placed into a decoded format string to make the request address.
		this.requestUri = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{folderId});
		this.requestMethod = StringDecoder.decode(new byte[]{});
		this.appointment = draft;
	}

	@Override
	protected byte[] serializeBody()
	{
        String body;
		body = new AppointmentFormatter().formatAppointment(this.appointment);

		// The formatted appointment text is sent as bytes in the default encoding.
		return EncodingHelper.defaultEncoding().encode(body);
	}

	@Override
	protected void readResponse(StreamReader reader, MessageBuilder wrapper)
	{
		// The one-element array acts as an out parameter: the current result goes in and whatever
		// the reader stores in it is taken back.
		Appointment[] value2 = new Appointment[]{this.result};
		(new ItemReader()).readAppointment(reader, value2);
		this.result = value2[0];
	}

	public final Appointment getResult()
	{
		return this.result;
	}
}
