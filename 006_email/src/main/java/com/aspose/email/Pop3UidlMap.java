package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Internal class representing the UIDL map.
/// </summary>
class Pop3UidlMap implements IGenericEnumerable
{
	/**
	 * A dictionary of indices indexed by UIDs.
	 */
	private Dictionary indexByUid = new Dictionary();

	/**
	 * A dictionary of UIDs indexed by indices.
	 */
	private Dictionary uidByIndex = new Dictionary();

	/**
	 * A list of index-UID pairs.
	 */
	private List entries = new List();

	public Pop3UidlMap()
	{
	}

	/**
	 * Gets index in mailbox for the specified UID.
	 * 
	 * @param uid
	 *            UID of the message.
	 * @return Index of the message in mailbox or <c>-1</c> if index cannot be
	 *         found.
	 */
	public final int getIndex(String uid)
	{
		if (indexByUid.containsKey(uid))
		{
			return ((Integer)indexByUid.get_Item(uid)).intValue();
		}
		else
		{
			return -1;
		}
	}

	/**
	 * Returns UID of the message for the specified index.
	 * 
	 * @param index
	 *            Index of the message in mailbox.
	 * @return UID of the message or <c>null</c> if UID cannot be found.
	 */
	public final String getUid(int index)
	{
		if (uidByIndex.containsKey(index))
		{
			return (String)uidByIndex.get_Item(index);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Adds index-UID pair to the map.
	 * 
	 * @param index
	 *            Index of the message in mailbox.
	 * @param uid
	 *            UID of the message.
	 */
	public final void add(int index, String uid)
	{
		add(new KeyValuePair(Integer.valueOf(index), uid));
	}

	/**
	 * Adds index-UID pair to the map.
	 * 
	 * @param indexByUidEntry
	 *            The index-UID pair.
	 */
	public final void add(KeyValuePair indexByUidEntry)
	{
		indexByUid.addItem(indexByUidEntry.getValue(), indexByUidEntry.getKey());
		uidByIndex.addItem(indexByUidEntry.getKey(), indexByUidEntry.getValue());
		entries.addItem(indexByUidEntry.Clone());
	}

	/**
	 * Gets an enumerator for index-UID pairs, allowing to iterate over the
	 * map entries.
	 * 
	 * @return Returns an enumerator for index-UID pairs.
	 */
	@Override
	public final IGenericEnumerator iterator()
	{
		return entries.iterator();
	}

	/**
	 * Converts <c>Pop3UidlMap</c> object to
	 * <c>Pop3MessageInfoCollection</c> object.
	 * 
	 * @param uidlMap
	 *            Pop3UidlMap object to be converted.
	 * @return Returns message info collection with one entry per index-UID pair.
	 */
	public static Pop3MessageInfoCollection toMessageInfoCollection(Pop3UidlMap uidlMap)
	{
		Pop3MessageInfoCollection result = new Pop3MessageInfoCollection();
		for (KeyValuePair uidMap : (Iterable<KeyValuePair>)uidlMap)
		{
			result.addItem(new Pop3MessageInfo(((Integer)uidMap.getKey()).intValue(), (String)uidMap.getValue()));
		}

		return result;
	}

}
