package com.aspose.email;

class FolderListTask extends ClientTask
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
	void execute()
	{
		com.aspose.email.ImapSelectCommand command = new ImapSelectCommand(this,folderName);
		command.run();
		this.setResult(command.getFolderInfo());
	}
}
