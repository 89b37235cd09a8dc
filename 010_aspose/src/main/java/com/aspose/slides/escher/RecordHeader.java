/*
 * Holds the 8-byte header that precedes each Escher record body: one 32-bit word packing version,
 * instance and type, then a 32-bit length. RecordFactory reads it, chooses a record class from
 * getType, and hands it to that record's read; writeFields packs the same layout back.
 */
package com.aspose.slides.escher;

import com.aspose.slides.binary.Utilities;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.internal.system.io.BinaryWriter;

public class RecordHeader {
    private byte version;
    private short instance;
    private int type;
    private int length;

    RecordHeader() {
    }

    public RecordHeader(BinaryReader reader) {
        readFields(reader);
    }

    @Override
    public String toString() {
        return StringHelper.format("RecordHeader, Type:0x{0:X} [{1}], Version:{2}, Instance:{3}, Length:0x{4:X}",
                ValueConverter.cloneValue(type), ValueConverter.cloneValue(ValueConverter.toInt(type, 8)), ValueConverter.cloneValue(version), ValueConverter.cloneValue(instance),
                ValueConverter.cloneValue(length));
    }

    // The first 32-bit word packs version (4 bits), instance (12 bits) and type (16 bits).
    void readFields(BinaryReader reader) {
        int tmp = reader.readInt();
        version = (byte) (tmp & 0xf);
        instance = (short) ((tmp & 0xfff0) >> 4);
        // The long mask drops any sign extension of tmp, so type always lands in 0..65535. For the
        // word 0x0BDD000F this gives version 15, instance 0 and type 0x0BDD.
        type = (int) ((tmp & 0xffff0000L) >> 16);
        // The length is masked to 32 bits but stored as an int, so values above 0x7FFFFFFF become
        // negative.
        length = (int) (reader.readUInt32() & 0xffffffffL);
    }

    void writeFields(BinaryWriter writer) {
        int tmp = 0;
        // Packing assumes version fits in 4 bits and instance in 12, as readFields leaves them;
        // since nothing is masked to those widths, larger values would overlap the neighbouring
        // fields.
        tmp |= (int) (((byte) version) & 0xff);
        tmp |= (int) (instance << 4);
        tmp |= ((type & 0xffff) << 16);
        writer.writeInt(tmp);
        writer.writeInt(length);
    }

    public boolean isContainer() {
        // Version 0x0F is the only value reported as a container.
        return (version == 0x0f);
    }

    public byte getVersion() {
        return version;
    }

    public void setVersion(byte value) {
        version = value;
    }

    public short getInstance() {
        return instance;
    }

    public void setInstance(short value) {
        instance = value;
    }

    short getVersionAndInstance() {
        return (short) ((instance << 4) | (int) (version & 0xff & 0x0f));
    }

    public int getType() {
        return Utilities.unsignedShortFromInt(type);
    }

    public void setType(int value) {
        type = value;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int value) {
        length = value;
    }
}
