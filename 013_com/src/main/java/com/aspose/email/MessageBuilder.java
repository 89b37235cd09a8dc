package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.util.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

/** Builds a MailMessage from a stored message record. */
class MessageBuilder
{
    private static class AttachmentInfo
    {
        /** Identifier of the block that holds the file data. */
        public long blockId;

        /** Name Size. */
        public int nameLength;

        /** The file name with extension. */
        public String fileName;

        /** Storage mode of the file data. */
        public int encoding;

        /** The File size. */
        public long fileSize;
    }

    /** The properties translation map. */
    private static final FieldMap propertyIds = new FieldMap(
                                                             ResourceStringDecoder.decode(new byte[]{}),
                                                             "",
                                                             ResourceStringDecoder.decode(new byte[]{}),
                                                             ResourceStringDecoder.decode(new byte[]{}),
                                                             ResourceStringDecoder.decode(new byte[]{}));

    public MessageBuilder(RecordHeader2 entry, RecordHeader4 node, byte[] nid, Dictionary<Integer, ImapKeywordCode> nids)
    {
        table = entry;
        offset = 100 + node.getOffset();
        baseOffset = node.getOffset();
        limit = (node.size & 0x0000ffff);
        readAttributes(nid, nids);
    }

    /**
     * Builds the message.
     
     * @param buffer Bytes of the record
     
     * @param reader Reader of the source stream
     
     * @param blocks Blocks searched for attachment data
     
     * @param node Content source of the message
     
     * @return MailMessage
    */
    public final MailMessage buildMessage(byte[] buffer, BinaryReader reader, List<BlockData> blocks, SignedPayload node)
    {
        MailMessage message = new MailMessage();
        message.applyOptions(node);
        message.isDraft(false);

        // Binary properties are collected here and loaded as a message at the end
        MemoryStream major = new MemoryStream();
        try {
            BinaryWriter attachWriter = new BinaryWriter(major);
            try {
                reader.getBaseStream().seek(this.table.dataOffset, 0);
                byte[] bodyAttach = null;
                if (this.table.dataOffset < reader.getBaseStream().getLength())
                {
                    byte[] attachChunk = reader.readBytes(boundedLength(reader, (int)this.table.dataLength));

                    bodyAttach = attachChunk;
                }

                this.bodyOffset = 68;
                this.offset = this.baseOffset;

                int attachmentCount = 0;

                for (int i = 0; i < this.properties.size(); i++)
                {
                    PropertyType property = this.properties.get_Item(i);

                    if ((property.flags & 0x00000004) == 0x00000004
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(property.name)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(property.name)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(property.name)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(property.name)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(property.name)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(property.name)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(property.name)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(property.name)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(property.name)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(property.name)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(property.name)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(property.name)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(property.name)
                            || property.isSupported()
                            || ResourceStringDecoder.decode(new byte[]{}).equals(property.name)
                            || ResourceStringDecoder.decode(new byte[]{}).equals(property.name)
                            || ResourceStringDecoder.decode(new byte[]{}).equals(property.name)
                            || ResourceStringDecoder.decode(new byte[]{}).equals(property.name)
                            || ResourceStringDecoder.decode(new byte[]{}).equals(property.name) && property.flags == 11)
                    {
                        byte[] propVal = getPropertyBytes(buffer, this.offset, property);

                        if (property.type != 517 && property.type != 6400 && (property.type != 4 || property.subType != 517))
                        {
                            applyProperty(property, propVal, message);
                        }
                        else
                        {
                            attachWriter.write(propVal);
                        }
                        this.offset += (property.size & 0x0000ffff);
                        if (property.type == 768 && ResourceStringDecoder.decode(new byte[]{}).equals(property.name) && this.pendingAttachment != null)
                        {
                            byte[] stream;
                            stream = readAttachmentData(reader, blocks);
                            if (stream != null)
                            {
                                Attachment attachment = new Attachment(new MemoryStream(stream), this.pendingAttachment.fileName);
                                message.addAttachment(attachment);
                            }
                        }
                    }
                    else
                    {
                        if (bodyAttach != null)
                        {
                            try
                            {
                                byte[] propVal = readPayload(bodyAttach, this.bodyOffset, property);
                                this.bodyOffset += (property.size & 0x0000ffff);

                                if (property.type != 517 && property.type != 6400)
                                {
                                    if (property.type == 256)
                                    {
                                        if (ResourceStringDecoder.decode(new byte[]{}).equals(property.name))
                                        {
                                            String htmlString = this.extractText(propVal);
                                            attachmentCount++;
                                            message.setBody(htmlString);
                                        }
                                    }
                                    else if (ResourceStringDecoder.decode(new byte[]{}).equals(property.name) && property.type != 256)
                                    {

                                    }
                                }
                                else if (this.pendingAttachment != null)
                                {
                                    writeAttachmentData(attachWriter, reader, propVal, blocks);
                                }
                                else
                                {
                                    attachWriter.write(propVal);
                                }
                            }
                            catch (RuntimeException exc)
                            {
                                // a damaged property is skipped
                            }
                        }
                    }
                }

                if (major.getLength() != 0)
                {
                    attachWriter.flush();
                    major.setPosition(0);
                    EmlLoadOptions emlOptions = new EmlLoadOptions();
                    emlOptions.setSettings(node);
                    return MailMessage.loadFromStream(major, emlOptions);
                }

                return message;
            } finally {
                if (attachWriter != null) attachWriter.dispose();
            }
        } finally {
            if(major != null) major.dispose();
        }
    }

