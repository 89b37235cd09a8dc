/*
 * Runs as one step of the owning restore task, removing the given folder by name through a
 * FolderRemoveTask bound to the supplied command.
 */
package com.aspose.email;

class FolderRemoveStep extends ImapStep
{
	final ImapRestoreTask owner;
	final CancelableCommand command;
	final ImapFolderInfo folder;
	FolderRemoveStep(ImapRestoreTask Outer, CancelableCommand command, ImapFolderInfo folder)
	{
		owner = Outer;
		this.command = command;
		this.folder = folder;
	}
	@Override
	public void run()
	{
		FolderRemoveTask removeTask = new FolderRemoveTask(command, folder.getName());
		removeTask.execute();
	}
}
