/*
 * Refers to one frame of a ProcessingContext by its index, and lets the context's processor insert
 * element descriptors and swap that frame's state. It behaves as a value type: copies, clones and
 * equality all work on the pair of context and index. Copies share the same context object; only
 * the handle itself is new.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EncodingComparer;
import com.aspose.email.system.Struct;

class ContextHandle extends Struct {
    private ProcessingContext context;

    private int _index;

    public ContextHandle() {
    }

    ContextHandle(ProcessingContext context, int index) {
        this.context = context;
        this._index = index;
    }

    /**
     * The processor receives a duplicate of the descriptor rather than the caller's instance, with
     * 0 as the first argument.
     */
    final void insertElement(int pos, ElementDescriptor descriptor) {
        this.context.processor.insert(0, pos, descriptor.duplicate());
    }

    // Hands the frame's state to the processor and stores the returned state back into the frame.
    final void exchangeState() {
        // Each frame field is wrapped in a one-element array so the processor can hand back a
        // replacement in slot 0, the usual Java way to pass arguments by reference.
        TypedValue[][] values = {this.context.frameSet.frames[this._index].values};
        SequenceBitSet[] bitSets = {this.context.frameSet.frames[this._index].bitSet};
        ImapSequenceSet[] sequenceSets = {this.context.frameSet.frames[this._index].sequenceSet};
        this.context.processor.exchange(values, bitSets, sequenceSets);
        // The values array is replaced outright. The returned bit set and sequence set are instead
        // copied into the frame's existing objects, which keep their identity.
        this.context.frameSet.frames[this._index].values = values[0];
        bitSets[0].copyTo(this.context.frameSet.frames[this._index].bitSet);
        sequenceSets[0].copyTo(this.context.frameSet.frames[this._index].sequenceSet);
    }

    public void copyTo(ContextHandle value) {
        value.context = context;
        value._index = _index;
    }

    public ContextHandle duplicate() {
        ContextHandle result = new ContextHandle();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return this.duplicate();
    }

    private boolean fieldsEqual(ContextHandle other) {
        // Contexts are compared through EncodingComparer.areEqual and indexes by value. hashCode
        // mixes the same two fields, so equal handles hash alike.
        return EncodingComparer.areEqual(other.context, context) && other._index == _index;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null context counts as 0. For example, with a null context and index 4 the result is
        // 31*(31*1+0)+4 = 965.
        result = prime * result + ((context == null) ? 0 : context.hashCode());
        result = prime * result + this._index;
        return result;
    }

    @Override
    public boolean equals(Object value) {
        assert value != null;
        if (EncodingComparer.referenceEquals(null, value)) {
            return false;
        }
        if (EncodingComparer.referenceEquals(this, value)) {
            return true;
        }
        if (!(value instanceof ContextHandle)) {
            return false;
        }

        return this.fieldsEqual((ContextHandle) (value instanceof ContextHandle ? value : null));
    }

    @Override
    public Object Clone() {
        return this.duplicate();
    }

    @Override
    public void CloneTo(Object value) {
        // Throws ClassCastException if value is not a ContextHandle.
        this.copyTo((ContextHandle) value);
    }
}
