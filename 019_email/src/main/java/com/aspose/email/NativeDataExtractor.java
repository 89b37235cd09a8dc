/*
 * Reads a payload from the fixed-name stream by skipping its header. When no such entry exists, it
 * falls back to the parent's whole-storage save. Its format is always unknown.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.Stream;

class NativeDataExtractor extends DefaultOleExtractor {
    @Override
    public byte[] extractBytes(PropertyEntry entry, EntryList entries, CompoundStorage storage) {
        for (PropertyEntry subEntry : entries) {
            if (StringHelper.compare(subEntry.getName(), "", (short) 5)
                    == 0) {
                byte[] signature = new byte[8];
                Stream stream = storage.getStream(subEntry.getName());
                stream.seek(0L, 0);
                // The first six header bytes land in a scratch buffer and are discarded; only
                // their count matters.
                stream.read(signature, 0, 6);

                // skip the null-terminated strings of the header
                while (stream.readByte() > 0) {
                }

                while (stream.readByte() > 0) {
                }

                // Fixed fields of eight bytes here and four bytes below are read over the same
                // buffer and ignored. They only advance the position.
                stream.read(signature, 0, 8);

                while (stream.readByte() > 0) {
                }

                stream.read(signature, 0, 4);

                // the rest of the stream is the payload
                byte[] result = new byte[(int) (stream.getLength() - stream.getPosition())];
                stream.read(result, 0, result.length);
                return result;
            }
        }

        return super.extractBytes(entry, entries, storage);
    }

    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getUnknown();
    }
}
