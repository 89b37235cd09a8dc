/*
 * Per-key callback that FreebusyResponseReader.readGroupInfo uses for one group object. The first
 * key creates the FreebusyGroupInfo in infos[0], and array keys are passed to the email and error
 * actions, which hold this predicate.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class FreebusyGroupInfoPredicate extends Predicate
{
	FreebusyGroupInfoPredicate(final FreebusyResponseReader owner, final FreebusyGroupInfo[] infos, final StreamReader reader)
	{
		this.owner = owner;
		this.infos = infos;
		this.reader = reader;
	}

	final FreebusyResponseReader owner;
	final FreebusyGroupInfo[] infos;
	final StreamReader reader;

	@Override
	public boolean invoke(Object key)
	{
		return test((String) key);
	}
	public boolean test(String key)
	{

		// One string holder is shared by every email read for this key, so each read overwrites
		// the one before.
		String[] value = new String[]{null};
		if (infos[0] == null)
		{
			infos[0] = new FreebusyGroupInfo();
		}
		// Here the key is looked up without normalization: index 3 reads strings, index 2 reads
		// error details, and other keys are skipped.
		switch (FreebusyResponseReader.keyLookup.indexOf(key))
		{
			case 3:
				owner.readArray(reader, new FreebusyGroupEmailAction(this, value));
				break;
			case 2:
				owner.readArray(reader, new FreebusyGroupErrorAction(this));
				break;
		}
		return true;
	}
}
