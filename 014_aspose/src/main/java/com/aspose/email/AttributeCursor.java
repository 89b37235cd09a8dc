/*
 * Gives a small value-type handle onto one entry of a BlockTable. Reading, appending and clearing
 * all go to the table's attributeSink, and commit moves the measures gathered there into
 * layout.entries at the cursor's index. Cursors are compared and hashed by their table reference
 * and index, and copies point at the same table. Every cursor on one table therefore works through
 * that table's sink.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.system.Struct;

class AttributeCursor extends Struct {
    private BlockTable source;
    private int index;

    public AttributeCursor() { }

    AttributeCursor(BlockTable source, int index) {
        this.source = source;
        this.index = index;
    }

    final int count() {
        return source.attributeSink.sinkLength();
    }

    /**
     * This index is a position in the sink and is unrelated to the cursor's own entry index. It
     * goes straight to appendBreak, which reads the sink's items array.
     */
    final Measure getItem(int index) {
        return this.source.attributeSink.appendBreak(index);
    }

    final void add(Measure value) {
        this.source.attributeSink.retainAttribute(value.copy());
    }

    final void commit() {
        // Add measures first and then commit. scratchBuffer sets the sink's count to zero, so a
        // second commit with no adds in between stores null in the entry.
        this.source.layout.entries[this.index].attributes = this.source.attributeSink.scratchBuffer();
    }

    final void clear() {
        // Unlike commit, clear stores nothing in the entry. The sink's reset releases any
        // group-or-plain measures to the owning store and drops the rest.
        this.source.attributeSink.reset();
    }

    public void copyTo(AttributeCursor other) {
        other.source = this.source;
        other.index = this.index;
    }

    public AttributeCursor duplicate() {
        AttributeCursor clone = new AttributeCursor();
        this.copyTo(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return this.duplicate();
    }

    private boolean equalsContent(AttributeCursor other) {
        // Equality looks only at the table reference, through ArrayComparer.areEqual, and at the
        // entry index. The sink's pending contents are not compared.
        return ArrayComparer.areEqual((Object) other.source, (Object) this.source)
                && other.index == this.index;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        hash = 31 * hash + (this.source == null ? 0 : this.source.hashCode());
        hash = 31 * hash + this.index;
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
        if (!(obj instanceof AttributeCursor)) {
            return false;
        }
        return this.equalsContent((AttributeCursor) obj);
    }

    @Override
	public Object Clone() {
        return this.duplicate();
    }

    @Override
	public void CloneTo(Object target) {
        this.copyTo((AttributeCursor) target);
    }
}
