/*
 * Keeps a fixed table of ParseRule records and a bucket function for (state, byte) pairs, all held
 * in static members that are set up once when the class is first initialized. The rules array is
 * filled by calling the ParseRule constructor once per entry, and many entries take their last
 * argument from a StringDecoder.decode call, so those calls run during class initialization before
 * any member can be read. hashIndex depends only on its two arguments and reads or writes no
 * field, so callers need no set-up step and no particular order of calls. The two zero-length
 * arrays give code one shared empty result instead of a fresh allocation each time.
 */
package com.aspose.email;

/**
 * Declares only static members and no constructor, so the implicit constructor takes the class's
 * package-level access, and an instance would carry no state of its own; everything lives in
 * static fields shared by all code in the package.
 */
class TransitionTable
{
	/**
	 * Zero-length int array kept as one shared instance; with no elements there is nothing any
	 * holder can overwrite, so handing the same object to many callers lets none of them see
	 * another's writes, and it spares an allocation per empty result. A caller that checks length
	 * sees 0, and indexing any position throws ArrayIndexOutOfBoundsException.
	 */
	static final int[] emptyInts = new int[]{};

	/**
	 * Shared zero-length short array, kept for the same reason as emptyInts: having no elements,
	 * it can be given to any number of callers without one changing what another sees, and reading
	 * any index throws ArrayIndexOutOfBoundsException.
	 */
	static final short[] emptyShorts = new short[]{};

