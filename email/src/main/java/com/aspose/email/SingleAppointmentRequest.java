/*
 * Fetches one appointment. The constructor builds the URL from mailbox and the part of itemId
 * before its first '@'. parseResponse reads the reply through ItemReader into appointment, which
 * getAppointment returns.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.StreamReader;

class SingleAppointmentRequest extends GoogleRawResponseHandler
{
	private Appointment appointment;
	public SingleAppointmentRequest(IBaseGmailClient client, String mailbox, String itemId)
	{
		super(client);
		(baseUrl) = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{mailbox, StringUtils.split(itemId, '@')[0]});
		(method) = XorStringDecoder.decode(new byte[]{});
	}
	@Override
	protected void parseResponse(StreamReader stream, MessageBuilder builder)
	{
		// The one-element array is an out-parameter; appointment stays null until a reply has been
		// parsed.
		Appointment[] message1 = new Appointment[]{appointment};
		new ItemReader().readAppointment(stream, message1);
		(appointment) = message1[0];
	}
	public final Appointment getAppointment()
	{
		return appointment;
	}
}
