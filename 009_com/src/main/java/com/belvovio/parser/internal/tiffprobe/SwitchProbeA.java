/*
 * Picks where the IFD entries start by matching the remaining text against the two literals in
 * matcher. A match at index 0 skips 8 bytes. Index 1 rereads only the first 8 bytes as a string
 * and skips 12 when they equal the comparison literal, and none otherwise. Any other index returns
 * false without adding entries.
 */
package com.belvovio.parser.internal.tiffprobe;

import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.TiffReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.core.api.imaging.system.collections.Generic.ItemList;

public class SwitchProbeA implements TiffProbe {

    /**
     * Static and shared by all instances; the index it returns selects the case below.
     */
    public static final KeywordIndex matcher = new KeywordIndex("", "");

    @Override
    public final boolean probe(TiffDataReader tiffDataReader, long offset, ItemList<TiffTag>[] result) {
        try {
            String content = tiffDataReader.readRemainingString(offset);
            int correction;
            switch (matcher.indexOf(content)) {
                case 0:
                    correction = 8;
                    break;
                case 1:
                    content = tiffDataReader.readString(offset, 8L);
                    // Example: offset 200 with a matching 8-byte prefix reads at 212, and without
                    // it at 200.
                    correction = ("".equals(content)) ? 12 : 0;
                    break;
                default:
                    return false;
            }
            result[0].addCollection(NetArray.asGenericList(TiffReader.readIfdEntries(tiffDataReader, offset + correction)));
        }
        catch (RuntimeException ex) {
            return false;
        }

        return true;
    }
}
