/*
 * Sends a UID command of type 0 (Copy). Its arguments are the given command word followed by the
 * mailbox name, quoted and encoded as modified UTF-7.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapUidMailboxCommand extends ImapUidCommand {
    public ImapUidMailboxCommand(ImapClient2 session, String command, String mailbox) {
        super(session, 0);
        this.command = command;
        this.charset = null;
        this.mailbox = mailbox;
    }

    @Override
    public String getArguments() {
        // This constructor always leaves charset null, so the first form applies: command 1:4 with
        // mailbox Sent gives 1:4 "Sent".
        return charset == null ? StringHelper.format("{0} \"{1}\"", new Object[]{command, ImapUtf7Codec.encodeModifiedUtf7(mailbox)}) : StringHelper.format("{0}:{1} \"{2}\"", new Object[]{command, charset, ImapUtf7Codec.encodeModifiedUtf7(mailbox)});
    }

    private String command;
    private String charset;
    private String mailbox;
}
