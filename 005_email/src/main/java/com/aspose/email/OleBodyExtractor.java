/*
 * Extracts the raw payload of an embedded object from the first stream entry whose name matches.
 * It skips a fixed layout of header bytes and zero-terminated strings and returns the rest. When
 * no entry matches, it falls back to the base reader's compound-file rendering. Its format is
 * always reported as unknown.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.Stream;

class OleBodyExtractor extends OleDocumentReader {
    @Override
    public byte[] render(PropertyEntry current, PropertyEntryList root, PropertyMap current1) {
        // Only the first matching entry is used; the method returns from inside the loop.
        for (MsgStreamInfo me : root) {
            if (StringHelper.compareName(me.getName(), "", (short) 5) != 0) {
                continue;
            }

            byte[] temp1 = new byte[8];
            byte[] temp2 = new byte[6];
            byte[] temp3 = new byte[4];

            // Skip the header fields and zero-terminated strings that precede the embedded data
            Stream data = current1.getStream(me.getName());
            // The stream is rewound first, so the layout offsets hold even if it was read earlier.
            data.seek(0, 0);
            data.read(temp2, 0, temp2.length);
            while (data.readByte() > 0) {}
            while (data.readByte() > 0) {}
            data.read(temp1, 0, temp1.length);

            while (data.readByte() > 0) {}
            data.read(temp3, 0, temp3.length);

            // The payload is whatever remains after the skipped fields: a 100-byte stream
            // positioned at 30 yields 70 bytes.
            int len = (int) (data.getLength() - data.getPosition());
            byte[] obj = new byte[len];
            data.read(obj, 0, obj.length);

            return obj;
        }

        // No matching entry means the whole property map is serialized as a compound file by
        // OleDocumentReader.render.
        return super.render(current, root, current1);
    }

    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getUnknown();
    }
}
