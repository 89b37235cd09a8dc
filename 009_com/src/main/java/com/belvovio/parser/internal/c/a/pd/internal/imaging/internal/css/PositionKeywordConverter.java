/*
 * Translates PositionKeyword values to keyword text and back for top, center, bottom, left and
 * right, and is the only public converter among these classes. tryParse resolves a normalized
 * string through its index in the keyword table, while toKeyword resolves a value through its
 * getValue() number. Both sequences run in the same order, so index n and value n name the same
 * keyword. The EnumConverter overrides only cast and forward to the typed methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.styles.PositionKeyword;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.StringUtil;

public class PositionKeywordConverter extends EnumConverter {

    /**
     * Positions 0 to 4 here are the case labels tryParse switches on, so this list and that switch
     * must change together.
     */
    private static final KeywordTable keywords = new KeywordTable("top", "center", "bottom", "left", "right");


    /**
     * Example: a value whose getValue() is 3 yields "left". Numbers outside 0 to 4 throw
     * ArgumentException2.
     */
    public String toKeyword(PositionKeyword positionKeyword) {
        switch (positionKeyword.getValue()) {
            case 0:
                return "top";

            case 1:
                return "center";

            case 2:
                return "bottom";

            case 3:
                return "left";

            case 4:
                return "right";

            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Any index outside 0 to 4 returns false and leaves slot 0 unchanged. The array must have at
     * least one element for a match to be stored.
     */
    public boolean tryParse(String str, PositionKeyword[] positionKeywordArr) {
        switch (keywords.indexOf(StringUtil.normalize(str))) {
            case 0:
                positionKeywordArr[0] = PositionKeyword.TOP;
                return true;
            case 1:
                positionKeywordArr[0] = PositionKeyword.CENTER;
                return true;
            case 2:
                positionKeywordArr[0] = PositionKeyword.BOTTOM;
                return true;
            case 3:
                positionKeywordArr[0] = PositionKeyword.LEFT;
                return true;
            case 4:
                positionKeywordArr[0] = PositionKeyword.RIGHT;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toKeyword(EnumValue enumValue) {
        return toKeyword((PositionKeyword) enumValue);
    }

    /**
     * The cast needs a PositionKeyword[] at run time; a plain Object[] throws ClassCastException
     * even though its slot could hold the result.
     */
    @Override
    public boolean tryParse(String str, Object[] objArr) {
        return tryParse(str, (PositionKeyword[]) objArr);
    }

    @Override
    public String formatObject(Object obj) {
        return toKeyword((PositionKeyword) obj);
    }
}
