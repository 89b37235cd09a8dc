package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapCapabilityCommand2 extends StreamResponseCommand {
	public ImapCapabilityCommand2(IBaseGmailClient connection, String prefix) {
		super(connection);

		requestText = StringHelper.concat(new String[]{});
		requestType = ResourceStringDecoder.decode(new byte[]{});
	}
}
