/*
 * Converts eighteen cursor keywords to codes 0 to 17 and back for the KeywordConverter base.
 * keywordAt turns a code into its keyword, and parse turns text into a code through a lookup in
 * the token table. Both use the same order, so each code equals the keyword's table position, and
 * keywordAt(value[0]) after a successful parse gives back the matched keyword. Any code or text
 * outside these eighteen throws ArgumentException.
 */
package com.belvovio.parser.internal.css.internal.keywords;

import com.belvovio.parser.internal.core.engine.css.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.engine.css.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.core.engine.css.ms.System.StringHelper;

public class CursorKeyword extends KeywordConverter {
    /**
     * This order must stay in step with keywordAt and with the identity switch in parse; inserting
     * a keyword in the middle shifts every later code. "url" sits at position 17 and parses like
     * any other keyword.
     */
    private static final AttributeNames tokens = new AttributeNames("auto", "crosshair", "default", "pointer", "move",
            "e-resize", "ne-resize", "nw-resize", "n-resize", "se-resize", "sw-resize", "s-resize", "w-resize",
            "text", "wait", "progress", "help", "url");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "auto";
            case 1:
                return "crosshair";
            case 2:
                return "default";
            case 3:
                return "pointer";
            case 4:
                return "move";
            case 5:
                return "e-resize";
            case 6:
                return "ne-resize";
            case 7:
                return "nw-resize";
            case 8:
                return "n-resize";
            case 9:
                return "se-resize";
            case 10:
                return "sw-resize";
            case 11:
                return "s-resize";
            case 12:
                return "w-resize";
            case 13:
                return "text";
            case 14:
                return "wait";
            case 15:
                return "progress";
            case 16:
                return "help";
            case 17:
                return "url";
            default:
                // Reached for negative codes and for anything above 17.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean parse(String text, int[] value) {
        int token = tokens.indexOf(StringHelper.toLowerCurrent(text));

        // Example: "ne-resize" is found at position 6, so value[0] becomes 6 and keywordAt(6)
        // returns "ne-resize".
        switch (token) {
            case 0:
                value[0] = 0;
                return true;
            case 1:
                value[0] = 1;
                return true;
            case 2:
                value[0] = 2;
                return true;
            case 3:
                value[0] = 3;
                return true;
            case 4:
                value[0] = 4;
                return true;
            case 5:
                value[0] = 5;
                return true;
            case 6:
                value[0] = 6;
                return true;
            case 7:
                value[0] = 7;
                return true;
            case 8:
                value[0] = 8;
                return true;
            case 9:
                value[0] = 9;
                return true;
            case 10:
                value[0] = 10;
                return true;
            case 11:
                value[0] = 11;
                return true;
            case 12:
                value[0] = 12;
                return true;
            case 13:
                value[0] = 13;
                return true;
            case 14:
                value[0] = 14;
                return true;
            case 15:
                value[0] = 15;
                return true;
            case 16:
                value[0] = 16;
                return true;
            case 17:
                value[0] = 17;
                return true;
            default:
                // The exception message here is "token", unlike "value" in keywordAt, and value is
                // left unwritten.
                throw new ArgumentException("token");
        }
    }
}
