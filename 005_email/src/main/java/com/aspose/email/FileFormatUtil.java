/*
 * Guesses the format of an email file or stream by running a fixed series of probes and returning
 * a FileFormatInfo built from an integer code. detectFormat drives the sequence. It rewinds the
 * shared stream before each probe, because every probe reads from the current position, and the
 * first probe that succeeds decides the code. The binary probes look at fixed header bytes or
 * parse a compound file, while detectTextFormat reads the first line and a block of MIME headers.
 * isMboxFile reuses detectTextFormat on an in-memory copy of the first message body, so the same
 * text rules decide both cases.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Detects the file format of an email file quickly.
 * 
 */
public class FileFormatUtil {
    /**
     * Detects the format of the stream.
     * 
     * @param stream The stream.
     * @return The format info.
     */
    public static FileFormatInfo detectFileFormat(InputStream stream) {
        // Wraps the Java stream and hands it to detectFormat; nothing here closes it, so the
        // caller keeps ownership.
        return detectFormat(Stream.fromJava(stream));
    }

    static FileFormatInfo detectFormat(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        // An empty stream short-circuits to code 0, the same code returned when no probe matches.
        if (stream.getLength() == 0) {
            return new FileFormatInfo(0);
        }

        stream.seek(0, 0);
        // isOutlookMsgFile needs both the storage key and the matching root class id, while
        // isOutlookMsgStream accepts either one, so this stricter test runs first and a file
        // meeting both gets 11 rather than 1.
        if (isOutlookMsgFile(stream)) {
            return new FileFormatInfo(11);
        }

        stream.seek(0, 0);
        if (isOutlookMsgStream(stream)) {
            return new FileFormatInfo(1);
        }

        stream.seek(0, 0);
        // The mbox probe runs before the text probe because a mailbox also begins with text; it
        // succeeds only when the first message body is classified as code 2.
        if (isMboxFile(stream)) {
            return new FileFormatInfo(10);
        }

        stream.seek(0, 0);
        if (isTnefFile(stream)) {
            return new FileFormatInfo(9);
        }
        stream.seek(0, 0);

        // A nonzero result from the header probe is final; zero falls through to the text probe,
        // which itself returns 0 when nothing matches.
        int intFormat = detectBinaryHeaderFormat(stream);
        if (intFormat != 0) {
            return new FileFormatInfo(intFormat);
        }

        stream.seek(0, 0);
        intFormat = detectTextFormat(stream);
        return new FileFormatInfo(intFormat);
    }

