/*
 * Immutable key that splits a value into a low 5-bit part and the bits above it, or rebuilds the
 * value from those two parts. Equality and hashing use only the packed value. Only objects of
 * exactly the same runtime type compare equal.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;

// Packs a 5-bit low part and the remaining high bits into one 32-bit value.
class PackedKey {
	
	public PackedKey(long i) {
		
		packed = i;
		// Only the low 32 bits of i are split. Example: 101 gives highBits 3 and lowBits 5.
		highBits = (i & 0xFFFFFFFFL) >> 5L;
		lowBits = (short)((i & 0xFFFFFFFFL) & 0x1F);
		
	}
	public PackedKey(short i, long j) {
		
		lowBits = i;
		highBits = j;
		// j is shifted and cut to 32 bits, and lowBits is cast to byte before the OR. Example:
		// lowBits 5 and highBits 3 pack to 96 | 5 = 101.
		packed = ((j << 5) & 0xFFFFFFFFL) | (byte)lowBits;
	}
	private final short lowBits;

	public final short getLowBits() {
		return lowBits;
	}

	private final long highBits;

	public final long getHighBits() {
		return highBits;
	}

	private final long packed;

	public final long getPacked() {
		return packed;
	}

	protected final boolean samePacked(PackedKey key) {
		return packed == key.packed;
	}

	public boolean equals(Object obj) {
	    if (NullSafeEquality.referenceEquals(null, obj)) {
	        return false;
	    }
	    if (NullSafeEquality.referenceEquals(this, obj)) {
	        return true;
	    }
	    if (NullSafeEquality.getType(obj) != NullSafeEquality.getType(this)) {
	        return false;
	    }

	    return samePacked((PackedKey)obj);
	}
	public int hashCode() {
		// The hash is the low 32 bits of the packed value.
		return (int)packed;
	}

}
