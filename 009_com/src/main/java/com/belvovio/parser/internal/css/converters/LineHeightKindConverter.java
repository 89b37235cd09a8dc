/*
 * Converts line-height kind keywords to and from LineHeightKind constants, using four keywords
 * numbered 0 to 3. format goes from a constant's integer value to text, and tryParse goes from
 * text, matched without regard to case, to a constant stored in output[0].
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.impl.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.impl.engine.values.LineHeightKind;

class LineHeightKindConverter extends ArrayValueHandler<LineHeightKind> {

    /**
     * Order matters here, because tryParse's case numbers are positions in this list. Inserting a
     * keyword would shift every later mapping.
     */
    private static final KeywordIndex keywords = new KeywordIndex(
            "inline-line-height",
            "block-line-height",
            "max-height",
            "grid-height");

    @Override
    public String format(LineHeightKind value) {
        // For example, a value of 2 yields "max-height". Values below 0 or above 3 throw
        // ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "inline-line-height";
            case 1:
                return "block-line-height";
            case 2:
                return "max-height";
            case 3:
                return "grid-height";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String value, LineHeightKind[] output) {
        // "GRID-HEIGHT" is lowered to "grid-height", found at index 3, and GRID_HEIGHT is stored.
        // Unmatched text returns false without writing to output.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0:
                output[0] = LineHeightKind.INLINE_LINE_HEIGHT;
                return true;
            case 1:
                output[0] = LineHeightKind.BLOCK_LINE_HEIGHT;
                return true;
            case 2:
                output[0] = LineHeightKind.MAX_HEIGHT;
                return true;
            case 3:
                output[0] = LineHeightKind.GRID_HEIGHT;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean parse(String value, Object[] output) {
        return tryParse(value, (LineHeightKind[]) output);
    }
}
