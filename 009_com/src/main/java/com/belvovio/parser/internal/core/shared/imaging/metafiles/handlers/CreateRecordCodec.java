/*
 * Reads and writes a record holding an object id, a usage value and a device-independent bitmap
 * described by four 32-bit size and offset fields. read hands those fields, the record start and
 * the record size to DibRecord, which loads the bitmap stored as the palette. write asks
 * DibRecord.computeLayout for fresh field values from that palette, writes them, then writes the
 * bitmap.
 */
package com.belvovio.parser.internal.core.shared.imaging.metafiles.handlers;

import com.belvovio.parser.internal.emf.records.CreateRecord;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.DibRecord;

public class CreateRecordCodec extends HeaderHandler {
	@Override
	public boolean read(EmfRecord[] record, BinaryReader reader, ObjectTable objects) {
		/*
        struct EMRCREATEDIBPATTERNBRUSHPT {
        EMR   emr;
        DWORD ihBrush;
        DWORD Usage;
        DWORD offBmi;
        DWORD cbBmi;
        DWORD offBits;
        DWORD cbBits;
        BYTE  Data[1];
        };
         */
		long position = reader.getBaseStream().getPosition() - 8;
		CreateRecord emfRecord = new CreateRecord(record[0]);
		emfRecord.setObjectId(reader.readInt32());

		emfRecord.setUsage(reader.readInt32());
		int bmh_Size = reader.readInt32();
		int bmh_SizeImage = reader.readInt32();
		int bmh_OffBits = reader.readInt32();
		int dataSize = reader.readInt32();

		// position is the stream position minus 8, the record start when the 8 header bytes are
		// already consumed; DibRecord gets it with the record size and the four fields exactly as
		// read.
		DibRecord dib = new DibRecord(position, emfRecord.getSize(), bmh_Size, bmh_SizeImage, bmh_OffBits,
				dataSize);
		emfRecord.setPalette(dib.readRecord(reader));
		record[0] = emfRecord;
		return true;
	}

	@Override
	public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode messageToLogViaMetafileConverter) {
		CreateRecord record = (CreateRecord) emfRecord;
		binaryWriter.writeInt32(record.getObjectId());
		binaryWriter.writeInt32(record.getUsage());

		int bmh_Size = 0;
		int bmh_SizeImage = 0;
		int bmh_OffBits = 0;
		int dataSize = 0;

		// The offset handed to computeLayout is the current position plus 8 plus 16, the 16
		// covering the four 4-byte fields written next; at position 100 it is 124.
		int bmh_OffBitsField = (int) binaryWriter.getBaseStream().getPosition() + 8 + 16;

		// One-element arrays act as out parameters that computeLayout fills.
		int[] bSize = {0};
		int[] sizeImage = {0};
		int[] offBits = {0};
		int[] dSize = {0};
		DibRecord.computeLayout(bmh_OffBitsField, record.getPalette(), bSize, sizeImage, offBits, dSize);
		bmh_Size = bSize[0];
		bmh_SizeImage = sizeImage[0];
		bmh_OffBits = offBits[0];
		dataSize = dSize[0];

		binaryWriter.writeInt32(bmh_Size);
		binaryWriter.writeInt32(bmh_SizeImage);
		binaryWriter.writeInt32(bmh_OffBits);
		binaryWriter.writeInt32(dataSize);

		DibRecord.writeRecord(binaryWriter, record.getPalette(), bmh_Size, bmh_OffBits);
	}
}
