/*
 * Serializes one property as a 16-byte header record in a shared stream, while larger values go to
 * named streams in a PropertyStore. writeProperty checks its arguments and calls writeHeader,
 * which writes the tag, the flags and then either the inline value (through writeValue) or a byte
 * length. Subclasses then add the value stream. writeList takes the same path for numeric lists,
 * writing the header before it encodes every element into one stream.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Provides basic functionality of property types (object and text) writer.
/// </summary>
class PropertyWriter 
{
    /**
     * Subclasses call this first and then add their own value streams to the store.
     */
    public void writeProperty(PropertyStore store, Stream buf, MessageObjectProperty prop, PropertyWriteSettings specifics)
    {
        if (store == null) throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        if (prop == null) throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        if (specifics == null) throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));

        PropertyWriter.writeHeader(buf, prop, specifics);
    }

    /**
     * Layout: a 4-byte tag, 4 bytes holding only the low byte of the flags, then an 8-byte part
     * that is either the inline value or a length, padded with zeros.
     */
    protected static void writeHeader(Stream buf, MessageObjectProperty prop, PropertyWriteSettings specifics)
    {
        long pos = buf.getPosition();
        // write standard header part
        buf.write(BitConverter.getBytesUInt32(prop.getPropertyTag()), 0, 4);
        buf.write(new byte[]{ (byte) prop.getFlags(), 0, 0, 0 }, 0, 4);
        // write specific header part
        switch (prop.getPropertyType())
        {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 10:
            case 11:
            case 13:
            case 20:
            case 64:
                // Fixed-size types hold their value inline, from 1 byte for type 11 up to 8 bytes
                // for type 5.
                writeValue(buf, prop.getValue(), prop.getPropertyType());
                break;

            // simply write string length
            case 30:
                {
                    TextEncoding txtEncoding = specifics.getEncoding();
                    // With no encoding in the settings, the system code page is used.
                    if (txtEncoding == null) txtEncoding = CodePages.getSystemEncoding();

                    int len = txtEncoding.getByteCount(prop.toStringRepresentation());                			
                    // For example, a string that encodes to 5 bytes stores 6.
                    buf.write(BitConverter.getBytesInt32(len + 1), 0, 4); // ANSI case is always null-terminated (assumes ANSI string ends with 0x00 character)                           
                }
                break;
            case 31:
                int count = TextEncoding.getUnicodeEncoding().getByteCount(prop.toStringRepresentation());
                buf.write(BitConverter.getBytesInt32(count + 2), 0, 4); // UNICODE case is always null-terminated (two 0x00 0x00 bytes at the end)
                break;

            case 258:
				// Binary values store their exact byte count, with no terminator.
				count = prop.getBinaryValue().length;
				buf.write(BitConverter.getBytesInt32(count), 0, 4);                
                break;

            case 72:
                buf.write(BitConverter.getBytesInt32(16/*guid size*/), 0, 4);
                break;

            case 4098: // array of short
            case 4099: // array of int
            case 4100: // array of float
            case 4101: // array of double
            case 4102:
            case 4103:
            case 4116: // array of long
            case 4126:
            case 4127:
            case 4160:
            case 4168: // array of guids
            case 4354: // array of byte[]
                
                // For example, three ints (4099) give 12, and three byte arrays (4354) give 24.
                buf.write(BitConverter.getBytesInt32(prop.toList().size() * PropertyTypes.getTypeSize(prop.getPropertyType())), 0, 4);
                break;

            default:
                // The 8 standard bytes are already written when this throws.
                throw new ArgumentOutOfRangeException(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));

        }

        // pad the header to 16 bytes with zeros
        int remainingBytesToWrite = (int) (pos + 16L - buf.getLength());
        // Padding is measured against the stream length, not the position, so the record ends at
        // pos+16 only when writing at the end: an int writes 12 bytes and pads 4, a double pads
        // none.
        for (int i = 0; i < remainingBytesToWrite; i++)
        {
            buf.writeByte((byte) 0);
        }
    }

    /**
     * The boxed value must match the type (Long for 6, 13 and 20, Short for 2, Integer for 3 and
     * 10), or the cast throws ClassCastException; unknown codes throw ArgumentOutOfRangeException.
     */
    protected static void writeValue(Stream data, Object val, int valType)
    {
        switch (valType)
        {
            case 6:
            case 13:
            case 20:
                data.write(BitConverter.getBytesInt64((Long)val), 0, 8);
                break;
            case 2:
                data.write(BitConverter.getBytesInt16((Short)val), 0, 2);
                break;
            case 3:
            case 10:
                data.write(BitConverter.getBytesInt32((Integer)val), 0, 4);
                break;
            case 4:
                data.write(BitConverter.getBytesSingle((Float)val), 0, 4);
                break;
            case 5:
                data.write(BitConverter.getBytesDouble((Double)val), 0, 8);
                break;
            case 7:
                {
                    // Type 7 is written as an OLE Automation date double.
                    DateTime dt = ((DateTime)val).Clone();
                    data.write(BitConverter.getBytesDouble(dt.toOADate()), 0, 8);
                }
                break;
            
                // system file time as a 64-bit integer value
            case 64:
                {
                    DateTime dt = ((DateTime)val).Clone();
                    // Type 64 becomes an 8-byte UTC file-time count.
                    data.write(BitConverter.getBytesInt64(dt.toFileTimeUtc()), 0, 8);
                }
                break;

            case 72:
                {
                    GuidGenerator guid = (GuidGenerator)val;
                    data.write(guid.toBytes(), 0, 16);
                }
                break;

            case 11:
                // Type 11 writes a single byte converted from the value.
                data.writeByte(Base64.toByte(val));
                break;

            default:
                throw new ArgumentOutOfRangeException(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Elements use the base type taken from the low 12 bits, so a 4099 list writes 4-byte ints and
     * a 4168 list writes 16-byte GUIDs, all into one stream named after the tag.
     */
    public final <T> void writeList(PropertyStore store, Stream buf, MessageObjectProperty prop, PropertyWriteSettings specifics)
    {
        // write header part of current property and sub elements
        PropertyWriter.writeHeader(buf, prop, specifics);

        MemoryStream temp = new MemoryStream();
        for (Object val : prop.toList())
        {
            int type = PropertyTypes.getPropertyId(prop.getPropertyType());
            writeValue(temp, val, type);
        }

        store.addStream(MessageTexts.formatLong(prop.getPropertyTag()), temp);
    }
}
