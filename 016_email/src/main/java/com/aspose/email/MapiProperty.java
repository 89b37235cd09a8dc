package com.aspose.email;

import com.aspose.email.ms.System.ArrayUtil;
import com.aspose.email.ms.System.BitConverterHelper;
import com.aspose.email.system.DateTime;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.collections.ArrayLists;
import com.aspose.email.private_.text.Context;
import com.aspose.email.private_.text.StringFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 
 The class representing native Outlook MSG properties.
*/
public class MapiProperty {
	private ArrayList mvEntries;
	/**
	 * Holds the propertyType given to the constructor. isSigned compares it with signedMarker (6).
	 */
	private long signed;
	private long tag;
	private byte[] data;
	String name;
	static long signedMarker = 0x6;
	static long unsignedValue = 0x2;

	/** 
	 Initializes a new instance of the MapiProperty class.
	*/
	protected MapiProperty() {
		name = "";
	}

	/**
	 Initializes a new instance of the MapiProperty class.
	 @param name Name of the MAPI property.
	 @param value Identifier of the MAPI property.
	 @param propertyType Type of the MAPI property.
	 @param bytes MAPI property value.
	 */
	public MapiProperty(String name, long value, long propertyType, byte[] bytes) {
		tag = value;
		signed = propertyType;
		this.name = name;
		// The array is copied, so later changes to the caller's array don't reach this property. A
		// null array leaves data null.
		if (bytes != null && bytes.length >= 0) {
			data = new byte[bytes.length];
			ArrayUtil.copyArray(bytes, 0, data, 0, bytes.length);
		}
	}

	/**
	 Initializes a new instance of the MapiProperty class.
	 @param value Identifier of the MAPI property.
	 @param propertyType Type of the MAPI property.
	 @param bytes MAPI property value.
	 */
	public MapiProperty(long value, long propertyType, byte[] bytes) {
		this("", value, propertyType, bytes);
	}

	/**
	 Initializes a new instance of the MapiProperty class.
	 @param identifier Combined value of Id and type of the MAPI property.
	 @param value MAPI property value.
	 */
	public MapiProperty(long identifier, byte[] value) {
		// Properties built from a tag alone are marked signed.
		this("", identifier, MapiProperty.signedMarker, value);
	}

	/**
	 Initializes a new instance of the MapiProperty class.
	 @param identifier Combined value of Id and type of the MAPI property.
	 @param arrayList Array of values of the MAPI property.
	 */
	public MapiProperty(long identifier, List arrayList) {
		if (arrayList == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("values");
		} else {
			// A null list throws before the type is checked. Only the multi-value 0x101E, 0x101F
			// and 0x1102 types are accepted; others throw.
			switch ((int) (identifier & 0xffff)) {
				case 0x101E:
				case 0x101F:
				case 0x1102:
					mvEntries = ArrayLists.fromCollection(arrayList);
					tag = identifier;
					signed = MapiProperty.signedMarker;
					name = "";
					// The first four bytes hold the entry count times 4 and the rest stay zero.
					// For 3 entries that is 12.
					data = new byte[8];
					ArrayUtil.copyArray(BitConverterHelper.toBytes2(arrayList.size() * 4), 0, data, 0, 4);

					return;
				default:
					throw new UnsupportedOperationException("Property kind is not supported by the constructor");
			}
		}
	}

	/** 
	 Creates a MapiProperty from unsigned integer.
	 
	 @return MapiProperty
	 */
	static MapiProperty createInt32(long tag, long value) {
		MapiProperty prop = new MapiProperty(tag, (byte[]) null);
		prop.setInt32(value);
		return prop;
	}

	/** 
	 Creates MapiProperty from long integer.
	 
	 @return MapiProperty
	 */
	static MapiProperty createInt64(long tag, long value, long value2) {
		MapiProperty prop = new MapiProperty(tag, (byte[]) null);
		prop.setInt64(value, value2);
		return prop;
	}

	/** 
	 Creates MapiProperty from MAPI binary data.
	 
	 @return MapiProperty
	 */
	static MapiProperty createBinary(long tag, byte[] binary) {
		MapiProperty prop = new MapiProperty(tag, (byte[]) null);
		// Keeps the caller's array itself, unlike the constructors and setData.
		prop.data = binary;
		return prop;
	}

	/** 
	 Creates MapiProperty from DateTime.
	 
	 @return MapiProperty
	 */
	static MapiProperty createFileTime(long tag, DateTime value) {
		MapiProperty prop = new MapiProperty(tag, (byte[]) null);
		prop.setFileTime(value);
		return prop;
	}

	/** 
	 Gets the name of the property.
	 
	 @return String
	 */
	public String getPropertyTagName() {
		return MapiPropertyTag.getPropertyName(tag);
	}

	/** 
	 Gets the name of the MAPI named property.
	 
	 @return String
	 */
	public String getName() {
		return name;
	}

