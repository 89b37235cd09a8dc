/*
 * Inspects the leading bytes of a stream and returns a FileFormatInfo holding an integer format
 * code, with 0 when nothing matches. detectFormat runs a fixed chain of probes and rewinds to
 * offset 0 before each, because every probe reads from the current position and the first one that
 * matches decides the result. The chain runs two compound-file checks that compare the root class
 * id, an mbox check, a 4-byte signature, the fixed header words, and finally first-line and
 * MIME-header analysis. The public overloads adapt a Java InputStream or open a file by name.
 * isOutlookStore separately looks for a root key in a compound file and leaves the stream position
 * unchanged.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.lang.IntConverter;
import com.aspose.email.internal.lang.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class FileFormatUtil {
    
    /**
     * A null stream throws ArgumentNullException, and an empty stream returns code 0 without
     * reading anything. Order decides ties: a compound file whose root class id matches the first
     * check returns 1 before the class-id check for code 10 runs.
     */
    static FileFormatInfo detectFormat(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (stream.getLength() == 0) {
            return new FileFormatInfo(0);
        }
        
        // Rewinding is needed because a probe may leave the position anywhere; isMboxFormat, for
        // example, can read through the whole stream.
        stream.seek(0, 0);
        if (FileFormatUtil.isCompoundDocument(stream)) {
            return new FileFormatInfo(1);
        }
        
        stream.seek(0, 0);
        if (FileFormatUtil.isCompoundDocumentWithClass(stream)) {
            return new FileFormatInfo(10);
        }
        
        stream.seek(0, 0);
        if (FileFormatUtil.isMboxFormat(stream)) {
            return new FileFormatInfo(9);
        }
        
        stream.seek(0, 0);
        if (FileFormatUtil.isSignature4(stream)) {
            return new FileFormatInfo(8);
        }
        
        stream.seek(0, 0);
        // detectHeaderFormat uses 0 to mean no match, so only a nonzero code returns here.
        // Otherwise the line analysis runs, and its result, 0 included, is final.
        int format = detectHeaderFormat(stream);
        if (format != 0) {
            return new FileFormatInfo(format);
        }
        
        stream.seek(0, 0);
        format = FileFormatUtil.detectLineFormat(stream);
        return new FileFormatInfo(format);
    }
    
    /**
     * No dispose call is made here, unlike in the file-name overload, so closing the Java stream
     * stays with the caller.
     */
    public static FileFormatInfo detectFileFormat(java.io.InputStream s) {
        Stream stream = Stream.fromJava(s);
        return detectFormat(stream);
    }
    
    public static FileFormatInfo detectFileFormat(String fileName) {
        FileStream stream = new FileStream(fileName, 3);
        // The finally block disposes the file stream even when detection throws.
        try {
            return detectFormat(stream);
        } finally {
            stream.dispose();
        }
    }
    
    // Checks the fixed header words at the start of the stream
    private static int detectHeaderFormat(Stream stream) {
        // A stream shorter than 256 bytes never matches any header word.
        if (stream.getLength() < 256)
            return 0;
        
        // Fourteen bytes are read: a 32-bit word at offset 0 and 16-bit words at offsets 8, 10 and
        // 12. Bytes 4 to 7 are never examined.
        byte[] bytes = new byte[14];
        stream.read(bytes, 0, bytes.length);
        long magicNumber1 = BitConverter.toUInt32(bytes, 0);
        int magicNumber2 = BitConverter.toUInt16(bytes, 8);
        int magicNumber3 = BitConverter.toUInt16(bytes, 10);
        int magicNumber4 = BitConverter.toUInt16(bytes, 12);
        // Once the first word matches, code 7 needs second word 0x4D53, a third word of 0x0E, 0x0F
        // or 0x17, and a fourth word of 0x13. Code 6 needs 0x4F53, a third word of 0x0E, 0x17 or
        // 0x24, and a fourth word of 0x0B or 0x0C. Any other combination falls through to 0.
        if ((ResponseCodeFormatter.castToUInt32(Long.valueOf(magicNumber1), 10) == 0x4E444221L)) {
            if ((ResponseCodeFormatter.castToUInt16(Integer.valueOf(magicNumber2), 8) == 0x4D53) &&
                    ((ResponseCodeFormatter.castToUInt16(Integer.valueOf(magicNumber3), 8) == 0x0E) || (ResponseCodeFormatter.castToUInt16(Integer.valueOf(magicNumber3), 8) == 0x0F) || (ResponseCodeFormatter.castToUInt16(Integer.valueOf(magicNumber3), 8) == 0x17))
                    && (ResponseCodeFormatter.castToUInt16(Integer.valueOf(magicNumber4), 8) == 0x13))
                return 7;
            else if ((ResponseCodeFormatter.castToUInt16(Integer.valueOf(magicNumber2), 8) == 0x4F53) &&
                    ((ResponseCodeFormatter.castToUInt16(Integer.valueOf(magicNumber3), 8) == 0x0E) || (ResponseCodeFormatter.castToUInt16(Integer.valueOf(magicNumber3), 8) == 0x17) || (ResponseCodeFormatter.castToUInt16(Integer.valueOf(magicNumber3), 8) == 0x24)) &&
                    ((ResponseCodeFormatter.castToUInt16(Integer.valueOf(magicNumber4), 8) == 0x0B) || (ResponseCodeFormatter.castToUInt16(Integer.valueOf(magicNumber4), 8) == 0x0C)))
                return 6;
        }
        
        return 0;
    }
    
    /**
     * Collects the first line up to, but not including, '\n'. A preceding '\r' stays in the
     * buffer, and reaching end of stream also ends the line.
     */
    private static int detectLineFormat(Stream stream) {
        ByteArrayOutputStream firstLine = new ByteArrayOutputStream();
        int b;
        while ((b = stream.readByte()) != -1) {
            if (b == '\n')
                break;
            firstLine.write(ResponseCodeFormatter.castToInt32(Integer.valueOf(b), 9));
        }
        
        
        // Only UTF-8 or Unicode text goes through the first-line comparisons for codes 5 and 4.
        // Other encodings go straight on to the numeric and MIME checks.
        TextEncoding encoding = CalendarObject.detectEncoding(firstLine.toByteArray());
        if (encoding.equals(TextEncoding.getUtf8()) || encoding.equals(TextEncoding.getUnicode())) {
            byte[] pageBuffer = encoding.getPreamble();
            String firstLineStr = StringHelper.substring(encoding.getString(firstLine.toByteArray()), pageBuffer.length - 1);
            if (StringHelper.matches(firstLineStr, StringDecoder.decode(new byte[]{}), StringComparison.ignoreCase())) {
                return 5;
            } else if ((StringHelper.matches(firstLineStr, StringDecoder.decode(new byte[]{}), StringComparison.ignoreCase()))
                    || (StringHelper.matches(firstLineStr, StringDecoder.decode(new byte[]{}), StringComparison.ignoreCase())))
                return 4;
        }
        boolean isFirstWordNumber;
        long messageSize = 0;
        int[] index = {0};
        // If the first line parses as an integer, the stream stays just past that line, so MIME
        // parsing begins on the next line. messageSize is then the stream length divided by that
        // number, or 1 when the number is 0. For example, a length of 3000 with a first line of 3
        // gives 1000.
        isFirstWordNumber = IntConverter.tryParse(TextEncoding.getAscii().getString(firstLine.toByteArray()), index);
        int lineCount = index[0];
        if (isFirstWordNumber) {
            messageSize = lineCount == 0 ? 1 : stream.getLength() / ResponseCodeFormatter.unboxInt32(Integer.valueOf(lineCount), 9);
        } else {
            // When the first line is not a number, the stream is rewound so that the MIME reader
            // sees that line as part of the headers.
            stream.seek(0, 0);
        }
        
        MimeReader reader = new MimeReader(stream);
        HeaderedMimeBody mime = reader.readBody();
        // Headers are checked only when the parsed body has at least one of them. The first header
        // checked is compared against the same kind of patterns as the first line, giving 5 or 4.
        if (mime.getHeaders().size() > 0) {
            String exportVersion = mime.getHeaders().get_Item(StringDecoder.decode(new byte[]{}));
            if (!StringHelper.isNullOrEmpty(exportVersion)) {
                if (StringHelper.matches(exportVersion, StringDecoder.decode(new byte[]{}), StringComparison.ignoreCase())) {
                    return 5;
                }
                else if ((StringHelper.matches(exportVersion, StringDecoder.decode(new byte[]{}), StringComparison.ignoreCase()))
                        || (StringHelper.matches(exportVersion, StringDecoder.decode(new byte[]{}), StringComparison.ignoreCase())))
                    return 4;
            }
            // A non-empty value for this header gives 3 only when messageSize is exactly 1.
            // Otherwise it gives 2, which includes the case where no numeric first line was found
            // and messageSize stayed 0.
            String revision = mime.getHeaders().get_Item(StringDecoder.decode(new byte[]{}));
            if (!StringHelper.isNullOrEmpty(revision)) {
                if (messageSize == 1)
                    return 3;
                else
                    return 2;
            }
        }
        
        return 0;
    }
    
    /**
     * Returns each line with its '\n' terminator included, and returns a final line that has no
     * newline as it is. It returns null only at end of stream when no byte was read, which is what
     * ends the caller's loop.
     */
    private static byte[] readLine(Stream stream) {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        
        int b;
        while ((b = stream.readByte()) != -1) {
            buf.write(ResponseCodeFormatter.castToInt32(Integer.valueOf(b), 9));
            if (b == '\n') {
                break;
            }
        }
        
        if (buf.size() > 0)
            return buf.toByteArray();
        
        return null;
    }
    
    /**
     * The match is case-sensitive and needs the exact five bytes "From " at the start. Any array
     * shorter than five bytes fails.
     */
    private static boolean isMboxFromLine(byte[] line) {
        if (line.length < 5)
            return false;
        
        if (ResponseCodeFormatter.castToByte(line[0], 6) != 'F' ||
                ResponseCodeFormatter.castToByte(line[1], 6) != 'r' ||
                ResponseCodeFormatter.castToByte(line[2], 6) != 'o' ||
                ResponseCodeFormatter.castToByte(line[3], 6) != 'm' ||
                ResponseCodeFormatter.castToByte(line[4], 6) != ' ')
            return false;
        
        return true;
    }
    
    /**
     * Detect Mbox format
     */
    private static boolean isMboxFormat(Stream stream) {
        // get first line
        byte[] firstLineBytes = new byte[5];
        // If fewer than five bytes are available, the unfilled slots stay zero and fail the "From
        // " comparison.
        stream.read(firstLineBytes, 0, firstLineBytes.length);
        if (!isMboxFromLine(firstLineBytes))
            return false;
        
        // Discards the rest of the first From line, so that buffering starts with the first
        // message's own lines.
        readLine(stream);
        
        // read until find the second "From" line
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] line;
        // Buffers lines until the next From line or end of stream. The From line that stops the
        // loop is not added to the buffer.
        while (null != (line = readLine(stream))) {
            if (isMboxFromLine(line))
                break;
            try {
                buf.write(line);
            } catch (IOException err) {
                throw new IllegalAccessError(err.getMessage());
            }
        }
        
        // get the first mail
        if (buf.size() > 0) {
            MemoryStream mailStream = new MemoryStream(buf.toByteArray());
            try {
                // The stream counts as mbox only if the first message alone is classified as line
                // format 2. A result of 3 or any other code rejects it.
                int lineFormat = detectLineFormat(mailStream);
                if (lineFormat == 2)
                    return true;
            }
            finally {
                mailStream.dispose();
            }
        }
        
        return false;
    }
    
    /**
     * Checks the 4-byte signature at the start of the stream
     */
    private static boolean isSignature4(Stream stream) {
        byte[] firstLineBytes = new byte[4];
        stream.read(firstLineBytes, 0, firstLineBytes.length);
        // Unlike the other probes, this one rewinds after reading, so the stream is back at 0
        // whatever the result.
        stream.seek(0, 0);
        long sig = BitConverter.toUInt32(firstLineBytes, 0);
        
        if (ResponseCodeFormatter.castToUInt32(Long.valueOf(sig), 10) != ResponseCodeFormatter.castToUInt32(Long.valueOf(0x223E9F78L), 10))
            return false;
        
        return true;
    }
    
    /**
     * The whole compound file is parsed only after the cheap header check passes. The root
     * storage's class id is then compared with a PropertyGroup built from a decoded string.
     */
    private static boolean isCompoundDocument(Stream stream) {
        if (!isCompoundFileHeader(stream))
            return false;
        CompoundFile compoundFile = new CompoundFile(stream);
        return PropertyGroup.areEqual(compoundFile.getRoot().getClassId(), new PropertyGroup(StringDecoder.decode(new byte[]{})));
    }
    
    private static boolean isCompoundDocumentWithClass(Stream stream) {
        if (!isCompoundFileHeader(stream))
            return false;
        CompoundFile compoundFile = new CompoundFile(stream);
        return PropertyGroup.areEqual(compoundFile.getRoot().getClassId(), new PropertyGroup(StringDecoder.decode(new byte[]{})));
    }
    
    static boolean isOutlookStore(Stream stream) {
        // After the null check, the header check restores the position it read from. The try block
        // below saves and restores the caller's position again around the full parse.
        Checks.checkNotNull(stream, StringDecoder.decode(new byte[]{}));
        
        if (!isCompoundFileHeader(stream))
            return false;
        
        long pos = stream.getPosition();
        try {
            stream.seek(0, 0);
            
            CompoundFile compoundFile = new CompoundFile(stream);
            return hasKey(compoundFile);
        }
        catch (RuntimeException err) {
            // Any runtime failure while parsing the compound file is rethrown as
            // FileCorruptedException, with the original exception kept as its cause.
            throw new FileCorruptedException(StringDecoder.decode(new byte[]{}), err);
        }
        finally {
            stream.seek(pos, 0);
        }
    }
    
    private static boolean isCompoundFileHeader(Stream stream) {
        // A stream under 1536 bytes is never treated as a compound file.
        if (stream.getLength() < 1536)
            return false;
        
        // The caller's position is saved and restored around this read. Of the 28 bytes read, only
        // the 8-byte signature at offset 0 and the 2-byte value at offset 26 are checked.
        long pos = stream.getPosition();
        byte[] headerBuf = new byte[28];
        stream.seek(0, 0);
        stream.read(headerBuf, 0, headerBuf.length);
        stream.seek(pos, 0);
        
        long fileSign = BitConverter.toUInt64(headerBuf, 0);
        // The 64-bit value read is compared as a signed Java long, which is why the constant is
        // negative.
        if (fileSign != -2226271756974174256L)
            return false;
        
        // 2 bytes at offset 26 from the beginning, should be 3 or 4
        int code = BitConverter.toUInt16(headerBuf, 26);
        if (ResponseCodeFormatter.castToUInt16(Integer.valueOf(code), 8) != 4 && ResponseCodeFormatter.castToUInt16(Integer.valueOf(code), 8) != 3)
            return false;
        
        return true;
    }
    
    /**
     * Scans the root's key names one by one with an exact, case-sensitive equals. A root with no
     * keys returns false.
     */
    private static boolean hasKey(CompoundFile compoundFile) {
        for (String key : (Iterable<String>) compoundFile.getRoot().getKeys()) {
            if (StringDecoder.decode(new byte[]{}).equals(key))
                return true;
        }
        
        return false;
    }
}
