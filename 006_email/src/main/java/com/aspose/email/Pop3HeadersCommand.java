/*
 * Retrieves the headers of one POP3 message, chosen either by unique id or by message number,
 * together with a requested count of body lines. When a non-blank unique id is set, send first
 * resolves it to a message number with Pop3UidLookupCommand. It then runs a Pop3TopCommand for
 * that number and line count and stores the returned message's headers as the result.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.interop.TypeCast;

class Pop3HeadersCommand extends CompletableCommand {
    private String uniqueId;
    private int messageNumber;
    /**
     * The line count is formatted, together with the message number, into the argument of the top
     * request.
     */
    private final int lineCount;

    public Pop3HeadersCommand(IConnection iConnection, String str, int i) {
        super(EncodedStrings.decode(new byte[0]), iConnection);
        this.uniqueId = str;
        this.lineCount = i;
    }

    public Pop3HeadersCommand(EmailClient emailClient, String str, int i) {
        super(EncodedStrings.decode(new byte[0]), emailClient);
        this.uniqueId = str;
        this.lineCount = i;
    }

    public Pop3HeadersCommand(IConnection iConnection, int i, int i2) {
        super(EncodedStrings.decode(new byte[0]), iConnection);
        this.messageNumber = i;
        this.lineCount = i2;
    }

    public Pop3HeadersCommand(EmailClient emailClient, int i, int i2) {
        super(EncodedStrings.decode(new byte[0]), emailClient);
        this.messageNumber = i;
        this.lineCount = i2;
    }

    @Override
    void send() {
        String str = this.uniqueId;
        // A null id counts as blank, so the number-based constructors skip the lookup and use
        // messageNumber directly.
        if (str == null) {
            str = "";
        }
        if (!"".equals(StringUtils.trim(str))) {
            Pop3UidLookupCommand pop3UidLookupCommand = new Pop3UidLookupCommand(this, this.uniqueId);
            pop3UidLookupCommand.execute();
            this.messageNumber = ((Integer) TypeCast.unbox(pop3UidLookupCommand.getResult(), Integer.TYPE)).intValue();
        }
        Pop3TopCommand pop3TopCommand = new Pop3TopCommand(this, StringUtils.format(EncodedStrings.decode(new byte[0]), new Object[]{Integer.valueOf(this.messageNumber), Integer.valueOf(this.lineCount)}));
        pop3TopCommand.execute();
        setResult(pop3TopCommand.getMessage().getHeaders());
    }
}
