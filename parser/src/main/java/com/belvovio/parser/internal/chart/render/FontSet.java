/*
 * Editable set of regular, bold and italic fonts; FontSetView offers the same getters without the
 * setters.
 */
package com.belvovio.parser.internal.chart.render;

public interface FontSet {

    FontInfo getRegular();

    void setRegular(FontInfo value);

    FontInfo getBold();

    void setBold(FontInfo value);

    FontInfo getItalic();

    void setItalic(FontInfo value);
}
