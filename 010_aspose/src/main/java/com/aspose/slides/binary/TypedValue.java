/*
 * Encodes short, int, date, boolean, string and PrefixedString values as a numeric type tag plus a
 * byte payload, serializes them with toBytes, and decodes a tag and payload to a Java object in
 * toObject. Each constructor picks the tag and lays out the payload that the matching toObject
 * case reads.
 */
package com.aspose.slides.binary;

import com.aspose.slides.p6a2feef8.convert.ByteConverter;
import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.runtime.convert.fileio.BinaryWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

import java.util.Date;

public class TypedValue implements BinaryWritable
{
	private int type;
	private byte[] data;

	public TypedValue(short value)
	{
		type = 2;
		data = new byte[4];
		ByteIO.writeShort(data, value);
	}

	public TypedValue(int value)
	{
		type = 3;
		data = new byte[4];
		ByteIO.writeInt(data, value);
	}

	public TypedValue(DateValue value)
	{
		type = 64;
		data = new byte[8];

		DateValue dateVal = value.copy();

		// dates before zero ticks are stored as zero
		if(DateValue.isBefore(value, DateValue.fromTicks(0)))
			DateValue.fromTicks(0).copyTo(dateVal);

		ByteIO.writeLong(data, dateVal.getTicks());
	}

	public TypedValue(Date value)
	{
		this(DateValue.fromDate(value));
	}

	public TypedValue(boolean value)
	{
		type = 11;
		data = new byte[4];
		// True is stored as 65535; toObject treats any nonzero 32-bit value as true.
		ByteIO.writeInt(data, value ? 65535 : 0);
	}

	public TypedValue(String value)
	{
		this(value, true);
	}

	public TypedValue(String value, boolean unicode)
	{
		int len = value.length() + 1;
		MemoryStream ms = new MemoryStream();
		BinaryWriter writer = new BinaryWriter(ms);
		writer.writeCount(len);

		// len counts the terminator and is rounded up to even: "abc" gives 4, "ab" gives 3 then 4.
		if (len % 2 == 1)
			len += 1;

		byte[] data;

		if (unicode)
		{
			type = 31;
			// Bytes past the encoded text stay zero, which toObject relies on to cut the string at
			// the first NUL.
			data = new byte[len * 2];
			byte[] bytes = CodePageEncoding.getEncoding(1200).getBytes(value);
			System.arraycopy(bytes, 0, data, 0, bytes.length);
		}
		else
		{
			type = 30;
			data = new byte[len];
			byte[] bytes = CodePageEncoding.getEncoding(1251).getBytes(value);
			System.arraycopy(bytes, 0, data, 0, bytes.length);
		}

		writer.write(data);
		writer.flush();
		// The field gets the whole stream, the written count followed by data, not the local
		// array.
		this.data = ms.toArray();
	}

	TypedValue(byte[] data)
	{
		// The tag is the unsigned 16-bit value at offset 0; the payload starts at offset 4,
		// skipping bytes 2 and 3.
		type = ByteIO.readUnsignedShort(data, 0);
		this.data = ByteIO.subArray(data, 4, data.length - 4);
	}

	public TypedValue(PrefixedString value)
	{
		type = 65;
		byte[] data = value.getData();
		this.data = ByteIO.subArray(data,0, data.length);
	}

	public int getType() {
		return type;
	}

	public void setType(int value) {
		type = value;
	}

	byte[] getData() {
		return data;
	}

	void setData(byte[] value) {
		data = value;
	}

	@Override
	public byte[] toBytes()
	{
		MemoryStream stream = new MemoryStream();
		BinaryWriter writer = new BinaryWriter(stream);

		writer.writeInt( type);
		writer.writeInt(0);
		writer.write( data);

		// Pads the total to a multiple of 4: a 13-byte stream gets 3 zero bytes, reaching 16.
		int mod = (int)stream.getLength() % 4;

		if (mod > 0)
			writer.write(new byte[4 - mod]);

		writer.flush();

		return stream.toArray();
	}

	static Object toObject(TypedValue value, int codePage)
	{
		Object retObj = null;

		switch (value.getType())
		{
			case 0:
			case 1:
			{
				retObj = null;
				break;
			}
			case 2:
			{
				retObj = (Short)ByteIO.readShort(value.getData(), 0);
				break;
			}
			case 4:
			{
				retObj = (float)ByteConverter.readSingle(value.getData(), 0);
				break;
			}
			case 5:
			{
				retObj = (double)ByteConverter.readDouble(value.getData(), 0);
				break;
			}
			case 3:
			{
				retObj = (Integer)ByteIO.readInt(value.getData(), 0);
				break;
			}
			case 11:
			{
				retObj = ByteIO.readUnsignedInt(value.getData(), 0) != 0L;
				break;
			}
			case 30:
			case 31:
			{
				if (value.getType() == 31)
				{
					// Type 31 always decodes with code page 1200, so the codePage argument only
					// affects type 30.
					codePage = 1200;
				}

				try
				{
					// The first 4 payload bytes are skipped before decoding, and the text is cut
					// at its first NUL when one is present.
					String parsedString = CodePageEncoding.getEncoding(codePage).getString(value.getData(), 4, value.getData().length - 4);
					int val = parsedString.length();
					int len = StringHelper.indexOf(parsedString, (char)0);
					retObj = (len < 0) ? parsedString : StringHelper.substring(parsedString, 0, len);
				}
				catch (ParseException exc)
				{
					Utilities.logException(exc);

					retObj = "";
				}

				break;
			}
			case 64:
			{
				long lowDword = ByteIO.readUnsignedInt( value.getData(), 0);
				long highDword = ByteIO.readUnsignedInt( value.getData(), 4);
				// Ticks are rebuilt from two unsigned 32-bit halves, the low one at offset 0 and
				// the high one at offset 4.
				long binaryDate = highDword << 32 | (lowDword & 0xFFFFFFFFL);

				try
				{
					retObj = DateValue.fromTicks(binaryDate).copy();
				}
				catch (ParseException exc)
				{
					Utilities.logException(exc);

					// A failed conversion yields the zero-tick date instead of throwing.
					retObj = DateValue.fromTicks(0).copy();
				}

				break;
			}
			default:
			{
				// Unknown tags return a separate copy of the payload, so changes to the result
				// leave this value untouched.
				byte[] buffer = new byte[value.getData().length];
				System.arraycopy(value.getData(), 0, buffer, 0, buffer.length);
				retObj = buffer;
				break;
			}
		}

		return retObj;
	}
}
