/*
 * Base for XMP elements that carry a name-to-value attribute map keyed through
 * StringComparers.keyComparer(). Subclasses read and write the protected map directly.
 * setAttribute inserts or overwrites, getAttribute returns null for an absent name, and equality
 * compares the two maps with values matched ignoring case. hashCode sums a hash for each entry, so
 * its result does not depend on the order in which the map is iterated.
 */
package com.aspose.email.internal.xmp.model;

import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.util.ObjectUtils;
import com.aspose.email.internal.core.StringComparers;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.util.Iterator;

public abstract class XmpAttributes {

    protected final Dictionary<String, String> attributes = new Dictionary<String, String>(StringComparers.keyComparer());

    protected XmpAttributes() {
    }

    public void setAttribute(String name, String value) {
        if (!this.attributes.containsKey(name)) {
            this.attributes.addItem(name, value);
        } else {
            this.attributes.set_Item(name, value);
        }
    }

    public String getAttribute(String name) {
        if (!this.attributes.containsKey(name)) {
            return null;
        }
        return this.attributes.get_Item(name);
    }

    /**
     * Two instances are equal when both maps are the same object, or when they have the same size
     * and every key here is found in the other with an OrdinalIgnoreCase-equal value. Because the
     * sizes match, this one-way check also covers the other side. Two empty maps are equal.
     */
    public final boolean attributesEqual(XmpAttributes otherValue) {
        if (otherValue == null) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this.attributes, otherValue.attributes)) {
            return true;
        }
        if (this.attributes.size() == otherValue.attributes.size()) {
            if (this.attributes.size() == 0) {
                return true;
            }
            Iterator iterator = this.attributes.iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair pair = (KeyValuePair) iterator.next();
                    if (!otherValue.attributes.containsKey((String) pair.getKey())) {
                        return false;
                    }
                    String otherAttributeValue = otherValue.attributes.get_Item((String) pair.getKey());
                    if (!StringUtil.compareOptionsEquals((String) pair.getValue(), otherAttributeValue, StringComparison.OrdinalIgnoreCase)) {
                        return false;
                    }
                }
                return true;
            } finally {
                // Runs on every exit, including the early return false, so a disposable enumerator
                // is released there too.
                if (TypeCaster.iteratorIs(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Delegates to attributesEqual after casting obj to XmpAttributes.
        return attributesEqual(TypeCaster.cast(obj, XmpAttributes.class));
    }

    @Override
    public int hashCode() {
        // Starts at 13 and adds the normalized key hash and the normalized value hash for each
        // entry. For example, an empty map yields 13 plus the hash of "XmpElementBase".
        int hashCode = 13;
        Iterator iterator = attributes.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair pair = (KeyValuePair) iterator.next();
                hashCode += StringUtil.normalize((String) pair.getKey()).hashCode() + StringUtil.normalize((String) pair.getValue()).hashCode();
            }
        } finally {
            if (TypeCaster.iteratorIs(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return hashCode + "XmpElementBase".hashCode();
    }
}
