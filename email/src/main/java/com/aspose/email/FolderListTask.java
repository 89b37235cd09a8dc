/*
 * Fetches information about one IMAP folder: startCore runs an ImapFolderCommand for folderName
 * and stores the command's folder info as the task result. The three constructors differ only in
 * whether the task is bound to a connection, a client or an enclosing operation.
 */
package com.aspose.email;

class FolderListTask extends ImapCommandBase2
{
	private final String folderName;

	public FolderListTask(IConnection connection, String folderName)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.folderName = folderName;
	}

	public FolderListTask(EmailClient client, String folderName)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.folderName = folderName;
	}

	public FolderListTask(CompletableImapOperation taskContainer, String folderName)
	{
		super(StringDecoder.decode(new byte[]{}), taskContainer);
		this.folderName = folderName;
	}
	@Override
	void startCore()
	{
		com.aspose.email.ImapFolderCommand command = new ImapFolderCommand(this,folderName);
		command.execute();
		this.setResult(command.getFolderInfo());
	}
}
