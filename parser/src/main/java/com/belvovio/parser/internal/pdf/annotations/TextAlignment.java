/*
 * Defines six alignment constants with integer codes 0 to 5. When the class loads, a static map
 * from code to constant is filled. getValues hands out a copy of the constants array.
 */
package com.belvovio.parser.internal.pdf.annotations;

import java.util.HashMap;
import java.util.Map;

/**
 * Text alignment
 */
public enum TextAlignment {
    None(0),
    /**
     * Left
     */
    Left(1),
    /**
     * Centered
     */
    Center(2),
    /**
     * right
     */
    Right(3),
    /**
     * justified
     */
    Justify(4),
    /**
     * Full justified
     */
    FullJustify(5);

    private final int code;

    public static TextAlignment[] getValues() {
        // The copy means callers can modify the returned array without affecting later calls.
        return values().clone();
    }

    TextAlignment(int code) {
        this.code = code;
    }

    private static Map<Integer, TextAlignment> valuesByCode =
            new HashMap<Integer, TextAlignment>();

    static {
        // Runs after all constants exist, so every code from 0 to 5 maps to exactly one constant.
        for (TextAlignment elem : TextAlignment.getValues()) {
            valuesByCode.put(elem.code, elem);
        }
    }
}
