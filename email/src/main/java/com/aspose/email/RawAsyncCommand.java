package com.aspose.email;

class RawAsyncCommand extends AsyncCommand
{
	/**
	 Initializes new instance of the command.
	 
	 @param connection Connection to use.
	*/
	public RawAsyncCommand(Connection connection) 
	{
		super(EncodedStrings.decode(new byte[] {}), connection);
	}
	
	public RawAsyncCommand(IConnection connection) 
	{
        super(EncodedStrings.decode(new byte[] {}), connection);
	}
	
	public RawAsyncCommand(EmailClient client) 
	{
        super(EncodedStrings.decode(new byte[] {}), client);
    }

	@Override
	void run() {
		RawCommand cmd = new RawCommand(this);
		cmd.execute();
	}
}
