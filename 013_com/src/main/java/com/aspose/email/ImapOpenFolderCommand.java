/*
 * Opens a named folder and reports how many messages a search finds in it. Every constructor
 * rejects a null or empty name and reads the client's auto-commit setting once. process() may
 * first run a removal of deleted messages, then issues one of two open commands chosen by the
 * read-only option, and then runs a single-term search. It stores the match count in the session's
 * folder info and returns that folder info as the result. Each sub-command is built with this
 * command as its context.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapOpenFolderCommand extends ImapCommandBase2
{
    private final String folderName;
    /**
     * Three-state: null defers to the session's read-only mode at process time, true runs
     * DefaultRecipientEntry and false runs ImapSelectFolderCommand.
     */
    private final Boolean option;
    /**
     * Captured at construction, so later changes to the client's auto-commit setting do not affect
     * this command.
     */
    private final boolean autoCommit;

    public ImapOpenFolderCommand(IConnection connection, String folderName, Boolean option)
    {
        super(StringDecoder.decode(new byte[]{}), connection);
        if(StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        } else
        {
            this.folderName = folderName;
            this.option = option;
            // The cast requires the session's client to be an ImapClient; any other client makes
            // the constructor fail with ClassCastException.
            autoCommit = ((ImapClient)getSession().getConnection().getClient()).getAutoCommit();
            return;
        }
    }

    public ImapOpenFolderCommand(ClientTask task, String folderName, Boolean option)
    {
        super(StringDecoder.decode(new byte[]{}), task.getConnection().getClient());
        if(StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        } else
        {
            setParent(task);
            this.folderName = folderName;
            this.option = option;
            autoCommit = ((ImapClient)getSession().getConnection().getClient()).getAutoCommit();
            return;
        }
    }

    public ImapOpenFolderCommand(EmailClient client, String folderName, Boolean option)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        if(StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        } else
        {
            this.folderName = folderName;
            this.option = option;
            autoCommit = ((ImapClient)getSession().getConnection().getClient()).getAutoCommit();
            return;
        }
    }

    public ImapOpenFolderCommand(CompletableImapOperation context, String folderName, Boolean option)
    {
        super(StringDecoder.decode(new byte[]{}), context);
        if(StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        } else
        {
            this.folderName = folderName;
            this.option = option;
            autoCommit = ((ImapClient)getSession().getConnection().getClient()).getAutoCommit();
            return;
        }
    }

    public ImapOpenFolderCommand(CompletableImapOperation context, String folderName)
    {
        // A null option means the session's read-only mode decides at process time which open
        // command is sent.
        this(context, folderName, null);
    }

    void process()
    {
        // The removal runs only when auto-commit was on at construction and the session reports
        // deleted messages.
        if(autoCommit && getSession().hasDeletedMessages())
        {
            ImapRemoveCommand expunge = new ImapRemoveCommand(this);
            try
            {
                expunge.execute();
            }
            // a failed removal does not stop the folder from being opened
            catch(ImapException exc) { }
        }
        // Example: with option null and the session in read-only mode, the condition is true and
        // DefaultRecipientEntry runs.
        if(option == null ? getSession().isReadOnlyMode() : option.booleanValue())
        {
            (new DefaultRecipientEntry(this, folderName)).execute();
        } else
        {
            (new ImapSelectFolderCommand(this, folderName)).execute();
        }
        ImapSearchCommand search = new ImapSearchCommand(this, (new ImapSearchTerm[] {
            new ImapSearchTerm(StringDecoder.decode(new byte[]{}))
        }));
        search.execute();
        // The count is the number of UIDs the search collected, replacing whatever count the
        // folder info held.
        getSession().getFolderInfo().setCount(search.getUids().size());
        setResult(getSession().getFolderInfo());
    }
}
