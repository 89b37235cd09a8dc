/*
 * Stores message headers as an ordered list of names plus a table from each name to a list of
 * values, so one name can carry several values while keeping its first-added position. The public
 * add methods validate and normalize names and values before appending. The set method and names
 * that HeaderKeys marks special replace all values with a single one, and the parser path
 * addHeader writes converted values straight into the table. Reads join multiple values with
 * commas and rewrite priority and sensitivity wording. A version counter bumped by reset,
 * storeList, removeEntries and replacement in setHeaderValue makes iterators from iterator() or
 * getKeys() throw IllegalStateException once the collection changes under them.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.private_.text.Context;
import com.aspose.email.private_.text.StringFormatter;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Iterating yields header names in first-added order; the values for each name live in valueStore,
 * or in nullKeyValues when the name is null.
 */
public class HeaderCollection implements Iterable<String>{
	/**
	 * Fallback comparer for the constructors; it becomes the comparer of valueStore, which decides
	 * which spellings count as the same key.
	 */
	private static com.aspose.email.ms.System.StringComparer defaultComparer;

	/**
	 * When true, clear, add_, appendValue, setHeaderValue, removeEntries and storeList throw
	 * UnsupportedOperationException.
	 */
	private boolean readOnly = false;

	static {
		defaultComparer = com.aspose.email.ms.System.StringComparer.getDefault();
	}

	/**
	 * Copies col using col's comparer, so name matching behaves the same; a null col gets the
	 * default comparer, but then add(null) throws IllegalArgumentException.
	 */
	public HeaderCollection(HeaderCollection col) {
		this((col != null) ? col.comparer : null);
		add(col);
	}

	public HeaderCollection() {
		this(defaultComparer);
	}


	/**
	 * The comparer must be assigned before reset, because reset builds valueStore with it; a null
	 * argument falls back to the default comparer.
	 */
	HeaderCollection(com.aspose.email.private_.hashing.EqualityComparer equalityComparer) {
		this.comparer = (equalityComparer != null) ? equalityComparer : defaultComparer;
		reset();
	}

	/**
	 * Returns a new array in key order, including a null entry if a null name was stored.
	 */
	public String[] getAllKeys() {
		String[] keys = new String[this.keyList.size()];
		com.aspose.email.private_.collections.ArrayLists.copyTo(this.keyList, keys, 0);
		return keys;
	}

	/**
	 * Created on the first getKeys call and reused afterwards; it reads through to this
	 * collection, so it reflects the current keys.
	 */
	private KeysCollection keysView;

	/**
	 Gets the keys.
	*/
	public KeysCollection getKeys() {
		if (this.keysView != null) {
			return this.keysView;
		} else {
			this.keysView = new KeysCollection(this);
			return this.keysView;
		}
	}

	/**
	 * Counts distinct names, not values: a name holding three Received values counts once.
	 */
	public int getCount() {
		return this.keyList.size();
	}

	/**
	 * Unlike get(String), accepts null and empty names, and a null name reads the null-name entry;
	 * returns null when the name has no values.
	 */
	public String get_Item(String name) {
		return getJoinedValue(name);
	}

	public void set_Item(String name, String value) {
		setHeaderValue(name, value);
	}

	public String get_Item(int index) {
		return get(index);
	}

	/**
	 * Replaces all containers and bumps version, so iterators opened earlier throw on their next
	 * hasNext.
	 */
	public void clear() {
		if (this.readOnly) {
			throw new UnsupportedOperationException("Collection is readonly.");
		}
		reset();
	}

	public String getKey(int index) {
		return this.keyList.get(index);
	}

	/**
	 * Looks up the key, then joins its values; an index outside 0..getCount()-1 throws from the
	 * key list.
	 */
	public String get(int index) {
		return get((String) this.keyList.get(index));
	}

