/*
 * One keyed group of entries used by SlotTable: a 50-element AttributeSpec array kept sorted by
 * key, a count, a bit index of the keys held, link flags and a lookup cursor.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;

class Slot
{
    int size;
    TwoBitFlags links;
    int cursor;
    int key;
    final AttributeSpec[] entries;
    BitFlags index;
    
    Slot(final int key) {
        this.links = new TwoBitFlags();
        this.index = new BitFlags();
        this.key = key;
        this.entries = (AttributeSpec[])Array.unboxing(Array.createInstance(TypeCast.toType(AttributeSpec.class), 50));
    }
    
    /**
     * Prepares a reused slot for a new key; the old entries stay in the array, but size 0 hides
     * them.
     */
    final void reset(final int key) {
        this.key = key;
        this.links.clear();
        this.index.reset();
        this.size = 0;
        this.cursor = 0;
    }
}
