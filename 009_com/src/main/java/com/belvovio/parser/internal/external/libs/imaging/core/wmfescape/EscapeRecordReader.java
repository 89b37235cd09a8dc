/*
 * Reads a WMF escape record. A 16-bit value is read and stored as the record id, and the same
 * value is used as the count of bytes that follow. The raw bytes are kept, along with text decoded
 * from them using the current encoding provider.
 */
package com.belvovio.parser.internal.external.libs.imaging.core.wmfescape;

import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.core.api.imaging.toolkit.escapehandlers.DefaultRecordHandler;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.graphics.fileformats.wmf.objects.escaperecords.EscapeRecord;
import com.belvovio.parser.internal.graphics.fileformats.wmf.objects.escaperecords.EscapeStringRecord;

public class EscapeRecordReader extends DefaultRecordHandler {
    
    @Override
    public EscapeRecord read(InputReader reader, WmfSizedRecord infoHeader) {
        EscapeStringRecord record = new EscapeStringRecord();
        
        record.setId(reader.readUInt16());
        // The id value doubles as the byte count. For example, an id of 10 reads ten bytes.
        byte[] data = reader.readBytes(record.getId());
        
        record.setData(data);
        // the text follows the first two bytes of the data
        String text = data != null && data.length > 2
                ? EncodingProvider.current().decode(data, 2, data.length - 2)
                : "";
        // Null data, or data of two bytes or fewer, gives empty text. With ten bytes, bytes 2
        // through 9 are decoded.
        record.setText(text);
        return record;
    }
}
