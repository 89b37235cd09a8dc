package com.aspose.email;

class ImapRemoveCommand extends ImapCommand
{
    public ImapRemoveCommand(final CompletableImapOperation imapContext) {
        super(zblm.a(new byte[]{}), imapContext);
    }
    
    @Override
    public void onFinish() {
        super.onFinish();
        this.getContext().setState(1);
        this.getContext().setSelectedFolder((ImapFolderInfo)null);
        this.getContext().setHasDeletedMessages(false);
    }
}
