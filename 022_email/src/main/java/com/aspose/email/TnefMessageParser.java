/*
 * Reads MAPI attribute headers when constructed and turns them into a MailMessage on request. The
 * constructor runs readAttributes, which fills attributes and leaves baseOffset at the first
 * value. createMailMessage then walks that list, taking each value either from the attribute block
 * through extractValue or from body data read through extractAttributeBytes. Each value is applied
 * to the message, written to an in-memory stream that is reloaded as EML when not empty, or used
 * to find attachment bytes through chunks. offset, bodyPos and attachInfo carry state between
 * these steps, so the order of calls inside createMailMessage matters.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

class TnefMessageParser {

    /**
     * The position of an attribute key in this table picks the branch in applyAttribute: 0
     * subject, 1 To list, 2 message id, 3 address header, 4 parsed value.
     */
    private static final ColorIndex subjectLookup = new ColorIndex(StringDecoder.decode(new byte[]{}), "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    // The parent MAPI properties block
    MapiPropertyBlock parent;

    // List of all MAPI attributes for current message
    List<MapiAttribute> attributes = new List<MapiAttribute>();

    // Read offset within the attribute data, read offset within the body data,
    // and the offset where the attribute values start
    private int offset;
    /**
     * createMailMessage starts this at 68 and moves it on by the 16-bit length of each attribute
     * whose value comes from the body data.
     */
    private int bodyPos;
    /**
     * readAttributes leaves this just past the last kept header, which is where attribute values
     * begin; createMailMessage copies it into offset before walking the list.
     */
    private int baseOffset;
    /**
     * readAttachmentInfo creates this while an attachment record is extracted, and
     * findAttachmentData and writeAttachmentData then read it. writeAttachmentData clears it when
     * done, so later stream attributes are written unchanged.
     */
    private AttachmentInfo attachInfo;
    /**
     * The low 16 bits of the header size; readAttributes stops once the headers plus supported
     * values add up to this many bytes.
     */
    private final int limit;

    /**
     * Header reading starts 100 bytes past the header offset, matching the 100 that readAttributes
     * counts before the first header. It runs here so that attributes is filled before
     * createMailMessage is called.
     */
    public TnefMessageParser(MapiPropertyBlock mapi, DataHeader dataHeader, byte[] mapiData, Dictionary<Integer, ImapTokenPart> idNames) {
        this.parent = mapi;
        this.offset = 100 + dataHeader.getOffset();
        baseOffset = dataHeader.getOffset();
        limit = dataHeader.size & 0xFFFF;
        readAttributes(mapiData, idNames);
    }

    // Returns MailMessage object using bytes array
    public final MailMessage createMailMessage(byte[] block, BinaryReader reader,
                                               List<Chunk> chunks, SignedPayload context) {

        // Options come from the given context, and the message is marked as not a draft before any
        // attribute is applied.
        MailMessage message = new MailMessage();
        message.applyOptions(context);
        message.isDraft(false);

        byte[] bodyData = null;
        MemoryStream mapi = null;

        try {
            BinaryWriter writer = null;
            mapi = new MemoryStream();
            try {
                writer = new BinaryWriter(mapi);
                // Get MAPI body stream data
                reader.getBaseStream().seek(parent.bodyOffset, 0);
                // When bodyOffset lies at or past the end of the stream, bodyData stays null, and
                // every attribute that fails the block test below is skipped.
                if (parent.bodyOffset < reader.getBaseStream().getLength()) {
                    bodyData = reader.readBytes((int) parent.bodyLength);
                }
                bodyPos = 68;
                int bodyCounter = 0;
                // Values are read from the start on each call, since the loop moves offset
                // forward.
                offset = baseOffset;
                for (int i = 0; i < attributes.size(); i++) {
                    MapiAttribute attr = attributes.get_Item(i);
                    // Because && binds tighter than ||, the test holds in four cases: flag bit 4
                    // is set and the name differs from all thirteen listed names; isSupported is
                    // true; the name is one of four listed names; or the name is a fifth name and
                    // flags is exactly 11. All other attributes take their values from bodyData.
                    byte[] data;
                    // Decide whether the value comes from the attribute block or from the body data
                    if ((attr.flags & 4) == 4
                            && !StringDecoder.decode(new byte[]{}).equals(attr.name)
                            && !StringDecoder.decode(new byte[]{}).equals(attr.name)
                            && !StringDecoder.decode(new byte[]{}).equals(attr.name)
                            && !StringDecoder.decode(new byte[]{}).equals(attr.name)
                            && !StringDecoder.decode(new byte[]{}).equals(attr.name)
                            && !StringDecoder.decode(new byte[]{}).equals(attr.name)
                            && !StringDecoder.decode(new byte[]{}).equals(attr.name)
                            && !StringDecoder.decode(new byte[]{}).equals(attr.name)
                            && !StringDecoder.decode(new byte[]{}).equals(attr.name)
                            && !StringDecoder.decode(new byte[]{}).equals(attr.name)
                            && !StringDecoder.decode(new byte[]{}).equals(attr.name)
                            && !StringDecoder.decode(new byte[]{}).equals(attr.name)
                            && !StringDecoder.decode(new byte[]{}).equals(attr.name)
                            || attr.isSupported()
                            || StringDecoder.decode(new byte[]{}).equals(attr.name)
                            || StringDecoder.decode(new byte[]{}).equals(attr.name)
                            || StringDecoder.decode(new byte[]{}).equals(attr.name)
                            || StringDecoder.decode(new byte[]{}).equals(attr.name)
                            || StringDecoder.decode(new byte[]{}).equals(attr.name) && attr.flags == 11) {

                        // Get TNEF attribute data
                        data = extractValue(block, offset, attr);

                        // Write RTF/MSG stream
                        if ((attr.type == 0x205) || (attr.type == 0x1900) ||
                                ((attr.type == 0x4) && (attr.subType == 0x205))) {
                            // subType is set inside extractValue, so this test on a wrapped type 4
                            // value depends on extraction running first.
                            writer.write(data);
                        } else {
                            applyAttribute(attr, data, message); // Apply TNEF attributes
                        }
                        // Block values sit back to back, so the next one starts after this one's
                        // 16-bit length.
                        offset += (attr.length & 0xffff);

                        // Get attachment data
                        if ((attr.type == 0x300) &&
                                (StringDecoder.decode(new byte[]{}).equals(attr.name))) {
                            // attachInfo exists only if extractValue has read a matching
                            // attachment record; without it, the record adds no attachment.
                            if (attachInfo != null) {
                                byte[] attachData = findAttachmentData(reader, chunks);
                                if (attachData != null) {
                                    message.addAttachment(new Attachment(new MemoryStream(attachData), attachInfo.fileName));
                                }
                            }
                        }
                    }

                    // Extract MAPI tags
                    else if (bodyData != null) {
                        try {
                            // bodyPos moves only after a successful extraction, so a throw here
                            // leaves it unchanged while the catch skips the attribute.
                            data = extractAttributeBytes(bodyData, bodyPos, attr);

                            // Move the position of main MAPI data
                            bodyPos += (attr.length & 0xffff);

                            if ((attr.type == 0x205) || (attr.type == 0x1900)) {
                                if (attachInfo != null) {
                                    // After an attachment record, the stream value is written
                                    // without its trailing name bytes, followed by the
                                    // attachment's chunk data.
                                    writeAttachmentData(writer, reader, data, chunks);
                                } else {
                                    writer.write(data);
                                }
                            } else if (attr.type == 0x100) {
                                if (StringDecoder.decode(new byte[]{}).equals(attr.name)) {
                                    String body = extractText(data);
                                    bodyCounter++;
                                    // Each matching text attribute replaces the body set by an
                                    // earlier one.
                                    message.setBody(body);
                                }
                            } else if ((StringDecoder.decode(new byte[]{}).equals(attr.name)) &&
                                    (attr.type != 0x100)) {
                            }
                        } catch (RuntimeException e) {
                            // Skip the invalid string extraction
                        }
                    }
                }

                // If the stream is not empty then load it as eml
                if (mapi.getLength() != 0) {
                    // Flushing pushes any buffered bytes into mapi before the stream is rewound
                    // and parsed.
                    writer.flush();

                    mapi.setPosition(0);
                    EmlLoadOptions options = new EmlLoadOptions();
                    options.setSettings(context);
                    // The loaded message replaces the one built above, so the subject, recipients,
                    // body and attachments applied earlier are dropped whenever any stream bytes
                    // were written.
                    message = MailMessage.loadEml(mapi, options);
                }
                return message;
            } finally {
                // Writer and stream are disposed on every exit, including when parsing throws.
                if (writer != null) {
                    writer.dispose();
                }
            }
        } finally {
            if (mapi != null) {
                mapi.dispose();
            }
        }
    }

    // Applies attribute to MailMessage object
    private void applyAttribute(MapiAttribute attr, byte[] data, MailMessage message) {
        // Every value is decoded with the default text encoding; a key at any other position
        // reaches the default branch and changes nothing.
        String key = attr.getKey();
        int switchTemp = subjectLookup.indexOf(key);
        switch (switchTemp) {
            case 0:
                message.setSubject(TextEncoding.getTextEncoding().getString(data));
                break;
            case 1:
                message.setTo(MailAddressCollection.to_MailAddressCollection(TextEncoding.getTextEncoding().getString(data)));
                break;
            case 2:
                message.setMessageId(TextEncoding.getTextEncoding().getString(data));
                break;
            case 3:
                // The decoded text becomes an address, added to the headers under the name
                // NameTable gives for 10.
                MailAddress address = MailAddress.createUnchecked(TextEncoding.getTextEncoding().getString(data), null, true);
                message.getHeaders().addAddress(NameTable.nameAt(10), address);

                break;
            case 4:
                // Only type 4 values are parsed, and a parse failure leaves the message unchanged.
                if (attr.type == 0x0004)
                    try {
                        message.applyParsedValue(AttributeValueParser.parse(data).Clone().Clone());
                    } catch (RuntimeException ex) {
                        // Values that cannot be parsed are ignored
                    }
                break;

            default:
                break;
        }
    }

    // Extracts MAPI properties as text
    private String extractText(byte[] indata) {
        // Collects every marked run as lines. For example, a marker at byte 10 with length 20
        // copies bytes 18 to 29 and splits them on NUL. Each non-empty piece is appended as a
        // line, and scanning resumes at byte 31 after the loop's own increment.
        TextBuilder stringBuilder = new TextBuilder();
        for (int i = 0; i < indata.length; i++) {
            // Look for the 0x85 0xFF marker followed by the 16-bit length
            if (i != indata.length - 1 && (indata[i] & 0xFF) == 0x85 && (indata[i + 1] & 0xFF) == 0xFF) {

                int strlen = BitConverter.toInt16(indata, i + 2);
                // A length under 8 cannot cover the 8 bytes before the text, so scanning ends.
                // Scanning also ends on a run that would reach the end of the data, unless the run
                // starts at byte 0.
                if (strlen < 8) {
                    break;
                }
                if (i != 0 && i + strlen >= indata.length) {
                    break;
                }

                byte[] buffer = new byte[strlen - 8];
                ArrayCopier.copy(Array.boxing(indata), i + 8, Array.boxing(buffer), 0,
                        buffer.length);
                if (buffer.length != 0) {
                    String rawString = TextEncoding.getTextEncoding().getString(buffer);

                    // Split on null characters and keep the non-empty parts
                    String[] strarray = StringUtil.split(rawString, '\0');
                    for (String str : strarray) {
                        if (!(StringUtil.isNullOrEmpty(str))) {
                            stringBuilder.appendLine(str);
                        }
                    }
                }

                i += strlen;
            }
        }
        String temp = stringBuilder.toString();

        return temp;
    }

    /**
     * Reads the first two bytes high byte first, so 0x02 0x05 gives 0x0205; the short cast makes
     * values from 0x8000 up negative.
     */
    private int readBigEndianShort(byte[] buffer) {
        return (short) (((short) (buffer[0] & 0xFF) << 8) | (short) (buffer[1] & 0xFF));
    }

    // Writes attachment stream data into RTF/MSG stream
    private void writeAttachmentData(BinaryWriter writer, BinaryReader reader,
                                     byte[] data, List<Chunk> chunks) {

        // The last nameLength bytes of the value are dropped before the rest is written.
        writer.write(data, 0, data.length - attachInfo.nameLength);

        // Look for the chunk entry of the attachment
        for (Chunk chunk : chunks) {
            if (TypeCaster.isInstanceOf(chunk, UInt64Block.class)) {

                UInt64Block temp = (UInt64Block) chunk;
                // The chunk whose position equals linkId points at the attachment, and its header
                // gives the length of the bytes copied after it. If no chunk matches, only the
                // trimmed value is written.
                if (temp.position == this.attachInfo.linkId) {

                    // The stored offset is shifted left by 8
                    long offset = temp.value << 8;
                    // For example, a stored value of 3 seeks to byte 768.
                    reader.getBaseStream().seek(offset, 0);
                    byte[] attachmentDetails = reader.readBytes(22);
                    int length = dataLength(reader, offset, attachmentDetails, 22);
                    // A header that is too short, or that claims more bytes than the stream holds,
                    // ends the search without writing attachment bytes.
                    if (length < 0) {
                        break;
                    }

                    // Remove the header chunk
                    byte[] resourceData = reader.readBytes(length);
                    writer.write(resourceData);
                    break;
                }
            }
        }
        attachInfo = null;
    }

    // Gets the attachment data for given TNEF attribute
    private byte[] findAttachmentData(BinaryReader reader, List<Chunk> chunks) {
        byte[] data = null;
        // Look for the chunk entry of the attachment
        byte[] attachmentDetails;
        for (Chunk chunk : chunks) {
            if (TypeCaster.isInstanceOf(chunk, UInt64Block.class) &&
                    (((UInt64Block) chunk).position == this.attachInfo.linkId)) {
                // The stored offset is shifted left by 8
                long offset = ((UInt64Block) chunk).value << 8;
                reader.getBaseStream().seek(offset, 0);
                int length;
                // method picks the layout: 0 holds raw bytes after a 22-byte header; 1 holds
                // compressed bytes after that header and 65 more bytes; 2 holds raw bytes after a
                // 32-byte header. Any other method moves on to the remaining chunks.
                switch (attachInfo.method) {
                    case 0:

                        attachmentDetails = reader.readBytes(22);
                        length = dataLength(reader, offset, attachmentDetails, 22);
                        if (length < 0) {
                            return null;
                        }

                        // Remove the header chunk
                        return reader.readBytes(length);

                    case 1:

                        attachmentDetails = reader.readBytes(22);
                        length = dataLength(reader, offset, attachmentDetails, 22);
                        // The length must cover the 65 skipped bytes, so shorter data yields null.
                        if (length < 65) {
                            return null;
                        }

                        // Skip the 65-byte block before the compressed data
                        reader.readBytes(65);

                        byte[] compressedData = reader.readBytes(length - 65);

                        // size must fit an int to size the output buffer; a size of 3000000000
                        // returns the compressed bytes unchanged, and so does any decompression
                        // failure.
                        if (attachInfo.size < 0 || attachInfo.size > Integer.MAX_VALUE) {
                            return compressedData;
                        }

                        // Decompress the data
                        data = new byte[(int) attachInfo.size];
                        try {
                            Decompressor.decompress(compressedData, compressedData.length & 0xffffffffL, data,
                                    attachInfo.size, 0L);
                            return data;
                        } catch (RuntimeException e) {
                            return compressedData;
                        }

                    case 2:

                        attachmentDetails = reader.readBytes(32);
                        length = dataLength(reader, offset, attachmentDetails, 32);
                        if (length < 0) {
                            return null;
                        }
                        return reader.readBytes(length);

                    default:
                        break;
                }
            }
        }
        // Reached when no chunk matched linkId with method 0, 1 or 2; only this path clears
        // attachInfo here, since the early returns keep it.
        attachInfo = null;
        return null;
    }

    // Returns the length of the data following a header of the given size,
    // or -1 if it does not fit in the stream
    private static int dataLength(BinaryReader reader, long start, byte[] attachmentDetails, int headerSize) {
        if (attachmentDetails == null || attachmentDetails.length < headerSize) {
            return -1;
        }
        // For example, a 22-byte header whose 32-bit field at byte 2 holds 122 gives 100. With the
        // header at 768 in a 1000-byte stream, 210 bytes remain, so 100 is returned.
        long length = (long) BitConverter.toInt32(attachmentDetails, 2) - headerSize;
        long available = reader.getBaseStream().getLength() - start - headerSize;
        if (length < 0 || length > available) {
            return -1;
        }
        return (int) length;
    }

    // Reads the attribute headers from MAPI data, skipping invalid ones
    private void readAttributes(byte[] block, Dictionary<Integer, ImapTokenPart> idNames) {
        // The running size starts at 100 and grows by 8 per header, plus the value length for
        // supported attributes. With limit 200, two supported 40-byte values reach 148 and 196 and
        // are kept; a third reaching 244 stops the loop.
        int cumulative = 100;
        byte[] buffer;
        for (int i = 0; i < (parent.attributeCount & 0xFFFF); i++) {
            // Copies the eight header bytes at offset into a new buffer for MapiAttribute.
            buffer = BitConverter.getBytesUInt64(BitConverter.toUInt64(block, offset));
            try {
                // A header that MapiAttribute rejects with InvalidOperationException is not kept,
                // and offset is not advanced.
                MapiAttribute attr = new MapiAttribute(buffer, idNames);

                // Add the value length only for supported attributes
                cumulative += (attr.isSupported()) ? (8 + (attr.length & 0xffff)) : 8;
                if (cumulative >= this.limit) {
                    // On overflow, the previously kept attribute is removed, and offset and
                    // baseOffset step back one 8-byte header.
                    attributes.removeAt(i - 1);
                    offset -= 8;
                    this.baseOffset = offset;
                    break;
                }
                attributes.addItem(attr);
                offset += 8;
                this.baseOffset = offset;
            } catch (InvalidOperationException ex) {
                // Skip the invalid attr
            }
        }
    }

    // Extracts attribute value bytes
    private byte[] extractValue(byte[] block, int offs, MapiAttribute attr) {

        // Types 5, 0x205, 0x300, 4 and 0x105 go to their own extractors, which may strip headers
        // or set attr.subType. Any other type copies the value's 16-bit length of bytes from offs.
        int offset = offs;
        int length = (attr.length & 0xffff);
        int offsetEnd = offs + length;

        switch (attr.type) {
            case 5:
                return extractTypedValue(block, offset, attr);

            case 517:
                return extractSlice(block, offset, attr);

            case 768:
                return extractAttachmentRecord(block, offset, attr);

            case 4:
                return extractWrapped(block, offset, attr);

            case 261:
                return extractStringProperty(block, offset, attr);

            default:
                // Copy the whole data to new byte array
                byte[] values = new byte[offsetEnd - offset];
                ArrayCopier.copy(Array.boxing(block), offset, Array.boxing(values), 0, values.length);
                return values;
        }
    }

    private byte[] extractWrapped(byte[] block, int offset, MapiAttribute attr) {

        int offsetEnd = offset + (attr.length & 0xffff);
        byte[] values = new byte[offsetEnd - offset];
        ArrayCopier.copy(Array.boxing(block), offset, Array.boxing(values), 0, values.length);
        // Values shorter than two bytes have no inner type and are returned as copied.
        if (values.length == 0 || values.length == 1) {
            return values;
        }

        // The first two bytes hold the inner type, big-endian
        attr.subType = readBigEndianShort(values);
        switch (attr.subType) {
            case 0x0205:
                // Skip the header whose length depends on the ninth byte
                int length = 16 + (values[8] & 0xFF);
                // For example, values[8] of 10 skips 26 bytes, leaving the attribute's 16-bit
                // length minus 26 bytes of body. The encoded bytes of a fixed decoded string are
                // then appended.
                offset = length;
                byte[] bodyValues = new byte[(attr.length & 0xffff) - offset];
                ArrayCopier.copy(Array.boxing(values), offset, Array.boxing(bodyValues), 0, bodyValues.length);

                byte[] titleValues = TextEncoding.getTextEncoding().getBytes(StringDecoder.decode(new byte[]{}));

                return MapiUtils.concat(bodyValues, titleValues);
            default:
                return values;
        }

    }

    private byte[] extractSlice(byte[] block, int offset, MapiAttribute attr) {

        return sliceAfterHeader(block, offset, attr.length);
    }

    private byte[] sliceAfterHeader(byte[] block, int offset, int size) {
        // Only the low 16 bits of size count. For example, size 50 with block[offset + 6] equal to
        // 4 skips 18 bytes and returns the next 32.
        int offsetEnd = offset + (size & 0xffff);

        int textProperyListSize = block[offset + 6] & 0xFF;
        // Skip the fixed 14-byte header and the variable part whose length is at byte 6
        int headerSize = 14 + textProperyListSize;
        offset += headerSize;

        byte[] values = new byte[offsetEnd - offset];
        ArrayCopier.copy(Array.boxing(block), offset, Array.boxing(values), 0, values.length);
        return values;
    }

    private byte[] extractTypedValue(byte[] block, int offset, MapiAttribute attr) {
        int offsetEnd = offset + (attr.length & 0xffff);

        byte[] values = new byte[offsetEnd - offset];
        ArrayCopier.copy(Array.boxing(block), offset, Array.boxing(values), 0, values.length);
        if (values.length == 0 || values.length == 1) {
            return values;
        }

        // Stores the inner type on attr for later checks. A string-list type is joined into one
        // string, type 0x0205 loses its 2 type bytes and a header, and other types are returned
        // whole.
        attr.subType = readBigEndianShort(values);
        switch (attr.subType) {
            case 0x0105:
                // Skip the type bytes
                return readStringList(values, 2);

            // Subtraction binds tighter than &, so the size is the length minus 2, and the slice
            // ends at the array's end.
            case 0x0205:
                // Skip the type bytes
                return sliceAfterHeader(values, 2, values.length - 2 & 0xffff);

            default:

                return values;
        }
    }

    private byte[] copyRange(byte[] block, int from, int length) {
        // Only the low 16 bits of length count; from 2 with length 10 copies bytes 2 to 11.
        int end = from + (length & 0xffff);
        byte[] values = new byte[end - from];
        ArrayCopier.copy(Array.boxing(block), from, Array.boxing(values), 0, values.length);
        return values;
    }

    private byte[] readStringList(byte[] value, int emptySize) {
        int length;
        // The layout is a 16-bit count at emptySize, then one 16-bit length per string, then the
        // strings back to back. Starting at 2, a count of 2 with lengths 3 and 5 at bytes 4 and 6
        // takes strings from bytes 8 to 10 and 11 to 15, joined with a comma and a space.
        int readPtr = emptySize;

        // Number of strings in the list
        int itemCount = (int) BitConverter.toInt16(value, readPtr);
        readPtr += 2;

        // The string data follows the table of 16-bit lengths
        int arrayPtr = readPtr + (2 * itemCount);
        TextBuilder subValue = new TextBuilder();

        // A read past the end stops the loop but keeps the strings already appended.
        try {
            for (int i = 0; i < itemCount; i++) {

                // Read the size of string
                length = (int) BitConverter.toInt16(value, readPtr);
                byte[] buffer = new byte[length];

                ArrayCopier.copy(Array.boxing(value), arrayPtr, Array.boxing(buffer), 0, length);

                if (i > 0) {
                    subValue.append(", ");
                }
                subValue.append(TextEncoding.getTextEncoding().getString(buffer));

                readPtr += 2;
                arrayPtr += length;
            }
        }
        // Workaround to avoid crashes on index if the block is broken
        catch (RuntimeException e) {
        }

        //If string list is not empty
        if (subValue.getLength() != 0) {
            return TextEncoding.getTextEncoding().getBytes(subValue.toString());
        }
        // An empty list, including one that failed on its first string, yields an empty array.
        return new byte[]{};
    }

    private byte[] extractStringProperty(byte[] block, int offset, MapiAttribute attr) {

        int offsetEnd = offset + (attr.length & 0xffff);
        byte[] values = new byte[offsetEnd - offset];
        ArrayCopier.copy(Array.boxing(block), offset, Array.boxing(values), 0, values.length);
        if (values.length == 0 || values.length == 1) {
            return values;
        }

        // The inner type is stored on attr. Type 0x0005 drops its two type bytes, while any other
        // type is parsed as a string list from block, starting at the attribute's own offset.
        attr.subType = readBigEndianShort(values);
        switch (attr.subType) {
            case 0x0005:
                // Remove the type bytes
                return copyRange(values, 2, values.length - 2 & 0xffff);

            default:
                return readStringList(block, offset);
        }
    }

    private byte[] extractAttachmentRecord(byte[] block, int offs, MapiAttribute attr) {
        int offset = offs;
        int offsetEnd = offset + (attr.length & 0xffff);

        // This is the only caller of readAttachmentInfo, so attachInfo is filled only for a type
        // 0x300 record with this name; the record bytes are returned whole either way.
        if (StringDecoder.decode(new byte[]{}).equals(attr.name)) {
            readAttachmentInfo(block, offset);
        }

        // Copy the whole data to new byte array
        byte[] values = new byte[offsetEnd - offset];
        ArrayCopier.copy(Array.boxing(block), offset, Array.boxing(values), 0, values.length);
        return values;
    }

    // Extract MAPI properties bytes
    private byte[] extractAttributeBytes(byte[] block, int offs, MapiAttribute attr) {
        // Start and End props
        int offset = offs;
        int offsetEnd = offset + (attr.length & 0xffff);

        // Header bytes skipped here still count against the attribute length, since offsetEnd is
        // fixed first. For example, a 0x205 value with 6 at byte 6 skips 20 bytes, a 0x1900 value
        // always skips 20, and other types are copied whole.
        switch (attr.type) {
            case 0x205:
                // Skip the header whose variable length is stored at byte 6
                int length = BitConverter.toInt16(block, offset + 6);
                length += 14;
                offset += length;
                break;
            case 0x1900:
                // Skip the fixed 20-byte header
                offset += 20;
                break;
        }

        // Copy the whole data to new byte array
        byte[] values = new byte[offsetEnd - offset];
        ArrayCopier.copy(Array.boxing(block), offset, Array.boxing(values), 0, values.length);
        return values;
    }

    // Read attachment information for current position in MAPI data
    private void readAttachmentInfo(byte[] block, int offs) {
        // Each attachment record replaces the previous attachInfo.
        attachInfo = new AttachmentInfo();

        int offset = offs;
        // When the first byte is not 0x03, the link id and name length move one byte later, to
        // offs + 5 and offs + 9 instead of offs + 4 and offs + 8. Method and size stay at fixed
        // offsets from offs.
        if ((block[offset] & 0xFF) != 0x03) {
            offset++;
        }
        offset += 4;
        attachInfo.linkId = BitConverter.toUInt32(block, offset);

        // Filename Length Offset
        offset += 4;
        attachInfo.nameLength = block[offset] & 0xFF;

        // Attachment method at offset 12
        attachInfo.method = block[offs + 12] & 0xFF;

        // Attachment size at offset 18
        attachInfo.size = BitConverter.toUInt32(block, offs + 18);

        byte[] fileName = new byte[attachInfo.nameLength];

        // The file name starts 30 bytes after the name-length byte, at offs + 38 or offs + 39.
        offset += 30;
        ArrayCopier.copy(Array.boxing(block), offset, Array.boxing(fileName), 0, attachInfo.nameLength);

        // The name is decoded with the file-name encoding, not the text encoding used for other
        // values.
        attachInfo.fileName = TextEncoding.getFileNameEncoding().getString(fileName);

    }

    // Keeps information about a MAPI attachment, such as its file name and link id
    private static class AttachmentInfo {
        // The id used to find the attachment chunk
        public long linkId;
        // The nameLength
        public int nameLength;
        // The name of the attachment
        public String fileName;
        //The attachment method
        public int method;

        // The size of attachment
        public long size;
    }
}
