/*
 * Transfers a SingleIntAlt object holding one 16-bit value: read stores the result of
 * reader.readInt16 in it, and write sends its value back through writeInt16. Each method first
 * resolves the CosObject with ImageHelper.getObject. When the result is null it throws
 * ArgumentException naming this handler and the object's class, and the header argument is not
 * used.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.wmfio.WmfReader;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.wmfio.WmfWriter;
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.CosObject;
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.ObjectHeader;
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.SingleIntAlt;

/**
 * Nothing else is read or written, so each call makes exactly one readInt16 or writeInt16 call on
 * the stream.
 */
public class SingleIntAltHandler extends RecordHandler {
    @Override
    public void read(CosObject destinat, WmfReader reader, ObjectHeader header) {
        SingleIntAlt dst = ImageHelper.<SingleIntAlt>getObject(destinat, SingleIntAlt.class);
        if (dst == null) {
            throw new ArgumentException(Strings.concat(ArrayComparer.getType(this).getName() , " don't read object " , ArrayComparer.getType(destinat).getName()));
        }

        dst.setValue(reader.readInt16());
    }

    @Override
    public void write(CosObject source, WmfWriter writer) {
        SingleIntAlt src = ImageHelper.<SingleIntAlt>getObject(source, SingleIntAlt.class);
        if (src == null) {
            throw new ArgumentException(Strings.concat(ArrayComparer.getType(this).getName() , " don't write object " , ArrayComparer.getType(source).getName()));
        }

        writer.writeInt16(src.getValue());
    }
}
