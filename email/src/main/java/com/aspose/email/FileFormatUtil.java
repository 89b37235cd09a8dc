/*
 * Detects the format of mail data from its bytes by running a fixed chain of probes and wrapping
 * the first match's integer code in a FileFormatInfo. Every probe is preceded by a seek to offset
 * 0, because probes leave the position wherever they stopped reading. The order runs from OLE
 * message checks through mbox, TNEF, ZIP, GZIP, typed storage and a binary header check, and ends
 * with text detection, which parses the data as MIME headers. The mbox probe reuses the text
 * detector on the first message it extracts, so both share the same header rules.
 */
package com.aspose.email;

import com.aspose.email.internal.core.CharUtil;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.TypeResolver;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

public class FileFormatUtil {
    /**
     * The InputStream is only wrapped and probed; this method does not close it.
     */
    public static FileFormatInfo detectFileFormat(InputStream stream) {
        return FileFormatUtil.detectFormatOfStream(Stream.fromJava(stream));
    }

    /**
     * The order of the probes matters because some overlap; for example, a stream that passes the
     * looser OLE check never reaches the strict one.
     */
    static FileFormatInfo detectFormatOfStream(Stream stream) {
        if (stream == null)
            throw new ArgumentNullException(ByteStringHelper.decode( new byte[] {
    
                
            } ));

        // An empty stream yields code 0 without running any probe.
        if (stream.getLength() == 0)
            return new FileFormatInfo(0);

        stream.seek(0, 0);
        boolean result = isOleMsgFormat(stream);
        if (result) {
            return new FileFormatInfo(11);
        }

        // Reached only when the first OLE check failed, so this returns code 1 when the class id
        // matches or the storage key exists but not both; it can also throw
        // FileCorruptedException, which leaves this method unchanged.
        stream.seek(0, 0);
        result = isOleMsgFormatStrict(stream);
        if (result) {
            return new FileFormatInfo(1);
        }

        stream.seek(0, 0);
        result = isMboxFormat(stream);
        if (result) {
            return new FileFormatInfo(10);
        }

        stream.seek(0, 0);
        result = isTnefFormat(stream);
        if (result) {
            return new FileFormatInfo(9);
        }

        stream.seek(0, 0);
        result = isZipFormat(stream);
        if (result) {
            return new FileFormatInfo(12);
        }

        stream.seek(0, 0);
        result = isGzipFormat(stream);
        if (result) {
            return new FileFormatInfo(13);
        }

        stream.seek(0, 0);
        result = isTypedStorageFormat(stream);
        if (result) {
            return new FileFormatInfo(14);
        }

        stream.seek(0, 0);
        // A result of 0 means no known header, so control falls through to text detection.
        int fileFormatType = detectBinaryHeaderFormat(stream);
        if (fileFormatType != 0) {
            return new FileFormatInfo(fileFormatType);
        }

        stream.seek(0, 0);
        int textFileType = detectTextFormat(stream);
        // Only this last branch rewinds before returning; the earlier returns leave the position
        // wherever their probe stopped.
        stream.seek(0, 0);
        return new FileFormatInfo(textFileType);
    }

    public static FileFormatInfo detectFileFormat(String filePath) {
        FileStream fs = new FileStream(filePath, 3, 1);
        try {
            return FileFormatUtil.detectFormatOfStream(fs);
        } finally {
            // The stream is disposed in finally, so the file is released even when detection
            // throws.
            if (fs != null) fs.dispose();
        }
    }

