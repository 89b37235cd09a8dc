/*
 * A section of encoded storage. It holds an 8-byte encoded header with size and payload size, a
 * data block, and an encoded payload that lists entries with offsets and lengths into that data.
 * read decodes the header and payload with encoder 0, and serialize encodes them the same way.
 * getEntryBytes cuts one entry out of data and decodes it with the encoder whose index is the
 * entry's index.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.convert.ByteConverter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.binary.ByteIO;

class Section {

    public long size;
    public long payloadSize;
    public byte[] data;
    public long count;
    public SectionEntry[] entries;

    int computeSize() {
        int sectionSize = 0;
        for (int idx = 0; idx < entries.length; idx++) {
            sectionSize += entries[idx].getSerializedSize();
        }
        // The total is the 8-byte header, then the data, a 4-byte count and the entry sizes; 100
        // data bytes and two 12-byte entries give 8 + 100 + 4 + 24 = 136.
        return 8 + data.length + 4 + sectionSize;
    }

    byte[] serialize(StorageFile stream) {
        byte[] sectionData = new byte[computeSize()];
        byte[] sectionHeader = new byte[8];
        ByteIO.writeInt(sectionHeader, 0, (int) (0 + (size & 0xffffffffL)));
        ByteIO.writeInt(sectionHeader, 4, (int) (0 + (payloadSize & 0xffffffffL)));
        // The header and payload are encoded separately, each with a fresh index-0 encoder, as
        // read decodes them.
        sectionHeader = stream.createEncoder(0).encode(sectionHeader);
        System.arraycopy(sectionHeader, 0, sectionData, 0, sectionHeader.length);
        System.arraycopy(data, 0, sectionData, 8, data.length);

        // The payload buffer is sized from payloadSize rather than from the entries, so
        // payloadSize must cover the 4-byte count plus every entry.
        byte[] sectionPayload = new byte[(int) ((0 + (payloadSize & 0xffffffffL)) & 0xffffffffL)];
        ByteIO.writeInt(sectionPayload, 0, (int) (0 + (count & 0xffffffffL)));
        int pos = 4;
        for (int idx = 0; idx < entries.length; idx++) {
            entries[idx].writeTo(pos, sectionPayload);
            pos += entries[idx].getSerializedSize();
        }
        byte[] sectionData2 = stream.createEncoder(0).encode(sectionPayload);
        // The encoded payload goes straight after the data, at offset 8 + data.length.
        System.arraycopy(sectionData2, 0, sectionData, 8 + data.length, sectionData2.length);
        return sectionData;
    }

    public static Section read(SeekableStream sectionStream, StorageFile fileIdentifier) {
        Section section = new Section();
        byte[] sectionHeader = ByteIO.readBytes(sectionStream, 8);
        sectionHeader = fileIdentifier.createEncoder(0).decode(sectionHeader);
        section.size = ByteConverter.readUInt32(sectionHeader, 0);
        section.payloadSize = ByteConverter.readUInt32(sectionHeader, 4);

        // size includes the 8-byte header, so data holds size - 8 bytes; for example, size 108
        // gives 100.
        section.data = ByteIO.readBytes(sectionStream, (int) (((long) ((section.size & 0xffffffffL) - 8) & 0xffffffffL)));
        byte[] sectionPayload = fileIdentifier.createEncoder(0).decode(ByteIO.readBytes(sectionStream, (int) (section.payloadSize & 0xffffffffL)));
        MemoryStream stream = new MemoryStream(sectionPayload);
        try {
            section.count = ByteIO.readInt(stream);
            // A count larger than the payload bytes left after the count is rejected before the
            // array is allocated, so a corrupt count cannot ask for a huge allocation.
            if ((section.count & 0xffffffffL) > Math.max(0, sectionPayload.length - 4)) {
                throw new IndexOutOfBoundsException("Section entry count exceeds section payload size");
            }
            section.entries = new SectionEntry[(int) (section.count & 0xffffffffL)];
            long pos = 8L;
            for (int idx = 0; idx != (section.count & 0xffffffffL); idx++) {
                SectionEntry entry = SectionEntry.read(stream);
                pos = (pos & 0xffffffffL) + (entry.length & 0xffffffffL);
                section.entries[idx] = entry;
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
        return section;
    }

    public byte[] getEntryBytes(StorageFile fileIdentifier, long index) {
        SectionEntry se = entries[(int) index];
        // entry offsets count from the section start, which includes the 8-byte header
        long entryOffset = (se.offset & 0xffffffffL) - 8;
        long entryLength = se.length & 0xffffffffL;
        // Ranges that start before the data or run past its end throw IndexOutOfBoundsException.
        if (entryOffset < 0 || entryLength > data.length - entryOffset) {
            throw new IndexOutOfBoundsException("Section entry lies outside section data");
        }
        byte[] decrypted = new byte[(int) entryLength];
        System.arraycopy(data, (int) entryOffset, decrypted, 0, (int) entryLength);
        // Each entry is decoded with the encoder for its own index, unlike the header and payload,
        // which use index 0.
        return fileIdentifier.createEncoder(index).decode(decrypted);
    }
}
