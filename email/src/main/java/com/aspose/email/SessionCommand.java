package com.aspose.email;

/**
 * Runs a simple command on an IMAP session.
 */
class SessionCommand extends ImapCommandBase2
{

    /**
     * @param session Active IMAP session.
     */
    public SessionCommand(ImapSession session)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
        
        setSession(session);
    }

    /**
     * @param connection Connection to use.
     */
    public SessionCommand(IConnection connection)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);
    }

    /**
     * @param client Authenticated email client.
     */
    public SessionCommand(EmailClient client)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
    }

    /**
     * @param request Parent request.
     */
    public SessionCommand(CompletableImapOperation request)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), request);
    }

    @Override
    void startCore()
    {
        new SimpleCommand(this).execute();
    }
}
