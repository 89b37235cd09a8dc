/*
 * Builds a Pop3MessageInfo for one message chosen by number or by unique id. send resolves a
 * unique id to a number when needed, then runs Pop3ListCommand for that number. It attaches the
 * unique id from the session's UID list, loading the list with Pop3UidlCommand if it is not
 * cached. When option bit 16 is set, it also attaches the message returned by a Pop3TopCommand.
 * The result is the info object, or null when the list reply is empty.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.interop.TypeCast;

class Pop3MessageCommand extends CompletableCommand {
    /**
     * -1 marks an unset number. The id-based constructors leave it at -1, so send performs the
     * lookup for them.
     */
    private int messageNumber;
    private String uniqueId;
    private final int topLines = 1;
    private int options;

    public Pop3MessageCommand(IConnection iConnection, int i, int i2) {
        super(EncodedStrings.decode(new byte[0]), iConnection);
        this.messageNumber = -1;
        this.options = 16;
        this.messageNumber = i;
        this.options = i2;
    }

    public Pop3MessageCommand(EmailClient emailClient, int i, int i2) {
        super(EncodedStrings.decode(new byte[0]), emailClient);
        this.messageNumber = -1;
        this.options = 16;
        this.messageNumber = i;
        this.options = i2;
    }

    public Pop3MessageCommand(IConnection iConnection, String str, int i) {
        super(EncodedStrings.decode(new byte[0]), iConnection);
        this.messageNumber = -1;
        this.options = 16;
        this.uniqueId = str;
        this.options = i;
    }

    public Pop3MessageCommand(EmailClient emailClient, String str, int i) {
        super(EncodedStrings.decode(new byte[0]), emailClient);
        this.messageNumber = -1;
        this.options = 16;
        this.uniqueId = str;
        this.options = i;
    }

    @Override
    void send() {
        Pop3Session session = (Pop3Session) getSession();
        String str = this.uniqueId;
        if (str == null) {
            str = "";
        }
        // The lookup runs only for a non-blank id when no number is set yet. Pop3UidLookupCommand
        // returns -1 when UIDL is not supported, and any negative result is rejected here.
        if (!"".equals(StringUtils.trim(str)) && this.messageNumber == -1) {
            Pop3UidLookupCommand pop3UidLookupCommand = new Pop3UidLookupCommand(this, this.uniqueId);
            pop3UidLookupCommand.execute();
            this.messageNumber = ((Integer) TypeCast.unbox(pop3UidLookupCommand.getResult(), Integer.TYPE)).intValue();
            if (this.messageNumber < 0) {
                throw new AsposeArgumentException("Wrong unique identifier");
            }
        }
        Pop3ListCommand listCommand = new Pop3ListCommand(this, this.messageNumber);
        listCommand.execute();
        if (listCommand.getMessageInfos().size() == 0) {
            setResult((Object) null);
            return;
        }
        Pop3MessageInfo pop3MessageInfo = (Pop3MessageInfo) listCommand.getMessageInfos().get_Item(0);
        if (session.getUidList() == null) {
            new Pop3UidlCommand(this).execute();
        }
        pop3MessageInfo.setUniqueId(session.getUidList().getUid(this.messageNumber));
        // 16: also fetch the message headers
        if ((this.options & 16) != 0) {
            // The argument of the top request is formatted from the message number and a line
            // count of 1.
            Pop3TopCommand pop3TopCommand = new Pop3TopCommand(this, StringUtils.format(EncodedStrings.decode(new byte[0]), new Object[]{Integer.valueOf(this.messageNumber), Integer.valueOf(1)}));
            pop3TopCommand.execute();
            pop3MessageInfo.setMessage(pop3TopCommand.getMessage());
        }
        setResult(pop3MessageInfo);
    }
}
