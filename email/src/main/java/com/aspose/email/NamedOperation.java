/*
 * An IMAP command that formats its two string arguments into the command text. Each argument is
 * encoded in modified UTF-7, the form IMAP uses for mailbox names.
 */
package com.aspose.email;

class NamedOperation  extends ImapCommand {
	
	private final String first;
	private final String second;
	
	public NamedOperation(CompletableImapOperation session, String param1, String param2) {
		super(header_search.decode(new byte[] {}), session);
		this.first = param1;
		this.second = param2;
	}
	
	@Override
	public String buildCommand()
	{
		return com.aspose.ms.System.StringHelper.format(header_search.decode(new byte[] {}), new Object[]{ImapUtf7Codec.encodeModifiedUtf7(this.first), ImapUtf7Codec.encodeModifiedUtf7(this.second)});
	}
}
