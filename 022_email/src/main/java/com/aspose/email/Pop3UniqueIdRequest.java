/*
 * Returns the unique id of one POP3 message number from the session's UIDL listing. It loads that
 * listing with a UIDL command when the session has none yet.
 */
package com.aspose.email;

@SuppressWarnings("unused")
class Pop3UniqueIdRequest extends Pop3Task {
    public Pop3UniqueIdRequest(IConnection connection, int messageNumber)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.messageNumber = messageNumber;
    }

    public Pop3UniqueIdRequest(EmailClient session, int messageCount)
    {
        super(StringDecoder.decode(new byte[] {}), session);
        messageNumber = messageCount;
    }

    @Override
    void start()
    {
        Pop3Session pop3Session = getPop3Session();

        // the unique id list is loaded on first use
        if (pop3Session.getCurrentResponse() == null)
        {
            Pop3UidlCommand uidlTask = new Pop3UidlCommand(this);
            uidlTask.execute();
        }

        // The session is checked again because the listing may still be missing after the command.
        // In that case the result is null rather than an exception.
        setResult((pop3Session.getCurrentResponse() == null) ? null : pop3Session.getCurrentResponse().getUniqueId(messageNumber));
    }

    private final int messageNumber;
}
