/*
 * Stores mail headers as names mapped to ordered lists of values. Names are kept in first-seen
 * order in one list, and their values live in a TreeMap that matches names with a comparer,
 * case-insensitive by default. Values under a null name are held in a separate slot. Public add
 * and set validate the name, convert it to its canonical form, and then either append or replace;
 * package methods used while parsing store ready-built objects directly. Reads join a name's
 * values with commas and rewrite priority and sensitivity words. A version counter bumped by
 * structural changes lets iterators detect changes in hasNext.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang.Iterable_;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._String;
import com.aspose.email.private_.collections.ListUtil;
import com.aspose.email.private_.culture.NumberFormat;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.email.private_.stringindex.StringIndex;
import com.aspose.ms.System.ByteArrayUtil;
import com.aspose.ms.System.FormatException;
import com.aspose.ms.System.IllegalArgumentException;
import com.aspose.ms.System.StringComparer;
import com.aspose.ms.System.StringHelper;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Represents a collection of Email headers.
 */
public class HeaderCollection implements Iterable_ {
    /**
     * Used when no comparer is given, so by default a lookup for "subject" finds values stored
     * under "Subject".
     */
    private static StringComparer defaultComparer = StringComparer.getInvariantIgnoreCase();

    /**
     * Header names in first-added order; the contains checks here use case-sensitive equals while
     * the map matches with the comparer, so two spellings differing only in case can both be
     * listed and share one value list.
     */
    private ArrayList headerKeys;
    private StringComparer comparer;
    /**
     * Maps each named header to its ArrayList of stored values, either strings or objects built by
     * HeaderValueFactory; no path stores a null key here.
     */
    private TreeMap valuesByKey;
    /**
     * Values of the header with a null name; getValueList, putValueList and removeKey route a null
     * name to this field instead of the map.
     */
    private ArrayList nullKeyValues;

    private boolean readOnly = false;

    /**
     * The switch in mapPriority treats the lookup results 0, 1 and 2 as these names in this order,
     * so reordering the array changes which rewrite applies.
     */
    private static final StringIndex priorityKeys = new StringIndex(new String[] {
                "priority", "x-priority", "sensitivity" });

    ///
    /// Initializes a new empty instance of HeaderCollection class
    ///
    public HeaderCollection() {
        // default - ignore case
        this(defaultComparer);
    }

    ///
    /// Initializes a new empty instance of HeaderCollection class with given StringComparer
    ///
    private HeaderCollection(StringComparer comparer) {
        // A null comparer falls back to the default; the comparer must be set before reset, which
        // builds the TreeMap from it.
        this.comparer = (comparer != null) ? comparer : defaultComparer;
        reset();
    }

    ///
    /// Initializes a new instance of the HeaderCollection class with content of specified HeaderCollection.
    ///
    /// The HeaderCollection that is used to populate this instance.
    ///
    public HeaderCollection(HeaderCollection c) {
        // A copy takes the source's comparer so names match the same way; a null source gets the
        // default comparer here, and then add rejects it with an IllegalArgumentException.
        this((c != null) ? c.comparer : null); // pass the Comparer reference if not null
        add(c);
    }

    ///
    /// Gets an array of all the headers name, or HeaderName objects in the collection.
    ///
    public String[] getAllKeys() {
        // Returns a new array, so callers can change it without touching headerKeys.
        String[] keys = new String[headerKeys.size()];
        headerKeys.toArray(keys);
        return keys;
    }

    /**
     * Change counter read by KeyIterator; reset, removeKey, putValueList and setValue (when it
     * replaces a named list) bump it, while appending to an existing list leaves it unchanged and
     * open iterators keep running.
     */
    private int version;

    ///
    /// Gets an object that enumerates the headers name in the collection.
    ///
    public KeysCollection getKeys() {
        // The keys view is created once and reused; it holds no copy, so it reflects later
        // changes.
        if (keysCollection != null) {
            return keysCollection;
        }
        return keysCollection = new KeysCollection(this);
    }

    private KeysCollection keysCollection;

    ///
    /// Enumerator for the HeaderCollection
    ///
    static final class KeyIterator implements Iterator {
        private HeaderCollection owner;
        /**
         * Starts at -1 before the first hasNext; hasNext moves it forward and next only reads it.
         */
        private int index;
        private int expectedVersion;

