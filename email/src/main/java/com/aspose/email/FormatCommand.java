/*
 * Builds an IMAP command by filling a fixed format with the two constructor strings, userName
 * first and password second, each passed through FolderNameCodec.encodeFolderName.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class FormatCommand extends ImapCommand
{
	private final String userName;
	private final String password;

	public FormatCommand(CompletableImapOperation notifyingOperation, String userName, String password)
	{
		super(emailz.To(new byte[] {  }), notifyingOperation);
		this.userName = userName;
		this.password = password;
	}

	@Override
	public String buildCommand()
	{
		return StringUtil.format(emailz.To(new byte[] {  }), new Object[] { FolderNameCodec.encodeFolderName(userName),
				FolderNameCodec.encodeFolderName(password) });
	}
}
