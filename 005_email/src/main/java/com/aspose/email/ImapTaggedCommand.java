package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;

class ImapTaggedCommand extends ImapCommand {
	private final String mailboxName;
	private final String argument;

	/**
	 * Initializes a new instance of the ImapTaggedCommand class.
	 * 
	 * @param parent
	 *            The parent command
	 * @param mailboxName
	 *            The name of the mailbox to issue the command to
	 * @param argument
	 *            An argument to append to the command.
	 */
	public ImapTaggedCommand(AsyncCommand parent, String mailboxName,
			String argument) {
		super(ResourceStringDecoder
				.decode(new byte[] {}), parent);

		this.mailboxName = mailboxName;
		this.argument = argument;
	}

	/**
	 * Sends current IMAP command to the server.
	 */
	@Override
	public void send() {
		try {
			ByteBuilder command = new ByteBuilder();
			command.writeString(getMailboxNameValue()).writeChar(' ')
					.writeString(getCommandName()).writeChar(' ').writeString(mailboxName)
					.writeChar(' ').writeString(argument).writeBytes(lineEnd);

			// the logged text hides the argument
			HtmlStringBuilder escaped = new HtmlStringBuilder();

			escaped.append(getMailboxNameValue()).append(' ').append(getCommandName())
					.append(' ').append(mailboxName).append(' ')
					.append(Formatter.emptyDefault)
					.append(ResourceStringDecoder.decode(new byte[] {}));

			getConnection().send(command.toBytes(), escaped.toString());
		} catch (RuntimeException e) {
			throw new ImapException("An error has arisen while command is sent.", e);
		}
		finally{
			setCanceled(true);
		}
	}

	/**
	 * Gets string representation of the protocol command.
	 */
	@Override
	public String getCommandText() {
		return (StringHelper.format((ResourceStringDecoder
				.decode(new byte[] {})),
				new Object[] { mailboxName, argument }));
	}

	/**
	 * The method checks validity of LastResponse
	 */
	@Override
	public void validateResponse() {
		super.validateResponse();

		if (getLastResponse() != null
				&& getLastResponse().getType() == 0) {
			getResponse().setStatus(1);
		}
	}
}
