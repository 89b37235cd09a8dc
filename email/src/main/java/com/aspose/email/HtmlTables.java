/*
 * Builds a set of static lookup tables once, during class initialization, together with the hash
 * helpers that index them. Two 299-slot arrays, charIndex and intIndex, map a bucket number to the
 * position of the first row with that code in infos and in mappings. Both of those arrays are
 * sorted by code and end in a row with code 299. nextHash folds characters straight into 0..298,
 * while nextIntHash keeps a wider value that toBucket reduces. Four Struct value types hold the
 * rows and give field-wise copy, equality and hashing, and all tables are static final and shared
 * by every caller.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.system.Struct;

/**
 * Declared final, and every member and nested type is static, so the tables and helpers are used
 * without creating an instance. Package-private access keeps them inside com.aspose.email. The JVM
 * runs the static block before the first use of any static member, so callers need no setup call.
 */
final class HtmlTables
{
    /**
     * Assigned a zero-length array in the static block. A loop over it runs zero times, and any
     * direct index throws ArrayIndexOutOfBoundsException.
     */
    static final short[] extraShorts;

    /**
     * One slot for each bucket 0..298. Slot h holds the position in infos of the first row whose
     * code is h. For example slot 9 holds 15, and infos[15], [16] and [17] all carry code 9, while
     * infos[18] starts code 11. Slots left at 0, such as 1, 2 and 3, have no row in infos.
     */
    static final short[] charIndex;

    /**
     * Like extraShorts, it is set to a zero-length array in the static block, so its length is 0.
     */
    static final short[] altShorts;

    /**
     * One row of mappings: a bucket code, a short value paired with it, and a text. It extends
     * Struct, so rows can be copied by value through clone, Clone or CloneTo, and every one of
     * those paths ends in copyTo.
     */
    static class CharMapping extends Struct
    {
        /**
         * Leaves code and mapped at 0 and text null. copy relies on this blank instance and
         * overwrites every field through copyTo.
         */
        public CharMapping()
        {
        }

        /**
         * Arguments come in table order: bucket code, paired value, then text. Every mappings row
         * below passes them that way, for example (1, 8594, ...) gives code 1 and mapped 8594.
         */
        CharMapping(short a, short b, String c)
        {
            this.code = a;
            this.text = c;
            this.mapped = b;
        }

        public void copyTo(HtmlTables.CharMapping to)
        {
            // The text reference is copied, not the characters, so source and target share one
            // immutable String.
            to.code = this.code;
            to.mapped = this.mapped;
            to.text = this.text;
        }

        /**
         * Builds a fresh instance and fills it with copyTo. The fields are package-private and
         * writable, so changing the copy's fields leaves this row as it was.
         */
        public HtmlTables.CharMapping copy()
        {
            HtmlTables.CharMapping result = new HtmlTables.CharMapping();
            this.copyTo(result);
            return result;
        }

        /**
         * Overrides Object.clone without calling super.clone, so no Cloneable check and no JVM
         * field copy take place. The result is whatever copy builds, returned as Object, and
         * callers must cast it.
         */
        @Override
		public Object clone()
        {
            return this.copy();
        }

        /**
         * Checks the same three fields that hashCode mixes: the two shorts with == and the text
         * through ArrayComparer.areEqual.
         */
        private boolean fieldsEqual(HtmlTables.CharMapping obj)
        {
			return obj.code == this.code && obj.mapped == this.mapped && ArrayComparer.areEqual(obj.text, this.text);
        }

        /**
         * Uses the common multiply-by-31 scheme over code, text and mapped in that order. Example
         * with code 1, mapped 8594 and a null text: 31*1+1 = 32, then 31*32+0 = 992, then
         * 31*992+8594 = 39346.
         */
        @Override
		public int hashCode()
        {
			int prime = 31;
            int result = 1;
            result = 31 * result + this.code;
			// A null text adds 0 instead of calling hashCode, which would throw
			// NullPointerException. The first and last rows of mappings are built with a null text
			// and reach this branch.
			result = 31 * result + ((this.text == null) ? 0 : this.text.hashCode());
			// Java int arithmetic wraps on overflow. A large text hash can therefore drive the
			// result negative, and that is still a valid hash code.
			return 31 * result + this.mapped;
        }

        /**
         * Checks run in this order: null, then the same reference, then the type, and fields only
         * last, so fieldsEqual never sees a null or a foreign type. When assertions are off, a
         * null argument returns false at the next check.
         */
        @Override
		public boolean equals(Object obj)
        {
            assert obj != null;
			// Identity comparison against null. It returns false before the cast below could be
			// reached.
			if (ArrayComparer.referenceEquals(null, obj))
            {
                return false;
            }
			// Same-reference shortcut. It answers true without comparing any field.
			if (ArrayComparer.referenceEquals(this, obj))
			{
			    return true;
			}
			// instanceof rejects other Struct types. A CharInfo with the same code as a
			// CharMapping is still not equal to it.
			if (!(obj instanceof HtmlTables.CharMapping))
            {
                return false;
            }
            HtmlTables.CharMapping other = (HtmlTables.CharMapping)obj;
            return this.fieldsEqual(other);
        }

        /**
         * Overrides the capitalised copy hook declared by Struct. It returns the same fresh copy
         * as clone, so both names behave alike.
         */
        @Override
		public Object Clone()
        {
            return this.copy();
        }

        /**
         * The cast means a target of any other type throws ClassCastException. A null target
         * passes the cast and then fails with NullPointerException on the first write inside
         * copyTo.
         */
        @Override
		public void CloneTo(Object _to)
        {
            HtmlTables.CharMapping to = (HtmlTables.CharMapping)_to;
            this.copyTo(to);
        }

        /**
         * Bucket number of the row. mappings is ordered by it, and intIndex points at the first
         * row of each bucket. For example intIndex[13] = 13, and rows 13, 14 and 15 all have code
         * 13, with row 16 starting code 14.
         */
        short code;

        /**
         * Value paired with the row. One value can sit in several rows; 8482 appears under codes
         * 53 and 92, and 174 under codes 53 and 125.
         */
        short mapped;

        /**
         * Set to the null literal only in the opening code-0 row and the closing code-299 row.
         * hashCode handles that case by adding 0.
         */
        String text;
    }

    /**
     * One row of infos: a bucket code, a label, a category byte, two flags, a subcategory byte and
     * a group byte. Copy, equality and hashing each cover all seven fields.
     */
    static class CharInfo extends Struct
    {
        /**
         * Yields zeros, false flags and a null label. copy uses it as the target that copyTo then
         * overwrites.
         */
        public CharInfo()
        {
        }

        /**
         * Short form for rows that give only code, label, subcategory and group. It fixes category
         * at 7 and both flags at false by delegating to the long form. For example CharInfo(4,
         * label, 0, 73) gives category 7, flags false, subcategory 0 and group 73; the first row
         * of infos uses this form, so its category is 7.
         */
        CharInfo(short c, String label, byte subcategory, byte group)
        {
			this(c, label, (byte)7, false, false, subcategory, group);
        }

        /**
         * Argument order is code, label, category, flag1, flag2, subcategory, group, which differs
         * from the order the fields are declared in. Each long-form row in infos must keep this
         * order, or values land in the wrong field without any compile error, since the three
         * bytes share a type.
         */
        CharInfo(short a, String label, byte category, boolean flag1, boolean flag2, byte subcategory, byte group)
        {
            this.code = a;
            this.flagOne = flag1;
            this.flagTwo = flag2;
            this.label = label;
            this.category = category;
            this.subcategory = subcategory;
            this.group = group;
        }

        /**
         * Copies all seven fields. The label reference is shared, not duplicated.
         */
        public void copyTo(HtmlTables.CharInfo to)
        {
            to.code = this.code;
            to.flagOne = this.flagOne;
            to.flagTwo = this.flagTwo;
            to.label = this.label;
            to.category = this.category;
            to.subcategory = this.subcategory;
            to.group = this.group;
        }

        /**
         * Returns a separate instance, so writing to the copy's package-private fields does not
         * change the row in infos that it came from.
         */
        public HtmlTables.CharInfo copy()
        {
            HtmlTables.CharInfo result = new HtmlTables.CharInfo();
            this.copyTo(result);
            return result;
        }

        /**
         * Same pattern as CharMapping.clone: no super.clone call, and the result is the value from
         * copy.
         */
        @Override
		public Object clone()
        {
            return this.copy();
        }

