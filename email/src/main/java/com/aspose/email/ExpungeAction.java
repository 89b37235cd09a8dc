package com.aspose.email;

class ExpungeAction implements Runnable
{
	//region Outer class reference
	private final ImapRestoreOperation that;
	//endregion 

	//region Constructor
	ExpungeAction(ImapRestoreOperation that, CompletableImapOperation p1)
	{
		this.that = that;
		this.P1 = p1;
	}

	//endregion 

	//region Closure class instance fields
	private CompletableImapOperation P1;
	//endregion

	//region Methods
	@Override
	public void run()
	{new ImapExpungeTask(this.P1).execute();}

	//endregion 

}
