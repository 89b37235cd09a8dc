package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.convert.Converter2;
import com.aspose.email.internal.convert.FloatHelper;
import com.aspose.email.internal.convert.FormatHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.EncodingBase;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.collections.AlgorithmSet;
import com.aspose.email.internal.util.BitHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 HeaderCollection includes a strong typed HeaderCollection with keys and values of the MimeMessage headers
*/
public class HeaderCollection implements com.aspose.email.system.collections.ICollection<String>
{
    private static FloatHelper defaultComparer;
    private boolean readOnly = false;
    private com.aspose.email.system.collections.generic.IGenericEqualityComparer<String> comparer;
    private List<String> keysView;
    private List<String> keyList;
    private com.aspose.email.system.collections.ArrayList nullKeyValues;
    private Map<String, com.aspose.email.system.collections.ArrayList> valuesByKey;
    private int modCount;

    /**
     Creates a new HeaderCollection that contains the headers of the given collection
    */
    public HeaderCollection(HeaderCollection collection)
    {
        this(collection != null ? collection.comparer : null);
        this.add(collection);
    }

    /**
     Creates a new empty HeaderCollection
    */
    public HeaderCollection()
    {
        this(defaultComparer);
    }

    /**
     Creates a new empty HeaderCollection
     
     @param comparer
     The key comparer; the default one is used when null.
    */
    HeaderCollection(com.aspose.email.system.collections.generic.IGenericEqualityComparer<String> comparer)
    {
        this.comparer = comparer == null ? defaultComparer : comparer;
        reset();
    }

    /**
     Get all Keys in the collection
     
     @return String[]
    */
    public String[] getAllKeys()
    {
        return keyList.toArray(new String[0]);
    }

    /**
     Get list of the keys
     
     @return java.util.List
    */
    public java.util.List<String> getKeys()
    {
        return keysView;
    }

    /**
     Gets or sets the specified header.
     
     @param name
     The name.
     
     @return The header value.
    */
    public String get_Item(String name)
    {
        return getFormattedValue(name);
    }
    public void set_Item(String name, String value)
    {
        setValue2(name, value);
    }

    /**
     Gets the header value by index.
     
     @param index
     The index.
     
     @return String {@link String}
    */
    public String get_Item(int index)
    {
        return get(index);
    }

    /**
     Gets the name of the header by index.
     
     @param index
     The index.
     
     @return String {@link String}
    */
    public String getKey(int index)
    {
        return keyList.get(index);
    }

    /**
     Gets the email header value by index
     
     @param index
     The index.
     
     @return The header value.
    */
    public String get(int index)
    {
        return get(getKey(index));
    }

    /**
     Get the header value by the key
     
     @param key
     The header name
     
     @return The value
    */
    public String get(String key)
    {
        if (key == null)
        {
            throw new ArgumentNullException(EncodedText.decode(new byte[] {}));
        }

        if (StringUtil.equalsOrdinal(key, StringUtil.EMPTY))
        {
            throw new ArgumentException(StringUtil.format(ExtendedPropertiesComparisonField$Appointment.decode(""),
                    new Object[] { EncodedText.decode(new byte[] {}) }), EncodedText.decode(new byte[] {}));
        }

        return getFormattedValue(key);
    }

    /**
     Generates the raw string representation for the headers.
     
     @return String {@link String}
    */
    String toRawString()
    {
        TextBuilder builder = new TextBuilder();
        for (String key : getKeys())
        {
            if (EncodedText.decode(new byte[] {}).equals(key))
            {
                String[] strArray = getValues(key);
                if (strArray != null)
                {
                    for (String value : strArray)
                    {
                        builder.appendFormat(EncodedText.decode(new byte[] {}), new Object[] { key, value });
                    }
                }
            }
            else
            {
                builder.appendFormat(EncodedText.decode(new byte[] {}), new Object[] { key, get(key) });
            }
        }

        return builder.toString();
    }

