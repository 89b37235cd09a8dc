/*
 * Transfers a ShortRectAlt rectangle as four 16-bit values in the order left, top, right, bottom.
 * read sets them one at a time from the reader, and write emits the same four in the same order as
 * one short array. Both methods throw ArgumentException when ImageHelper.getObject does not
 * resolve the CosObject to ShortRectAlt, and the header argument is not used.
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
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.ShortRectAlt;

public class ShortRectAltHandler extends RecordHandler {
    @Override
    public void read(CosObject destinat, WmfReader reader, ObjectHeader header) {
        ShortRectAlt dst = ImageHelper.<ShortRectAlt>getObject(destinat, ShortRectAlt.class);
        if (dst == null) {
            throw new ArgumentException(Strings.concat(ArrayComparer.getType(this).getName() , " don't read object " , ArrayComparer.getType(destinat).getName()));
        }

        // The order of these setter calls fixes the stream order, and it matches the array built
        // in write.
        dst.setLeft(reader.readShort());
        dst.setTop(reader.readShort());
        dst.setRight(reader.readShort());
        dst.setBottom(reader.readShort());
    }

    @Override
    public void write(CosObject source, WmfWriter writer) {
        ShortRectAlt src = ImageHelper.<ShortRectAlt>getObject(source, ShortRectAlt.class);
        if (src == null) {
            throw new ArgumentException(Strings.concat(ArrayComparer.getType(this).getName() , " don't write object " , ArrayComparer.getType(source).getName()));
        }

        // Packing the values into one array keeps their order in one place; for a rectangle with
        // left 1, top 2, right 30 and bottom 40, the values go out as 1, 2, 30, 40.
        writer.writeShorts(new short[] { src.getLeft(), src.getTop(), src.getRight(), src.getBottom() });
    }
}
