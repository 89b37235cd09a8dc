package com.aspose.email;

/** 
 Command that is run immediately when started.
*/
class ImapExecuteCommand extends ImapCommand
{
	/** 
	 Creates the new instance of ExecuteCommand.
	 
	 @param command 
	 Parent operation.
	*/
	public ImapExecuteCommand(NotifyingOperation command)
	{
		super(ByteStringDecoder.decode(new byte[] {
		}), command);
		immediate = true;
	}

	/** 
	 Executes the command
	*/
	@Override
	public void start()
	{
		run(true);
	}
}
