/*
 * Stores a content line's value as a TextValue when the normalized input parses, and as a plain
 * fallback string when it does not. setValue first extracts a pattern match from input that is not
 * already valid, applies two fixed replacements, strips single quotes and then parses. getValue
 * returns the parsed text, or the original string if formatting throws, or the fallback string, or
 * an empty string.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.TextValue;

/**
 * Content line holding a location value.
 *
 */
class ContentLocationLine extends ContentLine {
    static final String LOCATION_NAME = StringDecoder.decode(new byte[]{});
    /**
     * Initializes a new instance of the
     * ContentLocationLine class.
     *
     */
    public ContentLocationLine() {
        super(LOCATION_NAME);
    }

    /**
     * Initializes a new instance of the
     * ContentLocationLine class.
     *
     */
    public ContentLocationLine(String value) {
        super(LOCATION_NAME);
        setValue(value);
    }

    /**
     * Initializes a new instance of the
     * ContentLocationLine class.
     *
     */
    public ContentLocationLine(HeaderCollection2 parameters, String value) {
        super(LOCATION_NAME, parameters);
        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        String translatedValue = value;

        // Regex extraction runs only for input that fails TextValue.isValid, and a failed match
        // leaves the input unchanged.
        if (!TextValue.isValid(translatedValue, 0)) {
            ParseResult match = Pattern2.match(translatedValue,
                    StringDecoder.decode(new byte[]{}),
                    66);

            if (match.isMatch())
                translatedValue = match.getValue();
        }

        //special translations...
        translatedValue = StringUtil.replace(translatedValue, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        translatedValue = StringUtil.replace(translatedValue, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        try {
            // Single quotes are stripped in both branches, so the fallback holds the same text
            // that parsing was given. A RuntimeException from parsing stores it in fallbackValue
            // instead of textValue.
            textValue = new TextValue(StringUtil.replace(translatedValue, "'", StringUtil.EMPTY), 0);
        } catch (RuntimeException ignored) {
            fallbackValue = StringUtil.replace(translatedValue, "'", StringUtil.EMPTY);
        }
    }

    @Override
    protected String getValue() {
        // With nothing parsed and no fallback the result is an empty string, never null.
        if (textValue == null)
            return fallbackValue != null ? fallbackValue : StringUtil.EMPTY;

        try {
            return textValue.toString();
        } catch (RuntimeException ignored) {
            return textValue.getOriginalString();
        }
    }

    //field value.
    private TextValue textValue;
    private String fallbackValue = null;
}
