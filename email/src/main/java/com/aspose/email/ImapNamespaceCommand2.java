/*
 * Configures a client request with a base URL from StringHelper.join and an HTTP method from
 * StringDecoder.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapNamespaceCommand2 extends ProtoResponseCommand {
	public ImapNamespaceCommand2(IBaseGmailClient gmailClient, String findFolder) {

		super(gmailClient);
		this.baseUrl = StringHelper.join(new String[]{});
		this.httpMethod = StringDecoder.decode(new byte[]{});
	}

}
