/*
 * Writes each key/value pair of an array as a pair entry through CalendarWriter2.writePair. It
 * serves as the body of the square-bracket block from writePairs.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.Action;
import com.aspose.email.system.collections.generic.KeyValuePair;

class PairListAction extends Action {
    final KeyValuePair[] pairs;
    final ItemTarget buffer;
    final CalendarWriter2 writer;

    PairListAction(CalendarWriter2 writer, KeyValuePair[] pairs, ItemTarget buffer) {
        this.writer = writer;
        this.pairs = pairs;
        this.buffer = buffer;
    }

    /**
     * An empty array writes nothing. Every key and value must be a non-null Integer, or the
     * unboxing below throws.
     */
    public void apply(Integer indent) {
        int i = 0;
        KeyValuePair[] source = this.pairs;
        int count = source.length;

        for (int index = 0; index < count; ++index) {
            final KeyValuePair pair = source[index];
            // every entry after the first is preceded by a comma
            this.writer.writePair(this.buffer, indent.intValue(), i++ > 0, (String) null, ((Integer) pair.getKey()).intValue(), ((Integer) pair.getValue()).intValue());
        }

    }

    @Override
    public void invoke(Object value) {
        this.apply((Integer) value);
    }
}
