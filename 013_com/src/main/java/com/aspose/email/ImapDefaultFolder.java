package com.aspose.email;

class ImapDefaultFolder extends ImapCommand {
    public ImapDefaultFolder(CompletableImapOperation request) {
        super(StringDecoder.decode(new byte[]{}), request);
    }

    @Override
    public void applyDefaults() {
        super.applyDefaults();
        getSession().setState(1);
        getSession().setSelectedFolder((ImapFolderInfo) null);
        getSession().setReadOnly(false);
    }
}
