/*
 * IMAP command that sends FETCH through the given client.
 */
package com.aspose.email;

class FetchCommand extends ImapCommand {
    public FetchCommand(ImapClient2 imapClient) {
        super("FETCH", imapClient);
    }
}
