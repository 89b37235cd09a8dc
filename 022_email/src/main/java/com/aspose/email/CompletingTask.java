/*
 * A result task whose finish runs the base finish first, then completes its operation.
 */
package com.aspose.email;

class CompletingTask extends ResultTask
{
    public CompletingTask(NotifyingOperation operation)
    {
        super(ByteStringDecoder.decode(new byte[] {}), operation);
    }

	@Override
	public void finish()
	{
		super.finish();
		getOperation().complete();
	}

}
