/*
 * Transfers a WordValue object as one unsigned 16-bit field, read with readUInt16 and written with
 * writeUInt16. ImageHelper.getObject must resolve the CosObject to WordValue. Otherwise the method
 * throws ArgumentException naming both classes, and the header argument is not used.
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
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.WordValue;

/**
 * Unlike SingleIntBHandler, which uses the signed readInt16 and writeInt16 on SingleWord objects,
 * this handler uses the unsigned accessors on WordValue.
 */
public class SingleWordHandler extends RecordHandler {

    @Override
    public void read(CosObject destinat, WmfReader reader, ObjectHeader header) {
        WordValue dst = ImageHelper.<WordValue>getObject(destinat, WordValue.class);
        if (dst == null) {
            throw new ArgumentException(Strings.concat(ArrayComparer.getType(this).getName() , " don't read object " , ArrayComparer.getType(destinat).getName()));
        }

        // The unsigned accessor is used in both directions, so read and write treat the word the
        // same way.
        dst.setValue(reader.readUInt16());
    }

    @Override
    public void write(CosObject source, WmfWriter writer) {
        WordValue src = ImageHelper.<WordValue>getObject(source, WordValue.class);
        if (src == null) {
            throw new ArgumentException(Strings.concat(ArrayComparer.getType(this).getName() , " don't write object " , ArrayComparer.getType(source).getName()));
        }

        writer.writeUInt16(src.getValue());
    }
}
