/*
 * Static helpers for MAPI message handling: framing and decompressing RTF body data, searching
 * byte arrays for ASCII strings, checking the format of GUID, e-mail, X.400 and fax address
 * strings, building fixed binary blobs (contact entry ids, owner blobs), and pulling plain, HTML
 * or RTF body text from a MailMessage. tryDecompress accepts two header signatures; wrapWithHeader
 * writes the one that tryDecompress copies through without decompression, so the two agree on
 * framing. The class holds no mutable state; rtfHeader is a shared constant that seeds the
 * decompression buffer, and the body getters rewind alternate-view streams they read so later
 * readers start at offset 0.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.private_.diagnostics.Diagnostics;
import com.aspose.email.private_.text.Context;
import com.aspose.email.internal.regex.RegexHelper;

import java.util.ArrayList;

/// <summary>
/// Defines static helper methods used by MAPI classes.
/// </summary>
class MapiUtil
{
	/// <summary>
	/// rtf header constant used to prime the dictionary when decompressing RTF
	/// </summary>
	static byte[] rtfHeader = Context.ascii.getBytes("{\\rtf1\\ansi\\mac\\deff0\\deftab720{\\fonttbl;}" +
	"{\\f0\\fnil \\froman \\fswiss \\fmodern \\fscript " +
	"\\fdecor MS Sans Serif" + "Symbol" + "Arial" + "Times New Roman" + "Courier" + "{" +
	"\\colortbl\\red0\\green0\\blue0\r\n" + "\\par \\pard\\plain\\f0\\fs20\\b\\i\\u\\tab\\tx");
	
	/**
	 * Both arguments passed to ChecksumCalculator.create are the all-ones 32-bit value, and the
	 * whole array is fed to calculate in one call.
	 */
	static long calculateChecksum(byte[] bytes)
	{
		return ChecksumCalculator.create(0xffffffffL, 0xffffffffL).calculate(bytes);
	}
	
	// wraps specified binary data with 12 bytes of header
	static byte[] wrapWithHeader(byte[] data)
	{
		// Writes four little-endian 32-bit fields before the payload: two size fields that both
		// hold data.length + 12, the signature that tryDecompress takes as stored data, and a zero
		// in the checksum slot. tryDecompress skips the first and fourth fields, so wrapped data
		// comes back unchanged.
		MemoryStream stream = new MemoryStream();
		try
		{
			// compressed and uncompressed sizes
			stream.write(uInt32ToBytes((int)(data.length + 12)), 0, 4);
			stream.write(uInt32ToBytes((int)(data.length + 12)), 0, 4);
			// write sig
			stream.write(uInt32ToBytes(0x414C454DL), 0, 4);
			// write crc
			stream.write(uInt32ToBytes(0), 0, 4);
			stream.write(data, 0, data.length);
			
			return stream.toArray();
		}
		finally
		{
			// Disposal sits in finally so the stream is released even if a write throws.
			if (null != stream)
				stream.dispose();
		}
	}
	
	/**
	 * decompressedData is an out parameter and must have at least one slot; slot 0 is set to null
	 * first and holds the result only when true is returned. Malformed or truncated input gives
	 * false rather than an exception, because index and argument errors are caught below.
	 */
	static boolean tryDecompress(byte[] data, byte[][] decompressedData)
	{
		int decompressedSize;
		long x;    // temp variable
		int cPos;  // compressed position
		
		decompressedData[0] = null;
		
		cPos = 0;
		long l0, l1, wFlagCount = 0, wFlags = 0L;
		int cLen, wOffset;
		
		try
		{
			// skip compressed size, read uncompressed size
			cPos += 4;
			x = readUInt32At(data, cPos);
			cPos += 4;
			
			// The uncompressed size comes from the second field; the first size field is skipped
			// and never checked.
			decompressedSize = (int)(x & 0xffffffffL); // check conversion to signed int!
			// read signature
			x = readUInt32At(data, cPos);
			cPos += 4;
			// read crc
			cPos += 4;
			
			// The signature picks the branch: the first constant means stored data, the second
			// means compressed data, and anything else is rejected.
			switch ((int)(x & 0xffffffffL)) // check conversion to signed int!
			{
				// Stored data is everything after the 16 header bytes, copied as it is. A 12 to 15
				// byte input fails the length check, and an input of exactly 16 bytes gives an
				// empty array.
				case (int)0x414C454DL:
				{
					//uncompressed
					if (data.length < cPos)
					{
						return false;
					}
					decompressedData[0] = new byte[data.length - cPos];
					com.aspose.email.ms.System.ArrayHelper.copy(data, cPos, decompressedData[0], 0, decompressedData[0].length);
					return true;
				}
				
				case (int)0x75465A4CL:
				{
					// compressed
					break;
				}
				
				default:
				{
					return false;
				}
			}
			
			// each two-byte reference expands to at most 17 bytes, so the declared size
			// cannot exceed what the remaining compressed bytes are able to produce
			if (decompressedSize < 0 || decompressedSize > Integer.MAX_VALUE - rtfHeader.length
					|| decompressedSize > ((long)data.length - cPos) * 9L)
			{
				return false;
			}
			
			// The output is prefixed with rtfHeader so back-references near the start can point
			// into that text; the prefix is removed after decoding. The loop runs until the buffer
			// is full, so compressed bytes left over after that are ignored.
			decompressedData[0] = new byte[decompressedSize + rtfHeader.length];
			com.aspose.email.ms.System.ArrayHelper.copy(rtfHeader, 0, decompressedData[0], 0, rtfHeader.length);
			int wPos = rtfHeader.length;
			
			wFlagCount = 0;
			wFlags = 0;
			while (wPos < decompressedData[0].length)
			{
				l0 = wFlagCount;
				wFlagCount++;
				// A control byte is read before every group of eight tokens and shifted right once
				// per token, so its bits are used least-significant first; bit 1 means a two-byte
				// back-reference and bit 0 a literal byte.
				if (((l0 & 0xffffffffL)% 8) == 0)
				{
					wFlags = readByte(data, cPos++);
				}
				else
				{
					wFlags = (wFlags & 0xffffffffL) >> 1;
				}
				
				if ((wFlags & 0xffffffffL & 1) == 1)
				{
					// The high 12 bits of the token are the window offset and the low 4 bits are
					// the length minus 2, giving copies of 2 to 17 bytes. Example: bytes 0x12 0x34
					// give offset 0x123 (291) and length 4 + 2 = 6.
					x = (((readByte(data, cPos++)) << 4) & 0xffffffffL) | (readByte(data, cPos++)) >> 4;
					
					wOffset = (int)(x & 0xffffffffL);
					cLen = (int)((((readByte(data, cPos - 1)) & 0xffffffffL) & 0xfL) + 2L);
					
					// copy dir pref plus wOffset tail into current position
					long wStart =  ((wPos / 4096 * 4096) & 0xffffffffL) + wOffset;
					// An offset that lands past the write position refers to the previous block.
					// With wPos 300 and offset 400 the start becomes 400 - 4096, which is
					// negative; the indexing throws and the method returns false.
					if ((wStart & 0xffffffffL) > wPos)
					{
						wStart = (wStart & 0xffffffffL) - 4096;
					}
					
					// Bytes are copied one at a time, so a source range that overlaps the bytes
					// being written repeats them, which lets a short pattern be expanded into a
					// longer run.
					for (l0 = wStart, l1 = (wStart & 0xffffffffL) + cLen; ((l0 & 0xffffffffL) < (l1 & 0xffffffffL)); )
					{
						decompressedData[0][wPos++] = decompressedData[0][(int)l0++];
					}
				}
				else {
					decompressedData[0][wPos++] = data[cPos++];
				}
			}
		}
		catch (com.aspose.email.ms.System.IllegalArgumentException e)
		{
			decompressedData[0] = null;
			return false;
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			decompressedData[0] = null;
			return false;
		}
		
		// Drops the rtfHeader prefix, leaving exactly decompressedSize bytes.
		byte[] decompressedSection = decompressedData[0];
		decompressedData[0] = new byte[decompressedSize];
		com.aspose.email.ms.System.ArrayHelper.copy(decompressedSection, rtfHeader.length, decompressedData[0], 0, decompressedSize);			
		return true;				
	}
	
	/**
	 * After trimming, accepts a 36-character form or a 38-character form wrapped in braces, with
	 * dashes at offsets 8, 13, 18 and 23 after any brace and only hex digits or dashes elsewhere.
	 */
	static boolean isGuid(String value)
	{
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(value))
		{
			return false;
		}
		
		value = com.aspose.ms.System.StringHelper.trim(value);
		boolean ret = (('{' == value.charAt(0)) ? (38 == value.length()) && ('}' == value.charAt(37)) : (36 == value.length()));
		
		if (ret)
		{
			int startOffset = ('{' == value.charAt(0)) ? 1 : 0;
			ret &= '-' == value.charAt(startOffset + 8);
			ret &= '-' == value.charAt(startOffset + 13);
			ret &= '-' == value.charAt(startOffset + 18);
			ret &= '-' == value.charAt(startOffset + 23);
			
			if (ret)
			{
				char ch;
				// Subtracting startOffset from the length stops the scan before the closing brace:
				// for a braced value the loop covers indexes 1 to 36, and index 37 has already
				// been checked for '}'.
				int length = value.length() - startOffset;
				for (int i = startOffset; i < length; i++)
				{
					ch = value.charAt(i);
					ret &= (('A' <= ch) && ('F' >= ch)) || (('a' <= ch) && ('f' >= ch)) || (('0' <= ch) && ('9' >= ch)) || ('-' == ch);
					if (!ret)
					{
						break;
					}
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * Little-endian: the low byte comes first. For example, 0x01020304 gives {0x04, 0x03, 0x02,
	 * 0x01}; bits above 32 are dropped.
	 */
	static byte[] uInt32ToBytes(long ui32)
	{
		byte[] ret = new byte[4];
		ret[0] = (byte)(ui32 & 0xffL);
		ret[1] = (byte)((ui32 & 0xff00L) >> 8);
		ret[2] = (byte)((ui32 & 0x00ff0000L) >> 16);
		ret[3] = (byte)((ui32 & 0xff000000L) >> 24);
		return ret;
	}
	
	/**
	 * Masking with 0xff returns the byte as an unsigned value from 0 to 255.
	 */
	private static long readByte(byte[] data, int index)
	{
		return data[index] & 0xff;
	}
	
	/**
	 * Reads four bytes little-endian as an unsigned value. It throws IllegalArgumentException when
	 * fewer than four bytes remain, which tryDecompress catches.
	 */
	private static long readUInt32At(byte[] array, int index)
	{
		if (index + 4 <= array.length)
		{
			return (((array[index + 3] & 0xff) << 24) & 0xffffffffL) | (((array[index + 2] & 0xff) << 16) & 0xffffffffL) |
			(((array[index + 1] & 0xff) << 8) & 0xffffffffL) | (array[index] & 0xff) & 0xffffffffL;
		}
		
		throw new com.aspose.email.ms.System.IllegalArgumentException("Parameter name: index");
	}
	
	static int indexOfString(byte[] data, String value)
	{
		return indexOfStringFrom(data, value, 0);
	}
	
	/**
	 * Collects every start index of the ASCII-encoded value. The search steps one byte past each
	 * candidate, so overlapping matches are all found; for example "aa" in "aaa" gives 0 and 1. It
	 * returns an empty array when data is shorter than the value.
	 */
	static Integer[] indexesOfString(byte[] data, String value)
	{
		ArrayList list = new ArrayList();
		byte[] encoded = Context.ascii.getBytes(value);
		
		if (data.length < encoded.length)
		{
			return (Integer[])list.toArray(new Integer[list.size()]);
		}
		
		// try and find the first character of the value.
		int index = com.aspose.email.ms.System.ArrayUtil.indexOfByte(data, encoded[0], 0, data.length);

		while (index != -1)
		{
			// check that there are enough characters left in data to hold value.
			if (data.length - index < encoded.length)
			{
				return (Integer[])list.toArray(new Integer[list.size()]);
			}
			
			// now look for value from the start character.
			boolean failed = false;
			for (int i = 0; i < value.length(); i++)
			{
				if (data[index + i] != encoded[i])
				{
					failed = true;
					break;
				}
			}
			
			if (!failed)
			{
				// we found the value, return the index.
				list.add(index);
			}
			
			// we didn't find it so step forward one character and try again.
			index = com.aspose.email.ms.System.ArrayUtil.indexOfByte(data, encoded[0], index + 1, data.length - (index + 1));
		}

		return (Integer[])(list.toArray(new Integer[list.size()]));
	}

	/**
	 * Returns the first match at or after startIndex, or -1. The scan stops early once fewer bytes
	 * remain than the value needs.
	 */
	static int indexOfStringFrom(byte[] data, String value, int startIndex)
	{
		byte[] encoded = Context.ascii.getBytes(value);

		if (data.length < encoded.length)
		{
			return -1;
		}
		
		// try and find the first character of the value.
		int index = com.aspose.email.ms.System.ArrayUtil.indexOfByte(data, encoded[0], startIndex, data.length - startIndex);
		
		while (index != -1)
		{
			// check that there are enough characters left in data to hold value.
			if (data.length - index < encoded.length)
			{
				return -1;
			}
			
			// now look for value from the start character.
			boolean failed = false;
			for (int i = 0; i < value.length(); i++)
			{
				if (data[index + i] != encoded[i])
				{
					failed = true;
					break;
				}
			}
			
			if (!failed)
			{
				// we found the value, return the index.
				return index;
			}
			
			// we didn't find it so step forward one character and try again.
			index = com.aspose.email.ms.System.ArrayUtil.indexOfByte(data, encoded[0], index + 1, data.length - (index + 1));
		}
		
		return index;
	}
	
	/**
	 * Copies length bytes starting at index and decodes them as ASCII.
	 */
	static String bytesToString(byte[] bytes, int index, int length)
	{
		byte[] clipped = new byte[length];
		com.aspose.email.ms.System.ArrayHelper.copy(bytes, index, clipped, 0, length);
		return Context.ascii.getString(clipped);
	}
	
	/**
	 * Replaces only the first occurrence. For example, ("a-b-c", "-", "+") gives "a+b-c". A null
	 * or empty value gives "", an empty key returns the value unchanged, and a null replacement
	 * deletes the key.
	 */
	static String replaceFirst(String value, String replacementKey, String replacement)
	{
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(value))
		{
			return "";
		}
		else if (com.aspose.ms.System.StringHelper.isNullOrEmpty(replacementKey))
		{
			return value;
		}
		
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(replacement))
		{
			replacement = "";
		}
		
		int idx = value.indexOf(replacementKey);
		if (idx == -1)
		{
			return value;
		}
		
		return com.aspose.ms.System.StringHelper.insert(com.aspose.ms.System.StringHelper.remove(value, idx, replacementKey.length()), idx, replacement);
	}
	
	/**
	 * A null address gives false without calling the regex helper.
	 */
	static boolean isEmail (String email) {
		if (email == null)
			return false;

		return RegexHelper.isMatch(email, "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
	}
	
	/**
	 * The pattern allows an optional "[EX:" prefix, then repeated /O=, /OU= and /CN= segments in
	 * that order, then an optional closing bracket.
	 */
	static boolean isX400Address (String address) {
		if (address == null) {
			return false;
		}
		//find x400 address
		return RegexHelper.matchesWithOptions(address, "^(\\[EX:)?(/O=['\\w\\d\\s\\-\\&amp;.]+)*(/OU=['\\w\\d\\s\\-\\&amp;.]+)*(/CN=['\\w\\d\\s\\-\\&amp;.]+)*\\]?$", 66);
	}
	
	/**
	 * The pattern allows an optional "[FAX:" prefix, an optional part ending in '@', then a name
	 * made of word characters, spaces, '-', '&', ';' and '.'.
	 */
	static boolean isFaxAddress (String address) {
		if (address == null) {
			return false;
		}
		//find fax address
		return RegexHelper.matchesWithOptions(address, "^(\\[FAX:)?(['\\w\\d\\s\\-\\&amp;.]+@)?['\\w\\d\\s\\-\\&amp;.]+\\]?$", 66);
	}
	
	/**
	 * The pattern allows an optional "[RFAX:" prefix, a name, '@', then repeated segments that
	 * each start with /FN=, /SMS=, /VN=, /CO= or /CI=.
	 */
	static boolean isRemoteFaxAddress (String address) {
		if (address == null) {
			return false;
		}
		//find remote fax address
		return RegexHelper.matchesWithOptions(address, "^(\\[RFAX:)?['\\w\\d\\s\\-\\&amp;.]+@((/(FN|SMS|VN|CO|CI)=)['\\w\\d\\s\\-\\&amp;.#]+)*\\]?$", 66);
	}
	
	static byte[] encodeText(String value, int encodeCodePage) {
        // 1 selects Unicode, any other value ASCII
        if (encodeCodePage == 1) {
            return Context.unicode.getBytes(value);
        } else {
            return Context.ascii.getBytes(value);
        }
    }
	
	/**
	 * Layout: the fixed header bytes, then three UTF-16 strings, each followed by a two-byte zero
	 * terminator, in this order: the X.500 DN (or the trimmed display name), entryID, and the
	 * trimmed display name. Readers depend on this order.
	 */
	static byte[] buildContactEntryId(String displayName, String x500DN, String entryID) {
        String parsedDisplayName = com.aspose.ms.System.StringHelper.trim(displayName);
        byte[] baseBlob = new byte[] {
            0x00, 0x00, 0x00, 0x00, (byte)0x81, 0x2B, 0x1F, (byte)0xA4,
            (byte)0xBE, (byte)0xA3, 0x10, 0x19, (byte)0x9D, 0x6E, 0x00, (byte)0xDD,
            0x01, 0x0F, 0x54, 0x02,
            0x00, 0x00, 0x01, (byte)0x80
        };
        byte[] terminator = new byte[] { 0x00, 0x00 };
        byte[] buffer = null;
        MemoryStream stream = new MemoryStream();
        try {
            // write blob
            stream.write(baseBlob, 0, baseBlob.length);
            // When x500DN is null or empty, the trimmed display name fills the first slot, so it
            // appears twice in the blob.
            byte[] encodedValue = Context.unicode.getBytes(com.aspose.ms.System.StringHelper.isNullOrEmpty(x500DN) ? parsedDisplayName : x500DN);
            stream.write(encodedValue, 0, encodedValue.length);
            stream.write(terminator, 0, terminator.length);

            encodedValue = Context.unicode.getBytes(entryID);
            stream.write(encodedValue, 0, encodedValue.length);
            stream.write(terminator, 0, terminator.length);

            encodedValue = Context.unicode.getBytes(parsedDisplayName);
            stream.write(encodedValue, 0, encodedValue.length);
            stream.write(terminator, 0, terminator.length);
            buffer = stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }

        return buffer;
    }
	
	/**
	 * Compares the first length bytes. The same reference, including two nulls, gives true; a
	 * single null, or either array shorter than length, gives false.
	 */
	static boolean startsWith(byte[] reference, byte[] value, int length) {
	    if (reference == value)
	        return true;
	    if (null == reference || null == value)
	        return false;
	    if (reference.length < length || value.length < length)
	        return false;
	
	    for (int i = 0; i < length; i++) {
	        if (reference[i] != value[i])
	            return false;
	    }
	
	    return true;
	}
	
	/**
	 * Empty or null strings are skipped, so no property is created for them; others are stored as
	 * a binary property of their unicode bytes.
	 */
	static void addStringProperty(long propTag, String value, MapiMessage msg) {
	    if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(value))
	        msg.setProperty(MapiProperty.createBinary(propTag, Context.unicode.getBytes(value)));
	}
	
	/**
	 * Checks the leading bytes against fixed signatures in order and returns the first match. It
	 * returns null when data is null or shorter than 4 bytes, and "" when nothing matches, so
	 * callers must handle both.
	 */
	static String detectMimeType(byte[] data) {
        if (data == null || data.length < 4) {
            return null;
        }

        // Detect BMP
        byte[] BMP = Context.ascii.getBytes("BM");
        // Detect GIF
        byte[] GIF = Context.ascii.getBytes("GIF");
        // Detect TIFF
        byte[] TIFFLittleEndian = new byte[] {0x49, 0x49, 0x2A};
        byte[] TIFFBigEndian = new byte[] {0x4D, 0x4D, 0x2A};
        // Detect PNG
        byte[] PNG = new byte[] {(byte)0x89, 0x50, 0x4E, 0x47};
        // Detect JPEG
        byte[] JPEG1 = new byte[] {(byte)0xFF, (byte)0xD8, (byte)0xFF, (byte)0xE0};
        byte[] JPEG2 = new byte[] {(byte)0xFF, (byte)0xD8, (byte)0xFF, (byte)0xE1};
        // Detect OLE
        byte[] OLE = new byte[] {0x6C,0x00,0x00,0x00,0x01,0x00,0x00,0x00};

        // Only the first four bytes are kept here, which is enough for every signature except the
        // 8-byte OLE one.
        byte[] prefix = com.aspose.email.ms.System.BitConverterHelper.toBytes(com.aspose.email.ms.System.BitConverterHelper.readUInt32(data, 0));
        if (MapiUtil.startsWith(prefix, BMP, BMP.length))
            return "image/bmp";
        if (MapiUtil.startsWith(prefix, GIF, GIF.length))
            return "image/gif";
        if (MapiUtil.startsWith(prefix, TIFFLittleEndian, TIFFLittleEndian.length))
            return "image/tiff";
        if (MapiUtil.startsWith(prefix, TIFFBigEndian, TIFFBigEndian.length))
            return "image/tiff";
        if (MapiUtil.startsWith(prefix, PNG, PNG.length))
            return "image/png";
        if (MapiUtil.startsWith(prefix, JPEG1, JPEG1.length))
            return "image/jpeg";
        if (MapiUtil.startsWith(prefix, JPEG2, JPEG2.length))
            return "image/jpeg";
        // A separate 8-byte read is used because the OLE signature is longer than the 4-byte
        // prefix above.
        prefix = com.aspose.email.ms.System.BitConverterHelper.toInt64Bytes(com.aspose.email.ms.System.BitConverterHelper.readInt64(data, 0));
        if (MapiUtil.startsWith(prefix, OLE, OLE.length))
            return "application/x-ole-storage";

        return "";
    }
	
	/**
	 * Layout: the 16 fixed bytes, 4 zero bytes, the data of a creation-time property set to the
	 * current time, 8 zero bytes, a 4-byte length, and then the current user's bytes. The blob
	 * changes on every call because it holds the time.
	 */
	static byte[] createOwnerBlob() {
        byte[] returnValue = null;

        byte[] version = new byte[] {0x04, 0x00, 0x00, 0x00,
            (byte)0x82, 0x00, (byte)0xE0, 0x00,
            0x74, (byte)0xC5, (byte)0xB7, 0x10,
            0x1A, (byte)0x82, (byte)0xE0, 0x08};

        MapiProperty property = MapiProperty.createFileTime(MapiPropertyTag.PR_CREATION_TIME, com.aspose.email.system.DateTime.getNow().toDate());

        byte[] reserved;
        com.aspose.email.ms.System.UserIdentity currentUser = com.aspose.email.ms.System.UserIdentity.getCurrent();
        byte[] unicode = currentUser.toBytes();
        // The length prefix counts bytes, not characters, and is what lets a reader find the end
        // of the user bytes.
        byte[] unicodeLength = com.aspose.email.ms.System.BitConverterHelper.toInt32Bytes(unicode.length);

        // Combine byte arrays
        returnValue = ByteArrayUtils.concat(returnValue, version);

        reserved = new byte[4];
        returnValue = ByteArrayUtils.concat(returnValue, reserved);

        returnValue = ByteArrayUtils.concat(returnValue, property.getData());

        reserved = new byte[8];
        returnValue = ByteArrayUtils.concat(returnValue, reserved);

        returnValue = ByteArrayUtils.concat(returnValue, unicodeLength);
        returnValue = ByteArrayUtils.concat(returnValue, unicode);

        return returnValue;
    }
	
	/**
	 * Joins entries with ';', using the display name when it is non-empty and the address
	 * otherwise. For example, "Ann" plus an entry with no name and address "b@x" gives "Ann;b@x";
	 * an empty collection gives "".
	 */
	static String joinAddresses(MailAddressCollection collection) {
        StringBuilder sb = new StringBuilder(100);

        for (int i = 0; i < collection.size(); i++) {
            String value = collection.get(i).getDisplayName();
            if (value.length() > 0) {
                sb.append(value).append(";");
            } else {
                value = collection.get(i).getAddress();
                sb.append(value).append(";");
            }
        }

        // Removes the trailing ';' left by the loop; it only runs when at least one entry was
        // added.
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }

        return sb.toString();
    }
	
	/**
	 * Fallback order: text body, then body, then the first text/plain alternate view, then "".
	 * Only the first matching view is read.
	 */
	static String getPlainText(MailMessage message) {
        String returnValue = message.getTextBody();

        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(returnValue)) {
            return returnValue;
    	}

        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(message.getBody())) {
            return message.getBody();
    	}

        for (int i = 0; i < message.getAlternateViews().size(); i++) {
            if (com.aspose.ms.System.StringHelper.compareStrings(message.getAlternateViews().get(i).getContentType().getMediaType(), "text/plain") == 0) {
                try {
                    // The view's declared charset is used if it has one, otherwise the default
                    // encoding.
                    Context encoding = message.getAlternateViews().get(i).getContentTypeInternal().getEncoding() != null ? message.getAlternateViews().get(i).getContentTypeInternal().getEncoding() : Context.defaultEncoding;
                    StreamReader streamReader = new StreamReader(message.getAlternateViews().get(i).getDataStream(), encoding);
                    return streamReader.readToEnd();
                } finally {
                    // The stream is rewound even when reading fails, so later readers start at 0;
                    // a failure while seeking is reported instead of thrown.
                    try {
                        message.getAlternateViews().get(i).getDataStream().seek(0L, 0);
                    } catch (Exception e) {
                    	Diagnostics.reportDefault(e);
                    }
                }
            }
        }

        return "";
    }
	
	static String getHtmlText(MailMessage message) {
        String returnValue = message.getHtmlBody();

        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(returnValue)) {
            return returnValue;
        }

        for (int i = 0; i < message.getAlternateViews().size(); i++) {
            if (com.aspose.ms.System.StringHelper.compareStrings(message.getAlternateViews().get(i).getContentType().getMediaType(), "text/html") == 0) {
                try {
                    Context encoding = message.getAlternateViews().get(i).getContentTypeInternal().getEncoding() != null ? message.getAlternateViews().get(i).getContentTypeInternal().getEncoding() : Context.defaultEncoding;
                    StreamReader streamReader = new StreamReader(message.getAlternateViews().get(i).getDataStream(), encoding);
                    return streamReader.readToEnd();
                } finally {
                    try {
                        message.getAlternateViews().get(i).getDataStream().seek(0L, 0);
                    } catch (Exception e) {
                        Diagnostics.reportDefault(e);
                    }
                }
            }
        }

        return "";
    }
	
	/**
	 * Reads the whole stream of the first alternate view whose media type matches text/rtf,
	 * ignoring case. It returns null if there is no such view or that view has no stream, and the
	 * stream is left at its end.
	 */
	static byte[] getRtfBody(MailMessage message) {
        byte[] returnValue = null;

        for (AlternateView alternateView : message.getAlternateViews()) {
            if (com.aspose.ms.System.StringHelper.compareStrings(alternateView.getContentType().getMediaType(), "text/rtf", StringComparison.OrdinalIgnoreCase) == 0) {
                // If we want to handle multiple alternate views then do not break
                if (alternateView.getDataStream() != null) {
                    returnValue = new byte[(int) alternateView.getDataStream().getLength()];
                    alternateView.getDataStream().seek(0L, 0);
                    alternateView.getDataStream().read(returnValue, 0, returnValue.length);
                }

                break;
            }
        }

        return returnValue;
    }
	
	/**
	 * Both arguments must be non-null because their lengths are read. Plain text is tried first
	 * and HTML only if that gave nothing; conversion errors are reported and not thrown.
	 */
	static String toRtf(String plainText, String htmlText) {
        String rtfText = null;

        // Create RTF body
        if (plainText.length() > 0) {
            try {
                rtfText = BodyTextConverter.plainTextToRtf(plainText);
            } catch (Exception e) {
            	Diagnostics.reportDefault(e);
            }
        }

        if (rtfText == null && htmlText.length() > 0) {
            try {
                rtfText = BodyTextConverter.htmlToRtf(htmlText);
            } catch (Exception e) {
            	Diagnostics.reportDefault(e);
            }
        }

        // If neither conversion gave a result, a fixed minimal RTF document is returned, so the
        // result is never null.
        if (rtfText == null) {
            rtfText = "{\\rtf1\\fromtext\\ansi\\ansicpg936\\deff0\\deflang1033\\deflangfe2052{\\fonttbl{\\f0\\fswiss\\fcharset0 Arial;}}\r\n" +
                    "{\\*\\generator Msftedit 5.41.15.1507;}\\viewkind4\\uc1\\pard\\f0\\fs20\\par\r\n" +
                    "}";
        }

        return rtfText;
    }
}
