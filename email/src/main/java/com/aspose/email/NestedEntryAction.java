/*
 * Read-array callback used by ResponseParserHandler: for each array element it reads one entry
 * object through the parser's readEntry and adds the key and value to the handler's shared table.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class NestedEntryAction extends Action
{
	final ResponseParserHandler handler;

	NestedEntryAction(ResponseParserHandler handler)
	{
		super();
		this.handler = handler;
	}

	/**
	 * The element index is not used. Each call reads the next entry from the shared reader.
	 */
	public void accept(Integer index)
	{
		{
			String[] key = {null};
			String[] value = {null};
			handler.parser.readEntry(handler.reader, key, value);
			// An entry with no key property gives a null key and is skipped, so only keyed entries
			// reach the table. handler.table[0] is already non-null here because the handler
			// creates it before it reads the array.
			if (key[0] != null)
			{
				handler.table[0].addItem(key[0], value[0]);
			}
		}
	}

	@Override
	public void invoke(Object obj)
	{
		accept((Integer)obj);
	}
}
