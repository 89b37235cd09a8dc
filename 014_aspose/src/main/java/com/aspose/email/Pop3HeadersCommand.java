/*
 * Gets the header block of a POP3 message named either by message number or by unique id. A
 * non-blank id is first turned into a number by ImapUniqueIdCommand. Pop3TopCommand then fetches
 * the message using the number and the requested count, and the command's result is that message's
 * headers.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;

class Pop3HeadersCommand extends Pop3Command
{
    /**
     * Stays 0 when a unique-id constructor is used, until start resolves it.
     */
    private int messageNumber;

    private String uid;

    private final int count;

    /**
     * The four constructors differ only in whether they run on a pooled connection or an
     * EmailClient, and whether the message is named by id or by number.
     */
    public Pop3HeadersCommand(IConnection poolRequester, String uid, int count)
    {
        super(StringDecoder.decodeString(new byte[]{}), poolRequester);
        this.uid = uid;
        this.count = count;
    }

    public Pop3HeadersCommand(EmailClient client, String uid, int count)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);
        this.uid = uid;
        this.count = count;
    }

    public Pop3HeadersCommand(IConnection poolRequester, int messageNumber, int count)
    {
        super(StringDecoder.decodeString(new byte[]{}), poolRequester);
        this.messageNumber = messageNumber;
        this.count = count;
    }

    public Pop3HeadersCommand(EmailClient client, int messageNumber, int count)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);
        this.messageNumber = messageNumber;
        this.count = count;
    }

    @Override
    void start()
    {
        // a non-blank unique id is resolved to its message number first
        if (!"".equals(StringHelper.trim(uid != null ? uid : "")))
        {
            // Example: a uid of three spaces trims to "", so this branch is skipped and
            // messageNumber is used as given; a null uid is treated the same way.
            ImapUniqueIdCommand command = new ImapUniqueIdCommand(this, uid);
            command.execute();
            // The boxed Integer result overwrites messageNumber, replacing any value a constructor
            // set.
            messageNumber = TypeHelper.unbox(command.getResult(), (Integer.TYPE)).intValue();
        }

        // Both messageNumber and count are formatted into the command text passed to
        // Pop3TopCommand.
        Pop3TopCommand messageCommand = new Pop3TopCommand(this, StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{messageNumber, count}));
        messageCommand.execute();
        // Only the headers of the parsed message become the result.
        setResult(messageCommand.getMessage().getHeaders());
    }
}
