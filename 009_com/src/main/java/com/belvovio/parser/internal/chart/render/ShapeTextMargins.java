/*
 * Builds a shape's text cap and offset settings from a ShapeOptionSet. The constructor first sets
 * wrap and anchor to 2, then walks the options once and routes each value by its id to a parser.
 * Any field whose id never appears keeps its default.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.chart.render.internal.model.ShapeOption;
import com.belvovio.parser.internal.chart.render.internal.model.ShapeOptionSet;

class ShapeTextMargins extends ShapeOptionsBase {
    /**
     * Defaults kept when no option with id 22, 8, 40 or 39 is present.
     */
    private int startCap = 2;
    private int endCap = 3;
    private int startOffset = 0;
    private int endOffset = 0;

    public final int getStartCap() {
        return this.startCap;
    }

    public final int getEndCap() {
        return this.endCap;
    }

    public final int getStartOffset() {
        return this.startOffset;
    }

    public final int getEndOffset() {
        return this.endOffset;
    }

    public ShapeTextMargins(ShapeOptionSet contextQuirksMode) {
        setWrap(2);
        setAnchor(2);
        // Options are read in order, so a later option with the same id overwrites an earlier one;
        // ids not listed are ignored.
        for (ShapeOption option : contextQuirksMode.getOptions()) {
            if (option.getId() == 22)
                this.startCap = parseNumber(option.getValue());
            else if (option.getId() == 8)
                this.endCap = parseSide(option.getValue());
            else if (option.getId() == 40)
                this.startOffset = parseNumber(option.getValue());
            else if (option.getId() == 39)
                this.endOffset = parseSide(option.getValue());
            else if (option.getId() == 21)
                setAnchor(parseAnchor(option.getValue()));
            else if (option.getId() == 54)
                setWrap(parseWrap(option.getValue()));
        }
    }

    private static final AttributeNames sideKeys = new AttributeNames("t", "b", "r", "l");

    /**
     * Uses the key's position in sideKeys, so "t", "b", "r" and "l" give 1, 2, 4 and 3; any other
     * value gives 0.
     */
    private int parseSide(String side) {
        switch (sideKeys.indexOf(side)) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 3;
            default:
                return 0;
        }
    }
}
