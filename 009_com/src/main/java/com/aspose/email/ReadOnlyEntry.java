/*
 * Folder-information response built from a command and folder name, always reporting itself as
 * asynchronous.
 */
package com.aspose.email;

class ReadOnlyEntry extends FolderInfoResponse {

    public ReadOnlyEntry(EventedCommand command, String nameFolder) {
        super(StringDecoder.decode(new byte[]{}), command, nameFolder);
    }

    @Override
    public boolean isAsync() {
        return true;
    }

}
