/*
 * Encodes and decodes names in a length-prefixed label format with two-byte compression pointers,
 * as DNS messages use, and reads and writes big-endian 16- and 32-bit values. The caller's
 * position and remaining length travel in one-element int arrays, so each reader advances them in
 * place. decodeName reads labels through decodeLabel until a zero length ends the name, and passes
 * a pointer to decodeCompressedName, which jumps back and recurses into decodeName. decodeLabels
 * does the same directly over the array. Both decoders reject pointers that do not point before
 * the name being read.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.ArrayOps;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ValueConverter;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;

class DnsNameCodec {
    /**
     * Splits the bytes into big-endian 16-bit words and joins their hex forms with dots. An
     * odd-length array gets a zero high byte on its first word: {0x01,0x02,0x03} gives "1" and
     * then 0x0203 as "203", so "1.203".
     */
    static String formatHexWords(byte[] bytes) {
        String[] parts = new String[com.aspose.email.internal.b.ValueConverter
                                    .toInt(ArrayOps.ceiling((double)bytes.length / 2.0))];
        BinaryReader reader = new BinaryReader(new MemoryStream(bytes));
        boolean odd = bytes.length % 2 > 0;
        int index = 0;

        while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength()) {
            int hi;
            int lo;

		   	// Only the first word can be short, so the flag is cleared after one use.
		   	if (odd) {
                odd = false;
                hi = 0;
            } else
                hi = reader.readByte();

		   	lo = reader.readByte();
            parts[index++] = ValueConverter.toRadixString((int)((((hi & 255) << 8) | (lo & 255)) & 65535), 16);
        }

        return StringHelper.join(".", parts);
    }


    /**
     * Writes value as two big-endian bytes at pos[0] and advances pos[0] by two, so 0x1234 writes
     * 0x12 then 0x34. Any runtime failure, such as pos running past the array, is rethrown as the
     * base exception type.
     */
    static void writeShortAt(byte[] bytes, int[] pos, int value) {
        try {
            bytes[pos[0]++] = (byte)((value & 65535) >> 8 & 255);
            bytes[pos[0]++] = (byte)((value & 65535) & 255);
        } 
		catch (RuntimeException ex) {
            throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
		}
    }


    /**
     * Writes one length byte followed by the ASCII bytes of the whole name, so "mail" becomes 4
     * then the four letters. Dots are not split into labels, no zero terminator is added, and the
     * length byte keeps only the low eight bits.
     */
    static byte[] encodeName(String name) {
        byte[] bytes = new byte[name.length() + 1];
        BinaryWriter writer = new BinaryWriter(new MemoryStream(bytes));

        try {
            writer.writeByte((byte)name.length());
            writer.writeBytes(AsciiEncoder.getAscii().encode(name));
        } finally {
            if (writer != null)
                writer.dispose();
        }

        return bytes;
    }

    /**
     * Reads the two-byte pointer, takes it off the caller's offset and length, then decodes the
     * name at the pointer's target. The target's window ends where the caller's remaining window
     * ends: offset 20 and length 10 after the pointer, with target 12, give length 18.
     */
    private static String decodeCompressedName(byte[] bytes, int[] offset, int[] length) {
        int pos;

		BinaryReader reader = new BinaryReader(new MemoryStream(bytes, offset[0], length[0]));

        try {
            pos = readUnsignedShort(reader) & 0xFFFF; 

            // Clearing bits 15 and 14 drops the pointer flags, so 0xC00C yields offset 12.
            pos &= ~(0xc0 << 8);
        } finally {
            if (reader != null)
                reader.dispose();
        }

        offset[0] += 2;
        length[0] -= 2;

		int[] offset1 = new int[] { pos };
        int[] length1 = new int[] { offset[0] + length[0] - pos };

        return decodeName(bytes, offset1, length1);
    }

    /**
     * Consumes one length byte and that many ASCII bytes, moving the caller's offset and length
     * past them.
     */
    private static String decodeLabel(byte[] bytes, int[] offset, int[] length) {
        String name;
		BinaryReader reader = new BinaryReader(new MemoryStream(bytes, offset[0], length[0]));

        try {
            int nameLen = reader.readByte() & 0xFF;
            offset[0]++;
            length[0]--;

			// The zero byte has already been counted as consumed, so the caller's offset ends just
			// past the name. The null result tells decodeName to stop.
			if (nameLen == 0)
                return null;

		   	offset[0] += nameLen;
            length[0] -= nameLen;

            name = AsciiEncoder.getAscii().decode(reader.readBytes(nameLen));
        } finally {
            if (reader != null)
                reader.dispose();
        }

        return name;
    }

    /**
     * Joins labels with dots until the terminator or a pointer ends the name. After a pointer the
     * loop stops, because the name at the target carries its own end. On return, offset and length
     * sit just past the last byte read in this window, which is the pointer itself when one was
     * followed.
     */
    static String decodeName(byte[] bytes, int[] offset, int[] length) {
        String name;

		BinaryReader reader = new BinaryReader(new MemoryStream(bytes, offset[0], length[0]));

        try {
            HtmlStringBuilder sb = new HtmlStringBuilder();
            int start = offset[0];

            while (true) {
                // Either of the top two bits makes the byte count as a pointer here.
                boolean compression = (bytes[offset[0]] & 0xFF & ((1 << 7) | (1 << 6))) != 0;
                // a compression pointer must refer to data preceding this name
                if (compression && ((((bytes[offset[0]] & 0x3F) << 8) | (bytes[offset[0] + 1] & 0xFF)) >= start))
                    throw new AsposeException();
                name = compression ? decodeCompressedName(bytes, offset, length) 
                       : decodeLabel(bytes, offset, length);

				if (name != null) {
                    if (sb.length() != 0)
                        sb.append('.');

                    sb.append(name);

                    if (compression) {
                        name = sb.toString();
                        break;
                    }
                } else {
                    // A name that starts with the terminator yields an empty string.
                    name = sb.toString();
                    break;
                }
            }
        } finally {
            if (reader != null)
                reader.dispose();
        }

        return name;
    }


    /**
     * Delegates straight to DnsNameCodec.decodeName, with the same in-place updates to offset and
     * length.
     */
    static class NameDecoder {
        static String decodeName(byte[] bytes, int[] offset, int[] length) {
            return DnsNameCodec.decodeName(bytes, offset, length);
        }
    }


    /**
     * High byte first; only the low 16 bits of value are written.
     */
    static void writeShort(BinaryWriter writer, int value) {
        writer.writeByte((byte)((value & 65535) >> 8 & 255));
        writer.writeByte((byte)((value & 65535) & 255));
    }

    /**
     * Combines two bytes, high byte first, into 0..65535, so 0x01,0x02 gives 258.
     */
    static int readUnsignedShort(BinaryReader reader) {
        return (((reader.readByte() & 0xFF) << 8) + (reader.readByte() & 0xFF)) & 0xFFFF;
    }


    /**
     * Reads from a stream over the caller's window, then advances offset by 2 and shrinks length
     * by 2.
     */
    static int readUnsignedShortAt(byte[] bytes, int[] offset, int[] length) {
        BinaryReader reader = new BinaryReader(new MemoryStream(bytes, offset[0], length[0]));

        try {
            int value = readUnsignedShort(reader);
            offset[0] += 2;
            length[0] -= 2;
            return value;
        } finally {
            if (reader != null)
                reader.dispose();
        }
    }

    /**
     * The int sum goes negative when the first byte is 0x80 or more. The long mask brings it back
     * into 0..4294967295, so FF FF FF FF gives 4294967295.
     */
    static long readUnsignedInt(BinaryReader reader) {
        return ((((reader.readByte() & 0xFF) << 24) + ((reader.readByte() & 0xFF) << 16) + ((reader.readByte() & 0xFF) << 8) +
                 (reader.readByte() & 0xFF)) & 0xFFFFFFFFL);
    }

    static long readUnsignedIntAt(byte[] bytes, int[] offset, int[] length) {
        BinaryReader reader = new BinaryReader(new MemoryStream(bytes, offset[0], length[0]));

        try {
            long value = readUnsignedInt(reader);
            offset[0] += 4;
            length[0] -= 4;
            return value;
        } finally {
            if (reader != null)
                reader.dispose();
        }
    }

    /**
     * Works directly on the array. It appends length-prefixed ASCII labels with dots between them
     * until a zero byte, or until a pointer, whose target name is decoded recursively and returned
     * at once. Label lengths use only the low six bits.
     */
    static String decodeLabels(byte[] bytes, int[] pos, int[] length) {
        HtmlStringBuilder sb = new HtmlStringBuilder(255);
        int start = pos[0];

        while ((bytes[pos[0]] & 0xFF) != 0) {
            if(((bytes[pos[0]] & 0xFF) & 192) == 192) {
                // compression pointer: the name continues at the given offset
                int offset = (bytes[pos[0]++] & 0xFF & 63) << 8 | (bytes[pos[0]++] & 0xFF);
                // Each pointer must land strictly before where this call started, so the start of
                // each recursive call is lower and the recursion ends.
                if (offset >= start)
                    throw new AsposeException();
				// The two pointer bytes come off the caller's length. The recursive call gets its
				// own copies, so what it consumes does not reach the caller.
				--length[0];
                --length[0];

                sb.append(decodeLabels(bytes, new int[] { offset }, new int[] { length[0] }));

                return sb.toString();
            } else 
			{
                int labelLength = (bytes[pos[0]] & 0xFF) & 63;
                pos[0]++;
                length[0]--;
                // There must be a byte after the label for the next length or the terminator. With
                // a 10-byte array, a label at pos 5 with length 5 fails, since 10 >= 10.
                if (pos[0] + labelLength >= bytes.length)
                    throw new AsposeException();
                sb.append(AsciiEncoder.getAscii().decode(bytes, pos[0], labelLength));
                pos[0] += labelLength;
                length[0] -= labelLength;

				// A dot goes in only when another label or a pointer follows, so the name has no
				// trailing dot.
				if ((bytes[pos[0]] & 0xFF) != 0)
                    sb.append('.');
            }
        }

        // The loop exits only on a zero byte, so this consumes the terminator.
        if ((bytes[pos[0]] & 0xFF) == 0) {
            pos[0]++;
            length[0]--;
        }

        return sb.toString();
    }

    /**
     * Reads one length-prefixed ASCII label at pos[0] and moves past it, without checking for
     * pointers. Any runtime failure, such as pos lying beyond the array, is rethrown as the base
     * exception type.
     */
    static String readLabel(byte[] bytes, int[] pos) {
        String result = "";

        try {
            int labelLen = bytes[pos[0]++] & 0xFF;
            result = AsciiEncoder.getAscii().decode(bytes, pos[0], labelLen);
            pos[0] += labelLen;
        } 
		catch (RuntimeException ex) {
            throw new AsposeException();
        }

        return result;
    }
}
