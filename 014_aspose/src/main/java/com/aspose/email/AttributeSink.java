/*
 * Collects Measure values in a growable array until they are handed off. retainAttribute appends a
 * value, scratchBuffer returns a copy trimmed to size and empties the sink, and reset empties the
 * sink after releasing group-or-plain entries to the owning ChunkStore. count is the number of
 * live slots, and slots at or past count are reused by later appends. Copies made by copyTo or
 * ensureSink share the same items array but keep their own count.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class AttributeSink extends Struct {
	ChunkStore owner;
    Measure[] items;
    int count;

    public AttributeSink() { }

    AttributeSink(ChunkStore owner) {
        this.owner = owner;
        this.items = null;
        this.count = 0;
    }

    final int sinkLength() {
        return this.count;
    }

    final Measure appendBreak(int index) {
        return this.items[index];
    }

    final void retainAttribute(Measure attribute) {
        if (this.items == null) {
            // The first append allocates 4 slots. When count reaches the array length, the array
            // doubles (4, 8, 16 and so on), and only the first count entries are copied across.
            this.items = (Measure[]) (Measure[]) Array.unboxing(Array.createInstance(TypeHelper.getType(Measure.class), 4));
        } else if (this.count == this.items.length) {
            Measure[] newItems = (Measure[]) (Measure[]) Array.unboxing(Array.createInstance(TypeHelper.getType(Measure.class), this.count * 2));
            Array.copy(Array.boxing(this.items), 0, Array.boxing(newItems), 0, this.count);
            this.items = newItems;
        }
        attribute.copyTo(this.items[this.count++]);
    }

    final Measure[] scratchBuffer() {
        // An empty sink returns null rather than an empty array, so AttributeCursor.commit stores
        // null in that case.
        if (this.count == 0) {
            return null;
        }
        // The result has exactly count elements. For example, 3 live items in an 8-slot array give
        // a 3-element array, and the larger items array is kept for reuse.
        Measure[] buffer = (Measure[]) (Measure[]) Array.unboxing(Array.createInstance(TypeHelper.getType(Measure.class), this.count));
        Array.copy(Array.boxing(this.items), 0, Array.boxing(buffer), 0, this.count);
        // Setting count to zero makes the hand-off empty the sink. Unlike reset, this path
        // releases nothing through the owner.
        this.count = 0;
        return buffer;
    }

    final void reset() {
        for (int i = 0; i < this.count; ++i) {
            // Only measures for which isGroupOrPlain is true are released to the owner. All others
            // are dropped simply by setting count back to zero.
            if (this.items[i].isGroupOrPlain()) {
                this.owner.releaseReference(this.items[i].copy());
            }
        }
        this.count = 0;
    }

    public void copyTo(AttributeSink other) {
        other.owner = this.owner;
        other.items = this.items;
        other.count = this.count;
    }

    public AttributeSink ensureSink() {
        AttributeSink clone = new AttributeSink();
        this.copyTo(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return this.ensureSink();
    }

    private boolean equalsContent(AttributeSink other) {
        // Two sinks match only when the owner, the items array (through ArrayComparer.areEqual)
        // and count all match. hashCode uses the same three fields.
        return ArrayComparer.areEqual((Object) other.owner, (Object) this.owner)
                && ArrayComparer.areEqual(other.items, this.items)
                && other.count == this.count;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        hash = 31 * hash + (this.owner == null ? 0 : this.owner.hashCode());
        hash = 31 * hash + Arrays.hashCode(this.items);
        hash = 31 * hash + this.count;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ArrayComparer.referenceEquals(null, obj)) {
            return false;
        }
        if (ArrayComparer.referenceEquals((Object) this, (Object) obj)) {
            return true;
        }
        if (!(obj instanceof AttributeSink)) {
            return false;
        }
        return this.equalsContent((AttributeSink) obj);
    }

    @Override
	public Object Clone() {
        return this.ensureSink();
    }

    @Override
	public void CloneTo(Object target) {
        this.copyTo((AttributeSink) target);
    }
}
