/*
 * Executes whatever search is in slot 0 of the shared array at the moment the step runs.
 */
package com.aspose.email;

class SearchStep extends ImapStep
{
	final ImapRestoreTask owner;
	final ImapMessageSearch[] searches;

	SearchStep(ImapRestoreTask Outer, ImapMessageSearch[] searches)
	{
		owner = Outer;
		this.searches = searches;
	}
	@Override
	public void run()
	{
		searches[0].execute();
	}
}
