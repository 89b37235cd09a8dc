package com.aspose.email;

/**
 * Represents IMAP command SORT.
 */
class ImapSortRequest extends ImapOperationBase
{
	private final SortConditions conditions;

	/** Initializes a new instance of the {@link ImapSortRequest} class.
	 *
	 * @param connection The IMAP connection to use.
	 * @param conditions The sort conditions.
	 */
	public ImapSortRequest(IConnection connection, SortConditions conditions)
	{
		super(EncodedStrings.decode(new byte[]{}), connection);
		this.conditions = conditions == null ? new SortConditions() : conditions;
	}
	/** Initializes a new instance of the {@link ImapSortRequest} class.
	 *
	 * @param client The client instance.
	 * @param conditions The sort conditions.
	 */
	public ImapSortRequest(EmailClient client, SortConditions conditions)
	{
		super(EncodedStrings.decode(new byte[]{}), client);
		this.conditions = conditions == null ? new SortConditions() : conditions;
	}

	/** Executes the command.
	 */
	@Override void doExecute()
	{
		ImapSortCommand sort = new ImapSortCommand(this, conditions);
		sort.execute();
		this.setResult(sort.getResults());
	}
}
