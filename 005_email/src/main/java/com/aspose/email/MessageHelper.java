/*
 * Static helpers for the message code. They cover GUID and code-page checks, little-endian byte
 * packing, ASCII byte searches, file-type sniffing from leading header words, building and reading
 * id blobs, and turning message bodies into text with inline images. The body path starts in
 * getBodyAsText and runs through embedAttachments and embedLinkedResources, which read each image
 * stream and pass the bytes to replaceImageReference and buildInlineImageUrl; cleanText runs last.
 * readSimpleAttachment and readEmbeddedAttachment parse a stream field by field and use
 * boundedLength to cap every declared size at the bytes left. All members are static, and the only
 * shared state is two pattern and mapper fields built once when the class loads.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.ValueConverter;
import com.aspose.email.internal.drawing.ImageConverter;
import com.aspose.email.internal.drawing.ImageSize;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.imaging.ImageFormatProvider;
import com.aspose.email.internal.globalization.ConstantsProvider;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.NameDecoder;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.util.Iterator;

class MessageHelper {
	/**
	 * Pattern built once with option 0 and reused by matchesPattern, so each call avoids
	 * constructing a new pattern.
	 */
	private static final ImageTagPattern defaultEncoding = new ImageTagPattern(EncodedStrings.decode(new byte[]{}), 0);

	static boolean isGuid(String strCandidate) {
		// Null or empty input is rejected before trimming, so the charAt calls below always have
		// at least one character after a successful length test.
		if (StringHelper.isNullOrEmpty(strCandidate))
		{
			return false;
		}

		boolean charCheck;
		int bracket;
		strCandidate = StringHelper.trim(strCandidate);

		// Two shapes are accepted: 38 characters wrapped in braces with the closing brace at index
		// 37, or 36 characters when the first character is not an opening brace.
		if (((strCandidate.charAt(0) == '{') && (strCandidate.length() >= 38) 
				? ((strCandidate.charAt(37) == '}') && (38 == strCandidate.length()))
						: (36 == strCandidate.length())))
		{
			charCheck = true;
		}
		else
		{
			return false;
		}

		// The offset shifts every hyphen position and the scan range by one when braces are
		// present; for example, the first hyphen is expected at index 9 instead of 8.
		bracket = (strCandidate.charAt(0) == '{') ? 1 : 0;
		charCheck = ((strCandidate.charAt(8 + bracket) == '-') && (strCandidate.charAt(13 + bracket) == '-') && (strCandidate.charAt(18 + bracket) == '-') && (strCandidate.charAt(23 + bracket) == '-'));
		if (!charCheck)
		{
			return false;
		}

		// Skips the braces at both ends and requires every remaining character to be a hex digit
		// in either case or a hyphen; the loop stops at the first bad character, leaving charCheck
		// false.
		for (int i = bracket; i < strCandidate.length() - bracket; i++)
		{
			char c = strCandidate.charAt(i);
			charCheck = ((('A' <= c) && ('F' >= c)) || (('a' <= c) && ('f' >= c)) || (('0' <= c) && ('9' >= c)) || ('-' == c));
			if (!charCheck)
			{
				break;
			}
		}

		return charCheck;
	}

	static boolean isCodePageRange(long codePage) {
		// Looks only at bits 16 and up; for example, 0x80000000 shifts to 0x8000 and is in range,
		// while 0x7FFF0000 shifts to 0x7FFF and is not.
		return (codePage >> 16 >= 0x8000) && (codePage >> 16 <= 0xFFFE);
	}

	static byte[] longToBytes(long val) {
		// Writes the low 32 bits least significant byte first; 0x01020304 becomes {04, 03, 02,
		// 01}, and any bits above 32 are dropped by the masks.
		byte[] b = new byte[4];
		b[0] = (byte)(val & 0xFF);
		b[1] = (byte)((val & 0xFF00) >> 8);
		b[2] = (byte)((val & 0xFF0000) >> 16);
		b[3] = (byte)((val & 0xFF000000) >> 24);
		return b;
	}

	static byte[] longPairToBytes(long val1, long val2) {
		// The first value is written least significant byte first and the second most significant
		// byte first, so (1, 1) gives 01 00 00 00 00 00 00 01.
		byte[] b = new byte[8];
		b[0] = (byte)(val1 & 0xFF);
		b[1] = (byte)((val1 & 0xFF00) >> 8);
		b[2] = (byte)((val1 & 0xFF0000) >> 16);
		b[3] = (byte)((val1 & 0xFF000000) >> 24);
		b[4] = (byte)((val2 & 0xFF000000) >> 24);
		b[5] = (byte)((val2 & 0xFF0000) >> 16);
		b[6] = (byte)((val2 & 0xFF00) >> 8);
		b[7] = (byte)(val2 & 0xFF);
		return b;
	}

	static long readUInt32(byte[] buffer, int offset) {
		// Needs four bytes from offset; for example, {01, 00, 00, 80} at offset 0 yields
		// 0x80000001, which is 2147483649, kept positive by the long mask instead of going
		// negative as an int would.
		if (offset + 4 <= buffer.length)
		{
			return (((long)((buffer[3 + offset] & 0xffL) << 24L) & 0xffffffffL)
					| ((long)((buffer[2 + offset] & 0xffL) << 16L) & 0xffffffffL)
					| ((long)((buffer[1 + offset] & 0xffL) << 8L) & 0xffffffffL)
					| (buffer[0 + offset] & 0xffL))
					& 0xffffffffL;
		}
		// Fewer than four bytes left from offset throws instead of reading a partial value.
		throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
	}

	static int indexOfString(byte[] Bytes, String str) {
		return indexOfStringFrom(Bytes, str, 0);
	}

	static Integer[] findAllOccurrences(byte[] Bytes, String str) {
		// Matches may overlap, because the next search starts one byte after the previous
		// candidate; for example, "aa" in the ASCII bytes of "aaa" gives indexes 0 and 1.
		List<Integer> indexes = new List<Integer>();
		byte[] stringBytes = AsciiEncoder.getAscii().getBytes(str);
		// A pattern longer than the whole buffer cannot match, so an empty array is returned at
		// once.
		if (Bytes.length < stringBytes.length)
		{
			return indexes.toArray(new Integer[]{});
		}
		byte firstByte = stringBytes[0];
		// Candidate positions are those holding the pattern's first byte; each one is then checked
		// byte by byte.
		int index = Array.indexOf(Array.boxing(Bytes), firstByte);
		while (index != -1)
		{
			// If the number of bytes from the byte found to the end of the array is less
			// than the number of bytes in the string, there is no way the string exists
			// in the array
			if ((Bytes.length - index) < stringBytes.length)
			{
				return indexes.toArray(new Integer[]{});
			}

			boolean allBytesFound = true;
			// Check that all the subsequent bytes are the same
			for (int i = 0; i < str.length(); i++)
			{
				if (Bytes[index + i] != stringBytes[i])
				{
					allBytesFound = false;
					break;
				}
			}

			if (allBytesFound)
			{
				indexes.addItem(index);
			}

			// Advances past the current candidate whether or not it matched, so each start
			// position is tried once.
			index = Array.indexOf(Array.boxing(Bytes), firstByte, index + 1);
		}

		return indexes.toArray(new Integer[]{});
	}

	static int indexOfStringFrom(byte[] Bytes, String str, int startIndex) {
		// Same search as findAllOccurrences, but it starts at startIndex and returns the first
		// full match instead of collecting them all.
		byte[] stringBytes = AsciiEncoder.getAscii().getBytes(str);
		if (Bytes.length < stringBytes.length)
		{
			return -1;
		}
		byte firstByte = stringBytes[0];
		int index = Array.indexOf(Array.boxing(Bytes), firstByte, startIndex);
		while (index != -1)
		{
			// Not enough bytes left for the string to fit
			if ((Bytes.length - index) < stringBytes.length)
			{
				return -1;
			}

			boolean allBytesFound = true;
			// Check that all the subsequent bytes are the same
			for (int i = 0; i < str.length(); i++)
			{
				if (Bytes[index + i] != stringBytes[i])
				{
					allBytesFound = false;
					break;
				}
			}

			if (allBytesFound)
			{
				return index;
			}

			index = Array.indexOf(Array.boxing(Bytes), firstByte, index + 1);
		}

		// The loop only ends here when no further first-byte candidate exists, so this returns -1.
		return index;
	}

	static String bytesToString(byte[] bytes, int start, int length){
		// Copies length bytes starting at start into a new array and decodes them as ASCII; start
		// plus length must stay within the source array.
		byte[] bytes1 = new byte[length];
		ArrayCopier.copy(Array.boxing(bytes), start, Array.boxing(bytes1), 0, length);
		return AsciiEncoder.getAscii().getString(bytes1);
	}

	static String replaceFirstOccurrence(String wholestr, String substr, String replace) {
		// Null or empty input gives an empty string, an empty search string leaves the text
		// unchanged, and a null or empty replacement deletes the match.
		if (StringHelper.isNullOrEmpty(wholestr))
		{
			return StringHelper.EMPTY;
		}

		if (StringHelper.isNullOrEmpty(substr))
		{
			return wholestr;
		}

		if (StringHelper.isNullOrEmpty(replace))
		{
			replace = StringHelper.EMPTY;
		}

		int index = StringHelper.indexOf(wholestr, substr);
		// Only the first match is replaced, by removing it and inserting the replacement at the
		// same index; for example, ("a-b-c", "-", "+") gives "a+b-c".
		return index == -1 ? wholestr : StringHelper.insert(StringHelper.remove(wholestr, index, substr.length()), index, replace);
	}

	static boolean isEncodedFormat(String text) {
		if (text == null)
		{
			return false;
		}
		else
		{
			// A null text is treated as not matching, so callers need not check for null first.
			return (ImageTagPattern.containsPattern(text, EncodedStrings.decode(new byte[]{})));
		}
	}

	static boolean matchesPattern(String contentClass) {
		if (contentClass == null)
		{
			return false;
		}
		else
		{
			// Uses the shared pattern field rather than compiling one per call; null input returns
			// false.
			return (defaultEncoding.matches(contentClass));
		}
	}

	static boolean matchesDelimiter(String contentClass) {
		if (contentClass == null)
		{
			return false;
		}
		else
		{
			// Same null handling as matchesPattern, but a fresh static match is made with option
			// 66, the value also used by matchesSeparator and matchesTerminator.
			return (ImageTagPattern.isMatch(contentClass, (EncodedStrings.decode(new byte[]{})),(66)));
		}
	}

	static boolean matchesSeparator(String contentClass) {
		if (contentClass == null)
		{
			return false;
		}
		else
		{
			return (ImageTagPattern.isMatch(contentClass, (EncodedStrings.decode(new byte[]{})),(66)));
		}
	}

	static boolean matchesTerminator(String contentClass) {
		if (contentClass == null)
		{
			return false;
		}
		else
		{
			return (ImageTagPattern.isMatch(contentClass, (EncodedStrings.decode(new byte[]{})),(66)));
		}
	}

	static byte[] encodeWithCodePage(String content, int codepage) {
		// Code page 1 selects UTF-8; any other value, including 0 and negative values, falls back
		// to ASCII.
		if (codepage == 1)
		{
			return AsciiEncoder.getUtf8().getBytes(content);
		}
		else
		{
			return AsciiEncoder.getAscii().getBytes(content);
		}
	}

	static byte[] encodeWithDetectedCodePage(String content) {
		// The detector is filled with the content, and the value its getLength returns is used as
		// the code page to look up the encoder; the detector is cleared before the content is
		// encoded.
		CodePageDetector sb = new CodePageDetector();
		sb.append(content);
		int codepage = sb.getLength();
		AsciiEncoder encod = EncodingUtils.getEncodingByCodePage(codepage);
		sb.clear();
		return encod.getBytes(content);
	}

	static boolean hasMatchingCodePage(MapiPropertyContainer props) {
		// A stored value of 0 means the property was absent or could not be mapped, which counts
		// as a match.
		int storedCodePage = getCodePageProperty(props);
		if (storedCodePage > 0)
		{
			AsciiEncoder containerEncode = EncodingUtils.getEncodingByCodePage(props.getCodePage());
			AsciiEncoder storedEncode = EncodingUtils.getEncodingByCodePage(storedCodePage);

			// Compares the code pages of the two resolved encoders rather than the raw numbers, so
			// two ids that resolve to the same encoder count as equal.
			return (EncodingUtils.getCodePage(containerEncode) == EncodingUtils.getCodePage(storedEncode));
		}

		return true;
	}

	static int getCodePageProperty(MapiPropertyContainer props) {
		// A one-element array acts as the out parameter for tryGetPropertyInt32, and the value
		// read lands in codePage[0].
		int[] codePage = {0};
		boolean isPresent = props.tryGetPropertyInt32(1072758787L, codePage);
		int id = codePage[0];
		if (isPresent)
		{
			try
			{
				// Maps the stored id to a code page through ConstantsProvider; if the id is
				// unknown and a RuntimeException is thrown, the method returns 0 instead.
				return ConstantsProvider.forId(id).getInfo().getCodePage();
			}
			catch (RuntimeException exp)
			{
			}
		}

		return 0;
	}

	static byte[] buildStreamContent(String attachmentName, String filename, String content) {
		// The name is trimmed first, so the trimmed form is both the fallback for an empty
		// filename and the last field written.
		attachmentName = StringHelper.trim(attachmentName);
		List<byte[]> list = new List<byte[]>();
		list.add(new byte[] {});
		list.add(ByteOrderMarkDetector.secondMarker);
		list.add(new byte[] {});
		// Header bytes made by joining the three parts in order; only the middle part,
		// ByteOrderMarkDetector.secondMarker, comes from outside this method.
		byte[] streamContentIdentifier = ByteArrayUtils.concatenate(list);

		// Two zero bytes written after each entry
		byte[] breaks = new byte[] { 0, 0 };

		// Write the streamcontentidentifier,content and attachment-id to the stream
		MemoryStream ms = new MemoryStream();
		try
		{
			ms.write(streamContentIdentifier, 0, streamContentIdentifier.length);

			// Fields are written in a fixed order: name (filename, or the attachment name when the
			// filename is empty), content, then attachment name, each UTF-8 encoded and followed
			// by two zero bytes.
			byte[] buffer = AsciiEncoder.getUtf8().getBytes(StringHelper.isNullOrEmpty(filename) ? attachmentName : filename);
			ms.write(buffer, 0, buffer.length);
			ms.write(breaks, 0, breaks.length);

			buffer = AsciiEncoder.getUtf8().getBytes(content);
			ms.write(buffer, 0, buffer.length);
			ms.write(breaks, 0, breaks.length);

			buffer = AsciiEncoder.getUtf8().getBytes(attachmentName);
			ms.write(buffer, 0, buffer.length);
			ms.write(breaks, 0, breaks.length);

			// The array is taken before the finally block disposes the stream.
			return ms.toArray();
		}
		finally
		{
			ms.dispose();
		}
	}

	static boolean prefixEquals(byte[] array1, byte[] array2, int prefixLength) {
		// The same reference or a null array counts as equal
		if ((array1 == array2) || (array1 == null) || (array2 == null))
		{
			// Callers get true when either array is null, so a null array never blocks a match.
			return true;
		}

		// Both arrays must hold at least prefixLength bytes, otherwise the result is false; a
		// prefixLength of 0 makes any two non-null arrays equal.
		if ((array1.length >= prefixLength) && (array2.length >= prefixLength))
		{
			for (int i = 0; i < prefixLength; i++)
			{
				if (array1[i] != array2[i])
				{
					return false;
				}
			}

			return true;
		}

		return false;
	}

	static void setBytesProperty(long propId, String value, MapiMessage msg) {
		// Null or empty values set no property, and the message's own encoding decides the stored
		// bytes.
		if (!StringHelper.isNullOrEmpty(value))
		{
			msg.setProperty(MapiProperty.createMapiPropertyFromBytes(propId, msg.getEncoding().getBytes(value)));
		}
	}

	static int detectFormatCode(byte[] data) {
		String fileCheck = detectFileType(data);
		// Translates the detected type name by its position in fileTypeSignatures: position 0
		// gives 3, 1 gives 1, 2 gives 4, 3 gives 0, and any other name, including the empty
		// no-match result, gives -1.
		switch (fileTypeSignatures.getIndex(fileCheck))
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

	static String detectFileType(byte[] bytes) {
		// Inputs shorter than four bytes return null, while longer inputs that match nothing
		// return an empty string, so callers can tell the two cases apart.
		if ((bytes != null) && (bytes.length >= 4))
		{
			byte[] signature = AsciiEncoder.getAscii().getBytes("");
			byte[] signature2 = AsciiEncoder.getAscii().getBytes(EncodedStrings.decode(new byte[]{}));

			byte[] signature3 = {};
			byte[] signature4 = {};
			byte[] signature5 = {};
			byte[] signature6 = {};

			byte[] signature7 = {};
			byte[] signature8 = {};

			// The first four bytes are read as a UInt32 and written back, giving a four-byte key
			// to compare against each signature prefix.
			byte[] fileKey = BitConverter.getBytesUInt32(BitConverter.toUInt32(bytes, 0));

			// Tests run in a fixed order and the first match wins, so reordering the branches can
			// change the type reported for data that fits more than one.
			if (prefixEquals(fileKey, signature, signature.length))
			{
				return EncodedStrings.decode(new byte[]{});
			}
			else if (prefixEquals(fileKey, signature2, signature2.length))
			{
				return EncodedStrings.decode(new byte[]{});
			}
			else if (prefixEquals(fileKey, signature3, signature3.length) || prefixEquals(fileKey, signature4, signature4.length))
			{
				return EncodedStrings.decode(new byte[]{});
			}
			else if (prefixEquals(fileKey, signature5, signature5.length) || prefixEquals(fileKey, signature6, signature6.length) || prefixEquals(fileKey, signature7, signature7.length))
			{
				return EncodedStrings.decode(new byte[]{});
			}
			else if (isKnownBinaryFormat(bytes))
			{
				return EncodedStrings.decode(new byte[]{});
			}
			else if (isFormHeader(bytes))
			{
				return EncodedStrings.decode(new byte[]{});
			}
			else if (isTnef(bytes))
			{
				return EncodedStrings.decode(new byte[]{});
			}
			else if ((bytes.length >= 8) && prefixEquals(BitConverter.getBytesUInt64(BitConverter.toUInt64(bytes, 0)), signature8, signature8.length))
			{
				return EncodedStrings.decode(new byte[]{});
			}

			return StringHelper.EMPTY;
		}

		return null;
	}

	/// <summary>
	/// Checks the two 32-bit signature words at the start of the data.
	/// </summary>
	/// <param name="data">Data to check.</param>
	/// <returns><c>true</c> if both words match; otherwise, <c>false</c>.</returns>
	public static boolean isTnef(byte[] data) {
		MemoryStream mstream = new MemoryStream(data);
		try
		{
			BinaryReader reader = new BinaryReader(mstream);

			// Read first signature word
			long tmp;
			// The second word is read only when the first word matches; either mismatch returns
			// false at once, and the finally block still disposes the stream.
			tmp = reader.readUInt32();
			if (tmp != 1196314761L)
			{
				return false;
			}

			// Read second signature word
			tmp = reader.readUInt32();
			if (tmp != 169478669L)
			{
				return false;
			}

			return true;
		}
		finally
		{
			mstream.dispose();
		}
	}

	public static boolean isKnownBinaryFormat(byte[] data) {
		// True when the data starts with either header layout; the plain header is tested first.
		return (isWmfHeader(data) || isPlaceableWmf(data));
	}

	/// <summary>
	/// Checks the fixed fields of the header at the start of the data.
	/// </summary>
	/// <param name="data">Data to check.</param>
	/// <returns><c>true</c> if the header fields match; otherwise, <c>false</c>.</returns>
	public static boolean isWmfHeader(byte[] data) {
		MemoryStream mstream = new MemoryStream(data);
		try
		{
			BinaryReader reader = new BinaryReader(mstream);
			long tmp;

			// First field must be 0 or 1
			tmp = reader.readInt16();
			if ((tmp != 0) && (tmp != 1))
			{
				return false;
			}

			// Second field must be 9
			tmp = reader.readInt16();
			if (tmp != 9)
			{
				return false;
			}

			// Skip the following fields
			reader.readInt16();

			reader.readInt32();

			reader.readInt16();

			reader.readInt32();

			// Last field must be 0
			tmp = reader.readInt16();

			if (tmp != 0)
			{
				return false;
			}

			return true;
		}
		finally
		{
			mstream.dispose();
		}
	}

	/// <summary>
	/// Checks the 32-bit key and the following 16-bit field at the start of the data.
	/// </summary>
	/// <param name="data">Data to check.</param>
	/// <returns><c>true</c> if the key matches and the field is zero; otherwise, <c>false</c>.</returns>
	public static boolean isPlaceableWmf(byte[] data) {
		MemoryStream mstream = new MemoryStream(data);
		try
		{
			BinaryReader reader = new BinaryReader(mstream);
			long tmp;

			// Read key
			tmp = reader.readUInt32();
			// The key is at offset 0 and the 16-bit field that must be zero is at offset 4.
			if (tmp != 2596720087L)
			{
				return false;
			}

			// Read handle
			tmp = reader.readInt16();
			if (tmp != 0)
			{
				return false;
			}

			return true;
		}
		finally
		{
			mstream.dispose();
		}
	}

	/// <summary>
	/// Checks the leading record type and the signature at offset 40.
	/// </summary>
	/// <param name="data">Data to check.</param>
	/// <returns><c>true</c> if both match; otherwise, <c>false</c>.</returns>
	public static boolean isFormHeader(byte[] data) {
		MemoryStream mstream = new MemoryStream(data);
		try
		{
			BinaryReader reader = new BinaryReader(mstream);
			long tmp;

			// Read record type
			tmp = reader.readUInt32();
			if (tmp != 1)
			{
				return false;
			}

			// Read signature at offset 40
			if (reader.getBaseStream().getLength() >= 44)
			{
				reader.getBaseStream().setPosition(40);
				tmp = reader.readUInt32();
				if (tmp == 1179469088L)
				{
					return true;
				}
			}

			return false;
		}
		finally
		{
			mstream.dispose();
		}
	}

	/// <summary>
	/// Returns an id blob built from a new GUID. It is useful as attachment id.
	/// </summary>        
	static byte[] createTimestampedId() {
		// The GUID text goes through createIdFromText, so the blob carries both the current time
		// and the GUID's bytes.
		Guid guid = Guid.newGuid();
		String guidAsString = guid.toString();
		return createIdFromText(guidAsString);
	}

	/// <summary>
	/// Creates the  timestamped id from text.
	/// </summary>
	/// <param name="text">The text.</param>
	/// <returns>A Byte Array.</returns>
	static byte[] createIdFromText(String text) {
		// Uses the current time as the timestamp; buildIdBlob writes eight zero bytes in its place
		// only for DateTime.MinValue.
		DateTime dt = DateTime.getNow().Clone();
		return buildIdBlob(dt, text);
	}

	/// <summary>
	/// Builds the id BLOB.
	/// </summary>
	/// <param name="dt">The date.</param>
	/// <param name="text">The text.</param>
	/// <returns>A Byte Array.</returns>
	static byte[] buildIdBlob(DateTime dt, String text) {
		byte[] initial = null;
		byte[] tmpArray = {};
		byte[] str = AsciiEncoder.getDefault().getBytes(text);

		// Text with five hyphen-separated parts is tried as a GUID and stored in its byte form; if
		// parsing throws, the default-encoded bytes of the text are kept.
		if (isHyphenatedWithFiveParts(text))
		{
			try
			{
				Guid guid = new Guid(text);
				str = guid.toByteArray();
			}
			catch (Throwable ex)
			{
				// not a GUID; keep the encoded text
			}
		}

		// Blob layout in order: the joined leading parts, four zero bytes, the time data (or eight
		// zero bytes for MinValue), eight zero bytes, a four-byte payload length, then the
		// payload.
		byte[] buff = ByteArrayJoiner.concat(ByteArrayJoiner.concat(initial, tmpArray), new byte[4]);
		if (DateTime.op_Equality(dt, DateTime.MinValue))
		{
			buff = ByteArrayJoiner.concat(buff, new byte[8]);
		}
		else
		{
			buff = ByteArrayJoiner.concat(buff, MapiProperty.createDateTimeProperty(805765184L, dt.Clone()).getData());
		}

		buff = ByteArrayJoiner.concat(buff, new byte[8]);
		buff = ByteArrayJoiner.concat(buff, BitConverter.getBytesInt32(str.length));
		buff = ByteArrayJoiner.concat(buff, str);
		return buff;
	}

	/// <summary>
	/// Check whether a text is hyphenated with 5 parts.
	/// </summary>
	/// <param name="text">The text.</param>
	/// <returns>True is the text is hyphenated with 5 parts, otherwise False.</returns>
	private static boolean isHyphenatedWithFiveParts(String text) {
		// Java's split drops trailing empty parts, so "a-b-c-d-" splits into four parts and is not
		// treated as a GUID.
		return (text.split("-").length == 5);
	}

	/// <summary>
	/// Encodes the id from text.
	/// </summary>
	/// <param name="text">The text.</param>
	/// <returns>A String.</returns>
	static String encodeIdToString(String text) {
		byte[] idBlob = createIdFromText(text);
		// The timestamp comes from the moment of the call, so two calls with the same text give
		// different results.
		return ValueConverter.encodeToString(idBlob);
	}

	/// <summary>
	/// Extracts the string from BLOB.
	/// </summary>
	/// <param name="value">The value.</param>
	/// <returns>A String.</returns>
	static String extractStringFromBlob(byte[] value) {
		// A blob under 40 bytes, a length under 1, or a length past the end of the data all give
		// an empty string.
		if ((value != null) && (value.length >= 40))
		{
			// The payload length is stored as an int32 at offset 36, and the payload starts at
			// offset 40; for example, a 56-byte blob with length 16 uses bytes 40 to 55.
			int length = BitConverter.toInt32(value, 36);
			if ((length >= 1) && ((value.length - 40) >= length))
			{
				byte[] rawGuid = new byte[length];
				Array.copy(Array.boxing(value), 40, Array.boxing(rawGuid), 0, length);
				try
				{
					// The payload is read as GUID bytes when possible; otherwise the catch returns
					// it decoded as text with the default encoding.
					Guid guid = new Guid(rawGuid);
					return guid.toString();
				}
				catch (RuntimeException ex)
				{
					// failed to parse GUID; return the raw bytes as text

					return AsciiEncoder.getDefault().getString(rawGuid);
				}
			}
		}

		return StringHelper.EMPTY;
	}

	/// <summary>
	/// Format the given addresses as a semi-colon separated String
	/// </summary>
	/// <param name="addresses">The addresses.</param>
	/// <param name="includeDisplayName">if set to <c>true</c>, an address without display name is written as its original address string.</param>
	/// <returns>The formatted string.</returns>
	static String formatAddresses(MailAddressCollection addresses, boolean includeDisplayName) {
		HtmlStringBuilder sb = new HtmlStringBuilder(100);

		for (int i = 0; i < addresses.size(); i++)
		{
			// Each entry takes a non-empty display name first; otherwise includeDisplayName
			// chooses between the original address string with quotes turned into spaces and the
			// plain address.
			String displayName = addresses.get_Item(i).getDisplayName();
			// Use the display name when there is one
			if (displayName.length() > 0)
			{
				sb.append(displayName).append(";");
			}
			else if (includeDisplayName)
			{
				// Use the original address string with quotes replaced by spaces
				sb.append(StringHelper.replace(addresses.get_Item(i).getOriginalAddressString(), "\"", " ")).append(";");
			}
			else
			{
				// Use the plain address
				sb.append(addresses.get_Item(i).getAddress()).append(";");
			}

		}

		// Remove trailing ';'
		if (sb.getLength() > 0)
		{
			sb.setLength(sb.getLength() - 1);
		}

		return sb.toString();
	}

	static String getTextBody(MailMessage this_) {
		String textBody = this_.getBody();
		// A non-empty body wins; otherwise the first alternate view with the fixed media type
		// supplies the text, and later views are not examined.
		if (!StringHelper.isNullOrEmpty(textBody))
		{
			return textBody;
		}

		for (int i = 0; i < this_.getAlternateViews().size(); i++)
		{
			if (StringHelper.compareStrings(this_.getAlternateViews().get_Item(i).getContentType().getMediaType(), EncodedStrings.decode(new byte[]{})) == 0)
			{
				try
				{
					// A view part without its own encoding is read with the default encoder.
					AsciiEncoder enc = this_.getAlternateViews().get_Item(i).getPart().getEncoding();
					if (enc == null)
					{
						enc = AsciiEncoder.getDefault();
					}

					// The view is reset before its stream is wrapped, so the read starts from the
					// view's content.
					this_.getAlternateViews().get_Item(i).reset();
					StreamReader sr = new StreamReader(this_.getAlternateViews().get_Item(i).getStream(), enc);
					textBody = sr.readToEnd();
					return textBody;
				}
				finally
				{
					try
					{
						// Rewinding in the finally block lets later readers reread the view;
						// errors from the rewind are ignored, so they cannot replace the result
						// being returned.
						this_.getAlternateViews().get_Item(i).getStream().seek(0L, 0);
					}
					catch (RuntimeException ex)
					{
					}
				}
			}
		}

		return StringHelper.EMPTY;
	}

	static String getHtmlText(MailMessage this_) {
		// Same lookup as getTextBody, using the HTML body and a different fixed media type for the
		// alternate-view fallback.
		String htmlBody = this_.getHtmlBody();

		if (!StringHelper.isNullOrEmpty(htmlBody))
		{
			return htmlBody;
		}

		for (int i = 0; i < this_.getAlternateViews().size(); i++)
		{
			if (StringHelper.compareStrings(this_.getAlternateViews().get_Item(i).getContentType().getMediaType(), EncodedStrings.decode(new byte[]{})) == 0)
			{
				try
				{
					AsciiEncoder enc = this_.getAlternateViews().get_Item(i).getPart().getEncoding();
					if (enc == null)
					{
						enc = AsciiEncoder.getDefault();
					}

					this_.getAlternateViews().get_Item(i).reset();
					StreamReader sr = new StreamReader(this_.getAlternateViews().get_Item(i).getStream(), enc);
					htmlBody = sr.readToEnd();
					return htmlBody;
				}
				finally
				{
					try
					{
						this_.getAlternateViews().get_Item(i).getStream().seek(0L, 0);
					}
					catch (RuntimeException ex)
					{
					}
				}
			}
		}

		return StringHelper.EMPTY;
	}

	static byte[] getAlternateViewBytes(MailMessage this_) {
		byte[] imgbytes = null;
		for (AlternateView alternateView : this_.getAlternateViews())
		{
			// Stops at the first view whose media type matches case-insensitively; if that view
			// has no stream, the result is null even when later views match.
			if (StringHelper.compareIgnoreCase(alternateView.getContentType().getMediaType(), EncodedStrings.decode(new byte[]{}), (short)5) == 0)
			{
				if (alternateView.getStream() != null)
				{
					// The whole stream is read from position 0, sized by a stream length that must
					// fit in an int.
					imgbytes = new byte[(int)alternateView.getStream().getLength()];
					alternateView.getStream().seek(0L, 0);
					alternateView.getStream().read(imgbytes, 0, imgbytes.length);
				}

				break;
			}
		}

		return imgbytes;
	}

	static DateTime getLatestDate(MailMessage this_) {
		// MinValue is returned when no Date header is present or none qualifies.
		DateTime latestDate = DateTime.MinValue.Clone();
		// Dates at or before the file-time epoch are ignored, so placeholder dates cannot become
		// the latest one.
		DateTime MinDate = DateTime.fromFileTime(0L).Clone();

		List<?> dateHeaders = this_.getHeaders().getValues(KnownTagTable.getName(27));
		if (dateHeaders == null)
		{
			return latestDate;
		}
		for (Object obj : dateHeaders)
		{
			// Header values that are not DateTimeHeader instances, or that carry no date, are
			// skipped.
			DateTimeHeader dateHeader = TypeCast.cast(obj, DateTimeHeader.class);
			if (dateHeader != null && dateHeader.getDateTime() != null)
			{
				if (DateTime.op_GreaterThan(dateHeader.getDateTime(), MinDate) && DateTime.op_GreaterThan(dateHeader.getDateTime(), latestDate))
				{
					// The winning date is copied into latestDate with CloneTo, and later headers
					// are compared against it.
					dateHeader.getDateTime().CloneTo(latestDate);
				}
			}
		}

		return latestDate;
	}

	/// <summary>
	/// Decodes either String.
	/// </summary>
	/// <param name="bytes">The bytes.</param>
	/// <param name="str">The String.</param>
	/// <returns>A String.</returns>
	static String decodeEitherString(String bytes, String str) {
		String midstring = null;

		// The first argument is tried with encodeUrl when it is non-empty; a RuntimeException
		// leaves the result null and moves on to the second argument.
		if (bytes.length() > 0)
		{
			try
			{
				midstring = StringCodec.encodeUrl(bytes);
			}
			catch (RuntimeException exp)
			{
			}
		}

		// Base64 decoding of the second argument is tried only when the first attempt produced
		// nothing.
		if (midstring == null)
		{
			if (str.length() > 0)
			{
				try
				{
					midstring = StringCodec.decodeBase64(str);
				}
				catch (RuntimeException exp)
				{
				}
			}
		}

		String retstring = midstring;
		if (retstring == null)
		{
			// When both attempts fail or both inputs are empty, a fixed fallback string is
			// returned instead of null.
			retstring = EncodedStrings.decode(new byte[]{});
		}

		return retstring;
	}

	/// <summary>
	/// Applies three regular-expression replacements to the html content
	/// </summary>
	/// <param name="htmlContent">The html content.</param>
	/// <returns>A String.</returns>
	public static String sanitizeFormatting(String htmlContent) {
		// The three replacements run in order and each works on the output of the one before; the
		// first removes its matches outright.
		htmlContent = ImageTagPattern.replacePattern(htmlContent, EncodedStrings.decode(new byte[]{}),"", (66));
		htmlContent = ImageTagPattern.replacePattern(htmlContent, EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}), (66));
		htmlContent = ImageTagPattern.replacePattern(htmlContent, EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}), (66));

		return htmlContent;
	}

	private static String cleanHtmlText(String htmlValue) {
		// Rewrite parts of the HTML before it is converted to text

		htmlValue = StringHelper.contains(htmlValue, EncodedStrings.decode(new byte[]{}))
				? sanitizeFormatting(htmlValue)
						: htmlValue;

		// Matches of the first literal are turned into a double quote character.
		htmlValue = StringHelper.replace(htmlValue, EncodedStrings.decode(new byte[]{}), "\"");
		htmlValue = StringHelper.replace(htmlValue, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		htmlValue = StringHelper.replace(htmlValue, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		return htmlValue;
	}

	private static String cleanText(String value) {
		// The pattern matches are removed first, then four literal replacements and a final
		// pattern replacement run in sequence, so each step sees the previous step's output.
		value = ImageTagPattern.replaceMatches(value, EncodedStrings.decode(new byte[]{}), StringHelper.EMPTY);

		value = StringHelper.replace(value, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		value = StringHelper.replace(value, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		value = StringHelper.replace(value, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		value = StringHelper.replace(value, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		value = ImageTagPattern.replacePattern(value, EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}), (66));

		return value;
	}

	/// <summary>
	/// Gets the text body contents.
	/// </summary>
	/// <param name="msg">The MailMessage.</param>
	/// <returns>A String.</returns>
	public static String getBodyAsText(MailMessage msg) {
		String temp;
		// A null body gives an empty string even for body type 1, whose branch reads the HTML body
		// instead of getBody.
		if (msg.getBody() == null)
		{
			return StringHelper.EMPTY;
		}
		else
		{
			switch (msg.getBodyType())
			{
			// Body type 0 is Base64-decoded, type 2 gets attachment images embedded, and type 1
			// goes through HTML cleaning and compression before attachment and linked-resource
			// images are embedded; any other type throws.
			case 0:
				temp = StringCodec.decodeBase64(msg.getBody());
				break;
			case 2:
				temp = msg.getBody();
				temp = embedAttachments(msg.getAttachments(), temp);

				break;
			case 1:
				temp = cleanHtmlText(msg.getHtmlBody());
				temp = StringCodec.compress(temp, msg.getEncoding());

				temp = embedAttachments(msg.getAttachments(), temp);
				temp = embedLinkedResources(msg.getLinkedResources(), temp);

				AlternateView tempAltView;
				// Linked resources of every alternate view are embedded too, after the message's
				// own resources.
				for (Iterator tempIter_tempAltView = msg.getAlternateViews().iterator(); tempIter_tempAltView.hasNext();)
				{
					tempAltView = (AlternateView)tempIter_tempAltView.next();
					temp = embedLinkedResources(tempAltView.getLinkedResources(), temp);
				}

				break;
			default:
				throw new ArgumentOutOfRangeException();
			}
			// Every supported body type passes through cleanText last.
			temp = cleanText(temp);

			return temp;
		}
	}

	/// <summary>
	/// Embeds attachments information into the content passed
	/// </summary>
	/// <param name="attachmentCollection">The collection of attachments to embed.</param>
	/// <param name="content">The content.</param>
	/// <returns>A String.</returns>
	private static String embedAttachments(AttachmentCollection attachmentCollection, String content) {
		for (Attachment attachment : attachmentCollection)
		{
			// An attachment qualifies only when its media type starts with a fixed prefix, its
			// content id is non-empty, its stream holds data, and its disposition type differs
			// from a fixed value.
			if (attachment.getContentType() != null && attachment.getContentType().getMediaType().startsWith(EncodedStrings.decode(new byte[]{})))
			{
				if (!StringHelper.isNullOrEmpty(attachment.getContentId()))
				{
					if (attachment.getStream() != null && attachment.getStream().getLength() > 0)
					{
						if (EncodedStrings.decode(new byte[]{}).equals(attachment.getContentDisposition().getDispositionType()) == false)
						{
							// The search key is a fixed prefix followed by the content id;
							// replaceImageReference formats it further before searching.
							String searching = EncodedStrings.decode(new byte[]{}) + attachment.getContentId();

							byte[] imgbytes = new byte[(int)attachment.getStream().getLength()];

							// Rewinds only when needed, then reads the whole stream into a buffer
							// sized by its length.
							if (attachment.getStream().getPosition() != 0)
							{
								attachment.getStream().seek(0L, 0);
							}

							attachment.getStream().read(imgbytes, 0, imgbytes.length);
							content = replaceImageReference(content, searching, attachment.getContentType().getMediaType(), imgbytes);
						}
					}
				}
			}
		}

		return content;
	}

	/// <summary>
	/// Embeds the linked resources into the content passed
	/// </summary>
	/// <param name="linkedResourceCollection">The linked resource collection.</param>
	/// <param name="content">The content.</param>
	/// <returns>A String.</returns>
	private static String embedLinkedResources(LinkedResourceCollection linkedResourceCollection, String content) {
		for (LinkedResource resource : linkedResourceCollection)
		{
			// Resources whose content-type name equals either of two fixed names are skipped,
			// compared without regard to case.
			if (resource.getContentType() != null && !StringHelper.equalsIgnoreCase(resource.getContentType().getName(), EncodedStrings.decode(new byte[]{})))
			{
				if (!StringHelper.equalsIgnoreCase(resource.getContentType().getName(), EncodedStrings.decode(new byte[]{})))
				{
					if (!StringHelper.isNullOrEmpty(resource.getContentId()))
					{
						if (resource.getStream() != null && resource.getStream().getLength() > 0)
						{
							// The media type must start with one of two fixed prefixes before the
							// stream is read.
							if (StringHelper.startsWith(resource.getContentType().getMediaType(), EncodedStrings.decode(new byte[]{}))
									|| StringHelper.startsWith(resource.getContentType().getMediaType(), EncodedStrings.decode(new byte[]{})))
							{
								String searching = StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}), resource.getContentId()});

								byte[] imgbytes = new byte[(int)resource.getStream().getLength()];

								// Same rewind-and-read step as embedAttachments, so the stream
								// does not need to be at its start when this runs.
								if (resource.getStream().getPosition() != 0)
								{
									resource.getStream().seek(0L, 0);
								}

								resource.getStream().read(imgbytes, 0, imgbytes.length);
								content = replaceImageReference(content, searching, resource.getContentType().getMediaType(), imgbytes);
							}
						}
					}
				}
			}
		}

		return content;
	}

	/// <summary>
	/// Builds the inline image URL.
	/// </summary>
	/// <param name="content">The content.</param>
	/// <param name="data">The data.</param>
	/// <param name="currentKey">The current key.</param>
	/// <returns>A String.</returns>
	private static String buildInlineImageUrl(String content, byte[] data, String currentKey) {
		String inlineUrl = null;
		HtmlStringBuilder imgBuilder = new HtmlStringBuilder();
		byte[] convertedBytes;

		MemoryStream newImgStream = new MemoryStream();
		try
		{
			// Re-encode the image bytes
			MemoryStream imgStream = new MemoryStream(data);
			try
			{
				// The image is re-encoded to the default format; an ArgumentException from
				// convertTo returns null so the reference is left unchanged, and the finally
				// blocks still dispose the converter and both streams.
				ImageConverter img = ImageConverter.open(imgStream);
				try
				{
					img.convertTo(newImgStream, ImageFormatProvider.getDefaultFormat());
				}
				catch (ArgumentException ex)
				{
					return inlineUrl;
				}
				finally
				{
					if (img != null)
					{
						img.dispose();
					}
				}
				convertedBytes = newImgStream.toArray();
			}
			catch (Exception e)
			{
				// image could not be converted - use original
				convertedBytes = data;
			}
			finally
			{
				imgStream.dispose();
			}
		}
		finally
		{
			newImgStream.dispose();
		}

		// Use height & width of image to display the image
		String widthAttribute, heightAttribute;
		// The size is read from the converted bytes as a JPEG and then turned into a display size;
		// a non-matching header gives 0 by 0.
		ImageSize displaySize = readJpegDimensions(new MemoryStream(convertedBytes)).toDisplaySize();
		// Display dimensions are scaled by 96 / 8, which is 12; for example, a display width of 10
		// becomes 120.0.
		widthAttribute = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{displaySize.getWidth() * 96.0f / 8.0f});
		heightAttribute = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{displaySize.getHeight() * 96.0f / 8.0f});

		// Add the size attributes unless the content already has them for this key
		if (!StringHelper.contains(content, StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{widthAttribute, heightAttribute, currentKey})))
		{
			imgBuilder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{widthAttribute, heightAttribute});
		}

		imgBuilder.append(EncodedStrings.decode(new byte[]{}));

		if (imgBuilder.getLength() > 0)
		{
			// Each converted byte is appended through its own format call, so the URL grows with
			// the image size.
			for (byte convertedByte : convertedBytes)
			{
				imgBuilder.append(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{convertedByte}));
			}

			inlineUrl = imgBuilder.toString();
		}

		return inlineUrl;
	}

	/// <summary>
	/// Replaces the image reference within the content with a inline image.
	/// </summary>
	/// <param name="htmlstring">The HTML string.</param>
	/// <param name="cid">The cid.</param>
	/// <param name="mediaType">Type of the media.</param>
	/// <param name="data">The data.</param>
	/// <returns>A String.</returns>
	private static String replaceImageReference(String htmlstring, String cid, String mediaType, byte[] data) {
		// The content id is formatted into the exact key that is searched for and replaced.
		String key = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{cid});

		String imgUrl = buildInlineImageUrl(htmlstring, data, key);
		if (imgUrl != null)
		{
			// When no image URL could be built, the HTML is returned unchanged.
			htmlstring = StringHelper.replace(htmlstring, key, imgUrl);
		}

		return htmlstring;
	}

	public static ImageSize readJpegDimensions(Stream imgStream) {
		byte[] bytes = new byte[4];
		imgStream.read(bytes, 0, 4);
		// Sizes are found only for data starting with the JPEG start marker followed at once by an
		// APP0 segment; everything else returns 0 by 0.
		if (bytes[0] == (byte)0xFF && bytes[1] == (byte)0xD8)
		{
			if (bytes[2] == (byte)0xFF && bytes[3] == (byte)0xE0)
			{
				// The position is 4 here, at the APP0 length field, and segment lengths count
				// their own two length bytes.
				long position = imgStream.getPosition();
				imgStream.read(bytes, 0, 2);
				// Segment lengths are big-endian, high byte first.
				int marker_length = ((bytes[0] & 0xFF) << 8) + (bytes[1] & 0xFF);
				imgStream.read(bytes, 0, 4);
				if (EncodedStrings.decode(new byte[]{}).equals(AsciiEncoder.getAscii().getStringRange(bytes, 0, 4)))
				{
					// The identifier must be followed by a zero byte before segments are walked.
					if (0 == imgStream.readByte())
					{
						// The APP0 start plus its length lands on the next marker; for example, a
						// length of 16 gives offset 20.
						long next_marker = position + marker_length;
						while (next_marker < imgStream.getLength())
						{
							imgStream.setPosition(next_marker);
							imgStream.read(bytes, 0, 4);
							marker_length = ((bytes[2] & 0xFF) << 8) + (bytes[3] & 0xFF);
							// A baseline frame marker (FF C0) with length at least 7 holds the
							// size; one precision byte is skipped, then height and width are read,
							// each as two big-endian bytes.
							if (marker_length >= 7 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xC0)
							{
								imgStream.setPosition(imgStream.getPosition() + 1);

								imgStream.read(bytes, 0, 4);

								int image_height = ((bytes[0] & 0xFF) << 8) + (bytes[1] & 0xFF);
								int image_width = ((bytes[2] & 0xFF) << 8) + (bytes[3] & 0xFF);
								return new ImageSize(image_width, image_height);
							}

							// Other segments are skipped by their length plus the two marker
							// bytes.
							next_marker += marker_length + 2;
						}
					}
				}
			}
		}
		return new ImageSize(0, 0);
	}

	/// <summary>
	/// Reads the simple attachment.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="attachment">The attachment.</param>
	public static void readSimpleAttachment(MemoryStream stream, AttachmentBase attachment) {
		int tmp;
		byte[] tmpBuffer = new byte[10];
		// The first six bytes are skipped, then two zero-terminated fields; reaching the end of
		// the stream in any field returns before anything is written to the attachment.
		stream.read(tmpBuffer, 0, 6);
		while (true)
		{
			tmp = stream.readByte();
			if (tmp == -1)
			{
				return;
			}

			if (tmp == 0)
			{
				break;
			}
		}

		while (true)
		{
			tmp = stream.readByte();
			if (tmp == -1)
			{
				return;
			}

			if (tmp == 0)
			{
				break;
			}
		}

		// Eight fixed bytes and a third zero-terminated field come before the four-byte content
		// length.
		stream.read(tmpBuffer, 0, 8);

		while (true)
		{
			tmp = stream.readByte();
			if (tmp == -1)
			{
				return;
			}

			if (tmp == 0)
			{
				break;
			}
		}

		stream.read(tmpBuffer, 0, 4);

		// The declared length is capped at the bytes left, and a negative length becomes 0, so a
		// bad size cannot cause an oversized allocation.
		int length = boundedLength(BitConverter.toInt32(tmpBuffer, 0), stream);

		// Read the attachment contents
		byte[] contentBuff = new byte[length];
		int len = stream.read(contentBuff, 0, length);
		attachment.getContentType().setMediaType(EncodedStrings.decode(new byte[]{}));
		// Only the bytes actually read are written, then the attachment stream is rewound for its
		// readers.
		attachment.getStream().write(contentBuff, 0, len);

		// Read the attachment path
		attachment.getStream().seek(0L, 0);

		// Everything after the content is decoded as UTF-8 and split on NUL characters; the last
		// piece, passed through NameDecoder, becomes the name.
		int leftBytes = (int)(stream.getLength() - stream.getPosition());

		byte[] paths = new byte[leftBytes];
		stream.read(paths, 0, leftBytes);
		String result = AsciiEncoder.getUtf8().getString(paths);

		char[] pathSeperators = new char[] {0};
		String[] resultArray = StringHelper.split(result, pathSeperators, (short)1);
		if (resultArray.length > 0)
		{
			// Only Attachment instances get a name; other AttachmentBase types keep theirs.
			if (attachment instanceof Attachment)
			{
				Attachment attachmentName = (Attachment)attachment;
				String decodedName = NameDecoder.decode(resultArray[resultArray.length - 1]);
				attachmentName.setName(decodedName);
			}
		}
	}

	/// <summary>
	/// Checks whether message is single attachment wrapper.
	/// </summary>
	/// <param name="message">MAPI message wrapping single attachment message.</param>
	/// <returns>True if message is single attachment wrapper false otherwise.</returns>
	static boolean isSingleAttachmentWrapper(MapiMessage message) {
		// All four tests must pass: the message-class prefix, exactly one attachment, an
		// attach-method property equal to 1, and the attachment's MIME tag prefix.
		if (!StringHelper.startsWithIgnoreCase(message.getMessageClass(), EncodedStrings.decode(new byte[]{}), (short)5))
		{
			return false;
		}

		if (message.getAttachments().size() != 1)
		{
			return false;
		}

		MapiAttachment mapiAttachment = message.getAttachments().get_Item(0);

		int[] attachMethod = {0};
		// A missing attach-method property counts as not a wrapper, just like a wrong value.
		if (!mapiAttachment.tryGetPropertyInt32(923074563L, attachMethod))
		{
			return false;
		}
		else if (attachMethod[0] != 1)
		{
			return false;
		}
		else if (!StringHelper.startsWithIgnoreCase(mapiAttachment.getMimeTag(), EncodedStrings.decode(new byte[]{}), (short)5))
		{
			return false;
		}

		return true;
	}

	/// <summary>
	/// Reads the embedded attachment.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="attachment">The attachment.</param>
	public static void readEmbeddedAttachment(MemoryStream stream, AttachmentBase attachment) {
		String imageFormat = StringHelper.EMPTY;

		byte[] uintBuffer = new byte[4];
		stream.read(uintBuffer, 0, uintBuffer.length);
		long value = BitConverter.toUInt32(uintBuffer, 0);

		// The two highest 32-bit values mark a numeric format index; any other value is the byte
		// length of a format name.
		if (((value & 0xffffffffL) == 4294967295L) || ((value & 0xffffffffL) == 4294967294L))
		{
			// Image Format value
			stream.read(uintBuffer, 0, uintBuffer.length);

			int index = (int)BitConverter.toUInt32(uintBuffer, 0);
			switch (index)
			{
			// Indexes 3, 0xE and 8 select fixed format names, index 2 ends parsing with nothing
			// written, and other indexes leave the format empty and continue.
			case 0x00000003:
				imageFormat = EncodedStrings.decode(new byte[]{});
				break;
			case 0x0000000E:
				imageFormat = EncodedStrings.decode(new byte[]{});
				break;
			case 0x00000008:
				imageFormat = EncodedStrings.decode(new byte[]{});
				break;
			case 0x00000002:
				// Nothing to read for this format
				return;
			}
		}
		else
		{
			// Name lengths from 1 to 0x201 (513) are read as ASCII; 0 or anything larger ends
			// parsing with the attachment untouched.
			if (value > 0 && value <= 0x201) // Check 513 bytes+
			{
				byte[] name = new byte[(int)(value & 0xffffffffL)];
				stream.read(name, 0, name.length);
				imageFormat = AsciiEncoder.getAscii().getString(name);
			}
			else
			{
				if (((value & 0xffffffffL) == 0) || ((value & 0xffffffffL) > 0x201))
				{
					// Invalid image data
					return;
				}
			}
		}

		// Skip an optional length-prefixed block
		byte[] programbytes = new byte[4];
		stream.read(programbytes, 0, programbytes.length);
		value = BitConverter.toUInt32(programbytes, 0);
		// A block length of 5 or more is read and discarded, capped at the bytes left; smaller
		// values mean the 4-byte length was the whole block.
		if ((value & 0xffffffffL) >= 5 && (value & 0xffffffffL) <= 4294967295L)
		{
			programbytes = new byte[boundedLength(value & 0xffffffffL, stream)];
			stream.read(programbytes, 0, programbytes.length);
		}

		// Read ClassId
		byte[] clsIdbytes = new byte[16];
		stream.read(clsIdbytes, 0, clsIdbytes.length);

		// Read width & height (not used)

		// Read width
		uintBuffer = new byte[4];
		stream.read(uintBuffer, 0, uintBuffer.length);
		// Width and height are read only to advance past them; the values are discarded.
		BitConverter.toInt32(uintBuffer, 0);

		// Read height
		stream.read(uintBuffer, 0, uintBuffer.length);
		BitConverter.toInt32(uintBuffer, 0);

		// Read image length
		stream.read(uintBuffer, 0, uintBuffer.length);
		// The image length is capped the same way as the earlier block, so truncated data yields a
		// shorter image instead of an oversized buffer.
		int imageLen = boundedLength(BitConverter.toInt32(uintBuffer, 0), stream);

		// Read image data
		byte[] imageData = new byte[imageLen];
		stream.read(imageData, 0, imageData.length);

		attachment.getContentType().setMediaType(EncodedStrings.decode(new byte[]{}));
		attachment.getStream().write(imageData, 0, imageData.length);
		attachment.getStream().seek(0L, 0);

		Attachment att = TypeCast.cast(attachment, Attachment.class);
		// A format suffix is added to a non-empty name, formatted from the image format found
		// above, which may be empty.
		if (att != null && !StringHelper.isNullOrEmpty(att.getName()))
		{
			att.setName(att.getName() + StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{imageFormat}));
		}
	}

	private static int boundedLength(long length, Stream stream) {
		// For example, a length of 100 with a stream length of 60 and a position of 20 gives 40; a
		// negative length or no bytes left gives 0.
		long remaining = stream.getLength() - stream.getPosition();
		if (length < 0 || remaining <= 0)
		{
			return 0;
		}

		return (int)Math.min(length, remaining);
	}

	static boolean isAddressLike(String propval) {
		// Null or empty values are never address-like; otherwise only a fixed prefix is checked.
		if (StringHelper.isNullOrEmpty(propval))
		{
			return false;
		}

		return (StringHelper.startsWith(propval, EncodedStrings.decode(new byte[]{})));
	}

	static boolean isTextAddress(byte[] propval) {
		// The bytes are decoded as ASCII before the prefix test, and a null array returns false.
		return (propval == null) ? false : isAddressLike(AsciiEncoder.getAscii().getString(propval));
	}

	/**
	 * Four type names whose positions 0 to 3 are what detectFormatCode switches on, so reordering
	 * them changes the codes it returns.
	 */
	private static final CategoryMapper fileTypeSignatures = new CategoryMapper(EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}));
}
