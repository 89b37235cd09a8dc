/*
 * A POP3 task that opens a session by running a single-line result task as its child.
 */
package com.aspose.email;

class Pop3SessionOpenTask extends Pop3TaskBase
{

	public Pop3SessionOpenTask(ChannelBase connection)
	{
		// Builds the task from the channel owner's endpoint and binds the given channel as its
		// session.
		super(StringDecoder.decode(new byte[]{}), connection.getOwner().getEndpoint());
		setSession(connection);
	}

	public Pop3SessionOpenTask(IConnection connection)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
	}

	public Pop3SessionOpenTask(EmailClient client)
	{
		super(StringDecoder.decode(new byte[]{}), client);
	}

	public Pop3SessionOpenTask(Pop3TaskBase parent)
	{
		super(StringDecoder.decode(new byte[]{}), parent);
	}

	@Override
	void doExecute()
	{
		Pop3ResultTask result = new Pop3ResultTask(this);
		result.beginAsync();
	}
}
