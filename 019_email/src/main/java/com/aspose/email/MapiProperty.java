package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.ByteFormatter;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.b.Bytes;
import com.aspose.email.internal.b.ShortParser;
import com.aspose.email.internal.b.IntHelper;
import com.aspose.email.internal.b.BooleanHelper;
import com.aspose.email.internal.b.DoubleParser;
import com.aspose.email.internal.b.CurrencyValue;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.m.ConversionOptions;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

/** 
 <p>Represents a MAPI (Messaging Application Programming Interface) property.</p>
 <p>A MAPI property contains information about a MAPI object. Each property has
 
 identifying properties such as name or tag, and a so-called type (PropertyType)
 which defines the format/layout of the binary data the property contains.</p>
 <p>The following properties are essential :parameter getTag() - is a numeric tag
 
 that includes all the essential attributes of a property (e.g. to which object
 it is assigned).parameter getData() - is the actual property value. It is binary
 
 data and has to be interpreted according to the property's type</p>
 <p>MapiProperty objects can represent</p>
 <ul>
 <li>Properties of message objects (e.g. status properties, numerical properties
 
 other the object)
 <li>Fields in templates
 <li>MapiRecipient and attachments</ul>
*/
public class MapiProperty
{
	/** 
	 This is an indicator for an signed property. It means that this property is
	 important
	*/
	protected long signedFlag;
	/** 
	 Caching of multiple values property.
	*/
	private com.aspose.email.system.collections.ArrayList multiValues;
	protected long tag;
	protected byte[] data;
	private PropertyDescriptor descriptor;
	private String name;
	private com.aspose.email.internal.text.TextEncoding encoding = TextEncoding.getDefault();

	protected MapiProperty()
	{
		name = "";
	}


	public MapiProperty(long tag, byte[] data)
	{
		this("", tag, 6, data);
	}
	public MapiProperty(long tag)
	{
		this("", tag, 6, null);
	}


	/** 
	MAPI (Messaging Application Programming Interface) Property.
	
	*/
	public MapiProperty(PidTagPropertyDescriptor pd, Object data)
	{
		this("", pd.getTag(), 6, PropertyDescriptor.createValue(
				pd, data));
	}

	/** 
	MAPI (Messaging Application Programming Interface) Property.
	
	*/
	public MapiProperty(PidLidPropertyDescriptor pd, Object data)
	{
		this("", pd.getLongId(), 6, PropertyDescriptor.createValue(
				pd, data));
	}
	MapiProperty(PidTagPropertyDescriptor pd, com.aspose.email.system.collections.generic.IGenericList<Object> values)
	{
		this(pd.getTag(), values);
		descriptor = pd;
	}

	public MapiProperty(long tag, Iterable<?> values)
	{
		if (values == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		int type = (int)(tag & 0xFFFF);
		com.aspose.email.system.collections.ArrayList valuesList = new com.aspose.email.system.collections.ArrayList();
    	for (Object item: values) {
			valuesList.add(item);
		}

		multiValues = valuesList;
		int count = valuesList.size();
		this.tag = tag;
		signedFlag = 6;
		name = StringHelper.EMPTY;

		switch (type)
		{
			case 4098: // Short []
			{
				byte[] bytes = new byte[0];
				for (Object value : multiValues)
				{
					short val;
					if (TypeHelper.isInstanceOf(value, String.class))
						val = Short.parseShort(TypeHelper.cast(value, String.class));
					else
						val = (Short)value;

					bytes = MapiPropertyUtils.concat(bytes, BitConverter.getBytesInt16(val));
				}

				data = bytes;
				break;
			}
			case 4099: // int []
			{
				byte[] bytes = new byte[0];
				for (Object value : multiValues)
				{
					int val;
					if (TypeHelper.isInstanceOf(value, String.class))
						val = Integer.parseInt(TypeHelper.cast(value, String.class));
					else
						val = (Integer)value;

					bytes = MapiPropertyUtils.concat(bytes, BitConverter.getBytesInt32(val));
				}

				data = bytes;
				break;
			}
			case 4100: // Float []
			{
				byte[] bytes = new byte[0];
				for (Object value : multiValues)
				{
					float val;
					if (TypeHelper.isInstanceOf(value, String.class))
						val = Float.parseFloat(TypeHelper.cast(value, String.class));
					else
						val = (Float)value;

					bytes = MapiPropertyUtils.concat(bytes, BitConverter.getBytesSingle(val));
				}

				data = bytes;
				break;
			}
			case 4101: // Double []
			case 4103: // FloatingTime []
			{
				byte[] bytes = new byte[0];
				for (Object value : multiValues)
				{
					double val;
					if (TypeHelper.isInstanceOf(value, String.class))
						val = DoubleParser.parse(TypeHelper.cast(value, String.class));
					else
						val = (Double)value;

					bytes = MapiPropertyUtils.concat(bytes, BitConverter.getBytesDouble(val));
				}

				data = bytes;
				break;
			}
			case 4102: // Currency []
			{
				byte[] bytes = new byte[0];
				for (Object value : multiValues)
				{
					CurrencyValue currencyValue = null;
					if (value instanceof CurrencyValue)
						currencyValue = (CurrencyValue)value;

					if (value instanceof Double)
						currencyValue = TypeHelper.toFixedPoint((Double)value, 14);

					if (TypeHelper.isInstanceOf(value, String.class))
						currencyValue = CurrencyValue.parse(TypeHelper.cast(value, String.class));
					ArgumentGuard.checkNotNull(currencyValue, StringDecoder.decode(new byte[]{}));

					int[] ints = CurrencyValue.toInt32Pair(currencyValue.normalize());
					byte[] data = new byte[8];
					ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(ints[0])), 0, Array.boxing(data), 0, 4);
					ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(ints[1])), 0, Array.boxing(data), 4, 4);
					bytes = MapiPropertyUtils.concat(bytes, data);
				}

