/*
 * ImapCommand subclass that passes a fixed command string and the given request to its parent.
 */
package com.aspose.email;

class ImapCommandBase2 extends ImapCommand
{
	public ImapCommandBase2(CompletableRequest request)
	{
		super(ByteStringHelper.decode(new byte[] {}), request);
	}
}
