/*
 * Runs an IMAP check through SimpleImapCommand and sets as its result whether the session is still
 * connected afterwards. Both constructors use the same decoded command name, bound either to a
 * connection or to a client.
 */
package com.aspose.email;

class ImapCheckCommand extends ImapCommandBase2 {
    public ImapCheckCommand(IConnection connection) {
        super(StringDecoder.decode(new byte[] {}), connection);
    }

    public ImapCheckCommand(EmailClient client) {
        super(StringDecoder.decode(new byte[] {}), client);
    }


    @Override
    void executeCore()
    {
        try
        {
            new SimpleImapCommand(this).execute();
        }
        // failures are ignored; the session state gives the result
        catch (RuntimeException x){}

        setResult(getSession().isConnected());
    }
}
