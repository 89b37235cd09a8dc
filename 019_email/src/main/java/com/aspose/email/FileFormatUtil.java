package com.aspose.email;

import com.aspose.email.internal.core.Bytes;
import com.aspose.email.internal.b.CharHelper;
import com.aspose.email.internal.core.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;

import java.util.Iterator;

/** 
 Provides a utility class for email file format detection.
 The following file formats can be detected.
 
 - Outlook MSG and OFT formats
 - Unix mbox format
 - TNEF format
 - Outlook OLM, PST, OST
 - TGZ and NSF formats
 - EML, MHT, EMLX, ICS and VCF formats
*/
public class FileFormatUtil
{

	/** 
	 Detects the well known file formats from the given stream, not depending on MIME mail format or some content headers.
	 
	 This routine may work on some file formats that may also be contained inside MIME standard as attachments.
	 
	 @param input A stream from which content can be read.
	 @return A file format value that matches with the given input stream content.
	*/
	public static FileFormatInfo detectFileFormat(java.io.InputStream input)
	{
		return detectFormatOf(com.aspose.email.system.io.Stream.fromJava(input));
	}

	/** 
	 Detects the well known file formats from the given stream, not depending on MIME mail format or some content headers.
	 
	 This routine may work on some file formats that may also be contained inside MIME standard as attachments.
	 
	 @param input A stream from which content can be read.
	 @return A file format value that matches with the given input stream content.
	*/
	static FileFormatInfo detectFormatOf(com.aspose.email.system.io.Stream input)
	{
		if (input == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		}

		if (input.getLength() == 0)
		{
			return new FileFormatInfo(FileFormatType.Unknown); // empty stream.
		}

		input.seek(0, com.aspose.email.system.io.SeekOrigin.Begin);
		if (isOft(input))
		{
			return new FileFormatInfo(FileFormatType.Oft);
		}

		input.seek(0, com.aspose.email.system.io.SeekOrigin.Begin);
		if (isMsg(input))
		{
			return new FileFormatInfo(FileFormatType.Msg);
		}

		input.seek(0, com.aspose.email.system.io.SeekOrigin.Begin);
		if (isMbox(input))
		{
			return new FileFormatInfo(FileFormatType.Mbox);
		}

		input.seek(0, com.aspose.email.system.io.SeekOrigin.Begin);
		if (isTnef(input))
		{
			return new FileFormatInfo(FileFormatType.Tnef);
		}

		input.seek(0, com.aspose.email.system.io.SeekOrigin.Begin);
		if (isOlm(input))
		{
			return new FileFormatInfo(FileFormatType.Olm);
		}

		input.seek(0, com.aspose.email.system.io.SeekOrigin.Begin);
		if (isTgz(input))
		{
			return new FileFormatInfo(FileFormatType.Tgz);
		}

		input.seek(0, com.aspose.email.system.io.SeekOrigin.Begin);
		if (isNsf(input))
		{
			return new FileFormatInfo(FileFormatType.Nsf);
		}

		input.seek(0, com.aspose.email.system.io.SeekOrigin.Begin);
		int fileFormatType = detectOutlookStore(input);
		if (fileFormatType != FileFormatType.Unknown)
		{
			return new FileFormatInfo(fileFormatType);
		}

		input.seek(0, com.aspose.email.system.io.SeekOrigin.Begin);
		fileFormatType = detectTextFormat(input);

		input.seek(0, com.aspose.email.system.io.SeekOrigin.Begin);
		return new FileFormatInfo(fileFormatType);
	}

	/** 
	 Detects the well known file formats from the given stream, not depending on MIME mail format or some content headers.
	 
	 This routine may work on some file formats that may also be contained inside MIME standard as attachments.
	 
	 @param fileName The path of the file to check.
	 @return A file format value that matches with the given input stream content.
	*/
	public static FileFormatInfo detectFileFormat(String fileName)
	{
		com.aspose.email.system.io.FileStream istr = new com.aspose.email.system.io.FileStream(fileName, com.aspose.email.system.io.FileMode.Open, com.aspose.email.system.io.FileAccess.Read);
		try
		{
			return detectFormatOf(istr);
		}
		finally
		{
			if (istr != null)
			{
				istr.dispose();
			}
		}
	}

