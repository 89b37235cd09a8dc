package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.collections.generic.List;

/**
 * Recreates a folder under a new parent folder, recursing into its subfolders and transferring its messages.
 */
class FolderSyncCommand extends CompositeImapCommand
{

	/**
	 * Initializes a new instance of the {@link FolderSyncCommand} class.
	 *
	 * @param connection The server connection.
	 * @param parentFolder the parent folder name where a new folder will be created.
	 * @param folderName the source folder name.
	 */
	public FolderSyncCommand(IConnection connection, String parentFolder, String folderName)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.parentFolder = parentFolder;
		this.folderName = folderName;
	}

	/**
	 * Initializes a new instance of the {@link FolderSyncCommand} class.
	 *
	 * @param client The email client.
	 * @param parentFolder the parent folder name where a new folder will be created.
	 * @param folderName the source folder name.
	 */
	public FolderSyncCommand(EmailClient client, String parentFolder, String folderName)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		this.parentFolder = parentFolder;
		this.folderName = folderName;
	}

	/**
	 * Initializes a new instance of the {@link FolderSyncCommand} class.
	 *
	 * @param parent The parent request.
	 * @param parentFolder the parent folder name where a new folder will be created.
	 * @param folderName the source folder name.
	 */
	public FolderSyncCommand(CompletableCommand parent, String parentFolder, String folderName)
	{
		super(StringDecoder.decode(new byte[]{}), parent);
		this.parentFolder = parentFolder;
		this.folderName = folderName;
	}

	@Override
	void execute()
	{
		// List all subfolders
		ListFoldersCommand command;
		(command = new ListFoldersCommand(this, null, folderName, false, 0, 0)).run();
		ImapFolderInfoCollection folders = (ImapFolderInfoCollection) command.getCommandResult();
		// Build the target folder path
		ImapSession session;
		String root = (session = ((ImapSession)getConnection().getSession())).getDelimiter();

		String[] parts;
		String name = (parts = StringExtensions.split(folderName, new String[]{root}, 1))[parts.length - 1];
		String path = StringExtensions.isNullOrEmpty(parentFolder) ? name : StringExtensions.concat(new String[]{parentFolder, root, name});

		try
		{
			(new OpenFolderCommand(this,path)).run();
		}
		catch (RuntimeException ex)
		{
			// the target folder could not be opened: create it
			(new CreateFolderTask(this, path)).run();
		}
		if (folders != null)
		{
			for (ImapFolderInfo subfolder : folders)
			{
				(new FolderSyncCommand(this, path, subfolder.getName())).run();
			}
		}
		(new OpenFolderCommand(this,folderName)).run();
		ListMessagesCommand readMsgs ;
		(readMsgs =  new ListMessagesCommand(this, folderName, 0L, false, null, true)).run();
		ImapMessageInfoCollection msgs = (ImapMessageInfoCollection) readMsgs.getCommandResult();
		if (msgs.size() > 0)
		{
			List uids = new List();
			for (ImapMessageInfo msg : msgs)
			{
				uids.addItem(msg.getUniqueId());
			}
			MessageFetchCommand msgCopy = new MessageFetchCommand(this, path, uids, true, true);
			msgCopy.run();
		}
		new ImapSelectTask(this, folderName).run();
	}

	private final String parentFolder;
	private final String folderName;
}
