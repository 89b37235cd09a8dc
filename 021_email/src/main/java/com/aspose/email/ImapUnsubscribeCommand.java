/*
 * Sends UNSUBSCRIBE with the mailbox name encoded as modified UTF-7.
 */
package com.aspose.email;

class ImapUnsubscribeCommand extends Command {
    public ImapUnsubscribeCommand(ImapClient2 session, String mailbox) {
        super("UNSUBSCRIBE", session, ImapUtf7Codec.encodeModifiedUtf7(mailbox));
    }
}
