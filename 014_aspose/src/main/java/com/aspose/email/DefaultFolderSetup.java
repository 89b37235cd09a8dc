/*
 * IMAP command whose verifyDefault, after the base checks, sets the folder to type 1, drops its
 * folder info and marks it as existing.
 */
package com.aspose.email;

class DefaultFolderSetup extends ImapCommand {
    public DefaultFolderSetup(AsyncCommand2 c) {
        super(StringDecoder.decodeString(new byte[]{}), c);
    }

    @Override
    public void verifyDefault() {
        super.verifyDefault();

        getFolder().setFolderType(1);
        getFolder().setFolderInfo((ImapFolderInfo) null);
        getFolder().setNonExistent(false);
    }
}
