package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapNoopCommand extends StreamResponseCommand {
	public ImapNoopCommand(IBaseGmailClient connection, String prefix) {
		super(connection);

		requestText = StringHelper.concat(new String[]{});
		requestType = ResourceStringDecoder.decode(new byte[]{});
	}
}