    /**
     Get the decoded header value by the key
     
     @param key
     The key.
     
     @return The decoded header value by the key
    */
    public String getDecodedValue(String key)
    {
        if (key == null)
        {
            throw new ArgumentNullException(EncodedText.decode(new byte[] {}));
        }

        if (StringUtil.equalsOrdinal(key, StringUtil.EMPTY))
        {
            throw new ArgumentException(StringUtil.format(MimeText$MimeException.decode(""),
                    new Object[] { EncodedText.decode(new byte[] {}) }), EncodedText.decode(new byte[] {}));
        }
        Object firstValue = getFirstValue(key);
        if (firstValue == null)
        {
            return null;            
        }
        EncodedHeaderValue headerValue = null;
        if (BitHelper.isInstanceOf(firstValue, EncodedHeaderValue.class))
        {
            headerValue = (EncodedHeaderValue)((firstValue instanceof EncodedHeaderValue) ? firstValue : null);
        }
        else
        {
            headerValue = new EncodedHeaderValue(firstValue.toString());
        }

        return headerValue.getDecodedValue();
    }

    /**
     Gets the values.
     
     @param key
     The key.
     
     @return String[]
    */
    public String[] getValues(String key)
    {
        if (key == null)
        {
            throw new ArgumentNullException(EncodedText.decode(new byte[] {}));
        }

        if (StringUtil.equalsOrdinal(key, StringUtil.EMPTY))
        {
            throw new ArgumentException(StringUtil.format(ErrorTextAlt.decode(""),
                    new Object[] { EncodedText.decode(new byte[] {}) }), EncodedText.decode(new byte[] {}));
        }
        com.aspose.email.system.collections.ArrayList list = getRawList(key);
        String[] strArray = toStringArray(list);
        if (strArray != null)
        {
            int index = 0;
            for (index = 0; index < strArray.length; index++)
            {
                strArray[index] = decodeValue(key, strArray[index]);
            }
        }

        return strArray;
    }

    /**
     Adds a header to the collection
     
     @param key
     The name of the header.
     
     @param value
     The value of the header.
    */
    public void add_(String key, String value)
    {
        addInternal(key, value, false);
    }

    /**
     Adds a header to the collection
     
     @param key
     The name of header
     
     @param value
     The value of the header
     
     @param insertFirstValue
     if set to true then the value is inserted before the existing values
    */
    private void addInternal(String key, String value, boolean insertFirstValue)
    {
        if (this.readOnly)
        {
            throw new NotSupportedException(ErrorTextAlt.decode(""));
        }
        Object parsedValue = null;
        if (StringUtil.isNullOrEmpty(key))
        {
            parsedValue = value;
        }
        else
        {
            parsedValue = HeaderValueParser.parseValue(key, value);
            if (parsedValue == null)
            {
                parsedValue = value;
            }
        }

        com.aspose.email.system.collections.ArrayList rawList = getRawList(key);
        if (rawList == null)
        {
            com.aspose.email.system.collections.ArrayList values = new com.aspose.email.system.collections.ArrayList(1);
            if (value != null)
            {
                values.addItem(parsedValue);
            }

            addEntryList(key, values);
        }
        else if (value != null)
        {
            if (insertFirstValue)
            {
                rawList.insertItem(0, parsedValue);
            }
            else
            {
                rawList.addItem(parsedValue);
            }
        }
    }

    /**
     Adds a collection of headers to the HeaderCollection
     
     @param collection
     The collection.
    */
    public void add(HeaderCollection collection)
    {
        if (collection == null)
        {
            throw new ArgumentNullException(EncodedText.decode(new byte[] {}));
        }

        for (String next : collection.keyList){
            
            com.aspose.email.system.collections.ArrayList list = mergeValues(collection.getRawList(next), getRawList(next));
            if (list == null)
            {
                add_(next, null);
            }
            else if (next == null)
            {
                if (!keyList.contains(null))
                {
                    keyList.add(null);
                }

                nullKeyValues = list;
            }
            else if (valuesByKey.containsKey(next))
            {
                valuesByKey.put(next, list);
            }
            else
            {
                keyList.add(next);
                valuesByKey.put(next, list);
            }
        }
    }

