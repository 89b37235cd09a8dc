/*
 * Downloads one message over POP3 and parses it. A non-blank unique id is first turned into a
 * message number by a lookup command; the message is then retrieved into memory and loaded as a
 * MailMessage, which becomes the task result.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.io.MemoryStream;

/**
 * Fetches a single message by its sequence number or unique id.
 */
class Pop3MessageFetchTask extends Pop3Operation
{
    private int messageNumber;
    private String uniqueId;

    public Pop3MessageFetchTask(IConnection connection, int messageNumber)
    {
        super(zblm.a(new byte[]{}), connection);
        this.messageNumber = messageNumber;
    }

    public Pop3MessageFetchTask(EmailClient client, int messageNumber)
    {
        super(zblm.a(new byte[]{}), client);
        this.messageNumber = messageNumber;
    }

    public Pop3MessageFetchTask(IConnection connection, String uniqueId)
    {
        super(zblm.a(new byte[]{}), connection);
        this.uniqueId = uniqueId;
    }

    public Pop3MessageFetchTask(EmailClient client, String uniqueId)
    {
        super(zblm.a(new byte[]{}), client);
        this.uniqueId = uniqueId;
    }

    /**
     * Start core.
     */
    @Override
    void startCore()
    {
        String localUid = uniqueId != null ? uniqueId : "";
        // A blank or whitespace-only uid falls back to messageNumber, which is 0 when a uid
        // constructor was used.
        if (!"".equals(StringHelper.trim(localUid)))
        {
            ImapUidLookupCommand lookup = new ImapUidLookupCommand(this, uniqueId);
            lookup.execute();
            messageNumber = TypeHelper.unbox(lookup.getResult(), int.class).intValue();
        }

        MemoryStream ms = new MemoryStream();
        new Pop3RetrieveTask(this, messageNumber, ms).execute();
        // The stream is rewound so parsing starts at the first retrieved byte.
        ms.seek(0, 0);
        setResult(MailMessage.loadFromStream(ms));
    }
}
