package com.aspose.email;

class CreateFolderAction implements Runnable
{
	//region Outer class reference
	private ImapRestoreOperation that;
	//endregion 

	//region Constructor
	CreateFolderAction(ImapRestoreOperation that, CompletableImapOperation p1, String p2)
	{
		this.that = that;
		this.P1 = p1;
		this.P2 = p2;
	}

	//endregion 

	//region Closure class instance fields
	private CompletableImapOperation P1;
	private String P2;
	//endregion

	//region Methods
	@Override
	public void run()
	{new FolderCreateTask(this.P1, this.P2).execute();}

	//endregion 

}
