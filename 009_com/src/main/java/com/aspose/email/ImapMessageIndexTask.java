/*
 * Finds where a message key sits in the worker's message info list on a POP3 connection. It runs a
 * UIDL command first when the worker has no list yet, and sets -1 when UIDL support is not
 * reported as true.
 */
package com.aspose.email;

class ImapMessageIndexTask extends Pop3TaskBase
{
	private final String itemKey;

	public ImapMessageIndexTask(Pop3TaskBase task, String itemKey)
	{
		super(StringDecoder.decode(new byte[]{}), task);
		this.itemKey = itemKey;
	}

	@Override
	void runCore()
	{
		ConnectionWorker worker = getWorker();
		Pop3Connection connection = (Pop3Connection)(worker.getConnection());
		// A null support flag counts as unsupported; the null test also keeps the Boolean from
		// being unboxed while null.
		if (connection.isUidlSupported() != null && connection.isUidlSupported() == true)
		{
			if (worker.getMessageInfos() == null)
			{
				new Pop3UidlCommand(this).run();
			}

			setResult(worker.getMessageInfos().indexOf(itemKey));
		}
		else
		{
			setResult(-1);
		}
	}
}
