/*
 * Builds a mailbox entry from info.duplicate() rather than from the passed info itself.
 */
package com.aspose.email;

class ContextWrapper
    extends MailboxFileEntry {

    ContextWrapper(MailboxFileInfo info) {
        super(info.duplicate());
    }
}
