/*
 * Holds a typed item reference made of a name, a value, a path, flags and extra text, and
 * serializes it in two ways. toString joins the non-empty parts with colons for display. encode
 * writes six colon-terminated header fields (type, part lengths and flags), then the concatenated
 * parts, and hex-encodes the UTF-8 bytes of the result. parse reads the six header fields as hex
 * numbers and slices the remaining text at the given lengths. setValue normalizes the value and
 * records whether it arrived in quoted form, which getQuotedValue uses to rebuild the wrapped
 * text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.HexParser;
import com.aspose.ms.System.StringHelper;

class ItemIdentifier
{
	private int type;

	/**
	 * The value passes through setValue, so blank input becomes null, and a value starting with
	 * the decoded prefix is stored stripped and marked as quoted.
	 */
	public ItemIdentifier(int type, String name, String value, String path, int flags, String extra)
	{
		this.type = type;
		this.name = name;
		setValue(value);
		this.path = path;
		this.flags = flags;
		this.extra = extra;
	}

	private String name;

	public final String getName()
	{
		return name;
	}

	public String getExtra()
	{
		return extra;
	}

	private String extra;

	public int getFlags()
	{
		return flags;
	}

	/**
	 * Zero means no flags. toString and encode then leave out extra, and the request classes fall
	 * back to their base level and label.
	 */
	private int flags = 0;

	public final int getType()
	{
		return this.type;
	}

	private String value;

	private boolean quoted;

	public final String getQuotedValue()
	{
		// With no value this returns null. A quoted value gets the decoded prefix added back plus
		// a closing double quote; any other value is returned as stored.
		if (getValue() == null)
		{
			return null;
		}

		return quoted
				? StringHelper.concat(new String[] { StringDecoder.decodeString(new byte[] {}), getValue(), "\"" })
				: getValue();
	}

	final void setValue(String value)
	{
		String text = value;
		if (text == null)
		{
			text = "";
		}

		// A null or whitespace-only value is stored as null and marked unquoted.
		if (StringHelper.trim(text).length() > 0)
		{
			if (StringHelper.startsWith(value, StringDecoder.decodeString(new byte[] {})))
			{
				// Strip the 4-character prefix and the 2-character suffix.
				String stripped = StringHelper.remove(value, 0, 4);
				this.value = StringHelper.remove(stripped, stripped.length() - 2, 2);
				quoted = true;
			}
			else
			{
				this.value = value;
				quoted = false;
			}
		}
		else
		{
			this.value = null;
			quoted = false;
		}
	}

	public final String getValue()
	{
		return value;
	}

	private String path;

	public final String getPath()
	{
		return path;
	}

	@Override
	public String toString()
	{
		TextBuilder builder = new TextBuilder();
		// Empty parts are skipped entirely, so this output carries no lengths and is not the
		// format that parse reads.
		builder.appendInt(getType());
		if (!StringHelper.isNullOrEmpty(getName()))
		{
			builder.append(":").append(getName());
		}
		if (!StringHelper.isNullOrEmpty(getQuotedValue()))
		{
			builder.append(":").append(getQuotedValue());
		}
		if (!StringHelper.isNullOrEmpty(getPath()))
		{
			builder.append(":").append(getPath());
		}
		if (getFlags() != 0)
		{
			builder.append(":").appendInt(getFlags());
		}
		if (getFlags() != 0 && !StringHelper.isNullOrEmpty(getExtra()))
		{
			builder.append(":").append(getExtra());
		}

		return builder.toString();
	}

	public final String encode()
	{
		TextBuilder builder = new TextBuilder();
		// The header is type, name length, quoted value length, path length, flags and extra
		// length, each followed by a colon, with absent parts counted as 0. For example, type 1,
		// name "ab", no value, path "p" and flags 0 give "1:2:0:1:0:0:abp" before hex encoding.
		builder.appendInt(getType())
				.append(":")
				.appendInt(StringHelper.isNullOrEmpty(getName()) ? 0 : getName().length())
				.append(":")
				.appendInt(StringHelper.isNullOrEmpty(getQuotedValue()) ? 0 : getQuotedValue().length())
				.append(":")
				.appendInt(StringHelper.isNullOrEmpty(getPath()) ? 0 : getPath().length())
				.append(":")
				.appendInt(getFlags())
				.append(":")
				.appendInt(getFlags() != 0 && !StringHelper.isNullOrEmpty(getExtra()) ? getExtra().length() : 0)
				.append(":")
				.append(StringHelper.isNullOrEmpty(getName()) ? "" : getName())
				.append(StringHelper.isNullOrEmpty(getQuotedValue()) ? "" : getQuotedValue())
				.append(StringHelper.isNullOrEmpty(getPath()) ? "" : getPath())
				.append(getFlags() != 0 && !StringHelper.isNullOrEmpty(getExtra()) ? getExtra() : "");

		String str = builder.toString();
		// After hex encoding the id contains only hex digits, so colons or quotes inside the parts
		// do not appear in the id string.
		return HexParser.toHex(Encoding.getUTF8().encode(str));
	}

	public static ItemIdentifier parse(String idStr)
	{
		String text = idStr;
		if (text == null)
		{
			text = "";
		}

		// Null or blank input returns null instead of throwing.
		if ("".equals(StringHelper.trim(text)))
		{
			return null;
		}

		byte[] buffer = HexParser.fromHex(idStr);
		String str = Encoding.getUTF8().decode(buffer);

		// The text is split on every colon, so parts that contain colons produce extra pieces;
		// only the first six pieces are read as header fields. Fewer than six pieces throws
		// AsposeInvalidDataException.
		String[] lengths = StringHelper.split(str, ':');
		if (lengths.length < 6)
		{
			throw new AsposeInvalidDataException("Invalid data structure: '{0}'", idStr);
		}

		int type = HexParser.parseHex(lengths[0]);
		int nameLen = HexParser.parseHex(lengths[1]);
		int valueLen = HexParser.parseHex(lengths[2]);
		int pathLen = HexParser.parseHex(lengths[3]);
		int flags = HexParser.parseHex(lengths[4]);
		int extraLen = HexParser.parseHex(lengths[5]);
		// The body starts after the six header fields and their six colons. With the header
		// "1:2:0:1:0:0:" the offset is 1+1+1+1+1+1+6 = 12, so the name is the 2 characters
		// starting at index 12.
		int offset = lengths[0].length() + lengths[1].length() + lengths[2].length() + lengths[3].length() + lengths[4].length() + lengths[5].length() + 6;
		String name = StringHelper.substring(str, offset, nameLen);
		String value = StringHelper.substring(str, offset + nameLen, valueLen);
		String path = StringHelper.substring(str, offset + nameLen + valueLen, pathLen);
		// Parts are read back to back, in the order encode writes them.
		String extra = StringHelper.substring(str, offset + nameLen + valueLen + pathLen, extraLen);

		// The value passes through setValue again, so a value encoded in quoted form comes back
		// stripped and marked as quoted.
		return new ItemIdentifier(type, name, value, path, flags, extra);
	}

	public static ItemIdentifier parseAlias(String idStr)
	{
		// This only delegates to parse, so it shares parse's null-for-blank result and its
		// exception.
		return parse(idStr);
	}

	public static String encodeOrNull(ItemIdentifier id)
	{
		return id == null ? null : id.encode();
	}
}
