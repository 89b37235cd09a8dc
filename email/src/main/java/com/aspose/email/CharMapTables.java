/*
 * Holds fixed lookup tables keyed by small slot numbers, plus the value types the tables are built
 * from. Three static helpers combine a running key with one character, and hashShort or
 * toTableIndex reduce the result modulo 299, which gives slots 0..298 for non-negative input.
 * CharEntries and Tokens are each sorted by their slot field and bracketed by entries carrying
 * slots 0 and 299. ReverseCodeMap and IndexByCode give, for each slot, the index of that slot's
 * first entry in those two arrays. Every table is built once during class initialization, is
 * shared by all users, and is not read by any method here.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

/**
 * Package-private and final, with only static members. The nested Struct subclasses are plain
 * value holders whose mutable fields can be read and written directly from anywhere in the
 * package.
 */
final class CharMapTables {

	// Hash step for a short key, folded into the 299-slot table.
	static final short hashShort(short code, char c) {
		// Because + binds tighter than ^, the two shifted copies are summed first, the character
		// is XORed in next, and the remainder is taken last. Example: code 97 with c 'b' (98)
		// gives 776 + 1 = 777, then 777 ^ 98 = 875, then 875 % 299 = 277. Java's % keeps the sign
		// of the dividend, so the 0..298 range holds only while the XORed value is non-negative.
		return (short) (((code << 3) + (code >> 6) ^ c) % 299);
	}

	// Hash step for an int key; the character is folded to lower case.
	static final int hashInt(int code, char c) {
		// The product is masked to 15 bits before the XOR, so int overflow in code * 5 cannot make
		// the running value negative. The character can still lift the result to 65535, and
		// nothing here reduces it, so it needs toTableIndex before it fits a 299-slot range.
		// Setting bit 5 also changes non-letters, for example '@' (64) becomes 96. Example: code
		// 100 with 'B' (66) gives 500 ^ (66 | 32 = 98) = 406.
		return ((code * 5) & 0x7fff) ^ (c | 32);
	}

	/**
	 * Turns an accumulated key into a slot by plain remainder. Continuing the hashInt example, 406
	 * % 299 = 107. A negative argument yields a negative remainder, so the argument must be
	 * non-negative for the result to land in 0..298.
	 */
	static final short toTableIndex(int code) {
		// The short cast loses nothing, because the remainder always lies strictly between -299
		// and 299.
		return (short) (code % 299);
	}

	
	/**
	 * Row type of CharEntries, filed under the slot held in keyCode. Its fields are mutable and
	 * every user of the table shares the same element, so a caller that needs to change an entry
	 * should change a copy() of it.
	 */
	static class CharEntry extends Struct {
		/**
		 * Slot number. CharEntries is ordered by this field, from the leading keyCode-0 entry up
		 * to the closing keyCode-299 entry.
		 */
		short keyCode;
		/**
		 * Null only in the two bracketing entries of CharEntries. Every other row supplies a
		 * String.
		 */
		String name;
		/**
		 * The same value can sit under more than one keyCode, for example 8482 under both 53 and
		 * 92, so this field is not a unique key.
		 */
		short unicode;

		/**
		 * Arguments come in the order (keyCode, unicode, name), which differs from the field
		 * order. The CharEntries rows are written in this constructor order.
		 */
		CharEntry(short keyCode, short unicode, String name) {
			this.keyCode = keyCode;
			this.name = name;
			this.unicode = unicode;
		}
		
		/**
		 * Leaves the fields at 0, 0 and null. copy() then fills them through CopyTo.
		 */
		public CharEntry() {}

		/**
		 * Overwrites all three fields of obj in place and returns nothing, and a null obj throws
		 * NullPointerException. The name reference is shared, but String cannot be changed, so the
		 * two entries stay independent.
		 */
		public void CopyTo(CharEntry obj) {
			obj.keyCode = keyCode;
			obj.unicode = unicode;
			obj.name = name;
		}

		/**
		 * Creates a default entry and fills it through CopyTo. The result compares equal to this
		 * entry, but changing it does not touch the shared table element.
		 */
		public CharEntry copy() {
			CharEntry clone = new CharEntry();
			CopyTo(clone);
			return clone;
		}
		
		/**
		 * Java's clone hook routed to copy() instead of Object.clone. No Cloneable check runs, so
		 * CloneNotSupportedException cannot arise.
		 */
		@Override
		public Object clone() {
			return copy();
		}
		
		/**
		 * Compares keyCode and unicode as numbers and leaves the name comparison to
		 * ObjectComparer.areEqual. equals calls it only after the instanceof test has passed.
		 */
		private boolean fieldsEqual(CharEntry obj) {
			return obj.keyCode == keyCode && obj.unicode == unicode
					&& ObjectComparer.areEqual(obj.name, name);
		}
		
		/**
		 * Mixes exactly the three fields that fieldsEqual compares, so value-equal entries hash
		 * alike as long as areEqual agrees with String.equals. Example: keyCode 1, unicode 8594
		 * and a null name give 31 + 1 = 32, then 32 * 31 + 0 = 992, then 992 * 31 + 8594 = 39346.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + keyCode;
			result = prime * result + ((name == null) ? 0 : name.hashCode());
			result = prime * result + unicode;
			return result;
		}
		
		/**
		 * A subclass instance passes the instanceof test below and is then judged on these three
		 * fields alone.
		 */
		@Override
		public boolean equals(Object obj) {
			Object lhs = (Object) this;
			Object rhs = obj;
			
			// With assertions enabled (-ea), a null argument stops here with an AssertionError.
			// With assertions off, the next check returns false for it.
			assert(rhs != null);
			if(ObjectComparer.referenceEquals(null, rhs))
				return false;
			// This identity shortcut skips the field comparison when an entry is compared with
			// itself.
			if(ObjectComparer.referenceEquals(lhs, rhs))
				return true;
			
			if(!(rhs instanceof CharEntry) )
				return false;
			
			return fieldsEqual((CharEntry)rhs);
		}

		/**
		 * Struct's Clone contract, answered exactly like clone(): a new CharEntry with the same
		 * field values.
		 */
		@Override
		public Object Clone() {
			return this.copy();
		}

		/**
		 * Copies into an existing object. Any argument that is not a CharEntry makes the cast
		 * throw ClassCastException, and null gets through the cast but makes CopyTo throw
		 * NullPointerException.
		 */
		@Override
		public void CloneTo(Object obj) {
			CharEntry cobj = (CharEntry)obj;
			this.CopyTo(cobj);			
		}
	}

