/*
 * An SMTP command whose sendCommand writes nothing to the channel and only marks the command
 * finished.
 */
package com.aspose.email;

class SilentCommand extends SmtpCommand {
	public SilentCommand(CompletableCommand continuation) {
		super(StringDecoder.decode(new byte[] {}), continuation);
	}

	@Override
	public void sendCommand() {
		setFinished(true);
	}
}
