package com.aspose.email;

import com.aspose.email.internal.b.EncodingComparer;
import com.aspose.email.system.Struct;

/// <summary>
/// Represents a pointer from the navigator to the document.
/// </summary>
class DocumentPointer extends Struct {
    public DocumentPointer() {
    }

    /// <summary>
    /// NodeTreeBuffer
    /// </summary>
    NodeTreeBuffer table;
    /// <summary>
    /// Index
    /// </summary>
    int index;

    /// <summary>
    /// Initializes a new instance.
    /// </summary>
    /// <param name="tree">The tree.</param>
    /// <param name="index">The index.</param>
    DocumentPointer(NodeTreeBuffer tree, int index) {
        this.table = tree;
        this.index = index;
    }

    /// <summary>
    /// Returns the node as an entry.
    /// </summary>
    final ElementDescriptor toEntry() {
        return new ElementDescriptor((byte) 3, this.index);
    }

    /// <summary>
    /// Gets the index.
    /// </summary>
    final int getIndex() {
        return this.index;
    }

    /// <summary>
    /// Returns node name.
    /// </summary>
    final String getName() {
        return this.table.strings[this.index].name;
    }

    /// <summary>
    /// Increments the lifetime counter of the string.
    /// </summary>
    final void increment() {
        if (this.table.strings[this.index].refCount != Integer.MAX_VALUE)
            this.table.strings[this.index].refCount++;
    }

    /// <summary>
    /// Decrements the lifetime counter of the string.
    /// At zero, the string is released from the table.
    /// </summary>
    final void release() {
        if ((this.table.strings[this.index].refCount != Integer.MAX_VALUE)
                && ((--(this.table.strings[this.index].refCount)) == 0))
            this.table.releaseString(this.copy());


        index = -1;
    }

    /// <summary>
    /// Copies this instance to target instance.
    /// </summary>
    /// <param name="target">Target.</param>
    public void copyTo(DocumentPointer target) {
        target.table = this.table;
        target.index = this.index;
    }

    /// <summary>
    /// Returns a copy of this instance.
    /// </summary>
    public DocumentPointer copy() {
        DocumentPointer result = new DocumentPointer();
        this.copyTo(result);
        return result;
    }

    /// <summary>
    /// Returns a copy of this instance.
    /// </summary>
    @Override
    public Object clone() {
        return copy();
    }

    /// <summary>
    /// Helper method to compare to DocumentPointer instance
    /// </summary>
    /// <param name="other">The other DocumentPointer to compare</param>
    /// <returns>value indicating whether both instance are equal</returns>
    private boolean equalsPointer(DocumentPointer other) {
        return (EncodingComparer.areEqual(other.table, this.table) && (other.index == this.index));
    }

    /// <summary>
    /// Gets the hash code for this DocumentPointer instance
    /// </summary>
    /// <returns>The hash code</returns>
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = (prime * result) + (this.table == null ? 0 : this.table.hashCode());
        result = (prime * result) + (this.index);
        return result;
    }

    /// <summary>
    /// Compares this DocumentPointer instance with another
    /// </summary>
    /// <param name="obj">The other DocumentPointer instance to check equality</param>
    /// <returns></returns>
    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (EncodingComparer.referenceEquals((Object) null, obj))
            return false;

        if (EncodingComparer.referenceEquals(this, obj))
            return true;

        if (!(obj instanceof DocumentPointer))
            return false;

        return this.equalsPointer((DocumentPointer) (obj));
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object destRef) {
        this.copyTo((DocumentPointer) (destRef));
    }


}
