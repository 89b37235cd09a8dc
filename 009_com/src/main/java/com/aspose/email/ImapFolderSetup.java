/*
 * An IMAP command that, after the base response handling, sets its folder's type to 1, clears its
 * info and marks it not selectable.
 */
package com.aspose.email;

class ImapFolderSetup extends ImapCommand {
    public ImapFolderSetup(EventedCommand eventView) {
        super(StringDecoder.decode(new byte[]{}), eventView);
    }

    @Override
    public void processResponse() {
        super.processResponse();
        getFolder().setType(1);
        getFolder().setInfo((ImapFolderInfo) null);
        getFolder().setSelectable(false);
    }
}
