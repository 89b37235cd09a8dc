/*
 * Converts page margin box names to and from PageMarginBoxPosition constants. Each of the sixteen
 * names keeps its leading "@", and format returns the names with that "@" included. format
 * switches on the constant's integer value, 0 to 15. tryParse lower-cases the input, takes its
 * position in the keyword list and stores the matching constant in output[0]. Both directions use
 * the same numbering, with five top boxes, five bottom boxes, three left boxes and three right
 * boxes.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.impl.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.impl.engine.values.PageMarginBoxPosition;

class PageMarginBoxConverter extends ArrayValueHandler<PageMarginBoxPosition> {

    /**
     * Positions 0 to 4 are the top row and 5 to 9 the bottom row, each running from the left
     * corner to the right corner. Positions 10 to 12 are the left side and 13 to 15 the right
     * side, each running from top to bottom. tryParse's case numbers depend on this exact order.
     */
    private static final KeywordIndex keywords = new KeywordIndex(
            "@top-left-corner",
            "@top-left",
            "@top-center",
            "@top-right",
            "@top-right-corner",
            "@bottom-left-corner",
            "@bottom-left",
            "@bottom-center",
            "@bottom-right",
            "@bottom-right-corner",
            "@left-top",
            "@left-middle",
            "@left-bottom",
            "@right-top",
            "@right-middle",
            "@right-bottom");

    @Override
    public String format(PageMarginBoxPosition value) {
        // For example, value 11 returns "@left-middle" and value 4 returns "@top-right-corner".
        // Negative values and values above 15 throw ArgumentException2 naming the parameter.
        switch (value.getValue()) {
            case 0:
                return "@top-left-corner";
            case 1:
                return "@top-left";
            case 2:
                return "@top-center";
            case 3:
                return "@top-right";
            case 4:
                return "@top-right-corner";
            case 5:
                return "@bottom-left-corner";
            case 6:
                return "@bottom-left";
            case 7:
                return "@bottom-center";
            case 8:
                return "@bottom-right";
            case 9:
                return "@bottom-right-corner";
            case 10:
                return "@left-top";
            case 11:
                return "@left-middle";
            case 12:
                return "@left-bottom";
            case 13:
                return "@right-top";
            case 14:
                return "@right-middle";
            case 15:
                return "@right-bottom";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String value, PageMarginBoxPosition[] output) {
        // "@Bottom-Center" is lowered to "@bottom-center", found at index 7, and BOTTOM_CENTER is
        // stored. The array needs at least one element for this write.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0:
                output[0] = PageMarginBoxPosition.TOP_LEFT_CORNER;
                return true;
            case 1:
                output[0] = PageMarginBoxPosition.TOP_LEFT;
                return true;
            case 2:
                output[0] = PageMarginBoxPosition.TOP_CENTER;
                return true;
            case 3:
                output[0] = PageMarginBoxPosition.TOP_RIGHT;
                return true;
            case 4:
                output[0] = PageMarginBoxPosition.TOP_RIGHT_CORNER;
                return true;
            case 5:
                output[0] = PageMarginBoxPosition.BOTTOM_LEFT_CORNER;
                return true;
            case 6:
                output[0] = PageMarginBoxPosition.BOTTOM_LEFT;
                return true;
            case 7:
                output[0] = PageMarginBoxPosition.BOTTOM_CENTER;
                return true;
            case 8:
                output[0] = PageMarginBoxPosition.BOTTOM_RIGHT;
                return true;
            case 9:
                output[0] = PageMarginBoxPosition.BOTTOM_RIGHT_CORNER;
                return true;
            case 10:
                output[0] = PageMarginBoxPosition.LEFT_TOP;
                return true;
            case 11:
                output[0] = PageMarginBoxPosition.LEFT_MIDDLE;
                return true;
            case 12:
                output[0] = PageMarginBoxPosition.LEFT_BOTTOM;
                return true;
            case 13:
                output[0] = PageMarginBoxPosition.RIGHT_TOP;
                return true;
            case 14:
                output[0] = PageMarginBoxPosition.RIGHT_MIDDLE;
                return true;
            case 15:
                output[0] = PageMarginBoxPosition.RIGHT_BOTTOM;
                return true;
            // Any index outside 0 to 15 returns false, and output[0] keeps its previous content.
            default:
                return false;
        }
    }

    @Override
    public boolean parse(String value, Object[] output) {
        // The caller's array must have runtime type PageMarginBoxPosition[], or the cast throws
        // ClassCastException.
        return tryParse(value, (PageMarginBoxPosition[]) output);
    }
}
