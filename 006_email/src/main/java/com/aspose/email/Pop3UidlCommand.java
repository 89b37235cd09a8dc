package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;

/// <summary>
/// UIDL command implementation.
/// </summary>
class Pop3UidlCommand extends MultiLineCommand
{
	/**
	 * Holds UID list.
	 */
	private volatile Pop3UidlMap uidl;

	/**
	 * When set, the parsed list is not passed on to the client.
	 */
	private boolean hasError = false;

	/**
	 * Initializes a new instance of the Pop3UidlCommand class that will use
	 * the specified
	 * 
	 * @param connection
	 *            connection to retrieve the UID list from.
	 */
	public Pop3UidlCommand(IConnection connection)
	{
		super(StringDecoder.decode(new byte[] {}), false, connection);
	}

	/**
	 * Initializes a new instance of the Pop3UidlCommand class that will use
	 * the specified
	 * 
	 * @param client
	 *            client to retrieve the UID list from.
	 */
	public Pop3UidlCommand(CompletableCommand client)
	{
		super(StringDecoder.decode(new byte[] {}), false, client);
	}

	/**
	 * Gets the UID list retrieved from the server.
	 */
	public Pop3UidlMap getUidl()
	{
		return this.uidl;
	}

	/**
	 * Processes the command response and populates <c>uidl</c> field with the
	 * list of pairs.
	 */
	@Override
	public void processResponse()
	{
		if (getResponseLines() == null || getResponseLines().length <= 0)
		{
			throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
		}
		uidl = new Pop3UidlMap();
		if (getResponseLines()[0].getType() == 1)
		{
			int tokenCount = isPrefixed() ? 3 : 2;
			for (EncodedValue value : getResponseLines())
			{
				String[] tokens = new String[3];
				TokenEnumerator tokenEnumerator = new TokenEnumerator(value.getText());
				if (tokenCount == tokenEnumerator.tokenize(3, tokens))
				{
					int index = 0;
					String uid = null;
					try
					{
						switch (tokenCount)
						{
							case 3:
								if (StringDecoder.decode(new byte[] {}).equals(tokens[0]))
								{
									index = IntFormatter.parse(tokens[1]);
									uid = tokens[2];
									uidl.add(index, uid);
								}
								break;
							case 2:
								if (StringDecoder.decode(new byte[] {}).equals(tokens[0]));
								else
								{
									index = IntFormatter.parse(tokens[0]);
									uid = tokens[1];
									uidl.add(index, uid);
								}
								break;
						}
					}
					catch (RuntimeException e)
					{
						throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
					}
				}
			}

		}
		if (!hasError)
		{
			getClient().setUidl(uidl);
		}
	}
}
