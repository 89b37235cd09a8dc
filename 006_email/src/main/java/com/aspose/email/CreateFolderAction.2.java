package com.aspose.email;

class CreateFolderAction extends CancellationCallback
{
    final PersonalStorageExporter backup;
    final PersonalStorageExporter owner;
    final ImapFolderInfo[] folders;

    CreateFolderAction(PersonalStorageExporter backup, PersonalStorageExporter owner, ImapFolderInfo[] folders)
    {
        this.backup = backup;
        this.owner = owner;
        this.folders = folders;
    }

    @Override
    public void run()
    {
        SelectFolderTask task = new SelectFolderTask(owner, folders[0].getName());
        task.execute();
    }
}
