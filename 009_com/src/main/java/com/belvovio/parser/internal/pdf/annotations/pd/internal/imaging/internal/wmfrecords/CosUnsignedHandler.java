/*
 * Codec for CosUnsigned objects in a WMF record stream. read takes one Int16 and adds a second
 * when the ObjectHeader's record size exceeds 4; write emits getValue as one UInt16. Both methods
 * cast the CosObject to CosUnsigned and throw ArgumentException2 built from the handler's and the
 * object's type names when the cast yields null. read checks the header's record size on every
 * successful cast, so the header must be non-null there.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.wmfrecords;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.streams.WmfReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.streams.WmfWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.CosObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.CosUnsigned;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.ObjectHeader;

public class CosUnsignedHandler extends WmfRecordCodec {
    @Override
    public void read(CosObject rectageObject, WmfReader reader, ObjectHeader header) {
        CosUnsigned rect = ImageHelper.castTo(rectageObject, CosUnsigned.class);
        if (rect != null) {
            // The first Int16 is read before the size check; for a record size of 4, it is the
            // only value consumed.
            rect.setFirst(reader.readInt16());
            // The second value is only present in records longer than 4 bytes
            if (header.getRecordSize() > 4L) {
                // With a record size of 6, this second read also runs and fills setSecond.
                rect.setSecond(reader.readInt16());
            }
        } else {
            throw new ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't read object ", ArrayComparer.typeOf(rectageObject).getName()));
        }
    }

    @Override
    public void write(CosObject rectageObject, WmfWriter writer) {
        CosUnsigned rect = ImageHelper.castTo(rectageObject, CosUnsigned.class);
        if (rect != null) {
            writer.writeUInt16(rect.getValue());
        } else {
            throw new ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't write object ", ArrayComparer.typeOf(rectageObject).getName()));
        }
    }
}
