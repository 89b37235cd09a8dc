package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.core.imaging.barcode.barcoderecognition.ValidationMode;
import com.belvovio.parser.internal.core.imaging.barcode.internal.runtime.CharUtil;
import com.belvovio.parser.internal.core.imaging.barcode.internal.runtime.IntCompare;
import com.belvovio.parser.internal.core.imaging.barcode.internal.runtime.StringUtil;

class Code128Reader extends BarcodeReaderBase
{
	@Override
	public BarcodeReaderBase newInstance()
	{
		return new Code128Reader();
	}

	/**
	 * Returns null whenever extractText fails; otherwise the checksum and its state come from
	 * extraction, and the text has its function markers rewritten according to hints.multiPass.
	 */
	@Override
	public BarcodeReaderBase.DecodeResult decode(Integer[] rows, BarcodeContext options, ScanOptions hints)
	{
		BarcodeReaderBase.DecodeResult result = new BarcodeReaderBase.DecodeResult(BarcodeFormat.CODE_128, rows);
		BarcodeReaderBase.DecodeParts parts = extractText(rows, hints);
		if (null == parts)
		{
			return null;
		}
		result.checksum = parts.checksum;
		result.checksumState = parts.checksumState;
		String text = parts.text;
		result.text = replaceFncCodes(hints.multiPass, text);
		return result;
	}

	/**
	 * A quick check that needs at least three codewords and a passing checksum; it does no
	 * code-set decoding, so decode can still fail afterwards, for example on an unknown start
	 * character.
	 */
	public boolean isDecodable(Integer[] rows)
	{
		if (rows.length < 3)
		{
			return false;
		}
		String text = CodewordConverter.toText(rows, rows.length - 1);
		if (StringUtil.isNullOrEmpty(text))
		{
			return false;
		}
		return null != validateChecksum(text, BarcodeFormat.CODE_128, 1);
	}

	protected BarcodeReaderBase.DecodeParts extractText(Integer[] rows, ScanOptions hints)
	{
		String text;
		BarcodeReaderBase.DecodeParts result = new BarcodeReaderBase.DecodeParts();
		text = CodewordConverter.toText(rows, rows.length - 1);
		if (StringUtil.isNullOrEmpty(text))
		{
			return null;
		}
		// With validation on, checksumState is set to 3 and the text is taken from the validation
		// result; with validation off, checksum and checksumState keep their initial values.
		if (ValidationMode.OFF != hints.mode)
		{
			BarcodeReaderBase.DecodeParts parts = validateChecksum(text, BarcodeFormat.CODE_128, 1);
			if (null == parts)
			{
				return null;
			}
			result.checksum = parts.checksum;
			text = parts.text;
			result.checksumState = 3;
		}
		else
		{
			// Drops the trailing checksum character.
			text = StringUtil.remove(text, text.length() - 1, 1);
		}
		// A null result (unknown start character) or an empty text makes extraction fail.
		text = decodeCodeSet(text);
		if (StringUtil.isNullOrEmpty(text))
		{
			return null;
		}
		result.text = text;
		return result;
	}

	protected static String replaceFncCodes(boolean multiPass, String text)
	{
		if (multiPass)
		{
			return text.replace(CharUtil.asString('\u00c9'), "").replace(CharUtil.asString('\u00ca'), "").replace(CharUtil.asString('\u00cf'), "");
		}
		else
		{
			return text.replace(CharUtil.asString('\u00c9'), "<FNC3>").replace(CharUtil.asString('\u00ca'), "<FNC2>").replace(CharUtil.asString('\u00cf'), "<FNC1>");
		}
	}