    /**
     * Needs at least 256 bytes, then reads a 32-bit magic at offset 0 and 16-bit words at offsets
     * 8, 10 and 12, leaving bytes 4 to 7 unread. For example, word 0x4D53 with major 15 and minor
     * 19 gives code 8, and word 0x4F53 with major 36 and minor 12 gives code 7; any other
     * combination gives 0.
     */
    private static int detectBinaryHeaderFormat(Stream stream) {
        if (stream.getLength() < 256)
            return 0;

        byte[] headerBytes = new byte[14];
        stream.read(headerBytes, 0, headerBytes.length);
        long magic = BitConverter.toUInt32(headerBytes, 0);
        int endian = BitConverter.toUInt16(headerBytes, 8);
        int major = BitConverter.toUInt16(headerBytes, 10);
        int minor = BitConverter.toUInt16(headerBytes, 12);
        // "!BDN" signature
        if ((magic & 0xFFFFFFFFL) == 0x4E444221L) {
            if (((endian & 0x0000FFFF) == 0x4D53) && (((major & 0x0000FFFF) == 14) || ((major & 0x0000FFFF) == 15) || ((major & 0x0000FFFF) == 23)) && ((minor & 0x0000FFFF) == 19)) {
                return 8;
            } else if ((endian & 0x0000FFFF) == 0x4F53 && (((major & 0x0000FFFF) == 14) || ((major & 0x0000FFFF) == 23) || ((major & 0x0000FFFF) == 36)) && (((minor & 0x0000FFFF) == 11) || ((minor & 0x0000FFFF) == 12))) {
                return 7;
            }
        }

        return 0;
    }

    /**
     * Any RuntimeException raised while reading the structure counts as a non-match instead of
     * ending detection.
     */
    private static boolean isTypedStorageFormat(Stream stream) {
        try {
            TypedStorageReader ms = new TypedStorageReader(stream, null);
            if (ms.getRoot() != null) {
                // the stream length must equal the block count in 256-byte blocks
                if (((ms.getRoot().getHeader().getInfo().getBlockCount() & 0xffffffffL) * 256L & 0xffffffffL) == stream.getLength()) {
                    // The header kind must equal one of the registered TypedStorageKind values;
                    // the first equal value ends the scan.
                    Iterator iterator = com.aspose.email.system.Enum.getValues(TypeResolver.resolve(TypedStorageKind.class)).iterator();
                    while (iterator.hasNext()) {
                        if (ms.getRoot().getHeader().getInfo().getKind() == (Long) iterator.next())
                            return true;
                    }
                }
            }
        } catch (RuntimeException ignored) {
        }

        return false;
    }

