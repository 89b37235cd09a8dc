/*
 * Reads a clip record as a flags int followed by an object body. The flags are stored as read and
 * do not change how the body is parsed.
 */
package com.belvovio.parser.internal.emfplus.readers;

class ClipRecordReader {
    public static com.belvovio.parser.internal.emfplus.records.ClipRecord readClipRecord(
            com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader) {
        com.belvovio.parser.internal.emfplus.records.ClipRecord data = new com.belvovio.parser.internal.emfplus.records.ClipRecord();
        data.setFlags(binaryReader.readInt());
        data.setBody(ObjectBodyReader.readObjectBody(binaryReader));

        return data;
    }
}
