/*
 * Holds two maps that the constructor creates empty. One is keyed by PsArray with ArraySegment
 * values; the other maps PsDictionary to PsDictionary. The setters are private, so each map
 * instance stays fixed for the store's lifetime. Callers change the contents through the returned
 * maps, and the getters never return null.
 */
package com.belvovio.parser.internal.postscript;

import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.postscript2.PsDictionary;
import com.belvovio.parser.internal.core.shared.lib.runtime.collections.Generic.Dictionary;

public class DictionaryStore {
    private Dictionary<PsArray, ArraySegment<Object>> dictionaries;
    private Dictionary<PsDictionary, PsDictionary> nameAliases;

    public DictionaryStore() {
        this.setDictionaries(new Dictionary<PsArray, ArraySegment<Object>>());
        this.setNameAliases(new Dictionary<PsDictionary, PsDictionary>());
    }

    public final Dictionary<PsArray, ArraySegment<Object>> getDictionaries() {
        return dictionaries;
    }

    private void setDictionaries(Dictionary<PsArray, ArraySegment<Object>> dictionaries) {
        this.dictionaries = dictionaries;
    }

    public final Dictionary<PsDictionary, PsDictionary> getNameAliases() {
        return nameAliases;
    }

    private void setNameAliases(Dictionary<PsDictionary, PsDictionary> nameAliases) {
        this.nameAliases = nameAliases;
    }
}
