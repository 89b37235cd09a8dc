package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.b.BooleanHelper;
import com.aspose.email.internal.core.LongHelper;
import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

/** 
 <b>A MAPI property record read from or written to a binary stream.</b>
 
*/
final class MapiPropertyRecord
{
	// <summary>
	// Property type.
	// </summary>
	private final int dataType;

	private final List values = new List();

	// <summary>
	// Property identifier.
	// </summary>
	private final long identifier;

	private int kind;
	private PropertyGroup guid = new PropertyGroup();
	private long numericId;
	private String name;

	public MapiPropertyRecord(BinaryReader reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		
		// Read the property type, the identifier and the named property data, if present.
		this.dataType = reader.readInt16();
		this.identifier = reader.readUInt16() & 0x0000FFFF;
		
		if (identifier >= 0x8000)
		{
			this.guid = new PropertyGroup(reader.readBytes(16));
			this.kind = (int)reader.readInt32();
			if (this.kind == 0x1)
			{
				int length = (int)reader.readInt32();
				this.name = TextEncoding.getUnicode().getString(reader.readBytes(length), 0, length - 2);
				
				// pad to a 4-byte boundary
				alignReadPadding(reader, length, 4);
			}else
			{
				this.numericId = reader.readUInt32();
			}
		}
		
		switch (this.dataType)
		{
			case 0:
			case 1:
				{
					return;
				}
			case 2:
				{
					values.addItem(reader.readInt16());
					int padding = reader.readInt16();
					break;
				}
			case 3:
				{
					values.addItem(reader.readInt32());
					return;
				}
			case 4:
				{
					values.addItem(reader.readSingle());
					return;
				}
			case 5:
			case 7:
				{
					values.addItem(reader.readDouble());
					return;
				}
			case 6:
			case 20:
			case 64:
				{
					values.addItem(reader.readInt64());
					return;
				}
			case 10:
				{
					Logger2.assertCondition(false, EncodedStrings.decode(new byte[]{}));
					return;
				}
			case 11:
				{
					values.addItem(reader.readInt16() > 0);
					int padding = reader.readInt16();
					break;
				}
			case 13:
			case 258:
				{
					int flags = reader.readInt32();
					int length = (int)reader.readInt32();
					values.addItem(reader.readBytes(length));
					alignReadPadding(reader, length, 4);
					break;
				}
			case 30:
				{
					int flags = reader.readInt32();
					int length = (int)reader.readInt32();
					values.addItem(EncodingResolver.getEncoding().getString(reader.readBytes(length), 0, length - 1));
					alignReadPadding(reader, length, 4);
					break;
				}
			case 31:
				{
					int flags = reader.readInt32();
					int length = (int)reader.readInt32();
					String str;
					if (StringHelper.endsWith(str = TextEncoding.getUnicode().getString(reader.readBytes(length), 0, length), ""))
					{
						str = StringHelper.trimEnd(str, new char[] { '\u0000' });
					}
					
					values.addItem(str);
					alignReadPadding(reader, length, 4);
					break;
				}
			case 72:
				{
					values.addItem(new PropertyGroup(reader.readBytes(16)));
					return;
				}
			case 4098:
				{
					int valueCount = (int)reader.readInt32();
					for (int i = 0; i < valueCount; i++)
					{
						values.addItem(reader.readInt16());
					}
					
					alignReadPadding(reader, valueCount << 1, 4);
					break;
				}
			case 4099:
				{
					int valueCount = (int)reader.readInt32();
					for (int i = 0; i < valueCount; i++)
					{
						values.addItem(reader.readInt32());
					}
					
					break;
				}
			case 4100:
				{
					int valueCount = (int)reader.readInt32();
					for (int i = 0; i < valueCount; i++)
					{
						values.addItem(reader.readSingle());
					}
					
					break;
				}
			case 4101:
			case 4103:
				{
					int valueCount = (int)reader.readInt32();
					for (int i = 0; i < valueCount; i++)
					{
						values.addItem(reader.readDouble());
					}
					
					break;
				}
			case 4102:
			case 4116:
			case 4160:
				{
					int valueCount = (int)reader.readInt32();
					for (int i = 0; i < valueCount; i++)
					{
						values.addItem(reader.readInt64());
					}
					
					break;
				}
			case 4126:
				{
					int valueCount = (int)reader.readInt32();
					for (int i = 0; i < valueCount; i++)
					{
						int length = (int)reader.readInt32();
						values.addItem(EncodingResolver.getEncoding().getString(reader.readBytes(length), 0, length - 1));
						alignReadPadding(reader, length, 4);
					}
					
					break;
				}
			case 4127:
				{
					int valueCount = (int)reader.readInt32();
					for (int i = 0; i < valueCount; i++)
					{
						int length = (int)reader.readInt32();
						values.addItem(TextEncoding.getUnicode().getString(reader.readBytes(length), 0, length - 2));
						alignReadPadding(reader, length, 4);
					}
					
					break;
				}
			case 4168:
				{
					int valueCount = (int)reader.readInt32();
					for (int i = 0; i < valueCount; i++)
					{
						values.addItem(new PropertyGroup(reader.readBytes(16)));
					}
					
					break;
				}
			case 4354:
				{
					int valueCount = (int)reader.readInt32();
					for (int i = 0; i < valueCount; i++)
					{
						int length = (int)reader.readInt32();
						values.addItem(reader.readBytes(length));
						alignReadPadding(reader, length, 4);
					}
					
					break;
				}
			default:
				{
					throw new ArgumentOutOfRangeException();
				}
		}
	}

	
	public MapiPropertyRecord(MapiProperty mapiProperty)
	{
		Checks.checkNotNull(mapiProperty, EncodedStrings.decode(new byte[]{}));
		this.dataType = mapiProperty.getDataType();
		this.identifier = mapiProperty.getIdentifier();
		
		switch (mapiProperty.getDataType())
		{
			case 2:
				{
					values.addItem(mapiProperty.getShort());
					break;
				}
			case 3:
				{
					values.addItem(mapiProperty.getInt32());
					break;
				}
			case 4:
				{
					values.addItem(mapiProperty.getFloat());
					break;
				}
			case 5:
				{
					values.addItem(mapiProperty.getDouble());
					break;
				}
			case 10:
				{
					break;
				}
			case 11:
				{
					values.addItem(mapiProperty.getBoolean());
					break;
				}
			case 13:
				{
					MapiObjectProperty objectProperty = (MapiObjectProperty)mapiProperty;
					if (objectProperty.isOutlookMessage())
					{
						// embedded messages are stored as their TNEF stream
						MapiMessage message = null;
						message = MapiMessage.createFromSource((MapiObjectProperty)mapiProperty);
						MemoryStream ms = null;
						try
						{
							ms = new MemoryStream();
							message.saveAsTnefStream(ms);
							byte[] c = MapiPropertyUtil.concat(new byte [] {}, ms.toArray());
							values.addItem(c);
						}
						finally
						{
							if (ms != null)
							{
								ms.dispose();
								ms = null;
							}
						}
					}
					else
					{
						byte[] c = MapiPropertyUtil.concat(new byte [] {}, mapiProperty.getData());
						values.addItem(c);
					}
					
					break;
				}
			case 20:
				{
					values.addItem(mapiProperty.getLong());
					break;
				}
			case 258:
				{
					values.addItem(mapiProperty.getData());
					break;
				}
			case 30:
			case 31:
				{
					values.addItem(mapiProperty.getString());
					break;
				}
			case 72:
				{
					values.addItem(new PropertyGroup(mapiProperty.getData()));
					break;
				}
			case 64:
				{
					values.addItem(mapiProperty.getDateTimeValue().toFileTime());
					break;
				}
			case 4098:
				{
					if (mapiProperty.getData() != null)
					{
						int count = mapiProperty.getData().length / 2;
						for (int i = 0; i < count; i++)
						{
							values.addItem(BitConverter.toInt16(mapiProperty.getData(), i << 1));
						}
					}
					
					break;
				}
			case 4099:
				{
					if (mapiProperty.getData() != null)
					{
						int count = mapiProperty.getData().length / 4;
						for (int i = 0; i < count; i++)
						{
							values.addItem(BitConverter.toInt32(mapiProperty.getData(), i << 2));
						}
					}
					
					break;
				}
			case 4127:
				{
					for (Object value : mapiProperty.getMVEntries())
					{
						values.addItem(value);
					}
					
					break;
				}
			case 4354:
				{
					for (Object value : mapiProperty.getMVEntries())
					{
						values.addItem(value);
					}
					
					break;
				}
			default:
				{
					throw new ArgumentOutOfRangeException();
				}
		}
		
		MapiNamedProperty namedProp = (MapiNamedProperty)ResponseCodeFormatter.asType(mapiProperty, MapiNamedProperty.class);
		if (namedProp != null)
		{
			namedProp.getGuidHolder().copyTo(this.guid);
			this.kind = namedProp.getKind();
			
			if (this.kind == 0)
			{
				this.numericId = LongHelper.parse(namedProp.getNameId(), 515);
			}
			else
			{
				this.name = namedProp.getNameId();
			}
		}
	}

	
	public final int getDataType()
	{
		return dataType;
	}

	
	private void alignReadPadding(BinaryReader reader, int length, int alignWidth)
	{
		int remainder;
		if ((remainder = length % alignWidth) > 0)
		{
			reader.readBytes(alignWidth - remainder);
		}
	}
	
