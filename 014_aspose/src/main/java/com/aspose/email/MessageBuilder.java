/*
 * Turns a table of 8-byte property records and their values into a MailMessage. The constructor
 * reads the records from data starting 100 bytes past the layout's data offset, leaving baseOffset
 * just after the last one, where buildMessage begins reading inline values. Other values come from
 * a buffer read from the stream at the header's aligned offset, starting at byte 68. Values of
 * sizes 517 and 6400 are collected as raw bytes in a memory stream; if anything was collected the
 * result is reparsed as EML, otherwise the fields set by applyProperty are returned. A file-info
 * record sets attachmentInfo, which later steps use to pull a referenced data block from the
 * stream.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.internal.io.StreamReader2;
import com.aspose.email.internal.io.StreamWriter2;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

class MessageBuilder
{
    TableHeader header;
    /**
     * Filled by loadProperties in row order; buildMessage consumes values in the same order,
     * advancing offset or position by each record's count.
     */
    List<PropertyRecord> properties = new List<PropertyRecord>();

    /**
     * Maps a record's type name to the case number used in applyProperty's switch.
     */
    private final static DayNameTable propertyIndex = new DayNameTable( 
        StringDecoder.decodeString(new byte[]{}),
        "",
        StringDecoder.decodeString(new byte[]{}),
        StringDecoder.decodeString(new byte[]{}),
        StringDecoder.decodeString(new byte[]{})
    );

    /**
     * Cursor into data: the constructor reads records from it, and buildMessage resets it to
     * baseOffset before reading inline values.
     */
    private int offset;
    /**
     * Cursor into the buffer read at the header's aligned offset, reset to 68 on each build.
     */
    private int position;        
    private int baseOffset; 
    /**
     * Set by readFileInfo while reading a size-768 value, and cleared once its block has been
     * written or no matching block yields data.
     */
    private AttachmentInfo attachmentInfo;
    /**
     * Upper bound, taken as the unsigned low 16 bits of layout.length, for the running size total
     * in loadProperties.
     */
    private final int limit;

    public MessageBuilder(TableHeader header, Layout layout, byte[] data, Dictionary<Integer, ImapTaggedValue> mapInfo)
    {
        this.header = header;
        this.offset = 100 + layout.getDataOffset();
        this.baseOffset = layout.getDataOffset();
        this.limit = layout.length & 0xFFFF;

        // Must run after offset is set, since loadProperties reads the records from that position.
        this.loadProperties(data, mapInfo);
    }

    public final MailMessage buildMessage(byte[] data, StreamReader2 reader, List<RawBlock> data_blocks, ChecksumBlock convert_crc)
    {
        MailMessage _result = new MailMessage();
        _result.setOwner(convert_crc);
        _result.isDraft(false);

        MemoryStream storage = new MemoryStream();
        try
        {
            StreamWriter2 innerStream = new StreamWriter2(storage);
            try
            {
                // When the aligned offset is at or past the end of the stream, no buffer is read
                // and every record that is not read inline is skipped.
                reader.getStream().seek(this.header.alignedOffset, 0);
                byte[] attachmentBuffer = null;

                if (this.header.alignedOffset < reader.getStream().getLength())
                    attachmentBuffer = reader.readBytes((int)this.header.tableSize);

                // Both cursors are reset here, so each call starts reading values from the same
                // places.
                this.position = 68;
                this.offset = this.baseOffset;

                int textBlockCount = 0;

                for (int j = 0; j < this.properties.size(); j++)
                {
                    PropertyRecord record = this.properties.get_Item(j);


                    // Because && binds tighter than ||, the flags == 11 test applies only to the
                    // last type-name comparison; records with flag bit 4 go inline unless their
                    // name is one of the thirteen excluded ones, and complex records always go
                    // inline.
                    if (((record.flags & 4) == 4 
                        && !StringDecoder.decodeString(new byte[]{}).equals(record.typeName)
                        && !StringDecoder.decodeString(new byte[]{}).equals(record.typeName)
                        && !StringDecoder.decodeString(new byte[]{}).equals(record.typeName)
                        && !StringDecoder.decodeString(new byte[]{}).equals(record.typeName)
                        && !StringDecoder.decodeString(new byte[]{}).equals(record.typeName)
                        && !StringDecoder.decodeString(new byte[]{}).equals(record.typeName)
                        && !StringDecoder.decodeString(new byte[]{}).equals(record.typeName)
                        && !StringDecoder.decodeString(new byte[]{}).equals(record.typeName)
                        && !StringDecoder.decodeString(new byte[]{}).equals(record.typeName)
                        && !StringDecoder.decodeString(new byte[]{}).equals(record.typeName)
                        && !StringDecoder.decodeString(new byte[]{}).equals(record.typeName)
                        && !StringDecoder.decodeString(new byte[]{}).equals(record.typeName)
                        && !StringDecoder.decodeString(new byte[]{}).equals(record.typeName)
                    )
                        || (record.isComplex() 
                        || StringDecoder.decodeString(new byte[]{}).equals(record.typeName)
                        || StringDecoder.decodeString(new byte[]{}).equals(record.typeName)
                        || StringDecoder.decodeString(new byte[]{}).equals(record.typeName)
                        || StringDecoder.decodeString(new byte[]{}).equals(record.typeName)
                        || StringDecoder.decodeString(new byte[]{}).equals(record.typeName) && (record.flags == 11)
                        )
                    )
                    {
                        // readPropertyValue may set record.position (size 4) or attachmentInfo
                        // (size 768) as a side effect, so it has to run before the checks below.
                        byte[] w = this.readPropertyValue(data, this.offset, record);

                        // Example: a size-4 value whose first two bytes are 0x02 0x05 gets
                        // position 517 and is written to the stream rather than applied.
                        if (record.size == 517 
                            || record.size == 6400 
                            || record.size == 4 && record.position == 517
                        )
                            innerStream.write(w);
                        else 
                            this.applyProperty(record, w, _result);

                        // The cursor moves by the declared count however many bytes the reader
                        // returned, keeping later records aligned.
                        this.offset += record.count & 0xFFFF;

                        if (record.size == 768 && StringDecoder.decodeString(new byte[]{}).equals(record.typeName)
                            && attachmentInfo != null)
                        {
                            // attachmentInfo was just set by readFileInfo inside
                            // readPropertyValue; a null return also clears it.
                            byte[] attachmentData = this.extractWrappedContent(reader, data_blocks);

                            if (attachmentData != null)
                            {
                                Attachment attachment = new Attachment(new MemoryStream(attachmentData), this.attachmentInfo.name);
                                _result.addAttachment(attachment);
                            }
                        }
                    }
                    else
                    {
                        if (attachmentBuffer != null)
                        {
                            // A runtime failure reading or writing one buffer record is swallowed,
                            // and the loop goes on with the next record.
                            try
                            {
                                // The cursor advances only after a successful read, so a record
                                // whose read throws leaves position where it was for the next
                                // record.
                                byte[] textContent = this.readTrimmedProperty(attachmentBuffer, this.position, record);

                                this.position += record.count & 0xFFFF;

                                if (record.size == 517 || record.size == 6400)
                                {
                                    // With pending file info, the value's trailing name bytes are
                                    // dropped and the referenced block is appended after it.
                                    if (this.attachmentInfo != null)
                                        this.writeWrappedContent(innerStream, reader, textContent, data_blocks);
                                    else
                                        innerStream.write(textContent);
                                }
                                else if (record.size == 256)
                                {
                                    if (StringDecoder.decodeString(new byte[]{}).equals(record.typeName))
                                    {
                                        // Each matching size-256 record replaces the body, so the
                                        // last one wins.
                                        String bodyText = this.extractText(textContent);
                                        textBlockCount++;
                                        _result.setBody(bodyText);
                                    }
                                }
                                else if (StringDecoder.decodeString(new byte[]{}).equals(record.typeName) && record.size != 0x100)
                                {
                                }
                            }
                            catch (RuntimeException ex) { }
                        }
                    }
                }

                // When any raw bytes were collected, the message parsed from them replaces _result
                // entirely, so fields set by applyProperty and attachments added above are
                // discarded.
                if (storage.getLength() != 0)
                {
                    innerStream.flush();
                    // Rewind so loadEml parses from the first collected byte.
                    storage.setPosition(0);

                    EmlLoadOptions options = new EmlLoadOptions();
                    options.setOwner(convert_crc);
                    MailMessage emailMessage = MailMessage.loadEml(storage, options);
                    return emailMessage;
                }

                return _result;
            }
            finally
            {
                if (innerStream != null) innerStream.dispose();
            }
        }
        finally
        {
            if (storage != null) storage.dispose();
        }
    }

    /**
     * Sets one MailMessage field from an inline value, chosen by the lookup result for the
     * record's type name: 0 subject, 1 To list, 2 message id, 3 a header whose name is
     * HeaderNameTable id 10, 4 date; other results do nothing. Text values are decoded as ASCII.
     */
    private void applyProperty(PropertyRecord record, byte[] value, MailMessage message)
    {
        String key = record.getTypeName();

        switch (propertyIndex.lookup(key))
        {
            case 0 : message.setSubject(Encoding.getASCII().decode(value)); break;
            case 1 : message.setTo(MailAddressCollection.to_MailAddressCollection(Encoding.getASCII().decode(value))); break;
            case 2 : message.setMessageId(Encoding.getASCII().decode(value)); break;
            case 3 :
                {
                    MailAddress addr = MailAddress.create(Encoding.getASCII().decode(value), null, true);
                    message.getHeaders().add(HeaderNameTable.getNameById(10), addr);
                }
                break;
            case 4 :
                // Only size-4 values are decoded as dates; a value BinaryDateDecoder rejects
                // leaves the date unset.
                if (record.size == 0x4)
                {
                    try
                    {
                        DateTime time = BinaryDateDecoder.decodeDateTime(value);
                        message.setDateTime(time.Clone().Clone());
                    }
                    catch (RuntimeException ex) { }
                }
                break;
        }
    }

    /**
     * Describes the block referenced by a file-info value; filled by readFileInfo and read by
     * writeWrappedContent and extractWrappedContent.
     */
    private static class AttachmentInfo
    {
        public long objectId;
        public int nameLength;
        public String name;
        public int compressionMethod;
        public long uncompressedSize;
    }

    /**
     * Collects text from entries that start with the byte pair 0x85 0xFF; the signed 16-bit value
     * two bytes after the marker is the entry length, including an 8-byte header. Entry contents
     * are decoded as ASCII and split on NUL, and each non-empty piece becomes one line.
     */
    private String extractText(byte[] textContent)
    {
        TextBuilder buffer = new TextBuilder();

        for (int r = 0; r < textContent.length; r++)
        {
            if (r == textContent.length - 1)
                continue;

            if ((textContent[r] & 0xFF) != 0x85 || (textContent[r + 1] & 0xFF) != 0xff)
                continue;

            short entryLength = (short)BitConverter.toInt16(textContent, r + 2);

            // Scanning stops at a length below 8 or, for any entry not at position 0, at one
            // reaching the end of the array.
            if (entryLength < 8 || r != 0 && (r + entryLength >= textContent.length))
                break;

            byte[] field = new byte[entryLength - 8];

            ArrayUtil.copy(Array.boxing(textContent), r + 8, Array.boxing(field), 0, field.length);

            if (field.length != 0)
            {
                String fieldText = Encoding.getASCII().decode(field);

                for (String part : StringHelper.split(fieldText, (char)0))
                {
                    if (!StringHelper.isNullOrEmpty(part))
                        buffer.appendLine(part);
                }
            }

            // Together with the loop's increment, the next scan starts one byte past the entry: an
            // entry at 0 of length 12 yields bytes 8 to 11, and scanning resumes at 13.
            r += entryLength;
        }

        return buffer.toString();
    }

    /**
     * Reads the first two bytes big-endian, so 0x02 0x05 gives 517.
     */
    private int readUInt16(byte[] data)
    {
        return (short)((short)((short)(data[0] & 0xFF) << 0x08) | (short)(data[1] & 0xFF));
    }

    /**
     * Writes the value without its last nameLength bytes, then appends the body of the first
     * ObjectRecord whose objectId matches. Its block starts at blockIndex times 256 (index 3 gives
     * byte 768), with a 22-byte header holding the 32-bit block size at byte 2.
     */
    private void writeWrappedContent(StreamWriter2 innerStream, StreamReader2 reader, byte[] value, List<RawBlock> dataBlocks)
    {
        innerStream.write(value, 0, value.length - this.attachmentInfo.nameLength);

        for (RawBlock block : dataBlocks)
        {
            if (!TypeHelper.isInstance(block, ObjectRecord.class))
                continue;

            ObjectRecord record = (ObjectRecord)block;
            if (record.objectId == this.attachmentInfo.objectId)
            {
                long offset = record.blockIndex << 8;
                reader.getStream().seek(offset, 0);

                int block_size = BitConverter.toInt32(reader.readBytes(22), 2);
                // An out-of-range size writes nothing from the block.
                if (!this.isBlockSizeValid(reader, offset, block_size, 22))
                    break;
                byte[] data_ = reader.readBytes(block_size - 22);
                innerStream.write(data_);
                break;
            }
        }
    
        // Cleared whether or not a block was found, so the next value is written as it is.
        this.attachmentInfo = null;
    }

    /**
     * Finds the ObjectRecord matching attachmentInfo.objectId and reads its block by
     * compressionMethod: 0 is plain after a 22-byte header, 1 is compressed after 22 plus 65
     * header bytes, 2 is plain after a 32-byte header.
     */
    private byte[] extractWrappedContent(StreamReader2 reader, List<RawBlock> dataBlocks)
    {
        for (RawBlock block : dataBlocks)
        {
            if (!TypeHelper.isInstance(block, ObjectRecord.class))
                continue;

            ObjectRecord record = (ObjectRecord)block;

            if (record.objectId != this.attachmentInfo.objectId)
                continue;

            long offset = record.blockIndex << 8;
            reader.getStream().seek(offset, 0);

            // on success the attachment info stays set, the caller still reads its name
            switch (this.attachmentInfo.compressionMethod)
            {
                case 0 :
                    {
                        int block_size = BitConverter.toInt32(reader.readBytes(22), 2);
                        if (!this.isBlockSizeValid(reader, offset, block_size, 22))
                            break;
                        return reader.readBytes(block_size - 22);
                    }
                case 1 :
                    {
                        int block_size = BitConverter.toInt32(reader.readBytes(22), 2);
                        if (!this.isBlockSizeValid(reader, offset, block_size, 22 + 65))
                            break;
                        reader.readBytes(65);
                        byte[] compressedData = reader.readBytes(block_size - 22 - 65);

                        // Sizes above Integer.MAX_VALUE cannot be allocated as an array, so the
                        // compressed bytes are returned unchanged; a decompression failure does
                        // the same.
                        if (this.attachmentInfo.uncompressedSize > Integer.MAX_VALUE)
                            return compressedData;

                        byte[] data_ = new byte[(int)this.attachmentInfo.uncompressedSize];
                        try
                        {
                            LzDecoder.decompress(compressedData, compressedData.length & 0xFFFFFFFFL, data_, this.attachmentInfo.uncompressedSize, 0L);
                            return data_;
                        }
                        catch (RuntimeException ex)
                        {
                            return compressedData;
                        }
                    }
                case 2 :
                    {
                        int block_size = BitConverter.toInt32(reader.readBytes(32), 2);
                        if (!this.isBlockSizeValid(reader, offset, block_size, 32))
                            break;
                        return reader.readBytes(block_size - 32);
                    }
            }

        }

        // Reached only when no matching block produced data.
        this.attachmentInfo = null;

        return null;
    }

    /**
     * Accepts a size that covers the header and fits in the stream from blockOffset on; a
     * 4096-byte stream and offset 3840 allow at most 256.
     */
    private boolean isBlockSizeValid(StreamReader2 reader, long blockOffset, int blockSize, int headerSize)
    {
        return blockSize >= headerSize && blockSize <= reader.getStream().getLength() - blockOffset;
    }

    /**
     * Reads rowCount records of 8 bytes each from offset, keeping a running total that starts at
     * 100 and adds 8 per record, plus count for complex records. Once the total reaches limit, the
     * loop removes entry i - 1, steps offset back one record and stops. With limit 128, three
     * simple records bring the total to 124; a fourth gives 132, so entry 2 is removed and the
     * fourth is not added.
     */
    private void loadProperties(byte[] data, Dictionary<Integer, ImapTaggedValue> mapInfo)
    {
        int totalSize = 100;
        for (int i = 0; i < (this.header.rowCount & 0xFFFF); i++)
        {
            // Copies the 8 record bytes at offset into a new array for PropertyRecord.
            byte[] rawValue = BitConverter.getBytesUInt64(BitConverter.toUInt64(data, this.offset));

            try
            {
                PropertyRecord prop = new PropertyRecord(rawValue, mapInfo);

                totalSize += (prop.isComplex()) ? 0x8 + (prop.count & 0xFFFF) : 0x8;

                if (totalSize >= this.limit)
                {   
                    properties.removeAt(i - 1);
                    this.offset -= 0x8;
                    this.baseOffset = this.offset;
                    break;
                }

                properties.addItem(prop);
                this.offset += 0x8;
                // baseOffset tracks the end of the records, where inline values begin.
                this.baseOffset = this.offset;
            }
            catch (InvalidOperationException ex)
            {
            } 
        }
    }

    /**
     * Reads count bytes (unsigned 16-bit) from offset, choosing a reader by the record's size
     * code; unknown sizes are copied raw.
     */
    private byte[] readPropertyValue(byte[] parentData, int offset, PropertyRecord property)
    {
        int start = offset;
        int end = offset + (property.count & 0xFFFF);
        byte[] w = null;

        switch (property.size)
        {
            case 5 :
                w = readCompressedProperty(parentData, offset, property);
                break;
            case 261 :
                w = readMultiValue(parentData, offset, property);
                break;
            case 4 :
                w = readBinaryProperty(parentData, offset, property);
                break;
            case 517 :
                w = readEmbeddedValue(parentData, offset, property);
                break;
            case 768 :
                w = readSecurityProperty(parentData, offset, property);
                break;
            default :
                w = new byte[end - start];
                ArrayUtil.copy(Array.boxing(parentData), start, Array.boxing(w), 0, w.length);
                break;
        }
        return w;
    }

    /**
     * Copies the value and, when it has at least two bytes, stores its leading big-endian 16-bit
     * code in property.position. For code 517 the result skips 16 bytes plus the byte at index 8
     * and gets a fixed decoded suffix appended.
     */
    private byte[] readBinaryProperty(byte[] parentData, int offset, PropertyRecord property)
    {
        int start = offset;
        int end = offset + (property.count & 0xFFFF);
        byte[] w = new byte[end - start];

        ArrayUtil.copy(Array.boxing(parentData), start, Array.boxing(w), 0, w.length);

        if (w.length != 0 && w.length != 1) 
        { 
            property.position = this.readUInt16(w); 

            switch (property.position)
            {
                case 517 :
                    {
                        int dataStart = 16 + (w[8] & 0xFF);
                        byte[] body = new byte[(property.count & 0xFFFF) - dataStart];
                        ArrayUtil.copy(Array.boxing(w), dataStart, Array.boxing(body), 0, body.length);
                        w = ByteArrayHelper.concat(body, Encoding.getASCII().encode(StringDecoder.decodeString(new byte[]{})));
                    }
                    break;
            }
        }

        return w;
    }

    private byte[] readEmbeddedValue(byte[] parentData, int offset, PropertyRecord property)
    {
        return this.readSubrange(parentData, offset, property.count);
    }

    /**
     * Skips a header of 14 bytes plus the byte at start + 6, and returns up to the end given by
     * count; offset 0, count 40 and a byte value of 4 give bytes 18 to 39.
     */
    private byte[] readSubrange(byte[] parentData, int offset, int count)
    {
        int start = offset;
        int end = offset + (count & 0xFFFF);
        start = start + (14 + (parentData[start + 6] & 0xFF));
        byte[] w = new byte[end - start];
        ArrayUtil.copy(Array.boxing(parentData), start, Array.boxing(w), 0, w.length);
        return w;
    }

    /**
     * Branches on the leading code: 517 trims an embedded header from the rest, 261 decodes the
     * rest as a string list, and anything else returns the copy.
     */
    private byte[] readCompressedProperty(byte[] parentData, int offset, PropertyRecord property)
    {
        int start = offset;
        int end = offset + (property.count & 0xFFFF);
        byte[] d = new byte[end - start];

        ArrayUtil.copy(Array.boxing(parentData), start, Array.boxing(d), 0, d.length);

        if (d.length != 0 && d.length != 1) 
        { 
            property.position = this.readUInt16(d); 
            switch (property.position)
            {
                case 517 :
                    return this.readSubrange(d, 2, (d.length - 2) & 0xFFFF);
                case 261 :
                    return this.readStringList(d, 2);
            }
        }

        return d;
    }

    private byte[] readRange(byte[] parentData, int offset, int count)
    {
        int start = offset;
        int end = offset + (count & 0xFFFF);
        byte[] d = new byte[end - start];

        ArrayUtil.copy(Array.boxing(parentData), start, Array.boxing(d), 0, d.length);

        return d;
    }
    /**
     * Reads a 16-bit entry count, then that many 16-bit lengths, and takes the strings packed
     * after that table, joined with a comma and space; count 2, lengths 3 and 2 and bytes abcde
     * give abc, de. A read past the end keeps the strings decoded so far, and no strings give a
     * zero-length array.
     */
    private byte[] readStringList(byte[] parentData, int offset)
    {
        int v = BitConverter.toInt16(parentData, offset); offset += 2;
        int dataOffset = offset + v * 2;
        TextBuilder w = new TextBuilder();
        try
        {
            for (int i = 0; i < v; i++)
            {
                int len = BitConverter.toInt16(parentData, offset);
                byte[] task = new byte[len];
                ArrayUtil.copy(Array.boxing(parentData), dataOffset, Array.boxing(task), 0, len);
                if (i > 0) { w.append(", "); }
                String decoded = Encoding.getASCII().decode(task);
                w.append(decoded);
                offset += 2;
                dataOffset += len;
            }
        }
        catch (RuntimeException ex) { }

        byte[] result;
        if (w.length() != 0) result = Encoding.getASCII().encode(w.toString());
        else result = new byte[0];

        return result;
    }

    /**
     * Code 5 returns the bytes after the code; any other code reads parentData from offset as a
     * string list, so the same two bytes then serve as the entry count.
     */
    private byte[] readMultiValue(byte[] parentData, int offset, PropertyRecord property)
    {
        int start = offset;
        int end = offset + (property.count & 0xFFFF);
        byte[] w = new byte[end - start];

        ArrayUtil.copy(Array.boxing(parentData), start, Array.boxing(w), 0, w.length);

        if (w.length != 0 && w.length != 1) 
        { 
            property.position = this.readUInt16(w); 
            switch (property.position)
            {
                case 5 :
                    return this.readRange(w, 2, (w.length - 2) & 0xFFFF);
                default :
                    return readStringList(parentData, offset);
            }
        }

        return w;
    }

    /**
     * For one type name this also fills attachmentInfo through readFileInfo before the raw bytes
     * are returned.
     */
    private byte[] readSecurityProperty(byte[] parentData, int offset, PropertyRecord property)
    {
        int start = offset;
        int end = offset + (property.count & 0xFFFF);
        
        if (StringDecoder.decodeString(new byte[]{}).equals(property.typeName))
            this.readFileInfo(parentData, offset);

        byte[] d = new byte[end - start];
        ArrayUtil.copy(Array.boxing(parentData), start, Array.boxing(d), 0, d.length);

        return d;
    }

    /**
     * Trims buffer values: size 517 skips 14 bytes plus the 16-bit value at start + 6, size 6400
     * skips 20 bytes, and others are copied whole.
     */
    private byte[] readTrimmedProperty(byte[] parentData, int offset, PropertyRecord property)
    {
        int start = offset;
        int end = offset + (property.count & 0xFFFF);

        switch (property.size)
        {
            case 517 :
                start = start + 14 + (int)BitConverter.toInt16(parentData, start + 6);
                break;
            case 6400 :
                start = start + 20;
                break;
        }

        byte[] w = new byte[end - start];
        ArrayUtil.copy(Array.boxing(parentData), start, Array.boxing(w), 0, w.length);
        return w;
    }

    /**
     * If the first byte is 3, the object id sits at offset + 4, the name length at offset + 8 and
     * the UTF-8 name at offset + 38; any other first byte shifts all three by one. The compression
     * method at offset + 12 and the uncompressed size at offset + 18 do not shift.
     */
    private void readFileInfo(byte[] parentData, int offset)
    {
        this.attachmentInfo = new AttachmentInfo();

        int pos = offset;

        if ((parentData[pos] & 0xFF) != 0x3)
            pos++;

        pos += 4;

        this.attachmentInfo.objectId = BitConverter.toUInt32(parentData, pos);

        pos += 4;

        this.attachmentInfo.nameLength = (int)(parentData[pos] & 0xFF);

        this.attachmentInfo.compressionMethod = (int)(parentData[offset + 12] & 0xFF);

        this.attachmentInfo.uncompressedSize = BitConverter.toUInt32(parentData, offset + 18);

        byte[] name_ = new byte[this.attachmentInfo.nameLength];

        pos += 30;

        ArrayUtil.copy(Array.boxing(parentData), pos, Array.boxing(name_), 0, this.attachmentInfo.nameLength);

        this.attachmentInfo.name = Encoding.getUTF8().decode(name_);
    }
}
