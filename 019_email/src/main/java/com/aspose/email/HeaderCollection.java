package com.aspose.email;

import com.aspose.email.internal.core.DictionaryComparers;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.hg.Task;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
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

/**
 * Class represents a collection of strings associated with one key each. The keys are case-insensitive.
 */
public class HeaderCollection implements ICollection<String> {

	/**
	 * Gets the number of entries contained in the collection. 
	 */
	@Override
	public int size() {
		return entries.size();
	}

	/**
	 * Not implemented; always throws NotImplementedException.
	 */
	public final boolean isReadOnly() {
        throw new NotImplementedException();
	}

	/**
	 * Get the copy of HeaderCollection.
	 * 
	 * @param col the HeaderCollection that will be copied.
	 */
	public HeaderCollection(HeaderCollection col) {
		this(col != null ? col.comparer : null);
		add(col);
	}

	/**
	 * The HeaderCollection constructor.
	 */
	public HeaderCollection() {
		this(defaultComparer);
	}

	/**
	 * The HeaderCollection constructor.
	 */
	HeaderCollection(IGenericEqualityComparer<String> equalityComparer) {
		comparer = equalityComparer == null ? defaultComparer : equalityComparer;
		reset();
	}

	private static final DictionaryComparers defaultComparer = EncodingHelper.getDefaultOptions();

	/**
	 * Gets a list of keys for all headers.
	 */
	private List<String> keys;

	/**
	 * Gets a list of The keys for all headers.
	 */
	private List<String> entries;

	/**
	 * Gets a list of header<code>null</code> -key values.
	 */
	private com.aspose.email.system.collections.generic.List<Object> nullKeyValues;

	/**
	 * Gets a dictionary of header values.
	 */
	private Map<String, com.aspose.email.system.collections.generic.List<Object>> valuesByKey;

	/**
	 * The comparer used to match keys.
	 */
	private final IGenericEqualityComparer<String> comparer;

	/**
	 * Gets a value indicating whether [strict].
	 */
	private final boolean strict = false;

	/**
	 * Modification counter.
	 */
	private int modCount;

	/**
	 * Returns a String array that contains all the keys in the HeaderCollection object.
	 *
	 * @return A String array that contains all the keys in the collection.
	 */
	public String[] getAllKeys() {
		return entries.toArray(new String[0]);
	}

	/**
	 * Returns the keys.
	 * 
	 * @return IList&lt;String&gt;.
	 */
	public List<String> getKeys() {
		return keys;
	}

	/**
	 * Gets or sets the header value by key name.
	 *
	 * @param name The name of a header.
	 * @return The String value of the header.
	 */
	public final String get_Item(String name) {
		return getJoinedValue(name);
	}

	public final void set_Item(String name, String value) {
		setValue(name, value);
	}

	/**
	 * Gets the header value by zero-based index.
	 *
	 * @param index Zero-based index.
	 * @return The String value of the header.
	 */
	public final String get_Item(int index) {
		return get(index);
	}

	/**
	 * Gets the header value by zero-based index.
	 *
	 * @param index Zero-based index.
	 * @return The String value of the header.
	 */
	public String get(int index) {
		return get(getKey(index));
	}

	/**
	 * Gets the header key by zero-based index.
	 *
	 * @param index Zero-based index.
	 * @return The key of the header.
	 */
	public String getKey(int index) {
		return entries.get(index);
	}

