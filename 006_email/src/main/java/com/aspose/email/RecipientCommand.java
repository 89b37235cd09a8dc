/*
 * An SMTP command that writes its name, a decoded string and its parameter as one line ending in
 * lineTerminator, sends it on the channel and marks itself finished. The reply code is then sorted
 * into accepted, tolerated or failing codes.
 */
package com.aspose.email;

class RecipientCommand extends SmtpCommand {
	public RecipientCommand(CompletableCommand continuation, String password) {
		super(StringDecoder.decode(new byte[] {}), continuation, password);

	}

	@Override
	public void sendCommand() {
		ByteWriter writer = new ByteWriter();

		writer.writeString(getCommandName());
		writer.writeString(StringDecoder.decode(new byte[] {}));
		writer.writeString(getParameter());
		writer.writeString(lineTerminator);

		getChannel().send(writer.toByteArray());
		setFinished(true);
	}

	public final String getResponseText2() {
		return getParameter();
	}

	@Override
	public void readResponse() {
		super.readResponse();
		// 250 and 251, and also 550-553, 450 and 452, return without throwing, leaving the code
		// for the caller. Any other code below 400, for example 354, is reported as a protocol
		// violation. Other codes, such as 421, throw SmtpException with the code and the reply
		// text.
		switch (getResponseCode()) {
		case 250:
		case 251:
			return;
		case 550:
		case 551:
		case 552:
		case 553:
		case 450:
		case 452:
			return;
		default:

			{
				if (getResponseCode() < 400) {
					throw new SmtpException("The server committed a protocol violation.", getResponseText());
				}
				throw new SmtpException(getResponseCode(), getResponseText(), true);
			}
		}
	}
}
