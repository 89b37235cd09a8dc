/*
 * Decodes and encodes comment records whose payload starts with a size and a comment identifier.
 * read dispatches on the identifier to the skip, EMF+, public-comment or fill-comment reader and
 * passes the size and identifier it has already consumed. write builds the payload in a memory
 * buffer and copies it out only when the mode value is 0, prefixed by a size that includes padding
 * to a 4-byte boundary.
 */
package com.belvovio.parser.internal.core.shared.imaging.metafiles.handlers;

import com.belvovio.parser.internal.emf.records.DataRecord;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.ObjectListRecord;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.io2.MemoryStream;

public class CommentRecordHandler extends HeaderHandler {
	@Override
	public boolean read(EmfRecord[] record, BinaryReader reader, ObjectTable objects) {
		/*
		struct EmrComment {
			DWORD Size;
			DWORD CommentIdentifier;
		};
		*/

		int size = reader.readInt32();
		boolean result;
		// Both header fields are consumed before the switch, so each helper starts at the comment
		// body.
		int commentIdentifier = reader.readInt32();
		switch (commentIdentifier) {
			case 0: // EMR_COMMENT_EMRSPOOL
				result = SkipRecordCodec.readSkipRecord(record, reader, size, commentIdentifier);
				break;
			case 0x2B464D45: // EMR_COMMENT_EMFPLUS
				result = EmfPlusCommentCodec.readEmfPlusComment(record, reader, size, commentIdentifier, objects);
				break;
			case 0x43494447: // EMR_COMMENT_PUBLIC
				result = PublicCommentDispatcher.readPublicComment(record, reader, size, commentIdentifier);
				break;
			// Any identifier not matched above is read as a fill comment.
			default:
				result = FillRecordCodec.readFillComment(record, reader, size, commentIdentifier);
				break;
		}
		return result;
	}

	@Override
	public void write(EmfRecord record, BinaryWriter lowEndianWriter, Mode messageToLogViaMetafileConverter) {
		DataRecord dataRecord = TypeHelper.CastTo(record, DataRecord.class);

		int objectCount = 0;

		MemoryStream dataStream = new MemoryStream();
		BinaryWriter dataWriter = new BinaryWriter(dataStream);
		try {

			switch (dataRecord.getCommentIdentifier()) {

				case 0:
					break;

				case 0x2B464D45:
					EmfPlusCommentCodec.writeEmfPlusComment(record, dataWriter, messageToLogViaMetafileConverter);
					// The second header field written below is taken from getCommentIdentifier of
					// the record viewed as ObjectListRecord, and value 0 lets the buffered data be
					// flushed.
					objectCount = TypeHelper.CastTo(record, ObjectListRecord.class).getCommentIdentifier();
					messageToLogViaMetafileConverter.value = 0;
					break;

				case 0x43494447:
					// Value 2 keeps the flush below from running, so these comments produce no
					// output bytes.
					messageToLogViaMetafileConverter.value = 2;
					break;

				default:
					messageToLogViaMetafileConverter.value = 2;
					break;
			}

		} finally {
			dataWriter.dispose();
		}

		// Flush only when the comment data was written successfully.
		if (messageToLogViaMetafileConverter.value == 0) {
			byte[] data = dataStream.toArray();
			// pad the data to a 4-byte boundary
			int pad = data.length % 4;
			int align = pad != 0 ? 4 - pad : 0;

			// Example: 10 bytes of data give pad 2 and align 2, so the size field is 10 + 2 + 4 =
			// 16, the extra 4 covering the objectCount field written next.
			lowEndianWriter.writeInt32(data.length + align + 4);
			lowEndianWriter.writeInt32(objectCount);
			lowEndianWriter.write(data, 0, data.length);

			if (align != 0) {
				lowEndianWriter.write(new byte[align]);
			}
		}
	}
}
