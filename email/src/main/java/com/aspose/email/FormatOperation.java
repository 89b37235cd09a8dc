/*
 * Runs a single FormatRequest over an IMAP connection or client and exposes the quotas it collects
 * as this operation's result.
 */
package com.aspose.email;

class FormatOperation extends ImapCommandBase2
{
    private final String name;

    private final String key;
    private final int timeout;

    public FormatOperation(IConnection connection, String name, String key, int timeout)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.name = name;
        this.key = key;
        this.timeout = timeout;
    }

    public FormatOperation(EmailClient client, String name, String key, int timeout)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.name = name;
        this.key = key;
        this.timeout = timeout;
    }

    /**
     * Builds the request from the stored name, key and timeout and starts it, then reads its
     * quotas, so setResult sees what the request gathered during start.
     */
    @Override
    void startCore()
    {
        FormatRequest command = new FormatRequest(this, name, key, timeout);
        command.start();
        setResult(command.getQuotas());
    }
}
