/*
 * Sends a command whose bytes on the wire carry its parameters, while the logged line holds only
 * the command name and a decoded resource string. This keeps the parameters out of the log.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;

class MaskedCommand extends BaseWriter {

	public MaskedCommand(AsyncCommand command, String recipient) {
		super(ResourceStringDecoder.decode(new byte[] {}), command, recipient);
	}

	@Override
	public void send() {
		try {
			ByteBuilder sb = new ByteBuilder();
			sb.append(getCommandName()).append(parameters).append(lineTerminator);
			// the logged text does not repeat the command name and parameters
			HtmlStringBuilder logSb = new HtmlStringBuilder();
			logSb.append(getCommandName()).append(' ')
					.append(ResourceStringDecoder.decode(new byte[] {}));

			// The connection receives the real bytes and the separate log label together.
			getConnectionBase().writeLabeled(sb.toByteArray(), logSb.toString());

		} finally {
			// The command is marked finished even when building or writing throws.
			setFinished(true);
		}
	}

}
