/*
 * Member callback for one group object: creates the group info on the first key, then routes index
 * 2 to an error array reader and index 3 to an id array reader.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class GroupInfoPredicate extends Predicate
{
	final FreebusyResponseReader owner;
	final FreebusyGroupInfo[] infos;
	final StreamReader reader;

	GroupInfoPredicate(FreebusyResponseReader owner, FreebusyGroupInfo[] infos, StreamReader reader)
	{
		this.owner = owner;
		this.infos = infos;
		this.reader = reader;
	}

	public boolean onGroupKey(String key)
	{
		// One buffer is shared by every element of an id array; each element overwrites it.
		String[] s = { null };
		if (infos[0] == null)
			infos[0] = new FreebusyGroupInfo();

		switch (owner.keyLookup.indexOf(key))
		{
			case 2:
				owner.readArray(reader, new GroupErrorAction(this));
				break;
			case 3:
				owner.readArray(reader, new GroupIdAction(this, s));
				break;
		}
		return true;
	}
	@Override
	public boolean invoke(Object key) { return onGroupKey((String)key); }
}
