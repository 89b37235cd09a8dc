/*
 * Retrieves the headers of one message, chosen by number or by unique identifier, with count
 * passed alongside the message number. A non-empty unique identifier is first resolved to a number
 * through ImapMessageIndexTask. The retrieve command then runs, and its message's headers become
 * the result.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;

class Pop3MessageHeadersCommand extends Pop3TaskBase
{
    private String uniqueIdentifier;
    /**
     * The unique-identifier constructors leave this at 0 until doExecute resolves it.
     */
    private int messageNumber;
    private final int count;

    public Pop3MessageHeadersCommand(IConnection parent, String uniqueIdentifier, int count) {
        super(StringDecoder.decode(new byte[] {}), parent);
        this.uniqueIdentifier = uniqueIdentifier;
        this.count = count;
    }

    public Pop3MessageHeadersCommand(EmailClient client, String uniqueIdentifier, int count) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.uniqueIdentifier = uniqueIdentifier;
        this.count = count;
    }

    public Pop3MessageHeadersCommand(IConnection parent, int messageNumber, int count) {
        super(StringDecoder.decode(new byte[] {}), parent);
        this.messageNumber = messageNumber;
        this.count = count;
    }

    public Pop3MessageHeadersCommand(EmailClient client, int messageNumber, int count) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.messageNumber = messageNumber;
        this.count = count;
    }

    @Override
    void doExecute() {

        final String tempVar = this.uniqueIdentifier;
        // A non-empty identifier takes priority: the index it resolves to replaces any stored
        // number.
        if (!"".equals(r.b((tempVar != null) ? tempVar : ""))) {
            final ImapMessageIndexTask indexTask = new ImapMessageIndexTask(this, this.uniqueIdentifier);
            indexTask.execute();
            this.messageNumber = b.d(indexTask.getResult(), int.class);
        }

        // The retrieve argument is built from the message number and count.
        final Pop3RetrieveCommand pop3Retrieve = new Pop3RetrieveCommand(this,
                r.a(StringDecoder.decode(new byte[] {}),
                        new Object[] { this.messageNumber, this.count }));
        pop3Retrieve.execute();
        setResult(pop3Retrieve.getMessage().getHeaders());
    }
}
