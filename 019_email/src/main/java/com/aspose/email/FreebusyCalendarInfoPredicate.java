/*
 * Per-key callback that FreebusyResponseReader.readCalendarInfo passes to readProperties while
 * reading one calendar object. The first key creates the FreebusyCalendarInfo shared through
 * infos[0]. Keys at lookup indexes 2 and 4 are read as arrays whose items go to the error and
 * range actions, which hold this predicate to reach the reader and owner.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class FreebusyCalendarInfoPredicate extends Predicate
{
	FreebusyCalendarInfoPredicate(final FreebusyResponseReader owner, final FreebusyCalendarInfo[] infos, final StreamReader reader)
	{
		this.owner = owner;
		this.infos = infos;
		this.reader = reader;
	}

	final FreebusyResponseReader owner;
	final FreebusyCalendarInfo[] infos;
	final StreamReader reader;

	@Override
	public boolean invoke(Object key)
	{
		return test((String) key);
	}
	public boolean test(String key)
	{

		// The result is created on the first key, so an object with no keys leaves infos[0] null.
		if (infos[0] == null)
		{
			infos[0] = new FreebusyCalendarInfo();

		}
		// The key is normalized before lookup, and any index other than 2 or 4 is ignored.
		switch (FreebusyResponseReader.keyLookup.indexOf(StringHelper.normalize(key)))
		{
			case 2:
				owner.readArray(reader, new FreebusyCalendarErrorAction(this));
				break;
			case 4:
				owner.readArray(reader, new FreebusyCalendarRangeAction(this));
				break;
		}
		return true;
	}
}
