package com.aspose.email;

class EmptyBinaryEntity extends ImapSelectFolderTask {
    /// Initializes new instance of class
    ///
    /// <param name="operation">Operation</param>
    ///
    /// <param name="folderName">Folder name</param>
    public EmptyBinaryEntity(CompletableImapOperation operation, String folderName) {
        super(StringDecoder.decode(new byte[]{}), operation, folderName);
    }


    /// Gets uses UID
    ///
    /// <returns>Returns uses UID</returns>
    @Override
    public boolean usesUid() {
        return true;
    }
}
