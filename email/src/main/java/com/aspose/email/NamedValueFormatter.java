/*
 * Builds an IMAP command whose text is a template filled with the name and value, each passed
 * through MailboxNameCodec.encode, while the command keyword and operation go to ImapCommand.
 */
package com.aspose.email;

class NamedValueFormatter extends ImapCommand
{
	private final String name;
	private final String value;

	public NamedValueFormatter(CompletableImapOperation operation, String name, String value)
	{
		super(EncodedStrings.decode(new byte[]{}), operation);
		this.name = name;
		this.value = value;
	}

	@Override
	public String buildCommand()
	{
		return com.aspose.ms.System.StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{MailboxNameCodec.encode(name), MailboxNameCodec.encode(value)});
	}
}
