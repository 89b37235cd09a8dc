/*
 * Converts a property record table into a MailMessage. The constructor parses eight-byte record
 * descriptors starting 100 bytes past the given location. toMailMessage then walks them in order
 * and reads each value either from messageData at a running offset or from a raw section stored
 * after header.computedSize. Values of kinds 517 and 6400 are written into an in-memory stream;
 * other recognised values set the subject, recipients, message id, sender, date or body.
 * Attachment records look up chunk blocks at blockIndex × 256, and a non-empty stream is parsed as
 * EML and returned instead.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

class TnefMessageReader {
    FileHeader header;

    /**
     * Descriptors are kept in table order, and toMailMessage reads their values back to back in
     * this same order, so the position of each value depends on all earlier entries.
     */
    List<PropertyEntry2> records = new List<PropertyEntry2>();

    public TnefMessageReader(FileHeader header, RecordLocation loc, byte[] rawData, Dictionary<Integer, CodedValue> rawCodedValues)
    {
        this.header = header;
        // Descriptors start 100 bytes into the location. readRecords advances offset and leaves
        // baseOffset at the end of the descriptor table.
        this.offset = 100 + loc.getOffset();
        this.baseOffset = loc.getOffset();
        // Only the low 16 bits of the size bound the table; readRecords stops when its running
        // total, which starts at 100, reaches this value.
        this.limit = loc.size & 0xFFFF;
        readRecords(rawData, rawCodedValues);
    }

    public final MailMessage toMailMessage(byte[] messageData, BinaryReader rawData, List<DataBlock> blocks, SignedPayload signedPayload)
    {
        MailMessage result = new MailMessage();
        result.applyOptions(signedPayload);
        result.isDraft(false);
        MemoryStream mailMessage = null;
        try {
            mailMessage = new MemoryStream();
            BinaryWriter writer = null;
            try {
                writer = new BinaryWriter(mailMessage);
                // Bytes past header.computedSize form a second raw section that holds values for
                // records not read from messageData.
                rawData.getStream().seek(this.header.computedSize, 0);
                byte[] rawRtfBody = null;
                // This section is read only when the stream is longer than computedSize, and its
                // length comes from header.sizeHigh, not from the stream.
                if (this.header.computedSize < rawData.getStream().getLength()) {
                    rawRtfBody = rawData.readBytes((int)this.header.sizeHigh);
                }
                // Values in the raw section are read from byte 68 onward.
                this.bodyOffset = 68;
                // Value data in messageData starts right after the descriptor table, where
                // readRecords left baseOffset.
                this.offset = this.baseOffset;
                int lin = 0;
                for (int i = 0; i < this.records.size(); i++) {
                    PropertyEntry2 entry = this.records.get_Item(i);
                    // Because && binds tighter than ||, a record is read from messageData when
                    // flag bit 4 is set and its name is none of the thirteen excluded names, or
                    // when it is extended, or when its name is one of the four listed names, or
                    // when it has the last name and flags exactly 11.
                    if ((entry.flags & 4) == 4 && !StringDecoder.decode(new byte[]{}).equals(entry.name)
                            && !StringDecoder.decode(new byte[]{}).equals(entry.name)
                            && !StringDecoder.decode(new byte[]{}).equals(entry.name)
                            && !StringDecoder.decode(new byte[]{}).equals(entry.name)
                            && !StringDecoder.decode(new byte[]{}).equals(entry.name)
                            && !StringDecoder.decode(new byte[]{}).equals(entry.name)
                            && !StringDecoder.decode(new byte[]{}).equals(entry.name)
                            && !StringDecoder.decode(new byte[]{}).equals(entry.name)
                            && !StringDecoder.decode(new byte[]{}).equals(entry.name)
                            && !StringDecoder.decode(new byte[]{}).equals(entry.name)
                            && !StringDecoder.decode(new byte[]{}).equals(entry.name)
                            && !StringDecoder.decode(new byte[]{}).equals(entry.name)
                            && !StringDecoder.decode(new byte[]{}).equals(entry.name)
                            || entry.isExtended()
                            || StringDecoder.decode(new byte[]{}).equals(entry.name)
                            || StringDecoder.decode(new byte[]{}).equals(entry.name)
                            || StringDecoder.decode(new byte[]{}).equals(entry.name)
                            || StringDecoder.decode(new byte[]{}).equals(entry.name)
                            || StringDecoder.decode(new byte[]{}).equals(entry.name) && entry.flags == 11) {
                        // Each value spans the low 16 bits of entry.type bytes at the running
                        // offset. Extraction may also set entry.count or pendingAttachment.
                        byte[] data = extractRecordData(messageData, offset, entry);
                        // entry.count is filled during the extraction above, so this test must
                        // follow it. A kind-4 value whose leading word is 517 is streamed just
                        // like kinds 517 and 6400.
                        if (entry.kind == 517 || entry.kind == 6400 || (entry.kind == 4 && entry.count == 517))
                            writer.write(data);
                        else
                            applyProperty(entry, data, result);

                        // The offset moves by the value length whatever the kind, so the values in
                        // messageData are contiguous.
                        offset += entry.type & 0xFFFF;
                        // pendingAttachment is set when extractBodyData ran readAttachmentInfo for
                        // this same record.
                        if (entry.kind == 768 && StringDecoder.decode(new byte[]{}).equals(entry.name) && pendingAttachment != null) {
                            byte[] attachmentData = readAttachmentData(rawData, blocks);
                            if (attachmentData != null)
                                result.addAttachment(new Attachment(new MemoryStream(attachmentData), pendingAttachment.name));
                        }
                    }
                    else if (rawRtfBody != null)
                        try {
                            // Records that fail the test above are read from the raw section, or
                            // skipped with neither offset moving when there is no raw section;
                            // extractPlainData strips the kind 517 and 6400 headers.
                            byte[] rawValue = extractPlainData(rawRtfBody, this.bodyOffset, entry);
                            // If extraction throws, this line is not reached, so the next record
                            // reads from the same raw position.
                            this.bodyOffset += entry.type & 0xFFFF;

                            if (entry.kind == 517 || entry.kind == 6400)
                            {
                                // writeLinkedBlock clears pendingAttachment, so only the first
                                // content value after each attachment record gets chunk data
                                // appended.
                                if (pendingAttachment != null)
                                    writeLinkedBlock(writer, rawData, rawValue, blocks);
                                else
                                    writer.write(rawValue);
                            }
                            else if (entry.kind == 256)
                            {
                                // Body text comes from kind-256 values with this name; a later one
                                // replaces an earlier one.
                                if (StringDecoder.decode(new byte[]{}).equals(entry.name))
                                {
                                    String text = extractText(rawValue);
                                    lin++;
                                    result.setBody(text);
                                }
                            }
                            else if (StringDecoder.decode(new byte[]{}).equals(entry.name) && entry.kind != 256)
                            {
                            }
                        }
                        catch (RuntimeException exception) {
                        }
                }

                // Any streamed content wins: the message is rebuilt from it as EML, and the
                // properties applied so far are discarded. Flushing and rewinding first lets
                // loadEml read from position 0.
                if (mailMessage.getLength() != 0) {
                    writer.flush();
                    mailMessage.setPosition(0);
                    EmlLoadOptions rms = new EmlLoadOptions();
                    rms.setSettings(signedPayload);
                    result = MailMessage.loadEml(mailMessage, rms);
                }

            }
            finally {
                if (writer != null)
                    writer.dispose();
            }

        }
        finally {
            if (mailMessage != null)
                mailMessage.dispose();
        }

        return result;
    }

    /**
     * Maps the record's type name to a message field through its position in propertyNames; a
     * position outside 0 to 4 changes nothing. Text values are decoded with the text encoding.
     */
    private void applyProperty(PropertyEntry2 entry, byte[] entryData, MailMessage outMessage)
    {
        String key = entry.getTypeName();
        switch (propertyNames.indexOf(key))
        {
            case 0:
                outMessage.setSubject(TextEncoding.forText().getString(entryData));
                break;
            case 1:
                outMessage.setTo(MailAddressCollection.to_MailAddressCollection(TextEncoding.forText().getString(entryData)));
                break;
            case 2:
                outMessage.setMessageId(TextEncoding.forText().getString(entryData));
                break;
            case 3: {
                MailAddress from = MailAddress.createAddress(TextEncoding.forText().getString(entryData), null, true);
                outMessage.getHeaders().addAddress(KnownHeaders.nameOf(10), from);
                break;
            }
            case 4 : {
                // Dates are taken only from kind-4 records, and a value that JulianDateConverter
                // cannot convert leaves the date as it was.
                if (entry.kind == 4) {
                    try {
                        outMessage.setDateTime(JulianDateConverter.fromJulian(entryData).Clone().Clone());
                    }
                    catch (RuntimeException ex) {
                        // Ignore dates with wrong values.
                    }
                }
            }
                break;
        }
    }

    // Collects the text of blocks tagged with 0x85 0xFF.
    private String extractText(byte[] blockData)
    {
        int pos = 0;
        TextBuilder sb = new TextBuilder();

        while (pos < blockData.length) {
            // A tag needs two bytes, so the last byte alone cannot start a block.
            if (pos == blockData.length - 1)
                break;

            byte current = blockData[pos];
            int next = (int) blockData[pos + 1];
            if ((current & 0xFF) == 0x85 && (next & 0xFF) == 0xFF) {
                final int HEADER_SIZE = 8;
                // The 16-bit length covers the whole block, including its 8-byte header. For a
                // block at 0 with length 20, bytes 8 to 19 are copied.
                int length = BitConverter.toInt16(blockData, pos + 2);
                // Later blocks must also end before the last byte of the buffer; the first block
                // is exempt from that bound.
                if (length < HEADER_SIZE || (pos != 0 && pos + length >= blockData.length)) {
                    // Malformed block: abort text extraction.
                    break;
                }

                byte[] lineBuffer = new byte[length - HEADER_SIZE];
                ArrayCopier.copy(Array.boxing(blockData), pos + HEADER_SIZE, Array.boxing(lineBuffer), 0, lineBuffer.length);

                if (lineBuffer.length != 0)
                {
                    // Text is split on NUL characters and empty pieces are dropped; each remaining
                    // piece becomes one line.
                    String[] lines = StringHelper.split(TextEncoding.forText().getString(lineBuffer), '\0');

                    for(String line : lines) {
                        if (!StringHelper.isNullOrEmpty(line))
                            sb.appendLine(line);
                    }
                }

                pos = pos + length;
            }
            // After a block this adds one more byte, so a block at 0 of length 20 resumes scanning
            // at 21; otherwise the scan steps one byte.
            pos += 1;
        }

        return sb.toString();
    }

    /**
     * Filled by readAttachmentInfo. id is matched against ChunkEntry.id, nameLength bytes are
     * trimmed from the end of linked content, renderMode selects the chunk header layout, and size
     * is the expanded length for mode 1.
     */
    private static class AttachmentInfo
    {
        public long id;

        public int nameLength;
        public String name;

        public int renderMode;

        public long size;
    }

    /**
     * Reads buffer[0] as the high byte and buffer[1] as the low byte, so {0x02, 0x05} gives 0x0205
     * = 517. The short cast makes results from 0x8000 upward negative.
     */
    private int readUInt16(byte[] buffer)
    {
        return (short)((short)((short)buffer[0] & 0xFF) << 8 | (short)((short)buffer[1] & 0xFF));
    }

    /**
     * Writes the content minus its trailing nameLength bytes, then appends the body of the first
     * ChunkEntry whose id matches pendingAttachment. It requires pendingAttachment to be set and
     * clears it on every path.
     */
    private void writeLinkedBlock(BinaryWriter writer, BinaryReader rawData, byte[] data, List<DataBlock> blocks)
    {
        writer.writeRange(data, 0, data.length - pendingAttachment.nameLength);
        for ( int b = 0; b < blocks.size(); b++) {
            DataBlock block = blocks.get_Item(b);
            if (!TypeHelper.isInstanceOf(block, ChunkEntry.class))
                continue;

            ChunkEntry index = (ChunkEntry)block;
            if (index.id == pendingAttachment.id) {
                // Chunks sit at blockIndex × 256, so blockIndex 3 gives stream offset 768.
                long offset = index.blockIndex << 8;
                rawData.getStream().seek(offset, 0);
                byte[] buffer = rawData.readBytes(22);
                // The 32-bit value at header byte 2 is the chunk's total size including the
                // 22-byte header, so a size of 100 writes 78 bytes.
                int size = BitConverter.toInt32(buffer, 2);
                if (!isBlockSizeValid(rawData, offset, size, 22))
                    break;
                byte[] attachmentData = rawData.readBytes(size - 22);
                writer.write(attachmentData);
                break;
            }
        }

        pendingAttachment = null;
    }

    /**
     * Returns the body of the first ChunkEntry with the pending id, read according to renderMode.
     * A chunk with an unknown mode is passed over and the search continues; a matching chunk that
     * fails its size check yields null. pendingAttachment is cleared only when the loop ends
     * without returning.
     */
    private byte[] readAttachmentData(BinaryReader rawData, List<DataBlock> blocks)
    {
        for (int b = 0; b < blocks.size(); b++) {
            DataBlock block = blocks.get_Item(b);
            byte[] data = null;
            if (TypeHelper.isInstanceOf(block, ChunkEntry.class)) {
                ChunkEntry index = (ChunkEntry)block;
                if (index.id == pendingAttachment.id) {
                    long offset = index.blockIndex << 8;
                    rawData.getStream().seek(offset, 0);
                    byte[] buffer;
                    int size;

                    switch (pendingAttachment.renderMode) {
                        case 0:
                            buffer = rawData.readBytes(22); // Read the block header
                            size = BitConverter.toInt32(buffer, 2);
                            if (!isBlockSizeValid(rawData, offset, size, 22))
                                break;

                            data = rawData.readBytes(size - 22);
                            break;
                        case 1:
                            buffer = rawData.readBytes(22); // Read the block header
                            int totalSize = BitConverter.toInt32(buffer, 2);
                            // Mode 1 has a 22-byte header followed by 65 more bytes that are
                            // skipped, so the size must cover both.
                            if (!isBlockSizeValid(rawData, offset, totalSize, 22 + 65))
                                break;

                            rawData.readBytes(65);

                            byte[] compressedData = rawData.readBytes(totalSize - 22 - 65);
                            // A size that cannot index an int-sized array returns the compressed
                            // bytes as they are.
                            if (pendingAttachment.size < 0 || pendingAttachment.size > Integer.MAX_VALUE) {
                                data = compressedData;
                                break;
                            }
                            byte[] outData = new byte[(int)pendingAttachment.size];
                            try {
                                LzDecompressor.decompress(compressedData, compressedData.length & 0xFFFFFFFFL, outData, pendingAttachment.size, 0L);
                                data = outData;
                            }
                            catch (RuntimeException exception) {
                                data = compressedData; // If decompression fails return the compressed data.
                            }
                            break;
                        case 2:
                            buffer = rawData.readBytes(32); // Read the block header
                            // Mode 2 uses a 32-byte header with the total size at byte 2, so a
                            // size of 100 yields 68 bytes.
                            size = BitConverter.toInt32(buffer, 2);
                            if (!isBlockSizeValid(rawData, offset, size, 32))
                                break;
                            data = rawData.readBytes(size - 32);
                            break;
                        default:
                            continue;
                    }
                    return data;
                }
            }
        }

        pendingAttachment = null;
        return null;
    }

    /**
     * The size must cover the header and the chunk must end within the stream; offset 768 with
     * size 100 fails when the stream is 860 bytes long.
     */
    private static boolean isBlockSizeValid(BinaryReader rawData, long offset, int size, int headerSize)
    {
        return size >= headerSize && offset + size <= rawData.getStream().getLength();
    }

    /**
     * Links an attachment record to the content that follows it: readAttachmentInfo sets it while
     * a value is being extracted, and the chunk readers consume it.
     */
    private AttachmentInfo pendingAttachment;
    /**
     * During construction, this is the position of the next descriptor in the constructor's
     * rawData; during toMailMessage, it is the position of the next value in messageData.
     */
    private int offset;
    private int bodyOffset;
    private int baseOffset;
    private final int limit;

    /**
     * Parses up to header.bitLength (low 16 bits) descriptors of eight bytes each. boundry starts
     * at 100 and grows by 8 per descriptor, plus the value length for extended ones.
     */
    private void readRecords(byte[] rawData, Dictionary<Integer, CodedValue> rawCodedValues)
    {
        int boundry = 100;
        for (int i = 0; i < (this.header.bitLength & 0xFFFF); i++) {
            // The eight bytes at offset are read as a UInt64 and turned back into a byte array for
            // PropertyEntry2.
            byte[] buffer = BitConverter.getBytesUInt64(BitConverter.toUInt64(rawData, offset));
            try {
                PropertyEntry2 entry = new PropertyEntry2(buffer, rawCodedValues);
                if (entry.isExtended())
                    boundry += 8 + (int)(entry.type & 0xFFFF);
                else
                    boundry += 8;
                // Reaching limit ends the table early: the record at index i - 1 is removed, this
                // entry is not added, and offset and baseOffset step back one descriptor.
                if (boundry >= limit) {
                    // This is the last record.
                    records.removeAt(i - 1);
                    offset -= 8;
                    baseOffset = offset;
                    return;
                }

                records.addItem(entry);
                offset += 8;
                baseOffset = offset;
            }
            catch (InvalidOperationException exception) {
            }
        }
    }

    /**
     * Chooses how to read a value by its kind. Each variant starts at offset and spans the low 16
     * bits of entry.type, and the default case returns that slice unchanged.
     */
    private byte[] extractRecordData(byte[] rawData, int offset, PropertyEntry2 entry)
    {
        switch (entry.kind)
        {
            default: {
                int s = offset;
                int e = offset + (int)(entry.type & 0xFFFF);
                byte[] buffer = new byte[e - s];
                ArrayCopier.copy(Array.boxing(rawData), s, Array.boxing(buffer), 0, buffer.length);
                return buffer;
            }

            case 4:
                return extractBinaryData(rawData, offset, entry);

            case 261:
                return extractMultiData(rawData, offset, entry);

            case 5:
                return extractStructuredData(rawData, offset, entry);

            case 768:
                return extractBodyData(rawData, offset, entry);

            case 517:
                return extractNestedData(rawData, offset, entry);
        }
    }

    private byte[] extractBinaryData(byte[] rawData, int offset, PropertyEntry2 entry)
    {
        int s = offset;
        int e = offset + (int)(entry.type & 0xFFFF);
        byte[] buffer = new byte[e - s];
        ArrayCopier.copy(Array.boxing(rawData), s, Array.boxing(buffer), 0, buffer.length);
        // Slices of 0 or 1 byte cannot hold the leading two-byte word, so they are returned as
        // they are.
        if (!(buffer.length != 0 && buffer.length != 1)) {
            return buffer;
        }

        entry.count = readUInt16(buffer);
        switch (entry.count)
        {
            case 517:
            {
                // The payload starts 16 bytes plus the length byte at index 8 into the slice. With
                // buffer[8] = 10 and a 100-byte slice, bytes 26 to 99 are kept and a text-encoded
                // StringDecoder constant is appended.
                int pos = 16 + ((int)buffer[8] & 0xFF);
                byte[] blockData = new byte[(entry.type & 0xFFFF) - pos];
                ArrayCopier.copy(Array.boxing(buffer), pos, Array.boxing(blockData), 0, blockData.length);
                return MapiPropertyUtils.concat(blockData, TextEncoding.forText().getBytes(StringDecoder.decode(new byte[]{})));
            }
            default:
                return buffer;
        }
    }

    private byte[] extractNestedData(byte[] rawData, int offset, PropertyEntry2 entry)
    {
        return extractPrefixedData(rawData, offset, entry.type);
    }


    /**
     * Skips 14 bytes plus the length byte at s + 6 and keeps the rest up to the end of the value.
     * For example, offset 200, type 60 and rawData[206] = 8 give bytes 222 to 259, 38 bytes in
     * all.
     */
    private byte[] extractPrefixedData(byte[] rawData, int offset, int type)
    {
        int s = offset;
        int e = offset + (int)(type & 0xFFFF);
        int pos = s + 14 + ((int)rawData[s + 6] & 0xFF);
        byte[] buffer = new byte[e - pos];
        ArrayCopier.copy(Array.boxing(rawData), pos, Array.boxing(buffer), 0, buffer.length);
        return buffer;
    }

    private byte[] extractStructuredData(byte[] rawData, int offset, PropertyEntry2 entry) {
        int s = offset;
        int e = offset + (int)(entry.type & 0xFFFF);
        byte[] buffer = new byte[e - s];
        ArrayCopier.copy(Array.boxing(rawData), s, Array.boxing(buffer), 0, buffer.length);
        if (!(buffer.length != 0 && buffer.length != 1)) {
            return buffer;
        }

        entry.count = readUInt16(buffer);
        byte[] data;
        // Leading word 261 means a string list follows it; 517 means a prefixed payload fills the
        // rest of the slice, which ends at buffer.length because the offset is 2 and the length is
        // buffer.length - 2.
        switch (entry.count) {
            case 261 : data = readStringList(buffer, 2); break;
            case 517 : data = extractPrefixedData(buffer, 2, ((buffer.length - 2) & 0xFFFF)); break;
            default : data = buffer; break;
        }
        return data;
    }

    private byte[] extractMultiData(byte[] rawData, int offset, PropertyEntry2 entry)
    {
        int s = offset;
        int e = offset + (int)(entry.type & 0xFFFF);
        byte[] buffer = new byte[e - s];
        ArrayCopier.copy(Array.boxing(rawData), s, Array.boxing(buffer), 0, buffer.length);
        if (!(buffer.length != 0 && buffer.length != 1)) {
            return buffer;
        }

        entry.count = readUInt16(buffer);

        byte[] data = null;
        // Leading word 5 returns the bytes after it. Any other word parses a string list from the
        // original offset, so the string count comes from the same two bytes that set entry.count.
        switch (entry.count) {
            case 5:
                data = copyRange(buffer, 2, ((buffer.length - 2) & 0xFFFF));
                break;
            default:
                data = readStringList(rawData, offset);
                break;
        }

        return data;
    }

    private byte[] extractBodyData(byte[] rawData, int offset, PropertyEntry2 entry)
    {
        byte[] data = null;

        int s = offset;
        int e = offset + (int)(entry.type & 0xFFFF);
        // For this name the value also describes an attachment, so pendingAttachment is stored
        // before the slice is returned; toMailMessage checks it right after.
        if (StringDecoder.decode(new byte[]{}).equals(entry.name)) {
            readAttachmentInfo(rawData, offset);
        }

        byte[] buffer = new byte[e - s];
        ArrayCopier.copy(Array.boxing(rawData), s, Array.boxing(buffer), 0, buffer.length);
        data = buffer;
        return data;
    }

    private byte[] extractPlainData(byte[] rawData, int offset, PropertyEntry2 entry)
    {
        byte[] data = null;

        int s = offset;
        int e = offset + (int)(entry.type & 0xFFFF);
        // Kind 517 skips 14 bytes plus the 16-bit length at s + 6, and kind 6400 skips a 20-byte
        // header. The end stays fixed, so a 50-byte kind-6400 value yields 30 bytes.
        switch (entry.kind)
        {
            case 517:
                int attachmentEntryLength = BitConverter.toInt16(rawData, s + 6);
                s += 14 + attachmentEntryLength;
                break;
            case 6400:
                s += 20;
                break;
        }

        data = new byte[e - s];
        ArrayCopier.copy(Array.boxing(rawData), s, Array.boxing(data), 0, data.length);

        return data;
    }

    private void readAttachmentInfo(byte[] rawData, int offset)
    {
        // Find attachment length, type and flags and chunk id. Store this info for later use.
        pendingAttachment = new AttachmentInfo();
        int pos = offset;
        // A leading 0x03 byte moves the fields one byte closer: with it, id is at offset + 4,
        // nameLength at offset + 8 and the name at offset + 38; without it, they are at + 5, + 9
        // and + 39.
        if ((rawData[pos] & 0xFF) != 0x03) {
            pos++;
        }

        pos = pos + 4;

        pendingAttachment.id = BitConverter.toUInt32(rawData, pos);
        pos = pos + 4;

        pendingAttachment.nameLength = (int)rawData[pos] & 0xFF;

        // renderMode and size use fixed positions from offset and are not shifted by the 0x03
        // check.
        pendingAttachment.renderMode = (int)rawData[offset + 12] & 0xFF;

        pendingAttachment.size = BitConverter.toUInt32(rawData, offset + 18);
        byte[] attachmentNameBuffer = new byte[pendingAttachment.nameLength];

        pos = pos + 30;
        ArrayCopier.copy(Array.boxing(rawData), pos, Array.boxing(attachmentNameBuffer), 0,  pendingAttachment.nameLength);
        pendingAttachment.name = TextEncoding.forNames().getString(attachmentNameBuffer);
    }


    private byte[] copyRange(byte[] rawData, int offset, int length)
    {
        int start = offset;
        int end = offset + (length & 0xFFFF);
        byte[] data = new byte[end - start];
        ArrayCopier.copy(Array.boxing(rawData), start, Array.boxing(data), 0, data.length);
        return data;
    }


    /**
     * Layout is a 16-bit count, then count 16-bit lengths, then the strings back to back. Count 2
     * with lengths 3 and 2 reads the lengths at offset + 2 and offset + 4 and the strings from
     * offset + 6 and offset + 9, and the strings are joined with a comma and a space.
     */
    private byte[] readStringList(byte[] rawData, int offset)
    {
        int s = offset;

        // Read the number of strings
        int count = BitConverter.toInt16(rawData, s);
        s += 2;

        // Start of the strings data
        int pos = s + count * 2;

        TextBuilder sb = new TextBuilder();
        try {
            // Read the each string property value
            for (int i = 0; i < count; i++) {
                int value = BitConverter.toInt16(rawData, s);
                byte[] buffer = new byte[value];
                ArrayCopier.copy(Array.boxing(rawData), pos, Array.boxing(buffer), 0, value);
                if (i > 0)
                    sb.append(", ");
                sb.append(TextEncoding.forText().getString(buffer));

                s += 2; // The next 2 bytes are for the next value length
                pos += value; // Move position
            }
        }
        catch (RuntimeException exception) {

        }

        // Any exception during the loop stops it but keeps the strings already joined; an empty
        // join returns an empty array.
        if (sb.getLength() != 0) {
            return TextEncoding.forText().getBytes(sb.toString());
        }

        return new byte[0];
    }

    /**
     * A value's position in this list picks the applyProperty case.
     */
    private static final ContactSchema propertyNames = new ContactSchema(StringDecoder.decode(new byte[]{}), "",
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
