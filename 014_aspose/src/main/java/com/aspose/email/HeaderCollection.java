package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.ApiMarker;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.HashProvider;
import com.aspose.email.internal.b.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.globalization.CodePageRecordInfo;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Extends list order of headers by keeping case insensitive comparison
 */
@ApiMarker
public class HeaderCollection implements ICollection<String> {
    private static final HashProvider defaultComparer = TextEncodingUtils.getDefaultEncodingProvider();
    private final boolean readOnly = false;
    private final IGenericEqualityComparer<String> comparer;
    private List<String> keys;
    private HeaderKeyList orderedKeys;
    private com.aspose.email.system.collections.generic.List<Object> nullKeyValues;
    private Map<String, com.aspose.email.system.collections.generic.List<Object>> valuesByKey;
    /**
     * Counts modifications of the collection.
     */
    private int changeCount;

    /**
     * Initializes a new instance of the {@link HeaderCollection} class that contains
     * the headers of the specified collection and uses its comparer.
     *
     * @param col The collection whose headers are copied.
     */
    public HeaderCollection(HeaderCollection col) {
        this(col != null ? col.comparer : null);
        this.add(col);
    }

    /**
     * Initializes a new instance of the {@link HeaderCollection} class that is
     * empty and uses the default comparer.
     */
    public HeaderCollection() {
        this(defaultComparer);
    }

    /**
     * Initializes a new instance of the {@link HeaderCollection} class that is
     * empty and uses the specified {@link IGenericEqualityComparer}.
     *
     * @param equalityComparer The {@link IGenericEqualityComparer} used to compare
     *                         key names, or null to use the default one.
     */
    HeaderCollection(IGenericEqualityComparer<String> equalityComparer) {
        this.comparer = equalityComparer == null ? defaultComparer : equalityComparer;
        this.initialize();
    }

    /**
     * Returns an enumerator over the header names.
     */
    @Override
    public final IGenericEnumerator<String> iterator() {
        return com.aspose.email.system.collections.generic.List.fromJava(this.getKeys()).iterator();
    }

    /**
     * Gets an array of header names.
     *
     * @return The array of header names.
     */
    public String[] getAllKeys() {
        return orderedKeys.toArray(new String[0]);
    }

    /**
     * Gets the list of keys within the header.
     *
     * @return A read-only {@link List} of header names.
     */

    public List<String> getKeys() {
        return keys;
    }

    /**
     * Gets or sets a comma-concatenated list of values for the specified header name.
     *
     * @param name The name of the header to get or set.
     * @return A comma-separated list of values associated with the specified header,
     * or null if there is no values.
     */

    public final String get_Item(String name) {
        return this.getJoinedValue(name);
    }

    /**
     * Gets or sets a comma-concatenated list of values for the specified header name.
     *
     * @param name The name of the header to get or set.
     * @param value A string containing one or more values to set in the header, separated by commas
     */

    public final void set_Item(String name, String value) {
        this.setValue(name, value);
    }

    /**
     * Gets or sets a comma-concatenated list of values for the specified header name.
     *
     * @param index The index of the header to get or set.
     * @return A comma-separated list of values associated with the specified header,
     * or null if there is no values.
     */

    public final String get_Item(int index) {
        return this.get(index);
    }

    final boolean hasChanges() {
        return this.changeCount > 0;
    }

    final void resetChangeCount() {
        this.changeCount = 0;
    }

    /**
     * Gets the key of the header specified by index.
     *
     * @param index The zero-based index of the key to get.
     * @return A string that represents the specified header, or null if the header doesn't have any key.
     */
    public String getKey(int index) {
        return orderedKeys.get(index);
    }

    /**
     * Gets a comma-concatenated string for the specified header index.
     *
     * @param index The index of the header to get.
     * @return A comma-separated list of values associated with the specified header,
     * or null if the header doesn't have any value.
     */
    public String get(int index) {
        return this.get(this.getKey(index));
    }

    /**
     * Gets a comma-concatenated string for the specified header name.
     *
     * @param name The name of the header to get.
     * @return A comma-separated list of values associated with the specified header,
     * or null if there is no values.
     */
    public final String get(String name) {
        if (name == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (StringHelper.areEqual(name, StringHelper.EMPTY))
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string."
                    , new Object[]{StringDecoder.decodeString(new byte[]{})}), StringDecoder.decodeString(new byte[]{}));

