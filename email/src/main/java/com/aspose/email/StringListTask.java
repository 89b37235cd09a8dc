/*
 * Runs a name-list request over the stored values as part of this command and takes that request's
 * result as this command's own.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

class StringListTask extends ImapCommandBase2
{
	private final IGenericEnumerable<String> values;

	public StringListTask(IConnection connection, IGenericEnumerable<String> values)
	{
		super(zbmn.a(new byte[]{}), connection);
		this.values = values;
	}

	public StringListTask(EmailClient client, IGenericEnumerable<String> values)
	{
		super(zbmn.a(new byte[]{}), client);
		this.values = values;
	}

	@Override void startCore()
	{
		NameListRequest task = new NameListRequest(this, values);
		task.execute();
		// The result is read after execute, so the nested request has run first.
		setResult(task.getResult());
	}
}
