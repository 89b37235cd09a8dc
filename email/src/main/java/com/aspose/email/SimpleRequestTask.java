package com.aspose.email;

/// Represents task that runs a single command for a named resource.
class SimpleRequestTask extends ImapCommandBase2
{
	private final String resourceName;
	/// Initializes new instance of <see cref="SimpleRequestTask"/> object.
	/// 
	/// <param name="client">Client to use.</param>
	/// <param name="name">Name of the resource.</param>
	public SimpleRequestTask(IConnection client, String name)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);

		this.resourceName = name;
    }

    public SimpleRequestTask(EmailClient client, String name)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);

		this.resourceName = name;
    }

    public SimpleRequestTask(CompletableImapOperation client, String name)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);

		this.resourceName = name;
    }

	/// Processes task logic.
	@Override
	void startCore()
    {
		new NamedResourceRequest(this, this.resourceName).execute();
    }
}
