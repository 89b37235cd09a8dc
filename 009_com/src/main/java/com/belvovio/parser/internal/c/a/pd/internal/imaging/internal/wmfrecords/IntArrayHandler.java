/*
 * Moves an IntArray record between a WMF stream and its object: read fills the flags and values
 * from the reader, and write emits the flags, a count and the values through the writer. Both
 * methods first narrow the generic CosObject with ImageHelper.getObject. When that yields null
 * they throw ArgumentException naming this handler and the object's class, so a handler must be
 * paired with the matching object type.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.wmfio.WmfReader;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.wmfio.WmfWriter;
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.CosObject;
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.IntArray;
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.ObjectHeader;

public class IntArrayHandler extends RecordHandler {
    /**
     * Reads three fields in a fixed order: a 16-bit flags word, a 16-bit size, then size bytes
     * handed to the value store.
     */
    @Override
    public void read(CosObject destinat, WmfReader reader, ObjectHeader header) {
        IntArray dst = ImageHelper.<IntArray>getObject(destinat, IntArray.class);
        if (dst == null) {
            throw new ArgumentException(Strings.concat(ArrayComparer.getType(this).getName() , " don't read object " , ArrayComparer.getType(destinat).getName()));
        }

        dst.setFlags(reader.readInt16());
        // size is passed straight to readBytes as the count; for example, a size of 4 consumes the
        // next four bytes as values.
        int size = reader.readInt16();
        dst.getValues().setValues(reader.readBytes(size));
    }

    @Override
    public void write(CosObject source, WmfWriter writer) {
        IntArray src = ImageHelper.<IntArray>getObject(source, IntArray.class);
        if (src == null) {
            throw new ArgumentException(Strings.concat(ArrayComparer.getType(this).getName() , " don't write object " , ArrayComparer.getType(source).getName()));
        }
        // The flags are cast to short, so a flags value wider than 16 bits keeps only its low 16
        // bits.
        writer.writeShort((short) src.getFlags());
        // The length written is the element count of the array from toArray, and the next line
        // writes that same array's contents.
        writer.writeInt16(src.getValues().toArray().length);
        writer.writeIntArray(src.getValues().toArray());
    }
}
