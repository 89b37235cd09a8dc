/*
 * Converts MarkerShape values to their keyword and back. Output comes from a switch on getValue.
 * Input comes from the word's index in an alphabetically ordered static KeywordTable. The two
 * directions therefore use different numbering, and each must be edited on its own when a shape is
 * added. The overrides cast and forward to the typed methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.styles.MarkerShape;

class MarkerShapeConverter extends EnumConverter {
    /**
     * Alphabetical order: index 0 is "circle" and index 7 is "triangle". The parse switch below is
     * keyed to these positions, not to MarkerShape's numeric values.
     */
    private static final KeywordTable keywords = new KeywordTable(
            "circle",
            "dot",
            "double-circle",
            "filled",
            "none",
            "open",
            "sesame",
            "triangle");

    /**
     * Numbered independently of the keyword table: for instance, 4 yields "circle", though
     * "circle" sits at table index 0. Anything outside 0 to 7 throws ArgumentException2.
     */
    public String toKeyword(MarkerShape value) {
        switch (value.getValue()) {
            case 0:
                return "none";
            case 1:
                return "filled";
            case 2:
                return "open";
            case 3:
                return "dot";
            case 4:
                return "circle";
            case 5:
                return "double-circle";
            case 6:
                return "triangle";
            case 7:
                return "sesame";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Example: "dot" is found at index 1 and stores MarkerShape.DOT; an index with no case leaves
     * value unchanged and returns false.
     */
    public boolean tryParseKeyword(String text, MarkerShape[] value) {
        switch (keywords.indexOf(Strings.normalize(text)))
        {
            case 0:
                value[0] = MarkerShape.CIRCLE;
                return true;
            case 1:
                value[0] = MarkerShape.DOT;
                return true;
            case 2:
                value[0] = MarkerShape.DOUBLE_CIRCLE;
                return true;
            case 3:
                value[0] = MarkerShape.FILLED;
                return true;
            case 4:
                value[0] = MarkerShape.NONE;
                return true;
            case 5:
                value[0] = MarkerShape.OPEN;
                return true;
            case 6:
                value[0] = MarkerShape.SESAME;
                return true;
            case 7:
                value[0] = MarkerShape.TRIANGLE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String format(EnumValue value) {
        return toKeyword((MarkerShape)value);
    }

    @Override
    public boolean tryParse(String text, Object[] value) {
        return tryParseKeyword(text, (MarkerShape[])value);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((MarkerShape)value);
    }
}
