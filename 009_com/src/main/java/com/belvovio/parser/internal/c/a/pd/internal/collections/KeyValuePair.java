/*
 * Holds one key and one value as a mutable pair with value equality, and serves as the element
 * type of the dictionary collections. The class registers a factory with ImageHelper that builds
 * empty pairs. Copies are made by creating an empty pair and filling both fields through copyTo,
 * which clone, Clone and CloneTo all reuse.
 */
package com.belvovio.parser.internal.c.a.pd.internal.collections;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.runtime.ImageHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.runtime.ObjectFactory;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.runtime.OptionsBase;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.common.TypeMarker;

@TypeMarker
public class KeyValuePair<TKey, TValue> extends OptionsBase {

    private TKey key;
    private TValue value;

    public KeyValuePair() {
    }

    public TKey getKey() {
        return key;
    }

    public TValue getValue() {
        return value;
    }

    public KeyValuePair(TKey key, TValue value) {

        this.key = key;
        this.value = value;
    }

    static {
        // Registration runs once, when the class is loaded, so generic code can create an empty
        // pair through the factory's create method.
        ImageHelper.registerFactory(KeyValuePair.class, new ObjectFactory() {
            public KeyValuePair newInstance() {
                return new KeyValuePair();
            }

            @Override
            public Object create() {

                return newInstance();
            }
        });
    }

    /**
     * Formats the pair as "[key, value]"; a null key or value prints as empty text.
     */
    @Override
    public String toString() {
        return Strings.concat("[",
                this.getKey() != null ? this.getKey().toString() : "",
                ", ",
                this.getValue() != null ? this.getValue().toString() : "", "]");

    }

    /**
     * Shallow copy: it assigns the field references, so source and target then share the same key
     * and value objects.
     */
    public void copyTo(KeyValuePair valuePair) {
        valuePair.key = this.key;
        valuePair.value = this.value;
    }

    public KeyValuePair copy() {
        KeyValuePair result = new KeyValuePair();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean equalsEntry(KeyValuePair keyValuePair) {
        return ArrayComparer.objectEquals(keyValuePair.key, this.key)
                && ArrayComparer.objectEquals(keyValuePair.value, this.value);
    }

    /**
     * Any KeyValuePair can be equal, whatever its type parameters, and key and value are compared
     * through ArrayComparer.objectEquals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof KeyValuePair)) return false;

        return equalsEntry((KeyValuePair) obj);
    }

    /**
     * Consistent with {@link #equals(Object)}.
     */
    @Override
    public int hashCode() {
        // Example: key hash 1 and value hash 2 give 31 * 1 + 2 = 33; a null key or value
        // contributes 0.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    /**
     * Fills an existing target in place; a target that is not a KeyValuePair throws
     * ClassCastException at the cast.
     */
    @Override
    public void CloneTo(Object oTarget) {
        copyTo((KeyValuePair) oTarget);

    }
}
