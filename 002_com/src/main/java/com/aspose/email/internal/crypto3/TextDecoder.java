/*
 * Turns a byte array into display text, choosing the format from an optional charset name pair.
 * decode returns empty text for null data, a separated hex dump when no charset is set, and
 * otherwise looks up the charset address in a six-entry table whose position picks a decoder,
 * falling back to hex for anything else. Four decoders pass this object to a codec class and
 * return empty text if it throws a RuntimeException, while decodeTagged and decodeFlags parse the
 * bytes here.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.codec2.AlternateText;
import com.aspose.email.internal.codec2.EncodedText;
import com.aspose.email.internal.codec2.SimpleText;
import com.aspose.email.internal.codec2.WideText;
import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.collections.LookupTable;
import com.aspose.email.internal.cryptography.CspBlobConverter;
import com.aspose.email.internal.cryptography.TaggedRecord;
import com.aspose.email.internal.encoding.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.core.ByteFormatter;
import com.aspose.email.internal.util.Environment;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class TextDecoder {
	public NamePair charset;
	public byte[] data;

	/**
	 * Leaves data and charset null, so decode returns empty text until setData is called.
	 */
	protected TextDecoder() {
	}

	public TextDecoder(String codePage, byte[] data) {
		this.charset = new NamePair(codePage);
		setData(data);
	}

	public TextDecoder(NamePair charset, byte[] data) {
		setCharset(charset);
		setData(data);
	}

	/**
	 * Charset stays null, so decode takes the hex dump path.
	 */
	public TextDecoder(byte[] data) {
		setData(data);
	}

	public NamePair getCharset() {
		return charset;
	}

	/**
	 * A null value clears the charset and sends decode to the hex path; otherwise a new NamePair
	 * is built from value.
	 */
	public void setCharset(NamePair value) {
		if (value == null) {
			this.charset = null;
		} else {
			this.charset = new NamePair(value);
		}
	}

	public byte[] getData() {
		return data;
	}

	/**
	 * Null is rejected with ArgumentNullException, and the array is cloned so later changes by the
	 * caller do not reach the stored bytes.
	 */
	public void setData(byte[] value) {
		if (value == null) {
			throw new ArgumentNullException(StringTableH.get(""));
		}

		this.data = (byte[]) value.clone();
	}

	public String decode(boolean inner) {
		if (this.data == null) {
			return StringUtils.Empty;
		} else if (this.charset == null) {
			return this.decodeHex(inner);
		} else {
			return this.decodeByCharset(inner);
		}
	}

	public String decodeByCharset(boolean inner) {
		// The case numbers follow the order of entries in dispatchTable, so reordering that table
		// changes which decoder runs; any result outside 0 to 5 ends in the hex dump.
		switch (dispatchTable.indexOf(charset.getAddress())) {
		case 0:
			return this.decodeSimple(inner);
		case 1:
			return this.decodeAlternate(inner);
		case 2:
			return this.decodeWide(inner);
		case 3:
			return this.decodeExtended(inner);
		case 4:
			return this.decodeTagged(inner);
		case 5:
			return this.decodeFlags(inner);
		default:
			return this.decodeHex(inner);
		}
	}

	public String decodeHex(boolean inner) {
		TextBuilder sb = new TextBuilder();

		// Each byte is formatted and followed by a separator except the last, so three bytes give
		// three values with two separators, and empty data gives empty text.
		for (int i = 0; i < this.data.length; i++) {
			sb.append(ByteFormatter.format(this.data[i], StringTableH.get("")));
			if (i != this.data.length - 1) {
				sb.append(StringTableH.get(""));
			}
		}

		return sb.toString();
	}

	public String decodeSimple(boolean inner) {
		String result;
		try {
			SimpleText codec = new SimpleText(this, false);
			result = codec.format(inner);
		} catch (RuntimeException ex) {
			result = StringUtils.Empty;
		}
		return result;
	}

	public String decodeAlternate(boolean inner) {
		String result;
		try {
			AlternateText codec = new AlternateText(this, false);
			result = codec.format(inner);
		} catch (RuntimeException ex) {
			result = StringUtils.Empty;
		}
		return result;
	}

	public String decodeWide(boolean inner) {
		String result;
		try {
			WideText codec = new WideText(this, false);
			result = codec.format(inner);
		} catch (RuntimeException ex) {
			result = StringUtils.Empty;
		}
		return result;
	}

	public String decodeExtended(boolean inner) {
		String result;
		try {
			EncodedText codec = new EncodedText(this, false);
			result = codec.format(inner);
		} catch (RuntimeException ex) {
			result = StringUtils.Empty;
		}
		return result;
	}

	public String decodeTagged(boolean inner) {
		// Inputs shorter than five bytes get a fixed message instead of being parsed.
		if (this.data.length < 5) {
			return TextTable.get("");
		}

		try {

			// This local name shadows the field, so from here on data is the parsed record list
			// rather than the raw bytes.
			TaggedRecord data = new TaggedRecord(this.data);
			TextBuilder sb = new TextBuilder();
			for (int i = 0; i < data.size(); i++) {
				TaggedRecord item = data.get(i);
				String pre_label = null;
				String pre_value = null;
				switch (item.getTag()) {
				// Tags 0x81 and 0x82 carry ASCII text shown as it is; any other tag is labelled
				// with its tag value and its bytes are formatted by CspBlobConverter.
				case (byte) 0x81:
					pre_label = TextTable.get("");
					pre_value = Encoding.getAscii().getString(item.getValue());
					break;
				case (byte) 0x82:
					pre_label = TextTable.get("");
					pre_value = Encoding.getAscii().getString(item.getValue());
					break;
				default:
					pre_label = StringUtils.format(TextTable.get(""),
							new Object[] { Converter2.unbox(item.getTag()) });
					pre_value = CspBlobConverter.format(item.getValue());
					break;
				}
				sb.append(pre_label);
				sb.append(pre_value);

				// In inner mode every entry, the last included, ends with a line break; otherwise
				// a separator goes only between entries, so three records get two separators.
				if (inner) {
					sb.append(Environment.getNewLine());
				} else if (i < data.size() - 1) {
					sb.append(TextTable.get(""));
				}
			}

			return sb.toString();
		} catch (RuntimeException ex) {
			return StringUtils.Empty;
		}
	}

	public String decodeFlags(boolean inner) {
		// Fewer than four bytes, a first byte other than 3, or a second byte other than 2 each
		// return a fixed message.
		if (this.data.length < 4) {
			return MessageTable.get("");
		}

		if (Converter2.toInt(this.data[0], 6) != 3) {
			return MessageTable.get("");
		}

		if (Converter2.toInt(this.data[1], 6) != 2) {
			return MessageTable.get("");
		}

		// the unused-bits count in data[2] masks off the low bits of data[3]
		int flags = ((Converter2.toInt(this.data[3], 6) >> Converter2.toInt(this.data[2], 6))
				<< Converter2.toInt(this.data[2], 6));
		TextBuilder sb = new TextBuilder();
		// For example data[2] = 1 and data[3] = 0xA3 give 0xA3 >> 1 = 0x51, then << 1 = 0xA2,
		// dropping bit 0x01. Bits are tested from 0x80 down to 0x01, each set bit adding its
		// label, with a separator first once the builder holds text.
		if ((flags & 0x80) == 0x80) {
			sb.append(MessageTable.get(""));
		}
		if ((flags & 0x40) == 0x40) {
			if (sb.getLength() > 0) {
				sb.append(MessageTable.get(""));
			}
			sb.append(MessageTable.get(""));
		}
		if ((flags & 0x20) == 0x20) {
			if (sb.getLength() > 0) {
				sb.append(MessageTable.get(""));
			}
			sb.append(MessageTable.get(""));
		}
		if ((flags & 0x10) == 0x10) {
			if (sb.getLength() > 0) {
				sb.append(MessageTable.get(""));
			}
			sb.append(MessageTable.get(""));
		}
		if ((flags & 0x08) == 0x08) {
			if (sb.getLength() > 0) {
				sb.append(MessageTable.get(""));
			}
			sb.append(MessageTable.get(""));
		}
		if ((flags & 0x04) == 0x04) {
			if (sb.getLength() > 0) {
				sb.append(MessageTable.get(""));
			}
			sb.append(MessageTable.get(""));
		}
		if ((flags & 0x02) == 0x02) {
			if (sb.getLength() > 0) {
				sb.append(MessageTable.get(""));
			}
			sb.append(MessageTable.get(""));
		}
		if ((flags & 0x01) == 0x01) {
			if (sb.getLength() > 0) {
				sb.append(MessageTable.get(""));
			}
			sb.append(MessageTable.get(""));
		}
		// The masked value itself is always appended last, so even with no bits set the output
		// still shows the number.
		sb.appendFormat(MessageTable.get(""),
				new Object[] { IntFormatter.format(flags, MessageTable.get("")) });
		return sb.toString();
	}

	/**
	 * Six charset names whose positions match the case numbers in decodeByCharset.
	 */
	private static final LookupTable dispatchTable = new LookupTable(StringTableH.get(""), StringTableH.get(""),
			StringTableH.get(""), StringTableH.get(""), StringTableH.get(""), StringTableH.get(""));
}
