/*
 * Plain command created from an operation, adding no behaviour of its own.
 */
package com.aspose.email;

class ImapBasicCommand extends ImapCommand {
    public ImapBasicCommand(CompletableImapOperation session) {
    	super(zbmn.a(new byte[]{}), session);
    }
}
