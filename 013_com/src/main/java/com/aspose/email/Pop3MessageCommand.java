/*
 * Builds a Pop3MessageInfo for one message addressed by number or by unique id. start maps a uid
 * to a message number when no number is set, then lists that message to get its info and attaches
 * its unique id from the session connection. When bit 1 of the fetch mode is set, it also loads
 * data from a TOP reply into the info before returning it as the result.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class Pop3MessageCommand extends Pop3Task {
    private String uid;
    /**
     * -1 marks "no number given"; the uid constructors keep it, and that is what lets start
     * perform the uid lookup.
     */
    private int messageNumber = -1;
    private int fetchMode;
    private final int defaultFetchMode = 1;

    public Pop3MessageCommand(IConnection connection, int messageNumber, int fetchMode) {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);
        this.fetchMode = 1;
        this.messageNumber = messageNumber;
        this.fetchMode = fetchMode;
    }

    public Pop3MessageCommand(EmailClient client, int messageNumber, int fetchMode) {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
        this.fetchMode = 1;
        this.messageNumber = messageNumber;
        this.fetchMode = fetchMode;
    }

    public Pop3MessageCommand(IConnection connection, String uid, int fetchMode) {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);
        this.fetchMode = 1;
        this.uid = uid;
        this.fetchMode = fetchMode;
    }

    public Pop3MessageCommand(EmailClient client, String uid, int fetchMode) {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
        this.fetchMode = 1;
        this.uid = uid;
        this.fetchMode = fetchMode;
    }

    @Override
    void start() {
        Pop3Session session = this.getSession();
        String uidText = this.uid == null ? "" : this.uid;
        if (!"".equals(StringHelper.trim(uidText)) && this.messageNumber == -1) {
            Pop3UidLookupCommand lookup = new Pop3UidLookupCommand(this, this.uid);
            lookup.execute();
            this.messageNumber = com.aspose.email.internal.propertyaccess.TypeConverter.unbox(lookup.getResult(), Integer.TYPE).intValue();
            // Pop3UidLookupCommand yields -1 when pipelining is not reported as supported, so that
            // case also ends in this argument exception.
            if (this.messageNumber < 0) {
                throw new AsposeArgumentException("Wrong unique identifier");
            }
        }

        ListResponseHandler list = new ListResponseHandler(this, this.messageNumber);
        list.execute();
        // An empty listing gives a null result rather than an exception.
        if (list.getMessages().size() == 0) {
            this.setResult((Object)null);
        } else {
            Pop3MessageInfo info = list.getMessages().get_Item(0);
            if (session.getConnection() == null) {
                (new Pop3UidlCommand(this)).execute();
            }

            info.setUniqueId(session.getConnection().getUniqueId(this.messageNumber));
            // This is a bit test: fetch modes 1 and 3 run the TOP request, while modes 0 and 2
            // leave only the listing data and the unique id.
            if ((this.fetchMode & 1) != 0) {
                TopCommand top = new TopCommand(this, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] {this.messageNumber, 1}));
                top.execute();
                info.loadFromMailMessage(top.getMessage());
            }

            this.setResult(info);
        }

    }
}
