package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

/**
 * A mapping between numbers and UIDs.
 */
class Pop3UidlMap implements IGenericEnumerable<KeyValuePair<Integer, String>> {
	// mapping between UID and message numbers
	private Dictionary<String, Integer> numbersByUid;
	// mapping between message numbers and UIDs
	private Dictionary<Integer, String> uidsByNumber;
	private List<KeyValuePair<Integer, String>> entries;

	/**
	 * Initializes a new instance of the {@link Pop3UidlMap} class.
	 */
	public Pop3UidlMap() {
		this.numbersByUid = new Dictionary<String, Integer>();
		this.uidsByNumber = new Dictionary<Integer, String>();
		this.entries = new List<KeyValuePair<Integer, String>>();
	}

	/**
	 * Gets the message number corresponding to the specified UID.
	 * 
	 * @param uid
	 *            The UID.
	 * 
	 * @return The message number, or -1 if the uid does not exist.
	 */
	public final int getNumberByUid(String uid) {
		return numbersByUid.containsKey(uid) ? numbersByUid.get_Item(uid).intValue() : -1;
	}

	/**
	 * Gets the UID corresponding to the specified message number.
	 * 
	 * @param number
	 *            The message number.
	 * 
	 * @return The UID corresponding to the number, or null if the number is
	 *         not found.
	 */
	public final String getUidByNumber(int number) {
		return uidsByNumber.containsKey(number) ? uidsByNumber.get_Item(number) : null;
	}

	/**
	 * Adds a pair of number and UID to the map.
	 * 
	 * @param number
	 *            The number.
	 * @param uid
	 *            The UID.
	 */
	public final void addEntry(int number, String uid) {
		addPair(new KeyValuePair<Integer, String>(number, uid));
	}

	public final void addPair(KeyValuePair<Integer, String> entry) {
		this.numbersByUid.addItem(entry.getValue(), entry.getKey());
		this.uidsByNumber.addItem(entry.getKey(), entry.getValue());
		this.entries.addItem(entry.Clone());
	}

	@Override
	public final IGenericEnumerator<KeyValuePair<Integer, String>> iterator() {
		return this.entries.iterator();
	}

	public static Pop3MessageInfoCollection toMessageInfoCollection(Pop3UidlMap map) {
		// collection of message infos
		Pop3MessageInfoCollection messages = new Pop3MessageInfoCollection();

		// copy items of the map to the list
		for (KeyValuePair<Integer, String> pair : map)
			messages.addItem(new Pop3MessageInfo(pair.getKey(), pair.getValue()));

		return messages;
	}
}