    /** Applies a known property to the message. */
    private void applyProperty(PropertyType property, byte[] propVal, MailMessage message)
    {
        String name = property.getTypeName();
        switch (MessageBuilder.propertyIds.indexOf(name))
        {
            case 0:
                message.setSubject(Encodings.getTextEncoding().getString(propVal));
                break;
            case 1:
                MailAddressCollection to = MailAddressCollection.to_MailAddressCollection(Encodings.getTextEncoding().getString(propVal));
                message.setTo(to);
                break;
            case 2:
                message.setMessageId(Encodings.getTextEncoding().getString(propVal));
                break;
            case 3:
                MailAddress address = MailAddress.fromString(Encodings.getTextEncoding().getString(propVal), null, true);
                message.getHeaders().addAddress(HeaderNames.getName(10), address);
                break;
            case 4:
                if (property.type == 4)
                {
                    try
                    {
                        message.setObjectData(ObjectData.parse(propVal).Clone().Clone());
                    }
                    catch (RuntimeException e)
                    {
                        // unreadable data is ignored
                    }
                }
                break;
            default:
                break;
        }
    }

    /** Extracts the body text. */
    private String extractText(byte[] attachData)
    {
        TextBuffer mb = new TextBuffer();
        for (int i = 0; i < attachData.length; i++)
        {
            // A text block starts with the bytes 0x85 0xFF followed by its 16-bit length
            if (i != (attachData.length - 1) && ((int) attachData[i] & 0x000000ff) == 0x00000085 && ((int) attachData[i + 1] & 0x000000ff) == 255)
            {
                int len = BitConverter.toInt16(attachData, i + 2);
                if (len < 8 || i != 0 && i + len >= attachData.length)
                {
                    break;
                }

                byte[] bArr = new byte[len - 8];
                ArrayCopier.copy(Array.boxing(attachData), i + 8, Array.boxing(bArr), 0, bArr.length);
                if (bArr.length != 0)
                {
                    for (String item : StringHelper.split(Encodings.getTextEncoding().getString(bArr), '\u0000'))
                    {
                        if (!StringHelper.isNullOrWhiteSpace(item))
                        {
                            mb.appendLine(item);
                        }
                    }
                }
                i += len;
            }
        }
        return mb.toString();
    }

    private int readShort(byte[] bytes)
    {
        int val = 0;

        // 16-битные числа должны быть прочитаны с обратным порядком байт.
        val = (val << 8) | (((int) bytes[0] & 0x000000ff));
        val = (val << 8) | (((int) bytes[1] & 0x000000ff));

        return (short) val;
    }

