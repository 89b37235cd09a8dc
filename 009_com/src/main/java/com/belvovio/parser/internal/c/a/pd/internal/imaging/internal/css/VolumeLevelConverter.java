/*
 * Converts VolumeLevel values to keyword text and back across six levels, from "silent" through
 * "x-loud". Parsing normalizes the string with StringUtil and maps its keyword-table index to a
 * constant. Formatting switches on getValue(). The table and the value numbering share one order,
 * so index n and value n name the same level, e.g. 3 is "medium" either way. The EnumConverter
 * overrides cast and forward to these typed methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.styles.VolumeLevel;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.StringUtil;

class VolumeLevelConverter extends EnumConverter {

    /**
     * The six entries run from quietest to loudest, and their positions 0 to 5 are the case labels
     * tryParse uses.
     */
    private static final KeywordTable keywords = new KeywordTable("silent", "x-soft", "soft", "medium", "loud", "x-loud");


    /**
     * Example: getValue() of 5 returns "x-loud". Numbers outside 0 to 5 throw ArgumentException2.
     */
    public String toKeyword(VolumeLevel volumeLevel) {
        switch (volumeLevel.getValue()) {
            case 0:
                return "silent";

            case 1:
                return "x-soft";

            case 2:
                return "soft";

            case 3:
                return "medium";

            case 4:
                return "loud";

            case 5:
                return "x-loud";

            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Any index outside 0 to 5 returns false and leaves slot 0 unchanged. A match needs an array
     * of at least one element to be stored.
     */
    public boolean tryParse(String str, VolumeLevel[] volumeLevelArr) {
        switch (keywords.indexOf(StringUtil.normalize(str))) {
            case 0:
                volumeLevelArr[0] = VolumeLevel.SILENT;
                return true;
            case 1:
                volumeLevelArr[0] = VolumeLevel.X_SOFT;
                return true;
            case 2:
                volumeLevelArr[0] = VolumeLevel.SOFT;
                return true;
            case 3:
                volumeLevelArr[0] = VolumeLevel.MEDIUM;
                return true;
            case 4:
                volumeLevelArr[0] = VolumeLevel.LOUD;
                return true;
            case 5:
                volumeLevelArr[0] = VolumeLevel.X_LOUD;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toKeyword(EnumValue enumValue) {
        return toKeyword((VolumeLevel) enumValue);
    }

    /**
     * The cast requires a VolumeLevel[] at run time; any other array type throws
     * ClassCastException.
     */
    @Override
    public boolean tryParse(String str, Object[] objArr) {
        return tryParse(str, (VolumeLevel[]) objArr);
    }

    @Override
    public String formatObject(Object obj) {
        return toKeyword((VolumeLevel) obj);
    }
}
