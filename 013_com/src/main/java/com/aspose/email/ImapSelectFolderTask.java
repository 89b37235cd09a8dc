/*
 * Runs the base command, then resets the context to state 1 with no selected folder and no pending
 * deleted messages.
 */
package com.aspose.email;

class ImapSelectFolderTask extends ImapCommand
{
	public ImapSelectFolderTask(ImapSession session)
	{
		super(ByteStringDecoder.decode(new byte[] {}),
				session);
	}

	@Override
	public void execute()
	{
		super.execute();
		getContext().setState(1);
		getContext().setSelectedFolder((ImapFolderInfo) null);
		getContext().setHasDeletedMessages(false);
	}
}
