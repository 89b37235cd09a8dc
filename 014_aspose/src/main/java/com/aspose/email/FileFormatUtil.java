/*
 * Works out which email or mailbox format a stream or file holds and returns it as a
 * FileFormatInfo built from an integer code, where 0 means no match. detectStreamFormat runs a
 * fixed chain of probes against one seekable stream: two compound-document checks, a line-based
 * mailbox scan, a four-byte magic check, a ZIP probe, a gzip probe, a 14-byte header check, header
 * parsing through MimeParser, and finally a compound storage check. Each probe reads from offset
 * 0, so the stream is rewound before every probe and again before returning. The first probe that
 * matches decides the code.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.b.CharClass;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/**
 * email Format Utilities Class is responsible to provide email format detection
 * API for all supported formats of emails and mailboxes.
 */
public class FileFormatUtil {

    /**
     * Detects the format of the specified email or mailbox file.
     *
     * @param stream The stream containing email data.
     * @return The input stream format, or an unknown format if the format is not
     * recognized by the email format detection class.
     */
    public static FileFormatInfo detectFileFormat(java.io.InputStream stream) {
        // Detection seeks back to position 0 many times, and it does so on the wrapped stream.
        return detectFormat(Stream.fromJava(stream));
    }

    /**
     * Detects the format of the specified stream of email or mailbox.
     *
     * @param stream The stream containing email data.
     * @return The stream format, or an unknown format if the format is not
     * recognized by the email format detection class.
     */
    static FileFormatInfo detectFormat(Stream stream) {
        // Passes false as the multipleSave flag that reaches MimeParser during header parsing.
        return detectStreamFormat(stream, false);
    }

