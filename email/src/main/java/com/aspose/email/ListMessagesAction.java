package com.aspose.email;

class ListMessagesAction implements Runnable
{
	//region Outer class reference
	private final ImapRestoreOperation that;
	//endregion 

	//region Constructor
	ListMessagesAction(ImapRestoreOperation that, ImapSearchTask[] p1)
	{
		this.that = that;
		this.P1 = p1;
	}

	//endregion 

	//region Closure class instance fields
	private ImapSearchTask[] P1;
	//endregion

	//region Methods
	@Override
	public void run()
	{this.P1[0].execute();}

	//endregion 

}
