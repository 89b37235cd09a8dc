package com.belvovio.parser.internal.c.a.pd.internal.l32k;

import com.belvovio.parser.internal.c.a.pd.internal.l32p.Orientation;
import com.belvovio.parser.internal.c.a.pd.internal.l89k.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

/**
 * Represents a orientation converter.
 */
public class OrientationParser extends KeywordParser<Orientation> {
    /**
     * Converts the instance of any type to its equivalent string
     * representation.
     * 
     * @param value
     *            The instance.
     * @return A string representation.
     */
    @Override
    public String toKeyword(Orientation value) {
        // Only values 0 and 1 have keywords; any other value throws.
        switch (value.getValue()) {
        case 0:
            return "portrait";
        case 1:
            return "landscape";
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
    public boolean tryParse(String text, Orientation[] result) {
        // Here the keyword index equals the enum value: portrait 0, landscape 1.
        switch (keywords.indexOf(StringUtils.trim(text))) {
        case 0:
            result[0] = Orientation.PORTRAIT;
            return true;
        case 1:
            result[0] = Orientation.LANDSCAPE;
            return true;
        default:
            // Unrecognised or blank text returns false.
            return false;
        }
    }

    /**
     * This order fixes the case numbers in tryParse.
     */
    private final static ContentOperatorSet keywords = new ContentOperatorSet("portrait", "landscape");
}
