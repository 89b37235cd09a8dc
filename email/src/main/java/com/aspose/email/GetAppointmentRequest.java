/*
 * Fetches one appointment. The constructor builds the URL and method, collectParams adds the user
 * name and an optional flag, and processStream parses the reply into the appointment field that
 * sendRequest returns.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.system.io.StreamReader;

class GetAppointmentRequest extends StreamResponseCommand {
	protected Appointment appointment;

	protected String userName;

	private final Boolean flag;

	public GetAppointmentRequest(IBaseGmailClient client, String userId, String userName, String title, Boolean isServer) {
		super(client);
		// Only the part of the title before the first '@' goes into the URL, e.g. "x@y" gives "x".
		url = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
				new Object[]{userId, StringHelper.split(title, '@')[0]});
		method = ResourceStringDecoder.decode(new byte[]{});
		this.userName = userName;
		flag = isServer;
	}

	@Override
	protected void collectParams(NameValueCollection values) {
		values.add(ResourceStringDecoder.decode(new byte[]{}), userName);
		// A null flag leaves this parameter out entirely; true or false is sent as text from
		// BooleanParser.
		if (flag != null) {
			values.add(ResourceStringDecoder.decode(new byte[]{}), BooleanParser.toText(flag));
		}
	}

	@Override
	protected void processStream(StreamReader stream, TextBuffer content) {
		// This is an out parameter: the reader may replace slot 0, which is copied back into the
		// field.
		Appointment[] tempVar = new Appointment[] { appointment };
		new AppointmentReader().readAppointment(stream, tempVar);
		appointment = tempVar[0];
	}

	/**
	 * Sends nothing itself; it returns what processStream parsed, or null before that.
	 */
	public final Appointment sendRequest() {
		return appointment;
	}
}
