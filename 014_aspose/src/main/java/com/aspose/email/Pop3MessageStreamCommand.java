/*
 * Looks up the unique id of a POP3 message by its number, loading the connection's UIDL list first
 * if it is absent. The result is that id, not message content.
 */
package com.aspose.email;

class Pop3MessageStreamCommand extends Pop3Command
{
    private final int messageNumber;

    public Pop3MessageStreamCommand(IConnection poolRequester, int messageNumber)
    {
        super(StringDecoder.decodeString(new byte[]{}), poolRequester);
        this.messageNumber = messageNumber;
    }

    public Pop3MessageStreamCommand(EmailClient client, int messageNumber)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);
        this.messageNumber = messageNumber;
    }

    @Override
    void start()
    {
        PooledConnection connection = getConnection();

        // The UIDL command fills the list held by this connection, so later commands on it skip
        // this step.
        if (connection.getMessageInfos() == null)
        {
            Pop3UidlCommand uidlCommand = new Pop3UidlCommand(this);
            uidlCommand.execute();
        }

        // Null is returned if the list is still missing after UIDL; otherwise getUniqueId decides
        // the value for messageNumber.
        setResult(connection.getMessageInfos() == null ? null : connection.getMessageInfos().getUniqueId(messageNumber));
    }
}
