package com.belvovio.parser.internal.c.a.s.internal.emfplus;

import com.belvovio.parser.internal.core.drawing.shared.ms.System.ObjectUtil;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.StringHelper;

/**
 * Save-state record that carries a stack index.
 */
public class SaveStateRecord extends StateRecord {

    private long stackIndex;

    public SaveStateRecord() {
        setType((short) 16421);
    }

    public SaveStateRecord(EmfPlusRecord other) {
        super(other);
    }

    /// <summary>
    /// Gets or sets the stack index of this record.
    /// </summary>
    public final long getStackIndex() {
        return this.stackIndex;
    }

    /**
     * Held as a long, but computeDataSize reserves only 4 bytes for it and the hash uses only its
     * low 32 bits.
     */
    public final void setStackIndex(long value) {
        this.stackIndex = value;
    }

    /// <summary>
    /// Determines if object is equal to another object of the same type.
    /// </summary>
    /// <param name="other">Another object to compare.</param>
    /// <returns>A value indicating whether object is equal to another object of the same type.</returns>
    protected final boolean isEqualTo(SaveStateRecord other) {
        // The super call resolves to EmfPlusRecord, so type, flags, size and dataSize must match
        // as well as the stack index.
        return (super.isEqualTo(other) && getStackIndex() == other.getStackIndex());
    }

    /// <summary>
    /// Determines whether the specified object is equal to this instance.
    /// </summary>
    /// <param name="obj">The object to compare with this instance.</param>
    /// <returns>
    /// <c>true</c> if the specified object is equal to this instance; otherwise, <c>false</c>.
    /// </returns>
    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        if (ObjectUtil.getType(obj) != ObjectUtil.getType(this)) {
            return false;
        }
        return this.isEqualTo((SaveStateRecord) obj);
    }

    /// <summary>
    /// Returns a hash code for this instance.
    /// </summary>
    /// <returns>
    /// A 32-bit signed integer that is the hash code for this instance.
    /// </returns>
    @Override
    public int hashCode() {
        int result = 0;
        // The base hash includes the context, so equal records with different contexts hash
        // differently.
        result = (result * 397) ^ (super.hashCode());
        result = (result * 397) ^ (int) getStackIndex();
        return result;
    }

    /// <summary>
    /// returns a string that represents the current object.
    /// </summary>
    /// <returns>A string that represents the current object.</returns>
    @Override
    public String toString() {
        return StringHelper.format(
                "{0}, StackIndex: {1}",
                super.toString(),
                getStackIndex());
    }

    @Override
    public int computeDataSize() {
        // The stack index is the only data, so getRecordSize returns 16.
        return 4;
    }
}
