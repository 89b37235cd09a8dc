/*
 * Static helpers for MAPI messages and mail content: GUID and property-id checks, byte packing and
 * searching, code page lookups, file type detection by leading bytes, id byte building and
 * reading, body extraction and HTML body rewriting. In the HTML path, buildFormattedBody
 * normalizes and encodes the body, then replaceAttachmentReferences and
 * replaceLinkedResourceReferences pass each qualifying content id to replaceCidReference. That
 * method calls embedImageData, which converts the image to JPEG when it can, sizes it with
 * readJpegDimensions and splices in formatted bytes, before cleanupText runs last. The binary
 * parsers read a caller's MemoryStream from its current position and advance it. Shared state is
 * the code page list filled at class load and charsetTable, whose name positions become numeric
 * codes.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.b.Bytes;
import com.aspose.email.internal.b.CharInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.h.ImageDecoder;
import com.aspose.email.internal.h.ImageSize;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.imaging4.ImageFormat;
import com.aspose.email.internal.globalization.CodePageSpec;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.FileNameHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

/**
 * Holds only static helpers; the state they share is codePageIds, filled at class load, and
 * charsetTable, read by detectFormatCode and getLanguageId.
 */
class MessageUtilities
{
	/**
	 * Value -1, the same value the byte search helpers return when the string is absent.
	 */
	static int notFound = -1;
	
	



	/** 
	 Checks whether the specified string is GUID.
	 
	 @param str The string to check.
	 @return <c>true</c> if the specified string is GUID; otherwise, <c>false</c>.
	*/
	static boolean isGuidString(String str)
	{
		// Null or empty input returns false before trimming; because the string is trimmed,
		// surrounding whitespace does not count toward the length checks.
		if (StringHelper.isNullOrEmpty(str))
		{
			return false;
		}

		String guidstr = StringHelper.trim(str);

		boolean bforward = true;
		// Two shapes pass this gate: 38 characters with '{' first and '}' at index 37, or exactly
		// 36 characters.
		if (!(('{' == guidstr.charAt(0) && guidstr.length() >= 38)
				? ('}' == guidstr.charAt(37) && 38 == guidstr.length())
				: (36 == guidstr.length())))
		{
			return false;
		}

		int i;

		// i is the offset of the first hex digit: 1 past the opening brace, or 0 for the bare
		// form; the hyphen positions and the scan range below shift by it.
		if ('{' == guidstr.charAt(0))
		{
			i = 1;
		}
		else
		{
			i = 0;
		}

		// Hyphens must sit at 8, 13, 18 and 23 past i, splitting 32 hex digits into groups of 8,
		// 4, 4, 4 and 12.
		bforward = ('-' == guidstr.charAt(8 + i) && '-' == guidstr.charAt(13 + i) && '-' == guidstr.charAt(18 + i)
				&& '-' == guidstr.charAt(23 + i));

		if (!bforward)
		{
			return false;
		}

		// The scan stops i characters before the end, so the closing brace is not tested; '-' is
		// accepted because hyphen positions were fixed above, and the first other character ends
		// the loop with bforward false.
		for (int j = i, lastIndex = guidstr.length() - i; j < lastIndex; j++)
		{
			char cmp = guidstr.charAt(j);
			bforward = ('A' <= cmp && 'F' >= cmp) || ('a' <= cmp && 'f' >= cmp) || ('0' <= cmp && '9' >= cmp) || ('-' == cmp);

			if (!bforward)
			{
				break;
			}

		}

		return bforward;
	}

	/** 
	 Checks whether the specified value is any of the private property IDs.
	 
	 @param value The value to check.
	 @return <c>true</c> if the value is private property ID; otherwise, <c>false</c>.
	*/
	static boolean isPrivatePropertyId(long value)
	{
		// Drops the low 16 bits and accepts an upper part from 0x8000 to 0xFFFE inclusive.
		// Example: 0x80010003 gives 0x8001, true; 0x00370003 gives 0x0037 and 0xFFFF0000 gives
		// 0xFFFF, both false.
		return (value >> 16) >= 32768 && (value >> 16) <= 65534;
	}

    /**
     * Writes the low 32 bits of value least significant byte first; higher bits are dropped.
     * Example: 0x12345678 yields 78 56 34 12.
     */
    static byte [] toLittleEndian32(long value)
    {
        byte [] buffer = new byte[4];
        buffer[0] = (byte)(value & 0xffL);
        buffer[1] = (byte)((value & 0xff00L) >> 8);
        buffer[2] = (byte)((value & 0xff0000L) >> 16);
        buffer[3] = (byte)((value & 0xff000000L) >> 24);

        return buffer;
    }

    /**
     * The two halves use opposite byte orders: bytes 0-3 hold value's low 32 bits least
     * significant first, bytes 4-7 hold signHi's low 32 bits most significant first. Example:
     * value 0x11223344 and signHi 0x01020304 yield 44 33 22 11 01 02 03 04.
     */
    static byte [] toLittleEndian64(long value, long signHi)
    {
        byte [] buffer = new byte[8];
        buffer[0] = (byte)(value & 0xffL);
        buffer[1] = (byte)((value & 0xff00L) >> 8);
        buffer[2] = (byte)((value & 0xff0000L) >> 16);
        buffer[3] = (byte)((value & 0xff000000L) >> 24);
        buffer[4] = (byte)((signHi & 0xff000000L) >> 24);
        buffer[5] = (byte)((signHi & 0xff0000L) >> 16);
        buffer[6] = (byte)((signHi & 0xff00L) >> 8);
        buffer[7] = (byte)(signHi & 0xffL);

        return buffer;
    }

    /**
     * Reads four bytes at index as an unsigned little-endian number. Example: 78 56 34 12 gives
     * 0x12345678, and FF FF FF FF gives 4294967295 rather than -1, because each byte is masked to
     * 0-255 before being shifted in a long.
     */
    static long readUInt32(byte [] value, int index)
    {
        if (index + 4 <= value.length)
        {
            long b1 = (value[3 + index] & 0xff) & 0xFF;
            long b2 = (value[2 + index] & 0xff) & 0xFF;
            long b3 = (value[1 + index] & 0xff) & 0xFF;
            long b4 = (value[0 + index] & 0xff) & 0xFF;

            long signHi = (b1 << 24) & 0xffffffff;
            long signMid = (b2 << 16) & 0xffffffff;
            long signLo = (b3 << 8) & 0xffffffff;
            long signLastByte = b4 & 0xffffffff;

            long sign = signHi | signMid | signLo | signLastByte;
            return sign & 0xffffffff;
        }

        // Reached when fewer than four bytes remain from index, including an index past the end.
        throw new ArgumentOutOfRangeException(zblm.a(new byte[]{}));
    }



	/**
	 * Searches from offset 0; indexOfStringFrom holds the matching rules and the -1 result.
	 */
	static int indexOfString(byte [] data, String s)
	{

		int offset = indexOfStringFrom(data, s, 0);
		return offset;
	}

    /**
     * Collects every start offset of the ASCII bytes of s, not only the first.
     */
    static Integer [] findAllOccurrences(byte [] data, String s)
    {
        List<Integer> result = new List<Integer>();
        byte [] bstring = TextEncoding.getAscii().getBytes(s);

        // Data shorter than the pattern cannot hold a match, so an empty array is returned at
        // once.
        if (data.length < bstring.length)
            return result.toArray(new Integer[0]);

        // Candidates are positions of the pattern's first byte; each next search starts one byte
        // past the last candidate, so overlapping matches are all reported. Example: data "aaa"
        // and s "aa" give 0 and 1.
        int offset = Array.indexOf(Array.boxing(data), Byte.valueOf(bstring[0]));

        while (offset != -1)
        {
            // Once fewer bytes than the pattern remain past a candidate, no later candidate can
            // fit either, so the offsets gathered so far are returned.
            if (data.length - offset < bstring.length)
                return result.toArray(new Integer[0]);

            boolean isokay = true;
            for (int i = 0; i < s.length(); i++)
            {
                if (data[offset + i] != bstring[i])
                {
                    isokay = false;
                    break;
                }
            }

            if (isokay)
            {
                result.addItem(offset);
            }

            offset = Array.indexOf(Array.boxing(data), Byte.valueOf(bstring[0]), offset + 1);
        }

        return result.toArray(new Integer[0]);
    }

	/**
	 * Returns the first offset at or after startFrom where the ASCII bytes of s occur in data, or
	 * -1; each candidate found by Array.indexOf on the first pattern byte is compared byte by
	 * byte.
	 */
	static int indexOfStringFrom(byte [] data, String s, int startFrom)
	{
		boolean ismatch = true;

		byte[] bstring = TextEncoding.getAscii().getBytes(s);

		if (data.length < bstring.length)
		{
			return - 1;
		}

		int offset = Array.indexOf(Array.boxing(data), Byte.valueOf(bstring[0]), startFrom);

		while (offset != - 1)
		{
			// the remaining bytes are too few to hold the string
			if (data.length - offset < bstring.length)
			{
				return - 1;
			}

			ismatch = true;
			for (int i = 0, lastIndex = s.length(); i < lastIndex; i++)
			{
				if (data[offset + i] != bstring[i])
				{
					ismatch = false;
					break;
				}
			}

			if (ismatch)
			{
				break;
			}

			offset = Array.indexOf(Array.boxing(data), Byte.valueOf(bstring[0]), offset + 1);
		}

		// Both branches return offset: after a break it is the match position, and when indexOf
		// ran out of candidates it is -1, so absence yields -1 either way.
		if (ismatch)
		{
			return offset;
		}
		else
		{
			return offset;
		}
	}

