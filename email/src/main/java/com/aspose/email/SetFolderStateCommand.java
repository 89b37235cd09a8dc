package com.aspose.email;

class SetFolderStateCommand extends ImapCommand {

    /// <summary>
    /// Initializes a new instance of the <see cref="SetFolderStateCommand"/> class.
    /// </summary>
    /// <param name="request">The request.</param>
    public SetFolderStateCommand(CompletableImapOperation request) {
        super(ByteStringHelper.decode(new byte[] {}), request);
    }

    /// <summary>
    /// Runs this instance.
    /// </summary>
    @Override
    public void process() {
        super.process();
        getSession().setState(1);
        getSession().setFolderInfo((ImapFolderInfo) null);
    }
}
