/*
 * Holds one MAPI property record and converts it between a binary stream, a MapiProperty and back.
 * A record is a type code, a 16-bit identifier, an optional named-property header and a list of
 * values. The stream constructor reads fields in the order writeTo writes them: type, then
 * identifier, then for identifiers at or above 0x8000 a GUID, a name kind and either a
 * length-prefixed Unicode name or a numeric id, and last the value body chosen by the type code.
 * The second constructor fills the same fields from a MapiProperty, and toMapiProperty builds a
 * MapiProperty from them. Variable-length bodies are aligned to four bytes through skipPadding and
 * writePadding.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.UInt32Parser;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

import java.io.ByteArrayOutputStream;

/**
 * This class contains MAPI property metadata and data.
 */
final class MapiPropertyValue
{
	/**
	 * Property data type code.
	 */
	private final int dataType;
	/**
	 * Property data.
	 */
	private final List<Object> values;
	
	/**
	 * Property identifier code.
	 */
	private final long identifier;
	/**
	 * Property name kind.
	 */
	private int nameKind;

    /**
     * Named-property set GUID. Both constructors start it as a new GuidGenerator and replace or
     * overwrite it only for named properties; writeTo emits it only for identifiers at or above
     * 0x8000.
     */
    private GuidGenerator guid;

    /**
     * Numeric name of a named property.
     */
	private long longNameId;
	/**
	 * Set only when the name kind selects a string name; for other records it stays null, and so
	 * does getStringName.
	 */
	private String stringName;

    /**
     * Code page for 8-bit strings. Only the stream constructor sets it, so records built from a
     * MapiProperty always use the system encoding through getEncoding.
     */
    private TextEncoding encoding;
	
