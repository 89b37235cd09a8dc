package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.accessors.JavaToken;

/** The TabSize property reader.
 *
 */
public class TabSizeProperty extends com.aspose.css.handlers.readers.ValueReader {
    /** Gets the name of the property.
     *
     * @return The property name.
     */
    @Override
    public String getName() {
        // Only the name, the value type and the default are set here; reading comes entirely from
        // ValueReader.
        return "tab-size";
    }

    /** Gets the property value type.
     *
     * @return The value type.
     */
    @Override
    public JavaToken getValueType() {
        return JavaToken.TAB_SIZE;
    }

    /** Gets a value indicating whether the property is optional.
     *
     * @return {@code true} if the property is optional; {@code false} otherwise.
     */
    @Override
    public boolean isOptional() {
        return true;
    }

    /** Returns default value at as {@link com.aspose.css.StyleValue} for property
     *
     * @return Default value at
     */
    @Override
    public com.aspose.css.StyleValue getDefault() {
        // This shared keyword constant is returned when no value is declared.
        return CssKeywords.token8;
    }
}
