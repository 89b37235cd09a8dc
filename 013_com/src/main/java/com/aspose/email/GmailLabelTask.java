package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailLabelTask extends GmailBaseCommand
{
	public GmailLabelTask(IBaseGmailClient client, String newLabelName)
	{
		super(client);
		this.requestUri = StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
				new Object[] { newLabelName });
		this.requestContent = ByteStringDecoder.decode(new byte[] {});
	}
}