	/**
	 * Fixed RangeEntry rows in constructor order (startCode, endCode, startIndex, endIndex). Most
	 * rows repeat one value in each pair, as in (34, 34, 1, 1); a few differ, such as (34, 34, 4,
	 * 7), (34, 34, 4, 8) and (4, 2, 1, 1). In (4, 2, 1, 1), (196, 193, 1, 1) and (68, 2, 1, 1) the
	 * first code is above the second, so code reading this table cannot rely on start <= end. Rows
	 * are unsorted and repeat freely.
	 */
	static final RangeEntry[] RangeInfos = new RangeEntry[] { new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1),
			new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 4, 4),
			new RangeEntry(68, 68, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1),
			new RangeEntry(34, 34, 1, 1), new RangeEntry(68, 68, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4),
			new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1),
			new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 4, 7), new RangeEntry(4, 4, 1, 1),
			new RangeEntry(34, 34, 4, 8), new RangeEntry(196, 196, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4),
			new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1),
			new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 2, 1, 1), new RangeEntry(34, 34, 1, 1),
			new RangeEntry(196, 193, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 129, 129), new RangeEntry(34, 34, 129, 129),
			new RangeEntry(4, 4, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(196, 196, 1, 1), new RangeEntry(34, 34, 4, 4),
			new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 129, 129), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4),
			new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 129, 129), new RangeEntry(34, 34, 4, 4),
			new RangeEntry(4, 4, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 7),
			new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 4),
			new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 4),
			new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1),
			new RangeEntry(4, 4, 1, 1), new RangeEntry(68, 68, 1, 1), new RangeEntry(196, 196, 1, 1), new RangeEntry(34, 34, 4, 4),
			new RangeEntry(34, 34, 4, 4), new RangeEntry(68, 68, 1, 1), new RangeEntry(33, 33, 1, 1), new RangeEntry(34, 34, 4, 4),
			new RangeEntry(196, 196, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(68, 68, 1, 1),
			new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 129, 129), new RangeEntry(34, 34, 4, 4), new RangeEntry(68, 2, 1, 1),
			new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 4, 4),
			new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1),
			new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 4, 4),
			new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 69, 69),
			new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4),
			new RangeEntry(34, 34, 1, 1), new RangeEntry(33, 33, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 4),
			new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1), new RangeEntry(33, 33, 1, 1), new RangeEntry(34, 34, 4, 4),
			new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 129, 129), new RangeEntry(34, 34, 129, 129), new RangeEntry(34, 34, 1, 1),
			new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 129, 129), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1),
			new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 129, 129), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1),
			new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1),
			new RangeEntry(68, 68, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1),
			new RangeEntry(34, 34, 129, 129), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1),
			new RangeEntry(34, 34, 4, 4), new RangeEntry(33, 33, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1),
			new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1),
			new RangeEntry(34, 34, 1, 1), new RangeEntry(33, 33, 1, 1), new RangeEntry(68, 68, 1, 1), new RangeEntry(34, 34, 4, 4),
			new RangeEntry(196, 196, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1),
			new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 4, 4),
			new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4),
			new RangeEntry(4, 2, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(33, 33, 1, 1),
			new RangeEntry(33, 33, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1),
			new RangeEntry(68, 68, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1),
			new RangeEntry(33, 33, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1),
			new RangeEntry(33, 33, 1, 1), new RangeEntry(132, 132, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4),
			new RangeEntry(4, 4, 1, 1), new RangeEntry(196, 196, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1),
			new RangeEntry(36, 36, 6, 6), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1),
			new RangeEntry(34, 34, 1, 1), new RangeEntry(68, 68, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 4),
			new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1),
			new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1),
			new RangeEntry(194, 194, 129, 129), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1),
			new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1),
			new RangeEntry(34, 34, 1, 1), new RangeEntry(33, 33, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4),
			new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 132, 132), new RangeEntry(34, 34, 1, 1) };
	/**
	 * Start index into CharEntries for each of the 299 slots 0..298, read as ReverseCodeMap[slot].
	 * A non-zero value is the position of the first entry whose keyCode equals the slot, and the
	 * other entries with that keyCode follow it directly. Example: slot 23 maps to 26, CharEntries
	 * 26, 27 and 28 carry keyCode 23, and index 29 moves on to keyCode 24. A slot with no entries
	 * holds 0, which points at the leading entry whose keyCode 0 matches only slot 0.
	 */
	static final int[] ReverseCodeMap = new int[] {
			0,1,0,2,4,0,6,0,0,0,
			8,9,11,13,16,17,0,18,19,21,
			24,25,0,26,29,30,32,33,34,0,
			35,37,39,40,0,41,43,44,45,46,
			49,50,0,51,53,54,0,55,56,58,
			0,0,59,60,0,62,0,63,65,0,
			0,0,0,0,66,0,0,0,0,67,
			68,69,0,0,0,0,71,0,73,0,
			0,0,74,77,78,0,80,81,82,83,
			84,0,85,87,0,88,90,0,91,93,
			95,0,0,97,99,100,0,0,101,102,
			103,105,0,0,0,0,107,0,0,109,
			0,110,111,112,0,113,114,0,0,115,
			116,0,118,0,120,121,122,123,124,125,
			0,127,128,0,0,130,131,132,134,136,
			137,138,140,142,0,143,145,0,146,0,
			0,0,147,0,149,0,150,152,0,0,
			153,155,0,0,157,159,0,160,164,0,
			165,166,0,0,0,168,0,169,0,170,
			172,176,0,177,178,0,0,180,181,0,
			182,183,0,0,0,185,188,189,0,190,
			192,194,0,196,0,197,0,198,0,202,
			204,0,206,208,0,0,0,209,0,212,
			0,0,214,0,0,0,0,0,215,217,
			0,218,220,222,0,0,223,225,228,230,
			0,0,0,231,0,232,234,235,238,240,
			242,243,245,0,0,0,246,249,251,0,
			253,254,0,0,0,255,0,0,256,257,
			258,259,0,260,262,0,0,0,0,263,
			264,0,265,266,0,267,268,269,270 };
	/**
	 * Same scheme for Tokens, with 299 slot values: IndexByCode[slot] is the position of the first
	 * TokenInfo whose code equals the slot, or 0 when there is none. Example: slot 9 maps to 15,
	 * Tokens 15 to 17 carry code 9, and slot 11 resumes at 18. Slot 0 maps to 7 rather than 0.
	 * That skips entries 0 to 6, which carry code 0 and null text, so a walk from this index meets
	 * only rows that have text.
	 */
	static final short[] IndexByCode = new short[] {
			7,0,0,0,9,11,13,0,14,15,
			0,18,0,0,19,0,20,21,0,22,
			0,0,23,0,0,0,0,24,0,25,
			27,28,30,31,0,32,33,34,35,37,
			0,38,0,39,40,41,0,42,0,43,
			44,46,49,51,52,0,0,53,54,0,
			0,0,55,56,57,58,0,59,0,60,
			0,61,62,0,0,0,0,0,63,64,
			0,0,0,0,66,67,68,0,0,69,
			71,72,73,0,74,75,0,76,79,80,
			0,81,83,0,85,87,0,89,0,91,
			0,0,93,94,0,96,0,98,100,0,
			0,0,0,101,0,0,0,102,104,0,
			0,105,0,0,106,0,107,109,0,110,
			0,111,112,114,0,0,0,0,0,0,
			116,118,0,0,120,0,0,0,0,0,
			122,124,0,0,0,125,0,126,0,129,
			0,0,130,133,135,136,137,0,138,0,
			139,0,141,142,0,0,0,143,144,0,
			0,145,146,0,147,0,0,149,150,152,
			0,153,154,0,0,0,155,156,157,0,
			158,159,160,162,164,165,167,0,0,168,
			170,0,0,0,0,0,171,0,0,0,
			172,173,0,0,174,0,175,0,176,0,
			0,178,0,0,0,179,181,0,0,0,
			182,184,0,185,186,0,0,187,0,0,
			189,190,191,192,193,195,196,197,199,0,
			200,201,203,205,206,207,0,0,209,210,
			0,211,0,0,213,214,0,215,0,0,
			216,217,219,220,221,0,222,0,223 };
	static final short[] CodeMap = new short[] {  };
	/**
	 * Fixed rows in constructor order (firstKey, secondKey, firstValue, secondValue). Rows that
	 * share a firstKey sit next to each other, as the three 185 rows do, but the groups are not in
	 * numeric order. Every key here is below 299. Each row holds two equal values except (185,
	 * 224, 4, 9).
	 */
	static final PairEntry[] PairInfos = new PairEntry[] {
			new PairEntry((short)78, (short)139, (short)5, (short)5),
			new PairEntry((short)78, (short)118, (short)4, (short)4),
			new PairEntry((short)42, (short)139, (short)5, (short)5),
			new PairEntry((short)42, (short)118, (short)4, (short)4),
			new PairEntry((short)36, (short)139, (short)5, (short)5),
			new PairEntry((short)185, (short)210, (short)4, (short)4),
			new PairEntry((short)185, (short)122, (short)4, (short)4),
			new PairEntry((short)185, (short)224, (short)4, (short)9),
			new PairEntry((short)155, (short)38, (short)5, (short)5),
			new PairEntry((short)155, (short)126, (short)4, (short)4),
			new PairEntry((short)155, (short)118, (short)4, (short)4),
			new PairEntry((short)189, (short)50, (short)5, (short)5),
			new PairEntry((short)189, (short)45, (short)5, (short)5),
			new PairEntry((short)189, (short)119, (short)5, (short)5),
			new PairEntry((short)189, (short)83, (short)5, (short)5),
			new PairEntry((short)189, (short)39, (short)3, (short)3),
			new PairEntry((short)72, (short)50, (short)5, (short)5),
			new PairEntry((short)72, (short)45, (short)5, (short)5),
			new PairEntry((short)72, (short)119, (short)5, (short)5),
			new PairEntry((short)72, (short)83, (short)5, (short)5),
			new PairEntry((short)72, (short)39, (short)3, (short)3),
			new PairEntry((short)25, (short)50, (short)5, (short)5),
			new PairEntry((short)25, (short)83, (short)5, (short)5),
			new PairEntry((short)210, (short)139, (short)5, (short)5) };
	static final short[] ReservedCodes = new short[] {  };
	/**
	 * Rows in constructor order (keyCode, unicode, name), sorted by keyCode from the leading (0,
	 * 0, null) entry to the closing (299, 0, null) entry. Slots from toTableIndex lie in 0..298
	 * for non-negative input, so a forward scan that starts at ReverseCodeMap[slot] and stops when
	 * keyCode changes reaches the closing entry at the latest. Names are produced by
	 * StringDecoder.decode during class initialization, so an exception there shows up as
	 * ExceptionInInitializerError on the first use of this class.
	 */
	static final CharEntry[] CharEntries = new CharEntry[] {
			new CharEntry((short)0,(short)0, null),
			new CharEntry((short)1,(short)8594, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)3,(short)8235, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)3,(short)8776, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)4,(short)243, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)4,(short)198, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)6,(short)248, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)6,(short)8250, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)10,(short)8249, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)11,(short)165, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)11,(short)8207, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)12,(short)8719, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)12,(short)8745, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)13,(short)953, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)13,(short)8238, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)13,(short)229, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)14,(short)9830, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)15,(short)219, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)17,(short)254, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)18,(short)176, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)18,(short)402, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)19,(short)9829, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)19,(short)177, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)19,(short)917, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)20,(short)213, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)21,(short)8734, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)23,(short)8205, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)23,(short)8709, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)23,(short)62, ""),
			new CharEntry((short)24,(short)8733, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)25,(short)945, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)25,(short)160, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)26,(short)170, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)27,(short)8465, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)28,(short)8901, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)30,(short)8593, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)30,(short)931, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)31,(short)166, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)31,(short)168, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)32,(short)188, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)33,(short)186, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)35,(short)237, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)35,(short)224, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)36,(short)8225, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)37,(short)954, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)38,(short)189, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)39,(short)240, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)39,(short)8217, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)39,(short)958, ""),
			new CharEntry((short)40,(short)353, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)41,(short)710, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)43,(short)192, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)43,(short)376, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)44,(short)246, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)45,(short)961, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)47,(short)203, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)48,(short)937, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)48,(short)951, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)49,(short)8201, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)52,(short)190, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)53,(short)8482, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)53,(short)174, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)55,(short)239, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)57,(short)8730, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)57,(short)9001, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)58,(short)245, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)64,(short)949, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)69,(short)208, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)70,(short)164, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)71,(short)252, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)71,(short)934, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)76,(short)732, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)76,(short)8838, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)78,(short)8298, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)82,(short)926, ""),
			new CharEntry((short)82,(short)8660, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)82,(short)8592, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)83,(short)221, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)84,(short)204, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)84,(short)8476, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)86,(short)238, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)87,(short)922, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)88,(short)8211, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)89,(short)919, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)90,(short)8300, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)92,(short)8482, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)92,(short)234, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)93,(short)211, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)95,(short)968, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)95,(short)921, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)96,(short)172, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)98,(short)964, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)98,(short)8221, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)99,(short)205, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)99,(short)199, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)100,(short)162, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)100,(short)228, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)103,(short)8968, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)103,(short)960, ""),
			new CharEntry((short)104,(short)947, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)105,(short)226, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)108,(short)8727, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)109,(short)222, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)110,(short)8222, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)110,(short)233, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)111,(short)38, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)111,(short)8658, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)116,(short)8756, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)116,(short)225, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)119,(short)173, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)121,(short)915, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)122,(short)8629, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)123,(short)249, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)125,(short)174, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)126,(short)216, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)129,(short)8301, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)130,(short)963, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)130,(short)169, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)132,(short)8218, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)132,(short)184, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)134,(short)969, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)135,(short)338, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)136,(short)967, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)137,(short)339, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)138,(short)8595, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)139,(short)180, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)139,(short)183, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)141,(short)977, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)142,(short)215, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)142,(short)253, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)145,(short)167, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)146,(short)928, ""),
			new CharEntry((short)147,(short)352, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)147,(short)950, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)148,(short)201, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)148,(short)8240, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)149,(short)9002, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)150,(short)242, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)151,(short)195, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)151,(short)8746, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)152,(short)8853, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)152,(short)959, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)153,(short)169, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)155,(short)8212, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)155,(short)8230, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)156,(short)8303, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)158,(short)182, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)162,(short)175, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)162,(short)946, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)164,(short)8707, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)166,(short)8254, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)166,(short)8242, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)167,(short)8364, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)170,(short)916, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)170,(short)8855, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)171,(short)8226, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)171,(short)923, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)174,(short)957, ""),
			new CharEntry((short)174,(short)8804, ""),
			new CharEntry((short)175,(short)8869, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)177,(short)8706, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)177,(short)935, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)177,(short)34, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)177,(short)202, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)178,(short)8204, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)180,(short)8220, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)181,(short)8744, ""),
			new CharEntry((short)181,(short)34, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)185,(short)8711, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)187,(short)8743, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)189,(short)255, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)189,(short)197, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)190,(short)8800, ""),
			new CharEntry((short)190,(short)8764, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)190,(short)217, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)190,(short)8736, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)191,(short)60, ""),
			new CharEntry((short)193,(short)8194, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)194,(short)914, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)194,(short)8715, ""),
			new CharEntry((short)197,(short)8203, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)198,(short)956, ""),
			new CharEntry((short)200,(short)220, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)201,(short)8260, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)201,(short)929, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)205,(short)193, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)205,(short)978, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)205,(short)8713, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)206,(short)932, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)207,(short)8971, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)209,(short)179, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)209,(short)196, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)210,(short)966, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)210,(short)178, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)211,(short)8835, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)211,(short)185, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)213,(short)163, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)215,(short)8657, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)217,(short)8237, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)217,(short)8243, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)217,(short)925, ""),
			new CharEntry((short)217,(short)209, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)219,(short)955, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)219,(short)8206, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)220,(short)230, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)220,(short)244, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)222,(short)8721, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)222,(short)250, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)223,(short)952, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)227,(short)8216, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)227,(short)8234, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)227,(short)227, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)229,(short)8834, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)229,(short)8836, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)232,(short)8969, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)238,(short)212, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)238,(short)247, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)239,(short)187, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)241,(short)8236, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)241,(short)924, ""),
			new CharEntry((short)242,(short)8970, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)242,(short)161, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)243,(short)962, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)246,(short)223, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)246,(short)927, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)247,(short)8773, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)247,(short)62, ""),
			new CharEntry((short)247,(short)214, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)248,(short)8596, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)248,(short)8656, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)249,(short)982, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)253,(short)181, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)255,(short)236, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)255,(short)8722, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)256,(short)965, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)257,(short)251, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)257,(short)920, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)257,(short)933, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)258,(short)948, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)258,(short)38, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)259,(short)8801, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)259,(short)232, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)260,(short)8712, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)261,(short)218, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)261,(short)9824, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)262,(short)8805, ""),
			new CharEntry((short)266,(short)60, ""),
			new CharEntry((short)266,(short)936, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)266,(short)8224, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)267,(short)191, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)267,(short)171, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)268,(short)9674, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)268,(short)235, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)270,(short)241, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)271,(short)8195, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)275,(short)8501, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)278,(short)210, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)279,(short)206, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)280,(short)8472, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)281,(short)918, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)283,(short)8704, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)283,(short)9827, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)284,(short)194, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)289,(short)913, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)290,(short)207, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)292,(short)200, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)293,(short)8302, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)295,(short)8839, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)296,(short)8747, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)297,(short)8659, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)298,(short)8299, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)298,(short)231, StringDecoder.decode(new byte[]{})),
			new CharEntry((short)299,(short)0, null) };

	/**
	 * Row type of PairInfos: four shorts and no reference fields, so copy() yields a value that
	 * shares nothing with the table row.
	 */
	static class PairEntry extends Struct {
		/**
		 * Rows that share this key are stored together in PairInfos.
		 */
		short firstKey;
		/**
		 * The same second key recurs under different first keys, for example 139 under 78, 42, 36
		 * and 210.
		 */
		short secondKey;
		/**
		 * In PairInfos both values run from 3 to 5, except one 9 in secondValue.
		 */
		short firstValue;
		short secondValue;
		
		/**
		 * Parameters are already shorts, so each PairInfos row casts its int literals explicitly.
		 * The parameter order matches the field order.
		 */
		PairEntry(short firstKey, short secondKey, short firstValue, short secondValue) {
			this.firstKey = firstKey;
			this.secondKey = secondKey;
			this.firstValue = firstValue;
			this.secondValue = secondValue;
		}
		
		public PairEntry() {}
		
		/**
		 * Overwrites all four fields of obj in place, and a null obj throws NullPointerException.
		 */
		public void CopyTo(PairEntry obj) {
			obj.firstKey = firstKey;
			obj.secondKey = secondKey;
			obj.firstValue = firstValue;
			obj.secondValue = secondValue;
		}

		/**
		 * Creates a fresh instance and fills it through CopyTo. Every field is a primitive, so
		 * nothing is shared with the original afterwards.
		 */
		public PairEntry copy() {
			PairEntry clone = new PairEntry();
			CopyTo(clone);
			return clone;
		}
		
		/**
		 * Routed to copy(), so neither Object.clone nor its Cloneable check is involved.
		 */
		@Override
		public Object clone() {
			return copy();
		}
		
		/**
		 * Compares all four shorts by value. There are no reference fields, so no helper call is
		 * needed.
		 */
		private boolean fieldsEqual(PairEntry obj) {
			return obj.firstKey == firstKey && obj.secondKey == secondKey && obj.firstValue == firstValue && obj.secondValue == secondValue;
		}
		
		/**
		 * Hashes the fields in the order firstValue, secondKey, secondValue, firstKey. That
		 * differs from the declaration order but covers exactly the fields fieldsEqual reads.
		 * Example: (78, 139, 5, 5) gives 31 + 5 = 36, then 36 * 31 + 139 = 1255, then 1255 * 31 +
		 * 5 = 38910, then 38910 * 31 + 78 = 1206288.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + firstValue;
			result = prime * result + secondKey;
			result = prime * result + secondValue;
			result = prime * result + firstKey;
			return result;
		}
		
		/**
		 * Null and other types give false and the same reference gives true. Anything else falls
		 * through to the four-field comparison.
		 */
		@Override
		public boolean equals(Object obj) {
			Object lhs = (Object) this;
			Object rhs = obj;
			
			// With assertions enabled, a null argument fails here with an AssertionError instead
			// of reaching the false return below.
			assert(rhs != null);
			if(ObjectComparer.referenceEquals(null, rhs))
				return false;
			if(ObjectComparer.referenceEquals(lhs, rhs))
				return true;
			
			if(!(rhs instanceof PairEntry) )
				return false;
			
			return fieldsEqual((PairEntry)rhs);
		}

		/**
		 * Struct-level clone, which also yields a new PairEntry through copy().
		 */
		@Override
		public Object Clone() {
			return this.copy();
		}

		/**
		 * Throws ClassCastException unless obj is a PairEntry, then copies the four fields into
		 * it.
		 */
		@Override
		public void CloneTo(Object obj) {
			PairEntry cobj = (PairEntry)obj;
			this.CopyTo(cobj);			
		}
		
	}

	/**
	 * TokenInfo rows sorted by code, from code 0 up to the closing code-299 row; IndexByCode gives
	 * each code's first index. Four-argument rows get type 7 and both flags false, and
	 * seven-argument rows spell out type, caseSensitive, wordBoundary, groupA and groupB. Entries
	 * 0 to 6 hold code 0, null text and zero groups with types 7, 2, 3, 4, 6, 5 and 7, so entries
	 * 0 and 6 compare equal. Texts come from StringDecoder.decode during class initialization.
	 */
	static final TokenInfo[] Tokens = new TokenInfo[] {
			new TokenInfo((short)0, null, (byte)0, (byte)0),
			new TokenInfo((short)0, null, (byte)2, false, false, (byte)0, (byte)0),
			new TokenInfo((short)0, null, (byte)3, false, false, (byte)0, (byte)0),
			new TokenInfo((short)0, null, (byte)4, false, false, (byte)0, (byte)0),
			new TokenInfo((short)0, null, (byte)6, false, false, (byte)0, (byte)0),
			new TokenInfo((short)0, null, (byte)5, false, false, (byte)0, (byte)0),
			new TokenInfo((short)0, null, (byte)7, false, false, (byte)0, (byte)0),
			new TokenInfo((short)0, StringDecoder.decode(new byte[]{}), (byte)0, (byte)56),
			new TokenInfo((short)0, StringDecoder.decode(new byte[]{}), (byte)104, true, false, (byte)96, (byte)0),
			new TokenInfo((short)4, StringDecoder.decode(new byte[]{}), (byte)0, (byte)73),
			new TokenInfo((short)4, StringDecoder.decode(new byte[]{}), (byte)114, false, false, (byte)106, (byte)0),
			new TokenInfo((short)5, StringDecoder.decode(new byte[]{}), (byte)67, false, false, (byte)60, (byte)0),
			new TokenInfo((short)5, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new TokenInfo((short)6, StringDecoder.decode(new byte[]{}), (byte)92, false, false, (byte)85, (byte)0),
			new TokenInfo((short)8, StringDecoder.decode(new byte[]{}), (byte)0, (byte)49),
			new TokenInfo((short)9, StringDecoder.decode(new byte[]{}), (byte)0, (byte)75),
			new TokenInfo((short)9, StringDecoder.decode(new byte[]{}), (byte)0, (byte)9),
			new TokenInfo((short)9, StringDecoder.decode(new byte[]{}), (byte)45, false, false, (byte)38, (byte)0),
			new TokenInfo((short)11, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new TokenInfo((short)14, StringDecoder.decode(new byte[]{}), (byte)0, (byte)55),
			new TokenInfo((short)16, StringDecoder.decode(new byte[]{}), (byte)0, (byte)97),
			new TokenInfo((short)17, StringDecoder.decode(new byte[]{}), (byte)0, (byte)22),
			new TokenInfo((short)19, "", (byte)0, (byte)51),
			new TokenInfo((short)22, StringDecoder.decode(new byte[]{}), (byte)113, false, false, (byte)105, (byte)0),
			new TokenInfo((short)27, StringDecoder.decode(new byte[]{}), (byte)0, (byte)21),
			new TokenInfo((short)29, StringDecoder.decode(new byte[]{}), (byte)59, false, false, (byte)52, (byte)0),
			new TokenInfo((short)29, StringDecoder.decode(new byte[]{}), (byte)0, (byte)89),
			new TokenInfo((short)30, StringDecoder.decode(new byte[]{}), (byte)0, (byte)100),
			new TokenInfo((short)31, StringDecoder.decode(new byte[]{}), (byte)0, (byte)10),
			new TokenInfo((short)31, "", (byte)65, false, false, (byte)58, (byte)0),
			new TokenInfo((short)32, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new TokenInfo((short)33, StringDecoder.decode(new byte[]{}), (byte)105, false, false, (byte)97, (byte)0),
			new TokenInfo((short)35, StringDecoder.decode(new byte[]{}), (byte)0, (byte)72),
			new TokenInfo((short)36, "", (byte)53, false, false, (byte)46, (byte)0),
			new TokenInfo((short)37, StringDecoder.decode(new byte[]{}), (byte)16, false, false, (byte)9, (byte)0),
			new TokenInfo((short)38, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new TokenInfo((short)38, StringDecoder.decode(new byte[]{}), (byte)15, false, false, (byte)8, (byte)0),
			new TokenInfo((short)39, StringDecoder.decode(new byte[]{}), (byte)0, (byte)99),
			new TokenInfo((short)41, StringDecoder.decode(new byte[]{}), (byte)0, (byte)5),
			new TokenInfo((short)43, StringDecoder.decode(new byte[]{}), (byte)0, (byte)52),
			new TokenInfo((short)44, StringDecoder.decode(new byte[]{}), (byte)9, false, false, (byte)2, (byte)1),
			new TokenInfo((short)45, StringDecoder.decode(new byte[]{}), (byte)0, (byte)16),
			new TokenInfo((short)47, StringDecoder.decode(new byte[]{}), (byte)13, false, false, (byte)6, (byte)0),
			new TokenInfo((short)49, StringDecoder.decode(new byte[]{}), (byte)0, (byte)41),
			new TokenInfo((short)50, StringDecoder.decode(new byte[]{}), (byte)76, false, false, (byte)69, (byte)0),
			new TokenInfo((short)50, StringDecoder.decode(new byte[]{}), (byte)0, (byte)59),
			new TokenInfo((short)51, StringDecoder.decode(new byte[]{}), (byte)0, (byte)40),
			new TokenInfo((short)51, StringDecoder.decode(new byte[]{}), (byte)0, (byte)105),
			new TokenInfo((short)51, StringDecoder.decode(new byte[]{}), (byte)83, true, true, (byte)76, (byte)0),
			new TokenInfo((short)52, StringDecoder.decode(new byte[]{}), (byte)11, false, false, (byte)4, (byte)0),
			new TokenInfo((short)52, StringDecoder.decode(new byte[]{}), (byte)0, (byte)87),
			new TokenInfo((short)53, StringDecoder.decode(new byte[]{}), (byte)0, (byte)3),
			new TokenInfo((short)54, StringDecoder.decode(new byte[]{}), (byte)35, false, false, (byte)28, (byte)37),
			new TokenInfo((short)57, StringDecoder.decode(new byte[]{}), (byte)0, (byte)28),
			new TokenInfo((short)58, StringDecoder.decode(new byte[]{}), (byte)36, false, false, (byte)29, (byte)0),
			new TokenInfo((short)62, StringDecoder.decode(new byte[]{}), (byte)0, (byte)66),
			new TokenInfo((short)63, StringDecoder.decode(new byte[]{}), (byte)0, (byte)30),
			new TokenInfo((short)64, StringDecoder.decode(new byte[]{}), (byte)0, (byte)54),
			new TokenInfo((short)65, StringDecoder.decode(new byte[]{}), (byte)27, false, false, (byte)20, (byte)20),
			new TokenInfo((short)67, StringDecoder.decode(new byte[]{}), (byte)0, (byte)70),
			new TokenInfo((short)69, StringDecoder.decode(new byte[]{}), (byte)118, false, false, (byte)0, (byte)0),
			new TokenInfo((short)71, StringDecoder.decode(new byte[]{}), (byte)70, false, false, (byte)63, (byte)0),
			new TokenInfo((short)72, StringDecoder.decode(new byte[]{}), (byte)42, false, false, (byte)35, (byte)0),
			new TokenInfo((short)78, StringDecoder.decode(new byte[]{}), (byte)21, false, false, (byte)14, (byte)0),
			new TokenInfo((short)79, StringDecoder.decode(new byte[]{}), (byte)0, (byte)38),
			new TokenInfo((short)79, StringDecoder.decode(new byte[]{}), (byte)0, (byte)29),
			new TokenInfo((short)84, StringDecoder.decode(new byte[]{}), (byte)73, false, false, (byte)66, (byte)0),
			new TokenInfo((short)85, "", (byte)38, false, false, (byte)31, (byte)0),
			new TokenInfo((short)86, StringDecoder.decode(new byte[]{}), (byte)25, false, false, (byte)18, (byte)0),
			new TokenInfo((short)89, StringDecoder.decode(new byte[]{}), (byte)0, (byte)80),
			new TokenInfo((short)89, StringDecoder.decode(new byte[]{}), (byte)95, false, false, (byte)88, (byte)0),
			new TokenInfo((short)90, StringDecoder.decode(new byte[]{}), (byte)61, false, false, (byte)54, (byte)0),
			new TokenInfo((short)91, StringDecoder.decode(new byte[]{}), (byte)57, false, false, (byte)50, (byte)0),
			new TokenInfo((short)92, StringDecoder.decode(new byte[]{}), (byte)0, (byte)32),
			new TokenInfo((short)94, StringDecoder.decode(new byte[]{}), (byte)0, (byte)26),
			new TokenInfo((short)95, StringDecoder.decode(new byte[]{}), (byte)80, false, false, (byte)73, (byte)0),
			new TokenInfo((short)97, StringDecoder.decode(new byte[]{}), (byte)56, false, false, (byte)49, (byte)0),
			new TokenInfo((short)97, StringDecoder.decode(new byte[]{}), (byte)0, (byte)7),
			new TokenInfo((short)97, "", (byte)8, false, false, (byte)1, (byte)0),
			new TokenInfo((short)98, "", (byte)14, false, false, (byte)7, (byte)0),
			new TokenInfo((short)99, StringDecoder.decode(new byte[]{}), (byte)88, false, false, (byte)81, (byte)0),
			new TokenInfo((short)101, StringDecoder.decode(new byte[]{}), (byte)79, false, false, (byte)72, (byte)0),
			new TokenInfo((short)101, "dd", (byte)32, false, false, (byte)25, (byte)0),
			new TokenInfo((short)102, StringDecoder.decode(new byte[]{}), (byte)0, (byte)98),
			new TokenInfo((short)102, StringDecoder.decode(new byte[]{}), (byte)0, (byte)48),
			new TokenInfo((short)104, StringDecoder.decode(new byte[]{}), (byte)52, false, false, (byte)45, (byte)0),
			new TokenInfo((short)104, StringDecoder.decode(new byte[]{}), (byte)0, (byte)13),
			new TokenInfo((short)105, "", (byte)39, false, false, (byte)32, (byte)0),
			new TokenInfo((short)105, "", (byte)55, false, false, (byte)48, (byte)0),
			new TokenInfo((short)107, StringDecoder.decode(new byte[]{}), (byte)0, (byte)94),
			new TokenInfo((short)107, StringDecoder.decode(new byte[]{}), (byte)94, false, false, (byte)87, (byte)86),
			new TokenInfo((short)109, "", (byte)37, false, false, (byte)30, (byte)0),
			new TokenInfo((short)109, "", (byte)23, false, false, (byte)16, (byte)0),
			new TokenInfo((short)112, "", (byte)81, false, false, (byte)74, (byte)0),
			new TokenInfo((short)113, "", (byte)85, false, false, (byte)78, (byte)0),
			new TokenInfo((short)113, StringDecoder.decode(new byte[]{}), (byte)90, false, false, (byte)83, (byte)0),
			new TokenInfo((short)115, StringDecoder.decode(new byte[]{}), (byte)30, false, false, (byte)23, (byte)0),
			new TokenInfo((short)115, "", (byte)89, false, false, (byte)82, (byte)0),
			new TokenInfo((short)117, "", (byte)111, false, false, (byte)103, (byte)0),
			new TokenInfo((short)117, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new TokenInfo((short)118, StringDecoder.decode(new byte[]{}), (byte)0, (byte)2),
			new TokenInfo((short)123, StringDecoder.decode(new byte[]{}), (byte)0, (byte)88),
			new TokenInfo((short)127, StringDecoder.decode(new byte[]{}), (byte)62, false, false, (byte)55, (byte)0),
			new TokenInfo((short)127, StringDecoder.decode(new byte[]{}), (byte)99, false, false, (byte)92, (byte)0),
			new TokenInfo((short)128, StringDecoder.decode(new byte[]{}), (byte)0, (byte)11),
			new TokenInfo((short)131, StringDecoder.decode(new byte[]{}), (byte)0, (byte)18),
			new TokenInfo((short)134, StringDecoder.decode(new byte[]{}), (byte)28, false, false, (byte)21, (byte)24),
			new TokenInfo((short)136, StringDecoder.decode(new byte[]{}), (byte)0, (byte)4),
			new TokenInfo((short)136, StringDecoder.decode(new byte[]{}), (byte)0, (byte)104),
			new TokenInfo((short)137, StringDecoder.decode(new byte[]{}), (byte)18, false, false, (byte)11, (byte)0),
			new TokenInfo((short)139, StringDecoder.decode(new byte[]{}), (byte)44, false, false, (byte)37, (byte)43),
			new TokenInfo((short)141, StringDecoder.decode(new byte[]{}), (byte)98, false, false, (byte)91, (byte)0),
			new TokenInfo((short)142, StringDecoder.decode(new byte[]{}), (byte)0, (byte)23),
			new TokenInfo((short)142, StringDecoder.decode(new byte[]{}), (byte)0, (byte)27),
			new TokenInfo((short)143, StringDecoder.decode(new byte[]{}), (byte)0, (byte)82),
			new TokenInfo((short)143, StringDecoder.decode(new byte[]{}), (byte)31, true, true, (byte)24, (byte)0),
			new TokenInfo((short)150, StringDecoder.decode(new byte[]{}), (byte)0, (byte)63),
			new TokenInfo((short)150, StringDecoder.decode(new byte[]{}), (byte)0, (byte)84),
			new TokenInfo((short)151, StringDecoder.decode(new byte[]{}), (byte)0, (byte)93),
			new TokenInfo((short)151, StringDecoder.decode(new byte[]{}), (byte)0, (byte)39),
			new TokenInfo((short)154, StringDecoder.decode(new byte[]{}), (byte)0, (byte)44),
			new TokenInfo((short)154, StringDecoder.decode(new byte[]{}), (byte)0, (byte)62),
			new TokenInfo((short)160, StringDecoder.decode(new byte[]{}), (byte)0, (byte)103),
			new TokenInfo((short)160, StringDecoder.decode(new byte[]{}), (byte)0, (byte)58),
			new TokenInfo((short)161, StringDecoder.decode(new byte[]{}), (byte)117, false, false, (byte)0, (byte)0),
			new TokenInfo((short)165, StringDecoder.decode(new byte[]{}), (byte)0, (byte)42),
			new TokenInfo((short)167, StringDecoder.decode(new byte[]{}), (byte)0, (byte)64),
			new TokenInfo((short)167, StringDecoder.decode(new byte[]{}), (byte)119, false, false, (byte)0, (byte)0),
			new TokenInfo((short)167, StringDecoder.decode(new byte[]{}), (byte)17, false, false, (byte)10, (byte)0),
			new TokenInfo((short)169, StringDecoder.decode(new byte[]{}), (byte)96, false, false, (byte)89, (byte)0),
			new TokenInfo((short)172, StringDecoder.decode(new byte[]{}), (byte)0, (byte)83),
			new TokenInfo((short)172, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new TokenInfo((short)172, StringDecoder.decode(new byte[]{}), (byte)84, false, false, (byte)77, (byte)0),
			new TokenInfo((short)173, StringDecoder.decode(new byte[]{}), (byte)68, false, false, (byte)61, (byte)0),
			new TokenInfo((short)173, StringDecoder.decode(new byte[]{}), (byte)64, false, false, (byte)57, (byte)0),
			new TokenInfo((short)174, StringDecoder.decode(new byte[]{}), (byte)100, false, false, (byte)93, (byte)0),
			new TokenInfo((short)175, StringDecoder.decode(new byte[]{}), (byte)107, false, false, (byte)99, (byte)0),
			new TokenInfo((short)176, StringDecoder.decode(new byte[]{}), (byte)69, false, false, (byte)62, (byte)0),
			new TokenInfo((short)178, StringDecoder.decode(new byte[]{}), (byte)34, false, false, (byte)27, (byte)0),
			new TokenInfo((short)180, StringDecoder.decode(new byte[]{}), (byte)0, (byte)47),
			new TokenInfo((short)180, StringDecoder.decode(new byte[]{}), (byte)0, (byte)81),
			new TokenInfo((short)182, StringDecoder.decode(new byte[]{}), (byte)74, false, false, (byte)67, (byte)0),
			new TokenInfo((short)183, StringDecoder.decode(new byte[]{}), (byte)33, false, false, (byte)26, (byte)0),
			new TokenInfo((short)187, StringDecoder.decode(new byte[]{}), (byte)0, (byte)65),
			new TokenInfo((short)188, StringDecoder.decode(new byte[]{}), (byte)91, true, true, (byte)84, (byte)0),
			new TokenInfo((short)191, StringDecoder.decode(new byte[]{}), (byte)0, (byte)77),
			new TokenInfo((short)192, StringDecoder.decode(new byte[]{}), (byte)26, false, false, (byte)19, (byte)0),
			new TokenInfo((short)194, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new TokenInfo((short)194, StringDecoder.decode(new byte[]{}), (byte)0, (byte)102),
			new TokenInfo((short)197, StringDecoder.decode(new byte[]{}), (byte)10, false, false, (byte)3, (byte)0),
			new TokenInfo((short)198, StringDecoder.decode(new byte[]{}), (byte)20, false, false, (byte)13, (byte)0),
			new TokenInfo((short)198, StringDecoder.decode(new byte[]{}), (byte)0, (byte)35),
			new TokenInfo((short)199, StringDecoder.decode(new byte[]{}), (byte)40, false, false, (byte)33, (byte)0),
			new TokenInfo((short)201, StringDecoder.decode(new byte[]{}), (byte)41, false, false, (byte)34, (byte)0),
			new TokenInfo((short)202, StringDecoder.decode(new byte[]{}), (byte)0, (byte)34),
			new TokenInfo((short)206, StringDecoder.decode(new byte[]{}), (byte)43, false, false, (byte)36, (byte)0),
			new TokenInfo((short)207, StringDecoder.decode(new byte[]{}), (byte)0, (byte)17),
			new TokenInfo((short)208, StringDecoder.decode(new byte[]{}), (byte)0, (byte)31),
			new TokenInfo((short)210, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new TokenInfo((short)211, StringDecoder.decode(new byte[]{}), (byte)77, false, false, (byte)70, (byte)71),
			new TokenInfo((short)212, StringDecoder.decode(new byte[]{}), (byte)0, (byte)6),
			new TokenInfo((short)212, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new TokenInfo((short)213, StringDecoder.decode(new byte[]{}), (byte)0, (byte)96),
			new TokenInfo((short)213, StringDecoder.decode(new byte[]{}), (byte)0, (byte)45),
			new TokenInfo((short)214, StringDecoder.decode(new byte[]{}), (byte)0, (byte)69),
			new TokenInfo((short)215, StringDecoder.decode(new byte[]{}), (byte)0, (byte)8),
			new TokenInfo((short)215, StringDecoder.decode(new byte[]{}), (byte)0, (byte)60),
			new TokenInfo((short)216, StringDecoder.decode(new byte[]{}), (byte)54, false, false, (byte)47, (byte)0),
			new TokenInfo((short)219, StringDecoder.decode(new byte[]{}), (byte)0, (byte)50),
			new TokenInfo((short)219, StringDecoder.decode(new byte[]{}), (byte)0, (byte)85),
			new TokenInfo((short)220, StringDecoder.decode(new byte[]{}), (byte)71, false, false, (byte)64, (byte)0),
			new TokenInfo((short)226, StringDecoder.decode(new byte[]{}), (byte)116, true, true, (byte)107, (byte)0),
			new TokenInfo((short)230, StringDecoder.decode(new byte[]{}), (byte)19, false, false, (byte)12, (byte)0),
			new TokenInfo((short)231, StringDecoder.decode(new byte[]{}), (byte)75, false, false, (byte)68, (byte)0),
			new TokenInfo((short)234, StringDecoder.decode(new byte[]{}), (byte)29, false, false, (byte)22, (byte)0),
			new TokenInfo((short)236, StringDecoder.decode(new byte[]{}), (byte)63, false, false, (byte)56, (byte)53),
			new TokenInfo((short)238, StringDecoder.decode(new byte[]{}), (byte)0, (byte)91),
			new TokenInfo((short)238, StringDecoder.decode(new byte[]{}), (byte)0, (byte)15),
			new TokenInfo((short)241, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new TokenInfo((short)245, StringDecoder.decode(new byte[]{}), (byte)72, false, false, (byte)65, (byte)0),
			new TokenInfo((short)245, "", (byte)103, false, false, (byte)95, (byte)0),
			new TokenInfo((short)246, StringDecoder.decode(new byte[]{}), (byte)115, true, true, (byte)108, (byte)0),
			new TokenInfo((short)250, "", (byte)112, false, false, (byte)104, (byte)0),
			new TokenInfo((short)250, StringDecoder.decode(new byte[]{}), (byte)93, false, false, (byte)86, (byte)0),
			new TokenInfo((short)251, StringDecoder.decode(new byte[]{}), (byte)82, false, false, (byte)75, (byte)0),
			new TokenInfo((short)253, StringDecoder.decode(new byte[]{}), (byte)22, false, false, (byte)15, (byte)0),
			new TokenInfo((short)254, StringDecoder.decode(new byte[]{}), (byte)0, (byte)92),
			new TokenInfo((short)257, StringDecoder.decode(new byte[]{}), (byte)0, (byte)79),
			new TokenInfo((short)257, "", (byte)106, false, false, (byte)98, (byte)0),
			new TokenInfo((short)260, StringDecoder.decode(new byte[]{}), (byte)58, false, false, (byte)51, (byte)0),
			new TokenInfo((short)261, "tt", (byte)110, false, false, (byte)102, (byte)0),
			new TokenInfo((short)262, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new TokenInfo((short)263, StringDecoder.decode(new byte[]{}), (byte)97, true, true, (byte)90, (byte)90),
			new TokenInfo((short)264, StringDecoder.decode(new byte[]{}), (byte)0, (byte)14),
			new TokenInfo((short)264, StringDecoder.decode(new byte[]{}), (byte)0, (byte)19),
			new TokenInfo((short)265, StringDecoder.decode(new byte[]{}), (byte)0, (byte)36),
			new TokenInfo((short)266, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new TokenInfo((short)267, StringDecoder.decode(new byte[]{}), (byte)24, false, false, (byte)17, (byte)0),
			new TokenInfo((short)267, "", (byte)109, false, false, (byte)101, (byte)0),
			new TokenInfo((short)268, StringDecoder.decode(new byte[]{}), (byte)0, (byte)78),
			new TokenInfo((short)270, "", (byte)46, false, false, (byte)39, (byte)0),
			new TokenInfo((short)271, StringDecoder.decode(new byte[]{}), (byte)0, (byte)46),
			new TokenInfo((short)271, "", (byte)47, false, false, (byte)40, (byte)0),
			new TokenInfo((short)272, "", (byte)48, false, false, (byte)41, (byte)0),
			new TokenInfo((short)272, StringDecoder.decode(new byte[]{}), (byte)0, (byte)33),
			new TokenInfo((short)273, "", (byte)49, false, false, (byte)42, (byte)0),
			new TokenInfo((short)274, "", (byte)50, false, false, (byte)43, (byte)0),
			new TokenInfo((short)275, StringDecoder.decode(new byte[]{}), (byte)0, (byte)67),
			new TokenInfo((short)275, "", (byte)51, false, false, (byte)44, (byte)0),
			new TokenInfo((short)278, StringDecoder.decode(new byte[]{}), (byte)0, (byte)68),
			new TokenInfo((short)279, StringDecoder.decode(new byte[]{}), (byte)66, false, false, (byte)59, (byte)57),
			new TokenInfo((short)281, StringDecoder.decode(new byte[]{}), (byte)60, false, false, (byte)53, (byte)0),
			new TokenInfo((short)281, StringDecoder.decode(new byte[]{}), (byte)0, (byte)25),
			new TokenInfo((short)284, "", (byte)78, false, false, (byte)71, (byte)0),
			new TokenInfo((short)285, StringDecoder.decode(new byte[]{}), (byte)101, false, false, (byte)94, (byte)0),
			new TokenInfo((short)287, "", (byte)86, false, false, (byte)79, (byte)0),
			new TokenInfo((short)290, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
			new TokenInfo((short)291, StringDecoder.decode(new byte[]{}), (byte)12, false, false, (byte)5, (byte)0),
			new TokenInfo((short)291, "", (byte)87, false, false, (byte)80, (byte)0),
			new TokenInfo((short)292, StringDecoder.decode(new byte[]{}), (byte)0, (byte)101),
			new TokenInfo((short)293, StringDecoder.decode(new byte[]{}), (byte)108, true, false, (byte)100, (byte)95),
			new TokenInfo((short)294, StringDecoder.decode(new byte[]{}), (byte)0, (byte)61),
			new TokenInfo((short)296, StringDecoder.decode(new byte[]{}), (byte)0, (byte)74),
			new TokenInfo((short)298, StringDecoder.decode(new byte[]{}), (byte)0, (byte)76),
			new TokenInfo((short)298, StringDecoder.decode(new byte[]{}), (byte)0, (byte)12),
			new TokenInfo((short)299, null, (byte)0, (byte)0) };

	/**
	 * Row type of RangeInfos. The constructor narrows each int argument to short, so a value
	 * outside -32768..32767 would wrap silently. Every value in RangeInfos is at most 196.
	 */
	static class RangeEntry extends Struct {

		/**
		 * Paired with endCode. Most RangeInfos rows give both the same value, and a few give
		 * endCode a smaller one.
		 */
		short startCode;
		short endCode;
		/**
		 * Paired with endIndex. In RangeInfos these values run from 1 to 132.
		 */
		short startIndex;
		short endIndex;

		/**
		 * Default instance for copy(), with all four shorts at 0.
		 */
		public RangeEntry() {}

		RangeEntry(int startCode, int endCode, int startIndex, int endIndex) {
			this.startCode = (short) startCode;
			this.endCode = (short) endCode;
			this.startIndex = (short) startIndex;
			this.endIndex = (short) endIndex;
		}

		/**
		 * Copies the four shorts into obj in place, and a null obj throws NullPointerException.
		 */
		public void CopyTo(RangeEntry obj) {
			obj.startCode = startCode;
			obj.endCode = endCode;
			obj.startIndex = startIndex;
			obj.endIndex = endIndex;
		}

		/**
		 * Creates a fresh instance and fills it through CopyTo. Changing the result leaves the
		 * shared RangeInfos row as it was.
		 */
		public RangeEntry copy() {
			RangeEntry clone = new RangeEntry();
			CopyTo(clone);
			return clone;
		}

		/**
		 * Routed to copy(), which keeps Object.clone and its checked exception out of the path.
		 */
		@Override
		public Object clone() {
			return copy();
		}

		/**
		 * Compares the four shorts by value, with no null handling needed.
		 */
		private boolean fieldsEqual(RangeEntry obj) {
			return obj.startCode == startCode && obj.endCode == endCode
					&& obj.startIndex == startIndex && obj.endIndex == endIndex;
		}

		/**
		 * Hash order is startIndex, endIndex, startCode, endCode. Example: (34, 34, 1, 1) gives 31
		 * + 1 = 32, then 32 * 31 + 1 = 993, then 993 * 31 + 34 = 30817, then 30817 * 31 + 34 =
		 * 955361. Many RangeInfos rows are equal to one another and so share a hash, and a
		 * hash-based set would keep only one of each.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + startIndex;
			result = prime * result + endIndex;
			result = prime * result + startCode;
			result = prime * result + endCode;
			return result;
		}

		/**
		 * Follows the same pattern as the other entry types: false for null or foreign types, true
		 * for the same reference, otherwise a field comparison.
		 */
		@Override
		public boolean equals(Object obj) {
			Object lhs = (Object) this;
			Object rhs = obj;

			// With assertions enabled, a null argument raises AssertionError here. Without them,
			// the reference check below returns false.
			assert (rhs != null);
			if (ObjectComparer.referenceEquals(null, rhs))
				return false;
			if (ObjectComparer.referenceEquals(lhs, rhs))
				return true;

			if (!(rhs instanceof RangeEntry))
				return false;

			return fieldsEqual((RangeEntry) rhs);
		}

		/**
		 * Struct-level Clone, answered by copy().
		 */
		@Override
		public Object Clone() {
			return this.copy();
		}

		/**
		 * Throws ClassCastException for a non-RangeEntry argument, then overwrites the argument's
		 * four fields.
		 */
		@Override
		public void CloneTo(Object obj) {
			RangeEntry cobj = (RangeEntry) obj;
			this.CopyTo(cobj);
		}

	}
	/**
	 * Row type of Tokens, holding a slot code, a text and five small attributes. Two constructors
	 * fill it, and the shorter one fixes type at 7 and both flags at false.
	 */
	static class TokenInfo extends Struct {
		/**
		 * Slot number. Tokens is sorted by it, and IndexByCode points at its first occurrence.
		 */
		short code;
		/**
		 * Only rows built with the seven-argument constructor can set this or wordBoundary to
		 * true. In Tokens, five rows set both flags true and two rows set only caseSensitive true.
		 */
		boolean caseSensitive;
		boolean wordBoundary;
		/**
		 * Null only in the leading code-0 rows and the closing code-299 row of Tokens.
		 */
		String text;
		/**
		 * 7 for every row built with four arguments. Seven-argument rows in Tokens use values from
		 * 2 to 119, which all fit in a byte.
		 */
		byte type;
		/**
		 * Every four-argument row in Tokens leaves this at 0. Seven-argument rows reach up to 108,
		 * and groupB reaches 105.
		 */
		byte groupA;
		byte groupB;

		/**
		 * Arguments do not follow the field order: text comes second and type third, ahead of the
		 * two flags.
		 */
		TokenInfo(short code, String text, byte type, boolean caseSensitive, boolean wordBoundary, byte groupA, byte groupB) {
			this.code = code;
			this.caseSensitive = caseSensitive;
			this.wordBoundary = wordBoundary;
			this.text = text;
			this.type = type;
			this.groupA = groupA;
			this.groupB = groupB;
		}

		/**
		 * Delegates with type 7 and both flags false. Its last two bytes go to groupA and groupB,
		 * not to type.
		 */
		TokenInfo(short code, String text, byte groupA, byte groupB) {
			this(code, text, (byte)7, false, false, groupA, groupB);
		}

		/**
		 * Default instance used by copy(), with fields at 0, false and null.
		 */
		public TokenInfo() {}
		
		/**
		 * Overwrites all seven fields of obj. The text reference is shared, but String cannot be
		 * changed, so the two rows stay independent.
		 */
		public void CopyTo(TokenInfo obj) {
			obj.code = code;
			obj.caseSensitive = caseSensitive;
			obj.wordBoundary = wordBoundary;
			obj.text = text;
			obj.type = type;
			obj.groupA = groupA;
			obj.groupB = groupB;			
		}
		
		/**
		 * Creates a new TokenInfo and fills it through CopyTo, giving a value equal to this row
		 * but separate from the shared table.
		 */
		public TokenInfo copy() {
			TokenInfo clone = new TokenInfo();
			CopyTo(clone);
			return clone;
		}
		
		/**
		 * Routed to copy(), so Object.clone is never reached.
		 */
		@Override
		public Object clone() {
			return this.copy();
		}
		
		/**
		 * Compares six primitives by value and passes the text to ObjectComparer.areEqual.
		 */
		private boolean fieldsEqual(TokenInfo obj) {
			return obj.code == code && obj.caseSensitive == caseSensitive && obj.wordBoundary == wordBoundary && ObjectComparer.areEqual(obj.text, text) && obj.type == type && obj.groupA == groupA && obj.groupB == groupB;
		}
		
		/**
		 * Walks code, wordBoundary, caseSensitive, text, groupB, groupA and type, which covers
		 * every field that fieldsEqual reads. The running product may wrap around in int
		 * arithmetic, and that wrap only changes the hash value.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + code;
			// The booleans contribute 1231 or 1237, the same constants Boolean.hashCode uses, so
			// rows that differ only in a flag usually hash apart.
			result = prime * result + (wordBoundary ? 1231 : 1237);
			result = prime * result + (caseSensitive ? 1231 : 1237);
			result = prime * result + ((text == null) ? 0 : text.hashCode());
			result = prime * result + groupB;
			result = prime * result + groupA;
			result = prime * result + type;
			return result;
		}
		
		/**
		 * A null argument or another type gives false and the same reference gives true. Anything
		 * else is decided by fieldsEqual over all seven fields.
		 */
		@Override
		public boolean equals(Object obj) {
			Object lhs = (Object) this;
			Object rhs = obj;
			
			// With assertions enabled, a null argument fails here as AssertionError. Otherwise the
			// next check returns false.
			assert(rhs != null);
			if(ObjectComparer.referenceEquals(null, rhs))
				return false;
			if(ObjectComparer.referenceEquals(lhs, rhs))
				return true;
			
			if(!(rhs instanceof TokenInfo) )
				return false;
			
			return fieldsEqual((TokenInfo)rhs);
		}

		/**
		 * Struct-level Clone, returning a fresh TokenInfo through copy().
		 */
		@Override
		public Object Clone() {
			return this.copy();
		}

		/**
		 * Throws ClassCastException for a non-TokenInfo argument. A null argument gets through the
		 * cast and then fails in CopyTo with NullPointerException.
		 */
		@Override
		public void CloneTo(Object obj) {
			TokenInfo cobj = (TokenInfo)obj;
			this.CopyTo(cobj);			
		}
	}
}