        KeyIterator(HeaderCollection owner) {
            this.owner = owner;
            this.expectedVersion = getVersion(this.owner);
            this.index = -1;
        }

        /**
         * next does not advance: it returns the key at the position hasNext last moved to, so it
         * throws before the first hasNext or after hasNext returned false, and it repeats the same
         * key if called twice.
         */
        public final Object next() {
            if (index >= 0 && index < owner.getCount()) {
                return owner.getKey(index);
            }

            throw new IllegalStateException("InvalidOperation_EnumOpCantHappen");
        }

        public final boolean hasNext() {
            // Only hasNext checks the version, so a change made between hasNext and next is caught
            // on the following hasNext call.
            if (expectedVersion != getVersion(owner)) {
                throw new IllegalStateException("InvalidOperation_EnumFailedVersion");
            }

            // Example with 3 keys: the first three calls move index to 0, 1 and 2 and return true;
            // the fourth sets index to 3 and returns false, so next then throws.
            if (index < owner.getCount() - 1) {
                index++;
                return true;
            } else {
                index = owner.getCount();
                return false;
            }
        }

        /**
         * Removal through the iterator is not offered; use remove(String) on the collection.
         */
        public final void remove() {
            throw new UnsupportedOperationException();
        }
    }

    ///
    /// Returns an enumerator that can iterate through the HeaderCollection.
    ///
    public Iterator iterator() {
        return new KeyIterator(this);
    }

    public int getCount() {
        return headerKeys.size();
    }

    ///
    /// Gets a value indicating whether access to the HeaderCollection is synchronized (thread safe).
    ///
    public boolean isSynchronized() {
        return false;
    }

    ///
    /// Gets or Sets the value associated with the specified header name.
    ///
    /// The name of the header to retrieve
    ///
    public String get_Item(String key) {
        // Unlike get(String), there is no null or empty check here: a null name reads the
        // null-name values, and an unknown name returns null.
        return getJoinedValue(key);
    }

    public void set_Item(String key, String value) {
        // Replaces all values for the name exactly as given, skipping the validation and canonical
        // naming that set performs.
        setValue(key, value);
    }

    ///
    /// Gets the value at the specified index
    ///
    /// Index of KeyValue to retrieve
    ///
    public String get_Item(int index) {
        return get(index);
    }

    ///
    /// Resets the HeaderCollection collection.
    ///
    public void clear() {
        // Replaces every structure and bumps the version, so open iterators fail on their next
        // hasNext.
        reset();
    }

    ///
    /// Gets the key at the specified index.
    ///
    public String getKey(int index) {
        // An index outside 0 to getCount()-1 makes ArrayList throw IndexOutOfBoundsException.
        return (String) headerKeys.get(index);
    }

    ///
    /// Gets the value at the specified index.
    ///
    /// The zero-based index of the headerName to retrieve.
    ///
    public String get(int index) {
        // Looks the value up by the name at that index, so a null name stored there makes
        // get(String) throw, and names equal under the comparer return the same joined value.
        return get((String) headerKeys.get(index));
    }

    ///
    /// Gets a String that represents all headers with the specified name
    ///
    public String get(String key) {
        if (key == null) {
            throw new IllegalArgumentException("name");
        }

        if (StringHelper.isEqual(key, "")) {
            throw new IllegalArgumentException(StringHelper.format(
                    "The parameter '{0}' cannot be an empty string.", new Object[] { "name" })
                + "\r\n" + "Parameter name: " + "name");
        }

        // Returns all values for the name joined by commas, or null if the name is absent or has
        // no values.
        return getJoinedValue(key);
    }

    ///
    /// Gets a String[] that contains all values associated with the specified header name.
    ///
    /// The name of the header to retrieve
    ///
    public String[] getValues(String name) {
        if (name == null) {
            throw new IllegalArgumentException("name");
        }

        if (StringHelper.isEqual(name, "")) {
            throw new IllegalArgumentException(StringHelper.format(
                    "The parameter '{0}' cannot be an empty string.", new Object[] { "name" })
                + "\r\n" + "Parameter name: " + "name");
        }

        // toStringArray yields null for an absent or empty list, and that null is returned as is;
        // otherwise each element is mapped on its own, so X-Priority values "High" and "Low"
        // become "1" and "5".
        ArrayList valueList = getValueList(name);
        java.lang.String[] retValue = toStringArray(valueList);
        if (retValue != null) {
            for (int i = 0; i < retValue.length; i++) {
                retValue[i] = mapPriority(name, retValue[i]);
            }
        }

        return retValue;

    }

