/*
 * Codec that moves a CosFixed value between a WMF stream and the object model. read takes a
 * fixed-point value from the WmfReader and stores it as a float; write sends the stored value back
 * out with writeSingle. Each method first casts the incoming CosObject to CosFixed and throws
 * ArgumentException2, naming this handler and the object's type, when the cast yields null. The
 * ObjectHeader passed to read is not consulted.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.wmfrecords;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.streams.WmfReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.streams.WmfWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.CosFixed;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.CosObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.ObjectHeader;

public class CosFixedHandler extends WmfRecordCodec {
    @Override
    public void read(CosObject rectageObject, WmfReader reader, ObjectHeader wmfReader) {
        CosFixed rect = ImageHelper.castTo(rectageObject, CosFixed.class);
        if (rect != null) {
            // The value from readFixed is converted with toFloat before it is stored.
            rect.setValue(reader.readFixed().toFloat());
        } else {
            throw new ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't read object ", ArrayComparer.typeOf(rectageObject).getName()));
        }
    }

    @Override
    public void write(CosObject rectageObject, WmfWriter writer) {
        CosFixed rect = ImageHelper.castTo(rectageObject, CosFixed.class);
        if (rect != null) {
            // getValue is converted with toFloat so that writeSingle receives a float.
            writer.writeSingle(rect.getValue().toFloat());
        } else {
            throw new ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't write object ", ArrayComparer.typeOf(rectageObject).getName()));
        }
    }
}