    /**
     * Detects stream format.
     *
     * @param stream Stream.
     * @param multipleSave Passed to the MIME parser.
     * @return The detected format.
     */
    static FileFormatInfo detectStreamFormat(Stream stream, boolean multipleSave) {
        if (stream == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}));
        }

        // An empty stream returns code 0 at once, so no probe ever runs on zero bytes.
        if (stream.getLength() == 0) {
            return new FileFormatInfo(0);
        }

        int formatType;

        // The message-specific compound check must come before the general storage check. Every
        // stream that passes it would also pass the storage check, because that check accepts any
        // document carrying the same marker key.
        stream.seek(0, 0);
        if (isOleMessageFormat(stream)) {
            // Rewinding before returning leaves the caller's stream at its start after a match,
            // just as after a miss.
            stream.seek(0, 0);
            return new FileFormatInfo(11);
        }

        stream.seek(0, 0);
        if (isOleStorage(stream)) {
            stream.seek(0, 0);
            return new FileFormatInfo(1);
        }

        stream.seek(0, 0);
        if (isMboxFormat(stream)) {
            stream.seek(0, 0);
            return new FileFormatInfo(10);
        }

        stream.seek(0, 0);
        if (isMagic4Format(stream)) {
            stream.seek(0, 0);
            return new FileFormatInfo(9);
        }

        stream.seek(0, 0);
        if (isZipFormat(stream)) {
            stream.seek(0, 0);
            return new FileFormatInfo(12);
        }

        stream.seek(0, 0);
        if (isGzipFormat(stream)) {
            stream.seek(0, 0);
            return new FileFormatInfo(13);
        }

        stream.seek(0, 0);
        // detectMagicFormat returns 0 when nothing matches, so any nonzero value is a match.
        formatType = detectMagicFormat(stream);
        if (formatType != 0) {
            stream.seek(0, 0);
            return new FileFormatInfo(formatType);
        }

        stream.seek(0, 0);
        // A nonzero code from header parsing wins here; a 0 still gives the compound storage check
        // a chance.
        formatType = detectTextFormat(stream, multipleSave);
        if (formatType != 0) {
            stream.seek(0, 0);
            return new FileFormatInfo(formatType);
        }

        // check for compound storage document
        stream.seek(0, 0);
        // Failures while building the RootEntry are caught inside the check and count as a miss.
        if (isCompoundStorageFormat(stream)) {
            stream.seek(0, 0);
            return new FileFormatInfo(14);
        }

        stream.seek(0, 0);
        // formatType is always 0 at this point.
        return new FileFormatInfo(formatType);
    }

    /**
     * Detects the format of the specified email or mailbox file.
     *
     * @param filePath file path.
     * @return The file format.
     */
    public static FileFormatInfo detectFileFormat(String filePath) {
        // Disposing in finally releases the file whether detection returns or throws.
        FileStream stream = new FileStream(filePath, 3, 1);
        try {
            return detectFormat(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    private static int detectMagicFormat(Stream stream) {
        // Streams under 256 bytes are rejected before reading, so the stream holds far more than
        // the 14 bytes read below.
        if (stream.getLength() < 256) {
            return 0;
        }

        byte[] buffer = new byte[14];
        stream.read(buffer, 0, buffer.length);

        // Values come from fixed offsets: a 32-bit signature at 0 and 16-bit values at 8, 10 and
        // 12. Bytes 4 to 7 are never examined.
        long magic = BitConverter.toUInt32(buffer, 0);
        int machineArch = BitConverter.toUInt16(buffer, 8);
        int machineType = BitConverter.toUInt16(buffer, 10);
        int sectionsCount = BitConverter.toUInt16(buffer, 12);

        if ((magic & 0xffffffffL) == 0x4E444221L) {
            // Under the shared signature, the value at offset 8 selects one of two families, and
            // each allows a small set of values at offsets 10 and 12. For example, 0x4D53 with
            // 0x0F and 0x13 yields 8, while 0x4F53 with 0x24 and 0x0C yields 7.
            if ((machineArch & 0xffff) == 0x4D53 && ((machineType & 0xffff) == 0x0E || (machineType & 0xffff) == 0x0F || (machineType & 0xffff) == 0x17) && (sectionsCount & 0xffff) == 0x13) {
                return 8;
            } else if ((machineArch & 0xffff) == 0x4F53 && ((machineType & 0xffff) == 0x0E || (machineType & 0xffff) == 0x17 || (machineType & 0xffff) == 0x24)
                    && ((sectionsCount & 0xffff) == 0x0B || (sectionsCount & 0xffff) == 0x0C)) {

                return 7;
            }
        }

        return 0;

    }

    /**
     * Accepts only when a RootEntry parses, a size derived from its nested header equals the
     * stream length exactly, and a nested id equals one of the values registered for
     * KnownClassIds.
     */
    private static boolean isCompoundStorageFormat(Stream stream) {
        boolean retval = true;
        try {
            RootEntry rootEntry = new RootEntry(stream, null);
            if (rootEntry._days() != null) {
                // The stored value is masked to 32 bits before and after multiplying by 0x100. A
                // stored 16 therefore requires a stream of exactly 4096 bytes, and large values
                // wrap instead of going negative.
                long length = ((rootEntry._days()._days()._seconds()._milliseconds() & 0xffffffffL) * 0x100) & 0xffffffffL;
                if (length != stream.getLength()) {
                    retval = false;
                } else {
                    retval = false;
                    // Walks every value registered for KnownClassIds and stops at the first one
                    // equal to the nested id.
                    Iterator iterator = com.aspose.email.system.Enum.getValues(TypeHelper.getType(KnownClassIds.class))
                            .iterator();
                    while (iterator.hasNext()) {
                        long classId = (Long) iterator.next();
                        if (rootEntry._days()._days()._seconds()._days() == classId) {
                            retval = true;
                            break;
                        }
                    }
                }
            } else {
                retval = false;
            }
        } catch (RuntimeException ex) {
            // Any runtime failure while parsing counts as a non-match instead of propagating.
            retval = false;
        }

        return retval;
    }

    /**
     * Detects stream text format.
     *
     * @param stream
     * @param multipleSave Passed to the MIME parser.
     * @return Stream format as number.
     */
    static int detectTextFormat(Stream stream, boolean multipleSave) {
        // Collects bytes up to, but not including, the first CR or LF byte, and leaves the stream
        // just past that byte.
        int bytead = -1;
        java.io.ByteArrayOutputStream line = new java.io.ByteArrayOutputStream();
        while ((bytead = stream.readByte()) != -1) {
            if (bytead == 0x0A || bytead == 0x0D) {
                break;
            }
            line.write((byte) bytead);
        }
        Encoding recognizedEncoding = CalendarComponent.detectEncoding(line.toByteArray());
        // For either UTF-16 byte order, the decoded line drops its first preamble-length-minus-one
        // characters (one character for a two-byte preamble). Case-insensitive searches follow:
        // the first marker gives 6, and either of two others gives 5.
        if (recognizedEncoding.equals(Encoding.getUnicode()) || recognizedEncoding.equals(Encoding.getBigEndianUnicode())) {
            byte[] preamble = recognizedEncoding.getPreamble();
            String str = StringExtensions.substring(recognizedEncoding.decode(line.toByteArray()), preamble.length - 1);
            if (StringExtensions.contains(str, zbpi.a(new byte[]{}), StringComparison.ignoreCase())) {
                return 6;
            } else {
                if (StringExtensions.contains(str, zbpi.a(new byte[]{}), StringComparison.ignoreCase())
                        || StringExtensions.contains(str, zbpi.a(new byte[]{}), StringComparison.ignoreCase())) {
                    return 5;
                }
            }
        } else if (line.size() > 0) {
            // Other encodings get only one case-sensitive UTF-8 search, and an empty first line
            // skips it.
            if (StringExtensions.contains(Encoding.getUTF8().decode(line.toByteArray()), zbpi.a(new byte[]{}))) {
                return 5;
            }
        }

        // set when the first line parses as a non-negative number
        boolean msgRequest = false;
        byte[] asciInput = new byte[]{};
        int[] asciOut = new int[]{-1};

        // When the first line parses as an integer, the stream stays after that line, so
        // MimeParser starts on the next line. Otherwise the stream is rewound and the first line
        // is parsed as a header too.
        if (Formatter.tryParse(Encoding.getASCII().decode(line.toByteArray()), asciOut)) {
            // Zero counts: a first line of 12 sets the flag, while -3 leaves it false.
            msgRequest = (asciOut[0] >= 0);
        } else {
            if (line.size() == 4 && ByteArrayUtils.bytesEqual(asciInput, line.toByteArray())) {
                return 0;
            }
            stream.seek(0, 0);
        }
        MimeEntity mailEntity = new MimeParser(stream, multipleSave).parseMessage();
        // With no parsed headers the method falls through to 0.
        if (mailEntity.getHeaders().size() > 0) {
            String type = mailEntity.getHeaders().get_Item(zbpi.a(new byte[]{}));
            if (!StringExtensions.isNullOrEmpty(type)) {
                if (StringExtensions.contains(type, zbpi.a(new byte[]{}), StringComparison.ignoreCase())) {
                    return 6;
                } else if (StringExtensions.contains(type, zbpi.a(new byte[]{}), StringComparison.ignoreCase())
                        || StringExtensions.contains(type, zbpi.a(new byte[]{}), StringComparison.ignoreCase())) {
                    return 5;
                }
            }

            // A non-empty value for this second header decides among 4, 2, 3 and 15. A numeric
            // first line takes precedence and gives 4.
            type = mailEntity.getHeaders().get_Item(zbpi.a(new byte[]{}));
            if (!StringExtensions.isNullOrEmpty(type)) {
                if (msgRequest) {
                    return 4;
                }
                if (mailEntity.getHeaders().contains(zbpi.a(new byte[]{}))
                        && (mailEntity.getHeaders().contains("")
                        || mailEntity.getHeaders().contains(zbpi.a(new byte[]{})))) {
                    return 2;
                }
                if (mailEntity.getHeaders().contains(zbpi.a(new byte[]{}))) {
                    return 3;
                }
                // If neither header combination above is present, 15 is the fallback whenever the
                // second header has a value.
                return 15;
            }
            // When the second header is empty or absent, code 2 still results if three other
            // headers are all present.
            if (mailEntity.getHeaders().contains(zbpi.a(new byte[]{}))
                    && mailEntity.getHeaders().contains(zbpi.a(new byte[]{}))
                    && mailEntity.getHeaders().contains(zbpi.a(new byte[]{}))) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Reads one line, including its line break.
     *
     * @param stream Input Stream
     * @return The line bytes, or null at the end of the stream.
     */
    private static byte[] readLine(Stream stream) {
        // Keeps the terminating CR or LF byte in the line, so a CRLF pair comes back as two lines,
        // the second holding only the LF.
        int b;
        java.io.ByteArrayOutputStream lineBuffer = new java.io.ByteArrayOutputStream();
        while (true) {
            b = stream.readByte();
            if (b == -1) {
                break;
            }

            lineBuffer.write((byte) b);
            if (b == 10) {
                break;
            } else if (b == 13) {
                break;
            }
        }
        // Returns null only when the end is reached before any byte is read.
        if (lineBuffer.size() > 0) {
            return lineBuffer.toByteArray();
        } else {
            return null;
        }
    }

    /**
     * Shorter lines are rejected before indexing; otherwise the first five bytes must equal fixed
     * values.
     */
    private static boolean isMboxFromLine(byte[] bytearray) {
        if (bytearray.length < 5) {
            return false;
        }
        return ((bytearray[0] & 0xff) == 0x46 && (bytearray[1] & 0xff) == 0x72
                && (bytearray[2] & 0xff) == 0x6f && (bytearray[3] & 0xff) == 0x6d
                && (bytearray[4] & 0xff) == 0x20);

    }

    /**
     * Every byte, taken as an unsigned char, must be printable per CharClass or be CR or LF. An
     * empty array passes.
     */
    private static boolean isPrintableText(byte[] bytearray) {
        for (byte b : bytearray) {
            if (!CharClass.isPrintable((char) (b & 0xff)) && (b & 0xff) != 0x0A && (b & 0xff) != 0x0D) {
                return false;
            }
        }
        return true;
    }

    /**
     * Scans in two phases. First, printable lines are passed over, and a non-printable line ends
     * the phase if it starts with the separator bytes or fails the check if not. Afterwards, lines
     * are gathered until the next separator line or the end of the stream.
     */
    private static boolean isMboxFormat(Stream stream) {
        byte[] currentLine = null;
        boolean readingHeader = true;
        java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();

        while ((currentLine = readLine(stream)) != null) {
            if (readingHeader) {
                if (isPrintableText(currentLine)) {
                    continue;
                } else if (isMboxFromLine(currentLine)) {
                    readingHeader = false;
                    continue;
                } else {
                    return false;
                }
            } else {

                if (isMboxFromLine(currentLine)) {
                    break;
                }

                // lines holding only a line feed are skipped
                if (currentLine.length != 1 || (currentLine[0] & 0xff) != 0x0A) {
                    try {
                        data.write(currentLine);
                    } catch (java.io.IOException ex) {
                        // ByteArrayOutputStream.write(byte[]) declares IOException, so the checked
                        // exception has to be handled here.
                        throw new java.lang.IllegalAccessError(ex.getMessage());
                    }
                }
            }
        }

        // The gathered message goes through detectTextFormat with multipleSave true. Only codes 2,
        // 3 and 15 count as a mailbox, and empty gathered data means no.
        if (data.size() > 0) {
            MemoryStream input = new MemoryStream(data.toByteArray());
            try {
                int emailType = detectTextFormat(input, true);
                switch (emailType) {
                    case 2:
                    case 3:
                    case 15:
                        return true;
                }
            } finally {
                if (input != null) {
                    input.dispose();
                }
            }
        }

        return false;
    }

    /**
     * Compares the first four bytes, read as an unsigned 32-bit value, with one constant, and
     * rewinds before comparing.
     */
    private static boolean isMagic4Format(Stream stream) {
        long magic = 0x223E9F78L;

        byte[] buffer = new byte[4];
        stream.read(buffer, 0, buffer.length);
        stream.seek(0, 0);

        if ((BitConverter.toUInt32(buffer, 0) & 0xffffffffL) != magic) {
            return false;
        }
        return true;
    }

    private static boolean isOleMessageFormat(Stream stream) {
        // Requires the header check, then a CompoundDocument whose start entry has both the marker
        // key and a matching class name.
        if (isOleHeader(stream)) {
            CompoundDocument cd = new CompoundDocument(stream);
            if (isMarkerPresent(cd)) {
                if (EnvironmentInfo.matches(cd.start().getClassName(), new EnvironmentInfo(zbpi.a(new byte[]{})))) {
                    return true;
                }
            }
        }

        return false;
    }

    private static boolean isMarkerPresent(CompoundDocument cd) {
        boolean bresult = hasMarkerKey(cd);

        return bresult;
    }

    /**
     * Either a class-name match or the marker key alone is enough here. Parse failures are
     * rethrown as FileCorruptedException, which detectStreamFormat does not catch, and finally
     * restores the caller's position in every case.
     */
    static boolean isOleStorage(Stream stream) {
        ArgumentChecks.requireNonNull(stream, zbpi.a(new byte[]{}));
        if (isOleHeader(stream)) {
            long initialPosition = stream.getPosition();
            try {
                stream.seek(0, 0);

                CompoundDocument cd = new CompoundDocument(stream);
                if (EnvironmentInfo.matches(cd.start().getClassName(), new EnvironmentInfo(zbpi.a(new byte[]{})))) {
                    return true;
                }

                return isMarkerPresent(cd);
            } catch (RuntimeException e) {
                throw new FileCorruptedException(zbpi.a(new byte[]{}), e);
            } finally {
                stream.seek(initialPosition, 0);
            }
        } else {
            return false;
        }
    }

    private static boolean isZipFormat(Stream stream) {
        // The 8-byte prefix is compared as one 64-bit value, so a four-byte signature and the four
        // header bytes after it must all match.
        long magic = 0x0800002D04034B50L;
        byte[] buffer = new byte[8];

        int length = stream.read(buffer, 0, buffer.length);
        if (length != buffer.length) {
            return false;
        }
        if (BitConverter.toInt64(buffer, 0) != magic) {
            return false;
        }
        // Walks backward from the end, skipping trailing CR and LF bytes. For a stream ending in
        // X, CR, LF, the loop reads at -1, -2, then -3 and stops with the stream just past X.
        long position = 0;
        int x = 0;
        do {
            position--;
            stream.seek(position, 2);
            x = stream.readByte();
        } while (x == 0x0a || x == 0x0d);

        try {
            if (position == stream.getLength()) {
                return false;
            }
            // Reads the last 42 non-newline bytes as one block, whose offsets 0 and 20 must hold
            // two specific 32-bit values.
            stream.seek(-42, 1);
            buffer = new byte[42];
            length = stream.read(buffer, 0, 42);
            if (length == 0 || length < 42) {
                return false;
            }

            if (BitConverter.toInt32(buffer, 0) != 0x07064b50) {
                return false;
            }

            if (BitConverter.toInt32(buffer, 20) != 0x06054b50) {
                return false;
            }

            // The 64-bit value at offset 8 of that block is used as an absolute position, where a
            // 56-byte record must be readable and start with a third 32-bit value.
            stream.seek(BitConverter.toInt64(buffer, 8), 0);
            buffer = new byte[56];
            length = stream.read(buffer, 0, 56);
            if (length == 0 || length < 56) {
                return false;
            }

            if (BitConverter.toInt32(buffer, 0) != 0x06064b50) {
                return false;
            }

            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static boolean isGzipFormat(Stream stream) {
        byte[] buffer = new byte[18];
        // readFully is used because a single read may return fewer bytes; fewer than 18 bytes in
        // total is a miss.
        int length = readFully(stream, buffer, 0, buffer.length);
        if (length < buffer.length) {
            return false;
        }
        if ((buffer[0] & 0xff) != 0x1f || (buffer[1] & 0xff) != 0x8b || (buffer[2] & 0xff) != 0x08) {
            return false;
        } else {
            // Bit 0x4 of the fourth byte flags an extra field, whose little-endian length sits in
            // bytes 10 and 11. Bytes 0x06, 0x00 give 6, and when the length is at least 6 and
            // bytes 12 to 15 hold the listed subfield, the stream is rejected.
            boolean flgExtra = (buffer[3] & 0xff & 0x4) != 0;
            if (flgExtra) {
                int extlen = (buffer[10] & 0xff) | ((buffer[11] & 0xff) << 8);
                if (extlen >= 6) {
                    if ((buffer[12] & 0xff) == 0x42 && (buffer[13] & 0xff) == 0x43 && (buffer[14] & 0xff) == 0x02
                            && (buffer[15] & 0xff) == 0x00) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * Keeps reading until count bytes have arrived or a read returns 0, and returns the total, so
     * a short stream yields less than count.
     */
    private static int readFully(Stream stream, byte[] buffer, int offset, int count) {
        int totalRead = 0;
        int length;
        while (totalRead < count) {
            length = stream.read(buffer, offset + totalRead, count - totalRead);
            if (length == 0) {
                break;
            }
            totalRead += length;
        }
        return totalRead;
    }

    private static boolean isOleHeader(Stream stream) {
        long oleSignature = 0xE11AB1A1E011CFD0L;
        // Needs at least 512 * 3 = 1536 bytes before the header is examined.
        if (stream.getLength() < 512 * 3) {
            return false;
        }
        // Reads from offset 0 and then restores the previous position, so callers may invoke this
        // at any position.
        long startPos = stream.getPosition();

        byte[] buffer = new byte[28];
        stream.seek(0, 0);
        stream.read(buffer, 0, buffer.length);
        stream.seek(startPos, 0);

        if (BitConverter.toUInt64(buffer, 0) != oleSignature) {
            return false;
        }

        int endianess = BitConverter.toUInt16(buffer, 26);
        // Accepts only when the first 8 bytes equal the 64-bit signature and the 16-bit value at
        // offset 26 is 3 or 4.
        return (endianess & 0xffff) == 0x4 || (endianess & 0xffff) == 0x3;
    }

    private static boolean hasMarkerKey(CompoundDocument cd) {
        boolean bresult = false;
        // Linear search of the start entry's keys for one fixed key, stopping at the first equal
        // one.
        for (String k : cd.start().getKeys()) {
            if (zbpi.a(new byte[]{}).equals(k)) {
                bresult = true;
                break;
            }
        }

        return bresult;
    }
}
