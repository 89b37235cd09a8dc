/*
 * Opens an IMAP mailbox and returns the session's folder information with a freshly computed
 * new-message count. Each constructor rejects a null or empty mailbox name and records the
 * client's auto-commit setting. startCore then may run a FolderInitializer, and next runs either
 * an EmptyBinaryEntity or an ImapSelectFolderTask for the mailbox. It ends with an
 * ImapBatchCommand whose UID count overwrites the new-message count on the session's folder info.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapFolderOpenTask extends ImapCommandBase2 {
    private final String mailboxName;
    private final Boolean preferSelect;
    /**
     * Read once at construction, so a later change to the client's auto-commit setting does not
     * affect this task; the cast requires the context's client to be an ImapClient.
     */
    private final boolean autoCommitOnEntry;

    public ImapFolderOpenTask(IConnection client, String mailboxName, Boolean preferSelect) {
        super(XorStringDecoder.decode(new byte[]{}), client);
        if (StringHelper.isNullOrEmpty(mailboxName))
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        this.mailboxName = mailboxName;
        this.preferSelect = preferSelect;
        autoCommitOnEntry = ((ImapClient) getSession().getContext().getClient()).getAutoCommit();
    }

    public ImapFolderOpenTask(ImapSession session, String mailboxName, Boolean preferSelect) {
        super(XorStringDecoder.decode(new byte[]{}), session.getContext().getClient());
        if (StringHelper.isNullOrEmpty(mailboxName))
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        // The session is attached before the auto-commit lookup below, because that lookup reaches
        // the client through getSession().
        setSession(session);
        this.mailboxName = mailboxName;
        this.preferSelect = preferSelect;
        autoCommitOnEntry = ((ImapClient) getSession().getContext().getClient()).getAutoCommit();
    }

    public ImapFolderOpenTask(EmailClient imapClient, String mailboxName, Boolean preferSelect) {
        super(XorStringDecoder.decode(new byte[]{}), imapClient);
        if (StringHelper.isNullOrEmpty(mailboxName))
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        this.mailboxName = mailboxName;
        this.preferSelect = preferSelect;
        autoCommitOnEntry = ((ImapClient) getSession().getContext().getClient()).getAutoCommit();
    }

    public ImapFolderOpenTask(CompletableImapOperation parent, String mailboxName, Boolean preferSelect) {
        super(XorStringDecoder.decode(new byte[]{}), parent);
        if (StringHelper.isNullOrEmpty(mailboxName))
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        this.mailboxName = mailboxName;
        this.preferSelect = preferSelect;
        autoCommitOnEntry = ((ImapClient) getSession().getContext().getClient()).getAutoCommit();
    }

    public ImapFolderOpenTask(CompletableImapOperation parent, String mailboxName) {
        this(parent, mailboxName, null);
    }

    @Override
    void startCore() {
        if ((autoCommitOnEntry) && (getSession().isConnected())) {
            FolderInitializer initializer = new FolderInitializer(this);
            try {
                // An ImapException from this step is swallowed, so the mailbox is still opened
                // when it fails.
                initializer.execute();
            } catch (ImapException ignored) {
            }
        }
        //select the folder
        boolean folderSelected = preferSelect == null ? getSession().isSelected() : preferSelect;
        // folderSelected comes from preferSelect, or from the session's isSelected() when
        // preferSelect is null; when it is true an EmptyBinaryEntity runs for the mailbox,
        // otherwise an ImapSelectFolderTask does.
        if (folderSelected) {
            new EmptyBinaryEntity(this, mailboxName).execute();
        } else {
            new ImapSelectFolderTask(this, mailboxName).execute();
        }
        ImapBatchCommand batchCommand = new ImapBatchCommand(this, new TextHolder[]{new TextHolder(XorStringDecoder.decode(new byte[]{}))});
        batchCommand.execute();
        // The number of UIDs the batch command returns replaces the count on the shared folder
        // info, e.g. 4 UIDs set it to 4 whatever value the select stored.
        getSession().getFolderInfo().setNewMessageCount(batchCommand.getUids().size());
        setResult(getSession().getFolderInfo());
    }
}
