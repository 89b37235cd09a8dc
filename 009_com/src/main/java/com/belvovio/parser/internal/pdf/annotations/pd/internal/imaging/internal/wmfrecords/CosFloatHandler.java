/*
 * Codec for CosFloat objects in a WMF record stream. read stores the result of readFixed directly,
 * and write passes getValue to writeSingle. Both methods first cast the given CosObject to
 * CosFloat; when that yields null, they throw ArgumentException2 built from the handler's type
 * name and the object's type name. The ObjectHeader argument to read is unused.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.wmfrecords;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.streams.WmfReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.streams.WmfWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.CosFloat;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.CosObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.ObjectHeader;

public class CosFloatHandler extends WmfRecordCodec {
    @Override
    public void read(CosObject rectageObject, WmfReader reader, ObjectHeader wmfReader) {
        CosFloat rect = ImageHelper.castTo(rectageObject, CosFloat.class);
        if (rect != null) {
            // Unlike the fixed handlers, this one passes the readFixed result to setValue without
            // a toFloat conversion.
            rect.setValue(reader.readFixed());
        } else {
            throw new ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't read object ", ArrayComparer.typeOf(rectageObject).getName()));
        }
    }

    @Override
    public void write(CosObject rectageObject, WmfWriter writer) {
        CosFloat rect = ImageHelper.castTo(rectageObject, CosFloat.class);
        if (rect != null) {
            // getValue goes to writeSingle as returned, without the toFloat step the fixed
            // handlers use.
            writer.writeSingle(rect.getValue());
        } else {
            throw new ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't write object ", ArrayComparer.typeOf(rectageObject).getName()));
        }
    }
}
