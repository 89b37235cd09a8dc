/*
 * Command bound to an ImapConnection session under a fixed name from zblm.a, adding nothing to
 * AsyncCommand.
 */
package com.aspose.email;

class Pop3AsyncCommand extends AsyncCommand {
    public Pop3AsyncCommand(ImapConnection session) {
        super(zblm.a(new byte[]{}), session);
    }
}
