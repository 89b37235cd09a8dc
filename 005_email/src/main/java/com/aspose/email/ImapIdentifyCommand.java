package com.aspose.email;

/// <summary>
/// Represents IMAP ID command.
/// </summary>
class ImapIdentifyCommand extends ClientCommand
{
	private final ImapIdentificationInfo identificationInfo;

	/// <summary>
	/// Initializes a new instance of the <see cref="ImapIdentifyCommand"/> class.
	/// </summary>
	/// <param name="connection">The connection.</param>
	/// <param name="identificationInfo">Identification information.</param> 
	public ImapIdentifyCommand(IConnection connection, ImapIdentificationInfo identificationInfo)
	{
		super(zbfi.a(new byte[]{}), connection);
		this.identificationInfo = identificationInfo;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="ImapIdentifyCommand"/> class.
	/// </summary>
	/// <param name="client">The client.</param>
	/// <param name="identificationInfo">Identification information.</param> 
	public ImapIdentifyCommand(EmailClient client, ImapIdentificationInfo identificationInfo)
	{
		super(zbfi.a(new byte[]{}), client);
		this.identificationInfo = identificationInfo;
	}

	@Override
	void execute()
	{
		ImapIdCommand idCmd = new ImapIdCommand(this, this.identificationInfo);
		idCmd.run();

		this.setResult(idCmd.getResult());
	}
}
