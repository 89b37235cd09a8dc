package com.aspose.email;

class DeleteFolderAction implements Runnable
{
	//region Outer class reference
	private final ImapRestoreOperation that;
	//endregion 

	//region Constructor
	DeleteFolderAction(ImapRestoreOperation that, CompletableImapOperation p1, ImapFolderInfo p2)
	{
		this.that = that;
		this.P1 = p1;
		this.P2 = p2;
	}

	//endregion 

	//region Closure class instance fields
	private CompletableImapOperation P1;
	private ImapFolderInfo P2;
	//endregion

	//region Methods
	@Override
	public void run()
	{new DeleteFolderOperation(this.P1, this.P2.getName()).execute();}

	//endregion 

}
