/*
 * Sends an SMTP command built from a decoded name and an argument, written in a single write.
 * checkReply treats per-recipient acceptances and refusals as ordinary outcomes, so the caller
 * reads the result from getReplyCode.
 */
package com.aspose.email;

class SmtpSendCommand extends SmtpCommand {

	public SmtpSendCommand(CompletableImapOperation op, String arg) {
		super(StringDecoder.decode(new byte[]{}), op, arg);
	}

	@Override
	public void send() {
		ByteWriter writer = new ByteWriter();
		writer.appendString(getCommandName());
		writer.appendString(StringDecoder.decode(new byte[]{}));
		writer.appendString(getParameter());
		writer.appendString(lineEnd);
		getTransport().write(writer.toByteArray());

		setSent(true);
	}

	public final String getRecipient() {
		return getParameter();
	}

	@Override
	public void checkReply() {

		super.checkReply();

		// 250, 251, 450, 452 and 550 to 553 all return without throwing. Any other code below 400
		// is a protocol violation.
		switch (getReplyCode()) {
		case 250:
			return;
		case 251:
			return;
		case 550:
			return;
		case 551:
			return;
		case 552:
			return;
		case 553:
			return;
		case 450:
			return;
		case 452:
			return;

		default:
			if (getReplyCode() < 400) {
				throw new SmtpException("The server committed a protocol violation.", getReplyText());
			}

			throw new SmtpException(getReplyCode(), getReplyText(), true);

		}

	}

}
