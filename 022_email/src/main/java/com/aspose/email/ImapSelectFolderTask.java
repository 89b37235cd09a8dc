/*
 * A task that, when started, runs one of two commands with itself as the operation:
 * ImapSelectCommand if useSelect is set, otherwise ImapFolderDefaults. The constructors differ
 * only in where the connection comes from.
 */
package com.aspose.email;

/**
 * IMAP task that runs either a select command or a folder defaults command.
 */
class ImapSelectFolderTask extends ImapCommandBase {
	private boolean useSelect;

	public ImapSelectFolderTask(ImapSession imapSession, boolean useSelect) {
		super(ByteStringDecoder.decode(new byte[] {}), imapSession.getOwner().getConnection());
		// Only this constructor binds a session, which the selected command later reads through
		// getSession().
		super.setSession(imapSession);
		this.useSelect = useSelect;
	}

	public ImapSelectFolderTask(IConnection connectionIO, boolean useSelect) {
		super(ByteStringDecoder.decode(new byte[] {}), connectionIO);
		this.useSelect = useSelect;
	}

	public ImapSelectFolderTask(EmailClient client, boolean useSelect) {
		super(ByteStringDecoder.decode(new byte[] {}), client);
		this.useSelect = useSelect;
	}

	@Override
	void start() {
		if (this.useSelect) {
			// select the folder
			new ImapSelectCommand(this).run();
		} else {
			new ImapFolderDefaults(this).run();
		}
	}
}
