package com.aspose.slides.binaryio;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

public class CodePages {
	public static final int CODE_PAGE_ID_2 = 2;
	public static final int CODE_PAGE_IBM437 = 437;
	public static final int CODE_PAGE_IBM850 = 850;
	public static final int CODE_PAGE_UTF16LE = 1200;
	public static final int CODE_PAGE_UTF16BE = 1201;
	public static final int CODE_PAGE_WINDOWS1252 = 1252;
	public static final int CODE_PAGE_MAC_ROMAN = 10000;
	public static final int CODE_PAGE_UTF32LE = 12000;
	public static final int CODE_PAGE_UTF32BE = 12001;
	public static final int CODE_PAGE_UTF7 = 65000;
	public static final int CODE_PAGE_UTF8 = 65001;

	private static final Hashtable charsetToCodePage;

	static {
		charsetToCodePage = new Hashtable();
		charsetToCodePage.addItem(0, CODE_PAGE_WINDOWS1252);    // ANSI
		charsetToCodePage.addItem(1, CODE_PAGE_WINDOWS1252);    // Default
		charsetToCodePage.addItem(77, CODE_PAGE_MAC_ROMAN);        // MAC Roman
		charsetToCodePage.addItem(78, 10001);    // MAC Shift Jis
		charsetToCodePage.addItem(79, 10003);    // MAC Hangul - Korean
		charsetToCodePage.addItem(80, 10008);    // MAC Simplified Chinese - GB 2312
		charsetToCodePage.addItem(81, 10002);    // MAC Traditional Chinese - Big5
		charsetToCodePage.addItem(83, 10005);    // MAC Hebrew
		charsetToCodePage.addItem(84, 10004);    // MAC Arabic
		charsetToCodePage.addItem(85, 10006);    // MAC Greek
		charsetToCodePage.addItem(86, 10081);    // MAC Turkish
		charsetToCodePage.addItem(87, 10021);    // MAC Thai
		charsetToCodePage.addItem(88, 10029);    // MAC East Europe - Latin 2
		charsetToCodePage.addItem(89, 10007);    // MAC Russian
		charsetToCodePage.addItem(128, 932);    // Japanese Shift-JIS
		charsetToCodePage.addItem(129, 949);    // Korean Hangul
		charsetToCodePage.addItem(130, 1361);    // Korean Johab
		charsetToCodePage.addItem(134, 936);    // Chinese Simplified GBK
		charsetToCodePage.addItem(136, 950);    // Chinese Traditional - Big5
		charsetToCodePage.addItem(161, 1253);    // Greek
		charsetToCodePage.addItem(162, 1254);    // Turkish
		charsetToCodePage.addItem(163, 1258);    // Vietnamese
		charsetToCodePage.addItem(177, 1255);    // Hebrew
		charsetToCodePage.addItem(178, 1256);    // Arabic
		charsetToCodePage.addItem(186, 1257);    // Baltic
		charsetToCodePage.addItem(204, 1251);    // Russian Cyrillic
		charsetToCodePage.addItem(222, 874);    // Thai (Windows)
		charsetToCodePage.addItem(238, 1250);    // Eastern European
		charsetToCodePage.addItem(254, CODE_PAGE_IBM437);    // IBM PC Code Page 437
		charsetToCodePage.addItem(255, CODE_PAGE_IBM850);    // IBM PC Code Page 850
	}

	/**
	 * Maps a charset byte to a code page, e.g. 204 gives 1251. Charsets not in the table give
	 * defaultVal.
	 */
	public static int lookupCodePage(int charset, int defaultVal) {
		Object codePage = charsetToCodePage.get_Item(charset);
		if (codePage != null)
			return (Integer) codePage;
		return defaultVal;
	}

	private static final byte[]	UTF7_BOM	= new byte[] { 0x2B, 0x2F, 0x76, 0x38, 0x2D };
	private static final byte[]	UTF8_BOM	= new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF };

	private static final byte[]	UTF16LE_BOM	= new byte[] { (byte) 0xFF, (byte) 0xFE };
	private static final byte[]	UTF16BE_BOM	= new byte[] { (byte) 0xFE, (byte) 0xFF };
	private static final byte[]	UTF32LE_BOM	= new byte[] { (byte) 0xFF, (byte) 0xFE, (byte) 0x00, (byte) 0x00 };
	private static final byte[]	UTF32BE_BOM	= new byte[] { (byte) 0x00, (byte) 0x00, (byte) 0xFE, (byte) 0xFF };

	/**
	 * UTF-32LE must be tested before UTF-16LE because FF FE begins both marks; reversing the order
	 * would report UTF-16LE for UTF-32LE input. The order must match ENCODINGS_BY_BOM index by
	 * index.
	 */
	private static final byte[][]	BOMS			=
        { UTF8_BOM, UTF7_BOM, UTF32LE_BOM, UTF32BE_BOM, UTF16LE_BOM, UTF16BE_BOM };
	private static final CodePageEncoding[]	ENCODINGS_BY_BOM	= new CodePageEncoding[] {
        CodePageEncoding.getUtf8Encoding(),
        CodePageEncoding.getUtf7Encoding(),
        CodePageEncoding.getUtf32LittleEndian(),
        CodePageEncoding.getEncoding(CODE_PAGE_UTF32BE),
		CodePageEncoding.getUtf16LittleEndian(),
		CodePageEncoding.getUtf16BigEndian()    };

	// Returns the encoding whose byte order mark starts the buffer, or null;
	// the length of the matched mark is stored in consumed[0].
	public static CodePageEncoding detectEncoding(byte[] buffer, int length, int[] consumed) {
		CodePageEncoding encoding = null;
		// consumed must have at least one element and reads 0 when no mark matches.
		consumed[0] = 0;
		for (int i = 0; i < BOMS.length && encoding == null; i++) {
			byte[] bom = BOMS[i];
			int bomLength = ArrayUtil2.wrap(bom).length();
			// Marks longer than length are skipped, so a short buffer is never read past length
			// bytes.
			if (bomLength > length)
				continue;
			boolean match = true;
			for (int j = 0; j < bomLength; j++)
				if (bom[j] != buffer[j]) {
					match = false;
					break;
				}
			// The first match wins because the loop condition stops once encoding is set.
			if (match) {
				encoding = ENCODINGS_BY_BOM[i];
				consumed[0] = bomLength;
			}
		}
		return encoding;
	}

	/**
	 * Returns the shared array that detectEncoding also uses, so callers must not change its
	 * contents.
	 */
	public static byte[] getUtf7Preamble() {
		return UTF7_BOM;
	}                    
}
