/*
 * Builds a login request whose base URL formats the email and the OAuth token's part before its
 * first '@' into a decoded pattern.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapLoginByEmailCommand extends ProtoResponseCommand {
	public ImapLoginByEmailCommand(IBaseGmailClient gmailClient, String email, String oauthToken) {
		super(gmailClient);
		this.baseUrl = StringHelper.format(StringDecoder.decode(new byte[]{}),
				new Object[]{email, StringHelper.split(oauthToken, '@')[0]});

		this.httpMethod = StringDecoder.decode(new byte[]{});
	}
}
