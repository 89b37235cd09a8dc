package com.aspose.email;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Compressed RTF (the PidTagRtfCompressed body of MAPI messages and TNEF) as [MS-OXRTFCP] lays it out:
 * a 16-byte header (compressed size, raw size, type, CRC) and then either the raw bytes (type "MELA")
 * or LZ77 tokens (type "LZFu") over a 4096-byte dictionary that starts with a fixed RTF preamble.
 */
class RtfCompressor
{
    private static final int COMPRESSED = 0x75465A4C; // "LZFu"
    private static final int UNCOMPRESSED = 0x414C454D; // "MELA"
    private static final int DICTIONARY_SIZE = 4096;
    private static final int MAX_MATCH = 17;
    private static final int MIN_MATCH = 2;

    /** The text the dictionary starts with ([MS-OXRTFCP] 2.1.2.1). */
    private static final byte[] PREBUF = ("{\\rtf1\\ansi\\mac\\deff0\\deftab720{\\fonttbl;}"
            + "{\\f0\\fnil \\froman \\fswiss \\fmodern \\fscript \\fdecor MS Sans SerifSymbolArialTimes New RomanCourier"
            + "{\\colortbl\\red0\\green0\\blue0\r\n\\par \\pard\\plain\\f0\\fs20\\b\\i\\u\\tab\\tx")
            .getBytes(StandardCharsets.US_ASCII);

    private static final int[] CRC_TABLE = new int[256];

    static
    {
        for (int i = 0; i < 256; i++)
        {
            int c = i;
            for (int k = 0; k < 8; k++)
            {
                c = (c & 1) != 0 ? 0xEDB88320 ^ (c >>> 1) : c >>> 1;
            }
            CRC_TABLE[i] = c;
        }
    }

    RtfCompressor()
    {
    }

    /**
     * Compresses RTF bytes into an "LZFu" stream with its header.
     */
    byte[] compress(byte[] data)
    {
        byte[] dictionary = newDictionary();
        int writePosition = PREBUF.length;
        int filled = PREBUF.length;
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        byte[] group = new byte[1 + 8 * 2];
        int groupLength = 1;
        int tokens = 0;
        int position = 0;
        boolean ended = false;
        while (!ended)
        {
            if (position >= data.length)
            {
                // the end marker: a reference to the current write position
                group[0] |= (byte) (1 << tokens);
                group[groupLength++] = (byte) (writePosition >> 4);
                group[groupLength++] = (byte) ((writePosition & 0x0F) << 4);
                ended = true;
            }
            else
            {
                int bestOffset = 0;
                int bestLength = 0;
                int limit = Math.min(MAX_MATCH, data.length - position);
                for (int offset = 0; offset < filled && bestLength < limit; offset++)
                {
                    if (offset == writePosition || dictionary[offset] != data[position])
                    {
                        continue;
                    }
                    int length = matchLength(dictionary, offset, writePosition, data, position, limit);
                    if (length > bestLength)
                    {
                        bestLength = length;
                        bestOffset = offset;
                    }
                }
                if (bestLength >= MIN_MATCH)
                {
                    group[0] |= (byte) (1 << tokens);
                    group[groupLength++] = (byte) (bestOffset >> 4);
                    group[groupLength++] = (byte) (((bestOffset & 0x0F) << 4) | (bestLength - MIN_MATCH));
                }
                else
                {
                    bestLength = 1;
                    group[groupLength++] = data[position];
                }
                for (int i = 0; i < bestLength; i++)
                {
                    dictionary[writePosition] = data[position++];
                    writePosition = (writePosition + 1) % DICTIONARY_SIZE;
                    if (filled < DICTIONARY_SIZE)
                    {
                        filled++;
                    }
                }
            }
            tokens++;
            if (tokens == 8 || ended)
            {
                content.write(group, 0, groupLength);
                group = new byte[1 + 8 * 2];
                groupLength = 1;
                tokens = 0;
            }
        }
        return withHeader(content.toByteArray(), data.length, COMPRESSED, true);
    }

