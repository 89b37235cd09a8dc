/*
 * Stores mail header fields as an ordered set of names, each mapped to a list of value objects
 * that may be parsed objects or plain strings. Names are kept twice: once in insertion order in
 * entries, and once as case-insensitive keys of valuesByName, with a null name held apart in
 * nullKeyValues. Writers such as add, insert, set, putHeader and the package-level helpers keep
 * these structures in step and bump modCount, which isModified reports. Readers join a header's
 * values with commas, then pass the result through decodeValue. Name checks, canonical names and
 * value parsing are handed off to KnownHeaders, HeaderValueCodec and HeaderValueFactory.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

@ApiMarker
public class HeaderCollection implements ICollection<String> {
    /**
     * Used when no comparer is supplied; the comparer only matters in removeKey, where it picks
     * which entries to drop.
     */
    private static final com.aspose.email.internal.b.StringComparer defaultComparer =
            EncodingHelper.getDefaultEncodingProvider();

    private final boolean frozen = false;
    private final IGenericEqualityComparer<String> comparer;
    /**
     * Unmodifiable view over entries, rebuilt by initialize, so a view taken before clear keeps
     * pointing at the old list.
     */
    private List<String> keys;
    /**
     * Header names in first-insertion order; size, getKey, getAllKeys and iteration all read this,
     * so it holds names, not values.
     */
    private CaseInsensitiveList entries;
    /**
     * Values for the null name, kept apart because the skip-list map cannot hold a null key; null
     * means no such entry.
     */
    private com.aspose.email.system.collections.generic.List<Object> nullKeyValues;
    /**
     * Name to value list, ordered and looked up without regard to case, so "subject" and "Subject"
     * share one list.
     */
    private Map<String, com.aspose.email.system.collections.generic.List<Object>> valuesByName;
    /**
     * Counts changes; any positive value means modified until resetModCount sets it back to zero.
     */
    private int modCount;

    /**
     * Copies the comparer and every header of col; a null col gets the default comparer, but then
     * add throws ArgumentNullException.
     */
    public HeaderCollection(HeaderCollection col) {
        this(col != null ? col.comparer : null);
        this.add(col);
    }

    public HeaderCollection() {
        this(defaultComparer);
    }

    /**
     * Package-level constructor; a null comparer falls back to defaultComparer before the storage
     * is created.
     */
    HeaderCollection(IGenericEqualityComparer<String> equalityComparer) {
        this.comparer = equalityComparer != null ? equalityComparer : defaultComparer;
        this.initialize();
    }

    /**
     * Returns a fresh array of names, so changing it does not affect the collection.
     */
    public String[] getAllKeys() {
        return (String[]) this.entries.toArray(new String[0]);
    }

    public List<String> getKeys() {
        return keys;
    }

    /**
     * Unlike get(String), this does no null or empty check, so a null name reads the values kept
     * under the null key.
     */
    public final String get_Item(String name) {
        return getValue(name);
    }

    public final void set_Item(String name, String value) {
        setValue(name, value);
    }

    public final String get_Item(int index) {
        return get(index);
    }

    /**
     * Starts true for a new collection, since initialize already bumps modCount once.
     */
    final boolean isModified() {
        return modCount > 0;
    }

    final void resetModCount() {
        modCount = 0;
    }

    public String getKey(int index) {
        return (String) entries.get(index);
    }

    /**
     * The name at that index goes through get(String), so its null and empty checks apply; the
     * result is every value of that header joined.
     */
    public String get(int index) {
        return get(getKey(index));
    }

    /// <summary>
    /// Returns the header value with specified name (if exists), or <c>null</c> if a header with such a name is not found.
    /// </summary>
    /// <param name="name">the header name.</param>
    /// <returns>the header value.</returns>
    public final String get(String name) {
        if (name == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        } else if (StringHelper.areEqual(name, StringHelper.EMPTY)) {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{ResourceStringDecoder.decode(new byte[]{})}), ResourceStringDecoder.decode(new byte[]{}));
        } else {
            return getValue(name);
        }
    }

    /**
     * Writes one formatted line per header; one specific name is written once per value, every
     * other name once with its comma-joined value.
     */
    final String toRawString() {
        TextBuffer buffer = new TextBuffer();
        for (String key : this.getKeys()) {
            if (ResourceStringDecoder.decode(new byte[]{}).equals(key)) {
                String[] values = this.getValues(key);
                if (values != null) {
                    for (String value : values) {
                        buffer.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{key, value});
                    }
                }
            } else {
                buffer.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{key, this.get(key)});
            }
        }
        return buffer.toString();
    }

    /// <summary>
    /// Returns the first decoded header value with specified name (if exists), or <c>null</c> if a header with such a name is not found.
    /// </summary>
    /// <param name="name">the header name.</param>
    /// <returns>the decoded header value.</returns>
    public final String getDecodedValue(String name) {
        if (name == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        } else if (StringHelper.areEqual(name, StringHelper.EMPTY)) {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{ResourceStringDecoder.decode(new byte[]{})}), ResourceStringDecoder.decode(new byte[]{}));
        }
        // Only the first stored value is decoded; later values of a repeated header are ignored
        // here.
        Object value = getFirstItem(name);
        if (value == null) {
            return null;
        } else {
            // A value that is not already EncodedText is wrapped from its string form, so plain
            // strings go through the same decoding.
            EncodedText encodedText = com.aspose.email.internal.propertyaccess.TypeConverter.tryCast(value, EncodedText.class);
            if (encodedText == null) {
                encodedText = new EncodedText(value.toString());
            }
            return encodedText.getText();
        }
    }

    /// <summary>
    /// Returns all values of header with specified name (if exists), or <c>null</c> if a header with such a name is not found.
    /// </summary>
    /// <param name="name">The name.</param>
    /// <returns>The header values.</returns>
    /// <exception cref="T:System.ArgumentNullException"/>
    /// <exception cref="T:System.ArgumentException"/>
    public final String[] getValues(String name) {
        if (name == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        } else if (StringHelper.areEqual(name, StringHelper.EMPTY)) {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{ResourceStringDecoder.decode(new byte[]{})}), ResourceStringDecoder.decode(new byte[]{}));
        }
        // Null when the header is absent or has no values, so callers cannot tell those two cases
        // apart.
        String[] strings = toStringArray(getValueList(name));
        
        if (strings != null) {
            for (int i = 0; i < strings.length; i++) {
                // Each value is decoded on its own, so commas inside a value are not mixed up with
                // the joining done by get.
                strings[i] = this.decodeValue(name, strings[i]);
            }
        }
        return strings;
    }

    /// <summary>
    /// Unsafe, Adds header entry without any validation or encoding.
    /// </summary>
    /// <param name="name">The name.</param>
    /// <param name="value">The value.</param>
    public void add_(String name, String value) {
        this.addValue(name, value, false);
    }

    /// <summary>
    /// Unsafe, Adds header entry without any validation or encoding.
    /// </summary>
    /// <param name="name">The name.</param>
    /// <param name="value">The value.</param>
    /// <param name="insert">if set to <c>true</c> insert at top.</param>
    private void addValue(String name, String value, boolean insert) {
        // Null or empty names skip the factory and store the raw string; for other names the
        // factory may return a parsed object, and a null result falls back to the raw string.
        Object newValue;

        if (this.frozen) {
            throw new NotImplementedException();
        } else {
            if (StringHelper.isNullOrEmpty(name)) {
                newValue = value;
            } else {
                newValue = HeaderValueFactory.createHeaderValue(name, value);
                if (newValue == null) {
                    newValue = value;
                }
            }

            com.aspose.email.system.collections.generic.List<Object> lst = getValueList(name);
            // A first add with a null value still registers the name, with an empty value list;
            // for an existing name a null value changes nothing and leaves modCount alone.
            if (lst == null) {
                lst = new com.aspose.email.system.collections.generic.List<Object>(1);
                if (value != null) {
                    lst.addItem(newValue);
                }
                putList(name, lst);
            } else {
                if (value != null) {
                    if (insert) {
                        // Insert mode puts the value ahead of the existing ones, so getFirstItem
                        // and getDecodedValue see it first.
                        lst.insertItem(0, newValue);
                    } else {
                        lst.addItem(newValue);
                    }
                    modCount++;
                }
            }
        }
    }

    /// <summary>
    /// Appends headers from <c>c</c>. If headers have the same name, new values will be appended to the end.
    /// </summary>
    /// <param name="c">The source collection.</param>
    public final void add(HeaderCollection c) {
        if (c == null) {
            throw new ArgumentNullException("");
        }

        // Walks the source names in their order; each name's values are appended after this
        // collection's own, and a name new to this collection joins the end of entries.
        for (String key : (java.util.List<String>) c.entries) {
            com.aspose.email.system.collections.generic.List<Object> result =
                    mergeValues(c.getValueList(key), getValueList(key));
            // Both sides had no list, so the name is only registered with an empty list.
            if (result == null) {
                this.add_(key, null);
                continue;
            }
            if (key == null) {
                if (!entries.contains(null)) {
                    entries.addIgnoreCase(null);
                }
                nullKeyValues = result;
            } else if (valuesByName.containsKey(key)) {
                valuesByName.put(key, result);
            } else {
                entries.addIgnoreCase(key);
                valuesByName.put(key, result);
            }
            // Counted once per source name, even when the source list was null and nothing was
            // added.
            modCount++;
        }
    }

    /**
     * Appends copies of source items onto target itself, not a new list, unless target is null.
     * Known value types are copied through their own copy or duplicate method, so later edits do
     * not show through in the other collection; other objects, such as strings, are shared.
     * Returns null only when both lists are null.
     */
    private com.aspose.email.system.collections.generic.List<Object> mergeValues(com.aspose.email.system.collections.generic.List<Object> source, com.aspose.email.system.collections.generic.List<Object> target) {
        com.aspose.email.system.collections.generic.List<Object> result = target;

        if (source != null) {
            if (result == null) {
                result = new com.aspose.email.system.collections.generic.List<Object>();
            }

            for (Object item : source) {
                EncodedText encodedText = com.aspose.email.internal.propertyaccess.TypeConverter.tryCast(item, EncodedText.class);
                if (encodedText != null) {
                    result.addItem(encodedText.copy());
                } else {
                    if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(item, ContentType.class)) {
                        result.addItem(((ContentType) item).copy());
                    } else {
                        if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(item, ContentDisposition.class)) {
                            result.addItem(((ContentDisposition) item).copy());
                        } else {
                            if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(item, MailAddressCollection.class)) {
                                result.addItem(((MailAddressCollection) item).duplicate());
                            } else {
                                if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(item, MailAddress.class)) {
                                    result.addItem(((MailAddress) item).copy());
                                } else {
                                    result.addItem(item);
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /// <summary>
    /// Adds entry with specified name and value.
    /// If header name is already in collection, new value will be appended to current header value.
    /// </summary>
    /// <param name="name">The name.</param>
    /// <param name="value">The value.</param>
    /// <exception cref="T:System.ArgumentNullException"/>
    /// <exception cref="T:System.ArgumentException"/>
    public final void add(String name, String value) {
        addOrInsert(name, value, false);
    }

    /// <summary>
    /// Inserts entry with specified name and value before the existing values of that header.
    /// </summary>
    /// <param name="name">The name.</param>
    /// <param name="value">The value.</param>
    /// <exception cref="T:System.ArgumentNullException"/>
    /// <exception cref="T:System.ArgumentException"/>
    public final void insert(String name, String value) {
        addOrInsert(name, value, true);
    }

    /**
     * Shared by add and insert. A null value becomes an empty string, the name is validated, a
     * value that fails the Latin-1 check is rewritten in an encoded form, and the name is
     * canonicalized. Headers for which KnownHeaders.requiresEncoding is true are then replaced
     * through setValue, so they keep one value; all others are appended or put in front.
     */
    private void addOrInsert(String name, String value, boolean insert) {
        if (name == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        } else {
            if (value == null) {
                value = StringHelper.EMPTY;
            }

            if (StringHelper.areEqual(name, StringHelper.EMPTY)) {
                throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{ResourceStringDecoder.decode(new byte[]{})}), ResourceStringDecoder.decode(new byte[]{}));
            } else {
                // Runs before any change, so a name it rejects leaves the collection untouched.
                DateTimeStringifier.validate(name);
                // values with characters not allowed in a header are encoded
                if (!HeaderValueCodec.isLatin1Text(value, false)) {
                    TextAppender appender = new TextAppender();
                    appender.append(value);
                    com.aspose.email.internal.text.Encodings encHelper = EncodingHelper.getEncodingByCodePage(appender.getLength());
                    // The appender is only needed for its length, which chooses the encoding; the
                    // encoded text is then built from the value's bytes in that encoding.
                    appender.clear();
                    value = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{encHelper.getName(), com.aspose.email.internal.core.ByteStringConverter.encode(encHelper.getBytes(value))});
                }
                String canonicalName = KnownHeaders.canonicalize(name);
                if (KnownHeaders.requiresEncoding(canonicalName)) {
                    setValue(canonicalName, value);
                } else if (insert){
                    addValue(canonicalName, value, true);
                } else {
                    add_(canonicalName, value);
                }
            }
        }
    }

    /// <summary>
    /// Puts specified value to the collection. If a header with specified name is already in collection, it will be replaced with new value.
    /// </summary>
    /// <param name="name">The name.</param>
    /// <param name="value">The value.</param>
    /// <exception cref="T:System.ArgumentNullException"/>
    /// <exception cref="T:System.ArgumentException"/>
    /// <exception cref="T:System.FormatException"/>
    public final void set(String name, String value) {
        if (name == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        } else if (value == null)  {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        } else if (StringHelper.areEqual(name, StringHelper.EMPTY)) {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{ResourceStringDecoder.decode(new byte[]{})}), ResourceStringDecoder.decode(new byte[]{}));
        } else if (StringHelper.areEqual(value, StringHelper.EMPTY)) {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{ResourceStringDecoder.decode(new byte[]{})}), ResourceStringDecoder.decode(new byte[]{}));
        }
        if (!HeaderValueCodec.isAsciiText(name, false)) {
            throw new FormatException("An invalid character was found in header name.");
        } else if (!HeaderValueCodec.isLatin1Text(value, false)) {
            throw new FormatException("An invalid character was found in header value.");
        } else {
            // The canonical name is what gets stored, so later lookups by any casing reach the
            // same entry through the case-insensitive map.
            name = KnownHeaders.canonicalize(name);
            this.setValue(name, value);
        }
    }

    /// <summary>
    /// Gets a value indicating whether header contains at least one name-value pair.
    /// </summary>
    /// <value><c>true</c> if this instance has keys, otherwise, <c>false</c>.</value>
    public final boolean hasKeys() {
        return entries.size() > 0;
    }

    /// <summary>
    /// Disassembles the header and parses values into seperate items.
    /// </summary>
    /// <param name="header">The header.</param>
    /// <param name="encodings">The encoding used to parse the value.</param>
    /// <exception cref="T:System.ArgumentNullException"/>
    /// <exception cref="T:System.ArgumentException"/>
    final void putHeader(RtfProperty header, com.aspose.email.internal.text.Encodings encodings) {

        if (header == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        } else if (StringHelper.isNullOrEmpty(header.getName())) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        } else {
            // A header that cannot be parsed into a value is still kept, as an empty string.
            Object parsedValue = HeaderValueFactory.parseHeader(header, encodings);
            if (parsedValue == null) {
                parsedValue = StringHelper.EMPTY;
            }
            
            com.aspose.email.system.collections.generic.List<Object> list = null;
            if (!valuesByName.containsKey(header.getName()))
            {
                list = new com.aspose.email.system.collections.generic.List<Object>();
                
                valuesByName.put(header.getName(), list);
                entries.addIgnoreCase(header.getName());
                
                list.addItem(parsedValue);
            } else {
                // repeated single-valued headers are ignored, except the one at index 8
                if (entries.contains(header.getName()) && KnownHeaders.requiresEncoding(header.getName()) && !StringHelper.areEqual(KnownHeaders.getName(8), header.getName())) {
                    return;
                }

                list = valuesByName.get(header.getName());
                if (entries.contains(header.getName()) && !KnownHeaders.requiresEncoding(header.getName())) {
                    // When both the stored first value and the new value are address collections,
                    // the new addresses join the existing collection; for example two To lines
                    // give one collection, not two list items.
                    MailAddressCollection oldCollection = list.size() > 0 ? com.aspose.email.internal.propertyaccess.TypeConverter.tryCast(list.get_Item(0), MailAddressCollection.class) : null;
                    MailAddressCollection newCollection = com.aspose.email.internal.propertyaccess.TypeConverter.tryCast(parsedValue, MailAddressCollection.class);

                    if (oldCollection == null || newCollection == null) {
                        list.addItem(parsedValue);
                    } else {
                        oldCollection.addRange(newCollection);
                    }
                } else {
                    list.set_Item(0, parsedValue);
                }
            }
            modCount++;
        }
    }

    /**
     * Backwards scan so that removing an entry does not shift the indices still to be checked.
     * modCount grows even when nothing matched.
     */
    final void removeKey(String name) {
        if (frozen) {
            throw new NotImplementedException();
        }
        
        if (name != null) {
            valuesByName.remove(name);
            for (int i = entries.size() - 1; i >= 0; i--) {
                // Entries are matched with the instance comparer, while the map removal above uses
                // the map's case-insensitive order.
                if (comparer.equals(name, getKey(i))) {
                    entries.removeAtIndex(i);
                }
            }
        } else {
            nullKeyValues = null;
            for (int i = entries.size() - 1; i >= 0; i--) {
                if (getKey(i) == null) {
                    entries.removeAtIndex(i);
                }
            }
        }
        modCount++;
    }

    /**
     * Replaces all values of name with one new value. If the factory turns the string into null,
     * the header is removed instead, so setting a value it rejects deletes the header.
     */
    final void setValue(String name, String value) {
        if (frozen) {
            throw new NotImplementedException();
        }
        
        
        Object theNewValue;
        
        if (StringHelper.isNullOrEmpty(name)) {
            theNewValue = value;
        } else {
            theNewValue = HeaderValueFactory.createHeaderValue(name, value);
        }

        if (theNewValue == null) {
            removeKey(name);
            return;
        }
        
		// A new list, not the old one cleared, so code still holding the old list keeps the old
		// values.
		com.aspose.email.system.collections.generic.List<Object> list = new com.aspose.email.system.collections.generic.List<Object>(1);
        list.addItem(theNewValue);
                
        if (getValueList(name) != null) {
            if (name == null) {
                nullKeyValues = list;
            } else {
                valuesByName.put(name, list);
                modCount++;
            }
        } else {
            putList(name, list);
        }
    }

    /**
     * Null both when the header is missing and when its list is empty.
     */
    final Object getFirstItem(String name) {
        com.aspose.email.system.collections.generic.List<Object> lst = getList(name);
        if (lst == null || lst.size() < 1) {
            return null;
        } else {
            return lst.get_Item(0);
        }
    }

    /**
     * Unlike getValueList, this rejects null and empty names, so the null-key values are not
     * reachable through it.
     */
    final com.aspose.email.system.collections.generic.List<Object> getList(String name) {
        if (StringHelper.isNullOrEmpty(name)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        } else {
			com.aspose.email.system.collections.generic.List<Object> lst = null;
            if (valuesByName.containsKey(name)) {
                lst = valuesByName.get(name);
            }
            return lst;
        }
    }

    /**
     * Stores value as given, with no factory parsing. An existing list is cleared and reused in
     * place, so other holders of it see the change; only a new list goes through putList and bumps
     * modCount.
     */
    final void replaceValue(String name, Object value) {
        if (StringHelper.isNullOrEmpty(name)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        } else {
            com.aspose.email.system.collections.generic.List<Object> lst = getValueList(name);
            if (lst == null) {
                lst = new com.aspose.email.system.collections.generic.List<Object>(1);
                lst.addItem(value);
                this.putList(name, lst);
            } else {
                lst.clear();
                lst.addItem(value);
            }
        }
    }

    /**
     * Stores the object as given, with no factory parsing; a null value on a new name registers it
     * with an empty list.
     */
    final void appendValue(String name, Object value) {
        if (frozen) {
            throw new NotImplementedException();
        }
        
        com.aspose.email.system.collections.generic.List<Object> lst = getValueList(name);
        if (lst == null) {
            lst = new com.aspose.email.system.collections.generic.List<Object>(1);
            if (value != null) {
				lst.addItem(value);
            }
            putList(name, lst);
        } else {
           if (value != null) {
                lst.addItem(value);
           }
        }
    }

    /**
     * Example: values "a" and "b" give "a,b"; a single value is returned without a separator, and
     * no values gives null.
     */
    private static String joinValues(com.aspose.email.system.collections.generic.List<Object> values) {
        if (values == null || values.size() < 1) {
            return null;
        }
        if (values.size() == 1) {
            return HeaderValueFactory.toDisplayString(values.get_Item(0));
        }
        
        TextBuffer text = new TextBuffer(HeaderValueFactory.toDisplayString(values.get_Item(0)));
        for (int i = 1; i < values.size(); i++) {
            text.append(',');
            text.append(HeaderValueFactory.toDisplayString(values.get_Item(i)));
        }

        return text.toString();
    }

    /**
     * Each item becomes its display string from HeaderValueFactory; an empty list gives null, not
     * an empty array.
     */
    private static String[] toStringArray(com.aspose.email.system.collections.generic.List<Object> values) {
        if (values == null || values.size() < 1) {
            return null;
        }
		
        String[] result = new String[values.size()];
        for (int i = 0; i < values.size(); i++) {
            result[i] = HeaderValueFactory.toDisplayString(values.get_Item(i));
        }
        return result;
    }
    

    /**
     * Holds two header names; decodeValue finds a name's position here to choose which
     * replacements to apply.
     */
    private static final FieldMap delimiterPattern = new FieldMap(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
    
    /**
     * The name is lowercased before lookup, so matching ignores case; a name found at position 0
     * gets two replacements applied in order, position 1 gets one, and any other name, or a null
     * name or value, returns the value unchanged.
     */
    static String decodeValue(String name, String value) {
        if (name == null || value == null) {
            return value;
        }
        switch (delimiterPattern.indexOf(StringHelper.toLower(name))) {
        case 0:
            return StringHelper.replace(StringHelper.replace(value, ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{})), ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
        case 1:
            return StringHelper.replace(value, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        default:
            return value;
        }
    }

    /**
     * Joins first and decodes after, so decodeValue works on the whole comma-joined text.
     */
    private String getValue(String name) {
        return decodeValue(name, joinValues(getValueList(name)));
    }

    /**
     * A null name selects nullKeyValues; an empty name is looked up in the map like any other.
     */
    private com.aspose.email.system.collections.generic.List<Object> getValueList(String name) {
        if (name != null) {
            return valuesByName.get(name);
        } else {
            return this.nullKeyValues;
        }
    }

    private void initialize() {
        this.entries = new CaseInsensitiveList();
        this.keys = Collections.unmodifiableList(entries);
        // The map is given a case-insensitive order, so lookups, puts and removals all ignore
        // case.
        this.valuesByName = new ConcurrentSkipListMap<String, com.aspose.email.system.collections.generic.List<Object>>(String.CASE_INSENSITIVE_ORDER);

        nullKeyValues = null;
        // Counted as a change, so clear marks the collection as modified.
        modCount++;
    }

    /**
     * Never overwrites an existing list: a list already held under the name, or under the null
     * key, wins and the new one is dropped. The name is still added to entries if missing, and
     * modCount always grows.
     */
    private void putList(String name, com.aspose.email.system.collections.generic.List<Object> list) {
        if (frozen) {
            throw new NotImplementedException();
        }
        
        if (name != null) {
            if (!valuesByName.containsKey(name)) {
                valuesByName.put(name, list);
            }
        } else {
            if (nullKeyValues == null) {
                nullKeyValues = list;
            }
        }
	
        if (!entries.contains(name)) {
            entries.addIgnoreCase(name);
        }

        modCount++;
    }

    @Override
    public int size() {
        // Counts distinct names, so a header added twice under the same name counts once.
        return entries.size();
    }

    public final boolean isReadOnly() {
        throw new NotImplementedException();
    }

    public final void add(String item) {
        // Registers the name with no value, or does nothing if it already exists; the name is not
        // canonicalized or validated.
        this.add_(item, null);
    }

    public void clear() {
        if (frozen) {
            throw new NotImplementedException();
        }
        
        initialize();
    }

    public final boolean contains(String item) {
        // the map does not accept null keys; the null key is kept separately
        return item != null ? valuesByName.containsKey(item) : nullKeyValues != null;
    }

    /**
     * Writes each header's joined value, not its name, starting at arrayIndex; for example
     * arrayIndex 2 with three headers needs an array of length at least 5.
     */
    public final void copyTo(String[] array, int arrayIndex) {
        if (array == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (Array.boxing(array).getRank() != 1) {
            throw new ArgumentException("Rank should be 1.");
        }
        if (arrayIndex < 0) {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}),
                StringHelper.format("Index out of range: {0}", 
                    new Object[]{com.aspose.email.internal.b.NumberFormatter.format(arrayIndex, com.aspose.email.internal.globalization.CultureInfoProvider.getCulture())}));
        }
        if (array.length - arrayIndex < this.size()) {
            throw new ArgumentException("array.Length - index < _entriesArray.Count");
        }
        for (int i = 0; i < this.size(); i++) {
            array[i + arrayIndex] = this.get(i);
        }        
    }

    /// <summary>
    /// Removes entry with specified name.
    /// </summary>
    /// <param name="item">The item.</param>
    /// <returns><c>true</c> if it was removed, <c>false</c> if it was not found.</returns>
    /// <exception cref="T:System.ArgumentNullException"/>
    /// <exception cref="T:System.ArgumentException"/>
    public final boolean remove(String item) {
        if (item == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        } else if (item.length() == 0) {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{ResourceStringDecoder.decode(new byte[]{})}), ResourceStringDecoder.decode(new byte[]{}));
        } else {
            // Found-state is read before removal, because removeKey gives no result of its own.
            boolean result = contains(item);
            removeKey(item);
            return result;
        }
    }

    @Override
    public final IGenericEnumerator<String> iterator() {
        // Walks header names in insertion order through the live key view.
        return com.aspose.email.system.collections.generic.List.fromJava(this.getKeys()).iterator();
    }

    @Override
    public void copyTo(Array array, int arrayIndex) {
        // Unboxes to a string array and reuses the typed overload's checks.
        this.copyTo((String[]) Array.unboxing(array), arrayIndex);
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
