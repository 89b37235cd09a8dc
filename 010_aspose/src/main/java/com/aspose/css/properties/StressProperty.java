package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.accessors.JavaToken;

/**
 * The Stress property reader.
 */
public class StressProperty extends com.aspose.css.handlers.readers.ValueReader {
    /**
     * Gets the name of the property.
     *
     * @return The property name.
     */
    @Override
    public String getName() {
        return "stress";
    }

    /**
     * Gets the property value type.
     *
     * @return The value type.
     */
    @Override
    public JavaToken getValueType() {
        return JavaToken.STRESS;
    }

    /**
     * Gets a value indicating whether the property is optional.
     *
     * @return {@code true} if the property is optional; {@code false} otherwise.
     */
    @Override
    public boolean isOptional() {
        return false;
    }


    /**
     * Returns default value at as {@link com.aspose.css.StyleValue} for property
     * @return Default value at
     */
    @Override
    public com.aspose.css.StyleValue getDefault() {
        // This shared keyword constant is returned when nothing is declared.
        return CssKeywords.token50;
    }

    /**
     * Read CSS property value
     * @param token The first token of the value.
     * @param resolver The style resolver.
     * @return The read value.
     */
    @Override
    public com.aspose.css.StyleValue readValue(com.aspose.pf4dd765c.css.Token token, com.aspose.css.handlers.StyleResolver resolver) {
        // The base reader parses first. Only a result of kind 1 is checked further, and any other
        // kind passes through unchanged.
        com.aspose.css.StyleValue value = super.readValue(token, resolver);
        // kind 1 is a dimension value
        if (value.getKind() == 1) {
            com.aspose.css.handlers.values.DimensionValue dim = (com.aspose.css.handlers.values.DimensionValue) value;
            // A dimension whose unit code is not 1 is rejected, with its description in the error,
            // so only that one unit is accepted.
            if (dim.getUnitCode() != 1) throw com.aspose.pf4dd765c.css.CssErrors.invalidPropertyValue(dim.describe());
        }
        return value;
    }
}
