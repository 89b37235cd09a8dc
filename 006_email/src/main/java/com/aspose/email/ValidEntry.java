package com.aspose.email;

class ValidEntry extends FolderInfoCommand
{
	public ValidEntry(CompletableCommand uidCommand, String uids)
	{
		super(zbfa.a(new byte[]{}), uidCommand, uids);
	}

	@Override
	public boolean isFlagsSupported()
	{
		return true;
	}
}
