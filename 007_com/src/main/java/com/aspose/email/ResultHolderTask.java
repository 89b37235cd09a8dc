/*
 * A command task that keeps its first response as the result.
 */
package com.aspose.email;

class ResultHolderTask extends CommandTask
{
	/**
	 * Volatile, so a result set by prepare is visible to other threads calling getResult.
	 */
	protected volatile EncodedValue result;

	public ResultHolderTask(String name, CancelableCommand command)
	{
		super(name, true, command);
	}

	public ResultHolderTask(String name, CancelableCommand command, String argument)
	{
		super(name, true, command, argument);
	}

	public final EncodedValue getResult()
	{
		return this.result;
	}

	@Override
	public void prepare()
	{
		// With no responses, the result is an empty EncodedValue rather than null.
		this.result = this.getResponses() != null && this.getResponses().length > 0 ? this.getResponses()[0] : new EncodedValue();
	}
}
