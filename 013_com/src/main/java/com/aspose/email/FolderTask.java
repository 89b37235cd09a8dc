/*
 * Runs an IMAP select on the given folder label and makes the selected folder's information its
 * result; the three constructors differ only in what the command is attached to.
 */
package com.aspose.email;

class FolderTask extends ImapCommandBase {
	private final String label;

	public FolderTask(IConnection connection, String label) {
		super(ByteStringHelper.decode(new byte[] {}), connection);
		this.label = label;
	}

	public FolderTask(EmailClient client, String label) {
		super(ByteStringHelper.decode(new byte[] {}), client);
		this.label = label;
	}

	public FolderTask(CompletableRequest request, String label) {
		super(ByteStringHelper.decode(new byte[] {}), request);
		this.label = label;
	}

	@Override
	void executeCore() {
		final ImapSelectCommand select = new ImapSelectCommand(this, label);
		select.execute();

		setResult(select.getFolderInfo());
	}
}
