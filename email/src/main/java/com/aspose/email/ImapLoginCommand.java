/*
 * Sets up a login request: url is a decoded template filled with the user and password, and method
 * is another decoded string.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapLoginCommand extends StreamResponseCommand {
	public ImapLoginCommand(IBaseGmailClient connection, String user, String password) {
		super(connection);

		url = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{user, password});
		method = ResourceStringDecoder.decode(new byte[]{});
	}
}
