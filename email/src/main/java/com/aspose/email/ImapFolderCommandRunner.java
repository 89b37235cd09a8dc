/*
 * Stores a folder name and, when started, runs an ImapCommandWithFolder for that name with this
 * operation as its owner; the two constructors differ only in client type.
 */
package com.aspose.email;

class ImapFolderCommandRunner extends CompletableImapOperation
{
	private final String folderName;

	public ImapFolderCommandRunner(IConnection client, String folderName)
	{
        super(zbfi.a(new byte[]{}), client);
		this.folderName = folderName;
	}

	public ImapFolderCommandRunner(EmailClient client, String folderName)
	{
        super(zbfi.a(new byte[]{}), client);
		this.folderName = folderName;
	}

	@Override
	void startCore()
	{
		(new ImapCommandWithFolder(this, folderName)).execute();
	}
}
