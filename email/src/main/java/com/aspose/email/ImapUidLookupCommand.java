package com.aspose.email;

/**
 * Finds the sequence number of a POP3 message by its unique id: from the connection's cached UIDL
 * list, or by a UIDL command. The result is the number, or -1 where no message has the id.
 */
class ImapUidLookupCommand extends Pop3Operation
{
	private final String uniqueId;

	public ImapUidLookupCommand(Pop3Operation owner, String uniqueId)
	{
		super("UIDL", owner);
		this.uniqueId = uniqueId;
	}

	@Override
	void startCore()
	{
		IndexedEntryList map = getWorker().getMessageInfos();
		if (map == null)
		{
			UidlCommand command = new UidlCommand(this);
			command.execute();
			map = command.getUidlMap();
			getWorker().setMessageInfos(map);
		}
		setResult(Integer.valueOf(map == null ? -1 : map.indexOf(uniqueId)));
	}
}
