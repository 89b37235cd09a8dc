/*
 * Handles each key of one group object: code 2 reads an error array through GroupErrorAction and
 * code 3 reads a string array through GroupInfoAction, whose elements all share one buffer. The
 * group info is created on the first key, so an empty object leaves infos[0] null.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class FreebusyGroupPredicate extends Predicate
{
	FreebusyGroupPredicate(FreebusyResponseReader outer, FreebusyGroupInfo[] infos, StreamReader reader)
	{
		super();
		this.outer = outer;
		this.infos = infos;
		this.reader = reader;
	}
	
	final FreebusyGroupInfo[] infos;
	final StreamReader reader;
	final FreebusyResponseReader outer;

	public boolean readEntry(String key)
	{
		String[] buffer = new String[1];

		if (infos[0] == null)
		{
			infos[0] = new FreebusyGroupInfo();
		}

		// Unlike in the calendar predicate, the key is looked up untrimmed.
		switch (FreebusyResponseReader.keyLookup.lookup(key))
		{
			case 2:
				outer.readArray(reader, new GroupErrorAction(this));
				
				break;
			
			case 3:
				outer.readArray(reader, new GroupInfoAction(this, buffer));
				
				break;
		}
		
		return true;
	}
	
	@Override
	public boolean invoke(Object key)
	{
		return readEntry((String) key);
	}
}