    /** Writes the attachment chunk and appends the content of its block. */
    private void writeAttachmentData(BinaryWriter messageWriter, BinaryReader pst, byte[] attachChunk, List<BlockData> blocks)
    {
        messageWriter.writeRange(attachChunk, 0, attachChunk.length - this.pendingAttachment.nameLength);

        for (BlockData entry : blocks)
        {
            if (!TypeConverter.isInstanceOf(entry, RecordWithValue.class))
            {
                continue;
            }
            if (((RecordWithValue) entry).id == this.pendingAttachment.blockId)
            {
                long offset = ((RecordWithValue) entry).value << 8;
                pst.getBaseStream().seek(offset, 0);
                byte[] recordBuffer = pst.readBytes(22);
                int length = BitConverter.toInt32(recordBuffer, 2);
                byte[] stream = pst.readBytes(boundedLength(pst, length - 22));

                messageWriter.write(stream);
                break;
            }
        }

        this.pendingAttachment = null;
    }

    private byte[] readAttachmentData(BinaryReader pst, List<BlockData> blocks)
    {
        for (BlockData entry : blocks)
        {
            if (!TypeConverter.isInstanceOf(entry, RecordWithValue.class))
            {
                continue;
            }
            if (((RecordWithValue) entry).id == this.pendingAttachment.blockId)
            {
                long offset = ((RecordWithValue) entry).value << 8;
                pst.getBaseStream().seek(offset, 0);
                byte[] recordBuffer;
                int fileLen;
                switch (this.pendingAttachment.encoding)
                {
                    case 0:
                        recordBuffer = pst.readBytes(22);
                        fileLen = BitConverter.toInt32(recordBuffer, 2);
                        return pst.readBytes(boundedLength(pst, fileLen - 22));
                    case 1:
                        // compressed data follows a further 65-byte header
                        recordBuffer = pst.readBytes(22);
                        fileLen = BitConverter.toInt32(recordBuffer, 2);
                        recordBuffer = pst.readBytes(65);

                        byte[] compBuffer = pst.readBytes(boundedLength(pst, fileLen - 22 - 65));

                        byte[] attBuffer = new byte[(int) this.pendingAttachment.fileSize];
                        try
                        {
                            LzDecoder.decompress(compBuffer, compBuffer.length & 0xFFFFFFFFL, attBuffer, this.pendingAttachment.fileSize, 0L);
                            return attBuffer;
                        }
                        catch (RuntimeException ignored)
                        {
                            return compBuffer;
                        }
                    case 2:
                        recordBuffer = pst.readBytes(32);

                        fileLen = BitConverter.toInt32(recordBuffer, 2);
                        return pst.readBytes(boundedLength(pst, fileLen - 32));
                    default:
                        continue;
                }
            }
        }

        this.pendingAttachment = null;
        return null;
    }

    /** Limits a read length to the bytes that remain in the stream. */
    private static int boundedLength(BinaryReader reader, long length)
    {
        long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
        return (int) Math.min(length, Math.max(remaining, 0L));
    }

    /** Reads the property headers of the record. */
    private void readAttributes(byte[] buffer, Dictionary<Integer, ImapKeywordCode> nodes)
    {
        int offset = 100;

        for (int i = 0; i < (this.table.propertyCount & 0x0000ffff); i++)
        {
            long valueUInt64 = BitConverter.toUInt64(buffer, this.offset);
            byte[] abytes = BitConverter.getBytesUInt64(valueUInt64);
            try {
                PropertyType property = new PropertyType(abytes, nodes);
                offset += property.isSupported() ? 8 + (property.size & 0x0000ffff) : 8;

                if (offset >= this.limit)
                {
                    this.properties.removeAt(i - 1);
                    this.offset -= 8;
                    this.baseOffset = this.offset;
                    return;
                }
                else
                {
                    this.properties.addItem(property);
                    this.offset += 8;
                    this.baseOffset = this.offset;
                }
            } catch (InvalidOperationException e) {
            }
        }
    }

