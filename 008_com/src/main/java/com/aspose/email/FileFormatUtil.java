/*
 * Identifies a stream's file format and returns it as a numeric code inside a FileFormatInfo,
 * using 0 when no check matches. detectFormat runs the checks in a fixed order and rewinds to the
 * start before each one: compound-storage checks, an mbox check, a four-byte signature, a 14-byte
 * header and finally a text and MIME parse. Every check reads from the shared stream's current
 * position, so the order and the rewinds decide which code wins. The mbox check cuts out the first
 * message and passes it back through the same text detection.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.b.IntegerHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileFormatUtil {
    
    public static FileFormatInfo detectFileFormat(InputStream stream) {
        return detectFormat(Stream.fromJava(stream));
    }

    static FileFormatInfo detectFormat(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // An empty stream returns code 0 at once, so no check below has to handle a zero-length
        // read.
        if (stream.getLength() == 0) // When stream is empty
        {
            return new FileFormatInfo(0);
        }

        // Detect base format
        stream.seek(0, 0);
        // This must run before isCompoundFile, because any stream that passes it (root value match
        // plus key entry) also passes isCompoundFile (either one), which would return 1 instead.
        if (isOfficeFormat(stream)) {
            return new FileFormatInfo(11);
        }

        stream.seek(0, 0);
        if (isCompoundFile(stream)) {
            return new FileFormatInfo(1);
        }

        stream.seek(0, 0);
        if (isMboxFormat(stream)) {
            return new FileFormatInfo(10);
        }

        stream.seek(0, 0);
        if (isMagicFormat(stream)) {
            return new FileFormatInfo(9);
        }

        // Detect by header
        stream.seek(0, 0);
        int format = detectHeaderFormat(stream);
        if (format != 0) {
            return new FileFormatInfo(format);
        }

		// Detect text based formats
        stream.seek(0, 0);
        format = detectTextFormat(stream);
        return new FileFormatInfo(format);
    }

    public static FileFormatInfo detectFileFormat(String filePath) {
        // The stream is disposed in the finally block even when detection throws.
        final FileStream stream = new FileStream(filePath, 3);
        try {
            return detectFormat(stream);
        }
        finally {
            if (stream != null)
                stream.dispose();
        }
        
    }

    private static int detectHeaderFormat(Stream stream) {
        // Streams shorter than 256 bytes are rejected, although only 14 bytes are read.
        if (stream.getLength() < 256) {
            return 0;
        }


        byte[] header = new byte[14];
        stream.read(header, 0, header.length);
        // Bytes 4 to 7 of the header are never examined; only the 32-bit value at offset 0 and the
        // three 16-bit values at 8, 10 and 12 are used.
        long magic = BitConverter.toUInt32(header, 0);

        int version = BitConverter.toUInt16(header, 8);
        int raw1 = BitConverter.toUInt16(header, 10);
        int raw2 = BitConverter.toUInt16(header, 12);

        if ((magic & 0xFFFFFFFFL) == 1313096225L)
        {
            if ((version & 0xFFFF) == 19795 && ((raw1 & 0xFFFF) == 14 || (raw1 & 0xFFFF) == 15 || (raw1 & 0xFFFF) == 23) && (raw2 & 0xFFFF) == 19) {
                return 8;
            } else if (((version & 0xFFFF) == 20307 && ((raw1 & 0xFFFF) == 14 || (raw1 & 0xFFFF) == 23 || (raw1 & 0xFFFF) == 36))
                && ((raw2 & 0xFFFF) == 11 || (raw2 & 0xFFFF) == 12)) {
                return 7;
            }
        }

        return 0;
    }

    private static int detectTextFormat(Stream stream) {
        int logicalLineIndex = -1;
        ByteArrayOutputStream lineBytes = new ByteArrayOutputStream();

        // read first line
        int b;
        // The line terminator is consumed but not stored, so the stream is left just past the
        // first CR or LF.
        while ((b = stream.readByte()) != -1) {
            if (b == '\n' || b == '\r')
                break;

            lineBytes.write((byte)b);
        }

        // detect encoding
        EncodingProvider encoding = MimeEntity.detectEncoding(lineBytes.toByteArray());
        if (encoding.equals(EncodingProvider.getUnicode()) || encoding.equals(EncodingProvider.getBigEndianUnicode())) {

            // decode buffered data, skipping the decoded preamble
            byte[] encodingPreamble = encoding.getPreamble();
            // For a two-byte preamble this starts at index 1, skipping the single decoded preamble
            // character.
            String line = StringHelper.substring(encoding.getString(lineBytes.toByteArray()), encodingPreamble.length - 1);
            if (StringHelper.isMatch(line, StringDecoder.decode(new byte[]{}), EncodingUtils.getDefaultCodePageType())) {
                return 6;
            }

            if (StringHelper.isMatch(line, StringDecoder.decode(new byte[]{}), EncodingUtils.getDefaultCodePageType()) ||
                StringHelper.isMatch(line, StringDecoder.decode(new byte[]{}), EncodingUtils.getDefaultCodePageType())) {
                return 5;
            }
        }

        // the first line may hold a number; relate the stream length to it
        int parsedValue = 0;
        long lengthRatio = 0L;
        int[] parsedRef = {parsedValue};
        boolean parsed = IntegerHelper.tryParse(EncodingProvider.getAscii().getString(lineBytes.toByteArray()), parsedRef);
        parsedValue = parsedRef[0];
        if (parsed) {
            // Integer division, so a 1500-byte stream whose first line is "1000" gives a ratio of
            // 1, the same as a 1000-byte stream would. A zero value is forced to 1 rather than
            // dividing by zero.
            lengthRatio = parsedValue == 0 ? 1L : stream.getLength() / parsedValue;
        } else {
            // Only when the first line is not a number is the stream rewound, so the MIME parse
            // includes that line. Otherwise parsing starts at the second line.
            stream.seek(0, 0);
        }

        // parse message
        MimeMessage message = new MimeParser(stream).parseMessage();
        if (message.getHeaders().size() > 0) {
            String header = message.getHeaders().get_Item(StringDecoder.decode(new byte[]{}));
            if (!StringHelper.isNullOrEmpty(header)) {
                if (StringHelper.isMatch(header, StringDecoder.decode(new byte[]{}), EncodingUtils.getDefaultCodePageType())) {
                    return 6;
                }

                if (StringHelper.isMatch(header, StringDecoder.decode(new byte[]{}), EncodingUtils.getDefaultCodePageType()) ||
                    StringHelper.isMatch(header, StringDecoder.decode(new byte[]{}), EncodingUtils.getDefaultCodePageType())) {
                    return 5;
                }
            }

            // detect by specific headers
            if (!StringHelper.isNullOrEmpty(message.getHeaders().get_Item(StringDecoder.decode(new byte[]{})))) {
                // A ratio of exactly 1 selects code 4 ahead of the header-presence test that
                // decides between 3 and 2.
                if (lengthRatio == 1L) {
                    return 4;
                }

                // Code 3 is returned only when neither header is present; if either one is present
                // the result is 2.
                return (!message.getHeaders().contains(StringDecoder.decode(new byte[]{})) && !message.getHeaders().contains("") ? 3 : 2);
            }

        }

        return 0;
    }

    /**
     * Unlike the first-line loop in detectTextFormat, the terminator byte is kept. For CRLF input,
     * the '\n' comes back as its own one-byte line, so reassembled content keeps the original
     * bytes.
     */
    private static byte[] readLine(Stream stream) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        while (true) {
            int b = stream.readByte();
            if (b == -1)
                break;

            baos.write((byte)b);
            if (b == '\n' || b == '\r')
                break;
        }

        // Null signals end of stream with nothing read, which ends the loop in isMboxFormat.
        return baos.size() > 0 ? baos.toByteArray() : null;
    }

    private static boolean isMboxFromLine(byte[] data) {
        // Lines shorter than five bytes, including a one-byte "\n" left over from CRLF, can never
        // match.
        if (data.length < 5)
            return false;

        // line starts with "From "
        return ((data[0] & 0xFF) == 'F' &&
            (data[1] & 0xFF) == 'r' &&
            (data[2] & 0xFF) == 'o' &&
            (data[3] & 0xFF) == 'm' &&
            (data[4] & 0xFF) == ' ');
    }

    private static boolean isMboxFormat(Stream stream) {
        byte[] data = new byte[5];
        // If the stream holds fewer than five bytes, the unread slots stay zero and the check
        // fails.
        stream.read(data, 0, data.length);

        // validate 'From '
        if (!isMboxFromLine(data))
            return false;

        // skip first line (even if it is empty)
        readLine(stream);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // read content up to the next 'From ' line
        while (true) {
            byte[] line = readLine(stream);
            if (line == null)
                break;

            if (isMboxFromLine(line))
                break;

            try {
                // ByteArrayOutputStream.write(byte[]) is declared to throw IOException, so the
                // call must be wrapped even though writing to memory does not fail that way.
                baos.write(line);
            }
            catch (IOException e) {
                throw new IllegalAccessError(e.getMessage());
            }
        }

        // No content between the first "From " line and the next one, or the end of the stream,
        // means the stream is not treated as mbox.
        if (baos.size() <= 0)
            return false;

        Stream msgContent = new MemoryStream(baos.toByteArray());
        try {
            // detect message format
            return detectTextFormat(msgContent) == 2;
        }
        finally {
            if (msgContent != null)
                msgContent.dispose();
        }        
    }

    private static boolean isMagicFormat(Stream stream)
    {
    	final long MAGIC = 0x223E9F78L;

        byte[] bytes = new byte[4];
        stream.read(bytes, 0, bytes.length);
        // The rewind leaves the stream at the start for whichever check runs next.
        stream.seek(0, 0);

        long signature = BitConverter.toUInt32(bytes, 0);
        signature =  (signature & 0xFFFFFFFFL);
        if (signature != MAGIC)
            return false;

        return true;
    }

    private static boolean isOfficeFormat(Stream stream) {
        if (!hasCompoundSignature(stream))
            return false;

        // open storage
        CompoundFileStorage storage = new CompoundFileStorage(stream);
        if (!hasStreamKey(storage))
            return false;

        // compare the root entry value
        return ByteBlob.areEqual(storage.getRoot().getValue(), new ByteBlob(StringDecoder.decode(new byte[]{})));
    }

    private static boolean hasStreamKey(CompoundFileStorage storage) {
        return containsKeyEntry(storage);
    }

    static boolean isCompoundFile(Stream stream) {
        // This method is package-visible, so it guards null itself instead of relying on
        // detectFormat.
        ArgumentGuard.requireNonNull(stream, StringDecoder.decode(new byte[]{}));

        if (!hasCompoundSignature(stream))
            return false;

        // try to read
        long position = stream.getPosition();
        try {
            stream.seek(0, 0);
            CompoundFileStorage storage = new CompoundFileStorage(stream);
            // compare the root entry value
            if (ByteBlob.areEqual(storage.getRoot().getValue(), new ByteBlob(StringDecoder.decode(new byte[]{}))))
                return true;
            // otherwise look for a matching root entry key
            return hasStreamKey(storage);
        }
        catch(java.lang.RuntimeException e) {
            // Any runtime failure while reading the storage, after the signature has matched, is
            // reported as a corrupted file.
            throw new FileCorruptedException(StringDecoder.decode(new byte[]{}), e);
        }
        finally {
            // Runs on success and on failure alike, so callers always get back their original
            // position.
            stream.seek(position, 0);
        }
    }

    private static boolean hasCompoundSignature(Stream stream) {
    	final long OLE_SIGNATURE = 0xE11AB1A1E011CFD0L;
    	final int OLE_HEADER_SIZE = 28;

        // Streams under 1536 bytes are rejected before any read.
        if (stream.getLength() < 1536) // 1.5K
            return false;

        // save position and return it back
        long position = stream.getPosition();

        // Twenty-eight bytes are enough to cover the 16-bit version field at offset 26.
        byte[] bytes = new byte[OLE_HEADER_SIZE];
        stream.seek(0, 0);
        stream.read(bytes, 0, bytes.length);
        // The position is restored right after the read, so this check leaves the stream where it
        // found it.
        stream.seek(position, 0);

        // compare with OLE signature
        if (BitConverter.toUInt64(bytes, 0) != OLE_SIGNATURE)
            return false;

        // major version must be 3 or 4
        int version = BitConverter.toUInt16(bytes, 26);
        return (version & 0xFFFF) == 4 || (version & 0xFFFF) == 3;
    }

     private static boolean containsKeyEntry(CompoundFileStorage storage) {
         // A linear scan of the root keys; the first exact, case-sensitive match returns true.
         for (String key : storage.getRoot().getKeys()) {
            if (StringDecoder.decode(new byte[]{}).equals(key))
                return true;
         }

         return false;
     }
}
