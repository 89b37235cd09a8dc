/*
 * Runs a chain of child commands for one folder and returns the context's ImapFolderInfo as the
 * result. Each constructor rejects a null or empty folder name and records the examine option and
 * the client's auto-commit setting; the cast means the client must be an ImapClient. send
 * optionally runs a folder initializer, then either ValidEntry or FolderInfoCommand, and finally a
 * search whose hit count becomes the folder's match count.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class SelectFolderCommand extends ImapClientCommand
{
    private final String folderName;
    /**
     * Null defers the choice to the context's writable state in send; true or false picks the
     * branch directly.
     */
    private final Boolean examine;
    /**
     * Read once in the constructor, so later changes to the client's setting do not affect this
     * command.
     */
    private final boolean autoCommit;

    public SelectFolderCommand(IConnection email, String folder, Boolean examine)
    {
        super(StringDecoder.decode(new byte[] {}), email);
        if (StringUtils.isNullOrEmpty(folder))
        {
            throw new AsposeArgumentException( StringDecoder.decode(new byte[] {}));
        }

        folderName = folder;
        this.examine = examine;
        this.autoCommit = ((ImapClient) this.getContext().getSession().getClient()).getAutoCommit();
    }

    public SelectFolderCommand(CommandContext context, String mailbox, Boolean examine)
    {
        super(StringDecoder.decode(new byte[] {}), context.getSession().getClient());
        if (StringUtils.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException( StringDecoder.decode(new byte[] {}));

        // The context is set before auto-commit is read below, so that read goes through the
        // passed context.
        setContext(context);

        folderName = mailbox;
        this.examine = examine;
        this.autoCommit = ((ImapClient) this.getContext().getSession().getClient()).getAutoCommit();
    }

    public SelectFolderCommand(EmailClient client, String folder, Boolean examine)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        if (StringUtils.isNullOrEmpty(folder))
        {
            throw new AsposeArgumentException( StringDecoder.decode(new byte[] {}));
        }

        folderName = folder;
        this.examine = examine;
        this.autoCommit = ((ImapClient) this.getContext().getSession().getClient()).getAutoCommit();
    }

    public SelectFolderCommand(CompletableCommand command, String folder, Boolean examine)
    {
        super(StringDecoder.decode(new byte[] {}), command);
        if (StringUtils.isNullOrEmpty(folder))
        {
            throw new AsposeArgumentException( StringDecoder.decode(new byte[] {}));
        }

        folderName = folder;
        this.examine = examine;
        this.autoCommit = ((ImapClient) this.getContext().getSession().getClient()).getAutoCommit();
    }

    public SelectFolderCommand(CompletableCommand command, String folder)
    {
        this(command, folder, null);
    }

    @Override
    void send()
    {
        // The initializer runs only with auto-commit on and a subscribed context; an ImapException
        // from it is swallowed so the rest proceeds, while other exceptions propagate.
        if (autoCommit && getContext().isSubscribed())
        {
            ImapFolderInitializer initFolderStep = new ImapFolderInitializer(this);
            try
            {
                initFolderStep.execute();
            }
            catch (ImapException ex)
            {
                // initialization failures are ignored
            }
        }

        // A true examine, or a writable context when examine is null, runs ValidEntry; otherwise
        // FolderInfoCommand runs.
        if (examine == null ? getContext().isWritable() : examine)
        {
            ValidEntry validEntry = new ValidEntry(this, folderName);
            validEntry.execute();
        }
        else
        {
            FolderInfoCommand folderInfoCommand = new FolderInfoCommand(this, folderName);
            folderInfoCommand.execute();
        }
        SearchCommand getUidCommand = new SearchCommand(this, new EncodedText[] { new EncodedText(StringDecoder.decode(new byte[] {})) });
        getUidCommand.execute();

        // The number of items the search collected replaces whatever match count the folder info
        // held.
        getContext().getFolderInfo().setMatchCount(getUidCommand.getCollected().size());
        setResult(getContext().getFolderInfo());
    }
}
