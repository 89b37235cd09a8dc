/*
 * Client operation over a connection, email client or IMAP session that, when run, executes one
 * FolderRequest for the folder name given at construction.
 */
package com.aspose.email;

class FolderOperation extends ClientOperation
{
	private final String folderName;
	public FolderOperation(IConnection connection, String folderName)
	{
		super(zbmn.a(new byte[]{}), connection);
		this.folderName = folderName;
	}
	public FolderOperation(EmailClient client, String folderName)
	{
		super(zbmn.a(new byte[]{}), client);
		this.folderName = folderName;
	}
	public FolderOperation(ImapSession session, String folderName)
	{
		super(zbmn.a(new byte[]{}), session);
		this.folderName = folderName;
	}
	@Override
	void run()
	{
		new FolderRequest(this, this.folderName).execute();
	}

}
