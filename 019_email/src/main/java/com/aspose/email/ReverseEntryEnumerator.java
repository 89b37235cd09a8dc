/*
 * Enumerates the same items as EntryEnumerator in reverse order: the stored entries from last to
 * first, then the flag slots 16 down to 1 whose high bit is set. hasNext moves position and fills
 * the reused current object, and next only returns it.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ReverseEntryEnumerator implements IGenericEnumerable<TaggedValue>, IGenericEnumerator
{
    ReverseEntryEnumerator(Document3 doc) {
        this.bits = new TwoBitFlags();
        doc.getFlagSource().copyFlagsTo(this.bits);

        this.entries = doc.data.levels[doc.getLevelIndex()].entries;
        // Position starts one past the last entry; with no entries, enumeration begins directly at
        // the flag slots.
        this.position = 17 + (entries == null ? 0 : entries.length);
        this.current = new TaggedValue();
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
        if (position <= 17) {
            // Slots are checked from 16 down to 1. Once position reaches 1, every call returns
            // false until reset.
            while (position > 1) {
                position--;
                boolean hi = bits.hasHighBit(position);
                if (hi) {
                    boolean lo = bits.hasLowBit(position);
                    current.copyKindAndTags(position, new Measurement(lo));
                    return true;
                }
            }

            TaggedValue.EMPTY.copyTo(current);
            return false;
        }

        // With two entries, position goes 19→18 (entries[1]), then 18→17 (entries[0]); at 17 the
        // flag loop takes over.
        position--;
        entries[position - 17].copyTo(current);
        return true;
    }

    public final void reset() {
        position = 17 + (entries == null ? 0 : entries.length);
        TaggedValue.EMPTY.copyTo(current);
    }

    public final void dispose() {
        // After dispose, reset starts at 17, so only flag slots are produced.
        entries = null;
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
