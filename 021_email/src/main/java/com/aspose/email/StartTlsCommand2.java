/*
 * IMAP STARTTLS command that keeps the first collected response when it completes.
 */
package com.aspose.email;

class StartTlsCommand2 extends ImapCommand {
	private ImapResponseData response;

	public StartTlsCommand2(ImapClient2 client) {
		super("STARTTLS", client);
	}

	@Override
	public void onComplete() {
		response = getResponses()[0];
	}
}
