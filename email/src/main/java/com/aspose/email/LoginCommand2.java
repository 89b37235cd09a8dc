/*
 * IMAP command that carries a username and password and, when started, sends both through a
 * FormattedCommand.
 */
package com.aspose.email;

class LoginCommand2 extends ImapCommandBase2
{
    private final String username;
    private final String password;
    /**
     * The two constructors differ only in whether the command is bound to a connection or to an
     * email client.
     */
    public LoginCommand2(IConnection connection, String username, String password) 
	{
		super(ResourceStringDecoder.decode(new byte[]{}), connection);
        this.username = username;
        this.password = password;
    }
    public LoginCommand2(EmailClient client, String username, String password) 
	{
		super(ResourceStringDecoder.decode(new byte[]{}), client);
        this.username = username;
        this.password = password;
    }
    @Override
    void startCore() 
	{
        new FormattedCommand(this, this.username, this.password).execute();
    }
}
