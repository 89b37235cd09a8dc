package com.belvovio.parser.internal.c.a.pd.internal.l32k;

import com.belvovio.parser.internal.c.a.pd.internal.l32p.ScanType;
import com.belvovio.parser.internal.c.a.pd.internal.l89k.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

/**
 * Represents a scan type converter.
 */
public class ScanTypeParser extends KeywordParser<ScanType> {
    /**
     * Converts the instance of any type to its equivalent string
     * representation.
     * 
     * @param value
     *            The instance.
     * @return A string representation.
     */
    @Override
    public String toKeyword(ScanType value) {
        // Only values 0 and 1 are handled; any other value throws.
        switch (value.getValue()) {
        case 0:
            return "progressive";
        case 1:
            return "interlace";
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
    public boolean tryParse(String text, ScanType[] result) {
        // Index 0 is "interlace" and index 1 is "progressive", following the keyword list below.
        switch (keywords.indexOf(StringUtils.trim(text))) {
        case 0:
            result[0] = ScanType.INTERLACE;
            return true;
        case 1:
            result[0] = ScanType.PROGRESSIVE;
            return true;
        default:
            // Unrecognised text returns false, so tryParse reports
            // failure through its result.
            return false;
        }
    }

    /**
     * This order fixes the case numbers in tryParse.
     */
    private final static ContentOperatorSet keywords = new ContentOperatorSet("interlace", "progressive");
}
