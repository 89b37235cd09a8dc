package com.aspose.email;

class ContextWrapper
    extends PropertyEntry {

    ContextWrapper(MailboxFileInfo info) {
        super(info.duplicate());
    }
}