	/** 
	 Reads the string from the specified array.
	 
	 @param data The array.
	 @param offset The offset.
	 @param count The number of characters to read in array.
	 @return String from the array.
	*/
	static String decodeRange(byte [] data, int offset, int count)
	{
		// Copies count bytes from offset into a new array and decodes them as ASCII, where one
		// byte gives one character.
		byte [] ret = new byte[count];

		ArrayCopier.copy(Array.boxing(data), offset, Array.boxing(ret), 0, count);
		String result = TextEncoding.getAscii().getString(ret);

		return result;

	}


	static String replaceFirstOccurrence(String input, String searchString, String replaceValue)
	{
		String result;

		// Null or empty input yields an empty string, an empty search string returns input
		// unchanged, and a null or empty replacement turns the call into removal of the first
		// match.
		if (StringHelper.isNullOrEmpty(input))
		{
			return StringHelper.EMPTY;
		}
		if (StringHelper.isNullOrEmpty(searchString))
		{
			return input;
		}
		if (StringHelper.isNullOrEmpty(replaceValue))
		{
			replaceValue = StringHelper.EMPTY;
		}

		// Only the first occurrence changes: the match is removed and replaceValue inserted at the
		// same position. Example: "a-b-c" with "-" and "+" gives "a+b-c"; with no match input
		// comes back as is.
		int pos = StringHelper.indexOf(input, searchString, 0);
		result = (pos == - 1) ? input
				: StringHelper.insertAt(StringHelper.removeRange(input, pos, searchString.length()), pos, replaceValue);

		return result;
	}

    /**
     * Converter built once at class load with option value 0.
     */
    private static final CharsetConverter emptyMatcher = new CharsetConverter(zblm.a(new byte[]{}), 0);

	// Tests the input against a fixed pattern.
	static boolean isMarked(String input)
	{

		// Null input returns false without reaching the matcher.
		if (input == null)
		{
			return false;
		}

		return CharsetConverter.containsMatch(input, zblm.a(new byte[]{}));
	}

	/**
	 * Same null guard as isMarked, but the whole-pattern test uses option value 66, the value
	 * every matchesPattern and replaceAll call in this class passes.
	 */
	static boolean hasWrappedMarker(String input)
	{

		if (input == null)
		{
			return false;
		}

		return CharsetConverter.matchesPattern(input, zblm.a(new byte[]{}), 66);
	}

	/**
	 * Same null guard and option value 66 as hasWrappedMarker.
	 */
	static boolean hasMarkerFlag(String input)
	{

		if (input == null)
		{
			return false;
		}

		return CharsetConverter.matchesPattern(input, zblm.a(new byte[]{}), 66);
	}

	/**
	 * Same null guard and option value 66 as hasWrappedMarker.
	 */
	static boolean hasBracketMarker(String input)
	{

		if (input == null)
		{
			return false;
		}

		return CharsetConverter.matchesPattern(input, zblm.a(new byte[]{}), 66);
	}

	/**
	 * Code page value 1 selects the Unicode encoding; any other value, including 0 and negatives,
	 * selects ASCII, which cannot hold characters outside that range.
	 */
	static byte [] encodeWithCodePage(String propValue, int codePage)
	{
		return codePage == 1
				? TextEncoding.getUnicode().getBytes(propValue)
				: TextEncoding.getAscii().getBytes(propValue);
	}

	/**
	 * The holder's length after the append is the argument given to
	 * CodePageHelper.encodingForCodePage; the holder is cleared before value is encoded with the
	 * chosen encoding.
	 */
	static byte [] encodeWithDetectedCodePage(String value)
	{
		TextBuilderHolder holder = new TextBuilderHolder();
		holder.append(value);
		TextEncoding enc = CodePageHelper.encodingForCodePage(holder.length());
		holder.clear();
		byte [] bytes = enc.getBytes(value);
		return bytes;

	}

	/**
	 * True when getCodePage returned 0, meaning no usable property. Otherwise the container's code
	 * page and the property's are each resolved to an encoding and their code page numbers
	 * compared, so two ids resolving to one encoding still match.
	 */
	static boolean hasMatchingCodePage(MapiPropertyContainer container)
	{
		int cpID = getCodePage(container);
		if (cpID > 0)
		{
			TextEncoding encoding = CodePageHelper.encodingForCodePage(container.getCodePage());
			TextEncoding newEncoding = CodePageHelper.encodingForCodePage(cpID);

			if (CodePageHelper.getCodePage(encoding) != CodePageHelper.getCodePage(newEncoding))
			{
				return false;
			}
		}

		return true;
	}

	static int getCodePage(MapiPropertyContainer container)
	{

		int[] messageCodePage = new int[1];
		// The value arrives through the one-element out array and is used only when
		// tryGetPropertyInt32 reports it present.
		boolean hasCodePage = container.tryGetPropertyInt32(1072758787L, messageCodePage);

		int pageId = messageCodePage[0];

		if (hasCodePage)
		{
			try
			{
				// Normalizes the stored id through CodePageSpec; an id rejected with a
				// RuntimeException yields 0, the same as a missing property.
				return CodePageSpec.forCodePage(pageId).getCodePageInfo().getId();
			}
			catch (RuntimeException ex)
			{
				return 0;
			}
		}

		return 0;
	}

