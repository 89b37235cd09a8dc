/*
 * Codec for CosPair objects, which carry two 16-bit values in a WMF record stream. read fills the
 * first and second values from two consecutive Int16 reads; write emits getValue and then
 * getSecondValue as two UInt16 fields. Both methods cast the CosObject to CosPair and throw
 * ArgumentException2 naming both types when the cast yields null. Unlike the size-aware handlers,
 * read always takes both values and ignores its ObjectHeader.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.wmfrecords;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.streams.WmfReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.streams.WmfWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.CosObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.CosPair;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.ObjectHeader;

public class CosPairHandler extends WmfRecordCodec {
    @Override
    public void read(CosObject rectageObject, WmfReader reader, ObjectHeader wmfReader) {
        CosPair rect = ImageHelper.castTo(rectageObject, CosPair.class);
        if (rect != null) {
            // The order matters: the first Int16 in the stream becomes the first value and the
            // next one becomes the second.
            rect.setFirst(reader.readInt16());
            rect.setSecond(reader.readInt16());
        } else {
            throw new ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't read object ", ArrayComparer.typeOf(rectageObject).getName()));
        }
    }

    @Override
    public void write(CosObject rectageObject, WmfWriter writer) {
        CosPair rect = ImageHelper.castTo(rectageObject, CosPair.class);
        if (rect != null) {
            // Both values are written as unsigned 16-bit fields, in the same first-then-second
            // order that read consumes.
            writer.writeUInt16(rect.getValue());
            writer.writeUInt16(rect.getSecondValue());
        } else {
            throw new ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't write object ", ArrayComparer.typeOf(rectageObject).getName()));
        }
    }
}
