/*
 * Runs the folder-list task held in slot 0 of a shared array, so that
 * PersonalStorageExporter.runWithRetry can repeat it and then read its result from the same array.
 */
package com.aspose.email;

class FetchFolderListAction extends CancellationCallback
{
    final PersonalStorageExporter owner;

    final FolderListTask[] folderListHolder;

    FetchFolderListAction(PersonalStorageExporter owner, FolderListTask[] foldersHolder)
    {
        this.owner = owner;
        this.folderListHolder = foldersHolder;
    }

    @Override
    public void run()
    {
        folderListHolder[0].execute();
    }
}
