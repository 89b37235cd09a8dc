package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.g.ErrorLogger;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class StreamPageWriter extends Int32List {

    private final Stream stream;
    private final CompoundFileHeader layout;

    StreamPageWriter(Stream stream, CompoundFileHeader layout) {
        this.stream = stream;
        this.layout = layout;
    }

    final void readEntries() {
        Int32List sectorChain = CompoundFileSectors.readSectorChain(stream, layout);
        byte[] buffer = new byte[layout.getSectorSizeInfo().getSectorSize()];
        BinaryReader reader = new BinaryReader(new MemoryStream(buffer), EncodingHelper.getDefaultEncoding());

        for (long index = 0L; (index & 4294967295L) < (long) layout.firstDirectorySector; ++index) {
            stream.setPosition(layout.getSectorSizeInfo().getSectorOffset(sectorChain.itemAt(index), true));
            int actuallyRead;
            if ((actuallyRead = stream.read(buffer, 0, layout.getSectorSizeInfo().getSectorSize())) != layout.getSectorSizeInfo().getSectorSize()) {
                ErrorLogger.report(StringDecoder.decode(new byte[]{}));
            }

            reader.getBaseStream().setPosition(0L);

            for (int i = 0; i < layout.getSectorSizeInfo().getEntriesPerSector(); ++i) {
                this.addItem(reader.readUInt32());
            }
        }
    }

    final void writeEntries() {
        MemoryStream directoryStream = super.toStream();
        BinaryWriter writer = new BinaryWriter(this.stream, EncodingHelper.getDefaultEncoding());
        long startPosition = layout.getSectorSizeInfo().getSectorIndex(this.stream.getPosition(), true);
        int directorySize;
        int directorySectorCount = AlignmentHelper.divideRoundUp(directorySize = super.size(), layout.getSectorSizeInfo().getEntriesPerSector());
        int fatSectorCount = AlignmentHelper.divideRoundUp(directorySize + directorySectorCount, layout.getSectorSizeInfo().getEntriesPerSector());
        this.stream.write(directoryStream.getBuffer(), 0, (int) directoryStream.getLength());

        for (int i = 0; i < fatSectorCount; ++i) {
            writer.writeUInt32(4294967293L);
        }

        int difatSectorCount;
        if ((difatSectorCount = AlignmentHelper.divideRoundUp(directorySize + fatSectorCount, layout.getSectorSizeInfo().getEntriesPerSector())) > 109) {
            int additionalSectorsNeeded = AlignmentHelper.divideRoundUp(difatSectorCount - 109, layout.getSectorSizeInfo().getEntriesPerDifatSector());

            for (int i = 0; i < additionalSectorsNeeded; ++i) {
                writer.writeUInt32(4294967293L);
            }

            for (int i = 0; i < additionalSectorsNeeded; ++i) {
                writer.writeUInt32(4294967292L);
            }

            difatSectorCount = AlignmentHelper.divideRoundUp(directorySize + fatSectorCount + additionalSectorsNeeded, layout.getSectorSizeInfo().getEntriesPerSector());
        }

        layout.firstDirectorySector = difatSectorCount;
        layout.getSectorSizeInfo().write(writer);
        CompoundFileSectors.writeSectorChain(this.stream, startPosition, difatSectorCount, layout);
    }
}
