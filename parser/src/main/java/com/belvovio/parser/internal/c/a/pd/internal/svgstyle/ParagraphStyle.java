/*
 * Holds a font size, 19 unless the constructor sets it. It also holds a map of properties from
 * integer keys to floats and a separate computed map that starts empty.
 */
package com.belvovio.parser.internal.c.a.pd.internal.svgstyle;

import java.util.HashMap;
import java.util.Map;

class ParagraphStyle {
  public ParagraphStyle(int fontSize, Map<Integer, Float> properties) {
    this.fontSize = fontSize;
    this.properties = properties;
  }

  public ParagraphStyle() { }

  int fontSize = 19;
  Map<Integer, Float> properties = new HashMap<Integer, Float>();
  Map<Integer, Float> computed = new HashMap<Integer, Float>();
}
