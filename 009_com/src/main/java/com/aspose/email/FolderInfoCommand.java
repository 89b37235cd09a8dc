/*
 * Gathers status information for one named IMAP folder and returns it as the command result. Each
 * constructor validates the folder name and reads the client's auto-commit setting. doExecute then
 * runs an optional folder setup step, then a ReadOnlyEntry or FolderInfoResponse request chosen by
 * the UID setting, then a message list command whose size becomes the unread count.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;

class FolderInfoCommand extends ImapOperationBase
{

	private final String folderName;
	private final Boolean useUid;
	/**
	 * Captured once at construction, so later changes to the client's auto-commit setting do not
	 * affect this instance.
	 */
	private final boolean autoCommit;

	public FolderInfoCommand(IConnection connection, String folderName, Boolean useUid)
	{
		super(StringExtensions.newString(new byte[]{}), connection);

		if (r.a(folderName))
		{
			throw new AsposeArgumentException(StringExtensions.newString(new byte[]{}));
		}
		this.folderName = folderName;
		this.useUid = useUid;
		// The cast requires the fetch command's client to be an ImapClient; any other client type
		// fails here with ClassCastException.
		this.autoCommit = ((ImapClient) getFetchCommand().getContext().getClient()).getAutoCommit();
	}

	public FolderInfoCommand(ImapConnection parent, String folderName, Boolean useUid)
	{
		// Here the base is built from the parent's client, and the parent is attached afterwards
		// through setCommand, before autoCommit is read.
		super(StringExtensions.newString(new byte[]{}), parent.getContext().getClient());
		
		if (r.a(folderName))
		{
			throw new AsposeArgumentException(StringExtensions.newString(new byte[]{}));
		}

		setCommand(parent);
		this.folderName = folderName;
		this.useUid = useUid;
		this.autoCommit = ((ImapClient) getFetchCommand().getContext().getClient()).getAutoCommit();
	}

	public FolderInfoCommand(EmailClient parent, String folderName, Boolean useUid)
	{
		super(StringExtensions.newString(new byte[]{}), parent);
		
		if (r.a(folderName))
		{
			throw new AsposeArgumentException(StringExtensions.newString(new byte[]{}));
		}
		
		this.folderName = folderName;
		this.useUid = useUid;
		this.autoCommit = ((ImapClient) getFetchCommand().getContext().getClient()).getAutoCommit();
	}

	public FolderInfoCommand(EventedCommand parent, String folderName, Boolean useUid)
	{
		
		super(StringExtensions.newString(new byte[]{}), parent);
		
		if (r.a(folderName))
		{
			throw new AsposeArgumentException(StringExtensions.newString(new byte[]{}));
		}
		
		this.folderName = folderName;
		this.useUid = useUid;
		this.autoCommit = ((ImapClient) getFetchCommand().getContext().getClient()).getAutoCommit();	
	}

	public FolderInfoCommand(EventedCommand parent, String folderName)
	{
		this(parent, folderName, null);
	}

	@Override
	void doExecute()
	{
		if (autoCommit)
		{
			// Setup runs only when auto-commit is on and a folder is already selected.
			if (getFetchCommand().isFolderSelected())
			{
				ImapFolderSetup setup = new ImapFolderSetup(this);
				try
				{
					setup.execute();
				}
				catch (ImapException ex)
				{
					// A failure here does not stop the command.
				}
			}
		}

		// A null useUid, as passed by the two-argument constructor, is resolved on each run from
		// the fetch command's default.
		boolean useUid = this.useUid == null ? getFetchCommand().getDefaultUseUid() : this.useUid;
		if (useUid)
		{
			new ReadOnlyEntry(this, folderName).execute();
		}
		else
		{
			new FolderInfoResponse(this, folderName).execute();
		}

		ImapMessageListCommand messageList = new ImapMessageListCommand(this, new ContentHolder2[]{new ContentHolder2(StringExtensions.newString(new byte[]{}))});
		messageList.execute();
		
		// Replaces any unread count already on the fetch command's folder info with the number of
		// listed messages; for example, the count is 3 when the list returns three messages.
		getFetchCommand().getFolderInfo().setUnreadCount(messageList.getMessages().size());

		setResult(getFetchCommand().getFolderInfo());
	}
}
