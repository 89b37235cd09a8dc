/*
 * Codec for CosSingle objects, each holding one 16-bit value in a WMF record stream. read stores a
 * single Int16 through setFirst, and write emits getValue as a UInt16. Both methods cast the
 * CosObject to CosSingle and throw ArgumentException2 naming the handler's and the object's types
 * when the cast yields null. read does not look at the ObjectHeader, so it never takes a second
 * value.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.wmfrecords;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.streams.WmfReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.streams.WmfWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.CosObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.CosSingle;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.ObjectHeader;

public class CosSingleHandler extends WmfRecordCodec {
    @Override
    public void read(CosObject rectageObject, WmfReader reader, ObjectHeader wmfReader) {
        CosSingle rect = ImageHelper.castTo(rectageObject, CosSingle.class);
        if (rect != null) {
            // Exactly one Int16 is consumed, whatever the record size in the header.
            rect.setFirst(reader.readInt16());
        } else {
            throw new ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't read object ", ArrayComparer.typeOf(rectageObject).getName()));
        }
    }

    @Override
    public void write(CosObject rectageObject, WmfWriter writer) {
        CosSingle rect = ImageHelper.castTo(rectageObject, CosSingle.class);
        if (rect != null) {
            // Only getValue is written, matching the single field that read consumes.
            writer.writeUInt16(rect.getValue());
        } else {
            throw new ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't write object ", ArrayComparer.typeOf(rectageObject).getName()));
        }
    }
}
