/*
 * Runs one ImapSortCommand with the stored conditions and publishes the command's result list as
 * this task's result.
 */
package com.aspose.email;

class ImapSortRunner extends ImapCommandBase2 {
	private final SortConditions conditions;

	/// <summary> Task constructor.
	/// </summary>
	/// <param name="conditions">Sorting conditions.
	/// </param>
	public ImapSortRunner(IConnection connection, SortConditions conditions) {
		super(StringDecoder.a(new byte[]{}), connection);

		// Both constructors replace null conditions with a default SortConditions.
		if (null == conditions)
			conditions = new SortConditions();
		this.conditions = conditions;
	}

	public ImapSortRunner(EmailClient client, SortConditions conditions) {
		super(StringDecoder.a(new byte[]{}), client);

		if (null == conditions)
			conditions = new SortConditions();
		this.conditions = conditions;
	}

	/// <summary> Executes task.
	/// </summary>

	@Override
	void startCore() {
		// Passes this runner as the command's operation; execute finishes before getResults is
		// read.
		ImapSortCommand command = new ImapSortCommand(this, conditions);

		command.execute();
		setResult(command.getResults());
	}
}
