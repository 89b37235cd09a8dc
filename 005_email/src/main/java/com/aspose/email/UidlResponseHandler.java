/*
 * Parses a UIDL listing into a new Pop3UidListCache and, unless skipNotify is set, hands that
 * cache to the mailbox; getUidList returns the most recently parsed cache.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberParser;

class UidlResponseHandler extends ImapSimpleCommand2
{
	private boolean skipNotify = false;
	private volatile Pop3UidListCache uidList;

	public Pop3UidListCache getUidList()
	{
		return uidList;
	}

	public UidlResponseHandler(IConnection client)
	{
        super(zbfi.a(new byte[]{}), false, client);
	}

	public UidlResponseHandler(AsyncCommand async)
	{
        super(zbfi.a(new byte[]{}), false, async);
	}

	@Override
	public void parseUidl()
	{
		// A missing or empty item list throws before any cache is created, so the previous cache
		// stays in place.
		if (getItems() == null || getItems().length < 1)
		{
			throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
		}

		uidList = new Pop3UidListCache();
		// Items are parsed only when the first item has kind 1; otherwise an empty cache is still
		// passed on.
		if (getItems()[0].getKind() == 1)
		{
			// Flagged responses are expected to have three tokens per line (a marker, the index
			// and the uid), plain ones two (the index and the uid).
			int size = isFlagged() ? 3 : 2;

			for (DataChunk chunk : getItems())
			{
				String[] fields = new String[3];

				// Lines whose token count differs from the expected size are skipped without
				// error.
				if (size != new ResponseTokenizer(chunk.getText()).tokenize(fields.length, fields))
				{
					continue;
				}

				try
				{
					switch (size)
					{
						case 2:
							// In two-token lines a first token equal to this string is skipped; in
							// three-token lines it is required.
							if (!zbfi.a(new byte[]{}).equals(fields[0]))
							{
								uidList.add(NumberParser.parseInt(fields[0]), fields[1]);
							}
							break;
						case 3:
							if (zbfi.a(new byte[]{}).equals(fields[0]))
							{
								uidList.add(NumberParser.parseInt(fields[1]), fields[2]);
							}
							break;
					}
				}
				catch (RuntimeException ex)
				{
					// A non-numeric index, or any other runtime failure while adding, becomes the
					// same Pop3Exception used for an empty response.
					throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
				}
			}
		}

		if (!skipNotify)
		{
			getMailbox().setUidList(uidList);
		}
	}
}
