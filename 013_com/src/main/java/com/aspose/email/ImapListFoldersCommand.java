package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapListFoldersCommand extends GmailBaseCommand {
	public ImapListFoldersCommand(IBaseGmailClient gmailClient, String findFolder) {

		super(gmailClient);
		this.commandText = StringHelper.join(new String[]{});
		this.commandName = StringDecoder.decode(new byte[]{});
	}

}
