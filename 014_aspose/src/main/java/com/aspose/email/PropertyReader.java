package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// The base class for compound document property readers.
/// </summary>
abstract class PropertyReader
  {
  public final MessageObjectProperty readNamedProperty(NamedStreamCollection propertyStreamTable,
                                                       NamedStreamCollection nameIdMappingTable,
                                                       EncodingOptions encoding,
                                                       byte[] recordData)
    {
    return applyNamedProperty(readProperty(propertyStreamTable, encoding, recordData), nameIdMappingTable);
    }

  protected MessageObjectProperty readProperty(NamedStreamCollection propertyStreamTable,
                                               EncodingOptions encoding,
                                               byte[] recordData)
    {
    checkArguments(propertyStreamTable, encoding, recordData);
    return null;
    }

  // Validates the arguments shared by all readers without dispatching to an override.
  private static void checkArguments(NamedStreamCollection propertyStreamTable,
                                     EncodingOptions encoding,
                                     byte[] recordData)
    {
    if (propertyStreamTable == null)
      {
      throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
      }
    if (recordData == null || recordData.length != 16)
      {
      throw new ArgumentException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
      }
    if (encoding == null)
      {
      throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
      }
    }


  /**
   Resolves the GUID and the name or numeric name id of a named property
   from the name-id mapping streams. GUID index 1 stands for PS_MAPI and
   index 2 for PS_PUBLIC_STRINGS; higher indexes refer to the GUID stream,
   whose first entry has index 3.

   @param p The property read from its record.
   @param nameIdentifierStreamTable The collection that contains the name-id mapping storage.
   @return The same property.
  */
  private static MessageObjectProperty applyNamedProperty(MessageObjectProperty p,
                                                          NamedStreamCollection nameIdentifierStreamTable)
    {
    if (p.getNamed())
      {
      NamedStreamCollection nameIdentifierStream = nameIdentifierStreamTable.getSubCollection(StreamNames.getNameIdStorageName());

      if (nameIdentifierStream == null)
        {
        throw new InvalidDataException(StringDecoder.decodeString(new byte[]{}));
        }

      //The next mapping StreamAttribute is a stream that contains the NameIdentifiers.
      MemoryStream nameIdentifierMemoryStream = nameIdentifierStream
          .getMemoryStream(StreamNames.getEntryStreamName());

      if (nameIdentifierMemoryStream == null)
        {
        throw new InvalidDataException(StringDecoder.decodeString(new byte[]{}));
        }

      // Each entry of the entry stream is 8 bytes long; named property ids start at 0x8000.
      int nmi = (((int) p.getId()) - 32768);
      byte[] nameIndentifierData = new byte[8];
      nameIdentifierMemoryStream.setPosition(8 * nmi);
      nameIdentifierMemoryStream.read(nameIndentifierData, 0, 8);
      nameIdentifierMemoryStream.setPosition(0);

      // The first 4 bytes hold the offset in the string stream or the numeric name id.
      long nameIDnameOffset = BitConverter.toUInt32(nameIndentifierData, 0);
      // The next 2 bytes hold the GUID index and the kind flag.
      int propID = BitConverter.toUInt16(nameIndentifierData, 4) & 0xFFFF;
      int guidIndex = propID >> 1;
      if (guidIndex == 0x0001)
        {
        p.copyGuidStorage(MapiGuidConstants.PS_MAPI.Clone());
        }
      else if (guidIndex == 0x0002)
        {
        p.copyGuidStorage(MapiGuidConstants.PS_PUBLIC_STRINGS.Clone());
        }
      else
        {
        MemoryStream guidStream = nameIdentifierStream.getMemoryStream(StreamNames.getGuidStreamName());
        if (guidStream == null)
          {
          throw new InvalidDataException(StringDecoder.decodeString(new byte[]{}));
          }
        byte[] guidData = new byte[16];
        guidStream.setPosition(16 * (guidIndex - 3));
        guidStream.read(guidData, 0, 16);
        guidStream.setPosition(0);
        p.copyGuidStorage(new Guid(guidData));
        }

      // The kind flag is set when the property is named by a string.
      if ((propID & 0x1) > 0)
        {
        MemoryStream nameStream = nameIdentifierStream.getMemoryStream(StreamNames.getStringStreamName());

        if (nameStream == null)
          {
          throw new InvalidDataException(StringDecoder.decodeString(new byte[]{}));
          }

        // Each name is stored as a 4-byte length followed by the Unicode name.
        int fileEntryNameLenght = LittleEndianStreamReader.readInt32At(nameStream, nameIDnameOffset);
        if (fileEntryNameLenght < 0 || fileEntryNameLenght > nameStream.getLength() - nameIDnameOffset - 4)
          {
          throw new InvalidDataException(StringDecoder.decodeString(new byte[]{}));
          }
        byte[] fileEntryNameData = new byte[fileEntryNameLenght];
        nameStream.setPosition(nameIDnameOffset + 4);
        nameStream.read(fileEntryNameData, 0, fileEntryNameLenght);
        nameStream.setPosition(0);
        p.setName(Encoding.getUnicode().decode(fileEntryNameData));
        p.setPropertyKind(1);
        }
      else
        {
        p.setNameId(nameIDnameOffset);
        }
      }
    return p;
    }

  /**
   @param recordData The 16-byte property record.
   @return The byte at the offset 0x04.
  */
  protected static int getPropertyKind(byte[] recordData)
    {
    return (recordData[4] & 0xFF);
    }

  /**
   @param recordData The 16-byte property record.
   @return The 4 bytes at the offset 0x00, read as an unsigned value.
  */
  protected static long getEntryValue(byte[] recordData)
    {
    return (BitConverter.toUInt32(recordData, 0));
    }

  /**
   Decodes a value of the given property type starting at the offset.

   @param recordData The bytes that hold the value.
   @param offset The index of the first byte of the value.
   @param propertyKind The property type.
   @param encoding The encoding options for 8-bit strings.
   @return The decoded value.
  */
  protected static Object decodeValue(byte[] recordData, int offset, int propertyKind, EncodingOptions encoding)
    {
    switch (propertyKind)
      {
      case 0x02: // PT_I2
        return BitConverter.toInt16(recordData, offset);
      case 0x03: // PT_LONG
        return BitConverter.toInt32(recordData, offset);
      case 0x0A: // PT_ERROR
        return BitConverter.toInt32(recordData, offset);
      case 0x04: // PT_R4
        return BitConverter.toSingle(recordData, offset);
      case 0x05: // PT_DOUBLE
        return BitConverter.toDouble(recordData, offset);
      case 0x06: // PT_CURRENCY
        return BitConverter.toInt64(recordData, offset);
      case 0x07:
        // PT_APPTIME is a double holding the number of days and
        // fraction of a day since December 30, 1899.
        double days = BitConverter.toDouble(recordData, offset);
        DateTime dt_=new DateTime(1899,12,30);
          dt_.addDays(days);
        return dt_.Clone();
      case 0x0B: // PT_BOOLEAN
        return HexParser.toBoolean(recordData[offset]);
      case 0x0D: // PT_OBJECT
        return BitConverter.toInt64(recordData, offset);
      case 0x14: // PT_I8
        return BitConverter.toInt64(recordData, offset);
      case 0x40: // PT_SYSTIME
        return DateTime.fromFileTimeUtc(BitConverter.toInt64(recordData, offset)).Clone();
      case 0x48: // PT_CLSID
        return new Guid(recordData);
      case 0x1E: // PT_STRING8
        Encoding localEncoding=encoding.getEncoding();

            // Trailing NUL characters are trimmed
          if(localEncoding==null)
            {
            localEncoding=TextEncodingUtils.getDefaultEncoding();
            }
            return StringHelper.trimEnd(localEncoding.decode(recordData, offset, Array.boxing(recordData).getLength() - offset), new char[]{'\0'});
      case 0x102: //PT_BINARY
        byte[] newArr=new byte[recordData.length - offset];
        Array.copy(Array.boxing(recordData), offset, Array.boxing(newArr), 0, newArr.length);
        return newArr;
      case 0x1F: // PT_UNICODE
        return StringHelper.trimEnd(Encoding.getUnicode().decode(recordData, offset, Array.boxing(recordData).getLength()
            - offset), new char[]{'\0'});
      default:
        throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
      }
    }

  protected final<T> MessageObjectProperty readMultiValue(
                                                          NamedStreamCollection propertyStreamTable,
                                                          EncodingOptions encoding,
                                                          byte[] recordData)
    {
    checkArguments(propertyStreamTable, encoding, recordData);
    long id = getEntryValue(recordData);
    // E.g. 0x1002 -> PT_MV_I2 (4098)
    int typeG = (int) (id & 0xFFFF);
    MemoryStream streamItems = propertyStreamTable.getMemoryStream(StreamNames.getPropertyStreamName(id));
    List<Object> values = new List<Object>();
    if (streamItems != null)
      {
      int typeSize = PropertyTypeHelper.getPropertyTypeSize(typeG);
      byte[] streamValueData = new byte[typeSize];

      for (int i = 0; i < streamItems.getLength() / typeSize; i++)
        {
        streamItems.read(streamValueData, 0, typeSize);
        Object value = decodeValue(streamValueData, 0, PropertyTypeHelper.getPropertyIdFromTag(typeG), encoding);
        values.addItem(value);
        }
      streamItems.setPosition(0);
      }
    Object anArray = values;
    return (new MessageObjectProperty((int) (id >> 16), typeG, getPropertyKind(recordData), anArray));
    } 
  }
