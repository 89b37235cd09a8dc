/*
 * Codec for CosInt objects in a WMF record stream. read takes a 32-bit first value and, depending
 * on the record size in the ObjectHeader, a 16-bit second value; write emits the object's value as
 * one 16-bit field. Both methods cast the CosObject to CosInt and throw ArgumentException2 naming
 * both types when the cast yields null. read checks the header's record size on every successful
 * cast, so the header must be non-null there.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.wmfrecords;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.streams.WmfReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.streams.WmfWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.CosInt;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.CosObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.ObjectHeader;

public class CosIntHandler extends WmfRecordCodec {
    @Override
    public void read(CosObject rectageObject, WmfReader reader, ObjectHeader header) {
        CosInt rect = ImageHelper.castTo(rectageObject, CosInt.class);
        if (rect != null) {
            // The Int32 must be read before the optional Int16, because the reader moves through
            // the record in order.
            rect.setFirst(reader.readInt32());
            // The second value is only present in records longer than 4 bytes
            if (header.getRecordSize() > 4L) {
                // With a record size of 4, setSecond is skipped and the second field keeps its
                // prior value; with a size of 6, it is read.
                rect.setSecond(reader.readInt16());
            }
        } else {
            throw new ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't read object ", ArrayComparer.typeOf(rectageObject).getName()));
        }
    }

    @Override
    public void write(CosObject rectageObject, WmfWriter writer) {
        CosInt rect = ImageHelper.castTo(rectageObject, CosInt.class);
        if (rect != null) {
            writer.writeInt16((short) rect.getValue());
        } else {
            throw new ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't write object ", ArrayComparer.typeOf(rectageObject).getName()));
        }
    }
}
