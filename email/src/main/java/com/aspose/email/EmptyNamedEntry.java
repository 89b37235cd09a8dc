/*
 * An ImapCommand with a fixed command string that runs under a CompletableImapOperation parent.
 */
package com.aspose.email;

class EmptyNamedEntry extends ImapCommand
{
	public EmptyNamedEntry(CompletableImapOperation parent)
	{
		super(zbfi.a(new byte[]{}), parent);
	}
}
