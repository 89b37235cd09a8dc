package com.aspose.email;

/**
 * Runs an ImapFolderCommand for the given folder name.
 */
class ImapFolderCommandTask extends ImapCommandBase2 {
	/**
	 * Initializes a new instance of the ImapFolderCommandTask class.
	 * 
	 * @param connection
	 *            The connection to perform on.
	 * @param folderName
	 *            The name of the folder.
	 */
	public ImapFolderCommandTask(IConnection connection, String folderName) {

		super(zblm.a(new byte[]{}), connection);
		this.folderName = folderName;
	}

	/**
	 * Initializes a new instance of the ImapFolderCommandTask class.
	 * 
	 * @param EmailClient
	 *            The client
	 * @param FolderName
	 *            The name of folder
	 */

	public ImapFolderCommandTask(EmailClient EmailClient, String FolderName) {
		super(zblm.a(new byte[]{}), EmailClient);
		this.folderName = FolderName;
	}

	private final String folderName;

	@Override
	void startCore() {

		new ImapFolderCommand(this, this.folderName).execute();
	}

}
