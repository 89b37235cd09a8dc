/*
 * A command whose run step creates a CommandOAuthHandshake chained to this command and executes
 * it, so that command's reply check decides the outcome.
 */
package com.aspose.email;

class SmtpHandshakeCommand extends SmtpCommandBase
{
    public SmtpHandshakeCommand(IConnection connection)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), connection);
    }

    public SmtpHandshakeCommand(EmailClient client)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), client);
    }

    @Override
    void run()
    {
        CommandOAuthHandshake command = new CommandOAuthHandshake(this);
        command.execute();
    }
}
