package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.system.Struct;

/**
 * <p>
 * Structure containing two bits each of 1 to 16 flags.
 * </p>
 * <p>
 * The bits of the internal field are arranged by pairs to encode three states
 * for each flag:
 * </p>
 * <p>
 * <ul>
 * <li>Flag is on.</li>
 * <li>Flag is off.</li>
 * <li>Flag is not set.</li>
 * </ul>
 * </p>
 * <p>
 * Pair number starts at 1. In each pair the high bit marks the flag as set
 * and the low bit holds its value.
 * <ul>
 * <li>high 0 = not set</li>
 * <li>high 1, low 0 = off</li>
 * <li>high 1, low 1 = on</li>
 * </ul>
 * </p>
 * 
 */
class PackedBitFlags extends Struct {
	long bits;

	/**
	 * Indicates that all flags are unset or reset.
	 */
	static PackedBitFlags zero = new PackedBitFlags();

	/**
	 * Indicates that all flags are in an alternating pattern.
	 */
	static PackedBitFlags alternating = new PackedBitFlags();

	static {
		// Indicates that all flags are unset or reset.
		PackedBitFlags.zero = new PackedBitFlags((long) 0);
		// Indicates that all flags are in an alternating pattern.
		PackedBitFlags.alternating = new PackedBitFlags(0x55555555L);
	}

	public PackedBitFlags() {
	}

	PackedBitFlags(long bits) {
		this.bits = bits;
	}

	/**
	 * Returns the integer value that is represented by this structure.
	 * 
	 * @return An integer value representing the value of the structure.
	 */
	final int toInt() {
		return (int) (bits & 0xffffffffL);
	}

	/**
	 * Sets the bitmap field. No validation takes place.
	 */
	final void setValue(int value) {
		this.bits = (long) value;
	}

	/**
	 * Returns true if the index is valid.
	 * 
	 * @param index
	 *            Accessor to different aspects of a set 1 to 16.
	 * @return True if the index is valid.
	 */
	static boolean isValidIndex(int index) {
		return ((index & 0xffff) >= 1)
				&& ((index & 0xffff) <= 16);
	}

	/**
	 * Sets a flag to a state.
	 * 
	 * @param index
	 *            Accessor to different aspects of a set.
	 * @param state
	 *            Boolean state for the flag pair.
	 */
	final void setPairFlag(int index, boolean state) {

		int idx = (((index & 0xffff) - 1) * 2);
		if (state) {
			// 1,1 bits
			bits |= (long) (3 << idx) & 0xffffffffL;

		} else {// high bit set, low bit cleared
			bits &= ~(1 << idx);
			bits |= (long) (2 << idx) & 0xffffffffL;
		}
	}

	/**
	 * Sets all flags to false.
	 */
	final void clear() {
		this.bits = 0;
	}

	/**
	 * Reports true if the high bit of the indicated pair is set, that is, if
	 * the flag has a value.
	 * 
	 * @param index
	 *            Accessor to different aspects of a set.
	 * @return A value indicating if a pair value is set.
	 */
	final boolean isHighBitSet(int index) {
		return 0 != ((bits & 0xffffffffL) & (2 << (((index & 0xffff) - 1) * 2)));
	}

	/**
	 * Reports true if the low bit of the indicated pair is set, or false
	 * otherwise.
	 * 
	 * @param index
	 *            Accessor to different aspects of a set.
	 * @return A value indicating if the flag set.
	 */
	final boolean isLowBitSet(int index) {
		return 0 != ((bits & 0xffffffffL) & (1 << (((index & 0xffff) - 1) * 2)));
	}

	/**
	 * Gets a flag as encoded by its bit pair.
	 * 
	 * @param index
	 *            Accessor to different aspects of a set.
	 * @return State of the flag pair.
	 */
	final UnitValue getFlag(int index) {

		int idx = (((index & 0xffff) - 1) * 2);
		if ((bits & 0xffffffffL & (long) (2 << idx)) != 0) {
			return new UnitValue((0 != (this.bits & 0xffffffffL & 1 << idx)));
		} else {
			return UnitValue.EMPTY;
		}

	}

	/**
	 * Sets the indicated bit pair to a state.
	 * 
	 * @param index
	 *            Accessor to different aspects of a set.
	 * @param state
	 *            Value of the flag pair.
	 */
	final void setFlag(int index, UnitValue state) {
		if (state.isBoolean()) {
			setPairFlag(index, state.isNonZero());
		}
	}

	/**
	 * Merges the flags present in the supplied state into this state.
	 * 
	 * @param source
	 *            Packed bits.
	 */
	final void mergeFrom(PackedBitFlags source) {
		bits = (((bits & 0xffffffffL) & ~((source.bits & 0xffffffffL & ~0x55555555L) >> 1))
				| (source.bits & 0xffffffffL));
	}

	/**
	 * Copies the bits of this instance into the given instance.
	 * 
	 */
	public void copyTo(PackedBitFlags destination) {
		destination.bits = bits;
	}

	/**
	 * Returns a copy of this instance.
	 * 
	 */
	public PackedBitFlags copy() {
		PackedBitFlags destination = new PackedBitFlags();
		this.copyTo(destination);
		return destination;
	}

	/**
	 * Returns a copy of this instance.
	 * 
	 */
	@Override
	public Object clone() {
		return this.copy();
	}

	/**
	 * Equals implementation for bits .
	 * 
	 */
	private boolean sameBits(PackedBitFlags obj) {
		return (obj.bits == this.bits);
	}

	/**
	 * HashCode implementation for PackedBitFlags .
	 * 
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (bits ^ (bits >>> 32));
		return result;
	}

	/**
	 * Equals implementation for PackedBitFlags .
	 * 
	 */
	@Override
	public boolean equals(Object obj) {
		assert (obj != null);
		if (NullSafeEquality.referenceEquals(null, obj))
			return false;
		if (NullSafeEquality.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof PackedBitFlags))
			return false;

		return sameBits((PackedBitFlags) obj);
	}

	@Override
	public Object Clone() {
		return this.copy();
	}

	@Override
	public void CloneTo(Object dststr) {
		this.copyTo((PackedBitFlags) dststr);
	}
}