	/**
     *  Initialize object properties
	 *
	 * @param reader {@link BinaryReader} - Input stream
	 * @param encoding {@link TextEncoding} - Encoding of 8-bit strings
	 * @param withHeader {@link boolean} - True if values are preceded by headers
	 */
	public MapiPropertyValue(BinaryReader reader, TextEncoding encoding, boolean withHeader)
	{
		// The reader is checked before any field is set, so a null reader fails without consuming
		// input.
		if (reader == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		// The GUID and the value list exist before parsing, so a record without a name still has
		// an empty GUID and a list to append to.
		guid = new GuidGenerator();
		values = new List<Object>();
		this.encoding = encoding;

		// The type code is read as a signed 16-bit value and selects the body layout in the switch
		// below. A code with no case ends in ArgumentOutOfRangeException after the header bytes
		// have already been consumed.
		dataType = reader.readInt16();
        // Masking to 16 bits keeps the identifier unsigned. For example, 0x8005 reads as 32773 and
        // takes the named-header branch, while 0x0037 does not.
        identifier = reader.readUInt16() & 0xFFFF;

        //check first bit	
		if ((identifier & 0xFFFFFFFFL) >= 0x8000)
		{
            // Named header: 16 GUID bytes, then a 32-bit name kind. Kind 1 is followed by a byte
            // length and that many bytes of Unicode name; any other kind is followed by a 32-bit
            // numeric id.
            guid = new GuidGenerator(reader.readBytes(16));
			nameKind = reader.readInt32();
			if (nameKind == 1)
			{
				int length = reader.readInt32();
                // The length counts the two-byte terminator, so length - 2 bytes are decoded. A
                // 10-byte field gives a 4-character name, and skipPadding then skips 2 bytes to
                // reach a multiple of four.
                stringName = TextEncoding.getUnicode().getString(readBlock(reader, length), 0, length - 2);
                skipPadding(reader, length, 4);
			}
			else
                longNameId = reader.readUInt32();
		}

        switch (dataType)
		{
			// Types 0, 1 and 10 carry no body, so values stays empty for them.
			case 0:
			case 1:
			case 10:
				break;
			case 2:
				values.addItem(reader.readInt16());
				reader.readInt16();    // Skip two bytes to sync to 32-bit boundary
				break;
			case 3:
				values.addItem(reader.readInt32());
				break;
			case 4:
				values.addItem(reader.readSingle());
				break;
			case 5:
			case 7:
				values.addItem(reader.readDouble());
				break;
			case 6:
			case 20:
			case 64:
				values.addItem(reader.readInt64());
				break;
			case 11:
                // Any positive 16-bit value becomes true, and zero or negative values become
                // false. Only the header layout stores the extra two bytes that round the value up
                // to four.
                values.addItem(reader.readInt16() > 0);
				if (withHeader)
                    reader.readInt16();
				break;
			case 13:
			case 258:
			{
				// In header mode the block is an int32 index (read but not used), then an int32
				// byte count, then the bytes padded to four. Without the header, only an int16
				// count precedes the bytes and no padding is skipped.
				int index = 0;
				int count;
				if (withHeader)
				{
					index = reader.readInt32();
					count = reader.readInt32();
				}
				else
					count = reader.readInt16();

                values.addItem(readBlock(reader, count));
				if (withHeader)
                    skipPadding(reader, count, 4);
				break;
			}
			case 30:
				{
                    // This case reads the index and the length whether or not withHeader is set.
                    // The length includes one terminator byte, which length - 1 leaves out: a
                    // length of 6 decodes 5 bytes and then skips 2 padding bytes.
                    reader.readInt32(); // index
                    int length = reader.readInt32();
                    values.addItem(getEncoding().getString(readBlock(reader, length), 0, length - 1));
                    skipPadding(reader, length, 4);
                    break;
                }
			case 31:
			{
				int index = 0;
				int count;

				if (withHeader)
				{
					index = reader.readInt32();
					count = reader.readInt32();
				}
				else
					count = reader.readInt16();


				// Unlike the 8-bit case, all count bytes are decoded, so any terminator arrives as
				// NUL characters in text before the trimming step.
				String text = TextEncoding.getUnicode().getString(readBlock(reader, count), 0, count);
                if (StringUtil.endsWith(text, ""))
                    values.addItem(StringUtil.trimEnd(text, new char[]{'\0'}));
                else
                    values.addItem(text);

				if (withHeader)
                    skipPadding(reader, count, 4);
				break;
			}
			case 72:
                // A GUID body is exactly 16 bytes and already keeps four-byte alignment, so no
                // padding is skipped.
                values.addItem(new GuidGenerator(reader.readBytes(16)));
				break;
			// Multi-valued codes are the single-value code plus 0x1000 (for example 4098 =
			// 0x1002). Each starts with an int32 element count, and the elements follow back to
			// back.
			case 4098:
			{
                int count = reader.readInt32();
                for (int index = 0; index < count; index++)
                    values.addItem(reader.readInt16());

                // Only the 16-bit array needs padding after it. For example, 3 elements take 6
                // bytes, so 2 bytes are skipped; the wider element types always end on a four-byte
                // boundary.
                skipPadding(reader, count * 2, 4);
                break;
            }
			case 4099:
			{
                int count = reader.readInt32();
                for (int index = 0; index < count; index++)
                     values.addItem(reader.readInt32());
                break;
			}
			case 4100:
			{
                int count = reader.readInt32();
                for (int index = 0; index < count; index++)
                     values.addItem(reader.readSingle());
                break;
			}
			case 4101:
			case 4103:
			{
                int count = reader.readInt32();
                for (int index = 0; index < count; index++)
                    values.addItem(reader.readDouble());
                break;
			}
			case 4102:
			case 4116:
			case 4160:
			{
                int count = reader.readInt32();
                for (int index = 0; index < count; index++)
                    values.addItem(reader.readInt64());
                break;
			}
			case 4126:
			{
                // Each 8-bit string element carries its own length, terminator included, and its
                // own padding, so each element is aligned on its own rather than the array as a
                // whole.
                int count = reader.readInt32();
                for (int index = 0; index < count; index++)
				{
                    int length = reader.readInt32();
                    values.addItem(getEncoding().getString(readBlock(reader, length), 0, length - 1));
                    skipPadding(reader, length, 4);
                }
                break;
			}
			case 4127:
				{
                    int count = reader.readInt32();
                    for (int index = 0; index < count; index++)
					{
                        int length = reader.readInt32();
                        // Unicode elements drop their two terminator bytes: a 6-byte element
                        // yields 2 characters followed by 2 padding bytes.
                        values.addItem(TextEncoding.getUnicode().getString(readBlock(reader, length), 0, length - 2));
                        skipPadding(reader, length, 4);
                    }
                    break;
                }
			case 4168:
			{
				int count = reader.readInt32();
				for (int index = 0; index < count; index++)
					values.addItem(new GuidGenerator(reader.readBytes(16)));
				break;
			}
			case 4354:
			{
				// Binary array elements are length-prefixed and padded one by one, and their bytes
				// are kept without decoding.
				int count = reader.readInt32();
				for (int index = 0; index < count; index++)
				{
					int length = reader.readInt32();
					values.addItem(readBlock(reader, length));
					skipPadding(reader, length, 4);
				}
				break;
			}
			default:
			{
				throw new ArgumentOutOfRangeException();
			}
		}
	}

	/**
	 * Initializes a new instance of the {@link MapiPropertyValue} class.
	 *
	 * @param property A {@link MapiProperty} to convert from.
	 * @param msg A {@link MapiMessageItemBase} message object for custom property context.
	 */
	public MapiPropertyValue(MapiProperty property, MapiMessageItemBase msg) {
		guid = new GuidGenerator();
		values = new List<Object>();
		
		// The data type and the identifier are copied as they are, so getTag gives the same tag
		// the source property had.
		ArgumentValidator.checkNotNull(property, StringDecoder.decode(new byte[]{}));

		dataType = property.getDataType();
		identifier = property.getIdentifier();

		// With null data the value list stays empty whatever the type, but the named-property
		// fields below are still filled.
		if (property.getData() != null) {
			// This switch covers fewer codes than the stream constructor. Codes such as 6, 7, 4100
			// or 4101 reach the default branch and throw.
			switch (property.getDataType()) {
				case 2:
					values.addItem(property.getShort());
					break;
				case 3:
					values.addItem(property.getInt32());
					break;
				case 4:
					values.addItem(property.getFloat());
					break;
				case 5:
					values.addItem(property.getDouble());
					break;
				case 10:
					break;
				case 11:
					values.addItem(property.getBoolean());
					break;
				case 13: {
					MapiObjectProperty mapiObjectProperty = (MapiObjectProperty) property;

					// An embedded message is re-serialized rather than copied. It is rebuilt from
					// the object property with the parent's load options when msg is a MapiMessage
					// (null options otherwise), and it gets a copy of msg's named-property mapping
					// when msg is not null. It is then saved into a memory stream whose bytes
					// become the value.
					if (mapiObjectProperty.isOutlookMessage()) {
						MapiMessage parentMessage = TypeCaster.as(msg, MapiMessage.class);

						MapiMessage mapiMessage = MapiMessage.fromObjectProperty(mapiObjectProperty, parentMessage == null ? null : parentMessage.getLoadOptions());

						if (msg != null) {
							mapiMessage.setNamedPropertyMapping(msg.getNamedPropertyMapping().copy());
						}

						MemoryStream memoryStream = new MemoryStream();
						try {
							mapiMessage.saveToStream(memoryStream);
							byte[] dataToWrite = MapiUtils.concat(new byte[]{}, memoryStream.toArray());
							values.addItem(dataToWrite);
						} finally {
							// Disposing in finally releases the stream even when saving throws.
							memoryStream.dispose();
						}
					} else {
						byte[] dataToWrite = MapiUtils.concat(new byte[]{}, property.getData());
						values.addItem(dataToWrite);
					}
					break;
				}
				case 20:
					values.addItem(property.getLong());
					break;
				case 30:
				case 31:
					values.addItem(property.getString());
					break;
				case 64:
					// Date-time values are kept as file-time ticks. The stream constructor reads
					// this same form with readInt64, and toMapiProperty turns it back into a
					// DateTime.
					values.addItem(property.getDateTimeValue().toFileTime());
					break;
				case 72:
					values.addItem(new GuidGenerator(property.getData()));
					break;
				case 258:
					values.addItem(property.getData());
					break;
				case 4098: {
					if (property.getData() != null) {
						// The raw bytes are cut into 2-byte pieces. A 5-byte array gives 2 values,
						// because integer division drops the odd byte.
						int count = property.getData().length / 2;
						for (int index = 0; index < count; index++) {
							values.addItem(BitConverter.toInt16(property.getData(), index * 2));
						}
					}
					break;
				}
				case 4099: {
					if (property.getData() != null) {
						// The same slicing is done with 4-byte pieces, so a 10-byte array gives 2
						// values and the last 2 bytes are ignored.
						int count = property.getData().length / 4;
						for (int index = 0; index < count; index++) {
							values.addItem(BitConverter.toInt32(property.getData(), index * 4));
						}
					}
					break;
				}
				case 4126:
				case 4127:
					for (Object item : property.getMVEntries()) {
						values.addItem(item);
					}
					break;
				case 4160: {
					// Each 8-byte slice is wrapped in a temporary MapiProperty so that
					// getDateTimeValue can convert it, and the result is turned back into
					// file-time ticks.
					for (int index = 0; index < property.getData().length; index += 8) {
						byte[] mvData = new byte[8];
						Array.copy(Array.boxing(property.getData()), index, Array.boxing(mvData), 0, 8);
						MapiProperty mapiProperty = new MapiProperty(1L, mvData);
						values.addItem(mapiProperty.getDateTimeValue().toFileTime());
					}
					break;
				}
				case 4168: {
					if (property.getData() != null) {
						byte[] mvData = new byte[16];
						// Integer division ignores trailing bytes that don't make a full 16. Each
						// slice is copied into the mvData buffer before a GuidGenerator is built
						// from it.
						int count = property.getData().length / 16;
						for (int index = 0; index < count; index++) {

							Array.copy(Array.boxing(property.getData()), index * 16, Array.boxing(mvData), 0, 16);
							values.addItem(new GuidGenerator(mvData));
						}
					}
					break;
				}
				case 4354:
					for (Object entry : property.getMVEntries()) {
						values.addItem(entry);
					}
					break;
				default:
					throw new ArgumentOutOfRangeException();

			}
		}

		// Name data comes only from the MapiNamedProperty subtype. Its GUID is copied into the
		// guid created above; kind 0 is parsed as a numeric id, and any other kind is kept as a
		// string name.
		MapiNamedProperty namedProperty = TypeCaster.as(property, MapiNamedProperty.class);
		if (namedProperty != null) {
			namedProperty.getPropertyGuid().cloneTo(guid);
			nameKind = namedProperty.getKind();

			if (nameKind == 0) {
				longNameId = UInt32Parser.parse(namedProperty.getNameId(), 515);
			} else {
				stringName = namedProperty.getNameId();
			}
		}
	}
	
	/**
	 * Gets the data type.
	 *
	 * @return The data type.
	 */
	public final int getDataType()
	{
		return dataType;
	}

	/**
	 * Gets the property values.
	 *
	 * @return The list of values.
	 */
	public final List<Object> getValues()
	{
		return values;
	}

	/**
	 * Gets the property identifier.
	 *
	 * @return The property identifier.
	 */
	public final long getIdentifier()
	{
		return identifier;
	}

	/**
	 * Gets the tag = 16-bit identifier + 16-bit data type.
	 *
	 * @return The tag = 16-bit identifier + 16-bit data type.
	 */
	public final long getTag()
	{
        // Example: identifier 0x8001 and type 3 give (0x8001 << 16) | 3 = 0x80010003. The mask
        // keeps the shifted identifier within 32 bits.
        return (dataType & 0xFFFFFFFFL) | (identifier << 16) & 0xFFFFFFFFL;
	}

	final GuidGenerator getGuid()
	{
		return guid;
	}

	final long getLongNameId()
	{
		return longNameId;
	}

	/**
	 * Gets string property name for named properties.
	 *
	 * @return The string property name for named properties.
	 */
	public final String getStringName()
	{
		return stringName;
	}

	final TextEncoding getEncoding()
	{
		// A null encoding, which is always the case for records built from a MapiProperty, falls
		// back to the system code page.
		TextEncoding retEncoding = encoding;
		if (retEncoding == null) retEncoding = CodePages.getSystemEncoding();
		return retEncoding;
	}
	
	/**
	 * Reads up to count bytes, growing the buffer only as data actually arrives.
	 */
	private static byte[] readBlock(BinaryReader reader, int count)
	{
		// Blocks up to 8192 bytes are read in one call. Larger ones are read in 8192-byte pieces,
		// and the loop stops early when a read returns nothing, so the result can be shorter than
		// count at the end of the stream. A negative count, such as one from a corrupt length
		// field, is rejected.
		final int chunkSize = 8192;
		if (count < 0)
			throw new ArgumentOutOfRangeException();
		if (count <= chunkSize)
			return reader.readBytes(count);

		ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunkSize);
		int remaining = count;
		while (remaining > 0)
		{
			byte[] chunk = reader.readBytes(Math.min(remaining, chunkSize));
			if (chunk == null || chunk.length == 0)
				break;
			buffer.write(chunk, 0, chunk.length);
			remaining -= chunk.length;
		}
		return buffer.toByteArray();
	}

