/*
 * Runs the base response handling first, then resets the shared context.
 */
package com.aspose.email;

class ResettableWriter extends Pop3ValueTaskBase
{
	public ResettableWriter(EventedCommand command)
	{
		super(StringDecoder.decode(new byte[] { }), command);
	}

	@Override
	public void processResponse()
	{
		super.processResponse();
		getContext().reset();
	}
}
