package com.aspose.email.internal.exif;

import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * The directory each known EXIF 2.2 tag belongs in: 0 the primary image directory (IFD0), 1 the
 * EXIF directory (pointed at by tag 34665), 2 the GPS directory (pointed at by tag 34853). The
 * pointer tags themselves are not listed: the writer adds them.
 */
final class ExifTagSections {
    static final Dictionary<Integer, Integer> sections = new Dictionary<Integer, Integer>();

    static {
        // TIFF 6.0 fields used by EXIF for the primary image
        add(0, new int[] {256, 257, 258, 259, 262, 270, 271, 272});
        add(0, new int[] {273, 274, 277, 278, 279, 282, 283, 284});
        add(0, new int[] {296, 301, 305, 306, 315, 318, 319, 529});
        add(0, new int[] {530, 531, 532, 33432});
        // EXIF private fields
        add(1, new int[] {33434, 33437, 34850, 34852, 34855, 34856, 36864, 36867});
        add(1, new int[] {36868, 37121, 37122, 37377, 37378, 37379, 37380, 37381});
        add(1, new int[] {37382, 37383, 37384, 37385, 37386, 37396, 37500, 37510});
        add(1, new int[] {37520, 37521, 37522, 40960, 40961, 40962, 40963, 40964});
        add(1, new int[] {41483, 41484, 41486, 41487, 41488, 41492, 41493, 41495});
        add(1, new int[] {41728, 41729, 41730, 41985, 41986, 41987, 41988, 41989});
        add(1, new int[] {41990, 41991, 41992, 41993, 41994, 41995, 41996, 42016});
        // GPS fields 0 (GPSVersionID) to 30 (GPSDifferential)
        add(2, new int[] {0, 1, 2, 3, 4, 5, 6, 7});
        add(2, new int[] {8, 9, 10, 11, 12, 13, 14, 15});
        add(2, new int[] {16, 17, 18, 19, 20, 21, 22, 23});
        add(2, new int[] {24, 25, 26, 27, 28, 29, 30});
    }

    private ExifTagSections() {
    }

    private static void add(int section, int[] tagIds) {
        for (int tagId : tagIds) {
            sections.set_Item(tagId, section);
        }
    }

    /**
     * A tag can be written when it holds at least one value.
     */
    static boolean isValid(TiffTag tag) {
        return tag != null && tag.hasCount();
    }
}
