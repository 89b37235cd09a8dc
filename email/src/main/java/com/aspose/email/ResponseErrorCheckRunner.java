/*
 * Operation whose start simply executes one ResponseErrorCommand against its own channel.
 */
package com.aspose.email;

class ResponseErrorCheckRunner extends ImapCommandBase2 {
	public ResponseErrorCheckRunner(ProtocolClient channel) {
		super(ResourceStringDecoder.decode(new byte[] {}), channel);
	}

	@Override
	void startCore() {
		new ResponseErrorCommand(this).execute();
	}
}
