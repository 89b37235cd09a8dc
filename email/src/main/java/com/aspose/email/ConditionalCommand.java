package com.aspose.email;

class ConditionalCommand extends ImapCommandBase2 {
    private boolean useAlternate;

    /// <summary>
    /// Initializes a new instance of the <see cref="ConditionalCommand" /> class.
    /// </summary>
    /// <param name="session">The session.</param>
    /// <param name="alternateFolderQuery">If set to <c>true</c> [alternate].</param>
    public ConditionalCommand(ImapSession session, boolean alternateFolderQuery) {
        super(ByteStringHelper.decode(new byte[] {}), session);
        super.setSession(session);
        this.useAlternate = alternateFolderQuery;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ConditionalCommand"/> class.
    /// </summary>
    /// <param name="connection"></param>
    /// <param name="alternateFolderQuery">if set to <c>true</c> [alternate].</param>
    public ConditionalCommand(IConnection connection, boolean alternateFolderQuery) {
        super(ByteStringHelper.decode(new byte[] {}), connection);
        this.useAlternate = alternateFolderQuery;
    }

    public ConditionalCommand(EmailClient client, boolean alternateFolderQuery) {
        super(ByteStringHelper.decode(new byte[] {}), client);
        this.useAlternate = alternateFolderQuery;
    }

    /// <summary>
    /// Starts this instance.
    /// </summary>
    @Override
    void startCore() {
        // the flag picks which folder command runs
        (useAlternate ? new SetFolderStateCommand(this) : new ImapDefaultFolder(this)).execute();
    }
}
