/*
 * Holds an Escher record's content as raw bytes: reading takes exactly the header's record size,
 * writing emits the bytes unchanged, and the content size is their count.
 */
package com.aspose.slides.escher;

/**
 * Record holding raw binary data.
 */
public class BinaryDataRecord extends EscherRecord {
    public static final int RECORD_TYPE = 0x138B;

    private byte[] data;

    public BinaryDataRecord() {
        getHeader().setRecordType(RECORD_TYPE);
        getHeader().setVersion((short) 3);
    }

    @Override
    protected void readContent(com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader reader) {
        data = reader.readBytes(getHeader().getRecordSize());
    }

    @Override
    public void writeContent(com.aspose.slides.internal.convert.fileio.BinaryWriter writer) {
        if (data != null) {
            writer.writeBytes(data);
        }
    }

    @Override
    public int getContentSize() {
        // A fresh instance has no data, so its size is zero, which matches writeContent writing
        // nothing.
        return data == null ? 0 : data.length;
    }
}
