package com.aspose.email;

class FolderInitializer extends ImapCommand {
    /// <summary>
    /// Initializes a new instance of this class.
    /// </summary>
    public FolderInitializer(CompletableImapOperation completable) {
        super(StringDecoder.decode(new byte[]{}), completable);
    }

    /// <summary>
    /// Clears the selected folder after the base initialization.
    /// </summary>
    @Override
    public void initialize() {
        super.initialize();
        getSession().setState(1);
        getSession().setFolderInfo((ImapFolderInfo) null);
        getSession().setSelected(false);
    }
}
