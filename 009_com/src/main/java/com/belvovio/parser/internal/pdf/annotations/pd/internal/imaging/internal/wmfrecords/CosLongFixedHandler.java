/*
 * Codec for CosLongFixed objects in a WMF record stream. read pulls a fixed value from the
 * WmfReader and stores it in float form; write converts the stored value with toFloat and emits it
 * through writeSingle. A CosObject that does not cast to CosLongFixed makes either method throw
 * ArgumentException2, whose text joins the handler's class name with the object's. read leaves its
 * ObjectHeader unused.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.wmfrecords;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.streams.WmfReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.streams.WmfWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.CosLongFixed;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.CosObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.ObjectHeader;

public class CosLongFixedHandler extends WmfRecordCodec {
    @Override
    public void read(CosObject rectageObject, WmfReader reader, ObjectHeader wmfReader) {
        CosLongFixed rect = ImageHelper.castTo(rectageObject, CosLongFixed.class);
        if (rect != null) {
            // readFixed is called once here, so one fixed value is consumed for each object read.
            rect.setValue(reader.readFixed().toFloat());
        } else {
            throw new ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't read object ", ArrayComparer.typeOf(rectageObject).getName()));
        }
    }

    @Override
    public void write(CosObject rectageObject, WmfWriter writer) {
        CosLongFixed rect = ImageHelper.castTo(rectageObject, CosLongFixed.class);
        if (rect != null) {
            // getValue is converted with toFloat so that writeSingle receives a float.
            writer.writeSingle(rect.getValue().toFloat());
        } else {
            throw new ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't write object ", ArrayComparer.typeOf(rectageObject).getName()));
        }
    }
}
