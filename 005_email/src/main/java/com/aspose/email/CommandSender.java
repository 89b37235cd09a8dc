package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * This command treated as simple write method, it writes text to socket without any extra logic attached
 */
class CommandSender extends SmtpCommand {

	private volatile String argument;

	/**
	 * Constructor for CommandSender.
	 * @param command
	 * @param data
	 */
	public CommandSender(AsyncCommand command, String data) {
		super(EncodedStrings.decode(new byte[] {}), command, data);
	}

	/**
	 * Constructor for CommandSender.
	 * @param command
	 * @param arg
	 * @param data
	 */
	public CommandSender(AsyncCommand command, String arg, String data) {
		super(EncodedStrings.decode(new byte[] {}), command, data);
		argument = arg;
	}

	@Override
	public void execute() {
		ByteBuilder sb = new ByteBuilder();
		if (!StringHelper.isNullOrEmpty(argument)) {
			sb.writeString(getCommandName());
			sb.writeChar(' ');
			sb.writeString(argument);
			sb.writeChar(' ');
			sb.writeString(getData());

			sb.writeString(lineEnd);

			getChannel().writeBytes(sb.toBytes());
		} else {
			sb.writeString(getData());
			sb.writeString(lineEnd);
			getChannel().writeTraced(sb.toBytes(),
					StringHelper.concat(new String[] { Formatter.PREFIX, EncodedStrings.decode(new byte[] {}) }));
		}
		setCompleted(true);
	}
}
