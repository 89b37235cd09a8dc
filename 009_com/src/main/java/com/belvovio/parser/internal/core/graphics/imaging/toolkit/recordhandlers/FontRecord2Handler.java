/*
 * Reads and writes a WmfFontRecord2 that holds a height and a charset in one tagged value.
 * readRecord gets both from a single readUInt24Tagged call: the height is the return value and the
 * charset comes back through a one-element array. writeRecord gives both values to
 * writeUInt24Tagged in one call. Each method rejects, with ArgumentException2, a record that
 * TypeHelper.CastTo does not return as a WmfFontRecord2.
 */
package com.belvovio.parser.internal.core.graphics.imaging.toolkit.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfFontRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;

public class FontRecord2Handler extends RecordCodec {
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
        WmfFontRecord2 rec = TypeHelper.CastTo(record, WmfFontRecord2.class);
        if (rec == null) {
            throw new com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't read object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(record).getName()}));
        }
        int i = 0;
        // The one-element array works as an out-parameter, because the call can return only the
        // height. The charset arrives in element 0. That element starts at 0 and stays 0 if the
        // reader does not set it.
        byte[] charSet = new byte[] { 0 };
        rec.setHeight(reader.readUInt24Tagged(charSet));
        // This must come after the read, because charSet[0] holds the read value only once
        // readUInt24Tagged has returned.
        rec.setCharSet(charSet[0]);
    }

    @Override
    public void writeRecord(WmfRecord record, com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter writer) {
        com.belvovio.parser.internal.imaging.wmf.objects.WmfFontRecord2 rec = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record, com.belvovio.parser.internal.imaging.wmf.objects.WmfFontRecord2.class);
        if (rec == null) {
            throw new com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't write object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(record).getName()}));
        }
        // Height and charset go out together in one call, the reverse of the single tagged read in
        // readRecord.
        writer.writeUInt24Tagged(rec.getHeight(), rec.getCharSet());
    }
}