	/**
	 * Each entry is built from six constructor arguments in this order: a short, a short, a char,
	 * a short, a boolean and a String. Across the entries the first short runs from -1 to 297, the
	 * second from -1 to 18, the char is 0 in all but a handful, and the fourth short is -1, 0 or
	 * 1. Several entries repeat identical arguments, so only their position tells them apart. The
	 * final modifier stops reassigning the array, but Java arrays stay writable, so storing into
	 * rules[i] changes it for every reader. An exception from any decode call aborts class
	 * initialization.
	 */
	static final ParseRule[] rules = 
	{
		new ParseRule((short)-1, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)-1, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)-1, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)-1, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)0, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)0, (short)2, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)2, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)2, (short)7, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)5, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)5, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)8, (short)8, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)9, (short)5, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)12, (short)4, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)16, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)18, (short)4, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)18, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)18, (short)6, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)19, (short)0, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)19, (short)4, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)19, (short)5, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)20, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)20, (short)6, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)20, (short)5, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)21, (short)4, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)21, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)22, (short)9, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)23, (short)0, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)23, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)23, (short)0, (char)8205, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)24, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)24, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)24, (short)0, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)25, (short)0, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)25, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)26, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)26, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)26, (short)4, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)28, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)29, (short)0, (char)8216, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)29, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)29, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)29, (short)1, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)30, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)31, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)31, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)33, (short)3, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)34, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)34, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)35, (short)3, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)35, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)35, (short)1, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)36, (short)2, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)36, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)36, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)36, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)37, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)38, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)39, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)40, (short)0, (char)8206, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)41, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)42, (short)12, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)43, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)44, (short)13, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)49, (short)1, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)49, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)49, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)50, (short)2, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)53, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)54, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)55, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)57, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)64, (short)6, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)64, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)66, (short)0, (char)8226, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)66, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)68, (short)1, (char)0, (short)-1, false, ""),

		new ParseRule((short)69, (short)3, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)70, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)71, (short)0, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)72, (short)2, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)73, (short)0, (char)0, (short)1, true, ""),

		new ParseRule((short)74, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)75, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)75, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)76, (short)0, (char)0, (short)0, false, ""),

		new ParseRule((short)80, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)81, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)84, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)84, (short)4, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)84, (short)4, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)84, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)85, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)86, (short)1, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)87, (short)5, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)88, (short)4, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)88, (short)1, (char)0, (short)0, false, ""),

		new ParseRule((short)90, (short)8, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)90, (short)2, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)90, (short)0, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)91, (short)1, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)91, (short)0, (char)0, (short)1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)92, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)93, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)93, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)95, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)95, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)96, (short)0, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)97, (short)0, (char)0, (short)0, true, ""),

		new ParseRule((short)98, (short)0, (char)0, (short)-1, true, ""),

		new ParseRule((short)98, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)98, (short)3, (char)0, (short)0, false, ""),

		new ParseRule((short)100, (short)0, (char)0, (short)0, false, ""),

		new ParseRule((short)102, (short)0, (char)0, (short)-1, true, ""),

		new ParseRule((short)104, (short)0, (char)0, (short)0, false, ""),

		new ParseRule((short)105, (short)0, (char)0, (short)-1, true, ""),

		new ParseRule((short)105, (short)1, (char)0, (short)0, false, ""),

		new ParseRule((short)106, (short)0, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)106, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)108, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)108, (short)4, (char)0, (short)0, false, ""),

		new ParseRule((short)108, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)109, (short)4, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)110, (short)0, (char)0, (short)0, false, ""),

		new ParseRule((short)110, (short)0, (char)0, (short)0, false, ""),

		new ParseRule((short)111, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)111, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)111, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)112, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)115, (short)0, (char)0, (short)0, false, ""),

		new ParseRule((short)116, (short)0, (char)0, (short)0, false, ""),

		new ParseRule((short)116, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)117, (short)4, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)117, (short)0, (char)0, (short)0, true, ""),

		new ParseRule((short)118, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)118, (short)0, (char)0, (short)0, false, ""),

		new ParseRule((short)118, (short)0, (char)0, (short)-1, false, ""),

		new ParseRule((short)119, (short)3, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)119, (short)0, (char)0, (short)0, false, ""),

		new ParseRule((short)119, (short)0, (char)0, (short)0, false, ""),

		new ParseRule((short)121, (short)5, (char)0, (short)0, false, ""),

		new ParseRule((short)122, (short)2, (char)0, (short)0, false, ""),

		new ParseRule((short)122, (short)0, (char)0, (short)0, false, ""),

		new ParseRule((short)122, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)122, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)123, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)123, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)124, (short)1, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)124, (short)2, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)125, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)125, (short)11, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)129, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)131, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)131, (short)0, (char)0, (short)1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)131, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)133, (short)7, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)135, (short)4, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)136, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)137, (short)9, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)137, (short)3, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)138, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)138, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)139, (short)0, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)140, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)142, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)143, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)143, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)144, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)145, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)146, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)147, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)148, (short)7, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)148, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)148, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)149, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)149, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)149, (short)1, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)151, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)152, (short)15, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)154, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)155, (short)0, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)156, (short)12, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)158, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)159, (short)2, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)161, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)161, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)162, (short)11, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)164, (short)4, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)164, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)164, (short)0, (char)8207, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)164, (short)18, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)165, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)168, (short)12, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)168, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)170, (short)3, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)170, (short)10, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)172, (short)13, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)172, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)172, (short)0, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)173, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)173, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)174, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)174, (short)0, (char)8220, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)174, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)176, (short)1, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)177, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)178, (short)0, (char)0, (short)0, false, ""),

		new ParseRule((short)178, (short)0, (char)8204, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)180, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)181, (short)2, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)182, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)182, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)183, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)185, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)186, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)186, (short)2, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)187, (short)3, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)187, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)188, (short)1, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)188, (short)0, (char)0, (short)0, false, ""),

		new ParseRule((short)191, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)191, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)193, (short)2, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)193, (short)0, (char)0, (short)-1, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)193, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)193, (short)14, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)194, (short)7, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)194, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)195, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)195, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)196, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)196, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)197, (short)0, (char)8211, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)197, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)198, (short)3, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)199, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)201, (short)6, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)201, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)204, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)204, (short)4, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)206, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)206, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)206, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)207, (short)4, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)210, (short)5, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)210, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)210, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)212, (short)4, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)212, (short)5, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)213, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)214, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)215, (short)4, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)216, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)218, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)222, (short)3, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)222, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)223, (short)4, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)223, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)226, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)227, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)229, (short)10, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)229, (short)4, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)229, (short)0, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)230, (short)0, (char)8221, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)234, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)236, (short)0, (char)0, (short)0, true, ""),

		new ParseRule((short)241, (short)7, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)241, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)242, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)242, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)242, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)244, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)245, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)246, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)246, (short)2, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)249, (short)-1, (char)0, (short)0, false, ""),

		new ParseRule((short)250, (short)2, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)252, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)252, (short)6, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)252, (short)8, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)254, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)254, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)256, (short)8, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)256, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)258, (short)0, (char)0, (short)0, false, ""),

		new ParseRule((short)259, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)260, (short)0, (char)8217, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)260, (short)1, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)261, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)262, (short)3, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)263, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)266, (short)0, (char)0, (short)-1, true, ""),

		new ParseRule((short)266, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)266, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)266, (short)10, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)267, (short)0, (char)8212, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)269, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)270, (short)0, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)271, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)271, (short)9, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)272, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)273, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)274, (short)0, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)274, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)274, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)276, (short)0, (char)0, (short)0, false, ""),

		new ParseRule((short)276, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)277, (short)0, (char)0, (short)-1, true, ""),

		new ParseRule((short)277, (short)2, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)278, (short)1, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)278, (short)17, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)279, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)281, (short)0, (char)0, (short)-1, true, ""),

		new ParseRule((short)282, (short)4, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)284, (short)11, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)284, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)285, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)286, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)286, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)287, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)288, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)289, (short)3, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)289, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)289, (short)0, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)290, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)291, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)293, (short)16, (char)0, (short)-1, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)294, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)295, (short)1, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)296, (short)0, (char)0, (short)0, true, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)297, (short)6, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)297, (short)0, (char)0, (short)0, false, ""),

		new ParseRule((short)233, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{})),

		new ParseRule((short)233, (short)0, (char)0, (short)0, false, StringDecoder.decode(new byte[]{}))

	};

	// Mixes a state and an input byte into a bucket index modulo 299.
	static short hashIndex(short state, byte symbol)
	{
		// Java groups this as ((state << 3) + (state >> 6)) ^ (symbol & 255), because + binds
		// tighter than ^. The mask turns the signed byte into 0..255, so a byte of -1 contributes
		// 255 instead of flipping every high bit. Example: state 100, symbol (byte)-1 gives 800 +
		// 1 = 801, 801 ^ 255 = 990, and 990 % 299 = 93. For a state from 0 to 32767 the value
		// stays below 262,656, far from int overflow, so the result lies in 0..298 and survives
		// the short cast; a negative state gives a negative value and a remainder in -298..0.
		return (short)(((state << 3) + (state >> 6) ^ (symbol & 255)) % 299);
	}
}
