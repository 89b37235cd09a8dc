package com.aspose.email;

/**
 * Base class for IMAP command requests of command type 1.
 */
abstract class ImapTypedCommand extends CodedCommand {


    protected ImapTypedCommand(CompletableImapOperation parent) {
        super(parent, 1);
    }
}
