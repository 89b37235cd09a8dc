/*
 * Reads a list of appointments for an email address. The public constructor sets the URL and
 * method, and parseResponse fills appointments and the paging tokens from the reply. The
 * package-level constructor leaves the URL to subclasses, which set baseUrl themselves.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.StreamReader;

class AppointmentListRequest extends GoogleRawResponseHandler
{
	protected Appointment[]appointments;
	protected String pageToken;
	private String syncToken;
	AppointmentListRequest(IBaseGmailClient client)
	{
		super(client);
	}

	/**
	 * Escaping email with Uri.escapeDataString keeps its reserved characters from breaking the
	 * path.
	 */
	public AppointmentListRequest(IBaseGmailClient client, String email)
	{
		this(client);
		(baseUrl) = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.core.Uri.escapeDataString(email)});
		(method) = XorStringDecoder.decode(new byte[]{});
	}
	@Override
	protected void parseResponse(StreamReader stream, MessageBuilder builder)
	{
		// Each reply replaces the stored appointments rather than adding to them, and no further
		// page is requested here even when a page token comes back.
		Appointment[][] message1 = new Appointment[][]{appointments};
		String [] message2 = new String[]{pageToken};
		String[]message3 = new String[]{syncToken};
		new ItemReader().readAppointments(stream, message1, message2, message3);
		(appointments) = message1[0];
		(pageToken) = message2[0];
		(syncToken) = message3[0];
	}
	public final Appointment []getAppointments()
	{
		return appointments;
	}
}
