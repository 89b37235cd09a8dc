/*
 * Static helpers for mail-message conversion: byte searching and little-endian packing, GUID text
 * checks, identifying a buffer's format from its leading bytes, MAPI property tests on attachments
 * and messages, and parsing attachment and embedded-file records from memory streams. buildIdBytes
 * packs a date and a length-prefixed payload into an identifier blob, and extractPayloadString
 * takes a length at offset 36 and the payload from offset 40. getMessageText encodes a message
 * body. For RTF and HTML bodies it passes each qualifying image attachment or linked resource
 * through replaceImageReference, rescaleImage and readJpegSize, which swap a tag for size-prefixed
 * image data. Shared state is static: a charset name's position in encodingInfo drives both
 * getEncodingCode and getCharsetId.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.regex.Regex;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.h.ImageSize;
import com.aspose.email.internal.imaging.Image;
import com.aspose.email.internal.drawing.ImageFormat;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.binaryio.FileSystemPaths;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.util.Iterator;

class MailMessageUtils
{
	static int cachedCodePage = -1;

	private static final Regex compiledPattern = new Regex(ResourceStringDecoder.decode(new byte[]{}), 0);

	////#region Methods
	static boolean isGuid(String value)
	{
		// Accepts two GUID text forms: 36 characters grouped 8-4-4-4-12, or the same text wrapped
		// in braces for 38 characters. Surrounding whitespace is trimmed first, and null or empty
		// input gives false.
		if (StringHelper.isNullOrEmpty(value))
		{
			return false;
		}

		boolean hasValidLength;
		String str = StringHelper.trim(value);

		// The braced path is taken only when at least 38 characters are present. The closing brace
		// must then sit at index 37, with nothing after it.
		if ('{' == str.charAt(0) && str.length() >= 38)
		{
			hasValidLength = '}' == str.charAt(37) && 38 == str.length();
		}
		else
		{
			hasValidLength = 36 == str.length();
		}

		if (!hasValidLength)
		{
			return false;
		}

		// Dash positions are counted from the first hex digit, so with braces startIndex is 1 and
		// the dashes must be at 9, 14, 19 and 24.
		int startIndex = '{' == str.charAt(0) ? 1 : 0;
		boolean isGUID = '-' == str.charAt(startIndex + 8) && '-' == str.charAt(startIndex + 13) && '-' == str.charAt(startIndex + 18) && '-' == str.charAt(startIndex + 23);

		if (!isGUID)
		{
			return false;
		}

		// Every remaining character must be a hex digit or a dash
		int length = str.length() - startIndex;

		// Subtracting startIndex stops the scan before the closing brace. A braced string is
		// checked at indices 1 to 36, a bare one at 0 to 35.
		for (int i = startIndex; i < length; i++)
		{
			char ch = str.charAt(i);
			isGUID = ('A' <= ch && 'F' >= ch) || ('a' <= ch && 'f' >= ch) || ('0' <= ch && '9' >= ch) ||
				'-' == ch;
			if (!isGUID)
			{
				return false;
			}
		}

		return true;
	}

	static boolean isPrivateTag(long val)
	{
		// The upper 16 bits are the property id, and ids 0x8000 to 0xFFFE pass. For example,
		// 0x80010003 gives 0x8001 and true. The shift keeps the sign, so a negative input gives a
		// negative id and false.
		long tag = val >> 16;
		return tag >= 32768L && tag <= 65534L; // 0x8000 and 0xfffe
	}

	static byte[] longToBytes(long val)
	{
		// Keeps only the low 32 bits, least significant byte first: 0x12345678 becomes 78 56 34
		// 12.
		byte[] arr = new byte[4];
		arr[0] = (byte)(val & 0xff);
		arr[1] = (byte)((val & 0xff00) >> 8);
		arr[2] = (byte)((val & 0xff0000) >> 16);
		arr[3] = (byte)((val & 0xff000000) >> 24);
		return arr;
	}

	static byte[] longPairToBytes(long lsb, long msb)
	{
		// The halves use opposite byte orders. lsb is written little-endian into bytes 0 to 3 and
		// msb big-endian into bytes 4 to 7, so lsb 0x01020304 and msb 0x05060708 give 04 03 02 01
		// 05 06 07 08.
		byte[] arr = new byte[8];
		arr[0] = (byte)(lsb & 0xff);
		arr[1] = (byte)((lsb & 0xff00) >> 8);
		arr[2] = (byte)((lsb & 0xff0000) >> 16);
		arr[3] = (byte)((lsb & 0xff000000) >> 24);
		arr[4] = (byte)((msb & 0xff000000) >> 24);
		arr[5] = (byte)((msb & 0xff0000) >> 16);
		arr[6] = (byte)((msb & 0xff00) >> 8);
		arr[7] = (byte)(msb & 0xff);
		return arr;
	}

	// read 4 octet little-endian (low order byte is leftmost) unsigned integer
	static long readUInt32(byte[] bytes, int startIndex)
	{

		long val;

		// If fewer than four bytes remain from startIndex, ArgumentOutOfRangeException is thrown
		// instead of reading past the array.
		if (startIndex + 4 <= bytes.length)
		{
			// A shifted byte is an int that turns negative once bit 31 is set, and the cast to
			// long sign-extends it; the mask restores the unsigned value. Bytes 01 00 00 80 read
			// as 0x80000001, that is 2147483649.
			val = (long)((bytes[3 + startIndex] & 0xff) << 24) & 0xFFFFffFFL;
			val |= (long)((bytes[2 + startIndex] & 0xff) << 16) & 0xFFFFffFFL;
			val |= (long)((bytes[1 + startIndex] & 0xff) << 8) & 0xFFFFffFFL;
			val |= bytes[0 + startIndex] & 0xFF;

			return val & 0xFFFFffFFL;
		}
		else
		{
			throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
		}
	}

	static int indexOf(byte[] bytes, String str)
	{
		return indexOf(bytes, str, 0);
	}
	
	static Integer[] indexesOf(byte[] bytes, String str)
	{
		// Collects every start offset of the ASCII bytes of str, overlapping ones included,
		// because the search resumes one byte after each candidate: "aa" in "aaa" gives 0 and 1.
		List<Integer> list = new List<Integer>();
		byte[] arrBytes = Encodings.getAscii().getBytes(str);

		if (bytes.length < arrBytes.length)
		{
			return list.toArray(new Integer[0]);
		}

		// Candidates are the positions of the pattern's first byte, and each is then compared
		// against the whole pattern.
		int currOffset = Array.<Byte>indexOf(Array.boxing(bytes), arrBytes[0]);
		while (currOffset != -1)
		{
			// Once fewer bytes remain than the pattern holds, no later candidate can match, so the
			// offsets found so far are returned.
			if (bytes.length - currOffset < arrBytes.length)
			{
				return list.toArray(new Integer[0]);
			}
			boolean isFound = true;
			for (int i = 0; i < str.length(); i++)
			{
				if (bytes[currOffset + i] != arrBytes[i])
				{
					isFound = false;
					break;
				}
			}
			if (isFound)
			{
				list.addItem(currOffset);
			}
			currOffset = Array.<Byte>indexOf(Array.boxing(bytes), arrBytes[0], currOffset + 1);
		}

		return list.toArray(new Integer[0]);
	}

	static int indexOf(byte[] bytes, String str, int startIndex)
	{
		// Returns the first offset at or after startIndex where the ASCII bytes of str occur, or
		// -1. A buffer shorter than the pattern gives -1 without searching.
		byte[] arrBytes = Encodings.getAscii().getBytes(str);

		if (bytes.length < arrBytes.length)
		{
			return -1;
		}

		int currOffset = Array.<Byte>indexOf(Array.boxing(bytes), arrBytes[0], startIndex);
		while (currOffset != -1)
		{
			boolean isFound = true;
			for (int i = 0; i < str.length(); i++)
			{
				if (bytes[currOffset + i] != arrBytes[i])
				{
					isFound = false;
					break;
				}
			}
			if (isFound)
			{
				return currOffset;
			}
			// A failed candidate resumes the scan one byte further on, so overlapping prefixes are
			// still tried.
			currOffset = Array.<Byte>indexOf(Array.boxing(bytes), arrBytes[0], currOffset + 1);
		}

		return currOffset;
	}

	static String bytesToString(byte[] bytes, int index, int count)
	{
		// Copies count bytes from index and decodes them as ASCII; the caller must keep index +
		// count inside the array.
		byte[] content = new byte[count];
		com.aspose.email.internal.convert.ArrayCopier.copy(Array.boxing(bytes), index, Array.boxing(content), 0, count);
		return Encodings.getAscii().getString(content);
	}

	//Returns a string in which the first occurrence of oldValue is replaced with newValue.
	static String replaceFirst(String source, String oldValue, String newValue)
	{
		// Null or empty source gives an empty string, and an empty oldValue leaves source
		// unchanged. A null newValue simply deletes the match. For example, ("a-b-c", "-", "+")
		// gives "a+b-c".
		if (StringHelper.isNullOrEmpty(source))
		{
			return StringHelper.EMPTY;
		}

		if (StringHelper.isNullOrEmpty(oldValue))
		{
			return source;
		}

		if (StringHelper.isNullOrEmpty(newValue))
		{
			newValue = StringHelper.EMPTY;
		}

		int startInd = StringHelper.indexOf(source, oldValue, 0);
		if (startInd == -1)
		{
			return source;
		}
		//Cut old value
		return StringHelper.insert(StringHelper.remove(source, startInd, oldValue.length()), startInd, newValue);
	}

	static boolean matchesFirstExpression(String str)
	{
		// Null returns false without running the pattern; otherwise the result is Regex.isMatch on
		// the decoded pattern. The second to fourth variants differ only in their pattern and in
		// passing option value 66.
		if (str == null)
		{
			return false;
		}

		if (!Regex.isMatch(str, ResourceStringDecoder.decode(new byte[]{})))
		{
			return false;
		}
		return true;
	}

	static boolean matchesSecondExpression(String str)
	{
		if (str == null)
		{
			return false;
		}

		if (!Regex.isMatch(str, ResourceStringDecoder.decode(new byte[]{}), 66))
		{
			return false;
		}
		return true;
	}

	static boolean matchesThirdExpression(String str)
	{
		if (str == null)
		{
			return false;
		}

		if (!Regex.isMatch(str, ResourceStringDecoder.decode(new byte[]{}), 66))
		{
			return false;
		}
		return true;
	}

	static boolean matchesFourthExpression(String str)
	{
		if (str == null)
		{
			return false;
		}

		if (!Regex.isMatch(str, ResourceStringDecoder.decode(new byte[]{}), 66))
		{
			return false;
		}
		return true;
	}

	static byte[] getBytes(String str, int charset)
	{
		byte[] temp;
		// Charset 1 selects the Unicode encoding; every other value, including 0, falls back to
		// ASCII.
		if (charset == 1)
		{
			temp = Encodings.getUnicode().getBytes(str);
		}
		else
		{
			temp = Encodings.getAscii().getBytes(str);
		}
		return temp;
	}

	static byte[] getBytesByCodePage(String str)
	{
		TextAppender sb2 = new TextAppender();
		sb2.append(str);
		Encodings encoding = EncodingHelper.getEncodingByCodePage(sb2.getLength());
		sb2.clear();
		return encoding.getBytes(str);
	}

	static boolean hasCompatibleCodePage(MapiPropertyContainer container)
	{
		// A container without a usable locale property (code page 0) counts as compatible.
		// Otherwise both code pages are mapped to encodings and their ids compared, so two page
		// numbers that resolve to one encoding still match.
		int propertyCodePage = getCodePage(container);

		if (propertyCodePage > 0)
		{
			Encodings containerEncoding = EncodingHelper.getEncodingByCodePage(container.getCodePage());
			Encodings propertyEncoding = EncodingHelper.getEncodingByCodePage(propertyCodePage);

			return EncodingHelper.getCodePageId(containerEncoding) == EncodingHelper.getCodePageId(propertyEncoding);
		}

		return true;
	}

	static int getCodePage(MapiPropertyContainer container)
	{
		// The one-element array receives tryGetPropertyInt32's out value and stays 0 when the
		// property is absent.
		int[] propCodePageArray = new int[]{0};
		boolean isProp = container.tryGetPropertyInt32(1072758787L, propCodePageArray);
		int propCodePage = propCodePageArray[0];
		if (isProp)
		{
			try
			{
				// The integer property is used as a culture id and mapped to that culture's ANSI
				// code page. A RuntimeException from the lookup gives 0, the same as an absent
				// property.
				return com.aspose.email.internal.globalization.CultureInfoProvider.getCultureInfo(propCodePage).getTextInfo().getAnsiCodePage();
			}
			catch (RuntimeException exc)
			{
				return 0;
			}
		}

		return 0;
	}

	static byte[] buildMessageBytes(String subject, String fromName, String fromEmail)
	{
		// A null subject yields an empty array. Otherwise the subject is trimmed before it is
		// written and before it serves as the sender-name fallback.
		if (subject == null)
		{
			return new byte[0];
		}

		subject = StringHelper.trim(subject);

		List<byte[]> signature = new List<byte[]>();
		signature.add(new byte[] {});
		signature.add(SignatureDetector.signatureB);
		signature.add(new byte[] {});

		byte[] prefix = ByteUtils.concatAll(signature);
		// Sender name, sender address and subject are written in that order as Unicode bytes, each
		// followed by these two zero bytes.
		byte[] nullTerminator = new byte[] {0, 0};

		MemoryStream result = new MemoryStream();
		try
		{
			result.write(prefix, 0, prefix.length);

			// A null or empty sender name is replaced by the trimmed subject.
			if (StringHelper.isNullOrEmpty(fromName))
			{
				fromName = subject;
			}

			byte[] fromNameBytes = Encodings.getUnicode().getBytes(fromName);
			result.write(fromNameBytes, 0, fromNameBytes.length);
			result.write(nullTerminator, 0, nullTerminator.length);

			byte[] fromEmailBytes = Encodings.getUnicode().getBytes(fromEmail);
			result.write(fromEmailBytes, 0, fromEmailBytes.length);
			result.write(nullTerminator, 0, nullTerminator.length);

			byte[] subjectBytes = Encodings.getUnicode().getBytes(subject);
			result.write(subjectBytes, 0, subjectBytes.length);
			result.write(nullTerminator, 0, nullTerminator.length);

			return result.toArray();
		}
		finally
		{
			// Disposal happens only after toArray has copied the contents out.
			if (result != null)
			{
				result.dispose();
			}
		}
	}

	static boolean bytesStartWith(byte[] dataBuffer, byte[] valueBuffer, int length)
	{
		// Compares the first length bytes of both buffers. The same array, or a null on either
		// side, counts as a match. A length of 0 matches any pair, and a length beyond either
		// buffer gives false.
		if (dataBuffer == valueBuffer)
		{
			return true;
		}

		if ((dataBuffer == null) || (valueBuffer == null))
		{
			return true;
		}

		if (dataBuffer.length < length || valueBuffer.length < length)
		{
			return false;
		}

		for (int i = 0; i < length; i++)
		{
			if (dataBuffer[i] != valueBuffer[i])
			{
				return false;
			}
		}

		return true;
	}

	static void setStringProperty(long tag, String value, MapiMessageItemBase item)
	{
		// Use the Unicode string type when the store supports Unicode, otherwise the 8-bit string type.
		long typeNum = (item.isStoreUnicodeOk() ? 0x1FL : 0x1EL);
		MapiProperty property;
		// Keeps the property id from the high 16 bits and replaces the type word: tag 0x0037001F
		// on a non-Unicode store becomes 0x0037001E.
		long propTag = (tag & 0xFFFF0000L) | typeNum;

		if (!StringHelper.isNullOrEmpty(value))
		{
			property = MapiProperty.createMapiPropertyFromBytes(propTag, item.getStringEncoding().getBytes(value));
			item.setProperty(property);
		}
		else
		{
			// A null or empty value removes the property, but only under the computed tag, so a
			// copy stored with the other string type stays.
			item.getProperties().remove(propTag);
		}
	}

	static int getEncodingCode(byte[] summary)
	{
		// The detected name's position in encodingInfo selects the code: index 3 gives 0, index 0
		// gives 3, index 1 gives 1 and index 2 gives 4. Any other index gives -1.
		String charset = detectContentType(summary);

		switch (encodingInfo.indexOf(charset))
		{
			case 3:
				return 0;
			case 0:
				return 3;
			case 1:
				return 1;
			case 2:
				return 4;
		}

		return -1;
	}

	static String detectContentType(byte[] byteArray)
	{
		// Null or fewer than four bytes gives null, unlike the empty string returned for an
		// unrecognised buffer.
		if (byteArray == null ||
			byteArray.length < 4)
		{
			return null;
		}

		byte[] emptyTextSignature = Encodings.getAscii().getBytes("");
		byte[] textSignature = Encodings.getAscii().getBytes(ResourceStringDecoder.decode(new byte[]{}));
		byte[] firstMarker = new byte[]{};
		byte[] secondMarker = new byte[]{};
		byte[] thirdMarker = new byte[]{};
		byte[] fourthMarker = new byte[]{};
		byte[] fifthMarker = new byte[]{};
		byte[] longMarker = new byte[]{};
		// Converting the first four bytes to an unsigned int and back yields a four-byte copy of
		// them, so the prefix tests below see at most four bytes.
		byte[] headerBytes = BitConverter.getBytesUInt32(BitConverter.toUInt32(byteArray, 0));

		// Tests run in a fixed order and the first match decides. The four-byte prefixes come
		// first, then isSupportedBinary, isFormatD and hasSignatureA, then an eight-byte prefix
		// that is tried only when at least eight bytes exist.
		if (bytesStartWith(headerBytes, emptyTextSignature, emptyTextSignature.length))
		{
			return ResourceStringDecoder.decode(new byte[]{});
		}
		else if (bytesStartWith(headerBytes, textSignature, textSignature.length))
		{
			return ResourceStringDecoder.decode(new byte[]{});
		}
		else if (bytesStartWith(headerBytes, firstMarker, firstMarker.length)
			|| bytesStartWith(headerBytes, secondMarker, secondMarker.length))
		{
			return ResourceStringDecoder.decode(new byte[]{});
		}
		else if (bytesStartWith(headerBytes, thirdMarker, thirdMarker.length)
			|| bytesStartWith(headerBytes, fourthMarker, fourthMarker.length)
			|| bytesStartWith(headerBytes, fifthMarker, fifthMarker.length))
		{
			return ResourceStringDecoder.decode(new byte[]{});
		}

		// check binary
		else if (isSupportedBinary(byteArray))
		{
			return ResourceStringDecoder.decode(new byte[]{});
		}

		else if (isFormatD(byteArray))
		{
			return ResourceStringDecoder.decode(new byte[]{});
		}

		else if (hasSignatureA(byteArray))
		{
			return ResourceStringDecoder.decode(new byte[]{});
		}

		else if (byteArray.length >= 8 && bytesStartWith(BitConverter.getBytesUInt64(BitConverter.toUInt64(byteArray, 0)), longMarker, longMarker.length))
		{
			return ResourceStringDecoder.decode(new byte[]{});
		}
		else
		{
			// Input of four or more bytes that passes none of the checks gives the empty string.
			return StringHelper.EMPTY;
		}
	}

	public static boolean hasSignatureA(byte[] bytes)
	{
		// Reads two unsigned 32-bit values, from offsets 0 and 4, and both must equal fixed
		// constants. The stream is disposed in finally whatever the outcome.
		final MemoryStream inputStream = new MemoryStream(bytes);
		try
		{
			com.aspose.email.internal.io.BinaryReader s = new com.aspose.email.internal.io.BinaryReader(inputStream);

			// PNG signature, first part
			if (s.readUInt32() != 1196314761L)
			{
				return false;
			}

			// PNG signature, second part
			if (s.readUInt32() != 169478669L)
			{
				return false;
			}

			return true;
		}
		finally
		{
			if (inputStream != null)
			{
				inputStream.dispose();
			}
		}
	}

	public static boolean isSupportedBinary(byte[] bytes)
	{
		// Either layout counts, and isFormatC runs only when isFormatB fails.
		return isFormatB(bytes)
			|| isFormatC(bytes);
	}

	public static boolean isFormatB(byte[] bytes)
	{
		// Examines the first 18 bytes. The 16-bit value at offset 0 must be 0 or 1, the one at
		// offset 2 must be 9, and the one at offset 16 must be 0.
		final MemoryStream inputStream = new MemoryStream(bytes);
		try
		{
			com.aspose.email.internal.io.BinaryReader s = new com.aspose.email.internal.io.BinaryReader(inputStream);

			short marker = s.readInt16();
			if (marker != 0 && marker != 1)
			{
				return false;
			}

			if (s.readInt16() != 9)
			{
				return false;
			}
			// Skip the fields that are not checked
			s.readInt16();
			s.readInt32();
			s.readInt16();
			s.readInt32();

			// The four reads above cover offsets 4 to 15 (2 + 4 + 2 + 4 bytes), so this value
			// comes from offsets 16 and 17.
			if (s.readInt16() != 0)
			{
				return false;
			}

			return true;
		}
		finally
		{
			if (inputStream != null)
			{
				inputStream.dispose();
			}
		}
	}

	public static boolean isFormatC(byte[] bytes)
	{
		// Passes when the unsigned 32-bit value at offset 0 equals the constant and the 16-bit
		// value at offset 4 is zero.
		final MemoryStream inputStream = new MemoryStream(bytes);
		try
		{
			com.aspose.email.internal.io.BinaryReader s = new com.aspose.email.internal.io.BinaryReader(inputStream);

			long marker = s.readUInt32();

			if (marker != 2596720087L)
			{
				return false;
			}

			if (s.readInt16() != 0)
			{
				return false;
			}

			return true;
		}
		finally
		{
			if (inputStream != null)
			{
				inputStream.dispose();
			}
		}
	}

	public static boolean isFormatD(byte[] bytes)
	{
		final MemoryStream inputStream = new MemoryStream(bytes);
		try
		{
			com.aspose.email.internal.io.BinaryReader s = new com.aspose.email.internal.io.BinaryReader(inputStream);

			// Short-circuit order matters. The first value must be 1 before the length is checked,
			// and the length of at least 44 guarantees that offsets 40 to 43 exist before the
			// seek.
			if (s.readUInt32() != 1L || s.getBaseStream().getLength() < 44L)
			{
				return false;
			}

			s.getBaseStream().setPosition(40L);

			long mag = s.readUInt32();

			// Only offsets 0 and 40 decide the result; bytes 4 to 39 are never inspected.
			return mag == 1179469088L;
		}
		finally
		{
			if (inputStream != null)
			{
				inputStream.dispose();
			}
		}
	}

	public static boolean isInlineAttachment(MapiAttachment item, MapiMessageItemBase messageItem)
	{
		// The answer depends on the body type. Plain-text bodies never have inline attachments,
		// and RTF bodies depend on the attach method alone. HTML bodies combine the attachment
		// flags with several string properties. Any other body type throws
		// ArgumentOutOfRangeException.
		switch (messageItem.getBodyType())
		{
			case BodyContentType.PlainText:
				return false;

			case BodyContentType.Html:
				// Attachment flags
				if (item.getProperties().containsKey(924057603L))
				{
					// Tag 924057603 is 0x37140003, and bits 1 and 4 are tested. Flags 5 has both
					// bits set, while flags 2 has neither and falls through to the string
					// comparison in the else branch.
					Long attachFlag = item.getPropertyLong(924057603L);
					if (attachFlag != null && (((attachFlag.longValue() & 4L) == 4L)
							|| ((attachFlag.longValue() & 1L) == 1L)))
					{
						// 923926558 and 923926559 are 0x3712001E and 0x3712001F: one property id
						// with the 8-bit and Unicode string types that setStringProperty chooses
						// between. The 8-bit form wins when both exist.
						if (item.getProperties().containsKey(923926558L) ||
								item.getProperties().containsKey(923926559L))
						{
							String contentID = item.getProperties().containsKey(923926558L)
									? item.getProperties().get_Item(923926558L).getString()
									: item.getProperties().get_Item(923926559L).getString();

							// Checking if body contains contentID string.
							if (StringHelper.contains(messageItem.getBodyHtml(), contentID))
							{
								return true;
							}
							// Checking if body contains unescaped contentID string.
							else if (HttpUtility.unescapeHtml(messageItem.getBodyHtml()).contains(contentID))
							{
								return true;
							}
						}

						// Whether or not the content id was found, either string form of property
						// 0x3713 is enough to mark a flagged attachment as inline.
						if (item.getProperties().containsKey(923992094L) ||
								item.getProperties().containsKey(923992095L))
						{
							return true;
						}
					}
					else if ((item.getProperties().containsKey(924188703L) && ResourceStringDecoder.decode(new byte[]{}).equals(item.getPropertyString(924188703L)))
							|| (item.getProperties().containsKey(924188702L) && ResourceStringDecoder.decode(new byte[]{}).equals(item.getPropertyString(924188702L))))
					{
						// When the flags exist but neither bit is set, or the value is null, the
						// attachment is inline only if either string form of property 0x3716
						// equals a fixed value.
						return true;
					}
				}
				else if ((item.getProperties().containsKey(924188703L) && ResourceStringDecoder.decode(new byte[]{}).equals(item.getPropertyString(924188703L)))
						|| (item.getProperties().containsKey(924188702L) && ResourceStringDecoder.decode(new byte[]{}).equals(item.getPropertyString(924188702L))))
				{
					// Without a flags property, this 0x3716 comparison is the only test.
					return true;
				}

				return false;

			case BodyContentType.Rtf:
				// Attach method
				if (item.getProperties().containsKey(923074563L))
				{
					// Tag 923074563 is 0x37050003. Only attach method 6 makes an RTF attachment
					// inline, and a missing or null value gives false.
					return item.getPropertyLong(923074563L) != null && item.getPropertyLong(923074563L).longValue() == 6L;
				}

				return false;

			default:
				throw new ArgumentOutOfRangeException();
		}
	}

	static byte[] newMessageIdBytes()
	{
		// The text form of a fresh GUID becomes the payload, and the current time becomes the
		// date.
		return buildIdBytes(GuidGenerator.newGuid().toString());
	}

	static byte[] buildIdBytes(String messageId)
	{
		return buildIdBytes(DateTime.getNow().Clone(), messageId);
	}

	static byte[] buildIdBytes(DateTime outlookDate, String messageId)
	{
		// Concatenates, in order: the version bytes, four zero bytes, an eight-byte date field,
		// eight zero bytes, the payload length as a 32-bit int, and the payload itself. data
		// starts as null, so the first concat receives null on one side.
		byte[] data = null;
		byte[] version = new byte[] { };
		byte[] flags = Encodings.getUtf8().getBytes(messageId);

		// The payload is the UTF-8 bytes of messageId unless isFiveCharString accepts the text and
		// GuidGenerator parses it. Any Throwable from parsing is swallowed, keeping the UTF-8
		// bytes.
		if (isFiveCharString(messageId))
		{
			try
			{
				flags = new GuidGenerator(messageId).toByteArray();
			}
			catch (Throwable e)
			{

			}
		}

		data = ByteArrayHelper.concat(data, version);
		data = ByteArrayHelper.concat(data, new byte[] { 0, 0, 0, 0 });

		// DateTime.MinValue writes eight zero bytes; any other date writes the data of the
		// property that createDateTimeProperty builds for tag 0x30070040.
		if (DateTime.op_Equality(outlookDate, DateTime.MinValue))
		{
			data = ByteArrayHelper.concat(data, new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 });
		}
		else
		{
			data = ByteArrayHelper.concat(data,
				MapiProperty.createDateTimeProperty(0x30070040L, outlookDate.Clone()).getData());
		}

		data = ByteArrayHelper.concat(data, new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 });
		// The length is taken after the optional GUID substitution, so it always matches the bytes
		// written after it.
		data = ByteArrayHelper.concat(data, BitConverter.getBytesInt32(flags.length));
		data = ByteArrayHelper.concat(data, flags);

		return data;
	}

	private static boolean isFiveCharString(String str)
	{
		// split("") on a non-empty string yields one element per character, so this is true
		// exactly for five-character strings; an empty string yields one empty element.
		String[] arr = str.split("");
		return arr.length == 5;
	}

	static String encodeIdString(String messageId)
	{
		// Builds the id bytes with the current time and turns them into a string through
		// ByteStringConverter.
		return com.aspose.email.internal.core.ByteStringConverter.convert(buildIdBytes(messageId));
	}

	// Reads the payload stored after the 40-byte header, as a GUID when possible.
	static String extractPayloadString(byte[] inputBytes)
	{
		String messageId = StringHelper.EMPTY;
		byte[] extracted = null;

		// The size is a 32-bit int at offset 36. A 56-byte input with size 16 yields bytes 40 to
		// 55, returned as GUID text when GuidGenerator accepts them and as UTF-8 otherwise. Under
		// 40 bytes, a size below 1, or a size beyond what follows offset 40 all give the empty
		// string.
		if (inputBytes != null && inputBytes.length >= 40)
		{
			int size = BitConverter.toInt32(inputBytes, 36);
			if (size >= 1 && inputBytes.length - 40 >= size)
			{
				extracted = new byte[size];
				Array.copy(Array.boxing(inputBytes), 40, Array.boxing(extracted), 0, extracted.length);

				try
				{
					return new GuidGenerator(extracted).toString();
				}
				catch (RuntimeException ex)
				{
					return Encodings.getUtf8().getString(extracted);
				}
			}
			else
			{
				return messageId;
			}
		}
		else
		{
			return messageId;
		}
	}

	static String joinAddresses(MailAddressCollection mailAddresses, boolean showOriginalString)
	{
		// A non-empty display name wins for each address. Otherwise showOriginalString chooses
		// between the original address string, passed through StringHelper.replace, and the bare
		// address. One character is cut from the end when the buffer is non-empty.
		TextBuffer sb = new TextBuffer(100);

		for (int i = 0; i < mailAddresses.size(); i++)
		{
			String userName = mailAddresses.get_Item(i).getDisplayName();

			if (userName.length() > 0)
			{
				sb.append(userName).append("");
			}
			else if (showOriginalString)
			{
				sb.append(StringHelper.replace(mailAddresses.get_Item(i).getOriginalAddressString(), "", " "))
					.append("");
			}
			else
			{
				sb.append(mailAddresses.get_Item(i).getAddress()).append("");
			}
		}

		if (sb.getLength() > 0)
		{
			sb.setLength(sb.getLength() - 1);
		}

		return sb.toString();
	}

	static String getTextBody(MailMessage msg)
	{
		// A non-empty body is returned at once. Otherwise only the first alternate view with the
		// matching media type is read, since the method returns inside the loop; no match gives
		// the empty string.
		String res = msg.getBody();

		if (!StringHelper.isNullOrEmpty(res))
		{
			return res;
		}

		for (int cnt = 0; cnt < msg.getAlternateViews().size(); cnt++)
		{
			if (StringHelper.compare(msg.getAlternateViews().get_Item(cnt).getContentType().getMediaType(),
				ResourceStringDecoder.decode(new byte[]{})) == 0)
			{
				try
				{
					// The view's own encoding is used when it has one, UTF-8 otherwise.
					Encodings enc = msg.getAlternateViews().get_Item(cnt).getData2().getValue();
					if (enc == null)
					{
						enc = Encodings.getUtf8();
					}

					msg.getAlternateViews().get_Item(cnt).reset();
					StreamReader sr = new StreamReader(msg.getAlternateViews().get_Item(cnt).getStream(), enc);
					return sr.readToEnd();
				}
				finally
				{
					// The finally block rewinds the stream to 0 even when reading throws. A
					// failure while rewinding is ignored, so it cannot replace the result or the
					// original exception.
					try
					{
						msg.getAlternateViews().get_Item(cnt).getStream().seek(0L, 0);
					}
					catch (RuntimeException ex)
					{
					}
				}
			}
		}

		return StringHelper.EMPTY;
	}

	static String getHtmlText(MailMessage msg)
	{
		// Follows the same steps as getTextBody, starting from the HTML body and matching its own
		// media-type value.
		String res = msg.getHtmlBody();

		if (!StringHelper.isNullOrEmpty(res))
		{
			return res;
		}

		for (int cnt = 0; cnt < msg.getAlternateViews().size(); cnt++)
		{
			if (StringHelper.compare(msg.getAlternateViews().get_Item(cnt).getContentType().getMediaType(),
				ResourceStringDecoder.decode(new byte[]{})) == 0)
			{
				try
				{

					Encodings enc = msg.getAlternateViews().get_Item(cnt).getData2().getValue();
					if (enc == null)
					{
						enc = Encodings.getUtf8();
					}

					msg.getAlternateViews().get_Item(cnt).reset();
					StreamReader sr = new StreamReader(msg.getAlternateViews().get_Item(cnt).getStream(), enc);
					return sr.readToEnd();
				}
				finally
				{
					try
					{
						msg.getAlternateViews().get_Item(cnt).getStream().seek(0L, 0);
					}
					catch (RuntimeException ex)
					{
					}
				}
			}
		}

		return StringHelper.EMPTY;
	}

	static byte[] getMainViewBytes(MailMessage msg)
	{
		// Returns the whole stream of the first alternate view whose media type matches ignoring
		// case. Gives null when no view matches or that view has no stream. The loop stops at the
		// first match either way and leaves the stream positioned after the bytes read.
		byte[] res = null;

		Iterator<AlternateView> itr = msg.getAlternateViews().iterator();
		while (itr.hasNext())
		{
			AlternateView alternateView = itr.next();
			if (StringHelper.compare(alternateView.getContentType().getMediaType(),
				ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase) != 0)
			{
				continue;
			}

			if (alternateView.getStream() != null)
			{
				// The stream length is cast to int, so the content must fit in one array.
				res = new byte[(int)alternateView.getStream().getLength()];
				alternateView.getStream().seek(0L, 0);
				alternateView.getStream().read(res, 0, res.length);
			}

			break;
		}

		return res;
	}

	static DateTime getLatestDate(MailMessage msg)
	{
		// latest starts at DateTime.MinValue and is returned as is when the header list is missing
		// or holds no qualifying date. Dates at or before dt2, the zero file time, are ignored.
		DateTime latest = DateTime.MinValue.Clone(), dt2 = DateTime.fromFileTime(0).Clone();
		List headerElements = msg.getHeaders().getList(HeaderNames.getName(27));

		if (headerElements == null)
		{
			return latest;
		}

		Iterator itr = headerElements.iterator();
		while (itr.hasNext())
		{
			// Entries that are not DateHeaderValue cast to null and are skipped.
			DateHeaderValue headerElement = com.aspose.email.internal.ky.TypeConverter.safeCast(itr.next(), DateHeaderValue.class);
			if (headerElement == null)
			{
				continue;
			}

			if (headerElement.getDate() != null && DateTime.op_GreaterThan(headerElement.getDate(), dt2) && DateTime.op_GreaterThan(headerElement.getDate(), latest))
			{
				// CloneTo copies the value into the existing latest instance, so the running
				// maximum is updated in place.
				headerElement.getDate().CloneTo(latest);
			}
		}

		return latest;
	}

	static String decodeWithFallback(String value, String fallbackValue)
	{

		String result = null;
		// value is tried first through encodeTextDefault, and only when non-empty. If that yields
		// null or throws, fallbackValue goes through encode, again only when non-empty. If both
		// yield nothing, a fixed default is returned, so the result is never null.
		if (value.length() > 0)
		{
			try
			{
				result = RtfConverter.encodeTextDefault(value);
			}
			catch (RuntimeException exe)
			{
			}
		}
		if (result == null && fallbackValue.length() > 0)
		{
			try
			{
				result = RtfConverter.encode(fallbackValue);
			}
			catch (RuntimeException exe)
			{
			}
		}
		return (result == null ? ResourceStringDecoder.decode(new byte[]{}) : result);
	}

	public static String normalizeText(String text)
	{
		// Matches of the first pattern are deleted, then a second pattern is replaced in two
		// passes.
		String normalText = Regex.replace(text, ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY, 66);
		String pattern = ResourceStringDecoder.decode(new byte[]{});
		String replacement = ResourceStringDecoder.decode(new byte[]{});
		normalText = Regex.replace(normalText, pattern, replacement, 66);
		// This identical pass runs on the first pass's output, so it also catches matches that
		// overlapped or were formed by the first replacements.
		normalText = Regex.replace(normalText, pattern, replacement, 66);

		return normalText;
	}

	private static String cleanText(String body)
	{
		// Normalization runs only when the body contains the marker text. The three literal
		// replacements after it always run, in order, each on the previous result.
		if (StringHelper.contains(body, ResourceStringDecoder.decode(new byte[]{})))
		{
			body = normalizeText(body);
		}

		body = StringHelper.replace(body, ResourceStringDecoder.decode(new byte[]{}), "");
		body = StringHelper.replace(body, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		return StringHelper.replace(body, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
	}

	private static String cleanFinalText(String finalText)
	{

		// One regex deletion, four literal replacements and a final regex replacement run in
		// sequence. Each step sees the previous output, so reordering them can change the result.
		finalText = Regex.replace(finalText, ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
		finalText = StringHelper.replace(finalText, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		finalText = StringHelper.replace(finalText, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		finalText = StringHelper.replace(finalText, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		finalText = StringHelper.replace(finalText, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		finalText = Regex.replace(finalText, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), 66);
		return finalText;
	}

	public static String getMessageText(MailMessage msg)
	{
		String finalText;

		// A null body gives the empty string even for HTML messages, whose HTML body is what gets
		// converted.
		if (msg.getBody() == null)
		{
			return StringHelper.EMPTY;
		}

		switch (msg.getBodyType())
		{
			case BodyContentType.PlainText:
				finalText = RtfConverter.encode(msg.getBody());
				break;

			case BodyContentType.Rtf:
				// RTF bodies get attachments embedded but not linked resources.
				finalText = embedAttachments(msg.getAttachments(), msg.getBody());
				break;

			case BodyContentType.Html:
				// HTML is cleaned and encoded with the message encoding before anything is
				// embedded, so tags are searched in the encoded text.
				String htmlBody = RtfConverter.encodeText(cleanText(msg.getHtmlBody()), msg.getMessageEncoding());
				htmlBody = embedAttachments(msg.getAttachments(), htmlBody);
				htmlBody = embedLinkedResources(msg.getLinkedResources(), htmlBody);

				//Process Alternate Views to embed Linked resources
				Iterator<AlternateView> itr = msg.getAlternateViews().iterator();
				// Each alternate view's linked resources are embedded into the same text after the
				// message-level ones.
				while (itr.hasNext())
				{
					AlternateView view = itr.next();
					htmlBody = embedLinkedResources(view.getLinkedResources(), htmlBody);
				}

				finalText = htmlBody;
				break;

			default:
				throw new ArgumentOutOfRangeException();
		}

		// All three branches finish through cleanFinalText.
		return cleanFinalText(finalText);
	}

	private static String embedAttachments(AttachmentCollection attachments, String htmlText)
	{
		String embedTag;
		Iterator<Attachment> itr = attachments.iterator();
		while (itr.hasNext())
		{
			Attachment current = itr.next();

			// An attachment is embedded only if it has a content type whose media type starts with
			// the fixed prefix, a content id, and a non-empty stream. Its disposition type must
			// also differ from the excluded one.
			if (current.getContentType() == null ||
				!current.getContentType().getMediaType().startsWith(ResourceStringDecoder.decode(new byte[]{})) ||
				StringHelper.isNullOrEmpty(current.getContentId()) ||
				current.getStream() == null ||
				current.getStream().getLength() <= 0 ||
				ResourceStringDecoder.decode(new byte[]{}).equals(current.getContentDisposition().getDispositionType()))
			{
				continue;
			}

			embedTag = ResourceStringDecoder.decode(new byte[]{}) + current.getContentId();
			byte[] data = new byte[(int)current.getStream().getLength()];

			// The stream is rewound only if it is not already at 0, and it is left at its end
			// after reading.
			if (current.getStream().getPosition() != 0)
			{
				current.getStream().seek(0L, 0);
			}

			current.getStream().read(data, 0, data.length);

			htmlText = replaceImageReference(htmlText, embedTag, current.getContentType().getMediaType(), data);
		}

		return htmlText;
	}

	/**
	 * Embeds the data of the matching linked resources into the text.
	 *
	 * @param embeddedFiles - linked resources to embed
	 * @param htmlText      - source text
	 * @return updated text
	 */
	private static String embedLinkedResources(LinkedResourceCollection embeddedFiles, String htmlText)
	{
		String embedTag;
		Iterator<LinkedResource> itr = embeddedFiles.iterator();
		while (itr.hasNext())
		{
			LinkedResource embedFile = itr.next();
			// A resource is skipped if it lacks a content type or content id, has an empty stream,
			// or carries either excluded content-type name. It is also skipped if its media type
			// ends in neither accepted suffix.
			if (embedFile.getContentType() == null ||
				StringHelper.isEqual(embedFile.getContentType().getName(), ResourceStringDecoder.decode(new byte[]{})) ||
				StringHelper.isEqual(embedFile.getContentType().getName(), ResourceStringDecoder.decode(new byte[]{})) ||
				StringHelper.isNullOrEmpty(embedFile.getContentId()) ||
				embedFile.getStream() == null ||
				embedFile.getStream().getLength() <= 0 ||
				(!StringHelper.endsWith(embedFile.getContentType().getMediaType(), ResourceStringDecoder.decode(new byte[]{})) &&
					(!StringHelper.endsWith(embedFile.getContentType().getMediaType(), ResourceStringDecoder.decode(new byte[]{})))))
			{
				continue;
			}

			embedTag = StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), embedFile.getContentId()});
			byte[] data = new byte[(int)embedFile.getStream().getLength()];
			if (embedFile.getStream().getPosition() != 0)
			{
				embedFile.getStream().seek(0L, 0);
			}

			embedFile.getStream().read(data, 0, data.length);

			htmlText = replaceImageReference(htmlText, embedTag, embedFile.getContentType().getMediaType(), data);
		}
		return htmlText;
	}

	private static String rescaleImage(String htmlText, byte[] data, String embedTag)
	{
		// Returns the text that replaces the tag, or null to leave the text unchanged. The image
		// is first re-encoded as JPEG. An ArgumentException from saving returns null, while any
		// other exception from loading or saving falls back to the original bytes.
		TextBuffer rtfStringBuilder = new TextBuffer();
		byte[] dataRescaled;
		MemoryStream outputStream = new MemoryStream();
		try
		{
			MemoryStream sourceStream = new MemoryStream(data);
			try
			{
				Image image = Image.fromStream(sourceStream);
				try
				{
					image.save(outputStream, ImageFormat.getJpeg());
				}
				catch (ArgumentException ex)
				{
					// Returning here still runs the finally blocks, which dispose the image and
					// both streams.
					return null;
				}
				finally
				{
					if (image != null)
					{
						image.dispose();
					}
				}

				dataRescaled = outputStream.toArray();
			}
			catch (Exception ex)
			{
				dataRescaled = data;
			}
			finally
			{
				if (sourceStream != null)
				{
					sourceStream.dispose();
				}
			}
		}
		finally
		{
			if (outputStream != null)
			{
				outputStream.dispose();
			}
		}

		MemoryStream ms = new MemoryStream(dataRescaled);
		// readJpegSize gives 0 by 0 when the bytes lack its expected header, as can happen when
		// the original bytes were kept.
		ImageSize imageSize = readJpegSize(ms);
		ImageSize sizeInTwips = imageSize.toTwips();
		// Twips are scaled by 96 / 8 = 12, so a width of 1440 twips becomes 17280.0 before
		// formatting.
		String w = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{Float.valueOf((float)sizeInTwips.getWidth() * 96 / 8.0f)});
		String h = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{Float.valueOf((float)sizeInTwips.getHeight() * 96 / 8.0f)});

		// The size prefix is added only if the text does not already hold the formatted width,
		// height and tag together.
		if (!StringHelper.contains(htmlText, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{w, h, embedTag})))
		{
			rtfStringBuilder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{w, h});
		}

		rtfStringBuilder.append(ResourceStringDecoder.decode(new byte[]{}));

		if (rtfStringBuilder.getLength() > 0)
		{
			// Every image byte is appended through the per-byte format, so the output grows with
			// the image data.
			for (byte b : dataRescaled)
			{
				rtfStringBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{Byte.valueOf(b)}));
			}
		}
		else
		{
			return null;
		}
		return rtfStringBuilder.toString();
	}

	private static String replaceImageReference(String str, String embedTag, String mime, byte[] data)
	{
		// The tag is wrapped by a format string, which is used both to search and to replace. When
		// rescaleImage returns null, the text comes back unchanged.
		String tagToSearch = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{embedTag});
		String findString = null;
		if ((findString = rescaleImage(str, data, tagToSearch)) != null)
		{
			str = StringHelper.replace(str, tagToSearch, findString);
		}
		return str;
	}

	public static long getCharsetId(String charset)
	{
		// encodingInfo positions 4 to 12 map to ids 1 to 9: 4 gives 1, 5 gives 2, 6 gives 3, 7
		// gives 4, 8 gives 5, 9 gives 6, 10 gives 7, 11 gives 8 and 12 gives 9. The default
		// 0xFFFFFFFF is an int literal equal to -1, so the result widens to -1L.
		switch (encodingInfo.indexOf(charset))
		{
			case 9:
				return 0x06;
			case 6:
				return 0x03;
			case 4:
				return 0x01;
			case 5:
				return 0x02;
			case 7:
				return 0x04;
			case 8:
				return 0x05;
			case 10:
				return 0x07;
			case 11:
				return 0x08;
			case 12:
				return 0x09;
			default:
				return 0xFFFFFFFF;
		}
	}

	public static ImageSize readJpegSize(Stream input)
	{
		byte[] header = new byte[4];

		input.read(header, 0, header.length);
		// The first four bytes must be FF D8 FF E0, or the result is 0 by 0. The stream is
		// advanced by everything read.
		if ((header[0] & 0xff) != 0xFF ||
			(header[1] & 0xff) != 0xD8 ||
			(header[2] & 0xff) != 0xFF ||
			(header[3] & 0xff) != 0xE0)
		{
			return new ImageSize(0, 0);
		}

		// The first segment's length is counted from this position, just past the four header
		// bytes.
		long zeroPos = input.getPosition();
		input.read(header, 0, 2);

		// Lengths are big-endian, so bytes 00 10 give 16 and block scanning starts at zeroPos +
		// 16.
		int skipLen = (((header[0] & 0xff) << 8) + (header[1] & 0xff));
		input.read(header, 0, 4);

		// The four bytes after the length must spell a fixed identifier, followed by a zero byte.
		if (!ResourceStringDecoder.decode(new byte[]{}).equals(Encodings.getAscii().getString(header, 0, 4)))
		{
			return new ImageSize(0, 0);
		}

		if (input.readByte() != 0)
		{
			return new ImageSize(0, 0);
		}

		long pos = zeroPos + skipLen;
		while (pos < input.getLength())
		{
			input.setPosition(pos);
			input.read(header, 0, 4);

			int blockId = ((header[0] & 0xff) << 8) + (header[1] & 0xff);
			int blockLen = ((header[2] & 0xff) << 8) + (header[3] & 0xff);

			// A block has a two-byte id and a two-byte big-endian length that counts itself but
			// not the id, hence the extra 2. A block of length 100 at position 20 moves the scan
			// to 122. Id 0xFFC0 with a length under 7 is skipped the same way.
			if (blockId != 0xFFC0 || blockLen < 7)
			{
				pos += blockLen + 2;
				continue;
			}

			// Skips the single byte between the block length and the height.
			input.setPosition(input.getPosition() + 1);

			input.read(header, 0, 4);

			// Height comes before width, each a big-endian 16-bit value.
			int height = ((header[0] & 0xff) << 8) + (header[1] & 0xff);
			int width = ((header[2] & 0xff) << 8) + (header[3] & 0xff);

			return new ImageSize(width, height);
		}

		// Reaching the end of the stream without the block gives 0 by 0.
		return new ImageSize(0, 0);
	}

	//Assumes all strings are zero-terminated.
	public static void readEmbeddedFile(MemoryStream ms, AttachmentBase attachment)
	{
		// Reads from ms's current position: six bytes, two zero-terminated strings, eight bytes,
		// another zero-terminated string, then a four-byte size and the content. Hitting the end
		// inside any string returns without touching the attachment.
		byte[] tmpArray = new byte[10];
		ms.read(tmpArray, 0, 6);

		//Read up until the file name filed
		int tmpVal;
		do
		{
			tmpVal = ms.readByte();
			if (tmpVal == -1)
			{
				return;
			}
		}
		while (tmpVal != 0);

		//Read up until the file title field
		do
		{
			tmpVal = ms.readByte();
			if (tmpVal == -1)
			{
				return;
			}
		}
		while (tmpVal != 0);

		ms.read(tmpArray, 0, 8);
		do
		{
			tmpVal = ms.readByte();
			if (tmpVal == -1)
			{
				return;
			}
		}
		while (tmpVal != 0);

		//Read the file size field
		ms.read(tmpArray, 0, 4);
		int fileSize = BitConverter.toInt32(tmpArray, 0);
		// A negative size stops the method. A size beyond the bytes remaining is cut down to them.
		if (fileSize < 0)
		{
			return;
		}
		fileSize = (int)Math.min((long)fileSize, Math.max(0L, ms.getLength() - ms.getPosition()));

		//Read the file content
		byte[] tmpFileContent = new byte[fileSize];
		int readBytesCnt = ms.read(tmpFileContent, 0, fileSize);

		//Fill the attachment
		attachment.getContentType().setMediaType(ResourceStringDecoder.decode(new byte[]{}));
		// Only the bytes actually read are written, and the attachment stream is then rewound so
		// later readers start at its beginning.
		attachment.getStream().write(tmpFileContent, 0, readBytesCnt);
		attachment.getStream().seek(0L, 0);

		//Parse the file name if available
		int toBeReadCnt = (int)(ms.getLength() - ms.getPosition());
		byte[] buff = new byte[toBeReadCnt];
		byte[] bytes = buff;
		ms.read(bytes, 0, toBeReadCnt);

		String[] fileNames = StringHelper.split(Encodings.getUnicode().getString(buff), new char[]{'\0'}, (short)1);
		if (fileNames.length > 0)
		{
			// Only Attachment instances get a name; other AttachmentBase types keep just the
			// content and media type.
			if (attachment instanceof Attachment)
			{
				String fname = fileNames[fileNames.length - 1];
				((Attachment)attachment).setName(FileSystemPaths.getFileName(fname));
			}
		}
	}

	private static boolean hasMatchingMimeTag(MapiAttachment attachedFile)
	{
		// The long file name is preferred, with the short one used when it is null or empty. Both
		// tests must pass: the MIME tag equals one of three values ignoring case, and the name
		// ends with a fixed suffix, ignoring case under the invariant culture.
		String longFileName = !StringHelper.isNullOrEmpty(attachedFile.getLongFileName()) ?
			attachedFile.getLongFileName() : attachedFile.getFileName();

		boolean matches = (StringHelper.equalsWithComparison(attachedFile.getMimeTag(), ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase) ||
			StringHelper.equalsWithComparison(attachedFile.getMimeTag(), ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase) ||
			StringHelper.equalsWithComparison(attachedFile.getMimeTag(), ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
			&& StringHelper.endsWith(longFileName, ResourceStringDecoder.decode(new byte[]{}), true, com.aspose.email.internal.globalization.CultureInfoProvider.getInvariantCulture());
		return matches;
	}

	private static boolean hasMarkerProperty(MapiMessage messageItem)
	{
		String msgFormat = null;

		// When several named properties share the name id, the last one iterated decides, decoded
		// with the message code page. That text must contain both fixed fragments.
		for (MapiNamedProperty p : (IGenericCollection<MapiNamedProperty>) messageItem.getNamedProperties().getValues())
		{
			if (StringHelper.equalsWithComparison(p.getNameId(), ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
			{
				msgFormat = p.getString(messageItem.getCodePage());
			}
		}

		if (StringHelper.isNullOrEmpty(msgFormat))
		{
			return false;
		}
		else
		{
			return (StringHelper.contains(msgFormat, ResourceStringDecoder.decode(new byte[]{}))
				&& StringHelper.contains(msgFormat, ResourceStringDecoder.decode(new byte[]{})));
		}
	}

	static boolean isMarkedSingleAttachmentMessage(MapiMessage message)
	{
		// Needs exactly one attachment, a matching MIME tag and file name, and the marker
		// property. isUnmarkedSingleAttachmentMessage requires the marker to be absent, so no
		// message satisfies both.
		if (message.getAttachments().size() != 1)
		{
			return false;
		}

		if (!(hasMatchingMimeTag(message.getAttachments().get_Item(0))))
		{
			return false;
		}

		if (!(hasMarkerProperty(message)))
		{
			return false;
		}

		return true;
	}

	static boolean isUnmarkedSingleAttachmentMessage(MapiMessage message)
	{
		// The message class must start with one fixed text and end with another, compared
		// ordinally ignoring case.
		if (!(StringHelper.startsWith(message.getMessageClass(), ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)
			&& StringHelper.endsWith(message.getMessageClass(), ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)))
		{
			return false;
		}

		if (message.getAttachments().size() != 1)
		{
			return false;
		}

		if (!(hasMatchingMimeTag(message.getAttachments().get_Item(0))))
		{
			return false;
		}

		// The result is inverted: the message passes only when hasMarkerProperty is false.
		if (!(hasMarkerProperty(message)))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	static boolean isSingleByValueAttachmentMessage(MapiMessage message)
	{
		// Uses the same message-class test as above, but the single attachment is judged by its
		// attach method: 0x37050003 must exist and equal 1. Its MIME tag must also equal one fixed
		// value.
		if (!(StringHelper.startsWith(message.getMessageClass(), ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)
			&& StringHelper.endsWith(message.getMessageClass(), ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)))
		{
			return false;
		}

		if (message.getAttachments().size() != 1)
		{
			return false;
		}

		MapiAttachment attachedFile = message.getAttachments().get_Item(0);

		int[] valueArray = new int[] {0};
		boolean isMissing = !attachedFile.tryGetPropertyInt32(923074563L, valueArray); // attach method
		int value = valueArray[0];
		if (isMissing)
		{
			return false;
		}

		if (value != 1)
		{
			return false;
		}

		if (!(StringHelper.equalsWithComparison(attachedFile.getMimeTag(), ResourceStringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)))
		{
			return false;
		}

		return true;
	}

	public static byte[] readAttachmentData(MemoryStream ms, int[] attachNum, int[] uRSAdata, String[] fileName)
	{
		// Reads one attachment record and returns its data, or null when the record is rejected.
		// attachNum, uRSAdata and, when known, fileName come back through one-element arrays.
		byte[] UInt32TmpContent = new byte[4];
		ms.read(UInt32TmpContent, 0, UInt32TmpContent.length);
		long tmpLongVal = BitConverter.toUInt32(UInt32TmpContent, 0);

		//These two values are followed by the attach type
		if (tmpLongVal == 4294967295L
			|| tmpLongVal == 4294967294L)
		{
			// 0xFFFFFFFF and 0xFFFFFFFE announce that a type code follows instead of a name
			// length.
			ms.read(UInt32TmpContent, 0, UInt32TmpContent.length);
			//The attach type for the attachment data record
			long attachDataType = BitConverter.toUInt32(UInt32TmpContent, 0);
			switch ((int)attachDataType)
			{
				// Type 2 rejects the record; types 3, 8 and 14 set a fixed file name; any other
				// type leaves fileName as it was.
				case 2:
					return null;

				case 3:
					fileName[0] = ResourceStringDecoder.decode(new byte[]{});
					break;

				case 8:
					fileName[0] = ResourceStringDecoder.decode(new byte[]{});
					break;

				case 14:
					fileName[0] = ResourceStringDecoder.decode(new byte[]{});
					break;

				default:
					break;
			}
		}
		else
		{
			//Otherwise the value is the length of the file name
			if ((tmpLongVal & 0xFFFFFFFFL) > 0x00 && (tmpLongVal & 0xFFFFFFFFL) <= 0x201)
			{
				// A length of 1 to 513 (0x201) is read as an ASCII file name; 0 or anything above
				// 513 rejects the record.
				byte[] tmpFileName = new byte[(int)(tmpLongVal & 0xFFFFFFFFL)];
				ms.read(tmpFileName, 0, tmpFileName.length);
				fileName[0] = Encodings.getAscii().getString(tmpFileName);
			}
			else //The file name zero length is not acceptable
			{
				if ((tmpLongVal & 0xFFFFFFFFL) == 0x00 || (tmpLongVal & 0xFFFFFFFFL) > 0x201)
				{
					return null;
				}
			}
		}

		ms.read(UInt32TmpContent, 0, UInt32TmpContent.length);
		tmpLongVal = BitConverter.toUInt32(UInt32TmpContent, 0);

		//Skip the block whose size was just read
		if ((tmpLongVal & 0xFFFFFFFFL) >= 0x05 && (tmpLongVal & 0xFFFFFFFFL) <= 0xFFFFFFFFL)
		{
			// A size of 5 or more is skipped, clamped to what remains in the stream; sizes 0 to 4
			// skip nothing.
			byte[] tmpAttachSize = new byte[(int)Math.min(tmpLongVal & 0xFFFFFFFFL, Math.max(0L, ms.getLength() - ms.getPosition()))];
			ms.read(tmpAttachSize, 0, tmpAttachSize.length);
		}

		//The 16 byte uid is read but not used
		byte[] tmpAttachUid = new byte[16];
		ms.read(tmpAttachUid, 0, tmpAttachUid.length);

		UInt32TmpContent = new byte[4];
		ms.read(UInt32TmpContent, 0, UInt32TmpContent.length);
		// Two signed 32-bit values follow the 16-byte block: attachNum first, then uRSAdata.
		attachNum[0] = BitConverter.toInt32(UInt32TmpContent, 0);

		ms.read(UInt32TmpContent, 0, UInt32TmpContent.length);
		uRSAdata[0] = BitConverter.toInt32(UInt32TmpContent, 0);

		ms.read(UInt32TmpContent, 0, 4);
		tmpLongVal = BitConverter.toInt32(UInt32TmpContent, 0);

		//Read the attach data contents
		if (tmpLongVal < 0)
		{
			return null;
		}
		// A negative data length returns null. A length past the stream's end is cut to the
		// remaining bytes, so the array can be shorter than the stored length.
		byte[] tmpAttachData = new byte[(int)Math.min(tmpLongVal, Math.max(0L, ms.getLength() - ms.getPosition()))];
		ms.read(tmpAttachData, 0, tmpAttachData.length);
		return tmpAttachData;
	}

	static boolean isMarkedText(String message)
	{
		// Null or empty gives false; otherwise the text must end with a fixed suffix.
		if (StringHelper.isNullOrEmpty(message))
		{
			return false;
		}

		return StringHelper.endsWith(message, ResourceStringDecoder.decode(new byte[]{}));
	}

	static boolean isMarkedBytes(byte[] valueBytes)
	{
		if (valueBytes == null)
		{
			return false;
		}
		// The bytes are decoded as ASCII, and null gives false before isMarkedText is reached.
		String str = Encodings.getAscii().getString(valueBytes);
		return isMarkedText(str);
	}

	static boolean hasControlChars(String str)
	{
		// Carriage return, line feed and tab are allowed. Any other character whose category code
		// is 0x0E, 0x0F or 0x1D makes the result true. Null or empty gives false.
		if (StringHelper.isNullOrEmpty(str))
		{
			return false;
		}

		char c = 0;
		for (int i = 0; i < str.length(); i++)
		{
			c = str.charAt(i);
			if (!(c == 13 || c == 10 || c == 9))
			{
				if (com.aspose.email.internal.b.CharInfo.getUnicodeCategory(c) == 0x1D || com.aspose.email.internal.b.CharInfo.getUnicodeCategory(c) == 0x0E || com.aspose.email.internal.b.CharInfo.getUnicodeCategory(c) == 0x0F)
				{
					return true;
				}
			}
		}
		return false;
	}

	static DateTime fromDosDateTime(int dosDate, int dosTime)
	{
		// A zero or negative date gives DateTime.MinValue. Day is in bits 0 to 4, month in bits 5
		// to 8, and year from bit 9 up, taken as is without any offset.
		if (dosDate <= 0)
		{
			return DateTime.MinValue;
		}

		int sec = 0;
		int min = 0;
		int hour = 0;

		int day = dosDate & 0x1F;
		int month = (dosDate >>> 5) & 0xF;
		int year = (dosDate >>> 9) & 0x3FFFFF;

		// A zero or negative time leaves midnight. Otherwise seconds are bits 0 to 5, minutes bits
		// 6 to 11 and hours bits 12 to 16, so 56158 gives hour 13, minute 45, second 30.
		if (dosTime > 0)
		{
			sec = dosTime & 0x3F;
			min = (dosTime >>> 6) & 0x3F;
			hour = (dosTime >>> 12) & 0x1F;
		}
		return new DateTime(year, month, day, hour, min, sec, DateTimeKind.Utc);
	}
	////#endregion


	////#region Fields
	final static List<Integer> validCodePages = new List<Integer>();

	static {
		// Holds 140 code page numbers in ascending order, added once when the class loads.
		validCodePages.addItem(37);
		validCodePages.addItem(437);
		validCodePages.addItem(500);
		validCodePages.addItem(708);
		validCodePages.addItem(720);
		validCodePages.addItem(737);
		validCodePages.addItem(775);
		validCodePages.addItem(850);
		validCodePages.addItem(852);
		validCodePages.addItem(855);
		validCodePages.addItem(857);
		validCodePages.addItem(858);
		validCodePages.addItem(860);
		validCodePages.addItem(861);
		validCodePages.addItem(862);
		validCodePages.addItem(863);
		validCodePages.addItem(864);
		validCodePages.addItem(865);
		validCodePages.addItem(866);
		validCodePages.addItem(869);
		validCodePages.addItem(870);
		validCodePages.addItem(874);
		validCodePages.addItem(875);
		validCodePages.addItem(932);
		validCodePages.addItem(936);
		validCodePages.addItem(949);
		validCodePages.addItem(950);
		validCodePages.addItem(1026);
		validCodePages.addItem(1047);
		validCodePages.addItem(1140);
		validCodePages.addItem(1141);
		validCodePages.addItem(1142);
		validCodePages.addItem(1143);
		validCodePages.addItem(1144);
		validCodePages.addItem(1145);
		validCodePages.addItem(1146);
		validCodePages.addItem(1147);
		validCodePages.addItem(1148);
		validCodePages.addItem(1149);
		validCodePages.addItem(1200);
		validCodePages.addItem(1201);
		validCodePages.addItem(1250);
		validCodePages.addItem(1251);
		validCodePages.addItem(1252);
		validCodePages.addItem(1253);
		validCodePages.addItem(1254);
		validCodePages.addItem(1255);
		validCodePages.addItem(1256);
		validCodePages.addItem(1257);
		validCodePages.addItem(1258);
		validCodePages.addItem(1361);
		validCodePages.addItem(10000);
		validCodePages.addItem(10001);
		validCodePages.addItem(10002);
		validCodePages.addItem(10003);
		validCodePages.addItem(10004);
		validCodePages.addItem(10005);
		validCodePages.addItem(10006);
		validCodePages.addItem(10007);
		validCodePages.addItem(10008);
		validCodePages.addItem(10010);
		validCodePages.addItem(10017);
		validCodePages.addItem(10021);
		validCodePages.addItem(10029);
		validCodePages.addItem(10079);
		validCodePages.addItem(10081);
		validCodePages.addItem(10082);
		validCodePages.addItem(12000);
		validCodePages.addItem(12001);
		validCodePages.addItem(20000);
		validCodePages.addItem(20001);
		validCodePages.addItem(20002);
		validCodePages.addItem(20003);
		validCodePages.addItem(20004);
		validCodePages.addItem(20005);
		validCodePages.addItem(20105);
		validCodePages.addItem(20106);
		validCodePages.addItem(20107);
		validCodePages.addItem(20108);
		validCodePages.addItem(20127);
		validCodePages.addItem(20261);
		validCodePages.addItem(20269);
		validCodePages.addItem(20273);
		validCodePages.addItem(20277);
		validCodePages.addItem(20278);
		validCodePages.addItem(20280);
		validCodePages.addItem(20284);
		validCodePages.addItem(20285);
		validCodePages.addItem(20290);
		validCodePages.addItem(20297);
		validCodePages.addItem(20420);
		validCodePages.addItem(20423);
		validCodePages.addItem(20424);
		validCodePages.addItem(20833);
		validCodePages.addItem(20838);
		validCodePages.addItem(20866);
		validCodePages.addItem(20871);
		validCodePages.addItem(20880);
		validCodePages.addItem(20905);
		validCodePages.addItem(20924);
		validCodePages.addItem(20932);
		validCodePages.addItem(20936);
		validCodePages.addItem(20949);
		validCodePages.addItem(21025);
		validCodePages.addItem(21866);
		validCodePages.addItem(28591);
		validCodePages.addItem(28592);
		validCodePages.addItem(28593);
		validCodePages.addItem(28594);
		validCodePages.addItem(28595);
		validCodePages.addItem(28596);
		validCodePages.addItem(28597);
		validCodePages.addItem(28598);
		validCodePages.addItem(28599);
		validCodePages.addItem(28603);
		validCodePages.addItem(28605);
		validCodePages.addItem(29001);
		validCodePages.addItem(38598);
		validCodePages.addItem(50220);
		validCodePages.addItem(50221);
		validCodePages.addItem(50222);
		validCodePages.addItem(50225);
		validCodePages.addItem(50227);
		validCodePages.addItem(51932);
		validCodePages.addItem(51936);
		validCodePages.addItem(51949);
		validCodePages.addItem(52936);
		validCodePages.addItem(54936);
		validCodePages.addItem(57002);
		validCodePages.addItem(57003);
		validCodePages.addItem(57004);
		validCodePages.addItem(57005);
		validCodePages.addItem(57006);
		validCodePages.addItem(57007);
		validCodePages.addItem(57008);
		validCodePages.addItem(57009);
		validCodePages.addItem(57010);
		validCodePages.addItem(57011);
		validCodePages.addItem(65000);
		validCodePages.addItem(65001);
	}

	/**
	 * Holds 13 names. getEncodingCode translates positions 0 to 3 and getCharsetId positions 4 to
	 * 12, so inserting or reordering entries changes both mappings.
	 */
	private final static FieldMap encodingInfo = new FieldMap(
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		"",
		"",
		ResourceStringDecoder.decode(new byte[]{}),
		"",
		ResourceStringDecoder.decode(new byte[]{}),
		"",
		"",
		"",
		ResourceStringDecoder.decode(new byte[]{}));
	////#endregion
	/** Whether the address is an X.500 distinguished name of an Exchange recipient (starts with "/o="). */
	static boolean isBase64Text(String address)
	{
		// The prefix test ignores case. A string of exactly three characters, such as "/O=", gives
		// false because more than three are required.
		return address != null && address.length() > 3 && address.regionMatches(true, 0, "/o=", 0, 3);
	}
}
