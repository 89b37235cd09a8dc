/*
 * Maps a POP3 unique id to its message number. It first checks whether the session supports UIDL.
 * The UIDL data lives on the pooled connection and is loaded only when getMessageInfos is still
 * null, so later lookups on that connection reuse it.
 */
package com.aspose.email;

class ImapUniqueIdCommand extends Pop3Command
{
    private final String uid;

    public ImapUniqueIdCommand(Pop3Command poolRequester, String uid)
    {
        super(StringDecoder.decodeString(new byte[]{}), poolRequester);
        this.uid = uid;
    }

    @Override
    void start()
    {
        PooledConnection connection = getConnection();

        // A null answer from isUidlSupported counts as unsupported, just like false.
        Pop3Session session = (Pop3Session) connection.getSession();
        // -1 when the server does not support UIDL
        if (!(session.isUidlSupported() != null && session.isUidlSupported()))
        {
            setResult(-1);
            return;
        }

        // Runs Pop3UidlCommand, built with this command as requester, only when the connection has
        // no message list yet.
        if (connection.getMessageInfos() == null)
        {
            Pop3UidlCommand uidlCommand = new Pop3UidlCommand(this);
            uidlCommand.execute();
        }

        // The result is whatever getMessageNumber returns for uid.
        setResult(connection.getMessageInfos().getMessageNumber(uid));
    }
}
