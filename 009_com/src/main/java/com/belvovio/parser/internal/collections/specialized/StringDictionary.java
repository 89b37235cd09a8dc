/*
 * Maps string keys to string values without regard to case by lowercasing every key with the
 * invariant culture before it reaches the inner Hashtable2. For example, after add("Content-Type",
 * "x"), get_Item("CONTENT-TYPE") finds "x". Each keyed method rejects a null key with
 * ArgumentNullException2.
 */
package com.belvovio.parser.internal.collections.specialized;

import com.belvovio.parser.internal.compat.dotnet.runtime.helpers.globalization.Culture;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.collections.Enumerable;
import com.belvovio.parser.internal.collections.Hashtable2;
import com.belvovio.parser.internal.collections.IEnumerator;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;

public class StringDictionary implements Enumerable {
    private Hashtable2 innerMap = new Hashtable2();

    public String get_Item(String key) {
        if (key == null) {
            throw new ArgumentNullException2("key");
        }
        // The stored value is cast back to String; every writer in this class takes a String
        // value.
        return (String) innerMap.get_Item(InternalStrings.toLowerCulture(key, Culture.invariant()));
    }

    public void set_Item(String key, String value) {
        if (key == null) {
            throw new ArgumentNullException2("key");
        }
        innerMap.set_Item(InternalStrings.toLowerCulture(key, Culture.invariant()), value);
    }

    public void add(String key, String value) {
        if (key == null) {
            throw new ArgumentNullException2("key");
        }
        innerMap.addItem(InternalStrings.toLowerCulture(key, Culture.invariant()), value);
    }

    public void clear() {
        innerMap.clear();
    }

    public boolean containsKey(String key) {
        if (key == null) {
            throw new ArgumentNullException2("key");
        }
        return innerMap.containsKey(InternalStrings.toLowerCulture(key, Culture.invariant()));
    }

    @Override
    public IEnumerator iterator() {
        // Enumerates the inner map's entries, whose keys are the lowercased forms rather than the
        // spelling the caller used.
        return innerMap.iterator();
    }
}
