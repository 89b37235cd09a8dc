/*
 * Base for XMP elements that carry a name-to-value attribute map. It provides insert-or-replace
 * storage, lookup, and equality and hashing defined by the attributes alone. Keys are matched with
 * the comparer from SystemDefaults, values are compared with StringHelper.equalsComparison, and
 * subclasses such as XmpMeta read the protected map directly to serialize it.
 */
package com.belvovio.parser.internal.xmp;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemDefaults;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.graphics.system.collections.Generic.Dictionary;
import com.belvovio.parser.internal.graphics.system.collections.Generic.DictionaryEntry;

import java.util.Iterator;

public abstract class XmpElementBase {
    protected final Dictionary<String, String> attributes = new Dictionary<String, String>(SystemDefaults.getComparer());

    protected XmpElementBase() {
    }

    /**
     * Adding an existing name replaces its value, so the last value for a name wins and the map
     * never holds duplicates.
     */
    public void addAttribute(String name, String value) {
        if (!this.attributes.containsKey(name))
            this.attributes.addItem(name, value);
        else
            this.attributes.set_Item(name, value);
    }

    /**
     * Checks containsKey first, so a missing name gives null.
     */
    public String getAttribute(String name) {
        if (!this.attributes.containsKey(name)) {
            return null;
        }
        return this.attributes.get_Item(name);
    }

    public boolean isEqualTo(XmpElementBase obj) {
        if (obj == null) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this.attributes, obj.attributes)) {
            return true;
        }

        // Equal sizes, plus every key of this map being found in the other, prove both hold the
        // same keys, so only values then need comparing. Two empty maps are equal at once.
        if (this.attributes.size() == obj.attributes.size()) {
            if (this.attributes.size() == 0) {
                return true;
            }

            Iterator<DictionaryEntry> it = this.attributes.getEntryIterator();
            try {
                while (it.hasNext()) {
                    DictionaryEntry option = it.next();
                    if (!obj.attributes.containsKey(option.getKey())) {
                        return false;
                    }

                    String compareWith = (String) obj.attributes.get_Item((String) option.getKey());
                    if (!StringHelper.equalsComparison((String) option.getValue(), compareWith, (short) 5))
                        return false;
                }
            } finally {
                if (TypeHelper.isType(it, Disposable.class)) {
                    ((Disposable) it).dispose();
                }
            }

            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any XmpElementBase, including a different subclass, is compared by attributes alone
        // here; XmpMeta overrides this to require the same runtime type.
        if (!(obj instanceof XmpElementBase)) {
            return false;
        }
        return isEqualTo((XmpElementBase) obj);
    }

    @Override
    public int hashCode() {
        // Summing per-entry hashes does not depend on iteration order, so maps with the same
        // entries in a different order hash alike; keys and values are lower-cased first.
        int result = 13;
        Iterator<DictionaryEntry> it = this.attributes.getEntryIterator();
        try {
            while (it.hasNext()) {
                DictionaryEntry current = it.next();
                result += StringHelper.toLowerCurrent((String) current.getKey()).hashCode()
                        + StringHelper.toLowerCurrent((String) current.getValue()).hashCode();
            }
        } finally {
            if (TypeHelper.isType(it, Disposable.class)) {
                ((Disposable) it).dispose();
            }
        }

        result += "XmpElementBase".hashCode();
        return result;
    }
}
