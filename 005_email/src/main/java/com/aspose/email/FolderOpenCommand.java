package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class FolderOpenCommand extends CompletableImapOperation {
    private final String folderName;
    private final Boolean examine;
    private final boolean autoCommit;

    public FolderOpenCommand(IConnection parentConnection, String folderName, Boolean examine) {
        super(EncodedStrings.decode(new byte[] {}), parentConnection);

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[] {}));
        }

        this.folderName = folderName;
        this.examine = examine;
        autoCommit = ((ImapClient) getContext().getConnection().getClient()).getAutoCommit();
    }

    public FolderOpenCommand(ClientOperation parentOperation, String folderName, Boolean examine) {
        super(EncodedStrings.decode(new byte[] {}), parentOperation.getContext().getClient());

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[] {}));
        }

        setParent(parentOperation);

        this.folderName = folderName;
        this.examine = examine;
        autoCommit = ((ImapClient) getContext().getConnection().getClient()).getAutoCommit();
    }

    public FolderOpenCommand(EmailClient parentClient, String folderName, Boolean examine) {
        super(EncodedStrings.decode(new byte[] {}), parentClient);

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[] {}));
        }

        this.folderName = folderName;
        this.examine = examine;
        autoCommit = ((ImapClient) getContext().getConnection().getClient()).getAutoCommit();
    }

    public FolderOpenCommand(AsyncCommand parentCommand, String folderName, Boolean examine) {
        super(EncodedStrings.decode(new byte[] {}), parentCommand);

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[] {}));
        }

        this.folderName = folderName;
        this.examine = examine;
        autoCommit = ((ImapClient) getContext().getConnection().getClient()).getAutoCommit();
    }

    public FolderOpenCommand(AsyncCommand parentCommand, String folderName) {
        this(parentCommand, folderName, null);
    }

    @Override
    void startCore() {
        if (autoCommit && getContext().hasPendingChanges()) {
            ImapFolderDefaults defaults = new ImapFolderDefaults(this);
            try {
                defaults.run();
            } catch (ImapException e) {
                // ignored
            }
        }

        if (examine == null ? getContext().isReadOnlyByDefault() : examine) {
            new EmptyContentItem(this, folderName).run();
        } else {
            new SelectFolderCommand(this, folderName).run();
        }

        SearchResultCommand searchResult = new SearchResultCommand(this, new LineBuffer[] {
                new LineBuffer(EncodedStrings.decode(new byte[] {})) });
        searchResult.run();

        getContext().getFolderStatus().setMessageCount(searchResult.getNumbers().size());

        setResult(getContext().getFolderStatus());
    }
}
