/*
 * Keeps a list of 32-bit sector entries for a compound file and moves it between memory and the
 * stream. loadBlocks follows the sector chain given by the header and appends every entry of each
 * listed sector. writeBlocks appends the list at the current stream position and pads it with
 * marker entries. It then updates the header count and writes the chain that locates these
 * sectors.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.g.ErrorHelper;
import com.aspose.email.internal.io.ArrayWriter;
import com.aspose.email.internal.io.ByteReader;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class SectorStream extends OffsetList {
    private final Stream stream;
    private final CompoundFileHeader layout;

    SectorStream(Stream stream, CompoundFileHeader layout) {
        this.stream = stream;
        this.layout = layout;
    }

    final void loadBlocks() {
        OffsetList index = CompoundFileIo.readSectorChain(stream, layout);
        byte[] buffer = new byte[layout.getSectorSizes().getSectorSize()];
       ByteReader reader = new ByteReader(new MemoryStream(buffer), TextEncoding.getDefault());
        // The mask compares the counter as an unsigned 32-bit value against the header count, and
        // one full sector of entries is read per pass.
        for (long i = 0; (i & 4294967295L) < layout.firstDirectorySector; ++i) {
            stream.setPosition(layout.getSectorSizes().getSectorOffset(index.getOffset(i), true));
            // A short read is reported as an error instead of parsing a partly filled buffer.
            if (stream.read(buffer, 0, layout.getSectorSizes().getSectorSize()) != layout.getSectorSizes().getSectorSize())
                ErrorHelper.reportError(ResourceStringDecoder.decode(new byte[]{}));
            // The same buffer is reused for every sector, so the reader is rewound to offset 0
            // before its entries are parsed.
            reader.getBaseStream().setPosition(0);
            for (int j = 0; j < layout.getSectorSizes().getEntriesPerSector(); ++j) {
                addItem(reader.readUInt32());
            }
        }
    }

    final void writeBlocks() {
        MemoryStream directory = super.toStream();
       ArrayWriter writer = new ArrayWriter(stream, TextEncoding.getDefault());
        // This is taken before anything is written, so it names the sector where the list begins.
        long firstDirectorySector = layout.getSectorSizes().getSectorIndex(stream.getPosition(), true);
        int directoryCount = super.size();
        int alignedDirectoryCount = SectorAligner.ceilDiv(directoryCount, layout.getSectorSizes().getEntriesPerSector());
        // For example, with 128 entries per sector and 300 entries, alignedDirectoryCount is 3,
        // paddingCount is ceil(303 / 128) = 3, and masterSectorCount below is also ceil(303 / 128)
        // = 3.
        int paddingCount = SectorAligner.ceilDiv(directoryCount + alignedDirectoryCount, layout.getSectorSizes().getEntriesPerSector());
        stream.write(directory.getBuffer(), 0, (int) directory.getLength());
        for (int ii = 0; ii < paddingCount; ++ii)
            writer.writeUInt32(4294967293L);
        int masterSectorCount = SectorAligner.ceilDiv(directoryCount + paddingCount, layout.getSectorSizes().getEntriesPerSector());
        int masterIndexSectorCount = 0;
        // Extra index entries are written only above 109 sectors, and the count is then recomputed
        // to include them.
        if (masterSectorCount > 109) {
            masterIndexSectorCount = SectorAligner.ceilDiv(masterSectorCount - 109, layout.getSectorSizes().getMasterEntriesPerSector());
            for (int ii = 0; ii < masterIndexSectorCount; ++ii)
                writer.writeUInt32(4294967293L);
            for (int ii = 0; ii < masterIndexSectorCount; ++ii)
                writer.writeUInt32(4294967292L);
            masterSectorCount = SectorAligner.ceilDiv(directoryCount + paddingCount + masterIndexSectorCount + masterIndexSectorCount, layout.getSectorSizes().getEntriesPerSector());
        }
        layout.firstDirectorySector = masterSectorCount;
        layout.getSectorSizes().write(writer);
        CompoundFileIo.writeSectorChain(stream, firstDirectorySector, masterSectorCount, layout);
    }
}
