/*
 * Keeps an ordered list of InstantMessengerAddress entries and exposes it through IList, with the
 * list members forwarding to the private addresses list. The per-service getters scan from index 0
 * and return the address of the first entry whose category equals that service's shared category
 * instance, or null. Each setter builds a fresh entry and passes it to moveToFront, so the newest
 * value for a service sits at index 0 and wins the next lookup. Typed and Object overloads share
 * the same storage.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.List;

/**
 * Represents Instant Messenger List
*/
public class InstantMessengerList implements IList {
	/**
	 * returns AIM address
	 * 
	 * @return the AIM address
	*/
	public String getAIM() {
		// op_Equality compares categories by display text, so a different category object with the
		// text "AIM" still matches; an entry with a null category never matches, and an empty list
		// gives null.
		for (InstantMessengerAddress address : (Iterable<InstantMessengerAddress>) this) {
			if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getAIM()))
				return address.getAddress();
		}
		return null;
	}

	/**
	 * sets AIM address
	 * 
	 * @param value is the AIM address
	 * 
	*/
	public void setAIM(String value) {
		// Building a new entry replaces nothing by itself; moveToFront decides whether a matching
		// entry is dropped.
		InstantMessengerAddress a = new InstantMessengerAddress();
		a.setCategory(InstantMessengerCategory.getAIM());
		a.setAddress(value);
		this.moveToFront(a);
	}

	/**
	 * returns GoogleTalk address
	 * 
	 * @return the GoogleTalk address
	*/
	public String getGoogleTalk() {
		// Same first-match lookup as getAIM, against the GoogleTalk category.
		for (InstantMessengerAddress address : (Iterable<InstantMessengerAddress>) this) {
			if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getGoogleTalk()))
				return address.getAddress();
		}

		return null;
	}

	/**
	 * sets GoogleTalk address
	 * 
	 * @param value is the GoogleTalk address
	 * 
	*/
	public void setGoogleTalk(String value) {
		// Because the getters stop at the first match, putting this entry at index 0 makes it the
		// one returned even if older GoogleTalk entries remain further down.
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getGoogleTalk());
		address.setAddress(value);
		this.moveToFront(address);
	}

	/**
	 * returns ICQ address
	 * 
	 * @return the ICQ address
	*/
	public String getICQ() {
		// Scans in list order, so after setICQ the newest ICQ entry is found first.
		for (InstantMessengerAddress item : (Iterable<InstantMessengerAddress>) this) {
			if (InstantMessengerCategory.op_Equality(item.getCategory(), InstantMessengerCategory.getICQ()))
				return item.getAddress();
		}
		return null;
	}

	/**
	 * sets ICQ address
	 * 
	 * @param value is the ICQ address
	 * 
	*/
	public void setICQ(String value) {
		// A null value is stored as is; getICQ would then return null even though an ICQ entry
		// exists.
		InstantMessengerAddress item = new InstantMessengerAddress();
		item.setCategory(InstantMessengerCategory.getICQ());
		item.setAddress(value);
		this.moveToFront(item);
	}

	/**
	 * returns Jabber address
	 * 
	 * @return the Jabber address
	*/
	public String getJabber() {
		for (InstantMessengerAddress address : (Iterable<InstantMessengerAddress>) this) {
			if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getJabber()))
				return address.getAddress();
		}
		return null;
	}

	/**
	 * sets Jabber address
	 * 
	 * @param value is the Jabber address
	 * 
	*/
	public void setJabber(String value) {
		InstantMessengerAddress a = new InstantMessengerAddress();
		a.setCategory(InstantMessengerCategory.getJabber());
		a.setAddress(value);
		this.moveToFront(a);
	}

	/**
	 * returns MSN address
	 * 
	 * @return the MSN address
	*/
	public String getMSN() {
		for (InstantMessengerAddress item : (Iterable<InstantMessengerAddress>) this) {
			if (InstantMessengerCategory.op_Equality(item.getCategory(), InstantMessengerCategory.getMSN()))
				return item.getAddress();
		}
		return null;
	}

	/**
	 * sets MSN address
	 * 
	 * @param value is the MSN address
	 * 
	*/
	public void setMSN(String value) {
		InstantMessengerAddress item = new InstantMessengerAddress();
		item.setCategory(InstantMessengerCategory.getMSN());
		item.setAddress(value);
		this.moveToFront(item);
	}

	/**
	 * returns QQ address
	 * 
	 * @return the QQ address
	*/
	public String getQQ() {
		for (InstantMessengerAddress address : (Iterable<InstantMessengerAddress>) this) {
			if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getQQ()))
				return address.getAddress();
		}
		return null;
	}

	/**
	 * sets QQ address
	 * 
	 * @param value is the QQ address
	 * 
	*/
	public void setQQ(String value) {
		InstantMessengerAddress address = new InstantMessengerAddress();
		address.setCategory(InstantMessengerCategory.getQQ());
		address.setAddress(value);
		this.moveToFront(address);
	}

	/**
	 * returns Skype address
	 * 
	 * @return the Skype address
	*/
	public String getSkype() {
		for (InstantMessengerAddress address : (Iterable<InstantMessengerAddress>) this) {
			if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getSkype()))
				return address.getAddress();
		}
		return null;
	}

	/**
	 * sets Skype address
	 * 
	 * @param value is the Skype address
	 * 
	*/
	public void setSkype(String value) {
		InstantMessengerAddress item = new InstantMessengerAddress();
		item.setCategory(InstantMessengerCategory.getSkype());
		item.setAddress(value);
		this.moveToFront(item);
	}

	/**
	 * returns Yahoo address
	 * 
	 * @return the Yahoo address
	*/
	public String getYahoo() {
		for (InstantMessengerAddress address : (Iterable<InstantMessengerAddress>) this) {
			if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getYahoo()))
				return address.getAddress();
		}
		return null;
	}

	/**
	 * sets Yahoo address
	 * 
	 * @param value is the Yahoo address
	 * 
	*/
	public void setYahoo(String value) {
		InstantMessengerAddress item = new InstantMessengerAddress();
		item.setCategory(InstantMessengerCategory.getYahoo());
		item.setAddress(value);
		this.moveToFront(item);
	}

	/**
	 * Backing store for the IList members; the getters rely on its order, index 0 first.
	 */
	private List<InstantMessengerAddress> addresses = new List<InstantMessengerAddress>();

	/**
	 * Drops the entry indexOf matches, if any, then inserts a at index 0, so a matching entry is
	 * not left in the list twice. Example: [X, Y] with indexOf(a) = 1 becomes [X], then [a, X].
	 */
	void moveToFront(InstantMessengerAddress a) {
		int i = indexOf(a);
		if (i != -1)
			removeAt(i);
		insert(0, a);
	}

	public InstantMessengerList() {
	}

	public int add(Object a) {
		// Goes through the IList view of the backing list, so the returned index is whatever that
		// view's addItem reports.
		return ((IList) addresses).addItem(a);
	}

	public void add(InstantMessengerAddress a) {
		addresses.addItem(a);
	}

	public boolean contains(Object a) {
		// The cast makes a non-address argument throw ClassCastException instead of returning
		// false.
		return addresses.containsItem((InstantMessengerAddress) a);
	}

	public boolean contains(InstantMessengerAddress a) {
		return addresses.containsItem(a);
	}

	public void clear() {
		addresses.clear();
	}

	public int indexOf(Object a) {
		// Like contains(Object), casts first, so a non-address argument throws rather than
		// yielding -1.
		return addresses.indexOf((InstantMessengerAddress) a);
	}

	public int indexOf(InstantMessengerAddress a) {
		return addresses.indexOf(a);
	}

	public void insert(int index, Object a) {
		// Index rules, such as the allowed range, come from the backing list's insertItem.
		addresses.insertItem(index, (InstantMessengerAddress) a);
	}

	public void insert(int index, InstantMessengerAddress a) {
		addresses.insertItem(index, a);
	}

	public void remove(Object a) {
		addresses.removeItem((InstantMessengerAddress) a);
	}

	public void remove(InstantMessengerAddress a) {
		addresses.removeItem(a);
	}

	public void removeAt(int a) {
		addresses.removeAt(a);
	}

	public void set_Item(int index, Object a) {
		addresses.set_Item(index, (InstantMessengerAddress) a);
	}

	/**
	 * Only a typed getter exists; the index is passed straight to the backing list.
	 */
	public InstantMessengerAddress get_Item(int a) {
		return addresses.get_Item(a);
	}

	public void set_Item(int index, InstantMessengerAddress a) {
		addresses.set_Item(index, a);
	}

	public boolean isReadOnly() {
		return ((IList) addresses).isReadOnly();
	}

	public boolean isFixedSize() {
		return ((IList) addresses).isFixedSize();
	}

	public void copyTo(Array a, int index) {
		((IList) addresses).copyTo(a, index);
	}

	public void copyTo(InstantMessengerAddress[] a, int index) {
		addresses.copyToTArray(a, index);
	}

	public int size() {
		return addresses.size();
	}

	public Object getSyncRoot() {
		return ((IList) addresses).getSyncRoot();
	}

	public boolean isSynchronized() {
		return ((IList) addresses).isSynchronized();
	}

	/**
	 * Iteration follows list order, which the per-service getters depend on for first-match
	 * lookup.
	 */
	public IEnumerator iterator() {
		return addresses.iterator();
	}

	public int addItem(Object o) {
		addresses.add((InstantMessengerAddress) o);
		// The index comes from a search after the add, not from the append position, so it can
		// point to an earlier matching entry.
		return addresses.indexOf(o);
	}

	public void removeItem(Object o) {
		// Unlike remove(Object), passes o on without a cast.
		addresses.remove(o);
	}

	public void insertItem(int i, Object o) {
		addresses.insertItem(i, (InstantMessengerAddress) o);
	}
}
