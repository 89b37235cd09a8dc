/*
 * Like DefaultProbe, except the 12-byte skip applies when the remaining text starts with the
 * comparison literal under StringHelper.startsWithCurrent, not only when it equals it. Entries are
 * appended to result[0], and any RuntimeException yields false.
 */
package com.belvovio.parser.internal.tiffprobe;

import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.TiffReader;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.api.imaging.system.collections.Generic.ItemList;

public class LookupProbe implements TiffProbe {

    @Override
    public final boolean probe(TiffDataReader tiffDataReader, long offset, ItemList<TiffTag>[] result) {
        try {
            String content = tiffDataReader.readRemainingString(offset);
            int correction = StringHelper.startsWithCurrent(content, "") ? 12 : 0;
            result[0].addCollection(NetArray.asGenericList(TiffReader.readIfdEntries(tiffDataReader, offset + correction)));
        }
        catch (RuntimeException ex) {
            return false;
        }

        return true;
    }
}