    ///
    /// Remove from the header collection all key-values with the specified keyName.
    ///
    public void remove(String keyName) {
        if (keyName == null) {
            throw new IllegalArgumentException("name");
        }

        if (keyName.length() == 0) {
            throw new IllegalArgumentException(StringHelper.format(
                    "The parameter '{0}' cannot be an empty string.", new Object[] { "name" })
                + "\r\n" + "Parameter name: " + "name");
        }

        // Removes every listed spelling equal to the name under the comparer, and bumps the
        // version.
        removeKey(keyName);
    }

    ///
    /// Adds a "key=value" entry into the collection.
    ///
    /// The key of header
    /// The value of header
    public void add_(String key, String value) {
        // Uses the factory's typed value when the name is non-empty and the factory returns one,
        // otherwise the raw string; the factory runs twice when it succeeds.
        Object headerValue = (StringHelper.isNullOrEmpty(key) == false)
            && HeaderValueFactory.createHeaderValue(key, value) != null
                ? HeaderValueFactory.createHeaderValue(key, value) : value;

        // A null value still registers the name with an empty list, so the name is listed while
        // reads of it return null.
        ArrayList valueList = getValueList(key);
        if (valueList == null) {
            valueList = new ArrayList(1);

            if (value != null) {
                ListUtil.add(valueList, headerValue);
            }
            putValueList(key, valueList);
        }
        // the values with duplicate header key
        else {

            // Appending to an existing list does not bump the version.
            if (value != null) {
                ListUtil.add(valueList, headerValue);
            }
        }

    }

    ///
    /// Methods for copying header names and values from a Collection
    ///
    /// HeaderCollection
    public void add(HeaderCollection col) {
        if (col == null) {
            throw new IllegalArgumentException("c");
        }

        // Names are appended first in the source's order, skipping those already present by
        // case-sensitive equals.
        for (String k : col.getAllKeys()) {
            if (!headerKeys.contains(k)) {
                ListUtil.add(headerKeys, k);
            }
        }

        // Value lists are copied per source index; the listed mutable header types are deep-cloned
        // so the two collections do not share them, while other values such as strings are shared
        // by reference.
        for (int i = 0; i < col.getCount(); i++) {
            String key = col.getKey(i);

            ArrayList valueList = col.getValueList(key);
            if (valueList != null) {
                ArrayList clonedList = new ArrayList();

                for (Object val : valueList) {
                    if (val instanceof EncodedString) {
                        ListUtil.add(clonedList, ((EncodedString) val).deepClone());
                    } else if (val instanceof ContentType) {
                        ListUtil.add(clonedList, ((ContentType) val).deepClone());
                    } else if (val instanceof ContentDisposition) {
                        ListUtil.add(clonedList, ((ContentDisposition) val).deepClone());
                    } else if (val instanceof MailAddressCollection) {
                        ListUtil.add(clonedList, ((MailAddressCollection) val).deepClone());
                    } else if (val instanceof MailAddress) {
                        ListUtil.add(clonedList, ((MailAddress) val).deepClone());
                    } else {
                        ListUtil.add(clonedList, val);
                    }
                }

                // Existing values are kept and the copies appended after them; a missing list is
                // stored directly because the name already went into headerKeys above.
                ArrayList existing = getValueList(key);
                if (existing != null) {
                    existing.addAll(clonedList);
                } else if (key == null) {
                    nullKeyValues = clonedList;
                } else {
                    valuesByKey.put(key, clonedList);
                }
            } else {
                // add null valued header
                add_(key, null);
            }

        }
    }

    ///
    /// Adds a "key=value" entry into the collection.
    ///
    /// The headerName to add.
    /// The value of header
    public void add(String headerName, String value) {
        if (headerName == null) {
            throw new IllegalArgumentException("name");
        }

        if (value == null) {
            throw new IllegalArgumentException("value");
        }

        if (StringHelper.isEqual(headerName, "")) {
            throw new IllegalArgumentException(StringHelper.format(
                    "The parameter '{0}' cannot be an empty string.", new Object[] { "name" })
                + "\r\n" + "Parameter name: " + "name");
        }

        AddressParser.validateName(headerName);
        if (MimeHeaders.isLatin1Text(value, false) == false) {
            throw new FormatException("An invalid character was found in header value.");
        }

        // The canonical name is what gets stored; structured headers replace any existing values,
        // and other headers are appended, so adding one of them twice keeps both values.
        String fieldName = MailHeaderTable.getCanonicalName(headerName);

        if (MailHeaderTable.isStructuredHeader(fieldName)) {
            setValue(fieldName, value);
        } else {
            add_(fieldName, value);
        }
    }

