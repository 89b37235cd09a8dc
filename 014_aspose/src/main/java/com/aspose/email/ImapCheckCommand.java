package com.aspose.email;

class ImapCheckCommand extends ImapCommandBase
{
	public ImapCheckCommand(IConnection connection)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), connection); // $NON-NLS-1$
	}

	public ImapCheckCommand(EmailClient client)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), client); // $NON-NLS-1$
	}

	@Override
	void executeCore()
	{
		// Failures of this attempt are ignored; the result comes from the response.
		try
		{
			ImapLoginCommand cmd = new ImapLoginCommand(this);
			cmd.execute();
		}
		catch (RuntimeException e)
		{

		}

		setResult(getResponse().isOk());
	}
}