	private void alignWritePadding(BinaryWriter writer, int length, int alignWidth)
	{
		int remainder;
		if ((remainder = length % alignWidth) > 0)
		{
			writer.writeBytes(new byte[alignWidth - remainder]);
		}
	}

	
	public final void write(BinaryWriter writer)
	{
		if (writer == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		
		writer.writeUInt16(this.dataType);
		writer.writeUInt16((int)this.identifier);
		if ((this.identifier & 0xFFFFFFFFL) >= 0x8000)
		{
			writer.writeBytes(this.guid.toByteArray());
			writer.writeInt32(this.kind);
			if (this.kind == 0x1)
			{
				byte[] data = TextEncoding.getUnicode().getBytes(getName());
				int length = data.length + 2;
				writer.writeInt32(length);
				writer.writeBytes(data);
				writer.writeBytes(new byte[2]);
				alignWritePadding(writer, length, 4);
			}
			else
			{
				writer.writeUInt32(this.numericId);
			}
		}
		
		switch (this.dataType)
		{
			case 0:
				{
					Logger2.assertCondition(false, EncodedStrings.decode(new byte[]{}));
					return;
				}
			case 1:
				{
					Logger2.assertCondition(false, EncodedStrings.decode(new byte[]{}));
					return;
				}
			case 2:
				{
					writer.writeInt16((short)values.get_Item(0));
					writer.writeInt16((short)0); // unused padding WORD
					break;
				}
			case 3:
				{
					writer.writeInt32((int)values.get_Item(0));
					break;
				}
			case 4:
				{
					writer.writeSingle((float)values.get_Item(0));
					break;
				}
			case 5:
			case 7:
				{
					writer.writeDouble((double)values.get_Item(0));
					break;
				}
			case 6:
			case 20:
			case 64:
				{
					writer.writeInt64((long)values.get_Item(0));
					break;
				}
			case 10:
				{
					Logger2.assertCondition(false, EncodedStrings.decode(new byte[]{}));
					return;
				}
			case 11:
				{
					writer.writeUInt16((boolean)values.get_Item(0) ? 1 : 0);
					writer.writeUInt16(0); // unused boolean padding
					break;
				}
			case 13:
			case 258:
				{
					// This is a Binary value
					writer.writeInt32(1);
					byte[] data = (byte[])values.get_Item(0);
					int length = data.length;
					writer.writeInt32(length);
					writer.writeBytes(data);
					alignWritePadding(writer, length, 4);
					break;
				}
			case 30:
				{
					// This is a string value
					writer.writeInt32(1);
					byte[] data = EncodingResolver.getEncoding().getBytes((String)values.get_Item(0));
					int length = data.length + 1;
					writer.writeInt32(length);
					writer.writeBytes(data);
					writer.writeByte((byte)0);
					alignWritePadding(writer, length, 4);
					break;
				}
			case 31:
				{
					writer.writeInt32(1);
					byte[] data = TextEncoding.getUnicode().getBytes((String)values.get_Item(0));
					int length = data.length + 2;
					writer.writeInt32(length);
					writer.writeBytes(data);
					writer.writeBytes(new byte[2]);
					alignWritePadding(writer, length, 4);
					break;
				}
			case 72:
				{
					writer.writeBytes(((PropertyGroup)values.get_Item(0)).toByteArray());
					break;
				}
			case 4098:
				{
					int count = values.size();
					writer.writeInt32(count);
					for (int i = 0; i < count; i++)
					{
						writer.writeInt16(((Number)values.get_Item(i)).shortValue());
					}
					
					break;
				}
			case 4099:
				{
					int count = values.size();
					writer.writeInt32(count);
					for (int i = 0; i < count; i++)
					{
						writer.writeInt32((int)values.get_Item(i));
					}
					
					break;
				}
			case 4100:
				{
					int count = values.size();
					writer.writeInt32(count);
					for (int i = 0; i < count; i++)
					{
						writer.writeSingle((float)values.get_Item(i));
					}
					
					break;
				}
			case 4101:
			case 4103:
				{
					int count = values.size();
					writer.writeInt32(count);
					for (int i = 0; i < count; i++)
					{
						writer.writeDouble((double)values.get_Item(i));
					}
					
					break;
				}
			case 4102:
			case 4116:
			case 4160:
				{
					int count = values.size();
					writer.writeInt32(count);
					for (int i = 0; i < count; i++)
					{
						writer.writeInt64((long)values.get_Item(i));
					}
					
					break;
				}
			case 4126:
				{
					int count = values.size();
					writer.writeInt32(count);
					for (int i = 0; i < count; i++)
					{
						byte[] data = EncodingResolver.getEncoding().getBytes((String)values.get_Item(i));
						int length = data.length + 1;
						writer.writeInt32(length);
						writer.writeBytes(data);
						writer.writeByte((byte)0);
						alignWritePadding(writer, length, 4);
					}
					
					break;
				}
			case 4127:
				{
					int count = values.size();
					writer.writeInt32(count);
					for (int i = 0; i < count; i++)
					{
						byte[] data = TextEncoding.getUnicode().getBytes((String)values.get_Item(i));
						int length = data.length + 2;
						writer.writeInt32(length);
						writer.writeBytes(data);
						writer.writeBytes(new byte[2]);
						alignWritePadding(writer, length, 4);
					}
					
					break;
				}
			case 4168:
				{
					int count = values.size();
					writer.writeInt32(count);
					for (int i = 0; i < count; i++)
					{
						writer.writeBytes(((PropertyGroup)values.get_Item(i)).toByteArray());
					}
					
					break;
				}
			case 4354:
				{
					int count = values.size();
					writer.writeInt32(count);
					for (int i = 0; i < count; i++)
					{
						byte[] data = (byte[])values.get_Item(i);
						int length = data.length;
						writer.writeInt32(length);
						writer.writeBytes(data);
						alignWritePadding(writer, length, 4);
					}
					
					break;
				}
			default:
				{
					throw new ArgumentOutOfRangeException();
				}
		}
	}

	
	public final MapiProperty toMapiProperty()
	{
		String str = EncodedStrings.decode(new byte[]{});
		
		switch (dataType)
		{
			case 2:
				{
					return MapiProperty.createMapiPropertyFromLong(getPropertyTag() & 0xFFFFFFFFL, (short)values.get_Item(0), 0L);
				}
			case 3:
				{
					return MapiProperty.createMapiPropertyFromLong(getPropertyTag() & 0xFFFFFFFFL, (int)values.get_Item(0), 0L);
				}
			case 20:
				{
					return MapiProperty.createMapiPropertyFromLong(getPropertyTag() & 0xFFFFFFFFL, (long)values.get_Item(0), 0L);
				}
			case 64:
				{
					// the stored value is a FILETIME: ticks counted from 1601-01-01
					DateTime fileTimeEpoch = new DateTime(1601, 1, 1, 0, 0, 0, 1L);
					DateTime time = fileTimeEpoch.addTicks((Long)values.get_Item(0)).Clone();
					return MapiProperty.fromDateTime(getPropertyTag() & 0xFFFFFFFFL, time.Clone());
				}
			case 11:
				{
					return MapiProperty.createMapiPropertyFromLong(getPropertyTag() & 0xFFFFFFFFL, BooleanHelper.toNumber((Boolean)values.get_Item(0)), 0L);
				}
			case 13:
				{
					MapiObjectProperty objectProperty = new MapiObjectProperty(getPropertyTag() & 0xFFFFFFFFL);
					objectProperty.setObjectData((byte[])values.get_Item(0));
					return objectProperty;
				}
			case 258:
				{
					str = StringHelper.concat(new String[] { str, LongHelper.format(getPropertyTag(), "") });
					return new MapiProperty(str, getPropertyTag() & 0xFFFFFFFFL, 6L, (byte[])values.get_Item(0));
				}
			case 30:
				{
					str = StringHelper.concat(new String[] { str, LongHelper.format(getPropertyTag(), "") });
					return new MapiProperty(str, getPropertyTag() & 0xFFFFFFFFL, 6L, TextEncoding.getAnsi().getBytes((String)values.get_Item(0)));
				}
			case 31:
				{
					str = StringHelper.concat(new String[] { str, LongHelper.format(getPropertyTag(), "") });
					return new MapiProperty(str, getPropertyTag() & 0xFFFFFFFFL, 6L, TextEncoding.getUnicode().getBytes((String)values.get_Item(0)));
				}
			default:
				{
					return null;
				}
		}
	}

	
	// <summary>
	// Gets the values.
	// </summary>
	// <value>Property values.</value> 
	public final List getValues()
	{
		return values;
	}

	
	// <summary>
	// Gets the identifier.
	// </summary>
	// <value>Property identifier.</value> 
	public final long getIdentifier()
	{
		return identifier;
	}

	// identifier in the high word, property type in the low word
	public final long getPropertyTag()
	{
		return (this.dataType & 0xFFFFFFFFL) | (identifier << 16) & 0xFFFFFFFFL;
	}

	PropertyGroup getGuid()
	{
		return this.guid;
	}

	long getNumericId()
	{
		return this.numericId;
	}

	public final String getName()
	{
		return this.name;
	}
}