	/** 
	 Checks if file is a PST or OST store.
	 
	 @param istr The input stream.
	 @return FileFormatType.Pst, FileFormatType.Ost or FileFormatType.Unknown.
	*/
	private static int detectOutlookStore(com.aspose.email.system.io.Stream istr)
	{
		int ret = FileFormatType.Unknown;

		// the header starts with a 4-byte signature followed by
		// three 16-bit values at offsets 8, 10 and 12 that identify the store type
		if (istr.getLength() < 256)
		{
			// stream is too small to be valid storage
			return ret;
		}

		int headerLength = 14;
		byte[] header = new byte[headerLength];
		istr.read(header, 0, header.length);

		long sig = (long)BitConverter.toUInt32(header, 0);
		int osversion = BitConverter.toUInt16(header, 8) & 0xffff;
		int ostype = BitConverter.toUInt16(header, 10) & 0xffff;
		int clientappversion = BitConverter.toUInt16(header, 12) & 0xffff;

		if ((sig & 0xffffffffL) == 0x4E444221L)
		{
			// PST/OST signature
			if (osversion == 0x4D53 && (ostype == 0x0e || ostype == 0x0f || ostype == 0x17) && clientappversion == 0x13)
			{
				ret = FileFormatType.Pst;
			}
			else if (osversion == 0x4F53 && (ostype == 0x0e || ostype == 0x17 || ostype == 0x24) && (clientappversion == 0x0b || clientappversion == 0x0c))
			{
				ret = FileFormatType.Ost;
			}
		}

		return ret;
	}

	private static boolean isNsf(com.aspose.email.system.io.Stream input)
	{
		try
		{
			NsfStorage lnsf = new NsfStorage(input, null);
			if (lnsf.getHeader() != null)
			{
				long temp = lnsf.getHeader().getDatabaseInfo().getFileInfo().getSizeUnits();
				try
				{
					temp &= 0xFFFFFFFFl;
					long fileSize = temp * 0x100;
					if (((fileSize & 0xFFFFFFFFl) != (input.getLength())))
					{
						return false;
					}
					Iterator iterator = com.aspose.email.system.Enum.getValues(TypeHelper.typeOf(ResponseCodeEnum.class)).iterator();
					while (iterator.hasNext())
					{
						long respCode = (Long)iterator.next();
						if (lnsf.getHeader().getDatabaseInfo().getFileInfo().getCode() == respCode)
						{
							return true;
						}
					}
					return false;

				}
				catch (RuntimeException ex)
				{
					return false;
				}
			}
		}
		catch (RuntimeException ex)
		{
			return false;
		}
		return false;
	}

	static int detectTextFormat(com.aspose.email.system.io.Stream input)
	{
		int ret = FileFormatType.Unknown;

		// read first line
		java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();

		int b = -1;
		while (((b = input.readByte()) != -1) && (b != 0x0a) && (b != 0x0d))
		{
			buffer.write((byte)b);
		}

		TextEncoding textEncoding = HeaderBlock.detectEncoding(buffer.toByteArray());
		if (textEncoding.equals(TextEncoding.getUTF8()) || textEncoding.equals(TextEncoding.getUnicode()))
		{
			byte[] bomSignature = textEncoding.getPreamble();

			// check for vcf/ics using Unicode/UTF8
			String line = textEncoding.getString(buffer.toByteArray());
			line = StringHelper.substring(line, bomSignature.length - 1);

			if (StringHelper.startsWith(line, XorStringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags()))
			{
				// vcf file
				ret = FileFormatType.Vcf;
				return ret;
			}
			else if (StringHelper.startsWith(line, XorStringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags()) || StringHelper.startsWith(line, XorStringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags()))
			{
				// ics file
				ret = FileFormatType.Ics;
				return ret;
			}
		}
		else if (buffer.size() > 0)
		{
			String text = TextEncoding.getASCII().getString(buffer.toByteArray());
			if (StringHelper.startsWithOrdinal(text, XorStringDecoder.decode(new byte[]{})))
			{
				// ics file
				ret = FileFormatType.Ics;
				return ret;
			}
		}

		byte[] bytes = new byte[] {};
		long ratio = 0; // stream length divided by the number on the first line

		int[] tempOut_count = new int[] {0};
		boolean isNumber = IntHelper.tryParse(TextEncoding.getDefault().getString(buffer.toByteArray()), tempOut_count);
		int count = tempOut_count[0];
		if (isNumber)
		{
			// the first line is a number, as in emlx files
			ratio = count == 0 ? 1 : input.getLength() / count;
		}
		else
		{
			// a four-byte first line matching the signature is not a text format
			if (buffer.size() == 4 && ByteArrayUtils.bytesEqual(bytes, buffer.toByteArray()))
			{
				return FileFormatType.Unknown;
			}
			input.seek(0, com.aspose.email.system.io.SeekOrigin.Begin);
		}

		MimeParser parser = new MimeParser(input);
		MultipartEntity mime = parser.parseMessage();
		if (mime.getHeaders().size() > 0)
		{
			String contentTypeStr = mime.getHeaders().get_Item(XorStringDecoder.decode(new byte[]{}));
			if (!StringHelper.isNullOrEmpty(contentTypeStr))
			{
				if (StringHelper.startsWith(contentTypeStr, XorStringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags()))
				{

					ret = FileFormatType.Vcf;
					return ret;
				}
				else if (StringHelper.startsWith(contentTypeStr, XorStringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags()) || StringHelper.startsWith(contentTypeStr, XorStringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags()))
				{
					ret = FileFormatType.Ics;
					return ret;
				}
			}

			String from = mime.getHeaders().get_Item(XorStringDecoder.decode(new byte[]{}));
			if (!StringHelper.isNullOrEmpty(from))
			{
				// we have something that resembles a mail....
				if (ratio == 1)
				{
					// we have emlx
					ret = FileFormatType.Emlx;
					return ret;
				}

				if (!mime.getHeaders().contains("") && !mime.getHeaders().contains(XorStringDecoder.decode(new byte[]{})))
				{
					ret = FileFormatType.Mht;
					return ret;
				}

				// otherwise assume we have an EML file.
				ret = FileFormatType.Eml;
				return ret;
			}

			// otherwise, looks good as a MIME file, but we don't know the true file type.
			if (mime.getHeaders().contains(XorStringDecoder.decode(new byte[]{})) && mime.getHeaders().contains(XorStringDecoder.decode(new byte[]{})) && mime.getHeaders().contains(XorStringDecoder.decode(new byte[]{})))
			{
				ret = FileFormatType.Eml;
				return ret;
			}

		}


		return ret;
	}

