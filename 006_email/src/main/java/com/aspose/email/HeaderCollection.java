package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.b.StringComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.b.BooleanConverter;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.internal.globalization.DateFormats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/** 
 <p>Represents a collection of headers.</p>
*/
public class HeaderCollection implements ICollection
{
    /** 
     The default setting for string comparison.
    
    */
    private static final StringComparer defaultComparer = CodepageDefaults.getDefaultSettings();
    /**
     If the collections is readonly or not.
    
    */
    private final boolean readOnly = false;
    /** 
     The internal comparer used by this header collection.
    
    */
    private final IGenericEqualityComparer comparer;
    /**
     The keys in sequential order to be used in java views.
    
    */
    private List keyView;
    /**
     The header keys.
    
    */
    private List keys;
    ///<summary>
    /// The values where null keys are allowed.
    ///</summary>
    private com.aspose.email.system.collections.generic.List nullValues;
    /** 
     The header values map.
    
    */
    private Map valueMap;
    /** 
     The version for map updates.
    
    */
    private int version;
    /**
     Maps header names to the cases handled in decodeValue.
    
    */
    private final static ValueMapper emptyStringSwitch = new ValueMapper(StringDecoder.decode(new byte[]{}), 
        StringDecoder.decode(new byte[]{}));
    /** 
     Initializes a new instance of the HeaderCollection class.
    
     @param collection The collection to be copied.
    */
    public HeaderCollection(HeaderCollection collection)
    {
        this(collection != null ? collection.comparer : null);
        add(collection);
    }
    /** 
     Initializes a new instance of the HeaderCollection class.
    */
    public HeaderCollection()
    {
        this(defaultComparer);
    }
    /** 
     Initializes a new instance of the HeaderCollection class.
    
     @param comparer The comparer use by this collection.
    */
    HeaderCollection(IGenericEqualityComparer comparer)
    {
        this.comparer = comparer == null ? HeaderCollection.defaultComparer : comparer;
        reset();
    }
    /** 
     Retrieves an array that contains all the header keys (names).
    
     @return An array of the header keys.
    */
    public String[] getAllKeys()
    {
        return (String[])keys.toArray(new String[]{});
    }
    /** 
     Retrieves a list-type view of all the header keys (names).
    
     Note: 'java.util.List' may be a read only view.
    
    */
    public List getKeys()
    {
        return keyView;
    }
    /**
     Returns the value as a comma separated string.
    
     @param name The header name
     @return The header value.
    */
    public final String get_Item(String name)
    {
        return getValue(name);
    }
    /**
     Sets the header's value. Warning; this method will replace all current values!
    
     @param name The header name.
     @param value The header value.
    */
    public final void set_Item(String name, String value)
    {
        putValue(name, value);
    }
    /**
     Returns the value as a comma separated string.
    
     @param index The header index
     @return The header value.
    */
    public final String get_Item(int index)
    {
        return get(index);
    }
    /** 
     Gets a key from a specified index position in a header collection.
    
     @param index The header index
     @return The header name.
    */
    public String getKey(int index)
    {
        return (String)keys.get(index);
    }
    /** 
     Gets the values from a header, specified by index.
    
     @param index The header index
     @return The header value.
    */
    public String get(int index)
    {
        return get(getKey(index));
    }
    /** 
     Gets the values from a header, specified by the header name.
    
     <p><strong>Warning:</strong>If you specify a non-existent header name,
     this method returns null. If the collection has several headers with the same name,
     this method returns all the header values in a comma separated list.</p>
     		
     @param name The header name.
     @return The value of the header.
    */
    public final String get(String name)
    {
        if (name == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.areEqual(name, StringUtils.EMPTY))
        {
            throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.", new Object[]{
                StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{
                }));
        }
        return getValue(name);
    }
    /**
     Generates a header string from the header collection.
    
     @return The string version of the header.
    */
    final String toHeaderString()
    {
        MessageBuilder sb = new MessageBuilder();
        for (String n : (List<String>) getKeys())
        {
            if (StringDecoder.decode(new byte[]{}).equals(n))
            {
                String[] values;
                if ((values = getValues(n)) != null)
                {

                    for (String v : values)
                    {
                        sb.appendFormat(StringDecoder.decode(new byte[]
                                {}), new Object[]{n, v});
                    }
                }
            }
            else
            {
                sb.appendFormat(StringDecoder.decode(new byte[]{}), 
                    new Object[]{n, get(n)});
            }
        }
        return sb.toString();
    }
    /** 
     Gets the decoded value for the header element by name.
    
     @param name The header name.
     @return The decoded header value.
    */
    public final String getDecodedValue(String name)
    {
        if (name == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.areEqual(name, StringUtils.EMPTY))
        {
            throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.", new Object[]{
                StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{
                }));
        }
        Object v;
        DecodedHeaderValue dhv;
        if ((v = getFirstValue(name)) == null)
        {
            return null;
        }
        if ((dhv = (DecodedHeaderValue) TypeCast.asType(v, 
                DecodedHeaderValue.class)) == null)
        {
            return new DecodedHeaderValue(v.toString()).getDecoded();
        }
        else
        {
            return dhv.getDecoded();
        }
    }
    /** 
     Gets the string encoded values from a header, specified by the header name.
    
     <p><strong>Warning:</strong>If a header does not exist, this method returns null.</p>
    
     @param name The header name.
     @return The values of the header.
    */
    public final String[] getValues(String name)
    {
        if (name == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.areEqual(name, StringUtils.EMPTY))
        {
            throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.", new Object[]{
                StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{
                }));
        }
        com.aspose.email.system.collections.generic.List list;
        String[] s;
        if ((s = toStringArray(list = findList(name))) != null)
        {
            for (int i = 0; i < s.length; ++i)
            {
                s[i] = decodeValue(name, s[i]);
            }
        }
        return s;
    }
    /**
     Adds a header to the header collection. Warning; this method will not replace any headers with matching names!
    
     @param name Name of the header.
     @param value Data associated with the header.
    */
    public void add_(String name, String value)
    {
        addValue(name, value, false);
    }
    /**
     Adds a header to the header collection. Warning; this method will not replace any headers with matching names!
    
     @param name Name of the header.
     @param value Data associated with the header.
     @param insertFirst If true then the value will be inserted at the beginning of the
     list, otherwise it will be added at the end of the list.
    */
    private void addValue(String name, String value, boolean insertFirst)
    {
        com.aspose.email.system.collections.generic.List list = null;
        getClass();
        Object field;
        Object val = StringUtils.isNullOrEmpty(name) ? value : ((field = HeaderFactory.createField(name,
            value)) == null ? value : field);
        if ((list = findList(name)) == null)
        {
            list = new com.aspose.email.system.collections.generic.List(1);
            if (value != null)
            {
                list.addItem(val);
            }
            addKey(name, list);
        }
        else
        {
            if (value != null)
            {
                if (insertFirst)
                {
                    list.insertItem(0, val);
                }
                else
                {
                    list.addItem(val);
                }
            }
        }
    }
    /**
     Add the headers from the source headers to the end of the existing headers.
    
     @param collection The headers to add.
    */
    public final void add(HeaderCollection collection)
    {
        if (collection == null)
        {
            throw new ArgumentNullException("");
        }
        for (String name : (List<String>) collection.keys)
        {
            com.aspose.email.system.collections.generic.List collectionsList;
            if ((collectionsList = mergeLists(collection.findList(name), 
                findList(name))) == null)
            {
                add_(name, null);
            }
            else
            {
                if (name == null)
                {
                    if (!keys.contains(null))
                    {
                        keys.add(null);
                    }
                    nullValues = collectionsList;
                }
                else
                {
                    if (valueMap.containsKey(name))
                    {
                        valueMap.put(name, collectionsList);
                    }
                    else
                    {
                        keys.add(name);
                        valueMap.put(name, collectionsList);
                    }
                }
            }
        }
    }
    /**
     Merge two lists of items. If an item is an object reference type then it may be cloned
     depending on the type.
    
     @param collectionsList1 The first list
     @param collectionsList2 The second list
     @return the merged list.
    */
    private com.aspose.email.system.collections.generic.List mergeLists(com.aspose.email.system.collections.generic.List collectionsList1, 
            com.aspose.email.system.collections.generic.List collectionsList2)
    {
        com.aspose.email.system.collections.generic.List list = collectionsList2;
        if (collectionsList1 != null)
        {
            if (list == null)
            {
                list = new com.aspose.email.system.collections.generic.List();
            }
            for (Object o : collectionsList1)
            {
                Object value = o;
                DecodedHeaderValue decVal;
                if ((decVal = (DecodedHeaderValue) TypeCast.asType(value, 
                        DecodedHeaderValue.class)) != null)
                {
                    list.addItem(decVal.deepClone());
                }
                else if (TypeCast.isType(value, 
                        ContentType.class))
                {
                    list.addItem(((ContentType)value).deepClone());
                }
                else if (TypeCast.isType(value, 
                        ContentDisposition.class))
                {
                    list.addItem(((ContentDisposition)value).deepClone());
                }
                else if (TypeCast.isType(value, 
                        MailAddressCollection.class))
                {
                    list.addItem(((MailAddressCollection)value).deepClone());
                }
                else if (TypeCast.isType(value, 
                        MailAddress.class))
                {
                    list.addItem(((MailAddress)value).deepClone());
                }
                else
                {
                    list.addItem(value);
                }
            }
        }
        return list;
    }
    /** 
     Adds header elements to the collection.
    
     @param name The header name.
     @param value The value.
    */
    public final void add(String name, String value)
    {
        addInternal(name, value, false);
    }
    /** 
     Inserts header elements at the beginning of the values of the header.
    
     @param name The header name.
     @param value The value.
    */
    public final void insert(String name, String value)
    {
        addInternal(name, value, true);
    }
    /** 
     Adds header elements to the collection.
    
     @param key The header name.
     @param value The value.
     @param insert If true then the value will be inserted at the beginning of the list.
     */
    private void addInternal(String key, String value, boolean insert)
    {
        if (key == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (value == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.areEqual(key, StringUtils.EMPTY))
        {
            throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.", new Object[]{
                StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{
                }));
        }
        HeaderNameValidator.validate(key);
        if (!MimeEntity.isValidHeaderValue(value, false))
        {
            // Values with invalid characters are re-encoded using a detected encoding
            TextBuffer textBuffer = new TextBuffer();
            textBuffer.append(value);
            EncodingHelper encoding = CodepageDefaults.getEncodingByName(textBuffer.getLength());
            textBuffer.clear();
            value = StringUtils.format(
                StringDecoder.decode(new byte[]{}), 
                new Object[]{encoding.getName(), 
                    BooleanConverter.bytesToString(encoding.getBytes(value))});
        }
        key = HeaderNames.canonicalName(key);
        if (HeaderNames.hasFlag(key))
        {
            putValue(key, value);
        }
        else
        {
            if (insert)
            {
                addValue(key, value, true);
            }
            else
            {
                add_(key, value);
            }
        }
    }
    /** 
     Sets header elements to the collection.
    
     @param name The header name.
     @param value The header value.
    */
    public final void set(String name, String value)
    {
        if (name == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (value == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.areEqual(name, StringUtils.EMPTY))
        {
            throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.", new Object[]{
                StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{
                }));
        }
        if (StringUtils.areEqual(value, StringUtils.EMPTY))
        {
            throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.", new Object[]{
                StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{
                }));
        }
        if (!MimeEntity.isValidHeaderName(name, false))
        {
            throw new FormatException("An invalid character was found in header name.");
        }
        if (!MimeEntity.isValidHeaderValue(value, false))
        {
            throw new FormatException("An invalid character was found in header value.");
        }
        putValue(HeaderNames.canonicalName(name), value);
    }
    /** 
     If the collection has keys or not.
    
     @return  <code> True</code> if the collection has headers, else <code> false</code>.
    */
    public final boolean hasKeys()
    {
        if (keys.size() > 0)
        {
            return true;
        }
        return false;
    }
    /**
     Adds a header to the item.
    
     @param value Value with header information.
     @param encoding The encoding used to parse the header.
    */
    final void addHeader(ParsedHeader value, 
            EncodingHelper encoding)
    {
        if (value == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]
                    {}));
        }
        if (StringUtils.isNullOrEmpty(value.getName()))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]
                    {}));
        }
        Object field;
        Object val = ((field = HeaderFactory.parseField(value, 
            encoding)) == null) ? StringUtils.EMPTY : field;
        if (valueMap.containsKey(value.getName()) == false)
        {
            com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
            this.valueMap.put(value.getName(), list);
            this.keys.add(value.getName());
            list.addItem(val);
        }
        else
        {
            com.aspose.email.system.collections.generic.List list = (com.aspose.email.system.collections.generic.List)valueMap.get(
                value.getName());
            if (keys.contains(value.getName()) && !HeaderNames.matchesIndex(value.getName(), 7))
            {
                list.addItem(val);
            }
            else
            {
                list.set_Item(0, val);
            }
        }
    }
    /**
     Removes a key of the dictionary.
    
     @param key The key.
    */
    final void removeKey(String key)
    {
        getClass();
        if (key != null)
        {
            valueMap.remove(key);
            for (int i = keys.size() - 1; i >= 0; --i)
            {
                if (comparer.equals(key, getKey(i)))
                {
                    keys.remove(i);
                }
            }
        }
        else
        {
            nullValues = null;
            for (int i = keys.size() - 1; i >= 0; --i)
            {
                if (getKey(i) == null)
                {
                    keys.remove(i);
                }
            }
        }
        ++version;
    }
    /**
     Sets a single header value.
    
     @param name The header name.
     @param value The header value.
    */
    final void putValue(String name, String value)
    {
        com.aspose.email.system.collections.generic.List list;
        getClass();
        Object val = StringUtils.isNullOrEmpty(name) ? value : HeaderFactory.createField(name, value);
        if (val == null)
        {
            removeKey(name);
            return;
        }
        list = new com.aspose.email.system.collections.generic.List(1);
        list.addItem(val);
        if (findList(name) != null)
        {
            if (name == null)
            {
                nullValues = list;
            }
            else
            {
                valueMap.put(name, list);
                ++version;
            }
        }
        else
        {
            addKey(name, list);
        }
    }
    /**
     Get the first value of the header list, which is the only value for single value headers.
    
     @param headerName the name of the header
     @return the value
    */
    final Object getFirstValue(String headerName)
    {
        com.aspose.email.system.collections.generic.List list;
        if ((list = getValueList(headerName)) != null && list.size() > 0)
        {
            return list.get_Item(0);
        }
        return null;
    }
    /**
     Retrieves a value list from the header collection.
    
     @param key The key.
     @return The value. Null if no values match the key.
    */
    final com.aspose.email.system.collections.generic.List getValueList(String key)
    {
        if (StringUtils.isNullOrEmpty(key))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        com.aspose.email.system.collections.generic.List list = null;
        if (valueMap.containsKey(key))
        {
            list = (com.aspose.email.system.collections.generic.List)valueMap.get(key);
        }
        return list;
    }
    /**
     Sets a single value for the key, replacing any existing values.
    
     @param key The key.
     @param value The value.
    */
    final void putList(String key, Object value)
    {
        if (StringUtils.isNullOrEmpty(key))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        com.aspose.email.system.collections.generic.List list;
        list = new com.aspose.email.system.collections.generic.List();
        list.addItem(value);
        valueMap.put(key, list);
        if (!keys.contains(key))
        {
            keys.add(key);
        }
    }
    /**
     Adds a typed value to the collection.
    
     @param name The key.
     @param value The value.
    */
    final void addValueObject(String name, Object value)
    {
        com.aspose.email.system.collections.generic.List list;
        getClass();
        if ((list = findList(name)) == null)
        {
            list = new com.aspose.email.system.collections.generic.List(1);
            if (value != null)
            {
                list.addItem(value);
            }
            addKey(name, list);
        }
        else
        {
            if (value != null)
            {
                list.addItem(value);
            }
        }
    }
    /**
     Constructs a comma-delimited string from a value list.
    
     @param values The values to join.
     @return A comma-delimited string. Null if no values exist.
    */
    private static String joinValues(com.aspose.email.system.collections.generic.List values)
    {
        if (values == null || values.size() <= 0)
        {
            return null;
        }
        else if (values.size() == 1)
        {
            return HeaderFactory.toHeaderString(values.get_Item(0));
        }
        else
        {
            MessageBuilder result = new MessageBuilder(HeaderFactory.toHeaderString(
                values.get_Item(0)));
            for (int j = 1; j < values.size(); ++j)
            {
                result.append(',');
                result.append(HeaderFactory.toHeaderString(values.get_Item(j)));
            }
            return result.toString();
        }
    }
    /**
     Creates a String array from a value list.
    
     @param values The values to transfer.
     @return A String[].Null if no values exist.
    */
    private static String[] toStringArray(com.aspose.email.system.collections.generic.List values)
    {
        if (values == null || values.size() <= 0)
        {
            return null;
        }
        else
        {
            String[] result = new String[values.size()];
            for (int i = 0; i < values.size(); ++i)
            {
                result[i] = HeaderFactory.toHeaderString(values.get_Item(i));
            }
            return result;
        }
    }
    /**
     Applies header name specific replacements to a value.
    
     @param name The header name.
     @param value The value.
     @return The processed value.
    */
    private static String decodeValue(String name, String value)
    {
        if (name == null || value == null)
        {
            return value;
        }
        switch (emptyStringSwitch.indexOf(StringUtils.toLower(name)))
        {
            case 0:
                return StringUtils.replace(StringUtils.replace(value, 
                    StringDecoder.decode(new byte[]{}), 
                    StringDecoder.decode(new byte[]{})), 
                    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            case 1:
                return StringUtils.replace(value, 
                    StringDecoder.decode(new byte[]{}), 
                    StringDecoder.decode(new byte[]{}));
        }
        return value;
    }
    /**
     Retrieves a value from the header collection.
    
     @param key The key.
     @return The header value. Null if the key does not exist.
    */
    private String getValue(String key)
    {
        com.aspose.email.system.collections.generic.List list;
        return decodeValue(key, joinValues(list = findList(key)));
    }
    /**
     Retrieves a list of values from the header collection.
    
     @param key The key.
     @return The value list. Null if the key does not exist.
    */
    private com.aspose.email.system.collections.generic.List findList(String key)
    {
        if (key != null)
        {
            return (com.aspose.email.system.collections.generic.List)valueMap.get(key);
        }
        return nullValues;
    }
    /**
     Resets the collection.
    */
    private void reset()
    {
        keys = new ArrayList();
        keyView = Collections.unmodifiableList(keys);
        valueMap = new ConcurrentSkipListMap(String.CASE_INSENSITIVE_ORDER);
        nullValues = null;
        ++version;
    }
    /**
     Adds a key.
    
     @param key The key to be added.
     @param values The values of the key.
     
     The values are stored only if the key is not present yet.
    */
    private void addKey(String key, com.aspose.email.system.collections.generic.List values)
    {
        getClass();
        if (key != null)
        {
            if (!valueMap.containsKey(key))
            {
                valueMap.put(key, values);
            }
        }
        else if (nullValues == null)
        {
            nullValues = values;
        }
        if (!keys.contains(key))
        {
            keys.add(key);
        }
        ++version;
    }
    /**
     Gets the number of keys contained in the collection.
    
     @return The number of keys contained in the collection.
    */
    @Override
    public int size()
    {
        return keys.size();
    }
    /**
     Not implemented; always throws NotImplementedException.
    
     @return Never returns.
    */
    public final boolean isReadOnly()
    {
        throw new NotImplementedException();
    }
    /**
     Adds a key without a value.
    
     @param key The key in the collection to add.
    */
    public final void add(String key)
    {
        add_(key, null);
    }
    /**
     Resets the collection.
    */
    public void clear()
    {
        getClass();
        reset();
    }
    /**
     Checks is a key is present in the collection.
    
     @param key The key to find.
     @return true if the specified collection contains the key; otherwise, false.
    */
    public final boolean contains(String key)
    {
        if (!valueMap.containsKey(key) && (key != null || nullValues == null))
        {
            return false;
        }
        return true;
    }
    /**
     Copies the header values to a one-dimensional array, starting at the specified
     index of the target array.
    
     @param allKeys The one-dimensional array that is the destination of the elements.
     @param index The zero-based index in the array at which copying begins.
    */
    public final void copyTo(String[] allKeys, int index)
    {
        if (allKeys == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (Array.boxing(allKeys).getRank() != 1)
        {
            throw new ArgumentException("Rank should be 1.");
        }
        if (index < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]
                    {}), 
                StringUtils.format("Index out of range: {0}", new Object[]{
                    IntFormatter.format(index, 
                        DateFormats.getInvariant())}));
        }
        if (allKeys.length - index < size())
        {
            throw new ArgumentException("array.Length - index < _entriesArray.Count");
        }
        for (int i = 0; i < size(); ++i)
        {
            allKeys[i + index] = this.get(i);
        }
    }
    /**
     Removes the entries with the specified key from the collection.
    
     @param key The key of the entry to remove.
     @return true if the specified collection contains and removes the key; otherwise,
     false.
    */
    public final boolean remove(String key)
    {
        if (key == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (key.length() == 0)
        {
            throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.", new Object[]{
                StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{
                }));
        }
        boolean result = contains(key);
        removeKey(key);
        return result;
    }
    /**
     Returns an enumerator that iterates through the header keys.
    
     @return An enumerator for the collection.
    */
    @Override
    public final IGenericEnumerator iterator()
    {
        return com.aspose.email.system.collections.generic.List.fromJava(getKeys()).iterator();
    }
    @Override
    public void copyTo(Array array, int index)
    {
        copyTo((String[])Array.unboxing(array), index);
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
