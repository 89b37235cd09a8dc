package com.aspose.email;

class ListFoldersAction extends RetryableAction
{
	//region Outer class reference
	private final ImapRestoreOperation that;
	//endregion 

	//region Constructor
	ListFoldersAction(ImapRestoreOperation that, ListFoldersCommand[] p1)
	{
		this.that = that;
		this.P1 = p1;
	}

	//endregion 

	//region Closure class instance fields
	private ListFoldersCommand[] P1;
	//endregion

	//region Methods
	@Override
	public void run()
	{this.P1[0].perform();}

	//endregion 

}
