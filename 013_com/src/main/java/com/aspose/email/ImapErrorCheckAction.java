package com.aspose.email;

class ImapErrorCheckAction extends ImapTask
{

	/** main Constructor */
	public ImapErrorCheckAction(AbstractSession session)
	{
		super(StringDecoder.decode(new byte[] {}), session);
	}

	@Override
	void run()
	{
		ImapErrorCheckCommand checkErrorCommand = new ImapErrorCheckCommand(this);
		checkErrorCommand.execute();
	}
}
