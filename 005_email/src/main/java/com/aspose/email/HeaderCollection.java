/*
 * Stores mail header fields as an ordered list of names plus a case-insensitive sorted map from
 * each name to a list of value objects, with a separate list for the null name. Text written
 * through the public add and set methods passes through HeaderFactory, which builds typed values
 * where it can. Reads join a name's list back into header text and apply name-specific decoding.
 * The name list drives order, size, indexing and iteration, while the map drives lookup, so every
 * mutating path updates both. Names that KnownTagTable supports are replaced when stored; other
 * names accumulate values.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringEqualityComparer;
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

/// <summary>
/// <para>Represents a collection of string objects that can be individually accessed by index</para>
/// </summary>
public class HeaderCollection implements ICollection<String>
{
	/// <summary>
	/// <para>Creates instance of <c>HeaderCollection</c> from existing one</para>
	/// </summary>
	/// <param name="col"><para>The existing <c>HeaderCollection</c></para></param>
	public HeaderCollection(HeaderCollection col)
	{
		// The delegated constructor accepts a null source and falls back to the default comparer,
		// but add(col) then throws ArgumentNullException, so a null source still fails.
		this((col != null)? col.comparer : null);
		this.add(col);
	}
	
	HeaderCollection(IGenericEqualityComparer<String> equalityComparer)
	{
		// initialize must run here because it creates the name list, its view and the map that
		// every other member uses.
		this.comparer = (equalityComparer == null) ? defaultComparer : equalityComparer;
		this.initialize();
	}
	
	/// <summary>
	/// <para>Creates instance of <c>HeaderCollection</c></para>
	/// </summary>
	public HeaderCollection()
	{
		this(defaultComparer);
	}
	
	/// <summary>
	/// <para>Gets an array of all the header names</para>
	/// </summary>
	/// <returns><para>String array of all the header names</para></returns>
	public String [] getAllKeys()
	{
		// ArrayList.toArray fills a new array, so this is a snapshot: it can include a null name
		// and does not follow later changes, unlike getKeys.
		return (keyNames.<String>toArray(new String[0]));
	}
	
	/// <summary>
	/// <para>Gets a collection of the header names</para>
	/// </summary>
	/// <returns><para>Collection of the header names</para></returns>
	public List<String> getKeys()
	{
		// Read-only live view of the name list, in insertion order. clear swaps in a new list, so
		// a view obtained before clear keeps showing the old names.
		return this.keysView;
	}
	
	/// <summary>
	/// <para>Gets or sets the <c>String</c> of a specified header in the collection</para>
	/// </summary>
	/// <param name="name"><para>The key name</para></param>
	/// <returns><para>The string</para></returns>
	public final String get_Item(String name)
	{
		// Unlike get(String), this skips the null and empty checks; a null name reads the values
		// stored under the null name.
		return this.getValue(name);
	}
	public final void set_Item(String name, String value)
	{
		this.setValue(name, value);
	}
	
	/// <summary>
	/// <para>Gets or sets the <c>String</c> of a specified header in the collection</para>
	/// </summary>
	/// <param name="index"><para>The key index</para></param>
	/// <returns><para>The string</para></returns>
	public final String get_Item(int index)
	{
		return this.get(index);
	}
	
	/// <summary>
	/// <para>Gets the header name of a specified index in the collection</para>
	/// </summary>
	/// <param name="index"><para>The index of the key to retrieve</para></param>
	/// <returns><para>Name of the key</para></returns>
	public String getKey(int index)
	{
		return keyNames.get(index);
	}
	
	/// <summary>
	/// <para>Gets the value of the header at a specified index in the collection</para>
	/// </summary>
	/// <param name="index"><para>Index of the header to retrieve</para></param>
	/// <returns><para>Value of the header</para></returns>
	public String get(int index)
	{
		// The index is resolved to a name first, so an index holding the null name makes
		// get(String) throw ArgumentNullException.
		return this.get(this.getKey(index));
	}
	public final String get(String name)
	{
		if (name == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
		}
		if (StringHelper.areEqual(name, StringHelper.EMPTY))
		{
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { EncodedStrings.decode(new byte[] {}) }), EncodedStrings.decode(new byte[] {}));
		}
		// Gives the comma-joined, decoded text of all values under the name, or null when the name
		// is absent or has no values.
		return this.getValue(name);
	}
	
	final String format()
	{
		com.aspose.email.internal.text.HtmlStringBuilder headers = new com.aspose.email.internal.text.HtmlStringBuilder();
		// Iterates names in insertion order; the equals check is case-sensitive and picks out one
		// name whose values are emitted one entry per value, while every other name gets one entry
		// with its comma-joined value.
		for (String key : this.getKeys())
		{
			if (EncodedStrings.decode(new byte[] {}).equals(key))
			{
				String[] values = this.getValues(key);
				if (values != null)
				{
					for (String value : values)
					{
						headers.appendFormat(EncodedStrings.decode(new byte[] {}), new Object[] { key, value });
					}
				}
			}
			else
			{
				headers.appendFormat(EncodedStrings.decode(new byte[] {}), new Object[] { key, this.get(key) });
			}
		}
		return headers.toString();
	}
	
    // Gets the first value for used multiple times header
    // In this case special decoding must be applied
    public final String getDecodedValue(String name)
    {
        if (name == null)
        {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
        }
        if (StringHelper.areEqual(name, StringHelper.EMPTY))
        {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { EncodedStrings.decode(new byte[] {}) }), EncodedStrings.decode(new byte[] {}));
        }
        // Only the first stored value is used; getFirstValue throws ArgumentException for null or
        // empty names, but those are already rejected above.
        Object value = this.getFirstValue(name);
        if (value == null)
        {
            return null;
        }
        // A value that is not already an EncodedHeaderValue is wrapped from its toString text, so
        // typed values are decoded from their text form too.
        EncodedHeaderValue holder = com.aspose.email.internal.runtime.TypeHelper.castOrNull(value, EncodedHeaderValue.class);
        if (holder == null)
        {
            holder = new EncodedHeaderValue(value.toString());
        }
        return holder.getDecoded();
    }
	
	/// <summary>
	/// <para>Gets the values of a specified header in the collection</para>
	/// </summary>
	/// <param name="name"><para>The header name</para></param>
	/// <returns><para>Array of the header values</para></returns>
	public final String[] getValues(String name)
	{
		if (name == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
		}
		if (StringHelper.areEqual(name, StringHelper.EMPTY))
		{
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { EncodedStrings.decode(new byte[] {}) }), EncodedStrings.decode(new byte[] {}));
		}
		// toStringArray returns null for an absent or empty list, and that null is passed through
		// instead of an empty array.
		String[] values = toStringArray(lookupValues(name));
		if (values != null)
		{
			for (int i = 0; i < values.length; i++)
			{
				// Each element is decoded on its own, so for names with a decoding rule every
				// array entry gets the same replacements getValue applies to the joined text.
				values[i] = decodeValue(name, values[i]);
			}
		}
		return values;
	}
	
	/// <summary>
	/// <para>Adds a specified key to the collection</para>
	/// </summary>
	/// <param name="name"><para>Name of the header to add</para></param>
	/// <param name="value"><para>Value of the header to add</para></param>
	public void add_(String name, String value)
	{
		this.addValue(name, value, false);
	}
	private void addValue(String name, String value, boolean first)
	{
		Object parsed;
		// A null or empty name bypasses HeaderFactory and stores the raw text; otherwise the
		// factory's typed value is used, falling back to the raw text when it returns null.
		if (StringHelper.isNullOrEmpty(name))
		{
			parsed = value;
		}
		else
		{
			parsed = HeaderFactory.createValue(name, value);
			if (parsed == null)
			{
				parsed = value;
			}
		}
		// lookupValues is case-insensitive, so names that differ only in case share one value list
		// and putList is not reached for the second spelling.
		com.aspose.email.system.collections.generic.List<Object> values = this.lookupValues(name);
		if (values == null)
		{
			// A null value still registers the name with an empty list, which is how add(String)
			// records a bare name.
			values = new com.aspose.email.system.collections.generic.List<Object>(1);
			if (value != null)
			{
				values.addItem(parsed);
			}
			this.putList(name, values);
		}
		else
		{
			if (value != null)
			{
				// The first flag is only set by storeHeader through insert, which puts the new
				// value ahead of existing ones.
				if (first)
					values.insertItem(0, parsed);
				else
					values.addItem(parsed);
			}
		}
	}
	
	/// <summary>
	/// <para>Append values from another <c>HeaderCollection</c></para>
	/// </summary>
	/// <param name="other"><para>New values</para></param>
	public final void add(HeaderCollection other)
	{
		if (other == null)
		{
			throw new ArgumentNullException("");
		}
		for (String hdr : other.keyNames)
		{
			// mergeValues appends into this collection's own list when one exists, so that list is
			// changed in place, and it returns null only when neither collection has a list for
			// the name.
			com.aspose.email.system.collections.generic.List<Object> values = mergeValues(other.lookupValues(hdr), this.lookupValues(hdr));
			if (values == null)
			{
				// Neither side has values, so the name is registered with an empty list.
				this.add_(hdr, null);
			}
			else if (hdr == null)
			{
				// The null name lives outside the map because ConcurrentSkipListMap rejects null
				// keys.
				if (!this.keyNames.contains(null)) this.keyNames.add(null);
				this.nullKeyValues = values;
			}
			else if (valuesByName.containsKey(hdr))
			{
				// Only the list is replaced here; the name is not added again.
				valuesByName.put(hdr, values);
			}
			else
			{
				keyNames.add(hdr);
				valuesByName.put(hdr, values);
			}
		}
	}
	private com.aspose.email.system.collections.generic.List<Object> mergeValues(com.aspose.email.system.collections.generic.List<Object> from, com.aspose.email.system.collections.generic.List<Object> to)
	{
		if (from != null)
		{
			if (to == null)
			{
				to = new com.aspose.email.system.collections.generic.List<Object>();
			}
			// Values are copied one by one in source order and appended after any values this
			// collection already holds.
			for (Object val : from)
			{
				// Typed values are flattened to header text, so the target stores strings for
				// these types rather than the source's objects; any other value is added as is.
				EncodedHeaderValue holder = com.aspose.email.internal.runtime.TypeHelper.castOrNull(val, EncodedHeaderValue.class);
				if (holder != null)
				{
					to.addItem(holder.getText());
					continue;
				}
				if (com.aspose.email.internal.runtime.TypeHelper.isInstance(val, ContentType.class))
				{
					to.addItem(((ContentType) val).toHeaderValue());
					continue;
				}
				if (com.aspose.email.internal.runtime.TypeHelper.isInstance(val, ContentDisposition.class))
				{
					to.addItem(((ContentDisposition) val).toHeaderValue());
					continue;
				}
				if (com.aspose.email.internal.runtime.TypeHelper.isInstance(val, MailAddressCollection.class))
				{
					to.addItem(((MailAddressCollection) val).toHeaderValue());
					continue;
				}
				if (com.aspose.email.internal.runtime.TypeHelper.isInstance(val, MailAddress.class))
				{
					to.addItem(((MailAddress) val).toHeaderValue());
					continue;
				}
				to.addItem(val);
			}
		}
		return to;
	}
	
	/// <summary>
	/// <para>Adds a specified key/value pairs to the collection</para>
	/// </summary>
	/// <param name="name"><para>Name of the header to add</para></param>
	/// <param name="value"><para>Value of the header to add</para></param>
	public final void add(String name, String value)
	{
		storeHeader(name, value, false);
	}
    
    public final void insert(String name, String value)
    {
        storeHeader(name, value, true);
    }
	
    private void storeHeader(String name, String value, boolean headerFirst)
	{
		// Both name and value are required here, unlike add_, which accepts null for either.
		if (name == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
		}
		if (value == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
		}
		if (StringHelper.areEqual(name, StringHelper.EMPTY))
		{
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { EncodedStrings.decode(new byte[] {}) }), EncodedStrings.decode(new byte[] {}));
		}
		// verify the valid tag format
		AddressParser.verifyHeaderName(name);
		// Instead of rejecting a value with disallowed characters, the detected charset's encoding
		// converts it to bytes, and its web name and the Base64 of those bytes are placed into a
		// format string.
		if (!MailHeaderSupport.isValidValue(value, false))
		{
			// encode a value that has characters not allowed in a header
			CharsetDetector buf = new CharsetDetector();
			buf.append(value);
			com.aspose.email.internal.text.AsciiEncoder ascii = EncodingUtils.getEncoding(buf.getCharset());
			// The detector is only needed to choose the encoding, so it is reset once that choice
			// has been read.
			buf.reset();
			value = StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[] { ascii.getWebName(), com.aspose.email.internal.core.ValueConverter.toBase64String(ascii.getBytes(value)) });
		}
		// The name is made canonical before the supported check and before storage, so known
		// headers are stored under one spelling.
		name = KnownTagTable.getCanonical(name);
		if (KnownTagTable.isSupported(name))
		{
			// Supported names always replace existing values, so the headerFirst flag has no
			// effect for them.
			this.setValue(name, value);
		}
		else
		{
            if (headerFirst)
            {
                this.addValue(name, value, true);
            }
            else
            {
                this.add_(name, value);
            }
		}
	}
	
	public final void set(String name, String value)
	{
		if (name == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
		}
		if (value == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
		}
		if (StringHelper.areEqual(name, StringHelper.EMPTY))
		{
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { EncodedStrings.decode(new byte[] {}) }), EncodedStrings.decode(new byte[] {}));
		}
		// Stricter than add: an empty value is rejected here, and invalid characters raise
		// FormatException instead of being encoded.
		if (StringHelper.areEqual(value, StringHelper.EMPTY))
		{
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { EncodedStrings.decode(new byte[] {}) }), EncodedStrings.decode(new byte[] {}));
		}
		if (!MailHeaderSupport.isValidName(name, false))
		{
			throw new FormatException("An invalid character was found in header name.");
		}
		if (!MailHeaderSupport.isValidValue(value, false))
		{
			throw new FormatException("An invalid character was found in header value.");
		}
		name = KnownTagTable.getCanonical(name);
		// setValue replaces any existing values with a single parsed value.
		setValue(name, value);
	}
	
	/// <summary>
	/// <para>Gets a value indicating whether this <c>HeaderCollection</c> instance contains any keys</para>
	/// </summary>
	/// <returns><para>True if the collection has at least one key</para></returns>
	public final boolean hasKeys()
	{
		return keyNames.size() > 0;
	}

	final void addEntry(NamedBlob entry, com.aspose.email.internal.text.AsciiEncoder enc)
	{
		if (entry == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
		}
		if (StringHelper.isNullOrEmpty(entry.getName()))
		{
			throw new ArgumentException(EncodedStrings.decode(new byte[] {}));
		}
		// A null parse result is stored as an empty string, so every parsed entry leaves a value
		// in the list.
		Object parsed = HeaderFactory.parseEntry(entry, enc);
		if (parsed == null)
		{
			parsed = StringHelper.EMPTY;
		}
		Object existing = null;
		// The map check is case-insensitive; a new name gets a fresh list, its name registered,
		// and the value added.
		if (!valuesByName.containsKey(entry.getName()))
		{
			com.aspose.email.system.collections.generic.List<Object> col = new com.aspose.email.system.collections.generic.List<Object>();
			valuesByName.put(entry.getName(), col);
			keyNames.add(entry.getName());
			col.addItem(parsed);
		}
		else
		{
			com.aspose.email.system.collections.generic.List<Object> col = valuesByName.get(entry.getName());
			// The first value is overwritten, not appended, when the name matches an existing key
			// only by case (the case-sensitive contains fails) or when KnownTagTable.matchesId
			// reports a match with 7.
			if (!keyNames.contains(entry.getName()) || KnownTagTable.matchesId(entry.getName(), 7))
			{
				col.set_Item(0, parsed);
			}
			else
			{
				col.addItem(parsed);
			}
		}
	}

	final void removeKey(String key)
	{
		if (key != null)
		{
			// The map removal is case-insensitive, and the loop removes every listed name that the
			// comparer treats as equal.
			valuesByName.remove(key);
			// Walking from the end keeps indices of entries not yet visited valid while entries
			// are removed.
			for (int i = keyNames.size() - 1; i >= 0; i--)
			{
				if (comparer.equals(key, getKey(i)))
				{
					keyNames.remove(i);
				}
			}
		}
		else
		{
			this.nullKeyValues = null;
			for (int i = keyNames.size() - 1; i >= 0; i--)
			{
				String part = this.getKey(i);
				if (part == null) this.keyNames.remove(i);
			}
		}
		modCount++;
	}

	final void setValue(String key, String value)
	{
		// A null or empty key skips the factory; a null parse result removes the name and its
		// values, so setting a value the factory cannot build deletes the header.
		Object parsed = StringHelper.isNullOrEmpty(key) ? value : HeaderFactory.createValue(key, value);
		if (parsed == null)
		{
			removeKey(key);
			return;
		}
		com.aspose.email.system.collections.generic.List<Object> newList = new com.aspose.email.system.collections.generic.List<Object>(1);
		newList.addItem(parsed);
		// When values exist, the list is swapped while the name keeps its position in the name
		// list; otherwise putList registers both.
		if (lookupValues(key) != null)
		{
			if (key == null)
			{
				nullKeyValues = newList;
			}
			else
			{
				valuesByName.put(key, newList);
				++modCount;
			}
		}
		else
		{
			putList(key, newList);
		}
	}
	
	final Object getFirstValue(String name)
	{
		com.aspose.email.system.collections.generic.List<Object> list = this.getValueList(name);
		// An empty list, such as one left by registering a bare name, yields null just as an
		// absent name does.
		if (list != null && list.size() >= 1)
		{
			return list.get_Item(0);
		}
		else
		{
			return null;
		}
	}
	final com.aspose.email.system.collections.generic.List<Object> getValueList(String name)
	{
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new ArgumentException(EncodedStrings.decode(new byte[] {}));
		}
		com.aspose.email.system.collections.generic.List<Object> val = null;
		// The map is case-insensitive, so "Subject" and "subject" return the same list.
		if (valuesByName.containsKey(name))
		{
			val = valuesByName.get(name);
		}
		return val;
	}

	final void putObject(String name, Object v)
	{
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new ArgumentException(EncodedStrings.decode(new byte[] {}));
		}
		// Stores the object as given, with no HeaderFactory parsing, replacing every earlier value
		// for the name.
		com.aspose.email.system.collections.generic.List<Object> valList = new com.aspose.email.system.collections.generic.List<Object>();
		valList.addItem(v);
		valuesByName.put(name, valList);
		// contains is case-sensitive, so a differently cased spelling of an existing name adds a
		// second entry in the name list.
		if (!keyNames.contains(name))
		{
			keyNames.add(name);
		}
	}
	final void appendValue(String key, Object value)
	{
		// Works like add_ but takes an already built object and never parses or inserts first.
		com.aspose.email.system.collections.generic.List<Object> list = lookupValues(key);
		if (list == null)
		{
			list = new com.aspose.email.system.collections.generic.List<Object>(1);
			if (value != null)
			{
				list.addItem(value);
			}
			putList(key, list);
		}
		else
		{
			if (value != null)
			{
				list.addItem(value);
			}
		}
	}
	private static String joinValues(com.aspose.email.system.collections.generic.List<Object> list)
	{
		// Absent or empty lists give null, not an empty string.
		if (list == null || list.size() < 1)
		{
			return null;
		}
		if (list.size() == 1)
		{
			return HeaderFactory.toHeaderText(list.get_Item(0));
		}
		else
		{
			// Values are joined with a bare comma and no space: two values a and b give "a,b".
			com.aspose.email.internal.text.HtmlStringBuilder value = new com.aspose.email.internal.text.HtmlStringBuilder(HeaderFactory.toHeaderText(list.get_Item(0)));
			for (int m = 1; m < list.size(); ++m)
			{
				value.append(',');
				value.append(HeaderFactory.toHeaderText(list.get_Item(m)));
			}
			return value.toString();
		}
	}
	private static String[] toStringArray(com.aspose.email.system.collections.generic.List<Object> list)
	{
		if (list == null || list.size() < 1)
			return null;
		// One output element is produced for each stored value, converted by
		// HeaderFactory.toHeaderText.
		String[] array = new String[list.size()];
		for (int i = 0; i < list.size(); i++)
			array[i] = HeaderFactory.toHeaderText(list.get_Item(i));
		return array;
	}
	private static String decodeValue(String name, String value)
	{
		if (name == null || value == null) return value;
		// The lower-cased name's index in sentinel picks the branch: index 0 applies two
		// replacements in sequence, index 1 applies one, and any other index leaves the text
		// unchanged.
		switch (sentinel.indexOf(StringHelper.toLowerInvariant(name)))
		{
			case 0:
				return StringHelper.replace(StringHelper.replace(value, EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {})), EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
			case 1:
				return StringHelper.replace(value, EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
			default:
				return value;
		}
	}
	private String getValue(String name)
	{
		// Join happens before decoding, so the replacements run over the combined comma-separated
		// text.
		String value = joinValues(lookupValues(name));
		value = decodeValue(name, value);
		return value;
	}
    private com.aspose.email.system.collections.generic.List<Object> lookupValues(String name)
    {
        // Null is routed to the separate list because ConcurrentSkipListMap does not accept null
        // keys.
        if (name != null)
        {
            return valuesByName.get(name);
        }
        else
            return nullKeyValues;
    }
	
	private void initialize()
	{
		this.keyNames = new ArrayList<String>();
		// The view wraps this exact list, so it sees later additions until the next initialize
		// replaces the list.
		this.keysView = Collections.<String>unmodifiableList(this.keyNames);
		// String.CASE_INSENSITIVE_ORDER makes every map lookup, put and remove ignore case and
		// keeps the map sorted by name.
		this.valuesByName = new ConcurrentSkipListMap<String, com.aspose.email.system.collections.generic.List<Object>>(String.CASE_INSENSITIVE_ORDER);
		this.nullKeyValues = null;
		++this.modCount;
	}
	private void putList(String key, com.aspose.email.system.collections.generic.List<Object> list)
	{
		if (key != null)
		{
			// An existing list is never overwritten here; callers that replace values use
			// valuesByName.put directly.
			if (!valuesByName.containsKey(key))
			{
				valuesByName.put(key, list);
			}
		}
		else if (nullKeyValues == null)
		{
			nullKeyValues = list;
		}
		// The name is appended once, even if the list was not stored because one already existed.
		if (!keyNames.contains(key))
		{
			keyNames.add(key);
		}
		++modCount;
	}
    
	@Override
	public int size()
	{
		// Counts listed names, including the null name and names registered without values.
		return keyNames.size();
	}
	public final boolean isReadOnly()
	{
		throw new NotImplementedException();
	}
	public final void add(String item)
	{
        // Append only field name to dictionary
		add_(item, null);
	}
	public void clear()
	{
		this.initialize();
	}
	public final boolean contains(String item)
	{
		// Null is checked through the separate list, since the map holds only non-null names.
		return valuesByName.containsKey(item) || item == null && nullKeyValues != null;
	}
	public final void copyTo(String[] array, int arrayIndex)
	{
		if (array == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
		}
		if (Array.boxing(array).getRank() != 1)
		{
			throw new ArgumentException("Rank should be 1.");
		}
		if (arrayIndex < 0)
		{
			throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[] {}), StringHelper.format("Index out of range: {0}", new Object[] { com.aspose.email.internal.core.Int32Converter.format(arrayIndex, com.aspose.email.internal.globalization.CultureInfo.getInvariantCulture()) }));
		}
		// There must be room for one slot per listed name from arrayIndex on: for arrayIndex 2 and
		// size 3, the array needs length 5 at least.
		if (array.length - arrayIndex < this.size())
		{
			throw new ArgumentException("array.Length - index < _entriesArray.Count");
		}
		for (int i = 0; i < this.size(); i++)
		{
			// Each slot receives the joined value for the name at that position, not the name
			// itself.
			array[i + arrayIndex] = this.get(i);
		}
	}
	public final boolean remove(String item)
	{
		if (item == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
		}
		if (item.length() == 0)
		{
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { EncodedStrings.decode(new byte[] {}) }), EncodedStrings.decode(new byte[] {}));
		}
		// Presence is read before removal so the result reports whether anything existed to
		// remove.
		boolean contained = contains(item);
		removeKey(item);
		return contained;
	}
	
	@Override
	public final IGenericEnumerator<String> iterator()
	{
		// Iteration runs over header names in insertion order, taken from the read-only view.
		return com.aspose.email.system.collections.generic.List.<String>fromJava(getKeys()).iterator();
	}
	
	@Override
	public void copyTo(Array array, int index)
	{
		// Unboxes the platform array to a String array and reuses the typed copyTo checks.
		this.copyTo((String[]) Array.unboxing(array), index);
	}
	@Override
	public Object getSyncRoot()
	{
		return null;
	}
	@Override
	public boolean isSynchronized()
	{
		return false;
	}
	/**
	 * Used when a constructor receives no comparer; removeKey uses the instance comparer to match
	 * listed names.
	 */
	private final static StringEqualityComparer defaultComparer = EncodingUtils.getDefaultComparer();
	private final boolean readOnlyFlag = false;
	private final IGenericEqualityComparer<String> comparer;
	private List<String> keysView;
	/**
	 * Insertion-ordered names that back indexing, size, iteration and getKeys; it may hold a null
	 * and case variants of a map key.
	 */
	private List<String> keyNames;
	/**
	 * Values for the null name, kept apart from the map; null means no list has been registered.
	 */
	private com.aspose.email.system.collections.generic.List<Object> nullKeyValues;
	/**
	 * Case-insensitive name-to-values map; each list holds parsed objects or raw text.
	 */
	private Map<String, com.aspose.email.system.collections.generic.List<Object>> valuesByName;
	/**
	 * Incremented by initialize, putList, removeKey and setValue's in-place replacement.
	 */
	private int modCount;
	/**
	 * Built from two encoded names; decodeValue uses its indexOf result to choose a rewrite rule.
	 */
	private final static com.aspose.email.internal.collections.CategoryMapper sentinel = new com.aspose.email.internal.collections.CategoryMapper(EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
}
