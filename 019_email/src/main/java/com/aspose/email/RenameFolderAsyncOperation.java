package com.aspose.email;

/**
 * Renames a folder on the server (RENAME through RenameCommand).
 */
class RenameFolderAsyncOperation extends ImapCommandBase2
{
	private final String folderName;
	private final String newFolderName;

	public RenameFolderAsyncOperation(EmailClient client, String folderName, String newFolderName)
	{
		super(XorStringDecoder.decode(new byte[] {}), client);
		this.folderName = folderName;
		this.newFolderName = newFolderName;
	}

	public RenameFolderAsyncOperation(IConnection connection, String folderName, String newFolderName)
	{
		super(XorStringDecoder.decode(new byte[] {}), connection);
		this.folderName = folderName;
		this.newFolderName = newFolderName;
	}

	@Override
	void startCore()
	{
		RenameCommand command = new RenameCommand(this, folderName, newFolderName);
		command.execute();
	}
}
