/*
 * Bit set with a fixed size that stores 32 bits in each long element and masks every write to the
 * low 32 bits. set grows the array on demand, while test ignores positions at or past the size.
 * and, intersects and equals treat the missing words of the shorter array as zero.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.Array;

public final class BitVector {
	private int size;
	private long[] words;

	private BitVector() {

	}

	public BitVector(int size) {
		this.size = size;
		// Adding 31 before shifting by 5 rounds up: 40 bits need (40+31)>>5 = 2 words, and a size
		// of 0 gives no words.
		words = new long[wordIndex(size + 31)];
	}

	public final int getSize() {
		return size;
	}

	public final boolean get(int n) {
		return test(n);
	}

	public final void clear() {
		int i = words.length;
		while (i-- > 0) {
			words[i] = 0;
		}
	}

	public final void set(int pos) {
		int i = wordIndex(pos);
		ensureCapacity(i + 1);
		// set does not check against the size, so a position past it grows the array but stays
		// hidden from test; for example, position 37 goes to word 1, bit 5.
		words[i] = (words[i] | 1L << (pos & 0x1F)) & 0xFFFFFFFFL;
	}

	public final boolean test(int pos) {
		boolean b = false;
		if (pos < size) {
			int i = wordIndex(pos);
			// For bit 31 the int shift is negative and widens with its high bits set; the low-32
			// masks reduce it back to bit 31 alone.
			b = (words[i] & 0xFFFFFFFFL & (1 << (pos & 0x1F)) & 0xFFFFFFFFL) != 0;
		}
		return b;
	}

	public final int nextSetBit(int pos) {

		// The search starts strictly after pos, so nextSetBit(-1) begins at bit 0. It gives -1
		// when pos+1 equals the size or no later word has a set bit, and otherwise gives the word
		// index times 32 plus the offset.
		pos++;
		if (pos == size) {
			return -1;
		}
		int i = wordIndex(pos);
		int pos2 = pos & 0x1f;
		long w = ((words[i] & 0xFFFFFFFFL) >> pos2) & 0xFFFFFFFFL;
		while ((w & 0xFFFFFFFFL) == 0) {
			i++;
			if (i == words.length) {
				return -1;
			}
			w = words[i];
			pos2 = 0;
		}
		while ((w & 1L & 0xFFFFFFFFL) == 0) {
			w = ((w & 0xFFFFFFFFL) >> 1) & 0xFFFFFFFFL;
			pos2++;
		}
		return (i << 5) + pos2;
	}

	public final void and(BitVector set) {
		if (this == set) {
			return;
		}
		int s2;
		int s1 = words.length;
		s2 = set.words.length;
		int s = s1 > s2 ? s2 : s1;
		int i = s;
		while (i-- > 0) {
			words[i] = words[i] & set.words[i] & 0xFFFFFFFFL;
		}
		// Words beyond the other set's length are cleared, since none of their bits can survive
		// the intersection.
		for (i = s; i < s1; i++) {
			words[i] = 0;
		}
	}

	public final void or(BitVector set) {
		if (this == set) {
			return;
		}
		int s = set.words.length;
		ensureCapacity(s);
		int i = s;
		while (i-- > 0) {
			words[i] = (words[i] | set.words[i]) & 0xFFFFFFFFL;
		}
	}

	@Override
	public int hashCode(){
		int k = 1234;
		int i = words.length;
		while (--i >= 0) {
			k ^= ((int) words[i]) * (i + 1);
		}
		return ((k >> 32) ^ k);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj != null) {
			if (this == obj) {
				return true;
			}
			BitVector bs = (BitVector) obj;
			int s1;
			int s2;
			s1 = words.length;
			s2 = bs.words.length;
			int s = s1 > s2 ? s2 : s1;
			int i = s;
			while (i-- > 0)
				if ((words[i] & 0xFFFFFFFFL) != (bs.words[i] & 0xFFFFFFFFL)) {
					return false;
				}

			// After the shared words match, every extra word of the longer array must be zero for
			// the two sets to be equal.
			if (s1 > s) {
				i = s1;
				while (i-- > s) {
					if ((words[i] & 0xFFFFFFFFL) != 0) {
						return false;
					}
				}
			} else {
				i = s2;
				while (i-- > s) {
					if ((bs.words[i] & 0xFFFFFFFFL) != 0) {
						return false;
					}
				}
			}

			return true;
		} else {
			return false;
		}
	}

	public final BitVector copy() {
		BitVector newBS = new BitVector();
		newBS.size = size;
		newBS.words = TypeCaster.cast(Array.boxing(words).deepClone(), long[].class);
		return newBS;
	}

	public final boolean isEmpty() {
		long or = 0;
		for (int i = 0; i < words.length; i++) {
			or = (or | words[i]) & 0xFFFFFFFFL;
		}
		return (or & 0xFFFFFFFFL) == 0;
	}

	public final boolean intersects(BitVector set) {
		long intersect;

		int i = MathHelper.min(words.length, set.words.length);
		while (--i >= 0) {
			intersect = (words[i] & set.words[i]) & 0xFFFFFFFFL;
			if (intersect != 0) {
				return true;
			}
		}
		return false;
	}

	// Each word holds 32 bits.
	private int wordIndex(int bitIndex) {
		return bitIndex >> 5;
	}

	private void ensureCapacity(int wordsRequired) {
		if (wordsRequired > words.length) {
			// Capacity at least doubles, or goes straight to the requested count when doubling
			// falls short; for example, 2 words asked to hold 5 become 5.
			int request = 2 * words.length;
			if (request < wordsRequired) {
				request = wordsRequired;
			}
			long[] newWords = new long[request];
			Array.copy(Array.boxing(words), Array.boxing(newWords), words.length);
			words = newWords;
		}
	}

}
