/*
 * IMAP command whose response check resets the client to state 1, with no selected folder and the
 * folder flag cleared.
 */
package com.aspose.email;

class ImapFolderDefaults extends ImapCommand
{
	public ImapFolderDefaults(AsyncCommand asyncCommand)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), asyncCommand);
	}

	@Override
	public void validateResponse()
	{
		super.validateResponse();
		getImapClient().setState(1);
		getImapClient().setSelectedFolder((ImapFolderInfo)null);
		getImapClient().setFolderFlag(false);
	}
}
