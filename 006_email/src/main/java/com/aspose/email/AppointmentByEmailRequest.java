package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class AppointmentByEmailRequest extends AppointmentListRequest
{
	public AppointmentByEmailRequest(IBaseGmailClient client,String mailbox, String email)
	{
		super(client);
		(requestPath) = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{mailbox, StringUtils.split(email, '@')[0]});
		(requestMethod) = XorStringDecoder.decode(new byte[]{});
	}
}
