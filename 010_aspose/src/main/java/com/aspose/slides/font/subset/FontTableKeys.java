/*
 * Wraps a table of values keyed by integer tags and reads one of them back as a list.
 */
package com.aspose.slides.font.subset;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;

public class FontTableKeys {

    // fields
    private static final int TAG_ZERO = 0;

    private static final int TAG_ONE = 1;
    private static final int TAG_1200 = 1200;

    private static final int TAG_TWO = 2;

    private static final int TAG_FOUR = 4;

    private static final int TAG_THREE = 3;

    private static final int TAG_1201 = 1201;

    private static final int TAG_1202 = 1202;

    private static final int TAG_1203 = 1203;

    private static final int TAG_1204 = 1204;

    private static final int TAG_1205 = 1205;

    private static final int TAG_1206 = 1206;

    private static final int TAG_1207 = 1207;

    private static final int TAG_THIRTEEN = 13;

    private static final int TAG_FIVE = 5;

    private static final int TAG_1208 = 1208;

    private static final int TAG_FOURTEEN = 14;

    private static final int TAG_FIFTEEN = 15;

    private static final int TAG_SIXTEEN = 16;

    private static final int TAG_SEVENTEEN = 17;

    private static final int TAG_EIGHTEEN = 18;

    private static final int TAG_1220 = 1220;

    private static final int TAG_1221 = 1221;

    private static final int TAG_1222 = 1222;

    private static final int TAG_1223 = 1223;

    private static final int TAG_1230 = 1230;

    /**
     * Replaced by the constructor argument, so the empty table created here is never the one read.
     */
    private Hashtable table = new Hashtable();

    /**
     * Keeps the caller's table itself rather than a copy, so later changes the caller makes to it
     * are seen by getImportList.
     */
    public FontTableKeys(Hashtable table) {
        this.table = table;
    }

    /**
     * Returns whatever is stored under tag 1230. The cast checks only that the value is a List;
     * its elements are not checked to be Double here.
     */
    public List<Double> getImportList() {
        return ((List<Double>) this.table.get_Item(TAG_1230));
    }
}
