package com.aspose.email;

class ListFoldersAction implements Runnable
{
	//region Outer class reference
	private final ImapRestoreOperation that;
	//endregion 

	//region Constructor
	ListFoldersAction(ImapRestoreOperation that, ListFoldersOperation[] p1)
	{
		this.that = that;
		this.P1 = p1;
	}

	//endregion 

	//region Closure class instance fields
	private ListFoldersOperation[] P1;
	//endregion

	//region Methods
	@Override
	public void run()
	{this.P1[0].execute();}

	//endregion 

}
