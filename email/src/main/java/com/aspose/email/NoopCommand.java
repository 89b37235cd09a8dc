/*
 * Sends NOOP on an SmtpConnector session and throws SmtpException unless the reply code is 250.
 */
package com.aspose.email;

class NoopCommand extends SmtpCommand {
	public NoopCommand(SmtpConnector session) {
		super("NOOP", session);
	}

	@Override
	public void parseResponse() {
		super.parseResponse();
		if (getResponseCode() != 250) {
			throw new SmtpException(getResponseCode(), getResponseText());
		}
	}
}