    /**
     * Reads the first line up to CR or LF, consuming the terminator without storing it, and checks
     * it for markers before parsing the stream as MIME headers. Returns codes 6, 5, 4, 3 or 2, or
     * 0 when nothing matches.
     */
    static int detectTextFormat(Stream stream) {
        int resultCode = 0;
        ByteArrayOutputStream rawLine = new ByteArrayOutputStream();
        int data;
        while ((data = stream.readByte()) != -1) {
            if ((data == '\n') || (data == '\r'))
                break;
            rawLine.write((byte) data);
        }

        Encodings encoding = Encodings.getEncoding(CalendarObject.detectEncoding(rawLine.toByteArray()).getCodePage());
        // For UTF-16 in either byte order the preamble is 2 bytes, so the substring starts at
        // index 1 and drops one leading character before the prefix tests.
        if (encoding.equals(Encodings.getUnicode()) || encoding.equals(Encodings.getBigEndianUnicode())) {
            byte[] preamble = encoding.getPreamble();
            String startLine = StringHelper.substring(encoding.getString(rawLine.toByteArray()), preamble.length - 1);
            if (StringHelper.startsWith(startLine, ByteStringHelper.decode( new byte[] { 
                                            
                                        } ) , EncodingHelper.getComparison()))
                return 6;
            else if (StringHelper.startsWith(startLine, ByteStringHelper.decode( new byte[] { 
                                                
                                        } ) , EncodingHelper.getComparison()) || StringHelper.startsWith(startLine, ByteStringHelper.decode( new byte[] { 
                                                        
                                                    } ) , EncodingHelper.getComparison()))
                return 5;
        } else if (rawLine.size() > 0) {
            // The pattern test runs only on a non-empty line that is not UTF-16; an empty first
            // line skips straight to header parsing.
            if (StringHelper.matches(Encodings.getAscii().getString(rawLine.toByteArray()), ByteStringHelper.decode( new byte[] {
                              
                            } )))
                return 5;
        }

        byte[] md5HeaderFirstByte = new byte[] { 
              
            };

        int[] i = new int[]{0};
        // A numeric first line is read as a length hint: with a 1000-byte stream, a line of 1000
        // gives xcode 1 and a line of 500 gives 2, while a line of 0 is forced to 1 to avoid
        // dividing by zero.
        boolean result = (NumberFormatter.tryParseInt(Encodings.getDefault().getString(rawLine.toByteArray()), i));
        int xvalue = i[0];
        long xcode = 0;
        if (result)
            xcode = xvalue == 0 ? 1 : stream.getLength() / xvalue;
        else {
            // A four-byte first line equal to md5HeaderFirstByte ends detection with code 0 before
            // any header parsing.
            if (rawLine.size() == 4 && ByteUtils.bytesEqual(md5HeaderFirstByte, rawLine.toByteArray()))
                return 0;

            // Only the non-numeric case rewinds; after a numeric line, parsing starts just past
            // that first line.
            stream.seek(0, 0);
        }

        MessageParser parser = new MessageParser(stream);
        MultipartEntity headers = parser.parseMessage();
        // With no parsed headers at all, the method returns 0.
        if (headers.getHeaders().size() > 0) {
            String contentType = headers.getHeaders().get_Item(ByteStringHelper.decode( new byte[] {
                      
                    } ));
            if (!StringHelper.isNullOrEmpty(contentType)) {
                if (StringHelper.startsWith(contentType, ByteStringHelper.decode( new byte[] { 
                                                 
                                            } ) , EncodingHelper.getComparison()))
                    return 6;
                else if (StringHelper.startsWith(contentType, ByteStringHelper.decode( new byte[] {
                                                         
                                                    } ) , EncodingHelper.getComparison()) || StringHelper.startsWith(contentType, ByteStringHelper.decode( new byte[] {
                                                                     
                                                                 } ) , EncodingHelper.getComparison()))
                    return 5;
            }

            // Once this header is present, the result is 4, 3 or 2 and the checks below are
            // skipped; code 4 needs xcode to equal 1, the value a first line matching the stream
            // length produces.
            if (!StringHelper.isNullOrEmpty(headers.getHeaders().get_Item(ByteStringHelper.decode( new byte[] {
                                                        
                                                    } )))) {
                if (xcode == 1)
                    return 4;
                if (!headers.getHeaders().contains("") && !headers.getHeaders().contains(ByteStringHelper.decode( new byte[] {
                                                
                                                    } )))
                    return 3;
                return 2;
            }
            // Without that header, all three of these headers must be present to get code 2.
            if (headers.getHeaders().contains(ByteStringHelper.decode( new byte[] {
                                              
                                                } )) && headers.getHeaders().contains(ByteStringHelper.decode( new byte[] {
                                                  
                                                    } )) && headers.getHeaders().contains(ByteStringHelper.decode( new byte[] {
                                                  
                                                      } )))
                return 2;
        }

        return resultCode;
    }

    /**
     * Unlike the first-line loop in detectTextFormat, this keeps the terminator byte in the result
     * and returns null only at end of stream. A CRLF pair comes back as two lines, a lone CR and
     * then a lone LF.
     */
    private static byte[] readLine(Stream stream) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();

        int input;
        while ((input = stream.readByte()) != -1) {
            data.write((byte) input);
            if (input == '\n' || input == '\r')
                break;
        }

