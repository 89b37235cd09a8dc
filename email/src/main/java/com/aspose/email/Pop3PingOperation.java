/*
 * Operation whose startCore sends a single Pop3PingCommand owned by itself. The four constructors
 * accept the different owners the base operation supports, and only the ConnectionBase one also
 * registers with that connection.
 */
package com.aspose.email;

class Pop3PingOperation extends Pop3Operation
{

	public Pop3PingOperation(ConnectionBase parentConnection)
	{
		super(StringDecoder.decode(new byte[] {  }), parentConnection);

		register(parentConnection);
	}

	public Pop3PingOperation(IConnection connection)
	{
		super(StringDecoder.decode(new byte[] {  }), connection);
	}

	public Pop3PingOperation(EmailClient client)
	{
		super(StringDecoder.decode(new byte[] {  }), client);
	}

	public Pop3PingOperation(Pop3Operation session)
	{
		super(StringDecoder.decode(new byte[] {  }), session);
	}
	
	@Override
	void startCore()
	{
		Pop3PingCommand command = new Pop3PingCommand(this);
		command.execute();
	}
}
