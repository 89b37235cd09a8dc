/*
 * Reports mailbox size for POP3. An optional Pop3ClientSession runs first, then a Pop3StatCommand
 * whose message count and total size become a Pop3MailboxInfo result. The three constructors let
 * it run on a pooled connection, an EmailClient, or inside another command.
 */
package com.aspose.email;

class Pop3MailboxInfoCommand extends Pop3Command
{
    private final boolean prefetchUidl;

    public Pop3MailboxInfoCommand(IConnection poolRequester, boolean prefetchUidl)
    {
        super(StringDecoder.decodeString(new byte[]{}), poolRequester);
        this.prefetchUidl = prefetchUidl;
    }

    public Pop3MailboxInfoCommand(EmailClient client, boolean prefetchUidl)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);
        this.prefetchUidl = prefetchUidl;
    }

    public Pop3MailboxInfoCommand(Pop3Command command, boolean prefetchUidl)
    {
        super(StringDecoder.decodeString(new byte[]{}), command);
        this.prefetchUidl = prefetchUidl;
    }

    @Override
    void start()
    {
        // When prefetchUidl is true the session step runs before the stat command; otherwise only
        // the stat command runs.
        if (prefetchUidl)
        {
            new Pop3ClientSession(this).execute();
        }
        Pop3StatCommand statCommand = new Pop3StatCommand(this);
        statCommand.execute();
        // getCount is cast to int for the Pop3MailboxInfo constructor, while the size is passed as
        // returned.
        setResult(new Pop3MailboxInfo((int) statCommand.getCount(), statCommand.getSize()));
    }
}
