/*
 * Stores mail header fields as an ordered list of names plus a case-insensitive map from each name
 * to a list of its values, with a separate slot for the null name because the sorted map cannot
 * hold a null key. Public add, insert and set validate the name and value, normalize the name and
 * route to addValue or setValue2, which turn the text into a typed value through ValueConverter
 * before storing it. Readers such as get, getValues and toHeaderString turn stored objects back
 * into text, join several values with commas and apply a per-name replacement picked from a lookup
 * table. Most mutators check the read-only flag and bump a version counter.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.lang.Converter2;
import com.aspose.email.internal.collections.LookupTable;
import com.aspose.email.internal.encoding.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.ComparerBase;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.ObjectConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * <p>Represents container of headers</p>
 
*/
public class HeaderCollection implements ICollection<String> {
    /**
     * Shared fallback used both as the equality comparer and whenever a null comparer is passed
     * in.
     */
    private static ComparerBase defaultComparer = ComparerBase.getDefault();
    private boolean readOnly = false;
    /**
     * Used only by removeKey to find every keyList entry that matches a removed name.
     */
    private IGenericEqualityComparer<String> comparer;
    /**
     * Read-only view over keyList handed out by getKeys; reset replaces both, so a view taken
     * before clear() keeps showing the old names.
     */
    private java.util.List<String> keys;
    /**
     * Header names in first-insertion order; this order, not the map's sorted order, drives
     * indexing, iteration and toHeaderString.
     */
    private java.util.List<String> keyList;
    /**
     * Values stored under the null name, kept apart because the skip-list map rejects null keys.
     */
    private ArrayList nullKeyValues;
    /**
     * Name-to-values map ordered with CASE_INSENSITIVE_ORDER, so "Subject" and "SUBJECT" share one
     * value list.
     */
    private Map<String, ArrayList> valueMap;
    /**
     * Counts structural changes; reset, removeKey, putEntry and the replace branch of setValue2
     * increment it.
     */
    private int version;
    /**
     * Maps a lowercased header name to the replacement mode that formatValue applies.
     */
    private static final LookupTable modeSelector = new LookupTable(ByteStringDecoder.decode(new byte[] { }),
        ByteStringDecoder.decode(new byte[] { }));

    /**
     Create empty HeaderCollection.
    
    */
    public HeaderCollection() {
        this(defaultComparer);
    }

    HeaderCollection(IGenericEqualityComparer<String> comparer) {
        // A null comparer falls back to the default so removeKey can always compare names.
        this.comparer = (comparer == null) ? defaultComparer : comparer;
        // Builds the empty list, view and map; without it every other member would hit null
        // fields.
        reset();
    }

    /**
     Create HeaderCollection.
    
     @param collection HeaderCollection object for coping his to the current.
    */
    public HeaderCollection (HeaderCollection collection) {
        // The comparer is read before add(collection) runs, so a null argument still constructs a
        // default instance and then throws ArgumentNullException from add.
        this((collection != null) ? collection.comparer : null);
        add(collection);
    }

    /**
     Return all header names.
    
     @return All header names.
    */
    public String[] getAllKeys() {
        // Returns a new array, so changes to it do not reach the collection.
        return keyList.toArray(new String[] {});
    }

    /**
     Return all headers.
    
     @return All headers.
    */
    public java.util.List<String> getKeys() {
        return keys;
    }

    /**
     Get multivalued string of values for a header.
    
     @param name Header name.
     @return Multivalued string of values for a header.
    */
    public String get_Item(String name) {
        // Unlike get(String), this skips the null and empty checks and goes straight to the
        // joined, formatted value.
        return getJoinedValue(name);
    }

    public void set_Item(String name, String value) {
        setValue2(name, value);
    }

    /**
     Get values of a header by header index.
    
     @param index Header index.
     @return Values of a header.
    */
    public String get_Item(int index) {
        return get(index);
    }

    /**
     Return key of header by index.
    
     @param index Header index.
     @return Key of header.
    */
    public String getKey(int index) {
        // Positions follow insertion order; an index outside 0..size()-1 throws from the
        // underlying list.
        return keyList.get(index);
    }

    /**
     Return string of values by header name.
    
     @param index Header index.
     @return String of values by header name.
    */
    public String get(int index) {
        // Resolves the index to a name first; a null name at that position makes get(String) throw
        // ArgumentNullException.
        return get(getKey(index));
    }

