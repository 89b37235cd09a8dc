package com.aspose.email;

import com.aspose.email.internal.b.BinaryValue;
import com.aspose.email.internal.b.CharClass;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.reflection.TypeUtils;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** 
 Utility class for detecting Outlook file format type.
*/
public class FileFormatUtil
{
	/** 
	 Detects if the data of the given stream is corresponding to an Outlook file format.
	 
	 @param stream The stream object that contains the Outlook file to parse.
	 @return The detected file format information.
	*/
	public static FileFormatInfo detectFileFormat(InputStream stream)
	{
		return detectFormat(Stream.fromJava(stream));
	}

	static FileFormatInfo detectFormat(Stream inputStream)
	{
		// Validate input stream
		if (inputStream == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		// Check if the stream length is zero; that is invalid format
		if (inputStream.getLength() == 0)
			return new FileFormatInfo(FileFormatType.Unknown);

		inputStream.seek(0, 0);
		if (isMsg(inputStream))
		{
			// Check if the given stream data corresponds to that of a *oft* file
			return new FileFormatInfo(FileFormatType.Oft);
		}

		// Reset streams position
		inputStream.seek(0, 0);
		if (isOst(inputStream) == true)
			return new FileFormatInfo(FileFormatType.Msg);

		// Reset streams position
		inputStream.seek(0, 0);
        if (isMbox(inputStream) == true)
			return new FileFormatInfo(FileFormatType.Mbox);

		// Reset streams position
		inputStream.seek(0, 0);
		if (isTnef(inputStream))
			return new FileFormatInfo(FileFormatType.Tnef);

		// Reset streams position
		inputStream.seek(0, 0);
		if (isOlm(inputStream))
			return new FileFormatInfo(FileFormatType.Olm);

		// Reset streams position
		inputStream.seek(0, 0);
		if (isGzip(inputStream))
			return new FileFormatInfo(FileFormatType.Tgz);

		// Reset streams position
		inputStream.seek(0, 0);
		if (isNsfFile(inputStream))
			return new FileFormatInfo(FileFormatType.Nsf);

		// Reset streams position
		inputStream.seek(0, 0);
		int pstOrOstFormat = detectPstOrOstFormat(inputStream);
		if (pstOrOstFormat != FileFormatType.Unknown)
			return new FileFormatInfo(pstOrOstFormat);

		// Reset streams position
		inputStream.seek(0, 0);
		int textFormat = detectTextFormat(inputStream);

		// Reset streams position
		inputStream.seek(0, 0);
		return new FileFormatInfo(textFormat);
	}

	/** 
	 Detects if the data of the given file is corresponding to an Outlook file format.
	 
	 @param filePath Path and name of the Outlook file to parse.
	 @return The detected file format information.
	*/
	public static FileFormatInfo detectFileFormat(String filePath)
	{
		FileStream fileStream = new FileStream(filePath, 3, 1);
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

	private static int detectPstOrOstFormat(Stream inputStream)
	{
		if (inputStream.getLength() < 256)
		{
			return FileFormatType.Unknown;
		}

		byte[] header = new byte[14];
		inputStream.read(header, 0, header.length);
		long ntHeaderMagic = (long)BitConverter.toUInt32(header, 0);
		int wVer = BitConverter.toUInt16(header, 8);
		int wVerClient = BitConverter.toUInt16(header, 10);
		int bPlatformCreate = BitConverter.toUInt16(header, 12);

		if (ntHeaderMagic == 0x4E444221)   // {'!','B', 'D', 'N'}
		{
			// PST and OST files
			if (wVer == 0x4D53            // 'SM'
					&& (wVerClient == 14 || wVerClient == 15 || wVerClient == 23)
					&& bPlatformCreate == 19)
			{
				return FileFormatType.Pst;
			}
			else if (wVer == 0x4F53           // 'SO'
					&& (wVerClient == 14 || wVerClient == 23 || wVerClient == 36)
					&& (bPlatformCreate == 11 || bPlatformCreate == 12))
			{
				return FileFormatType.Ost;
			}
		}

		return FileFormatType.Unknown;
	}

	private static boolean isNsfFile(Stream inputStream)
	{
		try
		{
			NsfStorage nsfStorage = new NsfStorage(inputStream, null);
			if (nsfStorage.getRoot() != null)
			{
				long nsfLength = (nsfStorage.getRoot().getEntry().getChild().getSize() & 0xFFFFFFFFL) * 256L & 0xFFFFFFFFL;
				if (nsfLength == inputStream.getLength())
				{
					for (Object item : com.aspose.email.system.Enum.getValues(TypeUtils.toType(ObjectKind.class)))
					{
						if (nsfStorage.getRoot().getEntry().getChild().getType() == (Long) item)
							return true;
					}
				}
			}		
			return false;
		}
		catch (RuntimeException e)
		{
			return false;
		}
	}

	static int detectTextFormat(Stream inputStream)
	{
		int line;

		// Read first line to detect encoding and check for version.
		ByteArrayOutputStream ms = new ByteArrayOutputStream();
		while ((line = inputStream.readByte()) != -1 && line != '\n' && line != '\r')
		{
			ms.write((byte)line);
		}

		TextEncoding textEncoding = MailHeaders.detectEncoding(ms.toByteArray());

		if (textEncoding.equals(TextEncoding.getUnicode()) || textEncoding.equals(TextEncoding.getUnicodeBigEndian()))
		{
			byte[] pre = textEncoding.getPreamble();
			String str = StringUtil.substring(textEncoding.decode(ms.toByteArray()), pre.length - 1);

			if (StringUtil.startsWith(str, StringDecoder.decode(new byte[] {}), CodePages.getDefaultEncodingIndex()))
			{
				return FileFormatType.Vcf;
			}
			else if (StringUtil.startsWith(str, StringDecoder.decode(new byte[] {}), CodePages.getDefaultEncodingIndex()) || StringUtil.startsWith(str, StringDecoder.decode(new byte[] {}), CodePages.getDefaultEncodingIndex()))
			{
				return FileFormatType.Ics;
			}
		}
		else if (ms.size() > 0 && StringUtil.startsWithText(TextEncoding.getUtf8().decode(ms.toByteArray()), StringDecoder.decode(new byte[] {})))
		{
			return FileFormatType.Ics;
		}

		byte[] empty = new byte[] {};
		int index = 0;
		long fileLength = 0;

		int[] parsed = new int[] {index};
		if (Int32Parser.tryParse(TextEncoding.getAscii().decode(ms.toByteArray()), parsed))
		{
			index = parsed[0];
			fileLength = index == 0 ? 1 : inputStream.getLength() / index;
		}
		else if (ms.size() == 4 && ByteArrayUtils.equalArrays(empty, ms.toByteArray()))
		{
			return FileFormatType.Unknown;
		}
		else
			inputStream.seek(0, 0);


		ParsedMessage message = new MessageReader(inputStream).readMessage();
		if (message.getHeaders().size() > 0)
		{
			String header = message.getHeaders().get_Item(StringDecoder.decode(new byte[] {}));

			if (!StringUtil.isNullOrEmpty(header))
			{
				if (StringUtil.startsWith(header, StringDecoder.decode(new byte[] {}), CodePages.getDefaultEncodingIndex()))
				{
					return FileFormatType.Vcf;
				}
				else if (StringUtil.startsWith(header, StringDecoder.decode(new byte[] {}), CodePages.getDefaultEncodingIndex()) || StringUtil.startsWith(header, StringDecoder.decode(new byte[] {}), CodePages.getDefaultEncodingIndex()))
				{
					return FileFormatType.Ics;
				}
			}

			if (!StringUtil.isNullOrEmpty(message.getHeaders().get_Item(StringDecoder.decode(new byte[] {}))))
			{
				if (fileLength == 1)
				{
					// if the leading byte count of the first line spans the stream, we have the Emlx format
					return FileFormatType.Emlx;
				}
				else if (message.getHeaders().contains("") || message.getHeaders().contains(StringDecoder.decode(new byte[] {})))
				{
					return FileFormatType.Eml;
				}
				else
				{
					return FileFormatType.Mht;
				}
			}
			else if (message.getHeaders().contains(StringDecoder.decode(new byte[] {})) && message.getHeaders().contains(StringDecoder.decode(new byte[] {})) && message.getHeaders().contains(StringDecoder.decode(new byte[] {})))
			{
				return FileFormatType.Eml;
			}				
		}

		return FileFormatType.Unknown;
	}

	private static byte[] readLine(Stream stream)
	{
		ByteArrayOutputStream ms = new ByteArrayOutputStream();
		int line;
		while ((line = stream.readByte()) != -1)
		{
			ms.write((byte)line);

			if (line == '\n' || line == '\r')
				break;
		}
		return ms.size() > 0 ? ms.toByteArray() : null;
	}

	private static boolean isMboxStart(byte[] lineData)
	{
		if (lineData.length < 5)
			return false;

		if ((lineData[0] & 0xFF) == 'F' && (lineData[1] & 0xFF) == 'r' && (lineData[2] & 0xFF) == 'o' &&
				(lineData[3] & 0xFF) == 'm' && (lineData[4] & 0xFF) == ' ')
			return true;

		return false;
	}

	private static boolean isPrintableText(byte[] lineData)
	{
		for (byte b : lineData)
		{
			char ch = (char)(b & 0xFF);
			if (!CharClass.isPrintable(ch) && (b & 0xFF) != '\n' && (b & 0xFF) != '\r')
			{
				return false;
			}
		}

		return true;
	}

	private static boolean isMbox(Stream stream)
	{
		byte[] lineData = null;

		boolean isFirstLine = true;
		ByteArrayOutputStream ms = new ByteArrayOutputStream();
		while ((lineData = readLine(stream)) != null)
		{
			if (isFirstLine)
			{
				if (!isPrintableText(lineData))
				{
					if (isMboxStart(lineData))
					{
						isFirstLine = false;
						continue;
					}

					return false;
				}
			}
			else
			{
				if (isMboxStart(lineData))
				{
					// stop at the next MBOX start
					break;
				}

				if (lineData.length == 1 && (lineData[0] & 0xFF) == '\n')
				{
					continue;
				}

				try
				{
					ms.write(lineData);
				}
				catch (IOException e)
				{
					throw new IllegalAccessError(e.getMessage());
				}
			}
		}

		if (ms.size() > 0)
		{
			Stream mStream = new MemoryStream(ms.toByteArray());
			try
			{
				// Detect the format of the first message
				int result = detectTextFormat(mStream);
				return result == FileFormatType.Eml || result == FileFormatType.Mht;
			}
			finally
			{
				if (mStream != null)
					mStream.dispose();
			}
		}

		return false;
	}

	private static boolean isTnef(Stream inputStream)
	{
		long tnefSign = 0x223e9f78;
		byte[] header = new byte[4];
		inputStream.read(header, 0, header.length);

		inputStream.seek(0, 0);
		if ((BitConverter.toUInt32(header, 0) & 0xFFFFFFFFL) != tnefSign)
			return false;

		return true;
	}

	private static boolean isMsg(Stream inputStream)
	{
		// Check for OLE signature first
		if (isOleHeader(inputStream) == false)
		{
			return false;
		}

		CompoundFile file = new CompoundFile(inputStream);
		if (hasRootEntry(file) == false)
		{
			return false;
		}
		// Compare the root entry with the expected value
		return BinaryValue.matches(file.getRoot().getEntry(), new BinaryValue(StringDecoder.decode(new byte[] {})));
	}

	// Checks the storage root keys
	private static boolean hasRootEntry(CompoundFile file)
	{
		return containsKey(file);
	}

	static boolean isOst(Stream inputStream)
	{
		// Validate input stream
		Preconditions.requireNonNull(inputStream, StringDecoder.decode(new byte[] {}));

		// At first, check for OLE signature
		if (isOleHeader(inputStream) == false)
		{
			return false;
		}

		// Back up read position
		long readPosition = inputStream.getPosition();

		try
		{
			inputStream.seek(0, 0);
			CompoundFile file = new CompoundFile(inputStream);
			if (BinaryValue.matches(file.getRoot().getEntry(), new BinaryValue(StringDecoder.decode(new byte[] {}))))
			{
				return true;
			}

			// Otherwise check the root storage keys
			return hasRootEntry(file);
		}
		catch (RuntimeException uex)
		{
			throw new FileCorruptedException(StringDecoder.decode(new byte[] {}), uex);
		}
		finally
		{
			// Restore the read position
			inputStream.seek(readPosition, 0);
		}
	}

	/** 
	 Checks the ZIP signatures of an OLM file.
	 
	 @param inputStream Stream whose data are to be checked.
	 @return true if the ZIP64 records are found.
	*/
	private static boolean isOlm(Stream inputStream)
	{
		byte[] signature = new byte[8];

		if (inputStream.read(signature, 0, signature.length) != signature.length)
			return false;

		if (BitConverter.toInt64(signature, 0) != 0x0800002D04034B50L) // => 0x50 0x4B 0x03 0x04 0x2D 0x00 0x00 0x08
			return false;

		// Start form the end of the stream
		long offset = 0;

		int b = 0;
		do
		{
			offset--;
			inputStream.seek(offset, 2);
			b = inputStream.readByte();
		} while (b == '\n' || b == '\r');

		try
		{
			if (offset == inputStream.getLength())
				return false;

			// Seek to the start of the Zip64 end of central directory locator
			inputStream.seek(-42, 1);

			byte[] header = new byte[42];
			int index = 0;
			int readCount = inputStream.read(header, index, header.length);
			if (readCount == 0 || readCount < header.length)
				return false;

			if (BitConverter.toInt32(header, 0) != 0x07064B50) // => 0x50 0x4B 0x06 0x07
				return false;

			if (BitConverter.toInt32(header, 20) != 0x06054B50) // => 0x50 0x4B 0x05 0x06
				return false;

			// Go to the Zip64 end of central directory record
			long centralDirectoryOffset = BitConverter.toInt64(header, 8);
			inputStream.seek(centralDirectoryOffset, 0);

			byte[] dirEntry = new byte[56];
			int entryCount = inputStream.read(dirEntry, 0, dirEntry.length);
			if (entryCount == 0 || entryCount < dirEntry.length)
				return false;

			if (BitConverter.toInt32(dirEntry, 0) != 0x06064B50) // => 0x50 0x4B 0x06 0x06
				return false;

			return true;
		}
		catch (RuntimeException e)
		{
			return false;
		}
	}

	private static boolean isGzip(Stream inputStream)
	{
		byte[] signature = new byte[10];

		if (inputStream.read(signature, 0, signature.length) != signature.length)
			return false;

		// ID1 = 1f
		// ID2 = 8b
		// CM = 08
		if ((signature[0] & 0xFF) != 0x1F || (signature[1] & 0xFF) != 0x8B || (signature[2] & 0xFF) != 0x08)
			return false;

		return true;
	}

	/** 
	 Identifies if the given stream starts with an OLE compound file header.
	 
	 @param inputStream Stream whose header data are to be checked.
	 @return true if the signature and the major version match.
	*/
	private static boolean isOleHeader(Stream inputStream)
	{
		// OLE files are made of at least 3 blocks of 512 bytes
		if (inputStream.getLength() < 512L * 3L)
		{
			return false;
		}

		// Back up read position
		long readPos = inputStream.getPosition();

		// Read the first 28 bytes of the OLE header
		byte[] header = new byte[28];
		inputStream.seek(0, 0);
		inputStream.read(header, 0, header.length);

		// Reset position to that was before testing
		inputStream.seek(readPos, 0);

		// Check for OLE signature
		long oleSignature = 0xE11AB1A1E011CFD0L;
		if (BitConverter.toUInt64(header, 0) != oleSignature)
		{
			return false;
		}

		// Offset: <b>26 </b> and Size: <b>2 </b> bytes
		// major version of the format used in this file
		int majorVersion = BitConverter.toUInt16(header, 26);

		// Only versions 3 and 4 are recognized
		if ((majorVersion) == 3 || (majorVersion) == 4)
			return true;
		else
			return false;
	}

	private static boolean containsKey(CompoundFile oleFile)
	{
		for (String key : oleFile.getRoot().getKeys())
		{
			if (StringDecoder.decode(new byte[] {}).equals(key))
				return true;
		}
		return false;
	}
}
