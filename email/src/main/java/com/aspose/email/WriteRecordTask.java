/*
 * IMAP command that writes a labeled request. send builds the wire bytes from mailbox, command
 * name and argument, builds a separate text form, and hands both to the session's writeLabeled. It
 * then marks the command as sent.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;

class WriteRecordTask extends ImapCommand {
    public WriteRecordTask(CompletableImapOperation session, String folderName) {
        super(ByteStringDecoder.decode(new byte[] {}), session, folderName);
    }

    @Override
    public void send() {
        try {
            ByteWriter b = new ByteWriter();
            b.append(getMailbox()).append(' ').append(getCommandName()).append(getArgument());
            MessageBuilder c = new MessageBuilder();
            c.append(getMailbox())
                    .append(' ')
                    .append(Formatter.emptyText)
                    .append(ByteStringDecoder.decode(new byte[] {}));
            getBaseSession().writeLabeled(b.build(), c.toString());
        } finally {
            // Runs even when building or writing throws, so the command is flagged as sent on
            // failure too.
            setSent(true);
        }
    }
}
