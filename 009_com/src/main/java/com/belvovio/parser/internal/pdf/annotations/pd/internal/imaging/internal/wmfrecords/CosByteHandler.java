/*
 * Codec that moves a CosByte between a WMF stream and the object model: read fills the object from
 * a WmfReader, and write emits it through a WmfWriter. Both methods first cast the given CosObject
 * to CosByte and throw ArgumentException2 naming both types when the cast yields null, so callers
 * must route only CosByte objects here. read never looks at its ObjectHeader argument.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.wmfrecords;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.streams.WmfReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.streams.WmfWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.CosByte;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.CosObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.ObjectHeader;

public class CosByteHandler extends WmfRecordCodec {
    @Override
    public void read(CosObject rectageObject, WmfReader reader, ObjectHeader wmfReader) {
        CosByte rect = ImageHelper.castTo(rectageObject, CosByte.class);
        // A null result from castTo marks an object of another type, which leads to the throw
        // below.
        if (rect != null) {
            // The reader fills the extra byte into the buffer alongside the returned value
            byte[] buffer = new byte[1];
            // The returned value becomes the first field, and buffer[0] holds a value only after
            // this call, so setByte must come after it.
            rect.setFirst(reader.readBytes(buffer));
            rect.setByte(buffer[0]);
            return;
        }
        throw new ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't read object ", ArrayComparer.typeOf(rectageObject).getName()));
    }

    @Override
    public void write(CosObject rectageObject, WmfWriter writer) {
        CosByte rect = ImageHelper.castTo(rectageObject, CosByte.class);
        if (rect != null) {
            // getValue and getSecondValue go out together in a single writePair call, in that
            // order.
            writer.writePair(rect.getValue(), rect.getSecondValue());
        } else {
            throw new ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't write object ", ArrayComparer.typeOf(rectageObject).getName()));
        }
    }
}
