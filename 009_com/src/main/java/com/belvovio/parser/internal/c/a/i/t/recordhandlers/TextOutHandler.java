/*
 * Reads and writes a WmfExtTextRecord laid out as a 16-bit length, text and a point. readRecord
 * passes the length and a one-element options array to readText, so the options byte comes back
 * alongside the text. writeRecord emits the length, the text with a terminator, and the point.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfExtTextRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.common.imaging.tools.util2.ObjectExtensions;
import com.belvovio.parser.internal.core.common.imaging.tools.util2.StringExtensions;
import com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.ArgumentException2;

public class TextOutHandler extends RecordCodec {
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
        WmfExtTextRecord textRecord = TypeHelper.CastTo(record, WmfExtTextRecord.class);
        if (textRecord == null) {
            throw new ArgumentException2(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't read object ", ObjectExtensions.getType(record).getName()}));
        } else {
            // The short read here is stored as X and also serves as the length argument for
            // readText.
            textRecord.setX(reader.readShort());
            // One-element array used as an out parameter. Whatever readText leaves in slot 0 is
            // copied into the record after the call, and it stays 0 if untouched.
            byte[] options = new byte[]{0};
            textRecord.setText(reader.readText(textRecord.getX(), options));
            textRecord.setOptions(options[0]);
            // The point follows the text and is converted with toPoint before being stored.
            textRecord.setSource(reader.readPoint().toPoint());
        }
    }

    @Override
    public void writeRecord(WmfRecord record, WmfRecordWriter writer) {
        WmfExtTextRecord textRecord = TypeHelper.CastTo(record, WmfExtTextRecord.class);
        if (textRecord == null) {
            throw new ArgumentException2(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't write object ", ObjectExtensions.getType(record).getName()}));
        } else {
            writer.writeShort((short)textRecord.getX());
            writer.writeNullTerminatedString(textRecord.getText());
            writer.writePointYX(textRecord.getSource().toPoint());
        }
    }

    public TextOutHandler() {
    }
}
