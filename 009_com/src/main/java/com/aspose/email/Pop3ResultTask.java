/*
 * A single-line POP3 command task with no behaviour of its own beyond the base.
 */
package com.aspose.email;

class Pop3ResultTask extends Pop3ValueTaskBase
{

	public Pop3ResultTask(EventedCommand request)
	{
		super(StringDecoder.decode(new byte[]{}), request);
	}

}
