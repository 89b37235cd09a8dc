/*
 * Identifies the storage format of a file or stream by running signature checks in a fixed order
 * and returning the first match as a FileFormatInfo. Both public entry points lead into
 * detectFormat, which rewinds the stream to offset 0 before each probe because each probe reads
 * from the current position. The binary probes run first: OLE compound-file checks for OFT and
 * MSG, then mbox, TNEF and the PST/OST header. detectTextFormat runs last and parses MIME headers
 * to choose among vCard, iCalendar, EMLX, EML and MHT. isMboxFormat reuses detectTextFormat on the
 * first message it cuts out of the stream.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Provides methods to work with file format.*/
public class FileFormatUtil
{
	/** Detect the file format based on stream.
	 * 
	 * @param inputStream
	 * @return FileFormatInfo
	 */
	public static FileFormatInfo detectFileFormat(InputStream inputStream)
	{
		// The wrapped stream must support getLength and seek, because detectFormat measures the
		// stream and rewinds it between probes.
		return detectFormat(Stream.fromJava(inputStream));
	}

    static FileFormatInfo detectFormat(Stream inputStream) 
    {

        // A zero-length stream returns Unknown before any probe reads from it. A null stream
        // throws.
        if (inputStream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        // check empty stream
        if (inputStream.getLength() == 0)
            return new FileFormatInfo(FileFormatType.Unknown);
        inputStream.seek(0, 0);

        // OFT must be tested before MSG. An OFT file also holds the message class key, so
        // isMsgFormat would accept it through isMsgContainer and report Msg.
        if (isOftFormat(inputStream))
            return new FileFormatInfo(FileFormatType.Oft);
        inputStream.seek(0, 0);

        if (isMsgFormat(inputStream))
            return new FileFormatInfo(FileFormatType.Msg);
        inputStream.seek(0, 0);

        // Mbox is tested before the text probe. Otherwise its leading separator line would reach
        // the MIME parser, and the mbox would be judged by its first message.
        if (isMboxFormat(inputStream))
            return new FileFormatInfo(FileFormatType.Mbox);
        inputStream.seek(0, 0);

        if (isTnefFormat(inputStream))
            return new FileFormatInfo(FileFormatType.Tnef);
        inputStream.seek(0, 0);

        int format;

        // detectPstFormat returns Unknown rather than false, so its result doubles as the match
        // flag and the format value.
        if ((format = detectPstFormat(inputStream)) != FileFormatType.Unknown)
            return new FileFormatInfo(format);
        inputStream.seek(0, 0);

        format = detectTextFormat(inputStream);

        return new FileFormatInfo(format);
    }

	/** Detect the file format based on file.
	 * 
	 * @param filePath
	 * @return FileFormatInfo
	 */
    public static FileFormatInfo detectFileFormat(String filePath) 
    {
        // The stream is disposed in the finally block, so the file handle is released even when a
        // probe throws.
        FileStream fileStream = new FileStream(filePath, 3);

        try
        {
            return detectFormat(fileStream);
        }
        finally
        {
            if (fileStream != null)
                fileStream.dispose();
        }
    }

    private static int detectPstFormat(Stream stream) 
    {
        // Streams shorter than 256 bytes are rejected before the 14-byte header is read.
        if (stream.getLength() < 256)
            return FileFormatType.Unknown;
        // Read the first 14 bytes for header data
        byte[] header = new byte[14];
        stream.read(header, 0, 14);

        // Check for PST file
        long dwMagic = BitConverter.toUInt32(header, 0);
        // The header fields are read as little-endian unsigned values: the magic at offset 0, the
        // client magic at 8, the version at 10 and the client version at 12.
        int wMagicClient = BitConverter.toUInt16(header, 8);
        int wVer = BitConverter.toUInt16(header, 10);
        int wVerClient = BitConverter.toUInt16(header, 12);
        if (dwMagic == 0x4E444221)
        {
            // The client magic selects the branch, and each branch accepts its own versions. For
            // example, with a matching magic, client magic 0x4D53, version 0x17 and client version
            // 0x13, the result is Pst. The same header with client version 0xB is Unknown, because
            // 0xB is accepted only in the 0x4F53 branch.
            if (wMagicClient == 0x4D53)
            {
                if ((wVer == 0xE) || (wVer == 0xF) || (wVer == 0x17))
                {
                    if (wVerClient == 0x13)
                        return FileFormatType.Pst;
                }
            }
            else if (wMagicClient == 0x4F53)
            {
                if ((wVer == 0xE) || (wVer == 0x17) || (wVer == 0x24))
                {
                    if ((wVerClient == 0xB) || (wVerClient == 0xC))
                        return FileFormatType.Ost;
                }
            }
        }
        //Unknown file type
        return FileFormatType.Unknown;
    }

    /** Detects text format type.*/
    private static int detectTextFormat(Stream stream) 
    {
        // The first line is collected up to, but not including, the newline. The stream is left
        // just past that newline.
        ByteArrayOutputStream lineBuffer = new ByteArrayOutputStream();
        int readByte;

        // read start line
        while ((readByte = stream.readByte()) != -1 && readByte != '\n')
            lineBuffer.write((byte) readByte);

        EncodingHelper encoding = ObjectNode.getEncoding(lineBuffer.toByteArray());

        // The vCard and vCalendar prefix tests on the decoded first line run only when the
        // detected encoding is UTF-8 or Unicode. Other encodings go straight to the header-based
        // checks below.
        if (encoding.equals(EncodingHelper.getUtf8()) || encoding.equals(EncodingHelper.getUnicode()))
        {
            int offset = encoding.getPreamble().length;
            String line = encoding.getString(lineBuffer.toByteArray());
            line = StringUtils.substringFrom(line, offset - 1);

            // check VCARD
            if (StringUtils.startsWith(line, StringDecoder.decode(new byte[] {}), EncodingUtils.getDefaultVersion()))
                return FileFormatType.Vcf;

            // check VCAL
            if (StringUtils.startsWith(line, StringDecoder.decode(new byte[] {}), EncodingUtils.getDefaultVersion()) || StringUtils.startsWith(line, StringDecoder.decode(new byte[] {}), EncodingUtils.getDefaultVersion()))
                return FileFormatType.Ics;
        }

        long length = 0;
        int[] parsedValue = { 0 };

        // check whether the first line holds a number
        boolean isNumber = IntFormatter.tryParse(EncodingHelper.getAscii().getString(lineBuffer.toByteArray()), parsedValue);
        // A numeric first line sets length to the stream length divided by that number, using
        // integer division, or to 1 when the number is 0. For example, a 500-byte stream whose
        // first line is 500 gives 1 and can become Emlx, while a first line of 100 gives 5. When
        // the line is numeric the stream is not rewound, so the parser starts at the second line.
        // Otherwise it is rewound so the first line is parsed as a header.
        if (isNumber)
            length = parsedValue[0] == 0 ? 1 : stream.getLength() / parsedValue[0];
        else
            stream.seek(0, 0);

        MimeParser parser = new MimeParser(stream);
        // load message headers
        HeaderBackedPart mime = parser.parse();

        // A stream that yields no headers at all ends as Unknown.
        if (mime.getHeaders().size() > 0)
        {
            String header = mime.getHeaders().get_Item(StringDecoder.decode(new byte[] {}));

            if (!StringUtils.isNullOrEmpty(header))
            {
                // check VCARD
                if (StringUtils.startsWith(header, StringDecoder.decode(new byte[] {}), EncodingUtils.getDefaultVersion()))
                    return FileFormatType.Vcf;

                // check VCAL
                if (StringUtils.startsWith(header, StringDecoder.decode(new byte[] {}), EncodingUtils.getDefaultVersion()) || StringUtils.startsWith(header, StringDecoder.decode(new byte[] {}), EncodingUtils.getDefaultVersion()))
                {
                    return FileFormatType.Ics;
                }
            }

            header = mime.getHeaders().get_Item(StringDecoder.decode(new byte[] {}));

            if (!StringUtils.isNullOrEmpty(header))
            {
                // When the second header is present, length 1 (from the numeric first line)
                // selects Emlx. Otherwise the presence of particular header keys picks Eml, and
                // Mht is the fallback.
                if (length == 1)
                    return FileFormatType.Emlx;

				if (mime.getHeaders().contains(StringDecoder.decode(new byte[] {}))
					|| mime.getHeaders().contains(""))
					return FileFormatType.Eml;
				return FileFormatType.Mht;
            }
        }

        // return unknown file type
        return FileFormatType.Unknown;
    }

    /**
     * Unlike the loop in detectTextFormat, this keeps the trailing newline in the returned bytes.
     * It returns null only when the stream is already at its end.
     */
    private static byte[] readLine(Stream stream) 
    {
        ByteArrayOutputStream lineBuffer = new ByteArrayOutputStream();
        int readByte;

        // read line from stream
        while ((readByte = stream.readByte()) != -1)
        {
            lineBuffer.write((byte) readByte);
            if (readByte == '\n')
                break;
        }

        if (lineBuffer.size() > 0)
            return lineBuffer.toByteArray();
        else
            return null;
    }

    private static boolean isMboxHeader(byte[] header) 
    {
        // Arrays shorter than five bytes are never a separator. This also covers short lines from
        // readLine.
        if (header.length < 5)
            return false;

        // Check for MBOX file
        if (((int) header[0] & 0xFF) == 0x46 && ((int) header[1] & 0xFF) == 0x72 && ((int) header[2] & 0xFF) == 0x6F && ((int) header[3] & 0xFF) == 0x6D && ((int) header[4] & 0xFF) == 0x20)
            return true;
        else
            return false;
    }

    private static boolean isMboxFormat(Stream stream) 
    {
        // Read next 5 bytes for header data
        byte[] header = new byte[5];
        // These five bytes are read from the current position, which detectFormat has set to 0.
        stream.read(header, 0, 5);

        if (!isMboxHeader(header))
            return false;

        // mbox header valid try to detect first messages
        byte[] line;
        // read start line
        readLine(stream);
        // read first message
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        while ((line = readLine(stream)) != null)
        {
            // Collection stops at the next separator line or at the end of the stream, so only the
            // first message is examined.
            if (isMboxHeader(line))
                break;

            try
            {
                // write line to stream
                outputStream.write(line);
            }
            catch (IOException e)
            {
                throw new IllegalAccessError(e.getMessage());
            }

        }

        if (outputStream.size() > 0)
        {
            MemoryStream stream1 = new MemoryStream(outputStream.toByteArray());
            try
            {
                // check if mht or eml
                if (detectTextFormat(stream1) == FileFormatType.Eml)
                {
                    return true;
                }
            }
            finally
            {
                if (stream1 != null)
                    stream1.dispose();
            }
        }

        return false;
    }

    private static boolean isTnefFormat(Stream stream) 
    {
        // Read next 4 bytes for header data
        byte[] header = new byte[4];
        stream.read(header, 0, 4);
        // The stream is rewound here, unlike the other probes. The 32-bit mask keeps the
        // comparison to the four bytes that were read.
        stream.seek(0, 0);
        long headerInt = BitConverter.toUInt32(header, 0);
        if ((headerInt & 0xFFFFFFFFl) == 0x223E9F78)
            return true;
        else
            return false;
    }

    private static boolean isOftFormat(Stream stream) 
    {
        if (!isOleHeader(stream))
            return false;

        // The compound file is opened from the current position, which isOleHeader restored. Parse
        // errors here are not wrapped, unlike in isMsgFormat.
        CompoundFileWriter cf = new CompoundFileWriter(stream);
        if (!isMsgContainer(cf))
            return false;

        CompoundFileNode root = cf.getRoot();
        return Guid.areEqual(root.getClassId(), new Guid(StringDecoder.decode(new byte[] {})));
    }

    private static boolean isMsgContainer(CompoundFileWriter cf) 
    {
        return hasMessageClassKey(cf);
    }

    /**
     * The caller's stream position is saved and restored in the finally block, even when the
     * stream is accepted, rejected or fails to parse.
     */
    static boolean isMsgFormat(Stream stream) 
    {
        ArgumentChecks.requireNonNull(stream, StringDecoder.decode(new byte[] {}));
        if (!isOleHeader(stream))
            return false;
        // save stream position
        long position = stream.getPosition();
        try
        {
            // reset stream
            stream.seek(0, 0);
            CompoundFileWriter cf = new CompoundFileWriter(stream);
            CompoundFileNode root = cf.getRoot();
            // check class id
            if (Guid.areEqual(root.getClassId(), new Guid(StringDecoder.decode(new byte[] {}))))
                return true;
            // check if msg container
            return isMsgContainer(cf);
        }
        catch (RuntimeException re)
        {
            // Any runtime failure while reading the compound structure of a stream with a valid
            // OLE header is reported as FileCorruptedException, with the cause attached.
            throw new FileCorruptedException(StringDecoder.decode(new byte[] {}), re);
        }
        finally
        {
            // reset stream position
            stream.seek(position, 0);
        }
    }

    private static boolean isOleHeader(Stream stream) 
    {
        // check stream length
        if (stream.getLength() < 1536)
            return false;
        // save stream position
        long position = stream.getPosition();
        // extract file header
        byte[] header = new byte[28];
        stream.seek(0, 0);
        stream.read(header, 0, 28);
        // reset stream
        stream.seek(position, 0);
        // check ole magic signature (read as little-endian)
        long signatureValue = BitConverter.toUInt64(header, 0);
        if (signatureValue != 0xE11AB1A1E011CFD0L)
            return false;
        // check ole major version
        int majorVersion = BitConverter.toUInt16(header, 26);
        // Only major versions 3 and 4 are accepted.
        if ((majorVersion & 0xFFFF) != 0x04 && (majorVersion & 0xFFFF) != 0x03)
            return false;
        return true;
    }

    private static boolean hasMessageClassKey(CompoundFileWriter cf) 
    {
        // This is a linear scan of the root node's keys for one fixed key name.
        for (String key : (Iterable<String>) cf.getRoot().getKeys())
        {
            if (StringDecoder.decode(new byte[] {}).equals(key))
                return true;
        }

        return false;
    }
}