	protected static String decodeCodeSet(String text)
	{
		if (StringUtil.isNullOrEmpty(text))
		{
			return null;
		}
		// The first character is the start character and only picks the initial set; the loop sees
		// just the characters after it.
		char lc = text.charAt(0);
		text = StringUtil.substring(text, 1, text.length() - 1);
		char[] chars = text.toCharArray();
		StringBuilder sb = new StringBuilder();
		CodeSetState codeSet = new CodeSetState();

		// The start character selects code set A, B or C.
		switch (lc)
		{
		case 'g':
			codeSet.setCodeSet(1);
			break;
		case 'h':
			codeSet.setCodeSet(2);
			break;
		case 'i':
			codeSet.setCodeSet(3);
			break;
		default:
			return null;
		}
		// reset marks a one-character switch: in set 1, 'b' moves to set 2 and sets reset, the
		// next character is decoded in set 2, and then the set goes back to 1; set 2 mirrors this.
		boolean reset = false;
		for (int i = 0; i < chars.length; i++)
		{
			char chr = chars[i];
			switch (codeSet.getCodeSet())
			{
			case 1:
				if (chr < '`')
				{
					sb.append(decodeChar(chr, codeSet));
				}
				if (reset)
				{
					codeSet.setCodeSet(2);
					reset = false;
				}
				if (chr == 'f')
				{
					sb.append('\u00cf');
				}
				if (chr == 'a')
				{
					sb.append('\u00ca');
				}
				if (chr == '`')
				{
					sb.append('\u00c9');
				}
				// Toggles the shift for the next character; if a shift is already pending it also
				// flips the latch, so two of these in a row switch the 128 offset on or off for
				// all following characters until the next pair.
				if (chr == 'e')
				{
					if (codeSet.isShifted())
					{
						codeSet.setLatched(!codeSet.isLatched());
					}
					codeSet.setShifted(!codeSet.isShifted());
				}
				if ('c' == chr)
				{
					codeSet.setCodeSet(3);
				}
				if ('d' == chr)
				{
					codeSet.setCodeSet(2);
				}
				if ('b' == chr)
				{
					codeSet.setCodeSet(2);
					reset = true;
				}
				break;
			case 2:
				if (chr < '`')
				{
					sb.append(decodeChar(chr, codeSet));
				}
				if (reset)
				{
					codeSet.setCodeSet(1);
					reset = false;
				}
				if (chr == 'f')
				{
					sb.append('\u00cf');
				}
				if (chr == 'a')
				{
					sb.append('\u00ca');
				}
				if (chr == '`')
				{
					sb.append('\u00c9');
				}
				if (chr == 'd')
				{
					if (codeSet.isShifted())
					{
						codeSet.setLatched(!codeSet.isLatched());
					}
					codeSet.setShifted(!codeSet.isShifted());
				}
				if ('c' == chr)
				{
					codeSet.setCodeSet(3);
				}
				if ('e' == chr)
				{
					codeSet.setCodeSet(1);
				}
				if ('b' == chr)
				{
					codeSet.setCodeSet(1);
					reset = true;
				}
				break;
			case 3:
				// Set 3 holds two-digit pairs, so every value below 'd' is data and only 'd', 'e'
				// and 'f' act as controls.
				if (chr < 'd')
				{
					sb.append(decodeChar(chr, codeSet));
				}
				if ('d' == chr)
				{
					codeSet.setCodeSet(2);
				}
				if ('e' == chr)
				{
					codeSet.setCodeSet(1);
				}
				if (chr == 'f')
				{
					sb.append('\u00cf');
				}
				break;
			default:
				return null;
			}
		}
		return sb.toString();
	}

	private static String decodeChar(char chr, CodeSetState codeSet)
	{
		StringBuilder sb = new StringBuilder();
		int set = codeSet.getCodeSet();
		// Extended characters are shifted into the upper half of the byte range.
		int offset = codeSet.isShifted() ^ codeSet.isLatched() ? 128 : 0;
		codeSet.setShifted(false);

		switch (set)
		{
		case 1:
			// Values up to '?' gain 32 and higher values lose 64, e.g. 33 becomes 65 ('A') and 64
			// becomes 0.
			if (chr <= '?')
			{
				sb.append(CharUtil.asString((char)(chr + 32 + offset)));
			}
			else
			{
				sb.append(CharUtil.asString((char)(chr - 64 + offset)));
			}
			break;
		case 2:
			sb.append(CharUtil.asString((char)(chr + 32 + offset)));
			break;
		case 3:
			// Always two digits: 7 gives "07" and 42 gives "42".
			if (chr < 10)
			{
				sb.append("0" + (int)chr);
			}
			else
			{
				sb.append(IntCompare.toDecimalString(chr));
			}
			break;
		}

		return sb.toString();
	}
}
