/*
 * Runs one folder command for a named folder, through a connection, a client or a parent
 * operation, and stores the folder info it reports as this operation's result.
 */
package com.aspose.email;

class FolderOperation extends ImapCommandBase2
{
	private final String folderName;

	public FolderOperation(IConnection conn, String folderName)
	{
		super(StringDecoder.decode(new byte[]{}), conn);
		this.folderName = folderName;
	}

	public FolderOperation(EmailClient client, String folderName)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.folderName = folderName;
	}

	public FolderOperation(CompletableImapOperation op, String folderName)
	{
		super(StringDecoder.decode(new byte[]{}), op);
		this.folderName = folderName;
	}

	@Override
	void executeCore()
	{
		// The command takes this operation as its context, and setResult reads the folder info
		// only after execute returns.
		ImapFolderCommand commandSelect = new ImapFolderCommand(this, this.folderName);
		commandSelect.execute();
		setResult(commandSelect.getFolderInfo());
	}
}
