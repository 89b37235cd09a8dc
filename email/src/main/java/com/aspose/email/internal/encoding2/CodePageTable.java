/*
 * Loads code-page lookup tables from bundled resources, with one instance for each listed code
 * page, all built eagerly as static fields when the class initializes. The constructor formats two
 * resource names from the code-page number and opens each with ResourcesLoader. It copies one
 * resource byte for byte into byteTable and reads the other as a run of 16-bit unsigned values
 * into codeTable. A table whose resource is not found stays null. HzDecoder reads codeTable by
 * two-byte code.
 */
package com.aspose.email.internal.encoding2;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.ms.core.resources.ResourcesLoader;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.Stream;

class CodePageTable {
	/**
	 * One entry per 16-bit value in the code resource; HzDecoder indexes it by (first byte << 8) |
	 * second byte, so that lookup can reach index 0xFFFF.
	 */
	public int codeTable[];
	/**
	 * Raw copy of the byte resource, as long as the resource itself.
	 */
	public byte byteTable[];
	/**
	 * Static fields initialize in declaration order when the class is first used, so that first
	 * use loads the resources of every listed code page.
	 */
	final static CodePageTable Cp932Table = new CodePageTable(932);
	final static CodePageTable Cp936Table = new CodePageTable(936);
	final static CodePageTable Cp949Table = new CodePageTable(949);
	final static CodePageTable Cp950Table = new CodePageTable(950);

	final static CodePageTable Cp1361Table = new CodePageTable(1361);
	final static CodePageTable Cp10001Table = new CodePageTable(10001);
	final static CodePageTable Cp10002Table = new CodePageTable(10002);
	final static CodePageTable Cp10003Table = new CodePageTable(10003);
	final static CodePageTable Cp10008Table = new CodePageTable(10008);
	final static CodePageTable Cp20000Table = new CodePageTable(20000);
	final static CodePageTable Cp20001Table = new CodePageTable(20001);
	final static CodePageTable Cp20002Table = new CodePageTable(20002);
	final static CodePageTable Cp20003Table = new CodePageTable(20003);
	final static CodePageTable Cp20004Table = new CodePageTable(20004);
	final static CodePageTable Cp20005Table = new CodePageTable(20005);
	final static CodePageTable Cp20261Table = new CodePageTable(20261);
	final static CodePageTable Cp20932Table = new CodePageTable(20932);


	final static CodePageTable Cp20936Table = new CodePageTable(20936);

	final static CodePageTable Cp20949Table = new CodePageTable(20949);
	final static CodePageTable Cp51949Table = new CodePageTable(51949);
	
	
	
	final static CodePageTable Cp50220Table = new CodePageTable(50220);
	final static CodePageTable Cp50225Table = new CodePageTable(50225);
	final static CodePageTable Cp50227Table = new CodePageTable(50227);
	
	
	final static CodePageTable Cp51932Table = new CodePageTable(51932);
	final static CodePageTable Cp51936Table = new CodePageTable(51936);
	final static CodePageTable Cp52936Table = new CodePageTable(52936);

	CodePageTable(int codePageId) {

		String byteResource = StringUtils.format(CodecMessages.decryptString(""), new Object[] { Integer.valueOf(codePageId) });
		String codeResource = StringUtils.format(CodecMessages.decryptString(""), new Object[] { Integer.valueOf(codePageId) });

		Stream txtres = ResourcesLoader.loadResource(CodecMessages.decryptString(""), byteResource);
		if (txtres != null) {
			// The stream length is cast to int, so the resource must be under 2^31 bytes.
			int n = (int) txtres.getLength();
			this.byteTable = new byte[n];
			BinaryReader BR = new BinaryReader(txtres);
			BR.read(this.byteTable, 0, n);
			BR.close();
		}
		txtres = ResourcesLoader.loadResource(CodecMessages.decryptString(""), codeResource);
		if (txtres != null) {
			int n = (int) txtres.getLength();
			// Two bytes per entry, so an odd trailing byte is never read; for example a
			// 131072-byte resource gives 65536 entries.
			this.codeTable = new int[n / 2];
			BinaryReader BR = new BinaryReader(txtres);

			for (int i = 0; i < n / 2; i++) {
				// Each value is in the range 0 to 65535 and is stored widened to int.
				this.codeTable[i] = BR.readUInt16();
			}

			BR.close();
		}
	}
}
