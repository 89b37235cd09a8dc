/*
 * Copies characters from a reader into the buffer, one character per output byte, and stops early
 * when the reader reports no more data.
 */
package com.belvovio.parser.internal.pixelwriter;

import com.belvovio.parser.internal.core.lib.impl.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.postscript2.PsReaderPair;

public class TextDataWriter {
	public final int write(PsReaderPair dataSource, byte[] pixelData, int pixelDataOffset, int pixelCount) {
		if (dataSource == null)
			throw new ArgumentNullException2("dataSource");

		if (pixelData == null)
			throw new ArgumentNullException2("pixelData");

		for (int i = 0; i < pixelCount; ++i) {

			boolean endOfData = false;

			char[] buffer = new char[1];

			endOfData = !dataSource.getCharReader().tryRead(buffer);

			char ch = buffer[0];

			// On early end, the result is the number of bytes already filled.
			if (endOfData)
				return i;
			// The cast keeps only the low 8 bits of the char.
			pixelData[pixelDataOffset + i] = (byte) ch;
		}

		return pixelCount;
	}
}
