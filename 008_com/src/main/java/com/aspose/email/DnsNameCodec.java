/*
 * Reads and writes the binary parts of DNS messages: big-endian 16- and 32-bit integers,
 * length-prefixed labels, character strings and domain names that may use compression pointers.
 * Most readers take the position and the remaining length as one-element int arrays and advance
 * both in place, so a caller walks a message by passing the same two arrays to successive calls.
 * Pointers are followed only to offsets before the name being read.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.core.ByteArrayHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.MemoryStream;

class DnsNameCodec {

    /**
     * Pairs bytes into big-endian 16-bit words written in base 16 and joined with dots, sized
     * ceiling(length/2). {0x20,0x01,0x0D,0xB8} gives words 0x2001 and 0x0DB8; {0x0A,0x01,0x02}
     * gives 0x000A and 0x0102.
     */
    static String formatHexWords(byte[] add) {
        String[] sa = new String[ByteArrayHelper.toInt32(Double.valueOf(MathHelper.ceiling((double) add.length / 2)))];
        BinaryReader br = new BinaryReader(new MemoryStream(add));
        boolean skip = (add.length % 2) > 0;
        int i = 0;
        while (br.getBaseStream().getPosition() < br.getBaseStream().getLength()) {
            int b1, b2;
            if (skip) {
                // odd length: the first word gets a zero high byte
                skip = false;
                b1 = 0;
            } else {
                b1 = br.readByte();
            }
            b2 = br.readByte();
            sa[i++] = ByteArrayHelper.toRadixString((int) ((((b1 & 0xFF) << 8) | (b2 & 0xFF)) & 0xFFFF), 16);
        }
        return StringHelper.join(".", sa);
    }

    /**
     * Stores value high byte first and moves offset[0] past both bytes: 0x1234 at offset 5 fills
     * bytes 5 and 6 with 0x12 and 0x34 and leaves offset[0] at 7. An index outside the buffer
     * surfaces as AsposeException.
     */
    static void writeUnsignedShort(byte[] buffer, int[] offset, int value) {
        try {
            buffer[offset[0]++] = (byte) ((value & 0xFFFF) >> 8 & 0xFF);
            buffer[offset[0]++] = (byte) ((value & 0xFFFF) & 0xFF);
        } catch (RuntimeException ex) {
            throw new AsposeException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Produces one label in wire form, a length byte and then the ASCII bytes: "mail" gives 4 'm'
     * 'a' 'i' 'l' in a five-byte array.
     */
    static byte[] encodeDomainName(String label) {
        byte[] buffer = new byte[label.length() + 1];
        BinaryWriter bw = new BinaryWriter(new MemoryStream(buffer));
        try {
            bw.writeByte((byte) label.length());
            bw.writeBytes(EncodingProvider.getAscii().getBytes(label));
        } finally {
            if (bw != null) {
                bw.dispose();
            }
        }
        return buffer;
    }

    /**
     * Consumes the two pointer bytes, then reads the target with a length running from the target
     * to the end of the caller's window. Bytes 0xC0 0x0C give target 12; the caller's offset moves
     * only by 2, since the target is read through fresh arrays.
     */
    private static String readCompressedName(byte[] buffer, int[] offset, int[] length) {
        BinaryReader br = new BinaryReader(new MemoryStream(buffer, offset[0], length[0]));
        int index;
        try {
            // the two high bits mark a pointer; the rest is the target offset
            index = readUnsignedShort(br) & 0xFFFF & ~(0xC000);
        } finally {
            if (br != null) {
                br.dispose();
            }
        }
        offset[0] += 2;
        length[0] -= 2;
        int len = offset[0] + length[0] - index;
        return readName(buffer, new int[]{index}, new int[]{len});
    }

    /**
     * A zero length byte ends a name: it is still consumed, and null tells readName to stop.
     */
    private static String readLabelName(byte[] buffer, int[] offset, int[] length) {
        BinaryReader br = new BinaryReader(new MemoryStream(buffer, offset[0], length[0]));
        try {
            int lenByte = br.readByte() & 0xFF;
            offset[0]++;
            length[0]--;
            if (lenByte == 0) {
                return null;
            }
            offset[0] += lenByte;
            length[0] -= lenByte;
            return EncodingProvider.getAscii().getString(br.readBytes(lenByte));
        } finally {
            if (br != null) {
                br.dispose();
            }
        }
    }

    /**
     * Peeks at a pointer without moving any offset, so readName can check it first: 0xC0 0x0C
     * yields 12.
     */
    private static int pointerTarget(byte[] buffer, int position) {
        return ((((buffer[position] & 0xFF) << 8) | (buffer[position + 1] & 0xFF)) & 0xFFFF) & ~(0xC000);
    }

    static String readName(byte[] buffer, int[] offset, int[] length) {
        int start = offset[0];
        BinaryReader br = new BinaryReader(new MemoryStream(buffer, offset[0], length[0]));
        try {
            TextBuilder sb = new TextBuilder();
            while (true) {
                boolean isCompressed = (buffer[offset[0]] & 0xFF & (0xC0)) != 0;
                String part;
                if (isCompressed) {
                    // a pointer must refer to a name that starts before this one
                    if (pointerTarget(buffer, offset[0]) >= start) {
                        // Each nested read starts at a strictly smaller offset, so a cycle of
                        // pointers cannot recurse forever.
                        throw new AsposeException();
                    }
                    part = readCompressedName(buffer, offset, length);
                } else {
                    part = readLabelName(buffer, offset, length);
                }
                if (part != null) {
                    if (sb.getLength() != 0) {
                        sb.appendChar('.');
                    }
                    sb.append(part);
                    // Only a plain label goes round again; a null part or any pointer falls
                    // through to break.
                    if (!isCompressed) {
                        continue;
                    }
                }
                break;
            }
            return sb.toString();
        } finally {
            if (br != null) {
                br.dispose();
            }
        }
    }

    static void writeShort(BinaryWriter bw, int value) {
        bw.writeByte((byte) ((value & 0xFFFF) >> 8 & 0xFF));
        bw.writeByte((byte) ((value & 0xFFFF) & 0xFF));
    }

    /**
     * Big-endian: bytes 0x01 0xBB read as 443.
     */
    static int readUnsignedShort(BinaryReader br) {
        return ((((br.readByte() & 0xFF) << 8) + (br.readByte() & 0xFF)) & 0xFFFF);
    }

    static int readUnsignedShortAt(byte[] buffer, int[] offset, int[] length) {
        BinaryReader br = new BinaryReader(new MemoryStream(buffer, offset[0], length[0]));
        try {
            int result = readUnsignedShort(br);
            offset[0] += 2;
            length[0] -= 2;
            return result;
        } finally {
            if (br != null) {
                br.dispose();
            }
        }
    }

    /**
     * Each byte is masked before shifting, and the long mask turns an int sum that overflowed into
     * its unsigned value: FF FF FF FF gives 4294967295, not -1.
     */
    static long readUnsignedInt(BinaryReader br) {
        return (long) (((((br.readByte() & 0xFF) << 24) + ((br.readByte() & 0xFF) << 16)
                + ((br.readByte() & 0xFF) << 8) + ((br.readByte() & 0xFF))) & 0xFFFFFFFFL));
    }

    static long readUnsignedIntAt(byte[] buffer, int[] offset, int[] length) {
        BinaryReader br = new BinaryReader(new MemoryStream(buffer, offset[0], length[0]));
        try {
            long result = readUnsignedInt(br);
            offset[0] += 4;
            length[0] -= 4;
            return result;
        } finally {
            if (br != null) {
                br.dispose();
            }
        }
    }

    /**
     * Indexes the buffer directly, treating a byte as a pointer only when both high bits are set,
     * and adds a dot only when a non-zero byte follows a label. Example: 3 'a' 'b' 'c' 2 'd' 'e' 0
     * gives "abc.de" and moves offset[0] by 8. After a pointer it returns at once, offset[0] just
     * past the pointer bytes.
     */
    static String readNameSequence(byte[] buffer, int[] offset, int[] length) {
        int start = offset[0];
        TextBuilder sb = new TextBuilder(255);
        while ((buffer[offset[0]] & 0xFF) != 0) {
            if ((buffer[offset[0]] & 0xFF & (0xC0)) == (0xC0)) {
                // compression pointer: continue reading at the referenced offset,
                // which must lie before the start of the current name
                int ptr = ((buffer[offset[0]++] & 0xFF & ((0xC0) ^ 0xFF)) << 8) | (buffer[offset[0]++] & 0xFF);
                if (ptr >= start) {
                    throw new AsposeException();
                }
                length[0] -= 2;
                sb.append(readNameSequence(buffer, new int[]{ptr}, new int[]{length[0]}));
                return sb.toString();
            }
            int len = buffer[offset[0]] & 0xFF & (~(0xC0));
            offset[0]++;
            length[0]--;
            sb.append(EncodingProvider.getAscii().getStringAt(buffer, offset[0], len));
            offset[0] += len;
            length[0] -= len;
            if ((buffer[offset[0]] & 0xFF) != 0) {
                sb.appendChar('.');
            }
        }
        if ((buffer[offset[0]] & 0xFF) == 0) {
            offset[0]++;
            length[0]--;
        }
        return sb.toString();
    }

    /**
     * A length byte, then that many ASCII characters: 3 'a' 'b' 'c' yields "abc" and advances
     * offset[0] by 4. Any runtime exception while reading becomes AsposeException.
     */
    static String readCharacterString(byte[] buffer, int[] offset) {
        String result = "";
        try {
            int length = buffer[offset[0]++] & 0xFF;
            result = EncodingProvider.getAscii().getStringAt(buffer, offset[0], length);
            offset[0] += length;
        } catch (RuntimeException ex) {
            throw new AsposeException();
        }
        return result;
    }

    /**
     * Forwards the same arrays to DnsNameCodec.readName, so offset and length move exactly as
     * there.
     */
    static class NameReader {
        static String readName(byte[] b, int[] offset, int[] length) {
            return DnsNameCodec.readName(b, offset, length);
        }
    }
}
