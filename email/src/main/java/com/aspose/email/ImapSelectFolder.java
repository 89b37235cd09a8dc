/*
 * A task that selects a folder by running an ImapSelectCommand2 for the stored name. It can be
 * built from a connection, a client or an ongoing operation, and startCore executes the command
 * with this task as its request.
 */
package com.aspose.email;

class ImapSelectFolder extends ImapCommandBase2 {
	private final String folderName;

	public ImapSelectFolder(IConnection connection, String folderName) {
		super(ResourceStringDecoder.decode(new byte[]{}), connection);
		this.folderName = folderName;
	}

	public ImapSelectFolder(EmailClient client, String folderName) {
		super(ResourceStringDecoder.decode(new byte[]{}), client);
		this.folderName = folderName;
	}

	public ImapSelectFolder(CompletableImapOperation request, String folderName) { 
		super(ResourceStringDecoder.decode(new byte[]{}), request);
		this.folderName = folderName;
	}

	@Override
	 void startCore() {
		ImapSelectCommand2 select = new ImapSelectCommand2(this, folderName);
		select.execute();
	}
}
