/*
 * Builds the list URL from mailbox and the local part of email, the text before its first '@';
 * parsing is inherited from AppointmentListRequest.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class AppointmentByEmailRequest extends AppointmentListRequest
{
	public AppointmentByEmailRequest(IBaseGmailClient client,String mailbox, String email)
	{
		super(client);
		(baseUrl) = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{mailbox, StringUtils.split(email, '@')[0]});
		(method) = XorStringDecoder.decode(new byte[]{});
	}
}
