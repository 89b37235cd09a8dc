/*
 * An IMAP command attached to an async command that marks itself flagged and sends through
 * send(true).
 */
package com.aspose.email;

class ImapFlaggedCommand extends ImapCommand
{

    public ImapFlaggedCommand(AsyncCommand2 asyncCommand) {
        super(ResourceStringReader.decodeString(new byte[]{}), asyncCommand);
        flagged = true;
    }

    @Override
    public void sendCommand() {
        send(true);
    }
    
}
