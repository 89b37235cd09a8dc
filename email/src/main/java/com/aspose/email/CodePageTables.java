/*
 * Static data for code page checks. codePages gives each of 32 code pages one distinct bit, from
 * 0x00000001 up to 0x80000000, so a set of code pages fits in one 32-bit mask held in a long. The
 * two long arrays keep masks in that same 32-bit range, specialChars is an ascending list of
 * characters, and two byte arrays are read from embedded resources when the class is initialized.
 * CodePageEntry is a copyable value struct with field-by-field equality; the class has no lookup
 * logic of its own.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectHelper;
import com.aspose.email.system.Struct;

/**
 * Code Table Data
 */
class CodePageTables
{
	/**
	 * Value-style row of the codePages table; duplicate and copyTo give callers their own instance
	 * instead of the one stored in the table.
	 */
	static class CodePageEntry extends Struct
	{
		public int codePage;
		/**
		 * A single-bit mask; holding it in a long keeps the top bit, 0x80000000, positive.
		 */
		public long bit;
		public boolean multiByte;
		
		/**
		 * Leaves codePage 0, bit 0 and multiByte false, the blank state that duplicate then fills
		 * through copyTo.
		 */
		public CodePageEntry()
		{
		}

		/**
		 * Fields are stored as given; nothing checks that bit has exactly one bit set.
		 */
		public CodePageEntry(int codePage, long bit, boolean multiByte)
		{
			this.codePage = codePage;
			this.bit = bit;
			this.multiByte = multiByte;
		}

		/**
		 * Overwrites all three fields of the target, which must not be null.
		 */
		public void copyTo(CodePageEntry entry)
		{
			entry.codePage = this.codePage;
			entry.bit = this.bit;
			entry.multiByte = this.multiByte;
		}

		/**
		 * Returns a new instance with equal fields, so changes to the copy leave this entry
		 * untouched.
		 */
		public CodePageEntry duplicate()
		{
			CodePageEntry entry = new CodePageEntry();
			this.copyTo(entry);
			return entry;
		}
		
		@Override
		public Object clone()
		{
			// clone and Clone both go through duplicate, so either gives an independent copy.
			return this.duplicate();
		}
		
		private boolean matches(CodePageEntry other)
		{
			// Compares all three fields; equals checks the type first, so the argument here is
			// always a CodePageEntry.
			return other.codePage == this.codePage && other.bit == this.bit
					&& other.multiByte == this.multiByte;
		}
		
		@Override
		public boolean equals(Object obj)
		{
			// The assert runs before the null check, so with assertions enabled a null argument
			// raises AssertionError instead of returning false.
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj))
				return false;
			else if (ObjectHelper.referenceEquals(this, obj))
				return true;

			// Objects of any other type are never equal, which also keeps the cast below from
			// failing.
			if (!(obj instanceof CodePageEntry))
				return false;

