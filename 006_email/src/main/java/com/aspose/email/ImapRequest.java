/*
 * Builds an ImapCommand3 from a decoded constant and the given command.
 */
package com.aspose.email;

class ImapRequest extends ImapCommand3
{

	public ImapRequest(CompletableCommand cmd)
	{
		super(StringDecoder.decode(new byte[]
			{}), cmd);
	}

}
