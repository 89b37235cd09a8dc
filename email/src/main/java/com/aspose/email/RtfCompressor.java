package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The compressed RTF format of the RTF body of a message (MS-OXRTFCP).
 * <p>
 * A 16-byte header (all little endian): the size of what follows the size field, the size of the RTF,
 * the type ("LZFu" compressed, "MELA" stored as it is) and, for compressed data, the CRC-32 of the
 * data after the header. Compressed data is a run of groups: a control byte whose bits (lowest first)
 * tell for each of the next 8 items whether it is one literal byte (0) or a 2-byte reference (1) into
 * a 4096-byte dictionary: 12 bits of offset, then 4 bits of length (minus 2). The dictionary starts
 * with a fixed RTF prefix; every byte written out is also written into it at the write position, and a
 * reference to the write position itself ends the data.
 */
class RtfCompressor
{
    private static final int COMPRESSED = 0x75465A4C;
    private static final int UNCOMPRESSED = 0x414C454D;
    private static final int HEADER_SIZE = 16;
    private static final int DICTIONARY_SIZE = 4096;
    private static final int MAX_MATCH = 17;

    private static final byte[] PREBUFFER = ("{\\rtf1\\ansi\\mac\\deff0\\deftab720{\\fonttbl;}"
            + "{\\f0\\fnil \\froman \\fswiss \\fmodern \\fscript \\fdecor MS Sans SerifSymbolArialTimes New RomanCourier"
            + "{\\colortbl\\red0\\green0\\blue0\r\n\\par \\pard\\plain\\f0\\fs20\\b\\i\\u\\tab\\tx")
            .getBytes(StandardCharsets.US_ASCII);

    private static final int[] CRC_TABLE = new int[256];

    static
    {
        for (int n = 0; n < 256; n++)
        {
            int c = n;
            for (int k = 0; k < 8; k++)
                c = (c & 1) != 0 ? 0xEDB88320 ^ (c >>> 1) : c >>> 1;
            CRC_TABLE[n] = c;
        }
    }

    RtfCompressor()
    {
    }

    /** @return the RTF stored as it is ("MELA"), with the header in front. */
    static byte[] wrapUncompressed(byte[] data)
    {
        if (data == null)
            throw new ArgumentNullException("data");
        byte[] result = new byte[HEADER_SIZE + data.length];
        writeInt(result, 0, data.length + 12);
        writeInt(result, 4, data.length);
        writeInt(result, 8, UNCOMPRESSED);
        writeInt(result, 12, 0);
        System.arraycopy(data, 0, result, HEADER_SIZE, data.length);
        return result;
    }

    /** {@link #wrapUncompressed(byte[])} under the name other callers use. */
    static byte[] storeUncompressed(byte[] data)
    {
        return wrapUncompressed(data);
    }

    /** @return the RTF compressed ("LZFu"), with the header in front. */
    byte[] compress(byte[] data)
    {
        if (data == null)
            throw new ArgumentNullException("data");
        byte[] dict = newDictionary();
        // per byte value, the dictionary positions that hold it (doubly linked), to find matches fast
        int[] head = new int[256];
        int[] next = new int[DICTIONARY_SIZE];
        int[] prev = new int[DICTIONARY_SIZE];
        java.util.Arrays.fill(head, -1);
        for (int p = DICTIONARY_SIZE - 1; p >= 0; p--)
            link(p, dict[p] & 0xFF, head, next, prev);

        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 2 + 64);
        byte[] group = new byte[17];
        int groupLength = 1;
        int control = 0;
        int bit = 0;
        int write = PREBUFFER.length;
        int i = 0;
        boolean ended = false;
        while (!ended)
        {
            int bestLength = 0;
            int bestOffset = 0;
            if (i < data.length)
            {
                int limit = Math.min(MAX_MATCH, data.length - i);
                for (int o = head[data[i] & 0xFF]; o >= 0; o = next[o])
                {
                    if (o == write)
                        continue;
                    int length = matchLength(dict, o, write, data, i, limit);
                    if (length > bestLength)
                    {
                        bestLength = length;
                        bestOffset = o;
                        if (length == limit)
                            break;
                    }
                }
            }
            if (i >= data.length)
            {
                // the end: a reference to the write position
                control |= 1 << bit;
                group[groupLength++] = (byte) (write >> 4);
                group[groupLength++] = (byte) ((write & 0x0F) << 4);
                ended = true;
            }
            else if (bestLength >= 2)
            {
                control |= 1 << bit;
                int word = (bestOffset << 4) | (bestLength - 2);
                group[groupLength++] = (byte) (word >> 8);
                group[groupLength++] = (byte) word;
                for (int k = 0; k < bestLength; k++)
                {
                    write = put(dict, write, data[i++], head, next, prev);
                }
            }
            else
            {
                group[groupLength++] = data[i];
                write = put(dict, write, data[i++], head, next, prev);
            }
            bit++;
            if (bit == 8 || ended)
            {
                group[0] = (byte) control;
                out.write(group, 0, groupLength);
                groupLength = 1;
                control = 0;
                bit = 0;
            }
        }

