/*
 * Holds a set of flags in the low 32 bits of a long, indexed by ids. An id whose low 16 bits are
 * at most 47 maps to bit (id - 17), and every larger id shares the top bit 0x80000000. ALL has all
 * 32 low bits set. Copying, cloning, equality and hashing all work on the raw value alone.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.g;
import com.belvovio.parser.internal.c.a.e.system.w;

class BitFlags extends w {

	long value;
	
	final static BitFlags ALL = new BitFlags(4294967295L);
	
	public BitFlags()
	{
		
	}
	
	BitFlags(long intValue) {
		this.value = intValue;
	}
	
	final boolean isEmpty() {
		// Only the low 32 bits count, so bits above them never make the set non-empty.
		return 0L == (value & 0xFF_FF_FF_FFL);
	}
	
	final boolean hasBit(int id) {
		// For example, id 20 tests 1 << 3 (bit 3), and id 60 is above 47, so it tests bit 31.
		return 0L != (value & 0xFF_FF_FF_FFL & ((id & 0xFFFF) <= 47 ? 1 << (int)((id & 0xFFFF) - 17) : 0x80_00_00_00L));
	}
	
	final void setBit(int id) {
		// Masking the shift with 0x1F keeps it in 0 to 31, so id 47 sets bit 30 and any id above
		// 47 sets bit 31.
		this.value |= ((id & 0xFFFF) <= 47 ?
				(1L << (int)((id & 0xFFFF) - 17 & 0x1F)) & 0xFF_FF_FF_FFL : 
					0x80_00_00_00L);
	}
	
	final void clearBit(int id) {
		this.value &= ((id & 0xFFFF) <= 47 ? ~(1 << (int)((id & 0xFFFF) - 17)) : 0x7F_FF_FF_FFL);
	}
	
	final void clear() {
		this.value = 0L;
	}

	public void copyTo(BitFlags flags) {
		flags.value = this.value;
	}
	
	public BitFlags copy() {
		BitFlags tempVar = new BitFlags();
		this.copyTo(tempVar);
		return tempVar;
	}
	
	private boolean equalsBits(BitFlags other) {
		return other.value == this.value;
	}
	
	@Override
	public int hashCode() {
		long val = this.value;
		final int prime = 31;
		int result = 1;
		// Folds the high and low halves of the long into one int, then applies the usual 31-based
		// seed.
		result = prime * result + (int) (val ^ (val >>> 32));
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		assert obj != null;
		if (g.b(null, obj))
			return false;
		if (g.b(this, obj))
			return true;
		if (!(obj instanceof BitFlags))
			return false;
		
		return equalsBits((BitFlags) obj);
	}

	@Override
	public Object clone() {
		return this.copy();
	}

	@Override
	public Object Clone() {
		return this.copy();
	}

	@Override
	public void CloneTo(Object obj) {
		this.copyTo((BitFlags) obj);
	}
}
