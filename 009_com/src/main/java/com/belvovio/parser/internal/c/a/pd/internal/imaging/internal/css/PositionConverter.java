/*
 * Converts CSS position keywords to and from PositionValue constants. tryParse normalizes the text
 * and maps its table position to a constant. toKeyword maps a constant back by its numeric value.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.PositionValue;

class PositionConverter extends EnumConverter {
  /**
   * The table is alphabetical, and tryParse's cases index it, so this order, not the constants'
   * values, decides what each keyword parses to.
   */
  private static final KeywordTable keywords = new KeywordTable("absolute", "fixed", "relative", "static");

  public String toKeyword(PositionValue value) {
    // This numbering differs from the table's: Static is 0 here but "static" is table position 3,
    // and Absolute is 2 here but table position 0.
    switch (value.getValue()) {
      case 0 /*PositionValue.Static*/:
        return "static";
      case 1 /*PositionValue.Relative*/:
        return "relative";
      case 2 /*PositionValue.Absolute*/:
        return "absolute";
      case 3 /*PositionValue.Fixed*/:
        return "fixed";
    }
    throw new ArgumentException("value");
  }


  public boolean tryParse(String value, PositionValue[] converted) {
    // For example, "fixed" is position 1 and stores Fixed. Other input returns false and leaves
    // the slot untouched.
    switch (keywords.lookup(Strings.normalize(value))) {
      case 0:
        converted[0] = PositionValue.Absolute;
        return true;
      case 1:
        converted[0] = PositionValue.Fixed;
        return true;
      case 2:
        converted[0] = PositionValue.Relative;
        return true;
      case 3:
        converted[0] = PositionValue.Static;
        return true;
    }

    return false;
  }


  @Override
  public String toKeyword(EnumValue value) {
    return toKeyword((PositionValue)value);
  }

  @Override
  public boolean tryParse(String value, Object[] converted) {
    // The cast needs an array whose runtime type is PositionValue[]; otherwise it throws
    // ClassCastException.
    return tryParse(value, (PositionValue[])converted);
  }


  @Override
  public String formatObject(Object value) {
    return this.toKeyword((PositionValue)value);
  }
}
