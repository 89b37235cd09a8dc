package com.belvovio.parser.internal.c.a.s.internal.emfplus;

import com.belvovio.parser.internal.c.a.s.ms.System.ObjectUtil;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

/**
 * A state record that carries the index of a graphics state on the state stack.
 */
public class StackIndexRecord extends StateRecord {
    
    /*
     * A 32-bit unsigned integer that specifies the index of the graphics state.
     */
	private long stackIndex;
	
    /**
     * Initializes a new instance of the {@link StackIndexRecord} class.
     */
    public StackIndexRecord() {
        // Only this constructor sets the record type; the one taking a previous record leaves it
        // to the base.
        setType((short) 16421);
    }

    /**
     * Initializes a new instance of the {@link StackIndexRecord} class with
     * previous record
     *
     * @param previousRecord The previous record.
     */
    public StackIndexRecord(EmfPlusRecord previousRecord) {
        super(previousRecord);
    }

	/**
     * Gets an Object that specifies the index of the graphics state.
     * Valid values:  MUST be set to an unsigned 32-bit index of the graphics state.
     * @return An Object that specifies the index of the graphics state.
     * Valid values:  MUST be set to an unsigned 32-bit index of the graphics state.
     */
    public final long getStackIndex()
    {
        // A long holds the unsigned 32-bit range 0 through 4294967295. The setter does not enforce
        // that range.
        return stackIndex;
    }

	/**
     * Sets an Object that specifies the index of the graphics state.
     * Valid values:  MUST be set to an unsigned 32-bit index of the graphics state.
     * @param value An Object that specifies the index of the graphics state.
     * Valid values:  MUST be set to an unsigned 32-bit index of the graphics state.
     */
    public final void setStackIndex(long value)
    {
        stackIndex = value;
    }
	
    protected final boolean isEqualTo(StackIndexRecord other) {
        // Combines the StateRecord comparison with the index, so both parts must match.
        return super.isEqualTo(other) && getStackIndex() == other.getStackIndex();
    }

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
        return isEqualTo((StackIndexRecord) obj);
    }

    @Override
    public int hashCode() {
        // The (int) cast keeps only the low 32 bits, so an index of 4294967295 hashes as -1.
        // Indexes that differ only above bit 31 collide, and equals still tells them apart.
        return super.hashCode() * 397 ^ (int) getStackIndex();
    }

    @Override
    public String toString() {
        return StringHelper.format("{0}, StackIndex: {1}", super.toString(), getStackIndex());
    }

    @Override
    public int computeDataSize() {
        // Always 4 bytes, the size of the 32-bit index, whatever the stored value.
        return 4;
    }
	
}
