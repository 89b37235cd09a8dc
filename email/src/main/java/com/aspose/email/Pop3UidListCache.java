/*
 * Keeps POP3 message index and UID pairs three ways: a map from UID to index, a map from index to
 * UID, and a list in insertion order. The list drives iteration and toMessageInfoCollection.
 * addEntry fills all three together, so lookups and iteration see the same pairs.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

class Pop3UidListCache implements IGenericEnumerable<KeyValuePair<Integer, String>>
{
	private Dictionary<String, Integer> indexByUid = new Dictionary<String, Integer>();
	private Dictionary<Integer, String> uidByIndex = new Dictionary<Integer, String>();
	private List<KeyValuePair<Integer, String>> entries = new List<KeyValuePair<Integer, String>>();

	public Pop3UidListCache()
	{
	}

	public final int getIndexByUid(String uid)
	{
		// An unknown UID gives -1; the containsKey check keeps get_Item from being called with a
		// missing key.
		return indexByUid.containsKey(uid) ? indexByUid.get_Item(uid) : -1;
	}

	public final String getUidByIndex(int index)
	{
		// An unknown index gives null.
		return uidByIndex.containsKey(index) ? uidByIndex.get_Item(index) : null;
	}

	public final void add(int index, String uid)
	{
		addEntry(new KeyValuePair<Integer, String>(index, uid));
	}

	public final void addEntry(KeyValuePair<Integer, String> item)
	{
		// Both maps are written before the list, with the uid as key in one and the index as key
		// in the other.
		indexByUid.addItem(item.getValue(), item.getKey());
		uidByIndex.addItem(item.getKey(), item.getValue());
		// The list stores a clone of the pair rather than the caller's instance.
		entries.addItem(item.Clone());
	}

	@Override
	public final IGenericEnumerator<KeyValuePair<Integer, String>> iterator()
	{
		return entries.iterator();
	}

	public static Pop3MessageInfoCollection toMessageInfoCollection(Pop3UidListCache uidList)
	{
		Pop3MessageInfoCollection messages = new Pop3MessageInfoCollection();
		// Messages come out in insertion order, which for a cache filled by UidlResponseHandler is
		// the order of the listing lines.
		for (KeyValuePair<Integer, String> pair : uidList)
		{
			messages.addItem(new Pop3MessageInfo(pair.getKey(), pair.getValue()));
		}
		return messages;
	}
}