    /** Tests property type and reads the matching chunk. */
    private byte[] getPropertyBytes(byte[] attachBuffer, int anchor, PropertyType property)
    {
        byte[] propVal;
        int bstart = anchor;
        int bend = anchor + (property.size & 0x0000ffff);
        switch (property.type)
        {
            case 4:
                propVal = readRtfCompressed(attachBuffer, anchor, property);
                break;
            case 5:
                propVal = this.readTextBytes(attachBuffer, anchor, property);
                break;
            case 261:
                propVal = readStringProperty(attachBuffer, anchor, property);
                break;
            case 517:
                propVal = readRawBytes(attachBuffer, anchor, property);
                break;
            case 768:
                propVal = this.readEmbeddedObject(attachBuffer, anchor, property);
                break;
            default:
                propVal = copyRange(attachBuffer, bstart, bend - bstart);
                break;
        }
        return propVal;
    }

    private byte[] readRtfCompressed(byte[] attachBuffer, int anchor, PropertyType property)
    {
        byte[] propVal;
        int bstart = anchor;
        propVal = copyRange(attachBuffer, bstart, (property.size & 0x0000ffff));
        if (propVal.length == 0 || propVal.length == 1)
        {
            return propVal;
        }
        property.subType = this.readShort(propVal);
        switch (property.subType)
        {
            case 517:
                int rtfStart = 16 + ((int) propVal[8] & 0x000000ff);
                int rtfSize = (property.size & 0x0000ffff) - rtfStart;
                byte[] htmlData = new byte[rtfSize];
                ArrayCopier.copy(Array.boxing(propVal), rtfStart, Array.boxing(htmlData), 0, htmlData.length);
                htmlData =
                    MapiPropertyHelper.concatBytes(htmlData,
                                                                   Encodings.getTextEncoding().getBytes(ResourceStringDecoder.decode(new byte[]{})));
                return htmlData;
            default:
                break;
        }
        return propVal;
    }

    private byte[] readRawBytes(byte[] attachBuffer, int anchor, PropertyType property)
    {
        return readWrappedBytes(attachBuffer, anchor, property.size);
    }

    /** Skips the header whose size is given at offset 6 and returns the rest. */
    private byte[] readWrappedBytes(byte[] attachBuffer, int anchor, int length)
    {
        byte[] abytes;
        int bstart = anchor;
        int bend = anchor + (length & 0x0000ffff);
        int dataStart = bstart + (14 + ((int) attachBuffer[bstart + 6] & 0x000000ff));
        abytes = new byte[bend - dataStart];
        ArrayCopier.copy(Array.boxing(attachBuffer), dataStart, Array.boxing(abytes), 0, abytes.length);
        return abytes;
    }

    private byte[] readTextBytes(byte[] attachBuffer, int anchor, PropertyType property)
    {
        byte[] propVal;
        int bstart = anchor;
        propVal = copyRange(attachBuffer, bstart, (property.size & 0x0000ffff));
        if (propVal.length == 0 || propVal.length == 1)
        {
            return propVal;
        }

        property.subType = this.readShort(propVal);

        switch (property.subType)
        {
            case 261:
                propVal = readAddressList(propVal, 2);
                break;
            case 517:
                propVal = readWrappedBytes(propVal, 2, propVal.length - 2 & 0xffff);
                break;
            default:
                break;
        }
        return propVal;
    }

    private byte[] copyRange(byte[] attachBuffer, int anchor, int length)
    {
        byte[] propVal;
        int bstart = anchor;
        int bend = anchor + (length & 0x0000ffff);
        propVal = new byte[bend - bstart];
        ArrayCopier.copy(Array.boxing(attachBuffer), bstart, Array.boxing(propVal), 0, propVal.length);
        return propVal;
    }

