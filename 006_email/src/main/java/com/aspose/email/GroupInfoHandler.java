/*
 * Handles each key of one group object in a free/busy response, creating the FreebusyGroupInfo in
 * the shared one-slot array on the first key. The key's position in FreebusyReader.keywordMap
 * selects reading an array of name strings or an array of error details.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class GroupInfoHandler extends Predicate
{
	public boolean handleKey(String key)
	{
		// One buffer shared by the GroupNameAction for this key and overwritten by every array
		// element.
		final String[] value = new String[] { null };

		if (infos[0] == null)
		{
			infos[0] = new FreebusyGroupInfo();
		}

		switch (FreebusyReader.keywordMap.indexOf(key))
		{
			case (int) 3:

				owner.readArray(reader,
					new GroupNameAction(this, value));

				break;

			case (int) 2:

				owner.readArray(reader,
					new GroupErrorAction(this));

				break;
		}

		return true;
	}

	@Override
	public boolean invoke(Object o)
	{
		return handleKey((String) o);
	}

	final FreebusyReader owner;

	final FreebusyGroupInfo[] infos;

	final StreamReader reader;

	GroupInfoHandler(FreebusyReader owner, FreebusyGroupInfo[] infos, StreamReader reader)
	{
		super();

		this.owner = owner;
		this.infos = infos;
		this.reader = reader;
	}
}
