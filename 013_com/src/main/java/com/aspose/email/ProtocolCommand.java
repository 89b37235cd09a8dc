package com.aspose.email;

class ProtocolCommand extends BaseCommand {
    private final String folderName;

    /// <summary>
    /// Initializes a new instance of the <see cref="ProtocolCommand"/> class.
    /// </summary>
    /// <param name="value">The client.</param>
    /// <param name="folderName">Name of the folder.</param>
    public ProtocolCommand(IConnection value, String folderName) {
        super(ResourceStringDecoder.decode(new byte[]{}), value);
        this.folderName = folderName;
    }

    public ProtocolCommand(EmailClient value, String folderName) {
        super(ResourceStringDecoder.decode(new byte[]{}), value);
        this.folderName = folderName;
    }

    public ProtocolCommand(ImapSession value, String folderName) {
        super(ResourceStringDecoder.decode(new byte[]{}), value);
        this.folderName = folderName;
    }


    @Override
    void execute() {
        FolderInfoRequest cmd = new FolderInfoRequest(this, folderName);
        cmd.run();
        setResult(cmd.getFolderInfo());
    }
}
