/*
 * Selects the folder in slot 0 of the given array by running a SelectFolderTask on the owner. The
 * exporter uses it to open each folder before listing its messages and to reselect the earlier
 * folder at the end.
 */
package com.aspose.email;

class FinalizeFolderAction extends CancellationCallback
{
    final PersonalStorageExporter backup;
    final PersonalStorageExporter owner;
    final ImapFolderInfo[] folders;

    FinalizeFolderAction(PersonalStorageExporter backup, PersonalStorageExporter owner, ImapFolderInfo[] folder)
    {
        this.backup = backup;
        this.owner = owner;
        this.folders = folder;
    }

    @Override
    public void run()
    {
        SelectFolderTask task = new SelectFolderTask(owner, folders[0].getName());
        task.execute();
    }
}
