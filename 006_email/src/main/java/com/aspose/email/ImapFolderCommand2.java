package com.aspose.email;

/// <summary>
/// Runs one of two folder commands depending on a flag.
/// </summary>
class ImapFolderCommand2 extends ImapSelectCommandBase
{
	/// <summary>
	/// If true, ImapSelectCommand2 is run, otherwise ImapFolderInitializer.
	/// </summary>
	private boolean flag;

	/// <summary>
	/// Initializes a new instance of the ImapFolderCommand2 class.
	/// </summary>
	/// <param name="connection">The connection.</param>
	/// <param name="select">Chooses the command to run.</param>
	public ImapFolderCommand2(IConnection connection, boolean select)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.flag = select;
	}

	/// <summary>
	/// Initializes a new instance of the ImapFolderCommand2 class.
	/// </summary>
	/// <param name="client">The client instance.</param>
	/// <param name="select">Chooses the command to run.</param>
	public ImapFolderCommand2(EmailClient client, boolean select)
	{
		super(StringDecoder.decode(new byte[] {}), client);
		this.flag = select;
	}

	/// <summary>
	/// Executes the command.
	/// </summary>
	@Override
	void execute()
	{
		ImapCommand3 command;
		if (this.flag)
		{
			command = new ImapSelectCommand2(this);
		}
		else
		{
			command = new ImapFolderInitializer(this);
		}
		command.start();
	}
}
