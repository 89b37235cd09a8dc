/*
 * Holds one decoded entry: the constructor passes its own new key instance to sourceKey.Q, and
 * getKey returns that instance.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.Q;

class PropertyPair {

    private final Q key = new Q();
    private final Object value;

    public PropertyPair(Q sourceKey, Object value) {
        sourceKey.Q(this.key);
        this.value = value;
    }

    public final Q getKey() {
        return this.key;
    }
    
    public final Object getValue() {
        return this.value;
    }
    
}
