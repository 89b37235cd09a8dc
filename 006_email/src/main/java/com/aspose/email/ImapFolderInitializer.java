/*
 * An IMAP command step that, after the base response check, sets the command's state to 1, clears
 * its folder info and marks it writable.
 */
package com.aspose.email;

class ImapFolderInitializer extends ImapCommand3
{
	public ImapFolderInitializer(CompletableCommand command)
	{
		super(StringDecoder.decode(new byte[]{}), command);
	}

	@Override
	public void verifyResponse()
	{
		super.verifyResponse();
		getImapCommand().setState(1);
		getImapCommand().setFolderInfo((ImapFolderInfo)null);
		getImapCommand().setWritableState(true);
	}
}
