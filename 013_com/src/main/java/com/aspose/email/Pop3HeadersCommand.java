/*
 * Fetches the headers of one POP3 message, addressed either by unique id or by message number
 * depending on the constructor. start first resolves a non-blank uid to a message number with
 * Pop3UidLookupCommand. It then runs a TopCommand formatted with the message number and the line
 * limit, and sets the headers of the returned message as the result.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class Pop3HeadersCommand extends Pop3Task {
    private String uid;
    private int messageNumber;
    private final int limit;

    public Pop3HeadersCommand(IConnection connection, String uid, int limit) {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);
        this.uid = uid;
        this.limit = limit;
    }

    public Pop3HeadersCommand(EmailClient client, String uid, int limit) {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
        this.uid = uid;
        this.limit = limit;
    }

    public Pop3HeadersCommand(IConnection connection, int messageNumber, int limit) {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);
        this.messageNumber = messageNumber;
        this.limit = limit;
    }

    public Pop3HeadersCommand(EmailClient client, int messageNumber, int limit) {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
        this.messageNumber = messageNumber;
        this.limit = limit;
    }

    @Override
    void start() {
        String uidText = this.uid == null ? "" : this.uid;
        // A null or whitespace-only uid skips the lookup, so the number given to a number-based
        // constructor is used as is. When a uid was given, the looked-up number replaces
        // messageNumber.
        if (!"".equals(StringHelper.trim(uidText))) {
            Pop3UidLookupCommand lookup = new Pop3UidLookupCommand(this, this.uid);
            lookup.execute();
            this.messageNumber = com.aspose.email.internal.propertyaccess.TypeConverter.unbox(lookup.getResult(), Integer.TYPE).intValue();
        }

        TopCommand top = new TopCommand(this, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] {this.messageNumber, this.limit}));
        top.execute();
        this.setResult(top.getMessage().getHeaders());
    }
}