        /**
         * Compares all seven fields, with the label going through ArrayComparer.areEqual. hashCode
         * mixes the same seven, so rows that match here also produce the same hash.
         */
        private boolean fieldsEqual(HtmlTables.CharInfo obj)
        {
			return obj.code == this.code && obj.flagOne == this.flagOne && obj.flagTwo == this.flagTwo && ArrayComparer.areEqual(obj.label, this.label) && obj.category == this.category &&
					obj.subcategory == this.subcategory && obj.group == this.group;
        }

        /**
         * Booleans add 1231 for true and 1237 for false, the same constants Boolean.hashCode uses.
         * Worked example for infos[1] (code 0, flags false, label null, group 0, subcategory 0,
         * category 2): 31, then 2198, then 69375, then 2150625, 66669375 and 2066750625.
         */
        @Override
		public int hashCode()
        {
			int prime = 31;
            int result = 1;
            result = 31 * result + this.code;
			// flagTwo is mixed before flagOne, the reverse of declaration order. Because each step
			// is weighted by another power of 31, rows with flags (true, false) and (false, true)
			// still hash differently.
			result = 31 * result + (this.flagTwo ? 1231 : 1237);
			result = 31 * result + (this.flagOne ? 1231 : 1237);
			result = 31 * result + ((this.label == null) ? 0 : this.label.hashCode());
			result = 31 * result + this.group;
			result = 31 * result + this.subcategory;
			// Continuing the infos[1] example, 31*2066750625 = 64069269375 exceeds the int range
			// and wraps to -355240065. Adding category 2 gives a final hash of -355240063.
			return 31 * result + this.category;
        }

        /**
         * Null, identity and type checks run in that order before the field comparison. With
         * assertions disabled, a null argument returns false.
         */
        @Override
		public boolean equals(Object obj)
        {
            assert obj != null;
			if (ArrayComparer.referenceEquals(null, obj))
            {
                return false;
            }
			if (ArrayComparer.referenceEquals(this, obj))
			{
			    return true;
			}
			// Only another CharInfo can be equal. A CharMapping or CodeRange with a matching code
			// is rejected here.
			if (!(obj instanceof HtmlTables.CharInfo))
            {
                return false;
            }
            HtmlTables.CharInfo other = (HtmlTables.CharInfo)obj;
            return this.fieldsEqual(other);
        }

        @Override
		public Object Clone()
        {
            return this.copy();
        }

        /**
         * A non-CharInfo target throws ClassCastException. A null target throws
         * NullPointerException inside copyTo.
         */
        @Override
		public void CloneTo(Object _to)
        {
            HtmlTables.CharInfo to = (HtmlTables.CharInfo)_to;
            this.copyTo(to);
        }

        /**
         * Bucket number; infos is sorted by it. charIndex[h] gives the first row with code h. For
         * example charIndex[51] = 46, rows 46 to 48 share code 51, and charIndex[52] = 49 starts
         * the next run.
         */
        short code;

        /**
         * Set true only through the long constructor. In infos it is true at row 8 (code 0) and in
         * the rows for codes 51, 143, 188, 226, 246, 263 and 293.
         */
        boolean flagOne;

        /**
         * True in infos only in rows where flagOne is also true: those for codes 51, 143, 188,
         * 226, 246 and 263. The rows at row 8 and for code 293 set flagOne alone.
         */
        boolean flagTwo;

        /**
         * Given as a literal, as a value from ResourceStringReader.decodeString, or as null. The
         * first seven rows of infos pass null; hashCode and copyTo both handle that.
         */
        String label;

        /**
         * The short constructor supplies 7. The first seven rows of infos carry categories 7, 2,
         * 3, 4, 6, 5 and 7, because row 0 uses the short form while rows 1 to 6 set theirs
         * explicitly.
         */
        byte category;

        /**
         * Given explicitly by both constructors. Short-form rows in infos all pass 0 here.
         */
        byte subcategory;

        /**
         * Also given by both constructors. Short-form rows use it for values such as 56, 73 or
         * 105, while most long-form rows pass 0.
         */
        byte group;
    }

    /**
     * Rows sorted by code, opening with a code-0 row and closing with a code-299 row, both with a
     * null text. intIndex holds the start position of each code's run, so the order here and
     * intIndex must change together.
     */
    static final CharMapping[] mappings;

    /**
     * One row of ranges with four short values. The constructor takes ints and narrows them with
     * casts, so an argument outside -32768..32767 would wrap silently; every row in ranges stays
     * far inside that range, the largest value being 196.
     */
    static class CodeRange extends Struct
    {
        public CodeRange()
        {
        }

        /**
         * Arguments map in order to first, last, stride and count. For example CodeRange(34, 34,
         * 4, 7) gives first 34, last 34, stride 4 and count 7.
         */
        CodeRange(int codeA, int codeB, int codeC, int codeD)
        {
            this.first = (short)codeA;
            this.last = (short)codeB;
            this.stride = (short)codeC;
            this.count = (short)codeD;
        }

        /**
         * All four fields are primitives, so the target ends up fully independent of this row.
         */
        public void copyTo(HtmlTables.CodeRange to)
        {
            to.first = this.first;
            to.last = this.last;
            to.stride = this.stride;
            to.count = this.count;
        }

        /**
         * Fresh instance filled by copyTo; it shares nothing with the source.
         */
        public HtmlTables.CodeRange copy()
        {
            HtmlTables.CodeRange result = new HtmlTables.CodeRange();
            this.copyTo(result);
            return result;
        }

        @Override
		public Object clone()
        {
            return this.copy();
        }

        /**
         * Compares all four shorts with ==, the same four fields that hashCode mixes.
         */
        private boolean fieldsEqual(HtmlTables.CodeRange obj)
        {
			return obj.first == this.first && obj.last == this.last && obj.stride == this.stride && obj.count == this.count;
        }

        /**
         * Mixes stride, count, first and last in that order, not declaration order. Example for
         * CodeRange(34, 34, 1, 1): 31+1 = 32, 31*32+1 = 993, 31*993+34 = 30817, 31*30817+34 =
         * 955361. Repeated rows such as this one therefore share one hash.
         */
        @Override
		public int hashCode()
        {
			int prime = 31;
            int result = 1;
            result = 31 * result + this.stride;
			result = 31 * result + this.count;
			result = 31 * result + this.first;
            return 31 * result + this.last;
        }

        /**
         * Null, identity and type checks come first. Two separate CodeRange rows with the same
         * four values compare equal, so repeated rows in ranges are interchangeable by value.
         */
        @Override
		public boolean equals(Object obj)
        {
            assert obj != null;
			if (ArrayComparer.referenceEquals(null, obj))
            {
                return false;
            }
			if (ArrayComparer.referenceEquals(this, obj))
			{
			    return true;
			}
			if (!(obj instanceof HtmlTables.CodeRange))
            {
                return false;
            }
            HtmlTables.CodeRange other = (HtmlTables.CodeRange)obj;
            return this.fieldsEqual(other);
        }

        /**
         * Returns a new CodeRange built by copy, the same result clone gives.
         */
        @Override
		public Object Clone()
        {
            return this.copy();
        }

        /**
         * The cast rejects other types with ClassCastException, and a null target throws
         * NullPointerException in copyTo.
         */
        @Override
		public void CloneTo(Object _to)
        {
            HtmlTables.CodeRange to = (HtmlTables.CodeRange)_to;
            this.copyTo(to);
        }

        /**
         * In most rows of ranges first equals last; a few differ, such as (196, 193, 1, 1).
         */
        short first;

        short last;

        /**
         * In most rows stride equals count; exceptions include (34, 34, 4, 7) and (34, 34, 4, 8).
         */
        short stride;

        short count;
    }

    /**
     * Filled in the static block from literal rows. Many rows repeat, for example (34, 34, 1, 1)
     * and (4, 4, 1, 1), so a row's position, not its content, is what tells it apart.
     */
    static final CodeRange[] ranges;

    /**
     * One row of pairs: two codes and two length shorts. It follows the same Struct copy and
     * equality pattern as the other row types.
     */
    static class CodePair extends Struct
    {
        public CodePair()
        {
        }

        /**
         * Arguments map one to codeA, two to codeB, len1 to lenA and len2 to lenB. For example
         * (78, 139, 5, 5) gives codeA 78, codeB 139 and both lengths 5.
         */
        CodePair(short one, short two, short len1, short len2)
        {
            this.codeA = one;
            this.codeB = two;
            this.lenA = len1;
            this.lenB = len2;
        }

        /**
         * Copies the four primitive fields, so the target shares no state with the source.
         */
        public void copyTo(HtmlTables.CodePair to)
        {
            to.codeA = this.codeA;
            to.codeB = this.codeB;
            to.lenA = this.lenA;
            to.lenB = this.lenB;
        }

