/*
 * Fetches POP3 information on one message, chosen by number or by unique identifier, and may also
 * retrieve the message itself. doExecute first resolves a unique identifier to a number, then
 * lists that message. It makes sure the worker's unique-id table is loaded, sets the unique id,
 * and, when flag bit 1 is set, attaches the retrieved message. The result is a Pop3MessageInfo, or
 * null when the listing is empty.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;

class Pop3MessageCommand extends Pop3TaskBase
{
    private String uniqueIdentifier;
    /**
     * -1 means no number was given; the unique-identifier constructors leave it at -1.
     */
    private int messageNumber = -1;
    /**
     * Every constructor overwrites this default.
     */
    private int flags = 1;
    private final int mode = 1;

    public Pop3MessageCommand(IConnection parent, int messageNumber, int flags) {
        super(StringDecoder.decode(new byte[] {}), parent);
        this.messageNumber = messageNumber;
        this.flags = flags;
    }

    public Pop3MessageCommand(EmailClient client, int messageNumber, int flags) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.messageNumber = messageNumber;
        this.flags = flags;
    }

    public Pop3MessageCommand(IConnection parent, String uniqueIdentifier, int flags) {
        super(StringDecoder.decode(new byte[] {}), parent);
        this.uniqueIdentifier = uniqueIdentifier;
        this.flags = flags;
    }

    public Pop3MessageCommand(EmailClient client, String uniqueIdentifier, int flags) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.uniqueIdentifier = uniqueIdentifier;
        this.flags = flags;
    }

    @Override
    void doExecute() {

        final ConnectionWorker worker = getWorker();

        final String tempVar = this.uniqueIdentifier;
        // The identifier is looked up only when it is non-empty and no number was given.
        if (!"".equals(r.b((tempVar != null) ? tempVar : "")) && this.messageNumber == -1) {
            final ImapMessageIndexTask indexTask = new ImapMessageIndexTask(this, this.uniqueIdentifier);
            indexTask.execute();
            this.messageNumber = b.d(indexTask.getResult(), int.class);
            // A negative index means the identifier was not found.
            if (this.messageNumber < 0) {
                throw new AsposeArgumentException("Wrong unique identifier");
            }
        }

        final ListResponseTask listTask = new ListResponseTask(this, this.messageNumber);
        listTask.execute();

        // An empty listing gives a null result, and no retrieval is done.
        if (listTask.getMessageInfos().size() == 0) {
            setResult((Object) null);
            return;
        }

        final Pop3MessageInfo pop3MessageInfo = listTask.getMessageInfos().get_Item(0);

        // The worker's unique-id table is loaded on first need, then reused by later commands.
        if (worker.getMessageInfos() == null) {
            new Pop3UidlCommand(this).execute();
        }

        pop3MessageInfo.setUniqueId(worker.getMessageInfos().getUniqueId(this.messageNumber));

        // Bit 1 of flags asks for the full message; without it, only the listing and the unique id
        // are returned.
        if ((this.flags & 1) != 0) {
            final Pop3RetrieveCommand pop3Retrieve = new Pop3RetrieveCommand(this,
                    r.a(StringDecoder.decode(new byte[] {}),
                            new Object[] { this.messageNumber, this.mode }));
            pop3Retrieve.execute();

            pop3MessageInfo.setMessage(pop3Retrieve.getMessage());
        }

        setResult(pop3MessageInfo);
    }
}
