package com.aspose.email;

/** 
 Runs a session command and reports the session state as the result.
*/
class ImapSessionCheckCommand extends ImapCommandBase2
{
	/** 
	 @param connection 
	 Connection.
	*/
	public ImapSessionCheckCommand(IConnection connection)
	{
		super(ByteStringDecoder.decode(new byte[] {
		}), connection);
	}

	public ImapSessionCheckCommand(EmailClient session)
	{
		super(ByteStringDecoder.decode(new byte[] {
		}), session);
	}

	/** 
	 Executes the command
	*/
	@Override
	void startCore()
	{
		try
		{
			(new SimpleImapCommand(this)).execute();
		}
		catch (RuntimeException i)
		{
			// failures of the session command are ignored
		}
		setResult(Boolean.valueOf(getSession().isReady()));
	}
}
