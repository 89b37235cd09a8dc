/*
 * Checks whether an IMAP session is still usable by running a session command and storing the
 * connection state as the result.
 */
package com.aspose.email;

class ImapSessionCheckCommand extends ImapCommandBase
{
    public ImapSessionCheckCommand(IConnection session)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
    }

    public ImapSessionCheckCommand(EmailClient client)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
    }

    @Override
    void start()
    {
        // Any runtime failure of the session command is swallowed, so the result comes from
        // isConnected rather than from an exception.
        try
        {
            new SessionCommand(this).execute();
        }
        catch (RuntimeException rt)
        {}

        setResult(getSession().isConnected());
    }
}
