/*
 * Encodes a record's text with the shared TextEncoding instance and writes it as a fixed-size
 * block after the byte count.
 */
package com.belvovio.parser.internal.c.a.s.internal.wmfrecords;

import com.belvovio.parser.internal.ported.dotnet.system.internal.layout.ByteArrayRecord;
import com.belvovio.parser.internal.ported.dotnet.system.internal.metafile.MetafileRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.ported.dotnet.system.internal.text.TextEncoding;

public class ByteArrayHandler extends RecordHandler {

    @Override
    protected boolean handle(MetafileRecord record, BinaryWriter writer) {
        ByteArrayRecord arrayValue = (ByteArrayRecord) record;
        // The buffer is sized by ByteCount, not by the text, so exactly ByteCount bytes are
        // written. Bytes the encoded text doesn't reach keep Java's zero default.
        byte[] bytes = new byte[arrayValue.getByteCount()];
        TextEncoding.getInstance().getBytes(arrayValue.getText(), 0, arrayValue.getText().length(), bytes, 0);
        writer.write(bytes);
        return true;
    }
}
