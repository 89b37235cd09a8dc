package com.aspose.email;

class EmptyNamedEntry extends ImapCommand
{
	public EmptyNamedEntry(AsyncCommand parent)
	{
		super(zbfi.a(new byte[]{}), parent);
	}
}
