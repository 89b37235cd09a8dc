package com.aspose.email;

class StringConstants
{
	static final String Constant01 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant02 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant03 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant04 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant05 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant06 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant07 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant08 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant09 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant10 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant11 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant12 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant13 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant14 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant15 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant16 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant17 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant18 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant19 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant20 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant21 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant22 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant23 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant24 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant25 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant26 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant27 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant28 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant29 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant30 = ResourceStringReader.decodeString(new byte[]{});
	static final String Constant31 = ResourceStringReader.decodeString(new byte[]{});

}