        return data.size() > 0 ? data.toByteArray() : null;
    }

    private static boolean isMboxHeader(byte[] line) {
        if (line.length < 5)
            return false;

        return ((line[0] & 0xff) == 'F') &&
                ((line[1] & 0xff) == 'r') &&
                ((line[2] & 0xff) == 'o') &&
                ((line[3] & 0xff) == 'm') &&
                ((line[4] & 0xff) == ' ');
    }

    /**
     * Returns true only when every byte is whitespace, CR or LF, so it picks out blank lines; any
     * visible character makes it false.
     */
    private static boolean isPrintableText(byte[] line) {
        for (byte element : line) {
            if (!CharUtil.isWhiteSpace((char) (element & 0xff)) && ((element & 0xff) != '\n') && ((element & 0xff) != '\r'))
                return false;
        }

        return true;
    }

    /**
     * Skips leading blank lines, requires the first non-blank line to begin with "From ", then
     * gathers the following lines up to the next such line or end of stream. Returns true only
     * when the text detector gives code 2 or 3 for that first message.
     */
    private static boolean isMboxFormat(Stream stream) {
        ByteArrayOutputStream message = null;
        boolean firstLine = true;
        message = new ByteArrayOutputStream();
        byte[] line = null;
        while ((line = readLine(stream)) != null) {
            if (firstLine) {
                if (!isPrintableText(line)) {
                    if (isMboxHeader(line))
                        firstLine = false;
                    else
                        return false;
                }
            } else {
                if (isMboxHeader(line))
                    break;

                // Drops the lone LF that readLine returns after a CR, along with bare empty lines.
                if (line.length == 1 && (line[0] & 0xff) == '\n')
                    continue;

                try {
                    message.write(line);
                } catch (IOException e) {
                    // ByteArrayOutputStream inherits write(byte[]) from OutputStream, which
                    // declares IOException, so the call has to be wrapped.
                    throw new IllegalAccessError(e.getMessage());
                }
            }
        }

        // If only blank lines were found, nothing was collected and the stream is not treated as
        // mbox.
        if (message.size() > 0) {
            MemoryStream memoryStream = new MemoryStream(message.toByteArray());
            try {
                int fileFormatType = detectTextFormat(memoryStream);
                if ((fileFormatType == 2) || (fileFormatType == 3))
                    return true;
            } finally {
                if (memoryStream != null) memoryStream.dispose();
            }
        }

        return false;
    }

    private static boolean isTnefFormat(Stream stream) {
        final long SIGNATURE = 0x223e9f78;
        byte[] buffer = new byte[4];
        // A stream shorter than 4 bytes leaves zeros in the buffer, which cannot equal SIGNATURE,
        // so it yields false.
        stream.read(buffer, 0, buffer.length);
        stream.seek(0, 0);

        // The mask keeps only the low 32 bits of the little-endian value before the comparison.
        long value = BitConverter.toUInt32(buffer, 0) & 0xFFFFFFFFL;
        if (value != SIGNATURE)
            return false;

        return true;
    }

    /**
     * Requires three things together: the OLE header, the storage key under the root, and a root
     * class id equal to the decoded GUID. Exceptions from opening the compound file are not caught
     * here.
     */
    private static boolean isOleMsgFormat(Stream stream) {
        if (!isOleSignature(stream))
            return false;

        CompoundFileStorage compoundFile = new CompoundFileStorage(stream);
        if (!isValidStorage(compoundFile))
            return false;

        com.aspose.email.internal.b.ByteBlob typeClass = compoundFile.getRoot().getSettings();
        return GuidGenerator.areEqual(typeClass, new GuidGenerator(ByteStringHelper.decode( new byte[] {
                               
                          } )));
    }

    private static boolean isValidStorage(CompoundFileStorage compoundFile) {
        return hasStorageKey(compoundFile);
    }

    static boolean isOleMsgFormatStrict(Stream stream) {
        ArgumentGuard.requireNonNull(stream, ByteStringHelper.decode( new byte[] {
                                  
                          } ));
        if (!isOleSignature(stream))
            return false;

        // The caller's position is saved and restored in finally, so this check leaves the stream
        // where it found it even when it throws.
        long oldPosition = stream.getPosition();
        try {
            stream.seek(0, 0);
            CompoundFileStorage compoundFile = new CompoundFileStorage(stream);
            com.aspose.email.internal.b.ByteBlob typeClass = compoundFile.getRoot().getSettings();
            if (GuidGenerator.areEqual(typeClass, new GuidGenerator(ByteStringHelper.decode( new byte[] {
                                            
                                                          } )))) {
                return true;
            }

            return isValidStorage(compoundFile);
        } catch (RuntimeException e) {
            // Any runtime failure while opening the storage becomes a FileCorruptedException,
            // which propagates out of format detection.
            throw new FileCorruptedException(ByteStringHelper.decode( new byte[] {
                                   
                           } ), e);
        } finally {
            stream.seek(oldPosition, 0);
        }
    }

    private static boolean isZipFormat(Stream stream) {
        // local file header signature followed by version 45 (ZIP64) and flags 0x0800
        final long SIGNATURE = 0x0800002D04034B50L;
        byte[] buffer = new byte[8];
        int readed = stream.read(buffer, 0, buffer.length);
        if (readed != buffer.length)
            return false;

        // The first 8 bytes are read as one little-endian 64-bit value, so the signature, version
        // and flags must all match exactly.
        if (BitConverter.toInt64(buffer, 0) != SIGNATURE)
            return false;

        // skip trailing line breaks at the end of the stream
        long counter = 0;
        // Walks backward from the last byte, starting at offset -1 from the end, past any CR or
        // LF; afterwards the position sits just after the last other byte.
        do {
            counter--;
            stream.seek(counter, 2);
            readed = stream.readByte();
        } while (readed == '\n' || readed == '\r');

        try {
            if (counter == stream.getLength())
                return false;

            // Reads the 42 bytes ending at that point: a 20-byte ZIP64 locator followed by a
            // 22-byte end-of-central-directory record. The end record must therefore occupy the
            // last 22 bytes before any trailing line breaks.
            stream.seek(-46 + 4, 1);
            byte[] b = new byte[42];
            int readCount = stream.read(b, 0, b.length);
            if (readCount == 0 || readCount < b.length)
                return false;

            final int ZIP64_LOCATOR_SIGN = 0x07064b50;
            if (BitConverter.toInt32(b, 0) != ZIP64_LOCATOR_SIGN)
                return false;

            final int EOCENTRSIGN = 0x06054b50;
            if (BitConverter.toInt32(b, 20) != EOCENTRSIGN)
                return false;

            // Bytes 8 to 15 of the locator hold the absolute offset of the ZIP64 end record, whose
            // fixed part is 56 bytes long.
            stream.seek(BitConverter.toInt64(b, 8), 0);
            b = new byte[56];
            readCount = stream.read(b, 0, b.length);
            if (readCount == 0 || readCount < b.length)
                return false;

            final int ZIP64_EOCENTRSIGN = 0x06064b50;
            return (BitConverter.toInt32(b, 0) == ZIP64_EOCENTRSIGN) ? true : false;
        } catch (RuntimeException ignored) {
        }

        return false;
    }

    /**
     * Needs the full 10-byte GZIP header: ID bytes 0x1f and 0x8b followed by compression method 8,
     * deflate; the remaining header bytes are not checked.
     */
    private static boolean isGzipFormat(Stream stream) {
        byte[] buffer = new byte[10];
        int readed = stream.read(buffer, 0, buffer.length);
        if (readed != buffer.length)
            return false;

        if (((buffer[0] & 0xff) != 0x1f) || ((buffer[1] & 0xff) != 0x8b))
            return false;

        if ((buffer[2] & 0xff) != 0x08)
            return false;

        return true;
    }

    private static boolean isOleSignature(Stream stream) {
        final long OLE_SIGNATURE_VALUE = 0xe11ab1a1e011cfd0L;
        // Streams under 1536 bytes are rejected before any read, and the position is restored
        // after the 28-byte header read, so callers keep their offset.
        if (stream.getLength() < 1536)
            return false;

        long position = stream.getPosition();
        byte[] buffer = new byte[28];

        stream.seek(0, 0);

        stream.read(buffer, 0, buffer.length);
        stream.seek(position, 0);

        if (BitConverter.toUInt64(buffer, 0) != OLE_SIGNATURE_VALUE)
            return false;

        // The major version sits at offset 26 of the compound file header, and only versions 3 and
        // 4 are accepted.
        int version = BitConverter.toUInt16(buffer, 26);

        return ((version & 0x0000FFFF) == 4) || ((version & 0x0000FFFF) == 3);
    }

    private static boolean hasStorageKey(CompoundFileStorage compoundFile) {
        // Scans the root's keys one by one and stops at the first exact, case-sensitive match.
        for (String key : compoundFile.getRoot().getKeys())
            if (ByteStringHelper.decode( new byte[] {
                    
                            } ).equals(key))
                return true;

        return false;
    }
}
