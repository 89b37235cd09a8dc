package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;

class MaskedCommand extends BaseWriter {

	public MaskedCommand(AsyncCommand command, String recipient) {
		super(ResourceStringDecoder.decode(new byte[] {}), command, recipient);
	}

	@Override
	public void execute() {
		try {
			ByteBuilder sb = new ByteBuilder();
			sb.writeString(getTag()).writeChar(' ').writeString(getName()).writeString(parameters);
			// the logged text does not repeat the command name and parameters
			HtmlStringBuilder logSb = new HtmlStringBuilder();
			logSb.append(getTag()).append(' ').append(Formatter.emptyDefault)
					.append(ResourceStringDecoder.decode(new byte[] {}));

			getConnection().send(sb.toBytes(), logSb.toString());

		} finally {
			setFinished(true);
		}
	}

}
