/*
 * Adds a settable integer index, 0 until setIndex is called, to RecurrenceRule2. Its string form
 * is a format pattern filled with the superclass's toString text and that index.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class IndexedObject extends RecurrenceRule2 {
    private int index;

    public final int getIndex() {
        return index;

    }

    final void setIndex(int value) {
        index = value;

    }

    @Override
    public String toString() {
        return StringHelper.format(StringDecoder.decodeString(new byte[]{}), super.toString(), getIndex());
    }

}