    /**
     * Detects the format of the file.
     * 
     * @param filePath The path of an email file.
     * @return The format info.
     */
    public static FileFormatInfo detectFileFormat(String filePath) {
        // The stream is disposed in the finally block even when detection throws.
        FileStream stream = new FileStream(filePath, 3);
        try {
            return detectFormat(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Returns 8 or 7 when the first 14 bytes match one of two fixed patterns, or 0 otherwise;
     * streams under 256 bytes are never examined.
     */
    private static int detectBinaryHeaderFormat(Stream stream) {
        if (stream.getLength() < 256) {
            return 0;
        }

        byte[] buffer = new byte[14];
        stream.read(buffer, 0, buffer.length);

        // Bytes 0 to 3 form the signature, bytes 4 to 7 are not examined, and the 16-bit words at
        // offsets 8, 10 and 12 pick the variant; for example, a matching signature with 0x4D53,
        // 0x17 and 0x13 gives 8.
        long dwOne = BitConverter.toUInt32(buffer, 0);
        int wTwo = BitConverter.toUInt16(buffer, 8);
        int wThree = BitConverter.toUInt16(buffer, 10);
        int wFour = BitConverter.toUInt16(buffer, 12);

        if ((dwOne & 0xFFFFFFFFL) == 0x4E444221L) {
            if (((wTwo & 0xFFFF) == 0x4D53)
                    && (((wThree & 0xFFFF) == 0xE) || ((wThree & 0xFFFF) == 0xF) || ((wThree & 0xFFFF) == 0x17))
                    && ((wFour & 0xFFFF) == 0x13)) {
                return 8;
            } else if (((wTwo & 0xFFFF) == 0x4F53)
                    && (((wThree & 0xFFFF) == 0xE) || ((wThree & 0xFFFF) == 0x17) || ((wThree & 0xFFFF) == 0x24))
                    && (((wFour & 0xFFFF) == 0xB) || ((wFour & 0xFFFF) == 0xC))) {
                return 7;
            }
        }

        return 0;
    }

    /**
     * Classifies text by its first line and its MIME headers, returning 6, 5, 4, 3, 2 or 0; it
     * reads the first line from the current position but rewinds to the start when that line is
     * not a number.
     */
    private static int detectTextFormat(Stream stream) {
        int b = -1;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        // Collects bytes up to the first CR or LF; the terminator is consumed but not stored, so
        // the stream ends up at the start of the second line.
        while ((b = (int) stream.readByte()) != -1) {
            if (b == 10 || b == 13) {
                break;
            }
            buffer.write((byte) b);
        }

        // For partial unicode content
        AsciiEncoder encoding = VComponent.detectEncoding(buffer.toByteArray());
        // Only UTF-16 input of either byte order has its first line decoded and matched against
        // fixed patterns before any header parsing.
        if (encoding.equals(AsciiEncoder.getUnicode()) || encoding.equals(AsciiEncoder.getUnicodeBigEndian())) {
            int pramuble = encoding.getPreamble().length;
            byte[] bytes = buffer.toByteArray();
            // Skips the preamble length minus one characters; with a two-byte preamble this drops
            // a single leading character.
            String first = StringHelper.substring(encoding.decode(bytes), pramuble - 1);

            if (StringHelper.matchesEncoded(first, EncodedStrings.decode(new byte[]{}),
                    EncodingUtils.getEncodingVersion())) {
                return 6;
            } else if (StringHelper.matchesEncoded(first, EncodedStrings.decode(new byte[]{}),
                    EncodingUtils.getEncodingVersion())
                    || StringHelper.matchesEncoded(first, EncodedStrings.decode(new byte[]{}),
                    EncodingUtils.getEncodingVersion())) {
                return 5;
            }
        }

        boolean isMboxFile;
        long entriesLength;
        int[] value = {0};
        // A first line that parses as an integer is read as an entry size: entriesLength is the
        // stream length divided by it, so 1000 bytes with a first line of 500 gives 2, and a value
        // of 0 is forced to 1. In that case the stream stays after the first line, so header
        // parsing starts on line two; otherwise it rewinds and the first line is parsed as a
        // header.
        isMboxFile = NumberParser.tryParse(AsciiEncoder.getAscii().decode(buffer.toByteArray()), value);
        int startPosition = value[0];
        if (isMboxFile) {
            entriesLength = (startPosition == 0) ? 1 : (stream.getLength() / startPosition);
        } else {
            // Move the pointer back to start position.
            stream.seek(0, 0);
            entriesLength = 0;
        }

        // MIME...
        MimeEntity entity = new MimeParser(stream).readEntity();
        if (entity.getProperties().size() > 0) {
            String value2 = entity.getProperties().get_Item(EncodedStrings.decode(new byte[]{}));
            if (!StringHelper.isNullOrEmpty(value2)) {
                if (StringHelper.matchesEncoded(value2, EncodedStrings.decode(new byte[]{}),
                        EncodingUtils.getEncodingVersion())) {
                    return 6;
                } else if (StringHelper.matchesEncoded(value2, EncodedStrings.decode(new byte[]{}),
                        EncodingUtils.getEncodingVersion())
                        || StringHelper.matchesEncoded(value2, EncodedStrings.decode(new byte[]{}),
                        EncodingUtils.getEncodingVersion())) {
                    return 5;
                }
            }

            // When this second header has a value, an entriesLength of exactly 1 yields 4, the
            // presence of either named header yields 2, and anything else yields 3; non-numeric
            // first lines leave entriesLength at 0, so they never reach 4.
            value2 = entity.getProperties().get_Item(EncodedStrings.decode(new byte[]{}));
            if (!StringHelper.isNullOrEmpty(value2)) {
                if (entriesLength == 1) {
                    return 4;
                } else if (entity.getProperties().contains(EncodedStrings.decode(new byte[]{}))
                        || entity.getProperties().contains("")) {
                    return 2;
                }
                return 3;
            }
        }

        return 0;
    }

    /**
     * Returns one line including its single CR or LF terminator, so a CRLF pair comes back over
     * two calls; returns null only when the end of the stream is hit before any byte.
     */
    private static byte[] readLine(Stream stream) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int octet;
        do {
            octet = (int) stream.readByte();
            if (octet == -1) {
                break;
            }

            output.write((byte) octet);
        } while (!(octet == 10 || octet == 13));

        return (output.size() > 0) ? output.toByteArray() : null;
    }

    /**
     * True only when the buffer starts with the five bytes "From " (case-sensitive); shorter
     * buffers fail.
     */
    private static boolean isMboxFromLine(byte[] buffer) {
        if (buffer.length < 5) {
            return false;
        }
        return ((int) (buffer[0]) & 0xFF) == 'F' && ((int) (buffer[1]) & 0xFF) == 'r'
                && ((int) (buffer[2]) & 0xFF) == 'o' && ((int) (buffer[3]) & 0xFF) == 'm'
                && ((int) (buffer[4]) & 0xFF) == ' ';
    }

    /**
     * Checks that the stream starts with "From ", then gathers the lines of the first message up
     * to the next "From " line or the end of the stream.
     */
    private static boolean isMboxFile(Stream stream) {
        byte[] buffer = new byte[5];
        stream.read(buffer, 0, buffer.length);
        if (!isMboxFromLine(buffer)) {
            return false;

        }

        // Read line and try to detect Message content.
        readLine(stream);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        while ((buffer = readLine(stream)) != null) {
            if (isMboxFromLine(buffer)) {
                break;
            }

            try {
                output.write(buffer);
            } catch (IOException e) {
                // ByteArrayOutputStream.write(byte[]) is declared to throw IOException, so the
                // checked exception is converted to an unchecked error here.
                throw new IllegalAccessError(e.getMessage());
            }
        }

        if (output.size() > 0) {
            MemoryStream ms = new MemoryStream(output.toByteArray());
            try {
                // Only the message body is classified; code 2 is the only result that marks the
                // stream as a mailbox, and an empty body is never accepted.
                int format = detectTextFormat(ms);
                if (format == 2) {
                    return true;
                }
            } finally {
                if (ms != null) {
                    ms.dispose();
                }
            }
        }

        return false;
    }

    /**
     * Compares the first four bytes, as an unsigned 32-bit value, with a fixed signature; the
     * stream is rewound to the start before the comparison, whatever the result.
     */
    private static boolean isTnefFile(Stream stream) {
        long dwMagic = 0x223e9f78L;
        byte[] buffer = new byte[4];
        stream.read(buffer, 0, buffer.length);
        stream.seek(0, 0);

        if ((BitConverter.toUInt32(buffer, 0) & 0xFFFFFFFFL) != dwMagic) {
            return false;
        }
        return true;
    }

    /**
     * Both conditions are required: the storage key must be present and the root class id must
     * equal a fixed GUID.
     */
    private static boolean isOutlookMsgFile(Stream stream) {
        if (!isOleCompoundFile(stream)) {
            return false;
        }

        CompoundFile compoundFile = new CompoundFile(stream);
        if (!containsMsgStorage(compoundFile)) {
            return false;
        }

        return com.aspose.email.internal.util.Guid.areEqual(compoundFile.getRoot().getClsid(),
                new com.aspose.email.internal.util.Guid(EncodedStrings.decode(new byte[]{})));
    }

    private static boolean containsMsgStorage(CompoundFile compoundFile) {
        return hasMsgStreamKey(compoundFile);
    }

    /**
     * Accepts a compound file whose root class id matches the fixed GUID or that holds the storage
     * key; a null stream fails the Preconditions check.
     */
    static boolean isOutlookMsgStream(Stream stream) {
        Preconditions.requireNonNull(stream, EncodedStrings.decode(new byte[]{}));

        if (!isOleCompoundFile(stream)) {
            return false;
        }

        CompoundFile compoundFile = null;
        // The caller's position is saved and restored in finally, so this probe leaves the stream
        // where it found it even on failure.
        long offset = stream.getPosition();
        try {
            stream.seek(0, 0);
            compoundFile = new CompoundFile(stream);

            if (com.aspose.email.internal.util.Guid.areEqual(compoundFile.getRoot().getClsid(),
                    new com.aspose.email.internal.util.Guid(EncodedStrings.decode(new byte[]{})))) {
                return true;
            }

            return containsMsgStorage(compoundFile);
        } catch (RuntimeException e) {
            // Runtime errors while parsing the compound file are rethrown as
            // FileCorruptedException rather than treated as a negative result.
            throw new FileCorruptedException(EncodedStrings.decode(new byte[]{}), e);
        } finally {
            stream.seek(offset, 0);
        }
    }

    /**
     * Checks the header only: streams under 1536 bytes fail; otherwise the first 28 bytes must
     * start with the fixed 8-byte signature and carry 3 or 4 in the 16-bit field at offset 0x1A.
     */
    private static boolean isOleCompoundFile(Stream stream) {
        long dwMagic = 0xE11AB1A1E011CFD0L;
        if (stream.getLength() < 1536) {
            return false;
        }

        // The position is saved and restored so the check does not move the caller's stream.
        long current = stream.getPosition();
        byte[] buffer = new byte[28];
        stream.seek(0, 0);
        stream.read(buffer, 0, buffer.length);
        stream.seek(current, 0);

        if (BitConverter.toUInt64(buffer, 0) != dwMagic) {
            return false;
        }

        int wMajorVersion = BitConverter.toUInt16(buffer, 0x1A);
        if (((wMajorVersion & 0xFFFF) == 0x4) || ((wMajorVersion & 0xFFFF) == 0x3)) {
            return true;
        }
        return false;
    }

    /**
     * Scans the root storage's keys for an exact, case-sensitive match.
     */
    private static boolean hasMsgStreamKey(CompoundFile compoundFile) {
        for (String key : compoundFile.getRoot().getKeys()) {
            if (EncodedStrings.decode(new byte[]{}).equals(key)) {
                return true;
            }
        }
        return false;
    }
}
