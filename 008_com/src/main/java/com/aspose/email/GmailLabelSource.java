package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailLabelSource extends ResponseStreamHandler
{
	public GmailLabelSource(IBaseGmailClient client, java.lang.String message)
	{
		super(client);
		commandText = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{message});
		commandName = StringDecoder.decode(new byte[]{});
	}
}
