/*
 * Prepares a named folder on an IMAP connection as one composite command. Every constructor
 * rejects a null or empty name and caches the client's auto-commit setting. Execute first runs an
 * optional configuration step, then picks one of two sub-commands from the read-only choice.
 * Finally it runs a search, stores the hit count as the folder count in the context statistics and
 * calls updateStatistics.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class OpenFolderCommand extends ImapCommand
{
    private final String folderName;
    /**
     * Boxed so that null can mean use the context's default, which Execute resolves.
     */
    private final Boolean readOnly;
    private final boolean autoCommit;

    public OpenFolderCommand(IConnection parent, String folderName, Boolean readOnly)
    {
        super(StringDecoder.decode(new byte[]{}), parent);
        if (StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        this.folderName = folderName;
        this.readOnly = readOnly;
        // The client is cast to ImapClient, so a context holding another client type fails here
        // with a ClassCastException.
        this.autoCommit = ((ImapClient)this.getContext().getSettings().getClient()).getAutoCommit();
    }

    public OpenFolderCommand(ImapFolder parent, String folderName, Boolean readOnly)
    {
        super(StringDecoder.decode(new byte[]{}), parent.getSettings().getClient());
        if (StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        // This overload uses the folder's client as parent and attaches the folder itself.
        this.attachFolder(parent);
        this.folderName = folderName;
        this.readOnly = readOnly;
        this.autoCommit = ((ImapClient)this.getContext().getSettings().getClient()).getAutoCommit();
    }

    public OpenFolderCommand(EmailClient parent, String folderName, Boolean readOnly)
    {
        super(StringDecoder.decode(new byte[]{}), parent);
        if (StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        this.folderName = folderName;
        this.readOnly = readOnly;
        this.autoCommit = ((ImapClient)this.getContext().getSettings().getClient()).getAutoCommit();
    }

    public OpenFolderCommand(CompletableImapOperation parent, String folderName, Boolean readOnly)
    {
        super(StringDecoder.decode(new byte[]{}), parent);
        if (StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        this.folderName = folderName;
        this.readOnly = readOnly;
        this.autoCommit = ((ImapClient)this.getContext().getSettings().getClient()).getAutoCommit();
    }

    public OpenFolderCommand(CompletableImapOperation parent, String folderName)
    {
        // Passes null for readOnly, leaving the choice to the context default when Execute runs.
        this(parent, folderName, (Boolean)null);
    }

    @Override
    void Execute()
    {
        // The configuration step runs only with auto-commit on and a live connection. An
        // ImapException from it is swallowed, so the rest of Execute still goes ahead.
        if (this.autoCommit && this.getContext().isConnected())
        {
            ImapFolderConfigurator folderConfigurationCommand = new ImapFolderConfigurator(this);
            try
            {
                folderConfigurationCommand.executeCommand();
            }
            catch (ImapException exc)
            {
                // failures here are ignored
            }
        }

        // Null falls back to isReadOnlyDefault. True runs ParentContainerPart and false runs
        // FolderInfoCommand, both for the same folder name.
        if (this.readOnly == null ? this.getContext().isReadOnlyDefault() : this.readOnly)
            (new ParentContainerPart(this, this.folderName)).executeCommand();
        else
        {
            (new FolderInfoCommand(this, this.folderName)).executeCommand();
        }

        SearchCommand searchCommand = new SearchCommand(this, new TextContent[]{new TextContent(StringDecoder.decode(new byte[]{}))});
        searchCommand.executeCommand();
        // Only the number of search hits, not their values, becomes the folder count.
        this.getContext().getStatistics().setFolderCount(searchCommand.getSearchResults().size());
        updateStatistics(this.getContext().getStatistics());
    }
}
