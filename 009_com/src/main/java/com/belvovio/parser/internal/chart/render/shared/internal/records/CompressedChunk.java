package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.io.streams.MemoryStream;

class CompressedChunk extends AbstractNode {
    private byte[] data;
    private final long size;
    private GenericList<ByteMaskedList> records = new GenericList<ByteMaskedList>();
    private final boolean hasRecords;

    /**
     * Initializes a new instance of the {@link CompressedChunk} class with specified chunk header.
     *
     * @param size       The size.
     * @param hasRecords true if contains records; otherwise, false.
     */
    public CompressedChunk(long size, boolean hasRecords) {
        this.size = size;
        this.hasRecords = hasRecords;
    }

    /**
     * Reads the chunk data from stream.
     *
     * @param reader The stream reader.
     */
    @Override
    void readFrom(BinaryRecordReader reader) {
        data = reader.readBytes((int) size - 2);
        if (hasRecords) {
            parseRecords();
        }
    }

    /**
     * Gets the data.
     *
     * @return value for the property.
     */
    public final byte[] getData() {
        return data;
    }

    /**
     * Gets the records parsed from the chunk data.
     *
     * @return value for the {@link ByteMaskedList} list property.
     */
    public final GenericList<ByteMaskedList> getRecords() {
        if (!hasRecords) {
            throw new SerializationException2();
        }
        return records;
    }

    private void parseRecords() {
        MemoryStream stream = new MemoryStream(data);
        try {
            BinaryRecordReader reader = new BinaryRecordReader(stream);
            try {
                while (reader.getStream().getPosition() != reader.getStream().getLength()) {
                    ByteMaskedList record = new ByteMaskedList();
                    record.readFrom(reader);
                    records.addItem(record);
                }
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

}