	private static byte[] readLine(com.aspose.email.system.io.Stream istr)
	{
		java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();

		int val = 0;
		while ((val = istr.readByte()) != -1)
		{
			buffer.write((byte)val);
			if (val == '\n' || val == '\r')
			{
				break;
			}
		}

		// return immediately if buffer is empty.
		if (buffer.size() <= 0)
		{
			return null;
		}

		return buffer.toByteArray();
	}

	private static boolean startsWithFromLine(byte[] line)
	{
		if (line.length < 5)
		{
			return false;
		}

		// "From "
		return 0x46 == line[0] && 0x72 == line[1] && 0x6F == line[2] && 0x6D == line[3] && 0x20 == line[4];
	}

	private static boolean isTextBytes(byte[] line)
	{
		for (byte b : line)
		{
			if (!CharHelper.isWhiteSpace((char)(b & 0xff)) && b != '\n' && b != '\r')
			{
				return false;
			}
		}
		return true;
	}

	private static boolean isMbox(com.aspose.email.system.io.Stream input)
	{
		byte[] line;
		boolean isInHead = true; // as this is the mbox head.
		java.io.ByteArrayOutputStream message = new java.io.ByteArrayOutputStream();
		while ((line = readLine(input)) != null)
		{
			if (isInHead)
			{
				if (isTextBytes(line))
				{
					continue;
				}
				else if (startsWithFromLine(line))
				{
					isInHead = false;
					continue;
				}
				else
				{
					return false;
				}
			}
			else
			{
				if (startsWithFromLine(line))
				{
					break;
				}
				if (line.length == 1 && line[0] == '\n')
				{
					continue;
				}
				// collect the first message
				try
				{
					message.write(line);
				}
				catch (java.io.IOException ex)
				{
					throw new IllegalAccessError(ex.getMessage());
				}
			}
		}

		int msgFormatType;
		if (message.size() > 0)
		{
			com.aspose.email.system.io.MemoryStream messageStream = new com.aspose.email.system.io.MemoryStream(message.toByteArray());
			try
			{
				msgFormatType = detectTextFormat(messageStream);
			}
			finally
			{
				if (messageStream != null)
				{
					messageStream.dispose();
				}
			}
			if ((msgFormatType == FileFormatType.Eml) || (msgFormatType == FileFormatType.Mht))
			{
				return true;
			}
		}

		// the stream is taken as mbox only if the first message is in EML or Mht format.
		return false;
	}

	private static boolean isTnef(com.aspose.email.system.io.Stream input)
	{
		final long tnefSignature = 574529400L;

		// 4 bytes, 0x223e9f78
		byte[] tnefHeader = new byte[4];
		input.read(tnefHeader, 0, tnefHeader.length);
		input.seek(0, com.aspose.email.system.io.SeekOrigin.Begin);

		long sig = (long)BitConverter.toUInt32(tnefHeader, 0);
		if ((sig & 0xffffffffL) == tnefSignature)
		{
			// Yes we have tnef.
			return true;
		}
		else
		{
			return false;
		}
	}

	private static boolean isOft(com.aspose.email.system.io.Stream input)
	{
		if (!isOleHeader(input))
		{
			return false;
		}

		OleStorage oleStorage = new OleStorage(input);
		if (!matchesOleEntry(oleStorage))
		{
			return false;
		}

		return Bytes.areEqual(oleStorage.getRootEntry().getClassId(), new Bytes(XorStringDecoder.decode(new byte[]{})));
	}

