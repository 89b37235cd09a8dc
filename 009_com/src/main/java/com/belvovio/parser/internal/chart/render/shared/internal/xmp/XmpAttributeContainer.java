/*
 * Keeps string attributes in a dictionary whose keys compare ordinally and ignore case. It offers
 * add-or-replace setting, null-returning lookup, and equality and hashing built from the attribute
 * pairs. Subclasses read the protected attributes field directly when they serialize, so entries
 * written through setAttribute appear in their output. equals accepts any object and delegates to
 * equalsAttributes, and hashCode lowercases keys and values so that keys differing only in case
 * hash the same.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.xmp;

import com.belvovio.parser.internal.chart.render.shared.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.shared.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.chart.render.shared.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.shared.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.shared.ms.System.GenericEquatable;
import com.belvovio.parser.internal.chart.render.shared.ms.System.ObjectUtil;
import com.belvovio.parser.internal.chart.render.shared.ms.System.StringComparer;
import com.belvovio.parser.internal.chart.render.shared.ms.System.StringHelper;

import java.util.Iterator;

/**
 * A base class for XMP properties which have attributes.
 */
public abstract class XmpAttributeContainer implements GenericEquatable<XmpAttributeContainer> {

    /**
     * Collection of properties
     */
    protected final Dictionary<String, String> attributes;

    /**
     * Creates the instance.
     */
    protected XmpAttributeContainer() {
        // Keys ignore case, so "xmlns:RDF" and "xmlns:rdf" address the same entry and the later
        // value replaces the earlier one.
        attributes = new Dictionary<String, String>(StringComparer.getOrdinalIgnoreCase());
    }

    /**
     * Sets the attribute value.
     *
     * @param name  The attribute name
     * @param value The attribute value
     */
    public void setAttribute(String name, String value) {
        // A new key is added and an existing one is overwritten, so the last value set always
        // wins.
        if (!attributes.containsKey(name)) {
            attributes.addItem(name, value);
        } else {
            attributes.set_Item(name, value);
        }
    }

    /**
     * Gets the attribute value.
     *
     * @param name The attribute name
     * @return The attribute value
     */
    public String getAttribute(String name) {
        // A missing key returns null rather than throwing, so callers cannot tell an absent key
        // from a stored null value.
        if (!attributes.containsKey((name))) {
            return null;
        }
        return attributes.get_Item(name);
    }

    /**
     * Compares with other collection of attributes are equal.
     *
     * @param other The second instance for comparison
     * @return true if the objects are equal
     */
    public final boolean equalsAttributes(XmpAttributeContainer other) {
        if (other == null) {
            return false;
        }

        // When both containers share one dictionary, they are equal without comparing entries.
        if (ObjectUtil.referenceEquals(attributes, other.attributes)) {
            return true;
        }

        // The sizes must match first. With equal sizes, finding every key of this container in the
        // other proves the key sets are the same.
        if (attributes.size() == other.attributes.size()) {
            if (attributes.size() == 0) {
                return true;
            }

            Iterator<KeyValuePair<String, String>> en = attributes.entries();
            try {
                while (en.hasNext()) {
                    KeyValuePair<String, String> entry = en.next();
                    if (!other.attributes.containsKey(entry.getKey())) {
                        return false;
                    }
                    String value = other.attributes.get_Item(entry.getKey());
                    // Values are compared with StringHelper.equalsComparison using mode 5. A
                    // single mismatch makes the containers unequal.
                    if (!StringHelper.equalsComparison(entry.getValue(), value, (short) 5)) {
                        return false;
                    }
                }
            } finally {
                if (TypeHelper.isInstance(en, Disposable.class)) {
                    ((Disposable) en).dispose();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        return equalsAttributes(TypeHelper.cast(obj, XmpAttributeContainer.class));
    }

    @Override
    public int hashCode() {
        // Summing the per-entry hashes makes the result independent of iteration order. For
        // example, {a=x, b=y} and {b=y, a=x} give the same hash.
        int hash = 13;
        Iterator<KeyValuePair<String, String>> iterator = attributes.entries();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<String, String> entry = iterator.next();
                hash += StringHelper.toLowerCurrent(entry.getKey()).hashCode() + StringHelper.toLowerCurrent(entry.getValue()).hashCode();
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // A constant string hash is added to the sum, so an empty container hashes to 13 plus that
        // value.
        return hash + "XmpElementBase".hashCode();
    }
}
