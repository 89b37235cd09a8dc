/*
 * Converts seven text-align keywords, from auto through line-edge, to TextAlign constants and
 * back. tryParse finds the text's position in a keyword list and stores the matching constant in
 * the first array slot, returning false for unknown text. toKeyword switches on the constant's
 * index and throws ArgumentException for one it has no case for.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.css.values.TextAlign;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException;

class TextAlignConverter extends ArrayValueHandler<TextAlign> {
    /**
     * Order pairs with tryParse's cases, 0 for auto through 6 for line-edge.
     */
    private static final KeywordIndex keywords = new KeywordIndex("auto", "left", "center", "right", "distribute-letter", "distribute-space", "line-edge");

    @Override
    public String toKeyword(TextAlign value) {
        // Example: index 4 returns "distribute-letter"; a null value throws NullPointerException
        // here.
        switch (value.getIndex()) {
            case 0:
                return "auto";

            case 1:
                return "left";

            case 2:
                return "center";

            case 3:
                return "right";

            case 4:
                return "distribute-letter";

            case 5:
                return "distribute-space";

            case 6:
                return "line-edge";
        }

        throw new ArgumentException("value");
    }

    /**
     * values must be non-null with at least one element when the text matches, because the result
     * goes into values[0].
     */
    public boolean tryParse(String text, TextAlign[] values) {

        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                values[0] = TextAlign.AUTO;
                return true;

            case 1:
                values[0] = TextAlign.LEFT;
                return true;

            case 2:
                values[0] = TextAlign.CENTER;
                return true;

            case 3:
                values[0] = TextAlign.RIGHT;
                return true;

            case 4:
                values[0] = TextAlign.DISTRIBUTE_LETTER;
                return true;

            case 5:
                values[0] = TextAlign.DISTRIBUTE_SPACE;
                return true;

            case 6:
                values[0] = TextAlign.LINE_EDGE;
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean tryParseObjects(String text, Object[] values) {
        // The array must be a TextAlign[] at runtime or the cast throws ClassCastException.
        return tryParse(text, (TextAlign[])values);
    }
}
