package com.aspose.email;

class SelectFolderAction extends RetryableAction
{
	//region Outer class reference
	private final ImapRestoreOperation that;
	//endregion 

	//region Constructor
	SelectFolderAction(ImapRestoreOperation that, ImapCommandContext p1, String p2)
	{
		this.that = that;
		this.P1 = p1;
		this.P2 = p2;
	}

	//endregion 

	//region Closure class instance fields
	private ImapCommandContext P1;
	private String P2;
	//endregion

	//region Methods
	@Override
	public void run()
	{new SelectFolderCommand(this.P1, this.P2).perform();}

	//endregion 

}
