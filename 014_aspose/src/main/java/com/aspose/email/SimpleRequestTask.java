package com.aspose.email;

/// Represents task that runs a single command for a named resource.
class SimpleRequestTask extends ImapCommandBase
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

    public SimpleRequestTask(AsyncCommand client, String name)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);

		this.resourceName = name;
    }

	/// Processes task logic.
	@Override
	void start()
    {
		new NamedResourceRequest(this, this.resourceName).execute();
    }
}
