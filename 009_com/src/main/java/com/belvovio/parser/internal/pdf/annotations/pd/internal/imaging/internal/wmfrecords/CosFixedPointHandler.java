/*
 * Codec for CosFixedPoint objects, reading and writing one numeric value against a WMF stream.
 * read converts a fixed value from the WmfReader to float and stores it; write emits the stored
 * value as a single through the WmfWriter. Both methods require the CosObject to cast to
 * CosFixedPoint and otherwise throw ArgumentException2, whose message joins this handler's type
 * name with the object's. read does not use its ObjectHeader.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.wmfrecords;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.streams.WmfReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.streams.WmfWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.CosFixedPoint;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.CosObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.ObjectHeader;

public class CosFixedPointHandler extends WmfRecordCodec {
    @Override
    public void read(CosObject rectageObject, WmfReader reader, ObjectHeader wmfReader) {
        CosFixedPoint rect = ImageHelper.castTo(rectageObject, CosFixedPoint.class);
        // A null result from castTo means the object is not a CosFixedPoint, and control goes to
        // the throw in the else branch.
        if (rect != null) {
            rect.setValue(reader.readFixed().toFloat());
        } else {
            throw new ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't read object ", ArrayComparer.typeOf(rectageObject).getName()));
        }
    }

    @Override
    public void write(CosObject rectageObject, WmfWriter writer) {
        CosFixedPoint rect = ImageHelper.castTo(rectageObject, CosFixedPoint.class);
        if (rect != null) {
            writer.writeSingle(rect.getValue().toFloat());
        } else {
            throw new ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't write object ", ArrayComparer.typeOf(rectageObject).getName()));
        }
    }
}
