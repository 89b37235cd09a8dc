package com.aspose.email;

class CreateFolderAction extends RetryableAction
{
	//region Outer class reference
	private ImapRestoreOperation that;
	//endregion 

	//region Constructor
	CreateFolderAction(ImapRestoreOperation that, ImapCommandContext p1, String p2)
	{
		this.that = that;
		this.P1 = p1;
		this.P2 = p2;
	}

	//endregion 

	//region Closure class instance fields
	private ImapCommandContext P1;
	private String P2;
	    @Override
    public void run()
    {
        SelectFolderTask task = new SelectFolderTask(owner, folders[0].getName());
        task.execute();
    }

	//endregion 


    PersonalStorageExporter backup;

PersonalStorageExporter owner;

ImapFolderInfo[] folders;

    CreateFolderAction(PersonalStorageExporter backup, PersonalStorageExporter owner, ImapFolderInfo[] folders)
    {
        this.backup = backup;
        this.owner = owner;
        this.folders = folders;
    }
}
