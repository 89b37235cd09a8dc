/*
 * Minimal IMAP command fixing only its name and session; everything else inherited.
 */
package com.aspose.email;

class ImapSimpleCommand extends ImapCommand
{
	public ImapSimpleCommand(NotifyingOperation session)
	{
		super(zbny.a(new byte[]{}), session);
	}
}
