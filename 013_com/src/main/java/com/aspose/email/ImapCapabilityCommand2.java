package com.aspose.email;

import com.aspose.email.internal.common.StringHelper;

class ImapCapabilityCommand2 extends StreamResponseCommand {
	public ImapCapabilityCommand2(IBaseGmailClient connection, String prefix) {
		super(connection);

		requestText = StringHelper.concat(new String[]{});
		requestType = ResourceStringDecoder.decode(new byte[]{});
	}
}
