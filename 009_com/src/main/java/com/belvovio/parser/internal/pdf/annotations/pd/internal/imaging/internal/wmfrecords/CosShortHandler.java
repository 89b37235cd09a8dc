/*
 * Codec for CosShort objects in a WMF record stream. read takes one Int16 and, when the
 * ObjectHeader's record size allows, a second Int16; write emits only getValue as one UInt16
 * field. Both methods cast the CosObject to CosShort and throw ArgumentException2 with the
 * handler's and the object's type names when the cast yields null. read checks the header's record
 * size on every successful cast, so the header must be non-null there.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.wmfrecords;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.streams.WmfReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.streams.WmfWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.CosObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.CosShort;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.ObjectHeader;

public class CosShortHandler extends WmfRecordCodec {
    @Override
    public void read(CosObject rectageObject, WmfReader reader, ObjectHeader header) {
        CosShort rect = ImageHelper.castTo(rectageObject, CosShort.class);
        if (rect != null) {
            // The first Int16 is read before the size check, so a record of size 4 yields only
            // this value.
            rect.setFirst(reader.readInt16());
            // The second value is only present in records longer than 4 bytes
            if (header.getRecordSize() > 4L) {
                // A record size of 6 passes the check, so both Int16 fields are read.
                rect.setSecond(reader.readInt16());
            }
        } else {
            throw new ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't read object ", ArrayComparer.typeOf(rectageObject).getName()));
        }
    }

    @Override
    public void write(CosObject rectageObject, WmfWriter writer) {
        CosShort rect = ImageHelper.castTo(rectageObject, CosShort.class);
        if (rect != null) {
            writer.writeUInt16(rect.getValue());
        } else {
            throw new ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't write object ", ArrayComparer.typeOf(rectageObject).getName()));
        }
    }
}
