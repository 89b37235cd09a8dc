package com.aspose.email;

/**
 * Implements the logic of the SELECT command
 */
class ImapSelectCommand extends ImapCommand {
	/**
	 * Initializes a new instance of the ImapSelectCommand class.
	 * 
	 * @param operation
	 *            The operation.
	 */
	public ImapSelectCommand(NotifyingOperation operation) {
		super(ByteStringDecoder.decode(new byte[] {}), operation);
	}

	@Override
	public void processResponse() {
		// run base logic
		super.processResponse();

		// set the folder access mode
		getSession().setAccessMode(1);

		// reset the folder information
		getSession().setFolderInfo((ImapFolderInfo) null);
	}
}
