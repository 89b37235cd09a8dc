package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapLoginByEmailCommand extends GmailBaseCommand {
	public ImapLoginByEmailCommand(IBaseGmailClient gmailClient, String email, String oauthToken) {
		super(gmailClient);
		this.commandText = StringHelper.format(StringDecoder.decode(new byte[]{}),
				new Object[]{email, StringHelper.split(oauthToken, '@')[0]});

		this.commandName = StringDecoder.decode(new byte[]{});
	}
}
