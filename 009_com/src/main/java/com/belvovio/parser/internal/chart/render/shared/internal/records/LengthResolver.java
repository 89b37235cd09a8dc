package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.chart.render.shared.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.shared.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.shared.internal.encoding.TextEncoding;
import com.belvovio.parser.internal.chart.render.shared.internal.workbook.ByteArrays;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

class LengthResolver extends AbstractNode {
	private final int encodingCode;
	private String name;
	private String path;

	public LengthResolver(int encodingCode) {
		this.encodingCode = encodingCode;
	}

	@Override
	void readFrom(BinaryRecordReader reader) {
		// The name runs to the first zero byte and is decoded with the record's encoding code.
		this.name = StringDecoder.decodeString(ReaderUtils.readBytesUntil(reader, (byte) 0), this.encodingCode);
		GenericList chunks = new GenericList<>();
		byte[] unit = reader.readBytes(2);
		// collect two-byte units until a two-byte zero unit is reached
		while ((unit[0] & 0xFF) != 0 || (unit[1] & 0xFF) != 0) {
			// Units are read in pairs, so the path bytes always come in an even count.
			chunks.addRange(ArrayWrapper.wrapGeneric(ByteArrays.box(unit)));
			unit = reader.readBytes(2);
		}
		// The loop has consumed the two-byte terminator, so the next record starts after it.
		this.path = StringDecoder.decodeBytes(ByteArrays.toArray(chunks), TextEncoding.getUnicode());
	}
}
