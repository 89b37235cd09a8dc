package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

/**
 * Class to handle an appointment request.
 */
class GmailAppointmentRequest extends AppointmentRequest {
	/**
	 * Initializes a new instance of the GmailAppointmentRequest class with the
	 * specified session.
	 * 
	 * @param context
	 *            The context.
	 * @param calendarId
	 *            The calendar id.
	 */
	public GmailAppointmentRequest(IBaseGmailClient context, String calendarId, Appointment newAppointmentData) {
		super(context);
		this.requestUrl = StringUtil.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { calendarId,
						StringUtil.split(newAppointmentData.getUniqueId(), '@')[0] });
		this.httpMethod = ByteStringDecoder.decode(new byte[] {});
		this.newAppointment = newAppointmentData;
	}
}
