/*
 * Copies the stream named by a property entry out of an OLE storage and stores the bytes on the
 * container as a MapiProperty. The copy stops at the entry's declared size, and no property is set
 * when the storage has no such stream.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

import java.io.ByteArrayOutputStream;

class BinaryPropertyReader extends PropertyReader {
	@Override
	public void readProperty(MapiPropertyContainer container, PropertyEntry pe, OleStorage ole) {
		ArgumentGuard.checkNotNull(ole, EncodedStrings.decode(new byte[]{}));
		MemoryStream s = ole.getStream(pe.getName());
		if (s != null) {
			byte[] array = readBytes(s, pe.getSize());
			container.setProperty(new MapiProperty(pe.getName(), getPropertyType(), 6L, array));
		}
	}

	private static byte[] readBytes(MemoryStream s, long size) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		long remaining = size;
		while (remaining > 0) {
			// Reads at most 8192 bytes per pass. A size of 20000 takes reads of 8192, 8192 and
			// 3616; a stream that ends early breaks the loop and yields a shorter array.
			int n = s.read(chunk, 0, (int) Math.min(chunk.length, remaining));
			if (n <= 0) {
				break;
			}
			out.write(chunk, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

	@Override
	public long getPropertyType() {
		return 9223372036854774808L;
	}
}