        public HtmlTables.CodePair copy()
        {
            HtmlTables.CodePair result = new HtmlTables.CodePair();
            this.copyTo(result);
            return result;
        }

        @Override
		public Object clone()
        {
            return this.copy();
        }

        /**
         * Compares all four fields exactly with ==, matching the fields that hashCode uses.
         */
        private boolean fieldsEqual(HtmlTables.CodePair obj)
        {
			return obj.codeA == this.codeA && obj.codeB == this.codeB && obj.lenA == this.lenA && obj.lenB == this.lenB;
        }

        /**
         * Mixes lenA, codeB, lenB and codeA in that order. Example for pairs[0] (78, 139, 5, 5):
         * 31+5 = 36, 31*36+139 = 1255, 31*1255+5 = 38910, 31*38910+78 = 1206288.
         */
        @Override
		public int hashCode()
        {
			int prime = 31;
            int result = 1;
            result = 31 * result + this.lenA;
			result = 31 * result + this.codeB;
			result = 31 * result + this.lenB;
            return 31 * result + this.codeA;
        }

        /**
         * Null, identity and type checks precede the field test. When assertions are off, a null
         * argument yields false.
         */
        @Override
		public boolean equals(Object obj)
        {
            assert obj != null;
			if (ArrayComparer.referenceEquals(null, obj))
            {
                return false;
            }
			if (ArrayComparer.referenceEquals(this, obj))
			{
			    return true;
			}
			if (!(obj instanceof HtmlTables.CodePair))
            {
                return false;
            }
            HtmlTables.CodePair other = (HtmlTables.CodePair)obj;
            return this.fieldsEqual(other);
        }

        @Override
		public Object Clone()
        {
            return this.copy();
        }

        /**
         * A non-CodePair target throws ClassCastException, and a null target throws
         * NullPointerException in copyTo.
         */
        @Override
		public void CloneTo(Object _to)
        {
            HtmlTables.CodePair to = (HtmlTables.CodePair)_to;
            this.copyTo(to);
        }

        /**
         * Rows of pairs with the same codeA are grouped together; 189 and 72 each head five
         * consecutive rows.
         */
        short codeA;

        short codeB;

        /**
         * Equal to lenB in every row of pairs except (185, 224, 4, 9), where lenA is 4 and lenB is
         * 9.
         */
        short lenA;

        short lenB;
    }

    // Mixes one character into a running hash, reduced to the 299-slot table size.
    static short nextHash(short s, char c)
    {
        // Addition binds tighter than XOR, so the shifted sum is formed first, XORed with c and
        // then reduced. Starting from 0, 'a' (97) gives 97; then 'b' (98) gives 776+1 = 777, 777 ^
        // 98 = 875, and 875 % 299 = 277. For s in 0..298 the value stays non-negative, so the
        // result stays in 0..298. c is used as is, so upper- and lower-case letters hash
        // differently.
        return (short) (((s << 3) + (s >> 6) ^ c) % 299);
    }

    /**
     * Keeps a running value without reducing it to a slot. The result is never negative but can
     * exceed 298, so it becomes a slot index only after toBucket. OR-ing c with 0x20 maps ASCII
     * upper-case letters onto lower-case, so 'A' and 'a' give the same value; it also merges other
     * pairs, such as '@' (64) and '`' (96).
     */
    static int nextIntHash(int i, char c)
    {
        // Precedence makes this ((i * 5) & 0x7fff) ^ (c | 0x20), so the masked product is never
        // above 32767. Example from 0: 'A' gives 65|32 = 97; then 'b' gives 485 ^ 98 = 391.
        return i * 5 & 0x7fff ^ (c | 0x20);
    }

    // Reduces a hash to a slot index of the 299-slot tables.
    static short toBucket(int i)
    {
        // Java % keeps the sign of the dividend, so a negative i would give a negative slot.
        // Output of nextIntHash is never negative and lands in 0..298. Examples: 391 % 299 = 92,
        // and 299 maps to 0.
        return (short) (i % 299);
    }

    /**
     * Holds 226 rows. Rows 0 to 6 carry code 0 and a null label, rows 7 to 224 are sorted by code,
     * and row 225 has code 299, one above the highest bucket. A run that reaches bucket 298
     * therefore ends at a row whose code differs.
     */
    static final CharInfo[] infos;

    /**
     * Counterpart of charIndex for mappings. Slot h holds the first mappings position with code h;
     * for example slot 3 holds 2, which covers rows 2 and 3. Slots with no rows, such as 2 and 5,
     * stay 0, and row 0 of mappings is the code-0 row.
     */
    static final int[] intIndex;

