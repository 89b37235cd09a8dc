/*
 * A stream-response command for the given connection, with its url and method fields set in the
 * constructor.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapCapabilityCommand2 extends StreamResponseCommand {
	public ImapCapabilityCommand2(IBaseGmailClient connection, String prefix) {
		super(connection);

		url = StringHelper.concat(new String[]{});
		method = ResourceStringDecoder.decode(new byte[]{});
	}
}
