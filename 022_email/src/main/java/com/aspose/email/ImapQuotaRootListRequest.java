/*
 * Wraps the quota root command as a request that runs on either a connection or a session. start
 * runs an ImapQuotaRootListCommand for the stored mailbox name.
 */
package com.aspose.email;

@SuppressWarnings("unused")
class ImapQuotaRootListRequest extends ImapCommandBase {
    public ImapQuotaRootListRequest(IConnection connection, String mailboxName) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.mailboxName = mailboxName;
    }

    public ImapQuotaRootListRequest(EmailClient session, String mailboxName) {
        super(StringDecoder.decode(new byte[] {}), session);
        this.mailboxName = mailboxName;
    }

    @Override
    void start()
    {
        ImapQuotaRootListCommand task = new ImapQuotaRootListCommand(this, mailboxName);
        task.execute();
        // The result is the array of ImapQuotaRoot objects that the command built, one for each
        // root in the response.
        setResult(task.getQuotaRoots());
    }

    private final String mailboxName;
}
