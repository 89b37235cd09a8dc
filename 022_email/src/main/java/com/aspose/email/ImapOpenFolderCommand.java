/*
 * Opens an IMAP folder on the session and returns the session's folder info. Each constructor
 * rejects a null or empty folder name and reads the client's auto-commit setting once. doExecute
 * first runs an ImapFolderDefaults step when auto-commit is on and a folder is already selected,
 * and ignores an ImapException from it. It then opens the folder with either EmptyContentItem or
 * ImapSelectFolderCommand, depending on the read-only choice. Finally it runs a fetch and stores
 * the number of matched ids as the folder's message count.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class ImapOpenFolderCommand extends ImapCommandBase
{
	private final String folderName;

	/**
	 * Three states: null defers to the session's read-only default when the command runs, while
	 * TRUE or FALSE fixes the choice.
	 */
	private final Boolean readOnly;

	/**
	 * Taken from the client when the command is built, so later changes to the client's setting
	 * don't affect this command.
	 */
	private final boolean autoCommit;

	public ImapOpenFolderCommand(IConnection obj, String folderName, Boolean readOnly)
	{
		super(StringDecoder.decode(new byte[]{}), obj);
		if (StringUtil.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		this.folderName = folderName;

		this.readOnly = readOnly;
		// The cast requires the session's client to be an ImapClient; any other client type throws
		// ClassCastException here.
		this.autoCommit = ((ImapClient) getSession().getConnection().getClient()).getAutoCommit();
	}

	public ImapOpenFolderCommand(ImapSession imapProtocolSession, String folderName, Boolean readOnly)
	{
		super(StringDecoder.decode(new byte[]{}), imapProtocolSession.getConnection().getClient());
		if (StringUtil.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		// The session must be set before the auto-commit read below, because that read goes
		// through getSession().
		setSession(imapProtocolSession);
		this.folderName = folderName;

		this.readOnly = readOnly;
		this.autoCommit = ((ImapClient) getSession().getConnection().getClient()).getAutoCommit();
	}

	public ImapOpenFolderCommand(EmailClient emailClient, String folderName, Boolean readOnly)
	{
		super(StringDecoder.decode(new byte[]{}), emailClient);
		if (StringUtil.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		this.folderName = folderName;

		this.readOnly = readOnly;
		this.autoCommit = ((ImapClient) getSession().getConnection().getClient()).getAutoCommit();
	}

	public ImapOpenFolderCommand(NotifyingOperation callerInfo, String folderName, Boolean readOnly)
	{
		super(StringDecoder.decode(new byte[]{}), callerInfo);
		if (StringUtil.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		this.folderName = folderName;
		this.readOnly = readOnly;
		this.autoCommit = ((ImapClient) getSession().getConnection().getClient()).getAutoCommit();
	}

	public ImapOpenFolderCommand(NotifyingOperation callerInfo, String folderName)
	{
		// A null read-only flag means doExecute uses the session default.
		this(callerInfo, folderName, (Boolean) null);
	}

	@Override
	void doExecute()
	{
		if (autoCommit && getSession().isFolderSelected())
		{
			ImapFolderDefaults imapFolderDefaults = new ImapFolderDefaults(this);
			try
			{
				imapFolderDefaults.execute();
			}
			catch (ImapException e)
			{
			}
		}

		// Example: with readOnly null and a session default of true, EmptyContentItem runs; with
		// readOnly FALSE, the folder is selected even if the default is true.
		if ((this.readOnly == (Boolean) null) ? getSession().isReadOnlyDefault() : this.readOnly.booleanValue())
		{
			new EmptyContentItem(this, folderName).execute();
		}
		else
		{
			new ImapSelectFolderCommand(this, folderName).execute();
		}
		ImapFetchCommand fetchCommand = new ImapFetchCommand(this, new ContentHolder[]{new ContentHolder(StringDecoder.decode(new byte[]{}))});
		fetchCommand.execute();

		// The fetched id count replaces whatever message count the open step stored in the
		// session's folder info.
		getSession().getFolderInfo().setMessageCount(fetchCommand.getMatchedIds().size());

		setResult(getSession().getFolderInfo());

	}
}
