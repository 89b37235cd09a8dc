/*
 * Parses an ICC profile from a stream. load rewinds the stream, reads the 128-byte header and the
 * tag directory, and keeps one TagRecord per directory entry. getTag finds a record by tag
 * signature and reads its data only on the first request, caching the parsed tag in the record.
 * Because tag data is read lazily through the shared reader, getTag for a tag not yet read needs
 * load to have run and detach not yet to have been called.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.icc.IccInvalidProfileException;
import com.belvovio.parser.internal.common.port.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.common.port.ms.System.Collections.ObjectList;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public class IccProfileReader {
    private IccStreamReader reader;
    private IccProfileHeader header;
    private ObjectList tags;

    public IccProfileReader() {
        this.reader = null;
        this.header = new IccProfileHeader();
        this.tags = new ObjectList();
    }

    public void load(BinaryStream stream) {
        this.reader = new IccStreamReader(stream);
        readHeader();
    }

    /**
     * Drops the stream reader. Tags already read stay available through getTag, but any tag not
     * yet cached would need the reader.
     */
    public void detach() {
        this.reader = null;
    }

    /**
     * Fields are read strictly in file order; the fields up to reserved take 128 bytes, so the tag
     * count is read right after them.
     */
    private void readHeader() {
        header.size = reader.readUInt32();
        header.cmmId = reader.readUInt32();
        header.version = reader.readUInt32();
        header.deviceClass = TypeCast.toInt32(reader.readUInt32(), 10);
        header.colorSpace = TypeCast.toInt32(reader.readUInt32(), 10);
        header.pcs = TypeCast.toInt32(reader.readUInt32(), 10);
        header.date.year = (int) reader.readUInt16();
        header.date.Month = (int) reader.readUInt16();
        header.date.Day = (int) reader.readUInt16();
        header.date.hours = (int) reader.readUInt16();
        header.date.minutes = (int) reader.readUInt16();
        header.date.seconds = (int) reader.readUInt16();
        header.magic = reader.readUInt32();
        header.platform = TypeCast.toUInt32(reader.readUInt32(), 10);
        header.flags = TypeCast.toUInt32(reader.readUInt32(), 10);
        header.manufacturer = reader.readUInt32();
        header.model = reader.readUInt32();
        header.attributes = reader.readUInt64();
        header.renderingIntent = TypeCast.toInt32(reader.readUInt32(), 10);
        // Illuminant components are 16.16 fixed-point, so dividing by 65536 turns a raw 65536 into
        // 1.0.
        header.illuminant.X = TypeCast.toFloat(reader.readUInt32(), 10) / 65536f;
        header.illuminant.Y = TypeCast.toFloat(reader.readUInt32(), 10) / 65536f;
        header.illuminant.Z = TypeCast.toFloat(reader.readUInt32(), 10) / 65536f;
        header.creator = reader.readUInt32();
        header.profileId = reader.readBytes(16);
        header.reserved = reader.readBytes(28);
        // 'acsp' profile file signature
        if (TypeCast.toUInt32(Long.valueOf(header.magic), 10) != TypeCast.toUInt32(Long.valueOf(0x61637370L), 10)) {
            throw new IccInvalidProfileException();
        }

        // Clearing makes a repeated load replace the directory instead of appending to it.
        tags.clear();
        TagEntry te = new TagEntry();
        long count = reader.readUInt32();
        for (int i = 0; i < TypeCast.toUInt32(count, 10); i++) {
            te.tagSignature = TypeCast.toInt32(reader.readUInt32(), 10);
            te.offset = reader.readUInt32();
            te.size = reader.readUInt32();
            // te is reused across iterations, so each record needs its own copy.
            TagRecord tr = new TagRecord(te.copy());
            tags.addItem(tr);
        }
    }

    public IccTagData getTag(int tagSignature) {
        TagRecord tr = null;
        // Linear search: with duplicate signatures the first directory entry wins, and a signature
        // not in the directory returns null.
        for (TagRecord t : (Iterable<TagRecord>) tags) {
            if (t.getEntry().tagSignature == tagSignature) {
                tr = t;
                break;
            }
        }

        if (tr == null)
            return null;

        if (tr.getTag() == null)
            readTagData(tr);

        return tr.getTag();
    }

    private void readTagData(TagRecord tr) {
        // The type signature is read once to choose the tag class. The position is then rewound to
        // the tag start so the tag's own read sees and checks that signature.
        reader.setPosition(TypeCast.toInt64(Long.valueOf(tr.getEntry().offset), 10));
        IccTagData tag = IccTagData.create(TypeCast.toInt32(reader.readUInt32(), 10));
        reader.setPosition(TypeCast.toInt64(Long.valueOf(tr.getEntry().offset), 10));
        tag.read(reader);

        // A2B tags map the device color space to the PCS and B2A tags do the reverse, so the
        // header spaces are passed in that order; other tags get no range.
        switch (tr.getEntry().tagSignature) {
            case 1093812784: // 'A2B0'
            case 1093812785: // 'A2B1'
            case 1093812786: { // 'A2B2'
                if (TypeCast.isOfType(tag, ColorTransformBase.class)) {
                    ((ColorTransformBase) tag).setRange(getHeader().colorSpace, getHeader().pcs);
                }

                break;
            }
            case 1110589744: // 'B2A0'
            case 1110589745: // 'B2A1'
            case 1110589746: { // 'B2A2'
                if (TypeCast.isOfType(tag, ColorTransformBase.class)) {
                    ((ColorTransformBase) tag).setRange(getHeader().pcs, getHeader().colorSpace);
                }

                break;
            }
        }

        tr.setTag(tag);
    }

    public IccProfileHeader getHeader() {
        return header;
    }
}