    ///
    /// Adds a "key=value" entry into the collection.
    ///
    /// The MimeHeader to add
    public void add(MimeHeader header) {
        if (header == null) {
            throw new IllegalArgumentException("header");
        }

        // Passes the header's raw content, so it goes through the same checks and canonical naming
        // as add(String, String).
        add(header.getName(), header.getRawContent());
    }

    ///
    /// Sets the "key=value" entry into the collection. If key with same name already exists then its values will be replaced with (key, value).
    ///
    /// The headerName to add.
    /// The value of header
    public void set(String headerName, String value) {
        if (headerName == null) {
            throw new IllegalArgumentException("name");
        }

        if (value == null) {
            throw new IllegalArgumentException("value");
        }

        if (StringHelper.isEqual(headerName, "")) {
            throw new IllegalArgumentException(StringHelper.format(
                    "The parameter '{0}' cannot be an empty string.", new Object[] { "name" })
                + "\r\n" + "Parameter name: " + "name");
        }

        // Unlike add, set also rejects an empty value and a name that fails the seven-bit check.
        if (StringHelper.isEqual(value, "")) {
            throw new IllegalArgumentException(StringHelper.format(
                    "The parameter '{0}' cannot be an empty string.", new Object[] { "value" })
                + "\r\n" + "Parameter name: " + "name");
        }

        if (MimeHeaders.isSevenBitText(headerName, false) == false) {
            throw new FormatException("An invalid character was found in header name.");
        }

        if (MimeHeaders.isLatin1Text(value, false) == false) {
            throw new FormatException("An invalid character was found in header value.");
        }

        String fieldName = MailHeaderTable.getCanonicalName(headerName);
        // setValue removes the header instead of storing it if the factory returns null for this
        // value.
        setValue(fieldName, value);
    }

    ///
    /// Copies the entire HeaderCollection to a compatible String Array, starting at the specified index of the target array.
    ///
    /// The One-dimensional String array is the destination.
    /// The zero-based index in array at which copying begins. Index is 0 based
    ///
    public void copyTo(Object[] array, final int index) {
        if (array == null) {
            throw new IllegalArgumentException("dest");
        }

        if (ByteArrayUtil.getRank(array) != 1) {
            throw new IllegalArgumentException("Rank should be 1.");
        }

        if (index < 0) {
            throw new IllegalArgumentException(StringHelper.format(
                    "Index out of range {0}", new Object[] { IntFormatter.format(index, NumberFormat.getCurrent()) })
                + "\r\n" + "Parameter name: " + "index");
        }

        // Example: with 3 headers and an array of length 5, index 2 passes (5 - 2 = 3) and fills
        // slots 2 to 4, while index 3 throws; each slot gets the joined value, not the name.
        if (array.length - index < getCount()) {
            throw new IllegalArgumentException("array.Length - index < _entriesArray.Count");
        }

        for (int i=0; i < getCount(); ++i) {
            Array.set(array, i + index, get(i));
        }
    }