				data = bytes;
				break;
			}
			case 4107: // Boolean []
			{
				byte[] bytes = new byte[0];
				for (Object value : multiValues)
					bytes = MapiPropertyUtils.concat(
							bytes,
							BitConverter
									.getBytesInt64(TypeHelper.isInstanceOf(value, Boolean.class) ? Base64Util
											.booleanToNumber(TypeHelper.convert(value, boolean.class))
											: TypeHelper.convert(value, short.class).shortValue()));

				data = bytes;
				break;
			}
			case 4116: // Long []
			{
				byte[] bytes = new byte[0];
				for (Object value : multiValues)
				{
					long val;
					if (TypeHelper.isInstanceOf(value, String.class))
						val = Long.parseLong(TypeHelper.cast(value, String.class));
					else
						val = (Long)value;

					bytes = MapiPropertyUtils.concat(bytes, BitConverter.getBytesInt64(val));
				}

				data = bytes;
				break;
			}
			case 4126: // String []
			case 4127: // StringW []
			case 4354: // Binary []
			{
				data = new byte[8];
				Array.boxing(data).initialize();
				com.aspose.email.system.Array.copy(Array.boxing(BitConverter.getBytesInt32(count * 4)), 0, Array.boxing(data), 0, 4);
				break;
			}
			case 4160: // FileTime []
			{
				byte[] bytes = new byte[0];
				for (Object value : multiValues)
				{
					long ft;
					if (TypeHelper.isInstanceOf(value, DateTime.class))
						ft = ((DateTime) value).toFileTime();
					else if (TypeHelper.isInstanceOf(value, Date.class))
						ft = DateTime.fromJava((Date)value).toFileTime();
					else
						ft = TypeHelper.convert(value, long.class).longValue();

					bytes = MapiPropertyUtils.concat(bytes, BitConverter.getBytesInt64(ft));
				}

				data = bytes;
				break;
			}
			case 4168: // Guid []
			{
				byte[] bytes = new byte[0];
				for (Object value : multiValues)
				{
					Bytes guid;
					if (TypeHelper.isInstanceOf(value, UUID.class))
						guid = Bytes.fromUUID((UUID)value);
					else if (TypeHelper.isInstanceOf(value, String.class))
						guid = new Bytes(TypeHelper.cast(value, String.class));
					else
						guid = (Bytes)value;

					bytes = MapiPropertyUtils.concat(bytes, guid.toByteArray());
				}

				data = bytes;
				break;
			}
			default:
				throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

	}


	public MapiProperty(long tag, long signedParam, byte[] data)
	{
		this("", tag, signedParam, data);
	}

	public MapiProperty(String name, long tag, long signedParam, byte[] data)
	{
		this.tag = tag;
		signedFlag = signedParam;
		this.name = name;
		if (data != null)
		{
			this.data = new byte[data.length];
			System.arraycopy(data, 0, this.data, 0, data.length);
		}
	}

	/** 
	 Gets Property tag name
	*/

	public String getPropertyTagName()
	{
		return MapiPropertyTag.getPropertyName(tag);
	}

	/** 
	 Property Name. Empty if this is not a Named Property.
	*/
	public String getName()
	{
		return name;
	}

	/** 
	 Property Identifier.
	*/
	public long getIdentifier()
	{
		return (tag & 0xFFFF0000L) >> 16;
	}

	/** 
	 This is the <b>Tag</b> field of the property. This field includes both the
	 <b>propType</b> and the <b>propId</b> members and can be used to specify the 
	 <b>tag</b> parameter in several Extended MAPI functions.
	*/
	public long getTag()
	{
		return tag;
	}

	/** 
	 Property Data Type.
	*/
	public int getDataType()
	{
		return (int)(tag & 0xFFFF);
	}

	/** 
	 Get property data as the array of bytes.
	*/
	public byte[] getData()
	{
		return data;
	}

	/** 
	 Gets a list of contained values
	*/

	public final com.aspose.email.system.collections.IList getMVEntries()
	{
		if (multiValues == null)
			multiValues = new com.aspose.email.system.collections.ArrayList();

		return multiValues;
	}

	final com.aspose.email.system.collections.generic.IGenericList<Object> getMVEntriesList()
	{
		List<Object> list = new List<Object>();
		for (Object item : getMVEntries())
			list.add(item);

		return list;
	}

	/** 
	 In Outlook property may be flaged by special way. This flag means that this
	 property is limited by some max length.
	*/
	public boolean isSigned()
	{
		return signedFlag == 6 ;
	}
	public void setSigned(boolean value)
	{
		signedFlag = value ? (long)0x6 : (long)0x2;
	}

	public final boolean isNamed()
	{
		return getIdentifier() >= 0x8000 && getIdentifier() <= 0xfffe;
	}

	/** 
	 Gets property value as an <b>Long</b> (only for <b>PROPTYPE_APPTIME</b> and 
	 <b>PROPTYPE_I8</b> property types).
	*/
	public long getLong()
	{
		if (data == null || data.length == 0)
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

		// try to expand data if less than needed to 8
		if (data.length < 8)
			return getInt32();

		long low = (long)(data[3] & 255);
		long high = (long)(data[7] & 255);
		for (int i= 1; i < 4; i++)
		{
			low = (low << 8) + ((long)(data[3 - i] & 255));
			high = (high << 8) + ((long)(data[7 - i] & 255));
		}

		return (long)((high << 32) | low);
	}

	/** 
	 Gets property value as an <b>Int32</b> (only for <b>PROPTYPE_I2</b>, 
	 <b>PROPTYPE_I4</b> and <b>PROPTYPE_LONG</b>).
	*/
	public int getInt32()
	{
		if (data == null || data.length == 0)
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

		// try to expand data if less than needed to 4
		if (data.length < 4)
			return getShort();

		int low = data[3] & 0xFF;
		for (int i= 1; i < 4; i++)
			low = (low << 8) + (data[3 - i] & 255);

		return (int)low;
	}

	/** 
	 Gets property value as a <b>Short</b> (only for <b>PROPTYPE_I2</b> property 
	 type).
	*/
	public short getShort()
	{
		if (data == null || data.length == 0)
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

		if (data.length < 2)
		{
			int num3 = data[0] & 255;
			return (short)num3;
		}

		int num = (data[1] & 255);
		int num2 = num << 8;
		int result = num2 + (data[0] & 255);
		return (short)result;
	}

	/** 
	 Gets property value as a <b>True</b> or <b>False</b> (only for
	 <b>PROPTYPE_BOOLEAN</b> property type).
	*/
	public boolean getBoolean()
	{
		if (data == null || data.length == 0)
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

		if (data[0] != 0)
			return true;

		return false;
	}

	/** 
	 Gets property value as an <b>DateTime</b> (only for <b>PROPTYPE_SYSTIME</b> 
	 property type).
	*/
	public Date getDateTime()
	{
		return JavaDateConverter.toJavaDate(getFileTime());
	}


	/** 
	 Gets property value as a <b>DateTime</b> read from FILETIME data.
	*/
	DateTime getFileTime()
	{
		long fileTime = getLong();
		try
		{
			return DateTime.fromFileTimeUtc(fileTime);
		}
		catch (ArgumentOutOfRangeException outEx)
		{
			return DateTime.fromOADate(0);
		}
	}

	/** 
	 Gets property value as a <b>String</b>.
	*/
	public String getString()
	{
		String res = null;

		if (getData() != null && getData().length > 0)
		{
			long tagValue = tag & 0xFFFF;
			if (multiValues != null && multiValues.size() > 0)
				return getMultipleValuesAsString();

			switch ((int)tagValue)
			{
				case 0x1E: // ASCII String
				case 0x101E: // String array
				{
					res = TextEncoding.getAnsi().decode(getData());
					break;
				}
				case 0x1F: // Unicode String
				case 0x101F: // WString array
				{
					res = TextEncoding.getUnicode().decode(getData());
					break;
				}
				default: // Unicode string
				{
					res = TextEncoding.getUnicode().decode(getData());
					break;
				}
			}
		}
		return normalizeString(res);
	}

	/** 
	 Gets property value as an array of bytes (<b>Binary [] </b> property type).
	*/
	public final byte[][] getMultipleBinary()
	{
		if (data == null)
			return (byte[][])null;

		if (data.length == 0)
			return	new byte[0][];

		List<byte[]> chunks = new List<byte[]>();
		int offset = 0;

		if(data.length <= (offset + 4))
			throw new AsposeNotSupportedException("Format error");

		int count = (int)BitConverter.toUInt32(data, offset);
		offset += 4;

		// skip size in bytes of all chunks.
		if(data.length <= (offset + 4))
			throw new AsposeNotSupportedException("Format error");

		offset += 4;

		for (int i = 0; i < count; i++)
		{
			if(data.length <= (offset + 4))
				throw new AsposeNotSupportedException("Format error");

			int size = (int)BitConverter.toUInt32(data, offset);
			offset += 4;

			if(data.length <= (offset + size - 1))
				throw new AsposeNotSupportedException("Format error");

			byte[] chunk = new byte[size];
			chunks.addItem(chunk);
			ArrayCopier.copy(Array.boxing(data), offset, Array.boxing(chunk), 0, size);
			offset += size;
		}

		return (byte[][])chunks.toArray(new byte[0][0]);
	}

	/** 
	 Gets property value as an array of <see cref="String"/> (<b>String [] </b> or
	 <b>WString [] </b> property types).
	*/
	public final String[] getMultipleString()
	{
		ByteArrayOutputStream ms = new ByteArrayOutputStream();
		List<String> values = new List<String>();

		TextEncoding encoding = (getDescriptor().getDataType() == 0x101F)
				? TextEncoding.getUnicode()
				: this.encoding;
		int i = 0;

		if(data.length <= (i + 4))
			throw new AsposeNotSupportedException("Format error");

		// skip count of the strings.
		int count = (int)BitConverter.toUInt32(data, i);
		i += 4;

		while (i < data.length)
		{
			for (; (i < data.length); i++)
			{
				byte b = data[i];

				if ((b & 0xFF) == 0)
				{
					if (getDescriptor().getDataType() == 0x101F)
					{
						int pos = i + 1;

						if (pos >= data.length || (data[pos] & 0xFF) == 0)
						{
							i += 2;
							break;
						}
					}
					else
					{
						i++;
						break;
					}
				}

				ms.write(b);
			}

			values.addItem(encoding.decode(ms.toByteArray()));
			ms.reset();
		}
	
		return (String[])values.toArray(new String[0]);
	}

	/** 
	 Gets property value as an array of <b>Float</b> (<b>Float [] </b> property
	 type).
	*/
	public final float[] getMultipleFloating32()
	{
		int size = data.length / 4;
		float[] floats = new float[size];

		for (int i = 0; i < size; i++)
			floats[i] = BitConverter.toSingle(data, i * 4);

		return floats;
	}

	/** 
	 Gets property value as an array of <b>Float</b> (<b>Double [] </b> and
	 <b>FloatingTime [] </b> property types ).
	*/
	public final double[] getMultipleFloating64()
	{
		int size = data.length / 8;
		double[] doubles = new double[size];

		for (int i = 0; i < size; i++)
			doubles[i] = BitConverter.toDouble(data, i * 8);

		return doubles;
	}

	/** 
	 Gets property value as an array of <b>Short</b> (<b>Short [] </b> property
	 type).
	*/
	public final short[] getMultipleInteger16()
	{
		int size = data.length / 2;
		short[] shorts = new short[size];

		for (int i = 0; i < size; i++)
			shorts[i] = (short)BitConverter.toInt16(data, i * 2);

		return shorts;
	}

	/** 
	 Gets property value as an array of <b>Int32</b> (<b>Int [] </b> property
	 type).
	*/
	public final int[] getMultipleInteger32()
	{
		int size = data.length / 4;
		int[] ints = new int[size];

		for (int i = 0; i < size; i++)
			ints[i] = BitConverter.toInt32(data, i * 4);

		return ints;
	}

	/** 
	 Gets property value as an array of <b>Long</b> (<b>Long [] </b> property
	 type).
	*/
	public final long[] getMultipleInteger64()
	{
		int size = data.length / 8;
		long[] longs = new long[size];

		for (int i = 0; i < size; i++)
			longs[i] = BitConverter.toInt64(data, i * 8);

		return longs;
	}

	/** 
	 Gets property value as an array of <b>Boolean</b> (<b>Boolean [] </b>
	 property type).
	*/
	public final boolean[] getMultipleBoolean()
	{
		int size = data.length;
		boolean[] booleans = new boolean[size];
		for (int i = 0; i < size; i++)
			booleans[i] = Base64Util.byteToBoolean(Byte.valueOf(data[i]));

		return booleans;
	}

	/** 
	 Gets property value as an array of <see cref="Decimal"/> (<b>Currency [] </b>
	 property type).
	*/
	public final BigDecimal[] getMultipleCurrency()
	{
		CurrencyValue[] currencies = getCurrencyObjects();
		BigDecimal[] retVal = new BigDecimal[currencies.length];

		for (int i = 0; i < currencies.length; i++)
			retVal[i] = CurrencyValue.toDecimal(currencies[i]);

		return retVal;
	}
	CurrencyValue[] getCurrencyObjects()
	{
		int size = data.length / 8;
		List<CurrencyValue> currencies = new List<CurrencyValue>();

		for (int i = 0; i < size; i++)
		{
			long mantissa = BitConverter.toInt64(data, i * 8);
			currencies.addItem(CurrencyValue.create(Base64Util.toBigInteger(Long.valueOf(mantissa)), TypeHelper.toFixedPoint(Integer.valueOf(10000), 9)).normalize().normalize());
		}

		return (CurrencyValue[])currencies.toArray(new CurrencyValue[0]);
	}

	/** 
	 Gets property value as an array of <see cref="Guid"/> (<b>Guid [] </b>
	 property type).
	*/
	public final UUID[] getMultipleGuid()
	{
		Bytes[] guids = getGuidObjects();
		UUID[] uuids = new UUID[guids.length];

		for (int i = 0; i < guids.length; i++)
			uuids[i] = Bytes.toUUID(guids[i]);

		return uuids;
	}
	Bytes[] getGuidObjects()
	{
		int size = data.length / 16;
		List<Bytes> list = new List<Bytes>();

		for (int i = 0; i < size; i++)
		{
			byte[] bytes = new byte[16];
			ArrayCopier.copy(Array.boxing(data), i * 16, Array.boxing(bytes), 0, 16);
			list.addItem(new Bytes(bytes));
		}

		return (Bytes[])list.toArray(new Bytes[0]);
	}

	/** 
	 Gets property value as an array of <b>DateTime</b> (<b>DateTime [] </b>
	 property type).
	*/
	public final Date[] getMultipleTime()
	{
		DateTime[] times = getMultipleFileTimes();
		Date[] result = new Date[times.length];

		for (int i = 0; i < times.length; i++)
			result[i] =  DateTime.toJava(times[i]);

		return result;
	}
	DateTime[] getMultipleFileTimes()
	{
		int size = data.length / 8;
		List<DateTime> list = new List<DateTime>();
		long fileTime;
		for (int i = 0; i < size; i++)
		{
			fileTime = BitConverter.toInt64(data, i * 8);
			DateTime dt = new DateTime();
			try
			{
				DateTime.fromFileTime(fileTime).CloneTo(dt);
			}
			catch (ArgumentOutOfRangeException outEx)
			{
				DateTime.fromOADate(0).CloneTo(dt);
			}

			list.addItem(dt.Clone());
		}

		return (DateTime[])list.toArray(new DateTime[0]);
	}

	/** 
	 Gets property value as an array of <b>DateTime</b> (<b>Double [] </b> and 
	 <b>FloatingTime [] </b> property types ).
	*/
	public final Date[] getMultipleFloatingTime()
	{
		DateTime[] times =getMultipleFloatingTimes();
		Date[] result = new Date[times.length];

		for (int i = 0; i < times.length; i++)
			result[i] = DateTime.toJava(times[i]);

		return result;
	}
	DateTime[] getMultipleFloatingTimes()
	{
		int size = data.length / 8;
		List<DateTime> list = new List<DateTime>();

		for (int i = 0; i < size; i++)
		{
			double date = BitConverter.toDouble(data, i * 8);
			list.addItem(OleAutomationDate.fromOADate(date).Clone());
		}

		return (DateTime[])list.toArray(new DateTime[0]);
	}

	/** 
	 This member returns an object that provides a way to programmatically set the
	 property type and named-property metadata. If PropertyType and PropertyId are
	 set in this member, the corresponding values are set in the <b>Tag</b> member.
	*/
	public final PropertyDescriptor getDescriptor()
	{
		if (descriptor == null)
			descriptor = PropertyDescriptor.getInstance(this);

		return descriptor;
	}

	/** 
	This method calls the proper conversion function GetXXXXX() by data type and
	 returns property value as an object.
	 Exceptions:
	 Not supported data types:
	 <list type="table"><item><term><b> Binary
	 code </b></term><description> Value code </description></item><item><term>
	 <b>SvrEid</b></term><description> 251
	 (FB) </description></item><item><term><b>
	 RuleAction</b></term><description> 253
	 (FD) </description></item><item><term><b>
	 RestrictionType</b></term><description> 254
	 (FE) </description></item></list>
	 If the property data type is not supported an exception is thrown.
	*/
	public final Object getValue()
	{
		int type = getDataType();
		switch (type)
		{
			case 0x0001: // Null value
				throw new NotImplementedException();
			case 0x0002: // Short
				return getShort();
			case 0x0003: // Long/Integer
				return getInt32();
			case 0x000A: // Long/Integer
				return getInt32();
			case 0x0004: // Single
				return getFloat();
			case 0x0005: // Double
				return getDouble();
			case 0x0006: // Currency
				return getCurrencyObject();
			case 0x0007: // Time
				return getFloatingDateTime();
			case 0x000B: // Boolean
				return getBoolean();
			case 0x000D: // Object
			case 0x00FB: // SvrEid
			case 0x00FD: // RuleAction
			case 0x00FE: // RestrictionType
				throw new AsposeNotSupportedException("Value '{0}' does not supported", type);
			case 0x0014: // Integer64 (Long)
				return getLong();
			case 0x001E: // Unicode String
			case 0x001F: // ASCII String
				return getString();
			case 0x0040: // FileTime
				return getFileTime();
			case 0x0048: // Guid
				return getGuidObject();
			case 0x0102: // Binary
				return getData();
			case 0x1002: // Short []
				return getMultipleInteger16();
			case 0x1003: // Int []
				return getMultipleInteger32();
			case 0x1004: // Single []
				return getMultipleFloating32();
			case 0x1005: // Double []
				return getMultipleFloating64();
			case 0x1006: // CurrencyValue []
				return getCurrencyObjects();
			case 0x1007: // FloatingTime []
				return getMultipleFloatingTimes();
			case 0x100B: // Boolean []
				return getMultipleBoolean();
			case 0x1014: // Long []
				return getMultipleInteger64();
			case 0x101E: // String []
				return getMultipleString();
			case 0x101F: // WString []
				return getMultipleString();
			case 0x1040: // FileTime []
				return getMultipleFileTimes();
			case 0x1048: // Guid []
				return getGuidObjects();
			case 0x1102: // Binary []
				return getMultipleBinary();
			default:
				throw new AsposeNotSupportedException("Value '{0}' does not supported", type);
		}
	}

	/** 
	 Gets property value as a <b>Decimal</b> (only for <b>PROPTYPE_CURRENCY</b> 
	 property type).
	*/
	public BigDecimal getCurrency()
	{
		return CurrencyValue.toDecimal(getCurrencyObject());
	}

	/** 
	 Get property value as an <see cref="CurrencyValue">CurrencyValue</see>.
	*/
	CurrencyValue getCurrencyObject()
	{
		long mantissa = BitConverter.toInt64(this.data, 0);
		return CurrencyValue.create(Base64Util.toBigInteger(Long.valueOf(mantissa)), TypeHelper.toFixedPoint(Integer.valueOf(10000), 9)).normalize();
	}

	/** 
	 Get property value as a <b>String</b> in the specific encoding defined by
	 <b>Codepage</b>.
	 <b>Note</b> This method works for the string properties only.
	*/
	public String getString(int codepage)
	{
		String res = null;
		TextEncoding e = null;

		if (getData() != null && getData().length > 0)
		{
			try
			{
				e =EncodingHelper.encodingForCodePage(codepage);
				if (!(e.equals(TextEncoding.getDefault()))) //ansi code page
				{
					e =EncodingHelper.normalizeEncoding(e);
				}
			}
			catch (ArgumentException ex)
			{
			}
			catch (UnsupportedOperationException ex)
			{
			}

			if (multiValues != null && multiValues.size() > 0)
				return getMultipleValuesAsString();

			switch ((int)tag & 0xFFFF)
			{
				case 0x1E: // ASCII String
				case 0x101E: // String array
				{
					if (e != null)
					{
						res =e.decode(getData());
					}
					else
					{
						res =TextEncoding.getAnsi().decode(getData());
					}
					break;
				}
				case 0x1F: // Unicode String
				case 0x101F: // WString array
				{
					// data detected as single-byte text is decoded with the ANSI encoding
					if(EncodingDetector.containsTokenBytes(getData()))
					{
						res = TextEncoding.getAnsi().decode(getData());
					}
					else
					{
						res = TextEncoding.getUnicode().decode(getData());
					}
					break;
				}
				default: // Unicode
				{
					res = TextEncoding.getUnicode().decode(getData());
					break;
				}
			}

			res = StringHelper.trimEnd(res, new char[] { '\0' });

			return res;
		}
		else
		{
			res = null;
		}

		return res;
	}

	/** 
	 Gets property value as a <b>DateTime</b> (only for <b>PROPTYPE_DOUBLE</b> and
	 <b>PROPTYPE_FLOATINGTIME</b> property types).
	*/
	public Date getFloatingDate()
	{
		return  DateTime.toJava(getFloatingDateTime());
	}
	DateTime getFloatingDateTime()
	{
		if (data == null || data.length == 0)
			throw new InvalidOperationException("The binary data should not be null or empty.");

		double date = BitConverter.toDouble(data, 0);

		return OleAutomationDate.fromOADate(date);
	}

	/** 
	 Gets property value as a <b>Guid</b> (only for <b>PROPTYPE_GUID</b> property
	 type).
	*/
	public UUID getGuidValue()
	{
		return Bytes.toUUID(getGuidObject());
	}
	Bytes getGuidObject()
	{
		if (data == null || data.length == 0)
			throw new InvalidOperationException("The binary data should not be null or empty.");

		return new Bytes(data);
	}

	/** 
	 Get property value as a <b>Double</b> (only for <b>PROPTYPE_DOUBLE</b>
	 property type).
	*/
	public double getDouble()
	{
		if (data == null || data.length == 0)
			throw new InvalidOperationException("The binary data should not be null or empty.");

		return BitConverter.toDouble(data, 0);
	}

	/** 
	 Gets property value as a <b>Float</b> (only for <b>PROPTYPE_FLOAT</b>
	 property type).
	*/
	public float getFloat()
	{
		if (data == null || data.length == 0)
			throw new InvalidOperationException("The binary data should not be null or empty.");

		return BitConverter.toSingle(data, 0);
	}

	/** 
	 This method is used to get a string representation of the property depending
	 on Data array length.
	 
	 @return A <see cref="String"/> that represents the current object.
	*/
	@Override
	public String toString()
	{
		switch (getDataType())
		{
			case 0x0002: // Short
				return ShortParser.toString(getShort());
			case 0x0003: // Long
				return IntHelper.toString(getInt32());
			case 0x000B: // Boolean
				return BooleanHelper.toString(getBoolean());
			case 0x0014: // Long
				return LongParser.toString(getLong());
			case 0x001E: // ASCII String
				return getString();
			case 0x001F: // Unicode String
				return getString();
			case 0x0040: // FileTime
				return getFileTime().toString();
			case 0x0102: // Binary
				return bytesToString();
			default:
				return bytesToString();
		}
	}


	int getSize()
	{
		if(getData() != null)
		{
			switch (getDataType())
			{
				case 0x0002: // Short
					return 2;
				case 0x0003: // Long
				case 0x000A: // Long
				case 0x0004: // Single
					return 4;
				case 0x000B: // Boolean
					return 1;
				default:
					return getData().length == 0 ? 1: getData().length;
			}
		}
		else
		{
			return 0;
		}
	}


	/** 
	 Converts long value to property with PROPTYPE_I8 type.
	*/
	public static MapiProperty createMapiPropertyFromLong(long tag, long data)
	{
		MapiProperty mapiPro = new MapiProperty(tag);
		mapiPro.setLong(data);
		return mapiPro;
	}

	/** 
	 Converts two long values to property with PROPTYPE_BINARY type.
	*/
	public static MapiProperty createMapiPropertyFromLong(long tag, long data, long delimiter)
	{
		MapiProperty mapiPro = new MapiProperty(tag);
		mapiPro.setTwoInt32(data, delimiter);
		return mapiPro;
	}

	/** 
	 Converts byte values to the property with PROPTYPE_BINARY type.
	*/
	public static MapiProperty createMapiPropertyFromBytes(long tag, byte[] data)
	{
		MapiProperty mapiProp = new MapiProperty(tag);
		mapiProp.setData(data);
		return mapiProp;
	}


	/** 
	 Converts string value to the property with PROPTYPE_STRING8 type.
	*/
	static MapiProperty createFromString(long identifier, String value, TextEncoding encoding)
	{
		ArgumentGuard.checkNotNull(encoding, StringDecoder.decode(new byte[]{}));
		MapiProperty mapiProp = new MapiProperty(identifier);
		mapiProp.setData(encoding.encode(value));

		return mapiProp;
	}


	/** 
	 Converts DateTime value to property with PROPTYPE_SYSTIME type.
	*/
	public static MapiProperty createMapiPropertyFromDateTime(long tag, Date data)
	{
		return createFromDateTime(tag, JavaDateConverter.fromJavaDate(data));
	}

	static MapiProperty createFromDateTime(long identifier, DateTime value)
	{
		MapiProperty mapiProp = new MapiProperty(identifier);
		mapiProp.setDateTime(value.Clone());

		return mapiProp;
	}

	final void setDataCopy(byte[] value)
	{
		if (value != null)
		{
			data = new byte[value.length];
			com.aspose.email.system.Array.copy(Array.boxing(value), Array.boxing(data), value.length);
		}
	}

	final void setValue(Object value)
	{
		setValue(value, null);
	}

	final void setValue(Object value, ConversionOptions options)
	{
		setDataCopy(PropertyDescriptor.createValue(getDescriptor(), value, options));
	}


	final void setLong(long value)
	{
		byte[] bytes = new byte[8];
		bytes[0] = (byte)((value) & 0xFF);
		bytes[1] = (byte)((value & 0xFF00) >> 8);
		bytes[2] = (byte)((value & 0xFF0000) >> 16);
		bytes[3] = (byte)((value & 0xFF000000) >> 24);
		bytes[4] = (byte)0x00;
		data = bytes;
	}

	final void setTag(long value)
	{
		tag = value;
	}

	final void setTwoInt32(long value, long value2)
	{
		byte[] bytes = new byte[8];
		bytes[0] = (byte)((value) & 0xFF);
		bytes[1] = (byte)((value & 0xFF00) >> 8);
		bytes[2] = (byte)((value & 0xFF0000) >> 16);
		bytes[3] = (byte)((value & 0xFF000000) >> 24);
		bytes[4] = (byte)((value2 & 0xFF000000) >> 24);
		bytes[5] = (byte)((value2 & 0xFF0000) >> 16);
		bytes[6] = (byte)((value2 & 0xFF00) >> 8);
		bytes[7] = (byte)(value2 & 0xFF);
		data = bytes;
	}

	final void setDateTime(DateTime value)
	{
		DateTime dt = DateTime.specifyKind(value, 1);
		long fileTime = dt.getTicks() <= 504911232000000000L /* 1601-01-01 00:00:00, the FILETIME epoch */ ? 0 : dt.toFileTime();
		byte[] bytes = new byte[8];
		bytes[0] = (byte)((fileTime) & 0xFF);
		bytes[1] = (byte)((fileTime & 0xFF00) >> 8);
		bytes[2] = (byte)((fileTime & 0xFF0000) >> 16);
		bytes[3] = (byte)((fileTime & 0xFF000000) >> 24);
		bytes[4] = (byte)((fileTime & 0xFF00000000L) >> 32);
		bytes[5] = (byte)((fileTime & 0xFF0000000000L) >> 40);
		bytes[6] = (byte)((fileTime & 0xFF000000000000L) >> 48);
		bytes[7] = (byte)((fileTime & 0xFF00000000000000L) >> 56);
		data = bytes;
	}

	final void setData(byte[] value)
	{
		data = value;
	}

	final void setName(String value)
	{
		name = value;
	}

	private static String normalizeString(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
			return value;

		TextBuilder tb = new TextBuilder(value, value.length());
		tb.replace("", StringHelper.EMPTY);
		return tb.toString();
	}

	private String getMultipleValuesAsString()
	{
		TextBuilder multiValue = new TextBuilder();

		for (Object singleValue : getMVEntries())
			multiValue.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { singleValue });

		return (multiValue.length() > 0) ? multiValue.substring(0, multiValue.length() - 1) : StringHelper.EMPTY;
	}
	private String bytesToString()
	{
		if (getData() == null)
			return "";

		TextBuilder toString = new TextBuilder();
		for (int i = 0; i < getData().length; i++)
			toString.append(ByteFormatter.format(data[i], ""));

		return toString.toString();
	}

	final boolean isVariableLength()
	{
		return isVariableLengthType(getDataType());
	}

	static boolean isVariableLengthType(long type)
	{
		switch ((int)type)
		{
			case 0x0000:
			case 0x0001:
			case 0x0002:
			case 0x0003:
			case 0x0004:
			case 0x0005:
			case 0x000A:
			case 0x000B:
			case 0x0014:
			case 0x0040:
			case 0x00FD:
			case 0x00FE: return false;
			default: return true;
		}
	}

	MapiProperty copy()
	{
		MapiProperty copy = new MapiProperty(getName(), this.getTag(), this.signedFlag, this.getData());

		if(multiValues != null)
		{
			copy.multiValues = new com.aspose.email.system.collections.ArrayList(multiValues);
		}

		return copy;
	}


	static byte[] dateTimeToBytes(DateTime value)
	{
		MapiProperty mapiProp = new MapiProperty(0);
		mapiProp.setDateTime(value.Clone());
		return mapiProp.getData();
	}

	final void addMultipleValues(com.aspose.email.system.collections.IList values)
	{
		if (values == null)
			return;

		for (Object value : values)
			getMVEntries().addItem(value);
	}
	final void addMultipleValues(com.aspose.email.system.collections.generic.IGenericList<? extends Object> values)
	{
		if (values == null)
			return;

		for (Object value : values)
			getMVEntries().addItem(value);
	}
}
