package com.aspose.email;

class ResponseErrorCheckRunner extends ImapCommandBase {
	public ResponseErrorCheckRunner(ProtocolChannel channel) {
		super(ResourceStringDecoder.decode(new byte[] {}), channel);
	}

	@Override
	void start() {
		new ResponseErrorCommand(this).execute();
	}
}