        return getJoinedValue(name);
    }

    /**
     * Return HeaderCollection content as string utilizing original header case format
     */
    final String toHeaderString() {
        TextBuilder builder = new TextBuilder();
        for (String key : this.getKeys()) {
            if (StringDecoder.decodeString(new byte[]{}).equals(key)) {
                String[] values = this.getValues(key);
                if (values != null) {
                    for (String val : values) {
                        builder.appendFormat(StringDecoder.decodeString(new byte[]{})
                                , new Object[]{key, val});
                    }
                }
            } else
                builder.appendFormat(StringDecoder.decodeString(new byte[]{})
                        , new Object[]{key, this.get(key)});
        }

        return builder.toString();
    }

    /**
     * Gets decoded value for specified key.
     *
     * @param name The name of the field which value to read.
     * @return The parsed value of specified field.
     */
    public final String getDecodedValue(String name) {
        if (name == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (StringHelper.areEqual(name, StringHelper.EMPTY))
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string."
                    , new Object[]{StringDecoder.decodeString(new byte[]{})}), StringDecoder.decodeString(new byte[]{}));

        Object value = getFirstValue(name);
        if (value == null)
            return null;

        EncodedString encodedValue =
                com.aspose.email.internal.ky.TypeHelper.safeCast(value, EncodedString.class);
        if (encodedValue == null)
            encodedValue = new EncodedString(value.toString());

        return encodedValue.getText();
    }

    /**
     * Gets a string array of values for the specified header name.
     *
     * @param name The name of the parameter whose values to get.
     * @return A string array that contains the values of the specified header,
     * or null if there is no values.
     */
    public final String[] getValues(String name) {
        if (name == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (StringHelper.areEqual(name, StringHelper.EMPTY))
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string."
                    , new Object[]{StringDecoder.decodeString(new byte[]{})}), StringDecoder.decodeString(new byte[]{}));

        com.aspose.email.system.collections.generic.List<Object> values = getValueList(name);
        String[] s = toStringArray(values);
        if (s != null) {
            for (int i = 0; i < s.length; i++)
                s[i] = formatValue(name, s[i]);
        }

        return s;
    }

    /**
     * Appends value to dictionary for specified key.
     *
     * @param name  Name of the field to append value for.
     * @param value Value to append.
     */
    public void add_(String name, String value) {
        this.addValueInternal(name, value, false);
    }

    /**
     * Appends value to dictionary for specified key.
     *
     * @param name       Name of the field to append value for.
     * @param value      Value to append.
     * @param orderFirst Whether to insert the value before the existing ones.
     */
    private void addValueInternal(String name, String value, boolean orderFirst) {
        getClass();
        // Do not escape special names
        Object headerValue;
        if (StringHelper.isNullOrEmpty(name))
            headerValue = value;
        else {
            headerValue = HeaderValueFactory.createHeaderValue(name, value);
            if (headerValue == null)
                headerValue = value;
        }

        com.aspose.email.system.collections.generic.List<Object> values = getValueList(name);
        if (values == null) {
            values = new com.aspose.email.system.collections.generic.List<Object>(1);
            if (value != null)
                values.addItem(headerValue);

            putValueList(name, values);
        } else {
            if (value != null) {
                if (orderFirst) {
                    values.insertItem(0, headerValue);
                } else {
                    values.addItem(headerValue);
                }
                changeCount++;
            }
        }
    }

    /**
     * Appends custom headers of specified header collection to the end of headers collection.
     *
     * @param c Header collection.
     */
    public final void add(HeaderCollection c) {
        if (c == null)
            throw new ArgumentNullException("");

        Iterator<String> itr = c.orderedKeys.iterator();
        String key;
        while (itr.hasNext()) {
            key = itr.next();
            com.aspose.email.system.collections.generic.List<Object> values
                    = mergeValues(c.getValueList(key), getValueList(key));
            if (values == null) {
                add_(key, null);
            } else {
                if (key == null) {
                    if (!orderedKeys.contains(null))
                        orderedKeys.addIgnoreCase(null);

                    this.nullKeyValues = values;
                } else if (valuesByKey.containsKey(key)) {
                    valuesByKey.put(key, values);
                } else {
                    orderedKeys.addIgnoreCase(key);
                    valuesByKey.put(key, values);
                }

                changeCount++;
            }
        }
    }

    /**
     * Merge source list into target list with object cloning
     *
     * @param source The values to copy.
     * @param target The list to append copies to, or null to create a new one.
     * @return The target list, or null if both lists are null.
     */
    private com.aspose.email.system.collections.generic.List<Object> mergeValues(
            com.aspose.email.system.collections.generic.List<Object> source
            , com.aspose.email.system.collections.generic.List<Object> target) {
        com.aspose.email.system.collections.generic.List<Object> result = target;
        if (source != null) {
            if (result == null)
                result = new com.aspose.email.system.collections.generic.List<Object>();

            for (Object v : source) {
                EncodedString encodedTxt =
                        com.aspose.email.internal.ky.TypeHelper.safeCast(v, EncodedString.class);
                if (encodedTxt != null) {
                    result.addItem(encodedTxt.copy());
                } else if (com.aspose.email.internal.ky.TypeHelper.isInstance(v, ContentType.class)) {
                    result.addItem(((ContentType) v).copy());
                } else if (com.aspose.email.internal.ky.TypeHelper.isInstance(v, ContentDisposition.class)) {
                    result.addItem(((ContentDisposition) v).copy());
                } else if (com.aspose.email.internal.ky.TypeHelper.isInstance(v, MailAddressCollection.class)) {
                    result.addItem(((MailAddressCollection) v).duplicate());
                } else if (com.aspose.email.internal.ky.TypeHelper.isInstance(v, MailAddress.class)) {
                    result.addItem(((MailAddress) v).copy());
                } else {
                    result.addItem(v);
                }
            }
        }

        return result;
    }

    /**
     * Adds value to dictionary for specified key appending it to header collection.
     *
     * @param name  Name of the field to add.
     * @param value Value to be set for field specified.
     */

    public final void add(String name, String value) {
        this.addHeader(name, value, false);
    }

    /**
     * Inserts parameter to headers collection using first position inside the collection
     *
     * @param name  Name of the field to add.
     * @param value Value to be set for field specified.
     */
    public final void insert(String name, String value) {
        this.addHeader(name, value, true);
    }

    /**
     * Adds value to  custom header with specified name and value.
     *
     * @param name       Header name.
     * @param value      Header value.
     * @param orderFirst Whether to insert the value before the existing ones.
     */
    private void addHeader(String name, String value, boolean orderFirst) {
        if (name == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        if (value == null)
            value = StringHelper.EMPTY;

        if (StringHelper.areEqual(name, StringHelper.EMPTY))
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string."
                    , new Object[]{StringDecoder.decodeString(new byte[]{})}), StringDecoder.decodeString(new byte[]{}));

        HeaderNameValidator.validate(name);
        if (!HeaderCharValidator.isLatin1Text(value, false)) {
            TextBuffer buffer = new TextBuffer();
            buffer.appendString(value);

            Encoding encoding = TextEncodingUtils.fromCodePage(buffer.getLength());
            buffer.reset();

            value = StringHelper.format(StringDecoder.decodeString(new byte[]{}),
                    new Object[]{encoding.getBodyName(), HexParser.encode(encoding.encode(value))});
        }

        // Add canonical name
        name = HeaderNames.getCanonicalName(name);
        if (HeaderNames.isFlagged(name)) {
            setValue(name, value);
        } else if (orderFirst) {
            this.addValueInternal(name, value, true);
        } else {
            add_(name, value);
        }
    }

    /**
     * Associates the specified value with the specified key in the {@link HeaderCollection}.
     *
     * @param name  The key for which to add a value.
     * @param value The value to associate with the specified key.
     */
    public final void set(String name, String value) {
        if (name == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (StringHelper.areEqual(name, StringHelper.EMPTY))
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string."
                    , new Object[]{StringDecoder.decodeString(new byte[]{})}), StringDecoder.decodeString(new byte[]{}));

        if (StringHelper.areEqual(value, StringHelper.EMPTY))
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string."
                    , new Object[]{StringDecoder.decodeString(new byte[]{})}), StringDecoder.decodeString(new byte[]{}));

        if (!HeaderCharValidator.isAsciiText(name, false))
            throw new FormatException("An invalid character was found in header name.");

        if (!HeaderCharValidator.isLatin1Text(value, false))
            throw new FormatException("An invalid character was found in header value.");

        name = HeaderNames.getCanonicalName(name);
        setValue(name, value);
    }

    public final boolean hasKeys() {
        return orderedKeys.size() > 0;
    }

    final void addEntry(NamedData namedData, Encoding encoding) {
        if (namedData == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        if (StringHelper.isNullOrEmpty(namedData.getName()))
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));

        Object parsed = HeaderValueFactory.parseHeaderObject(namedData, encoding);
        Object value = parsed == null ? StringHelper.EMPTY : parsed;

        com.aspose.email.system.collections.generic.List<Object> values = null;
        if (!valuesByKey.containsKey(namedData.getName())) {
            values = new com.aspose.email.system.collections.generic.List<Object>();
            valuesByKey.put(namedData.getName(), values);
            orderedKeys.addIgnoreCase(namedData.getName());
            values.addItem(value);
        } else {
            if (orderedKeys.contains(namedData.getName())
                    && HeaderNames.isFlagged(namedData.getName())) {
                if (!StringHelper.areEqual(HeaderNames.getNameById(8)
                        , namedData.getName()))
                    return;
            }

            values = valuesByKey.get(namedData.getName());
            if (!orderedKeys.contains(namedData.getName())
                    || HeaderNames.isFlagged(namedData.getName())) {
                values.set_Item(0, value);
            } else {
                MailAddressCollection duplicateAddress = values.size() > 0 ?
                        com.aspose.email.internal.ky.TypeHelper.safeCast(values.get_Item(0), MailAddressCollection.class) : null;
                MailAddressCollection sourceAddress = com.aspose.email.internal.ky.TypeHelper.safeCast(value, MailAddressCollection.class);

                if (duplicateAddress != null && sourceAddress != null) {
                    duplicateAddress.addRange(sourceAddress);
                } else {
                    values.addItem(value);
                }
            }
        }

        changeCount++;
    }

    final void removeKey(String key) {
        getClass();
        if (key != null) {
            valuesByKey.remove(key);

            // Remove header entry!
            for (int i = orderedKeys.size() - 1; i >= 0; i--) {
                if (comparer.equals(key, getKey(i)))
                    orderedKeys.removeAt(i);
            }
        } else {
            this.nullKeyValues = null;
            // Remove header entry!
            for (int i = orderedKeys.size() - 1; i >= 0; i--) {
                if (getKey(i) == null)
                    orderedKeys.removeAt(i);
            }
        }

        changeCount++;
    }

    final void setValue(String key, String value) {
        getClass();
        Object val = StringHelper.isNullOrEmpty(key) ? value : HeaderValueFactory.createHeaderValue(key, value);
        if (val == null) {
            removeKey(key);
            return;
        }

        com.aspose.email.system.collections.generic.List<Object> values = new com.aspose.email.system.collections.generic.List<Object>(1);
        values.addItem(val);

        if (getValueList(key) != null) {
            if (key == null) {
                this.nullKeyValues = values;
            } else {
                valuesByKey.put(key, values);
                changeCount++;
            }
        } else {
            putValueList(key, values);
        }
    }


    final Object getFirstValue(String key) {
        com.aspose.email.system.collections.generic.List<Object> values = getRawList(key);
        if (values == null || values.size() < 1)
            return null;

        return values.get_Item(0);
    }

    final com.aspose.email.system.collections.generic.List<Object> getRawList(String key) {
        if (StringHelper.isNullOrEmpty(key))
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));

        com.aspose.email.system.collections.generic.List<Object> values = null;
        if (valuesByKey.containsKey(key))
            values = valuesByKey.get(key);

        return values;
    }

    /**
     * Replaces existing value for specified field key.
     */
    final void replaceValue(String key, Object value) {
        if (StringHelper.isNullOrEmpty(key))
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));

        com.aspose.email.system.collections.generic.List<Object> values = getValueList(key);
        if (values == null) {
            values = new com.aspose.email.system.collections.generic.List<Object>(1);
            values.addItem(value);
            putValueList(key, values);
        } else {
            values.clear();
            values.addItem(value);
        }
    }


    final void appendRawValue(String key, Object value) {
        getClass();
        com.aspose.email.system.collections.generic.List<Object> values = getValueList(key);
        if (values == null) {
            values = new com.aspose.email.system.collections.generic.List<Object>(1);
            if (value != null)
                values.addItem(value);

            putValueList(key, values);
        } else {
            if (value != null)
                values.addItem(value);
        }
    }


    private static String joinValues(com.aspose.email.system.collections.generic.List<Object> values) {
        if (values == null || values.size() < 1)
            return null;

        if (values.size() == 1)
            return HeaderValueFactory.toHeaderString(values.get_Item(0));

        TextBuilder builder = new TextBuilder(HeaderValueFactory
                .toHeaderString(values.get_Item(0)));
        for (int i = 1; i < values.size(); i++) {
            builder.append(',');
            builder.append(HeaderValueFactory.toHeaderString(values.get_Item(i)));
        }
        return builder.toString();
    }


    private static String[] toStringArray(com.aspose.email.system.collections.generic.List<Object> values) {
        if (values == null || values.size() < 1) {
            return null;
        }

        String[] s = new String[values.size()];
        for (int i = 0; i < values.size(); i++)
            s[i] = HeaderValueFactory.toHeaderString(values.get_Item(i));

        return s;
    }

    private static final DayNameTable formatInfo = new DayNameTable(StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}));

    private static String formatValue(String name, String value) {
        if (name == null || value == null)
            return value;

        switch (formatInfo.indexOf(StringHelper.toLowerInvariant(name))) {
            case 0: {
                return StringHelper.replace(StringHelper.replace(value
                        , StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}))
                        , StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
            }
            case 1: {
                return StringHelper.replace(value, StringDecoder.decodeString(new byte[]{})
                        , StringDecoder.decodeString(new byte[]{}));
            }
            default:
                return value;
        }
    }

    /**
     * Gets a comma separated list of values for the specified header name.
     *
     * @param name Field name to find value for.
     * @return The comma separated list of values for the specified header name,
     * or null if there is no values.
     */
    private String getJoinedValue(String name) {
        return formatValue(name, joinValues(getValueList(name)));
    }

    private com.aspose.email.system.collections.generic.List<Object> getValueList(String key) {
        if (key != null)
            return valuesByKey.get(key);
        else
            return this.nullKeyValues;
    }

    private void initialize() {
        orderedKeys = new HeaderKeyList();
        this.keys = Collections.unmodifiableList(orderedKeys);

        valuesByKey = new ConcurrentSkipListMap<String, com.aspose.email.system.collections.generic.List<Object>>(String.CASE_INSENSITIVE_ORDER);
        this.nullKeyValues = null;

        changeCount++;
    }

    private void putValueList(String key, com.aspose.email.system.collections.generic.List<Object> values) {
        getClass();
        if (key != null) {
            if (!valuesByKey.containsKey(key)) {
                valuesByKey.put(key, values);
            }
        } else {
            if (this.nullKeyValues == null) {
                this.nullKeyValues = values;
            }
        }

        // Add key order
        if (!orderedKeys.contains(key))
            orderedKeys.addIgnoreCase(key);

        changeCount++;
    }

    /**
     * Gets the number of keys contained in the {@link HeaderCollection}.
     *
     * @return A int representing the total number of keys
     * contained in the {@link HeaderCollection}.
     */
    @Override
    public int size() {
        return orderedKeys.size();
    }

    /**
     * Gets a value indicating whether the object is read-only.
     * Not implemented; always throws {@link NotImplementedException}.
     */
    public final boolean isReadOnly() {
        throw new NotImplementedException();
    }

    /**
     * Adds a key without values to the {@link HeaderCollection}.
     *
     * @param item The key to add to the {@link HeaderCollection}.
     */
    public final void add(String item) {
        add_(item, null);
    }

    /**
     * Removes all items from the {@link HeaderCollection}.
     */
    public void clear() {
        getClass();
        this.initialize();
    }

    /**
     * Gets a value indicating whether the {@link HeaderCollection}
     * contains a specific key.
     *
     * @param item The key to locate in the {@link HeaderCollection}.
     * @return true if the {@link HeaderCollection} contains the key;
     * otherwise, false. For a null key, returns true only if values
     * are stored under the null key.
     */
    public final boolean contains(String item) {
        return valuesByKey.containsKey(item) || item == null && nullKeyValues != null;
    }

    /**
     * Copies the header values of the {@link HeaderCollection} to a string array.
     *
     * @param array      The one-dimensional string array that is the destination
     *                   of the values copied from {@link HeaderCollection}.
     *                   The string array must have zero-based indexing.
     * @param arrayIndex The zero-based index in array at which copying begins.
     */
    public final void copyTo(String[] array, int arrayIndex) {
        if (array == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (Array.boxing(array).getRank() != 1) {
            throw new ArgumentException("Rank should be 1.");
        }

        if (arrayIndex < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}),
                    StringHelper.format("Index out of range: {0}",
                    new Object[]{Formatter.format(arrayIndex, CodePageRecordInfo.getInstance())}));
        }

        if (array.length - arrayIndex < size()) {
            throw new ArgumentException("array.Length - index < _entriesArray.Count");
        }

        for (int i = 0; i < size(); i++) {
            array[i + arrayIndex] = this.get(i);
        }
    }

    /**
     * Removes the value with the specified key from the {@link HeaderCollection}.
     *
     * @param item The key of the element to remove.
     * @return true if the element is successfully removed; otherwise, false.
     * This method also returns false if key was not found in the original {@link HeaderCollection}.
     */
    public final boolean remove(String item) {
        if (item == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        if (item.length() == 0)
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string."
                    , new Object[]{StringDecoder.decodeString(new byte[]{})}), StringDecoder.decodeString(new byte[]{}));

        boolean contains = contains(item);
        removeKey(item);
        return contains;
    }

    @Override
    public void copyTo(Array array, int index) {
        this.copyTo((String[]) Array.unboxing(array), index);
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    @Override
    public Object getSyncRoot() {
        return null;
    }
}
