/*
 * Select command that, after the base result handling, sets the folder's state to 1 and clears its
 * folder info.
 */
package com.aspose.email;

class ImapSelectFolderCommand extends ImapCommand {

    public ImapSelectFolderCommand(EventedCommand parent) {
        super(StringDecoder.decode(new byte[]{}), parent);
    }

    @Override
    public void processResult() {
        super.processResult();
        getFolder().setState(1);
        getFolder().setFolderInfo((ImapFolderInfo) null);
    }
}
