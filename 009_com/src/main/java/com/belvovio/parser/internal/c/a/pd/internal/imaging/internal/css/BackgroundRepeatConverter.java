/*
 * Converts background-repeat keywords between text and BackgroundRepeatValue constants. tryParse
 * normalizes the string, finds its position in the keyword table and writes the matching constant
 * into slot 0 of the caller's array. toKeyword goes the other way by switching on the constant's
 * numeric value. The untyped overrides cast their arguments and forward to these methods, which is
 * how the EnumConverter base reaches them.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.BackgroundRepeatValue;

class BackgroundRepeatConverter extends EnumConverter {
  private static final KeywordTable keywords = new KeywordTable("repeat", "repeat-x", "repeat-y", "no-repeat");

  public String toKeyword(BackgroundRepeatValue value) {
    // These numbers are the constants' own values, not table positions: RepeatX is 0 here, while
    // "repeat-x" sits at table position 1.
    switch (value.getValue()) {
      case 0 /*BackgroundRepeatValue.RepeatX*/:
        return "repeat-x";
      case 1 /*BackgroundRepeatValue.RepeatY*/:
        return "repeat-y";
      case 2 /*BackgroundRepeatValue.Repeat*/:
        return "repeat";
      case 3 /*BackgroundRepeatValue.NoRepeat*/:
        return "no-repeat";
    }
    // Reached for any numeric value outside 0 to 3.
    throw new ArgumentException("value");
  }


  public boolean tryParse(String value, BackgroundRepeatValue[] converted) {
    // Each case number is a keyword's position in the table, so "repeat-x" gives 1 and stores
    // RepeatX. Any other lookup result returns false and leaves converted[0] as it was.
    switch (keywords.lookup(Strings.normalize(value))) {
      case 0:
        converted[0] = BackgroundRepeatValue.Repeat;
        return true;
      case 1:
        converted[0] = BackgroundRepeatValue.RepeatX;
        return true;
      case 2:
        converted[0] = BackgroundRepeatValue.RepeatY;
        return true;
      case 3:
        converted[0] = BackgroundRepeatValue.NoRepeat;
        return true;
    }

    return false;
  }


  @Override
  public String toKeyword(EnumValue value) {
    return toKeyword((BackgroundRepeatValue)value);
  }

  @Override
  public boolean tryParse(String value, Object[] converted) {
    // The cast needs an array whose runtime type is BackgroundRepeatValue[]; a plain Object[]
    // throws ClassCastException.
    return tryParse(value, (BackgroundRepeatValue[])converted);
  }


  @Override
  public String formatObject(Object value) {
    return this.toKeyword((BackgroundRepeatValue)value);
  }
}
