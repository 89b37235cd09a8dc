/*
 * Stores message headers as an ordered list of names plus a hash table, built with the configured
 * string comparer, that maps each name to a list of parsed values, with a separate list for a null
 * name. Public set, remove and single-header add calls validate input and pass to setInternal,
 * add_ and removeAll, which keep the name list and the table in step and bump a version counter.
 * Reads either join a name's values with commas or return them one by one, rewriting certain
 * priority and sensitivity words on the way out. The keys view and the enumerator both walk the
 * name list by index, so they follow the order in which names were first added, and the enumerator
 * checks the version counter to detect changes.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Converter;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.core.StringEqualityComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.Culture;
import com.aspose.email.internal.util.ItemFieldLookup;
import com.aspose.email.internal.runtime.ObjectConverter;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

public class HeaderCollection implements ICollection {
    /**
     * Comparer used when none is given, including when the copy constructor receives null.
     */
    private static StringEqualityComparer defaultComparer
            = StringEqualityComparer.getDefault();
    /**
     * Checked by clear, add_, setInternal, removeAll, appendValue and addList, which throw
     * NotSupportedException when it is set; addParsedHeader and addEntry write without checking
     * it.
     */
    private boolean readOnly = false;
    /**
     * Header names in first-insertion order; this list, not the table, drives size, indexing and
     * enumeration.
     */
    private StringCollection names;
    private StringEqualityComparer comparer;
    /**
     * Maps each non-null name to an ArrayList of values, so lookups follow the comparer's equality
     * rules.
     */
    private Hashtable table;
    /**
     * Value list for the null name, kept apart from table; getList returns it when asked for a
     * null name.
     */
    private ArrayList nullKeyValues;
    private KeysCollection keysCollection;
    /**
     * Incremented by reset2, removeAll, addList and by setInternal when it replaces a named list;
     * HeaderEnumerator compares it to detect changes made during enumeration.
     */
    private int version;
    private Object syncRoot;

    /**
     * Lowercased names whose values normalizeSpecialValue rewrites; index 0 is priority and 1 is
     * sensitivity.
     */
    private static final ItemFieldLookup specialKeys = new ItemFieldLookup("priority", "sensitivity");

    /**
     * Takes the source's comparer, then add copies its names and values; a null source gets the
     * default comparer and then add throws ArgumentNullException.
     */
    public HeaderCollection(HeaderCollection col) {
        this(col != null ? col.comparer : null);
        add(col);
    }

    public HeaderCollection() {
        this(defaultComparer);
    }

    /**
     * A null equalityComparer falls back to defaultComparer, which must be set before reset2
     * builds the table with it.
     */
    HeaderCollection(StringEqualityComparer equalityComparer) {
        this.comparer = ObjectConverter.coalesce(equalityComparer, defaultComparer);
        reset2();
    }

    /**
     * Returns a new array, so later changes to the collection don't alter it.
     */
    public String[] getAllKeys() {
        String[] res = new String[names.size()];
        names.copyTo(res, 0);
        return res;
    }

    /**
     * Created on first call and cached; it reads names from this collection on every access, so it
     * reflects later changes.
     */
    public HeaderCollection.KeysCollection getKeys() {
        KeysCollection ret = keysCollection;
        if (ret == null) {
            KeysCollection temp = new KeysCollection(this);
            ret = temp;
            keysCollection = temp;
        }
        return ret;
    }

    @Override
    public int size() {
        return names.size();
    }

    public int getCount() {
        return this.size();
    }

    /**
     * Double-checked creation so concurrent first callers end up sharing one lock object.
     */
    @Override
    public Object getSyncRoot() {
        if (syncRoot == null) {
            synchronized (this) {
                if (syncRoot == null) {
                    syncRoot = new Object();
                }
            }
        }
        return syncRoot;
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    /**
     * Unlike get(String) this does no null or empty check, and a null name reads the null-key
     * list.
     */
    public String get_Item(String name) {
        return getJoinedValue(name);
    }

    /**
     * Replaces all values of name with one parsed value, without the validation and name
     * normalization that set performs.
     */
    public void set_Item(String name, String value) {
        setInternal(name, value);
    }

    public String get_Item(int index) {
        return get(index);
    }

    /**
     * Rebuilds the containers instead of emptying them, which also bumps version and so
     * invalidates open enumerators.
     */
    public void clear() {
        if (this.readOnly) {
            throw new NotSupportedException("Collection is readonly.");
        }
        reset2();
    }

    public String getKey(int index) {
        return names.get_Item(index);
    }

    /**
     * Looks up the name at index and returns its comma-joined values; an out-of-range index fails
     * inside names.get_Item.
     */
    public String get(int index) {
        return get(names.get_Item(index));
    }

    /**
     * Returns null when the name is absent or has no values; otherwise values are comma-joined and
     * then rewritten, so Priority values rendering as "High" and "Low" give "High,Low", then
     * "urgent,non-urgent".
     */
    public String get(String name) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (StringHelper.areEqual(name, StringHelper.Empty)) {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{"name"}),
                    "name");
        }
        return getJoinedValue(name);
    }

    /**
     * Emits one "Name: value" line ending in CRLF per key, in name order.
     */
    String buildHeaderString() {
        TextBuilder sb = new TextBuilder();
        for (String key : (Iterable<String>) getKeys()) {
            // Received is matched with exact case and written once per value, so values a and b
            // give "Received: a\r\nReceived: b\r\n"; any other name with values x and y gives a
            // single line such as "To: x,y\r\n".
            if ("Received".equals(key)) {
                String[] headerValues = getValues(key);
                if (headerValues != null) {
                    for (String headerValue : headerValues) {
                        sb.appendFormat("{0}: {1}\r\n", new Object[]{key, headerValue});
                    }
                }
            } else {
                sb.appendFormat("{0}: {1}\r\n", new Object[]{key, get(key)});
            }
        }
        return sb.toString();
    }

    /**
     * Decodes only the first stored value; a value that is not already an EncodedHeaderValue is
     * wrapped from its toString form before decode is called.
     */
    public String getDecodedValue(String name) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (StringHelper.areEqual(name, StringHelper.Empty)) {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{"name"}),
                    "name");
        }
        Object val = getFirstValue(name);

        // Absent name or an empty value list.
        if (val == null) {
            return null;
        }

        EncodedHeaderValue decodableValue = null;
        if (ObjectConverter.isInstance(val, EncodedHeaderValue.class)) {
            decodableValue = (EncodedHeaderValue) val;
        } else {
            decodableValue = new EncodedHeaderValue(val.toString());
        }

        return decodableValue.decode();
    }

    /**
     * Returns one string per stored value, or null when the name is absent or its list is empty;
     * each string passes through normalizeSpecialValue with this name.
     */
    public String[] getValues(String name) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (StringHelper.areEqual(name, StringHelper.Empty)) throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{"name"}),
                "name");

        String[] values = toStringArray(getList(name));

        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                values[i] = normalizeSpecialValue(name, values[i]);
            }
        }
        return values;
    }

    /**
     * Appends without validation; a null value still registers the name with an empty list, so the
     * name appears in the keys while get returns null for it.
     */
    public void add_(String name, String value) {
        if (this.readOnly) throw new NotSupportedException("Collection is readonly.");

        // Non-empty names have their value parsed into a typed object; when parsing yields null,
        // the raw string is stored instead.
        Object val = StringHelper.isNullOrEmpty(name) ? value : ObjectConverter.coalesce(HeaderValueConverter.parse(name, value), value);
        ArrayList curValues = getList(name);
        if (curValues == null) {
            curValues = new ArrayList(1);
            if (value != null) {
                curValues.addItem(val);
            }
            addList(name, curValues);
        } else if (value != null) {
            curValues.addItem(val);
        }
    }

    /**
     * Merges another collection: names missing here are appended first, then each source name's
     * list replaces this collection's list for that name rather than being appended to it.
     */
    public void add(HeaderCollection source) {
        if (source == null) throw new ArgumentNullException("c");

        for (String s : source.getAllKeys()) {
            if (!names.contains(s))
                names.addItem(s);
        }
        for (int i = 0; i < source.size(); ++i) {
            String key = source.getKey(i);
            ArrayList values = source.getList(key);
            if (values != null) {
                ArrayList valuesCopy = new ArrayList();
                // Encoded values, content types, dispositions, address collections and addresses
                // are stored as their copy() results; any other value is shared by reference.
                for (Object value : values) {
                    if (value instanceof EncodedHeaderValue) {
                        valuesCopy.addItem(((EncodedHeaderValue) value).copy());
                    } else if (value instanceof ContentType) {
                        valuesCopy.addItem(((ContentType) value).copy());
                    } else if (value instanceof ContentDisposition) {
                        valuesCopy.addItem(((ContentDisposition) value).copy());
                    } else if (value instanceof MailAddressCollection) {
                        valuesCopy.addItem(((MailAddressCollection) value).copy());
                    } else if (value instanceof MailAddress) {
                        valuesCopy.addItem(((MailAddress) value).copy());
                    } else {
                        valuesCopy.addItem(value);
                    }
                }
                if (key == null) {
                    this.nullKeyValues = valuesCopy;
                } else {
                    table.set_Item(key, valuesCopy);
                }
            } else {
                // A source name with no list is registered here with an empty list, unless this
                // collection already has a list for it.
                this.add_(key, null);
            }
        }
    }

    /**
     * Validates name and value; if the value has characters HeaderCharValidator rejects, it is
     * rewritten as an encoded word =?charset?B?base64?= using the charset CharsetDetector picks.
     * Names HeaderNameRules treats as single-valued then replace existing values, while others
     * accumulate.
     */
    public void add(String name, String value) {
        if (name == null) throw new ArgumentNullException("name");
        if (value == null) throw new ArgumentNullException("value");
        if (StringHelper.areEqual(name, StringHelper.Empty)) throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{"name"}),
                "name");
        HeaderNameValidator.validate(name);

        if (!HeaderCharValidator.isValidValue(value, false)) {
            CharsetDetector valueEncoding = new CharsetDetector();
            valueEncoding.analyze(value);
            ByteEncoding encode = ByteEncoding.getEncoding(valueEncoding.getDetectedCharset());
            valueEncoding.reset();
            value = StringHelper.format("=?{0}?B?{1}?=", new Object[]{encode.getCharsetName(), Base64Converter.toBase64String(encode.getBytes(value))});
        }

        // Normalization comes after validation, so the checks see the caller's spelling while the
        // stored key uses the normalized one.
        name = HeaderNameRules.normalize(name);

        if (HeaderNameRules.isSingleValued(name)) {
            setInternal(name, value);
        } else {
            add_(name, value);
        }
    }

    @Deprecated
    public void add(MimeHeader header) {
        if (header == null) throw new ArgumentNullException("header");
        // Passes the raw content to add(String, String), so the same encoding and single-value
        // rules apply.
        add(header.getName(), header.getRawContent());
    }

    /**
     * Unlike add, rejects an empty value, throws FormatException on invalid characters instead of
     * encoding them, and always replaces any existing values.
     */
    public void set(String name, String value) {
        if (name == null) throw new ArgumentNullException("name");
        if (value == null) throw new ArgumentNullException("value");
        if (StringHelper.areEqual(name, StringHelper.Empty)) throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{"name"}),
                "name");
        if (StringHelper.areEqual(value, StringHelper.Empty)) throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{"value"}),
                "name");

        if (!HeaderCharValidator.isValidName(name, false)) throw new FormatException("An invalid character was found in header name.");

        if (!HeaderCharValidator.isValidValue(value, false)) throw new FormatException("An invalid character was found in header value.");

        name = HeaderNameRules.normalize(name);

        this.setInternal(name, value);
    }

    /**
     * Copies the joined value of each header, not its name. Capacity example: with 3 headers, a
     * dest of length 4 and index 2 give 4 - 2 = 2 < 3, so ArgumentException is thrown before
     * anything is written.
     */
    @Override
    public void copyTo(Array dest, int index) {
        if (dest == null) throw new ArgumentNullException("dest");
        if (dest.getRank() != 1) throw new ArgumentException("Rank should be 1.");
        if (index < 0)
            throw new ArgumentOutOfRangeException("index", StringHelper.format("Index out of range {0}", new Object[]{IntFormatter
                    .format(index, Culture.getDefault())}));
        if (dest.getLength() - index < this.size())
            throw new ArgumentException("array.Length - index < _entriesArray.Count");

        for (int i = 0; i < this.size(); i++) {
            dest.setValue(this.get(i), i + index);
        }
    }

    public void copyTo(Object[] dest, int index) {
        copyTo(Array.boxing(dest), index);
    }

    /**
     * Counts only the table, so values stored under the null name don't make this true.
     */
    public boolean hasKeys() {
        return table.size() > 0;
    }

    /**
     * Delegates to removeAll, which drops the value list and every name the comparer deems equal.
     */
    public void remove(String name) {
        if (name == null) throw new ArgumentNullException("name");
        if (name.length() == 0) throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{"name"}),
                "name");

        this.removeAll(name);
    }

    @Override
    public IEnumerator iterator() {
        return new HeaderEnumerator(this);
    }

    /**
     * Stores a value decoded from parsed input; a null decode is kept as an empty string so the
     * header still appears. It writes to table and names directly, with no read-only check and no
     * version change.
     */
    void addParsedHeader(RawHeader header, ByteEncoding headerEncoding) {
        if (header == null) {
            throw new ArgumentNullException("header");
        }

        if (StringHelper.isNullOrEmpty(header.getName())) {
            throw new ArgumentException("Header key should be specified");
        }

        Object o = HeaderValueConverter.decode(header, headerEncoding);
        Object value = o == null ? StringHelper.Empty : o;
        Object list = table.get_Item(header.getName());
        if (list == null) {
            list = new ArrayList();
            table.set_Item(header.getName(), (ArrayList) list);
        }
        ((ArrayList) list).addItem(value);
        if (!names.contains(header.getName()))
            names.addItem(header.getName());
    }

    /**
     * Scans names from the end so removeAt never shifts an index still to be visited; a null s
     * clears the null-key list and the null names instead.
     */
    void removeAll(String s) {
        if (this.readOnly) {
            throw new NotSupportedException("Collection is readonly.");
        }

        if (s != null) {
            table.removeItem(s);

            for (int i = names.size() - 1; i >= 0; i--) {
                if (this.comparer.areEqual(s, this.getKey(i))) {
                    names.removeAt(i);
                }
            }
        } else {
            this.nullKeyValues = null;

            for (int i = names.size() - 1; i >= 0; i--) {
                if (this.getKey(i) == null) {
                    names.removeAt(i);
                }
            }
        }

        this.version++;
    }

    /**
     * Replaces all values of s with one value. For a non-empty name the parse result is used as
     * is, so a null parse result removes the header instead of storing it; a null or empty name
     * stores s1 unparsed.
     */
    void setInternal(String s, String s1) {
        if (this.readOnly) {
            throw new NotSupportedException("Collection is readonly.");
        }

        Object list = null;
        Object value = StringHelper.isNullOrEmpty(s) ? s1 : HeaderValueConverter.parse(s, s1);

        if (value == null) {
            this.removeAll(s);
            return;
        }

        list = new ArrayList(1);
        ((ArrayList) list).addItem(value);

        // An existing list is swapped for the new one; a new name goes through addList, which also
        // appends it to names.
        if (this.getList(s) != null) {
            if (s == null) {
                this.nullKeyValues = (ArrayList) list;
            } else {
                table.set_Item(s, (ArrayList) list);
                this.version++;
            }
        } else {
            this.addList(s, (ArrayList) list);
        }
    }

    /**
     * Returns the first stored object as is, or null when the name is absent or its list is empty.
     */
    Object getFirstValue(String s) {
        if (StringHelper.isNullOrEmpty(s)) {
            throw new ArgumentException("headerName is null or empty");
        }

        ArrayList al = (ArrayList) table.get_Item(s);
        if (al != null) {
            int i = al.size();
            if (i < 1) {
                return null;
            }
            return al.get_Item(0);
        }
        return null;
    }

    /**
     * Replaces any existing list for s with a one-element list and appends s to names if new; it
     * neither checks read-only nor changes version.
     */
    void addEntry(String s, Object o) {
        if (StringHelper.isNullOrEmpty(s)) {
            throw new ArgumentException("headerName is null or empty");
        }

        ArrayList list = new ArrayList();
        list.addItem(o);
        table.set_Item(s, list);
        if (!names.contains(s))
            names.addItem(s);
    }

    /**
     * Like add_ but takes an already-built value object; a null o registers the name with an empty
     * list.
     */
    void appendValue(String s, Object o) {
        if (this.readOnly) {
            throw new NotSupportedException("Collection is readonly.");
        }

        ArrayList list = this.getList(s);
        if (list == null) {
            list = new ArrayList(1);
            if (o != null) {
                list.addItem(o);
            }
            this.addList(s, list);
        } else if (o != null) {
            list.addItem(o);
        }
    }

    /**
     * Checks the table only, not the null-key list.
     */
    boolean containsKey(String s) {
        return table.contains(s);
    }

    /**
     * Returns null for a missing or empty list; one value is rendered alone, and several are
     * joined by commas without spaces, so "a", "b", "c" becomes "a,b,c".
     */
    private static String joinValues(ArrayList list) {
        if (list == null || list.size() < 1) {
            return null;
        }

        if (list.size() == 1) {
            return HeaderValueConverter.toHeaderString(list.get_Item(0));
        }

        TextBuilder sb = new TextBuilder(HeaderValueConverter.toHeaderString(list.get_Item(0)));

        for (int i = 1; i < list.size(); i++) {
            sb.append(',');
            sb.append(HeaderValueConverter.toHeaderString(list.get_Item(i)));
        }

        return sb.toString();
    }

    private static String[] toStringArray(ArrayList list) {
        if (list == null || list.size() < 1) {
            return null;
        }

        String[] values = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            values[i] = HeaderValueConverter.toHeaderString(list.get_Item(i));
        }

        return values;
    }

    /**
     * The key is lowercased before lookup, so "Priority" and "PRIORITY" both match, but the
     * replacements are case-sensitive substring swaps; a Sensitivity value "CompanyConfidential"
     * becomes "company-confidential".
     */
    private static String normalizeSpecialValue(String key, String value) {
        if (key == null) {
            return value;
        }

        switch (specialKeys.indexOf(StringHelper.toLower(key))) {
            case 0: // priority
                value = StringHelper.replace(value, "High", "urgent");
                value = StringHelper.replace(value, "Low", "non-urgent");
                break;
            case 1: // sensitivity
                value = StringHelper.replace(value, "CompanyConfidential", "company-confidential");
                break;
            default: // nop
                break;
        }

        return value;
    }

    /**
     * Shared by both name indexers and get(String).
     */
    private String getJoinedValue(String name) {
        return normalizeSpecialValue(name, joinValues(getList(name)));
    }

    /**
     * A null name reads nullKeyValues because the table holds only named lists.
     */
    private ArrayList getList(String name) {
        if (name != null) {
            return (ArrayList) table.get_Item(name);
        }
        return this.nullKeyValues;
    }

    /**
     * Called by the constructor and clear; the new table is built with comparer, so comparer must
     * already be set.
     */
    private void reset2() {
        names = new StringCollection();
        table = new Hashtable(comparer);
        nullKeyValues = null;
        version++;
    }

    /**
     * Adds the list only when the name has none yet, so an existing list is kept and the passed
     * one discarded; the name is appended if missing and version is bumped on each call that
     * passes the read-only check.
     */
    private void addList(String s, ArrayList list) {
        if (this.readOnly) {
            throw new NotSupportedException("Collection is readonly.");
        }

        if (s != null) {
            if (table.get_Item(s) == null) {
                table.addItem(s, list);
            }
        } else if (this.nullKeyValues == null) {
            this.nullKeyValues = list;
        }

        if (!names.contains(s)) {
            names.addItem(s);
        }

        this.version++;
    }

    /**
     * Walks header names by position over the owner's live name list; hasNext advances the cursor
     * and next returns the name at it, so each next must follow a hasNext that returned true.
     */
    static class HeaderEnumerator implements IEnumerator {
        private int index;
        private HeaderCollection owner;
        private int expectedVersion;

        HeaderEnumerator(HeaderCollection owner) {
            this.owner = owner;
            // Snapshot of version; hasNext and reset throw once the owner has been changed by a
            // path that bumps it.
            this.expectedVersion = owner.version;
            this.index = -1;
        }

        @Override
        public Object next() {
            // Before the first hasNext the index is -1 and after the end it equals size, so next
            // throws in both states.
            if (index < 0 || index >= owner.size()) {
                throw new InvalidOperationException("InvalidOperation_EnumOpCantHappen");
            }
            return owner.getKey(index);
        }

        @Override
        public boolean hasNext() {
            if (this.expectedVersion != owner.version) {
                throw new InvalidOperationException("InvalidOperation_EnumFailedVersion");
            }

            if (index < owner.size() - 1) {
                index = index + 1;
                return true;
            } else {
                // Parks the cursor at size so further next calls throw until reset.
                index = owner.size();
                return false;
            }
        }

        @Override
        public void reset() {
            if (this.expectedVersion != owner.version) {
                throw new InvalidOperationException("InvalidOperation_EnumFailedVersion");
            }
            this.index = -1;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Read-only view over the owner's names; size, indexing, enumeration and the sync root all
     * defer to the owner.
     */
    public static class KeysCollection implements ICollection {
        private HeaderCollection owner;

        KeysCollection(HeaderCollection coll) {
            this.owner = coll;
        }

        @Override
        public int size() {
            return owner.size();
        }

        @Override
        public Object getSyncRoot() {
            return owner.getSyncRoot();
        }

        @Override
        public boolean isSynchronized() {
            return false;
        }

        public String get_Item(int index) {
            return get(index);
        }

        public String get(int index) {
            return owner.getKey(index);
        }

        @Override
        public IEnumerator iterator() {
            return new HeaderEnumerator(owner);
        }

        /**
         * Same argument checks as the owner's copyTo, but the names are written, by walking a
         * fresh enumerator and storing from index onward.
         */
        @Override
        public void copyTo(Array array, int index) {
            if (array == null) {
                throw new ArgumentNullException("array");
            }
            if (array.getRank() != 1) {
                throw new ArgumentException("Rank should be 1.");
            }
            if (index < 0) {
                throw new ArgumentOutOfRangeException("index", StringHelper.format("Index out of range {0}", new Object[]{IntFormatter
                        .format(index, Culture.getDefault())}));
            }
            if (array.getLength() - index < this.owner.size()) {
                throw new ArgumentException("array.Length - index < _entriesArray.Count");
            }

            IEnumerator e = this.iterator();
            while (e.hasNext()) {
                array.setValue(e.next(), index++);
            }
        }

    }
}
