/*
 * A command that, when executed, runs a NamedRequest for its stored name as a child command.
 * Either a connection or a parent command can own it.
 */
package com.aspose.email;

class ResourceOperation extends CancelableCommand
{
	private final String name;

	public ResourceOperation(BaseConnection connection, String name)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.name = name;
	}

	public ResourceOperation(CancelableCommand parent, String name)
	{
		super(StringDecoder.decode(new byte[] {}), parent);
		this.name = name;
	}

	@Override
	void doExecute()
	{
		NamedRequest call;
		(call = new NamedRequest(this, this.name)).execute();
	}
}