    public boolean hasKeys() {
        // Looks only at the map, so values stored under a null name do not make this true.
        if (valuesByKey.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Read by KeyIterator once at creation and again on each hasNext.
     */
    static int getVersion(HeaderCollection collection) {
        return collection.version;
    }

    /**
     * Read-only view over the owner's names; it keeps only the owner reference, so counts and keys
     * follow the owner.
     */
    public static class KeysCollection implements Iterable_ {

        private HeaderCollection owner;
        //Constructor
        KeysCollection(HeaderCollection col) {
            owner = col;
        }

        public int getCount() {
            return owner.getCount();
        }
        public boolean isSynchronized() {
            return false;
        }
        public String get_Item(int index) {
            return get(index);
        }
        public String get(int index){
            return owner.getKey(index);
        }

        public Iterator iterator() {
            return new KeyIterator(owner);
        }
        public void copyTo( Object[] array, int index){
            if (array == null) {
                throw new IllegalArgumentException("array");
            }

            if (ByteArrayUtil.getRank(array) != 1) {
                throw new IllegalArgumentException("Rank should be 1.");
            }

            if (index < 0) {
                throw new IllegalArgumentException(StringHelper.format(
                        "Index out of range {0}", new Object[] { IntFormatter.format(index, NumberFormat.getCurrent()) })
                    + "\r\n" + "Parameter name: " + "index");
            }

            if (array.length - index < owner.getCount()) {
                throw new IllegalArgumentException("array.Length - index < _entriesArray.Count");
            }

            // Copies through the iterator, so a change to the owner during the copy throws from
            // hasNext; index moves one slot per key written.
            for (Iterator e = this.iterator(); e.hasNext();) {
                Object value = e.next();
                Array.set(array, index++, value);
            }

        }
    }

    ///
    /// Adds the key with specified value to the keyValue list
    ///
    final void addHeaderValue(RawHeader header, TextEncoding charset) {
        if (header == null) {
            throw new IllegalArgumentException("header");
        }

        if (StringHelper.isNullOrEmpty(header.getName())) {
            throw new IllegalArgumentException("Header key should be specified");
        }

        // The factory runs once for the check and again for storage; when it returns null, an
        // empty string is stored so the header is still listed.
        Object headerValue = HeaderValueFactory.createHeaderValueWithCharset(header, charset) != null ? HeaderValueFactory
            .createHeaderValueWithCharset(header, charset) : "";

        ArrayList valueList;
        // Uses the map directly with the non-empty name and does not bump the version; a name
        // equal under the comparer to an existing one joins that list.
        if (valuesByKey.get(header.getName()) != null) {
            valueList = (ArrayList) valuesByKey.get(header.getName());
        } else {
            valueList = new ArrayList();
            valuesByKey.put(header.getName(), valueList);
        }

        ListUtil.add(valueList, headerValue);

        if (!headerKeys.contains(header.getName())) {
            ListUtil.add(headerKeys, header.getName());
        }
    }

    ///
    /// Removes all values associated to the specified key.
    ///
    /// The Key to Remove
    ///
    final void removeKey(String key) {
        if (key != null) {
            // Map removal goes through the comparer, so any case spelling removes the single map
            // entry.
            valuesByKey.remove(key);

            // Walks backwards so that removing an entry does not shift the ones still to be
            // checked.
            for (int i = headerKeys.size() - 1; i >= 0; i--) {
                if (comparer.areEqual(key, getKey(i))) {
                    headerKeys.remove(i);
                }
            }
        } else // key == null
        {
            nullKeyValues = null;

            for (int i = headerKeys.size() - 1; i >= 0; i--) {
                if (getKey(i) == null) {
                    headerKeys.remove(i);
                }
            }
        }

        // Bumped even when nothing matched.
        version++;
    }

    ///
    /// Sets the values associated with the key.
    ///
    private void setValue(String key, String value) {
        // For a null or empty name the raw string is stored as is; otherwise the factory's typed
        // value is used.
        Object headerValue = (StringHelper.isNullOrEmpty(key) == false) ? HeaderValueFactory.createHeaderValue(
            key, value) : value;

        // A null result, including a null value under a null or empty name, removes the header
        // instead of storing it.
        if (headerValue == null) {
            removeKey(key);
            return;
        }

        ArrayList valueList = new ArrayList(1);
        ListUtil.add(valueList, headerValue);

        ArrayList oldValuelist = getValueList(key);

        // valuelist exists
        if (oldValuelist != null) {
            // The null-name slot is replaced without bumping the version.
            if (key == null) {
                nullKeyValues = valueList;
                return;
            }
            // The name is already in headerKeys, so only its list is swapped.
            valuesByKey.put(key, valueList);
            version++;
        } else {
            // No list exists yet, so putValueList stores it, lists the name and bumps the version.
            putValueList(key, valueList);
        }
    }

    final Object getFirstValue(String keyName) {
        if (StringHelper.isNullOrEmpty(keyName)) {
            throw new IllegalArgumentException("headerName is null or empty");
        }

        // Reads the map directly, so a null name is rejected rather than reaching the null-name
        // slot; the stored object is returned, not its header string.
        ArrayList valueList = (ArrayList) valuesByKey.get(keyName);
        if (valueList != null && valueList.size() > 0) {
            return valueList.get(0);
        }

        return null;
    }

    final void replaceValue(String key, Object value) {
        if (StringHelper.isNullOrEmpty(key)) {
            throw new IllegalArgumentException("headerName is null or empty");
        }

        // Replaces all values with one object, without factory conversion and without bumping the
        // version.
        ArrayList valueList = new ArrayList();
        ListUtil.add(valueList, value);
        valuesByKey.put(key, valueList);

        if (!headerKeys.contains(key)) {
            ListUtil.add(headerKeys, key);
        }
    }

    final void addRawValue(String key, Object value) {
        ArrayList valueList;
        // Same flow as add_, but the given object is stored as is; a null value registers the name
        // with an empty list.
        if ((valueList = getValueList(key)) == null) {
            valueList = new ArrayList(1);

            if (value != null) {
                ListUtil.add(valueList, value);
            }
            putValueList(key, valueList);
        } else // header key is duplicate
        {
            if (value != null) {
                ListUtil.add(valueList, value);
            }
        }
    }

    final boolean hasKey(String key) {
        return valuesByKey.containsKey(key);
    }

    private static String[] toStringArray(ArrayList valueList) {
        // Returns null rather than an empty array when there is nothing to convert.
        if (valueList == null || valueList.size() <= 0) {
            return(null);
        }

        String[] values = new String[valueList.size()];
        for (int i = 0; i < (valueList.size()); i++) {
            values[i] = HeaderValueFactory.toHeaderString(valueList.get(i));
        }
        return values;
    }

    private static String mapPriority(String keyName, String valueName) {
        if (keyName == null || valueName == null) {
            return(valueName);
        }

        // The name is lower-cased before lookup, so "X-Priority" matches; each rewrite is a plain
        // substring replacement over the whole value.
        switch (priorityKeys.indexOf(keyName.toLowerCase())) {
        case 1: // x-priority

            // Example: "Normal" becomes "3", and values containing none of these words pass
            // unchanged.
            valueName = _String.replace(valueName, "High", "1");
            valueName = _String.replace(valueName, "Low", "5");
            valueName = _String.replace(valueName, "Normal", "3");
            break;

        case 2: // sensitivity
            valueName = _String.replace(valueName, "CompanyConfidential", "company-confidential");
            break;

        case 0: // priority
            // Example: "High" becomes "urgent" and "Low" becomes "non-urgent".
            valueName = _String.replace(valueName, "High", "urgent");
            valueName = _String.replace(valueName, "Low", "non-urgent");
            break;
        }

        return valueName;
    }

    private String getJoinedValue(String key) {
        ArrayList valueList = getValueList(key);
        String retValue;

        // Example: if the two stored values render as "a" and "b", the result is "a,b", with a
        // comma and no space.
        if (valueList != null && valueList.size() > 0) {
            if (valueList.size() == 1) {
                retValue = HeaderValueFactory.toHeaderString(valueList.get(0));
            } else {
                StringBuffer value = new StringBuffer(HeaderValueFactory.toHeaderString(valueList.get(0)));

                for (int i = 1; i < valueList.size(); i++) {
                    value.append(',');
                    value.append(HeaderValueFactory.toHeaderString(valueList.get(i)));
                }
                retValue = value.toString();
            }
        } else {
            retValue = null;
        }

        // mapPriority runs on the joined text, so every occurrence in it is rewritten; a null
        // result passes through unchanged.
        return mapPriority(key, retValue);
    }

    private ArrayList getValueList(String key) {
        if (key != null) {
            return((ArrayList) valuesByKey.get(key));
        } else //for header without name.
        {
            return nullKeyValues;
        }
    }

    private void reset() {
        headerKeys = new ArrayList();
        // The TreeMap orders and matches names with the comparer, so lookups are case-insensitive
        // by default.
        valuesByKey = new TreeMap(comparer);
        nullKeyValues = null;

        version++;
    }

    private void putValueList(String key, ArrayList valueList) {
        if (key != null) {
            // An existing list is never overwritten here; every caller reaches this only after
            // getValueList found no list.
            if (valuesByKey.get(key) == null) {
                valuesByKey.put(key, valueList);
            }
        } else {
            if (nullKeyValues == null) {
                nullKeyValues = valueList;
            }
        }

        // contains is case-sensitive, so each exact spelling is listed once.
        if (!headerKeys.contains(key)) {
            ListUtil.add(headerKeys, key);
        }

        version++;
    }
}
