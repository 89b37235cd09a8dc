/*
 * Handles each key of the groups map, treating the key as a group id. It reads the value through
 * FreebusyReader.readGroupInfo, sets the id on the resulting info, and adds it to the dictionary
 * under that id. A value that yields no group info, such as an empty object, is skipped.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class GroupsByIdHandler extends Predicate
{
	public boolean handleGroupId(String groupId)
	{
		final FreebusyGroupInfo[] group = new FreebusyGroupInfo[] { null };

		owner.readGroupInfo(reader, group);

		if (group[0] != null)
		{
			group[0].setGroupId(groupId);

			dictionary.addItem(groupId, group[0]);
		}

		return true;
	}

	@Override
	public boolean invoke(Object o)
	{
		return handleGroupId((String) o);
	}

	final FreebusyReader owner;

	final StreamReader reader;

	final Dictionary dictionary;

	GroupsByIdHandler(FreebusyReader owner, StreamReader reader, Dictionary dictionary)
	{
		super();

		this.owner = owner;
		this.reader = reader;
		this.dictionary = dictionary;
	}
}
