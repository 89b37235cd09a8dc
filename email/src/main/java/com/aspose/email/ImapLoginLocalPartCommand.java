/*
 * A stream-response command whose url is formatted from the user and the part of the password
 * before its first '@'. For example, "abc@x" gives "abc", and a password with no '@' is used
 * whole.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapLoginLocalPartCommand extends StreamResponseCommand {
	public ImapLoginLocalPartCommand(IBaseGmailClient connection, String user, String password) {
		super(connection);

		url = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{user,
				StringHelper.split(password, '@')[0]});
		method = ResourceStringDecoder.decode(new byte[]{});
	}
}
