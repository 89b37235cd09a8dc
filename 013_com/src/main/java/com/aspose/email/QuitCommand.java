package com.aspose.email;

class QuitCommand extends ImapCommandBase
{
    public QuitCommand(IConnection connection) 
	{
		super(ResourceStringDecoder.decode(new byte[]{}), connection);
    }
    public QuitCommand(EmailClient client) 
	{
		super(ResourceStringDecoder.decode(new byte[]{}), client);
    }
    @Override
    void start() 
	{
        new ImapSimpleOperation(this).execute();
    }
}
