package com.aspose.email;

/**
 * The RTF font character set (the number after \fcharset) of a Windows code page, as RTF writers put it into the
 * font table.
 */
class CodePageMapper
{
	private CodePageMapper()
	{
	}

	/**
	 * The RTF character set of the code page: 0 (ANSI) for code page 1252 and for code pages RTF has no
	 * character set of its own for.
	 */
	static int toCharset(int codePage)
	{
		switch (codePage)
		{
			case 42:
				return 2;
			case 437:
				return 254;
			case 874:
				return 222;
			case 932:
				return 128;
			case 936:
				return 134;
			case 949:
				return 129;
			case 950:
				return 136;
			case 1250:
				return 238;
			case 1251:
				return 204;
			case 1253:
				return 161;
			case 1254:
				return 162;
			case 1255:
				return 177;
			case 1256:
				return 178;
			case 1257:
				return 186;
			case 1258:
				return 163;
			case 1361:
				return 130;
			case 10000:
				return 77;
			case 10001:
				return 78;
			case 10002:
				return 81;
			case 10003:
				return 79;
			case 10004:
				return 84;
			case 10005:
				return 83;
			case 10006:
				return 85;
			case 10007:
				return 89;
			case 10008:
				return 80;
			case 10021:
				return 87;
			case 10029:
				return 88;
			case 10081:
				return 86;
			default:
				return 0;
		}
	}
}
