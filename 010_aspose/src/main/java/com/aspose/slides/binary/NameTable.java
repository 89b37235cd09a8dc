/*
 * Keeps names mapped to unsigned 32-bit values, sorted case-insensitively, and converts them from
 * and to a binary block. The block holds a count, then for each entry the value, a character count
 * that includes a terminator, and the name bytes. Code page 1200 means UTF-16 with two bytes per
 * character and an odd count rounded up to even; other code pages use one byte per character.
 * serialize pads the whole block to a multiple of 4 bytes.
 */
package com.aspose.slides.binary;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.p6a2feef8.convert.StringComparer;
import com.aspose.slides.runtime.convert.fileio.BinaryWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.ms.convert.text.TextBuilder;

public class NameTable implements BinaryWritable{
	private int codePage = 1252;
	private SortedList<String, Long> names = new SortedList<String, Long>(StringComparer.getCultureIgnoreCase());

	public SortedList<String, Long> getNames() {
		return names;
	}

	public boolean isEmpty() {
		return names.size() == 0;
	}

	NameTable() {
		codePage = 1200;
	}

	NameTable(byte[] data, int codePage) {
		this.codePage = codePage;
		
		int c = (int)ByteIO.readUnsignedInt(data, 0);
		int pos = 4;

		for (int i = 0; i < c; i++) {
			long index = ByteIO.readUnsignedInt(data, pos);
			long len = ByteIO.readUnsignedInt(data, pos + 4);
			pos += 8;

			TextBuilder name = new TextBuilder((int)(len & 0xffffffffL));
			for (int j = 0; j < (len & 0xffffffffL); j++) {
				if ((codePage & 0xffff) == 1200) {
					name.append((char)(ByteIO.readUnsignedShort(data, pos + j * 2)));
				} else {
					// Single-byte code pages are decoded one byte at a time through that code
					// page's encoding.
					byte[] input = new byte[]{ data[pos + j] };
					name.append(CodePageEncoding.getEncoding(codePage & 0xffff).getChars(input));
				}
			}
			// Removes the stored terminator and any zero padding from the decoded name.
			while (name.length() > 0 && name.charAt(name.length() - 1) == '\0') {
				name.setLength(name.length() - 1);
			}
			if ((codePage & 0xffff) == 1200) {
				// UTF-16 names are padded to a multiple of 4 bytes
				if ((len & 0xffffffffL) % 2 == 1) {
					// A count of 3 UTF-16 characters becomes 4, so pos advances 8 bytes.
					len++;
				}

				pos += (int)((len & 0xffffffffL) + (len & 0xffffffffL));
			} else {
				pos += (int)((len & 0xffffffffL));
			}

			names.set_Item(name.toString(), index);
		}
	}

	@Override
	public byte[] serialize() {
		MemoryStream ms = new MemoryStream();
		BinaryWriter writer = new BinaryWriter(ms);
		writer.writeInt(names.size());

		for(KeyValuePair<String, Long> pair : names) {
			writer.writeInt(pair.getValue());
			String key = pair.getKey();
			// The +1 counts the zero terminator. For "ab" in UTF-16 this gives 3, rounded up to 4,
			// so 8 bytes are written: the 4 encoded bytes followed by zeros.
			int nameLenInChars = key.length() + 1;
			writer.writeInt(nameLenInChars);
			int nameLenInBytes = nameLenInChars;
			if ((codePage & 0xffff) == 1200) {
				if (nameLenInBytes % 2 == 1) {
					nameLenInBytes++;
				}
				nameLenInBytes = nameLenInBytes + nameLenInBytes;
			}
			byte[] rawName = new byte[nameLenInBytes];
			byte[] nameBytes = CodePageEncoding.getEncoding(codePage & 0xffff).getBytes(key);
			System.arraycopy(nameBytes,0,rawName,0,nameBytes.length);
			writer.writeBytes(rawName);
		}

		int offset = ((int)(ms.getLength())) % 4;
		if (offset > 0) {
			writer.writeBytes(new byte[4 - offset]);
		}

		writer.flush();
		return ms.toByteArray();
	}
}
