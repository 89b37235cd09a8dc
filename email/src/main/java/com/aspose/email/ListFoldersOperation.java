/*
 * An IMAP operation that runs one folder listing command and sets its result to an
 * ImapFolderInfoCollection. The command form depends on which of referenceName and parentFolder
 * are set. When loadFullInfo is set, a FileFetchTask runs for each listed folder, and its
 * ImapFolderInfo replaces the listed entry. The options and return options are only stored here
 * and handed out by the getters.
 */
package com.aspose.email;

/**
 * Lists the folders of the mailbox (all of them, or those below a parent folder); with full info
 * each listed folder is opened for its status as well.
 */
class ListFoldersOperation extends ImapCommandBase2
{
	private final String referenceName;
	private final String parentFolder;
	private final boolean loadFullInfo;
	// LIST selection options and return options (extended LIST)
	private final int options;
	private final int returnOptions;

	/**
	 * The three constructors differ only in what the command runs through: a client, a connection
	 * or a parent operation.
	 */
	public ListFoldersOperation(EmailClient client, String referenceName, String parentFolder, boolean loadFullInfo, int options, int returnOptions)
	{
		super(XorStringDecoder.decode(new byte[] {}), client);
		this.referenceName = referenceName;
		this.parentFolder = parentFolder;
		this.loadFullInfo = loadFullInfo;
		this.options = options;
		this.returnOptions = returnOptions;
	}

	public ListFoldersOperation(IConnection connection, String referenceName, String parentFolder, boolean loadFullInfo, int options, int returnOptions)
	{
		super(XorStringDecoder.decode(new byte[] {}), connection);
		this.referenceName = referenceName;
		this.parentFolder = parentFolder;
		this.loadFullInfo = loadFullInfo;
		this.options = options;
		this.returnOptions = returnOptions;
	}

	public ListFoldersOperation(CompletableImapOperation parent, String referenceName, String parentFolder, boolean loadFullInfo, int options, int returnOptions)
	{
		super(XorStringDecoder.decode(new byte[] {}), parent);
		this.referenceName = referenceName;
		this.parentFolder = parentFolder;
		this.loadFullInfo = loadFullInfo;
		this.options = options;
		this.returnOptions = returnOptions;
	}

	public final int getOptions()
	{
		return options;
	}

	public final int getReturnOptions()
	{
		return returnOptions;
	}

	@Override
	void startCore()
	{
		ListFoldersCommand command;
		// referenceName wins: it is sent together with parentFolder, which may be null. Only when
		// it is null does parentFolder alone choose the one-argument form, and with neither set
		// all folders are listed.
		if (referenceName != null)
		{
			command = new ListFoldersCommand(this, referenceName, parentFolder);
		}
		else if (parentFolder != null)
		{
			command = new ListFoldersCommand(this, parentFolder);
		}
		else
		{
			command = new ListFoldersCommand(this);
		}
		command.execute();

		Object listed = command.getResult();
		// Any result that is not a collection gives an empty one, so the operation never sets a
		// null result.
		ImapFolderInfoCollection folders = listed instanceof ImapFolderInfoCollection
			? (ImapFolderInfoCollection) listed
			: new ImapFolderInfoCollection();

		if (loadFullInfo)
		{
			ImapFolderInfoCollection full = new ImapFolderInfoCollection();
			for (ImapFolderInfo folder : folders)
			{
				// A fetch that does not return an ImapFolderInfo keeps the listed entry, so full
				// has the same count and order as folders.
				FileFetchTask task = new FileFetchTask(this, folder.getName());
				task.execute();
				Object info = task.getResult();
				full.add(info instanceof ImapFolderInfo ? (ImapFolderInfo) info : folder);
			}
			folders = full;
		}

		setResult(folders);
	}
}