	private static boolean matchesOleEntry(OleStorage oleStorage)
	{
		boolean hasNameId = false;
		for (String key : oleStorage.getRootEntry().getKeys())
		{
			if (XorStringDecoder.decode(new byte[]{}).equals(key))
			{
				hasNameId = true;
				break;
			}
		}

		if (!hasNameId)
		{
			return false;
		}

		return true;
	}

	static boolean isMsg(com.aspose.email.system.io.Stream input)
	{
		ArgumentValidator.requireNonNull(input, XorStringDecoder.decode(new byte[]{}));

		if (!isOleHeader(input))
		{
			return false;
		}

		OleStorage oleStorage = null;
		long currentPosition = input.getPosition();
		try
		{
			input.seek(0, com.aspose.email.system.io.SeekOrigin.Begin);
			oleStorage = new OleStorage(input);

			if (Bytes.areEqual(oleStorage.getRootEntry().getClassId(), new Bytes(XorStringDecoder.decode(new byte[]{}))))
			{
				return true;
			}

			return matchesOleEntry(oleStorage);
		}
		catch (RuntimeException ee)
		{
			throw new FileCorruptedException(XorStringDecoder.decode(new byte[]{}), ee);
		}
		finally
		{
			input.seek(currentPosition, com.aspose.email.system.io.SeekOrigin.Begin);
		}
	}

	private static boolean isOlm(com.aspose.email.system.io.Stream inputStream)
	{
		final long signature = 576460945644276560L;

		byte[] headerBytes = new byte[8];

		if (inputStream.read(headerBytes, 0, headerBytes.length) != headerBytes.length)
		{
			return false;
		}

		long header = (long)BitConverter.toInt64(headerBytes, 0);
		if (header != signature)
		{
			return false;
		}

		long offset = 0;
		int lastCharacter = 0;
		do
		{
			offset--;
			inputStream.seek(offset, com.aspose.email.system.io.SeekOrigin.End);

			int value = inputStream.readByte();
			// 13 = cr
			// 10 = lf
			lastCharacter = value;

		} while (lastCharacter == 13 || lastCharacter == 10);

		try
		{
			if (offset == inputStream.getLength())
			{
				return false;
			}

			inputStream.seek(-42, com.aspose.email.system.io.SeekOrigin.Current);

			byte[] cdBytes = new byte[42];
			int cdOffset = inputStream.read(cdBytes, 0, cdBytes.length);
			if (cdOffset == 0 || cdOffset < cdBytes.length)
			{
				return false;
			}

			if (BitConverter.toInt32(cdBytes, 0) != 0x07064b50)
			{
				return false;
			}

			if (BitConverter.toInt32(cdBytes, 20) != 0x06054b50)
			{
				return false;
			}

			long centralDirectoryOffset = (long)BitConverter.toInt64(cdBytes, 8);
			inputStream.seek(centralDirectoryOffset, com.aspose.email.system.io.SeekOrigin.Begin);

			byte[] localHeaderBytes = new byte[56];
			int localFileOffset = inputStream.read(localHeaderBytes, 0, localHeaderBytes.length);
			if (localFileOffset == 0 || localFileOffset < localHeaderBytes.length)
			{
				return false;
			}

			return BitConverter.toInt32(localHeaderBytes, 0) == 0x06064b50 ? true : false;
		}
		catch (RuntimeException e)
		{
			return false;
		}
	}

	private static boolean isTgz(com.aspose.email.system.io.Stream inputStream)
	{
		byte[] header = new byte[10];

		if (inputStream.read(header, 0, header.length) != header.length)
		{
			return false;
		}

		if ((header[0] & 0xff) == 31 && (header[1] & 0xff) == 139 && (header[2] & 0xff) == 8)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/** 
	 ole2 header
	*/
	private static boolean isOleHeader(com.aspose.email.system.io.Stream input)
	{
		final long signature = -2226271756974174256L;

		if (input.getLength() < 1536)
		{
			return false;
		}

		long position = input.getPosition();
		byte[] header = new byte[28];
		input.seek(0, com.aspose.email.system.io.SeekOrigin.Begin);
		input.read(header, 0, header.length);
		input.seek(position, com.aspose.email.system.io.SeekOrigin.Begin);

		// check signature
		if (BitConverter.toUInt64(header, 0) != signature)
		{
			return false;
		}

		// check for ole storage size, the value 3 is recoded for V3 storage with 512 bytes of sector size.
		// check for ole v4 with 4096 bytes of sector size.
		int osVersion = (int)BitConverter.toUInt16(header, 26) & 0xffff;
		if (osVersion == 4 || osVersion == 3)
		{
			return true;
		}
		return false;
	}

}