	/** 
	 Gets the identifier of the native Outlook MSG property.
	 
	 @return long
	 */
	public long getIdentifier() {
		// Upper 16 bits of the tag. For tag 0x0037001F the identifier is 0x0037 and getDataType
		// returns 0x001F.
		return (long)((tag & 0xffff0000L) >> 16);
	}

	/** 
	 Gets the tag (identifier + type) of the native Outlook MSG property.
	 
	 @return long
	 */
	public long getTag() {
		return tag;
	}

	/**
	 * Gets the data type of this property
	 * @return int
	 */
	public int getDataType() {
		return (int) (tag & 0xffff);
	}

	/** 
	 Gets the data that represents the value of the MAPI property.
	 
	 @return Byte[]
	 */
	public byte[] getData() {
		return data;
	}

	void setData(byte[] value) {
		// A null value leaves the current data unchanged.
		if (value != null && value.length >= 0) {
			data = new byte[value.length];
			ArrayUtil.copyArray(value, 0, data, 0, value.length);
		}
	}

	// low 32 bits little-endian, followed by zero padding in an 8-byte buffer
	void setInt32(long value) {
		data = new byte[]{(byte)(value & 0x000000FFL), (byte)((value & 0x0000FF00L) >> 8), (byte)((value & 0x00FF0000L) >> 16), (byte)((value & 0xFF000000L) >> 24), 0, 0, 0, 0};
	}

	void setTag(long value) {
		tag = value;
	}

	// low 32 bits of value1 little-endian, then low 32 bits of value2 big-endian
	void setInt64(long value1, long value2) {
		// For value1 = 5 and value2 = 1 the bytes are 05 00 00 00 00 00 00 01.
		data = new byte[]{(byte)(value1 & 0x000000FF), (byte)((value1 & 0x0000FF00) >> 8), (byte)((value1 & 0x00FF0000) >> 16), (byte)((value1 & 0xFF000000) >> 24), (byte)((value2 & 0xFF000000) >> 24), (byte)((value2 & 0x00FF0000) >> 16), (byte)((value2 & 0x0000FF00) >> 8), (byte)(value2 & 0x000000FF)};
	}

	void setFileTime(DateTime value) {
		long code = value.toFileTime();
		// The 64-bit file time is stored little-endian in all 8 bytes, the layout getLong reads
		// back.
		data = new byte[]{(byte)(code & 0x00000000000000FFL), (byte)((code & 0x000000000000FF00L) >> 8), (byte)((code & 0x0000000000FF0000L) >> 16), (byte)((code & 0x00000000FF000000L) >> 24), (byte)((code & 0x000000FF00000000L) >> 32), (byte)((code & 0x0000FF0000000000L) >> 40), (byte)((code & 0x00FF000000000000L) >> 48), (byte)((code & 0xFF00000000000000L) >> 56)};
	}

	void setRawData(byte[] value) {
		// No copy is made.
		data = value;
	}

	/** 
	 Gets the MAPI property as a 64-bit signed integer.
	 
	 @return long
	 */
	public long getLong() {
		if ((data == null) || (data.length == 0)) {
			throw new IllegalStateException("The binary data should not be null or empty.");
		}

		// Shorter buffers fall back to getInt32, which falls back to getShort, so 1 to 7 bytes
		// still yield a value.
		if (data.length < 0x8) {
			return (long) getInt32();
		}

		// Little-endian: bytes 01 00 00 00 02 00 00 00 give 0x0000000200000001. Each byte is
		// masked, so neither half picks up a sign.
		long lo = data[3] & 0xFF;
		long hi = data[7] & 0xFF;
		for (int i = 1; i < 0x4; i++) {
			lo = (lo << 8) + (data[3 - i] & 0xFF);
			hi = (hi << 8) + (data[7 - i] & 0xFF);
		}

		return ((hi << 32) | lo);
	}

	/** 
	 Gets the MAPI property as a 32-bit signed integer.
	 
	 @return int
	 */
	public int getInt32() {
		if ((data == null) || (data.length == 0)) {
			throw new IllegalStateException("The binary data should not be null or empty.");
		}

		if (data.length < 0x4) {
			return (int) getShort();
		}

		// Byte 3 lands in the top bits, so FF FF FF FF reads as -1.
		int i = data[3] & 0xFF;
		for (int j = 1; j < 0x4; j++) {
			i = (i << 8) + (data[3 - j] & 0xFF);
		}

		return i;
	}

	/** 
	 Gets the MAPI property as a 16-bit signed integer.
	 
	 @return short
	 */
	public short getShort() {
		if ((data == null) || (data.length == 0)) {
			throw new IllegalStateException("The binary data should not be null or empty.");
		}

		if (data.length < 0x2) {
			// A single byte is read unsigned, 0 to 255.
			return (short)(data[0] & 0xFF);
		}

		return (short)(((data[1] & 0xFF) << 8) + (data[0] & 0xFF));
	}

