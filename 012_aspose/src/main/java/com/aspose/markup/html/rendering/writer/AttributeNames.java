/*
 * Builds a name table for an enum-like class. The constructor passes the key and value types to
 * EnumDescriptor and adds 43 attribute names numbered 0 to 42, with each number used once.
 * KeywordTokens registers an instance of this table for its own class with Integer values.
 */
package com.aspose.markup.html.rendering.writer;

import com.aspose.slides.internal.system.EnumDescriptor;

final class AttributeNames extends EnumDescriptor {
    AttributeNames(Class keyType, Class valueType) {
        super(keyType, valueType);
        // Numbers follow the listing order, not alphabetical order, as Face at 17 after Id shows.
        // The ids that StyledHtmlWriter passes as attributes match entries here: 9 is Class, 15
        // Href, 26 Rel and 34 Type.
        addValue("Align", 0L);
        addValue("Alt", 1L);
        addValue("Background", 2L);
        addValue("Bgcolor", 3L);
        addValue("Border", 4L);
        addValue("Bordercolor", 5L);
        addValue("Cellpadding", 6L);
        addValue("Cellspacing", 7L);
        addValue("Checked", 8L);
        addValue("Class", 9L);
        addValue("Color", 10L);
        addValue("Cols", 11L);
        addValue("Colspan", 12L);
        addValue("Disabled", 13L);
        addValue("Height", 14L);
        addValue("Href", 15L);
        addValue("Id", 16L);
        addValue("Face", 17L);
        addValue("Language", 18L);
        addValue("Maxlength", 19L);
        addValue("Multiple", 20L);
        addValue("Name", 21L);
        addValue("Nowrap", 22L);
        addValue("ReadOnly", 23L);
        addValue("Rows", 24L);
        addValue("Rowspan", 25L);
        addValue("Rel", 26L);
        addValue("Selected", 27L);
        addValue("Size", 28L);
        addValue("Src", 29L);
        addValue("Style", 30L);
        addValue("Tabindex", 31L);
        addValue("Target", 32L);
        addValue("Title", 33L);
        addValue("Type", 34L);
        addValue("Valign", 35L);
        addValue("Value", 36L);
        addValue("Width", 37L);
        addValue("CharSet", 38L);
        addValue("HttpEquiv", 39L);
        addValue("Content", 40L);
        addValue("Data", 41L);
        addValue("Dir", 42L);
    }
}
