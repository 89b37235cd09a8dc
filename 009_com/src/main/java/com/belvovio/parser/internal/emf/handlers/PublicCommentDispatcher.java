/*
 * Reads the 32-bit identifier that opens a public comment and hands the rest of the body to the
 * matching reader, then stores the returned record in slot 0 with the caller's dataSize.
 * Identifiers 64 and 128 are refused as reserved and any other unknown value throws, so only the
 * four listed identifiers can produce a record.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.ext.graphics.imaging.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.ext.graphics.imaging.fileformats.emf.emf.records.PublicCommentRecord;

public final class PublicCommentDispatcher {
    public static boolean readPublicComment(EmfRecord[] emfRecordArr, BinaryReader binaryReader, int dataSize, int type) {
        // The int is widened to long only to be passed on as the readers' offset argument; the
        // switch casts it back, so negative identifiers keep their value.
        long identifier = binaryReader.readInt32();
        PublicCommentRecord record;
        switch ((int) identifier) {
            case -2147483647:
                record = MetafileCommentReader.readMetafileComment(emfRecordArr[0], binaryReader, type, identifier);
                break;
            case 2:
                record = DescriptionRecordReader.readDescriptionRecord(emfRecordArr[0], binaryReader, type, identifier);
                break;
            case 3:
                record = SimpleRecordFactory.createSimpleRecord(emfRecordArr[0], binaryReader, type, identifier);
                break;
            case 64:
            case 128:
                throw new ArgumentOutOfRangeException2("This comment record is reserved and MUST NOT be used in an EMF metafile.");
            case 1073741828:
                record = MultiObjectRecordFactory.readMultiObjectRecord(emfRecordArr[0], binaryReader, type, identifier);
                break;
            default:
                throw new ArgumentOutOfRangeException2("PublicCommentIdentifier");
        }
        // A null record leaves slot 0 untouched and reports failure; dataSize is set only on a
        // record that was produced.
        if (record != null) {
            emfRecordArr[0] = record;
            record.setDataSize(dataSize);
            return true;
        }
        return false;
    }
}
