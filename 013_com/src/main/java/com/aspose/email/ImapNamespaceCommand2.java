package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class ImapNamespaceCommand2 extends GmailBaseCommand {
	public ImapNamespaceCommand2(IBaseGmailClient gmailClient, String findFolder) {

		super(gmailClient);
		this.commandText = StringHelper.join(new String[]{});
		this.commandName = StringDecoder.decode(new byte[]{});
	}

}