    /**
     Return string of values by header name.
    
     @param name Header name.
     @return String of values by header name.
    */
    public String get(String name) {
        if (name == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] { }));
        }

        if (StringUtils.equals(name, StringUtils.Empty)) {
            throw new ArgumentException(StringUtils.format(ErrorMessageLookup.getMessage(""),
                new Object[] { ByteStringDecoder.decode(new byte[] { }) }), ByteStringDecoder.decode(new byte[] { }));
        }

        // Several values come back comma-joined, for example ["a","b"] yields "a,b"; a name that
        // is absent or has no values yields null.
        return getJoinedValue(name);
    }

    /**
     Writes every header as formatted text; one header name is written once per value.
    
     @return Formatted headers.
    */
    String toHeaderString() {
        TextBuilder textBuilder = new TextBuilder();
        // Walks names in insertion order; one particular name is written once per value, every
        // other name once with its comma-joined value.
        for (String name : getKeys()) {
            if (ByteStringDecoder.decode(new byte[] { }).equals(name)) {
                String[] values = getValues(name);
                if (values != null) {
                    for (String value : values) {
                        textBuilder.appendFormat(ByteStringDecoder.decode(new byte[] { }), new Object[] { name, value });
                    }
                }
                continue;
            }

            // get(name) throws for a null or empty name, so such keys stop the whole output.
            textBuilder.appendFormat(ByteStringDecoder.decode(new byte[] { }), new Object[] { name, get(name) });
        }

        return textBuilder.toString();
    }

    @Override
    public int size() {
        // Counts distinct names, not values: a header with three values counts once.
        return keyList.size();
    }

    public boolean isReadOnly() {
        throw new NotImplementedException();
    }

    /**
     Add header only with name and empty value.
    
     @param name Header name.
    */
    public void add(String name) {
        // Registers the name with an empty value list if it is absent; for an existing name
        // nothing changes, and get later returns null for a name with no values.
        add_(name, null);
    }

    /**
     Clear HeaderCollection.
    
    */
    public void clear() {
        if (readOnly) {
            throw new NotSupportedException(ErrorMessageLookup.getMessage(""));
        }

        // Replaces the storage instead of emptying it, which also detaches any list view from
        // getKeys.
        reset();
    }

    /**
      Check presence of the headers in HeaderCollection.
     */
    public boolean contains(String name) {
        // The map lookup ignores case, so contains("subject") is true after adding "Subject".
        return valueMap.containsKey(name)
            || ((name == null) && (nullKeyValues != null));
    }

    /**
     Copy the header values of the current HeaderCollection to an array.
    
     @param array Target array.
     @param index Start index in the target array.
    */
    public void copyTo(String[] array, int index) {
        if (array == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] { }));
        }

        if (Array.boxing(array).getRank() != 1) {
            throw new ArgumentException(ExceptionMessages.getMessage(""));
        }

        if (index < 0) {
            throw new ArgumentOutOfRangeException(ByteStringDecoder.decode(
                    new byte[] { }),
                StringUtils.format(ExceptionMessages.getMessage(""),
                    new Object[] { IntFormatter.format(index, CultureInfo.getUserCulture()) }));
        }

        // Checks that the remaining space holds every header; with 3 headers, index 2 and a
        // length-4 array, 4 - 2 = 2 < 3, so it throws.
        if ((array.length - index) < size()) {
            throw new ArgumentException(ExceptionMessages.getMessage(""));
        }

        // Copies each header's joined value in key order, not the names that iterator() yields.
        for (int i = 0; i < size(); i++) {
            Array.boxing(array).setValue(get(i), i + index);
        }
    }

    @Override
    public void copyTo(Array array, int index) {
        // Unboxes to a String array and reuses the checks of the typed overload.
        copyTo((String[]) Array.unboxing(array), index);
    }

    @Override
    public Object getSyncRoot() {
        return null;
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    public boolean remove(String name) {
        if (name == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] { }));
        }

        if (name.length() == 0) {
            throw new ArgumentException(StringUtils.format(ExceptionMessages.getMessage(""),
                    new Object[] { ByteStringDecoder.decode(new byte[] { }) }),
                ByteStringDecoder.decode(new byte[] { }));
        }

        // Presence is read before removal so the result reports whether anything existed;
        // removeKey still runs and bumps version when the name is absent.
        boolean contains = contains(name);
        removeKey(name);
        return contains;
    }

    /**
     Return decoded string value by header name.
    
     @param name Header name.
     @return Decoded string value by header name.
    */
    @SuppressWarnings("unchecked")
    public String getDecodedValue(String name) {
        if (name == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] { }));
        }

        if (StringUtils.equals(name, StringUtils.Empty)) {
            throw new ArgumentException(StringUtils.format(AddressErrorLookup.getMessage(""),
                    new Object[] { ByteStringDecoder.decode(new byte[] { }) }),
                ByteStringDecoder.decode(new byte[] { }));
        }

        // Only the first stored value is decoded; later values of the same header are ignored.
        Object o = getFirstValue(name);
        if (o == null) {
            return null;
        }

        EncodedWord encodedWord = null;
        // Values already parsed as EncodedWord are decoded directly; any other object is wrapped
        // from its text form.
        if (Converter2.isInstanceOf(o, EncodedWord.class)) {
            encodedWord = (EncodedWord) o;
        } else {
            encodedWord = new EncodedWord(o.toString());
        }

        return encodedWord.toDecodedString();
    }

    /**
     Return all values of a header.
    
     @param name Header name.
     @return Values of the header.
    */
    @SuppressWarnings("unchecked")
    public String[] getValues(String name) {
        if (name == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] { }));
        }

        if (StringUtils.equals(name, StringUtils.Empty)) {
            throw new ArgumentException(StringUtils.format(ExpectedTokenErrors.getMessage(""),
                    new Object[] { ByteStringDecoder.decode(new byte[] { }) }),
                ByteStringDecoder.decode(new byte[] { }));
        }

        // Builds a new array each call from the text of every stored value, then applies the
        // per-name replacement to each entry; an unknown name or empty list yields null.
        String[] values = toStringArray(getRawList(name));
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                values[i] = formatValue(name, values[i]);
            }
        }

        return values;
    }

    @Override
    public IGenericEnumerator<String> iterator() {
        // Iterates header names in insertion order, not their values.
        return com.aspose.email.system.collections.generic.List.fromJava(getKeys()).iterator();
    }

    /**
     * Appends one parsed field, converted with the given encoding, without replacing earlier
     * values of the same name.
     */
    void addParsedValue(HeaderField field, Encoding encoding) {
        if (field == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] { }));
        }

        if (StringUtils.isNullOrEmpty(field.getName())) {
            throw new ArgumentException(ByteStringDecoder.decode(new byte[] { }));
        }

        Object o = ValueConverter.convertParsed(field, encoding);
        // A null conversion is stored as an empty string so the header still appears with one
        // value.
        if (o == null) {
            o = StringUtils.Empty;
        }

        ArrayList arrayList = null;
        // The map check ignores case, so a differently cased repeat joins the existing list.
        if (!valueMap.containsKey(field.getName())) {
            arrayList = new ArrayList();
            valueMap.put(field.getName(), arrayList);
        } else {
            arrayList = valueMap.get(field.getName());
        }

        arrayList.addItem(o);
        if (!keyList.contains(field.getName())) {
            keyList.add(field.getName());
        }
    }

    /**
     * Removes a name and every value under it; a null name clears the separate null slot instead
     * of touching the map.
     */
    void removeKey(String name) {
        if (readOnly) {
            throw new NotSupportedException(ExceptionMessages.getMessage(""));
        }

        if (name != null) {
            valueMap.remove(name);

            // Walks backward so removing an entry does not shift the indices still to be visited.
            for (int i = keyList.size() - 1; i >= 0; i--) {
                if (comparer.equals(name, getKey(i))) {
                    keyList.remove(i);
                }
            }
        } else {
            nullKeyValues = null;
            for (int i = keyList.size() - 1; i >= 0; i--) {
                if (getKey(i) == null) {
                    keyList.remove(i);
                }
            }
        }

        version++;
    }

    @SuppressWarnings("unchecked")
    void setValue2(String name, String value) {
        if (readOnly) {
            throw new NotSupportedException(AddressErrorLookup.getMessage(""));
        }

        ArrayList arrayList2 = null;
        // Non-empty names get a typed value from ValueConverter; a null or empty name keeps the
        // raw string.
        Object o = (StringUtils.isNullOrEmpty(name)) ? (Object) value : ValueConverter.convert(name, value);
        // A null result means the header is dropped entirely rather than set to nothing.
        if (o == null) {
            removeKey(name);
            return;
        }

        // The new one-element list replaces all earlier values, making this a set rather than an
        // add.
        arrayList2 = new ArrayList(1);
        arrayList2.addItem(o);
        // An existing name keeps its position in keyList and only swaps its value list; a new name
        // goes through putEntry and lands at the end.
        if (getRawList(name) != null) {
            if (name == null) {
                nullKeyValues = arrayList2;
            } else {
                valueMap.put(name, arrayList2);
                version++;
            }
        } else {
            putEntry(name, arrayList2);
        }
    }

    Object getFirstValue(String name) {
        ArrayList valueList = getValueList(name);
        // Returns null for an unknown name and for a name registered with no values.
        if ((valueList == null) || (valueList.size() < 1)) {
            return null;
        }

        return valueList.get_Item(0);
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change the collection.
     */
    ArrayList getValueList(String name) {
        if (StringUtils.isNullOrEmpty(name)) {
            throw new ArgumentException(ByteStringDecoder.decode(new byte[] { }));
        }

        ArrayList arrayList = null;
        if (valueMap.containsKey(name)) {
            arrayList = valueMap.get(name);
        }

        return arrayList;
    }

    @SuppressWarnings("unchecked")
    void putSingle(String name, Object obj) {
        if (StringUtils.isNullOrEmpty(name)) {
            throw new ArgumentException(ByteStringDecoder.decode(new byte[] { }));
        }

        ArrayList arrayList = new ArrayList();
        arrayList.addItem(obj);
        valueMap.put(name, arrayList);
        if (!keyList.contains(name)) {
            keyList.add(name);
        }
    }

    @SuppressWarnings("unchecked")
    void appendValue(String name, Object obj) {
        if (readOnly) {
            throw new NotSupportedException(AddressErrorLookup.getMessage(""));
        }

        ArrayList arrayList = getRawList(name);
        if (arrayList == null) {
            arrayList = new ArrayList(1);
            if (obj != null) {
                arrayList.addItem(obj);
            }

            putEntry(name, arrayList);
        } else if (obj != null) {
            arrayList.addItem(obj);
        }
    }

    /**
     * Returns null for a missing or empty list; otherwise joins the text forms with a bare comma,
     * for example three values x, y, z give "x,y,z".
     */
    private static String joinValues(ArrayList list) {
        if ((list == null) || (list.size() < 1)) {
            return null;
        }

        if (list.size() == 1) {
            return ValueConverter.toText(list.get_Item(0));
        }

        TextBuilder textBuilder = new TextBuilder(ValueConverter.toText(list.get_Item(0)));
        for (int i = 1; i < list.size(); i++) {
            textBuilder.append(',');
            textBuilder.append(ValueConverter.toText(list.get_Item(i)));
        }

        return textBuilder.toString();
    }

    /**
     * Same null rule as joinValues, but keeps values separate.
     */
    private static String[] toStringArray(ArrayList list) {
        if ((list == null) || (list.size() < 1)) {
            return null;
        }

        String[] array = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = ValueConverter.toText(list.get_Item(i));
        }

        return array;
    }

    /**
     * Null inputs pass through unchanged; the lookup uses the lowercased name so casing of the
     * header does not change the mode.
     */
    private static String formatValue(String name, String value) {
        if (name == null || value == null) {
            return value;
        }

        String lower = StringUtils.toLower2(name);
        // Mode 0 applies two text replacements in order, mode 1 applies one, and any other mode
        // returns the value untouched.
        switch (modeSelector.lookup(lower)) {
            case 0:
                value = StringUtils.replaceAll(value, ByteStringDecoder.decode(new byte[] { }),
                    ByteStringDecoder.decode(new byte[] { }));
                value = StringUtils.replaceAll(value, ByteStringDecoder.decode(new byte[] { }),
                    ByteStringDecoder.decode(new byte[] { }));
                return value;
            case 1:
                value = StringUtils.replaceAll(value, ByteStringDecoder.decode(new byte[] { }),
                    ByteStringDecoder.decode(new byte[] { }));
                return value;
        }

        return value;
    }

    @SuppressWarnings("unchecked")
    private void addValue(String name, String value, boolean insertFirst) {
        if (readOnly) {
            throw new NotSupportedException(AddressErrorLookup.getMessage(""));
        }

        ArrayList rawList = null;

        Object o;
        // A null or empty name keeps the raw string; otherwise a failed conversion falls back to
        // the raw string instead of removing the header.
        if (StringUtils.isNullOrEmpty(name)) {
            o = value;
        } else {
            Object o1 = ValueConverter.convert(name, value);
            o = (o1 == null) ? value : o1;
        }

        rawList = getRawList(name);
        if (rawList == null) {
            rawList = new ArrayList(1);

            // The test is on value, not on the converted object, so a null value only registers
            // the name with an empty list.
            if (value != null) {
                rawList.addItem(o);
            }

            putEntry(name, rawList);
        } else if (value != null) {
            // insertFirst puts the value at position 0 so it becomes the first value that
            // getDecodedValue and getFirstValue see.
            if (insertFirst) {
                rawList.insertItem(0, o);
            } else {
                rawList.addItem(o);
            }
        }
    }

    /**
     * Routes the null name to its own slot because the skip-list map cannot take a null key.
     */
    private ArrayList getRawList(String name) {
        if (name != null) {
            return valueMap.get(name);
        }

        return nullKeyValues;
    }

    private void reset() {
        keyList = new java.util.ArrayList<String>();
        keys = Collections.unmodifiableList(keyList);
        // The case-insensitive comparator is what makes all name lookups and removals in the map
        // ignore case.
        valueMap = new ConcurrentSkipListMap<String, ArrayList>(String.CASE_INSENSITIVE_ORDER);
        nullKeyValues = null;
        version++;
    }

    @SuppressWarnings("unchecked")
    private void putEntry(String name, ArrayList values) {
        if (readOnly) {
            throw new NotSupportedException(ErrorMessageLookup.getMessage(""));
        }

        // Never replaces an existing list: if the name is already present the passed list is
        // discarded.
        if (name != null) {
            if (!valueMap.containsKey(name)) {
                valueMap.put(name, values);
            }
        } else if (nullKeyValues == null) {
            nullKeyValues = values;
        }

        // This check is exact-case, unlike the map lookup.
        if (!keyList.contains(name)) {
            keyList.add(name);
        }

        version++;
    }

    private String getJoinedValue(String name) {
        // Joins all stored values with commas, then applies the name's replacement mode to the
        // whole joined string.
        return formatValue(name, joinValues(getRawList(name)));
    }

    /**
     Add single header and value to the current HeaderCollection.
    
     @param name Header name.
     @param value Value name.
    */
    public void add_(String name, String value) {
        addValue(name, value, false);
    }

    /**
     Add new headers and values to the current HeaderCollection.
    
     @param collection HeaderCollection object for adding to the current.
    */
    @SuppressWarnings("unchecked")
    public void add(HeaderCollection collection) {
        if (collection == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] { }));
        }

        // Goes through the other collection's names in its insertion order; names new here are
        // appended in that order.
        for (String name : collection.keyList) {
            // Values from the other collection are appended to this collection's existing list in
            // place; if neither side has a list the name is added with no value.
            ArrayList arrayList = mergeLists(collection.getRawList(name), getRawList(name));
            if (arrayList == null) {
                add_(name, null);
                continue;
            }

            if (name == null) {
                if (!keyList.contains(null)) {
                    keyList.add(null);
                }

                nullKeyValues = arrayList;
                continue;
            }

            // For a name already present the map entry is refreshed and keyList is left alone, so
            // the original position is kept.
            if (valueMap.containsKey(name)) {
                valueMap.put(name, arrayList);
                continue;
            }

            keyList.add(name);
            valueMap.put(name, arrayList);
        }
    }

    /**
     Add single header and value to the current HeaderCollection.
    
     @param name Header name.
     @param value Header value.
    */
    public void add(String name, String value) {
        // Appends to any existing values unless the name is a special key, in which case
        // addInternal replaces them.
        addInternal(name, value, false);
    }

    /**
     Insert single header and value to the current HeaderCollection.
    
     @param name Header name.
     @param value Value.
    */
    public void insert(String name, String value) {
        // Same validation and encoding as add, but the value goes to the front of the list.
        addInternal(name, value, true);
    }

    @SuppressWarnings("unchecked")
    private ArrayList mergeLists(ArrayList list1, ArrayList list2) {
        // When this collection already has a list, that same list object is extended and returned,
        // not a copy.
        ArrayList arrayList = list2;
        if (list1 != null) {
            if (arrayList == null) {
                arrayList = new ArrayList();
            }

            for (Object obj : list1) {
                // Typed values are turned back into storable forms: an EncodedWord contributes its
                // raw value, other known types go through their own accessor, and anything else is
                // copied as is.
                if (Converter2.isInstanceOf(obj, EncodedWord.class)) {
                    arrayList.addItem(((EncodedWord) obj).getRawValue());
                } else if (Converter2.isInstanceOf(obj, ContentType.class)) {
                    arrayList.addItem(((ContentType) obj).b());
                } else if (Converter2.isInstanceOf(obj, ContentDisposition.class)) {
                    arrayList.addItem(((ContentDisposition) obj).a());
                } else if (Converter2.isInstanceOf(obj, MailAddressCollection.class)) {
                    arrayList.addItem(((MailAddressCollection) obj).a());
                } else if (Converter2.isInstanceOf(obj, MailAddress.class)) {
                    arrayList.addItem(((MailAddress) obj).d());
                } else {
                    arrayList.addItem(obj);
                }
            }
        }

        return arrayList;
    }

    @SuppressWarnings("unchecked")
    private void addInternal(String name, String value, boolean insertFirst) {
        if (name == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] { }));
        }

        if (value == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] { }));
        }

        if (StringUtils.equals(name, StringUtils.Empty)) {
            throw new ArgumentException(StringUtils.format(AddressErrorLookup.getMessage(""),
                    new Object[] { ByteStringDecoder.decode(new byte[] { }) }),
                ByteStringDecoder.decode(new byte[] { }));
        }

        // Rejects names that are not a valid atom before anything is stored.
        Rfc822Parser.checkAtom(name);

        // A value that fails validation is not rejected; it is rewritten from the chosen
        // encoding's display name and the Base64 of its encoded bytes.
        if (!HeaderValidator.isValidValue(value, false)) {
            ValueBuffer valueBuffer = new ValueBuffer();
            valueBuffer.write(value);
            // The ValueBuffer reports a charset name for the text, which selects the Encoding used
            // below.
            Encoding encoding = Encoding.getEncoding(valueBuffer.toText());
            valueBuffer.clear();
            value = StringUtils.format(ByteStringDecoder.decode(new byte[] { }),
                new Object[] { encoding.getDisplayName(), ObjectConverter.toBase64String(encoding.encode(value)) });
        }

        name = HeaderNames.normalizeName(name);
        
        // Special keys are single-valued, so setValue2 replaces their values instead of adding
        // another.
        if (HeaderNames.isSpecialKey(name)) {
            setValue2(name, value);
        } else if (insertFirst) {
            addValue(name, value, true);
        } else {
            add_(name, value);
        }
    }

    /**
     * Replaces all values of a header after stricter checks than add: empty values, invalid names
     * and invalid values all throw instead of being encoded.
     */
    public void set(String name, String value) {
        if (name == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] { }));
        }

        if (value == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] { }));
        }

        if (StringUtils.equals(name, StringUtils.Empty)) {
            throw new ArgumentException(StringUtils.format(ExceptionMessages.getMessage(""),
                    new Object[] { ByteStringDecoder.decode(new byte[] { }) }),
                ByteStringDecoder.decode(new byte[] { }));
        }

        if (StringUtils.equals(value, StringUtils.Empty)) {
            throw new ArgumentException(StringUtils.format(ExceptionMessages.getMessage(""),
                    new Object[] { ByteStringDecoder.decode(new byte[] { }) }),
                ByteStringDecoder.decode(new byte[] { }));
        }

        if (!HeaderValidator.isValidName(name, false)) {
            throw new FormatException(ExceptionMessages.getMessage(""));
        }

        if (!HeaderValidator.isValidValue(value, false)) {
            throw new FormatException(ExceptionMessages.getMessage(""));
        }

        // The name is normalized so that it matches the form that add and insert store.
        setValue2(HeaderNames.normalizeName(name), value);
    }

    /**
     *  Check is header collection contains at least one header

     * @return true if header collection contains at least one header, false otherwise
     */
    public boolean hasKeys() {
        // Same test as size() > 0, so a name registered with no values still counts.
        return keyList.size() > 0;
    }
}
