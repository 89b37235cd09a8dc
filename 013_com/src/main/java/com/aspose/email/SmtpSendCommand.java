/*
 * Sends an SMTP command line built from the command name, a separator, the given argument text and
 * the trailer, and accepts only reply code 250.
 */
package com.aspose.email;

class SmtpSendCommand extends SmtpCommand2 {
	public SmtpSendCommand(CompletableRequest request, String commandLine) {
		super(com.aspose.email.ResourceStringDecoder.decode(new byte[] {}), request, commandLine);
	}

	@Override
	public void sendCommand() {
		ByteBuilder commandLine = new ByteBuilder();
		commandLine.append(getCommandName());
		commandLine.append(com.aspose.email.ResourceStringDecoder.decode(new byte[] {}));
		commandLine.append(getCommandLine());
		commandLine.append(trailer);
		getConnection().writeAll(commandLine.toByteArray());
		this.setCompleted(true);
	}

	@SuppressWarnings("incomplete-switch")
	@Override
	public void checkResponse() {
		super.checkResponse();
		switch (this.getResponseCode()) {
		case 250:
			break;
		default:
			// Any other code below 400, such as 354, is reported as a protocol violation; codes of
			// 400 and above, such as 550, raise an exception carrying the code.
			if (this.getResponseCode() < 400) {
				throw new SmtpException("The server committed a protocol violation.", this.getResponseText());
			} else {
				throw new SmtpException(this.getResponseCode(), this.getResponseText(), true);
			}
		}
	}
}