    /**
     * Holds 24 rows, with rows of equal codeA grouped together, for example three with 185 and
     * three with 155.
     */
    static final CodePair[] pairs;
    static {
        {
            // The block fills a local array and assigns charIndex only at the end, so the static
            // final field is written exactly once. New Java arrays are zero-filled, so only slots
            // that start a run in infos need an assignment. s[0] = 7 skips the seven leading rows,
            // whose code is also 0.
            short[] s = new short[299];
            s[0] = 7;
            s[4] = 9;
            s[5] = 11;
            s[6] = 13;
            s[8] = 14;
            s[9] = 15;
            s[11] = 18;
            s[14] = 19;
            s[16] = 20;
            s[17] = 21;
            s[19] = 22;
            s[22] = 23;
            s[27] = 24;
            s[29] = 25;
            s[30] = 27;
            s[31] = 28;
            s[32] = 30;
            s[33] = 31;
            s[35] = 32;
            s[36] = 33;
            s[37] = 34;
            s[38] = 35;
            s[39] = 37;
            s[41] = 38;
            s[43] = 39;
            s[44] = 40;
            s[45] = 41;
            s[47] = 42;
            s[49] = 43;
            s[50] = 44;
            s[51] = 46;
            s[52] = 49;
            s[53] = 51;
            s[54] = 52;
            s[57] = 53;
            s[58] = 54;
            s[62] = 55;
            s[63] = 56;
            s[64] = 57;
            s[65] = 58;
            s[67] = 59;
            s[69] = 60;
            s[71] = 61;
            s[72] = 62;
            s[78] = 63;
            s[79] = 64;
            s[84] = 66;
            s[85] = 67;
            s[86] = 68;
            s[89] = 69;
            s[90] =	71;
            s[91] = 72;
            s[92] = 73;
            s[94] = 74;
            s[95] = 75;
            s[97] = 76;
            s[98] = 79;
            s[99] =	80;
            s[101] =81;
            s[102] =83;
            s[104] =85;
            s[105] =87;
            s[107] =89;
            s[109] = 91;
            s[112] = 93;
            s[113] = 94;
            s[115] = 96;
            s[117] = 98;
            s[118] = 100;
            s[123] = 101;
            s[127] = 102;
            s[128] = 104;
            s[131] = 105;
            s[134] = 106;
            s[136] = 107;
            s[137] = 109;
            s[139] = 110;
            s[141] = 111;
            s[142] = 112;
            s[143] = 114;
            s[150] = 116;
            s[151] = 118;
            s[154] = 120;
            s[160] = 122;
            s[161] = 124;
            s[165] = 125;
            s[167] = 126;
            s[169] = 129;
            s[172] = 130;
            s[173] = 133;
            s[174] = 135;
            s[175] = 136;
            s[176] = 137;
            s[178] = 138;
            s[180] = 139;
            s[182] = 141;
            s[183] = 142;
            s[187] = 143;
            s[188] = 144;
            s[191] = 145;
            s[192] = 146;
            s[194] = 147;
            s[197] = 149;
            s[198] = 150;
            s[199] = 152;
            s[201] = 153;
            s[202] = 154;
            s[206] = 155;
            s[207] = 156;
            s[208] = 157;
            s[210] = 158;
            s[211] = 159;
            s[212] = 160;
            s[213] = 162;
            s[214] = 164;
            s[215] = 165;
            s[216] = 167;
            s[219] = 168;
            s[220] = 170;
            s[226] = 171;
            s[230] = 172;
            s[231] = 173;
            s[234] = 174;
            s[236] = 175;
            s[238] = 176;
            s[241] = 178;
            s[245] = 179;
            s[246] = 181;
            s[250] = 182;
            s[251] = 184;
            s[253] = 185;
            s[254] = 186;
            s[257] = 187;
            s[260] = 189;
            s[261] = 190;
            s[262] = 191;
            s[263] = 192;
            s[264] = 193;
            s[265] = 195;
            s[266] = 196;
            s[267] = 197;
            s[268] = 199;
            s[270] = 200;
            s[271] = 201;
            s[272] = 203;
            s[273] = 205;
            s[274] = 206;
            s[275] = 207;
            s[278] = 209;
            s[279] = 210;
            s[281] = 211;
            s[284] = 213;
            s[285] = 214;
            s[287] = 215;
            s[290] = 216;
            s[291] = 217;
            s[292] = 219;
            s[293] = 220;
            s[294] = 221;
            s[296] = 222;
            s[298] = 223;
            charIndex = s;
        }
        {
            // Same pattern for mappings: only slots that start a run are set. Slot 0 stays 0
            // because mappings begins with its code-0 row rather than seven leading rows. Each
            // stored value is an absolute position, so b[298] = 270 requires exactly 270 rows
            // before the first code-298 row.
            int[] b = new int[299];
            b[1] = 1;
            b[3] = 2;
            b[4] = 4;
            b[6] = 6;
            b[10] = 8;
            b[11] = 9;
            b[12] = 11;
            b[13] = 13;
            b[14] = 16;
            b[15] = 17;
            b[17] = 18;
            b[18] = 19;
            b[19] = 21;
            b[20] = 24;
            b[21] = 25;
            b[23] = 26;
            b[24] = 29;
            b[25] = 30;
            b[26] = 32;
            b[27] = 33;
            b[28] = 34;
            b[30] = 35;
            b[31] = 37;
            b[32] = 39;
            b[33] = 40;
            b[35] = 41;
            b[36] = 43;
            b[37] = 44;
            b[38] = 45;
            b[39] = 46;
            b[40] = 49;
            b[41] = 50;
            b[43] = 51;
            b[44] = 53;
            b[45] = 54;
            b[47] = 55;
            b[48] = 56;
            b[49] = 58;
            b[52] = 59;
            b[53] = 60;
            b[55] = 62;
            b[57] = 63;
            b[58] = 65;
            b[64] = 66;
            b[69] = 67;
            b[70] = 68;
            b[71] = 69;
            b[76] = 71;
            b[78] = 73;
            b[82] = 74;
            b[83] = 77;
            b[84] = 78;
            b[86] = 80;
            b[87] = 81;
            b[88] = 82;
            b[89] = 83;
            b[90] = 84;
            b[92] = 85;
            b[93] = 87;
            b[95] = 88;
            b[96] = 90;
            b[98] = 91;
            b[99] = 93;
            b[100] = 95;
            b[103] = 97;
            b[104] = 99;
            b[105] = 100;
            b[108] = 101;
            b[109] = 102;
            b[110] = 103;
            b[111] = 105;
            b[116] = 107;
            b[119] = 109;
            b[121] = 110;
            b[122] = 111;
            b[123] = 112;
            b[125] = 113;
            b[126] = 114;
            b[129] = 115;
            b[130] = 116;
            b[132] = 118;
            b[134] = 120;
            b[135] = 121;
            b[136] = 122;
            b[137] = 123;
            b[138] = 124;
            b[139] = 125;
            b[141] = 127;
            b[142] = 128;
            b[145] = 130;
            b[146] = 131;
            b[147] = 132;
            b[148] = 134;
            b[149] = 136;
            b[150] = 137;
            b[151] = 138;
            b[152] = 140;
            b[153] = 142;
            b[155] = 143;
            b[156] = 145;
            b[158] = 146;
            b[162] = 147;
            b[164] = 149;
            b[166] = 150;
            b[167] = 152;
            b[170] = 153;
            b[171] = 155;
            b[174] = 157;
            b[175] = 159;
            b[177] = 160;
            b[178] = 164;
            b[180] = 165;
            b[181] = 166;
            b[185] = 168;
            b[187] = 169;
            b[189] = 170;
            b[190] = 172;
            b[191] = 176;
            b[193] = 177;
            b[194] = 178;
            b[197] = 180;
            b[198] = 181;
            b[200] = 182;
            b[201] = 183;
            b[205] = 185;
            b[206] = 188;
            b[207] = 189;
            b[209] = 190;
            b[210] = 192;
            b[211] = 194;
            b[213] = 196;
            b[215] = 197;
            b[217] = 198;
            b[219] = 202;
            b[220] = 204;
            b[222] = 206;
            b[223] = 208;
            b[227] = 209;
            b[229] = 212;
            b[232] = 214;
            b[238] = 215;
            b[239] = 217;
            b[241] = 218;
            b[242] = 220;
            b[243] = 222;
            b[246] = 223;
            b[247] = 225;
            b[248] = 228;
            b[249] = 230;
            b[253] = 231;
            b[255] = 232;
            b[256] = 234;
            b[257] = 235;
            b[258] = 238;
            b[259] = 240;
            b[260] = 242;
            b[261] = 243;
            b[262] = 245;
            b[266] = 246;
            b[267] = 249;
            b[268] = 251;
            b[270] = 253;
            b[271] = 254;
            b[275] = 255;
            b[278] = 256;
            b[279] = 257;
            b[280] = 258;
            b[281] = 259;
            b[283] = 260;
            b[284] = 262;
            b[289] = 263;
            b[290] = 264;
            b[292] = 265;
            b[293] = 266;
            b[295] = 267;
            b[296] = 268;
            b[297] = 269;
            b[298] = 270;
            intIndex = b;
        }

        // Rows must stay sorted by code, and charIndex must change with any insertion or removal.
        // charIndex stores absolute positions, so adding a row shifts the start of every later
        // code; code 298 starts at 223 only because 223 rows precede it.
        infos = new HtmlTables.CharInfo[]{
				new HtmlTables.CharInfo((short) 0, (String)null, (byte)0, (byte)0),
				new HtmlTables.CharInfo((short) 0, (String)null, (byte)2, false, false, (byte)0, (byte)0),
				new HtmlTables.CharInfo((short) 0, (String)null, (byte)3, false, false, (byte)0, (byte)0),
				new HtmlTables.CharInfo((short) 0, (String)null, (byte)4, false, false, (byte)0, (byte)0),
				new HtmlTables.CharInfo((short) 0, (String)null, (byte)6, false, false, (byte)0, (byte)0),
				new HtmlTables.CharInfo((short) 0, (String)null, (byte)5, false, false, (byte)0, (byte)0),
				new HtmlTables.CharInfo((short) 0, (String)null, (byte)7, false, false, (byte)0, (byte)0),
				new HtmlTables.CharInfo((short) 0, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)56),
				new HtmlTables.CharInfo((short) 0, ResourceStringReader.decodeString(new byte[0]), (byte)104, true, false, (byte)96, (byte)0),
				new HtmlTables.CharInfo((short) 4, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)73),
				new HtmlTables.CharInfo((short) 4, ResourceStringReader.decodeString(new byte[0]), (byte)114, false, false, (byte)106, (byte)0),
				new HtmlTables.CharInfo((short) 5, ResourceStringReader.decodeString(new byte[0]), (byte)67, false, false, (byte)60, (byte)0),
				new HtmlTables.CharInfo((short) 5, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)0),
				new HtmlTables.CharInfo((short) 6, ResourceStringReader.decodeString(new byte[0]), (byte)92, false, false, (byte)85, (byte)0),
				new HtmlTables.CharInfo((short) 8, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)49),
				new HtmlTables.CharInfo((short) 9, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)75),
				new HtmlTables.CharInfo((short) 9, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)9),
				new HtmlTables.CharInfo((short) 9, ResourceStringReader.decodeString(new byte[0]), (byte)45, false, false, (byte)38, (byte)0),
				new HtmlTables.CharInfo((short) 11, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)0),
				new HtmlTables.CharInfo((short) 14, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)55),
				new HtmlTables.CharInfo((short) 16, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)97),
				new HtmlTables.CharInfo((short) 17, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)22),
				new HtmlTables.CharInfo((short) 19, "", (byte)0, (byte)51),
				new HtmlTables.CharInfo((short) 22, ResourceStringReader.decodeString(new byte[0]), (byte)113, false, false, (byte)105, (byte)0),
				new HtmlTables.CharInfo((short) 27, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)21),
				new HtmlTables.CharInfo((short) 29, ResourceStringReader.decodeString(new byte[0]), (byte)59, false, false, (byte)52, (byte)0),
				new HtmlTables.CharInfo((short) 29, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)89),
				new HtmlTables.CharInfo((short) 30, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)100),
				new HtmlTables.CharInfo((short) 31, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)10),
				new HtmlTables.CharInfo((short) 31, "", (byte)65, false, false, (byte)58, (byte)0),
				new HtmlTables.CharInfo((short) 32, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)0),
				new HtmlTables.CharInfo((short) 33, ResourceStringReader.decodeString(new byte[0]), (byte)105, false, false, (byte)97, (byte)0),
				new HtmlTables.CharInfo((short) 35, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)72),
				new HtmlTables.CharInfo((short) 36, "", (byte)53, false, false, (byte)46, (byte)0),
				new HtmlTables.CharInfo((short) 37, ResourceStringReader.decodeString(new byte[0]), (byte)16, false, false, (byte)9, (byte)0),
				new HtmlTables.CharInfo((short) 38, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)0),
				new HtmlTables.CharInfo((short) 38, ResourceStringReader.decodeString(new byte[0]), (byte)15, false, false, (byte)8, (byte)0),
				new HtmlTables.CharInfo((short) 39, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)99),
				new HtmlTables.CharInfo((short) 41, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)5),
				new HtmlTables.CharInfo((short) 43, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)52),
				new HtmlTables.CharInfo((short) 44, ResourceStringReader.decodeString(new byte[0]), (byte)9, false, false, (byte)2, (byte)1),
				new HtmlTables.CharInfo((short) 45, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)16),
				new HtmlTables.CharInfo((short) 47, ResourceStringReader.decodeString(new byte[0]), (byte)13, false, false, (byte)6, (byte)0),
				new HtmlTables.CharInfo((short) 49, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)41),
				new HtmlTables.CharInfo((short) 50, ResourceStringReader.decodeString(new byte[0]), (byte)76, false, false, (byte)69, (byte)0),
				new HtmlTables.CharInfo((short) 50, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)59),
				new HtmlTables.CharInfo((short) 51, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)40),
				new HtmlTables.CharInfo((short) 51, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)105),
				new HtmlTables.CharInfo((short) 51, ResourceStringReader.decodeString(new byte[0]), (byte)83, true, true, (byte)76, (byte)0),
				new HtmlTables.CharInfo((short) 52, ResourceStringReader.decodeString(new byte[0]), (byte)11, false, false, (byte)4, (byte)0),
				new HtmlTables.CharInfo((short) 52, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)87),
				new HtmlTables.CharInfo((short) 53, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)3),
				new HtmlTables.CharInfo((short) 54, ResourceStringReader.decodeString(new byte[0]), (byte)35, false, false, (byte)28, (byte)37),
				new HtmlTables.CharInfo((short) 57, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)28),
				new HtmlTables.CharInfo((short) 58, ResourceStringReader.decodeString(new byte[0]), (byte)36, false, false, (byte)29, (byte)0),
				new HtmlTables.CharInfo((short) 62, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)66),
				new HtmlTables.CharInfo((short) 63, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)30),
				new HtmlTables.CharInfo((short) 64, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)54),
				new HtmlTables.CharInfo((short) 65, ResourceStringReader.decodeString(new byte[0]), (byte)27, false, false, (byte)20, (byte)20),
				new HtmlTables.CharInfo((short) 67, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)70),
				new HtmlTables.CharInfo((short) 69, ResourceStringReader.decodeString(new byte[0]), (byte)118, false, false, (byte)0, (byte)0),
				new HtmlTables.CharInfo((short) 71, ResourceStringReader.decodeString(new byte[0]), (byte)70, false, false, (byte)63, (byte)0),
				new HtmlTables.CharInfo((short) 72, ResourceStringReader.decodeString(new byte[0]), (byte)42, false, false, (byte)35, (byte)0),
				new HtmlTables.CharInfo((short) 78, ResourceStringReader.decodeString(new byte[0]), (byte)21, false, false, (byte)14, (byte)0),
				new HtmlTables.CharInfo((short) 79, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)38),
				new HtmlTables.CharInfo((short) 79, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)29),
				new HtmlTables.CharInfo((short) 84, ResourceStringReader.decodeString(new byte[0]), (byte)73, false, false, (byte)66, (byte)0),
				new HtmlTables.CharInfo((short) 85, "", (byte)38, false, false, (byte)31, (byte)0),
				new HtmlTables.CharInfo((short) 86, ResourceStringReader.decodeString(new byte[0]), (byte)25, false, false, (byte)18, (byte)0),
				new HtmlTables.CharInfo((short) 89, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)80),
				new HtmlTables.CharInfo((short) 89, ResourceStringReader.decodeString(new byte[0]), (byte)95, false, false, (byte)88, (byte)0),
				new HtmlTables.CharInfo((short) 90, ResourceStringReader.decodeString(new byte[0]), (byte)61, false, false, (byte)54, (byte)0),
				new HtmlTables.CharInfo((short) 91, ResourceStringReader.decodeString(new byte[0]), (byte)57, false, false, (byte)50, (byte)0),
				new HtmlTables.CharInfo((short) 92, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)32),
				new HtmlTables.CharInfo((short) 94, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)26),
				new HtmlTables.CharInfo((short) 95, ResourceStringReader.decodeString(new byte[0]), (byte)80, false, false, (byte)73, (byte)0),
				new HtmlTables.CharInfo((short) 97, ResourceStringReader.decodeString(new byte[0]), (byte)56, false, false, (byte)49, (byte)0),
				new HtmlTables.CharInfo((short) 97, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)7),
				new HtmlTables.CharInfo((short) 97, "", (byte)8, false, false, (byte)1, (byte)0),
				new HtmlTables.CharInfo((short) 98, "", (byte)14, false, false, (byte)7, (byte)0),
				new HtmlTables.CharInfo((short) 99, ResourceStringReader.decodeString(new byte[0]), (byte)88, false, false, (byte)81, (byte)0),
				new HtmlTables.CharInfo((short) 101, ResourceStringReader.decodeString(new byte[0]), (byte)79, false, false, (byte)72, (byte)0),
				new HtmlTables.CharInfo((short) 101, "dd", (byte)32, false, false, (byte)25, (byte)0),
				new HtmlTables.CharInfo((short) 102, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)98),
				new HtmlTables.CharInfo((short) 102, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)48),
				new HtmlTables.CharInfo((short) 104, ResourceStringReader.decodeString(new byte[0]), (byte)52, false, false, (byte)45, (byte)0),
				new HtmlTables.CharInfo((short) 104, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)13),
				new HtmlTables.CharInfo((short) 105, "", (byte)39, false, false, (byte)32, (byte)0),
				new HtmlTables.CharInfo((short) 105, "", (byte)55, false, false, (byte)48, (byte)0),
				new HtmlTables.CharInfo((short) 107, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)94),
				new HtmlTables.CharInfo((short) 107, ResourceStringReader.decodeString(new byte[0]), (byte)94, false, false, (byte)87, (byte)86),
				new HtmlTables.CharInfo((short) 109, "", (byte)37, false, false, (byte)30, (byte)0),
				new HtmlTables.CharInfo((short) 109, "", (byte)23, false, false, (byte)16, (byte)0),
				new HtmlTables.CharInfo((short) 112, "", (byte)81, false, false, (byte)74, (byte)0),
				new HtmlTables.CharInfo((short) 113, "", (byte)85, false, false, (byte)78, (byte)0),
				new HtmlTables.CharInfo((short) 113, ResourceStringReader.decodeString(new byte[0]), (byte)90, false, false, (byte)83, (byte)0),
				new HtmlTables.CharInfo((short) 115, ResourceStringReader.decodeString(new byte[0]), (byte)30, false, false, (byte)23, (byte)0),
				new HtmlTables.CharInfo((short) 115, "", (byte)89, false, false, (byte)82, (byte)0),
				new HtmlTables.CharInfo((short) 117, "", (byte)111, false, false, (byte)103, (byte)0),
				new HtmlTables.CharInfo((short) 117, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)0),
				new HtmlTables.CharInfo((short) 118, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)2),
				new HtmlTables.CharInfo((short) 123, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)88),
				new HtmlTables.CharInfo((short) 127, ResourceStringReader.decodeString(new byte[0]), (byte)62, false, false, (byte)55, (byte)0),
				new HtmlTables.CharInfo((short) 127, ResourceStringReader.decodeString(new byte[0]), (byte)99, false, false, (byte)92, (byte)0),
				new HtmlTables.CharInfo((short) 128, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)11),
				new HtmlTables.CharInfo((short) 131, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)18),
				new HtmlTables.CharInfo((short) 134, ResourceStringReader.decodeString(new byte[0]), (byte)28, false, false, (byte)21, (byte)24),
				new HtmlTables.CharInfo((short) 136, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)4),
				new HtmlTables.CharInfo((short) 136, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)104),
				new HtmlTables.CharInfo((short) 137, ResourceStringReader.decodeString(new byte[0]), (byte)18, false, false, (byte)11, (byte)0),
				new HtmlTables.CharInfo((short) 139, ResourceStringReader.decodeString(new byte[0]), (byte)44, false, false, (byte)37, (byte)43),
				new HtmlTables.CharInfo((short) 141, ResourceStringReader.decodeString(new byte[0]), (byte)98, false, false, (byte)91, (byte)0),
				new HtmlTables.CharInfo((short) 142, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)23),
				new HtmlTables.CharInfo((short) 142, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)27),
				new HtmlTables.CharInfo((short) 143, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)82),
				new HtmlTables.CharInfo((short) 143, ResourceStringReader.decodeString(new byte[0]), (byte)31, true, true, (byte)24, (byte)0),
				new HtmlTables.CharInfo((short) 150, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)63),
				new HtmlTables.CharInfo((short) 150, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)84),
				new HtmlTables.CharInfo((short) 151, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)93),
				new HtmlTables.CharInfo((short) 151, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)39),
				new HtmlTables.CharInfo((short) 154, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)44),
				new HtmlTables.CharInfo((short) 154, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)62),
				new HtmlTables.CharInfo((short) 160, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)103),
				new HtmlTables.CharInfo((short) 160, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)58),
				new HtmlTables.CharInfo((short) 161, ResourceStringReader.decodeString(new byte[0]), (byte)117, false, false, (byte)0, (byte)0),
				new HtmlTables.CharInfo((short) 165, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)42),
				new HtmlTables.CharInfo((short) 167, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)64),
				new HtmlTables.CharInfo((short) 167, ResourceStringReader.decodeString(new byte[0]), (byte)119, false, false, (byte)0, (byte)0),
				new HtmlTables.CharInfo((short) 167, ResourceStringReader.decodeString(new byte[0]), (byte)17, false, false, (byte)10, (byte)0),
				new HtmlTables.CharInfo((short) 169, ResourceStringReader.decodeString(new byte[0]), (byte)96, false, false, (byte)89, (byte)0),
				new HtmlTables.CharInfo((short) 172, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)83),
				new HtmlTables.CharInfo((short) 172, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)0),
				new HtmlTables.CharInfo((short) 172, ResourceStringReader.decodeString(new byte[0]), (byte)84, false, false, (byte)77, (byte)0),
				new HtmlTables.CharInfo((short) 173, ResourceStringReader.decodeString(new byte[0]), (byte)68, false, false, (byte)61, (byte)0),
				new HtmlTables.CharInfo((short) 173, ResourceStringReader.decodeString(new byte[0]), (byte)64, false, false, (byte)57, (byte)0),
				new HtmlTables.CharInfo((short) 174, ResourceStringReader.decodeString(new byte[0]), (byte)100, false, false, (byte)93, (byte)0),
				new HtmlTables.CharInfo((short) 175, ResourceStringReader.decodeString(new byte[0]), (byte)107, false, false, (byte)99, (byte)0),
				new HtmlTables.CharInfo((short) 176, ResourceStringReader.decodeString(new byte[0]), (byte)69, false, false, (byte)62, (byte)0),
				new HtmlTables.CharInfo((short) 178, ResourceStringReader.decodeString(new byte[0]), (byte)34, false, false, (byte)27, (byte)0),
				new HtmlTables.CharInfo((short) 180, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)47),
				new HtmlTables.CharInfo((short) 180, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)81),
				new HtmlTables.CharInfo((short) 182, ResourceStringReader.decodeString(new byte[0]), (byte)74, false, false, (byte)67, (byte)0),
				new HtmlTables.CharInfo((short) 183, ResourceStringReader.decodeString(new byte[0]), (byte)33, false, false, (byte)26, (byte)0),
				new HtmlTables.CharInfo((short) 187, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)65),
				new HtmlTables.CharInfo((short) 188, ResourceStringReader.decodeString(new byte[0]), (byte)91, true, true, (byte)84, (byte)0),
				new HtmlTables.CharInfo((short) 191, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)77),
				new HtmlTables.CharInfo((short) 192, ResourceStringReader.decodeString(new byte[0]), (byte)26, false, false, (byte)19, (byte)0),
				new HtmlTables.CharInfo((short) 194, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)0),
				new HtmlTables.CharInfo((short) 194, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)102),
				new HtmlTables.CharInfo((short) 197, ResourceStringReader.decodeString(new byte[0]), (byte)10, false, false, (byte)3, (byte)0),
				new HtmlTables.CharInfo((short) 198, ResourceStringReader.decodeString(new byte[0]), (byte)20, false, false, (byte)13, (byte)0),
				new HtmlTables.CharInfo((short) 198, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)35),
				new HtmlTables.CharInfo((short) 199, ResourceStringReader.decodeString(new byte[0]), (byte)40, false, false, (byte)33, (byte)0),
				new HtmlTables.CharInfo((short) 201, ResourceStringReader.decodeString(new byte[0]), (byte)41, false, false, (byte)34, (byte)0),
				new HtmlTables.CharInfo((short) 202, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)34),
				new HtmlTables.CharInfo((short) 206, ResourceStringReader.decodeString(new byte[0]), (byte)43, false, false, (byte)36, (byte)0),
				new HtmlTables.CharInfo((short) 207, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)17),
				new HtmlTables.CharInfo((short) 208, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)31),
				new HtmlTables.CharInfo((short) 210, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)0),
				new HtmlTables.CharInfo((short) 211, ResourceStringReader.decodeString(new byte[0]), (byte)77, false, false, (byte)70, (byte)71),
				new HtmlTables.CharInfo((short) 212, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)6),
				new HtmlTables.CharInfo((short) 212, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)0),
				new HtmlTables.CharInfo((short) 213, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)96),
				new HtmlTables.CharInfo((short) 213, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)45),
				new HtmlTables.CharInfo((short) 214, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)69),
				new HtmlTables.CharInfo((short) 215, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)8),
				new HtmlTables.CharInfo((short) 215, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)60),
				new HtmlTables.CharInfo((short) 216, ResourceStringReader.decodeString(new byte[0]), (byte)54, false, false, (byte)47, (byte)0),
				new HtmlTables.CharInfo((short) 219, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)50),
				new HtmlTables.CharInfo((short) 219, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)85),
				new HtmlTables.CharInfo((short) 220, ResourceStringReader.decodeString(new byte[0]), (byte)71, false, false, (byte)64, (byte)0),
				new HtmlTables.CharInfo((short) 226, ResourceStringReader.decodeString(new byte[0]), (byte)116, true, true, (byte)107, (byte)0),
				new HtmlTables.CharInfo((short) 230, ResourceStringReader.decodeString(new byte[0]), (byte)19, false, false, (byte)12, (byte)0),
				new HtmlTables.CharInfo((short) 231, ResourceStringReader.decodeString(new byte[0]), (byte)75, false, false, (byte)68, (byte)0),
				new HtmlTables.CharInfo((short) 234, ResourceStringReader.decodeString(new byte[0]), (byte)29, false, false, (byte)22, (byte)0),
				new HtmlTables.CharInfo((short) 236, ResourceStringReader.decodeString(new byte[0]), (byte)63, false, false, (byte)56, (byte)53),
				new HtmlTables.CharInfo((short) 238, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)91),
				new HtmlTables.CharInfo((short) 238, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)15),
				new HtmlTables.CharInfo((short) 241, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)0),
				new HtmlTables.CharInfo((short) 245, ResourceStringReader.decodeString(new byte[0]), (byte)72, false, false, (byte)65, (byte)0),
				new HtmlTables.CharInfo((short) 245, "", (byte)103, false, false, (byte)95, (byte)0),
				new HtmlTables.CharInfo((short) 246, ResourceStringReader.decodeString(new byte[0]), (byte)115, true, true, (byte)108, (byte)0),
				new HtmlTables.CharInfo((short) 250, "", (byte)112, false, false, (byte)104, (byte)0),
				new HtmlTables.CharInfo((short) 250, ResourceStringReader.decodeString(new byte[0]), (byte)93, false, false, (byte)86, (byte)0),
				new HtmlTables.CharInfo((short) 251, ResourceStringReader.decodeString(new byte[0]), (byte)82, false, false, (byte)75, (byte)0),
				new HtmlTables.CharInfo((short) 253, ResourceStringReader.decodeString(new byte[0]), (byte)22, false, false, (byte)15, (byte)0),
				new HtmlTables.CharInfo((short) 254, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)92),
				new HtmlTables.CharInfo((short) 257, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)79),
				new HtmlTables.CharInfo((short) 257, "", (byte)106, false, false, (byte)98, (byte)0),
				new HtmlTables.CharInfo((short) 260, ResourceStringReader.decodeString(new byte[0]), (byte)58, false, false, (byte)51, (byte)0),
				new HtmlTables.CharInfo((short) 261, "tt", (byte)110, false, false, (byte)102, (byte)0),
				new HtmlTables.CharInfo((short) 262, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)0),
				new HtmlTables.CharInfo((short) 263, ResourceStringReader.decodeString(new byte[0]), (byte)97, true, true, (byte)90, (byte)90),
				new HtmlTables.CharInfo((short) 264, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)14),
				new HtmlTables.CharInfo((short) 264, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)19),
				new HtmlTables.CharInfo((short) 265, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)36),
				new HtmlTables.CharInfo((short) 266, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)0),
				new HtmlTables.CharInfo((short) 267, ResourceStringReader.decodeString(new byte[0]), (byte)24, false, false, (byte)17, (byte)0),
				new HtmlTables.CharInfo((short) 267, "", (byte)109, false, false, (byte)101, (byte)0),
				new HtmlTables.CharInfo((short) 268, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)78),
				new HtmlTables.CharInfo((short) 270, "", (byte)46, false, false, (byte)39, (byte)0),
				new HtmlTables.CharInfo((short) 271, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)46),
				new HtmlTables.CharInfo((short) 271, "", (byte)47, false, false, (byte)40, (byte)0),
				new HtmlTables.CharInfo((short) 272, "", (byte)48, false, false, (byte)41, (byte)0),
				new HtmlTables.CharInfo((short) 272, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)33),
				new HtmlTables.CharInfo((short) 273, "", (byte)49, false, false, (byte)42, (byte)0),
				new HtmlTables.CharInfo((short) 274, "", (byte)50, false, false, (byte)43, (byte)0),
				new HtmlTables.CharInfo((short) 275, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)67),
				new HtmlTables.CharInfo((short) 275, "", (byte)51, false, false, (byte)44, (byte)0),
				new HtmlTables.CharInfo((short) 278, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)68),
				new HtmlTables.CharInfo((short) 279, ResourceStringReader.decodeString(new byte[0]), (byte)66, false, false, (byte)59, (byte)57),
				new HtmlTables.CharInfo((short) 281, ResourceStringReader.decodeString(new byte[0]), (byte)60, false, false, (byte)53, (byte)0),
				new HtmlTables.CharInfo((short) 281, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)25),
				new HtmlTables.CharInfo((short) 284, "", (byte)78, false, false, (byte)71, (byte)0),
				new HtmlTables.CharInfo((short) 285, ResourceStringReader.decodeString(new byte[0]), (byte)101, false, false, (byte)94, (byte)0),
				new HtmlTables.CharInfo((short) 287, "", (byte)86, false, false, (byte)79, (byte)0),
				new HtmlTables.CharInfo((short) 290, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)0),
				new HtmlTables.CharInfo((short) 291, ResourceStringReader.decodeString(new byte[0]), (byte)12, false, false, (byte)5, (byte)0),
				new HtmlTables.CharInfo((short) 291, "", (byte)87, false, false, (byte)80, (byte)0),
				new HtmlTables.CharInfo((short) 292, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)101),
				new HtmlTables.CharInfo((short) 293, ResourceStringReader.decodeString(new byte[0]), (byte)108, true, false, (byte)100, (byte)95),
				new HtmlTables.CharInfo((short) 294, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)61),
				new HtmlTables.CharInfo((short) 296, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)74),
				new HtmlTables.CharInfo((short) 298, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)76),
				new HtmlTables.CharInfo((short) 298, ResourceStringReader.decodeString(new byte[0]), (byte)0, (byte)12),
				new HtmlTables.CharInfo((short) 299, (String)null, (byte)0, (byte)0)};
			// Both zero-length arrays are assigned here because a static final field must be
			// assigned exactly once before the static block finishes.
			altShorts = new short[]
        {
        };
        extraShorts = new short[]
        {
        };
        // Sorted by code, with a code-0 row first and a code-299 row last, both with null text.
        // Inserting or removing a row shifts every later position stored in intIndex. Row 1 sits
        // at position 1, and intIndex[1] = 1, because the code-0 row occupies position 0.
        mappings = new HtmlTables.CharMapping[]
        {
				new HtmlTables.CharMapping((short) 0, (short) 0, null),
                new HtmlTables.CharMapping((short) 1, (short) 8594, ResourceStringReader.decodeString(new byte[0])),
                new HtmlTables.CharMapping((short) 3, (short) 8235, ResourceStringReader.decodeString(new byte[0])),
                new HtmlTables.CharMapping((short) 3, (short) 8776, ResourceStringReader.decodeString(new byte[0])),
                new HtmlTables.CharMapping((short) 4, (short) 243, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 4, (short) 198, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 6, (short) 248, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 6, (short) 8250, ResourceStringReader.decodeString(new byte[0])),
                new HtmlTables.CharMapping((short) 10, (short) 8249, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 11, (short) 165, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 11, (short) 8207, ResourceStringReader.decodeString(new byte[0])),
                new HtmlTables.CharMapping((short) 12, (short) 8719, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 12, (short) 8745, ResourceStringReader.decodeString(new byte[0])),
                new HtmlTables.CharMapping((short) 13, (short) 953, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 13, (short) 8238, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 13, (short) 229, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 14, (short) 9830, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 15, (short) 219, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 17, (short) 254, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 18, (short) 176, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 18, (short) 402, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 19, (short) 9829, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 19, (short) 177, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 19, (short) 917, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 20, (short) 213, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 21, (short) 8734, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 23, (short) 8205, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 23, (short) 8709, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 23, (short) 62, ""),
				new HtmlTables.CharMapping((short) 24, (short) 8733, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 25, (short) 945, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 25, (short) 160, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 26, (short) 170, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 27, (short) 8465, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 28, (short) 8901, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 30, (short) 8593, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 30, (short) 931, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 31, (short) 166, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 31, (short) 168, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 32, (short) 188, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 33, (short) 186, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 35, (short) 237, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 35, (short) 224, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 36, (short) 8225, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 37, (short) 954, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 38, (short) 189, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 39, (short) 240, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 39, (short) 8217, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 39, (short) 958, ""),
				new HtmlTables.CharMapping((short) 40, (short) 353, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 41, (short) 710, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 43, (short) 192, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 43, (short) 376, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 44, (short) 246, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 45, (short) 961, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 47, (short) 203, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 48, (short) 937, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 48, (short) 951, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 49, (short) 8201, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 52, (short) 190, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 53, (short) 8482, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 53, (short) 174, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 55, (short) 239, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 57, (short) 8730, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 57, (short) 9001, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 58, (short) 245, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 64, (short) 949, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 69, (short) 208, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 70, (short) 164, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 71, (short) 252, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 71, (short) 934, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 76, (short) 732, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 76, (short) 8838, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 78, (short) 8298, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 82, (short) 926, ""),
				new HtmlTables.CharMapping((short) 82, (short) 8660, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 82, (short) 8592, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 83, (short) 221, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 84, (short) 204, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 84, (short) 8476, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 86, (short) 238, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 87, (short) 922, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 88, (short) 8211, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 89, (short) 919, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 90, (short) 8300, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 92, (short) 8482, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 92, (short) 234, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 93, (short) 211, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 95, (short) 968, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 95, (short) 921, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 96, (short) 172, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 98, (short) 964, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 98, (short) 8221, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 99, (short) 205, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 99, (short) 199, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 100, (short) 162, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 100, (short) 228, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 103, (short) 8968, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 103, (short) 960, ""),
				new HtmlTables.CharMapping((short) 104, (short) 947, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 105, (short) 226, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 108, (short) 8727, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 109, (short) 222, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 110, (short) 8222, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 110, (short) 233, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 111, (short) 38, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 111, (short) 8658, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 116, (short) 8756, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 116, (short) 225, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 119, (short) 173, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 121, (short) 915, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 122, (short) 8629, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 123, (short) 249, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 125, (short) 174, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 126, (short) 216, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 129, (short) 8301, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 130, (short) 963, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 130, (short) 169, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 132, (short) 8218, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 132, (short) 184, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 134, (short) 969, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 135, (short) 338, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 136, (short) 967, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 137, (short) 339, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 138, (short) 8595, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 139, (short) 180, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 139, (short) 183, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 141, (short) 977, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 142, (short) 215, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 142, (short) 253, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 145, (short) 167, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 146, (short) 928, ""),
				new HtmlTables.CharMapping((short) 147, (short) 352, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 147, (short) 950, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 148, (short) 201, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 148, (short) 8240, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 149, (short) 9002, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 150, (short) 242, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 151, (short) 195, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 151, (short) 8746, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 152, (short) 8853, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 152, (short) 959, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 153, (short) 169, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 155, (short) 8212, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 155, (short) 8230, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 156, (short) 8303, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 158, (short) 182, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 162, (short) 175, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 162, (short) 946, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 164, (short) 8707, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 166, (short) 8254, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 166, (short) 8242, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 167, (short) 8364, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 170, (short) 916, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 170, (short) 8855, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 171, (short) 8226, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 171, (short) 923, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 174, (short) 957, ""),
				new HtmlTables.CharMapping((short) 174, (short) 8804, ""),
				new HtmlTables.CharMapping((short) 175, (short) 8869, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 177, (short) 8706, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 177, (short) 935, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 177, (short) 34, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 177, (short) 202, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 178, (short) 8204, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 180, (short) 8220, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 181, (short) 8744, ""),
				new HtmlTables.CharMapping((short) 181, (short) 34, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 185, (short) 8711, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 187, (short) 8743, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 189, (short) 255, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 189, (short) 197, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 190, (short) 8800, ""),
				new HtmlTables.CharMapping((short) 190, (short) 8764, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 190, (short) 217, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 190, (short) 8736, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 191, (short) 60, ""),
				new HtmlTables.CharMapping((short) 193, (short) 8194, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 194, (short) 914, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 194, (short) 8715, ""),
				new HtmlTables.CharMapping((short) 197, (short) 8203, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 198, (short) 956, ""),
				new HtmlTables.CharMapping((short) 200, (short) 220, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 201, (short) 8260, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 201, (short) 929, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 205, (short) 193, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 205, (short) 978, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 205, (short) 8713, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 206, (short) 932, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 207, (short) 8971, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 209, (short) 179, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 209, (short) 196, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 210, (short) 966, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 210, (short) 178, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 211, (short) 8835, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 211, (short) 185, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 213, (short) 163, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 215, (short) 8657, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 217, (short) 8237, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 217, (short) 8243, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 217, (short) 925, ""),
				new HtmlTables.CharMapping((short) 217, (short) 209, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 219, (short) 955, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 219, (short) 8206, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 220, (short) 230, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 220, (short) 244, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 222, (short) 8721, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 222, (short) 250, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 223, (short) 952, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 227, (short) 8216, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 227, (short) 8234, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 227, (short) 227, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 229, (short) 8834, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 229, (short) 8836, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 232, (short) 8969, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 238, (short) 212, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 238, (short) 247, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 239, (short) 187, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 241, (short) 8236, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 241, (short) 924, ""),
				new HtmlTables.CharMapping((short) 242, (short) 8970, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 242, (short) 161, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 243, (short) 962, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 246, (short) 223, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 246, (short) 927, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 247, (short) 8773, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 247, (short) 62, ""),
				new HtmlTables.CharMapping((short) 247, (short) 214, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 248, (short) 8596, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 248, (short) 8656, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 249, (short) 982, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 253, (short) 181, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 255, (short) 236, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 255, (short) 8722, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 256, (short) 965, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 257, (short) 251, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 257, (short) 920, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 257, (short) 933, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 258, (short) 948, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 258, (short) 38, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 259, (short) 8801, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 259, (short) 232, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 260, (short) 8712, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 261, (short) 218, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 261, (short) 9824, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 262, (short) 8805, ""),
				new HtmlTables.CharMapping((short) 266, (short) 60, ""),
				new HtmlTables.CharMapping((short) 266, (short) 936, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 266, (short) 8224, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 267, (short) 191, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 267, (short) 171, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 268, (short) 9674, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 268, (short) 235, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 270, (short) 241, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 271, (short) 8195, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 275, (short) 8501, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 278, (short) 210, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 279, (short) 206, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 280, (short) 8472, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 281, (short) 918, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 283, (short) 8704, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 283, (short) 9827, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 284, (short) 194, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 289, (short) 913, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 290, (short) 207, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 292, (short) 200, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 293, (short) 8302, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 295, (short) 8839, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 296, (short) 8747, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 297, (short) 8659, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 298, (short) 8299, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 298, (short) 231, ResourceStringReader.decodeString(new byte[0])),
				new HtmlTables.CharMapping((short) 299, (short) 0, null)
		};
        // Literal rows are passed as ints and narrowed to short by the constructor. A row's
        // meaning depends only on its position, since rows such as (34, 34, 1, 1) repeat many
        // times, so reordering rows changes which values sit at each index.
        ranges = new HtmlTables.CodeRange[]
        {
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(68, 68, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(68, 68, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 7),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 8),
				new HtmlTables.CodeRange(196, 196, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 2, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(196, 193, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 129, 129),
				new HtmlTables.CodeRange(34, 34, 129, 129),
				new HtmlTables.CodeRange(4, 4, 4, 4),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(196, 196, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 129, 129),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 129, 129),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(4, 4, 4, 4),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 7),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(68, 68, 1, 1),
				new HtmlTables.CodeRange(196, 196, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(68, 68, 1, 1),
				new HtmlTables.CodeRange(33, 33, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(196, 196, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(68, 68, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 129, 129),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(68, 2, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(4, 4, 4, 4),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 69, 69),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(33, 33, 4, 4),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(33, 33, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 129, 129),
				new HtmlTables.CodeRange(34, 34, 129, 129),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 129, 129),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 129, 129),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(68, 68, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 129, 129),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(33, 33, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(33, 33, 1, 1),
				new HtmlTables.CodeRange(68, 68, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(196, 196, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(4, 2, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(33, 33, 1, 1),
				new HtmlTables.CodeRange(33, 33, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(68, 68, 4, 4),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(33, 33, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(33, 33, 1, 1),
				new HtmlTables.CodeRange(132, 132, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(196, 196, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(36, 36, 6, 6),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(68, 68, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(194, 194, 129, 129),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(4, 4, 1, 1),
				new HtmlTables.CodeRange(34, 34, 1, 1),
				new HtmlTables.CodeRange(33, 33, 4, 4),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 4, 4),
				new HtmlTables.CodeRange(34, 34, 132, 132),
				new HtmlTables.CodeRange(34, 34, 1, 1)
        };
        // The codeA values are not sorted (78, 42, 36, 185, ...), so pairs cannot be
        // binary-searched by codeA as built. Rows sharing a codeA follow one another, and most
        // rows give lenA and lenB the same value.
        pairs = new HtmlTables.CodePair[]
        {
				new HtmlTables.CodePair((short) 78, (short) 139, (short) 5, (short) 5),
                new HtmlTables.CodePair((short) 78, (short) 118, (short) 4, (short) 4),
				new HtmlTables.CodePair((short) 42, (short) 139, (short) 5, (short) 5),
				new HtmlTables.CodePair((short) 42, (short) 118, (short) 4, (short) 4),
				new HtmlTables.CodePair((short) 36, (short) 139, (short) 5, (short) 5),
				new HtmlTables.CodePair((short) 185, (short) 210, (short) 4, (short) 4),
				new HtmlTables.CodePair((short) 185, (short) 122, (short) 4, (short) 4),
				new HtmlTables.CodePair((short) 185, (short) 224, (short) 4, (short) 9),
				new HtmlTables.CodePair((short) 155, (short) 38, (short) 5, (short) 5),
				new HtmlTables.CodePair((short) 155, (short) 126, (short) 4, (short) 4),
				new HtmlTables.CodePair((short) 155, (short) 118, (short) 4, (short) 4),
				new HtmlTables.CodePair((short) 189, (short) 50, (short) 5, (short) 5),
				new HtmlTables.CodePair((short) 189, (short) 45, (short) 5, (short) 5),
				new HtmlTables.CodePair((short) 189, (short) 119, (short) 5, (short) 5),
				new HtmlTables.CodePair((short) 189, (short) 83, (short) 5, (short) 5),
				new HtmlTables.CodePair((short) 189, (short) 39, (short) 3, (short) 3),
				new HtmlTables.CodePair((short) 72, (short) 50, (short) 5, (short) 5),
				new HtmlTables.CodePair((short) 72, (short) 45, (short) 5, (short) 5),
				new HtmlTables.CodePair((short) 72, (short) 119, (short) 5, (short) 5),
				new HtmlTables.CodePair((short) 72, (short) 83, (short) 5, (short) 5),
				new HtmlTables.CodePair((short) 72, (short) 39, (short) 3, (short) 3),
				new HtmlTables.CodePair((short) 25, (short) 50, (short) 5, (short) 5),
				new HtmlTables.CodePair((short) 25, (short) 83, (short) 5, (short) 5),
				new HtmlTables.CodePair((short) 210, (short) 139, (short) 5, (short) 5)
		};
    }
}
