package com.aspose.email;

/**
 Runs the namespace command and keeps its result.
*/
class GetNamespacesCommand extends CompletableImapOperation
{
	/**
	Initializes instance of the command.
	 
	@param connection Connection to use for the command
	*/
	public GetNamespacesCommand(IConnection connection) 
	{
		super(EncodedStrings.decode(new byte[] {}), connection);
	}
	
	/**
	 Initializes instance of the command.
	
	  @param client Client to use for the command
	*/
	public GetNamespacesCommand(EmailClient client) 
	{
        super(EncodedStrings.decode(new byte[] {}), client);
    }

	/**
	Run command.
	*/
	@Override
	void startCore() 
	{
		ImapNamespaceResponse cmd = new ImapNamespaceResponse(this);
		cmd.execute();
		this.setResult(cmd.getResult());
	}
}
