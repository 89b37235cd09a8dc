package com.aspose.email;

class DeleteMessageAction implements Runnable
{
	//region Outer class reference
	private final ImapRestoreOperation that;
	//endregion 

	//region Constructor
	DeleteMessageAction(ImapRestoreOperation that, CompletableImapOperation p1, ImapMessageInfo p2)
	{
		this.that = that;
		this.P1 = p1;
		this.P2 = p2;
	}

	//endregion 

	//region Closure class instance fields
	private CompletableImapOperation P1;
	private ImapMessageInfo P2;
	//endregion

	//region Methods
	@Override
	public void run()
	{{new DeleteMessageOperation(this.P1, this.P2.getUniqueId(), 0L, false).execute();}}

	//endregion 

}
