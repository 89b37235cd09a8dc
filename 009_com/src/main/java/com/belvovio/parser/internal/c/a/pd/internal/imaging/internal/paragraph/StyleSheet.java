package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.paragraph;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.PropertyNode;

/**
 * Document style sheet definition
 */
public final class StyleSheet extends PropertyNode {
    /**
     * Style sheet properties
     */
    private final ParagraphProperties properties;

    /**
     * Initializes a new instance of the StyleSheet class
     *
     * @param skipDefaults flag to skip defaults
     */
    public StyleSheet(boolean skipDefaults) {
        // DefaultStyleSheet always starts at 0.
        setDefaultStyleSheet(0);
        // skipDefaults is passed straight through, so when it is true the stored "Properties" map
        // holds no default paragraph values.
        properties = new ParagraphProperties(skipDefaults);
        // The "Properties" entry holds the dictionary form of the properties. The field keeps the
        // node itself for getProperties.
        setItem("Properties", properties.toDictionary());
    }

    /**
     * Sets the value of default style sheet.
     *
     * @param value The value of default style sheet.
     */
    public final void setDefaultStyleSheet(int value) {
        setItem("DefaultStyleSheet", value);
    }

    /**
     * Returns the style sheet properties
     *
     * @return Style sheet properties
     */
    public final ParagraphProperties getProperties() {
        return properties;
    }
}
