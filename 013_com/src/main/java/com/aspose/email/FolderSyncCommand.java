package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

class FolderSyncCommand extends ImapCommandBase {
	private final String parentPath;

	private final String folderName;

	/**
	 * Initializes an instance of the FolderSyncCommand class
	 * 
	 * @param session the session.
	 * @param path the path.
	 * @param name the name.
	 */
	public FolderSyncCommand(IConnection session, String path, String name) {
		super(ResourceStringDecoder.decode(new byte[]{}), session);
		parentPath = path;
		folderName = name;
	}

	/**
	 * Initializes an instance of the FolderSyncCommand class
	 * 
	 * @param client The IMAP client.
	 * @param path the path.
	 * @param name the name.
	 */
	public FolderSyncCommand(EmailClient client, String path, String name) {
		super(ResourceStringDecoder.decode(new byte[]{}), client);
		parentPath = path;
		folderName = name;
	}

	/**
	 * Initializes a new instance of the FolderSyncCommand class.
	 * 
	 * @param session The IMAP session.
	 * @param path the path.
	 * @param name the name.
	 */
	public FolderSyncCommand(CompletableRequest session, String path, String name) {
		super(ResourceStringDecoder.decode(new byte[]{}), session);
		parentPath = path;
		folderName = name;

	}

	/**
	 * Execute task
	 */
	@Override
	void start() {
		ListFoldersCommand2 getSubFolders = new ListFoldersCommand2(this, null, folderName, false, 0, 0);

		getSubFolders.run();

		Iterable<ImapFolderInfo> folders = (ImapFolderInfoCollection) getSubFolders.getResult();

		String separator = ((ImapNamespaceInfo) getSession().getNamespace()).getDelimiter();

		String[] namespaces = StringHelper.split(folderName, new String[] { separator }, 1);

		String name = namespaces[namespaces.length - 1];
		String path = StringHelper.isNullOrEmpty(parentPath) ? name : StringHelper.concat(new String[] { parentPath, separator, name });

		try {
			new ImapFolderInfoTask(this, path).run();
		} catch (RuntimeException e) {
			new NamedResourceTask(this, path).run();
		}

		if (folders != null) {
			for (ImapFolderInfo folder : folders) {
				new FolderSyncCommand(this, path, folder.getName()).run();
			}
		}

		new ImapFolderInfoTask(this, folderName).run();

		ListMessagesTask getFolderMessages = new ListMessagesTask(this, folderName, 0L, false, null, true);
		getFolderMessages.run();

		ImapMessageInfoCollection infos = (ImapMessageInfoCollection) getFolderMessages.getResult();
		if (infos.size() > 0) {

			List<String> uids = new List<String>();
			for (ImapMessageInfo info : infos) {
				uids.addItem(info.getUniqueId());
			}

			new MessageOperation(this, path, uids, true, true).run();
		}

		new ImapSelectFolder(this, folderName).run();
	}
}
