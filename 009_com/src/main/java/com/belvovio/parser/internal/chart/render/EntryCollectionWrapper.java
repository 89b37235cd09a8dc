/*
 * Adapts a typed Dictionary to the untyped IDictionary interface by forwarding every call to the
 * wrapped instance. Typed entry methods call the inner dictionary's item methods directly. The
 * Object-typed interface overrides cast their arguments to KeyValuePair, or to a KeyValuePair
 * array, and then route through those typed methods. The only state is the final inner reference,
 * set once in the constructor, so all reads and writes land in the caller's dictionary.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.IEnumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.EndChunk;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.IDictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

import java.util.Iterator;

final class EntryCollectionWrapper<TKey, TValue> implements IDictionary
{
    /**
     * Assigned once by the constructor and never replaced, so every forwarded call reaches the
     * same dictionary the caller passed in.
     */
    private final Dictionary<TKey, TValue> inner;
    /**
     * Returns the field typed as IDictionary, so the delegating methods below call the interface's
     * methods.
     */
    private IDictionary<TKey, TValue> getInner()
    {
            return this.inner;
        }

    public EntryCollectionWrapper(Dictionary<TKey, TValue> implementation)
    {
        // Rejecting null here means no forwarding method ever has to check for a missing inner
        // dictionary.
        if (implementation == null)
        {
            throw new ArgumentNullException("implementation");
        }
        this.inner = implementation;
    }

    @Override
    public final GenericEnumerator<KeyValuePair<TKey, TValue>> getGenericEnumerator()
    {
        return getInner().getGenericEnumerator();
    }

    public final void addEntry(KeyValuePair<TKey, TValue> entry)
    {
        getInner().addItem(entry);
    }

    @Override
    public final void clear()
    {
        getInner().clear();
    }

    public final boolean containsEntry(KeyValuePair<TKey, TValue> entry)
    {
        return getInner().containsItem(entry);
    }

    public final void copyEntriesTo(KeyValuePair<TKey, TValue>[] array, int index)
    {
        getInner().copyToTArray(array, index);
    }

    public final boolean removeEntry(KeyValuePair<TKey, TValue> entry)
    {
        return getInner().removeItem(entry);
    }

    @Override
    public final int size()
    {
        return getInner().size();
    }

    @Override
    public final boolean containsKey(Object key)
    {
        // A null key short-circuits to false before reaching the inner dictionary, so callers get
        // a plain answer instead of whatever the inner lookup would do with null.
        if (key == null)
        {
            return false;
        }
        return getInner().containsKey(key);
    }

    @Override
    public final void addItem(Object key, Object value)
    {
        getInner().addItem(key, value);
    }

    @Override
    public final boolean removeItemByKey(Object key)
    {
        return getInner().removeItemByKey(key);
    }

    /**
     * The one-element value array is an out slot that the inner dictionary fills when the key is
     * found.
     */
    @Override
    public final boolean tryGetValue(Object key, Object[] value)
    {
        return getInner().tryGetValue(key, value);
    }

    @Override
    public final Object get_Item(Object key)
    {
        return getInner().get_Item(key);
    }

    @Override
    public final void set_Item(Object key, Object value)
    {
        getInner().set_Item(key, value);
    }

    @Override
    public final EndChunk<TKey> getKeys()
    {
        return getInner().getKeys();
    }

    @Override
    public final EndChunk<TValue> getValues()
    {
        return getInner().getValues();
    }

    /**
     * The cast only checks the raw KeyValuePair type, so a value of any other class fails with
     * ClassCastException before the inner dictionary is touched.
     */
    @Override
    public boolean removeItem(Object value) {
        return removeEntry((KeyValuePair<TKey, TValue>)value);
    }

    /**
     * The array must really be a KeyValuePair array; a plain Object array fails the cast even if
     * every element is a pair.
     */
    @Override
    public void copyToTArray(Object[] array, int index) {
        copyEntriesTo((KeyValuePair<TKey, TValue>[])array, index);
    }

    @Override
    public boolean containsItem(Object value) {
        return containsEntry((KeyValuePair<TKey, TValue>)value);
    }

    @Override
    public void addItem(Object value) {
        addEntry((KeyValuePair<TKey, TValue>)value);
    }

    /**
     * Both the legacy enumerator and the Java iterator come from getGenericEnumerator, so both
     * walk the same sequence of key/value pairs.
     */
    @Override
    public IEnumerator getEnumerator() {

        return getGenericEnumerator();
    }

    @Override
    public Iterator iterator() {

        return getGenericEnumerator();
    }
}
