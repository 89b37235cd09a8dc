package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/// <summary>
/// Get folder info command
/// </summary>
class ImapFolderInfoCommand extends ImapTask {
    private final String folderName;
    private final boolean autoCommit;
    private final Boolean subscribedOnly;

    /// <summary>
    /// Construct ImapFolderInfoCommand on IConnection object
    /// </summary>
    /// <param name="connection">IMAP connection layer</param>
    /// <param name="folderName">Folder name</param>
    public ImapFolderInfoCommand(IConnection connection, String folderName, Boolean subscribedOnly) {
        super(zbmn.a(new byte[]{}), connection);

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(zbmn.a(new byte[]{}));
        }

        this.folderName = folderName;
        this.subscribedOnly = subscribedOnly;
        this.autoCommit = (((ImapClient) super.getImapContext().getConnection().getClient()).getAutoCommit());
    }

    /// <summary>
    /// Construct ImapFolderInfoCommand on ImapCommandRequest object
    /// </summary>
    /// <param name="request">ImapCommandRequest object</param>
    /// <param name="folderName">Folder name</param>
    public ImapFolderInfoCommand(ImapCommandRequest request, String folderName, Boolean subscribedOnly) {
        super(zbmn.a(new byte[]{}), request.getConnection().getClient());

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(zbmn.a(new byte[]{}));
        }

        setRequest(request);

        this.folderName = folderName;
        this.subscribedOnly = subscribedOnly;
        this.autoCommit = (((ImapClient) super.getImapContext().getConnection().getClient()).getAutoCommit());
    }

    /// <summary>
    /// Construct ImapFolderInfoCommand on EmailClient object
    /// </summary>
    /// <param name="client">IMAP client</param>
    /// <param name="folderName">Folder name</param>
    public ImapFolderInfoCommand(EmailClient client, String folderName, Boolean subscribedOnly) {
        super(zbmn.a(new byte[]{}), client);

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(zbmn.a(new byte[]{}));
        }

        this.folderName = folderName;
        this.subscribedOnly = subscribedOnly;
        this.autoCommit = (((ImapClient) super.getImapContext().getConnection().getClient()).getAutoCommit());
    }

    /// <summary>
    /// Construct ImapFolderInfoCommand on ImapSession object
    /// </summary>
    /// <param name="context">IMAP session</param>
    /// <param name="folderName">Folder name</param>
    public ImapFolderInfoCommand(ImapSession context, String folderName, Boolean subscribedOnly) {
        super(zbmn.a(new byte[]{}), context);

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(zbmn.a(new byte[]{}));
        }

        this.folderName = folderName;
        this.subscribedOnly = subscribedOnly;
        this.autoCommit = (((ImapClient) super.getImapContext().getConnection().getClient()).getAutoCommit());
    }

    /// <summary>
    /// Construct ImapFolderInfoCommand on ImapSession object
    /// </summary>
    /// <param name="context">IMAP session</param>
    /// <param name="folderName">Folder name</param>
    public ImapFolderInfoCommand(ImapSession context, String folderName) {
        this(context, folderName, null);
    }

    /// <summary>
    /// Derived class override this function to implement specific action.
    /// </summary>
    @Override
    void execute() {
        if (this.autoCommit && getImapContext().hasUncommittedChanges()) {
            ImapSelectFolderTask selectFolderTask = new ImapSelectFolderTask(this);
            try {
                selectFolderTask.run();
            } catch (ImapException e) {
            }
        }
        if (this.subscribedOnly == null ? getImapContext().getDefaultSubscribedOnly() : this.subscribedOnly) {
            new EmptyPart(this, this.folderName).run();
        } else {
            new ImapSelectCommand(this, this.folderName).run();
        }

        UidCommand command = new UidCommand(this, new ImapEncodedNode[] { new ImapEncodedNode(zbmn.a(new byte[]{})) });
        command.run();
        getImapContext().getFolderInfo().setUnreadMessageCount(command.getUids().size());

        setResult(getImapContext().getFolderInfo());
    }
}
