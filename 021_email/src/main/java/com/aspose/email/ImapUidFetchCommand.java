/*
 * Fixes the UID command type at 1, which is written as FETCH.
 */
package com.aspose.email;

abstract class ImapUidFetchCommand extends ImapUidCommand {
    public ImapUidFetchCommand(ImapClient2 session) {
        super(session, 1);
    }
}
