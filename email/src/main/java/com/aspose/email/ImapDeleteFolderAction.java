/*
 * Represents folder deletion as an action built from a connection, a client or a session.
 * startCore passes this action as the session, with the stored folder name, to
 * ImapDeleteFolderCommand and runs its execute, which sends the command.
 */
package com.aspose.email;

class ImapDeleteFolderAction extends ImapCommandBase2
{
	private final String folderName;

	public ImapDeleteFolderAction(IConnection connection, String folderName)
	{
		super(StringDecoder.decode(new byte[]{}), connection);

		this.folderName = folderName;
	}

	public ImapDeleteFolderAction(EmailClient client, String folderName)
	{
		super(StringDecoder.decode(new byte[]{}), client);

		this.folderName = folderName;
	}

	public ImapDeleteFolderAction(ImapSession session, String folderName)
	{
		super(StringDecoder.decode(new byte[]{}), session);

		this.folderName = folderName;
	}

	@Override
    void startCore()
	{
		new ImapDeleteFolderCommand(this, this.folderName).execute();
	}
}
