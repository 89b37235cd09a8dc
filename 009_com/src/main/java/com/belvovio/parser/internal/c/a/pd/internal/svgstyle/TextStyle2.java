/*
 * Holds text formatting settings: font name and size, bold and italic flags, line height, letter
 * and word spacing, foreground and background colors, decoration flags and an epsilon of 0.001.
 */
package com.belvovio.parser.internal.c.a.pd.internal.svgstyle;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.Color2;

class TextStyle2 {
  String fontName = "Times New Roman";
  boolean bold = false;
  boolean italic = false;
  float lineHeight = 12.001f;
  boolean underline;
  boolean overline;
  float letterSpacing = 0;
  float wordSpacing = 0;
  Color2 color = Color2.defaults().build();
  Color2 background = Color2.defaults().build();
  boolean lineThrough;
  boolean blink;
  boolean superscript;
  int fontSize;
  float epsilon = 0.001f;
}
