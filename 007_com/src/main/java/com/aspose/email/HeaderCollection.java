/*
 * Stores mail headers as an ordered list of names plus, for each name, a list of value objects
 * held in a case-insensitive sorted map, with a separate slot for values under the null name.
 * Public string methods check their arguments and route to setValue, addValue or addEncoded, which
 * turn text into header objects through MailHeaderFactory before storing them. Reads go the other
 * way: lookupValues fetches the list, joinValues or toStringArray render each object back to
 * header text, and formatValue applies name-specific replacements. The names list and the map must
 * be changed together, since index access uses one and value access the other.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BitConverter;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.b.StringComparer;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.globalization.NumberFormatInfo;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.types.TypeUtil;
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

public class HeaderCollection implements  ICollection
{
    private final boolean readOnly = false;
    
    /**
     * Used only by removeKey to match entries in the names list; map lookups rely on the map's own
     * case-insensitive ordering instead.
     */
    private final IGenericEqualityComparer comparer;
    /**
     * Read-only view over names, created in reset, so it shows later additions without being
     * rebuilt.
     */
    private List keys;
    /**
     * Header names in the order they were first added, possibly including null; index-based access
     * reads from here.
     */
    private List names;
    // values stored under the null header name
    private com.aspose.email.system.collections.generic.List nullKeyValues;
    /**
     * Holds the value list for each non-null name; the map ignores case, so "To" and "to" share
     * one list.
     */
    private Map valuesByName;
    /**
     * Change counter, bumped by reset, putList, removeKey and the replace path of setValue.
     */
    private int version;
    /**
     * Keyword table that formatValue consults with the classified header name to pick a
     * replacement case.
     */
    private static final KeywordLookup nameFormat = new KeywordLookup(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        
    /**
     * Takes the source's comparer and then copies its headers through add(HeaderCollection); a
     * null source gets the default comparer and then raises ArgumentNullException inside add.
     */
    public HeaderCollection(HeaderCollection collection) {
        this(collection == null ? null : collection.comparer);
        add(collection);
    }
    
    
    
    public HeaderCollection() {
        this(defaultComparer);
    }
    
    
    /**
     * A null comparer falls back to the shared default; reset then creates the empty name list,
     * map and read-only view.
     */
    HeaderCollection(IGenericEqualityComparer comparer) {
        this.comparer = comparer == null ? defaultComparer : comparer;
        reset();
    }
    
    /**
     * Returns a new array snapshot of the ordered names, which can include a null entry for the
     * null name.
     */
    public String[] getAllKeys()
    { 
       
        return (String[]) names.toArray(new String[0]);
    }
    
    public List getKeys() {
        return keys;
    }
    
    /**
     * Goes straight to getValue without the checks in get, so a null name reads the null-name
     * slot.
     */
    public String get_Item(String name)  {
        return getValue(name);
    }
    
    
    public void set_Item(String name, String value)  {
        setValue(name, value);
    }
    
    
    
    public String get_Item(int index) {
        return get(index);
    }
    
    public String getKey(int index) {
        return (String) names.get(index);
    }
    
    /**
     * Resolves the index to a name and then reads by name; an index outside names fails in the
     * list, and a null name at that index raises ArgumentNullException in get.
     */
    public String get(int index) {
        return get(getKey(index));
    }
    
    /**
     * After the checks, returns every value joined by commas and passed through formatValue, or
     * null when the name is absent or has no values.
     */
    public String get(String name)  {

        if (name == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (StringUtil.isEqual(name, StringUtil.EMPTY))
            throw new ArgumentException(StringUtil.format("The parameter '{0}' cannot be an empty string.", 
                    new Object[]{StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{}));

        return getValue(name);
    }
    
    /**
     * For the single name compared at the top of the loop, each value is written separately
     * through the format string; every other name is written once with its joined value from get.
     */
    String dump()
    {
        TextBuilder buf = new TextBuilder();
        
        for (String key : (List<String>) getKeys())
        {
            if (StringDecoder.decode(new byte[]{}).equals(key))
            {
                String[] values;
                if ((values = getValues(key)) != null)
                {
                    for (String value : values)
                    {
                        buf.append(StringDecoder.decode(new byte[]{}), new Object[]{key, value});
                    }
                }
            }
            else
            {
                buf.append(StringDecoder.decode(new byte[]{}), new Object[]{key, get(key)});
            }
        }
        
        return buf.toString();
    }
    
    /**
     * Looks only at the first stored object: a ContentHolder is used directly, any other object is
     * wrapped using its toString text, and getText gives the result.
     */
    public String getDecodedValue(String name)  {
        
        
        if (name == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (StringUtil.isEqual(name, StringUtil.EMPTY))
            throw new ArgumentException(StringUtil.format("The parameter '{0}' cannot be an empty string.", 
                    new Object[]{StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{}));

        Object raw;
        ContentHolder holder;
        
        if ((raw = getFirstObject(name)) == null)
            return null;

        if ((holder = (ContentHolder)TypeUtil.tryCast(raw, ContentHolder.class)) == null)
            holder = new ContentHolder(raw.toString());

        return holder.getText();
    }
    
    
    /**
     * Unlike get, keeps the values apart: each stored object is rendered to header text and
     * formatted on its own, and the result is null when the name is absent or its list is empty.
     */
    public String[] getValues(String name)  {

        if (name == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (StringUtil.isEqual(name, StringUtil.EMPTY))
            throw new ArgumentException(StringUtil.format("The parameter '{0}' cannot be an empty string.", 
                    new Object[]{StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{}));

        com.aspose.email.system.collections.generic.List list;
        String[] values;
        
        if ((values = toStringArray(list = lookupValues(name))) != null)
        {
            for (int i = 0; i < values.length; i++)
            {
                values[i] = formatValue(name, values[i]);
            }
        }
        
        return values;
    }
    
    /**
     * Appends with no checks and no encoding; a null value for a new name only registers it with
     * an empty list.
     */
    public void add_(String key, String value)
    {
        addValue(key, value, false);
    }
    
    private void addValue(String name, String value, boolean insert)
    {
        
        Object header;
        com.aspose.email.system.collections.generic.List list;
        // Null or empty names keep the raw string; for other names MailHeaderFactory builds a
        // header object, and the raw string is used when it returns null.
        Object headerValue = StringUtil.isNullOrEmpty(name) ? value : (header = MailHeaderFactory.createHeader(name, value)) == null ? value : header;
    
        if ((list = lookupValues(name)) == null)
        {
            // A new name gets a list even when value is null, so the name still appears in names
            // and size().
            list = new com.aspose.email.system.collections.generic.List(1);
            if (value != null)
                list.addItem(headerValue);
            putList(name, list);
            return;
        }
    
        if (value != null)
        {
            // For an existing name, insert puts the value at the front instead of the end.
            if (insert)
                list.insertItem(0, headerValue);
            else
                list.addItem(headerValue);
        }
    }
    
    /**
     * Merges another collection name by name: its values are added to this collection's list for
     * that name, creating one if needed, and names with no values on either side are registered
     * empty through add_.
     */
    public void add(HeaderCollection headers)
    {
        if (headers == null)
            throw new ArgumentNullException("");
    
        com.aspose.email.system.collections.generic.List newValues;
        for (String name : (List <String>)headers.names)
        {
            
            // mergeValues appends into this collection's existing list in place, so the put calls
            // below either store that same list again or store a new one.
            if ((newValues = mergeValues(headers.lookupValues(name), lookupValues(name))) == null)
            {
                add_(name, null);
            }
            else
            {
                if (name == null)
                {
                    // The null name is added to names only once, and its values go to the separate
                    // slot instead of the map.
                    if (names.contains(null) == false)
                    names.add(null);
                    nullKeyValues = newValues;
                }
                else if (valuesByName.containsKey(name))
                {
                    // Name already present in the map, ignoring case: the list is stored without
                    // adding a second entry to names.
                    valuesByName.put(name, newValues);
                }
                else
                {
                    names.add(name);
                    valuesByName.put(name, newValues);
                }
            }
        }
    }
    
    /**
     * Adds each source value to the target list: a ContentHolder contributes its content,
     * ContentType, ContentDisposition and MailAddress go in through their copy methods, a
     * MailAddressCollection goes in as its toList result, and anything else is added as it is.
     */
    private com.aspose.email.system.collections.generic.List mergeValues(com.aspose.email.system.collections.generic.List newValues,
            com.aspose.email.system.collections.generic.List values)
    {
        
        com.aspose.email.system.collections.generic.List values1 = values;
        
        if (newValues != null)
        {
            // The result is null only when both lists are null; a missing target with source
            // values gets a new list.
            if (values1 == null)
                values1 = new com.aspose.email.system.collections.generic.List();

            for (Object value1 : newValues)
            {
                Object value;
                ContentHolder holder;
                
                if ((holder = (ContentHolder)TypeUtil.tryCast(value = value1, ContentHolder.class)) != null)
                    values1.addItem(holder.getContent());
                else if (TypeUtil.isInstance(value, ContentType.class))
                    values1.addItem(((ContentType)value).copy());
                else if (TypeUtil.isInstance(value, ContentDisposition.class))
                    values1.addItem(((ContentDisposition)value).copy());
                else if (TypeUtil.isInstance(value, MailAddressCollection.class))
                    values1.addItem(((MailAddressCollection)value).toList());
                else if (TypeUtil.isInstance(value, MailAddress.class))
                    values1.addItem(((MailAddress)value).copy());
                else
                    values1.addItem(value);
            }
        }
        
        return values1;
    }
    
    public void add(String name, String value)  {
        addEncoded(name, value, false);
    }
    
    public void insert(String name, String value)  {
        addEncoded(name, value, true);
    }
    
    /**
     * Checks the arguments, encodes text outside Latin-1, then normalises the name. Names that
     * NameTable.hasFlag reports are set, replacing earlier values; other names are put at the
     * front when insert is true, otherwise at the end.
     */
    private void addEncoded(String name, String value, boolean insert)  {
        
        TextEncoding charset;
        String charsetName, normalName;
        TextWriterBuffer bytes;
        byte[] data;
        
        if (name == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (value == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (StringUtil.isEqual(name, StringUtil.EMPTY))
            throw new ArgumentException(StringUtil.format("The parameter '{0}' cannot be an empty string.", 
                    new Object[]{StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{}));

        
        // AddressCodec checks the name before anything is stored.
        AddressCodec.validateName(name);

        // non-Latin-1 values are written as an encoded word
        if (MimeEntity.isLatin1Text(value, false) == false)
        {
            // The value is written to the buffer only so MimeUtil can choose a charset from its
            // bytes; the buffer is then reset, and the value is encoded in that charset and placed
            // as Base64, with the charset name, into the format string.
            bytes = new TextWriterBuffer();
            bytes.append(value);
            charset = MimeUtil.fromBytes(bytes.toByteArray());

            bytes.reset();

            data = charset.getBytes(value);
            charsetName = charset.getCharsetName();
            value = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{charsetName, BitConverter.toBase64String(data)});
        }

        if (NameTable.hasFlag(normalName = NameTable.normalizeName(name)))
            setValue(normalName, value);
        else if (insert)
            addValue(normalName, value, true);
        else
            add_(normalName, value);
    }
    
    /**
     * Stricter than add: empty values are rejected, the name must be 7-bit and the value Latin-1,
     * with FormatException otherwise, and no encoding is done; all values of the normalised name
     * are replaced.
     */
    public void set(String name, String value)  {
        
        
        if (name == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (value == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (StringUtil.isEqual(name, StringUtil.EMPTY))
            throw new ArgumentException(StringUtil.format("The parameter '{0}' cannot be an empty string.", 
                    new Object[]{StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{}));

        if (StringUtil.isEqual(value, StringUtil.EMPTY))
            throw new ArgumentException(StringUtil.format("The parameter '{0}' cannot be an empty string.", 
                    new Object[]{StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{}));

        
        if (MimeEntity.isSevenBitText(name, false) == false) 
        {
            throw new FormatException("An invalid character was found in header name.");
        }

        if (MimeEntity.isLatin1Text(value, false) == false) 
        {
            throw new FormatException("An invalid character was found in header value.");
        }

        setValue(NameTable.normalizeName(name), value);
    }
    
    /**
     * The null name counts too, because it is kept in names.
     */
    public boolean hasKeys() {
        if (names.size() > 0)
            return true;
        else
            return false;
    }
    
    /**
     * Stores a parsed header blob, using the factory's object or an empty string when the factory
     * returns null. For a name already in the map, the value is appended when names holds that
     * exact spelling and NameTable.hasFlag(name, 7) is false; otherwise it overwrites the first
     * slot. With "To" stored, an entry named "to" finds the map entry but not the spelling, so it
     * overwrites.
     */
    void addEntry(NamedBlob entry, TextEncoding charset)
    {
        if (entry == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringUtil.isNullOrEmpty(entry.getName()))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        Object headerValue, header;

        headerValue = (header = MailHeaderFactory.createHeader(entry, charset)) == null ? StringUtil.EMPTY : header;
        
        if (valuesByName.containsKey(entry.getName()) == false)
        {
            com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
            valuesByName.put(entry.getName(), list);
            names.add(entry.getName());
            list.addItem(headerValue);
        }
        else
        {
            com.aspose.email.system.collections.generic.List list = (com.aspose.email.system.collections.generic.List)valuesByName.get(entry.getName());
            if (names.contains(entry.getName()) && !NameTable.hasFlag(entry.getName(), 7))
                list.addItem(headerValue);
            else
                list.set_Item(0, headerValue);
        }
    }
    
    /**
     * Removes the map entry and each matching name, walking backwards so a removal does not shift
     * indices still to be visited. Names are matched with comparer, while the map removal ignores
     * case.
     */
    void removeKey(String name)
    {
        
        
        int i;

        if (name != null)
        {
            valuesByName.remove(name);
            for (i = names.size() - 1; i >= 0; i--)
            {
                if (comparer.equals(name, getKey(i)))
                {
                    names.remove(i);
                    
                }
            }
        }
        else
        {
            nullKeyValues = null;
            for (i = names.size() - 1; i >= 0; i--)
            {
                if (getKey(i) == null)
                    names.remove(i);
            }
        }
        version++;
    }
    
    /**
     * Replaces all values for a name with a single one. When the factory returns null, or the raw
     * value is null for a null or empty name, the name is removed instead.
     */
    void setValue(String name, String value)
    {
        
        
        com.aspose.email.system.collections.generic.List list1;
        com.aspose.email.system.collections.generic.List list;
        Object headerValue;

        if ((headerValue = StringUtil.isNullOrEmpty(name) ? value : MailHeaderFactory.createHeader(name, value)) == null)
        {
            removeKey(name);
            return;
        }

        list = new com.aspose.email.system.collections.generic.List(1);
        list.addItem(headerValue);
        // For an existing name a new list is swapped in and names is left alone, so the header
        // keeps its place; a new name is appended by putList.
        if ((list1 = lookupValues(name)) != null)
        {
            if (name == null)
            {
                nullKeyValues = list;
            }
            else
            {
                valuesByName.put(name, list);
                version++;
            }
        }
        else
        {
            putList(name, list);
        }
    }
    
    /**
     * Returns the first stored object, or null when the name is absent or has no values;
     * getValueList throws for a null or empty name.
     */
    Object getFirstObject(String name)
    {
        com.aspose.email.system.collections.generic.List list;

        if ((list = getValueList(name)) != null && list.size() > 0)
            return list.get_Item(0);
        return null;
    }
    
    
    
    com.aspose.email.system.collections.generic.List getValueList(String name)
    {
        com.aspose.email.system.collections.generic.List list = null;
        if (StringUtil.isNullOrEmpty(name))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        if (valuesByName.containsKey(name))
            list = (com.aspose.email.system.collections.generic.List)valuesByName.get(name);
        return list;
    }
    
    /**
     * Stores a raw object as the only value, without MailHeaderFactory, and appends the name
     * unless that exact spelling is already listed.
     */
    void putValue(String name, Object value)
    {
        com.aspose.email.system.collections.generic.List list;
        if (StringUtil.isNullOrEmpty(name))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        list = new com.aspose.email.system.collections.generic.List();
        list.addItem(value);
        valuesByName.put(name, list);
        if (!names.contains(name))
            names.add(name);
    }
    
    
    /**
     * Follows addValue's append path but stores the object unchanged, with no header conversion
     * and no insert option.
     */
    void appendObject(String name, Object value)  {
        
        
        com.aspose.email.system.collections.generic.List list;
        if ((list = lookupValues(name)) == null)
        {
            list = new com.aspose.email.system.collections.generic.List(1);
            if (value != null)
                list.addItem(value);
            putList(name, list);
            return;
        }

        if (value != null)
            list.addItem(value);
    }
    
    
    
    /**
     * Renders each object with MailHeaderFactory.toHeaderString and joins them with bare commas,
     * so values a and b give "a,b". A null or empty list gives null, which formatValue passes back
     * unchanged.
     */
    private static String joinValues(com.aspose.email.system.collections.generic.List values)
    {
        if (values != null && values.size() > 0)
        {
            if (values.size() == 1)
                return MailHeaderFactory.toHeaderString(values.get_Item(0));
            TextBuilder buffer = new TextBuilder(MailHeaderFactory.toHeaderString(values.get_Item(0)));
            for (int i = 1; i < values.size(); i++)
            {
                buffer.appendChar(',');
                buffer.append(MailHeaderFactory.toHeaderString(values.get_Item(i)));
            }
            return buffer.toString();
        }

        return null;
    }
    
    /**
     * Same rendering as joinValues but one string per element; a null or empty list gives null,
     * not an empty array.
     */
    private static String[] toStringArray(com.aspose.email.system.collections.generic.List list)
    {
        if (list != null && list.size() > 0)
        {
            String[] values = new String[list.size()];
            for (int i = 0; i < list.size(); i++)
                values[i] = MailHeaderFactory.toHeaderString(list.get_Item(i));
            return values;
        }

        return null;
    }
    
    /**
     * A null name or value passes through. Otherwise the classified name is looked up in
     * nameFormat: case 0 applies two replacements in turn, case 1 applies one, and any other
     * result leaves the value as it is.
     */
    private static String formatValue(String name, String value)
    {
        
        
        if (name == null || value == null)
            return value;
        else  
        switch (nameFormat.lookup(StringUtil.classify(name))) {
            case 0: 
                return StringUtil.replace(StringUtil.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            case 1: 
                return StringUtil.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            default: 
                return value;
        }
    }
    
    private String getValue(String name)
    {
        
        
        com.aspose.email.system.collections.generic.List list;

        return formatValue(name, HeaderCollection.joinValues(list = lookupValues(name)));
    }
    
    /**
     * The only place that sends a null name to nullKeyValues; map access ignores case.
     */
    private com.aspose.email.system.collections.generic.List lookupValues(String name)
    {
        if (name != null)
            return (com.aspose.email.system.collections.generic.List)valuesByName.get(name);
        else
            return nullKeyValues;
    }
    
    /**
     * Replaces the containers instead of clearing them, so a keys list obtained before still shows
     * the old names.
     */
    private void reset()
    {
        names = new ArrayList();
        keys = Collections.unmodifiableList(names);
        // CASE_INSENSITIVE_ORDER makes map lookups ignore case, while names keeps each spelling
        // exactly as given.
        valuesByName = new ConcurrentSkipListMap(String.CASE_INSENSITIVE_ORDER);
        nullKeyValues = null;
        version++;
    }

    
    /**
     * Keeps any list already stored instead of replacing it; addValue, appendObject and setValue
     * call it only after lookupValues found nothing. The name is appended when names lacks that
     * exact spelling.
     */
    private void putList(String name, com.aspose.email.system.collections.generic.List values) {
        
        
        if (name != null) {
            if (!valuesByName.containsKey(name)) {
                valuesByName.put(name, values);
            }
        }
        else if (nullKeyValues == null)
            nullKeyValues = values;

        if (!names.contains(name))
            names.add(name);

        version++;
    }
    
    
    /**
     * Counts entries in names, so the null name counts and the number of values per name does not.
     */
    @Override
    public int size() {
        return names.size();
    }
    
    
    @Override
    public boolean isSynchronized() {
        return false;
    }
    
    @Override
    public Object getSyncRoot() {
        return null;
    }
    
    public boolean isReadOnly() {
        throw new NotImplementedException();
    }
    
    /**
     * Registers a name with no values; a new name gets an empty list.
     */
    public void add(String name) {
        add_(name, null);
    }
    
    public void clear() {
        reset();
    }
    
    /**
     * The null name counts as present only when its slot holds a list; other names are matched
     * ignoring case.
     */
    public boolean contains(String name) {
        if ((name != null && valuesByName.containsKey(name)) || (name == null && nullKeyValues != null))
            return true;
        else
            return false;
    }
    
    /**
     * Fills slots from index onward with the joined value of each name, in names order; the length
     * check requires room for size() entries.
     */
    public void copyTo(String[] array, int index) {
        
        
        if (array == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (Array.boxing(array).getRank() != 1)
            throw new ArgumentException("Rank should be 1.");

        if (index < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringUtil.format("Index out of range: {0}", new Object[]{IntFormatter.toString(index, NumberFormatInfo.getInvariantInfo())}));
        
        if ((array.length - index) < size())
            throw new ArgumentException("array.Length - index < _entriesArray.Count");
        
        // get(i) raises ArgumentNullException when the name at that position is null.
        for (int i = 0; i < size(); i++)
            array[i + index] = get(i);
        
    }
    
    public boolean remove(String name) {
        
        
        if (name == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (name.length() == 0)
            throw new ArgumentException(StringUtil.format("The parameter '{0}' cannot be an empty string.", 
                    new Object[]{StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{}));

        // Presence is read before removeKey, which runs whether or not the name was found.
        boolean contains = contains(name);
        removeKey(name);
        return contains;
    }
    
    @Override
    public IGenericEnumerator iterator()
    {
        // Iterates the ordered names, not the values.
        return com.aspose.email.system.collections.generic.List.fromJava(getKeys()).iterator();
    }

    @Override
    public void copyTo(Array myArray, int myIndex) {
        // Unboxes the array and hands it to the String[] overload, which does the checks.
        copyTo((String[])Array.unboxing(myArray),myIndex);
    }
    
    /**
     * Static, so it is set when the class loads, before any constructor falls back to it.
     */
    private static final StringComparer defaultComparer = MimeUtil.getDefaultComparer();
}
