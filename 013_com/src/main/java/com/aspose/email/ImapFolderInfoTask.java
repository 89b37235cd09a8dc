/*
 * Collects information about one named IMAP folder and makes it the task result. startCore first
 * runs ImapDefaultFolder when the auto-commit snapshot is on and the session has pending changes.
 * It then queries the folder with either NamedEmptyProperty or ImapFolderStatusCommand. Last, it
 * runs a TaskedCommand and writes its UID count into the session's folder info, which becomes the
 * result.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

// available for internal use
class ImapFolderInfoTask extends ImapCommandBase2
{
	private final String folderName;
	private final Boolean useExtendedList;
	/**
	 * Copied from the client when the task is built, so changing the client's auto-commit setting
	 * later does not affect this task.
	 */
	private final boolean autoCommit;
	
	public ImapFolderInfoTask(IConnection connection, String folderName, Boolean useExtendedList)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), connection);

		// Every constructor rejects a null or empty name before storing it, so startCore passes
		// folderName on unchecked.
		if (StringHelper.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		this.folderName = folderName;
		this.useExtendedList = useExtendedList;
		this.autoCommit = ((ImapClient)getSession().getConnection().getClient()).getAutoCommit();
	}

	public ImapFolderInfoTask(ImapSession2 context, String folderName, Boolean useExtendedList)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), context.getConnection().getClient());
		
		if (StringHelper.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		// The session must be set before the auto-commit read below, which goes through
		// getSession().
		setSession(context);
		this.folderName = folderName;
		this.useExtendedList = useExtendedList;
		this.autoCommit = ((ImapClient)getSession().getConnection().getClient()).getAutoCommit();
	}

	public ImapFolderInfoTask(EmailClient client, String folderName, Boolean useExtendedList)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), client);

		if (StringHelper.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		this.folderName = folderName;
		this.useExtendedList = useExtendedList;
		this.autoCommit = ((ImapClient)getSession().getConnection().getClient()).getAutoCommit();
	}
	
	public ImapFolderInfoTask(CompletableImapOperation request, String folderName, Boolean useExtendedList)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), request);

		if (StringHelper.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		this.folderName = folderName;
		this.useExtendedList = useExtendedList;
		this.autoCommit = ((ImapClient)getSession().getConnection().getClient()).getAutoCommit();
	}

	public ImapFolderInfoTask(CompletableImapOperation request, String folderName)
	{
		// Passing null defers the extended-list choice to the session's setting at the time
		// startCore runs.
		this(request, folderName, null);
	}
	
	@Override
	void startCore()
	{
		// if need internal COMMIT by autocommit option
		if (autoCommit && (getSession()).hasPendingChanges())
		{
			// Flushes pending session changes before querying; an ImapException is swallowed so
			// the folder query still runs.
			final ImapDefaultFolder defaultFolder = new ImapDefaultFolder(this);
			try
			{
				defaultFolder.execute();
			}
			catch (ImapException error)
			{
				// error ignored
			}
		}

		String folderImapFullName;
		boolean extendedListEnabled;
		// create IMAP full folder's name
		folderImapFullName = folderName;
		// use the protocol extensions?
		extendedListEnabled = useExtendedList == null ? (getSession()).isExtendedListEnabled() : (boolean)this.useExtendedList;

		// An explicit useExtendedList wins; only null falls back to the session's
		// isExtendedListEnabled().
		if (extendedListEnabled)
		{
			// create operation
			NamedEmptyProperty nopTransaction = new NamedEmptyProperty(this, folderImapFullName);
			nopTransaction.execute();
		}
		else
		{
			// create operation
			ImapFolderStatusCommand statusCommand = new ImapFolderStatusCommand(this,folderImapFullName);
			statusCommand.execute();
		}
		// Runs after either query branch and relies on the session already holding a folder info
		// object to update.
		TaskedCommand uidEntry = new TaskedCommand(this, new ValueBuffer[]{new ValueBuffer(ResourceStringDecoder.decode(new byte[]{}))});
		uidEntry.execute();
		// The UID count overwrites any total parsed from the status reply; for example, 12 UIDs
		// set the total to 12.
		getSession().getFolderInfo().setTotalMessageCount(uidEntry.getUids().size());
		// store the folder information as the task result
		setResult(getSession().getFolderInfo());
	}
	
}
