/*
 * Runs an IMAP step for a non-empty folder name: it either creates the folder or runs a
 * FolderInfoTask on it, then fetches the UID list and stores its size as the selected folder's
 * message count. That selected folder is the task's result. Both main constructors reject a null
 * or empty name and read the client's auto-commit setting when the task is built, so a later
 * change to that setting does not affect a task that already exists.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class FolderRemoveTask extends CancelableCommand
{
	private final String folderName;
	private final boolean create;
	private final boolean autoCommit;

	public FolderRemoveTask(BaseConnection context, String folderName)
	{
		this(context, folderName, false);
	}

	public FolderRemoveTask(CancelableCommand parentTask, String folderName)
	{
		this(parentTask, folderName, false);
	}

	public FolderRemoveTask(BaseConnection context, String folderName, boolean create)
	{
		super(ByteStrings.decode(new byte[]{}), context);

		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(ByteStrings.decode(new byte[]{}));
		}

		this.folderName = folderName;
		this.create = create;

		// The session's client is cast to ImapClient, so a session with any other client type
		// fails here with ClassCastException.
		autoCommit = ((ImapClient)getContext().getSession().getClient()).getAutoCommit();
	}

	public FolderRemoveTask(CancelableCommand parentTask, String folderName, boolean create)
	{
		super(ByteStrings.decode(new byte[]{}), parentTask);

		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(ByteStrings.decode(new byte[]{}));
		}

		this.folderName = folderName;
		this.create = create;

		autoCommit = ((ImapClient)getContext().getSession().getClient()).getAutoCommit();
	}

	@Override
	void doExecute()
	{
		// Get connection
		ImapConnection connection = (ImapConnection)getContext();

		// Update the folder state first if autocommit is enabled
		if (autoCommit && connection.isEnabled())
		{
			ImapFolderUpdate command = new ImapFolderUpdate(this);
			// Only ImapException is swallowed, so a failed update does not block the create or
			// info step; other runtime exceptions still propagate.
			try
			{
				command.execute();
			}
			catch (ImapException e)
			{
				// Errors of the update are ignored
			}
		}

		// With create true, the folder is created on the server; with false, the existing name is
		// only passed to FolderInfoTask.
		if (create)
		{
			ImapCreateFolderCommand command = new ImapCreateFolderCommand(this, folderName);
			command.execute();
		}
		else
		{
			FolderInfoTask c = new FolderInfoTask(this, folderName);
			c.execute();
		}

		FetchUidListTask fetchTask = new FetchUidListTask(this, new ImapArgument[]{new ImapArgument(ByteStrings.decode(new byte[]{}))});
		// The fetch runs after the create or info step. If it returns 12 UIDs, the selected
		// folder's message count becomes 12.
		fetchTask.execute();

		// Store the message count on the selected folder and return the folder
		connection.getSelectedFolder().setMessageCount(fetchTask.getUids().size());
		setResult(connection.getSelectedFolder());
	}
}
