/*
 * A single-line POP3 command task with no behaviour of its own beyond the base.
 */
package com.aspose.email;

class Pop3ValueTask extends Pop3ValueTaskBase
{

	public Pop3ValueTask(EventedCommand request)
	{
		super(StringDecoder.decode(new byte[]{}), request);
	}

}
