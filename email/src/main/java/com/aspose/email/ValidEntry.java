/*
 * A folder-info command with a fixed name over the given UID set that always reports itself as
 * read-only.
 */
package com.aspose.email;

class ValidEntry extends FolderInfoCommand
{
	public ValidEntry(CompletableImapOperation uidCommand, String uids)
	{
		super(zbfa.a(new byte[]{}), uidCommand, uids);
	}

	@Override
	public boolean isReadOnly()
	{
		return true;
	}
}
