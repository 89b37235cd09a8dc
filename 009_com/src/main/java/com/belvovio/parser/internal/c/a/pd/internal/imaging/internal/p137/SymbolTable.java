/*
 * A string-keyed dictionary of Entry objects with attached ExtraData, which can be deep-cloned as
 * a whole. The entries field points back at the table itself. So the typed accessors and the
 * untyped overrides of containsKey, set_Item and get_Item all read and write the same storage
 * inherited from Dictionary.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p137;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Dictionary;
import com.belvovio.parser.internal.embedded.engine.pd.internal.imaging.internal.entries.Entry;
import com.belvovio.parser.internal.embedded.engine.pd.internal.imaging.internal.entries.ExtraData;
import com.belvovio.parser.internal.embedded.engine.pd.internal.imaging.internal.common.DeepCloneable;
import com.belvovio.parser.internal.embedded.engine.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.collections.TypeDictionary;
import com.belvovio.parser.internal.embedded.engine.pd.internal.system.Disposable;

import java.util.Iterator;

public class SymbolTable extends Dictionary implements DeepCloneable {

    private final TypeDictionary<String, Entry> entries;
    private ExtraData extraData;

    public SymbolTable() {
        // the table itself holds the entries
        this.entries = this;
        extraData = new ExtraData();
    }

    public final ExtraData getExtraData() {
        return extraData;
    }


    /**
     * Calls super so the lookup reaches the inherited storage; calling the overridden get_Item
     * would loop back here.
     */
    public final Entry getEntry(String key) {
        return (Entry) super.get_Item(key);
    }

    public final void setEntry(String key, Entry entry) {
        super.set_Item(key, entry);
    }

    public final void addEntry(String key, Entry entry) {
        entries.addItem(key, entry);
    }

    public final boolean containsEntry(String key) {
        return super.containsKey(key);
    }

    @Override
    public final Object deepClone() {
        SymbolTable cloned = new SymbolTable();
        // Copies each key and entry into a fresh table; entries are shared by reference, and only
        // ExtraData below is cloned.
        Iterator keys = entries.getKeys().createIterator();
        try {
            while (keys.hasNext()) {
                String key = (String) keys.next();
                cloned.addEntry(key, (Entry) entries.get_Item(key));
            }
        } finally {
            // The key iterator is released in finally, so it is disposed even when a cast or
            // insert throws.
            if (ImageHelper.isInstance(keys, Disposable.class))
                ((Disposable) keys).dispose();
        }
        cloned.extraData = (ExtraData) extraData.deepClone();
        return cloned;
    }

    public static String byLayer = "BYLAYER";
    public static String byBlock = "BYBLOCK";

    /**
     * A non-String key throws ClassCastException here and in the two overrides below, rather than
     * returning false or null.
     */
    @Override
    public boolean containsKey(Object key) {
        return containsEntry((String) key);
    }

    @Override
    public void set_Item(Object key, Object value) {
        setEntry((String) key, (Entry) value);

    }

    @Override
    public Object get_Item(Object key) {
        return getEntry((String) key);
    }
}
