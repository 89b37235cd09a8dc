/*
 * Converts a record made of a 32-bit index and an EMF+ path. read lets PathIo parse the path, then
 * seeks to the record end given by its declared size, skipping any bytes the parser left unread.
 * write emits the index and the path, but stops after the index for a path of type
 * EmfPlusPathVariant.
 */
package com.belvovio.parser.internal.core.shared.imaging.metafiles.handlers;

import com.belvovio.parser.internal.core.shared.imaging.formats.emf.emf.objects.EmfPlusPath;
import com.belvovio.parser.internal.core.shared.imaging.formats.emf.emf.objects.EmfPlusPathVariant;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.FontCreateRecord;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.shared.imaging.metafiles.objects.PathIo;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class FontCreateRecordCodec extends HeaderHandler {
	@Override
	public boolean read(EmfRecord[] record, BinaryReader reader, ObjectTable objects) {

		FontCreateRecord emfRecord = new FontCreateRecord(record[0]);
		emfRecord.setIndex(reader.readInt32());

		// 12 counts the 8 header bytes and the 4-byte index already consumed; a record of size 60
		// leaves 48 bytes, and the seek lands 48 bytes past the current position whatever readPath
		// used.
		int size = emfRecord.getSize() - 12;
		long position = reader.getBaseStream().getPosition();
		EmfPlusPath f = PathIo.readPath(reader);
		reader.getBaseStream().seek(position + size, 0);

		emfRecord.setPen(f);
		record[0] = emfRecord;
		return true;
	}

	@Override
	public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode messageToLogViaMetafileConverter) {
		FontCreateRecord record = TypeHelper.CastTo(emfRecord, FontCreateRecord.class);
		binaryWriter.writeInt32(record.getIndex());
		EmfPlusPath path = record.getPen();
		if (TypeHelper.IsInstance(path, EmfPlusPathVariant.class)) {
			// Only the index has been written here; value 2 is also what CommentRecordHandler sets
			// for comments it writes no data for.
			messageToLogViaMetafileConverter.value = 2;
			return;
		}
		PathIo.writePath(binaryWriter, path);
	}
}
