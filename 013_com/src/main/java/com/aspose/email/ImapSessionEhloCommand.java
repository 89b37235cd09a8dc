/*
 * Passes a decoded string, the ImapSession and a name to the SmtpEhloCommand2 base.
 */
package com.aspose.email;

class ImapSessionEhloCommand extends SmtpEhloCommand2
{
	public ImapSessionEhloCommand(ImapSession session, String name)
	{
		super(ResourceStringDecoder.decode(new byte[]
			{}), session, name);
	}
}
