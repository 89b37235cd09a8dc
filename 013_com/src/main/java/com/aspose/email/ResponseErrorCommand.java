package com.aspose.email;

class ResponseErrorCommand extends ImapCommand {
	public ResponseErrorCommand(CompletableImapOperation request) {
		super(com.aspose.email.ResourceStringDecoder.decode(new byte[] {}), request);
	}

	@SuppressWarnings("incomplete-switch")
	@Override
	public void checkResponse() {
		if (this.getResponses() == null || this.getResponses().length <= 0)
			return;

		for (ImapResponseLine response : this.getResponses()) {
			switch (response.getSequence()) {
			case 2:
				if (response.getCount() == 4) {
					throw new ImapException(response.getCount(), response.getLine());
				}
				break;
			}
		}
	}
}
