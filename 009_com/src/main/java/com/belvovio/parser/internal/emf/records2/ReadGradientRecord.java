/*
 * Reads three 32-bit values into a GradientObject. It then reads a data block whose length is the
 * sum of getSize() and getCount(), using the same chunked loop as ReadFillRecord.
 */
package com.belvovio.parser.internal.emf.records2;

import java.io.ByteArrayOutputStream;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.engine.internal.records.BaseObject;
import com.belvovio.parser.internal.chart.render.engine.internal.records.GradientObject;

public class ReadGradientRecord {
	public static boolean read(BaseObject[] result, BaseStream reader) {
		GradientObject obj = new GradientObject(result[0]);
		BinaryRecordReader binaryReader = new BinaryRecordReader(reader);

		obj.setValue(binaryReader.readUInt32());
		obj.setNameSize(binaryReader.readUInt32());
		obj.setDataSize(binaryReader.readUInt32());

		// The sum is taken modulo 2^32, so 0xFFFFFFFF plus 2 gives 1. A sum of 0 leaves the data
		// unset.
		long lLenData = ((obj.getSize() & 0xffffffffL) + (obj.getCount() & 0xffffffffL)) & 0xffffffffL;
		if ((lLenData & 0xffffffffL) > 0) {
			obj.setData(readData(binaryReader, lLenData & 0xffffffffL));
		}

		result[0] = obj;
		return true;
	}

	/**
	 * A chunk shorter than requested stops the loop, and only the bytes read so far are returned.
	 */
	private static byte[] readData(BinaryRecordReader binaryReader, long length) {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		long remaining = length;
		while (remaining > 0) {
			int chunk = (int) Math.min(remaining, 65536L);
			byte[] bytes = binaryReader.readBytes(chunk);
			data.write(bytes, 0, bytes.length);
			if (bytes.length < chunk) {
				break;
			}
			remaining -= chunk;
		}
		return data.toByteArray();
	}
}
