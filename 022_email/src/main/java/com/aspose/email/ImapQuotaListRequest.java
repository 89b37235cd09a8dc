/*
 * Wraps the quota list command as a request that runs on either a connection or a session. start
 * runs an ImapQuotaListCommand for the stored quota root, then makes the array returned by
 * getQuotas the request's result.
 */
package com.aspose.email;

@SuppressWarnings("unused")
class ImapQuotaListRequest extends ImapCommandBase {
    public ImapQuotaListRequest(IConnection connection, String quotaRoot) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.quotaRoot = quotaRoot;
    }

    public ImapQuotaListRequest(EmailClient session, String quotaRoot) {
        super(StringDecoder.decode(new byte[] {}), session);
        this.quotaRoot = quotaRoot;
    }

    @Override
    void start()
    {
        ImapQuotaListCommand task = new ImapQuotaListCommand(this, quotaRoot);
        task.execute();
        setResult(task.getQuotas());
    }

    private final String quotaRoot;
}
