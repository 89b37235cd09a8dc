/*
 * Selects an IMAP folder and records how many messages it holds. Every constructor rejects a null
 * or empty folder name and reads the client's auto-commit flag. start runs DefaultFolderSetup
 * first when auto-commit is on and a commit is pending. It then issues one of two selection
 * commands followed by a search, and stores the search count in the context's selected-folder
 * state, which also becomes the result.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class FolderSelectionCommand extends ImapCommandBase {
    private final String folderName;
    /**
     * Null means no preference; start then asks the context whether to use the alternative
     * selection command.
     */
    private final Boolean useAlternative;
    /**
     * Read once from the client at construction; construction fails with a ClassCastException if
     * the session's client is not an ImapClient.
     */
    private final boolean autoCommit;

    public FolderSelectionCommand(IConnection connection, String folderName,
            Boolean useAlternative) {
        super(ResourceStringReader.decodeString(new byte[] {}), connection);
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(ResourceStringReader.decodeString(
                    new byte[] {}));
        }

        this.folderName = folderName;
        this.useAlternative = useAlternative;
        this.autoCommit = ((ImapClient) getContext().getSession().getClient()).getAutoCommit();
    }

    public FolderSelectionCommand(ImapCommandContext commandContext, String folderName,
            Boolean useAlternative) {
        super(ResourceStringReader.decodeString(new byte[] {}), commandContext.getSession().getClient());
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(ResourceStringReader.decodeString(
                    new byte[] {}));
        }

        // The context is set before autoCommit is read below, because that read goes through
        // getContext().
        this.setContext(commandContext);
        this.folderName = folderName;
        this.useAlternative = useAlternative;
        this.autoCommit = ((ImapClient) getContext().getSession().getClient()).getAutoCommit();
    }

    public FolderSelectionCommand(EmailClient commandContext, String folderName,
            Boolean useAlternative) {
        super(ResourceStringReader.decodeString(new byte[] {}), commandContext);
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(ResourceStringReader.decodeString(
                    new byte[] {}));
        }

        this.folderName = folderName;
        this.useAlternative = useAlternative;
        this.autoCommit = ((ImapClient) getContext().getSession().getClient()).getAutoCommit();
    }

    public FolderSelectionCommand(AsyncCommand2 asyncCommand, String folderName,
            Boolean useAlternative) {
        super(ResourceStringReader.decodeString(new byte[] {}), asyncCommand);
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(ResourceStringReader.decodeString(
                    new byte[] {}));
        }
        this.folderName = folderName;
        this.useAlternative = useAlternative;
        this.autoCommit = ((ImapClient) getContext().getSession().getClient()).getAutoCommit();
    }

    public FolderSelectionCommand(AsyncCommand2 asyncCommand, String folderName) {
        // Passes null for useAlternative, so the context decides the selection command when start
        // runs.
        this(asyncCommand, folderName, null);
    }

    @Override
    void start() {
        // Runs before selection; an ImapException from it is caught and ignored, and selection
        // still goes ahead.
        if (autoCommit && getContext().hasPendingCommit()) {
            final DefaultFolderSetup folderSetup = new DefaultFolderSetup(this);
            try {
                folderSetup.execute();
            } catch (ImapException exp) {
            }
        }

        // Example: Boolean.TRUE always uses EmptyStringProperty, FALSE always uses
        // FolderInfoFetchCommand, and null follows getContext().useAlternativeSelect().
        if (this.useAlternative == null ? getContext().useAlternativeSelect() : this.useAlternative) {
            new EmptyStringProperty(this, folderName).execute();
        } else {
            new FolderInfoFetchCommand(this, folderName).execute();
        }

        // The search runs after selection, on this same command. The message count set below is
        // the number of UIDs the search returns, not a number taken from the selection reply.
        final ImapSearchCommand imapSearch = new ImapSearchCommand(this,
                new TextBuffer4[] { new TextBuffer4(ResourceStringReader.decodeString(new byte[] {})) });

        imapSearch.execute();
        getContext().getSelectedFolderState().setMessageCount(imapSearch.getUids().size());
        // The result is the context's own selected-folder state object, so later changes to that
        // state show through this result.
        setResult(getContext().getSelectedFolderState());
    }
}
