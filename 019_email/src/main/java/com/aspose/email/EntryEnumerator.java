/*
 * Enumerates one document level forward as TaggedValue items: first the flag slots 1 to 16 whose
 * high bit is set, in ascending order, then each stored entry of the current level. hasNext does
 * all the advancing and fills the single reused current object, while next and getCurrent only
 * return it, so hasNext must be called once before each read.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class EntryEnumerator implements IGenericEnumerable<TaggedValue>, IGenericEnumerator
{
    EntryEnumerator(Document3 doc) {
        // Flag bits are taken from the document's flag source when the enumerator is built, and
        // the entries field holds the level's own array reference.
        this.bits = new TwoBitFlags();
        doc.getFlagSource().copyFlagsTo(this.bits);

        this.entries = doc.data.levels[doc.getLevelIndex()].entries;
        current = new TaggedValue();
        this.position = 0;
        TaggedValue.EMPTY.copyTo(this.current);
    }

    TwoBitFlags bits;
    TaggedValue[] entries;
    int position;
    TaggedValue current;

    public final IGenericEnumerator<TaggedValue> iterator() {
        return this;
    }

    public final TaggedValue getCurrent() {
        return this.current;
    }

    public final boolean hasNext() {
        // A slot is yielded only when its high bit is set, and its low bit is passed to the
        // Measurement.
        while (position < 16) {
            position++;

            boolean hi = bits.hasHighBit(position);
            if (hi) {
                boolean lo = bits.hasLowBit(position);
                current.copyKindAndTags(position, new Measurement(lo));
                return true;
            }
        }

        // Without entries, position stays at 16, so every later call returns false until reset.
        if (entries == null)
        {
            TaggedValue.EMPTY.copyTo(current);
            return false;
        }

        // Positions from 17 map to entries[position - 17]. With two entries, calls move position
        // 16→17 (entries[0]), then 17→18 (entries[1]), then 18→19 and stop.
        if (position < 17 + entries.length) {
            position++;
            if (position < 17 + entries.length)
            {
                entries[position - 17].copyTo(current);
                return true;
            }
        }

        TaggedValue.EMPTY.copyTo(current);
        return false;
    }

    public final void reset() {
        position = 0;
        TaggedValue.EMPTY.copyTo(current);
    }

    public final void dispose() {
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return getCurrent();
    }
}
