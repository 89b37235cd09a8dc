/*
 * A Gmail request for a single appointment. The first constructor targets a calendar: it stores
 * the user id and an optional read-only flag that writeParameters sends as parameters. The second
 * constructor targets an appointment under a remote path. readAppointment parses a response into
 * the appointment field, which getAppointment returns.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.format.Formatter;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.io.StreamReader;
import com.aspose.ms.System.StringHelper;

class AppointmentRequest extends GmailRequest
{
	public AppointmentRequest(IBaseGmailClient client, String userEmail, String userId, String calendarName, Boolean readOnly)
	{
		super(client);
		this.url = StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{userEmail,
		StringExtensions.split(calendarName, '@')[0]});
		this.method = StringDecoder.decode(new byte[]{});
		this.value = userId;
		this.flag = readOnly;
	}
	@Override
	protected void writeParameters(Formatter parameters)
	{
		parameters.addParameter(StringDecoder.decode(new byte[]{}), value);
		// The flag parameter is sent only when readOnly was supplied; a null flag leaves it out
		// entirely.
		if (flag != null)
		{
			parameters.addParameter(StringDecoder.decode(new byte[]{}), BooleanParser.format(flag.booleanValue()));
		}
	}
	@Override
	protected void readAppointment(StreamReader reader, MessageBuilder writer)
	{
		// The one-element array acts as an in-out parameter: ItemReader may replace the
		// appointment, and the replacement is read back from slot 0.
		Appointment[] appointment = new Appointment[] { this.appointment };
		new ItemReader().readAppointment(reader, appointment);
		this.appointment = appointment[0];
	}

	protected	String value;
	private Boolean flag;
	protected	Appointment appointment;

	public final Appointment getAppointment()
	{
		return appointment;
	}


  public AppointmentRequest(IBaseGmailClient client, String remoteFilePath, Appointment app) {
    super(client);
    // The URL uses the part of the appointment's unique id before its first '@', so the id must be
    // non-null.
    this.baseUrl = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{remoteFilePath, StringHelper.split(app.getUniqueId(), '@')[0]});
    this.command = StringDecoder.decode(new byte[]{});
    this.appointment = app;
  }
}
