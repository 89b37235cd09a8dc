/*
 * Stores an SVG element's attributes in a string-to-string dictionary whose name lookups ignore
 * case under ordinal comparison. Typed helpers read, write and search names, falling back to a
 * caller default when a name is absent. The untyped IDictionary members cast their Object
 * arguments to String and forward to the typed helpers, so both views share one store. Iteration
 * through iterator or getUntypedEntries yields the same KeyValuePair<String, String> entries that
 * getEntries returns.
 */
package com.belvovio.parser.internal.svg.style;

import com.belvovio.parser.internal.core.api.svg.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.api.svg.Collections.Generic.ICollection;
import com.belvovio.parser.internal.core.api.svg.Collections.Generic.IDictionary;
import com.belvovio.parser.internal.core.api.svg.Collections.Generic.IGenericEnumerator;
import com.belvovio.parser.internal.core.api.svg.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.core.api.svg.Collections.IEnumerator;
import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.core.api.svg.ms.System.StringComparer;

import java.util.Iterator;

public class AttributeCollection implements IDictionary {
    private Dictionary<String, String> values;

    public AttributeCollection() {
        // Because the comparer ignores case, "Fill" and "fill" name the same entry for every
        // lookup, set and remove.
        values = new Dictionary<String, String>(StringComparer.getOrdinalIgnoreCase());
    }

    public AttributeCollection(Dictionary<String, String> sourceAttributes) {
        // The ignore-case comparer is passed in here too, so lookups through this collection
        // ignore case whatever the source dictionary used.
        values = new Dictionary<String, String>(sourceAttributes, StringComparer.getOrdinalIgnoreCase());
    }

    public final boolean hasAttribute(String name) {
        return values.containsKey(name);
    }

    public final void putAttribute(String name, String value) {
        // Goes straight to addItem without checking for the key. setAttribute and
        // SvgElement.deepCopy check with containsKey or hasAttribute first.
        values.addItem(name, value);
    }

    public final boolean removeAttribute(String name) {
        return values.removeItemByKey(name);
    }

    public final boolean tryGetAttributeValue(String name, final String[] result) {
        return values.tryGetValue(name, result);
    }

    public final String getAttribute(String name) {
        // The key is checked first so a missing name yields null instead of depending on
        // get_Item's behaviour for an absent key.
        return values.containsKey(name) ? values.get_Item(name) : null;
    }

    // a null value removes the attribute
    public final void setAttribute(String name, String value) {
        // A null value removes an existing name and does nothing for an absent one. A non-null
        // value adds or overwrites: setAttribute("ID", "a") replaces an existing "id" entry
        // because lookup ignores case.
        if (value == null && hasAttribute(name))
            removeAttribute(name);
        else if (value != null) {
            if (!values.containsKey(name))
                this.putAttribute(name, value);
            else
                values.set_Item(name, value);
        }
    }

    @Override
    public final ICollection<String> getKeys() {
        return values.getKeys();
    }

    @Override
    public final ICollection<String> getValues() {
        return values.getValues();
    }

    public final String getAttributeOrDefault(String name, String defVal) {
        return getFirstAttributeOrDefault(new String[]{name}, defVal);
    }

    /**
     * A stored value of null looks the same as an absent name here and also yields defaultValue.
     * For example, names {"marker-end"} with nothing stored returns "none" when that is the
     * default.
     */
    public final String getFirstAttributeOrDefault(String[] names, String defaultValue) {
        String value = findFirstAttribute(names);
        if (value == null)
            value = defaultValue;
        return value;
    }

    public final String findAttribute(String name) {
        return findFirstAttribute(new String[]{name});
    }

    public final String findFirstAttribute(String[] names) {
        // The order of names is the priority: the first present name wins, even when later names
        // are also set.
        for (String name : names) {
            if (hasAttribute(name))
                return values.get_Item(name);
        }

        return null;
    }

    @Override
    public final IGenericEnumerator<KeyValuePair<String, String>> getEntries() {
        return values.getEntryEnumerator();
    }

    public final void addAttribute(String name, String value) {
        values.addItem(name, value);
    }

    public final boolean deleteAttribute(String name) {
        return values.removeItemByKey(name);
    }

    /**
     * Adapts the String[] out-parameter to Object[]. result[0] is always written, and it stays
     * null when tryGetAttributeValue leaves holder untouched, since holder starts as null.
     */
    public final boolean tryGetAttributeValues(String name, Object[] result) {
        String[] holder = new String[1];
        boolean found = this.tryGetAttributeValue(name, holder);
        result[0] = holder[0];
        return found;
    }

    public final void addEntry(KeyValuePair<String, String> item) {
        throw new NotImplementedException2();
    }

    @Override
    public final void clear() {
        values.clear();
    }

    public final boolean containsEntry(KeyValuePair<String, String> item) {
        throw new NotImplementedException2();
    }

    public final void copyEntriesTo(KeyValuePair<String, String>[] array, int arrayIndex) {
        throw new NotImplementedException2();
    }

    public final boolean removeEntry(KeyValuePair<String, String> item) {
        throw new NotImplementedException2();
    }

    @Override
    public final int size() {
        return values.size();
    }

    @Override
    public void set_Item(Object key, Object value) {
        // A non-String key or value throws ClassCastException. A null value goes through
        // setAttribute and so removes the attribute.
        setAttribute((String) key, (String) value);
    }

    @Override
    public Object get_Item(Object key) {
        return getAttribute((String) key);
    }

    @Override
    public boolean tryGetValue(Object key, Object[] value) {
        return tryGetAttributeValues((String) key, (Object[]) value);
    }

    @Override
    public boolean removeItemByKey(Object key) {
        return deleteAttribute((String) key);
    }

    @Override
    public boolean containsKey(Object key) {
        return hasAttribute((String) key);
    }

    @Override
    public void addItem(Object key, Object value) {
        addAttribute((String) key, (String) value);
    }

    @Override
    public boolean removeItem(Object item) {
        return removeEntry((KeyValuePair<String, String>) item);
    }

    @Override
    public void copyToTArray(Object[] array, int arrayIndex) {
        copyEntriesTo((KeyValuePair[]) array, arrayIndex);
    }

    @Override
    public boolean containsItem(Object item) {
        return containsEntry((KeyValuePair<String, String>) item);
    }

    @Override
    public void addItem(Object item) {
        addEntry((KeyValuePair<String, String>) item);
    }

    @Override
    public IEnumerator getUntypedEntries() {
        return this.getEntries();
    }

    @Override
    public Iterator iterator() {
        // Returns the entry enumerator itself, so a for-each over this collection sees
        // KeyValuePair<String, String> items.
        return this.getEntries();
    }
}