    /**
     Merge the specified values.
     
     @param fromCollection
     From collection.
     
     @param toCollection
     To collection.
     
     @return com.aspose.email.system.collections.ArrayList
    */
    private com.aspose.email.system.collections.ArrayList mergeValues(com.aspose.email.system.collections.ArrayList fromCollection, com.aspose.email.system.collections.ArrayList toCollection)
    {
        com.aspose.email.system.collections.ArrayList list = toCollection;
        if (fromCollection != null)
        {
            if (list == null)
            {
                list = new com.aspose.email.system.collections.ArrayList();
            }

            for (Object item : fromCollection)
            {
                if (BitHelper.isInstanceOf(item, EncodedHeaderValue.class))
                {
                    EncodedHeaderValue headerValue = (EncodedHeaderValue)((item instanceof EncodedHeaderValue) ? item : null);
                    list.addItem(headerValue.toHeaderValue());
                }
                else if (BitHelper.isInstanceOf(item, ContentType.class))
                {
                    ContentType type = (ContentType)((item instanceof ContentType) ? item : null);
                    list.addItem(type.toHeaderValue());
                }
                else if (BitHelper.isInstanceOf(item, ContentDisposition.class))
                {
                    ContentDisposition disposition = (ContentDisposition)((item instanceof ContentDisposition) ? item : null);
                    list.addItem(disposition.toHeaderValue());
                }
                else if (BitHelper.isInstanceOf(item, com.aspose.email.MailAddressCollection.class))
                {
                    com.aspose.email.MailAddressCollection addresses = (com.aspose.email.MailAddressCollection)((item instanceof com.aspose.email.MailAddressCollection) ? item : null);
                    list.addItem(addresses.toHeaderValue());
                }
                else if (BitHelper.isInstanceOf(item, com.aspose.email.MailAddress.class))
                {
                    com.aspose.email.MailAddress address = (com.aspose.email.MailAddress)((item instanceof com.aspose.email.MailAddress) ? item : null);
                    list.addItem(address.toHeaderValue());
                }
                else
                {
                    list.addItem(item);
                }
            }
        }

        return list;
    }

    /**
     Adds a new entry to the HeaderCollection
     
     @param name
     The entry name.
     
     @param value
     The entry value.
    */
    public void add(String name, String value)
    {
        addEncoded(name, value, false);
    }

    /**
     Inserts a new entry at the beginning of the HeaderCollection.
     
     @param name
     The name.
     
     @param value
     The value.
    */
    public void insert(String name, String value)
    {
        addEncoded(name, value, true);
    }

    /**
     Adds the encoded value.
     
     @param name
     The name.
     
     @param value
     The value.
     
     @param insertFirstValue
     if set to true then the value is inserted before the existing values
    */
    private void addEncoded(String name, String value, boolean insertFirstValue)
    {
        if (name == null)
        {
            throw new ArgumentNullException(EncodedText.decode(new byte[] {}));
        }

        if (value == null)
        {
            throw new ArgumentNullException(EncodedText.decode(new byte[] {}));
        }

        if (StringUtil.equalsOrdinal(name, StringUtil.EMPTY))
        {
            throw new ArgumentException(StringUtil.format(ExtendedPropertiesComparisonField$Appointment.decode(""),
                    new Object[] { EncodedText.decode(new byte[] {}) }), EncodedText.decode(new byte[] {}));
        }

        MailAddressParser.validateToken(name);
        if (!HeaderValidator.isValidValue(value, false))
        {
            EncodingDetector encoder = new EncodingDetector();
            encoder.analyze(value);
            EncodingBase encoding = TextEncodingHelper.getEncoding(encoder.getResult());
            encoder.reset();
            value = StringUtil.format(EncodedText.decode(new byte[] {}), new Object[] { encoding.getWebName(), Converter2.encodeBytes(encoding.getBytes(value)) });
        }

        String key = HeaderNames.normalize(name);
        if (HeaderNames.isSingleValued(key))
        {
            setValue2(key, value);
        }
        else if (insertFirstValue)
        {
            addInternal(key, value, true);
        }
        else
        {
            add_(key, value);
        }
    }

    /**
     Sets the header with the specified value. If the header already exists then it is overwritten
     with the specified value; otherwise, a new header is added.
     
     @param key
     The name of the header.
     
     @param value
     The value of the header.
    */
    public void set(String key, String value)
    {
        if (key == null)
        {
            throw new ArgumentNullException(EncodedText.decode(new byte[] {}));
        }

        if (value == null)
        {
            throw new ArgumentNullException(EncodedText.decode(new byte[] {}));
        }

        if (StringUtil.equalsOrdinal(key, StringUtil.EMPTY))
        {
            throw new ArgumentException(StringUtil.format(ErrorTextAlt.decode(""),
                    new Object[] { EncodedText.decode(new byte[] {}) }), EncodedText.decode(new byte[] {}));
        }

        if (StringUtil.equalsOrdinal(value, StringUtil.EMPTY))
        {
            throw new ArgumentException(StringUtil.format(ErrorTextAlt.decode(""),
                    new Object[] { EncodedText.decode(new byte[] {}) }), EncodedText.decode(new byte[] {}));
        }

        if (!HeaderValidator.isValidName(key, false))
        {
            throw new FormatException(ErrorTextAlt.decode(""));
        }

        if (!HeaderValidator.isValidValue(value, false))
        {
            throw new FormatException(ErrorTextAlt.decode(""));
        }

        key = HeaderNames.normalize(key);
        setValue2(key, value);
    }

