/*
 * Keeps email header fields as an ordered list of names (entries) plus a case-insensitive map from
 * each name to a list of value objects. A null name is kept in a separate list because the map
 * cannot hold it. Public string methods check and canonicalise names, and may re-encode
 * non-Latin-1 text. They then turn text into typed header objects through HeaderValues and store
 * them through setValue, addValue or putList. Reads join or list those objects back into strings
 * and pass them through encodeValue. Every structural change bumps modCount, which hasChanges and
 * resetModCount expose to callers.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.runtime.StringPattern;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/// <summary>
/// A header value collection.
/// </summary>
@ClassMarker

public class HeaderCollection implements com.aspose.email.system.collections.ICollection<String> 
{

    /**
     * Built from two decoded strings; encodeValue uses it to map a classified key to case 0, case
     * 1 or the default, which picks the replacements applied to a value.
     */
    private static final StringPattern cachedPattern = new StringPattern(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    
    /**
     * Used when a constructor gets no comparer; it comes from CodePages.getDefaultEncoding and is
     * typed as a string equality comparer.
     */
    private static final com.aspose.email.internal.core.StringEqualityComparer defaultComparer = CodePages.getDefaultEncoding();
    private final boolean frozen = false;
    
    /**
     * Only removeKey uses it, to match names when scanning entries, while map lookups use the
     * map's own case-insensitive ordering.
     */
    private final IGenericEqualityComparer<String> comparer;
    
    /**
     * Read-only view over entries. initialize replaces it, so a list got from getKeys before
     * clear() still shows the old names.
     */
    private List<String> keyList;
    /**
     * Header names in the order they were first registered; indexes into it drive getKey, get(int)
     * and copyTo.
     */
    private CaseInsensitiveList entries;
    
    /// <summary>
    /// _list storing null name objects
    /// </summary>
    private com.aspose.email.system.collections.generic.List<Object> nullNameValues;
    
    /**
     * ConcurrentSkipListMap with String.CASE_INSENSITIVE_ORDER, so "Subject" and "subject" reach
     * the same list, and null keys are not accepted.
     */
    private Map<String, com.aspose.email.system.collections.generic.List<Object>> valuesByName;
    /**
     * Counts changes since creation or the last resetModCount; initialize itself adds one, so a
     * new or cleared collection reports changes.
     */
    private int modCount;
    
    /// <summary>
    /// Copy contructor
    /// </summary>
    public HeaderCollection(HeaderCollection col)
    {
        
        // The comparer must be picked before this() runs. A null source falls back to the default
        // comparer and then throws in add.
        this(col != null ? col.comparer : null);
        add(col);
    }
    
    /// <summary>
    /// Initializes a new instance of the {@link HeaderCollection} class.
    /// </summary>
    public HeaderCollection()
    {
        
        this(defaultComparer);
    }
    HeaderCollection(IGenericEqualityComparer<String> equalityComparer)
    {
        // A null comparer falls back to the shared default; initialize then builds empty storage.
        this.comparer = equalityComparer == null ? defaultComparer : equalityComparer;
        initialize();
    }
    
    /// <summary>
    /// Gets all keys.
    /// </summary>
    
    /// <returns> The keys. </returns>
    public String[] getAllKeys()
    {
        // Copies the names in insertion order into a new array, so later changes to the collection
        // do not reach the caller's array.
        return entries.toArray(new String[0]);
    }
    /// <summary>
    /// Gets all keys.
    /// </summary>
    
    /// <returns> The keys. </returns>
    public List<String> getKeys()
    {
        // Returns the live read-only view, which tracks additions and removals until the next
        // clear().
        return keyList;
    }

    /// <summary>
    /// Get or set header value
    /// </summary>
    /// <param name="name">Name of helader field</param>
    public final String get_Item(String name) {
        // Goes straight to getValue without the null or empty name checks that get(String)
        // performs.
        return getValue(name);
    }
    public final void set_Item(String name,String value) {
        setValue(name, value);
    }
    
    /// <summary>
    /// Gets the header value at the specified index.
    /// </summary>
    
    /// <returns> The header value. </returns>
    public final String get_Item(int index) {
        // Resolves the name at this position, then returns the joined value for that name.
        return get(index);
    }


    
    /**
     * True once any change has been counted since the last reset; creation and clear() both count.
     */
    final boolean hasChanges() {
        return modCount > 0;
    }
    final void resetModCount() {
        modCount = 0;
    }
    
    /// <summary>
    /// Gets the key at the specified index.
    /// </summary>
    /// <param name="index">The index.</param>
    /// <returns> The key. </returns>
    public String getKey(int index)
    {
        // Index follows entries order; an index outside it is rejected by the list itself.
        return (String)entries.get(index);
    }
    
    /// <summary>
    /// Gets header value by index
    /// </summary>
    public String get(int index)
    {
        // The value is found again by name, so two positions can never hold different values for
        // one name.
        return get(getKey(index));
    }
    
    /// <summary>
    /// Gets header value
    /// </summary>
    /// <param name="name">Name of helader field</param>
    public final String get(String name)
    {
        // Rejects null and empty names before the lookup; the text of the messages comes from
        // decoded strings.
        if (name == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringUtil.isEqual(name, StringUtil.EMPTY))
            throw new ArgumentException(StringUtil.format("The parameter '{0}' cannot be an empty string.",
                new Object[]{StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{}));

        return getValue(name);
    }
    
    /// <summary>
    /// Formats all headers as text.
    /// </summary>
    /// <returns>string - the formatted headers</returns>
    final String toHeaderString()
    {
        // Builds one formatted line per name in key order, using format patterns that are decoded
        // at run time.
        TextBuilder s = new TextBuilder();

         
        for (String k : getKeys())
        {
            // For one particular key, each stored value gets its own line instead of a single
            // comma-joined line.
            if (StringDecoder.decode(new byte[]{}).equals(k))
            {
                // for this key every value is written separately
                String[] values = getValues(k);
                if (values != null)
                {
                    for (String v : values){
                        s.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{k, v});
                    }
                }
                continue;
            }
            // All other keys write the comma-joined, encodeValue-processed value returned by get.
            s.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{k, get(k)});
        }

        return s.toString();
    }
    
    /// <summary>
    /// Gets the decoded value.
    /// </summary>
    /// <param name="name">The name.</param>
    /// <returns> The decoded value. </returns>
    public final String getDecodedValue(String name)
    {
        if (name == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringUtil.isEqual(name, StringUtil.EMPTY))
            throw new ArgumentException(StringUtil.format("The parameter '{0}' cannot be an empty string.",
                new Object[]{StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{}));

        // Result stays null when the name has no list or its list is empty.
        String result = null;

        // Only the first stored value is decoded; any later values for the same name are ignored
        // here.
        Object o = getFirstObject(name);

        if (o == null)
        {
            return result;
        }

        // Typed EncodedText values return their own decoded text; any other object is first
        // wrapped through its toString.
        EncodedText text = TypeCaster.<EncodedText>tryCast(o, EncodedText.class);

        if (text != null)
        {
            return text.getText();
        }
        else
        {
            return new EncodedText(o.toString()).getText();
        }
    }
    
    /// <summary>
    /// Gets the values for a specified key.
    /// </summary>
    /// <param name="name"> The name. </param>
    /// <returns> The values, or null if there are none. </returns>
    public final String[] getValues(String name)
    {
        if (name == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringUtil.isEqual(name, StringUtil.EMPTY))
            throw new ArgumentException(StringUtil.format("The parameter '{0}' cannot be an empty string.",
                new Object[]{StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{}));

        // Each stored object becomes a string via HeaderValues.toHeaderString. A missing or empty
        // list gives null rather than an empty array.
        final String[] result = toStringArray(
            getList(name));
        
        if (result != null)
        {
            for (int i = 0; i < result.length; i++)
            {
                // Each element is processed on its own, so a replacement never spans two values.
                result[i] = encodeValue(name, result[i]);
            }
        }

        return result;

    }

    /// <summary>
    /// Adds a object to the end of values list. Update original values if necessary.
    /// </summary>
    /// <param name="name">The header</param>
    /// <param name="value">The value</param>
    public void add_(String name, String value)
    {
        // Appends to the end; insert uses the same path with pushFront set.
        addValue(name, value, false);
    }

    private void addValue(String name, String value, boolean pushFront)
    {
        
        String n = name; 
        String v =value;

        // Named headers are parsed into typed objects by HeaderValues; a null or empty name keeps
        // the raw string.
        Object val = StringUtil.isNullOrEmpty(n) ? v : HeaderValues.createHeaderValue(n, v);

        // If no typed object could be built, the raw text is stored instead.
        if (val == null) 
            val = v;

        com.aspose.email.system.collections.generic.List<Object> list = getList(n);

        // A new name is registered even when the value is null, and then gets an empty list, so
        // the name shows up in keys with no value.
        if (list == null)
        {
            list = new com.aspose.email.system.collections.generic.List<Object>(1);
            if(v != null)
                list.addItem(val);
            // this will add record to entries to
            putList(n, list);
        }
        else if(v != null)
        {
            // pushFront puts the value at index 0. For example, [a] plus b gives [b, a] for insert
            // and [a, b] for add.
            if (pushFront)
                list.insertItem(0, val);
            else
                list.addItem(val);
            // Only existing lists count here; the new-name path counts inside putList.
            modCount++;
        }
    }
    
    /*
     * sets all headers from collection
     */
    public final void add(HeaderCollection c)
    {
        // Also reached from the copy constructor, so copying from null throws here.
        if (c == null)
        {
            throw new ArgumentNullException("");
        }

        // Walks the source's names in its order; values for a name are appended after this
        // collection's values for it.
        for (String name : c.entries)
        {
            // Looked up through the source's own getList, so a null name in the source uses its
            // null-name list.
            com.aspose.email.system.collections.generic.List<Object> newList = c.getList(name);
            com.aspose.email.system.collections.generic.List<Object> oldList = getList(name);

            com.aspose.email.system.collections.generic.List<Object> resList = mergeLists(newList, oldList);

            // Both sides have no list, so the name is only registered, with an empty list.
            if (resList == null)
            {
                add_(name, null);
            }
            else 
            {
                // The null name bypasses the map, which rejects null keys, and goes to
                // nullNameValues plus a null entry.
                if (name == null)
                {
                    if (!entries.contains(null))
                        entries.addIgnoreCase(null);
                    nullNameValues = resList;
                }
                else if (valuesByName.containsKey(name))
                {
                    // mergeLists returned this collection's existing list after appending to it,
                    // so the put stores the same list again.
                    valuesByName.put(name, resList);
                }
                else
                {
                    entries.addIgnoreCase(name);
                    valuesByName.put(name, resList);
                }
                // One change is counted per merged name, whether or not the name was new.
                modCount++;
            }
        }
    }
    /*
     * merging future (new) and current lists of values.
     */
    private com.aspose.email.system.collections.generic.List<Object> mergeLists(com.aspose.email.system.collections.generic.List<Object> newList, com.aspose.email.system.collections.generic.List<Object> oldList)
    {
        // Starts from this collection's list, so new items are appended to it in place rather than
        // to a copy.
        com.aspose.email.system.collections.generic.List<Object> resList = oldList;

        // With no incoming list the existing one, or null, is returned unchanged.
        if(newList != null)
        {
            if (resList == null)
            {
                resList = new com.aspose.email.system.collections.generic.List<Object>();
            }

            for (Object obj : newList)
            {
                // Mutable header types are duplicated so the two collections do not share them;
                // other objects, such as strings, are shared as they are.
                EncodedText encText = TypeCaster.<EncodedText>tryCast(obj, EncodedText.class);
                if (encText != null)
                {
                    resList.addItem(encText.deepCopy());
                }
                else if (TypeCaster.<ContentType>isInstance(obj, ContentType.class))
                {
                    resList.addItem(((ContentType)obj).copy());
                }
                else if (TypeCaster.<ContentDisposition>isInstance(obj, ContentDisposition.class))
                {
                    resList.addItem(((ContentDisposition)obj).copy());
                }
                else if (TypeCaster.<MailAddressCollection>isInstance(obj, MailAddressCollection.class))
                {
                    // Address collections are not copied here; the value added is whatever
                    // resolveSyncRoot returns.
                    resList.addItem(((MailAddressCollection)obj).resolveSyncRoot());
                }
                else if (TypeCaster.<MailAddress>isInstance(obj, MailAddress.class))
                {
                    resList.addItem(((MailAddress)obj).copy());
                }
                else
                {
                    resList.addItem(obj);
                }
            }
        }

        return resList;
    }
    /*
     * Auto encode value to ASCII
     */
    public final void add(String name, String value)
    {
        addOrInsert(name, value, false);
    }

    public final void insert(String name, String value)
    {
        addOrInsert(name, value, true);
    }

    private void addOrInsert(String name, String value, boolean pushFront)
    {
        // A null value is allowed and becomes empty, but a null or empty name is not.
        if (name == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (value == null)
            value = StringUtil.EMPTY;
        if (StringUtil.isEqual(name, StringUtil.EMPTY))
            throw new ArgumentException(StringUtil.format(
                "The parameter '{0}' cannot be an empty string.",
                new Object[]{StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{}));

        DateTimeStringifier.validateName(name);
                
        // Text that is not Latin-1 is re-encoded. The charset is detected, and the value is
        // rebuilt from that encoding's web name and the Base64 of its bytes, using a decoded
        // format pattern.
        if (!MimeEntity.isLatin1Text(value, false))
        {
            CharsetDetector cd = new CharsetDetector();
            cd.setText(value);
            TextEncoding enc = CodePages.encodingByName(cd.getCharsetName());
            // The detector is reset right after use, since it is not needed once the encoding is
            // known.
            cd.reset();
            value = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{enc.getWebName(),
                Base64.encode(enc.encode(value))});
        }

        // get canonical cased name
        String cname = NameTable.canonicalName(name);
        // Names that NameTable.isEnabled accepts hold only the new value, replacing earlier ones;
        // other names add another value.
        if (NameTable.isEnabled(cname))
        {
            setValue(cname, value);
        }
        else
        {
            if (pushFront)
                addValue(cname, value, true);
            else
                add_(cname, value);
        }

    }
    /*
     * sets header field value
     */
    public final void set(String name, String value)
    {
        // Stricter than add: null or empty values are rejected, and non-ASCII names or non-Latin-1
        // values throw FormatException instead of being re-encoded.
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

        if (!MimeEntity.isAsciiText(name, false))
            throw new FormatException("An invalid character was found in header name.");
        if (!MimeEntity.isLatin1Text(value, false))
            throw new FormatException("An invalid character was found in header value.");

        // get canonical cased name
        name = NameTable.canonicalName(name);
        // Replaces every existing value for the canonical name with this single value.
        setValue(name, value);
    }

    /*
     * check if this collection contains any elements
     */
    public final boolean hasKeys()
    {
        // Counts registered names, so a name added with no value still makes this true.
        return entries.size() > 0;
    }

    /*
     * add every header field
     */
    final void addField(NamedData header, TextEncoding enc)
    {
        // Stores one parsed header using the given text encoding. Whether it replaces, merges or
        // is dropped depends on whether the name is known and on NameTable.
        Object val;
        if (header == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        else if (StringUtil.isNullOrEmpty(header.getName()))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        else
        {
            val = HeaderValues.parseHeaderValue(header, enc);
            // A header that parses to nothing is stored as an empty string, so the name is still
            // recorded.
            if (val == null) val = StringUtil.EMPTY;
        }

        com.aspose.email.system.collections.generic.List<Object> list = null;

        // A name not yet in the map gets a new one-item list and is appended to entries.
        if (!valuesByName.containsKey(header.getName()))
        {
	        list = new com.aspose.email.system.collections.generic.List<Object>();
	        valuesByName.put(header.getName(), list);
            entries.addIgnoreCase(header.getName());

	        list.addItem(val);
        }
        else if (!entries.contains(header.getName())
            || !NameTable.isEnabled(header.getName())
            || StringUtil.isEqual(NameTable.nameAt(8), header.getName()))
        {
            // Reached when the name is missing from entries, is not enabled in NameTable, or
            // equals NameTable.nameAt(8).
            list = valuesByName.get(header.getName());

            // Missing from entries, or enabled in NameTable (only the nameAt(8) case passes the
            // outer test that way): the first value is overwritten.
            if (!entries.contains(header.getName()) || NameTable.isEnabled(header.getName()))
            {
                list.set_Item(0, val);
            }
            else
            {
                MailAddressCollection ma = null;
                if (list.size() > 0)
                    ma = TypeCaster.<MailAddressCollection>tryCast(list.get_Item(0),MailAddressCollection.class);
                MailAddressCollection newMa = TypeCaster.<MailAddressCollection>tryCast(val, MailAddressCollection.class);

                // A repeated address header is merged into the first stored collection. For
                // example, one holding a and a new one holding b leave a single collection holding
                // a and b, and the list size stays 1.
                if (ma != null && newMa != null)
                    ma.addRange(newMa);
                else 
	                list.addItem(val);
            }
        }
        else
        {
            // an existing single-valued header is kept unchanged
            return;
        }

        // Not reached for the unchanged single-value case, which returns before counting.
        modCount++;
    }
    /// <summary>
    /// Removes the entries with the specified key.
    /// </summary>
    /// <param name="key">The key of the entries to remove.</param>
    final void removeKey(String key)
    {
        
        // Non-null keys are removed from the map and from entries; the null key clears the
        // separate null-name list.
        if (key != null)
        {
            valuesByName.remove(key);
            
            // Scans backwards so that removing an item does not shift the indexes still to be
            // visited; every matching name is removed.
            for (int i = entries.size() - 1; i >= 0; i--)
            {
                if (comparer.equals(key, getKey(i)))
                {
                    entries.removeStringAt(i);
                }
            }

        }
        else
        {
            nullNameValues = null;
            
            for (int i = entries.size() - 1; i >= 0; i--)
            {
                if (getKey(i) == null)
                {
                    entries.removeStringAt(i);
                }
            }
        }
        // Counted even when nothing matched.
        modCount++;
    }
    
    /**
     * Replaces all values for key with one converted value; a value that converts to nothing
     * removes the key.
     */
    final void setValue(String key, String obj)
    {
        
        String k =  key; 
        // As in addValue, the raw string is kept only for a null or empty key, but here a null
        // conversion result is not replaced by the raw text.
        Object o =
        StringUtil.isNullOrEmpty(k) ? obj : HeaderValues.createHeaderValue(k, obj);
        // With a non-empty key, this branch means HeaderValues.createHeaderValue gave no object
        // for the value.
        if (o == null)
        {
            removeKey(k);
            return;
        }

        com.aspose.email.system.collections.generic.List<Object> list = new com.aspose.email.system.collections.generic.List<Object>(1);
        list.addItem(o);

        final com.aspose.email.system.collections.generic.List<Object> curr = getList(key);

        if (curr != null)
        {
            // Replacing the null-name list is not counted in modCount, unlike the named case just
            // below.
            if (key == null)
            {
                nullNameValues = list;
            }
            else
            {
                valuesByName.put(key, list);
                modCount++;
            }
        }
        // also this will add record to entries
        else
        {
            // New keys go through putList, which also adds the name to entries and counts the
            // change.
            putList(key, list);
        }
    }

    

    final Object getFirstObject(String key)
    {
        com.aspose.email.system.collections.generic.List<Object> list = findList(key);
        // Null for a missing name or an empty list, and only index 0 is read.
        return (list == null || list.size() < 1) ? null : list.get_Item(0);
    }
    
    final com.aspose.email.system.collections.generic.List<Object> findList(String name)
    {
        
        // Unlike getList, null and empty names are rejected here before the lookup.
        if (StringUtil.isNullOrEmpty(name))
            throw new ArgumentException((StringDecoder.decode(new byte[]{})));

        com.aspose.email.system.collections.generic.List<Object> list = null;
        if (valuesByName.containsKey(name)){
            list = valuesByName.get(name);
        }
        return list;
    }
    
    /**
     * Stores obj as given, with no HeaderValues conversion, making it the only value for key.
     */
    final void setObject(String key, Object obj)
    {
        if (StringUtil.isNullOrEmpty(key))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        com.aspose.email.system.collections.generic.List<Object> list = getList(key);

        if (list == null)
        {
            list = new com.aspose.email.system.collections.generic.List<Object>(1);
            list.addItem(obj);
            putList(key, list);
        }
        else
        {
            // The existing list is emptied and refilled in place, so modCount does not change on
            // this path.
            list.clear();
            list.addItem(obj);
        }
    }

    /**
     * Appends obj with no conversion; a null value only registers a new name, and appending to an
     * existing list is not counted.
     */
    final void addObject(String name, Object value)
    {
        
        String n =  name;

        com.aspose.email.system.collections.generic.List<Object> list = getList(n);
        if (list == null)
        {
            list = new com.aspose.email.system.collections.generic.List<Object>(1);
            if (value != null)
                list.addItem(value);
            // this will add record to entries to
            putList(n, list);
        }
        else if(value != null)
        {
            list.addItem(value);
        }
    }
    /**
     * Values are joined with a bare comma, with no space. For example, two values a and b give
     * "a,b", one value gives "a", and none gives null.
     */
    private static String joinValues(com.aspose.email.system.collections.generic.List<Object> list)
    {
        if (list == null || list.size() < 1)
        {
            return null;
        }
        else if (list.size() == 1)
        {
            return HeaderValues.toHeaderString(list.get_Item(0));
        }
        else
        {
            TextBuilder sb = new TextBuilder(HeaderValues.toHeaderString(list.get_Item(0)));

            for (int i = 1; i < list.size(); i++)
            {
                sb.append(',');
                sb.append(HeaderValues.toHeaderString(list.get_Item(i)));
            }
            return sb.toString();
        }
    }
    /**
     * Keeps one string per stored value, in list order; null for a missing or empty list.
     */
    private static String[] toStringArray(com.aspose.email.system.collections.generic.List<Object> list)
    {
        if (list == null || list.size() < 1)
        {
            return null;
        }
        else
        {
            String[] ret = new String[list.size()];
            for (int i = 0; i < list.size(); i++)
            {
                ret[i] = HeaderValues.toHeaderString(list.get_Item(i));
            }
            return ret;
        }
    }
    
    // applies key-specific replacements to the value
    private static String encodeValue(String key, String value)
    {
        if (key == null || value == null)
        {
            return value;
        }

        // The key is classified and mapped through cachedPattern. Case 0 applies two decoded
        // replacements in turn, case 1 applies one, and any other key returns the value unchanged.
        switch (cachedPattern.select(StringUtil.classify(key)))
        {
            case 0:
                value = StringUtil.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                value = StringUtil.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                return value;
            case 1:
                value = StringUtil.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                return value;
            default:
                return value;
        }
    }
    
    private String getValue(String key)
    {
        // The shared read path: look up the list, join its values, then apply the key's
        // replacements.
        return encodeValue(key, joinValues(getList(key)));
    }
    
    /**
     * Null goes to the separate null-name list because the map cannot take a null key; other names
     * are matched without regard to case.
     */
    private com.aspose.email.system.collections.generic.List<Object> getList(String key)
    {
        if (key != null)
        {
            return valuesByName.get(key);
        }
        return nullNameValues;
    }

    /**
     * Shared by the constructors and clear(). It creates new storage instead of emptying the old,
     * and counts this as a change.
     */
    private void initialize()
    {
        entries = new CaseInsensitiveList();
        keyList = Collections.unmodifiableList(entries);
        valuesByName = new ConcurrentSkipListMap<String, com.aspose.email.system.collections.generic.List<Object>>(String.CASE_INSENSITIVE_ORDER);
        nullNameValues = null;
        modCount++;
    }

    /**
     * Existing lists are never overwritten here, so the caller's list is dropped when the key
     * already has one.
     */
    private void putList(String key, com.aspose.email.system.collections.generic.List<Object> list)
    {
        if (key != null)
        {
            if (!valuesByName.containsKey(key))
                valuesByName.put(key, list);
        }
        else
        {
            if (nullNameValues == null)
                nullNameValues = list;
                
        }
        // The name is registered once if entries does not already contain it; modCount is bumped
        // either way.
        if (!entries.contains(key))
            entries.addIgnoreCase(key);

        modCount++;
        
    }


    @Override
    public int size()
    {
        // Counts names, not values. For example, a name with three values counts as 1.
        return entries.size();
    }
    
    public final boolean isReadOnly()
    {
        throw new com.aspose.email.system.exceptions.NotImplementedException();
    }
    
    /**
     * As a collection item, a string is a header name. It is registered with no value, or left as
     * it is if already present.
     */
    public final void add(String item)
    {
        add_(item, null);
    }
    
    public void clear()
    {
        
        // Does not reset modCount, so hasChanges stays true after clear().
        initialize();
    }
    
    public final boolean contains(String item)
    {
        // Checks for a name, not a value, with case-insensitive matching through the map.
        return valuesByName.containsKey(item) || (item == null && nullNameValues != null);
    }

    public final void copyTo(String[] array, int arrayIndex)
    {
        if (array == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (Array.boxing(array).getRank() != 1)
            throw new ArgumentException("Rank should be 1.");
        if (arrayIndex < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                StringUtil.format("Index out of range: {0}",
                    new Object[]{Int32Parser.toString(arrayIndex, CultureInfo.invariant())}));

        // Room from arrayIndex to the end must fit one slot per name. For example, length 5 and
        // index 3 leave 2 slots, which is too few for 3 names.
        if ((array.length - arrayIndex) < size())
            throw new ArgumentException("array.Length - index < _entriesArray.Count");

        for (int i = 0; i < size(); i++)
        {
            // Writes the joined value for each name, not the name itself, in entries order.
            array[i + arrayIndex] = get(i);
        }
    }

    public final boolean remove(String item)
    {
        if (item == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (item.length() == 0)
            throw new ArgumentException(StringUtil.format("The parameter '{0}' cannot be an empty string.",
                new Object[]{StringDecoder.decode(new byte[]{})}), StringDecoder.decode(new byte[]{}));

        // Presence is checked before removal so that the result reports whether anything was
        // there; removeKey still counts a change when it was not.
        boolean res = contains(item);
        removeKey(item);
        return res;
    }

    @Override
    public final IGenericEnumerator<String> iterator()
    {
        // Iterates names, not values, through a wrapper around the read-only key view.
        return (com.aspose.email.system.collections.generic.List.fromJava(getKeys())
            ).iterator();
    }
    
    @Override
    public void copyTo(Array dest, int index) {
        // Delegates to the String[] overload, which applies the same rank, index and length
        // checks.
        copyTo( (String[]) Array.unboxing(dest), index);
    }
    
    @Override
    public boolean isSynchronized() {
        return false;
    }
    
    /**
     * No lock object is supplied, matching isSynchronized returning false.
     */
    @Override
    public Object getSyncRoot() {
        return null;
    }
}