	/**
	 * Gets the header value by key name.
	 *
	 * @param name The name of a header.
	 * @return The String value of the header.
	 */
	public final String get(String name) {
		if (name == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.areEqual(name, StringHelper.EMPTY)) {
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{}));
		}
		return getJoinedValue(name);
	}

	/**
	 * Return the header(s) in a string representation.
	 */
	final String toHeaderString() 
	{
		TextBuilder HeaderContentBuilder=new TextBuilder();
		for(String key:getKeys())
		{
			if(StringDecoder.decode(new byte[]{}).equals(key))
			{				
				String[] values = this.getValues(key);
				if(values != null)
				{
					for(String HeaderValue:values)
					{
						HeaderContentBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{key,HeaderValue});
					}
				}
			}
			else
				HeaderContentBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{key,this.get(key)});
		}
		return HeaderContentBuilder.toString();
	}

	/**
	 * Gets the decoded header value by key name.
	 *
	 * @param name The name of a header.
	 * @return The decoded String value of the header.
	 */
	public final String getDecodedValue(String name) {
		if (name == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.areEqual(name, StringHelper.EMPTY)) {
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{}));
		}
		Object valueEntry = getFirstValue(name);
		if (valueEntry == null) {
			return null;
		}
		EncodedString stringEntry = Task.get_Explicit(valueEntry, EncodedString.class);
		if (stringEntry == null) {
			stringEntry = new EncodedString(valueEntry.toString());
		}
		return stringEntry.getText();
	}

	/**
	 * Returns an array of strings containing all the values for a header.
	 *
	 * @param name The name of a header.
	 * @return An array containing all the values of the key
	 * specified in the HeaderCollection object.
	 */
	public final String[] getValues(String name) {
		if (name == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.areEqual(name, StringHelper.EMPTY)) {
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{}));
		}
		com.aspose.email.system.collections.generic.List<Object> entries = findValueList(name);
		String[] outArray = toStringArray(entries);
		if (outArray != null) {
			for (int i = 0; i < outArray.length; i++) {
				outArray[i] = formatValue(name, outArray[i]);
			}
		}
		return outArray;
	}

	/**
	 * Adds an entry with the specified key to the collection.
	 *
	 * @param name Key of the entry to add.
	 * @param value The String value of the entry to add.
	 * The value can be null.
	 */
	public void add_(String name, String value) {
		addEntry(name, value, false);
	}

	private void addEntry(String name, String value, boolean insertFirst) {
		Object realValue;
		if (StringHelper.isNullOrEmpty(name) == false) {
			Object parsedValue = HeaderValueFactory.createHeaderValue(name, value);
			realValue = (parsedValue == null) ? value : parsedValue;
		}
		else {
			realValue = value;
		}

		com.aspose.email.system.collections.generic.List<Object> entry = findValueList(name);
		if (entry == null) {
			// create the new entry
			entry = new com.aspose.email.system.collections.generic.List<Object>(1);
			if (value != null) {
				entry.addItem(realValue);
			}
			putEntry(name, entry);
		}
		else {
			// append header value to the existing entry
			if (value != null) {
				if (insertFirst) {
					entry.insertItem(0, realValue);
				}
				else {
					entry.addItem(realValue);
				}
			}
		}
	}

	/**
	 * Adds the entries of another collection to this collection.
	 * 
	 * @param c The HeaderCollection.
	 * @throws ArgumentNullException
	 */
	public final void add(HeaderCollection c) {
		if (c == null) {
			throw new ArgumentNullException("");
		}
		for (String key : c.entries) {
			com.aspose.email.system.collections.generic.List<Object> oldEntry = c.findValueList(key);
			com.aspose.email.system.collections.generic.List<Object> entry = convertValues(oldEntry, findValueList(key));

			if (entry == null) {
				add_(key, null);
			}
			else if (key == null) {
				if (entries.contains(null) == false) {
					entries.add(null);
				}
				nullKeyValues = entry;
			}
			else if (valuesByKey.containsKey(key)) {
				valuesByKey.put(key, entry);
			}
			else {
				entries.add(key);
				valuesByKey.put(key, entry);
			}
		}
	}

	private com.aspose.email.system.collections.generic.List<Object> convertValues(
			com.aspose.email.system.collections.generic.List<Object> fromValues,
			com.aspose.email.system.collections.generic.List<Object> toValues) {
		com.aspose.email.system.collections.generic.List<Object> toValuesLocal = toValues;
		if (fromValues != null) {
			if (toValuesLocal == null) {
				toValuesLocal = new com.aspose.email.system.collections.generic.List<Object>();
			}
			for (Object value : fromValues) {
				EncodedString encodedValue = Task.get_Explicit(value, EncodedString.class);
				if (encodedValue != null) {
					toValuesLocal.addItem(encodedValue.duplicate());
					continue;
				}

				if (Task.is(value, ContentType.class)) {
					toValuesLocal.addItem(((ContentType) value).copy());
					continue;
				}

				if (Task.is(value, ContentDisposition.class)) {
					toValuesLocal.addItem(((ContentDisposition) value).copy());
					continue;
				}

				if (Task.is(value, MailAddressCollection.class)) {
					toValuesLocal.addItem(((MailAddressCollection) value).duplicate());
					continue;
				}

				if (Task.is(value, MailAddress.class)) {
					toValuesLocal.addItem(((MailAddress) value).copy());
					continue;
				}

				toValuesLocal.addItem(value);
			}
		}
		return toValuesLocal;
	}

	/**
	 * Adds String to existing entry with the specified key in the collection.
	 * If a key does not exist then new entry will be created.
	 *
	 * @param name Key of the entry to add.
	 * @param value The String value of the entry to add.
	 * The value can be null.
	 */
	public final void add(String name, String value) {
		addInternal(name, value, false);
	}

	/**
	 * Inserts String to existing entry with the specified key into the collection.
	 * If a key does not exist then new entry will be created.
	 *
	 * @param name Key of the entry to add.
	 * @param value The String value of the entry to add.
	 * The value can be null.
	 */
	public final void insert(String name, String value) {
		addInternal(name, value, true);
	}

	private void addInternal(String name, String value, boolean insertFirst) {
		if (name == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (value == null) {
			value = StringHelper.EMPTY;
		}
		if (StringHelper.areEqual(name, StringHelper.EMPTY)) {
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{}));
		}
		TextValidator.validate(name);

		// encode values with characters outside the allowed range
		if (!MimeHeaderCodec.isLatin1Text(value, false)) {
			CodePageDetector stringbuilder = new CodePageDetector();
			stringbuilder.append(value);
			TextEncoding textEncoding = EncodingHelper.encodingForCodePage(stringbuilder.length());
			stringbuilder.clear();
			value = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{textEncoding.getCharsetName(), Base64Util.encode(textEncoding.getBytes(value))});
		}
		name = KnownHeaders.canonicalName(name);
		{
			if (KnownHeaders.isFlagged(name)) {
				// overwrite values for recognized headers
				setValue(name, value);
			}
			else {
				// append value if it does exist
				if (insertFirst) {
					addEntry(name, value, true);
				}
				else {
					add_(name, value);
				}
			}
		}
	}
	
	/**
	 * Sets the value of the header with the specified name.
	 *
	 * @param name Name of the header to set.
	 * @param value The String value of the header.
	 * @throws ArgumentNullException Value can`t be null.
	 * @throws FormatException Invalid character was found in header name or value.
	 */
	public final void set(String name, String value) {
		if (name == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (value == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.areEqual(name, StringHelper.EMPTY)) {
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{}));
		}

		if (StringHelper.areEqual(value, StringHelper.EMPTY)) {
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{}));
		}

		if (!MimeHeaderCodec.isSevenBitHeader(name, false)) {
			throw new FormatException("An invalid character was found in header name.");
		}
		if (!MimeHeaderCodec.isLatin1Text(value, false)) {
			throw new FormatException("An invalid character was found in header value.");
		}

		name = KnownHeaders.canonicalName(name);
		{
			setValue(name, value);
		}		
	}

	/**
	 * Determines whether the collection contains any keys.
	 *
	 * @return true if the collection has at least one key.
	 */
	public final boolean hasKeys() {
		return entries.size() > 0;
	}

	/**
	 * Creates value from parse header fields.
	 *
	 * @param part1 The header field.
	 * @param encoding The encoding used to parse the value.
	 */
	final void addHeaderField(ContentPart part1, TextEncoding encoding) {
		if (part1 == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(part1.getName())) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		Object value = HeaderValueFactory.parseHeaderValue(part1, encoding);

		// for cases like &quot;somevalue:&quot; the value is empty, but should not
		// be ignored
		if (value == null) {
			value = StringHelper.EMPTY;
		}

		{
			// try to add entry if it does not already exist
			if (valuesByKey.containsKey(part1.getName()) == false) {
				com.aspose.email.system.collections.generic.List<Object> values = new com.aspose.email.system.collections.generic.List<Object>();
				valuesByKey.put(part1.getName(), values);
				entries.add(part1.getName());
				values.addItem(value);
			}
			else {
				// overwrite header value for standard prop head
				com.aspose.email.system.collections.generic.List<Object> values = valuesByKey.get(part1.getName());

				if (entries.contains(part1.getName()) && !KnownHeaders.isFlagged(part1.getName())) {
					// append addresses to MailAddressCollection
					MailAddressCollection temp = (values.size() > 0)
                            ? Task.get_Explicit(values.get_Item(0), MailAddressCollection.class) : null;
					MailAddressCollection addrs = Task.get_Explicit(value, MailAddressCollection.class);
					if (temp == null || addrs == null) // not to work with MailAddressCollections
					{
						values.addItem(value);
					}
					else {
						temp.addRange(addrs);
					}
				}
				else {
					values.set_Item(0, value);
				}
			}
		}
	}

	/**
	 * Deletes the entries with the specified key from the HeaderCollection object.
	 *
	 * @param name The name of the entry to remove.
	 * If the specified key is not found, this method does not throw an exception.
	 */
	final void removeKey(String name) {
		{
			if (name != null) {
				valuesByKey.remove(name);

				for (int i = entries.size() - 1; i >= 0; i--) {
					if (comparer.equals(name, getKey(i))) {
						entries.remove(i);
					}
				}
			}
			else {
				nullKeyValues = null;

				for (int i = entries.size() - 1; i >= 0; i--) {
					// actually Key can be null, so we have to check for this
					if (getKey(i) == null) {
						entries.remove(i);
					}
				}
			}

			modCount++;
		}
	}

	/**
	 * Deletes and assigns the given value to the entry with the specified key.
	 *
	 * @param name The name of the entry.
	 * @param value The value; can be null.
	 */
	final void setValue(String name, String value) {
		Object realValue;

		if (StringHelper.isNullOrEmpty(name) == false) {
			Object parsedValue = HeaderValueFactory.createHeaderValue(name, value);
			realValue = parsedValue;
		}
		else {
			realValue = value;
		}

		if (realValue == null) {
			removeKey(name);
			return;
		}

		com.aspose.email.system.collections.generic.List<Object> values = new com.aspose.email.system.collections.generic.List<Object>(1);
		values.addItem(realValue);

		{
			com.aspose.email.system.collections.generic.List<Object> entry = findValueList(name);
			if (entry != null) {
				// modify the existing entry
				if (name == null) {
					nullKeyValues = values;
				}
				else {
					valuesByKey.put(name, values);
					modCount++;
				}
			}
			else {
				putEntry(name, values);
			}
		}
	}

	/**
	 * Gets the first value.
	 * 
	 * @param name The key.
	 * @return Object.
	 */
	final Object getFirstValue(String name) {
		{
			com.aspose.email.system.collections.generic.List<Object> values = getValueList(name);
			if (values != null && values.size() >= 1) {
				return values.get_Item(0);
			}
			return null;
		}
	}

	/**
	 * Gets the value list by key.
	 * 
	 * @param name the key
	 * @return internal generic list of objects
	 * @throws ArgumentException
	 */
	final com.aspose.email.system.collections.generic.List<Object> getValueList(String name) {
		if (StringHelper.isNullOrEmpty(name)) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		com.aspose.email.system.collections.generic.List<Object> values = null;
		if (valuesByKey.containsKey(name)) {
			values = valuesByKey.get(name);
		}
		return values;
	}

	/**
	 * Replaces the only value. Creates new header value if it does not exist.
	 * 
	 * @param name
	 *            Key of the entry to add.
	 * @param value
	 *            The value of the entry to add.The value can be null.
	 * @throws ArgumentException
	 *             Key is null or empty.
	 */
	final void replaceValue(String name, Object value) {
		if (StringHelper.isNullOrEmpty(name)) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		{
			com.aspose.email.system.collections.generic.List<Object> entry = findValueList(name);
			if (entry == null) {
				// add a new entry
				entry = new com.aspose.email.system.collections.generic.List<Object>(1);
				entry.addItem(value);
				putEntry(name, entry);
			}
			else {
				// replace the value for the existing entry
				entry.clear();
				entry.addItem(value);
			}
		}
	}

	/**
	 * Appends a value to the existing header.
	 * @param name
	 *            The key.
	 * @param value
	 *            The value.
	 */
	final void appendValue(String name, Object value) {
		{
			com.aspose.email.system.collections.generic.List<Object> entry = findValueList(name);
			if (entry == null) {
				// create the new entry
				entry = new com.aspose.email.system.collections.generic.List<Object>(1);
				if (value != null) {
					entry.addItem(value);
				}
				putEntry(name, entry);
			}
			else {
				// append header value to the existing entry
				if (value != null) {
					entry.addItem(value);
				}
			}
		}
	}

	private static String joinValues(com.aspose.email.system.collections.generic.List<Object> values) {
		if (values == null || values.size() < 1) {
			return null;
		}
		if (values.size() == 1) {
			return HeaderValueFactory.toHeaderString(values.get_Item(0));
		}

		com.aspose.email.internal.text.TextBuilder builder = new com.aspose.email.internal.text.TextBuilder(
				HeaderValueFactory.toHeaderString(values.get_Item(0)));
		for (int index = 1; index < values.size(); index++) {
			builder.append(',');
			builder.append(HeaderValueFactory.toHeaderString(values.get_Item(index)));
		}
		return builder.toString();
	}

	private static String[] toStringArray(com.aspose.email.system.collections.generic.List<Object> values) {
		if (values == null || values.size() < 1) {
			return null;
		}
		String[] outArray = new String[values.size()];
		for (int i = 0; i < values.size(); i++) {
			outArray[i] = HeaderValueFactory.toHeaderString(values.get_Item(i));
		}
		return outArray;
	}

	private static final ContactSchema defaultPair = new ContactSchema(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	// applies header-specific replacements to the value
	private static String formatValue(String key, String value) {
		if (key == null || value == null) {
			return value;
		}
		switch (defaultPair.indexOf(StringHelper.toLower(key))) {
		case 1:
			return StringHelper.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		case 0:
			return StringHelper.replace(StringHelper.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		default:
			return value;
		}
	}

	private String getJoinedValue(String name) {
		return formatValue(name, joinValues(findValueList(name)));
	}

	/**
	 * Finds the value list.
	 *
	 * @param name The key.
	 * @return IList&lt;Object&gt;.
	 */
	private com.aspose.email.system.collections.generic.List<Object> findValueList(String name) {
		com.aspose.email.system.collections.generic.List<Object> entry = null;
		if (name != null) {
			entry = valuesByKey.get(name);
		}
		else {
			entry = nullKeyValues;
		}
		return entry;
	}

	/**
	 * Resets this instance.
	 */
	private void reset() {
		{
			entries = new ArrayList<String>();
			keys = Collections.unmodifiableList(entries);
			valuesByKey = new ConcurrentSkipListMap<String, com.aspose.email.system.collections.generic.List<Object>>(String.CASE_INSENSITIVE_ORDER);
			nullKeyValues = null;
			modCount++;
		}
	}

	/**
	 * Puts the entry.
	 *
	 * @param name The key.
	 * @param values The entry values.
	 */
	private void putEntry(String name, com.aspose.email.system.collections.generic.List<Object> values) {
		{
			// add the new entry
			if (name != null) {
				if (valuesByKey.containsKey(name) == false) {
					valuesByKey.put(name, values);
				}
			}
			else {
				if (nullKeyValues == null) {
					nullKeyValues = values;
				}
			}
			if (entries.contains(name) == false) {
				entries.add(name);
			}
			modCount++;
		}
	}

	/**
	 * Adds an entry with the specified key to the collection.
	 *
	 * @param item The key.
	 */
	public final void add(String item) {
		add_(item, null);
	}

	/**
	 * Removes all entries from the collection.
	 */
	public void clear() {
		reset();
	}

	/**
	 * Determines whether the collection contains a key.
	 *
	 * @param item The key.
	 * @return true if found key in collection
	 */
	public final boolean contains(String item) {
		return item != null && valuesByKey.containsKey(item) || item == null && nullKeyValues != null;
	}

	/**
	 * Copies the entire collection to a compatible one-dimensional array, starting at the specified index of the target array.
	 *
	 * @param array The entire collection to a compatible one-dimensional System.Array.
	 * @param arrayIndex The index in array at which copying begins.
	 */
	public final void copyTo(String[] array, int arrayIndex) {
		if (array == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (Array.boxing(array).getRank() != 1) {
			throw new ArgumentException("Rank should be 1.");
		}

		if (arrayIndex < 0) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                    StringHelper.format("Index out of range: {0}",
                            new Object[]{com.aspose.email.internal.b.IntHelper.toString(arrayIndex, com.aspose.email.internal.globalization.CodePageSpec.getDefault())}));
		}

		if (array.length - arrayIndex < size()) {
			throw new ArgumentException("array.Length - index < _entriesArray.Count");
		}
		for (int i = 0; i < size(); i++) {
			array[i + arrayIndex] = get(i);
		}
	}

	/**
	 * Removes the entries with the specified key from the collection.
	 *
	 * @param item The key of the entry to remove.
	 * @return true if the entry was found in the collection;
	 * false if it is not found.
	 */
	public final boolean remove(String item) {
		if (item == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (item.length() == 0) {
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{}));
		}

		boolean removed = false;
		{
			removed = contains(item);
			removeKey(item);
		}
		return removed;
	}

	/**
	 * Returns an enumerator that iterates through the collection.
	 *
	 * @return An enumerator that can be used to iterate through the collection.
	 */
	@Override
	public final IGenericEnumerator<String> iterator() {
		return com.aspose.email.system.collections.generic.List.fromJava(keys).iterator();
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public void copyTo(Array dest, int index) {
		copyTo((String[])Array.unboxing(dest), index);
	}

	@Override
	public Object getSyncRoot() {
		return null;
	}

	@Override
	public boolean isSynchronized() {
		return false;
	}


}
