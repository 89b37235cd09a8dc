package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapNamespaceCommand2 extends GmailBaseCommand {
	public ImapNamespaceCommand2(IBaseGmailClient gmailClient, String findFolder) {

		super(gmailClient);
		this.commandText = StringHelper.join(new String[]{});
		this.commandName = StringDecoder.decode(new byte[]{});
	}

}
