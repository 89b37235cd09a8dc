package com.aspose.email;

class DeleteMessageAction extends RetryableAction
{
	//region Outer class reference
	private final ImapRestoreOperation that;
	//endregion 

	//region Constructor
	DeleteMessageAction(ImapRestoreOperation that, ImapCommandContext p1, ImapMessageInfo p2)
	{
		this.that = that;
		this.P1 = p1;
		this.P2 = p2;
	}

	//endregion 

	//region Closure class instance fields
	private ImapCommandContext P1;
	private ImapMessageInfo P2;
	//endregion

	//region Methods
	@Override
	public void run()
	{{new DeleteMessageCommand(this.P1, this.P2.getUniqueId(), 0L, false).perform();}}

	//endregion 

}
