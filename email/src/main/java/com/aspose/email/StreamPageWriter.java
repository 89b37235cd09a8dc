/*
 * Holds a compound-file sector table as a list of 32-bit entries. It can load the list from the
 * table's sectors or write it back out. readEntries follows the chain of table sectors and unpacks
 * each one into entries. writeEntries appends the entries and enough marker entries for the
 * table's own sectors. It then updates the sector count in the shared CompoundFileHeader and
 * writes the new sector chain.
 */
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
        byte[] buffer = new byte[layout.getSectorInfo().getSectorSize()];
        BinaryReader reader = new BinaryReader(new MemoryStream(buffer), EncodingHelper.getDefaultEncoding());

        // Masking the loop index to 32 bits keeps the count comparison unsigned.
        for (long index = 0L; (index & 4294967295L) < (long) layout.fatSectorCount; ++index) {
            stream.setPosition(layout.getSectorInfo().sectorToOffset(sectorChain.itemAt(index), true));
            int actuallyRead;
            if ((actuallyRead = stream.read(buffer, 0, layout.getSectorInfo().getSectorSize())) != layout.getSectorInfo().getSectorSize()) {
                // A short read is only reported. Parsing continues with whatever the buffer holds.
                ErrorLogger.report(StringDecoder.decode(new byte[]{}));
            }

            // The reader wraps the same buffer, so rewinding its stream makes it parse the freshly
            // read sector from its start.
            reader.getBaseStream().setPosition(0L);

            for (int i = 0; i < layout.getSectorInfo().getEntriesPerSector(); ++i) {
                this.addItem(reader.readUInt32());
            }
        }
    }

    final void writeEntries() {
        MemoryStream directoryStream = super.toStream();
        BinaryWriter writer = new BinaryWriter(this.stream, EncodingHelper.getDefaultEncoding());
        // The starting sector is taken from the current position before anything is written, so
        // the chain points at the first entry.
        long startPosition = layout.getSectorInfo().offsetToSector(this.stream.getPosition(), true);
        int directorySize;
        int directorySectorCount = AlignmentHelper.ceilDiv(directorySize = super.size(), layout.getSectorInfo().getEntriesPerSector());
        // The table must also describe its own sectors. For example, with 300 entries and 128
        // entries per sector, directorySectorCount is 3 and fatSectorCount is ceil(303/128) = 3.
        int fatSectorCount = AlignmentHelper.ceilDiv(directorySize + directorySectorCount, layout.getSectorInfo().getEntriesPerSector());
        this.stream.write(directoryStream.getBuffer(), 0, (int) directoryStream.getLength());

        for (int i = 0; i < fatSectorCount; ++i) {
            writer.writeUInt32(4294967293L);
        }

        int difatSectorCount;
        // Beyond 109 sectors, extra index sectors are reserved. For example, 14000 entries at 128
        // per sector give 111, so ceil(2/getMaxEntryIndex()) more entries of each marker are
        // written. The count is then recomputed over all of them.
        if ((difatSectorCount = AlignmentHelper.ceilDiv(directorySize + fatSectorCount, layout.getSectorInfo().getEntriesPerSector())) > 109) {
            int additionalSectorsNeeded = AlignmentHelper.ceilDiv(difatSectorCount - 109, layout.getSectorInfo().getMaxEntryIndex());

            for (int i = 0; i < additionalSectorsNeeded; ++i) {
                writer.writeUInt32(4294967293L);
            }

            for (int i = 0; i < additionalSectorsNeeded; ++i) {
                writer.writeUInt32(4294967292L);
            }

            difatSectorCount = AlignmentHelper.ceilDiv(directorySize + fatSectorCount + additionalSectorsNeeded + additionalSectorsNeeded, layout.getSectorInfo().getEntriesPerSector());
        }

        // The computed count is stored in the shared header so later reads see it.
        layout.fatSectorCount = difatSectorCount;
        // Padding fills out the last sector so the chain below covers whole sectors.
        layout.getSectorInfo().padToSectorBoundary(writer);
        CompoundFileSectors.writeSectorChain(this.stream, startPosition, difatSectorCount, layout);
    }
}
