package com.aspose.email;

class DeleteFolderAction extends RetryableAction
{
	//region Outer class reference
	private final ImapRestoreOperation that;
	//endregion 

	//region Constructor
	DeleteFolderAction(ImapRestoreOperation that, ImapCommandContext p1, ImapFolderInfo p2)
	{
		this.that = that;
		this.P1 = p1;
		this.P2 = p2;
	}

	//endregion 

	//region Closure class instance fields
	private ImapCommandContext P1;
	private ImapFolderInfo P2;
	//endregion

	//region Methods
	@Override
	public void run()
	{new DeleteFolderCommand(this.P1, this.P2.getName()).perform();}

	//endregion 

}
