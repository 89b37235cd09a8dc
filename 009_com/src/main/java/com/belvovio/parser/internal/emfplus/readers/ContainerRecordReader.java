/*
 * Reads a container record of known total size. It parses a type tag, an id and a brush record,
 * then passes whatever bytes are left to BrushReader.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.core.api.engine.imaging.emfplusobjects.ContainerRecord;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;

public class ContainerRecordReader {

    /**
     * Total byte length of the record, passed in by the caller rather than read from the stream.
     */
    private final int size;

    public ContainerRecordReader(int size) {
        this.size = size;
    }

    public final ContainerRecord readContainer(BinaryReader reader) {

        ContainerRecord container = new ContainerRecord();

        // The position is taken before the tag so that the tag, id and brush record all count
        // against size. For example, size 40 with 22 bytes consumed leaves 18 for BrushReader.
        long pos = reader.getStream().getPosition();

        container.setTypeTag(RecordTypeReader.readTypeTag(reader));
        container.setId(reader.readInt());

        container.setBrushRecord(BrushRecordReader.readBrush(reader));

        // Bytes of the record left after the fields read so far
        int brushReaderSize = this.size - (int)(reader.getStream().getPosition() - pos);
        container.setBrush(new BrushReader(brushReaderSize).readBrush(reader));

        return container;
    }
}
