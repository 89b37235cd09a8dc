/*
 * Result task adding no behaviour beyond the name it passes to Pop3ResultTask.
 */
package com.aspose.email;

class Pop3QueryTask extends Pop3ResultTask
{
	public Pop3QueryTask(CompletableImapOperation owner)
	{
		super(StringDecoder.decode(new byte[] {  }), owner);
	}
}
