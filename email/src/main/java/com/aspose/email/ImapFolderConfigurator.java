/*
 * An IMAP command with fixed text that, once its response is verified, sets the session state to
 * 1, drops the folder info and marks no folder selected.
 */
package com.aspose.email;

class ImapFolderConfigurator extends ImapCommand
{
	public ImapFolderConfigurator(CompletableImapOperation taskContainer)
	{
		super(StringDecoder.decode(new byte[]{}), taskContainer);
	}

	@Override
	public void verifyResponse()
	{
		// The base verification runs first, so the session is reset only after it returns.
		super.verifyResponse();
		getSession().setState(1);
		getSession().setFolderInfo((ImapFolderInfo)null);
		getSession().setSelected(false);
	}
}
