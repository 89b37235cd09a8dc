/*
 * A Pop3ResultTask with a fixed command string and the given parent.
 */
package com.aspose.email;

class ResultTask extends Pop3ResultTask
{
	public ResultTask(CompletableImapOperation parent)
	{
		super((StringDecoder.decode(new byte[] {}))
			, parent);
	}
}
