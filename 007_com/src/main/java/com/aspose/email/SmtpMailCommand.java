/*
 * Sends one SMTP command line built from the command name, a separator and the arguments, and
 * accepts only reply code 250.
 */
package com.aspose.email;

class SmtpMailCommand extends SmtpCommand {
	public SmtpMailCommand(final CancelableCommand parent, final String argument) {
		super(StringDecoder.decode(new byte[]{}), parent, argument);
	}

	@Override
	public void send() {
		final TextBuilder sb = new TextBuilder();
		sb.append(this.getCommandName());
		sb.append(StringDecoder.decode(new byte[]{}));
		sb.append(this.getArguments());
		sb.append(lineTerminator);
		this.getClient().write(sb.getData());
		// Reached only when write returns normally.
		this.setSent(true);
	}

	@Override
	public void checkSuccess() {
		super.checkSuccess();
		switch (this.getStatusCode()) {
		case 250:
			break;
		default:
			// Codes below 400 other than 250, such as 354, count as a protocol violation; codes of
			// 400 and above raise an error carrying the code.
			if (this.getStatusCode() < 400) {
				throw new SmtpException("The server committed a protocol violation.", this.getConnection());
			}
			throw new SmtpException(this.getStatusCode(), this.getConnection(), true);
		}
	}
}
