package com.aspose.email;

class ImapFolderUpdate extends ImapCommand
{
	/**
	 * Creates a new instance of the class.
	 * 
	 * @param command Parent task.
	 */
	public ImapFolderUpdate(CancelableCommand command)
	{
		super(StringDecoder.decode(new byte[]{}), command);
	}

	/**
	 * Checks the server response and resets the selected folder state of the connection.
	 */
	@Override
	public void checkSuccess()
	{
		super.checkSuccess();
		this.getConnection().setState(1);
		this.getConnection().setSelectedFolder((ImapFolderInfo)null);
		this.getConnection().setEnabled(false);
	}
}