    /**
     * The RTF bytes of a compressed RTF stream ("LZFu" or "MELA").
     */
    byte[] decompress(byte[] data)
    {
        if (data == null || data.length < 16)
        {
            throw new IllegalArgumentException("compressed RTF shorter than its header");
        }
        int compressedSize = readInt(data, 0);
        int rawSize = readInt(data, 4);
        int type = readInt(data, 8);
        int end = (int) Math.min((long) data.length, 4L + (compressedSize & 0xFFFFFFFFL));
        if (type == UNCOMPRESSED)
        {
            int length = Math.min(rawSize, Math.max(0, end - 16));
            byte[] raw = new byte[length];
            System.arraycopy(data, 16, raw, 0, length);
            return raw;
        }
        if (type != COMPRESSED)
        {
            throw new IllegalArgumentException("unknown compressed RTF type");
        }
        byte[] dictionary = newDictionary();
        int writePosition = PREBUF.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(0, rawSize));
        int position = 16;
        while (position < end)
        {
            int control = data[position++] & 0xFF;
            for (int bit = 0; bit < 8 && position < end; bit++)
            {
                if ((control & (1 << bit)) == 0)
                {
                    byte value = data[position++];
                    out.write(value);
                    dictionary[writePosition] = value;
                    writePosition = (writePosition + 1) % DICTIONARY_SIZE;
                    continue;
                }
                if (position + 1 >= end)
                {
                    return out.toByteArray();
                }
                int reference = ((data[position] & 0xFF) << 8) | (data[position + 1] & 0xFF);
                position += 2;
                int offset = reference >>> 4;
                int length = (reference & 0x0F) + MIN_MATCH;
                if (offset == writePosition)
                {
                    return out.toByteArray();
                }
                for (int i = 0; i < length; i++)
                {
                    byte value = dictionary[(offset + i) % DICTIONARY_SIZE];
                    out.write(value);
                    dictionary[writePosition] = value;
                    writePosition = (writePosition + 1) % DICTIONARY_SIZE;
                }
            }
        }
        return out.toByteArray();
    }

    /**
     * A "MELA" stream: the RTF bytes as they are, behind the header.
     */
    static byte[] wrapUncompressed(byte[] data)
    {
        return withHeader(data, data.length, UNCOMPRESSED, false);
    }

    static byte[] storeUncompressed(byte[] data)
    {
        return wrapUncompressed(data);
    }

    private static byte[] newDictionary()
    {
        byte[] dictionary = new byte[DICTIONARY_SIZE];
        System.arraycopy(PREBUF, 0, dictionary, 0, PREBUF.length);
        return dictionary;
    }

    /**
     * How many bytes a reference to offset reproduces, copying byte by byte as the reader does
     * (a reference may run into the bytes it writes itself).
     */
    private static int matchLength(byte[] dictionary, int offset, int writePosition, byte[] data, int position, int limit)
    {
        int length = 0;
        while (length < limit)
        {
            int index = (offset + length) % DICTIONARY_SIZE;
            int written = (index - writePosition + DICTIONARY_SIZE) % DICTIONARY_SIZE;
            byte value = written < length ? data[position + written] : dictionary[index];
            if (value != data[position + length])
            {
                break;
            }
            length++;
        }
        return length;
    }

    private static byte[] withHeader(byte[] content, int rawSize, int type, boolean crc)
    {
        byte[] result = new byte[16 + content.length];
        writeInt(result, 0, content.length + 12);
        writeInt(result, 4, rawSize);
        writeInt(result, 8, type);
        writeInt(result, 12, crc ? crc(content) : 0);
        System.arraycopy(content, 0, result, 16, content.length);
        return result;
    }

    /** The CRC of [MS-OXRTFCP] 2.1.3.2: CRC-32 table, starting at 0, no final inversion. */
    static int crc(byte[] content)
    {
        int crc = 0;
        for (byte b : content)
        {
            crc = CRC_TABLE[(crc ^ b) & 0xFF] ^ (crc >>> 8);
        }
        return crc;
    }

    private static int readInt(byte[] data, int offset)
    {
        return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8) | ((data[offset + 2] & 0xFF) << 16)
                | ((data[offset + 3] & 0xFF) << 24);
    }

    private static void writeInt(byte[] data, int offset, int value)
    {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >>> 8);
        data[offset + 2] = (byte) (value >>> 16);
        data[offset + 3] = (byte) (value >>> 24);
    }
}
