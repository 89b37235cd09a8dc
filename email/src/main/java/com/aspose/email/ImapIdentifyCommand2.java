/*
 * Command that, when started, runs an ImapIdCommand with the stored identification info and takes
 * its result as its own. The two constructors differ only in whether the base command is bound to
 * a connection or to a client.
 */
package com.aspose.email;

class ImapIdentifyCommand2 extends ImapCommandBase2
{
	public ImapIdentifyCommand2(IConnection connection, ImapIdentificationInfo info)
	{
		super(ByteStringHelper.decode(new byte[] {}), connection);

		identificationInfo = info;
	}

	public ImapIdentifyCommand2(EmailClient client, ImapIdentificationInfo info)
	{
		super(ByteStringHelper.decode(new byte[] {}), client);

		identificationInfo = info;
	}

	private final ImapIdentificationInfo identificationInfo;

	@Override void startCore()
	{
		ImapIdCommand command = new ImapIdCommand(this, identificationInfo);
		command.execute();
		setResult(command.getResult());
	}
}
