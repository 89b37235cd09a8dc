/*
 * Takes no command name, and send only marks it finished without writing anything.
 */
package com.aspose.email;

class ImapNullCommand extends ImapCommand3
{
	public ImapNullCommand(CompletableCommand completableCommand)
	{
		super(null, completableCommand);
	}

	@Override
	public void send()
	{
		this.setFinished(true);
	}
}
