/*
 * Wraps a cancelable command as an ImapCommand with a fixed command string.
 */
package com.aspose.email;

class ResponseWrapper extends ImapCommand
{
	public ResponseWrapper(CancelableCommand cancelableCommand)
	{
		super(ByteStrings.decode(new byte[] {}), cancelableCommand);
	}
}
