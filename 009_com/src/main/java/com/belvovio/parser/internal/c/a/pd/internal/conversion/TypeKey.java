/*
 * Builds lookup keys from a class plus an exact-match flag, and folds both into a hash computed
 * once in the constructor. Equality and hashCode both rest on that stored hash, so the type and
 * the flag are never compared directly once a key is built.
 */
package com.belvovio.parser.internal.c.a.pd.internal.conversion;

import com.belvovio.parser.internal.c.a.pd.internal.helpers.HashCodeHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;

public class TypeKey {
    private final Class type;

    private final boolean exactMatch;

    private int hash;

    private TypeKey(Class type) {
        this(type, false);
    }

    private TypeKey(Class type, boolean exactMatch) {
        this.type = type;
        this.exactMatch = exactMatch;
        this.hash = 17;
        // Starting from 17, each step multiplies the running hash by 37 and adds one part: 17*37 =
        // 629 plus the type's hash, then that sum times 37 plus the boxed flag's hash.
        hash = 37 * this.hash + HashCodeHelper.hashOf(type);
        hash = 37 * this.hash + HashCodeHelper.hashOf(ValueConverter.box(exactMatch));
    }

    public static TypeKey of(Class type) {
        return new TypeKey(type);
    }

    public static TypeKey ofExact(Class type) {
        return new TypeKey(type, true);
    }

    // Keys are compared by their combined hash of type and match mode.
    @Override
    public boolean equals(Object obj) {
        TypeKey other = ValueConverter.<TypeKey>cast(obj, TypeKey.class);
        // When the cast gives null, there is no key to match, so equals returns false before the
        // hash is read.
        if (ElementNameUtil.referenceEquals(null, other))
            return false;
        if (ElementNameUtil.referenceEquals(this, other))
            return true;
        return (IntParser.areEqual(hash, other.hash));
    }

    @Override
    public int hashCode() {
        return hash;
    }
}
