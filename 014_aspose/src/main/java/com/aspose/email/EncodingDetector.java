/*
 * Guesses the text encoding of a byte array. detectEncoding calls detectEncodingFlagged, which
 * tries detectBomEncoding on the leading byte-order mark first. Only when no mark is found does it
 * fall back to detectEncodingByContent, which scans at most the first 64 KiB. That scan counts
 * zero bytes by position parity, printable ASCII bytes through isTextByte, and whitelisted UTF-8
 * sequences through getMultiByteLength. A null result means no encoding was determined.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.core.Alignment;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.exceptions.ArgumentNullException;

class EncodingDetector
{
  public static Encoding detectEncoding(byte[] data)
  {
	  int i = 0;
	  // The one-element array is an out parameter that reports whether a BOM decided the result;
	  // this caller discards it.
	  return detectEncodingFlagged(data, new boolean[]{ false });
  }
  
  private static Encoding detectEncodingFlagged(byte[] data, boolean[] skipResolving)
  {
	  if (data == null)
	  {
		  throw new ArgumentNullException(
				  StringDecoder.decodeString(new byte[] {}),
				  StringDecoder.decodeString(new byte[] {}));
	  }
	  Encoding enc = null;

	  // 1. try to detect encoding from BOM
	  enc = detectBomEncoding(data);
	  // A BOM is conclusive, so the flag becomes true and the content scan is skipped.
	  if (enc != null) { skipResolving[0] = true; return enc; }

	  // 2. try to detect encoding from content
	  enc = detectEncodingByContent(data);
	  skipResolving[0] = false;
	  return enc;
  }
  
  private static Encoding detectBomEncoding(byte[] data)
  {
	  if (data == null)
	  {
		  throw new ArgumentNullException(
				  StringDecoder.decodeString(new byte[] {}),
				  StringDecoder.decodeString(new byte[] {}));
	  }

	  if (data.length < 2) return null;

	  // FF FE also begins the UTF-32 little-endian mark. So it means UTF-16 little-endian only
	  // when fewer than four bytes exist or bytes 2–3 are not both zero. FF FE 41 00 gives
	  // Unicode, while FF FE 00 00 falls through to the UTF-32 test below.
	  if ((data[0] & 0xFF) == 0xff && (data[1] & 0xFF) == 0xfe &&
	      (data.length < 4 || (data[2] & 0xFF) != 0x00 || (data[3] & 0xFF) != 0x00))
	  {
		  return Encoding.getUnicode();
	  }
	  
	  if ((data[0] & 0xFF) == 0xfe && (data[1] & 0xFF) == 0xFF) return Encoding.getBigEndianUnicode();

	  if (data.length < 3) return null;

	  if ((data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB && (data[2] & 0xFF) == 0xBF) return Encoding.getUTF8();
	  if ((data[0] & 0xFF) == 0x2B && (data[1] & 0xFF) == 0x2F && (data[2] & 0xFF) == 0x76) return Encoding.getUTF7();

	  if (data.length < 4) return null;

	  if ((data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xfe && (data[2] & 0xFF) == 0x00 && (data[3] & 0xFF) == 0x00) return Encoding.getUTF32();
	  if ((data[0] & 0xFF) == 0x00 && (data[1] & 0xFF) == 0x00 && (data[2] & 0xFF) == 0xfe && (data[3] & 0xFF) == 0xFF) return TextEncodingUtils.fromCodePage(12001);

	  return null;
  }
  
  private static Encoding detectEncodingByContent(byte[] data)
  {
	  long nz0 = 0, nz1 = 0;
	  long multiByte = 0; // multibyte chars count
	  long mbytes = 0;
	  long txtBytes = 0;

	  int skip = 0;

	  // Shorter arrays are scanned whole, so length is the sample size and the denominator of
	  // every ratio below.
	  long length = Alignment.min(0x10000L, data.length); // check first  64k

	  for (long i = 0; i < length; i++)
	  {
		  // check each second octets on zero value
		  // if almost half of octets is zero - encoding is UNICODE
		  // little endian or big endian?
		  if ((data[(int)i] & 0xFF) == 0x00)
		  {
			  // Parity separates the two UTF-16 byte orders: ASCII text stored little-endian has
			  // its zero high bytes at odd offsets, and stored big-endian at even offsets.
			  if (i % 2 == 0) nz0++; else nz1++;
		  }

		  // calc text bytes
		  if (isTextByte(data[(int)i])) txtBytes++;

		  // process chars
		  if (skip == 0)
		  {
			  // get multibyte length for possible multibyte char
			  int mbl = getMultiByteLength(data, i);
			  if (mbl > 0)
			  {
				  multiByte++;
				  mbytes += mbl;
				  // skip steps over the continuation bytes of a recognised sequence so they are
				  // not tested as sequence starts; zero and text counting still see every byte.
				  skip = mbl - 1;
			  }
		  }
		  else { skip--; }
	  }

	  // Counts are doubled because only half the positions have a given parity. For "A\0B\0",
	  // length is 4, nz0 is 0 and nz1 is 2, giving 0 < 0.2 and 1.0 > 0.6, so little-endian
	  // Unicode. For empty data 0/0 is NaN, every comparison here and below is false, and the
	  // result is null.
	  if (nz0 * 2d / length < 0.2 && nz1 * 2d / (length) > 0.6) // zeroes mostly in odd positions?
	  {
		  return Encoding.getUnicode();
	  }
	  if (nz1 * 2d / (length) < 0.2 && nz0 * 2d / length > 0.6) // zeroes mostly in even positions?
	  {
		  return Encoding.getBigEndianUnicode();
	  }

	  String sample = Encoding.getASCII().decode(data, 0, (int)length);

	  String pattern = StringDecoder.decodeString(new byte[] {}) + StringDecoder.decodeString(new byte[] {})
			  + StringDecoder.decodeString(new byte[] {}) + StringDecoder.decodeString(new byte[] {})
			  + StringDecoder.decodeString(new byte[] {}) + StringDecoder.decodeString(new byte[] {})
			  + StringDecoder.decodeString(new byte[] {}) + StringDecoder.decodeString(new byte[] {});

	  if (new PatternMatcher(pattern).isMatch(sample))
	  {
		  // length never exceeds 65536, so a single recognised sequence already gives about 7.6;
		  // in effect this requires at least one multibyte character.
		  if (multiByte * 500000d / length >= 1)
		  {
			  // Bytes outside sequences must be at least 80% text. For example, length 100 with 6
			  // sequence bytes and 80 text bytes gives 80/94 ≈ 0.85, so UTF-8. The zero test
			  // avoids dividing when every byte belongs to a sequence.
			  if (length - mbytes == 0 || ((txtBytes) * 1d / ((length - mbytes)) >= 0.8))
				  return Encoding.getUTF8();
		  }
	  }

	  return null;
  }

  // CR, LF, TAB and printable ASCII
  private static boolean isTextByte(byte b)
  {
	  // Together the ranges form the single span 0x20–0x7E, so other control bytes, DEL and every
	  // byte from 0x80 up count as non-text.
	  return (b & 0xFF) == 0x0A || (b & 0xFF) == 0x0D || (b & 0xFF) == 0x09
			  || (b & 0xFF) >= 0x20 && (b & 0xFF) <= 0x2F
			  || (b & 0xFF) >= 0x30 && (b & 0xFF) <= 0x39
			  || (b & 0xFF) >= 0x3A && (b & 0xFF) <= 0x40
			  || (b & 0xFF) >= 0x41 && (b & 0xFF) <= 0x5A
			  || (b & 0xFF) >= 0x5B && (b & 0xFF) <= 0x60
			  || (b & 0xFF) >= 0x61 && (b & 0xFF) <= 0x7A
			  || (b & 0xFF) >= 0x7B && (b & 0xFF) <= 0x7E;
  }
  
  /**
   * Returns 2 or 3 only for a UTF-8 sequence at pos that is on a fixed whitelist, and 0 otherwise,
   * including for valid UTF-8 that is not listed. Each branch first checks that the whole sequence
   * lies inside the array.
   */
  private static int getMultiByteLength(byte[] data, long pos)
  {
	  long i = pos;

	  if (data.length >= i + 2 &&
	      (data[(int)i] & 0xFF) == 0xc2) // section with U+0080..U+00BF
	  {
		  // Case labels are cast to byte because Java bytes are signed; unmasked values would
		  // never equal int literals such as 0x81.
		  switch (data[(int)(i + 1)])
		  {
			  case (byte)0x81:
			  case (byte)0x8d:
			  case (byte)0x8f:
			  case (byte)0x90:
			  case (byte)0x9d:
				  return 2;
		  }

		  if ((data[(int)(i + 1)] & 0xFF) >= 0x00a0 && (data[(int)(i + 1)] & 0xFF) <= 0x00bf) { return 2; }
	  }
	  else if (data.length >= i + 2 &&
	           (data[(int)i] & 0xFF) == 0xc3) // section with U+00C0
	  {
		  if ((data[(int)(i + 1)] & 0xFF) >= 0x0080 && (data[(int)(i + 1)] & 0xFF) <= 0x00bf) { return 2; }
	  }
	  else if (data.length >= i + 2 &&
	           (data[(int)i] & 0xFF) == 0xc5) // section with U+01xx
	  {
		  switch (data[(int)(i + 1)])
		  {
			  case (byte)0x92:
			  case (byte)0x93:
			  case (byte)0xa0:
			  case (byte)0xa1:
			  case (byte)0xb8:
			  case (byte)0xbd:
			  case (byte)0xbe:
				  return 2;
		  }
	  }
	  else if (data.length >= i + 2 &&
	           (data[(int)i] & 0xFF) == 0xc6) // section with U+01xx
	  {
		  switch (data[(int)(i + 1)])
		  {
			  case (byte)0x92:
				  return 2;
		  }
	  }

	  else if (data.length >= i + 2 &&
	           (data[(int)i] & 0xFF) == 0xcb) // section with U+02xx
	  {
		  switch (data[(int)(i + 1)])
		  {
			  case (byte)0x9c:
			  case (byte)0x86:
				  return 2;
		  }
	  }
	  else if (data.length >= i + 3 &&
	           (data[(int)i] & 0xFF) == 0xe2) // section with U+20xx
	  {
		  if ((data[(int)(i + 1)] & 0xFF) == 0x80)
		  {
			  switch (data[(int)(i + 2)])
			  {
				  case (byte)0x93:
				  case (byte)0x94:
				  case (byte)0x98:
				  case (byte)0x99:
				  case (byte)0x9a:
				  case (byte)0x9c:
				  case (byte)0x9d:
				  case (byte)0x9e:
				  case (byte)0xa0:
				  case (byte)0xa1:
				  case (byte)0xa2:
				  case (byte)0xa6:
				  case (byte)0xb0:
				  case (byte)0xb9:
				  case (byte)0xba:
					  return 3;
			  }
		  }
		  else if (((data[(int)(i + 1)] & 0xFF) == 0x82)) // section with U+20A0
		  {
			  if ((data[(int)(i + 2)] & 0xFF) == 0xac) return 3; // EURO SIGN
		  }
		  else if ((data[(int)(i + 1)] & 0xFF) == 0x84) // section with U+21xx
		  {
			  if ((data[(int)(i + 2)] & 0xFF) == 0xa2) return 3; // TM
		  }
	  }

	  return 0; // multibyte chars for UTF8 has 2 or 3 several bytes
  }
}
