/*
 * Forwards a decoded string and the given operation to ImapCommand's constructor.
 */
package com.aspose.email;

class ImapAttachmentCommandBase extends ImapCommand {
    public ImapAttachmentCommandBase(NotifyingOperation operation) {
        super(StringDecoder.decode(new byte[]{}), operation);
    }
}
