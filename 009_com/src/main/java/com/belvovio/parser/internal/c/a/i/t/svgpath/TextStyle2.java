/*
 * Holds text formatting defaults as package-private mutable fields that callers read and set
 * directly. The constructor adds nothing beyond the field initialisers, so every new instance
 * starts with these values.
 */
package com.belvovio.parser.internal.c.a.i.t.svgpath;

import com.belvovio.parser.internal.bitmap.Color2;

class TextStyle2 {
    String fontFamily = "Times New Roman";
    boolean bold = false;
    boolean italic = false;
    float fontSize = 12.001F;
    int fontWeight;
    boolean underline;
    boolean strikeout;
    float letterSpacing = 0.0F;
    float wordSpacing = 0.0F;
    Color2 foreground = Color2.getPreset35().copy();
    float lineHeight = 1.0F;
    Color2 background = Color2.getPreset35().copy();
    boolean visible;
    boolean kerning;
    boolean shadow;
    float epsilon = 0.001F;

    TextStyle2() {
    }
}
