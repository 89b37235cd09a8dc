/*
 * A result-holding task with an empty name whose send step only sets its state to true.
 */
package com.aspose.email;

class DefaultStateTask extends ResultHolderTask
{
	public DefaultStateTask(CancelableCommand command)
	{
		super("", command);
	}

	@Override
	public void send()
	{
		this.setState(true);
	}
}
