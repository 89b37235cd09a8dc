/*
 * A result-holding task that adds nothing to its base; it only supplies a fixed name.
 */
package com.aspose.email;

class PlaceholderTask extends ResultHolderTask
{
	public PlaceholderTask(CancelableCommand command)
	{
		super(StringDecoder.decode(new byte[]{}), command);
	}
}
