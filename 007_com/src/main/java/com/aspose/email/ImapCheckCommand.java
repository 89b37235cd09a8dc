package com.aspose.email;

/**
 * Represents an IMAP command sent without arguments.
 */
class ImapCheckCommand extends ImapCommand {

    /**
     * Initializes a new instance of the ImapCheckCommand class.
     *
     * @param parent Parent command.
     */
    public ImapCheckCommand(CancelableCommand parent) {
        super(StringDecoder.decode(new byte[]{}), parent);
    }
}
