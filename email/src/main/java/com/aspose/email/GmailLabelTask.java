/*
 * Sets up a base command for the given client by formatting the new label name into its URL and
 * setting its HTTP method.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailLabelTask extends ProtoResponseCommand
{
	public GmailLabelTask(IBaseGmailClient client, String newLabelName)
	{
		super(client);
		this.baseUrl = StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
				new Object[] { newLabelName });
		this.httpMethod = ByteStringDecoder.decode(new byte[] {});
	}
}
