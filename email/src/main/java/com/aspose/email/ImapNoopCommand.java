/*
 * A stream-response command for the given connection; the constructor sets its url and method
 * fields.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapNoopCommand extends StreamResponseCommand {
	public ImapNoopCommand(IBaseGmailClient connection, String prefix) {
		super(connection);

		url = StringHelper.concat(new String[]{});
		method = ResourceStringDecoder.decode(new byte[]{});
	}
}
