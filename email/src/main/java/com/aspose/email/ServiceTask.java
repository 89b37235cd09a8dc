package com.aspose.email;

/**
 * <p>
 * Task that runs a folder command for the named folder and keeps its folder information as the result.
 * </p>
 */
class ServiceTask extends ImapCommandBase2
{
	private final String name;

	public ServiceTask(IConnection connection, String name)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.name = name;
	}

	public ServiceTask(EmailClient client, String name)
	{
		super(StringDecoder.decode(new byte[] {}), client);
		this.name = name;
	}

	public ServiceTask(CompletableImapOperation command, String name)
	{
		super(StringDecoder.decode(new byte[] {}), command);
		this.name = name;
	}

	/**
	 * Runs the folder command and stores the folder information it returns.
	 */
	@Override
	void startCore()
	{
		ImapFolderCommand imapCmd = new ImapFolderCommand(this, this.name);
		imapCmd.execute();
		setResult(imapCmd.getFolderInfo());
	}
}
