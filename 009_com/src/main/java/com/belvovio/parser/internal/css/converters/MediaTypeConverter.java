/*
 * Converts media type keywords, from "all" to "tv", to and from MediaType constants. format
 * switches on the constant's integer value, which runs from 1 to 10. tryParse uses positions 0 to
 * 9 in the keyword list, so a keyword's position is one less than the value format expects for the
 * same constant name. Unlike a plain miss elsewhere, a failed parse here still writes
 * MediaType.UNKNOWN into output[0].
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.impl.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.impl.engine.values.MediaType;

class MediaTypeConverter extends ArrayValueHandler<MediaType> {

    /**
     * There are ten entries, at positions 0 to 9, and tryParse's case numbers follow this order.
     */
    private static final KeywordIndex keywords = new KeywordIndex(
            "all",
            "braille",
            "embossed",
            "handheld",
            "print",
            "projection",
            "screen",
            "speech",
            "tty",
            "tv");

    @Override
    public String format(MediaType value) {
        // Numbering starts at 1, so value 1 gives "all" and value 10 gives "tv". A value of 0, or
        // any value above 10, throws ArgumentException2.
        switch (value.getValue()) {
            case 1:
                return "all";
            case 2:
                return "braille";
            case 3:
                return "embossed";
            case 4:
                return "handheld";
            case 5:
                return "print";
            case 6:
                return "projection";
            case 7:
                return "screen";
            case 8:
                return "speech";
            case 9:
                return "tty";
            case 10:
                return "tv";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String value, MediaType[] output) {
        // For example, "Print" is lowered to "print" and found at index 4, so MediaType.PRINT is
        // stored in output[0].
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0:
                output[0] = MediaType.ALL;
                return true;
            case 1:
                output[0] = MediaType.BRAILLE;
                return true;
            case 2:
                output[0] = MediaType.EMBOSSED;
                return true;
            case 3:
                output[0] = MediaType.HANDHELD;
                return true;
            case 4:
                output[0] = MediaType.PRINT;
                return true;
            case 5:
                output[0] = MediaType.PROJECTION;
                return true;
            case 6:
                output[0] = MediaType.SCREEN;
                return true;
            case 7:
                output[0] = MediaType.SPEECH;
                return true;
            case 8:
                output[0] = MediaType.TTY;
                return true;
            case 9:
                output[0] = MediaType.TV;
                return true;
            // The failure path also writes output[0], so the array needs at least one slot even
            // when the text matches nothing.
            default:
                output[0] = MediaType.UNKNOWN;
                return false;
        }
    }

    @Override
    public boolean parse(String value, Object[] output) {
        // The caller's array must have runtime type MediaType[], or the cast throws
        // ClassCastException.
        return tryParse(value, (MediaType[]) output);
    }
}
