/*
 * Converts the resize keywords "none", "both", "horizontal" and "vertical" to and from ResizeValue
 * constants. tryParse normalizes the text and maps its table position to a constant. toKeyword
 * maps a constant back by its numeric value.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.ResizeValue;

class ResizeConverter extends EnumConverter {
  /**
   * The table order matches the constants' numeric values 0 to 3, so "horizontal" is 2 in both
   * directions. Keep the two in step when adding entries.
   */
  private static final KeywordTable keywords = new KeywordTable("none", "both", "horizontal", "vertical");

  public String toKeyword(ResizeValue value) {
    switch (value.getValue()) {
      case 0 /*ResizeValue.None*/:
        return "none";
      case 1 /*ResizeValue.Both*/:
        return "both";
      case 2 /*ResizeValue.Horizontal*/:
        return "horizontal";
      case 3 /*ResizeValue.Vertical*/:
        return "vertical";
    }
    // Reached for any numeric value outside 0 to 3.
    throw new ArgumentException("value");
  }


  public boolean tryParse(String value, ResizeValue[] converted) {
    // For example, "vertical" is found at position 3 and stores Vertical. Unknown text returns
    // false with converted[0] unchanged.
    switch (keywords.lookup(Strings.normalize(value))) {
      case 0:
        converted[0] = ResizeValue.None;
        return true;
      case 1:
        converted[0] = ResizeValue.Both;
        return true;
      case 2:
        converted[0] = ResizeValue.Horizontal;
        return true;
      case 3:
        converted[0] = ResizeValue.Vertical;
        return true;
    }

    return false;
  }


  @Override
  public String toKeyword(EnumValue value) {
    return toKeyword((ResizeValue)value);
  }

  @Override
  public boolean tryParse(String value, Object[] converted) {
    // The cast needs an array whose runtime type is ResizeValue[]; otherwise it throws
    // ClassCastException.
    return tryParse(value, (ResizeValue[])converted);
  }


  @Override
  public String formatObject(Object value) {
    // Throws ClassCastException if the object is not a ResizeValue.
    return this.toKeyword((ResizeValue)value);
  }
}
