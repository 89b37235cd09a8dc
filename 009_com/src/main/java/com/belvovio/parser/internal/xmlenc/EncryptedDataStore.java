/*
 * Keeps two keyed collections of XmlEntry objects, one for data entries and one for key entries.
 * Both are keyed by the string XmlHelper.getEntryKey computes from the entry, and lookups use that
 * same key.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.core.api.sdk.Collections.KeyedCollection;
import com.belvovio.parser.internal.core.api.sdk.ms.System.Xml.XmlEntry;

public class EncryptedDataStore {
    private KeyedCollection entries;
    private KeyedCollection keyEntries;

    public EncryptedDataStore() {
        this.entries = new KeyedCollection();
        this.keyEntries = new KeyedCollection();
    }

    public final void addEntry(XmlEntry value) {
        this.entries.addItem(XmlHelper.getEntryKey(value), value);
    }

    public final XmlEntry getEntry(String key) {
        return (XmlEntry)this.entries.get_Item(key);
    }

    public final void addKeyEntry(XmlEntry value) {
        this.keyEntries.addItem(XmlHelper.getEntryKey(value), value);
    }

    public final XmlEntry getKeyEntry(String key) {
        return (XmlEntry)this.keyEntries.get_Item(key);
    }

    /**
     * Returns the field itself, so changes made through it affect this store.
     */
    public final KeyedCollection getKeyEntries() {
        return this.keyEntries;
    }
}
