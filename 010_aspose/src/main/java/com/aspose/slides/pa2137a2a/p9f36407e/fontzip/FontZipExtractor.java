/*
 * FontZipExtractor checks the layout of a container blob and returns the payload that ends it.
 * extractFontData reads a fixed header in order: total size, payload length, method token and
 * flags. It maps the token to a key through mapCompressionMethod, then skips fixed and
 * length-prefixed fields whose count depends on that key. The payload is returned only when it
 * ends exactly at the end of the blob and the rejected flag is clear, and it is XOR-decoded in
 * place when the encryption flag is set. Each failed check returns null.
 */
package com.aspose.slides.pa2137a2a.p9f36407e.fontzip;

import com.aspose.slides.binaryio.BitOps;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

/**
 * Liest die eingebetteten Schriftdaten aus einem Container-Blob.
 */
public class FontZipExtractor
{
    /**
     * These flag bits are tested with BitOps.hasBits against the flags field: one marks the blob
     * as rejected, the other requests XOR decoding.
     */
    private static final int FLAG_REJECTED = 0x04;
    private static final int FLAG_XOR_ENCRYPTED = 0x10000000;

    /**
     * This is the 16-bit value expected right after the 18 skipped bytes.
     */
    private static final short ENTRY_SIGNATURE = 0x504C;
    /**
     * These are the accepted method tokens; mapCompressionMethod turns them into keys 1, 2 and 3,
     * which decide how many extra header fields are skipped.
     */
    private static final int METHOD_STORE = 0x00010000;
    private static final int METHOD_DEFLATE = 0x00020001;
    private static final int METHOD_DEFLATE_ALT = 0x00020002;

    /**
     * This single-byte key is applied to every payload byte.
     */
    private static final byte XOR_KEY = 0x50;

    /**
     * Liefert die Schriftdaten am Ende des Containers oder null, wenn der Container ungültig ist.
     */
    public static byte[] extractFontData(byte[] fntDataBytes)
    {
        // Null or zero-length input returns null before any stream is opened.
        if (fntDataBytes == null || ArrayUtil2.wrap(fntDataBytes).length() == 0)
            return null;

        MemoryStream ms = new MemoryStream(fntDataBytes);
        try
        {
            BinaryReader reader = new BinaryReader(ms);
            try
            {
                // Feld 0: Gesamtgröße des Containers
                int containerSize = reader.readInt32();
                // The first int must equal the whole array length, so a truncated or padded blob
                // is refused.
                if (containerSize != reader.getStream().getLength())
                    return null;

                // Feld A: Länge der Nutzdaten am Ende des Containers
                int compressedLength = reader.readInt32();

                // Feld B: Versionskennung, auf Schlüssel 1-3 abgebildet (0 = unbekannt)
                int methodKey = mapCompressionMethod(reader.readInt32());
                if (methodKey == 0)
                    return null;

                // Feld C: Flags
                int flags = reader.readInt32();

                // Überspringe 18 Bytes
                reader.getStream().setPosition(reader.getStream().getPosition() + 18);

                // Signatur prüfen
                short signature = reader.readInt16();
                if (signature != ENTRY_SIGNATURE)
                    return null;

                // Überspringe 46 Bytes, danach folgen Felder mit vorangestellter Länge
                reader.getStream().setPosition(reader.getStream().getPosition() + 46);
                short filenameLength = reader.readInt16();
                // Each of these length-prefixed fields is skipped together with two further bytes,
                // and the next length is read straight after. Example: a filenameLength of 10
                // moves the position 12 bytes past the length field.
                reader.getStream().setPosition(reader.getStream().getPosition() + filenameLength + 2);
                short extraFieldLength = reader.readInt16();
                reader.getStream().setPosition(reader.getStream().getPosition() + extraFieldLength + 2);
                short commentLength = reader.readInt16();
                reader.getStream().setPosition(reader.getStream().getPosition() + commentLength + 2);
                short substitutionLength = reader.readInt16();
                // The substitution field is skipped without the two trailing bytes the three
                // fields before it have.
                reader.getStream().setPosition(reader.getStream().getPosition() + substitutionLength);

                // Bei Schlüssel 2 oder 3 zusätzliche Felder
                if (methodKey == 2 || methodKey == 3)
                {
                    // Keys 2 and 3 add two bytes and then a length-prefixed name with nothing
                    // after it.
                    reader.getStream().setPosition(reader.getStream().getPosition() + 2);
                    short cdEntryNameLength = reader.readInt16();
                    reader.getStream().setPosition(reader.getStream().getPosition() + cdEntryNameLength);

                    if (methodKey == 3)
                    {
                        // Key 3 adds 10 bytes, a length-prefixed block and 4 bytes, and then the
                        // int read into expansionRate is used as a byte count to skip.
                        reader.getStream().setPosition(reader.getStream().getPosition() + 10);
                        short sigLength = reader.readInt16();
                        reader.getStream().setPosition(reader.getStream().getPosition() + sigLength);
                        reader.getStream().setPosition(reader.getStream().getPosition() + 4);
                        int expansionRate = reader.readInt32();
                        reader.getStream().setPosition(reader.getStream().getPosition() + expansionRate);
                    }
                }

                // The payload must fill the rest of the blob exactly. Example: with the position
                // at 120 and compressedLength 1000, the blob must be 1120 bytes long.
                if (reader.getStream().getPosition() + compressedLength != reader.getStream().getLength())
                    return null;

                // A rejected blob returns null even though the layout checks passed, and before
                // any payload bytes are read.
                if (BitOps.hasBits(flags, FLAG_REJECTED))
                    return null;

                byte[] payload = reader.readBytes(compressedLength);

                // Decoding happens in place on the array returned by readBytes, so the caller
                // receives the decoded bytes.
                if (BitOps.hasBits(flags, FLAG_XOR_ENCRYPTED))
                    decryptXor(payload);

                return payload;
            }
            finally
            {
                // The reader is disposed in the inner finally before the stream, on every exit
                // including the early null returns.
                if (reader != null)
                    reader.dispose();
            }
        }
        finally
        {
            if (ms != null)
                ms.dispose();
        }
    }

    /**
     * This returns 0 for any unknown token, and the caller treats 0 as an invalid container.
     */
    private static int mapCompressionMethod(int magicToken)
    {
        switch (magicToken)
        {
            case METHOD_STORE:
                return 1;
            case METHOD_DEFLATE:
                return 2;
            case METHOD_DEFLATE_ALT:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * XOR with a fixed key is its own inverse, so applying this twice restores the input.
     */
    private static void decryptXor(byte[] data)
    {
        final int n = ArrayUtil2.wrap(data).length();
        // Masking to 0..255 before the XOR and narrowing back to byte leaves the low eight bits
        // the same as a plain byte XOR.
        for (int i = 0; i < n; i++)
            data[i] = (byte)((data[i] & 0xFF) ^ XOR_KEY);
    }
}
