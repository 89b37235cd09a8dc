/*
 * Stores message header fields as a map from each name to a list of values, where name lookups
 * ignore case. A separate list keeps keys in first-insertion order, and the null key has its own
 * slot. Public string methods validate and canonicalize names and parse text values through
 * HeaderParser into header objects. On reads they turn those objects back into display text,
 * either joined with commas or one per value, then pass it through decodeValue. Internal raw
 * methods read and write the stored objects without parsing. Each insertion path must both store a
 * list and record the key in orderedKeys, because size, iteration and index access use only
 * orderedKeys.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/// A collection can hold many values per key.
public class HeaderCollection  implements ICollection<String> {
	/**
	 * Culture-based comparer used when no comparer is supplied; it becomes keyComparer, which only
	 * removeKey consults.
	 */
	private static final CultureInfo defaultComparer = EncodingUtils.getDefaultCulture();
	private final boolean strictMode = false;
	/**
	 * Decides which orderedKeys entries removeKey drops; map lookups do not use it, since
	 * valuesByKey has its own case-insensitive ordering.
	 */
	private final IGenericEqualityComparer<String> keyComparer;
	/**
	 * Read-only view over orderedKeys, so callers see later additions but cannot edit them; reset
	 * recreates both, so a view taken before clear stops tracking the collection.
	 */
	private List<String> keys;
	/**
	 * Keys in first-insertion order, possibly including null; ArrayList.contains compares exactly,
	 * unlike the case-insensitive valuesByKey.
	 */
	private List<String> orderedKeys; // to preserve keys order
	/**
	 * Values stored under the null key, held apart because a ConcurrentSkipListMap rejects null
	 * keys.
	 */
	private com.aspose.email.system.collections.generic.List<Object> nullKeyValues;
	/**
	 * Per-name value lists; CASE_INSENSITIVE_ORDER makes "Subject" and "SUBJECT" reach the same
	 * list.
	 */
	private Map<String, com.aspose.email.system.collections.generic.List<Object>> valuesByKey;
	/**
	 * Change counter bumped by reset, removeKey, putValueList and the map-replacing branch of
	 * setValue.
	 */
	private int version;

	public HeaderCollection(HeaderCollection col) {
		// Keeps the source's comparer, then deep-copies its entries through add; a null source
		// gets the default comparer here, but add then throws ArgumentNullException.
		this(col != null ? col.keyComparer : null);
		add(col);
	}

	public HeaderCollection() {
		this(defaultComparer);
	}

	HeaderCollection(IGenericEqualityComparer<String> equalityComparer) {
		// reset must run here, because every other method assumes the containers exist.
		keyComparer = (equalityComparer == null) ? defaultComparer : equalityComparer;
		reset();
	}

	/// Returns all header keys
	public String[] getAllKeys() {
		// A snapshot array, unlike getKeys, so later changes do not show in it.
		return orderedKeys.toArray(new String[]{});
	}

	public List<String> getKeys() {
		return keys;
	}

	public final String get_Item(String name) {
		return getValue(name);
	}

	public final void set_Item(String name, String value) {
		setValue(name, value);
	}

	public final String get_Item(int index) {
		// Returns the joined value of the key at that position, not the key itself.
		return get(index);
	}

	public String getKey(int index) {
		return orderedKeys.get(index);
	}

	public String get(int index) {
		// Goes through get(String), so a null key at this index raises ArgumentNullException, and
		// a bad index fails in ArrayList.get.
		return get(getKey(index));
	}

	/// Returns the value of the specified field.
	public final String get(String name){
		// Name checks come before lookup; an unknown name yields null, and several values come
		// back as one comma-joined string after decodeValue.
		if (name == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (StringHelper.isEqual(name, StringHelper.empty)) {
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { StringDecoder.decode(new byte[]{}) }), StringDecoder.decode(new byte[]{}));
		}

		return getValue(name);
	}

	/// Returns string suitable for sending together with email message
	final String toHeaderString() {
		com.aspose.email.internal.ae.StringBuilder builder = new com.aspose.email.internal.ae.StringBuilder();
		// Walks keys in insertion order. A key equal to the decoded literal is written once per
		// stored value, taken from getValues. Every other key is written once with get(key)'s
		// joined value, so a null key reaching that branch makes get throw.
		for (String key : getKeys()) {
			if (StringDecoder.decode(new byte[]{}).equals(key)) { // consume multi
				String[] values = getValues(key);
				if (values != null) {
					for (String value : values) {
						builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { key, value });
					}
				}
			} else {
				builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { key, get(key) });
			}
		}
		return builder.toString();
	}

	/// Extracts value of specified key and decode it to displayable text
	public final String getDecodedValue(String name) {
		if (name == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (StringHelper.isEqual(name, StringHelper.empty)) {
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { StringDecoder.decode(new byte[]{}) }), StringDecoder.decode(new byte[]{}));
		}

		// Only the first stored value is decoded; getFirstValue reads valuesByKey through
		// getRawValues and returns null for a missing name or an empty list.
		Object value = getFirstValue(name);
		if (value == null) {
			return null;
		}
		// Parsed values may already be EncodedString; anything else is wrapped from its toString
		// so getText can decode it.
		EncodedString encodedText = com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(value, EncodedString.class);
		if (encodedText == null) {
			encodedText = new EncodedString(value.toString());
		}
		return encodedText.getText();
	}

	/// Returns all values of the specified field.
	public final String[] getValues(String name) {
		if (name == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (StringHelper.isEqual(name, StringHelper.empty)) {
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { StringDecoder.decode(new byte[]{}) }), StringDecoder.decode(new byte[]{}));
		}

		// Null when the name is absent or its list is empty (for example a key added by
		// add(String)); otherwise each display string is passed through decodeValue with the name.
		String[] results = toStringArray(findValues(name));
		if (results != null) {
			for (int i = 0; i < results.length; i++) {
				results[i] = decodeValue(name, results[i]);
			}
		}
		return results;

	}

	/**
	 * Appends after existing values; a null value only registers the key with an empty list.
	 */
	public void add_(String key, String value) {
		addEntry(key, value, false);
	}

	private void addEntry(String key, String value, boolean atBeginning) {
		getClass();
		// Parsing is skipped for a null or empty key, and a null parse result falls back to the
		// raw string, so a non-null value is never stored as null.
		Object safeValue = StringHelper.isNullOrEmpty(key) ? value : HeaderParser.parseValue(key, value);
		if (safeValue == null) {
			safeValue = value;
		}

		com.aspose.email.system.collections.generic.List<Object> list = findValues(key);
		// A new key is created even for a null value, giving it an empty list; for an existing key
		// a null value changes nothing.
		if (list == null) {
			com.aspose.email.system.collections.generic.List<Object> l = new com.aspose.email.system.collections.generic.List<Object>(1);
			if (value != null) {
				l.addItem(safeValue);
			}
			putValueList(key, l);
		} else {
			if (value != null) {
				// Insertion goes to index 0 of this key's list only, so existing [a] plus b gives
				// [b, a].
				if (atBeginning)
				{
					list.insertItem(0, safeValue);
				}
				else
				{
					list.addItem(safeValue);
				}
			}
		}
	}

	public final void add(HeaderCollection source) {
		if (source == null) {
			throw new ArgumentNullException("");
		}
		// Merges source keys in source order, appending copies after the target's own values; for
		// example, target Received [a] plus source Received [b] gives [a, copy of b].
		for (String key : source.orderedKeys) {
			com.aspose.email.system.collections.generic.List<Object> targetHeaderKeyValues = copyValues(source.findValues(key), findValues(key));
			// copyValues returns null only when neither side has a list, so the key is still
			// registered, with no values.
			if (targetHeaderKeyValues == null) {
				add_(key, null);
			} else {

				if (key == null) {
					// Null-key values live in nullKeyValues, but the key still needs its place in
					// orderedKeys.
					if (!orderedKeys.contains(null)) {
						orderedKeys.add(null);
					}
					nullKeyValues = targetHeaderKeyValues;
				} else {
					// An existing target list was extended in place by copyValues, so put stores
					// the same list again and the key keeps its position.
					if (valuesByKey.containsKey(key)) {
						valuesByKey.put(key, targetHeaderKeyValues);
					} else {
						// A new key needs both its order entry and its map entry.
						orderedKeys.add(key);
						valuesByKey.put(key, targetHeaderKeyValues);
					}
				}
			}
		}

	}

	private com.aspose.email.system.collections.generic.List<Object> copyValues(
			com.aspose.email.system.collections.generic.List<Object> source, com.aspose.email.system.collections.generic.List<Object> destinationKeyValues) {
		// Appends into the given destination list itself, or into a new one when it is null; the
		// result is null only when both inputs are null.
		com.aspose.email.system.collections.generic.List<Object> destKeyValues = destinationKeyValues;
		if (source != null) {
			if (destKeyValues == null) {
				destKeyValues = new com.aspose.email.system.collections.generic.List<Object>();
			}
			for (Object value : source) {
				// EncodedString, ContentType, ContentDisposition, MailAddressCollection and
				// MailAddress values are replaced by their copy() or duplicate() result, checked
				// in this order with the first match winning; any other value is added as the same
				// reference.
				EncodedString encodedString = com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(value, EncodedString.class);
				Object copy;
				if (encodedString != null) {
					copy = encodedString.copy();
					destKeyValues.addItem(copy);
				} else {
					if (com.aspose.email.internal.hu.ResponseCodeFormatter.isOfType(value, ContentType.class)) {
						copy = ((ContentType) value).copy();
						destKeyValues.addItem(copy);
					} else {
						if (com.aspose.email.internal.hu.ResponseCodeFormatter.isOfType(value, ContentDisposition.class)) {
							copy = ((ContentDisposition) value).copy();
							destKeyValues.addItem(copy);
						} else {
							if (com.aspose.email.internal.hu.ResponseCodeFormatter.isOfType(value, MailAddressCollection.class)) {
								copy = ((MailAddressCollection) value).duplicate();
								destKeyValues.addItem(copy);
							} else {
								if (com.aspose.email.internal.hu.ResponseCodeFormatter.isOfType(value, MailAddress.class)) {
									copy = ((MailAddress) value).copy();
									destKeyValues.addItem(copy);
								} else {
									copy = value;
									destKeyValues.addItem(copy);
								}
							}
						}
					}
				}
			}
		}
		return destKeyValues;
	}

	/// Adds new header
	public final void add(String key, String value) {
		// Appends; preferred names replace instead, see addHeaderValue.
		addHeaderValue(key, value, false);
	}

	/// Inserts new header before all other items
	public final void insert(String key, String value) {
		// Goes to the front of this key's value list only; a new key is still appended at the end
		// of orderedKeys by putValueList.
		addHeaderValue(key, value, true);
	}

	private void addHeaderValue(String key, String value, boolean atBeginning) {
		// Shared by add and insert: null key or value and an empty key throw, and validateName
		// checks the key's characters.
		if (key == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (value == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (StringHelper.isEqual(key, StringHelper.empty)) {
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { StringDecoder.decode(new byte[]{}) }), StringDecoder.decode(new byte[]{}));
		}

		// check key name for valid characters, the name itself is not changed
		AddressParser.validateName(key);

		// Values outside Latin-1 are not rejected, unlike in set, but rewritten into a formatted
		// string holding the chosen charset's name and the Base64 of the value's bytes in that
		// charset.
		if (MimeHeaderBase.isLatin1HeaderValue(value, false) == false) {
			TextAppender textStream = new TextAppender();
			textStream.appendString(value);
			com.aspose.email.internal.text.EncodingProvider charset = EncodingUtils.getEncodingByCodePage(textStream.getLength());
			textStream.clear();
			value = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { charset.getCharsetName(), com.aspose.email.internal.b.ByteArrayHelper.toBase64(charset.getBytes(value)) });
		}

		// The canonical form from HeaderNames is what is stored and what isPreferred checks.
		String canonicalKeyName = HeaderNames.getCanonicalName(key);
		// Preferred names go through setValue, which replaces every existing value, even on
		// insert.
		if (HeaderNames.isPreferred(canonicalKeyName)) {
			setValue(canonicalKeyName, value);
		} else if (atBeginning) {
			addEntry(canonicalKeyName, value, true);
		} else {
			add_(canonicalKeyName, value);
		}
	}

	/// Set the value of the specified field.
	public final void set(String name, String value) {
		// Stricter than add: empty values, non-ASCII names and non-Latin-1 values throw instead of
		// being encoded, and success replaces every value of the name with one.
		if (name == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (value == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isEqual(name, StringHelper.empty)) {
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { StringDecoder.decode(new byte[]{}) }), StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isEqual(value, StringHelper.empty)) {
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { StringDecoder.decode(new byte[]{}) }), StringDecoder.decode(new byte[]{}));
		}
		if (MimeHeaderBase.isAsciiHeaderValue(name, false) == false) {
			throw new FormatException("An invalid character was found in header name.");
		}
		if (MimeHeaderBase.isLatin1HeaderValue(value, false) == false) {
			throw new FormatException("An invalid character was found in header value.");
		}

		name = HeaderNames.getCanonicalName(name);
		setValue(name, value);
	}

	public final boolean hasKeys() {
		// True once any key exists, even one with no values.
		return (orderedKeys.size() > 0);
	}

	final void addHeader(HeaderField headerField, com.aspose.email.internal.text.EncodingProvider defaultReadCharset) {
		// Fills the collection from parsed header fields, with defaultReadCharset passed through
		// to HeaderParser.
		if (headerField == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(headerField.getName())) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		Object safeValue = HeaderParser.parseHeaderField(headerField, defaultReadCharset);
		// A null parse result becomes the empty string, so each field stores a value.
		if (safeValue == null) {
			safeValue = StringHelper.empty;
		}

		com.aspose.email.system.collections.generic.List<Object> values = null;
		if (valuesByKey.containsKey(headerField.getName()) == false) {
			values = new com.aspose.email.system.collections.generic.List<Object>();
			valuesByKey.put(headerField.getName(), values);
			orderedKeys.add(headerField.getName());
			if (safeValue != null) {
				values.addItem(safeValue);
			}
		} else {
			values = valuesByKey.get(headerField.getName());
			// For a known name, the first value is overwritten when this exact spelling is missing
			// from orderedKeys or isCodeOf(name, 7) holds. For example, a stored Subject followed
			// by a read SUBJECT overwrites; otherwise the value is appended.
			if ((orderedKeys.contains(headerField.getName()) == false)
					|| HeaderNames.isCodeOf(headerField.getName(), 7)) {
				values.set_Item(0, safeValue);
			} else {
				if (safeValue != null) {
					values.addItem(safeValue);
				}
			}
		}
	}

	/// Remove all instances of given key from collection
	final void removeKey(String key) {
		getClass();
		// Map removal ignores case, while orderedKeys entries are matched with keyComparer;
		// walking from the end keeps unvisited indexes valid as entries are removed.
		if (key != null) {
			valuesByKey.remove(key);
			for (int i = orderedKeys.size() - 1; i >= 0; i--) {
				if (keyComparer.equals(key, getKey(i))) {
					orderedKeys.remove(i);
				}
			}
		} else {
			nullKeyValues = null;
			for (int i = orderedKeys.size() - 1; i >= 0; i--) {
				if (getKey(i) == null) {
					orderedKeys.remove(i);
				}
			}
		}
		version++;
	}

	final void setValue(String key, String value) {
		getClass();
		// Replaces every value of the key with one parsed value; a null parse result, such as a
		// null value under a null or empty key, removes the key entirely.
		Object safeValue = StringHelper.isNullOrEmpty(key) ? value : HeaderParser.parseValue(key, value);
		if (safeValue == null) {
			removeKey(key);
		} else {
			com.aspose.email.system.collections.generic.List<Object> l = new com.aspose.email.system.collections.generic.List<Object>(1);
			l.addItem(safeValue);
			// Existing keys keep their position in orderedKeys, while new ones are appended
			// through putValueList; replacing the null key's list leaves version unchanged.
			if (findValues(key) != null) {
				if (key == null) {
					nullKeyValues = l;
				} else {
					valuesByKey.put(key, l);
					version++;
				}
			} else {
				putValueList(key, l);
			}
		}
	}

	final Object getFirstValue(String key) {
		// Returns the raw stored object, not display text, and null for an absent key or an empty
		// list.
		com.aspose.email.system.collections.generic.List<Object> l = getRawValues(key);
		if ((l != null) && (l.size() >= 1)) {
			return l.get_Item(0);
		} else {
			return null;
		}
	}

	/** The first raw value (header object) of the given header, or null. */
	final Object findHeader(String key) {
		return getFirstValue(key);
	}

	final com.aspose.email.system.collections.generic.List<Object> getRawValues(String key) {
		// Unlike findValues, this rejects null and empty keys; it returns the live list, so
		// changes to it alter the collection.
		if (StringHelper.isNullOrEmpty(key)) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		com.aspose.email.system.collections.generic.List<Object> l = null;
		if (valuesByKey.containsKey(key)) {
			l = valuesByKey.get(key);
		}
		return l;
	}

	final void setRawValue(String key, Object value) {
		// Stores the object as-is without HeaderParser, replacing any list; the key is appended to
		// the order only if that exact spelling is missing.
		if (StringHelper.isNullOrEmpty(key)) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		com.aspose.email.system.collections.generic.List<Object> l = new com.aspose.email.system.collections.generic.List<Object>();
		l.addItem(value);
		valuesByKey.put(key, l);
		if (orderedKeys.contains(key) == false) {
			orderedKeys.add(key);
		}
	}

	final void addRawValue(String key, Object value) {
		// Same append path as addEntry but without parsing; a null value creates an empty entry
		// for a new key and is otherwise ignored.
		getClass();
		com.aspose.email.system.collections.generic.List<Object> list = findValues(key);
		if (list == null) {
			com.aspose.email.system.collections.generic.List<Object> l = new com.aspose.email.system.collections.generic.List<Object>(1);
			if (value != null) {
				l.addItem(value);
			}
			putValueList(key, l);
		} else {
			if (value != null) {
				list.addItem(value);
			}
		}
	}

	private static String joinValues(com.aspose.email.system.collections.generic.List<Object> values) {
		// Each value goes through toDisplayText; several are joined with a comma and no space, so
		// [a, b, c] gives "a,b,c"; a missing or empty list gives null.
		if ((values != null) && (values.size() >= 1)) {
			if (values.size() == 1) {
				return HeaderParser.toDisplayText(values.get_Item(0));
			} else {
				com.aspose.email.internal.ae.StringBuilder valueBuilder = new com.aspose.email.internal.ae.StringBuilder(HeaderParser.toDisplayText(values.get_Item(0)));
				for (int i = 1; i < values.size(); i++) {
					valueBuilder.appendChar((char) 44);
					valueBuilder.append(HeaderParser.toDisplayText(values.get_Item(i)));
				}
				return valueBuilder.toString();
			}
		} else {
			return null;
		}
	}

	private static String[] toStringArray(com.aspose.email.system.collections.generic.List<Object> values) {
		// One display string per value, and null rather than an empty array for a missing or empty
		// list, which getValues passes on.
		if ((values != null) && (values.size() >= 1)) {
			String[] res = new String[values.size()];
			for (int i = 0; i < values.size(); i++) {
				res[i] = HeaderParser.toDisplayText(values.get_Item(i));
			}
			return res;
		} else {
			return null;
		}
	}

	private static String decodeValue(String name, String value) {
		// A null name or value is returned unchanged.
		if (name == null || value == null) {
			return value;
		}
		// needsQuoting(name) is mapped through sentinel to a case number. Case 0 applies two
		// literal replacements in order, case 1 applies one, and any other case leaves the value
		// untouched.
		switch (sentinel.select(StringHelper.needsQuoting(name))) {
			case 0:
				value = StringHelper.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
				value = StringHelper.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
				return value;
			case 1:
				value = StringHelper.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
				return value;
			default:
				return value;
		}
	}

	private String getValue(String key) {
		// Read path shared by get and get_Item: look up, join, then decode.
		return decodeValue(key, joinValues(findValues(key)));
	}

	private com.aspose.email.system.collections.generic.List<Object> findValues(String key) {
		// The null key is served from its own slot; other keys go through the case-insensitive
		// map.
		if (key != null) {
			return valuesByKey.get(key);
		} else {
			return nullKeyValues;
		}
	}

	private void reset() {
		// The order list and its read-only view are recreated together, so keys always wraps the
		// current orderedKeys.
		orderedKeys = new ArrayList<String>();
		keys = Collections.unmodifiableList(orderedKeys);
		valuesByKey = new ConcurrentSkipListMap<String, com.aspose.email.system.collections.generic.List<Object>>(String.CASE_INSENSITIVE_ORDER);
		nullKeyValues = null;
		version++;
	}

	private void putValueList(String key, com.aspose.email.system.collections.generic.List<Object> l) {
		getClass();
		// Only fills an empty slot: an existing list for the key is kept and l is discarded.
		if (key != null) {
			if (!valuesByKey.containsKey(key)) {
				valuesByKey.put(key, l);
			}
		} else {
			if (nullKeyValues == null) {
				nullKeyValues = l;
			}
		}
		// The key joins the order unless this exact spelling is already there.
		if (orderedKeys.contains(key) == false) {
			orderedKeys.add(key);
		}
		version++;
	}

	/**
	 * Counts keys, not values, so a header with three values counts once.
	 */
	@Override
	public int size() {
		return orderedKeys.size();
	}

	public final boolean isReadOnly() {
		throw new NotImplementedException();
	}

	public final void add(String item) {
		// Items of this collection are header names, so adding one registers the name with no
		// values.
		add_(item, null);
	}

	public void clear() {
		getClass();
		// Discards all keys, values and the null slot, and issues a new keys view.
		reset();
	}

	public final boolean contains(String item) {
		// Case-insensitive for non-null names; null counts only when the null slot holds a list.
		return valuesByKey.containsKey(item) || (item == null && nullKeyValues != null);
	}

	public final void copyTo(String[] array, int arrayIndex) {
		// Fills the array with joined values from get(int), not keys, starting at arrayIndex.
		if (array == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (Array.boxing(array).getRank() != 1) {
			throw new ArgumentException("Rank should be 1.");
		}
		if (arrayIndex < 0) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringHelper.format("Index out of range: {0}", new Object[] { com.aspose.email.internal.b.GenderHelper.formatInt(arrayIndex, com.aspose.email.internal.globalization.CultureProvider.getInvariant()) }));
		}
		// Needs room for size() entries; size 3 at arrayIndex 2 requires a length of at least 5.
		if (array.length - arrayIndex < size()) {
			throw new ArgumentException("array.Length - index < _entriesArray.Count");
		}
		for (int i = 0; i < size(); i++) {
			array[i + arrayIndex] = get(i);
		}
	}

	public final boolean remove(String item) {
		// Unlike removeKey, this rejects null and empty names.
		if (item == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (item.length() == 0) {
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { StringDecoder.decode(new byte[]{}) }), StringDecoder.decode(new byte[]{}));
		}
		// Presence is checked before removal, so the result tells whether anything was removed.
		boolean exist = contains(item);
		removeKey(item);
		return exist;
	}

	/**
	 * Enumerates key names in insertion order through the read-only view.
	 */
	@Override
	public final IGenericEnumerator<String> iterator() {
		return com.aspose.email.system.collections.generic.List.<String>fromJava(getKeys()).iterator();
	}
	/**
	 * Unboxes to String[] and relies on the typed copyTo for all checks.
	 */
	@Override
	public void copyTo(Array _array, int index) {
		copyTo((String[]) Array.unboxing(_array), index);
	}

	@Override
	public Object getSyncRoot() {
		return null;
	}

	@Override
	public boolean isSynchronized() {
		return false;
	}

	/**
	 * Static category table built from two literal strings; decodeValue uses it to turn
	 * needsQuoting's result into a case number.
	 */
	private static final com.aspose.email.internal.collections.CategoryMapping sentinel = new com.aspose.email.internal.collections.CategoryMapping(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
