package com.aspose.email;

/// <summary>
/// Command running ImapTagCommand with a string parameter.
/// </summary>
class ImapStringCommand extends ImapSelectCommandBase
{
	/// <summary>
	/// The tag.
	/// </summary>
	private final String value;

	/// <summary>
	/// Initializes a new instance of the ImapStringCommand class.
	/// </summary>
	/// <param name="connection">The connection.</param>
	/// <param name="tag">The tag.</param>
	public ImapStringCommand(IConnection connection, String tag)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.value = tag;
	}

	/// <summary>
	/// Initializes a new instance of the ImapStringCommand class.
	/// </summary>
	/// <param name="client">The client.</param>
	/// <param name="tag">The tag.</param>
	public ImapStringCommand(EmailClient client, String tag)
	{
		super(StringDecoder.decode(new byte[] {}), client);
		this.value = tag;
	}

	/// <summary>
	/// Executes the command.
	/// </summary>
	@Override
	void execute()
	{
		ImapTagCommand command = new ImapTagCommand(this, value);
		command.start();
	}
}