	/**
	 * If length is not divisible by padding, skips bytes until alignment.
	 */
	private void skipPadding(BinaryReader reader, int length, int padding)
	{
        // Example: length 10 with padding 4 leaves remainder 2, so 2 bytes are skipped; length 8
        // skips none.
        int padLength = length % padding;

        if (padLength > 0)
		    reader.readBytes(padding - padLength);
	}
	
	/**
	 * If length is not divisible by padding, pads with zeros until alignment.
	 */
	private void writePadding(BinaryWriter writer, int length,  int padding) {
        // Writes as many zero bytes as skipPadding would skip for the same length, so written
        // records can be read back. For example, length 5 gets 3 zeros.
        int padLength = length % padding;

        if (padLength > 0) {
			writer.write(new byte[padding - padLength]);
		}
	}

	/**
	 *  Write object properties into an output stream
	 *
	 * @param writer {@link BinaryWriter} - Output stream
	 */
	public final void writeTo(BinaryWriter writer)
	{
		int length;
		if (writer == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// The header is written in the order the stream constructor reads it: 16-bit type, 16-bit
		// identifier, and for identifiers at or above 0x8000 the GUID, the name kind and the name.
		writer.writeUInt16(dataType); // Value type
		writer.writeUInt16((int)(identifier & 0xFFFFFFFFL)); // Value identifier

		if ((identifier & 0xFFFFFFFFL) >= 0x8000)
		{
			writer.write(guid.toByteArray());
			writer.writeInt32(nameKind);

			// A string name is written as Unicode bytes plus a two-byte terminator, and the length
			// field counts the terminator. For example, "Name" is 8 bytes, so length 10 is
			// written, followed by 2 padding bytes.
			if (nameKind == 1)
			{
				byte[] byteData = TextEncoding.getUnicode().getBytes(getStringName());
				// null chars
				length = byteData.length + 2;
				writer.writeInt32(length);
				writer.write(byteData);
				writer.write(new byte[2]);

				writePadding(writer, length, 4);
			}
			else
			{
				writer.writeUInt32(longNameId);
			}
		}

        switch (dataType)
		{
			// Types 0, 1 and 10 raise a debug assertion and write no body.
			case 0:
				DebugAssert.assertConditionMessage(false, StringDecoder.decode(new byte[]{}));
				break;
			case 1:
				DebugAssert.assertConditionMessage(false, StringDecoder.decode(new byte[]{}));
				break;
			case 2:
				// Single-valued types write element 0, cast to the boxed type the reader stores
				// for that code; a value of another boxed type fails the cast.
				writer.writeInt16((short)values.get_Item(0));
				writer.writeInt16((short)0);
				break;
			case 3:
				writer.writeInt32((int)values.get_Item(0));
				break;
			case 4:
				writer.writeSingle((float)values.get_Item(0));
				break;
			case 5:
			case 7:
				writer.writeDouble((double)values.get_Item(0));
				break;
			case 6:
			case 20:
			case 64:
				writer.writeInt64((long)values.get_Item(0));
				break;
			case 10:
				DebugAssert.assertConditionMessage(false, StringDecoder.decode(new byte[]{}));
				break;
			case 11:
				if ((boolean)values.get_Item(0)) //boolean values are written as 4 bytes
					writer.writeUInt16(1);
				else
					writer.writeUInt16(0);

				// The second 16-bit word rounds the boolean up to four bytes, which matches the
				// header layout the stream constructor reads.
				writer.writeUInt16(0);
				break;
			case 13:
			case 258:
			{
				// Binary and string bodies always use the header layout: a fixed index of 1, a
				// byte count, the bytes, and zero padding to four.
				writer.writeInt32(1); // Index

				byte[] bytes = (byte[])(values.get_Item(0));
				length = bytes.length;

				writer.writeInt32(length);
				writer.write(bytes);
				writePadding(writer, length, 4);
				break;
			}
			case 30:
			{
				writer.writeInt32(1); // Index
				byte[] stringAsBytes = getEncoding().getBytes((String)values.get_Item(0));
				// The stored length counts one terminator byte. For example, "abc" in a
				// single-byte encoding is 3 bytes, so it is written with length 4 and needs no
				// padding.
				length = stringAsBytes.length + 1;
				writer.writeInt32(length);
				writer.write(stringAsBytes);
				writer.writeByte((byte)(0));
				writePadding(writer, length, 4);
				break;
			}
			case 31:
			{
				writer.writeInt32(1); // Index
				byte[] stringAsBytes = TextEncoding.getUnicode().getBytes((String)values.get_Item(0));
				// Unicode strings add a two-byte terminator. For example, "ab" is 4 bytes, so
				// length 6 is written, followed by 2 padding bytes.
				length = stringAsBytes.length + 2;
				writer.writeInt32(length);
				writer.write(stringAsBytes);
				writer.write(new byte[2]);

				writePadding(writer, length, 4);
				break;
			}
			case 72:
				writer.write(((GuidGenerator)values.get_Item(0)).toByteArray()); // GUID name
				break;
			case 4098:
				{
                    // Elements may be Short or Integer: Integers are narrowed to 16 bits and nulls
                    // are written as 0, so exactly count values follow the count.
                    int count = values.size();
                    writer.writeInt32(count);

                    for(int i = 0; i < count; i++)
					{
                        if (values.get_Item(i) == null)
							writer.writeInt16((short)0);
						else if (values.get_Item(i) instanceof Short)
                            writer.writeInt16((short)(Short)values.get_Item(i)); else writer.writeInt16((short) ((Integer)values.get_Item(i)).intValue());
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
				// As in the reader, each 8-bit string element gets its own length (terminator
				// included) and its own padding.
				int count = values.size();
				writer.writeInt32(count);

				for (int i = 0; i < count; i++)
				{
					byte[] entryAsBytes = getEncoding().getBytes((String)values.get_Item(i));
					length = entryAsBytes.length + 1;
					writer.writeInt32(length);
					writer.write(entryAsBytes);
					writer.writeByte((byte)(0));
					writePadding(writer, length, 4);
				}
				break;
			}
			case 4127:
			{
				int count = values.size();
				writer.writeInt32(count);

				for (int i = 0; i < count; i++)
				{
					byte[] entryAsBytes = TextEncoding.getUnicode().getBytes((String)values.get_Item(i));
					length = entryAsBytes.length + 2;
					writer.writeInt32(length);
					writer.write(entryAsBytes);
					writer.write(new byte[2]);

					writePadding(writer, length, 4);
				}
				break;
			}
			case 4168:
			{
				int count = values.size();
				writer.writeInt32(count);

				for (int i = 0; i < count; i++)
				{
					writer.write(((GuidGenerator)values.get_Item(i)).toByteArray());
				}
				break;
			}
			case 4354:
			{
				// Binary elements are written as a length, the bytes and zero padding, element by
				// element.
				int count = values.size();
				writer.writeInt32(count);

				for (int i = 0; i < count; i++)
				{
					byte[] bytes = (byte[])values.get_Item(i);
					length = bytes.length;
					writer.writeInt32(length);
					writer.write(bytes);
					writePadding(writer, length, 4);
				}
				break;
			}
			default:
			{
				throw new ArgumentOutOfRangeException();
			}
		}
	}

	/**
	 * Creates new {@link MapiProperty} for this property.
	 *
	 * @return A {@link MapiProperty}.
	 */
	public final MapiProperty toMapiProperty() {
		// prefix, joined with the formatted tag, becomes the name given to the single-valued
		// binary, string and GUID properties built below.
		String prefix = StringDecoder.decode(new byte[]{});
		switch (dataType) {
			case 4098:
			case 4099:
			case 4100:
			case 4101:
			case 4102:
			case 4116:
			case 4126:
			case 4127:
			case 4160:
			case 4168:
			case 4354:
				// Multi-valued types pass the values list itself to MapiProperty, together with
				// the tag cut to 32 bits.
				return new MapiProperty(getTag() & 0x00000000FFFFFFFFL, values);

			case 258:
				return new MapiProperty(
						StringUtil.concat(new String[]{prefix, UInt32Parser.format(getTag(), "")}),
						getTag() & 0x00000000FFFFFFFFL, 6L,
						(byte[]) values.get_Item(0)
				);

			case 30:
				return new MapiProperty(
						StringUtil.concat(new String[]{prefix, UInt32Parser.format(getTag(), "")}),
                        getTag() & 0x00000000FFFFFFFFL, 6L,
						getEncoding().getBytes((String) values.get_Item(0))
				);

			case 31:
				return new MapiProperty(
						StringUtil.concat(new String[]{prefix, UInt32Parser.format(getTag(), "")}),
                        getTag() & 0x00000000FFFFFFFFL, 6L,
						TextEncoding.getUnicode().getBytes((String) values.get_Item(0))
				);

			case 11:
				// Booleans, 16-bit, 32-bit and 64-bit integers are widened to long and passed to
				// createMapiPropertyFromLong.
				return MapiProperty.createMapiPropertyFromLong(getTag() & 0x00000000FFFFFFFFL, Base64.toInt64((Boolean) values.get_Item(0)), 0L);

			case 3:
				return MapiProperty.createMapiPropertyFromLong(getTag() & 0x00000000FFFFFFFFL, (long) (int) values.get_Item(0), 0L);

			case 2:
				return MapiProperty.createMapiPropertyFromLong(getTag() & 0x00000000FFFFFFFFL, (long) (short) values.get_Item(0), 0L);

			case 20:
				return MapiProperty.createMapiPropertyFromLong(getTag() & 0x00000000FFFFFFFFL, (long) values.get_Item(0), 0L);

			case 64:
				// The stored ticks are added to the epoch built here. A count above the ticks of
				// DateTime.MaxValue yields MaxValue instead of calling addTicks.
				DateTime epoch = new DateTime(1601, 1, 1, 0, 0, 0, 1L);
				long longValue = ((Long) values.get_Item(0));
				DateTime dateTime = longValue > DateTime.MaxValue.getTicks() ? DateTime.MaxValue.Clone() : epoch.addTicks(longValue).Clone();
				return MapiProperty.createDateTimeProperty(getTag() & 0x00000000FFFFFFFFL, dateTime.Clone());
			case 13: {
				// The object bytes are attached to a new MapiObjectProperty rather than passed to
				// a MapiProperty constructor.
				MapiObjectProperty objectProperty = new MapiObjectProperty(getTag() & 0x00000000FFFFFFFFL);
				objectProperty.setObjectData((byte[]) values.get_Item(0));
				return objectProperty;
			}
			case 72:
				return new MapiProperty(
						StringUtil.concat(new String[]{prefix, UInt32Parser.format(getTag(), "")}),
                        getTag() & 0x00000000FFFFFFFFL, 6L,
						TypeCaster.cast(values.get_Item(0), GuidGenerator.class).toByteArray()
				);

			default:
				// Type codes with no case here, namely 0, 1, 4, 5, 6, 7, 10 and 4103, produce
				// null.
				return null;
		}
	}
		
}
