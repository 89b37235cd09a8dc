/*
 * IMAP command that scans its responses and throws an ImapException for the first one of kind 2
 * with status 4; other responses, or none at all, pass silently.
 */
package com.aspose.email;

class ResponseErrorCommand extends ImapCommand {
	public ResponseErrorCommand(CompletableImapOperation request) {
		super(com.aspose.email.ResourceStringDecoder.decode(new byte[] {}), request);
	}

	@SuppressWarnings("incomplete-switch")
	@Override
	public void processResponse() {
		if (this.getResponses() == null || this.getResponses().length <= 0)
			return;

		for (ImapResponse response : this.getResponses()) {
			switch (response.getKind()) {
			case 2:
				if (response.getStatus() == 4) {
					throw new ImapException(response.getStatus(), response.getText());
				}
				break;
			}
		}
	}
}
