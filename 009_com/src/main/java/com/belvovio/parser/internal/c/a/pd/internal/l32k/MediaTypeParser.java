package com.belvovio.parser.internal.c.a.pd.internal.l32k;

import com.belvovio.parser.internal.c.a.pd.internal.l32p.MediaType;
import com.belvovio.parser.internal.c.a.pd.internal.l89k.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

/**
 * Represents a media type converter.
 */
public class MediaTypeParser extends KeywordParser<MediaType> {
    /**
     * Converts the instance of any type to its equivalent string
     * representation.
     * 
     * @param value
     *            The instance.
     * @return A string representation.
     */
    @Override
    public String toKeyword(MediaType value) {
        // Values start at 1. Value 0 has no keyword and throws, as does any value above 10.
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
    public boolean tryParse(String text, MediaType[] result) {
        // Each index is one below the value toKeyword uses, e.g. "all" is index 0 but maps back
        // from value 1.
        switch (keywords.indexOf(StringUtils.trim(text))) {
        case 0:
            result[0] = MediaType.ALL;
            return true;
        case 1:
            result[0] = MediaType.BRAILLE;
            return true;
        case 2:
            result[0] = MediaType.EMBOSSED;
            return true;
        case 3:
            result[0] = MediaType.HANDHELD;
            return true;
        case 4:
            result[0] = MediaType.PRINT;
            return true;
        case 5:
            result[0] = MediaType.PROJECTION;
            return true;
        case 6:
            result[0] = MediaType.SCREEN;
            return true;
        case 7:
            result[0] = MediaType.SPEECH;
            return true;
        case 8:
            result[0] = MediaType.TTY;
            return true;
        case 9:
            result[0] = MediaType.TV;
            return true;
        default:
            // Unlike the other keyword parsers here, unknown text does not throw. It stores
            // UNKNOWN and returns false, which leaves parse to raise the failure.
            result[0] = MediaType.UNKNOWN;
            return false;
        }
    }

    /**
     * This order must stay in step with the case numbers in tryParse.
     */
    private final static ContentOperatorSet keywords = new ContentOperatorSet("all", "braille", "embossed", "handheld",
            "print", "projection", "screen", "speech", "tty", "tv");
}