        byte[] body = out.toByteArray();
        byte[] result = new byte[HEADER_SIZE + body.length];
        writeInt(result, 0, body.length + 12);
        writeInt(result, 4, data.length);
        writeInt(result, 8, COMPRESSED);
        writeInt(result, 12, crc(body, 0, body.length));
        System.arraycopy(body, 0, result, HEADER_SIZE, body.length);
        return result;
    }

    /** @return the RTF of compressed or stored data. */
    byte[] decompress(byte[] data)
    {
        return decompress(data, Integer.MAX_VALUE);
    }

    /** @return at most the first {@code maxLength} bytes of the RTF of compressed or stored data. */
    byte[] decompress(byte[] data, int maxLength)
    {
        if (data == null)
            throw new ArgumentNullException("data");
        if (data.length < HEADER_SIZE)
            throw new ArgumentException("The compressed RTF is shorter than its header.", "data");
        int rawSize = readInt(data, 4);
        int type = readInt(data, 8);
        int size = (int) Math.min(Math.min(rawSize & 0xFFFFFFFFL, maxLength), Integer.MAX_VALUE - 8);
        if (type == UNCOMPRESSED)
        {
            int length = Math.min(size, data.length - HEADER_SIZE);
            byte[] result = new byte[length];
            System.arraycopy(data, HEADER_SIZE, result, 0, length);
            return result;
        }
        if (type != COMPRESSED)
            throw new ArgumentException("Unknown compressed RTF type.", "data");

        byte[] dict = newDictionary();
        int write = PREBUFFER.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(size, 1 << 20));
        int in = HEADER_SIZE;
        int produced = 0;
        decoding:
        while (in < data.length && produced < size)
        {
            int control = data[in++] & 0xFF;
            for (int bit = 0; bit < 8 && produced < size; bit++)
            {
                if ((control & (1 << bit)) == 0)
                {
                    if (in >= data.length)
                        break decoding;
                    byte b = data[in++];
                    out.write(b);
                    produced++;
                    dict[write] = b;
                    write = (write + 1) % DICTIONARY_SIZE;
                }
                else
                {
                    if (in + 1 >= data.length)
                        break decoding;
                    int word = ((data[in] & 0xFF) << 8) | (data[in + 1] & 0xFF);
                    in += 2;
                    int offset = word >>> 4;
                    int length = (word & 0x0F) + 2;
                    if (offset == write)
                        break decoding;
                    for (int k = 0; k < length && produced < size; k++)
                    {
                        byte b = dict[(offset + k) % DICTIONARY_SIZE];
                        out.write(b);
                        produced++;
                        dict[write] = b;
                        write = (write + 1) % DICTIONARY_SIZE;
                    }
                }
            }
        }
        return out.toByteArray();
    }

    private static byte[] newDictionary()
    {
        byte[] dict = new byte[DICTIONARY_SIZE];
        System.arraycopy(PREBUFFER, 0, dict, 0, PREBUFFER.length);
        return dict;
    }

    /** How many of the data bytes from {@code start} a reference to {@code offset} would give. */
    private static int matchLength(byte[] dict, int offset, int write, byte[] data, int start, int limit)
    {
        int length = 0;
        while (length < limit)
        {
            int p = (offset + length) % DICTIONARY_SIZE;
            int written = (p - write + DICTIONARY_SIZE) % DICTIONARY_SIZE;
            // a byte that this reference itself has written by then comes from the data
            byte b = written < length ? data[start + written] : dict[p];
            if (b != data[start + length])
                break;
            length++;
        }
        return length;
    }

    private static int put(byte[] dict, int write, byte b, int[] head, int[] next, int[] prev)
    {
        unlink(write, dict[write] & 0xFF, head, next, prev);
        dict[write] = b;
        link(write, b & 0xFF, head, next, prev);
        return (write + 1) % DICTIONARY_SIZE;
    }

    private static void link(int p, int value, int[] head, int[] next, int[] prev)
    {
        next[p] = head[value];
        prev[p] = -1;
        if (head[value] >= 0)
            prev[head[value]] = p;
        head[value] = p;
    }

    private static void unlink(int p, int value, int[] head, int[] next, int[] prev)
    {
        if (prev[p] >= 0)
            next[prev[p]] = next[p];
        else
            head[value] = next[p];
        if (next[p] >= 0)
            prev[next[p]] = prev[p];
    }

    private static int crc(byte[] data, int offset, int count)
    {
        int crc = 0;
        for (int k = offset; k < offset + count; k++)
            crc = CRC_TABLE[(crc ^ data[k]) & 0xFF] ^ (crc >>> 8);
        return crc;
    }

    private static int readInt(byte[] data, int offset)
    {
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16
                | (data[offset + 3] & 0xFF) << 24;
    }

    private static void writeInt(byte[] data, int offset, int value)
    {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >> 8);
        data[offset + 2] = (byte) (value >> 16);
        data[offset + 3] = (byte) (value >> 24);
    }
}
