/*
 * A single-line POP3 command task whose execution only marks itself active.
 */
package com.aspose.email;

class Pop3AutoTask extends Pop3ValueTaskBase
{

	public Pop3AutoTask(EventedCommand request)
	{
		super(StringDecoder.decode(new byte[]{}), request);
		// Set here, so a timeout on this command also closes its connection.
		this.closeConnectionOnTimeout = true;
	}

	@Override
	public void doExecute()
	{
		this.setActive(true);
	}
}