			return this.matches((CodePageEntry) obj);
		}		
		
		/**
		 * Clone and CloneTo meet the Struct contract with the same copy logic as clone and copyTo.
		 */
		@Override
		public Object Clone()
		{
			return this.duplicate();
		}
		
		@Override
		public void CloneTo(Object value)
		{
			// The cast throws ClassCastException when value is not a CodePageEntry.
			this.copyTo((CodePageEntry) value);
		}
	}

	/**
	 * The 23 code points are listed in ascending order, from 0x00A5 up to 0x2122.
	 */
	static final char[] specialChars = new char[]
	{
			(char) 0x00A5,
			(char) 0x00A6,
			(char) 0x00A9,
			(char) 0x00AB,
			(char) 0x00AD,
			(char) 0x00AE,
			(char) 0x00B7,
			(char) 0x00BB,
			(char) 0x02C6,
			(char) 0x02DC,
			(char) 0x2013,
			(char) 0x2014,
			(char) 0x2018,
			(char) 0x2019,
			(char) 0x201A,
			(char) 0x201C,
			(char) 0x201D,
			(char) 0x201E,
			(char) 0x2022,
			(char) 0x2026,
			(char) 0x2039,
			(char) 0x203A,
			(char) 0x2122 };

	// Table of code pages as rows of group masks
	static final CodePageEntry[] codePages = new CodePageEntry[]
	{
		new CodePageEntry(20127, 0x00000001, false), // ASCII
		new CodePageEntry(28591, 0x00000002, false), // ISO-8859-1
		new CodePageEntry(28592, 0x00000004, false), // ISO-8859-2
		new CodePageEntry(20866, 0x00000008, false), // KOI8-R
		new CodePageEntry(21866, 0x00000010, false), // KOI8-U
		new CodePageEntry(28595, 0x00000020, false), // ISO-8859-5
		new CodePageEntry(28597, 0x00000040, false), // ISO-8859-7
		new CodePageEntry(28593, 0x00000080, false), // ISO-8859-3
		new CodePageEntry(28594, 0x00000100, false), // ISO-8859-4
		new CodePageEntry(28596, 0x00000200, false), // ISO-8859-6
		new CodePageEntry(38598, 0x00000400, false), // ISO-8859-8
		new CodePageEntry(28605, 0x00000800, false), // ISO-8859-15
		new CodePageEntry(28599, 0x00001000, false), // ISO-8859-9
		new CodePageEntry(1252, 0x00002000, true), // Windows-1252
		new CodePageEntry(1250, 0x00004000, true), // Windows-1250
		new CodePageEntry(1251, 0x00008000, true), // Windows-1251
		new CodePageEntry(1253, 0x00010000, true), // Windows-1253
		new CodePageEntry(1254, 0x00020000, true), // Windows-1254
		new CodePageEntry(1257, 0x00040000, true), // Windows-1257
		new CodePageEntry(1258, 0x00080000, true), // Windows-1258
		new CodePageEntry(1256, 0x00100000, true), // Windows-1256
		new CodePageEntry(1255, 0x00200000, true), // Windows-1255
		new CodePageEntry(874, 0x00400000, true), // Windows code page 874
		new CodePageEntry(50220, 0x00800000, false), // ISO-2022-JP
		new CodePageEntry(932, 0x01000000, true), // Shift-JIS; Windows code page 932
		new CodePageEntry(949, 0x02000000, true), // Windows code page 949
		new CodePageEntry(950, 0x04000000, true), // Windows code page 950
		new CodePageEntry(936, 0x08000000, true), // Windows code page 936
		new CodePageEntry(51932, 0x10000000, false), // EUC-JP
		new CodePageEntry(51949, 0x20000000, false), // EUC-KR
		new CodePageEntry(50225, 0x40000000, false), // ISO-2022-KR
		new CodePageEntry(52936, 0x80000000L, false) // HZ-GB-2312
	};

	/**
	 * Values stay between 0 and 4294967295, the range of an unsigned 32-bit mask and the same
	 * width as the bits in codePages; the L suffix is required on the literals above
	 * Integer.MAX_VALUE.
	 */
	static final long[] lookupFlags = new long[]
	{
		0L, 4294967295L, 3212836863L, 3212836863L, 931143654L, 544178150L, 541073382L, 541351910L,
		536879078L, 541417446L, 544022502L, 543498214L, 543899622L, 543891430L, 541450214L, 8388606L, 1646934018L,
		4078594L, 4144322L, 3927963526L, 3881986L, 4191298L, 4290772454L, 4223628742L, 4193370L, 1644836866L,
		4193346L, 4193346L, 1648361446L, 1648360450L, 71186690L, 4290772446L, 4290772034L, 1648311514L, 1648311490L,
		1941861766L, 4193410L, 1941961730L, 3997170906L, 1648260486L, 1648245762L, 1648243714L, 1648309442L,
		1646934018L, 669826L, 686470L, 686470L, 145666L, 948614L, 932098L, 1645099266L, 686214L, 948614L, 145538L,
		669826L, 1644177410L, 669826L, 948358L, 407810L, 4290674054L, 1645099266L, 670082L, 26630L, 1644177410L,
		1645115782L, 2283419778L, 2282387846L, 1735046L, 1734790L, 2283698566L, 1735046L, 2281846914L, 1718402L,
		2282649734L, 4290674078L, 1718658L, 669698L, 262400L, 2281963776L, 540676L, 278788L, 278532L, 128L, 16388L,
		540932L, 1644708100L, 0L, 262400L, 16388L, 2281717764L, 135296L, 1644167296L, 256L, 1644302464L,
		1644167168L, 1644167424L, 1644445700L, 2281979908L, 1645881344L, 151684L, 420100L, 1644167424L, 665600L,
		278660L, 289028L, 0L, 0L, 3874816L, 524288L, 0L, 0L, 0L, 2281701376L, 2281701376L, 2281701376L, 0L, 64L,
		64L, 3809280L, 3993256196L, 2348810240L, 201326592L, 201326592L, 67108864L, 1644183684L, 1845772676L,
		1644167168L, 1644445956L, 2760704L, 1644183556L, 524288L, 524288L, 0L, 524288L, 0L, 0L, 65600L, 4286644288L,
		4286644288L, 4286644288L, 4219502648L, 32800L, 32816L, 32784L, 2097152L, 2098176L, 1049088L, 0L, 1048576L,
		4194304L, 0L, 3145728L, 427819008L, 209707008L, 2357190656L, 2072051776L, 2281701376L, 1024L, 4294959104L,
		4186112L, 1941954560L, 8380416L, 2139095040L, 67108864L, 4223655936L, 4286578688L, 4219469824L, 4286578688L,
		0L, 1024L, 1644167168L, 0L, 0L, 4001359872L, 201326592L, 1845493760L, 4219502624L, 2071986176L, 1648353280L,
		1937768448L, 4219469824L, 4286578688L, 1644167168L, 1937768448L, 3925868544L, 0L, 24L, 4286578712L,
		4286578688L, 494927872L, 2281701376L, 1644167168L, 2281701400L, 0L, 3925868568L, 494927872L, 3992977408L,
		0L, 24L, 293601280L, 4286578712L, 4286578712L, 201326616L, 201326616L, 201326600L, 201326600L, 201326616L,
		201326600L, 24L, 24L, 1644167192L, 2139095040L, 134217728L, 0L, 1937768448L, 4286578688L, 2575302656L,
		427819008L, 494927872L, 201326592L, 293601280L, 0L, 293601280L, 427819008L, 2348810240L, 0L, 2281701376L,
		427819008L, 293601280L, 0L, 201326592L, 293601280L, 134217728L, 2642411520L, 1778384896L, 33554432L,
		1107296256L, 570425344L, 1644167168L, 1644167168L, 1937768448L, 293601280L, 293601280L, 4286578688L,
		4219469824L, 285212672L, 285212672L
	};

	/**
	 * A second array of masks in the same 0 to 4294967295 range as lookupFlags.
	 */
	static final long[] secondaryLookupFlags = new long[]
	{
		0L, 0L, 1082130432L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 360728548L,
		4286596068L, 4286595072L, 2097248L, 3992994789L, 4286581693L, 0L, 67108864L, 2004878245L, 2642429924L,
		1937769405L, 1937768472L, 2642411545L, 360711165L, 2575319040L, 0L, 24L, 2642428708L, 2642428708L,
		2348875776L, 4286578712L, 0L, 293602085L, 360710752L, 2642428900L, 16384L, 16384L, 0L, 4287743868L,
		4286678648L, 2006025848L, 2004993788L, 2004977272L, 2004993788L, 360728292L, 2006026104L, 4287727224L,
		4286695292L, 2006042492L, 2642417636L, 2004993916L, 4286678904L, 2004993788L, 0L, 360826620L, 2006042236L,
		4286814200L, 2642411520L, 360710144L, 2004993916L, 2004977272L, 4286678648L, 2004977528L, 2004977272L,
		2004977272L, 2004993916L, 2004993916L, 2004977528L, 0L, 2004993660L, 2004994044L, 2281963262L, 261886L,
		245754L, 245498L, 245754L, 262014L, 245754L, 1644412666L, 243450L, 262142L, 261886L, 2281947130L, 245754L,
		126846L, 262014L, 261886L, 28518L, 0L, 2048L, 245754L, 245754L, 22502L, 110458L, 104186L, 261886L, 120830L,
		245626L, 235258L, 163814L, 3375078L, 24550L, 262142L, 155648L, 2281701376L, 2281963518L, 262142L, 0L,
		163814L, 147456L, 163750L, 0L, 24551L, 131072L, 155648L, 155648L, 163814L, 163814L, 131072L, 131072L,
		155648L, 131072L, 24551L, 131072L, 163814L, 155648L, 67264512L, 0L, 65536L, 90112L, 0L, 0L, 8192L, 155648L,
		0L, 0L, 0L, 0L, 0L, 0L, 0L, 1048576L, 0L, 0L, 1107296256L, 0L, 163814L, 8191L, 8191L, 67108864L, 67108864L,
		8192L, 8191L, 8191L, 24L, 67117031L, 0L, 0L, 24L, 163814L, 67256320L, 0L, 245760L, 2348810240L, 8192L,
		8192L, 1644167168L, 0L, 0L, 0L, 0L, 0L, 8191L, 155648L, 0L, 245760L, 245760L, 0L, 0L, 2348965888L, 188416L,
		40960L, 8192L, 245760L, 155648L, 2281857024L, 8192L, 67108864L, 8192L, 0L, 0L, 4448280L, 8192L, 0L,
		4448256L, 253952L, 4448256L, 40960L, 40960L, 4448256L, 253952L, 253952L, 253952L, 40960L, 253952L, 245760L,
		67108864L, 253952L, 245760L, 155648L, 0L, 0L, 147456L, 147456L, 147456L, 293601280L, 155648L, 147456L, 0L,
		3992977408L, 1711276032L, 1711276032L, 3992977408L, 1711276032L, 1644167168L, 1711276032L, 0L, 0L, 0L, 0L,
		0L, 0L, 201326592L, 2348810240L, 2348810240L, 1845493760L, 201326592L, 8388582L, 75497446L, 8388609L,
		75497473L
	};

	/**
	 * Both byte arrays are read when the class is first initialized. If reading a resource throws,
	 * initialization fails with ExceptionInInitializerError, and later uses of the class fail with
	 * NoClassDefFoundError.
	 */
	static final byte[] detectIndex = CodePageDataLoader.readResource("CodePageDetectData_Index.dat");

	// Code page flags for the code page indices
	static final byte[] codePageIndex = CodePageDataLoader.readResource("CodePageDetectData_CodePageIndex.dat");
}
