/*
 * Converts between object ids and byte positions, using either a configurable sector size (512 by
 * default) or fixed 64-byte units, and pads a writer to a sector boundary.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;

class SectorLayout {
	private int sectorSize = 512;

	long toOffset(long objectId, boolean useSector) {
		if (useSector) {
			// The id is taken as unsigned 32-bit and shifted by one sector: id 0 with 512-byte
			// sectors maps to 512.
			return ((objectId & 0xffffffffL) + 1) * getSectorSize();
		}
		return (objectId & 0xffffffffL) << 6;
	}

	long toSectorIndex(long streamPosition, boolean useSector) {
		if (useSector) {
			// Inverse of toOffset: position 1024 gives index 1.
			return streamPosition / getSectorSize() - 1;
		}
		return streamPosition / 64;
	}

	void padToSector(BinaryWriter writer) {
		while (writer.getBaseStream().getPosition() % getSectorSize() != 0) {
			writer.writeUInt32(0xffffffffl);
		}
	}

	void setSectorSize(int sizeInBytes) {
		sectorSize = sizeInBytes;
	}

	int getSectorSize() {
		return sectorSize;
	}

	int getEntriesPerSector() {
		// Four bytes per entry, so 512-byte sectors hold 128 entries and the last index is 127.
		return getSectorSize() / 4;
	}

	int getLastEntryIndex() {
		return getEntriesPerSector() - 1;
	}
}
