/*
 * Result task that only passes its name and owner to Pop3ResultTask.
 */
package com.aspose.email;

class Pop3PingCommand extends Pop3ResultTask
{

	public Pop3PingCommand(CompletableImapOperation owner)
	{
		super(StringDecoder.decode(new byte[] {  }), owner);
	}
}
