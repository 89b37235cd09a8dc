package com.aspose.email;

import com.aspose.email.internal.core.StringHelper;

class GmailLabelSource extends ResponseStreamHandler
{
	public GmailLabelSource(IBaseGmailClient client, java.lang.String message)
	{
		super(client);
		commandText = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{message});
		commandName = StringDecoder.decode(new byte[]{});
	}
}
