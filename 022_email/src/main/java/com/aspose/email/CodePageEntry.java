/*
 * Pairs a numeric id and label with a charset id, and turns that charset id into a TextEncoding
 * through a fixed switch table. Callers build an entry with an id and label, then call
 * setCodePage. Until that call, codePage is 0 and encoding is null.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Int32;
import com.aspose.ms.System.StringHelper;

class CodePageEntry {
	/**
	 Label
	*/
	private String label = null;

	/**
	 * Charset id as passed to setCodePage, not a code-page number; the switch converts it, e.g.
	 * 0x80 becomes code page 932.
	 */
	private int codePage = 0;

	/**
	 * Null until setCodePage runs, and stays null when the charset id is not in the switch table.
	 */
	private TextEncoding encoding = null;

	/**
	 @param id
	 @param label
	*/
	public CodePageEntry(int id, String label) {
		this.id = id;
		this.label = label;
	}

	private int id = 0;
	/**
	 Entry id
	 @return
	*/
	public final int getId() {
		return id;
	}

	/**
	 Label
	 @return
	*/
	public final String getLabel() {
		return label;
	}

	/**
	 Sets the code page and the matching encoding.
	 @param value
	*/
	public final void setCodePage(int value) {
		codePage = value;
		// The encoding is recomputed on every set, so it always matches the stored charset id.
		encoding = getEncodingForCodePage(codePage);
	}

	// Maps a charset id to its encoding; null for unknown ids.
	static TextEncoding getEncodingForCodePage(int codePage)
	{
		// 0x00 and 0x01 return fixed encodings; every other listed id goes through
		// CodePages.encodingByCodePage, and 0xb2 to 0xb5 all share code page 864.
		switch (codePage)
		{
			case 0x00:
				return AsciiEncoding.INSTANCE;
			case 0x01:
				return CodePages.getSystemEncoding();
			case 0x4d: 		    
				return CodePages.encodingByCodePage(10000);
			case 0x80:
				return CodePages.encodingByCodePage(932);
			case 0x82:
				return CodePages.encodingByCodePage(1361);
			case 0x86:
				return CodePages.encodingByCodePage(936);
			case 0x88:
				return CodePages.encodingByCodePage(10002);
			case 0xa1:
				return CodePages.encodingByCodePage(1253);
			case 0xa2:
				return CodePages.encodingByCodePage(1254);
			case 0xa3:
				return CodePages.encodingByCodePage(1258);
			case 0xb1:
				return CodePages.encodingByCodePage(1255);
			case 0xb2:
				return CodePages.encodingByCodePage(864);
			case 0xb3:
				return CodePages.encodingByCodePage(864);
			case 0xb4:
				return CodePages.encodingByCodePage(864);
			case 0xb5:
				return CodePages.encodingByCodePage(864);
			case 0xba:
				return CodePages.encodingByCodePage(775);
			case 0xcc:
				return CodePages.encodingByCodePage(866);
			case 0xde:
				return CodePages.encodingByCodePage(874);
			case 0xff:
				return CodePages.encodingByCodePage(437);

		}
		return null;
	}

	@Override
	public String toString() {
		// Joins id, ":", label, a string from StringDecoder.charset and codePage in decimal; the
		// stored charset id is printed, not the encoding.
		return StringHelper.join(new String[] { Int32.toDecimalString(id), ":", label, StringDecoder.charset(new byte[] {}), Int32.toDecimalString(codePage) });
	}
}
