/*
 * IMAP command with no arguments that runs as an ImapSimpleOperation on either a connection or an
 * email client.
 */
package com.aspose.email;

class QuitCommand extends ImapCommandBase2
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
    void startCore() 
	{
        new ImapSimpleOperation(this).execute();
    }
}
