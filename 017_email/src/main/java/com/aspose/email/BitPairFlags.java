/*
 * Packs sixteen tri-state flags into the low 32 bits of a long, two bits per index 1 to 16. The
 * upper bit of each pair marks the flag as set, and the lower bit holds its value. getPair and
 * setPairFrom convert between one pair and a PropertyValue, and merge lays another set over this
 * one.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectUtil;
import com.aspose.email.system.Struct;

class BitPairFlags extends Struct {

	long bits;

	static BitPairFlags EMPTY = new BitPairFlags(0L);

	static BitPairFlags PATTERN = new BitPairFlags(0x55555555L);

	public BitPairFlags() {
	}

	BitPairFlags(long bits) {
		this.bits = bits;
	}

	int asInt() {
		return (int) (bits & 0xFFFFFFFFL);
	}

	void setBits(int bits) {
		this.bits = bits;
	}

	static boolean isValidIndex(int physicalIndex) {
		return (physicalIndex & 0xFFFF) >= 1 && (physicalIndex & 0xFFFF) <= 16;
	}

	void setPair(int physicalIndex, boolean value) {
		// For example, index 3 gives shift 4, so the pair is bits 4 and 5. Setting true ORs in
		// 0x30, while setting false clears bit 4 and sets bit 5, leaving 0x20.
		int shift = ((physicalIndex & 0xFFFF) - 1) * 2;

		if (value) {
			bits |= (3L << (shift & 0x1F)) & 0xFFFFFFFFL;
		} else {
			bits &= ~(int) (1 << shift);
			bits |= (2L << (shift & 0x1F)) & 0xFFFFFFFFL;
		}
	}

	void clearBits() {
		bits = 0L;
	}

	boolean hasSecondBit(int physicalIndex) {
		return 0L != (bits & 0xFFFFFFFFL & (2 << ((physicalIndex & 0xFFFF) - 1) * 2));
	}

	boolean hasFirstBit(int physicalIndex) {
		return 0L != (bits & 0xFFFFFFFFL & (1 << ((physicalIndex & 0xFFFF) - 1) * 2));
	}

	PropertyValue getPair(int physicalIndex) {
		int shift = ((physicalIndex & 0xFFFF) - 1) * 2;

		// If the upper bit is clear, the result is UNDEFINED whatever the lower bit holds.
		if ((bits & 0xFFFFFFFFL & (2 << shift)) != 0) {
			return new PropertyValue(0L != (bits & 0xFFFFFFFFL & (1 << shift)));
		}

		return PropertyValue.UNDEFINED;
	}

	void setPairFrom(int index, PropertyValue value) {
		if (value.hasValue()) {
			setPair(index, value.booleanValue());
		}
	}

	void merge(BitPairFlags that) {
		// The mask ~0x55555555 keeps only the other set's upper bits, and shifting them right by
		// one clears this set's value bits under them before that.bits is ORed in. Pairs set in
		// that override pairs here, and other pairs stay as they were. Example: this pair 3
		// (true), that pair 2 (false); the mask clears bit 0, giving 2, and the OR keeps 2
		// (false).
		bits = bits & 0xFFFFFFFFL & ~((that.bits & 0xFFFFFFFFL & ~0x55555555L) >> 1) | that.bits & 0xFFFFFFFFL;
	}
	
	public void copyTo(BitPairFlags value) {
		value.bits = this.bits;
	}
	
	public BitPairFlags copy() {
		BitPairFlags v = new BitPairFlags();
		this.copyTo(v);
		return v;
	}

	@Override
	public Object clone() {
		return copy();
	}

	private boolean sameBits(BitPairFlags that) {
		return that.bits == this.bits;
	}

	@Override
	public boolean equals(Object obj) {
		assert obj != null;

		if (ObjectUtil.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectUtil.referenceEquals(this, obj)) {
			return true;
		}
		if (!(obj instanceof BitPairFlags)) {
			return false;
		}
		return sameBits((BitPairFlags) obj);
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object x0) {
		copyTo((BitPairFlags) x0);
	}
}