	/** 
	 Builds a Unicode text block from the given strings.
	 
	 @param subject The message subject.
	 @param body The message body.
	 @param htmlBody The message html body.
	*/
	static byte [] buildTextPart(String subject, String body, String htmlBody)
	{
		// The trimmed subject is used twice: as the first block when body is empty, and always as
		// the last block.
		String strSubject = StringHelper.trim(subject);
		List<byte[]> header = new List<byte[]>();
		header.add(new byte[] {});
		header.add(BomDetector.secondSignature);
		header.add(new byte[] {});

		// The leading key joins BomDetector.secondSignature with the empty arrays around it and is
		// written before any text.
		byte [] key = ByteArrays.concat(header);
		// Two zero bytes end each text block, so the three blocks stay separable in the output.
		byte[] delimiter = {0, 0};

		MemoryStream stream = new MemoryStream();
		try
		{
			stream.write(key, 0, key.length);

			{
				byte[] byteSubject;

				// Example: subject " Hi ", empty body and html "<p>" give blocks "Hi", "<p>" and
				// "Hi", each followed by the two zero bytes.
				if (StringHelper.isNullOrEmpty(body))
				{
					byteSubject = TextEncoding.getUnicode().getBytes(strSubject);
				}
				else
				{
					byteSubject = TextEncoding.getUnicode().getBytes(body);
				}

				stream.write(byteSubject, 0, byteSubject.length);
				stream.write(delimiter, 0, delimiter.length);
			}

			{
				byte[] byteSubject = TextEncoding.getUnicode().getBytes(htmlBody);
				stream.write(byteSubject, 0, byteSubject.length);
				stream.write(delimiter, 0, delimiter.length);
			}

			{
				byte[] byteSubject = TextEncoding.getUnicode().getBytes(strSubject);
				stream.write(byteSubject, 0, byteSubject.length);
				stream.write(delimiter, 0, delimiter.length);
			}

			// toArray runs before the finally block disposes the stream, so the array is taken
			// while the stream is still open.
			return stream.toArray();
		}

		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/** 
	 Checks whether the array starts with the same bytes as 'startsWith' array.
	 
	 @param array The source array to check.
	 @param startsWith The array the source array should start with.
	 @param count The number of bytes to check.
	 @return true if the specified array contains the same bytes from the beginning as 'startsWith' array.
	*/
	static boolean matchesPrefix(byte [] array, byte [] startsWith, int count)
	{
		// The same reference, or a null on either side, counts as a match, so a null prefix
		// returns true without looking at count.
		if (array == startsWith || (array == null || startsWith == null))
		{
			return true;
		}

		// Either array shorter than count fails; a count of 0 skips the loop and returns true.
		if ((array.length < count) || (startsWith.length < count))
		{
			return false;
		}

		for (int i = 0; i < count; i++)
		{
			if (array[i] != startsWith[i])
			{
				return false;
			}
		}

		return true;
	}

	static void setStringProperty(long propID, String value, MapiMessageItemBase item)
	{
		final int PROPERTY_TYPE_UNICODE = 0x001F;
		final int PROPERTY_TYPE_STRING = 0x001E;

		// Keeps the upper 16 bits of propID and sets the lower 16 to 0x001F when the item's store
		// accepts Unicode, else 0x001E. Example: 0x0037001E on a Unicode store becomes 0x0037001F.
		long unicodeOrEncoding = (item.isStoreUnicodeOk()) ? (long)((propID & 0xFFFF0000L) | PROPERTY_TYPE_UNICODE) :
			(long)((propID & 0xFFFF0000L) | PROPERTY_TYPE_STRING);

		// The text is encoded with the item's own encoding. A null or empty value removes the
		// property under the computed tag only; an entry stored with the other type code for the
		// same id stays.
		if (!StringHelper.isNullOrEmpty(value))
		{
			MapiProperty prop = MapiProperty.createMapiPropertyFromBytes(unicodeOrEncoding, item.getEncoding().getBytes(value));
			item.setProperty(prop);
		}
		else
		{
			item.getProperties().remove(unicodeOrEncoding);
		}
	}

	static int detectFormatCode(byte[] stream)
	{
		String detectedType = detectFileType(stream);
		// Positions 0 to 3 of charsetTable give 3, 1, 4 and 0; any other position, including a
		// name not found, gives -1.
		switch (MessageUtilities.charsetTable.indexOfName(detectedType))
		{
			case 0:
				return 3;
			case 1:
				return 1;
			case 2:
				return 4;
			case 3:
				return 0;
			default:
				return -1;
		}
	}

	static String detectFileType(byte[] stream)
	{
		// Null or fewer than four bytes yields null, while enough data matching no signature
		// yields an empty string, so callers can tell the two apart.
		if (stream != null && stream.length >= 0x4)
		{

			byte [] MsgIdentifier = TextEncoding.getAscii().getBytes("");

			byte [] MailIndentifyer = TextEncoding.getAscii().getBytes(zblm.a(new byte[]{}));
			byte [] RarIdentifier = {};
			byte [] OonIdentifier = {};
			byte [] ZipIdentifier = {};
			byte [] ZimIdentifier = {};
			byte [] ZomIdentifier = {};
			byte [] SevenzIdentifier = {};

			// The first four bytes are read as an unsigned 32-bit value and turned back into
			// bytes, giving the header each identifier is compared against.
			byte [] header = BitConverter.getBytesUInt32(BitConverter.toUInt32(stream, 0));
			// Tests run in a fixed order and the first match returns, so a header fitting several
			// identifiers gets the earliest test's name.
			if (matchesPrefix(header, MsgIdentifier, MsgIdentifier.length))
				return zblm.a(new byte[]{});
			if (matchesPrefix(header, MailIndentifyer, MailIndentifyer.length))
				return zblm.a(new byte[]{});
			if (matchesPrefix(header, RarIdentifier, RarIdentifier.length)
					|| matchesPrefix(header, OonIdentifier, OonIdentifier.length))
				return zblm.a(new byte[]{});
			if (matchesPrefix(header, ZipIdentifier, ZipIdentifier.length)
					|| matchesPrefix(header, ZimIdentifier, ZimIdentifier.length)
					|| matchesPrefix(header, ZomIdentifier, ZomIdentifier.length))
				return zblm.a(new byte[]{});

			// These structural checks parse the whole array with their own readers rather than the
			// four-byte header.
			if (isDocumentFormat(stream))
				return zblm.a(new byte[]{});
			if (hasOffsetSignature(stream))
				return zblm.a(new byte[]{});
			if (hasTwoSignatures(stream))
				return zblm.a(new byte[]{});
			// The last test needs at least eight bytes and compares the first eight, read and
			// rewritten like the header above.
			if (stream.length >= 0x8 && matchesPrefix(BitConverter.getBytesUInt64(BitConverter.toUInt64(stream, 0)), SevenzIdentifier, SevenzIdentifier.length))
				return zblm.a(new byte[]{});

			return StringHelper.EMPTY;
		}
		return null;
	}

	public static boolean hasTwoSignatures(byte[] data)
	{
		boolean isValid = false;

		MemoryStream stream = new MemoryStream(data);
		try
		{
			BinaryReader binReader = new BinaryReader(stream);
			long flag = binReader.readUInt32();
			// Two consecutive 32-bit values from the start must equal 1196314761 and then
			// 169478669; the first mismatch returns false while the finally block still disposes
			// the stream.
			if (flag != 1196314761L)
			{
				return false;
			}

			flag = binReader.readUInt32();

			if (flag != 169478669L)
			{
				return false;
			}

			isValid = true;
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}

		return isValid;
	}

	public static boolean isDocumentFormat(byte[] data)
	{
		// The second layout is tried only when hasShortHeader rejects the data.
		return hasShortHeader(data) || hasLongSignature(data);
	}

	public static boolean hasShortHeader(byte[] data)
	{
		boolean isValid = false;
		MemoryStream stream = new MemoryStream(data);
		try
		{
			BinaryReader binReader = new BinaryReader(stream);

			// Must be 0x0001 or 0x0000
			int flag = binReader.readUInt16();
			// Layout checked: a 16-bit value 0 or 1 at offset 0, then 9 at offset 2, twelve bytes
			// read and ignored, and a 16-bit zero at offset 16, eighteen bytes in all.
			if (flag != 0 && flag != 1)
			{
				return false;
			}

			// Must be 0x0009
			flag = binReader.readUInt16();
			if (flag != 9)
			{
				return false;
			}

			// These reads only advance past fields whose values are not checked: 16, 32, 16 and 32
			// bits.
			binReader.readUInt16();
			binReader.readInt32();
			binReader.readUInt16();
			binReader.readInt32();

			// Must be 0
			flag = binReader.readUInt16();
			if (flag != 0)
			{
				return false;
			}

			isValid = true;
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
		return isValid;
	}


	public static boolean hasLongSignature(byte[] data)
	{
		boolean isValid = false;
		MemoryStream stream = new MemoryStream(data);
		try
		{
			BinaryReader binReader = new BinaryReader(stream);

			long flag = binReader.readUInt32();
			// The 32-bit value at offset 0 must be 2596720087 and the 16-bit value at offset 4
			// must be zero, six bytes in all.
			if (flag != 2596720087L)
			{
				return false;
			}

			flag = binReader.readUInt16();
			if (flag != 0)
			{
				return false;
			}

			isValid = true;
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();

			}
		}
		return isValid;
	}

	public static boolean hasOffsetSignature(byte[] data)
	{
		boolean isValid = false;
		MemoryStream stream = new MemoryStream(data);
		try
		{
			BinaryReader binReader = new BinaryReader(stream);
			long flag = binReader.readUInt32();
			// The 32-bit value at offset 0 must be 1 before anything else is read.
			if (flag != 1)
			{
				return false;
			}

			// A length of 44 is the least that holds four bytes at offset 40, so shorter data
			// returns false before the seek.
			if (binReader.getStream().getLength() < 44)
			{
				return false;
			}

			// Jumps straight to offset 40; bytes 4 to 39 are not inspected, and the value there
			// must be 1179469088.
			binReader.getStream().setPosition(40);

			flag = binReader.readUInt32();
			if (flag != 1179469088)
			{
				return false;
			}

			isValid = true;
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
		return isValid;
	}

	/** 
	 The function that indicates whether the attachment is a specific type of the attachment.
	 
	 @param attach The attachment.
	 @param attachType The type of the attachment.
	 @return True, if the attachment is a specific type of the attachment.
	*/
	static boolean isAttachmentOfKind(MapiAttachment attach, int attachType)
	{
final int ATTACHMENT_TYPE_NONE = 0;
final int ATTACHMENT_TYPE_MESSAGE = 1;
final int ATTACHMENT_TYPE_STORAGE = 2;

	boolean res = false;

	// Only kind codes 0, 1 and 2 are handled; any other throws ArgumentOutOfRangeException, while
	// 0 always gives false.
	switch (attachType)
	{
		case ATTACHMENT_TYPE_NONE:
			res = false;
			break;

		case ATTACHMENT_TYPE_MESSAGE:
			// Without the flag property 924057603, either of two string tags must equal a fixed
			// value; the tags differ only in their low 16 bits, 0x1F and 0x1E, the type codes
			// setStringProperty chooses between.
			if (!attach.getProperties().containsKey(924057603L))
			{
				res = zblm.a(new byte[]{}).equals(attach.getPropertyString(924188703L)) ||
				   zblm.a(new byte[]{}).equals(attach.getPropertyString(924188702L));

			}
			else
			{
				long flagRec = attach.getPropertyLong(924057603L);
				// With the flag present, bit 0x4 must be set and a property must exist under one
				// of four tags, checked as two pairs differing only in type code 0x1E or 0x1F; a
				// clear bit leaves res false.
				if ((flagRec & 0x4L) == 0x4L)
				{
					if (attach.getProperties().containsKey(923926558L) || attach.getProperties().containsKey(923926559L))
					{
						res = true;
					}
					else
					{
						if (attach.getProperties().containsKey(923992094L) || attach.getProperties().containsKey(923992095L))
						{
							res = true;
						}
					}
				}
			}
			break;

		case ATTACHMENT_TYPE_STORAGE:
			// Storage kind means the value under 923074563 equals 6;
			// isSingleByValueAttachmentMessage reads the same tag and requires 1.
			res = (attach.getPropertyLong(923074563L) == 0x6);
			break;
		default:
			throw new ArgumentOutOfRangeException(zblm.a(new byte[]{}));
	}

	return res;

	}

	/** 
	 Generates id bytes from a new GUID.
	 
	 @return The id bytes.
	*/
	static byte [] newRandomIdBytes()
	{
		// The text of a fresh GUID becomes the unique string, so each call gets a different
		// payload stamped with the current time.
		String uniqueText = Bytes.newGuid().toString();
		return createIdBytesNow(uniqueText);
	}

	/** 
	 Generates id bytes for the current time.
	 
	 @param uniqueText The unique string.
	 @return The id bytes.
	*/
	static byte [] createIdBytesNow(String uniqueText)
	{
		// Passes a clone of the current time so buildIdBytes works on its own copy.
		return buildIdBytes(DateTime.getNow().Clone(), uniqueText);
	}

	/**
	 * Appends, starting from a null array: providerIdBytes, four zero bytes, eight time bytes,
	 * eight zero bytes, a 32-bit length and the string bytes.
	 */
	static byte [] buildIdBytes(DateTime dateTime, String contentIdString)
	{
		byte[] IdBytes = null;
		byte[] providerIdBytes = {};
		byte[] stringBytes = TextEncoding.getDefault().getBytes(contentIdString);

		// When hasMarkerOfFiveCharacters accepts the text, a successful parse into Bytes replaces
		// the default-encoded bytes with that value's binary form; a failed parse is swallowed and
		// the default bytes stay.
		if (hasMarkerOfFiveCharacters(contentIdString))
		{
			try
			{
				Bytes gb = new Bytes(contentIdString);
				stringBytes = gb.toBytes();
			}
			catch (Throwable e)
			{

			}
		}


		byte[] flags = new byte [4];
		IdBytes = BufferHelper.concat(IdBytes, providerIdBytes);
		IdBytes = BufferHelper.concat(IdBytes, flags);

		// DateTime.MinValue is written as eight zero bytes; any other moment is stored as the data
		// of a time property built with tag 805765184.
		if (DateTime.op_Equality(dateTime, DateTime.MinValue))
		{
			IdBytes = BufferHelper.concat(IdBytes, new byte [8]);
		}
		else
		{
			MapiProperty p = MapiProperty.createFromDateTime(805765184L, dateTime.Clone());
			IdBytes = BufferHelper.concat(IdBytes, p.getData());
		}

		flags = new byte [8];

		IdBytes = BufferHelper.concat(IdBytes, flags);
		// The length prefix counts bytes, not characters, which is what a reader uses to take the
		// string back out.
		IdBytes = BufferHelper.concat(IdBytes, BitConverter.getBytesInt32(stringBytes.length));
		IdBytes = BufferHelper.concat(IdBytes, stringBytes);

		return IdBytes;
	}

	private static boolean hasMarkerOfFiveCharacters(String uniqueText)
	{
		boolean result = false;
		String[] arr = uniqueText.split("");
		if (arr.length == 5)
			result = true;
		return result;
	}

	/** 
	 Generates id string.
	 
	 @param uniqueText The unique string.
	 @return The Base64 encoded id bytes.
	*/
	static String generateIdString(String uniqueText)
	{
		byte[] dataArray = createIdBytesNow(uniqueText);

		// The raw bytes from createIdBytesNow are returned as Base64 text.
		String idString = Base64Util.encode(dataArray);
		return idString;
	}

	static String readStringPayload(byte[] data)
	{
		// The string's length sits at offset 0x24 and its bytes start at 0x28, so fewer than 40
		// bytes cannot carry a payload and yield an empty string.
		if (data == null || data.length < 0x28)
		{
			return StringHelper.EMPTY;
		}

		int size = BitConverter.toInt32(data, 0x24);

		// A length below 1 or beyond the bytes after offset 40 yields an empty string. Example: 50
		// bytes with length 10 read bytes 40 to 49; the same data with length 11 is rejected.
		if (size < 1 || ((data.length - 0x28) < size))
		{
			return StringHelper.EMPTY;
		}

		byte [] payload = new byte[size];

		Array.copy(Array.boxing(data), 0x28, Array.boxing(payload), 0, size);

		try
		{
			// The payload is first read as a Bytes value and turned into text; a RuntimeException
			// there leads to decoding with the platform default encoding.
			Bytes t =  new Bytes(payload);
			return t.toString();
		}
		catch (RuntimeException ex0)
		{
			// invalid gid string
		}
		return TextEncoding.getDefault().getString(payload);
	}

	/** 
	 Converts the given address collection to the string representation.
	 
	 @param mailAddresses The address collection.
	 @param emailOnly Whether to use the original address string when there is no display name
	 @return The address collection string representation.
	*/
	static String formatAddresses(MailAddressCollection mailAddresses, boolean emailOnly)
	{

		// 100 is only the starting capacity; the builder grows as needed.
		com.aspose.email.internal.text.TextBuilder builder = new com.aspose.email.internal.text.TextBuilder(100);

		for (int i = 0; i < mailAddresses.size(); i++)
		{

			// Each address adds its display name when it has one; otherwise emailOnly picks the
			// original address string with a replacement applied, and false picks the bare
			// address.
			String dn = mailAddresses.get_Item(i).getDisplayName();

			if (dn.length() > 0)
			{
				builder.append(dn).append("");
			}
			else if (emailOnly)
			{
				builder.append(StringHelper.replace(mailAddresses.get_Item(i).getOriginalAddressString(), "", " ")).append("");
			}
			else
			{
				builder.append(mailAddresses.get_Item(i).getAddress()).append("");
			}
		}
		// The last character of a non-empty result is removed before returning.
		if (builder.length() > 0)
		{
			builder.setLength(builder.length() - 1);
		}

		return builder.toString();
	}


	static String getPlainBody(MailMessage msg)
	{
		String body = msg.getBody();

		// A non-empty Body wins; alternate views are consulted only when it is null or empty.
		if (!StringHelper.isNullOrEmpty(body))
		{
			return body;
		}

		for (int i = 0; i < msg.getAlternateViews().size(); i++)
		{
			// The first view whose media type compares equal to a fixed value is read and its text
			// returned at once.
			if (StringHelper.compare(msg.getAlternateViews().get_Item(i).getContentType().getMediaType(),
					zblm.a(new byte[]{})) == 0)
			{
				try
				{
					TextEncoding charsetEnc = msg.getAlternateViews().get_Item(i).getContent().getCharset();
					// The view's declared charset decodes its stream when present, else the
					// default encoding.
					TextEncoding streamEnc = (charsetEnc != null) ? charsetEnc : TextEncoding.getDefault();

					msg.getAlternateViews().get_Item(i).resetContent();

					StreamReader reader = new StreamReader(msg.getAlternateViews().get_Item(i).getStream(), streamEnc);

					return reader.readToEnd();
				}
				finally
				{
					// Rewinds the view's stream to 0 after reading so later readers start at the
					// beginning; a failing seek is caught so it cannot replace the text being
					// returned.
					try
					{
						msg.getAlternateViews().get_Item(i).getStream().seek(0L, 0);
					}
					catch (RuntimeException ex)
					{
					}
				}
			}
		}


		return StringHelper.EMPTY;
	}

	static String getHtmlBodyOrView(MailMessage msg)
	{
		String body = msg.getHtmlBody();

		// Same lookup as getPlainBody, starting from HtmlBody before the views.
		if (!StringHelper.isNullOrEmpty(body))
		{
			return body;
		}

		for (int i = 0; i < msg.getAlternateViews().size(); i++)
		{
			if (StringHelper.compare(msg.getAlternateViews().get_Item(i).getContentType().getMediaType(),
					zblm.a(new byte[]{})) == 0)
			{
				try
				{
					TextEncoding charsetEnc = msg.getAlternateViews().get_Item(i).getContent().getCharset();
					TextEncoding streamEnc = (charsetEnc != null) ? charsetEnc : TextEncoding.getDefault();

					msg.getAlternateViews().get_Item(i).resetContent();

					StreamReader reader = new StreamReader(msg.getAlternateViews().get_Item(i).getStream(), streamEnc);

					return reader.readToEnd();
				}
				finally
				{
					try
					{
						msg.getAlternateViews().get_Item(i).getStream().seek(0L, 0);
					}
					catch (RuntimeException ex)
					{
					}
				}
			}
		}


		return StringHelper.EMPTY;
	}

	static byte [] getAlternateViewBytes(MailMessage msg)
	{
		byte [] result = null;
		for (AlternateView av : msg.getAlternateViews())
		{
			String mt = av.getContentType().getMediaType();

			// The first view whose media type matches a fixed value, compared in mode 5, ends the
			// loop even when its stream is null, in which case the result is null.
			if (StringHelper.compareUsing(mt, zblm.a(new byte[]{}), (short)5) == 0)
			{
				if (av.getStream() != null)
				{
					// The stream is rewound and copied with one read call, leaving it positioned
					// after the bytes read.
					result = new byte[(int)av.getStream().getLength()];
					av.getStream().seek(0L, 0);
					av.getStream().read(result, 0, result.length);
				}
				break;
			}
		}
		return result;
	}

	static DateTime getLatestHeaderDate(MailMessage msg)
	{
		// Starts at DateTime.MinValue, which is returned when the header is missing or no value
		// qualifies.
		DateTime latestDate = ((DateTime)DateTime.MinValue).Clone();
		// Values not later than file time 0 are skipped even when later than MinValue.
		DateTime lastValue = ((DateTime)DateTime.fromFileTime(0L)).Clone();

		List dates = msg.getHeaders().getHeaderValues(MailHeaderNames.nameOf(27));
		if (dates == null)
		{
			return latestDate;
		}

		for (Object v : dates)
		{
			// Values that are not LazyDateTime, or have no date, are skipped; CloneTo writes a
			// qualifying date into latestDate in place.
			LazyDateTime ld = TypeHelper.as(v, LazyDateTime.class);
			if (ld != null && ld.getDate() != null)
			{
				if (DateTime.op_GreaterThan(ld.getDate(), lastValue) && DateTime.op_GreaterThan(ld.getDate(), latestDate))
				{
					ld.getDate().CloneTo(latestDate);
				}
			}
		}

		return latestDate;

	}

	static String convertWithFallback(String text, String fallbackText)
	{
		String result = null;
		// Decoding text comes first; an empty text or a RuntimeException leaves result null, so
		// the fallback is tried.
		if (text.length() > 0)
		{
			try
			{
				result = TextCodec.decodeText(text);
			}
			catch (RuntimeException ex)
			{
			}
		}
		// The fallback is encoded, not decoded, and only when decoding gave no result; an empty
		// fallback is skipped.
		if (result == null && fallbackText.length() > 0)
		{
			try
			{
				result = TextCodec.encodeText(fallbackText);
			}
			catch (RuntimeException ex)
			{
			}
		}
		String converted = result;
		// When both steps gave nothing, a fixed default string is returned.
		if (converted == null)
		{
			converted = zblm.a(new byte[]{});
		}
		return converted;
	}

	public static String sanitizeString(String input)
	{
		// All three replacements use option value 66; the first deletes every match of its
		// pattern.
		String result = CharsetConverter.replaceAll(input, zblm.a(new byte[]{}), StringHelper.EMPTY, 66);

		String pattern1 = zblm.a(new byte[]{});
		String pattern2 = zblm.a(new byte[]{});
		result = CharsetConverter.replaceAll(result, pattern1, pattern2, 66);
		// Running the same replacement twice catches matches that overlapped an earlier one or
		// were formed by the first pass, since one pass does not rescan text it has just replaced.
		result = CharsetConverter.replaceAll(result, pattern1, pattern2, 66);

		return result;
	}

	private static String normalizeText(String htmlBody)
	{
		// sanitizeString runs only when the body contains a fixed marker; the literal replacements
		// always run, each on the previous output, so their order matters.
		if (StringHelper.containsSubstring(htmlBody, zblm.a(new byte[]{})))
		{
			htmlBody = sanitizeString(htmlBody);
		}

		htmlBody = StringHelper.replace(htmlBody, zblm.a(new byte[]{}), "");
		htmlBody = StringHelper.replace(htmlBody, zblm.a(new byte[]{}), zblm.a(new byte[]{}));
		htmlBody = StringHelper.replace(htmlBody, zblm.a(new byte[]{}), zblm.a(new byte[]{}));
		return htmlBody;
	}

	private static String cleanupText(String output)
	{

		// Every match of a fixed pattern is removed first, then four literal replacements and a
		// final pattern replacement with option 66 run in order, each on the previous output.
		String result = CharsetConverter.replaceMatches(output, zblm.a(new byte[]{}), StringHelper.EMPTY);

		result = StringHelper.replace(result, zblm.a(new byte[]{}), zblm.a(new byte[]{}));
		result = StringHelper.replace(result, zblm.a(new byte[]{}), zblm.a(new byte[]{}));
		result = StringHelper.replace(result, zblm.a(new byte[]{}), zblm.a(new byte[]{}));
		result = StringHelper.replace(result, zblm.a(new byte[]{}), zblm.a(new byte[]{}));
		result = CharsetConverter.replaceAll(result, zblm.a(new byte[]{}), zblm.a(new byte[]{}), 66);

		return result;
	}

    public static String buildFormattedBody(MailMessage msg)
    {
        String result = "";
        // A null Body yields an empty string even for body type 1, whose branch reads HtmlBody
        // instead.
        if (msg.getBody() == null)
        {
            return StringHelper.EMPTY;
        }
        // Type 0 encodes the plain body, type 1 rewrites the HTML body, type 2 keeps the body and
        // inlines attachments only; any other type throws ArgumentOutOfRangeException, and every
        // result passes through cleanupText.
        if (msg.getBodyType() == 0)
        {
			result = TextCodec.encodeText(msg.getBody());
        }
        else if (msg.getBodyType() == 1)
		{
			// Order on the HTML path: normalize, encode with the message charset, inline
			// attachments, then the message's linked resources, then each view's; a reference
			// replaced by an earlier step is gone for later ones.
			result = normalizeText(msg.getHtmlBody());

			result = TextCodec.encodeBase(result, msg.getCharset());

			result = replaceAttachmentReferences(msg.getAttachments(), result);

			result = replaceLinkedResourceReferences(msg.getLinkedResources(), result);

			for (AlternateView averish : msg.getAlternateViews())
			{
				result = replaceLinkedResourceReferences(averish.getLinkedResources(), result);
			}
		}
		else if (msg.getBodyType() == 2)
		{
			result = msg.getBody();
			result = replaceAttachmentReferences(msg.getAttachments(), result);
		}
		else
        {
            throw new ArgumentOutOfRangeException();
        }
        return cleanupText(result);
    }

    private static String replaceAttachmentReferences(AttachmentCollection attachments, String str)
	{
		String result = str;

		for (Attachment att : attachments)
		{
			// Inlined only when the content type is set, its media type starts with a fixed
			// prefix, a content id exists, the stream holds data and the disposition type differs
			// from a fixed value.
			if (att.getContentType() != null && att.getContentType().getMediaType().startsWith(zblm.a(new byte[]{})))
			{
				if (!StringHelper.isNullOrEmpty(att.getContentId()) && att.getStream() != null && att.getStream().getLength() > 0 &&
					!zblm.a(new byte[]{}).equals(att.getContentDisposition().getDispositionType()))
				{
					// The reference searched for is a fixed prefix followed by the content id.
					String markedCid = zblm.a(new byte[]{});
					markedCid = markedCid + att.getContentId();

					byte [] imageBytes = new byte[(int)att.getStream().getLength()];

					// The stream is rewound only when not at 0, then read whole, leaving it
					// positioned after the bytes read.
					if (att.getStream().getPosition() != 0)
					{
						att.getStream().seek(0L, 0);
					}

					att.getStream().read(imageBytes, 0, imageBytes.length);
					result = replaceCidReference(result, markedCid, att.getContentType().getMediaType(), imageBytes);
				}
			}
		}
		return result;
	}

	private static String replaceLinkedResourceReferences(LinkedResourceCollection resources, String str)
	{
		String result = str;

		for (LinkedResource lres : resources)
		{
			if (lres.getContentType() != null)
			{

				// Resources whose content type name ends with either of two fixed suffixes are
				// skipped; the rest need a content id, a non-empty stream and a media type
				// containing one of two fixed substrings.
				if (!(StringHelper.endsWith(lres.getContentType().getName(), zblm.a(new byte[]{})) ||
					StringHelper.endsWith(lres.getContentType().getName(), zblm.a(new byte[]{}))))
				{
					if (!StringHelper.isNullOrEmpty(lres.getContentId()) && lres.getStream() != null
						&& lres.getStream().getLength() > 0)
					{
						if (StringHelper.contains(lres.getContentType().getMediaType(), zblm.a(new byte[]{}))
							|| StringHelper.contains(lres.getContentType().getMediaType(), zblm.a(new byte[]{})))
						{
							String markedCid = StringHelper.concat(new String [] { zblm.a(new byte[]{}), lres.getContentId()});
							byte [] imageBytes = new byte[(int)lres.getStream().getLength()];

							if (lres.getStream().getPosition() != 0)
							{
								lres.getStream().seek(0L, 0);
							}

							lres.getStream().read(imageBytes, 0, imageBytes.length);
							result = replaceCidReference(result, markedCid, lres.getContentType().getMediaType(), imageBytes);
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Builds the replacement for one reference from the image bytes plus optional sizing text;
	 * returns null when convert throws ArgumentException, which leaves the reference unchanged in
	 * replaceCidReference.
	 */
	private static String embedImageData(String result, byte[] imageBytes, String markedCid)
	{
		com.aspose.email.internal.text.TextBuilder imgBuilder = new com.aspose.email.internal.text.TextBuilder();
		MemoryStream imageStream = new MemoryStream();
		// jpgBytes keeps the original bytes unless conversion succeeds, so other failures while
		// opening or converting fall back to the input.
		byte [] jpgBytes = imageBytes;

		try
		{

			MemoryStream jpgImageBytesStream = new MemoryStream(imageBytes);

			// perform image conversion to JPG if possible
			try
			{
				ImageDecoder img = ImageDecoder.open(jpgImageBytesStream);
				try
				{
					img.convert(imageStream, ImageFormat.getJpeg());
				}
				catch (ArgumentException ex)
				{
					// Returning here still runs the enclosing finally blocks, so the decoder, the
					// input stream and imageStream are disposed.
					return null;
				}
				finally
				{
					if (img != null)
					{
						img.dispose();
					}
				}
				jpgBytes = imageStream.toArray();
			}
			// JPEG conversion is optional, can safely ignore exception
			catch (Exception ae)
			{

			}
			finally
			{
                jpgImageBytesStream.dispose();
			}

			MemoryStream jpgImage = new MemoryStream(jpgBytes);

			// readJpegDimensions returns 0 by 0 for data that is not a JFIF stream, such as
			// original bytes kept after a failed conversion.
			ImageSize dimensions = readJpegDimensions(jpgImage).copy();

			// Pixel size times 96/8, that is times 12: a width of 100 becomes 1200.0.
			String widthPoints = StringHelper.format(zblm.a(new byte[]{}),
					new Object[] { Float.valueOf(dimensions.getWidth() * 96F / 8F) });

			String heightPoints = StringHelper.format(zblm.a(new byte[]{}),
					new Object[] { Float.valueOf(dimensions.getHeight() * 96F / 8F) });

			String fullImgTagArgs = StringHelper.format(zblm.a(new byte[]{}), new Object[] { widthPoints, heightPoints, markedCid });

			// When the text already contains the full tag built from the sizes and the cid, the
			// sizing prefix is not added again.
			if (!StringHelper.containsSubstring(result, fullImgTagArgs))
			{
				imgBuilder.appendFormat(zblm.a(new byte[]{}), new Object[] { widthPoints, heightPoints });
			}
			imgBuilder.append(zblm.a(new byte[]{}));

			if (imgBuilder.length() > 0)
			{
				// Each byte of jpgBytes is formatted with a fixed pattern and appended, so the
				// output grows with the image size.
				for (byte b : jpgBytes)
				{
					imgBuilder.append(StringHelper.format(zblm.a(new byte[]{}), new Object[] { Byte.valueOf(b) }));
				}
				return imgBuilder.toString();
			}
		}
		finally
		{
			if (imageStream != null)
			{
				imageStream.dispose();
			}
		}
		return null;
	}

	private static String replaceCidReference(String result, String markedCid, String contentType, byte[] imageBytes)
	{
		// Wraps markedCid in a fixed template and replaces every occurrence of the wrapped form; a
		// null from embedImageData leaves result unchanged.
		String formattedCid = StringHelper.format(zblm.a(new byte[]{}), new Object[] { markedCid });
		// The wrapped form is passed on, so embedImageData's duplicate check works on it rather
		// than the bare cid.
		String jpgImageData = embedImageData(result, imageBytes, formattedCid);
		if (jpgImageData != null)
		{
			result = StringHelper.replace(result, formattedCid, jpgImageData);
		}

		return result;
	}

	public static long getLanguageId(String locale)
	{
		// charsetTable positions 4 to 12 map to 1 to 9, the position minus 3; positions 0 to 3 and
		// unknown names give -1. Example: position 7 gives 4.
		switch (MessageUtilities.charsetTable.indexOfName(locale))
		{
			case 4: return 1L;
			case 5: return 2L;
			case 6: return 3L;
			case 7: return 4L;
			case 8: return 5L;
			case 9: return 6L;
			case 10: return 7L;
			case 11: return 8L;
			case 12: return 9L;
			default: return -1L;
		}
	}

	// Parses the JFIF header and looks for the SOF0 segment holding the image size.
	public static ImageSize readJpegDimensions(Stream stream)
	{
		byte[] buffer = new byte[4];
		stream.read(buffer, 0, 4);
		// Proceeds only when the first four bytes are FF D8 FF E0; otherwise 0 by 0 is returned.
		if ((buffer[0] & 0xff) == 255 && (buffer[1] & 0xff) == 216 && (buffer[2] & 0xff) == 255 && (buffer[3] & 0xff) == 224)
		{
			// position is just past those four bytes, where a big-endian length starts that counts
			// its own two bytes, so position plus length is the next marker.
			long position = stream.getPosition();
			stream.read(buffer, 0, 2);
			int headerLength = ((buffer[0] & 0xff) << 8) + (buffer[1] & 0xff);
			stream.read(buffer, 0, 4);
			// The next four bytes must equal a fixed ASCII identifier followed by a zero byte
			// before the segment walk starts.
			if (zblm.a(new byte[]{}).equals(TextEncoding.getAscii().getStringPart(buffer, 0, 4))
					&& stream.readByte() == 0)
			{
				int segmentLength;
				// Each step reads a two-byte marker and a big-endian length and moves by length
				// plus 2, so even a zero length advances. Example: a segment at 20 with length 17
				// leads to 39.
				for (long offset = position + headerLength; offset < stream.getLength(); offset += (long)(segmentLength + 2))
				{
					stream.setPosition(offset);
					stream.read(buffer, 0, 4);
					segmentLength = ((buffer[2] & 0xff) << 8) + (buffer[3] & 0xff);
					// Marker FF C0 with length at least 7 holds the size: one byte is skipped,
					// then height and width are read as big-endian 16-bit values.
					if (segmentLength >= 7 && (buffer[0] & 0xff) == 255 && (buffer[1] & 0xff) == 192)
					{
						stream.setPosition(stream.getPosition() + 1L);
						stream.read(buffer, 0, 4);
						int height = ((buffer[0] & 0xff) << 8) + (buffer[1] & 0xff);
						int width = ((buffer[2] & 0xff) << 8) + (buffer[3] & 0xff);
						return new ImageSize(width, height);
					}
				}
			}
		}
		return new ImageSize(0, 0);
	}

	public static void readOlePackage(MemoryStream stream, AttachmentBase attachment)
	{
		byte[] buffer = new byte[10];
		// Six bytes are skipped, then two zero-terminated strings; running out of data in any
		// string skip returns without touching the attachment.
		stream.read(buffer, 0, 6);

		// skip zero-terminated strings
		int readByte;
		do
		{
			readByte = stream.readByte();
			if (readByte == -1)
			{
				return;
			}
		}
		while (readByte != 0);

		int readByte1;
		do
		{
			readByte1 = stream.readByte();
			if (readByte1 == -1)
			{
				return;
			}
		}
		while (readByte1 != 0);

		// Eight more bytes are skipped, then a third zero-terminated string, then a 32-bit data
		// length is read.
		stream.read(buffer, 0, 8);

		int readByte2;
		do
		{
			readByte2 = stream.readByte();
			if (readByte2 == -1)
			{
				return;
			}
		}
		while (readByte2 != 0);

		stream.read(buffer, 0, 4);
		int dataLength = BitConverter.toInt32(buffer, 0);
		// A negative length stops parsing; a length beyond the remaining bytes is cut to what
		// remains, so truncated input still yields its partial data.
		if (dataLength < 0)
		{
			return;
		}
		long available = stream.getLength() - stream.getPosition();
		if (dataLength > available)
		{
			dataLength = (int)Math.max(0L, available);
		}
		byte[] data = new byte[dataLength];
		int read = stream.read(data, 0, dataLength);
		// The media type is set to a fixed value and the data written to the attachment's stream,
		// which is rewound so readers start at 0.
		attachment.getContentType().setMediaType(zblm.a(new byte[]{}));
		attachment.getStream().write(data, 0, read);
		attachment.getStream().seek(0L, 0);

		// Bytes after the data are decoded as Unicode and split on null characters; the last
		// part's file name becomes the name, only for an Attachment.
		int remaining = (int)(stream.getLength() - stream.getPosition());
		byte[] tail = new byte[remaining];
		stream.read(tail, 0, remaining);
		String[] parts = StringHelper.split(TextEncoding.getUnicode().getString(tail), new char[] {'\0'}, (short)1);
		if (parts.length > 0 && attachment instanceof Attachment)
		{
			((Attachment)attachment).setName(FileNameHelper.getFileName(parts[parts.length - 1]));
		}
	}

	private static boolean hasMatchingMimeAndExtension(MapiAttachment attachment)
	{
		// The long file name is preferred, with the short name used when it is null or empty.
		String fileName = !StringHelper.isNullOrEmpty(attachment.getLongFileName()) ? attachment.getLongFileName() : attachment.getFileName();
		// The MIME tag must equal one of three fixed values, compared in mode 5, and the file name
		// must end with a fixed suffix; both must hold.
		return (StringHelper.equalsUsing(attachment.getMimeTag(), zblm.a(new byte[]{}), (short)5)
				|| StringHelper.equalsUsing(attachment.getMimeTag(), zblm.a(new byte[]{}), (short)5)
				|| StringHelper.equalsUsing(attachment.getMimeTag(), zblm.a(new byte[]{}), (short)5))
				&& StringHelper.endsWithCulture(fileName, zblm.a(new byte[]{}), true, CodePageSpec.getDefault());
	}

	private static boolean hasMatchingNamedProperty(MapiMessage message)
	{
		String value = null;
		// Scans every named property without stopping, so when several match the name id the last
		// one's string is kept.
		for (MapiNamedProperty property : (IGenericCollection<MapiNamedProperty>) message.getNamedProperties().getValues())
		{
			if (StringHelper.equalsUsing(property.getNameId(), zblm.a(new byte[]{}), (short)5))
			{
				value = property.getString(message.getCodePage());
			}
		}
		// A null or empty value returns false; otherwise the value must contain two fixed
		// substrings.
		return StringHelper.isNullOrEmpty(value) ? false
				: StringHelper.containsSubstring(value, zblm.a(new byte[]{}))
				&& StringHelper.containsSubstring(value, zblm.a(new byte[]{}));
	}

	static boolean isSingleAttachmentWithNamedProperty(MapiMessage message)
	{
		// No message class test here: exactly one attachment, a matching MIME tag and extension,
		// and a matching named property.
		if (message.getAttachments().size() != 1)
		{
			return false;
		}
		if (!hasMatchingMimeAndExtension(message.getAttachments().get_Item(0)))
		{
			return false;
		}
		return hasMatchingNamedProperty(message);
	}

	static boolean isSingleAttachmentWithoutNamedProperty(MapiMessage message)
	{
		// The message class must start and end with fixed strings; the attachment test matches
		// isSingleAttachmentWithNamedProperty but the named-property result must be false, so for
		// such a message at most one of the two returns true.
		if (StringHelper.startsWithUsing(message.getMessageClass(), zblm.a(new byte[]{}), (short)5)
				&& StringHelper.endsWithUsing(message.getMessageClass(), zblm.a(new byte[]{}), (short)5))
		{
			if (message.getAttachments().size() != 1)
			{
				return false;
			}
			if (!hasMatchingMimeAndExtension(message.getAttachments().get_Item(0)))
			{
				return false;
			}
			return !hasMatchingNamedProperty(message);
		}
		return false;
	}

	static boolean isSingleByValueAttachmentMessage(MapiMessage message)
	{
		if (StringHelper.startsWithUsing(message.getMessageClass(), zblm.a(new byte[]{}), (short)5)
				&& StringHelper.endsWithUsing(message.getMessageClass(), zblm.a(new byte[]{}), (short)5))
		{
			if (message.getAttachments().size() != 1)
			{
				return false;
			}
			MapiAttachment attachment = message.getAttachments().get_Item(0);
			int[] attachMethod = {0};
			// The attach method comes through a one-element out array; a missing property or any
			// value other than 1 returns false.
			boolean hasAttachMethod = attachment.tryGetPropertyInt32(923074563L, attachMethod);
			int method = attachMethod[0];
			if (!hasAttachMethod)
			{
				return false;
			}
			if (method != 1)
			{
				return false;
			}
			// The single attachment's MIME tag must also equal a fixed value, compared in mode 5.
			if (!StringHelper.equalsUsing(attachment.getMimeTag(), zblm.a(new byte[]{}), (short)5))
			{
				return false;
			}
			return true;
		}
		return false;
	}

	public static byte[] readOleObject(MemoryStream stream, int[] width, int[] height, String[] formatName)
	{
		// Results go out through one-element arrays, width[0], height[0] and formatName[0] when a
		// name is found; the return value is the data block or null.
		byte[] buffer = new byte[4];
		stream.read(buffer, 0, buffer.length);
		long nameLength = BitConverter.toUInt32(buffer, 0);
		// Values 0xFFFFFFFF and 0xFFFFFFFE mean a numeric format id follows in the next four
		// bytes; any other value is the length of an ASCII format name.
		if (nameLength != 4294967295L && nameLength != 4294967294L)
		{
			// Name lengths from 1 to 513 are read; 0 or more than 513 return null. Example: 6
			// reads a six-byte name.
			if ((nameLength & 0xffffffffL) > 0L && (nameLength & 0xffffffffL) <= 513L)
			{
				byte[] nameBytes = new byte[(int)(nameLength & 0xffffffffL)];
				stream.read(nameBytes, 0, nameBytes.length);
				formatName[0] = TextEncoding.getAscii().getString(nameBytes);
			}
			else if ((nameLength & 0xffffffffL) == 0L || (nameLength & 0xffffffffL) > 513L)
			{
				return null;
			}
		}
		else
		{
			stream.read(buffer, 0, buffer.length);
			// Format id 2 returns null; 3, 8 and 14 set fixed names; any other id leaves
			// formatName as the caller supplied it.
			switch ((int)BitConverter.toUInt32(buffer, 0))
			{
				case 2:
					return null;
				case 3:
					formatName[0] = zblm.a(new byte[]{});
					break;
				case 8:
					formatName[0] = zblm.a(new byte[]{});
					break;
				case 14:
					formatName[0] = zblm.a(new byte[]{});
					break;
				default:
					break;
			}
		}

		byte[] sizeBuffer = new byte[4];
		stream.read(sizeBuffer, 0, sizeBuffer.length);
		long skipLength = BitConverter.toUInt32(sizeBuffer, 0);
		// A size of 5 or more is skipped, capped at the bytes left so the position never passes
		// the end; smaller values skip nothing.
		if ((skipLength & 0xffffffffL) >= 5L && (skipLength & 0xffffffffL) <= 4294967295L)
		{
			long available = Math.max(0L, stream.getLength() - stream.getPosition());
			stream.setPosition(stream.getPosition() + Math.min(skipLength & 0xffffffffL, available));
		}

		// Sixteen bytes are read and ignored, then width, height and data size are read as signed
		// 32-bit values.
		byte[] reserved = new byte[16];
		stream.read(reserved, 0, reserved.length);

		byte[] intBuffer = new byte[4];
		stream.read(intBuffer, 0, intBuffer.length);
		width[0] = BitConverter.toInt32(intBuffer, 0);
		stream.read(intBuffer, 0, intBuffer.length);
		height[0] = BitConverter.toInt32(intBuffer, 0);
		stream.read(intBuffer, 0, 4);

		int dataSize = BitConverter.toInt32(intBuffer, 0);
		// A negative size, or one larger than the bytes left, returns null after width and height
		// were already written.
		if (dataSize < 0 || dataSize > stream.getLength() - stream.getPosition())
		{
			return null;
		}
		byte[] data = new byte[dataSize];
		stream.read(data, 0, data.length);
		return data;
	}

	static boolean containsSignature(String value)
	{
		// Null or empty text returns false before the search for a fixed substring.
		if (StringHelper.isNullOrEmpty(value))
		{
			return false;
		}
		return StringHelper.contains(value, zblm.a(new byte[]{}));
	}

	static boolean containsSignatureBytes(byte[] data)
	{
		// Null data returns false; other data is decoded as ASCII and tested like
		// containsSignature.
		return data == null ? false : containsSignature(TextEncoding.getAscii().getString(data));
	}

	static boolean hasUnexpectedCharacters(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			return false;
		}
		for (int i = 0; i < value.length(); i++)
		{
			char ch = value.charAt(i);
			// Carriage return, line feed and tab are always allowed; any other character with
			// Unicode category code 29, 14 or 15 makes the result true at once.
			if (ch != '\r' && ch != '\n' && ch != '\t' && (CharInfo.getUnicodeCategory(ch) == 29
					|| CharInfo.getUnicodeCategory(ch) == 14 || CharInfo.getUnicodeCategory(ch) == 15))
			{
				return true;
			}
		}
		return false;
	}

	// Unpacks a date and a time stored as bit fields.
	static DateTime fromPackedDate(int date, int time)
	{
		// A date of 0 or below yields DateTime.MinValue whatever the time.
		if (date <= 0)
		{
			return DateTime.MinValue;
		}
		int hour = 0;
		int minute = 0;
		int second = 0;
		// Date bits: day in 0-4, month in 5-8, year from bit 9 up, stored as the full year with no
		// offset.
		int day = date & 0x1f;
		int month = date >> 5 & 0xf;
		int year = date >> 9 & 0x3fffff;
		// A time of 0 or below means midnight. Time bits: second in 0-5, minute in 6-11, hour in
		// 12-16. Example: 56158 is 13 << 12 plus 45 << 6 plus 30, giving 13:45:30.
		if (time > 0)
		{
			second = time & 0x3f;
			minute = time >> 6 & 0x3f;
			hour = time >> 12 & 0x1f;
		}
		return new DateTime(year, month, day, hour, minute, second, 1L);
	}

	/**
	 * Code page numbers added once by the static block below, kept in insertion order and shared
	 * by all callers.
	 */
	static final List<Integer> codePageIds = new List<Integer>();

	/**
	 * The named locals only label some entries; they and the plain literals are all added here,
	 * and no other shown code writes to the list.
	 */
	static
	{
		final int CP_MAC_ROMAN = 10000;
		final int CP_MAC_JAPAN = 10001;
		final int CP_MAC_TRADITION_CHINESE = 10002;
		final int CP_MAC_KOREAN = 10003;
		final int CP_MAC_ARABIC = 10004;
		final int CP_MAC_HEBREW = 10005;
		final int CP_MAC_GREEK = 10006;
		final int CP_MAC_CYRILLIC = 10007;
		final int CP_MAC_SIMPLIFIED_CHINESE = 10008;
		final int CP_MAC_ROMANIAN = 10010;
		final int CP_MAC_UKRAINE = 10017;
		final int CP_MAC_LATVIAN = 10029;
		final int CP_MAC_ICELANDIC = 10079;
		final int CP_MAC_TURKISH = 10081;
		final int CP_MAC_CROATION = 10082;
		final int CP_UTF_32 = 12000;
		final int CP_UTF_32BE = 12001;
		final int CP_TAIWAN_CNS = 20000;
		final int CP_TAIWAN_TCA = 20001;
		final int CP_TAIWAN_ETEN = 20002;
		final int CP_TAIWAN_IBM5000 = 20003;
		final int CP_TAIWAN_TENEX = 20004;
		final int CP_IRV = 20105;
		final int CP_DE = 20106;
		final int CP_SE = 20107;
		final int CP_IT = 20108;
		final int CP_SP = 20127;
		final int CP_UK = 20261;
		final int CP_GR = 20269;
		final int CP_NO = 20273;
		final int CP_DEN = 20277;
		final int CP_SWE = 20278;
		final int CP_SWI = 20280;
		final int CP_SPA = 20284;
		final int CP_LA = 20285;
		final int CP_JP = 20290;
		final int CP_FR = 20297;
		final int CP_AR1 = 20420;
		final int CP_GR1 = 20423;
		final int CP_HEB = 20424;
		final int CP_KOR_WANSUNG = 20833;
		final int CP_SIMPLIFIED_CHINESE_GREEK = 20838;
		final int CP_RUS = 20866;
		final int CP_ICEL = 20871;
		final int CP_ROM = 20880;
		final int CP_CHINA = 20905;
		final int CP_ICL = 20924;
		final int CP_JAP = 20932;
		final int CP_CHN = 20936;
		final int CP_KOR_WANSUNG1 = 20949;
		final int CP_IBM01144 = 21025;
		final int CP_UKR = 21866;
		final int CP_CYRLLIC = 29001;
		final int CP_JOHAB = 1361;


		codePageIds.addItem(37); codePageIds.addItem(437); codePageIds.addItem(500); codePageIds.addItem(708); codePageIds.addItem(720); codePageIds.addItem(737); codePageIds.addItem(775);
		codePageIds.addItem(850); codePageIds.addItem(852); codePageIds.addItem(855); codePageIds.addItem(857); codePageIds.addItem(858); codePageIds.addItem(860); codePageIds.addItem(861); codePageIds.addItem(862);
		codePageIds.addItem(863); codePageIds.addItem(864); codePageIds.addItem(865); codePageIds.addItem(866); codePageIds.addItem(869); codePageIds.addItem(870); codePageIds.addItem(874);
		codePageIds.addItem(875); codePageIds.addItem(932); codePageIds.addItem(936); codePageIds.addItem(949); codePageIds.addItem(950); codePageIds.addItem(1026);
		codePageIds.addItem(1047); codePageIds.addItem(1140); codePageIds.addItem(1141); codePageIds.addItem(1142); codePageIds.addItem(1143); codePageIds.addItem(1144);
		codePageIds.addItem(1145); codePageIds.addItem(1146); codePageIds.addItem(1147); codePageIds.addItem(1148); codePageIds.addItem(1149); codePageIds.addItem(1200); codePageIds.addItem(1201);
		codePageIds.addItem(1250); codePageIds.addItem(1251); codePageIds.addItem(1252); codePageIds.addItem(1253); codePageIds.addItem(1254); codePageIds.addItem(1255); codePageIds.addItem(1256);
		codePageIds.addItem(1257); codePageIds.addItem(1258); codePageIds.addItem(CP_JOHAB);
		codePageIds.addItem(CP_MAC_ROMAN); codePageIds.addItem(CP_MAC_JAPAN); codePageIds.addItem(CP_MAC_TRADITION_CHINESE); codePageIds.addItem(CP_MAC_KOREAN); codePageIds.addItem(CP_MAC_ARABIC);
		codePageIds.addItem(CP_MAC_HEBREW); codePageIds.addItem(CP_MAC_GREEK); codePageIds.addItem(CP_MAC_CYRILLIC); codePageIds.addItem(CP_MAC_SIMPLIFIED_CHINESE);
		codePageIds.addItem(CP_MAC_ROMANIAN); codePageIds.addItem(CP_MAC_UKRAINE); codePageIds.addItem(10021); codePageIds.addItem(CP_MAC_LATVIAN); codePageIds.addItem(CP_MAC_ICELANDIC); codePageIds.addItem(CP_MAC_TURKISH); codePageIds.addItem(CP_MAC_CROATION);

		codePageIds.addItem(CP_UTF_32);
		codePageIds.addItem(CP_UTF_32BE);

		codePageIds.addItem(CP_TAIWAN_CNS );
		codePageIds.addItem(CP_TAIWAN_TCA );
		codePageIds.addItem(CP_TAIWAN_ETEN );
		codePageIds.addItem(CP_TAIWAN_IBM5000 );
		codePageIds.addItem(CP_TAIWAN_TENEX );
		codePageIds.addItem(20005);

		codePageIds.addItem(CP_IRV );
		codePageIds.addItem(CP_DE );
		codePageIds.addItem(CP_SE );
		codePageIds.addItem(CP_IT );
		codePageIds.addItem(CP_SP );
		codePageIds.addItem(CP_UK );
		codePageIds.addItem(CP_GR );
		codePageIds.addItem(CP_NO );
		codePageIds.addItem(CP_DEN );
		codePageIds.addItem(CP_SWE );
		codePageIds.addItem(CP_SWI );
		codePageIds.addItem(CP_SPA );
		codePageIds.addItem(CP_LA );
		codePageIds.addItem(CP_JP );
		codePageIds.addItem(CP_FR );
		codePageIds.addItem(CP_AR1 );
		codePageIds.addItem(CP_GR1 );
		codePageIds.addItem(CP_HEB );
		codePageIds.addItem(CP_KOR_WANSUNG);
		codePageIds.addItem(CP_SIMPLIFIED_CHINESE_GREEK );
		codePageIds.addItem(CP_RUS );
		codePageIds.addItem(CP_ICEL );
		codePageIds.addItem(CP_ROM );
		codePageIds.addItem(CP_CHINA );
		codePageIds.addItem(CP_ICL );
		codePageIds.addItem(CP_JAP );
		codePageIds.addItem(CP_CHN );
		codePageIds.addItem(CP_KOR_WANSUNG1);
		codePageIds.addItem(CP_IBM01144);
		codePageIds.addItem(CP_UKR );
		codePageIds.addItem(28591); codePageIds.addItem(28592); codePageIds.addItem(28593); codePageIds.addItem(28594); codePageIds.addItem(28595);
		codePageIds.addItem(28596); codePageIds.addItem(28597); codePageIds.addItem(28598); codePageIds.addItem(28599); codePageIds.addItem(28603); codePageIds.addItem(28605);
		codePageIds.addItem(CP_CYRLLIC);
		codePageIds.addItem(38598);
		codePageIds.addItem(50220); codePageIds.addItem(50221); codePageIds.addItem(50222); codePageIds.addItem(50225); codePageIds.addItem(50227);
		codePageIds.addItem(51932); codePageIds.addItem(51936); codePageIds.addItem(51949); codePageIds.addItem(52936); codePageIds.addItem(54936);
		codePageIds.addItem(57002); codePageIds.addItem(57003); codePageIds.addItem(57004); codePageIds.addItem(57005); codePageIds.addItem(57006);
		codePageIds.addItem(57007); codePageIds.addItem(57008); codePageIds.addItem(57009); codePageIds.addItem(57010); codePageIds.addItem(57011);
		codePageIds.addItem(65000);
		codePageIds.addItem(65001);
	}

	/**
	 * Thirteen names whose positions drive detectFormatCode (0 to 3) and getLanguageId (4 to 12);
	 * static fields initialize in textual order, so this one is set after the code page list, and
	 * the static block does not read it.
	 */
	private static final ContactSchema charsetTable = new ContactSchema(zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}),
			zblm.a(new byte[]{}), "", "", zblm.a(new byte[]{}), "", zblm.a(new byte[]{}), "", "", "", zblm.a(new byte[]{}));
}
