/*
 * Result task whose startCore calls complete() at once, with no other work.
 */
package com.aspose.email;

class Pop3CompletedCommand extends Pop3ResultTask
{
	public Pop3CompletedCommand(CompletableImapOperation owner)
	{
		super(StringDecoder.decode(new byte[] {  }), owner);
	}

	@Override
	void startCore()
	{
		complete();
	}
}
