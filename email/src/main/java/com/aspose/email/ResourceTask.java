/*
 * An IMAP operation carrying a single string argument. Each constructor binds it to a connection,
 * a client or a parent command. startCore sends that string through a StringArgumentRequest.
 */
package com.aspose.email;

class ResourceTask extends CompletableImapOperation
{
	private final String name;
	
	public ResourceTask(IConnection connection, String name)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), connection);
		this.name = name;
	}
	
	public ResourceTask(EmailClient client, String name)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), client);
		this.name = name;
	}

	public ResourceTask( CompletableImapOperation command, String param)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), command);
		this.name = param;
	}

	@Override
	void startCore()
	{
		new StringArgumentRequest(this, name).send();
	}
}
