/*
 * Retrieves one message over POP3, by message number or by unique id. When a non-blank unique id
 * was given, a lookup command first turns it into a message number. The retrieve command then
 * writes the message into a memory stream, which is rewound and parsed into the MailMessage
 * result.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.io.MemoryStream;

class FetchMessageTask extends Pop3Task {
    /**
     * Set by the number constructors; the unique-id constructors leave it at 0 until execute looks
     * the number up.
     */
    private int messageNumber;
    private String uniqueId;

    public FetchMessageTask(IConnection session, int messageNumber) {
        super(zbpb.a(new byte[]{}), session);
        {
            this.messageNumber = messageNumber;
        }

    }

    public FetchMessageTask(EmailClient client, int messageNumber) {
        super(zbpb.a(new byte[]{}), client);
        {
            this.messageNumber = messageNumber;
        }

    }

    public FetchMessageTask(IConnection session, String uniqueId) {
        super(zbpb.a(new byte[]{}), session);
        {
            this.uniqueId = uniqueId;
        }

    }

    public FetchMessageTask(EmailClient client, String uniqueId) {
        super(zbpb.a(new byte[]{}), client);
        {
            this.uniqueId = uniqueId;
        }

    }

    @Override
    void execute() {
        String uid = this.uniqueId;
        // A null id becomes empty, so the blank check below treats null, empty and all-space ids
        // the same way.
        if (uid == null) {
            uid = "";
        }

        // A unique id is resolved to its message number first.
        if (!"".equals(StringExtensions.trim(uid))) {
            // The lookup is given the stored id as it is, not the trimmed copy; the id is used
            // only to decide whether to look it up.
            Pop3UidLookupCommand task = new Pop3UidLookupCommand(this, this.uniqueId);
            task.run();
            messageNumber = TypeConverter.unbox(task.getResult(), int.class).intValue();
        }

        MemoryStream hs = new MemoryStream();
        Pop3RetrCommand RETR = new Pop3RetrCommand(this, this.messageNumber, hs);
        RETR.run();
        // Rewind to position 0 so loadFromStream reads the message from its first byte.
        hs.seek(0L, 0);
        setResult(MailMessage.loadFromStream(hs));
    }
}
