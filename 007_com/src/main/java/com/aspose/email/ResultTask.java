package com.aspose.email;

class ResultTask extends ResultHolderTask
{
	public ResultTask(CancelableCommand parent)
	{
		super((StringDecoder.decode(new byte[] {}))
			, parent);
	}
}
