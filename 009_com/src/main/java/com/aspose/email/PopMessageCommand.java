package com.aspose.email;

import com.belvovio.parser.internal.conversion.ab;

/**
 * A value task for one message index, which ab.b turns into the argument text. After the base
 * response processing, it calls t() on getResult3().
 */
class PopMessageCommand extends Pop3ValueTaskBase
{
	public PopMessageCommand(EventedCommand taskBase, int messageIndex)
	{
		super(StringDecoder.decode(new byte[] {}), taskBase, ab.b(messageIndex));
	}

	@Override
	public void processResponse()
	{
		super.processResponse();
		getResult3().t();
	}
}
