/*
 * Converts between InputType values and form input type keywords. toKeyword switches on the
 * value's number, and tryParse switches on the position of the trimmed text in a keyword list.
 * Both tables use the same order, from "hidden" at 0 to "button" at 22, so text produced by
 * toKeyword and read back by tryParse lands on the case with the same number. Unknown text makes
 * tryParse return false rather than throw. The inherited parse turns that false into
 * PathException("value").
 */
package com.belvovio.parser.internal.c.a.pd.internal.l32k;

import com.belvovio.parser.internal.c.a.pd.internal.l34if.InputType;
import com.belvovio.parser.internal.c.a.pd.internal.l89k.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

/**
 * Represents an input type converter.
 */
public class InputTypeParser extends KeywordParser<InputType> {
    /**
     * Converts the instance of any type to its equivalent string
     * representation.
     * 
     * @param value
     *            The instance.
     * @return A string representation.
     */
    @Override
    public String toKeyword(InputType value) {
        // Numbers 0 to 22 each have a keyword. Any other number, such as 23, reaches default and
        // throws PathException("value").
        switch (value.getValue()) {
        case 0:
            return "hidden";
        case 1:
            return "text";
        case 2:
            return "search";
        case 3:
            return "tel";
        case 4:
            return "url";
        case 5:
            return "email";
        case 6:
            return "password";
        case 7:
            return "datetime";
        case 8:
            return "date";
        case 9:
            return "month";
        case 10:
            return "week";
        case 11:
            return "time";
        // Case 12 gives the hyphenated "datetime-local", which is a separate keyword from
        // "datetime" at case 7 and "date" at case 8.
        case 12:
            return "datetime-local";
        case 13:
            return "number";
        case 14:
            return "range";
        case 15:
            return "color";
        case 16:
            return "checkbox";
        case 17:
            return "radio";
        case 18:
            return "file";
        case 19:
            return "submit";
        case 20:
            return "image";
        case 21:
            return "reset";
        case 22:
            return "button";
        default:
            throw new PathException("value");
        }
    }

    /**
     * Parses the string to see if it represents the value of the given type.
     * 
     * @param text
     *            The string to parse.
     * @param result
     *            The variable to assign the result to.
     * @return True if the string represents a value of type T.
     */
    @Override
    public boolean tryParse(String text, InputType[] result) {
        // Text is trimmed before the lookup, so " email " is looked up as "email". That is
        // position 5, which gives EMAIL.
        switch (keywords.indexOf(StringUtils.trim(text))) {
        case 0:
            result[0] = InputType.HIDDEN;
            return true;
        case 1:
            result[0] = InputType.TEXT;
            return true;
        case 2:
            result[0] = InputType.SEARCH;
            return true;
        case 3:
            result[0] = InputType.TEL;
            return true;
        case 4:
            result[0] = InputType.URL;
            return true;
        case 5:
            result[0] = InputType.EMAIL;
            return true;
        case 6:
            result[0] = InputType.PASSWORD;
            return true;
        case 7:
            result[0] = InputType.DATETIME;
            return true;
        case 8:
            result[0] = InputType.DATE;
            return true;
        case 9:
            result[0] = InputType.MONTH;
            return true;
        case 10:
            result[0] = InputType.WEEK;
            return true;
        case 11:
            result[0] = InputType.TIME;
            return true;
        // Position 12 is the keyword "datetime-local", which maps to the constant DATETIME_LOCAL.
        case 12:
            result[0] = InputType.DATETIME_LOCAL;
            return true;
        case 13:
            result[0] = InputType.NUMBER;
            return true;
        case 14:
            result[0] = InputType.RANGE;
            return true;
        case 15:
            result[0] = InputType.COLOR;
            return true;
        case 16:
            result[0] = InputType.CHECKBOX;
            return true;
        case 17:
            result[0] = InputType.RADIO;
            return true;
        case 18:
            result[0] = InputType.FILE;
            return true;
        case 19:
            result[0] = InputType.SUBMIT;
            return true;
        case 20:
            result[0] = InputType.IMAGE;
            return true;
        case 21:
            result[0] = InputType.RESET;
            return true;
        case 22:
            result[0] = InputType.BUTTON;
            return true;
        // When tryParse is reached through KeywordParser.parse, this false result becomes a
        // PathException("value").
        default:
            // Unknown type text returns false, so the caller can fall back to a default type.
            return false;
        }
    }

    /**
     * Keyword positions must stay in step with both switches. Inserting a keyword before "button"
     * would shift every later case in tryParse, and those cases would no longer match toKeyword's
     * numbering.
     */
    private final static ContentOperatorSet keywords = new ContentOperatorSet("hidden", "text", "search", "tel", "url",
            "email", "password", "datetime", "date", "month", "week", "time", "datetime-local", "number", "range",
            "color", "checkbox", "radio", "file", "submit", "image", "reset", "button");
}
