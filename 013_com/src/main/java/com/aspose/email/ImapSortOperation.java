/*
 * Wraps ImapSortCommand as an operation. start builds the command with the stored conditions, runs
 * it and publishes its result list.
 */
package com.aspose.email;

class ImapSortOperation extends ImapCommandBase
{

	private final SortConditions conditions;

	/**
	 *  [IN] conditions - Searching conditions.
	 */
	public ImapSortOperation(IConnection connection, SortConditions conditions)
	{
		super(zbpb.a(new byte[]{}), connection);

		// Null conditions become default SortConditions, so the command always receives a value.
		this.conditions = conditions != null ? conditions : new SortConditions();
	}

	/**
	 *  [IN] conditions - Searching conditions. 
	 */
	public ImapSortOperation(EmailClient client, SortConditions conditions)
	{
		super(zbpb.a(new byte[]{}), client);

		this.conditions = conditions != null ? conditions : new SortConditions();
	}

	@Override
	void start()
	{
		ImapSortCommand command = new ImapSortCommand(this, conditions);
		command.start();
		// The command's own results list becomes the operation result.
		this.setResult(command.getResults());

	}
}
