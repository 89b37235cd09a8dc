/*
 * Builds a request for one appointment through the given client and reads an appointment back. The
 * public constructor sets the request path from the id and the request type. getRequestBody turns
 * the stored appointment into text bytes, and parseResponse fills parsedAppointment for
 * getAppointment to return.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

class AppointmentRequest extends XmlResponseHandler
{
	protected Appointment parsedAppointment;
	protected Appointment appointment;

	protected AppointmentRequest(IBaseGmailClient client)
	{
		super(client);
	}

	public AppointmentRequest(IBaseGmailClient client, String id, Appointment appointment)
	{
		super(client);
		// The id is put into the format pattern to build the path for this request.
		requestPath = StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { id });
		requestType = ByteStrings.decode(new byte[] {});
		this.appointment = appointment;
	}

	@Override
	protected byte[] getRequestBody()
	{
		String content = new AppointmentWriter().formatAppointment(appointment);
		return TextEncoding.getDefault().encode(content);
	}

	@Override
	protected void parseResponse(StreamReader response, ItemTarget target)
	{
		// The one-element array works as an out parameter: readAppointment may replace item[0],
		// and that value is copied back into parsedAppointment.
		Appointment[] item = new Appointment[] { parsedAppointment };
		new ItemStreamReader().readAppointment(response, item);
		parsedAppointment = item[0];
	}

	public final Appointment getAppointment()
	{
		// Stays null until parseResponse, or a subclass, assigns the field.
		return parsedAppointment;
	}
}