    public boolean hasKeys()
    {
        return (keyList.size() > 0);
    }

    /**
     Adds the named value to the HeaderCollection
     
     @param namedValue
     The named value of the header.
     
     @param extendedLegacyEncoding
     The extended legacy encoding.
    */
    void addNamedValue(NamedHeaderValue namedValue, EncodingBase extendedLegacyEncoding)
    {
        if (namedValue == null)
        {
            throw new ArgumentNullException(EncodedText.decode(new byte[] {}));
        }

        if (StringUtil.isNullOrEmpty(namedValue.getName()))
        {
            throw new ArgumentException(EncodedText.decode(new byte[] {}));
        }

        Object parsedValue = HeaderValueParser.parseNamedValue(namedValue, extendedLegacyEncoding);
        if (parsedValue == null)
        {
            parsedValue = StringUtil.EMPTY;
        }

        com.aspose.email.system.collections.ArrayList list = null;
        if (!valuesByKey.containsKey(namedValue.getName()))
        {
            list = new com.aspose.email.system.collections.ArrayList();
            valuesByKey.put(namedValue.getName(), list);
        }
        else
        {
            list = valuesByKey.get(namedValue.getName());
        }

        list.addItem(parsedValue);
        if (!keyList.contains(namedValue.getName()))
        {
            keyList.add(namedValue.getName());
        }
    }

    /**
     Removes a key
     
     @param key
     The key.
    */
    void removeKey(String key)
    {
        if (this.readOnly)
        {
            throw new NotSupportedException(ErrorText.decode(""));
        }
        if (key != null)
        {
            valuesByKey.remove(key);
            for (int i = keyList.size() - 1; i >= 0; i--)
            {
                if (comparer.equals(key, getKey(i)))
                {
                    keyList.remove(i);
                }
            }
        }
        else
        {
            nullKeyValues = null;
            for (int i = keyList.size() - 1; i >= 0; i--)
            {
                if (getKey(i) == null)
                {
                    keyList.remove(i);
                }
            }
        }

        modCount++;
    }

    /**
     Sets the values of header
     
     @param key
     The header name
     
     @param value
     The header value
    */
    void setValue2(String key, String value)
    {
        if (this.readOnly)
        {
            throw new NotSupportedException(MimeText$MimeException.decode(""));
        }
        Object parsedValue = null;
        if (StringUtil.isNullOrEmpty(key))
        {
            parsedValue = value;
        }
        else
        {
            parsedValue = HeaderValueParser.parseValue(key, value);
        }

        if (parsedValue == null)
        {
            removeKey(key);
        }
        else
        {
            com.aspose.email.system.collections.ArrayList values = new com.aspose.email.system.collections.ArrayList(1);
            values.addItem(parsedValue);
            if (getRawList(key) != null)
            {
                if (key == null)
                {
                    nullKeyValues = values;
                }
                else
                {
                    valuesByKey.put(key, values);
                    modCount++;
                }
            }
            else
            {
                addEntryList(key, values);
            }
        }
    }

    /**
     Gets the first value from key
     
     @param key
     The header name
     
     @return The header value
    */
    Object getFirstValue(String key)
    {
        com.aspose.email.system.collections.ArrayList list = getValueList(key);
        if ((list != null) && (list.size() >= 1))
        {
            return list.get_Item(0);
        }

        return null;
    }

    /**
     Gets the list of the values
     
     @param key
     The key of the header
     
     @return The list of values
    */
    com.aspose.email.system.collections.ArrayList getValueList(String key)
    {
        if (StringUtil.isNullOrEmpty(key))
        {
            throw new ArgumentException(EncodedText.decode(new byte[] {}));
        }

        com.aspose.email.system.collections.ArrayList list = null;
        if (valuesByKey.containsKey(key))
        {
            list = valuesByKey.get(key);
        }

        return list;
    }

