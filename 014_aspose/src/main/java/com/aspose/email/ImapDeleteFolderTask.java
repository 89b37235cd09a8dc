/*
 * Task that, when started, creates an ImapDeleteFolderCommand for the stored folder name with
 * itself as parent and executes it; the three constructors differ only in whether they attach to a
 * connection, a client or a parent command.
 */
package com.aspose.email;

class ImapDeleteFolderTask extends ImapCommandBase
{
	public ImapDeleteFolderTask(IConnection connection, String folderName)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), connection);
		this.folderName = folderName;
	} 

	public ImapDeleteFolderTask(EmailClient client, String folderName)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), client);
		this.folderName = folderName;
	} 

	public ImapDeleteFolderTask(AsyncCommand2 command, String folderName)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), command);
		this.folderName = folderName;
	} 

	private final String folderName;

	@Override
	void start()
	{
		new ImapDeleteFolderCommand(this, folderName).execute();
	} 
}
