/*
 * Builds a command task whose start method wraps the task itself and a sequence of name strings in
 * a JoinedTokenEntry, runs that entry directly, then takes the entry's result as the task's own.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

class NameListTask extends ImapCommandBase
{
	private final IGenericEnumerable<String> names;
	
	public NameListTask(IConnection connection, IGenericEnumerable<String> names)
	{
		super(ByteStringHelper.decode(new byte[] {}), connection);
		
		this.names = names;
	}
	
	public NameListTask(EmailClient emailClient, IGenericEnumerable<String> names)
	{
		super(ByteStringHelper.decode(new byte[] {}), emailClient);
		
		this.names = names;
	}

	@Override void start()
	{
		JoinedTokenEntry entry = new JoinedTokenEntry(this, names);
		entry.run();

		this.setResult(entry.getResult());
	}
}