    private byte[] readAddressList(byte[] attachBuffer, int bstart)
    {
        short addrCount = BitConverter.toInt16(attachBuffer, bstart);
        int blen = bstart + 2;
        int bcharLen = blen + addrCount * 2;
        TextBuffer propMb = new TextBuffer();
        try
        {
            for (int i = 0; i < addrCount; i++)
            {
                int len = BitConverter.toInt16(attachBuffer, blen);
                byte[] chunk = new byte[len];
                ArrayCopier.copy(Array.boxing(attachBuffer), bcharLen, Array.boxing(chunk), 0, len);
                if (i > 0)
                {
                    propMb.append(", ");
                }
                propMb.append(Encodings.getTextEncoding().getString(chunk));
                blen += 2;
                bcharLen += len;
            }
        }
        // we can overreach...just return parsed part
        catch (RuntimeException e)
        {

        }
        byte[] propVal;
        if (propMb.getLength() != 0)
        {
            propVal = Encodings.getTextEncoding().getBytes(propMb.toString());
        }
        else
        {
            propVal = new byte[0];
        }
        return propVal;
    }

    private byte[] readStringProperty(byte[] attachBuffer, int anchor, PropertyType property)
    {
        byte[] propVal;
        int bstart = anchor;
        propVal = copyRange(attachBuffer, bstart, (property.size & 0x0000ffff));
        if (propVal.length == 0 || propVal.length == 1)
        {
            return propVal;
        }
        property.subType = this.readShort(propVal);

        switch (property.subType)
        {
            case 0x0005:
                // skip the 2-byte subtype
                propVal = this.copyRange(propVal, 2, (propVal.length - 2));
                break;
            default:
                propVal = this.readAddressList(attachBuffer, anchor);
                break;
        }

        return propVal;
    }

    private byte[] readEmbeddedObject(byte[] attachBuffer, int anchor, PropertyType property)
    {
        byte[] propVal;
        int bstart = anchor;
        int bend = anchor + (property.size & 0x0000ffff);
        int length = bend - bstart;

        if (ResourceStringDecoder.decode(new byte[]{}).equals(property.name))
        {
            this.parseAttachmentHeader(attachBuffer, bstart);
        }

        propVal = new byte[length];
        ArrayCopier.copy(Array.boxing(attachBuffer), bstart, Array.boxing(propVal), 0, propVal.length);
        return propVal;
    }

    /** Reads a property value from the body data, skipping the header of binary types. */
    private byte[] readPayload(byte[] attachBuffer, int anchor, PropertyType property)
    {
        byte[] propVal;
        int bstart = anchor;
        int bend = anchor + (property.size & 0x0000ffff);
        switch (property.type)
        {
            case 517:
                // Skip header
                bstart += 14 + BitConverter.toInt16(attachBuffer, bstart + 6);
                break;
            case 6400:
                bstart += 20;
                break;
            default:
                bstart += 0;
                break;
        }
        propVal = new byte[bend - bstart];
        ArrayCopier.copy(Array.boxing(attachBuffer), bstart, Array.boxing(propVal), 0, propVal.length);

        return propVal;
    }

    /** Reads the attachment header that starts at the given position. */
    private void parseAttachmentHeader(byte[] attachBuffer, int anchor)
    {
        int offset = anchor;
        this.pendingAttachment = new AttachmentInfo();
        if (((int) attachBuffer[offset] & 0x000000ff) != 0x00000003)
        {
            offset += 1;
        }
        offset += 4;
        this.pendingAttachment.blockId = BitConverter.toUInt32(attachBuffer, offset);
        offset += 4;
        this.pendingAttachment.nameLength = (int) attachBuffer[offset] & 0x000000ff;
        this.pendingAttachment.encoding = (int) attachBuffer[anchor + 12] & 0x000000ff;
        this.pendingAttachment.fileSize = BitConverter.toUInt32(attachBuffer, anchor + 18);
        // name read
        byte[] fileNameBytes = new byte[this.pendingAttachment.nameLength];
        ArrayCopier.copy(Array.boxing(attachBuffer), offset + 24 + 6, Array.boxing(fileNameBytes), 0, this.pendingAttachment.nameLength);
        this.pendingAttachment.fileName = Encodings.getFileNameEncoding().getString(fileNameBytes);
    }

    List<PropertyType> properties = new List<>();

    RecordHeader2 table;

    private int offset;

    private int bodyOffset;

    private int baseOffset;

    private AttachmentInfo pendingAttachment;

    private final int limit;

}
