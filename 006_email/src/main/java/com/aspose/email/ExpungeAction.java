package com.aspose.email;

class ExpungeAction extends RetryableAction
{
	//region Outer class reference
	private final ImapRestoreOperation that;
	//endregion 

	//region Constructor
	ExpungeAction(ImapRestoreOperation that, ImapCommandContext p1)
	{
		this.that = that;
		this.P1 = p1;
	}

	//endregion 

	//region Closure class instance fields
	private ImapCommandContext P1;
	//endregion

	//region Methods
	@Override
	public void run()
	{new ExpungeCommand(this.P1).perform();}

	//endregion 

}