    /**
     Puts the single value to header
     
     @param key
     The header name
     
     @param value
     The header value
    */
    void putSingle(String key, Object value)
    {
        if (StringUtil.isNullOrEmpty(key))
        {
            throw new ArgumentException(EncodedText.decode(new byte[] {}));
        }

        com.aspose.email.system.collections.ArrayList list = new com.aspose.email.system.collections.ArrayList();
        list.addItem(value);
        valuesByKey.put(key, list);
        if (!keyList.contains(key))
        {
            keyList.add(key);
        }
    }

    /**
     Adds a value object under the given header name.
     
     @param name
     The name.
     
     @param value
     The value.
    */
    void addValueObject(String name, Object value)
    {
        if (this.readOnly)
        {
            throw new NotSupportedException(ErrorText.decode(""));
        }

        com.aspose.email.system.collections.ArrayList rawList = getRawList(name);
        if (rawList == null)
        {
            com.aspose.email.system.collections.ArrayList values = new com.aspose.email.system.collections.ArrayList(1);
            if (value != null)
            {
                values.addItem(value);
            }

            addEntryList(name, values);
        }
        else if (value != null)
        {
            rawList.addItem(value);
        }
    }

    /**
     Joins the values of a header, separating multiple values by a comma.
     
     @param valuesCol
     The values col.
     
     @return String {@link String}
    */
    private static String joinValues(com.aspose.email.system.collections.ArrayList valuesCol)
    {
        if ((valuesCol == null) || (valuesCol.size() < 1))
        {
            return null;
        }

        if (valuesCol.size() == 1)
        {
            return HeaderValueParser.toHeaderString(valuesCol.get_Item(0));
        }

        TextBuilder builder = new TextBuilder(HeaderValueParser.toHeaderString(valuesCol.get_Item(0)));
        for (int i = 1; i < valuesCol.size(); i++)
        {
            builder.append(',');
            builder.append(HeaderValueParser.toHeaderString(valuesCol.get_Item(i)));
        }

        return builder.toString();
    }

    /**
     Converts the values to a string array
     
     @param valuesCol
     The list of values
     
     @return String[]
    */
    private static String[] toStringArray(com.aspose.email.system.collections.ArrayList valuesCol)
    {
        if ((valuesCol == null) || (valuesCol.size() < 1))
        {
            return null;
        }

        String[] strArray = new String[valuesCol.size()];
        for (int i = 0; i < valuesCol.size(); i++)
        {
            strArray[i] = HeaderValueParser.toHeaderString(valuesCol.get_Item(i));
        }

        return strArray;
    }

    static
    {
        defaultComparer = TextEncodingHelper.getDefaultComparer();
    }

    /**
     Applies the replacements that belong to the given header name to the value.
    */
    private static String decodeValue(String key, String value)
    {
        if (key == null || value == null)
        {
            return value;
        }

        switch (modeCodec.indexOf(StringUtil.toLowerInvariant(key)))
        {
            case 0:
            {
                value = StringUtil.replaceString(StringUtil.replaceString(value, EncodedText.decode(new byte[] {}), EncodedText.decode(new byte[] {})), EncodedText.decode(new byte[] {}), EncodedText.decode(new byte[] {}));
                break;
            }
            case 1:
            {
                value = StringUtil.replaceString(value, EncodedText.decode(new byte[] {}), EncodedText.decode(new byte[] {}));
                break;
            }
            default:
            {
                break;
            }
        }

        return value;
    }

    private static final AlgorithmSet modeCodec = new AlgorithmSet(EncodedText.decode(new byte[] {  }), EncodedText.decode(new byte[] {  }));

    /**
     Gets the formatted value
     
     @param key
     The name.
     
     @return String {@link String}
    */
    private String getFormattedValue(String key)
    {
        return decodeValue(key, joinValues(getRawList(key)));
    }

    /**
     Gets the raw values
     
     @param key
     The key.
     
     @return com.aspose.email.system.collections.ArrayList
    */
    private com.aspose.email.system.collections.ArrayList getRawList(String key)
    {
        if (key != null)
        {
            return valuesByKey.get(key);
        }

        return nullKeyValues;
    }

    /**
     Reset the HeaderCollection
    */
    private void reset()
    {
        keyList = new java.util.ArrayList<>();
        keysView = java.util.Collections.unmodifiableList(keyList);
        valuesByKey = new ConcurrentSkipListMap<>(String.CASE_INSENSITIVE_ORDER);
        nullKeyValues = null;
        modCount++;
    }

