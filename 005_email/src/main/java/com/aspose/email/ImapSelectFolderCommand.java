/*
 * Once the base check of the server response has run, puts the client in state 1 and clears its
 * current folder.
 */
package com.aspose.email;

class ImapSelectFolderCommand extends ImapCommand
{
	public ImapSelectFolderCommand(AsyncCommand asyncCommand)
	{
        super(zbfi.a(new byte[]{}), asyncCommand);
	}

	@Override
	public void validateResponse()
	{
		super.validateResponse();
		getImapClient().setState(1);
		getImapClient().setCurrentFolder((ImapFolderInfo) null);
	}
}
