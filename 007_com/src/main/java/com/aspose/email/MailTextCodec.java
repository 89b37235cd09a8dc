/*
 * Converts text and byte data through several transcoder classes. Each method wraps its input in a
 * MemoryStream, runs one transcoder into a second MemoryStream, turns the output bytes back into a
 * string, and disposes both streams in finally blocks in reverse order of creation. The Safe, With
 * and LegacyTextWith variants log any RuntimeException and return an empty string instead of
 * throwing. Separately, the class validates a 128-byte binary header with a CRC-16 check and
 * splits byte data into escaped text gaps and length-prefixed raw sections.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.lang.ArrayHelper;
import com.aspose.email.internal.lang.CharHelper;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.parsing.Section;
import com.aspose.email.internal.parsing.SectionList;
import com.aspose.email.internal.parsing.SectionParser;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class MailTextCodec
{

	public static String decodeText(String text)
	{
		// Uses the default encoding both to turn the string into bytes and as the transcoder's
		// source and target.
		return decodeText(text, TextEncoding.getDefaultEncoding());
	}

	public static String decodeText(String text, TextEncoding charset)
	{
		// The null check runs before charset.getBytes dereferences the charset.
		Checks.checkNotNull(charset,  StringDecoder.decode(new byte[] {}));

		MemoryStream stm = new MemoryStream(charset.getBytes(text));
		try
		{
			MemoryStream to = new MemoryStream();
			try
			{
				StreamTranscoder decoder = new StreamTranscoder();
				decoder.setSourceEncoding(charset);
				// Source and target are the same charset. The output is then decoded with whatever
				// encoding the transcoder reports afterwards, not with charset directly.
				decoder.setTargetEncoding(charset);
				decoder.transcode(stm, to);
				byte[] chars = to.toArray();
				return decoder.getEncoding().getString(chars);
			}
			finally
			{
				to.dispose();
			}
		}
		finally
		{
			stm.dispose();
		}
	}

	public static String decodeFromBase(String text)
	{
		// A null charset makes decodeStream build its StreamDecoder with the no-argument
		// constructor.
		return decodeFromBase(text, null);
	}

	public static String decodeFromBase(String text, TextEncoding charset)
	{
		// The input is turned into bytes as ASCII before decoding, whatever charset is later
		// applied.
		MemoryStream stm = new MemoryStream(TextEncoding.getAscii().getBytes(text));
		try
		{
			return decodeStream(stm, charset);
		}
		finally
		{
			stm.dispose();
		}
	}
	
	public static String decodeBytes(byte[] data, TextEncoding charset)
	{
		MemoryStream stm = new MemoryStream(data);
		try
		{
			return decodeStream(stm, charset);
		}
		finally
		{
			stm.dispose();
		}
		
	}

	public static String decodeStream(Stream stm, TextEncoding charset)
	{
		Checks.checkNotNull(stm,  StringDecoder.decode(new byte[] {}));

		MemoryStream to = new MemoryStream();
		try
		{
			// The output bytes are read back with transcoder.getEncoding() rather than charset, so
			// the null case still yields a usable encoding for the result.
			StreamDecoder transcoder;
			if (charset == null)
				transcoder = new StreamDecoder();
			else
				transcoder = new StreamDecoder(charset);
			transcoder.transcode(stm, to);
			byte[] chars = to.toArray();
			String decoded = transcoder.getEncoding().getString(chars);
			// Two fixed-string passes follow the decode in this order: a replacement through
			// StringHelper, then a removal through SectionParser.
			String replaced = StringHelper.replace(decoded, StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
			return SectionParser.replace(replaced, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY);
		}
		finally
		{
			to.dispose();
		}
	}

	public static String encodeText(String text)
	{
		// Null is treated like an empty string, so the transcoder always receives a stream.
		if (StringHelper.isNullOrEmpty(text))
			text = StringHelper.EMPTY;

		MemoryStream stm = new MemoryStream(
				TextEncoding.getDefaultEncoding().getBytes(text));
		try
		{
			MemoryStream encoded = new MemoryStream();
			try
			{
				StreamEncoder encoder = new StreamEncoder();
				encoder.setEncoding(TextEncoding.getDefaultEncoding());
				encoder.transcode(stm, encoded);
				byte[] encodedBuffer = encoded.toArray();

				// The encoder's output bytes are read back as ASCII.
				return TextEncoding.getAscii().getString(encodedBuffer);
			}
			finally
			{
				encoded.dispose();
			}
		}
		finally
		{
			stm.dispose();
		}
	}

	public static String encodeStream(Stream stm, TextEncoding charset)
	{
		MemoryStream encoded = new MemoryStream();
		try
		{
			LegacyTranscoder encoder = new LegacyTranscoder();
			// Without a charset, the LegacyTranscoder keeps its own encoding, and that encoding is
			// also used to read the result.
			if (charset != null)
				encoder.setEncoding(charset);
			encoder.transcode(stm, encoded);
			byte[] encodedBuffer = encoded.toArray();

			return encoder.getEncoding().getString(encodedBuffer);
		}
		finally
		{
			encoded.dispose();
		}
	}

	public static String encodeLegacyText(String text)
	{
		// The input bytes come from ASCII here, unlike encodeText, which uses the default
		// encoding.
		MemoryStream stm = new MemoryStream(
				TextEncoding.getAscii().getBytes(text));
		try
		{
			MemoryStream encoded = new MemoryStream();
			try
			{
				LegacyTranscoder encoder = new LegacyTranscoder();
				encoder.transcode(stm, encoded);
				byte[] encodedBuffer = encoded.toArray();

				return encoder.getEncoding().getString(encodedBuffer);
			}
			finally
			{
				encoded.dispose();
			}
		}
		finally
		{
			stm.dispose();
		}
	}

	/**
	 * Same pipeline as encodeText, but through ConfigurableTextReader; any RuntimeException is
	 * logged and an empty string is returned.
	 */
	public static String encodeTextSafe(String text)
	{
		try
		{
			MemoryStream stm = new MemoryStream(
					TextEncoding.getDefaultEncoding().getBytes(text));
			try
			{
				MemoryStream to = new MemoryStream();
				try
				{
					ConfigurableTextReader transcoder = new ConfigurableTextReader();
					transcoder.setEncoding(TextEncoding.getDefaultEncoding());
					transcoder.transcode(stm, to);
					byte[] encodedBuffer = to.toArray();

					return TextEncoding.getAscii().getString(encodedBuffer);
				}
				finally
				{
					to.dispose();
				}
			}
			finally
			{
				stm.dispose();
			}
		}
		catch (RuntimeException e)
		{
			Logger.error(e.toString());
			return "";
		}
	}

	public static String encodeTextWith(String text, TextEncoding charset)
	{
		try
		{
			MemoryStream stm = new MemoryStream(charset.getBytes(text));
			try
			{
				MemoryStream encoded = new MemoryStream();
				try
				{
					ConfigurableTextReader reader = new ConfigurableTextReader();
					// Extended ASCII input is transcoded in non-strict mode.
					if (equalCodePages(charset, TextEncoding.getExtendedAscii()))
					{
						reader.setStrict(false);
					}

					// When plain ASCII is requested but the text holds numeric sections above 126,
					// the reader and the result string switch to extended ASCII. The input bytes
					// were already produced with the original charset.
					if (equalCodePages(charset, TextEncoding.getAscii())
							&& hasNonAsciiChars(text))
					{
						charset = TextEncoding.getExtendedAscii();
					}
					reader.setEncoding(charset);
					reader.transcode(stm, encoded);
					byte[] encodedBuffer = encoded.toArray();

					return charset.getString(encodedBuffer);
				}
				finally
				{
					encoded.dispose();
				}
			}
			finally
			{
				stm.dispose();
			}
		}
		catch (RuntimeException e)
		{
			Logger.error(e.toString());
			return "";
		}
	}

	/**
	 * Compares encodings by name; two nulls match, while exactly one null never does.
	 */
	private static boolean equalCodePages(TextEncoding current,
			TextEncoding expectedCodePage)
	{
		if (current == null && expectedCodePage == null)
		{
			return true;
		}
		else if (current != null && expectedCodePage != null
				&& StringHelper.areEqual(current.getName(),
						expectedCodePage.getName()))
		{
			return true;
		}
		return false;
	}

	private static boolean hasNonAsciiChars(String text)
	{
		// Each section found carries a number after a short prefix. Sections starting with one
		// fixed prefix skip three characters and are parsed as hexadecimal; the rest skip two and
		// are parsed as decimal.
		SectionList sections = SectionParser.findAll(text,
				 StringDecoder.decode(new byte[] {}), 66);
		for (Section section : sections)
		{
			try
			{
				long val;
				if (StringHelper.startsWith(section.getValue(), StringDecoder.decode(new byte[] {})))
				{
					// 515 selects hexadecimal parsing
					val = NumberParser.parse(StringHelper.trim(
							StringHelper.substring(section.getValue(), 3), new char[] {}),
							515);
				}
				else
				{
					val = NumberParser.parse(StringHelper.trim(
							StringHelper.substring(section.getValue(), 2), new char[] {}));
				}
				// A section parsing to 233 returns true, while 65 lets the scan continue; sections
				// that fail to parse are skipped.
				if (val > 126)
					return true;
			}
			catch (RuntimeException e)
			{
				// ignored
			}
		}
		return false;
	}

	public static String decodeTextDefault(String text)
	{
		// Delegates with a null charset, which encodeLegacyTextWith replaces with the default
		// encoding.
		return encodeLegacyTextWith(text, null);
	}

	public static String encodeLegacyTextWith(String text, TextEncoding charset)
	{
		if (charset == null)
		{
			charset = TextEncoding.getDefaultEncoding();
		}
		try
		{
			MemoryStream stm = new MemoryStream(charset.getBytes(text));
			try
			{
				MemoryStream encoded = new MemoryStream();
				try
				{
					TextReaderWriter transcoder = new TextReaderWriter();
					transcoder.setCodec(charset);
					transcoder.transcode(stm, encoded);
					byte[] encodedBuffer = encoded.toArray();

					// The transcoder is configured with charset, but its output is read back as
					// ASCII.
					return TextEncoding.getAscii().getString(encodedBuffer);
				}
				finally
				{
					encoded.dispose();
				}
			}
			finally
			{
				stm.dispose();
			}
		}
		catch (RuntimeException e)
		{
			Logger.error(e.toString());
			return "";
		}
	}

	public static String normalizeText(String text)
	{
		// Only input the converter classifies as plain text is wrapped through a fixed format
		// string; other input goes to toRtf unchanged.
		if (HtmlToRtfConverter.isPlainText(text))
			text = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { text });

		HtmlToRtfConverter conv = new HtmlToRtfConverter();
		return conv.toRtf(text);
	}

	public static boolean isValidHeader(byte[] data)
	{
		// Shorter data cannot hold the 128-byte header. Exactly 128 bytes are used as is; longer
		// input has its first 128 bytes copied out.
		if (data.length < 128)
			return false;

		byte[] bufferHeadCt = new byte[128];
		if (data.length == 128)
			bufferHeadCt = data;
		else if (data.length > 128)
			ArrayHelper.copy(Array.boxing(data), 0,
					Array.boxing(bufferHeadCt), 0, 128);

		// Byte 0 must be zero and byte 1 must lie in 1..63.
		if ((bufferHeadCt[0] & 0xFF) != 0)
			return false;

		if ((bufferHeadCt[1] & 0xFF) >= 64 ||
				(bufferHeadCt[1] & 0xFF) <= 0)
		{
			return false;
		}
		else if ((bufferHeadCt[125] & 0xFF)
				+ ((bufferHeadCt[124] & 0xFF) << 8) == (crc16(
				bufferHeadCt, 124) & 0xFFFF))
		{
			return true;
		}
		else if (!StringDecoder.decode(new byte[] {}).equals(
				TextEncoding.getAscii().getString(BitConverter.getBytesInt32(BitConverter
						.toInt32(bufferHeadCt, 69)))))
		{
			return false;
		}
		else if (!StringDecoder.decode(new byte[] {}).equals(
				TextEncoding.getAscii().getString(BitConverter.getBytesInt32(BitConverter
						.toInt32(bufferHeadCt, 65)))))
		{
			return false;
		}
		else if ((bufferHeadCt[74] & 0xFF) != 0)
		{
			return false;
		}
		else if ((bufferHeadCt[82] & 0xFF) != 0)
		{
			return false;
		}
		return true;
	}

	/**
	 * Walks the marker positions in order: gaps between sections are escaped by decodeSection, and
	 * each section is copied raw. A section spans four bytes from idx, its decimal digits, one
	 * more byte and then as many bytes as the number gives. For idx 10 and digits "12", the
	 * section ends at 10 + 4 + 2 + 1 + 12 = 29, where the next gap starts.
	 */
	static byte[] splitSections(byte[] encoded)
	{
		Integer[] indices = MailHelper.findAllIndexes(encoded,
				StringDecoder.decode(new byte[] {}));

		List list = new List();

		int numberFrom = 0;
		for (int idx : indices)
		{
			int[] endNum =
			{ 0 };
			byte[] header = decodeSection(encoded, numberFrom, idx);
			list.addItem(header);
			int number = parseNumber(encoded, idx, endNum);

			int headerLength = idx + 4 + endNum[0] + 1 + number;
			// A count larger than the whole array clamps the section end to the array length.
			if (number > encoded.length)
				headerLength = encoded.length;

			byte[] base64 = ByteSlicer.slice(encoded, idx,
					headerLength);
			list.addItem(base64);
			numberFrom = headerLength;
		}
		// Bytes after the last section are escaped the same way as the gaps.
		byte[] tail = decodeSection(encoded, numberFrom, encoded.length);
		list.addItem(tail);

		return ByteUtils.concatIterable(list);
	}
	/**
	 * Reads decimal digits starting four bytes past idx and reports how many through endNum[0].
	 * The loop stops only at a non-digit byte, so one must follow the digits inside the array.
	 * Digits "305" give 305 with endNum[0] = 3; no digits give 0 and 0.
	 */
	private static int parseNumber(byte[] encoded, int idx, int[] endNum)
	{
		int number = 0;
		idx += 4;
		endNum[0] = 0;
		while (CharHelper.isDigit((char)(encoded[idx] & 0xff)))
		{
			number *= 10;
			number += ((encoded[idx] & 0xff) - '0');
			endNum[0] += 1;
			idx += 1;
		}
		return number;
	}
	
	private static byte[] decodeSection(byte[] encoded, int numberFrom,
			int idx)
	{
		// An empty or inverted range yields an empty array.
		if (numberFrom >= idx)
			return new byte[]
			{};

		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		for (int i = numberFrom; i < idx; i++)
		{
			byte ch = encoded[i];
			// ASCII bytes pass through unchanged; each byte 0x80 or above is replaced by the ASCII
			// bytes of a fixed format applied to that byte.
			if ((ch & 0xFF) < 0x80)
			{
				bs.write(ch);
			}
			else
			{
				try
				{
					byte[] charsBytes = TextEncoding
							.getAscii()
							.getBytes(
									StringHelper.format(StringDecoder.decode(new byte[] {}),
											new Object[] { ResponseCodeFormatter.box(ch) }));
					bs.write(charsBytes);
				}
				catch (IOException e)
				{
					// ByteArrayOutputStream.write(byte[]) is inherited from OutputStream and
					// declares IOException, which is rethrown as AsposeException.
					throw new AsposeException(e);
				}
			}
		}
		return bs.toByteArray();
	}

	/**
	 * Bitwise CRC-16 over the first length bytes, with polynomial 0x1021, initial value zero and
	 * most significant bit first; every intermediate value is masked to 16 bits. A zero byte
	 * leaves a zero CRC unchanged.
	 */
	private static int crc16(byte[] buffer, int length)
	{
		int crc = 0x0;
		int poly = 0x1021; // 0001000000100001
		int i, v, xor_flag;

		int currentPosition = 0;

		// Calculation the Crc
		while (length > 0)
		{
			length--;
			// Move to higher 8 bits.
			v = ((int) buffer[currentPosition++] & 0xFF) << 8 & 0xFFFF;

			// Each of the eight steps decides whether to XOR from the top bit of data XOR CRC,
			// taken before both values shift left.
			for (i = 8; i > 0; i--)
			{
				// Check and XOR.
				if ((((v & 0xFFFF) ^ (crc & 0xFFFF)) & 0x8000) > 0)
				{
					xor_flag = 1;
				}
				else
				{
					xor_flag = 0;
				}

				crc = (crc & 0xFFFF) << 1 & 0xFFFF;

				if (xor_flag > 0)
				{
					crc = ((crc & 0xFFFF) ^ poly) & 0xFFFF; // XOR.
				}

				v = (v & 0xFFFF) << 1 & 0xFFFF;
			}
		}
		return crc;

	}
}