    /**
     Adds the entry list
     
     @param key
     The key.
     
     @param valuesColl
     The value collections
     
     @exception System.NotSupportedException
     Operation is not supported.
    */
    private void addEntryList(String key, com.aspose.email.system.collections.ArrayList valuesColl)
    {
        if (this.readOnly)
        {
            throw new NotSupportedException(ErrorTextAlt.decode(""));
        }

        if (key != null)
        {
            if (!valuesByKey.containsKey(key))
            {
                valuesByKey.put(key, valuesColl);
            }
        }
        else if (this.nullKeyValues == null)
        {
            this.nullKeyValues = valuesColl;
        }

        if (!keyList.contains(key))
        {
            keyList.add(key);
        }

        modCount++;
    }

    /**
     Gets the HeaderCollection size
     
     @return int {@link Integer}
    */
    @Override
    public int size()
    {
        return keyList.size();
    }

    /**
     Not implemented; always throws.
     
     @return boolean
    */
    public boolean isReadOnly()
    {
        throw new NotImplementedException();
    }

    /**
     Adds a new key to the collection
     
     @param key
     The key.
    */
    public void add(String key)
    {
        add_(key, null);
    }

    /**
     Clears the HeaderCollection
     
     @exception System.NotSupportedException
     The collection is read-only.
    */
    public void clear()
    {
        if (this.readOnly)
        {
            throw new NotSupportedException(MimeText$MimeException.decode(""));
        }

        reset();
    }

    /**
     Defines whether the HeaderCollection contains the specified key
     
     @param key
     The key.
     
     @return boolean
    */
    public boolean contains(String key)
    {
        return valuesByKey.containsKey(key) || ((key == null) && (nullKeyValues != null));
    }

    /**
     Copies headers to an array, starting at a particular index
     
     @param array
     The array of headers
     
     @param index
     The index
     
     @exception System.ArgumentNullException
     The array is null.
     
     @exception System.ArgumentException
     An argument is invalid.
     
     @exception System.ArgumentOutOfRangeException
     The index is negative.
    */
    public void copyTo(String[] array, int index)
    {
        if (array == null)
        {
            throw new ArgumentNullException(EncodedText.decode(new byte[] {}));
        }

        if (Array.boxing(array).getRank() != 1)
        {
            throw new ArgumentException(ErrorText.decode(""));
        }

        if (index < 0)
        {
            throw new ArgumentOutOfRangeException(EncodedText.decode(new byte[] {}), StringUtil.format(ErrorText.decode(""), new Object[] { FormatHelper.format(index, CultureInfo.getDefaultUI()) }));
        }

        if ((array.length - index) < size())
        {
            throw new ArgumentException(ErrorText.decode(""));
        }
        for (int i = 0; i < size(); i++)
        {
            Array.boxing(array).setValue(get(i), i + index);
        }
    }

    /**
     Removes a key with the specified header name
     
     @param name
     The name.
     
     @return boolean
     
     @exception System.ArgumentNullException
     An argument is null or an empty string
     
     @exception System.ArgumentException
     An argument is invalid.
    */
    public boolean remove(String name)
    {
        if (name == null)
        {
            throw new ArgumentNullException(EncodedText.decode(new byte[] {}));
        }
        if (name.length() == 0)
        {
            throw new ArgumentException(StringUtil.format(MimeText$MimeException.decode(""), new Object[] { EncodedText.decode(new byte[] {}) }), EncodedText.decode(new byte[] {}));
        }
        boolean contained = contains(name);
        removeKey(name);
        return contained;
    }

    /**
     Returns an enumerator over the header names.
     
     @return System.collections.generic.IGenericEnumerator
    */
    @Override
    public com.aspose.email.system.collections.generic.IGenericEnumerator<String> iterator()
    {
        return com.aspose.email.system.collections.generic.List.fromJava(getKeys()).iterator();
    }

    /**
     Copies the header values to an array, starting at a particular index
     
     @exception System.ArgumentNullException
     The array is null.
     
     @exception System.ArgumentOutOfRangeException
     The index is negative.
     
     @exception System.ArgumentException
     An argument is invalid.
    */
    @Override
    public void copyTo(com.aspose.email.system.Array array, int index)
    {
        copyTo((String[])com.aspose.email.system.Array.unboxing(array), index);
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
}
