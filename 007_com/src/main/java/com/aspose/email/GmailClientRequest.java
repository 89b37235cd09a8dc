package com.aspose.email;

import com.aspose.email.internal.common.StringHelper;

class GmailClientRequest extends XmlResponseHandler
{
	public GmailClientRequest(IBaseGmailClient client, String value)
	{
		super(client);
		this.path = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{value});
		this.signed = StringDecoder.decode(new byte[]{});
	}
}
