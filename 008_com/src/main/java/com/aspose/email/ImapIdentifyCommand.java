/*
 * IMAP command whose execute builds an IdentificationCommand from itself and the stored
 * identification info, runs process, then copies that command's result as its own. The two
 * constructors differ only in passing a connection or a client to the base.
 */
package com.aspose.email;

class ImapIdentifyCommand extends ImapCommandBase {
	private final ImapIdentificationInfo identificationInfo;

	public ImapIdentifyCommand(IConnection connection, ImapIdentificationInfo clientIdentificationInfo) {
		super(zbfb.a(new byte[]{}), connection);
		identificationInfo = clientIdentificationInfo;
	}

	public ImapIdentifyCommand(EmailClient client, ImapIdentificationInfo clientIdentificationInfo) {
		super(zbfb.a(new byte[]{}), client);
		identificationInfo = clientIdentificationInfo;
	}

	@Override
	void execute() {
		IdentificationCommand command = new IdentificationCommand(this, identificationInfo);
		command.process();
		setResult(command.getResult());
	}
}