	/**
	 Gets the MAPI property as a bool.
	 * @return boolean
	 */
	public boolean getBoolean() {
		if ((data == null) || (data.length == 0)) {
			throw new IllegalStateException("The binary data should not be null or empty.");
		}

		// Only the first byte counts; any non-zero value is true.
		if (data[0] != 0) {
			return true;
		} else {
			return false;
		}
	}

	DateTime getFileTime() {
		return DateTime.fromFileTime(this.getLong());
	}

	/** 
	 Gets the MAPI property as a date time.
	 
	 @return Date
	 */
	public java.util.Date getDateTime() {
		return getFileTime().toDate();
	}

	/** 
	 Gets the MAPI property as a String.
	 
	 @return String
	 */
	public String getString(int codepage) {
		if (data != null && data.length > 0) {
			Context codePage = null;

			try {
				// An unsupported code page is swallowed and leaves codePage null, so 8-bit strings
				// fall back to Context.DEFAULT.
				codePage = Context.getEncoding(codepage);
				if (codepage == 20866) {
					codePage = Context.getEncoding(codePage.getCodePage());
				}
			} catch (IllegalArgumentException ignored) {
			} catch (UnsupportedOperationException ignored) {
			}
			// Multi-value entries take priority over data, but only once data is non-empty.
			if (mvEntries != null && mvEntries.size() > 0) {
				return getMultiValueString();
			}

			String result;
			switch ((int) (this.tag & 0xffff)) {
				case 0x001e:
				case 0x101e:
					result = codePage != null ? codePage.getString(data) : Context.DEFAULT.getString(data);
					break;
				case 0x001f:
				case 0x101f:
					result = Context.UNICODE.getString(data);
					break;
				// Types other than the string types are decoded as Unicode too.
				default:
					result = Context.UNICODE.getString(data);
					break;
			}

			return stripNulls(result);
		}

		// Null or empty data gives null.
		return null;
	}

	static String stripNulls(String value) {
		// Removes every embedded NUL, not only a trailing one. Null and "" pass through.
		return StringHelper.isNullOrEmpty(value)
				? value
				: value.replace("\0", "");

	}

	/**
	 Gets MAPI property as String
	 * @return String
	 */
	public String getString() {
		String result = null;
		if (data != null && data.length > 0) {
			long dataType = tag & 0xffff;

			if (mvEntries != null && mvEntries.size() > 0) {
				return getMultiValueString();
			}

			switch ((int) dataType) {
				case 0x001e:
				case 0x101e:
					// 8-bit strings pass through BodyTextConverter before decoding, unlike
					// getString(int).
					result = Context.DEFAULT.getString(BodyTextConverter.convert(data));
					break;
				case 0x001f:
				case 0x101f:
					result = Context.UNICODE.getString(data);
					break;
				default:
					result = Context.UNICODE.getString(data);
					break;
			}
		}

		// result stays null for null or empty data, and stripNulls returns it unchanged.
		return stripNulls(result);
	}

	private String getMultiValueString() {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < this.getMVEntries().size(); i++) {
			StringFormatter.appendFormat(builder, "{0},", new Object[]{this.getMVEntries().get(i).toString()});
		}

		// Drops the trailing comma, so entries "a" and "b" give "a,b".
		return builder.length() > 0
				? builder.substring(0, 0 + (builder.length() - 1))
				: "";
	}

	/** 
	 Gets a value indicating whether this instance is marked as signed.
	 
	 @return bool
	 */
	public boolean isSigned() {
		return signed == MapiProperty.signedMarker;
	}

	/**

	 Gets multi value property entries.
	 @return List.
	 */
	public List getMVEntries() {
		ArrayList entries;

		// The list is created and stored on first use, so entries added to the returned list stay
		// with the property.
		if (mvEntries != null) {
			entries = mvEntries;
		} else {
			entries = new ArrayList();
			mvEntries = entries;
		}

		return entries;
	}

	/**
	 * Returns a String object representing this MapiProperty's value. 
	 */
	public String toString() {
		// Unlisted types print as hex, like 0x0102.
		switch (getDataType()) {
			case 0x0002:
				return Short.toString(getShort());
			case 0x0003:
				return Integer.toString(getInt32());
			case 0x0014:
				return Long.toString(getLong());
			case 0x001F:
				return getString();
			case 0x001e:
				return getString();
			case 0x0040:
				return getFileTime().toString();
			case 0x000b:
				return Boolean.toString(getBoolean());
			case 0x0102:
				return getHexString();
		}
		return getHexString();
	}

	private String getHexString() {
		// Null data prints as an empty string.
		if (data == null) return "";

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			StringFormatter.appendFormat(sb, "{0:X2}", new Object[]{data[i]});
		}
		return sb.toString();
	}
}
