/*
 * Keeps a set of numbered flags as bits in the low 32 bits of one long. Flag codes 17 to 47 map to
 * bit positions 0 to 30, and larger codes share bit 31. Copies, clones and equality all compare or
 * transfer that single value.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectUtils;
import com.aspose.email.system.Struct;

class FlagSet extends Struct {
	public FlagSet() {
	}

	FlagSet(long value) {
		bits = value;
	}

	long bits;

	boolean isEmpty() {
		return 0 == (bits & 0xFFFFFFFFL);
	}

	boolean isSet(int flag) {
		// Only the low 16 bits of the code count. Code 20 tests bit 3 (mask 8), while code 60
		// tests bit 31 instead.
		return (bits & 0xFFFFFFFFL & (((flag & 0xffff) <= 47) ? (1 << ((flag & 0xffff) - 17))
				: -2147483648L)) != 0;
	}

	void setFlag(int flag) {
		// The shift amount is masked to 0..31 and the mask is cut to 32 bits, so setting never
		// touches the upper half of the long.
		bits |= ((flag & 0xffff) <= 47) ? ((1L << (((flag & 0xffff) - 17) & 31)) & 0xFFFFFFFFL)
				: 2147483648L;
	}

	void clearFlag(int flag) {
		// Codes above 47 keep every bit but 31 by masking with 0x7FFFFFFF, which also clears the
		// upper 32 bits.
		bits &= ((flag & 0xffff) <= 47) ? (~(1 << ((flag & 0xffff) - 17))) : 2147483647L;
	}

	void clear() {
		bits = 0;
	}

	public void copyTo(FlagSet flags) {
		flags.bits = bits;
	}

	public FlagSet copy() {
		FlagSet flags = new FlagSet();
		this.copyTo(flags);
		return flags;
	}

	@Override
	public Object clone() {
		return copy();
	}

	private boolean equalsBits(FlagSet flags) {
		return flags.bits == this.bits;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (this.bits ^ (this.bits >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		assert obj != null;

		if (ObjectUtils.referenceEquals(null, obj))
			return false;

		if (ObjectUtils.referenceEquals(this, obj))
			return true;

		if (!(obj instanceof com.aspose.email.FlagSet))
			return false;

		FlagSet value = (FlagSet) obj;
		return equalsBits(value);
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object target) {
		copyTo((FlagSet) target);
	}

	/**
	 * All 32 flag bits are set, so isSet is true for every code this class maps.
	 */
	static final FlagSet ALL = new FlagSet(4294967295L);
}