	/**
	 * Joins all values with commas (values "a" and "b" give "a,b"), then rewrites priority or
	 * sensitivity wording; returns null for an unknown name.
	 */
	public String get(String name) {
		if (name == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("name");
		} else if (com.aspose.ms.System.StringHelper.areEqual(name, "")) {
			throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.ms.System.StringHelper.format("The parameter \'{0}\' cannot be an empty string.", new Object[]{"name"}) + "\r\nParameter name: " + "name");
		}
		return getJoinedValue(name);
	}

	/**
	 * Writes one "Name: value" line ending in CRLF per name, in key order; Received is the only
	 * name written once per value instead of as a joined list. A null name in the key list makes
	 * get throw here.
	 */
	String toHeaderString() {
		StringBuilder sb = new StringBuilder();
		for (String key : (Iterable<String>) getKeys()) {
			if ("Received".equals(key)) {
				String[] values = getValues(key);
				if (values != null) {
					for (String value : values) {
						StringFormatter.appendFormat(sb, "{0}: {1}\r\n", key, value);
					}
				}
			} else {
				StringFormatter.appendFormat(sb, "{0}: {1}\r\n", key, get(key));
			}
		}
		return sb.toString();
	}

	/**
	 * Each value is converted to text and translated on its own without joining; returns null, not
	 * an empty array, when the name has no values.
	 */
	public String[] getValues(String name) {
		if (name == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("name");
		} else if (com.aspose.ms.System.StringHelper.areEqual(name, "")) {
			throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.ms.System.StringHelper.format("The parameter \'{0}\' cannot be an empty string.", new Object[]{"name"}) + "\r\nParameter name: " + "name");
		}
		String[] values = toStringArray(getValueList(name));
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				values[i] = translateHeaderValue(name, values[i]);
			}
		}
		return values;
	}

	/**
	 * Appends without replacing; a new name is registered even when value is null, which leaves it
	 * with an empty value list.
	 */
	public void add_(String name, String value) {
		if (this.readOnly) {
			throw new UnsupportedOperationException("Collection is readonly.");
		}
		// Non-empty names go through HeaderValueConverter, and if that yields null the raw string
		// is kept, so a non-null value is always stored.
		Object normalizedValue = null;
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(name)) {
			normalizedValue = HeaderValueConverter.convert(name, value);
			if (normalizedValue == null) {
				normalizedValue = value;
			}
		} else {
			normalizedValue = value;
		}
		ArrayList list = getValueList(name);
		if (list == null) {
			list = new ArrayList();
			list.ensureCapacity(1);
			if (value != null) {
				com.aspose.email.private_.collections.ArrayLists.append(list, normalizedValue);
			}
			// storeList adds the key to keyList and bumps version; appending to an existing list
			// in the branch below leaves version unchanged.
			storeList(name, list);
		} else if (value != null) {
			com.aspose.email.private_.collections.ArrayLists.append(list, normalizedValue);
		}
	}

	/**
	 * Merges c into this collection; values for names already present are appended after the
	 * existing ones.
	 */
	public void add(HeaderCollection c) {
		if (c == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("c");
		}
		// Keys of c not listed yet are appended to the key order before any values are copied, so
		// the add_ call below finds its key already listed and does not append it a second time.
		for (String k : c.getAllKeys()) {
			if (!this.keyList.contains(k)) {
				com.aspose.email.private_.collections.ArrayLists.append(this.keyList, k);
			}
		}
		// Copies values by type: subject objects become their text, content type and disposition
		// objects are copied with copy(), address collections become getAddresses(), and single
		// addresses become getAddress(); any other object is appended as the same reference.
		for (int i = 0; i < c.getCount(); i++) {
			String key = c.getKey(i);
			ArrayList values = c.getValueList(key);
			// A name with no value list in c is still registered here, through add_ with a null
			// value.
			if (values == null) {
				add_(key, null);
			} else {
				ArrayList copy = new ArrayList();
				for (Object v : values) {
					if (v instanceof SubjectContent) {
						com.aspose.email.private_.collections.ArrayLists.append(copy, ((SubjectContent) v).getText());
					} else if (v instanceof ContentType) {
						com.aspose.email.private_.collections.ArrayLists.append(copy, ((ContentType) v).copy());
					} else if (v instanceof ContentDisposition) {
						com.aspose.email.private_.collections.ArrayLists.append(copy, ((ContentDisposition) v).copy());
					} else if (v instanceof MailAddressCollection) {
						com.aspose.email.private_.collections.ArrayLists.append(copy, (Object) ((MailAddressCollection) v).getAddresses());
					} else if (v instanceof MailAddress) {
						com.aspose.email.private_.collections.ArrayLists.append(copy, ((MailAddress) v).getAddress());
					} else {
						com.aspose.email.private_.collections.ArrayLists.append(copy, v);
					}
				}
				// These writes go straight to the table or to nullKeyValues, bypassing storeList,
				// so version is not bumped in this branch.
				ArrayList existing = getValueList(key);
				if (existing != null) {
					existing.addAll(copy);
				} else if (key == null) {
					this.nullKeyValues = copy;
				} else {
					this.valueStore.put(key, copy);
				}
			}
		}
	}

	/**
	 * Rejects null or empty names, null values, names refused by HeaderValidator, and values that
	 * fail the Latin-1 check; the last case throws FormatException.
	 */
	public void add(String name, String value) {
		if (name == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("name");
		} else if (value == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("value");
		} else if (com.aspose.ms.System.StringHelper.areEqual(name, "")) {
			throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.ms.System.StringHelper.format("The parameter \'{0}\' cannot be an empty string.", new Object[]{"name"}) + "\r\nParameter name: " + "name");
		}
		HeaderValidator.validateName(name);
		if (!MimeHeaderEncoder.isLatin1Text(value, false)) {
			throw new FormatException("An invalid character was found in header value.");
		}

		// The name is normalized first, so storage and the special-name test both use the
		// normalized form.
		String key = HeaderKeys.normalize(name);

		// Names that HeaderKeys marks special keep a single value: a second add replaces the first
		// instead of appending.
		if (HeaderKeys.isSpecial(key)) {
			setHeaderValue(key, value);
		} else {
			add_(key, value);
		}
	}

	@Deprecated
	public void add(MimeHeader header) {
		if (header == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("header");
		} else {
			add(header.getName(), header.getRawContent());
		}
	}

	/**
	 * Stricter than add: empty values are rejected and names must pass the 7-bit check. After
	 * validation, all existing values for the name are replaced by one.
	 */
	public void set(String name, String value) {
		if (name == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("name");
		} else if (value == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("value");
		} else if (com.aspose.ms.System.StringHelper.areEqual(name, "")) {
			throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.ms.System.StringHelper.format("The parameter \'{0}\' cannot be an empty string.", new Object[]{"name"}) + "\r\nParameter name: " + "name");
		} else if (com.aspose.ms.System.StringHelper.areEqual(value, "")) {
			throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.ms.System.StringHelper.format("The parameter \'{0}\' cannot be an empty string.", new Object[]{"value"}) + "\r\nParameter name: " + "name");
		}
		if (!MimeHeaderEncoder.isSevenBitText(name, false)) {
			throw new FormatException("An invalid character was found in header name.");
		}
		if (!MimeHeaderEncoder.isLatin1Text(value, false)) {
			throw new FormatException("An invalid character was found in header value.");
		}

		name = HeaderKeys.normalize(name);
		setHeaderValue(name, value);
	}

	/**
	 * Fills dest with joined values, not names, starting at index. For example, three names with
	 * index 2 need dest.length of at least 5, otherwise it throws before writing anything.
	 */
	public void copyTo(Object[] dest, int index) {
		if (dest == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("dest");
		}
		if (com.aspose.email.ms.System.ArrayHelper.getRank(dest) != 1) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("Rank should be 1.");
		}
		if (index < 0) {
			throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.ms.System.StringHelper.format("Index out of range {0}", new Object[]{com.aspose.email.ms.System.IntegerHelper.formatInt(index, com.aspose.email.private_.globalization.Culture.invariant)}) + "\r\nParameter name: " + "index");
		}
		if (dest.length - index < getCount()) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("array.Length - index < _entriesArray.Count");
		}
		for (int i = 0; i < getCount(); i++) {
			com.aspose.email.ms.System.ArrayHelper.setElement(dest, get(i), i + index);
		}
	}

	/**
	 * Looks only at valueStore, so a collection whose only entry has a null name reports false
	 * while getCount returns 1.
	 */
	public boolean hasKeys() {
		return this.valueStore.size() > 0;
	}

	/**
	 * Removes every value and every key-list entry that matches name under the comparer.
	 */
	public void remove(String name) {
		if (name == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("name");
		} else if (name.length() == 0) {
			throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.ms.System.StringHelper.format("The parameter \'{0}\' cannot be an empty string.", new Object[]{"name"}) + "\r\nParameter name: " + "name");
		}
		removeEntries(name);
	}

	@Override
	public Iterator iterator() {
		return new HeaderIterator(this);
	}

	/**
	 * Non-standard protocol: hasNext advances the position and next only reads it, so each next
	 * must follow a hasNext. A next before the first hasNext, or after hasNext returned false,
	 * throws; two next calls in a row return the same name.
	 */
	static class HeaderIterator implements Iterator {
		private HeaderCollection owner;
		private int expectedVersion;
		private int position;

		HeaderIterator(HeaderCollection owner) {
			this.owner = owner;
			// Snapshots version so hasNext can detect changes made after this iterator was
			// created.
			this.expectedVersion = this.owner.version;
			this.position = -1;
		}

		@Override
		public Object next() {
			if (position < 0 || position >= owner.getCount()) {
				throw new IllegalStateException("InvalidOperation_EnumOpCantHappen");
			}
			return owner.getKey(position);
		}

		@Override
		public boolean hasNext() {
			if (expectedVersion != owner.version)
			{
				throw new IllegalStateException("InvalidOperation_EnumFailedVersion");
			}
			if (position < owner.getCount()-1) {
				position++;
				return true;
			}
			// Pinning position at the count makes a later next throw rather than return a stale
			// key.
			position = owner.getCount();
			return false;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * Parse-side entry that stores the converted value under the raw header name, or an empty
	 * string when conversion yields null, and appends to any values already there. It skips the
	 * readOnly check and leaves version unchanged.
	 */
	void addHeader(RawHeader header, Context context) {
		if (header == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("header");
		} else if (com.aspose.ms.System.StringHelper.isNullOrEmpty(header.getName())) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("Header key should be specified");
		}

		Object normalizedValue = "";
		if (HeaderValueConverter.convert(header, context) != null)
		{
			normalizedValue = HeaderValueConverter.convert(header, context);
		}

		ArrayList list;
		if (this.valueStore.get(header.getName()) != null) {
			list = (ArrayList) this.valueStore.get(header.getName());
		} else {
			list = new ArrayList();
			this.valueStore.put(header.getName(), list);
		}
		com.aspose.email.private_.collections.ArrayLists.append(list, normalizedValue);
		if (!this.keyList.contains(header.getName())) {
			com.aspose.email.private_.collections.ArrayLists.append(this.keyList, header.getName());
		}
	}

	/**
	 * Scans keyList backwards so removing an entry does not shift indexes not yet visited; every
	 * matching entry is removed, not just the first. Both branches bump version.
	 */
	void removeEntries(String key) {
		if (this.readOnly) {
			throw new UnsupportedOperationException("Collection is readonly.");
		}
		if (key != null) {
			this.valueStore.remove(key);
			for (int i = this.keyList.size() - 1; i >= 0; i--) {
				if (this.comparer.isEqual(key, getKey(i))) {
					this.keyList.remove(i);
				}
			}
		} else {
			this.nullKeyValues = null;
			for (int i = this.keyList.size() - 1; i >= 0; i--) {
				if (getKey(i) == null) {
					this.keyList.remove(i);
				}
			}
		}
		this.version += 1;
	}

	/**
	 * Replaces all values for name with one converted value; when conversion gives null, the name
	 * is removed entirely. Empty or null names skip conversion, so a null value for them removes
	 * the entry.
	 */
	void setHeaderValue(String name, String value) {
		if (this.readOnly) {
			throw new UnsupportedOperationException("Collection is readonly.");
		}
		Object normalizedValue = null;
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(name)) {
			normalizedValue = value;
		} else {
			normalizedValue = HeaderValueConverter.convert(name, value);
		}
		if (normalizedValue == null) {
			// Remove entries
			removeEntries(name);
		} else {
			ArrayList list = new ArrayList();
			list.ensureCapacity(1);
			com.aspose.email.private_.collections.ArrayLists.append(list, normalizedValue);
			// An existing list is swapped for the new one-item list rather than cleared; only the
			// non-null-name branch bumps version.
			if (getValueList(name) != null) {
				if (name == null) {
					this.nullKeyValues = list;
				} else {
					this.valueStore.put(name, list);
					this.version += 1;
				}
			} else {
				storeList(name, list);
			}
		}
	}

	/**
	 * Returns the stored object itself, not its text, or null when the name is absent or its list
	 * is empty; only valueStore is read, so null and empty names are rejected up front.
	 */
	Object getFirstValue(String headerName) {
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(headerName)) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("headerName is null or empty");
		}
		ArrayList values = (ArrayList) this.valueStore.get(headerName);
		if (values != null && values.size() >= 1) {
			return values.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Replaces any values for headerName with a new list holding values, and registers the name in
	 * keyList once; readOnly and version are not consulted.
	 */
	void putValues(String headerName, Object values) {
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(headerName)) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("headerName is null or empty");
		}
		ArrayList list = new ArrayList();
		com.aspose.email.private_.collections.ArrayLists.append(list, values);
		this.valueStore.put(headerName, list);

		if (!this.keyList.contains(headerName)) {
			com.aspose.email.private_.collections.ArrayLists.append(this.keyList, headerName);
		}
	}

	/**
	 * Follows the same append rules as add_, but stores value as given, with no conversion or text
	 * checks.
	 */
	void appendValue(String headerName, Object value) {
		if (this.readOnly) {
			throw new UnsupportedOperationException("Collection is readonly.");
		}
		ArrayList list = getValueList(headerName);
		if (list == null) {
			list = new ArrayList();
			list.ensureCapacity(1);
			if (value != null) {
				com.aspose.email.private_.collections.ArrayLists.append(list, value);
			}
			storeList(headerName, list);
		} else if (value != null) {
			com.aspose.email.private_.collections.ArrayLists.append(list, value);
		}
	}

	/**
	 * Answers from valueStore only, so a name held in nullKeyValues is never reported.
	 */
	boolean containsKey(String name) {
		return this.valueStore.containsKey(name);
	}

	/**
	 * Live view over the owner's keyList that holds no copy, so changes to the owner show at once
	 * and invalidate its iterators.
	 */
	public static class KeysCollection implements Iterable {
		private HeaderCollection owner;

		KeysCollection(HeaderCollection coll) {
			this.owner = coll;
		}

		public int getCount() {
			return this.owner.getCount();
		}

		public String get(int i) {
			return this.owner.getKey(i);
		}

		public String get_Item(int i) {
			return get(i);
		}

		@Override
		public Iterator iterator() {
			return new HeaderIterator(this.owner);
		}

		public void copyTo(Object[] array, int index) {
			if (array == null) {
				throw new com.aspose.email.ms.System.IllegalArgumentException("array");
			}
			if (com.aspose.email.ms.System.ArrayHelper.getRank(array) != 1) {
				throw new com.aspose.email.ms.System.IllegalArgumentException("Rank should be 1.");
			}
			if (index < 0) {
				throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.ms.System.StringHelper.format("Index out of range {0}", new Object[]{com.aspose.email.ms.System.IntegerHelper.formatInt(index, com.aspose.email.private_.globalization.Culture.invariant)}) + "\r\nParameter name: " + "index");
			}
			if (array.length - index < getCount()) {
				throw new com.aspose.email.ms.System.IllegalArgumentException("array.Length - index < _entriesArray.Count");
			}
			// Writes names in key order, advancing index per element, so they land at index,
			// index+1 and onward.
			for (Object k : this) {
				com.aspose.email.ms.System.ArrayHelper.setElement(array, k, index++);
			}
		}
	}

	/**
	 * Comma-joins the text forms with no space, so "a" and "b" give "a,b"; a null or empty list
	 * yields null.
	 */
	private static String joinValues(ArrayList values) {
		if (values != null && values.size() >= 1) {
			if (values.size() == 1) {
				return HeaderValueConverter.toText(values.get(0));
			} else {
				StringBuilder buffer = new StringBuilder(HeaderValueConverter.toText(values.get(0)));
				for (int i = 1; i < values.size(); i++) {
					buffer.append(',');
					buffer.append(HeaderValueConverter.toText(values.get(i)));
				}
				return buffer.toString();
			}
		} else {
			return null;
		}
	}

	/**
	 * Converts each stored value to text one-to-one, returning null for a null or empty list as
	 * joinValues does.
	 */
	private static String[] toStringArray(ArrayList list) {
		if (list != null && list.size() >= 1) {
			String[] values = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				values[i] = HeaderValueConverter.toText(list.get(i));
			}
			return values;
		} else {
			return null;
		}
	}

	/**
	 * The lookup position picks the rewrite in translateHeaderValue: index 0 for priority, 1 for
	 * sensitivity.
	 */
	private static final com.aspose.email.private_.p.StringIndexMap specialHeaderNames = new com.aspose.email.private_.p.StringIndexMap("priority", "sensitivity");

	// Rewrites priority and sensitivity values into their header forms
	private static String translateHeaderValue(String name, String value) {
		if (name == null || value == null) {
			return value;
		}
		// The name is lowercased before lookup, so "Priority" and "PRIORITY" both reach case 0.
		// The replacements are case-sensitive substring swaps: "High" becomes "urgent" but "high"
		// stays.
		int index = specialHeaderNames.indexOf(name.toLowerCase());
		switch (index) {
			case 0: {
				String ret = value;
				ret = ret.replace("High", "urgent");
				ret = ret.replace("Low", "non-urgent");
				return ret;
			}
			case 1: {
				String ret = value;
				ret = ret.replace("CompanyConfidential", "company-confidential");
				return ret;
			}
			default:
				return value;
		}
	}

	/**
	 * Joins first and then translates, so the rewrite sees the whole comma list, e.g. "High,Low"
	 * becomes "urgent,non-urgent".
	 */
	private String getJoinedValue(String name) {
		String val = joinValues(getValueList(name));
		return translateHeaderValue(name, val);
	}

	/**
	 * A null name never reaches valueStore; its values live in nullKeyValues.
	 */
	private ArrayList getValueList(String k) {
		if (k != null) {
			return (ArrayList) this.valueStore.get(k);
		} else {
			return this.nullKeyValues;
		}
	}

	/**
	 * Bumps version so any open iterator fails on its next hasNext.
	 */
	private void reset() {
		this.keyList = new ArrayList<>();
		this.valueStore = new com.aspose.email.private_.collections.ConcurrentHashTable(this.comparer);
		this.nullKeyValues = null;
		this.version += 1;
	}

	/**
	 * Installs the list only when none is stored yet, so an existing list for key is kept and the
	 * new one is dropped; the key is appended to keyList only if absent.
	 */
	private void storeList(String key, ArrayList list) {
		if (this.readOnly) {
			throw new UnsupportedOperationException("Collection is readonly.");
		}
		if (key != null) {
			if (this.valueStore.get(key) == null) {
				this.valueStore.add(key, list);
			}
		} else if (this.nullKeyValues == null) {
			this.nullKeyValues = list;
		}
		if (!this.keyList.contains(key)) {
			com.aspose.email.private_.collections.ArrayLists.append(this.keyList, key);
		}
		this.version += 1;
	}

	/**
	 * Names in first-added order, possibly including null; contains here uses String.equals, while
	 * valueStore matches through comparer.
	 */
	private ArrayList<String> keyList;
	private com.aspose.email.private_.hashing.EqualityComparer comparer;
	/**
	 * Maps each non-null name to an ArrayList of stored values, which may be converted objects
	 * rather than strings.
	 */
	private com.aspose.email.private_.collections.ConcurrentHashTable valueStore;
	private ArrayList nullKeyValues;
	/**
	 * Compared by HeaderIterator against its snapshot to detect changes.
	 */
	private int version;
}
